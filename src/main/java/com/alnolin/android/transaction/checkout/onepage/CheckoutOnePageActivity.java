package com.alnolin.android.transaction.checkout.onepage;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.alnolin.android.account.Account;
import com.alnolin.android.cart.CheckoutCarts;
import com.alnolin.android.map.MapSupportedActivity;
import com.alnolin.android.merchandise.Merchandise;
import com.alnolin.android.product.objects.Product;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.transaction.PaymentMethod;
import com.alnolin.android.transaction.ShippingMethod;
import com.alnolin.android.transaction.ShippingRetrievalMethod;
import com.alnolin.android.transaction.Voucher;
import com.alnolin.android.transaction.checkout.address.CheckoutAddress;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Single-screen checkout. Address, shipping method, payment method, voucher, receipt (kuitansi)
 * and note (keterangan) are all chosen here before the order is placed.
 */
public class CheckoutOnePageActivity extends MapSupportedActivity {

    /**
     * Intent extra keys. Each key's text is the same as its constant name.
     */
    public static final String INDICATOR_EXTRA_PRODUCT = "INDICATOR_EXTRA_PRODUCT";
    public static final String INDICATOR_EXTRA_REQUEST = "INDICATOR_EXTRA_REQUEST";
    public static final String INDICATOR_EXTRA_VOUCHER = "INDICATOR_EXTRA_VOUCHER";
    public static final String INDICATOR_EXTRA_VOUCHER_FIX_PRICE = "INDICATOR_EXTRA_VOUCHER_FIX_PRICE";
    public static final String INDICATOR_EXTRA_ACCOUNT = "INDICATOR_EXTRA_ACCOUNT";
    public static final String INDICATOR_EXTRA_TOKEN = "INDICATOR_EXTRA_TOKEN";
    public static final String INDICATOR_EXTRA_ADDRESS = "INDICATOR_EXTRA_ADDRESS";
    public static final String INDICATOR_EXTRA_ADDRESS_NOTE = "INDICATOR_EXTRA_ADDRESS_NOTE";

    /**
     * Identifiers for API calls and for results returned from other screens. The numbers are not
     * in declaration order, but every value in this group is distinct.
     */
    public static final int INDICATOR_CALL_LOAD_USER = 1;
    public static final int INDICATOR_CALL_LOAD_ADDRESS = 2;
    public static final int INDICATOR_INTENT_SENDER_RECEIVER = 3;
    public static final int INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING = 4;
    public static final int INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA = 5;
    public static final int INDICATOR_CALL_CHECK_POTONGAN_PAYMENT = 6;
    public static final int INDICATOR_INTENT_CHOOSE_ADDRESS = 13;
    public static final int INDICATOR_CALL_VOUCHER = 7;
    public static final int INDICATOR_INTENT_INACTIVE_CHECKOUT = 14;
    public static final int INDICATOR_CHOOSE_SHIPPING_METHOD = 15;
    public static final int INDICATOR_CHOOSE_PAYMENT_METHOD = 16;
    public static final int INDICATOR_CALL_CHECKOUT_PAYMENT = 8;
    public static final int INDICATOR_CALL_DO_CHECKOUT = 9;
    public static final int INDICATOR_CALL_SEND_SMART_TRIGGER = 10;
    public static final int INDICATOR_CALL_POST_CHOOSE_PAYMENT_DATA = 11;
    public static final int INDICATOR_INTENT_SUCCESS_PORTER = 12;
    public static final int INDICATOR_INTENT_CHECK_VOUCHER = 17;
    public static final int INDICATOR_CALL_BIAYA_RESEP = 18;
    public static final int INDICATOR_CHECK_PAYMENT_SELECTED = 19;
    public static final int INDICATOR_INTENT_VERIFIED_NUMBER = 20;
    public static final int INDICATOR_REQUEST_TOKEN_BUKASEND = 21;
    public static final int INDICATOR_BUKASEND_SHIPPING = 22;
    public static final int INDICATOR_CITY_FROM_BUKASEND = 23;
    public static final int INDICATOR_DISTRICT_FROM_BUKASEND = 24;
    public static final int INDICATOR_CITY_TO_BUKASEND = 25;
    public static final int INDICATOR_DISTRICT_TO_BUKASEND = 26;
    public static final int INDICATOR_CALL_REVERSE_GEOCODE = 27;

