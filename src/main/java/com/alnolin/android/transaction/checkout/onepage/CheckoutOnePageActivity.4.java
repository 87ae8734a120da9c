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
import com.alnolin.android.tools.LinkUtil;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import retrofit2.Response;

/**
 * One-page checkout screen. doOnApiCallSuccess is a single dispatcher keyed by the request tag,
 * and several handlers start the next request themselves, so the order of the tags below is the
 * order the flow actually runs in.
 */
public class CheckoutOnePageActivity extends MapSupportedActivity {
    public Account account;
    public String checkoutAmbilDiApotekAddress;
    public String checkoutAmbilDiApotekHourClosed;
    public String checkoutAmbilDiApotekHourOpen;
    public String checkoutAmbilDiApotekId;
    public String checkoutAmbilDiApotekName;
    public CheckoutCarts checkoutCarts;
    public String checkoutDeliverySource;
    public String checkoutWaktuEstimasi;
    public ImageView chevronPayment;
    public String cityFrom;
    public String cityTo;
    public String currentAddress;
    public String currentKec;
    public String currentKel;
    public String currentKota;
    public double currentLat;
    public double currentLong;
    public String currentProv;
    public RelativeLayout defaultLayout;
    public EditText detailAlamat;
    public String districtFrom;
    public String districtTo;
    public String extraCity;
    public String extraCountry;
    public String extraDistrict;
    public String extraProvince;
    public String extraVillage;
    public String extraZipCode;
    public String fromCity;
    public String fromDistrict;
    public double fromLatitude;
    public double fromLongitude;
    public String fromPostalcode;
    public ImageView imgPayment;
    public TextView labelPayment;
    public TextView labelPaymentInstruction;
    public View layoutPayment;
    public RelativeLayout layoutVoucherButton;
    public RelativeLayout layoutVoucherText;
    public Account localAccount;
    public CheckoutAddress localUserAddress;
    public FirebaseAnalytics mFirebaseAnalytics;
    public RelativeLayout mainLayout;
    public RecyclerView merchandiseRecycler;
    public String orderCode;
    public String outletCode;
    public List<PaymentMethod> paymentList;
    public double priceBukasend;
    public String priceSource;
    public RecyclerView productRecycler;
    public String resepImagePath;
    public SharedPreferences sharedPreferences;
    public String smartTriggerOrderCode;
    /**
     * Stays null until a response carries a subtotal. It is unboxed in the tag 11 handler.
     */
    public Double subtotalOverride;
    public TextView textOrderCodeVBCA;
    public ImageView textRemoveVoucher;
    public TextView textUserAddress;
    public TextView textUserName;
    public TextView textVoucher;
    public Account tmpAccount;
    public String toCity;
    public String toDistrict;
    public double toLatitude;
    public double toLongitude;
    public String toPostalcode;
    public String token;
    public CheckoutAddress userAddress;
    public View viewForcePriceWithoutPromo;
    public Voucher voucher;
    public int weight;
    public boolean isChoosePayment = false;
    public boolean isFromResep = false;
    public boolean isFromRequest = false;
    public boolean isEmptyAddress = false;
    public boolean isAdressShippingCalled = false;
    public boolean packingKayuEnabled = false;
    public boolean packingKayuMust = false;
    public boolean usePackingKayu = false;
    public double packingKayuCost = 0.0;
    public String paketDisableMessage = "";
    public boolean activeCheckout = false;
    public boolean deliveryFeeFixPrice = true;
    public boolean allowVoucherWhenPoint = false;
    public boolean voucherFixPrice = false;
    public boolean voucherCheck = false;
    public boolean allProcessDone = false;
    public boolean forcePriceWithoutPromo = false;
    public int addressPosition = 0;
    /**
     * -1 means no shipping cost has been computed yet. The tag 6 adjustment needs a value of 0 or
     * more.
     */
    public double shippingCost = -1.0;
    public Double deliveryFeeValue = null;
    public double biayaResepDokterSiaga = 0.0;
    public String checkoutDeliverySourceType = "";
    public String lastShipping = "";
    public String paymentSelected = "";
    public String voucherBookOnUse = "";
    public boolean useAlnoLinPointFull = false;
    public boolean forceCOD = false;
    public double potonganPayment = 0.0;
    public Double realDeliveryValue = null;
    public double totalPrice = 0.0;
    public String paymentMethodSetSelected = "";
    /**
     * Compared with "EXTRA_SENDER_RECEIVER_SOURCE" to choose the address flow in tag 19.
     */
    public String source = "EXTRA_INIT_SOURCE";
    public PaymentMethod selectedPayment = null;
    public List<ShippingRetrievalMethod> shippingRetrievalList = new ArrayList<>();
    public ShippingMethod selectedShipping = null;
    public List<Merchandise> merchandiseList = new ArrayList<>();
    public boolean isBukasend = false;

