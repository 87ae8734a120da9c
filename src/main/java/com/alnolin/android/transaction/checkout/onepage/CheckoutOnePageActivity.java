/*
 * Runs a single-screen checkout: it loads the account, settles on a delivery address, fetches
 * shipping options, lets the user pick shipping, payment and a voucher in child screens,
 * recomputes the price summary after each change, and places the order. Network work goes through
 * numbered calls: getCall builds each request from the shared fields, and doOnApiCallSuccess and
 * doOnApiCallFail handle the replies, usually by starting the next call. The main chain is profile
 * (1), preselected payment (19), address list (2), shipping options (4), then payment check (8) or
 * prescription fee (18), ending in calculateTotal. Placing the order (9, or 11 when only changing
 * payment) ends on a success screen chosen by payment method.
 */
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.SpannableStringBuilder;
import com.alnolin.android.R;
import com.alnolin.android.account.PhoneAuthActivity;
import com.alnolin.android.account.profil.ProfilActivity;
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
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import retrofit2.Response;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.facebook.appevents.AppEventsLogger;
import com.alnolin.android.account.profil.ProfilEditActivity;
import com.alnolin.android.merchandise.MerchandiseRecyclerAdapter;
import com.alnolin.android.pilih.apotek.UserAddress;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.LinkUtil;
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
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.transaction.RequestProductActivity;
import com.alnolin.android.transaction.checkout.InactiveCheckoutActivity;
import com.google.gson.reflect.TypeToken;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import android.graphics.Paint;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.appcompat.widget.Toolbar;
import com.alnolin.android.transaction.checkout.confirm.CheckoutConfirmProductRecyclerAdapter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.alnolin.android.transaction.checkout.address.CheckoutReceiverActivity;
import java.text.ParseException;
import java.util.Date;

/**
 * All screen state lives in public fields. getCall reads them to build requests,
 * doOnApiCallSuccess fills them from replies, and onActivityResult fills them from child screens.
 * countryId, provinceId, cityId, districtId, villageId, addressNote and latLng, used in
 * onMapProcessSuccess, are inherited from MapSupportedActivity.
 */
public class CheckoutOnePageActivity extends MapSupportedActivity {

    /**
     * Intent extra keys. onCreate and the intents built for child screens spell these names as
     * string literals instead of using the constants, so renaming a constant here does not change
     * what is read or sent.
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
     * Tags for API calls and child screens. getCall, the reply handlers and onActivityResult
     * compare against the bare numbers, not these constants, so each value must stay equal to the
     * literal used there. API tags and request codes are separate numberings: 10 is the
     * smart-trigger call in getCall and also the request code getAddress uses for the profile
     * editor.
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

    /**
     * Created in onCreate. getLocation asks it for the last known location, which feeds
     * currentLat, currentLong and the reverse-geocode call (tag 27).
     */
    public FusedLocationProviderClient mFusedLocationClient;
    /**
     * Request code for the location permission prompt in getLocation. It shares the value 1 with
     * the profile call tag, which belongs to a separate numbering.
     */
    public static final int REQUEST_LOCATION = 1;
    public LocationManager mLocationManager;
    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Parcel weight copied from the info_raja_ongkir block of the shipping reply (tag 4 or 5). It
     * is sent unchanged in the courier price request (tag 22).
     */
    public int weight;
    public int orderPrice;

    /**
     * Coordinates of the last device location read by getLocation. Call 4 sends them when the
     * selected address has zero coordinates, and call 27 reverse-geocodes them.
     */
    public double currentLat;
    public double currentLong;
    /**
     * Address pieces for the device location. getLocation sets currentAddress from the Geocoder's
     * first address line and currentKod from its postal code. The tag 27 reply sets currentProv,
     * currentKota, currentKec and currentKel from the server's province, city, district and
     * village ids, with currentKel left empty when the server sends no village id.
     */
    public String currentAddress, currentKod, currentKel, currentKec, currentKota, currentProv;
    // Set when the address reply (tag 2) takes the current location; the reverse-geocode reply
    // (tag 27) then builds the address from the current* fields and starts shipping (tag 4).
    public boolean isCurrentLocPending = false;
    /**
     * Becomes true at the end of the shipping reply (tag 4 or 5). onMapProcessFailed closes the
     * screen for a guest only while it is still false, so a failed map pick after shipping has
     * loaded leaves the page open.
     */
    public boolean isAdressShippingCalled = false;

    /**
     * Serialize the receiver address and account returned from the receiver screen (request 3)
     * into shared preferences under EXTRA_USER_ADDRESS and EXTRA_USER_ACCOUNT. onCreate reads them
     * back into localUserAddress and localAccount and reads the booked voucher key from the same
     * preferences.
     */
    public Gson gson;
    public SharedPreferences sharedPreferences;

    /**
     * Payment-method discount from the tag 6 reply. It is zero when the reply's ada is not "1" or
     * the reply lacks potongan. calculateTotal subtracts it only when it is positive and neither a
     * price voucher nor points are in use.
     */
    public double potonganPayment = 0;

    /**
     * Total from the last calculateTotal run that had a payment selected, with the admin fee
     * included and points already taken off. The order request (tag 9) sends it and the success
     * analytics events log it.
     */
    public double totalPrice = 0;
    /**
     * Lowest total that inputFieldAction accepts for the bank-transfer and virtual-account methods
     * it lists. The rule is lifted when points pay the whole order.
     */
    public double minimalBankTransfer = 10000;
    /**
     * Payment method name the server marks as preselected (tag 19). When Holder has no remembered
     * payment, the tag 8 reply selects the local entry with this name if the server reports it
     * active. A non-empty value also makes setSelectedShippingRetrievalPosition run the payment
     * check.
     */
    public String paymentMethodSetSelected = "";

    /**
     * Where the screen was opened from. EXTRA_SENDER_RECEIVER_SOURCE, passed in the intent or set
     * after the receiver screen returns (request 3), makes the tag 19 reply reuse the stored
     * receiver address and go straight to the shipping call instead of loading the address list.
     */
    public String source = "EXTRA_INIT_SOURCE";
    /**
     * price_source from the shipping reply, passed through to the order request unchanged.
     */
    public String priceSource;
    /**
     * Price of the first courier entry in the tag 22 reply. It is also stored in the local
     * database, where calculateTotal, call 9 and the shipping label read it back through
     * getPriceBukasend. The shipping screen receives it as an extra.
     */
    public double priceBukasend;

    public Product product;
    public Voucher voucher;
    /**
     * When non-null, getSubtotal returns this server subtotal instead of summing the cart lines.
     * The tag 4/5 reply sets it in choose-payment or force-price mode, and any tag 6 reply that
     * carries a subtotal sets it too. Call 11's VA branch falls back to it for the total.
     */
    public Double subtotalOverride;
    /**
     * The chosen payment object; paymentSelected holds the label shown for it. It is set from the
     * payment screen (request 16) or from the preselected method in the tag 8 reply. It is cleared
     * when that method turns inactive or phone verification is cancelled.
     */
    public PaymentMethod selectedPayment = null;

    /**
     * Retrieval methods parsed from the shippingmethod array of the shipping reply, each with its
     * own active flag and price. loadShipping picks one from this list, and the local status table
     * is rebuilt from it on each reply.
     */
    public List<ShippingRetrievalMethod> shippingRetrievalList = new ArrayList<>();
    /**
     * Shipping methods from the local database. Selected retrieval methods are mapped onto this
     * list by metode name, with both parcel variants mapping to the PAKET entry.
     */
    public List<ShippingMethod> shippingList = new ArrayList<>();

    //Konsultasi
    public boolean fromKonsultasi;
    /**
     * Origin and destination data for the courier price request (tag 22). Coordinates and the
     * origin postal code come from the shipping reply, and the destination postal code comes from
     * userAddress. fromCity, fromDistrict, toCity and toDistrict come from the lookups chained
     * through tags 23 to 26.
     */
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
    /**
     * typeSelling, productIdSimilar and idProductSelling are set in onCreate by a loop over the
     * cart. The loop overwrites them on every line, so they end up holding the values of the last
     * cart line.
     */
    public String typeSelling;

    /**
     * orderCode is the existing order passed in the intent. Its presence switches the page into
     * choose-payment mode, which reloads shipping with call 5 and submits with call 11 instead of
     * placing a new order. smartTriggerOrderCode is the code of the order just placed, sent with
     * call 10.
     */
    public String orderCode;
    public String smartTriggerOrderCode;
    /**
     * Outlet code from the intent. When set it takes precedence over the stored pharmacy: pharmacy
     * id and name are looked up from it in the local database with Integer.parseInt, so it must be
     * a decimal integer string.
     */
    public String outletCode;
    /**
     * noConsul goes into the order only when non-null. A non-empty dokterSiagaInvoiceNo adds the
     * invoice number to calls 4, 6, 8, 9 and the payment screen, triggers the prescription-fee
     * call 18, and lets the back button leave without a prompt.
     */
    public String noConsul;
    public String dokterSiagaInvoiceNo;
    /**
     * resepImagePath starts as the intent path and, after uploadFile, points at the re-encoded
     * copy. A non-null path turns the order call into a multipart upload named by resepImageName.
     * After a successful order the file at that path is deleted through ResepHelper.
     */
    public String resepImageName;
    public String resepImagePath;
    /**
     * Access token from the tag 21 reply. It goes into the courier price request and is passed to
     * the shipping screen.
     */
    public String token;

    /**
     * Local payment methods from the database. The tag 8 reply copies the server's active flag,
     * message, fixed-price flag, shipping promos and admin-fee data onto the entries whose metode
     * matches.
     */
    public List<PaymentMethod> paymentList;
    /**
     * Receipt data. A null include-shipping flag is read as false wherever it is used. Call 9
     * replaces the name fields from the inline receipt inputs before building the order.
     */
    public Boolean checkoutkuitansiIncludeOngkir;
    public String checkoutkuitansiNama;
    public String checkoutkuitansiNamaDokter;
    public Account checkoutAccount;
    public CheckoutCarts checkoutCarts;
    public String checkoutDeliverySource;
    /**
     * 1 for a guest checkout, 0 otherwise, set in onCreate. With 1 the discount call omits user_id
     * and the VA user check, and the voucher call sends login "0".
     */
    public int checkoutIsUnregistered;
    public String isCheckoutAddress;

    /**
     * localAccount and localUserAddress are restored from shared preferences in onCreate.
     * tmpAccount keeps the account last set from the receiver flow or stored data, so it can be
     * put back when the receiver screen returns without data.
     */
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

    /**
     * Raw city and district ids from the info_raja_ongkir block. Calls 23 to 26 exchange them for
     * the courier service's own city and district values.
     */
    public String cityFrom, cityTo;
    public String districtFrom, districtTo;

    /**
     * selectedShippingRetrievalMethod is the method shown on the page; selectedShipping is the
     * matching local ShippingMethod that goes into the discount, voucher and order requests.
     * setSelectedShippingRetrievalPosition sets both, and building call 8 may set selectedShipping
     * again.
     */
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

    /**
     * isFromResep and isFromRequest make the page act as an address picker that returns or
     * forwards the chosen address. isWithoutLogin starts the guest map flow. isEmptyAddress marks
     * that no usable address exists, which makes call 4 send address_type baru.
     */
    public boolean isChoosePayment = false, isFromResep = false, isFromRequest = false, isWithoutLogin = false, isEmptyAddress = false;
    /**
     * packingKayuEnabled comes from isPackingKayu in the shipping reply and turns usePackingKayu
     * on. packingKayuMust is reset to false by that reply. setSelectedShippingRetrievalPosition
     * turns usePackingKayu off for every method other than PAKET REGULER, and the shipping screen
     * result can set it either way.
     */
    public boolean packingKayuEnabled = false;
    public boolean packingKayuMust = false;
    public boolean usePackingKayu = false;
    public double packingKayuCost = 0;
    /**
     * Packing price as received in the shipping reply. calculateTotal copies it into
     * packingKayuCost on each run before subtracting any leftover shipping discount, so
     * recalculating many times never compounds the deduction.
     */
    private double packingKayuBaseCost = 0;
    /**
     * Product names from produktidakbisapaket in the shipping reply. It is set only when every
     * check on that block passes; otherwise it keeps its earlier value.
     */
    public String paketDisableMessage = "";

    /**
     * True once loadShipping finds an active retrieval method, or when choose-payment mode matches
     * last_shipping. While false, initActiveCheckout opens the inactive-checkout screen and the
     * shipping picker does nothing.
     */
    public boolean activeCheckout = false;
    /**
     * Point-payment state returned by the payment screen. checkoutAlnoLinPoint turns point use on,
     * alnolinPointBalance caps how much calculateTotal takes, and allowVoucherWhenPoint from the
     * tag 6 reply decides whether initVoucher may open the voucher screen while points are on.
     */
    public boolean checkoutAlnoLinPoint = false;

    /**
     * Starts true and is set false by a tag 6 reply whose update_shipping_cost has fix_price 0.
     * While true, calculateTotal shows the shipping price as is and ignores deliveryFeeValue.
     */
    public boolean deliveryFeeFixPrice = true;
    public boolean allowVoucherWhenPoint = false;
    public double alnolinPointBalance = 0;
    /**
     * Comes from the voucher reply or the voucher screen. When true, the shipping row shows only
     * the new price, without the struck-through pre-discount price.
     */
    public boolean voucherFixPrice = false;
    /**
     * True when the voucher came back from the voucher screen (request 17), which already checked
     * it. Address, shipping or payment changes set it false, so the next tag 6 or tag 8 reply
     * validates the voucher again through call 7.
     */
    public boolean voucherCheck = false;
    /**
     * True when the selected retrieval method is PAKET EKSPRES. Calls 9 and 11 then send type
     * express for the PAKET shipping method, and regular otherwise.
     */
    public boolean paketExpress = false;

    /**
     * Set after a successful order. The next onResume sends the user to MenuActivity and closes
     * this page.
     */
    public boolean allProcessDone = false;
    /**
     * Set to 1 after the map flow builds a fresh address; the order request then flags the address
     * as new.
     */
    public int isNewAddress = 0;
    public boolean verifiedPhone = false;

    /**
     * Set by the force-price button. From then on calls 4, 6, 8 and 9 send
     * force_price_without_promo, and the shipping reply's subtotal overrides the cart sum.
     */
    public boolean forcePriceWithoutPromo = false;
    /**
     * addressPosition is the list position returned by the address screen and sent back to it on
     * the next open. outletPosition is reset to 0 on each address change.
     */
    public int addressPosition = 0;
    /**
     * Price of the current shipping choice. A negative value means no price is known:
     * calculateTotal shows the handled text and adds nothing, the voucher call sends feeship null
     * and the order call sends a null shipping cost.
     */
    public double shippingCost = -1;
    public int outletPosition = 0;

    public Account account;

    /**
     * Amount taken off shipping by a non-fixed update_shipping_cost in the tag 6 reply; null means
     * no such fee. calculateTotal uses it with realDeliveryValue to show the reduced shipping
     * price and, when the fee exceeds the price, to cut the packing cost.
     */
    public Double deliveryFeeValue = null;
    public LinearLayout layoutProductItem;

    /**
     * Prescription fee from the tag 18 reply, clamped at zero and reset to zero when that call
     * fails. calculateTotal adds it after rounding to 100.
     */
    public double biayaResepDokterSiaga = 0;

    /**
     * Delivery source type from the shipping reply; it is only set while a source is present. The
     * source and type go into the order request as separate arguments next to the field map.
     */
    public String checkoutDeliverySourceType = "";

    /**
     * Note for the order. Call 9 re-reads it from the inline note field before sending.
     */
    public String checkoutKeterangan;

    /**
     * Pickup data: id, name with distance appended, address, opening hours and the estimated
     * pickup time. The shipping reply fills them from its outlet object or clears them all, and
     * the shipping screen result can replace id, name and estimate.
     */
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
    /**
     * Empty string means nothing chosen. initCheckout and initVoucher refuse to proceed on an
     * empty shippingSelected or paymentSelected, and setSelectedShippingRetrievalPosition starts
     * the payment check only when paymentSelected or paymentMethodSetSelected is non-empty.
     */
    public String lastShipping = "";
    public String shippingSelected = "";
    public String paymentSelected = "";

    /**
     * Booked voucher id read from shared preferences. While non-empty, every tag 6 reply rechecks
     * it with call 7. A failed call 7 empties it, and the preference keys are removed after a
     * successful order.
     */
    public String voucherBookOnUse = "";

    /**
     * Passed to setCheckoutIsUnregistered; call 9 sets it false whenever the database holds a
     * logged-in account.
     */
    public boolean isRegistered;
    /**
     * useAlnoLinPointFull is recomputed by calculateTotal as points covering the whole total. It
     * overrides the payment label, lifts the minimum-total rule and makes call 9 send BANK
     * TRANSFER as the payment method. forceCOD, set in loadPayment, makes the order reply route
     * the payment as COD.
     */
    public boolean useAlnoLinPointFull = false;
    public boolean forceCOD = false;
    /**
     * realDeliveryValue is the shipping price before any fee rule; the tag 6 reply restarts
     * shippingCost from it, so fee rules never stack. totalTermasukAlnolinPoints copies
     * totalPrice, and inputFieldAction compares it with minimalBankTransfer.
     */
    public Double realDeliveryValue = null;
    public Double totalTermasukAlnolinPoints = null;

    /**
     * Text form of the id of the address picked in the address list (request 13), passed to the
     * order request.
     */
    public String idAddress;

    public TextView labelPayment;

    public TextView labelPaymentInstruction;

    /**
     * True once a courier price reply (tag 22) arrives. The order request then carries the courier
     * origin and destination cities.
     */
    public boolean isBukasend = false;

    /**
     * Set when the shipping screen returns PAKET REGULER.
     */
    public boolean fromResult = false;

