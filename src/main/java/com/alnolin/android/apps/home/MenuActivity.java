/*
 * Hosts the home screen: a tab pager of home, feed, purchase-history and settings fragments, with
 * a banner slider, a search bar and cart and message badges above it. Every server request goes
 * through the base class by an integer indicator. initApiCall picks a Retrofit call in getCall,
 * and the reply arrives in doOnApiCallSuccess or doOnApiCallFail, which pass data to the fragments
 * or store it in the local database and preferences. Fragments call public methods such as
 * reloadData, loadMoreFeed, loadMoreTransaction and setLike to start these requests. Location
 * moves in a chain: getLocation gets a fix, the fix becomes a reverse-geocoded address, the
 * address gives a nearby pharmacy list, and that list gives the chosen pharmacy's products. Launch
 * extras are handled once in onCreate and decide which dialog or screen opens first.
 */
package com.alnolin.android.apps.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.login.LoginActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.account.model.Address;
import com.alnolin.android.apps.account.profile.ProfileActivity;
import com.alnolin.android.apps.apotek.Apotek;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.cart.CartActivity;
import com.alnolin.android.apps.doktersiaga.Doktersiaga;
import com.alnolin.android.apps.home.beranda.BestService;
import com.alnolin.android.apps.home.beranda.FragmentBeranda;
import com.alnolin.android.apps.home.beranda.MenuCategory;
import com.alnolin.android.apps.home.beranda.SliderData;
import com.alnolin.android.apps.home.feed.Feed;
import com.alnolin.android.apps.home.feed.FragmentFeed;
import com.alnolin.android.apps.home.notifikasi.pesan.DetailPesanActivity;
import com.alnolin.android.apps.home.notifikasi.pesan.PesanActivity;
import com.alnolin.android.apps.home.pembelian.FragmentPembelian;
import com.alnolin.android.apps.home.pengaturan.FragmentPengaturan;
import com.alnolin.android.apps.home.redeem_point.RedeemPoint;
import com.alnolin.android.apps.init.model.Config;
import com.alnolin.android.apps.k24klikpoint.home.AlnoLinPointHomeActivity;
import com.alnolin.android.apps.konsultasi.HomeKonsultasiActivity;
import com.alnolin.android.apps.map.MapsActivity;
import com.alnolin.android.apps.product.detail.ProductDetailActivity;
import com.alnolin.android.apps.product.list.ProductListActivity;
import com.alnolin.android.apps.product.objects.Product;
import com.alnolin.android.apps.product.search.ProductSearchActivity;
import com.alnolin.android.apps.rate.Nps;
import com.alnolin.android.apps.rate.NpsActivity;
import com.alnolin.android.apps.resep.ContohResepActivity;
import com.alnolin.android.apps.transaction.Transaction;
import com.alnolin.android.apps.transaction.detail.TransactionDetailActivity;
import com.alnolin.android.apps.transaction.detail.TransactionDetailResepActivity;
import com.alnolin.android.base.BaseWebViewActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.PreferenceManager;
import com.alnolin.android.tools.RedirectHelper;
import com.alnolin.android.tools.ShowcaseView;
import com.alnolin.android.tools.ViewPagerAdapter;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Extends the API base activity, so the getCall, doOnApiCallSuccess and doOnApiCallFail hooks
 * below serve every request it makes. The fields hold the state those hooks share: paging
 * counters, the selected location, the redeem prompt data, and the fragment references that
 * replies write into.
 */
