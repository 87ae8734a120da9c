package com.alnolin.android.transaction.checkout.onepage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.account.profil.ProfilEditActivity;
import com.alnolin.android.cart.CheckoutCarts;
import com.alnolin.android.map.MapSupportedActivity;
import com.alnolin.android.merchandise.Merchandise;
import com.alnolin.android.merchandise.MerchandiseRecyclerAdapter;
import com.alnolin.android.pilih.apotek.UserAddress;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.ResepHelper;
import com.alnolin.android.transaction.City;
import com.alnolin.android.transaction.District;
import com.alnolin.android.transaction.KurirBukasend;
import com.alnolin.android.transaction.PaymentMethod;
import com.alnolin.android.transaction.ShippingMethod;
import com.alnolin.android.transaction.ShippingRetrievalMethod;
import com.alnolin.android.transaction.Voucher;
import com.alnolin.android.transaction.checkout.address.CheckoutAddress;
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
import g.f.f.g_2;
import g.f.f.l_2;
import g.f.f.v.a_2;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import retrofit2.Response;

/**
 * Checkout screen that collects address, shipping, payment and voucher, then places the order.
 * doOnApiCallSuccess chains the API calls by request ID: 1 loads the profile, 19 decides the
 * address route, 2 builds the address list, 4 or 5 load shipping, 6 and 8 refresh prices and
 * payments, 7 checks a voucher, 9 or 11 finish the order, and 21 to 27 fetch courier and location
 * data.
 */
public class CheckoutOnePageActivity2 extends MapSupportedActivity {

    public SharedPreferences sharedPreferences;

    public Account account;
    public Account localAccount;
    public Account tmpAccount;
    public CheckoutAddress localUserAddress;
    public CheckoutAddress userAddress;

    public RelativeLayout mainLayout, defaultLayout;
    public boolean isChoosePayment = false;
    public boolean isFromResep = false;
    public boolean isFromRequest = false;
    public boolean isEmptyAddress = false;
    public boolean isAdressShippingCalled = false;
    public boolean packingKayuEnabled = false;
    public boolean packingKayuMust = false;
    public boolean usePackingKayu = false;
    public double packingKayuCost = 0;
    public String paketDisableMessage = "";
    public boolean activeCheckout = false;
    public boolean deliveryFeeFixPrice = true;
    public boolean allowVoucherWhenPoint = false;
    public boolean voucherFixPrice = false;
    /**
     * While false, a price refresh (6) or payment refresh (8) re-runs validateVoucher when the
     * voucher is ok, instead of going straight to calculateTotal.
     */
    public boolean voucherCheck = false;
    public boolean allProcessDone = false;

    public int addressPosition = 0;

    public ImageView textRemoveVoucher;
    public RelativeLayout layoutVoucherText, layoutVoucherButton;
    public TextView textVoucher;
    public TextView textUserName;
    public TextView textUserAddress;
    public EditText detailAlamat;

    public String currentAddress;
    public double currentLat;
    public double currentLong;
    public int weight;
    public String cityFrom;
    public String cityTo;
    public String currentProv;
    public String currentKel;
    public String currentKec;
    public String currentKota;
    public String districtFrom;
    public String districtTo;
    public String fromPostalcode;
    public String toPostalcode;
    public double fromLatitude;
    public double fromLongitude;
    public double toLatitude;
    public double toLongitude;
    public String fromCity;
    public String toCity;
    public String fromDistrict;
    public String toDistrict;
    public String token;
    public double priceBukasend;
    public boolean isBukasend = false;
    public String resepImagePath;
    /**
     * -1 means the shipping cost is not known yet. The update_shipping_cost adjustment in request
     * 6 only applies when this is 0 or more.
     */
    public double shippingCost = -1D;
    /**
     * Stays null until request 6 computes a delivery discount with fix_price 0. It then holds the
     * amount taken off the shipping cost.
     */
    public Double deliveryFeeValue = null;
    public double biayaResepDokterSiaga = 0.0;

    public CheckoutCarts checkoutCarts;
    public String checkoutDeliverySource;
    public String checkoutWaktuEstimasi;
    public String checkoutDeliverySourceType = "";
    public String checkoutAmbilDiApotekId;
    public String checkoutAmbilDiApotekName; //Nama Apotek
    public String checkoutAmbilDiApotekAddress;
    public String checkoutAmbilDiApotekHourOpen, checkoutAmbilDiApotekHourClosed;
    public String priceSource;
    public String lastShipping = "";
    public String paymentSelected = "";
    public String voucherBookOnUse = "";
    public boolean useAlnoLinPointFull = false;
    public boolean forceCOD = false;
    public boolean forcePriceWithoutPromo = false;
    public String extraCountry;
    public String extraProvince;
    public String extraCity;
    public String extraDistrict;
    public String extraVillage;
    public String extraZipCode;
    public double potonganPayment = 0;
    public Double realDeliveryValue = null;
    public double totalPrice = 0.0;
    /**
     * Null until a response carries subtotal. Request 11 reads it as the starting total for VA
     * methods.
     */
    public Double subtotalOverride;
    public String orderCode;
    public String smartTriggerOrderCode;
    /**
     * Compared against "EXTRA_SENDER_RECEIVER_SOURCE" in request 19 to skip the address list call.
     * Any other value takes the normal route.
     */
    public String source = "EXTRA_INIT_SOURCE";

