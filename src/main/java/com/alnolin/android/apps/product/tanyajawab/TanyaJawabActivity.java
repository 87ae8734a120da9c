/*
 * Shows the question-and-comment thread for one product. The product's id, name, price and image
 * URL come from the launching intent, and the thread is loaded under request code 71, which also
 * marks which rows show a comment button. Asking a question from the menu, or commenting through
 * actionKomentar, needs a logged-in account. Without one, LoginActivity opens first, and its
 * request code resumes the pending action when it returns RESULT_OK. Every launch of
 * TanyaJawabAddActivity uses FROM_SOMEWHERE_NEED_RELOAD, so a successful post reloads the thread.
 */
package com.alnolin.android.apps.product.tanyajawab;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.account.login.LoginActivity;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TanyaJawabActivity extends ApiSupportedActivity {
    public View layoutLoading, layoutMain;
    public RecyclerView recyclerView;
    public static final String EXTRA_PRODUCT_ID = "EXTRA_PRODUCT_ID";
    public static final String EXTRA_PRODUCT_NAME = "EXTRA_PRODUCT_NAME";
    public static final String EXTRA_PRODUCT_PRICE = "EXTRA_PRODUCT_PRICE";
    public static final String EXTRA_PRODUCT_IMAGE_URL = "EXTRA_PRODUCT_IMAGE_URL";
    /**
     * This comes from EXTRA_PRODUCT_ID and is never negative after onCreate passes its check; it
     * is sent in every load and as the target of a new question.
     */
    public Integer productId;
    public String productName, productPrice, productImageUrl;
    public TanyaJawabRecyclerAdapter adapter;

    /**
     * onActivityResult tells the results apart by these codes. The first two resume a question or
     * a comment after login, and the third reloads the list after a post.
     */
    public final int FROM_LOGIN_TO_PERTANYAAN = 51, FROM_LOGIN_TO_KOMENTAR = 52,
            FROM_SOMEWHERE_NEED_RELOAD = 53;

    /**
     * These are filled while the loaded list is processed, so each holds the values of the last
     * question or comment in list order. getDateToPass is shared by both types, so it keeps
     * whichever of the two came last. A comment click sets the jawaban and date values to those of
     * the clicked row before toKomentar passes them.
     */
    public String pertanyaanUserToPass, pertanyaanTextToPass, jawabanUserToPass, jawabanTextToPass, getDateToPass;
    /**
     * Set by actionKomentar before any login round trip, so toKomentar can still use it when the
     * login result comes back.
     */
    public Integer pertanyaanIdToPass;

    private void toKomentar() {
        // With no question id stored, no comment screen is opened.
        if(pertanyaanIdToPass == null)
            return;

        Intent i = new Intent(this, TanyaJawabAddActivity.class);
        i.putExtra(TanyaJawabAddActivity.EXTRA_TYPE, TanyaJawabAddActivity.TYPE_KOMENTAR);
        i.putExtra(TanyaJawabAddActivity.EXTRA_ID, pertanyaanIdToPass);
        i.putExtra(TanyaJawabAddActivity.EXTRA_JAWABAN_USER, jawabanUserToPass);
        i.putExtra(TanyaJawabAddActivity.EXTRA_JAWABAN_TEXT, jawabanTextToPass);
        i.putExtra(TanyaJawabAddActivity.EXTRA_GET_DATE, getDateToPass);
        i.putExtra(TanyaJawabAddActivity.EXTRA_PRODUCT_ID, productId);
        i.putExtra(TanyaJawabAddActivity.EXTRA_PRODUCT_NAME, productName);
        i.putExtra(TanyaJawabAddActivity.EXTRA_PRODUCT_PRICE, productPrice);
        i.putExtra(TanyaJawabAddActivity.EXTRA_PRODUCT_IMAGE_URL, productImageUrl);
        startActivityForResult(i, FROM_SOMEWHERE_NEED_RELOAD);
    }

    private void toPertanyaan() {
        Intent i = new Intent(TanyaJawabActivity.this, TanyaJawabAddActivity.class);
        i.putExtra(TanyaJawabAddActivity.EXTRA_TYPE, TanyaJawabAddActivity.TYPE_PERTANYAAN);
        // For a question, EXTRA_ID carries the product id, while toKomentar passes the question id
        // there. The add screen sends it, together with the type, when posting.
        i.putExtra(TanyaJawabAddActivity.EXTRA_ID, productId);
        i.putExtra(TanyaJawabAddActivity.EXTRA_PRODUCT_ID, productId);
        i.putExtra(TanyaJawabAddActivity.EXTRA_PRODUCT_NAME, productName);
        i.putExtra(TanyaJawabAddActivity.EXTRA_PRODUCT_PRICE, productPrice);
        i.putExtra(TanyaJawabAddActivity.EXTRA_PRODUCT_IMAGE_URL, productImageUrl);

        // These are the values of the last question seen during the latest load, not of a row the
        // user chose.
        i.putExtra(TanyaJawabAddActivity.EXTRA_PERTANYAAN_USER, pertanyaanUserToPass);
        i.putExtra(TanyaJawabAddActivity.EXTRA_PERTANYAAN_TEXT, pertanyaanTextToPass);

        startActivityForResult(i, FROM_SOMEWHERE_NEED_RELOAD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FROM_LOGIN_TO_PERTANYAAN) {
            if (resultCode == RESULT_OK) {
                toPertanyaan();
            } else {
                // Any result other than OK from login, for example backing out, shows the
                // need_login message and drops the pending action.
                Toast.makeText(TanyaJawabActivity.this, getString(R.string.need_login),Toast.LENGTH_SHORT).show();
            }
        }

        else if (requestCode == FROM_LOGIN_TO_KOMENTAR) {
            if (resultCode == RESULT_OK) {
                toKomentar();
            } else {
                Toast.makeText(TanyaJawabActivity.this, getString(R.string.need_login),Toast.LENGTH_SHORT).show();
            }
        }

        else if (requestCode == FROM_SOMEWHERE_NEED_RELOAD) {
            if (resultCode == RESULT_OK) {
                // The add screen sets RESULT_CANCELED at start and RESULT_OK only after a
                // successful post, so backing out of it causes no reload.
                initApiCall(71);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tanyajawab_activity);

        // The default of -1 makes a missing extra fail the check. The return skips all view setup
        // while the screen closes.
        productId = getIntent().getIntExtra(EXTRA_PRODUCT_ID, -1);
        if (productId < 0) {
            onBackPressed();
            return;
        }

        productName = getIntent().getStringExtra(EXTRA_PRODUCT_NAME);
        productPrice = getIntent().getStringExtra(EXTRA_PRODUCT_PRICE);
        productImageUrl = getIntent().getStringExtra(EXTRA_PRODUCT_IMAGE_URL);

        layoutLoading = findViewById(R.id.layout_loading);
        layoutMain = findViewById(R.id.layout_main);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        ImageView productImage = (ImageView) findViewById(R.id.image_product);

        initToolbar((Toolbar) findViewById(R.id.toolbar),getString(R.string.tanyajawab_title), true);

        // Null values leave the layout's default text in place.
        if (productName != null) {
            LayoutUtils.getInstance().setText(findViewById(R.id.text_product_name), productName);
        }

        if (productPrice != null) {
            LayoutUtils.getInstance().setText(findViewById(R.id.text_product_price), productPrice);
        }

        if (productImageUrl != null) {
            Glide.with(act()).load(productImageUrl).placeholder(R.drawable.product_placeholder).error(R.drawable.noimage).into(productImage);
        } else {
            productImage.setImageResource(R.drawable.noimage);
        }

        // Code 71 is the shared key: getCall builds the thread request for it, and
        // doOnApiCallSuccess parses its response.
        setProgressDialog(71, this.getString(R.string.loading_title));
        initApiCall(71);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.menu_add_rating, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i != R.id.menu_add_rating) {
            return super.onOptionsItemSelected(item);
        }

        // Login is opened with INDICATOR_RETURN_ON_SUCCESS set, and its result arrives under
        // FROM_LOGIN_TO_PERTANYAAN.
        if (getDbHelper().getLoggedinAccount() != null) {
            toPertanyaan();
        } else {
            Intent i2 = new Intent(TanyaJawabActivity.this, LoginActivity.class);
            i2.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
            startActivityForResult(i2, FROM_LOGIN_TO_PERTANYAAN);
        }
        return true;
    }

    @Override
    public void doOnApiCallSuccess(int code, Response<JsonObject> res) {
        if (code == 71) {
            Gson gson = AppUtils.getInstance().gsonFormatter();
            List<TanyaJawabItem> tanyaJawabItems = gson.fromJson(res.body().get("tanyajawab_items"),
                    new TypeToken<List<TanyaJawabItem>>(){}.getType());

            // showButton is set on the last item and on every item directly followed by a
            // pertanyaan or komentar item. For three items typed pertanyaan, komentar, komentar:
            // index 0 is flagged at i=1, index 1 at i=2, and index 2 as the last, so all three
            // show the button.
            for (int i=0; i<tanyaJawabItems.size(); i++) {

                // Kalau element list adalah terakhir
                if (i == tanyaJawabItems.size() - 1) {
                    tanyaJawabItems.get(i).showButton = true;
                }

                // Kalau list element adalah pertanyaan tapi ada element lain di atasnya maka tampilkan tombol komentar di atas element tersebut
                if (i>0 && tanyaJawabItems.get(i).getType().equals("pertanyaan")) {
                    tanyaJawabItems.get(i-1).showButton = true;
                    pertanyaanUserToPass = tanyaJawabItems.get(i).getUser();
                    pertanyaanTextToPass = tanyaJawabItems.get(i).getText();
                    getDateToPass = tanyaJawabItems.get(i).getDate();
                }

                // Kalau list element adalah komentar tapi ada element lain di atasnya maka tampilkan tombol komentar di atas element tersebut
                if (i>0 && tanyaJawabItems.get(i).getType().equals("komentar")) {
                    tanyaJawabItems.get(i-1).showButton = true;
                    jawabanUserToPass = tanyaJawabItems.get(i).getUser();
                    jawabanTextToPass = tanyaJawabItems.get(i).getText();
                    getDateToPass = tanyaJawabItems.get(i).getDate();
                }
            }

            // On a reload the existing adapter gets the new list and is notified. On the first
            // load the layout manager and adapter are created once.
            if (adapter != null) {
                adapter.setItems(tanyaJawabItems);
                recyclerView.getAdapter().notifyDataSetChanged();
            } else {
                adapter = new TanyaJawabRecyclerAdapter(TanyaJawabActivity.this, tanyaJawabItems);
                recyclerView.setLayoutManager(new LinearLayoutManager(TanyaJawabActivity.this));
                recyclerView.setAdapter(adapter);
            }
            // The loading view is swapped for the main layout only after a successful load.
            LayoutUtils.getInstance().setVisibility(layoutLoading, false);
            LayoutUtils.getInstance().setVisibility(layoutMain, true);
        } else {
            super.doOnApiCallSuccess(code, res);
        }
    }

    @Override
    public Call<JsonObject> getCall(int code) {
        if (code == 71) {
            Account account = getDbHelper().getLoggedinAccount();
            // An empty username is sent instead of null when no account or stored username exists.
            String username = "";
            if (account != null && account.getUsername() != null) {
                username = account.getUsername();
            }

            return getApiService().getTanyaJawab(productId, username);
        } else {
            return super.getCall(code);
        }
    }

    /**
     * Only the question id is stored here. The jawaban and date values that toKomentar passes are
     * whatever the latest load left in those fields.
     */
    public void actionKomentar(Integer pertanyaanId) {
        pertanyaanIdToPass = pertanyaanId;

        if (getDbHelper().getLoggedinAccount() != null) {
           toKomentar();
        } else {
            Intent i = new Intent(TanyaJawabActivity.this, LoginActivity.class);
            i.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
            startActivityForResult(i, FROM_LOGIN_TO_KOMENTAR);
        }
    }
}
