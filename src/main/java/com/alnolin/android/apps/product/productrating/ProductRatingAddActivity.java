/*
 * Lets a logged-in user write or edit a review of one product. The caller passes product details
 * and any earlier rating, title and description as intent extras, which prefill the header, rating
 * bar and two text fields. Typing is filtered live through cleanInput. The send button checks both
 * fields before starting the add-rating call through the ApiSupportedActivity indicator methods.
 * On success the values read from the widgets are returned as RESULT_OK extras, and the screen
 * closes when the confirmation dialog is dismissed.
 */
package com.alnolin.android.apps.product.productrating;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;

import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

public class ProductRatingAddActivity extends ApiSupportedActivity {

    /**
     * Intent extra keys read in onCreate; only the product id is required, the others just fill in
     * display or prefill values.
     */
    public static final String EXTRA_PRODUCT_ID = "EXTRA_PRODUCT_ID";
    public static final String EXTRA_PRODUCT_NAME = "EXTRA_PRODUCT_NAME";
    public static final String EXTRA_PRODUCT_PRICE = "EXTRA_PRODUCT_PRICE";
    public static final String EXTRA_PRODUCT_IMAGE_URL = "EXTRA_PRODUCT_IMAGE_URL";
    public static final String EXTRA_USER_RATING = "EXTRA_USER_RATING";
    public static final String EXTRA_USER_TITLE = "EXTRA_USER_TITLE";
    public static final String EXTRA_USER_DESCRIPTION = "EXTRA_USER_DESCRIPTION";

    /**
     * Keys of the extras set on the result intent after a successful submit: the rating as a
     * float, the title and description as strings.
     */
    public static final String RESULT_RATE = "RESULT_RATE";
    public static final String RESULT_TITLE = "RESULT_TITLE";
    public static final String RESULT_DESCRIPTION = "RESULT_DESCRIPTION";

    /**
     * Matches any single character that is not an ASCII letter, digit, whitespace, comma, period,
     * exclamation mark, question mark or at sign; cleanInput deletes every match.
     */
    private static final Pattern VALID_PATTERN = Pattern.compile("[^a-zA-Z0-9\\s,.!?@]");

    /**
     * Selects the add-rating branch in getCall and doOnApiCallSuccess, and keys the progress
     * dialog shown while that call runs.
     */
    private static final int INDICATOR_CALL_ADD_PRODUCT = 1;

