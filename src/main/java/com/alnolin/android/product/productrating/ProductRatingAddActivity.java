/*
 * Lets the logged-in user write or edit a review of one product and send it to the server.
 * onCreate reads the product and any earlier review from intent extras and fills the form, and it
 * closes at once when the product id or the account is missing. The submit button checks that both
 * text fields hold non-whitespace text, then starts request 71. getCall builds that request from
 * the form, and doOnApiCallSuccess returns the rating, title and description to the caller as the
 * activity result before confirming and closing.
 */
package com.alnolin.android.product.productrating;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;

public class ProductRatingAddActivity extends ApiSupportedActivity {

    /**
     * Extra keys the caller uses to pass the product and, when editing, the user's earlier review.
     */
    public static final String EXTRA_PRODUCT_ID = "EXTRA_PRODUCT_ID";
    public static final String EXTRA_PRODUCT_NAME = "EXTRA_PRODUCT_NAME";
    public static final String EXTRA_PRODUCT_PRICE = "EXTRA_PRODUCT_PRICE";
    public static final String EXTRA_PRODUCT_IMAGE_URL = "EXTRA_PRODUCT_IMAGE_URL";
    public static final String EXTRA_USER_RATING = "EXTRA_USER_RATING";
    public static final String EXTRA_USER_TITLE = "EXTRA_USER_TITLE";
    public static final String EXTRA_USER_DESCRIPTION = "EXTRA_USER_DESCRIPTION";
    // Result
    public static final String RESULT_RATE = "RESULT_RATE";
    /**
     * These are set on the result intent only after a successful submit; RESULT_RATE holds the raw
     * float from the rating bar, not the rounded value that is sent.
     */
    public static final String RESULT_TITLE = "RESULT_TITLE";
    public static final String RESULT_DESCRIPTION = "RESULT_DESCRIPTION";

    public Account account;
    public Integer productId;
    public String productName;
    public String productPrice;
    public String productImage;
    public Float userRating;
    public String userTitle;
    public String userDescription;

    public TextView txtProductTitle;
    public TextView txtProductPrice;
    public ImageView imageProduct;
    public EditText editTextTitle;
    public EditText editTextDescription;
    public RatingBar ratingBar;


    @Override
    public void doOnApiCallSuccess(int requestId, Response<JsonObject> response) {
        // Request 71 is the review submission, and other ids go to the base class. The launching
        // intent is reused as the result data, so the result carries both the original extras and
        // the three result values.
        if (requestId == 71) {
            getIntent().putExtra(RESULT_RATE, ratingBar.getRating());
            getIntent().putExtra(RESULT_TITLE, editTextTitle.getText().toString());
            getIntent().putExtra(RESULT_DESCRIPTION, editTextDescription.getText().toString());
            setResult(RESULT_OK, getIntent());
            MessageHelper messageHelper = new MessageHelper(this);
            messageHelper.setMessage("Ulasan Anda telah kami terima. Terima kasih atas partisipasi Anda.")
                    .setOkButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The screen closes through onBackPressed only after the OK tap, so
                            // the caller receives the RESULT_OK set above.
                            onBackPressed();
                        }
                    }).show();
        }
        else
            super.doOnApiCallSuccess(requestId, response);
    }

    @Override
    public Call<JsonObject> getCall(int requestId) {
        if (requestId == 71) {
            String titile = editTextTitle.getText().toString();
            String description = editTextDescription.getText().toString();
            // The rating is rounded to a whole number for the server, so 3.5 becomes 4 and 4.4
            // becomes 4.
            return getApiService().addProductRating(productId, account.getID(),
                    Math.round(ratingBar.getRating()),  titile, description);
        }
        return super.getCall(requestId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_rating_add_activity);
        // Sets the default result, so backing out or an early close reports cancellation until a
        // submit succeeds.
        setResult(RESULT_CANCELED);

        // -1 marks a missing product id, and the rating defaults to 5 stars when none is passed.
        productId = getIntent().getIntExtra(EXTRA_PRODUCT_ID, -1);
        productName = getIntent().getStringExtra(EXTRA_PRODUCT_NAME);
        productPrice = getIntent().getStringExtra(EXTRA_PRODUCT_PRICE);
        productImage= getIntent().getStringExtra(EXTRA_PRODUCT_IMAGE_URL);
        userRating = getIntent().getFloatExtra(EXTRA_USER_RATING, 5f);
        userTitle = getIntent().getStringExtra(EXTRA_USER_TITLE);
        userDescription = getIntent().getStringExtra(EXTRA_USER_DESCRIPTION);
        account = getDbHelper().getLoggedinAccount();

        // Leaves before any view is looked up, so the view setup below only runs with a valid id
        // and account.
        if ((productId < 0) || (account == null)) {
            onBackPressed();
            return;
        }

        initToolbar((Toolbar) findViewById(R.id.toolbar), "Ulasan Anda");
        txtProductTitle = findViewById(R.id.text_product_title);
        txtProductPrice = findViewById(R.id.text_product_price);
        imageProduct = findViewById(R.id.image_product);
        editTextTitle = findViewById(R.id.edittext_title);
        editTextDescription = findViewById(R.id.edittext_comment);
        ratingBar = findViewById(R.id.product_rating_add_rating_bar);

        if (productName != null && !productName.isEmpty())
            LayoutUtils.getInstance().setText(findViewById(R.id.text_product_title), productName);
        if (productPrice != null && !productPrice.isEmpty())
            LayoutUtils.getInstance().setText(findViewById(R.id.text_product_price), productPrice);
        // Load the product image with a placeholder, falling back to "no image" on error
        if (productImage != null && !productImage.isEmpty())
            ((RequestBuilder) ((RequestBuilder) Glide.with(act()).load(productImage).placeholder(R.drawable.product_placeholder))
                    .error(R.drawable.noimage)).into(imageProduct);
        else
            imageProduct.setImageResource(R.drawable.noimage);

        // Any earlier review text prefills the form, so the user edits it instead of starting
        // empty.
        if (userTitle != null)
            editTextTitle.setText(userTitle);
        if (userDescription != null)
            editTextDescription.setText(userDescription);
        ratingBar.setRating(userRating);

        findViewById(R.id.button_kirim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String titile = editTextTitle.getText().toString();
                String description = editTextDescription.getText().toString();
                // Whitespace is stripped before the check, so a title made only of spaces or
                // newlines counts as empty; the description gets the same check.
                if(titile.replaceAll("\\s+", "").isEmpty()) {
                    new MessageHelper(act()).setMessage("Judul harus diisi").show();
                    return;
                }
                if(description.replaceAll("\\s+", "").isEmpty()) {
                    new MessageHelper(act()).setMessage("Ulasan harus diisi").show();
                    return;
                }
                // The same id 71 links the progress dialog, the call built in getCall and the
                // success handler.
                setProgressDialog(71, getString(R.string.tanyajawab_add_loading));
                initApiCall(71);
            }
        });


    }
}
