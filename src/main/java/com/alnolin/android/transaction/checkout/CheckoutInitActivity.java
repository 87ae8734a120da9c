/*
 * Starts checkout for a parcelled cart: if an account is already stored it forwards at once to the
 * address or one-page checkout screen, and otherwise it offers guest checkout, username/password
 * login, phone login and Google sign-in. Email login runs the INDICATOR_CALL_LOGIN API call and
 * then INDICATOR_CALL_CHECK_MAX_QTY, whose response checks the cart's limits and prices again
 * before initNextRegistered forwards. Google sign-in goes from the sign-in intent to an optional
 * request for extra scopes, then to the GetProfileDetails background task, then to
 * getAccountGoogle, and ends in the INDICATOR_CALL_LOGIN_GOOGLE call. API calls use the base class
 * cycle in which initApiCall asks getCall for the request and hands the reply to
 * doOnApiCallSuccess, both keyed by the same indicator. The methods share checkoutCarts,
 * resepImagePath, the Google profile strings and the account held by the database helper.
 */
package com.alnolin.android.transaction.checkout;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.account.login.LoginPhoneActivity;
import com.alnolin.android.account.register.RegisterActivity;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.cart.CheckoutCarts;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.transaction.checkout.address.CheckoutAddressActivity;
import com.alnolin.android.transaction.checkout.onepage.CheckoutOnePageActivity;

import com.google.api.services.people.v1.PeopleService;
import com.google.api.services.people.v1.model.Birthday;
import com.google.api.services.people.v1.model.Date;
import com.google.api.services.people.v1.model.Gender;
import com.google.api.services.people.v1.model.Person;
import com.google.api.services.people.v1.model.PhoneNumber;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

public class CheckoutInitActivity extends ApiSupportedActivity {

    /**
     * Required extra: onCreate finishes the activity when it is missing, and the same cart is
     * passed unchanged to whichever checkout screen comes next.
     */
    public static final String INDICATOR_EXTRA_CHECKOUT_CART = "INDICATOR_EXTRA_CHECKOUT_CART";
    public static final String INDICATOR_EXTRA_RESEP_IMAGE_PATH = "INDICATOR_EXTRA_RESEP_IMAGE_PATH";
    /**
     * Drives isReturnOnSuccess here, and is also set to true on the phone-login and register
     * intents this screen starts.
     */
    public static final String INDICATOR_RETURN_ON_SUCCESS = "INDICATOR_RETURN_ON_SUCCESS";
    public CheckoutCarts checkoutCarts;
    public String resepImagePath;
    public boolean isReturnOnSuccess = false;

    public InputField usernameField;
    public InputField passwordField;

    public Button buttonCheckoutUnregistered;
    public Button buttonLoginEmail;
    public Button buttonLoginPhone;
    public Button buttonForgetPassword;
    public LinearLayout nextLayout;
    public RelativeLayout loginLayout;
    public String checkoutType;
    /**
     * The INDICATOR_CALL_* values are API call ids shared by getCall and doOnApiCallSuccess, while
     * INDICATOR_INTENT_* and RC_* are startActivityForResult request codes read in
     * onActivityResult.
     */
    public static final int INDICATOR_CALL_LOGIN = 2;
    public static final int INDICATOR_CALL_CHECK_MAX_QTY = 3;
    public static final int INDICATOR_INTENT_TO_LOGIN_PHONE = 4;
    public static final int INDICATOR_INTENT_TO_REGISTER = 6;
    public static final int RC_SIGN_IN = 9001;

    public GoogleSignInClient mGoogleSignInClient;
    public GoogleSignInAccount accountGoogle;
    /**
     * An instance constant whose value 5 stays distinct from the other call ids, so getCall and
     * doOnApiCallSuccess can tell the Google login apart.
     */
    public final int INDICATOR_CALL_LOGIN_GOOGLE = 5;
    public static final int RC_REQUEST_PERMISSION = 9002;
    public Task<GoogleSignInAccount> googleTask;
    /**
     * These start empty and are filled by getAccountGoogle; getCall builds the Google login only
     * when emailGoogle is non-empty, and all six are forwarded as RegisterActivity extras.
     */
    public String emailGoogle = "", firstNameGoogle = "", lastNameGoogle = "", phoneGoogle = "", birthDateGoogle = "", genderGoogle = "";

