/*
 * Binds a list of biller transactions into RecyclerView rows, showing each one's product name,
 * order code, date, status and formatted total. Each row's detail button opens
 * BillerHistoryDetailActivity for a result through the owning BillerMainActivity. It passes the
 * order code and the row position so the activity can act on that row when the result comes back.
 * The row image comes from the category for three category names and from the operator for
 * everything else. The list is held by reference, so changes to it appear only after the adapter
 * is notified.
 */
package com.alnolin.android.apps.biller;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.tools.AppUtils;

import java.util.List;

public class BillerTransactionAdapter extends RecyclerView.Adapter<BillerTransactionAdapter.TransactionViewHolder> {

    /**
     * Backing list, read by position in onBindViewHolder and sized by getItemCount; it is the
     * caller's own list object.
     */
    private List<BillerTransaction> transactions;
    /**
     * Used both as the Intent context and to start the detail screen for a result.
     */
    private BillerMainActivity activity;

    BillerTransactionAdapter(BillerMainActivity act, List<BillerTransaction> items) {
        activity = act;
        transactions = items;
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.biller_transaction_recycler, parent, false);
        return new TransactionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, final int position) {

        final BillerTransaction transaction = transactions.get(position);

        holder.nameText.setText(transaction.getProductName());
        holder.codeText.setText(transaction.getOrderCode());
        holder.dateText.setText(transaction.getDate());
        holder.statusText.setText(transaction.getStatus());
        holder.totalText.setText(AppUtils.getInstance().currencyFormat(transaction.getTotalPrice()));
        holder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started from the activity, not the view's context, so the result returns to
                // BillerMainActivity under INDICATOR_INTENT_UPDATE_STATUS.
                Intent intent = new Intent(activity, BillerHistoryDetailActivity.class);
                intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", transaction.getOrderCode());
                // This is the position captured when the row was bound; the listener is replaced
                // on each rebind.
                intent.putExtra("INDICATOR_EXTRA_POSITION", position);
                activity.startActivityForResult(intent, BillerMainActivity.INDICATOR_INTENT_UPDATE_STATUS);
            }
        });
        // A null category becomes the empty string, which matches none of the three names below,
        // so the operator branch decides the image.
        String category = "";
        if(transaction.getCategory() != null) {
            category = transaction.getCategory().toLowerCase();
        }

        if(category.equals("bpjs_kesehatan") || category.equals("bpjs_ketenagakerjaan")
                || category.equals("donasi")
        ) {
            // Reached only for these three lowercased names: both bpjs names give the BPJS logo
            // and donasi gives the donation logo.
            holder.imageView.setImageResource(getCategoryImage(category));
        } else {
            // When the operator is null, no image is set here and the recycled row keeps whatever
            // drawable it last showed.
            if(transaction.getOperator() != null) {
                holder.imageView.setImageResource(getProviderImage(transaction.getOperator()));
            }
        }

    }

    /**
     * Any name other than the two bpjs ones returns the donation logo, so correct results depend
     * on the caller filtering first.
     */
    private int getCategoryImage(String category) {
        if(category.toLowerCase().equals("bpjs_kesehatan"))
            return R.drawable.invoice_bpjs_logo;
        else if(category.toLowerCase().equals("bpjs_ketenagakerjaan"))
            return R.drawable.invoice_bpjs_logo;
        else
            return R.drawable.donasi_logo;
    }

    /**
     * Compares the lowercased operator against fixed names. For example, "IM3" and "indosat" both
     * give the IM3 logo, "halo" shares the simpati logo, and any unmatched name also falls back to
     * the simpati logo. A null operator would throw, which onBindViewHolder guards against.
     */
    private int getProviderImage(String operator) {

        if(operator.toLowerCase().equals("halo")) {
            return R.drawable.provider_logo_simpati;
        } else if(operator.toLowerCase().equals("simpati")) {
            return R.drawable.provider_logo_simpati;
        } else if(operator.toLowerCase().equals("as")) {
            return R.drawable.provider_logo_as;
        } else if(operator.toLowerCase().equals("indosat")) {
            return R.drawable.provider_logo_im3;
        } else if(operator.toLowerCase().equals("mentari")) {
            return R.drawable.provider_logo_mentari;
        } else if(operator.toLowerCase().equals("im3")) {
            return R.drawable.provider_logo_im3;
        } else if(operator.toLowerCase().equals("xl")) {
            return R.drawable.provider_logo_xl;
        } else if(operator.toLowerCase().equals("axis")) {
            return R.drawable.provider_logo_axis;
        } else if(operator.toLowerCase().equals("tri")) {
            return R.drawable.provider_logo_tri;
        } else if(operator.toLowerCase().equals("smartfren")) {
            return R.drawable.provider_logo_smartfren;
        } else {
            return R.drawable.provider_logo_simpati;
        }
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    public static class TransactionViewHolder extends RecyclerView.ViewHolder {

        public View itemView;

        ImageView imageView;
        TextView codeText, dateText, nameText, statusText, totalText;
        Button detailButton;

        TransactionViewHolder(View itemView) {
            super(itemView);

            // Assigns this class's own public field, which hides the superclass field of the same
            // name; both refer to the same view.
            this.itemView = itemView;

            codeText = itemView.findViewById(R.id.biller_transaction_recycler_code);
            dateText = itemView.findViewById(R.id.biller_transaction_recycler_date);
            detailButton = itemView.findViewById(R.id.biller_transaction_recycler_button_detail);
            imageView = itemView.findViewById(R.id.biller_transaction_recycler_image);
            nameText = itemView.findViewById(R.id.biller_transaction_recycler_name);
            statusText = itemView.findViewById(R.id.biller_transaction_recycler_status);
            totalText = itemView.findViewById(R.id.biller_transaction_recycler_total);
        }

    }
}
