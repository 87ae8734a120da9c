/*
 * Binds ShippingStatus entries to timeline rows that show a day, a time and a status text, drawn
 * with two connector lines and a circle. The activity shares its list with this adapter, refills
 * it in place and then calls notifyDataSetChanged. Row colors mark position 0, plus the first line
 * of position 1, in the primary color and the rest in gray; the lower line is hidden on the last
 * row and shown on every other row.
 */
package com.alnolin.android.transaction.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;

import androidx.core.content.ContextCompat;

import java.util.List;

public class ShippingStatusRecyclerAdapter extends RecyclerView.Adapter<ShippingStatusRecyclerAdapter.ShippingStatusViewHolder> {
	/**
	 * This is the list owned by the activity. It is read on each getItemCount and bind call, and
	 * is never copied.
	 */
	public List<ShippingStatus> shippingStatusList;
	public List<ShippingStatusBukasend> shippingStatusBukasendList;

	public BaseActivity activity;

	public ShippingStatusRecyclerAdapter(BaseActivity activity, List<ShippingStatus> shippingStatusList) {
		this.activity = activity;
		this.shippingStatusList = shippingStatusList;
	}

	@Override
	public ShippingStatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View contactView = inflater.inflate(R.layout.shipping_status_recycler, parent, false);
		ShippingStatusViewHolder viewHolder = new ShippingStatusViewHolder(contactView);
		return viewHolder;
	}

	@Override
	public int getItemCount() {
		return shippingStatusList.size();
	}

	@Override
	public void onBindViewHolder(ShippingStatusViewHolder holder, int position) {
		// Day and time come pre-split from ShippingStatus, so no string slicing is needed here.
		holder.dayText.setText(shippingStatusList.get(position).getDay());
		holder.timeText.setText(shippingStatusList.get(position).getTime());
		holder.statusText.setText(shippingStatusList.get(position).getStatus());

		// Position 0 gets primary lines and the filled circle, and all other rows get gray ones
		// before the size-based adjustments below.
		if (position == 0) {
			holder.firstLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
			holder.secondLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
			holder.circle.setBackgroundResource(R.drawable.circle_shape);
		} else {
			holder.firstLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDarkened));
			holder.secondLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDarkened));
			holder.circle.setBackgroundResource(R.drawable.circle_shape_grey);
		}

		// A list of one hides that row's lower line, since no entry follows it.
		if (shippingStatusList.size() == 1) {
			holder.secondLine.setVisibility(View.GONE);
		} else if (shippingStatusList.size() > 1) {
			// The first line stays primary on rows 0 and 1, linking the newest entry to the one
			// after it; from row 2 onward it is gray.
			if (position == 0 || position == 1) {
				holder.firstLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
			} else {
				holder.firstLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDarkened));
			}

			// Visibility is set in both branches because row views are recycled. A row once bound
			// as the last item would otherwise keep its line hidden when it is reused for a middle
			// position.
			if (position == shippingStatusList.size() - 1) {
				holder.secondLine.setVisibility(View.GONE);
			} else {
				holder.secondLine.setVisibility(View.VISIBLE);
			}
		} else {
			holder.secondLine.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Caches the row's connector lines, circle and text views so that each bind avoids repeated
	 * findViewById lookups.
	 */
	public static class ShippingStatusViewHolder extends RecyclerView.ViewHolder {
		public View itemView;
		public TextView dayText, timeText, statusText;
		public View firstLine, secondLine, circle;

		public ShippingStatusViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			this.firstLine = itemView.findViewById(R.id.shipping_status_first_line);
			this.secondLine = itemView.findViewById(R.id.shipping_status_second_line);
			this.circle = itemView.findViewById(R.id.shipping_status_recycler_circle);

			this.dayText = (TextView) itemView.findViewById(R.id.notifikasi_content_recycler_text_day);
			this.timeText = (TextView) itemView.findViewById(R.id.notifikasi_content_recycler_text_time);
			this.statusText = (TextView) itemView.findViewById(R.id.notifikasi_content_recycler_text_status);
		}
	}
}
