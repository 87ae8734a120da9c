/*
 * Shows a promo page with three sections (vouchers, promo products and bingkisan) filled from two
 * chained API requests, and a cart total bar. onCreate binds the views, attaches adapters to the
 * activity's own lists and starts request 71. Its success handler fills the voucher list and
 * section titles, then starts request INDICATOR_LOAD_PRODUCT_PROMO. That handler fills the product
 * and bingkisan lists and calls showLayout. The inner voucher adapter keeps the chosen voucher in
 * SharedPreferences, so the choice survives this screen.
 */
package com.alnolin.android.voucher.voucherbook;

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
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.bingkisan.Bingkisan;
import com.alnolin.android.bingkisan.BingkisanActivity;
import com.alnolin.android.bingkisan.BingkisanDetailActivity;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.cart.CartActivity;
import com.alnolin.android.product.detail.ProductDetailActivity;
import com.alnolin.android.product.list.ProductListActivity;
import com.alnolin.android.product.objects.Product;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Both requests go through the ApiSupportedActivity contract: initApiCall(id) gets its Call from
 * getCall(id), and the body is delivered to doOnApiCallSuccess with the same id.
 */
public class VoucherBookNewActivity extends ApiSupportedActivity {

    public RecyclerView voucherRecyclerView;
    public TextView seeAllVoucher;
    public RecyclerView productRecycler;
    public TextView seeAllProduct;
    public LinearLayout layoutVoucher;
    public LinearLayout layoutPromoProduct;
    public LinearLayout layoutBingkisan;
    public TextView seeAllBingkisan;
    public RecyclerView bingkisanRecycler;
    public TextView titleVoucher;
    public TextView titleProduct;
    public TextView titleBingkisan;
    public RelativeLayout layoutBtnTroli;
    public TextView totalText;
    public Button cartButton;

    public Account account;
    public SharedPreferences sharedPreferences;

    /**
     * Request code passed to startActivityForResult by toProductPromo; onActivityResult does not
     * check it.
     */
    public int INDICATOR_INTENT_PRODUCT_PROMO = 31;
    /**
     * Request code used when a voucher card opens its detail screen; onActivityResult refreshes
     * the voucher list for this code.
     */
    public int INDICATOR_INTENT_DETAIL = 32;

    /**
     * Id of the second API request, started only from the success branch of request 71.
     */
    public static final int INDICATOR_LOAD_PRODUCT_PROMO = 30;

    /**
     * These lists are handed by reference to the adapters in onCreate, so the response handlers
     * change them in place with clear and addAll and never replace them.
     */
    public List<VoucherOnBook> vouchers = new ArrayList<>();
    public List<Product> productPromos = new ArrayList<>();
    public List<Bingkisan> bingkisanPromos = new ArrayList<>();

    /**
     * Each flag turns true once its section receives at least one item, and no code here sets it
     * back to false. showLayout and updateCartTotal read the flags.
     */
    public boolean availableVoucher = false;
    public boolean availablePromoProduct = false;
    public boolean availablePromoBingkisan = false;