    Account account;
    Integer productId;
    String productName, productPrice, productImage, userTitle, userDescription;
    Float userRating;
    TextView txtProductTitle, txtProductPrice;
    ImageView imageProduct;
    EditText editTextTitle, editTextDescription;
    RatingBar ratingBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_rating_add_activity);

        // Set first so any exit before a successful submit, including the early finish below or
        // the back button, reports cancellation to the caller.
        setResult(RESULT_CANCELED);

        // A missing product id falls back to -1, which the check below rejects; a missing rating
        // defaults to five stars.
        productId = getIntent().getIntExtra(EXTRA_PRODUCT_ID, -1);
        productName = getIntent().getStringExtra(EXTRA_PRODUCT_NAME);
        productPrice = getIntent().getStringExtra(EXTRA_PRODUCT_PRICE);
        productImage = getIntent().getStringExtra(EXTRA_PRODUCT_IMAGE_URL);
        userRating = getIntent().getFloatExtra(EXTRA_USER_RATING, 5f);
        userTitle = getIntent().getStringExtra(EXTRA_USER_TITLE);
        userDescription = getIntent().getStringExtra(EXTRA_USER_DESCRIPTION);

        account = getDbHelper().getLoggedinAccount();
        // Without a valid product id or a logged-in account no request can be built, so the screen
        // closes and the rest of setup is skipped.
        if (productId < 0||account==null) {
            finish();
        } else {
            Toolbar toolbar = findViewById(R.id.toolbar);
            initToolbar(toolbar, "Ulasan Anda", true);

            txtProductTitle = findViewById(R.id.text_product_title);
            txtProductPrice = findViewById(R.id.text_product_price);
            imageProduct = findViewById(R.id.image_product);

            editTextTitle = findViewById(R.id.edittext_title);
            editTextDescription = findViewById(R.id.edittext_comment);

            ratingBar = findViewById(R.id.product_rating_add_rating_bar);

            if (productName!=null && !productName.isEmpty()) {
                LayoutUtils.getInstance().setText(findViewById(R.id.text_product_title), productName);
            }
            if (productPrice!=null && !productPrice.isEmpty()) {
                LayoutUtils.getInstance().setText(findViewById(R.id.text_product_price), productPrice);
            }

            // Glide shows the placeholder while loading and the no-image drawable if loading
            // fails; a null or empty URL uses the no-image drawable directly.
            if (productImage!=null && !productImage.isEmpty()) {
                Glide
                        .with(act())
                        .load(productImage)
                        .placeholder(R.drawable.product_placeholder)
                        .error(R.drawable.noimage)
                        .into(imageProduct);
            } else {
                imageProduct.setImageResource(R.drawable.noimage);
            }

            if(userTitle!=null){
                editTextTitle.setText(userTitle);
            }
            if(userDescription!=null){
                editTextDescription.setText(userDescription);
            }
            ratingBar.setRating(userRating);

            findViewById(R.id.button_kirim).setOnClickListener(v -> {
                String title = editTextTitle.getText().toString();
                String description = editTextDescription.getText().toString();
                // Removing all whitespace makes a field holding only spaces or newlines count as
                // empty; the title is checked first, so at most one message shows per tap.
                if(title.replaceAll("\\s+", "").isEmpty()){
                    MessageHelper messageHelper = new MessageHelper(act());
                    messageHelper.setMessage("Judul harus diisi");
                    messageHelper.show();
                }else if(description.replaceAll("\\s+", "").isEmpty()){
                    MessageHelper messageHelper = new MessageHelper(act());
                    messageHelper.setMessage("Ulasan harus diisi");
                    messageHelper.show();
                }else {
                    setProgressDialog(INDICATOR_CALL_ADD_PRODUCT, getString(R.string.tanyajawab_add_loading));
                    initApiCall(INDICATOR_CALL_ADD_PRODUCT);
                }
            });

            editTextTitle.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Replacing the text re-enters onTextChanged, but that pass finds nothing to
                    // remove and stops, so there is no loop; the caret goes to the end. Example:
                    // typing "#" after "Nice" gives "Nice#", reset to "Nice".
                    String cleanedInput = cleanInput(s.toString());
                    if (!s.toString().equals(cleanedInput)) {
                        editTextTitle.setText(cleanedInput);
                        editTextTitle.setSelection(cleanedInput.length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });

            editTextDescription.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String cleanedInput = cleanInput(s.toString());
                    if (!s.toString().equals(cleanedInput)) {
                        editTextDescription.setText(cleanedInput);
                        editTextDescription.setSelection(cleanedInput.length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });
        }
    }

    @Override
    protected Call<JsonObject> getCall(int callIndicator) {
        switch (callIndicator) {
            case INDICATOR_CALL_ADD_PRODUCT:
                // Values are read from the widgets when the request is built. The rating is
                // rounded to a whole number, so 3.5 is sent as 4 and 3.4 as 3.
                String title = editTextTitle.getText().toString();
                String description = editTextDescription.getText().toString();
                return getApiService().addProductRating(productId,account.getUserId(), Math.round(ratingBar.getRating()), title, description);
        }
        return super.getCall(callIndicator);
    }

    @Override
    protected void doOnApiCallSuccess(int callIndicator, Response<JsonObject> response) {
        switch (callIndicator) {
            case INDICATOR_CALL_ADD_PRODUCT:
                // The extras go onto the intent that launched this activity, which is returned as
                // the result; the rate extra keeps the bar's unrounded float.
                getIntent().putExtra(RESULT_RATE, ratingBar.getRating());
                getIntent().putExtra(RESULT_TITLE, editTextTitle.getText().toString());
                getIntent().putExtra(RESULT_DESCRIPTION, editTextDescription.getText().toString());
                setResult(RESULT_OK, getIntent());
                MessageHelper messageHelper = new MessageHelper(ProductRatingAddActivity.this);
                messageHelper.setMessage("Ulasan Anda telah kami terima. Terima kasih atas partisipasi Anda.");
                // The activity stays open until OK is tapped, and the return skips the superclass
                // handling for this indicator.
                messageHelper.setOkButton(getString(R.string.ok), (dialog, which) -> finish());
                messageHelper.show();
                return;
        }
        super.doOnApiCallSuccess(callIndicator, response);
    }

    private String cleanInput(String input) {
        // Menghapus karakter yang tidak diinginkan
        return VALID_PATTERN.matcher(input).replaceAll("");
    }
}