    /**
     * Handed to GetProfileDetails so the background task holds the activity only weakly;
     * onPostExecute does nothing when the reference has been cleared.
     */
    public WeakReference<CheckoutInitActivity> weakAct = new WeakReference<>(this);

    public Account account;

    public SharedPreferences sharedPreferences;

    /**
     * Routes three result flows: a return from the register or phone-login screen, the Google
     * sign-in result, and the grant of the extra Google scopes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On success the other screen has stored the account, so initNextRegistered reads it back
        // and forwards; if no account is found, this screen stays.
        if (requestCode == INDICATOR_INTENT_TO_REGISTER || requestCode == INDICATOR_INTENT_TO_LOGIN_PHONE) {
            if (resultCode == RESULT_OK) {
                initNextRegistered();
            }
        } else if (requestCode == RC_SIGN_IN) {

            if (resultCode == RESULT_OK) {
                // handleSignInResult leaves accountGoogle null when sign-in failed, which ends the
                // flow here without a message.
                googleTask = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleSignInResult(googleTask);
                if (accountGoogle == null) {
                    return;
                }

                // GetProfileDetails reads gender, phone number and birthday. When these scopes are
                // not yet granted, they are requested first and the fetch continues in the
                // RC_REQUEST_PERMISSION branch; otherwise the profile is fetched at once.
                Scope scopeBirthDay = new Scope("https://www.googleapis.com/auth/user.birthday.read");
                Scope scopeGender = new Scope("https://www.googleapis.com/auth/user.gender.read");
                Scope scopePhoneNumber = new Scope("https://www.googleapis.com/auth/user.phonenumbers.read");
                if (!GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(this), scopeGender, scopePhoneNumber, scopeBirthDay)) {
                    GoogleSignIn.requestPermissions(this, RC_REQUEST_PERMISSION, GoogleSignIn.getLastSignedInAccount(this), scopeGender, scopePhoneNumber, scopeBirthDay);
                } else {
                    showLoading("Gathering user information...");
                    new GetProfileDetails(accountGoogle, weakAct, "googleAccount").execute();
                }
            }
        } else if (requestCode == RC_REQUEST_PERMISSION && resultCode == RESULT_OK) {
            showLoading("Gathering user information...");
            new GetProfileDetails(accountGoogle, weakAct, "googleAccount").execute();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkout_init_activity);
        DebugUtils.getInstance().v("onCreate: CheckoutInitActivity");

        // Without the cart the activity closes before any view is wired.
        if (!getIntentExtra(INDICATOR_EXTRA_CHECKOUT_CART, Parcelable.class)) {
            finish();
            return;
        } else {
            checkoutCarts = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_CART);
        }
        // The path is kept only when it is present and non-empty, so later code needs to test only
        // for null.
        if (getIntentExtra(INDICATOR_EXTRA_RESEP_IMAGE_PATH, String.class) && !getIntent().getStringExtra(INDICATOR_EXTRA_RESEP_IMAGE_PATH).isEmpty()) {
            resepImagePath = getIntent().getStringExtra(INDICATOR_EXTRA_RESEP_IMAGE_PATH);
        }
        if (resepImagePath != null && resepImagePath.isEmpty()) {
            resepImagePath = null;
        }

        // An already logged-in user is forwarded immediately; initNextRegistered calls finish, but
        // the view setup below still runs.
        account = getDbHelper().getLoggedinAccount();
        if (account != null) {
            initNextRegistered();
        }
        // Removes EXTRA_USER_ADDRESS and EXTRA_USER_ACCOUNT from the app-private preferences each
        // time this screen is created.
        sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = sharedPreferences.edit();
        prefEditor.remove("EXTRA_USER_ADDRESS");
        prefEditor.remove("EXTRA_USER_ACCOUNT");
        prefEditor.apply();
        prefEditor.commit();
        //GooGLE
        if (getDbHelper().getConfigParam("GOOGLE_SIGNIN", "").equals("0")) {
            LayoutUtils.getInstance().setVisibility(findViewById(R.id.button_google_sign_in), false);
        }
        nextLayout = findViewById(R.id.checkout_init_activity_next_layout);
        loginLayout = findViewById(R.id.checkout_init_activity_login_layout);
        buttonCheckoutUnregistered = findViewById(R.id.checkout_init_activity_login_next);
        buttonLoginEmail = findViewById(R.id.checkout_init_activity_login_email);
        buttonForgetPassword = findViewById(R.id.checkout_init_activity_lupa_password);
        buttonLoginPhone = findViewById(R.id.checkout_init_activity_login_phone);

        // Both fields are added to inputFieldList before initInputFields runs, and
        // inputFieldAction later checks them through validateInputFields.
        usernameField = new InputField()
                .setEditor(findViewById(R.id.checkout_init_activity_username))
                .setLayout(findViewById(R.id.checkout_init_activity_username_layout))
                .setValidation(new Integer[]{1, 2})
                .setLabelResource(R.string.login_hint_username);
        inputFieldList.add(usernameField);

        passwordField = new InputField()
                .setEditor(findViewById(R.id.checkout_init_activity_password))
                .setLayout(findViewById(R.id.checkout_init_activity_password_layout))
                .setValidation(new Integer[]{1})
                .setLabelResource(R.string.login_hint_password);
        inputFieldList.add(passwordField);

        initInputFields();
        applyImeOptions(true);

        // doneProcess uses this flag to choose between returning RESULT_OK to the caller and
        // opening MenuActivity.
        isReturnOnSuccess = getIntentExtra(INDICATOR_RETURN_ON_SUCCESS, Boolean.class);

        // When a resep image path was given, nextLayout is hidden.
        if (resepImagePath != null) {
            nextLayout.setVisibility(View.GONE);
        }

        // checkoutType picks the branch in inputFieldAction; the unregistered branch runs no field
        // validation.
        buttonCheckoutUnregistered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkoutType = "unregistered";
                inputFieldAction();
            }
        });

        buttonLoginEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkoutType = "registeredEmail";
                inputFieldAction();
            }
        });
        // The forgotten-password flow reuses the phone-login screen under request code 4, so a
        // successful return also continues checkout through initNextRegistered.
        buttonForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(act(), LoginPhoneActivity.class);
                intent.putExtra("EXTRA_LOGIN_PHONE_FORGET_PASSWORD", true);
                startActivityForResult(intent, INDICATOR_INTENT_TO_LOGIN_PHONE);
            }
        });
        // The phone login button shows only when LOGIN_NO_HP is exactly "1".
        if (getDbHelper().getConfigParam("LOGIN_NO_HP").equals("1")){
            buttonLoginPhone.setVisibility(View.VISIBLE);
        }else {
            buttonLoginPhone.setVisibility(View.GONE);
        }
        buttonLoginPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(act(), LoginPhoneActivity.class);
                intent.putExtra(INDICATOR_RETURN_ON_SUCCESS, true);
                startActivityForResult(intent, INDICATOR_INTENT_TO_LOGIN_PHONE);
            }
        });

        // Configure sign-in to request the user's ID, email address, and basic
// profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // The client is shared by signIn and signOut.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        SignInButton button = findViewById(R.id.button_google_sign_in);
        // Replaces the label of the Google button's first text child.
        setGooglePlusButtonText(button, "Sign in with Google");

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The signOut result is not awaited (its listener is empty), so signIn launches
                // the sign-in intent right away.
                signOut();
                signIn();
            }
        });
    }

    /**
     * Background task that reads the signed-in user's People API profile. The constructor builds
     * the credential and service on the calling thread, doInBackground makes the blocking request,
     * and onPostExecute routes the outcome back to the activity on the main thread.
     */
    public static class GetProfileDetails extends AsyncTask<Void, Void, Person> {
        public String TAG;
        public PeopleService peopleService;
        /**
         * -1 means success or no error, 0 a recoverable auth error with recoveryIntent set, 1 an
         * error JSON response and 2 any other I/O failure.
         */
        public int authError = -1;
        public Intent recoveryIntent;
        public WeakReference<CheckoutInitActivity> weakAct;


