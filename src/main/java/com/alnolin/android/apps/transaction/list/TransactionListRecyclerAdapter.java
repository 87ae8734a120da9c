/*
 * Binds each Transaction in the list given by the owning activity to one transaction_list_recycler
 * row, showing a thumbnail, code, shipping or outlet text, date and status. onBindViewHolder reads
 * the Transaction at the row's position and loads images through setImage, which uses Glide. It
 * also wires the detail button, which stores that Transaction in the Holder singleton and then
 * starts one of four screens. The adapter keeps the list reference it was given, so its row count
 * follows that list's size.
 */
package com.alnolin.android.apps.transaction.list;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alnolin.android.R;
import com.alnolin.android.apps.transaction.Transaction;
import com.alnolin.android.apps.transaction.detail.TransactionDetailActivity;
import com.alnolin.android.apps.transaction.detail.TransactionDetailOfflineActivity;
import com.alnolin.android.apps.transaction.detail.TransactionDetailResepActivity;
import com.alnolin.android.apps.transaction.refund.RefundStatusActivity;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.tools.TransactionUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

public class TransactionListRecyclerAdapter extends RecyclerView.Adapter<TransactionListRecyclerAdapter.TransactionViewHolder>{

    private final BaseActivity activity;
    /**
     * Read directly by getItemCount and onBindViewHolder, so changes the caller makes to this list
     * appear only after the adapter is notified.
     */
    private final ArrayList<Transaction> transactions;

    public TransactionListRecyclerAdapter(BaseActivity activity, ArrayList<Transaction> transactions) {
        this.activity = activity;
        this.transactions = transactions;
    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_list_recycler, parent, false);
        return new TransactionViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final TransactionViewHolder holder, int position) {
        // Make sure position is not invalid
        if (position < 0 || position >= transactions.size()) {
            // An out-of-range position leaves the recycled row showing whatever it last displayed.
            return;
        }

        final Transaction transaction = transactions.get(position);

        // Set thumbnail if available
        String thumbnail = null;
        // Only the first product's image is used. A literal "null" string counts as no image, so
        // the row falls back to the local drawable.
        if (transaction.getProductList() != null && !transaction.getProductList().isEmpty() && transaction.getProductList().get(0).getImage() != null
                && !transaction.getProductList().get(0).getImage().isEmpty() && !transaction.getProductList().get(0).getImage().equals("null")) {
            // The product image field holds a path relative to the product image base URL from
            // LinkUtil, which is prepended here.
            thumbnail = LinkUtil.getInstance().getImageProductBaseUrl(activity) + transaction.getProductList().get(0).getImage();
        }
        if (thumbnail != null) {
            setImage(thumbnail, holder.imageView);
        } else {
            // Setting the drawable explicitly also replaces any image left over from the
            // transaction this recycled row showed before.
            holder.imageView.setImageResource(R.drawable.noimage_resep);
        }

        // Set code data
        String code = "#" + (transaction.getOrderCode() != null && !transaction.getOrderCode().isEmpty() ? transaction.getOrderCode() : transaction.getInvoiceCode());
        // The order code is preferred, and the invoice code is used when it is null or empty, so
        // an empty order code with invoice INV1 gives "#INV1".
        holder.codeText.setText(code);

        // Set shipping/outlet data
        String shipOutlet;
        // A non-empty shipping method wins and is turned into display text by TransactionUtils;
        // otherwise the outlet name is shown.
        if (transaction.getShippingMethod() != null && !transaction.getShippingMethod().isEmpty()) {
            shipOutlet = TransactionUtils.getInstance().convertShippingTextStandardToDisplay(transaction.getShippingMethod());
        } else {
            shipOutlet = transaction.getOutletName();
        }
        holder.shippingText.setText(shipOutlet);

        // Set date
        holder.dateText.setText(transaction.getDateString(true));

        // Date two days after the transaction date
        String text = transaction.getDateString(false);
        // The pattern expects getDateString(false) to return yyyy-MM-dd text. On a parse failure
        // the stack trace is printed and nowq keeps the current time before the two days are
        // added.
        SimpleDateFormat formaterq = new SimpleDateFormat("yyyy-MM-dd");
        Calendar nowq = Calendar.getInstance();
        try {
            nowq.setTime(Objects.requireNonNull(formaterq.parse(text)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        nowq.add(Calendar.DATE, 2);
        
        // Set status
        holder.statusText.setText(transaction.getCartStatus());

        // Set detail event
        holder.detailButton.setOnClickListener(view -> {
            // The transaction reaches the next screen through the Holder singleton, which must be
            // set before any startActivity below; apart from the invoice code, no intent extras
            // are sent.
            Holder.getInstance().setTransaction(transaction);

            // For isRequestResep 0, a positive showIssetRefund opens refund status, otherwise a
            // non-null invoice code opens the offline detail, otherwise the standard detail opens;
            // any other isRequestResep value opens the resep detail.
            if (transaction.isRequestResep == 0) {
                if (transaction.showIssetRefund() > 0) {
                    activity.startActivity(new Intent(activity, RefundStatusActivity.class));
                } else if (transaction.getInvoiceCode() != null) {
                    Intent intent = new Intent(activity, TransactionDetailOfflineActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_INVOICE_CODE", transaction.getInvoiceCode());
                    activity.startActivity(intent);
                } else {
                    activity.startActivity(new Intent(activity, TransactionDetailActivity.class));
                }
            } else {
                activity.startActivity(new Intent(activity, TransactionDetailResepActivity.class));
            }
        });

        // This runs after the thumbnail logic, so for isRequestResep 1 the image loaded above is
        // replaced by urlImageResep and the code is hidden. The else branch restores visibility
        // because rows are recycled.
        if (transaction.isRequestResep == 1) {
            holder.codeText.setVisibility(View.GONE);
            setImage(transaction.urlImageResep, holder.imageView);
        } else {
            holder.codeText.setVisibility(View.VISIBLE);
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
        public ImageView imageView;
        public TextView shippingText;
        public TextView codeText;
        public TextView dateText;
        public TextView statusText;
        public TextView noteRefund;
        public Button detailButton;

        public TransactionViewHolder(View itemView) {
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

    /**
     * Glide shows product_placeholder while loading and noimage_resep on failure, and dontAnimate
     * skips the load animation. Glide.with(activity) ties the request to the activity's lifecycle.
     */
    private void setImage(String url, ImageView imageView) {
        Glide.with(activity).load(url).
                placeholder(R.drawable.product_placeholder).
                error(R.drawable.noimage_resep).
                dontAnimate().
                into(imageView);
    }
}
