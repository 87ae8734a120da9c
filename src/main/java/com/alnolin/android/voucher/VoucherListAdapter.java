/*
 * Shows a user's vouchers as cards in a RecyclerView, turning each VoucherList item into a value
 * badge, condition line, expiry date and a collapsible terms text built from the voucher type.
 * onBindViewHolder picks the card's text and actions by comparing the lower-cased voucher type
 * with fixed strings. getVoucherValue and getVoucherValueSnk format either a percentage or a
 * nominal amount. Outlet vouchers differ from the rest: their action button opens a barcode bottom
 * sheet for the code suffixed with the logged-in account ID, and a second button opens
 * VoucherOutletListActivity. Other types copy the code to the clipboard.
 */
package com.alnolin.android.voucher;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.k24klikpoint.home.AlnoLinPointCardBottomSheet;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * The list is used as given, not copied, so changes the caller makes show up only after it
 * notifies this adapter.
 */
public class VoucherListAdapter extends RecyclerView.Adapter<VoucherListAdapter.VoucherListViewHolder> {

    public List<VoucherList> objects;
    /**
     * Needed for the logged-in account, the clipboard service, the fragment manager for the bottom
     * sheet, and starting the outlet list screen.
     */
    public BaseActivity activity;

    public VoucherListAdapter(BaseActivity activity, List<VoucherList> objects) {
        this.activity = activity;
        this.objects = objects;
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    /**
     * Shortens an amount to a unit suffix and adds "+" when it was rounded down. The thresholds
     * count characters of the formatted text, separators included, not digits. If formatting 15500
     * gives more than three but at most six characters, the result is format(floor(15500 / 1000))
     * + "rb" = 15 + "rb", and 15500 % 1000 = 500 is non-zero, so "+" is appended.
     */
    public String getNominalValue(double value){
        String voucherValue = AppUtils.getInstance().standardNumberFormat(value);
        if (voucherValue.length() > 3){
            double divide = 1000;
            String unit = "rb";
            if (voucherValue.length() > 6){
                divide = 1000000;
                unit = "jt";
            }

            // Math.floor keeps only whole units, so any remainder is shown by the "+" below rather
            // than as a decimal.
            voucherValue = AppUtils.getInstance().standardNumberFormat(Math.floor(value / divide)) + unit;
            if (value % divide != 0){
                voucherValue += "+";
            }
        }

        return voucherValue;
    }

    /**
     * The percentage field takes priority: an empty string means the voucher is nominal. The
     * nominal goes through intValue, so any fraction is dropped before shortening.
     */
    public String getVoucherValue(int position){
        if (objects.get(position).getPersen().isEmpty()){
            return getNominalValue(objects.get(position).getNominal().intValue());
        } else {
            return objects.get(position).getPersen() + "%";
        }
    }

    /**
     * Same choice as getVoucherValue, but the nominal is shown in full currency format because the
     * terms text is not space-limited.
     */
    public String getVoucherValueSnk(int position){
        if (objects.get(position).getPersen().isEmpty()){
            return AppUtils.getInstance().currencyFormat(objects.get(position).getNominal().intValue());
        } else {
            return objects.get(position).getPersen() + "%";
        }
    }

    /**
     * Recycled holders keep views from earlier bindings, so every branch below sets each text
     * view, and the copy button label and outlet-list visibility are reset before the
     * type-specific branch.
     */
    @Override
    public void onBindViewHolder(VoucherListViewHolder holder, final int position) {
        final VoucherList object = objects.get(position);

        String millis = object.getMasaBerlaku();
        String kodeVoucher = object.getKodeVoucher();
        final String masaBerlaku;
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", AppUtils.getInstance().getLocale());
        SimpleDateFormat targetFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss", AppUtils.getInstance().getLocale());
        // Falls back to the raw server string when it does not match the expected pattern, so the
        // expiry still shows, just unformatted.
        String date = millis;
        try {
            date = targetFormat.format(originalFormat.parse(millis));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        masaBerlaku = date;

        final String voucherSnK;

        if (object.getJenisVoucher().toLowerCase().equals("voucher partner")) {
            voucherSnK = "1. Minimal belanja " + AppUtils.getInstance().currencyFormat(object.getMinimalTransaksi().intValue()) + "\n" +
                    "2. Berlaku hingga " + masaBerlaku;
        }else {
            // A non-empty product list wins over the outlet type here, so an outlet voucher with
            // products gets the product terms and not the outlet terms.
            if (!object.getProduk().isEmpty()) {
                voucherSnK =  "1. Nilai voucher " + getVoucherValueSnk(position) + "\n" +
                        "2. Minimal belanja " + AppUtils.getInstance().currencyFormat(object.getMinimalTransaksi().intValue()) + "\n" +
                        "3. Berlaku untuk produk " + object.getProduk() + "\n" +
                        "4. Berlaku hingga " + masaBerlaku;
            } else if (object.getJenisVoucher().toLowerCase().equals("voucher outlet")) {
                voucherSnK = "1. Voucher dapat digunakan di outlet/cabang Apotek K-24 tertentu\n" +
                        "2. Nilai voucher " + getVoucherValueSnk(position) + "\n" +
                        "3. Minimal belanja " + AppUtils.getInstance().currencyFormat(object.getMinimalTransaksi().intValue()) + "\n" +
                        "4. Berlaku hingga " + masaBerlaku;
            } else {
                voucherSnK = "1. Nilai voucher " + getVoucherValueSnk(position) + "\n" +
                        "2. Minimal belanja " + AppUtils.getInstance().currencyFormat(object.getMinimalTransaksi().intValue()) + "\n" +
                        "3. Berlaku hingga " + masaBerlaku;
            }
        }

        LayoutUtils.getInstance().setText(holder.copyButton, "SALIN");
        LayoutUtils.getInstance().setVisibility(holder.buttonListApotek, false);

        if (object.getJenisVoucher().toLowerCase().equals("voucher partner")){
            // Partner vouchers show the first character of the partner name at a large size
            // instead of an amount.
            holder.voucherValue.setText(object.getPartner().substring(0, 1));
            // The 50sp size is only set in this branch; the other branches do not set a size.
            holder.voucherValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50F);
            holder.voucherType.setText( "Voucher " + object.getPartner());
            String condition = "Minimal belanja " + AppUtils.getInstance().currencyFormat(object.getMinimalTransaksi().intValue());
            holder.voucherCondition.setText(condition);
            // The plain code is shown for every type; the account suffix for outlet vouchers is
            // added only after this.
            holder.voucherCode.setText(kodeVoucher);
            holder.voucherDate.setText("Hingga " + masaBerlaku);
            holder.voucherSnK.setText(voucherSnK);
        } else if (object.getJenisVoucher().toLowerCase().equals("voucher pengiriman")){
            holder.voucherValue.setText(getVoucherValue(position));
            holder.voucherType.setText(object.getJenisVoucher());
            String condition = "Minimal belanja " + AppUtils.getInstance().currencyFormat(object.getMinimalTransaksi().intValue());
            holder.voucherCondition.setText(condition);
            holder.voucherCode.setText(kodeVoucher);
            holder.voucherDate.setText("Hingga " + masaBerlaku);
            holder.voucherSnK.setText(voucherSnK);
        } else if (object.getJenisVoucher().toLowerCase().equals("voucher produk")){
            holder.voucherValue.setText(getVoucherValue(position));
            holder.voucherType.setText(object.getJenisVoucher());
            String condition = "Minimal belanja " + AppUtils.getInstance().currencyFormat(object.getMinimalTransaksi().intValue()) + ", untuk produk pilihan";
            holder.voucherCondition.setText(condition);
            holder.voucherCode.setText(kodeVoucher);
            holder.voucherDate.setText("Hingga " + masaBerlaku);
            holder.voucherSnK.setText(voucherSnK);
        } else if (object.getJenisVoucher().toLowerCase().equals("voucher outlet")){
            holder.voucherValue.setText(getVoucherValue(position));
            holder.voucherType.setText(object.getJenisVoucher());
            String condition = "Minimal belanja " + AppUtils.getInstance().currencyFormat(object.getMinimalTransaksi().intValue());
            holder.voucherCondition.setText(condition);
            holder.voucherCode.setText(kodeVoucher);
            holder.voucherDate.setText("Hingga " + masaBerlaku);
            holder.voucherSnK.setText(voucherSnK);

            LayoutUtils.getInstance().setText(holder.copyButton, "BARCODE");
            LayoutUtils.getInstance().setVisibility(holder.buttonListApotek, true);

            // The suffixed code is passed to the barcode sheet only when an account is logged in
            // with a positive ID; otherwise the barcode holds the bare code.
            Account account = activity.getDbHelper().getLoggedinAccount();
            if (account != null){
                if (account.getID() > 0){
                    kodeVoucher += "#" + account.getID();
                }
            }
        } else {
            holder.voucherValue.setText(getVoucherValue(position));
            holder.voucherType.setText(object.getJenisVoucher());
            String condition = "Minimal belanja " + AppUtils.getInstance().currencyFormat(object.getMinimalTransaksi().intValue());
            holder.voucherCondition.setText(condition);
            holder.voucherCode.setText(kodeVoucher);
            holder.voucherDate.setText("Hingga " + masaBerlaku);
            holder.voucherSnK.setText(voucherSnK);
        }
        // The listeners need an effectively final copy, and it must be taken after the outlet
        // suffix is appended.
        final String finalCode = kodeVoucher;

        holder.copyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses equalsIgnoreCase, which matches the same values as the lower-cased equals
                // checks used when binding.
                if (object.getJenisVoucher().equalsIgnoreCase("voucher outlet")){
                    AlnoLinPointCardBottomSheet bottomSheet = new AlnoLinPointCardBottomSheet();
                    // Gives the bottom sheet the string to encode into its barcode image.
                    bottomSheet.setBitmapContent(finalCode);
                    bottomSheet.show(activity.getSupportFragmentManager(), bottomSheet.getTag());
                } else {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("ALNOLIN KODE VOUCHER", finalCode);
                    clipboard.setPrimaryClip(clip);
                    Snackbar.make(holder.itemView, "Kode voucher tersalin", Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        holder.buttonListApotek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!object.getJenisVoucher().equalsIgnoreCase("voucher outlet")) return;

                Intent intent = new Intent(activity, VoucherOutletListActivity.class);
                // Sends the bare voucher code from the item, not finalCode, so the outlet lookup
                // gets no account suffix.
                intent.putExtra(VoucherOutletListActivity.INDICATOR_EXTRA_VOUCHER_CODE, object.getKodeVoucher());
                activity.startActivity(intent);
            }
        });

