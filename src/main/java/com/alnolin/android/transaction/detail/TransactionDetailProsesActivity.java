/*
 * Shows one order's details and the actions allowed on it. onCreate either fetches the order by
 * code through the API or shows the one handed over through Holder. Each successful fetch reaches
 * doOnApiCallSuccess, which parses the JSON into transaction and calls showLayout; that fills the
 * fields, lists, tracking links and price summary, then calls prepareButtons for the action
 * buttons. API calls are keyed by integer indicators: getCall builds the request and the
 * doOnApiCall hooks react to it. A prescription upload runs sheet, then gallery or camera (after
 * permission), then an optional preview, then resize and re-encode, then multipart upload and
 * cleanup.
 */
package com.alnolin.android.transaction.detail;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.features.camera.DefaultCameraModule;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.snackbar.Snackbar;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.account.login.LoginActivity;
import com.alnolin.android.api.ApiService;
import com.alnolin.android.api.ApiServiceGenerator;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.BaseWebViewActivity;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.home.notifikasi.pesan.DetailPesanActivity;
import com.alnolin.android.home.pembelian.FragmentPembelianNew;
import com.alnolin.android.merchandise.Merchandise;
import com.alnolin.android.merchandise.MerchandiseRecyclerAdapter;
import com.alnolin.android.outlet.OutletMapActivity;
import com.alnolin.android.rate.Nps;
import com.alnolin.android.rate.NpsActivity;
import com.alnolin.android.rate.RateDialog;
import com.alnolin.android.resep.ResepDisplayDialog;
import com.alnolin.android.resep.ResepTransactionResultActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.Holder;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.PermissionHelper;
import com.alnolin.android.tools.PermissionUtil;
import com.alnolin.android.tools.StringUtils;
import com.alnolin.android.transaction.PaymentMethod;
import com.alnolin.android.transaction.Transaction;
import com.alnolin.android.transaction.checkout.address.CheckoutAddressActivity;
import com.alnolin.android.transaction.list.TransactionListRecyclerAdapter;
import com.alnolin.android.transaction.payment_confirmation.PaymentConfirmationActivity;
import com.alnolin.android.transaction.success.NoRekeningActivity;
import com.alnolin.android.transaction.success.SuccessPorter;
import com.alnolin.android.transaction.success.bebasbayar.SuccessBebasbayarActivity;
import com.alnolin.android.transaction.tracking.TrackingGoSendActivity;
import com.alnolin.android.transaction.tracking.TrackingGrabActivity;
import com.alnolin.android.transaction.tracking.TrackingOjolNewActivity;
import com.alnolin.android.transaction.tracking.TrackingRaraActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.esafirm.imagepicker.features.camera.OnImageReadyListener;
import com.esafirm.imagepicker.features.ImagePicker;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements PermissionUtil.PermissionCallbacks so the PermissionHelper built in onCreate can
 * report camera-permission outcomes back through the onPermissions and onShowPermission methods
 * below.
 */
public class TransactionDetailProsesActivity extends ApiSupportedActivity implements PermissionUtil.PermissionCallbacks {

    public static final String INDICATOR_EXTRA_TRANSACTION_CODE =
            "INDICATOR_EXTRA_TRANSACTION_CODE";

    public static final String INDICATOR_EXTRA_IS_FROM_CHECKOUT =
            "INDICATOR_EXTRA_IS_FROM_CHECKOUT";

    public static final String INDICATOR_EXTRA_HIDE_BUTTONS = "INDICATOR_EXTRA_HIDE_BUTTONS";

    /**
     * Both this and INDICATOR_CALL_HISTORI_PEMBELIAN equal 2, so every check against either
     * matches the same call. The order fetch and the purchase-history fetch therefore share one
     * request in getCall and one branch in doOnApiCallSuccess.
     */
    public static final int INDICATOR_CALL_GET_TRANSACTION = 2;
    public static final int INDICATOR_CALL_HISTORI_PEMBELIAN = 2;
    public static final int INDICATOR_CALL_HISTORI_PEMBELIAN_RIWAYAT = 14;
    public static final int INDICATOR_CALL_SEND_RESEP = 74;
    public static final int INDICATOR_CALL_CANCEL_TRANSACTION = 75;
    public static final int INDICATOR_CALL_CLOSE_ORDER = 76;
    public static final int INDICATOR_CALL_REFUND = 19;
    /**
     * Request code for screens whose RESULT_OK return should reload the order; onActivityResult
     * refetches it with INDICATOR_CALL_GET_TRANSACTION.
     */
    public static final int INDICATOR_INTENT_RELOAD_IF_OK = 9;
    public static final int INDICATOR_INTENT_SUCCESS_PORTER = 11;
    public static final int INDICATOR_INTENT_PICK_IMAGE = 17;
    public static final int INDICATOR_INTENT_DISPLAY_IMAGE = 18;
    public static final int INDICATOR_INTENT_CAMERA = 19;
    public static final int INDICATOR_INTENT_AFTER_LOGIN_RESEP = 21;
    public static final int INDICATOR_INTENT_AFTER_LOGIN_REPAY = 22;
    public static final int INDICATOR_INTENT_AFTER_LOGIN_CONFIRM = 23;
    public static final int INDICATOR_INTENT_AFTER_LOGIN_CHANGE_PAYMENT = 24;
    public static final int INDICATOR_INTENT_AFTER_LOGIN_CLOSE_ORDER = 25;

    public final int PERMISSION_CAMERA_SETTING = 7;
    public final int PERMISSION_CAMERA = 8;
    /**
     * Same value as INDICATOR_INTENT_RELOAD_IF_OK, so a RESULT_OK return from the NPS screen takes
     * the reload branch of onActivityResult and refetches the order.
     */
    public final int INDICATOR_INTENT_NPS = 9;

    /**
     * Indicator for the NPS confirmation call. getCall posts responseString with it, and its
     * success falls through to the superclass handler.
     */
    public final int INDICATOR_POST = 1;
    public String responseString;

    public TransactionDetailActivity thisTransactionDetailActivity;
    /**
     * Holds this activity so that anonymous listeners, where this would mean the listener, can
     * hand the activity to the cancel and prescription bottom sheets.
     */
    public TransactionDetailProsesActivity thisTransactionDetailProsesActivity;
    public RelativeLayout buttonRepay, buttonConfirm, buttonChangePayment, buttonCloseOrder,
            buttonKie, buttonReorder, buttonCancel, buttonRekening, buttonResep, buttonViewResep;
    public TextView textViewResep, subTextViewResep;
    public RecyclerView productRecyclerView, summaryRecyclerView, merchandiseRecyclerView;
    public RelativeLayout layoutNoResi;

    public Guideline guidelineProgress;
    public TextView textTitleCloseOrder, textSubTitleCloseOrder;
    public TextView labelBiller, textHintBiller, textViewNotes;
    public ImageView imageArrowBiller;
    public View viewProgress;
    /**
     * Records which permission dialog was last shown. Each dialog's positive button passes the
     * flag to PermissionHelper.onRationaleOk, which gets false from the rationale dialog and true
     * from the permanent-deny dialog.
     */
    public boolean isPermissionPermanentDeny = false;
    public PermissionHelper permissionHelper;

    public TransactionDetailResepBottomSheet resepBottomSheet;

    public View defaultLayout;
    public Intent outletMapIntent;
    public SwipeRefreshLayout mainLayout;
    public TextView codeText, statusText, receiverText, addressText, paymentText,
            shipperText, noResiText, vaCodeText, waktuEstimasiText;
    public TextView ambilNoteText, textApotek, textHintApotek;

    public TextView textOrderCode, textOrderCodeHint, textPenerimaADA, textPenerimaADAHint;
    public View noResiButton, vaButton;
    public Button refundButton;

    /**
     * Hides the cancel button once the cancel deadline passes. onDestroy removes it from the
     * handler so it cannot run after the screen is gone.
     */
    public Runnable buttonCancelRunnable;
    public Handler buttonCancelHandler;

    public View shippingStatus;

    public TextView noResiHint, biayaKirimEstimasi;

    /**
     * Path of the prescription image to upload. uploadFile replaces it with the path of the
     * re-encoded copy, getCall reads it to build the multipart body, and deleteResepImage may
     * delete it afterwards.
     */
    public String selectedImagePath;
    public AnimationDrawable caphyRunAnimation;
    public ImageView imageViewCaphyRun;

    public AppCompatDialog resepProcessDialog;
    public DefaultCameraModule cameraModule;

    public Transaction transaction;
    /**
     * Existing prescription image URL from the loaded order, or empty. optionUploadResep uses it
     * to choose between the upload and view buttons, and initProcessUpload passes it to the upload
     * sheet.
     */
    public String resepImageUrl;
    public String dokterSiagaRemark;
    /**
     * Order code that getCall sends for the fetch. It is refreshed from transaction before
     * reloads, so it follows the order currently on screen.
     */
    public String tempTransactionCode; // Temporary transaction code
    public Account account;
    public TransactionListRecyclerAdapter transactionListRecyclerAdapter;
    public FragmentPembelianNew fragmentPembelian;

    public View buttonTransactionStatusTrack;
    public MenuItem menuItemCart;