    public FirebaseAnalytics mFirebaseAnalytics;
    public View viewForcePriceWithoutPromo;
    public View layoutPayment;
    public TextView textOrderCodeVBCA;
    public ImageView imgPayment;
    public ImageView chevronPayment;
    public TextView labelPayment;
    public TextView labelPaymentInstruction;
    /**
     * Filled from payment_method_selected in request 19. Request 8 uses it only when the Holder
     * has no checkout payment yet.
     */
    public String paymentMethodSetSelected = "";
    public List<PaymentMethod> paymentList;
    public PaymentMethod selectedPayment = null;
    public List<ShippingRetrievalMethod> shippingRetrievalList = new ArrayList<>();
    public ShippingMethod selectedShipping = null;
    public List<Merchandise> merchandiseList = new ArrayList<>();
    public RecyclerView merchandiseRecycler;
    public RecyclerView productRecycler;
    public Voucher voucher;

    @Override
    public void doOnApiCallSuccess(int requestID, Response<l_2> response) {
        if (requestID == 1) {
            // The parsed profile replaces account entirely. The ID and decrypted password are
            // saved first and put back afterwards, so they survive whatever the response holds for
            // them.
            int tmp = account.getID();
            String tmpPassword = account.getPasswordDecrypted();
            account = AppUtils.getInstance().gsonFormatter().a(response.body().a("data").q(), Account.class);
            account.setID(tmp);
            account.setPassword(tmpPassword);
            detailAlamat.setText(account.getAddressDetail());
            // The profile must be loaded before 19, because every path from 19 reads account.
            initApiCall(19);
        } else if (requestID == 19) {
            // Only a non-empty value overrides the preselected payment. An empty value keeps the
            // previous one.
            if (DataUtils.getInstance().isValid(response.body(), "payment_method_selected") && !response.body().a("payment_method_selected").s().isEmpty()) {
                paymentMethodSetSelected = response.body().a("payment_method_selected").s();
            }

            // Prescription and request flows never call the address list API. They open the map
            // when no address exists, or the address picker with result code 13.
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
                    // The sender/receiver flow reuses the address and account handed in, and falls
                    // back to the logged-in account when none was given.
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

                    // The panel prefers the first stored local address. The passed-in userAddress
                    // is only shown when the local store is empty.
                    if (account != null) {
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
                    // This flow goes straight to the shipping call (4) and skips the address list
                    // request (2).
                    setProgressDialog(4, "Loading");
                    setCallAllowReload(4, true);
                    initApiCall(4);
                } else {
                    // The default flow loads the server's address list first. Request 2 then
                    // starts shipping (4) itself.
                    setCallAllowReload(2, true);
                    initApiCall(2);
                }
            }
        } else if (requestID == 2) {
            // Candidates in priority order: current location when the flag is 1, else the first
            // local address, else the account's own address when the flag is 0. Server addresses
            // are appended after these.
            List<CheckoutAddress> addressArrayList = new ArrayList<>();

            if (account != null) {
                List<UserAddress> localAddressList = getDbHelper().getUserAddress(account.getID());
                // lokasi ini
                if (getDbHelper().getIsCurrentLoc().equals(1)) {
                    getLocation();
                    // Built from the current* location fields as they stand at this point. The
                    // panel shows the account name with the current address text.
                    CheckoutAddress uAddress = new CheckoutAddress(account.getID(), account.getPrefix(), account.getName(), account.getLastName(), account.getMobilePhone(),
                            account.getCountryId(), currentProv, currentKota, currentKec, currentKel, currentAddress, currentLat, currentLong, false, account.getAddressDetail());
                    addressArrayList.add(uAddress);
                    userAddress = uAddress;
                    //Set Local Address in User's Saved Address Panel
                    textUserName.setText(account.getName() + " " + account.getLastName() + "\n" + account.getMobilePhone());
                    textUserAddress.setText(currentAddress);
                }
                // lokasi lainnya
                else if (localAddressList.size() > 0) {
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
                    // An address already picked from the "other" list is kept. The account address
                    // only fills an empty or non-other selection.
                    if (userAddress == null || (userAddress != null && !userAddress.isOther())) {
                        // The text comparison rejects coordinates that are exactly 0.0, so an
                        // account with no map position is skipped. A value of -0.0 formats as
                        // "-0.0" and passes.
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

            // Server addresses always go after the local candidate, so the local one stays at
            // index 0.
            List<CheckoutAddress> additionalAdressList = AppUtils.getInstance().gsonFormatter().a(response.body().a("data"),
                    new a_2<List<CheckoutAddress>>() {
                    }.getType());

            addressArrayList.addAll(additionalAdressList);

            // With no local pick, the first server address that has non-zero coordinates becomes
            // the selection and is flagged as other.
            if (userAddress == null) {
                for (CheckoutAddress lad : additionalAdressList) {
                    if (!String.valueOf(lad.getLatitude()).equals("0.0") && !String.valueOf(lad.getLongitude()).equals("0.0")) {
                        userAddress = lad;
                        userAddress.setIsOther(true);
                        // This local list shadows the userAddress field. The panel may show a
                        // stored local address while lad is the actual selection.
                        List<UserAddress> userAddress = getDbHelper().getUserAddress(account.getID());
                        if (userAddress.size() > 0) {
                            textUserName.setText(userAddress.get(0).getName() + "\n" + userAddress.get(0).getMobilePhone());
                            textUserAddress.setText(userAddress.get(0).getAddressNote());
                        } else {
                            //Set Other Address in User's Saved Address Panel
                            textUserName.setText(lad.getName() + " " + lad.getLastName() + "\n" + lad.getMobilePhone());
                            textUserAddress.setText(lad.getAddressString(this));
                        }
                        // Only the first usable server address is taken.
                        break;
                    }
                }
            }

            // No address from any source: the user is sent to complete the profile, and shipping
            // is not loaded.
            if (addressArrayList.size() == 0) {
                isEmptyAddress = true;
                getAddress();
            } else {
                isEmptyAddress = false;
                setCallAllowReload(4, true);
                initApiCall(4);
            }
        } else {

            // 4 and 5 share one handler. A missing body dismisses loading and closes the screen,
            // because everything below reads the body.
            if (requestID == 4 || requestID == 5) {
                if (response == null || response.body() == null) {
                    dismissLoading();
                    DebugUtils.getInstance().v(getTag(), "doOnApiCallSuccess: response object is null");
                    finish();
                    return;
                } else
                    Holder.getInstance().checkoutNewShippingResult = response.body();

                // deliverysourcetype is only read when deliverysource is present and non-empty.
                // Otherwise the type keeps its previous value, which starts as "".
                if (response.body().d("deliverysource") && !response.body().a("deliverysource").s().isEmpty()) {
                    checkoutDeliverySource = response.body().a("deliverysource").s();
                    if (response.body().d("deliverysourcetype") && !response.body().a("deliverysourcetype").s().isEmpty()) {
                        checkoutDeliverySourceType = response.body().a("deliverysourcetype").s();
                    }
                }

                if (response.body().d("price_source")) {
                    priceSource = response.body().a("price_source").s();
                }

                // Every field in this block must be present. Any missing field, or a null
                // userAddress, jumps to the catch. The courier chain (21) is only started when
                // everything parsed.
                try {
                    l_2 rajaOngkir = response.body().a("info_raja_ongkir").q();
                    l_2 origin = rajaOngkir.a("origin").q();
                    l_2 destination = rajaOngkir.a("destination").q();
                    weight = rajaOngkir.a("weight").l();
                    cityFrom = origin.a("city").q().a("id").s();
                    districtFrom = origin.a("district").q().a("id").s();
                    DebugUtils.getInstance().v("Distrik from:" + districtFrom);
                    districtTo = destination.a("district").q().a("id").s();
                    DebugUtils.getInstance().v("Distrik to:" + districtTo);
                    fromLatitude = origin.a("latitude").j();
                    fromLongitude = origin.a("longitude").j();
                    fromPostalcode = origin.a("zip_code").s();
                    cityTo = destination.a("city").q().a("id").s();
                    toLatitude = destination.a("latitude").j();
                    toLongitude = destination.a("longitude").j();
                    // The destination postal code comes from the selected address, not from the
                    // response.
                    toPostalcode = userAddress.getZipCode(act());

                    // The courier chain runs only when config BUKASEND_SWITCH is exactly "1":
                    // token (21), origin city (23), origin district (24), destination city (25),
                    // destination district (26), then the quote (22).
                    if (getDbHelper().getConfigParam("BUKASEND_SWITCH").equals("1")) {
                        initApiCall(21);

                    }
                } catch (Exception e) {
                    // On any parse failure the stored courier rows are dropped, so no quote from
                    // an earlier address stays behind.
                    getDbHelper().deleteKurirBukasend();
                    e.getMessage();
                }

                //Ambil Di Apotik
                l_2 outlet = response.body().d("outlet") && !response.body().a("outlet").u() ?
                        response.body().a("outlet").q() : null;
                // An outlet that is absent or null clears every pickup field in the else branch,
                // so values from an earlier response are not shown.
                if (outlet != null) {
                    try {
                        if (outlet.d("id"))
                            checkoutAmbilDiApotekId = outlet.a("id").s();
                        if (outlet.d("name"))
                            checkoutAmbilDiApotekName = outlet.a("name").s();

                        if (outlet.d("distance")) {
                            double dist = outlet.a("distance").j();
                            // The distance is appended to the name with two decimals, e.g. 1.234
                            // becomes "Name (1.23 KM)". The format uses the device's default
                            // locale, so the decimal separator may be a comma.
                            checkoutAmbilDiApotekName += " (" + String.format("%.2f", dist) + " KM)";
                        }
                        if (outlet.d("address"))
                            checkoutAmbilDiApotekAddress = outlet.a("address").s();

                        // Opening hours are kept only for "NON 24 jam" outlets that have both
                        // jam_buka and jam_tutup. All other outlets get null hours.
                        if (DataUtils.getInstance().isValidString(outlet, "shift_kirim") && outlet.a("shift_kirim").s().equalsIgnoreCase("NON 24 jam") &&
                                DataUtils.getInstance().isValidString(outlet, "jam_buka") && DataUtils.getInstance().isValidString(outlet, "jam_tutup")) {
                            checkoutAmbilDiApotekHourOpen = outlet.a("jam_buka").s();
                            checkoutAmbilDiApotekHourClosed = outlet.a("jam_tutup").s();

                            Calendar calendar = Calendar.getInstance();
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", AppUtils.getInstance().getLocale());
                            // The estimate is today's date in yyyy-MM-dd, a space, and the opening
                            // hour string as received.
                            checkoutWaktuEstimasi = formatter.format(calendar.getTime()) + " " + checkoutAmbilDiApotekHourOpen;
                        } else {
                            checkoutAmbilDiApotekHourOpen = null;
                            checkoutAmbilDiApotekHourClosed = null;
                        }
                    } catch (Exception e) {
                        DebugUtils.getInstance().v("CheckoutPaymentShipping:: outlet_terdekat object incorrect: " + e.getMessage());
                    }
                } else {
                    // checkoutWaktuEstimasi is cleared only here. An outlet that is present but
                    // not "NON 24 jam" keeps the previous estimate.
                    checkoutWaktuEstimasi = null;
                    checkoutAmbilDiApotekId = null;
                    checkoutAmbilDiApotekName = null;
                    checkoutAmbilDiApotekAddress = null;
                    checkoutAmbilDiApotekHourOpen = null;
                    checkoutAmbilDiApotekHourClosed = null;
                }

                // packingkayu is required; a missing object throws here.
                l_2 packingKayu = response.body().a("packingkayu").q();
                packingKayuCost = packingKayu.a("harga").j();
                // Enabled only when isPackingKayu is present and equals 1.
                packingKayuEnabled = (packingKayu.d("isPackingKayu") && (packingKayu.a("isPackingKayu").l() == 1)) ? true : false;
                packingKayuMust = false;

                // The message is set only when success is "1" and both data and data_name are
                // non-empty. Otherwise the previous message is kept.
                if (response.body().d("produktidakbisapaket") && response.body().a("produktidakbisapaket").q().d("success") &&
                        response.body().a("produktidakbisapaket").q().a("success").s().equals("1") &&
                        response.body().a("produktidakbisapaket").q().d("data") && !response.body().a("produktidakbisapaket").q().a("data").s().isEmpty() &&
                        response.body().a("produktidakbisapaket").q().d("data_name") && !response.body().a("produktidakbisapaket").q().a("data_name").s().isEmpty()) {
                    paketDisableMessage = response.body().a("produktidakbisapaket").q().a("data_name").s();
                }
                g_2 shippingArray = response.body().a("shippingmethod").m();
                shippingRetrievalList = AppUtils.getInstance().gsonFormatter().a(shippingArray, new a_2<List<ShippingRetrievalMethod>>() {
                }.getType());
                DebugUtils.getInstance().v("shipping list:" + shippingRetrievalList.size());
                // The stored OHD status rows are cleared and rebuilt, so they mirror this shipping
                // list exactly.
                getDbHelper().deleteOhdStatus();
                for (int i = 0; i < shippingRetrievalList.size(); i++) {
                    getDbHelper().insertOhdStatus(shippingRetrievalList.get(i).getMetode(), shippingRetrievalList.get(i).isActive());
                    DebugUtils.getInstance().v("is active:" + shippingRetrievalList.get(i).isActive());
                }

                // This only switches packing on. A true value from an earlier call is kept when
                // packing is not enabled.
                if (packingKayuEnabled || packingKayuMust) {
                    usePackingKayu = true;
                }
                boolean showToggleForcePriceWithoutPromo = DataUtils.getInstance().isValid(response.body(), "show_toggle_force_price_without_promo")
                        && response.body().a("show_toggle_force_price_without_promo").i();

                // The toggle shows only when config FORCE_PROMO_CONFIG is "1" and the response
                // flags it. A missing config defaults to "", which keeps it hidden.
                boolean useConfigUntukAddOhdForcePromo = getDbHelper().getConfigParam("FORCE_PROMO_CONFIG", "").equals("1");
                if (useConfigUntukAddOhdForcePromo) {
                    LayoutUtils.getInstance().setVisibility(viewForcePriceWithoutPromo, showToggleForcePriceWithoutPromo);
                } else {
                    LayoutUtils.getInstance().setVisibility(viewForcePriceWithoutPromo, false);
                }

                // Re-pricing with the server subtotal happens only when choosing payment for an
                // existing order or forcing the non-promo price.
                if (isChoosePayment || forcePriceWithoutPromo) {
                    if (response.body().d("subtotal")) {
                        subtotalOverride = response.body().a("subtotal").j();
                        calculateTotal();
                    }

                    // Restoring the last shipping method applies only to the choose-payment flow.
                    // checkout becomes active only when a method with the same metode is in the
                    // list.
                    if (isChoosePayment && response.body().d("last_shipping")) {
                        String lastShipping = response.body().a("last_shipping").s();
                        ShippingRetrievalMethod selectedShippingRetrievalMethod = null;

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

                // The main layout replaces the placeholder only after shipping state is filled, so
                // it never shows with the old values.
                loadShipping();
                isAdressShippingCalled = true;
                LayoutUtils.getInstance().setVisibility(defaultLayout, false);
                LayoutUtils.getInstance().setVisibility(mainLayout, true);

            }
            else {

                if (requestID == 6) {

                    // The payment discount applies only when ada is "1" and potongan is present.
                    // Otherwise it is 0.
                    if (response.body().a("ada").s().equals("1") && response.body().d("potongan"))
                        potonganPayment = response.body().a("potongan").j();
                    else
                        potonganPayment = 0;

                    // exist must be true and data present. With an empty list the adapter is not
                    // replaced.
                    if (response.body().d("merchandise")
                            && response.body().a("merchandise").q().d("exist") && response.body().a("merchandise").q().a("exist").i()
                            && response.body().a("merchandise").q().d("data")) {

                        merchandiseList = AppUtils.getInstance().gsonFormatter().a(response.body().a("merchandise").q().a("data"), new a_2<ArrayList<Merchandise>>() {
                        }.getType());
                        if (merchandiseList.size() > 0) {
                            merchandiseRecycler.setLayoutManager(new LinearLayoutManager(act()));
                            merchandiseRecycler.setHasFixedSize(false);
                            merchandiseRecycler.setAdapter(new MerchandiseRecyclerAdapter(act(), merchandiseList));
                        }
                    } else {
                        merchandiseRecycler = null;
                    }

                    //[0] Real Delivery Fee
                    shippingCost = realDeliveryValue;

                    //Update Delivery Fee if neccessary
                    if (shippingCost >= 0 && response.body().d("update_shipping_cost")) {

                        // All three keys must be present, or the cost stays at the real delivery
                        // value.
                        if (response.body().a("update_shipping_cost").q().d("fix_price") && response.body().a("update_shipping_cost").q().d("percentage") && response.body().a("update_shipping_cost").q().d("value")) {

                            // fix_price 0 means a discount off the cost. The amount taken off goes
                            // into deliveryFeeValue.
                            if (response.body().a("update_shipping_cost").q().a("fix_price").l() == 0) {

                                deliveryFeeFixPrice = false;

                                // When percentage is null, value is a flat amount, floored at 0.
                                // Cost 12000 with value 5000 gives 7000. Value 15000 gives 0, and
                                // deliveryFeeValue still becomes 15000.
                                if (response.body().a("update_shipping_cost").q().a("percentage").u()) {
                                    if (response.body().a("update_shipping_cost").q().a("value").j() <= shippingCost)
                                        shippingCost = shippingCost - response.body().a("update_shipping_cost").q().a("value").j();
                                    else
                                        shippingCost = 0;

                                    deliveryFeeValue = response.body().a("update_shipping_cost").q().a("value").j();
                                } else {
                                    // Percentage discount: 25 on 12000 takes off 3000, leaving
                                    // 9000, with deliveryFeeValue 3000.
                                    double sum = (response.body().a("update_shipping_cost").q().a("percentage").j() / 100.00) * shippingCost;
                                    shippingCost = shippingCost - sum;
                                    deliveryFeeValue = sum;
                                }

                            } else {
                                // A non-zero fix_price replaces the cost instead of discounting
                                // it. With a null percentage, value becomes the cost outright.
                                if (response.body().a("update_shipping_cost").q().a("percentage").u()) {
                                    shippingCost = response.body().a("update_shipping_cost").q().a("value").j();
                                } else {
                                    // Here the percentage of the cost becomes the new cost: 25 on
                                    // 12000 gives 3000.
                                    shippingCost = (response.body().a("update_shipping_cost").q().a("percentage").j() / 100.00) * shippingCost;
                                }
                            }

                        }

                    }

                    // Shows the pending VA order code as a link to its transaction detail, with
                    // the action buttons hidden.
                    if (response.body().d("vabca_ordercode_tobe_removed") && !response.body().a("vabca_ordercode_tobe_removed").s().isEmpty()) {
                        final String vaBcaOrderCode = response.body().a("vabca_ordercode_tobe_removed").s();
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

                    // Read on every refresh, so a missing key resets the flag to whatever
                    // getAsBool returns for it.
                    allowVoucherWhenPoint = DataUtils.getInstance().getAsBool(response.body(), "allow_voucher_when_point");
                    if (DataUtils.getInstance().isValid(response.body(), "subtotal")) {
                        subtotalOverride = response.body().a("subtotal").j();
                    }

                    // Overridden product prices change the cart rows in place, so the product list
                    // is redrawn.
                    if (DataUtils.getInstance().isValid(response.body(), "product_price_override")) {
                        l_2 priceOverride = response.body().a("product_price_override").q();
                        checkoutCarts.priceOverride(priceOverride);
                        Objects.requireNonNull(productRecycler.getAdapter()).notifyDataSetChanged();
                    }

                    // A booked voucher is checked through 7 and the handler returns early. Request
                    // 7 then runs calculateTotal and dismisses loading.
                    if (voucherBookOnUse != null && !voucherBookOnUse.isEmpty()) {
                        setProgressDialog(7, getString(R.string.loading));
                        initApiCall(7);
                        return;
                    } else if (!voucherCheck && voucher != null && voucher.isOk())
                        validateVoucher();
                    else
                        calculateTotal();
                } else if (requestID == 8) {

                    // A missing body closes the screen without touching the payment selection.
                    if (response == null || response.body() == null) {
                        DebugUtils.getInstance().v(getTag(), "doOnApiCallSuccess: response object is null");
                        finish();
                        return;
                    } else {
                        List<PaymentMethod> tmpPaymentMethod = AppUtils.getInstance().gsonFormatter().a(response.body().a("payment"),
                                new a_2<List<PaymentMethod>>() {
                                }.getType());

                        // Server flags are merged into the existing paymentList entries by metode,
                        // first match only. Methods not already in paymentList are ignored.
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

                        // When a payment is already held, last_payment from the response wins over
                        // the held metode. If that method is now inactive, the selection is
                        // cleared and the user is told.
                        if (com.alnolin.android.tools.Holder.getInstance().getCheckoutPayment() != null) {
                            String selectedLastPayment = response.body().d("last_payment") ? response.body().a("last_payment").s() : (com.alnolin.android.tools.Holder.getInstance().getCheckoutPayment() != null ? com.alnolin.android.tools.Holder.getInstance().getCheckoutPayment().getMetode() : "");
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
                            // The server's preselected method is used only when it is in this
                            // response and active.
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
                                    // The instance from paymentList is kept so it carries the
                                    // merged fields. The last match wins, and no match leaves the
                                    // selection null.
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

                        // Returns before dismissLoading below, so the loading dialog stays up
                        // while the voucher is validated.
                        if (!voucherCheck && voucher != null && voucher.isOk()) {
                            validateVoucher();
                            return;
                        } else
                            calculateTotal();
                    }

                    dismissLoading();
                } else if (requestID == 7) {
                    boolean isOK = false;
                    // A voucher is parsed only when status, jenis and biaya are all present.
                    // Otherwise it counts as failed.
                    if (response.body().d("status") && response.body().d("jenis") && response.body().d("biaya")) {
                        voucher = AppUtils.getInstance().gsonFormatter().a(response.body(), Voucher.class);
                        // The code comes from the voucher text field, not from the response.
                        voucher.setKode(textVoucher.getText().toString());
                        isOK = voucher.isOk();
                    }

                    // Only the string "1" sets a fixed-price voucher.
                    if (response.body().d("fix_price") && response.body().a("fix_price").s().equals("1"))
                        voucherFixPrice = true;
                    else
                        voucherFixPrice = false;

                    if (isOK) {
                        new MessageHelper(this).setMessage(getString(R.string.checkout_confirm_voucher_success)).show();
                    } else {
                        // On failure the voucher and its UI are reset. The server's
                        // voucher_fail_message is shown when non-empty, else the default text.
                        voucher = null;
                        voucherFixPrice = false;
                        textRemoveVoucher.setVisibility(View.GONE);
                        textVoucher.setText("");
                        layoutVoucherButton.setVisibility(View.VISIBLE);
                        layoutVoucherText.setVisibility(View.GONE);
                        if (response.body().d("voucher_fail_message")) {
                            if (response.body().a("voucher_fail_message").s() != null && !response.body().a("voucher_fail_message").s().isEmpty()) {
                                new MessageHelper(this).setMessage(response.body().a("voucher_fail_message").s()).show();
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
                    if (DataUtils.getInstance().isValid(response.body(), "biaya_resep")) {
                        biayaResepDokterSiaga = response.body().a("biaya_resep").j();
                        // Negative prescription fees are clamped to 0 so they never lower the
                        // total.
                        if (biayaResepDokterSiaga < 0) biayaResepDokterSiaga = 0;
                    }
                    calculateTotal();
                    dismissLoading();
                } else if (requestID == 9) {
                    // Order placed. selectedPayment and selectedShipping must be set before this
                    // request, because both are read unguarded.
                    String orderCodeResult = response.body().a("order_code").s();
                    String selectedPaymentMethod = selectedPayment.getMetode();
                    String selectedShippingMethod = selectedShipping.getMetode();
                    Double updatedTotalPrice = totalPrice;

                    // The server's total_price is used only when it is non-null and 0 or more.
                    // Otherwise the local total stands.
                    if (response.body().d("total_price") && !response.body().a("total_price").u()) {
                        if (response.body().a("total_price").j() >= 0)
                            updatedTotalPrice = response.body().a("total_price").j();
                    }

                    // The background follow-up call (10) starts only when an order code came back.
                    if (orderCodeResult != null && !orderCodeResult.isEmpty()) {
                        smartTriggerOrderCode = orderCodeResult;
                        setCallAllowOnBackground(10, true);
                        initApiCall(10);
                    }

                    // forceCOD is applied first and the full-point flag second, so "ALNOLIN POINT"
                    // wins when both are set.
                    String selectedPaymentKlik = forceCOD ? "COD" : selectedPaymentMethod;
                    selectedPaymentKlik = useAlnoLinPointFull ? "ALNOLIN POINT" : selectedPaymentKlik;

                    // This local account shadows the tmpAccount field. The stored login is
                    // rewritten with the user_id from the response and the current profile fields.
                    Account tmpAccount = new Account();
                    tmpAccount.setID(AppUtils.getInstance().gsonFormatter().a(response.body().a("user_id"), int.class));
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
                    // The VA code is sent to analytics only for "VA BCA". Every other method sends
                    // "".
                    if (selectedPaymentKlik.equalsIgnoreCase("VA BCA") && response.body().d("va_code")
                            && !response.body().a("va_code").u()
                            && !response.body().a("va_code").s().isEmpty()) {
                        vaCodeVABCA = response.body().a("va_code").s();
                    }

                    // Both analytics events report the local totalPrice, not updatedTotalPrice.
                    Bundle params = new Bundle();
                    params.putString("metode_pengiriman", selectedShippingMethod);
                    params.putString("metode_pembayaran", selectedPaymentKlik);
                    params.putString("kode_order", orderCodeResult);
                    params.putDouble("total", totalPrice);
                    params.putString("kode_va_bca", vaCodeVABCA);

                    mFirebaseAnalytics.a("sukses_checkout", params);
                    Bundle fbParams = new Bundle();
                    fbParams.putString("shipping_method", selectedShippingMethod);
                    fbParams.putString("payment_method", selectedPaymentKlik);
                    fbParams.putString("order_code", orderCodeResult);
                    fbParams.putDouble("total", totalPrice);
                    AppEventsLogger.b(this).a("purchase", fbParams);

                    // The cart and booked-voucher preferences are cleared only after a successful
                    // order, so a failed call keeps them.
                    getDbHelper().clearCart();

                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.remove("VOUCHER_BOOK_ON_USE_ID");
                    editor.remove("VOUCHER_BOOK_ON_USE_TITLE");
                    editor.remove("VOUCHER_BOOK_ON_USE");
                    editor.apply();
                    editor.commit();
                    // The prescription image is deleted only when a path was set.
                    if (resepImagePath != null && !resepImagePath.isEmpty()) {
                        new ResepHelper(this).delete(resepImagePath);
                    }

                    // Set before redirecting, so any code that checks it sees the checkout as
                    // finished.
                    allProcessDone = true;

                    //Redirect User to Success Page
                    if (selectedPaymentKlik.equalsIgnoreCase("COD")) {
                        // Payment labels are matched ignoring case. Anything not listed below
                        // falls through to the web view page.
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
                        // The VA code defaults to "-" and the company code to "" when the response
                        // lacks them.
                        String vaCode = "-";
                        String companyCode = "";
                        String expiredDate;

                        if (response.body().d("va_code") && !response.body().a("va_code").u() && !response.body().a("va_code").s().isEmpty()) {
                            vaCode = response.body().a("va_code").s();
                        }

                        if (response.body().d("company_code") && !response.body().a("company_code").u() && !response.body().a("company_code").s().isEmpty()) {
                            companyCode = response.body().a("company_code").s();
                        }

                        if (response.body().d("expire_date") && !response.body().a("expire_date").u() && !response.body().a("expire_date").s().isEmpty()) {
                            expiredDate = response.body().a("expire_date").s();
                        } else {
                            // With no expire_date, the expiry shown is two days from now,
                            // formatted yyyy-MM-dd HH:mm in the app locale.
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
                            intent.putExtra("EXTRA_DANA_CHECKOUT_URL", response.body().a("dana_checkout_url").s());
                        startActivity(intent);
                    } else if (selectedPaymentKlik.equalsIgnoreCase("SHOPEEPAY")) {
                        Intent intent = new Intent(act(), SuccessShopeepayActivity.class);
                        intent.putExtra("EXTRA_ORDER_CODE", orderCodeResult);
                        intent.putExtra("EXTRA_TOTAL_PRICE", updatedTotalPrice);
                        if (DataUtils.getInstance().isValid(response.body(), "redirect_url_app"))
                            intent.putExtra("EXTRA_REDIRECT_URL_APP", response.body().a("redirect_url_app").s());
                        if (DataUtils.getInstance().isValid(response.body(), "redirect_url_http"))
                            intent.putExtra("EXTRA_REDIRECT_URL_HTTP", response.body().a("redirect_url_http").s());
                        startActivity(intent);
                    } else {
                        // gateway_url and url are required here, and success_url and new_url are
                        // optional.
                        Intent intent = new Intent(act(), SuccessWebViewActivity.class);

                        String gatewayUrl = response.body().a("gateway_url").s();
                        String targetUrl = response.body().a("url").s();
                        String newUrl = response.body().d("new_url") ? response.body().a("new_url").s() : null;

                        // EXTRA_ORDER_CODE carries success_url when it is present and non-empty,
                        // and the order code otherwise.
                        intent.putExtra("EXTRA_ORDER_CODE",
                                response.body().d("success_url") && response.body().a("success_url").s() != null && !response.body().a("success_url").s().isEmpty() ?
                                        response.body().a("success_url").s() : orderCodeResult);

                        intent.putExtra("EXTRA_PAYMENT_METHOD", selectedPaymentKlik);

                        // new_url takes precedence over gateway_url. Only one of the two extras is
                        // set.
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
                    // The choose-payment flow for an existing order. RESULT_OK is set before the
                    // result page opens with request code 12.
                    setResult(RESULT_OK);
                    Intent intent = new Intent(act(), SuccessPorter.class);
                    intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", orderCode);
                    intent.putExtra("INDICATOR_EXTRA_PAYMENT_METHOD", selectedPayment.getMetode());
                    intent.putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", selectedShipping.getMetode());
                    intent.putExtra("INDICATOR_EXTRA_IS_CHOOSE_PAYMENT", true);
                    // BRIVA is not in this list, so it gets no VA extras in this flow.
                    if (selectedPayment.getMetode().equalsIgnoreCase("VA BCA") || selectedPayment.getMetode().equalsIgnoreCase("VA MANDIRI")
                            || selectedPayment.getMetode().equalsIgnoreCase("VA BCA API")
                            || selectedPayment.getMetode().equalsIgnoreCase("VA MANDIRI API")) {
                        String vaCode = response.body().d("va_code") && !response.body().a("va_code").u() && !response.body().a("va_code").s().isEmpty() ? response.body().a("va_code").s() : "-";
                        String expireDate = response.body().d("expire_date") && !response.body().a("expire_date").u() && !response.body().a("expire_date").s().isEmpty() ? response.body().a("expire_date").s() : null;
                        // Starts from the server subtotal and is replaced by total_price when that
                        // is non-null and 0 or more.
                        double totalPrice = subtotalOverride;

                        if (response.body().d("total_price") && !response.body().a("total_price").u()) {
                            if (response.body().a("total_price").j() >= 0)
                                totalPrice = response.body().a("total_price").j();
                        }

                        intent.putExtra("INDICATOR_EXTRA_VA_CODE", vaCode);
                        intent.putExtra("INDICATOR_EXTRA_VA_EXPIRE_DATE", expireDate);
                        intent.putExtra("INDICATOR_EXTRA_TOTAL_PRICE", totalPrice);
                    }

                    startActivityForResult(intent, 12);
                } else if (requestID == 21) {
                    // The token is kept in a field for the later courier calls, then the origin
                    // city (23) is requested.
                    token = response.body().a("response").q().a("access_token").s();
                    DebugUtils.getInstance().v("Get token bukasend");
                    initApiCall(23);
                } else if (requestID == 23) {
                    // Only the first entry of data is used. An empty list throws
                    // IndexOutOfBoundsException and the chain stops.
                    List<City> city = AppUtils.getInstance().gsonFormatter().a(response.body().a("data"),
                            new a_2<List<City>>() {
                            }.getType());
                    // The origin city goes next to the origin district (24), then the destination
                    // city (25).
                    fromCity = city.get(0).getCityBukasend();
                    initApiCall(24);
                } else if (requestID == 25) {
                    List<City> city = AppUtils.getInstance().gsonFormatter().a(response.body().a("data"),
                            new a_2<List<City>>() {
                            }.getType());
                    toCity = city.get(0).getCityBukasend();
                    initApiCall(26);
                } else if (requestID == 24) {
                    List<District> district = AppUtils.getInstance().gsonFormatter().a(response.body().a("data"),
                            new a_2<List<District>>() {
                            }.getType());
                    fromDistrict = district.get(0).getDistrictBukasend();
                    DebugUtils.getInstance().v("Get district bukasend " + fromDistrict);
                    initApiCall(25);
                } else if (requestID == 26) {
                    List<District> district = AppUtils.getInstance().gsonFormatter().a(response.body().a("data"),
                            new a_2<List<District>>() {
                            }.getType());
                    toDistrict = district.get(0).getDistrictBukasend();
                    DebugUtils.getInstance().v("Get district bukasend " + toDistrict);
                    // The quote call (22) is the last step. The loading shown here is dismissed
                    // when its response arrives.
                    showLoading();
                    initApiCall(22);
                } else if (requestID == 22) {
                    dismissLoading();
                    // Set even when no courier is returned.
                    isBukasend = true;
                    l_2 jsonObject = response.body().a("response").q();
                    List<KurirBukasend> kurir = AppUtils.getInstance().gsonFormatter().a(jsonObject.a("data"), new a_2<List<KurirBukasend>>() {
                    }.getType());
                    // Only the first courier is stored and priced. With none returned, the table
                    // stays empty and priceBukasend keeps its previous value.
                    getDbHelper().deleteKurirBukasend();
                    if (kurir.size() > 0) {
                        priceBukasend = kurir.get(0).getPrice();
                        getDbHelper().deleteKurirBukasend();
                        getDbHelper().insertKurirBukasend(kurir.get(0).getServiceName(), kurir.get(0).getService(), kurir.get(0).getType(), priceBukasend);
                        DebugUtils.getInstance().v("Get price bukasend " + priceBukasend);
                    }
                }else if(requestID == 27){
                    l_2 data = response.body().a("data").q();
                    currentProv = data.a("id_province").s();
                    currentKota = data.a("id_city").s();
                    currentKec = data.a("id_district").s();
                    // Village is optional. Absent or null becomes "".
                    if(data.a("id_village") != null && !data.a("id_village").u()){
                        currentKel = data.a("id_village").s();
                    }else{
                        currentKel = "";
                    }
                } else super.doOnApiCallSuccess(requestID, response);
            }
        }
    }

    /**
     * Blocking dialog that sends the user to the profile editor to add a main address. It uses
     * result code 10, and the extra* fields may still be null.
     */
    public void getAddress(){
        // Not cancelable, so the only way past the dialog is the OK button that opens the editor.
        new AlertDialog.Builder(this)
                .setMessage("Silahkan untuk melengkapi alamat Anda terlebih dahulu")
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(act(), ProfilEditActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_FIRST_NAME", account.getName());
                        intent.putExtra("INDICATOR_EXTRA_LAST_NAME", account.getLastName());
                        intent.putExtra("INDICATOR_EXTRA_MOBILE_PHONE", account.getMobilePhone());
                        // Passed as the string "false", not a boolean, so the editor has to read
                        // it as a string.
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
}
