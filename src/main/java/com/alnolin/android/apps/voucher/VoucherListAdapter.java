/*
 * Binds a list of VoucherList records to voucher cards in a RecyclerView. For each position,
 * onBindViewHolder first reformats the expiry date and builds a numbered terms text from the
 * voucher's type and fields, then fills the card views, treating partner vouchers apart from all
 * other types. getVoucherValue gives the short value shown large on the card, and
 * getVoucherValueSnk gives the full value used inside the terms text; both read the backing list
 * by position. The card's copy area either copies the code to the clipboard or, for outlet
 * vouchers, shows it as a bitmap in a bottom sheet. Outlet vouchers can also open
 * VoucherOutletListActivity with their code.
 */
package com.alnolin.android.apps.voucher;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.alnolin.android.R;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.k24klikpoint.home.AlnoLinPointCardBottomSheet;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class VoucherListAdapter extends RecyclerView.Adapter<VoucherListAdapter.VoucherListViewHolder>{

    /**
     * Host activity, used for the logged-in account lookup, the clipboard service, the fragment
     * manager and starting the outlet list screen.
     */
    BaseActivity activity;
    /**
     * Backing list, read by position in every bind and value lookup; getItemCount reports its
     * size.
     */
    List<VoucherList> objects;

    public VoucherListAdapter(BaseActivity activity, List<VoucherList> objects) {
        this.activity = activity;
        this.objects = objects;
    }

    @Override
    public VoucherListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches each item view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.voucher_list_recycler, viewGroup, false);
        return new VoucherListViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final VoucherListViewHolder viewHolder, final int position) {
        VoucherList voucher = objects.get(position);

        String voucherCode = voucher.getKodeVoucher();
        String voucherTimeLimit = voucher.getMasaBerlaku();
        // Stays empty when none of the terms cases below match, and that empty text later hides
        // the terms toggle.
        String voucherSnK = "";

        // date format
        SimpleDateFormat dateFormatSource = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", AppUtils.getInstance().getLocale());
        SimpleDateFormat dateFormatDestination = new SimpleDateFormat("dd MMM yyyy HH:mm:ss", AppUtils.getInstance().getLocale());
        try {
            // Converts the raw expiry text to the display pattern, with a month abbreviation in
            // the app locale; if parsing fails, the stack trace is printed and the raw text is
            // shown unchanged.
            voucherTimeLimit = dateFormatDestination.format(dateFormatSource.parse(voucherTimeLimit));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // condition
        if (voucher.getJenisVoucher().equalsIgnoreCase("voucher partner")) {
            voucherSnK = "1. Minimal belanja " + AppUtils.getInstance().currencyFormat(voucher.getMinimalTransaksi()) + "\n" +
                    "2. Berlaku hingga "+voucherTimeLimit;

        }
        else if (!voucher.getProduk().isEmpty()) {
            voucherSnK = "1. Nilai voucher "+ getVoucherValueSnk(position) +"\n" +
                    "2. Minimal belanja " + AppUtils.getInstance().currencyFormat(voucher.getMinimalTransaksi()) + "\n" +
                    "3. Berlaku untuk produk "+voucher.getProduk()+"\n" +
                    "4. Berlaku hingga "+voucherTimeLimit;
        }
        else if (voucher.getJenisVoucher().equalsIgnoreCase("voucher outlet")) {
            voucherSnK = "1. Voucher dapat digunakan di outlet/cabang Apotek K-24 tertentu\n" +
                    "2. Nilai voucher "+getVoucherValueSnk(position)+"\n" +
                    "3. Minimal belanja " + AppUtils.getInstance().currencyFormat(voucher.getMinimalTransaksi())+"\n" +
                    "4. Berlaku hingga "+voucherTimeLimit;

        }
        else if (voucher.getMinimalTransaksi()!=null) {
            voucherSnK = "1. Nilai voucher "+getVoucherValueSnk(position)+"\n" +
                    "2. Minimal belanja " + AppUtils.getInstance().currencyFormat(voucher.getMinimalTransaksi())+"\n" +
                    "3. Berlaku hingga "+voucherTimeLimit;
        }

        // set copy button
        LayoutUtils.getInstance().setText(viewHolder.copyButton, "SALIN");
        // Holders are recycled, so the copy label and the outlet list button are reset on every
        // bind. Only the outlet branch below switches them again.
        LayoutUtils.getInstance().setVisibility(viewHolder.buttonListApotek, false);

        // partner voucher
        if (voucher.getJenisVoucher().equalsIgnoreCase("voucher partner")) {
            // Partner cards show the first letter of the partner name instead of a value, enlarged
            // to 50sp.
            viewHolder.voucherValue.setText(voucher.getPartner().substring(0, 1));
            viewHolder.voucherValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
            viewHolder.voucherType.setText("Voucher " + voucher.getPartner());
            if (voucher.getMinimalTransaksi()!=null) {
                viewHolder.voucherCondition.setText("Minimal belanja " + AppUtils.getInstance().currencyFormat(voucher.getMinimalTransaksi()));
            }
            else {
                viewHolder.voucherCondition.setText("");
            }
            viewHolder.voucherCode.setText(voucherCode);
            viewHolder.voucherDate.setText("Hingga "+voucherTimeLimit);
            viewHolder.voucherSnK.setText(voucherSnK);

        }
        else {
            // Restores the size read in pixels when the holder was built, undoing any 50sp a
            // partner card left on this recycled holder. COMPLEX_UNIT_PX is used because
            // getTextSize returns pixels.
            viewHolder.voucherValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.defaultValueTextSize);
            // shipping voucher
            if (voucher.getJenisVoucher().equalsIgnoreCase("voucher pengiriman")) {
                viewHolder.voucherValue.setText(getVoucherValue(position));
                viewHolder.voucherType.setText(voucher.getJenisVoucher());
                if (voucher.getMinimalTransaksi()!=null) {
                    viewHolder.voucherCondition.setText("Minimal belanja " + AppUtils.getInstance().currencyFormat(voucher.getMinimalTransaksi()));

                }
                else {
                    viewHolder.voucherCondition.setText("");
                }
                viewHolder.voucherCode.setText(voucherCode);
                viewHolder.voucherDate.setText("Hingga "+voucherTimeLimit);
                viewHolder.voucherSnK.setText(voucherSnK);
            }
            // product voucher
            else if (voucher.getJenisVoucher().equalsIgnoreCase("voucher produk")) {
                viewHolder.voucherValue.setText(getVoucherValue(position));
                viewHolder.voucherType.setText(voucher.getJenisVoucher());
                if (voucher.getMinimalTransaksi()!=null) {
                    // Unlike the other types, the product condition line adds a note that it holds
                    // for selected products.
                    viewHolder.voucherCondition.setText("Minimal belanja " + AppUtils.getInstance().currencyFormat(voucher.getMinimalTransaksi()) + ", untuk produk pilihan");
                }
                else {
                    viewHolder.voucherCondition.setText("");
                }
                viewHolder.voucherCode.setText(voucherCode);
                viewHolder.voucherDate.setText("Hingga "+voucherTimeLimit);
                viewHolder.voucherSnK.setText(voucherSnK);
            }
            // outlet
            else if (voucher.getJenisVoucher().equalsIgnoreCase("voucher outlet")) {
                viewHolder.voucherValue.setText(getVoucherValue(position));
                viewHolder.voucherType.setText(voucher.getJenisVoucher());
                if (voucher.getMinimalTransaksi()!=null) {
                    viewHolder.voucherCondition.setText("Minimal belanja " + AppUtils.getInstance().currencyFormat(voucher.getMinimalTransaksi()));
                }
                else {
                    viewHolder.voucherCondition.setText("");
                }
                viewHolder.voucherCode.setText(voucherCode);
                viewHolder.voucherDate.setText("Hingga "+voucherTimeLimit);
                viewHolder.voucherSnK.setText(voucherSnK);

                // set view outlet
                LayoutUtils.getInstance().setText(viewHolder.copyButton, "BARCODE");
                // Outlet cards relabel the copy button and show the outlet list button, reversing
                // the defaults set at the start of the bind.
                LayoutUtils.getInstance().setVisibility(viewHolder.buttonListApotek, true);

                // get user id
                Account account = activity.getDbHelper().getLoggedinAccount();
                if (account != null && account.getUserId() > 0) {
                    // The user id is added only to the local code used for the barcode, after the
                    // code view was already set, so the card still shows the plain code. With no
                    // account or an id of 0 or less, the barcode holds the code alone.
                    voucherCode = voucherCode + "#" + account.getUserId();
                }
            }
            else {
                viewHolder.voucherValue.setText(getVoucherValue(position));
                viewHolder.voucherType.setText(voucher.getJenisVoucher());
                if (voucher.getMinimalTransaksi()!=null) {
                    viewHolder.voucherCondition.setText("Minimal belanja " + AppUtils.getInstance().currencyFormat(voucher.getMinimalTransaksi()));
                }
                else {
                    viewHolder.voucherCondition.setText("");
                }
                viewHolder.voucherCode.setText(voucherCode);
                viewHolder.voucherDate.setText("Hingga "+voucherTimeLimit);
                viewHolder.voucherSnK.setText(voucherSnK);
            }
        }

        // syarat dan ketentuan
        LayoutUtils.getInstance().setVisibility(viewHolder.showSnK, !voucherSnK.isBlank());

        // ON CLICK
        // copy voucher code
        String finalVoucherCode = voucherCode;
        // The lambda captures finalVoucherCode because voucherCode is reassigned above and cannot
        // be captured. For outlet vouchers this copy carries the user id suffix.
        viewHolder.copyLayout.setOnClickListener(v -> {
            if (voucher.getJenisVoucher().equalsIgnoreCase("voucher outlet")) {
                AlnoLinPointCardBottomSheet bottomSheetCard = new AlnoLinPointCardBottomSheet();
                bottomSheetCard.setBitmapContent(finalVoucherCode);
                bottomSheetCard.show(activity.getSupportFragmentManager(), bottomSheetCard.getTag());
            }
            else {

                // Every type other than outlet copies the code as plain text and confirms with a
                // short snackbar on the card.
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("ALNOLIN KODE VOUCHER", finalVoucherCode);
                clipboard.setPrimaryClip(clip);
                Snackbar.make(viewHolder.itemView, "Kode voucher tersalin", Snackbar.LENGTH_SHORT).show();
            }
        });

        // view outlet list
        viewHolder.buttonListApotek.setOnClickListener(v-> {
            if (voucher.getJenisVoucher().equalsIgnoreCase("voucher outlet")) {
                Intent intent = new Intent(activity, VoucherOutletListActivity.class);
                // Passes the record's own code, without the user id suffix, which the outlet
                // screen needs for its request.
                intent.putExtra(VoucherOutletListActivity.INDICATOR_EXTRA_VOUCHER_CODE, voucher.getKodeVoucher());
                activity.startActivity(intent);
            }
        });

        // syarat dan ketentuan
        viewHolder.showSnK.setOnClickListener(v -> {
            // Each tap flips the terms layout between gone and visible.
            if (viewHolder.snKLayout.getVisibility() == View.GONE) {
                viewHolder.snKLayout.setVisibility(View.VISIBLE);
            }
            else {
                viewHolder.snKLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shortens a nominal for the card face. The length checks count characters of the formatted
     * text, not raw digits. For 25500 formatted to between 4 and 6 characters,
     * floor(25500/1000)=25 gives 25rb, and the remainder 500 adds a plus, giving 25rb+. For
     * 2000000 the text passes 6 characters, so the result is 2jt with no plus.
     */
    public String getNominalValue(double nominal) {
        /* shorten the formatted voucher value
                * formatted value up to 3 characters: show full value
                * more than 3 characters: floor(value / 1000) and "rb"
                * more than 6 characters: floor(value / 1000000) and "jt" */
        String result = AppUtils.getInstance().standardNumberFormat(nominal);
        if (result.length() > 3) {
            double divider = 1000;
            String unit = "rb";
            if (result.length() > 6) {
                divider = 1000000;
                unit = "jt";
            }
            result = AppUtils.getInstance().standardNumberFormat(Math.floor(nominal/divider)) + unit;

            // check if there is remainder
            if (nominal % divider != 0) {
                result = result + "+";
            }
        }

        return result;
    }

    /**
     * A non-blank percent text wins and gets a percent sign, so 10 becomes 10%. Otherwise the
     * nominal is shortened by getNominalValue.
     */
    public String getVoucherValue(int position) {
        String persen = objects.get(position).getPersen();
        if (persen != null && !persen.isBlank()) {
            persen = objects.get(position).getPersen()+"%";
        }
        else {
            persen = getNominalValue(objects.get(position).getNominal());
        }
        return persen;
    }

    /**
     * Makes the same choice as getVoucherValue, but gives the nominal in full currency format for
     * the terms text.
     */
    public String getVoucherValueSnk(int position) {
        String persen = objects.get(position).getPersen();
        if (persen != null && !persen.isBlank()) {
            persen = objects.get(position).getPersen()+"%";
        }
        else {
            persen = AppUtils.getInstance().currencyFormat(objects.get(position).getNominal());
        }
        return persen;
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    public class VoucherListViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public RelativeLayout backgroundVoucher;
        public TextView voucherValue;
        /**
         * Text size in pixels of the value view as inflated, read before any bind changes it;
         * binds use it to undo the partner enlargement.
         */
        private float defaultValueTextSize;
        public TextView voucherType;
        public TextView voucherCondition;
        public RelativeLayout copyLayout;
        public TextView copyButton;
        public View useLayout;
        public TextView voucherCode;
        public ImageView showSnK;
        public LinearLayout snKLayout;
        public TextView voucherDate;
        public TextView voucherSnK;
        public View buttonListApotek;

        /**
         * Looks up each child view once per holder, so every later bind reuses these references.
         */
        public VoucherListViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            // initialize layout
            backgroundVoucher = itemView.findViewById(R.id.voucher_list_recycler_value_background);
            voucherValue = itemView.findViewById(R.id.voucher_list_recycler_value);
            defaultValueTextSize = voucherValue.getTextSize();
            voucherType = itemView.findViewById(R.id.voucher_list_recycler_type);
            voucherCondition = itemView.findViewById(R.id.voucher_list_recycler_condition);
            copyLayout = itemView.findViewById(R.id.voucher_list_recycler_copy);
            copyButton = itemView.findViewById(R.id.voucher_list_recycler_copy_button);
            useLayout = itemView.findViewById(R.id.voucher_list_recycler_use);
            voucherCode = itemView.findViewById(R.id.voucher_list_recycler_kode);
            showSnK = itemView.findViewById(R.id.iv_show_more);
            snKLayout = itemView.findViewById(R.id.voucher_list_recycler_snk_layout);
            voucherDate = itemView.findViewById(R.id.voucher_list_recycler_date);
            voucherSnK= itemView.findViewById(R.id.voucher_list_recycler_snk_text);
            buttonListApotek = itemView.findViewById(R.id.voucher_list_recycler_view_outlet);
        }
    }
}