        /**
         * accountToUse must be non-null, because its email selects the credential account;
         * weakAct.get() is read here, so the task must be built while the activity is alive.
         */
        public GetProfileDetails(GoogleSignInAccount accountToUse, WeakReference<CheckoutInitActivity> weakAct, String TAG) {
            this.TAG = TAG;
            this.weakAct = weakAct;
            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(
                    this.weakAct.get(), Arrays.asList("profile",
                            "https://www.googleapis.com/auth/user.gender.read",
                            "https://www.googleapis.com/auth/user.birthday.read",
                            "https://www.googleapis.com/auth/user.phonenumbers.read"));
            credential.setSelectedAccount(new android.accounts.Account(accountToUse.getEmail(), "com.google"));
            HttpTransport transport = AndroidHttp.newCompatibleTransport();
            JacksonFactory jsonFactory = JacksonFactory.getDefaultInstance();
            peopleService = new PeopleService.Builder(transport, jsonFactory, credential)
                    .setApplicationName("Google Sign-In ExampleShop")
                    .build();
        }


        @Override
        public Person doInBackground(Void... voids) {
            try {
                // Asks only for names, genders, birthdays and phone numbers; execute blocks on the
                // network, which is why it runs in doInBackground.
                Person profile = peopleService.people().get("people/me")
                        .set("personFields", "names,genders,birthdays,phoneNumbers")
                        .execute();
                return profile;
            } catch (UserRecoverableAuthIOException e) {
                e.printStackTrace();
                recoveryIntent = e.getIntent();
                authError = 0;
            } catch (GoogleJsonResponseException e) {
                e.printStackTrace();
                authError = 1;
            } catch (IOException e) {
                e.printStackTrace();
                authError = 2;
            }

            return null;
        }