        holder.showSnK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles only between GONE and VISIBLE; the layout starts hidden when its initial
                // state is GONE.
                if (holder.snKLayout.getVisibility() == View.GONE){
                    holder.snKLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.snKLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public VoucherListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.voucher_list_recycler, parent, false);
        VoucherListViewHolder viewHolder = new VoucherListViewHolder(v);
        return viewHolder;
    }

    /**
     * Looks up each child view once per inflated row so binding does not repeat findViewById
     * calls.
     */
    public class VoucherListViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public RelativeLayout backgroundVoucher;
        public TextView voucherValue;
        public TextView voucherType;
        public TextView voucherCondition;
        public RelativeLayout copyLayout;
        public TextView copyButton;
        public View useLayout;
        public TextView voucherCode;

        public RelativeLayout showSnK;
        public LinearLayout snKLayout;
        public TextView voucherDate;
        public TextView voucherSnK;

        public View buttonListApotek;

        public VoucherListViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            backgroundVoucher = (RelativeLayout) itemView.findViewById(R.id.voucher_list_recycler_value_background);
            voucherValue = (TextView) itemView.findViewById(R.id.voucher_list_recycler_value);
            voucherType = (TextView) itemView.findViewById(R.id.voucher_list_recycler_type);
            voucherCondition = (TextView) itemView.findViewById(R.id.voucher_list_recycler_condition);
            copyLayout = (RelativeLayout) itemView.findViewById(R.id.voucher_list_recycler_copy);
            copyButton = (TextView) itemView.findViewById(R.id.voucher_list_recycler_copy_button);
            useLayout = itemView.findViewById(R.id.voucher_list_recycler_use);
            voucherCode = (TextView) itemView.findViewById(R.id.voucher_list_recycler_kode);

            showSnK = (RelativeLayout) itemView.findViewById(R.id.voucher_list_recycler_date_layout);
            snKLayout = (LinearLayout) itemView.findViewById(R.id.voucher_list_recycler_snk_layout);
            voucherDate = (TextView) itemView.findViewById(R.id.voucher_list_recycler_date);
            voucherSnK = (TextView) itemView.findViewById(R.id.voucher_list_recycler_snk_text);

            buttonListApotek = itemView.findViewById(R.id.voucher_list_recycler_view_outlet);
        }
    }
}
