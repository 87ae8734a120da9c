package com.alnolin.android.transaction.checkout.onepage;
import android.widget.EditText;
import android.widget.TextView;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiService;
import com.alnolin.android.api.ApiServiceGenerator;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.cart.CheckoutCarts;
import com.alnolin.android.map.MapSupportedActivity;
import com.alnolin.android.pilih.apotek.UserAddress;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.transaction.Bukasend;
import com.alnolin.android.transaction.BukasendToken;
import com.alnolin.android.transaction.CheckoutCallObject;
import com.alnolin.android.transaction.PaymentMethod;
import com.alnolin.android.transaction.ShippingMethod;
import com.alnolin.android.transaction.ShippingRetrievalMethod;
import com.alnolin.android.transaction.Voucher;
import com.alnolin.android.transaction.checkout.address.CheckoutAddress;
import g.f.f.l_2;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Checkout activity. Holds the checkout state fields; getCall builds the API call
 * for each request code.
 */
public class CheckoutOnePageActivity2 extends MapSupportedActivity {

    public EditText detailAlamat;

    public EditText textKeterangan;
    public EditText kwitansiDoctor;
    public EditText kwitansiName;
    public String checkoutKeterangan;
    public String checkoutkuitansiNama;
    public String checkoutkuitansiNamaDokter;
    public Boolean checkoutkuitansiIncludeOngkir;
    public Account account;
    public CheckoutAddress userAddress;
    public int checkoutIsUnregistered;
    public String checkoutAmbilDiApotekId;
    public boolean isEmptyAddress = false;
    public TextView textVoucher;
    public TextView selectedApotek;
    public boolean usePackingKayu = false;
    public double packingKayuCost = 0;
    public String checkoutDeliverySource;
    public boolean checkoutAlnoLinPoint = false;
    public boolean paketExpress = false;
    public int isNewAddress = 0;
    public String checkoutWaktuEstimasi;
    public boolean forcePriceWithoutPromo = false;

    /**
     * -1 means the shipping cost is not known yet. Requests 7 and 9 send it as "null".
     */
    public double shippingCost = -1;
    public String checkoutDeliverySourceType = "";
    public String orderCode;
    public String smartTriggerOrderCode;
    public Voucher voucher;
    public String shippingSelected ="";
    public boolean useAlnoLinPointFull = false;
    public double potonganPayment = 0;
    /**
     * null means no real delivery value. When a voucher is set and this is non-negative, it
     * replaces the shipping cost in the order.
     */
    public Double realDeliveryValue = null;

    public double totalPrice = 0;

    //checkout summary
    public PaymentMethod selectedPayment = null;
    /**
     * Request 8 picks selectedShipping from this list.
     */
    public List<ShippingMethod> shippingList = new ArrayList<>();
    public ShippingRetrievalMethod selectedShippingRetrievalMethod = null;
    public ShippingMethod selectedShipping = null;

    public String resepImagePath;

    public String resepImageName;

    public String idAddress;
    public String priceSource;

    public boolean isBukasend = false;

    public String token;
    public String fromCity;
    public String fromDistrict;
    public double fromLatitude;
    public double fromLongitude;
    public String fromPostalcode;
    public String toCity;
    public String toDistrict;
    public double toLatitude;
    public double toLongitude;
    public String toPostalcode;
    public int weight;
    public String cityFrom;
    public String districtFrom;
    public String cityTo;
    public String districtTo;

    public String dokterSiagaInvoiceNo;
    public CheckoutCarts checkoutCarts;
    public double currentLat, currentLong;

