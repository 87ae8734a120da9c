/*
 * Describes one home menu tile: its icon resource, title and type, plus the click action the tile
 * runs. Setters return the same object, so a tile is built by chaining calls. Each listener
 * builder replaces whatever listener was set before. The tracked listeners log a tap under the
 * "Main Menu" category. They then open either a voucher screen or the product list with the given
 * target as search query.
 */
package com.alnolin.android.home.beranda;

import android.content.Intent;
import android.view.View;

import com.alnolin.android.alkes.AlatKesehatanActivity;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.product.list.ProductListActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.voucher.voucherbook.VoucherBookActivity;
import com.alnolin.android.voucher.voucherbook.VoucherBookNewActivity;

public class Menu {

    public static final String TRACKING_CATEGORY = "Main Menu";

    public int image;
    public String title;
    public String type;
    public View.OnClickListener onClickListener;

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
    
    /**
     * Opens AlatKesehatanActivity directly and logs no tracking event.
     */
    public Menu onClickAlatKesehatan(BaseActivity activity){
        this.onClickListener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            final Intent intent = new Intent(activity, AlatKesehatanActivity.class);
            activity.startActivity(intent);
            }
        };

        return this;
    }

    /**
     * Installs a listener supplied by the caller as it is, with no tracking event added.
     */
    public Menu setClickListenerWithoutTracking(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;

        return this;
    }

    /**
     * The title is copied now, so setTitle must run before this call; a later setTitle changes
     * neither what is tracked nor what is sent. The type sent is the parameter, not the type
     * field.
     */
    public Menu setCustomOnClickListener(final BaseActivity activity, final String type, final String target, final String excludeID){
        final String title = this.title;

        this.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.getInstance().addTrackingEvent(activity, TRACKING_CATEGORY, title, "");

                // The target "promo", in any letter case, opens a voucher screen. The new screen
                // opens only when config NEW_LAYOUT_VOUCHER is exactly "1"; any other value,
                // including the empty default, opens the old one.
                if(target.equalsIgnoreCase("promo")) {
                    String newCMSVoucher = activity.getDbHelper().getConfigParam("NEW_LAYOUT_VOUCHER", "");
                    if (newCMSVoucher.equals("1")) {
                        activity.startActivity(new Intent(activity, VoucherBookNewActivity.class));
                    } else {
                        activity.startActivity(new Intent(activity, VoucherBookActivity.class));
                    }
                } else {
                    final Intent intent = new Intent(activity, ProductListActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_TYPE", type);
                    intent.putExtra("INDICATOR_EXTRA_TITLE", title);
                    intent.putExtra("INDICATOR_EXTRA_SEARCH_QUERY", target);
                    // Unlike the standard listener, this one also passes an id to exclude from the
                    // product list.
                    intent.putExtra("INDICATOR_EXTRA_EXCLUDE_ID", excludeID);
                    activity.startActivity(intent);
                }
            }
        };

        return this;
    }

    public Menu setImage(int image) {
        this.image = image;

        return this;
    }

    /**
     * Same flow as setCustomOnClickListener without the exclude-id extra. The title must likewise
     * be set before this call.
     */
    public Menu setStandardOnClickListener(final BaseActivity activity, final String type, final String target){
        final String title = this.title;

        this.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.getInstance().addTrackingEvent(activity, TRACKING_CATEGORY, title, "");
                if(target.equalsIgnoreCase("promo")) {
                    String newCMSVoucher = activity.getDbHelper().getConfigParam("NEW_LAYOUT_VOUCHER", "");
                    if (newCMSVoucher.equals("1")) {
                        activity.startActivity(new Intent(activity, VoucherBookNewActivity.class));
                    } else {
                        activity.startActivity(new Intent(activity, VoucherBookActivity.class));
                    }
                } else {
                    final Intent intent = new Intent(activity, ProductListActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_TYPE", type);
                    intent.putExtra("INDICATOR_EXTRA_TITLE", title);
                    intent.putExtra("INDICATOR_EXTRA_SEARCH_QUERY", target);
                    activity.startActivity(intent);
                }
            }
        };

        return this;
    }

    public Menu setTitle(String title) {
        this.title = title;

        return this;
    }

    public Menu setType(String type) {
        this.type = type;

        return this;
    }

}
