/*
 * Shared base for the app's screens. onCreate sets the status-bar colour and the AppUtils locale,
 * then builds the ApiService and SQLite helper that subclasses reach through getApiService and
 * getDbHelper, and onStart records the screen in AppUtils as current. It also offers named groups
 * of views to switch, show or hide, toolbar and menu handling, and one reused loading dialog.
 * Subclasses share the inputFieldList it sets up and validates, along with intent-extra checks,
 * image helpers and analytics logging.
 */
package com.alnolin.android.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.LayerDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiService;
import com.alnolin.android.api.ApiServiceGenerator;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.cart.CartActivity;
import com.alnolin.android.apps.product.search.ProductSearchActivity;
import com.alnolin.android.base.object.InputField;
import com.alnolin.android.sqlite.SQLiteDatabaseHelper;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.BadgeDrawable;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class BaseActivity extends AppCompatActivity {
    /**
     * TAG is the runtime subclass's simple name, so log lines name the concrete screen.
     */
    protected final String TAG = this.getClass().getSimpleName();

    private BaseActivity baseActivity;
    private ApiService apiService;
    private SQLiteDatabaseHelper sqLiteDatabaseHelper;
    private AppCompatDialog loadingDialog;

    /**
     * Maps a group key to its views; switch groups are stored under "switch::" plus the caller's
     * key, other groups under the key as given.
     */
    private final HashMap<String, List<View>> layouts = new HashMap<>();
    protected List<InputField> inputFieldList = new ArrayList<>();

    private FirebaseAnalytics mFirebaseAnalytics;

    public BaseActivity act() {
        return baseActivity;
    }

    public ApiService getApiService() {
        return this.apiService;
    }

    public SQLiteDatabaseHelper getDbHelper() {
        return this.sqLiteDatabaseHelper;
    }

    /** The screens with a cart total (and buy button) show the stored cart again; AppUtils calls it after each cart change. */
    public void updateCartTotal() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(ContextCompat.getColor(this,
                R.color.colorAccent));

        // Sets the JVM default locale to the AppUtils locale, which affects default-locale
        // formatting in this process.
        Locale.setDefault(AppUtils.getInstance().getLocale());

        Configuration config = getResources().getConfiguration();
        config.setLocale(AppUtils.getInstance().getLocale());
        createConfigurationContext(config).getResources();

        // Must precede createService, which is handed act() and would otherwise get null.
        this.baseActivity = this;
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        this.apiService = ApiServiceGenerator.createService(act(), ApiService.class);
        this.sqLiteDatabaseHelper = new SQLiteDatabaseHelper(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so the most recently started screen is the one registered.
        AppUtils.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        /* Handle item selection */

        int id = item.getItemId();

        /* Go back */
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        /* Open ProductSearch */
        if (id == R.id.menu_main_search || id == R.id.menu_search_only_search) {
            ProductSearchActivity.Factory.launch(this);
            return true;
        }

        /* Go to Cart */
        if (id == R.id.menu_main_cart || id == R.id.menu_cart_only_cart) {
            // The event is consumed at once, while CartActivity starts 500 ms later through a
            // Handler on the current thread's looper.
            new Handler().postDelayed(() ->
                    startActivity(new Intent(this, CartActivity.class)),
                    500);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    protected void setLayout(String key, View layout) {
        setLayout(key, layout, true);
    }

    /**
     * Adding the same key twice appends to one group, so a group can hold several views; for
     * example setLayout("list", a) then setLayout("list", b) store both under "switch::list".
     */
    protected void setLayout(String key, View layout, boolean isSwitch) {
        if(isSwitch) {
            key = "switch::" + key;
        }

        if(!layouts.containsKey(key)) {
            layouts.put(key, new ArrayList<>());
        }

        List<View> views = layouts.get(key);
        if(views == null) {
            return;
        }
        views.add(layout);

        layouts.put(key, views);
    }

    /**
     * Only switch groups are touched: the group whose key equals "switch::" plus key, ignoring
     * case, is shown and every other switch group hidden, while non-switch groups keep their
     * visibility.
     */
    protected void switchLayout(String key) {
        for (Map.Entry<String, List<View>> entry : layouts.entrySet()) {
            for(View layout : entry.getValue()) {
                if(entry.getKey().startsWith("switch::")) {
                    LayoutUtils.getInstance().setVisibility(layout, entry.getKey().equalsIgnoreCase("switch::" + key));
                }
            }

        }
    }

    /**
     * Compares against the stored key, so a switch group is matched only when key includes the
     * "switch::" prefix.
     */
    protected void showLayout(String key) {
        for (Map.Entry<String, List<View>> entry : layouts.entrySet()) {
            for(View layout : entry.getValue()) {
                if(entry.getKey().equalsIgnoreCase(key)) {
                    LayoutUtils.getInstance().setVisibility(layout, true);
                }
            }

        }
    }

    /**
     * Same key matching as showLayout, but hides the views.
     */
    protected void hideLayout(String key) {
        for (Map.Entry<String, List<View>> entry : layouts.entrySet()) {
            for(View layout : entry.getValue()) {
                if (entry.getKey().equalsIgnoreCase(key)) {
                    LayoutUtils.getInstance().setVisibility(layout, false);
                }
            }
        }
    }

    protected void setBadgeCount(Context context, MenuItem menuItem) {
        if(context == null || menuItem == null) {
            return;
        }

        BadgeDrawable badge = new BadgeDrawable(context);

        List<Cart> cartList = getDbHelper().getCart();
        // Shows the number of cart rows, capped as text: 7 rows give "7", 120 give "99+".
        String badgeCount = String.valueOf(cartList.size() > 99 ? "99+" : cartList.size());

        badge.setCount(badgeCount);

        // Assumes the menu icon is a LayerDrawable with an R.id.app_menu_cart_badge layer, which
        // the new badge replaces.
        LayerDrawable icon = (LayerDrawable) menuItem.getIcon();
        if (icon != null) {
            icon.invalidateSelf();
            // mutate gives this icon its own state, so swapping the badge layer does not alter
            // other users of the same drawable.
            icon.mutate();

            icon.setDrawableByLayerId(R.id.app_menu_cart_badge, badge);
        }
    }

    /**
     * Checks this activity's own launch intent.
     */
    protected boolean getIntentExtra(String key, Class<?> classToCheck) {
        return doGetIntentExtra(getIntent(), key, classToCheck);
    }

    public boolean getIntentExtra(Intent intent, String key, Class<?> classToCheck) {
        return doGetIntentExtra(intent, key, classToCheck);
    }

    /**
     * Reports whether key holds a usable value of the given type: a non-empty String, an int or
     * double of at least 0, a boolean true, or for any other class mere presence. For example, an
     * int extra of 3 gives true and -2 gives false. A value stored under another type falls back
     * to the default and gives false.
     */
    protected static boolean doGetIntentExtra(Intent intent, String key, Class<?> classToCheck) {
        boolean result = false;
        // isIntentHasExtras is true when the intent is null or carries no extras, so the checks
        // below run only when extras exist.
        if (!isIntentHasExtras(intent)) {

            if(intent.hasExtra(key)) {
                if(classToCheck == String.class) {
                    result = (intent.getStringExtra(key) != null && !Objects.requireNonNull(intent.getStringExtra(key)).isEmpty());
                }
                else if(classToCheck == Integer.class || classToCheck == int.class) {
                    result = intent.getIntExtra(key, -1) >= 0;
                }
                else if(classToCheck == Double.class || classToCheck == double.class) {
                    result = intent.getDoubleExtra(key, -1) >= 0;
                }
                else if(classToCheck == Boolean.class || classToCheck == boolean.class) {
                    result = intent.getBooleanExtra(key, false);
                }
                else {
                    /* Always true if key exists */
                    result = true;
                }
            }
        }
        return result;
    }

    protected static boolean isIntentHasExtras(Intent intent) {
        // A null intent short-circuits before getExtras, so it yields true here and therefore
        // false from doGetIntentExtra.
        return (intent == null || intent.getExtras() == null || intent.getExtras().isEmpty());
    }

    protected void setDialogTitle(String title) {
        setTitle(AppUtils.getInstance().toCamelCase(title));
    }

    public void initToolbar(Toolbar toolbar, String title, boolean goBack) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(goBack);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_circle_arrow_left_34);
            // A null or empty title hides the title text but leaves the up-arrow setting as
            // requested.
            if(title != null && !title.isEmpty()) {
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setTitle(title);
            } else {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
    }

    protected boolean checkPlayServices() {
        int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        // Any result other than SUCCESS returns false; a user-resolvable error also shows the
        // library's resolution dialog with request code 9000, others are only logged.
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                Dialog dialog = googleAPI.getErrorDialog(this, result,
                        PLAY_SERVICES_RESOLUTION_REQUEST);
                if (dialog != null) {
                    dialog.show();
                }
            } else {
                DebugUtils.getInstance().v("ERROR: PlayServices not recoverable");
            }
            return false;
        }
        return true;
    }
    
    protected boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm.isLocationEnabled();
    }

    public void showLoading() {
        showLoading(getString(R.string.loading_title));
    }

    public void showLoading(String message) {
        // Only one dialog is kept: while one exists, later calls do nothing, not even change its
        // text.
        if(loadingDialog == null) {
            // A finishing screen gets no dialog at all, so nothing is shown.
            if(act() != null && !act().isFinishing()) {
                loadingDialog = new AppCompatDialog(act());
                loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Objects.requireNonNull(loadingDialog.getWindow()).setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
                loadingDialog.setContentView(R.layout.tools_progress);
                loadingDialog.setCancelable(false);
                TextView textProgress = loadingDialog.findViewById(R.id.tools_progress_text);
                if (textProgress != null) {
                    textProgress.setText(message);
                }
                if (act() != null && !act().isFinishing()) {
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                }
            }
        }
    }

    protected void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // When the screen is finishing or destroyed the dialog is left and the reference kept,
            // so later showLoading calls stay no-ops.
            if (!isFinishing() && !isDestroyed()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    /**
     * Opens BaseDialog as its own activity, passing the message, both button labels and the two
     * flags as extras.
     */
    protected void showBaseDialog(Activity activity, String message, String positiveText, String negativeText, boolean isHardCall, boolean isUpdateNotif) {
        Intent intent = new Intent(activity, BaseDialog.class);
        intent.putExtra("EXTRA_DIALOG_MESSAGE", message);
        intent.putExtra("EXTRA_DIALOG_POSITIVE_BUTTON", positiveText);
        intent.putExtra("EXTRA_DIALOG_NEGATIVE_BUTTON", negativeText);
        intent.putExtra("EXTRA_DIALOG_IS_CALL_HARD", isHardCall);
        intent.putExtra("EXTRA_DIALOG_IS_UPDATE_NOTIFICATION", isUpdateNotif);
        activity.startActivity(intent);
    }

    protected void showBaseDialog(Activity activity, HashMap<String, Object> params) {
        Intent intent = new Intent(activity, BaseDialog.class);

        // Only String and Boolean values become extras; values of any other type are dropped.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if(entry.getValue() instanceof String) {
                intent.putExtra(entry.getKey(), entry.getValue().toString());
            } else if(entry.getValue() instanceof Boolean) {
                intent.putExtra(entry.getKey(), (Boolean) entry.getValue());
            }
        }

        activity.startActivity(intent);
    }

    protected void initInputFields() {
        for(InputField inputField : inputFieldList) {
            inputField.init(act());
        }
    }

    protected void initInputFields(boolean hideCharLeft) {
        for(InputField inputField : inputFieldList) {
            inputField.init(act(), hideCharLeft);
        }
    }
    
    /**
     * Initialises the given list instead of inputFieldList.
     */
    protected void initInputFields(List<InputField> inputFieldList) {
        for(InputField inputField : inputFieldList) {
            inputField.init(act());
        }

    }

    protected void applyImeOptions(boolean isWithListener) {
        // Every field but the last gets a Next action. The last gets Go, whose press calls
        // inputFieldAction, or plain Done when no listener is wanted. With one field only the
        // last-field branch runs, and an empty list does nothing.
        for(int i = 0; i < inputFieldList.size(); i++) {
            if(i != inputFieldList.size() - 1) {
                inputFieldList.get(i).applyIme(EditorInfo.IME_ACTION_NEXT, null);
            } else {
                if(isWithListener) {
                    inputFieldList.get(i).applyIme(EditorInfo.IME_ACTION_GO, (v, actionId, event) -> {
                        if(actionId == EditorInfo.IME_ACTION_GO) {
                            inputFieldAction();
                            return true;
                        }

                        return false;
                    });
                } else {
                    inputFieldList.get(i).applyIme(EditorInfo.IME_ACTION_DONE, null);
                }

            }
        }
    }

    /* Use if using validation */
    protected boolean validateInputFields(boolean isSkipHiddenField) {
        List<String> errors = new ArrayList<>();
        boolean isFocused = false;

        // Every field is validated even after an error, and only the first failing field takes
        // focus; with isSkipHiddenField, fields whose layout is GONE are skipped while INVISIBLE
        // ones are still checked.
        for(InputField inputField : inputFieldList) {
            if(isSkipHiddenField && inputField.getLayout().getVisibility() == View.GONE) {
                continue;
            }

            String error = inputField.validate(act());
            boolean hasError = error != null && !error.isEmpty();

            if(hasError) {
                errors.add(error);
                if(!isFocused) {
                    inputField.requestFocus();
                    isFocused = true;
                }
            } else {
                DebugUtils.getInstance().v(TAG + ":: validateInputFields: false on " + getString(inputField.getLabelResource()));
            }
        }

        // True only when no field returned a non-empty error string; an empty list passes.
        return errors.isEmpty();
    }

    /* Override in each activities, to handle action on finish on logic */
    protected void inputFieldAction() {}

    /* For directly usage so do not need to add id to validate */
    protected boolean validateInputFields(List<InputField> inputFieldListToValidate) {
        List<String> errors = new ArrayList<>();
        // Unlike the boolean overload, hidden fields are validated and focus is not moved.
        for(InputField inputField : inputFieldListToValidate) {

            String error = inputField.validate(act());
            boolean hasError = error != null && !error.isEmpty();

            if(hasError) {
                errors.add(error);
            } else {
                DebugUtils.getInstance().v(TAG + ":: validateInputFields: false on " + getString(inputField.getLabelResource()));
            }
        }

        return errors.isEmpty();
    }

    protected void finishWithToast(String message) {
        if (message == null) {
            // A null message falls back to the connection-timeout string before the toast and
            // finish.
            message = getString(R.string.connection_error_message_timeout);
        }
        LayoutUtils.getInstance().customToast(this, message);
        finish();
    }

    public Uri getImageUri(Context context, Bitmap inImage) {
        /* Resize bitmap before inserting it */
        inImage = Bitmap.createScaledBitmap(inImage, 1000, 1000, true);

        // MediaStore insert may return null; that and an empty path both give a null Uri.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), inImage, "Upload Resep", null);

        if(path == null || path.isEmpty()) {
            return null;
        }

        return Uri.parse(path);
    }

    public String getRealPathFromURI(Uri uri) {
        String result = "";

        // Returns an empty string, not null, when the resolver or uri is missing or the query
        // finds no row.
        if(getContentResolver() == null || uri == null) {
            return result;
        }

        String[] proj = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor even if getColumnIndexOrThrow throws for a missing
        // column.
        try (Cursor cursor = getContentResolver().query(uri, proj, null, null, null)) {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    result = cursor.getString(columnIndex);
                }
            }
        }

        return result;
    }

    public void setFirebaseEvent(String key, Bundle value) {
        // Analytics is created in onCreate, so events logged before it are ignored.
        if(mFirebaseAnalytics != null) {
            mFirebaseAnalytics.logEvent(key, value);
        }
    }

}
