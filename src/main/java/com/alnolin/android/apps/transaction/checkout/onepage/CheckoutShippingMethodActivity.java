/*
 * Lets the user pick how a checkout order is delivered or collected, and returns the choice to the
 * launching screen as an activity result. onCreate reads the address, carts and last method from
 * the intent, then loadData reads a shipping JSON kept in Holder, fills outlet and packing kayu
 * state and passes the parsed ShippingRetrievalMethod list to loadDataShipping, which builds the
 * RecyclerView and restores an earlier choice. setSelectedShippingRetrievalPosition makes a method
 * the selection: it keeps one radio checked, decides usePackingKayu and waktuEstimasi, shows or
 * hides the time and packing panels, and stores the choice in Holder. The date radios, the hour
 * spinner and two child screens (time dialog and outlet list, answered in onActivityResult) all
 * write the shared waktuEstimasi and outlet fields. initShipping checks these against per-method
 * time rules and either shows the problems or puts the result extras on the activity's own intent
 * and finishes.
 */
package com.alnolin.android.apps.transaction.checkout.onepage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.account.model.Address;
import com.alnolin.android.apps.cart.CheckoutCarts;
import com.alnolin.android.apps.transaction.CheckoutRecyclerShippingRetrieval;
import com.alnolin.android.apps.transaction.ShippingRetrievalMethod;
import com.alnolin.android.apps.transaction.checkout.payment.CheckoutWaktuEstimasiDialog;
import com.alnolin.android.apps.transaction.checkout.payment.ListOutletActivity;
import com.alnolin.android.base.object.SpinnerOption;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.StringStyleBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType;

public class CheckoutShippingMethodActivity extends ApiSupportedActivity {
    /**
     * Result key for the chosen method text. This key and the next five are put on the result
     * intent by initShipping; the last three keys are inputs read in onCreate.
     */
    public static final String EXTRA_SHIPPING_SELECTED = "EXTRA_SHIPPING_SELECTED";
    public static final String EXTRA_PACKING_KAYU = "EXTRA_PACKING_KAYU";
    public static final String EXTRA_WAKTU_ESTIMASI = "EXTRA_WAKTU_ESTIMASI";
    public static final String EXTRA_APOTEK_ID = "EXTRA_APOTEK_ID";
    public static final String EXTRA_APOTEK_NAME = "EXTRA_APOTEK_NAME";
    public static final String EXTRA_APOTEK_ADDRESS = "EXTRA_APOTEK_ADDRESS";
    public static final String EXTRA_USER_ADDRESS = "EXTRA_USER_ADDRESS";
    public static final String EXTRA_CHECKOUT_CARTS = "EXTRA_CHECKOUT_CARTS";
    public static final String EXTRA_LAST_SHIPPING = "EXTRA_LAST_SHIPPING";

    TextView textInfo, textTimeTitle, textViewDate, textViewDateTomorrow, textPackingkayuMust;
    CheckBox checkboxPackingKayu;
    EditText editShippingRetrievalTime;
    LinearLayoutManager layoutShipping;
    RecyclerView layoutShippingMethod;
    /**
     * Human-readable form written into editShippingRetrievalTime; it is never parsed back.
     */
    private final SimpleDateFormat dateFormatterDisplay = new SimpleDateFormat("EEEE, dd-MM-yyyy HH:mm", AppUtils.getInstance().getLocale());
    /**
     * Machine form used to pass the current value to the time dialog, to parse its reply and to
     * send EXTRA_WAKTU_ESTIMASI, so all three must agree on this pattern.
     */
    private final SimpleDateFormat dateFormatterData = new SimpleDateFormat("yyyy-MM-dd HH:mm", AppUtils.getInstance().getLocale());
    View packingkayulayout;
    LinearLayout timeLayout;
    Button saveButton;
    NestedScrollView nestedScrollView ;
    Toolbar toolbar;
    Account account;
    /**
     * Only checkoutDeliverySourceType gets the "" initializer; checkoutDeliverySource starts as
     * null and stays null when the JSON has no deliverysource.
     */
    String checkoutDeliverySource, checkoutDeliverySourceType = "";
    String checkoutAmbilDiApotekId, checkoutAmbilDiApotekName, checkoutAmbilDiApotekAddress;
    /**
     * Outlet opening and closing times as strings; null means no opening-hours limit. validTime
     * parses the first two characters of each as the hour.
     */
    String checkoutAmbilDiApotekHourOpen, checkoutAmbilDiApotekHourClosed;
    CheckoutRecyclerShippingRetrieval checkoutRecyclerShippingRetrieval;
    /**
     * A non-empty value marks PAKET REGULER and PAKET EKSPRES as inactive and becomes the product
     * name shown in their tutorial.
     */
    String paketDisableMessage = "";
    Spinner spinnerHour;
    RadioButton rbToday, rbTomorrow;
    /**
     * Set to true only when the selected method text equals PAKET EKSPRES.
     */
    boolean paketExpress = false;
    Address userAddress;
    CheckoutCarts checkoutCarts;

