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
 * One-page checkout screen. getCall builds the remote call for each checkout
 * step from the cart, address, shipping and payment data held in the fields.
 */
public class CheckoutOnePageActivity extends MapSupportedActivity {
    public EditText detailAlamat;
    public EditText kwitansiName;
    public EditText kwitansiDoctor;
    public EditText textKeterangan;
    public boolean isEmptyAddress = false;

    public CheckoutAddress userAddress;
    public CheckoutCarts checkoutCarts;
    public TextView textVoucher;

    public Voucher voucher;
    public boolean isRegistered;

    public String currentKota;
    public String currentKec;

    public boolean usePackingKayu = false;
    public double packingKayuCost = 0;
    public Account account;
    public double currentLat;
    public double currentLong;
    public String checkoutAmbilDiApotekId;
    /**
     * 1 marks an unregistered checkout. Any other value counts as registered.
     */
    public int checkoutIsUnregistered;
    public String checkoutWaktuEstimasi;
    public String checkoutkuitansiNama;
    public String checkoutkuitansiNamaDokter;
    public Boolean checkoutkuitansiIncludeOngkir;


    public boolean checkoutAlnoLinPoint = false;
    public String checkoutKeterangan;
    public  boolean paketExpress = false;
    public String smartTriggerOrderCode;

    public String idAddress;
    /**
     * 1 marks a new address.
     */
    public int isNewAddress = 0;
    public String orderCode;
    public String outletCode;
    public String priceSource;
    public boolean forcePriceWithoutPromo = false;

    /**
     * -1 means no shipping cost is known yet. Non-negative values are real costs.
     */
    public double shippingCost = -1;
    public String checkoutDeliverySource;
    public String checkoutDeliverySourceType = "";
    public String noConsul;
    public String token;

    public String resepImagePath;
    public String resepImageName;

    public String shippingSelected = "";
    public boolean useAlnoLinPointFull = false;
    public double potonganPayment = 0;
    /**
     * null means no real delivery value has been received.
     */
    public Double realDeliveryValue = null;
    public double totalPrice = 0;
    public PaymentMethod selectedPayment = null;
    public List<ShippingMethod> shippingList = new ArrayList<>();
    public ShippingRetrievalMethod selectedShippingRetrievalMethod = null;
    public ShippingMethod selectedShipping = null;
    public boolean isBukasend = false;
    public String fromCity;
    public String fromDistrict;
    public String toCity;
    public String toDistrict;
    public String fromPostalcode;
    public String toPostalcode;

    public double fromLatitude;
    public double fromLongitude;
    public double toLatitude;
    public double toLongitude;

    public String districtTo;
    public String cityTo;
    public String districtFrom;
    public String cityFrom;