    public FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voucher_book_new);

        // May be null when no one is logged in; getCall then sends an empty account id.
        account = getDbHelper().getLoggedinAccount();
        // Preferences file named after the package; the voucher adapter reads and writes the
        // VOUCHER_BOOK_ON_USE keys here.
        sharedPreferences = getSharedPreferences(
                getPackageName(), Context.MODE_PRIVATE);

        //set custom font
        ViewPump.Builder builder = ViewPump.builder();
        // Sets Gotham Regular as the default font for views inflated through ViewPump;
        // attachBaseContext wraps the context so the interceptor applies.
        builder.addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/gotham-regular.otf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()));
        ViewPump.init(builder.build());

        voucherRecyclerView = (RecyclerView) findViewById(R.id.voucher_book_activity_recycler_voucher);
        seeAllVoucher = (TextView) findViewById(R.id.voucher_book_activity_button_see_all);
        productRecycler = (RecyclerView) findViewById(R.id.voucher_book_activity_recycler_product);
        seeAllProduct = (TextView) findViewById(R.id.voucher_book_activity_button_product_see_all);
        layoutVoucher = (LinearLayout) findViewById(R.id.voucher_book_activity_list_voucher);
        layoutPromoProduct = (LinearLayout) findViewById(R.id.voucher_book_activity_list_product);
        layoutBingkisan = (LinearLayout) findViewById(R.id.voucher_book_activity_list_bingkisan);
        seeAllBingkisan = (TextView) findViewById(R.id.voucher_book_activity_button_bingkisan_see_all);
        bingkisanRecycler = (RecyclerView) findViewById(R.id.voucher_book_activity_recycler_bingkisan);
        titleVoucher = (TextView) findViewById(R.id.voucher_book_activity_text_voucher);
        titleProduct = (TextView) findViewById(R.id.voucher_book_activity_text_product);
        titleBingkisan = (TextView) findViewById(R.id.voucher_book_activity_text_bingkisan);
        layoutBtnTroli = (RelativeLayout) findViewById(R.id.promo_list_activity_button_troli_container);
        totalText = (TextView) findViewById(R.id.promo_list_voucher_activity_total_text);
        cartButton = (Button) findViewById(R.id.promo_list_voucher_activity_button_cart);

        // Registers the three named views that switchLayout chooses between; showLayout later
        // picks "list" or "empty".
        setLayout("progress", findViewById(R.id.progressBar));
        setLayout("empty", findViewById(R.id.textViewEmpty));
        setLayout("list", findViewById(R.id.voucher_book_activity_list_promo));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        initToolbar(toolbar, "PROMO");

        // 0 = horizontal orientation
        voucherRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                0, false));
        // Each adapter receives the same list object that the response handlers fill, so
        // notifyDataSetChanged is enough to show new data.
        voucherRecyclerView.setAdapter(new ListVoucherRecyclerAdapter(this, vouchers));
        voucherRecyclerView.setNestedScrollingEnabled(false);

        productRecycler.setLayoutManager(new LinearLayoutManager(this,
                0, false));
        productRecycler.setAdapter(new PromoProductRecycler(this, productPromos));
        productRecycler.setNestedScrollingEnabled(false);

        // The bingkisan list uses the default vertical LinearLayoutManager, unlike the two
        // horizontal rows above.
        bingkisanRecycler.setLayoutManager(new LinearLayoutManager(this));
        bingkisanRecycler.setAdapter(new PromoBingkisanRecycler(this, bingkisanPromos));
        bingkisanRecycler.setNestedScrollingEnabled(false);

        seeAllVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full voucher list screen, a separate activity from this summary.
                act().startActivity(new Intent(act(), VoucherBookActivity.class));
            }
        });

        seeAllProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same product list as the branch where request 71 returns no data.
                toProductPromo();
            }
        });

        seeAllBingkisan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VoucherBookNewActivity.this.startActivity(new Intent(act(),
                        BingkisanActivity.class));
            }
        });

        cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VoucherBookNewActivity.this.startActivity(new Intent(act(),
                        CartActivity.class));
            }
        });

        // Instance that addFirebaseEvent uses, so that method works only after onCreate has run.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Starts the chain: the success handler for 71 starts INDICATOR_LOAD_PRODUCT_PROMO, and
        // the layout is chosen only after that second response.
        initApiCall(71);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Recomputes the total whenever the screen returns, for example from CartActivity, because
        // the cart may have changed there.
        updateCartTotal();
    }

    /**
     * Shows the list when any section has items, otherwise the empty view. For example, no
     * vouchers, no products and two bingkisan gives "list" with the voucher section hidden.
     */
    private void showLayout(){
        if (availableVoucher || availablePromoProduct || availablePromoBingkisan) {
            switchLayout("list");
            updateCartTotal();

            // With no voucher section above it, the product section gets margins of 20 at the top
            // and 5 at the bottom; setMargins takes raw pixels, not dp.
            if (!availableVoucher) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                        layoutPromoProduct.getLayoutParams();
                layoutParams.setMargins(0, 20, 0, 5);
                layoutPromoProduct.setLayoutParams(layoutParams);
            }
        } else {
            switchLayout("empty");
        }
    }

    /**
     * Sums the subtotal of every cart row from the local database, shows it as currency, and sets
     * the cart bar's visibility from that sum.
     */
    public void updateCartTotal(){

        try{
            List<Cart> carts = getDbHelper().getCart();
            double subtotal = 0;

            for(Cart c : carts){
                subtotal += c.getSubtotal();
            }

            if(totalText != null)
                totalText.setText(AppUtils.getInstance().currencyFormat(subtotal));

            // The cart bar is visible only when a product or bingkisan section has items and the
            // sum is above zero. For example, products present and an empty cart (sum 0) keeps it
            // hidden.
            LayoutUtils.getInstance().setVisibility(
                    layoutBtnTroli, (availablePromoProduct || availablePromoBingkisan) && subtotal > 0);
        }catch(StackOverflowError ignored){}
    }

    @Override
    public void doOnApiCallSuccess(int apiCallId, Response<JsonObject> response) {
        super.doOnApiCallSuccess(apiCallId, response);

        // Request 71 returns the voucher list, an optional total count and optional section
        // titles.
        if(apiCallId == 71){

            // Without "data" the screen leaves for the promo product list, and the second request
            // is never started.
            if(!response.body().has("data")){
                toProductPromo();
                return;
            }

            // Parses the "data" array into VoucherOnBook objects using the shared Gson instance.
            List<VoucherOnBook> vouchersToSet = AppUtils.getInstance().gsonFormatter()
                    .fromJson(response.body().get("data"),
                            new TypeToken<List<VoucherOnBook>>(){}.getType());

            int voucherCount = 0;

            // The count is the server's total, not the size of the returned list; it stays 0 when
            // absent.
            if (response.body().has("count"))
                voucherCount = ((Integer) AppUtils.getInstance().gsonFormatter()
                        .fromJson(response.body().get("count"),
                                new TypeToken<Integer>(){}.getType())).intValue();

            // Clearing first drops vouchers from an earlier response, and the null check covers a
            // null "data" value.
            vouchers.clear();
            if (vouchersToSet != null) {
                vouchers.addAll(vouchersToSet);
            }

            if (vouchers.size() > 0) {
                if (voucherRecyclerView.getAdapter() != null)
                    voucherRecyclerView.getAdapter().notifyDataSetChanged();

                LayoutUtils.getInstance().setVisibility(layoutVoucher, true);
                availableVoucher = true;

                // "See all" uses the server count, not the list size. For example, 3 vouchers
                // shown with count 5 makes it visible, while count 3 keeps it hidden.
                LayoutUtils.getInstance().setVisibility(seeAllVoucher, (voucherCount > 3));
            } else {
                LayoutUtils.getInstance().setVisibility(layoutVoucher, false);
            }

            // Each title is optional; when present it replaces the layout text and is set bold
            // while keeping the current typeface family.
            if(response.body().has("voucher_title")) {
                titleVoucher.setText(response.body().get("voucher_title").getAsString());
                titleVoucher.setTypeface(titleVoucher.getTypeface(), Typeface.BOLD);
            }

            if(response.body().has("product_title")) {
                titleProduct.setText(response.body().get("product_title").getAsString());
                titleProduct.setTypeface(titleProduct.getTypeface(), Typeface.BOLD);
            }

            if(response.body().has("bingkisan_title")) {
                titleBingkisan.setText(response.body().get("bingkisan_title").getAsString());
                titleBingkisan.setTypeface(titleBingkisan.getTypeface(), Typeface.BOLD);
            }

            // The second request runs only after the voucher section is filled, so showLayout sees
            // the voucher flag too.
            initApiCall(INDICATOR_LOAD_PRODUCT_PROMO);
        }else if(apiCallId == INDICATOR_LOAD_PRODUCT_PROMO){
            // Without data the layout is chosen from the voucher section alone.
            if(!response.body().has("data")) {
                showLayout();
                return;
            }

            // Here "data" must be a JSON object holding "product" and "bingkisan" arrays;
            // getAsJsonObject throws if it is anything else.
            JsonObject data = response.body().get("data").getAsJsonObject();
            List<Product> products = new ArrayList<>();
            List<Bingkisan> bingkisans = new ArrayList<>();
            int productCount = 0, bingkisanCount = 0;

            // A missing "product" key leaves the empty list, which hides the product section
            // below.
            if(data.has("product")){
                products = AppUtils.getInstance().gsonFormatter()
                        .fromJson(data.get("product"),
                                new TypeToken<List<Product>>(){}.getType());
            }

            // In this response "count" is an object with per-section totals, unlike the plain
            // number in request 71.
            if(response.body().has("count")){
                JsonObject countObject = response.body().get("count").getAsJsonObject();

                if(countObject.has("product"))
                    productCount = countObject.get("product").getAsInt();
            }

            productPromos.clear();
            productPromos.addAll(products);

            if (productPromos.size() > 0) {
                if (productRecycler.getAdapter() != null)
                    productRecycler.getAdapter().notifyDataSetChanged();

                LayoutUtils.getInstance().setVisibility(layoutPromoProduct, true);
                availablePromoProduct = true;

                // Products use a threshold of 6 rather than 3. For example, count 7 shows "see
                // all" and count 6 hides it.
                LayoutUtils.getInstance().setVisibility(
                        seeAllProduct, (productCount > 6));
            } else {
                LayoutUtils.getInstance().setVisibility(layoutPromoProduct, false);
            }

            // Same steps as for products, reading the "bingkisan" array and the "bingkisan" count.
            if(data.has("bingkisan")){
                bingkisans = AppUtils.getInstance().gsonFormatter()
                        .fromJson(data.get("bingkisan"),
                                new TypeToken<List<Bingkisan>>(){}.getType());
            }

            if(response.body().has("count")){
                JsonObject countObject = response.body().get("count").getAsJsonObject();

                if(countObject.has("bingkisan"))
                    bingkisanCount = countObject.get("bingkisan").getAsInt();
            }

            bingkisanPromos.clear();
            bingkisanPromos.addAll(bingkisans);

            if (bingkisanPromos.size() > 0) {
                if (bingkisanRecycler.getAdapter() != null)
                    bingkisanRecycler.getAdapter().notifyDataSetChanged();

                LayoutUtils.getInstance().setVisibility(layoutBingkisan, true);
                availablePromoBingkisan = true;

                LayoutUtils.getInstance().setVisibility(
                        seeAllBingkisan, (bingkisanCount > 6));
            } else {
                LayoutUtils.getInstance().setVisibility(layoutBingkisan, false);
            }

            // Runs only after both sections are set, so the "list" or "empty" choice uses all
            // three flags.
            showLayout();
        }
    }

    @Override
    public Call<JsonObject> getCall(int apiCallId) {
        // Both branches send the logged-in account id as a string, or "" when account is null.
        if (apiCallId == 71) {
            String accountId = "";

            if (account != null)
                accountId = String.valueOf(account.getID());

            return getApiService().getVoucherBook(
                    accountId,
                    1);
        }else if(apiCallId == INDICATOR_LOAD_PRODUCT_PROMO){
            String accountId = "";

            if (account != null)
                accountId = String.valueOf(account.getID());

            return getApiService().getProductPromo(accountId);
        }

        // Ids this screen does not handle are left to the parent class.
        return super.getCall(apiCallId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A RESULT_OK from the voucher detail screen rebinds every card, so the buttons re-read
        // the saved voucher code, which that screen may have changed.
        if (requestCode == INDICATOR_INTENT_DETAIL) {

            if (resultCode == RESULT_OK) {
                if (voucherRecyclerView.getAdapter() != null)
                    voucherRecyclerView.getAdapter().notifyDataSetChanged();
            }

        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the font interceptor from onCreate apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Opens the product list in "TYPE_ENCODED" mode, searching "promo" and titled with the promo
     * menu string, with request code INDICATOR_INTENT_PRODUCT_PROMO.
     */
    private void toProductPromo(){
        Intent intent = new Intent(this, ProductListActivity.class);
        intent.putExtra("INDICATOR_EXTRA_TYPE",
                "TYPE_ENCODED");
        intent.putExtra("INDICATOR_EXTRA_TITLE",
                getString(R.string.beranda_menu_promo));
        intent.putExtra("INDICATOR_EXTRA_SEARCH_QUERY",
                "promo");

        startActivityForResult(intent, INDICATOR_INTENT_PRODUCT_PROMO);
    }

    /**
     * A height is treated as declared only when it is positive, so both the initial -1 and 0 count
     * as not declared.
     */
    public boolean isButtonHeightDeclared() {
        return buttonLayoutHeight > 0;
    }

    public int buttonLayoutHeight = -1;

    public void setButtonLayoutHeight(int buttonLayoutHeight) {
        this.buttonLayoutHeight = buttonLayoutHeight;
    }

    public int getButtonLayoutHeight() {
        return buttonLayoutHeight;
    }

    /**
     * Binds VoucherOnBook items to cards. Each card has a toggle button that saves or removes the
     * chosen voucher in the activity's preferences.
     */
    public class ListVoucherRecyclerAdapter
            extends RecyclerView.Adapter<ListVoucherRecyclerAdapter.ViewHolder> {

        public BaseActivity activity;
        public List<VoucherOnBook> vouchers;
        /**
         * Holds the button currently labelled "BATALKAN", so choosing another voucher can reset
         * the old one to "PAKAI".
         */
        public TextView buttonMainSelected;

        public ListVoucherRecyclerAdapter(BaseActivity activity, List<VoucherOnBook> vouchers) {
            this.activity = activity;
            this.vouchers = vouchers;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public View itemView;
            public TextView textHeader;
            public TextView textMain;
            public TextView textSub;
            public TextView textExpired;
            public TextView buttonMain;

            public ViewHolder(View itemView) {
                super(itemView);

                this.itemView = itemView;

                textHeader = (TextView) itemView.findViewById(R.id.textHeader);
                textMain = (TextView) itemView.findViewById(R.id.textMain);
                textSub = (TextView) itemView.findViewById(R.id.textSub);
                textExpired = (TextView) itemView.findViewById(R.id.textExpired);
                buttonMain = (TextView) itemView.findViewById(R.id.buttonMain);
            }
        }

        @Override
        public ListVoucherRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.voucher_book_recycler, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // Ignores positions outside the list, so binding never reads past its end.
            if (position < 0 || position >= vouchers.size())
                return;

            final VoucherOnBook voucher = vouchers.get(position);

            // Empty or null header and main texts fall back to fixed labels, and the expiry text
            // falls back to "".
            LayoutUtils.getInstance().setText(holder.textHeader,
                    (voucher.headerString != null && !voucher.headerString.isEmpty())?
                            voucher.headerString : "AlnoLin");
            LayoutUtils.getInstance().setText(holder.textMain,
                    (voucher.mainString != null && !voucher.mainString.isEmpty())?
                            voucher.mainString : "VOUCHER");
            LayoutUtils.getInstance().setText(holder.textExpired,
                    (voucher.expiredString != null && !voucher.expiredString.isEmpty())?
                            voucher.expiredString : "");

            // The sub text is hidden rather than left blank when it has no content.
            if (voucher.subString != null && !voucher.subString.isEmpty()) {
                LayoutUtils.getInstance().setText(holder.textSub, voucher.subString);
                LayoutUtils.getInstance().setVisibility(holder.textSub, true);
            } else {
                LayoutUtils.getInstance().setVisibility(holder.textSub, false);
            }

            // Compares the saved code case-insensitively with this voucher's code; when they
            // match, the card shows "BATALKAN" in red and becomes buttonMainSelected.
            String voucherCode = sharedPreferences.getString("VOUCHER_BOOK_ON_USE", "");

            if (voucherCode != null && !voucherCode.isEmpty()
                    && voucherCode.equalsIgnoreCase(voucher.kodeVoucher)) {
                buttonMainSelected = holder.buttonMain;

                LayoutUtils.getInstance().setText(holder.buttonMain, "BATALKAN");
                holder.buttonMain.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorPrimaryRed));
            } else {
                LayoutUtils.getInstance().setText(holder.buttonMain, "PAKAI");
                holder.buttonMain.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorPrimary));
            }

            // Opens the detail screen with the voucher as an extra and code
            // INDICATOR_INTENT_DETAIL, whose OK result rebinds this list.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, VoucherBookDetailActivity.class);
                    intent.putExtra("EXTRA_VOUCHER_ON_BOOK", voucher);

                    activity.startActivityForResult(intent, INDICATOR_INTENT_DETAIL);
                }
            });

            // The button's current label decides the action: "BATALKAN" clears the saved voucher,
            // and any other label saves this one.
            holder.buttonMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view instanceof TextView
                            && ((TextView) view).getText().toString().equalsIgnoreCase("BATALKAN")) {
                        // Removes all three keys, so no voucher is marked in use and later binds
                        // show "PAKAI".
                        SharedPreferences.Editor editor = sharedPreferences.edit();

                        editor.remove("VOUCHER_BOOK_ON_USE_ID");
                        editor.remove("VOUCHER_BOOK_ON_USE_TITLE");
                        editor.remove("VOUCHER_BOOK_ON_USE");
                        editor.apply();

                        Toast.makeText(activity, "Voucher dibatalkan", Toast.LENGTH_SHORT).show();

                        LayoutUtils.getInstance().setText(holder.buttonMain, "PAKAI");
                        holder.buttonMain.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorPrimary));
                    } else {
                        SharedPreferences.Editor editor = sharedPreferences.edit();

                        // The numeric id is written only when present, while the title and code
                        // are always written.
                        if (voucher.id != null)
                            editor.putInt("VOUCHER_BOOK_ON_USE_ID", voucher.id);

                        editor.putString("VOUCHER_BOOK_ON_USE_TITLE", voucher.mainString);
                        editor.putString("VOUCHER_BOOK_ON_USE", voucher.kodeVoucher);
                        editor.apply();
                        editor.commit();

                        Toast.makeText(activity, "Voucher dipakai", Toast.LENGTH_SHORT).show();

                        LayoutUtils.getInstance().setText(holder.buttonMain, "BATALKAN");
                        holder.buttonMain.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorPrimaryRed));

                        // Only one card shows "BATALKAN" at a time: the previously chosen button,
                        // if it is a different view, goes back to "PAKAI" in the primary color.
                        if (buttonMainSelected != null && buttonMainSelected != holder.buttonMain) {
                            LayoutUtils.getInstance().setText(buttonMainSelected, "PAKAI");
                            buttonMainSelected.setTextColor(
                                    androidx.core.content.ContextCompat.getColor(activity, R.color.colorPrimary));
                        }

                        buttonMainSelected = holder.buttonMain;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Matches the guard in onBindViewHolder, since both read the same shared list.
            return vouchers.size();
        }
    }

    /**
     * Opens product detail with the id and display name as extras; no result is expected.
     */
    public void goToProductDetail(Integer productId, String productName) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("INDICATOR_EXTRA_PRODUCT_ID", productId);
        intent.putExtra("INDICATOR_EXTRA_PRODUCT_NAME", productName);
        startActivity(intent);
    }

    /**
     * Passes the whole Bingkisan as an extra, which putExtra accepts only for Serializable or
     * Parcelable types.
     */
    public void goToBingkisanDetail(Bingkisan bingkisan) {
        Intent intent = new Intent(this, BingkisanDetailActivity.class);
        intent.putExtra("INDICATOR_EXTRA_BINGKISAN", bingkisan);
        startActivity(intent);
    }

    /**
     * Logs the "add_troli" event with an empty parameter bundle.
     */
    public void addFirebaseEvent() {
        Bundle bundle = new Bundle();

        mFirebaseAnalytics.logEvent("add_troli", bundle);
    }

}
