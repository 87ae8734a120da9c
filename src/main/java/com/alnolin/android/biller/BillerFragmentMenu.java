/*
 * Builds the grid of biller categories from a list the host supplies. Only active entries are
 * turned into menu items, and each one opens the item screen with its title and type. setActivity
 * must be called first, and setMenu only after onCreateView, because setMenu uses both the host
 * and the recycler.
 */
package com.alnolin.android.biller;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.home.beranda.Menu;
import com.alnolin.android.home.beranda.MenuRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BillerFragmentMenu extends Fragment {

    public List<Menu> menuList = new ArrayList<>();

    public BillerMainActivity billerMainActivity;

    public RecyclerView menuRecycler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.biller_fragment_menu, container, false);

       menuRecycler = (RecyclerView) view.findViewById(R.id.biller_fragment_menu_recycler);

        return view;
    }

    public void setActivity(BillerMainActivity _activity) {
        this.billerMainActivity = _activity;
    }

    /**
     * Clearing first lets the host call this more than once without doubling entries. An empty or
     * all-inactive input leaves an empty grid.
     */
    public void setMenu(List<BillerMenu> billerMenuList) {
        menuList.clear();

        for (int i = 0; i < billerMenuList.size(); i++) {
            if (billerMenuList.get(i).isActive()) {
                Menu currentMenu = new Menu()
                        .setTitle(billerMenuList.get(i).getTitle())
                        .setType(billerMenuList.get(i).getType())
                        .setImage(billerMenuList.get(i).getImage());
                currentMenu.onClickListener = setOnClick(currentMenu);

                menuList.add(currentMenu);
            }
        }

        // The grid uses four columns. Nested scrolling is disabled, which suits a recycler placed
        // inside another scrolling parent.
        menuRecycler.setLayoutManager(new GridLayoutManager(billerMainActivity, 4));
        menuRecycler.setHasFixedSize(true);
        menuRecycler.setAdapter(new MenuRecyclerAdapter(billerMainActivity, menuList));
        menuRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * Stores a listener on the menu and also returns it. The listener captures the final menu, so
     * each tile launches with its own title and type.
     */
    private View.OnClickListener setOnClick(final Menu menu) {
        menu.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(billerMainActivity, BillerItemActivity.class);
                intent.putExtra("INDICATOR_EXTRA_TITLE", menu.getTitle());
                intent.putExtra("INDICATOR_EXTRA_TYPE", menu.getType());
                billerMainActivity.startActivity(intent);
            }
        };

        return menu.onClickListener;
    }
}
