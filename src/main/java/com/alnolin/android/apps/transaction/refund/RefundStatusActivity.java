/*
 * Shows one order's status screen: its items, price summary, payment and delivery details, action
 * buttons and, for some statuses, a three-step refund tracker. onCreate either reads an order code
 * from the intent and fetches the order through the inherited indicator-based API calls, or takes
 * a Transaction held in Holder and renders it at once; onResume and pull-to-refresh fetch it
 * again. Each successful fetch replaces the transaction field and runs showLayout, which fills the
 * views, wires the buttons and, for cart status 11 or 28, chains a second call for refund
 * progress. Buttons that need a logged-in user go through LoginActivity first and replay their
 * click on return. Prescription upload links a bottom sheet, camera permission handling, image
 * capture and a preview screen through onActivityResult.
 */
package com.alnolin.android.apps.transaction.refund;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.camera.DefaultCameraModule;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.login.LoginActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.home.notifikasi.pesan.DetailPesanActivity;
import com.alnolin.android.apps.merchandise.Merchandise;
import com.alnolin.android.apps.merchandise.MerchandiseRecyclerAdapter;
import com.alnolin.android.apps.outlet.OutletMapActivity;
import com.alnolin.android.apps.rate.Nps;
import com.alnolin.android.apps.rate.NpsActivity;
import com.alnolin.android.apps.rate.RatingActivity;
import com.alnolin.android.apps.resep.ResepDisplayDialog;
import com.alnolin.android.apps.transaction.PaymentMethod;
import com.alnolin.android.apps.transaction.Transaction;
import com.alnolin.android.apps.transaction.detail.KieActivity;
import com.alnolin.android.apps.transaction.detail.TransactionDetailProductRecyclerAdapter;
import com.alnolin.android.apps.transaction.detail.TransactionDetailResepBottomSheet;
import com.alnolin.android.apps.transaction.detail.TransactionDetailSummaryRecyclerAdapter;
import com.alnolin.android.apps.transaction.payment_confirmation.PaymentConfirmationActivity;
import com.alnolin.android.apps.transaction.success.NoRekeningActivity;
import com.alnolin.android.apps.transaction.success.SuccessPorter;
import com.alnolin.android.apps.transaction.success.bebasbayar.SuccessBebasbayarActivity;
import com.alnolin.android.apps.transaction.tracking.TrackingGoSendActivity;
import com.alnolin.android.apps.transaction.tracking.TrackingOjolNewActivity;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.base.BaseWebViewActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.PermissionHelper;
import com.alnolin.android.tools.PermissionUtil;
import com.alnolin.android.tools.StringUtils;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the PermissionUtil callbacks so that the camera permission flow started by
 * initResepCamera reports back here; initApiCall, setProgressDialog and the getCall/doOnApiCall*
 * hooks it overrides are inherited.
 */