    public static final String EXTRA_PROVINCE = "EXTRA_PROVINCE";
    public static final String EXTRA_COUNTRY = "EXTRA_COUNTRY";
    public static final String EXTRA_CITY = "EXTRA_CITY";
    public static final String EXTRA_DISTRICT = "EXTRA_DISTRICT";
    public static final String EXTRA_VILLAGE = "EXTRA_VILLAGE";
    public static final String EXTRA_ZIPCODE = "EXTRA_ZIPCODE";
    public static final String INDICATOR_EXTRA_OUTLET_CODE = "INDICATOR_EXTRA_OUTLET_CODE";
    public static final String INDICATOR_EXTRA_RESEP = "INDICATOR_EXTRA_RESEP";
    public static final String INDICATOR_EXTRA_RESEP_IMAGE_PATH_FOR_CHECKOUT = "INDICATOR_EXTRA_RESEP_IMAGE_PATH_FOR_CHECKOUT";
    public static final String INDICATOR_EXTRA_NO_CONSUL = "INDICATOR_EXTRA_NO_CONSUL";
    public static final String INDICATOR_EXTRA_SOURCE = "INDICATOR_EXTRA_SOURCE";
    public static final String INDICATOR_EXTRA_FROM_KONSULTASI = "INDICATOR_EXTRA_FROM_KONSULTASI";
    public static final String INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO = "INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO";
    public static final String INDICATOR_EXTRA_CHECKOUT_CART = "INDICATOR_EXTRA_CHECKOUT_CART";
    public static final String INDICATOR_EXTRA_IS_CURRENT_LOC = "INDICATOR_EXTRA_IS_CURRENT_LOC";
    public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";
    public static final String INDICATOR_EXTRA_REGISTERED = "INDICATOR_EXTRA_REGISTERED";

    public FusedLocationProviderClient mFusedLocationClient;
    /**
     * Permission request code used by getLocation. It lives apart from the INDICATOR_* codes
     * above, even though it has the same value as INDICATOR_CALL_LOAD_USER.
     */
    public static final int REQUEST_LOCATION = 1;
    public LocationManager mLocationManager;
    public FirebaseAnalytics mFirebaseAnalytics;

    public int weight;
    public int orderPrice;

    public double currentLat;
    public double currentLong;
    public String currentAddress, currentKod, currentKel, currentKec, currentKota, currentProv;
    public boolean isAdressShippingCalled = false;

    public Gson gson;
    public SharedPreferences sharedPreferences;

    public double potonganPayment = 0;

    public double totalPrice = 0;
    public double minimalBankTransfer = 10000;
    public String paymentMethodSetSelected = "";

    public String source = "EXTRA_INIT_SOURCE";
    public String priceSource;
    public double priceBukasend;

    public Product product;
    public Voucher voucher;
    public Double subtotalOverride;
    public PaymentMethod selectedPayment = null;

    public List<ShippingRetrievalMethod> shippingRetrievalList = new ArrayList<>();
    public List<ShippingMethod> shippingList = new ArrayList<>();

    //Konsultasi
    public boolean fromKonsultasi;
    public double fromLatitude;
    public double fromLongitude;
    public String fromPostalcode;
    public String fromDistrict;
    public String fromCity;
    public double toLatitude;
    public double toLongitude;
    public String toPostalcode;
    public String toDistrict;
    public String toCity;
    public String serviceType;
    public String typeSelling;

    public String orderCode;
    public String smartTriggerOrderCode;
    public String outletCode;
    public String noConsul;
    public String dokterSiagaInvoiceNo;
    public String resepImageName;
    public String resepImagePath;
    public String token;

    public List<PaymentMethod> paymentList;
    public Boolean checkoutkuitansiIncludeOngkir;
    public String checkoutkuitansiNama;
    public String checkoutkuitansiNamaDokter;
    public Account checkoutAccount;
    public CheckoutCarts checkoutCarts;
    public String checkoutDeliverySource;
    public int checkoutIsUnregistered;
    public String isCheckoutAddress;

    public Account localAccount;
    public CheckoutAddress localUserAddress;
    public Account tmpAccount;
    public CheckoutAddress userAddress;

    public String extraProvince;
    public String extraCountry;
    public String extraCity;
    public String extraDistrict;
    public String extraVillage;
    public String extraZipCode;

    public String cityFrom, cityTo;
    public String districtFrom, districtTo;

    public ShippingRetrievalMethod selectedShippingRetrievalMethod = null;
    public ShippingMethod selectedShipping = null;

    public List<Merchandise> merchandiseList = new ArrayList<>();

    public TextView titleText;
    public TextView quantityText;
    public TextView priceText;
    public TextView priceTextOld;

