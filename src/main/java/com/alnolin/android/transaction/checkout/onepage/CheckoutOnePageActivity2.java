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
import com.google.gson.Gson;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.SpannableStringBuilder;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import com.alnolin.android.R;
import com.alnolin.android.account.PhoneAuthActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.StringStyleBuilder;
import com.alnolin.android.tools.TransactionUtils;
import com.alnolin.android.transaction.checkout.confirm.CheckoutVoucherActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.regex.Pattern;
import com.alnolin.android.transaction.checkout.confirm.CheckoutConfirmSummaryRecyclerAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;
import retrofit2.Response;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.facebook.appevents.AppEventsLogger;
import com.alnolin.android.account.profil.ProfilEditActivity;
import com.alnolin.android.merchandise.MerchandiseRecyclerAdapter;
import com.alnolin.android.pilih.apotek.UserAddress;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.ResepHelper;
import com.alnolin.android.transaction.City;
import com.alnolin.android.transaction.District;
import com.alnolin.android.transaction.KurirBukasend;
import com.alnolin.android.transaction.checkout.address.ListAddressActivity;
import com.alnolin.android.transaction.detail.TransactionDetailActivity;
import com.alnolin.android.transaction.success.SuccessBankTransferActivity;
import com.alnolin.android.transaction.success.SuccessCodActivity;
import com.alnolin.android.transaction.success.SuccessDanaActivity;
import com.alnolin.android.transaction.success.SuccessGopayActivity;
import com.alnolin.android.transaction.success.SuccessAlnoLinPointActivity;
import com.alnolin.android.transaction.success.SuccessPorter;
import com.alnolin.android.transaction.success.SuccessShopeepayActivity;
import com.alnolin.android.transaction.success.SuccessWebViewActivity;
import com.alnolin.android.transaction.success.bebasbayar.SuccessBebasbayarActivity;
import com.alnolin.android.transaction.success.doku.SuccessDokuActivity;
import com.alnolin.android.transaction.success.doku.SuccessVaActivity;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;
import com.alnolin.android.api.ApiService;
import com.alnolin.android.api.ApiServiceGenerator;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.transaction.Bukasend;
import com.alnolin.android.transaction.BukasendToken;
import com.alnolin.android.transaction.CheckoutCallObject;
import java.text.DecimalFormat;
import java.util.HashMap;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import com.alnolin.android.chat.ChatUtils;
import com.alnolin.android.transaction.RequestProductActivity;
import com.alnolin.android.transaction.checkout.InactiveCheckoutActivity;
import java.util.Arrays;
import android.graphics.Paint;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import androidx.appcompat.widget.Toolbar;
import com.alnolin.android.tools.LinkUtil;
import com.alnolin.android.transaction.checkout.confirm.CheckoutConfirmProductRecyclerAdapter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.transaction.checkout.address.CheckoutReceiverActivity;
import java.text.ParseException;
import java.util.Date;

/**
 * One-page checkout screen.
 */
public class CheckoutOnePageActivity2 extends MapSupportedActivity {
    /**
     * summaryRecycler gets a new adapter on every calculateTotal run. productRecycler gets its
     * adapter only when the "see more" text is tapped. merchandiseRecycler is filled or cleared by
     * the payment-discount reply (6).
     */
    public RecyclerView productRecycler, summaryRecycler, merchandiseRecycler;
    /**
     * Read from the intent only when the screen is opened neither from a prescription nor in
     * choose-payment mode; otherwise it stays null. In that case getSubtotal returns 0 unless
     * subtotalOverride has been set by a server reply.
     */
    public CheckoutCarts checkoutCarts;
    /**
     * Passed on unchanged to RequestProductActivity when this screen was opened for a product
     * request and an address has been chosen.
     */
    public Product product;

    /**
     * Three states: null means the receipt was never saved or was deleted. Both the receipt dialog
     * and the order post read null as false.
     */
    public Boolean checkoutkuitansiIncludeOngkir;
    /**
     * Pickup outlet data, filled from the "outlet" object of the shipping reply (4/5) or from the
     * shipping screen result (15). checkoutWaktuEstimasi must be "yyyy-MM-dd HH:mm", because
     * setSelectedShippingRetrievalPosition parses it with that pattern. For example, jam_buka
     * "08:00" gives today's date followed by " 08:00".
     */
    public String checkoutAmbilDiApotekId, checkoutAmbilDiApotekName, checkoutAmbilDiApotekAddress, checkoutAmbilDiApotekHourOpen, checkoutAmbilDiApotekHourClosed, checkoutWaktuEstimasi;
    /**
     * 1 when the screen was opened with CHECKOUT_ADDRESS_WITHOUT_LOGIN, else 0. Call 6 leaves out
     * user_id when it is 1, and the voucher call sends login "0" for it.
     */
    public int checkoutIsUnregistered;
    /**
     * Taken from "deliverysource" in the shipping reply, and only when non-empty. The order post
     * without an image passes it to postCheckout beside the fields map, together with
     * checkoutDeliverySourceType.
     */
    public String checkoutDeliverySource;
    /**
     * Note and receipt texts. The dialogs in checkoutNote set them, but getCall 9 reassigns
     * checkoutKeterangan and the two receipt names from the inline edit boxes just before posting.
     * The inline text is therefore what the order carries.
     */
    public String checkoutkuitansiNama, checkoutkuitansiNamaDokter, checkoutKeterangan;

    /**
     * Set from the last known location in getLocation right before the reverse-geocode call (27),
     * whose request sends these two values.
     */
    public double currentLat, currentLong;
    /**
     * getLocation fills currentAddress and currentKod from the platform Geocoder. Reply 27 fills
     * the province, city, district and village ids. Reply 27 needs all of them to build the
     * current-location address.
     */
    public String currentAddress, currentProv, currentKota, currentKec, currentKel, currentKod;
    /**
     * Set when the address list reply (2) takes the current location; the reverse-geocode reply
     * (27) then builds the address from the current* fields and starts shipping (4).
     */
    public boolean isCurrentLocPending = false;

    /**
     * The string form of the id of the address picked in the address list (13). It is sent with
     * the order through setIdAddress and stays null when no address was picked there.
     */
    public String idAddress;

    /**
     * Courier lookup inputs. The city and district ids and the origin/destination coordinates and
     * postal codes come from "info_raja_ongkir" in the shipping reply. fromCity, fromDistrict,
     * toCity and toDistrict are filled later by replies 23 to 26, and all of them feed the courier
     * request (22).
     */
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
    /**
     * Price of the first courier in reply 22. It is handed to the shipping screen, while the
     * totals and the order post read the stored courier price from the database instead.
     */
    public double priceBukasend;
    public String serviceType;
    /**
     * Set once the courier reply (22) arrives. The order post then adds the courier flag and the
     * two city names.
     */
    public boolean isBukasend = false;

    /**
     * Request numbers. getCall, the reply handlers and onActivityResult switch on the literal
     * numbers, which equal these constants. For example, startActivityForResult(intent, 16) in
     * initPaymentMethod is answered in the requestCode == 16 branch.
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
     * Request code passed to requestPermissions when getLocation finds neither location permission
     * granted.
     */
    public static final int REQUEST_LOCATION = 1;
    /**
     * Intent extra keys. onCreate and the child screens use the same strings written out
     * literally, so a change here must be matched there.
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

    /**
     * Shared flags. isChoosePayment is true when an order code came in the intent, and the screen
     * then changes the payment of that order. activeCheckout is set by loadShipping.
     * deliveryFeeFixPrice starts true and is cleared by reply 6. voucherCheck is true right after
     * the voucher screen returns, which makes replies 6 and 8 skip revalidation. allProcessDone
     * marks a placed order for onResume.
     */
    public boolean isChoosePayment = false, isFromResep = false, isFromRequest = false, isWithoutLogin = false, isEmptyAddress = false, isAdressShippingCalled = false, packingKayuEnabled = false, packingKayuMust = false, usePackingKayu = false, activeCheckout = false, checkoutAlnoLinPoint = false, deliveryFeeFixPrice = true, allowVoucherWhenPoint = false, voucherFixPrice = false, voucherCheck = false, paketExpress = false, allProcessDone = false, verifiedPhone = false;
    /**
     * Set only by the force-price button. Calls 4, 6, 8 and 9 then send force_price_without_promo,
     * and reply 4 takes the server subtotal as an override.
     */
    public boolean forcePriceWithoutPromo = false;
    /**
     * calculateTotal recomputes this on every run: it clears it and sets it when the point amount
     * covers realTotal. When set, loadPayment shows the point label, the order post sends the
     * method "BANK TRANSFER", and the order reply routes to the point success screen.
     */
    public boolean useAlnoLinPointFull = false;
    /**
     * Set by loadPayment when a valid voucher brings the total to zero or below without full point
     * use. The order reply then routes to the cash-on-delivery success screen.
     */
    public boolean forceCOD = false;
    /**
     * shippingCost -1 means no price is known yet. calculateTotal then adds no delivery, and the
     * order and voucher calls send the string "null" for the fee.
     */
    public double packingKayuCost = 0, alnolinPointBalance = 0, shippingCost = -1;

    /**
     * token comes from the courier token reply (21). dokterSiagaInvoiceNo from the intent adds the
     * invoice to several calls and enables the prescription fee call (18). smartTriggerOrderCode
     * is set on a placed order for call 10.
     */
    public String paketDisableMessage = "", token, dokterSiagaInvoiceNo, smartTriggerOrderCode;
    /**
     * Order code of an existing order in choose-payment mode. Calls 5 and 11 send it, and the
     * payment screen receives it.
     */
    public String orderCode;

    /**
     * The inline receipt and date views bound in onCreate. kwitansiName and kwitansiDoctor are the
     * inline boxes whose text the order post uses.
     */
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
    /**
     * The address detail box. initCheckout requires it for PAKET REGULER, and it is sent as the
     * address detail. Profile reply 1 and address choice 13 overwrite it.
     */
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
    /**
     * Restored in onCreate from JSON that the receiver-screen result (3) saved in shared
     * preferences. It is used when the source is the sender/receiver flow.
     */
    public Account localAccount;

    /**
     * Becomes 1 after a successful map pick. The order post sends it as a boolean.
     */
    public int isNewAddress = 0;
    /**
     * tmpAccount keeps the account from the last receiver result, so a later empty result from
     * that screen can put account back.
     */
    public Account account, tmpAccount;


    /**
     * Position last chosen in the address list. It is sent back so the list can mark it, and it is
     * updated from result 13.
     */
    public int addressPosition = 0;
    public int outletPosition = 0;

    /**
     * userAddress is the delivery address used by calls 4, 8 and 9. localUserAddress is the copy
     * restored from shared preferences.
     */
    public CheckoutAddress userAddress, localUserAddress;

    /**
     * realDeliveryValue is the undiscounted delivery price, set when a shipping method is chosen
     * or a payment result arrives. deliveryFeeValue is the discount amount taken from reply 6 when
     * the delivery price is not fixed.
     */
    public Double deliveryFeeValue = null;
    public Double realDeliveryValue = null;


    public FirebaseAnalytics mFirebaseAnalytics;

    public int orderPrice;
    /**
     * Parcel weight from the shipping reply. The courier request (22) sends it.
     */
    public int weight;
    public Gson gson;
    public SharedPreferences sharedPreferences;

    public LocationManager mLocationManager;
    public FusedLocationProviderClient mFusedLocationClient;

    /**
     * Prescription fee from reply 18, never below zero. calculateTotal adds it to the total and
     * lists it as its own row.
     */
    public double biayaResepDokterSiaga = 0;

    /**
     * paymentSelected is the display name of the chosen payment, and "" means none. initCheckout
     * and initVoucher check it, and it decides whether call 8 runs. paymentMethodSetSelected is
     * the server-preset method from reply 19.
     */
    public String paymentSelected = "", checkoutDeliverySourceType = "", lastShipping = "", paymentMethodSetSelected= "", resepImageName;
    public String resepImagePath;
    /**
     * Map results from the intent, handed on to the profile edit screen opened by getAddress.
     */
    public String extraCountry, extraCity, extraProvince, extraDistrict, extraVillage, extraZipCode;

    /**
     * Metode string of the chosen retrieval method, "" when none. loadShipping matches it
     * case-insensitively and then stores the list's own spelling.
     */
    public String shippingSelected = "";
    /**
     * A voucher code kept in shared preferences. While it is non-empty, reply 6 runs the voucher
     * call (7) instead of totalling. A failed call 7 clears it, and a placed order removes the
     * stored keys.
     */
    public String voucherBookOnUse = "";
    /**
     * From "price_source" in the shipping reply. It is sent unchanged with the order.
     */
    public String priceSource;
    /**
     * Starts as "EXTRA_INIT_SOURCE". The intent or the receiver result (3) switches it to
     * "EXTRA_SENDER_RECEIVER_SOURCE", which takes the saved-address path in onCreate and in reply
     * 19.
     */
    public String source = "EXTRA_INIT_SOURCE";
    public Voucher voucher;
    /**
     * Discount for the chosen payment, from reply 6. calculateTotal subtracts it only when no
     * goods voucher and no points are in use.
     */
    public double potonganPayment = 0;
    /**
     * Total after discounts, rounding, packing and the prescription fee, but before points and the
     * admin fee. The order post and the analytics events send this value.
     */
    public double totalPrice = 0;
    /**
     * Total after the point deduction and before the admin fee. It stays null until calculateTotal
     * runs, and inputFieldAction compares it with minimalBankTransfer.
     */
    public Double totalTermasukAlnolinPoints = null;
    /**
     * Server subtotal from reply 4 (choose-payment or forced price) or reply 6. Once set,
     * getSubtotal returns it instead of summing the carts.
     */
    public Double subtotalOverride;
    public double minimalBankTransfer = 10000;

    /**
     * Loaded from the database in onCreate. Reply 8 updates its entries in place with the server's
     * activeness, messages and admin fee data.
     */
    public List<PaymentMethod> paymentList;
    public PaymentMethod selectedPayment = null;
    /**
     * shippingRetrievalList holds the options shown to the user and is replaced on every shipping
     * reply. shippingList comes from the database and holds the ShippingMethod objects sent to the
     * server. The two are linked by metode, with PAKET REGULER and PAKET EKSPRES mapped to PAKET.
     */
    public List<ShippingRetrievalMethod> shippingRetrievalList = new ArrayList<>();
    public List<ShippingMethod> shippingList = new ArrayList<>();
    public ShippingRetrievalMethod selectedShippingRetrievalMethod = null;
    public ShippingMethod selectedShipping = null;
    public List<Merchandise> merchandiseList = new ArrayList<>();

    /**
     * Shows a dialog that cannot be dismissed by tapping outside. "Yes" opens the system location
     * settings, and "No" only closes the dialog.
     */
    private void OnGPS() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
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

