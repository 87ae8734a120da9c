/*
 * Binds payment methods to rows with a radio button for the consultation confirmation screen. Each
 * bind gives the row's radio, container and note view to the PaymentMethod itself, so selection
 * state can then be changed through the model. A tap on the row or on its radio passes that method
 * to KonfirmasiKonsultasiActivity.setSelectedPaymentPosition.
 */
package com.alnolin.android.apps.konsultasi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.transaction.PaymentMethod;
import com.alnolin.android.tools.TransactionUtils;

import java.util.List;

/**
 * The list given to the constructor is kept as is; changes to it need the usual adapter notify
 * calls to show on screen.
 */
public class KonsultasiPaymentRecyclerAdapter extends RecyclerView.Adapter<KonsultasiPaymentRecyclerAdapter.ViewHolder> {
    List<PaymentMethod> paymentList;
    ApiSupportedActivity activity;

    /**
     * Looks up the row's views once per inflated row, so later binds reuse them without searching
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public View parentView;
        public AppCompatRadioButton mainRadio;
        public ImageView mainImage;
        public TextView mainText;
        public TextView additionalNoteText;
        public TextView noteText;
        public TextView infoText;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            parentView = itemView.findViewById(R.id.checkout_payment_recycler_parent);
            mainRadio = itemView.findViewById(R.id.checkout_payment_recycler_radio);
            mainImage = itemView.findViewById(R.id.checkout_payment_recycler_image);
            mainText = itemView.findViewById(R.id.checkout_payment_recycler_main_text);
            additionalNoteText = itemView.findViewById(R.id.checkout_payment_recycler_additional_note);
            noteText = itemView.findViewById(R.id.checkout_payment_recycler_note);
            infoText = itemView.findViewById(R.id.info_payment);
        }
    }


    public KonsultasiPaymentRecyclerAdapter(ApiSupportedActivity activity, List<PaymentMethod> paymentList) {
        this.activity = activity;
        this.paymentList = paymentList;
    }

    @Override
    public KonsultasiPaymentRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // attachToRoot is false because RecyclerView attaches rows itself; the parent only
        // supplies layout params.
        View contactView = inflater.inflate(R.layout.konsultasi_payment_recycler, parent, false);
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(KonsultasiPaymentRecyclerAdapter.ViewHolder holder, int position) {
        PaymentMethod paymentMethod = paymentList.get(position);

        // Holders are recycled, so the same views can be handed to another method on a later bind;
        // each method keeps the views of the row it was last bound to.
        paymentMethod.setRadio(holder.mainRadio);
        paymentMethod.setLayout(holder.parentView);
        paymentMethod.setTextViewNote(holder.noteText);

        holder.mainText.setText(paymentMethod.getName());
        TransactionUtils.getInstance().getPaymentImage(paymentMethod, this.activity, holder.mainImage);

        // getAdditionalNote must return non-null; an empty note hides the line.
        if (!paymentMethod.getAdditionalNote().isEmpty()) {
            holder.additionalNoteText.setText(paymentMethod.getAdditionalNote());
            holder.additionalNoteText.setVisibility(View.VISIBLE);
        } else {
            holder.additionalNoteText.setVisibility(View.GONE);
        }

        // The cash-on-delivery info comes from the app's private shared preferences under
        // "info_cod"; an empty value keeps the info line hidden.
        String infoCod = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getString("info_cod","");
        if(!infoCod.isEmpty()){
            infoCod = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getString("info_cod","");
        }else{
            infoCod = "";
        }
        // Reset on every bind, because a recycled row may still show info from an earlier method.
        holder.infoText.setVisibility(View.GONE);
        if(paymentMethod.getMetode().equals("COD") && !infoCod.isEmpty()){
            holder.infoText.setText(infoCod);
            holder.infoText.setVisibility(View.VISIBLE);
        }

        // Bank transfer always shows this fixed hint, set after the COD check.
        if (paymentMethod.getMetode().equals("BANK TRANSFER")) {
            holder.infoText.setText("Untuk transfer dengan cek otomatis gunakan Virtual Account / Transfer BCA");
            holder.infoText.setVisibility(View.VISIBLE);
        }

        // The cast needs the adapter's activity to be a KonfirmasiKonsultasiActivity; any other
        // activity throws ClassCastException on a tap.
        View.OnClickListener listener = v -> {
            ((KonfirmasiKonsultasiActivity) activity).setSelectedPaymentPosition(paymentMethod);
        };

        // Mengassign metode listener terhadap komponen sehingga button dapat diklik walaupun...
        // ... objek yang diklik berbeda-beda
        paymentMethod.setDefaultOnClickListener(listener);
        holder.mainRadio.setOnClickListener(listener);
        holder.parentView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // One row for each payment method in the list.
        return paymentList.size();
    }
}
