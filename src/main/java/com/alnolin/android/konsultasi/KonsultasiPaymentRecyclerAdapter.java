/*
 * Binds a list of payment methods into RecyclerView rows for whichever activity hosts the adapter.
 * Each bind hands the row's radio, layout and note views to its PaymentMethod, so the host can
 * check and uncheck radios through the method objects. One click handler is attached to both the
 * radio and the row. It forwards the choice to the host's setSelectedPaymentPosition when the host
 * is a consultation screen, then shows the method's message if the method is inactive. Under
 * ChoosePaymentActivity, binding the last position also tells that activity the layout is ready.
 */
package com.alnolin.android.konsultasi;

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
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.TransactionUtils;
import com.alnolin.android.transaction.PaymentMethod;
import com.alnolin.android.transaction.choose.ChoosePaymentActivity;

import java.util.List;

public class KonsultasiPaymentRecyclerAdapter extends RecyclerView.Adapter<KonsultasiPaymentRecyclerAdapter.ViewHolder> {
    public ApiSupportedActivity activity;
    public List<PaymentMethod> paymentList;

    public KonsultasiPaymentRecyclerAdapter(ApiSupportedActivity activity, List<PaymentMethod> paymentList){
        this.activity = activity;
        this.paymentList = paymentList;
    }

    @Override
    public int getItemCount(){
        return paymentList.size();
    }

    @Override
    public void onBindViewHolder(final KonsultasiPaymentRecyclerAdapter.ViewHolder holder, final int position){
        final PaymentMethod payment = paymentList.get(position);

        // Rows are recycled, so these references point at the views this payment was last bound
        // to, and a reused row may still be referenced by an earlier payment.
        payment.setRadio(holder.mainRadio);
        payment.setLayout(holder.parentView);
        payment.setTextViewNote(holder.noteText);

        holder.mainText.setText(payment.getName());

        TransactionUtils.getInstance().getPaymentImage(payment, this.activity, holder.mainImage);
        // getAdditionalNote() must not be null. The note view is shown when the note is non-empty
        // and hidden otherwise.
        if(!payment.getAdditionalNote().isEmpty()){
            holder.additionalNoteText.setText(payment.getAdditionalNote());
            holder.additionalNoteText.setVisibility(View.VISIBLE);
        }else{
            holder.additionalNoteText.setVisibility(View.GONE);
        }

        // The COD info text comes from the app's private preferences under INFO_COD; an empty
        // value means there is none.
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        String infoCOD = "";
        if(!prefs.getString("INFO_COD","").equals("")){
            infoCOD = prefs.getString("INFO_COD","");
        }

        // Hidden first because the holder may be recycled from a COD or bank-transfer row that had
        // it visible.
        holder.infoText.setVisibility(View.GONE);
        if(payment.getMetode().equals("COD") && !infoCOD.isEmpty()){
            holder.infoText.setText(infoCOD);
            holder.infoText.setVisibility(View.VISIBLE);
        }

        // Bank-transfer rows always show this fixed hint.
        if(payment.getMetode().equals("BANK TRANSFER")){
            holder.infoText.setText("Untuk transfer dengan cek otomatis gunakan Virtual Account / Transfer BCA");
            holder.infoText.setVisibility(View.VISIBLE);
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Any other host type gets no selection, only the inactive message below.
                if(activity instanceof KonfirmasiKonsultasiActivity){
                    ((KonfirmasiKonsultasiActivity) activity).setSelectedPaymentPosition(payment);
                }else if(activity instanceof DaftarKonsultasiActivity){
                    ((DaftarKonsultasiActivity) activity).setSelectedPaymentPosition(payment);
                }

                // setSelectedPaymentPosition ignores inactive methods, so this message is the only
                // feedback the user gets for them.
                if(!payment.isActive()) {
                    MessageHelper message = new MessageHelper(activity);
                    message.setMessage(payment.getMessage());
                    message.show();
                }
            }
        };

        // Kept on the payment so other code can trigger the same click behaviour.
        payment.setDefaultOnClickListener(onClickListener);

        holder.mainRadio.setOnClickListener(onClickListener);
        holder.parentView.setOnClickListener(onClickListener);

        if(activity instanceof ChoosePaymentActivity){
            // Runs whenever the last position is bound, which can happen again on scroll or
            // rebind.
            if(position == paymentList.size() - 1){
                ((ChoosePaymentActivity) activity).paymentLayoutDoneLoad = true;
                ((ChoosePaymentActivity) activity).afterSetupLayout();
            }
        }
    }

    @Override
    public KonsultasiPaymentRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i){
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.konsultasi_payment_recycler, viewGroup, false);
        KonsultasiPaymentRecyclerAdapter.ViewHolder vhItem = new KonsultasiPaymentRecyclerAdapter.ViewHolder(v);

        return vhItem;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public View itemView;
        public View parentView;
        public AppCompatRadioButton mainRadio;
        public ImageView mainImage;
        public TextView mainText;
        public TextView noteText;
        public TextView additionalNoteText;
        public TextView infoText;

        /**
         * Looks up each child view once per holder so later binds can reuse them.
         */
        public ViewHolder(View itemView){
            super(itemView);
            this.itemView = itemView;
            parentView = itemView.findViewById(R.id.checkout_payment_recycler_parent);
            mainRadio = (AppCompatRadioButton) itemView.findViewById(R.id.checkout_payment_recycler_radio);
            mainImage = (ImageView) itemView.findViewById(R.id.checkout_payment_recycler_image);
            mainText = (TextView) itemView.findViewById(R.id.checkout_payment_recycler_main_text);
            additionalNoteText = (TextView) itemView.findViewById(R.id.checkout_payment_recycler_additional_note);
            noteText = (TextView) itemView.findViewById(R.id.checkout_payment_recycler_note);
            infoText = (TextView) itemView.findViewById(R.id.info_payment);
        }
    }
}
