/*
 * Builds the rows of the checkout voucher list. Each row shows a value badge, code, minimum spend,
 * expiry and a collapsible terms section, and its layout is picked by the voucher type string. A
 * row's button sends that row's code to the activity's validateVoucher(String), which runs the
 * server check. Amounts are shortened for the badge by getNominalValue and shown in full currency
 * in the terms text. The row list is the activity's own list instance.
 */
package com.alnolin.android.apps.transaction.checkout.confirm;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.apps.voucher.VoucherList;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CheckoutVoucherListAdapter extends RecyclerView.Adapter<CheckoutVoucherListAdapter.VoucherListViewHolder> {

    /**
     * Receives row taps through validateVoucher(String).
     */
    CheckoutVoucherActivity activity;
    /**
     * The activity fills this list, and getItemCount reads its size.
     */
    List<VoucherList> objects;

    public CheckoutVoucherListAdapter(CheckoutVoucherActivity activity, List<VoucherList> objects) {
        this.activity = activity;
        this.objects = objects;
    }

    public static class VoucherListViewHolder extends RecyclerView.ViewHolder {
        public View itemView;

        public TextView voucherValue;
        public TextView voucherCode;
        public TextView voucherCondition;
        public TextView voucherDate;
        public TextView voucherButton;
        public ImageView showSnK;
        public View separator;
        public TextView snKTitle;
        public TextView snkBody;
        /**
         * The value text size in pixels, captured at creation so that binding can undo the
         * enlarged size partner rows use when a holder is reused.
         */
        private final float valueTextSize;

        public VoucherListViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            voucherValue = itemView.findViewById(R.id.voucher_list_recycler_value);
            voucherCode = itemView.findViewById(R.id.voucher_list_recycler_kode);
            voucherCondition = itemView.findViewById(R.id.voucher_list_recycler_condition);
            voucherDate = itemView.findViewById(R.id.voucher_list_recycler_date);
            voucherButton = itemView.findViewById(R.id.voucher_list_recycler_button);
            showSnK = itemView.findViewById(R.id.ivDetail);
            separator = itemView.findViewById(R.id.voucher_list_recycler_separator);
            snKTitle = itemView.findViewById(R.id.tv_title_snk);
            snkBody = itemView.findViewById(R.id.voucher_list_recycler_snk_text);
            valueTextSize = voucherValue.getTextSize();
        }
    }

    @Override
    public CheckoutVoucherListAdapter.VoucherListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_voucher_list_recycler, parent, false);
        return new CheckoutVoucherListAdapter.VoucherListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CheckoutVoucherListAdapter.VoucherListViewHolder holder, int position) {
        String kodeVoucher = objects.get(position).getKodeVoucher();
        String masaBerlaku = objects.get(position).getMasaBerlaku();
        String minimalTransaksi;
        // Expiry strings in "yyyy-MM-dd HH:mm" are reformatted as day, short month, year and time
        // in the app locale; a string that fails to parse is shown unchanged.
        SimpleDateFormat formatFrom = new SimpleDateFormat("yyyy-MM-dd HH:mm", AppUtils.getInstance().getLocale());
        SimpleDateFormat formatTo = new SimpleDateFormat("dd MMM yyyy HH:mm", AppUtils.getInstance().getLocale());
        Date date = null;
        try {
            date = formatFrom.parse(masaBerlaku);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            masaBerlaku = formatTo.format(date);
        }
        String tvSnk = "";
        // Terms text: partner vouchers list minimum spend and expiry, and every voucher needs a
        // non-null minimum. A product adds a line, and with no minimum the text stays empty.
        if (objects.get(position).getJenisVoucher().equalsIgnoreCase("voucher partner") && objects.get(position).getMinimalTransaksi() != null) {
            tvSnk = "1. Minimal belanja " + AppUtils.getInstance().currencyFormat(objects.get(position).getMinimalTransaksi().intValue()) + "\n" +
                    "2. Berlaku hingga " + masaBerlaku;
        } else if (objects.get(position).getProduk() != null && objects.get(position).getMinimalTransaksi() != null) {
            // getVoucherValueSnk gives the full currency amount here, unlike the shortened badge
            // value.
            tvSnk = "1. Nilai voucher " + getVoucherValueSnk(position) + "\n" +
                    "2. Minimal belanja " + AppUtils.getInstance().currencyFormat(objects.get(position).getMinimalTransaksi().intValue()) + "\n" +
                    "3. Berlaku untuk produk " + objects.get(position).getProduk() + "\n" +
                    "4. Berlaku hingga " + masaBerlaku;
        } else if (objects.get(position).getMinimalTransaksi() != null) {
            tvSnk = "1. Nilai voucher " + getVoucherValueSnk(position) + "\n" +
                    "2. Minimal belanja " + AppUtils.getInstance().currencyFormat(objects.get(position).getMinimalTransaksi().intValue()) + "\n" +
                    "3. Berlaku hingga " + masaBerlaku;
        }
        holder.voucherValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.valueTextSize);
        holder.voucherCondition.setText("");
        // Type names are matched ignoring case, and any type other than the three named ones uses
        // the default branch with a value badge.
        if (objects.get(position).getJenisVoucher().equalsIgnoreCase("voucher partner")) {
            // Partner rows show the first character of the partner name in large text instead of a
            // value, so that name must be non-empty.
            holder.voucherValue.setText(objects.get(position).getPartner().substring(0, 1));
            holder.voucherValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50f);
            // When the minimum is null, the condition text stays empty.
            if (objects.get(position).getMinimalTransaksi() != null) {
                minimalTransaksi = "Minimal belanja "+AppUtils.getInstance().currencyFormat(objects.get(position).getMinimalTransaksi().intValue());
                holder.voucherCondition.setText(minimalTransaksi);
            }
            holder.voucherCode.setText(kodeVoucher);
            holder.voucherDate.setText("Hingga " + masaBerlaku);
            holder.snkBody.setText(tvSnk);
        } else if (objects.get(position).getJenisVoucher().equalsIgnoreCase("voucher pengiriman")) {
            holder.voucherValue.setText(getVoucherValue(position));
            if (objects.get(position).getMinimalTransaksi() != null) {
                minimalTransaksi = "Minimal belanja "+AppUtils.getInstance().currencyFormat(objects.get(position).getMinimalTransaksi().intValue());
                holder.voucherCondition.setText(minimalTransaksi);
            }
            holder.voucherCode.setText(kodeVoucher);
            holder.voucherDate.setText("Hingga " + masaBerlaku);
            holder.snkBody.setText(tvSnk);
        } else if (objects.get(position).getJenisVoucher().equalsIgnoreCase("voucher produk")) {
            holder.voucherValue.setText(getVoucherValue(position));
            if (objects.get(position).getMinimalTransaksi() != null) {
                minimalTransaksi = "Minimal belanja "+AppUtils.getInstance().currencyFormat(objects.get(position).getMinimalTransaksi().intValue()) + ", untuk produk pilihan";
                holder.voucherCondition.setText(minimalTransaksi);
            }
            holder.voucherCode.setText(kodeVoucher);
            holder.voucherDate.setText("Hingga " + masaBerlaku);
            holder.snkBody.setText(tvSnk);
        } else {
            holder.voucherValue.setText(getVoucherValue(position));
            if (objects.get(position).getMinimalTransaksi() != null) {
                minimalTransaksi = "Minimal belanja "+AppUtils.getInstance().currencyFormat(objects.get(position).getMinimalTransaksi().intValue());
                holder.voucherCondition.setText(minimalTransaksi);
            }
            holder.voucherCode.setText(kodeVoucher);
            holder.voucherDate.setText("Hingga " + masaBerlaku);
            holder.snkBody.setText(tvSnk);
        }
        holder.voucherButton.setOnClickListener(v -> {
            // The code captured at bind time is sent, so the button validates the code of the row
            // it was bound for.
            activity.validateVoucher(kodeVoucher);
        });
        holder.showSnK.setOnClickListener(v -> {
            // Separator visibility serves as the expanded state: gone means collapsed, so a click
            // shows the separator, title and body and points the arrow up, and the next click
            // reverses it.
            if (holder.separator.getVisibility() == View.GONE) {
                holder.separator.setVisibility(View.VISIBLE);
                holder.snKTitle.setVisibility(View.VISIBLE);
                holder.snkBody.setVisibility(View.VISIBLE);
                holder.showSnK.setImageResource(R.drawable.ic_keyboard_arrow_up_black_48dp);
            } else {
                holder.separator.setVisibility(View.GONE);
                holder.snKTitle.setVisibility(View.GONE);
                holder.snkBody.setVisibility(View.GONE);
                holder.showSnK.setImageResource(R.drawable.ic_keyboard_arrow_down_black_48dp);
            }

        });

        // The expand arrow appears only when there is terms text; a row whose minimum is null has
        // empty terms and no arrow.
        LayoutUtils.getInstance().setVisibility(holder.showSnK, !tvSnk.isBlank());
    }

    // Shortens nominals above three digits to "rb" (thousand) or "jt" (million), with "+" when truncated
    public String getNominalValue(double nominal) {
        // The length check counts the characters of the formatted string. If it yields plain
        // digits, 15500 has five, so it is divided by 1000 and floored to 15, and the remainder
        // 500 adds "+", giving "15rb+". 2500000 gives "2jt+", 20000 gives "20rb" and 999 stays
        // "999".
        String value = AppUtils.getInstance().standardNumberFormat(nominal);
        if (value.length() > 3) {
            int divide;
            String sfx;
            if (value.length() > 6) {
                divide = 1000000;
                sfx = "jt";
            } else {
                divide = 1000;
                sfx = "rb";
            }
            double valueDouble = Math.floor(nominal / divide);
            value = AppUtils.getInstance().standardNumberFormat(valueDouble) + sfx;
            if (nominal % divide != 0) {
                value += "+";
            }
        }
        return value;
    }

    /**
     * A non-blank percentage wins, so "10" shows "10%". Otherwise the nominal, which must then be
     * non-null, is truncated to an int and shortened.
     */
    public String getVoucherValue(int position) {
        String value;
        if (objects.get(position).getPersen() != null && !objects.get(position).getPersen().isBlank()) {
            value = objects.get(position).getPersen() + "%";
        } else {
            value = getNominalValue(objects.get(position).getNominal().intValue());
        }
        return value;
    }

    /**
     * Makes the same choice as getVoucherValue, but shows a nominal in full currency format for
     * the terms text.
     */
    public String getVoucherValueSnk(int position) {
        String value;
        if (objects.get(position).getPersen() != null && !objects.get(position).getPersen().isBlank()) {
            value = objects.get(position).getPersen() + "%";
        } else {
            value = AppUtils.getInstance().currencyFormat(objects.get(position).getNominal().intValue());
        }
        return value;
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }
}
