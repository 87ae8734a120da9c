/*
 * Runs the sign-in screen: it checks a typed username and password, or takes a Google account, or
 * takes an Account returned by the register or phone-login screens, and turns each into a stored
 * logged-in account. Server requests go through the base class's initApiCall, which calls getCall
 * for a request code and then doOnApiCallSuccess or doOnApiCallFail with that same code. Each step
 * therefore chains the next by code: login, then profile, then successLogin. Google sign-in passes
 * through onActivityResult, an optional scope consent and the GetProfileDetails background task
 * before its own login call. After login the activity saves the account, merges names into stored
 * addresses and registers the messaging token, then re-checks a carried checkout cart or returns
 * to the caller or the main menu.
 */
package com.alnolin.android.apps.account.login;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.people.v1.People;
import com.google.api.services.people.v1.model.Birthday;
import com.google.api.services.people.v1.model.Date;
import com.google.api.services.people.v1.model.Gender;
import com.google.api.services.people.v1.model.Person;
import com.google.api.services.people.v1.model.PhoneNumber;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.account.model.Address;
import com.alnolin.android.apps.account.register.RegisterActivity;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.cart.CheckoutCarts;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.transaction.checkout.onepage.CheckoutOnePageActivity;
import com.alnolin.android.base.BaseWebViewActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.PreferenceManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends ApiSupportedActivity {
    /**
     * Extra key that tells this screen to hand the account back to its caller instead of opening
     * the main menu. The code reads and forwards it under the same literal string, so the two must
     * stay equal.
     */
    public static final String INDICATOR_EXTRA_RETURN_FROM_LOGIN = "INDICATOR_EXTRA_RETURN_FROM_LOGIN";

    /**
     * Codes for server requests. getCall picks the request by this value, and the success and
     * failure handlers pick the reaction by it; duplicate values would not compile as case labels.
     */
    private static final int INDICATOR_CALL_LOGIN_DEFAULT = 1;
    private static final int INDICATOR_CALL_LOGIN_GOOGLE = 2;
    private static final int INDICATOR_CALL_CHECK_MAX_QTY = 3;
    private static final int INDICATOR_CALL_PROFILE = 4;
    private static final int INDICATOR_CALL_SAVE_FIREBASE_TOKEN = 5;

    /**
     * Request codes for screens started for a result. onActivityResult treats both alike and
     * expects an Account back under INDICATOR_EXTRA_ACCOUNT.
     */
    private static final int INDICATOR_INTENT_TO_REGISTER = 8273;
    private static final int INDICATOR_INTENT_TO_LOGIN_PHONE = 9864;

    /**
     * Handed to GetProfileDetails so the background task can reach the activity without keeping it
     * alive; the task checks for null before using it.
     */
    private final WeakReference<LoginActivity> weakAct = new WeakReference<>(this);

    /**
     * Cart passed in by the caller. When it is present, isHaveCart makes successLogin re-check
     * quantities and prices before moving on to checkout.
     */
    CheckoutCarts checkoutCarts;
    boolean isHaveCart = false;

    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Request codes for the Google account picker and for the extra profile-scope consent; both
     * results arrive in onActivityResult.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_REQUEST_PERMISSION = 9002;

    /**
     * Account from the picker result. getAccountGoogle falls back to the last signed-in account
     * while this is still null.
     */
    private GoogleSignInAccount accountGoogle;
    /**
     * Profile values gathered for the Google login call. When the server asks for registration
     * they are passed to RegisterActivity as prefill extras; they start empty and keep earlier
     * values when the People response lacks a field.
     */
    private String emailGoogle = "";
    private String firstNameGoogle = "";
    private String lastNameGoogle = "";
    private String phoneGoogle = "";
    private String birthDateGoogle = "";
    private String genderGoogle = "";

    /**
     * Read from INDICATOR_EXTRA_IS_NEED_APOTEK and only forwarded to the checkout screen.
     */
    private boolean isGuarantee = false;

    InputField usernameField;
    InputField passwordField;

    /**
     * Set from the login response and read by the profile request and its handler. pw holds the
     * password from the field, or the server's data value for Google logins, and is stored into
     * the new Account.
     */
    private int idUser = 0;
    private String pw = "";

    /**
     * Filled by successLogin and the token callback before the SAVE_FIREBASE_TOKEN request reads
     * them in getCall.
     */
    private String userId;
    private String firebaseToken;

    boolean isMustReturnToPrevious;

    private Uri imageUri;

    /**
     * pojokVaksinUrl comes from the login response and is opened in a web view only when
     * postLoginAction equals ACTION_OPEN_POJOK_VAKSIN.
     */
    String pojokVaksinUrl = "";
    String postLoginAction = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_login_activity);

        DebugUtils.getInstance().v("onCreate: LoginActivity");

        ConstraintLayout layoutNext = findViewById(R.id.checkout_init_activity_next_layout);
        LinearLayout google = findViewById(R.id.layout_button_google_signin);
        Button buttonLoginPhone = findViewById(R.id.button_phone);
        Button buttonForgetPassword = findViewById(R.id.login_activity_lupa_password);
        Button buttonLogin = findViewById(R.id.login_activity_button_login);
        TextView buttonRegister = findViewById(R.id.tv_footer_link);
        Button buttonRegisterNext = findViewById(R.id.checkout_init_activity_login_next);

        String html =
                getString(R.string.agree_terms_privacy);

        // The terms string holds markup, and LinkMovementMethod makes its links clickable inside
        // the TextView.
        CharSequence htmlSpan = Html.fromHtml(html);
        TextView text_ketentuan = findViewById(R.id.text_ketentuan_layanan);
        text_ketentuan.setText(htmlSpan);
        text_ketentuan.setMovementMethod(LinkMovementMethod.getInstance());

        EditText inputUsername = findViewById(R.id.login_activity_username);
        EditText inputPassword = findViewById(R.id.login_activity_password);

        // Resolves the theme's hint colour to a resource id so the spans can reuse it. Both hints
        // are shrunk to 80% size in that colour, spanning the whole string.
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.textColorHint, typedValue, true);
        int hintColor = ContextCompat.getColor(this, typedValue.resourceId);

        String hintUsername = ContextCompat.getString(this, R.string.login_hint_username_new);
        SpannableString ssb = new SpannableString(hintUsername);
        ssb.setSpan(new RelativeSizeSpan(0.80f), 0, hintUsername.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
        ssb.setSpan(new ForegroundColorSpan(hintColor), 0, hintUsername.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// set color
        inputUsername.setHint(ssb);

        String hintPassword = ContextCompat.getString(this, R.string.login_hint_password_new);
        SpannableString ssbc = new SpannableString(hintPassword);
        ssbc.setSpan(new RelativeSizeSpan(0.80f), 0, hintPassword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
        ssbc.setSpan(new ForegroundColorSpan(hintColor), 0, hintPassword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// set color
        inputPassword.setHint(ssbc);

        // Both fields join inputFieldList so that initInputFields, applyImeOptions and
        // validateInputFields in the base class act on them; they must be added before those
        // calls.
        usernameField = new InputField()
                .setEditor(inputUsername)
                .setLayout(findViewById(R.id.login_activity_username_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.login_hint_username);
        inputFieldList.add(usernameField);

        passwordField = new InputField()
                .setEditor(inputPassword)
                .setLayout(findViewById(R.id.login_activity_password_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.login_hint_password);
        inputFieldList.add(passwordField);

        initInputFields();
        applyImeOptions(true);

        // With a checkout cart, the next button skips login and continues to checkout. Without
        // one, the same button opens registration; that listener is set further down.
        if (getIntentExtra("INDICATOR_EXTRA_CHECKOUT_CART", Parcelable.class)) {
            isHaveCart = true;
            checkoutCarts = getIntent().getParcelableExtra("INDICATOR_EXTRA_CHECKOUT_CART");

            layoutNext.setVisibility(View.VISIBLE);

            buttonRegisterNext.setOnClickListener(v -> nextCheckout(false));
        } else {
            layoutNext.setVisibility(View.GONE);
            isHaveCart = false;
        }

        // Same key as INDICATOR_EXTRA_RETURN_FROM_LOGIN. It is forwarded to the register and
        // phone-login screens so they return the account the same way.
        isMustReturnToPrevious = getIntent().getBooleanExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", false);

        // The typed getParcelableExtra exists from API 33; older versions use the untyped,
        // deprecated form.
        if (Build.VERSION.SDK_INT >= 33) {
            imageUri = getIntent().getParcelableExtra("INDICATOR_EXTRA_PRESCRIPTION_URI", Uri.class);
        } else {
            //noinspection deprecation
            imageUri = getIntent().getParcelableExtra("INDICATOR_EXTRA_PRESCRIPTION_URI");
        }
        isGuarantee = getIntent().getBooleanExtra("INDICATOR_EXTRA_IS_NEED_APOTEK", false);
        buttonLogin.setOnClickListener(v -> inputFieldAction());

        // The phone-login button shows only when config login_no_hp equals 1 (any case); any other
        // value or a missing key hides it.
        if (getDbHelper().getConfigParam("login_no_hp") != null && getDbHelper().getConfigParam("login_no_hp", "0").equalsIgnoreCase("1")) {
            buttonLoginPhone.setVisibility(View.VISIBLE);

            buttonLoginPhone.setOnClickListener(v -> {
                Intent intent = new Intent(act(), LoginPhoneActivity.class);
                intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", isMustReturnToPrevious);
                startActivityForResult(intent, INDICATOR_INTENT_TO_LOGIN_PHONE);
            });
        } else {
            buttonLoginPhone.setVisibility(View.GONE);
        }

        // Passes whatever is typed in the username field, or an empty string, to prefill the reset
        // screen.
        buttonForgetPassword.setOnClickListener(v -> {
            String email = "";
            if (usernameField.getText() != null) {
                email = usernameField.getText();
            }

            Intent intentForget = new Intent(act(), ForgetPasswordActivity.class);
            intentForget.putExtra("EXTRA_LOGIN_PHONE_EMAIL", email);
            startActivity(intentForget);
        });

        buttonRegister.setOnClickListener(v -> register());
        // Rebinds the next button only when no cart was passed, so the checkout listener set above
        // is kept otherwise.
        if (!isHaveCart) {
            buttonRegisterNext.setOnClickListener(v -> register());
        }

        // Requests the email scope, since the Google login call is keyed on the account email.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).
                requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        // Google sign-in shows only when config google_sign_in is exactly 1. A click signs out
        // first so the chooser is offered again instead of reusing the cached account; the
        // sign-out runs asynchronously with an empty listener.
        String googleSignIn = getDbHelper().getConfigParam("google_sign_in", "0");
        if (googleSignIn.equals("1")) {
            // show
            google.setVisibility(View.VISIBLE);
            google.setOnClickListener(v -> {
                signOut();
                signIn();
            });
        } else {
            // hide
            google.setVisibility(View.GONE);
        }

        // Logs a screen event with an empty bundle. postLoginAction is read last and may be null,
        // which the equals check in successLogin tolerates.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("halaman_login", bundle);
        postLoginAction = getIntent().getStringExtra("EXTRA_POST_LOGIN_ACTION");
    }

    /**
     * Starts the account picker; the result comes back under RC_SIGN_IN.
     */
    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void signOut() {
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(this, task -> {
                });
    }

    /**
     * Registration can return an Account, which onActivityResult passes to successLogin.
     */
    private void register() {
        Intent intent = new Intent(act(), RegisterActivity.class);
        intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", isMustReturnToPrevious);
        startActivityForResult(intent, INDICATOR_INTENT_TO_REGISTER);
    }


    /**
     * Copies email and names from the Google account, and phone, gender and birthday from the
     * People response, then starts the Google login call. Only the first phone and the first
     * gender are taken. Every birthday with day, month and year set overwrites the previous one,
     * so the last complete one wins, unpadded as day-month-year, e.g. 5-3-1990. Without a Google
     * account no call is made.
     */
    private void getAccountGoogle(Person person) {
        if (accountGoogle == null)
            accountGoogle = GoogleSignIn.getLastSignedInAccount(this);

        if (accountGoogle != null) {
            emailGoogle = accountGoogle.getEmail();
            firstNameGoogle = accountGoogle.getGivenName();
            lastNameGoogle = accountGoogle.getFamilyName();

            List<PhoneNumber> phoneNumbers = person.getPhoneNumbers();
            if (phoneNumbers != null && !phoneNumbers.isEmpty()) {
                phoneGoogle = phoneNumbers.get(0).getValue();
            }

            List<Gender> genders = person.getGenders();
            if (genders != null && !genders.isEmpty()) {
                genderGoogle = genders.get(0).getValue();
            }

            List<Birthday> birthdays = person.getBirthdays();
            if (birthdays != null && !birthdays.isEmpty()) {
                for (Birthday birthday : birthdays) {
                    Date date = birthday.getDate();
                    if (date != null) {
                        if (date.getDay() != null && date.getMonth() != null && date.getYear() != null) {
                            birthDateGoogle = date.getDay() + "-" + date.getMonth() + "-" + date.getYear();
                        }
                    }
                }
            }

            initApiCall(INDICATOR_CALL_LOGIN_GOOGLE);
        }
    }

    /**
     * Runs the base action first and stops when any registered field fails validation. Otherwise
     * it shows progress and sends the username and password login.
     */
    @Override
    protected void inputFieldAction() {
        super.inputFieldAction();

        if (!validateInputFields(false)) {
            return;
        }

        setProgressDialog(INDICATOR_CALL_LOGIN_DEFAULT, getString(R.string.login_loading_message));
        initApiCall(INDICATOR_CALL_LOGIN_DEFAULT);
    }

    /**
     * Builds the Retrofit call for a request code; every field it reads must be set before
     * initApiCall is called with that code.
     */
    @Override
    protected Call<JsonObject> getCall(int requestCode) {
        switch (requestCode) {
            case INDICATOR_CALL_LOGIN_DEFAULT:
                return getApiService().login(usernameField.getText(), passwordField.getText());
            case INDICATOR_CALL_LOGIN_GOOGLE:
                // With an empty Google email no login request is made: loading is dismissed, a
                // toast is shown, and the base class's call for the code is returned instead.
                if (emailGoogle != null && !emailGoogle.isEmpty()) {
                    return getApiService().loginGoogle(emailGoogle);
                } else {
                    dismissLoading();
                    LayoutUtils.getInstance().customToast(this, "Email google Anda tidak terdaftar!");
                    return super.getCall(requestCode);
                }
            // Joins cart product ids with pipes into two lists. productId holds plain items only;
            // productIdWithBingkisan holds every item, with BING_ added where missing. For carts
            // A, BING_7 and a B flagged isBingkisan this yields A and A|BING_7|BING_B. An empty or
            // missing cart sends two empty strings.
            case INDICATOR_CALL_CHECK_MAX_QTY:
                StringBuilder productId = new StringBuilder();
                StringBuilder productIdWithBingkisan = new StringBuilder();

                if ((checkoutCarts != null) && (checkoutCarts.getCartList() != null) && (!checkoutCarts.getCartList().isEmpty())) {
                    for (Cart cart : checkoutCarts.getCartList()) {
                        if (cart.getProductId().startsWith("BING_") || cart.isBingkisan) {
                            productIdWithBingkisan
                                    .append(cart.getProductId().startsWith("BING_") ? ""
                                            : "BING_")
                                    .append(cart.getProductId())
                                    .append("|");
                        } else {
                            productId
                                    .append(cart.getProductId())
                                    .append("|");
                            productIdWithBingkisan
                                    .append(cart.getProductId())
                                    .append("|");
                        }
                    }

                    // Strips only the single trailing pipe left by the loop. quote escapes the
                    // pipe, which would otherwise mean regex alternation.
                    productIdWithBingkisan = new StringBuilder(productIdWithBingkisan.toString().replaceAll(Pattern.quote("|") + "$", ""));
                    productId = new StringBuilder(productId.toString().replaceAll(Pattern.quote("|") + "$", ""));
                }

                // Uses the stored user id, which successLogin has already saved through setLogin
                // before this request starts.
                return getApiService().checkMinimumRequirements(productId.toString(), productIdWithBingkisan.toString(), getDbHelper().getUserId());
            case INDICATOR_CALL_PROFILE:
                return getApiService().profil(idUser);
            case INDICATOR_CALL_SAVE_FIREBASE_TOKEN:
                return getApiService().saveFirebaseToken(userId, firebaseToken);
            default:
                return super.getCall(requestCode);
        }
    }

    @Override
    public void doOnApiCallSuccess(int requestCode, Response<JsonObject> response) {
        switch (requestCode) {
            // user_id is parsed as an int through the shared Gson formatter. The password is taken
            // from the field now so the profile step can store it with the account.
            case INDICATOR_CALL_LOGIN_DEFAULT:
                idUser = AppUtils.getInstance().gsonFormatter().fromJson(Objects.requireNonNull(response.body()).get("user_id"), int.class);
                pw = passwordField.getText();
                pojokVaksinUrl = response.body().get("pojok_vaksin_url").getAsString();
                initApiCall(INDICATOR_CALL_PROFILE);
                break;
            case INDICATOR_CALL_LOGIN_GOOGLE:
                // Goes on to the profile only when success is 1 and isNeedRegister is false. Any
                // other answer opens registration prefilled with the gathered Google data, and its
                // result comes back like a normal registration.
                if (Objects.requireNonNull(response.body()).get("success").getAsString().equals("1")
                        && !response.body().get("isNeedRegister").getAsBoolean()) {
                    idUser = AppUtils.getInstance().gsonFormatter().fromJson(Objects.requireNonNull(response.body()).get("user_id"), int.class);
                    // For Google logins, the account's password value comes from the response's
                    // data member instead of a typed field.
                    pw = response.body().get("data").getAsString();
                    pojokVaksinUrl = response.body().get("pojok_vaksin_url").getAsString();
                    initApiCall(INDICATOR_CALL_PROFILE);
                } else {
                    dismissLoading();
                    Intent intent = new Intent(act(), RegisterActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", isMustReturnToPrevious);
                    intent.putExtra("INDICATOR_EXTRA_GOOGLE_EMAIL", emailGoogle);
                    intent.putExtra("INDICATOR_EXTRA_GOOGLE_GENDER", genderGoogle);
                    intent.putExtra("INDICATOR_EXTRA_GOOGLE_FIRST_NAME", firstNameGoogle);
                    intent.putExtra("INDICATOR_EXTRA_GOOGLE_LAST_NAME", lastNameGoogle);
                    intent.putExtra("INDICATOR_EXTRA_GOOGLE_PHONE", phoneGoogle);
                    intent.putExtra("INDICATOR_EXTRA_GOOGLE_BIRTH_DATE", birthDateGoogle);
                    startActivityForResult(intent, INDICATOR_INTENT_TO_REGISTER);
                }
                break;
            // Rebuilds the Account with the id and password kept from the login step, taking all
            // other fields from the profile data. The argument order must match the Account
            // constructor.
            case INDICATOR_CALL_PROFILE:
                Account currentAccount = AppUtils.getInstance().gsonFormatter().fromJson(Objects.requireNonNull(response.body()).get("data"), Account.class);
                Account newAccount = new Account(idUser,
                        currentAccount.getUsername(),
                        pw,
                        currentAccount.getCountryId(), currentAccount.getProvinceId(), currentAccount.getCityId(), currentAccount.getDistrictId(), currentAccount.getVillageId(), currentAccount.getVillage(), currentAccount.getZipCode(), currentAccount.getLatitude(), currentAccount.getLongitude(),
                        currentAccount.getPrefix(), currentAccount.getName(), currentAccount.getLastName(), currentAccount.getGender(),
                        currentAccount.getAddress(),
                        currentAccount.getMobilePhone(), currentAccount.getMobilePhoneVerified(),
                        currentAccount.getBirthDate(), currentAccount.getReferralCode(),
                        currentAccount.getAddressString(), currentAccount.getAddressNote(),
                        currentAccount.isActive());
                successLogin(newAccount);
                break;
            case INDICATOR_CALL_CHECK_MAX_QTY:
                // For each product key, a missing max_qty or multiply_qty falls back to
                // AppUtils.MAXIMUM_BUY or STEP_BUY. The stored cart row is rewritten only when
                // either value differs, and the price only when it differs from the stored one.
                if (Objects.requireNonNull(response.body()).has("product")) {
                    JsonObject jsonResponse = response.body().get("product").getAsJsonObject();
                    for (Map.Entry<String, JsonElement> it : jsonResponse.entrySet()) {
                        Integer maxQty = AppUtils.MAXIMUM_BUY;
                        if (it.getValue().getAsJsonObject().has("max_qty")) {
                            maxQty = it.getValue().getAsJsonObject().get("max_qty").getAsInt();
                        }
                        Integer multipleQty = AppUtils.STEP_BUY;
                        if (it.getValue().getAsJsonObject().has("multiply_qty")) {
                            multipleQty = it.getValue().getAsJsonObject().get("multiply_qty").getAsInt();
                        }
                        if (!maxQty.equals(getDbHelper().getProductMaxQtyInCart(it.getKey())) ||
                                !multipleQty.equals(getDbHelper().getProductMultiplyQtyInCart(it.getKey()))) {
                            getDbHelper().updateCartMaxMultipleQtyAndValidate(it.getKey(), maxQty, multipleQty);
                        }

                        if (it.getValue().getAsJsonObject().has("price")) {
                            double price = it.getValue().getAsJsonObject().get("price").getAsDouble();
                            if (price != getDbHelper().getProductPriceInCart(it.getKey()))
                                getDbHelper().updateCartPrice(it.getKey(), price);
                        }
                    }
                }
                // Bingkisan keys arrive without the prefix, so BING_ is added to match the ids
                // stored in the cart. Only the maximum quantity is checked for them.
                if (response.body().has("bingkisan")) {
                    JsonObject jsonResponse = response.body().get("bingkisan").getAsJsonObject();
                    for (Map.Entry<String, JsonElement> it : jsonResponse.entrySet()) {
                        String bingkisanId = "BING_" + it.getKey();
                        Integer maxQty = AppUtils.MAXIMUM_BUY;
                        if (it.getValue().getAsJsonObject().has("max_qty")) {
                            maxQty = it.getValue().getAsJsonObject().get("max_qty").getAsInt();
                        }
                        if (!maxQty.equals(getDbHelper().getProductMaxQtyInCart(bingkisanId))) {
                            getDbHelper().updateCartMaxAndValidate(bingkisanId, maxQty);
                        }
                    }
                }
                dismissLoading();

                // True only when produktidakbisapaket exists with success 1 and a non-empty data
                // and data_name. In that case the caller gets RESULT_OK with the original intent;
                // otherwise checkout opens.
                boolean validate = response.body().has("produktidakbisapaket") &&
                        response.body().get("produktidakbisapaket").getAsJsonObject().has("success") &&
                        response.body().get("produktidakbisapaket").getAsJsonObject().get("success").getAsString().equals("1") &&
                        response.body().get("produktidakbisapaket").getAsJsonObject().has("data") &&
                        !response.body().get("produktidakbisapaket").getAsJsonObject().get("data").getAsString().isEmpty() &&
                        response.body().get("produktidakbisapaket").getAsJsonObject().has("data_name") &&
                        !response.body().get("produktidakbisapaket").getAsJsonObject().get("data_name").getAsString().isEmpty();
                if (validate) {
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    nextCheckout(true);
                }
                break;
            // The token upload outcome is only logged; login has already completed by then.
            case INDICATOR_CALL_SAVE_FIREBASE_TOKEN:
                Log.d(TAG, "doOnApiCallSuccess: Success send firebase token.");
                break;
            default:
                super.doOnApiCallSuccess(requestCode, response);
                break;
        }
    }

    @Override
    protected void doOnApiCallFail(int requestCode, Response<JsonObject> response) {
        switch (requestCode) {
            case INDICATOR_CALL_LOGIN_DEFAULT:
                // Shows the server message when a body exists, or a fixed fallback text. The
                // dialog can't be dismissed except through its buttons.
                dismissLoading();

                MessageHelper messageHelper = new MessageHelper(this)
                        .setMessage(response.body() != null ? response.body().get("message").getAsString() : "Login gagal, silakan coba dengan akun lain atau cek internet Anda.")
                        .setDismissable(false)
                        .setOkButton(ContextCompat.getString(this, R.string.ok));

                // When message_debug equals the string resource tidak_akan_dirubah_akhlaq, a
                // second button opens the reset screen prefilled with the typed username.
                if (response.body() != null && DataUtils.getInstance().isValid(response.body(), "message_debug") && response.body().get("message_debug").getAsString().equals(ContextCompat.getString(this, R.string.tidak_akan_dirubah_akhlaq))) {
                    messageHelper.setCancelButton("Ubah Password", (dialog, which) -> {
                        Intent intentForget = new Intent(act(), ForgetPasswordActivity.class);
                        intentForget.putExtra("EXTRA_LOGIN_PHONE_EMAIL", usernameField.getText());
                        startActivity(intentForget);
                    });
                }

                messageHelper.show();
                break;
            // A failed token upload is only logged; any other code is left to the base class.
            case INDICATOR_CALL_SAVE_FIREBASE_TOKEN:
                Log.d(TAG, "doOnApiCallFail: Failed to send firebase token.");
                break;
            default:
                super.doOnApiCallFail(requestCode, response);
                break;
        }
    }

    /**
     * Finishes every login path: records the user id, fetches the messaging token, saves the
     * login, merges the account into stored addresses, then continues to the cart check or to
     * doneProcess.
     */
    private void successLogin(Account account) {
        // userId must be set before the token callback starts SAVE_FIREBASE_TOKEN, which reads it
        // in getCall. The callback runs later and independently of the steps below, and a failed
        // token task sends nothing.
        userId = String.valueOf(account.getUserId());
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        firebaseToken = task.getResult();
                        DebugUtils.getInstance().v("Token Firebase : " + firebaseToken);
                        initApiCall(INDICATOR_CALL_SAVE_FIREBASE_TOKEN);
                    }
                });

        // Subscribes to one topic when LinkUtil reports production mode and to a test topic
        // otherwise.
        String topic = LinkUtil.getInstance().getMode().equals("production") ? "alnolin" : "alnolinTest";
        FirebaseMessaging.getInstance().subscribeToTopic(topic);

        // Must run before CHECK_MAX_QTY, whose request reads the user id from the same database
        // helper.
        getDbHelper().setLogin(account);

        // A missing preference falls back to "{}", which Gson parses to an object rather than
        // null, so the merge normally runs. The new address keeps the stored region and location
        // fields and takes prefix, names and phone from the account; a null prefix becomes Kak.
        Address getCurrentAddress = new Gson().fromJson(
                PreferenceManager.INSTANCE.getString(
                        LoginActivity.this,
                        "address_current",
                        "{}"),
                Address.class
        );
        if (getCurrentAddress != null) {
            Address newCurrentAddress = new Address(
                    null,
                    account.getPrefix() != null ? account.getPrefix() : "Kak",
                    account.getName() != null ? account.getName() : null,
                    account.getLastName() != null ? account.getLastName() : null,
                    account.getMobilePhone() != null ? account.getMobilePhone() : null,
                    getCurrentAddress.getCountryId(),
                    getCurrentAddress.getProvinceId(),
                    getCurrentAddress.getCityId(),
                    getCurrentAddress.getDistrictId(),
                    getCurrentAddress.getVillageId(),
                    getCurrentAddress.getVillage(),
                    getCurrentAddress.getAddress(),
                    getCurrentAddress.getZipCode(),
                    getCurrentAddress.getLatitude(),
                    getCurrentAddress.getLongitude(),
                    getCurrentAddress.getNegara(),
                    getCurrentAddress.getProvinsi(),
                    getCurrentAddress.getKota(),
                    getCurrentAddress.getKecamatan(),
                    getCurrentAddress.getAddressString(),
                    getCurrentAddress.isCurrent()
            );
            PreferenceManager.INSTANCE.putString(
                    LoginActivity.this,
                    "address_current",
                    new Gson().toJson(newCurrentAddress)
            );

            // address_selected is replaced with the merged address only when its stored name is
            // null, so a selection that already has a name is kept.
            Address addressSelected = new Gson().fromJson(
                    PreferenceManager.INSTANCE.getString(
                            LoginActivity.this,
                            "address_selected",
                            "{}"
                    ),
                    Address.class
            );
            if (addressSelected != null && addressSelected.getName() == null) {
                PreferenceManager.INSTANCE.putString(
                        LoginActivity.this,
                        "address_selected",
                        new Gson().toJson(newCurrentAddress)
                );
            }
        }

        // With a cart, quantities and prices are re-checked and the reply decides between
        // returning and checkout. Without one, doneProcess finishes right away.
        if (isHaveCart) {
            initApiCall(INDICATOR_CALL_CHECK_MAX_QTY);
        } else {
            doneProcess(account);
        }
        // Checked after the cart or finish step. When the action matches, the URL opens only if it
        // is non-empty, and the activity finishes either way.
        if ("ACTION_OPEN_POJOK_VAKSIN".equals(postLoginAction)) {
            // open webview pojok vaksin
            if (!TextUtils.isEmpty(pojokVaksinUrl)) {
                Intent intent = new Intent(LoginActivity.this, BaseWebViewActivity.class);
                intent.putExtra("EXTRA_URL", pojokVaksinUrl);
                intent.putExtra("INDICATOR_EXTRA_IS_USE_TOOLBAR", false);
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * Either returns the account to the caller under INDICATOR_EXTRA_ACCOUNT, or opens
     * MenuActivity and finishes this activity together with the ones below it in the task that
     * share its affinity.
     */
    private void doneProcess(Account account) {
        dismissLoading();
        if (isMustReturnToPrevious) {
            Intent intent = new Intent();
            intent.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            startActivity(new Intent(this, MenuActivity.class));
            finishAffinity();
        }
    }

    /**
     * Starts the background People request for the current Google account; its result returns
     * through onPostExecute.
     */
    private void getProfileDetails() {
        new GetProfileDetails(accountGoogle, weakAct, "googleAccount").execute();
    }

    /**
     * Opens the one-page checkout only when config new_checkout is 1. It passes the cart, the
     * apotek flag and the prescription uri when that uri has a path; otherwise it shows an error
     * toast. The activity finishes in both cases.
     */
    private void nextCheckout(boolean isOpenMainMenu) {
        if (getDbHelper().getConfigParam("new_checkout", "").equals("1")) {
            Intent intent = new Intent(act(), CheckoutOnePageActivity.class);
            intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
            intent.putExtra("INDICATOR_EXTRA_IS_NEED_APOTEK", isGuarantee);
            if (imageUri != null && imageUri.getPath() != null) {
                intent.putExtra("INDICATOR_EXTRA_PRESCRIPTION_URI", imageUri);
            }
            startActivity(intent);
        } else {
            LayoutUtils.getInstance().customToast(this, getString(R.string.error_checkout_config));
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled; a cancelled picker, registration or consent leaves
        // the screen as it was.
        if (resultCode == RESULT_OK) {
            if ((requestCode == INDICATOR_INTENT_TO_REGISTER) || (requestCode == INDICATOR_INTENT_TO_LOGIN_PHONE)) {
                // Register and phone login both hand back the Account; without one, a toast
                // reports the failure.
                Account account = data.getParcelableExtra("INDICATOR_EXTRA_ACCOUNT");
                if (account != null) {
                    successLogin(account);
                } else {
                    LayoutUtils.getInstance().customToast(this, "Login gagal!\nSilakan coba lagi.");
                }
            } else if (requestCode == RC_SIGN_IN) {
                showLoading("Gathering user information...");

                // The Task returned from this call is always completed, no need to attach a listener.
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

                // getResult throws ApiException when the picker failed. The error is logged and
                // accountGoogle keeps its previous value, which is null unless an earlier sign-in
                // set it.
                try {
                    accountGoogle = task.getResult(ApiException.class);
                } catch (ApiException e) {
                    Log.e("Google Log-In", "signInResult:failed code=" + e.getMessage());
                }

                if (accountGoogle != null) {
                    // The People fields need the gender, phone and birthday scopes. If the last
                    // signed-in account lacks any of them, consent is requested and the answer
                    // returns under RC_REQUEST_PERMISSION, which then fetches the profile.
                    Scope scopeBirthday = new Scope("https://www.googleapis.com/auth/user.birthday.read");
                    Scope scopeGender = new Scope("https://www.googleapis.com/auth/user.gender.read");
                    Scope scopeNumber = new Scope("https://www.googleapis.com/auth/user.phonenumbers.read");

                    if (!GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(this), scopeGender, scopeNumber, scopeBirthday)) {
                        GoogleSignIn.requestPermissions(
                                this,
                                RC_REQUEST_PERMISSION,
                                GoogleSignIn.getLastSignedInAccount(this),
                                scopeGender, scopeNumber, scopeBirthday
                        );
                    } else {
                        getProfileDetails();
                    }
                } else {
                    dismissLoading();
                    LayoutUtils.getInstance().customToast(this, "Login gagal! Silakan coba lagi atau ganti akun google Anda.");
                }
            } else if (requestCode == RC_REQUEST_PERMISSION) {
                getProfileDetails();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Drops focus from the username field each time the screen resumes.
        usernameField.getEditor().clearFocus();
    }

    /**
     * Fetches the signed-in user's People profile off the main thread and hands it to
     * getAccountGoogle. Because the class is static and holds only a weak reference, it does not
     * keep the activity alive while the request runs.
     */
    static class GetProfileDetails extends AsyncTask<Void, Void, Person> {

        private final WeakReference<LoginActivity> weakAct;
        private final People ps;
        private final String TAG;
        /**
         * authError records the outcome for onPostExecute: -1 no error, 0 a recoverable auth
         * problem, 1 a JSON error response, 2 any other I/O failure.
         */
        private int authError = -1;
        private Intent recoveryIntent;

        GetProfileDetails(GoogleSignInAccount accountGoogle, WeakReference<LoginActivity> weakAct, String TAGGetProfileDetails) {
            TAG = TAGGetProfileDetails;
            this.weakAct = weakAct;

            // The credential asks for profile plus the same gender, birthday and phone scopes that
            // onActivityResult requests, and the account is picked by the Google email.
            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(weakAct.get(), Arrays.asList("profile",
                    "https://www.googleapis.com/auth/user.gender.read",
                    "https://www.googleapis.com/auth/user.birthday.read",
                    "https://www.googleapis.com/auth/user.phonenumbers.read"));
            credential.setSelectedAccount(new android.accounts.Account(accountGoogle != null && accountGoogle.getEmail() != null ? accountGoogle.getEmail() : "mail@mail.com", "com.google"));
            HttpTransport httpTransport = AndroidHttp.newCompatibleTransport();
            JacksonFactory jsonFactory = JacksonFactory.getDefaultInstance();
            ps = new People.Builder(httpTransport, jsonFactory, credential).setApplicationName("Google Sign-In AlnoLin").build();
        }

        @Override
        protected Person doInBackground(Void... params) {
            Person person = null;
            try {
                // Requests only names, genders, birthdays and phone numbers for people/me. The two
                // specific catches must stay before IOException: both are its subclasses, and
                // catching them after it would not compile.
                person = ps.people().get("people/me").set("personFields", "names,genders,birthdays,phoneNumbers").execute();
            } catch (UserRecoverableAuthIOException uare) {
                uare.printStackTrace();
                // Keeps the intent that lets the user grant access so onPostExecute can launch it.
                recoveryIntent = uare.getIntent();
                authError = 0;
            } catch (GoogleJsonResponseException gsoo) {
                gsoo.printStackTrace();
                authError = 1;
            } catch (IOException io) {
                io.printStackTrace();
                authError = 2;
            }
            return person;
        }

        @Override
        protected void onPostExecute(Person person) {
            // Does nothing once the activity is gone.
            LoginActivity loginActivity = weakAct.get();
            if (loginActivity != null) {
                // A recoverable error launches the recovery intent under RC_REQUEST_PERMISSION, so
                // a granted result retries the fetch through onActivityResult. Without an intent,
                // the picker starts again.
                if (authError == 0) {
                    if (recoveryIntent != null) {
                        loginActivity.startActivityForResult(recoveryIntent, RC_REQUEST_PERMISSION);
                    } else {
                        loginActivity.signIn();
                    }
                    loginActivity.dismissLoading();
                } else if (authError == 1) {
                    // The other failures only dismiss loading and log; no login call is made.
                    loginActivity.dismissLoading();
                    Log.e(TAG, "People API might not enable at https://console.developers.google.com/apis/library/people.googleapis.com/?project=<project name>");
                } else if (authError == 2) {
                    loginActivity.dismissLoading();
                    Log.e(TAG, "API io error");
                } else {
                    // On success, control continues to getAccountGoogle, which sends the Google
                    // login; a null person just dismisses loading.
                    if (person != null) {
                        loginActivity.getAccountGoogle(person);
                    } else {
                        loginActivity.dismissLoading();
                    }
                }
            }
        }
    }


}
