/*
 * Lets the user pick a payment and a shipping method for a cart and passes both, with costs and a
 * pickup outlet, to CheckoutConfirmActivity. onCreate reads cart, account and address from the
 * launching Intent, groups the stored payment methods into collapsible categories and starts one
 * API call; doOnApiCallSuccess turns the reply into allowed shipping methods, costs, packing and
 * outlet data. After that the two choices constrain each other: picking a payment reruns
 * loopShipping, picking a shipping reruns loopPayment, and each choice is mirrored into Holder so
 * a later load can restore it. A tutorial overlay highlights one shipping option at a time by
 * animating four mask views around it.
 */
package com.alnolin.android.transaction.checkout.payment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.animation.FadeAnimation;
import com.alnolin.android.animation.LayoutParams;
import com.alnolin.android.animation.ResizeAnimation;
import com.alnolin.android.animation.RotateAnimation;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.cart.CheckoutCarts;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.TransactionUtils;
import com.alnolin.android.transaction.PaymentCategory;
import com.alnolin.android.transaction.PaymentMethod;
import com.alnolin.android.transaction.ShippingMethod;
import com.alnolin.android.transaction.checkout.address.CheckoutAddress;
import com.alnolin.android.transaction.checkout.confirm.CheckoutConfirmActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Old payment shipping page used for old checkout page.
 */
public class CheckoutPaymentShippingActivityOld extends ApiSupportedActivity {

    /**
     * Keys for the launching Intent. onCreate requires the first five together, and if any is
     * missing the activity finishes before any view or list is set up; the prescription image path
     * is optional. The confirm activity is started with extras under the same literal strings, so
     * renaming one here does not rename it there.
     */
    public static final String INDICATOR_EXTRA_CHECKOUT_CART = "INDICATOR_EXTRA_CHECKOUT_CART";
    public static final String INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED = "INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED";
    public static final String INDICATOR_EXTRA_CHECKOUT_ACCOUNT = "INDICATOR_EXTRA_CHECKOUT_ACCOUNT";
    public static final String INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS = "INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS";
    public static final String INDICATOR_EXTRA_CHECKOUT_ADDRESS = "INDICATOR_EXTRA_CHECKOUT_ADDRESS";
    public static final String INDICATOR_EXTRA_RESEP_IMAGE_PATH = "INDICATOR_EXTRA_RESEP_IMAGE_PATH";

    /**
     * Compared case-insensitively with PaymentMethod.getShippingStatus(). A payment whose status
     * equals "ALL" accepts every shipping method; any other status, "LIMITED" included, restricts
     * it to the methods in its own getShippingList().
     */
    public static final String SHIPPING_ACTIVE_ALL = "ALL";
    public static final String SHIPPING_ACTIVE_LIMITED = "LIMITED";

    /**
     * Shared-preferences flag that defaults to true when absent. The first successful API reply
     * shows the tutorial and then stores false, so the automatic tour appears once per install;
     * the toolbar tutorial button still opens it on demand.
     */
    public final String FIRST_RUN_PAYMENT_SHIPPING = "com.alnolin.android.FIRST_RUN_PAYMENT_SHIPPING";

    /**
     * Identifies the single API request in getCall and doOnApiCallSuccess. The two request codes
     * below are dispatched in onActivityResult, so all three values must stay distinct from each
     * other and from codes the base class uses.
     */
    public static final int INDICATOR_CALL_CHECKOUT_DUA = 9;
    public final int INDICATOR_INTENT_DATE_DIALOG = 10;
    public final int INDICATOR_INTENT_CHOOSE_OUTLET = 11;

    /**
     * Checkout context taken from the Intent in onCreate and forwarded unchanged to
     * CheckoutConfirmActivity; checkoutCarts and checkoutAddress also feed the API parameters and
     * the outlet picker.
     */
    public CheckoutCarts checkoutCarts;
    public CheckoutAddress checkoutAddress;
    public Account checkoutAccount;

    /**
     * Read with a default of -1, but only after the presence check in onCreate has passed, so the
     * default is not reached on the normal path.
     */
    public int checkoutIsUnregistered;
    public int checkoutIsNewAddress;
    /**
     * Normalised so that an empty string becomes null; only a non-empty path is forwarded to the
     * confirm activity.
     */
    public String resepImagePath;

    /**
     * Both lists come from the local database. The same PaymentMethod objects are also placed into
     * the category lists, so an active flag or note set through paymentList is seen through the
     * categories as well.
     */
    public List<PaymentMethod> paymentList;
    public List<ShippingMethod> shippingList;
    /**
     * Built in onCreate in the order each category first appears in paymentList, after the
     * excluded methods have been removed.
     */
    public List<PaymentCategory> paymentCategories = new ArrayList<>();
    public ScrollView tutorialScroll;
    public View topPadder;
    public NestedScrollView scrollView;
    public RecyclerView shippingRecycler;
    public RadioButton rbExpress, rbRegular;
    public Button changeOutletButton;
    public Button tutorialNextButton;

    /**
     * Recomputed from zero on every getCall as the sum of cart subtotals, then used by
     * inputFieldAction for the bank-transfer minimum. minimalBankTransfer keeps its default unless
     * the reply carries a non-null minimal_bank_transfer.
     */
    public double subtotal = 0;
    public double minimalBankTransfer = 10000;

    /**
     * Packing is offered only when the reply sets packingkayu.isBotol to 1 and PAKET is the
     * selected shipping. packingKayuCost comes from packingkayu.harga and is forwarded only while
     * the checkbox is checked.
     */
    public CheckBox checkboxPackingKayu;
    public boolean packingKayuEnabled = false;
    public double packingKayuCost = 0;

    public View layoutPackingKayu;
    public View layoutPaketRegularExpress;
    public View layoutAmbilDiApotek;
    public LinearLayout layoutWaktuEstimasi;
    public TextView textViewWaktuEstimasi;
    public TextView textViewWaktuEstimasiTitle;
    public TextView ambilDiApotekText;
    public TextView errorText, phoneAlert;
    public TextView errorText2;
    /**
     * Time picked in CheckoutWaktuEstimasiDialog, parsed with dateFormatterData; stays null until
     * the dialog returns a parsable value. It is required, and range-checked, only for AMBIL DI
     * APOTEK.
     */
    public Date waktuEstimasi;
    /**
     * Nearest-outlet data from the reply. The plain set is shown and sent for non-COD payments,
     * the Co set for COD. Picking an outlet by hand overwrites both sets with the same values.
     */
    public String ambilDiApotekId = null, ambilDiApotekName = null, ambilDiApotekAddress = null;
    public String ambilDiApotekCoId = null, ambilDiApotekCoName = null, ambilDiApotekCoAddress = null;

    /**
     * Any non-empty message makes loopPayment deactivate the matching payment method and show the
     * text as its note. disableCodFromBlockUser is filled from block_cod in the reply and is also
     * the first reason shown when a disabled COD header is tapped.
     */
    public String disableCodMessage = null;
    public String disableVaBcaMessage = null;
    public String disableVaMandiriMessage = null;
    public String disableBankTransferMessage = null;
    public String disableTransferBcaMessage = null;
    public String disableCodFromBlockUser = null;

    /**
     * One list of reasons per shipping string, seeded in onCreate. Reply handling calls
     * get(...).add(...) and the tutorial calls get(...).size() without a null check, so every
     * shipping string that can reach those calls needs a seeded entry.
     */
    public Map<String, List<String>> shippingDisableMessage = new HashMap<>();

    /**
     * Shipping cost per method string, plus optional keys with a "_COD" suffix for
     * cash-on-delivery prices. A method missing from the map leaves the forwarded cost at -1.
     */
    public Map<String, Double> shippingCostMap = new HashMap<>();

    /**
     * Current selections; null means nothing chosen. loopShipping and loopPayment reset a
     * selection to null, and clear it in Holder, when its method becomes inactive.
     */
    public PaymentCategory selectedPaymentCategory = null;
    public PaymentMethod selectedPayment = null;
    public ShippingMethod selectedShipping = null;

    public boolean isFromCheckoutPage = false;

    /**
     * Overwritten with the header view id of each non-empty category as it is built.
     * setSelectedPaymentCategoryPosition compares a category's header id with it to decide whether
     * to scroll the page down.
     */
    public int lastPaymentCategoryIdentifier = 0;
    /**
     * Position in shippingList that the tutorial currently highlights; the value also selects the
     * tutorial text and arrow layout. When shippingTutorialIsSingle is true the tutorial button
     * closes the overlay instead of advancing.
     */
    public int shippingTutorialIndex = 0;
    public boolean shippingTutorialIsSingle = false;

    public View buttonLanjutContainer;

    public View tutorialTopView;
    public View tutorialBottomView;
    public View tutorialLeftView;
    public View tutorialRightView;
    public RelativeLayout tutorialLayout;
    public TextView tutorialText;
    public View tutorialScrollTopPadder;
    public View tutorialArrowTopPadder;
    public ViewSwitcher tutorialArrow;
    public ImageView tutorialPengiriman;
    public ViewGroup parentFrame;
    /**
     * Angle the arrow was last rotated to; the next rotation starts from it so the arrow turns
     * from its current direction instead of snapping back to 0.
     */
    public float tutorialArrowRotationDegree = 0;

    public SharedPreferences sharedPreferences = null;

    /**
     * dateFormatterData is the exchange format for the dialog's default value, its result and the
     * confirm extra, so a pick is stored as, for example, 2 o'clock and 30 minutes in "yyyy-MM-dd
     * HH:mm" form. dateFormatterDisplay only builds the text shown in the field.
     */
    public SimpleDateFormat dateFormatterDisplay = new SimpleDateFormat("EEEE, dd-MM-yyyy HH:mm", AppUtils.getInstance().getLocale());
    public SimpleDateFormat dateFormatterData = new SimpleDateFormat("yyyy-MM-dd HH:mm", AppUtils.getInstance().getLocale());

