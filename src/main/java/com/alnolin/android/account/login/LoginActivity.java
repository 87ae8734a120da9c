/*
 * Drives the sign-in screen. Credentials typed into two validated input fields go out as API call
 * 71. The Google path runs in order through onActivityResult: sign-in under RC_SIGN_IN, an
 * optional extra-scope consent under RC_REQUEST_PERMISSION, a profile load in GetProfileDetails,
 * then getAccountGoogle, which sends API call INDICATOR_CALL_LOGIN_GOOGLE with the Google email.
 * Both API successes build an Account from the JSON reply, store it through the database helper
 * and end in doneProcess. The Google profile values are kept in instance strings, so an
 * unregistered user can be forwarded to RegisterActivity with them prefilled.
 */
package com.alnolin.android.account.login;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.account.register.RegisterActivity;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.MessageHelper;

import com.google.api.services.people.v1.People;
import com.google.api.services.people.v1.model.Birthday;
import com.google.api.services.people.v1.model.Gender;
import com.google.api.services.people.v1.model.Person;
import com.google.api.services.people.v1.model.PhoneNumber;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends ApiSupportedActivity {

  /** Request code using for the [GoogleSignInApi.getSignInIntent()] */
  public static final int RC_SIGN_IN = 9001;

  /**
   * Request code for the extra-scope consent screen; a RESULT_OK under it in onActivityResult
   * starts the profile load.
   */
  public static final int RC_REQUEST_PERMISSION = 9002;

  /**
   * Request code used when RegisterActivity is started for a result; a RESULT_OK under it
   * completes this login through doneProcess.
   */
  public static final int INDICATOR_INTENT_TO_REGISTER = 1;

  /**
   * Request code for LoginPhoneActivity, handled exactly like INDICATOR_INTENT_TO_REGISTER in
   * onActivityResult.
   */
  public static final int INDICATOR_INTENT_TO_LOGIN_PHONE = 2;

  /**
   * Intent extra key; when true, a successful login sends RESULT_OK back to the caller instead of
   * opening the menu.
   */
  public static final String INDICATOR_RETURN_ON_SUCCESS = "INDICATOR_RETURN_ON_SUCCESS";

  /**
   * Intent extra key; when true, the link to registration is hidden.
   */
  public static final String INDICATOR_EXTRA_REQUEST = "INDICATOR_EXTRA_REQUEST";

  /**
   * Read from the intent in onCreate; it picks between returning a result and launching
   * MenuActivity in doneProcess, and whether RegisterActivity is started for a result.
   */
  public boolean isReturnOnSuccess = false;

  public boolean isFromRequest = false;

  /**
   * Its text is the username for login call 71 and is stored as the Account username after
   * success.
   */
  public InputField usernameField;

  public InputField passwordField;

  public GoogleSignInClient mGoogleSignInClient;

  /**
   * Set by handleSignInResult, or taken lazily from the last signed-in account in
   * getAccountGoogle; when null after a sign-in result, the Google flow stops.
   */
  public GoogleSignInAccount accountGoogle;

  public FirebaseAnalytics mFirebaseAnalytics;

  public Task<GoogleSignInAccount> googleTask;

  /**
   * The Google profile strings are filled by getAccountGoogle and forwarded as extras to
   * RegisterActivity when the server asks for registration.
   */
  public String firstNameGoogle;

  public String lastNameGoogle;

  /**
   * While empty, getCall builds no Google login call and falls back to the superclass.
   */
  public String emailGoogle;

  public String phoneGoogle;

  /**
   * Held as day-month-year without zero padding, for example "5-3-1990".
   */
  public String birthDateGoogle;

  public String genderGoogle;

  /**
   * Indicator for the Google login API call; unlike the request codes above, it is an instance
   * constant.
   */
  public final int INDICATOR_CALL_LOGIN_GOOGLE = 3;

  /**
   * Handed to GetProfileDetails so the background task does not hold the activity strongly;
   * onPostExecute does nothing once it has been cleared.
   */
  public WeakReference<com.alnolin.android.account.login.LoginActivity> weakAct;

  public LoginActivity() {
    // The strings start empty rather than null, so emailGoogle.isEmpty() in getCall and the
    // register extras work before any Google profile is read.
    weakAct = new WeakReference<>(this);
    emailGoogle = "";
    firstNameGoogle = "";
    lastNameGoogle = "";
    phoneGoogle = "";
    birthDateGoogle = "";
    genderGoogle = "";
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.account_login_activity);

    DebugUtils.getInstance().v("onCreate: LoginActivity");

    final Button forgotPasswordButton = findViewById(R.id.login_activity_lupa_password);
    final Button loginButton = findViewById(R.id.login_activity_button_login);
    final Button phoneButton = findViewById(R.id.button_phone);
    Button registerButton = findViewById(R.id.login_activity_to_register);

    // Membuat Kalimat yang Bisa di Klik sesuai Keinginan
    Spanned terms = Html.fromHtml(getString(R.string.agree_terms_privacy));
    TextView termsText = findViewById(R.id.text_ketentuan_layanan);
    termsText.setText(terms);
    termsText.setMovementMethod(LinkMovementMethod.getInstance());

    // The field is built fluently with its editor, layout, validation codes and label, then
    // registered in inputFieldList so the base class validates it with the others.
    usernameField =
        new InputField()
            .setEditor(findViewById(R.id.login_activity_username))
            .setLayout(findViewById(R.id.login_activity_username_layout))
            .setValidation(new Integer[] {1, 2})
            .setLabelResource(R.string.login_hint_username);

    inputFieldList.add(usernameField);

    passwordField =
        new InputField()
            .setEditor(findViewById(R.id.login_activity_password))
            .setLayout(findViewById(R.id.login_activity_password_layout))
            .setValidation(new Integer[] {1})
            .setLabelResource(R.string.login_hint_password);

    inputFieldList.add(passwordField);

    // Runs only after both fields are in inputFieldList, since it works over that list.
    initInputFields();

    applyImeOptions(true);

    // After a fresh registration, the credentials passed in the extras prefill both fields and a
    // success message is shown.
    if (getIntentExtra("EXTRA_LOGIN_NEW_REGISTER", Boolean.class)) {
      if (getIntentExtra("EXTRA_LOGIN_NEW_REGISTER_USERNAME", String.class)
          && getIntentExtra("EXTRA_LOGIN_NEW_REGISTER_PASSWORD", String.class)) {
        usernameField.getEditor().setText(getIntent().getStringExtra("EXTRA_LOGIN_NEW_REGISTER_USERNAME"));
        passwordField.getEditor().setText(getIntent().getStringExtra("EXTRA_LOGIN_NEW_REGISTER_PASSWORD"));
      }

      new MessageHelper(this).setMessage(getString(R.string.login_success)).show();
    }

    isReturnOnSuccess = getIntentExtra(INDICATOR_RETURN_ON_SUCCESS, Boolean.class);
    isFromRequest = getIntentExtra(INDICATOR_EXTRA_REQUEST, Boolean.class);

    // A login started from a request hides the link to registration.
    if (isFromRequest) {
      findViewById(R.id.login_activity_to_register_layout).setVisibility(View.GONE);
    }

    loginButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            inputFieldAction();
          }
        });

    // The phone login button is shown only when config parameter LOGIN_NO_HP equals "1"; a missing
    // (null) value or any other value hides it.
    if (getDbHelper().getConfigParam("LOGIN_NO_HP") != null
        && getDbHelper().getConfigParam("LOGIN_NO_HP").equals("1")) {
      phoneButton.setVisibility(View.VISIBLE);
    } else {
      phoneButton.setVisibility(View.GONE);
    }

    phoneButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The phone screen is asked to return on success, so its RESULT_OK reaches
            // onActivityResult and finishes the login through doneProcess.
            Intent intent = new Intent(act(), LoginPhoneActivity.class);
            intent.putExtra(INDICATOR_RETURN_ON_SUCCESS, true);
            startActivityForResult(intent, INDICATOR_INTENT_TO_LOGIN_PHONE);
          }
        });

    forgotPasswordButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Whatever is typed as username, or empty when the text is null, is passed as the
            // email for the forgotten-password mode; no result is awaited.
            String email = "";

            if (usernameField.getText() != null) {
              email = usernameField.getText();
            }

            Intent intent = new Intent(act(), LoginPhoneActivity.class);
            intent.putExtra("EXTRA_LOGIN_PHONE_FORGET_PASSWORD", true);
            intent.putExtra("EXTRA_LOGIN_PHONE_EMAIL", email);

            startActivity(intent);
          }
        });

    registerButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Started for a result only when this screen must itself return on success; otherwise
            // registration runs on its own.
            if (isReturnOnSuccess) {
              Intent intent = new Intent(act(), RegisterActivity.class);
              intent.putExtra(INDICATOR_RETURN_ON_SUCCESS, true);
              startActivityForResult(intent, INDICATOR_INTENT_TO_REGISTER);
            } else {
              startActivity(new Intent(act(), RegisterActivity.class));
            }
          }
        });

    // Google SignIn
    GoogleSignInOptions gso =
        new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build();

    // The options ask only for default sign-in plus email; the gender, birthday and phone scopes
    // are requested later in onActivityResult.
    mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

    LinearLayout signInLayout = findViewById(R.id.layout_button_google_signin);
    signInLayout.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The sign-out is asynchronous and its listener is empty, so the sign-in intent is
            // started without waiting for it to finish.
            signOut();
            signIn();
          }
        });

    // Firebase Analytics
    mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    Bundle bundle = new Bundle();
    // Logs a screen event with an empty parameter bundle.
    mFirebaseAnalytics.logEvent("halaman_login", bundle);
  }

  @Override
  public void onResume() {
    super.onResume();
    usernameField.getEditor().clearFocus();
  }

  @Override
  public void onActivityResult(final int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);

    // Register and phone screens share one handling: only RESULT_OK completes the login; any other
    // result leaves the user on this screen.
    if (requestCode == INDICATOR_INTENT_TO_REGISTER || requestCode == INDICATOR_INTENT_TO_LOGIN_PHONE) {
      if (resultCode == RESULT_OK) {
        doneProcess();
      }
    } else if (requestCode == RC_SIGN_IN) {
      if (resultCode == RESULT_OK) {
        // handleSignInResult stores the account synchronously from the returned task, or leaves
        // accountGoogle as it was when getResult throws.
        googleTask = GoogleSignIn.getSignedInAccountFromIntent(intent);
        handleSignInResult(googleTask);
        if (accountGoogle == null) {
          return;
        }

        Scope G_PLUS_ME_GENDER_READ_SCOPE = new Scope("https://www.googleapis.com/auth/user.gender.read");
        Scope G_PLUS_ME_BIRTH_DATE_READ_SCOPE = new Scope("https://www.googleapis.com/auth/user.birthday.read");
        Scope G_PLUS_ME_PHONE_NO_READ_SCOPE = new Scope("https://www.googleapis.com/auth/user.phonenumbers.read");

        // The check runs on the last signed-in account; if any of the three scopes is missing, the
        // consent screen opens and the flow resumes under RC_REQUEST_PERMISSION.
        if (!GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(this), G_PLUS_ME_GENDER_READ_SCOPE, G_PLUS_ME_PHONE_NO_READ_SCOPE,
            G_PLUS_ME_BIRTH_DATE_READ_SCOPE)) {
          GoogleSignIn.requestPermissions(this, RC_REQUEST_PERMISSION, GoogleSignIn.getLastSignedInAccount(this),
              G_PLUS_ME_GENDER_READ_SCOPE, G_PLUS_ME_PHONE_NO_READ_SCOPE,
              G_PLUS_ME_BIRTH_DATE_READ_SCOPE);
        } else {
          // Get credentials of the user to get additional params
          showLoading("Gathering user information...");
          // The loading indicator shown here is dismissed in GetProfileDetails.onPostExecute.
          new GetProfileDetails(accountGoogle, weakAct, "googleAccount").execute();
        }
      }
    } else if (requestCode == RC_REQUEST_PERMISSION) {
      // After consent, the profile is loaded for the accountGoogle set by the earlier RC_SIGN_IN
      // result.
      if (resultCode == RESULT_OK) {
        showLoading("Gathering user information...");
        new GetProfileDetails(accountGoogle, weakAct, "googleAccount").execute();
      }
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * Two endings: with isReturnOnSuccess the incoming intent is sent back as RESULT_OK and the
   * screen finishes. Otherwise an analytics event is logged and MenuActivity opens with the
   * new-login extra, its flags clearing the task so Back does not return here.
   */
  private void doneProcess() {
    if (isReturnOnSuccess) {
      setResult(RESULT_OK, getIntent());
      finish();
    } else {
      // Firebase Analytics
      Bundle params5 = new Bundle();
      mFirebaseAnalytics.logEvent("login_sukses_by_email", params5);

      Intent intent = new Intent(this, MenuActivity.class);
      intent.putExtra("EXTRA_MAIN_NEW_LOGIN", true);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
    }
  }

  @Override
  public void inputFieldAction() {
    super.inputFieldAction();

    if (!validateInputFields(false)) {
      return;
    }

    setCallRequiredField(71, "user_id");
    setProgressDialog(
        71,
        getString(R.string.login_loading_message));
    initApiCall(71);
  }

  /**
   * Maps each indicator to its Retrofit call. The Google branch needs a non-empty emailGoogle;
   * without it, the indicator falls through to super like any unknown one.
   */
  @Override
  public Call<JsonObject> getCall(int requestIndicator) {
    if (requestIndicator == 71) {
      return getApiService()
          .login(
              usernameField.getText(),
              passwordField.getText());
    } else if (requestIndicator == INDICATOR_CALL_LOGIN_GOOGLE) {
      if (!emailGoogle.isEmpty()) {
        return getApiService().loginGoogle(emailGoogle);
      }
    }

    return super.getCall(requestIndicator);
  }

  @Override
  public void doOnApiCallSuccess(int requestIndicator, Response<JsonObject> response) {
    // For call 71, user_id is read as an int. Each optional text field is copied only when present
    // and non-empty, and the typed username and password are stored with the account.
    if (requestIndicator == 71) {
      Account account = new Account();
      account.setID(
          AppUtils.getInstance()
              .gsonFormatter()
              .fromJson(response.body().get("user_id"), int.class));

      account.setUsername(usernameField.getText());
      account.setPassword(passwordField.getText());

      if (response.body().has("name")) {
        if (!response.body().get("name").getAsString().isEmpty()) {
          account.setName(response.body().get("name").getAsString());
        }
      }

      if (response.body().has("last_name")) {
        if (!response.body().get("last_name").getAsString().isEmpty()) {
          account.setLastName(response.body().get("last_name").getAsString());
        }
      }

      if (response.body().has("gender")) {
        if (!response.body().get("gender").getAsString().isEmpty()) {
          account.setGender(response.body().get("gender").getAsString());
        }
      }

      if (response.body().has("mobile_phone")) {
        if (!response.body().get("mobile_phone").getAsString().isEmpty()) {
          account.setMobilePhone(response.body().get("mobile_phone").getAsString());
        }
      }

      if (response.body().has("mobile_phone_verified")) {
        // Unlike the text fields, this flag is read as a boolean with no emptiness check.
        account.setMobilePhoneVerified(response.body().get("mobile_phone_verified").getAsBoolean());
      }

      if (response.body().has("prefix")) {
        if (!response.body().get("prefix").getAsString().isEmpty()) {
          account.setPrefix(response.body().get("prefix").getAsString());
        }
      }

      if (response.body().has("birth_date")) {
        if (!response.body().get("birth_date").getAsString().isEmpty()) {
          String birthDate = response.body().get("birth_date").getAsString();
          // The birth date must be in yyyy-MM-dd form: "1990-03-05" parses, while "05-03-1990"
          // throws ParseException, which is printed and leaves the birth date unset.
          SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", AppUtils.getInstance().getLocale());

          try {
            account.setBirthDate(simpleDateFormat.parse(birthDate));
          } catch (ParseException e) {
            e.printStackTrace();
          }
        }
      }

      if (account.getBirthDate() != null) {
        String age = String.valueOf(calculateAge(account.getBirthDate()));
      }

      // The account is saved before doneProcess, so a returning caller or the menu already sees
      // the login.
      getDbHelper().setLogin(account);
      doneProcess();
    } else if (requestIndicator == INDICATOR_CALL_LOGIN_GOOGLE) {
      // Dismisses the loading indicator before either branch, since both leave this flow.
      dismissLoading();
      // Login completes only when success is the string "1" and isNeedRegister is false; any other
      // reply sends the user to registration with the Google data.
      if (response.body().get("success").getAsString().equals("1") && !response.body().get("isNeedRegister").getAsBoolean()) {
        Account account = new Account();
        account.setID(AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("user_id"), int.class));

        account.setUsername(emailGoogle);
        // No password is typed on this path, so the stored password is the server's "data" value.
        account.setPassword(response.body().get("data").getAsString());

        if (response.body().has("name")) {
          if (!response.body().get("name").getAsString().isEmpty()) {
            account.setName(response.body().get("name").getAsString());
          }
        }

        if (response.body().has("last_name")) {
          if (!response.body().get("last_name").getAsString().isEmpty()) {
            account.setLastName(response.body().get("last_name").getAsString());
          }
        }

        if (response.body().has("gender")) {
          if (!response.body().get("gender").getAsString().isEmpty()) {
            account.setGender(response.body().get("gender").getAsString());
          }
        }

        if (response.body().has("mobile_phone")) {
          if (!response.body().get("mobile_phone").getAsString().isEmpty()) {
            account.setMobilePhone(response.body().get("mobile_phone").getAsString());
          }
        }

        if (response.body().has("mobile_phone_verified")) {
          account.setMobilePhoneVerified(response.body().get("mobile_phone_verified").getAsBoolean());
        }

        if (response.body().has("prefix")) {
          if (!response.body().get("prefix").getAsString().isEmpty()) {
            account.setPrefix(response.body().get("prefix").getAsString());
          }
        }

        if (response.body().has("birth_date")) {
          if (!response.body().get("birth_date").getAsString().isEmpty()) {
            String birthDate = response.body().get("birth_date").getAsString();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", AppUtils.getInstance().getLocale());
            try {
              account.setBirthDate(simpleDateFormat.parse(birthDate));
            } catch (ParseException e) {
              e.printStackTrace();
            }
          }
        }
        getDbHelper().setLogin(account);
        doneProcess();
      } else {
        // RegisterActivity is started under INDICATOR_INTENT_TO_REGISTER, so a finished
        // registration completes this login through doneProcess.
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
      super.doOnApiCallSuccess(requestIndicator, response);
    }
  }

  private int calculateAge(Date date) {
    // Counts whole years: the year difference is reduced by one when this year's birthday has not
    // come yet. If the years differ by 30 but the current month is earlier, or the month is the
    // same with an earlier day, the result is 29.
    Calendar dob = Calendar.getInstance();
    dob.setTime(date);
    Calendar today = Calendar.getInstance();
    int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
    if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)) {
      age--;
    } else if (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
        && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)) {
      age--;
    }

    return age;
  }

  // Google Login
  private void getAccountGoogle(Person person) {
    // Called only from GetProfileDetails with a non-null profile. It takes names and email from
    // the signed-in account and the other values from the People API result, then starts the
    // Google login call; with no account available, nothing is sent.
    if (accountGoogle == null) {
      accountGoogle = GoogleSignIn.getLastSignedInAccount(this);
    }

    if (accountGoogle != null) {
      // Personal Info
      emailGoogle = accountGoogle.getEmail();
      firstNameGoogle = accountGoogle.getGivenName();
      lastNameGoogle = accountGoogle.getFamilyName();

      // Based on People API
      List<PhoneNumber> phoneList = person.getPhoneNumbers();
      // Only the first phone number and the first gender are used; later entries are ignored.
      if ((phoneList != null) && (phoneList.size() > 0)) {
        phoneGoogle = phoneList.get(0).getValue();
      }

      List<Gender> genderList = person.getGenders();
      if ((genderList != null) && (genderList.size() > 0)) {
        genderGoogle = genderList.get(0).getValue();
      }

      List<Birthday> birthdayList = person.getBirthdays();
      if ((birthdayList != null) && (birthdayList.size() > 0)) {
        // Each birthday with day, month and year all set overwrites the last one, so the last
        // complete entry wins; day 5, month 3 and year 1990 give "5-3-1990".
        for (Birthday birthday : birthdayList) {
          com.google.api.services.people.v1.model.Date date = birthday.getDate();
          if ((date != null) && (date.getDay() != null) && (date.getMonth() != null) && (date.getYear() != null)) {
            birthDateGoogle =
                date.getDay().toString() + "-" + date.getMonth().toString() + "-" + date.getYear().toString();
          }
        }
      }

      // The call's success arrives in doOnApiCallSuccess under INDICATOR_CALL_LOGIN_GOOGLE.
      setProgressDialog(INDICATOR_CALL_LOGIN_GOOGLE, getString(R.string.login_loading_message));
      initApiCall(INDICATOR_CALL_LOGIN_GOOGLE);
    }
  }

  private void signIn() {
    // The result comes back to onActivityResult under RC_SIGN_IN; GetProfileDetails also calls
    // this again after a recoverable auth error.
    startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
  }

  private void signOut() {
    mGoogleSignInClient
        .signOut()
        .addOnCompleteListener(
            this,
            new OnCompleteListener<Void>() {
              @Override
              public void onComplete(Task<Void> task) {
              }
            });
  }

  private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
    try {
      // getResult throws ApiException for a failed sign-in; the catch only builds a message
      // string, so accountGoogle keeps its previous value.
      accountGoogle = completedTask.getResult(ApiException.class);
    } catch (ApiException e) {
      // The ApiException status code indicates the detailed failure reason.
      String error = "signInResult:failed code=" + e.getMessage();
    }
  }

  public void setGooglePlusButtonText(SignInButton signInButton, String buttonText) {
    // Find the TextView that is inside of the SignInButton and set its text
    for (int i = 0; i < signInButton.getChildCount(); i++) {
      View v = signInButton.getChildAt(i);

      if (v instanceof TextView) {
        TextView tv = (TextView) v;
        tv.setText(buttonText);
        return;
      }
    }
  }

  /**
   * Loads the signed-in person's People API profile off the main thread. It reports back to the
   * activity through the weak reference, classifying failures in authError.
   */
  public static class GetProfileDetails extends AsyncTask<Void, Void, Person> {
    public String TAG;

    public int authError = -1; // -1 = no error, 0 = recoverable error, 1 = access error, 2 = other error

    public People peopleService;

    public WeakReference<com.alnolin.android.account.login.LoginActivity> weakAct;

    public GetProfileDetails(
        GoogleSignInAccount account,
        WeakReference<com.alnolin.android.account.login.LoginActivity> weakAct,
        String TAG) {
      this.TAG = TAG;
      this.weakAct = weakAct;
      // Reference's the user's credentials
      GoogleAccountCredential credential =
          GoogleAccountCredential.usingOAuth2(this.weakAct.get(),
              Arrays.asList("profile",
                  "https://www.googleapis.com/auth/user.gender.read",
                  "https://www.googleapis.com/auth/user.birthday.read",
                  "https://www.googleapis.com/auth/user.phonenumbers.read"));
      credential.setSelectedAccount(
          new android.accounts.Account(
              account.getEmail(),
              "com.google"));

      peopleService =
          new People.Builder(
              AndroidHttp.newCompatibleTransport(),
              JacksonFactory.getDefaultInstance(),
              credential)
              .setApplicationName("Google Sign-In Demo Store")
              .build();
    }

    @Override
    public Person doInBackground(Void... params) {
      try {
        // Asks for names, genders, birthdays and phone numbers of the signed-in person. The two
        // specific exceptions are IOException subclasses, so they must be caught before the
        // general IOException or that catch would take them.
        return peopleService
            .people()
            .get("people/me")
            .set("personFields", "names,genders,birthdays,phoneNumbers")
            .execute();
      } catch (UserRecoverableAuthIOException e) {
        e.printStackTrace();
        authError = 0; // recoverable error
      } catch (GoogleJsonResponseException e) {
        e.printStackTrace();
        authError = 1; // access error
      } catch (IOException e) {
        e.printStackTrace();
        authError = 2; // other error
      }
      return null;
    }

    @Override
    public void onPostExecute(Person result) {
      // Runs on the main thread. A recoverable auth error restarts sign-in; access and other
      // errors leave the flow where it is.
      com.alnolin.android.account.login.LoginActivity activity = weakAct.get();
      if (activity != null) {
        if (authError == 0) {
          activity.signIn();
        } else if (authError != 1 && authError != 2) {
          // Without a profile result the login is not continued, only the loading is dismissed.
          if (result != null) {
            activity.getAccountGoogle(result);
          }
        }
        // Loading is dismissed in every case while the activity is alive; the Google login call
        // started by getAccountGoogle shows its own progress dialog.
        activity.dismissLoading();
      }
    }
  }
}
