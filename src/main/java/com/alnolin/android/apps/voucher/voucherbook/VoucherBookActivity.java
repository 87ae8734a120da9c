/*
 * Lists the logged-in user's vouchers and lets the user mark one as in use, recording that choice
 * in the package-private SharedPreferences under the VOUCHER_BOOK_ON_USE keys. onCreate wires the
 * list to the shared vouchers list and starts the load; getCall builds the request, and
 * doOnApiCallSuccess refills vouchers and switches between the list and empty layouts, or opens
 * the promo product list when the reply has no "data". Each row reads the stored code to pick its
 * label, and both row taps and the detail screen write the same keys. When the detail screen
 * returns RESULT_OK, onActivityResult rebinds all rows so labels match the stored choice again.
 */
package com.alnolin.android.apps.voucher.voucherbook;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.product.list.ProductListActivity;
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

public class VoucherBookActivity extends ApiSupportedActivity {

    /**
     * Passed to initApiCall; getCall and doOnApiCallSuccess match on this id to build and handle
     * the voucher list request.
     */
    private static final int INDICATOR_CALL_VOUCHER_BOOK     = 1;

    RecyclerView recyclerView;

    /**
     * Request codes that let onActivityResult tell a return from the promo product list apart from
     * a return from the detail screen.
     */
    int INDICATOR_INTENT_PRODUCT_PROMO = 31;
    int INDICATOR_INTENT_DETAIL = 32;
    SharedPreferences sharedPreferences;

