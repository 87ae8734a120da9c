/*
 * Shows a promo screen with three optional sections: vouchers from the user's voucher book,
 * promoted products and promoted Bingkisan items. Each onResume shows a loading state and requests
 * the voucher book; a successful answer fills the voucher list and all three section titles, then
 * chains the product promo request, whose answer fills the product and Bingkisan lists. The
 * availability flags set while parsing are shared state that showLayout and updateCartTotal read
 * to choose between the empty and list views and to show the cart bar. The voucher adapter stores
 * the voucher chosen for use in shared preferences and flips each row's button between PAKAI and
 * BATALKAN.
 */
package com.alnolin.android.apps.voucher.voucherbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.bingkisan.Bingkisan;
import com.alnolin.android.apps.bingkisan.BingkisanActivity;
import com.alnolin.android.apps.bingkisan.BingkisanDetailActivity;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.cart.CartActivity;
import com.alnolin.android.apps.product.detail.ProductDetailActivity;
import com.alnolin.android.apps.product.list.ProductListActivity;
import com.alnolin.android.apps.product.objects.Product;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class VoucherBookNewActivity extends ApiSupportedActivity {
    RecyclerView voucherRecyclerView, productRecycler, bingkisanRecycler;
    TextView seeAllVoucher, seeAllProduct, seeAllBingkisan;
    LinearLayout layoutVoucher, layoutPromoProduct, layoutBingkisan;

    TextView titleVoucher, titleProduct, titleBingkisan;

    RelativeLayout layoutBtnTroli;
    TextView totalText;
    Button cartButton;

    /**
     * Request code handed to initApiCall and matched again in getCall and doOnApiCallSuccess to
     * tell the voucher request from the product promo request.
     */
    private static final int INDICATOR_CALL_LOAD_VOUCHER = 1;
    /**
     * Activity request codes compared in onActivityResult; INDICATOR_INTENT_DETAIL is also the
     * code the voucher adapter passes to startActivityForResult.
     */
    int INDICATOR_INTENT_PRODUCT_PROMO = 31;
    int INDICATOR_INTENT_DETAIL = 32;
    /**
     * When a result with this code comes back RESULT_OK, onActivityResult replaces the account
     * with the one in the result extras.
     */
    public static final int INDICATOR_INTENT_FROM_LOGIN = 21;
    private static final int INDICATOR_LOAD_PRODUCT_PROMO = 30;

    /**
     * These are the same list instances given to the adapters in onCreate, so responses clear and
     * refill them in place; assigning new lists would leave the adapters showing the old ones.
     */
    List<VoucherOnBook> vouchers = new ArrayList<>();
    List<Product> productPromos = new ArrayList<>();
    List<Bingkisan> bingkisanPromos = new ArrayList<>();

    /**
     * Each flag turns true once its section has at least one item. Nothing in this class sets them
     * back to false, so a section that had items on an earlier load still counts as available.
     */
    boolean availableVoucher = false;
    boolean availablePromoProduct = false;
    boolean availablePromoBingkisan = false;

    /**
     * Null when no user is logged in; getCall then sends an empty user id.
     */
    Account account;
    SharedPreferences sharedPreferences;
    /**
     * -1 marks the height as not yet set; isButtonHeightDeclared treats only positive values as
     * declared.
     */
    int buttonLayoutHeight = -1;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voucher_book_new);

        // Read once here; only a login result in onActivityResult replaces it later.
        this.account = getDbHelper().getLoggedinAccount();
        // The adapter reads and writes the voucher-on-use keys in this same preferences file.
        this.sharedPreferences = getSharedPreferences(getPackageName(),
                Context.MODE_PRIVATE);

        // Registers a process-wide ViewPump setup with the Calligraphy interceptor, giving text
        // inflated through the context wrapped in attachBaseContext a default font path.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/gotham-regular.otf")
                                .setFontAttrId(io.github.inflationx.calligraphy3.R.attr.fontPath)
                                .build()))
                .build());

        voucherRecyclerView = findViewById(R.id.voucher_book_activity_recycler_voucher);
        seeAllVoucher = findViewById(R.id.voucher_book_activity_button_see_all);
        productRecycler = findViewById(R.id.voucher_book_activity_recycler_product);
        seeAllProduct = findViewById(R.id.voucher_book_activity_button_product_see_all);
        layoutVoucher = findViewById(R.id.voucher_book_activity_list_voucher);
        layoutPromoProduct = findViewById(R.id.voucher_book_activity_list_product);
        layoutBingkisan = findViewById(R.id.voucher_book_activity_list_bingkisan);
        seeAllBingkisan = findViewById(R.id.voucher_book_activity_button_bingkisan_see_all);
        bingkisanRecycler = findViewById(R.id.voucher_book_activity_recycler_bingkisan);
        titleVoucher = findViewById(R.id.voucher_book_activity_text_voucher);
        titleProduct = findViewById(R.id.voucher_book_activity_text_product);
        titleBingkisan = findViewById(R.id.voucher_book_activity_text_bingkisan);

        layoutBtnTroli = findViewById(R.id.promo_list_activity_button_troli_container);
        totalText = findViewById(R.id.promo_list_voucher_activity_total_text);
        cartButton = findViewById(R.id.promo_list_voucher_activity_button_cart);

        // Registers the two views that switchLayout chooses between; showLayout refers to them by
        // these names.
        setLayout("empty", findViewById(R.id.textViewEmpty));
        setLayout("list", findViewById(R.id.voucher_book_activity_list_promo));

        initToolbar((Toolbar) findViewById(R.id.toolbar), "PROMO", true);

        // Vouchers scroll sideways; nested scrolling is turned off so an enclosing scrolling
        // parent takes vertical scrolls.
        voucherRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        VoucherBookNewActivity.ListVoucherRecyclerAdapter adapter = new VoucherBookNewActivity.ListVoucherRecyclerAdapter(this, vouchers);
        voucherRecyclerView.setAdapter(adapter);
        voucherRecyclerView.setNestedScrollingEnabled(false);

        // The same configured button wording is passed to both the product and the Bingkisan
        // adapters.
        String wordingButton = getDbHelper().getConfigParam("wording_button_beli");
        this.productRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.productRecycler.setAdapter(new PromoProductRecyclerAdapter(this, this.productPromos, wordingButton));
        this.productRecycler.setNestedScrollingEnabled(false);


        // No orientation is given, so LinearLayoutManager lays the Bingkisan rows out vertically.
        bingkisanRecycler.setLayoutManager(new LinearLayoutManager(this));
        bingkisanRecycler.setAdapter(new PromoBingkisanRecycler(this, bingkisanPromos, wordingButton));
        bingkisanRecycler.setNestedScrollingEnabled(false);

        this.seeAllVoucher.setOnClickListener(v -> {
            Intent i = new Intent(act(), VoucherBookActivity.class);
            act().startActivity(i);
        });
        // Goes through toProductPromo so the product list opens in promo mode rather than as a
        // plain list.
        this.seeAllProduct.setOnClickListener(v -> {
            toProductPromo();
        });
        this.seeAllBingkisan.setOnClickListener(v -> {
            Intent intent = new Intent(act(), BingkisanActivity.class);
            startActivity(intent);
        });
        this.cartButton.setOnClickListener(v -> {
            Intent intent = new Intent(act(), CartActivity.class);
            startActivity(intent);
        });

        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The data is reloaded every time the screen comes back to the front. Loading stays
        // visible until the product promo answer arrives or either call fails.
        showLoading();

        initApiCall(INDICATOR_CALL_LOAD_VOUCHER);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.INDICATOR_INTENT_PRODUCT_PROMO && this.vouchers.isEmpty()) {

        } else if (requestCode == this.INDICATOR_INTENT_DETAIL && resultCode == Activity.RESULT_OK) {
            // onBindViewHolder reads the on-use voucher code from preferences on every bind, so
            // rebinding after the detail screen returns OK brings the PAKAI/BATALKAN labels in
            // line with any choice made there.
            if (voucherRecyclerView.getAdapter() != null) {
                voucherRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == INDICATOR_INTENT_FROM_LOGIN) {
            // Assumes data is non-null whenever the login result is RESULT_OK.
            account = data.getParcelableExtra("INDICATOR_EXTRA_ACCOUNT");
        }
    }

    @Override
    protected Call<JsonObject> getCall(int requestCode) {
        // Both requests send the user id as a string, or an empty string when no account is
        // loaded. Any other request code falls through to the base class.
        if (requestCode == INDICATOR_CALL_LOAD_VOUCHER) {
            String accountId = "";
            if (this.account != null) {
                accountId = String.valueOf(this.account.getUserId());
            }
            return getApiService().getVoucherBook(accountId, 1);
        } else if (requestCode == INDICATOR_LOAD_PRODUCT_PROMO) {
            String accountId = "";
            if (this.account != null) {
                accountId = String.valueOf(this.account.getUserId());
            }
            return getApiService().getProductPromo(accountId);
        }
        return super.getCall(requestCode);
    }

    @Override
    protected void doOnApiCallSuccess(int requestCode, Response<JsonObject> response) {
        super.doOnApiCallSuccess(requestCode, response);
        // Voucher answer. Parsing happens only when the body is non-null, but a null body still
        // falls through to the chained product promo request.
        if (requestCode == this.INDICATOR_CALL_LOAD_VOUCHER) {
            List<VoucherOnBook> tempVouchers = new ArrayList<>();
            int countVoucher = 0;
            if (response.body() != null) {

                // A body without "data" sends the user straight to the product promo list and
                // returns, so neither the promo request nor showLayout runs.
                if (response.body().has("data")) {
                    tempVouchers = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"),
                            new TypeToken<List<VoucherOnBook>>() {
                            }.getType());
                    // Here "count" is a single number, the total number of vouchers, which can be
                    // larger than the list sent.
                    if (response.body().has("count")) {
                        countVoucher = AppUtils.getInstance().gsonFormatter().<Integer>fromJson(response.body().get("count"),
                                new TypeToken<Integer>() {
                                }.getType());
                    }

                    // Clearing first keeps a reload from duplicating rows. Gson can yield null for
                    // a JSON null, hence the check before addAll.
                    this.vouchers.clear();
                    if (tempVouchers != null) {
                        this.vouchers.addAll(tempVouchers);
                    }
                    if (!this.vouchers.isEmpty()) {
                        if (voucherRecyclerView.getAdapter() != null) {
                            voucherRecyclerView.getAdapter().notifyDataSetChanged();
                        }
                        LayoutUtils.getInstance().setVisibility(layoutVoucher, true);
                        this.availableVoucher = true;

                        // The see-all link appears only when the total is above 3: a count of 5
                        // shows it, a count of 3 hides it.
                        LayoutUtils.getInstance().setVisibility(this.seeAllVoucher, (!this.vouchers.isEmpty() && countVoucher > 3));
                    } else {
                        // An empty list hides the section but leaves availableVoucher as it was.
                        LayoutUtils.getInstance().setVisibility(layoutVoucher, false);
                    }

                    // All three section titles come from the voucher answer, including those for
                    // products and Bingkisan. Bold is applied on top of the view's current
                    // typeface.
                    if (response.body().has("voucher_title")) {
                        this.titleVoucher.setText(response.body().get("voucher_title").getAsString());
                        this.titleVoucher.setTypeface(this.titleVoucher.getTypeface(), Typeface.BOLD);

                    }

                    if (response.body().has("product_title")) {
                        this.titleProduct.setText(response.body().get("product_title").getAsString());
                        this.titleProduct.setTypeface(this.titleProduct.getTypeface(), Typeface.BOLD);

                    }

                    if (response.body().has("bingkisan_title")) {
                        this.titleBingkisan.setText(response.body().get("bingkisan_title").getAsString());
                        this.titleBingkisan.setTypeface(this.titleBingkisan.getTypeface(), Typeface.BOLD);

                    }
                } else {
                    toProductPromo();
                    return;
                }

            }

            // Chaining the promo request here, only after the voucher answer is handled, keeps the
            // two loads in order and the loading state up until the second answer.
            this.initApiCall(INDICATOR_LOAD_PRODUCT_PROMO);

        } else if (requestCode == INDICATOR_LOAD_PRODUCT_PROMO) {
            // Ends the loading state started in onResume.
            dismissLoading();
            if (response.body() != null && response.body().has("data")) {
                List<Product> products = new ArrayList<>();
                // "data" must be a JSON object holding "product" and "bingkisan" arrays; Gson's
                // getAsJsonObject throws if it is anything else.
                JsonObject productsObj = response.body().get("data").getAsJsonObject();
                int countProduct = 0;
                if (productsObj.has("product")) {
                    products = AppUtils.getInstance().gsonFormatter().fromJson(productsObj.get("product"),
                            new TypeToken<List<Product>>() {
                            }.getType());
                }
                // In this answer "count" is an object with a separate total per section, unlike
                // the plain number in the voucher answer.
                if (response.body().has("count")) {
                    JsonObject countObj = response.body().get("count").getAsJsonObject();
                    if (countObj.has("product")) {
                        countProduct = countObj.get("product").getAsInt();
                    }
                }

                this.productPromos.clear();
                this.productPromos.addAll(products);

                if (!this.productPromos.isEmpty()) {
                    if (productRecycler.getAdapter() != null) {
                        productRecycler.getAdapter().notifyDataSetChanged();
                    }
                    LayoutUtils.getInstance().setVisibility(layoutPromoProduct, true);
                    this.availablePromoProduct = true;

                    // Products use a threshold of 6: a count of 10 shows the see-all link, a count
                    // of 6 hides it.
                    LayoutUtils.getInstance().setVisibility(this.seeAllProduct, (!this.productPromos.isEmpty() && countProduct > 6));
                } else {
                    LayoutUtils.getInstance().setVisibility(layoutPromoProduct, false);
                }

                List<Bingkisan> bingkisans = new ArrayList<>();
                int countBingkisan = 0;
                if (productsObj.has("bingkisan")) {
                    bingkisans = AppUtils.getInstance().gsonFormatter().fromJson(productsObj.get("bingkisan"),
                            new TypeToken<List<Bingkisan>>() {
                            }.getType());
                }
                if (response.body().has("count")) {
                    JsonObject countObj = response.body().get("count").getAsJsonObject();
                    if (countObj.has("bingkisan")) {
                        countBingkisan = countObj.get("bingkisan").getAsInt();
                    }
                }
                this.bingkisanPromos.clear();
                this.bingkisanPromos.addAll(bingkisans);
                if (!this.bingkisanPromos.isEmpty()) {

                    if (bingkisanRecycler.getAdapter() != null) {
                        bingkisanRecycler.getAdapter().notifyDataSetChanged();
                    }
                    LayoutUtils.getInstance().setVisibility(layoutBingkisan, true);
                    this.availablePromoBingkisan = true;

                    // Bingkisan uses the same threshold of 6 against its own count.
                    LayoutUtils.getInstance().setVisibility(this.seeAllBingkisan, (!this.bingkisanPromos.isEmpty() && countBingkisan > 6));
                } else {
                    LayoutUtils.getInstance().setVisibility(layoutBingkisan, false);
                }
            }
            // Runs even when the body lacked "data", in which case it uses the flags as they stand
            // from earlier loads.
            showLayout();

        }
    }

    @Override
    protected void doOnApiCallFail(int requestCode, String message) {
        // A failure in either request ends loading and shows the message as a toast. Nothing is
        // chained, so a failed voucher request also skips the product promo request and
        // showLayout.
        super.doOnApiCallFail(requestCode, message);
        dismissLoading();
        LayoutUtils.getInstance().customToast(this, message);
    }

    /**
     * Inner, non-static adapter: it reads and writes the outer activity's sharedPreferences and
     * uses the activity's INDICATOR_INTENT_DETAIL code.
     */
    public class ListVoucherRecyclerAdapter extends RecyclerView.Adapter<VoucherBookNewActivity.ListVoucherRecyclerAdapter.ViewHolder> {

        BaseActivity activity;
        List<VoucherOnBook> vouchers;
        /**
         * Button of the row currently labelled BATALKAN, kept so that choosing another voucher can
         * switch that button back to PAKAI. It is set both while binding and on click.
         */
        TextView buttonMainSelected;

        public ListVoucherRecyclerAdapter(BaseActivity activity, List<VoucherOnBook> vouchers) {
            this.activity = activity;
            this.vouchers = vouchers;
        }

        @Override
        public VoucherBookNewActivity.ListVoucherRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            final View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.voucher_book_recycler, viewGroup, false);
            return new VoucherBookNewActivity.ListVoucherRecyclerAdapter.ViewHolder(layoutView);
        }

        @Override
        public void onBindViewHolder(VoucherBookNewActivity.ListVoucherRecyclerAdapter.ViewHolder viewHolder, int i) {
            // Skips binding for a position outside the list instead of throwing.
            if (i >= 0 && i < vouchers.size()) {
                final VoucherOnBook voucher = vouchers.get(i);
                // Blank header and main texts fall back to fixed labels; a blank expiry shows as
                // empty text.
                LayoutUtils.getInstance().setText(viewHolder.textHeader, voucher.headerString != null && !voucher.headerString.isEmpty() ? voucher.headerString : "AlnoLin");
                LayoutUtils.getInstance().setText(viewHolder.textMain, voucher.mainString != null && !voucher.mainString.isEmpty() ? voucher.mainString : "VOUCHER");
                LayoutUtils.getInstance().setText(viewHolder.textExpired, voucher.expiredString != null && !voucher.expiredString.isEmpty() ? voucher.expiredString : "");
                // Both branches set visibility, so a recycled holder never keeps the sub text
                // state of an earlier row.
                if (voucher.subString != null && !voucher.subString.isEmpty()) {
                    LayoutUtils.getInstance().setText(viewHolder.textSub, voucher.subString);
                    LayoutUtils.getInstance().setVisibility(viewHolder.textSub, true);
                } else {
                    LayoutUtils.getInstance().setVisibility(viewHolder.textSub, false);
                }

                // An empty stored code means no voucher is in use. A match is case-insensitive, so
                // codes differing only in letter case count as the same voucher.
                String voucherOnUse = sharedPreferences.getString("VOUCHER_BOOK_ON_USE", "");
                if (!voucherOnUse.isEmpty() && voucherOnUse.equalsIgnoreCase(voucher.kodeVoucher)) {
                    this.buttonMainSelected = viewHolder.buttonMain;

                    LayoutUtils.getInstance().setText(viewHolder.buttonMain, "BATALKAN");
                    viewHolder.buttonMain.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryRed));
                } else {
                    LayoutUtils.getInstance().setText(viewHolder.buttonMain, "PAKAI");
                    viewHolder.buttonMain.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                }


                // Opened for a result so that onActivityResult can rebind the list when the detail
                // screen returns OK.
                viewHolder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(activity, VoucherBookDetailActivity.class);
                    intent.putExtra("EXTRA_VOUCHER_ON_BOOK", voucher);
                    activity.startActivityForResult(intent, INDICATOR_INTENT_DETAIL);
                });

                viewHolder.buttonMain.setOnClickListener(v -> {
                    // The button's current label decides the action: BATALKAN means this voucher
                    // is in use, and the click removes all three stored keys, leaving no voucher
                    // in use.
                    if (v instanceof TextView && ((TextView) v).getText().toString().equalsIgnoreCase("BATALKAN")) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.remove("VOUCHER_BOOK_ON_USE_ID");
                        editor.remove("VOUCHER_BOOK_ON_USE_TITLE");
                        editor.remove("VOUCHER_BOOK_ON_USE");
                        editor.apply();

                        LayoutUtils.getInstance().customToast(activity, "Voucher dibatalkan");
                        LayoutUtils.getInstance().setText(viewHolder.buttonMain, "PAKAI");
                        viewHolder.buttonMain.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                    } else {
                        // Only one voucher can be in use at a time: writing the id, title and code
                        // replaces whatever an earlier choice stored.
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // With a null id the ID key is removed, so no ID written for an earlier
                        // voucher remains next to the new code and title.
                        if (voucher.id != null) {
                            editor.putInt("VOUCHER_BOOK_ON_USE_ID", voucher.id);
                        } else {
                            editor.remove("VOUCHER_BOOK_ON_USE_ID");
                        }
                        editor.putString("VOUCHER_BOOK_ON_USE_TITLE", voucher.mainString);
                        editor.putString("VOUCHER_BOOK_ON_USE", voucher.kodeVoucher);
                        editor.apply();
                        editor.commit();

                        LayoutUtils.getInstance().customToast(activity, "Voucher dipakai");
                        LayoutUtils.getInstance().setText(viewHolder.buttonMain, "BATALKAN");
                        viewHolder.buttonMain.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryRed));

                        // If voucher A is in use and PAKAI is tapped on B, B turns into BATALKAN,
                        // A's button goes back to PAKAI, and B's button becomes the selected one.
                        // Tapping the same row again is excluded so its new label is not undone.
                        if (this.buttonMainSelected != null && buttonMainSelected != viewHolder.buttonMain) {
                            LayoutUtils.getInstance().setText(this.buttonMainSelected, "PAKAI");
                            this.buttonMainSelected.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                        }
                        this.buttonMainSelected = viewHolder.buttonMain;
                    }

                });
            }
        }

        @Override
        public int getItemCount() {
            // Reads the shared list, so a refill in the activity followed by notifyDataSetChanged
            // updates the count.
            return vouchers.size();
        }

        /**
         * Looks up each row's child views once per inflated row so that binding does not search
         * the view tree again; itemView holds the same view as the base class's field.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {
            public View itemView;

            TextView textHeader;
            TextView textMain;
            TextView textSub;
            TextView textExpired;
            TextView buttonMain;

            public ViewHolder(View v) {
                super(v);
                itemView = v;
                textHeader = v.findViewById(R.id.textHeader);
                textMain = v.findViewById(R.id.textMain);
                textSub = v.findViewById(R.id.textSub);
                textExpired = v.findViewById(R.id.textExpired);
                buttonMain = v.findViewById(R.id.buttonMain);
            }
        }
    }

    /**
     * Opens the product list in promo mode with the search query "promo". The apotek flag is true
     * when the database holds a selected apotek name. Used by the see-all link and when the
     * voucher answer has no "data".
     */
    private void toProductPromo() {
        Intent intent = new Intent(this, ProductListActivity.class);
        intent.putExtra("INDICATOR_EXTRA_TYPE", "TYPE_PRODUCT_PROMO");
        intent.putExtra("INDICATOR_EXTRA_SEARCH_QUERY", "promo");
        intent.putExtra("INDICATOR_EXTRA_IS_SELECTED_APOTEK", getDbHelper().getApotekName() != null);
        startActivity(intent);
    }

    /**
     * Opens product detail by id and name, passing the same apotek flag as toProductPromo.
     */
    public void goToProductDetail(Integer productId, String productName) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("INDICATOR_EXTRA_PRODUCT_ID", productId);
        intent.putExtra("INDICATOR_EXTRA_PRODUCT_NAME", productName);
        intent.putExtra("INDICATOR_EXTRA_IS_SELECTED_APOTEK", getDbHelper().getApotekName() != null);
        startActivity(intent);
    }

    /**
     * Passes the whole Bingkisan object as an extra instead of an id.
     */
    public void goToBingkisanDetail(Bingkisan bingkisan) {
        Intent intent = new Intent(this, BingkisanDetailActivity.class);
        intent.putExtra("INDICATOR_EXTRA_BINGKISAN", bingkisan);
        startActivity(intent);
    }

    /**
     * Shows the empty view only when none of the three sections has ever had items. Otherwise it
     * shows the list, refreshes the cart bar, and when there is no voucher section gives the
     * product section a 20-pixel top margin, since setMargins takes raw pixels.
     */
    private void showLayout() {
        if (!this.availableVoucher && !this.availablePromoProduct && !this.availablePromoBingkisan) {
            switchLayout("empty");
        } else {
            switchLayout("list");

            this.updateCartTotal();

            if (!this.availableVoucher) {
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) layoutPromoProduct.getLayoutParams();
                param.setMargins(0, 20, 0, 5);
                layoutPromoProduct.setLayoutParams(param);
            }
        }
    }

    /**
     * True only after a positive height has been set; the initial -1 counts as not declared.
     */
    public boolean isButtonHeightDeclared() {
        return buttonLayoutHeight > 0;
    }

    public void setButtonLayoutHeight(int buttonLayoutHeight) {
        this.buttonLayoutHeight = buttonLayoutHeight;
    }

    public int getButtonLayoutHeight() {
        return buttonLayoutHeight;
    }

    /**
     * Logs an "add_troli" event with an empty parameter bundle.
     */
    public void addFirebaseEvent() {
        Bundle bundle = new Bundle();
        this.mFirebaseAnalytics.logEvent("add_troli", bundle);
    }

    /**
     * Sums the subtotals of every cart row in the local database: rows of 10000 and 5000 give
     * 15000, which is shown formatted as currency. The cart bar is visible only when a product or
     * Bingkisan section is available and the total is above zero. A StackOverflowError during the
     * read or the sum is swallowed, leaving the text and the bar as they were.
     */
    public void updateCartTotal() {
        try {
            List<Cart> carts = getDbHelper().getCart();
            double total = 0;
            for (Cart cart : carts) {
                total += cart.getSubtotal();
            }

            if (this.totalText != null) {
                this.totalText.setText(AppUtils.getInstance().currencyFormat(total));
            }
            LayoutUtils.getInstance().setVisibility(layoutBtnTroli, (this.availablePromoProduct || this.availablePromoBingkisan) && total > 0);
        } catch (StackOverflowError ignored) {
        }

    }
}
