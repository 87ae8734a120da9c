package com.alnolin.android.transaction.checkout.onepage;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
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
import g.f.f.d_2;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One-page checkout screen.
 */
public class CheckoutOnePageActivity2 extends MapSupportedActivity {
    public RecyclerView productRecycler, summaryRecycler, merchandiseRecycler;
    public CheckoutCarts checkoutCarts;
    public Product product;

    public Boolean checkoutkuitansiIncludeOngkir;
    public String checkoutAmbilDiApotekId, checkoutAmbilDiApotekName, checkoutAmbilDiApotekAddress, checkoutAmbilDiApotekHourOpen, checkoutAmbilDiApotekHourClosed, checkoutWaktuEstimasi;
    public int checkoutIsUnregistered;
    public String checkoutDeliverySource;
    public String checkoutkuitansiNama, checkoutkuitansiNamaDokter, checkoutKeterangan;

    public double currentLat, currentLong;
    public String currentAddress, currentProv, currentKota, currentKec, currentKel, currentKod;

    public String idAddress;

    public String cityFrom;
    public String districtFrom;
    public String fromPostalcode;
    public String fromCity;
    public String fromDistrict;
    public double fromLatitude;
    public double fromLongitude;
    public String cityTo;
    public String districtTo;
    public String toPostalcode;
    public String toCity;
    public String toDistrict;
    public double toLatitude;
    public double toLongitude;
    public double priceBukasend;
    public String serviceType;
    public boolean isBukasend = false;

    /**
     * Values passed to initApiCall to select a request, as with INDICATOR_CALL_REVERSE_GEOCODE in
     * getLocation; keep every value in this list distinct from the others.
     */
    public static final int INDICATOR_CALL_LOAD_USER = 1;
    public static final int INDICATOR_CALL_LOAD_ADDRESS = 2;
    public static final int INDICATOR_INTENT_SENDER_RECEIVER = 3;
    public static final int INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING = 4;
    public static final int INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA = 5;
    public static final int INDICATOR_CALL_CHECK_POTONGAN_PAYMENT = 6;
    public static final int INDICATOR_CALL_VOUCHER = 7;
    public static final int INDICATOR_CALL_CHECKOUT_PAYMENT = 8;
    public static final int INDICATOR_CALL_DO_CHECKOUT = 9;
    public static final int INDICATOR_CALL_SEND_SMART_TRIGGER = 10;
    public static final int INDICATOR_CALL_POST_CHOOSE_PAYMENT_DATA = 11;
    public static final int INDICATOR_INTENT_SUCCESS_PORTER = 12;
    public static final int INDICATOR_INTENT_CHOOSE_ADDRESS = 13;
    public static final int INDICATOR_INTENT_INACTIVE_CHECKOUT = 14;
    public static final int INDICATOR_CHOOSE_SHIPPING_METHOD = 15;
    public static final int INDICATOR_CHOOSE_PAYMENT_METHOD = 16;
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

    /**
     * Request code passed along with the fine-location permission array in getLocation. It shares
     * the value 1 with INDICATOR_CALL_LOAD_USER but is used in a different place.
     */
    public static final int REQUEST_LOCATION = 1;
    /**
     * Each key string equals its constant name; changing the text breaks any code that uses the
     * literal instead of the constant.
     */
    public static final String INDICATOR_EXTRA_PRODUCT = "INDICATOR_EXTRA_PRODUCT";
    public static final String INDICATOR_EXTRA_RESEP = "INDICATOR_EXTRA_RESEP";
    public static final String INDICATOR_EXTRA_REQUEST = "INDICATOR_EXTRA_REQUEST";
    public static final String INDICATOR_EXTRA_CHECKOUT_CART = "INDICATOR_EXTRA_CHECKOUT_CART";
    public static final String INDICATOR_EXTRA_RESEP_IMAGE_PATH_FOR_CHECKOUT = "INDICATOR_EXTRA_RESEP_IMAGE_PATH_FOR_CHECKOUT";
    public static final String INDICATOR_EXTRA_TOKEN = "INDICATOR_EXTRA_TOKEN";
    public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";
    public static final String INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO = "INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO";
    public static final String INDICATOR_EXTRA_ACCOUNT = "INDICATOR_EXTRA_ACCOUNT";
    public static final String INDICATOR_EXTRA_ADDRESS = "INDICATOR_EXTRA_ADDRESS";
    public static final String INDICATOR_EXTRA_ADDRESS_NOTE = "INDICATOR_EXTRA_ADDRESS_NOTE";
    public static final String INDICATOR_EXTRA_VOUCHER = "INDICATOR_EXTRA_VOUCHER";
    public static final String INDICATOR_EXTRA_VOUCHER_FIX_PRICE = "INDICATOR_EXTRA_VOUCHER_FIX_PRICE";
    public static final String INDICATOR_EXTRA_SOURCE = "INDICATOR_EXTRA_SOURCE";
    public static final String INDICATOR_EXTRA_IS_CURRENT_LOC = "INDICATOR_EXTRA_IS_CURRENT_LOC";

