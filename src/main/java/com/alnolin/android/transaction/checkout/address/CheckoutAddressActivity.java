/*
 * Runs the first checkout step. It settles on a delivery address, asks the server which shipping
 * options fit that address and cart, and lets the user pick one retrieval method, with a pickup
 * time or wooden packing where these apply. It then shows subtotal plus shipping and hands
 * everything on to the next screen. Loading is a chain of indicator-keyed API calls that getCall
 * builds and doOnApiCallSuccess consumes: profile, then address list, then the shipping request;
 * when an order code is passed in, one order-code request replaces the chain. Address, outlet and
 * time choices come back through onActivityResult, and a new address in the plain cart flow reruns
 * the shipping call. The selected category and method, shippingCost, the packing flags and the
 * outlet fields are shared state that calculateTotal and initCheckoutPaymentShipping read, so a
 * method must be selected before either can give a complete result.
 */
package com.alnolin.android.transaction.checkout.address;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.cart.CheckoutCarts;
import com.alnolin.android.chat.ChatUtils;
import com.alnolin.android.map.MapSupportedActivity;
import com.alnolin.android.product.objects.Product;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MaterialIntroView;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.StringStyleBuilder;
import com.alnolin.android.transaction.CheckoutRecyclerShippingRetrieval;
import com.alnolin.android.transaction.RequestProductActivity;
import com.alnolin.android.transaction.ShippingMethod;
import com.alnolin.android.transaction.ShippingRetrievalCategory;
import com.alnolin.android.transaction.ShippingRetrievalMethod;
import com.alnolin.android.transaction.checkout.InactiveCheckoutActivity;
import com.alnolin.android.transaction.checkout.confirm.CheckoutConfirmSummaryRecyclerAdapter;
import com.alnolin.android.transaction.checkout.payment.CheckoutPaymentShippingActivity;
import com.alnolin.android.transaction.checkout.payment.CheckoutWaktuEstimasiDialog;
import com.alnolin.android.transaction.checkout.payment.ListOutletActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Builds on the map-capable base activity, which supplies initMapActivity, the map result fields
 * (country to village ids, addressNote, latLng) and the API helpers initApiCall,
 * setCallAllowReload and setProgressDialog used throughout.
 */
public class CheckoutAddressActivity extends MapSupportedActivity {
    /**
     * Call indicators: the same number is passed to initApiCall, returned through getCall to build
     * the request and routed back into doOnApiCallSuccess, so each value must stay unique among
     * the calls of this activity.
     */
    public static final int INDICATOR_CALL_LOAD_USER = 1;
    public static final int INDICATOR_CALL_LOAD_ADDRESS = 2;
    public static final int INDICATOR_INTENT_SENDER_RECEIVER = 3;
    public static final int INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING = 4;
    public static final int INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA = 5;
    /**
     * Request codes for startActivityForResult; onActivityResult branches on them, so they must
     * not collide with the call indicators' meaning there nor with each other.
     */
    public final int INDICATOR_INTENT_DATE_DIALOG = 6;
    public final int INDICATOR_INTENT_CHOOSE_OUTLET = 7;
    public final int INDICATOR_INTENT_CHOOSE_ADDRESS = 8;
    public final int INDICATOR_INTENT_SUCCESS_PORTER = 9;
    public final int INDICATOR_INTENT_INACTIVE_CHECKOUT = 10;
    /**
     * Intent extra keys, public so that launching screens can put values under the same names this
     * activity reads in onCreate.
     */
    public static final String INDICATOR_EXTRA_ADDRESS = "INDICATOR_EXTRA_ADDRESS";
    public static final String INDICATOR_EXTRA_ACCOUNT = "INDICATOR_EXTRA_ACCOUNT";
    public static final String INDICATOR_EXTRA_PRODUCT = "INDICATOR_EXTRA_PRODUCT";
    public static final String INDICATOR_EXTRA_CHECKOUT_CART = "INDICATOR_EXTRA_CHECKOUT_CART";
    public static final String INDICATOR_EXTRA_ORDER_CODE = "INDICATOR_EXTRA_ORDER_CODE";
    public static final String INDICATOR_EXTRA_RESEP = "INDICATOR_EXTRA_RESEP";
    public static final String INDICATOR_EXTRA_REQUEST = "INDICATOR_EXTRA_REQUEST";
    public static final String INDICATOR_EXTRA_RESEP_IMAGE_PATH_FOR_CHECKOUT = "INDICATOR_EXTRA_RESEP_IMAGE_PATH_FOR_CHECKOUT";
    public static final String INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO = "INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO";
    public static final String INDICATOR_EXTRA_POTONGAN_ONGKIR = "INDICATOR_EXTRA_POTONGAN_ONGKIR";
    public static final String INDICATOR_EXTRA_VOUCHER = "INDICATOR_EXTRA_VOUCHER";
    public static final String INDICATOR_EXTRA_SUBTOTAL = "INDICATOR_EXTRA_SUBTOTAL";
    public static final String INDICATOR_EXTRA_DS_INV = "INDICATOR_EXTRA_DS_INV";
    public static final String INDICATOR_EXTRA_METHOD_SHIPPING = "INDICATOR_EXTRA_METHOD_SHIPPING";
    /**
     * isAdressShippingCalled turns true after the first shipping response; later responses then
     * update existing method objects instead of rebuilding the category views. isEmptyAddress
     * makes the address button and the shipping request treat the address as a new one.
     */
    public boolean isChoosePayment, isFromResep, isFromRequest, isWithoutLogin, isAdressShippingCalled, isEmptyAddress,
            packingKayuEnabled, packingKayuMust, paketExpress;
    /**
     * A shippingCost of -1 means no priced method is chosen yet: calculateTotal then adds nothing
     * for shipping and shows the handled text, and the next screen receives -1 as well.
     * packingKayuCost comes from the shipping response and may already be folded into the regular
     * parcel price.
     */
    public double shippingCost = -1, packingKayuCost, subtotalFromDetail;
    public RecyclerView summaryRecycler;
    public Account account, tmpAccount;
    /**
     * userAddress is the address sent with the shipping request and must be set before
     * INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING runs, since getCall reads its ids without a null
     * check.
     */
    public CheckoutAddress localUserAddress, userAddress;
    public CheckoutCarts checkoutCarts;
    public Gson gson;
    public LinearLayout summaryLayout, addressLayout, buttonLayout, timeLayout, packingkayulayout;
    public Product product;
    public SharedPreferences sharedPreferences;
    public TextView textTotal, textTimeTitle, textInfo,textPackingkayuMust;
    public NestedScrollView nestedScrollView;
    public RelativeLayout defaultLayout, mainLayout;
    public EditText editShippingRetrievalTime;
    public CheckBox checkboxPackingKayu;
    public CheckoutRecyclerShippingRetrieval apotekAdapter;

    public TextView textErrorPaket;

    public TextView  textUserName, textUserAddress;
    public Button changeAddress, confirmButton;
    /**
     * positionADA and positionPaket are indexes into shippingRetrievalList for the pickup and
     * regular parcel methods, filled by loadShipping and used to reach those entries after the
     * outlet changes or the packing checkbox flips.
     */
    public int addressPosition,outletPosition,positionADA,positionPaket;
    /**
     * Chosen pickup time; it is set only while the pickup method is selected and cleared to null
     * for any other method.
     */
    public Date waktuEstimasi;
    /**
     * The outlet hour strings are read by their first two characters as the hour of day, so they
     * are expected to start with a two-digit hour such as "08:00"; both are null when the outlet
     * gives no opening window.
     */
    public String orderCode,checkoutAmbilDiApotekId,checkoutAmbilDiApotekHourOpen, checkoutAmbilDiApotekHourClosed,checkoutDeliverySource,checkoutAmbilDiApotekName,checkoutAmbilDiApotekAddress,checkoutDeliverySourceType = "",resepImagePathForCheckout, dokterSiagaInvoiceNo,dokterSiagaInvNo,metodeShipping,paketDisableMessage = "";
    public TextView textAddressType;
    public boolean usePackingKayu,forcePriceWithoutPromo;
    public double voucherVal;
    public double potonganOngkirValue;
    /**
     * Holds the subtotal sent back by the server when paying for an existing order or when promo
     * prices are forced off.
     */
    public Double subtotalOverride;
    public View viewForcePriceWithoutPromo, buttonForcePriceWithoutPromo;
    /**
     * The display format is only shown to the user; the data format is the one exchanged with the
     * time dialog and passed to the payment screen, and any parse in onActivityResult expects it.
     */
    public SimpleDateFormat dateFormatterDisplay = new SimpleDateFormat("EEEE, dd-MM-yyyy HH:mm", AppUtils.getInstance().getLocale());
    public SimpleDateFormat dateFormatterData = new SimpleDateFormat("yyyy-MM-dd HH:mm", AppUtils.getInstance().getLocale());
    /**
     * Exactly one category and one method are selected at a time; the setSelected methods switch
     * the old views off before storing the new ones.
     */
    public ShippingRetrievalCategory selectedShippingRetrievalCategory = null;
    public ShippingRetrievalMethod selectedShippingRetrievalMethod = null;
    /**
     * shippingList holds the locally stored shipping methods that initCheckoutPaymentShipping maps
     * the server's retrieval method onto; shippingRetrievalList is the server's list, and
     * shippingRetrievalCategories groups it by category for display.
     */
    public List<ShippingMethod> shippingList = new ArrayList<>();
    public List<ShippingRetrievalCategory> shippingRetrievalCategories = new ArrayList<>();
    public List<ShippingRetrievalMethod> shippingRetrievalList = new ArrayList<>();
    public Map<String, List<String>> shippingDisableMessage = new HashMap<>();

    /**
     * Same time of day two calendar days ahead; the pickup time may not fall after it.
     */
    private Date getTwoDaysLater() { Calendar cal = Calendar.getInstance(); cal.add(Calendar.DATE, 2); return cal.getTime(); }

