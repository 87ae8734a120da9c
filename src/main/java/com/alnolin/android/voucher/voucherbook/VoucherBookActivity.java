/*
 * Shows the logged-in account's saved vouchers as a list and lets the user mark one voucher as in
 * use by storing its code, id and title in the app's shared preferences. onCreate wires the views
 * and the adapter, then starts request 71. getCall builds that request from the logged-in account
 * id, and doOnApiCallSuccess refills the list the adapter reads, or opens the promo product list
 * when the response has no "data". The adapter reads and writes the same preference keys as
 * VoucherBookDetailActivity, and onActivityResult redraws the rows when that screen returns
 * RESULT_OK.
 */
package com.alnolin.android.voucher.voucherbook;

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
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.product.list.ProductListActivity;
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

public class VoucherBookActivity extends ApiSupportedActivity {

    /**
     * Preferences file named after the package, also opened by VoucherBookDetailActivity; the
     * adapter reads it while binding rows, so it must be assigned before setAdapter in onCreate.
     */
    public SharedPreferences sharedPreferences;

    /**
     * Request codes for startActivityForResult; onActivityResult checks only
     * INDICATOR_INTENT_DETAIL, so a result from the promo list changes nothing here.
     */
    public int INDICATOR_INTENT_PRODUCT_PROMO = 31;
    public int INDICATOR_INTENT_DETAIL = 32;

