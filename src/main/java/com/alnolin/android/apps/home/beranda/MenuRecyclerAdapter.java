/*
 * Binds a list of Menu entries into cells with an icon and a title, loading the icon through Glide
 * and attaching each entry's own click listener to its cell.
 */
package com.alnolin.android.apps.home.beranda;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnolin.android.R;

import java.util.List;

public class MenuRecyclerAdapter extends RecyclerView.Adapter<MenuRecyclerAdapter.MenuViewHolder> {
    /**
     * Held by reference, so changes to the caller's list appear only after a notify call.
     */
    List<Menu> menuList;
    AppCompatActivity activity;

    public MenuRecyclerAdapter(AppCompatActivity activity, List<Menu> menuList) {
        this.activity = activity;
        this.menuList = menuList;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_fragment_beranda_recycler_new, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {

        Menu menu = menuList.get(position);

        // Glide receives the URL unchecked. A null URL or a failed load shows the noimage error
        // drawable.
        Glide.with(activity)
                .load(menu.getUrlImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.noimage)
                .into(holder.imageView);

        holder.textView.setText(menu.getTitle());

        // Set on every bind, so a recycled cell takes the new entry's listener. An entry built
        // without a listener passes null.
        holder.itemView.setOnClickListener(menu.onClickListener);
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        public ImageView imageView;
        public View itemView;

        public MenuViewHolder(View view) {
            super(view);

            itemView = view;
            textView = view.findViewById(R.id.home_fragment_beranda_menu_text);
            imageView = view.findViewById(R.id.home_fragment_beranda_menu_image);
        }
    }
}