    public boolean isChoosePayment = false, isFromResep = false, isFromRequest = false, isWithoutLogin = false, isEmptyAddress = false, isAdressShippingCalled = false, packingKayuEnabled = false, packingKayuMust = false, usePackingKayu = false, activeCheckout = false, checkoutAlnoLinPoint = false, deliveryFeeFixPrice = true, allowVoucherWhenPoint = false, voucherFixPrice = false, voucherCheck = false, paketExpress = false, allProcessDone = false, verifiedPhone = false;
    public boolean forcePriceWithoutPromo = false;
    public boolean useAlnoLinPointFull = false;
    public boolean forceCOD = false;
    /**
     * shippingCost starts at -1 rather than 0, unlike the other two values here.
     */
    public double packingKayuCost = 0, alnolinPointBalance = 0, shippingCost = -1;

    public String paketDisableMessage = "", token, dokterSiagaInvoiceNo, smartTriggerOrderCode;
    public String orderCode;

    public LinearLayout layoutKwitansi;
    public LinearLayout layoutTakenDateTime;
    public TextView textTakenDate;
    public TextView textTakenTime;
    public EditText kwitansiName;
    public EditText kwitansiDoctor;

    public Button mainButton;
    public RelativeLayout mainLayout;
    public View kuitansiLayout;
    public View noteLayout;

    public ToggleButton onOffKwitansi, onOffKeterangan;
    public ImageView buttonkuitansiIcon;

    public TextView labelPayment;
    public TextView textTotal;
    public TextView textOrderCodeVBCA;
    public TextView textProductTitle;
    public ImageView imageProductTitle;
    public TextView seeMore;
    public TextView hideItem;
    public TextView textApotekName;
    public RelativeLayout layoutProductTitle;
    public LinearLayout layoutProductItem;
    public View buttonForcePriceWithoutPromo;
    public View viewForcePriceWithoutPromo;

    public LinearLayout addressLayout;
    public LinearLayout detailAlamatLayout;
    public TextView textUserName;
    public TextView textUserAddress;
    public TextView textPilihAlamat;
    public EditText detailAlamat;
    public Button changeAddress;

    /**
     *   Pembayaran
     */
    public View layoutPayment;

    public ImageView iconImgPayment;
    public TextView labelPaymentInstruction;
    public ImageView imgPayment;
    public ImageView chevronPayment;

    /**
     Biaya Pengiriman
     */
    public View layoutShipping;

    public ImageView imageShipping;
    public TextView labelShipping;
    public TextView labelShippingInstruction;
    public ImageView imgDelivery;
    public TextView priceShipping;

    /**
     * Summary
     */
    public TextView priceText;
    public TextView priceTextOld;
    public TextView titleText;
    public TextView quantityText;
    public ImageView imageViewProduct;
    public TextView subtotalText;
    public LinearLayout layoutVoucher;
    public RelativeLayout layoutVoucherButton;
    public RelativeLayout layoutVoucherText;
    public TextView textVoucher;
    public TextView textEstimasi;
    public ImageView textRemoveVoucher;
    public TextView labelVoucher;
    public EditText textKeterangan;
    public LinearLayout layoutKeterangan;

    /**
     * Notes
     */
    public View layoutNotes;
    public EditText noteEditText;
    public View buttonKeterangan;
    public ImageView buttonKeteranganIcon;
    public View noteButtonDelete;
    public View noteButtonSave;
    public View noteButtonClose;

    /**
     *  Kuitansi
     */
    public View buttonkuitansi;
    public EditText kuitansiEditTextName;

    public EditText kuitansiEditTextNameDokter;

    public CheckBox kuitansiCheckboxIncludeOngkir;
    public View kuitansiButtonDelete;
    public View kuitansiButtonSave;
    public View kuitansiButtonClose;

    // Apotik Pengambilan
    public RelativeLayout defaultLayout;
    public TextView selectedApotek;
    public Account localAccount;

    public int isNewAddress = 0;
    public Account account, tmpAccount;


    public int addressPosition = 0;
    public int outletPosition = 0;

    public CheckoutAddress userAddress, localUserAddress;

    /**
     * These are boxed Doubles that start as null, not 0, so any unboxing before assignment throws.
     */
    public Double deliveryFeeValue = null;
    public Double realDeliveryValue = null;


    public FirebaseAnalytics mFirebaseAnalytics;

    public int orderPrice;
    public int weight;
    public d_2 gson;
    public SharedPreferences sharedPreferences;

