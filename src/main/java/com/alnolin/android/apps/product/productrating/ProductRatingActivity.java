/*
 * Shows the reviews of one product with its average rating, lets the user filter them by star
 * count, and opens the add/edit review screen, asking for login first when needed. Indicator 71
 * loads the list: getCall builds the request from productId, the logged-in customer and the
 * current filter, and doOnApiCallSuccess fills the adapter, the average and the user's own review.
 * filter is shared state: each filter button reads it through getInactiveView before overwriting
 * it, and filterRating then reloads with the new value. Results from the login and add screens
 * return through onActivityResult, which either opens the add screen or reloads and sets this
 * screen's result to RESULT_OK.
 */
package com.alnolin.android.apps.product.productrating;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.account.login.LoginActivity;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.LayoutUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ProductRatingActivity extends ApiSupportedActivity {

    /**
     * Indicator for the like request; likeRating stores the target id in ratingId before starting
     * it, because getCall reads that field.
     */
    public static final int INDICATOR_CALL_LIKE_RATING = 1;
    /**
     * Extra keys read in onCreate and forwarded to ProductRatingAddActivity in addRating.
     */
    public static final String EXTRA_PRODUCT_ID = "EXTRA_PRODUCT_ID";
    public static final String EXTRA_PRODUCT_NAME = "EXTRA_PRODUCT_NAME";
    public static final String EXTRA_PRODUCT_PRICE = "EXTRA_PRODUCT_PRICE";
    public static final String EXTRA_PRODUCT_IMAGE_URL = "EXTRA_PRODUCT_IMAGE_URL";

    public Integer productId;
    public String productName;
    public String productPrice;
    public String productImage;
    /**
     * The user's own rating, title and description, filled from the user object of a load response
     * and passed to the add screen as EXTRA_USER_* extras.
     */
    public Float userRating;
    public String userTitle;
    public String userDescription;
    public Integer ratingId;

    public View layoutLoading;
    public View layoutMain;
    public TextView txtRatingValue;
    public TextView txtFilterCount;
    public TextView txtProductName;
    public RatingBar ratingBar;
    public RecyclerView recyclerView;

    public List<ProductRatingItem> productRatingItemList;
    public ProductRatingAllAdapter adapter;

    public TextView btnFilterOne;
    public TextView btnFilterTwo;
    public TextView btnFilterThree;
    public TextView btnFilterFour;
    public TextView btnFilterFive;
    public TextView btnFilterAll;

    /**
     * Request codes for startActivityForResult: 51 for the login screen, 52 for the add/edit
     * screen.
     */
    public final int FROM_LOGIN_TO_ADD_RATING = 51;
    public final int FROM_SOMEWHERE_NEED_RELOAD = 52;

    public boolean hasRating = false;
    /**
     * Star filter sent with every load request: 1 to 5 selects one star count, 0 selects all.
     */
    public Integer filter = 0;
    public Account account;

    public ProductRatingActivity() {
        productRatingItemList = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_rating_activity);
        // RESULT_CANCELED is the default; it becomes RESULT_OK only when a successful add/edit
        // triggers a reload, so the caller can tell whether the reviews changed.
        setResult(RESULT_CANCELED);

        // -1 marks a missing id; a negative id closes the screen before any layout or listener is
        // set up.
        productId = getIntent().getIntExtra(EXTRA_PRODUCT_ID, -1);

        if(productId < 0){
            onBackPressed();
            return;
        }

        initToolbar((Toolbar) findViewById(R.id.product_rating_toolbar), "Ulasan Produk", true);

        productName = getIntent().getStringExtra(EXTRA_PRODUCT_NAME);
        productPrice = getIntent().getStringExtra(EXTRA_PRODUCT_PRICE);
        productImage = getIntent().getStringExtra(EXTRA_PRODUCT_IMAGE_URL);

        layoutLoading = findViewById(R.id.product_rating_loading_layout);
        layoutMain = findViewById(R.id.product_rating_main_layout);
        txtRatingValue = findViewById(R.id.product_rating_rating_value);
        txtProductName = findViewById(R.id.product_rating_product_name);
        txtFilterCount = findViewById(R.id.product_rating_user_count);
        ratingBar = findViewById(R.id.product_rating_rating_bar);
        recyclerView = findViewById(R.id.product_rating_recyclerview);

        btnFilterOne = findViewById(R.id.product_rating_filter_one);
        btnFilterTwo = findViewById(R.id.product_rating_filter_two);
        btnFilterThree = findViewById(R.id.product_rating_filter_three);
        btnFilterFour = findViewById(R.id.product_rating_filter_four);
        btnFilterFive = findViewById(R.id.product_rating_filter_five);
        btnFilterAll = findViewById(R.id.product_rating_filter_all);

        if ( productName != null ) {
            LayoutUtils.getInstance().setText(txtProductName, productName);
        }

        // Each handler reads the highlighted button before changing filter, so filterRating can
        // unhighlight it. For example, going from filter 3 to 5 passes btnFilterFive as active and
        // btnFilterThree as inactive.
        btnFilterOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View viewTemp = getInactiveView();
                filter = 1;
                filterRating(btnFilterOne, viewTemp);
            }
        });

        btnFilterTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View viewTemp = getInactiveView();
                filter = 2;
                filterRating(btnFilterTwo, viewTemp);
            }
        });

        btnFilterThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View viewTemp = getInactiveView();
                filter = 3;
                filterRating(btnFilterThree, viewTemp);
            }
        });

        btnFilterFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View viewTemp = getInactiveView();
                filter = 4;
                filterRating(btnFilterFour, viewTemp);
            }
        });

        btnFilterFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View viewTemp = getInactiveView();
                filter = 5;
                filterRating(btnFilterFive, viewTemp);
            }
        });

        btnFilterAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View viewTemp = getInactiveView();
                filter = 0;
                filterRating(btnFilterAll, viewTemp);
            }
        });

        // 71: load the product ratings
        setProgressDialog(71, getString(R.string.loading_title));
        initApiCall(71);
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if(indicator == 71){
            productRatingItemList = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<List<ProductRatingItem>>(){}.getType());
            adapter = new ProductRatingAllAdapter(this , productRatingItemList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);

            if(response.body().get("user").isJsonObject()){
                hasRating = true;
                // Rebuilds the menu so onCreateOptionsMenu sees hasRating true and shows edit
                // instead of add.
                act().invalidateOptionsMenu();
                JsonObject user = response.body().get("user").getAsJsonObject();
                userRating = user.get("rate").getAsFloat();
                userTitle = user.get("judul").getAsString();
                userDescription = user.get("deskripsi").getAsString();
            }

            ratingBar.setRating(response.body().get("rate").getAsFloat());
            LayoutUtils.getInstance().setText(txtRatingValue, response.body().get("rate").getAsString());

            LayoutUtils.getInstance().setText(txtFilterCount, productRatingItemList.size()+" Ulasan");

            LayoutUtils.getInstance().setVisibility(layoutLoading, false);
            LayoutUtils.getInstance().setVisibility(layoutMain, true);
        } else if(indicator == INDICATOR_CALL_LIKE_RATING){
            // the like result needs no handling here
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        if (indicator == 71) {
            // The account is read again on every load, so a login made through the menu flow
            // counts in the next reload; with no account the customer id is sent as null.
            account = getDbHelper().getLoggedinAccount();
            Integer customerId = account != null ? account.getID() : null;
            return getApiService().getProductRating(productId, customerId, filter, null);
        } else if ( indicator == INDICATOR_CALL_LIKE_RATING){
            return getApiService().likeProductRating(ratingId);
        }else
            return super.getCall(indicator);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_edit_rating, menu);

        // Exactly one of the add and edit items is visible, chosen by hasRating.
        if(hasRating){
            menu.findItem(R.id.menu_add_rating).setVisible(false);
            menu.findItem(R.id.menu_edit).setVisible(true);
        }else{
            menu.findItem(R.id.menu_add_rating).setVisible(true);
            menu.findItem(R.id.menu_edit).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_add_rating || itemId == R.id.menu_edit){
            if(getDbHelper().getLoggedinAccount() != null){
                addRating();
            }else{
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
                startActivityForResult(intent, FROM_LOGIN_TO_ADD_RATING);
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ( requestCode == FROM_LOGIN_TO_ADD_RATING ) {
            if ( resultCode == RESULT_OK ) {
                addRating();
            } else {
                Toast.makeText(this, getString(R.string.need_login), Toast.LENGTH_SHORT).show();
            }
        } else if ( requestCode == FROM_SOMEWHERE_NEED_RELOAD ) {
            if ( resultCode == RESULT_OK ) {
                // Only a successful add/edit marks this screen's result as OK and reloads with the
                // current filter; this reload shows no progress dialog.
                setResult(RESULT_OK);
                initApiCall(71);
            }
        }
    }

    /**
     * Forwards the product extras and the user's earlier review values, which are null when no
     * review of the user has been loaded.
     */
    private void addRating () {
        Intent intent = new Intent(this, ProductRatingAddActivity.class);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        intent.putExtra(EXTRA_PRODUCT_NAME, productName);
        intent.putExtra(EXTRA_PRODUCT_PRICE, productPrice);
        intent.putExtra(EXTRA_PRODUCT_IMAGE_URL, productImage);
        intent.putExtra("EXTRA_USER_RATING", userRating);
        intent.putExtra("EXTRA_USER_TITLE", userTitle);
        intent.putExtra("EXTRA_USER_DESCRIPTION", userDescription);

        startActivityForResult(intent, FROM_SOMEWHERE_NEED_RELOAD);
    }

    /**
     * Returns the button that matches the current filter; any value other than 1 to 5 maps to the
     * All button.
     */
    public View getInactiveView(){
        switch (filter){
            case 1: return btnFilterOne;
            case 2: return btnFilterTwo;
            case 3: return btnFilterThree;
            case 4: return btnFilterFour;
            case 5: return btnFilterFive;
            default: return btnFilterAll;
        }
    }

    /**
     * The highlight is swapped only when the tapped button differs from the current one, but the
     * list reloads in both cases, so tapping the active filter again refreshes it.
     */
    public void filterRating (View viewActive, View viewInactive) {
        if ( viewActive != viewInactive ) {
            viewActive.setBackground(ContextCompat.getDrawable(this, R.drawable.border_primary_rounded));
            viewInactive.setBackground(ContextCompat.getDrawable(this, R.drawable.border_primary_rounded_gray));
        }
        setProgressDialog(71, getString(R.string.loading_title));
        initApiCall(71);
    }

    /**
     * Stores the id for getCall to read, then starts the like request; doOnApiCallSuccess ignores
     * its result.
     */
    public void likeRating(Integer ratingId) {
        this.ratingId = ratingId;
        initApiCall(INDICATOR_CALL_LIKE_RATING);
    }
}
