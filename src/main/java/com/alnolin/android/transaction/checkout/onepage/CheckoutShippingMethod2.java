/*
 * Activity screen where the user picks a checkout shipping method, optionally packing kayu and a
 * pickup time, and sends the choice back to the calling screen. onCreate reads the launching
 * extras, then loadData parses the JSON held in Holder.checkoutNewShippingResult into outlet
 * details, packing kayu settings, a product restriction message and the method list.
 * loadDataShipping and loadShipping group the methods into collapsible categories, each with its
 * own RecyclerView, and adjust prices and active flags. Selection goes through
 * setSelectedShippingRetrievalCategoryPosition and setSelectedShippingRetrievalPosition, which
 * keep the chosen method, its radio button, the side panels and the copy in Holder in step. The
 * outlet and time sub-screens report back through onActivityResult, and the save button runs
 * initShipping, which either shows validation messages or returns the results and finishes.
 */
package com.alnolin.android.transaction.checkout.onepage;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.cart.CheckoutCarts2;
import com.alnolin.android.map.MapSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MaterialIntroView;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.StringStyleBuilder;
import com.alnolin.android.transaction.CheckoutRecyclerShippingRetrieval;
import com.alnolin.android.transaction.ShippingRetrievalCategory;
import com.alnolin.android.transaction.ShippingRetrievalMethod;
import com.alnolin.android.transaction.checkout.address.CheckoutAddress;
import com.alnolin.android.transaction.checkout.payment.CheckoutWaktuEstimasiDialog;
import com.alnolin.android.transaction.checkout.payment.ListOutletActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Calls helpers it inherits rather than defines, such as act(), getDbHelper(), showLoading(),
 * dismissLoading(), initToolbar(), getIntentExtra() and getTag().
 */
public class CheckoutShippingMethod2 extends MapSupportedActivity {

    /**
     * Request code for CheckoutWaktuEstimasiDialog, matched in onActivityResult to read back the
     * chosen time.
     */
    public final int INDICATOR_INTENT_DATE_DIALOG = 6;
    /**
     * Request code for ListOutletActivity, matched in onActivityResult to read back the chosen
     * outlet.
     */
    public final int INDICATOR_INTENT_CHOOSE_OUTLET = 7;
    public final int INDICATOR_CALL_ODD_TEXT = 8;
    /**
     * Input extra read in onCreate; its method name is matched against getMetode() in
     * loadDataShipping to preselect a method.
     */
    public static final String EXTRA_LAST_SHIPPING = "EXTRA_LAST_SHIPPING";
    /**
     * The result extras from here through EXTRA_APOTEK_NAME are written by initShipping onto the
     * launching intent before it is returned with RESULT_OK.
     */
    public static final String EXTRA_SHIPPING_SELECTED = "EXTRA_SHIPPING_SELECTED";
    public static final String EXTRA_PACKING_KAYU = "EXTRA_PACKING_KAYU";
    public static final String EXTRA_WAKTU_ESTIMASI = "EXTRA_WAKTU_ESTIMASI";
    public static final String EXTRA_APOTEK_ID = "EXTRA_APOTEK_ID";
    public static final String EXTRA_APOTEK_NAME = "EXTRA_APOTEK_NAME";
    /**
     * Input extras read in onCreate; chooseOutlet needs both of them and does nothing if either is
     * missing.
     */
    public static final String EXTRA_CHECKOUT_CARTS = "EXTRA_CHECKOUT_CARTS";
    public static final String EXTRA_USER_ADDRESS = "EXTRA_USER_ADDRESS";

    public Toolbar toolbar;
    public NestedScrollView nestedScrollView;

    public Account account;
    public TextView textPackingkayuMust;
    public TextView textInfo;

    public LinearLayout timeLayout;
    public TextView textTimeTitle;
    public EditText editShippingRetrievalTime;

    public View packingkayulayout;

    public CheckBox checkboxPackingKayu;

    public Button saveButton;

    /**
     * Adapter of the category whose header text is exactly "AMBIL DI APOTEK"; loadShipping assigns
     * it.
     */
    public CheckoutRecyclerShippingRetrieval apotekAdapter;
    /**
     * Replaced wholesale by the Gson result in loadData; these instances are the ones the
     * selection code compares, marks and stores.
     */
    public List<ShippingRetrievalMethod> shippingRetrievalList = new ArrayList<>();
    /**
     * Filled by loadShipping with one category per distinct getCategory() text, in first-seen
     * order.
     */
    public List<ShippingRetrievalCategory> shippingRetrievalCategories = new ArrayList<>();

    /**
     * Only one category is expanded at a time; setSelectedShippingRetrievalCategoryPosition
     * collapses this one before expanding another.
     */
    public ShippingRetrievalCategory selectedShippingRetrievalCategory = null;
    /**
     * Null until the user or a restore step picks an active method; initShipping treats null as no
     * choice made.
     */
    public ShippingRetrievalMethod selectedShippingRetrievalMethod = null;

    public String lastShipping = "";

    /**
     * Index of the "PAKET REGULER" row within its category list, used by the packing kayu checkbox
     * listener to reprice that row.
     */
    public int positionPaket = 0;
    public int positionADA = 0;

    /**
     * Set from the "packingkayu" JSON object in loadData; packingKayuMust forces the checkbox on
     * and disables it.
     */
    public boolean packingKayuEnabled = false;
    public boolean packingKayuMust = false;
    public boolean paketExpress = false;
    /**
     * Sent back as EXTRA_PACKING_KAYU; set by the checkbox listener and by
     * setSelectedShippingRetrievalPosition.
     */
    public boolean usePackingKayu = false;

