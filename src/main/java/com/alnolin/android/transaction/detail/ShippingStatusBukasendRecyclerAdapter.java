/*
 * Binds shipping history entries to timeline rows. Each row shows the day and time cut out of the
 * entry's date string plus its status text, with two connector lines and a circle. The list is
 * shared with the activity, which refills it and then calls notifyDataSetChanged. The first row is
 * drawn in the primary color and later rows in gray; the first line of row 1 is also primary, and
 * the bottom connector is hidden on the last row.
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

public class ShippingStatusBukasendRecyclerAdapter extends RecyclerView.Adapter<ShippingStatusBukasendRecyclerAdapter.ShippingStatusViewHolder> {
	/**
	 * This is the same list object the activity owns, so getItemCount and binding always reflect
	 * its latest refill.
	 */
	public List<ShippingStatusBukasend> shippingStatusBukasendList;

	public BaseActivity activity;

	public ShippingStatusBukasendRecyclerAdapter(BaseActivity activity, List<ShippingStatusBukasend> shippingStatusBukasendList) {
		this.activity = activity;
		this.shippingStatusBukasendList = shippingStatusBukasendList;
	}

	@Override
	public ShippingStatusBukasendRecyclerAdapter.ShippingStatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View contactView = inflater.inflate(R.layout.shipping_status_bukasend_recycler, parent, false);
		ShippingStatusViewHolder viewHolder = new ShippingStatusViewHolder(contactView);
		return viewHolder;
	}

	@Override
	public int getItemCount() {
		return shippingStatusBukasendList.size();
	}

	@Override
	public void onBindViewHolder(ShippingStatusBukasendRecyclerAdapter.ShippingStatusViewHolder holder, int position) {
		String date = shippingStatusBukasendList.get(position).getDate();
		String dateStatus = shippingStatusBukasendList.get(position).getDate();
		String statusText = shippingStatusBukasendList.get(position).getStatus();
		// The date string must be at least 16 characters long. substring(0, 10) takes characters 0
		// to 9 as the day and substring(11, 16) takes characters 11 to 15 as the time, so a value
		// shaped "YYYY-MM-DD HH:MM:SS" yields "YYYY-MM-DD" and "HH:MM". A shorter string throws
		// StringIndexOutOfBoundsException.
		String dateSub = date.substring(0, 10);
		String timeSub = dateStatus.substring(11, 16);
		holder.dayText.setText(dateSub);
		holder.timeText.setText(timeSub + " WIB");
		holder.statusText.setText(shippingStatusBukasendList.get(position).getStatus());

		// Only position 0 gets primary lines and the filled circle, and every other position gets
		// gray ones.
		if (position == 0) {
			holder.firstLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
			holder.secondLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
			holder.circle.setBackgroundResource(R.drawable.circle_shape);
		} else {
			holder.firstLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDarkened));
			holder.secondLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDarkened));
			holder.circle.setBackgroundResource(R.drawable.circle_shape_grey);
		}

		// A single entry has nothing below it, so its lower line is hidden.
		if (shippingStatusBukasendList.size() == 1) {
			holder.secondLine.setVisibility(View.GONE);
		} else if (shippingStatusBukasendList.size() > 1) {
			// With three entries, row 0 has both lines primary, row 1 a primary first line and a
			// gray second line, and row 2 gray lines with the second line hidden as the last row.
			if (position == 0 || position == 1) {
				holder.firstLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
			} else {
				holder.firstLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryGrayDarkened));
			}

			if (position == shippingStatusBukasendList.size() - 1) {
				holder.secondLine.setVisibility(View.GONE);
			}
		} else {
			holder.secondLine.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Holds the row's connector lines, circle and three text views, looked up once when the row
	 * view is inflated.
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