    public RecyclerView recyclerView;
    /**
     * The adapter holds this same list instance, so doOnApiCallSuccess clears and refills it in
     * place; assigning a new list here would leave the adapter showing the old one.
     */
    public List<VoucherOnBook> vouchers = new ArrayList<>();

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the ViewPump interceptors, including the Calligraphy font
        // interceptor, act on views inflated through this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.voucher_book);
        sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // Registers a global ViewPump configuration whose Calligraphy interceptor applies the
        // default font to views inflated through ViewPump-wrapped contexts.
        ViewPump.Builder pumpBuilder = ViewPump.builder();
        pumpBuilder.addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/gotham-regular.otf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()));
        ViewPump.init(pumpBuilder.build());

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // Registers views under the names that doOnApiCallSuccess later passes to switchLayout
        // ("list" or "empty").
        setLayout("progress", findViewById(R.id.progressBar));
        setLayout("empty", findViewById(R.id.textViewEmpty));
        setLayout("list", recyclerView);

        Button buttonToProductPromo = (Button) findViewById(R.id.buttonToProductPromo);

        initToolbar((Toolbar) findViewById(R.id.toolbar), "Promo Voucher");

        buttonToProductPromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toProductPromo();
            }
        });

        // Both promo buttons start hidden; the promo list is still reached through toProductPromo
        // when the voucher response has no "data".
        LayoutUtils.getInstance().setVisibility(findViewById(R.id.buttonToPromoBingkisan), false);
        LayoutUtils.getInstance().setVisibility(findViewById(R.id.buttonToProductPromo), false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the activity's vouchers list by reference, so later refills only
        // need notifyDataSetChanged.
        recyclerView.setAdapter(new ListVoucherRecyclerAdapter(this, vouchers));
        recyclerView.setNestedScrollingEnabled(false);

        // The id 71 ties this request to the matching branches in getCall and doOnApiCallSuccess.
        initApiCall(71);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The detail screen sets RESULT_OK after using or cancelling a voucher; rebinding every
        // row re-reads the stored in-use code so each button label matches it.
        if (requestCode == INDICATOR_INTENT_DETAIL) {
            if (resultCode == RESULT_OK) {
                if (recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Opens the product list filtered by the query "promo", started for result with
     * INDICATOR_INTENT_PRODUCT_PROMO.
     */
    private void toProductPromo() {
        Intent intent = new Intent(this, ProductListActivity.class);
        intent.putExtra("INDICATOR_EXTRA_TYPE", "TYPE_ENCODED");
        intent.putExtra("INDICATOR_EXTRA_TITLE", getString(R.string.beranda_menu_promo));
        intent.putExtra("INDICATOR_EXTRA_SEARCH_QUERY", "promo");

        startActivityForResult(intent, INDICATOR_INTENT_PRODUCT_PROMO);
    }

    @Override
    public void doOnApiCallSuccess(int i, Response<JsonObject> response) {
        super.doOnApiCallSuccess(i, response);

        if (i == 71) {
            // A body without a "data" member is treated as having no voucher book, so the user is
            // sent to the promo list instead of seeing the empty state.
            if (!response.body().has("data")) {
                toProductPromo();
                return;
            }

            // Gson turns the "data" array into VoucherOnBook objects; "data": [] yields an empty
            // list and the "empty" layout, while a JSON null yields null, which the check below
            // handles.
            List<VoucherOnBook> data = AppUtils.getInstance().gsonFormatter().fromJson(
                    response.body().get("data"),
                    new TypeToken<List<VoucherOnBook>>() {
                    }.getType()
            );

            vouchers.clear();
            if (data != null) {
                vouchers.addAll(data);
            }

            // Example: two vouchers parsed gives size 2, a redraw and the "list" layout; zero
            // vouchers shows the "empty" view.
            if (vouchers.size() > 0) {
                if (recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }

                switchLayout("list");
            } else {
                switchLayout("empty");
            }
        }
    }

    @Override
    public Call<JsonObject> getCall(int i) {
        if (i == 71) {
            String accountId = "";
            Account account = getDbHelper().getLoggedinAccount();
            if (account != null) {
                accountId = String.valueOf(account.getID());
            }

            return getApiService().getVoucherBook(accountId, null);
        }

        return super.getCall(i);
    }

    /**
     * Inner, non-static adapter, so it reads the activity's sharedPreferences and
     * INDICATOR_INTENT_DETAIL directly and starts the detail screen through the activity so the
     * result returns to onActivityResult.
     */
    public class ListVoucherRecyclerAdapter extends RecyclerView.Adapter<ListVoucherRecyclerAdapter.ViewHolder> {

        public BaseActivity activity;
        public List<VoucherOnBook> vouchers;
        /**
         * Button of the row currently labelled "BATALKAN"; choosing another voucher uses it to
         * flip that earlier row back to "PAKAI".
         */
        public TextView buttonMainSelected;


        public ListVoucherRecyclerAdapter(BaseActivity act, List<VoucherOnBook> vouchers) {
            this.activity = act;
            this.vouchers = vouchers;
        }


        @Override
        public int getItemCount() {
            return vouchers.size();
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int i) {
            // Guards against a position outside the list; such a row is left with whatever it
            // showed before.
            if (i >= 0 && i < vouchers.size()) {
                final VoucherOnBook voucher = vouchers.get(i);

                // Stretch the card to full width once it has been laid out
                if (holder.mainCard != null) {
                    ViewTreeObserver viewTreeObserver = holder.mainCard.getViewTreeObserver();
                    if (viewTreeObserver.isAlive()) {
                        viewTreeObserver
                                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        // Removing the listener first makes it run once per bind;
                                        // left registered, it would fire on every layout pass and
                                        // set the params again each time.
                                        holder.mainCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                        // The cast holds because onCreateViewHolder inflates the
                                        // row with the RecyclerView as parent, giving the root
                                        // RecyclerView.LayoutParams.
                                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.mainCard.getLayoutParams();
                                        layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
                                        holder.mainCard.setLayoutParams(layoutParams);
                                    }
                                });
                    }
                }


                // set header
                LayoutUtils.getInstance().setText(holder.textHeader,
                        (voucher.headerString != null && !voucher.headerString.isEmpty())
                                ? voucher.headerString : "AlnoLin");

                // set main
                LayoutUtils.getInstance().setText(holder.textMain,
                        (voucher.mainString != null && !voucher.mainString.isEmpty())
                                ? voucher.mainString : "VOUCHER");

                // set expired
                LayoutUtils.getInstance().setText(holder.textExpired,
                        (voucher.expiredString != null && !voucher.expiredString.isEmpty())
                                ? voucher.expiredString : "");

                // set sub
                if (voucher.subString != null && !voucher.subString.isEmpty()) {
                    LayoutUtils.getInstance().setText(holder.textSub, voucher.subString);
                    LayoutUtils.getInstance().setVisibility(holder.textSub, true);
                } else {
                    LayoutUtils.getInstance().setVisibility(holder.textSub, false);
                }

                // The row counts as in use when the stored code matches kodeVoucher ignoring case,
                // e.g. stored "ABC10" and voucher "abc10" shows a red "BATALKAN"; an empty stored
                // code always shows "PAKAI".
                String onUseCode = sharedPreferences.getString("VOUCHER_BOOK_ON_USE", "");
                if (onUseCode != null && !onUseCode.isEmpty() && onUseCode.equalsIgnoreCase(voucher.kodeVoucher)) {
                    buttonMainSelected = holder.buttonMain;
                    LayoutUtils.getInstance().setText(holder.buttonMain, "BATALKAN");

                    holder.buttonMain.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorPrimaryRed));
                } else {
                    LayoutUtils.getInstance().setText(holder.buttonMain, "PAKAI");

                    holder.buttonMain.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorPrimary));
                }

                // Tapping the row passes the whole voucher as a Parcelable, so the detail screen
                // can render it without a network call.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ListVoucherRecyclerAdapter.this.activity, VoucherBookDetailActivity.class);
                        intent.putExtra(VoucherBookDetailActivity.EXTRA_VOUCHER_ON_BOOK, voucher);
                        activity.startActivityForResult(intent, INDICATOR_INTENT_DETAIL);
                    }
                });

                holder.buttonMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The action is chosen by the button's current label rather than by the
                        // stored preference: "BATALKAN" cancels, any other label marks this
                        // voucher as in use.
                        if (view instanceof TextView
                                && ((TextView) view).getText().toString().equalsIgnoreCase("BATALKAN")) {
                            // Removing all three keys clears the in-use voucher for both this list
                            // and the detail screen.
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

                            // putInt takes a primitive, so a null id is skipped and any id stored
                            // earlier is left in place.
                            if (voucher.id != null) {
                                editor.putInt("VOUCHER_BOOK_ON_USE_ID", voucher.id);
                            }

                            editor.putString("VOUCHER_BOOK_ON_USE_TITLE", voucher.mainString);
                            editor.putString("VOUCHER_BOOK_ON_USE", voucher.kodeVoucher);
                            editor.apply();
                            editor.commit();

                            Toast.makeText(activity, "Voucher dipakai", Toast.LENGTH_SHORT).show();

                            LayoutUtils.getInstance().setText(holder.buttonMain, "BATALKAN");
                            holder.buttonMain.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorPrimaryRed));

                            // Only one voucher can be in use: the previously selected row, if it
                            // is a different row, is reset to "PAKAI" before this row becomes the
                            // selected one.
                            if (buttonMainSelected != null && buttonMainSelected != holder.buttonMain) {
                                LayoutUtils.getInstance().setText(buttonMainSelected, "PAKAI");
                                buttonMainSelected.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorPrimary));
                            }

                            buttonMainSelected = holder.buttonMain;
                        }
                    }
                });
            }
        }

        @Override
        public ListVoucherRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflating with the parent but attachToRoot false lets RecyclerView attach the row
            // itself while still giving it RecyclerView layout params.
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.voucher_book_recycler, viewGroup, false);
            return new ViewHolder(view);
        }

        /**
         * Looks up each row's views once so onBindViewHolder can fill them without repeated
         * findViewById calls.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public View itemView;
            public TextView textHeader;
            public TextView textMain;
            public TextView textSub;
            public TextView textExpired;
            public TextView buttonMain;
            public CardView mainCard;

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
    }
}
