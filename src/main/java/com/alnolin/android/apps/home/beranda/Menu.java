/*
 * Describes one home menu entry, built by chained setters that each return this, together with the
 * click behaviour it carries. Both listener builders route a tap to a voucher screen when the
 * query equals MenuCategory.MENU_PROMO ignoring case. The new_layout_voucher config flag chooses
 * which voucher screen opens. Any other query opens the product list screen with type, title and
 * query extras. MenuRecyclerAdapter reads the public onClickListener field when it binds each row.
 */
package com.alnolin.android.apps.home.beranda;

import android.content.Intent;
import android.view.View;

import com.alnolin.android.apps.product.list.ProductListActivity;
import com.alnolin.android.apps.voucher.voucherbook.VoucherBookActivity;
import com.alnolin.android.apps.voucher.voucherbook.VoucherBookNewActivity;
import com.alnolin.android.base.BaseActivity;

public class Menu {

    public static final String TRACKING_CATEGORY = "Main Menu";

    private String title;
    private String type;
    private int image;
    private String urlImage;
    /**
     * Public so adapters can attach it directly. It stays null until one of the listener setters
     * runs.
     */
    public View.OnClickListener onClickListener;

    public String getTitle() {
        return title;
    }

    public String getType() { return type; }

    public int getImage() {
        return image;
    }

    public String getUrlImage() { return urlImage; }

    public Menu setTitle(String title) {

        this.title = title;

        return this;
    }

    public Menu setType(String type) {

        this.type = type;

        return this;
    }

    public Menu setImage(int image) {

        this.image = image;

        return this;
    }

    public Menu setUrlImage(String urlImage) {

        this.urlImage = urlImage;

        return this;
    }

    /**
     * Stores the listener exactly as given; no intent is built here.
     */
    public Menu setClickListenerWithoutTracking(View.OnClickListener onClickListener) {

        this.onClickListener = onClickListener;

        return this;
    }

    public Menu setStandardOnClickListener(BaseActivity activity, String type, String query) {

        // The title is copied when the listener is built, so setTitle must be called first. Later
        // setTitle calls do not change the TITLE extra. The type argument, not the type field,
        // feeds the TYPE extra.
        String title = this.title;

        this.onClickListener = view -> {

            // query must be non-null, because equalsIgnoreCase is called on it when the tap
            // happens.
            if (query.equalsIgnoreCase(MenuCategory.MENU_PROMO)) {

                // Only the exact value "1" selects VoucherBookNewActivity. Any other value opens
                // VoucherBookActivity, including the default returned when the parameter is
                // missing.
                if (activity.getDbHelper().getConfigParam("new_layout_voucher", "").equals("1")) {
                    Intent intent = new Intent(activity, VoucherBookNewActivity.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, VoucherBookActivity.class);
                    activity.startActivity(intent);
                }

            } else {

                Intent intent = new Intent(activity, ProductListActivity.class);

                intent.putExtra("INDICATOR_EXTRA_TYPE", type);
                intent.putExtra("INDICATOR_EXTRA_TITLE", title);
                intent.putExtra("INDICATOR_EXTRA_SEARCH_QUERY", query);
                intent.putExtra("INDICATOR_EXTRA_SEE_ALL", true);

                activity.startActivity(intent);
            }
        };

        return this;
    }

    /**
     * Routes taps the same way as setStandardOnClickListener, and also passes idNotEqual as the
     * EXCLUDE_ID extra. The same ordering rule applies: the title is copied now and query must be
     * non-null.
     */
    public Menu setCustomOnClickListener(BaseActivity activity, String type, String query, String idNotEqual) {

        String title = this.title;

        this.onClickListener = view -> {

            if (query.equalsIgnoreCase(MenuCategory.MENU_PROMO)) {

                if (activity.getDbHelper().getConfigParam("new_layout_voucher", "").equals("1")) {
                    Intent intent = new Intent(activity, VoucherBookNewActivity.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, VoucherBookActivity.class);
                    activity.startActivity(intent);
                }

            } else {
                Intent intent = new Intent(activity, ProductListActivity.class);

                intent.putExtra("INDICATOR_EXTRA_TYPE", type);
                intent.putExtra("INDICATOR_EXTRA_TITLE", title);
                intent.putExtra("INDICATOR_EXTRA_SEARCH_QUERY", query);
                intent.putExtra("INDICATOR_EXTRA_EXCLUDE_ID", idNotEqual);
                intent.putExtra("INDICATOR_EXTRA_SEE_ALL", true);

                activity.startActivity(intent);
            }
        };

        return this;
    }
}