    public LocationManager mLocationManager;
    public FusedLocationProviderClient mFusedLocationClient;

    public double biayaResepDokterSiaga = 0;

    /**
     * These start as empty strings rather than null, so they can be compared before any selection
     * is made.
     */
    public String paymentSelected = "", checkoutDeliverySourceType = "", lastShipping = "", paymentMethodSetSelected= "", resepImageName;
    public String resepImagePath;
    public String extraCountry, extraCity, extraProvince, extraDistrict, extraVillage, extraZipCode;

    public String shippingSelected = "";
    public String voucherBookOnUse = "";
    public String priceSource;
    /**
     * The default source text is used until something assigns another value.
     */
    public String source = "EXTRA_INIT_SOURCE";
    public Voucher voucher;
    public double potonganPayment = 0;
    public double totalPrice = 0;
    public Double totalTermasukAlnolinPoints = null;
    public Double subtotalOverride;
    public double minimalBankTransfer = 10000;

    /**
     * Unlike the lists below, paymentList stays null until it is assigned, so code must check it
     * before iterating.
     */
    public List<PaymentMethod> paymentList;
    public PaymentMethod selectedPayment = null;
    /**
     * These start empty so they can be iterated before any data has been loaded.
     */
    public List<ShippingRetrievalMethod> shippingRetrievalList = new ArrayList<>();
    public List<ShippingMethod> shippingList = new ArrayList<>();
    public ShippingRetrievalMethod selectedShippingRetrievalMethod = null;
    public ShippingMethod selectedShipping = null;
    public List<Merchandise> merchandiseList = new ArrayList<>();

    /**
     * Asks the user to turn on location. The dialog cannot be dismissed by back or outside touch,
     * so one of the two buttons must be chosen.
     */
    private void OnGPS() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Enable GPS").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                // Opens the system location settings; this method does not wait for the result or
                // retry getLocation afterwards.
                startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                // Cancelling only closes the dialog; location stays off.
                dialog.cancel();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    private void getLocation() {

        if (e.i.f.a_2.a(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                e.i.f.a_2.a(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            e.i.e.a_2.a(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION);
        } else {
            // The success listener runs later, after getLocation has returned, so the fields below
            // are not yet set when this method ends.
            mFusedLocationClient.getLastLocation()
                    .a(this, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            DebugUtils.getInstance().v(getTag(), "last location "+ location);
                            // A null location means no last known fix exists yet; nothing is
                            // updated and no reverse-geocode call is made.
                            if (location != null) {
                                // Logic to handle location object
                                Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
                                try {
                                    // At most one result is requested, so index 0 below is the
                                    // only candidate.
                                    List<Address> add = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                                    // With no match, return before touching any field, so the
                                    // previous coordinates and address stay in place.
                                    if (add == null || add.isEmpty()) {
                                        return;
                                    }
                                    String addressLine = add.get(0).getAddressLine(0);

                                    // Coordinates are stored before the reverse-geocode call
                                    // starts so the call can read them; the address and postcode
                                    // are assigned only after it has been started.
                                    currentLat = location.getLatitude();
                                    currentLong = location.getLongitude();
                                    initApiCall(INDICATOR_CALL_REVERSE_GEOCODE);


                                    currentAddress = addressLine;
                                    currentKod = add.get(0).getPostalCode();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });
            // Any exception while building the request below is logged and swallowed, so
            // getLocation never throws from here.
            try {

                if (e.i.f.a_2.a(act(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    e.i.e.a_2.a(act(), new String[]{Manifest.permission.READ_PHONE_STATE}, 3);
                } else {

                    LocationRequest request = new LocationRequest();
                    // PRIORITY_NO_POWER only delivers fixes that other apps already request; the
                    // expiration is 60 * 1000 ms, that is 60 seconds.
                    request.setPriority(LocationRequest.PRIORITY_NO_POWER);
                    request.setExpirationDuration(60 * 1000);

                    FusedLocationProviderClient mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
                }



            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the note panel and its keyboard first, then refreshes the icon so it reflects the note
     * as it stands once the panel is closed.
     */
    private void hideKeterangan() {
        LayoutUtils.getInstance().setVisibility(noteLayout, false);
        LayoutUtils.getInstance().hideKeyboard(act(), noteEditText);

        refreshNoteAndKuitansiIcon();
    }

    /**
     * Both kuitansi fields may hold focus, so the keyboard is hidden for each of them before the
     * icon refresh.
     */
    private void hideKuitansi() {
        LayoutUtils.getInstance().setVisibility(kuitansiLayout, false);
        LayoutUtils.getInstance().hideKeyboard(act(), kuitansiEditTextName);
        LayoutUtils.getInstance().hideKeyboard(act(), kuitansiEditTextNameDokter);

        refreshNoteAndKuitansiIcon();
    }

}
