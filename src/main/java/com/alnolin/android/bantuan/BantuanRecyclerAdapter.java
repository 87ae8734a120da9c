/*
 * Binds help menu entries to plain text rows and turns a tap into an activity launch chosen by the
 * entry's tag. onBindViewHolder sets the row text and a click listener. The listener looks the
 * entry up again by the holder's current adapter position and switches on its tag, using the
 * constants from BantuanActivity.
 */
package com.alnolin.android.bantuan;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.base.BaseListRecyclerObject;
import com.alnolin.android.home.layanan.FragmentLayanan;

import java.util.List;

public class BantuanRecyclerAdapter extends RecyclerView.Adapter<BantuanRecyclerAdapter.SimpleListViewHolder>
{
	public BaseActivity activity;

	public FragmentLayanan fragmentLayanan = null;

	public List<BaseListRecyclerObject> objects;

	public BantuanRecyclerAdapter(BaseActivity activity, List<BaseListRecyclerObject> objects)
	{
		this.activity = activity;
		this.objects = objects;
	}

	@Override
	public int getItemCount()
	{
		return objects.size();
	}

	@Override
	public void onBindViewHolder(SimpleListViewHolder holder, final int position)
	{
		holder.textView.setText(objects.get(position).getText());

		holder.itemView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The position is read at click time, not at bind time, so a row that has moved
				// still maps to its own entry. A null tag returns here, because a switch on a null
				// string would throw NullPointerException.
				if (objects.get(holder.getAdapterPosition()).getTag() == null)
				{
					return;
				}

				// A tag that matches no case does nothing.
				switch (objects.get(holder.getAdapterPosition()).getTag())
				{
					case BantuanActivity.TAG_BANTUAN_KETENTUAN_TRANSAKSI:
						activity.startActivity(new Intent(activity, KetentuanTransaksiActivity.class));
						break;
					case BantuanActivity.TAG_BANTUAN_KETENTUAN_PENGGUNAAN:
						activity.startActivity(new Intent(activity, KetentuanPenggunaanActivity.class));
						break;
					case BantuanActivity.TAG_BANTUAN_KETENTUAN_LAYANAN:
						activity.startActivity(new Intent(activity, KetentuanLayananActivity.class));
						break;
					case BantuanActivity.TAG_BANTUAN_CARA_PEMBELIAN:
						activity.startActivity(new Intent(activity, CaraPembelianActivity.class));
						break;
					case BantuanActivity.TAG_BANTUAN_FAQ:
						activity.startActivity(new Intent(activity, BantuanFaqActivity.class));
						break;
				}
			}
		});
	}

	@Override
	public SimpleListViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// attachToRoot is false because the RecyclerView attaches the row itself.
		View view = LayoutInflater
				.from(parent.getContext())
				.inflate(R.layout.tools_simple_list_recycler, parent, false);
		return new SimpleListViewHolder(view);
	}

	public static class SimpleListViewHolder extends RecyclerView.ViewHolder
	{
		/**
		 * Shadows RecyclerView.ViewHolder's own itemView field and holds the same view that was
		 * passed to super.
		 */
		public View itemView;

		public ImageView imageView;

		public TextView textView;

		public SimpleListViewHolder(View itemView)
		{
			super(itemView);

			this.itemView = itemView;

			imageView = itemView.findViewById(R.id.simple_list_recycler_image);

			textView = itemView.findViewById(R.id.simple_list_recycler_text);

			// The image is hidden for every row, so rows show text only.
			imageView.setVisibility(View.GONE);
		}
	}
}
