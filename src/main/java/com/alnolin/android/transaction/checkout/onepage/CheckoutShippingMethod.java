/*
 * Runs the checkout step where the user picks how an order is delivered or collected, and returns
 * that choice to the caller. onCreate binds the views and calls loadData. loadData reads the
 * shipping JSON cached in Holder and fills the outlet fields, the packing-kayu flags, the disable
 * message and the method list, then hands off to loadDataShipping to build and decorate the list.
 * Selecting a method goes through setSelectedShippingRetrievalPosition, which sets the shared
 * waktuEstimasi and usePackingKayu state and shows or hides the time and packing sections. The
 * save button runs initShipping, which validates that state and writes the result extras into the
 * launch intent before finishing.
 */
package com.alnolin.android.transaction.checkout.onepage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.alnolin.android.base.object.SpinnerOption;
import com.alnolin.android.cart.CheckoutCarts;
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
import java.util.regex.Pattern;

/**
 * Relies on inherited helpers (act, getDbHelper, initToolbar, showLoading, dismissLoading,
 * getIntentExtra, getTag). Almost all state is kept in public fields that the callbacks and the
 * shipping adapter share.
 */
public class CheckoutShippingMethod extends MapSupportedActivity {

    /**
     * initShipping writes the selected method, the packing flag, the formatted time and the outlet
     * id and name into the result under these keys.
     */
    public static final String EXTRA_SHIPPING_SELECTED = "EXTRA_SHIPPING_SELECTED";
    public static final String EXTRA_APOTEK_ID = "EXTRA_APOTEK_ID";
    public static final String EXTRA_APOTEK_NAME = "EXTRA_APOTEK_NAME";
    public static final String EXTRA_WAKTU_ESTIMASI = "EXTRA_WAKTU_ESTIMASI";
    /**
     * onCreate reads these input keys. The user address and the carts are only needed by
     * chooseOutlet.
     */
    public static final String EXTRA_USER_ADDRESS = "EXTRA_USER_ADDRESS";
    public static final String EXTRA_LAST_SHIPPING = "EXTRA_LAST_SHIPPING";
    public static final String EXTRA_CHECKOUT_CARTS = "EXTRA_CHECKOUT_CARTS";
    public static final String EXTRA_PRICE_BUKASEND = "EXTRA_PRICE_BUKASEND";
    public static final String EXTRA_TOKEN_BUKASEND = "EXTRA_TOKEN_BUKASEND";
    public static final String EXTRA_PACKING_KAYU = "EXTRA_PACKING_KAYU";
    public static final String EXTRA_OUTLET_CODE = "EXTRA_OUTLET_CODE";

    // Intent request code
    public final int INDICATOR_INTENT_DATE_DIALOG = 6;
    /**
     * chooseOutlet uses this request code and onActivityResult matches it, alongside
     * INDICATOR_INTENT_DATE_DIALOG for the time dialog.
     */
    public final int INDICATOR_INTENT_CHOOSE_OUTLET = 7;
    public final int INDICATOR_CALL_ODD_TEXT = 8;

    // Main Data
    public Account account;
    /**
     * The chosen pickup or delivery time. The date comes from the today/tomorrow radios or from
     * the dialog, and the hour and minute come from the spinner. It is null when no time applies,
     * and initShipping then sends an empty string.
     */
    public Date waktuEstimasi;
    /**
     * Replaced by loadData with the methods parsed from JSON. Items are matched by getName when
     * selecting and by getMetode when restoring.
     */
    public List<ShippingRetrievalMethod> shippingRetrievalList = new ArrayList<>();
    public List<ShippingRetrievalCategory> shippingRetrievalCategories = new ArrayList<>();
    /**
     * The category that is currently expanded. Selecting a new one collapses this one first.
     */
    public ShippingRetrievalCategory selectedShippingRetrievalCategory = null;
    /**
     * Stays null until the user picks a method or one is restored from lastShipping or Holder.
     * loadDataShipping clears it again if the method it points to is inactive.
     */
    public ShippingRetrievalMethod selectedShippingRetrievalMethod = null;

    // Utils
    public String lastShipping = "";
    /**
     * Indices of the last "PAKET REGULER" and "AMBIL DI APOTEK" entries, found by loadShipping.
     * Both keep 0 if no entry matches.
     */
    public int positionPaket = 0;
    public int positionADA = 0;
    /**
     * Set from the packingkayu JSON. Enabled needs isPackingKayu == 1, and "must" forces the
     * checkbox on and locks it.
     */
    public boolean packingKayuEnabled = false;
    public boolean packingKayuMust = false;
    /**
     * Set only for "PAKET EKSPRES" selections. usePackingKayu is what goes into the result.
     */
    public boolean paketExpress = false;
    public boolean usePackingKayu = false;
    /**
     * Reset to -1 when loadDataShipping drops an inactive selection.
     */
    public double shippingCost = -1;
    /**
     * The "harga" from the packingkayu JSON. It is added to the "PAKET REGULER" price when packing
     * is on.
     */
    public double packingKayuCost = 0;
    /**
     * Display format for the time field. dateFormatterData ("yyyy-MM-dd HH:mm") is the format
     * exchanged with the time dialog and put in the result, so the two must stay in step.
     */
    public SimpleDateFormat dateFormatterDisplay = new SimpleDateFormat("EEEE, dd-MM-yyyy HH:mm", AppUtils.getInstance().getLocale());
    public SimpleDateFormat dateFormatterData = new SimpleDateFormat("yyyy-MM-dd HH:mm", AppUtils.getInstance().getLocale());
    /**
     * Read from "deliverysource"/"deliverysourcetype". The type is only taken when the source is
     * non-empty.
     */
    public String checkoutDeliverySourceType = "";
    public String checkoutDeliverySource;
    /**
     * Holds product names from "produktidakbisapaket". When it is non-empty, both PAKET methods
     * are made inactive and the tutorial explains why.
     */
    public String paketDisableMessage = "";


    public NestedScrollView nestedScrollView;
    public RecyclerView layoutShippingMethod;
    public CheckoutRecyclerShippingRetrieval apotekAdapter;
    public LinearLayoutManager layoutShipping;
    public Button saveButton;
    /**
     * A copy of the selected method's getMetode, taken on save.
     */
    public String selectedShipping = "";
    /**
     * An optional outlet code from the intent. When present it is parsed with Integer.parseInt and
     * replaces the outlet id, name and distance lookups, so it must be numeric.
     */
    public String outletCode;
    /**
     * The pickup outlet. After loadData the name may carry a " (x.xx KM)" suffix, and the id and
     * name are returned on save.
     */
    public String checkoutAmbilDiApotekId;
    public String checkoutAmbilDiApotekName;
    public String checkoutAmbilDiApotekAddress;
    public CheckoutCarts checkoutCarts;
    public Toolbar toolbar;
    public Spinner spinnerHour;
    public RadioButton rbToday;
    public RadioButton rbTomorrow;
    public TextView textViewDateTomorrow;
    public TextView textViewDate;
    public TextView textTimeTitle;
    public TextView textInfo;
    public CheckBox checkboxPackingKayu;
    public Date result;
    public EditText editShippingRetrievalTime;
    /**
     * Built in loadShipping over shippingRetrievalList.
     */
    public CheckoutRecyclerShippingRetrieval checkoutRecyclerShippingRetrieval;
    public LinearLayout timeLayout;
    public View packingkayulayout;
    public TextView textPackingkayuMust;