    public CheckoutShippingMethodActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkout_shipping_method_activity);

        DebugUtils.getInstance().v("Choose ShippingMethod");
        // loadData copies outlet data only when this account is non-null.
        account = act().getDbHelper().getLoggedinAccount();

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("checkout_choose_shipping", bundle);

        lastShipping = getIntent().getStringExtra(EXTRA_LAST_SHIPPING);
        userAddress = getIntent().getParcelableExtra(EXTRA_USER_ADDRESS);
        checkoutCarts = getIntent().getParcelableExtra(EXTRA_CHECKOUT_CARTS);


        saveButton = findViewById(R.id.checkout_shipping_method_button);
        toolbar = findViewById(R.id.toolbar);
        checkboxPackingKayu = findViewById(R.id.shipping_method_activity_checkbox_packing_kayu);
        editShippingRetrievalTime = findViewById(R.id.shipping_method_activity_edit_shipping_time);
        packingkayulayout = findViewById(R.id.shipping_method_activity_packing_kayu_layout);
        timeLayout = findViewById(R.id.shipping_method_activity_time_layout);
        textTimeTitle = findViewById(R.id.shipping_method_activity_time_title);
        textInfo = findViewById(R.id.shipping_method_activity_info_text);
        textPackingkayuMust = findViewById(R.id.shipping_method_activity_text_packing_kayu_must);
        nestedScrollView = findViewById(R.id.shipping_method_activity_scroll_layout);
        layoutShippingMethod = findViewById(R.id.shipping_method_list);
        spinnerHour = findViewById(R.id.checkout_waktu_estimasi_spinner_hour);
        textViewDate = findViewById(R.id.textview_date);
        textViewDateTomorrow = findViewById(R.id.textview_date_tomorrow);
        rbToday = findViewById(R.id.rb_today);
        rbTomorrow = findViewById(R.id.rb_tomorrow);

        initToolbar(toolbar, "Metode Pengiriman", true);

        // Starting estimate of now. The today radio logic further down replaces it again.
        waktuEstimasi = Calendar.getInstance().getTime();

        // Tapping the packing kayu row only shows an explanatory dialog; the checkbox itself holds
        // the choice.
        packingkayulayout.setOnClickListener(view -> new AlertDialog.Builder(act())
                .setMessage(R.string.checkout_packing_kayu_keterangan)
                .setPositiveButton("OK", null)
                .setNegativeButton("", null)
                .show());

        // The time dialog receives the method and whether a date may be picked (false for pickup
        // at the outlet). Outlet hours are sent only when both are valid strings, and the current
        // estimate is sent in the data format. The reply arrives in onActivityResult under
        // INDICATOR_INTENT_DATE_DIALOG.
        editShippingRetrievalTime.setOnClickListener(view -> {
            Intent intent = new Intent(act(), CheckoutWaktuEstimasiDialog.class);
            if (null != this.selectedShippingRetrievalMethod) {
                intent.putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", this.selectedShippingRetrievalMethod.getMetode());
                if ("AMBIL DI APOTEK".equalsIgnoreCase(this.selectedShippingRetrievalMethod.getMetode())) {
                    intent.putExtra("INDICATOR_EXTRA_SHOW_PILIH_TANGGAL", false);
                    if (DataUtils.getInstance().isValidStrings(checkoutAmbilDiApotekHourOpen, checkoutAmbilDiApotekHourClosed)) {
                        intent.putExtra("INDICATOR_EXTRA_HOUR_OPEN", checkoutAmbilDiApotekHourOpen);
                        intent.putExtra("INDICATOR_EXTRA_HOUR_CLOSED", checkoutAmbilDiApotekHourClosed);
                    }
                } else {
                    intent.putExtra("INDICATOR_EXTRA_SHOW_PILIH_TANGGAL", true);
                }
            }

            if (null != waktuEstimasi) {
                intent.putExtra("INDICATOR_EXTRA_DEFAULT_VALUE", this.dateFormatterData.format(waktuEstimasi));
            }

            startActivityForResult(intent, INDICATOR_INTENT_DATE_DIALOG);
        });
        saveButton.setOnClickListener(view -> initShipping());


        // The loading indicator is dismissed only inside loadDataShipping, which runs only when
        // Holder holds a shipping result.
        showLoading();
        loadData();
        // Today is checked before refreshDate so that refreshDate takes its today branch, sets
        // waktuEstimasi and builds the hour options.
        rbToday.setChecked(true);
        refreshDate();
        // rbToday was just checked, so this branch resets waktuEstimasi to the current time once
        // more.
        if (rbToday.isChecked()){
            this.waktuEstimasi = Calendar.getInstance().getTime();
        } else {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH,1);
            this.waktuEstimasi = c.getTime();
        }
        // The listener is attached only when none is set, so one listener serves every adapter
        // that refreshHour installs later.
        if(spinnerHour.getOnItemSelectedListener() == null) {
            spinnerHour.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The option text, for example "16:00", is split on the colon. Hour 16 and
                    // minute 0 are then set on the date already held in waktuEstimasi. Text
                    // without exactly one colon leaves the value unchanged.
                    if (spinnerHourOptions.get(i) != null && spinnerHourOptions.get(i).getDisplay() != null) {
                        String[] split = spinnerHourOptions.get(i).getDisplay().split(Pattern.quote(":"));
                        if (split.length == 2) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(waktuEstimasi);
                            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(split[0]));
                            calendar.set(Calendar.MINUTE, Integer.parseInt(split[1]));
                            waktuEstimasi = calendar.getTime();
                            editShippingRetrievalTime.setText(dateFormatterDisplay.format(waktuEstimasi));
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // Clears the estimate. refreshDate then sets it back to now only if the today
                    // radio is checked; with tomorrow checked it stays null.
                    waktuEstimasi = null;
                    refreshDate();
                }
            });
        }

    }

    private void loadData() {
        // Without a cached shipping result nothing is read, the list stays empty and loading stays
        // visible.
        if (Holder.getInstance().checkoutNewShippingResult == null) return;
        JsonObject checkoutNewShippingResult = Holder.getInstance().checkoutNewShippingResult;

        // A non-empty keterlambatanpaket text is shown as a notice above the list.
        if (checkoutNewShippingResult.has("keterlambatanpaket") && checkoutNewShippingResult.get("keterlambatanpaket") != null && !checkoutNewShippingResult.get("keterlambatanpaket").getAsString().isEmpty()) {
            textInfo.setText(checkoutNewShippingResult.get("keterlambatanpaket").getAsString());
            LayoutUtils.getInstance().setVisibility(textInfo, true);
        }

        // The delivery source type is read only when a non-empty delivery source is present.
        if (checkoutNewShippingResult.has("deliverysource") && checkoutNewShippingResult.get("deliverysource") != null && !checkoutNewShippingResult.get("deliverysource").getAsString().isEmpty()) {
            this.checkoutDeliverySource = checkoutNewShippingResult.get("deliverysource").getAsString();
            if (checkoutNewShippingResult.has("deliverysourcetype") && checkoutNewShippingResult.get("deliverysourcetype") != null && !checkoutNewShippingResult.get("deliverysourcetype").getAsString().isEmpty()) {
                this.checkoutDeliverySourceType = checkoutNewShippingResult.get("deliverysourcetype").getAsString();
            }
        }

        // The outlet object is treated as absent both when the key is missing and when it holds
        // JSON null.
        JsonObject outletObj = (checkoutNewShippingResult.has("outlet") && !checkoutNewShippingResult.get("outlet").isJsonNull()) ? checkoutNewShippingResult.get("outlet").getAsJsonObject() : null;

        // Any read or conversion error inside this block is only logged. Fields assigned before
        // the failing step keep their new values.
        try {
            if (outletObj != null && account != null) {
                if (outletObj.has("id")) checkoutAmbilDiApotekId = outletObj.get("id").getAsString();
                if (outletObj.has("name")) checkoutAmbilDiApotekName = outletObj.get("name").getAsString();
                if (outletObj.has("distance")) {
                    double distance = outletObj.get("distance").getAsDouble();
                    // Example: a distance of 1.234 appends " (1.23 KM)" to the name. String.format
                    // uses the default locale, so the decimal separator follows it.
                    checkoutAmbilDiApotekName += " (" + String.format("%.2f", distance) + " KM)";
                }
                if (outletObj.has("address")) checkoutAmbilDiApotekAddress = outletObj.get("address").getAsString();
                // Hours are kept only when shift_kirim equals "NON 24 jam", ignoring case, and
                // both jam_buka and jam_tutup are valid. Otherwise both are cleared, so pickup
                // time is not bound by outlet hours.
                if (DataUtils.getInstance().isValidString(outletObj, "shift_kirim") && outletObj.get("shift_kirim").getAsString().equalsIgnoreCase("NON 24 jam") && DataUtils.getInstance().isValidString(outletObj, "jam_buka") && DataUtils.getInstance().isValidString(outletObj, "jam_tutup")) {
                    checkoutAmbilDiApotekHourOpen = outletObj.get("jam_buka").getAsString();
                    checkoutAmbilDiApotekHourClosed = outletObj.get("jam_tutup").getAsString();
                } else {
                    checkoutAmbilDiApotekHourOpen = null;
                    checkoutAmbilDiApotekHourClosed = null;
                }
            }
        } catch (Exception e) {
            DebugUtils.getInstance().v("CheckoutPaymentShipping:: outlet_terdekat object incorrect: " + e.getMessage());
        }
        JsonObject packingKayuModel = checkoutNewShippingResult.get("packingkayu").getAsJsonObject();
        packingKayuCost = packingKayuModel.get("harga").getAsDouble();
        // Packing is offered only when isPackingKayu is exactly 1. harga is the surcharge added to
        // the PAKET REGULER label.
        packingKayuEnabled = packingKayuModel.has("isPackingKayu") && packingKayuModel.get("isPackingKayu").getAsInt() == 1;
        // The forced-packing flag and its notice are reset first, so they show only when the
        // current JSON names products in must.
        packingKayuMust = false;
        LayoutUtils.getInstance().setVisibility(textPackingkayuMust, false);
        if (packingKayuModel.has("must") && !packingKayuModel.get("must").isJsonNull() && packingKayuModel.get("must").getAsString() != null && !packingKayuModel.get("must").getAsString().isEmpty()) {
            packingKayuMust = true;
            LayoutUtils.getInstance().setText(textPackingkayuMust,
                    "Produk " + packingKayuModel.get("must").getAsString()  + " diharuskan menggunakan packing kayu");
            LayoutUtils.getInstance().setVisibility(textPackingkayuMust, true);
            // Forced packing checks the box and disables it, so the user cannot turn packing off.
            checkboxPackingKayu.setChecked(true);
            checkboxPackingKayu.setEnabled(false);

        }

        // The block applies only when success is "1" and both data and data_name are non-empty.
        // data_name is then kept as the text that disables the paket methods.
        if (checkoutNewShippingResult.has("produktidakbisapaket") && checkoutNewShippingResult.get("produktidakbisapaket").getAsJsonObject().has("success") && checkoutNewShippingResult.get("produktidakbisapaket").getAsJsonObject().get("success").getAsString().equals("1") && checkoutNewShippingResult.get("produktidakbisapaket").getAsJsonObject().has("data") && !checkoutNewShippingResult.get("produktidakbisapaket").getAsJsonObject().get("data").getAsString().isEmpty() && checkoutNewShippingResult.get("produktidakbisapaket").getAsJsonObject().has("data_name") && !checkoutNewShippingResult.get("produktidakbisapaket").getAsJsonObject().get("data_name").getAsString().isEmpty()) {
            paketDisableMessage = checkoutNewShippingResult.get("produktidakbisapaket").getAsJsonObject().get("data_name").getAsString();
        }

        JsonArray shippingArrayJson = checkoutNewShippingResult.get("shippingmethod").getAsJsonArray();
        // Gson builds the method list from the shippingmethod array, replacing the initial empty
        // list.
        shippingRetrievalList = AppUtils.getInstance().gsonFormatter().fromJson(shippingArrayJson, new TypeToken<List<ShippingRetrievalMethod>>() {}.getType());
        loadDataShipping();
    }

    public void loadDataShipping() {
        dismissLoading();
        // Records the list index of each special method. With duplicates the last match wins; a
        // missing method leaves its index at 0.
        int j = 0;
        for (ShippingRetrievalMethod i : shippingRetrievalList) {
            if (i.getMetode().equals("AMBIL DI APOTEK")) {
                positionADA = j;
            } else if (i.getMetode().equals("PAKET REGULER")) {
                positionPaket = j;
            }
            j++;
        }

        // The adapter gets this activity and the list. The loop below then edits the same list
        // objects.
        this.checkoutRecyclerShippingRetrieval = new CheckoutRecyclerShippingRetrieval(this, shippingRetrievalList);
        this.layoutShipping = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutShippingMethod.setLayoutManager(this.layoutShipping);
        layoutShippingMethod.setAdapter(this.checkoutRecyclerShippingRetrieval);


        for (ShippingRetrievalMethod i : shippingRetrievalList) {
            if (i.getMetode().equals("AMBIL DI APOTEK") && checkoutAmbilDiApotekName != null) {
                i.setOutlet(checkoutAmbilDiApotekName);
            } else if (i.getMetode().equals("PAKET REGULER")) {
                // For PAKET REGULER with packing offered and either chosen or forced, the label
                // shows price plus surcharge. Example: price 20000 and harga 5000 give
                // currencyFormat(25000).
                if (packingKayuEnabled && (checkboxPackingKayu.isChecked() || packingKayuMust)) {
                    i.setOutlet(AppUtils.getInstance().currencyFormat(i.getPrice() + packingKayuCost));
                }
                // A non-empty paketDisableMessage deactivates both paket methods.
                // setSelectedShippingRetrievalPosition ignores inactive methods.
                if (!paketDisableMessage.isEmpty()) {
                    i.setActive(false);
                }
            } else if (i.getMetode().equals("PAKET EKSPRES")) {
                if (!paketDisableMessage.isEmpty()) {
                    i.setActive(false);
                }
            }
        }

        // This block runs 100 ms later on the current looper, so the lastShipping selection below
        // runs first. Selecting also stores the method in Holder, so this block usually reselects
        // that same method after pushing each method's active flag to its view.
        new Handler().postDelayed(() -> {
            for (ShippingRetrievalMethod i : shippingRetrievalList) {
                i.setEnabled(act(), i.isActive());

            }
            if (Holder.getInstance().getShippingRetrievalMethod() != null) {
                for (ShippingRetrievalMethod i : shippingRetrievalList) {
                    if (i != null && i.getMetode()
                            .equals(Holder.getInstance().getShippingRetrievalMethod()
                                    .getMetode())) {
                        if (i.isActive()) {
                            setSelectedShippingRetrievalPosition(i);
                        }
                    }
                }
            }
        }, 100);

        // A selection that became inactive is dropped, its radio is unchecked and shippingCost
        // returns to -1.
        if (selectedShippingRetrievalMethod != null) {
            if (!selectedShippingRetrievalMethod.isActive()) {
                shippingCost = -1;
                selectedShippingRetrievalMethod.getRadio().setChecked(false);
                selectedShippingRetrievalMethod = null;
            }
        }
        // Restores the method whose metode equals lastShipping. Only the first match is used.
        if (!lastShipping.isEmpty()) {
            for (ShippingRetrievalMethod i : shippingRetrievalList) {
                if (i.getMetode().equals(lastShipping)) {
                    setSelectedShippingRetrievalPosition(i);
                    break;
                }
            }
        }
    }

    String lastShipping = "";

    List<ShippingRetrievalMethod> shippingRetrievalList = new ArrayList<>();
    ShippingRetrievalMethod selectedShippingRetrievalMethod = null;
    /**
     * Indices found by loadDataShipping. positionADA is the row whose outlet label
     * onActivityResult updates.
     */
    int positionPaket = 0, positionADA = 0;
    boolean packingKayuEnabled = false, packingKayuMust = false;
    /**
     * Sent back as EXTRA_PACKING_KAYU and decided only in setSelectedShippingRetrievalPosition.
     */
    boolean usePackingKayu = false;
    double shippingCost = -1;
    double packingKayuCost = 0;

    public void setSelectedShippingRetrievalPosition(final ShippingRetrievalMethod shippingRetrievalMethod) {
        ShippingRetrievalMethod foundSM = null;
        // Matches by getName, not getMetode, and keeps the last list entry with that name. All
        // later state uses that list instance, not the argument.
        for (ShippingRetrievalMethod shippingRetrievalMethod1 : shippingRetrievalList) {
            if (shippingRetrievalMethod1.getName().equals(shippingRetrievalMethod.getName())) {
                foundSM = shippingRetrievalMethod1;
            }
        }

        if (foundSM == null) {
            DebugUtils.getInstance().v(TAG, "setSelectedRetrievalMethodPosition: selected shipping retrieval is null");
            return;
        }

        // Inactive methods are ignored, which keeps the previous selection and its radio.
        if (foundSM.isActive()) {
            // Unchecking the previous radio before checking the new one keeps at most one radio
            // checked.
            if (selectedShippingRetrievalMethod != null && selectedShippingRetrievalMethod.getRadio() != null)
                selectedShippingRetrievalMethod.getRadio().setChecked(false);

            selectedShippingRetrievalMethod = foundSM;

            if (selectedShippingRetrievalMethod.getRadio() != null)
                selectedShippingRetrievalMethod.getRadio().setChecked(true);

            // Decides packing and time. PAKET EKSPRES with the box checked sets no packing and
            // keeps waktuEstimasi. PAKET REGULER uses packing when it is offered and either chosen
            // or forced, also keeping waktuEstimasi. Pickup gets a default time. Every other case,
            // including PAKET EKSPRES unchecked and PAKET REGULER without packing, clears both.
            if ("PAKET EKSPRES".equalsIgnoreCase(selectedShippingRetrievalMethod.getMetode()) && checkboxPackingKayu.isChecked()) {
                usePackingKayu = false;
            } else if ("PAKET REGULER".equalsIgnoreCase(selectedShippingRetrievalMethod.getMetode()) && packingKayuEnabled && (checkboxPackingKayu.isChecked() || packingKayuMust)) {
                usePackingKayu = true;
            } else if ("AMBIL DI APOTEK".equalsIgnoreCase(selectedShippingRetrievalMethod.getMetode())) {
                Calendar calendar = Calendar.getInstance();
                // Adds 2 hours when the text is exactly AMBIL DI APOTEK, otherwise 3, and zeroes
                // the minute. Example: 14:35 becomes 16:00. At 23:10 the hour becomes 25, which a
                // lenient Calendar rolls to 01:00 the next day.
                calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + (selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK") ? 2 : 3));
                calendar.set(Calendar.MINUTE, 0);
                waktuEstimasi = calendar.getTime();
                editShippingRetrievalTime.setText(this.dateFormatterDisplay.format(waktuEstimasi));
                usePackingKayu = false;
            } else {
                usePackingKayu = false;
                waktuEstimasi = null;
            }

            // Holder keeps the chosen method, so the delayed block in loadDataShipping can restore
            // it.
            if (selectedShippingRetrievalMethod != null){
                paketExpress =selectedShippingRetrievalMethod.getMetode().equals("PAKET EKSPRES");
                this.showTimeLayout(selectedShippingRetrievalMethod.getMetode());
                this.showPackingKayuLayout(selectedShippingRetrievalMethod.getMetode());
                Holder.getInstance().setShippingRetrievalMethod(selectedShippingRetrievalMethod);
                DebugUtils.getInstance().v(TAG, "setSelectedShippingRetrievalPosition: "+selectedShippingRetrievalMethod.getName());
            }
        }
    }

    private void showPackingKayuLayout(String shipping) {
        // The packing row appears only for PAKET REGULER when packing is offered.
        if (shipping.equals("PAKET REGULER") && packingKayuEnabled) {
            packingkayulayout.setVisibility(View.VISIBLE);
        } else {
            packingkayulayout.setVisibility(View.GONE);
        }
    }

    private void showTimeLayout(String shipping) {
        // The time picker area appears only for pickup at the outlet.
        if (shipping.equals("AMBIL DI APOTEK")) {
            textTimeTitle.setText(getString(R.string.checkout_address_retrieval_title));
            timeLayout.setVisibility(View.VISIBLE);
        } else {
            timeLayout.setVisibility(View.GONE);
        }
    }

    public void showTutorialInfo(final ShippingRetrievalMethod shippingRetrievalMethod, View view) {
        String content = getString(R.string.tutorial_pengiriman_paket);
        // A non-blank note from the method wins. Otherwise one of four known methods selects its
        // text, and any other method keeps the PAKET REGULER tutorial set above.
        if (shippingRetrievalMethod.getNote() != null && !shippingRetrievalMethod.getNote().isEmpty() && !shippingRetrievalMethod.getNote().isBlank()) {
            content = shippingRetrievalMethod.getNote();
        } else {
            switch (shippingRetrievalMethod.getMetode()) {
                case "PAKET REGULER":
                    content = getString(R.string.tutorial_pengiriman_paket);
                    break;
                case "LANGSUNG":
                    content = getString(R.string.tutorial_pengiriman_odd);
                    break;
                case "UNDER ONE HOUR":
                    content = getString(R.string.tutorial_pengiriman_ohd);
                    break;
                case "AMBIL DI APOTEK":
                    content = getString(R.string.tutorial_pengiriman_ambil);
                    break;
            }
        }

        // Newline pairs are removed before single characters are converted, so they do not become
        // two breaks. Example: "a\r\nb" becomes "ab", "a\n\nb" becomes "a<br>b" and "a\nb" becomes
        // "a<br>b".
        content = content.replaceAll("\n\r", "");
        content = content.replaceAll("\r\n", "");
        content = content.replaceAll("\n\n", "<br>");
        content = content.replaceAll("\r", "<br/>");
        content = content.replaceAll("\n", "<br>");
        // Double quotes become entities before the text is parsed as HTML.
        content = content.replaceAll("\"", "&quot;");

        // Inactive methods get a red explanation appended to the HTML.
        if (!shippingRetrievalMethod.isActive()) {
            content += "<br /><br />";
            content += "<span style=\"color: #e74c3c;\">Tidak dapat dipilih karena:";
            // The product-specific reason is used only for the two paket methods while
            // paketDisableMessage is set. Every other inactive method gets the generic mismatch
            // line.
            if (!(shippingRetrievalMethod.getMetode().equals("PAKET REGULER") || shippingRetrievalMethod.getMetode().equals("PAKET EKSPRES")) || paketDisableMessage.isEmpty()) {
                content += "<br />- Metode " +  shippingRetrievalMethod.getMetode()  + " tidak sesuai dengan pesanan Anda";
            } else {
                content += "<br />- Untuk menjaga kualitas, produk " + paketDisableMessage + " tidak bisa dikirim via paket";
            }
            content += "</span>";
        }

        final String finalContent = content;
        // After 100 ms a GuideView anchored to the tapped view shows the compact-parsed HTML at
        // text size 12. It closes on a touch outside it.
        new Handler().postDelayed(() -> new GuideView.Builder(act())
                .setContentSpan((Spannable) Html.fromHtml(finalContent, Html.FROM_HTML_MODE_COMPACT))
                .setTargetView(view)
                .setContentTextSize(12)
                .setGravity(Gravity.center)
                .setDismissType(DismissType.outside)
                .setPointerType(PointerType.arrow)
                .build().show(), 100);
    }

    /**
     * Request codes that let onActivityResult tell the time dialog apart from the outlet list.
     */
    private final int INDICATOR_INTENT_DATE_DIALOG = 6, INDICATOR_INTENT_CHOOSE_OUTLET = 7;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INDICATOR_INTENT_DATE_DIALOG) {
            // Only an OK result carrying INDICATOR_EXTRA_RESULT is read. The text is parsed in the
            // data format; on ParseException the assignment is skipped, the previous estimate
            // stays and it is shown again below.
            if (resultCode == RESULT_OK && getIntentExtra(data, "INDICATOR_EXTRA_RESULT", String.class)) {
                try {
                    this.waktuEstimasi = dateFormatterData.parse(
                            Objects.requireNonNull(data.getStringExtra("INDICATOR_EXTRA_RESULT")));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (null != this.waktuEstimasi) {
                    editShippingRetrievalTime.setText(this.dateFormatterDisplay.format(this.waktuEstimasi));
                }
            }
        }

        else if (requestCode == INDICATOR_INTENT_CHOOSE_OUTLET) {
            if (resultCode == RESULT_OK) {
                // The chosen outlet replaces the pickup fields. Missing or invalid hours clear
                // both, which removes the opening-hours check in validTime.
                String newOutletId = data.getStringExtra("INDICATOR_EXTRA_OUTLET_ID");
                String newOutletAddress = data.getStringExtra("INDICATOR_EXTRA_OUTLET_ADDRESS");
                String newOutletHourOpen = data.getStringExtra("INDICATOR_EXTRA_OUTLET_HOUR_OPEN");
                String newOutletHourClosed = data.getStringExtra("INDICATOR_EXTRA_OUTLET_HOUR_CLOSED");
                String newOutletName = data.getStringExtra("INDICATOR_EXTRA_OUTLET_NAME");
                // Kept so the next chooseOutlet call sends the last chosen position, defaulting to
                // 0.
                outletPosition = data.getIntExtra("INDICATOR_EXTRA_ADDRESS_POSITION", 0);
                checkoutAmbilDiApotekId = newOutletId;
                checkoutAmbilDiApotekName = newOutletName;
                checkoutAmbilDiApotekAddress = newOutletAddress;
                if (DataUtils.getInstance().isValidStrings(newOutletHourOpen, newOutletHourClosed)) {
                    checkoutAmbilDiApotekHourOpen = newOutletHourOpen;
                    checkoutAmbilDiApotekHourClosed = newOutletHourClosed;
                } else {
                    checkoutAmbilDiApotekHourOpen = null;
                    checkoutAmbilDiApotekHourClosed = null;
                }
                // Only the row at positionADA gets the new outlet name as its label.
                shippingRetrievalList.get(positionADA).setOutlet(checkoutAmbilDiApotekName);
            }
        }
    }

    int outletPosition = 0;

    public void chooseOutlet() {
        // Without an address or carts the outlet list is not opened and nothing changes.
        if (userAddress == null || checkoutCarts == null) return;

        Intent intent = new Intent(act(), ListOutletActivity.class);
        intent.putExtra("INDICATOR_EXTRA_OUTLET_ID_OLD", checkoutAmbilDiApotekId);
        intent.putExtra("INDICATOR_EXTRA_OUTLET_NAME_OLD", checkoutAmbilDiApotekName);
        // Coordinates are passed as strings via String.valueOf, together with the current outlet
        // id and name.
        intent.putExtra("INDICATOR_EXTRA_LATITUDE", String.valueOf(userAddress.getLatitude()));
        intent.putExtra("INDICATOR_EXTRA_LONGITUDE", String.valueOf(userAddress.getLongitude()));
        intent.putExtra("INDICATOR_EXTRA_ADDRESS_POSITION", outletPosition);
        // The carts are copied into an ArrayList because putParcelableArrayListExtra takes that
        // type.
        intent.putParcelableArrayListExtra("INDICATOR_EXTRA_CART_LIST", new ArrayList<>(checkoutCarts.getCartList()));
        startActivityForResult(intent, INDICATOR_INTENT_CHOOSE_OUTLET);
    }

    String selectedShipping = "";
    /**
     * Bounds the hour spinner in refreshHour to 0 through 23. validTime declares its own locals
     * with the same names and does not use these fields.
     */
    int hourOpen = 0;
    int hourClosed = 23;

    /**
     * Needs a non-null selection and waktuEstimasi; initShipping calls it only after its earlier
     * checks make both hold. The minimum lead time is 2 hours for LANGSUNG, 1 hour for pickup and
     * none for other methods.
     */
    private boolean validTime() {
        Calendar calendar = Calendar.getInstance();
        if ("LANGSUNG".equalsIgnoreCase(this.selectedShippingRetrievalMethod.getMetode())) {
            calendar.add(Calendar.HOUR, 2);
        } else if ("AMBIL DI APOTEK".equalsIgnoreCase(this.selectedShippingRetrievalMethod.getMetode())) {
            calendar.add(Calendar.HOUR, 1);
        }
        // The estimate must be strictly later than now plus the lead. Example: at 10:00 a LANGSUNG
        // time of exactly 12:00 is rejected.
        if (waktuEstimasi.compareTo(calendar.getTime()) <= 0) {
            return false;
        } else if ("AMBIL DI APOTEK".equalsIgnoreCase(this.selectedShippingRetrievalMethod.getMetode()) && DataUtils.getInstance().isValidStrings(checkoutAmbilDiApotekHourOpen, checkoutAmbilDiApotekHourClosed)) {
            // Example: open "08:00", close "21:00", estimate 21:45 gives hour 21, which is within
            // 8 to 21 inclusive, so it passes.
            int hourOpen = Integer.parseInt(checkoutAmbilDiApotekHourOpen.substring(0, 2));
            int hourClosed = Integer.parseInt(checkoutAmbilDiApotekHourClosed.substring(0, 2));
            Calendar sc = Calendar.getInstance();
            sc.setTime(waktuEstimasi);
            int localHour = sc.get(Calendar.HOUR_OF_DAY);
            return localHour >= hourOpen && localHour <= hourClosed;
        }
        return true;
    }

    /**
     * Upper bound for pickup: the current moment plus two calendar days.
     */
    private Date getTwoDaysLater() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 2);
        return calendar.getTime();
    }

    private void initShipping() {
        getDbHelper().updateOhdStatus();
        StringStyleBuilder sb = new StringStyleBuilder();

        // This else-if chain adds at most one of its messages. The null-time check for pickup
        // comes before validTime, so validTime never sees a null estimate for pickup.
        if (this.selectedShippingRetrievalMethod == null) {
            sb.addRegular(getString(R.string.checkout_address_shipping_retrieval_required));
        } else if ("AMBIL DI APOTEK".equalsIgnoreCase(this.selectedShippingRetrievalMethod.getMetode()) && this.waktuEstimasi == null) {
            sb.addRegular(getString(R.string.checkout_payment_shipping_ambil_waktu_estimasi));
        } else if (("AMBIL DI APOTEK".equalsIgnoreCase(this.selectedShippingRetrievalMethod.getMetode()) || ("LANGSUNG".equalsIgnoreCase(this.selectedShippingRetrievalMethod.getMetode()) && this.waktuEstimasi != null)) && !validTime()) {
            if ("LANGSUNG".equalsIgnoreCase(this.selectedShippingRetrievalMethod.getMetode())) {
                sb.addRegular("Waktu pengiriman harus lebih dari 2 jam");
            } else {
                sb.addRegular("Ketentuan Waktu Pengambilan\n- Minimal 1 jam dari pemesanan\n- Jika apotek sudah tutup hari ini, pengambilan bisa dilakukan esok hari sesuai jam buka apotek");
                // The closing time is shown in red only when the outlet name and closing time are
                // both known.
                if (checkoutAmbilDiApotekName != null && checkoutAmbilDiApotekHourClosed != null) {
                    sb.addColored("\n\nApotek " + checkoutAmbilDiApotekName + " tutup pada jam " + checkoutAmbilDiApotekHourClosed,
                            ContextCompat.getColor(this, R.color.colorPrimaryRed));
                }
            }
        } else if ("AMBIL DI APOTEK".equalsIgnoreCase(this.selectedShippingRetrievalMethod.getMetode()) && this.waktuEstimasi.compareTo(getTwoDaysLater()) > 0) {
            sb.addRegular("Waktu pengambilan maksimal 2 hari dari sekarang");
        }

        // selectedShipping keeps its previous value when nothing is selected, so the check below
        // relies on it still being empty.
        if (this.selectedShippingRetrievalMethod != null) {
            this.selectedShipping = this.selectedShippingRetrievalMethod.getMetode();
        }
        // With no selection on a first attempt, this line adds a second message after the required
        // message above.
        if (this.selectedShipping == null || this.selectedShipping.isEmpty()) {
            sb.addRegular("Mohon pilih metode pengiriman terlebih dahulu");
        }


        SpannableStringBuilder ssb = sb.get();
        // Any collected text blocks saving and is shown in one dialog; the screen stays open.
        if (ssb != null && ssb.length() > 0) {
            new MessageHelper(this)
                    .setMessage(ssb)
                    .show();
        } else {
            // The extras are written onto the intent that started this activity, which is then
            // returned as the result. Outlet id, name and address are sent for every method. The
            // estimate is sent as "" when null.
            getIntent().putExtra(EXTRA_SHIPPING_SELECTED, this.selectedShipping);
            getIntent().putExtra(EXTRA_PACKING_KAYU, this.usePackingKayu);
            String estimasiTimeValue = "";
            if (this.waktuEstimasi != null) {
                estimasiTimeValue = this.dateFormatterData.format(this.waktuEstimasi);
            }
            getIntent().putExtra(EXTRA_WAKTU_ESTIMASI, estimasiTimeValue);
            getIntent().putExtra(EXTRA_APOTEK_ID, checkoutAmbilDiApotekId);
            getIntent().putExtra(EXTRA_APOTEK_NAME, checkoutAmbilDiApotekName);
            getIntent().putExtra(EXTRA_APOTEK_ADDRESS, checkoutAmbilDiApotekAddress);
            setResult(RESULT_OK, getIntent());
            finish();
        }
    }

    Date waktuEstimasi;

    private void refreshDate() {
        // With today checked, the estimate becomes now, the today label is shown and the hour list
        // is rebuilt.
        if (rbToday.isChecked()) {
            this.waktuEstimasi = Calendar.getInstance().getTime();
            textViewDate.setText("Dipilih: " + AppUtils.getInstance().displayHumanDateFormat(this.waktuEstimasi));
            LayoutUtils.getInstance().setVisibility(textViewDate, true);
            LayoutUtils.getInstance().setVisibility(textViewDateTomorrow, false);

            refreshHour();
        }
        // Each call replaces both click listeners. The radios are checked and unchecked here by
        // hand.
        rbToday.setOnClickListener(view -> {
            rbToday.setChecked(true);
            rbTomorrow.setChecked(false);
            this.waktuEstimasi = Calendar.getInstance().getTime();
            textViewDate.setText("Dipilih: " + AppUtils.getInstance().displayHumanDateFormat(this.waktuEstimasi));
            LayoutUtils.getInstance().setVisibility(textViewDate, true);
            LayoutUtils.getInstance().setVisibility(textViewDateTomorrow, false);

            editShippingRetrievalTime.setText(this.dateFormatterDisplay.format(this.waktuEstimasi));

            refreshHour();
        });
        // Tomorrow keeps the current time of day one day later. Example: 15:20 today becomes 15:20
        // tomorrow. refreshHour then offers every hour because the day differs.
        rbTomorrow.setOnClickListener(view -> {
            rbToday.setChecked(false);
            rbTomorrow.setChecked(true);
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH,1);
            this.waktuEstimasi = c.getTime();
            textViewDateTomorrow.setText("Dipilih: " + AppUtils.getInstance().displayHumanDateFormat(this.waktuEstimasi));
            LayoutUtils.getInstance().setVisibility(textViewDateTomorrow, true);
            LayoutUtils.getInstance().setVisibility(textViewDate, false);

            editShippingRetrievalTime.setText(this.dateFormatterDisplay.format(this.waktuEstimasi));

            refreshHour();
        });
    }

    List<SpinnerOption> spinnerHourOptions;

    private void refreshHour() {
        // A fresh list and adapter are built on every call, replacing the spinner's adapter; the
        // listener set in onCreate stays.
        spinnerHourOptions = new ArrayList<>();
        if (this.waktuEstimasi == null) {
            // With no estimate, only 00:00 is offered.
            spinnerHourOptions.add(new SpinnerOption(0, "00:00"));
        } else {
            int hourStart = hourOpen;
            Calendar sc = Calendar.getInstance();
            Calendar sc2 = Calendar.getInstance();
            sc2.setTime(this.waktuEstimasi);
            // The earliest hour moves forward only when the estimate falls on today and a method
            // is selected.
            if (sc2.get(Calendar.DAY_OF_MONTH) == sc.get(Calendar.DAY_OF_MONTH) &&
                    sc2.get(Calendar.MONTH) == sc.get(Calendar.MONTH) &&
                    sc2.get(Calendar.YEAR) == sc.get(Calendar.YEAR) &&
                    selectedShippingRetrievalMethod != null) {
                // Example: at 14:20 the offset is 16, so the options run 16:00 through 23:00,
                // eight entries. After 21:00 the offset passes 23 and the list is empty.
                int offset = sc.get(Calendar.HOUR_OF_DAY) + 2;
                if (offset > hourStart) hourStart = offset;
            }
            for (int i = hourStart; i <= hourClosed; i++) {
                spinnerHourOptions.add(new SpinnerOption(i,
                        String.format(AppUtils.getInstance().getLocale(), "%02d", i) + ":00"));
            }
        }
        ArrayAdapter<SpinnerOption> adapterString = new ArrayAdapter<SpinnerOption>(this, android.R.layout.simple_spinner_item, spinnerHourOptions.toArray(new SpinnerOption[0]));
        adapterString.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerHour.setAdapter(adapterString);
    }
}