        @Override
        public void onPostExecute(Person profile) {

            // The activity may have been destroyed while the request ran; in that case the result
            // is dropped and no loading state is touched.
            CheckoutInitActivity activity = weakAct.get();
            if (activity != null) {
                // A recoverable auth error launches the consent intent under
                // RC_REQUEST_PERMISSION, so onActivityResult restarts the fetch after a grant;
                // without an intent, sign-in starts again.
                if (authError == 0) {
                    if (recoveryIntent != null) {
                        activity.startActivityForResult(recoveryIntent, RC_REQUEST_PERMISSION);
                    } else {
                        activity.signIn();
                    }
                } else if (authError == 1 || authError == 2) {

                } else {
                    if (profile != null) {
                        activity.getAccountGoogle(profile);
                    }
                }

                // Runs in every outcome; getAccountGoogle opens its own progress dialog for the
                // login call it starts.
                activity.dismissLoading();
            }
        }

    }

    /**
     * Email and names come from the sign-in account, falling back to the last signed-in one, while
     * phone, gender and birthday come from the People profile. If no account is found, no login
     * call starts.
     */
    private void getAccountGoogle(Person profile) {
        if (accountGoogle == null) {
            accountGoogle = GoogleSignIn.getLastSignedInAccount(this);
        }

        if (accountGoogle != null) {
            emailGoogle = accountGoogle.getEmail();
            firstNameGoogle = accountGoogle.getGivenName();
            lastNameGoogle = accountGoogle.getFamilyName();
            List<PhoneNumber> phones = profile.getPhoneNumbers();
            // Only the first phone number and the first gender are used; when absent, the field
            // keeps its previous value, which is "" at first.
            if (phones != null && phones.size() > 0) {
                phoneGoogle = phones.get(0).getValue();  // Assuming just one phone number is of interest
            }
            List<Gender> genders = profile.getGenders();
            if (genders != null && genders.size() > 0) {
                genderGoogle = genders.get(0).getValue();  // Assuming just one gender is of interest
            }
            List<Birthday> birthdays = profile.getBirthdays();
            if (birthdays != null && birthdays.size() > 0) {
                // Birthdays missing a year, month or day are skipped, and the last complete one
                // wins. Month and day are not zero-padded, so year 1990, month 5, day 7 gives
                // "1990-5-7".
                for (Birthday birthday : birthdays) {
                    Date date = birthday.getDate();
                    if (date != null && date.getYear() != null && date.getMonth() != null && date.getDay() != null) {

                        birthDateGoogle = date.getYear().toString() + "-" + date.getMonth().toString() + "-" + date.getDay().toString();
                    }
                }
            }
            // The Google login call is only issued from getCall while emailGoogle is non-empty.
            setProgressDialog(INDICATOR_CALL_LOGIN_GOOGLE, getString(R.string.login_loading_message));
            initApiCall(INDICATOR_CALL_LOGIN_GOOGLE);
        }
    }