    /**
     * -1 is the value used when no valid selection holds a cost; loadDataShipping resets it to -1
     * when the selection turns inactive.
     */
    public double shippingCost = -1;
    public double packingKayuCost = 0;

    /**
     * dateFormatterDisplay shapes the text in the time field, while dateFormatterData is the
     * format exchanged with the time dialog and returned in EXTRA_WAKTU_ESTIMASI.
     */
    public SimpleDateFormat dateFormatterDisplay = new SimpleDateFormat("EEEE, dd-MM-yyyy HH:mm", AppUtils.getInstance().getLocale());
    public SimpleDateFormat dateFormatterData = new SimpleDateFormat("yyyy-MM-dd HH:mm", AppUtils.getInstance().getLocale());
    /**
     * Chosen pickup or delivery time; null until set by the dialog result or by selecting "AMBIL
     * DI APOTEK".
     */
    public Date waktuEstimasi;

    public String checkoutDeliverySourceType = "";
    /**
     * Non-empty only when the "produktidakbisapaket" check in loadData passes; it then disables
     * both paket methods.
     */
    public String paketDisableMessage = "";
    public String selectedShipping = "";

    /**
     * Its coordinates are sent to the outlet picker as strings.
     */
    public CheckoutAddress userAddress;
    public String checkoutDeliverySource;
    public CheckoutCarts2 checkoutCarts;
    public String checkoutAmbilDiApotekId;
    /**
     * Outlet fields filled from the "outlet" JSON object in loadData and overwritten by the outlet
     * picker result; the two hour strings stay null when no opening window applies.
     */
    public String checkoutAmbilDiApotekName;
    public String checkoutAmbilDiApotekHourOpen;
    public String checkoutAmbilDiApotekHourClosed;
    public String checkoutAmbilDiApotekAddress;

