package com.alnolin.android.apps.home.notifikasi.pesan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class PesanRecyclerAdapter extends RecyclerView.Adapter<PesanRecyclerAdapter.PesanViewHolder> {

	public List<Pesan> objects;
	public BaseActivity activity;
	public OnItemClicked onClick;
	public View recyclerView;

	public PesanRecyclerAdapter(BaseActivity activity, List<Pesan> object, View recyclerView) {

		this.activity = activity;
		this.objects = object;
		this.recyclerView = recyclerView;
	}

	/**
	 * position holds seconds, which are turned into milliseconds before the default zone offset is
	 * added. For example, 86400 becomes 86,400,000 ms. Any exception gives an empty string.
	 */
	public String getDate(long position) {

		try {
			Calendar calendar = Calendar.getInstance();
			TimeZone tz = TimeZone.getDefault();
			calendar.setTimeInMillis(position * 1000);
			calendar.add(Calendar.MILLISECOND, tz.getOffset(calendar.getTimeInMillis()));
			SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yy");
			Date currentTimeZone = calendar.getTime();
			return sdf.format(currentTimeZone);
		} catch (Exception e) {
			return "";
		}
	}

	@Override
	public int getItemCount() {

		return objects.size();
	}

	@Override
	public PesanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.pesan_recycler, parent, false);
		return new PesanViewHolder(itemView);
	}

	public void setOnClick(OnItemClicked onClick) {

		this.onClick = onClick;
	}

	@Override
	public void onBindViewHolder(final PesanViewHolder holder, int position) {
		String char_image = String.valueOf(objects.get(position).getSender().charAt(0));

		// Badge rules: an inactive thread is grey and shows the order code's initial if it has
		// one. An active thread from sender 1 with no order code is orange. Any other sender is
		// red. Sender 1 with an order code gets the default circle and the order code's initial.
		if(!objects.get(position).getIsActive()) {
			holder.image.setBackgroundResource(R.drawable.circle_shape_grey);
			if(objects.get(position).getOrderCode() != null && !objects.get(position).getOrderCode().isEmpty()){
				char_image = String.valueOf(objects.get(position).getOrderCode().charAt(0));
			}
		} else if(objects.get(position).getSenderId() == 1 && (objects.get(position).getOrderCode() == null || objects.get(position).getOrderCode().isEmpty())) {
			holder.image.setBackgroundResource(R.drawable.circle_shape_orange);
		} else if(objects.get(position).getSenderId() != 1) {
			holder.image.setBackgroundResource(R.drawable.circle_shape_red);
		} else {
			holder.image.setBackgroundResource(R.drawable.circle_shape);
			char_image = String.valueOf(objects.get(position).getOrderCode().charAt(0));
		}
		holder.image.setText(char_image);
		holder.title.setText(objects.get(position).getSender());
		holder.date.setText(getDate(objects.get(position).getPosition()));

		// Line breaks become spaces, so the preview stays on one line.
		String text = objects.get(position).getTextPreview().replaceAll("\\n"," ");
		text = text.replaceAll("\\r"," ");
		holder.body.setText(text);

		if (objects.get(position).getIsRead()) holder.mark.setVisibility(View.GONE);
		else holder.mark.setVisibility(View.VISIBLE);

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The position is read at click time rather than at bind time, because rows may
				// have moved since binding.
				onClick.onItemClick(holder.getAdapterPosition(), holder, recyclerView);
			}
		});
	}

	public static class PesanViewHolder extends RecyclerView.ViewHolder {

		public View itemView;
		public TextView title, body, image, date;
		public ImageView mark;

		public PesanViewHolder(View itemView) {

			super(itemView);
			this.itemView = itemView;
			image = (TextView) itemView.findViewById(R.id.pesan_image);
			title = (TextView) itemView.findViewById(R.id.pesan_title);
			body = (TextView) itemView.findViewById(R.id.pesan_body);
			date = (TextView) itemView.findViewById(R.id.pesan_date);
			mark = (ImageView) itemView.findViewById(R.id.pesan_mark);
		}
	}

	/**
	 * The recycler view is passed along, so one listener can serve both lists and tell them apart.
	 */
	public interface OnItemClicked {

		void onItemClick(int position, PesanViewHolder holder, View recyclerView);
	}
}
