/*
 * Binds Transaction objects to list rows that show an image, the shipping name, the order code,
 * the date, the status and a detail button. Each bind looks up the shipping method through the
 * activity's database helper and loads images with Glide. Tapping the button stores the
 * transaction in the shared Holder singleton and then starts one of three screens with request
 * code 7. The adapter keeps the caller's list reference, so later changes to that list show once
 * the caller notifies the adapter.
 */
package com.alnolin.android.transaction.list;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.home.pembelian.FragmentPembelianNew;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.transaction.ShippingMethod;
import com.alnolin.android.transaction.Transaction;
import com.alnolin.android.transaction.detail.TransactionDetailActivity;
import com.alnolin.android.transaction.detail.TransactionDetailResepActivity;
import com.alnolin.android.transaction.refund.Refund;
import com.alnolin.android.transaction.refund.RefundStatusActivity;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Response;

public class TransactionListRecyclerAdapter extends RecyclerView.Adapter<TransactionListRecyclerAdapter.TransactionViewHolder> {

    public BaseActivity activity;
    public ArrayList<Transaction> transactions;
    public static final int INDICATOR_CALL_DETAIL_REFUND = 20;



    public String type;
    public FragmentPembelianNew fragmentPembelian;
    public Response<JsonObject> response;
    public ArrayList<Refund> refunds;

    public TransactionListRecyclerAdapter(BaseActivity activity, ArrayList<Transaction> transactions) {
        this.activity = activity;
        this.transactions = transactions;
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {
        // Positions outside the list are ignored and leave the recycled row unchanged.
        if (position >= 0 && position < transactions.size()) {
            final Transaction transaction = transactions.get(position);
            // When this lookup yields null, the shipping text below falls back to the raw shipping
            // code stored on the transaction.
            ShippingMethod shippingMethod = activity.getDbHelper().getShippingMethod(transaction.getShippingMethod());

            // Only the first product's image is used, and it is skipped when null, empty or equal
            // to the literal text "null"; in those cases the row shows the no-image drawable
            // directly.
            String image = null;
            if (transaction.getProductList().size() > 0
                    && transaction.getProductList().get(0).getImage() != null
                    && !transaction.getProductList().get(0).getImage().isEmpty()
                    && !transaction.getProductList().get(0).getImage().equals("null")) {
                image = transaction.getProductList().get(0).getImage();
            }

            if (image != null) {
                // The stored image value is appended to the product image base URL. The
                // placeholder shows while the image loads, and the no-image drawable shows if
                // loading fails.
                Glide.with(activity)
                        .load(LinkUtil.getInstance().getImageProductBaseUrl() + image)
                        .placeholder(R.drawable.product_placeholder)
                        .error(R.drawable.noimage)
                        .into(holder.imageView);
            } else {
                holder.imageView.setImageResource(R.drawable.noimage);
            }

            holder.shippingText.setText(shippingMethod != null ? shippingMethod.getName() : transaction.getShippingMethod());
            holder.codeText.setText("#" + transaction.getOrderCode());
            holder.dateText.setText(transaction.getDateString(true));

            // The undisplayed date is parsed as year-month-day and moved forward two days. A date
            // on the 30th of a 31-day month becomes the 1st of the next month. If parsing fails,
            // the calendar keeps the current time, so the result is two days from now.
            String dateStr = transaction.getDateString(false);
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            final Calendar cal = Calendar.getInstance();
            Date today = new Date();

            try {
                cal.setTime(sdf.parse(dateStr));
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            cal.add(Calendar.DATE, 2);

            String batasBayark = sdf.format(cal.getTime());
            String todayString = sdf.format(today);

            holder.statusText.setText(transaction.getCartStatus(activity));
            try {
                Date batasBayar =  sdf.parse(batasBayark);
                Date todayDate = sdf.parse(todayString);
                transaction.getDateString(false);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The listener captures the final transaction, so each row's button opens the
            // transaction that row was last bound to.
            holder.detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intents carry no extras, so the transaction reaches the next screen only
                    // through the Holder singleton, which is set before any screen starts.
                    Holder.getInstance().setTransaction(transaction);
                    // A value of 0 chooses between the refund status screen, when showIssetRefund
                    // is positive, and the normal detail screen. Any other value opens the
                    // prescription detail screen.
                    if(transaction.isRequestResep == 0){
                        if (transaction.showIssetRefund() > 0){
                            activity.startActivityForResult(new Intent(activity, RefundStatusActivity.class) ,7);
                        }else{
                            activity.startActivityForResult(new Intent(activity, TransactionDetailActivity.class),7);
                        }
                    }else {
                        activity.startActivityForResult(new Intent(activity, TransactionDetailResepActivity.class),7);
                    }
                }
            });

            // Only a value of exactly 1 hides the order code and loads the prescription image from
            // its full URL. Glide cancels the earlier product-image request for the same view, so
            // this image replaces it.
            if(transaction.isRequestResep == 1){
                holder.codeText.setVisibility(View.GONE);
                Glide.with(activity)
                        .load(transaction.urlImageResep)
                        .placeholder(R.drawable.product_placeholder)
                        .error(R.drawable.noimage)
                        .dontAnimate()
                        .into(holder.imageView);
            }
            else {
                // The code is shown again explicitly because a recycled holder may have been
                // hidden by an earlier prescription row.
                holder.codeText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_list_recycler_new, parent, false);
        return new TransactionViewHolder(view);
    }

    public static class TransactionViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView imageView;
        public TextView shippingText;
        public TextView codeText;
        public TextView dateText;
        public TextView statusText;
        public Button detailButton;
        public TextView noteRefund;

        public TransactionViewHolder(final View itemView) {
            super(itemView);
            this.itemView = itemView;

            imageView = itemView.findViewById(R.id.transaction_list_recycler_image);
            shippingText = itemView.findViewById(R.id.transaction_list_recycler_shipping);
            codeText = itemView.findViewById(R.id.transaction_list_recycler_code);
            dateText = itemView.findViewById(R.id.transaction_list_recycler_date);
            statusText = itemView.findViewById(R.id.transaction_list_recycler_status);
            noteRefund = itemView.findViewById(R.id.note_refund);
            detailButton = itemView.findViewById(R.id.transaction_list_recycler_button_detail);
        }
    }
}
