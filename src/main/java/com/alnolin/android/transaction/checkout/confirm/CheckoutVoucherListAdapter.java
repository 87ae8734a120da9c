/*
 * Shows the vouchers loaded by CheckoutVoucherActivity as cards, each with a value badge, a
 * minimum-spend line, the code, an expiry date and a collapsible terms text. The lowercased jenis
 * voucher picks the card variant. "voucher partner" shows the partner's first character in a 50sp
 * badge, "voucher produk" adds a selected-products note, and every other type uses the default
 * text. Tapping a card's button passes its code to the activity's validateVoucher(String), and
 * tapping the date row shows or hides the terms.
 */
package com.alnolin.android.transaction.checkout.confirm;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.voucher.VoucherList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CheckoutVoucherListAdapter extends RecyclerView.Adapter<CheckoutVoucherListAdapter.VoucherListViewHolder>{

    /**
     * Kept so a tapped card can send its code back to the activity.
     */
    public CheckoutVoucherActivity activity;
    public List<VoucherList> objects;

    public CheckoutVoucherListAdapter(CheckoutVoucherActivity checkoutVoucherActivity, List<VoucherList> objects) {
        activity = checkoutVoucherActivity;
        this.objects = objects;
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    //rubah nominal jadi string dengan format ada ribuan dan jutaan
    public String getNominalValue(double nominalVoucher){
        // The length of the formatted text sets the unit, and any separators the formatter adds
        // count toward the limits. More than 6 characters divides by 1000000 with "jt", more than
        // 3 divides by 1000 with "rb", and shorter text is returned unchanged. For example, 50000
        // gives "50rb".
        String formatted = AppUtils.getInstance().standardNumberFormat(nominalVoucher);
        double divisor;
        String nominal = formatted;
        if (formatted.length() > 3){
            String symbol;
            if (formatted.length() > 6){
                divisor = 1000000;
                symbol = "jt";
            }else{
                divisor = 1000;
                symbol = "rb";
            }
            nominal = AppUtils.getInstance().standardNumberFormat(Math.floor(nominalVoucher / divisor)) + symbol;
            // "+" marks a remainder lost to floor, so 2500000 gives "2jt+".
            if (nominalVoucher % divisor != 0){
                nominal += "+";
            }
        }
        return nominal;
    }

    /**
     * An empty persen marks a nominal voucher; otherwise the percent is shown as, for example,
     * "10%".
     */
    public String getVoucherValue(int position){
        String voucherValue = "";
        if(!objects.get(position).getPersen().isEmpty()){
            voucherValue = objects.get(position).getPersen()+"%";
        }else {
            voucherValue = getNominalValue(objects.get(position).getNominal());
        }
        return voucherValue;
    }

    /**
     * Same choice as getVoucherValue, but the nominal value is written in full currency format for
     * the terms text.
     */
    public String getVoucherValueSnk(int position){
        String voucherValue = "";
        if(!objects.get(position).getPersen().isEmpty()){
            voucherValue = objects.get(position).getPersen()+"%";
        }else {
            voucherValue = AppUtils.getInstance().currencyFormat(objects.get(position).getNominal());
        }
        return voucherValue;
    }

    @Override
    public void onBindViewHolder(final VoucherListViewHolder holder, int position) {
        final String kodeVoucher = objects.get(position).getKodeVoucher();

        // The expiry is parsed as "yyyy-MM-dd HH:mm:ss" and re-shown as "dd MMM yyyy HH:mm:ss" in
        // the app locale; if parsing fails, the raw string is kept.
        String date = objects.get(position).getMasaBerlaku();
        String dateFormatted = date;
        String dateFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, AppUtils.getInstance().getLocale());
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy HH:mm:ss", AppUtils.getInstance().getLocale());
        Date dateFormatter = null;
        try {
            dateFormatter = sdf.parse(date);
            String formattedDate = formatter.format(dateFormatter);
            dateFormatted = formattedDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The terms list has two items for partner vouchers, four when produk is non-empty
        // (including the product), and three otherwise.
        String voucherSnK = "";
        if (objects.get(position).getJenisVoucher().toLowerCase().equals("voucher partner")){
            voucherSnK = "1. Minimal belanja "+ AppUtils.getInstance().currencyFormat(objects.get(position).getMinimalTransaksi()) +"\n2. Berlaku hingga " + dateFormatted;
        }else if (!objects.get(position).getProduk().isEmpty()){
            voucherSnK = "1. Nilai voucher "+ getVoucherValueSnk(position) +"\n2. Minimal belanja "+ AppUtils.getInstance().currencyFormat(objects.get(position).getMinimalTransaksi()) +"\n3. Berlaku untuk produk " + objects.get(position).getProduk() + "\n4. Berlaku hingga " + dateFormatted;
        }else {
            voucherSnK = "1. Nilai voucher "+ getVoucherValueSnk(position) + "\n2. Minimal belanja "+ AppUtils.getInstance().currencyFormat(objects.get(position).getMinimalTransaksi()) +"\n3. Berlaku hingga " + dateFormatted;
        }
        // Recycled holders may still carry the 50sp partner size, so the badge is first reset to
        // the layout's default size in pixels.
        holder.voucherValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultValueTextSize);
        if (objects.get(position).getJenisVoucher().toLowerCase().equals("voucher partner")){
            // Text-size unit 2 is TypedValue.COMPLEX_UNIT_SP. The badge shows only the partner's
            // first character.
            holder.voucherValue.setText(objects.get(position).getPartner().substring(0,1));
            holder.voucherValue.setTextSize(2,50);
            holder.voucherCondition.setText("Minimal belanja "+ AppUtils.getInstance().currencyFormat(objects.get(position).getMinimalTransaksi()));
            holder.voucherCode.setText(kodeVoucher);
            holder.voucherDate.setText("Hingga " + dateFormatted);
            holder.voucherSnK.setText(voucherSnK);
        }else if (objects.get(position).getJenisVoucher().toLowerCase().equals("voucher pengiriman")){
            holder.voucherValue.setText(getVoucherValue(position));
            holder.voucherCondition.setText("Minimal belanja "+ AppUtils.getInstance().currencyFormat(objects.get(position).getMinimalTransaksi()));
            holder.voucherCode.setText(kodeVoucher);
            holder.voucherDate.setText("Hingga " + dateFormatted);
            holder.voucherSnK.setText(voucherSnK);
        }else if (objects.get(position).getJenisVoucher().toLowerCase().equals("voucher produk")){
            holder.voucherValue.setText(getVoucherValue(position));
            holder.voucherCondition.setText("Minimal belanja "+ AppUtils.getInstance().currencyFormat(objects.get(position).getMinimalTransaksi()) + ", untuk produk pilihan");
            holder.voucherCode.setText(kodeVoucher);
            holder.voucherDate.setText("Hingga " + dateFormatted);
            holder.voucherSnK.setText(voucherSnK);
        }else {
            holder.voucherValue.setText(getVoucherValue(position));
            holder.voucherCondition.setText("Minimal belanja "+ AppUtils.getInstance().currencyFormat(objects.get(position).getMinimalTransaksi()));
            holder.voucherCode.setText(kodeVoucher);
            holder.voucherDate.setText("Hingga " + dateFormatted);
            holder.voucherSnK.setText(voucherSnK);
        }

        // The listener is set again on every bind so it captures this position's code.
        holder.voucherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.validateVoucher(kodeVoucher);
            }
        });

        holder.showSnK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only GONE becomes VISIBLE; any other state, including INVISIBLE, becomes GONE.
                if (holder.snKLayout.getVisibility() == View.GONE){
                    holder.snKLayout.setVisibility(View.VISIBLE);
                }else {
                    holder.snKLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public VoucherListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches item views itself.
        View view = inflater.inflate(R.layout.checkout_voucher_list_recycler, parent, false);
        VoucherListViewHolder cartCheckoutViewHolder = new VoucherListViewHolder(view);
        return cartCheckoutViewHolder;
    }

    public class VoucherListViewHolder extends  RecyclerView.ViewHolder{

        public View itemView;
        public RelativeLayout backgroundVoucher;
        public TextView voucherValue;
        public TextView voucherCondition;
        public TextView voucherCode;
        public TextView voucherButton;
        public RelativeLayout showSnK;
        public LinearLayout snKLayout;
        public TextView voucherDate;
        public TextView voucherSnK;
        /**
         * Captured in pixels from the inflated layout, so onBindViewHolder can restore it with
         * COMPLEX_UNIT_PX.
         */
        private float defaultValueTextSize;

        public VoucherListViewHolder(View v) {
            super(v);
            itemView = v;
            backgroundVoucher = itemView.findViewById(R.id.voucher_list_recycler_value_background);
            voucherValue = itemView.findViewById(R.id.voucher_list_recycler_value);
            defaultValueTextSize = voucherValue.getTextSize();
            voucherCondition = itemView.findViewById(R.id.voucher_list_recycler_condition);
            voucherCode = itemView.findViewById(R.id.voucher_list_recycler_kode);
            voucherButton = itemView.findViewById(R.id.voucher_list_recycler_button);
            // The date row's layout serves as the toggle for the terms block.
            showSnK = itemView.findViewById(R.id.voucher_list_recycler_date_layout);
            snKLayout = itemView.findViewById(R.id.voucher_list_recycler_snk_layout);
            voucherDate = itemView.findViewById(R.id.voucher_list_recycler_date);
            voucherSnK = itemView.findViewById(R.id.voucher_list_recycler_snk_text);
        }
    }
}
