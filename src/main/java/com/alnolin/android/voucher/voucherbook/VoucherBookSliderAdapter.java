/*
 * Supplies ViewPager pages for the first vouchers in the list, each showing header and main text
 * with either a "use" or a "cancel" button. The voucher in use is kept in SharedPreferences under
 * the VOUCHER_BOOK_ON_USE keys. instantiateItem compares the stored code with each voucher's code
 * to pick which button a page shows. buttonMainSelected and buttonRemoveSelected remember the
 * buttons of the page in use, so that choosing another voucher can flip the earlier page back.
 * Each page view doubles as its own key object: instantiateItem returns it, isViewFromObject
 * matches it and destroyItem removes it.
 */
package com.alnolin.android.voucher.voucherbook;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.LayoutUtils;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class VoucherBookSliderAdapter extends PagerAdapter {

    public BaseActivity activity;
    public LayoutInflater inflater;
    public List<VoucherOnBook> vouchers;
    public SharedPreferences sharedPreferences;

    /**
     * Buttons of the page whose voucher is in use. They stay null until such a page is built or
     * its use button is clicked. A cancel click does not clear them.
     */
    public Button buttonMainSelected = null;
    public Button buttonRemoveSelected = null;

    public VoucherBookSliderAdapter(BaseActivity activity, List<VoucherOnBook> vouchers, SharedPreferences sharedPreferences) {
        this.activity = activity;
        this.vouchers = vouchers;
        this.sharedPreferences = sharedPreferences;

        this.inflater = LayoutInflater.from(activity);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * With five vouchers this returns 3, so the pager only asks for positions 0 to 2 and vouchers
     * past index 2 never get a page.
     */
    @Override
    public int getCount() {
        // Show at most three vouchers
        return (this.vouchers.size() <= 3) ? this.vouchers.size() : 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container explicitly just before
        // returning.
        final View view = inflater.inflate(R.layout.voucher_book_view_pager_item, container, false);

        final Button buttonMain = view.findViewById(R.id.buttonMain);
        final Button buttonRemove = view.findViewById(R.id.buttonRemove);
        final TextView headerText = view.findViewById(R.id.textHeader);
        final TextView mainText = view.findViewById(R.id.textMain);

        final VoucherOnBook voucher = this.vouchers.get(position);

        // A null or empty header or main string falls back to a fixed placeholder text.
        String temp = voucher.headerString;
        LayoutUtils.getInstance().setText(headerText, (temp != null && ! temp.isEmpty()) ? voucher.headerString : "AlnoLin");

        temp = voucher.mainString;
        LayoutUtils.getInstance().setText(mainText, (temp != null && ! temp.isEmpty()) ? voucher.mainString : "VOUCHER");

        // A case-insensitive match between the stored code and this voucher's code builds the page
        // in the "in use" state and makes its buttons the selected pair. A null kodeVoucher never
        // matches.
        temp = sharedPreferences.getString("VOUCHER_BOOK_ON_USE", "");
        if (temp != null && ! temp.isEmpty() && temp.equalsIgnoreCase(voucher.kodeVoucher)) {
            this.buttonMainSelected = buttonMain;
            this.buttonRemoveSelected = buttonRemove;

            LayoutUtils.getInstance().setVisibility(buttonMain, false);
            LayoutUtils.getInstance().setVisibility(buttonRemove, true);
        }
        else {
            LayoutUtils.getInstance().setVisibility(buttonMain, true);
            LayoutUtils.getInstance().setVisibility(buttonRemove, false);
        }

        buttonMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final SharedPreferences.Editor editor = sharedPreferences.edit();

                // The id key is only written when id is non-null, so for a voucher without an id
                // any previously stored id is left in place.
                if (voucher.id != null) {
                    editor.putInt("VOUCHER_BOOK_ON_USE_ID", voucher.id);
                }
                editor.putString("VOUCHER_BOOK_ON_USE_TITLE", voucher.mainString);
                editor.putString("VOUCHER_BOOK_ON_USE", voucher.kodeVoucher);

                editor.apply();
                editor.commit();

                Toast.makeText(activity, "Voucher dipakai", Toast.LENGTH_LONG).show();

                LayoutUtils.getInstance().setVisibility(buttonMain, false);
                LayoutUtils.getInstance().setVisibility(buttonRemove, true);

                // The earlier page is reset only when its buttons are different objects from this
                // page's, so clicking "use" on the page already selected does not re-show its use
                // button.
                if (buttonMainSelected != null && buttonRemoveSelected != null &&
                        buttonMainSelected != buttonMain && buttonRemoveSelected != buttonRemove) {
                    LayoutUtils.getInstance().setVisibility(buttonMainSelected, true);
                    LayoutUtils.getInstance().setVisibility(buttonRemoveSelected, false);
                }

                buttonMainSelected = buttonMain;
                buttonRemoveSelected = buttonRemove;
            }
        });

        buttonRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears all three keys, so no page matches the stored code when the pager
                // rebuilds pages later.
                final SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.remove("VOUCHER_BOOK_ON_USE_ID");
                editor.remove("VOUCHER_BOOK_ON_USE_TITLE");
                editor.remove("VOUCHER_BOOK_ON_USE");
                editor.apply();
                editor.commit();

                Toast.makeText(activity, "Voucher dibatalkan", Toast.LENGTH_LONG).show();

                LayoutUtils.getInstance().setVisibility(buttonMain, true);
                LayoutUtils.getInstance().setVisibility(buttonRemove, false);
            }
        });

        // Index 0 is used when inserting into the container; the pager matches pages through
        // isViewFromObject, not by child order.
        container.addView(view, 0);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so the key object and the view are the
        // same instance.
        return view.equals(object);
    }
}
