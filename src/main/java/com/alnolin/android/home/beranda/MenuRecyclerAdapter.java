/*
 * Shows Menu tiles as rows, each with the tile's title and icon, and runs the tile's own click
 * listener. onCreateViewHolder inflates a row and keeps its text and image views. onBindViewHolder
 * copies the Menu at that position into them.
 */
package com.alnolin.android.home.beranda;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;

import java.util.List;

public class MenuRecyclerAdapter extends RecyclerView.Adapter<MenuRecyclerAdapter.MenuViewHolder> {
    public AppCompatActivity activity;
    public List<Menu> menuList;

    public MenuRecyclerAdapter(AppCompatActivity activity, List<Menu> menuList) {
        this.activity = activity;
        this.menuList = menuList;
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    @Override
    public void onBindViewHolder(final MenuViewHolder holder, int position) {
        Menu menu = this.menuList.get(position);

        holder.textView.setText(menu.getTitle());
        // image is an int resource id; it stays 0 if setImage was never called.
        holder.imageView.setImageResource(menu.getImage());
        // The listener is set on every bind, even when it is null, so a recycled row drops the
        // listener of the Menu it showed before.
        holder.itemView.setOnClickListener(menu.onClickListener);
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_fragment_beranda_recycler_new, parent, false);
        return new MenuViewHolder(view);
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public View borderRight;
        public View borderBottom;
        public TextView textView;
        public ImageView imageView;

        public MenuViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            textView = (TextView) itemView.findViewById(R.id.home_fragment_beranda_menu_text);
            imageView = (ImageView) itemView.findViewById(R.id.home_fragment_beranda_menu_image);
        }
    }
}
