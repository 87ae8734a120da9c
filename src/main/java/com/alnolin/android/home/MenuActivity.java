package com.alnolin.android.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.account.profil.ProfilEditActivity;
import com.alnolin.android.api.ApiService;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.cart.CartActivity;
import com.alnolin.android.doktersiaga.Doktersiaga;
import com.alnolin.android.home.beranda.FragmentBeranda;
import com.alnolin.android.home.beranda.HighlightProduct;
import com.alnolin.android.home.beranda.MenuCategory;
import com.alnolin.android.home.beranda.SliderAdapter;
import com.alnolin.android.home.beranda.SliderData;
import com.alnolin.android.home.beranda.SliderViewPager;
import com.alnolin.android.home.feed.Feed;
import com.alnolin.android.home.feed.FragmentFeed;
import com.alnolin.android.home.layanan.FragmentLayanan;
import com.alnolin.android.home.notifikasi.pesan.Pesan;
import com.alnolin.android.home.notifikasi.pesan.PesanActivity;
import com.alnolin.android.home.pembelian.FragmentPembelianNew;
import com.alnolin.android.home.pengaturan.FragmentPengaturan;
import com.alnolin.android.home.video.Video;
import com.alnolin.android.k24klikpoint.home.AlnoLinPointHomeActivity;
import com.alnolin.android.pilih.apotek.AccessLocationAlert;
import com.alnolin.android.pilih.apotek.Apotek;
import com.alnolin.android.product.detail.ProductDetailActivity;
import com.alnolin.android.product.objects.Product;
import com.alnolin.android.product.search.ProductSearchActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.RedirectHelper;
import com.alnolin.android.tools.ViewPagerAdapter;
import com.alnolin.android.transaction.Transaction;
import com.alnolin.android.transaction.detail.TransactionDetailActivity;
import com.alnolin.android.transaction.list.TransactionListRecyclerAdapter;
import com.rd.PageIndicatorView;
import com.smarteist.autoimageslider.SliderView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Most fields are public and are filled in stages (onCreate, setupTabs, API callbacks), so code
 * that touches them must allow for null or default values until the matching step has run.
 */
public class MenuActivity extends ApiSupportedActivity {
    /**
     * Starts this activity with a bare intent, so none of the extras that onCreate checks are
     * present and only the default setup runs.
     */
    public static class Factory {
        public static void launch(Context packageContext) {
            Intent intent = new Intent(packageContext, MenuActivity.class);
            packageContext.startActivity(intent);
        }
    }

    /**
     * Request ids for initApiCall; the same number selects the request in getCall and the handling
     * branch in each callback. applyCallResult reserves 9999 to mean every cached result, so no id
     * here may take that value.
     */
    public static final int INDICATOR_CALL_BANNER = 1;
    public static final int INDICATOR_CALL_HISTORI_PEMBELIAN = 2;
    public static final int INDICATOR_CALL_POST_RATING = 3;
    public static final int INDICATOR_CALL_NOTIFICATION_BADGE = 4;
    public static final int INDICATOR_CALL_SAVE_FIREBASE_TOKEN = 5;
    public static final int INDICATOR_CALL_LOAD_MORE = 6;
    /**
     * Request code for startActivityForResult rather than an API call id; onActivityResult matches
     * it to reload the transaction lists.
     */
    public static final int INDICATOR_INTENT_TRANSACTION_DETAIL = 7;
    public static final int INDICATOR_CALL_LOAD_RECENT = 8;
    public static final int INDICATOR_CALL_HIGHLIGHT = 9;
    public static final int INDICATOR_CALL_HIGHLIGHT2 = 11;
    public static final int INDICATOR_CALL_INFO_SEHAT = 13;
    public static final int INDICATOR_CALL_FEED = 15;
    public static final int INDICATOR_CALL_FEED_LIKE = 16;
    public static final int INDICATOR_CALL_DOKTERSIAGA_PENDING = 17;
    public static final int INDICATOR_CALL_MINI_BANNER = 18;
    public static final int INDICATOR_CALL_HISTORI_PEMBELIAN_RIWAYAT = 14;
    public static final int INDICATOR_CALL_REFUND = 19;
    public static final int INDICATOR_CALL_DETAIL_REFUND = 20;
    public static final int INDICATOR_INTENT_REAS_MESSAGE = 21;
    public static final int INDICATOR_CALL_GET_MESSAGE = 22;
    public static final int INDICATOR_CALL_PRODUK_APOTEK_PILIHAN = 23;
    public static final int INDICATOR_CALL_IS_REFUND = 24;
    public static final int INDICATOR_CALL_SUBLEVEL_CHECK = 25;
    public static final int INDICATOR_CALL_SUBLEVEL_COLLECT = 26;
    public static final int INDICATOR_CALL_HIGHLIGHT_PRODUCT = 27;
    public static final int INDICATOR_CALL_DATA_APOTEK_TERDEKAT = 28;
    public static final int INDICATOR_CALL_SOCIAL_PROOF = 29;
    public static final int INDICATOR_CALL_USER_AGENT = 30;
    /**
     * Request code whose RESULT_OK data carries address parts and a LatLng, which onActivityResult
     * copies into fields.
     */
    public static final int INDICATOR_INTENT_MAP = 92;

    /**
     * Keys of launch-intent extras that onCreate inspects to choose a deep link, a message dialog,
     * a tab to open or an activity to forward to.
     */
    public static final String INDICATOR_EXTRA_SHOW_HISTORY = "INDICATOR_EXTRA_SHOW_HISTORY";
    public static final String INDICATOR_EXTRA_FROM_SPLASH = "INDICATOR_EXTRA_FROM_SPLASH";
    public static final String INDICATOR_EXTRA_SHOW_MESSAGE = "INDICATOR_EXTRA_SHOW_MESSAGE";
    public static final String INDICATOR_EXTRA_ACTIVITY_NAME = "INDICATOR_EXTRA_ACTIVITY_NAME";
    public static final String INDICATOR_EXTRA_ACTIVITY_PASS_ID = "INDICATOR_EXTRA_ACTIVITY_PASS_ID";
    public static final String INDICATOR_EXTRA_SHOW_MESSAGE_LINK = "INDICATOR_EXTRA_SHOW_MESSAGE_LINK";
    public static final String INDICATOR_EXTRA_DEEP_LINK_URI = "INDICATOR_EXTRA_DEEP_LINK_URI";
    public static final String INDICATOR_EXTRA_TO_TRANSACTION_DETAIL = "INDICATOR_EXTRA_TO_TRANSACTION_DETAIL";
    public static final String INDICATOR_EXTRA_TO_TRANSACTION_DETAIL_ORDER_CODE = "INDICATOR_EXTRA_TO_TRANSACTION_DETAIL_ORDER_CODE";
    public static final String INDICATOR_EXTRA_TO_K24KLIKPOINT = "INDICATOR_EXTRA_TO_K24KLIKPOINT";
    /**
     * Extras read when the apotek lookup returns (address, delete flag, origin flag,
     * current-location flag) and by getLocation (the coordinate pair).
     */
    public static final String INDICATOR_ADDRESS_PILIH_APOTEK = "INDICATOR_ADDRESS_PILIH_APOTEK";
    public static final String INDICATOR_LATITUDE_PILIH_APOTEK = "INDICATOR_LATITUDE_PILIH_APOTEK";
    public static final String INDICATOR_LONGITUDE_PILIH_APOTEK = "INDICATOR_LONGITUDE_PILIH_APOTEK";
    public static final String INDICATOR_FROM_PILIH_APOTEK = "INDICATOR_FROM_PILIH_APOTEK";
    public static final String INDICATOR_DELETE_PILIH_APOTEK = "INDICATOR_DELETE_PILIH_APOTEK";
    public static final String INDICATOR_EXTRA_IS_CURRENT_LOC = "INDICATOR_EXTRA_IS_CURRENT_LOC";


    /**
     * Address parts copied from the launch intent in onCreate and forwarded to ProfilEditActivity
     * by the address-completion dialog.
     */
    public static final String EXTRA_COUNTRY = "EXTRA_COUNTRY";
    public static final String EXTRA_PROVINCE = "EXTRA_PROVINCE";
    public static final String EXTRA_CITY = "EXTRA_CITY";
    public static final String EXTRA_DISTRICT = "EXTRA_DISTRICT";
    public static final String EXTRA_VILLAGE = "EXTRA_VILLAGE";
    public static final String EXTRA_ZIPCODE = "EXTRA_ZIPCODE";


    /**
     * REQUEST_LOCATION and PERMISSION_REQUEST_CODE are permission request codes; GRANTED, DENIED
     * and BLOCKED_OR_NEVER_ASKED are the only values getPermissionStatus returns.
     */
    public static final String INDICATOR_LOCATION_ON = "INDICATOR_LOCATION_ON";
    public static final int REQUEST_LOCATION = 1;
    public static final int GRANTED = 0;
    public static final int DENIED = -1;
    public static final int BLOCKED_OR_NEVER_ASKED = -2;
    public static final int PERMISSION_REQUEST_CODE = 112;


    /**
     * Preferences file named after the package; it holds LAST_FEED_ID and FIRST_LAST_FEED_ID for
     * the new-feed dot.
     */
    public SharedPreferences sharedPreferences;
    public LocationManager mLocationManager ;
    /**
     * Coordinates that getCall sends for the apotek lookup; getLocation sets them from intent
     * extras or from the device just before starting that call.
     */
    public double longitude;
    public double latitude;


    public SliderViewPager sliderViewPager;

    public PageIndicatorView pageIndicatorView;
    public SliderView sliderView;
    /**
     * Fragment references created by constructTabList; fragmentPembelian stays null when no
     * account was logged in at that time.
     */
    public FragmentPembelianNew fragmentPembelian;
    public FragmentBeranda fragmentBeranda;
    public FragmentFeed fragmentFeed;
    public FragmentLayanan fragmentLayanan;
    public FragmentPengaturan fragmentPengaturan;
    public Toolbar toolbar;
    public Toolbar toolbar2;

    public TabLayout tabLayout;

    public ViewPager viewPager;
    /**
     * Cart menu item, null until onCreateOptionsMenu has run; onResume passes it to setBadgeCount
     * either way.
     */
    public MenuItem menuItemCart;
    /**
     * Custom tab views whose badge containers setCountNotification and setNotifNewFeed toggle;
     * each stays null until setupTabs finds the tab with the matching title.
     */
    public RelativeLayout tabAkunSaya;
    public RelativeLayout tabFeed;
    /**
     * Messages appended by the GET_MESSAGE success branch; nothing in this class clears the list,
     * so repeated pages accumulate.
     */
    public List<Pesan> listPesan = new ArrayList<>();
    public Location location;


    public ProductSearchActivity productSearchActivity;

    /**
     * Created in onCreate before the first getLocation call, which relies on it being set.
     */
    public FusedLocationProviderClient mFusedLocationClient;
    public LatLng latLng;
    /**
     * address holds the first reverse-geocoded address line from getLocation; the id fields and
     * addressNote are filled from the map result in onActivityResult.
     */
    public String address, addressNote, countryId, provinceId, cityId, districtId, villageId;

