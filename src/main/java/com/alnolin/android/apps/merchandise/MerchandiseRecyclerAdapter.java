/*
 * Shows a list of Merchandise items as checkout rows in a RecyclerView. Each row is inflated from
 * checkout_confirm_product_recycler, and CartViewHolder finds its views once. onBindViewHolder
 * then fills the image through Glide, the name, the quantity and the price text. The list comes
 * from the constructor or from setMerchandiseList, which swaps the reference but does not notify
 * the adapter, so the caller must call a notify method before RecyclerView redraws.
 */
package com.alnolin.android.apps.merchandise;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.LinkUtil;

import java.util.ArrayList;
import java.util.List;

public class MerchandiseRecyclerAdapter extends RecyclerView.Adapter<MerchandiseRecyclerAdapter.CartViewHolder>{

	/**
	 * Starts as an empty list so an adapter built with the one-argument constructor reports zero
	 * items instead of dereferencing null.
	 */
	private List<Merchandise> merchandiseList = new ArrayList<>();
	private BaseActivity activity;

	public MerchandiseRecyclerAdapter(BaseActivity activity){
		super();
		this.activity = activity;
	}
	
	public MerchandiseRecyclerAdapter(BaseActivity activity, List<Merchandise> merchandiseList){
		super();
		this.activity 		= activity;
		this.merchandiseList 	= merchandiseList;
	}
	
	/**
	 * Keeps the caller's list itself, not a copy, and returns this so calls can be chained.
	 */
	public MerchandiseRecyclerAdapter setMerchandiseList(List<Merchandise> merchandiseList){
		this.merchandiseList = merchandiseList;

		return this;
	}

	@Override
	public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passing parent with attachToRoot false lets the XML layout params apply while
		// RecyclerView stays the one that adds the row.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_confirm_product_recycler, parent, false);
		return new CartViewHolder(view);
	}

	@Override
	public void onBindViewHolder(CartViewHolder holder, int position) {
		// A position outside the list leaves every view in the holder unchanged, still showing
		// whatever it was last bound to.
		if(merchandiseList != null && position >= 0 && position < merchandiseList.size()){
			Merchandise merchandise = merchandiseList.get(position);

			// String concatenation turns a null image name into the text "null" after the base
			// URL.
			String imageUrl = LinkUtil.getInstance().getImageMerchandiseBaseUrl() + merchandise.getImage();
			// When the load is skipped, the ImageView keeps the image of the item this recycled
			// holder last showed.
			if(!imageUrl.isEmpty() && !imageUrl.equals("null")){
				// Glide ties the request to the activity's lifecycle, caches both source and
				// resized images on disk, and shows the placeholder until loading finishes.
				Glide.with(activity)
						.load(imageUrl)
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.placeholder(R.drawable.product_placeholder)
						.into(holder.imageView);
			}

			holder.titleText.setText(merchandise.getName());
			// A quantity of 3 is shown as "x 3".
			holder.quantityText.setText("x " + merchandise.getQty());
			holder.subtotalText.setText(merchandise.getPriceText());
		}
	}

	@Override
	public int getItemCount() {
		return merchandiseList.size();
	}
	
	public static class CartViewHolder extends RecyclerView.ViewHolder{
		
		public TextView titleText;
		public TextView priceText;
		public TextView quantityText;
		public TextView subtotalText;
		public ImageView imageView;
		public View itemView;
		
		public CartViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			this.imageView = itemView.findViewById(R.id.checkout_confirm_product_recycler_image);
			this.titleText = itemView.findViewById(R.id.checkout_confirm_product_recycler_title);
			this.priceText = itemView.findViewById(R.id.checkout_confirm_product_recycler_price);
			this.quantityText = itemView.findViewById(R.id.checkout_confirm_product_recycler_quantity);
			this.subtotalText = itemView.findViewById(R.id.checkout_confirm_product_recycler_subtotal);
		}
	}
}