    /**
     * The result comes back in onActivityResult under RC_SIGN_IN.
     */
    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void signOut() {
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                    }
                });
    }

    /**
     * getResult throws ApiException when sign-in failed; accountGoogle is then null, which
     * onActivityResult checks before going on.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            accountGoogle = completedTask.getResult(ApiException.class);
        } catch (ApiException e) {
            String TAG = "signInResult:failed code=" + e.getMessage();
            accountGoogle = null;
        }
    }

    /**
     * A null checkoutType counts as unregistered. The registered branch validates the fields and
     * starts the login call, while the guest branch starts the next screen without validating and
     * without finishing this one.
     */
    @Override
    public void inputFieldAction() {
        super.inputFieldAction();
        if (checkoutType != null && checkoutType.equals("registeredEmail")) {
            DebugUtils.getInstance().v(getTag(), "inputFieldAction: registered");
            if (!validateInputFields(false)) {
                return;
            }

            // doOnApiCallSuccess reads user_id from the login response without checking for it, as
            // the account ID.
            setCallRequiredField(INDICATOR_CALL_LOGIN, "user_id");
            setProgressDialog(INDICATOR_CALL_LOGIN, getString(R.string.login_loading_message));
            initApiCall(INDICATOR_CALL_LOGIN);

        } else if (checkoutType == null || checkoutType.equals("unregistered")) {
            DebugUtils.getInstance().v(getTag(), "inputFieldAction: unregistered");
            // NEW_CHECKOUT equal to "1" picks the one-page screen, and any other value picks the
            // address screen; both get CHECKOUT_ADDRESS_WITHOUT_LOGIN set to true and no resep
            // path.
            if (getDbHelper().getConfigParam("NEW_CHECKOUT", "").equals("1")) {
                Intent intent = new Intent(act(), CheckoutOnePageActivity.class);
                intent.putExtra(INDICATOR_EXTRA_CHECKOUT_CART, checkoutCarts);
                intent.putExtra("CHECKOUT_ADDRESS_WITHOUT_LOGIN", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(act(), CheckoutAddressActivity.class);
                intent.putExtra(INDICATOR_EXTRA_CHECKOUT_CART, checkoutCarts);
                intent.putExtra("CHECKOUT_ADDRESS_WITHOUT_LOGIN", true);
                startActivity(intent);
            }

        }

    }

    /**
     * Reads the account from the database again, so it sees a login stored by setLogin or by
     * another screen; with no account it does nothing. It passes the resep path under a different
     * key only when it is non-empty, and then finishes, so going back skips this screen.
     */
    private void initNextRegistered() {
        account = getDbHelper().getLoggedinAccount();
        if (account != null) {
            if (getDbHelper().getConfigParam("NEW_CHECKOUT", "").equals("1")) {
                Intent intent = new Intent(act(), CheckoutOnePageActivity.class);
                intent.putExtra(INDICATOR_EXTRA_CHECKOUT_CART, checkoutCarts);
                if (resepImagePath != null && !resepImagePath.isEmpty()) {
                    intent.putExtra("INDICATOR_EXTRA_RESEP_IMAGE_PATH_FOR_CHECKOUT",resepImagePath);
                }
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(act(), CheckoutAddressActivity.class);
                intent.putExtra(INDICATOR_EXTRA_CHECKOUT_CART, checkoutCarts);
                if (resepImagePath != null && !resepImagePath.isEmpty()) {
                    intent.putExtra("INDICATOR_EXTRA_RESEP_IMAGE_PATH_FOR_CHECKOUT",resepImagePath);
                }
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Each call indicator has its own branch, and unknown indicators go to the base class.
     */
    @Override
    public void doOnApiCallSuccess(int callIndicator, Response<JsonObject> callResponse) {
        if (callIndicator == INDICATOR_CALL_LOGIN) {
            // Optional fields are copied only when they are present and non-empty. setLogin runs
            // before the cart-validation call starts, and that call's getCall reads
            // getDbHelper().getUserId().
            Account account = new Account();
            account.setID(AppUtils.getInstance().gsonFormatter().<Integer>fromJson(callResponse.body().get("user_id"), int.class));
            account.setUsername(usernameField.getText());
            account.setPassword(passwordField.getText());
            if (callResponse.body().has("name") && !callResponse.body().get("name").getAsString().isEmpty()) {
                account.setName(callResponse.body().get("name").getAsString());
            }
            if (callResponse.body().has("last_name") && !callResponse.body().get("last_name").getAsString().isEmpty()) {
                account.setLastName(callResponse.body().get("last_name").getAsString());
            }
            if (callResponse.body().has("gender") && !callResponse.body().get("gender").getAsString().isEmpty()) {
                account.setGender(callResponse.body().get("gender").getAsString());
            }
            if (callResponse.body().has("mobile_phone") && !callResponse.body().get("mobile_phone").getAsString().isEmpty()) {
                account.setMobilePhone(callResponse.body().get("mobile_phone").getAsString());
            }
            if (callResponse.body().has("mobile_phone_verified")) {
                account.setMobilePhoneVerified(callResponse.body().get("mobile_phone_verified").getAsBoolean());
            }
            if (callResponse.body().has("prefix") && !callResponse.body().get("prefix").getAsString().isEmpty()) {
                account.setPrefix(callResponse.body().get("prefix").getAsString());
            }
            getDbHelper().setLogin(account);
            // get max qty disini
            setProgressDialog(INDICATOR_CALL_CHECK_MAX_QTY, getString(R.string.cart_loading_text_minimum_payment));
            initApiCall(INDICATOR_CALL_CHECK_MAX_QTY);
        } else if (callIndicator == INDICATOR_CALL_CHECK_MAX_QTY) {
            // For each product, a missing max_qty or multiply_qty defaults to AppUtils.MAXIMUM_BUY
            // or STEP_BUY. Any difference from the cart database updates it and flags a change;
            // for example, a stored max of 10 against an omitted max_qty is compared with
            // MAXIMUM_BUY and updated if they differ.
            boolean isChangeError = false;
            if (callResponse.body().has("product")) {
                for (Map.Entry<String, JsonElement> e : callResponse.body().get("product").getAsJsonObject().entrySet()) {
                    Integer maxQty = AppUtils.MAXIMUM_BUY;
                    if (e.getValue().getAsJsonObject().has("max_qty")) {
                        maxQty = e.getValue().getAsJsonObject().get("max_qty").getAsInt();
                    }
                    Integer multiplyQty = AppUtils.STEP_BUY;
                    if (e.getValue().getAsJsonObject().has("multiply_qty")) {
                        multiplyQty = e.getValue().getAsJsonObject().get("multiply_qty").getAsInt();
                    }
                    if (!maxQty.equals(getDbHelper().getProductMaxQtyInCart(e.getKey())) || !multiplyQty.equals(getDbHelper().getProductMultiplyQtyInCart(e.getKey()))) {
                        isChangeError = true;
                        // update db cart juga
                        getDbHelper().updateCartMaxMultipleQtyAndValidate(e.getKey(), maxQty, multiplyQty);
                    }
                    if (e.getValue().getAsJsonObject().has("price")) {
                        double newPrice = e.getValue().getAsJsonObject().get("price").getAsDouble();
                        // The price is compared with exact double inequality, so any difference at
                        // all rewrites the cart price and flags a change.
                        if (newPrice != getDbHelper().getProductPriceInCart(e.getKey())) {
                            isChangeError = true;
                            // update db cart juga
                            getDbHelper().updateCartPrice(e.getKey(), newPrice);
                        }
                    }

                }
            }

            if (callResponse.body().has("bingkisan")) {
                for (Map.Entry<String, JsonElement> e : callResponse.body().get("bingkisan").getAsJsonObject().entrySet()) {
                    // Server keys carry no prefix, so "BING_" is added to match cart ids; only
                    // max_qty is checked for these entries.
                    String id = "BING_" + e.getKey();
                    Integer maxQty = AppUtils.MAXIMUM_BUY;
                    if (e.getValue().getAsJsonObject().has("max_qty")) {
                        maxQty = e.getValue().getAsJsonObject().get("max_qty").getAsInt();
                    }
                    if (!maxQty.equals(getDbHelper().getProductMaxQtyInCart(id))) {
                        isChangeError = true;
                        // update db cart juga
                        getDbHelper().updateCartMaxAndValidate(id, maxQty);
                    }
                }
            }
            String textError = "";
            if (isChangeError) {
                textError = textError + getString(R.string.cart_changed_message);
            }

            // This notice is added only when success is "1" and both data and data_name are
            // non-empty. With a cart change as well, the text becomes "- <changed>\n-
            // <produktidakbisapaket notice>"; with no cart change, the notice stands alone.
            if (callResponse.body().has("produktidakbisapaket") && callResponse.body().get("produktidakbisapaket").getAsJsonObject().has("success")
                    && callResponse.body().get("produktidakbisapaket").getAsJsonObject().get("success").getAsString().equals("1")
                    && callResponse.body().get("produktidakbisapaket").getAsJsonObject().has("data")
                    && !callResponse.body().get("produktidakbisapaket").getAsJsonObject().get("data").getAsString().isEmpty()
                    && callResponse.body().get("produktidakbisapaket").getAsJsonObject().has("data_name")
                    && !callResponse.body().get("produktidakbisapaket").getAsJsonObject().get("data_name").getAsString().isEmpty()) {
                if (!textError.isEmpty()) {
                    textError = "- " + textError + "\n- ";
                }
                textError = textError + getString(R.string.cart_product_tidak_bisa_paket, callResponse.body().get("produktidakbisapaket").getAsJsonObject().get("data_name").getAsString());
            }
            // Any message shows a dialog, returns RESULT_OK and finishes without forwarding; only
            // a clean validation continues to checkout.
            if (!textError.isEmpty()) {
                showBaseDialog(CheckoutInitActivity.this, textError, getString(R.string.ok), "", false, false);
                setResult(RESULT_OK, getIntent());
                finish();

            } else {
                initNextRegistered();
            }

        } else if (callIndicator == INDICATOR_CALL_LOGIN_GOOGLE) {
            // Success "1" with isNeedRegister false stores the account, using "data" as the
            // password. Any other reply opens RegisterActivity prefilled with the collected Google
            // values, and a successful return under request code 6 reaches initNextRegistered.
            dismissLoading();
            if (callResponse.body().get("success").getAsString().equals("1") && !callResponse.body().get("isNeedRegister").getAsBoolean()) {
                Account account = new Account();
                account.setID(AppUtils.getInstance().gsonFormatter().<Integer>fromJson(callResponse.body().get("user_id"), int.class));
                account.setUsername(emailGoogle);
                account.setPassword(callResponse.body().get("data").getAsString());

                if (callResponse.body().has("name") && !callResponse.body().get("name").getAsString().isEmpty()) {
                    account.setName(callResponse.body().get("name").getAsString());
                }
                if (callResponse.body().has("last_name") && !callResponse.body().get("last_name").getAsString().isEmpty()) {
                    account.setLastName(callResponse.body().get("last_name").getAsString());
                }
                if (callResponse.body().has("gender") && !callResponse.body().get("gender").getAsString().isEmpty()) {
                    account.setGender(callResponse.body().get("gender").getAsString());
                }
                if (callResponse.body().has("mobile_phone") && !callResponse.body().get("mobile_phone").getAsString().isEmpty()) {
                    account.setMobilePhone(callResponse.body().get("mobile_phone").getAsString());
                }
                if (callResponse.body().has("mobile_phone_verified")) {
                    account.setMobilePhoneVerified(callResponse.body().get("mobile_phone_verified").getAsBoolean());
                }
                if (callResponse.body().has("prefix") && !callResponse.body().get("prefix").getAsString().isEmpty()) {
                    account.setPrefix(callResponse.body().get("prefix").getAsString());
                }
                // birth_date is parsed as yyyy-MM-dd with the app locale; a parse failure leaves
                // the birth date unset, and login still proceeds.
                if (callResponse.body().has("birth_date") && !callResponse.body().get("birth_date").getAsString().isEmpty()) {
                    java.util.Date bd;
                    String bdString = callResponse.body().get("birth_date").getAsString();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", AppUtils.getInstance().getLocale());
                    try {
                        bd = formatter.parse(bdString);
                        account.setBirthDate(bd);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                getDbHelper().setLogin(account);
                // A Google login ends in doneProcess, not in initNextRegistered.
                doneProcess();
            } else {
                Intent intent = new Intent(act(), RegisterActivity.class);
                intent.putExtra(INDICATOR_RETURN_ON_SUCCESS, true);
                intent.putExtra("INDICATOR_EXTRA_GOOGLE_EMAIL", emailGoogle);
                intent.putExtra("INDICATOR_EXTRA_GOOGLE_GENDER", genderGoogle);
                intent.putExtra("INDICATOR_EXTRA_GOOGLE_FIRST_NAME", firstNameGoogle);
                intent.putExtra("INDICATOR_EXTRA_GOOGLE_LAST_NAME", lastNameGoogle);
                intent.putExtra("INDICATOR_EXTRA_GOOGLE_PHONE", phoneGoogle);
                intent.putExtra("INDICATOR_EXTRA_GOOGLE_BIRTH_DATE", birthDateGoogle);
                startActivityForResult(intent, INDICATOR_INTENT_TO_REGISTER);
            }
        } else {
            super.doOnApiCallSuccess(callIndicator, callResponse);
        }
    }

    @Override
    public Call<JsonObject> getCall(int callIndicator) {
        if (callIndicator == INDICATOR_CALL_LOGIN) {
            // Sends the raw text of both fields; the response is handled in the
            // INDICATOR_CALL_LOGIN branch.
            return getApiService().login(usernameField.getText(), passwordField.getText());
        } else if (callIndicator == INDICATOR_CALL_CHECK_MAX_QTY) {

            String productIds = "";
            String bingkisanId = "";
            // Builds pipe-joined id strings: regular products go into both strings, and bingkisan
            // items go only into bingkisanId with "BING_" added if missing. Cart ids "12",
            // "BING_7" and a bingkisan "30" give productIds "12" and bingkisanId
            // "12|BING_7|BING_30"; an empty cart sends both as "".
            if (checkoutCarts.getCartList().size() > 0) {
                for (Cart cart : checkoutCarts.getCartList()) {
                    if (cart.getProductId().startsWith("BING_") || cart.isBingkisan) {
                        bingkisanId = bingkisanId + (cart.getProductId().startsWith("BING_") ? "" : "BING_") + cart.getProductId() + "|";
                    } else {
                        String productId = cart.getProductId();
                        productIds = productIds + productId + "|";
                        bingkisanId = bingkisanId + productId + "|";
                    }
                }
                // The anchored regex removes only the final trailing pipe.
                productIds = productIds.replaceAll(Pattern.quote("|") + "$", "");
                bingkisanId = bingkisanId.replaceAll(Pattern.quote("|") + "$", "");
            }
            return getApiService().getCartValidation(productIds, bingkisanId, getDbHelper().getUserId());
        } else if (callIndicator == INDICATOR_CALL_LOGIN_GOOGLE && !emailGoogle.isEmpty()) {
            return getApiService().loginGoogle(emailGoogle);
        }
        return super.getCall(callIndicator);
    }

    /**
     * When isReturnOnSuccess is set, RESULT_OK goes back to the caller; otherwise MenuActivity
     * opens as a new task that clears the back stack, flagged with EXTRA_MAIN_NEW_LOGIN.
     */
    private void doneProcess() {
        if (isReturnOnSuccess) {
            setResult(RESULT_OK, getIntent());
            finish();
        } else {
            Intent menuIntent = new Intent(this, MenuActivity.class);
            menuIntent.putExtra("EXTRA_MAIN_NEW_LOGIN", true);
            menuIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(menuIntent);
        }
    }

    /**
     * Only the first TextView child is changed; a button without one keeps its label.
     */
    public void setGooglePlusButtonText(SignInButton signInButton, String buttonText) {
        for (int i = 0; i < signInButton.getChildCount(); i++) {
            View v = signInButton.getChildAt(i);
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setText(buttonText);
                return;
            }
        }
    }
}
