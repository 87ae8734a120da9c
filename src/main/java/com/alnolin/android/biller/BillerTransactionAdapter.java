/*
 * Binds a list of biller transactions to recycler rows. onCreateViewHolder inflates a row layout
 * and caches its views in TransactionViewHolder, and onBindViewHolder fills those views from the
 * transaction at a given position. Each row shows name, order code, date, status and a
 * currency-formatted total, and picks a logo from the transaction's category or from its operator.
 * The detail button opens BillerHistoryDetailActivity through the owning BillerMainActivity.
 */
package com.alnolin.android.biller;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.tools.AppUtils;

import java.util.List;

public class BillerTransactionAdapter extends RecyclerView.Adapter<BillerTransactionAdapter.TransactionViewHolder> {
    /**
     * Owning screen, used both as the Context for the detail Intent and to start it for a result.
     */
    public BillerMainActivity activity;
    /**
     * Stored by reference, not copied, so changes the caller makes to this list show on the next
     * bind or notify.
     */
    public List<BillerTransaction> transactions;

    public BillerTransactionAdapter(BillerMainActivity act, List<BillerTransaction> objects) {
        activity = act;
        transactions = objects;
    }

    /**
     * Callers pass a non-null category already lower-cased. Both BPJS categories share one logo,
     * and any other value, "donasi" included, gets the donation logo.
     */
    private int getCategoryImage(@NonNull String category) {
        if (category.toLowerCase().equals("bpjs_kesehatan")) {
            return R.drawable.invoice_bpjs_logo;
        }
        else if (category.toLowerCase().equals("bpjs_ketenagakerjaan")) {
            return R.drawable.invoice_bpjs_logo;
        }
        else {
            return R.drawable.donasi_logo;
        }
    }

    /**
     * Compares the lower-cased operator against a fixed set. "halo" and "simpati" share a logo, as
     * do "indosat" and "im3", and any unmatched name falls back to the simpati logo. For example,
     * "XL" becomes "xl" and gets the XL logo.
     */
    private int getProviderImage(String provider) {
        if (provider.toLowerCase().equals("halo")) {
            return R.drawable.provider_logo_simpati;
        }
        else if (provider.toLowerCase().equals("simpati")) {
            return R.drawable.provider_logo_simpati;
        }
        else if (provider.toLowerCase().equals("as")) {
            return R.drawable.provider_logo_as;
        }
        else if (provider.toLowerCase().equals("indosat")) {
            return R.drawable.provider_logo_im3;
        }
        else if (provider.toLowerCase().equals("mentari")) {
            return R.drawable.provider_logo_mentari;
        }
        else if (provider.toLowerCase().equals("im3")) {
            return R.drawable.provider_logo_im3;
        }
        else if (provider.toLowerCase().equals("xl")) {
            return R.drawable.provider_logo_xl;
        }
        else if (provider.toLowerCase().equals("axis")) {
            return R.drawable.provider_logo_axis;
        }
        else if (provider.toLowerCase().equals("tri")) {
            return R.drawable.provider_logo_tri;
        }
        else if (provider.toLowerCase().equals("smartfren")) {
            return R.drawable.provider_logo_smartfren;
        }
        else {
            return R.drawable.provider_logo_simpati;
        }
    }

    @Override
    public int getItemCount() { return transactions.size(); }

    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, final int position) {
        final BillerTransaction transaction = transactions.get(position);

        /* set text */
        holder.nameText.setText(transaction.getProductName());
        holder.codeText.setText(transaction.getOrderCode());
        holder.dateText.setText(transaction.getDate());
        holder.statusText.setText(transaction.getStatus());
        // The total is formatted through AppUtils, so the currency style is decided there and not
        // in the row layout.
        holder.totalText.setText(AppUtils.getInstance().currencyFormat(transaction.getTotalPrice()));

        /* set click action */
        holder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets the order code and the row position as extras. Request
                // code 3 lets the activity tell this result apart when it comes back.
                Intent intent = new Intent(activity, BillerHistoryDetailActivity.class);
                intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", transaction.getOrderCode());
                // This is the position captured when the row was bound, not looked up again at
                // click time.
                intent.putExtra("INDICATOR_EXTRA_POSITION", position);
                activity.startActivityForResult(intent, 3);
            }
        });

        /* set image */
        final String category = transaction.getCategory() != null ? transaction.getCategory().toLowerCase() : "";
        if (!category.equals("bpjs_kesehatan") && !category.equals("bpjs_ketenagakerjaan") && !category.equals("donasi")) {
            // With no operator, no image is set here, and the view keeps whatever resource it
            // already held.
            if (transaction.getOperator() != null) {
                holder.imageView.setImageResource(getProviderImage(transaction.getOperator()));
            }
        }
        else {
            holder.imageView.setImageResource(getCategoryImage(category));
        }
    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.biller_transaction_recycler, parent, false);
        return new TransactionViewHolder(v);
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets values and never calls
     * findViewById.
     */
    public static class TransactionViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView codeText;
        public TextView dateText;
        public Button detailButton;
        public ImageView imageView;
        public TextView nameText;
        public TextView statusText;
        public TextView totalText;

        public TransactionViewHolder(View v) {
            super(v);

            itemView = v;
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