    @Override
    public void doOnApiCallSuccess(int tag, Response<l_2> response) {
        if (tag == 1) {
            // Update account terlebih dahulu
            int accountId = account.getID();
            // The parsed account replaces the object wholesale, so the local ID and the decrypted
            // password are captured first and written back after.
            String accountPassword = account.getPasswordDecrypted();
            account = AppUtils.getInstance().gsonFormatter().a(response.body().a("data").q(), Account.class);
            account.setID(accountId);
            account.setPassword(accountPassword);


            detailAlamat.setText(account.getAddressDetail());

            initApiCall(19);

        } else if (tag == 19) {

            if (DataUtils.getInstance().isValid(response.body(), "payment_method_selected")) {
                // A blank value is ignored so an earlier selection is not wiped.
                if (!response.body().a("payment_method_selected").s().isEmpty()) {
                    paymentMethodSetSelected = response.body().a("payment_method_selected").s();
                }
            }
            // tampilkan List alamat terlebih dahulu jika berasal dari request atau Transaksi Resep
            if (isFromRequest || isFromResep) {
                // Request and prescription orders must pick an address first. With no address at
                // all the map opens instead. The list result comes back under request code 13.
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
                // The sender/receiver flow skips the address request (tag 2). It takes the address
                // and account passed in, or the logged-in account, and goes straight to shipping
                // (tag 4).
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

            List<CheckoutAddress> localAddressList = new ArrayList<>();

            if (account != null) {
                List<UserAddress> listAddress = getDbHelper().getUserAddress(account.getID());

                // Alamat saat ini (current location)
                if (getDbHelper().getIsCurrentLoc() == 1) {

                    getLocation();

                    // Current location takes precedence over saved addresses. The region ids come
                    // from the current* fields as they stand right after getLocation(), and tag 27
                    // is where those ids are filled.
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
                    localAddressList.add(currentLocAddress);

                    userAddress = currentLocAddress;
                    textUserName.setText(account.getName() + " " + account.getLastName() + "\n" + account.getMobilePhone());
                    textUserAddress.setText(currentAddress);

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

                    // The account's own address is used only when no "other" address is already
                    // chosen and both coordinates are nonzero. String.valueOf(0.0) is "0.0", so a
                    // zero coordinate skips this address.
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
            List<CheckoutAddress> listServerAddress = AppUtils.getInstance().gsonFormatter().a(response.body().a("data"), new g.f.f.v.a_2<List<CheckoutAddress>>() {
            }.getType());

            // gabungkan semua alamat dari server dan local
            localAddressList.addAll(listServerAddress);

            // userAddress selalu diisi, walaupun user tidak memilih alamat di List Alamat
            if (userAddress == null) {
                // This fallback takes the first server address whose coordinates are both nonzero
                // and flags it as "other". The displayed name and phone still prefer the first
                // locally saved address.
                for (CheckoutAddress checkoutAddress : listServerAddress) {

                    // pilih alamat pertama yang lat-lon nya valid
                    if (!String.valueOf(checkoutAddress.getLatitude()).equals("0.0")
                            && !String.valueOf(checkoutAddress.getLongitude()).equals("0.0")) // jika lat-lon 0.0, skip karena ga valid
                    {
                        userAddress = checkoutAddress;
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

            // The empty check counts the combined list, including server addresses without valid
            // coordinates. An empty list forces the profile dialog, and anything else continues to
            // the shipping request (tag 4).
            if (localAddressList.size() == 0) {
                isEmptyAddress = true;
                getAddress();
            } else {
                isEmptyAddress = false;
                setCallAllowReload(4, true);
                initApiCall(4);
            }

        } else if (tag == 4 || tag == 5) {
            if (response == null || response.body() == null) {
                dismissLoading();
                DebugUtils.getInstance().v(getTag(),"doOnApiCallSuccess: response object is null");
                finish();
                return;
            }
            Holder.getInstance().checkoutNewShippingResult = response.body();

            if (response.body().d("deliverysource")
                    && !response.body().a("deliverysource").s().isEmpty()) {

                checkoutDeliverySource = response.body().a("deliverysource").s();

                if (response.body().d("deliverysourcetype")
                        && !response.body().a("deliverysourcetype").s().isEmpty()) {
                    checkoutDeliverySourceType = response.body().a("deliverysourcetype").s();
                }
            }

            if (response.body().d("price_source")) {
                priceSource = response.body().a("price_source").s();
            }

            // enable pilihan daftar kurir bukasend, jika switch dari database aktif
            try {

                // Everything in this try block feeds the Bukasend lookup. Any exception, including
                // one from a missing userAddress at the zip code step, lands in the catch and
                // removes the stored Bukasend couriers, so no courier from an earlier address is
                // offered.
                l_2 dataBukasend = response.body().a("info_raja_ongkir").q();

                l_2 origin = dataBukasend.a("origin").q();
                l_2 destination = dataBukasend.a("destination").q();

                weight = dataBukasend.a("weight").l();

                cityFrom = origin.a("city").q().a("id").s();
                districtFrom = origin.a("district").q().a("id").s();
                DebugUtils.getInstance().v("Distrik from:" +districtFrom);
                districtTo = destination.a("district").q().a("id").s();
                DebugUtils.getInstance().v("Distrik to:" +districtTo);
                fromLatitude = origin.a("latitude").j();
                fromLongitude = origin.a("longitude").j();
                fromPostalcode = origin.a("zip_code").s();
                cityTo = destination.a("city").q().a("id").s();
                toLatitude = destination.a("latitude").j();
                toLongitude = destination.a("longitude").j();
                toPostalcode = userAddress.getZipCode(act());

                // The courier chain only starts when the BUKASEND_SWITCH config equals "1".
                // Otherwise the route fields are filled but left unused here.
                if (getDbHelper().getConfigParam("BUKASEND_SWITCH").equals("1")) {
                    initApiCall(21);
                }
            } catch (Exception e) {
                getDbHelper().deleteKurirBukasend();
                e.getMessage();
            }

            l_2 outletObject = null;
            if (response.body().d("outlet") && !response.body().a("outlet").u()) {
                outletObject = response.body().a("outlet").q();
            }

            if (outletObject != null) {
                try {
                    // jika outletCode ada, id apotek diambil dari database
                    if (outletObject.d("id")) {
                        // A known outletCode takes priority over the id the server sent, and the
                        // id is looked up in the local database. parseInt throws on a non-numeric
                        // code, and the catch below then skips the rest of the outlet fields.
                        if (outletCode != null) {
                            checkoutAmbilDiApotekId = String.valueOf(getDbHelper().getApotekIdByOutletCode(
                                Integer.parseInt(outletCode)));
                        } else {
                            checkoutAmbilDiApotekId = outletObject.a("id").s();
                        }
                    }
                    if (outletObject.d("name")) {
                        checkoutAmbilDiApotekName = outletObject.a("name").s();
                    }
                    if (outletObject.d("distance")) {
                        double distance = outletObject.a("distance").j();
                        // The distance is appended to whatever name is currently held, with two
                        // decimals, for example " (1.25 KM)". String.format uses the default
                        // locale, so the decimal separator follows the device.
                        checkoutAmbilDiApotekName += " (" + String.format("%.2f", distance) + " KM)";
                    }
                    if (outletObject.d("address")) {
                        checkoutAmbilDiApotekAddress = outletObject.a("address").s();
                    }

                    if (DataUtils.getInstance().isValidString(outletObject, "shift_kirim")) {
                        // Opening hours are kept only for outlets marked "NON 24 jam" (case
                        // ignored) that send both hours. The estimate is today's date in
                        // yyyy-MM-dd, a space, then the opening hour. Every other case clears both
                        // hours.
                        if (outletObject.a("shift_kirim").s().equalsIgnoreCase("NON 24 jam")) {
                            if (DataUtils.getInstance().isValidString(outletObject, "jam_buka")
                                    && DataUtils.getInstance().isValidString(outletObject, "jam_tutup")) {
                                checkoutAmbilDiApotekHourOpen = outletObject.a("jam_buka").s();
                                checkoutAmbilDiApotekHourClosed = outletObject.a("jam_tutup").s();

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
                // Without an outlet, all pickup fields are reset so a pharmacy from an earlier
                // response is not shown or submitted.
                checkoutWaktuEstimasi = null;
                checkoutAmbilDiApotekId = null;
                checkoutAmbilDiApotekName = null;
                checkoutAmbilDiApotekAddress = null;
                checkoutAmbilDiApotekHourOpen = null;
                checkoutAmbilDiApotekHourClosed = null;
            }

            l_2 packingKayuObject = response.body().a("packingkayu").q();
            packingKayuCost = packingKayuObject.a("harga").j();
            packingKayuEnabled = packingKayuObject.d("isPackingKayu") && packingKayuObject.a("isPackingKayu").l() == 1;
            // packingKayuMust is always reset here. usePackingKayu is only ever switched on in
            // this handler, never off, so it stays on once a response has enabled it.
            packingKayuMust = false;

            // cek info produk yang tidak bisa dikirim dengan paket
            if (response.body().d("produktidakbisapaket") &&
                    response.body().a("produktidakbisapaket").q().d("success") &&
                    response.body().a("produktidakbisapaket").q().a("success").s().equals("1") &&
                    response.body().a("produktidakbisapaket").q().d("data") &&
                    !response.body().a("produktidakbisapaket").q().a("data").s().isEmpty() &&
                    response.body().a("produktidakbisapaket").q().d("data_name") &&
                    !response.body().a("produktidakbisapaket").q().a("data_name").s().isEmpty()) {
                // paketDisableMessage changes only when every check passes. Otherwise the message
                // from an earlier response remains.
                paketDisableMessage = response.body().a("produktidakbisapaket").q().a("data_name").s();
            }

            g_2 dataArray = response.body().a("shippingmethod").m();
            List<ShippingRetrievalMethod> tmpList = AppUtils.getInstance().gsonFormatter().a(dataArray, new g.f.f.v.a_2<List<ShippingRetrievalMethod>>() {
            }.getType());
            shippingRetrievalList = tmpList;

            // The OHD status table is rebuilt from scratch so it mirrors exactly the methods in
            // this response.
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
                    && response.body().a("show_toggle_force_price_without_promo").i();

            // The force-price toggle shows only when both the FORCE_PROMO_CONFIG config is "1" and
            // the server asks for it.
            if (getDbHelper().getConfigParam("FORCE_PROMO_CONFIG", "").equals("1")) {
                LayoutUtils.getInstance().setVisibility(viewForcePriceWithoutPromo, showForcePriceWithoutPromo);
            } else {
                LayoutUtils.getInstance().setVisibility(viewForcePriceWithoutPromo, false);
            }

            if (isChoosePayment || forcePriceWithoutPromo) {

                if (response.body().d("subtotal")) {
                    subtotalOverride = response.body().a("subtotal").j();
                    calculateTotal();
                }

                // The last shipping method is restored only if it still appears in the new list.
                // activeCheckout becomes true only on that match.
                if (isChoosePayment) {
                    if (response.body().d("last_shipping")) {
                        String lastShippingRetValue = response.body().a("last_shipping").s();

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
            // The main layout replaces the placeholder only after the shipping data has been
            // applied.
            loadShipping();

            isAdressShippingCalled = true;
            LayoutUtils.getInstance().setVisibility(defaultLayout, false);
            LayoutUtils.getInstance().setVisibility(mainLayout, true);

        } else if (tag == 6) {
            // The payment discount applies only when "ada" equals "1". Otherwise it is reset to 0
            // so a discount from an earlier method is not kept.
            if (response.body().a("ada").s().equals("1") && response.body().d("potongan")) {
                potonganPayment = response.body().a("potongan").j();
            } else {
                potonganPayment = 0;
            }

            // Merchandise
            if (response.body().d("merchandise")
                && response.body().a("merchandise").q().d("exist")
                && response.body().a("merchandise").q().a("exist").i()
                && response.body().a("merchandise").q().d("data")) {
                merchandiseList = AppUtils.getInstance().gsonFormatter().a(response.body().a("merchandise").q().a("data"), new g.f.f.v.a_2<ArrayList<Merchandise>>() {
                }.getType());
                if (merchandiseList.size() > 0) {
                    merchandiseRecycler.setLayoutManager(new LinearLayoutManager(act()));
                    merchandiseRecycler.setHasFixedSize(false);
                    merchandiseRecycler.setAdapter(new MerchandiseRecyclerAdapter(act(), merchandiseList));
                }
            } else {
                merchandiseRecycler = null;
            }

            // realDeliveryValue is unboxed here, so it must already hold a value before this
            // response is handled. The adjustment below runs only while the cost is not negative,
            // and shippingCost starts at -1.
            shippingCost = realDeliveryValue;
            // Aplikasi harga ongkos kirim
            if (shippingCost >= 0 && response.body().d("update_shipping_cost")
                && response.body().a("update_shipping_cost").q().d("fix_price")
                && response.body().a("update_shipping_cost").q().d("percentage")
                && response.body().a("update_shipping_cost").q().d("value")) {

                // A fix_price of 0 turns the server data into a discount on the fee, and
                // deliveryFeeFixPrice is cleared. In the flat branch, a cost of 20000 and a value
                // of 8000 give 12000 with a recorded discount of 8000. A value of 25000 is more
                // than the cost, so the cost drops to 0 while deliveryFeeValue still records
                // 25000. In the percentage branch, 25 on 20000 records 5000 and leaves 15000.
                if (response.body().a("update_shipping_cost").q().a("fix_price").l() == 0) {
                    deliveryFeeFixPrice = false;

                    if (response.body().a("update_shipping_cost").q().a("percentage").u()) {
                        if (response.body().a("update_shipping_cost").q().a("value").j() <= shippingCost)
                            shippingCost -= response.body().a("update_shipping_cost").q().a("value").j();
                        else
                            shippingCost = 0;
                        deliveryFeeValue = response.body().a("update_shipping_cost").q().a("value").j();
                    } else {
                        deliveryFeeValue = shippingCost * (response.body().a("update_shipping_cost").q().a("percentage").j() / 100);
                        shippingCost -= shippingCost * (response.body().a("update_shipping_cost").q().a("percentage").j() / 100);
                    }
                } else {
                    // Any other fix_price replaces the fee outright. Either the flat value becomes
                    // the cost, or the cost is scaled to the given percentage, so 50 on 20000
                    // gives 10000. deliveryFeeFixPrice and deliveryFeeValue are not touched on
                    // this path.
                    if (response.body().a("update_shipping_cost").q().a("percentage").u()) {
                        shippingCost = response.body().a("update_shipping_cost").q().a("value").j();
                    } else {
                        shippingCost *= response.body().a("update_shipping_cost").q().a("percentage").j() / 100;
                    }
                }
            }

            // Info VA BCA tobe removed, tampil jika ada data nya
            if(response.body().d("vabca_ordercode_tobe_removed") && !response.body().a("vabca_ordercode_tobe_removed").s().isEmpty()){
                final String strOrderCodeVaBCA = response.body().a("vabca_ordercode_tobe_removed").s();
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
                subtotalOverride = response.body().a("subtotal").j();
            }

            if(DataUtils.getInstance().isValid(response.body(), "product_price_override")){
                l_2 productPriceOverrideObject = response.body().a("product_price_override").q();
                // Cart prices are overwritten by the server values, and the product list is
                // redrawn to show them.
                checkoutCarts.priceOverride(productPriceOverrideObject);
                Objects.requireNonNull(productRecycler.getAdapter()).notifyDataSetChanged();
            }

            // A voucher book in use is re-validated through tag 7 first. Otherwise an unchecked
            // voucher is validated. Only when neither applies is the total computed directly.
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

            if (response == null || response.body() == null) {
                DebugUtils.getInstance().v(getTag(),"doOnApiCallSuccess: response object is null");
                finish();
                return;
            }

            // status metode pembayaran dari server
            List<PaymentMethod> listExcept = AppUtils.getInstance().gsonFormatter().a(response.body().a("payment"), new g.f.f.v.a_2<List<PaymentMethod>>() {
            }.getType());

            //loop pembayaran di response
            for (int exceptIndex = 0; exceptIndex < listExcept.size(); exceptIndex++) {
                //loop list default payment
                for (int paymentIndex = 0; paymentIndex < paymentList.size(); paymentIndex++) {
                    //compare pembayaran
                    if (listExcept.get(exceptIndex).getMetode().equals(paymentList.get(paymentIndex).getMetode())) {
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
            if (Holder.getInstance().getCheckoutPayment() != null) {
                // The server's last_payment wins over the method held in Holder. An inactive
                // previous method clears the selection and resets the payment row to its empty
                // look.
                if (response.body().d("last_payment")) {
                    lastPayment = response.body().a("last_payment").s();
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
                            // Among the default methods with the same name, the last one is
                            // selected. If none matches, the selection and the held payment become
                            // null.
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
            if (!voucherCheck && voucher != null && voucher.isOk()) {
                validateVoucher();
            } else {
                calculateTotal();
                dismissLoading();
            }

        } else if (tag == 18) {
            if (DataUtils.getInstance().isValid(response.body(), "biaya_resep")) {
                biayaResepDokterSiaga = response.body().a("biaya_resep").j();
                // A negative fee is treated as 0, for example -5000 becomes 0.
                if (biayaResepDokterSiaga < 0) {
                    biayaResepDokterSiaga = 0;
                }
            }
            // pasca hitung biaya, --> hitung total lagi
            calculateTotal();

            dismissLoading();

        } else if (tag == 7) {

            boolean isVoucherSuccess = false;

            if (response.body().d("status")
                    && response.body().d("jenis")
                    && response.body().d("biaya")) {
                // The voucher is parsed from the whole body, and its code is taken from the text
                // field. Both success and failure end with a fresh total.
                voucher = AppUtils.getInstance().gsonFormatter().a(response.body(), Voucher.class);
                voucher.setKode(textVoucher.getText().toString());
                if (voucher.isOk())
                    isVoucherSuccess = true;
            }
            voucherFixPrice = response.body().d("fix_price") && response.body().a("fix_price").s().equals("1");

            if (isVoucherSuccess) {
                new MessageHelper(this).setMessage(getString(R.string.checkout_confirm_voucher_success)).show();
            } else {
                // On failure every voucher trace is reset, and the input button is shown again.
                // The server's own failure message is preferred over the default one.
                voucher = null;
                voucherFixPrice = false;

                textRemoveVoucher.setVisibility(View.GONE);
                textVoucher.setText("");

                layoutVoucherButton.setVisibility(View.VISIBLE);
                layoutVoucherText.setVisibility(View.GONE);

                // tampilkan pesan gagal dari server jika ada
                if (response.body().d("voucher_fail_message")
                        && response.body().a("voucher_fail_message").s() != null
                        && !response.body().a("voucher_fail_message").s().isEmpty()) {
                    new MessageHelper(this).setMessage(response.body().a("voucher_fail_message").s()).show();
                } else {
                    new MessageHelper(this).setMessage(getString(R.string.checkout_confirm_voucher_failed)).show();
                }
            }

            calculateTotal();
            dismissLoading();

        } else if (tag == 9) {

            String orderCode = response.body().a("order_code").s();

            String paymentMethodName = selectedPayment.getMetode();
            String shippingMethodName = selectedShipping.getMetode();

            // The server total is used only when it is not negative. Otherwise the locally
            // computed total is passed on.
            Double totalPrice_value = totalPrice;
            if (response.body().d("total_price") &&
                    !response.body().a("total_price").u() &&
                    response.body().a("total_price").j() >= 0) {
                totalPrice_value = response.body().a("total_price").j();
            }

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
            // The user_id from the order response becomes the ID of the saved login. The other
            // fields are copied from the current account.
            account_fake.setID(AppUtils.getInstance().gsonFormatter().a(response.body().a("user_id"), int.class));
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
            if(paymentMethodName.equalsIgnoreCase("VA BCA") && response.body().d("va_code") &&
                !response.body().a("va_code").u() && !response.body().a("va_code").s().isEmpty()){
                strCodeVABCA = response.body().a("va_code").s();
            }

            // kirim event checkout sukses ke Firebase
            Bundle firebaseBundle = new Bundle();
            firebaseBundle.putString("metode_pengiriman", shippingMethodName);
            firebaseBundle.putString("metode_pembayaran", paymentMethodName);
            firebaseBundle.putString("kode_order", orderCode);
            firebaseBundle.putDouble("total", totalPrice);
            firebaseBundle.putString("kode_va_bca", strCodeVABCA);
            mFirebaseAnalytics.a("sukses_checkout", firebaseBundle);

            // kirim event purchase ke Facebook
            Bundle facebookBundle = new Bundle();
            facebookBundle.putString("shipping_method", shippingMethodName);
            facebookBundle.putString("payment_method", paymentMethodName);
            facebookBundle.putString("order_code", orderCode);
            facebookBundle.putDouble("total", totalPrice);
            AppEventsLogger.b(this).a("purchase", facebookBundle);

            // clear cartSession local
            getDbHelper().clearCart();

            // The voucher book keys are removed so the next checkout does not apply the same book
            // again.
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

            // This is set before any success screen starts.
            allProcessDone = true;

            // success for COD
            if (paymentMethodName.equalsIgnoreCase("COD")) {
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

                String vaCode;
                if (response.body().d("va_code") &&
                        !response.body().a("va_code").u() &&
                        !response.body().a("va_code").s().isEmpty()) {
                    vaCode = response.body().a("va_code").s();
                } else {
                    vaCode = "-";
                }

                String companyCode;
                if (response.body().d("company_code") &&
                        !response.body().a("company_code").u() &&
                        !response.body().a("company_code").s().isEmpty()) {
                    companyCode = response.body().a("company_code").s();
                } else {
                    companyCode = "";
                }

                String vaDate;
                // Without an expiry from the server, the default is now plus two days in
                // "yyyy-MM-dd HH:mm". An order at 09:30 therefore shows 09:30 two days later.
                if (response.body().d("expire_date") &&
                        !response.body().a("expire_date").u() &&
                        !response.body().a("expire_date").s().isEmpty()) {
                    vaDate = response.body().a("expire_date").s();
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
                    intent.putExtra("EXTRA_DANA_CHECKOUT_URL", response.body().a("dana_checkout_url").s());
                startActivity(intent);
            // success for Shopeepay
            } else if (paymentMethodName.equalsIgnoreCase("SHOPEEPAY")) {
                Intent intent = new Intent(act(), SuccessShopeepayActivity.class);
                intent.putExtra("EXTRA_ORDER_CODE", orderCode);
                intent.putExtra("EXTRA_TOTAL_PRICE", totalPrice_value);

                if(DataUtils.getInstance().isValid(response.body(), "redirect_url_app"))
                    intent.putExtra("EXTRA_REDIRECT_URL_APP", response.body().a("redirect_url_app").s());

                if(DataUtils.getInstance().isValid(response.body(), "redirect_url_http"))
                    intent.putExtra("EXTRA_REDIRECT_URL_HTTP", response.body().a("redirect_url_http").s());

                startActivity(intent);

            // success for other payment method
            } else {
                Intent intent = new Intent(act(), SuccessWebViewActivity.class);

                String gatewayUrl = response.body().a("gateway_url").s();
                String url = response.body().a("url").s();

                String newUrl = null;
                Objects.requireNonNull(LinkUtil.getInstance());
                if (response.body().d("new_url")) {
                    newUrl = response.body().a("new_url").s();
                }

                // success_url, when given, replaces the order code in this extra. new_url is
                // passed instead of gateway_url when present.
                intent.putExtra("EXTRA_ORDER_CODE",
                        response.body().d("success_url") &&
                                response.body().a("success_url").s() != null &&
                                !response.body().a("success_url").s().isEmpty() ?
                                response.body().a("success_url").s() : orderCode);
                intent.putExtra("EXTRA_PAYMENT_METHOD", paymentMethodName);

                if (newUrl != null) {
                    intent.putExtra("EXTRA_NEW_URL", newUrl);
                } else {
                    intent.putExtra("EXTRA_GATEWAY_URL", gatewayUrl);
                }
                intent.putExtra("EXTRA_TARGET_URL", url);
                intent.putExtra("EXTRA_SUCCESS_URL_CONTAINS", "paymentGateway/success");
                startActivity(intent);
            }

        } else if (tag == 11) {

            // The result is set before the next screen opens, and that screen reports back under
            // request code 12.
            setResult(RESULT_OK);

            Intent intent = new Intent(act(), SuccessPorter.class);
            intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", orderCode);
            intent.putExtra("INDICATOR_EXTRA_PAYMENT_METHOD", selectedPayment.getMetode());
            intent.putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", selectedShipping.getMetode());
            intent.putExtra("INDICATOR_EXTRA_IS_CHOOSE_PAYMENT", true);

            // BRIVA is not in this list, so it gets no VA extras on this path. Unlike tag 9, the
            // expiry date may stay null here.
            if(selectedPayment.getMetode().equalsIgnoreCase("VA BCA") ||
                selectedPayment.getMetode().equalsIgnoreCase("VA MANDIRI") ||
                selectedPayment.getMetode().equalsIgnoreCase("VA BCA API") ||
                selectedPayment.getMetode().equalsIgnoreCase("VA MANDIRI API")){
                String vaCode = "";
                if (response.body().d("va_code") &&
                    !response.body().a("va_code").u() &&
                    !response.body().a("va_code").s().isEmpty()) {
                    vaCode = response.body().a("va_code").s();
                } else {
                    vaCode = "-";
                }

                String vaDate = null;
                if (response.body().d("expire_date") &&
                    !response.body().a("expire_date").u() &&
                    !response.body().a("expire_date").s().isEmpty()) {
                    vaDate = response.body().a("expire_date").s();
                }

                // subtotalOverride is unboxed, so it must already be set. A server total that is
                // not negative replaces it.
                double totalPrice = subtotalOverride;
                if (response.body().d("total_price") &&
                    !response.body().a("total_price").u() &&
                    response.body().a("total_price").j() >= 0) {
                    totalPrice = response.body().a("total_price").j();
                }

                intent.putExtra("INDICATOR_EXTRA_VA_CODE", vaCode);
                intent.putExtra("INDICATOR_EXTRA_VA_EXPIRE_DATE", vaDate);
                intent.putExtra("INDICATOR_EXTRA_TOTAL_PRICE", totalPrice);
            }
            startActivityForResult(intent, 12);

        } else if (tag == 21) {
            // Bukasend courier lookup runs as a fixed chain: 21 gets the token, then 23 the origin
            // city, 24 the origin district, 25 the destination city, 26 the destination district,
            // and finally 22 the courier prices. Each step reads the fields the previous one set.
            token = response.body().a("response").q().a("access_token").s();
            DebugUtils.getInstance().v("Get token bukasend " + token);
            initApiCall(23);

        } else if (tag == 23) {
            List<City> cityLists = AppUtils.getInstance().gsonFormatter().a(response.body().a("data"), new g.f.f.v.a_2<List<City>>() {
            }.getType());
            // Only the first matching city is used, so this step needs at least one entry in the
            // list. The same holds for the district steps that follow.
            fromCity = cityLists.get(0).getCityBukasend();
            DebugUtils.getInstance().v("Get city from " + fromCity);
            initApiCall(24);

        } else if (tag == 25) {
            List<City> cityLists = AppUtils.getInstance().gsonFormatter().a(response.body().a("data"), new g.f.f.v.a_2<List<City>>() {
            }.getType());
            toCity = cityLists.get(0).getCityBukasend();
            DebugUtils.getInstance().v("Get city to " + toCity);
            initApiCall(26);

        } else if (tag == 24) {
            List<District> distLists = AppUtils.getInstance().gsonFormatter().a(response.body().a("data"), new g.f.f.v.a_2<List<District>>() {
            }.getType());

            fromDistrict = distLists.get(0).getDistrictBukasend();
            DebugUtils.getInstance().v("Get district from bukasend " + fromDistrict);
            initApiCall(25);

        } else if (tag == 26) {
            List<District> distLists = AppUtils.getInstance().gsonFormatter().a(response.body().a("data"), new g.f.f.v.a_2<List<District>>() {
            }.getType());

            toDistrict = distLists.get(0).getDistrictBukasend();
            DebugUtils.getInstance().v("Get district to bukasend "+ toDistrict);
            showLoading();

            initApiCall(22);

        } else if (tag == 22) {
            dismissLoading();
            isBukasend = true;

            l_2 dataBukasend = response.body().a("response").q();
            List<KurirBukasend> list = AppUtils.getInstance().gsonFormatter().a(dataBukasend.a("data"), new g.f.f.v.a_2<List<KurirBukasend>>() {}.getType());

            // The courier table is cleared before inserting, so it only ever holds the first
            // courier of the latest reply. With an empty list the table stays empty and
            // priceBukasend keeps its previous value, although isBukasend is still set.
            getDbHelper().deleteKurirBukasend();

            if(list.size() > 0){
                priceBukasend = list.get(0).getPrice();
                getDbHelper().insertKurirBukasend(list.get(0).getServiceName(),list.get(0).getService(),list.get(0).getType(),priceBukasend);
                DebugUtils.getInstance().v("Get price bukasend "+ priceBukasend);
            }
        } else if (tag == 27) {
            l_2 resultObject = response.body().a("data").q();

            currentProv = resultObject.a("id_province").s();
            currentKota = resultObject.a("id_city").s();
            currentKec = resultObject.a("id_district").s();
            // The village id becomes an empty string when it is absent.
            if (resultObject.a("id_village") == null || resultObject.a("id_village").u()) {
                currentKel = "";
            } else {
                currentKel = resultObject.a("id_village").s();
            }
        } else {
            super.doOnApiCallSuccess(tag, response);
        }
    }

    /**
     * The dialog cannot be dismissed, so the only way on is the profile edit screen with the main
     * address flag set. Its result returns under request code 10.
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
}