    private static final String EXTRA_MAIN_NEW_LOGIN = "EXTRA_MAIN_NEW_LOGIN";
    private static final String EXTRA_MAIN_NEW_LOGIN_VERIFY_FAILED = "EXTRA_MAIN_NEW_LOGIN_VERIFY_FAILED";
    private static final String EXTRA_MAIN_VERIFICATION_NOT_SENT = "EXTRA_MAIN_VERIFICATION_NOT_SENT";
    /**
     * apotekName is read back from the database after the apotek lookup and used to label
     * fragmentBeranda.
     */
    public String apotekName,apotekId;
    public List<Pesan.Message> dataPesan = new ArrayList<>();

    /**
     * Data URI of the launch intent, captured when the banner result is applied.
     */
    public Uri uri;

    public String firstName,lastName,mobilePhone;
    /**
     * Filled from the EXTRA_* address keys in onCreate, before the verify-failed dialog can read
     * them.
     */
    public String extraCountry,extraProvince,extraCity,extraDistrict,extraVillage,extraZipCode;

    /**
     * productList is the argument sent by the SOCIAL_PROOF request; listOutlet keeps the
     * "collection" string of the last apotek lookup and is stored with the chosen apotek.
     */
    public String productList;
    public String listOutlet;

    public int userId;

    /**
     * Page number sent with GET_MESSAGE.
     */
    public int pesanPage = 0;

    public ImageView editApotek ;
    public ImageView hapusApotek ;

    public Button test;