    public int weight;
    public String dokterSiagaInvoiceNo;
    /**
     * Builds the call for the given operation number. Numbers not handled here go to the
     * superclass.
     */
    @Override
    public Call<l_2> getCall(int operation) {
        // profile
        if(operation == 1){
            // The account is reloaded from the database on each profile call. Operation 2 relies
            // on it being set by this call or elsewhere.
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

                sb.append(entryId).append("-").append(AppUtils.getInstance().standardNumberFormat(qty)).append("&");
                // Bingkisan items are sent without "BING_" and without a name. They are flagged in
                // both troli and packingkayu under the same index i, so the rows of the two lists
                // line up.
                if(entryId.startsWith("BING_") || c.isBingkisan) {
                    entryId = entryId.replace("BING_", "");
                    input.put("troli[" + i + "][is_bingkisan]", true);
                    input.put("packingkayu[items][" + i + "][is_bingkisan]", true);
                }else{
                    input.put("troli["+i+"][name]", entryName);
                }

                input.put("troli["+i+"][id]", entryId);
                // The casts truncate toward zero, so a quantity of 2.7 is sent as 2 and a price of
                // 15999.9 as 15999.
                input.put("troli["+i+"][qty]", (int)qty);
                input.put("troli["+i+"][price]", (int)entryPrice);


                input.put("packingkayu[items]["+i+"][id]", entryId);
                input.put("packingkayu[items]["+i+"][qty]", (int)qty);
                input.put("packingkayu[items]["+i+"][price]", (int)entryPrice);

            }

            // The string is built from the raw ids before "BING_" is stripped, and the regex drops
            // only the final "&". For items 123 (qty 2) and BING_45 (qty 1) it encodes
            // "123-2&BING_45-1", assuming standardNumberFormat prints whole quantities without
            // decimals.
            String encodedCartString = AppUtils.getInstance().base64encode(sb.toString().replaceAll("&$", ""));
            input.put("troliencoded", encodedCartString);
            input.put("subtotal", subtotal);

            if(account != null){
                List<UserAddress> userAddresses = getDbHelper().getUserAddress(account.getID());
                DebugUtils.getInstance().v("list address:"+ userAddresses.size());
                // When logged in, the first stored address takes priority over userAddress. A
                // latitude or longitude of exactly 0 is treated as unset, and the current-location
                // fields are used instead.
                if(userAddresses.size() >0){
                    input.put("address[city_id]", userAddresses.get(0).getCityId());
                    input.put("address[district_id]", userAddresses.get(0).getDistrictId());
                    input.put("address[latitude]", userAddresses.get(0).getLatitude());
                    input.put("address[longitude]", userAddresses.get(0).getLongitude());

                }else {
                    // Unlike the branch for no account, userAddress must be non-null here. A
                    // missing city or district id falls back to currentKota or currentKec one by
                    // one.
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

            // Every case other than isEmptyAddress sends "lain" here. Only isOther adds
            // address_id. Operation 8 sends "saya" for the non-other case.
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

            return (Call<l_2>) getApiService().checkoutNewShipping(input);

        }
        // payment discount
        if(operation == 6){
            Map<String, Object> input = new HashMap<>();

            if(checkoutIsUnregistered != 1 && account != null){
                input.put("user_id", account.getID());
            }

            // selectedPayment and selectedShipping must both be set before this call.
            input.put("metodePembayaran", selectedPayment.getMetode());
            input.put("metodePengiriman", selectedShipping.getMetode());
            for(int i=0; i<checkoutCarts.getCartList().size(); i++){
                String productId = checkoutCarts.getCartList().get(i).getProductId();
                if(!productId.startsWith("BING_") && !checkoutCarts.getCartList().get(i).isBingkisan){
                    // Integer.parseInt throws NumberFormatException for a non-numeric id.
                    // Bingkisan rows are skipped but the cart index is kept, so keys can have
                    // gaps, for example items[0] and items[2] with no items[1].
                    input.put("items["+i+"][id]", AppUtils.getInstance().standardNumberFormat(Integer.parseInt(productId)));
                    input.put("items["+i+"][qty]", AppUtils.getInstance().standardNumberFormat(checkoutCarts.getCartList().get(i).getQuantity()));
                }
            }


            String userId = getDbHelper().getUserId();
            // The user id goes with the check only for the four virtual-account methods listed,
            // and only when the user is registered.
            if(checkoutIsUnregistered != 1 && userId != null && (selectedPayment.getMetode().equals("VA BCA") || selectedPayment.getMetode().equals("VA MANDIRI") || selectedPayment.getMetode().equals("VA BCA API") || selectedPayment.getMetode().equals("VA MANDIRI API"))) {
                input.put("checkVaBcaWithUserId", userId);
            }

            if(forcePriceWithoutPromo) {
                input.put("force_price_without_promo", true);
            }

            if(dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()){
                input.put("doktersiaga_invoice_no", dokterSiagaInvoiceNo);
            }

            return (Call<l_2>) getApiService().postPotonganPayment(input);
        }
        // payment options for the chosen shipping
        if(operation == 8){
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
                // The first exact match wins. For PAKET REGULER or PAKET EKSPRES a method named
                // "PAKET" is taken. Otherwise every non-matching method overwrites
                // selectedShipping, so the last one in the list is kept. If shippingList is empty,
                // selectedShipping keeps its previous value. selectedShippingRetrievalMethod must
                // be non-null here.
                if(selectedShippingRetrievalMethod.getMetode().equals(method.getMetode())){
                    selectedShipping = method;
                    break;
                }else{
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

            return (Call<l_2>) getApiService().checkoutNewPayment(input);
        }
        // voucher check
        if(operation == 7){

            // Any earlier voucher is dropped before the new code is checked.
            voucher = null;

            Map<String, Object> input = new HashMap<>();
            input.put("voucher", textVoucher.getText().toString());
            input.put("subtotal", getSubtotal());
            input.put("delivery", selectedShipping.getMetode());
            // A negative shippingCost means no cost is known and is sent as the text "null".
            input.put("feeship", shippingCost >=0? AppUtils.getInstance().standardNumberFormat(shippingCost): "null");
            input.put("payment", selectedPayment.getMetode());
            // account must be non-null here.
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

            return (Call<l_2>) getApiService().voucher(input);
        }

        // place the order
        if(operation == 9){
            // "null" is sent as text when no cost is known. For PAKET REGULER with a Bukasend
            // price above zero, that price replaces a non-negative shippingCost. A negative
            // shippingCost is formatted and sent as it is.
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

            // When a voucher is applied, a non-negative realDeliveryValue overrides every cost
            // chosen above.
            if(voucher != null && realDeliveryValue != null){
                if(realDeliveryValue >= 0){
                    shippingCostInput = AppUtils.getInstance().standardNumberFormat(realDeliveryValue);
                }
            }

            // isRegistered is set to false only when an account is logged in; otherwise it keeps
            // its earlier value. It is then passed as the unregistered flag.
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

            // The cart must hold at least one item. get(0) throws IndexOutOfBoundsException on an
            // empty list.
            DebugUtils.getInstance().v("link selling:"+checkoutCarts.getCartList().get(0).getProductSimilarId());
            if(getDbHelper().getApotekName() != null){
                input.pilihApotek = true;
                // outletCode must be a numeric string here, or Integer.parseInt throws.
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
            // This runs after the builder set selectedPayment, so paying fully with points always
            // sends "BANK TRANSFER".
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

            checkoutKeterangan = textKeterangan.getText().toString();
            // Text that is empty or reads "null" in any letter case is not sent. Anything else
            // passes through filterAscii first.
            if(checkoutKeterangan != null && !checkoutKeterangan.isEmpty() && !checkoutKeterangan.toLowerCase().equals("null")){
                String filteredKeterangan = AppUtils.getInstance().filterAscii(checkoutKeterangan);
                input.setNotes(filteredKeterangan);
            }

            checkoutkuitansiNama = kwitansiName.getText().toString();
            checkoutkuitansiNamaDokter = kwitansiDoctor.getText().toString();

            if(checkoutkuitansiNama != null && !checkoutkuitansiNama.isEmpty() && !checkoutkuitansiNama.toLowerCase().equals("null")){
                String filteredNama = AppUtils.getInstance().filterAscii(checkoutkuitansiNama);
                // A null include-fee flag counts as false. The doctor name is passed without
                // filterAscii and even when empty.
                input.setKuitansi(filteredNama, checkoutkuitansiIncludeOngkir==null?false:checkoutkuitansiIncludeOngkir, checkoutkuitansiNamaDokter);
            }

            if(dokterSiagaInvoiceNo != null && !dokterSiagaInvoiceNo.isEmpty()){
                input.setDokterSiagaInvoiceNo(dokterSiagaInvoiceNo);
            }

            DebugUtils.getInstance().v(getTag(), "Total Price: "+ totalPrice);
            input.setCheckoutVersion("2");
            // force_price_without_promo is added only to the plain field map. The multipart
            // request does not carry it.
            if(resepImagePath == null){
                Map<String, Object> map = input.getFields();
                if(forcePriceWithoutPromo) {
                    map.put("force_price_without_promo", true);
                }
                DebugUtils.getInstance().v(getTag(), "Total Price: "+ totalPrice);

                return (Call<l_2>) getApiService().postCheckout(map, checkoutDeliverySource, checkoutDeliverySourceType);
            }else{
                // prescription image goes as a multipart upload
                File file = new File(resepImagePath);
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("image/*"), file);
                // The image goes in the form field "file" under resepImageName. resepImageName is
                // also sent as resep_file_name.
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", resepImageName, requestFile);

                Map<String, RequestBody> map = input.getRequests();
                map.put("with_resep", RequestBody.create("1", MediaType.parse("text/plain")));
                map.put("resep_file_name", RequestBody.create(resepImageName, MediaType.parse("text/plain")));
                // The multipart request goes through a service built here rather than through
                // getApiService.
                return ApiServiceGenerator.createService(act(), ApiService.class, true)
                        .postCheckout(map, filePart);
            }
        }

        if(operation == 10){
            // smartTriggerOrderCode must be set before this call.
            return getApiService().sendSmartTrigger(smartTriggerOrderCode);
        }
        if(operation == 5){
            //ambil order code
            return getApiService().chooseNewShipping(orderCode);
        }
        if(operation == 11){

            String packingKayuCostInput = null;

            if(selectedShipping.getMetode().equals("PAKET")){
                if(packingKayuCost > 0){
                    // DecimalFormat("#") rounds to a whole number with half-even rounding: 12500.5
                    // becomes "12500" and 12501.5 becomes "12502". The value stays null unless the
                    // method is PAKET and the cost is above zero.
                    DecimalFormat format = new DecimalFormat("#");
                    packingKayuCostInput = format.format(packingKayuCost);
                }
            }

            String ambilDiApotekIdInput = "";

            // Only the pickup method sends an outlet id, base64-encoded. Every other case sends an
            // empty string.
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

            Map<String, Object> input = new HashMap<>();

            // The items come from the stored prescription product list, not from checkoutCarts.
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

            // dokterSiagaInvoiceNo is sent even when null or empty, unlike the other operations,
            // which skip it.
            input.put("invoice_no", dokterSiagaInvoiceNo);
            input.put("biaya_resep", true);

            return (Call<l_2>) getApiService().dokterSiagaBiayaResep(input);
        }

        // Bukasend access token
        if(operation == 21){
            // This local token shadows the String field token. The field sent with operation 22 is
            // not changed here.
            BukasendToken token = new BukasendToken();
            token.setGrantType("client_credentials");
            token.setClientId("YOUR_BUKASEND_CLIENT_ID");
            token.setClentSecret("YOUR_BUKASEND_CLIENT_SECRET");
            token.setScope("public");
            return (Call<l_2>) getApiService().requestTokenBukasend(token);
        }

        if(operation == 19){
            return (Call<l_2>) getApiService().getPaymentSelected();
        }

        // Bukasend couriers sorted by price
        if(operation == 22){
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
            // The order price comes from checkoutCarts.getSubtotal(), not from getSubtotal().
            bukasend.setOrderPrice(checkoutCarts.getSubtotal());
            bukasend.setServiceType("pickup");
            // This is the String field token, not the BukasendToken built in operation 21.
            bukasend.setToken(token);

            return (Call<l_2>) getApiService().getSortedCouriersByPriceAndAvailability(bukasend);
        }

        if(operation == 23){
            // Operations 23 and 24 look up the origin; 25 and 26 look up the destination.
            return (Call<l_2>) getApiService().getCityNameBukasend(cityFrom);
        }

        if(operation == 25){
            return (Call<l_2>) getApiService().getCityNameBukasend(cityTo);
        }

        if(operation == 24){
            return (Call<l_2>) getApiService().getDistrictBukasend(districtFrom);
        }

        if(operation == 26){
            return (Call<l_2>) getApiService().getDistrictBukasend(districtTo);
        }
        if(operation == 27){
            return (Call<l_2>) getApiService().reverseGeoCode(currentLat, currentLong);
        }

        return super.getCall(operation);
    }

}