public class MenuActivity extends ApiSupportedActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Page numbers for each paged list. The loadMore methods set a counter to 1 on reset or add
     * one to it, getCall sends the current value, and the success handler treats page 1 as a reset
     * of the list rather than an append. feedID holds the feed item for the next like call.
     */
    int historyProcessPage = 0, historyDonePage = 0, historyRefundPage = 0, feedPage = 0, feedID = 0;
    /**
     * Preference key for the last feed id recorded when the feed tab is opened. onCreate also
     * reads a separate lowercase "last_feed_id" key, which the background-data reply writes.
     */
    public static final String LAST_FEED_ID = "LAST_FEED_ID";
    /**
     * Set by the token broadcast receiver just before the save-token call, which reads it in
     * getCall; it stays null until the first broadcast arrives.
     */
    String firebaseToken = null;
    String lastFeedID = null;
    /**
     * Value of LAST_FEED_ID read at creation. The feed tab listener writes a new value only when
     * lastFeedID differs from it, so an unchanged id is not written again.
     */
    String lastFeedIdTemp = "";
    public SharedPreferences sharedPreferences;
    public Account account;
    /**
     * Starts from a launch extra. When true, nearby-pharmacy results are still cached, but the
     * chosen-pharmacy row is deleted instead of being set. The nearby reply also sets it to true
     * when the list comes back empty.
     */
    boolean isDeleteApotek = false;
    ImageSlider slider;
    //bottom nav
    TextView tvSearch, tvSearch2, tvBadgeCart, tvBadgeMessages;
    /**
     * Toolbar icons: the cart and message screens open from these, and their badges are
     * tvBadgeCart and tvBadgeMessages.
     */
    ImageView ivMessage, ivCart;
    /**
     * Read from the database each time the chosen-pharmacy product call is built, then sent as
     * that call's parameters; they are not read anywhere else in this class.
     */
    int masterBaru;
    String outletCode;
    public static final String INDICATOR_DELETE_PILIH_APOTEK = "INDICATOR_DELETE_PILIH_APOTEK";
    /**
     * Becomes true after the first notification-badge reply. After that, onResume redraws the
     * badges from the database counts instead of asking the server again.
     */
    boolean badgeInitialized = false;
    /**
     * Custom tab views kept so badges and feed handling can reach them later; they are assigned in
     * setupTabs by matching each tab title.
     */
    RelativeLayout tabFeed;
    RelativeLayout tabAkunSaya;
    public static final String INDICATOR_PILIH_APOTEK = "INDICATOR_PILIH_APOTEK";
    public static final String INDICATOR_EXTRA_SHOW_HISTORY = "INDICATOR_EXTRA_SHOW_HISTORY";
    public static final String INDICATOR_EXTRA_TO_K24KLIKPOINT = "INDICATOR_EXTRA_TO_K24KLIKPOINT";
    public static final String INDICATOR_EXTRA_IS_CURRENT_LOC = "INDICATOR_EXTRA_IS_CURRENT_LOC";
    public static final String INDICATOR_EXTRA_TO_TRANSACTION_DETAIL = "INDICATOR_EXTRA_TO_TRANSACTION_DETAIL";
    public static final String INDICATOR_EXTRA_TO_TRANSACTION_DETAIL_ORDER_CODE = "INDICATOR_EXTRA_TO_TRANSACTION_DETAIL_ORDER_CODE";
    /**
     * Custom view of the purchase-history tab. The active-consultation reply draws its badge, and
     * it is only assigned when that tab exists, which means logged-in users.
     */
    RelativeLayout tabHistory;
    /**
     * True when the activity was launched with a pharmacy the user picked. In that case the
     * location lookup is skipped, the stored selected address is reused, the picked pharmacy row
     * is kept, and the products are loaded directly.
     */
    boolean isPilihApotek = false;
    /**
     * Kept as a field so the slider click listener can map a clicked index back to its target URL.
     * It is replaced on every banner reply, and the listener reads the current list.
     */
    ArrayList<SliderData> sliderDataArrayList = new ArrayList<>();
    //LOCATION
    public String countryId;
    public String provinceId;
    public String cityId;
    public String districtId;
    public String mobilePhone;
    /**
     * Last location fix from getLocation, zero until a fix arrives. Both values are sent with the
     * reverse-geocode call and stored in the built address.
     */
    double currentLatitude = 0;
    double currentLongitude = 0;
    /**
     * Created in onCreate and recreated in getLocation when it is null. It serves both the
     * last-known-location query and the one-shot update request.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Address used for the nearby-pharmacy search and the home location label. It is filled from
     * the geocode reply or from the stored "address_selected" preference, and onResume reloads it
     * from that preference.
     */
    private Address addressSelected;
    /**
     * Number of active consultations from the last consultation reply. It also adds one to the
     * history tab badge when it is above zero.
     */
    public int consulActiveCount = 0;
    /**
     * Launcher alias name taken from the config reply. changeIcon finishes without switching the
     * icon while it is still null.
     */
    private String alias;
    /**
     * Either "ya" or "tidak", chosen in the redeem dialog and sent with the confirm call. On
     * success it also selects which toast text is shown.
     */
    private String redeemStatus;
    /**
     * The push-message dialog built in initBundle. It is kept so the redeem prompt can dismiss it
     * when it appears.
     */
    private AlertDialog alertDialog;
    private RedeemPoint redeemPoint;
    /**
     * Set while the redeem prompt is open. While it is set, the location, phone-update and
     * address-update dialogs are skipped so they do not stack over the prompt.
     */
    private boolean isRedeemAlertShowing = false;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Minutes shown in the duplicate-prescription dialog. It stays at 45 until the config reply
     * supplies a value that parses as an integer.
     */
    private int expiryTimeUploadRecipe = 45;
    /**
     * Raw "collection" string from the nearby-pharmacy reply, stored with the chosen pharmacy row.
     */
    String listOutlet;
    LocationManager mLocationManager;
    /**
     * Prevents the rating screen from opening twice. showNspPage sets it, the background reply
     * checks it, and reloadData(true) clears it.
     */
    private boolean hasShowNps = false;
    /**
     * URL of the vaccine service taken from the best-service reply. Opening the vaccine page waits
     * until it is known.
     */
    private String vaccineUrl = null;
    /**
     * Set when the launch deep link points at the vaccine site. tryHandlePojokVaksinDeeplink
     * consumes it once the best-service reply has supplied vaccineUrl.
     */
    private boolean pendingPojokVaksinDeeplink = false;
    /**
     * Either restored by the fragment manager after recreation or built fresh in setupTabs.
     * fragmentPembelian stays null for guests because its tab is never added.
     */
    FragmentBeranda fragmentBeranda;
    FragmentFeed fragmentFeed;
    FragmentPembelian fragmentPembelian;
    FragmentPengaturan fragmentPengaturan;
    /**
     * Shared by the notification and location permission requests. The result handler therefore
     * cannot tell them apart and shows the location message for any denied first result.
     */
    public static final int PERMISSION_REQUEST_CODE = 112;
    /**
     * Request ids passed to initApiCall. Each must be unique; an id without a case in getCall
     * falls through to the base class's getCall.
     */
    private static final int INDICATOR_CALL_BANNER = 1;
    private static final int INDICATOR_CALL_HISTORI_PROCESS = 2;
    private static final int INDICATOR_CALL_NOTIFICATION_BADGE = 4;
    private static final int INDICATOR_CALL_SAVE_FIREBASE_TOKEN = 5;
    private static final int INDICATOR_CALL_HOME_PAGE = 6;
    private static final int INDICATOR_CALL_PRODUK_APOTEK_PILIHAN = 23;
    private static final int INDICATOR_CALL_REDEEM = 35;
    private static final int INDICATOR_CALL_CONSUL_ACTIVE = 37;
    private static final int INDICATOR_CALL_BEST_SERVICE = 29;
    private static final int INDICATOR_CALL_FEED = 15;
    private static final int INDICATOR_CALL_FEED_LIKE = 16;
    private static final int INDICATOR_CALL_HISTORI_DONE = 14;
    private static final int INDICATOR_CALL_DOKTERSIAGA_PENDING = 17;
    private static final int INDICATOR_CALL_MINI_BANNER = 18;
    private static final int INDICATOR_CALL_HISTORI_REFUND = 19;
    private static final int INDICATOR_CALL_CHECK_UPLOAD_RECIPE = 27;
    private static final int INDICATOR_CALL_DATA_APOTEK_TERDEKAT = 28;
    private static final int INDICATOR_CALL_CURRENT_ADDRESS = 30;
    private static final int INDICATOR_CALL_USER_DATA = 31;
    private static final int INDICATOR_CALL_CONFIG = 32;
    private static final int INDICATOR_CALL_INFO_REDEEM_POINT = 40;
    private static final int INDICATOR_CALL_BACKGROUND = 42;

    /**
     * Only the first result is checked for this request code. An empty result array counts as a
     * denial. A grant does not restart the location lookup here; the next reloadData call does
     * that.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                LayoutUtils.getInstance().customToast(this, "Izin lokasi diperlukan untuk menampilkan data lokasi.");
            }
        }
    }

    /**
     * Asks for the runtime notification permission, which only exists above API level 32; on older
     * systems the method does nothing.
     */
    public void getNotificationPermission() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    PERMISSION_REQUEST_CODE);
        }
    }


    /**
     * Wraps the base context with ViewPumpContextWrapper so the interceptors configured through
     * ViewPump, including the font setting, apply when this activity inflates views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Binds the views, asks for notification permission, installs the default font, loads feed ids
     * and the account, warns when GPS is off, wires the toolbar clicks, then handles the launch
     * extras, the tabs and the search hint, in that order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_activity);

        tabLayout = findViewById(R.id.menu_activity_tabs);
        viewPager = findViewById(R.id.menu_activity_viewpager);
        slider = findViewById(R.id.slider);
        tvSearch = findViewById(R.id.menu_activity_search);
        tvSearch2 = findViewById(R.id.menu_activity_search2);
        ivCart = findViewById(R.id.iv_cart);
        tvBadgeCart = findViewById(R.id.tv_badge_cart);
        ivMessage = findViewById(R.id.iv_message);
        tvBadgeMessages = findViewById(R.id.tv_badge_messages);
        // Requests the notification permission only when no rationale is due, that is when
        // shouldShowRequestPermissionRationale returns false for it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            if (!shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
                getNotificationPermission();
            }
        }
        // Replaces the global ViewPump configuration each time onCreate runs, with one interceptor
        // that sets the default font path.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/gotham-regular.otf")
                                .setFontAttrId(io.github.inflationx.calligraphy3.R.attr.fontPath)
                                .build()))
                .build());

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // This private preference file, named after the package, is the same one the background
        // reply writes timer and feed-id values into and the tooltip flag lives in.
        sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        lastFeedIdTemp = sharedPreferences.getString(LAST_FEED_ID, "");
        // The value is only copied when it is non-empty. On a first run lastFeedID therefore stays
        // null, and the feed tab listener then writes nothing.
        String tempLastFeedID = sharedPreferences.getString("last_feed_id", "");
        if (!Objects.equals(tempLastFeedID, "")) {
            lastFeedID = sharedPreferences.getString("last_feed_id", "");
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        DebugUtils.getInstance().v("onCreate: MenuActivity");

        // Logged-in account from the local database, or null for a guest. setupTabs, reloadData
        // and getCall all branch on this.
        account = act().getDbHelper().getLoggedinAccount();

        // Read once at creation. The nearby-pharmacy reply may later set it to true when no
        // pharmacies are returned.
        isDeleteApotek = getIntent().getBooleanExtra(INDICATOR_DELETE_PILIH_APOTEK, false);

        //region IFNOTHAVEGPS
        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        // When the GPS provider is off, a non-dismissable dialog offers the location settings
        // screen. Only GPS is checked; getLocation later proceeds either way through the fused
        // provider.
        if (!mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            DebugUtils.getInstance().v(TAG, "Get location permission off");

            if (!isRedeemAlertShowing) {
                new MessageHelper(this)
                        .setTitle("Enable Location")
                        .setMessage("Your locations setting is not enabled. Please enabled it in settings menu.")
                        .setDismissable(false)
                        .setOkButton("Location Settings", (dialog, which) -> {
                            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        })
                        .setCancelButton("Cancel")
                        .show();
            }
        }

        //endregion
        tvSearch2.setOnClickListener(v -> {
            Intent intent = new Intent(this, ProductSearchActivity.class);
            startActivity(intent);
        });

        // Cart and message icons open their screens directly; their badges are refreshed in
        // onResume and by the notification replies.
        ivCart.setOnClickListener(v -> {
            startActivity(new Intent(this, CartActivity.class));
        });

        ivMessage.setOnClickListener(v -> {
            startActivity(new Intent(this, PesanActivity.class));
        });

        // The order matters. initBundle may replace account from the launch extras before
        // setupTabs uses it to decide whether the history tab exists, and setupFormSearch reads
        // sharedPreferences and the search views set up above.
        initBundle();

        setupTabs();

        setupFormSearch();
    }


    /**
     * Logs an analytics event with no parameters under the given name. It does nothing if the
     * analytics instance has not been set yet.
     */
    public void callFirebaseEvent(String tableName) {
        if (mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent(tableName, bundle);
        }
    }

    /**
     * Called after the best-service reply. Guests get the login dialog and the flag is cleared.
     * Logged-in users open the page only once vaccineUrl is non-empty; otherwise the flag stays
     * pending for a later reply.
     */
    private void tryHandlePojokVaksinDeeplink() {
        if (!pendingPojokVaksinDeeplink) return;

        if (account == null) {
            redirectToLoginForPojokVaksin();
            pendingPojokVaksinDeeplink = false;
            return;
        }

        if (!TextUtils.isEmpty(vaccineUrl)) {
            openPojokVaksinWeb(vaccineUrl);
            pendingPojokVaksinDeeplink = false;
        }
    }

    /**
     * Handles launch extras in priority order: a non-empty rating list, then a deep link, then a
     * message order code, then a push title/body dialog. Only the first match runs. The
     * transaction-detail or point redirect and the pharmacy flag below run independently of that
     * chain.
     */
    private void initBundle() {
        String versionName = AppUtils.getInstance().getVersionNow(this);
        Bundle bundle = new Bundle();
        bundle.putString("version", versionName);
        mFirebaseAnalytics.logEvent("beranda", bundle);

        // Gson returns null for a null string, so a missing extra gives a null object and skips
        // the rating branch.
        String lsNpsList = getIntent().getStringExtra("INDICATOR_EXTRA_NPS_LIST");
        JsonObject npsObj = new Gson().fromJson(lsNpsList, JsonObject.class);

        String deeplink = getIntent().getStringExtra("INDICATOR_EXTRA_DEEP_LINK_URI");

        if (npsObj != null && npsObj.has("nps") && npsObj.get("nps").isJsonArray() && !npsObj.getAsJsonArray("nps").isEmpty()) {
            showNspPage(npsObj);
        } else if (deeplink != null && !deeplink.isEmpty()) {
            // Vaccine links are not redirected now but wait for the best-service reply that
            // carries the URL. The method returns here, so the redirects and the pharmacy-flag
            // handling below are not reached on this path, and isPilihApotek keeps its false
            // default.
            if (deeplink.contains("pojokvaksin.medi-call.id")) {
                pendingPojokVaksinDeeplink = true;
                return;
            }
            // All other deep links go through RedirectHelper, which is told to fall back to a web
            // page when the redirect cannot be handled.
            new RedirectHelper(this).setUri(Uri.parse(deeplink)).showWebPageIfFail(true).redirectHandled();
        } else if ((getIntent().getStringExtra("INDICATOR_EXTRA_MESSAGE_ORDER_CODE") != null) && (!Objects.equals(getIntent().getStringExtra("INDICATOR_EXTRA_MESSAGE_ORDER_CODE"), ""))) {
            Intent intent = new Intent(act(), DetailPesanActivity.class);
            intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", getIntent().getStringExtra("INDICATOR_EXTRA_MESSAGE_ORDER_CODE"));
            startActivity(intent);
        } else if (getIntentExtra(getIntent(), "INDICATOR_EXTRA_MESSAGE_TITLE", String.class) || getIntentExtra(getIntent(), "INDICATOR_EXTRA_MESSAGE_BODY", String.class)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(act())
                    .setTitle(getIntent().getStringExtra("INDICATOR_EXTRA_MESSAGE_TITLE"))
                    .setMessage(getIntent().getStringExtra("INDICATOR_EXTRA_MESSAGE_BODY"));
            String messageLink = getIntent().getStringExtra("INDICATOR_EXTRA_MESSAGE_LINK");

            // A non-blank link takes precedence: it gets "view" and "close" buttons, and the
            // activity-name and event extras are then ignored.
            if (messageLink != null && !messageLink.isBlank()) {
                builder.setPositiveButton(ContextCompat.getString(act(), R.string.lihat), (dialogInterface, i) -> {
                    new RedirectHelper(act()).setUri(messageLink).redirectHandled();
                });

                builder.setNegativeButton(ContextCompat.getString(act(), R.string.tutup), null);
            } else {
                if (getIntentExtra(getIntent(), "INDICATOR_EXTRA_ACTIVITY_NAME", String.class)) {
                    String activityName = getIntent().getStringExtra("INDICATOR_EXTRA_ACTIVITY_NAME");
                    if (activityName != null && !activityName.isEmpty()) {
                        // Only "pesan" and "product" with a pass id get a view button. Any other
                        // non-empty name, or "product" without an id, leaves the dialog without a
                        // positive button.
                        if (activityName.equals("pesan")) {
                            builder.setPositiveButton(ContextCompat.getString(act(), R.string.lihat), (dialog, which) -> {
                                startActivity(new Intent(act(), PesanActivity.class));
                            });
                        } else if (activityName.equals("product") && getIntentExtra(getIntent(), "INDICATOR_EXTRA_ACTIVITY_PASS_ID", String.class)) {
                            String productId = getIntent().getStringExtra("INDICATOR_EXTRA_ACTIVITY_PASS_ID");
                            builder.setPositiveButton(ContextCompat.getString(act(), R.string.lihat), (dialog, which) -> {
                                Intent intent = new Intent(act(), ProductDetailActivity.class);
                                intent.putExtra("INDICATOR_EXTRA_PRODUCT_ID", productId);
                                startActivity(intent);
                            });
                        }
                    } else {
                        builder.setPositiveButton(ContextCompat.getString(act(), R.string.ok), null);
                    }
                } else if ((getIntent().getStringExtra("INDICATOR_EXTRA_MESSAGE_EVENT") != null) && (!Objects.equals(getIntent().getStringExtra("INDICATOR_EXTRA_MESSAGE_EVENT"), "")))    {
                    builder.setPositiveButton(ContextCompat.getString(act(), R.string.ok), (dialog, which) -> {
                        String event = getIntent().getStringExtra("INDICATOR_EXTRA_MESSAGE_EVENT");
                        if (event != null && event.equalsIgnoreCase("TELEMEDICINE_SUCCESS_ORDER")) {
                            viewPager.setCurrentItem(2, true);
                        }
                    });
                } else {
                    builder.setPositiveButton(ContextCompat.getString(act(), R.string.ok), null);
                }
            }

            alertDialog = builder.create();
            // The title feature must be removed before show; requestWindowFeature fails once the
            // dialog's content has been set.
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.show();
        }

        // This runs independently of the chain above, so a transaction-detail or point-home extra
        // opens its screen even if a dialog or another screen was started above.
        if (getIntentExtra(INDICATOR_EXTRA_TO_TRANSACTION_DETAIL, Boolean.class) && getIntentExtra(INDICATOR_EXTRA_TO_TRANSACTION_DETAIL_ORDER_CODE, String.class)) {
            Intent intent = new Intent(act(), TransactionDetailActivity.class);
            intent.putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", getIntent().getStringExtra(INDICATOR_EXTRA_TO_TRANSACTION_DETAIL_ORDER_CODE));
            startActivity(intent);
        } else if (getIntentExtra(INDICATOR_EXTRA_TO_K24KLIKPOINT, Boolean.class)) {
            Intent intent = new Intent(act(), AlnoLinPointHomeActivity.class);
            startActivity(intent);
        }
        // Without a picked pharmacy, the stored choice is cleared so the location flow can pick
        // the nearest one again. With one, an account passed in the intent replaces the database
        // account.
        isPilihApotek = getIntent().getBooleanExtra(INDICATOR_PILIH_APOTEK, false);
        if (!isPilihApotek) {
            getDbHelper().deletePilihApotek();
        } else {
            if (getIntent().getParcelableExtra("INDICATOR_EXTRA_ACCOUNT") != null) {
                account = getIntent().getParcelableExtra("INDICATOR_EXTRA_ACCOUNT");
            }
        }
    }

    /**
     * Builds the rating screen intent from the first entry of the "nps" array plus the optional
     * store-rated flag and share texts. These extras travel both inside the entry's additionalData
     * JSON and as separate intent extras; an empty or missing list does nothing.
     */
    private void showNspPage(JsonObject npsObj) {
        if (npsObj != null) {
            ArrayList<Nps> npsList = AppUtils.getInstance().gsonFormatter().fromJson(npsObj.get("nps"), new TypeToken<ArrayList<Nps>>() {
            }.getType());

            if (npsList != null && !npsList.isEmpty()) {
                Nps data = npsList.get(0);
                Nps.AdditionalData additionalData = new Nps.AdditionalData();


                // The getAsBool and isValid helpers guard each optional member, so a reply without
                // share data still opens the screen with only the rating entry.
                if (DataUtils.getInstance().getAsBool(npsObj, "user_has_rated_on_store")) {
                    additionalData.hasRatedOnStore = true;
                }
                if (DataUtils.getInstance().isValid(npsObj, "data_for_share_feature")) {
                    JsonObject dataForShareFeatureObj = npsObj.get("data_for_share_feature").getAsJsonObject();
                    if (DataUtils.getInstance().isValidString(dataForShareFeatureObj, "prefix")) {
                        additionalData.sharePrefix = dataForShareFeatureObj.get("prefix").getAsString();
                    }
                    if (DataUtils.getInstance().isValidString(dataForShareFeatureObj, "options")) {
                        additionalData.shareOptions = dataForShareFeatureObj.get("options").getAsString();
                    }
                    if (DataUtils.getInstance().isValidString(dataForShareFeatureObj, "suffix")) {
                        additionalData.shareSuffix = dataForShareFeatureObj.get("suffix").getAsString();
                    }
                }

                // additionalData is serialized to JSON here and parsed back below, so the separate
                // intent extras carry exactly what was stored on the entry.
                data.additionalData = new Gson().toJson(additionalData);

                List<Nps> npsListTemp = new ArrayList<>();
                npsListTemp.add(data);
                Intent intent = new Intent(act(), NpsActivity.class);
                // Only the first rating entry is sent, wrapped in a new single-item list, even
                // when the reply holds several.
                intent.putParcelableArrayListExtra("EXTRA_NPS", new ArrayList<>(npsListTemp));

                DebugUtils.getInstance().v("NPS:" + npsListTemp.size());
                Nps.AdditionalData objAdditionalData = AppUtils.getInstance().gsonFormatter().fromJson(data.additionalData, Nps.AdditionalData.class);
                // hasRatedOnStore is only ever set to true above, so null means not rated, and in
                // that case no extra is added.
                if (objAdditionalData.hasRatedOnStore != null && objAdditionalData.hasRatedOnStore) {
                    intent.putExtra("EXTRA_HAS_RATED_ON_STORE", true);
                }

                if (objAdditionalData.sharePrefix != null) {
                    intent.putExtra("EXTRA_SHARE_PREFIX", objAdditionalData.sharePrefix);
                }

                if (objAdditionalData.shareSuffix != null) {
                    intent.putExtra("EXTRA_SHARE_SUFFIX", objAdditionalData.shareSuffix);
                }


                if (objAdditionalData.shareOptions != null) {
                    intent.putExtra("EXTRA_SHARE_OPTIONS", objAdditionalData.shareOptions);
                }

                // Set before startActivity so the background reply, which checks it, does not open
                // the rating screen a second time.
                hasShowNps = true;
                startActivity(intent);
            }
        }
    }

    /**
     * With a comma-separated placeholder list in config, the search hint cycles through it
     * forever. For example, "a,b,c" with an interval of 3000 shows a, b, c, a... changing every 3
     * seconds. The runnable reposts itself on the view and nothing here cancels it. Without a list
     * a fixed hint is shown.
     */
    private void setupFormSearch() {
        if (!getDbHelper().getConfigParam("placeholder_suggestion", "").isEmpty()) {
            // Interval in milliseconds, 5000 when not configured. parseInt throws
            // NumberFormatException on a value that is not a whole number.
            Integer stopTime = Integer.parseInt(getDbHelper().getConfigParam("interval_suggestion", "5000"));
            String textHint = getDbHelper().getConfigParam("placeholder_suggestion", "");
            String[] hintSuggest = textHint.split(",");
            tvSearch2.post(new Runnable() {
                // Index kept inside the runnable, so each repost continues from where the previous
                // run stopped.
                private int currentIndex = 0;

                @Override
                public void run() {
                    String currentText = hintSuggest[currentIndex];
                    animatePlaceholderTextTransition(tvSearch2, currentText);
                    // The modulo wraps back to the first hint: with three hints the index runs 0,
                    // 1, 2, 0.
                    currentIndex = (currentIndex + 1) % hintSuggest.length;
                    tvSearch2.postDelayed(this, stopTime);
                }
            });
        } else {
            String placeholderText = "Ketik keluhan / obat yang Anda cari";
            tvSearch2.setText(placeholderText);
        }
        // The tooltip appears only once, because showCaseSearch clears this flag as soon as it
        // adds the overlay.
        boolean isShowTooltip = sharedPreferences.getBoolean("is_show_search_tooltip", true);
        if (isShowTooltip) {
            showCaseSearch(tvSearch);
        }
    }

    /**
     * The old text slides up 30 px while fading out over 300 ms. The text is then swapped, the
     * view jumps to 30 px below and slides back to 0 while fading in, so each change takes about
     * 600 ms.
     */
    private void animatePlaceholderTextTransition(TextView textView, String hintText) {
        textView.animate()
                .translationY(-30)
                .alpha(0.0f)
                .setDuration(300)
                .withEndAction(() -> {
                    textView.setText(hintText);
                    textView.setTranslationY(30);
                    textView.setText(hintText);
                    textView.animate()
                            .translationY(0)
                            .alpha(1.0f)
                            .setDuration(300)
                            .start();
                }).start();
    }

    /**
     * Refreshes the home data. Without a picked pharmacy it starts the location chain (location,
     * address, nearby pharmacies, products). With one, it fetches that pharmacy's products
     * directly when a positive outlet code is stored. Guests get an empty point label instead of
     * the user-data and redeem calls.
     */
    public void reloadData(boolean isReloadNps) {
        // Passing true allows the background reply to open the rating screen again.
        if (isReloadNps) hasShowNps = false;
        if (!isPilihApotek) {
            getLocation();
        } else {
            if (getDbHelper().getOutletCode() > 0) {
                initApiCall(INDICATOR_CALL_PRODUK_APOTEK_PILIHAN);
            }
        }
        initApiCall(INDICATOR_CALL_BACKGROUND);
        initApiCall(INDICATOR_CALL_CONFIG);
        initApiCall(INDICATOR_CALL_BANNER);
        initApiCall(INDICATOR_CALL_HOME_PAGE);
        initApiCall(INDICATOR_CALL_BEST_SERVICE);
        initApiCall(INDICATOR_CALL_MINI_BANNER);
        if (account != null) {
            // User data is skipped while a picked pharmacy is in use, but the redeem info is still
            // requested for every logged-in user.
            if (!isPilihApotek) initApiCall(INDICATOR_CALL_USER_DATA);
            initApiCall(INDICATOR_CALL_INFO_REDEEM_POINT);
        } else {
            // fragmentBeranda is always assigned in setupTabs, so it is set once onCreate has
            // finished.
            fragmentBeranda.setPoint("");
        }
    }


    /**
     * Requests the pending Doktersiaga entry and the active-consultation count; both replies
     * update the in-process history list and its badges.
     */
    public void initDokterSiaga() {
        initApiCall(INDICATOR_CALL_DOKTERSIAGA_PENDING);
        initApiCall(INDICATOR_CALL_CONSUL_ACTIVE);
    }

    /**
     * After a configuration change or a restore, the fragment manager re-creates pager fragments
     * under the "android:switcher:<pagerId>:<position>" tag that FragmentPagerAdapter uses.
     * Reusing them keeps the fields pointing at the attached instances. The fallback builds a new
     * fragment when none of the right type exists.
     */
    private <T extends Fragment> T findRestoredFragment(int viewPagerId, int position, Class<T> type, Supplier<T> fallback) {
        // The position must match the pager index the adapter gives the fragment, which is why
        // settings looks up index 3 or 2 depending on the account.
        String tag = "android:switcher:" + viewPagerId + ":" + position;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        return type.isInstance(fragment) ? type.cast(fragment) : fallback.get();
    }

    /**
     * Guests get three tabs (home, feed, settings) and logged-in users get four, with purchase
     * history inserted at index 2, so settings sits at 2 or 3. The page-position checks in the
     * listeners, the history selection and the event handler all assume this layout.
     */
    private void setupTabs() {
        List<Tab> tabs = new ArrayList<>();
        int containerId = R.id.menu_activity_viewpager;

        // Slot 0 - Beranda (selalu tampil untuk loggedin / nonlogin)
        fragmentBeranda = findRestoredFragment(containerId, 0, FragmentBeranda.class, FragmentBeranda::new);
        // Home and feed are always added first, at indexes 0 and 1.
        tabs.add(new Tab(getString(R.string.home_tab_beranda), R.drawable.home_tab_beranda_new, fragmentBeranda));

        fragmentFeed = findRestoredFragment(containerId, 1, FragmentFeed.class, FragmentFeed::new);
        tabs.add(new Tab(getString(R.string.home_tab_feed), R.drawable.home_tab_feed, fragmentFeed));

        if (account != null) {
            // Riwayat Pembelian
            fragmentPembelian = findRestoredFragment(containerId, 2, FragmentPembelian.class, FragmentPembelian::new);
            // Added only for logged-in users; for guests fragmentPembelian stays null and every
            // history reply is ignored.
            tabs.add(new Tab(getString(R.string.home_tab_riwayat_pembelian), R.drawable.home_tab_pembelian, fragmentPembelian));
        }

        // Pengaturan
        fragmentPengaturan = findRestoredFragment(containerId, account != null ? 3 : 2, FragmentPengaturan.class, FragmentPengaturan::new);
        // Settings is always the last tab; its index depends on whether history was added above.
        tabs.add(new Tab(getString(R.string.home_tab_akun_saya), R.drawable.home_tab_akun_saya, fragmentPengaturan));

        // Fragments and titles are added in tab order, so the adapter position equals the index in
        // tabs.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        List<RelativeLayout> tabViews = new ArrayList<>();

        // Tab views are matched to their roles by comparing titles with string resources, so the
        // badge fields are only set when the titles stay distinct.
        for (int i = 0; i < tabs.size(); i++) {
            viewPagerAdapter.addFragment(tabs.get(i).fragment, tabs.get(i).title);
            RelativeLayout tabView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.menu_tab, null);
            ((ImageView) tabView.findViewById(R.id.menu_tab_image)).setImageResource(tabs.get(i).image);
            ((TextView) tabView.findViewById(R.id.menu_tab_text)).setText(tabs.get(i).title);
            // The settings tab badge is drawn only for logged-in users; guests never get badge
            // data.
            if (tabs.get(i).title.equals(getString(R.string.home_tab_akun_saya))) {
                tabAkunSaya = tabView;
                if (account != null) {
                    setCountNotification(tabAkunSaya);
                }
            } else if (tabs.get(i).title.equals(getString(R.string.home_tab_feed))) {
                tabFeed = tabView;
            } else if (tabs.get(i).title.equals(getString(R.string.home_tab_riwayat_pembelian))) {
                tabHistory = tabView;
            }
            tabViews.add(tabView);
        }

        viewPagerAdapter.notifyDataSetChanged();

        viewPager.setAdapter(null);
        // The new adapter replaces any earlier one, holding the fragments gathered above.
        viewPager.setAdapter(viewPagerAdapter);


        // A limit higher than the tab count keeps every page fragment alive once created, so the
        // fragment fields stay attached while the user switches tabs.
        viewPager.setOffscreenPageLimit(10);

        // setupWithViewPager builds the tabs from the adapter titles, so the custom views must be
        // set after this call.
        tabLayout.setupWithViewPager(viewPager);

        // TabLayout Null Check
        if (tabLayout != null && tabLayout.getTabCount() > 0 && !tabViews.isEmpty()) {
            // tabs and tabViews have the same length, and the layout now has one tab per adapter
            // page, so index i matches on both sides.
            for (int i = 0; i < tabs.size(); i++) {
                Objects.requireNonNull(tabLayout.getTabAt(i), "TabLayout tab at index " + i + " is null")
                        .setCustomView(tabViews.get(i));
            }

            // Sets the indicator colour and marks the first custom view as selected, so its
            // drawable shows the selected state from the start.
            tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.tabIndicatorColor));
            Objects.requireNonNull(Objects.requireNonNull(tabLayout.getTabAt(0), "TabLayout tab at index 0 is null").getCustomView(), "TabLayout tab at index 0 custom view is null").setSelected(true);

            // The history tab is index 2 only when logged in, hence the account check before
            // selecting it.
            if (getIntentExtra(MenuActivity.INDICATOR_EXTRA_SHOW_HISTORY, Boolean.class) && account != null) {
                if (tabLayout != null && tabLayout.getTabAt(2) != null) {
                    Objects.requireNonNull(tabLayout.getTabAt(2), "TabLayout tab at index 2 is null").select();
                }
            }
        }

        // Logged-in users get the full listener. Guests get a simpler one that only toggles the
        // slider, because they have no history tab.
        if (account != null) {
            // The slider is visible only on the home page; any other page hides it.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Feed handling also needs the feed's layout manager and tab view, so
                    // selecting the feed before they exist does nothing beyond keeping the slider
                    // state.
                    if (position == 0 && fragmentBeranda != null) {
                        slider.setVisibility(View.VISIBLE);
                    } else if (position == 1 && fragmentFeed != null && fragmentFeed.linearLayoutManager != null && tabFeed != null && account != null) {
                        Bundle bundle = new Bundle();
                        mFirebaseAnalytics.logEvent("feed", bundle);

                        slider.setVisibility(View.GONE);

                        // lastFeedID is written under both keys only when it is non-empty and
                        // differs from the value read at creation. Reading it back then reassigns
                        // the value just written.
                        if (lastFeedID != null && !lastFeedID.isEmpty()) {
                            if (!lastFeedID.equals(lastFeedIdTemp)) {
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString(MenuActivity.LAST_FEED_ID, lastFeedID);
                                editor.putString("last_feed_id", lastFeedID);
                                editor.apply();

                                String fetchLastFeedID = sharedPreferences.getString(MenuActivity.LAST_FEED_ID, "");
                                if (!fetchLastFeedID.isEmpty()) {
                                    lastFeedID = fetchLastFeedID;
                                }
                            }
                        }
                    } else if (position == 2 && fragmentPembelian != null) {
                        slider.setVisibility(View.GONE);
                        // Tells the history fragment it is now on screen each time its page is
                        // selected.
                        fragmentPembelian.onVisibleToUser();
                    } else if (position == 3 && fragmentPengaturan != null) {
                        slider.setVisibility(View.GONE);
                    }
                }
            });
            // Opens the history tab directly, without animation, after a prescription upload or
            // when there is an ongoing transaction.
            if (getIntent().getBooleanExtra("INDICATOR_EXTRA_IS_FROM_UPLOAD_PRESCRIPTION", false) || getIntent().getBooleanExtra("INDICATOR_EXTRA_HAS_ONGOING_TRANSACTION", false)) {
                viewPager.setCurrentItem(2, false);
            }
        } else {
            // Guest listener: there are only three pages, and just the home page shows the slider.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (position == 0 && fragmentBeranda != null) {
                        slider.setVisibility(View.VISIBLE);
                    } else {
                        slider.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Shows loading and checks for a pending prescription. The reply either warns about a
     * duplicate or opens the prescription example screen, and loading is dismissed in both the
     * success and the fail path.
     */
    public void uploadRecipe() {
        showLoading();
        initApiCall(INDICATOR_CALL_CHECK_UPLOAD_RECIPE);
    }

    /**
     * One pager entry: title text, tab icon resource, and the fragment shown for it.
     */
    record Tab(String title, int image, Fragment fragment) {
    }

    /**
     * type chooses which list to page: "proses", "riwayat" or "refund"; any other value does
     * nothing. reset=true restarts at page 1, otherwise the page grows by one, for example from 2
     * to 3.
     */
    public void loadMoreTransaction(boolean reset, String type) {
        switch (type) {
            case "proses" -> {
                historyProcessPage = reset ? 1 : historyProcessPage + 1;
                initApiCall(INDICATOR_CALL_HISTORI_PROCESS);
            }
            case "riwayat" -> {
                historyDonePage = reset ? 1 : historyDonePage + 1;
                initApiCall(INDICATOR_CALL_HISTORI_DONE);
            }
            case "refund" -> {
                historyRefundPage = reset ? 1 : historyRefundPage + 1;
                initApiCall(INDICATOR_CALL_HISTORI_REFUND);
            }
        }
    }

    /**
     * Same paging rule for the feed. The reply resets the list when this ends up as 1 or when the
     * server reports page 1.
     */
    public void loadMoreFeed(boolean reset) {
        feedPage = reset ? 1 : feedPage + 1;
        initApiCall(INDICATOR_CALL_FEED);

    }

    /**
     * Updates the toolbar message badge from the direct-message count and the given tab's badge
     * from the sum of general and offer notifications, both read from the local database. Counts
     * above 99 show "99+"; for example 80 + 25 = 105 shows "99+".
     */
    public void setCountNotification(RelativeLayout tabView) {
        int countMessages = getDbHelper().getNotifDirectMessages();
        if (countMessages > 0) {
            tvBadgeMessages.setVisibility(View.VISIBLE);
            tvBadgeMessages.setText(String.valueOf(countMessages > 99 ? "99+" : countMessages));
        } else {
            tvBadgeMessages.setVisibility(View.GONE);
        }

        RelativeLayout countNotificationTab = tabView.findViewById(R.id.menu_tab_badge_container);
        TextView tvNotificationBadge = tabView.findViewById(R.id.menu_tab_badge_text);
        // The tab badge counts the "all" and offer counters from the local database, not the
        // order-update or point counters stored by the badge reply.
        int countNotification = getDbHelper().getNotifAll() + getDbHelper().getNotifPenawaran();
        if (countNotification > 0) {
            countNotificationTab.setVisibility(View.VISIBLE);
            tvNotificationBadge.setText(countNotification > 99 ? "99+" : String.valueOf(countNotification));
            // Alpha goes from 1 to 0 over 500 ms, reversed and repeated forever, so the badge
            // pulses until the count drops to zero and the animation is cleared.
            Animation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(500);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.REVERSE);
            countNotificationTab.startAnimation(animation);
            tvNotificationBadge.startAnimation(animation);
        } else {
            countNotificationTab.setVisibility(View.GONE);
            countNotificationTab.clearAnimation();
            tvNotificationBadge.clearAnimation();
        }
    }

    /**
     * Overlays a full-screen ShowcaseView on the window's decor view, pointing at the target. It
     * uses the configured wording, or the default string when that is null or blank.
     */
    private void showCaseSearch(View target) {
        String wording = getDbHelper().getConfigParam("wording_search_instruction");
        if (wording == null || wording.isBlank())
            wording = ContextCompat.getString(act(), R.string.beranda_search_wording);
        // Inserts a line break every six words so the tooltip text wraps in short lines.
        wording = DataUtils.insertLineBreakEverySixWords(wording);
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        ShowcaseView showcaseView = new ShowcaseView(this);
        showcaseView.setTarget(target, wording);
        // The overlay is added on top of all content, filling the window.
        rootView.addView(showcaseView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Cleared right away so the tooltip is shown at most once, even if the user never taps it.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("is_show_search_tooltip", false);
        editor.apply();

    }

    /**
     * Maps each indicator to its Retrofit call. Guests send user id 0. Values read from fields,
     * such as page numbers, the token, coordinates and redeem data, must be set before initApiCall
     * is called.
     */
    @Override
    protected Call<JsonObject> getCall(int indicator) {
        int user_id = account != null ? account.getUserId() : 0;
        switch (indicator) {
            case INDICATOR_CALL_BANNER:
                return getApiService().getBanner();
            case INDICATOR_CALL_HISTORI_PROCESS:
                return getApiService().getProcessHistory(user_id, historyProcessPage, 1, 1, true, AppUtils.getInstance().getVersionNow(act()));
            case INDICATOR_CALL_NOTIFICATION_BADGE:
                return getApiService().getNotificationBadge(String.valueOf(user_id));
            case INDICATOR_CALL_SAVE_FIREBASE_TOKEN:
                return getApiService().saveFirebaseToken(String.valueOf(user_id), firebaseToken);
            case INDICATOR_CALL_HOME_PAGE:
                // Any pharmacy id that is not positive is sent as 0; logged-in users also send
                // their user id.
                int apotekId = getDbHelper().getApotekId() > 0 ? getDbHelper().getApotekId() : 0;
                if (account != null) {
                    return getApiService().homePageDataUser(user_id, apotekId);
                } else {
                    return getApiService().homePageData(apotekId);
                }
            case INDICATOR_CALL_PRODUK_APOTEK_PILIHAN:
                masterBaru = getDbHelper().getMasterBaru();
                outletCode = String.valueOf(getDbHelper().getOutletCode());
                return getApiService().getProdukApotekPilihanPartial(masterBaru, outletCode, user_id);
            case INDICATOR_CALL_REDEEM:
                // redeemPoint must already be set by the redeem-info reply; only the prompt
                // created there starts this call.
                return getApiService().confirmRedeemPoint(redeemPoint.getUserID(), redeemPoint.getVerifyID(), redeemStatus);
            case INDICATOR_CALL_CONSUL_ACTIVE:
                return getApiService().lastConsulActive(String.valueOf(user_id));
            case INDICATOR_CALL_FEED:
                if (account != null) {
                    return getApiService().feedDataUser(user_id, feedPage);
                }
                return getApiService().feedData(feedPage);
            case INDICATOR_CALL_FEED_LIKE:
                return getApiService().setLikeActionFeed(user_id, feedID);
            case INDICATOR_CALL_DOKTERSIAGA_PENDING:
                return getApiService().getDoktersiagaOnProcess(user_id);
            case INDICATOR_CALL_MINI_BANNER:
                return getApiService().getMiniBanner();
            case INDICATOR_CALL_BEST_SERVICE:
                return getApiService().getBestService(String.valueOf(user_id));
            case INDICATOR_CALL_HISTORI_DONE:
                // Guests leave through the break and get the base class's call instead.
                if (account != null) {
                    return getApiService().getDoneHistory(user_id, historyDonePage, 0, 1, true, 1, AppUtils.getInstance().getVersionNow(act()));
                }
                break;
            case INDICATOR_CALL_HISTORI_REFUND:
                return getApiService().getRefundHistory(user_id, historyRefundPage, 0, 1, true, AppUtils.getInstance().getVersionNow(act()));
            case INDICATOR_CALL_CHECK_UPLOAD_RECIPE:
                return getApiService().isUserHasUploadRecipe(String.valueOf(user_id));
            case INDICATOR_CALL_DATA_APOTEK_TERDEKAT:
                // addressSelected is filled or read by the current-address reply, which starts
                // this call right after doing so.
                return getApiService().getListApotekTerdekat(addressSelected.getLatitude(), addressSelected.getLongitude());
            case INDICATOR_CALL_CURRENT_ADDRESS:
                // An empty first argument plus the coordinates saved by getLocation.
                return getApiService().mapAddress("", currentLatitude, currentLongitude);
            case INDICATOR_CALL_USER_DATA:
                return getApiService().profil(user_id);
            case INDICATOR_CALL_CONFIG:
                // A single comma-separated list of config keys. The reply is parsed into Config,
                // and this class then uses only the icon alias and the recipe expiry time from it.
                return getApiService().getConfig("gif_finding_pharmacy, show_whatsapp_in_message_menu, on_off_subtitution_feature, switch_api_gateway_credit_card, app_icon_config_ios, double_upload_recipe_expiry_time, config_on_off_free_voucher_ohd, voucher_ohd_claim_button, voucher_ohd_category_update, is_use_new_check_collection_stock, consultation_active_android, get_consultation_by_id, get_consultation_by_id_time, consultation_in_development_text, text_homepage_konsultasi", "2");
            case INDICATOR_CALL_INFO_REDEEM_POINT:
                return getApiService().infoRedeemPoint(String.valueOf(user_id));
            case INDICATOR_CALL_BACKGROUND:
                return getApiService().getBackgroundData(user_id);
        }
        return super.getCall(indicator);
    }

    /**
     * Each case checks the body and its "data" member before parsing, so an empty or malformed
     * reply mostly leaves the screen unchanged. Several cases also check that the fragment is
     * added, because replies can arrive after the fragment has been detached.
     */
    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        switch (indicator) {
            case INDICATOR_CALL_BANNER:
                // The slider is filled only while the home fragment is attached; otherwise the
                // banner reply is dropped.
                if (fragmentBeranda != null && fragmentBeranda.isAdded() && response.body() != null && response.body().has("data") && DataUtils.getInstance().isValid(response.body(), "data")) {
                    sliderDataArrayList = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<List<SliderData>>() {
                    }.getType());
                    DebugUtils.getInstance().v("Slider Size:" + sliderDataArrayList.size());
                    ArrayList<SlideModel> slideModels = new ArrayList<>();
                    for (int i = 0; i < sliderDataArrayList.size(); i++) {
                        // Titles are left empty, so only the images show, cropped to fill.
                        slideModels.add(new SlideModel(sliderDataArrayList.get(i).getImgUrl(), "", ScaleTypes.CENTER_CROP));
                    }
                    slider.setImageList(slideModels);
                    slider.setItemClickListener(new ItemClickListener() {
                        @Override
                        public void doubleClick(int i) {

                        }

                        @Override
                        public void onItemSelected(int i) {
                            // Clicks are resolved by URL path, in this order: consultation index,
                            // product page, promo list, search list, vaccine site, or else a plain
                            // VIEW intent. For example "/p/vitamin-c-123" opens product id "123",
                            // the text after the last hyphen.
                            String url = sliderDataArrayList.get(i).getUrl();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            if (url != null) {
                                intent.setData(Uri.parse(url));
                            }
                            Uri data = intent.getData();
                            if (data != null) {
                                String path = data.getPath();
                                if (path != null && !path.isBlank()) {
                                    DebugUtils.getInstance().v("path:" + path);

                                    if (Objects.equals(path, "/konsultasi/index")) {
                                        Intent intentKonsultasi = new Intent(act(), HomeKonsultasiActivity.class);
                                        startActivity(intentKonsultasi);
                                    } else if (path.contains("/p/")) {
                                        Intent intentProduct = new Intent(act(), ProductDetailActivity.class);
                                        intentProduct.putExtra("INDICATOR_EXTRA_PRODUCT_ID", path.substring(path.lastIndexOf("-") + 1));
                                        startActivity(intentProduct);
                                    } else if (path.equals("/cariObat/promo")) {
                                        Intent intentProductPromo = new Intent(act(), ProductListActivity.class);
                                        intentProductPromo.putExtra("INDICATOR_EXTRA_TYPE", "TYPE_PRODUCT_PROMO");
                                        intentProductPromo.putExtra("INDICATOR_EXTRA_SEARCH_QUERY", "Produk Promo");
                                        startActivity(intentProductPromo);
                                    } else if (path.contains("/cariObat/")) {
                                        Intent intentProductList = new Intent(act(), ProductListActivity.class);
                                        intentProductList.putExtra("INDICATOR_EXTRA_TYPE", "TYPE_STANDARD");
                                        // The last path segment with hyphens replaced by spaces
                                        // becomes the query, so "/cariObat/obat-batuk" searches
                                        // "obat batuk".
                                        intentProductList.putExtra("INDICATOR_EXTRA_SEARCH_QUERY", path.substring(path.lastIndexOf("/") + 1).replaceAll("-", " "));
                                        startActivity(intentProductList);
                                    } else if (!TextUtils.isEmpty(url) && url.contains("pojokvaksin.medi-call.id")) {
                                        if (account == null) {
                                            redirectToLoginForPojokVaksin();
                                            return;
                                        }
                                        if (TextUtils.isEmpty(vaccineUrl)) {
                                            DebugUtils.getInstance().e("Vaccine URL is empty");
                                            return;
                                        }
                                        openPojokVaksinWeb(vaccineUrl);
                                    } else {
                                        // Reached only with a non-blank path; a link without a
                                        // path, or a null URL, does nothing on click.
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    });
                }
                break;
            // isReset is true for page 1, so the list is replaced rather than extended. A page
            // shorter than HISTORY_PEMBELIAN_PERPAGE marks the end, so no further pages are
            // requested.
            case INDICATOR_CALL_HISTORI_PROCESS:
                if (fragmentPembelian != null && fragmentPembelian.fragmentProses != null) {
                    boolean isReset = historyProcessPage == 1;
                    if (response.body() != null && response.body().has("data") && DataUtils.getInstance().isValid(response.body(), "data")) {
                        ArrayList<Transaction> transactionList = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<ArrayList<Transaction>>() {
                        }.getType());
                        // For example, with a page size of 10, a reply of 7 items sets
                        // transactionReachEnd, while exactly 10 leaves it open for another
                        // request.
                        if (transactionList.size() < AppUtils.HISTORY_PEMBELIAN_PERPAGE) {
                            fragmentPembelian.fragmentProses.transactionReachEnd = true;
                        }
                        fragmentPembelian.fragmentProses.addTransactionList(transactionList, isReset);
                    } else {
                        fragmentPembelian.fragmentProses.refreshLayout("noresult");
                    }
                    fragmentPembelian.fragmentProses.showProgress(false);
                }
                break;
            case INDICATOR_CALL_NOTIFICATION_BADGE:
                if (response.body() != null) {
                    // Each counter is stored in the database so setCountNotification and the
                    // settings adapter read the same values later.
                    JsonObject jsonObject = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), JsonObject.class);

                    if (jsonObject.has("total_message")) {
                        JsonObject notifJson = jsonObject.get("total_message").getAsJsonObject();
                        // Missing counters default to 0 and overwrite any earlier stored value.
                        int notifAll = notifJson.has("all") ? notifJson.get("all").getAsInt() : 0;
                        int notifUpdatePesanan = notifJson.has("update_pesanan") ? notifJson.get("update_pesanan").getAsInt() : 0;
                        int notifAlnoLinPoint = notifJson.has("alnolin_point") ? notifJson.get("alnolin_point").getAsInt() : 0;
                        int notifDirectMessages = notifJson.has("direct_messages") ? notifJson.get("direct_messages").getAsInt() : 0;

                        getDbHelper().setNotif("notif_all", notifAll);
                        getDbHelper().setNotif("notif_update_pesanan", notifUpdatePesanan);
                        getDbHelper().setNotif("notif_alnolin_point", notifAlnoLinPoint);
                        getDbHelper().setNotif("notif_direct_messages", notifDirectMessages);
                    }

                    if (tabAkunSaya != null) {
                        setCountNotification(tabAkunSaya);
                    }

                    if (fragmentPengaturan != null && fragmentPengaturan.userAdapter != null) {
                        fragmentPengaturan.userAdapter.setCountNotification();
                        fragmentPengaturan.userAdapter.setCountAlnolinPoint();
                    }
                    // From now on onResume redraws the badges locally instead of calling the
                    // server again.
                    badgeInitialized = true;
                }
                break;
            case INDICATOR_CALL_HOME_PAGE:
                // The refresh spinner is stopped before validation, so even an empty reply ends
                // the loading state.
                if (fragmentBeranda != null && fragmentBeranda.isAdded()) {
                    fragmentBeranda.isSwipeRefreshLayout(false);
                    if (response.body() != null && response.body().has("data") && DataUtils.getInstance().isValid(response.body(), "data")) {
                        JsonObject homeData = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), JsonObject.class).get("data").getAsJsonObject();
                        // A reply without "menu_category" still clears the dynamic menu by passing
                        // an empty list.
                        List<MenuCategory> emptyMenu = Collections.emptyList();
                        if (homeData.has("menu_category")) {
                            List<MenuCategory> menuCategories = AppUtils.getInstance().gsonFormatter().fromJson(homeData.get("menu_category").getAsJsonArray(), new TypeToken<Collection<MenuCategory>>() {
                            }.getType());
                            fragmentBeranda.setHomeDynamicMenu(menuCategories);
                        } else {
                            fragmentBeranda.setHomeDynamicMenu(emptyMenu);
                        }
                        Type productType = new TypeToken<Collection<Product>>() {
                        }.getType();
                        if (homeData.has("promo")) {
                            List<Product> promoList = AppUtils.getInstance().gsonFormatter().fromJson(homeData.get("promo").getAsJsonArray(), productType);
                            if (!promoList.isEmpty()) {
                                fragmentBeranda.showProductPromo();
                                fragmentBeranda.setProductPromo(promoList);
                            } else {
                                fragmentBeranda.hideProductPromo();
                            }
                        } else {
                            fragmentBeranda.hideProductPromo();
                        }
                        if (fragmentBeranda != null) {
                            fragmentBeranda.refreshVoucherBookLayout();
                        }
                        // The point balance is shown only when the home reply includes it;
                        // otherwise the label keeps its previous text.
                        if (fragmentBeranda != null && homeData.has("balance_point")) {
                            String balancePoint = homeData.get("balance_point").getAsString();
                            fragmentBeranda.setPoint(balancePoint);
                        }
                    }
                }
                break;
            case INDICATOR_CALL_PRODUK_APOTEK_PILIHAN:
                // Wrapped in try so a parse error is only logged; the break inside the try leaves
                // the switch normally.
                try {
                    if (response.body() == null || !response.body().has("data") || !DataUtils.getInstance().isValid(response.body(), "data")) {
                        Log.e("INDICATOR_CALL_PRODUK_APOTEK_PILIHAN", "Get product apotek pilihan failed");
                        break;
                    }

                    List<Product> productList = new ArrayList<>(AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<List<Product>>() {}.getType()));
                    if (fragmentBeranda != null && fragmentBeranda.isAdded()) {
                        if (!productList.isEmpty()) {
                            fragmentBeranda.showProductPilihApotek();
                            fragmentBeranda.setProductPilihApotek(productList);
                        } else {
                            fragmentBeranda.hideProductPilihApotek();
                        }
                    }
                } catch (Exception e) {
                    Log.e("INDICATOR_CALL_PRODUK_APOTEK_PILIHAN", "doOnApiCallSuccess : " + e.getMessage());
                }
                break;
            case INDICATOR_CALL_REDEEM:
                dismissLoading();
                // The toast reflects only the answer the user chose, not any content of the reply.
                LayoutUtils.getInstance().customToast(this, Objects.equals(redeemStatus, "ya") ? "Redeem sukses!" : "Redeem ditolak.");
                break;
            case INDICATOR_CALL_CONSUL_ACTIVE:
                // The consultation total updates the telemedicine badge inside the in-process
                // list, then feeds into the history tab badge below.
                if (response.body() != null && response.body().has("data") && DataUtils.getInstance().isValid(response.body(), "data")) {
                    JsonObject data = response.body().get("data").getAsJsonObject();
                    consulActiveCount = data.get("total_data_active_consultation").getAsInt();

                    if (fragmentPembelian != null && fragmentPembelian.fragmentProses != null) {
                        fragmentPembelian.fragmentProses.showBadgeTelemedicine(consulActiveCount);
                    }

                    RelativeLayout countTab = tabHistory.findViewById(R.id.menu_tab_badge_container);
                    LayoutUtils.getInstance().setVisibility(countTab, true);
                    TextView tvCountTab = tabHistory.findViewById(R.id.menu_tab_badge_text);
                    // The badge count is ongoing transactions plus one when any consultation is
                    // active. For example, on_going_tx 2 with 3 active consultations shows 3, not
                    // 5.
                    int countHistory = data.get("on_going_tx").getAsInt();
                    if (consulActiveCount > 0) countHistory += 1;
                    if (countHistory > 0) {
                        String countHis = String.valueOf(countHistory);
                        String displayText = countHistory > 99 ? "99+" : countHis;
                        countTab.setVisibility(View.VISIBLE);
                        tvCountTab.setText(displayText);
                        Animation animation = new AlphaAnimation(1.0f, 0.0f);
                        animation.setDuration(500);
                        animation.setInterpolator(new LinearInterpolator());
                        animation.setRepeatCount(Animation.INFINITE);
                        animation.setRepeatMode(Animation.REVERSE);
                        countTab.startAnimation(animation);
                    } else {
                        countTab.clearAnimation();
                        tvCountTab.clearAnimation();
                        countTab.setVisibility(View.GONE);
                    }
                }
                break;
            case INDICATOR_CALL_FEED:
                if (response.body() != null && response.body().has("data") && DataUtils.getInstance().isValid(response.body(), "data")) {
                    ArrayList<Feed> feedArrayList = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<ArrayList<Feed>>() {
                    }.getType());
                    DebugUtils.getInstance().v("Feed size:" + feedArrayList.size());
                    // The history page size is reused as the feed page size for the end-of-list
                    // check.
                    if (feedArrayList.size() < AppUtils.HISTORY_PEMBELIAN_PERPAGE) {
                        fragmentFeed.pageReachEnd = true;
                    }
                    boolean isReset = feedPage == 1;
                    // A reply reporting page 1 also resets the list, even when feedPage holds
                    // another value.
                    if (DataUtils.getInstance().isValid(response.body(), "page") && response.body().get("page").getAsInt() == 1) {
                        isReset = true;
                    }
                    fragmentFeed.addPageList(feedArrayList, isReset);
                }
                break;
            case INDICATOR_CALL_DOKTERSIAGA_PENDING:
                if (fragmentPembelian != null && fragmentPembelian.fragmentProses != null) {
                    if (response.body() != null && response.body().has("data") && DataUtils.getInstance().isValid(response.body(), "data")) {
                        Doktersiaga doktersiaga = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), Doktersiaga.class);
                        // A parsed entry shows the pending card with a badge of 1; a null entry
                        // hides it and sets the badge to 0.
                        if (doktersiaga != null) {
                            fragmentPembelian.fragmentProses.loadPendingDoktersiaga(doktersiaga);
                            fragmentPembelian.fragmentProses.showBadgeDso(1);
                        } else {
                            fragmentPembelian.fragmentProses.hidePendingDoktersiaga();
                            fragmentPembelian.fragmentProses.showBadgeDso(0);
                        }
                    } else {
                        fragmentPembelian.fragmentProses.hidePendingDoktersiaga();
                    }
                }
                break;
            case INDICATOR_CALL_MINI_BANNER:
                if (response.body() != null) {
                    // The mini banner is applied only when both its "data" and "label" members are
                    // valid; the welcome banner needs only an image URL.
                    if (response.body().has("data_mini_banner") && DataUtils.getInstance().isValid(response.body(), "data_mini_banner"))  {
                        JsonObject miniBanner = response.body().get("data_mini_banner").getAsJsonObject();
                        if (DataUtils.getInstance().isValid(miniBanner, "data") && DataUtils.getInstance().isValid(miniBanner, "label")) {
                            if (fragmentBeranda != null) {
                                fragmentBeranda.applyMiniBanner(miniBanner);
                            }
                        }
                    }
                    if (response.body().has("data_welcome_banner") && DataUtils.getInstance().isValid(response.body(), "data_welcome_banner")) {
                        JsonObject dataWelcomeBanner = response.body().get("data_welcome_banner").getAsJsonObject();
                        if (DataUtils.getInstance().isValid(dataWelcomeBanner, "image_url")) {
                            if (fragmentBeranda != null) {
                                fragmentBeranda.setWelcomeVoucher(dataWelcomeBanner.get("image_url").getAsString());
                            }
                        }
                    }
                }
                break;
            case INDICATOR_CALL_BEST_SERVICE:
                if (response.body() != null && response.body().has("data") && DataUtils.getInstance().isValid(response.body(), "data")) {
                    ArrayList<BestService> services = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<ArrayList<BestService>>() {
                    }.getType());

                    // An empty or null list clears the services on the home fragment and leaves
                    // vaccineUrl unchanged.
                    if (services != null && !services.isEmpty()) {
                        fragmentBeranda.setBestServices(services);
                        for (BestService service : services) {
                            // Only an active entry with id "6" whose URL starts with "http" sets
                            // vaccineUrl, and the first such entry wins.
                            if ("6".equals(service.getId()) && "1".equals(service.getActive())) {
                                if (service.getUrl() != null && service.getUrl().startsWith("http")) {
                                    vaccineUrl = service.getUrl();
                                    break;
                                }
                            }
                        }
                        // Runs after every non-empty service reply, so a pending deep link opens
                        // as soon as vaccineUrl is known.
                        tryHandlePojokVaksinDeeplink();
                    } else {
                        fragmentBeranda.setBestServices(null);
                    }
                }
                break;
            case INDICATOR_CALL_HISTORI_DONE:
                if (fragmentPembelian != null && fragmentPembelian.fragmentProses != null) {
                    // Same paging and end-of-list rules as the in-process list, applied to the
                    // finished-transaction fragment.
                    boolean isReset = historyDonePage == 1;
                    if (response.body() != null && response.body().has("data") && DataUtils.getInstance().isValid(response.body(), "data")) {
                        ArrayList<Transaction> transactionList = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<ArrayList<Transaction>>() {
                        }.getType());
                        if (transactionList.size() < AppUtils.HISTORY_PEMBELIAN_PERPAGE) {
                            fragmentPembelian.fragmentSelesai.transactionReachEnd = true;
                        }
                        fragmentPembelian.fragmentSelesai.addTransactionList(transactionList, isReset);
                    } else {
                        fragmentPembelian.fragmentSelesai.refreshLayout("noresult");
                    }
                    fragmentPembelian.fragmentSelesai.showProgress(false);
                }
                break;
            case INDICATOR_CALL_HISTORI_REFUND:
                if (fragmentPembelian != null && fragmentPembelian.fragmentProses != null) {
                    // Same paging rules again, applied to the refund fragment with its own page
                    // counter.
                    boolean isReset = historyRefundPage == 1;
                    if (response.body() != null && response.body().has("data") && DataUtils.getInstance().isValid(response.body(), "data")) {
                        ArrayList<Transaction> transactionList = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<ArrayList<Transaction>>() {
                        }.getType());
                        if (transactionList.size() < AppUtils.HISTORY_PEMBELIAN_PERPAGE) {
                            fragmentPembelian.fragmentRefund.transactionReachEnd = true;
                        }
                        fragmentPembelian.fragmentRefund.addTransactionList(transactionList, isReset);
                    } else {
                        fragmentPembelian.fragmentRefund.refreshLayout("noresult");
                    }
                    fragmentPembelian.fragmentRefund.showProgress(false);
                }
                break;
            case INDICATOR_CALL_CHECK_UPLOAD_RECIPE:
                dismissLoading();
                // A pending upload is recognised by a non-null has_upload and a non-empty
                // order_code; the value of has_upload itself is not examined.
                if (response.body() != null && response.body().has("has_upload")
                        && !response.body().get("has_upload").isJsonNull()
                        && response.body().has("order_code")
                        && !response.body().get("order_code").isJsonNull()
                        && !response.body().get("order_code").getAsString().isEmpty()) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append("Untuk mencegah duplikasi resep, silakan tunggu ");

                    // start and end bracket only the minutes text, so for example only "45 menit"
                    // is coloured red.
                    int start = builder.length();
                    builder.append(String.valueOf(expiryTimeUploadRecipe)).append(" menit");
                    int end = builder.length();

                    builder.setSpan(
                            new ForegroundColorSpan(getColor(R.color.red)),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );

                    builder.append(" terhitung sejak resep pertama diunggah ya!");

                    View viewDialog = getLayoutInflater().inflate(R.layout.dialog_base_line_button, null);

                    AppCompatTextView title = viewDialog.findViewById(R.id.tv_title);
                    AppCompatTextView content = viewDialog.findViewById(R.id.tv_content);
                    AppCompatTextView btnPositive = viewDialog.findViewById(R.id.btn_positive);

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    alertDialog.setView(viewDialog);
                    AlertDialog dialog = alertDialog.create();

                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);

                    title.setText("Tenang resep Kakak sudah kami terima dan sedang kami proses");
                    title.setVisibility(View.VISIBLE);

                    content.setText(builder);
                    content.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    btnPositive.setText(getString(R.string.ok));
                    // OK opens the pending prescription's transaction detail, using the order code
                    // from this same reply.
                    btnPositive.setOnClickListener(v -> {
                        dialog.dismiss();
                        Intent intent = new Intent(act(), TransactionDetailResepActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", response.body().get("order_code").getAsString());
                        startActivity(intent);
                    });
                    dialog.show();
                } else {
                    // Without a pending upload, the upload is logged to analytics and the
                    // prescription example screen opens, with OCR turned off.
                    Bundle bundle = new Bundle();
                    mFirebaseAnalytics.logEvent("upload_prescription", bundle);
                    Intent intent = new Intent(this, ContohResepActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_PRESCRIPTION_FROM", true);
                    intent.putExtra("INDICATOR_EXTRA_IS_NEED_OCR", false);
                    startActivity(intent);
                }
                break;
            case INDICATOR_CALL_DATA_APOTEK_TERDEKAT:
                // The first pharmacy in the list becomes the chosen one unless the user picked one
                // or deletion was requested, and every pharmacy is cached. An empty list forces
                // deletion of the chosen row and skips the product call.
                if (response.body() != null && response.body().has("data") && DataUtils.getInstance().isValid(response.body(), "data")) {
                    List<Apotek> apotekList = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<List<Apotek>>() {
                    }.getType());
                    listOutlet = response.body().get("collection").getAsString();
                    // Defaults to 1 when the launch extra is absent, and is stored with the chosen
                    // pharmacy row.
                    int i = getIntent().getIntExtra(MenuActivity.INDICATOR_EXTRA_IS_CURRENT_LOC, 1);
                    DebugUtils.getInstance().v("list outlet:" + listOutlet);
                    if (!apotekList.isEmpty()) {
                        // With a picked pharmacy the existing choice is kept, but the product call
                        // below still runs.
                        if (!isPilihApotek && !isDeleteApotek) {
                            getDbHelper().insertPilihApotek(apotekList.get(0).getId(), apotekList.get(0).getNamaApotek(), apotekList.get(0).getOutletCode(), apotekList.get(0).getMasterBaru(), listOutlet, apotekList.get(0).getDistanceApotek(), i, "");
                        }
                        for (int index = 0; index < apotekList.size(); index++) {
                            getDbHelper().insertApotek(apotekList.get(index).getId(), apotekList.get(index).getNamaApotek(), apotekList.get(index).getOutletCode(), apotekList.get(index).getDistanceApotek());
                        }
                    } else {
                        isDeleteApotek = true;
                    }
                    if (isDeleteApotek) {
                        getDbHelper().deletePilihApotek();
                    } else {
                        initApiCall(INDICATOR_CALL_PRODUK_APOTEK_PILIHAN);
                    }
                }
                break;
            case INDICATOR_CALL_CURRENT_ADDRESS:
                // With a picked pharmacy the reply is ignored and the stored selected address is
                // used instead; the "{}" default gives an Address with unset fields.
                if (isPilihApotek) {
                    String strAddress = PreferenceManager.INSTANCE.getString(this, "address_selected", "{}");
                    addressSelected = new Gson().fromJson(strAddress, Address.class);
                } else {
                    if (response.body() != null) {
                        // Builds the address from the geocode fields plus the account's name and
                        // phone. Guests get the prefix "Kak" and null names. Every listed member
                        // must be present, because getAsString on a missing member ends in an
                        // exception.
                        Address mAddress = new Address(null, account != null && account.getPrefix() != null ? account.getPrefix() : "Kak", account != null && account.getName() != null ? account.getName() : null, account != null && account.getLastName() != null ? account.getLastName() : null, account != null && account.getMobilePhone() != null ? account.getMobilePhone() : null, response.body().get("id_country").getAsString(), response.body().get("id_province").getAsString(), response.body().get("id_city").getAsString(), response.body().get("id_district").getAsString(), response.body().get("id_village").getAsString(), response.body().get("village").getAsString(), response.body().get("address").getAsString(), response.body().get("zip_code").getAsString(), currentLatitude, currentLongitude, response.body().get("country").getAsString(), response.body().get("province").getAsString(), response.body().get("city").getAsString(), response.body().get("district").getAsString(), response.body().get("address_detail").getAsString().trim(), true);
                        String jsonAddress = new Gson().toJson(mAddress);
                        // Stored both as the current address and as the selected address, so
                        // onResume and later picked-pharmacy launches read this value.
                        PreferenceManager.INSTANCE.putString(this, "address_current", jsonAddress);
                        addressSelected = mAddress;
                        jsonAddress = new Gson().toJson(addressSelected);
                        PreferenceManager.INSTANCE.putString(this, "address_selected", jsonAddress);
                    }
                }
                if (fragmentBeranda != null) {
                    fragmentBeranda.setTextLocation(addressSelected);
                    fragmentBeranda.isSwipeRefreshLayout(false);
                }
                // Always starts the nearby pharmacy search next, continuing the location chain
                // even when the address was read from storage.
                initApiCall(INDICATOR_CALL_DATA_APOTEK_TERDEKAT);
                break;

            case INDICATOR_CALL_USER_DATA:
                if (response.body() != null && response.body().has("data") && DataUtils.getInstance().isValid(response.body(), "data")) {
                    Account accoutn = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<Account>() {
                    }.getType());
                    // An inactive account is logged out locally and a non-dismissable dialog
                    // forces a logout; nothing else in this reply is applied.
                    if (!Boolean.TRUE.equals(accoutn.isActive())) {
                        getDbHelper().removeLogin(this);
                        new MessageHelper(this)
                                .setMessage("Sesi Anda Berakhir!\n\nNomor HP Anda terdaftar di lebih dari satu akun.\nSilakan login kembali atau reset kata sandi menggunakan nomor HP.\nButuh bantuan login? Hubungi kami melalui Live Chat atau WhatsApp Official Apotekku.\n\nTerima Kasih")
                                .setDismissable(false)
                                .setOkButton(ContextCompat.getString(act(), R.string.ok), (dialog, which) -> {
                                    AppUtils.getInstance().forceLogout(this);
                                })
                                .show();
                        return;
                    }
                    // Merges the server profile into the local account, keeping the local user id
                    // and password, and saves it as the logged-in account.
                    account = new Account(account.getUserId(), accoutn.getUsername(), account.getPassword(), accoutn.getCountryId(), accoutn.getProvinceId(), accoutn.getCityId(), accoutn.getDistrictId(), accoutn.getVillageId(), accoutn.getVillage(), accoutn.getZipCode(), accoutn.getLatitude(), accoutn.getLongitude(), accoutn.getPrefix(), accoutn.getName(), accoutn.getLastName(), accoutn.getGender(), accoutn.getAddress(), accoutn.getMobilePhone(), accoutn.getMobilePhoneVerified(), accoutn.getBirthDate(), accoutn.getReferralCode(), accoutn.getAddressString(), accoutn.getAddressNote(), accoutn.isActive());
                    getDbHelper().setLogin(account);
                    // The phone-update prompt takes priority over the address prompt. The home
                    // account header is refreshed only when neither update is needed.
                    if (AppUtils.getInstance().isMustUpdateNumberHP(accoutn)) {
                        if (!isRedeemAlertShowing) {
                            new MessageHelper(this)
                                    .setMessage(getString(R.string.warning_update_phone))
                                    .setDismissable(false)
                                    .setOkButton(ContextCompat.getString(act(), R.string.ok), (dialog, which) -> {
                                        Intent intent = new Intent(act(), ProfileActivity.class);
                                        intent.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
                                        startActivity(intent);
                                    })
                                    .setCancelButton("Tidak")
                                    .show();
                        }
                    } else if (AppUtils.getInstance().isMustUpdateAddress(accoutn)) {
                        if (!isRedeemAlertShowing) {
                            new MessageHelper(this)
                                    .setMessage(getString(R.string.warning_address))
                                    .setDismissable(false)
                                    .setOkButton(ContextCompat.getString(act(), R.string.ok), (dialog, which) -> {
                                        Intent intent = new Intent(act(), MapsActivity.class);
                                        intent.putExtra("INDICATOR_EXTRA_IS_REGISTER_ADDRESS", true);
                                        intent.putExtra("INDICATOR_EXTRA_IS_UPDATE_DEFAULT_ADDRESS", true);
                                        startActivity(intent);
                                    })
                                    .setCancelButton("Tidak")
                                    .show();
                        }
                    } else {
                        if (fragmentBeranda != null) fragmentBeranda.setAccountData(account);
                    }
                }
                break;
            case INDICATOR_CALL_CONFIG:
                if (response.body() != null) {
                    // The body's "data" member is parsed into Config; a missing member can give
                    // null, which each use below checks.
                    Config config = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"),
                            new TypeToken<Config>() {
                            }.getType());
                    String libConfigName = null;
                    if (config != null) {
                        libConfigName = config.getAppIconConfig();
                    }

                    // The alias is replaced only by a non-blank value, so an empty config keeps
                    // any earlier alias.
                    if (libConfigName != null && !libConfigName.trim().isEmpty()) {
                        alias = libConfigName;
                    }
                    String strExpiryTime = null;
                    if (config != null) {
                        strExpiryTime = config.getDoubleUploadRecipeExpiryTime();
                    }
                    // A value that does not parse as an integer is logged, and the current expiry
                    // time is kept.
                    if (strExpiryTime != null && !strExpiryTime.trim().isEmpty()) {
                        try {
                            expiryTimeUploadRecipe = Integer.parseInt(strExpiryTime);
                        } catch (NumberFormatException e) {
                            Log.e(TAG, "expiryTimeUploadRecipe parse error", e);
                        }
                    }
                    // The whole Config is saved as JSON under "config", whatever it contains.
                    String jsonConfig = new Gson().toJson(config);
                    PreferenceManager.INSTANCE.putString(this, "config", jsonConfig);
                }
                break;
            case INDICATOR_CALL_INFO_REDEEM_POINT:
                // The prompt appears only when data.active is true and data.data holds redeem
                // details. Both buttons clear the showing flag, show loading and send the
                // confirmation with their answer.
                if (response.body() != null) {
                    JsonObject tempInfoCodaSetting = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), JsonObject.class);
                    if (tempInfoCodaSetting.has("data") && !tempInfoCodaSetting.get("data").isJsonNull()) {
                        JsonObject infoCodaData = tempInfoCodaSetting.get("data").getAsJsonObject();
                        if (infoCodaData.has("active") && !infoCodaData.get("active").isJsonNull()) {
                            if (infoCodaData.get("active").getAsBoolean()) {
                                if (infoCodaData.has("data") && !infoCodaData.get("data").isJsonNull()) {
                                    redeemPoint = AppUtils.getInstance().gsonFormatter().fromJson(infoCodaData.get("data"), new TypeToken<RedeemPoint>() {
                                    }.getType());
                                    if (!isRedeemAlertShowing) {
                                        new MessageHelper(this)
                                                .setTitle("Hi, " + redeemPoint.getUserName())
                                                .setMessage(redeemPoint.message)
                                                .setDismissable(false)
                                                .setOkButton("Ya", (dialog, which) -> {
                                                    redeemStatus = "ya";
                                                    isRedeemAlertShowing = false;
                                                    showLoading();
                                                    initApiCall(INDICATOR_CALL_REDEEM);
                                                })
                                                .setCancelButton("Tidak", (dialog, which) -> {
                                                    redeemStatus = "tidak";
                                                    isRedeemAlertShowing = false;
                                                    showLoading();
                                                    initApiCall(INDICATOR_CALL_REDEEM);
                                                })
                                                .show();
                                        // The push-message dialog is dismissed so the redeem
                                        // prompt is the only dialog on top; the flag then holds
                                        // back the other prompts.
                                        if (alertDialog != null) alertDialog.dismiss();
                                        isRedeemAlertShowing = true;
                                    }
                                }
                            }
                        }
                    }
                }
                break;

            // Rebuilds a rating object from the reply and opens the rating screen if it has not
            // been shown yet. It then copies many feature flags and texts into the config table,
            // each with a default when missing, so other screens can read them without a network
            // call.
            case INDICATOR_CALL_BACKGROUND:
                if (response.body() != null) {
                    JsonObject tempResponse = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), JsonObject.class);

                    if (tempResponse != null) {
                        // Only the three rating members are copied, so showNspPage receives the
                        // same shape as the launch-extra version.
                        JSONObject npsJson = new JSONObject();
                        try {
                            // Validasi "nps"
                            if (tempResponse.has("nps") && !tempResponse.get("nps").isJsonNull()) {
                                JSONArray jsonArray = new JSONArray(tempResponse.get("nps").toString());
                                npsJson.put("nps", jsonArray);
                            }

                            // Validasi "user_has_rated_on_store"
                            if (tempResponse.has("user_has_rated_on_store") && !tempResponse.get("user_has_rated_on_store").isJsonNull()) {
                                boolean hasRated = tempResponse.get("user_has_rated_on_store").getAsBoolean();
                                npsJson.put("user_has_rated_on_store", hasRated);
                            }

                            // Validasi "data_for_share_feature"
                            if (tempResponse.has("data_for_share_feature") && !tempResponse.get("data_for_share_feature").isJsonNull()) {
                                JSONObject dataForShareFeature = new JSONObject(tempResponse.get("data_for_share_feature").toString());
                                npsJson.put("data_for_share_feature", dataForShareFeature);
                            }
                        } catch (JSONException e) {
                            // On a JSON error, the object is reset to an empty rating list, a
                            // false rated flag and empty share data; showNspPage then finds no
                            // entries and opens nothing.
                            e.printStackTrace();
                            Log.e(TAG, "Gagal memproses JSON NPS : " + e.getMessage());

                            // Fallback: Pastikan npsJson tetap dalam format yang benar jika gagal
                            try {
                                npsJson.put("nps", new JSONArray());
                                npsJson.put("user_has_rated_on_store", false);
                                npsJson.put("data_for_share_feature", new JSONObject());
                            } catch (JSONException ex) {
                                // Seharusnya tidak masuk sini
                            }
                        }

                        // Konversi ke JsonObject dengan aman
                        JsonObject result = new Gson().fromJson(npsJson.toString(), JsonObject.class);

                        // The rating screen opens from here only when neither the launch extras
                        // nor an earlier reply has shown it.
                        if (!hasShowNps) showNspPage(result);


                        // Numeric flags are compared with 1 and boolean flags use getAsBoolean.
                        // Every absent or invalid flag is stored as "0", so a reply missing a flag
                        // turns it off.
                        if (DataUtils.getInstance().isValid(response.body(), "inapp_medicall_active") && response.body().get("inapp_medicall_active").getAsInt() == 1) {
                            getDbHelper().setConfigParam("inapp_medicall_active", "1");
                        } else {
                            getDbHelper().setConfigParam("inapp_medicall_active", "0");
                        }

                        // resep
                        if (DataUtils.getInstance().isValid(response.body(), "resep_active") && response.body().get("resep_active").getAsBoolean()) {
                            getDbHelper().setConfigParam("resep_active", "1");
                        } else {
                            getDbHelper().setConfigParam("resep_active", "0");
                        }

                        // disable_request
                        if (DataUtils.getInstance().isValid(response.body(), "disable_request") && response.body().get("disable_request").getAsInt() == 1) {
                            getDbHelper().setConfigParam("disable_request", "1");
                        } else {
                            getDbHelper().setConfigParam("disable_request", "0");
                        }

                        // placeholder
                        if (DataUtils.getInstance().isValid(response.body(), "placeholder_suggestion") && !response.body().get("placeholder_suggestion").getAsString().isEmpty()) {
                            String placeholder_suggestion = response.body().get("placeholder_suggestion").getAsString();
                            getDbHelper().setConfigParam("placeholder_suggestion", placeholder_suggestion);
                        } else {
                            getDbHelper().setConfigParam("placeholder_suggestion", "");
                        }
                        // interval
                        if (DataUtils.getInstance().isValid(response.body(), "interval_suggestion") && response.body().get("interval_suggestion").getAsInt() != 0) {
                            Double intervalSuggestion = response.body().get("interval_suggestion").getAsDouble();
                            getDbHelper().setConfigParam("interval_suggestion", intervalSuggestion);
                        } else {
                            getDbHelper().setConfigParam("interval_suggestion", "5000");
                        }

                        // live chat
                        if (DataUtils.getInstance().isValid(response.body(), "live_chat_config") && response.body().get("live_chat_config").getAsInt() == 1) {
                            getDbHelper().setConfigParam("live_chat_config", "1");
                        } else {
                            getDbHelper().setConfigParam("live_chat_config", "0");
                        }

                        // doktersiaga_take_order_time
                        if (DataUtils.getInstance().isValid(response.body(), "doktersiaga_take_order_time")) {
                            getDbHelper().setConfigParam("doktersiaga_take_order_time", Double.valueOf(response.body().get("doktersiaga_take_order_time").getAsDouble()));
                        }

                        // doktersiaga_display_skip_time
                        if (DataUtils.getInstance().isValid(response.body(), "doktersiaga_display_skip_time")) {
                            getDbHelper().setConfigParam("doktersiaga_display_skip_time", Double.valueOf(response.body().get("doktersiaga_display_skip_time").getAsDouble()));
                        }

                        // doktersiaga_price_display
                        if (DataUtils.getInstance().isValid(response.body(), "doktersiaga_price_display")) {
                            // Stored as the server's display string, with "15.000" as the default
                            // when absent.
                            String dsoPrice = response.body().get("doktersiaga_price_display").getAsString();
                            getDbHelper().setConfigParam("doktersiaga_price_display", dsoPrice);
                        } else {
                            getDbHelper().setConfigParam("doktersiaga_price_display", "15.000");
                        }

                        // This flag is always written as "1", whatever the reply contains.
                        getDbHelper().setConfigParam("new_checkout", "1");

                        // google_sign_in
                        if (DataUtils.getInstance().isValid(response.body(), "google_sign_in") && response.body().get("google_sign_in").getAsBoolean()) {
                            getDbHelper().setConfigParam("google_sign_in", "1");
                        } else {
                            getDbHelper().setConfigParam("google_sign_in", "0");
                        }

                        // debug_otp
                        if (DataUtils.getInstance().isValid(response.body(), "debug_otp") && response.body().get("debug_otp").getAsBoolean()) {
                            getDbHelper().setConfigParam("debug_otp", "1");
                        } else {
                            getDbHelper().setConfigParam("debug_otp", "0");
                        }

                        // force_promo_config
                        if (DataUtils.getInstance().isValid(response.body(), "force_promo_config") && response.body().get("force_promo_config").getAsBoolean()) {
                            getDbHelper().setConfigParam("force_promo_config", "1");
                        } else {
                            getDbHelper().setConfigParam("force_promo_config", "0");
                        }
                        // url_force_browser
                        if (DataUtils.getInstance().isValidString(response.body(), "url_force_browser")) {
                            getDbHelper().setConfigParam("url_force_browser", response.body().get("url_force_browser").getAsString());
                        } else {
                            getDbHelper().setConfigParam("url_force_browser", "");
                        }
                        // konsul_success_logic_android
                        if (DataUtils.getInstance().isValidString(response.body(), "konsul_success_logic_android")) {
                            getDbHelper().setConfigParam("konsul_success_logic_android", response.body().get("konsul_success_logic_android").getAsString());
                        } else {
                            getDbHelper().setConfigParam("konsul_success_logic_android", "");
                        }
                        // new_layout_voucher
                        if (DataUtils.getInstance().isValidString(response.body(), "new_layout_voucher")) {
                            getDbHelper().setConfigParam("new_layout_voucher", response.body().get("new_layout_voucher").getAsString());
                        } else {
                            getDbHelper().setConfigParam("new_layout_voucher", "");
                        }
                        // new_tracking_ojol
                        if (DataUtils.getInstance().isValidString(response.body(), "new_tracking_ojol")) {
                            getDbHelper().setConfigParam("new_tracking_ojol", response.body().get("new_tracking_ojol").getAsString());
                        } else {
                            getDbHelper().setConfigParam("new_tracking_ojol", "");
                        }
                        // switch_ulasan_on
                        if (DataUtils.getInstance().isValidString(response.body(), "switch_ulasan_on")) {
                            getDbHelper().setConfigParam("switch_ulasan_on", response.body().get("switch_ulasan_on").getAsString());
                        } else {
                            getDbHelper().setConfigParam("switch_ulasan_on", "");
                        }
                        // pengajuan_komplain
                        if (DataUtils.getInstance().isValidString(response.body(), "pengajuan_komplain")) {
                            getDbHelper().setConfigParam("pengajuan_komplain", response.body().get("pengajuan_komplain").getAsString());
                        } else {
                            getDbHelper().setConfigParam("pengajuan_komplain", "");
                        }
                        // ketentuan_refund
                        if (DataUtils.getInstance().isValidString(response.body(), "ketentuan_refund")) {
                            getDbHelper().setConfigParam("ketentuan_refund", response.body().get("ketentuan_refund").getAsString());
                        } else {
                            getDbHelper().setConfigParam("ketentuan_refund", "");
                        }
                        // switch_bantuan_v2
                        if (DataUtils.getInstance().isValidString(response.body(), "switch_bantuan_v2")) {
                            getDbHelper().setConfigParam("switch_bantuan_v2", response.body().get("switch_bantuan_v2").getAsString());
                        } else {
                            getDbHelper().setConfigParam("switch_bantuan_v2", "");
                        }
                        // bantuan_v2_title
                        if (DataUtils.getInstance().isValidString(response.body(), "bantuan_v2_title")) {
                            getDbHelper().setConfigParam("bantuan_v2_title", response.body().get("bantuan_v2_title").getAsString());
                        } else {
                            getDbHelper().setConfigParam("bantuan_v2_title", "");
                        }
                        // bantuan_v2_mainpage_live_chat
                        if (DataUtils.getInstance().isValidString(response.body(), "bantuan_v2_mainpage_live_chat")) {
                            getDbHelper().setConfigParam("bantuan_v2_mainpage_live_chat", response.body().get("bantuan_v2_mainpage_live_chat").getAsString());
                        } else {
                            getDbHelper().setConfigParam("bantuan_v2_mainpage_live_chat", "");
                        }
                        // bantuan_v2_mainpage_live_chat_title
                        if (DataUtils.getInstance().isValidString(response.body(), "bantuan_v2_mainpage_live_chat_title")) {
                            getDbHelper().setConfigParam("bantuan_v2_mainpage_live_chat_title", response.body().get("bantuan_v2_mainpage_live_chat_title").getAsString());
                        } else {
                            getDbHelper().setConfigParam("bantuan_v2_mainpage_live_chat_title", "");
                        }
                        // bantuan_v2_mainpage_live_chat_subtitle
                        if (DataUtils.getInstance().isValidString(response.body(), "bantuan_v2_mainpage_live_chat_subtitle")) {
                            getDbHelper().setConfigParam("bantuan_v2_mainpage_live_chat_subtitle", response.body().get("bantuan_v2_mainpage_live_chat_subtitle").getAsString());
                        } else {
                            getDbHelper().setConfigParam("bantuan_v2_mainpage_live_chat_subtitle", "");
                        }
                        // bantuan_v2_mainpage_live_chat_content
                        if (DataUtils.getInstance().isValidString(response.body(), "bantuan_v2_mainpage_live_chat_content")) {
                            getDbHelper().setConfigParam("bantuan_v2_mainpage_live_chat_content", response.body().get("bantuan_v2_mainpage_live_chat_content").getAsString());
                        } else {
                            getDbHelper().setConfigParam("bantuan_v2_mainpage_live_chat_content", "");
                        }
                        // bantuan_v2_detailpage_live_chat
                        if (DataUtils.getInstance().isValidString(response.body(), "bantuan_v2_detailpage_live_chat")) {
                            getDbHelper().setConfigParam("bantuan_v2_detailpage_live_chat", response.body().get("bantuan_v2_detailpage_live_chat").getAsString());
                        } else {
                            getDbHelper().setConfigParam("bantuan_v2_detailpage_live_chat", "");
                        }
                        // bantuan_v2_detailpage_live_chat_title
                        if (DataUtils.getInstance().isValidString(response.body(), "bantuan_v2_detailpage_live_chat_title")) {
                            getDbHelper().setConfigParam("bantuan_v2_detailpage_live_chat_title", response.body().get("bantuan_v2_detailpage_live_chat_title").getAsString());
                        } else {
                            getDbHelper().setConfigParam("bantuan_v2_detailpage_live_chat_title", "");
                        }
                        // bantuan_v2_detailpage_live_chat_subtitle
                        if (DataUtils.getInstance().isValidString(response.body(), "bantuan_v2_detailpage_live_chat_subtitle")) {
                            getDbHelper().setConfigParam("bantuan_v2_detailpage_live_chat_subtitle", response.body().get("bantuan_v2_detailpage_live_chat_subtitle").getAsString());
                        } else {
                            getDbHelper().setConfigParam("bantuan_v2_detailpage_live_chat_subtitle", "");
                        }
                        // bantuan_v2_detailpage_live_chat_content
                        if (DataUtils.getInstance().isValidString(response.body(), "bantuan_v2_detailpage_live_chat_content")) {
                            getDbHelper().setConfigParam("bantuan_v2_detailpage_live_chat_content", response.body().get("bantuan_v2_detailpage_live_chat_content").getAsString());
                        } else {
                            getDbHelper().setConfigParam("bantuan_v2_detailpage_live_chat_content", "");
                        }
                        // cache_config
                        if (DataUtils.getInstance().isValid(response.body(), "cache_config") && response.body().get("cache_config").getAsInt() == 1) {
                            getDbHelper().setConfigParam("cache_config", "1");
                        } else {
                            getDbHelper().setConfigParam("cache_config", "0");
                        }

                        // switch_refund_user_app
                        if (DataUtils.getInstance().isValid(response.body(), "switch_refund_user_app") && response.body().get("switch_refund_user_app").getAsInt() == 1) {
                            getDbHelper().setConfigParam("switch_refund_user_app", "1");
                        } else {
                            getDbHelper().setConfigParam("switch_refund_user_app", "0");
                        }
                        // pilih_apotek_android
                        if (DataUtils.getInstance().isValid(response.body(), "pilih_apotek_android") && response.body().get("pilih_apotek_android").getAsInt() == 1) {
                            getDbHelper().setConfigParam("pilih_apotek_android", "1");
                        } else {
                            getDbHelper().setConfigParam("pilih_apotek_android", "0");
                        }
                        // alkes_android
                        if (DataUtils.getInstance().isValid(response.body(), "alkes_android")) {
                            getDbHelper().setConfigParam("alkes_android", response.body().get("alkes_android").getAsString());
                        } else {
                            getDbHelper().setConfigParam("alkes_android", "1");
                        }
                        // address_note_android
                        if (DataUtils.getInstance().isValid(response.body(), "address_note_android") && response.body().get("address_note_android").getAsInt() == 1) {
                            getDbHelper().setConfigParam("address_note_android", "1");
                        } else {
                            getDbHelper().setConfigParam("address_note_android", "0");
                        }

                        // limit_maps_android
                        if (DataUtils.getInstance().isValidString(response.body(), "limit_maps_android")) {
                            getDbHelper().setConfigParam("limit_maps_android", response.body().get("limit_maps_android").getAsString());
                        } else {
                            getDbHelper().setConfigParam("limit_maps_android", "");
                        }
                        // login_no_hp
                        if (DataUtils.getInstance().isValid(response.body(), "login_no_hp") && response.body().get("login_no_hp").getAsInt() == 1) {
                            getDbHelper().setConfigParam("login_no_hp", "1");
                        } else {
                            getDbHelper().setConfigParam("login_no_hp", "0");
                        }
                        // obat_generik
                        if (DataUtils.getInstance().isValid(response.body(), "obat_generik") && response.body().get("obat_generik").getAsInt() == 1) {
                            getDbHelper().setConfigParam("obat_generik", "1");
                        } else {
                            getDbHelper().setConfigParam("obat_generik", "0");
                        }
                        // product_prekursor_konsultasi
                        if (DataUtils.getInstance().isValidString(response.body(), "product_prekursor_konsultasi")) {
                            getDbHelper().setConfigParam("product_prekursor_konsultasi", response.body().get("product_prekursor_konsultasi").getAsString());
                        } else {
                            getDbHelper().setConfigParam("product_prekursor_konsultasi", "");
                        }
                        // switch_file_dso
                        if (DataUtils.getInstance().isValid(response.body(), "switch_file_dso") && response.body().get("switch_file_dso").getAsInt() == 1) {
                            getDbHelper().setConfigParam("switch_file_dso", "1");
                        } else {
                            getDbHelper().setConfigParam("switch_file_dso", "0");
                        }
                        // debouncing_time
                        if (DataUtils.getInstance().isValid(response.body(), "debouncing_time")) {
                            getDbHelper().setConfigParam("debouncing_time", response.body().get("debouncing_time").getAsString());
                        } else {
                            getDbHelper().setConfigParam("debouncing_time", "1000");
                        }

                        // url_chat_dokter
                        if (DataUtils.getInstance().isValid(response.body(), "url_chat_dokter")) {
                            getDbHelper().setConfigParam("url_chat_dokter", response.body().get("url_chat_dokter").getAsString());
                        } else {
                            getDbHelper().setConfigParam("url_chat_dokter", "");
                        }

                        // config_voucher_newmember
                        if (DataUtils.getInstance().isValid(response.body(), "config_voucher_newmember") && response.body().get("config_voucher_newmember").getAsInt() == 1) {
                            getDbHelper().setConfigParam("config_voucher_newmember", "1");
                        } else {
                            getDbHelper().setConfigParam("config_voucher_newmember", "0");
                        }

                        // mapaddress_debounce_config
                        if (DataUtils.getInstance().isValid(response.body(), "mapaddress_debounce_config") && response.body().get("mapaddress_debounce_config").getAsInt() == 1) {
                            getDbHelper().setConfigParam("mapaddress_debounce_config", "1");
                        } else {
                            getDbHelper().setConfigParam("mapaddress_debounce_config", "0");
                        }
                        // wording_button_beli
                        if (DataUtils.getInstance().isValid(response.body(), "wording_button_beli")) {
                            getDbHelper().setConfigParam("wording_button_beli", response.body().get("wording_button_beli").getAsString());
                        } else {
                            getDbHelper().setConfigParam("wording_button_beli", "Beli");
                        }
                        // upload_recipe_confirm_text
                        if (DataUtils.getInstance().isValid(response.body(), "upload_recipe_confirm_text")) {
                            getDbHelper().setConfigParam("upload_recipe_confirm_text", response.body().get("upload_recipe_confirm_text").getAsString());
                        }

                        // suggest_debounce_config
                        if (DataUtils.getInstance().isValid(response.body(), "suggest_debounce_config")) {
                            getDbHelper().setConfigParam("suggest_debounce_config", Double.valueOf(response.body().get("suggest_debounce_config").getAsDouble()));
                        }

                        //s3_alnolin_icon_url
                        if (DataUtils.getInstance().isValid(response.body(), "s3_alnolin_icon_url")) {
                            getDbHelper().setConfigParam("s3_alnolin_icon_url", response.body().get("s3_alnolin_icon_url").getAsString());
                        } else {
                            getDbHelper().setConfigParam("s3_alnolin_icon_url", "https://cdn.example/images/blog/poin_berkilau.gif");
                        }

                        //s3_alnolin_icon_daily_login_url
                        if (DataUtils.getInstance().isValid(response.body(), "s3_alnolin_icon_daily_login_url")) {
                            getDbHelper().setConfigParam("s3_alnolin_icon_daily_login_url", response.body().get("s3_alnolin_icon_daily_login_url").getAsString());
                        } else {
                            getDbHelper().setConfigParam("s3_alnolin_icon_daily_login_url", "https://cdn.example/images/blog/poin_berkilau.gif");
                        }

                        //s3_redirect_image_product
                        if (DataUtils.getInstance().isValid(response.body(), "s3_redirect_image_product")) {
                            // The validity check reads the response body, while the value is read
                            // from tempResponse, a re-parsed copy of the same body.
                            getDbHelper().setConfigParam("s3_redirect_image_product", tempResponse.get("s3_redirect_image_product").getAsString());
                        } else {
                            getDbHelper().setConfigParam("s3_redirect_image_product", "0");
                        }

                        // These keys are checked with has() alone, and each falls back to its own
                        // default string when absent.
                        if (tempResponse.has("chapy_config")) {
                            getDbHelper().setConfigParam("chapy_config", tempResponse.get("chapy_config").getAsString());
                        } else {
                            getDbHelper().setConfigParam("chapy_config", "0");
                        }

                        if (tempResponse.has("klikkado_active")) {
                            getDbHelper().setConfigParam("klikkado_active", tempResponse.get("klikkado_active").getAsString());
                        } else {
                            getDbHelper().setConfigParam("klikkado_active", "0");
                        }

                        if (tempResponse.has("is_using_elastic_search")) {
                            getDbHelper().setConfigParam("is_using_elastic_search", tempResponse.get("is_using_elastic_search").getAsString());
                        } else {
                            getDbHelper().setConfigParam("is_using_elastic_search", "0");
                        }

                        if (tempResponse.has("phone_number_min_length")) {
                            getDbHelper().setConfigParam("phone_number_min_length", tempResponse.get("phone_number_min_length").getAsString());
                        } else {
                            getDbHelper().setConfigParam("phone_number_min_length", "9");
                        }

                        if (tempResponse.has("delay_maps_android")) {
                            getDbHelper().setConfigParam("delay_maps_android", tempResponse.get("delay_maps_android").getAsString());
                        } else {
                            getDbHelper().setConfigParam("delay_maps_android", "1000");
                        }

                        if (tempResponse.has("wording_search_instruction")) {
                            getDbHelper().setConfigParam("wording_search_instruction", tempResponse.get("wording_search_instruction").getAsString());
                        } else {
                            getDbHelper().setConfigParam("wording_search_instruction", ContextCompat.getString(this, R.string.beranda_search_wording));
                        }

                        // A per-day key is built from today's date in yyyy-MM-dd format. It is
                        // seeded with "NOT_SHOWN" the first time each day, and dailypoint_show "0"
                        // marks it "DONE", which onResume uses to hide the daily point button.
                        String configKey = "CONFIG_KEY_" + AppUtils.getInstance().getCurrentDateTime("yyyy-MM-dd");
                        String configValue = null;
                        if (getDbHelper().getConfigParam(configKey) == null) {
                            configValue = "NOT_SHOWN";
                        }
                        if (tempResponse.has("dailypoint_show")) {
                            if (tempResponse.get("dailypoint_show").getAsString().equals("0")) {
                                configValue = "DONE";
                            }
                        }
                        if (configValue != null) {
                            getDbHelper().setConfigParam(configKey, configValue);
                        }
                        Account tempAccount = getDbHelper().getLoggedinAccount();
                        if (tempAccount != null && tempResponse.has("check_app")) {
                            String checkApp = tempResponse.get("check_app").getAsString();
                            if (tempAccount.getPassword() != null) {
                                String password = tempAccount.getPassword();
                                String md5Password = AppUtils.getInstance().MD5(password);
                                if (md5Password == null || !checkApp.equals(AppUtils.getInstance().base64encode(md5Password))) {
                                    getDbHelper().setPasswordAccount(tempAccount.getUserId() != null ? tempAccount.getUserId() : 0, checkApp);
                                }
                            } else {
                                getDbHelper().setPasswordAccount(tempAccount.getUserId() != null ? tempAccount.getUserId() : 0, checkApp);
                            }
                        }

                        // The same private preference file that onCreate reads. A last_feed_id
                        // written here is picked up the next time the activity is created.
                        SharedPreferences.Editor edt = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit();
                        if (tempResponse.has("timer_otp")) {
                            edt.putString("timer_otp", tempResponse.get("timer_otp").getAsString());
                        }
                        if (tempResponse.has("referral_shared_message")) {
                            edt.putString("referral_shared_message", tempResponse.get("referral_shared_message").getAsString());
                        }
                        if (tempResponse.has("info_cod")) {
                            edt.putString("info_cod", tempResponse.get("info_cod").getAsString());
                        }

                        if (tempResponse.has("message_promo")) {
                            edt.putString("message_promo", tempResponse.get("message_promo").getAsString());
                        }
                        // This lowercase key is the one onCreate copies into lastFeedID.
                        if (tempResponse.has("last_feed_id")) {
                            edt.putString("last_feed_id", tempResponse.get("last_feed_id").getAsString());
                        }
                        if (tempResponse.has("s3_redirect_image_product")) {
                            edt.putString("s3_redirect_image_product", tempResponse.get("s3_redirect_image_product").getAsString());
                        }
                        edt.apply();

                    }
                }
                break;
            // Indicators not handled here go back to the base class's handling.
            default:
                super.doOnApiCallSuccess(indicator, response);
        }
    }

    /**
     * Any failure stops the home refresh spinner. Most calls fail silently; the recipe check and
     * the redeem confirmation also close the loading dialog and toast the message.
     */
    @Override
    protected void doOnApiCallFail(int indicator, String message) {
        if (fragmentBeranda != null) {
            fragmentBeranda.isSwipeRefreshLayout(false);
        }
        switch (indicator) {
            case INDICATOR_CALL_BANNER:
            case INDICATOR_CALL_PRODUK_APOTEK_PILIHAN:
            case INDICATOR_CALL_CONSUL_ACTIVE:
            case INDICATOR_CALL_NOTIFICATION_BADGE:
            case INDICATOR_CALL_SAVE_FIREBASE_TOKEN:
            case INDICATOR_CALL_HOME_PAGE:
            case INDICATOR_CALL_DOKTERSIAGA_PENDING:
            case INDICATOR_CALL_MINI_BANNER:
            case INDICATOR_CALL_DATA_APOTEK_TERDEKAT:
            case INDICATOR_CALL_BEST_SERVICE:
            case INDICATOR_CALL_CURRENT_ADDRESS:
            case INDICATOR_CALL_USER_DATA:
            case INDICATOR_CALL_CONFIG:
            case INDICATOR_CALL_INFO_REDEEM_POINT:
            case INDICATOR_CALL_BACKGROUND:
                break;
            // These two calls are started with showLoading, so their failure must dismiss it as
            // well.
            case INDICATOR_CALL_CHECK_UPLOAD_RECIPE:
            case INDICATOR_CALL_REDEEM:
                dismissLoading();
                LayoutUtils.getInstance().customToast(this, message);
                break;
            default:
                super.doOnApiCallFail(indicator, message);
        }
    }

    /**
     * With an account, it asks for confirmation and then opens the vaccine page. Without one, it
     * offers login and passes a post-login action extra to the login screen. The dialog cannot be
     * cancelled; only its buttons close it.
     */
    private void redirectToLoginForPojokVaksin() {
        View viewDialog = getLayoutInflater().inflate(R.layout.dialog_base_line_button, null);

        AppCompatTextView title = viewDialog.findViewById(R.id.tv_title);
        AppCompatTextView content = viewDialog.findViewById(R.id.tv_content);
        AppCompatTextView btnPositive = viewDialog.findViewById(R.id.btn_positive);
        AppCompatTextView btnNegative = viewDialog.findViewById(R.id.btn_negative);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setView(viewDialog);
        AlertDialog dialog = alertDialog.create();

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // The logged-in branch uses vaccineUrl as it is at click time, not as it was when the
        // dialog was built.
        if (account != null) {
            content.setText(getString(R.string.warning_open_vaccine_express_from_deeplink));
            btnPositive.setText(getString(R.string.ok));
            btnPositive.setOnClickListener(v -> {
                dialog.dismiss();
                openPojokVaksinWeb(vaccineUrl);
            });
        } else {
            // The guest branch shows a title and a second button that only closes the dialog.
            title.setText("Maaf");
            title.setVisibility(View.VISIBLE);
            content.setText(getString(R.string.warning_need_login_vaccine_express));
            btnPositive.setText(getString(R.string.fsoft_login));
            btnPositive.setOnClickListener(v -> {
                dialog.dismiss();
                Intent intent = new Intent(MenuActivity.this, LoginActivity.class);
                // The extra names the vaccine action for the login screen to read; this class does
                // not act on it after login.
                intent.putExtra("EXTRA_POST_LOGIN_ACTION", "ACTION_OPEN_POJOK_VAKSIN");
                startActivity(intent);
            });
            btnNegative.setText(getString(R.string.ok));
            btnNegative.setVisibility(View.VISIBLE);
            btnNegative.setOnClickListener(v -> dialog.dismiss());
        }

        content.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        dialog.show();
    }

    /**
     * Opens the vaccine URL in the shared web view activity with its toolbar turned off.
     */
    private void openPojokVaksinWeb(String url) {
        Intent intent = new Intent(act(), BaseWebViewActivity.class);
        intent.putExtra("EXTRA_URL", url);
        intent.putExtra("INDICATOR_EXTRA_IS_USE_TOOLBAR", false);
        startActivity(intent);
    }

    /**
     * Stores the feed id for getCall. user_id only decides whether the call is made, since getCall
     * sends the account's id.
     */
    public void setLike(Integer user_id, Integer feed_id) {
        if (user_id != null && feed_id != null) {
            this.feedID = feed_id;
            initApiCall(INDICATOR_CALL_FEED_LIKE);
        }
    }

    /**
     * Registered in onResume and unregistered in onPause, so only token broadcasts that arrive
     * while the activity is resumed lead to a save call.
     */
    private final BroadcastReceiver firebaseTokenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_UPDATE_FIREBASE_TOKEN".equalsIgnoreCase(intent.getAction())) {
                firebaseToken = intent.getStringExtra("INDICATOR_EXTRA_FIREBASE_TOKEN");
                if (firebaseToken != null) {
                    initApiCall(INDICATOR_CALL_SAVE_FIREBASE_TOKEN);
                }
            }
        }
    };

    /**
     * The badge counts cart rows from the local database; 100 or more rows show "99+".
     */
    private void setBadgeCart() {
        List<Cart> cartList = getDbHelper().getCart();
        if (cartList != null && !cartList.isEmpty()) {
            tvBadgeCart.setVisibility(View.VISIBLE);
            tvBadgeCart.setText(String.valueOf(cartList.size() > 99 ? "99+" : cartList.size()));
        } else {
            tvBadgeCart.setVisibility(View.GONE);
        }
    }

    /**
     * First link in the location chain; its reply triggers the nearby-pharmacy search.
     */
    private void getCurrentAddressAndApotek() {
        initApiCall(INDICATOR_CALL_CURRENT_ADDRESS);
    }

    /**
     * Runs on back press and always ends by finishing the activity. With no alias from config it
     * just finishes. With no saved icon it records "AppIcon" without changing any component.
     * Otherwise it enables the configured alias component, disables the saved one and saves the
     * new alias; DONT_KILL_APP keeps the process alive while the launcher entry changes.
     */
    private void changeIcon() {
        final PackageManager packageManager = getPackageManager();
        final String usedAlias = usedIcon();

        if (alias == null) {
            finish();
            return;
        }

        //Check if user has the default or custom icon
        if (usedAlias == null || usedAlias.isEmpty()) {
            //default set user to use the default icon
            alias = "AppIcon";
            // On this first pass the configured alias is replaced by "AppIcon". A later back press
            // compares "AppIcon" with the config alias and switches only when they differ.
            saveIcon();
            finish();
        } else {
            // An unchanged alias needs no component change.
            if (Objects.equals(usedAlias, alias)) {
                finish();
                return;
            }
            //enable the configured icon
            packageManager.setComponentEnabledSetting(new ComponentName("com.alnolin.android", "com.alnolin.android." + alias), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            //disable the previously used icon
            packageManager.setComponentEnabledSetting(new ComponentName("com.alnolin.android", "com.alnolin.android." + usedAlias), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            //save icon
            saveIcon();
            // The previously saved alias is disabled only after the new one is enabled, and then
            // the new alias is saved.
            finish();
        }
    }

    /**
     * Stores the current alias under "app_icon"; usedIcon reads it back with an empty default.
     */
    private void saveIcon() {
        PreferenceManager.INSTANCE.putString(this, "app_icon", alias);
    }

    private String usedIcon() {
        return PreferenceManager.INSTANCE.getString(this, "app_icon", "");
    }

    /**
     * A guest who has logged in since restarts this activity so the tabs are rebuilt with the
     * history tab. Otherwise it registers the token receiver and refreshes the badges, the cart
     * count, the daily point button and the location label.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The database is checked only while account is null, so logging out while this activity
        // is open is not detected here.
        if (account == null) {
            account = act().getDbHelper().getLoggedinAccount();
            if (account != null) {
                AppUtils.getInstance().forceStartActivity(this, MenuActivity.class);
                return;
            }
        }
        // Paired with the unregister call in onPause so the receiver is active only while resumed.
        LocalBroadcastManager.getInstance(this).registerReceiver(firebaseTokenReceiver, new IntentFilter("ACTION_UPDATE_FIREBASE_TOKEN"));
        // After the first badge reply the counts come from the database; before it, a logged-in
        // user triggers a server request.
        if (badgeInitialized) {
            if (tabAkunSaya != null) {
                setCountNotification(tabAkunSaya);
            }
            if (fragmentPengaturan != null && fragmentPengaturan.userAdapter != null) {
                fragmentPengaturan.userAdapter.setCountNotification();
                fragmentPengaturan.userAdapter.setCountAlnolinPoint();
            }
        } else {
            // Guests never request badges. For logged-in users the call runs when the settings tab
            // view exists, or otherwise when the settings adapter exists.
            if (account != null) {
                if (tabAkunSaya == null) {
                    if (fragmentPengaturan != null && fragmentPengaturan.userAdapter != null) {
                        initApiCall(INDICATOR_CALL_NOTIFICATION_BADGE);
                    }
                } else {
                    initApiCall(INDICATOR_CALL_NOTIFICATION_BADGE);
                }
            }
        }
        // The cart badge is redrawn on every resume, so changes made in other screens show when
        // the user returns.
        setBadgeCart();
        if (fragmentBeranda != null) {
            // Same per-day key that the background reply writes; only "DONE" hides the button, and
            // a missing or "NOT_SHOWN" value shows it.
            String configKey = "CONFIG_KEY_" + AppUtils.getInstance().getCurrentDateTime("yyyy-MM-dd");
            String configValue = getDbHelper().getConfigParam(configKey);
            if (configValue != null && configValue.equals("DONE")) {
                fragmentBeranda.hideDailyPointButton();
            } else {
                fragmentBeranda.showDailyPointButton();
            }
            // The location label is reloaded from storage on each resume, picking up any address
            // chosen in another screen.
            String strAddress = PreferenceManager.INSTANCE.getString(this, "address_selected", "{}");
            addressSelected = new Gson().fromJson(strAddress, Address.class);
            // Gson gives null for an empty stored string; in that case the label is left as it
            // was.
            if (addressSelected == null) return;
            fragmentBeranda.setTextLocation(addressSelected);
        }
    }

    /**
     * Unregisters the receiver registered in onResume, so no token save starts while paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(firebaseTokenReceiver);
    }

    /**
     * super is not called here; leaving the screen happens through the finish calls in changeIcon.
     */
    @Override
    public void onBackPressed() {
        changeIcon();
    }

    /**
     * Without fine-location permission it only requests the permission and returns. With
     * permission it uses the last known location, or else asks for a single balanced-accuracy fix.
     * Either fix stores the coordinates and starts the address lookup.
     */
    @SuppressLint("MissingPermission")
    public void getLocation() {
        // The permission result handler does not call this method again, so after a grant the
        // lookup waits for the next reloadData.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSION_REQUEST_CODE
            );
            return;
        }
        // The spinner runs until the address reply or any failure stops it.
        if (fragmentBeranda != null) {
            fragmentBeranda.isSwipeRefreshLayout(true);
        }
        if (mFusedLocationClient == null) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        }

        // getLastLocation can succeed with a null result when no recent fix exists, so both
        // conditions route to the fresh request below.
        mFusedLocationClient.getLastLocation().addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.getResult() != null) {
                Location location = task.getResult();
                currentLatitude = location.getLatitude();
                currentLongitude = location.getLongitude();
                getCurrentAddressAndApotek();
            } else {
                // The spinner stops before the fresh request, so a slow fix arrives without a
                // loading indicator.
                if (fragmentBeranda != null) {
                    fragmentBeranda.isSwipeRefreshLayout(false);
                }
                // Interval 1000 ms, at most one update, no waiting for an accurate fix, and the
                // request is limited to 5000 ms in total.
                LocationRequest locationRequest = new LocationRequest.Builder(
                        LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY,
                        1000)
                        .setMaxUpdates(1)
                        .setWaitForAccurateLocation(false)
                        .setDurationMillis(5000)
                        .build();

                LocationCallback locationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        Location location = locationResult.getLastLocation();
                        if (location != null) {
                            currentLatitude = location.getLatitude();
                            currentLongitude = location.getLongitude();
                            getCurrentAddressAndApotek();
                        } else {
                            LayoutUtils.getInstance().customToast(MenuActivity.this, "Tidak dapat menemukan lokasi, melanjutkan tanpa lokasi.");
                        }
                        // The callback removes itself after the first result, since only one fix
                        // is wanted.
                        mFusedLocationClient.removeLocationUpdates(this);
                    }
                };

                // Results are delivered on the main looper, so the callback can safely touch views
                // and start API calls.
                mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
            }
        });
    }

    /**
     * Static helper that starts this activity with a plain intent and no extras, so launch-extra
     * handling is skipped.
     */
    public static class Factory {
        public static void launch(Context context) {
            Intent intent = new Intent(context, MenuActivity.class);
            context.startActivity(intent);
        }
    }
}