    /**
     * Classifies a permission with two framework checks. Not granted with no rationale to show
     * gives BLOCKED_OR_NEVER_ASKED, which covers both a permission never requested and one refused
     * with "don't ask again". Not granted with a rationale to show gives DENIED, and granted gives
     * GRANTED. Example: after one plain refusal the rationale check is true, so the result is
     * DENIED.
     */
    public static int getPermissionStatus(Activity activity, String androidPermissionName) {
        if(androidx.core.content.ContextCompat.checkSelfPermission(activity, androidPermissionName) != PackageManager.PERMISSION_GRANTED) {
            if(!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, androidPermissionName)) {
                return BLOCKED_OR_NEVER_ASKED;
            }
            return DENIED;
        }
        return GRANTED;
    }



    /**
     * Source-only IntDef, so lint flags int values outside the three status constants wherever
     * this annotation is used.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({GRANTED, DENIED, BLOCKED_OR_NEVER_ASKED})
    public @interface PermissionStatus {
    }

    public TextView pilihApotek;
    public RelativeLayout layoutPilihApotek;
    public TransactionListRecyclerAdapter trans;
    public Transaction transaction;
    public List<Product> listProduct = new ArrayList<>();
    public JsonObject dataRefund;

    /**
     * masterBaru and outletCode are refreshed from the database each time getCall builds the
     * PRODUK_APOTEK_PILIHAN request.
     */
    public int masterBaru = 0;
    public String outletCode;
    public int productId;

    public int isRefund;
    public int statusRefund;
    public String type = "";
    public String orderCode = "";
    /**
     * idLevel comes from the SUBLEVEL_CHECK response and is sent back with SUBLEVEL_COLLECT.
     */
    public int idLevel;
    /**
     * Holds the product_sold_display of the last entry handled by the SOCIAL_PROOF branch.
     */
    public String productSold;

    /**
     * refundPage, like pembelianPage, starts at 0, so the first refresh sets it to 1.
     */
    public int refundPage = 0;

    /**
     * Builds the tab list in display order: fragmentBeranda at 0, fragmentFeed at 1,
     * fragmentPembelian at 2 when an account exists, and fragmentPengaturan last (3 with an
     * account, 2 without). The position checks in setupTabs's page listeners depend on this order.
     */
    private List<Tab> constructTabList() {
        List<Tab> list = new ArrayList<>();
        fragmentBeranda = new FragmentBeranda();
        fragmentBeranda.setActivity(this);
        list.add(new Tab(getString(R.string.home_tab_beranda), R.drawable.home_tab_beranda_new, fragmentBeranda));

        fragmentFeed = new FragmentFeed();
        fragmentFeed.setActivity(this);
        list.add(new Tab(getString(R.string.home_tab_feed), R.drawable.home_tab_feed, fragmentFeed));

        // account must already be loaded; onCreate reads it from the database before calling
        // setupTabs.
        if (account != null) {
            fragmentPembelian = new FragmentPembelianNew();
            fragmentPembelian.setActivity(this);
            list.add(new Tab(getString(R.string.home_tab_riwayat_pembelian), R.drawable.home_tab_pembelian, fragmentPembelian));
        }

        fragmentPengaturan = new FragmentPengaturan();
        // fragmentPengaturan is added without setActivity, unlike the other tabs.
        list.add(new Tab(getString(R.string.home_tab_akun_saya), R.drawable.home_tab_akun_saya, fragmentPengaturan));

        return list;
    }

    /**
     * Fills a ViewPagerAdapter and inflates one menu_tab view per tab, then attaches the adapter
     * and the TabLayout and swaps each tab's default view for its inflated one. Finally it picks
     * the page listener by login state. Building the tabs also starts the first feed page request
     * and sets both badges.
     */
    private void setupTabs() {
        List<Tab> list = constructTabList();
        // adapter
        final ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // list_layout
        final List<View> list_view = new ArrayList<>();
        // for
        for (int i = 0; i < list.size(); i++) {
            // add fragment page
            adapter.addFragment(list.get(i).getFragment(), list.get(i).getTitle());
            // build tabs item
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.menu_tab, null);
            // set image
            ((ImageView) view.findViewById(R.id.menu_tab_image)).setImageResource(list.get(i).getImage());
            // set text
            ((TextView) view.findViewById(R.id.menu_tab_text)).setText(list.get(i).getTitle());
            // set view
            if (list.get(i).getTitle().equals(getString(R.string.home_tab_akun_saya))) {
                // Tabs are found by comparing titles with the string resources, so these branches
                // rely on each tab title being distinct.
                tabAkunSaya = view;
                setCountNotification(tabAkunSaya);

            } else if (list.get(i).getTitle().equals(getString(R.string.home_tab_feed))) {
                tabFeed = view;
                // Requests feed page 1 as soon as the feed tab view exists, before the adapter is
                // attached.
                loadMoreFeed(true);
                if (account != null) {
                    // The new-feed dot shows when the restored FIRST_LAST_FEED_ID differs from the
                    // LAST_FEED_ID snapshot taken at launch. For example, "120" against "118"
                    // shows it, while a null lastFeedID or two equal values hide it.
                    if (lastFeedID != null && !lastFeedID.equals(lastFeedIdTemp)) {
                        setNotifNewFeed(tabFeed, true);

                    } else {
                        setNotifNewFeed(tabFeed, false);
                    }
                } else {
                    setNotifNewFeed(tabFeed, false);
                }
            }
            // list_view keeps the inflated views in tab order, so the second loop can pair them by
            // index with the tabs that setupWithViewPager creates.
            list_view.add(view);
        }
        // notify
        adapter.notifyDataSetChanged();
        viewPager.setAdapter(null);
        // set adapter
        viewPager.setAdapter(adapter);
        // prevent fragment destroy (adapter automatically destroy fragment that not in current page)
        viewPager.setOffscreenPageLimit(10);
        // set tabs
        tabLayout.setupWithViewPager(viewPager);
        // attach layout to tabs
        for (int i = 0; i < list.size(); i++) {
            // set layout item
            tabLayout.getTabAt(i).setCustomView(list_view.get(i));
        }
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.tabIndicatorColor));
        // Marks the first tab's custom view as selected so it starts in its selected look.
        tabLayout.getTabAt(0).getCustomView().setSelected(true);
        // Index 2 is fragmentPembelian only when an account exists, which is why the account check
        // goes with the SHOW_HISTORY flag.
        if (getIntentExtra(INDICATOR_EXTRA_SHOW_HISTORY, Boolean.class) && account != null) {
            if (tabLayout != null)
                if (tabLayout.getTabAt(2) != null)
                    tabLayout.getTabAt(2).select();
        }

        // Two listeners. The logged-in one also logs a "feed" analytics event and records the
        // newest feed id when the feed page is shown; the guest one only toggles the banner
        // slider.
        if (account != null) {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The banner slider is visible only on page 0.
                    if (position == 0 && fragmentBeranda != null) {
                        sliderView.setVisibility(View.VISIBLE);
                    } else if (position == 1 && fragmentFeed != null && fragmentFeed.linearLayoutManager != null && tabFeed != null && account != null) {
                        // Page 1 is handled here only when the feed fragment's layout manager and
                        // the feed tab view exist, so the event and the dot update wait for both.
                        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(act());
                        Bundle bundle = new Bundle();
                        mFirebaseAnalytics.logEvent("feed", bundle);

                        sliderView.setVisibility(View.GONE);
                        // An empty, null or already-seen lastFeedID leaves the stored ids and the
                        // dot untouched.
                        if (lastFeedID == null || lastFeedID.equals("") || lastFeedID.equals(lastFeedIdTemp)) {

                        } else {
                            // Stores the newest id under both keys; FIRST_LAST_FEED_ID is what
                            // onCreate restores into lastFeedID on the next launch.
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("LAST_FEED_ID", lastFeedID);
                            editor.putString("FIRST_LAST_FEED_ID", lastFeedID);
                            editor.apply();
                            editor.commit();
                            // The dot is hidden only once the stored value reads back non-empty.
                            String lastFeedIdSharedPreferences = sharedPreferences.getString("LAST_FEED_ID", "");
                            if (lastFeedIdSharedPreferences == null || lastFeedIdSharedPreferences.equals("")) {
                            } else {
                                setNotifNewFeed(tabFeed, false);
                                lastFeedID = lastFeedIdSharedPreferences;
                            }
                        }
                    } else if ((position == 2 && fragmentPembelian != null) ||
                            (position == 3 && fragmentPengaturan != null)) {
                        // Pages 2 and 3 only hide the slider; with an account these are
                        // fragmentPembelian and fragmentPengaturan.
                        sliderView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            // Without an account, any page other than 0 hides the slider.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (position == 0 && fragmentBeranda != null) {
                        sliderView.setVisibility(View.VISIBLE);
                    } else {
                        sliderView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        // Runs the home toggles now that fragmentBeranda exists; onResume and onApiCallInitDone
        // repeat them.
        onResumeOrCallInitDone();
    }

    /**
     * Logs an event with an empty bundle; does nothing if analytics has not yet been set up in
     * onCreate.
     */
    public void callFirebaseEvent(String trigger_name) {
        if (mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent(trigger_name, bundle);
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Logged-in account, read in onCreate. Several getCall branches reload it from the database,
     * so it can change after a call is built.
     */
    public Account account;

    // firebase
    public String firebaseToken = null, localFirebaseToken = null;
    /**
     * Seen-product ids from the database, sent with LOAD_RECENT; a null or empty value hides the
     * last-seen section instead.
     */
    public String lastSeenIdList = null;
    /**
     * lastFeedID is the newest known feed id and lastFeedIdTemp is the LAST_FEED_ID stored at
     * launch; the dot shows when the two differ.
     */
    public String lastFeedID = null, lastFeedIdTemp = "";

    /**
     * Set after the first NOTIFICATION_BADGE success; from then on onResume redraws the badges
     * from stored counts instead of fetching them.
     */
    public boolean badgeInitialized = false;

    public Timer timerViewPagerAutoSwipe = null;
    public Handler handlerViewPagerAutoSwipe = new Handler();
    public Runnable runnableViewPagerAutoSwipe = null;

    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * getCall reads account.getID() for this call without a null check, hence the account guard
     * here.
     */
    public void postRating() {
        if (account != null) {
            initApiCall(INDICATOR_CALL_POST_RATING);
        }
    }

    /**
     * Starts the USER_AGENT call; its success and failure branches both dismiss the loading
     * indicator.
     */
    public void checkUser() {
        initApiCall(INDICATOR_CALL_USER_AGENT);
    }

    public int productIds[];
    public String granted;

    /**
     * Refreshes the location first, which also starts the apotek lookup. It then passes "data" to
     * setCallRequiredField and false to setCallNeedFailAlert for the banner id before starting
     * that call.
     */
    public void getBanner() {
        getLocation();
        setCallRequiredField(INDICATOR_CALL_BANNER, "data");
        setCallNeedFailAlert(INDICATOR_CALL_BANNER, false);
        initApiCall(INDICATOR_CALL_BANNER);
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33 onward, hence SDK_INT > 32; any
     * exception from the request is swallowed.
     */
    public void getNotificationPermission() {
        try {
            // request permission in get notification
            if (android.os.Build.VERSION.SDK_INT > 32) {
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, PERMISSION_REQUEST_CODE);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Order matters here. account is read before setupTabs so the tab set matches the login state,
     * and sliderView, tabLayout and viewPager are looked up before getBanner and setupTabs use
     * them. Launch extras are handled in two groups: a deep link or message dialog first, then the
     * login, transaction and point redirects, the version check and the address prompts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // call class
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_activity);

        // Must exist before getLocation, which is first called a few lines below.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // check post notification version
        if (android.os.Build.VERSION.SDK_INT > 32) {
            if (!shouldShowRequestPermissionRationale(String.valueOf(PERMISSION_REQUEST_CODE))) {
                getNotificationPermission();
            }
        }

        // Registers the Calligraphy interceptor with a default font for views inflated through the
        // ViewPump-wrapped context.
        ViewPump.Builder builder = ViewPump.builder();
        builder.addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/gotham-regular.otf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()));
        ViewPump.init(builder.build());

        // lastFeedIdTemp is a snapshot of LAST_FEED_ID at launch; later comparisons against
        // lastFeedID decide the new-feed dot.
        sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        lastFeedIdTemp = sharedPreferences.getString("LAST_FEED_ID", "");

        // firebase analytict
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // firebase token
        firebaseToken = FirebaseInstanceId.n().h();
        // Token last sent to the server; the LOAD_MORE success branch compares it with
        // firebaseToken to decide whether to send it again.
        localFirebaseToken = getDbHelper().getConfigParam("firebase_token");
        // lastFeedID is restored only when FIRST_LAST_FEED_ID holds a non-empty value; otherwise
        // it stays null and the dot stays hidden.
        if (!Objects.equals(sharedPreferences.getString("FIRST_LAST_FEED_ID", ""), ""))
            lastFeedID = sharedPreferences.getString("FIRST_LAST_FEED_ID", "");
        // save firebase analytics
        Bundle bundle = new Bundle();
        // Logs a "beranda" event carrying the app version.
        bundle.putString("version", AppUtils.getInstance().getVersionNow(this));
        mFirebaseAnalytics.logEvent("beranda", bundle);
        // notif subscribe
        FirebaseMessaging.getInstance().subscribeToTopic(LinkUtil.getInstance().getMode().equals("production") ? "alnolin" : "alnolinTest");
        // debug
        DebugUtils.getInstance().v("onCreate: MenuActivity");
        // deeplink action
        if (getIntentExtra(getIntent(), INDICATOR_EXTRA_DEEP_LINK_URI, String.class)) {
            // A deep link URI takes precedence; the message dialog is built only when no deep link
            // extra is present.
            new RedirectHelper(this)
                    .setUri(Uri.parse(getIntent().getStringExtra(INDICATOR_EXTRA_DEEP_LINK_URI)))
                    .showWebPageIfFail(true)
                    .redirectHandled();
        } else if (getIntentExtra(getIntent(), INDICATOR_EXTRA_SHOW_MESSAGE, String.class)) {
            // The dialog's buttons depend on the other extras. A link gives Lihat, which opens the
            // link, and Tutup. An activity name "pesan" opens PesanActivity, "product" with a pass
            // id opens ProductDetailActivity, and an empty or missing name gives OK. Any other
            // non-empty name, or "product" without a pass id, sets no button, so the dialog can
            // only be dismissed with back or by tapping outside.
            AlertDialog.Builder builder1 = new AlertDialog.Builder(act())
                    .setMessage(getIntent().getStringExtra(INDICATOR_EXTRA_SHOW_MESSAGE));
            if (getIntentExtra(getIntent(), INDICATOR_EXTRA_SHOW_MESSAGE_LINK, String.class)) {
                builder1.setPositiveButton(getResources().getString(R.string.lihat), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new RedirectHelper(act())
                                .setUri(getIntent().getStringExtra(INDICATOR_EXTRA_SHOW_MESSAGE_LINK))
                                .redirectHandled();
                    }
                });
                builder1.setNegativeButton(getResources().getString(R.string.tutup), null);
            } else {
                if (getIntentExtra(getIntent(), INDICATOR_EXTRA_ACTIVITY_NAME, String.class)) {
                    String activityName = getIntent().getStringExtra(INDICATOR_EXTRA_ACTIVITY_NAME);
                    if (activityName == null || activityName.isEmpty()) {
                        builder1.setPositiveButton(getResources().getString(R.string.ok), null);
                    } else {
                        if (activityName.equals("pesan")) {
                            builder1.setPositiveButton(getResources().getString(R.string.lihat), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(act(), PesanActivity.class);
                                    startActivity(intent);
                                }
                            });
                        } else if (activityName.equals("product")) {
                            if (getIntentExtra(getIntent(), INDICATOR_EXTRA_ACTIVITY_PASS_ID, String.class)) {
                                String activityPassId = getIntent().getStringExtra(INDICATOR_EXTRA_ACTIVITY_PASS_ID);
                                builder1.setPositiveButton(getResources().getString(R.string.lihat), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent2 = new Intent(act(), ProductDetailActivity.class);
                                        // The pass id is forwarded as a string under
                                        // INDICATOR_EXTRA_PRODUCT_ID.
                                        intent2.putExtra("INDICATOR_EXTRA_PRODUCT_ID", activityPassId);
                                        startActivity(intent2);
                                    }
                                });
                            }
                        }
                    }
                } else {
                    builder1.setPositiveButton(getResources().getString(R.string.ok), null);
                }
            }
            AlertDialog alertInfoVersion = builder1.create();
            alertInfoVersion.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertInfoVersion.show();
            // After this dialog, popups are disabled for the rest of the session.
            AppUtils.getInstance().disablePopupForThisSession(true);
        }

        account = getDbHelper().getLoggedinAccount();

        // Guests see the tooltip_apotek layout in a plain dialog with no buttons.
        if (account == null) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View view_add = inflater.inflate(R.layout.tooltip_apotek, null);

            builder1.setView(view_add);
            AlertDialog alertDialogApotek = builder1.create();
            alertDialogApotek.show();

        }



        // When the GPS provider is off, a dialog offers to open the system location settings;
        // Cancel just closes it.
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        getLocation();

        if (!mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            DebugUtils.getInstance().v(getTag(), "Get location permission off");
            // alert observer
            final AlertDialog.Builder builder2 = new AlertDialog.Builder(act());
            builder2.setTitle("Enable Location");
            builder2.setMessage("Your locations setting is not enabled. Please enabled it in settings menu.");
            builder2.setPositiveButton("Location Settings", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // open location settings
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });

            builder2.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder2.create().show();
        }



        // Permission outcomes: GRANTED runs onResume right here, while DENIED and
        // BLOCKED_OR_NEVER_ASKED open AccessLocationAlert.
        if (isLocationEnabled()) {
            DebugUtils.getInstance().v(getTag(), "Get location permission " + getPermissionStatus(act(), Manifest.permission.ACCESS_FINE_LOCATION));

            // already granted
            if (getPermissionStatus(act(), Manifest.permission.ACCESS_FINE_LOCATION) == GRANTED) {
                onResume();
                // denied
            } else if (getPermissionStatus(act(), Manifest.permission.ACCESS_FINE_LOCATION) == DENIED) {
                // alert observer
                startActivity(new Intent(act(), AccessLocationAlert.class));
                // The rest of onCreate still runs, so toolbar, tabs, banner and intent extras
                // are set up behind the alert screen.
                // blocked or never asked
            } else {
                if (getPermissionStatus(act(), Manifest.permission.ACCESS_FINE_LOCATION) == BLOCKED_OR_NEVER_ASKED) {
                    // alert observer
                    startActivity(new Intent(act(), AccessLocationAlert.class));
                    // As in the DENIED case, the rest of onCreate still runs.
                    // this is the first time asked
                } else {
                    // request permission
                    androidx.core.app.ActivityCompat.requestPermissions(act(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                }
            }
        }

        // The toast substitutes the full name for "[username]" in login_success when the name is
        // not blank, and the username otherwise; initApp runs whether or not an account is found.
        if (getIntentExtra(EXTRA_MAIN_NEW_LOGIN, Boolean.class)) {
            if (account != null)
                Toast.makeText(this, !account.getFullName().trim().isEmpty() ? getString(R.string.login_success).replace("[username]", account.getFullName()) : getString(R.string.login_success).replace("[username]", account.getUsername()), Toast.LENGTH_SHORT).show();
            AppUtils.getInstance().initApp(this);
        }
        // to transaction details
        if (getIntentExtra(INDICATOR_EXTRA_TO_TRANSACTION_DETAIL, Boolean.class)
                && getIntentExtra(INDICATOR_EXTRA_TO_TRANSACTION_DETAIL_ORDER_CODE, String.class)) {
            // Needs both the flag and an order code; when the detail screen returns RESULT_OK,
            // onActivityResult reloads the transaction lists. Otherwise the point-home flag opens
            // AlnoLinPointHomeActivity.
            Intent intent = new Intent(act(), TransactionDetailActivity.class);
            intent.putExtra("INDICATOR_EXTRA_TRANSACTION_CODE",
                    getIntent().getStringExtra(INDICATOR_EXTRA_TO_TRANSACTION_DETAIL_ORDER_CODE));
            startActivityForResult(intent, INDICATOR_INTENT_TRANSACTION_DETAIL);
        }
        // to k24klikpoint
        else if (getIntentExtra(INDICATOR_EXTRA_TO_K24KLIKPOINT, Boolean.class)) {
            startActivity(new Intent(act(), AlnoLinPointHomeActivity.class));
        }
        toolbar = findViewById(R.id.menu_activity_toolbar);
        tabLayout = findViewById(R.id.menu_activity_tabs);
        viewPager = findViewById(R.id.menu_activity_viewpager);
        sliderView = findViewById(R.id.slider);
        // getBanner runs before setupTabs creates fragmentBeranda. If its response arrives first,
        // the body waits in callResult and onResume applies it through applyCallResult(9999).
        getBanner();
        setSupportActionBar(toolbar);


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        setupTabs();
        // Version validation runs only when the splash flag is set.
        if (getIntentExtra(INDICATOR_EXTRA_FROM_SPLASH, Boolean.class)) {
            doValidateVersion();
        }

        // Copied into fields because the dialog's click listener reads them later.
        extraCountry = getIntent().getStringExtra(EXTRA_COUNTRY);
        extraProvince = getIntent().getStringExtra(EXTRA_PROVINCE);
        extraCity = getIntent().getStringExtra(EXTRA_CITY);
        extraDistrict = getIntent().getStringExtra(EXTRA_DISTRICT);
        extraVillage = getIntent().getStringExtra(EXTRA_VILLAGE);
        extraZipCode = getIntent().getStringExtra(EXTRA_ZIPCODE);


        // Non-cancelable prompt that opens ProfilEditActivity in main-address completion mode with
        // the copied address parts, using request code 10.
        if (getIntentExtra(EXTRA_MAIN_NEW_LOGIN_VERIFY_FAILED, Boolean.class)) {
            new AlertDialog.Builder(this)
                    .setMessage("Silahkan untuk melengkapi alamat Anda terlebih dahulu")
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(act(), ProfilEditActivity.class);
                            intent.putExtra("INDICATOR_EXTRA_FIRST_NAME", account.getName());
                            intent.putExtra("INDICATOR_EXTRA_LAST_NAME", account.getLastName());
                            intent.putExtra("INDICATOR_EXTRA_MOBILE_PHONE", account.getMobilePhone());
                            intent.putExtra("INDICATOR_EXTRA_COMPLETE_ADDRESS", "true");
                            intent.putExtra("INDICATOR_EXTRA_RECYCLER_DATA", 0);
                            intent.putExtra("INDICATOR_EXTRA_RECYCLER_POSITION", 0);
                            intent.putExtra("INDICATOR_EXTRA_MAIN_ADDRESS", true);
                            intent.putExtra("INDICATOR_EXTRA_COUNTRY", extraCountry);
                            intent.putExtra("INDICATOR_EXTRA_PROVINCE", extraProvince);
                            intent.putExtra("INDICATOR_EXTRA_CITY", extraCity);
                            intent.putExtra("INDICATOR_EXTRA_DISTRICT", extraDistrict);
                            intent.putExtra("INDICATOR_EXTRA_VILLAGE", extraVillage);
                            intent.putExtra("INDICATOR_EXTRA_ZIP", extraZipCode);
                            startActivityForResult(intent, 10);
                        }
                    })
                    .setCancelable(false)
                    .show();
        }

        // Shown through MessageHelper when the verification-not-sent flag is set.
        if (getIntentExtra(EXTRA_MAIN_VERIFICATION_NOT_SENT, Boolean.class)) {
            new MessageHelper(this)
                    .setTitle("Pesan")
                    .setMessage("Mohon maaf, Verifikasi no telepon belum berhasil. Pastikan no telepon yang Anda masukkan sudah benar. Tapi tenang saja, Anda masih bisa melakukan pemesanan di AlnoLin")
                    .show();
        }

        // The toolbar search view opens ProductSearchActivity through the application context.
        View btnrightSearch = findViewById(R.id.menu_activity_search);
        btnrightSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), ProductSearchActivity.class);
                startActivity(i);
            }
        });


    }

    /**
     * Keeps the cart item so onResume can refresh its badge after returning from other screens.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_v2, menu);
        // get menu item
        menuItemCart = menu.findItem(R.id.menu_main_cart);
        // set badge count
        setBadgeCount(this, menuItemCart);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The cart and search items start their screens and consume the event; any other item goes to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_main_cart:
                startActivity(new Intent(this, CartActivity.class));
                return (true);
            case R.id.menu_main_search:
                ProductSearchActivity.Factory.launch(this);
                return (true);
        }
        return (super.onOptionsItemSelected(item));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    boolean cameraAccepted = grantResults[0]
                            == PackageManager.PERMISSION_GRANTED;
                }
                break;
        }
    }


    /**
     * Restarts itself when the logged-in account has changed; otherwise it refreshes the home
     * sections, the badges and the cached results. Logging out, where the current account is null,
     * does not restart.
     */
    @Override
    public void onResume() {
        super.onResume();
        Account currentAccount = getDbHelper().getLoggedinAccount();

        // Example: account null and currentAccount with id 5 restarts, and account id 5 with
        // currentAccount id 7 restarts. Account id 5 with currentAccount null falls to the refresh
        // branch.
        if ((account == null && currentAccount != null) ||
                (account != null && currentAccount != null && account.getID() != currentAccount.getID())
        ) {
            // restart current activity
            Intent i = getIntent();
            // Restarting with the same intent reruns onCreate with the new account, so
            // constructTabList builds the matching tab set; the old extras are delivered again as
            // well.
            finish();
            startActivity(i);
        } else {

            // page tracking
            AppUtils.getInstance().addTrackingPage(act(), "Home");

            // menuItemCart is null until onCreateOptionsMenu has run, and is passed as is.
            setBadgeCount(this, menuItemCart);

            // fragment beranda not null
            if (fragmentBeranda != null) {
                // The last-seen section is hidden when there are no seen ids or no user id;
                // otherwise LOAD_RECENT fetches those products.
                lastSeenIdList = getDbHelper().getProductSeenId();
                if (lastSeenIdList == null || lastSeenIdList.equals("") || getDbHelper().getUserId() == null) {
                    if (fragmentBeranda != null) {
                        fragmentBeranda.hideProductLastSeen();
                    }
                } else {
                    initApiCall(INDICATOR_CALL_LOAD_RECENT);
                }

                fragmentBeranda.refreshVoucherBookLayout();
            }

            // refresh beranda if fail or others
            if (fragmentBeranda != null && (fragmentBeranda.sliderViewPager == null || fragmentBeranda.sliderViewPager.getAdapter() == null)) {
                // Requests the banner again when the fragment's slider pager has no adapter.
                getBanner();
            }

            // update notif badge count
            if (badgeInitialized) {

                // After the first badge success, counts are redrawn from the database without a
                // new request.
                if (tabAkunSaya != null) {
                    setCountNotification(tabAkunSaya);
                }

                if (fragmentPengaturan != null && fragmentPengaturan.userAdapter != null) {
                    fragmentPengaturan.userAdapter.setCountNotification();
                    fragmentPengaturan.userAdapter.setCountAlnolinPoint();
                }

            } else if (account != null) {
                // Before then, a fetch needs an account (getCall uses account.getID() unchecked)
                // and a place to show the result: the account tab view or fragmentPengaturan's
                // adapter.
                if (tabAkunSaya == null) {
                    if (fragmentPengaturan != null && fragmentPengaturan.userAdapter != null) {
                        initApiCall(INDICATOR_CALL_NOTIFICATION_BADGE);
                    }
                } else {
                    initApiCall(INDICATOR_CALL_NOTIFICATION_BADGE);
                }
            }
            // update notif feed badge count
            if (tabFeed != null &&
                    account != null &&
                    lastFeedID != null && !lastFeedID.equals(lastFeedIdTemp)) {
                // Same rule as in setupTabs; setNotifNewFeed returns at once when tabFeed is null.
                setNotifNewFeed(tabFeed, true);
            } else {
                setNotifNewFeed(tabFeed, false);
            }


            // update, load data from local ( as always onResume, into view)
            onResumeOrCallInitDone();

            // 9999 makes applyCallResult try every cached section not yet applied.
            applyCallResult(9999);
        }
    }

    /**
     * Feed id for the next FEED_LIKE request, set by setLike.
     */
    public int feedID = 0;

    /**
     * Only feed_id is sent; isLike is checked for null and otherwise unused.
     */
    public void setLike(Integer isLike, Integer feed_id) {
        if (isLike != null && feed_id != null) {
            feedID = feed_id;
            initApiCall(INDICATOR_CALL_FEED_LIKE);
        }
    }

    /**
     * Returns without change when the tab view is null; otherwise shows or hides the tab's badge
     * container.
     */
    public void setNotifNewFeed(RelativeLayout tabFeed, boolean isVisible) {
        RelativeLayout tabFeedNotifContainer = tabFeed == null ? null : ((RelativeLayout) tabFeed.findViewById(R.id.menu_tab_feed_badge_container));
        if (tabFeed == null) {
            return;
        }
        if (isVisible) {
            LayoutUtils.getInstance().setVisibility(tabFeedNotifContainer, true);
        } else {
            LayoutUtils.getInstance().setVisibility(tabFeedNotifContainer, false);
        }
    }

    /**
     * The badge text is "99+" when notif_all exceeds 99, and otherwise the sum of notif_all and
     * notif_penawaran. Example: 5 and 3 give "8", and 120 gives "99+". 90 and 20 give "110",
     * because only notif_all is compared with 99.
     */
    public void setCountNotification(RelativeLayout tabAkunSaya) {
        String number;
        if (getDbHelper().getNotifAll() > 99) {
            number = "99+";
        } else {
            number = String.valueOf(getDbHelper().getNotifAll() + getDbHelper().getNotifPenawaran());
        }

        RelativeLayout notifContainer = (RelativeLayout) tabAkunSaya.findViewById(R.id.menu_tab_badge_container);
        // The container is made visible first and hidden again below when the count text is "0".
        LayoutUtils.getInstance().setVisibility(notifContainer, true);
        TextView notifText = (TextView) tabAkunSaya.findViewById(R.id.menu_tab_badge_text);

        if (!number.equals("0")) {
            notifContainer.setVisibility(View.VISIBLE);
            notifText.setText(number);
            // animation
            Animation animation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
            animation.setDuration(500); // duration - half a second
            animation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
            animation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
            animation.setRepeatMode(Animation.REVERSE); // Reverse animation at the end so the button will fade back in
            // add animation
            notifContainer.startAnimation(animation);
            notifText.startAnimation(animation);
        } else {
            // Clearing the animations before hiding keeps a zero badge from blinking.
            notifContainer.clearAnimation();
            notifText.clearAnimation();
            notifContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Picks a list by status and starts its history call: "riwayat" uses pembelianPageSelesai,
     * "proses" uses pembelianPage and "refund" uses refundPage. A null status loads pembelianPage
     * and also starts DETAIL_REFUND. refresh resets the page to 1; otherwise it advances by one,
     * so pembelianPage 3 becomes 4. Any other status starts nothing.
     */
    public void loadMoreTransaction(boolean refresh, String status) {
        if (status != null) {
            if (status == "riwayat") {
                pembelianPageSelesai = (refresh ? 1 : pembelianPageSelesai + 1);
                setCallRequiredField(INDICATOR_CALL_HISTORI_PEMBELIAN_RIWAYAT, "data");
                setCallNeedFailAlert(INDICATOR_CALL_HISTORI_PEMBELIAN_RIWAYAT, false);
                initApiCall(INDICATOR_CALL_HISTORI_PEMBELIAN_RIWAYAT);
            } else if (status == "proses") {
                pembelianPage = (refresh ? 1 : pembelianPage + 1);
                setCallRequiredField(INDICATOR_CALL_HISTORI_PEMBELIAN, "data");
                setCallNeedFailAlert(INDICATOR_CALL_HISTORI_PEMBELIAN, false);
                initApiCall(INDICATOR_CALL_HISTORI_PEMBELIAN);
            } else if (status == "refund") {
                refundPage = (refresh ? 1 : refundPage + 1);
                setCallRequiredField(INDICATOR_CALL_REFUND, "data");
                setCallNeedFailAlert(INDICATOR_CALL_REFUND, false);
                initApiCall(INDICATOR_CALL_REFUND);
            }
        } else {
            pembelianPage = (refresh ? 1 : pembelianPage + 1);
            setCallRequiredField(INDICATOR_CALL_HISTORI_PEMBELIAN, "data");
            setCallNeedFailAlert(INDICATOR_CALL_HISTORI_PEMBELIAN, false);
            initApiCall(INDICATOR_CALL_HISTORI_PEMBELIAN);
            initApiCall(INDICATOR_CALL_DETAIL_REFUND);
        }

    }

    /**
     * Same paging as the "refund" branch above; status is not read.
     */
    public void loadMoreTransactionRefund(boolean refresh, String status) {
        refundPage = (refresh ? 1 : refundPage + 1);
        setCallRequiredField(INDICATOR_CALL_REFUND, "data");
        setCallNeedFailAlert(INDICATOR_CALL_REFUND, false);
        initApiCall(INDICATOR_CALL_REFUND);
    }


    /**
     * Counters start at 0, so a first non-refresh load asks for page 1.
     */
    public int pembelianPage = 0;
    public int pembelianPageSelesai = 0;
    public int feedPage = 0;

    /**
     * refresh restarts at page 1, otherwise the next page is requested; the success branch clears
     * the list when the page is 1.
     */
    public void loadMoreFeed(boolean refresh) {
        feedPage = (refresh ? 1 : feedPage + 1);
        setCallRequiredField(INDICATOR_CALL_FEED, "data");
        setCallNeedFailAlert(INDICATOR_CALL_FEED, false);
        initApiCall(INDICATOR_CALL_FEED);
    }

    /**
     * sliderDataArrayList is replaced each time the banner result is applied.
     */
    public ArrayList<SliderData> sliderDataArrayList = new ArrayList<>();
    /**
     * callResult caches response bodies by call id. callResultApplied marks which ones
     * applyCallResult has already pushed into fragmentBeranda (missing keys read false), and
     * refreshLoadMore clears it.
     */
    public SparseArray<JsonObject> callResult = new SparseArray<>();
    public SparseBooleanArray callResultApplied = new SparseBooleanArray();

    /**
     * Maps each id to its request. Branches guarded by an account fall through to super.getCall
     * when nobody is logged in. POST_RATING, NOTIFICATION_BADGE and GET_MESSAGE read
     * account.getID() directly and so need a logged-in account.
     */
    @Override
    public Call<JsonObject> getCall(int call) {
        if (call == INDICATOR_CALL_BANNER) {
            return getApiService().getBanner();
        } else if (call == INDICATOR_CALL_HISTORI_PEMBELIAN) {
            // Reloads account from the database before building the request, so the id sent is
            // that of the currently logged-in account.
            account = getDbHelper().getLoggedinAccount();
            if (account != null) {
                return getApiService().getPembelian(account.getID(), pembelianPage, 1, 1, true, AppUtils.getInstance().getVersionNow(act()));
            }
        } else if (call == INDICATOR_CALL_HISTORI_PEMBELIAN_RIWAYAT) {
            account = getDbHelper().getLoggedinAccount();
            if (account != null) {
                return getApiService().getPembelianRiwayat(account.getID(), pembelianPageSelesai, 1, 1, true, AppUtils.getInstance().getVersionNow(act()));
            }
        } else if (call == INDICATOR_CALL_REFUND) {
            account = getDbHelper().getLoggedinAccount();
            if (account != null) {
                return getApiService().getHistoryRefund(account.getID(), refundPage, 1, 1, true, AppUtils.getInstance().getVersionNow(act()));
            }
        } else if (call == INDICATOR_CALL_POST_RATING) {
            return getApiService().postRating(String.valueOf(account.getID()), getString(R.string.source_android));
        } else if (call == INDICATOR_CALL_NOTIFICATION_BADGE) {
            return getApiService().getNotificationBadge(String.valueOf(account.getID()));
        } else if (call == INDICATOR_CALL_SAVE_FIREBASE_TOKEN) {
            account = getDbHelper().getLoggedinAccount();
            if (account != null) {
                return getApiService().saveFirebaseToken(String.valueOf(account.getID()), firebaseToken);
            }
        } else if (call == INDICATOR_CALL_LOAD_MORE) {
            // Logged-in users get homePageDataUser with their id; guests get homePageData.
            account = getDbHelper().getLoggedinAccount();
            if (account != null) {
                return getApiService().homePageDataUser(account.getID());
            }
            return getApiService().homePageData();
        } else if (call == INDICATOR_CALL_LOAD_RECENT) {
            ApiService apiService = getApiService();
            // A null id list is sent as an empty string.
            return apiService.recentProduct(getDbHelper().getUserId(), 0, lastSeenIdList == null ? "" : lastSeenIdList);
        } else if (call == INDICATOR_CALL_INFO_SEHAT) {
            return getApiService().getInfoSehat(1);
        } else if (call == INDICATOR_CALL_FEED) {
            account = getDbHelper().getLoggedinAccount();
            if (account != null) {
                // Same split as LOAD_MORE: the user variant sends the account id together with
                // feedPage.
                return getApiService().feedDataUser(account.getID(), feedPage);
            }
            return getApiService().feedData(feedPage);
        } else if (call == INDICATOR_CALL_FEED_LIKE) {
            account = getDbHelper().getLoggedinAccount();
            if (account != null) {
                return getApiService().setLikeActionFeed(account.getID(), feedID);
            }
        } else if (call == INDICATOR_CALL_DOKTERSIAGA_PENDING) {
            account = getDbHelper().getLoggedinAccount();
            if (account != null) {
                return getApiService().getDoktersiagaOnProcess(account.getID());
            }
        } else if (call == INDICATOR_CALL_MINI_BANNER) {
            return getApiService().getMiniBanner();
        } else if (call == INDICATOR_CALL_GET_MESSAGE) {
            return getApiService().getMessage(account.getID(), pesanPage);
        } else if (call == INDICATOR_CALL_DATA_APOTEK_TERDEKAT) {
            // latitude and longitude are the values set in getLocation just before this call
            // starts.
            return getApiService().getListApotekTerdekat(latitude, longitude);
        } else if (call == INDICATOR_CALL_PRODUK_APOTEK_PILIHAN) {
            // Reads the chosen apotek's master flag and outlet code into fields; guests send 0 as
            // the user id.
            masterBaru = getDbHelper().getMasterBaru();
            outletCode = String.valueOf(getDbHelper().getOutletCode());
            account = getDbHelper().getLoggedinAccount();
            if (account != null) {
                return getApiService().getProdukApotekPilihanPartial(masterBaru, outletCode, account.getID());
            }
            return getApiService().getProdukApotekPilihanPartial(masterBaru, outletCode, 0);
        } else if (call == INDICATOR_CALL_SUBLEVEL_CHECK) {
            // A stored apotek name means an apotek is chosen, so its master flag and outlet code
            // are sent; otherwise false and zeros are sent.
            if (getDbHelper().getApotekName() != null) {
                return getApiService().getSubLevel("check", 0, "", true, getDbHelper().getMasterBaru(), getDbHelper().getOutletCode());
            }
            return getApiService().getSubLevel("check", 0, "", false, 0, 0);
        } else if (call == INDICATOR_CALL_SUBLEVEL_COLLECT) {
            if (getDbHelper().getApotekName() != null) {
                // collect sends idLevel from the check result with source "ANDROID".
                return getApiService().getSubLevel("collect", idLevel, "ANDROID", true, getDbHelper().getMasterBaru(), getDbHelper().getOutletCode());
            }
            return getApiService().getSubLevel("collect", idLevel, "ANDROID", false, 0, 0);
        } else if (call == INDICATOR_CALL_HIGHLIGHT_PRODUCT) {
            return getApiService().getHighlights3();
        } else if (call == INDICATOR_CALL_SOCIAL_PROOF) {
            return getApiService().getSocialProofV2(productList);
        } else if (call == INDICATOR_CALL_USER_AGENT) {
            return getApiService().getUserAgent();
        }
        return super.getCall(call);
    }

    /**
     * History failures reload the matching fragmentPembelian list when showReloadPage returns
     * true, and a LOAD_MORE failure stops fragmentBeranda's refresh spinner. All of these then
     * reach super.doOnApiCallFail.
     */
    @Override
    public void doOnApiCallFail(int call, String message) {
        if (call == INDICATOR_CALL_HISTORI_PEMBELIAN) {
            if (AppUtils.getInstance().showReloadPage(act(), message)) {
                fragmentPembelian.fragmentProses.refreshLayout("reload");
            }
        } else if (call == INDICATOR_CALL_HISTORI_PEMBELIAN_RIWAYAT) {
            if (AppUtils.getInstance().showReloadPage(act(), message)) {
                fragmentPembelian.fragmentSelesai.refreshLayout("reload");
            }
        } else if (call == INDICATOR_CALL_REFUND) {
            if (AppUtils.getInstance().showReloadPage(act(), message)) {
                fragmentPembelian.fragmentRefund.refreshLayout("reload");
            }
        } else if (call == INDICATOR_CALL_LOAD_MORE) {
            if (fragmentBeranda != null) {
                fragmentBeranda.hideSwipeRefreshLayout();
            }
        } else {
            // these calls fail silently
            if (call == INDICATOR_CALL_INFO_SEHAT || call == INDICATOR_CALL_FEED || call == INDICATOR_CALL_FEED_LIKE
                    || call == INDICATOR_CALL_DOKTERSIAGA_PENDING || call == INDICATOR_CALL_MINI_BANNER
                    || call == INDICATOR_CALL_HIGHLIGHT_PRODUCT) {
                // Returning here skips super.doOnApiCallFail, so failures of these ids get no base
                // handling.
                return;
            }
            if (call == INDICATOR_CALL_USER_AGENT) {
                // Closes the loading indicator for USER_AGENT, then falls through to super.
                dismissLoading();
            }
        }
        super.doOnApiCallFail(call, message);
    }

    /**
     * Chains the home sequence: LOAD_MORE finishing starts HIGHLIGHT_PRODUCT, and
     * HIGHLIGHT_PRODUCT finishing starts INFO_SEHAT. super runs first.
     */
    @Override
    public void doOnApiCallFinish(int call) {
        super.doOnApiCallFinish(call);
        // chain the home calls one after another
        if (call == INDICATOR_CALL_LOAD_MORE) {
            initApiCall(INDICATOR_CALL_HIGHLIGHT_PRODUCT);
        } else if (call == INDICATOR_CALL_HIGHLIGHT_PRODUCT) {
            initApiCall(INDICATOR_CALL_INFO_SEHAT);
        }
    }

    /**
     * Dispatches each result by id; ids not listed here go to super.doOnApiCallSuccess.
     */
    @Override
    public void doOnApiCallSuccess(int call, Response<JsonObject> response) {
        // call model
        if (call == INDICATOR_CALL_BANNER) {
            // handle current location
            getLocation();
            // save call data for later used
            callResult.put(INDICATOR_CALL_BANNER, response.body());
            // applied
            if (fragmentBeranda != null && fragmentBeranda.isAdded()) applyCallResult(INDICATOR_CALL_BANNER);
            // apotek terdekat
            if (getDbHelper().getApotekName() != null) {
                // A stored apotek name means one is already chosen, so its products load without
                // waiting for the lookup.
                initApiCall(INDICATOR_CALL_PRODUK_APOTEK_PILIHAN);
            }
            // call lanjutan home
            if (callResult.get(INDICATOR_CALL_LOAD_MORE) == null) {
                // LOAD_MORE starts only when no body is cached, so a repeated banner call does not
                // refetch home data; refreshLoadMore starts LOAD_MORE directly instead.
                if (fragmentBeranda != null) {
                    fragmentBeranda.showLoading();
                }
                initApiCall(INDICATOR_CALL_LOAD_MORE);
            }

        } else if (call == INDICATOR_CALL_HISTORI_PEMBELIAN) {
            // Parses "data" into transactions, and a short page marks the list as ended. Example:
            // if HISTORY_PEMBELIAN_PERPAGE were 10, 7 rows would set transactionReachEnd, while 10
            // rows would leave more pages possible.
            List<Transaction> transactions = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<ArrayList<Transaction>>() {
            }.getType());
            if (transactions.size() < AppUtils.HISTORY_PEMBELIAN_PERPAGE) {
                fragmentPembelian.fragmentProses.transactionReachEnd = true;
            }
            // The list is replaced rather than appended when the requested page is 1 or when the
            // response's own "page" field is 1.
            boolean clearList = false;
            if (pembelianPage == 1) clearList = true;
            if (DataUtils.getInstance().isValid(response.body(), "page") && response.body().get("page").getAsInt() == 1) {
                clearList = true;
            }
            fragmentPembelian.fragmentProses.addTransactionList(transactions, clearList);

        } else if (call == INDICATOR_CALL_HISTORI_PEMBELIAN_RIWAYAT) {
            // Same handling for the finished list, keyed on pembelianPageSelesai.
            List<Transaction> transactions = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<ArrayList<Transaction>>() {
            }.getType());
            if (transactions.size() < AppUtils.HISTORY_PEMBELIAN_PERPAGE) {
                fragmentPembelian.fragmentSelesai.transactionReachEnd = true;
            }
            boolean clearList = false;
            if (pembelianPageSelesai == 1) clearList = true;
            if (DataUtils.getInstance().isValid(response.body(), "page") && response.body().get("page").getAsInt() == 1) {
                clearList = true;
            }
            fragmentPembelian.fragmentSelesai.addTransactionList(transactions, clearList);

        } else if (call == INDICATOR_CALL_REFUND) {
            // Same handling for the refund list, keyed on refundPage.
            List<Transaction> transactions = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<ArrayList<Transaction>>() {
            }.getType());
            if (transactions.size() < AppUtils.HISTORY_PEMBELIAN_PERPAGE) {
                fragmentPembelian.fragmentRefund.transactionReachEnd = true;
            }
            boolean clearList = false;
            if (refundPage == 1) clearList = true;
            if (DataUtils.getInstance().isValid(response.body(), "page") && response.body().get("page").getAsInt() == 1) {
                clearList = true;
            }
            fragmentPembelian.fragmentRefund.addTransactionList(transactions, clearList);

        } else if (call == INDICATOR_CALL_HISTORI_PEMBELIAN_RIWAYAT) {
            List<Transaction> transactions = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<ArrayList<Transaction>>() {
            }.getType());
            if (transactions.size() < AppUtils.HISTORY_PEMBELIAN_PERPAGE) {
                fragmentPembelian.fragmentRefund.transactionReachEnd = true;
            }
            boolean clearList = false;
            if (pembelianPageSelesai == 1) clearList = true;
            if (DataUtils.getInstance().isValid(response.body(), "page") && response.body().get("page").getAsInt() == 1) {
                clearList = true;
            }
            fragmentPembelian.fragmentRefund.addTransactionList(transactions, clearList);

        } else if (call == INDICATOR_CALL_NOTIFICATION_BADGE) {
            // Missing count keys read as 0, but counts are stored only when total_message exists.
            // Either way the badges are redrawn from the stored values and badgeInitialized
            // becomes true.
            JsonObject jsonObject = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), JsonObject.class);

            JsonObject totalMessage;
            int notifAll = 0, notifUpdatePesanan = 0, notifAlnolin = 0, notifDirectMessage = 0;

            if (jsonObject.has("total_message")) {
                totalMessage = jsonObject.get("total_message").getAsJsonObject();
                notifAll = totalMessage.has("all") ? totalMessage.get("all").getAsInt() : 0;
                notifUpdatePesanan = totalMessage.has("update_pesanan") ? totalMessage.get("update_pesanan").getAsInt() : 0;
                notifAlnolin = totalMessage.has("alnolin_point") ? totalMessage.get("alnolin_point").getAsInt() : 0;
                notifDirectMessage = totalMessage.has("direct_messages") ? totalMessage.get("direct_messages").getAsInt() : 0;

                // save
                getDbHelper().setNotif("notif_all", notifAll);
                getDbHelper().setNotif("notif_update_pesanan", notifUpdatePesanan);
                getDbHelper().setNotif("notif_alnolin_point", notifAlnolin);
                getDbHelper().setNotif("notif_direct_messages", notifDirectMessage);
            }

            // notify home tabPengaturan notification
            if (tabAkunSaya != null) {
                setCountNotification(tabAkunSaya);
            }

            // notify and save to fragmentPengaturan
            if (fragmentPengaturan != null && fragmentPengaturan.userAdapter != null) {
                fragmentPengaturan.userAdapter.setCountNotification();
                fragmentPengaturan.userAdapter.setCountAlnolinPoint();
            }

            badgeInitialized = true;

            DebugUtils.getInstance().v("onApiCallSuccessNotificationBadge: " + jsonObject);

        } else if (call == INDICATOR_CALL_SAVE_FIREBASE_TOKEN) {
            // save local token
            getDbHelper().setConfigParam("firebase_token", firebaseToken);
            // The token saved just above is what onCreate later reads into localFirebaseToken, so
            // an unchanged token is not sent again.
            DebugUtils.getInstance().v("Firebase Token Succesfully Saved");

        } else if (call == INDICATOR_CALL_LOAD_MORE) {
            // save call data for later used
            callResult.put(INDICATOR_CALL_LOAD_MORE, response.body());
            // applied
            if (fragmentBeranda != null && fragmentBeranda.isAdded()) {
                // Applying needs fragmentBeranda to be attached; otherwise the body stays cached
                // for onResume.
                fragmentBeranda.hideSwipeRefreshLayout();
                fragmentBeranda.hideLoading();
                applyCallResult(INDICATOR_CALL_LOAD_MORE);
            }

            // save firebase token
            if (localFirebaseToken != null && firebaseToken != null) {
                // The token is sent when it differs from the stored one, or when none is stored
                // but a current token exists.
                if (!localFirebaseToken.equals(firebaseToken)) initApiCall(INDICATOR_CALL_SAVE_FIREBASE_TOKEN);
            } else if (firebaseToken != null) {
                initApiCall(INDICATOR_CALL_SAVE_FIREBASE_TOKEN);
            }
            // doktersiaga pending and mini banner call
            initApiCall(INDICATOR_CALL_DOKTERSIAGA_PENDING);
            initApiCall(INDICATOR_CALL_MINI_BANNER);

            // The sublevel check runs only when the config value ALKES_ANDROID is "1".
            if (getDbHelper().getConfigParam("ALKES_ANDROID", "").equals("1")) {
                initApiCall(INDICATOR_CALL_SUBLEVEL_CHECK);
            }
        } else if (call == INDICATOR_CALL_LOAD_RECENT) {
            // data
            List<Product> products = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<List<Product>>() {
            }.getType());

            // fragment home data
            if (fragmentBeranda != null) {
                // Recent products fill the last-seen section; an empty list hides it.
                if (products.size() > 0) {
                    fragmentBeranda.showProductLastSeen();
                    fragmentBeranda.setProductLastSeen(products);
                } else {
                    fragmentBeranda.hideProductLastSeen();
                }
            }

        } else if (call == INDICATOR_CALL_INFO_SEHAT) {
            // save call data for later used
            callResult.put(INDICATOR_CALL_INFO_SEHAT, response.body());
            // applied
            if (fragmentBeranda != null && fragmentBeranda.isAdded())
                applyCallResult(INDICATOR_CALL_INFO_SEHAT);

        } else if (call == INDICATOR_CALL_FEED) {
            // Same paging rule as the history lists, with the same per-page constant. fragmentFeed
            // exists here because constructTabList creates it for every user.
            List<Feed> feedList = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<ArrayList<Feed>>() {
            }.getType());
            DebugUtils.getInstance().v("Feed size:" + feedList.size());
            if (feedList == null) return;
            if (feedList.size() < AppUtils.HISTORY_PEMBELIAN_PERPAGE) {
                fragmentFeed.pageReachEnd = true;
            }
            boolean clearList = false;
            if (feedPage == 1) clearList = true;
            if (DataUtils.getInstance().isValid(response.body(), "page") && response.body().get("page").getAsInt() == 1) {
                clearList = true;
            }
            fragmentFeed.addPageList(feedList, clearList);

        } else if (call == INDICATOR_CALL_DOKTERSIAGA_PENDING) {
            // getCall builds this request only for a logged-in account, the same condition under
            // which constructTabList creates fragmentPembelian. Missing data or a null parse hides
            // the pending card.
            if (DataUtils.getInstance().isValid(response.body(), "data")) {
                Doktersiaga doktersiaga = AppUtils
                        .getInstance()
                        .gsonFormatter()
                        .fromJson(response.body().get("data"), Doktersiaga.class);

                if (doktersiaga != null) {
                    fragmentPembelian.fragmentProses.loadPendingDoktersiaga(doktersiaga);
                } else {
                    fragmentPembelian.fragmentProses.hidePendingDoktersiaga();
                }
            } else {
                fragmentPembelian.fragmentProses.hidePendingDoktersiaga();
            }
        } else if (call == INDICATOR_CALL_MINI_BANNER) {
            // The mini banner is applied only when it has both "data" and "label". After it, the
            // transaction lists reload as the tail of the home chain, and the refund list reloads
            // only when SWITCH_REFUND_USER is "1".
            if (DataUtils.getInstance().isValid(response.body(), "data_mini_banner")) {
                JsonObject miniBanner = response.body().get("data_mini_banner").getAsJsonObject();
                if (DataUtils.getInstance().isValid(miniBanner, "data") && DataUtils.getInstance().isValid(miniBanner, "label")) {
                    fragmentBeranda.applyMiniBanner(miniBanner);
                }
            }
            loadMoreTransaction(true, "proses");
            loadMoreTransaction(true, "riwayat");
            if (act().getDbHelper().getConfigParam("SWITCH_REFUND_USER", "").equals("1")) {
                loadMoreTransaction(true, "refund");
            }
        } else if (call == INDICATOR_CALL_GET_MESSAGE) {
            // Each message is rebuilt as a new Pesan with the final flag set to true and appended
            // to listPesan.
            Type actionCouponListType = new TypeToken<List<Pesan>>() {
            }.getType();
            List<Pesan> pesans = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("active_message").getAsJsonArray(), actionCouponListType);
            if (pesans.size() > 0) {
                if (pesans.size() > 0) {
                    for (int j = 0; j < pesans.size(); j++) {
                        listPesan.add(new Pesan(pesans.get(j).getSenderId(), pesans.get(j).getSender(), pesans.get(j).getOrderCode(), pesans.get(j).getPosition(),
                                pesans.get(j).getTextPreview(), pesans.get(j).getMessageList(), pesans.get(j).getIsRead(), true));
                    }
                }
            }
        } else if (call == INDICATOR_CALL_DATA_APOTEK_TERDEKAT) {

            // Stores the first apotek of the response as the chosen one, with flag 1 or 0 from
            // INDICATOR_EXTRA_IS_CURRENT_LOC (default 1), and stores every apotek in the apotek
            // table; an empty list clears the choice. Example: two results with the extra absent
            // store the first with flag 1 and both in the table. A flag of 2 stores nothing new.
            List<Apotek> apotek = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<List<Apotek>>() {
            }.getType());
            listOutlet = response.body().get("collection").getAsString();
            String fromApotek = getIntent().getStringExtra(INDICATOR_FROM_PILIH_APOTEK);
            String addressApotek = getIntent().getStringExtra(INDICATOR_ADDRESS_PILIH_APOTEK);
            String deleteApotek = getIntent().getStringExtra(INDICATOR_DELETE_PILIH_APOTEK);
            int locationOn = getIntent().getIntExtra(INDICATOR_EXTRA_IS_CURRENT_LOC, 1);

            DebugUtils.getInstance().v( "pilih apotek:"+fromApotek);
            DebugUtils.getInstance().v( "pilih apotek:"+fromApotek);
            DebugUtils.getInstance().v( "list outlet:"+listOutlet);

            if (apotek.size() > 0 && locationOn == 1) {
                fragmentBeranda.showLayoutPilihApotek();
                getDbHelper().insertPilihApotek(apotek.get(0).getId(), apotek.get(0).getNamaApotek(), apotek.get(0).getOutletCode(), apotek.get(0).getMasterBaru(),
                        listOutlet,apotek.get(0).getDistanceApotek(),1,addressApotek);
                for(int i=0;i<apotek.size();i++){
                    getDbHelper().insertApotek(apotek.get(i).getId(),apotek.get(i).getNamaApotek(),apotek.get(i).getOutletCode(),apotek.get(i).getDistanceApotek());
                }

            } else if (apotek.size() > 0 && locationOn == 0) {
                fragmentBeranda.showLayoutPilihApotek();
                getDbHelper().insertPilihApotek(apotek.get(0).getId(), apotek.get(0).getNamaApotek(), apotek.get(0).getOutletCode(), apotek.get(0).getMasterBaru(),
                        listOutlet,apotek.get(0).getDistanceApotek(),0,addressApotek);
                for(int i=0;i<apotek.size();i++){
                    getDbHelper().insertApotek(apotek.get(i).getId(),apotek.get(i).getNamaApotek(),apotek.get(i).getOutletCode(),apotek.get(i).getDistanceApotek());
                }
            } else if (apotek.size() == 0) {
                getDbHelper().deletePilihApotek();
                fragmentBeranda.hideLayoutPilihApotek();
                fragmentBeranda.setTextApotek("Pilih Apotek Terdekat");
            }

            // When the intent came from the apotek picker with "false", the choice just stored is
            // deleted.
            if (fromApotek != null && fromApotek.equals("false")) {
                getDbHelper().deletePilihApotek();
            }

            // With no stored name left, the layout resets to the placeholder label.
            if(getDbHelper().getApotekName() == null){
                getDbHelper().deletePilihApotek();
                fragmentBeranda.hideLayoutPilihApotek();
                fragmentBeranda.setTextApotek("Pilih Apotek Terdekat");
            }

            // Labels come from the database, and the intent's address takes priority over the
            // geocoded one.
            if (apotek.size() > 0) {
                apotekName = getDbHelper().getApotekName();
                if (fragmentBeranda != null) {
                    if (apotekName != null) {
                        fragmentBeranda.setTextApotek(apotekName);
                    } else {
                        fragmentBeranda.setTextApotek("Pilih Apotek Terdekat");
                    }

                    if (addressApotek != null) {
                        fragmentBeranda.setTextLocation(addressApotek);
                    } else if (address != null){
                        fragmentBeranda.setTextLocation(address);
                    }
                }

                // Products load for the stored apotek unless a delete flag came with the intent.
                if (apotekName != null && deleteApotek == null) {
                    initApiCall(INDICATOR_CALL_PRODUK_APOTEK_PILIHAN);
                }
                // A delete flag of "true" drops the choice, clears the label and products, and
                // shows the geocoded address when there is one.
                if (deleteApotek != null && deleteApotek.equals("true")) {
                    getDbHelper().deletePilihApotek();
                    if (fragmentBeranda != null) {
                        fragmentBeranda.setTextApotekNull();
                        if (address != null) {
                            fragmentBeranda.setTextLocation(address);
                        }
                        fragmentBeranda.hideProductPilihApotek();

                    }
                }
            }
        } else if (call == INDICATOR_CALL_PRODUK_APOTEK_PILIHAN) {

            // Closes the loading indicator before parsing; results are shown only while
            // fragmentBeranda is attached.
            dismissLoading();

            List<Product> products = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<List<Product>>() {
            }.getType());

            if (fragmentBeranda != null && fragmentBeranda.isAdded()) {

                if (products.size() > 0) {
                    fragmentBeranda.showProductPilihApotek();
                    fragmentBeranda.setProductPilihApotek(products);
                } else {
                    fragmentBeranda.hideProductPilihApotek();
                }
            }
        } else if (call == INDICATOR_CALL_SUBLEVEL_CHECK) {
            // Gson's getAsInt on a JsonArray succeeds only when the array holds exactly one
            // element; the stored level is replaced, not appended.
            JsonArray levelId = response.body().get("data").getAsJsonArray();
            if (levelId.size() > 0) {
                idLevel = levelId.getAsInt();

                //SUBLEVEL
                getDbHelper().deleteIdLevel();
                getDbHelper().insertIdLevel(idLevel);
            }

        } else if (call == INDICATOR_CALL_HIGHLIGHT_PRODUCT) {
            // Replaces the highlight table, numbering rows from 1 in response order, then reads
            // two lists back from the database for fragmentBeranda.
            List<HighlightProduct> highlights = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("highlights"), new TypeToken<List<HighlightProduct>>() {
            }.getType());

            getDbHelper().deleteHighlight();
            for (int j = 0; j < highlights.size(); j++) {
                getDbHelper().insertHighlight(highlights.get(j).getId(), highlights.get(j).getTitle(), highlights.get(j).getIcon(), j + 1);
            }

            List<HighlightProduct> highlightProductList1 = getDbHelper().getHighlight1();
            List<HighlightProduct> highlightProductList2 = getDbHelper().getHighlight2();

            DebugUtils.getInstance().v("highlightProductList1:" + highlightProductList1.size());

            if (fragmentBeranda != null) {
                fragmentBeranda.setProductRekomendasi(highlightProductList1, highlightProductList2);
            }


        } else if (call == INDICATOR_CALL_SOCIAL_PROOF) {
            // Each entry's product_id, product name and product_sold_display go into the temp
            // product table with 0 and 1. An exception stops the loop at that entry and keeps the
            // earlier inserts.
            try {
                JsonObject data =
                        response.body().get("data").getAsJsonObject();
                List<String> stringList = new ArrayList<>();

                for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                    productSold = entry.getValue().getAsJsonObject().get("product_sold_display").getAsString();
                    int productId = entry.getValue().getAsJsonObject().get("product_id").getAsInt();
                    String productName = entry.getValue().getAsJsonObject().get("product").getAsString();

                    DebugUtils.getInstance().v("product sold:" + productSold + "-" + productId);
                    stringList.add(productSold);
                    getDbHelper().insertTempProduct(productId, productName, productSold, 0, 1);
                }

            } catch (Exception e) {
                e.getMessage();
            }
        } else if (call == INDICATOR_CALL_USER_AGENT) {
            // Closes the loading indicator; the response body is not read.
            dismissLoading();

        } else {
            super.doOnApiCallSuccess(call, response);
        }

    }

    /**
     * Reruns the home toggles once the base class finishes its init call.
     */
    @Override
    public void onApiCallInitDone() {
        super.onApiCallInitDone();
        onResumeOrCallInitDone();
    }

    public void reloadDoktersiagaPending() {
        initApiCall(INDICATOR_CALL_DOKTERSIAGA_PENDING);
    }

    /**
     * The daily point button hides when the config value under CONFIG_KEY_ plus today's date in
     * yyyy-MM-dd form is "DONE"; any other value, or none, shows it. Medicall shows only when
     * INAPP_MEDICALL_ACTIVE is "1". Nothing happens before fragmentBeranda exists.
     */
    private void onResumeOrCallInitDone() {
        if (fragmentBeranda != null) {
            String lastTargetAchieved = getDbHelper().getConfigParam("CONFIG_KEY_" + AppUtils.getInstance().getCurrentDateTime("yyyy-MM-dd"));
            if (lastTargetAchieved != null && lastTargetAchieved.equals("DONE")) {
                fragmentBeranda.hideDailyPointButton();
            } else {
                fragmentBeranda.showDailyPointButton();
            }

            // medicall
            if (getDbHelper().getConfigParam("INAPP_MEDICALL_ACTIVE", "").equals("1")) {
                LayoutUtils.getInstance().setVisibility(fragmentBeranda.medicallLayout, true);
            } else {
                LayoutUtils.getInstance().setVisibility(fragmentBeranda.medicallLayout, false);

            }

            fragmentBeranda.refreshVoucherBookLayout();


        }
    }

    /**
     * id picks a section, and 9999 tries all three. Banner and LOAD_MORE are applied only when
     * cached, not yet marked applied and fragmentBeranda is attached, and are marked afterwards.
     * Info sehat is never marked, so every call with its id or 9999, including each onResume,
     * passes the cached body to initInfoSehat again.
     */
    private void applyCallResult(int id) {
        if ((id == INDICATOR_CALL_BANNER || id == 9999) && callResult.get(INDICATOR_CALL_BANNER) != null && !callResultApplied.get(INDICATOR_CALL_BANNER) && fragmentBeranda != null && fragmentBeranda.isAdded()) {
            // data
            sliderDataArrayList = (ArrayList<SliderData>) AppUtils.getInstance().gsonFormatter().fromJson(callResult.get(INDICATOR_CALL_BANNER).get("data"), new TypeToken<List<SliderData>>() {
            }.getType());
            DebugUtils.getInstance().v("Slider Size:" + sliderDataArrayList.size());
            uri = getIntent().getData();

            // Builds the slider from the banner data with a 3-second auto-cycle.
            SliderAdapter sliderAdapter = new SliderAdapter(this, sliderDataArrayList);
            sliderView.setAutoCycleDirection(0);
            sliderView.setSliderAdapter(sliderAdapter);
            sliderView.setScrollTimeInSec(3);

            sliderView.setAutoCycle(true);

            sliderView.e();

            // mark as applied
            callResultApplied.put(INDICATOR_CALL_BANNER, true);
        }
        // Parses the cached body's "data" object. Each section below is optional and is hidden or
        // defaulted when its key is absent; the last-seen section is refreshed through
        // LOAD_RECENT.
        if ((id == INDICATOR_CALL_LOAD_MORE || id == 9999) && callResult.get(INDICATOR_CALL_LOAD_MORE) != null && !callResultApplied.get(INDICATOR_CALL_LOAD_MORE) && fragmentBeranda != null && fragmentBeranda.isAdded()) {
            if (fragmentBeranda != null) {
                fragmentBeranda.hideSwipeRefreshLayout();
                fragmentBeranda.hideLoading();
            }
            // data
            JsonObject data = AppUtils.getInstance().gsonFormatter().fromJson(callResult.get(INDICATOR_CALL_LOAD_MORE), JsonObject.class).get("data").getAsJsonObject();

            // menu category
            if (data.has("menu_category")) {
                // A missing menu_category falls back to the default menu.
                List<MenuCategory> menuCategories = AppUtils.getInstance().gsonFormatter().fromJson(data.get("menu_category").getAsJsonArray(), new TypeToken<Collection<MenuCategory>>() {
                }.getType());
                fragmentBeranda.setHomeDynamicMenu(menuCategories);
            } else {
                // set default menu
                fragmentBeranda.setHomeDefaultMenu();
            }

            // show or hide fitur resep
            if (getDbHelper().getConfigParam("RESEP_ACTIVE", "").equals("1")) {
                // resepContainer is shown only when the config value RESEP_ACTIVE is "1".
                LayoutUtils.getInstance().setVisibility(fragmentBeranda.resepContainer, true);
            } else {
                LayoutUtils.getInstance().setVisibility(fragmentBeranda.resepContainer, false);
            }
            Type productCollectionType = new TypeToken<Collection<Product>>() {
            }.getType();

            // promo
            if (data.has("promo")) {
                // Promo shows only with a non-empty list.
                List<Product> productList = AppUtils.getInstance().gsonFormatter().fromJson(data.get("promo").getAsJsonArray(), productCollectionType);
                if (productList.size() > 0) {
                    fragmentBeranda.showProductPromo();
                    fragmentBeranda.setProductPromo(productList);
                } else {
                    fragmentBeranda.hideProductPromo();
                }
            } else {
                fragmentBeranda.hideProductPromo();
            }

            // popular search
            if (data.has("popular_search")) {
                // popular_search is one comma-separated string, so "a,b,c" gives three tags; an
                // absent key leaves the tags as they were.
                String[] tagList = data.get("popular_search").getAsString().split(",");
                fragmentBeranda.setPopularSearch(tagList);
            }

            // last seen
            lastSeenIdList = getDbHelper().getProductSeenId();
            // Same last-seen rule as in onResume.
            if (lastSeenIdList == null || lastSeenIdList.equals("") || getDbHelper().getUserId() == null) {
                fragmentBeranda.hideProductLastSeen();
            } else {
                initApiCall(INDICATOR_CALL_LOAD_RECENT);
            }

            // video sehat
            Type videoCollectionType = new TypeToken<Collection<Video>>() {
            }.getType();
            if (data.has("video_sehat")) {
                List<Video> videoList = AppUtils.getInstance().gsonFormatter().fromJson(data.get("video_sehat").getAsJsonArray(), videoCollectionType);
                if (videoList.size() > 0) {
                    fragmentBeranda.showVideos();
                    fragmentBeranda.setVideos(videoList);
                } else {
                    fragmentBeranda.hideVideos();
                }
            } else {
                fragmentBeranda.hideVideos();
            }

            // apply point
            if (data.has("balance_point")) {
                // balance_point is passed on as a string.
                String point = data.get("balance_point").getAsString();
                // apply point
                fragmentBeranda.setPoint(point);
            }

            // latest_order is applied only when it has both order_code and shipping_method.
            if (DataUtils.getInstance().isValid(data, "latest_order")) {
                JsonObject latestOrder = data.get("latest_order").getAsJsonObject();
                if (
                        DataUtils.getInstance().isValid(latestOrder, "order_code") &&
                                DataUtils.getInstance().isValid(latestOrder, "shipping_method")
                        ) {
                    fragmentBeranda.applyLatestOrder(latestOrder);
                }
            }

            // mark as applied
            callResultApplied.put(INDICATOR_CALL_LOAD_MORE, true);
        }
        if ((id == INDICATOR_CALL_INFO_SEHAT || id == 9999) && callResult.get(INDICATOR_CALL_INFO_SEHAT) != null && !callResultApplied.get(INDICATOR_CALL_INFO_SEHAT) && fragmentBeranda != null && fragmentBeranda.isAdded()) {
            fragmentBeranda.initInfoSehat(callResult.get(INDICATOR_CALL_INFO_SEHAT));
        }
    }

    /**
     * Needs fine or coarse location permission and returns without either. The last known location
     * is reverse-geocoded for address, the coordinates are chosen, and then the apotek lookup
     * starts. A null location or a geocoder IOException ends it without a lookup.
     */
    private void getLocation() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // Got last known location. In some rare situations this can be null.
                        DebugUtils.getInstance().v(getTag(), "last location " + location);
                        if (location != null) {
                            Geocoder geocoder;
                            List<Address> addresses = null;
                            // Uses a Geocoder with the default locale, and keeps only the first
                            // result's first address line.
                            geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());

                            try {
                                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

                                if (addresses.size() > 0) {
                                    address = addresses.get(0).getAddressLine(0);
                                }

                                // A positive longitude extra switches both coordinates to the
                                // picker's extras; a zero, absent or negative one means the device
                                // location is used. Example: extra longitude 110.4 with latitude
                                // -7.8 uses those values, while no extras use the last location.
                                longitude = getIntent().getDoubleExtra(INDICATOR_LONGITUDE_PILIH_APOTEK, 0);
                                if (longitude > 0) {
                                    longitude = getIntent().getDoubleExtra(INDICATOR_LONGITUDE_PILIH_APOTEK, 0);
                                    latitude = getIntent().getDoubleExtra(INDICATOR_LATITUDE_PILIH_APOTEK, 0);

                                } else {
                                    longitude = location.getLongitude();
                                    latitude = location.getLatitude();
                                }

                                // Reached only after geocoding did not throw, inside the success
                                // listener.
                                initApiCall(INDICATOR_CALL_DATA_APOTEK_TERDEKAT);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });


        try {
            if (androidx.core.content.ContextCompat.checkSelfPermission(act(), Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                androidx.core.app.ActivityCompat.requestPermissions(act(),
                        new String[]{Manifest.permission.READ_PHONE_STATE}
                        , 3);
                return;
            }
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setPriority(LocationRequest.PRIORITY_NO_POWER);
            locationRequest.setExpirationDuration(1000 * 60);
            FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        } catch (Exception s) {
            s.printStackTrace();
        }
    }

    /**
     * Clears every applied flag, the banner's included, refreshes the location and refetches
     * LOAD_MORE. Its success applies the home data again, and the cached banner is reapplied at
     * the next applyCallResult for the banner or 9999.
     */
    public void refreshLoadMore() {
        // clear load more result cached
        callResultApplied.clear();
        getLocation();
        // trigger load more
        initApiCall(INDICATOR_CALL_LOAD_MORE);
    }

    /**
     * Sets or clears only FLAG_TRANSLUCENT_STATUS in the window's flags. on ORs the bit in, off
     * ANDs with its complement, and all other flags are kept.
     */
    public static void setWindowFlag(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            winParams.flags &= (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        win.setAttributes(winParams);
    }

    /**
     * Tag used in this activity's debug logs.
     */
    @Override
    public String getTag() {
        return "MenuActivity";
    }

    /**
     * Title, icon drawable and fragment for one tab; setupTabs reads all three and finds the
     * special tabs by title.
     */
    public class Tab {
        public String title;
        public int image;
        public Fragment fragment;

        public Tab(String title, int image, Fragment fragment) {
            this.title = title;
            this.image = image;
            this.fragment = fragment;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public int getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * RESULT_OK from transaction detail reloads the first list fragment that exists, preferring
     * proses, then riwayat, then refund. A map result copies only the extras present and leaves
     * earlier values for missing keys; any other map result only logs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INDICATOR_INTENT_TRANSACTION_DETAIL && resultCode == Activity.RESULT_OK) {
            if (fragmentPembelian.fragmentProses != null) {
                loadMoreTransaction(true, "proses");
            } else if (fragmentPembelian.fragmentSelesai != null) {
                loadMoreTransaction(true, "riwayat");
            } else if (fragmentPembelian.fragmentRefund != null) {
                loadMoreTransaction(true, "refund");
            }
        } else if (requestCode == INDICATOR_INTENT_MAP) {
            if (resultCode == Activity.RESULT_OK) {

                if (data.hasExtra("EXTRA_RESULT_COUNTRY")) {
                    countryId = data.getStringExtra("EXTRA_RESULT_COUNTRY");
                }
                if (data.hasExtra("EXTRA_RESULT_PROVINCE")) {
                    provinceId = data.getStringExtra("EXTRA_RESULT_PROVINCE");
                }
                if (data.hasExtra("EXTRA_RESULT_CITY")) {
                    cityId = data.getStringExtra("EXTRA_RESULT_CITY");
                }
                if (data.hasExtra("EXTRA_RESULT_DISTRICT")) {
                    districtId = data.getStringExtra("EXTRA_RESULT_DISTRICT");
                }
                if (data.hasExtra("EXTRA_RESULT_VILLAGE_ID")) {
                    villageId = data.getStringExtra("EXTRA_RESULT_VILLAGE_ID");
                }
                if (data.hasExtra("EXTRA_RESULT_ADDRESS_NOTE")) {
                    addressNote = data.getStringExtra("EXTRA_RESULT_ADDRESS_NOTE");
                }
                if (data.hasExtra("EXTRA_RESULT_LAT_LNG")) {
                    latLng = data.getParcelableExtra("EXTRA_RESULT_LAT_LNG");
                }
            } else {
                DebugUtils.getInstance().v(getTag() + "onMapProcessFailed: ");
            }
        }
    }

    /**
     * Non-cancelable dialog: Yes opens the location settings, No closes it.
     */
    private void OnGPS() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MenuActivity.this);
        builder.setMessage("Enable GPS").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    public AlertDialog alertPermission;

}