    /**
     * Groups of views that are shown or hidden together through LayoutUtils.setVisibility in
     * showLayout. They are filled once in onCreate and never change afterwards.
     */
    public List<View> estimasiViewList = new ArrayList<>();
    public List<View> resiViewList = new ArrayList<>();
    public List<View> vaViewList = new ArrayList<>();
    public List<View> shipperViewList = new ArrayList<>();
    public List<View> driverViewList = new ArrayList<>();
    public List<View> notesViewList = new ArrayList<>();
    public List<View> pengantaranViewList = new ArrayList<>();
    public List<View> billerViewList = new ArrayList<>();
    /**
     * isFromCheckout changes what back navigation does. resepDeleteImageAfterDone is true only for
     * camera captures, so a file picked from the gallery is never deleted after upload.
     */
    public boolean isFromCheckout = false, resepDeleteImageAfterDone = false;
    /**
     * Cancel reason that getCall reads for the cancel call. cancelTransaction sets it, and
     * doOnApiCallFinish resets it to a dash.
     */
    public String alasanCancelTransaction = "-";
    /**
     * Original path of an image that uploadFile re-encoded into a new file. deleteResepImage
     * removes it together with the copy after a camera upload.
     */
    public String imagePathToRemove;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_proses_activity);

        thisTransactionDetailProsesActivity = this;

        // Without a logged-in account, getCall would have no user ID to send for the fetch. The
        // screen therefore shows an error and closes before any view setup.
        account = getDbHelper().getLoggedinAccount();
        if (account == null) {
            new MessageHelper(this).setMessage(getString(R.string.transaction_detail_invalid)).show();
            finish();
            return;
        }

        // Installs a global ViewPump configuration whose Calligraphy interceptor takes font paths
        // from the fontPath attribute.
        ViewPump.Builder viewPumpBuilder = ViewPump.builder();
        viewPumpBuilder.addInterceptor(
                new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setFontAttrId(R.attr.fontPath)
                        .build())
        );
        ViewPump.init(viewPumpBuilder.build());

        Toolbar toolbar = findViewById(R.id.toolbar);
        defaultLayout = findViewById(R.id.layoutDefault);
        mainLayout = findViewById(R.id.layoutMain);
        codeText = findViewById(R.id.textViewOrderCode);
        statusText = findViewById(R.id.textViewTransactionStatus);
        receiverText = findViewById(R.id.textViewNamaPenerima);
        addressText = findViewById(R.id.textViewAlamatPengiriman);
        paymentText = findViewById(R.id.textViewPaymentMethod);
        shipperText = findViewById(R.id.textViewShipper);
        noResiText = findViewById(R.id.textViewNoResi);
        vaCodeText = findViewById(R.id.textViewVaCode);
        ambilNoteText = findViewById(R.id.textViewOrderCodeNote);
        waktuEstimasiText = findViewById(R.id.textViewEstimasi);
        textHintApotek = findViewById(R.id.textViewApotek);
        textApotek = findViewById(R.id.textViewTextApotek);
        textTitleCloseOrder = findViewById(R.id.text_title_close_order);
        textSubTitleCloseOrder = findViewById(R.id.text_sub_title_close_order);
        textOrderCodeHint = findViewById(R.id.textViewOrderCodeHint);
        textOrderCode = findViewById(R.id.textViewOrderCode);
        textPenerimaADAHint = findViewById(R.id.textViewNamaPenerimaADAHint);
        textPenerimaADA = findViewById(R.id.textViewNamaPenerimaADA);
        layoutNoResi = findViewById(R.id.layoutNoResi);
        noResiHint = findViewById(R.id.textViewNoResiHint);
        noResiButton = findViewById(R.id.imageViewNoResiArrow);
        vaButton = findViewById(R.id.imageViewVaCodeArrow);
        productRecyclerView = findViewById(R.id.recyclerViewProduct);
        merchandiseRecyclerView = findViewById(R.id.recyclerViewMerchandise);
        summaryRecyclerView = findViewById(R.id.recyclerViewPricing);
        shippingStatus = findViewById(R.id.imageViewShipperArrow);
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
        labelBiller = findViewById(R.id.textViewPaymentMethodBiller);
        textHintBiller = findViewById(R.id.textViewBiller);
        imageArrowBiller = findViewById(R.id.imageViewBillerArrow);
        textViewNotes = findViewById(R.id.textViewCheckoutNote);
        viewProgress = findViewById(R.id.viewProgress);
        guidelineProgress = findViewById(R.id.guidelineProgress);
        imageViewCaphyRun = findViewById(R.id.imageViewCaphyRun);

        // Each list below pairs a value view with its hint, arrow or container, so a single
        // setVisibility call toggles the whole row.
        estimasiViewList.add(waktuEstimasiText);
        estimasiViewList.add(findViewById(R.id.textViewEstimasiHint));

        resiViewList.add(noResiText);
        resiViewList.add(noResiButton);
        resiViewList.add(noResiHint);
        resiViewList.add(layoutNoResi);

        vaViewList.add(vaCodeText);
        vaViewList.add(vaButton);

        billerViewList.add(labelBiller);
        billerViewList.add(textHintBiller);
        billerViewList.add(imageArrowBiller);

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

        // Kept as a field because the same module builds the camera intent in onPermissionsGranted
        // and reads the captured image back in onActivityResult.
        cameraModule = new DefaultCameraModule();
        isFromCheckout = getIntentExtra(INDICATOR_EXTRA_IS_FROM_CHECKOUT, Boolean.class);

        // The adapters are installed empty here. prepareProduct, prepareMerchandise and
        // prepareSummary cast them back to their concrete types and swap in new data after each
        // load, so each cast must match the adapter set here.
        productRecyclerView.setLayoutManager(new LinearLayoutManager(act()));
        productRecyclerView.setHasFixedSize(true);
        productRecyclerView.setAdapter(new TransactionDetailProductRecyclerAdapter(act()));
        merchandiseRecyclerView.setLayoutManager(new LinearLayoutManager(act()));
        merchandiseRecyclerView.setHasFixedSize(true);
        merchandiseRecyclerView.setAdapter(new MerchandiseRecyclerAdapter(act()));
        summaryRecyclerView.setLayoutManager(new LinearLayoutManager(act()));
        summaryRecyclerView.setHasFixedSize(true);
        summaryRecyclerView.setAdapter(new TransactionDetailSummaryRecyclerAdapter(act()));
         // When the intent extra check passes, the order is fetched by code. Otherwise the Holder
         // copy is shown as it is, and if Holder has none the screen leaves through onBackPressed.
         if (getIntentExtra(INDICATOR_EXTRA_TRANSACTION_CODE, String.class)) {
            tempTransactionCode = getIntent().getStringExtra(INDICATOR_EXTRA_TRANSACTION_CODE);
            initToolbar(toolbar, "#" + tempTransactionCode);
            loadTransaction();
        } else {
            // fall back to the transaction handed over through the holder
            transaction = Holder.getInstance().getTransaction();
            if (transaction != null) {
                DebugUtils.getInstance().v(String.format("onCreate: %s: %s", TransactionDetailActivity.class.getSimpleName(), transaction.getOrderCode()));
                initToolbar(toolbar, "#" + transaction.getOrderCode());

                // The shipping-cost estimate note shows only for UNDER ONE HOUR or LANGSUNG orders
                // paid by COD. This check runs only on the Holder path, not after a fetch.
                if (transaction.getShippingMethod().equals("UNDER ONE HOUR") || transaction.getShippingMethod().equals("LANGSUNG")) {
                    if (transaction.getPaymentMethod().equals("COD")) {
                        biayaKirimEstimasi.setVisibility(View.VISIBLE);
                    } else {
                        biayaKirimEstimasi.setVisibility(View.GONE);
                    }
                } else {
                    biayaKirimEstimasi.setVisibility(View.GONE);
                }
                // Keeps the code so that pull-to-refresh and onResume can fetch this order again
                // from the API.
                tempTransactionCode = transaction.getOrderCode();
                showLayout();
            } else {
                onBackPressed();
            }
        }

        // Camera and storage permissions are requested together under PERMISSION_CAMERA.
        // PERMISSION_CAMERA_SETTING is the request code for the return from system settings, which
        // onActivityResult hands to the helper.
        permissionHelper = new PermissionHelper(this, this)
                .setRequestCodePermission(PERMISSION_CAMERA)
                .setRequestCodeSetting(PERMISSION_CAMERA_SETTING)
                .setPermissions(
                        new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                        }
                );

        findViewById(R.id.buttonTransactionStatusTrack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until an order with a code has been loaded.
                if ((transaction != null) && (transaction.getOrderCode() != null)) {
                    Intent intent = new Intent(act(), DetailPesanActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", transaction.getOrderCode());
                    startActivity(intent);
                }
            }
        });

        mainLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Uses the loaded order's code when there is one, and otherwise keeps the earlier
                // code. With no code at all, the swipe starts no call.
                if (transaction != null) {
                    tempTransactionCode = transaction.getOrderCode();
                }

                if (tempTransactionCode != null) {
                    loadTransaction();
                }
            }
        });
    }

    /**
     * Turns on the pull-to-refresh spinner, shows the loading dialog and starts the fetch.
     * doOnApiCallFinish turns the spinner off, and doOnApiCallSuccess parses the result and
     * redraws the screen.
     */
    private void loadTransaction() {
        DebugUtils.getInstance().v(String.format("onCreate: %s: %s", TransactionDetailActivity.class.getSimpleName(), tempTransactionCode));
        mainLayout.setRefreshing(true);
        setProgressDialog(INDICATOR_CALL_GET_TRANSACTION, getString(R.string.transaction_detail_loading_text));
        initApiCall(INDICATOR_CALL_GET_TRANSACTION);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the order is fetched again after actions taken in
        // other screens. On first open it comes right after the fetch started in onCreate.
        loadTransaction();
        AppUtils.getInstance().addTrackingPage(act(), "Transaction Detail (Code : " + tempTransactionCode + ")");

        // set animate caphy run
        if (caphyRunAnimation != null) {
            caphyRunAnimation.start();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the pending cancel-deadline callback so it cannot touch the button after the
        // activity is destroyed.
        if ((buttonCancelHandler != null) && (buttonCancelRunnable != null)) {
            buttonCancelHandler.removeCallbacks(buttonCancelRunnable);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume: the runner animation stops while the screen is hidden and restarts
        // when it comes back.
        if (caphyRunAnimation != null) {
            caphyRunAnimation.stop();
        }
    }

    @Override
    public void onBackPressed() {
        // When opened from checkout, back goes to MenuActivity instead. CLEAR_TOP removes the
        // activities above an existing MenuActivity, so the user does not step back into the
        // checkout screens.
        if (isFromCheckout) {
            Intent intent = new Intent(act(), MenuActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only camera requests are forwarded. The helper then reports the outcome through
        // onPermissionsGranted or onPermissionsDenied.
        if (requestCode == PERMISSION_CAMERA) {
            permissionHelper.onRequestPermissionsResult(grantResults);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == PERMISSION_CAMERA) {
            // The camera returns with INDICATOR_INTENT_CAMERA, and onActivityResult reads the
            // photo back through the same cameraModule.
            Intent cameraIntent = cameraModule.getCameraIntent(act());
            startActivityForResult(cameraIntent, INDICATOR_INTENT_CAMERA);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == PERMISSION_CAMERA) {
            permissionHelper.denied();
        }
    }

    @Override
    public void onShowPermissionRationale() {
        // False marks this as the rationale case. The positive button passes the flag to
        // onRationaleOk, and the negative button only closes the dialog.
        isPermissionPermanentDeny = false;
        Dialog dialog = new AlertDialog.Builder(act())
                .setMessage(getString(R.string.camera_rationale))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (permissionHelper != null) {
                            permissionHelper.onRationaleOk(isPermissionPermanentDeny);
                        }
                    }
                })
                .setNegativeButton(R.string.no, null)
                .create();

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    @Override
    public void onShowPermissionPermanentDeny() {
        // True marks the permanent-deny case, and the positive button is labelled to open
        // settings. The return from settings arrives as PERMISSION_CAMERA_SETTING in
        // onActivityResult.
        isPermissionPermanentDeny = true;
        Dialog dialog = new AlertDialog.Builder(act())
                .setMessage(getString(R.string.camera_rationale))
                .setPositiveButton(R.string.open_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (permissionHelper != null) {
                            permissionHelper.onRationaleOk(isPermissionPermanentDeny);
                        }
                    }
                })
                .setNegativeButton(R.string.no, null)
                .create();

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    /**
     * Camera path. It marks captured files for deletion after upload, then starts the permission
     * helper; a grant ends in onPermissionsGranted, which opens the camera.
     */
    public void initResepCamera() {
        resepDeleteImageAfterDone = true;
        permissionHelper.init();
    }

    /**
     * Gallery path. The picked file is not deleted afterwards. The picker allows a single image in
     * folder mode, hides its own camera entry and returns to onActivityResult with
     * INDICATOR_INTENT_PICK_IMAGE.
     */
    public void initResepGallery() {
        resepDeleteImageAfterDone = false;
        ImagePicker imagePicker = ImagePicker.create(this);
        imagePicker.single();
        imagePicker.returnMode(ReturnMode.ALL);
        imagePicker.folderMode(true);
        imagePicker.toolbarFolderTitle("Folder");
        imagePicker.toolbarImageTitle("Sentuh untuk memilih");
        imagePicker.showCamera(false);
        imagePicker.start(INDICATOR_INTENT_PICK_IMAGE);
    }

    /**
     * Whether the order names a shipper. showLayout computes it on each pass, and the Grab and
     * Rabbit branches clear it when the new tracking is on but has no URL.
     */
    public boolean showShipper = false;

    /**
     * Fills the whole screen from transaction. It runs after every successful fetch, so its
     * branches set both the shown and the hidden state of their views and clear listeners that an
     * earlier order may have left.
     */
    private void showLayout() {
        if (transaction == null) {
            new MessageHelper(this).setMessage(getString(R.string.transaction_detail_invalid)).show();
            finish();
            return;
        }

        codeText.setText(transaction.getOrderCode());
        statusText.setText(transaction.getCartStatus(act()));
        receiverText.setText(transaction.getReceiverName());
        addressText.setText(transaction.getAddressString(act()));

        // Reset first so an image from a previously loaded order does not linger.
        // optionUploadResep reads the value later in this same pass.
        resepImageUrl = "";
        if (!(transaction.getImageResep() == null || transaction.getImageResep().equals(""))) {
            resepImageUrl = transaction.getImageResep();
        }

        if (!(transaction.getDokterSiagaRemark() == null || transaction.getDokterSiagaRemark().isEmpty())) {
            dokterSiagaRemark = transaction.getDokterSiagaRemark();
        }

        // Shows the locally stored payment method name when one matches the order's code, and the
        // raw code otherwise.
        PaymentMethod paymentMethod = getDbHelper().getPaymentMethod(transaction.getPaymentMethod());
        paymentText.setText((paymentMethod != null) ? paymentMethod.getName() : transaction.getPaymentMethod());

        // When a verification URL exists, the payment text turns blue and a tap opens that URL in
        // TrackingGoSendActivity.
        if (transaction.getVerificationUrl() != null) {
            paymentText.setTextColor(androidx.core.content.ContextCompat.getColor(TransactionDetailProsesActivity.this, R.color.colorPrimaryBlue));
            paymentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(act(), TrackingGoSendActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_URL_GO_SEND", transaction.getVerificationUrl());
                    startActivity(intent);
                }
            });
        }

        // Hint for the outlet row: AMBIL DI APOTEK uses the to-pharmacy wording, and every other
        // method uses the from-pharmacy wording.
        String apotekHint;
        // Pick-up orders show the order code, pick-up note and receiver rows and hide the delivery
        // block; other methods do the opposite. The close-order prompt text also depends on the
        // method, with separate wording for PAKET.
        if (transaction.getShippingMethod().equals("AMBIL DI APOTEK")) {
            LayoutUtils.getInstance().setVisibility(textOrderCodeHint, true);
            LayoutUtils.getInstance().setVisibility(textOrderCode, true);
            LayoutUtils.getInstance().setVisibility(ambilNoteText, true);
            LayoutUtils.getInstance().setVisibility(textPenerimaADAHint, true);
            LayoutUtils.getInstance().setVisibility(textPenerimaADA, true);
            LayoutUtils.getInstance().setVisibility(pengantaranViewList, false);

            textPenerimaADA.setText(transaction.getReceiverName());

            apotekHint = getString(R.string.transaction_to_apotek);
            textTitleCloseOrder.setText("Apakah pesanan anda sudah diambil di Apotek?");
            textSubTitleCloseOrder.setText("Klik disini jika pesanan sudah diambil");

        } else {
            LayoutUtils.getInstance().setVisibility(textOrderCodeHint, false);
            LayoutUtils.getInstance().setVisibility(textOrderCode, false);
            LayoutUtils.getInstance().setVisibility(ambilNoteText, false);
            LayoutUtils.getInstance().setVisibility(textPenerimaADAHint, false);
            LayoutUtils.getInstance().setVisibility(textPenerimaADA, false);
            LayoutUtils.getInstance().setVisibility(pengantaranViewList, true);

            apotekHint = getString(R.string.transaction_from_apotek);

            if(transaction.getShippingMethod().equals("PAKET")){
                textTitleCloseOrder.setText("Apakah pesanan anda sudah tiba di rumah?");
                textSubTitleCloseOrder.setText("Klik disini jika pesanan sudah tiba");
            } else {
                textTitleCloseOrder.setText("Apakah pesanan anda sudah diterima?");
                textSubTitleCloseOrder.setText("Klik disini jika pesanan sudah diterima");
            }
        }

        // Outlet details need both coordinates. The name row appears only when the name is
        // non-empty, and the map intent falls back to LOKASI OUTLET as its title when the name is
        // null.
        if ((transaction.getOutletLat() != null) && (transaction.getOutletLong() != null)) {
            if ((transaction.getOutletName() != null) && (!transaction.getOutletName().isEmpty())) {
                LayoutUtils.getInstance().setVisibility(textHintApotek, true);
                LayoutUtils.getInstance().setVisibility(textApotek, true);
                textHintApotek.setText(apotekHint);
                textApotek.setText("Apotek " + transaction.getOutletName());
            } else {
                LayoutUtils.getInstance().setVisibility(textHintApotek, false);
                LayoutUtils.getInstance().setVisibility(textApotek, false);
            }

            outletMapIntent = new Intent(act(), OutletMapActivity.class);
            outletMapIntent.putExtra("INDICATOR_EXTRA_NAME", (transaction.getOutletName() == null) ? "LOKASI OUTLET" : transaction.getOutletName());
            outletMapIntent.putExtra("INDICATOR_EXTRA_LATITUDE", transaction.getOutletLat());
            outletMapIntent.putExtra("INDICATOR_EXTRA_LONGITUDE", transaction.getOutletLong());
            outletMapIntent.putExtra("INDICATOR_EXTRA_ADDRESS", transaction.getOutletAddress());
            outletMapIntent.putExtra("INDICATOR_EXTRA_TELP", transaction.getOutletTelp());
            outletMapIntent.putExtra("INDICATOR_EXTRA_PASIEN_LATITUDE", transaction.getPasienLat());
            outletMapIntent.putExtra("INDICATOR_EXTRA_PASIEN_LONGITUDE", transaction.getPasienLong());
            outletMapIntent.putExtra("INDICATOR_EXTRA_SHIPPING", transaction.getShippingMethod());
        } else {
            LayoutUtils.getInstance().setVisibility(textHintApotek, false);
            LayoutUtils.getInstance().setVisibility(textApotek, false);
        }

        // The three lists are refreshed before the main layout replaces the placeholder layout.
        prepareProduct();
        prepareMerchandise();
        prepareSummary();

        defaultLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);

        // A shipper counts only when non-empty. The tracking branches below use this to decide
        // whether to show the tracking arrow.
        showShipper = ((transaction.getShipper() != null) && (!transaction.getShipper().isEmpty()));


        // The tracking-number row needs a non-empty number, PAKET shipping and a shipper. The
        // separate shipper row is then hidden because the number's hint already names the shipper,
        // for example No. Resi Pengiriman followed by the courier.
        if ((transaction.getNoResi() != null) && (!transaction.getNoResi().isEmpty()) &&
                transaction.getShippingMethod().equalsIgnoreCase("PAKET") &&
                ((transaction.getShipper()!= null) && (!transaction.getShipper().isEmpty()))) {
            LayoutUtils.getInstance().setVisibility(resiViewList, true);
            LayoutUtils.getInstance().setVisibility(shipperViewList, false);
            noResiText.setText(transaction.getNoResi());

            layoutNoResi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("ALNOLIN NO RESI TRANSAKSI", transaction.getNoResi()));

                    Snackbar.make(noResiButton, getString(R.string.transaction_resi_copied), Snackbar.LENGTH_SHORT).show();
                }
            });

            noResiButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(act(), ShippingStatusActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_NO_RESI", transaction.getNoResi());
                    intent.putExtra("INDICATOR_EXTRA_COURIER", transaction.getShipper());
                    intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", transaction.getOrderCode());
                    startActivity(intent);
                }
            });

            noResiHint.setText("No. Resi Pengiriman " + transaction.getShipper());
        } else {
            LayoutUtils.getInstance().setVisibility(resiViewList, false);
            if (showShipper) {
                LayoutUtils.getInstance().setVisibility(shipperViewList, true);
                shipperText.setText(transaction.getShipper());
            } else {
                LayoutUtils.getInstance().setVisibility(shipperViewList, false);
            }
            // Clears a listener left over from an earlier order that had a tracking number.
            noResiButton.setOnClickListener(null);
        }

        // Courier tracking is chosen by the first present value: GoSend URL, then Grab ID, then
        // Rabbit ID. When none is present the tracking arrow is hidden.
        if (transaction.getGoSendUrl() != null && !transaction.getGoSendUrl().isEmpty()) {
            if (transaction.getGoSendDriverName() != null && !transaction.getGoSendDriverName().isEmpty()) {
                // Driver details are stored in fields that are read when the arrow is tapped. An
                // empty value keeps whatever was stored before.
                driverGoSendName = transaction.getGoSendDriverName();
            }

            if (transaction.getGoSendDriverPhone() != null && !transaction.getGoSendDriverPhone().isEmpty()) {
                driverGoSendPhone = transaction.getGoSendDriverPhone();
            }

            if(showShipper){
                shippingStatus.setVisibility(View.VISIBLE);
            }

            shippingStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(act(), TrackingGoSendActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_URL_GO_SEND", transaction.getGoSendUrl());
                    intent.putExtra("INDICATOR_EXTRA_DRIVER_NAME_GO_SEND", driverGoSendName);
                    intent.putExtra("INDICATOR_EXTRA_DRIVER_PHONE_GO_SEND", driverGoSendPhone);
                    startActivity(intent);
                }
            });

        } else if (transaction.getGrabId() != null && !transaction.getGrabId().isEmpty()) {

            // When config NEW_TRACKING_OJOL equals 1, a missing Grab URL hides the arrow, since
            // initTrackingNewOjol opens nothing without a URL.
            if(act().getDbHelper().getConfigParam("NEW_TRACKING_OJOL", "").equals("1")) {
                if ((transaction.getGrabUrl() == null) || (transaction.getGrabUrl().isEmpty())) {
                    showShipper = false;
                }
            }

            if(showShipper){
                shippingStatus.setVisibility(View.VISIBLE);
            }

            shippingStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The config is read again on each tap, so the tracking screen follows the
                    // current setting rather than the setting at layout time.
                    if(act().getDbHelper().getConfigParam("NEW_TRACKING_OJOL", "").equals("1")) {
                        initTrackingNewOjol(transaction.getGrabUrl(), transaction.getGrabDriverName(), transaction.getGrabDriverPhone(), "GRAB");
                    } else {
                        Intent intent = new Intent(act(), TrackingGrabActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_DELIVERY_ID", transaction.getGrabId());
                        startActivity(intent);
                    }
                }
            });

        } else if (transaction.getRabbitId() != null && !transaction.getRabbitId().isEmpty()) {

            if(act().getDbHelper().getConfigParam("NEW_TRACKING_OJOL", "").equals("1")) {
                if ((transaction.getRabbitUrl() == null) || (transaction.getRabbitUrl().isEmpty())) {
                    showShipper = false;
                }
            }

            if(showShipper){
                shippingStatus.setVisibility(View.VISIBLE);
            }

            shippingStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(act().getDbHelper().getConfigParam("NEW_TRACKING_OJOL", "").equals("1")) {
                        // RARA is the courier name passed to the new tracking screen for Rabbit
                        // orders.
                        initTrackingNewOjol(transaction.getRabbitUrl(), transaction.getRabbitDriverName(), transaction.getRabbitDriverPhone(), "RARA");
                    } else {
                        Intent intent = new Intent(act(), TrackingRaraActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_TRACKING_ID", transaction.getRabbitId());
                        startActivity(intent);
                    }
                }
            });

        } else {
            shippingStatus.setVisibility(View.GONE);
        }

        // The VA rows and their copy listeners are reset first; only the matching VA branch below
        // turns them back on.
        LayoutUtils.getInstance().setVisibility(vaViewList, false);
        LayoutUtils.getInstance().setVisibility(vaButton, false);
        vaButton.setOnClickListener(null);
        imageArrowBiller.setOnClickListener(null);

        // Five VA payment codes qualify, compared ignoring case, and only when a VA code is
        // present. For example, va bca with a code shows the VA row, while TRANSFER BCA never
        // does.
        if (((transaction.getPaymentMethod().equalsIgnoreCase("VA BCA")) ||
                (transaction.getPaymentMethod().equalsIgnoreCase("VA MANDIRI")) ||
                (transaction.getPaymentMethod().equalsIgnoreCase("BRIVA"))
                || (transaction.getPaymentMethod().equalsIgnoreCase("VA BCA API")) ||
                (transaction.getPaymentMethod().equalsIgnoreCase("VA MANDIRI API"))
                ) && (transaction.getVaCode() != null)) {

            LayoutUtils.getInstance().setText(vaCodeText, transaction.getVaCode());
            LayoutUtils.getInstance().setVisibility(vaViewList, true);
            // The biller row appears only when the biller code is non-empty.
            if(transaction.getBillerCode() != null && ! transaction.getBillerCode().isEmpty()){
                LayoutUtils.getInstance().setText(textHintBiller, transaction.getBillerCode());
                LayoutUtils.getInstance().setVisibility(billerViewList, true);
            } else {
                LayoutUtils.getInstance().setVisibility(billerViewList, false);
            }

            // An active VA shows the arrow and adds copy actions for the biller code. An inactive
            // VA keeps the arrow hidden, but taps on the code text still copy the VA number.
            if (transaction.isVaActive()) {
                LayoutUtils.getInstance().setVisibility(vaButton, true);
                vaButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText("ALNOLIN NO REKENING", transaction.getVaCode()));

                        Snackbar.make(vaButton, getString(R.string.transaction_va_copied), Snackbar.LENGTH_SHORT).show();
                    }
                });
                vaCodeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText("ALNOLIN NO REKENING", transaction.getVaCode()));

                        Snackbar.make(vaCodeText, getString(R.string.transaction_va_copied), Snackbar.LENGTH_SHORT).show();
                    }
                });
                textHintBiller.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText("ALNOLIN KODE BILLER", transaction.getBillerCode()));
                        Snackbar.make(textHintBiller, getString(R.string.va_message_company_code_copied), Snackbar.LENGTH_SHORT).show();
                    }
                });
                imageArrowBiller.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText("ALNOLIN KODE BILLER", transaction.getBillerCode()));
                        Snackbar.make(imageArrowBiller, getString(R.string.va_message_company_code_copied), Snackbar.LENGTH_SHORT).show();
                    }
                });
            } else {
                vaButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText("ALNOLIN NO REKENING", transaction.getVaCode()));

                        Snackbar.make(vaButton, getString(R.string.transaction_va_copied), Snackbar.LENGTH_SHORT).show();
                    }
                });
                vaCodeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText("ALNOLIN NO REKENING", transaction.getVaCode()));

                        Snackbar.make(vaCodeText, getString(R.string.transaction_va_copied), Snackbar.LENGTH_SHORT).show();
                    }
                });
            }
        }

        // The estimate and progress rows start hidden; the check below shows them only while the
        // order is still in progress.
        LayoutUtils.getInstance().setVisibility(estimasiViewList, false);
        LayoutUtils.getInstance().setVisibility(viewProgress, false);

        // Requires both progress times, a method other than pick-up, and a trimmed, lower-cased
        // status that is not in the list. The prefix checks also reject statuses that carry extra
        // text after transaksi selesai or transaksi gagal.
        if ((transaction.progressBarStart != null) &&
                (transaction.progressBarEnd != null) &&
                !(transaction.getShippingMethod().equalsIgnoreCase("AMBIL DI APOTEK")) &&
                !(Arrays.asList(
                        "transaksi selesai",
                        "transaksi gagal",
                        "rarang retur",
                        "refund",
                        "pemesanan gagal, dana diproses refund",
                        "pesanan ditunda, tunggu konfirmasi hc",
                        "pemesanan gagal, dana tersimpan menjadi voucher",
                        "pengiriman ditunda, pemesan tidak dapat dihubungi. silakan konfirmasi melalui live chat",
                        "pengiriman ditunda, menunggu upload resep",
                        "pengiriman ditunda, menunggu konfirmasi produk dari pemesan",
                        "pengiriman ditunda, menunggu konfirmasi balik dari pemesan",
                        "pemesanan gagal, dana tersimpan menjadi point")
                ).contains(transaction.getCartStatus(act()).trim().toLowerCase()) &&
                !transaction.getCartStatus(act()).trim().toLowerCase().startsWith("transaksi selesai") &&
                !transaction.getCartStatus(act()).trim().toLowerCase().startsWith("transaksi gagal")
        ) {
            LayoutUtils.getInstance().setText(waktuEstimasiText, AppUtils.getInstance().displayDate(transaction.progressBarEnd, true));
            LayoutUtils.getInstance().setVisibility(estimasiViewList, true);

            // The runner progress bar is drawn only for non-PAKET deliveries; PAKET orders show
            // just the estimated time.
            if (!transaction.getShippingMethod().equalsIgnoreCase("PAKET")) {

                float current = new Date().getTime();
                float start = transaction.progressBarStart.getTime();
                float end = transaction.progressBarEnd.getTime();

                // elapsed fraction of the estimate, kept between 0.1 and 0.9
                float newDance = (current - start) / (end - start);
                // For example, with start 10:00 and end 11:00, now at 10:15 gives 0.25. Now at
                // 09:50 gives a negative value, raised to 0.1, and 11:30 gives 1.5, capped at 0.9.
                if (newDance < 0.1f) {
                    newDance = 0.1f;
                } else if (newDance > 0.9f) {
                    newDance = 0.9f;
                }
                // Moves the guideline the runner is constrained to. The changed params must be set
                // back on the guideline for the layout to update.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) guidelineProgress.getLayoutParams();
                params.guidePercent = newDance;
                guidelineProgress.setLayoutParams(params);

                // The animation comes from the image's background. Keeping it in a field lets
                // onPause and onResume stop and restart it.
                caphyRunAnimation = (AnimationDrawable) imageViewCaphyRun.getBackground();
                caphyRunAnimation.start();

                LayoutUtils.getInstance().setVisibility(viewProgress, true);
            }

        }

        String notes = transaction.getNotes();
        // The notes rows stay hidden unless the order has non-empty notes.
        LayoutUtils.getInstance().setVisibility(notesViewList, false);
        if ((notes != null) && (!notes.isEmpty())) {
            LayoutUtils.getInstance().setText(textViewNotes, notes);
            LayoutUtils.getInstance().setVisibility(notesViewList, true);
        }

        // Callers can pass INDICATOR_EXTRA_HIDE_BUTTONS to show the order read-only; then no
        // button listeners or button visibility are set in this pass.
        if (!getIntentExtra(INDICATOR_EXTRA_HIDE_BUTTONS, Boolean.class)) {
            prepareButtons();
        }

    }

    /**
     * Takes a View so it can serve as a layout onClick handler. It does nothing until showLayout
     * has built outletMapIntent from the outlet coordinates.
     */
    public void actionTransactionDetailToOutletMap(View view) {
        if (outletMapIntent != null) {
            startActivity(outletMapIntent);
        }
    }

    /**
     * Last known GoSend driver name and phone, passed to TrackingGoSendActivity when the tracking
     * arrow is tapped.
     */
    public String driverGoSendName = "";
    public String driverGoSendPhone = "";

    /**
     * Opens the new courier tracking screen. Without a URL nothing opens; a null or empty driver
     * name, phone or courier name is sent as an empty string, so the receiver never gets null
     * extras.
     */
    public void initTrackingNewOjol(String url, String driverName, String driverPhone, String ojolName) {
        if ((url == null) || (url.isEmpty())) {
            return;
        }

        driverName = (driverName == null || driverName.isEmpty()) ? "" : driverName;
        driverPhone = (driverPhone == null || driverPhone.isEmpty()) ? "" : driverPhone;
        ojolName = (ojolName == null || ojolName.isEmpty()) ? "" : ojolName;

        Intent intent = new Intent(act(), TrackingOjolNewActivity.class);
        intent.putExtra("INDICATOR_EXTRA_URL", url);
        intent.putExtra("INDICATOR_EXTRA_DRIVER_NAME", driverName);
        intent.putExtra("INDICATOR_EXTRA_DRIVER_PHONE", driverPhone);
        intent.putExtra("INDICATOR_OJOL_NAME", ojolName);

        startActivity(intent);
    }

    /**
     * Sets each action button's listener and visibility from the matching predicate on
     * transaction. Buttons that need a login send the user to LoginActivity with their own request
     * code, and onActivityResult replays the click after success. Actions that change the order
     * call setResult(RESULT_OK) first so the opening screen sees a change.
     */
    private void prepareButtons() {
        optionUploadResep();

        if (transaction.showRekening()) {

            buttonRekening.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    act().setResult(RESULT_OK);
                    final Intent intent = new Intent(act(), NoRekeningActivity.class);
                    // Only TRANSFER BCA passes its method to the account screen; other methods
                    // open it without the extra.
                    if (transaction.getPaymentMethod().equals("TRANSFER BCA")) {
                        intent.putExtra("EXTRA_PAYMENT_METHOD", transaction.getPaymentMethod());
                    }
                    startActivityForResult(intent, INDICATOR_INTENT_RELOAD_IF_OK);
                }
            });
            LayoutUtils.getInstance().setVisibility(buttonRekening, true);
        } else {
            LayoutUtils.getInstance().setVisibility(buttonRekening, false);
        }

        if (transaction.showUlangiPembayaran()) {
            buttonRepay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the current login from the database on every tap rather than using the
                    // account field set in onCreate.
                    if (getDbHelper().getLoggedinAccount() == null) {
                        final Intent intent = new Intent(act(), LoginActivity.class);
                        intent.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
                        startActivityForResult(intent, INDICATOR_INTENT_AFTER_LOGIN_REPAY);
                    } else {
                        act().setResult(RESULT_OK);
                        // SuccessPorter receives the order code, payment and shipping methods, the
                        // total and a repay flag. GOPAY orders that allow repay also get the
                        // Midtrans flag, and any return from SuccessPorter reloads the order.
                        Double totalPrice = transaction.getTotal();
                        Intent intent = new Intent(act(), SuccessPorter.class);
                        intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", transaction.getOrderCode());
                        intent.putExtra("INDICATOR_EXTRA_PAYMENT_METHOD", transaction.getPaymentMethod());
                        intent.putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", transaction.getShippingMethod());
                        intent.putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", transaction.getShippingMethod());
                        intent.putExtra("INDICATOR_EXTRA_TOTAL_PRICE", totalPrice);
                        intent.putExtra("INDICATOR_EXTRA_IS_REPAY", true);

                        if (transaction.getPaymentMethod().equals("GOPAY") && transaction.midtransAllowRepay) {
                            intent.putExtra("INDICATOR_EXTRA_MIDTRANS_ALLOW_REPAY", true);
                        }

                        startActivityForResult(intent, INDICATOR_INTENT_SUCCESS_PORTER);
                    }
                }
            });
            LayoutUtils.getInstance().setVisibility(buttonRepay, true);
        } else {
            LayoutUtils.getInstance().setVisibility(buttonRepay, false);
        }

        if (transaction.showKonfirmasiPembayaran()) {
            buttonConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getDbHelper().getLoggedinAccount() == null) {
                        final Intent intent = new Intent(act(), LoginActivity.class);
                        intent.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
                        startActivityForResult(intent, INDICATOR_INTENT_AFTER_LOGIN_CONFIRM);
                    } else {
                        act().setResult(RESULT_OK);
                        // BEBASBAYAR orders open their own confirmation screen; all others open
                        // the generic payment confirmation with ID and code. Both reload the order
                        // on RESULT_OK.
                        if (transaction.getPaymentMethod().equals("BEBASBAYAR")) {
                            final Intent intent = new Intent(act(), SuccessBebasbayarActivity.class);
                            intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", transaction.getOrderCode());
                            startActivityForResult(intent, INDICATOR_INTENT_RELOAD_IF_OK);
                        } else {
                            final Intent intent = new Intent(act(), PaymentConfirmationActivity.class);
                            intent.putExtra("INDICATOR_EXTRA_ID", transaction.getId());
                            intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", transaction.getOrderCode());
                            intent.putExtra("INDICATOR_EXTRA_IS_FROM_TRANSACTION_DETAIL", true);
                            startActivityForResult(intent, INDICATOR_INTENT_RELOAD_IF_OK);
                        }
                    }
                }
            });
            LayoutUtils.getInstance().setVisibility(buttonConfirm, true);
        } else {
            LayoutUtils.getInstance().setVisibility(buttonConfirm, false);
        }

        if (transaction.showGantiPembayaran()) {
            buttonChangePayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getDbHelper().getLoggedinAccount() == null) {
                        final Intent intent = new Intent(act(), LoginActivity.class);
                        intent.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
                        startActivityForResult(intent, INDICATOR_INTENT_AFTER_LOGIN_CHANGE_PAYMENT);
                    } else {
                        act().setResult(RESULT_OK);
                        // The whole order goes to the checkout flow through Holder, and only the
                        // order code travels as an intent extra.
                        Holder.getInstance().setTransactionForChoosePayment(transaction);
                        final Intent intent = new Intent(act(), CheckoutAddressActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", transaction.getOrderCode());
                        startActivityForResult(intent, INDICATOR_INTENT_RELOAD_IF_OK);
                    }
                }
            });
            LayoutUtils.getInstance().setVisibility(buttonChangePayment, true);
        } else {
            LayoutUtils.getInstance().setVisibility(buttonChangePayment, false);
        }

        if (transaction.showCloseOrder()) {
            buttonCloseOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getDbHelper().getLoggedinAccount() == null) {
                        final Intent intent = new Intent(act(), LoginActivity.class);
                        intent.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
                        startActivityForResult(intent, INDICATOR_INTENT_AFTER_LOGIN_CLOSE_ORDER);
                    } else {
                        // Asks for confirmation first; only the positive answer sends the
                        // close-order call. That call's success reloads the order and may open the
                        // NPS or rating screen.
                        new AlertDialog.Builder(act())
                                .setMessage(getString(R.string.transaction_close_order_confirm))
                                .setPositiveButton(getString(R.string.sudah), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        act().setResult(RESULT_OK);
                                        setProgressDialog(INDICATOR_CALL_CLOSE_ORDER, "Menyimpan data");
                                        initApiCall(INDICATOR_CALL_CLOSE_ORDER);
                                    }
                                })
                                .setNegativeButton(getString(R.string.belum), null)
                                .show();
                    }
                }
            });
            LayoutUtils.getInstance().setVisibility(buttonCloseOrder, true);
        } else {
            LayoutUtils.getInstance().setVisibility(buttonCloseOrder, false);
        }

        if (transaction.allowPesanUlang()) {
            buttonReorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds the order's products to the cart again, passing codeText along to
                    // AppUtils.addToCart.
                    AppUtils.getInstance().addToCart(act(), transaction.getProductList(), codeText);
                }
            });

            LayoutUtils.getInstance().setVisibility(buttonReorder, true);
        } else {
            LayoutUtils.getInstance().setVisibility(buttonReorder, false);
        }

        if (transaction.showKieForm()) {
            buttonKie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent intent = new Intent(act(), KieActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", transaction.getOrderCode());
                    startActivity(intent);
                }
            });
            LayoutUtils.getInstance().setVisibility(buttonKie, true);
        } else {
            LayoutUtils.getInstance().setVisibility(buttonKie, false);
        }

        // Cancel is offered only before the deadline. The time left becomes the delay after which
        // the button hides itself; for example, a deadline 30 minutes away gives 1,800,000 ms.
        if ((transaction.getMaxCancel() != null) && (transaction.getMaxCancel().after(new Date()))) {
            long maxLoop = transaction.getMaxCancel().getTime() - new Date().getTime();
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet receives this activity and the order code. A successful cancel
                    // later comes back through cancelTransaction.
                    TransactionCancelBottomSheet fragment = new TransactionCancelBottomSheet();
                    fragment
                            .setActivity(thisTransactionDetailProsesActivity)
                            .setOrderCode(transaction.getOrderCode())
                            .show(thisTransactionDetailProsesActivity.getSupportFragmentManager());
                }
            });
            LayoutUtils.getInstance().setVisibility(buttonCancel, true);
            // A new handler and runnable are created on each layout pass, and onDestroy removes
            // the one stored last.
            buttonCancelHandler = new Handler();
            buttonCancelRunnable = new Runnable() {
                @Override
                public void run() {
                    LayoutUtils.getInstance().setVisibility(buttonCancel, false);
                    buttonCancelHandler.removeCallbacks(buttonCancelRunnable);
                }
            };
            buttonCancelHandler.postDelayed(buttonCancelRunnable, maxLoop);
            LayoutUtils.getInstance().setVisibility(buttonCancel, true);
        } else {
            LayoutUtils.getInstance().setVisibility(buttonCancel, false);
        }
    }

    /**
     * Hands the order's merchandise list to the adapter and redraws the list.
     */
    private void prepareMerchandise() {
        List<Merchandise> merchandises = transaction.getMerchandiseList();
        ((MerchandiseRecyclerAdapter) merchandiseRecyclerView.getAdapter()).setMerchandiseList(merchandises);
        merchandiseRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Hands the order's product list to the adapter and redraws the list.
     */
    private void prepareProduct() {
        List<Cart> pem = transaction.getProductList();
        ((TransactionDetailProductRecyclerAdapter) productRecyclerView.getAdapter()).setProductList(pem);
        productRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Builds the price rows as label, value and style tag. A row is added only when its value
     * string is non-empty, and the total row is always added last with the total style tag.
     */
    private void prepareSummary() {
        List<String[]> summaries = new ArrayList<>();
        if (!transaction.getSubtotalString().equals("")) {
            summaries.add(new String[]{getString(R.string.transaction_subtotal), transaction.getSubtotalString(), ""});
        }
        if (!transaction.getPotonganString().equals("")) {
            summaries.add(new String[]{getString(R.string.transaction_potongan), transaction.getPotonganString(), ""});
        }
        if (!transaction.getVoucherString().equals("")) {
            summaries.add(new String[]{getString(R.string.transaction_voucher), transaction.getVoucherString(), ""});
        }
        // Shipping rows appear only when the shipping value is non-empty. Without a pre-promo
        // value, one row shows the actual cost, with a note tag for UNDER ONE HOUR or LANGSUNG
        // paid by COD.
        if (!transaction.getPengirimanStringAlterZeroToGratis(this).equals("")) {
            if (!transaction.getPengirimanBeforePromo().equals("")) {
                // ALNOLIN POINT payments show only the pre-promo shipping cost. Other payments
                // show that cost struck through, followed by an unlabelled row with the actual
                // cost, which reads "gratis" when it is zero.
                if (transaction.getPaymentMethod().equals("ALNOLIN POINT")) {
                    summaries.add(new String[]{getString(R.string.transaction_pengiriman), transaction.getPengirimanBeforePromo(), ""});
                } else {
                    // COD fast-delivery orders get the strike-through style with a note; all other
                    // orders get plain strike-through.
                    if ((transaction.getShippingMethod().equals("UNDER ONE HOUR") || transaction.getShippingMethod().equals("LANGSUNG")) && transaction.getPaymentMethod().equals("COD")) {
                        summaries.add(new String[]{getString(R.string.transaction_pengiriman), transaction.getPengirimanBeforePromo(), "TRANSACTION_SUMMARY_STRIKE_TROUGH_NOTE"});
                    } else {
                        summaries.add(new String[]{getString(R.string.transaction_pengiriman), transaction.getPengirimanBeforePromo(), "TRANSACTION_SUMMARY_STRIKE_TROUGH"});
                    }
                    summaries.add(new String[]{"", transaction.getPengirimanStringAlterZeroToGratis(this), ""});
                }
            } else {
                if ((transaction.getShippingMethod().equals("UNDER ONE HOUR") || transaction.getShippingMethod().equals("LANGSUNG"))  && transaction.getPaymentMethod().equals("COD")) {
                    summaries.add(new String[]{getString(R.string.transaction_pengiriman), transaction.getPengirimanStringAlterZeroToGratis(this), "TRANSACTION_SUMMARY_NOTE"});
                } else {
                    summaries.add(new String[]{getString(R.string.transaction_pengiriman), transaction.getPengirimanStringAlterZeroToGratis(this), ""});
                }
            }
        }
        // Wood packing also shows when it was discounted, so a packing cost reduced to zero still
        // gets its own row.
        if (!transaction.getPackingKayuString().equals("") || transaction.isPackingKayuTerpotong()) {
            DebugUtils.getInstance().v(getTag(), "prepareSummary: " + transaction.getPackingKayuString() + "|" + transaction.isPackingKayuTerpotong());
            summaries.add(new String[]{getString(R.string.transaction_packing_kayu), transaction.getPackingKayuStringAlterZeroToGratis(), ""});
        }
        if (!transaction.getBiayaResepString().equals("")) {
            summaries.add(new String[]{"Biaya Resep", transaction.getBiayaResepString(), ""});
        }
        if (!transaction.getPembulatanString().equals("")) {
            summaries.add(new String[]{getString(R.string.transaction_pembulatan), transaction.getPembulatanString(), ""});
        }
        if (!transaction.getKodeBcaString().equals("")) {
            summaries.add(new String[]{getString(R.string.transaction_kode_bca), transaction.getKodeBcaString(), ""});
        }
        if (!transaction.getBiayaAdminString().equals("")) {
            // The admin fee label is chosen from the payment method by StringUtils.
            summaries.add(new String[]{getString(StringUtils.getInstance().getBiayaAdminLabelRes(transaction.getPaymentMethod())), transaction.getBiayaAdminString(), ""});
        }
        if (!transaction.getJasaLayananString().equals("")) {
            summaries.add(new String[]{"Biaya Layanan", transaction.getJasaLayananString(), ""});
        }
        if (!transaction.getPotonganPointString().equals("")) {
            summaries.add(new String[]{getString(R.string.transaction_menggunakan_alnolin_point), transaction.getPotonganPointString(), ""});
        }
        summaries.add(new String[]{getString(R.string.transaction_total), transaction.getTotalStringAlterZeroToGratis(), "TRANSACTION_SUMMARY_IS_TOTAL"});
        ((TransactionDetailSummaryRecyclerAdapter) summaryRecyclerView.getAdapter()).setSummaries(summaries);
        summaryRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Shows at most one prescription button. A doctor's usage-rules URL turns the view button into
     * a link to it. Otherwise, when uploads are allowed, upload shows while there is no image and
     * view shows once one exists; without either case both buttons are hidden.
     */
    private void optionUploadResep() {
        if (transaction.getData() != null && transaction.getData().dokterSiagaViewSignaUrl != null && !transaction.getData().dokterSiagaViewSignaUrl.isEmpty()) {
            LayoutUtils.getInstance().setVisibility(buttonResep, false);
            LayoutUtils.getInstance().setVisibility(buttonViewResep, true);
            LayoutUtils.getInstance().setText(textViewResep, "Aturan Pakai Obat");
            LayoutUtils.getInstance().setText(subTextViewResep, "Lihat aturan pemakaian obat");

            buttonViewResep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(act(), BaseWebViewActivity.class);
                    intent.putExtra("EXTRA_URL", transaction.getData().dokterSiagaViewSignaUrl);
                    startActivity(intent);
                }
            });
        } else {
            if (transaction.showUploadResep()) {
                if (resepImageUrl == null || resepImageUrl.isEmpty()) {
                    LayoutUtils.getInstance().setVisibility(buttonResep, true);
                    LayoutUtils.getInstance().setVisibility(buttonViewResep, false);
                } else {
                    LayoutUtils.getInstance().setVisibility(buttonResep, false);
                    LayoutUtils.getInstance().setVisibility(buttonViewResep, true);
                }
                buttonResep.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logged-out users log in first and come back through
                        // INDICATOR_INTENT_AFTER_LOGIN_RESEP, which opens the upload sheet.
                        if (getDbHelper().getLoggedinAccount() == null) {
                            final Intent intent = new Intent(act(), LoginActivity.class);
                            intent.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
                            startActivityForResult(intent, INDICATOR_INTENT_AFTER_LOGIN_RESEP);
                        } else {
                            initProcessUpload();
                        }
                    }
                });
            } else {
                LayoutUtils.getInstance().setVisibility(buttonResep, false);
                LayoutUtils.getInstance().setVisibility(buttonViewResep, false);
            }
        }
    }

    /**
     * This screen itself is the sheet's host, so the sheet's gallery and camera buttons call back
     * here.
     */
    private void initProcessUpload() {
        // Creates a fresh sheet each time, given the existing image URL. It is kept in a field so
        // onActivityResult can dismiss it once an image arrives.
        resepBottomSheet = new TransactionDetailResepBottomSheet();
        resepBottomSheet
                .setActivity(thisTransactionDetailProsesActivity);
        resepBottomSheet.setImageUrl(resepImageUrl);
        resepBottomSheet.show(getSupportFragmentManager(), resepBottomSheet.getTag());
    }

    /**
     * Uses only the first image. Camera shots (isDelete true) go to a preview screen first, while
     * gallery picks upload straight away, posted to the main looper so the upload runs after the
     * current call returns.
     */
    private void processImage(List<Image> images, boolean isDelete) {
        if (images != null && images.size() > 0) {
            selectedImagePath = images.get(0).getPath();
            // Cleared so that a path from an earlier upload is not deleted along with this one.
            imagePathToRemove = null;
            if (isDelete) {
                Intent displayIntent = new Intent(act(), ResepDisplayDialog.class);
                displayIntent.putExtra("INDICATOR_EXTRA_BITMAP", selectedImagePath);
                startActivityForResult(displayIntent, INDICATOR_INTENT_DISPLAY_IMAGE);
            } else {
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        uploadFile();
                    }
                });
            }
        } else {
            // An empty or null image list closes the progress dialog and shows an error message.
            DebugUtils.getInstance().v(getTag() + ":: Image is invalid");
            if (resepProcessDialog != null && resepProcessDialog.isShowing()) {
                resepProcessDialog.dismiss();
            }
            new MessageHelper(this).setMessage(getString(R.string.resep_exception)).show();
        }
    }

    /**
     * Dismisses the processing dialog, then downsizes, rotates and re-encodes the image before
     * starting the multipart upload. Any exception shows the prescription error instead of
     * uploading.
     */
    private void uploadFile() {
        DebugUtils.getInstance().v(getTag() + ":: uploadFile");

        if (resepProcessDialog != null && resepProcessDialog.isShowing()) {
            resepProcessDialog.dismiss();
        }
        try {
            Bitmap bitmap;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so the sample size can be chosen against
            // RESEP_RESOLUTION before the full decode allocates pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(selectedImagePath, options);
            options.inSampleSize = AppUtils.getInstance().calculateInSampleSize(options,
                    AppUtils.RESEP_RESOLUTION, AppUtils.RESEP_RESOLUTION);
            options.inJustDecodeBounds = false;
            Bitmap bmp = BitmapFactory.decodeFile(selectedImagePath, options);
            // copy and rotate
            bitmap = AppUtils.getInstance().rotateImage(bmp, selectedImagePath);

            FileOutputStream fos = null;
            try {
                // The re-encoded PNG goes to a new file. On success the original path is kept for
                // cleanup and the copy becomes the upload path; if no file could be made, the
                // original file is uploaded.
                File pictureFile = AppUtils.getInstance().getOutputMediaFile(getApplicationContext());
                if (pictureFile == null) {
                    DebugUtils.getInstance().e(getTag(), "uploadFile: picture file path failed");
                } else {
                    fos = new FileOutputStream(pictureFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    imagePathToRemove = selectedImagePath;
                    selectedImagePath = pictureFile.getAbsolutePath();

                    DebugUtils.getInstance().e(getTag(), "uploadFile: " + selectedImagePath);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Frees the bitmap's pixel memory, since the file now holds the data.
            bitmap.recycle();

            setProgressDialog(INDICATOR_CALL_SEND_RESEP, getString(R.string.resep_loading_text));
            initApiCall(INDICATOR_CALL_SEND_RESEP);
        } catch (Exception e) {
            DebugUtils.getInstance().v(getTag() + ":: uploadFile exception: " + e.getMessage());
            new MessageHelper(this).setMessage(getString(R.string.resep_exception)).show();
        }
    }

    /**
     * Runs only for camera captures. Deletes both the upload file and the original, and sends a
     * media scanner broadcast for each path it deleted.
     */
    private void deleteResepImage() {
        if (!resepDeleteImageAfterDone) {
            return;
        }

        List arrfile = new ArrayList();
        if (selectedImagePath != null && !selectedImagePath.isEmpty()) {
            arrfile.add(selectedImagePath);
        }

        if (imagePathToRemove != null && !imagePathToRemove.isEmpty()) {
            arrfile.add(imagePathToRemove);
        }


        for (Object path : arrfile) {
            File file = new File((String) path);
            if (file.exists()) {
                if (file.delete()) {
                    DebugUtils.getInstance().v("Resep file Deleted: " + path);
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File((String) path))));
                } else {
                    DebugUtils.getInstance().v("Resep file not Deleted: " + path);
                }
            }
        }
    }

    /**
     * Stores the reason where getCall reads it, then starts the cancel call. A successful cancel
     * sets RESULT_OK and closes the screen.
     */
    public void cancelTransaction(String alasan) {
        alasanCancelTransaction = alasan;
        setProgressDialog(INDICATOR_CALL_CANCEL_TRANSACTION, getString(R.string.transaction_detail_loading_cancel));
        initApiCall(INDICATOR_CALL_CANCEL_TRANSACTION);
    }

    /**
     * Builds the request for each indicator and sends any other indicator to the superclass.
     */
    @Override
    public Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_GET_TRANSACTION || indicator == INDICATOR_CALL_HISTORI_PEMBELIAN) {
            return getApiService().getTransaction(tempTransactionCode.trim(),
                    String.valueOf(account.getID()),
                    AppUtils.getInstance().getVersionNow(act()));
        } else if (indicator == INDICATOR_CALL_SEND_RESEP) {
            // The upload's file name is the last path segment, so /sdcard/Pictures/IMG_1.png gives
            // IMG_1.png. resep.png is used only when splitting yields nothing, as for a path made
            // only of slashes.
            String[] splittedPath = selectedImagePath.split(Pattern.quote("/"));
            String imageNameWithExt = splittedPath.length > 0 ? splittedPath[splittedPath.length - 1] : "resep.png";//last item
            File file = new File(selectedImagePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            RequestBody fileName = RequestBody.create(MediaType.parse("text/plain"), imageNameWithExt.trim());
            RequestBody orderCode = RequestBody.create(MediaType.parse("text/plain"), transaction.getOrderCode());
            // Built through ApiServiceGenerator directly, unlike the other calls here, which use
            // getApiService.
            return ApiServiceGenerator.createService(act(), ApiService.class, true).uploadTransactionResepMultipart(
                    orderCode, fileName, requestFile
            );
        } else if (indicator == INDICATOR_CALL_CANCEL_TRANSACTION) {
            return getApiService().cancelTransaction(transaction.getOrderCode(), alasanCancelTransaction);
        } else if (indicator == INDICATOR_CALL_CLOSE_ORDER) {
            return getApiService().closeOrder(transaction.getOrderCode());
        } else if (indicator == INDICATOR_POST) {
            // Falls back to user ID 1 when no account is logged in.
            Account account = getDbHelper().getLoggedinAccount();
            return getApiService().npsConfirmation(
                    (account != null) ? account.getID() : 1,
                    transaction.getOrderCode(),
                    responseString);
        } else {
            return super.getCall(indicator);
        }
    }

    @Override
    public void doOnApiCallFinish(int indicator) {
        super.doOnApiCallFinish(indicator);

        // Only the fetch stops the refresh spinner; the cancel call returns its reason to the
        // default dash.
        if (indicator == INDICATOR_CALL_GET_TRANSACTION) {
            mainLayout.setRefreshing(false);
        } else if (indicator == INDICATOR_CALL_CANCEL_TRANSACTION) {
            alasanCancelTransaction = "-";
        }
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_GET_TRANSACTION ||
                indicator == INDICATOR_CALL_HISTORI_PEMBELIAN) {
            // Replaces the whole order with the parsed response and redraws the screen.
            transaction = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), Transaction.class);
            showLayout();
        } else if (indicator == INDICATOR_CALL_SEND_RESEP) {
            String orderCode = "";
            if (transaction != null && transaction.getOrderCode() != null) {
                orderCode = " (Order Code : " + transaction.getOrderCode() + ")";
            }
            // Removes camera files, then reports success to the opener and shows the result
            // screen; this activity stays open underneath.
            deleteResepImage();
            AppUtils.getInstance().addTrackingEvent(act(), "Upload Resep", "Success", orderCode);
            setResult(RESULT_OK, getIntent());
            startActivity(new Intent(act(), ResepTransactionResultActivity.class));
        } else if (indicator == INDICATOR_CALL_CANCEL_TRANSACTION) {
            setResult(RESULT_OK);
            finish();
        } else if (indicator == INDICATOR_CALL_CLOSE_ORDER) {
            // Closing the order reloads it, then reads NPS and survey data from the same
            // close-order response.
            setProgressDialog(INDICATOR_CALL_GET_TRANSACTION, getString(R.string.transaction_detail_loading_text));
            initApiCall(INDICATOR_CALL_GET_TRANSACTION);

            JsonObject body = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), JsonObject.class);
            Activity currentActivity = act();
            if (currentActivity != null) {
                boolean displayRateDialog = true;
                // A non-empty nps list takes priority: the answer sudah is posted, NpsActivity
                // opens with the list and any store-rating or share extras, and the rating dialog
                // is skipped. Otherwise a true user_has_good_survey opens RateDialog.
                if (body.has("nps") && !body.get("nps").isJsonNull()) {
                    List<Nps> notes = AppUtils.getInstance().gsonFormatter().fromJson(body.get("nps"), new TypeToken<List<Nps>>(){}.getType());
                    if (notes.size() > 0) {
                        Nps.AdditionalData additionalData = new Nps.AdditionalData();

                        if (DataUtils.getInstance().getAsBool(body, "user_has_rated_on_store")) {
                            additionalData.hasRatedOnStore = true;
                        }

                        if (DataUtils.getInstance().isValid(body, "data_for_share_feature")) {
                            JsonObject data = body.get("data_for_share_feature").getAsJsonObject();
                            if (DataUtils.getInstance().isValidString(data, "prefix")) {
                                additionalData.sharePrefix = data.get("prefix").getAsString();
                            }
                            if (DataUtils.getInstance().isValidString(data, "options")) {
                                additionalData.shareOptions = data.get("options").getAsString();
                            }
                            if (DataUtils.getInstance().isValidString(data, "suffix")) {
                                additionalData.shareSuffix = data.get("suffix").getAsString();
                            }
                        }

                        // Skipped while the activity is finishing. The rating check below then
                        // runs, but its own finishing check stops it as well.
                        if (!currentActivity.isFinishing()) {
                            responseString = "sudah";
                            displayRateDialog = false;
                            initApiCall(INDICATOR_POST);
                            Intent intent = new Intent(act(), NpsActivity.class);
                            intent.putParcelableArrayListExtra("EXTRA_NPS", new ArrayList<>(notes));
                            if (additionalData.hasRatedOnStore != null && additionalData.hasRatedOnStore) {
                                intent.putExtra("EXTRA_HAS_RATED_ON_STORE", true);
                            }
                            if (additionalData.sharePrefix != null) {
                                intent.putExtra("EXTRA_SHARE_PREFIX", additionalData.sharePrefix);
                            }
                            if (additionalData.shareSuffix != null) {
                                intent.putExtra("EXTRA_SHARE_SUFFIX", additionalData.shareSuffix);
                            }
                            if (additionalData.shareOptions != null) {
                                intent.putExtra("EXTRA_SHARE_OPTIONS", additionalData.shareOptions);
                            }

                            startActivityForResult(intent, INDICATOR_INTENT_NPS);
                        }
                    }
                }
                if (displayRateDialog && body.has("user_has_good_survey")
                    && !body.get("user_has_good_survey").isJsonNull()
                    && body.get("user_has_good_survey").getAsBoolean()) {
                    if (!currentActivity.isFinishing()) {
                        currentActivity.startActivity(new Intent(this, RateDialog.class));
                    }
                }
            }
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Reloads after a RESULT_OK from screens opened with INDICATOR_INTENT_RELOAD_IF_OK, and
        // after any return from SuccessPorter.
        if (((requestCode == INDICATOR_INTENT_RELOAD_IF_OK) && (resultCode == RESULT_OK)) ||
                (requestCode == INDICATOR_INTENT_SUCCESS_PORTER)) {
            if (transaction != null && transaction.getOrderCode() != null) {
                tempTransactionCode = transaction.getOrderCode();
                setProgressDialog(INDICATOR_CALL_GET_TRANSACTION, getString(R.string.transaction_detail_loading_text));
                initApiCall(INDICATOR_CALL_GET_TRANSACTION);
            }
        } else if (((requestCode == INDICATOR_INTENT_PICK_IMAGE) || (requestCode == INDICATOR_INTENT_CAMERA)) && (resultCode == RESULT_OK)) {
            if (resepBottomSheet != null) {
                resepBottomSheet.dismiss();
            }

            resepProcessDialog = new AppCompatDialog(act());
            resepProcessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (resepProcessDialog.getWindow() != null) {
                resepProcessDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            resepProcessDialog.setContentView(R.layout.tools_progress);
            resepProcessDialog.setCancelable(false);
            TextView progressText = resepProcessDialog.findViewById(R.id.tools_progress_text);
            if (progressText != null) {
                progressText.setText(getString(R.string.resep_processing_text));
            }
            resepProcessDialog.show();

            if (requestCode == INDICATOR_INTENT_PICK_IMAGE) {
                // Gallery results go straight to upload, while camera results are read through
                // cameraModule and sent to the preview first.
                processImage((ArrayList) ImagePicker.getImages(intent), false);
            } else if (requestCode == INDICATOR_INTENT_CAMERA) {
                cameraModule.getImage(act(), intent, new OnImageReadyListener() {
                    @Override
                    public void onImageReady(List<Image> images) {
                        processImage(images, true);
                    }
                });
            }
        }else if (requestCode == INDICATOR_INTENT_DISPLAY_IMAGE) {
            // An accepted preview uploads the image; a declined one deletes the capture and closes
            // the progress dialog.
            if (resultCode == RESULT_OK) {
                uploadFile();
            } else {
                deleteResepImage();
                if (resepProcessDialog != null && resepProcessDialog.isShowing()) {
                    resepProcessDialog.dismiss();
                }

            }
        } else if (requestCode == INDICATOR_INTENT_AFTER_LOGIN_RESEP && resultCode == RESULT_OK) {
            // After a login started from a button, the click is replayed, and the listener now
            // finds an account and continues.
            initProcessUpload();
        } else if (requestCode == INDICATOR_INTENT_AFTER_LOGIN_REPAY && resultCode == RESULT_OK) {
            buttonRepay.callOnClick();
        } else if (requestCode == INDICATOR_INTENT_AFTER_LOGIN_CONFIRM && resultCode == RESULT_OK) {
            buttonConfirm.callOnClick();
        } else if (requestCode == INDICATOR_INTENT_AFTER_LOGIN_CHANGE_PAYMENT && resultCode == RESULT_OK) {
            buttonChangePayment.callOnClick();
        } else if (requestCode == INDICATOR_INTENT_AFTER_LOGIN_CLOSE_ORDER && resultCode == RESULT_OK) {
            buttonCloseOrder.callOnClick();
        } else if (requestCode == PERMISSION_CAMERA_SETTING) {
            // Hands the return from system settings to the permission helper.
            permissionHelper.fromSetting();
        }
    }

    @Override
    public String getTag() {
        return TransactionDetailProsesActivity.class.getSimpleName();
    }
}