  /**
   * Shows a non-cancelable prompt to turn on location. Yes opens the system location settings
   * screen; No only closes the prompt.
   */
  private void OnGPS() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage("Enable GPS").setCancelable(false)
        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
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
   * Reads the last known location when either fine or coarse permission is held, and otherwise
   * asks for fine location, in which case nothing is read until getLocation runs again. A reading
   * is turned into an address line and postal code by the platform Geocoder, and its coordinates
   * start the server reverse geocode (tag 27). That reply fills the region ids and, while
   * isCurrentLocPending is set, builds the current-location address.
   */
  private void getLocation() {
    if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, REQUEST_LOCATION);
    } else {
      // The activity-scoped listener is removed by the tasks library when the activity stops, so a
      // result that arrives after onStop does not reach these fields.
      mFusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
        @Override public void onSuccess(Location location) {
          DebugUtils.getInstance().v(getTag(), "last location " + location);
          // Got last known location. In some situations this can be null.
          if (location != null) {
            Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
            try {
              // Asks for at most one address. The lookup can throw IOException, which is only
              // printed; all current* fields then stay unchanged and call 27 is not started.
              List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
              // With no address found, the method returns before storing the coordinates or
              // starting call 27.
              if (addresses == null || addresses.isEmpty()) {
                return;
              }
              String loc_string = addresses.get(0).getAddressLine(0);
              currentLat = location.getLatitude();
              currentLong = location.getLongitude();

              // Coordinates are stored before call 27 is started because getCall reads currentLat
              // and currentLong when building that request. The address line and postal code are
              // stored right after.
              initApiCall(INDICATOR_CALL_REVERSE_GEOCODE);

              currentAddress = loc_string;
              currentKod = addresses.get(0).getPostalCode();
            } catch (IOException e) {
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
   * Looks up the file path of a media Uri through its DATA column. Returns the first row's value,
   * or the text "Not found" when the query gives no cursor, no rows or a null value. Any cursor
   * returned is closed before the method returns.
   */
  public static String getPath(final Context context, final Uri uri) {
    String[] projection = {MediaStore.Images.Media.DATA};
    String result = null;
    ContentResolver cr = context.getContentResolver();
    Cursor cursor = cr.query(uri, projection, null, null, null);
    if (cursor != null) {
      if (cursor.moveToFirst()) {
        int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
        result = cursor.getString(columnIndex);
      }
      cursor.close();
    }
    if (result == null) {
      result = "Not found";
    }
    return result;
  }

  /**
   * Closes the receipt overlay, hides the keyboard for both of its fields and refreshes the button
   * icons so they match the saved receipt values.
   */
  private void hideKuitansi() {
    LayoutUtils.getInstance().setVisibility(kuitansiLayout, false);
    LayoutUtils.getInstance().hideKeyboard(act(), kuitansiEditTextName);
    LayoutUtils.getInstance().hideKeyboard(act(), kuitansiEditTextNameDokter);
    refreshNoteAndKuitansiIcon();
  }

  /**
   * Same as hideKuitansi for the note overlay and its single field.
   */
  private void hideKeterangan() {
    LayoutUtils.getInstance().setVisibility(noteLayout, false);
    LayoutUtils.getInstance().hideKeyboard(act(), noteEditText);
    refreshNoteAndKuitansiIcon();
  }

    /**
     * Validates the page before submitting. Missing shipping or payment, and an empty address
     * detail for regular parcel delivery, each add a line to one message, and any message stops
     * here. Point payments then need a verified phone, certain listed phone numbers send the user
     * to the profile, and a confirmation dialog, skipped for pickup, leads to inputFieldAction.
     */
    private void initCheckout() {
        StringStyleBuilder ssb = new StringStyleBuilder();

        getDbHelper().ohdIsActive();

        // Only the first missing choice is reported: shipping is checked before payment.
        if ((shippingSelected == null || shippingSelected.equals("")) || (paymentSelected == null || paymentSelected.equals(""))) {
            if (shippingSelected == null || shippingSelected.equals("")) {
                ssb.addRegular("Mohon pilih metode pengiriman terlebih dahulu");
            } else if (paymentSelected == null || paymentSelected.equals("")) {
                ssb.addRegular("Mohon pilih metode pembayaran terlebih dahulu");
            }
        }

        // Regular parcel delivery needs the address detail field. This line adds to the same
        // builder, so its text can show together with a missing-payment line.
        if (shippingSelected.equalsIgnoreCase("PAKET REGULER")) {
            if (String.valueOf(detailAlamat.getText()).equals("")) {
                ssb.addRegular("Mohon untuk mengisi detail alamat terlebih dahulu");
            }
        }

        SpannableStringBuilder message = ssb.get();

        if (message != null && message.length() > 0) {
            MessageHelper messageHelper = new MessageHelper(this);

            messageHelper.setMessage(message).show();
        } else {
            // Point payment needs a verified phone when the CONFIG_APP_POINT config is "1".
            // Without one the user is offered phone verification (request 20); a RESULT_OK there
            // calls inputFieldAction directly, without the confirmation dialog below.
            if (checkoutAlnoLinPoint && account != null && getDbHelper().getConfigParam("CONFIG_APP_POINT", "").equals("1")) {
                if (!account.getMobilePhoneVerified()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(act());

                    builder.setMessage(getString(R.string.checkout_verify_mobile_phone));
                    builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent goToNextActivity = new Intent(act(), PhoneAuthActivity.class);
                            goToNextActivity.putExtra("EXTRA_PROFIL_MOBILE_PHONE", account.getMobilePhone());
                            goToNextActivity.putExtra("FIREBASE_VERIFICATION_CHANCE", 1);
                            goToNextActivity.putExtra("TWILLIO_VERIFICATION_CHANCE", 1);
                            goToNextActivity.putExtra("INDICATOR_INTENT_FROM_CHECKOUT", 1);
                            startActivityForResult(goToNextActivity, 20);
                        }
                    });
                    builder.setNegativeButton(getString(R.string.no), null);
                    builder.show();
                    return;
                }
            }

            // The account and no-account branches differ only in the phone-number check; both show
            // the same confirmation unless the method is pickup.
            if (account != null) {
                // Placeholder phone numbers must be replaced before checking out
                if (account.getMobilePhone().equals("08123456789") || account.getMobilePhone().equals("628123456789") ||
                        account.getMobilePhone().equals("081234567890") || account.getMobilePhone().equals("6281234567890")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(act());
                    builder.setMessage("Nomor handphone kakak tidak valid, mohon untuk diganti dulu ya kak");
                    builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent goToNextActivity = new Intent(act(), ProfilActivity.class);
                            goToNextActivity.putExtra("INDICATOR_FROM_CHECKOUT", "true");
                            startActivity(goToNextActivity);
                        }
                    });
                    builder.show();
                } else {
                    String dataKeterangan = "";

                    // Pickup has no delivery address to confirm, so it submits straight away.
                    if (!shippingSelected.equalsIgnoreCase("AMBIL DI APOTEK")) {

                        if (!String.valueOf(detailAlamat.getText()).equals("")) {
                            // A non-empty address detail is appended in parentheses after the
                            // address: detail Lantai 2 gives " (Lantai 2)".
                            dataKeterangan = " (" + detailAlamat.getText() + ")";
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(act());
                        builder.setMessage(Html.fromHtml("<b>Metode Pengiriman: </b>" + shippingSelected + "<br><br>" +
                                "<b>Detail Pengiriman: </b> <br>" + textUserName.getText() + "<br>" + textUserAddress.getText() + dataKeterangan + "." +
                                "<br><br>Silahkan tekan Lanjut jika alamat dan metode pengiriman sudah sesuai."));
                        builder.setPositiveButton("Lanjut", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                inputFieldAction();
                            }
                        });
                        // Ubah Alamat only closes the dialog; the address itself is changed
                        // through the address controls on the page.
                        builder.setNegativeButton("Ubah Alamat", null);
                        builder.show();

                    } else {
                        inputFieldAction();
                    }
                }
            } else {
                String dataKeterangan = "";

                if (!shippingSelected.equalsIgnoreCase("AMBIL DI APOTEK")) {

                    if (!String.valueOf(detailAlamat.getText()).equals("")) {
                        dataKeterangan = " (" + detailAlamat.getText() + ")";
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(act());
                    builder.setMessage(Html.fromHtml("<b>Metode Pengiriman: </b>" + shippingSelected + "<br><br>" +
                            "<b>Detail Pengiriman: </b> <br>" + textUserName.getText() + "<br>" + textUserAddress.getText() + dataKeterangan + "." +
                            "<br><br>Silahkan tekan Lanjut jika alamat dan metode pengiriman sudah sesuai."));
                    builder.setPositiveButton("Lanjut", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            inputFieldAction();
                        }
                    });
                    builder.setNegativeButton("Ubah Alamat", null);
                    builder.show();
                } else {

                    inputFieldAction();
                }
            }
        }
    }

    /**
     * Opens the payment screen (request 16) once a retrieval method is active and mapped to a
     * shipping method. It passes address, carts, account, shipping method, invoice number,
     * shipping cost and packing cost. Without an active checkout it only shows a generic error.
     */
    private void initPaymentMethod() {
        if (activeCheckout && selectedShippingRetrievalMethod != null) {
            if (selectedShipping == null) {
                MessageHelper messageHelper = new MessageHelper(this);

                messageHelper.setMessage(getString(R.string.checkout_address_shipping_retrieval_required)).show();
            } else {
                Intent goToNextActivity = new Intent(act(), CheckoutPaymentMethod.class);
                goToNextActivity.putExtra("EXTRA_USER_ADDRESS", userAddress);
                goToNextActivity.putExtra("EXTRA_CHECKOUT_CARTS", checkoutCarts);
                goToNextActivity.putExtra("EXTRA_CHECKOUT_ACCOUNT", account);
                goToNextActivity.putExtra("EXTRA_SHIPPING_METHOD", selectedShipping);
                goToNextActivity.putExtra("EXTRA_DS_INVOICE", dokterSiagaInvoiceNo);
                goToNextActivity.putExtra("EXTRA_CHECKOUT_SHIPPING_COST", shippingCost);
                // -1 tells the payment screen that no packing cost applies.
                goToNextActivity.putExtra("EXTRA_CHECKOUT_PACKING_KAYU", usePackingKayu ? packingKayuCost : -1D);
                goToNextActivity.putExtra("EXTRA_IS_CHOOSE_PAYMENT", isChoosePayment);

                // Only choose-payment mode passes the existing order code to the payment screen.
                if (isChoosePayment) {
                    goToNextActivity.putExtra("EXTRA_ORDER_CODE", orderCode);
                }
                startActivityForResult(goToNextActivity, 16);
            }
        } else {
            MessageHelper messageHelper = new MessageHelper(this);

            messageHelper.setMessage("Terjadi kesalahan").show();
        }
    }

    /**
     * Opens the shipping screen (request 15) with the last method, packing flag, address, carts,
     * courier token, courier price and outlet code. It does nothing while activeCheckout is false
     * and shows the retrieval-required message when no method is selected.
     */
    private void initShippingMethod() {
        if (activeCheckout) {
            if (shippingSelected == "") {
                MessageHelper messageHelper = new MessageHelper(this);

                messageHelper.setMessage(getString(R.string.checkout_address_shipping_retrieval_required)).show();
            } else {
                Intent goToNextActivity = new Intent(act(), CheckoutShippingMethod.class);
                goToNextActivity.putExtra("EXTRA_LAST_SHIPPING", lastShipping);
                goToNextActivity.putExtra("EXTRA_PACKING_KAYU", usePackingKayu);
                goToNextActivity.putExtra("EXTRA_USER_ADDRESS", userAddress);
                goToNextActivity.putExtra("EXTRA_CHECKOUT_CARTS", checkoutCarts);
                goToNextActivity.putExtra("EXTRA_TOKEN_BUKASEND", token);
                goToNextActivity.putExtra("EXTRA_PRICE_BUKASEND", priceBukasend);
                goToNextActivity.putExtra("EXTRA_OUTLET_CODE", outletCode);
                startActivityForResult(goToNextActivity, 15);
            }
        }
    }

    /**
     * Opens the voucher screen (request 17) after shipping and then payment are chosen. It passes
     * account, carts, guest flag, payment, shipping method and the pre-adjustment shipping price.
     * With points on and allowVoucherWhenPoint false it shows the disabled message instead.
     */
    private void initVoucher() {
        StringStyleBuilder ssb = new StringStyleBuilder();

        if (shippingSelected == null || shippingSelected.equals("")) {
            ssb.addRegular("Mohon pilih metode pengiriman terlebih dahulu");
        } else if ((paymentSelected == null || paymentSelected.equals(""))) {
            ssb.addRegular("Mohon pilih metode pembayaran terlebih dahulu");
        }

        SpannableStringBuilder message = ssb.get();

        if (message != null && message.length() > 0) {
            MessageHelper messageHelper = new MessageHelper(this);
            messageHelper.setMessage(message).show();
        } else {
            if (checkoutAlnoLinPoint && !allowVoucherWhenPoint) {
                MessageHelper messageHelper = new MessageHelper(act());
                messageHelper.setMessage(getString(R.string.checkout_confirm_voucher_disabled)).show();
                return;
            } else {
                Intent intent = new Intent(act(), CheckoutVoucherActivity.class);
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_ACCOUNT", account);
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED", checkoutIsUnregistered);
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_PAYMENT", selectedPayment);
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING", selectedShipping);
                intent.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST", realDeliveryValue);

                if (forcePriceWithoutPromo) {
                    if (subtotalOverride != null) {
                        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST", realDeliveryValue);
                    }
                }

                startActivityForResult(intent, 17);
            }
        }
    }

    /**
     * Redraws the payment row from selectedPayment and recomputes forceCOD. priceDelivery receives
     * calculateTotal's final total, not a shipping price. A valid voucher that brings that total
     * to zero or below sets forceCOD unless points pay everything, and full point payment shows
     * ALNOLIN POINT as the label. With no payment chosen only paymentSelected is cleared.
     */
    private void loadPayment(double priceDelivery) {
        dismissLoading();

        if (selectedPayment != null) {
            boolean voucherOk = false;

            if (voucher != null) {
                if (voucher.isOk()) {
                    voucherOk = true;
                }
            }

            layoutPayment.setBackgroundResource(R.drawable.borderline_rounded_green);
            chevronPayment.setImageResource(R.drawable.ic_chevron_right_48dp);

            LayoutUtils.getInstance().setVisibility(labelPaymentInstruction, false);
            LayoutUtils.getInstance().setVisibility(imgPayment, true);
            LayoutUtils.getInstance().setVisibility(iconImgPayment, false);

            if (voucherOk && (priceDelivery <= 0) && (!useAlnoLinPointFull)) {
                labelPayment.setText(getResources().getString(R.string.checkout_payment_shipping_category_bayar_di_tempat).toUpperCase());
                paymentSelected = getResources().getString(R.string.checkout_payment_shipping_category_bayar_di_tempat).toUpperCase();

                TransactionUtils.getInstance().getPaymentImage("COD", act(), imgPayment);

                forceCOD = true;
            } else {
                forceCOD = false;
            }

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
     * Shows a check icon on the note and receipt buttons when their saved text is non-empty, and
     * the add icons otherwise.
     */
    private void refreshNoteAndKuitansiIcon() {
        if (checkoutKeterangan == null || checkoutKeterangan.isEmpty()) {
            buttonKeteranganIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_note_add_primary));
        } else {
            buttonKeteranganIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_check));
        }

        if (checkoutkuitansiNama == null || checkoutkuitansiNama.isEmpty()) {
            buttonkuitansiIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_assignment_primary_24dp));
        } else {
            buttonkuitansiIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_check));
        }
    }

    /**
     * Re-encodes the prescription image before the order. It decodes the file downsampled, passes
     * it through rotateImage with its path, writes it as PNG to an app media file with the same
     * file name, points resepImagePath at that file and starts the order call (tag 9). A failure
     * to get or write the file shows an invalid-image message and sends no order.
     */
    private void uploadFile() {
        try {
            DebugUtils.getInstance().v(getTag() + ":: uploadFile");

            showLoading(getString(R.string.resep_processing_text));

            boolean processDone = true;

            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode reads only the image size, so calculateInSampleSize can pick a
            // downsampling factor for RESEP_RESOLUTION before any pixels are loaded.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(resepImagePath, options);

            options.inSampleSize = AppUtils.getInstance().calculateInSampleSize(options,
                    AppUtils.RESEP_RESOLUTION, AppUtils.RESEP_RESOLUTION);
            options.inJustDecodeBounds = false;
            Bitmap bmp = BitmapFactory.decodeFile(resepImagePath, options);
            bmp = AppUtils.getInstance().rotateImage(bmp, resepImagePath);

            // The file name is the last path segment: /a/b/resep1.jpg gives resep1.jpg. A path of
            // only slashes splits to no elements and keeps resep.png.
            String[] name = resepImagePath.split(Pattern.quote("/"));
            resepImageName = "resep.png";
            if (name.length > 0) {
                resepImageName = name[name.length - 1];
            }
            resepImageName = resepImageName.trim();

            DebugUtils.getInstance().v("Resep image path:" + resepImagePath);
            DebugUtils.getInstance().v("Resep image name:" + resepImageName);

            FileOutputStream fos = null;
            try {

                File pictureFile = AppUtils.getInstance().getOutputMediaFile(getApplicationContext(), resepImageName);
                if (pictureFile == null) {
                    DebugUtils.getInstance().e(getTag(), "uploadFile: picture file path failed");
                    processDone = false;
                } else {
                    fos = new FileOutputStream(pictureFile);
                    // Quality 100 has no effect here because the platform writes PNG without loss.
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    // From here on the order call uploads this copy rather than the picked file.
                    resepImagePath = pictureFile.getAbsolutePath();
                    DebugUtils.getInstance().e(getTag(), "uploadFile: " + resepImagePath);
                }
            } catch (Exception ex) {
                processDone = false;
                ex.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ex1) {
                        ex1.printStackTrace();
                    }
                }
            }

            if (bmp != null) {
                // The bitmap is only needed for the write, so its pixel memory is released before
                // the network call.
                bmp.recycle();
            }

            dismissLoading();

            if (processDone) {
                setProgressDialog(9, getString(R.string.checkout_confirm_do_checkout_loading));
                initApiCall(9);
            } else {
                MessageHelper messageHelper = new MessageHelper(this);
                messageHelper.setTitle("Oops")
                        .setMessage("Gambar resep yang Anda pilih tidak valid, silakan cek ulang dari halaman troli").show();
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Checks the voucher code in textVoucher with call 7, marking status as the required field of
     * the reply. An empty code shows the field-empty message and only recalculates the total.
     */
    private void validateVoucher() {
        if (textVoucher.getText() == null || textVoucher.getText().toString().trim().isEmpty()) {
            MessageHelper messageHelper = new MessageHelper(this);

            messageHelper.setMessage(String.format(getString(R.string.field_empty), getString(R.string.checkout_confirm_hint_voucher_small))).show();

            calculateTotal();
            return;
        }

        setProgressDialog(7, "Validasi Voucher");
        setCallRequiredField(7, "status");
        initApiCall(7);
    }

    /**
     * Rebuilds the summary rows and the total from subtotal, voucher, shipping, rounding,
     * prescription fee, points, payment discount, packing and admin fee. It also sets
     * useAlnoLinPointFull, totalPrice and totalTermasukAlnolinPoints and redraws the payment row.
     * It runs again after every reply or choice that can change any of these, so each run must
     * start from stored values and not from its own last output.
     */
    public void calculateTotal() {
        // useVoucher means a price voucher. A voucher of type ongkir reduces the shipping line
        // instead and is handled below.
        boolean useVoucher = voucher != null && voucher.isOk()
                && voucher.isOkAndJenisAndValid("voucher");

        // afkt: the payment discount counts only when it is positive and no price voucher and no
        // points are in use.
        boolean afkt = (!useVoucher && !checkoutAlnoLinPoint && potonganPayment > 0);
        boolean dFix = deliveryFeeFixPrice;
        //logic pengiriman
        packingKayuCost = packingKayuBaseCost;
        // packingKayuCost was just reset to the base price, so packKayu is decided from the full
        // price; a packing row still shows, possibly at 0, after a deduction below empties
        // packingKayuCost.
        boolean packKayu =  usePackingKayu && packingKayuCost>0;
        double ongkir = shippingCost;
        String strShippingCost = getString(R.string.transaction_pengiriman_handled);
        // For regular parcel delivery, a stored courier price above zero replaces the list price.
        if(shippingSelected.equalsIgnoreCase("PAKET REGULER") && getDbHelper().getPriceBukasend() > 0){
            ongkir = getDbHelper().getPriceBukasend();
        }
        //logic ongkir; o_before stays negative when no struck-through original price is shown
        double o_before = -1d;
        // A negative price means unknown: the shipping line keeps the handled text and nothing is
        // added to the total.
        if(ongkir<0) {
            //stay handled
        }else if(realDeliveryValue != null){
            // Shipping voucher: the line shows the pre-discount price struck through and the
            // voucher's biaya as the new price. Any remaining discount from getSisaPotonganVoucher
            // comes off the packing cost, floored at 0: packing 20000 with 5000 left over becomes
            // 15000.
            if(voucher != null && voucher.isOkAndJenisAndValid("ongkir")){
                //ongkir with voucher
                o_before = realDeliveryValue;
                ongkir = voucher.getBiaya();
                strShippingCost = AppUtils.getInstance().summaryDoubleToString(ongkir, false, true);
                if(voucher.getSisaPotonganVoucher() != null) {
                    packingKayuCost -= voucher.getSisaPotonganVoucher();
                    if(packingKayuCost < 0) packingKayuCost = 0;
                }
            }else if(dFix || deliveryFeeValue == null || realDeliveryValue == null){
                strShippingCost = AppUtils.getInstance().summaryDoubleToString(ongkir, false, true, true);
            }else{
                //set kayu
                Double prevKayuCost = null;
                o_before = realDeliveryValue;
                if(deliveryFeeValue > realDeliveryValue){
                    //soeken
                    prevKayuCost = deliveryFeeValue-realDeliveryValue;
                    ongkir = 0;
                }else{
                    //normal
                    ongkir = realDeliveryValue-deliveryFeeValue;
                }
                strShippingCost = AppUtils.getInstance().summaryDoubleToString(ongkir, false, true);
                if(prevKayuCost!=null){
                    packingKayuCost -= prevKayuCost;
                    if(packingKayuCost < 0) packingKayuCost = 0;
                }

            }
        }else{
            // No real delivery price recorded: show the current price as is.
            strShippingCost = AppUtils.getInstance().summaryDoubleToString(ongkir, false, true, true);
        }

        // The voucher comes off the subtotal, floored at zero: subtotal 50000 with a 60000 voucher
        // gives 0, not -10000.
        double subTotal = getSubtotal();
        double realTotal = 0d + subTotal;

        if(useVoucher){
            if (realTotal > voucher.getBiaya()) {
                realTotal -= voucher.getBiaya();
            } else {
                realTotal = 0d;
            }
        }

        //residualValue is the total without shipping cost
        double residualValue = realTotal;
        // Only a known shipping price, zero or above, is added to the total.
        if(ongkir>0||ongkir==0){
            realTotal = realTotal + ongkir;
        }

        //check pembulatan
        double pembulatan = 0;
        // Rounds up to the next multiple of 100, with r as the remainder mod returns: 123450 gives
        // r = 50, pembulatan = 50 and a total of 123500. The same amount goes into residualValue
        // so both totals stay aligned.
        double r = AppUtils.getInstance().mod(realTotal, 100);
        if(r > 0){
            pembulatan = (100-r);
        }
        realTotal += pembulatan;
        residualValue += pembulatan;

        // The prescription fee is added after rounding, so a fee that is not a multiple of 100
        // leaves the total off a round figure.
        if(biayaResepDokterSiaga > 0){
            realTotal += biayaResepDokterSiaga;
            residualValue += biayaResepDokterSiaga;
        }

        // Points cover the total without shipping for COD and the full total for other methods.
        // With too little balance, the balance is rounded down to 100: 12345 points gives 12300
        // used. useAlnoLinPointFull is true when the points leave nothing to pay.
        useAlnoLinPointFull = false;
        double pointUsed;
        if(checkoutAlnoLinPoint) {
            pointUsed = residualValue;
            if(!selectedPayment.getMetode().equals("COD")){
                pointUsed = realTotal;
            }
            //not enough balance: use the balance rounded down to a multiple of 100
            if(!(alnolinPointBalance >= pointUsed)){
                pointUsed = alnolinPointBalance - AppUtils.getInstance().mod(alnolinPointBalance, 100);
            }
            useAlnoLinPointFull = realTotal - pointUsed <= 0; //all paid with k24klikpoint
        }else{
            pointUsed = 0d;
        }

        // Each row is {label, value, style}. The style slot is empty or
        // TRANSACTION_SUMMARY_STRIKE_TROUGH for the struck-through shipping price.
        List<String[]> list = new ArrayList<>();
        //getSubtotal
        list.add(new String[]{getString(R.string.transaction_subtotal),
                AppUtils.getInstance().summaryDoubleToString(getSubtotal(), false), ""});
        //add potongan
        if(afkt) {
            // The payment discount is subtracted after rounding and after points were computed,
            // and it is not rounded itself.
            realTotal -= potonganPayment;
            list.add(new String[]{getString(R.string.transaction_potongan),
                    AppUtils.getInstance().summaryDoubleToString(potonganPayment, true), ""});
        }

        //voucher
        if(useVoucher){
            list.add(new String[]{getString(R.string.transaction_voucher),
                    AppUtils.getInstance().summaryDoubleToString(voucher.getBiaya(), true), ""});

        }
        //pengiriman
        if(o_before>=0){
            // A reduced shipping price is shown as the struck pre-discount price plus the new
            // price on a second row, unless voucherFixPrice asks for the new price only.
            if(voucherFixPrice){
                list.add(new String[]{getString(R.string.transaction_pengiriman), strShippingCost, ""});
            }else {
                list.add(new String[]{getString(R.string.transaction_pengiriman),
                        AppUtils.getInstance().summaryDoubleToString(o_before, false), AppUtils.getInstance().TRANSACTION_SUMMARY_STRIKE_TROUGH});
                list.add(new String[]{"", strShippingCost, ""});
            }
        }else {
            list.add(new String[]{getString(R.string.transaction_pengiriman), strShippingCost, ""});
        }
        //packingkayu
        if(packKayu) {
            // Packing is added after the points were computed, so the points taken never cover it.
            realTotal += packingKayuCost;
            list.add(new String[]{getString(R.string.transaction_packing_kayu),
                    AppUtils.getInstance().summaryDoubleToString(packingKayuCost, false, true, true), ""});
        }
        //pembulatan
        if(pembulatan>0){
            list.add(new String[]{getString(R.string.transaction_pembulatan),
                    AppUtils.getInstance().summaryDoubleToString(pembulatan, false), ""});
        }

        DebugUtils.getInstance().v("Biaya Resep:"+biayaResepDokterSiaga);
        if(biayaResepDokterSiaga > 0) {
            list.add(new String[]{getString(R.string.transaction_biaya_resep),
                    AppUtils.getInstance().summaryDoubleToString(biayaResepDokterSiaga, false), ""});
        }

        // Points come off last among the summary rows, after the discount and packing have already
        // changed realTotal.
        if(checkoutAlnoLinPoint && pointUsed > 0){
            list.add(new String[]{getString(R.string.transaction_menggunakan_alnolin_point),
                    AppUtils.getInstance().summaryDoubleToString(pointUsed, true),
                    ""});
            realTotal -= pointUsed;
        }

        // Without a payment method the summary is still drawn, but totalPrice,
        // totalTermasukAlnolinPoints and the payment row keep their earlier values.
        if(selectedPayment != null) {
            boolean textAlert = false;
            // COD with UNDER ONE HOUR or LANGSUNG shipping and a positive shipping price shows the
            // estimate note (textEstimasi) and flags the summary adapter.
            if(selectedPayment.getMetode().equals("COD")){
                if (selectedShipping.getMetode().equals("UNDER ONE HOUR") || selectedShipping.getMetode().equals("LANGSUNG")) {
                    if(ongkir>0){
                        textAlert = true;
                    }
                }
            }

            Double amountAdmin = null;
            String amountAdminLabel = "";
            // Admin fee: nominal adds the value as is. persen multiplies the running total by the
            // value and rounds the product up to the next 100, marked as an estimate: total 100000
            // and value 0.0251 give 2510, rounded to 2600. A zero, null or other type adds
            // nothing.
            if(selectedPayment.biayaAdminData != null) {
                if (selectedPayment.biayaAdminData.value != null && selectedPayment.biayaAdminData.value > 0) {

                    if (selectedPayment.biayaAdminData.type.equals("nominal")) {
                        amountAdmin = selectedPayment.biayaAdminData.value;

                    } else if (selectedPayment.biayaAdminData.type.equals("persen")) {
                        double persenBase = realTotal * (selectedPayment.biayaAdminData.value);
                        amountAdmin = Math.ceil(persenBase/100) * 100;
                        amountAdminLabel = " (estimasi)";
                    }

                    if(amountAdmin != null){
                        list.add(new String[]{"Biaya Admin"+amountAdminLabel, AppUtils.getInstance().summaryDoubleToString(amountAdmin), ""});
                        realTotal += Double.valueOf(amountAdmin);
                    }
                }
            }

            // totalPrice is the total after points, discount and admin fee; the order sends it and
            // analytics log it.
            totalPrice = realTotal;
            totalTermasukAlnolinPoints = totalPrice;
            loadPayment(realTotal);

            LayoutUtils.getInstance().setVisibility(textEstimasi, textAlert);
            summaryRecycler.setAdapter(new CheckoutConfirmSummaryRecyclerAdapter(act(), list, textAlert));
        }else {
            summaryRecycler.setAdapter(new CheckoutConfirmSummaryRecyclerAdapter(act(), list, false));
        }
        // The total text is written in every case, also when no payment is chosen.
        textTotal.setText(AppUtils.getInstance().currencyFormat(realTotal));
    }

    /**
     * Copies saved note and receipt values into the inline fields and wires the note and receipt
     * overlays. Opening fills an overlay from the saved value, close and the back layouts only
     * hide it, delete clears the saved values, and save stores the input.
     */
    public void checkoutNote() {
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
                // A note is rejected, not rewritten, when filterAscii would change it. The receipt
                // names below are passed through filterAscii instead.
                if(!noteEditText.getText().toString().equals(AppUtils.getInstance().filterAscii(noteEditText.getText().toString()))){
                    new MessageHelper(act()).setMessage(getString(R.string.transaction_checkout_notes_error_ascii)).show();
                }else {
                    checkoutKeterangan = noteEditText.getText().toString();
                    hideKeterangan();
                }
            }
        });

        findViewById(R.id.note_onepage_back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeterangan();
            }
        });

        buttonkuitansi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kuitansiEditTextName.setText(checkoutkuitansiNama);
                // A null include-shipping flag shows as unchecked.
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
                checkoutkuitansiNama = AppUtils.getInstance().filterAscii(kuitansiEditTextName.getText().toString());
                checkoutkuitansiIncludeOngkir = kuitansiCheckboxIncludeOngkir.isChecked();
                checkoutkuitansiNamaDokter = AppUtils.getInstance().filterAscii(kuitansiEditTextNameDokter.getText().toString());
                hideKuitansi();
            }
        });

        findViewById(R.id.kuitansi_onepage_back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKuitansi();
            }
        });
    }

    /**
     * Handles failed calls by tag. Order failures show the server's error text, a failed voucher
     * check drops the booked voucher, a failed prescription-fee call zeroes the fee, courier
     * failures stop the chain or hide loading, and any other tag goes to the superclass.
     */
    @Override
    public void doOnApiCallFail(int callIndex, Response<JsonObject> response) {
        String m = "";
        switch (callIndex) {
            case 9:
                // The one-argument overload runs first; the message built below is then shown
                // through the two-argument overload.
                doOnApiCallFail(callIndex);
                DebugUtils.getInstance().v(getTag(), "doOnApiCallFail: callindex "+callIndex+" response "+response);
                // error_user is an object of string arrays, and every string becomes one line:
                // {"phone":["a"],"name":["b","c"]} gives a, b and c on three lines. Any other
                // shape is logged and falls back to the generic message.
                if(response.body().has("error_user")){
                    try {
                        Set<Map.Entry<String, JsonElement>> entrySet
                                = response.body().get("error_user").getAsJsonObject().entrySet();
                        for (Map.Entry<String, JsonElement> entry :
                                entrySet) {
                            Iterator itr = entry.getValue().getAsJsonArray().iterator();
                            while (itr.hasNext()) {
                                Object e = itr.next();
                                m += ((JsonElement)e).getAsString()+"\n";
                            }
                        }
                    } catch (Exception e) {
                        DebugUtils.getInstance().v(getTag(), "error_user not a json");
                    }
                }else if(response.body().has("message")){
                    m = response.body().get("message").getAsString();
                }
                // A blank result, including a message of spaces, falls back to the malformed-reply
                // text.
                m = m.trim();
                if(m.isEmpty()){
                    m = getString(R.string.connection_error_message_json_falseformat);
                }
                doOnApiCallFail(callIndex, m);
                break;
            case 7:
                // Clearing the booked voucher stops later tag 6 replies from retrying it.
                voucherBookOnUse = "";
                new MessageHelper(this).setMessage("Voucher yang sedang digunakan tidak valid.").show();
                break;
            case 18:
                // With no fee the total is recomputed, which drops the prescription row from the
                // summary.
                biayaResepDokterSiaga = 0;
                calculateTotal();

                new MessageHelper(this).setMessage("Tidak ditemukan biaya resep").show();
                break;
            // A failed token call ends the courier chain without any message.
            case 21:
                break;
            case 22:
                dismissLoading();
                break;
            default:
                super.doOnApiCallFail(callIndex, response);
                break;
        }
    }

    /**
     * Dispatches replies by tag, and most branches start the next call: 1 → 19 → 2 or the address
     * screens → 4 → loadShipping → 8 or 18. Tags 6 and 8 may start voucher check 7. 21 → 23 → 24 →
     * 25 → 26 → 22 fetch a courier price. 27 completes a pending current-location address. 9 and
     * 11 finish on a success screen.
     */
    @Override
    public void doOnApiCallSuccess(int tag, Response<JsonObject> response) {
        // The parsed profile replaces the account object wholesale, so the id and decrypted
        // password are carried over from the old object.
        if (tag == 1) {
            // Update account terlebih dahulu
            int accountId = account.getID();
            String accountPassword = account.getPasswordDecrypted();
            account = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data").getAsJsonObject(), Account.class);
            account.setID(accountId);
            account.setPassword(accountPassword);


            // Prefills the address-detail field from the profile.
            detailAlamat.setText(account.getAddressDetail());

            initApiCall(19);

        } else if (tag == 19) {

            // Stored only when present and non-empty, so an earlier value survives an empty reply.
            if (DataUtils.getInstance().isValid(response.body(), "payment_method_selected")) {
                if (!response.body().get("payment_method_selected").getAsString().isEmpty()) {
                    paymentMethodSetSelected = response.body().get("payment_method_selected").getAsString();
                }
            }
            // tampilkan List alamat terlebih dahulu jika berasal dari request atau Transaksi Resep
            if (isFromRequest || isFromResep) {
                // No saved address: start the map flow, whose success opens the receiver screen
                // (request 3).
                if (isEmptyAddress) {
                    initMapActivity();
                } else {
                    Intent intent = new Intent(act(), ListAddressActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
                    intent.putExtra("INDICATOR_EXTRA_ADDRESS_POSITION", addressPosition);
                    intent.putExtra("INDICATOR_EXTRA_RESEP", true);
                    startActivityForResult(intent, 13);
                }
            } else {
                // Receiver flow: reuse the stored receiver address and account, show the first
                // saved address when the database has one, and load shipping directly.
                if (source.equals("EXTRA_SENDER_RECEIVER_SOURCE")) {

                    if (localUserAddress != null)
                        userAddress = localUserAddress;

                    if (localAccount != null) {
                        account = localAccount;
                        tmpAccount = account;
                    } else {
                        account = getDbHelper().getLoggedinAccount();
                        tmpAccount = account;
                    }

                    if (account != null) {
                        List<UserAddress> listAddress = getDbHelper().getUserAddress(account.getID());
                        if (listAddress.size() > 0) {
                            isEmptyAddress = false;
                            textUserName.setText(listAddress.get(0).getName() + "\n" + listAddress.get(0).getMobilePhone());
                            textUserAddress.setText(listAddress.get(0).getAddressNote());

                        } else if (userAddress != null) {
                            textUserName.setText(userAddress.getName() + "\n" + userAddress.getMobilePhone());
                            textUserAddress.setText(userAddress.getAddressString(this));
                        }
                    }

                    setProgressDialog(4, "Loading");
                    setCallAllowReload(4, true);
                    initApiCall(4);

                } else {
                    setCallAllowReload(2, true);
                    initApiCall(2);
                }
            }

        } else if (tag == 2) {

            // Builds the address candidates and settles userAddress: the first saved database
            // address, else the profile address when its coordinates are not 0.0, else the first
            // server address with non-zero coordinates. An empty candidate list opens the
            // complete-address prompt; otherwise shipping is loaded with call 4.
            List<CheckoutAddress> localAddressList = new ArrayList<>();

            if (account != null) {
                List<UserAddress> listAddress = getDbHelper().getUserAddress(account.getID());

                // Alamat saat ini (current location)
                if (getDbHelper().getIsCurrentLoc() == 1) {

                    // Current location takes precedence over saved addresses. The location comes
                    // later, so the reverse-geocode reply (tag 27) builds the address and starts
                    // shipping (tag 4).
                    isCurrentLocPending = true;
                    getLocation();
                    return;

                } else if (listAddress.size() > 0) {

                    // Alamat utama
                    CheckoutAddress localAddress = new CheckoutAddress(
                            listAddress.get(0).getPrefix()
                            , listAddress.get(0).getName()
                            , listAddress.get(0).getLastName()
                            , listAddress.get(0).getMobilePhone()
                            , listAddress.get(0).getCountryId()
                            , listAddress.get(0).getProvinceId()
                            , listAddress.get(0).getCityId()
                            , listAddress.get(0).getDistrictId()
                            , listAddress.get(0).getVillageId()
                            , listAddress.get(0).getAddressNote()
                            , listAddress.get(0).getLatitude()
                            , listAddress.get(0).getLongitude()
                            , false
                            , listAddress.get(0).getAddressDetail()
                    );
                    localAddressList.add(localAddress);

                    userAddress = localAddress;
                    textUserName.setText(listAddress.get(0).getName() + "\n" + listAddress.get(0).getMobilePhone());
                    textUserAddress.setText(listAddress.get(0).getAddressNote());

                } else if (getDbHelper().getIsCurrentLoc() == 0) {

                    // The coordinate test compares the printed double with "0.0", so only an exact
                    // zero is skipped. The profile address is not used when an address marked
                    // other is already selected.
                    if ((userAddress == null || (userAddress != null && !userAddress.isOther()))
                            && !String.valueOf(account.getLatitude()).equals("0.0")
                            && !String.valueOf(account.getLongitude()).equals("0.0")) // jika lat-lon 0.0, skip karena ga valid
                    {
                        CheckoutAddress localAddress = new CheckoutAddress(
                                account.getID()
                                , account.getPrefix()
                                , account.getName()
                                , account.getLastName()
                                , account.getMobilePhone()
                                , account.getCountryId()
                                , account.getProvinceId()
                                , account.getCityId()
                                , account.getDistrictId()
                                , account.getVillageId()
                                , account.getAddressNote()
                                , account.getLatitude()
                                , account.getLongitude()
                                , false
                                , account.getAddressDetail()
                        );
                        localAddressList.add(localAddress);

                        userAddress = localAddress;
                        textUserName.setText(account.getName() + " " + account.getLastName() + "\n" + account.getMobilePhone());
                        textUserAddress.setText(localAddress.getAddressString(this));
                    }
                }
            }

            // Alamat dari server
            List<CheckoutAddress> listServerAddress = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<List<CheckoutAddress>>() {
            }.getType());

            // gabungkan semua alamat dari server dan local
            localAddressList.addAll(listServerAddress);

            // userAddress selalu diisi, walaupun user tidak memilih alamat di List Alamat
            if (userAddress == null) {
                for (CheckoutAddress checkoutAddress : listServerAddress) {

                    // pilih alamat pertama yang lat-lon nya valid
                    if (!String.valueOf(checkoutAddress.getLatitude()).equals("0.0")
                            && !String.valueOf(checkoutAddress.getLongitude()).equals("0.0")) // jika lat-lon 0.0, skip karena ga valid
                    {
                        userAddress = checkoutAddress;
                        // Marking the server address as other makes call 4 send its id with
                        // address_type lain.
                        userAddress.setIsOther(true);

                        List<UserAddress> listAddress = getDbHelper().getUserAddress(account.getID());
                        if (listAddress.size() > 0) {
                            textUserName.setText(listAddress.get(0).getName() + "\n" + listAddress.get(0).getMobilePhone());
                            textUserAddress.setText(listAddress.get(0).getAddressNote());

                        } else {
                            textUserName.setText(checkoutAddress.getName() + " " + checkoutAddress.getLastName() + "\n" + checkoutAddress.getMobilePhone());
                            textUserAddress.setText(checkoutAddress.getAddressString(this));
                        }
                        break;
                    }
                }
            }

            // isEmptyAddress also drives call 4's address_type, which is baru while it is true.
            if (localAddressList.size() == 0) {
                isEmptyAddress = true;
                getAddress();
            } else {
                isEmptyAddress = false;
                setCallAllowReload(4, true);
                initApiCall(4);
            }

        } else if (tag == 4 || tag == 5) {
            // Tag 5 (the choose-payment reload) shares this handler with tag 4. A missing body
            // closes the page.
            if (response == null || response.body() == null) {
                dismissLoading();
                DebugUtils.getInstance().v(getTag(),"doOnApiCallSuccess: response object is null");
                finish();
                return;
            }
            // The raw reply is kept on the Holder singleton for other screens.
            Holder.getInstance().checkoutNewShippingResult = response.body();

            // deliverysourcetype is read only when deliverysource is non-empty, so an older type
            // survives a reply without a source.
            if (response.body().has("deliverysource")
                    && !response.body().get("deliverysource").getAsString().isEmpty()) {

                checkoutDeliverySource = response.body().get("deliverysource").getAsString();

                if (response.body().has("deliverysourcetype")
                        && !response.body().get("deliverysourcetype").getAsString().isEmpty()) {
                    checkoutDeliverySourceType = response.body().get("deliverysourcetype").getAsString();
                }
            }

            if (response.body().has("price_source")) {
                priceSource = response.body().get("price_source").getAsString();
            }

            // enable pilihan daftar kurir bukasend, jika switch dari database aktif
            try {

                // Any missing key in info_raja_ongkir, or a null userAddress, lands in the catch,
                // which deletes the stored courier row and skips the courier chain.
                JsonObject dataBukasend = response.body().get("info_raja_ongkir").getAsJsonObject();

                JsonObject origin = dataBukasend.get("origin").getAsJsonObject();
                JsonObject destination = dataBukasend.get("destination").getAsJsonObject();

                weight = dataBukasend.get("weight").getAsInt();

                cityFrom = origin.get("city").getAsJsonObject().get("id").getAsString();
                districtFrom = origin.get("district").getAsJsonObject().get("id").getAsString();
                DebugUtils.getInstance().v("Distrik from:" +districtFrom);
                districtTo = destination.get("district").getAsJsonObject().get("id").getAsString();
                DebugUtils.getInstance().v("Distrik to:" +districtTo);
                fromLatitude = origin.get("latitude").getAsDouble();
                fromLongitude = origin.get("longitude").getAsDouble();
                fromPostalcode = origin.get("zip_code").getAsString();
                cityTo = destination.get("city").getAsJsonObject().get("id").getAsString();
                toLatitude = destination.get("latitude").getAsDouble();
                toLongitude = destination.get("longitude").getAsDouble();
                toPostalcode = userAddress.getZipCode(act());

                // The courier chain starts only when the BUKASEND_SWITCH config is "1".
                if (getDbHelper().getConfigParam("BUKASEND_SWITCH").equals("1")) {
                    initApiCall(21);
                }
            } catch (Exception e) {
                getDbHelper().deleteKurirBukasend();
                e.getMessage();
            }

            JsonObject outletObject = null;
            if (response.body().has("outlet") && !response.body().get("outlet").isJsonNull()) {
                outletObject = response.body().get("outlet").getAsJsonObject();
            }

            // The pharmacy id comes from the database through outletCode when one was passed,
            // otherwise from the outlet's own id.
            if (outletObject != null) {
                try {
                    // jika outletCode ada, id apotek diambil dari database
                    if (outletObject.has("id")) {
                        if (outletCode != null) {
                            checkoutAmbilDiApotekId = String.valueOf(getDbHelper().getApotekIdByOutletCode(
                                Integer.parseInt(outletCode)));
                        } else {
                            checkoutAmbilDiApotekId = outletObject.get("id").getAsString();
                        }
                    }
                    if (outletObject.has("name")) {
                        checkoutAmbilDiApotekName = outletObject.get("name").getAsString();
                    }
                    if (outletObject.has("distance")) {
                        double distance = outletObject.get("distance").getAsDouble();
                        // Distance is appended with two decimals in the default locale: 1.234
                        // gives " (1.23 KM)", or " (1,23 KM)" under a locale with decimal commas.
                        checkoutAmbilDiApotekName += " (" + String.format("%.2f", distance) + " KM)";
                    }
                    if (outletObject.has("address")) {
                        checkoutAmbilDiApotekAddress = outletObject.get("address").getAsString();
                    }

                    // Only outlets with shift_kirim NON 24 jam and both hours get opening hours
                    // and an estimate. The estimate is today's date as yyyy-MM-dd plus jam_buka,
                    // which setSelectedShippingRetrievalPosition later parses as yyyy-MM-dd HH:mm.
                    if (DataUtils.getInstance().isValidString(outletObject, "shift_kirim")) {
                        if (outletObject.get("shift_kirim").getAsString().equalsIgnoreCase("NON 24 jam")) {
                            if (DataUtils.getInstance().isValidString(outletObject, "jam_buka")
                                    && DataUtils.getInstance().isValidString(outletObject, "jam_tutup")) {
                                checkoutAmbilDiApotekHourOpen = outletObject.get("jam_buka").getAsString();
                                checkoutAmbilDiApotekHourClosed = outletObject.get("jam_tutup").getAsString();

                                Calendar c = Calendar.getInstance();
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", AppUtils.getInstance().getLocale());
                                String formattedDate = df.format(c.getTime());
                                checkoutWaktuEstimasi = formattedDate + " " + checkoutAmbilDiApotekHourOpen;
                            } else {
                                checkoutAmbilDiApotekHourOpen = null;
                                checkoutAmbilDiApotekHourClosed = null;
                            }
                        } else {
                            checkoutAmbilDiApotekHourOpen = null;
                            checkoutAmbilDiApotekHourClosed = null;
                        }
                    } else {
                        checkoutAmbilDiApotekHourOpen = null;
                        checkoutAmbilDiApotekHourClosed = null;
                    }

                } catch (Exception e) {
                    DebugUtils.getInstance().v("CheckoutPaymentShipping:: outlet_terdekat object incorrect: " + e.getMessage());
                }
            } else {
                // No outlet in the reply clears every pickup field.
                checkoutWaktuEstimasi = null;
                checkoutAmbilDiApotekId = null;
                checkoutAmbilDiApotekName = null;
                checkoutAmbilDiApotekAddress = null;
                checkoutAmbilDiApotekHourOpen = null;
                checkoutAmbilDiApotekHourClosed = null;
            }

            // packingkayu is required in the reply. Its harga becomes both the current and the
            // base packing price.
            JsonObject packingKayuObject = response.body().get("packingkayu").getAsJsonObject();
            packingKayuCost = packingKayuObject.get("harga").getAsDouble();
            packingKayuBaseCost = packingKayuCost;
            // packingKayuEnabled turns usePackingKayu on further below; nothing in this handler
            // turns it off.
            packingKayuEnabled = packingKayuObject.has("isPackingKayu") && packingKayuObject.get("isPackingKayu").getAsInt() == 1;
            packingKayuMust = false;

            // cek info produk yang tidak bisa dikirim dengan paket
            if (response.body().has("produktidakbisapaket") &&
                    response.body().get("produktidakbisapaket").getAsJsonObject().has("success") &&
                    response.body().get("produktidakbisapaket").getAsJsonObject().get("success").getAsString().equals("1") &&
                    response.body().get("produktidakbisapaket").getAsJsonObject().has("data") &&
                    !response.body().get("produktidakbisapaket").getAsJsonObject().get("data").getAsString().isEmpty() &&
                    response.body().get("produktidakbisapaket").getAsJsonObject().has("data_name") &&
                    !response.body().get("produktidakbisapaket").getAsJsonObject().get("data_name").getAsString().isEmpty()) {
                paketDisableMessage = response.body().get("produktidakbisapaket").getAsJsonObject().get("data_name").getAsString();
            }

            // The retrieval list is replaced, and the local status table is rebuilt from it:
            // deleted first, then one row of method and active flag per entry.
            JsonArray dataArray = response.body().get("shippingmethod").getAsJsonArray();
            List<ShippingRetrievalMethod> tmpList = AppUtils.getInstance().gsonFormatter().fromJson(dataArray, new TypeToken<List<ShippingRetrievalMethod>>() {
            }.getType());
            shippingRetrievalList = tmpList;

            getDbHelper().deleteOhdStatus();
            for (int index = 0; index < shippingRetrievalList.size(); index++) {
                getDbHelper().insertOhdStatus(
                        shippingRetrievalList.get(index).getMetode()
                        , shippingRetrievalList.get(index).isActive());
            }
            if (packingKayuEnabled || packingKayuMust)
                usePackingKayu = true;

            // show or not
            boolean showForcePriceWithoutPromo = DataUtils.getInstance().isValid(response.body(), "show_toggle_force_price_without_promo")
                    && response.body().get("show_toggle_force_price_without_promo").getAsBoolean();

            // The force-price toggle shows only when the FORCE_PROMO_CONFIG config is "1" and the
            // reply's show flag is true.
            if (getDbHelper().getConfigParam("FORCE_PROMO_CONFIG", "").equals("1")) {
                LayoutUtils.getInstance().setVisibility(viewForcePriceWithoutPromo, showForcePriceWithoutPromo);
            } else {
                LayoutUtils.getInstance().setVisibility(viewForcePriceWithoutPromo, false);
            }

            // In choose-payment or force-price mode, the reply's subtotal replaces the cart sum at
            // once.
            if (isChoosePayment || forcePriceWithoutPromo) {

                if (response.body().has("subtotal")) {
                    subtotalOverride = response.body().get("subtotal").getAsDouble();
                    calculateTotal();
                }

                if (isChoosePayment) {
                    // Choose-payment mode restores the order's last shipping method when it
                    // appears in the list, and marks checkout active.
                    if (response.body().has("last_shipping")) {
                        String lastShippingRetValue = response.body().get("last_shipping").getAsString();

                        ShippingRetrievalMethod selectedShippingMethodSetFilter = null;
                        for (ShippingRetrievalMethod obj : shippingRetrievalList) {
                            if (obj.getMetode().equals(lastShippingRetValue)) {
                                setSelectedShippingRetrievalPosition(obj);
                                selectedShippingMethodSetFilter = obj;
                                break;
                            }
                        }
                        if (selectedShippingMethodSetFilter != null) {
                            setSelectedShippingRetrievalPosition(selectedShippingMethodSetFilter);

                            lastShipping = selectedShippingMethodSetFilter.getMetode();
                            activeCheckout = true;
                        }
                    }
                }
            }
            // loadShipping selects the retrieval method to show and sets activeCheckout.
            loadShipping();

            isAdressShippingCalled = true;
            // The loading layout gives way to the main layout only after the first shipping reply.
            LayoutUtils.getInstance().setVisibility(defaultLayout, false);
            LayoutUtils.getInstance().setVisibility(mainLayout, true);

        } else if (tag == 6) {
            // Discount, merchandise, shipping fee rules, the VA notice, the voucher-with-points
            // flag and the server subtotal all come from this one reply, which ends by checking a
            // voucher or recalculating. The discount needs ada "1" and a potongan value.
            if (response.body().get("ada").getAsString().equals("1") && response.body().has("potongan")) {
                potonganPayment = response.body().get("potongan").getAsDouble();
            } else {
                potonganPayment = 0;
            }

            // Merchandise
            if (response.body().has("merchandise")
                && response.body().get("merchandise").getAsJsonObject().has("exist")
                && response.body().get("merchandise").getAsJsonObject().get("exist").getAsBoolean()
                && response.body().get("merchandise").getAsJsonObject().has("data")) {
                merchandiseList = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("merchandise").getAsJsonObject().get("data"), new TypeToken<ArrayList<Merchandise>>() {
                }.getType());
                if (merchandiseList.size() > 0) {
                    merchandiseRecycler.setLayoutManager(new LinearLayoutManager(act()));
                    merchandiseRecycler.setHasFixedSize(false);
                    merchandiseRecycler.setAdapter(new MerchandiseRecyclerAdapter(act(), merchandiseList));
                }
            } else {
                merchandiseRecycler = null;
            }

            // shippingCost restarts from the raw price so a second tag 6 reply does not apply the
            // fee rule twice.
            shippingCost = realDeliveryValue;
            // Aplikasi harga ongkos kirim
            if (shippingCost >= 0 && response.body().has("update_shipping_cost")
                && response.body().get("update_shipping_cost").getAsJsonObject().has("fix_price")
                && response.body().get("update_shipping_cost").getAsJsonObject().has("percentage")
                && response.body().get("update_shipping_cost").getAsJsonObject().has("value")) {

                // fix_price 0 takes a fee off the price: a value of 5000 on 15000 leaves 10000,
                // and a value above the price leaves 0. A percentage of 20 on 15000 takes 3000 and
                // leaves 12000. The amount taken goes to deliveryFeeValue.
                if (response.body().get("update_shipping_cost").getAsJsonObject().get("fix_price").getAsInt() == 0) {
                    deliveryFeeFixPrice = false;

                    if (response.body().get("update_shipping_cost").getAsJsonObject().get("percentage").isJsonNull()) {
                        if (response.body().get("update_shipping_cost").getAsJsonObject().get("value").getAsDouble() <= shippingCost)
                            shippingCost -= response.body().get("update_shipping_cost").getAsJsonObject().get("value").getAsDouble();
                        else
                            shippingCost = 0;
                        deliveryFeeValue = response.body().get("update_shipping_cost").getAsJsonObject().get("value").getAsDouble();
                    } else {
                        deliveryFeeValue = shippingCost * (response.body().get("update_shipping_cost").getAsJsonObject().get("percentage").getAsDouble() / 100);
                        shippingCost -= shippingCost * (response.body().get("update_shipping_cost").getAsJsonObject().get("percentage").getAsDouble() / 100);
                    }
                } else {
                    // Any other fix_price sets the price: value replaces it, or percentage scales
                    // it, e.g. 50 on 15000 gives 7500. deliveryFeeValue is left as it was.
                    if (response.body().get("update_shipping_cost").getAsJsonObject().get("percentage").isJsonNull()) {
                        shippingCost = response.body().get("update_shipping_cost").getAsJsonObject().get("value").getAsDouble();
                    } else {
                        shippingCost *= response.body().get("update_shipping_cost").getAsJsonObject().get("percentage").getAsDouble() / 100;
                    }
                }
            }

            // Info VA BCA tobe removed, tampil jika ada data nya
            if(response.body().has("vabca_ordercode_tobe_removed") && !response.body().get("vabca_ordercode_tobe_removed").getAsString().isEmpty()){
                // A pending VA order code shows a tappable notice that opens that transaction's
                // detail with its buttons hidden.
                final String strOrderCodeVaBCA = response.body().get("vabca_ordercode_tobe_removed").getAsString();
                if(textOrderCodeVBCA != null){
                    LayoutUtils.getInstance().setText(textOrderCodeVBCA, getString(R.string.checkout_confirm_vabca_ordercode_default_text, strOrderCodeVaBCA));
                    LayoutUtils.getInstance().setVisibility(textOrderCodeVBCA, true);
                    textOrderCodeVBCA.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(act(), TransactionDetailActivity.class);
                            intent.putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", strOrderCodeVaBCA);
                            intent.putExtra("INDICATOR_EXTRA_HIDE_BUTTONS", true);
                            startActivity(intent);
                        }
                    });
                }
            }else{
                textOrderCodeVBCA.setText("");
                LayoutUtils.getInstance().setVisibility(textOrderCodeVBCA, false);
            }

            // voucher boleh aktif saat memakai point
            allowVoucherWhenPoint = DataUtils.getInstance().getAsBool(response.body(), "allow_voucher_when_point");

            // subtotal dari server
            if (DataUtils.getInstance().isValid(response.body(), "subtotal")) {
                subtotalOverride = response.body().get("subtotal").getAsDouble();
            }

            // Server price overrides are applied to the cart lines and the product list adapter is
            // told to redraw.
            if(DataUtils.getInstance().isValid(response.body(), "product_price_override")){
                JsonObject productPriceOverrideObject = response.body().get("product_price_override").getAsJsonObject();
                checkoutCarts.priceOverride(productPriceOverrideObject);
                Objects.requireNonNull(productRecycler.getAdapter()).notifyDataSetChanged();
            }

            // Voucher handling order: a booked voucher is always rechecked; otherwise a valid
            // voucher not yet checked is revalidated; only when neither applies is the total
            // computed directly.
            if (voucherBookOnUse != null && !voucherBookOnUse.isEmpty()) {
                setProgressDialog(7, getString(R.string.loading));
                initApiCall(7);
            }else{
                if (!voucherCheck && voucher != null && voucher.isOk()) {
                    validateVoucher();
                } else {
                    calculateTotal();
                }
            }

        } else if (tag == 8) {

            // Merges server payment statuses into paymentList and then checks the remembered or
            // preselected payment. A missing body closes the page.
            if (response == null || response.body() == null) {
                DebugUtils.getInstance().v(getTag(),"doOnApiCallSuccess: response object is null");
                finish();
                return;
            }

            // status metode pembayaran dari server
            List<PaymentMethod> listExcept = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("payment"), new TypeToken<List<PaymentMethod>>() {
            }.getType());

            //loop pembayaran di response
            for (int exceptIndex = 0; exceptIndex < listExcept.size(); exceptIndex++) {
                //loop list default payment
                for (int paymentIndex = 0; paymentIndex < paymentList.size(); paymentIndex++) {
                    //compare pembayaran
                    if (listExcept.get(exceptIndex).getMetode().equals(paymentList.get(paymentIndex).getMetode())) {
                        // Each server method updates the first local entry with the same metode;
                        // server methods with no local entry are skipped.
                        paymentList.get(paymentIndex).setActive(listExcept.get(exceptIndex).isActive());
                        paymentList.get(paymentIndex).setMessage(listExcept.get(exceptIndex).getMessage());
                        paymentList.get(paymentIndex).setFixPrice(listExcept.get(exceptIndex).isFixPrice());
                        paymentList.get(paymentIndex).setPromoShipping(listExcept.get(exceptIndex).getPromoShipping());
                        paymentList.get(paymentIndex).setPromoShippingExspress(listExcept.get(exceptIndex).getPromoShippingExspress());
                        paymentList.get(paymentIndex).biayaAdminData = listExcept.get(exceptIndex).biayaAdminData;
                        break;
                    }
                }
            }
            String lastPayment = "";
            // A remembered payment in Holder is checked under the reply's last_payment, or under
            // its own metode when the reply has none. An inactive match clears the choice, resets
            // the payment row and tells the user.
            if (Holder.getInstance().getCheckoutPayment() != null) {
                if (response.body().has("last_payment")) {
                    lastPayment = response.body().get("last_payment").getAsString();
                } else if (Holder.getInstance().getCheckoutPayment() != null) {
                    lastPayment = Holder.getInstance().getCheckoutPayment().getMetode();
                }
                for (PaymentMethod payMethod : listExcept){
                    // check payment dg last payment nya
                    if (payMethod != null && payMethod.getMetode().equals(lastPayment)) {
                        if (!payMethod.isActive()) {
                            selectedPayment = null;
                            paymentSelected = "";

                            labelPayment.setText("");
                            layoutPayment.setBackgroundResource(R.drawable.border_primary_rounded);
                            chevronPayment.setImageResource(R.drawable.ic_chevron_right_green_48dp);
                            LayoutUtils.getInstance().setVisibility(labelPaymentInstruction, true);
                            LayoutUtils.getInstance().setVisibility(imgPayment, false);

                            new MessageHelper(act())
                                .setMessage("Metode pembayaran yang Anda pilih sebelumnya tidak dapat digunakan. Mohon pilih metode pembayaran lainnya")
                                .show();
                        }
                    }
                }
            }else if(!paymentMethodSetSelected.isEmpty() || !paymentMethodSetSelected.equals("")){
                // Check payment sesuai param paymentSelected jika tidak ada data previous payment
                for(PaymentMethod payMethod : listExcept){
                    // Without a remembered payment, the preselected name is checked. Inactive
                    // clears the choice with a message naming it; active selects the local entry
                    // with the same metode, the last such entry if several, and remembers it in
                    // Holder.
                    if(payMethod != null && payMethod.getMetode().equals(paymentMethodSetSelected)){
                        if(!payMethod.isActive()){
                            selectedPayment = null;
                            paymentSelected = "";
                            labelPayment.setText("");
                            layoutPayment.setBackgroundResource(R.drawable.border_primary_rounded);
                            chevronPayment.setImageResource(R.drawable.ic_chevron_right_green_48dp);
                            LayoutUtils.getInstance().setVisibility(labelPaymentInstruction, true);
                            LayoutUtils.getInstance().setVisibility(imgPayment, false);
                            new MessageHelper(act()).setMessage("Metode pembayaran " + paymentMethodSetSelected + " tidak dapat digunakan. Mohon pilih metode pembayaran lainnya").show();
                        }else{
                            PaymentMethod matchedPayment = null;
                            for(PaymentMethod um : paymentList){
                                if(um.getMetode().equals(payMethod.getMetode())){
                                    matchedPayment = um;
                                }
                            }
                            selectedPayment = matchedPayment;
                            Holder.getInstance().setCheckoutPayment(selectedPayment);
                        }
                        break;
                    }
                }
            }
            // A voucher not yet checked is validated now, which ends in its own recalculation;
            // otherwise the total is computed and loading closes.
            if (!voucherCheck && voucher != null && voucher.isOk()) {
                validateVoucher();
            } else {
                calculateTotal();
                dismissLoading();
            }

        } else if (tag == 18) {
            // A negative fee from the server is treated as 0; a missing fee keeps the earlier
            // value.
            if (DataUtils.getInstance().isValid(response.body(), "biaya_resep")) {
                biayaResepDokterSiaga = response.body().get("biaya_resep").getAsDouble();
                if (biayaResepDokterSiaga < 0) {
                    biayaResepDokterSiaga = 0;
                }
            }
            // pasca hitung biaya, --> hitung total lagi
            calculateTotal();

            dismissLoading();

        } else if (tag == 7) {

            // A voucher counts only when the reply has status, jenis and biaya and isOk is true;
            // the code typed in textVoucher is stored on it.
            boolean isVoucherSuccess = false;

            if (response.body().has("status")
                    && response.body().has("jenis")
                    && response.body().has("biaya")) {
                voucher = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), Voucher.class);
                voucher.setKode(textVoucher.getText().toString());
                if (voucher.isOk())
                    isVoucherSuccess = true;
            }
            // Read from every reply, then reset to false when the voucher fails.
            voucherFixPrice = response.body().has("fix_price") && response.body().get("fix_price").getAsString().equals("1");

            // Failure clears the voucher and its UI and shows the server's voucher_fail_message
            // when it is non-empty, the generic failure text otherwise.
            if (isVoucherSuccess) {
                new MessageHelper(this).setMessage(getString(R.string.checkout_confirm_voucher_success)).show();
            } else {
                voucher = null;
                voucherFixPrice = false;

                textRemoveVoucher.setVisibility(View.GONE);
                textVoucher.setText("");

                layoutVoucherButton.setVisibility(View.VISIBLE);
                layoutVoucherText.setVisibility(View.GONE);

                // tampilkan pesan gagal dari server jika ada
                if (response.body().has("voucher_fail_message")
                        && response.body().get("voucher_fail_message").getAsString() != null
                        && !response.body().get("voucher_fail_message").getAsString().isEmpty()) {
                    new MessageHelper(this).setMessage(response.body().get("voucher_fail_message").getAsString()).show();
                } else {
                    new MessageHelper(this).setMessage(getString(R.string.checkout_confirm_voucher_failed)).show();
                }
            }

            calculateTotal();
            dismissLoading();

        } else if (tag == 9) {

            // The order succeeded: start the smart trigger, log analytics, store the account,
            // clear the cart and booked voucher, delete the prescription file and route to a
            // success screen by payment name.
            String orderCode = response.body().get("order_code").getAsString();

            String paymentMethodName = selectedPayment.getMetode();
            String shippingMethodName = selectedShipping.getMetode();

            // The server total, when present and not negative, is what the VA and wallet success
            // screens receive; analytics still log the local totalPrice.
            Double totalPrice_value = totalPrice;
            if (response.body().has("total_price") &&
                    !response.body().get("total_price").isJsonNull() &&
                    response.body().get("total_price").getAsDouble() >= 0) {
                totalPrice_value = response.body().get("total_price").getAsDouble();
            }

            // Call 10 is started only with a non-empty order code and is marked as allowed to run
            // in the background.
            if (orderCode != null && !orderCode.isEmpty()) {
                smartTriggerOrderCode = orderCode;
                setCallAllowOnBackground(10, true);
                initApiCall(10);
            }

            // The point check comes second, so when both flags are set the name is "ALNOLIN
            // POINT".
            if (forceCOD)
                paymentMethodName = "COD";
            if (useAlnoLinPointFull)
                paymentMethodName = "ALNOLIN POINT";


            // simpan akun ke database lokal
            Account account_fake = new Account();
            // The stored login uses the server's user_id together with the current account's
            // username, password, names, gender, prefix and phone fields.
            account_fake.setID(AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("user_id"), int.class));
            account_fake.setUsername(account.getUsername());
            account_fake.setPassword(account.getPasswordDecrypted());
            account_fake.setName(account.getName());
            account_fake.setLastName(account.getLastName());
            account_fake.setGender(account.getGender());
            account_fake.setPrefix(account.getPrefix());
            account_fake.setMobilePhone(account.getMobilePhone());
            account_fake.setMobilePhoneVerified(account.getMobilePhoneVerified());


            getDbHelper().setLogin(account_fake);

            Account done = getDbHelper().getLoggedinAccount();
            if (done != null) {
                DebugUtils.getInstance().v("set account sukses");
            }else{
                DebugUtils.getInstance().v("set account gagal");
            }

            String strCodeVABCA = "";
            if(paymentMethodName.equalsIgnoreCase("VA BCA") && response.body().has("va_code") &&
                !response.body().get("va_code").isJsonNull() && !response.body().get("va_code").getAsString().isEmpty()){
                strCodeVABCA = response.body().get("va_code").getAsString();
            }

            // kirim event checkout sukses ke Firebase
            Bundle firebaseBundle = new Bundle();
            firebaseBundle.putString("metode_pengiriman", shippingMethodName);
            firebaseBundle.putString("metode_pembayaran", paymentMethodName);
            firebaseBundle.putString("kode_order", orderCode);
            firebaseBundle.putDouble("total", totalPrice);
            firebaseBundle.putString("kode_va_bca", strCodeVABCA);
            mFirebaseAnalytics.logEvent("sukses_checkout", firebaseBundle);

            // kirim event purchase ke Facebook
            Bundle facebookBundle = new Bundle();
            facebookBundle.putString("shipping_method", shippingMethodName);
            facebookBundle.putString("payment_method", paymentMethodName);
            facebookBundle.putString("order_code", orderCode);
            facebookBundle.putDouble("total", totalPrice);
            AppEventsLogger.newLogger(this).logEvent("purchase", facebookBundle);

            // clear cartSession local
            getDbHelper().clearCart();

            // apply writes the removals asynchronously and commit writes them again synchronously.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove("VOUCHER_BOOK_ON_USE_ID");
            editor.remove("VOUCHER_BOOK_ON_USE_TITLE");
            editor.remove("VOUCHER_BOOK_ON_USE");
            editor.apply();
            editor.commit();

            // delete gambar resep asal, setelah transaksi completed
            if (resepImagePath != null && !resepImagePath.isEmpty()) {
                new ResepHelper(this).delete(resepImagePath);
            }

            // Makes the next onResume go home, so returning from a success screen does not reopen
            // this order.
            allProcessDone = true;

            // success for COD
            if (paymentMethodName.equalsIgnoreCase("COD")) {
                // Routing compares the payment name case-insensitively; forceCOD and full point
                // payment were already applied to the name above.
                Intent intent = new Intent(act(), SuccessCodActivity.class);
                intent.putExtra("EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("EXTRA_SHIPPING_METHOD", shippingMethodName);
                if (checkoutAmbilDiApotekName != null && !checkoutAmbilDiApotekName.isEmpty())
                    intent.putExtra("EXTRA_APOTEK_NAME", checkoutAmbilDiApotekName);

                startActivity(intent);

                // success for Bank Transfer
            } else if (paymentMethodName.equalsIgnoreCase("BANK TRANSFER")) {
                Intent intent = new Intent(act(), SuccessBankTransferActivity.class);
                intent.putExtra("EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("EXTRA_SHIPPING_METHOD", shippingMethodName);
                startActivity(intent);
            } else if (paymentMethodName.equalsIgnoreCase("TRANSFER BCA")) {
                Intent intent = new Intent(act(), SuccessBankTransferActivity.class);
                intent.putExtra("EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("EXTRA_SHIPPING_METHOD", shippingMethodName);
                intent.putExtra("EXTRA_PAYMENT_METHOD", "TRANSFER BCA");
                startActivity(intent);

            // success for DOKU / Credit Card / Kartu Kredit
            } else if (paymentMethodName.equalsIgnoreCase("DOKU") ||
                paymentMethodName.equalsIgnoreCase("KARTU KREDIT") ||
                paymentMethodName.equalsIgnoreCase("OCBC") ||
                paymentMethodName.equalsIgnoreCase("ATM BERSAMA") ||
                paymentMethodName.equalsIgnoreCase("PROMO BNI") ||
                paymentMethodName.equalsIgnoreCase("BNI DEBIT ONLINE") ||
                paymentMethodName.equalsIgnoreCase("BUKOPIN") ||
                paymentMethodName.equalsIgnoreCase("MAYBANK") ||
                paymentMethodName.equalsIgnoreCase("MANDIRI CLICKPAY")) {

                Intent intent = new Intent(act(), SuccessDokuActivity.class);
                intent.putExtra("EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("EXTRA_PAYMENT_METHOD", paymentMethodName);
                intent.putExtra("EXTRA_SHIPPING_METHOD", shippingMethodName);
                startActivity(intent);
            // success for BEBASBAYAR
            } else if (paymentMethodName.equalsIgnoreCase("BEBASBAYAR")){
                Intent intent = new Intent(act(), SuccessBebasbayarActivity.class);
                intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("INDICATOR_EXTRA_IS_FROM_CHECKOUT", true);
                startActivity(intent);
            // success for VA BCA / VA Mandiri / BRIVA / VA BCA API / VA Mandiri API
            } else if (paymentMethodName.equalsIgnoreCase("VA BCA") ||
                       paymentMethodName.equalsIgnoreCase("VA MANDIRI") ||
                       paymentMethodName.equalsIgnoreCase("BRIVA") ||
                       paymentMethodName.equalsIgnoreCase("VA BCA API") ||
                       paymentMethodName.equalsIgnoreCase("VA MANDIRI API")) {

                // Missing VA data gets defaults: code "-", an empty company code, and an expiry
                // two days from now in yyyy-MM-dd HH:mm.
                String vaCode;
                if (response.body().has("va_code") &&
                        !response.body().get("va_code").isJsonNull() &&
                        !response.body().get("va_code").getAsString().isEmpty()) {
                    vaCode = response.body().get("va_code").getAsString();
                } else {
                    vaCode = "-";
                }

                String companyCode;
                if (response.body().has("company_code") &&
                        !response.body().get("company_code").isJsonNull() &&
                        !response.body().get("company_code").getAsString().isEmpty()) {
                    companyCode = response.body().get("company_code").getAsString();
                } else {
                    companyCode = "";
                }

                String vaDate;
                if (response.body().has("expire_date") &&
                        !response.body().get("expire_date").isJsonNull() &&
                        !response.body().get("expire_date").getAsString().isEmpty()) {
                    vaDate = response.body().get("expire_date").getAsString();
                } else {
                    // default: dua hari dari sekarang
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(System.currentTimeMillis());
                    c.add(Calendar.DATE, 2);
                    SimpleDateFormat spd = new SimpleDateFormat("yyyy-MM-dd HH:mm", AppUtils.getInstance().getLocale());
                    vaDate = spd.format(c.getTime());
                }

                Intent intent = new Intent(this, SuccessVaActivity.class);
                intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", shippingMethodName);
                intent.putExtra("INDICATOR_EXTRA_PAYMENT_METHOD", paymentMethodName);
                intent.putExtra("INDICATOR_EXTRA_VA_CODE", vaCode);
                intent.putExtra("INDICATOR_EXTRA_COMPANY_CODE", companyCode);
                intent.putExtra("INDICATOR_EXTRA_DATE", vaDate);
                intent.putExtra("INDICATOR_EXTRA_TOTAL", totalPrice_value);
                intent.putExtra("INDICATOR_EXTRA_BACK_TO_HOME", true);
                startActivity(intent);

                // success for ALNOLIN POINT
            } else if (paymentMethodName.equalsIgnoreCase("ALNOLIN POINT")) {
                Intent intent = new Intent(act(), SuccessAlnoLinPointActivity.class);
                intent.putExtra("EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("EXTRA_PATIENT_NAME", account.getPrefix() + " " + account.getName() + " " + account.getLastName());
                intent.putExtra("EXTRA_SHIPPING_METHOD", shippingMethodName);
                if (checkoutAmbilDiApotekName != null && !checkoutAmbilDiApotekName.isEmpty())
                    intent.putExtra("EXTRA_APOTEK_NAME", checkoutAmbilDiApotekName);

                startActivity(intent);

                // success for Gopay
            } else if (paymentMethodName.equalsIgnoreCase("GOPAY")) {
                Intent intent = new Intent(act(), SuccessGopayActivity.class);
                intent.putExtra("EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("EXTRA_TOTAL_PRICE", totalPrice_value);
                startActivity(intent);

            // success for Dana
            } else if (paymentMethodName.equalsIgnoreCase("DANA")) {
                Intent intent = new Intent(act(), SuccessDanaActivity.class);
                intent.putExtra("EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("EXTRA_TOTAL_PRICE", totalPrice_value);
                if(DataUtils.getInstance().isValid(response.body(), "dana_checkout_url"))
                    intent.putExtra("EXTRA_DANA_CHECKOUT_URL", response.body().get("dana_checkout_url").getAsString());
                startActivity(intent);
            // success for Shopeepay
            } else if (paymentMethodName.equalsIgnoreCase("SHOPEEPAY")) {
                Intent intent = new Intent(act(), SuccessShopeepayActivity.class);
                intent.putExtra("EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("EXTRA_TOTAL_PRICE", totalPrice_value);

                if(DataUtils.getInstance().isValid(response.body(), "redirect_url_app"))
                    intent.putExtra("EXTRA_REDIRECT_URL_APP", response.body().get("redirect_url_app").getAsString());

                if(DataUtils.getInstance().isValid(response.body(), "redirect_url_http"))
                    intent.putExtra("EXTRA_REDIRECT_URL_HTTP", response.body().get("redirect_url_http").getAsString());

                startActivity(intent);

            // success for other payment method
            } else {
                // Fallback for all other methods. The reply must carry gateway_url and url, which
                // are read without checks; new_url, when present, is sent in place of the gateway
                // URL.
                Intent intent = new Intent(act(), SuccessWebViewActivity.class);

                String gatewayUrl = response.body().get("gateway_url").getAsString();
                String url = response.body().get("url").getAsString();

                String newUrl = null;
                Objects.requireNonNull(LinkUtil.getInstance());
                if (response.body().has("new_url")) {
                    newUrl = response.body().get("new_url").getAsString();
                }

                // success_url, when non-empty, travels in the order-code extra in place of the
                // order code.
                intent.putExtra("EXTRA_ORDER_CODE",
                        response.body().has("success_url") &&
                                response.body().get("success_url").getAsString() != null &&
                                !response.body().get("success_url").getAsString().isEmpty() ?
                                response.body().get("success_url").getAsString() : orderCode);
                intent.putExtra("EXTRA_PAYMENT_METHOD", paymentMethodName);

                if (newUrl != null) {
                    intent.putExtra("EXTRA_NEW_URL", newUrl);
                } else {
                    intent.putExtra("EXTRA_GATEWAY_URL", gatewayUrl);
                }
                intent.putExtra("EXTRA_TARGET_URL", url);
                // The web view treats any URL containing paymentGateway/success as completion.
                intent.putExtra("EXTRA_SUCCESS_URL_CONTAINS", "paymentGateway/success");
                startActivity(intent);
            }

        } else if (tag == 11) {

            // Choose-payment mode saved the new payment: report RESULT_OK to the caller and show
            // SuccessPorter, adding VA code, expiry and total for VA methods. Its result (request
            // 12) closes this page.
            setResult(RESULT_OK);

            Intent intent = new Intent(act(), SuccessPorter.class);
            intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", orderCode);
            intent.putExtra("INDICATOR_EXTRA_PAYMENT_METHOD", selectedPayment.getMetode());
            intent.putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", selectedShipping.getMetode());
            intent.putExtra("INDICATOR_EXTRA_IS_CHOOSE_PAYMENT", true);

            if(selectedPayment.getMetode().equalsIgnoreCase("VA BCA") ||
                selectedPayment.getMetode().equalsIgnoreCase("VA MANDIRI") ||
                selectedPayment.getMetode().equalsIgnoreCase("VA BCA API") ||
                selectedPayment.getMetode().equalsIgnoreCase("VA MANDIRI API")){
                String vaCode = "";
                if (response.body().has("va_code") &&
                    !response.body().get("va_code").isJsonNull() &&
                    !response.body().get("va_code").getAsString().isEmpty()) {
                    vaCode = response.body().get("va_code").getAsString();
                } else {
                    vaCode = "-";
                }

                String vaDate = null;
                if (response.body().has("expire_date") &&
                    !response.body().get("expire_date").isJsonNull() &&
                    !response.body().get("expire_date").getAsString().isEmpty()) {
                    vaDate = response.body().get("expire_date").getAsString();
                }

                // Without a server total, the server subtotal held in subtotalOverride is shown.
                double totalPrice = subtotalOverride;
                if (response.body().has("total_price") &&
                    !response.body().get("total_price").isJsonNull() &&
                    response.body().get("total_price").getAsDouble() >= 0) {
                    totalPrice = response.body().get("total_price").getAsDouble();
                }

                intent.putExtra("INDICATOR_EXTRA_VA_CODE", vaCode);
                intent.putExtra("INDICATOR_EXTRA_VA_EXPIRE_DATE", vaDate);
                intent.putExtra("INDICATOR_EXTRA_TOTAL_PRICE", totalPrice);
            }
            startActivityForResult(intent, 12);

        } else if (tag == 21) {
            // Courier chain step one: keep the token, then look up the origin city (23).
            token = response.body().get("response").getAsJsonObject().get("access_token").getAsString();
            DebugUtils.getInstance().v("Get token bukasend " + token);
            initApiCall(23);

        } else if (tag == 23) {
            // Each lookup reads the first entry of its data list, so the chain needs a non-empty
            // list at every step; order is 23, 24, 25, 26, then the price call 22.
            List<City> cityLists = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<List<City>>() {
            }.getType());
            fromCity = cityLists.get(0).getCityBukasend();
            DebugUtils.getInstance().v("Get city from " + fromCity);
            initApiCall(24);

        } else if (tag == 25) {
            List<City> cityLists = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<List<City>>() {
            }.getType());
            toCity = cityLists.get(0).getCityBukasend();
            DebugUtils.getInstance().v("Get city to " + toCity);
            initApiCall(26);

        } else if (tag == 24) {
            List<District> distLists = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<List<District>>() {
            }.getType());

            fromDistrict = distLists.get(0).getDistrictBukasend();
            DebugUtils.getInstance().v("Get district from bukasend " + fromDistrict);
            initApiCall(25);

        } else if (tag == 26) {
            List<District> distLists = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<List<District>>() {
            }.getType());

            toDistrict = distLists.get(0).getDistrictBukasend();
            DebugUtils.getInstance().v("Get district to bukasend "+ toDistrict);
            // Loading stays up until the courier price reply.
            showLoading();

            initApiCall(22);

        } else if (tag == 22) {
            // Replaces the stored courier row with the first returned entry; an empty list leaves
            // no row stored and priceBukasend unchanged.
            dismissLoading();
            isBukasend = true;

            JsonObject dataBukasend = response.body().get("response").getAsJsonObject();
            List<KurirBukasend> list = AppUtils.getInstance().gsonFormatter().fromJson(dataBukasend.get("data"), new TypeToken<List<KurirBukasend>>() {}.getType());

            getDbHelper().deleteKurirBukasend();

            if(list.size() > 0){
                priceBukasend = list.get(0).getPrice();
                getDbHelper().insertKurirBukasend(list.get(0).getServiceName(),list.get(0).getService(),list.get(0).getType(),priceBukasend);
                DebugUtils.getInstance().v("Get price bukasend "+ priceBukasend);
            }
        } else if (tag == 27) {
            JsonObject resultObject = response.body().get("data").getAsJsonObject();

            currentProv = resultObject.get("id_province").getAsString();
            currentKota = resultObject.get("id_city").getAsString();
            currentKec = resultObject.get("id_district").getAsString();
            // Village is optional and becomes empty when absent or JSON null.
            if (resultObject.get("id_village") == null || resultObject.get("id_village").isJsonNull()) {
                currentKel = "";
            } else {
                currentKel = resultObject.get("id_village").getAsString();
            }
            if (isCurrentLocPending) {
                isCurrentLocPending = false;
                // Built from the current* fields now that they are filled.
                CheckoutAddress currentLocAddress = new CheckoutAddress(
                        account.getID()
                        , account.getPrefix()
                        , account.getName()
                        , account.getLastName()
                        , account.getMobilePhone()
                        , account.getCountryId()
                        , currentProv
                        , currentKota
                        , currentKec
                        , currentKel
                        , currentAddress
                        , currentLat
                        , currentLong
                        , false
                        , account.getAddressDetail()
                );

                // From here shipping loads for the current location exactly as for a saved
                // address.
                userAddress = currentLocAddress;
                textUserName.setText(account.getName() + " " + account.getLastName() + "\n" + account.getMobilePhone());
                textUserAddress.setText(currentAddress);
                isEmptyAddress = false;
                setCallAllowReload(4, true);
                initApiCall(4);
            }
        } else {
            super.doOnApiCallSuccess(tag, response);
        }
    }

    /**
     * Blocks with a non-cancelable prompt until the user opens the profile editor (request 10) to
     * add a main address, prefilled with the profile name and phone and the region ids from the
     * map-result intent extras.
     */
    public void getAddress() {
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
     * Builds the request for each tag from the current fields; unknown tags go to the superclass.
     * Several builders dereference selectedShipping, selectedPayment, userAddress or checkoutCarts
     * and expect them to be set when the call is started.
     */
    @Override
    public Call<JsonObject> getCall(int operation) {
        // profile
        if(operation == 1){
            // The profile call reloads the account from the database first; with no logged-in
            // account it falls through to the superclass.
            account = getDbHelper().getLoggedinAccount();
            if(account != null)
                return getApiService().profil(account.getID());
            DebugUtils.getInstance().v(getTag(), "getCall: seharusnya tidak akan sampe sini");
            return super.getCall(operation);
        }
        // address list
        if(operation == 2){
            if(account != null)
                return getApiService().getAddressList(account.getID());
            DebugUtils.getInstance().v(getTag(), "getCall: seharusnya tidak akan sampe sini");
            return super.getCall(operation);
        }
        // shipping options for the cart
        if(operation == 4){
            // Shipping options: every cart line is sent twice (troli and packingkayu[items]) with
            // quantity and price cut to int, plus a base64 id-qty list, the subtotal, address ids
            // and coordinates, user id, address type, promo and invoice flags, app version and
            // pharmacy choice.
            Map<String, Object> input = new HashMap<>();

            StringBuilder sb = new StringBuilder();

            double subtotal = getSubtotal();

            List<Cart> cartList = checkoutCarts.getCartList();
            for(int i=0; i<cartList.size(); i++){
                Cart c = cartList.get(i);

                double qty = c.getQuantity();
                String entryId = c.getProductId();
                String entryName = c.getProductName();
                double entryPrice = c.getProductPrice();

                // The encoded list joins id-qty pairs with & and drops the final &, e.g.
                // 12-q1&BING_7-q2 with each q formatted by standardNumberFormat. Gift ids keep
                // their BING_ prefix here because the pair is appended before the prefix is
                // removed.
                sb.append(entryId).append("-").append(AppUtils.getInstance().standardNumberFormat(qty)).append("&");
                // Gift lines (BING_ prefix or isBingkisan) send the bare id, an is_bingkisan flag
                // and no name.
                if(entryId.startsWith("BING_") || c.isBingkisan) {
                    entryId = entryId.replace("BING_", "");
                    input.put("troli[" + i + "][is_bingkisan]", true);
                    input.put("packingkayu[items][" + i + "][is_bingkisan]", true);
                }else{
                    input.put("troli["+i+"][name]", entryName);
                }

                input.put("troli["+i+"][id]", entryId);
                // (int) truncates, so a 1.5 quantity is sent as 1 and a 12500.9 price as 12500.
                input.put("troli["+i+"][qty]", (int)qty);
                input.put("troli["+i+"][price]", (int)entryPrice);


                input.put("packingkayu[items]["+i+"][id]", entryId);
                input.put("packingkayu[items]["+i+"][qty]", (int)qty);
                input.put("packingkayu[items]["+i+"][price]", (int)entryPrice);

            }

            String encodedCartString = AppUtils.getInstance().base64encode(sb.toString().replaceAll("&$", ""));
            input.put("troliencoded", encodedCartString);
            input.put("subtotal", subtotal);

            // Address source: a logged-in user's first saved database address wins. Otherwise the
            // selected address is used when its coordinates are non-zero, with the
            // reverse-geocoded ids filling a null city or district; otherwise the device location
            // and its reverse-geocoded ids.
            if(account != null){
                List<UserAddress> userAddresses = getDbHelper().getUserAddress(account.getID());
                DebugUtils.getInstance().v("list address:"+ userAddresses.size());
                if(userAddresses.size() >0){
                    input.put("address[city_id]", userAddresses.get(0).getCityId());
                    input.put("address[district_id]", userAddresses.get(0).getDistrictId());
                    input.put("address[latitude]", userAddresses.get(0).getLatitude());
                    input.put("address[longitude]", userAddresses.get(0).getLongitude());

                }else {
                    if(userAddress.getLatitude() !=0 && userAddress.getLongitude() != 0) {
                        if (userAddress.getCityId() != null)
                            input.put("address[city_id]", userAddress.getCityId());
                        else
                            input.put("address[city_id]", currentKota);
                        if (userAddress.getDistrictId() != null)
                            input.put("address[district_id]", userAddress.getDistrictId());
                        else
                            input.put("address[district_id]", currentKec);

                        input.put("address[latitude]", userAddress.getLatitude());
                        input.put("address[longitude]", userAddress.getLongitude());
                    }else{
                        input.put("address[city_id]", currentKota);
                        input.put("address[district_id]", currentKec);
                        input.put("address[latitude]", currentLat);
                        input.put("address[longitude]", currentLong);
                    }
                }
            }else{
                if(userAddress != null && userAddress.getLatitude() !=0 && userAddress.getLongitude() != 0) {
                    input.put("address[city_id]", userAddress.getCityId());
                    input.put("address[district_id]", userAddress.getDistrictId());
                    input.put("address[latitude]", userAddress.getLatitude());
                    input.put("address[longitude]", userAddress.getLongitude());
                }else{
                    input.put("address[city_id]", currentKota);
                    input.put("address[district_id]", currentKec);
                    input.put("address[latitude]", currentLat);
                    input.put("address[longitude]", currentLong);
                }
            }

            if(account != null){
                input.put("user_id", account.getID());
            }

            // baru with no address, lain for any selected one, with address_id only for addresses
            // marked other.
            if(isEmptyAddress){
                input.put("address[address_type]", "baru");
            }else{
                if (userAddress.isOther()) {
                    input.put("address[address_type]", "lain");
                    input.put("address[address_id]", userAddress.getId());
                } else {
                    input.put("address[address_type]",  "lain");
                }
            }

            if(forcePriceWithoutPromo) {
                input.put("force_price_without_promo", true);
            }

            if(dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()){
                input.put("doktersiaga_invoice_no", dokterSiagaInvoiceNo);
            }

            input.put("android_version", String.valueOf(AppUtils.getInstance().getVersionNow(this)));
            // A stored pharmacy sets apotek_pilihan and sends outletCode or the stored outlet
            // code; otherwise only a passed outletCode is sent.
            if(getDbHelper().getApotekName() != null){
                input.put("apotek_pilihan", true);
                if(outletCode != null)
                    input.put("outlet_code", outletCode);
                else
                    input.put("outlet_code", getDbHelper().getOutletCode());
            }else{
                if(outletCode != null)
                    input.put("outlet_code", outletCode);
            }

            return (Call<JsonObject>) getApiService().checkoutNewShipping(input);

        }
        // payment discount
        if(operation == 6){
            // Discount check for the chosen payment and shipping. Only non-gift lines are sent,
            // indexed by cart position so the indices can have gaps, and their ids must parse as
            // int.
            Map<String, Object> input = new HashMap<>();

            if(checkoutIsUnregistered != 1 && account != null){
                input.put("user_id", account.getID());
            }

            input.put("metodePembayaran", selectedPayment.getMetode());
            input.put("metodePengiriman", selectedShipping.getMetode());
            for(int i=0; i<checkoutCarts.getCartList().size(); i++){
                String productId = checkoutCarts.getCartList().get(i).getProductId();
                if(!productId.startsWith("BING_") && !checkoutCarts.getCartList().get(i).isBingkisan){
                    input.put("items["+i+"][id]", AppUtils.getInstance().standardNumberFormat(Integer.parseInt(productId)));
                    input.put("items["+i+"][qty]", AppUtils.getInstance().standardNumberFormat(checkoutCarts.getCartList().get(i).getQuantity()));
                }
            }


            String userId = getDbHelper().getUserId();
            // VA methods add the stored user id for a registered checkout.
            if(checkoutIsUnregistered != 1 && userId != null && (selectedPayment.getMetode().equals("VA BCA") || selectedPayment.getMetode().equals("VA MANDIRI") || selectedPayment.getMetode().equals("VA BCA API") || selectedPayment.getMetode().equals("VA MANDIRI API"))) {
                input.put("checkVaBcaWithUserId", userId);
            }

            if(forcePriceWithoutPromo) {
                input.put("force_price_without_promo", true);
            }

            if(dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()){
                input.put("doktersiaga_invoice_no", dokterSiagaInvoiceNo);
            }

            return (Call<JsonObject>) getApiService().postPotonganPayment(input);
        }
        // payment options for the chosen shipping
        if(operation == 8){
            // Payment options for the chosen shipping. Cart lines are encoded as in call 4, and
            // the address always comes from userAddress.
            Map<String, Object> input = new HashMap<>();

            StringBuilder sb = new StringBuilder();

            double subtotal = getSubtotal();

            List<Cart> cartList = checkoutCarts.getCartList();
            for(int i=0; i<cartList.size(); i++){
                Cart c = cartList.get(i);

                double qty = c.getQuantity();
                String entryId = c.getProductId();
                String entryName = c.getProductName();
                int entryPrice = (int)c.getProductPrice();

                sb.append(entryId).append("-").append(AppUtils.getInstance().standardNumberFormat(qty)).append("&");
                if(entryId.startsWith("BING_") || c.isBingkisan) {
                    entryId = entryId.replace("BING_", "");
                    input.put("troli[" + i + "][is_bingkisan]", true);
                    input.put("packingkayu[items][" + i + "][is_bingkisan]", true);
                }else{
                    input.put("troli["+i+"][name]", entryName);
                }

                input.put("troli["+i+"][id]", entryId);
                input.put("troli["+i+"][qty]", (int)qty);
                input.put("troli["+i+"][price]", entryPrice);


                input.put("packingkayu[items]["+i+"][id]", entryId);
                input.put("packingkayu[items]["+i+"][qty]", (int)qty);
                input.put("packingkayu[items]["+i+"][price]", (int)entryPrice);

            }

            String encodedCartString = AppUtils.getInstance().base64encode(sb.toString().replaceAll("&$", ""));
            input.put("troliencoded", encodedCartString);

            input.put("address[city_id]", userAddress.getCityId());
            input.put("address[district_id]", userAddress.getDistrictId());
            input.put("subtotal", subtotal);
            // match the retrieval method to a shipping method, otherwise the last one is kept
            for(ShippingMethod method : shippingList){
                if(selectedShippingRetrievalMethod.getMetode().equals(method.getMetode())){
                    selectedShipping = method;
                    break;
                }else{
                    // Both parcel retrieval variants take the PAKET entry when the loop reaches it
                    // before an exact match.
                    if(selectedShippingRetrievalMethod.getMetode().equals("PAKET REGULER") || selectedShippingRetrievalMethod.getMetode().equals("PAKET EKSPRES")){
                        if(method.getMetode().equals("PAKET")) {
                            selectedShipping = method;
                            break;
                        }
                    }
                    selectedShipping = method;
                }
            }
            input.put("shipping_method", selectedShipping.getMetode());
            // Coordinates are sent only when both are non-zero.
            if(userAddress.getLatitude() !=0 && userAddress.getLongitude() != 0) {
                input.put("address[latitude]", userAddress.getLatitude());
                input.put("address[longitude]", userAddress.getLongitude());
            }

            if(getDbHelper().getUserId() != null){
                input.put("user_id", getDbHelper().getUserId());
            }

            // Address type follows the database user id: baru without one, else lain with the id
            // for addresses marked other, else saya.
            if(getDbHelper().getUserId() == null){
                input.put("address[address_type]", "baru");
            }else{
                if (userAddress.isOther()) {
                    input.put("address[address_type]", "lain");
                    input.put("address[address_id]", userAddress.getId());
                } else {
                    input.put("address[address_type]",  "saya");
                }
            }

            if(forcePriceWithoutPromo) {
                input.put("force_price_without_promo", true);
            }

            if(dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()){
                input.put("doktersiaga_invoice_no", dokterSiagaInvoiceNo);
            }

            DebugUtils.getInstance().v(getTag(), "getCall: "+ userAddress.getCityId()+" | "+ userAddress.getDistrictId()+ "|"+ subtotal);

            return (Call<JsonObject>) getApiService().checkoutNewPayment(input);
        }
        // voucher check
        if(operation == 7){

            // The old voucher is dropped before the check, so only a successful reply brings one
            // back. feeship is the text null while the price is unknown, and login is "1" unless
            // the checkout is a guest one.
            voucher = null;

            Map<String, Object> input = new HashMap<>();
            input.put("voucher", textVoucher.getText().toString());
            input.put("subtotal", getSubtotal());
            input.put("delivery", selectedShipping.getMetode());
            input.put("feeship", shippingCost >=0? AppUtils.getInstance().standardNumberFormat(shippingCost): "null");
            input.put("payment", selectedPayment.getMetode());
            input.put("email", account.getUsername());
            input.put("login", checkoutIsUnregistered != 1?"1":"0");

            for(int i=0; i<checkoutCarts.getCartList().size(); i++) {
                Cart c = checkoutCarts.getCartList().get(i);

                String entryId = c.getProductId();
                if(c.getProductId().startsWith("BING_") || c.isBingkisan) {
                    entryId = entryId.replace("BING_", "");
                    input.put("troli[" + i + "][is_bingkisan]", true);
                }

                input.put("troli[" + i + "][id]", entryId);
                input.put("troli[" + i + "][qty]", (int) c.getQuantity());
            }

            return (Call<JsonObject>) getApiService().voucher(input);
        }

        // place the order
        if(operation == 9){
            // Shipping cost text is null while unknown. For regular parcel with a stored courier
            // price, the courier price is sent while shippingCost is known, else shippingCost
            // itself; other methods send shippingCost when known.
            String shippingCostInput = "null";

            if(shippingSelected.equalsIgnoreCase("PAKET REGULER")){
                if(getDbHelper().getPriceBukasend() > 0){
                    if(this.shippingCost >= 0){
                        shippingCostInput = AppUtils.getInstance().standardNumberFormat(getDbHelper().getPriceBukasend());
                    }else{
                        shippingCostInput = AppUtils.getInstance().standardNumberFormat(shippingCost);
                    }
                }else{
                    if(shippingCost >= 0)
                        shippingCostInput = AppUtils.getInstance().standardNumberFormat(shippingCost);
                }
            }else{
                if(shippingCost >= 0)
                    shippingCostInput = AppUtils.getInstance().standardNumberFormat(shippingCost);
            }

            // With any voucher, the pre-adjustment price is sent instead whenever it is known.
            if(voucher != null && realDeliveryValue != null){
                if(realDeliveryValue >= 0){
                    shippingCostInput = AppUtils.getInstance().standardNumberFormat(realDeliveryValue);
                }
            }

            account = getDbHelper().getLoggedinAccount();
            if(account != null)
                isRegistered = false;

            CheckoutCallObject input = new CheckoutCallObject().init()
                    .setCheckoutIsUnregistered(isRegistered)
                    .setCheckoutAccount(account)
                    .setCheckoutAddress(userAddress, this)
                    .setCheckoutCart(checkoutCarts.getCartList())
                    .setPaymentMethod(selectedPayment)
                    .setShippingMethod(selectedShipping)
                    .setShippingCost(shippingCostInput)
                    .setPackingKayu(usePackingKayu? packingKayuCost : 0)
                    .setAmbilDiApotekId(checkoutAmbilDiApotekId)
                    .setIsNewAddress(isNewAddress ==1)
                    .setPotonganPayment(potonganPayment)
                    .setVoucher(voucher)
                    .setTotalPrice(totalPrice)
                    .setWaktuEstimasi(checkoutWaktuEstimasi)
                    .setAndroidVersion(AppUtils.getInstance().getVersionNow(this));

            input.setAddressDetail(String.valueOf(detailAlamat.getText()));
            input.setIdAddress(idAddress);
            input.setPriceSource(priceSource);

            DebugUtils.getInstance().v("link selling:"+checkoutCarts.getCartList().get(0).getProductSimilarId());
            // Pharmacy name comes from outletCode through the recommendation lookup when passed,
            // otherwise from the stored name; pilihApotek marks a stored pharmacy.
            if(getDbHelper().getApotekName() != null){
                input.pilihApotek = true;
                if(outletCode != null)
                    input.setNamaApotek(getDbHelper().getApotekNameRekomendasi(Integer.parseInt(outletCode)));
                else
                    input.setNamaApotek(getDbHelper().getApotekName());
            }else{
                if(outletCode != null)
                    input.setNamaApotek(getDbHelper().getApotekNameRekomendasi(Integer.parseInt(outletCode)));
            }

            if(isBukasend){
                input.bukasend = true;
                input.setCityAsalBukasend(fromCity);       //ini di sesuaikan dengan yang jadi asal/pengirim barang
                input.setCityTujuanBukasend(toCity);
            }

            if(noConsul != null){
                input.setNoConsul(noConsul);
            }
            // Full point payment goes to the server with payment method BANK TRANSFER;
            // usingAlnoLinPoint below marks point use.
            if(useAlnoLinPointFull){
                input.setPaymentMethod("BANK TRANSFER");
            }
            if(selectedShipping.getMetode().equals("PAKET") && paketExpress)
                input.setTypePaket("express");
            else if(selectedShipping.getMetode().equals("PAKET"))
                input.setTypePaket("regular");

            if(checkoutAlnoLinPoint){
                input.usingAlnoLinPoint = true;
            }

            // The note is taken from the inline field at submit time. The text null, in any letter
            // case, counts as no note.
            checkoutKeterangan = textKeterangan.getText().toString();
            if(checkoutKeterangan != null && !checkoutKeterangan.isEmpty() && !checkoutKeterangan.toLowerCase().equals("null")){
                String filteredKeterangan = AppUtils.getInstance().filterAscii(checkoutKeterangan);
                input.setNotes(filteredKeterangan);
            }

            checkoutkuitansiNama = kwitansiName.getText().toString();
            checkoutkuitansiNamaDokter = kwitansiDoctor.getText().toString();

            // A receipt is sent only when the name is non-empty; a null include-shipping flag is
            // sent as false.
            if(checkoutkuitansiNama != null && !checkoutkuitansiNama.isEmpty() && !checkoutkuitansiNama.toLowerCase().equals("null")){
                String filteredNama = AppUtils.getInstance().filterAscii(checkoutkuitansiNama);
                input.setKuitansi(filteredNama, checkoutkuitansiIncludeOngkir==null?false:checkoutkuitansiIncludeOngkir, checkoutkuitansiNamaDokter);
            }

            if(dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()){
                input.setDokterSiagaInvoiceNo(dokterSiagaInvoiceNo);
            }

            DebugUtils.getInstance().v(getTag(), "Total Price: "+ totalPrice);
            input.setCheckoutVersion("2");
            // No prescription image: the fields go as a map through getApiService. With one, the
            // fields become RequestBody parts, with_resep and resep_file_name are added, the image
            // goes as the file part, and a service from ApiServiceGenerator with its flag set to
            // true sends it.
            if(resepImagePath == null){
                Map<String, Object> map = input.getFields();
                if(forcePriceWithoutPromo) {
                    map.put("force_price_without_promo", true);
                }
                DebugUtils.getInstance().v(getTag(), "Total Price: "+ totalPrice);

                return (Call<JsonObject>) getApiService().postCheckout(map, checkoutDeliverySource, checkoutDeliverySourceType);
            }else{
                // prescription image goes as a multipart upload
                File file = new File(resepImagePath);
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", resepImageName, requestFile);

                Map<String, RequestBody> map = input.getRequests();
                map.put("with_resep", RequestBody.create("1", MediaType.parse("text/plain")));
                map.put("resep_file_name", RequestBody.create(resepImageName, MediaType.parse("text/plain")));
                return ApiServiceGenerator.createService(act(), ApiService.class, true)
                        .postCheckout(map, filePart);
            }
        }

        if(operation == 10){
            return getApiService().sendSmartTrigger(smartTriggerOrderCode);
        }
        if(operation == 5){
            //ambil order code
            return getApiService().chooseNewShipping(orderCode);
        }
        if(operation == 11){

            // Payment change for an existing order. Packing cost is sent only for PAKET and above
            // 0, formatted with no decimals (12500.6 becomes 12501). The pickup id is
            // base64-encoded only for AMBIL DI APOTEK with a known id, empty otherwise. Parcel
            // type follows call 9.
            String packingKayuCostInput = null;

            if(selectedShipping.getMetode().equals("PAKET")){
                if(packingKayuCost > 0){
                    DecimalFormat format = new DecimalFormat("#");
                    packingKayuCostInput = format.format(packingKayuCost);
                }
            }

            String ambilDiApotekIdInput = "";

            if(selectedShipping.getMetode().equals("AMBIL DI APOTEK") && checkoutAmbilDiApotekId != null)
                ambilDiApotekIdInput = AppUtils.getInstance().base64encode(checkoutAmbilDiApotekId);

            String typePaket = null;

            if(selectedShipping.getMetode().equals("PAKET") && paketExpress)
                typePaket = "express";
            else if(selectedShipping.getMetode().equals("PAKET"))
                typePaket = "regular";
            //ambil order code
            return getApiService().postChoosePaymentData(orderCode, selectedPayment.getMetode(),
                    selectedShipping.getMetode(), AppUtils.getInstance().standardNumberFormat(shippingCost), packingKayuCostInput,
                    ambilDiApotekIdInput, typePaket);
        }
        // prescription cost for the doctor consultation invoice
        if(operation == 18){

            // The prescription fee uses the database prescription list, not checkoutCarts, plus
            // the invoice number and the stored user id.
            Map<String, Object> input = new HashMap<>();

            List<Cart> cartList = getDbHelper().getProductListResep();

            for(int i=0; i<cartList.size(); i++){
                Cart c = cartList.get(i);

                double qty = c.getQuantity();
                String entryId = c.getProductId();
                String entryName = c.getProductName();
                double entryPrice = c.getProductPrice();

                if(c.getProductId().startsWith("BING_") || c.isBingkisan) {
                    entryId = entryId.replace("BING_", "");
                    input.put("troli[" + i + "][is_bingkisan]", true);
                }else{
                    input.put("troli["+i+"][name]", entryName);
                }

                input.put("troli["+i+"][id]", entryId);
                input.put("troli["+i+"][qty]", (int)qty);
                input.put("troli["+i+"][price]", (int)entryPrice);

            }

            if(getDbHelper().getUserId() != null)
                input.put("user_id", getDbHelper().getUserId());

            input.put("invoice_no", dokterSiagaInvoiceNo);
            input.put("biaya_resep", true);

            return (Call<JsonObject>) getApiService().dokterSiagaBiayaResep(input);
        }

        // Bukasend access token
        if(operation == 21){
            // Token request for the courier service with grant type client_credentials and scope
            // public.
            BukasendToken token = new BukasendToken();
            token.setGrantType("client_credentials");
            token.setClientId("YOUR_BUKASEND_CLIENT_ID");
            token.setClentSecret("YOUR_BUKASEND_CLIENT_SECRET");
            token.setScope("public");
            return (Call<JsonObject>) getApiService().requestTokenBukasend(token);
        }

        if(operation == 19){
            return (Call<JsonObject>) getApiService().getPaymentSelected();
        }

        // Bukasend couriers sorted by price
        if(operation == 22){
            // Courier prices for pickup service between the looked-up origin and destination, with
            // all options shown, the reply weight, the cart subtotal as order price (not
            // subtotalOverride) and the token.
            Map<String, Object> input = new HashMap<>();

            double subtotal = getSubtotal();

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

            return (Call<JsonObject>) getApiService().getSortedCouriersByPriceAndAvailability(bukasend);
        }

        // Lookups 23 to 26 turn raw ids into the courier service's values; their replies chain in
        // the order 23, 24, 25, 26.
        if(operation == 23){
            return (Call<JsonObject>) getApiService().getCityNameBukasend(cityFrom);
        }

        if(operation == 25){
            return (Call<JsonObject>) getApiService().getCityNameBukasend(cityTo);
        }

        if(operation == 24){
            return (Call<JsonObject>) getApiService().getDistrictBukasend(districtFrom);
        }

        if(operation == 26){
            return (Call<JsonObject>) getApiService().getDistrictBukasend(districtTo);
        }
        if(operation == 27){
            return (Call<JsonObject>) getApiService().reverseGeoCode(currentLat, currentLong);
        }

        return super.getCall(operation);
    }

    /**
     * Returns the DATA column of the first row for a content Uri.
     */
    @Override
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    /**
     * Writes the bitmap into the media store under the title Title and returns the Uri parsed from
     * the path string it reports.
     */
    @Override
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Server subtotal when set, else the sum of cart line subtotals, and 0 with no cart.
     */
    public double getSubtotal() {
        double subtotal = 0;
        if (subtotalOverride != null) {
            subtotal = subtotalOverride;
        } else if (checkoutCarts != null) {
            for (Cart cart : checkoutCarts.getCartList()) {
                subtotal += cart.getSubtotal();
            }
        }
        return subtotal;
    }

    /**
     * With no active shipping method, opens the inactive-checkout screen (request 14), whose
     * actions may reopen addresses, restart with the cart, open chat or close.
     */
    public void initActiveCheckout() {
        DebugUtils.getInstance().v("Active checkout init:" + activeCheckout);
        if (!activeCheckout) {
            startActivityForResult(new Intent(act(), InactiveCheckoutActivity.class), 14);
        }
    }

    /**
     * Last gate before sending. It waits while the note or receipt overlay is open, enforces the
     * minimum total for transfer and VA methods, defaults the pickup id to "-", then either saves
     * the new payment (11) or places the order, re-encoding a prescription image first. A VA
     * payment with a total of 8000 is refused against the 10000 minimum unless points pay
     * everything.
     */
    @Override
    public void inputFieldAction() {
        super.inputFieldAction();

        if (
                noteLayout.getVisibility() == View.VISIBLE
                        || kuitansiLayout.getVisibility() == View.VISIBLE
                )
            return;

        List<String> availablePayment = Arrays.asList(
                "BANK TRANSFER",
                "TRANSFER BCA",
                "VA BCA",
                "VA MANDIRI",
                "VA BCA API",
                "VA MANDIRI API"
        );
        // totalTermasukAlnolinPoints must already be set, which calculateTotal does once a payment
        // is selected.
        if (
                availablePayment.contains(selectedPayment.getMetode())
                        && totalTermasukAlnolinPoints < minimalBankTransfer
                        && !useAlnoLinPointFull
                ) {
            new MessageHelper(this).setMessage("Total transaksi Anda ("+ AppUtils.getInstance().currencyFormat(
                    totalTermasukAlnolinPoints.doubleValue())+") tidak mencukupi untuk metode pembayaran yang dipilih. Minimal "+ AppUtils.getInstance().currencyFormat((minimalBankTransfer))).show();
        } else {

            if (checkoutAmbilDiApotekId == null) {
                checkoutAmbilDiApotekId = "-";
            }

            if (isChoosePayment) {
                initApiCall(11);
            } else {
                checkoutKeterangan = AppUtils.getInstance().filterAscii(checkoutKeterangan);
                checkoutkuitansiNama = AppUtils.getInstance().filterAscii(checkoutkuitansiNama);
                checkoutkuitansiNamaDokter = AppUtils.getInstance().filterAscii(checkoutkuitansiNamaDokter);
                DebugUtils.getInstance().v("keterangan:" + checkoutKeterangan);
                DebugUtils.getInstance().v("kwitansi:" + checkoutkuitansiNama);

                if (resepImagePath != null && !resepImagePath.isEmpty()) {
                    uploadFile();
                } else {
                    setProgressDialog(9, getString(R.string.checkout_confirm_do_checkout_loading));
                    initApiCall(9);
                }
            }
        }
    }

    /**
     * Chooses the retrieval method to show: the selected one when it is listed and active, else
     * the first active method; with nothing selected, the first active one. List A (off), B (on),
     * C (on) with C selected picks C; with A selected it picks B. activeCheckout then records
     * whether anything was found.
     */
    public void loadShipping() {
        dismissLoading();

        ShippingRetrievalMethod shippingRetrieval = null;
        ShippingRetrievalMethod fallbackShipping = null;
        boolean availableShipping = false;
        boolean fallbackAvailable = false;
        for (ShippingRetrievalMethod s : shippingRetrievalList) {
            if (!shippingSelected.equals("")) {
                if (!s.getMetode().equalsIgnoreCase(shippingSelected) || !s.isActive()) {
                    // remember the first active method, but keep looking for the selected one
                    for (ShippingRetrievalMethod method : shippingRetrievalList) {
                        if (method.isActive()) {
                            fallbackShipping = method;
                            fallbackAvailable = true;
                            break;
                        }
                        DebugUtils.getInstance().v("shippingRetrieval_" + method.isActive());
                    }
                    continue;
                }
                DebugUtils.getInstance().v("availableShipping" + true);
            } else if (!s.isActive()) {
                continue;
            }
            shippingRetrieval = s;
            availableShipping = true;
            break;
        }
        if (shippingRetrieval == null) {
            shippingRetrieval = fallbackShipping;
            availableShipping = fallbackAvailable;
        }

        //metode paket reguler terdapat input alamat pengiriman detail lainnya.
        if (shippingRetrieval != null) {
            // The address-detail field shows only under the ADDRESS_NOTE config "1" and only for
            // regular parcel; this check reads shippingSelected before it is updated below.
            if (getDbHelper().getConfigParam("ADDRESS_NOTE").equals("1")) {
                if (shippingSelected.equalsIgnoreCase("PAKET REGULER")) {
                    detailAlamatLayout.setVisibility(View.VISIBLE);
                } else {
                    detailAlamatLayout.setVisibility(View.GONE);
                }
            }
            setSelectedShippingRetrievalPosition(shippingRetrieval);
            lastShipping = shippingRetrieval.getMetode();
            // The chosen method becomes both lastShipping and shippingSelected, so the next
            // loadShipping prefers it.
            shippingSelected = lastShipping;
            layoutShipping.setBackgroundResource(R.drawable.bg_gradient_color);
            imgDelivery.setVisibility(View.GONE);
        }

        activeCheckout = availableShipping;
        initActiveCheckout();
    }

    /**
     * Handles child screens: 3 receiver or new address, 13 address list, 14 inactive checkout, 15
     * shipping, 16 payment, 17 voucher, 12 choose-payment success and 20 phone verification. A
     * non-OK result for 92 closes the page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 92 && resultCode != RESULT_OK) {
            finish();
        } else if (requestCode == 3) {

            // Switching source makes later tag 19 replies reuse the stored receiver data.
            source = "EXTRA_SENDER_RECEIVER_SOURCE";

            // Prescription and request flows only pick an address and hand it back or forward;
            // they never go on to shipping here.
            if (isFromResep && data != null) {
                CheckoutAddress address = data.getParcelableExtra("INDICATOR_EXTRA_RESEP_ALAMAT");
                returnResep(address);
            } else if (isFromRequest && data != null) {
                CheckoutAddress address = data.getParcelableExtra("INDICATOR_EXTRA_RESEP_ALAMAT");
                Intent intent = new Intent(act(), RequestProductActivity.class);
                intent.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT", address);
                intent.putExtra("INDICATOR_EXTRA_REQUEST_PRODUCT", product);
                intent.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT_BARU", true);
                startActivity(intent);
                finish();
            } else {

                //data dari tambah alamat
                if (data != null) {
                    userAddress = data.getParcelableExtra("INDICATOR_EXTRA_ADDRESS");
                    account = data.getParcelableExtra("INDICATOR_EXTRA_ACCOUNT");
                    tmpAccount = account;

                    textUserName.setText(userAddress.getName());
                    textUserAddress.setText(userAddress.getAddressString(this));

                    // Stored as JSON so a later onCreate can restore them into localUserAddress
                    // and localAccount.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    String stringAddress = gson.toJson(userAddress);
                    String stringAccount = gson.toJson(account);
                    editor.putString("EXTRA_USER_ADDRESS", stringAddress);
                    editor.putString("EXTRA_USER_ACCOUNT", stringAccount);
                    editor.apply();

                    setProgressDialog(4, "Loading");
                    setCallAllowReload(4, true);
                    initApiCall(4);

                } else if (tmpAccount != null) {
                    account = tmpAccount;
                } else {
                    // With no data and no saved account, a guest without an address, or any non-OK
                    // result, closes the page.
                    if ((isWithoutLogin && userAddress == null) || resultCode != RESULT_OK) {
                        finish();
                    }
                }
            }
        } else if (requestCode == 13) {

            // A new address resets the shown shipping, since prices depend on the address, and
            // clears voucherCheck so the voucher is validated again.
            if (resultCode == RESULT_OK) {
                showLoading();
                shippingSelected = "";
                LayoutUtils.getInstance().setVisibility(labelShipping, false);
                LayoutUtils.getInstance().setVisibility(labelShippingInstruction, true);

                LayoutUtils.getInstance().setVisibility(layoutTakenDateTime, false);
                LayoutUtils.getInstance().setVisibility(textApotekName, false);
                textApotekName.setText("");
                LayoutUtils.getInstance().setVisibility(imageShipping, false);
                priceShipping.setText("");

                userAddress = data.getParcelableExtra("INDICATOR_EXTRA_CHECKOUT_ADDRESS");
                addressPosition = data.getIntExtra("INDICATOR_EXTRA_ADDRESS_POSITION", 0);
                outletPosition = 0;
                // idAddress holds the text form of the picked address id for the order request.
                idAddress = String.valueOf(userAddress.getId());
                DebugUtils.getInstance().v("ID Address:"+userAddress.getId());
                DebugUtils.getInstance().v("Address:"+userAddress.getAddressString(this));
                DebugUtils.getInstance().v("Address pos:"+addressPosition);

                textUserName.setText(userAddress.getName() + "\n" + userAddress.getMobilePhone());
                textUserAddress.setText(userAddress.getAddressString(this));

                //metode paket reguler terdapat input alamat pengiriman detail lainnya.
                detailAlamat.setText(userAddress.getAddressDetail());

                voucherCheck = false;

                if (isFromRequest) {
                    Intent intent = new Intent(act(), RequestProductActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT", userAddress);
                    intent.putExtra("INDICATOR_EXTRA_REQUEST_PRODUCT", product);
                    intent.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT_BARU", false);
                    startActivity(intent);
                    finish();
                } else if (isFromResep) {
                    returnResep(userAddress);
                } else {
                    setProgressDialog(4, "Loading");
                    setCallAllowReload(4, true);
                    initApiCall(4);
                }
            } else {
                if (isFromRequest || isFromResep) {
                    finish();
                }
            }

        } else if (requestCode == 14) {
            if (resultCode == RESULT_OK) {
                // Inactive-checkout actions: address reopens the list, remove restarts this page
                // with the database cart when it still has lines, chat opens chat, and cart just
                // closes.
                String action = data.getStringExtra("INDICATOR_EXTRA_ACTION");
                if (action != null && action.equals("address")) {
                    Intent intent = new Intent(act(), ListAddressActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
                    intent.putExtra("INDICATOR_EXTRA_ADDRESS_POSITION", addressPosition);
                    startActivityForResult(intent, 13);
                } else if (action != null && action.equals("remove")) {
                    CheckoutCarts checkoutCarts = new CheckoutCarts();
                    checkoutCarts.setCartList(getDbHelper().getCart());

                    if (checkoutCarts.getCartList().size() > 0) {
                        Intent intent = new Intent(act(), CheckoutOnePageActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
                        intent.putExtra("INDICATOR_EXTRA_SOURCE", source);
                        startActivity(intent);
                    }
                    finish();
                } else if (action != null && action.equals("chat")) {
                    ChatUtils.getInstance().initChat(act());
                    finish();
                } else if (action != null && action.equals("cart")) {
                    finish();
                }
            }
        } else if (requestCode == 15) {

            // Shipping result: packing flag, estimate, and pickup id and name (from outletCode
            // when passed). A non-empty method replaces shippingSelected and runs loadShipping,
            // which keeps it only if it is still listed and active.
            if (resultCode == RESULT_OK) {
                showLoading();
                String method = data.getStringExtra("EXTRA_SHIPPING_SELECTED");

                usePackingKayu = data.getBooleanExtra("EXTRA_PACKING_KAYU", false);
                checkoutWaktuEstimasi = data.getStringExtra("EXTRA_WAKTU_ESTIMASI");

                if (outletCode != null) {
                    checkoutAmbilDiApotekName = getDbHelper().getApotekNameRekomendasi(Integer.parseInt(outletCode));
                    checkoutAmbilDiApotekId = String.valueOf(getDbHelper().getApotekIdByOutletCode(Integer.parseInt(outletCode)));
                } else {
                    checkoutAmbilDiApotekId = data.getStringExtra("EXTRA_APOTEK_ID");
                    checkoutAmbilDiApotekName = data.getStringExtra("EXTRA_APOTEK_NAME");
                }

                data.putExtra("EXTRA_OUTLET_CODE", outletCode);

                DebugUtils.getInstance().v("Get selectedMethodShipping " + method);
                DebugUtils.getInstance().v("Get checkoutAmbilDiApotekName " + checkoutAmbilDiApotekName);
                DebugUtils.getInstance().v("Get checkoutAmbilDiApotekId " + checkoutAmbilDiApotekId);

                if (method != null && !method.equals("")) {
                    shippingSelected = method;
                    voucherCheck = false;

                    if (method.equals("PAKET REGULER")) {
                        fromResult = true;
                    }

                    loadShipping();
                }
            }
        } else if (requestCode == 16) {

            // Payment result: it may also return a changed shipping method, and it returns the
            // shipping price (stored as both current and raw, -1 when absent) and the point flags
            // and balance. The discount call 6 then recalculates everything.
            if (resultCode == RESULT_OK) {
                selectedPayment = data.getParcelableExtra("EXTRA_CHECKOUT_PAYMENT");

                if (data.getParcelableExtra("EXTRA_SHIPPING_METHOD") != null) {
                    selectedShipping = data.getParcelableExtra("EXTRA_SHIPPING_METHOD");
                }

                shippingCost = data.getDoubleExtra("EXTRA_CHECKOUT_SHIPPING_COST", -1);
                realDeliveryValue = shippingCost;
                useAlnoLinPointFull = data.getBooleanExtra(
                        "EXTRA_CHECKOUT_K24KLIKPOINT_FULL",
                        false
                );
                checkoutAlnoLinPoint = data.getBooleanExtra(
                        "EXTRA_CHECKOUT_K24KLIKPOINT",
                        false
                );
                alnolinPointBalance = data.getDoubleExtra(
                        "EXTRA_CHECKOUT_K24KLIKPOINT_BALANCE",
                        0
                );

                voucherCheck = false;
                setCallRequiredField(6, "ada");
                setCallAllowReload(6, true);
                initApiCall(6);
            }

        } else if (requestCode == 17) {
            // A returned voucher is shown and counted at once; voucherCheck true skips
            // revalidation on the next reply.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Voucher v = data.getParcelableExtra("INDICATOR_EXTRA_VOUCHER");
                    if (v != null) {
                        voucher = v;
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
            }
        } else if (requestCode == 12) {
            // Returning from the choose-payment success screen always closes this page.
            finish();
        } else if (requestCode == 20) {
            // Verified: submit directly. Cancelled: points and payment are cleared, the total
            // redrawn and a failure note shown.
            if (resultCode == RESULT_OK) {
                inputFieldAction();
            } else if (resultCode == RESULT_CANCELED) {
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
                new MessageHelper(this)
                        .setTitle("Pesan")
                        .setMessage(getString(R.string.checkout_verify_mobile_phone_fail))
                        .show();
            }
        }
    }

    /**
     * A checkout from a doctor invoice leaves straight away with an exit_approved event. Otherwise
     * a confirmation asks first; a consultation checkout then empties the cart and closes, and any
     * other goes to MenuActivity, clearing the stack above it.
     */
    @Override
    public void onBackPressed() {
        if (dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent("exit_approved", bundle);
            super.onBackPressed();
        } else {
            new MessageHelper(this)
                    .setMessage(getString(R.string.checkout_cancel_alert))
                    .setOkButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (fromKonsultasi) {
                                getDbHelper().clearCart();
                                finish();
                            } else {
                                Intent i2 = new Intent(act(), MenuActivity.class);
                                i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i2);
                            }
                        }
                    }).setCancelButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            }).setDismissable(true).show();
        }
    }

    /**
     * Reads entry extras, binds views and listeners, restores stored receiver data, draws the
     * first cart line and the empty summary, then starts one of four flows: guest map flow,
     * choose-payment reload (call 5), stored receiver data (call 19) or profile load (call 1).
     * Without a cart extra and outside prescription, request and choose-payment modes the page
     * closes at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkout_onepage_activity);
        DebugUtils.getInstance().v("onCreate: CheckoutOnePageActivity");

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle1 = new Bundle();
        mFirebaseAnalytics.logEvent("checkout_onepage", bundle1);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        isFromResep = getIntentExtra("INDICATOR_EXTRA_RESEP", Boolean.class);
        isFromRequest = getIntentExtra("INDICATOR_EXTRA_REQUEST", Boolean.class);
        fromKonsultasi = getIntentExtra("INDICATOR_EXTRA_FROM_KONSULTASI", Boolean.class);
        isCheckoutAddress = getIntent().getStringExtra("INDICATOR_EXTRA_ADDRESS_NOTE");
        noConsul = getIntent().getStringExtra("INDICATOR_EXTRA_NO_CONSUL");
        outletCode = getIntent().getStringExtra("INDICATOR_EXTRA_OUTLET_CODE");

        //service location
        extraProvince = getIntent().getStringExtra("EXTRA_MAP_RESULT_PROVINCE_ID");
        extraCity = getIntent().getStringExtra("EXTRA_MAP_RESULT_CITY_ID");
        extraDistrict = getIntent().getStringExtra("EXTRA_MAP_RESULT_DISTRICT_ID");
        extraVillage = getIntent().getStringExtra("EXTRA_MAP_RESULT_VILLAGE");
        extraZipCode = getIntent().getStringExtra("EXTRA_MAP_RESULT_ZIP");
        DebugUtils.getInstance().v("checkout address:" + isCheckoutAddress);
        DebugUtils.getInstance().v("fromKonsultasi:" + fromKonsultasi);
        // Location is requested early so the current* fields can be filled before an address or
        // shipping call needs them.
        getLocation();

        if (getIntentExtra("INDICATOR_EXTRA_ORDER_CODE", String.class)) {
            orderCode = getIntent().getStringExtra("INDICATOR_EXTRA_ORDER_CODE");
            isChoosePayment = true;
        }

        if (getIntentExtra("INDICATOR_EXTRA_CHECKOUT_CART", Parcelable.class) || isFromResep || isFromRequest || isChoosePayment) {

            product = getIntent().getParcelableExtra("INDICATOR_EXTRA_PRODUCT");

            if (getIntentExtra("INDICATOR_EXTRA_RESEP_IMAGE_PATH_FOR_CHECKOUT", String.class)) {
                resepImagePath = getIntent().getStringExtra("INDICATOR_EXTRA_RESEP_IMAGE_PATH_FOR_CHECKOUT");
            }

            // An empty path counts as no prescription image, so the order goes without multipart.
            if (resepImagePath != null && resepImagePath.isEmpty()) {
                resepImagePath = null;
            }
            DebugUtils.getInstance().v("Resep image path checkout:" + resepImagePath);

            // Prescription and choose-payment modes leave checkoutCarts null, so getSubtotal
            // returns 0 until a server subtotal arrives.
            if (!isFromResep && !isChoosePayment) {
                checkoutCarts = getIntent().getParcelableExtra("INDICATOR_EXTRA_CHECKOUT_CART");
            }

            if (getIntentExtra("INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO", String.class)) {
                dokterSiagaInvoiceNo = getIntent().getStringExtra("INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO");
            }

            if (getIntentExtra("INDICATOR_EXTRA_SOURCE", String.class)) {
                source = getIntent().getStringExtra("INDICATOR_EXTRA_SOURCE");
            }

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

            layoutShipping = findViewById(R.id.checkout_onepage_confirm_shipping_layout);
            labelShipping = findViewById(R.id.checkout_onepage_confirm_text_shipping_method);
            labelShippingInstruction = findViewById(R.id.checkout_onepage_label_shipping_method);
            priceShipping = findViewById(R.id.checkout_onepage_confirm_text_shipping_value);
            imageShipping = findViewById(R.id.checkout_onepage_confirm_image_shipping_method);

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
            detailAlamatLayout = findViewById(R.id.detail_alamat_layout);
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
            onOffKeterangan = findViewById(R.id.onoff_keterangan);
            layoutKeterangan = findViewById(R.id.layout_keterangan);
            textKeterangan = findViewById(R.id.edit_text_note);
            kwitansiName = findViewById(R.id.kuitansi_onepage_edittext_name2);
            kwitansiDoctor = findViewById(R.id.kuitansi_onepage_edittext_name_dokter2);
            // The local shipping and payment lists must be loaded before any shipping or payment
            // reply is mapped onto them.
            shippingList = getDbHelper().getShippingMethodList();
            paymentList = getDbHelper().getPaymentMethodList();
            account = getDbHelper().getLoggedinAccount();

            // The shipping-from label uses the outletCode recommendation when passed, else the
            // stored pharmacy, and is hidden when neither exists.
            if(getDbHelper().getApotekName()!=null){
                if (outletCode!=null){
                   String apotekName = getDbHelper().getApotekNameRekomendasi(Integer.parseInt(outletCode));
                    selectedApotek.setText("Produk akan dikirim dari "+apotekName);
                }else {
                    selectedApotek.setText("Produk akan dikirim dari "+getDbHelper().getApotekName());
                }
            }else{
                if (outletCode!=null){
                    String apotekName = getDbHelper().getApotekNameRekomendasi(Integer.parseInt(outletCode));
                    selectedApotek.setText("Produk akan dikirim dari "+apotekName);
                }else {
                    selectedApotek.setVisibility(View.GONE);
                    selectedApotek.setPadding(0,0,0,0);
                }
            }

            //animation button
            Animation GrowFromMiddle = AnimationUtils.loadAnimation(this, R.anim.test_button);
            layoutShipping.startAnimation(GrowFromMiddle);
            layoutPayment.startAnimation(GrowFromMiddle);

            onOffKwitansi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layoutKwitansi.getVisibility() == View.VISIBLE) {
                        layoutKwitansi.setVisibility(View.GONE);
                    } else {
                        layoutKwitansi.setVisibility(View.VISIBLE);
                    }
                }
            });

            onOffKeterangan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layoutKeterangan.getVisibility() == View.VISIBLE) {
                        layoutKeterangan.setVisibility(View.GONE);
                    } else {
                        layoutKeterangan.setVisibility(View.VISIBLE);
                    }
                }
            });

            SpannableString content = new SpannableString("Pilih Alamat Lainnya");
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            textPilihAlamat.setText(content);

            // Only the first cart line is drawn inline; the rest appear in productRecycler, which
            // gets its adapter on the first see-more tap.
            if (checkoutCarts != null) {
                for (int i = 0; i < checkoutCarts.getCartList().size(); i++) {
                    typeSelling = checkoutCarts.getCartList().get(i).getTypeSelling();
                    productIdSimilar = checkoutCarts.getCartList().get(i).getProductSimilarId();
                    idProductSelling = checkoutCarts.getCartList().get(i).getProductId();
                }

                LayoutUtils.getInstance().setVisibility(layoutProductTitle, true);
                LayoutUtils.getInstance().setVisibility(layoutProductItem, true);
                layoutProductTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                // Gift lines load from the gift image base URL, all others from the product image
                // base URL.
                if (checkoutCarts.getCartList().get(0).getProductId().startsWith("BING_") || checkoutCarts.getCartList().get(0).isBingkisan) {
                    imageUrl = LinkUtil.getInstance().getImageBingkisanBaseUrl() + checkoutCarts.getCartList().get(0).getImage();
                } else {
                    imageUrl = LinkUtil.getInstance().getImageProductBaseUrl() + checkoutCarts.getCartList().get(0).getImage();
                }

                if (!imageUrl.isEmpty() && !imageUrl.equals("null")) {
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL))
                            .placeholder(R.drawable.product_placeholder))
                            .error(R.drawable.noimage))
                            .into(imageViewProduct);
                }
                titleText.setText(checkoutCarts.getCartList().get(0).getProductNameWithSatuan());
                priceText.setText(AppUtils.getInstance().currencyFormat(checkoutCarts.getCartList().get(0).getProductPrice()));
                // The earlier price is struck through only when it is higher than the current one.
                if (checkoutCarts.getCartList().get(0).getProductPriceOld() != null && checkoutCarts.getCartList().get(0).getProductPrice() < checkoutCarts.getCartList().get(0).getProductPriceOld()) {
                    LayoutUtils.getInstance().setVisibility(priceTextOld, true);
                    priceTextOld.setText(AppUtils.getInstance().currencyFormat(checkoutCarts.getCartList().get(0).getProductPriceOld().doubleValue()));
                    priceTextOld.setPaintFlags(priceTextOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    LayoutUtils.getInstance().setVisibility(priceTextOld, false);
                }
                quantityText.setText("x " + Math.round(checkoutCarts.getCartList().get(0).getQuantity()) + " (" + checkoutCarts.getCartList().get(0).getSatuan() + ")");
                subtotalText.setText(AppUtils.getInstance().currencyFormat(checkoutCarts.getCartList().get(0).getSubtotal()));

                // Four lines, for example, show Lihat 3 item lainnya.
                if (checkoutCarts.getCartList().size() > 1) {
                    int numOfItem = checkoutCarts.getCartList().size() - 1;
                    seeMore.setVisibility(View.VISIBLE);
                    seeMore.setText("Lihat [amount] item lainnya"
                            .replace("[amount]", "" + numOfItem));
                } else {
                    seeMore.setVisibility(View.GONE);
                }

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
            gson = new Gson();
            sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
            // A booked voucher found here makes the first tag 6 reply check it with call 7.
            voucherBookOnUse = sharedPreferences.getString("VOUCHER_BOOK_ON_USE", "");

            if (!Objects.equals(sharedPreferences.getString("EXTRA_USER_ADDRESS", ""), "")) {
                String json = sharedPreferences.getString("EXTRA_USER_ADDRESS", "");
                localUserAddress = gson.fromJson(json, CheckoutAddress.class);
            }

            if (!Objects.equals(sharedPreferences.getString("EXTRA_USER_ACCOUNT", ""), "")) {
                String json = sharedPreferences.getString("EXTRA_USER_ACCOUNT", "");
                localAccount = gson.fromJson(json, Account.class);
            }

            changeAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(act(), ListAddressActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
                    intent.putExtra("INDICATOR_EXTRA_ADDRESS_POSITION", addressPosition);
                    startActivityForResult(intent, 13);
                }
            });

            textPilihAlamat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(act(), ListAddressActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
                    intent.putExtra("INDICATOR_EXTRA_ADDRESS_POSITION", addressPosition);
                    startActivityForResult(intent, 13);
                }
            });
            if (isFromResep || isFromRequest) {
                initToolbar(toolbar, getString(R.string.checkout_address_title_if_from_resep));
                LayoutUtils.getInstance().setVisibility(findViewById(R.id.checkout_address_activity_checkout_step_indicator), false);
                LayoutUtils.getInstance().setText(findViewById(R.id.checkout_address_activity_text_header),
                        getString(R.string.checkout_address_list_address_if_from_resep));
            } else {
                initToolbar(toolbar, getString(R.string.checkout_step_3));
            }

            checkoutNote();

            summaryRecycler.setLayoutManager(new LinearLayoutManager(act()));
            summaryRecycler.setHasFixedSize(true);
            // With nothing chosen yet, the summary shows the subtotal and the handled shipping
            // text.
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
                public void onClick(View view) {
                    initVoucher();
                }
            });

            textRemoveVoucher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new MessageHelper(act()).setMessage(getString(R.string.remove_voucher)).setOkButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            voucher = null;
                            textRemoveVoucher.setVisibility(View.GONE);
                            textVoucher.setText("");
                            layoutVoucherButton.setVisibility(View.VISIBLE);
                            layoutVoucherText.setVisibility(View.GONE);
                            layoutVoucher.setBackgroundResource(R.drawable.borderline_rounded_green);
                            calculateTotal();
                        }
                    }).setCancelButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // leave blank
                        }
                    }).show();

                }
            });

            mainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initCheckout();
                }
            });

            // Values kept in Holder from earlier checkouts are dropped so they cannot preselect a
            // payment here.
            Holder.getInstance().checkoutNewShippingResult = null;
            Holder.getInstance().setCheckoutPayment(null);

            shippingSelected = "";

            isWithoutLogin = getIntentExtra("CHECKOUT_ADDRESS_WITHOUT_LOGIN", Boolean.class);

            // A guest checkout goes straight to the map flow and returns before the remaining
            // setup.
            if (isWithoutLogin) {
                isEmptyAddress = true;
                checkoutIsUnregistered = 1;
                initMapActivity();
                return;
            } else {
                checkoutIsUnregistered = 0;
            }

            // Choose-payment mode hides address, voucher and notes, relabels the main button, and
            // reloads shipping for the existing order with call 5.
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
                return;
            }

            buttonForcePriceWithoutPromo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    forcePriceWithoutPromo = true;
                    setProgressDialog(4, "Loading");
                    setCallAllowReload(4, true);
                    initApiCall(4);
                }
            });
            // With stored receiver data the profile call is skipped; otherwise call 1 runs with
            // data marked as its required field.
            if (source.equals("EXTRA_SENDER_RECEIVER_SOURCE") && localUserAddress != null && localAccount != null) {
                initApiCall(19);
            } else {
                setCallRequiredField(1, "data");
                setCallAllowReload(1, true);
                initApiCall(1);
            }
        } else {
            finish();
        }
    }

    /**
     * A guest whose map pick fails before shipping has loaded has nothing to check out, so the
     * page closes.
     */
    @Override
    public void onMapProcessFailed() {
        super.onMapProcessFailed();
        if (isWithoutLogin && !isAdressShippingCalled) {
            DebugUtils.getInstance().v(getTag(), "onMapProcessFailed: finish");
            finish();
        }
    }

    /**
     * Builds a new address from the map result and opens the receiver screen (request 3) to add
     * name and phone. A guest is sent with no account, false for the address flag and the
     * unregistered value 1; others get true and 0.
     */
    @Override
    public void onMapProcessSuccess() {
        super.onMapProcessSuccess();
        boolean isUnregistered = true;
        if (isWithoutLogin) {
            isUnregistered = false;
            account = null;
        }
        CheckoutAddress tempCheckoutAddress = new CheckoutAddress(null, null, null, null, countryId, provinceId,
                cityId, districtId, villageId, addressNote, latLng.latitude, latLng.longitude, isUnregistered, null);
        isNewAddress = 1;
        Intent intent = new Intent(act(), CheckoutReceiverActivity.class);
        if (isFromResep) {
            intent.putExtra("INDICATOR_EXTRA_RESEP", true);
        } else if (isFromRequest) {
            intent.putExtra("INDICATOR_EXTRA_REQUEST", true);
        } else {
            intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
        }
        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED", isWithoutLogin ? 1 : 0);
        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_ACCOUNT", account);
        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS", 1);
        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_ADDRESS", tempCheckoutAddress);
        startActivityForResult(intent, 3);
    }

    /**
     * Starts the profile call (1) on every resume, including returns from child screens, so its
     * reply chain runs again. It also replays the button animation and updates the address-detail
     * field. After an order it goes home instead of recording the page view.
     */
    @Override
    public void onResume() {
        super.onResume();
        initApiCall(1);

        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.test_button);
        layoutShipping.startAnimation(animation);
        layoutPayment.startAnimation(animation);


        if (getDbHelper().getConfigParam("ADDRESS_NOTE").equals("1")) {
            if (shippingSelected.equalsIgnoreCase("PAKET REGULER")) {
               detailAlamatLayout.setVisibility(View.VISIBLE);
            } else {
                detailAlamatLayout.setVisibility(View.GONE);
            }
        }

        if (allProcessDone) {
            Intent homeIntent = new Intent(this, MenuActivity.class);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
            finish();
        } else {
            AppUtils.getInstance().addTrackingPage(act(), getString(R.string.checkout_step_3));
        }

    }

    /**
     * Hands the chosen address back to the caller through the launching intent with RESULT_OK and
     * closes.
     */
    public void returnResep(CheckoutAddress address) {
        getIntent().putExtra("INDICATOR_EXTRA_RESEP_ALAMAT", address);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * Shows the chosen retrieval method, maps it to a local shipping method and resets the
     * shipping price from the method's list price. It then validates payment (call 8), fetches the
     * prescription fee (call 18) or recalculates, in that order of preference.
     */
    public void setSelectedShippingRetrievalPosition(ShippingRetrievalMethod selectedShippingRetrievalMethod) {
        this.selectedShippingRetrievalMethod = selectedShippingRetrievalMethod;
        getDbHelper().ohdIsActive();
        if (selectedShippingRetrievalMethod.getMetode().equalsIgnoreCase("AMBIL DI APOTEK")) {
            LayoutUtils.getInstance().setVisibility(layoutTakenDateTime, true);
            LayoutUtils.getInstance().setVisibility(labelShipping, false);
            LayoutUtils.getInstance().setVisibility(labelShippingInstruction, false);
            // Pickup shows date and time from checkoutWaktuEstimasi parsed as yyyy-MM-dd HH:mm, so
            // an estimate ending in 08:00 shows Pukul 08:00. A missing or unparseable estimate
            // shows the method name instead. Pickup price text is always Gratis.
            SimpleDateFormat formatterLeft = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm", AppUtils.getInstance().getLocale());
            SimpleDateFormat formatterRight = new SimpleDateFormat(
                    "EEEE, dd MMM yyyy", AppUtils.getInstance().getLocale());
            SimpleDateFormat formatterTime = new SimpleDateFormat(
                    "HH:mm", AppUtils.getInstance().getLocale());
            Date date = null;
            if (checkoutWaktuEstimasi != null) {
                try {
                    date = formatterLeft.parse(checkoutWaktuEstimasi);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (date != null) {
                textTakenDate.setText(formatterRight.format(date));
                textTakenTime.setText("Pukul " + formatterTime.format(date));
            } else {
                LayoutUtils.getInstance().setVisibility(layoutTakenDateTime, false);
                LayoutUtils.getInstance().setVisibility(labelShipping, true);
                labelShipping.setText(selectedShippingRetrievalMethod.getName());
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

            String selectedString = "";
            selectedShippingRetrievalMethod.getMetode();
            // Regular parcel shows the stored courier price when above 0, else the list price,
            // plus the packing price when packing is on: courier 18000 and packing 25000 show
            // 43000.
            if (selectedShippingRetrievalMethod.getMetode().equalsIgnoreCase("PAKET REGULER")) {
                priceShipping.setText("");
                if (usePackingKayu) {
                    if (getDbHelper().getPriceBukasend() > 0) {
                        selectedString = AppUtils.getInstance().currencyFormat(
                                getDbHelper().getPriceBukasend() + packingKayuCost);
                        priceShipping.setText(AppUtils.getInstance().currencyFormat(
                                getDbHelper().getPriceBukasend() +packingKayuCost));
                        DebugUtils.getInstance().v("Get price bukasend 2::" + priceBukasend);
                    } else {
                        selectedString = AppUtils.getInstance().currencyFormat(
                                selectedShippingRetrievalMethod.getPrice() + packingKayuCost);
                        priceShipping.setText(AppUtils.getInstance().currencyFormat(
                                selectedShippingRetrievalMethod.getPrice() +packingKayuCost));
                    }
                } else {
                    if (getDbHelper().getPriceBukasend() > 0) {
                        selectedString = AppUtils.getInstance().currencyFormat(getDbHelper().getPriceBukasend());
                        priceShipping.setText(AppUtils.getInstance().currencyFormat(getDbHelper().getPriceBukasend().doubleValue()));
                        DebugUtils.getInstance().v("Get price bukasend 2::" + priceBukasend);
                    } else {
                        selectedString = AppUtils.getInstance().currencyFormat(selectedShippingRetrievalMethod.getPrice());
                        priceShipping.setText(AppUtils.getInstance().currencyFormat(
                                selectedShippingRetrievalMethod.getPrice().doubleValue()));
                    }
                }
            } else {
                selectedString = AppUtils.getInstance().currencyFormat(
                        selectedShippingRetrievalMethod.getPrice());
                priceShipping.setText(AppUtils.getInstance().currencyFormat(
                        selectedShippingRetrievalMethod.getPrice().doubleValue()));
            }
            // The label reads the method name, an equals sign, then the formatted price.
            labelShipping.setText(selectedShippingRetrievalMethod.getName() + " = " + selectedString);
        }

        // Packing stays on only for regular parcel delivery.
        if (selectedShippingRetrievalMethod != null) {
            if (!selectedShippingRetrievalMethod.getMetode().equals("PAKET REGULER")) {
                usePackingKayu = false;
            }
        }
        paketExpress = this.selectedShippingRetrievalMethod.getMetode().equals("PAKET EKSPRES");

        // Pick the matching shipping method; falls back to the last one in the list
        for (ShippingMethod sMethod : shippingList) {
            // Parcel variants map to the PAKET entry, so both send PAKET as the shipping method.
            if (this.selectedShippingRetrievalMethod.getMetode().equals(sMethod.getMetode())) {
                selectedShipping = sMethod;
                break;
            } else if ((this.selectedShippingRetrievalMethod.getMetode().equals("PAKET REGULER")
                    || this.selectedShippingRetrievalMethod.getMetode().equals("PAKET EKSPRES"))
                    && sMethod.getMetode().equals("PAKET")) {
                selectedShipping = sMethod;
                break;
            } else {
                selectedShipping = sMethod;
            }
        }

        if (selectedShippingRetrievalMethod != null) {
            // The list price replaces any fee-adjusted shipping price; the adjustment returns only
            // with the next tag 6 reply.
            shippingCost = selectedShippingRetrievalMethod.getPrice();
            realDeliveryValue = shippingCost;
            TransactionUtils.getInstance().getShippingImage(
                    selectedShippingRetrievalMethod, act(), imageShipping);
            DebugUtils.getInstance().v(getTag(), "setSelectedShippingRetrievalPosition: " +
                    selectedShippingRetrievalMethod.getName());

            // A chosen or preselected payment is revalidated for the new shipping; the call 8
            // reply ends in the voucher check or calculateTotal.
            if (!paymentSelected.equals("")) {
                setProgressDialog(8, "Validasi pembayaran");
                setCallAllowReload(8, true);
                initApiCall(8);
            } else if (!paymentMethodSetSelected.isEmpty()) {
                setProgressDialog(8, "Validasi pembayaran");
                setCallAllowReload(8, true);
                initApiCall(8);
            } else {
                // Without a payment, a doctor invoice first fetches the prescription fee, whose
                // reply recalculates the total.
                if (dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()) {
                    setProgressDialog(18, "Calculating resep price");
                    setCallAllowReload(18, true);
                    initApiCall(18);
                } else {
                    calculateTotal();
                }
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
            } else {
                if (dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()) {
                    setProgressDialog(18, "Calculating resep price");
                    setCallAllowReload(18, true);
                    initApiCall(18);
                } else {
                    calculateTotal();
                }
            }
        }
    }
}