public class RefundStatusActivity extends ApiSupportedActivity implements
        PermissionUtil.PermissionCallbacks {
    /**
     * public static final String
     */
    public static final String INDICATOR_EXTRA_TRANSACTION_CODE =
            "INDICATOR_EXTRA_TRANSACTION_CODE";
    /**
     * When the intent helper reads this extra as true, back navigation clears the stack to
     * MenuActivity instead of going to the previous screen.
     */
    public static final String INDICATOR_EXTRA_IS_FROM_CHECKOUT =
            "INDICATOR_EXTRA_IS_FROM_CHECKOUT";
    /**
     * When this extra reads true, showLayout skips prepareButtons, so every action button keeps
     * the visibility the layout file gives it.
     */
    public static final String INDICATOR_EXTRA_HIDE_BUTTONS =
            "INDICATOR_EXTRA_HIDE_BUTTONS";
    /**
     * private static final int
     */
    private static final int INDICATOR_CALL_GET_TRANSACTION = 2;
    /**
     * Indicators passed to initApiCall: getCall picks the request, and doOnApiCallSuccess and
     * doOnApiCallFail pick the handling, by these values, so each must stay distinct from the
     * others, INDICATOR_POST included.
     */
    private static final int INDICATOR_CALL_DETAIL_REFUND = 20;
    private static final int INDICATOR_CALL_CLOSE_ORDER = 76;
    private static final int INDICATOR_CALL_CANCEL_TRANSACTION = 75;
    /**
     * public static final int
     */
    public static final int INDICATOR_INTENT_PICK_IMAGE = 17;
    /**
     * Request codes matched in onActivityResult: PICK_IMAGE for the gallery result, CAMERA for the
     * capture result and DISPLAY_IMAGE for the return from the prescription preview.
     */
    public static final int INDICATOR_INTENT_DISPLAY_IMAGE = 18;
    public static final int INDICATOR_INTENT_CAMERA = 19;

    /**
     * Both codes reload the order on return, RELOAD_IF_OK only when the result is RESULT_OK and
     * SUCCESS_PORTER whatever the result is.
     */
    private static final int INDICATOR_INTENT_RELOAD_IF_OK = 9;
    private static final int INDICATOR_INTENT_SUCCESS_PORTER = 11;
    /**
     * Used when a button sent the user to LoginActivity; on RESULT_OK onActivityResult replays the
     * matching action, either by reopening the upload sheet or by calling the button's click
     * again.
     */
    private static final int INDICATOR_INTENT_AFTER_LOGIN_RESEP = 21;
    private static final int INDICATOR_INTENT_AFTER_LOGIN_REPAY = 22;
    private static final int INDICATOR_INTENT_AFTER_LOGIN_CONFIRM = 23;
    private static final int INDICATOR_INTENT_AFTER_LOGIN_CHANGE_PAYMENT = 24;
    private static final int INDICATOR_INTENT_AFTER_LOGIN_CLOSE_ORDER = 25;
    /**
     * Request codes handed to PermissionHelper, the first for the return from system settings and
     * the second for the runtime permission request.
     */
    private final int PERMISSION_CAMERA_SETTING = 7;
    private final int PERMISSION_CAMERA = 8;
    /**
     * Indicator for the NPS confirmation request that getCall builds from the order code and
     * responseString.
     */
    final int INDICATOR_POST = 1;
    /**
     * RefundStatusActivity
     */
    RefundStatusActivity thisRefundStatusActivity;
    /**
     * Placeholder section that showLayout hides once an order has been rendered.
     */
    View defaultLayout;
    /**
     * Order being displayed; each successful GET_TRANSACTION replaces it, and every click listener
     * reads it when clicked, not when wired.
     */
    Transaction transaction;
    /**
     * Latest refund detail parsed from the DETAIL_REFUND response.
     */
    Refund refund;
    /**
     * tempTransactionCode is the code GET_TRANSACTION sends; resepImageUrl is cleared on each
     * showLayout and decides which prescription button shows; selectedImagePath and
     * imagePathToRemove are the files deleteResepImage may remove.
     */
    String tempTransactionCode, selectedImagePath, resepImageUrl, dokterSiagaRemark,
            imagePathToRemove;
    TextView textOrderCode, textPenerimaADAHint, textPenerimaADA, statusText, ambilNoteText,
            pengajuanRefund, refundDiproses, refundBerhasil,
            receiverText, addressText,
            paymentText, vaCodeText, textViewResep, subTextViewResep,
            textTitleCloseOrder, textSubTitleCloseOrder, textViewNotes;
    /**
     * Refund tracker parts, three circles with their check marks and two connectors between them,
     * restyled by the DETAIL_REFUND handler.
     */
    View stepCircle1, stepHorizontal1, stepCheck1, stepCircle2, stepHorizontal2, stepCheck2,
            stepCircle3, stepCheck3;
    RecyclerView productRecyclerView, merchandiseRecyclerView, summaryRecyclerView;
    RelativeLayout buttonRepay, buttonConfirm, buttonChangePayment, buttonCloseOrder,
            buttonReorder, buttonKie, buttonCancel,
            buttonRekening, buttonAjukanRefund, buttonResep, buttonViewResep, titleRefund,
            statusRefundStepLayout;
    /**
     * Swipe container whose spinner loadTransaction switches on and whose GET_TRANSACTION success
     * or failure handler switches off.
     */
    SwipeRefreshLayout mainLayout;
    View vaButton;
    View vSeparator;
    Button btnAjukanRefund;
    MenuItem menuItemCart;
    View buttonTransactionStatusTrack;
    /**
     * Handler and runnable pair for a delayed cancel action; onDestroy removes the runnable when
     * both are set.
     */
    private Handler buttonCancelHandler;
    private Runnable buttonCancelRunnable;
    Account account;
    /**
     * Builds the camera intent and turns its result into Image objects for processImage.
     */
    DefaultCameraModule cameraModule;
    TextView biayaKirimEstimasi;
    PermissionHelper permissionHelper;
    /**
     * Set by each permission dialog before it shows and passed to onRationaleOk, so
     * PermissionHelper can tell which of the two dialogs was answered.
     */
    boolean isPermissionPermanentDeny = false;
    /**
     * Kept so that a successful pick or capture in onActivityResult can dismiss the sheet.
     */
    TransactionDetailResepBottomSheet resepBottomSheet;
    List<View> estimasiViewList = new ArrayList<>();
    String responseString;

    /* tracking transaction */
    View shippingStatus;
    View noResiButton;
    TextView shipperText, noResiText, noResiHint;
    RelativeLayout layoutNoResi;
    /**
     * Groups of views switched as one through LayoutUtils.setVisibility: pengantaranViewList holds
     * the delivery block, vaViewList the VA code and its arrow, notesViewList the checkout note
     * and its hint.
     */
    List<View> resiViewList = new ArrayList<>();
    List<View> vaViewList = new ArrayList<>();
    List<View> shipperViewList = new ArrayList<>();
    List<View> driverViewList = new ArrayList<>();
    List<View> notesViewList = new ArrayList<>();
    List<View> pengantaranViewList = new ArrayList<>();
    boolean isFromCheckout = false;
    /**
     * True when the prescription image came from the camera, so deleteResepImage removes the file
     * after the preview returns; gallery picks set it false and the file is kept.
     */
    boolean resepDeleteImageAfterDone = false;
    /**
     * Non-cancelable progress dialog shown while a picked or captured image is handed to the
     * preview.
     */
    AppCompatDialog resepProcessDialog;
    AnimationDrawable caphyRunAnimation;
    /**
     * Cancellation reason that getCall sends with CANCEL_TRANSACTION; a failed call resets it to
     * the placeholder.
     */
    String alasanCancelTransaction = "-";
    /**
     * Built by showLayout only when outlet coordinates exist; while it is null the outlet-map
     * action does nothing.
     */
    Intent outletMapIntent = null;
    String driverGoSendName = "";
    String driverGoSendPhone = "";
    boolean showShipper = false;

    /* onCreate */
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.transaction_status_refund);
        DebugUtils.getInstance().v("onCreate: RefundStatusActivity");
        thisRefundStatusActivity = this;
        account = getDbHelper().getLoggedinAccount();
        // getCall reads the user id from this account for every order fetch, so without one the
        // screen shows an error and closes before any view is set up.
        if (account == null) {
            new MessageHelper(this)
                    .setMessage(ContextCompat.getString(act(), R.string.transaction_detail_invalid))
                    .show();
            finish();
            return;
        }

        // load custom font
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setFontAttrId(io.github.inflationx.calligraphy3.R.attr.fontPath)
                                .build()))
                .build());

        // initToolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        defaultLayout = findViewById(R.id.status_refund_layout_default);
        mainLayout = findViewById(R.id.layoutMain);
        statusText = findViewById(R.id.textViewTransactionStatus);
        receiverText = findViewById(R.id.textViewNamaPenerima);
        addressText = findViewById(R.id.textViewAlamatPengiriman);
        paymentText = findViewById(R.id.textViewPaymentMethod);
        vaCodeText = findViewById(R.id.textViewVaCode);
        ambilNoteText = findViewById(R.id.textViewOrderCodeNote);
        textTitleCloseOrder = findViewById(R.id.text_title_close_order);
        textSubTitleCloseOrder = findViewById(R.id.text_sub_title_close_order);
        textOrderCode = findViewById(R.id.textViewOrderCode);
        textPenerimaADAHint = findViewById(R.id.textViewNamaPenerimaADAHint);
        textPenerimaADA = findViewById(R.id.textViewNamaPenerimaADA);
        vaButton = findViewById(R.id.imageViewVaCodeArrow);
        productRecyclerView = findViewById(R.id.recyclerViewProduct);
        merchandiseRecyclerView = findViewById(R.id.recyclerViewMerchandise);
        summaryRecyclerView = findViewById(R.id.recyclerViewPricing);
        biayaKirimEstimasi = findViewById(R.id.transaction_detail_pengiriman_estimasi);
        buttonRekening = findViewById(R.id.transaction_detail_button_norekening);
        buttonResep = findViewById(R.id.transaction_detail_button_uploadresep);
        buttonViewResep = findViewById(R.id.transaction_detail_button_viewresep);
        textViewResep = findViewById(R.id.transaction_detail_text_viewresep);
        subTextViewResep = findViewById(R.id.transaction_detail_subtext_viewresep);
        buttonRepay = findViewById(R.id.transaction_detail_button_repay);
        buttonConfirm = findViewById(R.id.transaction_detail_button_confirm);
        buttonChangePayment = findViewById(R.id.transaction_detail_button_changepayment);
        buttonCloseOrder = findViewById(R.id.transaction_detail_button_closeorder);
        buttonKie = findViewById(R.id.transaction_detail_button_kie);
        buttonReorder = findViewById(R.id.transaction_detail_button_reorder);
        buttonCancel = findViewById(R.id.transaction_detail_button_cancel);
        stepCircle1 = findViewById(R.id.status_refund_view_step_circle_1);
        stepHorizontal1 = findViewById(R.id.status_refund_view_step_horizontal_1);
        stepCircle2 = findViewById(R.id.status_refund_view_step_circle_2);
        stepHorizontal2 = findViewById(R.id.status_refund_view_step_horizontal_2);
        stepCircle3 = findViewById(R.id.status_refund_view_step_circle_3);
        stepCheck1 = findViewById(R.id.status_refund_view_step_check_1);
        stepCheck2 = findViewById(R.id.status_refund_view_step_check_2);
        stepCheck3 = findViewById(R.id.status_refund_view_step_check_3);
        pengajuanRefund = findViewById(R.id.txt_pengajuan_refund);
        refundDiproses = findViewById(R.id.txt_refund_proses);
        refundBerhasil = findViewById(R.id.txt_refund_sukses);
        titleRefund = findViewById(R.id.title_refund_layout);
        statusRefundStepLayout = findViewById(R.id.status_refund_step_layout);
        vSeparator = findViewById(R.id.v_separator);
        //tracking transaction
        textViewNotes = findViewById(R.id.textViewCheckoutNote);


        // These lists are filled once here and reused by showLayout on every reload.
        resiViewList.add(noResiText);
        resiViewList.add(noResiButton);
        resiViewList.add(noResiHint);
        resiViewList.add(layoutNoResi);
        vaViewList.add(vaCodeText);
        vaViewList.add(vaButton);
        pengantaranViewList.add(findViewById(R.id.separator1));
        pengantaranViewList.add(findViewById(R.id.textViewTitlePengiriman));
        pengantaranViewList.add(findViewById(R.id.textViewNamaPenerimaHint));
        pengantaranViewList.add(receiverText);
        pengantaranViewList.add(findViewById(R.id.textViewAlamatPengirimanHint));
        pengantaranViewList.add(addressText);
        shipperViewList.add(shipperText);
        shipperViewList.add(findViewById(R.id.textViewShipperHint));
        shipperViewList.add(findViewById(R.id.imageViewShipperArrow));
        notesViewList.add(textViewNotes);
        notesViewList.add(findViewById(R.id.textViewCheckoutNoteHint));
        cameraModule = new DefaultCameraModule();
        // Read once; onBackPressed uses it to decide where back leads.
        isFromCheckout = getIntentExtra(INDICATOR_EXTRA_IS_FROM_CHECKOUT, Boolean.class);

        // get transactionCode
        if (getIntentExtra(INDICATOR_EXTRA_TRANSACTION_CODE, String.class)) {
            tempTransactionCode = getIntent().getStringExtra(INDICATOR_EXTRA_TRANSACTION_CODE);
            initToolbar(toolbar, "#" + tempTransactionCode, true);

            // onResume calls loadTransaction as well, and it runs after onCreate returns.
            loadTransaction();
        } else {
            transaction = Holder.getInstance().getTransaction();
            if (transaction != null) {
                DebugUtils.getInstance().v("onCreate: TransactionDetailActivity: " + transaction.getOrderCode());

                initToolbar(toolbar, "#" + transaction.getOrderCode(), true);

                // The delivery-fee estimate label appears only for UNDER ONE HOUR or LANGSUNG
                // shipping paid by COD; this check runs on the Holder path only.
                if ((transaction.getShippingMethod().equals("UNDER ONE HOUR")
                        || transaction.getShippingMethod().equals("LANGSUNG"))
                        && transaction.getPaymentMethod().equals("COD")) {
                    biayaKirimEstimasi.setVisibility(View.VISIBLE);
                } else {
                    biayaKirimEstimasi.setVisibility(View.GONE);
                }

                // Stored so that a later refresh or onResume can fetch the same order by its code.
                tempTransactionCode = transaction.getOrderCode();

                showLayout();
            } else {
                // With neither an extra nor a held transaction there is nothing to show, so the
                // screen leaves through the same back logic the user would trigger.
                onBackPressed();
            }
        }

        // Asks for camera and both storage permissions under the two request codes; the flow
        // itself starts only when initResepCamera calls init().
        permissionHelper = new PermissionHelper(this, this)
                .setRequestCodePermission(PERMISSION_CAMERA)
                .setRequestCodeSetting(PERMISSION_CAMERA_SETTING)
                .setPermissions(
                        new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        }
                );


        // Opens the order's message detail screen; clicks made before a transaction with an order
        // code is loaded are ignored.
        findViewById(R.id.buttonTransactionStatusTrack).setOnClickListener(view -> {
            if (transaction != null && transaction.getOrderCode() != null) {
                Intent intent = new Intent(act(), DetailPesanActivity.class);
                intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", transaction.getOrderCode());
                startActivity(intent);
            }

        });

        // Pull-to-refresh prefers the loaded transaction's code over the one from onCreate, so the
        // fetched order is refreshed even when the screen came from Holder.
        mainLayout.setOnRefreshListener(() -> {
            // refresh
            if (transaction != null) {
                tempTransactionCode = transaction.getOrderCode();
            }

            if (tempTransactionCode != null) {
                loadTransaction();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every return to the foreground, so changes made in screens started from here
        // appear without a manual refresh.
        loadTransaction();

        // Paired with onPause so the animation only runs while the screen is in front.
        if (caphyRunAnimation != null) {
            caphyRunAnimation.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (caphyRunAnimation != null) {
            caphyRunAnimation.stop();
        }
    }

    /* layout */
    private void loadTransaction() {
        DebugUtils.getInstance().v("onCreate: TransactionDetailActivity: " + tempTransactionCode);

        // Expects tempTransactionCode to be set, since getCall trims it and would fail on null.
        mainLayout.setRefreshing(true);
        // The dialog is registered under the same indicator as the call it covers.
        setProgressDialog(INDICATOR_CALL_GET_TRANSACTION, getString(R.string.transaction_detail_loading_text));
        initApiCall(INDICATOR_CALL_GET_TRANSACTION);
    }

    /**
     * Called from showLayout only for cart status 11 or 28; getCall reads the order code from
     * transaction, so it must run after transaction is set.
     */
    private void loadRefund() {
        initApiCall(INDICATOR_CALL_DETAIL_REFUND);
    }

    /**
     * Builds the request for an indicator, and any other indicator goes to the superclass; the
     * cancel, close, NPS and refund calls all read transaction, so they need a loaded order.
     */
    @Override
    protected Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_GET_TRANSACTION) {
            // Sends the trimmed order code, the user id as text and the current app version from
            // AppUtils.
            return getApiService()
                    .getTransaction(
                            tempTransactionCode.trim(),
                            String.valueOf(account.getUserId()),
                            AppUtils.getInstance().getVersionNow(act())
                    );
        } else if (indicator == INDICATOR_CALL_CANCEL_TRANSACTION) {
            return getApiService().cancelTransaction(
                    transaction.getOrderCode(),
                    alasanCancelTransaction
            );
        } else if (indicator == INDICATOR_CALL_CLOSE_ORDER) {
            return getApiService().closeOrder(
                    transaction.getOrderCode()
            );
        } else if (indicator == INDICATOR_POST) {
            // Reads the account from the database again instead of the account field, and falls
            // back to user id 1 when there is no account or no id.
            Account loggedinAccount = getDbHelper().getLoggedinAccount();
            return getApiService().npsConfirmation(
                    (loggedinAccount != null && loggedinAccount.getUserId() != null)
                            ? loggedinAccount.getUserId()
                            : 1,
                    transaction.getOrderCode(),
                    responseString
            );
        } else if (indicator == INDICATOR_CALL_DETAIL_REFUND) {
            return getApiService()
                    .getRefundUserAndroid(
                            transaction.getOrderCode()
                    );
        }
        return super.getCall(indicator);
    }

    /**
     * A failed GET_TRANSACTION only stops the spinner and a failed CANCEL_TRANSACTION only resets
     * the reason; every other indicator, CLOSE_ORDER and DETAIL_REFUND included, gets the
     * superclass handling.
     */
    @Override
    protected void doOnApiCallFail(int indicator, String message) {
        if (indicator == INDICATOR_CALL_GET_TRANSACTION) {
            mainLayout.setRefreshing(false);
        } else if (indicator == INDICATOR_CALL_CANCEL_TRANSACTION) {
            alasanCancelTransaction = "-";
        } else {
            super.doOnApiCallFail(indicator, message);
        }
    }

    /**
     * Branches on the indicator: the order fetch re-renders the screen, a cancel closes it with
     * RESULT_OK, a close-order reloads and may open NPS or rating, and the refund fetch restyles
     * the tracker.
     */
    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_GET_TRANSACTION) {
            mainLayout.setRefreshing(false);

            // The whole transaction is replaced, so listeners wired earlier use the new data on
            // their next click.
            transaction = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), Transaction.class);

            showLayout();
        } else if (indicator == INDICATOR_CALL_CANCEL_TRANSACTION) {
            // back to menu activity
            setResult(RESULT_OK);
            // Whoever started this screen for a result receives the RESULT_OK set just before.
            finish();
        } else if (indicator == INDICATOR_CALL_CLOSE_ORDER) {
            // A closed order is fetched again first; the NPS or rating screen then opens on top
            // while that reload runs.
            setProgressDialog(INDICATOR_CALL_GET_TRANSACTION, getString(R.string.transaction_detail_loading_text));
            initApiCall(INDICATOR_CALL_GET_TRANSACTION);

            // response.body() is already a JsonObject; the keys nps, user_has_rated_on_store,
            // data_for_share_feature and user_has_good_survey are read from it below.
            JsonObject jsonObject = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), JsonObject.class);

            BaseActivity baseActivity = act();
            if (baseActivity != null) {
                if (jsonObject.has("nps") && !jsonObject.get("nps").isJsonNull()) {
                    List<Nps> npsList = AppUtils.getInstance().gsonFormatter().fromJson(
                            jsonObject.get("nps"),
                            new TypeToken<List<Nps>>(){}.getType()
                    );

                    // Only the first NPS entry is used; an empty list goes straight to the
                    // good-survey check.
                    if (!npsList.isEmpty()) {
                        Nps nps = npsList.get(0);

                        // check additional data
                        Nps.AdditionalData additionalData = new Nps.AdditionalData();

                        if (DataUtils.getInstance().getAsBool(jsonObject, "user_has_rated_on_store")) {
                            additionalData.hasRatedOnStore = true;
                        }

                        if (DataUtils.getInstance().isValid(jsonObject, "data_for_share_feature")) {
                            JsonObject fbShare = jsonObject.get("data_for_share_feature").getAsJsonObject();
                            if (DataUtils.getInstance().isValidString(fbShare, "prefix")) {
                                additionalData.sharePrefix = fbShare.get("prefix").getAsString();
                            }
                            if (DataUtils.getInstance().isValidString(fbShare, "options")) {
                                additionalData.shareOptions = fbShare.get("options").getAsString();
                            }
                            if (DataUtils.getInstance().isValidString(fbShare, "suffix")) {
                                additionalData.shareSuffix = fbShare.get("suffix").getAsString();
                            }
                        }

                        // The extra data travels inside the Nps object as a JSON string and is
                        // parsed back below to set the intent extras.
                        nps.additionalData = (new Gson()).toJson(additionalData);

                        DebugUtils.getInstance().v("test nps:"+nps.additionalData);

                        List<Nps> npsListTemp = new ArrayList<>();
                        npsListTemp.add(nps);

                        Intent intent = new Intent(act(), NpsActivity.class);
                        intent.putParcelableArrayListExtra("EXTRA_NPS", new ArrayList<>(npsListTemp));

                        DebugUtils.getInstance().v("NPS:" + npsListTemp.size());
                        Nps.AdditionalData ad = AppUtils.getInstance().gsonFormatter().fromJson(nps.additionalData, Nps.AdditionalData.class);

                        // Each extra is set only when its value is present. For example,
                        // user_has_rated_on_store true plus only a prefix in
                        // data_for_share_feature gives EXTRA_HAS_RATED_ON_STORE and
                        // EXTRA_SHARE_PREFIX, with no suffix or options extras.
                        if (ad.hasRatedOnStore != null && ad.hasRatedOnStore) {
                            intent.putExtra("EXTRA_HAS_RATED_ON_STORE", true);
                        }
                        if (ad.sharePrefix != null) {
                            intent.putExtra("EXTRA_SHARE_PREFIX", ad.sharePrefix);
                        }
                        if (ad.shareSuffix != null) {
                            intent.putExtra("EXTRA_SHARE_SUFFIX", ad.shareSuffix);
                        }
                        if (ad.shareOptions != null) {
                            intent.putExtra("EXTRA_SHARE_OPTIONS", ad.shareOptions);
                        }
                        // Opening NPS returns early, so the rating screen below opens only when no
                        // NPS screen was started.
                        if (!baseActivity.isFinishing()) {
                            baseActivity.startActivity(intent);
                            return;
                        }
                    }
                }
                // RatingActivity opens only when the flag is present, not JSON null, true, and the
                // activity is not finishing.
                if (jsonObject.has("user_has_good_survey") && !jsonObject.get("user_has_good_survey").isJsonNull()) {
                    if (jsonObject.get("user_has_good_survey").getAsBoolean() && !baseActivity.isFinishing()) {
                        baseActivity.startActivity(new Intent(this, RatingActivity.class));
                    }
                }
            }
        } else if (indicator == INDICATOR_CALL_DETAIL_REFUND) {
            // Maps statusRefund to the tracker: 1 lights step one; 2 lights steps one and two and
            // the first connector; 3 lights all three and both connectors; 4 keeps step one lit,
            // hides the middle step and marks step three with a red circle, a close icon and the
            // text Refund Ditolak.
            try {
                refund = AppUtils.getInstance()
                        .gsonFormatter().fromJson(response.body(), Refund.class);

                // Branches 1 and 2 make the tracker layout visible, 3 and 4 leave its visibility
                // as it was, and any other value changes no view.
                if (refund.getStatusRefund() == 1) {
                    stepCircle1.setBackgroundResource(R.drawable.step_circle_on);
                    stepCheck1.setVisibility(View.VISIBLE);
                    pengajuanRefund.setTextColor(Color.parseColor("#00A13A"));
                    statusRefundStepLayout.setVisibility(View.VISIBLE);
                } else if (refund.getStatusRefund() == 2) {
                    stepCircle1.setBackgroundResource(R.drawable.step_circle_on);
                    stepCircle2.setBackgroundResource(R.drawable.step_circle_on);
                    stepHorizontal1.setBackgroundResource(R.drawable.step_horizontal_on);
                    stepCheck1.setVisibility(View.VISIBLE);
                    stepCheck2.setVisibility(View.VISIBLE);
                    pengajuanRefund.setTextColor(Color.parseColor("#00A13A"));
                    refundDiproses.setTextColor(Color.parseColor("#00A13A"));
                    statusRefundStepLayout.setVisibility(View.VISIBLE);
                } else if (refund.getStatusRefund() == 3) {
                    stepCircle1.setBackgroundResource(R.drawable.step_circle_on);
                    stepCircle2.setBackgroundResource(R.drawable.step_circle_on);
                    stepHorizontal1.setBackgroundResource(R.drawable.step_horizontal_on);
                    stepHorizontal2.setBackgroundResource(R.drawable.step_horizontal_on);
                    stepCircle3.setBackgroundResource(R.drawable.step_circle_on);
                    stepCheck1.setVisibility(View.VISIBLE);
                    stepCheck2.setVisibility(View.VISIBLE);
                    stepCheck3.setVisibility(View.VISIBLE);
                    pengajuanRefund.setTextColor(Color.parseColor("#00A13A"));
                    refundDiproses.setTextColor(Color.parseColor("#00A13A"));
                    refundBerhasil.setTextColor(Color.parseColor("#00A13A"));
                } else if (refund.getStatusRefund() == 4) {
                    stepCircle1.setBackgroundResource(R.drawable.step_circle_on);
                    stepCheck1.setVisibility(View.VISIBLE);
                    pengajuanRefund.setTextColor(Color.parseColor("#00A13A"));
                    stepCircle2.setVisibility(View.GONE);
                    stepHorizontal1.setBackgroundResource(R.color.colorMedicallDark);
                    stepHorizontal2.setVisibility(View.GONE);
                    stepCircle3.setBackgroundResource(R.drawable.circle_shape_red);
                    stepCheck3.setVisibility(View.VISIBLE);
                    stepCheck3.setBackgroundResource(R.drawable.ic_close_white_24dp);
                    refundDiproses.setVisibility(View.GONE);
                    refundBerhasil.setTextColor(Color.parseColor("#C1272D"));
                    refundBerhasil.setText("Refund Ditolak");
                }

            } catch (Exception e) {
                // A parse or view error thrown in this block is caught here, and the tracker keeps
                // the look it had.
                e.getMessage();
            }
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    /**
     * Fills every section from transaction and runs after each load; a null transaction shows an
     * error and closes the screen.
     */
    private void showLayout() {
        if (transaction == null) {
            new MessageHelper(this)
                    .setMessage(ContextCompat.getString(act(), R.string.transaction_detail_invalid))
                    .show();
            finish();
            return;
        }

        textOrderCode.setText(transaction.getOrderCode());
        statusText.setText(transaction.getCartStatus());
        receiverText.setText(transaction.getReceiverName());

        addressText.setText(transaction.getAddressString());

        //set data resep saat tracking
        resepImageUrl = "";
        // Cleared first so that an order without a prescription image gets the upload button
        // rather than the view button in optionUploadResep.
        if (transaction.getImageResep() != null && !transaction.getImageResep().isEmpty()) {
            resepImageUrl = transaction.getImageResep();
        }
        // The remark is only overwritten when the new order carries a non-empty one.
        if (transaction.getDokterSiagaRemark() != null && !transaction.getDokterSiagaRemark().isEmpty()) {
            dokterSiagaRemark = transaction.getDokterSiagaRemark();
        }

        // Shows the stored payment method's display name when the database knows the code,
        // otherwise the raw code from the order.
        PaymentMethod paymentMethod = getDbHelper().getPaymentMethod(transaction.getPaymentMethod());
        paymentText.setText(paymentMethod != null ? paymentMethod.getName() : transaction.getPaymentMethod());

        //payment method go send
        if (transaction.getVerificationUrl() != null) {
            // Only orders with a verification URL get the blue, clickable payment text, which
            // opens TrackingGoSendActivity with that URL.
            paymentText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
            paymentText.setOnClickListener(view -> {
                Intent intent = new Intent(act(), TrackingGoSendActivity.class);
                intent.putExtra("INDICATOR_EXTRA_URL_GO_SEND", transaction.getVerificationUrl());
                startActivity(intent);
            });
        }

        // Pickup orders show the order code, pickup note and pickup receiver and hide the delivery
        // block; all other orders do the opposite, and the close-order prompt text follows the
        // shipping method.
        if (transaction.getShippingMethod().equals("AMBIL DI APOTEK")) {
            LayoutUtils.getInstance().setVisibility(textOrderCode, true);
            LayoutUtils.getInstance().setVisibility(ambilNoteText, true);
            LayoutUtils.getInstance().setVisibility(textPenerimaADAHint, true);
            LayoutUtils.getInstance().setVisibility(textPenerimaADA, true);
            LayoutUtils.getInstance().setVisibility(pengantaranViewList, false);

            textPenerimaADA.setText(transaction.getReceiverName());

            getString(R.string.transaction_to_apotek);
            textTitleCloseOrder.setText("Apakah pesanan Anda sudah diambil di Apotek?");
            textSubTitleCloseOrder.setText("Klik disini jika pesanan sudah diambil");
        } else {
            LayoutUtils.getInstance().setVisibility(textOrderCode, false);
            LayoutUtils.getInstance().setVisibility(ambilNoteText, false);
            LayoutUtils.getInstance().setVisibility(textPenerimaADAHint, false);
            LayoutUtils.getInstance().setVisibility(textPenerimaADA, false);
            LayoutUtils.getInstance().setVisibility(pengantaranViewList, true);

            getString(R.string.transaction_from_apotek);

            // PAKET REGULER gets the arrival wording; any other delivery method gets the received
            // wording.
            if (transaction.getShippingMethod().equals("PAKET REGULER")) {
                textTitleCloseOrder.setText("Apakah pesanan Anda sudah tiba di rumah?");
                textSubTitleCloseOrder.setText("Klik disini jika pesanan sudah tiba");
            } else {
                textTitleCloseOrder.setText("Apakah pesanan Anda sudah diterima?");
                textSubTitleCloseOrder.setText("Klik disini jika pesanan sudah diterima");
            }
        }

        //ini ambil di apotek saat tracking ketika on progress
        if (transaction.getOutletLat() != null && transaction.getOutletLong() != null) {
            // Built only when both outlet coordinates are present; it carries outlet and
            // getPasienLat/getPasienLong coordinates, contact data and the shipping method, with
            // LOKASI OUTLET as the name when the order has none.
            outletMapIntent = new Intent(act(), OutletMapActivity.class);
            outletMapIntent.putExtra("INDICATOR_EXTRA_NAME", transaction.getOutletName() == null ? "LOKASI OUTLET" : transaction.getOutletName()); // outlet map
            outletMapIntent.putExtra("INDICATOR_EXTRA_LATITUDE", transaction.getOutletLat());
            outletMapIntent.putExtra("INDICATOR_EXTRA_LONGITUDE", transaction.getOutletLong());
            outletMapIntent.putExtra("INDICATOR_EXTRA_ADDRESS", transaction.getOutletAddress());
            outletMapIntent.putExtra("INDICATOR_EXTRA_TELP", transaction.getOutletTelp());
            outletMapIntent.putExtra("INDICATOR_EXTRA_PASIEN_LATITUDE", transaction.getPasienLat());
            outletMapIntent.putExtra("INDICATOR_EXTRA_PASIEN_LONGITUDE", transaction.getPasienLong());
            outletMapIntent.putExtra("INDICATOR_EXTRA_SHIPPING", transaction.getShippingMethod());
        }

        // init product list
        prepareProduct();
        // init merchandise list
        prepareMerchandise();
        // init summary
        prepareSummary();

        // update view
        defaultLayout.setVisibility(View.GONE);

        // payment
        LayoutUtils.getInstance().setVisibility(vaViewList, false);
        // The VA row and arrow are hidden and the arrow's listener cleared first, so a reloaded
        // order that has no VA code shows neither.
        LayoutUtils.getInstance().setVisibility(vaButton, false);
        vaButton.setOnClickListener(null);
        // The method names match ignoring case, so va bca counts too. The arrow shows only for an
        // active VA, and in both branches tapping the arrow or the code copies the code to the
        // clipboard and shows a snackbar.
        if ((transaction.getPaymentMethod().equalsIgnoreCase("VA BCA")
                || transaction.getPaymentMethod().equalsIgnoreCase("VA MANDIRI")
                || transaction.getPaymentMethod().equalsIgnoreCase("BRIVA"))
                && transaction.getVaCode() != null) {
            LayoutUtils.getInstance().setText(vaCodeText, transaction.getVaCode());
            LayoutUtils.getInstance().setVisibility(vaViewList, true);

            if (transaction.isVaActive()) {
                LayoutUtils.getInstance().setVisibility(vaButton, true);

                vaButton.setOnClickListener(view -> {
                    ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText("ALNOLIN NO REKENING", transaction.getVaCode()));
                    Snackbar.make(vaButton, getString(R.string.transaction_va_copied), Snackbar.LENGTH_SHORT).show();
                });

                vaCodeText.setOnClickListener(view -> {
                    ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText("ALNOLIN NO REKENING", transaction.getVaCode()));
                    Snackbar.make(vaCodeText, getString(R.string.transaction_va_copied), Snackbar.LENGTH_SHORT).show();
                });
            } else {
                vaButton.setOnClickListener(view -> {
                    ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText("ALNOLIN NO REKENING", transaction.getVaCode()));
                    Snackbar.make(vaButton, getString(R.string.transaction_va_copied), Snackbar.LENGTH_SHORT).show();
                });

                vaCodeText.setOnClickListener(view -> {
                    ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText("ALNOLIN NO REKENING", transaction.getVaCode()));
                    Snackbar.make(vaCodeText, getString(R.string.transaction_va_copied), Snackbar.LENGTH_SHORT).show();
                });
            }
        }

        // tracking progress status check
        if (transaction.progressBarStart != null && transaction.progressBarEnd != null
                && !transaction.getShippingMethod().equalsIgnoreCase("AMBIL DI APOTEK")
                && !Arrays.asList(new String[]{"transaksi selesai", "transaksi gagal", "rarang retur", "refund",
                        "pemesanan gagal, dana diproses refund", "pesanan ditunda, tunggu konfirmasi hc",
                        "pemesanan gagal, dana tersimpan menjadi voucher",
                        "pengiriman ditunda, pemesan tidak dapat dihubungi. silakan konfirmasi melalui live chat",
                        "pengiriman ditunda, menunggu upload resep",
                        "pengiriman ditunda, menunggu konfirmasi produk dari pemesan",
                        "pengiriman ditunda, menunggu konfirmasi balik dari pemesan",
                        "pemesanan gagal, dana tersimpan menjadi point"})
                .contains(transaction.getCartStatus().trim().toLowerCase())
                && !transaction.getCartStatus().trim().toLowerCase().startsWith("transaksi selesai")) {
            transaction.getCartStatus().trim().toLowerCase().startsWith("transaksi gagal");
        }

        // Hidden first so that a reloaded order with no notes clears the earlier note.
        String notes = transaction.getNotes();
        LayoutUtils.getInstance().setVisibility(notesViewList, false);
        if (notes != null && !notes.isEmpty()) {
            LayoutUtils.getInstance().setText(textViewNotes, notes);
            LayoutUtils.getInstance().setVisibility(notesViewList, true);
        }

        // Skipped when the hide-buttons extra reads true.
        if (!getIntentExtra(INDICATOR_EXTRA_HIDE_BUTTONS, Boolean.class)) {
            prepareButtons();
        }

        // Only cart status ids 11 and 28 fetch refund progress; every other status hides the
        // refund title, tracker and separator.
        if (transaction.getCartStatusId() == 11 || transaction.getCartStatusId() == 28) {
            // load from api
            loadRefund();
        } else {
            titleRefund.setVisibility(View.GONE);
            statusRefundStepLayout.setVisibility(View.GONE);
            vSeparator.setVisibility(View.GONE);
        }
    }

    /**
     * Each block sets a listener and shows its button when the matching Transaction check passes,
     * otherwise hides it.
     */
    private void prepareButtons() {
        // upload resep
        optionUploadResep();

        // show NoRekeningActivity
        if (transaction.showRekening()) {
            // Marks this screen's result OK before opening NoRekeningActivity; only TRANSFER BCA
            // orders pass their method along, and a RESULT_OK return reloads the order.
            buttonRekening.setOnClickListener(view -> {
                act().setResult(RESULT_OK);
                Intent intent = new Intent(act(), NoRekeningActivity.class);
                if (transaction.getPaymentMethod().equals("TRANSFER BCA")) {
                    intent.putExtra("EXTRA_PAYMENT_METHOD", transaction.getPaymentMethod());
                }
                startActivityForResult(intent, INDICATOR_INTENT_RELOAD_IF_OK);
            });
            LayoutUtils.getInstance().setVisibility(buttonRekening, true);
        } else {
            LayoutUtils.getInstance().setVisibility(buttonRekening, false);
        }

        // show SuccessPorter
        if (transaction.showUlangiPembayaran()) {
            // Without a logged-in account the click detours through LoginActivity, and
            // onActivityResult replays this click after a successful login.
            buttonRepay.setOnClickListener(view -> {
                if (getDbHelper().getLoggedinAccount() == null) {
                    Intent intent = new Intent(act(), LoginActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", true);
                    startActivityForResult(intent, INDICATOR_INTENT_AFTER_LOGIN_REPAY);
                } else {
                    act().setResult(RESULT_OK);

                    // Order code, payment and shipping methods and the total go to SuccessPorter,
                    // and any return from it reloads the order; a GOPAY order with
                    // midtransAllowRepay set also gets the midtrans repay flag.
                    Double total = transaction.getTotal();
                    Intent intent = new Intent(act(), SuccessPorter.class);
                    intent.putExtra(
                            "INDICATOR_EXTRA_ORDER_CODE",
                            transaction.getOrderCode()
                    );
                    intent.putExtra(
                            "INDICATOR_EXTRA_PAYMENT_METHOD",
                            transaction.getPaymentMethod()
                    );
                    intent.putExtra(
                            "INDICATOR_EXTRA_SHIPPING_METHOD",
                            transaction.getShippingMethod()
                    );
                    intent.putExtra(
                            "INDICATOR_EXTRA_SHIPPING_METHOD",
                            transaction.getShippingMethod()
                    );
                    intent.putExtra(
                            "INDICATOR_EXTRA_TOTAL_PRICE",
                            total
                    );
                    intent.putExtra("INDICATOR_EXTRA_IS_REPAY", true);

                    if (transaction.getPaymentMethod().equals("GOPAY")
                            && transaction.midtransAllowRepay) {
                        intent.putExtra("INDICATOR_EXTRA_MIDTRANS_ALLOW_REPAY", true);
                    }

                    startActivityForResult(intent, INDICATOR_INTENT_SUCCESS_PORTER);
                }
            });
            LayoutUtils.getInstance().setVisibility(buttonRepay, true);
        } else {
            LayoutUtils.getInstance().setVisibility(buttonRepay, false);
        }

        // show PaymentConfirmationActivity
        if (transaction.showKonfirmasiPembayaran()) {
            buttonConfirm.setOnClickListener(view -> {
                if (getDbHelper().getLoggedinAccount() == null) {
                    Intent intent = new Intent(act(), LoginActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", true);
                    startActivityForResult(intent, INDICATOR_INTENT_AFTER_LOGIN_CONFIRM);
                } else {
                    act().setResult(RESULT_OK);

                    // BEBASBAYAR orders go to SuccessBebasbayarActivity with just the order code
                    // and the others to PaymentConfirmationActivity with id and code; both reload
                    // on RESULT_OK.
                    if (transaction.getPaymentMethod().equals("BEBASBAYAR")) {
                        // redirect to SuccessBebasbayarActivity
                        Intent intent = new Intent(act(), SuccessBebasbayarActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", transaction.getOrderCode());

                        startActivityForResult(intent, INDICATOR_INTENT_RELOAD_IF_OK);
                    } else {
                        // redirect to PaymentConfirmationActivity
                        Intent intent = new Intent(act(), PaymentConfirmationActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_ID", transaction.getId());
                        intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", transaction.getOrderCode());
                        intent.putExtra("INDICATOR_EXTRA_IS_FROM_TRANSACTION_DETAIL", true);
                        startActivityForResult(intent, INDICATOR_INTENT_RELOAD_IF_OK);
                    }
                }
            });
            LayoutUtils.getInstance().setVisibility(buttonConfirm, true);
        } else {
            LayoutUtils.getInstance().setVisibility(buttonConfirm, false);
        }

        // show confirmation
        if (transaction.showCloseOrder()) {
            buttonCloseOrder.setOnClickListener(view -> {
                if (getDbHelper().getLoggedinAccount() == null) {
                    Intent intent = new Intent(act(), LoginActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", true);
                    startActivityForResult(intent, INDICATOR_INTENT_AFTER_LOGIN_CLOSE_ORDER);
                } else {
                    // Asks before closing: only the positive button sets RESULT_OK and starts
                    // CLOSE_ORDER, whose success reloads the order and may open NPS or rating; the
                    // negative button only dismisses.
                    new AlertDialog.Builder(act())
                            .setMessage(ContextCompat.getString(act(), R.string.transaction_close_order_confirm))
                            .setPositiveButton(ContextCompat.getString(act(), R.string.sudah), (dialogInterface, i) -> {
                                act().setResult(RESULT_OK);

                                // call api close order
                                setProgressDialog(INDICATOR_CALL_CLOSE_ORDER, "Menyimpan data");
                                initApiCall(INDICATOR_CALL_CLOSE_ORDER);
                            })
                            .setNegativeButton(ContextCompat.getString(act(), R.string.belum), null)
                            .show();
                }
            });
            LayoutUtils.getInstance().setVisibility(buttonCloseOrder, true);
        } else {
            LayoutUtils.getInstance().setVisibility(buttonCloseOrder, false);
        }

        // show add product to cart
        if (transaction.allowPesanUlang()) {
            // Puts every product of this order into the cart through AppUtils.
            buttonReorder.setOnClickListener(view -> AppUtils.getInstance().addToCart(act(), transaction.getProductList()));
            LayoutUtils.getInstance().setVisibility(buttonReorder, true);
        } else {
            LayoutUtils.getInstance().setVisibility(buttonReorder, false);
        }

        // show KieActivity
        if (transaction.showKieForm()) {
            // Opens KieActivity with the order code; no result is awaited.
            buttonKie.setOnClickListener(view -> {
                Intent intent = new Intent(act(), KieActivity.class);
                intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", transaction.getOrderCode());

                startActivity(intent);
            });
            LayoutUtils.getInstance().setVisibility(buttonKie, true);
        } else {
            LayoutUtils.getInstance().setVisibility(buttonKie, false);
        }
    }

    /**
     * Three outcomes: a dokterSiagaViewSignaUrl in the order's data shows the view button, which
     * opens that URL in BaseWebViewActivity; else, when the order allows upload, the upload or
     * view button shows according to resepImageUrl; else both buttons are hidden.
     */
    private void optionUploadResep() {
        if (transaction.getData() != null && transaction.getData().dokterSiagaViewSignaUrl != null && !transaction.getData().dokterSiagaViewSignaUrl.isEmpty()) {
            LayoutUtils.getInstance().setVisibility(buttonResep, false);
            LayoutUtils.getInstance().setVisibility(buttonViewResep, true);
            LayoutUtils.getInstance().setText(textViewResep, "Aturan Pakai Obat");
            LayoutUtils.getInstance().setText(subTextViewResep, "Lihat aturan pemakaian obat");

            buttonViewResep.setOnClickListener(view -> {
                //ke activity web untuk lihat aturan pakai obat
                Intent intent = new Intent(act(), BaseWebViewActivity.class);
                intent.putExtra("EXTRA_URL", transaction.getData().dokterSiagaViewSignaUrl);
                startActivity(intent);
            });
        } else {
            if (transaction.showUploadResep()) {
                //resep ditolak atau permintaan resep
                if (resepImageUrl != null && !resepImageUrl.isEmpty()) {
                    LayoutUtils.getInstance().setVisibility(buttonResep, false);
                    LayoutUtils.getInstance().setVisibility(buttonViewResep, true);
                } else {
                    LayoutUtils.getInstance().setVisibility(buttonResep, true);
                    LayoutUtils.getInstance().setVisibility(buttonViewResep, false);
                }

                // upload resep
                buttonResep.setOnClickListener(view -> {
                    if (getDbHelper().getLoggedinAccount() == null) {
                        Intent intent = new Intent(act(), LoginActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", true);
                        startActivityForResult(intent, INDICATOR_INTENT_AFTER_LOGIN_RESEP);
                    } else {
                        initProcessUpload();
                    }
                });
            } else {
                LayoutUtils.getInstance().setVisibility(buttonResep, false);
                LayoutUtils.getInstance().setVisibility(buttonViewResep, false);
            }
        }
    }

    /**
     * Creates a new sheet on every call and hands it this activity and the current image URL; the
     * field keeps the latest one so onActivityResult can dismiss it.
     */
    private void initProcessUpload() {
        resepBottomSheet = new TransactionDetailResepBottomSheet();
        resepBottomSheet.setActivity(this);
        resepBottomSheet.setImageUrl(resepImageUrl);
        resepBottomSheet.show(getSupportFragmentManager(), resepBottomSheet.getTag());
    }

    /**
     * Public entry for the gallery choice; it only marks the picked file to be kept after the
     * preview.
     */
    public void initResepGallery() {
        resepDeleteImageAfterDone = false;
    }

    /**
     * Marks camera images for deletion after the preview, then starts the permission flow; the
     * camera itself opens from onPermissionsGranted.
     */
    public void initResepCamera() {
        resepDeleteImageAfterDone = true;

        // show camera
        permissionHelper.init();
    }

    /**
     * Only the first image is used, and it is shown in the preview. An empty or null list closes
     * the progress dialog and shows the prescription error instead.
     */
    private void processImage(List<Image> images) {
        if (images != null && !images.isEmpty()) {
            // The file path is passed as a file Uri to ResepDisplayDialog; its DISPLAY_IMAGE
            // return deletes camera files and closes the progress dialog.
            selectedImagePath = images.get(0).getPath();
            Intent intent = new Intent(act(), ResepDisplayDialog.class);
            intent.putExtra("INDICATOR_EXTRA_PRESCRIPTION_URI", Uri.fromFile(new File(selectedImagePath)));
            startActivityForResult(intent, INDICATOR_INTENT_DISPLAY_IMAGE);
        } else {
            // Both callers in onActivityResult create resepProcessDialog just before calling
            // processImage, so it is set here.
            resepProcessDialog.dismiss();
            new MessageHelper(this).setMessage(getString(R.string.resep_exception)).show();
        }
    }

    /**
     * A null or empty URL opens nothing; a null or empty driver name, phone or service name is
     * sent as an empty string.
     */
    public void initTrackingNewOjol(String url, String driverName, String driverPhone, String ojolName) {
        if (url != null && !url.isEmpty()) {
            driverName = driverName == null || driverName.isEmpty() ? "" : driverName;
            driverPhone = driverPhone == null || driverPhone.isEmpty() ? "" : driverPhone;
            ojolName = ojolName == null || ojolName.isEmpty() ? "" : ojolName;

            // show full snapshot
            Intent intent = new Intent(act(), TrackingOjolNewActivity.class);
            intent.putExtra("INDICATOR_EXTRA_URL", url);
            intent.putExtra("INDICATOR_EXTRA_DRIVER_NAME", driverName);
            intent.putExtra("INDICATOR_EXTRA_DRIVER_PHONE", driverPhone);
            intent.putExtra("INDICATOR_OJOL_NAME", ojolName);
            startActivity(intent);
        }
    }

    /* image */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returns from NoRekening, payment confirmation or BEBASBAYAR reload only on RESULT_OK,
        // while SuccessPorter reloads on any result; the reload uses the loaded order's code and
        // is skipped without one.
        if ((requestCode == INDICATOR_INTENT_RELOAD_IF_OK && resultCode == RESULT_OK) || requestCode == INDICATOR_INTENT_SUCCESS_PORTER) {
            if (transaction != null && transaction.getOrderCode() != null) {
                tempTransactionCode = transaction.getOrderCode();

                setProgressDialog(INDICATOR_CALL_GET_TRANSACTION, getString(R.string.transaction_detail_loading_text));
                initApiCall(INDICATOR_CALL_GET_TRANSACTION);
            }
        } else if (requestCode == INDICATOR_INTENT_PICK_IMAGE || requestCode == INDICATOR_INTENT_CAMERA) {
            // Once an image is picked or captured, the sheet closes and a non-cancelable progress
            // dialog stays up until the DISPLAY_IMAGE result of its preview returns, or until
            // processImage finds no image.
            if (resultCode == RESULT_OK) {
                // Only a successful pick or capture closes the sheet; a cancel leaves it open and
                // shows no dialog.
                if (resepBottomSheet != null) {
                    resepBottomSheet.dismiss();
                }
                // show new dialog
                resepProcessDialog = new AppCompatDialog(act());
                resepProcessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                if (resepProcessDialog.getWindow() != null) {
                    resepProcessDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                resepProcessDialog.setContentView(R.layout.tools_progress);
                // Not cancelable, so it stays until processImage finds no image or the preview
                // returns.
                resepProcessDialog.setCancelable(false);

                TextView progressText = resepProcessDialog.findViewById(R.id.tools_progress_text);
                if (progressText != null) {
                    progressText.setText(ContextCompat.getString(act(), R.string.resep_processing_text));
                }

                resepProcessDialog.show();

                // Gallery images are read directly from the picker data, while camera images
                // arrive through the camera module's callback.
                if (requestCode == INDICATOR_INTENT_PICK_IMAGE) {
                    processImage(ImagePicker.getImages(data));
                } else {
                    cameraModule.getImage(act(), data, images -> processImage(images));
                }
            }
        } else if (requestCode == INDICATOR_INTENT_DISPLAY_IMAGE) {
            // resep
            deleteResepImage();

            // Runs for any result code of the preview: camera files are deleted first, then the
            // progress dialog is closed if it is still showing.
            if (resepProcessDialog != null && resepProcessDialog.isShowing()) {
                resepProcessDialog.dismiss();
            }
        } else if (requestCode == INDICATOR_INTENT_AFTER_LOGIN_RESEP && resultCode == RESULT_OK) {
            // resep
            initProcessUpload();
        } else if (requestCode == INDICATOR_INTENT_AFTER_LOGIN_REPAY && resultCode == RESULT_OK) {
            // repay
            buttonRepay.callOnClick();
        } else if (requestCode == INDICATOR_INTENT_AFTER_LOGIN_CONFIRM && resultCode == RESULT_OK) {
            // confirm
            buttonConfirm.callOnClick();
        } else if (requestCode == INDICATOR_INTENT_AFTER_LOGIN_CHANGE_PAYMENT && resultCode == RESULT_OK) {
            // change payment method
            buttonChangePayment.callOnClick();
        } else if (requestCode == INDICATOR_INTENT_AFTER_LOGIN_CLOSE_ORDER && resultCode == RESULT_OK) {
            // close order
            buttonCloseOrder.callOnClick();
        } else if (requestCode == PERMISSION_CAMERA_SETTING) {
            // Hands the return from system settings back to PermissionHelper.
            permissionHelper.fromSetting();
        }
    }

    /* option menu */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_only, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Removes a pending cancel callback so it cannot run after the activity is destroyed.
        if (buttonCancelHandler != null && buttonCancelRunnable != null) {
            buttonCancelHandler.removeCallbacks(buttonCancelRunnable);
        }

        super.onDestroy();
    }

    /* product */
    private void prepareProduct() {
        // A new adapter over the order's products replaces the old one on every reload.
        List<Cart> carts = transaction.getProductList();

        productRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        TransactionDetailProductRecyclerAdapter adapter = new TransactionDetailProductRecyclerAdapter(this, carts);
        productRecyclerView.setAdapter(adapter);
    }

    private void prepareMerchandise() {
        List<Merchandise> merchandiseList = transaction.getMerchandiseList();

        // Null or empty merchandise hides the list entirely.
        if (merchandiseList != null && !merchandiseList.isEmpty()) {
            merchandiseRecyclerView.setLayoutManager(new LinearLayoutManager(act()));
            merchandiseRecyclerView.setHasFixedSize(true);

            // init adapter
            MerchandiseRecyclerAdapter adapter = new MerchandiseRecyclerAdapter(
                    act(),
                    merchandiseList
            );
            merchandiseRecyclerView.setAdapter(adapter);
            merchandiseRecyclerView.setVisibility(View.VISIBLE);
        } else {
            merchandiseRecyclerView.setVisibility(View.GONE);
        }
    }

    /* price */
    private void prepareSummary() {
        // Rows are string triples of label, value and a marker the summary adapter reads, where an
        // empty marker means a plain row. Each charge row is added only when its formatted string
        // is non-empty, in a fixed order, and the total row with TRANSACTION_SUMMARY_IS_TOTAL is
        // always appended last.
        List<String[]> data = new ArrayList<>();

        // sub total
        if (!transaction.getSubtotalString().isEmpty()) {
            data.add(new String[]{getString(R.string.transaction_subtotal), transaction.getSubtotalString(), ""});
        }

        // diskon produk
        if (!transaction.getPotonganString().isEmpty()) {
            data.add(new String[]{getString(R.string.transaction_potongan), transaction.getPotonganString(), ""});
        }

        // diskon voucher
        if (!transaction.getVoucherString().isEmpty()) {
            data.add(new String[]{getString(R.string.transaction_voucher), transaction.getVoucherString(), ""});
        }

        // biaya kirim
        if (!transaction.getPengirimanStringAlterZeroToGratis(this).isEmpty()) {
            // strike through if exists
            if (!transaction.getPengirimanBeforePromo().isEmpty()) {
                // With a pre-promo shipping fee, ALNOLIN POINT orders show only that fee as a
                // plain row, and other orders show it with a strike-through marker, using the
                // _NOTE variant for UNDER ONE HOUR or LANGSUNG paid by COD.
                if (transaction.getPaymentMethod().equals("ALNOLIN POINT")) {
                    data.add(new String[]{
                            getString(R.string.transaction_pengiriman),
                            transaction.getPengirimanBeforePromo(),
                            ""
                    });
                } else {
                    if ((transaction.getShippingMethod().equals("UNDER ONE HOUR")
                            || transaction.getShippingMethod().equals("LANGSUNG"))
                            && transaction.getPaymentMethod().equals("COD")) {
                        data.add(new String[]{
                                getString(R.string.transaction_pengiriman),
                                transaction.getPengirimanBeforePromo(),
                                "TRANSACTION_SUMMARY_STRIKE_TROUGH_NOTE"
                        });
                    } else {
                        data.add(new String[]{
                                getString(R.string.transaction_pengiriman),
                                transaction.getPengirimanBeforePromo(),
                                "TRANSACTION_SUMMARY_STRIKE_TROUGH"
                        });
                    }

                    // The current fee follows on a row with a blank label. For example, a non-COD
                    // order with a pre-promo fee gives a struck row with the old fee and then this
                    // row with getPengirimanStringAlterZeroToGratis.
                    data.add(new String[]{
                            "",
                            transaction.getPengirimanStringAlterZeroToGratis(this),
                            ""
                    });
                }
            } else {
                // Without a pre-promo fee there is a single shipping row, with the note marker
                // only for UNDER ONE HOUR or LANGSUNG paid by COD.
                if ((transaction.getShippingMethod().equals("UNDER ONE HOUR")
                        || transaction.getShippingMethod().equals("LANGSUNG"))
                        && transaction.getPaymentMethod().equals("COD")) {
                    data.add(new String[]{
                            getString(R.string.transaction_pengiriman),
                            transaction.getPengirimanStringAlterZeroToGratis(this),
                            "TRANSACTION_SUMMARY_NOTE"
                    });
                } else {
                    data.add(new String[]{
                            getString(R.string.transaction_pengiriman),
                            transaction.getPengirimanStringAlterZeroToGratis(this),
                            ""
                    });
                }
            }
        }

        // The packing row is added when its string is non-empty or isPackingKayuTerpotong is true,
        // so the flag alone can add the row.
        if (!transaction.getPackingKayuString().isEmpty() || transaction.isPackingKayuTerpotong()) {
            DebugUtils.getInstance().v(TAG, "prepareSummary: "+transaction.getPackingKayuString()+"|"+transaction.isPackingKayuTerpotong());
            data.add(new String[]{
                    getString(R.string.transaction_packing_kayu),
                    transaction.getPackingKayuStringAlterZeroToGratis(),
                    ""
            });
        }

        // biaya resep
        if (!transaction.getBiayaResepString().isEmpty()) {
            data.add(new String[]{"Biaya Resep", transaction.getBiayaResepString(), ""});
        }

        // pembulatan
        if (!transaction.getPembulatanString().isEmpty()) {
            data.add(new String[]{
                    getString(R.string.transaction_pembulatan),
                    transaction.getPembulatanString(),
                    ""
            });
        }

        // id bca
        if (!transaction.getKodeBcaString().isEmpty()) {
            data.add(new String[]{
                    getString(R.string.transaction_kode_bca),
                    transaction.getKodeBcaString(),
                    ""
            });
        }
        // biaya admin
        if (!transaction.getBiayaAdminString().isEmpty()) {
            // StringUtils picks the admin-fee label resource from the payment method.
            data.add(new String[]{
                    getString(StringUtils.getInstance()
                            .getBiayaAdminLabelRes(transaction.getPaymentMethod())),
                    transaction.getBiayaAdminString(),
                    ""
            });
        }

        // biaya layanan
        if (!transaction.getJasaLayananString().isEmpty()) {
            data.add(new String[]{
                    "Biaya Layanan",
                    transaction.getJasaLayananString(),
                    ""
            });
        }
        // show alnolin point
        if (!transaction.getPotonganPointString().isEmpty()) {
            data.add(new String[]{getString(R.string.transaction_menggunakan_alnolin_point), transaction.getPotonganPointString(), ""});
        }
        // show total
        data.add(new String[]{
                getString(R.string.transaction_total),
                transaction.getTotalStringAlterZeroToGratis(),
                "TRANSACTION_SUMMARY_IS_TOTAL"
        });

        // recycler
        summaryRecyclerView.setLayoutManager(new LinearLayoutManager(act()));
        summaryRecyclerView.setHasFixedSize(true);

        // init adapter
        TransactionDetailSummaryRecyclerAdapter adapter = new TransactionDetailSummaryRecyclerAdapter(
                act(),
                data
        );
        summaryRecyclerView.setAdapter(adapter);
    }

    /* cancel transaction */
    public void cancelTransaction(String alasanCancel) {
        // Public entry that stores the reason for getCall and starts CANCEL_TRANSACTION; success
        // returns RESULT_OK and closes the screen, failure resets the reason.
        alasanCancelTransaction = alasanCancel;

        setProgressDialog(INDICATOR_CALL_CANCEL_TRANSACTION, getString(R.string.transaction_detail_loading_cancel));
        initApiCall(INDICATOR_CALL_CANCEL_TRANSACTION);
    }

    /* overriden */
    @Override
    public void onBackPressed() {
        // Screens opened right after checkout go back to MenuActivity through
        // AppUtils.clearStartActivity instead of to the previous screen.
        if (isFromCheckout) {
            // back to menu activity
            AppUtils.getInstance().clearStartActivity(act(), MenuActivity.class);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Acts only for camera images: both stored paths are candidates, each existing file that is
     * deleted is announced to the media scanner, and a failed delete is only logged.
     */
    private void deleteResepImage() {
        if (resepDeleteImageAfterDone) {
            List<String> images = new ArrayList<>();

            if (selectedImagePath != null && !selectedImagePath.isEmpty()) {
                images.add(selectedImagePath);
            }
            if (imagePathToRemove != null && !imagePathToRemove.isEmpty()) {
                images.add(imagePathToRemove);
            }

            for (String image: images) {
                File file = new File(image);
                if (file.exists()) {
                    if (file.delete()) {
                        DebugUtils.getInstance().v("Resep file Deleted: " + image);

                        sendBroadcast(
                                new Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.fromFile(new File(image))
                                )
                        );
                    } else {
                        DebugUtils.getInstance().v("Resep file not Deleted: " + image);
                    }
                }
            }
        }
    }

    /* Receives when camera permission showPermission */

    @Override
    public void onShowPermissionRationale() {
        // Both dialogs show the same message and report the flag to onRationaleOk; this one clears
        // it for the normal rationale case.
        isPermissionPermanentDeny = false;

        AlertDialog ad = new AlertDialog.Builder(act())
                .setMessage(ContextCompat.getString(act(), R.string.camera_rationale))
                .setPositiveButton(
                        ContextCompat.getString(act(), R.string.ok),
                        (dialog, which) -> {
                            if (permissionHelper != null) {
                                permissionHelper.onRationaleOk(isPermissionPermanentDeny);
                            }
                        }
                )
                .setNegativeButton(R.string.no, null)
                .create();
        // Requested before show, since window features must be set before the dialog's content is
        // installed.
        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad.show();
    }

    @Override
    public void onShowPermissionPermanentDeny() {
        // Sets the flag so that the positive button, labeled to open settings, is reported as the
        // permanent-deny case.
        isPermissionPermanentDeny = true;

        AlertDialog ad = new AlertDialog.Builder(act())
                .setMessage(ContextCompat.getString(act(), R.string.camera_rationale))
                .setPositiveButton(
                        R.string.open_setting,
                        (dialog, which) -> {
                            if (permissionHelper != null) {
                                permissionHelper.onRationaleOk(isPermissionPermanentDeny);
                            }
                        }
                )
                .setNegativeButton(R.string.no, null)
                .create();
        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the camera request code is forwarded to PermissionHelper.
        if (requestCode == PERMISSION_CAMERA) {
            permissionHelper.onRequestPermissionsResult(grantResults);
        }
    }

    /* Receives when camera permission granted or denied */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == PERMISSION_CAMERA) {
            // With permissions granted the camera module's intent is launched, and its result
            // returns under INDICATOR_INTENT_CAMERA.
            Intent intent = cameraModule.getCameraIntent(act(), null);
            startActivityForResult(intent, INDICATOR_INTENT_CAMERA);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == PERMISSION_CAMERA) {
            // Denial of the camera request is handed to PermissionHelper.
            permissionHelper.denied();
        }
    }

    /* open outlet map */
    public void actionTransactionDetailToOutletMap(View v){
        // Takes a View so it matches the signature of an XML onClick handler; it does nothing
        // until showLayout has built the map intent.
        if(outletMapIntent != null){
            startActivity(outletMapIntent);
        }
    }

    /**
     * Opens RefundStatusDetailActivity with no extras.
     */
    public void lihatDetailRefund(View view) {
        Intent intent = new Intent(act(), RefundStatusDetailActivity.class);
        startActivity(intent);
    }
}