    /**
     * Round-tripped through the outlet picker so it can reopen at the last chosen entry.
     */
    public int outletPosition = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INDICATOR_INTENT_DATE_DIALOG) {
            // Continues only on RESULT_OK and when getIntentExtra accepts the String result extra.
            if(resultCode == RESULT_OK && getIntentExtra(data, "INDICATOR_EXTRA_RESULT", String.class)) {
                try {
                    // A ParseException leaves waktuEstimasi at its previous value, so the field
                    // below shows the old time rather than clearing it.
                    waktuEstimasi = dateFormatterData.parse(Objects.requireNonNull(data.getStringExtra("INDICATOR_EXTRA_RESULT")));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if(waktuEstimasi != null) {
                    editShippingRetrievalTime.setText(dateFormatterDisplay.format(waktuEstimasi));
                }

            }
        } else if(requestCode == INDICATOR_INTENT_CHOOSE_OUTLET) {
            if(resultCode == RESULT_OK) {
                String outletId = data.getStringExtra("INDICATOR_EXTRA_OUTLET_ID");
                String outletAddress = data.getStringExtra("INDICATOR_EXTRA_OUTLET_ADDRESS");
                String outletHourOpen = data.getStringExtra("INDICATOR_EXTRA_OUTLET_HOUR_OPEN");
                String outletHourClosed = data.getStringExtra("INDICATOR_EXTRA_OUTLET_HOUR_CLOSED");
                // When the database helper has an apotek name, the name comes from
                // getSelectedApotek() instead of the returned extra.
                String outletName = getDbHelper().getApotekName() != null ? getDbHelper().getSelectedApotek() : data.getStringExtra("INDICATOR_EXTRA_OUTLET_NAME");
                outletPosition = data.getIntExtra("INDICATOR_EXTRA_ADDRESS_POSITION", 0);

                checkoutAmbilDiApotekId = outletId;
                checkoutAmbilDiApotekName = outletName;
                checkoutAmbilDiApotekAddress = outletAddress;

                // Hours are kept only as a pair; if either is invalid both become null, which
                // turns off the open-hours check in validTime and in the time dialog.
                if(DataUtils.getInstance().isValidStrings(outletHourOpen, outletHourClosed)) {
                    checkoutAmbilDiApotekHourOpen = outletHourOpen;
                    checkoutAmbilDiApotekHourClosed = outletHourClosed;
                } else {
                    checkoutAmbilDiApotekHourOpen = null;
                    checkoutAmbilDiApotekHourClosed = null;
                }

                // Shows the chosen outlet name as the note of every "AMBIL DI APOTEK" row.
                for (ShippingRetrievalMethod shipping : shippingRetrievalList) {
                    if (shipping.getMetode().equals("AMBIL DI APOTEK")) {
                        shipping.setNote(checkoutAmbilDiApotekName);
                    }
                }
            }
        }
    }

    /**
     * Same time of day two calendar days ahead; initShipping uses it as the latest allowed pickup
     * time.
     */
    private Date getTwoDaysLater() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 2);
        return calendar.getTime();
    }

    /**
     * Validates the current choice when the save button is pressed; any text added to the builder
     * blocks saving and is shown as a message instead.
     */
    private void initShipping() {
        StringStyleBuilder stringStyleBuilder = new StringStyleBuilder();

        // These checks form an else-if chain, so at most one of the four messages is added; the
        // empty-method check below runs separately, so a null selection yields two messages.
        if(selectedShippingRetrievalMethod == null) {
            stringStyleBuilder.addRegular(getString(R.string.checkout_address_shipping_retrieval_required));
        } else if(selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK") && waktuEstimasi == null) {
            stringStyleBuilder.addRegular(getString(R.string.checkout_payment_shipping_ambil_waktu_estimasi));
        } else if(selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK") && !validTime()) {
            if (selectedShippingRetrievalMethod.getMetode().equals("LANGSUNG")) {
                stringStyleBuilder.addRegular("Waktu pengiriman harus lebih dari 2 jam");
            } else {
                stringStyleBuilder.addRegular("Ketentuan Waktu Pengambilan" + '\n' +
                        "- Minimal 1 jam dari pemesanan" + '\n' +
                        "- Jika apotek sudah tutup hari ini, pengambilan bisa dilakukan esok hari sesuai jam buka apotek");
                // The closing-hour line is added only when both the outlet name and its closing
                // hour are known.
                if(checkoutAmbilDiApotekName != null && checkoutAmbilDiApotekHourClosed != null) {
                    stringStyleBuilder.addColored("\n\n" + "Apotek " + checkoutAmbilDiApotekName + " tutup pada jam " + checkoutAmbilDiApotekHourClosed, ContextCompat.getColor(this, R.color.colorPrimaryRed));
                }
            }
        } else if(selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK") && waktuEstimasi.compareTo(getTwoDaysLater()) > 0) {
            stringStyleBuilder.addRegular("Waktu pengambilan maksimal 2 hari dari sekarang");
        }

        // An empty string marks no method, which the next check turns into a message.
        selectedShipping = selectedShippingRetrievalMethod != null ? selectedShippingRetrievalMethod.getMetode() : "";

        if(selectedShipping == null || selectedShipping.equals("")) {
            stringStyleBuilder.addRegular("Mohon pilih metode pengiriman terlebih dahulu");
        }

        SpannableStringBuilder message = stringStyleBuilder.get();

        // An empty builder means every check passed, so the result is returned.
        if (message != null && message.length() > 0) {
            new MessageHelper(this).setMessage(message).show();
        } else {
            // Extras go onto the activity's own launching intent, which is then handed back as the
            // result data.
            getIntent().putExtra(EXTRA_SHIPPING_SELECTED, selectedShipping);
            getIntent().putExtra(EXTRA_PACKING_KAYU, usePackingKayu);
            // Sent in the dateFormatterData pattern, or as an empty string when no time is set.
            String waktuEstimasiForSubmit = waktuEstimasi != null ? dateFormatterData.format(waktuEstimasi) : "";
            getIntent().putExtra(EXTRA_WAKTU_ESTIMASI, waktuEstimasiForSubmit);
            // Id and name are sent for every method and may be null when no outlet came from
            // loadData or the picker.
            getIntent().putExtra(EXTRA_APOTEK_ID, checkoutAmbilDiApotekId);
            getIntent().putExtra(EXTRA_APOTEK_NAME, checkoutAmbilDiApotekName);
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }

    /**
     * Parses the shipping JSON left in Holder by an earlier screen and ends by building the method
     * UI through loadDataShipping; with no JSON it returns before building anything.
     */
    private void loadData() {
        if (Holder.getInstance().checkoutNewShippingResult == null)
            return;

        JsonObject shipping = Holder.getInstance().checkoutNewShippingResult;

        // The info text is shown only for a present, non-empty "keterlambatanpaket" value.
        if(shipping.has("keterlambatanpaket")) {
            if(!shipping.get("keterlambatanpaket").getAsString().isEmpty()) {
                textInfo.setText(shipping.get("keterlambatanpaket").getAsString());
                LayoutUtils.getInstance().setVisibility(textInfo, true);
            }
        }

        // "deliverysourcetype" is read only when "deliverysource" itself is present and non-empty.
        if(shipping.has("deliverysource")) {
            if(!shipping.get("deliverysource").getAsString().isEmpty()) {
                checkoutDeliverySource = shipping.get("deliverysource").getAsString();

                if(shipping.has("deliverysourcetype")) {
                    if(!shipping.get("deliverysourcetype").getAsString().isEmpty()) {
                        checkoutDeliverySourceType = shipping.get("deliverysourcetype").getAsString();
                    }
                }
            }
        }

        // A missing or JSON-null "outlet" leaves every outlet field as it was.
        JsonObject outletObject = null;
        if (shipping.has("outlet")) {
            if (!shipping.get("outlet").isJsonNull()) {
                outletObject = shipping.get("outlet").getAsJsonObject();
            }
        }

        if (outletObject != null) {
            // Any malformed outlet field is logged, and fields already assigned before the failure
            // keep their new values.
            try {
                if (outletObject.has("id")) {
                    checkoutAmbilDiApotekId = outletObject.get("id").getAsString();
                }

                if (outletObject.has("name")) {
                    checkoutAmbilDiApotekName = outletObject.get("name").getAsString();
                }

                // The distance is appended to the display name, e.g. a name "X" with distance
                // 1.234 becomes "X (1.23 KM)", using the default locale's number format.
                if (outletObject.has("distance")) {
                    double distance = outletObject.get("distance").getAsDouble();
                    checkoutAmbilDiApotekName += " (" + String.format("%.2f", distance) + " KM)";
                }

                if (outletObject.has("address")) {
                    checkoutAmbilDiApotekAddress = outletObject.get("address").getAsString();
                }

                // Opening hours apply only when "shift_kirim" equals "NON 24 jam" ignoring case
                // and both hour fields are valid; otherwise both are cleared and no hour window is
                // enforced.
                if(DataUtils.getInstance().isValidString(outletObject, "shift_kirim")
                    && outletObject.get("shift_kirim").getAsString().equalsIgnoreCase("NON 24 jam")
                    && DataUtils.getInstance().isValidString(outletObject, "jam_buka")
                    && DataUtils.getInstance().isValidString(outletObject, "jam_tutup")) {
                    checkoutAmbilDiApotekHourOpen = outletObject.get("jam_buka").getAsString();
                    checkoutAmbilDiApotekHourClosed = outletObject.get("jam_tutup").getAsString();
                } else {
                    checkoutAmbilDiApotekHourOpen = null;
                    checkoutAmbilDiApotekHourClosed = null;
                }
            } catch (Exception ex) {
                DebugUtils.getInstance().v("CheckoutPaymentShipping:: outlet_terdekat object incorrect: " + ex.getMessage());
            }
        }

        // Expects a "packingkayu" object holding a "harga" number.
        JsonObject packingKayuObject = shipping.get("packingkayu").getAsJsonObject();

        packingKayuCost = packingKayuObject.get("harga").getAsDouble();
        // Enabled only when "isPackingKayu" is present and equals 1.
        packingKayuEnabled = (packingKayuObject.has("isPackingKayu") && packingKayuObject.get("isPackingKayu").getAsInt() == 1);
        // Reset before the "must" check so only the current payload can force packing kayu.
        packingKayuMust = false;

        //by default hidden
        LayoutUtils.getInstance().setVisibility(textPackingkayuMust, false);

        //wajib pakai kayu
        if(packingKayuObject.has("must")) {
            // A non-null, non-empty "must" value names the products that require packing kayu; the
            // checkbox is then checked and disabled so the user cannot clear it.
            if(!packingKayuObject.get("must").isJsonNull() && (packingKayuObject.get("must").getAsString() != null && !packingKayuObject.get("must").getAsString().isEmpty())) {
                packingKayuMust = true;
                LayoutUtils.getInstance().setText(textPackingkayuMust, "Produk " + packingKayuObject.get("must").getAsString() + " diharuskan menggunakan packing kayu");
                LayoutUtils.getInstance().setVisibility(textPackingkayuMust, true);
                checkboxPackingKayu.setChecked(true);
                checkboxPackingKayu.setEnabled(false);
            }
        }

        // All of these must hold, so a missing key or a "success" other than "1" leaves
        // paketDisableMessage empty.
        if (shipping.has("produktidakbisapaket")
            && shipping.get("produktidakbisapaket").getAsJsonObject().has("success")
            && shipping.get("produktidakbisapaket").getAsJsonObject().get("success").getAsString().equals("1")
            && shipping.get("produktidakbisapaket").getAsJsonObject().has("data")
            && !shipping.get("produktidakbisapaket").getAsJsonObject().get("data").getAsString().isEmpty()
            && shipping.get("produktidakbisapaket").getAsJsonObject().has("data_name")
            && !shipping.get("produktidakbisapaket").getAsJsonObject().get("data_name").getAsString().isEmpty()) {
            // The product names stored here appear in the tutorial text, and a non-empty value
            // deactivates the paket methods in loadDataShipping.
            paketDisableMessage = shipping.get("produktidakbisapaket").getAsJsonObject().get("data_name").getAsString();
        }

        JsonArray shippingMethod = shipping.get("shippingmethod").getAsJsonArray();

        // Gson builds the method list from the "shippingmethod" array, replacing any earlier list.
        shippingRetrievalList = AppUtils.getInstance().gsonFormatter().fromJson(shippingMethod, new TypeToken<List<ShippingRetrievalMethod>>(){}.getType());

        // Must run after the packing kayu values and paketDisableMessage are set, since
        // loadDataShipping reads them to price and deactivate rows.
        loadDataShipping();
    }

    /**
     * The packing kayu panel shows only for "PAKET REGULER" when the payload enables packing kayu.
     */
    private void showPackingKayuLayout(String metode) {
        if(metode.equals("PAKET REGULER") && packingKayuEnabled) {
            packingkayulayout.setVisibility(View.VISIBLE);
        } else {
            packingkayulayout.setVisibility(View.GONE);
        }
    }

    /**
     * The time picker panel shows only for "AMBIL DI APOTEK".
     */
    private void showTimeLayout(String metode) {
        if(metode.equals("AMBIL DI APOTEK")) {
            textTimeTitle.setText(getString(R.string.checkout_address_retrieval_title));
            timeLayout.setVisibility(View.VISIBLE);
        } else {
            timeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Requires a selected method and a non-null waktuEstimasi; initShipping ensures both before
     * calling it.
     */
    private boolean validTime() {
        boolean valid = false;

        // Minimum time is now plus 2 hours for "LANGSUNG", now plus 1 hour for "AMBIL DI APOTEK",
        // and now for any other method.
        Calendar calendarMinimal = Calendar.getInstance();
        if (selectedShippingRetrievalMethod.getMetode().equals("LANGSUNG")) {
             calendarMinimal.add(Calendar.HOUR, 2);
        } else if (selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK")) {
            calendarMinimal.add(Calendar.HOUR, 1);
        }

        // The time must be strictly after the minimum; being equal to it also fails.
        if(waktuEstimasi.compareTo(calendarMinimal.getTime()) <= 0)
            return valid;

        if(selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK")
            && DataUtils.getInstance().isValidStrings(checkoutAmbilDiApotekHourOpen, checkoutAmbilDiApotekHourClosed)) {
            // Only the first two characters are parsed as the hour, so both strings must start
            // with two digits or parseInt throws.
            int hourOpen = Integer.parseInt(checkoutAmbilDiApotekHourOpen.substring(0, 2));
            int hourClosed = Integer.parseInt(checkoutAmbilDiApotekHourClosed.substring(0, 2));

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(waktuEstimasi);

            int hour = calendar.get(Calendar.HOUR_OF_DAY);

            // The range is inclusive by hour; with hours "08:00" and "21:00", a 21:45 pickup has
            // hour 21 and passes, while 22:00 fails.
            if(hour >= hourOpen && hour <= hourClosed)
                valid = true;
        } else {
            // Pickup without a known hour window, or any other method, passes once the minimum
            // lead is met.
            valid = true;
        }

        return valid;
    }

    /**
     * Opens the outlet picker with the current outlet, the address coordinates and the cart; the
     * answer arrives in onActivityResult under INDICATOR_INTENT_CHOOSE_OUTLET.
     */
    public void chooseOutlet() {
        if(userAddress == null || checkoutCarts == null)
            return;

        Intent intent = new Intent(act(), ListOutletActivity.class);
        intent.putExtra("INDICATOR_EXTRA_OUTLET_ID_OLD", checkoutAmbilDiApotekId);
        intent.putExtra("INDICATOR_EXTRA_OUTLET_NAME_OLD", checkoutAmbilDiApotekName);
        intent.putExtra("INDICATOR_EXTRA_LATITUDE", String.valueOf(userAddress.getLatitude()));
        intent.putExtra("INDICATOR_EXTRA_LONGITUDE", String.valueOf(userAddress.getLongitude()));
        intent.putExtra("INDICATOR_EXTRA_ADDRESS_POSITION", outletPosition);
        // The cart list is passed as a new ArrayList holding the same elements.
        intent.putParcelableArrayListExtra("INDICATOR_EXTRA_CART_LIST", new ArrayList<>(checkoutCarts.getCartList()));
        startActivityForResult(intent, INDICATOR_INTENT_CHOOSE_OUTLET);
    }

    /**
     * Builds the category views, then adjusts notes, prices and active flags of the methods, and
     * finally restores any earlier choice.
     */
    public void loadDataShipping() {
        // loadShipping runs first and checks the packing kayu checkbox for non-pickup categories,
        // so the checkbox test below sees it checked.
        loadShipping();
        for(ShippingRetrievalMethod shipping : shippingRetrievalList) {
            if (shipping.getMetode().equals("AMBIL DI APOTEK") && checkoutAmbilDiApotekName != null) {
                shipping.setNote(checkoutAmbilDiApotekName);
            } else if(shipping.getMetode().equals("PAKET REGULER")) {
                if (packingKayuEnabled && (checkboxPackingKayu.isChecked() || packingKayuMust)) {
                    // The packing kayu cost is added to the stored price, e.g. 20000 plus a cost
                    // of 15000 becomes 35000, and the note shows 35000 in currency format.
                    shipping.setPrice(shipping.getPrice() + packingKayuCost);
                    shipping.setNote(AppUtils.getInstance().currencyFormat(shipping.getPrice()));
                }
                if(!paketDisableMessage.isEmpty()) {
                    shipping.setActive(false);
                }
            } else if(shipping.getMetode().equals("PAKET EKSPRES")) {
                if (!paketDisableMessage.isEmpty()) {
                    shipping.setActive(false);
                }
            }

            shipping.setEnabled(act(), shipping.isActive());
        }

        // Its work runs 100 ms later on a Handler, after this method returns.
        updateShipping();

        // A selected method that has just been deactivated is unselected, its radio unchecked and
        // its category chevron reset.
        if (selectedShippingRetrievalMethod != null && !selectedShippingRetrievalMethod.isActive()) {
            shippingCost = -1;
            selectedShippingRetrievalCategory.getImageChevron().setBackgroundResource(R.drawable.chevron_down_layout);
            selectedShippingRetrievalMethod.getRadio().setChecked(false);
            selectedShippingRetrievalMethod = null;
        }

        // Restores the caller's previous method by name; setSelectedShippingRetrievalPosition
        // skips it if it is inactive.
        if(!lastShipping.equals("")) {
            for(ShippingRetrievalMethod shipping : shippingRetrievalList) {
                if(shipping.getMetode().equals(lastShipping)) {
                    setSelectedShippingRetrievalPosition(shipping);
                    break;
                }
            }
        }
    }

    //Mengatur Recycler isi Metode Pengiriman
    public void loadShipping() {
        // Methods are grouped by their category text, with categories in first-seen order.
        // positionPaket is later used as an index into a category list.
        int page = 0;
        // The page counter is reset whenever a new category is created; for methods [A:x, A:"PAKET
        // REGULER"], positionPaket ends as 1.
        boolean checkAdded = false;

        // Hides the loading indicator shown in onCreate, since the list is about to be built.
        dismissLoading();
        for(ShippingRetrievalMethod shipping : shippingRetrievalList) {
            if(shipping.getMetode().equals("AMBIL DI APOTEK")) {
                positionADA = page;
            }
            else if(shipping.getMetode().equals("PAKET REGULER")) {
                positionPaket = page;
            }

            checkAdded = false;
            for (ShippingRetrievalCategory shippingRetrievalCategory : shippingRetrievalCategories) {
                // Grouping uses exact string equality between header text and getCategory().
                if (shippingRetrievalCategory.getHeaderText().equals(shipping.getCategory())) {
                    shippingRetrievalCategory.addToList(shipping);
                    checkAdded = true;
                    break;
                }
            }
            if(!checkAdded) {
                ShippingRetrievalCategory shippingRetrievalCategory = new ShippingRetrievalCategory();
                shippingRetrievalCategory.setHeaderText(shipping.getCategory());
                shippingRetrievalCategory.addToList(shipping);
                shippingRetrievalCategories.add(shippingRetrievalCategory);
                page = 0;
            }
            page++;
        }

        // Every category view is inflated into this container in category order.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.shipping_method_activity_shipping_retrieval_linear);

        for(ShippingRetrievalCategory shippingRetrievalCategory : shippingRetrievalCategories) {
            View v1 = getLayoutInflater().inflate(R.layout.checkout_payment_category_layout, linearLayout, false);
            linearLayout.addView(v1);

            TextView headerTextView = (TextView) v1.findViewById(R.id.checkout_payment_category_header_text);
            ImageView imageChevron = (ImageView) v1.findViewById(R.id.checkout_payment_category_chevron);
            headerTextView.setText(shippingRetrievalCategory.getHeaderText());
            View headerLayout = v1.findViewById(R.id.checkout_payment_category_header);
            RecyclerView recyclerView = (RecyclerView) v1.findViewById(R.id.checkout_payment_category_recycler);
            final CheckoutRecyclerShippingRetrieval adapter = new CheckoutRecyclerShippingRetrieval(this, shippingRetrievalCategory.getList());
            // Keeps a reference to the adapter of the pickup category.
            if(shippingRetrievalCategory.getHeaderText().equals("AMBIL DI APOTEK")) {
                apotekAdapter = adapter;
            }
            // A category with a null or empty method list keeps its header and list hidden and
            // gets no adapter or click listener.
            if (shippingRetrievalCategory.getList() == null || shippingRetrievalCategory.getList().size() <= 0) {
                headerLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(act()));
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(adapter);
                // Tapping a header expands that category and auto-selects its first method.
                headerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelectedShippingRetrievalCategoryPosition(shippingRetrievalCategory);
                    }
                });
                headerLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            // Stores the header, text, list and chevron views on the category so selection and
            // updateShipping can toggle them later.
            shippingRetrievalCategory.setHeader(headerLayout).setHeaderTextView(headerTextView).setRecycler(recyclerView).setImageChevron(imageChevron);

            // Every non-pickup category rechecks the box and installs its own listener; each new
            // listener replaces the previous one, so the last non-pickup category's list is the
            // one repriced.
            if (!shippingRetrievalCategory.getHeaderText().equals("AMBIL DI APOTEK")) {
                // Checked before the listener is attached, so this initial check fires no price
                // change.
                checkboxPackingKayu.setChecked(true);
                checkboxPackingKayu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // The index is checked against this category's list so a positionPaket
                        // from another category's count cannot go out of bounds.
                        if (positionPaket >= 0 && positionPaket < shippingRetrievalCategory.getList().size()) {
                            // Unchecking subtracts the cost from the stored price, e.g. 35000
                            // minus 15000 shows 20000; checking passes the stored price unchanged.
                            Double newPrice = shippingRetrievalCategory.getList().get(positionPaket).getPrice();
                            if (checkboxPackingKayu.isChecked()) {
                                usePackingKayu = true;
                            } else {
                                newPrice -= packingKayuCost;
                                usePackingKayu = false;
                            }
                            adapter.changePrice(positionPaket, newPrice);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.checkout_shipping_method_activity);

        DebugUtils.getInstance().v("Choose ShippingMethod");
        FirebaseAnalytics.getInstance(this).logEvent("checkout_choose_shipping", new Bundle());

        // lastShipping, userAddress and checkoutCarts come from the launching intent.
        lastShipping = getIntent().getStringExtra(EXTRA_LAST_SHIPPING);
        userAddress = getIntent().getParcelableExtra(EXTRA_USER_ADDRESS);
        checkoutCarts = getIntent().getParcelableExtra(EXTRA_CHECKOUT_CARTS);
        saveButton = (Button) findViewById(R.id.checkout_shipping_method_button);
        toolbar = (Toolbar) findViewById(R.id.checkout_shipping_method_toolbar);
        checkboxPackingKayu = (CheckBox) findViewById(R.id.shipping_method_activity_checkbox_packing_kayu);
        editShippingRetrievalTime = (EditText) findViewById(R.id.shipping_method_activity_edit_shipping_time);
        packingkayulayout = findViewById(R.id.shipping_method_activity_packing_kayu_layout);
        timeLayout = (LinearLayout) findViewById(R.id.shipping_method_activity_time_layout);
        textTimeTitle = (TextView) findViewById(R.id.shipping_method_activity_time_title);
        textInfo = (TextView) findViewById(R.id.shipping_method_activity_info_text);
        textPackingkayuMust = (TextView) findViewById(R.id.shipping_method_activity_text_packing_kayu_must);
        nestedScrollView = (NestedScrollView) findViewById(R.id.shipping_method_activity_scroll_layout);

        initToolbar(toolbar, "Metode Pengiriman");

        // Loading is shown first; loadData builds the list and loadShipping dismisses it.
        showLoading();
        loadData();

        // Tapping the packing kayu panel only shows an explanation dialog; the checkbox itself
        // handles the choice.
        packingkayulayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(act())
                        .setMessage(R.string.checkout_packing_kayu_keterangan)
                        .setPositiveButton("OK", null)
                        .setNegativeButton("", null)
                        .show();
            }
        });
        //Dipake jam estimasi, klo metode shipping ada bede time
        editShippingRetrievalTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Method-specific extras tell the dialog what to offer: pickup hides date choosing
                // and passes the outlet hours when both are valid, and other methods allow it.
                Intent intent = new Intent(act(), CheckoutWaktuEstimasiDialog.class);
                if (selectedShippingRetrievalMethod != null) {
                    intent.putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", selectedShippingRetrievalMethod.getMetode());
                    if(selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK")) {
                        intent.putExtra("INDICATOR_EXTRA_SHOW_PILIH_TANGGAL", false);
                        if(DataUtils.getInstance().isValidStrings(checkoutAmbilDiApotekHourOpen, checkoutAmbilDiApotekHourClosed)) {
                            intent.putExtra("INDICATOR_EXTRA_HOUR_OPEN", checkoutAmbilDiApotekHourOpen);
                            intent.putExtra("INDICATOR_EXTRA_HOUR_CLOSED", checkoutAmbilDiApotekHourClosed);
                        }
                    } else {
                        intent.putExtra("INDICATOR_EXTRA_SHOW_PILIH_TANGGAL", true);
                    }
                }

                // Prefills the dialog with the current time in the data format.
                if(waktuEstimasi != null) {
                    intent.putExtra("INDICATOR_EXTRA_DEFAULT_VALUE", dateFormatterData.format(waktuEstimasi));
                }

                startActivityForResult(intent, INDICATOR_INTENT_DATE_DIALOG);
            }
        });

        // Saving only validates and returns; selection happens elsewhere.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initShipping();
            }
        });
    }

    /**
     * Collapses the previous category, expands the given one and selects its first method; passing
     * null only collapses.
     */
    public void setSelectedShippingRetrievalCategoryPosition(ShippingRetrievalCategory shippingRetrievalCategory) {
        if(selectedShippingRetrievalCategory != null) {
            selectedShippingRetrievalCategory.getHeader().setSelected(false);
            selectedShippingRetrievalCategory.getRecycler().setVisibility(View.GONE);
            selectedShippingRetrievalCategory.getImageChevron().setBackgroundResource(R.drawable.chevron_down_layout);
        }

        selectedShippingRetrievalCategory = shippingRetrievalCategory;

        if (selectedShippingRetrievalCategory != null) {
            if(selectedShippingRetrievalCategory.getHeader() != null) {
                selectedShippingRetrievalCategory.getHeader().setSelected(true);
                // The chevron is removed from the expanded header and restored as
                // chevron_down_layout when collapsed.
                selectedShippingRetrievalCategory.getImageChevron().setBackgroundResource(0);
            }
            if(selectedShippingRetrievalCategory.getRecycler() != null) {
                selectedShippingRetrievalCategory.getRecycler().setVisibility(View.VISIBLE);
            }

            // If the first method is inactive, the selection call returns and the previous
            // selection stays.
            if(selectedShippingRetrievalCategory.getList() != null && selectedShippingRetrievalCategory.getList().size() >= 1) {
                setSelectedShippingRetrievalPosition(selectedShippingRetrievalCategory.getList().get(0));
            }
        }
    }

    /**
     * Makes the method with the same name in shippingRetrievalList the selection, updating radios,
     * the packing kayu flag, the default time and panels, and Holder.
     */
    public void setSelectedShippingRetrievalPosition(ShippingRetrievalMethod shippingRetrievalMethod) {
        ShippingRetrievalMethod newPosition = null;

        // Matches by name, not by reference, so the list's own instance (which holds the radio
        // view) is used; with duplicate names the last match wins.
        for(ShippingRetrievalMethod shipping : shippingRetrievalList) {
            if(shipping.getName().equals(shippingRetrievalMethod.getName())) {
                newPosition = shipping;
            }
        }

        // Unknown or inactive methods leave the current selection untouched.
        if(newPosition == null) {
            DebugUtils.getInstance().v(getTag(), "setSelectedRetrievalMethodPosition: selected shipping retrieval is null");
            return;
        }

        if(!newPosition.isActive()) {
            return;
        }

        // Unchecking the old radio first keeps only one radio checked across categories.
        if(selectedShippingRetrievalMethod != null && selectedShippingRetrievalMethod.getRadio() != null) {
            selectedShippingRetrievalMethod.getRadio().setChecked(false);
        }

        selectedShippingRetrievalMethod = newPosition;

        if (selectedShippingRetrievalMethod.getRadio() != null) {
            selectedShippingRetrievalMethod.getRadio().setChecked(true);
        }

        // Ekspres with the box checked, or any method not matched by the next two branches, clears
        // usePackingKayu; only the final else branch also clears waktuEstimasi.
        if(selectedShippingRetrievalMethod.getMetode().equals("PAKET EKSPRES") && checkboxPackingKayu.isChecked()) {
            usePackingKayu = false;
        } else if(selectedShippingRetrievalMethod.getMetode().equals("PAKET REGULER") && packingKayuEnabled && (checkboxPackingKayu.isChecked() || packingKayuMust)) {
            usePackingKayu = true;
        } else if(selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK")) {
            // Sets a default pickup time of the current hour plus 2 with minutes at 0, e.g. 14:37
            // becomes 16:00, which is still after the one-hour minimum in validTime (15:37); at
            // 23:xx the hour overflows and rolls to 01:00 the next day.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + (selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK") ? 2 : 3));
            calendar.set(Calendar.MINUTE, 0);
            waktuEstimasi = calendar.getTime();
            editShippingRetrievalTime.setText(dateFormatterDisplay.format(waktuEstimasi));

            usePackingKayu = false;

        } else {
            usePackingKayu = false;
            waktuEstimasi = null;
        }

        paketExpress = selectedShippingRetrievalMethod.getMetode().equals("PAKET EKSPRES");

        showTimeLayout(selectedShippingRetrievalMethod.getMetode());
        showPackingKayuLayout(selectedShippingRetrievalMethod.getMetode());

        // Stored in Holder so that updateShipping can restore this method after the list is
        // refreshed.
        Holder.getInstance().setShippingRetrievalMethod(selectedShippingRetrievalMethod);

        DebugUtils.getInstance().v(getTag(), "setSelectedShippingRetrievalPosition: " + selectedShippingRetrievalMethod.getName());
    }


    /**
     * Scrolls near the tapped row and, after a short delay, shows an intro overlay on the given
     * view explaining the method and, if inactive, why it cannot be picked.
     */
    public void showTutorialInfo(ShippingRetrievalMethod shippingRetrievalMethod, int posY, View view) {
        // y is the maximum scroll minus the heights of the visible time and packing panels; e.g.
        // content 2000, viewport 1200 and a visible 150 time panel give 650.
        final int y = nestedScrollView.getChildAt(0).getHeight() - nestedScrollView.getHeight() - (timeLayout.getVisibility() == View.VISIBLE ? timeLayout.getMeasuredHeight() : 0) - (packingkayulayout.getVisibility() == View.VISIBLE ? packingkayulayout.getMeasuredHeight() : 0);

        String contentText = getString(R.string.tutorial_pengiriman_paket);
        switch (shippingRetrievalMethod.getMetode()) {
            case "LANGSUNG":
                // For "LANGSUNG" the configured "ODD_TEXT" parameter is used when non-empty,
                // otherwise a string resource.
                contentText = !getDbHelper().getConfigParam("ODD_TEXT","").equals("") ? getDbHelper().getConfigParam("ODD_TEXT","") : getString(R.string.tutorial_pengiriman_odd);
                break;
            case "UNDER ONE HOUR":
                contentText = getString(R.string.tutorial_pengiriman_ohd);
                break;
            case "AMBIL DI APOTEK":
                contentText = getString(R.string.tutorial_pengiriman_ambil);
                break;
        }
        // Newlines become <br /> tags to match the HTML markup appended below.
        contentText = contentText.replace("\n", "<br />");
        if(!shippingRetrievalMethod.isActive()) {
            contentText += "<br /><br /><span style=\"color: #e74c3c;\">Tidak dapat dipilih karena:";
            // Paket methods blocked by paketDisableMessage list the affected products; any other
            // inactive method gets a generic reason.
            if((shippingRetrievalMethod.getMetode().equals("PAKET REGULER") || shippingRetrievalMethod.getMetode().equals("PAKET EKSPRES")) && !paketDisableMessage.isEmpty()) {
                contentText += "<br />" + "- Produk " + paketDisableMessage + " tidak bisa dikirim via paket";
            } else {
                contentText += "<br />" + "- Metode " + shippingRetrievalMethod.getMetode() + " tidak sesuai dengan pesanan Anda";
            }
            contentText += "</span>";
        }

        if(shippingRetrievalMethod.getCategory().equals("AMBIL DI APOTEK")) {
            // The pickup category scrolls by the first category header's height plus 30; it needs
            // at least one category to exist.
            ObjectAnimator.ofInt(nestedScrollView, "scrollY", y - shippingRetrievalCategories.get(0).getHeader().getMeasuredHeight() - 30).setDuration(100).start();
        } else {
            ObjectAnimator.ofInt(nestedScrollView, "scrollY", y - posY - 15).setDuration(100).start();
        }

        final String finalContentText = contentText;
        // Waits 100 ms, the same as the scroll animation, so the overlay appears after scrolling
        // ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new MaterialIntroView.Builder(act())
                        .enableIcon(false)
                        .setFocusGravity(FocusGravity.CENTER)
                        .setFocusType(Focus.MINIMUM)
                        .setDelayMillis(100)
                        .enableFadeAnimation(true)
                        .setInfoText(finalContentText)
                        .setShape(ShapeType.RECTANGLE)
                        .setTarget(view)
                        .setUsageId("tutorial_info")
                        .setIdempotent(false)
                        .setMaskColor(ContextCompat.getColor(act(), R.color.colorPrimaryBlackDark))
                        .setInfoTextSize(13)
                        .dismissOnTouch(true)
                        .show();
            }
        }, 100);
    }

    /**
     * After 100 ms, refreshes enabled states, collapses all categories, rewires single-method
     * headers, refreshes adapters and restores the method stored in Holder.
     */
    public void updateShipping() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (ShippingRetrievalMethod shippingRetrievalMethod : shippingRetrievalList) {
                    shippingRetrievalMethod.setEnabled(act(), shippingRetrievalMethod.isActive());
                }

                for (final ShippingRetrievalCategory category : shippingRetrievalCategories) {
                    category.getHeader().setSelected(false);
                    category.getRecycler().setVisibility(View.GONE);

                    // Only categories with exactly one method get their header rewired; larger
                    // ones keep the listener from loadShipping.
                    if (category.getList().size() == 1) {
                        ShippingRetrievalMethod shipping = category.getList().get(0);
                        View v = category.getHeader();
                        ImageView img = category.getImageChevron();
                        // An inactive single pickup method gets a disabled header that only shows
                        // a notice, and no chevron.
                        if (shipping.getMetode().equals("AMBIL DI APOTEK") && !shipping.isActive()) {
                            v.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new MessageHelper(act()).setMessage("Metode AMBIL DI APOTEK belum tersedia di area Anda").show();
                                }
                            });
                            v.setBackgroundResource(R.drawable.payment_category_disabled);
                            img.setBackgroundResource(0);
                        } else {
                            v.setBackgroundResource(R.drawable.payment_category_selector);
                            img.setBackgroundResource(R.drawable.chevron_down_layout);
                            v.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    setSelectedShippingRetrievalCategoryPosition(category);
                                }
                            });
                        }
                    }

                    //Untuk update jika ada perubahan data
                    Objects.requireNonNull(category.getRecycler().getAdapter()).notifyDataSetChanged();
                }

                //check holder
                if (Holder.getInstance().getShippingRetrievalMethod() != null) {
                    // For an active method with the same getMetode() as the stored one, its
                    // category is expanded, which auto-selects that category's first method, and
                    // then the method itself is selected, overriding that default.
                    for (ShippingRetrievalMethod shipping : shippingRetrievalList) {
                        if (shipping != null && shipping.getMetode().equals(Holder.getInstance().getShippingRetrievalMethod().getMetode()) && shipping.isActive()) {
                            for (final ShippingRetrievalCategory category : shippingRetrievalCategories) {
                                if (category.getList().contains(shipping)) {
                                    setSelectedShippingRetrievalCategoryPosition(category);
                                }
                            }
                            setSelectedShippingRetrievalPosition(shipping);

                        }
                    }
                }
            }
        }, 100);
    }

}