    /**
     * Asks for fine location when neither location permission is granted and does nothing more in
     * that case. Otherwise it reads the last known location, reverse-geocodes it on the device and
     * asks the server for region ids (27). If no location is cached, the Geocoder finds nothing or
     * throws, the callback ends without call 27, so a pending current-location address is not
     * built.
     */
    private void getLocation() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION);
        } else {
            // Registering the success listener with this activity ties it to the activity's
            // lifecycle, so the listener is removed when the activity stops.
            mFusedLocationClient.getLastLocation()
                    .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            DebugUtils.getInstance().v(getTag(), "last location "+ location);
                            if (location != null) {
                                // Logic to handle location object
                                Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
                                try {
                                    // Asks for at most one address, so only the first match
                                    // supplies the address line and postal code.
                                    List<Address> add = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                                    if (add == null || add.isEmpty()) {
                                        return;
                                    }
                                    String addressLine = add.get(0).getAddressLine(0);

                                    // The coordinates are stored before call 27 because getCall 27
                                    // reads currentLat and currentLong to build the request.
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
            try {

                if (ContextCompat.checkSelfPermission(act(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(act(), new String[]{Manifest.permission.READ_PHONE_STATE}, 3);
                } else {

                    LocationRequest request = new LocationRequest();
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
     * Shared by the close, delete, save and back-area taps. The icon refresh runs last so that the
     * note button shows a check mark exactly when checkoutKeterangan holds text.
     */
    private void hideKeterangan() {
        LayoutUtils.getInstance().setVisibility(noteLayout, false);
        LayoutUtils.getInstance().hideKeyboard(act(), noteEditText);

        refreshNoteAndKuitansiIcon();
    }

    /**
     * Same pattern as hideKeterangan. Both receipt fields lose the keyboard, and the receipt icon
     * is refreshed from checkoutkuitansiNama.
     */
    private void hideKuitansi() {
        LayoutUtils.getInstance().setVisibility(kuitansiLayout, false);
        LayoutUtils.getInstance().hideKeyboard(act(), kuitansiEditTextName);
        LayoutUtils.getInstance().hideKeyboard(act(), kuitansiEditTextNameDokter);

        refreshNoteAndKuitansiIcon();
    }

    /**
     * Runs when the main button is pressed. Missing shipping is reported first, and missing
     * payment only when shipping is set. The address-detail check is separate, so both messages
     * can appear at once. When all checks pass, it either asks for phone verification or confirms
     * the address and calls inputFieldAction; when account is null, nothing happens.
     */
    private void initCheckout() {
        StringStyleBuilder stringStyleBuilder = new StringStyleBuilder();

        getDbHelper().ohdIsActive();

        if ((shippingSelected == null || shippingSelected.equals(""))) {
            stringStyleBuilder.addRegular("Mohon pilih metode pengiriman terlebih dahulu");
        } else if ((paymentSelected == null || paymentSelected.equals(""))) {
            stringStyleBuilder.addRegular("Mohon pilih metode pembayaran terlebih dahulu");
        }

        // The address detail is required only for PAKET REGULER. This matches onResume, which
        // shows the detail box only for that method when the ADDRESS_NOTE config is "1".
        if (shippingSelected.equalsIgnoreCase("PAKET REGULER") && String.valueOf(detailAlamat.getText()).equals("")) {
            stringStyleBuilder.addRegular("Mohon untuk mengisi detail alamat terlebih dahulu");
        }

        SpannableStringBuilder spannable = stringStyleBuilder.get();
        // An empty builder means every check passed.
        if (spannable != null && spannable.length() > 0) {
            new MessageHelper(CheckoutOnePageActivity2.this)
                    .setMessage(spannable)
                    .show();
        } else {
            // Point payment needs a verified phone when the CONFIG_APP_POINT config is "1".
            // Verification opens the phone screen with request 20, and a RESULT_OK there calls
            // inputFieldAction again.
            if (checkoutAlnoLinPoint && account != null
                    && getDbHelper().getConfigParam("CONFIG_APP_POINT", "").equals("1")
                    && !account.getMobilePhoneVerified()) {

                new AlertDialog.Builder(act())
                        .setMessage(getString(R.string.checkout_verify_mobile_phone))
                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(act(), PhoneAuthActivity.class);
                                intent.putExtra("EXTRA_PROFIL_MOBILE_PHONE", account.getMobilePhone());
                                intent.putExtra("FIREBASE_VERIFICATION_CHANCE", 1);
                                intent.putExtra("TWILLIO_VERIFICATION_CHANCE", 1);
                                intent.putExtra("INDICATOR_INTENT_FROM_CHECKOUT", 1);
                                startActivityForResult(intent, 20);
                            }
                        })
                        .setNegativeButton(getString(R.string.no), null)
                        .show();
            } else {
                if (account != null) {
                    // Pickup orders skip the address confirmation, because no delivery address
                    // applies.
                    if(!shippingSelected.equalsIgnoreCase("AMBIL DI APOTEK")) {
                        // Builds an HTML message with the method, the recipient and the address.
                        // The detail is added in brackets only when filled; for example, detail
                        // "Blok A" ends the address with " (Blok A).". "Lanjut" goes on to
                        // inputFieldAction, and "Ubah Alamat" just closes the dialog.
                        new AlertDialog.Builder(act())
                                .setMessage(Html.fromHtml("<b>Metode Pengiriman: </b>" + shippingSelected + "<br>" +
                                        "<br><b>Detail Pengiriman: </b> <br>" + textUserName.getText() + "<br>" +
                                        textUserAddress.getText() + ((!String.valueOf(detailAlamat.getText()).equals("")) ? (" (" + detailAlamat.getText() + ")") : "") +
                                        "." +
                                        "<br><br>Silahkan tekan Lanjut jika alamat dan metode pengiriman sudah sesuai."))
                                .setPositiveButton("Lanjut", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        inputFieldAction();
                                    }
                                })
                                .setNegativeButton("Ubah Alamat", null)
                                .show();
                    }else{
                        inputFieldAction();
                    }
                }
            }
        }
    }

    /**
     * Opens the payment screen only when a retrieval method has been picked and checkout is
     * active, and only when a ShippingMethod is mapped. The screen answers on request 16.
     */
    private void initPaymentMethod() {
        if (!activeCheckout || selectedShippingRetrievalMethod == null) {
            new MessageHelper(CheckoutOnePageActivity2.this)
                    .setMessage("Terjadi kesalahan")
                    .show();

            return;
        }

        if (selectedShipping == null) {
            new MessageHelper(CheckoutOnePageActivity2.this)
                    .setMessage(getString(R.string.checkout_address_shipping_retrieval_required))
                    .show();
            return;
        }

        Intent intent = new Intent(act(), CheckoutPaymentMethod.class);
        intent.putExtra("EXTRA_USER_ADDRESS", userAddress);
        intent.putExtra("EXTRA_CHECKOUT_CARTS", checkoutCarts);
        intent.putExtra("EXTRA_CHECKOUT_ACCOUNT", account);
        intent.putExtra("EXTRA_SHIPPING_METHOD", selectedShipping);
        intent.putExtra("EXTRA_CHECKOUT_SHIPPING_COST", shippingCost);
        // -1.0 tells the payment screen that no packing is used. Otherwise it gets the packing
        // cost.
        intent.putExtra("EXTRA_CHECKOUT_PACKING_KAYU", usePackingKayu ? packingKayuCost : -1.0);
        intent.putExtra("EXTRA_IS_CHOOSE_PAYMENT", isChoosePayment);
        if (isChoosePayment) {
            intent.putExtra("EXTRA_ORDER_CODE", orderCode);
        }

        startActivityForResult(intent, 16);

    }

    /**
     * Does nothing when loadShipping found no active method. The shipping screen gets the last
     * method, packing choice, address, carts and courier token and price, and it answers on
     * request 15.
     */
    private void initShippingMethod() {
        if (!activeCheckout) return;

        Intent intent = new Intent(act(), CheckoutShippingMethod.class);
        intent.putExtra("EXTRA_LAST_SHIPPING", lastShipping);
        intent.putExtra("EXTRA_PACKING_KAYU", usePackingKayu);
        intent.putExtra("EXTRA_USER_ADDRESS", userAddress);
        intent.putExtra("EXTRA_CHECKOUT_CARTS", checkoutCarts);
        intent.putExtra("EXTRA_TOKEN_BUKASEND", token);
        intent.putExtra("EXTRA_PRICE_BUKASEND", priceBukasend);

        startActivityForResult(intent, 15);

    }

    /**
     * Uses the same shipping-then-payment checks as initCheckout. The voucher screen (answer 17)
     * opens unless points are being used and the shipping reply did not set allowVoucherWhenPoint.
     */
    private void initVoucher() {
        StringStyleBuilder stringStyleBuilder = new StringStyleBuilder();

        if ((shippingSelected == null || shippingSelected.equals(""))) {
            stringStyleBuilder.addRegular("Mohon pilih metode pengiriman terlebih dahulu");
        } else if ((paymentSelected == null || paymentSelected.equals(""))) {
            stringStyleBuilder.addRegular("Mohon pilih metode pembayaran terlebih dahulu");
        }

        SpannableStringBuilder spannable = stringStyleBuilder.get();
        if (spannable != null && spannable.length() > 0) {
            new MessageHelper(CheckoutOnePageActivity2.this)
                    .setMessage(spannable)
                    .show();
        } else {
            if (!checkoutAlnoLinPoint || allowVoucherWhenPoint) {

                Intent intent = new Intent(act(), CheckoutVoucherActivity.class);
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_ACCOUNT", account);
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED", checkoutIsUnregistered);
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_PAYMENT", selectedPayment);
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING", selectedShipping);
                // realDeliveryValue is the undiscounted delivery price, so the voucher screen sees
                // the full fee rather than shippingCost after a payment discount.
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST", realDeliveryValue);

                if (forcePriceWithoutPromo && subtotalOverride != null) {
                    intent.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST", realDeliveryValue);
                }

                startActivityForResult(intent, 17);
            } else {
                new MessageHelper(act())
                        .setMessage(getString(R.string.checkout_confirm_voucher_disabled))
                        .show();
            }
        }

    }

    /**
     * Called by calculateTotal with the final amount including any admin fee. With no payment
     * chosen, it only clears paymentSelected. Otherwise it styles the payment box and sets the
     * label in two steps.
     */
    private void loadPayment(double totalAmount) {
        dismissLoading();

        if (selectedPayment != null) {
            boolean isValidVoucher = (voucher != null && voucher.isOk());

            layoutPayment.setBackgroundResource(R.drawable.borderline_rounded_green);
            chevronPayment.setImageResource(R.drawable.ic_chevron_right_48dp);

            LayoutUtils.getInstance().setVisibility(labelPaymentInstruction, false);
            LayoutUtils.getInstance().setVisibility(imgPayment, true);
            LayoutUtils.getInstance().setVisibility(iconImgPayment, false);

            // A voucher that leaves nothing to pay switches the order to cash on delivery through
            // forceCOD, unless points already cover the order.
            if (isValidVoucher && totalAmount <= 0 && !useAlnoLinPointFull) {
                labelPayment.setText(getResources().getString(R.string.checkout_payment_shipping_category_bayar_di_tempat).toUpperCase());
                paymentSelected = getResources().getString(R.string.checkout_payment_shipping_category_bayar_di_tempat).toUpperCase();
                TransactionUtils.getInstance().getPaymentImage("COD", act(), imgPayment);
                forceCOD = true;
            } else {
                forceCOD = false;
            }
            // This second if/else always runs after the COD step. The visible label and
            // paymentSelected therefore end as either the point label or the chosen method's name,
            // while forceCOD keeps its value for the routing in reply 9.
            if (useAlnoLinPointFull) {
                labelPayment.setText("ALNOLIN POINT");
                paymentSelected = "ALNOLIN POINT";
                TransactionUtils.getInstance().getPaymentImage("ALNOLIN POINT", act(), imgPayment);
            } else {
                labelPayment.setText(selectedPayment.getName());
                paymentSelected = selectedPayment.getName();
                TransactionUtils.getInstance().getPaymentImage(selectedPayment, act(), imgPayment);
            }
        } else {
            paymentSelected = "";
        }

    }

    /**
     * Empty or null text shows the "add" icon. Any saved text shows a check mark.
     */
    private void refreshNoteAndKuitansiIcon() {
        buttonKeteranganIcon.setImageDrawable((checkoutKeterangan == null || checkoutKeterangan.isEmpty()) ? ContextCompat.getDrawable(this, R.drawable.ic_note_add_primary) : ContextCompat.getDrawable(this, R.drawable.ic_check));
        buttonkuitansiIcon.setImageDrawable((checkoutkuitansiNama == null || checkoutkuitansiNama.isEmpty()) ? ContextCompat.getDrawable(this, R.drawable.ic_assignment_primary_24dp) : ContextCompat.getDrawable(this, R.drawable.ic_check));
    }

    /**
     * Shrinks and re-encodes the prescription image before the order post. A first decode reads
     * only the bounds, a sample size is computed for RESEP_RESOLUTION, and a second decode loads
     * the reduced bitmap, which is then rotated. The result is written as PNG into the media file
     * that AppUtils returns. Call 9 runs only when the write succeeded.
     */
    private void uploadFile() {
        try {
            DebugUtils.getInstance().v(getTag() + ":: uploadFile");
            showLoading(getString(R.string.resep_processing_text));

            //region image resize
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeFile(resepImagePath, options);
            options.inSampleSize = AppUtils.getInstance().calculateInSampleSize(options, AppUtils.RESEP_RESOLUTION, AppUtils.RESEP_RESOLUTION);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(resepImagePath, options);

            // image rotation
            bitmap = AppUtils.getInstance().rotateImage(bitmap, resepImagePath);

            // Takes the last path segment as the upload name, so "/a/b/resep1.jpg" gives
            // "resep1.jpg". String.split drops trailing empty strings, so "resep.png" is used only
            // when the path is made of slashes alone.
            String[] imgNameSegments = resepImagePath.split(Pattern.quote("/"));
            this.resepImageName = imgNameSegments.length > 0 ? imgNameSegments[imgNameSegments.length - 1] : "resep.png";
            this.resepImageName = this.resepImageName.trim();

            FileOutputStream fileOutputStream = null;
            boolean imageValid = false;

            try {
                File path = AppUtils.getInstance().getOutputMediaFile(getApplicationContext(), this.resepImageName);
                if (path == null) {
                    DebugUtils.getInstance().e(getTag(), "uploadFile: picture file path failed");
                } else {
                    fileOutputStream = new FileOutputStream(path);

                    // PNG is lossless, so the quality value 100 is ignored by compress.
                    // resepImagePath then points at the new file, which getCall 9 uploads.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    resepImagePath = path.getAbsolutePath();
                    DebugUtils.getInstance().e(getTag(), "uploadFile: " + resepImagePath);

                    imageValid = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Recycled only after the file is written, because compress still needs the pixels.
            if (bitmap != null) {
                bitmap.recycle();
            }
            //endregion

            dismissLoading();

            // The loading indicator is already dismissed here, so the order call gets its own
            // progress text.
            if (imageValid) {
                setProgressDialog(9, getString(R.string.checkout_confirm_do_checkout_loading));
                initApiCall(9);
            } else {
                new MessageHelper(CheckoutOnePageActivity2.this)
                        .setTitle("Oops")
                        .setMessage("Gambar resep yang Anda pilih tidak valid, silakan cek ulang dari halaman troli")
                        .show();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * With no code in the box, it shows the empty-field message and just recomputes with the
     * current voucher. Otherwise the voucher call (7) checks the code; its reply rebuilds or
     * clears voucher and recomputes.
     */
    private void validateVoucher() {
        if (textVoucher.getText() == null || textVoucher.getText().toString().trim().isEmpty()) {

            new MessageHelper(CheckoutOnePageActivity2.this)
                    .setMessage(
                            String.format(getString(R.string.field_empty),
                                    getString(R.string.checkout_confirm_hint_voucher_small)
                            )
                    )
                    .show();
            calculateTotal();
            return;
        }

        setProgressDialog(7, "Validasi Voucher");
        setCallRequiredField(7, "status");
        initApiCall(7);
    }

    /**
     * Recomputes the summary rows, the displayed total, totalPrice, totalTermasukAlnolinPoints and
     * useAlnoLinPointFull from the shared fields. It can be called at any time: before anything is
     * chosen, shippingCost -1 and a null payment give a goods-only summary.
     */
    public void calculateTotal() {
        // Only vouchers whose type is "voucher" reduce the goods. "ongkir" vouchers act on
        // delivery in the block below.
        boolean useVoucher = (voucher != null && voucher.isOk()) && voucher.isOkAndJenisAndValid("voucher");
        // The payment discount never combines with a goods voucher or with points.
        boolean usePotonganHarga = !useVoucher && !checkoutAlnoLinPoint && potonganPayment > 0;
        boolean usePackingKayuFinal = usePackingKayu && packingKayuCost > 0;
        double packingKayuFinal = packingKayuCost;

        // Starts from the current shipping cost. For PAKET REGULER, a courier price stored in the
        // database takes its place when it is positive.
        double deliveryFinalValue = shippingCost;
        if (shippingSelected.equalsIgnoreCase("PAKET REGULER") && getDbHelper().getPriceBukasend() > 0) {
            deliveryFinalValue = getDbHelper().getPriceBukasend();
        }

        // -1 means no original delivery price is shown struck through. A value of 0 or more adds a
        // struck row with the original price and a second row with the payable one.
        double pengirimanDitanggung = -1; //pengiriman ditanggung oleh k24
        String pengirimanDitanggungString = getString(R.string.transaction_pengiriman_handled);

        // With a known real price there are three cases: an "ongkir" voucher, a delivery discount
        // from reply 6 (deliveryFeeFixPrice false), or the plain price.
        if (deliveryFinalValue >= 0 && realDeliveryValue != null) {
            if (voucher != null && voucher.isOkAndJenisAndValid("ongkir")) {
                pengirimanDitanggung = realDeliveryValue;
                // The delivery line becomes the voucher's biaya value, and the struck row shows
                // realDeliveryValue.
                deliveryFinalValue = voucher.getBiaya();
                pengirimanDitanggungString = AppUtils.getInstance().summaryDoubleToString(deliveryFinalValue, false, true);
                if (voucher.getSisaPotonganVoucher() != null) {
                    // This lowers a local copy of packingKayuCost, not the field itself, and
                    // clamps it at zero.
                    packingKayuFinal -= voucher.getSisaPotonganVoucher();
                    if (packingKayuFinal < 0)
                        packingKayuFinal = 0;
                }
            }
            else if (!deliveryFeeFixPrice && deliveryFeeValue != null && realDeliveryValue != null) {
                // The discount is compared with the real price. For example, a discount of 15000
                // on a 10000 fee gives delivery 0, and the 5000 left over lowers packing from 8000
                // to 3000. A discount of 15000 on a 20000 fee gives delivery 5000.
                Double pengirimanSisa = null;
                pengirimanDitanggung = realDeliveryValue;
                if (deliveryFeeValue > realDeliveryValue) {
                    pengirimanSisa = deliveryFeeValue - realDeliveryValue;
                    deliveryFinalValue = 0;
                }
                else
                    deliveryFinalValue = realDeliveryValue - deliveryFeeValue;

                pengirimanDitanggungString = AppUtils.getInstance().summaryDoubleToString(deliveryFinalValue, false, true);

                if (pengirimanSisa != null) {
                    packingKayuFinal -= pengirimanSisa;
                    if (packingKayuFinal < 0)
                        packingKayuFinal = 0;
                }
            }
            else {
                pengirimanDitanggungString = AppUtils.getInstance().summaryDoubleToString(deliveryFinalValue, false, true, true);
            }
        }
        else if (deliveryFinalValue >= 0) {
            // No real price is recorded, but a cost is known. The cost is shown as is; with a
            // negative cost, the default "handled" text stays.
            pengirimanDitanggungString = AppUtils.getInstance().summaryDoubleToString(deliveryFinalValue, false, true, true);
        }

        double totalTransaksi = getSubtotal();

        double realCost = totalTransaksi;
        // The voucher is taken off the goods and floored at zero. For example, subtotal 50000 with
        // voucher 60000 gives realCost 0.
        if (useVoucher)
            realCost = totalTransaksi > voucher.getBiaya() ? totalTransaksi - voucher.getBiaya() : 0;

        // Delivery takes part in rounding and in the total only when it is positive, so the -1
        // "unknown" value never lowers the total.
        double pembulatan = deliveryFinalValue > 0 ? AppUtils.getInstance().mod((realCost + deliveryFinalValue), 100) : AppUtils.getInstance().mod((realCost), 100);

        // Tops up to the next step of 100. For example, when mod returns 30, pembulatan becomes
        // 70; when it returns 0, nothing is added.
        pembulatan = (pembulatan > 0) ? 100 - pembulatan : 0;

        double realTotal = deliveryFinalValue > 0 ? (realCost + deliveryFinalValue) + pembulatan : realCost + pembulatan; // TOTAL FINAL;
        // Goods after voucher plus rounding, without delivery. This is the amount points may cover
        // for cash on delivery.
        double realCostWithTotal = realCost + pembulatan;

        if(biayaResepDokterSiaga > 0) {
            realTotal = realTotal + biayaResepDokterSiaga;
            realCostWithTotal = realCostWithTotal + biayaResepDokterSiaga;
        }

        // Reset on every run so that the flag always follows the current totals.
        useAlnoLinPointFull = false;
        // Pemakaian alnolin point
        double alnolinPointCost = 0;

        if(checkoutAlnoLinPoint) {
            // For COD, points cover only goods, rounding and resep fee (realCostWithTotal). Other
            // methods let points cover the full realTotal including delivery. selectedPayment must
            // be non-null whenever checkoutAlnoLinPoint is true.
            alnolinPointCost = realCostWithTotal;
            if(!selectedPayment.getMetode().equals("COD"))
                alnolinPointCost = realTotal;

            // When the balance is short, only the balance minus mod(balance, 100) is used. For
            // example, if mod gives 45 for 12345, the points used are 12300.
            if(!(alnolinPointBalance >= alnolinPointCost)) {
                alnolinPointCost = alnolinPointBalance-AppUtils.getInstance().mod(alnolinPointBalance, 100);
            }
            // Full point use is decided here, before packing and the admin fee are added below.
            if((realTotal-alnolinPointCost) <= 0) {
                useAlnoLinPointFull = true;
            }
        }

        // Each row is {label, value, flag}. The flag "TRANSACTION_SUMMARY_STRIKE_TROUGH" makes the
        // summary adapter strike the value through.
        List<String[]> summaryDetails = new ArrayList();

        summaryDetails.add(new String[]{getString(R.string.transaction_subtotal), AppUtils.getInstance().summaryDoubleToString(getSubtotal(), false), ""});

        // Subtracted after the point amount was computed. Since usePotonganHarga requires that
        // points are not in use, the two never meet.
        if (usePotonganHarga) {
            realTotal -= potonganPayment;
            summaryDetails.add(new String[]{getString(R.string.transaction_potongan), AppUtils.getInstance().summaryDoubleToString(potonganPayment, true), ""});
        }

        if (useVoucher)
            summaryDetails.add(new String[]{getString(R.string.transaction_voucher), AppUtils.getInstance().summaryDoubleToString(voucher.getBiaya(), true), ""});

        // For a fixed-price voucher, a single delivery row shows the payable value. Otherwise the
        // original is struck through and the payable value appears on an unlabelled second row.
        if(pengirimanDitanggung >= 0) {
            if(voucherFixPrice)
                summaryDetails.add(new String[]{getString(R.string.transaction_pengiriman), pengirimanDitanggungString, ""});
            else {
                summaryDetails.add(new String[]{getString(R.string.transaction_pengiriman), AppUtils.getInstance().summaryDoubleToString(pengirimanDitanggung, false), "TRANSACTION_SUMMARY_STRIKE_TROUGH"});
                summaryDetails.add(new String[]{"", pengirimanDitanggungString, ""});
            }
        } else {
            summaryDetails.add(new String[]{getString(R.string.transaction_pengiriman), pengirimanDitanggungString, ""});
        }

        // Packing is added after the point amount and useAlnoLinPointFull were decided, so neither
        // includes it.
        if (usePackingKayuFinal) {
            realTotal += packingKayuFinal;
            summaryDetails.add(new String[]{getString(R.string.transaction_packing_kayu), AppUtils.getInstance().summaryDoubleToString(packingKayuFinal, false, true, true), ""});
        }

        if (pembulatan > 0)
            summaryDetails.add(new String[]{getString(R.string.transaction_pembulatan), AppUtils.getInstance().summaryDoubleToString(pembulatan, false), ""});

        if (biayaResepDokterSiaga > 0) {
            summaryDetails.add(new String[]{getString(R.string.transaction_biaya_resep), AppUtils.getInstance().summaryDoubleToString(biayaResepDokterSiaga, false), ""});
        }

        // Snapshot after discounts, delivery, packing, rounding and the prescription fee, but
        // before points and the admin fee.
        totalPrice = realTotal;

        if (checkoutAlnoLinPoint && alnolinPointCost > 0) {
            summaryDetails.add(new String[]{getString(R.string.transaction_menggunakan_alnolin_point), AppUtils.getInstance().summaryDoubleToString(alnolinPointCost, true), ""});
            realTotal -= alnolinPointCost;
        }

        // The amount left after points. inputFieldAction checks it against the bank-transfer
        // minimum.
        totalTermasukAlnolinPoints = realTotal;

        boolean showEstimasi = false;
        if (selectedPayment != null) {
            // The delivery estimate is shown only for cash on delivery with UNDER ONE HOUR or
            // LANGSUNG and a positive delivery fee. selectedShipping must be set whenever a
            // payment is chosen.
            if (selectedPayment.getMetode().equals("COD")
                    && (selectedShipping.getMetode().equals("UNDER ONE HOUR") || selectedShipping.getMetode().equals("LANGSUNG")) && deliveryFinalValue > 0) {
                showEstimasi = true;
            }

            Double biayaadmin = null;
            // A "nominal" admin fee is added as is. A "persen" one is computed from realTotal and
            // labelled as an estimate. Either way it joins the displayed total but not totalPrice.
            if (selectedPayment.biayaAdminData != null && selectedPayment.biayaAdminData.value != null && selectedPayment.biayaAdminData.value > 0) {
                if (selectedPayment.biayaAdminData.type.equals("nominal")) {
                    biayaadmin = selectedPayment.biayaAdminData.value;
                    summaryDetails.add(new String[]{"Biaya Admin", AppUtils.getInstance().summaryDoubleToString(biayaadmin), ""});
                } else if (selectedPayment.biayaAdminData.type.equals("persen")) {
                    biayaadmin = Math.ceil((selectedPayment.biayaAdminData.value * realTotal) / 100d) * 100;
                    summaryDetails.add(new String[]{"Biaya Admin (estimasi)", AppUtils.getInstance().summaryDoubleToString(biayaadmin), ""});
                }

                if (biayaadmin != null)
                    realTotal += biayaadmin;
            }

            // Receives the total including the admin fee, which is the amount its zero-or-below
            // voucher check compares.
            loadPayment(realTotal);

            LayoutUtils.getInstance().setVisibility(textEstimasi, showEstimasi);
            summaryRecycler.setAdapter(new CheckoutConfirmSummaryRecyclerAdapter(act(), summaryDetails, showEstimasi));
        } else {
            summaryRecycler.setAdapter(new CheckoutConfirmSummaryRecyclerAdapter(act(), summaryDetails, false));
        }

        // The displayed total, after points and with any admin fee included.
        textTotal.setText(AppUtils.getInstance().currencyFormat(realTotal));
    }

    //region CheckoutNote (Catatn transaksi)
    public void checkoutNote() {
        // Seeds the inline boxes from the saved values and wires both popups. The popups edit
        // copies, and only Save writes back to the fields. Delete clears them, and close or back
        // keeps them.
        textKeterangan.setText(checkoutKeterangan);
        kwitansiName.setText(checkoutkuitansiNama);
        kwitansiDoctor.setText(checkoutkuitansiNamaDokter);

        buttonKeterangan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noteEditText.setText(checkoutKeterangan);
                LayoutUtils.getInstance().setVisibility(noteLayout, true);
            }
        });

        noteButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeterangan();
            }
        });

        noteButtonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkoutKeterangan = null;
                hideKeterangan();
            }
        });

        noteButtonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notes with non-ASCII characters are refused rather than trimmed: if filterAscii
                // changes the text, for example by dropping an emoji, the message is shown and the
                // panel stays open.
                String getKeterangan = noteEditText.getText().toString();
                String asciiFilter = AppUtils.getInstance().filterAscii(getKeterangan);

                if (!getKeterangan.equals(asciiFilter)) {
                    new MessageHelper(act()).setMessage(getString(R.string.transaction_checkout_notes_error_ascii)).show();
                    return;
                }

                checkoutKeterangan = noteEditText.getText().toString();
                hideKeterangan();
            }
        });

        findViewById(R.id.note_onepage_back_layout).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hideKeterangan();
            }
        });

        buttonkuitansi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kuitansiEditTextName.setText(checkoutkuitansiNama);
                // A null include-shipping value shows as unchecked.
                kuitansiCheckboxIncludeOngkir.setChecked(checkoutkuitansiIncludeOngkir == null ? false : checkoutkuitansiIncludeOngkir);
                kuitansiEditTextNameDokter.setText(checkoutkuitansiNamaDokter);
                LayoutUtils.getInstance().setVisibility(kuitansiLayout, true);
            }
        });

        kuitansiButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKuitansi();
            }
        });

        kuitansiButtonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkoutkuitansiNama = null;
                checkoutkuitansiIncludeOngkir = null;
                checkoutkuitansiNamaDokter = null;
                hideKuitansi();
            }
        });

        kuitansiButtonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receipt names are filtered silently instead of refused, unlike notes.
                checkoutkuitansiNama = AppUtils.getInstance().filterAscii(kuitansiEditTextName.getText().toString());
                checkoutkuitansiIncludeOngkir = kuitansiCheckboxIncludeOngkir.isChecked();
                checkoutkuitansiNamaDokter = AppUtils.getInstance().filterAscii(kuitansiEditTextNameDokter.getText().toString());
                hideKuitansi();
            }
        });

        findViewById(R.id.kuitansi_onepage_back_layout).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hideKuitansi();
            }
        });
    }
    //endregion

    @Override
    public void doOnApiCallFail(int callIndex, Response<JsonObject> response) {
        // The order post (9) first goes to the single-argument fail handler, then builds a message
        // from the reply body. Every string inside the arrays of "error_user" becomes its own
        // line; for example, {"error_user":{"phone":["a","b"]}} gives "a\nb". Without error_user,
        // "message" is used, and an empty result falls back to a generic text.
        if (callIndex == 9) {
            doOnApiCallFail(callIndex);

            DebugUtils.getInstance().v(getTag(), "doOnApiCallFail: callindex " + callIndex + " response " + response);

            String message = "";

            if (response.body().has("error_user")) {
                try {
                    for (Map.Entry<String, JsonElement> entry : response.body().get("error_user").getAsJsonObject().entrySet()) {
                        for (JsonElement entrySet : entry.getValue().getAsJsonArray()) {
                            message += entrySet.getAsString() + "\n";
                        }
                    }

                } catch (Exception e) {
                    DebugUtils.getInstance().v(getTag(), "error_user not a json");
                }
            } else if (response.body().has("message")) {
                message = response.body().get("message").getAsString();
            }

            message = message.trim();
            if (message.isEmpty())
                message = getString(R.string.connection_error_message_json_falseformat);

            doOnApiCallFail(callIndex, message);
        } else if (callIndex == 7) {
            // Clearing the booked voucher keeps a later payment-discount reply (6) from requesting
            // it again.
            voucherBookOnUse = "";
            new MessageHelper(this).setMessage("Voucher yang sedang digunakan tidak valid.").show();
        } else if (callIndex == 18) {
            // Without a fee the total is recomputed at zero, so the prescription row disappears.
            biayaResepDokterSiaga = 0;
            calculateTotal();
            new MessageHelper(this).setMessage("Tidak ditemukan biaya resep").show();
        } else {
            // A failed token call (21) is ignored silently. A failed courier call (22) only
            // dismisses loading, so PAKET REGULER keeps the method's own price.
            if (callIndex == 21) return;
            if (callIndex == 22) dismissLoading();
            else super.doOnApiCallFail(callIndex, response);
        }
    }

    /**
     * Dispatches each reply by request number. Most branches update shared fields and start the
     * next call, as traced in the branches below.
     */
    @Override
    public void doOnApiCallSuccess(int requestID, Response<JsonObject> response) {
        if (requestID == 1) {
            // The local id and password are saved before the server profile replaces account and
            // put back afterwards, so the new object keeps them. The address detail box is
            // refreshed, and the preset payment (19) is requested next.
            int tmp = account.getID();
            String tmpPassword = account.getPasswordDecrypted();
            account = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data").getAsJsonObject(), Account.class);
            account.setID(tmp);
            account.setPassword(tmpPassword);
            detailAlamat.setText(account.getAddressDetail());
            initApiCall(19);
        } else if (requestID == 19) {
            // Keeps the server's preset payment method only when it is present and non-empty.
            // Reply 8 later picks it when no payment is held.
            if (DataUtils.getInstance().isValid(response.body(), "payment_method_selected") && !response.body().get("payment_method_selected").getAsString().isEmpty()) {
                paymentMethodSetSelected = response.body().get("payment_method_selected").getAsString();
            }

            // Prescription and request flows never load shipping here. With no saved address they
            // open the map, and otherwise the address list (13) in prescription mode.
            if (isFromRequest || isFromResep) {
                if (isEmptyAddress) {
                    initMapActivity();
                } else {
                    Intent intent = new Intent(act(), ListAddressActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_ACCOUNT", this.account);
                    intent.putExtra("INDICATOR_EXTRA_ADDRESS_POSITION", addressPosition);
                    intent.putExtra("INDICATOR_EXTRA_RESEP", true);
                    startActivityForResult(intent, 13);
                }
            } else {
                //Use First Address
                if (source.equals("EXTRA_SENDER_RECEIVER_SOURCE")) {
                    // The sender/receiver path prefers the address and account saved in shared
                    // preferences. The first database address, if any, is what the panel shows;
                    // otherwise the chosen address is shown. Shipping (4) is then requested
                    // directly, with no address-list call.
                    if (localUserAddress != null) {
                        userAddress = localUserAddress;
                    }

                    if (localAccount != null) {
                        account = localAccount;
                        tmpAccount = account;
                    } else {
                        account = getDbHelper().getLoggedinAccount();
                        tmpAccount = account;
                    }

                    if (account != null) {
                        // The local list named userAddress hides the field here, which is why the
                        // field is written as this.userAddress below.
                        List<UserAddress> userAddress = getDbHelper().getUserAddress(account.getID());
                        if (userAddress.size() > 0) {
                            isEmptyAddress = false;
                            textUserName.setText(userAddress.get(0).getName() + "\n" + userAddress.get(0).getMobilePhone());
                            textUserAddress.setText(userAddress.get(0).getAddressNote());
                        } else {
                            if (this.userAddress != null) {
                                textUserName.setText(this.userAddress.getName() + "\n" + this.userAddress.getMobilePhone());
                                textUserAddress.setText(this.userAddress.getAddressString(this));
                            }
                        }
                    }
                    setProgressDialog(4, "Loading");
                    setCallAllowReload(4, true);
                    initApiCall(4);
                } else {
                    // The default flow loads the server's address list first. Request 2 (for
                    // the current location, 27) then starts shipping (4) itself.
                    setCallAllowReload(2, true);
                    initApiCall(2);
                }
            }
        } else if (requestID == 2) {
            // Picks the delivery address in order: current location (finished later by reply 27),
            // the first database address, or the account's own address when it has coordinates.
            // Server addresses are then appended, and the first of them with coordinates is used
            // if nothing was picked.
            List<CheckoutAddress> addressArrayList = new ArrayList<>();

            if (account != null) {
                List<UserAddress> localAddressList = getDbHelper().getUserAddress(account.getID());
                // lokasi ini
                if (getDbHelper().getIsCurrentLoc().equals(1)) {
                    // The location comes later, so the reverse-geocode reply (27) builds the
                    // address and starts shipping (4).
                    isCurrentLocPending = true;
                    getLocation();
                    return;
                }
                // lokasi lainnya
                else if (localAddressList.size() > 0) {
                    // The first local address becomes the delivery address, not marked as other.
                    CheckoutAddress uAddress = new CheckoutAddress(localAddressList.get(0).getPrefix(), localAddressList.get(0).getName(), localAddressList.get(0).getLastName(), localAddressList.get(0).getMobilePhone(),
                            localAddressList.get(0).getCountryId(), localAddressList.get(0).getProvinceId(), localAddressList.get(0).getCityId(), localAddressList.get(0).getDistrictId(), localAddressList.get(0).getVillageId(),
                            localAddressList.get(0).getAddressNote(), localAddressList.get(0).getLatitude(), localAddressList.get(0).getLongitude(), false, localAddressList.get(0).getAddressDetail());
                    addressArrayList.add(uAddress);
                    userAddress = uAddress;
                    //Set Local Address in User's Saved Address Panel
                    textUserName.setText(localAddressList.get(0).getName() + "\n" + localAddressList.get(0).getMobilePhone());
                    textUserAddress.setText(localAddressList.get(0).getAddressNote());
                }
                // lokasi akun
                else if (getDbHelper().getIsCurrentLoc().equals(0)) {
                    // An address already chosen from the "other" list is kept; only a missing one
                    // or one that is not "other" is replaced by the account address.
                    if (userAddress == null || (userAddress != null && !userAddress.isOther())) {
                        // String.valueOf of a double gives "0.0" only for positive zero, so an
                        // address with any non-zero coordinate passes.
                        if (!String.valueOf(account.getLatitude()).equals("0.0") && !String.valueOf(account.getLongitude()).equals("0.0")) {
                            CheckoutAddress uAddress = new CheckoutAddress(account.getID(), account.getPrefix(), account.getName(), account.getLastName(), account.getMobilePhone(),
                                    account.getCountryId(), account.getProvinceId(), account.getCityId(), account.getDistrictId(), account.getVillageId(), account.getAddressNote(), account.getLatitude(), account.getLongitude(), false, account.getAddressDetail());
                            addressArrayList.add(uAddress);
                            userAddress = uAddress;
                            //Set Local Address in User's Saved Address Panel
                            textUserName.setText(account.getName() + " " + account.getLastName() + "\n" + account.getMobilePhone());
                            textUserAddress.setText(uAddress.getAddressString(this));
                        }
                    }

                }
            }

            // The server list is appended after the local and account entries, so the empty check
            // below counts all sources.
            List<CheckoutAddress> additionalAdressList = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"),
                    new TypeToken<List<CheckoutAddress>>() {
                    }.getType());

            addressArrayList.addAll(additionalAdressList);

            if (userAddress == null) {
                for (CheckoutAddress lad : additionalAdressList) {
                    if (!String.valueOf(lad.getLatitude()).equals("0.0") && !String.valueOf(lad.getLongitude()).equals("0.0")) {
                        userAddress = lad;
                        userAddress.setIsOther(true);
                        // The panel still shows the first database address when one exists, even
                        // though userAddress is now the server address.
                        List<UserAddress> userAddress = getDbHelper().getUserAddress(account.getID());
                        if (userAddress.size() > 0) {
                            textUserName.setText(userAddress.get(0).getName() + "\n" + userAddress.get(0).getMobilePhone());
                            textUserAddress.setText(userAddress.get(0).getAddressNote());
                        } else {
                            //Set Other Address in User's Saved Address Panel
                            textUserName.setText(lad.getName() + " " + lad.getLastName() + "\n" + lad.getMobilePhone());
                            textUserAddress.setText(lad.getAddressString(this));
                        }
                        break;
                    }
                }
            }

            // Only when every source is empty does the profile-completion dialog open. Otherwise
            // shipping options (4) are requested.
            if (addressArrayList.size() == 0) {
                isEmptyAddress = true;
                getAddress();
            } else {
                isEmptyAddress = false;
                setCallAllowReload(4, true);
                initApiCall(4);
            }
        } else {

            // Shipping replies for a new checkout (4) and for an existing order (5) are handled
            // alike. A missing body closes the screen. The body is also stored in Holder.
            if (requestID == 4 || requestID == 5) {
                if (response == null || response.body() == null) {
                    dismissLoading();
                    DebugUtils.getInstance().v(getTag(), "doOnApiCallSuccess: response object is null");
                    finish();
                    return;
                } else
                    Holder.getInstance().checkoutNewShippingResult = response.body();

                // The delivery source type is read only when a non-empty source is present.
                if (response.body().has("deliverysource") && !response.body().get("deliverysource").getAsString().isEmpty()) {
                    checkoutDeliverySource = response.body().get("deliverysource").getAsString();
                    if (response.body().has("deliverysourcetype") && !response.body().get("deliverysourcetype").getAsString().isEmpty()) {
                        checkoutDeliverySourceType = response.body().get("deliverysourcetype").getAsString();
                    }
                }

                if (response.body().has("price_source")) {
                    priceSource = response.body().get("price_source").getAsString();
                }

                // Reads the courier inputs. Any missing key throws, and the catch then deletes the
                // stored courier, so PAKET REGULER falls back to the method price. With
                // BUKASEND_SWITCH "1" the chain runs 21, 23, 24, 25, 26 and then 22.
                try {
                    JsonObject rajaOngkir = response.body().get("info_raja_ongkir").getAsJsonObject();
                    JsonObject origin = rajaOngkir.get("origin").getAsJsonObject();
                    JsonObject destination = rajaOngkir.get("destination").getAsJsonObject();
                    weight = rajaOngkir.get("weight").getAsInt();
                    cityFrom = origin.get("city").getAsJsonObject().get("id").getAsString();
                    districtFrom = origin.get("district").getAsJsonObject().get("id").getAsString();
                    DebugUtils.getInstance().v("Distrik from:" + districtFrom);
                    districtTo = destination.get("district").getAsJsonObject().get("id").getAsString();
                    DebugUtils.getInstance().v("Distrik to:" + districtTo);
                    fromLatitude = origin.get("latitude").getAsDouble();
                    fromLongitude = origin.get("longitude").getAsDouble();
                    fromPostalcode = origin.get("zip_code").getAsString();
                    cityTo = destination.get("city").getAsJsonObject().get("id").getAsString();
                    toLatitude = destination.get("latitude").getAsDouble();
                    toLongitude = destination.get("longitude").getAsDouble();
                    // The destination postal code comes from the chosen address, not from the
                    // reply.
                    toPostalcode = userAddress.getZipCode(act());

                    if (getDbHelper().getConfigParam("BUKASEND_SWITCH").equals("1")) {
                        initApiCall(21);

                    }
                } catch (Exception e) {
                    getDbHelper().deleteKurirBukasend();
                    e.getMessage();
                }

                //Ambil Di Apotik
                JsonObject outlet = response.body().has("outlet") && !response.body().get("outlet").isJsonNull() ?
                        response.body().get("outlet").getAsJsonObject() : null;
                // Without an outlet, all pickup fields are cleared. With one, its name gets the
                // distance added in the default locale; for example, 1.234 gives " (1.23 KM)".
                if (outlet != null) {
                    try {
                        if (outlet.has("id"))
                            checkoutAmbilDiApotekId = outlet.get("id").getAsString();
                        if (outlet.has("name"))
                            checkoutAmbilDiApotekName = outlet.get("name").getAsString();

                        if (outlet.has("distance")) {
                            double dist = outlet.get("distance").getAsDouble();
                            checkoutAmbilDiApotekName += " (" + String.format("%.2f", dist) + " KM)";
                        }
                        if (outlet.has("address"))
                            checkoutAmbilDiApotekAddress = outlet.get("address").getAsString();

                        // Only a "NON 24 jam" outlet with both hours sets them, and the estimate
                        // then becomes today at the opening hour. Otherwise the hours are cleared
                        // but checkoutWaktuEstimasi keeps its earlier value.
                        if (DataUtils.getInstance().isValidString(outlet, "shift_kirim") && outlet.get("shift_kirim").getAsString().equalsIgnoreCase("NON 24 jam") &&
                                DataUtils.getInstance().isValidString(outlet, "jam_buka") && DataUtils.getInstance().isValidString(outlet, "jam_tutup")) {
                            checkoutAmbilDiApotekHourOpen = outlet.get("jam_buka").getAsString();
                            checkoutAmbilDiApotekHourClosed = outlet.get("jam_tutup").getAsString();

                            Calendar calendar = Calendar.getInstance();
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", AppUtils.getInstance().getLocale());
                            checkoutWaktuEstimasi = formatter.format(calendar.getTime()) + " " + checkoutAmbilDiApotekHourOpen;
                        } else {
                            checkoutAmbilDiApotekHourOpen = null;
                            checkoutAmbilDiApotekHourClosed = null;
                        }
                    } catch (Exception e) {
                        DebugUtils.getInstance().v("CheckoutPaymentShipping:: outlet_terdekat object incorrect: " + e.getMessage());
                    }
                } else {
                    checkoutWaktuEstimasi = null;
                    checkoutAmbilDiApotekId = null;
                    checkoutAmbilDiApotekName = null;
                    checkoutAmbilDiApotekAddress = null;
                    checkoutAmbilDiApotekHourOpen = null;
                    checkoutAmbilDiApotekHourClosed = null;
                }

                // "packingkayu" and its "harga" must be present. packingKayuMust is always false
                // here, so packing is switched on only when the server enables it. This branch
                // never switches it off; setSelectedShippingRetrievalPosition does for methods
                // other than PAKET REGULER.
                JsonObject packingKayu = response.body().get("packingkayu").getAsJsonObject();
                packingKayuCost = packingKayu.get("harga").getAsDouble();
                packingKayuEnabled = (packingKayu.has("isPackingKayu") && (packingKayu.get("isPackingKayu").getAsInt() == 1)) ? true : false;
                packingKayuMust = false;

                // The message is kept only when success is "1" and both data and data_name are
                // non-empty. Otherwise the earlier message stays.
                if (response.body().has("produktidakbisapaket") && response.body().get("produktidakbisapaket").getAsJsonObject().has("success") &&
                        response.body().get("produktidakbisapaket").getAsJsonObject().get("success").getAsString().equals("1") &&
                        response.body().get("produktidakbisapaket").getAsJsonObject().has("data") && !response.body().get("produktidakbisapaket").getAsJsonObject().get("data").getAsString().isEmpty() &&
                        response.body().get("produktidakbisapaket").getAsJsonObject().has("data_name") && !response.body().get("produktidakbisapaket").getAsJsonObject().get("data_name").getAsString().isEmpty()) {
                    paketDisableMessage = response.body().get("produktidakbisapaket").getAsJsonObject().get("data_name").getAsString();
                }
                // Replaces the option list and rebuilds the stored status table: it is cleared,
                // then one row is written per method with its active flag.
                JsonArray shippingArray = response.body().get("shippingmethod").getAsJsonArray();
                shippingRetrievalList = AppUtils.getInstance().gsonFormatter().fromJson(shippingArray, new TypeToken<List<ShippingRetrievalMethod>>() {
                }.getType());
                DebugUtils.getInstance().v("shipping list:" + shippingRetrievalList.size());
                getDbHelper().deleteOhdStatus();
                for (int i = 0; i < shippingRetrievalList.size(); i++) {
                    getDbHelper().insertOhdStatus(shippingRetrievalList.get(i).getMetode(), shippingRetrievalList.get(i).isActive());
                    DebugUtils.getInstance().v("is active:" + shippingRetrievalList.get(i).isActive());
                }

                if (packingKayuEnabled || packingKayuMust) {
                    usePackingKayu = true;
                }
                // The force-price toggle shows only when the FORCE_PROMO_CONFIG config is "1" and
                // the server asks for it.
                boolean showToggleForcePriceWithoutPromo = DataUtils.getInstance().isValid(response.body(), "show_toggle_force_price_without_promo")
                        && response.body().get("show_toggle_force_price_without_promo").getAsBoolean();

                boolean useConfigUntukAddOhdForcePromo = getDbHelper().getConfigParam("FORCE_PROMO_CONFIG", "").equals("1");
                if (useConfigUntukAddOhdForcePromo) {
                    LayoutUtils.getInstance().setVisibility(viewForcePriceWithoutPromo, showToggleForcePriceWithoutPromo);
                } else {
                    LayoutUtils.getInstance().setVisibility(viewForcePriceWithoutPromo, false);
                }

                // In choose-payment mode, or after forcing the price, the server subtotal
                // overrides the cart sum. In choose-payment mode, the order's last shipping method
                // is also preselected, which may start call 8 or 18.
                if (isChoosePayment || forcePriceWithoutPromo) {
                    if (response.body().has("subtotal")) {
                        subtotalOverride = response.body().get("subtotal").getAsDouble();
                        calculateTotal();
                    }

                    if (isChoosePayment && response.body().has("last_shipping")) {
                        String lastShipping = response.body().get("last_shipping").getAsString();
                        ShippingRetrievalMethod selectedShippingRetrievalMethod = null;

                        // The local lastShipping and selectedShippingRetrievalMethod hide the
                        // fields; this.lastShipping is written explicitly below.
                        for(ShippingRetrievalMethod shipping : shippingRetrievalList){
                            if(shipping.getMetode().equals(lastShipping)){
                                selectedShippingRetrievalMethod = shipping;
                                setSelectedShippingRetrievalPosition(selectedShippingRetrievalMethod);
                                break;
                            }
                        }

                        if (selectedShippingRetrievalMethod != null) {
                            setSelectedShippingRetrievalPosition(selectedShippingRetrievalMethod);
                            this.lastShipping = selectedShippingRetrievalMethod.getMetode();
                            activeCheckout = true;
                        }
                    }
                }

                // loadShipping then makes the final choice and may select again, running the
                // payment or fee calls once more. The placeholder layout is swapped for the main
                // one.
                loadShipping();
                isAdressShippingCalled = true;
                LayoutUtils.getInstance().setVisibility(defaultLayout, false);
                LayoutUtils.getInstance().setVisibility(mainLayout, true);

            }
            else {

                // Payment-discount reply. It applies the discount, merchandise, delivery-fee
                // update, notices and overrides, then revalidates the voucher or totals.
                if (requestID == 6) {

                    // "ada" must be present. The discount is used only when it is "1" and a
                    // "potongan" value exists; otherwise it is reset to 0.
                    if (response.body().get("ada").getAsString().equals("1") && response.body().has("potongan"))
                        potonganPayment = response.body().get("potongan").getAsDouble();
                    else
                        potonganPayment = 0;

                    if (response.body().has("merchandise")
                            && response.body().get("merchandise").getAsJsonObject().has("exist") && response.body().get("merchandise").getAsJsonObject().get("exist").getAsBoolean()
                            && response.body().get("merchandise").getAsJsonObject().has("data")) {

                        merchandiseList = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("merchandise").getAsJsonObject().get("data"), new TypeToken<ArrayList<Merchandise>>() {
                        }.getType());
                        if (merchandiseList.size() > 0) {
                            merchandiseRecycler.setLayoutManager(new LinearLayoutManager(act()));
                            merchandiseRecycler.setHasFixedSize(false);
                            merchandiseRecycler.setAdapter(new MerchandiseRecyclerAdapter(act(), merchandiseList));
                        }
                    } else {
                        merchandiseRecycler.setAdapter(null);
                    }

                    //[0] Real Delivery Fee
                    shippingCost = realDeliveryValue;

                    //Update Delivery Fee if neccessary
                    if (shippingCost >= 0 && response.body().has("update_shipping_cost")) {

                        // shippingCost is reset to the real price first. With fix_price 0, the
                        // value is a discount: for example, 5000 on 20000 leaves 15000, 25000
                        // leaves 0, and 25% takes off 5000, each stored in deliveryFeeValue. A
                        // non-zero fix_price replaces the price with the value or with the
                        // percentage of it, and leaves deliveryFeeFixPrice as it was.
                        if (response.body().get("update_shipping_cost").getAsJsonObject().has("fix_price") && response.body().get("update_shipping_cost").getAsJsonObject().has("percentage") && response.body().get("update_shipping_cost").getAsJsonObject().has("value")) {

                            if (response.body().get("update_shipping_cost").getAsJsonObject().get("fix_price").getAsInt() == 0) {

                                deliveryFeeFixPrice = false;

                                if (response.body().get("update_shipping_cost").getAsJsonObject().get("percentage").isJsonNull()) {
                                    if (response.body().get("update_shipping_cost").getAsJsonObject().get("value").getAsDouble() <= shippingCost)
                                        shippingCost = shippingCost - response.body().get("update_shipping_cost").getAsJsonObject().get("value").getAsDouble();
                                    else
                                        shippingCost = 0;

                                    deliveryFeeValue = response.body().get("update_shipping_cost").getAsJsonObject().get("value").getAsDouble();
                                } else {
                                    double sum = (response.body().get("update_shipping_cost").getAsJsonObject().get("percentage").getAsDouble() / 100.00) * shippingCost;
                                    shippingCost = shippingCost - sum;
                                    deliveryFeeValue = sum;
                                }

                            } else {
                                if (response.body().get("update_shipping_cost").getAsJsonObject().get("percentage").isJsonNull()) {
                                    shippingCost = response.body().get("update_shipping_cost").getAsJsonObject().get("value").getAsDouble();
                                } else {
                                    shippingCost = (response.body().get("update_shipping_cost").getAsJsonObject().get("percentage").getAsDouble() / 100.00) * shippingCost;
                                }
                            }

                        }

                    }

                    // A non-empty order code turns on a link to that order's detail screen, with
                    // its buttons hidden. Otherwise the link is hidden and emptied.
                    if (response.body().has("vabca_ordercode_tobe_removed") && !response.body().get("vabca_ordercode_tobe_removed").getAsString().isEmpty()) {
                        final String vaBcaOrderCode = response.body().get("vabca_ordercode_tobe_removed").getAsString();
                        if (textOrderCodeVBCA != null) {
                            LayoutUtils.getInstance().setText(textOrderCodeVBCA, getString(R.string.checkout_confirm_vabca_ordercode_default_text, vaBcaOrderCode));
                            LayoutUtils.getInstance().setVisibility(textOrderCodeVBCA, true);
                            textOrderCodeVBCA.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent tempIntent = new Intent(act(), TransactionDetailActivity.class);
                                    tempIntent.putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", vaBcaOrderCode);
                                    tempIntent.putExtra("INDICATOR_EXTRA_HIDE_BUTTONS", true);
                                    startActivity(tempIntent);
                                }
                            });
                        }
                    } else {
                        textOrderCodeVBCA.setText("");
                        LayoutUtils.getInstance().setVisibility(textOrderCodeVBCA, false);
                    }

                    allowVoucherWhenPoint = DataUtils.getInstance().getAsBool(response.body(), "allow_voucher_when_point");
                    if (DataUtils.getInstance().isValid(response.body(), "subtotal")) {
                        subtotalOverride = response.body().get("subtotal").getAsDouble();
                    }

                    // Price overrides are applied to the carts, and the full product list is
                    // refreshed if it is showing.
                    if (DataUtils.getInstance().isValid(response.body(), "product_price_override")) {
                        JsonObject priceOverride = response.body().get("product_price_override").getAsJsonObject();
                        checkoutCarts.priceOverride(priceOverride);
                        if (productRecycler.getAdapter() != null)
                            productRecycler.getAdapter().notifyDataSetChanged();
                    }

                    // A booked voucher code from preferences goes to call 7 first and ends here,
                    // because the voucher reply recomputes. A held voucher not just returned by
                    // the voucher screen is revalidated. Otherwise the total is computed.
                    if (voucherBookOnUse != null && !voucherBookOnUse.isEmpty()) {
                        setProgressDialog(7, getString(R.string.loading));
                        initApiCall(7);
                        return;
                    } else if (!voucherCheck && voucher != null && voucher.isOk())
                        validateVoucher();
                    else
                        calculateTotal();
                } else if (requestID == 8) {

                    // Payment-options reply. A missing body closes the screen.
                    if (response == null || response.body() == null) {
                        DebugUtils.getInstance().v(getTag(), "doOnApiCallSuccess: response object is null");
                        finish();
                        return;
                    } else {
                        // Server flags are merged into the database list by metode, and only the
                        // first matching entry is updated.
                        List<PaymentMethod> tmpPaymentMethod = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("payment"),
                                new TypeToken<List<PaymentMethod>>() {
                                }.getType());

                        for (int i = 0; i < tmpPaymentMethod.size(); i++) {
                            for (int j = 0; j < paymentList.size(); j++) {
                                if (tmpPaymentMethod.get(i).getMetode().equals(paymentList.get(j).getMetode())) {
                                    paymentList.get(j).setActive(tmpPaymentMethod.get(i).isActive());
                                    paymentList.get(j).setMessage(tmpPaymentMethod.get(i).getMessage());
                                    paymentList.get(j).setFixPrice(tmpPaymentMethod.get(i).isFixPrice());
                                    paymentList.get(j).setPromoShipping(tmpPaymentMethod.get(i).getPromoShipping());
                                    paymentList.get(j).setPromoShippingExspress(tmpPaymentMethod.get(i).getPromoShippingExspress());
                                    paymentList.get(j).biayaAdminData = tmpPaymentMethod.get(i).biayaAdminData;
                                    break;
                                }
                            }
                        }

                        // When a payment is held in Holder, the server's last_payment (or the held
                        // method) is looked up, and selection is cleared if it is inactive.
                        // Otherwise the server-preset method is taken when active, and stored in
                        // Holder so that later replies use the first branch.
                        if (com.alnolin.android.tools.Holder.getInstance().getCheckoutPayment() != null) {
                            String selectedLastPayment = response.body().has("last_payment") ? response.body().get("last_payment").getAsString() : (com.alnolin.android.tools.Holder.getInstance().getCheckoutPayment() != null ? com.alnolin.android.tools.Holder.getInstance().getCheckoutPayment().getMetode() : "");
                            for (PaymentMethod pm : tmpPaymentMethod) {
                                if (pm != null && pm.getMetode().equals(selectedLastPayment) && !pm.isActive()) {
                                    selectedPayment = null;
                                    paymentSelected = "";
                                    labelPayment.setText("");
                                    layoutPayment.setBackgroundResource(R.drawable.border_primary_rounded);
                                    chevronPayment.setImageResource(R.drawable.ic_chevron_right_green_48dp);
                                    LayoutUtils.getInstance().setVisibility(labelPaymentInstruction, true);
                                    LayoutUtils.getInstance().setVisibility(imgPayment, false);
                                    new MessageHelper(act()).setMessage("Metode pembayaran yang Anda pilih sebelumnya tidak dapat digunakan. Mohon pilih metode pembayaran lainnya").show();
                                }
                            }
                        } else if (!paymentMethodSetSelected.isEmpty() || !paymentMethodSetSelected.equals("")) {
                            PaymentMethod currentPaymentSelected = null;
                            for (PaymentMethod pm : tmpPaymentMethod) {
                                if (pm != null && pm.getMetode().equals(paymentMethodSetSelected)) {
                                    currentPaymentSelected = pm;
                                    break;
                                }
                            }

                            if (currentPaymentSelected != null) {
                                if (currentPaymentSelected.isActive()) {
                                    PaymentMethod payment = null;
                                    // There is no break in this loop, so the last entry with that
                                    // metode wins.
                                    for (PaymentMethod pm : paymentList) {
                                        if (pm.getMetode().equals(currentPaymentSelected.getMetode())) {
                                            payment = pm;
                                        }
                                    }

                                    selectedPayment = payment;
                                    com.alnolin.android.tools.Holder.getInstance().setCheckoutPayment(selectedPayment);
                                } else {
                                    selectedPayment = null;
                                    paymentSelected = "";
                                    labelPayment.setText("");
                                    layoutPayment.setBackgroundResource(R.drawable.border_primary_rounded);
                                    chevronPayment.setImageResource(R.drawable.ic_chevron_right_green_48dp);
                                    LayoutUtils.getInstance().setVisibility(labelPaymentInstruction, true);
                                    LayoutUtils.getInstance().setVisibility(imgPayment, false);
                                    new MessageHelper(act()).setMessage("Metode pembayaran " + paymentMethodSetSelected + " tidak dapat digunakan. Mohon pilih metode pembayaran lainnya").show();
                                }
                            }
                        }

                        // Revalidation returns before dismissLoading, so the voucher reply (7)
                        // dismisses the loading indicator.
                        if (!voucherCheck && voucher != null && voucher.isOk()) {
                            validateVoucher();
                            return;
                        } else
                            calculateTotal();
                    }

                    dismissLoading();
                } else if (requestID == 7) {
                    // The whole body is read as the voucher when status, jenis and biaya are
                    // present, and the code is taken from the text box. A voucher that is not OK
                    // clears the voucher UI and shows the server's fail message or a default one.
                    // The total is recomputed either way.
                    boolean isOK = false;
                    if (response.body().has("status") && response.body().has("jenis") && response.body().has("biaya")) {
                        voucher = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), Voucher.class);
                        voucher.setKode(textVoucher.getText().toString());
                        isOK = voucher.isOk();
                    }

                    // Any value other than "1", or no key at all, means not fixed.
                    if (response.body().has("fix_price") && response.body().get("fix_price").getAsString().equals("1"))
                        voucherFixPrice = true;
                    else
                        voucherFixPrice = false;

                    if (isOK) {
                        new MessageHelper(this).setMessage(getString(R.string.checkout_confirm_voucher_success)).show();
                    } else {
                        voucher = null;
                        voucherFixPrice = false;
                        textRemoveVoucher.setVisibility(View.GONE);
                        textVoucher.setText("");
                        layoutVoucherButton.setVisibility(View.VISIBLE);
                        layoutVoucherText.setVisibility(View.GONE);
                        if (response.body().has("voucher_fail_message")) {
                            if (response.body().get("voucher_fail_message").getAsString() != null && !response.body().get("voucher_fail_message").getAsString().isEmpty()) {
                                new MessageHelper(this).setMessage(response.body().get("voucher_fail_message").getAsString()).show();
                            } else {
                                new MessageHelper(this).setMessage(getString(R.string.checkout_confirm_voucher_failed)).show();
                            }
                        } else {
                            new MessageHelper(this).setMessage(getString(R.string.checkout_confirm_voucher_failed)).show();
                        }

                    }

                    calculateTotal();
                    dismissLoading();
                } else if (requestID == 18) {
                    // A negative fee is clamped to 0, and an absent fee leaves the earlier value.
                    if (DataUtils.getInstance().isValid(response.body(), "biaya_resep")) {
                        biayaResepDokterSiaga = response.body().get("biaya_resep").getAsDouble();
                        if (biayaResepDokterSiaga < 0) biayaResepDokterSiaga = 0;
                    }
                    calculateTotal();
                    dismissLoading();
                } else if (requestID == 9) {
                    String orderCodeResult = response.body().get("order_code").getAsString();
                    String selectedPaymentMethod = selectedPayment.getMetode();
                    String selectedShippingMethod = selectedShipping.getMetode();
                    Double updatedTotalPrice = totalPrice;

                    if (response.body().has("total_price") && !response.body().get("total_price").isJsonNull()) {
                        if (response.body().get("total_price").getAsDouble() >= 0)
                            updatedTotalPrice = response.body().get("total_price").getAsDouble();
                    }

                    if (orderCodeResult != null && !orderCodeResult.isEmpty()) {
                        smartTriggerOrderCode = orderCodeResult;
                        setCallAllowOnBackground(10, true);
                        // The smart-trigger call (10) is allowed to run in the background, because
                        // this screen is being left.
                        initApiCall(10);
                    }

                    // forceCOD is applied first and the full-point flag second, so "ALNOLIN POINT"
                    // wins when both are set.
                    String selectedPaymentKlik = forceCOD ? "COD" : selectedPaymentMethod;
                    // The success screen is chosen by this adjusted method, not by the method sent
                    // with the order.
                    selectedPaymentKlik = useAlnoLinPointFull ? "ALNOLIN POINT" : selectedPaymentKlik;

                    Account tmpAccount = new Account();
                    // The stored login is replaced with the user_id from the reply and the profile
                    // fields of the current account.
                    tmpAccount.setID(AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("user_id"), int.class));
                    tmpAccount.setUsername(account.getUsername());
                    tmpAccount.setPassword(account.getPasswordDecrypted());
                    tmpAccount.setName(account.getName());
                    tmpAccount.setLastName(account.getLastName());
                    tmpAccount.setGender(account.getGender());
                    tmpAccount.setPrefix(account.getPrefix());
                    tmpAccount.setMobilePhone(account.getMobilePhone());
                    tmpAccount.setMobilePhoneVerified(account.getMobilePhoneVerified());
                    getDbHelper().setLogin(tmpAccount);

                    //General params
                    String vaCodeVABCA = "";
                    // The VA code is logged only for "VA BCA". Other VA methods read it again in
                    // their own branch below.
                    if (selectedPaymentKlik.equalsIgnoreCase("VA BCA") && response.body().has("va_code")
                            && !response.body().get("va_code").isJsonNull()
                            && !response.body().get("va_code").getAsString().isEmpty()) {
                        vaCodeVABCA = response.body().get("va_code").getAsString();
                    }

                    Bundle params = new Bundle();
                    params.putString("metode_pengiriman", selectedShippingMethod);
                    params.putString("metode_pembayaran", selectedPaymentKlik);
                    params.putString("kode_order", orderCodeResult);
                    params.putDouble("total", totalPrice);
                    params.putString("kode_va_bca", vaCodeVABCA);

                    mFirebaseAnalytics.logEvent("sukses_checkout", params);
                    Bundle fbParams = new Bundle();
                    fbParams.putString("shipping_method", selectedShippingMethod);
                    fbParams.putString("payment_method", selectedPaymentKlik);
                    fbParams.putString("order_code", orderCodeResult);
                    fbParams.putDouble("total", totalPrice);
                    AppEventsLogger.newLogger(this).logEvent("purchase", fbParams);

                    getDbHelper().clearCart();

                    // The three booked-voucher keys are dropped, so the next checkout starts
                    // without one.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.remove("VOUCHER_BOOK_ON_USE_ID");
                    editor.remove("VOUCHER_BOOK_ON_USE_TITLE");
                    editor.remove("VOUCHER_BOOK_ON_USE");
                    editor.apply();
                    editor.commit();
                    if (resepImagePath != null && !resepImagePath.isEmpty()) {
                        new ResepHelper(this).delete(resepImagePath);
                    }

                    // onResume sees this flag when the success screen returns and sends the user
                    // to the menu.
                    allProcessDone = true;

                    //Redirect User to Success Page
                    if (selectedPaymentKlik.equalsIgnoreCase("COD")) {
                        // Each branch starts one success screen with the extras that screen reads;
                        // any method not listed falls to the web view at the end.
                        Intent intent = new Intent(act(), SuccessCodActivity.class);
                        intent.putExtra("EXTRA_ORDER_CODE", orderCodeResult);
                        intent.putExtra("EXTRA_SHIPPING_METHOD", selectedShippingMethod);
                        if (checkoutAmbilDiApotekName != null && !checkoutAmbilDiApotekName.isEmpty()) {
                            intent.putExtra("EXTRA_APOTEK_NAME", checkoutAmbilDiApotekName);
                        }
                        startActivity(intent);
                    } else if (selectedPaymentKlik.equalsIgnoreCase("BANK TRANSFER")) {
                        Intent intent = new Intent(act(), SuccessBankTransferActivity.class);
                        intent.putExtra("EXTRA_ORDER_CODE", orderCodeResult);
                        intent.putExtra("EXTRA_SHIPPING_METHOD", selectedShippingMethod);
                        startActivity(intent);
                    } else if (selectedPaymentKlik.equalsIgnoreCase("TRANSFER BCA")) {
                        Intent intent = new Intent(act(), SuccessBankTransferActivity.class);
                        intent.putExtra("EXTRA_ORDER_CODE", orderCodeResult);
                        intent.putExtra("EXTRA_SHIPPING_METHOD", selectedShippingMethod);
                        intent.putExtra("EXTRA_PAYMENT_METHOD", "TRANSFER BCA");
                        startActivity(intent);
                    } else if (selectedPaymentKlik.equalsIgnoreCase("DOKU") || selectedPaymentKlik.equalsIgnoreCase("KARTU KREDIT") || selectedPaymentKlik.equalsIgnoreCase("OCBC")
                            || selectedPaymentKlik.equalsIgnoreCase("ATM BERSAMA") || selectedPaymentKlik.equalsIgnoreCase("PROMO BNI") || selectedPaymentKlik.equalsIgnoreCase("BNI DEBIT ONLINE")
                            || selectedPaymentKlik.equalsIgnoreCase("BUKOPIN") || selectedPaymentKlik.equalsIgnoreCase("MAYBANK") || selectedPaymentKlik.equalsIgnoreCase("MANDIRI CLICKPAY")) {
                        Intent intent = new Intent(act(), SuccessDokuActivity.class);
                        intent.putExtra("EXTRA_ORDER_CODE", orderCodeResult);
                        intent.putExtra("EXTRA_PAYMENT_METHOD", selectedPaymentKlik);
                        intent.putExtra("EXTRA_SHIPPING_METHOD", selectedShippingMethod);
                        startActivity(intent);
                    } else if (selectedPaymentKlik.equalsIgnoreCase("BEBASBAYAR")) {
                        Intent intent = new Intent(act(), SuccessBebasbayarActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", orderCodeResult);
                        intent.putExtra("INDICATOR_EXTRA_IS_FROM_CHECKOUT", true);
                        startActivity(intent);

                        //Doku VA
                    } else if (selectedPaymentKlik.equalsIgnoreCase("VA BCA") || selectedPaymentKlik.equalsIgnoreCase("VA MANDIRI")
                            || selectedPaymentKlik.equalsIgnoreCase("BRIVA")
                            || selectedPaymentKlik.equalsIgnoreCase("VA BCA API")
                            || selectedPaymentKlik.equalsIgnoreCase("VA MANDIRI API")) {
                        String vaCode = "-";
                        String companyCode = "";
                        String expiredDate;

                        if (response.body().has("va_code") && !response.body().get("va_code").isJsonNull() && !response.body().get("va_code").getAsString().isEmpty()) {
                            vaCode = response.body().get("va_code").getAsString();
                        }

                        if (response.body().has("company_code") && !response.body().get("company_code").isJsonNull() && !response.body().get("company_code").getAsString().isEmpty()) {
                            companyCode = response.body().get("company_code").getAsString();
                        }

                        // Without an expiry in the reply, the expiry is set to two days from now,
                        // in "yyyy-MM-dd HH:mm".
                        if (response.body().has("expire_date") && !response.body().get("expire_date").isJsonNull() && !response.body().get("expire_date").getAsString().isEmpty()) {
                            expiredDate = response.body().get("expire_date").getAsString();
                        } else {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(System.currentTimeMillis());
                            calendar.add(Calendar.DAY_OF_MONTH, 2);
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", AppUtils.getInstance().getLocale());
                            expiredDate = formatter.format(calendar.getTime());
                        }

                        Intent intent = new Intent(this, SuccessVaActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", orderCodeResult);
                        intent.putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", selectedShippingMethod);
                        intent.putExtra("INDICATOR_EXTRA_PAYMENT_METHOD", selectedPaymentKlik);
                        intent.putExtra("INDICATOR_EXTRA_VA_CODE", vaCode);
                        intent.putExtra("INDICATOR_EXTRA_COMPANY_CODE", companyCode);
                        intent.putExtra("INDICATOR_EXTRA_DATE", expiredDate);
                        intent.putExtra("INDICATOR_EXTRA_TOTAL", updatedTotalPrice);
                        intent.putExtra("INDICATOR_EXTRA_BACK_TO_HOME", true);
                        startActivity(intent);
                    } else if (selectedPaymentKlik.equalsIgnoreCase("ALNOLIN POINT")) {
                        Intent intent = new Intent(act(), SuccessAlnoLinPointActivity.class);
                        intent.putExtra("EXTRA_ORDER_CODE", orderCodeResult);
                        intent.putExtra("EXTRA_PATIENT_NAME", account.getPrefix() + " " + account.getName() + " " + account.getLastName());
                        intent.putExtra("EXTRA_SHIPPING_METHOD", selectedShippingMethod);
                        if (checkoutAmbilDiApotekName != null && !checkoutAmbilDiApotekName.isEmpty()) {
                            intent.putExtra("EXTRA_APOTEK_NAME", checkoutAmbilDiApotekName);
                        }
                        startActivity(intent);
                    } else if (selectedPaymentKlik.equalsIgnoreCase("GOPAY")) {
                        Intent intent = new Intent(act(), SuccessGopayActivity.class);
                        intent.putExtra("EXTRA_ORDER_CODE", orderCodeResult);
                        intent.putExtra("EXTRA_TOTAL_PRICE", updatedTotalPrice);
                        startActivity(intent);
                    } else if (selectedPaymentKlik.equalsIgnoreCase("DANA")) {
                        Intent intent = new Intent(act(), SuccessDanaActivity.class);
                        intent.putExtra("EXTRA_ORDER_CODE", orderCodeResult);
                        intent.putExtra("EXTRA_TOTAL_PRICE", updatedTotalPrice);
                        if (DataUtils.getInstance().isValid(response.body(), "dana_checkout_url"))
                            intent.putExtra("EXTRA_DANA_CHECKOUT_URL", response.body().get("dana_checkout_url").getAsString());
                        startActivity(intent);
                    } else if (selectedPaymentKlik.equalsIgnoreCase("SHOPEEPAY")) {
                        Intent intent = new Intent(act(), SuccessShopeepayActivity.class);
                        intent.putExtra("EXTRA_ORDER_CODE", orderCodeResult);
                        intent.putExtra("EXTRA_TOTAL_PRICE", updatedTotalPrice);
                        if (DataUtils.getInstance().isValid(response.body(), "redirect_url_app"))
                            intent.putExtra("EXTRA_REDIRECT_URL_APP", response.body().get("redirect_url_app").getAsString());
                        if (DataUtils.getInstance().isValid(response.body(), "redirect_url_http"))
                            intent.putExtra("EXTRA_REDIRECT_URL_HTTP", response.body().get("redirect_url_http").getAsString());
                        startActivity(intent);
                    } else {
                        // "gateway_url" and "url" must both be present. A non-empty success_url is
                        // sent in place of the order code, and a new_url is sent instead of the
                        // gateway URL when present.
                        Intent intent = new Intent(act(), SuccessWebViewActivity.class);

                        String gatewayUrl = response.body().get("gateway_url").getAsString();
                        String targetUrl = response.body().get("url").getAsString();
                        String newUrl = response.body().has("new_url") ? response.body().get("new_url").getAsString() : null;

                        intent.putExtra("EXTRA_ORDER_CODE",
                                response.body().has("success_url") && response.body().get("success_url").getAsString() != null && !response.body().get("success_url").getAsString().isEmpty() ?
                                        response.body().get("success_url").getAsString() : orderCodeResult);

                        intent.putExtra("EXTRA_PAYMENT_METHOD", selectedPaymentKlik);

                        if (newUrl != null) {
                            intent.putExtra("EXTRA_NEW_URL", newUrl);
                        } else {
                            intent.putExtra("EXTRA_GATEWAY_URL", gatewayUrl);
                        }

                        intent.putExtra("EXTRA_TARGET_URL", targetUrl);
                        intent.putExtra("EXTRA_SUCCESS_URL_CONTAINS", "paymentGateway/success");
                        startActivity(intent);
                    }
                } else if (requestID == 11) {
                    setResult(RESULT_OK);
                    Intent intent = new Intent(act(), SuccessPorter.class);
                    intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", orderCode);
                    intent.putExtra("INDICATOR_EXTRA_PAYMENT_METHOD", selectedPayment.getMetode());
                    intent.putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", selectedShipping.getMetode());
                    intent.putExtra("INDICATOR_EXTRA_IS_CHOOSE_PAYMENT", true);
                    if (selectedPayment.getMetode().equalsIgnoreCase("VA BCA") || selectedPayment.getMetode().equalsIgnoreCase("VA MANDIRI")
                            || selectedPayment.getMetode().equalsIgnoreCase("VA BCA API")
                            || selectedPayment.getMetode().equalsIgnoreCase("VA MANDIRI API")) {
                        String vaCode = response.body().has("va_code") && !response.body().get("va_code").isJsonNull() && !response.body().get("va_code").getAsString().isEmpty() ? response.body().get("va_code").getAsString() : "-";
                        String expireDate = response.body().has("expire_date") && !response.body().get("expire_date").isJsonNull() && !response.body().get("expire_date").getAsString().isEmpty() ? response.body().get("expire_date").getAsString() : null;
                        // For VA methods, the total starts from subtotalOverride (the subtotal
                        // reply 5 supplied), and a non-negative total_price from the reply
                        // replaces it.
                        double totalPrice = subtotalOverride;

                        if (response.body().has("total_price") && !response.body().get("total_price").isJsonNull()) {
                            if (response.body().get("total_price").getAsDouble() >= 0)
                                totalPrice = response.body().get("total_price").getAsDouble();
                        }

                        intent.putExtra("INDICATOR_EXTRA_VA_CODE", vaCode);
                        intent.putExtra("INDICATOR_EXTRA_VA_EXPIRE_DATE", expireDate);
                        intent.putExtra("INDICATOR_EXTRA_TOTAL_PRICE", totalPrice);
                    }

                    startActivityForResult(intent, 12);
                } else if (requestID == 21) {
                    // The access token is kept for the courier request (22), and the origin city
                    // lookup (23) starts.
                    token = response.body().get("response").getAsJsonObject().get("access_token").getAsString();
                    DebugUtils.getInstance().v("Get token bukasend");
                    initApiCall(23);
                } else if (requestID == 23) {
                    List<City> city = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"),
                            new TypeToken<List<City>>() {
                            }.getType());
                    // Only the first city in the reply is used, so the reply must not be empty.
                    fromCity = city.get(0).getCityBukasend();
                    initApiCall(24);
                } else if (requestID == 25) {
                    List<City> city = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"),
                            new TypeToken<List<City>>() {
                            }.getType());
                    toCity = city.get(0).getCityBukasend();
                    initApiCall(26);
                } else if (requestID == 24) {
                    List<District> district = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"),
                            new TypeToken<List<District>>() {
                            }.getType());
                    // Origin district done; the destination city lookup (25) is next.
                    fromDistrict = district.get(0).getDistrictBukasend();
                    DebugUtils.getInstance().v("Get district bukasend " + fromDistrict);
                    initApiCall(25);
                } else if (requestID == 26) {
                    List<District> district = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"),
                            new TypeToken<List<District>>() {
                            }.getType());
                    // The last lookup. Loading is shown while the courier list (22) is fetched.
                    toDistrict = district.get(0).getDistrictBukasend();
                    DebugUtils.getInstance().v("Get district bukasend " + toDistrict);
                    showLoading();
                    initApiCall(22);
                } else if (requestID == 22) {
                    dismissLoading();
                    isBukasend = true;
                    JsonObject jsonObject = response.body().get("response").getAsJsonObject();
                    List<KurirBukasend> kurir = AppUtils.getInstance().gsonFormatter().fromJson(jsonObject.get("data"), new TypeToken<List<KurirBukasend>>() {
                    }.getType());
                    getDbHelper().deleteKurirBukasend();
                    if (kurir.size() > 0) {
                        priceBukasend = kurir.get(0).getPrice();
                        getDbHelper().deleteKurirBukasend();
                        getDbHelper().insertKurirBukasend(kurir.get(0).getServiceName(), kurir.get(0).getService(), kurir.get(0).getType(), priceBukasend);
                        DebugUtils.getInstance().v("Get price bukasend " + priceBukasend);
                    }
                }else if(requestID == 27){
                    // A missing or null village becomes "". The pending address is built only if
                    // reply 2 asked for the current location, which stops a location that arrives
                    // for another reason from replacing the address.
                    JsonObject data = response.body().get("data").getAsJsonObject();
                    currentProv = data.get("id_province").getAsString();
                    currentKota = data.get("id_city").getAsString();
                    currentKec = data.get("id_district").getAsString();
                    if(data.get("id_village") != null && !data.get("id_village").isJsonNull()){
                        currentKel = data.get("id_village").getAsString();
                    }else{
                        currentKel = "";
                    }
                    if (isCurrentLocPending) {
                        isCurrentLocPending = false;
                        // Built from the current* location fields now that they are filled. The
                        // panel shows the account name with the current address text.
                        CheckoutAddress uAddress = new CheckoutAddress(account.getID(), account.getPrefix(), account.getName(), account.getLastName(), account.getMobilePhone(),
                                account.getCountryId(), currentProv, currentKota, currentKec, currentKel, currentAddress, currentLat, currentLong, false, account.getAddressDetail());
                        userAddress = uAddress;
                        //Set Local Address in User's Saved Address Panel
                        textUserName.setText(account.getName() + " " + account.getLastName() + "\n" + account.getMobilePhone());
                        textUserAddress.setText(currentAddress);
                        isEmptyAddress = false;
                        setCallAllowReload(4, true);
                        initApiCall(4);
                    }
                } else super.doOnApiCallSuccess(requestID, response);
            }
        }
    }

    /**
     * A dialog that cannot be cancelled. It opens the profile editor with the account names and
     * the map extras so that a main address can be completed, on request 10.
     */
    public void getAddress(){
        new AlertDialog.Builder(this)
                .setMessage("Silahkan untuk melengkapi alamat Anda terlebih dahulu")
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(act(), ProfilEditActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_FIRST_NAME", account.getName());
                        intent.putExtra("INDICATOR_EXTRA_LAST_NAME", account.getLastName());
                        intent.putExtra("INDICATOR_EXTRA_MOBILE_PHONE", account.getMobilePhone());
                        intent.putExtra("INDICATOR_EXTRA_COMPLETE_ADDRESS", "false");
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

    /**
     * Builds the request for each number. Several builders read shared fields that must already be
     * set by the step before.
     */
    @Override
    public Call<JsonObject> getCall(int requestCode) {
        switch (requestCode) {
            // The account is reloaded from the database on every profile request, so each call
            // uses the current login.
            case 1: // profile
                showLoading();

                account = getDbHelper().getLoggedinAccount();
                if (account != null)
                    return getApiService().profil(account.getID());
                else {
                    DebugUtils.getInstance().v(getTag(), "getCall: seharusnya tidak akan sampe sini");
                    return super.getCall(requestCode);
                }

            case 2: // address list
                if (account != null)
                    return getApiService().getAddressList(account.getID());
                else {
                    DebugUtils.getInstance().v(getTag(), "getCall: seharusnya tidak akan sampe sini");
                    return super.getCall(requestCode);
                }

            // Each cart line sends id, quantity and price as whole numbers; for example, a price
            // of 15500.75 becomes 15500. Gift items send their id without "BING_" and an
            // is_bingkisan flag instead of a name. troliencoded is base64 of "id-qty" pairs joined
            // by "&", with the trailing "&" removed.
            case 4: // shipping options
                Map<String, Object> params_check = new HashMap<String, Object>();

                final StringBuilder troli_old = new StringBuilder();
                double subtotal = getSubtotal();

                List<Cart> listCart = checkoutCarts.getCartList();

                for(int i=0; i < listCart.size(); i++){
                    Cart x = listCart.get(i);
                    troli_old.append(x.getProductId()).append("-").append(AppUtils.getInstance().standardNumberFormat(x.getQuantity())).append("&");
                    String productId = x.getProductId();

                    if (productId.startsWith("BING_")||x.isBingkisan){
                        productId = productId.replace("BING_","");
                        params_check.put("troli["+i+"][is_bingkisan]", true);
                        params_check.put("packingkayu[items]["+i+"][is_bingkisan]", true);
                    }else{
                        params_check.put("troli["+i+"][name]", x.getProductName());
                    }

                    params_check.put("troli["+i+"][id]", productId );
                    params_check.put("troli["+i+"][qty]", (int)((double)x.getQuantity()));
                    params_check.put("troli["+i+"][price]", (int)((double)x.getProductPrice()));

                    params_check.put("packingkayu[items]["+i+"][id]", productId );
                    params_check.put("packingkayu[items]["+i+"][qty]", (int)((double)x.getQuantity()));
                    params_check.put("packingkayu[items]["+i+"][price]", (int)((double)x.getProductPrice()));
                }
                params_check.put("troliencoded", new StringBuilder(AppUtils.getInstance().base64encode(troli_old.toString().replaceAll("&$", ""))).toString());
                params_check.put("subtotal", subtotal);

                // The first database address wins. Otherwise the chosen address is sent only if it
                // has coordinates, and with neither, no address fields are sent.
                List<UserAddress> userAddressDb = getDbHelper().getUserAddress(account.getID());
                if (userAddressDb.size() > 0) {
                    params_check.put("address[city_id]", userAddressDb.get(0).getCityId());
                    params_check.put("address[district_id]", userAddressDb.get(0).getDistrictId());

                    params_check.put("address[latitude]", userAddressDb.get(0).getLatitude());
                    params_check.put("address[longitude]", userAddressDb.get(0).getLongitude());
                }else if (userAddress.getLatitude() !=0 && userAddress.getLongitude() !=0){
                    params_check.put("address[city_id]", userAddress.getCityId());
                    params_check.put("address[district_id]", userAddress.getDistrictId());

                    params_check.put("address[latitude]", userAddress.getLatitude());
                    params_check.put("address[longitude]", userAddress.getLongitude());
                }

                if (account != null)
                    params_check.put("user_id", account.getID());

                // "baru" marks a new address, and "lain" is sent with the address id for server
                // addresses. Unlike call 8, other addresses also send "lain" here.
                if (this.isEmptyAddress)
                    params_check.put("address[address_type]", "baru");
                else if (userAddress.isOther()){
                    params_check.put("address[address_type]", "lain");
                    params_check.put("address[address_id]", userAddress.getId());
                }else
                    params_check.put("address[address_type]", "lain");

                if (forcePriceWithoutPromo)
                    params_check.put("force_price_without_promo", true);

                if(this.dokterSiagaInvoiceNo!=null && !this.dokterSiagaInvoiceNo.isEmpty())
                    params_check.put("doktersiaga_invoice_no",this.dokterSiagaInvoiceNo);

                params_check.put("android_version", String.valueOf(AppUtils.getInstance().getVersionNow(this)));

                // A pharmacy picked elsewhere is sent with its outlet code.
                String apotekPilihan = getDbHelper().getSelectedApotek();

                if(apotekPilihan != null){
                    params_check.put("apotek_pilihan", true);
                    params_check.put("outlet_code", getDbHelper().getOutletId());
                }

                DebugUtils.getInstance().v(getTag(), "getCall: "+userAddress.getCityId() + " | "+ userAddress.getDistrictId() + "|"+ subtotal + "| outlet:"+getDbHelper().getOutletId() + " "+apotekPilihan );
                return getApiService().checkoutNewShipping(params_check);

            // Gift items are skipped but keep their index, so keys can jump, as in items[0] then
            // items[2]. Each non-gift product id must parse as an int, or Integer.parseInt throws.
            case 6: // payment discount
                Map<String, Object> params_data = new HashMap<String, Object>();
                if (checkoutIsUnregistered != 1 && account != null)
                    params_data.put("user_id", account.getID());

                params_data.put("metodePembayaran", selectedPayment.getMetode());
                params_data.put("metodePengiriman", selectedShipping.getMetode());


                for(int i=0; i<checkoutCarts.getCartList().size(); i++) {
                    String productId = checkoutCarts.getCartList().get(i).getProductId();
                    if (productId.startsWith("BING_") || checkoutCarts.getCartList().get(i).isBingkisan)
                        continue;
                    params_data.put("items[" + i + "][id]", AppUtils.getInstance().standardNumberFormat(Integer.parseInt(productId)));
                    params_data.put("items[" + i + "][qty]", AppUtils.getInstance().standardNumberFormat(checkoutCarts.getCartList().get(i).getQuantity()));
                }


                String user_id = getDbHelper().getUserId();

                // The user id check for VA methods is sent only for registered users with a stored
                // id.
                if (checkoutIsUnregistered != 1 && user_id != null){
                    if (selectedPayment.getMetode().equals("VA BCA") || selectedPayment.getMetode().equals("VA MANDIRI") || selectedPayment.getMetode().equals("VA BCA API") || selectedPayment.getMetode().equals("VA MANDIRI API")) {
                        params_data.put("checkVaBcaWithUserId", user_id);
                    }
                }

                if (forcePriceWithoutPromo)
                    params_data.put("force_price_without_promo", true);

                if(this.dokterSiagaInvoiceNo!=null && !this.dokterSiagaInvoiceNo.isEmpty())
                    params_data.put("doktersiaga_invoice_no",this.dokterSiagaInvoiceNo);

                return getApiService().postPotonganPayment(params_data);

            // The courier request combines the inputs from reply 4 and replies 23 to 26 with the
            // token from 21, asks for all options with service type "pickup", and uses the cart
            // subtotal as the order price.
            case 22: // Bukasend couriers

                Map<String, Object> bukasendParam = new HashMap<>();
                double subtotals = getSubtotal();

                Bukasend bukasend = new Bukasend();
                bukasend.setFromCity(fromCity);
                bukasend.setFromDistrict(fromDistrict);
                bukasend.setFromLatitude(fromLatitude);
                bukasend.setFromLongitude(fromLongitude);
                bukasend.setFromPostalCode(fromPostalcode);
                bukasend.setToCity(toCity);
                bukasend.setToDistrict(toDistrict);
                bukasend.setToLatitude(toLatitude);
                bukasend.setToLongitude(toLongitude);
                bukasend.setToPostalCode(toPostalcode);
                bukasend.setShowAll(true);
                bukasend.setWeight(weight);
                bukasend.setOrderPrice(checkoutCarts.getSubtotal());
                bukasend.setServiceType("pickup");
                bukasend.setToken(token);




                return getApiService().getSortedCouriersByPriceAndAvailability(bukasend);

            // A client-credentials token request with public scope. The reply's access_token feeds
            // request 22.
            case 21: // Bukasend token
                BukasendToken bukasendToken = new BukasendToken();
                bukasendToken.setGrantType("client_credentials");
                bukasendToken.setClientId("YOUR_BUKASEND_CLIENT_ID");
                bukasendToken.setClentSecret("YOUR_BUKASEND_CLIENT_SECRET");
                bukasendToken.setScope("public");

                return getApiService().requestTokenBukasend(bukasendToken);

            case 19:
                return getApiService().getPaymentSelected();

            case 23:
                return getApiService().getCityNameBukasend(cityFrom);

            case 25:
                return getApiService().getCityNameBukasend(cityTo);

            case 24:
                return getApiService().getDistrictBukasend(districtFrom);

            case 26:
                return getApiService().getDistrictBukasend(districtTo);

            // Sends the coordinates that getLocation stored.
            case 27:
                return getApiService().reverseGeoCode(currentLat, currentLong);


            // Builds the cart from the database prescription list, not from checkoutCarts, with
            // gift items handled as in call 4, and adds the invoice number.
            case 18: // prescription fee
                Map<String, Object> params_checker_dokter_siaga_biaya_resep = new HashMap<String, Object>();

                List<Cart> listCartDokter = getDbHelper().getProductListResep();

                for(int i=0; i < listCartDokter.size(); i++){
                    Cart x = listCartDokter.get(i);
                    String productId = x.getProductId();

                    if (productId.startsWith("BING_")||x.isBingkisan){
                        productId = productId.replace("BING_","");
                        params_checker_dokter_siaga_biaya_resep.put("troli["+i+"][is_bingkisan]", true);
                    }else{
                        params_checker_dokter_siaga_biaya_resep.put("troli["+i+"][name]", x.getProductName());
                    }

                    params_checker_dokter_siaga_biaya_resep.put("troli["+i+"][id]", productId );
                    params_checker_dokter_siaga_biaya_resep.put("troli["+i+"][qty]", (int)((double)x.getQuantity()));
                    params_checker_dokter_siaga_biaya_resep.put("troli["+i+"][price]", (int)((double)x.getProductPrice()));

                }


                if (getDbHelper().getUserId() != null)
                    params_checker_dokter_siaga_biaya_resep.put("user_id", getDbHelper().getUserId());

                params_checker_dokter_siaga_biaya_resep.put("invoice_no", dokterSiagaInvoiceNo);
                params_checker_dokter_siaga_biaya_resep.put("biaya_resep", true);
                return getApiService().dokterSiagaBiayaResep(params_checker_dokter_siaga_biaya_resep);

            // Shipping options for an existing order. The shipping branch of the reply handler
            // treats it like 4.
            case 5:

                return getApiService().chooseNewShipping(orderCode);

            // Builds the order from the shared fields. Cart, address, payment and shipping come
            // from the current selections, and notes and receipt from the inline boxes.
            case 9: // post order

                CheckoutCallObject checkoutCallObject;

                String shippingCostPrice;
                checkoutCallObject = new CheckoutCallObject().
                        init().
                        setCheckoutIsUnregistered(checkoutIsUnregistered == 1).
                        setCheckoutAccount(this.account).
                        setCheckoutAddress(this.userAddress,this).
                        setCheckoutCart(this.checkoutCarts.getCartList()).
                        setPaymentMethod(this.selectedPayment).
                        setShippingMethod(this.selectedShipping);

                //shipping cost
                if (shippingSelected.equalsIgnoreCase("PAKET REGULER")){
                    // For PAKET REGULER with a stored courier price, that price is sent when
                    // shippingCost is known; otherwise shippingCost itself is formatted. Other
                    // methods send shippingCost or "null" when it is unknown.
                    if (getDbHelper().getPriceBukasend()>0){
                        if (shippingCost >= 0){
                            shippingCostPrice = AppUtils.getInstance().standardNumberFormat(getDbHelper().getPriceBukasend());
                        }else{
                            shippingCostPrice = AppUtils.getInstance().standardNumberFormat(shippingCost);
                        }
                    }else{
                        if (shippingCost >= 0){
                            shippingCostPrice = AppUtils.getInstance().standardNumberFormat(shippingCost);
                        }else{
                            shippingCostPrice = "null";
                        }
                    }
                }else{
                    if (shippingCost >= 0){
                        shippingCostPrice = AppUtils.getInstance().standardNumberFormat(shippingCost);
                    }else{
                        shippingCostPrice = "null";
                    }
                }

                // With any voucher, the undiscounted real price replaces that value when it is
                // known. For example, shippingCost 5000 after a payment discount, with real price
                // 20000, sends 20000.
                if (voucher!=null){
                    if (realDeliveryValue!=null){
                        if (realDeliveryValue >= 0){
                            shippingCostPrice = AppUtils.getInstance().standardNumberFormat(realDeliveryValue);
                        }
                    }
                }

                checkoutCallObject = checkoutCallObject.setShippingCost( shippingCostPrice).
                        setPackingKayu(usePackingKayu ? packingKayuCost : 0).
                        setAmbilDiApotekId(this.checkoutAmbilDiApotekId).
                        setIsNewAddress(isNewAddress == 1).
                        setPotonganPayment(potonganPayment).
                        setVoucher(voucher).
                        setTotalPrice(totalPrice).
                        setWaktuEstimasi(checkoutWaktuEstimasi).
                        setAndroidVersion(AppUtils.getInstance().getVersionNow(this));

                checkoutCallObject.setAddressDetail(String.valueOf(detailAlamat.getText()));
                checkoutCallObject.setIdAddress(idAddress);
                checkoutCallObject.setPriceSource(priceSource);

                String namaApotek = getDbHelper().getSelectedApotek();

                if(namaApotek != null){
                    checkoutCallObject.pilihApotek = true;
                    checkoutCallObject.setNamaApotek(namaApotek);
                }

                if(isBukasend){
                    checkoutCallObject.bukasend = true;
                    checkoutCallObject.setCityAsalBukasend(fromCity);
                    checkoutCallObject.setCityTujuanBukasend(toCity);
                }

                // Full point use is sent with the method BANK TRANSFER, while the success screen
                // still follows the point route.
                if(this.useAlnoLinPointFull){
                    checkoutCallObject.setPaymentMethod("BANK TRANSFER");
                }

                // PAKET orders carry "express" or "regular" depending on whether PAKET EKSPRES was
                // picked.
                if (selectedShipping.getMetode().equals("PAKET") && paketExpress){
                    checkoutCallObject.setTypePaket("express");
                }else if (selectedShipping.getMetode().equals("PAKET")){
                    checkoutCallObject.setTypePaket("regular");
                }

                if(this.checkoutAlnoLinPoint)
                    checkoutCallObject.usingAlnoLinPoint = true;

                checkoutKeterangan = textKeterangan.getText().toString();
                // The inline box replaces any note saved from the popup. Empty text or the literal
                // "null" sends no note.
                if(checkoutKeterangan != null && !checkoutKeterangan.isEmpty() && !checkoutKeterangan.toLowerCase().equals("null")) {
                    // keep only ASCII characters
                    checkoutCallObject.setNotes(AppUtils.getInstance().filterAscii(checkoutKeterangan));
                }

                // The receipt is sent only with a non-empty name other than "null". The doctor
                // name is sent as typed, and a null include flag is read as false.
                checkoutkuitansiNama = kwitansiName.getText().toString();
                checkoutkuitansiNamaDokter = kwitansiDoctor.getText().toString();
                if(checkoutkuitansiNama != null && !checkoutkuitansiNama.isEmpty() && !checkoutkuitansiNama.toLowerCase().equals("null")) {
                    // keep only ASCII characters
                    checkoutCallObject.setKuitansi(AppUtils.getInstance().filterAscii(checkoutkuitansiNama),checkoutkuitansiIncludeOngkir == null ? false : checkoutkuitansiIncludeOngkir,checkoutkuitansiNamaDokter);
                }

                if(this.dokterSiagaInvoiceNo!=null && !this.dokterSiagaInvoiceNo.isEmpty())
                    checkoutCallObject.setDokterSiagaInvoiceNo(this.dokterSiagaInvoiceNo);

                checkoutCallObject.setCheckoutVersion("2");

                //postOrder
                if (resepImagePath == null) {

                    // Without an image, the fields map is posted with the delivery source and
                    // type.
                    Map<String, Object> checkout_fields = checkoutCallObject.getFields();

                    if (forcePriceWithoutPromo)
                        checkout_fields.put("force_price_without_promo", true);

                    return getApiService().postCheckout(
                            checkout_fields,
                            checkoutDeliverySource,
                            checkoutDeliverySourceType);
                } else {
                    // With an image, a multipart request is sent: the fields as text parts plus
                    // with_resep "1" and resep_file_name, and the image under part "file". It goes
                    // through a separate service built with ApiServiceGenerator.
                    File imageFile = new File(resepImagePath);

                    RequestBody requestImageBody = RequestBody.create(imageFile, MediaType.parse("image/*"));

                    MultipartBody.Part imgToUpload = MultipartBody.Part.createFormData("file", resepImageName, requestImageBody);


                    Map<String, RequestBody> requestMap = checkoutCallObject.getRequests();

                    RequestBody requestBody = RequestBody.create("1", MediaType.parse("text/plain"));
                    requestMap.put("with_resep", requestBody);

                    RequestBody requestBodyResep_file_name = RequestBody.create(resepImageName, MediaType.parse("text/plain"));

                    requestMap.put("resep_file_name", requestBodyResep_file_name);

                    ApiService uploadService = ApiServiceGenerator.createService(act(), ApiService.class,true);

                    return uploadService.postCheckout(requestMap, imgToUpload);
                }

            // Sends the order code saved by the order reply.
            case 10:

                return getApiService().sendSmartTrigger(smartTriggerOrderCode);

            // Packing is sent only for PAKET with a positive cost, formatted with "#".
            // DecimalFormat rounds half-even, so 12500.5 gives "12500". The pickup outlet id is
            // base64-encoded, and shipping cost is formatted even when it is -1.
            case 11: // choose payment data
                String packingKayu = null;

                String ambilDiApotek = "";

                if (selectedShipping.getMetode().equals("PAKET") && packingKayuCost > 0){
                    DecimalFormat decim = new DecimalFormat("#");
                    packingKayu = decim.format(packingKayuCost);
                }

                if (selectedShipping.getMetode().equals("AMBIL DI APOTEK")){
                    if (checkoutAmbilDiApotekId != null){
                        ambilDiApotek = AppUtils.getInstance().base64encode(checkoutAmbilDiApotekId);
                    }else{
                        ambilDiApotek = "";
                    }
                }

                String paketType = null;
                if (selectedShipping.getMetode().equals("PAKET") && paketExpress){
                    paketType = "express";
                }else if (selectedShipping.getMetode().equals("PAKET")){
                    paketType = "regular";
                }

                return getApiService().postChoosePaymentData(
                        orderCode, selectedPayment.getMetode(), selectedShipping.getMetode(),
                        AppUtils.getInstance().standardNumberFormat(shippingCost),
                        packingKayu,
                        ambilDiApotek,
                        paketType);

            // Builds the same cart parameters as call 4 and then maps the retrieval method to a
            // ShippingMethod, which is stored in selectedShipping before being sent.
            case 8: // payment options
                Map<String, Object> params_shipping = new HashMap<String, Object>();


                final StringBuilder troli_oldShipping = new StringBuilder();
                double subtotalShipping = getSubtotal();

                List<Cart> listCartShipping = checkoutCarts.getCartList();

                for(int i=0; i < listCartShipping.size(); i++){
                    Cart x = listCartShipping.get(i);
                    troli_oldShipping.append(x.getProductId()).append("-").append(AppUtils.getInstance().standardNumberFormat(x.getQuantity())).append("&");
                    String productId = x.getProductId();

                    if (productId.startsWith("BING_")||x.isBingkisan){
                        productId = productId.replace("BING_","");
                        params_shipping.put("troli["+i+"][is_bingkisan]", true);
                        params_shipping.put("packingkayu[items]["+i+"][is_bingkisan]", true);
                    }else{
                        params_shipping.put("troli["+i+"][name]", x.getProductName());
                    }

                    params_shipping.put("troli["+i+"][id]", productId );
                    params_shipping.put("troli["+i+"][qty]", (int)((double)x.getQuantity()));
                    params_shipping.put("troli["+i+"][price]", (int)((double)x.getProductPrice()));

                    params_shipping.put("packingkayu[items]["+i+"][id]", productId );
                    params_shipping.put("packingkayu[items]["+i+"][qty]", (int)((double)x.getQuantity()));
                    params_shipping.put("packingkayu[items]["+i+"][price]", (int)((double)x.getProductPrice()));
                }
                params_shipping.put("troliencoded", new StringBuilder(AppUtils.getInstance().base64encode(troli_oldShipping.toString().replaceAll("&$", ""))).toString());

                params_shipping.put("address[city_id]", userAddress.getCityId());
                params_shipping.put("address[district_id]", userAddress.getDistrictId());
                params_shipping.put("subtotal", subtotalShipping);

                // An exact metode match, or PAKET for PAKET REGULER and PAKET EKSPRES, stops the
                // loop. Every other entry is assigned along the way, so with no match the last
                // entry of shippingList is used.
                for (ShippingMethod z : shippingList){
                    if (selectedShippingRetrievalMethod.getMetode().equals(z.getMetode())){
                        selectedShipping = z;
                        break;
                    }else if ((selectedShippingRetrievalMethod.getMetode().equals("PAKET REGULER") || selectedShippingRetrievalMethod.getMetode().equals("PAKET EKSPRES"))
                            && z.getMetode().equals("PAKET")){
                        selectedShipping = z;
                        break;
                    }else{
                        selectedShipping = z;
                    }
                }

                params_shipping.put("shipping_method", selectedShipping.getMetode());

                if (userAddress.getLatitude() !=0 && userAddress.getLongitude() !=0){
                    params_shipping.put("address[latitude]", userAddress.getLatitude());
                    params_shipping.put("address[longitude]", userAddress.getLongitude());
                }

                if (getDbHelper().getUserId() != null)
                    params_shipping.put("user_id", getDbHelper().getUserId());


                // No stored user id means a new address. The user's own address is sent as "saya",
                // unlike call 4.
                if (getDbHelper().getUserId() == null)
                    params_shipping.put("address[address_type]", "baru");
                else if (userAddress.isOther()){
                    params_shipping.put("address[address_type]", "lain");
                    params_shipping.put("address[address_id]", userAddress.getId());
                }else
                    params_shipping.put("address[address_type]", "saya");

                if (forcePriceWithoutPromo)
                    params_shipping.put("force_price_without_promo", true);

                if(this.dokterSiagaInvoiceNo!=null && !this.dokterSiagaInvoiceNo.isEmpty())
                    params_shipping.put("doktersiaga_invoice_no",this.dokterSiagaInvoiceNo);

                DebugUtils.getInstance().v(getTag(), "getCall: "+userAddress.getCityId() + " | "+ userAddress.getDistrictId() + "|"+ subtotalShipping);
                return getApiService().checkoutNewPayment(params_shipping);

                case 7: // voucher check
                    // voucher is cleared when the request is built, so it stays null until reply 7
                    // arrives.
                    voucher = null;
                    Map<String, Object> params_voucher = new HashMap<String, Object>();

                    params_voucher.put("voucher", textVoucher.getText().toString());
                    params_voucher.put("subtotal", getSubtotal());
                    params_voucher.put("delivery", selectedShipping.getMetode());

                    double feeship = shippingCost;
                    // An unknown fee (-1) is sent as "null". Gift ids lose their "BING_" prefix
                    // and carry an is_bingkisan flag.
                    params_voucher.put("feeship",  ( feeship >= 0 ) ? AppUtils.getInstance().standardNumberFormat(feeship) : "null" );
                    params_voucher.put("payment", selectedPayment.getMetode());
                    params_voucher.put("email", account.getUsername());
                    params_voucher.put("login", checkoutIsUnregistered == 1 ? "0" : "1");

                    for (int i = 0; i < checkoutCarts.getCartList().size(); i++) {
                        Cart x = checkoutCarts.getCartList().get(i);
                        String productId = x.getProductId();

                        if (x.getProductId().startsWith("BING_")||x.isBingkisan){
                            productId = productId.replace("BING_","");
                            params_voucher.put("troli[" + i + "][is_bingkisan]", true);
                        }

                        params_voucher.put("troli[" + i + "][id]", productId);
                        params_voucher.put("troli[" + i + "][qty]", (int)((double)x.getQuantity()));
                    }

                    return getApiService().voucher(params_voucher);

            default:
                return super.getCall(requestCode);
        }
    }

	/**
	 * A server subtotal wins. Otherwise the cart subtotals are summed, and with no carts the
	 * result is 0.
	 */
	public double getSubtotal() {

		double subtTotal = 0.0;
		if (subtotalOverride != null) {
			subtTotal = subtotalOverride;
		} else if (checkoutCarts != null) {

			for (Cart cart : checkoutCarts.getCartList()) {
				subtTotal += cart.getSubtotal();
			}
		}
		return subtTotal;
	}

	/**
	 * Opens the inactive-checkout screen (answer 14) when loadShipping found no active method. Its
	 * result can lead to changing the address, removing items, opening chat or closing.
	 */
	public void initActiveCheckout() {
		if (!activeCheckout){
			Intent intent = new Intent(act(), InactiveCheckoutActivity.class);
			startActivityForResult(intent, 14);
		}
	}

	/**
	 * Places the order once validations pass. The superclass step runs first, and nothing happens
	 * while the note or receipt popup is open. Choose-payment mode sends the payment change (11).
	 * Otherwise the texts are filtered to ASCII and the order is posted, after an image upload
	 * when a prescription is attached.
	 */
	@Override
	public void inputFieldAction() {

		super.inputFieldAction();
		if (noteLayout.getVisibility() == View.VISIBLE || kuitansiLayout.getVisibility() == View.VISIBLE) { return; }

		// These payment methods need a total of at least minimalBankTransfer unless points cover
		// the whole order. For example, a total of 8000 against the 10000 minimum stops checkout
		// here. selectedPayment and totalTermasukAlnolinPoints must already be set, since both are
		// read without a null check.
		if (Arrays.asList("BANK TRANSFER", "TRANSFER BCA", "VA BCA", "VA MANDIRI", "VA BCA API", "VA MANDIRI API").contains(selectedPayment.getMetode())) {
			// Full point use skips the minimum, because nothing is left to transfer.
			if (totalTermasukAlnolinPoints < minimalBankTransfer && !useAlnoLinPointFull) {
				MessageHelper messageHelper = new MessageHelper(this);
				messageHelper.setMessage("Total transaksi Anda ("+ AppUtils.getInstance().currencyFormat(this.totalTermasukAlnolinPoints.doubleValue()) +") tidak mencukupi untuk metode pembayaran yang dipilih. Minimal " + AppUtils.getInstance().currencyFormat(minimalBankTransfer));
				messageHelper.show();

				return;
			}
		}

		// "-" stands for no pickup outlet in the order post.
		if (checkoutAmbilDiApotekId == null) {
			checkoutAmbilDiApotekId = "-";
		}
		if (isChoosePayment) {
			initApiCall(11);
		} else {
			checkoutKeterangan = AppUtils.getInstance().filterAscii(checkoutKeterangan);
			checkoutkuitansiNama = AppUtils.getInstance().filterAscii(checkoutkuitansiNama);
			checkoutkuitansiNamaDokter = AppUtils.getInstance().filterAscii(checkoutkuitansiNamaDokter);
			if (resepImagePath != null && !resepImagePath.isEmpty()) {
				uploadFile();
			} else {
				setProgressDialog(9, getString(R.string.checkout_confirm_do_checkout_loading));
				initApiCall(9);
			}
		}
	}
	
	/**
	 * Chooses the retrieval method: the one named by shippingSelected when it is present and
	 * active, otherwise the first active one. For example, with [A inactive, B active, C active]
	 * and selected "C", A and B set B as a fallback, and C then matches. With selected "D" the
	 * result is B.
	 */
	public void loadShipping() {

		dismissLoading();
		boolean activeCheckout = false;
		ShippingRetrievalMethod shippingRetrievalMethod = null;
		for (ShippingRetrievalMethod item : this.shippingRetrievalList) {
			if (!this.shippingSelected.equals("")){
				if (item.getMetode().equalsIgnoreCase(this.shippingSelected) && item.isActive()) {
					activeCheckout = true;
					shippingRetrievalMethod = item;
					break;
				} else {
					// fall back to the first active method while looking for the selected one
					for (ShippingRetrievalMethod item2 : this.shippingRetrievalList) {
						if (item2.isActive()) {
							activeCheckout = true;
							shippingRetrievalMethod = item2;
							break;
						}
					}
					continue;
				}
			} else {
				if (item.isActive()) {
					activeCheckout = true;
					shippingRetrievalMethod = item;
					break;
				}
			}
		}

		// Stores the list's spelling in shippingSelected and lastShipping. Choosing the method
		// also starts call 8 or 18, or a recalculation. With no active method, selection stays as
		// it was and the inactive screen opens.
		if (shippingRetrievalMethod != null) {
			setSelectedShippingRetrievalPosition(shippingRetrievalMethod);
			this.lastShipping = shippingRetrievalMethod.getMetode();
			this.shippingSelected = this.lastShipping;
			layoutShipping.setBackgroundResource(R.drawable.bg_gradient_color);
			imgDelivery.setVisibility(View.GONE);
		}
		this.activeCheckout = activeCheckout;
		initActiveCheckout();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any request 92 result other than RESULT_OK closes the screen.
		if (requestCode == 92 && resultCode != RESULT_OK)  {
			finish();
		} else if (requestCode == 3) {

			// Receiver screen result. The prescription and request flows hand the address back or
			// go on to the request screen. Otherwise the returned address and account are shown
			// and saved as JSON in shared preferences, which onCreate restores, and shipping (4)
			// is loaded.
			source = "EXTRA_SENDER_RECEIVER_SOURCE";
			if (isFromResep && data != null) {
				CheckoutAddress userAddressResep = data.getParcelableExtra("INDICATOR_EXTRA_RESEP_ALAMAT");
				returnResep(userAddressResep);
			} else if (isFromRequest && data != null) {
				CheckoutAddress userAddressRequest = data.getParcelableExtra("INDICATOR_EXTRA_RESEP_ALAMAT");
				Intent i3 = new Intent(act(), RequestProductActivity.class);
				i3.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT", userAddressRequest);
				i3.putExtra("INDICATOR_EXTRA_REQUEST_PRODUCT", product);
				i3.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT_BARU", true);
				startActivity(i3);
				finish();
			} else if (data != null) {
				userAddress = data.getParcelableExtra("INDICATOR_EXTRA_ADDRESS");
				account = data.getParcelableExtra("INDICATOR_EXTRA_ACCOUNT");
				tmpAccount = account;
                List<UserAddress> userAddressList = getDbHelper().getUserAddress(account.getID());
				if (userAddressList.size() > 0) {
					textUserName.setText(userAddressList.get(0).getName() + "\n" + userAddressList.get(0).getMobilePhone());
					textUserAddress.setText(userAddressList.get(0).getAddressNote());
				} else {
					textUserName.setText(userAddress.getName()+"\n"+userAddress.getMobilePhone());
					textUserAddress.setText(userAddress.getAddressString(this));
				}

                SharedPreferences.Editor s = sharedPreferences.edit();
                String json = gson.toJson(userAddress);
                String json2 = gson.toJson(account);

                s.putString("EXTRA_USER_ADDRESS", json);
                s.putString("EXTRA_USER_ACCOUNT", json2);
                s.apply();

				setProgressDialog(4, "Loading");
				setCallAllowReload(4, true);
				initApiCall(4);
			} else if (tmpAccount != null) {
				account = tmpAccount;
			} else {
				if (isWithoutLogin && userAddress == null) {
					finish();
				} else if (resultCode != RESULT_OK) {
					finish();
				}
			}
		} else if (requestCode == 13) {

			// A new address clears the shipping display and shippingSelected, takes the address id
			// and detail, and marks the voucher for revalidation. Request and prescription flows
			// pass the address on; otherwise shipping (4) is reloaded.
			if (resultCode == RESULT_OK) {
				showLoading();
				this.shippingSelected = "";
				LayoutUtils.getInstance().setVisibility(this.labelShipping, false);
				LayoutUtils.getInstance().setVisibility(this.labelShippingInstruction, true);
				LayoutUtils.getInstance().setVisibility(this.layoutTakenDateTime, false);
				LayoutUtils.getInstance().setVisibility(this.textApotekName, false);
				textApotekName.setText("");
				LayoutUtils.getInstance().setVisibility(imageShipping, false);
				priceShipping.setText("");

				userAddress = data.getParcelableExtra("INDICATOR_EXTRA_CHECKOUT_ADDRESS");
				addressPosition = data.getIntExtra("INDICATOR_EXTRA_ADDRESS_POSITION", 0);
				outletPosition = 0;
				idAddress = String.valueOf(userAddress.getId());
				DebugUtils.getInstance().v("ID Address:"+userAddress.getId());
				getDbHelper().getSelectedApotek();
				textUserName.setText(userAddress.getName()+"\n"+userAddress.getMobilePhone());
				textUserAddress.setText(userAddress.getAddressString(this));
				detailAlamat.setText(userAddress.getAddressDetail());
				voucherCheck = false;
				if (isFromRequest) {
					Intent i3 = new Intent(act(), RequestProductActivity.class);
					i3.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT", userAddress);
					i3.putExtra("INDICATOR_EXTRA_REQUEST_PRODUCT", product);
					i3.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT_BARU", false);
					startActivity(i3);
					finish();
				} else if (isFromResep) {
					returnResep(userAddress);
				} else {
					setProgressDialog(4, "Loading");
					setCallAllowReload(4, true);
					initApiCall(4);
				}
			} else {
				// Cancelling the address list closes only the request and prescription flows,
				// because they have no other address to use.
				if (isFromRequest || isFromResep) finish();
			}
		} else if (requestCode == 14) {

			if (resultCode == RESULT_OK) {
				String action = data.getStringExtra("INDICATOR_EXTRA_ACTION");
				if (action!=null && action.equals("address")) {
					Intent i = new Intent(act(), ListAddressActivity.class);
					i.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
					i.putExtra("INDICATOR_EXTRA_ADDRESS_POSITION", addressPosition);
					startActivityForResult(i, 13);
				} else if (action!=null && action.equals("remove")) {
					// The cart is reloaded from the database. If items remain, a fresh checkout
					// starts with them and the same source, and this screen closes either way.
					CheckoutCarts newCarts = new CheckoutCarts();
					newCarts.setCartList(getDbHelper().getCart2());
					if (newCarts.getCartList().size() > 0){
						Intent i = new Intent(act(), CheckoutOnePageActivity2.class);
						i.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", newCarts);
						i.putExtra("INDICATOR_EXTRA_SOURCE", source);
						startActivity(i);
					}
					finish();
				} else if (action!=null && action.equals("chat")) {
					ChatUtils.getInstance().initChat(act());
					finish();
				} else if (action!=null && action.equals("cart")) {
					finish();
				}
			}
		} else if (requestCode == 15) {
			// The shipping screen's packing, estimate and outlet values are always taken. The
			// method is reselected only when a non-empty one came back, which also starts payment
			// validation.
			if (resultCode == RESULT_OK) {
				showLoading();
				String tmpShippingSelected = data.getStringExtra("EXTRA_SHIPPING_SELECTED");
				this.usePackingKayu = data.getBooleanExtra("EXTRA_PACKING_KAYU", false);
				this.checkoutWaktuEstimasi = data.getStringExtra("EXTRA_WAKTU_ESTIMASI");
				this.checkoutAmbilDiApotekId = data.getStringExtra("EXTRA_APOTEK_ID");
				this.checkoutAmbilDiApotekName = data.getStringExtra("EXTRA_APOTEK_NAME");
				if (tmpShippingSelected != null && !tmpShippingSelected.equals("")) {
					this.shippingSelected = tmpShippingSelected;
					voucherCheck = false;
					loadShipping();
				}
			}
		} else if (requestCode == 16) {
			// Shipping cost and real price both default to -1 when the extra is missing. The point
			// flags and balance are taken over, and the payment discount (6) is requested with
			// "ada" required in its reply.
			if (resultCode == RESULT_OK) {
				selectedPayment = data.getParcelableExtra("EXTRA_CHECKOUT_PAYMENT");
				if (data.getParcelableExtra("EXTRA_SHIPPING_METHOD") != null) {
					selectedShipping = data.getParcelableExtra("EXTRA_SHIPPING_METHOD");
				}
				this.shippingCost = data.getDoubleExtra("EXTRA_CHECKOUT_SHIPPING_COST", -1);
				this.realDeliveryValue = this.shippingCost;
				this.useAlnoLinPointFull = data.getBooleanExtra("EXTRA_CHECKOUT_K24KLIKPOINT_FULL", false);
				this.checkoutAlnoLinPoint = data.getBooleanExtra("EXTRA_CHECKOUT_K24KLIKPOINT", false);
				this.alnolinPointBalance = data.getDoubleExtra("EXTRA_CHECKOUT_K24KLIKPOINT_BALANCE", 0);
				voucherCheck = false;
				setCallRequiredField(6, "ada");
				setCallAllowReload(6,true);
				initApiCall(6);
			}
		} else if (requestCode == 17) {
			// A returned voucher is shown and marked as checked, so replies 6 and 8 do not
			// revalidate it before the total is recomputed.
			if (resultCode == RESULT_OK && data!=null) {
				Voucher tmpVoucher = data.getParcelableExtra("INDICATOR_EXTRA_VOUCHER");
				if (tmpVoucher != null) {
					voucher = tmpVoucher;
					voucherFixPrice = data.getBooleanExtra("INDICATOR_EXTRA_VOUCHER_FIX_PRICE", false);
					textRemoveVoucher.setVisibility(View.VISIBLE);
					textVoucher.setText(voucher.getKode());
					layoutVoucherButton.setVisibility(View.GONE);
					layoutVoucher.setBackgroundResource(R.drawable.border_voucher_new);
					layoutVoucherText.setVisibility(View.VISIBLE);
					voucherCheck = true;
					calculateTotal();
				}
			}
		} else if (requestCode == 12) {
			// The porter screen from the payment change (12) always ends this screen.
			finish();
		} else if (requestCode == 20) {
			// A successful phone check resumes checkout. Cancelling drops point payment and the
			// chosen payment, recomputes, and tells the user.
			if (resultCode == RESULT_OK) inputFieldAction();
			else if (resultCode == RESULT_CANCELED) {
				useAlnoLinPointFull = false;
				checkoutAlnoLinPoint = false;
				selectedPayment = null;
				paymentSelected = "";
				labelPayment.setText("");
				layoutPayment.setBackgroundResource(R.drawable.border_primary_rounded);
				chevronPayment.setImageResource(R.drawable.ic_chevron_right_green_48dp);
				LayoutUtils.getInstance().setVisibility(labelPaymentInstruction, true);
				LayoutUtils.getInstance().setVisibility(imgPayment, false);
				calculateTotal();

				MessageHelper messageHelper = new MessageHelper(this);
				messageHelper.setTitle("Pesan")
						.setMessage(getString(R.string.checkout_verify_mobile_phone_fail))
						.show();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// A checkout with an invoice number logs exit_approved and leaves at once. Other checkouts
		// ask for confirmation first, and only "yes" closes the screen.
		if (dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()) {
			mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
			Bundle analyticsBundle = new Bundle();
			mFirebaseAnalytics.logEvent("exit_approved", analyticsBundle);
			super.onBackPressed();
		} else {
			MessageHelper messageHelper = new MessageHelper(this);
			messageHelper.setMessage(getString(R.string.checkout_cancel_alert))
					.setOkButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							finish();
						}
					})
					.setCancelButton(getString(R.string.no), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {

						}
					})
					.setDismissable(true)
					.show();
		}
	}

    /**
     * Reads the intent, binds views, restores saved address data and wires the handlers, then
     * starts the first call for the chosen mode. getLocation runs early, so a location permission
     * prompt or a last-location lookup starts before any server call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkout_onepage_activity2);
        DebugUtils.getInstance().v("onCreate: CheckoutOnePageActivity2");

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle param = new Bundle();
        mFirebaseAnalytics.logEvent("checkout_onepage", param);

        //for GPS
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        extraProvince = getIntent().getStringExtra("EXTRA_MAP_RESULT_PROVINCE_ID");
        extraCity = getIntent().getStringExtra("EXTRA_MAP_RESULT_CITY_ID");
        extraDistrict = getIntent().getStringExtra("EXTRA_MAP_RESULT_DISTRICT_ID");
        extraVillage = getIntent().getStringExtra("EXTRA_MAP_RESULT_VILLAGE");
        extraZipCode = getIntent().getStringExtra("EXTRA_MAP_RESULT_ZIP");
        getLocation();


        /**
         * cek was from resep or product
         * If was from resep or request, it means that this is purchase without cart
         * So, should not show cart merchandise
         *
         */
        isFromResep = getIntentExtra("INDICATOR_EXTRA_RESEP", Boolean.class);
        isFromRequest = getIntentExtra("INDICATOR_EXTRA_REQUEST", Boolean.class);
        if (getIntentExtra("INDICATOR_EXTRA_ORDER_CODE", String.class)) {
            orderCode = getIntent().getStringExtra("INDICATOR_EXTRA_ORDER_CODE");
            isChoosePayment = true;
        }

        // Closes the screen when no cart came in and it is not a prescription, request or
        // choose-payment flow.
        if (!getIntentExtra("INDICATOR_EXTRA_CHECKOUT_CART", Parcelable.class) && !isFromResep && !isFromRequest && !isChoosePayment) {
            finish();
            return;
        }

        product = getIntent().getParcelableExtra("INDICATOR_EXTRA_PRODUCT");

        if (getIntentExtra("INDICATOR_EXTRA_RESEP_IMAGE_PATH_FOR_CHECKOUT", String.class))
            resepImagePath = getIntent().getStringExtra("INDICATOR_EXTRA_RESEP_IMAGE_PATH_FOR_CHECKOUT");
        // An empty path is turned into null, so later checks only see null or a real path.
        if (resepImagePath != null && resepImagePath.isEmpty())
            resepImagePath = null;

        /**
         * if isFromResep or isChoosePayment, CheckoutCarts is not read
         */
        if (!isFromResep && !isChoosePayment)
            checkoutCarts = getIntent().getParcelableExtra("INDICATOR_EXTRA_CHECKOUT_CART");

        if (getIntentExtra("INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO", String.class))
            dokterSiagaInvoiceNo = getIntent().getStringExtra("INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO");

        if (getIntentExtra("INDICATOR_EXTRA_SOURCE", String.class))
            source = getIntent().getStringExtra("INDICATOR_EXTRA_SOURCE");

        Toolbar toolbar = findViewById(R.id.checkout_onepage_confirm_toolbar);

        defaultLayout = findViewById(R.id.checkout_onepage_confirm_layout_default);
        mainLayout = findViewById(R.id.checkout_onepage_confirm_main_layout);
        changeAddress = findViewById(R.id.checkout_onepage_address_activity_button_change_address);
        summaryRecycler = findViewById(R.id.checkout_onepage_confirm_summary_recycler);
        addressLayout = findViewById(R.id.checkout_onepage_address_layout);
        viewForcePriceWithoutPromo = findViewById(R.id.checkout_onepage_force_promo_outlet_layout);
        buttonForcePriceWithoutPromo = findViewById(R.id.checkout_onepage_force_promo_outlet_button);
        textUserName = findViewById(R.id.checkout_onepage_address_activity_text_user_name);
        textUserAddress = findViewById(R.id.checkout_onepage_address_activity_user_address);
        textTotal = findViewById(R.id.checkout_onepage_confirm_total);
        productRecycler = findViewById(R.id.checkout_onepage_confirm_product_recycler);
        textProductTitle = findViewById(R.id.checkout_onepage_confirm_product_title);
        imageProductTitle = findViewById(R.id.checkout_onepage_confirm_image_product_title);
        merchandiseRecycler = findViewById(R.id.checkout_onepage_confirm_merchandise_recycler);
        layoutProductTitle = findViewById(R.id.checkout_onepage_confirm_product_title_layout);
        layoutProductItem = findViewById(R.id.checkout_onepage_confirm_product_item_layout);
        buttonKeterangan = findViewById(R.id.checkout_onepage_confirm_button_notes);
        buttonkuitansi = findViewById(R.id.checkout_onepage_confirm_button_kuitansi);
        buttonKeteranganIcon = findViewById(R.id.checkout_onepage_confirm_button_notes_icon);
        buttonkuitansiIcon = findViewById(R.id.checkout_onepage_confirm_button_kuitansi_icon);
        labelShipping = findViewById(R.id.checkout_onepage_confirm_text_shipping_method);
        labelShippingInstruction = findViewById(R.id.checkout_onepage_label_shipping_method);
        priceShipping = findViewById(R.id.checkout_onepage_confirm_text_shipping_value);
        imageShipping = findViewById(R.id.checkout_onepage_confirm_image_shipping_method);
        layoutShipping = findViewById(R.id.checkout_onepage_confirm_shipping_layout);
        layoutTakenDateTime = findViewById(R.id.checkout_onepage_date_time_layout);
        textTakenDate = findViewById(R.id.checkout_onepage_text_date);
        textTakenTime = findViewById(R.id.checkout_onepage_text_time);
        textApotekName = findViewById(R.id.checkout_onepage_apotek_name);
        labelPaymentInstruction = findViewById(R.id.checkout_onepage_label_payment_method);
        labelPayment = findViewById(R.id.checkout_onepage_confirm_text_payment_method);
        imgPayment = findViewById(R.id.checkout_onepage_confirm_image_payment_method);
        chevronPayment = findViewById(R.id.checkout_onepage_action_payment);
        layoutPayment = findViewById(R.id.checkout_onepage_confirm_payment_layout);
        textOrderCodeVBCA = findViewById(R.id.checkout_onepage_confirm_text_vabca_alert);
        layoutVoucher = findViewById(R.id.checkout_onepage_voucher_layout);
        layoutVoucherButton = findViewById(R.id.checkout_onepage_voucher_layout_button);
        layoutVoucherText = findViewById(R.id.checkout_onepage_voucher_layout_text);
        textRemoveVoucher = findViewById(R.id.checkout_onepage_text_remove_voucher);
        textVoucher = findViewById(R.id.checkout_onepage_text_voucher);
        textEstimasi = findViewById(R.id.checkout_onepage_confirm_pengiriman_estimasi);
        layoutNotes = findViewById(R.id.checkout_onepage_confirm_notes_layout);
        labelVoucher = findViewById(R.id.checkout_onepage_label_voucher);
        mainButton = findViewById(R.id.checkout_onepage_confirm_main_button);
        noteLayout = findViewById(R.id.note_onepage_layout);
        noteEditText = findViewById(R.id.note_onepage_edittext);
        noteButtonClose = findViewById(R.id.note_onepage_button_close);
        noteButtonDelete = findViewById(R.id.note_onepage_button_delete);
        noteButtonSave = findViewById(R.id.note_onepage_button_save);
        kuitansiLayout = findViewById(R.id.kuitansi_onepage_layout);
        kuitansiEditTextName = findViewById(R.id.kuitansi_onepage_edittext_name);
        kuitansiCheckboxIncludeOngkir = findViewById(R.id.kuitansi_onepage_checkbox_include_ongkir);
        kuitansiEditTextNameDokter = findViewById(R.id.kuitansi_onepage_edittext_name_dokter);
        kuitansiButtonClose = findViewById(R.id.kuitansi_onepage_button_close);
        kuitansiButtonDelete = findViewById(R.id.kuitansi_onepage_button_delete);
        kuitansiButtonSave = findViewById(R.id.kuitansi_onepage_button_save);

        selectedApotek = findViewById(R.id.text_selected_apotek);
        detailAlamat = findViewById(R.id.edt_detail_alamat);
        detailAlamatLayout =  findViewById(R.id.detail_alamat_layout);
        imageViewProduct = findViewById(R.id.checkout_confirm_product_recycler_image);
        titleText = findViewById(R.id.checkout_confirm_product_recycler_title);
        priceText = findViewById(R.id.checkout_confirm_product_recycler_price);
        priceTextOld = findViewById(R.id.checkout_confirm_product_recycler_price_old);
        quantityText = findViewById(R.id.checkout_confirm_product_recycler_quantity);
        subtotalText = findViewById(R.id.checkout_confirm_product_recycler_subtotal);
        seeMore = findViewById(R.id.text_item_lain);
        hideItem = findViewById(R.id.text_hide_item);
        onOffKwitansi = findViewById(R.id.onoff_kwitansi);
        layoutKwitansi = findViewById(R.id.layout_kwitansi);
        textPilihAlamat = findViewById(R.id.text_pilih_alamat_lain);
        imgDelivery = findViewById(R.id.img_delivery);
        iconImgPayment = findViewById(R.id.img_pembayaran);
        textKeterangan = findViewById(R.id.edit_text_note);
        kwitansiName = findViewById(R.id.kuitansi_onepage_edittext_name2);
        kwitansiDoctor = findViewById(R.id.kuitansi_onepage_edittext_name_dokter2);
        onOffKeterangan = findViewById(R.id.onoff_keterangan);
        layoutKeterangan = findViewById(R.id.layout_keterangan);
        // Both method lists come from the database. Replies 4 and 8 match against them by metode.
        shippingList = getDbHelper().getShippingMethodList();
        paymentList = getDbHelper().getPaymentMethodList();

        account = getDbHelper().getLoggedinAccount();

        // The banner shows the pharmacy chosen elsewhere. With none, the banner is hidden and
        // loses its padding.
        if (getDbHelper().getSelectedApotek() != null) {
            selectedApotek.setText("Produk akan dikirim dari " + getDbHelper().getSelectedApotek());
        } else {
            selectedApotek.setVisibility(View.GONE);
            selectedApotek.setPadding(0,0,0,0);
        }

        onOffKwitansi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (layoutKwitansi.getVisibility() == View.VISIBLE) {
                    layoutKwitansi.setVisibility(View.GONE);
                } else {
                    layoutKwitansi.setVisibility(View.VISIBLE);
                }
            }
        });

        SpannableString content = new SpannableString("Pilih Alamat Lainnya");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

        textPilihAlamat.setText(content);

        // Only the first cart item is drawn in the fixed preview. Gift items use a different image
        // base URL, and the old price is struck through only when it is higher than the current
        // price.
        if (checkoutCarts != null) {
            LayoutUtils.getInstance().setVisibility(layoutProductTitle, true);
            LayoutUtils.getInstance().setVisibility(layoutProductItem, true);

            layoutProductTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (layoutProductItem.getVisibility() == View.VISIBLE) {
                        LayoutUtils.getInstance().setVisibility(layoutProductItem, false);
                        imageProductTitle.setBackgroundResource(R.drawable.chevron_down_layout);
                    } else if (layoutProductItem.getVisibility() == View.GONE) {
                        LayoutUtils.getInstance().setVisibility(layoutProductItem, true);
                        imageProductTitle.setBackgroundResource(R.drawable.chevron_up_layout);
                    }
                }
            });

            String imageUrl;
            if (checkoutCarts.getCartList().get(0).getProductId().startsWith("BING_") || checkoutCarts.getCartList().get(0).isBingkisan) {
                imageUrl = LinkUtil.getInstance().getImageBingkisanBaseUrl() + checkoutCarts.getCartList().get(0).getImage();
            } else {
                imageUrl = LinkUtil.getInstance().getImageProductBaseUrl() + checkoutCarts.getCartList().get(0).getImage();
            }

            if (!imageUrl.isEmpty() && !imageUrl.equals("null")) {
                Glide.with(this).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.product_placeholder).error(R.drawable.noimage).into(imageViewProduct);
            }

            titleText.setText(checkoutCarts.getCartList().get(0).getProductNameWithSatuan());
            priceText.setText(AppUtils.getInstance().currencyFormat(checkoutCarts.getCartList().get(0).getProductPrice()));


            if (checkoutCarts.getCartList().get(0).getProductPriceOld() != null && checkoutCarts.getCartList().get(0).getProductPrice() < checkoutCarts.getCartList().get(0).getProductPriceOld()) {
                LayoutUtils.getInstance().setVisibility(priceTextOld, true);
                priceTextOld.setText(AppUtils.getInstance().currencyFormat(checkoutCarts.getCartList().get(0).getProductPriceOld()));
                priceTextOld.setPaintFlags(priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                LayoutUtils.getInstance().setVisibility(priceTextOld, false);
            }

            // The quantity is rounded for display; for example, 2.0 with unit "box" shows "x 2
            // (box)".
            quantityText.setText("x " + Math.round(checkoutCarts.getCartList().get(0).getQuantity()) + " (" + checkoutCarts.getCartList().get(0).getSatuan() + ")");
            subtotalText.setText(AppUtils.getInstance().currencyFormat(checkoutCarts.getCartList().get(0).getSubtotal()));

            // Only the first cart item is shown; the rest are listed on demand
            if (checkoutCarts.getCartList().size() > 1) {
                int add = checkoutCarts.getCartList().size() - 1;
                seeMore.setVisibility(View.VISIBLE);
                // For example, three items in the cart show "Lihat 2 item lainnya".
                seeMore.setText("Lihat [amount] item lainnya".replace("[amount]", "" + add));
            }else
                seeMore.setVisibility(View.GONE);

            seeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    seeMore.setVisibility(View.GONE);
                    hideItem.setVisibility(View.VISIBLE);
                    productRecycler.setVisibility(View.VISIBLE);

                    productRecycler.setLayoutManager(new LinearLayoutManager(act()));
                    productRecycler.setHasFixedSize(true);
                    productRecycler.setAdapter(new CheckoutConfirmProductRecyclerAdapter(act(), checkoutCarts.getCartList()));

                }
            });

            hideItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    productRecycler.setVisibility(View.GONE);
                    seeMore.setVisibility(View.VISIBLE);
                    hideItem.setVisibility(View.GONE);
                }
            });

        } else {
            LayoutUtils.getInstance().setVisibility(layoutProductTitle, false);
            LayoutUtils.getInstance().setVisibility(layoutProductItem, false);
        }

        // The booked voucher and the saved address and account are restored from shared
        // preferences, so the sender/receiver flow can start from them.
        gson = new Gson();
        sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        voucherBookOnUse = sharedPreferences.getString("VOUCHER_BOOK_ON_USE", "");
        if (!Objects.equals(sharedPreferences.getString("EXTRA_USER_ADDRESS", ""), "")) {
            String jData = sharedPreferences.getString("EXTRA_USER_ADDRESS", "");
            localUserAddress = gson.fromJson(jData, CheckoutAddress.class);
        }
        if (!Objects.equals(sharedPreferences.getString("EXTRA_USER_ACCOUNT", ""), "")) {
            String jData = sharedPreferences.getString("EXTRA_USER_ACCOUNT", "");
            localAccount = gson.fromJson(jData, Account.class);
        }

        changeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(act(), ListAddressActivity.class);
                intent.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
                intent.putExtra("INDICATOR_EXTRA_ADDRESS_POSITION", addressPosition);
                startActivityForResult(intent, 13);
            }
        });

        textPilihAlamat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(act(), ListAddressActivity.class);
                intent.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
                intent.putExtra("INDICATOR_EXTRA_ADDRESS_POSITION", addressPosition);
                startActivityForResult(intent, 13);
            }
        });

        if (isFromResep || isFromRequest) {
            initToolbar(toolbar, getString(R.string.checkout_address_title_if_from_resep));
            LayoutUtils.getInstance().setVisibility(findViewById(R.id.checkout_address_activity_checkout_step_indicator), false);
            LayoutUtils.getInstance().setText(findViewById(R.id.checkout_address_activity_text_header), getString(R.string.checkout_address_list_address_if_from_resep));
        } else {
            initToolbar(toolbar, getString(R.string.checkout_step_3));
        }

        checkoutNote();

        // An early total with nothing chosen. shippingCost -1 and a null payment give a goods-only
        // summary without an estimate.
        summaryRecycler.setLayoutManager(new LinearLayoutManager(act()));
        summaryRecycler.setHasFixedSize(true);
        calculateTotal();

        layoutShipping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShippingMethod();

            }
        });

        layoutPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPaymentMethod();
            }
        });

        layoutVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initVoucher();
            }
        });

        textRemoveVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MessageHelper(act()).setMessage(getString(R.string.remove_voucher)).setOkButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CheckoutOnePageActivity2.this.voucher = null;
                        textRemoveVoucher.setVisibility(View.GONE);
                        textVoucher.setText("");
                        layoutVoucherButton.setVisibility(View.VISIBLE);
                        layoutVoucherText.setVisibility(View.GONE);
                        layoutVoucher.setBackgroundResource(R.drawable.borderline_rounded_green);
                        calculateTotal();
                    }
                }).setCancelButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
        });

        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCheckout();
            }
        });

        // Clearing the held payment lets reply 8 use the server-preset method instead of a payment
        // left over from an earlier checkout.
        Holder.getInstance().checkoutNewShippingResult = null;
        Holder.getInstance().setCheckoutPayment(null);
        shippingSelected = "";

        isWithoutLogin = getIntentExtra("CHECKOUT_ADDRESS_WITHOUT_LOGIN", Boolean.class);
        checkoutIsUnregistered = isWithoutLogin ? 1 : 0;

        // The no-login flow goes straight to the map. Choose-payment mode hides the address,
        // voucher and notes and loads the order's shipping (5). Otherwise the force-price button
        // is wired and the chain starts at 19 with saved data, or at the profile (1) with "data"
        // required.
        if (isWithoutLogin) {
            isEmptyAddress = true;
            initMapActivity();
        } else {

            if (isChoosePayment) {
                account = getDbHelper().getLoggedinAccount();
                addressLayout.setVisibility(View.GONE);
                layoutVoucher.setVisibility(View.GONE);
                labelVoucher.setVisibility(View.GONE);
                layoutNotes.setVisibility(View.GONE);
                mainButton.setText("Ubah Metode");
                setProgressDialog(5, "Loading");
                setCallAllowReload(5, true);
                initApiCall(5);
            } else {
                buttonForcePriceWithoutPromo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        forcePriceWithoutPromo = true;
                        setProgressDialog(4, "Loading");
                        setCallAllowReload(4, true);
                        initApiCall(4);
                    }
                });

                if (source.equals("EXTRA_SENDER_RECEIVER_SOURCE") && localUserAddress != null && localAccount != null) {
                    initApiCall(19);
                } else {
                    setCallRequiredField(1, "data");
                    setCallAllowReload(1, true);
                    initApiCall(1);
                }
            }
        }
    }

	/**
	 * In the no-login flow, a failed map step closes the screen unless shipping was already
	 * loaded.
	 */
	@Override
	public void onMapProcessFailed() {
		super.onMapProcessFailed();

		if (isWithoutLogin) {
			if (!isAdressShippingCalled) {
				DebugUtils.getInstance().v(getTag(), "onMapProcessFailed: finish");
				finish();
			}
		}
	}

	/**
	 * Builds a new delivery address from the map fields of the superclass. The account is dropped
	 * in the no-login flow. isNewAddress is marked, and the receiver screen opens with the cart or
	 * the flow flag, on request 3.
	 */
	@Override
	public void onMapProcessSuccess() {
		super.onMapProcessSuccess();

		CheckoutAddress delivery = null;
		boolean isLoggedIn = true;

		if (isWithoutLogin) {
			account = null;
			isLoggedIn = false;
		}

		delivery = new CheckoutAddress(null, // deliveryId
				null, // deliveryAddressLabel
				null, // deliveryAddress
				null, // deliveryPostcode
				countryId, // deliveryCountryId
				provinceId, // deliveryProvinceId
				cityId, // deliveryCityId
				districtId, // deliveryDistrictId
				villageId, // deliveryVillageId
				addressNote, // note
				latLng.latitude, // latitude
				latLng.longitude, // longitude
				isLoggedIn, // finalizeAddressInfo
				null); // newCreatedAddressId

		isNewAddress = 1;

		Intent i = new Intent(act(), CheckoutReceiverActivity.class);
		if (isFromResep) {
			i.putExtra("INDICATOR_EXTRA_RESEP", true);
		} else if (isFromRequest) {
			i.putExtra("INDICATOR_EXTRA_REQUEST", true);
		} else {
			if(getDbHelper().getCart2().size() > 0) {
				i.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
			} else {
				i.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
			}
		}
		i.putExtra("INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED", isWithoutLogin ? 1 : 0);
		i.putExtra("INDICATOR_EXTRA_CHECKOUT_ACCOUNT", account);
		i.putExtra("INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS", isNewAddress);
		i.putExtra("INDICATOR_EXTRA_CHECKOUT_ADDRESS", delivery);
		startActivityForResult(i, 3);

	}

	@Override
	public void onResume() {
		super.onResume();

		// Request 1 runs on every resume, and its reply starts 19 and the address and shipping
		// steps again. On first start it follows the call already made in onCreate.
		initApiCall(1);

		Animation anm = AnimationUtils.loadAnimation(this, R.anim.test_button);
		this.layoutShipping.startAnimation(anm);
		this.layoutPayment.startAnimation(anm);

		// With the ADDRESS_NOTE config "1", the address detail box is shown only for PAKET
		// REGULER, the method initCheckout requires it for.
		if (getDbHelper().getConfigParam("ADDRESS_NOTE").equals("1")) {
			if (shippingSelected.equalsIgnoreCase("PAKET REGULER")) {

				detailAlamatLayout.setVisibility(View.VISIBLE);
			} else {

				detailAlamatLayout.setVisibility(View.GONE);
			}
		}
		// After a placed order, returning here sends the user to the menu with the task cleared
		// above it.
		if(allProcessDone){
			Intent intent = new Intent(this, MenuActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}else{		
			AppUtils.getInstance().addTrackingPage(act(), getString(R.string.checkout_step_3));
		}
	}

	/**
	 * Puts the address into this screen's own intent and returns that intent as the RESULT_OK
	 * result, so the caller reads it under INDICATOR_EXTRA_RESEP_ALAMAT.
	 */
	public void returnResep(CheckoutAddress alamat) {
		getIntent().putExtra("INDICATOR_EXTRA_RESEP_ALAMAT", alamat);
		setResult(RESULT_OK, getIntent());

		finish();
	}

	/**
	 * Applies a chosen retrieval method. It updates the display, maps it to a ShippingMethod, and
	 * sets shippingCost and realDeliveryValue to the method price, which drops any earlier
	 * delivery discount. It then requests payment options (8) when a payment is chosen or preset,
	 * otherwise the prescription fee (18) for invoice checkouts, otherwise it just recomputes.
	 */
	public void setSelectedShippingRetrievalPosition(ShippingRetrievalMethod shippingRetrievalMethod) {

		selectedShippingRetrievalMethod = shippingRetrievalMethod;

		getDbHelper().ohdIsActive();

		// Pickup shows the estimate from "yyyy-MM-dd HH:mm" as a weekday date and "Pukul HH:mm". A
		// missing or unparsable estimate shows the method name instead, and pickup is always
		// labelled "Gratis".
		if (shippingRetrievalMethod.getMetode().equalsIgnoreCase("AMBIL DI APOTEK")) {
			LayoutUtils.getInstance().setVisibility(layoutTakenDateTime, true);
			LayoutUtils.getInstance().setVisibility(labelShipping, false);
			LayoutUtils.getInstance().setVisibility(labelShippingInstruction, false);

			SimpleDateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", AppUtils.getInstance().getLocale());
			SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, dd MMM yyyy", AppUtils.getInstance().getLocale());
			SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", AppUtils.getInstance().getLocale());

			Date labelShippingDate = null;
			if (checkoutWaktuEstimasi != null)
				try {
					labelShippingDate = fromFormat.parse(checkoutWaktuEstimasi);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			if (labelShippingDate != null) {
				textTakenDate.setText(dateFormat.format(labelShippingDate));
				textTakenTime.setText("Pukul " + timeFormat.format(labelShippingDate));
			} else {
				LayoutUtils.getInstance().setVisibility(layoutTakenDateTime, false);
				LayoutUtils.getInstance().setVisibility(labelShipping, true);
				labelShipping.setText(shippingRetrievalMethod.getName());
			}

			if (checkoutAmbilDiApotekName != null) {
				LayoutUtils.getInstance().setVisibility(textApotekName, true);
				textApotekName.setText(checkoutAmbilDiApotekName);
			} else {
				LayoutUtils.getInstance().setVisibility(textApotekName, false);
				textApotekName.setText("");
			}
			priceShipping.setText("Gratis");
		} else {
			LayoutUtils.getInstance().setVisibility(labelShipping, true);
			LayoutUtils.getInstance().setVisibility(labelShippingInstruction, false);
			LayoutUtils.getInstance().setVisibility(layoutTakenDateTime, false);
			LayoutUtils.getInstance().setVisibility(textApotekName, false);
			textApotekName.setText("");
			LayoutUtils.getInstance().setVisibility(imageShipping, true);

			shippingRetrievalMethod.getMetode();
			String formatedPrice = "";
			// PAKET REGULER shows the stored courier price when positive, else the method price,
			// plus packing when chosen. Other methods show their own price, and the label reads
			// "name = price".
			if (shippingRetrievalMethod.getMetode().equalsIgnoreCase("PAKET REGULER")) {
				priceShipping.setText("");
				if (usePackingKayu) {
					if (getDbHelper().getPriceBukasend() > 0) {
						formatedPrice = AppUtils.getInstance().currencyFormat(getDbHelper().getPriceBukasend() + packingKayuCost);
						priceShipping
								.setText(AppUtils.getInstance().currencyFormat(getDbHelper().getPriceBukasend().doubleValue() + packingKayuCost));
						DebugUtils.getInstance().v("Get price bukasend 2::" + priceBukasend);

					} else {
						formatedPrice = AppUtils.getInstance().currencyFormat(
								shippingRetrievalMethod.getPrice() + packingKayuCost);
						priceShipping.setText(AppUtils.getInstance().currencyFormat(
								shippingRetrievalMethod.getPrice().doubleValue() + packingKayuCost));

					}
				} else {
					if (getDbHelper().getPriceBukasend() > 0) {
						formatedPrice = AppUtils.getInstance().currencyFormat(getDbHelper().getPriceBukasend());
						priceShipping.setText(AppUtils.getInstance().currencyFormat(getDbHelper().getPriceBukasend().doubleValue()));
						DebugUtils.getInstance().v("Get price bukasend 2::" + priceBukasend);
					} else {
						formatedPrice = AppUtils.getInstance().currencyFormat(shippingRetrievalMethod.getPrice());
						priceShipping.setText(AppUtils.getInstance().currencyFormat(shippingRetrievalMethod.getPrice().doubleValue()));
					}
				}
			} else {
				formatedPrice = AppUtils.getInstance().currencyFormat(shippingRetrievalMethod.getPrice());
				priceShipping.setText(AppUtils.getInstance().currencyFormat(shippingRetrievalMethod.getPrice().doubleValue()));
			}
			labelShipping.setText(shippingRetrievalMethod.getName() + " = " + formatedPrice);
		}

		// Packing is kept only for PAKET REGULER.
		if (selectedShippingRetrievalMethod != null
				&& !selectedShippingRetrievalMethod.getMetode().equals("PAKET REGULER")) {
			usePackingKayu = false;
		}

		paketExpress = selectedShippingRetrievalMethod.getMetode().equals("PAKET EKSPRES");

		// selected shipping
		for (ShippingMethod shippingCHoosed : shippingList) {
			// The same mapping rule as call 8: an exact match or PAKET for the two parcel methods,
			// and otherwise the last entry of shippingList.
			if (selectedShippingRetrievalMethod.getMetode().equals(shippingCHoosed.getMetode())) {
				selectedShipping = shippingCHoosed;
				break;
			}
			if (selectedShippingRetrievalMethod.getMetode().equals("PAKET REGULER")
					|| selectedShippingRetrievalMethod.getMetode().equals("PAKET EKSPRES")) {
				if (shippingCHoosed.getMetode().equals("PAKET")) {
					selectedShipping = shippingCHoosed;
					break;
				}
			}
			selectedShipping = shippingCHoosed;
		}

		if (selectedShippingRetrievalMethod != null) {
			shippingCost = shippingRetrievalMethod.getPrice();
			realDeliveryValue = shippingCost;
			TransactionUtils.getInstance().getShippingImage(this.selectedShippingRetrievalMethod, act(), imageShipping);
			DebugUtils.getInstance().v(getTag(),
					"setSelectedShippingRetrievalPosition: " + shippingRetrievalMethod.getName());
			if (!paymentSelected.equals("")) {
				setProgressDialog(8, "Validasi pembayaran");
				setCallAllowReload(8, true);
				initApiCall(8);
			} else if (!paymentMethodSetSelected.isEmpty()) {
				setProgressDialog(8, "Validasi pembayaran");
				setCallAllowReload(8, true);
				initApiCall(8);
			} else if (dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()) {
				setProgressDialog(18, "Calculating resep price");
				setCallAllowReload(18, true);
				initApiCall(18);
			} else {
				calculateTotal();
			}
		} else {
			if (!paymentSelected.equals("")) {
				setProgressDialog(8, "Validasi pembayaran");
				setCallAllowReload(8, true);
				initApiCall(8);
			} else if (!paymentMethodSetSelected.isEmpty()) {
				setProgressDialog(8, "Validasi pembayaran");
				setCallAllowReload(8, true);
				initApiCall(8);
			} else if (dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()) {
				setProgressDialog(18, "Calculating resep price");
				setCallAllowReload(18, true);
				initApiCall(18);
			} else {
				calculateTotal();
			}
		}
	}

}