    public TextView subtotalText;

    public Button changeAddress;
    public EditText detailAlamat;
    public ImageView imageViewProduct;

    public ImageView imgDelivery;
    public ImageView imgPayment;
    public TextView labelVoucher;

    public RelativeLayout mainLayout;
    public Button mainButton;

    public ImageView buttonKeteranganIcon;
    public ImageView buttonkuitansiIcon;

    public LinearLayout addressLayout;

    public TextView textUserName;
    public TextView textUserAddress;
    public TextView textPilihAlamat;
    public RecyclerView productRecycler;
    public RecyclerView summaryRecycler;
    public RecyclerView merchandiseRecycler;

    public View layoutShipping;
    public ImageView imageShipping;
    public TextView labelShipping;
    public TextView priceShipping;
    public TextView labelShippingInstruction;

    public View layoutPayment;
    public View buttonkuitansi;
    public View buttonKeterangan;
    public View layoutNotes;

    public View buttonForcePriceWithoutPromo;
    public View viewForcePriceWithoutPromo;

    public EditText kwitansiName;
    public EditText kwitansiDoctor;
    public TextView textOrderCodeVBCA;
    public TextView seeMore;

    public ImageView imageProductTitle;
    public View kuitansiLayout;
    public View kuitansiButtonSave;
    public View kuitansiButtonDelete;
    public View kuitansiButtonClose;
    public EditText kuitansiEditTextName;
    public EditText kuitansiEditTextNameDokter;
    public CheckBox kuitansiCheckboxIncludeOngkir;
    public LinearLayout layoutKwitansi;
    public ToggleButton onOffKwitansi;

    public View noteLayout;
    public View noteButtonSave;
    public View noteButtonDelete;
    public View noteButtonClose;
    public EditText noteEditText;
    public LinearLayout layoutKeterangan;
    public ToggleButton onOffKeterangan;

    public String idProductSelling;
    public String productIdSimilar;

    public TextView selectedApotek;

    public boolean isChoosePayment = false, isFromResep = false, isFromRequest = false, isWithoutLogin = false, isEmptyAddress = false;
    public boolean packingKayuEnabled = false;
    public boolean packingKayuMust = false;
    public boolean usePackingKayu = false;
    public double packingKayuCost = 0;
    public String paketDisableMessage = "";

    public boolean activeCheckout = false;
    public boolean checkoutAlnoLinPoint = false;

    public boolean deliveryFeeFixPrice = true;
    public boolean allowVoucherWhenPoint = false;
    public double alnolinPointBalance = 0;
    public boolean voucherFixPrice = false;
    public boolean voucherCheck = false;
    public boolean paketExpress = false;

    public boolean allProcessDone = false;
    public int isNewAddress = 0;
    public boolean verifiedPhone = false;

    public boolean forcePriceWithoutPromo = false;
    public int addressPosition = 0;
    public double shippingCost = -1;
    public int outletPosition = 0;

    public Account account;

    public Double deliveryFeeValue = null;
    public LinearLayout layoutProductItem;

    public double biayaResepDokterSiaga = 0;

    public String checkoutDeliverySourceType = "";

    public String checkoutKeterangan;

    public String checkoutAmbilDiApotekId;
    public String checkoutAmbilDiApotekName;
    public String checkoutAmbilDiApotekAddress;
    public String checkoutAmbilDiApotekHourOpen;
    public String checkoutAmbilDiApotekHourClosed;
    public String checkoutWaktuEstimasi;
    public LinearLayout layoutTakenDateTime;
    public TextView textTakenDate;
    public TextView textTakenTime;
    public TextView textApotekName;

    public TextView textProductTitle;

    public LinearLayout layoutVoucher;
    public RelativeLayout layoutVoucherText;
    public TextView textVoucher;
    public TextView textTotal;
    public TextView textEstimasi;
    public RelativeLayout defaultLayout;
    public EditText textKeterangan;
    public RelativeLayout layoutVoucherButton;
    public ImageView iconImgPayment;
    public ImageView chevronPayment;
    public ImageView textRemoveVoucher;
    public RelativeLayout layoutProductTitle;
    public TextView hideItem;
    public LinearLayout detailAlamatLayout;
    public String lastShipping = "";
    public String shippingSelected = "";
    public String paymentSelected = "";

    public String voucherBookOnUse = "";

    public boolean isRegistered;
    public boolean useAlnoLinPointFull = false;
    public boolean forceCOD = false;
    public Double realDeliveryValue = null;
    public Double totalTermasukAlnolinPoints = null;

