/*
 * Turns a list of biller menu entries into a four-column grid of tappable tiles, keeping only the
 * active entries. The host activity must be handed in through setActivity, and the view must be
 * created, before setMenu runs, because setMenu uses the stored activity as context and the
 * recycler found in onCreateView. Each tile's click listener opens BillerItemActivity with that
 * tile's title and type.
 */
package com.alnolin.android.apps.biller;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.apps.home.beranda.Menu;
import com.alnolin.android.apps.home.beranda.MenuRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BillerFragmentMenu extends Fragment
{
    /**
     * Rebuilt on every setMenu call, and this same list instance is handed to the adapter.
     */
    List<Menu> menuList = new ArrayList<>();
    BillerMainActivity billerMainActivity;
    RecyclerView menuRecycler;

    public BillerFragmentMenu() {}

    public void setActivity(BillerMainActivity billerMainActivity)
    {
        this.billerMainActivity = billerMainActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.biller_fragment_menu, container, false);
        menuRecycler = (RecyclerView) view.findViewById(R.id.biller_fragment_menu_recycler);

        return view;
    }

    public void setMenu(List<BillerMenu> billerMenuList)
    {
        // Cleared first so that calling setMenu again replaces the tiles instead of appending
        // duplicates.
        menuList.clear();

        for(int i = 0; i < billerMenuList.size(); i++)
        {
            // Inactive entries are skipped, so an input of five entries with two inactive ones
            // yields three tiles.
            if (billerMenuList.get(i).isActive()) {
                final Menu menu = new Menu()
                        .setTitle(billerMenuList.get(i).getTitle())
                        .setType(billerMenuList.get(i).getType())
                        .setImage(billerMenuList.get(i).getImage());

                menu.onClickListener = setOnClick(menu);

                menuList.add(menu);
            }
        }

        menuRecycler.setLayoutManager(new GridLayoutManager(billerMainActivity, 4));
        menuRecycler.setHasFixedSize(true);
        menuRecycler.setAdapter(new MenuRecyclerAdapter(billerMainActivity, menuList));
        menuRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * Builds a listener that captures this menu, stores it on the menu and returns it, so each
     * tile launches with its own title and type.
     */
    private View.OnClickListener setOnClick(final Menu menu)
    {
        menu.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentDetail = new Intent(billerMainActivity, BillerItemActivity.class);
                intentDetail.putExtra("INDICATOR_EXTRA_TITLE", menu.getTitle());
                intentDetail.putExtra("INDICATOR_EXTRA_TYPE", menu.getType());
                billerMainActivity.startActivity(intentDetail);
            }
        };

        return menu.onClickListener;
    }
}
