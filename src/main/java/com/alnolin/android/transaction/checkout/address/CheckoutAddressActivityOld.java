/*
 * Lets the user pick a delivery address during checkout, or in the prescription ("resep") and
 * product-request flows, using the map support inherited from MapSupportedActivity. onCreate reads
 * the flow flags and the cart, then either opens the map at once for a checkout without login or
 * starts two chained API calls: the profile load, whose success starts the address-list load,
 * which fills the recycler through CheckoutAddressRecyclerAdapter. Tapping a listed address either
 * returns it to the resep caller or moves on to payment/shipping or the request screen. Adding an
 * address goes through the map and then CheckoutReceiverActivity for a result, which
 * onActivityResult routes the same way. The account field is shared state: getCall loads it from
 * the local database and the profile response replaces it.
 */
package com.alnolin.android.transaction.checkout.address;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.cart.CheckoutCarts;
import com.alnolin.android.map.MapSupportedActivity;
import com.alnolin.android.product.objects.Product;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.transaction.RequestProductActivity;
import com.alnolin.android.transaction.checkout.payment.CheckoutPaymentShippingActivity;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CheckoutAddressActivityOld extends MapSupportedActivity {
    public Button addAddressButton;

    /**
     * Set from the "CHECKOUT_ADDRESS_WITHOUT_LOGIN" extra. When true, no list is loaded, a failed
     * map finishes the activity, and the new address is sent on as unregistered with a null
     * account.
     */
    public boolean isWithoutLogin = false;

    /**
     * When true, a chosen or newly entered address goes back to the caller through returnResep
     * instead of on to payment.
     */
    public boolean isFromResep = false;
    /**
     * When true, the chosen address is passed with product to RequestProductActivity.
     */
    public boolean isFromRequest = false;

    public Account account;
    public static final String INDICATOR_EXTRA_RESEP_IMAGE_PATH_FOR_CHECKOUT = "INDICATOR_EXTRA_RESEP_IMAGE_PATH_FOR_CHECKOUT";
    public static final String INDICATOR_EXTRA_CHECKOUT_CART = "INDICATOR_EXTRA_CHECKOUT_CART", INDICATOR_EXTRA_RESEP = "INDICATOR_EXTRA_RESEP"
            , INDICATOR_EXTRA_REQUEST = "INDICATOR_EXTRA_REQUEST", INDICATOR_EXTRA_PRODUCT = "INDICATOR_EXTRA_PRODUCT";
    public String resepImagePathForCheckout;
    public CheckoutCarts checkoutCarts;
    public Product product;

    public RelativeLayout mainLayout, defaultLayout;
    public RecyclerView recyclerView;

    /**
     * Indicators 1 and 2 pick the request in getCall and the branch in doOnApiCallSuccess; 3 is
     * the request code for CheckoutReceiverActivity, checked in onActivityResult.
     */
    public static final int INDICATOR_CALL_LOAD_USER = 1, INDICATOR_CALL_LOAD_ADDRESS = 2
            , INDICATOR_INTENT_SENDER_RECEIVER = 3;

    @Override
    public void doOnApiCallSuccess(int callIndicator, Response<JsonObject> jsonObjectResponse) {
        if (callIndicator == INDICATOR_CALL_LOAD_USER) {
            // The ID and decrypted password are saved before the parsed response replaces account,
            // then written back onto it, so the rest of the flow keeps the local values.
            int accountId = account.getID();
            String accountPassword = account.getPasswordDecrypted();

            account = AppUtils.getInstance().gsonFormatter().fromJson(jsonObjectResponse.body().get("data").getAsJsonObject(), Account.class);

            account.setID(accountId);
            account.setPassword(accountPassword);

            // The address list is loaded only after the profile arrives, so getCall uses the
            // refreshed account and the profile address can be listed first.
            setCallAllowReload(INDICATOR_CALL_LOAD_ADDRESS, true);
            initApiCall(INDICATOR_CALL_LOAD_ADDRESS);

        } else if (callIndicator == INDICATOR_CALL_LOAD_ADDRESS) {
            List<CheckoutAddress> addresses = new ArrayList<>();

            // The profile address is listed only when both coordinates are non-zero. A zero double
            // prints as "0.0" and is skipped, while a latitude of -6.2 prints as "-6.2" and is
            // kept. The address is built with isNewAddress false.
            if (!String.valueOf(account.getLatitude()).equals("0.0") && !String.valueOf(account.getLongitude()).equals("0.0")) {
                //kalau user punya lat long
                CheckoutAddress address = new CheckoutAddress(account.getPrefix(), account.getName(), account.getLastName(),
                        account.getMobilePhone(), account.getCountryId(), account.getProvinceId(), account.getCityId()
                        , account.getDistrictId(), account.getVillageId(), account.getAddressNote(), account.getLatitude()
                        , account.getLongitude(), false, account.getAddressDetail());
                addresses.add(address);
            }
            // Saved addresses from the response's "data" array are appended after the profile
            // address, in the order the server sent them.
            for (CheckoutAddress address : (List<CheckoutAddress>) AppUtils.getInstance().gsonFormatter().fromJson(
                    jsonObjectResponse.body().get("data"), new TypeToken<List<CheckoutAddress>>() {}.getType()))
                addresses.add(address);

            //check apakah terdapat address?
            if (addresses.size() == 0)
                addAddressButton.performClick();
            else {
                // At least one address exists here, so the list replaces the default layout. The
                // empty case instead clicks the add button, which sends the user straight to the
                // map.
                recyclerView.setAdapter(new CheckoutAddressRecyclerAdapter(this, addresses));
                defaultLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
            }

        } else
            super.doOnApiCallSuccess(callIndicator, jsonObjectResponse);
    }

    @Override
    public Call<JsonObject> getCall(int callIndicator) {
        Call<JsonObject> call;

        if (callIndicator == INDICATOR_CALL_LOAD_USER) {
            // This is where account first gets a value in the logged-in flow. With no logged-in
            // account it logs and falls back to the parent's call.
            account = getDbHelper().getLoggedinAccount();
            if (account != null)
                call = getApiService().profil(account.getID());
            else {
                DebugUtils.getInstance().v(getTag(), "getCall: seharusnya tidak akan sampe sini");
                call = super.getCall(callIndicator);
            }

        } else if (callIndicator == INDICATOR_CALL_LOAD_ADDRESS) {
            // Depends on account having been set by the profile step, which always runs first.
            if (account != null)
                call = getApiService().getAddressList(account.getID());
            else {
                DebugUtils.getInstance().v(getTag(), "getCall: seharusnya tidak akan sampe sini");
                call = super.getCall(callIndicator);
            }

        } else
            call = super.getCall(callIndicator);

        return call;
    }

    /**
     * Called by the adapter when an address is tapped outside the resep flow. In the request flow
     * the address goes to RequestProductActivity marked as not new. Otherwise it goes to
     * payment/shipping with the cart and refreshed account, and both flags are 0, meaning
     * registered and an existing address.
     */
    public void initCheckoutPaymentShipping(CheckoutAddress checkoutAddress) {
        Intent intent;
        if (isFromRequest) {
            intent = new Intent(act(), RequestProductActivity.class);
            intent.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT", checkoutAddress);
            intent.putExtra("INDICATOR_EXTRA_REQUEST_PRODUCT", product);
            intent.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT_BARU", false);
            startActivity(intent);
        } else {
            intent = new Intent(act(), CheckoutPaymentShippingActivity.class);
            intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
            intent.putExtra("INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED", 0);
            intent.putExtra("INDICATOR_EXTRA_CHECKOUT_ACCOUNT", account);
            intent.putExtra("INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS", 0);
            intent.putExtra("INDICATOR_EXTRA_CHECKOUT_ADDRESS", checkoutAddress);
            // The prescription image path is forwarded only when it is non-empty.
            if (resepImagePathForCheckout != null && !resepImagePathForCheckout.isEmpty())
                intent.putExtra("INDICATOR_EXTRA_RESEP_IMAGE_PATH", resepImagePathForCheckout);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from CheckoutReceiverActivity are handled. In both the resep and request
        // flows the address comes back under "INDICATOR_EXTRA_RESEP_ALAMAT", and the request flow
        // forwards it marked as new. In a checkout without login there is no list to fall back to,
        // so the map is reopened.
        if (requestCode == INDICATOR_INTENT_SENDER_RECEIVER) {
            if (isFromResep && data != null) {
                CheckoutAddress checkoutAddress = data.getParcelableExtra("INDICATOR_EXTRA_RESEP_ALAMAT");
                returnResep(checkoutAddress);
            } else if (isFromRequest&& data != null) {
                CheckoutAddress checkoutAddress = data.getParcelableExtra("INDICATOR_EXTRA_RESEP_ALAMAT");
                Intent intent = new Intent(act(), RequestProductActivity.class);
                intent.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT", checkoutAddress);
                intent.putExtra("INDICATOR_EXTRA_REQUEST_PRODUCT", product);
                intent.putExtra("INDICATOR_EXTRA_REQUEST_ALAMAT_BARU", true);
                startActivity(intent);
            } else if (isWithoutLogin)
                initMapActivity(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkout_address_activity);
        DebugUtils.getInstance().v("onCreate: CheckoutAddressActivity");

        // Both flags come from getIntentExtra's boolean result and decide every later routing
        // choice.
        isFromResep = getIntentExtra(INDICATOR_EXTRA_RESEP, Boolean.class);
        isFromRequest = getIntentExtra(INDICATOR_EXTRA_REQUEST, Boolean.class);
        product = getIntent().getParcelableExtra(INDICATOR_EXTRA_PRODUCT);

        if (getIntentExtra(INDICATOR_EXTRA_RESEP_IMAGE_PATH_FOR_CHECKOUT, String.class))
            resepImagePathForCheckout = getIntent().getStringExtra(INDICATOR_EXTRA_RESEP_IMAGE_PATH_FOR_CHECKOUT);
        // An empty path is turned into null, so later code only needs to test for presence.
        if (resepImagePathForCheckout != null && resepImagePathForCheckout.isEmpty())
            resepImagePathForCheckout = null;

        // A plain checkout with no cart has nothing to pay for, so the activity closes before any
        // view is set up. The return also skips the API calls.
        if (!getIntentExtra(INDICATOR_EXTRA_CHECKOUT_CART, Parcelable.class) && !isFromResep && !isFromRequest) {
            finish();
            return;
        }

        // In the request flow the cart is read as well and may be null.
        if (!isFromResep)
            checkoutCarts = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_CART);

        // init toolbar
        Toolbar toolbar = findViewById(R.id.checkout_address_activity_toolbar);

        // init layout
        defaultLayout = findViewById(R.id.checkout_address_activity_layout_default);
        mainLayout = findViewById(R.id.checkout_address_activity_layout_main);

        recyclerView = findViewById(R.id.checkout_address_activity_recycler);

        addAddressButton = findViewById(R.id.checkout_address_activity_button_add);

        // The resep and request flows share a different title, hide the checkout step indicator
        // and replace the header text.
        if (isFromResep || isFromRequest) {
            // kalau dari resep atau request
            initToolbar(toolbar, getString(R.string.checkout_address_title_if_from_resep));
            LayoutUtils.getInstance().setVisibility(findViewById(R.id.checkout_address_activity_checkout_step_indicator), false);
            LayoutUtils.getInstance().setText(
                    findViewById(R.id.checkout_address_activity_text_header), getString(R.string.checkout_address_list_address_if_from_resep));

        } else
            // kalau bukan
            initToolbar(toolbar, getString(R.string.checkout_address_title));

        isWithoutLogin = getIntentExtra("CHECKOUT_ADDRESS_WITHOUT_LOGIN", Boolean.class);
        if (isWithoutLogin) {
            // langsung buka peta
            initMapActivity(true);
        } else {
            // init recycler
            recyclerView.setLayoutManager(new LinearLayoutManager(act()));
            recyclerView.setHasFixedSize(true);

            // In the resep flow an alert text is set before the map opens. The request flow uses
            // the no-argument map call, while a plain checkout uses the same initMapActivity(true)
            // variant as the no-login path.
            addAddressButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFromResep) {
                        // kalau dari resep
                        alertBeforeShowMap = getString(R.string.checkout_address_map_alert_if_from_resep);
                        initMapActivity();
                    } else if (isFromRequest) {
                        initMapActivity();
                    } else {
                        initMapActivity(true);
                    }
                }
            });

            // The profile call requires a "data" field, keeps its progress dialog from being
            // dismissed, and may be reloaded. The address call is only allowed to reload once the
            // profile has succeeded.
            setCallRequiredField(INDICATOR_CALL_LOAD_USER, "data");
            setProgressDialogPreventDismiss(INDICATOR_CALL_LOAD_USER, true);
            setProgressDialog(INDICATOR_CALL_LOAD_USER, getString(R.string.checkout_address_get_list_loading_text));
            setCallAllowReload(INDICATOR_CALL_LOAD_USER, true);

            initApiCall(INDICATOR_CALL_LOAD_USER);
        }
    }

    @Override
    public void onMapProcessFailed() {
        super.onMapProcessFailed();
        // Without login there is no address list behind the map, so a failed map ends the screen.
        if (isWithoutLogin) {
            DebugUtils.getInstance().v(getTag(), "onMapProcessFailed: finish");
            finish();
        }
    }

    @Override
    public void onMapProcessSuccess() {
        super.onMapProcessSuccess();

        CheckoutAddress checkoutAddress;
        Intent intent;

        // Logged-in users get isNewAddress true. Without login it is false and account is cleared,
        // so the receiver screen gets a null account.
        boolean isNewAddress = true;
        if (isWithoutLogin) {
            account = null;
            isNewAddress = false;
        }

        // Name and contact fields stay null. The location fields come from the map state inherited
        // from MapSupportedActivity.
        checkoutAddress = new CheckoutAddress(null, null, null, null, countryId, provinceId, cityId
                , districtId, villageId, addressNote, latLng.latitude, latLng.longitude, isNewAddress, null);

        intent = new Intent(act(), CheckoutReceiverActivity.class);
        // Exactly one of the resep flag, the request flag or the cart is passed on.
        if (isFromResep)
            // kalau dari resep
            intent.putExtra(INDICATOR_EXTRA_RESEP, true);
        else if (isFromRequest)
            intent.putExtra(INDICATOR_EXTRA_REQUEST, true);
        else
            // kalau bukan dari resep atau request
            intent.putExtra(INDICATOR_EXTRA_CHECKOUT_CART, checkoutCarts);

        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED", isWithoutLogin?1:0);
        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_ACCOUNT", account);
        // This extra is 1 whatever isNewAddress holds.
        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS", 1);
        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_ADDRESS", checkoutAddress);

        startActivityForResult(intent, INDICATOR_INTENT_SENDER_RECEIVER);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this screen under its analytics label each time it comes to the front.
        AppUtils.getInstance().addTrackingPage(act(), "Checkout 1 (Alamat)");
    }

    /**
     * Puts the address into the intent that started this activity and returns that intent as the
     * result, so the caller gets its own extras back along with the address. Used by the adapter
     * and by onActivityResult.
     */
    public void returnResep(CheckoutAddress checkoutAddress) {
        getIntent().putExtra("INDICATOR_EXTRA_RESEP_ALAMAT", checkoutAddress);
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