    public String idAddress;

    public TextView labelPayment;

    public TextView labelPaymentInstruction;

    public boolean isBukasend = false;

    public boolean fromResult = false;

  /**
   * Asks the user to turn on location services. Yes opens the system location settings screen, and
   * No just closes the dialog.
   */
  private void OnGPS() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    // Not cancelable, so back or an outside tap cannot dismiss it. The user must pick one of the
    // two buttons.
    builder.setMessage("Enable GPS").setCancelable(false)
        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            // Nothing here waits for the settings screen or checks its outcome.
            startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
          }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
          }
        });
    builder.create().show();
  }

  /**
   * Reads the last known device position, reverse-geocodes it, and stores the coordinates, first
   * address line and postal code in the current* fields. If neither location permission is held,
   * it only asks for permission and returns without reading anything.
   */
  private void getLocation() {
    // The else branch runs when either fine or coarse location is granted. Only both being denied
    // leads to the permission request.
    if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
      // The user's answer comes back to onRequestPermissionsResult with REQUEST_LOCATION as the
      // request code.
      ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, REQUEST_LOCATION);
    } else {
      // The listener is bound to this activity, so it is dropped when the activity stops and no
      // fields are written afterwards.
      mFusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
        @Override public void onSuccess(Location location) {
          DebugUtils.getInstance().v(getTag(), "last location " + location);
          // Got last known location. In some situations this can be null.
          if (location != null) {
            Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
            try {
              // Asks for at most one result, so only index 0 is ever read below.
              List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
              // An empty or null result leaves every current* field as it was and skips the
              // reverse-geocode call.
              if (addresses == null || addresses.isEmpty()) {
                return;
              }
              String loc_string = addresses.get(0).getAddressLine(0);
              // The coordinates are stored before the reverse-geocode call is started.
              // currentAddress and currentKod are only set after it.
              currentLat = location.getLatitude();
              currentLong = location.getLongitude();

              initApiCall(INDICATOR_CALL_REVERSE_GEOCODE);

              currentAddress = loc_string;
              currentKod = addresses.get(0).getPostalCode();
            } catch (IOException e) {
              // A geocoder IOException is thrown before any field is written, so the earlier
              // position, address and postal code stay in place.
              e.printStackTrace();
            }
          }
        }
      });
      try {
        if (ContextCompat.checkSelfPermission(act(), "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
          ActivityCompat.requestPermissions(act(), new String[]{"android.permission.READ_PHONE_STATE"}, 3);
          return;
        }
        LocationRequest request = new LocationRequest();
        request.setPriority(105);
        request.setExpirationDuration(60000L);
        LocationServices.getFusedLocationProviderClient(this);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Resolves a content Uri to the file path in the MediaStore DATA column. Never returns null: a
   * missing cursor, an empty result or a null column value all give the literal "Not found".
   * Callers have to compare against that text rather than check for null.
   */
  public static String getPath(final Context context, final Uri uri) {
    String[] projection = {MediaStore.Images.Media.DATA};
    String result = null;
    ContentResolver cr = context.getContentResolver();
    Cursor cursor = cr.query(uri, projection, null, null, null);
    if (cursor != null) {
      // Only the first row is read. A Uri that matches several rows still yields a single path.
      if (cursor.moveToFirst()) {
        int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
        result = cursor.getString(columnIndex);
      }
      // Closed whenever the query returned a cursor, whether or not a row was found.
      cursor.close();
    }
    if (result == null) {
      result = "Not found";
    }
    return result;
  }

  /**
   * Closes the receipt panel and hides the keyboard for both of its text fields, since either one
   * may hold focus. The note and receipt icons are refreshed afterwards so they reflect the state
   * left by the panel.
   */
  private void hideKuitansi() {
    LayoutUtils.getInstance().setVisibility(kuitansiLayout, false);
    LayoutUtils.getInstance().hideKeyboard(act(), kuitansiEditTextName);
    LayoutUtils.getInstance().hideKeyboard(act(), kuitansiEditTextNameDokter);
    refreshNoteAndKuitansiIcon();
  }

  /**
   * Closes the note panel, hides its keyboard, then refreshes the note and receipt icons the same
   * way hideKuitansi does.
   */
  private void hideKeterangan() {
    LayoutUtils.getInstance().setVisibility(noteLayout, false);
    LayoutUtils.getInstance().hideKeyboard(act(), noteEditText);
    refreshNoteAndKuitansiIcon();
  }
}
