/*
 * Binds each PaymentMethod to one row of a selectable list showing its name, image, optional note
 * and an info line for cash-on-delivery or bank transfer methods. While binding, it hands the
 * row's radio button, container and note view to the payment object and installs one shared click
 * listener, so a tap on the radio or the row reports that payment to the hosting activity. The
 * activity is used for the image lookup, the preferences and click dispatch, so it must be
 * non-null.
 */
package com.alnolin.android.apps.transaction.checkout.payment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.biller.BillerPaymentActivity;
import com.alnolin.android.apps.transaction.PaymentMethod;
import com.alnolin.android.apps.transaction.checkout.onepage.CheckoutPaymentMethodActivity;
import com.alnolin.android.tools.TransactionUtils;

import java.util.List;

public class CheckoutRecyclerPayment extends RecyclerView.Adapter<CheckoutRecyclerPayment.CheckoutPaymentViewHolder> {
    ApiSupportedActivity activity;
    List<PaymentMethod> paymentList;

    public CheckoutRecyclerPayment(ApiSupportedActivity activity, List<PaymentMethod> paymentList) {
        this.activity = activity;
        this.paymentList = paymentList;
    }

    @Override
    public CheckoutPaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_payment_recycler, parent, false);
        return new CheckoutPaymentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final CheckoutPaymentViewHolder holder, int position) {
        // Rows are recycled, so each view below is set on every bind in both its shown and hidden
        // state; otherwise a row could keep values from an earlier payment.
        final PaymentMethod payment = paymentList.get(position);

        // The payment object receives this row's radio, container and note views; once a row is
        // recycled, the same views go to whichever payment binds next.
        payment.setRadio(holder.mainRadio);
        payment.setLayout(holder.parentView);
        payment.setTextViewNote(holder.noteText);


        // Set main method text
        holder.mainText.setText(payment.getName());

        // Set image
        TransactionUtils.getInstance().getPaymentImage(payment, activity, holder.mainImage);

        // Set additional notes
        if (!payment.getAdditionalNote().isEmpty()) {
            holder.additionalNoteText.setText(payment.getAdditionalNote());
            holder.additionalNoteText.setVisibility(View.VISIBLE);
        } else {
            holder.additionalNoteText.setText("");
            holder.additionalNoteText.setVisibility(View.GONE);
        }

        // Set info
        SharedPreferences pref = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        String info_cod = "";
        if (!pref.getString("info_cod","").isEmpty()) {
            info_cod = pref.getString("info_cod","");
        }
        // Hidden first so that only the two method codes below can show it: "COD" with stored info
        // shows that info, "BANK TRANSFER" shows the fixed hint, and any other method keeps it
        // hidden.
        holder.infoText.setVisibility(View.GONE);
        if(payment.getMetode().equals("COD") && !info_cod.isEmpty()){
            holder.infoText.setText(info_cod);
            holder.infoText.setVisibility(View.VISIBLE);
        }
        if(payment.getMetode().equals("BANK TRANSFER")){
            holder.infoText.setText("Untuk transfer dengan cek otomatis gunakan Virtual Account / Transfer BCA");
            holder.infoText.setVisibility(View.VISIBLE);
        }

        // Dispatches on the activity's concrete type; for any activity other than these two, a tap
        // does nothing.
        View.OnClickListener clickListener = v -> {
            if (activity instanceof BillerPaymentActivity) {
                ((BillerPaymentActivity) activity).setSelectedPaymentPosition(payment);
            } else if (activity instanceof CheckoutPaymentMethodActivity) {
                ((CheckoutPaymentMethodActivity) activity).setSelectedPaymentPosition(payment);
            }
        };

        // The same listener is stored on the payment object and set on both the radio and the row
        // container.
        payment.setDefaultOnClickListener(clickListener);
        holder.mainRadio.setOnClickListener(clickListener);
        holder.parentView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return paymentList.size();
    }

    public static class CheckoutPaymentViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public View parentView;
        public ImageView mainImage;
        public TextView mainText;
        public TextView additionalNoteText;
        public TextView infoText;

        public TextView noteText;

        public AppCompatRadioButton mainRadio;


        /**
         * Looks up the row's views once per inflated row, so onBindViewHolder only fills them in;
         * an id missing from checkout_payment_recycler leaves its field null.
         */
        public CheckoutPaymentViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            // Bind views
            parentView = itemView.findViewById(R.id.checkout_payment_recycler_parent);
            mainRadio = (AppCompatRadioButton) itemView.findViewById(R.id.checkout_payment_recycler_radio);
            mainImage = (ImageView) itemView.findViewById(R.id.checkout_payment_recycler_image);
            mainText = (TextView) itemView.findViewById(R.id.checkout_payment_recycler_main_text);
            additionalNoteText = (TextView) itemView.findViewById(R.id.checkout_payment_recycler_additional_note);
            noteText = itemView.findViewById(R.id.checkout_payment_recycler_note);

            infoText = itemView.findViewById(R.id.info_payment);
        }
    }
}