    /**
     * Passed to ListOutletActivity and read back from its result, so the outlet list can reopen at
     * the previous choice.
     */
    public int outletPosition = 0;
    /**
     * The spinner range bounds. They keep 0 and 23 unless loadData parses the outlet hours of a
     * logged-in account.
     */
    public int hourOpen = 0;
    public int hourClosed = 23;
    /**
     * Parallel to the spinner adapter. The selection listener indexes it by position, so it must
     * only be replaced together with the adapter, as refreshHour does.
     */
    public List<SpinnerOption> spinnerHourOptions;
    public CheckoutAddress userAddress;
    /**
     * Outlet hours as strings whose first two characters are the hour. They are null for outlets
     * that are not "NON 24 jam", and then validTime applies no hour limit.
     */
    public String checkoutAmbilDiApotekHourOpen;
    public String checkoutAmbilDiApotekHourClosed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.checkout_shipping_method_activity);
        DebugUtils.getInstance().v("Choose ShippingMethod");

        // A null account sends loadData to the branch that uses JSON outlet values instead of the
        // local DB.
        account = act().getDbHelper().getLoggedinAccount();
        FirebaseAnalytics.getInstance(this).logEvent("checkout_choose_shipping", new Bundle());

        // When this matches a method's getMetode, loadDataShipping preselects that method.
        lastShipping = getIntent().getStringExtra(EXTRA_LAST_SHIPPING);
        userAddress = getIntent().getParcelableExtra(EXTRA_USER_ADDRESS);

        checkoutCarts = getIntent().getParcelableExtra(EXTRA_CHECKOUT_CARTS);
        outletCode = getIntent().getStringExtra(EXTRA_OUTLET_CODE);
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
        layoutShippingMethod = findViewById(R.id.shipping_method_list);
        spinnerHour = (Spinner) findViewById(R.id.checkout_waktu_estimasi_spinner_hour);
        textViewDate = (TextView) findViewById(R.id.textview_date);
        textViewDateTomorrow = (TextView) findViewById(R.id.textview_date_tomorrow);
        rbToday = (RadioButton) findViewById(R.id.rb_today);
        rbTomorrow = (RadioButton) findViewById(R.id.rb_tomorrow);

        initToolbar(toolbar, "Metode Pengiriman");

        // Only loadShipping dismisses this, and it runs only when Holder has a shipping result.
        showLoading();

        // Must run before refreshDate, so refreshHour builds the spinner with the outlet's
        // hourOpen and hourClosed.
        loadData();

        packingkayulayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(act())
                        .setMessage(R.string.checkout_packing_kayu_keterangan)
                        .setPositiveButton("OK", null)
                        .setNegativeButton("", null)
                        .show();
            }
        });

        // Today is preselected, so refreshDate takes its today branch: it sets waktuEstimasi to
        // now, shows today's label and builds the hour list.
        rbToday.setChecked(true);
        waktuEstimasi = Calendar.getInstance().getTime();

        refreshDate();
        if (rbToday.isChecked()) {
            waktuEstimasi = Calendar.getInstance().getTime();
        } else {
            final Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, 1);
            waktuEstimasi = c.getTime();
        }

        // The guard keeps a single listener. A selected option like "17:00" splits on ":" into 17
        // and 0, which replace the hour and minute of waktuEstimasi while its date is kept.
        if (spinnerHour.getOnItemSelectedListener() == null) {
            spinnerHour.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    if (spinnerHourOptions.get(position) != null && spinnerHourOptions.get(position).getDisplay() != null) {
                        String[] components = spinnerHourOptions.get(position).getDisplay().split(Pattern.quote(":"));
                        if (components.length == 2) {
                            Calendar c = Calendar.getInstance();
                            c.setTime(waktuEstimasi);

                            c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(components[0]));
                            c.set(Calendar.MINUTE, Integer.parseInt(components[1]));

                            waktuEstimasi = c.getTime();
                            editShippingRetrievalTime.setText(dateFormatterDisplay.format(waktuEstimasi));
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // An empty spinner ends up here. The time is cleared, then refreshDate resets
                    // it to now if today is checked and rebuilds the hours.
                    waktuEstimasi = null;
                    refreshDate();
                }
            });
        }
        // Opens the time dialog. For "AMBIL DI APOTEK" the dialog gets no date choice and receives
        // the outlet hours when both are valid. The current time is passed in as the default, and
        // the reply is parsed in onActivityResult.
        editShippingRetrievalTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(act(), CheckoutWaktuEstimasiDialog.class);

                if (selectedShippingRetrievalMethod != null) {
                    i.putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", selectedShippingRetrievalMethod.getMetode());
                    if (selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK")) {
                        i.putExtra("INDICATOR_EXTRA_SHOW_PILIH_TANGGAL", false);
                        if (DataUtils.getInstance().isValidStrings(checkoutAmbilDiApotekHourOpen, checkoutAmbilDiApotekHourClosed)) {
                            i.putExtra("INDICATOR_EXTRA_HOUR_OPEN", checkoutAmbilDiApotekHourOpen);
                            i.putExtra("INDICATOR_EXTRA_HOUR_CLOSED", checkoutAmbilDiApotekHourClosed);
                        }

                    } else {
                        i.putExtra("INDICATOR_EXTRA_SHOW_PILIH_TANGGAL", true);
                    }
                }
                
                if (waktuEstimasi != null) {
                    i.putExtra("INDICATOR_EXTRA_DEFAULT_VALUE", dateFormatterData.format(waktuEstimasi));
                }

                startActivityForResult(i, INDICATOR_INTENT_DATE_DIALOG);
            }
        });

        // Validation and the result are deferred to initShipping. Choosing a method on its own
        // returns nothing.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShipping();
            }
        });
    }


    /**
     * Now plus two calendar days, at the same time of day. It is the upper bound for a pickup
     * time.
     */
    private Date getTwoDaysLater() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 2);
        return c.getTime();
    }

    /**
     * Gathers every failed rule into one message. Any text blocks saving, and only an empty
     * message lets the result be returned.
     */
    private void initShipping() {
        getDbHelper().updateOhdStatus();
        StringStyleBuilder ssb = new StringStyleBuilder();
        if (selectedShippingRetrievalMethod == null) {
            ssb.addRegular(getString(R.string.checkout_address_shipping_retrieval_required));
        } else {
            // Each rule below applies only to "AMBIL DI APOTEK". Checking null first also keeps
            // validTime and compareTo from reading a null time.
            if (selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK") && waktuEstimasi == null) {
                ssb.addRegular(getString(R.string.checkout_payment_shipping_ambil_waktu_estimasi));
            } else if (selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK") && !validTime()) {
                if (selectedShippingRetrievalMethod.getMetode().equals("LANGSUNG")) {
                    ssb.addRegular("Waktu pengiriman harus lebih dari 2 jam");
                } else {
                    // Shown when the pickup time is not more than 1 hour ahead or falls outside
                    // the outlet hours. The closing hour is appended when it is known.
                    ssb.addRegular("Ketentuan Waktu Pengambilan" +
                            "\n- Minimal 1 jam dari pemesanan" +
                            "\n- Jika apotek sudah tutup hari ini, pengambilan bisa dilakukan esok hari sesuai jam buka apotek");

                    if (checkoutAmbilDiApotekName != null && checkoutAmbilDiApotekHourClosed != null) {
                        ssb.addColored("\n" +
                                        "\nApotek " + checkoutAmbilDiApotekName + " tutup pada jam " + checkoutAmbilDiApotekHourClosed,
                                ContextCompat.getColor(this, R.color.colorPrimaryRed));
                    }
                }
            } else if (selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK") && waktuEstimasi.compareTo(getTwoDaysLater()) > 0) {
                ssb.addRegular("Waktu pengambilan maksimal 2 hari dari sekarang");
            }
        }

        // With no method selected, both this message and the required-method message are added.
        selectedShipping = selectedShippingRetrievalMethod != null ? selectedShippingRetrievalMethod.getMetode() : "";
        if (selectedShipping == null || selectedShipping.equals("")) {
            ssb.addRegular("Mohon pilih metode pengiriman terlebih dahulu");
        }

        SpannableStringBuilder msg2 = ssb.get();
        if (msg2 != null && msg2.length() > 0) {
            new MessageHelper(this)
                    .setMessage(msg2)
                    .show();
        } else {
            // The results are added to the launch intent itself, so the caller also gets back the
            // extras it originally sent.
            getIntent().putExtra(EXTRA_SHIPPING_SELECTED, selectedShipping);
            getIntent().putExtra(EXTRA_PACKING_KAYU, usePackingKayu);
            // Non-pickup methods may carry null here, because setSelectedShippingRetrievalPosition
            // clears the time for several of them. Null is sent as "".
            String waktu_estimasi = "";
            if (waktuEstimasi != null) {
                waktu_estimasi = dateFormatterData.format(waktuEstimasi);
            }
            getIntent().putExtra(EXTRA_WAKTU_ESTIMASI, waktu_estimasi);
            getIntent().putExtra(EXTRA_APOTEK_ID, checkoutAmbilDiApotekId);
            getIntent().putExtra(EXTRA_APOTEK_NAME, checkoutAmbilDiApotekName);
            setResult(RESULT_OK, getIntent());

            finish();
        }
    }

    /**
     * Fills every field from the cached JSON and ends by building the list. If Holder has no
     * result, it returns before anything is set and the method list stays empty.
     */
    private void loadData() {
        if (Holder.getInstance().checkoutNewShippingResult == null) {
            return;
        }
        JsonObject data = Holder.getInstance().checkoutNewShippingResult;
        // The optional "keterlambatanpaket" text becomes the visible info banner.
        if (data.has("keterlambatanpaket") && !data.get("keterlambatanpaket").getAsString().isEmpty()) {
            textInfo.setText(data.get("keterlambatanpaket").getAsString());
            LayoutUtils.getInstance().setVisibility(textInfo, true);
        }
        if (data.has("deliverysource") && !data.get("deliverysource").getAsString().isEmpty()) {
            checkoutDeliverySource = data.get("deliverysource").getAsString();
            if (data.has("deliverysourcetype") && !data.get("deliverysourcetype").getAsString().isEmpty()) {
                checkoutDeliverySourceType = data.get("deliverysourcetype").getAsString();
            }
        }
        // A JSON null "outlet" is treated as absent, and then all outlet fields stay unset.
        JsonObject outlet = null;
        if (data.has("outlet") && !data.get("outlet").isJsonNull()) {
            outlet = data.get("outlet").getAsJsonObject();
        }

        // Any exception in the outlet block is only logged. Fields assigned before the failure
        // keep their values and the rest stay as they were.
        if (outlet != null) {
            try {
                if (account != null) {
                    // With a DB-held outlet and a non-empty cart, id, name and distance come from
                    // the DB. The JSON keys only decide whether each field is filled.
                    if (getDbHelper().getApotekName() != null && getDbHelper().getCart2().size() > 0) {
                        if (outlet.has("id")) {
                            checkoutAmbilDiApotekId = String.valueOf(getDbHelper().getApotekId());
                        }
                        if (outlet.has("name")) {
                            checkoutAmbilDiApotekName = getDbHelper().getSelectedApotek();
                        }
                        if (outlet.has("distance")) {
                            double distance;
                            int id = getDbHelper().getOutletCodeRekomendasi();
                            distance = getDbHelper().getJarakApotekRekomendasi(id);
                            // String.format uses the default locale, so a distance of 1.5 shows as
                            // " (1.50 KM)", or with a comma separator in locales that use one.
                            checkoutAmbilDiApotekName = checkoutAmbilDiApotekName + " (" + String.format("%.2f", distance) + " KM)";
                        }
                        if (outlet.has("address")) {
                            checkoutAmbilDiApotekAddress = outlet.get("address").getAsString();
                        }

                        // Hours are kept only for "NON 24 jam" outlets (case-insensitive) that
                        // have both jam_buka and jam_tutup. Any other outlet gets null hours.
                        if (DataUtils.getInstance().isValidString(outlet, "shift_kirim") &&
                                outlet.get("shift_kirim").getAsString().equalsIgnoreCase("NON 24 jam") &&
                                DataUtils.getInstance().isValidString(outlet, "jam_buka") && DataUtils.getInstance().isValidString(outlet, "jam_tutup")) {
                            checkoutAmbilDiApotekHourOpen = outlet.get("jam_buka").getAsString();
                            checkoutAmbilDiApotekHourClosed = outlet.get("jam_tutup").getAsString();
                        } else {
                            checkoutAmbilDiApotekHourOpen = null;
                            checkoutAmbilDiApotekHourClosed = null;
                        }
                    } else if (getDbHelper().getApotekName() != null && getDbHelper().getCart2().size() == 0) {
                        if (outlet.has("id")) {
                            if (outletCode != null) {
                                checkoutAmbilDiApotekId = String.valueOf(getDbHelper().getApotekIdByOutletCode(Integer.parseInt(outletCode)));

                            } else {
                                checkoutAmbilDiApotekId = String.valueOf(getDbHelper().getApotekId());
                            }
                        }
                        if (outlet.has("name")) {
                            if (outletCode != null) {
                                checkoutAmbilDiApotekName = getDbHelper().getApotekNameRekomendasi(Integer.parseInt(outletCode));
                            } else {
                                checkoutAmbilDiApotekName = getDbHelper().getSelectedApotek2();
                            }

                        }
                        if (outlet.has("distance")) {
                            double distance;
                            if (outletCode != null) {

                                distance = getDbHelper().getJarakApotekRekomendasi(Integer.parseInt(outletCode));
                                checkoutAmbilDiApotekName = checkoutAmbilDiApotekName + " (" + String.format("%.2f", distance) + " KM)";
                            } else {
                                int id = getDbHelper().getOutletCodeRekomendasi2();
                                distance = getDbHelper().getJarakApotekRekomendasi(id);
                                checkoutAmbilDiApotekName = checkoutAmbilDiApotekName + " (" + String.format("%.2f", distance) + " KM)";
                            }
                        }

                        if (outlet.has("address")) {
                            checkoutAmbilDiApotekAddress = outlet.get("address").getAsString();
                        }

                        if (DataUtils.getInstance().isValidString(outlet, "shift_kirim") &&
                                outlet.get("shift_kirim").getAsString().equalsIgnoreCase("NON 24 jam") &&
                                DataUtils.getInstance().isValidString(outlet, "jam_buka") && DataUtils.getInstance().isValidString(outlet, "jam_tutup")) {
                            checkoutAmbilDiApotekHourOpen = outlet.get("jam_buka").getAsString();
                            checkoutAmbilDiApotekHourClosed = outlet.get("jam_tutup").getAsString();
                        } else {
                            checkoutAmbilDiApotekHourOpen = null;
                            checkoutAmbilDiApotekHourClosed = null;
                        }
                    } else if (getDbHelper().getApotekName() != null && getDbHelper().getCart2().size() > 0) {
                        if (outlet.has("id")) {
                            checkoutAmbilDiApotekId = String.valueOf(getDbHelper().getApotekId());
                        }
                        if (outlet.has("name")) {
                            checkoutAmbilDiApotekName = getDbHelper().getSelectedApotek();
                        }
                        if (outlet.has("distance")) {
                            double distance;
                            int id = getDbHelper().getOutletCodeRekomendasi();
                            distance = getDbHelper().getJarakApotekRekomendasi(id);
                            checkoutAmbilDiApotekName = checkoutAmbilDiApotekName + " (" + String.format("%.2f", distance) + " KM)";
                        }
                        if (outlet.has("address")) {
                            checkoutAmbilDiApotekAddress = outlet.get("address").getAsString();
                        }

                        if (DataUtils.getInstance().isValidString(outlet, "shift_kirim") &&
                                outlet.get("shift_kirim").getAsString().equalsIgnoreCase("NON 24 jam") &&
                                DataUtils.getInstance().isValidString(outlet, "jam_buka") && DataUtils.getInstance().isValidString(outlet, "jam_tutup")) {
                            checkoutAmbilDiApotekHourOpen = outlet.get("jam_buka").getAsString();
                            checkoutAmbilDiApotekHourClosed = outlet.get("jam_tutup").getAsString();
                        } else {
                            checkoutAmbilDiApotekHourOpen = null;
                            checkoutAmbilDiApotekHourClosed = null;
                        }
                    } else if (getDbHelper().getApotekName() != null && getDbHelper().getCart2().size() == 0) {
                        if (outlet.has("id")) {
                            checkoutAmbilDiApotekId = String.valueOf(getDbHelper().getApotekId());
                        }
                        if (outlet.has("name")) {
                            checkoutAmbilDiApotekName = getDbHelper().getSelectedApotek2();
                        }
                        if (outlet.has("distance")) {
                            double distance;
                            int id = getDbHelper().getOutletCodeRekomendasi2();
                            distance = getDbHelper().getJarakApotekRekomendasi(id);
                            checkoutAmbilDiApotekName = checkoutAmbilDiApotekName + " (" + String.format("%.2f", distance) + " KM)";
                        }
                        if (outlet.has("address")) {
                            checkoutAmbilDiApotekAddress = outlet.get("address").getAsString();
                        }

                        if (DataUtils.getInstance().isValidString(outlet, "shift_kirim") &&
                                outlet.get("shift_kirim").getAsString().equalsIgnoreCase("NON 24 jam") &&
                                DataUtils.getInstance().isValidString(outlet, "jam_buka") && DataUtils.getInstance().isValidString(outlet, "jam_tutup")) {
                            checkoutAmbilDiApotekHourOpen = outlet.get("jam_buka").getAsString();
                            checkoutAmbilDiApotekHourClosed = outlet.get("jam_tutup").getAsString();
                        } else {
                            checkoutAmbilDiApotekHourOpen = null;
                            checkoutAmbilDiApotekHourClosed = null;
                        }
                    } else {
                        if (outlet.has("id")) {
                            if (outletCode != null) {
                                checkoutAmbilDiApotekId = String.valueOf(getDbHelper().getApotekIdByOutletCode(Integer.parseInt(outletCode)));
                            } else {
                                checkoutAmbilDiApotekId = outlet.get("id").getAsString();
                            }
                        }
                        if (outlet.has("name")) {
                            if (outletCode != null) {
                                checkoutAmbilDiApotekName = getDbHelper().getApotekNameRekomendasi(Integer.parseInt(outletCode));
                            } else {
                                checkoutAmbilDiApotekName = outlet.get("name").getAsString();
                            }
                        }
                        if (outlet.has("distance")) {
                            double distance;
                            if (outletCode != null) {
                                distance = getDbHelper().getJarakApotekRekomendasi(Integer.parseInt(outletCode));
                                checkoutAmbilDiApotekName = checkoutAmbilDiApotekName + " (" + String.format("%.2f", distance) + " KM)";
                            } else {
                                distance = outlet.get("distance").getAsDouble();
                                checkoutAmbilDiApotekName = checkoutAmbilDiApotekName + " (" + String.format("%.2f", distance) + " KM)";
                            }
                        }
                        if (outlet.has("address")) {
                            checkoutAmbilDiApotekAddress = outlet.get("address").getAsString();
                        }
                        if (DataUtils.getInstance().isValidString(outlet, "shift_kirim") &&
                                outlet.get("shift_kirim").getAsString().equalsIgnoreCase("NON 24 jam") &&
                                DataUtils.getInstance().isValidString(outlet, "jam_buka") && DataUtils.getInstance().isValidString(outlet, "jam_tutup")) {
                            checkoutAmbilDiApotekHourOpen = outlet.get("jam_buka").getAsString();
                            checkoutAmbilDiApotekHourClosed = outlet.get("jam_tutup").getAsString();
                        } else {
                            checkoutAmbilDiApotekHourOpen = null;
                            checkoutAmbilDiApotekHourClosed = null;
                        }
                    }

                    // Takes the hour from the first two characters, so "08:00" gives 8 and "21:30"
                    // gives 21. Null hours throw here and are caught below, leaving hourOpen and
                    // hourClosed at 0 and 23.
                    hourOpen = Integer.parseInt(checkoutAmbilDiApotekHourOpen.substring(0, 2));
                    hourClosed = Integer.parseInt(checkoutAmbilDiApotekHourClosed.substring(0, 2));
                } else {
                    if (outlet.has("id")) {
                        if (outletCode != null) {
                            checkoutAmbilDiApotekId = String.valueOf(getDbHelper().getApotekIdByOutletCode(Integer.parseInt(outletCode)));
                        } else {
                            checkoutAmbilDiApotekId = outlet.get("id").getAsString();
                        }
                    }
                    if (outlet.has("name")) {
                        if (outletCode != null) {
                            checkoutAmbilDiApotekName = getDbHelper().getApotekNameRekomendasi(Integer.parseInt(outletCode));
                        } else {
                            checkoutAmbilDiApotekName = outlet.get("name").getAsString();
                        }
                    }
                    if (outlet.has("distance")) {
                        double distance;
                        if (outletCode != null) {
                            distance = getDbHelper().getJarakApotekRekomendasi(Integer.parseInt(outletCode));
                            checkoutAmbilDiApotekName = checkoutAmbilDiApotekName + " (" + String.format("%.2f", distance) + " KM)";
                        } else {
                            distance = outlet.get("distance").getAsDouble();
                            checkoutAmbilDiApotekName = checkoutAmbilDiApotekName + " (" + String.format("%.2f", distance) + " KM)";
                        }
                    }
                    if (outlet.has("address")) {
                        checkoutAmbilDiApotekAddress = outlet.get("address").getAsString();
                    }
                    if (DataUtils.getInstance().isValidString(outlet, "shift_kirim") &&
                            outlet.get("shift_kirim").getAsString().equalsIgnoreCase("NON 24 jam") &&
                            DataUtils.getInstance().isValidString(outlet, "jam_buka") && DataUtils.getInstance().isValidString(outlet, "jam_tutup")) {
                        checkoutAmbilDiApotekHourOpen = outlet.get("jam_buka").getAsString();
                        checkoutAmbilDiApotekHourClosed = outlet.get("jam_tutup").getAsString();
                    } else {
                        checkoutAmbilDiApotekHourOpen = null;
                        checkoutAmbilDiApotekHourClosed = null;
                    }
                }
            } catch (Exception e) {
                DebugUtils.getInstance().v("CheckoutPaymentShipping:: outlet_terdekat object incorrect: " + e.getMessage());
            }
        }

        //packingkayu
        JsonObject packingKayu = data.get("packingkayu").getAsJsonObject();
        packingKayuCost = packingKayu.get("harga").getAsDouble();
        packingKayuEnabled = packingKayu.has("isPackingKayu") && packingKayu.get("isPackingKayu").getAsInt() == 1;
        packingKayuMust = false;
        LayoutUtils.getInstance().setVisibility(textPackingkayuMust, false);
        // A non-empty "must" names the product. The checkbox is forced on and disabled, so packing
        // cannot be turned off.
        if (packingKayu.has("must") && !packingKayu.get("must").isJsonNull() && packingKayu.get("must").getAsString() != null && !packingKayu.get("must").getAsString().isEmpty()) {
            packingKayuMust = true;
            LayoutUtils.getInstance().setText(textPackingkayuMust, "Produk " + packingKayu.get("must").getAsString() + " diharuskan menggunakan packing kayu");
            LayoutUtils.getInstance().setVisibility(textPackingkayuMust, true);
            checkboxPackingKayu.setChecked(true);
            checkboxPackingKayu.setEnabled(false);
        }

        //produktidakbisapaket
        if (data.has("produktidakbisapaket")) {
            // Only success "1" with both "data" and "data_name" non-empty sets the message.
            // Otherwise it stays "" and the PAKET methods stay active.
            if (data.get("produktidakbisapaket").getAsJsonObject().has("success") &&
                    data.get("produktidakbisapaket").getAsJsonObject().get("success").getAsString().equals("1") &&
                    data.get("produktidakbisapaket").getAsJsonObject().has("data") &&
                    !data.get("produktidakbisapaket").getAsJsonObject().get("data").getAsString().isEmpty() &&
                    data.get("produktidakbisapaket").getAsJsonObject().has("data_name") &&
                    !data.get("produktidakbisapaket").getAsJsonObject().get("data_name").getAsString().isEmpty()
            ) {
                paketDisableMessage = data.get("produktidakbisapaket").getAsJsonObject().get("data_name").getAsString();
            }
        }

        // "shippingmethod" is required. Gson replaces the list with fresh objects, and every later
        // step works on these.
        JsonArray shippingMethods = data.get("shippingmethod").getAsJsonArray();
        shippingRetrievalList = AppUtils.getInstance().gsonFormatter().fromJson(shippingMethods, new TypeToken<List<ShippingRetrievalMethod>>() {}.getType());

        loadDataShipping();
    }


    /**
     * Runs the today setup only while today is checked. Each call installs the radio click
     * listeners again.
     */
    private void refreshDate() {
        if (rbToday.isChecked()) {
            waktuEstimasi = Calendar.getInstance().getTime();
            textViewDate.setText("Dipilih: " + AppUtils.getInstance().displayHumanDateFormat(waktuEstimasi));
            LayoutUtils.getInstance().setVisibility(textViewDate, true);
            LayoutUtils.getInstance().setVisibility(textViewDateTomorrow, false);
            refreshHour();
        }

        // Choosing today sets the time to now. The hour stays the current one until the spinner
        // picks another.
        rbToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbToday.setChecked(true);
                rbTomorrow.setChecked(false);
                waktuEstimasi = Calendar.getInstance().getTime();
                textViewDate.setText("Dipilih: " + AppUtils.getInstance().displayHumanDateFormat(waktuEstimasi));
                LayoutUtils.getInstance().setVisibility(textViewDate, true);
                LayoutUtils.getInstance().setVisibility(textViewDateTomorrow, false);
                editShippingRetrievalTime.setText(dateFormatterDisplay.format(waktuEstimasi));

                refreshHour();
            }
        });
        // Choosing tomorrow moves the time one day ahead at the current clock time. refreshHour
        // then starts at hourOpen, because the date is no longer today.
        rbTomorrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbToday.setChecked(false);
                rbTomorrow.setChecked(true);
                final Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, 1);
                waktuEstimasi = c.getTime();
                textViewDateTomorrow.setText("Dipilih: " + AppUtils.getInstance().displayHumanDateFormat(waktuEstimasi));
                LayoutUtils.getInstance().setVisibility(textViewDateTomorrow, true);
                LayoutUtils.getInstance().setVisibility(textViewDate, false);
                editShippingRetrievalTime.setText(dateFormatterDisplay.format(waktuEstimasi));

                refreshHour();
            }
        });
    }

    /**
     * Rebuilds the hour choices from a start hour up to hourClosed inclusive. For today the start
     * is the later of hourOpen and the current hour plus 2 (pickup) or 3 (other methods). Minutes
     * are ignored, so at 15:59 pickup starts at 17:00. With hourOpen 8 and hourClosed 21 that
     * gives 17:00 to 21:00, and at 20:00 the list is empty. Other days start at hourOpen. A null
     * time gives the single option "00:00". When no method is selected yet, the 3-hour lead is
     * used.
     */
    private void refreshHour() {

        spinnerHourOptions = new ArrayList<>();

        if (waktuEstimasi == null) {
            spinnerHourOptions.add(new SpinnerOption(0, "00:00"));
        } else {

            int hour = hourOpen;
            Calendar now = Calendar.getInstance();
            Calendar c = Calendar.getInstance();
            c.setTime(waktuEstimasi);
            // The day, month and year are compared one by one, so "today" means the same calendar
            // date, not within 24 hours.
            if (c.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH) && c.get(Calendar.MONTH) == now.get(Calendar.MONTH) && c.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {

                int jam = now.get(Calendar.HOUR_OF_DAY);

                if (selectedShippingRetrievalMethod == null || !selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK")) {
                    jam = jam + 3;
                } else {
                    jam = jam + 2;
                }

                if (jam > hour) {
                    hour = jam;
                }
            }

            for (int i = hour; i <= hourClosed; i++) {
                spinnerHourOptions.add(new SpinnerOption(i, String.format(AppUtils.getInstance().getLocale(), "%02d", i) + ":00"));
            }
        }

        // The adapter gets an array built from spinnerHourOptions in the same order, which keeps
        // listener positions aligned with the list.
        ArrayAdapter<SpinnerOption> adapterSpinnerHour = new ArrayAdapter(this, android.R.layout.simple_spinner_item, spinnerHourOptions.toArray(new SpinnerOption[spinnerHourOptions.size()]));
        adapterSpinnerHour.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerHour.setAdapter(adapterSpinnerHour);
    }

    /**
     * The packing section appears only for "PAKET REGULER" when the JSON enabled packing.
     */
    private void showPackingKayuLayout(String shipping) {
        if (shipping.equals("PAKET REGULER") && packingKayuEnabled) {
            packingkayulayout.setVisibility(View.VISIBLE);
        } else {
            packingkayulayout.setVisibility(View.GONE);
        }
    }

    /**
     * The time section is shown only for "AMBIL DI APOTEK". For any other method it is hidden.
     */
    private void showTimeLayout(String shipping) {
        if (shipping.equals("AMBIL DI APOTEK")) {
            textTimeTitle.setText(getString(R.string.checkout_address_retrieval_title));
            timeLayout.setVisibility(View.VISIBLE);
        } else {
            timeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a selected method and a non-null waktuEstimasi, which initShipping ensures. The time
     * must be strictly later than now plus the lead: 2 hours for "LANGSUNG", 1 hour for pickup,
     * none otherwise. Pickup times must also have their hour inside the open and close hours,
     * inclusive. With a close of "21:00", 21:45 passes because only the hour, 21, is compared.
     */
    private boolean validTime() {
        boolean validTime = false;

        Calendar c = Calendar.getInstance();
        if (selectedShippingRetrievalMethod.getMetode().equals("LANGSUNG")) {
            c.add(Calendar.HOUR, 2);
        } else if (selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK")) {
            c.add(Calendar.HOUR, 1);
        }
        if (waktuEstimasi.compareTo(c.getTime()) <= 0) {
            return false;
        } else if (selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK")) {
            if (DataUtils.getInstance().isValidStrings(checkoutAmbilDiApotekHourOpen, checkoutAmbilDiApotekHourClosed)) {
                int hourOpen = Integer.parseInt(checkoutAmbilDiApotekHourOpen.substring(0, 2));
                int hourClosed = Integer.parseInt(checkoutAmbilDiApotekHourClosed.substring(0, 2));
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(waktuEstimasi);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                if (hour >= hourOpen && hour <= hourClosed) {
                    validTime = true;
                }
            } else {
                validTime = true;
            }
        } else {
            validTime = true;
        }

        return validTime;
    }

    /**
     * Does nothing unless both the address and the carts came with the intent. Coordinates are
     * sent as strings, along with the current outlet so the list can mark it.
     */
    public void chooseOutlet() {
        if (userAddress != null && checkoutCarts != null) {
            Intent i = new Intent(act(), ListOutletActivity.class);
            i.putExtra("INDICATOR_EXTRA_OUTLET_ID_OLD", checkoutAmbilDiApotekId);
            i.putExtra("INDICATOR_EXTRA_OUTLET_NAME_OLD", checkoutAmbilDiApotekName);
            i.putExtra("INDICATOR_EXTRA_LATITUDE", String.valueOf(userAddress.getLatitude()));
            i.putExtra("INDICATOR_EXTRA_LONGITUDE", String.valueOf(userAddress.getLongitude()));
            i.putExtra("INDICATOR_EXTRA_ADDRESS_POSITION", outletPosition);
            // new ArrayList wraps the cart list so it can be sent as a parcelable array list
            // extra.
            i.putParcelableArrayListExtra("INDICATOR_EXTRA_CART_LIST", new ArrayList<>(checkoutCarts.getCartList()));
            startActivityForResult(i, INDICATOR_INTENT_CHOOSE_OUTLET);
        }
    }

    /**
     * Builds the list, then decorates its items: the pickup note, the regular price and packing,
     * and the disabled PAKET entries. Afterwards it restores a selection. The list must already be
     * loaded from JSON.
     */
    public void loadDataShipping() {
        loadShipping();
        for (ShippingRetrievalMethod retrieval : shippingRetrievalList) {
            if (retrieval.getMetode().equals("AMBIL DI APOTEK") && checkoutAmbilDiApotekName != null) {
                if (outletCode != null) {
                    retrieval.setNote(getDbHelper().getApotekNameRekomendasi(Integer.parseInt(outletCode)));
                } else {
                    retrieval.setNote(checkoutAmbilDiApotekName);
                }
            } else if (retrieval.getMetode().equals("PAKET REGULER")) {
                // A stored price above 0 replaces the JSON price for "PAKET REGULER".
                if (getDbHelper().getPriceBukasend() > 0) {
                    retrieval.setPrice(getDbHelper().getPriceBukasend());
                }
                if (packingKayuEnabled && (checkboxPackingKayu.isChecked() || packingKayuMust)) {
                    // The note uses the price just set. For example, 20000 plus a packing cost of
                    // 5000 shows 25000, and the price becomes 25000 only when a stored price
                    // exists.
                    retrieval.setNote(AppUtils.getInstance().currencyFormat(retrieval.getPrice() + packingKayuCost));
                    if (getDbHelper().getPriceBukasend() > 0) {
                        retrieval.setPrice(getDbHelper().getPriceBukasend() + packingKayuCost);
                    }
                }
                if (!paketDisableMessage.isEmpty()) {
                    retrieval.setActive(false);
                }
            } else if (retrieval.getMetode().equals("PAKET EKSPRES")) {
                if (!paketDisableMessage.isEmpty()) {
                    retrieval.setActive(false);
                }
            }
        }

        // Posted 100 ms later, so the enabled state and the Holder reselection happen after the
        // lastShipping restore below.
        updateShipping();

        if (selectedShippingRetrievalMethod != null && !selectedShippingRetrievalMethod.isActive()) {
            shippingCost = -1;
            selectedShippingRetrievalMethod.getRadio().setChecked(false);
            selectedShippingRetrievalMethod = null;
        }

        // Matches lastShipping against getMetode and stops at the first match. The selection
        // itself then looks the entry up by getName.
        if (!lastShipping.equals("")) {
            for (ShippingRetrievalMethod method : shippingRetrievalList) {
                if (method.getMetode().equals(lastShipping)) {
                    setSelectedShippingRetrievalPosition(method);
                    break;
                }
            }
        }
    }

    /**
     * Records the positions where a later duplicate overwrites an earlier one. It then attaches a
     * new adapter and vertical layout manager to the list.
     */
    public void loadShipping() {
        dismissLoading();
        int position = 0;
        for (ShippingRetrievalMethod apotek : shippingRetrievalList) {
            if (apotek.getMetode().equals("AMBIL DI APOTEK")) {
                positionADA = position;
            } else if (apotek.getMetode().equals("PAKET REGULER")) {
                positionPaket = position;
            }
            position++;
        }

        LinearLayout layout = (LinearLayout) findViewById(R.id.shipping_method_activity_shipping_retrieval_linear);
        checkoutRecyclerShippingRetrieval = new CheckoutRecyclerShippingRetrieval(this, shippingRetrievalList);
        layoutShipping = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutShippingMethod.setLayoutManager(layoutShipping);
        layoutShippingMethod.setAdapter(checkoutRecyclerShippingRetrieval);

    }

    /**
     * Handles the time dialog and the outlet picker. A cancelled or failed result changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INDICATOR_INTENT_DATE_DIALOG) {
            if ((resultCode == RESULT_OK)) {
                if (getIntentExtra(data, "INDICATOR_EXTRA_RESULT", String.class)) {
                    try {
                        // If parsing fails, parse throws before the assignment, so the previous
                        // waktuEstimasi is kept.
                        waktuEstimasi = dateFormatterData.parse(Objects.requireNonNull(data.getStringExtra("INDICATOR_EXTRA_RESULT")));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (waktuEstimasi != null) {
                        editShippingRetrievalTime.setText(dateFormatterDisplay.format(waktuEstimasi));
                    }
                }
            }
        } else if (requestCode == INDICATOR_INTENT_CHOOSE_OUTLET) {
            if (resultCode == RESULT_OK) {
                String outletId = data.getStringExtra("INDICATOR_EXTRA_OUTLET_ID");
                String outletAddress = data.getStringExtra("INDICATOR_EXTRA_OUTLET_ADDRESS");
                String outletHourOpen = data.getStringExtra("INDICATOR_EXTRA_OUTLET_HOUR_OPEN");
                String outletHourClosed = data.getStringExtra("INDICATOR_EXTRA_OUTLET_HOUR_CLOSED");
                String outletName;
                // A non-null outletCode always decides the name. Otherwise the DB-selected name is
                // used when the DB holds an outlet name, and the picker's name when it does not.
                if (getDbHelper().getApotekName() != null) {
                    if (outletCode != null) {
                        outletName = getDbHelper().getApotekNameRekomendasi(Integer.parseInt(outletCode));
                    } else {
                        outletName = getDbHelper().getSelectedApotek();
                    }
                } else {
                    if (outletCode != null) {
                        outletName = getDbHelper().getApotekNameRekomendasi(Integer.parseInt(outletCode));
                    } else {
                        outletName = data.getStringExtra("INDICATOR_EXTRA_OUTLET_NAME");
                    }
                }
                outletPosition = data.getIntExtra("INDICATOR_EXTRA_ADDRESS_POSITION", 0);

                checkoutAmbilDiApotekId = outletId;
                checkoutAmbilDiApotekName = outletName;
                checkoutAmbilDiApotekAddress = outletAddress;
                // If either hour is missing, both become null, which removes the hour check in
                // validTime. hourOpen and hourClosed are not updated here, so the spinner range
                // stays as loaded.
                if (DataUtils.getInstance().isValidStrings(outletHourOpen, outletHourClosed)) {
                    checkoutAmbilDiApotekHourOpen = outletHourOpen;
                    checkoutAmbilDiApotekHourClosed = outletHourClosed;
                } else {
                    checkoutAmbilDiApotekHourOpen = null;
                    checkoutAmbilDiApotekHourClosed = null;
                }

                // Updates the note at positionADA. If the list has no pickup entry, positionADA is
                // 0, so the first entry's note is changed.
                shippingRetrievalList.get(positionADA).setNote(checkoutAmbilDiApotekName);
            }
        }
    }

    /**
     * Collapses the previous category, expands the given one and selects its first method. Passing
     * null only collapses.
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

            if (selectedShippingRetrievalCategory.getList() != null && selectedShippingRetrievalCategory.getList().size() >= 1) {
                setSelectedShippingRetrievalPosition((ShippingRetrievalMethod) selectedShippingRetrievalCategory.getList().get(0));
            }
        }
    }

    /**
     * Finds the entry by getName, with the last match winning. Unknown or inactive methods are
     * ignored without changing the current selection. The new radio is checked only after the old
     * one is cleared, so at most one stays checked.
     */
    public void setSelectedShippingRetrievalPosition(ShippingRetrievalMethod method) {
        ShippingRetrievalMethod selected = null;
        for (ShippingRetrievalMethod m : shippingRetrievalList) {
            if (m.getName().equals(method.getName())) {
                selected = m;
            }
        }

        if (selected == null) {
            DebugUtils.getInstance().v(getTag(), "setSelectedRetrievalMethodPosition: selected shipping retrieval is null");
            return;
        }

        if (!selected.isActive()) {
            return;
        }

        if (selectedShippingRetrievalMethod != null && selectedShippingRetrievalMethod.getRadio() != null) {
            selectedShippingRetrievalMethod.getRadio().setChecked(false);
        }

        selectedShippingRetrievalMethod = selected;

        if (selectedShippingRetrievalMethod.getRadio() != null) {
            selectedShippingRetrievalMethod.getRadio().setChecked(true);
        }

        // "PAKET EKSPRES" with the box checked, or "PAKET REGULER" without packing, ends up in the
        // final else branch. That branch clears the time, so those selections return an empty
        // time.
        if (selectedShippingRetrievalMethod.getMetode().equals("PAKET EKSPRES") && checkboxPackingKayu.isChecked()) {
            usePackingKayu = false;
        } else if (selectedShippingRetrievalMethod.getMetode().equals("PAKET REGULER") && packingKayuEnabled && (checkboxPackingKayu.isChecked() || packingKayuMust)) {
            usePackingKayu = true;
        } else if (selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK")) {
            // Pickup starts two whole hours ahead with minutes set to 0: at 14:37 the default is
            // 16:00. Calendar is lenient, so at 23:10 the hour becomes 25 and rolls over to 01:00
            // the next day.
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            if (selectedShippingRetrievalMethod.getMetode().equals("AMBIL DI APOTEK")) {
                hour = hour + 2;
            } else {
                hour = hour + 3;
            }
            c.set(Calendar.HOUR_OF_DAY, hour);
            c.set(Calendar.MINUTE, 0);

            waktuEstimasi = c.getTime();
            editShippingRetrievalTime.setText(dateFormatterDisplay.format(waktuEstimasi));
            usePackingKayu = false;
        } else {
            usePackingKayu = false;
            waktuEstimasi = null;
        }

        //init shipping only performed when user hit 'save' button
        paketExpress = selectedShippingRetrievalMethod.getMetode().equals("PAKET EKSPRES");
        showTimeLayout(selectedShippingRetrievalMethod.getMetode());
        showPackingKayuLayout(selectedShippingRetrievalMethod.getMetode());

        Holder.getInstance().setShippingRetrievalMethod(selectedShippingRetrievalMethod);

        DebugUtils.getInstance().v(getTag(), "setSelectedShippingRetrievalPosition: " + selectedShippingRetrievalMethod.getName());
    }

    /**
     * Shows an overlay on the tapped row, explaining the method and, for inactive ones, why it
     * cannot be chosen.
     */
    public void showTutorialInfo(ShippingRetrievalMethod method, int position, View view) {
        int heightWarp = nestedScrollView.getChildAt(0).getHeight();
        int heightCtn = nestedScrollView.getHeight();

        int heightLoc = 0;
        int heightPackingkayu = 0;
        if (timeLayout.getVisibility() == View.VISIBLE) {
            heightLoc = timeLayout.getMeasuredHeight();
        }
        if (packingkayulayout.getVisibility() == View.VISIBLE) {
            heightPackingkayu = packingkayulayout.getMeasuredHeight();
        }

        // This default covers every metode the switch does not name, such as the PAKET methods.
        String infoText = getString(R.string.tutorial_pengiriman_paket);
        switch (method.getMetode()) {
            case "LANGSUNG":
                // A non-empty ODD_TEXT config value replaces the built-in "LANGSUNG" text.
                infoText = !getDbHelper().getConfigParam("ODD_TEXT", "").equals("") ? getDbHelper().getConfigParam("ODD_TEXT", "") : getString(R.string.tutorial_pengiriman_odd);
                break;
            case "UNDER ONE HOUR":
                infoText = getString(R.string.tutorial_pengiriman_ohd);
                break;
            case "AMBIL DI APOTEK":
                infoText = getString(R.string.tutorial_pengiriman_ambil);
                break;
        }

        // Newlines become <br /> so they match the inline markup appended below.
        infoText = infoText.replace("\n", "<br />");

        if (!method.isActive()) {
            infoText += "<br /><br /><span style=\"color: #e74c3c;\">Tidak dapat dipilih karena:";
            // PAKET methods name the blocking products when paketDisableMessage is set. Other
            // inactive methods get a generic reason.
            if ((method.getMetode().equals("PAKET REGULER") || method.getMetode().equals("PAKET EKSPRES")) && !paketDisableMessage.isEmpty()) {
                infoText += "<br />- Produk " + paketDisableMessage + " tidak bisa dikirim via paket";
            } else {
                infoText += "<br />- Metode " + method.getMetode() + " tidak sesuai dengan pesanan Anda";
            }
            infoText += "</span>";
        }

        final String finalInfoText = infoText;
        // Shown 100 ms later, and the builder adds its own 100 ms delay before the overlay
        // appears.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new MaterialIntroView.Builder(act())
                        .enableIcon(false)
                        .setFocusGravity(FocusGravity.CENTER)
                        .setFocusType(Focus.MINIMUM)
                        .setDelayMillis(100)
                        .enableFadeAnimation(true)
                        .setInfoText(finalInfoText)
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
     * After 100 ms on a Handler of the calling thread, sets each row's enabled state from
     * isActive. It then reselects the Holder-stored method by getMetode if that entry is active.
     */
    public void updateShipping() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (ShippingRetrievalMethod shipping : shippingRetrievalList) {
                    shipping.setEnabled(act(), shipping.isActive());
                }

                if (Holder.getInstance().getShippingRetrievalMethod() != null) {
                    for (ShippingRetrievalMethod shipping : shippingRetrievalList) {
                        if (shipping != null && shipping.getMetode().equals(Holder.getInstance().getShippingRetrievalMethod().getMetode())) {
                            if (shipping.isActive()) {
                                setSelectedShippingRetrievalPosition(shipping);
                            }
                        }
                    }
                }
            }
        }, 100);
    }

}
