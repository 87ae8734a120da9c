/*
 * Shows up to three vouchers as swipeable pages, each with a header, a main text and a pair of
 * buttons for marking that voucher as the one in use. The in-use voucher lives in the shared
 * preferences passed in, as a code key plus title and id keys. Each page compares its voucher code
 * with the stored code to pick which button to show. Pressing use writes those keys and calls
 * notifyDataSetChanged, and getItemPosition makes that rebuild every page, so each page reads the
 * stored code again.
 */
package com.alnolin.android.apps.voucher.voucherbook;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.LayoutUtils;

import java.util.List;

public class VoucherBookSliderAdapter extends PagerAdapter {

    private final BaseActivity activity;
    /**
     * The list is read by position and not copied, and only its first three entries are ever
     * paged.
     */
    private final List<VoucherOnBook> vouchers;
    private final SharedPreferences sharedPreferences;
    private final LayoutInflater inflater;

    public VoucherBookSliderAdapter(BaseActivity activity, List<VoucherOnBook> vouchers, SharedPreferences sharedPreferences) {
        this.activity = activity;
        this.vouchers = vouchers;
        this.sharedPreferences = sharedPreferences;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page key is the inflated view itself, because instantiateItem returns the view, so
        // the view and its key are the same object.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // notifyDataSetChanged rebuilds every page, so each reads the stored in-use voucher again.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // Caps the pager at three pages: a list of 5 vouchers shows positions 0 to 2, and an empty
        // list gives no pages.
        return Math.min(this.vouchers.size(), 3);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final View view = this.inflater.inflate(R.layout.voucher_book_view_pager_item, container, false);

        final Button mainButton = view.findViewById(R.id.buttonMain);
        final Button removeButton = view.findViewById(R.id.buttonRemove);

        final TextView headerView = view.findViewById(R.id.textHeader);
        final TextView mainView = view.findViewById(R.id.textMain);

        // Position is always below getCount, so it stays inside both the list and the three-page
        // cap.
        final VoucherOnBook book = this.vouchers.get(position);

        // # header string
        LayoutUtils.getInstance().setText(headerView, book.headerString != null && !book.headerString.isEmpty() ? book.headerString : "AlnoLin");

        // # main string
        LayoutUtils.getInstance().setText(mainView, book.mainString != null && !book.mainString.isEmpty() ? book.mainString : "VOUCHER");

        // # button
        final String voucherOnUseString = this.sharedPreferences.getString("VOUCHER_BOOK_ON_USE", "");

        // Codes match without regard to case, so a stored "ab12" marks a voucher coded "AB12" as
        // in use. When nothing is stored, the lookup returns its default and the use button shows.
        if (!voucherOnUseString.isEmpty() && voucherOnUseString.equalsIgnoreCase(book.kodeVoucher)) {
            mainButton.setVisibility(View.GONE);
            removeButton.setVisibility(View.VISIBLE);
        } else {
            mainButton.setVisibility(View.VISIBLE);
            // INVISIBLE, unlike GONE, keeps the remove button's space in the layout.
            removeButton.setVisibility(View.INVISIBLE);
        }

        mainButton.setOnClickListener(v -> {
            final Editor edit = this.sharedPreferences.edit();

            // The id is stored only when present. A voucher without an id removes any earlier
            // stored id.
            if (book.id != null)
                edit.putInt("VOUCHER_BOOK_ON_USE_ID", book.id);
            else
                edit.remove("VOUCHER_BOOK_ON_USE_ID");

            // Title and code overwrite whatever voucher was stored before, so only one voucher is
            // held as in use at a time.
            edit.putString("VOUCHER_BOOK_ON_USE_TITLE", book.mainString);
            edit.putString("VOUCHER_BOOK_ON_USE", book.kodeVoucher);
            edit.apply();
            edit.commit();

            LayoutUtils.getInstance().customToast(this.activity, "Voucher dipakai");

            mainButton.setVisibility(View.GONE);
            removeButton.setVisibility(View.VISIBLE);
            // Rebuilds every page so that a page which showed remove for the earlier voucher goes
            // back to its use button.
            notifyDataSetChanged();
        });

        removeButton.setOnClickListener(v -> {
            final Editor edit = this.sharedPreferences.edit();
            edit.remove("VOUCHER_BOOK_ON_USE_ID");
            edit.remove("VOUCHER_BOOK_ON_USE_TITLE");
            edit.remove("VOUCHER_BOOK_ON_USE");
            edit.apply();
            edit.commit();

            LayoutUtils.getInstance().customToast(this.activity, "Voucher dibatalkan");

            // Only this page's buttons change here; other pages keep theirs until the pager
            // rebuilds them.
            mainButton.setVisibility(View.VISIBLE);
            removeButton.setVisibility(View.INVISIBLE);
        });

        // The pager expects instantiateItem to attach the view it returns to the container.
        container.addView(view, 0);

        return view;
    }
}