    /**
     * Builds the Retrofit call for a request code. Several cases read state left by earlier
     * requests, such as account from request 1 and the shipping and payment selections. Unknown
     * codes fall through to the superclass.
     */
    @Override
    public Call<l_2> getCall(int requestCode) {
        switch (requestCode) {
            case 1: // profile
                showLoading();

                // Reloads account from the database. The address, shipping, voucher and order
                // requests read this field.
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

            case 4: // shipping options
                Map<String, Object> params_check = new HashMap<String, Object>();

                final StringBuilder troli_old = new StringBuilder();
                double subtotal = getSubtotal();

                List<Cart> listCart = checkoutCarts.getCartList();

                for(int i=0; i < listCart.size(); i++){
                    Cart x = listCart.get(i);
                    // troliencoded is built from the raw product id, so gift items keep their
                    // "BING_" prefix here, while the troli and packingkayu fields below get the
                    // stripped id. Two items give "idA-qtyA&idB-qtyB&"; the trailing "&" is
                    // removed before base64 encoding.
                    troli_old.append(x.getProductId()).append("-").append(AppUtils.getInstance().standardNumberFormat(x.getQuantity())).append("&");
                    String productId = x.getProductId();

                    // Gift items are sent without the "BING_" prefix and flagged is_bingkisan
                    // instead, and their name is left out. Other items carry a name. Each index i
                    // is the item's position in the cart, so every index from 0 up is present.
                    if (productId.startsWith("BING_")||x.isBingkisan){
                        productId = productId.replace("BING_","");
                        params_check.put("troli["+i+"][is_bingkisan]", true);
                        params_check.put("packingkayu[items]["+i+"][is_bingkisan]", true);
                    }else{
                        params_check.put("troli["+i+"][name]", x.getProductName());
                    }

                    params_check.put("troli["+i+"][id]", productId );
                    // The double-to-int cast truncates toward zero, so a quantity of 2.9 is sent
                    // as 2 and a price of 15000.75 as 15000.
                    params_check.put("troli["+i+"][qty]", (int)((double)x.getQuantity()));
                    params_check.put("troli["+i+"][price]", (int)((double)x.getProductPrice()));

                    params_check.put("packingkayu[items]["+i+"][id]", productId );
                    params_check.put("packingkayu[items]["+i+"][qty]", (int)((double)x.getQuantity()));
                    params_check.put("packingkayu[items]["+i+"][price]", (int)((double)x.getProductPrice()));
                }
                params_check.put("troliencoded", new StringBuilder(AppUtils.getInstance().base64encode(troli_old.toString().replaceAll("&$", ""))).toString());
                params_check.put("subtotal", subtotal);

                // Needs account set, as by request 1. The first stored address takes precedence.
                // Without one, userAddress is used only when both coordinates are non-zero, and
                // otherwise no city, district or coordinates are sent.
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

                // An empty address is sent as "baru". An "other" address is sent as "lain" with
                // its id. Every remaining case is also sent as "lain", without an id.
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

                String apotekPilihan = getDbHelper().getSelectedApotek();

                // The pharmacy flag and outlet code are sent only when a pharmacy has been
                // selected.
                if(apotekPilihan != null){
                    params_check.put("apotek_pilihan", true);
                    params_check.put("outlet_code", getDbHelper().getOutletId());
                }

                DebugUtils.getInstance().v(getTag(), "getCall: "+userAddress.getCityId() + " | "+ userAddress.getDistrictId() + "|"+ subtotal + "| outlet:"+getDbHelper().getOutletId() + " "+apotekPilihan );
                return getApiService().checkoutNewShipping(params_check);

            case 6: // payment discount
                Map<String, Object> params_data = new HashMap<String, Object>();
                // user_id is omitted for unregistered checkouts even when an account is loaded.
                if (checkoutIsUnregistered != 1 && account != null)
                    params_data.put("user_id", account.getID());

                params_data.put("metodePembayaran", selectedPayment.getMetode());
                params_data.put("metodePengiriman", selectedShipping.getMetode());


                // Gift items are skipped, so the items[] indices follow cart positions and can
                // have gaps, e.g. items[0] and items[2] with no items[1].
                for(int i=0; i<checkoutCarts.getCartList().size(); i++) {
                    String productId = checkoutCarts.getCartList().get(i).getProductId();
                    if (productId.startsWith("BING_") || checkoutCarts.getCartList().get(i).isBingkisan)
                        continue;
                    // Integer.parseInt throws NumberFormatException for a non-numeric id. Gift ids
                    // with the "BING_" prefix are skipped before this line.
                    params_data.put("items[" + i + "][id]", AppUtils.getInstance().standardNumberFormat(Integer.parseInt(productId)));
                    params_data.put("items[" + i + "][qty]", AppUtils.getInstance().standardNumberFormat(checkoutCarts.getCartList().get(i).getQuantity()));
                }


                String user_id = getDbHelper().getUserId();

                if (checkoutIsUnregistered != 1 && user_id != null){
                    // checkVaBcaWithUserId is sent only for the four VA methods, and only for a
                    // registered user with a stored user id.
                    if (selectedPayment.getMetode().equals("VA BCA") || selectedPayment.getMetode().equals("VA MANDIRI") || selectedPayment.getMetode().equals("VA BCA API") || selectedPayment.getMetode().equals("VA MANDIRI API")) {
                        params_data.put("checkVaBcaWithUserId", user_id);
                    }
                }

                if (forcePriceWithoutPromo)
                    params_data.put("force_price_without_promo", true);

                if(this.dokterSiagaInvoiceNo!=null && !this.dokterSiagaInvoiceNo.isEmpty())
                    params_data.put("doktersiaga_invoice_no",this.dokterSiagaInvoiceNo);

                return getApiService().postPotonganPayment(params_data);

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
                // Sends the current token field as it is. Request 21 builds the token request.
                bukasend.setToken(token);




                return getApiService().getSortedCouriersByPriceAndAvailability(bukasend);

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

            case 27:
                return getApiService().reverseGeoCode(currentLat, currentLong);


            case 18: // prescription fee
                Map<String, Object> params_checker_dokter_siaga_biaya_resep = new HashMap<String, Object>();

                // Fee items come from the stored prescription product list, not from
                // checkoutCarts.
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

            case 5:

                return getApiService().chooseNewShipping(orderCode);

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
                    // For PAKET REGULER, a positive stored Bukasend price replaces shippingCost
                    // whenever shippingCost is already known (zero or more).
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
                    // shippingCost keeps its -1 start value until a cost is known, and any
                    // negative value is sent as the literal string "null".
                    if (shippingCost >= 0){
                        shippingCostPrice = AppUtils.getInstance().standardNumberFormat(shippingCost);
                    }else{
                        shippingCostPrice = "null";
                    }
                }

                // A voucher with a non-negative realDeliveryValue overrides every shipping cost
                // chosen above. A null realDeliveryValue leaves that choice unchanged.
                if (voucher!=null){
                    if (realDeliveryValue!=null){
                        if (realDeliveryValue >= 0){
                            shippingCostPrice = AppUtils.getInstance().standardNumberFormat(realDeliveryValue);
                        }
                    }
                }

                // Packing cost is sent as 0 unless usePackingKayu is set, whatever packingKayuCost
                // holds.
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

                // Must come after setPaymentMethod(selectedPayment) above, because paying fully
                // with points overrides the chosen method with "BANK TRANSFER".
                if(this.useAlnoLinPointFull){
                    checkoutCallObject.setPaymentMethod("BANK TRANSFER");
                }

                // typePaket is set only for "PAKET". Any other shipping method leaves it unset.
                if (selectedShipping.getMetode().equals("PAKET") && paketExpress){
                    checkoutCallObject.setTypePaket("express");
                }else if (selectedShipping.getMetode().equals("PAKET")){
                    checkoutCallObject.setTypePaket("regular");
                }

                if(this.checkoutAlnoLinPoint)
                    checkoutCallObject.usingAlnoLinPoint = true;

                // Notes are dropped when empty or when they read "null" in any letter case. Kept
                // notes are reduced to ASCII.
                checkoutKeterangan = textKeterangan.getText().toString();
                if(checkoutKeterangan != null && !checkoutKeterangan.isEmpty() && !checkoutKeterangan.toLowerCase().equals("null")) {
                    // keep only ASCII characters
                    checkoutCallObject.setNotes(AppUtils.getInstance().filterAscii(checkoutKeterangan));
                }

                checkoutkuitansiNama = kwitansiName.getText().toString();
                checkoutkuitansiNamaDokter = kwitansiDoctor.getText().toString();
                // The receipt is attached only when a receipt name is given. The doctor name is
                // passed as typed, even when empty, and a null include-shipping flag counts as
                // false.
                if(checkoutkuitansiNama != null && !checkoutkuitansiNama.isEmpty() && !checkoutkuitansiNama.toLowerCase().equals("null")) {
                    // keep only ASCII characters
                    checkoutCallObject.setKuitansi(AppUtils.getInstance().filterAscii(checkoutkuitansiNama),checkoutkuitansiIncludeOngkir == null ? false : checkoutkuitansiIncludeOngkir,checkoutkuitansiNamaDokter);
                }

                if(this.dokterSiagaInvoiceNo!=null && !this.dokterSiagaInvoiceNo.isEmpty())
                    checkoutCallObject.setDokterSiagaInvoiceNo(this.dokterSiagaInvoiceNo);

                checkoutCallObject.setCheckoutVersion("2");

                //postOrder
                if (resepImagePath == null) {

                    Map<String, Object> checkout_fields = checkoutCallObject.getFields();

                    if (forcePriceWithoutPromo)
                        checkout_fields.put("force_price_without_promo", true);

                    return getApiService().postCheckout(
                            checkout_fields,
                            checkoutDeliverySource,
                            checkoutDeliverySourceType);
                } else {
                    File imageFile = new File(resepImagePath);

                    // OkHttp reads the file only when the body is written, so a missing or
                    // unreadable file fails during the upload rather than here.
                    RequestBody requestImageBody = RequestBody.create(imageFile, MediaType.parse("image/*"));

                    MultipartBody.Part imgToUpload = MultipartBody.Part.createFormData("file", resepImageName, requestImageBody);


                    Map<String, RequestBody> requestMap = checkoutCallObject.getRequests();

                    RequestBody requestBody = RequestBody.create("1", MediaType.parse("text/plain"));
                    requestMap.put("with_resep", requestBody);

                    RequestBody requestBodyResep_file_name = RequestBody.create(resepImageName, MediaType.parse("text/plain"));

                    requestMap.put("resep_file_name", requestBodyResep_file_name);

                    // The upload goes through a separately created service instance rather than
                    // getApiService().
                    ApiService uploadService = ApiServiceGenerator.createService(act(), ApiService.class,true);

                    return uploadService.postCheckout(requestMap, imgToUpload);
                }

            case 10:

                return getApiService().sendSmartTrigger(smartTriggerOrderCode);

            case 11: // choose payment data
                String packingKayu = null;

                String ambilDiApotek = "";

                if (selectedShipping.getMetode().equals("PAKET") && packingKayuCost > 0){
                    // DecimalFormat("#") gives a whole number without grouping, rounding
                    // half-even: 15000.5 becomes "15000" and 15001.5 becomes "15002". packingKayu
                    // stays null unless the method is PAKET and the cost is positive.
                    DecimalFormat decim = new DecimalFormat("#");
                    packingKayu = decim.format(packingKayuCost);
                }

                // The pharmacy id is base64-encoded for "AMBIL DI APOTEK". An empty string is sent
                // when no id is set or when another method is chosen.
                if (selectedShipping.getMetode().equals("AMBIL DI APOTEK")){
                    if (checkoutAmbilDiApotekId != null){
                        ambilDiApotek = AppUtils.getInstance().base64encode(checkoutAmbilDiApotekId);
                    }else{
                        ambilDiApotek = "";
                    }
                }

                // paketType stays null for any method other than "PAKET".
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

                // Picks selectedShipping from shippingList. An exact method match wins at once,
                // and PAKET REGULER or PAKET EKSPRES map to the first "PAKET" entry. With no
                // match, selectedShipping ends up as the last entry, and with an empty list it
                // keeps its old value. selectedShippingRetrievalMethod must be non-null whenever
                // the list has entries.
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

                // selectedShipping must be non-null after the loop above, or this call fails.
                params_shipping.put("shipping_method", selectedShipping.getMetode());

                if (userAddress.getLatitude() !=0 && userAddress.getLongitude() !=0){
                    params_shipping.put("address[latitude]", userAddress.getLatitude());
                    params_shipping.put("address[longitude]", userAddress.getLongitude());
                }

                if (getDbHelper().getUserId() != null)
                    params_shipping.put("user_id", getDbHelper().getUserId());


                // Here address_type depends on the stored user id rather than isEmptyAddress: no
                // user id gives "baru", an "other" address gives "lain" with its id, and otherwise
                // the value is "saya".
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
                    // Clears any earlier voucher before the new code is checked.
                    voucher = null;
                    Map<String, Object> params_voucher = new HashMap<String, Object>();

                    params_voucher.put("voucher", textVoucher.getText().toString());
                    params_voucher.put("subtotal", getSubtotal());
                    params_voucher.put("delivery", selectedShipping.getMetode());

                    double feeship = shippingCost;
                    // An unknown shipping cost (negative) is sent as the string "null".
                    params_voucher.put("feeship",  ( feeship >= 0 ) ? AppUtils.getInstance().standardNumberFormat(feeship) : "null" );
                    params_voucher.put("payment", selectedPayment.getMetode());
                    params_voucher.put("email", account.getUsername());
                    // "0" marks an unregistered checkout and "1" a logged-in one.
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

}