    /**
     * The adapter keeps this very instance, so doOnApiCallSuccess refills it in place with clear
     * and addAll; assigning a new list here would leave the adapter showing the old one.
     */
    List<VoucherOnBook> vouchers = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voucher_book);

        // Opens the same preferences file that VoucherBookDetailActivity opens, so a voucher
        // chosen on either screen is seen by the other.
        sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/gotham-regular.otf")
                                .setFontAttrId(io.github.inflationx.calligraphy3.R.attr.fontPath)
                                .build()))
                .build());

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Each view is registered under a name ("progress", "empty", "list") that
        // doOnApiCallSuccess later passes to switchLayout.
        setLayout("progress", (View) findViewById(R.id.progressBar));
        setLayout("empty", (View) findViewById(R.id.textViewEmpty));
        setLayout("list", recyclerView);

        Button buttonToProductPromo = (Button) findViewById(R.id.buttonToProductPromo);

        initToolbar((Toolbar) findViewById(R.id.toolbar), "Promo Voucher", true);
        buttonToProductPromo.setOnClickListener(v -> toProductPromo());
        LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.buttonToPromoBingkisan), false);
        LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.buttonToProductPromo), false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached while vouchers is still empty; rows appear only after the API
        // reply fills the list and calls notifyDataSetChanged.
        recyclerView.setAdapter(new ListVoucherRecyclerAdapter(this, vouchers));
        recyclerView.setNestedScrollingEnabled(false);
        // Starts the load; the request itself comes from getCall with this id.
        initApiCall(INDICATOR_CALL_VOUCHER_BOOK);
    }

    /**
     * Wrapping the base context lets the ViewPump interceptor set up in onCreate apply the default
     * font as views are inflated.
     */
    @Override protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Binds each VoucherOnBook to a card and keeps each card's action label consistent with the
     * voucher code stored under VOUCHER_BOOK_ON_USE.
     */
    public class ListVoucherRecyclerAdapter extends RecyclerView.Adapter<ListVoucherRecyclerAdapter.ViewHolder> {

        BaseActivity activity;
        List<VoucherOnBook> vouchers;

        public ListVoucherRecyclerAdapter(BaseActivity activity, List<VoucherOnBook> vouchers) {
            this.activity = activity;
            this.vouchers = vouchers;
        }

        @Override public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.voucher_book_recycler, viewGroup, false);
            return new ViewHolder(v);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public View itemView;
            TextView textHeader, textMain, textSub, textExpired, buttonMain;
            CardView mainCard;

            public ViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                textHeader = (TextView) itemView.findViewById(R.id.textHeader);
                textMain = (TextView) itemView.findViewById(R.id.textMain);
                textSub = (TextView) itemView.findViewById(R.id.textSub);
                textExpired = (TextView) itemView.findViewById(R.id.textExpired);
                buttonMain = (TextView) itemView.findViewById(R.id.buttonMain);
                mainCard = (CardView) itemView.findViewById(R.id.main_voucher_layout);
            }

        }

        /**
         * The row button currently labelled "BATALKAN"; when another voucher is chosen, this
         * button is set back to "PAKAI" so at most one shown row offers the cancel action.
         */
        TextView buttonMainSelected;

        @Override public void onBindViewHolder(ViewHolder holder, int i) {
            // Ignores positions outside the list, which can happen if the list changed before this
            // bind ran.
            if (i < 0 || i >= vouchers.size()) return;

            VoucherOnBook voucher = vouchers.get(i);
            if (holder.mainCard != null) {
                ViewTreeObserver vto = holder.mainCard.getViewTreeObserver();
                if (vto.isAlive()) {
                    // Waits for the first layout pass, then forces the card to full width; the
                    // listener removes itself first so it runs only once per bind.
                    vto.addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override public void onGlobalLayout() {
                                    holder.mainCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    // The cast needs the card's parent to be the RecyclerView,
                                    // that is, the card must be the row's root view.
                                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)
                                            holder.mainCard.getLayoutParams();
                                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    holder.mainCard.setLayoutParams(layoutParams);
                                }
                            }
                    );
                }
            }

            // Null or empty texts fall back: header to "AlnoLin", main to "VOUCHER", expiry to an
            // empty string.
            LayoutUtils.getInstance().setText(holder.textHeader,
                    voucher.headerString != null && !voucher.headerString.isEmpty() ?
                            voucher.headerString : "AlnoLin");
            LayoutUtils.getInstance().setText(holder.textMain,
                    voucher.mainString != null && !voucher.mainString.isEmpty() ?
                            voucher.mainString : "VOUCHER");
            LayoutUtils.getInstance().setText(holder.textExpired,
                    voucher.expiredString != null && !voucher.expiredString.isEmpty() ?
                            voucher.expiredString : "");
            if (voucher.subString != null && !voucher.subString.isEmpty()) {
                LayoutUtils.getInstance().setText(holder.textSub, voucher.subString);
                LayoutUtils.getInstance().setVisibility(holder.textSub, true);
            } else {
                LayoutUtils.getInstance().setVisibility(holder.textSub, false);
            }

            // An empty stored code means no voucher is in use; codes are compared ignoring case,
            // so "ABC10" stored matches a row whose kodeVoucher is "abc10".
            String currentVoucher = sharedPreferences.getString("VOUCHER_BOOK_ON_USE", "");
            if (currentVoucher.isEmpty() || !currentVoucher.equalsIgnoreCase(voucher.kodeVoucher)) {
                LayoutUtils.getInstance().setText(holder.buttonMain, "PAKAI");
                holder.buttonMain.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            } else {
                buttonMainSelected = holder.buttonMain;
                LayoutUtils.getInstance().setText(holder.buttonMain, "BATALKAN");
                holder.buttonMain.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryRed));
            }

            // Tapping the card opens the detail screen with the whole voucher; the request code
            // lets onActivityResult refresh rows when the detail screen changed the choice.
            holder.itemView.setOnClickListener(v -> {
                Intent voucherDetailIntent = new Intent(activity, VoucherBookDetailActivity.class);
                voucherDetailIntent.putExtra(VoucherBookDetailActivity.EXTRA_VOUCHER_ON_BOOK, voucher);
                activity.startActivityForResult(voucherDetailIntent, INDICATOR_INTENT_DETAIL);
            });
            holder.buttonMain.setOnClickListener(v -> {
                // The choice is made from the label shown on the button rather than from
                // preferences, so the button toggles between using and cancelling on each tap.
                if (v instanceof TextView &&
                        ((TextView) v).getText().toString().equalsIgnoreCase("BATALKAN")) {
                    // Cancelling clears all three keys so neither screen treats any voucher as in
                    // use.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.remove("VOUCHER_BOOK_ON_USE_ID");
                    editor.remove("VOUCHER_BOOK_ON_USE_TITLE");
                    editor.remove("VOUCHER_BOOK_ON_USE");
                    editor.apply();
                    LayoutUtils.getInstance().customToast(activity, "Voucher dibatalkan");
                    LayoutUtils.getInstance().setText(holder.buttonMain,"PAKAI");
                    holder.buttonMain.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                } else {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // id is nullable. When it is null, an id stored earlier is removed.
                    if (voucher.id != null)
                        editor.putInt("VOUCHER_BOOK_ON_USE_ID", voucher.id);
                    else
                        editor.remove("VOUCHER_BOOK_ON_USE_ID");
                    // Title and code are stored together with the id so other screens can show and
                    // apply the chosen voucher without reloading it.
                    editor.putString("VOUCHER_BOOK_ON_USE_TITLE", voucher.mainString);
                    editor.putString("VOUCHER_BOOK_ON_USE", voucher.kodeVoucher);

                    editor.apply();
                    editor.commit();
                    LayoutUtils.getInstance().customToast(activity, "Voucher dipakai");
                    LayoutUtils.getInstance().setText(holder.buttonMain,"BATALKAN");
                    holder.buttonMain.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryRed));

                    // Example: voucher A is in use and the user taps "PAKAI" on B; preferences now
                    // hold B's code, B shows "BATALKAN", A's remembered button goes back to
                    // "PAKAI", and B's button becomes the remembered one.
                    if (buttonMainSelected != null && buttonMainSelected != holder.buttonMain) {
                        LayoutUtils.getInstance().setText(buttonMainSelected,"PAKAI");
                        buttonMainSelected.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                    }

                    buttonMainSelected = holder.buttonMain;
                }
            });
        }

        @Override public int getItemCount() {
            return vouchers.size();
        }

    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A return from the promo list with no vouchers loaded needs no refresh, so that branch is
        // left empty.
        if (requestCode == INDICATOR_INTENT_PRODUCT_PROMO && vouchers.isEmpty()) {
            // Nothing to refresh after returning from the promo list without vouchers.
        } else if (requestCode == INDICATOR_INTENT_DETAIL) {
            // The detail screen sets RESULT_OK only after it changes the stored voucher, so
            // rebinding makes every row re-read preferences and relabel its button.
            if (resultCode == RESULT_OK) {
                if (recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    @Override protected Call<JsonObject> getCall(int callId) {
        if (callId == INDICATOR_CALL_VOUCHER_BOOK) {
            // With no logged-in account the request is sent with an empty account id.
            Account loggedinAccount = getDbHelper().getLoggedinAccount();
            String accountId = loggedinAccount != null ? String.valueOf(loggedinAccount.getUserId()) : "";
            return getApiService().getVoucherBook(accountId, null);
        }
        return super.getCall(callId);
    }

    @Override protected void doOnApiCallSuccess(int callId, Response<JsonObject> response) {
        super.doOnApiCallSuccess(callId, response);
        if (callId == INDICATOR_CALL_VOUCHER_BOOK) {
            // A reply without a "data" field sends the user straight to the promo product list
            // instead of showing the empty layout.
            if (!response.body().has("data")) {
                toProductPromo();
                return;
            }

            // Gson parses the "data" array into VoucherOnBook objects; a JSON null gives a null
            // list, which is treated like an empty one.
            List<VoucherOnBook> voucherOnBooks = AppUtils.getInstance().gsonFormatter()
                    .fromJson(response.body().get("data"), new TypeToken<List<VoucherOnBook>>(){}.getType());
            vouchers.clear();
            if (voucherOnBooks != null) {
                vouchers.addAll(voucherOnBooks);
            }

            // Example: a reply with two vouchers shows the list with two cards; a reply with an
            // empty array shows the "empty" layout.
            if (!vouchers.isEmpty()) {
                if (recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
                switchLayout("list");
            } else {
                switchLayout("empty");
            }
        }
    }

    /**
     * Opens the product list set to the standard type, titled with the promo menu string and
     * searching for "promo"; the request code is checked in onActivityResult.
     */
    private void toProductPromo(){
        Intent intent = new Intent(this, ProductListActivity.class);
        intent.putExtra("INDICATOR_EXTRA_TYPE", "TYPE_STANDARD");
        intent.putExtra("INDICATOR_EXTRA_TITLE", getString(R.string.beranda_menu_promo));
        intent.putExtra("INDICATOR_EXTRA_SEARCH_QUERY", "promo");
        startActivityForResult(intent, INDICATOR_INTENT_PRODUCT_PROMO);
    }

}
