/*
 * Binds each PaymentMethod into a radio-style row and sends a tap on the row or its radio to
 * whichever supported host activity type owns the list. Each bind hands the row's radio, container
 * and note views back to the PaymentMethod, so the model can later update its own row, and stores
 * the shared click listener on it as its default. The info line is chosen from the method name or
 * from a COD message saved in the app's private shared preferences. When the host is
 * ChoosePaymentActivity, binding the last row marks the payment layout as loaded and calls
 * afterSetupLayout.
 */
package com.alnolin.android.transaction.checkout.payment;

import android.app.Activity;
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
import com.alnolin.android.biller.BillerPaymentActivity;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.TransactionUtils;
import com.alnolin.android.transaction.PaymentMethod;
import com.alnolin.android.transaction.checkout.onepage.CheckoutPaymentMethod;
import com.alnolin.android.transaction.choose.ChoosePaymentActivity;

import java.util.List;

public class CheckoutRecyclerPayment extends RecyclerView.Adapter<CheckoutRecyclerPayment.CheckoutPaymentViewHolder> {

    public List<PaymentMethod> paymentList;
    public ApiSupportedActivity activity;

    public CheckoutRecyclerPayment(ApiSupportedActivity activity, List<PaymentMethod> paymentList) {
        this.activity = activity;
        this.paymentList = paymentList;
    }

    @Override
    public int getItemCount() {
        return paymentList.size();
    }

    @Override
    public void onBindViewHolder(CheckoutPaymentViewHolder holder, final int position) {
        final PaymentMethod payment = paymentList.get(position);
        // Views are reattached on every bind because holders are recycled. A PaymentMethod points
        // at the row it was most recently bound to, and that row may later be reused for another
        // method.
        payment.setRadio(holder.mainRadio);
        payment.setLayout(holder.parentView);
        payment.setTextViewNote(holder.noteText);

        holder.mainText.setText(payment.getName());
        TransactionUtils.getInstance().getPaymentImage(payment, activity, holder.mainImage);

        // getAdditionalNote is expected to return a non-null value here. An empty note hides the
        // line with GONE so it takes up no space.
        if(!payment.getAdditionalNote().isEmpty()) {
            holder.additionalNoteText.setText(payment.getAdditionalNote());
            holder.additionalNoteText.setVisibility(View.VISIBLE);
        } else {
            holder.additionalNoteText.setVisibility(View.GONE);
        }

        // The preference is read again on every bind. A missing or empty INFO_COD value leaves
        // infoCod empty, which keeps the COD hint hidden.
        SharedPreferences sp = activity.getSharedPreferences(activity.getPackageName(),Activity.MODE_PRIVATE);
        String infoCod = "";

        if(!sp.getString("INFO_COD","").equals("")) {
            infoCod = sp.getString("INFO_COD","");
        }

        // The info line is hidden first so that a recycled holder does not keep the hint from a
        // previous row. COD shows the stored text only when it is non-empty, while BANK TRANSFER
        // always shows its fixed notice.
        holder.infoText.setVisibility(View.GONE);
        if(payment.getMetode().equals("COD") && !infoCod.isEmpty()){
            holder.infoText.setText(infoCod);
            holder.infoText.setVisibility(View.VISIBLE);
        }

        if(payment.getMetode().equals("BANK TRANSFER")){
            holder.infoText.setText("Untuk transfer dengan cek otomatis gunakan Virtual Account / Transfer BCA");
            holder.infoText.setVisibility(View.VISIBLE);
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the first matching host type is notified, in this order. With any other
                // ApiSupportedActivity the tap selects nothing, and only the inactive-method
                // message below can appear.
                if(activity instanceof CheckoutPaymentShippingActivity) {
                    ((CheckoutPaymentShippingActivity) activity).setSelectedPaymentPosition(payment);
                }else if(activity instanceof ChoosePaymentActivity) {
                    ((ChoosePaymentActivity) activity).setSelectedPaymentPosition(payment);
                }else if(activity instanceof BillerPaymentActivity) {
                    ((BillerPaymentActivity) activity).setSelectedPaymentPosition(payment);
                }else if(activity instanceof CheckoutPaymentMethod){
                    ((CheckoutPaymentMethod)activity).setSelectedPaymentPosition(payment);

                }


                // An inactive method is still passed to the host first, and its message is shown
                // through MessageHelper afterwards.
                if(!payment.isActive()) {
                    new MessageHelper(activity).setMessage(payment.getMessage()).show();
                }

            }
        };
        payment.setDefaultOnClickListener(listener);
        holder.mainRadio.setOnClickListener(listener);
        holder.parentView.setOnClickListener(listener);

        // This fires only when the final position is bound, for example position 4 in a five-item
        // list. paymentLayoutDoneLoad is set before afterSetupLayout is called, so that method
        // already sees the flag as true.
        if(activity instanceof ChoosePaymentActivity && position == paymentList.size() -1) {
            ((ChoosePaymentActivity) activity).paymentLayoutDoneLoad = true;
            ((ChoosePaymentActivity) activity).afterSetupLayout();
        }

    }

    @Override
    public CheckoutPaymentViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_payment_recycler, parent, false);
        CheckoutPaymentViewHolder vh = new CheckoutPaymentViewHolder(v);
        return vh;
    }

    /**
     * Looks up the row's views from checkout_payment_recycler once per holder, so binding does not
     * repeat the findViewById calls.
     */
    public static class CheckoutPaymentViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public View parentView;
        public AppCompatRadioButton mainRadio;
        public TextView mainText;
        public TextView additionalNoteText;
        public ImageView mainImage;
        public TextView noteText;
        public TextView infoText;

        public CheckoutPaymentViewHolder(View v) {
            super(v);
            itemView = v;
            parentView = v.findViewById(R.id.checkout_payment_recycler_parent);
            mainRadio = (AppCompatRadioButton) v.findViewById(R.id.checkout_payment_recycler_radio);
            mainImage = (ImageView) v.findViewById(R.id.checkout_payment_recycler_image);
            mainText = (TextView) v.findViewById(R.id.checkout_payment_recycler_main_text);
            additionalNoteText = (TextView) v.findViewById(R.id.checkout_payment_recycler_additional_note);
            noteText = (TextView) v.findViewById(R.id.checkout_payment_recycler_note);
            infoText = (TextView) v.findViewById(R.id.info_payment);
        }
    }
}