    /**
     * Checks the chosen time against the method's lead time and, for pickup, the outlet's opening
     * hours. Lead time is two hours for direct delivery and one hour for pickup; the time must be
     * strictly later than now plus that. Example: outlet "08:00" to "21:00" gives hours 8 and 21,
     * so a pickup at 21:45 passes (hour 21), while 22:00 or 07:30 fails. Expects
     * selectedShippingRetrievalMethod and waktuEstimasi to be non-null.
     */
    private boolean validTime() {
        Calendar now = Calendar.getInstance();
        if (selectedShippingRetrievalMethod.getMetode().equals("LANGSUNG")) {
            now.add(Calendar.HOUR, 2);
        } else if (selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK")) {
            now.add(Calendar.HOUR, 1);
        }

        // Equal to the limit counts as too early, because compareTo returns 0 and the check uses
        // <=.
        if (waktuEstimasi.compareTo(now.getTime()) <= 0) {
            return false;
        } else if (selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK")
                && DataUtils.getInstance().isValidStrings(checkoutAmbilDiApotekHourOpen, checkoutAmbilDiApotekHourClosed)) {

            // Only the hour is compared; minutes in the opening strings are dropped, so "08:30"
            // opens at hour 8.
            int jamBuka = Integer.parseInt(checkoutAmbilDiApotekHourOpen.substring(0, 2));
            int jamTutup = Integer.parseInt(checkoutAmbilDiApotekHourClosed.substring(0, 2));

            Calendar estCal = Calendar.getInstance();
            estCal.setTime(waktuEstimasi);

            int estHour = estCal.get(Calendar.HOUR_OF_DAY);
            if (estHour < jamBuka || estHour > jamTutup) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Recomputes shippingCost from the selected method and shows subtotal, shipping and grand
     * total. Example: regular parcel priced 20000 with packing enabled but unused and
     * packingKayuCost 5000 gives 15000; if the method equals metodeShipping and
     * potonganOngkirValue is 3000, it becomes 12000; with a subtotal of 100000 and a voucher of
     * 10000 the total is 102000. With no method selected, shippingCost keeps its last value, -1 at
     * start.
     */
    public void calculateTotal() {
        double total;
        if (selectedShippingRetrievalMethod != null && selectedShippingRetrievalMethod.getPrice() != -1) {
            // For the regular parcel a positive price from the local database replaces the server
            // price; otherwise the method's own price is used.
            if (selectedShippingRetrievalMethod.getMetode().equalsIgnoreCase("PAKET REGULER")
                    && getDbHelper().getPriceBukasend() > 0) {
                shippingCost = getDbHelper().getPriceBukasend();
            } else {
                shippingCost = selectedShippingRetrievalMethod.getPrice();
            }

            // The regular parcel price was raised by packingKayuCost when the response arrived, so
            // it is taken back out when packing is not in use.
            if (packingKayuEnabled && !usePackingKayu && selectedShippingRetrievalMethod.getMetode().equals("PAKET REGULER")) {
                shippingCost -= packingKayuCost;
            }

            // The shipping discount applies only to the method named by the launching screen; its
            // intent default of -1 keeps it off when no value was passed.
            if (selectedShippingRetrievalMethod.getMetode().equals(metodeShipping) && potonganOngkirValue > 0) {
                shippingCost -= potonganOngkirValue;
            }
        }

        // voucherVal defaults to -1 from the intent, so the voucher is subtracted only when a
        // positive value was passed.
        if (voucherVal > 0) {
            total = getSubtotal() + (shippingCost != -1 ? shippingCost : 0) - voucherVal;
        } else {
            total = getSubtotal() + (shippingCost != -1 ? shippingCost : 0);
        }

        // Shown in place of a price while no cost is known.
        String shippingCostString = getString(R.string.transaction_pengiriman_handled);
        if (shippingCost != -1) {
            shippingCostString = AppUtils.getInstance().summaryDoubleToString(shippingCost, false, true, true);
        }

        List<String[]> summaryList = new ArrayList<>();
        summaryList.add(new String[]{ getString(R.string.transaction_subtotal), AppUtils.getInstance().summaryDoubleToString(getSubtotal(), false), "" });
        summaryList.add(new String[]{ getString(R.string.transaction_pengiriman), shippingCostString, "" });

        // The summary list is rebuilt with a new adapter on every recalculation instead of being
        // updated in place.
        CheckoutConfirmSummaryRecyclerAdapter adapter = new CheckoutConfirmSummaryRecyclerAdapter(act(), summaryList, false);
        summaryRecycler.setAdapter(adapter);

        textTotal.setText(AppUtils.getInstance().currencyFormat(total));
    }

    /**
     * Opens the outlet picker for the current address, passing the previous outlet, the
     * coordinates as strings and the cart; the result returns under
     * INDICATOR_INTENT_CHOOSE_OUTLET. Does nothing while no address is known.
     */
    public void chooseOutlet() {
        if (userAddress != null) {
            Intent extra = new Intent(act(), ListOutletActivity.class);
            extra.putExtra("INDICATOR_EXTRA_OUTLET_ID_OLD", checkoutAmbilDiApotekId);
            extra.putExtra("INDICATOR_EXTRA_OUTLET_NAME_OLD", checkoutAmbilDiApotekName);
            extra.putExtra("INDICATOR_EXTRA_LATITUDE", String.valueOf(userAddress.getLatitude()));
            extra.putExtra("INDICATOR_EXTRA_LONGITUDE", String.valueOf(userAddress.getLongitude()));
            extra.putExtra("INDICATOR_EXTRA_ADDRESS_POSITION", outletPosition);
            extra.putParcelableArrayListExtra("INDICATOR_EXTRA_CART_LIST", new ArrayList<>(checkoutCarts.getCartList()));
            startActivityForResult(extra, INDICATOR_INTENT_CHOOSE_OUTLET);
        }
    }

    /**
     * Handles each step of the loading chain: the profile leads either to the address screens or
     * to the address-list call, the address list leads to the shipping call, and both shipping
     * responses fill the method list, the outlet and the packing state. Indicators not handled
     * here go to the base class.
     */
    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_LOAD_USER) {
            // The ID and decrypted password are kept aside and written back onto the account
            // parsed from the profile response, so they survive the swap to the server copy.
            int id = account.getID();
            String password = account.getPasswordDecrypted();
            account = AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data").getAsJsonObject(), Account.class);
            account.setID(id);
            account.setPassword(password);
            // Prescription and request flows skip the address-list call: with no address they go
            // straight to the map, otherwise to the address list, whose result returns under
            // INDICATOR_INTENT_CHOOSE_ADDRESS.
            if (isFromRequest || isFromResep) {
                if (isEmptyAddress) {
                    initMapActivity();
                } else {
                    Intent i = new Intent(act(), ListAddressActivity.class);
                    i.putExtra(INDICATOR_EXTRA_ACCOUNT, account);
                    i.putExtra("INDICATOR_EXTRA_ADDRESS_POSITION", addressPosition);
                    i.putExtra(INDICATOR_EXTRA_RESEP, true);
                    startActivityForResult(i, INDICATOR_INTENT_CHOOSE_ADDRESS);
                }
            } else {
                // Reload is allowed before each chained call so that a call already made once can
                // run again.
                setCallAllowReload(INDICATOR_CALL_LOAD_ADDRESS, true);
                initApiCall(INDICATOR_CALL_LOAD_ADDRESS);
            }
        } else if (indicator == INDICATOR_CALL_LOAD_ADDRESS) {
            List<CheckoutAddress> addressList = new ArrayList<>();
            // The account's own address is listed first when both coordinates are non-zero;
            // String.valueOf(0.0) is "0.0", so a zero coordinate excludes it. That address then
            // becomes the current one with isOther false.
            if (!String.valueOf(account.getLatitude()).equals("0.0") && !String.valueOf(account.getLongitude()).equals("0.0")) {
                CheckoutAddress address = new CheckoutAddress(
                        account.getPrefix(),
                        account.getName(),
                        account.getLastName(),
                        account.getMobilePhone(),
                        account.getCountryId(),
                        account.getProvinceId(),
                        account.getCityId(),
                        account.getDistrictId(),
                        account.getVillageId(),
                        account.getAddressNote(),
                        account.getLatitude(),
                        account.getLongitude(),
                        false,
                        account.getAddressDetail()
                );
                addressList.add(address);
                userAddress = address;
                textUserName.setText(account.getName() + ' ' + account.getLastName());
                textUserAddress.setText(userAddress.getAddressString(this));
            }

            // Saved addresses from the response follow the account address. When the account has
            // no usable address, the first saved one with non-zero coordinates is chosen and
            // marked as another address, which sends address_type "lain" with its id.
            addressList.addAll(AppUtils.getInstance().gsonFormatter().fromJson(response.body().get("data"), new TypeToken<List<CheckoutAddress>>(){}.getType()));
            if (userAddress == null) {
                for (CheckoutAddress i : addressList) {
                    if (!String.valueOf(i.getLatitude()).equals("0.0") && !String.valueOf(i.getLongitude()).equals("0.0")) {
                        userAddress = i;
                        userAddress.setIsOther(true);
                        textUserName.setText(userAddress.getName() + ' ' + userAddress.getLastName());
                        textUserAddress.setText(userAddress.getAddressString(this));
                        break;
                    }
                }
            }
            // An empty list sends the user to the map to create an address; otherwise the shipping
            // request runs with the address picked above.
            if (addressList.size() == 0) {
                isEmptyAddress = true;
                getAddress();
            } else {
                setCallAllowReload(INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING, true);
                initApiCall(INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING);
            }
        } else if (indicator == INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING || indicator == INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA) {
            // Both the cart shipping call and the order-code call return the same shape of
            // response, so they share one parser.
            dismissLoading();
            if (response != null && response.body() != null) {
                JsonObject outlet = null;

                // A non-empty delay notice is shown; an empty one leaves the info text as it was.
                if (response.body().has("keterlambatanpaket") && !response.body().get("keterlambatanpaket").getAsString().isEmpty()) {
                    textInfo.setText(response.body().get("keterlambatanpaket").getAsString());
                    LayoutUtils.getInstance().setVisibility(textInfo, true);
                }

                // The delivery source type is read only when a delivery source is present and
                // non-empty, and is passed on to the payment screen.
                if (response.body().has("deliverysource") && !response.body().get("deliverysource").getAsString().isEmpty()) {
                    checkoutDeliverySource = response.body().get("deliverysource").getAsString();

                    if (response.body().has("deliverysourcetype") && !response.body().get("deliverysourcetype").getAsString().isEmpty()) {
                        checkoutDeliverySourceType = response.body().get("deliverysourcetype").getAsString();
                    }
                }

                if (response.body().has("outlet") && !response.body().get("outlet").isJsonNull()) {
                    outlet = response.body().get("outlet").getAsJsonObject();
                }
                // The nearest outlet from the response fills the pickup fields. Distance is
                // appended to the name with two decimals, so "X" with 1.234 becomes "X (1.23 KM)".
                // A parsing exception is logged and leaves the fields already assigned before it.
                if (outlet != null) {
                    try {
                        JsonObject selOutlet = outlet;
                        if (selOutlet.has("id")) {
                            this.checkoutAmbilDiApotekId = selOutlet.get("id").getAsString();
                        }

                        if (selOutlet.has("name")) {
                            this.checkoutAmbilDiApotekName = selOutlet.get("name").getAsString();
                        }

                        if (selOutlet.has("distance")) {
                            double distanceF = Double.parseDouble(String.valueOf(selOutlet.get("distance").getAsDouble()));
                            checkoutAmbilDiApotekName += " (" + String.format("%.2f", distanceF) + " KM)";
                        }

                        if (selOutlet.has("address")) {
                            this.checkoutAmbilDiApotekAddress = selOutlet.get("address").getAsString();
                        }

                        // Opening hours are kept only for an outlet whose shift is "NON 24 jam"
                        // (case ignored) and that gives both hours; otherwise both are cleared,
                        // which makes validTime skip the hour-window check.
                        if (DataUtils.getInstance().isValidString(selOutlet, "shift_kirim")
                                && selOutlet.get("shift_kirim").getAsString().equalsIgnoreCase("NON 24 jam")
                                && DataUtils.getInstance().isValidString(selOutlet, "jam_buka")
                                && DataUtils.getInstance().isValidString(selOutlet, "jam_tutup")) {

                            this.checkoutAmbilDiApotekHourOpen = selOutlet.get("jam_buka").getAsString();
                            this.checkoutAmbilDiApotekHourClosed = selOutlet.get("jam_tutup").getAsString();
                        } else {
                            this.checkoutAmbilDiApotekHourOpen = null;
                            this.checkoutAmbilDiApotekHourClosed = null;
                        }

                    } catch (Exception ex) {
                        DebugUtils.getInstance().v("CheckoutPaymentShipping:: outlet_terdekat object incorrect: " + ex.getMessage());
                    }
                }

                // Read without a presence check, so each shipping response must carry a
                // packingkayu object with a harga value.
                JsonObject packingKayu = response.body().get("packingkayu").getAsJsonObject();
                packingKayuCost = packingKayu.get("harga").getAsDouble();
                packingKayuEnabled = packingKayu.has("isPackingKayu") && packingKayu.get("isPackingKayu").getAsInt() == 1;
                // The must flag is reset on each response, so it holds only while the latest
                // response names products that require wooden packing.
                packingKayuMust = false;

                LayoutUtils.getInstance().setVisibility(textPackingkayuMust, false);
                // When products are named, the checkbox is forced on and disabled so packing
                // cannot be turned off, and the message lists those products.
                if (packingKayu.has("must") && !packingKayu.get("must").isJsonNull() && packingKayu.get("must").getAsString() != null && !packingKayu.get("must").getAsString().isEmpty()) {
                    packingKayuMust = true;
                    LayoutUtils.getInstance().setText(textPackingkayuMust, "Produk " + packingKayu.get("must").getAsString() + " diharuskan menggunakan packing kayu");
                    LayoutUtils.getInstance().setVisibility(textPackingkayuMust, true);
                    checkboxPackingKayu.setChecked(true);
                    checkboxPackingKayu.setEnabled(false);
                }

                // When the server reports success "1" with a non-empty product list and names, the
                // names are stored; the loop below then deactivates both parcel methods, and
                // showTutorialInfo shows the names as the reason.
                if (response.body().has("produktidakbisapaket") &&
                        response.body().get("produktidakbisapaket").getAsJsonObject().has("success")
                        && response.body().get("produktidakbisapaket").getAsJsonObject().get("success").getAsString().equals("1")
                        && response.body().get("produktidakbisapaket").getAsJsonObject().has("data") &&
                        !response.body().get("produktidakbisapaket").getAsJsonObject().get("data").getAsString().isEmpty()
                        && response.body().get("produktidakbisapaket").getAsJsonObject().has("data_name") &&
                        !response.body().get("produktidakbisapaket").getAsJsonObject().get("data_name").getAsString().isEmpty()
                ) {
                    paketDisableMessage = response.body().get("produktidakbisapaket").getAsJsonObject().get("data_name").getAsString();
                }

                // On the first response the list is parsed and its views are built by
                // loadShipping; later responses copy active state, note and price into the
                // existing objects by position, so the i-th entry of a new response updates the
                // i-th stored method and the views stay bound to the same objects.
                JsonArray methodsObj = response.body().get("shippingmethod").getAsJsonArray();
                if (!isAdressShippingCalled) {
                    shippingRetrievalList = AppUtils.getInstance().gsonFormatter().fromJson(methodsObj, new TypeToken<List<ShippingRetrievalMethod>>(){}.getType());
                    loadShipping();
                } else {
                    List<ShippingRetrievalMethod> shippingRetrievalResponseList = AppUtils.getInstance().gsonFormatter().fromJson(methodsObj, new TypeToken<List<ShippingRetrievalMethod>>() { }.getType());

                    for (int i = 0; i < shippingRetrievalResponseList.size(); i++) {
                        shippingRetrievalList.get(i).setActive(shippingRetrievalResponseList.get(i).isActive());
                        shippingRetrievalList.get(i).setNote(shippingRetrievalResponseList.get(i).getNote());
                        shippingRetrievalList.get(i).setPrice(shippingRetrievalResponseList.get(i).getPrice());
                    }
                }

                // Applies the outlet name, the packing surcharge and the parcel ban to each
                // method, then refreshes its enabled look; hasActiveShipping records whether at
                // least one method can be chosen.
                boolean hasActiveShipping = false;
                for (ShippingRetrievalMethod item : shippingRetrievalList) {
                    if (item.getMetode().equals("AMBIL DI APOTEK")) {
                        if (checkoutAmbilDiApotekName != null) {
                            item.setNote(checkoutAmbilDiApotekName);
                        }
                    } else if (item.getMetode().equals("PAKET REGULER")) {
                        // The price is refreshed from the response just before this loop, so
                        // packingKayuCost is added once per response. Example: 20000 plus 5000
                        // gives 25000, and the note shows that amount. calculateTotal and the
                        // checkbox listener take it back out when packing is off.
                        if (packingKayuEnabled && (this.checkboxPackingKayu.isChecked() || packingKayuMust)) {
                            item.setPrice(item.getPrice() + packingKayuCost);
                            item.setNote(AppUtils.getInstance().currencyFormat(item.getPrice()));
                        }


                        if (!paketDisableMessage.isEmpty()){
                            item.setActive(false);
                        }
                    }
                    else if (item.getMetode().equals("PAKET EKSPRES")) {
                        if (!paketDisableMessage.isEmpty()){
                            item.setActive(false);
                        }
                    }

                    // Runs for every method, whatever its category, so the enabled look follows
                    // the active flag set above.
                    item.setEnabled(act(), item.isActive());
                    if (item.isActive()) hasActiveShipping = true;
                }

                // updateShipping does its work after a 100 ms delay, so the clearing below runs
                // first and the saved selection is restored afterwards.
                updateShipping();

                // A selected method that this response made inactive is dropped: the cost returns
                // to -1, its radio is cleared and the category chevron is reset to the collapsed
                // arrow.
                if (selectedShippingRetrievalMethod != null && !selectedShippingRetrievalMethod.isActive()) {
                    shippingCost = -1;
                    selectedShippingRetrievalCategory.getImageChevron().setBackgroundResource(R.drawable.chevron_down_layout);
                    selectedShippingRetrievalMethod.getRadio().setChecked(false);
                    selectedShippingRetrievalMethod = null;
                }

                // The force-price toggle is shown only when the response carries a true flag for
                // it; its click handler is set in onCreate for the plain cart flow.
                boolean showForcePriceWithoutPromo = DataUtils.getInstance().isValid(response.body(), "show_toggle_force_price_without_promo") && response.body().get("show_toggle_force_price_without_promo").getAsBoolean();
                LayoutUtils.getInstance().setVisibility(viewForcePriceWithoutPromo, showForcePriceWithoutPromo);

                // For an existing order, the method used last time is preselected by matching its
                // metode string; setSelectedShippingRetrievalPosition ignores it if that method is
                // now inactive.
                if (isChoosePayment || forcePriceWithoutPromo) {
                    if (response.body().has("subtotal")) {
                        this.subtotalOverride = response.body().get("subtotal").getAsDouble();
                        calculateTotal();
                    }

                    if (isChoosePayment && response.body().has("last_shipping")) {
                        String lastShipping = response.body().get("last_shipping").getAsString();

                        for (ShippingRetrievalMethod method : shippingRetrievalList) {
                            if (method.getMetode().equals(lastShipping)) {
                                setSelectedShippingRetrievalPosition(method);
                                break;
                            }
                        }
                    }
                }

                // Marks the first response as handled so later ones take the update path, then
                // swaps the placeholder layout for the main content.
                isAdressShippingCalled = true;
                defaultLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);

                // With no method left to choose, the inactive-checkout screen offers actions that
                // come back under INDICATOR_INTENT_INACTIVE_CHECKOUT.
                if (!hasActiveShipping) {
                    Intent extra = new Intent(act(), InactiveCheckoutActivity.class);
                    startActivityForResult(extra, INDICATOR_INTENT_INACTIVE_CHECKOUT);
                }
            } else {
                // A missing body closes the screen, since nothing can be shown without shipping
                // data.
                DebugUtils.getInstance().v(getTag(), "doOnApiCallSuccess: response object is null");
                finish();
            }
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    /**
     * In the prescription flow the map first shows an alert; the map result arrives in
     * onMapProcessSuccess or onMapProcessFailed.
     */
    public void getAddress() {
        if (isFromResep) {
            alertBeforeShowMap = getString(R.string.checkout_address_map_alert_if_from_resep);
        }
        initMapActivity();
    }

    /**
     * Builds the Retrofit call for each indicator from the current fields; unknown indicators, or
     * a step reached without an account, fall back to the base class.
     */
    @Override
    public Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_LOAD_USER) {
            // The loading indicator opens here, and the shipping response branch dismisses it at
            // the end of the chain.
            showLoading();
            account = getDbHelper().getLoggedinAccount();
            if (account != null) {
                return getApiService().profil(account.getID());
            } else {
                DebugUtils.getInstance().v(getTag(), "getCall: seharusnya tidak akan sampe sini");
                return super.getCall(indicator);
            }
        } else if (indicator == INDICATOR_CALL_LOAD_ADDRESS) {
            if (account != null) {
                return getApiService().getAddressList(account.getID());
            } else {
                DebugUtils.getInstance().v(getTag(), "getCall: seharusnya tidak akan sampe sini");
                return super.getCall(indicator);
            }
        } else if (indicator == INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING) {
            // The cart is sent twice as indexed form fields, once under troli and once under
            // packingkayu items, so the server can price shipping and wooden packing from the same
            // items.
            Map<String, Object> map = new HashMap<>();
            double subtotal = getSubtotal();
            List<Cart> carts = checkoutCarts.getCartList();
            String troliEncoded="";
            for (int i=0;i<carts.size();i++) {
                Cart c = carts.get(i);
                // The quantity is formatted and each entry is closed with "&"; for items P1 and P2
                // the string becomes "P1-<qty>&P2-<qty>&" before the last "&" is removed.
                troliEncoded+=c.getProductId()+"-"+ AppUtils.getInstance().standardNumberFormat(c.getQuantity())+"&";
                String product_id=c.getProductId();
                // Gift items are recognised by the "BING_" id prefix or by their flag; the prefix
                // is removed from the id sent and only non-gift items send their name.
                if (product_id.startsWith("BING_") || c.isBingkisan) {
                    product_id = product_id.replace("BING_","");
                    map.put("troli[" + i + "][is_bingkisan]", true);
                    map.put("packingkayu[items][" + i + "][is_bingkisan]", true);
                } else {
                    map.put("troli[" + i + "][name]", c.getProductName());
                }
                map.put("troli[" + i + "][id]", product_id);
                // Quantity and price go through a string and parseDouble, then are cut to int, so
                // 2.7 becomes 2 and 15000.9 becomes 15000.
                map.put("troli[" + i + "][qty]", (int) Double.parseDouble(String.valueOf(c.getQuantity())));
                map.put("troli[" + i + "][price]", (int) Double.parseDouble(String.valueOf(c.getProductPrice())));

                map.put("packingkayu[items][" + i + "][id]", product_id);
                map.put("packingkayu[items][" + i + "][qty]", (int) Double.parseDouble(String.valueOf(c.getQuantity())));
                map.put("packingkayu[items][" + i + "][price]", (int) Double.parseDouble(String.valueOf(c.getProductPrice())));


            }
            // The regex "&$" removes only a final "&"; the joined list is then Base64-encoded into
            // troliencoded.
            troliEncoded = AppUtils.getInstance().base64encode(troliEncoded.replaceAll("&$", ""));
            map.put("troliencoded", troliEncoded);
            map.put("address[city_id]", userAddress.getCityId());
            map.put("address[district_id]", userAddress.getDistrictId());
            map.put("subtotal", subtotal);
            // Coordinates are sent only when both are non-zero, so an address without a map point
            // is priced by city and district alone.
            if (userAddress.getLatitude() != 0 && userAddress.getLongitude() != 0) {
                map.put("address[latitude]", userAddress.getLatitude());
                map.put("address[longitude]", userAddress.getLongitude());
            }
            if (account != null) {
                map.put("user_id", account.getID());
            }
            // address_type tells the server where the address comes from: "baru" for one just made
            // on the map, "lain" with its id for a saved address, "saya" for the account's own.
            if (isEmptyAddress) {
                map.put("address[address_type]", "baru");
            } else {
                if (userAddress.isOther()) {
                    map.put("address[address_type]", "lain");
                    map.put("address[address_id]", userAddress.getId());
                } else {
                    map.put("address[address_type]", "saya");
                }
            }

            // Set once the force-price button is tapped and sent on every later shipping request.
            if (forcePriceWithoutPromo) {
                map.put("force_price_without_promo", true);
            }

            if (this.dokterSiagaInvoiceNo != null && !this.dokterSiagaInvoiceNo.isEmpty()) {
                map.put("doktersiaga_invoice_no", this.dokterSiagaInvoiceNo);
            }
            DebugUtils.getInstance().v(getTag(), "getCall: " + userAddress.getCityId() + " | " + userAddress.getDistrictId() + "|" + subtotal);
            return getApiService().checkoutNewShipping(map);
        } else if (indicator == INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA) {
            // For an existing order only the order code is sent; the response is parsed like the
            // cart shipping response.
            return getApiService().chooseNewShipping(orderCode);
        } else {
            return super.getCall(indicator);
        }
    }

    /**
     * A positive subtotal passed in by the launching screen wins; otherwise the cart item
     * subtotals are summed. The intent default of -1 and a missing cart both lead to the sum or to
     * 0.
     */
    public double getSubtotal() {
        double subtotal = 0;
        if (this.subtotalFromDetail > 0) {
            subtotal = this.subtotalFromDetail;
        } else if (checkoutCarts != null) {
            for (Cart c : checkoutCarts.getCartList()) {
                subtotal += c.getSubtotal();
            }
        }
        return subtotal;
    }

    /**
     * Checks the chosen method and pickup time, maps the retrieval method to a stored shipping
     * method, and opens the next screen with the current state. Only the first failed check in the
     * chain is shown, so the user sees one message at a time.
     */
    public void initCheckoutPaymentShipping(CheckoutAddress address) {
        StringStyleBuilder messageBuilder = new StringStyleBuilder();
        // Pickup needs a time set, within the window of validTime, and no later than two days from
        // now; an account must also be present.
        if (selectedShippingRetrievalMethod == null) {
            messageBuilder.addRegular(getString(R.string.checkout_address_shipping_retrieval_required));
        } else if (selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK") && waktuEstimasi == null) {
            messageBuilder.addRegular(getString(R.string.checkout_payment_shipping_ambil_waktu_estimasi));
        } else if (selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK") && !validTime()) {
            if (selectedShippingRetrievalMethod.getMetode().equals("LANGSUNG")) {
                messageBuilder.addRegular("Waktu pengiriman harus lebih dari 2 jam");
            } else {
                messageBuilder.addRegular("Ketentuan Waktu Pengambilan\n"
                        + "- Minimal 1 jam dari pemesanan\n"
                        + "- Jika apotek sudah tutup hari ini, pengambilan bisa dilakukan esok hari sesuai jam buka apotek");

                if (checkoutAmbilDiApotekName != null && checkoutAmbilDiApotekHourClosed != null) {
                    messageBuilder.addColored("\n\nApotek " + checkoutAmbilDiApotekName + " tutup pada jam " + checkoutAmbilDiApotekHourClosed, ContextCompat.getColor(this, R.color.colorPrimaryRed));
                }
            }
        } else if (selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK") && waktuEstimasi.compareTo(getTwoDaysLater()) > 0) {
            messageBuilder.addRegular("Waktu pengambilan maksimal 2 hari dari sekarang");
        } else if (account == null) {
            messageBuilder.addRegular("Silakan input ulang data akun Anda");
        }

        // An empty builder yields no message, which means every check passed.
        SpannableStringBuilder message = messageBuilder.get();
        if (message != null && message.length() > 0) {
            new MessageHelper(this)
                    .setMessage(message)
                    .show();
        } else {
            // Stops at the first stored method whose metode equals the chosen one; both parcel
            // methods map onto the stored "PAKET" method.
            ShippingMethod shipping = null;
            for (ShippingMethod item : shippingList) {
                shipping = item;
                // && binds tighter than ||, so this reads: same metode, or (regular or express
                // parcel and the stored method is "PAKET").
                if (selectedShippingRetrievalMethod.getMetode().equals(item.getMetode()) ||
                        (selectedShippingRetrievalMethod.getMetode().equals("PAKET REGULER")  || selectedShippingRetrievalMethod.getMetode().equals("PAKET EKSPRES")) && item.getMetode().equals("PAKET")) {
                    break;
                }
            }
            if (shipping != null) {
                // Paying for an existing order starts the payment screen for a result;
                // INDICATOR_INTENT_SUCCESS_PORTER closes this screen on any return.
                if (isChoosePayment) {
                    Intent intent = new Intent(act(), CheckoutPaymentShippingActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_CHECKOUT_ACCOUNT", account);
                    intent.putExtra("INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK", checkoutAmbilDiApotekId);
                    intent.putExtra("INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_ADDRESS", checkoutAmbilDiApotekAddress);
                    intent.putExtra("INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_NAME", checkoutAmbilDiApotekName);
                    intent.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING", shipping);
                    intent.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING_RETRIEVAL", selectedShippingRetrievalMethod);
                    intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", orderCode);
                    intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
                    intent.putExtra("EXTRA_DS_INVOICE",this.dokterSiagaInvNo);
                    intent.putExtra("INDICATOR_EXTRA_SUBTOTAL",this.subtotalFromDetail);

                    if (DataUtils.getInstance().isValidStrings(this.checkoutAmbilDiApotekHourOpen, this.checkoutAmbilDiApotekHourClosed)) {
                        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_OPEN", checkoutAmbilDiApotekHourOpen);
                        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_CLOSED", checkoutAmbilDiApotekHourClosed);
                    }

                    // With packing in use on a parcel, the cost sent excludes the packing, which
                    // goes as its own extra. Example: shippingCost 25000 and packingKayuCost 5000
                    // send 20000 and 5000. A cost of -1 is passed on unchanged.
                    if (usePackingKayu && shipping.getMetode().equals("PAKET")) {
                        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_PACKING_KAYU", packingKayuCost);
                        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST",
                                shippingCost != -1 ? (shippingCost - packingKayuCost) : -1);
                    } else {
                        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_PACKING_KAYU", 0.0);
                        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST", shippingCost == -1 ? -1 : shippingCost);
                    }

                    // Set from the last selection: 1 when the express parcel was chosen, absent
                    // otherwise.
                    if (paketExpress) {
                        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_PAKET_EXPRESS", 1);
                    }

                    // The pickup time goes in the data format, and only when the stored method is
                    // the pickup one.
                    if (waktuEstimasi != null && shipping.getMetode().equals("AMBIL DI APOTEK")) {
                        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_WAKTU_ESTIMASI", dateFormatterData.format(waktuEstimasi));
                    }
                    startActivityForResult(intent, INDICATOR_INTENT_SUCCESS_PORTER);
                } else {
                    // The request flow ends here with the address and product; the plain cart flow
                    // sends the full checkout state to the payment screen.
                    if (isFromRequest) {
                        Intent intent = new Intent(act(), RequestProductActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT", address);
                        intent.putExtra("INDICATOR_EXTRA_REQUEST_PRODUCT", product);
                        intent.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT_BARU", false);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(act(), CheckoutPaymentShippingActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_ACCOUNT", account);
                        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_ADDRESS", address);
                        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK", checkoutAmbilDiApotekId);
                        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_ADDRESS", checkoutAmbilDiApotekAddress);
                        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_NAME", checkoutAmbilDiApotekName);
                        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE", checkoutDeliverySource);
                        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_DELIVERY_SOURCE_TYPE", checkoutDeliverySourceType);
                        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
                        // An address reached through this path is an existing one, so new-address
                        // is 0 here; onMapProcessSuccess sends 1 for a fresh map address.
                        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED", isWithoutLogin ? 1 : 0);
                        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS", 0);
                        if (DataUtils.getInstance().isValidStrings(this.checkoutAmbilDiApotekHourOpen, this.checkoutAmbilDiApotekHourClosed)) {
                            intent.putExtra("INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_OPEN", checkoutAmbilDiApotekHourOpen);
                            intent.putExtra("INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_HOUR_CLOSED", checkoutAmbilDiApotekHourClosed);
                        }
                        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING", shipping);
                        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING_RETRIEVAL", selectedShippingRetrievalMethod);

                        if (usePackingKayu && shipping.getMetode().equals("PAKET")) {
                            intent.putExtra("INDICATOR_EXTRA_CHECKOUT_PACKING_KAYU", packingKayuCost);
                            intent.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST",
                                    shippingCost != -1 ? (shippingCost - packingKayuCost) : -1);
                        } else {
                            intent.putExtra("INDICATOR_EXTRA_CHECKOUT_PACKING_KAYU", 0.0);
                            intent.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST", shippingCost == -1 ? -1 : shippingCost);
                        }

                        if (paketExpress) {
                            intent.putExtra("INDICATOR_EXTRA_CHECKOUT_PAKET_EXPRESS", 1);
                        }

                        if (waktuEstimasi != null && shipping.getMetode().equals("AMBIL DI APOTEK")) {
                            intent.putExtra("INDICATOR_EXTRA_CHECKOUT_WAKTU_ESTIMASI", dateFormatterData.format(waktuEstimasi));
                        }
                        if (resepImagePathForCheckout != null && !resepImagePathForCheckout.isEmpty()) {
                            intent.putExtra("INDICATOR_EXTRA_RESEP_IMAGE_PATH", resepImagePathForCheckout);
                        }

                        if(forcePriceWithoutPromo){
                            intent.putExtra("INDICATOR_EXTRA_FORCE_PRICE_WITHOUT_PROMO", true);
                        }

                        if (this.dokterSiagaInvoiceNo != null && !this.dokterSiagaInvoiceNo.isEmpty()) {
                            intent.putExtra(INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO, this.dokterSiagaInvoiceNo);
                        }

                        startActivity(intent);
                    }
                }
            } else {
                new MessageHelper(this)
                        .setMessage(getString(R.string.checkout_address_shipping_retrieval_required))
                        .show();
            }
        }
    }

    /**
     * Records the positions of the pickup and regular parcel methods, groups methods by category
     * in first-seen order, and inflates one header plus list per category. Built only from the
     * first shipping response, since later responses update the same objects.
     */
    public void loadShipping() {
        int i = 0;
        for (ShippingRetrievalMethod item : shippingRetrievalList) {
            // If either method is missing, its position stays at its previous value, 0 at start.
            if (item.getMetode().equals("AMBIL DI APOTEK")) {
                positionADA = i;
            } else if (item.getMetode().equals("PAKET REGULER")) {
                positionPaket=i;
            }


            boolean added = false;

            // A method joins the first category whose header text equals its category; an
            // unmatched category creates a new group. Example: categories A, B, A give two groups,
            // A with two methods and B with one.
            for (ShippingRetrievalCategory category : shippingRetrievalCategories) {
                if (category.getHeaderText().equals(item.getCategory())) {
                    added = true;
                    category.addToList(item);
                    break;
                }
            }

            if (!added) {
                ShippingRetrievalCategory category = new ShippingRetrievalCategory();
                category.setHeaderText(item.getCategory());
                category.addToList(item);
                shippingRetrievalCategories.add(category);
            }

            i += 1;
        }

        // Category views are added to this container in list order and never removed here.
        final LinearLayout layout = findViewById(R.id.checkout_address_activity_shipping_retrieval_linear);

        for (final ShippingRetrievalCategory category : shippingRetrievalCategories) {
            View paymentCategory = getLayoutInflater().inflate(R.layout.checkout_payment_category_layout, layout, false);
            layout.addView(paymentCategory);

            TextView header_text = (TextView) paymentCategory.findViewById(R.id.checkout_payment_category_header_text);
            final ImageView chevron = (ImageView) paymentCategory.findViewById(R.id.checkout_payment_category_chevron);
            header_text.setText(category.getHeaderText());
            View header = paymentCategory.findViewById(R.id.checkout_payment_category_header);
            RecyclerView recycler = (RecyclerView) paymentCategory.findViewById(R.id.checkout_payment_category_recycler);


            // Each category gets its own adapter over its own list; the checkbox listener below
            // keeps a reference to it to change the displayed price.
            final CheckoutRecyclerShippingRetrieval adapter = new CheckoutRecyclerShippingRetrieval(this, category.getList());
            if (category.getList() != null && category.getList().size() > 0) {
                recycler.setLayoutManager(new LinearLayoutManager(act()));
                recycler.setHasFixedSize(true);
                recycler.setAdapter(adapter);
                // Tapping the header selects the category and its first method; updateShipping
                // later replaces this listener for single-method categories.
                header.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelectedShippingRetrievalCategoryPosition(category);
                    }
                });
                header.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.VISIBLE);
            } else {
                header.setVisibility(View.GONE);
                recycler.setVisibility(View.GONE);
            }
            // The view references are stored on the category so the selection methods and
            // updateShipping can toggle them later.
            category.setHeader(header).setHeaderTextView(header_text).setRecycler(recycler).setImageChevron(chevron);

            // The listener is attached only for the category holding PAKET REGULER, so the
            // checkbox updates that category's adapter.
            // setChecked(true) runs before the new listener is attached.
            if (!category.getHeaderText().equals("AMBIL DI APOTEK")) {
                checkboxPackingKayu.setChecked(true);
            }
            if (!category.getHeaderText().equals("AMBIL DI APOTEK") && category.getList().contains(shippingRetrievalList.get(positionPaket))
                    && shippingRetrievalList.get(positionPaket).getMetode().equals("PAKET REGULER")) {
                checkboxPackingKayu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // The position is looked up again on each change so the listener finds the
                        // regular parcel method in this category's list; if it is absent, nothing
                        // changes.
                        int pos=category.getList().indexOf(shippingRetrievalList.get(positionPaket));
                        if (pos < 0) {
                            return;
                        }
                        // The stored price already includes packingKayuCost, so unchecking shows
                        // price minus that cost and checking shows the stored price. Example:
                        // 25000 shows as 20000 when unchecked.
                        Double price=category.getList().get(pos).getPrice();
                        if (checkboxPackingKayu.isChecked()) {
                         usePackingKayu = true;
                        } else {
                         price -= packingKayuCost;
                         usePackingKayu = false;
                        }
                        adapter.changePrice(pos,price);

                        // Recomputes the total with the new usePackingKayu value.
                        calculateTotal();
                    }
                });
            }
        }
    }

    /**
     * Receives the results of the screens this activity starts and continues the flow for each
     * request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 92, which is not among this class's constants, finishes the activity on any
        // result other than RESULT_OK.
        if (requestCode == 92 && resultCode != Activity.RESULT_OK) {
            finish();
        } else if (requestCode == INDICATOR_INTENT_SENDER_RECEIVER) {
            if (isFromResep && data != null) {
                returnResep((CheckoutAddress) data.getParcelableExtra("INDICATOR_EXTRA_RESEP_ALAMAT"));
            } else if (isFromRequest && data != null) {
                CheckoutAddress address = data.getParcelableExtra("INDICATOR_EXTRA_RESEP_ALAMAT");
                Intent intent = new Intent(act(), RequestProductActivity.class);
                intent.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT", address);
                intent.putExtra("INDICATOR_EXTRA_REQUEST_PRODUCT", product);
                intent.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT_BARU", true);
                startActivity(intent);
                finish();
            } else if (data != null) {
                userAddress = data.getParcelableExtra(INDICATOR_EXTRA_ADDRESS);
                account = data.getParcelableExtra(INDICATOR_EXTRA_ACCOUNT);
                tmpAccount = account;
                textUserName.setText(userAddress.getName());
                textUserAddress.setText(userAddress.getAddressString(this));

                // The address is stored as Gson JSON under EXTRA_USER_ADDRESS; onCreate reads it
                // back into localUserAddress.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("EXTRA_USER_ADDRESS", gson.toJson(userAddress));
                editor.apply();

                // The shipping call runs again so methods and prices match the new address.
                setProgressDialog(INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING, "Loading");
                setCallAllowReload(INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING, true);
                initApiCall(INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING);
            } else if (tmpAccount != null) {
                account = tmpAccount;
            } else if (isWithoutLogin && userAddress == null) {
                finish();
            } else if (resultCode != Activity.RESULT_OK) {
                finish();
            }
        } else if (requestCode == INDICATOR_INTENT_DATE_DIALOG) {
            // Accepts the time only on RESULT_OK with a string result; a value that fails to parse
            // is printed and leaves the previous time.
            if (resultCode == Activity.RESULT_OK && getIntentExtra(data, "INDICATOR_EXTRA_RESULT", String.class)) {
                try {
                    waktuEstimasi = dateFormatterData.parse(data.getStringExtra("INDICATOR_EXTRA_RESULT"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The display format adds the day name to the same moment shown on the screen.
                if (waktuEstimasi != null) {
                    editShippingRetrievalTime.setText(dateFormatterDisplay.format(waktuEstimasi));
                }
            }
        } else if (requestCode == INDICATOR_INTENT_CHOOSE_OUTLET) {
            // Stores the chosen outlet. Hours are kept only when both are valid, otherwise both
            // are cleared so validTime skips the hour window.
            if (resultCode == Activity.RESULT_OK) {
                String name = data.getStringExtra("INDICATOR_EXTRA_OUTLET_NAME");
                String id = data.getStringExtra("INDICATOR_EXTRA_OUTLET_ID");
                String address = data.getStringExtra("INDICATOR_EXTRA_OUTLET_ADDRESS");
                String hourOpen = data.getStringExtra("INDICATOR_EXTRA_OUTLET_HOUR_OPEN");
                String hourClosed = data.getStringExtra("INDICATOR_EXTRA_OUTLET_HOUR_CLOSED");
                outletPosition = data.getIntExtra("INDICATOR_EXTRA_ADDRESS_POSITION", 0);

                checkoutAmbilDiApotekId = id;
                checkoutAmbilDiApotekName = name;
                checkoutAmbilDiApotekAddress = address;

                if (DataUtils.getInstance().isValidStrings(hourOpen, hourClosed)) {
                    checkoutAmbilDiApotekHourOpen = hourOpen;
                    checkoutAmbilDiApotekHourClosed = hourClosed;
                } else {
                    checkoutAmbilDiApotekHourOpen = null;
                    checkoutAmbilDiApotekHourClosed = null;
                }
                // The outlet name becomes the note of the pickup method, found at the position
                // recorded by loadShipping.
                shippingRetrievalList.get(positionADA).setNote(checkoutAmbilDiApotekName);
            }
        } else if (requestCode == INDICATOR_INTENT_CHOOSE_ADDRESS) {
            // A chosen saved address replaces the current one, and the outlet position is reset to
            // 0 because the previous outlet belonged to the old address.
            if (resultCode == Activity.RESULT_OK) {
                userAddress = data.getParcelableExtra("INDICATOR_EXTRA_CHECKOUT_ADDRESS");
                addressPosition = data.getIntExtra("INDICATOR_EXTRA_ADDRESS_POSITION", 0);
                outletPosition = 0;
                textUserName.setText(userAddress.getName());
                textUserAddress.setText(userAddress.getAddressString(this));

                // Request and prescription flows leave with the chosen address; the plain cart
                // flow reruns the shipping call. Cancelling closes the screen only in the first
                // two.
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
                    setProgressDialog(INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING, "Loading");
                    setCallAllowReload(INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING, true);
                    initApiCall(INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING);
                }
            } else {
                if (isFromRequest || isFromResep) {
                    finish();
                }
            }
        } else if (requestCode == INDICATOR_INTENT_INACTIVE_CHECKOUT) {
            if (resultCode == Activity.RESULT_OK) {
                String action = data.getStringExtra("INDICATOR_EXTRA_ACTION");

                if (action.equals("address")) {
                    Intent intent = new Intent(act(), ListAddressActivity.class);
                    intent.putExtra(INDICATOR_EXTRA_ACCOUNT, account);
                    intent.putExtra("INDICATOR_EXTRA_ADDRESS_POSITION", addressPosition);
                    startActivityForResult(intent, INDICATOR_INTENT_CHOOSE_ADDRESS);
                } else if (action.equals("remove")) {
                    // The cart is read from the database again; this activity starts anew only if
                    // it still holds items, and the current one finishes either way.
                    CheckoutCarts carts = new CheckoutCarts();
                    carts.setCartList(getDbHelper().getCart());

                    if (carts.getCartList().size() > 0) {
                        Intent intent = new Intent(act(), CheckoutAddressActivity.class);
                        intent.putExtra(INDICATOR_EXTRA_CHECKOUT_CART, carts);
                        startActivity(intent);
                    }

                    finish();
                } else if (action.equals("chat")) {
                    ChatUtils.getInstance().initChat(act());
                    finish();
                } else if (action.equals("cart")) {
                    finish();
                }
            }
        } else if (requestCode == INDICATOR_INTENT_SUCCESS_PORTER) {
            // Any return from the payment screen for an existing order closes this screen.
            finish();
        }
    }

    /**
     * With an invoice number from the launching screen, back leaves at once; otherwise a yes/no
     * dialog asks first, and only yes finishes.
     */
    @Override
    public void onBackPressed() {
        if (this.dokterSiagaInvoiceNo !=null && !this.dokterSiagaInvoiceNo.isEmpty()){
            super.onBackPressed();
        }else {
            new MessageHelper(this)
                    .setMessage(getString(R.string.checkout_cancel_alert))
                    .setOkButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setCancelButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) { }
                    })
                    .setDismissable(true)
                    .show();
        }


    }

    /**
     * Reads the launch extras, binds views and listeners, then starts one of three flows: map
     * without login, order-code call for an existing order, or the profile call that starts the
     * loading chain. Without a cart, prescription, request or order code the screen closes at
     * once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkout_address_activity);
        DebugUtils.getInstance().v("onCreate: CheckoutAddressActivity");

        // These use the base helper's boolean result for each key; an order-code string switches
        // to the payment-for-order flow.
        isFromResep = getIntentExtra(INDICATOR_EXTRA_RESEP, Boolean.class);
        isFromRequest = getIntentExtra(INDICATOR_EXTRA_REQUEST, Boolean.class);
        if (getIntentExtra(INDICATOR_EXTRA_ORDER_CODE, String.class)) {
            orderCode = getIntent().getStringExtra(INDICATOR_EXTRA_ORDER_CODE);
            isChoosePayment = true;
        }

        // A cart extra, the prescription or request flag, or an order code lets the screen
        // proceed; otherwise the final else closes it.
        if (getIntentExtra(INDICATOR_EXTRA_CHECKOUT_CART, Parcelable.class) || isFromResep || isFromRequest || isChoosePayment) {
            product = getIntent().getParcelableExtra(INDICATOR_EXTRA_PRODUCT);

            if (getIntentExtra(INDICATOR_EXTRA_RESEP_IMAGE_PATH_FOR_CHECKOUT, String.class)) {
                resepImagePathForCheckout = getIntent().getStringExtra(INDICATOR_EXTRA_RESEP_IMAGE_PATH_FOR_CHECKOUT);
            }

            // An empty image path is turned into null, so later code needs only the null check
            // plus isEmpty.
            if (resepImagePathForCheckout != null && resepImagePathForCheckout.isEmpty()) {
                resepImagePathForCheckout = null;
            }

            // The cart is read only when not in the prescription or existing-order flow, so
            // checkoutCarts stays null there and getSubtotal uses the passed subtotal or 0.
            if (isFromResep || isChoosePayment) ;else {
                checkoutCarts = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_CART);
            }

            if (getIntentExtra(INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO, String.class)) {
                dokterSiagaInvoiceNo = getIntent().getStringExtra(INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO);
            }
            this.dokterSiagaInvNo = getIntent().getStringExtra(INDICATOR_EXTRA_DS_INV);
            this.metodeShipping = getIntent().getStringExtra(INDICATOR_EXTRA_METHOD_SHIPPING);
            // Voucher, shipping discount and subtotal default to -1 when absent; the > 0 checks in
            // calculateTotal and getSubtotal then ignore them.
            voucherVal = getIntent().getDoubleExtra(INDICATOR_EXTRA_VOUCHER, -1d);
            potonganOngkirValue = getIntent().getDoubleExtra(INDICATOR_EXTRA_POTONGAN_ONGKIR, -1d);
            subtotalFromDetail = getIntent().getDoubleExtra(INDICATOR_EXTRA_SUBTOTAL, -1d);

            Toolbar toolbar = findViewById(R.id.checkout_address_activity_toolbar);
            summaryLayout = findViewById(R.id.checkout_address_activity_summary_layout);
            summaryRecycler = findViewById(R.id.checkout_address_activity_summary_recycler);
            addressLayout = findViewById(R.id.checkout_address_activity_address_layout);
            buttonLayout = findViewById(R.id.checkout_address_activity_button_add_container);
            changeAddress = findViewById(R.id.checkout_address_activity_button_change_address);
            timeLayout = (LinearLayout) findViewById(R.id.checkout_address_activity_time_layout);
            textTimeTitle = (TextView) findViewById(R.id.checkout_address_activity_time_title);
            textTotal = findViewById(R.id.checkout_address_activity_text_total);
            textUserName = findViewById(R.id.checkout_address_activity_text_user_name);
            textUserAddress = findViewById(R.id.checkout_address_activity_user_address);
            confirmButton = findViewById(R.id.checkout_address_activity_button_confirm);
            defaultLayout = (RelativeLayout) findViewById(R.id.checkout_address_activity_layout_default);
            mainLayout = (RelativeLayout) findViewById(R.id.checkout_address_activity_layout_main);
            nestedScrollView = (NestedScrollView) findViewById(R.id.checkout_address_activity_scroll_layout);
            editShippingRetrievalTime = (EditText) findViewById(R.id.checkout_address_activity_edit_shipping_time);
            checkboxPackingKayu = (CheckBox) findViewById(R.id.checkout_address_activity_checkbox_packing_kayu);
            packingkayulayout = (LinearLayout) findViewById(R.id.checkout_address_activity_packing_kayu_layout);
            textPackingkayuMust = (TextView) findViewById(R.id.checkout_address_activity_text_packing_kayu_must);
            textInfo = (TextView) findViewById(R.id.checkout_address_activity_info_text);
            textErrorPaket= (TextView) findViewById(R.id.checkout_address_activity_error_paket_text);
            textAddressType = (TextView) findViewById(R.id.checkout_address_text_address_type);
            viewForcePriceWithoutPromo = findViewById(R.id.checkout_address_activity_force_promo_outlet_layout);
            buttonForcePriceWithoutPromo = findViewById(R.id.checkout_address_activity_force_promo_outlet_button);

            gson = new Gson();
            // Preferences are opened per package name in private mode; a stored address is read
            // only when the saved string is non-empty.
            sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
            if (!sharedPreferences.getString("EXTRA_USER_ADDRESS", "").equals("")) {
                String stringCheckoutAddress = sharedPreferences.getString("EXTRA_USER_ADDRESS", "");
                localUserAddress = gson.fromJson(stringCheckoutAddress, CheckoutAddress.class);
            }

            // The address button opens the map when there is no saved address, otherwise the
            // address list with the current position so the list can mark it.
            changeAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEmptyAddress) {
                        initMapActivity();
                    } else {
                        Intent i = new Intent(act(), ListAddressActivity.class);
                        i.putExtra(INDICATOR_EXTRA_ACCOUNT, account);
                        i.putExtra("INDICATOR_EXTRA_ADDRESS_POSITION", addressPosition);
                        startActivityForResult(i, INDICATOR_INTENT_CHOOSE_ADDRESS);
                    }
                }
            });

            if (isFromResep || isFromRequest) {
                initToolbar(toolbar, getString(R.string.checkout_address_title_if_from_resep));
                LayoutUtils.getInstance().setVisibility(findViewById(R.id.checkout_address_activity_checkout_step_indicator), false);
                LayoutUtils.getInstance().setText(findViewById(R.id.checkout_address_activity_text_header), getString(R.string.checkout_address_list_address_if_from_resep));
            } else {
                initToolbar(toolbar, getString(R.string.checkout_step_1));
            }

            // Stored shipping methods are loaded before any shipping response, because
            // initCheckoutPaymentShipping maps the server's method onto them.
            shippingList = getDbHelper().getShippingMethodList();

            packingkayulayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(act());
                    builder.setMessage(R.string.checkout_packing_kayu_keterangan)
                            .setPositiveButton("OK", null)
                            .setNegativeButton("", null);
                    builder.show();
                }
            });
            editShippingRetrievalTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent extraIntent = new Intent(act(), CheckoutWaktuEstimasiDialog.class);

                    if (selectedShippingRetrievalMethod != null) {
                        extraIntent.putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", selectedShippingRetrievalMethod.getMetode());

                        if (selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK")) {
                            extraIntent.putExtra("INDICATOR_EXTRA_SHOW_PILIH_TANGGAL", false);

                            if (DataUtils.getInstance().isValidStrings(checkoutAmbilDiApotekHourOpen, checkoutAmbilDiApotekHourClosed)) {
                                extraIntent.putExtra("INDICATOR_EXTRA_HOUR_OPEN", checkoutAmbilDiApotekHourOpen);
                                extraIntent.putExtra("INDICATOR_EXTRA_HOUR_CLOSED", checkoutAmbilDiApotekHourClosed);
                            }
                        } else {
                            extraIntent.putExtra("INDICATOR_EXTRA_SHOW_PILIH_TANGGAL", true);
                        }
                    }

                    if (waktuEstimasi != null) {
                        extraIntent.putExtra("INDICATOR_EXTRA_DEFAULT_VALUE", dateFormatterData.format(waktuEstimasi));
                    }

                    startActivityForResult(extraIntent, INDICATOR_INTENT_DATE_DIALOG);
                }
            });

            // The summary recycler needs its layout manager before calculateTotal sets an adapter
            // on it.
            summaryRecycler.setLayoutManager(new LinearLayoutManager(act()));
            summaryRecycler.setHasFixedSize(true);

            // Runs before any method is chosen, so the shipping row shows the handled text and the
            // total equals the subtotal minus any voucher.
            calculateTotal();

            shippingDisableMessage.put("UNDER ONE HOUR", new ArrayList<String>());
            shippingDisableMessage.put("LANGSUNG", new ArrayList<String>());
            shippingDisableMessage.put("PAKET", new ArrayList<String>());
            shippingDisableMessage.put("AMBIL DI APOTEK", new ArrayList<String>());

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initCheckoutPaymentShipping(userAddress);
                }
            });

            // Without login there is no account to load, so the flow starts at the map with the
            // address treated as new.
            isWithoutLogin = getIntentExtra("CHECKOUT_ADDRESS_WITHOUT_LOGIN", Boolean.class);
            if (isWithoutLogin) {
                isEmptyAddress = true;
                initMapActivity();
            } else {
                // For an existing order, the address section is hidden and the order-code call
                // replaces the profile and address-list calls.
                if (isChoosePayment) {
                    account = getDbHelper().getLoggedinAccount();
                    addressLayout.setVisibility(View.GONE);
                    setProgressDialog(INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA, "Loading");
                    setCallAllowReload(INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA, true);
                    initApiCall(INDICATOR_CALL_GET_CHOOSE_PAYMENT_DATA);
                } else {
                    // The force-price button sets the flag that getCall sends and reruns the
                    // shipping call.
                    buttonForcePriceWithoutPromo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            forcePriceWithoutPromo = true;
                            setProgressDialog(INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING, "Loading");
                            setCallAllowReload(INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING, true);
                            initApiCall(INDICATOR_CALL_CHECKOUT_ADDRESS_SHIPPING);
                        }
                    });

                    // The profile call is checked for a "data" field; its success handler reads
                    // response data.
                    setCallRequiredField(INDICATOR_CALL_LOAD_USER, "data");
                    setCallAllowReload(INDICATOR_CALL_LOAD_USER, true);
                    initApiCall(INDICATOR_CALL_LOAD_USER);
                }
            }
        } else {
            finish();
        }
    }

    /**
     * Without login, a failed map step before any shipping response closes the screen, since no
     * address exists to continue with.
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
     * Turns the map result into a new address and sends it to the receiver screen, whose result
     * returns under INDICATOR_INTENT_SENDER_RECEIVER.
     */
    @Override
    public void onMapProcessSuccess() {
        super.onMapProcessSuccess();

        boolean isRegistered = true;
        if (isWithoutLogin) {
            account = null;
            isRegistered = false;
        }

        // Name and phone are left null here for the receiver screen to fill; the registered flag
        // is false without login.
        CheckoutAddress address =
                new CheckoutAddress(
                        null,
                        null,
                        null,
                        null,
                        countryId,
                        provinceId,
                        cityId,
                        districtId,
                        villageId,
                        addressNote,
                        latLng.latitude,
                        latLng.longitude,
                        isRegistered,
                        null
                );

        // Prescription and request flows pass only their flag; the plain cart flow passes the
        // cart.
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
        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_ADDRESS", address);
        startActivityForResult(intent, INDICATOR_INTENT_SENDER_RECEIVER);
    }

    /**
     * Records the page view under the step-one title each time the screen returns to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.getInstance().addTrackingPage(act(), getString(R.string.checkout_step_1));
    }

    /**
     * Returns the address to the caller inside the launching intent with RESULT_OK and closes the
     * screen.
     */
    public void returnResep(CheckoutAddress userAddress) {
        Intent data = getIntent();
        data.putExtra("INDICATOR_EXTRA_RESEP_ALAMAT", userAddress);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Collapses the previous category, expands the given one and selects its first method, then
     * recomputes the total. Passing null just collapses the current one.
     */
    public void setSelectedShippingRetrievalCategoryPosition(ShippingRetrievalCategory category) {
        if (selectedShippingRetrievalCategory != null) {
            selectedShippingRetrievalCategory.getHeader().setSelected(false);
            selectedShippingRetrievalCategory.getRecycler().setVisibility(View.GONE);
            selectedShippingRetrievalCategory.getImageChevron().setBackgroundResource(R.drawable.chevron_down_layout);
        }

        selectedShippingRetrievalCategory = category;

        if (selectedShippingRetrievalCategory != null) {
            if (selectedShippingRetrievalCategory.getHeader() != null) {
                selectedShippingRetrievalCategory.getHeader().setSelected(true);
                selectedShippingRetrievalCategory.getImageChevron().setBackgroundResource(0);
            }

            if (selectedShippingRetrievalCategory.getRecycler() != null) {
                selectedShippingRetrievalCategory.getRecycler().setVisibility(View.VISIBLE);
            }

            // Selecting a category always moves the method selection to the first entry of its
            // list; an inactive first entry leaves the previous method selected.
            if (selectedShippingRetrievalCategory.getList() != null && selectedShippingRetrievalCategory.getList().size() >= 1) {
                setSelectedShippingRetrievalPosition(selectedShippingRetrievalCategory.getList().get(0));
            }
        }

        calculateTotal();
    }

    /**
     * Makes the entry of shippingRetrievalList whose name equals the given method's name the
     * selected method, then updates the radio, packing and time state, the visible sections and
     * the total, and saves the choice in Holder.
     */
    public void setSelectedShippingRetrievalPosition(ShippingRetrievalMethod shipping) {
        ShippingRetrievalMethod currentShipping = null;

        // No break, so if names repeat the last match wins; matching by name lets a different
        // object with the same name select the stored entry.
        for (ShippingRetrievalMethod item : shippingRetrievalList) {
            if (item.getName().equals(shipping.getName())) {
                currentShipping = item;
            }
        }

        if (currentShipping == null) {
            DebugUtils.getInstance().v(getTag(), "setSelectedRetrievalMethodPosition: selected shipping retrieval is null");
            return;
        }

        // Inactive methods cannot be selected; the previous selection stays.
        if (!currentShipping.isActive()) {
            return;
        }

        if (selectedShippingRetrievalMethod != null && selectedShippingRetrievalMethod.getRadio() != null) {
            selectedShippingRetrievalMethod.getRadio().setChecked(false);
        }

        selectedShippingRetrievalMethod = currentShipping;
        if (selectedShippingRetrievalMethod.getRadio() != null) {
            selectedShippingRetrievalMethod.getRadio().setChecked(true);
        }

        // Express never uses packing. Regular uses it only when packing is enabled and the box is
        // checked or required; otherwise usePackingKayu keeps its previous value.
        if (selectedShippingRetrievalMethod.getMetode().equals("PAKET EKSPRES") && checkboxPackingKayu.isChecked()) {
            usePackingKayu = false;
        }
        else if (selectedShippingRetrievalMethod.getMetode().equals("PAKET REGULER") && packingKayuEnabled && (checkboxPackingKayu.isChecked() || packingKayuMust)) {
            usePackingKayu = true;
        }

        // For pickup, the default time is now plus two hours rounded down to the hour: 14:37 gives
        // 16:00. Past 22:00 the hour goes above 23 and the lenient Calendar rolls it into the next
        // day. Seconds and milliseconds keep their current values.
        if (selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK")) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + (selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK") ? 2 : 3));
            calendar.set(Calendar.MINUTE, 0);

            waktuEstimasi = calendar.getTime();
            editShippingRetrievalTime.setText(dateFormatterDisplay.format(waktuEstimasi));
        } else {
            waktuEstimasi = null;
        }

        // paketExpress follows every selection and decides whether the express extra is sent.
        paketExpress = selectedShippingRetrievalMethod.getMetode().equals("PAKET EKSPRES");

        showTimeLayout(selectedShippingRetrievalMethod.getMetode());
        showPackingKayuLayout(selectedShippingRetrievalMethod.getMetode());
        calculateTotal();
        // Saving the selection in Holder lets updateShipping select it again after a later
        // shipping response.
        Holder.getInstance().setShippingRetrievalMethod(selectedShippingRetrievalMethod);
        DebugUtils.getInstance().v(getTag(), "setSelectedShippingRetrievalPosition: " + selectedShippingRetrievalMethod.getMetode());
    }

    /**
     * The packing section appears only for the regular parcel when packing is enabled for the
     * cart.
     */
    public void showPackingKayuLayout(String metode) {
        if (metode.equals("PAKET REGULER") && packingKayuEnabled) {
            packingkayulayout.setVisibility(View.VISIBLE);
        } else {
            packingkayulayout.setVisibility(View.GONE);
        }
    }

    /**
     * The time section is shown only for pickup, with the pickup title.
     */
    public void showTimeLayout(String metode) {
        if (metode.equals("AMBIL DI APOTEK")) {
            textTimeTitle.setText(getString(R.string.checkout_address_retrieval_title));
            timeLayout.setVisibility(View.VISIBLE);
        } else {
            timeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Scrolls so the given method's info view is in sight, then highlights it with a tutorial
     * overlay whose text explains the method and, for an inactive method, why it cannot be chosen.
     */
    public void showTutorialInfo(final ShippingRetrievalMethod method, final int heightTop, final View viewInfo) {
        // Largest scroll offset: content height minus viewport height, e.g. 2000 px content in a
        // 1200 px viewport gives 800; the visible sections below are subtracted from it.
        final int best = nestedScrollView.getChildAt(0).getHeight() - nestedScrollView.getHeight();

        int sc = best;
        if (summaryLayout.getVisibility() == View.VISIBLE) sc -= summaryLayout.getMeasuredHeight();
        if (timeLayout.getVisibility() == View.VISIBLE) sc -= timeLayout.getMeasuredHeight();
        if (packingkayulayout.getVisibility() == View.VISIBLE) sc -= packingkayulayout.getMeasuredHeight();

        String info = getString(R.string.tutorial_pengiriman_paket);
        if (method.getMetode().equals("UNDER ONE HOUR")) {
            info = getString(R.string.tutorial_pengiriman_ohd);
        } else if (method.getMetode().equals("LANGSUNG")) {
            info = getString(R.string.tutorial_pengiriman_odd);
        } else if (method.getMetode().equals("AMBIL DI APOTEK")) {
            info = getString(R.string.tutorial_pengiriman_ambil);
        }
        // The tutorial text is rendered as HTML, so newlines become line breaks.
        info = info.replace("\n", "<br />");

        // An inactive parcel method names the banned products when a ban message exists; any other
        // inactive method gets a generic message with its metode.
        if (!method.isActive()) {
            info += "<br /><br /><span style=\"color: #e74c3c;\">Tidak dapat dipilih karena:";
            if ((method.getMetode().equals("PAKET REGULER")
                    || method.getMetode().equals("PAKET EKSPRES"))
                    && !paketDisableMessage.isEmpty()) {
                info += "<br />- Produk " + paketDisableMessage + " tidak bisa dikirim via paket";
            } else {
                info += "<br />- Metode " + method.getMetode() + " tidak sesuai dengan pesanan Anda" ;
            }

            info += "</span>";
        }

        // Pickup scrolls to the first category's header with a 30 px margin; others scroll
        // heightTop plus 15 px above the target. Example: sc 600 and heightTop 100 give 485.
        if (method.getCategory().equals("AMBIL DI APOTEK")) {
            int margin = 30;
            ObjectAnimator.ofInt(nestedScrollView, "scrollY", new int[]{
                    sc - shippingRetrievalCategories.get(0).getHeader().getMeasuredHeight() - margin
            }).setDuration(100).start();
        } else {
            ObjectAnimator.ofInt(nestedScrollView, "scrollY", new int[]{
                    sc - 15 - heightTop
            }).setDuration(100).start();
        }

        // The overlay is shown 100 ms later, after the 100 ms scroll animation, so it is placed on
        // the view at its scrolled position.
        final String finalInfo = info;
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                new MaterialIntroView.Builder(act())
                        .enableIcon(false)
                        .setFocusGravity(FocusGravity.CENTER)
                        .setFocusType(Focus.MINIMUM)
                        .setDelayMillis(100)
                        .enableFadeAnimation(true)
                        .setInfoText(finalInfo)
                        .setShape(ShapeType.RECTANGLE)
                        .setTarget(viewInfo)
                        .setUsageId("tutorial_info")
                        .setIdempotent(false)
                        .setMaskColor(ContextCompat.getColor(act(), R.color.colorPrimaryBlackDark))
                        .setInfoTextSize(13)
                        .dismissOnTouch(true).show();
            }
        }, 100);
    }

    /**
     * After 100 ms, refreshes each method's enabled look, collapses every category, rewires
     * single-method headers, notifies the adapters and then restores the selection saved in
     * Holder.
     */
    public void updateShipping() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                for (ShippingRetrievalMethod item : shippingRetrievalList) {
                    item.setEnabled(act(), item.isActive());
                }

                // Every category starts collapsed and unselected; expansion comes back only
                // through the selection restored below.
                for (final ShippingRetrievalCategory category : shippingRetrievalCategories) {
                    category.getHeader().setSelected(false);
                    category.getRecycler().setVisibility(View.GONE);

                    // Only single-method categories get a new header listener here; categories
                    // with more methods keep the one set by loadShipping.
                    if (category.getList().size() == 1) {
                        ShippingRetrievalMethod item = category.getList().get(0);
                        View header = (View) category.getHeader();
                        ImageView chevron = category.getImageChevron();

                        // An inactive pickup header looks disabled and shows an unavailable
                        // message instead of selecting; an active one gets the normal look and
                        // selects on tap.
                        if (item.getMetode().equals("AMBIL DI APOTEK") && !item.isActive()) {
                            header.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new MessageHelper(act())
                                            .setMessage("Metode AMBIL DI APOTEK belum tersedia di area Anda")
                                            .show();
                                }
                            });
                            header.setBackgroundResource(R.drawable.payment_category_disabled);
                            chevron.setBackgroundResource(0);
                        } else {
                            header.setBackgroundResource(R.drawable.payment_category_selector);
                            chevron.setBackgroundResource(R.drawable.chevron_down_layout);
                            header.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setSelectedShippingRetrievalCategoryPosition(category);
                                }
                            });
                        }
                    }

                    // Adapters redraw after prices, notes or active flags changed in the response.
                    category.getRecycler().getAdapter().notifyDataSetChanged();
                }

                // Matches by metode and active flag: the category holding the saved method is
                // expanded, which selects its first entry, and the saved method is then selected
                // directly.
                if (Holder.getInstance().getShippingRetrievalMethod() != null) {
                    for (ShippingRetrievalMethod item : shippingRetrievalList) {
                        if (item != null && item.getMetode().equals(Holder.getInstance().getShippingRetrievalMethod().getMetode()) && item.isActive()) {
                            for (ShippingRetrievalCategory category : shippingRetrievalCategories) {
                                if (category.getList().contains(item)) {
                                    setSelectedShippingRetrievalCategoryPosition(category);
                                }
                            }
                            setSelectedShippingRetrievalPosition(item);
                        }
                    }
                }
            }
        }, 100);
    }
}