    /**
     * paketExpress follows the regular/express radio buttons, and shippingExpress holds
     * shipping.express.amount. Express pricing is used only when PAKET is selected, paketExpress
     * is true and shippingExpress is above zero.
     */
    public boolean paketExpress = false;
    public double shippingExpress = 0;

    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Logs a "checkout" analytics event, wires the estimate-time field and then checks the
     * required extras. If any required extra is missing the activity finishes and nothing else is
     * set up: no views, lists, listeners or API call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkout_payment_shipping_activity);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The event is logged with an empty bundle, so it carries no parameters.
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("checkout", bundle);

        DebugUtils.getInstance().v("onCreate: CheckoutPaymentShippingActivity");

        layoutWaktuEstimasi = (LinearLayout) findViewById(R.id.checkout_payment_shipping_waktu_estimasi_parent);
        textViewWaktuEstimasiTitle = (TextView) findViewById(R.id.checkout_payment_shipping_waktu_estimasi_judul);
        textViewWaktuEstimasi = (TextView) findViewById(R.id.checkout_payment_shipping_activity_edit_text_waktu_estimasi);
        // Opens the time dialog for result INDICATOR_INTENT_DATE_DIALOG. The date picker is turned
        // off only for AMBIL DI APOTEK paid by COD; with no shipping selected neither extra is
        // sent. An existing time is passed back in the exchange format so the dialog can start
        // from it.
        textViewWaktuEstimasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(act(), CheckoutWaktuEstimasiDialog.class);
                if (selectedShipping != null) {
                    i.putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", selectedShipping.getMetode());

                    if (selectedShipping.getMetode().equals("AMBIL DI APOTEK")) {

                        if (selectedPayment != null && selectedPayment.getMetode().equals("COD")) {
                            i.putExtra("INDICATOR_EXTRA_SHOW_PILIH_TANGGAL", false);
                        } else {
                            i.putExtra("INDICATOR_EXTRA_SHOW_PILIH_TANGGAL", true);
                        }
                    } else {
                        i.putExtra("INDICATOR_EXTRA_SHOW_PILIH_TANGGAL", true);
                    }

                }

                if (waktuEstimasi != null) {
                    i.putExtra("INDICATOR_EXTRA_DEFAULT_VALUE",
                            dateFormatterData.format(waktuEstimasi));
                }

                startActivityForResult(i, INDICATOR_INTENT_DATE_DIALOG);
            }
        });

        isFromCheckoutPage = getIntentExtra("EXTRA_IS_FROM_CHECKOUT_PAGE", Boolean.class);

        // getIntentExtra returns a boolean here, so the condition requires all five extras with
        // the listed types before any of them is read; the else branch at the end of the method
        // finishes the activity.
        if (
                getIntentExtra(CheckoutPaymentShippingActivityOld.INDICATOR_EXTRA_CHECKOUT_CART, Parcelable.class)
                && getIntentExtra(CheckoutPaymentShippingActivityOld.INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED, int.class)
                && getIntentExtra(CheckoutPaymentShippingActivityOld.INDICATOR_EXTRA_CHECKOUT_ACCOUNT, Parcelable.class)
                && getIntentExtra(CheckoutPaymentShippingActivityOld.INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS, int.class)
                && getIntentExtra(CheckoutPaymentShippingActivityOld.INDICATOR_EXTRA_CHECKOUT_ADDRESS, Parcelable.class)
        ) {
            checkoutCarts = getIntent().getParcelableExtra(CheckoutPaymentShippingActivityOld.INDICATOR_EXTRA_CHECKOUT_CART);
            checkoutIsUnregistered = getIntent().getIntExtra(CheckoutPaymentShippingActivityOld.INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED, -1);
            checkoutAccount = getIntent().getParcelableExtra(CheckoutPaymentShippingActivityOld.INDICATOR_EXTRA_CHECKOUT_ACCOUNT);
            checkoutIsNewAddress = getIntent().getIntExtra(CheckoutPaymentShippingActivityOld.INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS, -1);
            checkoutAddress = getIntent().getParcelableExtra(CheckoutPaymentShippingActivityOld.INDICATOR_EXTRA_CHECKOUT_ADDRESS);

            // The optional image path is read only when present, and an empty value is turned into
            // null so later code needs only one kind of check.
            if (getIntentExtra(CheckoutPaymentShippingActivityOld.INDICATOR_EXTRA_RESEP_IMAGE_PATH, String.class)) {
                resepImagePath = getIntent().getStringExtra(INDICATOR_EXTRA_RESEP_IMAGE_PATH);
            }
            if (resepImagePath != null && resepImagePath.isEmpty()) {
                resepImagePath = null;
            }

            // paymentList is changed in place below (entries removed, categories filled in), so it
            // must be a mutable list.
            paymentList = getDbHelper().getPaymentMethodList();
            shippingList = getDbHelper().getShippingMethodList();

            // grab view
            parentFrame = (ViewGroup) findViewById(R.id.checkout_payment_shipping_activity_parent);
            topPadder = findViewById(R.id.checkout_payment_shipping_top_padder);
            shippingRecycler = (RecyclerView) findViewById(R.id.checkout_payment_shipping_activity_shipping_recycler);
            layoutPackingKayu = findViewById(R.id.checkout_payment_shipping_activity_packing_kayu_layout);
            checkboxPackingKayu = (CheckBox) findViewById(R.id.checkout_payment_shipping_activity_packing_kayu_checkbox);
            layoutAmbilDiApotek = findViewById(R.id.checkout_payment_shipping_activity_ambil_di_apotek_layout);
            changeOutletButton = (Button) findViewById(R.id.checkout_payment_shipping_activity_change_outlet_button);
            ambilDiApotekText = (TextView) findViewById(R.id.checkout_payment_shipping_activity_ambil_di_apotek_text);
            errorText = (TextView) findViewById(R.id.checkout_payment_shipping_activity_error_text);
            errorText2 = (TextView) findViewById(R.id.checkout_payment_shipping_activity_error_text_2);
            phoneAlert = (TextView) findViewById(R.id.checkout_payment_shipping_activity_phone_alert);
            Button button = (Button) findViewById(R.id.checkout_payment_shipping_button);
            scrollView = (NestedScrollView) findViewById(R.id.checkout_payment_shipping_activity_scroll);
            tutorialLayout = (RelativeLayout) findViewById(R.id.shipping_tutorial_layout);
            tutorialLeftView = (View) findViewById(R.id.shipping_tutorial_left);
            tutorialTopView = (View) findViewById(R.id.shipping_tutorial_top);
            tutorialBottomView = (View) findViewById(R.id.shipping_tutorial_bottom);
            tutorialRightView = (View) findViewById(R.id.shipping_tutorial_right);
            tutorialText = (TextView) findViewById(R.id.shipping_tutorial_txt);
            tutorialPengiriman = (ImageView) findViewById(R.id.btn_tutorial_pengiriman);
            tutorialScrollTopPadder = (View) findViewById(R.id.shipping_tutorial_scroll_top_padder);
            buttonLanjutContainer = findViewById(R.id.checkout_payment_shipping_button_container);
            tutorialScroll = (ScrollView) findViewById(R.id.shipping_tutorial_scroll_txt);
            tutorialArrow = (ViewSwitcher) findViewById(R.id.shipping_tutorial_arrow);
            tutorialArrowTopPadder = (View) findViewById(R.id.shipping_tutorial_arrow_top_padder);
            tutorialNextButton = (Button) findViewById(R.id.shipping_tutorial_button);

            // register shared pref
            sharedPreferences = this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

            // Restarts the full tour from the first shipping option, in multi-step mode.
            tutorialPengiriman.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shippingTutorialIndex = 0;
                    shippingTutorialIsSingle = false;
                    showShippingTutorial();
                }
            });

            layoutPaketRegularExpress = findViewById(R.id.checkout_payment_shipping_activity_regular_express);

            rbExpress = (RadioButton) findViewById(R.id.radio_paket_express);
            rbRegular = (RadioButton) findViewById(R.id.radio_paket_regular);

            initToolbar(((Toolbar) findViewById(R.id.checkout_payment_shipping_activity_toolbar)), getString(R.string.checkout_payment_shipping_title));

            // recreate recycler shipping
            shippingRecycler.setLayoutManager(new GridLayoutManager(act(), 2));
            shippingRecycler.setHasFixedSize(true);
            // Shipping options are shown in a two-column grid; the tutorial text positions further
            // down assume indexes 0 and 1 share the top row.
            shippingRecycler.setAdapter(new CheckoutRecyclerShipping(CheckoutPaymentShippingActivityOld.this, shippingList));

            // hide fasapay, muamalat, permatanet, cimb click from payment list
            Iterator<PaymentMethod> itr = paymentList.iterator();
            // Entries are removed through the Iterator because calling remove on paymentList
            // inside a for-each loop would throw ConcurrentModificationException. The four names
            // are matched case-insensitively.
            while (itr.hasNext()) {
                PaymentMethod paymentMethod = itr.next();
                if (paymentMethod.getMetode().equalsIgnoreCase("FASAPAY") ||
                        paymentMethod.getMetode().equalsIgnoreCase("MUAMALAT") ||
                        paymentMethod.getMetode().equalsIgnoreCase("PERMATANET") ||
                        paymentMethod.getMetode().equalsIgnoreCase("CIMB CLICK")) {
                    itr.remove();
                }
            }

            // get category list
            for (PaymentMethod paymentMethod : paymentList) {
                // set category if empty
                if (paymentMethod.getCategory() == null || paymentMethod.getCategory().isEmpty()) {
                    paymentMethod.setCategory("Lainnya");
                }
                // Groups methods by exact header text with a linear search, creating a category on
                // first sight. For example categories [A, B, A, blank] give A with two methods, B
                // with one and "Lainnya" with one, in that order.
                boolean added = false;
                for (PaymentCategory paymentCategory : paymentCategories) {
                    if (paymentCategory.getHeaderText().equals(paymentMethod.getCategory())) {
                        paymentCategory.addToList(paymentMethod);
                        added = true;
                        break;
                    }
                }
                if (!added) {
                    PaymentCategory newCategory = new PaymentCategory();
                    newCategory.setHeaderText(paymentMethod.getCategory());
                    newCategory.addToList(paymentMethod);
                    paymentCategories.add(newCategory);
                }
            }

            // create content of each category
            LinearLayout llPaymentFragment = (LinearLayout) findViewById(R.id.checkout_payment_shipping_activity_payment_linear);
            // Inflated with attachToRoot false and then added explicitly, so each category gets
            // its own header and recycler under the payment container.
            for (final PaymentCategory paymentCategory : paymentCategories) {
                // add layout (header + recyclerview for payment list)
                View paymentCategoryLayout = getLayoutInflater().inflate(R.layout.checkout_payment_category_layout, llPaymentFragment, false);
                llPaymentFragment.addView(paymentCategoryLayout);

                // assign each object to variable
                TextView headerText = (TextView) paymentCategoryLayout.findViewById(R.id.checkout_payment_category_header_text);
                ImageView imageChevron = (ImageView) paymentCategoryLayout.findViewById(R.id.checkout_payment_category_chevron);

                // set header text based on category name (add count at the back)
                if (paymentCategory.getList().size() > 1) {
                    // Shows the method count only when there is more than one, e.g. "Lainnya (3)";
                    // single-method categories keep the bare name, and those are the headers that
                    // setSelectedShippingPosition later restyles.
                    headerText.setText(paymentCategory.getHeaderText() + " (" + paymentCategory.getList().size() + ")");
                } else {
                    headerText.setText(paymentCategory.getHeaderText());
                }

                View header = paymentCategoryLayout.findViewById(R.id.checkout_payment_category_header);
                RecyclerView recycler = (RecyclerView) paymentCategoryLayout.findViewById(R.id.checkout_payment_category_recycler);

                // fill recycler
                if (paymentCategory.getList() != null && paymentCategory.getList().size() > 0) {
                    // create adapter for recycler
                    recycler.setLayoutManager(new LinearLayoutManager(act()));
                    recycler.setHasFixedSize(true);
                    recycler.setAdapter(new CheckoutRecyclerPayment(CheckoutPaymentShippingActivityOld.this, paymentCategory.getList()));

                    // Tapping a header expands that category, collapses the previous one and
                    // auto-selects the category's first method through
                    // setSelectedPaymentCategoryPosition.
                    header.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setSelectedPaymentCategoryPosition(paymentCategory);
                        }
                    });

                    header.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.VISIBLE);

                    lastPaymentCategoryIdentifier = header.getId();

                } else {
                    header.setVisibility(View.GONE);
                    recycler.setVisibility(View.GONE);
                }

                // Keeps the views on the category so selection, restoring and restyling code can
                // reach them later without looking them up again.
                paymentCategory
                        .setHeader(header)
                        .setHeaderTextView(headerText)
                        .setRecycler(recycler)
                        .setImageChevron(imageChevron);
            }

            // prepare progress dialog
            setProgressDialog(INDICATOR_CALL_CHECKOUT_DUA, getString(R.string.checkout_payment_shipping_loading_text_ohd_odd));
            // do request
            setCallAllowReload(INDICATOR_CALL_CHECKOUT_DUA, true);
            // Shows the loading dialog and allows a reload for this request before starting it;
            // getCall builds the request for this indicator and doOnApiCallSuccess handles its
            // reply.
            initApiCall(INDICATOR_CALL_CHECKOUT_DUA);

            // button listener
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputFieldAction();
                }
            });

            // Saves the packing choice in Holder for the next load. Checking the box forces
            // regular delivery: express is disabled, regular is checked and paketExpress cleared.
            // Unchecking re-enables express but does not reselect it. setChecked calls made from
            // code trigger this listener too.
            checkboxPackingKayu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Holder.getInstance().setCheckoutShippingIsPackingKayu(checkboxPackingKayu.isChecked());

                    if (checkboxPackingKayu.isChecked()) {
                        rbExpress.setEnabled(false);
                        rbRegular.setChecked(true);
                        paketExpress = false;
                    } else {
                        rbExpress.setEnabled(true);
                    }
                }
            });

            // Tapping the packing row only shows an explanatory dialog; the negative button has an
            // empty label.
            layoutPackingKayu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialog.Builder(act())
                            .setMessage(R.string.checkout_packing_kayu_keterangan)
                            .setPositiveButton("OK", null)
                            .setNegativeButton("", null).show();
                }
            });

            // Seeds the reason lists used by reply handling and by the tutorial, which call get on
            // these keys without a null check.
            shippingDisableMessage.put("UNDER ONE HOUR", new ArrayList<String>());
            shippingDisableMessage.put("LANGSUNG", new ArrayList<String>());
            shippingDisableMessage.put("PAKET", new ArrayList<String>());
            shippingDisableMessage.put("AMBIL DI APOTEK", new ArrayList<String>());

            // obtaining width related to rotating arrow for tutorial stuff
            // to make sure the width and stuff has been rendered, we need to listen to its global layout
            parentFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on the first layout pass so
                    // prepareShippingTutorial runs once, after parentFrame has a measured size;
                    // before that the measured size is 0. API levels below 16 only have the older
                    // removal method.
                    if (Build.VERSION.SDK_INT < 16) {
                        parentFrame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        parentFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }

                    prepareShippingTutorial();
                }
            });

            // Opens the outlet list for result INDICATOR_INTENT_CHOOSE_OUTLET, passing the current
            // outlet, the address coordinates as strings and a copy of the cart list.
            changeOutletButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(act(), ListOutletActivity.class);
                    i.putExtra("INDICATOR_EXTRA_OUTLET_ID_OLD", ambilDiApotekId);
                    i.putExtra("INDICATOR_EXTRA_OUTLET_NAME_OLD", ambilDiApotekName);
                    i.putExtra("INDICATOR_EXTRA_LATITUDE", String.valueOf(checkoutAddress.getLatitude()));
                    i.putExtra("INDICATOR_EXTRA_LONGITUDE", String.valueOf(checkoutAddress.getLongitude()));
                    i.putParcelableArrayListExtra("INDICATOR_EXTRA_CART_LIST", new ArrayList<>(checkoutCarts.getCartList()));

                    startActivityForResult(i, INDICATOR_INTENT_CHOOSE_OUTLET);
                }
            });

        } else {
            DebugUtils.getInstance().v(getTag(), "onCreate: holder invalid, dumping activity");
            finish();
        }

    }

    /**
     * Updates paketExpress only for a button that ends up checked, so clicking an already-checked
     * button leaves the flag as it is.
     */
    public void onRadioButtonPaketClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();

        switch (view.getId()) {
            case R.id.radio_paket_express:
                if (checked) {
                    paketExpress = true;
                }
                break;
            case R.id.radio_paket_regular:
                if (checked) {
                    paketExpress = false;
                }
                break;
        }
    }

    /**
     * Builds the form parameters for the API request. Each cart line i is sent under troli[i] and
     * under packingkayu[items][i], except gift lines, which appear only under packingkayu with
     * their "BING_" prefix stripped and is_bingkisan set, so troli indexes can have gaps.
     */
    @Override
    public Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_CHECKOUT_DUA) {
            Map<String, Object> params = new HashMap<>();
            // Sending params
            // - troli, base64 encoded with format: ID_PRODUK-JUMLAH_PRODUK&
            // - city_id
            // - district_id

            // build map
            subtotal = 0;
            // Reset before the loop so a reload does not add the cart subtotals a second time.
            String carts = "";
            // Example: lines P1 (quantity 2) and BING_P2 (quantity 1) give troli[0] for P1,
            // packingkayu items 0 and 1 with ids P1 and P2, is_bingkisan only on item 1, and a
            // troli string of the two id-quantity pairs joined by "&".
            for (int i = 0; i < checkoutCarts.getCartList().size(); i++) {
                Cart cart = checkoutCarts.getCartList().get(i);
                carts += cart.getProductId() + "-" + AppUtils.getInstance().standardNumberFormat(cart.getQuantity()) + "&";
                subtotal += cart.getSubtotal();

                String id = cart.getProductId();

                // A line counts as a gift when its id has the prefix or its isBingkisan flag is
                // set.
                if (id.startsWith("BING_") || cart.isBingkisan) {
                    id = id.replace("BING_", "");
                    params.put("packingkayu[items][" + i + "][is_bingkisan]", true);
                } else {
                    params.put("troli[" + i + "][id]", id);
                    params.put("troli[" + i + "][name]", cart.getProductName());
                    params.put("troli[" + i + "][qty]", (int) cart.getQuantity());
                    params.put("troli[" + i + "][price]", (int) cart.getProductPrice());
                }

                // packingkayu items object
                params.put("packingkayu[items][" + i + "][id]", id);
                // Quantity and price are cast to int, so any fractional part is dropped rather
                // than rounded.
                params.put("packingkayu[items][" + i + "][qty]", (int) cart.getQuantity());
                params.put("packingkayu[items][" + i + "][price]", (int) cart.getProductPrice());
            }
            // remove last &
            carts = carts.replaceAll("&$", "");

            // The regex removes only the final "&" ("A-2&B-1&" becomes "A-2&B-1") before the
            // string is base64 encoded for ohdodd[troli].
            carts = AppUtils.getInstance().base64encode(carts);

            params.put("ohdodd[troli]", carts);
            params.put("ohdodd[city_id]", checkoutAddress.getCityId());
            params.put("ohdodd[district_id]", checkoutAddress.getDistrictId());

            // shipping
            params.put("shipping[district_id]", checkoutAddress.getDistrictId());
            params.put("shipping[subtotal]", subtotal);

            // Coordinates are sent only when both are non-zero; a zero in either one is treated as
            // having no location, and then neither latitude nor longitude is sent.
            if (checkoutAddress.getLatitude() != 0 && checkoutAddress.getLongitude() != 0) {
                params.put("ohdodd[lat]", checkoutAddress.getLatitude());
                params.put("ohdodd[long]", checkoutAddress.getLongitude());

                // shipping
                params.put("shipping[latitude]", checkoutAddress.getLatitude());
                params.put("shipping[longitude]", checkoutAddress.getLongitude());

            }

            DebugUtils.getInstance().v(getTag(), "getCall: " + carts + " | " + checkoutAddress.getCityId() + " | " + checkoutAddress.getDistrictId() + "|" + subtotal);

            // The user id from the local database is passed as a second argument next to the
            // parameter map.
            return getApiService().checkoutdua(params, getDbHelper().getUserId());
        }
        return super.getCall(indicator);
    }

    /**
     * Processes the reply in a fixed order: payment notes and flags, packing data, the
     * allowed-shipping map, validateAfterCall, per-payment shipping limits, outlets, costs, then
     * restoring the saved selections and starting the tutorial. The packingkayu, ohdodd and
     * shipping objects are read without a presence check, so a reply missing any of them throws
     * before the selections are restored.
     */
    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_CHECKOUT_DUA) {
            if (response != null && response.body() != null) {
                // The message only becomes the note of the first COD method; it does not make COD
                // inactive.
                if (response.body().has("ohd_disabled_message")
                        && !response.body().get("ohd_disabled_message").getAsString().isEmpty()) {
                    for (PaymentMethod paymentMethod : paymentList) {
                        if (paymentMethod.getMetode().equals("COD")) {
                            paymentMethod.setNote(response.body().get("ohd_disabled_message").getAsString());
                            break;
                        }
                    }
                }

                // Stored for loopPayment, which deactivates COD with this text as its note, and
                // for the COD header tap message.
                if (response.body().has("block_cod")
                        && !response.body().get("block_cod").getAsString().isEmpty()) {
                    disableCodFromBlockUser = response.body().get("block_cod").getAsString();
                }

                // A present but null value leaves the default minimum in place.
                if (response.body().has("minimal_bank_transfer")
                        && !response.body().get("minimal_bank_transfer").isJsonNull()) {
                    minimalBankTransfer = response.body().get("minimal_bank_transfer").getAsDouble();
                }

                // packingKayuEnabled is true only when isBotol is present and equals 1; harga is
                // read without a presence check.
                JsonObject packingKayu = response.body().get("packingkayu").getAsJsonObject();
                packingKayuCost = packingKayu.get("harga").getAsDouble();
                packingKayuEnabled = packingKayu.has("isBotol") && packingKayu.get("isBotol").getAsInt() == 1;

                // disabling process
                HashMap<String, Boolean> disableMap = new HashMap<>();
                // Despite its name, a true value in this map means the shipping method is allowed.
                // Every method from getAllShipping starts allowed, and the checks below switch
                // methods off.
                for (String shippingMethod : TransactionUtils.getInstance().getAllShipping()) {
                    disableMap.put(shippingMethod, true);
                }

                // produk tidak bisa paket
                if (response.body().has("produktidakbisapaket")
                        && response.body().get("produktidakbisapaket").getAsJsonObject().has("success")
                        && response.body().get("produktidakbisapaket").getAsJsonObject().get("success").getAsString().equals("1")
                        && response.body().get("produktidakbisapaket").getAsJsonObject().has("data")
                        && !response.body().get("produktidakbisapaket").getAsJsonObject().get("data").getAsString().isEmpty()
                        && response.body().get("produktidakbisapaket").getAsJsonObject().has("data_name")
                        && !response.body().get("produktidakbisapaket").getAsJsonObject().get("data_name").getAsString().isEmpty()) {
                    // PAKET is switched off only when success is "1" and both data and data_name
                    // are non-empty; data_name goes into the reason shown in the tutorial and in
                    // errorText when nothing is allowed.
                    disableMap.put("PAKET", false);
                    shippingDisableMessage.get("PAKET").add(getString(R.string.cart_product_tidak_bisa_paket, response.body().get("produktidakbisapaket").getAsJsonObject().get("data_name").getAsString()));
                }

                // get ohd odd information
                JsonObject ohdOdd = response.body().get("ohdodd").getAsJsonObject();
                // Both objects are read here without a presence check, before either shipping-rule
                // path runs.
                JsonObject shipping = response.body().get("shipping").getAsJsonObject();

                // When shippingAllow is present it alone decides, and the older ohdodd rules in
                // the else branch are skipped. Each method is looked up under its lower-case key
                // and must carry an allow boolean and a message array; every message of a
                // disallowed method becomes a reason.
                if (response.body().has("shippingAllow")) {
                    JsonObject shippingAllow = response.body().get("shippingAllow").getAsJsonObject();
                    // allow, validate with given data
                    for (String shippingText : TransactionUtils.getInstance().getAllShipping()) {
                        String shippingTextFormatted = TransactionUtils.getInstance().convertShippingTextStandardToLower(shippingText);
                        if (!shippingAllow.get(shippingTextFormatted).getAsJsonObject().get("allow").getAsBoolean()) {
                            // shipping is disallowed
                            disableMap.put(shippingText, false);

                            for (JsonElement je : shippingAllow.get(shippingTextFormatted).getAsJsonObject().get("message").getAsJsonArray()) {
                                shippingDisableMessage.get(shippingText).add(je.getAsString());
                            }
                        }
                    }

                } else {
                    // shippingAllow not given. use the old mechanism
                    if (ohdOdd != null && ohdOdd.has("allow") && AppUtils.getInstance().gsonFormatter().fromJson(ohdOdd.get("allow"), Boolean.class)) {
                        // The older rules apply only when ohdodd.allow is true and both type and
                        // list_outlet are non-empty; otherwise every method keeps its starting
                        // value, including PAKET, which these rules never change.
                        if (ohdOdd.has("type") && !ohdOdd.get("type").getAsString().isEmpty() && ohdOdd.has("list_outlet") && !ohdOdd.get("list_outlet").getAsString().isEmpty()) {

                            // Switches off the three outlet-based methods, then re-enables them by
                            // the first matching branch, with type compared trimmed and
                            // lower-cased. For example type " All " with configODD true and catODD
                            // false hits the second branch and re-enables UNDER ONE HOUR and AMBIL
                            // DI APOTEK only; type "ambil" re-enables only AMBIL DI APOTEK.
                            disableMap.put("UNDER ONE HOUR", false);
                            disableMap.put("LANGSUNG", false);
                            disableMap.put("AMBIL DI APOTEK", false);

                            // check shipping availability
                            if (ohdOdd.has("type") && AppUtils.getInstance().gsonFormatter().fromJson(ohdOdd.get("type"), String.class).toLowerCase().trim().equals("all")
                                    && ohdOdd.has("configODD") && AppUtils.getInstance().gsonFormatter().fromJson(ohdOdd.get("configODD"), Boolean.class)
                                    && ohdOdd.has("catODD") && AppUtils.getInstance().gsonFormatter().fromJson(ohdOdd.get("catODD"), Boolean.class)) {
                                // enable all
                                disableMap.put("UNDER ONE HOUR", true);
                                disableMap.put("LANGSUNG", true);
                                disableMap.put("AMBIL DI APOTEK", true);
                            } else if (ohdOdd.has("type") && AppUtils.getInstance().gsonFormatter().fromJson(ohdOdd.get("type"), String.class).toLowerCase().trim().equals("all")
                                    && ohdOdd.has("configODD") && AppUtils.getInstance().gsonFormatter().fromJson(ohdOdd.get("configODD"), Boolean.class)) {
                                // enable OHD and ambil di apotek
                                disableMap.put("UNDER ONE HOUR", true);
                                disableMap.put("AMBIL DI APOTEK", true);
                            } else if (ohdOdd.has("type") && AppUtils.getInstance().gsonFormatter().fromJson(ohdOdd.get("type"), String.class).toLowerCase().trim().equals("all")
                                    && (!ohdOdd.has("configODD") || !AppUtils.getInstance().gsonFormatter().fromJson(ohdOdd.get("configODD"), Boolean.class)
                                    || !ohdOdd.has("catODD") || !AppUtils.getInstance().gsonFormatter().fromJson(ohdOdd.get("catODD"), Boolean.class))) {
                                // enable OHD
                                disableMap.put("UNDER ONE HOUR", true);
                            } else if (ohdOdd.has("type") && AppUtils.getInstance().gsonFormatter().fromJson(ohdOdd.get("type"), String.class).toLowerCase().trim().equals("odd")
                                    && ohdOdd.has("t") && AppUtils.getInstance().gsonFormatter().fromJson(ohdOdd.get("t"), Boolean.class)) {
                                // enable ODD and ambil di apotek
                                disableMap.put("LANGSUNG", true);
                                disableMap.put("AMBIL DI APOTEK", true);
                            } else if (ohdOdd.has("type") && AppUtils.getInstance().gsonFormatter().fromJson(ohdOdd.get("type"), String.class).toLowerCase().trim().equals("odd")
                                    && (!ohdOdd.has("t") || !AppUtils.getInstance().gsonFormatter().fromJson(ohdOdd.get("t"), Boolean.class))) {
                                // enable ODD only
                                disableMap.put("LANGSUNG", true);
                            } else if (ohdOdd.has("type") && AppUtils.getInstance().gsonFormatter().fromJson(ohdOdd.get("type"), String.class).toLowerCase().trim().equals("ambil")) {
                                disableMap.put("AMBIL DI APOTEK", true);
                            }

                            // Each check fires only when the key is present with a JSON null
                            // value; an absent key leaves the earlier decision in place.
                            if (ohdOdd.has("outlet_terdekat") && (ohdOdd.get("outlet_terdekat") == null || ohdOdd.get("outlet_terdekat").isJsonNull())) {
                                disableMap.put("UNDER ONE HOUR", false);
                            }

                            if (ohdOdd.has("outlet_terdekat_odd") && (ohdOdd.get("outlet_terdekat_odd") == null || ohdOdd.get("outlet_terdekat_odd").isJsonNull())) {
                                disableMap.put("LANGSUNG", false);
                            }

                            if (ohdOdd.has("outlet_terdekat_ambil") && (ohdOdd.get("outlet_terdekat_ambil") == null || ohdOdd.get("outlet_terdekat_ambil").isJsonNull())) {
                                disableMap.put("AMBIL DI APOTEK", false);
                            }

                            // disable OHD / ODD when their shipping status is false
                            try {
                                // A status of false under shipping.ohd or shipping.odd switches
                                // the matching method off. A malformed object is only logged,
                                // keeping every decision made so far.
                                if (shipping != null && shipping.has("ohd")) {
                                    if (shipping.get("ohd").getAsJsonObject().has("status") && !AppUtils.getInstance().gsonFormatter().fromJson(shipping.get("ohd").getAsJsonObject().get("status"), Boolean.class)) {
                                        disableMap.put("UNDER ONE HOUR", false);
                                    }
                                }

                                if (shipping != null && shipping.has("odd")) {
                                    if (shipping.get("odd").getAsJsonObject().has("status") && !AppUtils.getInstance().gsonFormatter().fromJson(shipping.get("odd").getAsJsonObject().get("status"), Boolean.class)) {
                                        disableMap.put("LANGSUNG", false);
                                    }
                                }
                            } catch (Exception e) {
                                DebugUtils.getInstance().v("CheckoutPaymentShipping:: getohdodd: " + e.getMessage());
                            }
                        }
                    }
                }

                // validate ohdOdd
                validateAfterCall(disableMap);

                // check special shipping disable
                if (ohdOdd != null) {
                    // disable_special maps a payment method name to the shipping methods added to
                    // that payment through putShippingList. The TypeToken is needed because Gson
                    // cannot learn the generic map type from a class literal.
                    if (ohdOdd.has("disable_special")) {
                        // convert into map
                        java.lang.reflect.Type TT_String_UA = new TypeToken<Map<String, String[]>>() {
                        }.getType();
                        // A payment method absent from the map keeps its list; a name in the map
                        // with no matching payment is ignored.
                        Map<String, String[]> specialShippingList = AppUtils.getInstance().gsonFormatter().fromJson(ohdOdd.get("disable_special"), TT_String_UA);

                        // iterate all payment method for all payment method that disable some kind of shipping method
                        for (PaymentMethod paymentMethod : paymentList) {
                            if (specialShippingList.containsKey(paymentMethod.getMetode())) {
                                String[] shippingArray = specialShippingList.get(paymentMethod.getMetode());

                                for (String shippingMethod : shippingArray) {
                                    paymentMethod.putShippingList(shippingMethod);
                                }
                            }
                        }
                    }

                    // get ambil di apotek information
                    if (disableMap.get("AMBIL DI APOTEK")) {
                        // Outlet data is read only when pickup is allowed. outlet_terdekat_ambil
                        // wins over outlet_terdekat, and any malformed field is logged and leaves
                        // the fields set so far.
                        JsonObject outletTerdekat = null;
                        // prefer outlet_terdekat_ambil, fall back to outlet_terdekat
                        try {
                            if (ohdOdd.has("outlet_terdekat_ambil") && !ohdOdd.get("outlet_terdekat_ambil").isJsonNull()) {
                                outletTerdekat = ohdOdd.get("outlet_terdekat_ambil").getAsJsonObject();
                            } else if (ohdOdd.has("outlet_terdekat") && !ohdOdd.get("outlet_terdekat").isJsonNull()) {
                                outletTerdekat = ohdOdd.get("outlet_terdekat").getAsJsonObject();
                            }

                            if (outletTerdekat != null) {
                                if (outletTerdekat.has("id")) {
                                    ambilDiApotekId = outletTerdekat.get("id").getAsString();
                                }
                                if (outletTerdekat.has("name")) {
                                    ambilDiApotekName = outletTerdekat.get("name").getAsString();
                                }
                                if (outletTerdekat.has("distance")) {
                                    double distance = outletTerdekat.get("distance").getAsDouble();
                                    // Appends the distance with two decimals using the default
                                    // locale, e.g. name "X" and distance 1.234 give "X (1.23 KM)",
                                    // or "X (1,23 KM)" in a locale with a comma separator.
                                    ambilDiApotekName += " (" + (String.format("%.2f", distance)) + " KM)";
                                }
                                if (outletTerdekat.has("address")) {
                                    ambilDiApotekAddress = outletTerdekat.get("address").getAsString();
                                }
                            }

                            // get CO nearest
                            if (ohdOdd.has("outlet_terdekat_ambil_co") && !ohdOdd.get("outlet_terdekat_ambil_co").isJsonNull()) {
                                // The separate nearest outlet used when the payment is COD; it is
                                // filled the same way as the plain outlet.
                                JsonObject outletTerdekatCo = ohdOdd.get("outlet_terdekat_ambil_co").getAsJsonObject();

                                if (outletTerdekatCo.has("id")) {
                                    ambilDiApotekCoId = outletTerdekatCo.get("id").getAsString();
                                }
                                if (outletTerdekatCo.has("name")) {
                                    ambilDiApotekCoName = outletTerdekatCo.get("name").getAsString();
                                }
                                if (outletTerdekatCo.has("distance")) {
                                    double distance = outletTerdekatCo.get("distance").getAsDouble();
                                    ambilDiApotekCoName += " (" + (String.format("%.2f", distance)) + " KM)";
                                }
                                if (outletTerdekatCo.has("address")) {
                                    ambilDiApotekCoAddress = outletTerdekatCo.get("address").getAsString();
                                }
                            }
                        } catch (Exception e) {
                            DebugUtils.getInstance().v("CheckoutPaymentShipping:: outlet_terdekat object incorrect: " + e.getMessage());
                        }
                    }

                }

                // Costs are recorded only when a method's status is true. An active UNDER ONE HOUR
                // also records AMBIL DI APOTEK at 0, so pickup has a cost entry only in that case.
                // The "_COD" entries are added only when amount_for_cod is present and not null.
                if (shipping != null && shipping.has("ohd")) {
                    JsonObject ohd = shipping.get("ohd").getAsJsonObject();
                    if (ohd.get("status").getAsBoolean()) {
                        shippingCostMap.put("UNDER ONE HOUR", ohd.get("amount").getAsDouble());
                        DebugUtils.getInstance().v(getTag(), "doOnApiCallSuccess: OHD GET " + ohd.get("amount").getAsDouble());
                        if (ohd.has("amount_for_cod") && !ohd.get("amount_for_cod").isJsonNull()) {
                            shippingCostMap.put("UNDER ONE HOUR" + "_COD", ohd.get("amount_for_cod").getAsDouble());
                        }

                        // Pickup is priced at zero and is stored only alongside an active UNDER
                        // ONE HOUR.
                        shippingCostMap.put("AMBIL DI APOTEK", 0d);
                    }
                }

                if (shipping != null && shipping.has("odd")) {
                    JsonObject odd = shipping.get("odd").getAsJsonObject();
                    if (odd.get("status").getAsBoolean()) {
                        shippingCostMap.put("LANGSUNG", odd.get("amount").getAsDouble());
                        DebugUtils.getInstance().v(getTag(), "doOnApiCallSuccess: odd GET " + odd.get("amount").getAsDouble());
                        if (odd.has("amount_for_cod") && !odd.get("amount_for_cod").isJsonNull()) {
                            shippingCostMap.put("LANGSUNG" + "_COD", odd.get("amount_for_cod").getAsDouble());
                        }
                    }
                }

                if (shipping != null && shipping.has("paket")) {
                    JsonObject paket = shipping.get("paket").getAsJsonObject();
                    if (paket.get("status").getAsBoolean()) {
                        shippingCostMap.put("PAKET", paket.get("amount").getAsDouble());
                        DebugUtils.getInstance().v(getTag(), "doOnApiCallSuccess: paket GET " + paket.get("amount").getAsDouble());
                    }
                }

                // A missing express object disables the express radio button; a present one with
                // status false leaves shippingExpress at 0, which inputFieldAction treats as no
                // express option.
                if (shipping != null && shipping.has("express")) {
                    JsonObject express = shipping.get("express").getAsJsonObject();
                    if (express.get("status").getAsBoolean()) {
                        shippingExpress = express.get("amount").getAsDouble();
                        DebugUtils.getInstance().v(getTag(), "doOnApiCallSuccess: paketExpress GET " + express.get("amount").getAsDouble());
                    }
                } else {
                    rbExpress.setEnabled(false);
                }

                // show categories
                for (PaymentCategory paymentCategory : paymentCategories) {
                    // Collapses every category before the saved choices are restored, so only the
                    // restored category ends up open.
                    paymentCategory.getHeader().setSelected(false);
                    paymentCategory.getRecycler().setVisibility(View.GONE);
                }
                // The top padder is hidden once the reply has been processed.
                topPadder.setVisibility(View.GONE);

                // try to load previously selected payment and shipping
                if (Holder.getInstance().getCheckoutPayment() != null) {
                    // The saved payment is matched by name and must be active. Its category is
                    // selected first, which auto-selects that category's first method, and then
                    // the exact saved method is selected, overriding that auto-selection, so this
                    // order matters.
                    for (PaymentMethod paymentMethod : paymentList) {
                        if (paymentMethod != null && paymentMethod.getMetode().equals(Holder.getInstance().getCheckoutPayment().getMetode())
                                && paymentMethod.isActive()) {
                            // find the category of the holder
                            for (PaymentCategory paymentCategory : paymentCategories) {
                                if (paymentCategory.getList().contains(paymentMethod)) {
                                    setSelectedPaymentCategoryPosition(paymentCategory);
                                }
                            }

                            setSelectedPaymentPosition(paymentMethod);
                        }
                    }
                }
                if (Holder.getInstance().getCheckoutShipping() != null) {
                    for (int i = 0; i < shippingList.size(); i++) {
                        if (shippingList.get(i) != null && shippingList.get(i).getMetode().equals(Holder.getInstance().getCheckoutShipping().getMetode())
                                && shippingList.get(i).isActive()
                                ) {
                            // Restores the saved shipping with forcePaket false, so the packing
                            // checkbox is not forced on; its saved state is applied separately
                            // below.
                            setSelectedShippingPosition(i, false);
                        }
                    }
                    // also if paket
                    if (Holder.getInstance().getCheckoutShipping().getMetode().equals("PAKET")
                            && checkboxPackingKayu != null
                            && Holder.getInstance().getCheckoutShippingIsPackingKayu() != null) {
                        // Restores the packing checkbox only for a saved PAKET selection, which
                        // also triggers the checkbox listener and its express rules.
                        checkboxPackingKayu.setChecked(Holder.getInstance().getCheckoutShippingIsPackingKayu());
                    }
                }

                // A non-empty delay notice is shown in the second error line.
                if (response.body().has("keterlambatanpaket")
                        && !response.body().get("keterlambatanpaket").getAsString().isEmpty()) {
                    errorText2.setText(response.body().get("keterlambatanpaket").getAsString());
                    LayoutUtils.getInstance().setVisibility(errorText2, true);
                }

                // check for tutorial
                if (sharedPreferences.getBoolean(FIRST_RUN_PAYMENT_SHIPPING, true)) {
                    // The tutorial is posted with a 100 ms delay, while the flag is cleared right
                    // away, so the automatic tour is not repeated on a later load even if this run
                    // is left early.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // show tutorial
                            shippingTutorialIndex = 0;
                            shippingTutorialIsSingle = false;
                            showShippingTutorial();
                        }
                    }, 100);

                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean(FIRST_RUN_PAYMENT_SHIPPING, false);
                    editor.apply();
                    editor.commit();
                }

            } else {
                DebugUtils.getInstance().v(getTag(), "doOnApiCallSuccess: response object is null");
                finish();
            }
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    /**
     * Turns the map into the list of allowed methods, whose order follows HashMap iteration and is
     * not fixed; only membership matters. When nothing is allowed, the first PAKET reason, if any,
     * is shown in errorText. loopShipping with source 1 then activates only the listed methods.
     */
    private void validateAfterCall(HashMap<String, Boolean> disableMap) {
        List<String> allowedShipping = new ArrayList<>();
        boolean disableAll = true;
        for (HashMap.Entry<String, Boolean> entry : disableMap.entrySet()) {
            if (entry.getValue()) {
                allowedShipping.add(entry.getKey());
                disableAll = false;
            }
        }
        if (disableAll) {
            if (shippingDisableMessage.get("PAKET") != null
                    && shippingDisableMessage.get("PAKET").size() > 0
                    && shippingDisableMessage.get("PAKET").get(0) != null) {
                errorText.setText(shippingDisableMessage.get("PAKET").get(0));
                LayoutUtils.getInstance().setVisibility(errorText, true);
            }
        }
        // Example: if only PAKET is true, allowedShipping is [PAKET], loopShipping auto-selects it
        // with forcePaket true, and the packing box is checked when packing is enabled.
        loopShipping(1, false, allowedShipping);
    }

    /**
     * Validates the selections and, when they pass, starts CheckoutConfirmActivity with every
     * value it needs. The first failing check is shown through MessageHelper and nothing is
     * started; a bank-transfer total below the minimum also stops here.
     */
    @Override
    public void inputFieldAction() {
        super.inputFieldAction();

        // An empty string means no error so far; each else-if below runs only while the previous
        // checks passed.
        String messageError = "";
        if (selectedPayment == null) {
            messageError = getString(R.string.checkout_payment_shipping_payment_required);
        } else if (selectedShipping == null) {
            messageError = getString(R.string.checkout_payment_shipping_shipping_required);
        } else if (selectedShipping.getMetode().equals("AMBIL DI APOTEK")
                && waktuEstimasi == null) {
            // Pickup requires a chosen time before any range check is made on it.
            messageError = getString(R.string.checkout_payment_shipping_ambil_waktu_estimasi);
        } else if (selectedShipping.getMetode().equals("AMBIL DI APOTEK") &&
                waktuEstimasi.compareTo(getHourLimit(0)) <= 0) {
            if (selectedShipping.getMetode().equals("LANGSUNG")) {
                messageError = "Waktu pengiriman harus lebih dari 2 jam";
            } else {
                messageError = "Waktu pengambilan harus lebih dari 1 jam";
            }
        } else if (selectedShipping.getMetode().equals("AMBIL DI APOTEK") &&
                selectedPayment.getMetode().equals("COD") &&
                waktuEstimasi.compareTo(getTwoDaysLater()) > 0) {
            // A COD pickup may be at most two days from now, measured by getTwoDaysLater.
            messageError = "Waktu pengambilan maksimal 2 hari dari sekarang";
        }

        // disable bank transfer if below minimum
        if (messageError.isEmpty()) {
            if (messageError.equals("")) {
                // -1 means no known cost. Express price wins for PAKET when chosen and above 0,
                // then the "_COD" price for COD, then the base price. For example PAKET with
                // express off and COD but no "PAKET_COD" entry uses the base PAKET cost.
                double ongkir = -1;
                if (shippingCostMap.containsKey(selectedShipping.getMetode())) {
                    if (selectedShipping.getMetode().equals("PAKET") && paketExpress &&
                            shippingExpress > 0) {
                        ongkir = shippingExpress;
                    }
                    else if (selectedPayment.getMetode().equals("COD")
                            && shippingCostMap.containsKey(selectedShipping.getMetode() + "_COD")) {
                        ongkir = shippingCostMap.get(selectedShipping.getMetode() + "_COD");
                    } else {
                        ongkir = shippingCostMap.get(selectedShipping.getMetode());
                    }
                }
                // Payments in this list must reach minimalBankTransfer; every other payment method
                // skips the minimum check.
                String[] bankTransferList = new String[]{"BANK TRANSFER",
                        "TRANSFER BCA", "VA BCA",
                        "VA MANDIRI"};
                if (Arrays.asList(bankTransferList).contains(selectedPayment.getMetode())) {
                    // minimalBankTransfer
                    double totalBelanja = (int) Math.ceil((subtotal + (ongkir == -1 ? 0 : ongkir)) / 100.0) * 100;
                    if (totalBelanja < minimalBankTransfer) {
                        new MessageHelper(CheckoutPaymentShippingActivityOld.this).setMessage("Total transaksi Anda (" + AppUtils.getInstance().currencyFormat(totalBelanja) + ") tidak mencukupi untuk metode pembayaran yang dipilih. Minimal " + AppUtils.getInstance().currencyFormat(minimalBankTransfer)).show();
                        return;
                    }
                }

                // check packing kayu
                double packingKayu = selectedShipping.getMetode().equalsIgnoreCase("PAKET")
                        && packingKayuEnabled
                        && checkboxPackingKayu.isChecked() ? packingKayuCost : 0;

                // Non-pickup orders send "-" for the outlet id and address and an empty name;
                // pickup sends the plain outlet, or the Co outlet when paying by COD. The packing
                // cost above is non-zero only for PAKET with packing enabled and the box checked.
                String ambilDiApotek = "-";
                String ambilDiApotekName = "";
                String ambilDiApotekAddress = "-";
                if (selectedShipping.getMetode().equals("AMBIL DI APOTEK")) {
                    // check payment selected to see if the apotek is co or not
                    ambilDiApotek = ambilDiApotekId;
                    ambilDiApotekName = this.ambilDiApotekName;
                    ambilDiApotekAddress = this.ambilDiApotekAddress;
                    if (selectedPayment.getMetode().equals("COD")) {
                        ambilDiApotek = ambilDiApotekCoId;
                        ambilDiApotekName = ambilDiApotekCoName;
                        ambilDiApotekAddress = ambilDiApotekCoAddress;
                    }
                }

                // The shipping cost is sent even when it is -1, so the receiving screen gets the
                // unknown marker rather than a missing extra.
                Intent i = new Intent(act(), CheckoutConfirmActivity.class);
                // pass throughout new activity
                i.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
                i.putExtra("INDICATOR_EXTRA_CHECKOUT_IS_UNREGISTERED", checkoutIsUnregistered);
                i.putExtra("INDICATOR_EXTRA_CHECKOUT_ACCOUNT", checkoutAccount);
                i.putExtra("INDICATOR_EXTRA_CHECKOUT_IS_NEW_ADDRESS", checkoutIsNewAddress);
                i.putExtra("INDICATOR_EXTRA_CHECKOUT_ADDRESS", checkoutAddress);
                i.putExtra("INDICATOR_EXTRA_CHECKOUT_PAYMENT", selectedPayment);
                i.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING", selectedShipping);
                i.putExtra("INDICATOR_EXTRA_CHECKOUT_SHIPPING_COST", ongkir);
                i.putExtra("INDICATOR_EXTRA_CHECKOUT_PACKING_KAYU", packingKayu);
                i.putExtra("INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK", ambilDiApotek);
                i.putExtra("INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_NAME", ambilDiApotekName);
                i.putExtra("INDICATOR_EXTRA_CHECKOUT_AMBIL_DI_APOTEK_ADDRESS", ambilDiApotekAddress);
                i.putExtra("INDICATOR_EXTRA_MINIMAL_BANK_TRANSFER", minimalBankTransfer);

                // The time is sent only for pickup, the express flag only when express pricing was
                // applied, and the image path only when non-empty.
                if (waktuEstimasi != null && selectedShipping.getMetode().equals("AMBIL DI APOTEK")) {
                    i.putExtra("INDICATOR_EXTRA_CHECKOUT_WAKTU_ESTIMASI", dateFormatterData.format(waktuEstimasi));
                }

                if (selectedShipping.getMetode().equals("PAKET") && paketExpress &&
                        shippingExpress > 0) {
                    i.putExtra("INDICATOR_EXTRA_CHECKOUT_PAKET_EXPRESS", true);
                }

                if (resepImagePath != null && !resepImagePath.isEmpty()) {
                    i.putExtra("INDICATOR_EXTRA_RESEP_IMAGE_PATH", resepImagePath);
                }

                startActivity(i);
            }

        } else {
            new MessageHelper(CheckoutPaymentShippingActivityOld.this).setMessage(messageError).show();
        }
    }

    /**
     * Opens newCategory and closes the previous one. Choosing the already open category closes and
     * reopens it, so it stays open; the scroll runs only when the category changes and its header
     * id matches lastPaymentCategoryIdentifier.
     */
    public void setSelectedPaymentCategoryPosition(PaymentCategory newCategory) {
        if (selectedPaymentCategory == null || !selectedPaymentCategory.equals(newCategory)) {
            // scroll down based on selected category
            if (newCategory != null && lastPaymentCategoryIdentifier == newCategory.getHeader().getId()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Targets 200 pixels past the scroll view's bottom edge; smoothScrollTo
                        // stops at the end of the content.
                        int top = scrollView.getBottom() + 200;
                        scrollView.smoothScrollTo(0, top);
                    }
                }, 100);
            }
        }

        // The previous category is collapsed and its chevron reset before the new one is stored.
        if (selectedPaymentCategory != null) {
            selectedPaymentCategory.getHeader().setSelected(false);
            selectedPaymentCategory.getRecycler().setVisibility(View.GONE);
            selectedPaymentCategory.getImageChevron().setBackgroundResource(R.drawable.chevron_down_layout);
        }

        selectedPaymentCategory = newCategory;
        if (selectedPaymentCategory != null) {
            if (selectedPaymentCategory.getHeader() != null) {
                selectedPaymentCategory.getHeader().setSelected(true);
                selectedPaymentCategory.getImageChevron().setBackgroundResource(R.drawable.chevron_up_layout);
            }
            if (selectedPaymentCategory.getRecycler() != null) {
                selectedPaymentCategory.getRecycler().setVisibility(View.VISIBLE);
            }
            // also select one payment on category change
            if (selectedPaymentCategory.getList() != null && selectedPaymentCategory.getList().size() >= 1) {
                // Selecting a category also selects its first method, which in turn filters the
                // shipping options.
                PaymentMethod paymentMethod = (PaymentMethod) selectedPaymentCategory.getList().get(0);
                setSelectedPaymentPosition(paymentMethod);
            }
        }
    }

    /**
     * Selects the method with the same name from paymentList, the last match if there are several,
     * and ignores inactive ones. It then moves the radio check, saves the method in Holder and
     * reactivates shipping: every method for an "ALL" payment, otherwise only those in its list.
     */
    public void setSelectedPaymentPosition(PaymentMethod paymentMethod) {
        PaymentMethod selectedPaymentMethod = null;
        for (PaymentMethod pm : paymentList) {
            if (pm.getMetode().equals(paymentMethod.getMetode())) {
                selectedPaymentMethod = pm;
            }
        }
        if (selectedPaymentMethod == null) {
            DebugUtils.getInstance().v(getTag(), "setSelectedPaymentPosition: selected payment is null");
            return;
        }

        // An inactive method leaves the current selection, radio state and shipping filter
        // untouched.
        if (!selectedPaymentMethod.isActive()) {
            // don't show any information if payment is not active
            return;
        }

        // The old radio is unchecked before the field is replaced, so at most one radio stays
        // checked.
        if (selectedPayment != null && selectedPayment.getRadio() != null) {
            selectedPayment.getRadio().setChecked(false);
        }
        selectedPayment = selectedPaymentMethod;

        // this will get triggered from click and from background refresh data etc
        if (selectedPayment.getRadio() != null) {
            selectedPayment.getRadio().setChecked(true);
        }

        // save to application holder
        Holder.getInstance().setCheckoutPayment(selectedPayment);

        DebugUtils.getInstance().v(getTag(), "setSelectedPaymentPosition: " + selectedPayment.getMetode());


        // Source 2 never auto-selects a shipping method, unlike the source-1 call from
        // validateAfterCall.
        if (selectedPayment.getShippingStatus().equalsIgnoreCase(SHIPPING_ACTIVE_ALL)) {
            loopShipping(2, true, null);
        } else {
            loopShipping(2, false, Arrays.asList(selectedPayment.getShippingList()));
        }

        afterSetSelectedPaymentOrShipping();
    }

    /**
     * Selection from a tap or from the single-allowed case; forcePaket true checks the packing box
     * when the row is shown.
     */
    public void setSelectedShippingPosition(int position) {
        setSelectedShippingPosition(position, true);
    }

    /**
     * Shows the overlay for one option only, in single mode, so the tutorial button closes it
     * instead of moving to the next option.
     */
    public void showShippingTutorialSingle(ShippingMethod shippingMethod) {
        shippingTutorialIndex = shippingList.indexOf(shippingMethod);
        shippingTutorialIsSingle = true;
        showShippingTutorial();
    }

    /**
     * Selects shippingList[position] and updates the extra rows, the phone notice and the payment
     * availability. The restyling of payment headers is posted first and runs even when the method
     * turns out to be inactive and the method returns early.
     */
    public void setSelectedShippingPosition(int position, boolean forcePaket) {

        final String shippingMethod = shippingList.get(position).getMetode();

        // The posted task runs after this method returns, so it sees the active flags that
        // loopPayment sets further down.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // get bank transfer status
                // 0 = inactive, 1 = active
                int bankTransferStatus = 1;
                // 1 means active. A status drops to 0 when any BANK TRANSFER or COD entry in
                // paymentList is inactive.
                int codStatus = 1;
                for (PaymentMethod paymentMethod : paymentList) {
                    if (paymentMethod.getMetode().equals("BANK TRANSFER")) {
                        if (!paymentMethod.isActive()) {
                            bankTransferStatus = 0;
                        }
                    }
                    if (paymentMethod.getMetode().equals("COD")) {
                        if (!paymentMethod.isActive()) {
                            codStatus = 0;
                        }
                    }

                }

                // Only categories holding exactly one method are restyled; headers of larger
                // categories keep their current look and tap handler.
                for (final PaymentCategory paymentCategory : paymentCategories) {
                    if (paymentCategory.getList().size() == 1) {
                        String type = ((PaymentMethod) paymentCategory.getList().get(0)).getMetode();
                        final View headerView = paymentCategory.getHeader();
                        ImageView imageView = paymentCategory.getImageChevron();

                        // A disabled single-method category gets the disabled background and no
                        // chevron, and tapping it shows a message instead of expanding it.
                        if (type.equals("BANK TRANSFER") && bankTransferStatus == 0) {
                            // bank transfer: disabled background, no chevron, show message on click
                            headerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new MessageHelper(act()).setMessage(getString(R.string.checkout_payment_shipping_bank_transfer_disabled)).show();
                                }
                            });
                            headerView.setBackgroundResource(R.drawable.payment_category_disabled);
                            imageView.setBackgroundResource(0);
                        } else if (type.equals("COD") && codStatus == 0) {
                            // cod: disabled background, no chevron, show reason on click
                            headerView.setBackgroundResource(R.drawable.payment_category_disabled);
                            imageView.setBackgroundResource(0);
                            headerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reason priority: block_cod text first, then the
                                    // PAKET-specific message when PAKET is the shipping chosen
                                    // here, otherwise the generic COD message.
                                    if (disableCodFromBlockUser != null && !disableCodFromBlockUser.isEmpty()) {
                                        new MessageHelper(act()).setMessage(disableCodFromBlockUser).show();
                                    } else if (shippingMethod.equals("PAKET")) {
                                        new MessageHelper(act()).setMessage(getString(R.string.checkout_payment_shipping_cod_disabled_because_paket)).show();
                                    } else {
                                        new MessageHelper(act()).setMessage(getString(R.string.checkout_payment_shipping_cod_disabled)).show();
                                    }
                                }
                            });
                        } else {
                            // restore all
                            headerView.setBackgroundResource(R.drawable.payment_category_selector);
                            // Enabled headers get back the normal background, chevron and
                            // expand-on-tap handler, undoing an earlier disabled state.
                            imageView.setBackgroundResource(R.drawable.chevron_down_layout);
                            headerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setSelectedPaymentCategoryPosition(paymentCategory);
                                }
                            });
                        }
                    }
                }
            }
        }, 200);

        // inactive shipping cannot be selected
        if (!shippingList.get(position).isActive()) {
            return;
        }

        // Only the row of the previous choice is deselected here; its radio-like state lives in
        // the layout's selected flag.
        if (selectedShipping != null && selectedShipping.getLayout() != null) {
            if (selectedShipping.getLayout() != null) {
                selectedShipping.getLayout().setSelected(false);
            }
            DebugUtils.getInstance().v(getTag(), "setSelectedShippingPosition: unchecked " + selectedShipping.getName());
        }

        selectedShipping = shippingList.get(position);

        if (selectedShipping.getLayout() != null) {
            selectedShipping.getLayout().setSelected(true);
        }
        // save to holder
        Holder.getInstance().setCheckoutShipping(selectedShipping);

        DebugUtils.getInstance().v(getTag(), "setSelectedShippingPosition: " + selectedShipping.getName());

        // The packing row is shown only for PAKET when packing is enabled. Leaving PAKET hides the
        // row but keeps the checkbox and its Holder state as they are.
        if (packingKayuEnabled && selectedShipping.getMetode().equals("PAKET")) {
            layoutPackingKayu.setVisibility(View.VISIBLE);

            if (forcePaket) {
                checkboxPackingKayu.setChecked(true);
            }
        } else {
            layoutPackingKayu.setVisibility(View.GONE);
        }

        // The regular/express choice is visible only for PAKET.
        if (selectedShipping.getMetode().equals("PAKET")) {
            layoutPaketRegularExpress.setVisibility(View.VISIBLE);
        } else {
            layoutPaketRegularExpress.setVisibility(View.GONE);
        }

        // Pickup shows the outlet row and the time row, and sets the time title for pickup.
        if (selectedShipping.getMetode().equals("AMBIL DI APOTEK")) {
            LayoutUtils.getInstance().setVisibility(layoutAmbilDiApotek, true);
            LayoutUtils.getInstance().setVisibility(layoutWaktuEstimasi, true);
            LayoutUtils.getInstance().setText(textViewWaktuEstimasiTitle,
                    getString(R.string.checkout_payment_shipping_ambil_waktu_estimasi_judul));
        } else {
            LayoutUtils.getInstance().setVisibility(layoutAmbilDiApotek, false);
            LayoutUtils.getInstance().setVisibility(layoutWaktuEstimasi, false);
        }

        // The phone notice is shown for UNDER ONE HOUR and LANGSUNG only.
        if (selectedShipping.getMetode().equals("UNDER ONE HOUR") || selectedShipping.getMetode().equals("LANGSUNG")) {
            phoneAlert.setVisibility(View.VISIBLE);
        } else {
            phoneAlert.setVisibility(View.GONE);
        }

        // With no disable list a payment stays available when its status is "ALL" or its shipping
        // list contains this method.
        loopPayment(false, selectedShipping.getMetode(), null);

        afterSetSelectedPaymentOrShipping();
    }

    /**
     * Refreshes the recommended outlet text for pickup, choosing the Co outlet name when COD is
     * selected; other shipping methods leave the text unchanged.
     */
    public void afterSetSelectedPaymentOrShipping() {
        if (selectedShipping != null && selectedShipping.getMetode().equals("AMBIL DI APOTEK")) {
            // if payment is COD, then display outlet_terdekat_ambil_co
            if (selectedPayment != null && selectedPayment.getMetode().equals("COD")) {
                ambilDiApotekText.setText("Outlet Rekomendasi :\n" + ambilDiApotekCoName);
            } else {
                ambilDiApotekText.setText("Outlet Rekomendasi :\n" + ambilDiApotekName);
            }
        }
    }

    /**
     * Sets every shipping method active when allowAll is true, otherwise only those in
     * allowedShipping; triggerSource is passed on to ShippingMethod.setActive. A selected method
     * that becomes inactive is cleared here and in Holder.
     */
    private void loopShipping(int triggerSource, boolean allowAll, List<String> allowedShipping) {
        boolean anyOhdActive = true;
        boolean anyOddActive = true;
        boolean anyAmbilActive = true;

        // A null allowedShipping with allowAll false leaves every method inactive.
        for (ShippingMethod shippingMethod : shippingList) {
            shippingMethod.setActive(triggerSource, allowAll || (allowedShipping != null && allowedShipping.contains(shippingMethod.getMetode())));
            shippingMethod.setEnabled(act(), shippingMethod.isActive());

            // Each matching method overwrites its flag, so the three flags hold the state of the
            // last method with that name, and they stay true when no such method exists in the
            // list.
            switch (shippingMethod.getMetode()) {
                case "UNDER ONE HOUR":
                    anyOhdActive = shippingMethod.isActive();
                    break;
                case "LANGSUNG":
                    anyOddActive = shippingMethod.isActive();
                    break;
                case "AMBIL DI APOTEK":
                    anyAmbilActive = shippingMethod.isActive();
                    break;
            }

            // unselect current shipping method that is disabled
            if (selectedShipping != null && selectedShipping.getMetode().equals(shippingMethod.getMetode())) {
                // Clearing the selection here means inputFieldAction will ask for a shipping
                // method again.
                if (!shippingMethod.isActive()) {
                    // shipping method is not active
                    // remove the radio if any
                    if (selectedShipping.getLayout() != null) {
                        selectedShipping.getLayout().setSelected(false);
                    }

                    // set to null
                    selectedShipping = null;
                    Holder.getInstance().setCheckoutShipping(selectedShipping);
                }
            }
        }

        // if only one shipping is allowed, select it automatically
        if (triggerSource == 1 && allowedShipping != null && allowedShipping.size() == 1) {
            // Auto-selection happens only for source 1 with exactly one allowed method, and it
            // selects the first entry in shippingList with that name.
            for (int i = 0; i < shippingList.size(); i++) {
                if (shippingList.get(i).getMetode().equals(allowedShipping.get(0))) {
                    // set to selected automatically
                    setSelectedShippingPosition(i);
                    break;
                }
            }
        }

        // if OHD, ODD and ambil di apotek are all inactive, recheck payments against COD
        if (!anyOhdActive && !anyOddActive && !anyAmbilActive) {
            // Example: when UNDER ONE HOUR, LANGSUNG and AMBIL DI APOTEK are all inactive, every
            // method other than COD passes the availability check, and COD stays available only if
            // its status is "ALL" or its shipping list contains an empty string.
            List<String> disablePaymentList = new ArrayList<>();
            disablePaymentList.add("COD");
            loopPayment(false, "", disablePaymentList);
        }
    }

    /**
     * Recomputes every payment method's active flag from the shipping choice or the disable list,
     * then applies the disable messages, and clears the selected payment when it ends up inactive.
     * Both calls here pass false for disableAll.
     */
    private void loopPayment(boolean disableAll, String shippingMethod, List<String> disablePaymentList) {
        // A method is available when it is absent from a non-null disable list, when its status is
        // "ALL", or when its shipping list contains shippingMethod.
        for (PaymentMethod paymentMethod : paymentList) {
            // check payment disability
            boolean available = disableAll
                    ||
                    (disablePaymentList != null && !disablePaymentList.contains(paymentMethod.getMetode()))
                    || paymentMethod.getShippingStatus().equalsIgnoreCase(SHIPPING_ACTIVE_ALL)
                    || Arrays.asList(paymentMethod.getShippingList()).contains(shippingMethod);

            // check disabled bank
            if (paymentMethod.getMetode().equals("VA BCA")
                    && disableVaBcaMessage != null && !disableVaBcaMessage.isEmpty()) {
                // Only the first matching branch of this chain applies; a non-empty message forces
                // the method inactive and becomes its note, whatever the shipping check decided.
                available = false;
                paymentMethod.setNote(disableVaBcaMessage);
            } else if (paymentMethod.getMetode().equals("VA MANDIRI")
                    && disableVaMandiriMessage != null && !disableVaMandiriMessage.isEmpty()) {
                available = false;
                paymentMethod.setNote(disableVaMandiriMessage);
            } else if (paymentMethod.getMetode().equals("BANK TRANSFER")
                    && disableBankTransferMessage != null && !disableBankTransferMessage.isEmpty()) {
                available = false;
                paymentMethod.setNote(disableBankTransferMessage);
            } else if (paymentMethod.getMetode().equals("TRANSFER BCA")
                    && disableTransferBcaMessage != null && !disableTransferBcaMessage.isEmpty()) {
                available = false;
                paymentMethod.setNote(disableTransferBcaMessage);
            } else if (paymentMethod.getMetode().equals("COD")
                    && disableCodFromBlockUser != null && !disableCodFromBlockUser.isEmpty()) {
                available = false;
                paymentMethod.setNote(disableCodFromBlockUser);
            }
            // setEnabled receives the final flag, so the note and the enabled state shown match
            // what inputFieldAction will accept.
            paymentMethod.setActive(available);
            paymentMethod.setEnabled(act(), paymentMethod.isActive());


            if (paymentMethod.getMetode().equals("COD")) {
                if (!paymentMethod.isActive()) {
                }
            }

            // A selected payment that became inactive is unchecked and cleared in Holder, so a
            // later reply does not restore it.
            if (selectedPayment != null && selectedPayment.getMetode().equals(paymentMethod.getMetode())) {
                if (!paymentMethod.isActive()) {
                    // set to null

                    if (selectedPayment.getRadio() != null) {
                        selectedPayment.getRadio().setChecked(false);
                    }
                    selectedPayment = null;
                    Holder.getInstance().setCheckoutPayment(selectedPayment);
                }
            }
        }
    }

    /**
     * Puts the four masks and the arrow padder in their resting state, meeting at the centre of
     * parentFrame, so the first step animates outward from the middle. It needs measured sizes,
     * which is why it runs from the global layout listener.
     */
    private void prepareShippingTutorial() {

        // The left and right masks take half the width each; the top and bottom masks start with
        // no width and half the height.
        new LayoutParams()
                .init(tutorialLeftView)
                .width(parentFrame.getMeasuredWidth() / 2)
                .set();

        new LayoutParams()
                .init(tutorialRightView)
                .width(parentFrame.getMeasuredWidth() / 2)
                .set();

        new LayoutParams()
                .init(tutorialTopView)
                .width(0)
                .height(parentFrame.getMeasuredHeight() / 2)
                .set();

        new LayoutParams()
                .init(tutorialBottomView)
                .width(0)
                .height(parentFrame.getMeasuredHeight() / 2)
                .set();

        new LayoutParams()
                .init(tutorialArrowTopPadder)
                .height(parentFrame.getMeasuredHeight() / 2)
                .set();

        // In multi-step mode each tap moves to the next index; once the index passes the end of
        // shippingList, doShowShippingTutorial closes the overlay.
        tutorialNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shippingTutorialIsSingle) {
                    // dismiss
                    dismissTutorial();
                } else {
                    shippingTutorialIndex++;
                    showShippingTutorial();
                }
            }
        });
    }

    /**
     * Mask positions are measured against parentFrame while the page is at the top, so a scrolled
     * page is first scrolled up and the tutorial waits 200 ms for that scroll.
     */
    private void showShippingTutorial() {
        if (scrollView.getScrollY() == 0) {
            // prepare for alignment
            doShowShippingTutorial();
        } else {
            // scroll up first
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doShowShippingTutorial();
                }
            }, 200);
        }
    }

    /**
     * Positions the overlay around the option at shippingTutorialIndex and writes its text. An
     * index past the list, a null entry or an option without a layout closes the tutorial instead,
     * which is how the tour ends.
     */
    private void doShowShippingTutorial() {
        if (shippingList != null && shippingList.size() > shippingTutorialIndex
                && shippingList.get(shippingTutorialIndex) != null
                && shippingList.get(shippingTutorialIndex).getLayout() != null) {

            // get positioning
            Rect shippingRect = LayoutUtils.getInstance().getViewBound(parentFrame, shippingList.get(shippingTutorialIndex).getLayout());
            // Both rectangles come from LayoutUtils.getViewBound with parentFrame as reference, so
            // they share one coordinate space with the mask sizes.
            Rect lanjutRect = LayoutUtils.getInstance().getViewBound(parentFrame, buttonLanjutContainer);

            Integer bottomHeight, bottomPadding;
            Float rotateToBe;
            Boolean rotateRight;

            // grab the container texts
            if (shippingTutorialIsSingle) {
                LayoutUtils.getInstance().setText(tutorialNextButton, getString(R.string.tutorial_button_tutup));
            } else {
                LayoutUtils.getInstance().setText(tutorialNextButton, getString(R.string.tutorial_button));
            }

            String tutorialTextString;
            String shippingKey;
            // Text, shipping key and arrow direction are chosen by position rather than by each
            // option's name, so they match only while shippingList keeps UNDER ONE HOUR, LANGSUNG
            // and PAKET at 0, 1 and 2, with pickup after them.
            if (shippingTutorialIndex == 0) {
                // UOH
                tutorialTextString = getString(R.string.tutorial_pengiriman_ohd);
                shippingKey = "UNDER ONE HOUR";
                rotateRight = false;
                rotateToBe = 0f;

                // bottom after filled
                bottomHeight = lanjutRect.top - shippingRect.bottom - 10;
                // For the top row the text sits below the option: for example an option ending at
                // 400 and the continue button starting at 1500 give a text area 1090 tall starting
                // at 420.
                bottomPadding = shippingRect.bottom + 20;
            } else if (shippingTutorialIndex == 1) {
                // ODD
                tutorialTextString = getString(R.string.tutorial_pengiriman_odd);
                shippingKey = "LANGSUNG";
                rotateRight = true;
                rotateToBe = -90f;

                // bottom after filled
                bottomHeight = lanjutRect.top - shippingRect.bottom - 10;
                bottomPadding = shippingRect.bottom + 20;

            } else if (shippingTutorialIndex == 2) {
                // PAKET
                tutorialTextString = getString(R.string.tutorial_pengiriman_paket);
                shippingKey = "PAKET";
                rotateRight = true;
                rotateToBe = 90f;

                // bottom after filled
                bottomHeight = shippingRect.top - 20;
                // For later positions the text sits above the option: its area is the space down
                // to 20 pixels above the option, starting 10 pixels from the top.
                bottomPadding = 10;
            } else {
                // DIAMBIL
                tutorialTextString = getString(R.string.tutorial_pengiriman_ambil);
                shippingKey = "AMBIL DI APOTEK";
                rotateRight = false;
                rotateToBe = 180f;

                // bottom after filled
                bottomHeight = shippingRect.top - 20;
                bottomPadding = 10;
            }

            // add styling tag for disabled shipping
            String addLine = "";
            // Html.fromHtml ignores plain newlines, so they are turned into <br /> tags first.
            tutorialTextString = tutorialTextString.replace("\n", "<br />");

            // With reasons ["a", "b"] the text gets two line breaks, a coloured span with the
            // heading, "- a" and "- b" on their own lines, and two trailing breaks; without
            // reasons only the trailing breaks are added.
            List<String> shippingDisableMessageString = shippingDisableMessage.get(shippingKey);
            if (shippingDisableMessageString.size() > 0) {
                addLine += "<br /><br /><span style=\"color: #f5b4b4;\">Tidak dapat dipilih karena:";
                for (String str : shippingDisableMessageString) {
                    addLine += "<br />- " + str;
                }
                addLine += "</span>";
            }

            tutorialTextString += addLine + "<br /><br />";
            final String tutorialTextStringFinal = tutorialTextString;

            final Integer bottomHeightFinal = bottomHeight;
            final Integer bottomPaddingFinal = bottomPadding;
            final Rect shippingRectFinal = shippingRect;
            final Float rotateToBeFinal = rotateToBe;
            final Boolean rotateRightFinal = rotateRight;

            // then show tutorial
            LayoutUtils.getInstance().setVisibility(tutorialLayout, true);

            // then fade in only if alpha is 0
            if (tutorialLayout.getAlpha() == 0) {
                // The fade-in runs only from full transparency, so moving between steps does not
                // flash the overlay.
                new FadeAnimation().init(tutorialLayout, 1f).animate();
            }

            // animate resize
            ResizeAnimation leftResizeAnim = new ResizeAnimation()
                    .init(tutorialLeftView)
                    .width(shippingRect.left);
            // The four masks leave a hole exactly over the option. With a frame 1080 wide and an
            // option from 40 to 520, the left mask is 40 wide, the top and bottom masks 480 wide,
            // and the right mask 560 wide.
            leftResizeAnim.animate();

            ResizeAnimation topResizeAnim = new ResizeAnimation()
                    .init(tutorialTopView)
                    .width(shippingRect.right - shippingRect.left)
                    .height(shippingRect.top);
            topResizeAnim.animate();

            ResizeAnimation bottomResizeAnim = new ResizeAnimation()
                    .init(tutorialBottomView)
                    .width(shippingRect.right - shippingRect.left)
                    .height(parentFrame.getMeasuredHeight() - shippingRect.bottom);
            bottomResizeAnim.animate();

            ResizeAnimation rightResizeAnim = new ResizeAnimation()
                    .init(tutorialRightView)
                    .width(parentFrame.getMeasuredWidth() - shippingRect.right);
            rightResizeAnim.animate();

            ResizeAnimation padderResizeAnim = new ResizeAnimation()
                    .init(tutorialScrollTopPadder)
                    .height(bottomPaddingFinal);
            // Moves the text area to its start offset while the old text is collapsed.
            padderResizeAnim.animate();

            ResizeAnimation hideTextAnim = new ResizeAnimation()
                    .init(tutorialScroll)
                    .height(0);
            // The text is collapsed now and expanded again after 300 ms, once the new text and
            // arrow are in place.
            hideTextAnim.animate();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ResizeAnimation peekTextAnim = new ResizeAnimation()
                            .init(tutorialArrowTopPadder);
                    // Centres the arrow on the option's bottom edge for the top row and on its top
                    // edge for later positions.
                    if (shippingTutorialIndex == 0 || shippingTutorialIndex == 1) {
                        peekTextAnim
                                .height(shippingRectFinal.bottom - tutorialArrow.getHeight() / 2).
                                animate();
                    } else {
                        peekTextAnim
                                .height(shippingRectFinal.top - tutorialArrow.getHeight() / 2)
                                .animate();
                    }

                    RotateAnimation anim = new RotateAnimation();
                    // Rotates from the stored angle to the new one and stores it, so the next step
                    // continues from here.
                    anim.init(tutorialArrow, tutorialArrowRotationDegree, rotateToBeFinal)
                            .animate();
                    tutorialArrowRotationDegree = rotateToBeFinal;

                    // switch arrow direction
                    if (tutorialArrow.getDisplayedChild() == 0 && rotateRightFinal) {
                        // The switcher's second child is used for arrows that rotate right, the
                        // first for the others.
                        tutorialArrow.showNext();
                    } else if (tutorialArrow.getDisplayedChild() == 1 && !rotateRightFinal) {
                        tutorialArrow.showPrevious();
                    }
                    // fade arrow in
                    new FadeAnimation().init(tutorialArrow, 1f).animate();

                    // show tutorial text
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // API 24 and later take an explicit mode flag; older versions only have
                        // the single-argument form.
                        LayoutUtils.getInstance().setText(tutorialText, Html.fromHtml(tutorialTextStringFinal, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        LayoutUtils.getInstance().setText(tutorialText, Html.fromHtml(tutorialTextStringFinal));
                    }

                    // then adjust position/height according to type of tutorial
                    new ResizeAnimation()
                            .init(tutorialScroll)
                            .height(bottomHeightFinal)
                            .animate();

                    // Only the text placed above the option, at index 2 and later, is re-checked
                    // for fit.
                    if (shippingTutorialIndex < 2) {
                        // don't bother scrolling unless for paket and ambil
                        return;
                    }

                    // then recheck if shipping is still on the top
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Rect tutorialScrollRect = LayoutUtils.getInstance().getViewBound(parentFrame, tutorialScroll);
                            Rect tutorialTextRect = LayoutUtils.getInstance().getViewBound(parentFrame, tutorialText);

                            // When the scroll area reaches below the text, it is shrunk to the
                            // text's bottom and the padder grows by the gap between text and
                            // option minus 40, pushing the text down to sit just above the option.
                            if (tutorialScrollRect.bottom > tutorialTextRect.bottom) {
                                // need to adjust positioning
                                ResizeAnimation padderResizeAnim = new ResizeAnimation()
                                        .init(tutorialScroll)
                                        .height(tutorialTextRect.bottom);
                                padderResizeAnim.animate();

                                ResizeAnimation padderResizeAnim2 = new ResizeAnimation()
                                        .init(tutorialScrollTopPadder)
                                        .height(bottomPaddingFinal + (shippingRectFinal.top - tutorialTextRect.bottom) - 40);
                                padderResizeAnim2.animate();
                            }

                            // The text is scrolled to its start whether or not the area was
                            // resized.
                            tutorialScroll.fullScroll(ScrollView.FOCUS_UP);
                        }
                    }, 300);

                }
            }, 300);

        } else {
            // error, no tutorial available
            dismissTutorial();
        }
    }

    /**
     * Fades out the overlay and arrow and animates the masks back to the resting state set in
     * prepareShippingTutorial, so the next run starts from the same place. The index is not reset
     * here; the callers that start a tour reset it.
     */
    private void dismissTutorial() {
        // dismiss tutorial
        new FadeAnimation().init(tutorialLayout, 0f).animate();
        new FadeAnimation().init(tutorialArrow, 0f).animate();

        ResizeAnimation resizeAnim = new ResizeAnimation()
                .init(tutorialLeftView)
                .width(parentFrame.getMeasuredWidth() / 2);
        resizeAnim.animate();

        resizeAnim = new ResizeAnimation()
                .init(tutorialTopView)
                .width(0)
                .height(parentFrame.getMeasuredHeight() / 2);
        resizeAnim.animate();

        resizeAnim = new ResizeAnimation()
                .init(tutorialBottomView)
                .width(0)
                .height(parentFrame.getMeasuredHeight() / 2);
        resizeAnim.animate();

        resizeAnim = new ResizeAnimation()
                .init(tutorialRightView)
                .width(parentFrame.getMeasuredWidth() / 2);
        resizeAnim.animate();

        // hide tutorial later
        new Handler().postDelayed(new Runnable() {
            // The layout is hidden only after 300 ms so the fade and resize animations can finish
            // first.
            @Override
            public void run() {
                LayoutUtils.getInstance().setVisibility(tutorialLayout, false);
            }
        }, 300);
    }

    /**
     * Returns now plus 2 hours for LANGSUNG, plus 1 hour for AMBIL DI APOTEK and plain now for any
     * other method, then adds minuteAddition minutes. selectedShipping must not be null.
     */
    private Date getHourLimit(int minuteAddition) {
        // can be 1 or 2 hours
        Calendar c = Calendar.getInstance();
        if (selectedShipping.getMetode().equals("LANGSUNG")) {
            // Adding to Calendar.HOUR moves the time forward by that many hours, rolling into the
            // next day when needed.
            c.add(Calendar.HOUR, 2);
        } else if (selectedShipping.getMetode().equals("AMBIL DI APOTEK")) {
            c.add(Calendar.HOUR, 1);
        }
        // With 0, as inputFieldAction passes, a pickup at exactly now plus one hour is refused
        // because the comparison there uses less-or-equal.
        c.add(Calendar.MINUTE, minuteAddition);
        return c.getTime();
    }

    /**
     * Returns the same time of day two calendar days ahead; inputFieldAction uses it as the upper
     * bound for COD pickups.
     */
    private Date getTwoDaysLater() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 2);
        return c.getTime();
    }

    /**
     * Log tag used by the DebugUtils calls in this class; it differs from the class name.
     */
    @Override
    public String getTag() {
        return "CheckoutPaymentShippingActivity";
    }

    /**
     * Handles the time dialog and the outlet picker. A result other than RESULT_OK leaves the
     * current time and outlet unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == INDICATOR_INTENT_DATE_DIALOG) {
            // The result is taken only when the dialog returns a String extra under
            // INDICATOR_EXTRA_RESULT.
            if (resultCode == RESULT_OK && getIntentExtra(data, "INDICATOR_EXTRA_RESULT", String.class)) {
                try {
                    // A string that fails to parse is only printed, and the earlier time and field
                    // text stay as they were.
                    waktuEstimasi = dateFormatterData.parse(data.getStringExtra("INDICATOR_EXTRA_RESULT"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The field shows the display format, while the stored Date is what
                // inputFieldAction checks and sends.
                if (waktuEstimasi != null) {
                    textViewWaktuEstimasi.setText(dateFormatterDisplay.format(waktuEstimasi));
                }
            }
        } else if (requestCode == INDICATOR_INTENT_CHOOSE_OUTLET) {
            // write result
            if (resultCode == RESULT_OK) {
                String outletName = data.getStringExtra("INDICATOR_EXTRA_OUTLET_NAME");
                String outletId = data.getStringExtra("INDICATOR_EXTRA_OUTLET_ID");
                String outletAddress = data.getStringExtra("INDICATOR_EXTRA_OUTLET_ADDRESS");

                // A hand-picked outlet replaces both the plain and the Co fields, so it applies
                // whether or not the payment is COD.
                ambilDiApotekId = ambilDiApotekCoId = outletId;
                ambilDiApotekName = ambilDiApotekCoName = outletName;
                ambilDiApotekAddress = ambilDiApotekCoAddress = outletAddress;
                ambilDiApotekText.setText("Outlet Rekomendasi :\n" + outletName);
            }
        }
    }

    /**
     * Page tracking runs on every resume, including the return from the time dialog and the outlet
     * picker.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.getInstance().addTrackingPage(act(), "Checkout 2 (Pengiriman & Pembayaran)");
    }
}
