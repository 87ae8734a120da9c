/*
 * Shows one order's details together with its refund progress, and lets the user act on the order:
 * view or upload a prescription image, repay, confirm or change payment, close the order, reorder,
 * or copy a virtual-account code. The order comes either from the order code in the launching
 * intent, fetched from the server, or from the transaction stored in the Holder singleton;
 * showLayout then fills the views and prepareButtons wires the actions the order allows. Every
 * request goes through initApiCall with an indicator constant: getCall builds the Retrofit call
 * from fields set beforehand (tempTransactionCode, selectedImagePath, alasanCancelTransaction,
 * responseString), and doOnApiCallSuccess parses the response for that indicator. onResume reloads
 * both the order and the refund status, whose code from 1 to 4 drives a three-step indicator.
 * Prescription images go from camera or gallery through onActivityResult, processImage and
 * uploadFile to a multipart upload.
 */
package com.alnolin.android.transaction.refund;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.camera.DefaultCameraModule;
import com.esafirm.imagepicker.features.camera.OnImageReadyListener;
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
import com.alnolin.android.transaction.detail.KieActivity;
import com.alnolin.android.transaction.detail.TransactionDetailProductRecyclerAdapter;
import com.alnolin.android.transaction.detail.TransactionDetailResepBottomSheet;
import com.alnolin.android.transaction.detail.TransactionDetailSummaryRecyclerAdapter;
import com.alnolin.android.transaction.payment_confirmation.PaymentConfirmationActivity;
import com.alnolin.android.transaction.success.NoRekeningActivity;
import com.alnolin.android.transaction.success.SuccessPorter;
import com.alnolin.android.transaction.success.bebasbayar.SuccessBebasbayarActivity;
import com.alnolin.android.transaction.tracking.TrackingGoSendActivity;
import com.alnolin.android.transaction.tracking.TrackingOjolNewActivity;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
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
 * Extends ApiSupportedActivity, which supplies initApiCall, setProgressDialog and the getCall and
 * doOnApiCall hooks overridden below. Implements PermissionUtil.PermissionCallbacks so the
 * PermissionHelper built in onCreate can report camera and storage permission results through
 * onPermissionsGranted, onPermissionsDenied and the two dialog callbacks.
 */
public class RefundStatusActivity extends ApiSupportedActivity implements PermissionUtil.PermissionCallbacks {
    /**
     * Both this and INDICATOR_CALL_HISTORI_PEMBELIAN hold 2, so a call started under either name
     * runs the same getCall and doOnApiCallSuccess branches, which test HISTORI_PEMBELIAN.
     */
    public static final int INDICATOR_CALL_GET_TRANSACTION = 2;
    public static final int INDICATOR_CALL_HISTORI_PEMBELIAN = 2;
    /**
     * Call indicators handed to initApiCall; getCall picks the request and doOnApiCallSuccess the
     * response handling by comparing against these values. They are a separate set from the
     * activity request codes below, so a shared number such as 19 or 24 does not collide.
     */
    public static final int INDICATOR_CALL_CANCEL_TRANSACTION = 75;
    public static final int INDICATOR_CALL_SEND_RESEP = 74;
    public static final int INDICATOR_CALL_CLOSE_ORDER = 76;
    public static final int INDICATOR_CALL_HISTORI_PEMBELIAN_RIWAYAT = 14;
    public static final int INDICATOR_CALL_REFUND = 19;
    public static final int INDICATOR_CALL_DETAIL_REFUND = 20;
    /**
     * Issues the same refund request as INDICATOR_CALL_DETAIL_REFUND, but only with a logged-in
     * account. doOnApiCallSuccess has no branch for it, so its response goes to the superclass
     * handler.
     */
    public static final int INDICATOR_CALL_IS_REFUND = 24;

    /**
     * Intent extra keys read in onCreate and showLayout: the order code to fetch, whether to skip
     * prepareButtons, and whether Back should return to MenuActivity.
     */
    public static final String INDICATOR_EXTRA_TRANSACTION_CODE = "INDICATOR_EXTRA_TRANSACTION_CODE";
    public static final String INDICATOR_EXTRA_HIDE_BUTTONS = "INDICATOR_EXTRA_HIDE_BUTTONS";
    public static final String INDICATOR_EXTRA_IS_FROM_CHECKOUT = "INDICATOR_EXTRA_IS_FROM_CHECKOUT";
    /**
     * Request codes for startActivityForResult, matched in onActivityResult. SUCCESS_PORTER
     * reloads the order whatever the result; RELOAD_IF_OK reloads only on RESULT_OK.
     */
    public static final int INDICATOR_INTENT_SUCCESS_PORTER = 11;
    public static final int INDICATOR_INTENT_RELOAD_IF_OK = 9;
    public static final int INDICATOR_INTENT_PICK_IMAGE = 17;
    public static final int INDICATOR_INTENT_DISPLAY_IMAGE = 18;
    public static final int INDICATOR_INTENT_CAMERA = 19;
    /**
     * Each AFTER_LOGIN code pairs with one button. When LoginActivity returns RESULT_OK,
     * onActivityResult replays that button's click, or for RESEP opens the upload sheet directly,
     * so the user continues where the login interrupted.
     */
    public static final int INDICATOR_INTENT_AFTER_LOGIN_RESEP = 21;
    public static final int INDICATOR_INTENT_AFTER_LOGIN_REPAY = 22;
    public static final int INDICATOR_INTENT_AFTER_LOGIN_CONFIRM = 23;
    public static final int INDICATOR_INTENT_AFTER_LOGIN_CHANGE_PAYMENT = 24;
    public static final int INDICATOR_INTENT_AFTER_LOGIN_CLOSE_ORDER = 25;

    /**
     * Codes given to the PermissionHelper for the runtime permission request and for the return
     * from the system settings screen.
     */
    public final int PERMISSION_CAMERA_SETTING = 7;
    public final int PERMISSION_CAMERA = 8;
    /**
     * Holds 9, the same value as INDICATOR_INTENT_RELOAD_IF_OK, so when NpsActivity returns
     * RESULT_OK, onActivityResult reloads the order.
     */
    public final int INDICATOR_INTENT_NPS = 9;
    /**
     * Call indicator for the NPS confirmation request, started from the close-order success
     * handler with responseString as the answer.
     */
    public final int INDICATOR_POST = 1;

    /**
     * Created at the end of onCreate with the camera and both storage permissions. initResepCamera
     * starts it, and the permission callbacks below pass its results back into it.
     */
    public PermissionHelper permissionHelper;
    /**
     * Set by the two permission dialogs just before they show, then passed to onRationaleOk so the
     * helper knows which dialog's positive button was pressed.
     */
    public boolean isPermissionPermanentDeny = false;
    /**
     * Builds the camera intent in onPermissionsGranted and turns the camera result back into Image
     * objects in onActivityResult.
     */
    public DefaultCameraModule cameraModule;

    /**
     * Pull-to-refresh container. loadTransaction turns its spinner on and doOnApiCallFinish turns
     * it off when the order request ends.
     */
    public SwipeRefreshLayout mainLayout;
    /**
     * Hidden by showLayout once an order has been rendered.
     */
    public View defaultLayout;
    public TextView codeText;
    public TextView statusText;
    public TextView receiverText;
    public TextView addressText;
    public TextView paymentText;
    public TextView vaCodeText;
    public TextView ambilNoteText;
    public TextView textHintApotek;
    public TextView textApotek;

    /**
     * Pickup-only views: showLayout shows them when the shipping method is AMBIL DI APOTEK and
     * hides them for every other method.
     */
    public TextView textOrderCodeHint;
    public TextView textOrderCode;
    public TextView textPenerimaADAHint;
    public TextView textPenerimaADA;

    public RecyclerView productRecyclerView;
    public RecyclerView merchandiseRecyclerView;

    public RecyclerView summaryRecyclerView;
    public RelativeLayout buttonRekening;
    public TextView biayaKirimEstimasi;

    /**
     * Refund stepper views coloured by the refund-detail response. The handler only turns steps
     * on, recolours them or hides them; their initial off look comes from the layout.
     */
    public View stepCircle1, stepCircle2, stepCircle3;
    public View stepHorizontal1, stepHorizontal2;
    public View stepCheck1, stepCheck2, stepCheck3;
    public TextView pengajuanRefund, refundDiproses, refundBerhasil;

    /**
     * Made visible for refund statuses 1 and 2; statuses 3 and 4 leave its visibility as the
     * layout set it.
     */
    public RelativeLayout statusRefundStepLayout;

    public RelativeLayout buttonResep, buttonViewResep;
    public TextView textViewResep, subTextViewResep;
    public RelativeLayout titleRefund;
    public RelativeLayout buttonRepay, buttonConfirm, buttonChangePayment, buttonCloseOrder;
    public RelativeLayout buttonCancel, buttonKie, buttonReorder, buttonAjukanRefund;
    public Button btnAjukanRefund;

    public TextView shipperText;
    public View shippingStatus;
    public TextView textSubTitleCloseOrder, textTitleCloseOrder;

    /**
     * The loaded order, replaced by every order response. Button listeners read it freely because
     * prepareButtons only runs from showLayout after it is set.
     */
    public Transaction transaction;

    /**
     * Built by showLayout when the outlet has both coordinates; actionTransactionDetailToOutletMap
     * starts it and does nothing while it is null.
     */
    public Intent outletMapIntent = null;

    public View buttonTransactionStatusTrack;

    /**
     * Logged-in account read in onCreate, which finishes the activity without one; its ID is sent
     * with every order request.
     */
    public Account account;

    public MenuActivity activity;

    public View vaButton;

    public MenuItem menuItemCart;

    public View viewProgress;

    /**
     * Frame animation behind imageViewCaphyRun. showLayout starts it when the delivery progress
     * bar is shown, onPause stops it and onResume restarts it.
     */
    public AnimationDrawable caphyRunAnimation;

    public RelativeLayout layoutNoResi;
    public View noResiButton;
    public TextView noResiText;
    public TextView noResiHint;

    /**
     * onDestroy removes the runnable from this handler when both are set, so it cannot run after
     * the activity is destroyed.
     */
    public Handler buttonCancelHandler;
    public Runnable buttonCancelRunnable;

    /**
     * Cancellation reason read by getCall. cancelTransaction sets it before the request, and
     * doOnApiCallFinish puts it back to "-" when the request ends so a later cancel starts from
     * the default.
     */
    public String alasanCancelTransaction = "-";

    /**
     * When true, Back opens MenuActivity instead of returning to the previous screen.
     */
    public boolean isFromCheckout = false;

    public TextView waktuEstimasiText;
    public Guideline guidelineProgress;
    public ImageView imageViewCaphyRun;

    /**
     * Groups of views shown or hidden together through LayoutUtils.setVisibility; onCreate fills
     * them and showLayout toggles them.
     */
    public List<View> estimasiViewList = new ArrayList<>();
    public List<View> resiViewList = new ArrayList<>();
    public List<View> vaViewList = new ArrayList<>();
    public List<View> shipperViewList = new ArrayList<>();
    public List<View> driverViewList = new ArrayList<>();
    public List<View> notesViewList = new ArrayList<>();
    public List<View> pengantaranViewList = new ArrayList<>();
    public TextView textViewNotes;
    public FragmentPembelianNew fragmentPembelian;

    /**
     * Path of the prescription image to upload. processImage sets it to the chosen file,
     * uploadFile switches it to the re-encoded PNG, and getCall reads it to build the multipart
     * body, so it must hold the final path before INDICATOR_CALL_SEND_RESEP starts.
     */
    public String selectedImagePath;
    /**
     * Non-cancelable "processing" dialog created in onActivityResult when an image arrives.
     */
    public AppCompatDialog resepProcessDialog;
    /**
     * The most recently opened prescription sheet; onActivityResult dismisses it when an image
     * comes back.
     */
    public TransactionDetailResepBottomSheet resepBottomSheet;

    /**
     * True after initResepCamera and false after initResepGallery. deleteResepImage deletes
     * nothing while it is false.
     */
    public boolean resepDeleteImageAfterDone = false;
    /**
     * Original image path saved by uploadFile when it writes a PNG copy, so deleteResepImage can
     * remove the source as well as the copy.
     */
    public String imagePathToRemove;
    /**
     * Order code used for fetching. It is set from the intent extra or from the loaded order, and
     * getCall trims it, so it must be non-null whenever loadTransaction runs.
     */
    public String tempTransactionCode;
    /**
     * Last parsed refund detail; only its status code is read here.
     */
    public Refund refund;
    /**
     * Prescription image URL from the order, reset to empty on every showLayout. A non-empty value
     * makes optionUploadResep show the view button instead of the upload button.
     */
    public String resepImageUrl;
    /**
     * Copied from the order only when non-empty, so a value from an earlier load survives a reload
     * whose remark is empty.
     */
    public String dokterSiagaRemark;
    public RefundStatusActivity thisRefundStatusActivity;

    public String driverGoSendName = "";
    public String driverGoSendPhone = "";
    public boolean showShipper = false;

    /**
     * Deletes the captured prescription image and its PNG copy, but only when
     * resepDeleteImageAfterDone is set. Null or empty paths are skipped and files that no longer
     * exist are left alone. Called after a successful upload and when the preview is dismissed
     * without RESULT_OK.
     */
    private void deleteResepImage() {
        if (resepDeleteImageAfterDone) {
            List<String> imagePaths = new ArrayList<>();
            if (selectedImagePath != null && !selectedImagePath.isEmpty()) {
                imagePaths.add(selectedImagePath);
            }
            if (imagePathToRemove != null && !imagePathToRemove.isEmpty()) {
                imagePaths.add(imagePathToRemove);
            }
            for (String imagePath : imagePaths) {
                File imageFile = new File(imagePath);
                if (imageFile.exists()) {
                    if (imageFile.delete()) {
                        DebugUtils.getInstance().v("Resep file Deleted: " + imagePath);
                        // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to rescan the
                        // path, so the system media index drops the deleted file.
                        sendBroadcast(
                            new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(new File(imagePath))
                            )
                        );
                    } else {
                        DebugUtils.getInstance().v("Resep file not Deleted: " + imagePath);
                    }
                }
            }
        }
    }

    /**
     * Opens a new prescription sheet on every call, passing the current resepImageUrl.
     * onActivityResult dismisses the latest sheet once an image is chosen.
     */
    private void initProcessUpload() {
        resepBottomSheet = new TransactionDetailResepBottomSheet();
        resepBottomSheet.setImageUrl(resepImageUrl);
        resepBottomSheet.show(getSupportFragmentManager(), resepBottomSheet.getTag());
    }

    /**
     * Picks one of three prescription states in priority order. A doctor's signa URL shows the
     * view button relabelled as dosage instructions, opening the URL in a web view. Otherwise, if
     * the order allows uploads, an existing image shows the view button and no image shows the
     * upload button. Otherwise both buttons are hidden. The early returns keep that final hide
     * from undoing the first two cases.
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
                    Intent webView = new Intent(act(), BaseWebViewActivity.class);
                    webView.putExtra("EXTRA_URL", transaction.getData().dokterSiagaViewSignaUrl);
                    startActivity(webView);
                }
            });
            return;
        } else if (transaction.showUploadResep()) {
            if (resepImageUrl != null && !resepImageUrl.isEmpty()) {
                LayoutUtils.getInstance().setVisibility(buttonResep, false);
                LayoutUtils.getInstance().setVisibility(buttonViewResep, true);
            } else {
                LayoutUtils.getInstance().setVisibility(buttonResep, true);
                LayoutUtils.getInstance().setVisibility(buttonViewResep, false);
            }
            buttonResep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Guests are sent to LoginActivity first; on success
                    // INDICATOR_INTENT_AFTER_LOGIN_RESEP brings them straight to
                    // initProcessUpload.
                    if (getDbHelper().getLoggedinAccount() == null) {
                        Intent intent = new Intent(act(), LoginActivity.class);
                        intent.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
                        startActivityForResult(intent, INDICATOR_INTENT_AFTER_LOGIN_RESEP);
                        return;
                    }

                    initProcessUpload();
                }
            });
            return;
        }

        LayoutUtils.getInstance().setVisibility(buttonResep, false);
        LayoutUtils.getInstance().setVisibility(buttonViewResep, false);
    }

    /**
     * Each action button gets its click listener and is shown only when the order's matching show
     * or allow check passes, and is hidden otherwise. A hidden button keeps any listener from an
     * earlier call. Actions that change the order call setResult(RESULT_OK) before leaving, so the
     * calling screen sees a change. They then open their target with a request code that makes
     * onActivityResult reload this order when it returns.
     */
    private void prepareButtons() {
        optionUploadResep();

        if (transaction.showRekening()) {
            buttonRekening.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    act().setResult(RESULT_OK);
                    Intent intent = new Intent(act(), NoRekeningActivity.class);

                    // Only TRANSFER BCA passes the payment method on; NoRekeningActivity gets no
                    // method extra for other payment types.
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
                    // Login is required. After it succeeds, onActivityResult calls
                    // buttonRepay.callOnClick, so this same listener runs again with an account
                    // present.
                    if (getDbHelper().getLoggedinAccount() == null) {
                        Intent intent = new Intent(act(), LoginActivity.class);
                        intent.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
                        startActivityForResult(intent, INDICATOR_INTENT_AFTER_LOGIN_REPAY);
                        return;
                    }

                    act().setResult(RESULT_OK);

                    Double totalPrice = transaction.getTotal();

                    Intent intent = new Intent(act(), SuccessPorter.class);
                    intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", transaction.getOrderCode());
                    intent.putExtra("INDICATOR_EXTRA_PAYMENT_METHOD", transaction.getPaymentMethod());
                    intent.putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", transaction.getShippingMethod());
                    intent.putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", transaction.getShippingMethod());
                    intent.putExtra("INDICATOR_EXTRA_TOTAL_PRICE", totalPrice);
                    intent.putExtra("INDICATOR_EXTRA_IS_REPAY", true);

                    // The GOPAY repay flag is added only when the order also has
                    // midtransAllowRepay set.
                    if (transaction.getPaymentMethod().equals("GOPAY") && transaction.midtransAllowRepay) {
                        intent.putExtra("INDICATOR_EXTRA_MIDTRANS_ALLOW_REPAY", true);
                    }

                    startActivityForResult(intent, INDICATOR_INTENT_SUCCESS_PORTER);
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
                        Intent intent = new Intent(act(), LoginActivity.class);
                        intent.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
                        startActivityForResult(intent, INDICATOR_INTENT_AFTER_LOGIN_CONFIRM);
                        return;
                    }

                    act().setResult(RESULT_OK);

                    // BEBASBAYAR orders are confirmed on their own screen, keyed by order code
                    // only; every other method goes to PaymentConfirmationActivity with the
                    // transaction ID as well.
                    if (transaction.getPaymentMethod().equals("BEBASBAYAR")) {
                        Intent intent = new Intent(act(), SuccessBebasbayarActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", transaction.getOrderCode());
                        startActivityForResult(intent, INDICATOR_INTENT_RELOAD_IF_OK);
                    } else {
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

        if (transaction.showGantiPembayaran()) {
            buttonChangePayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getDbHelper().getLoggedinAccount() == null) {
                        Intent intent = new Intent(act(), LoginActivity.class);
                        intent.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
                        startActivityForResult(intent, INDICATOR_INTENT_AFTER_LOGIN_CHANGE_PAYMENT);
                        return;
                    }

                    act().setResult(RESULT_OK);

                    // The whole order is handed over through the Holder singleton; only the order
                    // code travels as an intent extra.
                    Holder.getInstance().setTransactionForChoosePayment(transaction);
                    Intent intent = new Intent(act(), CheckoutAddressActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", transaction.getOrderCode());
                    startActivityForResult(intent, INDICATOR_INTENT_RELOAD_IF_OK);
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
                        Intent intent = new Intent(act(), LoginActivity.class);
                        intent.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
                        startActivityForResult(intent, INDICATOR_INTENT_AFTER_LOGIN_CLOSE_ORDER);
                        return;
                    }

                    // Asks for confirmation first. Only the positive button marks the result OK
                    // and starts INDICATOR_CALL_CLOSE_ORDER, whose success handler reloads the
                    // order and may open a survey.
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
            });
            LayoutUtils.getInstance().setVisibility(buttonCloseOrder, true);
        } else {
            LayoutUtils.getInstance().setVisibility(buttonCloseOrder, false);
        }

        if (transaction.allowPesanUlang()) {
            buttonReorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds every product of this order back into the cart through
                    // AppUtils.addToCart, which also receives codeText.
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
                    Intent intent = new Intent(act(), KieActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", transaction.getOrderCode());
                    startActivity(intent);
                }
            });
            LayoutUtils.getInstance().setVisibility(buttonKie, true);
        } else {
            LayoutUtils.getInstance().setVisibility(buttonKie, false);
        }
    }

    /**
     * Needs the MerchandiseRecyclerAdapter installed in onCreate, since the cast fails for any
     * other adapter. The merchandise list from the order replaces the adapter's list and the whole
     * list is redrawn.
     */
    private void prepareMerchandise() {
        List<Merchandise> merchandises = transaction.getMerchandiseList();

        MerchandiseRecyclerAdapter recyclerAdapter = ((MerchandiseRecyclerAdapter) merchandiseRecyclerView.getAdapter());
        recyclerAdapter.setMerchandiseList(merchandises);
        merchandiseRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Same pattern as prepareMerchandise, using the TransactionDetailProductRecyclerAdapter from
     * onCreate.
     */
    private void prepareProduct() {
        List<Cart> products = transaction.getProductList();

        TransactionDetailProductRecyclerAdapter recyclerAdapter = ((TransactionDetailProductRecyclerAdapter) productRecyclerView.getAdapter());
        recyclerAdapter.setProductList(products);
        productRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Builds the price summary as rows of three strings: label, value, and a display flag read by
     * the summary adapter ("", STRIKE_TROUGH, STRIKE_TROUGH_NOTE, NOTE or IS_TOTAL). Each charge
     * gets a row only when its formatted string is non-empty, in a fixed order from subtotal to
     * points used. For example, an order with only a subtotal and a point deduction gives three
     * rows: subtotal, points, total.
     */
    private void prepareSummary() {
        List<String[]> summaries = new ArrayList<>();

        if (!transaction.getSubtotalString().equals("")) {
            String[] subtotal = new String[3];
            subtotal[0] = getString(R.string.transaction_subtotal);
            subtotal[1] = transaction.getSubtotalString();
            subtotal[2] = "";
            summaries.add(subtotal);
        }

        if (!transaction.getPotonganString().equals("")) {
            String[] potongan = new String[3];
            potongan[0] = getString(R.string.transaction_potongan);
            potongan[1] = transaction.getPotonganString();
            potongan[2] = "";
            summaries.add(potongan);
        }

        if (!transaction.getVoucherString().equals("")) {
            String[] voucher = new String[3];
            voucher[0] = getString(R.string.transaction_voucher);
            voucher[1] = transaction.getVoucherString();
            voucher[2] = "";
            summaries.add(voucher);
        }

        if (!transaction.getPengirimanStringAlterZeroToGratis(this).equals("")) {
            // When a pre-promo shipping price exists, ALNOLIN POINT payments show just that price
            // without strike-through. Every other method shows it struck through, with the note
            // variant for COD same-day orders, followed by an unlabelled row with the actual,
            // possibly "gratis", price.
            if (!transaction.getPengirimanBeforePromo().equals("")) {
                if (transaction.getPaymentMethod().equals("ALNOLIN POINT")) {
                    String[] pengiriman = new String[3];
                    pengiriman[0] = getString(R.string.transaction_pengiriman);
                    pengiriman[1] = transaction.getPengirimanBeforePromo();
                    pengiriman[2] = "";
                    summaries.add(pengiriman);
                } else {
                    // Same-day COD means shipping UNDER ONE HOUR or LANGSUNG with COD payment.
                    // onCreate uses the same test for the delivery-cost estimate note.
                    if ((transaction.getShippingMethod().equals("UNDER ONE HOUR") || transaction.getShippingMethod().equals("LANGSUNG"))
                            && transaction.getPaymentMethod().equals("COD")) {
                        String[] pengiriman = new String[3];
                        pengiriman[0] = getString(R.string.transaction_pengiriman);
                        pengiriman[1] = transaction.getPengirimanBeforePromo();
                        pengiriman[2] = "TRANSACTION_SUMMARY_STRIKE_TROUGH_NOTE";
                        summaries.add(pengiriman);
                    } else {
                        String[] pengiriman = new String[3];
                        pengiriman[0] = getString(R.string.transaction_pengiriman);
                        pengiriman[1] = transaction.getPengirimanBeforePromo();
                        pengiriman[2] = "TRANSACTION_SUMMARY_STRIKE_TROUGH";
                        summaries.add(pengiriman);
                    }

                    String[] pengiriman = new String[3];
                    pengiriman[0] = "";
                    pengiriman[1] = transaction.getPengirimanStringAlterZeroToGratis(this);
                    pengiriman[2] = "";
                    summaries.add(pengiriman);
                }
            } else {
                if ((transaction.getShippingMethod().equals("UNDER ONE HOUR") || transaction.getShippingMethod().equals("LANGSUNG"))
                        && transaction.getPaymentMethod().equals("COD")) {
                    String[] pengiriman = new String[3];
                    pengiriman[0] = getString(R.string.transaction_pengiriman);
                    pengiriman[1] = transaction.getPengirimanStringAlterZeroToGratis(this);
                    pengiriman[2] = "TRANSACTION_SUMMARY_NOTE";
                    summaries.add(pengiriman);
                } else {
                    String[] pengiriman = new String[3];
                    pengiriman[0] = getString(R.string.transaction_pengiriman);
                    pengiriman[1] = transaction.getPengirimanStringAlterZeroToGratis(this);
                    pengiriman[2] = "";
                    summaries.add(pengiriman);
                }
            }
        }

        // The packing row also appears when isPackingKayuTerpotong is true even if its amount
        // string is empty, and its value uses the zero-to-gratis form.
        if (!transaction.getPackingKayuString().equals("") || transaction.isPackingKayuTerpotong()) {
            DebugUtils.getInstance().v(getTag(), "prepareSummary: " + transaction.getPackingKayuString() + "|" + transaction.isPackingKayuTerpotong());
            String[] packingKayu = new String[3];
            packingKayu[0] = getString(R.string.transaction_packing_kayu);
            packingKayu[1] = transaction.getPackingKayuStringAlterZeroToGratis();
            packingKayu[2] = "";
            summaries.add(packingKayu);
        }

        if (!transaction.getBiayaResepString().equals("")) {
            String[] biayaResep = new String[3];
            biayaResep[0] = "Biaya Resep";
            biayaResep[1] = transaction.getBiayaResepString();
            biayaResep[2] = "";
            summaries.add(biayaResep);
        }

        if (!transaction.getPembulatanString().equals("")) {
            String[] pembulatan = new String[3];
            pembulatan[0] = getString(R.string.transaction_pembulatan);
            pembulatan[1] = transaction.getPembulatanString();
            pembulatan[2] = "";
            summaries.add(pembulatan);
        }

        if (!transaction.getKodeBcaString().equals("")) {
            String[] kodebca = new String[3];
            kodebca[0] = getString(R.string.transaction_kode_bca);
            kodebca[1] = transaction.getKodeBcaString();
            kodebca[2] = "";
            summaries.add(kodebca);
        }

        if (!transaction.getBiayaAdminString().equals("")) {
            String[] biayaAdmin = new String[3];
            // The admin-fee label depends on the payment method and is chosen by
            // StringUtils.getBiayaAdminLabelRes.
            biayaAdmin[0] = getString(StringUtils.getInstance().getBiayaAdminLabelRes(transaction.getPaymentMethod()));
            biayaAdmin[1] = transaction.getBiayaAdminString();
            biayaAdmin[2] = "";
            summaries.add(biayaAdmin);
        }

        if (!transaction.getJasaLayananString().equals("")) {
            String[] jasaLayanan = new String[3];
            jasaLayanan[0] = "Biaya Layanan";
            jasaLayanan[1] = transaction.getJasaLayananString();
            jasaLayanan[2] = "";
            summaries.add(jasaLayanan);
        }

        if (!transaction.getPotonganPointString().equals("")) {
            String[] total = new String[3];
            total[0] = getString(R.string.transaction_menggunakan_alnolin_point);
            total[1] = transaction.getPotonganPointString();
            total[2] = "";
            summaries.add(total);
        }

        // The total row is always added last, even when every other row was skipped, and is the
        // only row with the IS_TOTAL flag.
        String[] total = new String[3];
        total[0] = getString(R.string.transaction_total);
        total[1] = transaction.getTotalStringAlterZeroToGratis();
        total[2] = "TRANSACTION_SUMMARY_IS_TOTAL";
        summaries.add(total);

        TransactionDetailSummaryRecyclerAdapter recyclerAdapter = ((TransactionDetailSummaryRecyclerAdapter) summaryRecyclerView.getAdapter());
        recyclerAdapter.setSummaries(summaries);
        summaryRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Takes the first returned image and ignores any others. A null or empty list dismisses the
     * processing dialog and shows the prescription error. Camera images (display true) go to the
     * ResepDisplayDialog preview and are uploaded only if it returns RESULT_OK; gallery images are
     * uploaded straight away.
     */
    private void processImage(List<Image> images, boolean display) {
        if (images == null || images.size() <= 0) {
            DebugUtils.getInstance().v(getTag() + ":: Image is invalid");
            if (resepProcessDialog != null && resepProcessDialog.isShowing()) {
                resepProcessDialog.dismiss();
            }
            MessageHelper messageHelper = new MessageHelper(this);
            messageHelper.setMessage(getString(R.string.resep_exception)).show();
        } else {
            selectedImagePath = images.get(0).getPath();
            if (display) {
                Intent intent = new Intent(act(), ResepDisplayDialog.class);
                intent.putExtra("INDICATOR_EXTRA_BITMAP", selectedImagePath);
                startActivityForResult(intent, INDICATOR_INTENT_DISPLAY_IMAGE);
            } else {
                // Posting to the main looper runs uploadFile after the current callback returns
                // instead of inside it.
                final Handler handler = new Handler(getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadFile();
                    }
                });
            }
        }
    }

    /**
     * Renders the whole order into the views and runs again after every order response, so most
     * parts set visibility both ways instead of relying on the layout defaults. A null order shows
     * an error and finishes. The action buttons are wired last unless the intent asks to hide
     * them.
     */
    private void showLayout() {
        if (transaction == null) {
            MessageHelper messageHelper = new MessageHelper(this);
            messageHelper.setMessage(getString(R.string.transaction_detail_invalid)).show();
            finish();
            return;
        }
        codeText.setText(transaction.getOrderCode());
        statusText.setText(transaction.getCartStatus(act()));
        receiverText.setText(transaction.getReceiverName());
        addressText.setText(transaction.getAddressString(act()));

        // Reset before the check so an order without an image clears a URL left from a previous
        // load.
        resepImageUrl = "";
        if (transaction.getImageResep() != null && !transaction.getImageResep().equals("")) {
            resepImageUrl = transaction.getImageResep();
        }

        if (transaction.getDokterSiagaRemark() != null && !transaction.getDokterSiagaRemark().isEmpty()) {
            dokterSiagaRemark = transaction.getDokterSiagaRemark();
        }

        // Shows the payment method's display name from the local database when it is known,
        // otherwise the raw method code.
        PaymentMethod paymentMethod = getDbHelper().getPaymentMethod(transaction.getPaymentMethod());
        paymentText.setText(paymentMethod != null ? paymentMethod.getName() : transaction.getPaymentMethod());
        // A verification URL turns the payment text blue and makes it open TrackingGoSendActivity
        // on that URL.
        if (transaction.getVerificationUrl() != null) {
            paymentText.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryBlue));
            paymentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(act(), TrackingGoSendActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_URL_GO_SEND", transaction.getVerificationUrl());
                    startActivity(intent);
                }
            });
        }

        String pickAt;

        // Pickup orders (AMBIL DI APOTEK) show the order code, pickup note and pickup receiver and
        // hide the delivery block; other methods do the reverse. pickAt becomes the label for the
        // pharmacy row below. The close-order texts are worded for pickup, for PAKET, or for any
        // other delivery.
        if (transaction.getShippingMethod().equals("AMBIL DI APOTEK")) {
            LayoutUtils.getInstance().setVisibility(textOrderCodeHint, true);
            LayoutUtils.getInstance().setVisibility(textOrderCode, true);

            LayoutUtils.getInstance().setVisibility(ambilNoteText, true);

            LayoutUtils.getInstance().setVisibility(textPenerimaADAHint, true);
            LayoutUtils.getInstance().setVisibility(textPenerimaADA, true);

            LayoutUtils.getInstance().setVisibility(pengantaranViewList, false);

            textPenerimaADA.setText(transaction.getReceiverName());
            pickAt = getString(R.string.transaction_to_apotek);

            textTitleCloseOrder.setText("Apakah pesanan anda sudah diambil di Apotek?");
            textSubTitleCloseOrder.setText("Klik disini jika pesanan sudah diambil");

        } else {
            LayoutUtils.getInstance().setVisibility(textOrderCodeHint, false);
            LayoutUtils.getInstance().setVisibility(textOrderCode, false);

            LayoutUtils.getInstance().setVisibility(ambilNoteText, false);

            LayoutUtils.getInstance().setVisibility(textPenerimaADAHint, false);
            LayoutUtils.getInstance().setVisibility(textPenerimaADA, false);

            LayoutUtils.getInstance().setVisibility(pengantaranViewList, true);

            pickAt = getString(R.string.transaction_from_apotek);

            if (transaction.getShippingMethod().equals("PAKET")) {
                textTitleCloseOrder.setText("Apakah pesanan anda sudah tiba di rumah?");
                textSubTitleCloseOrder.setText("Klik disini jika pesanan sudah tiba");
            } else {
                textTitleCloseOrder.setText("Apakah pesanan anda sudah diterima?");
                textSubTitleCloseOrder.setText("Klik disini jika pesanan sudah diterima");
            }

        }

        // The pharmacy row and the map intent need both outlet coordinates. The name row also
        // needs a non-empty name, while the map falls back to LOKASI OUTLET when the name is null.
        if (transaction.getOutletLat() != null && transaction.getOutletLong() != null) {
            if (transaction.getOutletName() != null && !transaction.getOutletName().isEmpty()) {
                LayoutUtils.getInstance().setVisibility(textHintApotek, true);
                LayoutUtils.getInstance().setVisibility(textApotek, true);
                textHintApotek.setText(pickAt);
                textApotek.setText("Apotek " + transaction.getOutletName());
            } else {
                LayoutUtils.getInstance().setVisibility(textHintApotek, false);
                LayoutUtils.getInstance().setVisibility(textApotek, false);
            }
            outletMapIntent = new Intent(act(), OutletMapActivity.class);
            outletMapIntent.putExtra("INDICATOR_EXTRA_NAME", transaction.getOutletName() == null ? "LOKASI OUTLET" : transaction.getOutletName());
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

        prepareProduct();
        prepareMerchandise();
        prepareSummary();

        defaultLayout.setVisibility(View.GONE);

        // VA views are hidden and the arrow's listener cleared first, so a reload for a non-VA
        // method, or one without a VA code, keeps nothing from an earlier render.
        LayoutUtils.getInstance().setVisibility(vaViewList, false);
        LayoutUtils.getInstance().setVisibility(vaButton, false);
        vaButton.setOnClickListener(null);

        // Only VA BCA, VA MANDIRI and BRIVA, compared ignoring case, show a VA code. In both
        // branches below, tapping the arrow or the code copies it to the clipboard and confirms
        // with a Snackbar.
        if (transaction.getPaymentMethod().equalsIgnoreCase("VA BCA")
                || transaction.getPaymentMethod().equalsIgnoreCase("VA MANDIRI")
                || transaction.getPaymentMethod().equalsIgnoreCase("BRIVA")) {
            if (transaction.getVaCode() != null) {
                LayoutUtils.getInstance().setText(vaCodeText, transaction.getVaCode());
                LayoutUtils.getInstance().setVisibility(vaViewList, true);
                if (transaction.isVaActive()) {
                    LayoutUtils.getInstance().setVisibility(vaButton, true);
                    vaButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("ALNOLIN NO REKENING", transaction.getVaCode());
                            clipboard.setPrimaryClip(clip);
                            Snackbar.make(vaButton, getString(R.string.transaction_va_copied), Snackbar.LENGTH_SHORT).show();
                        }
                    });
                    vaCodeText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("ALNOLIN NO REKENING", transaction.getVaCode());
                            clipboard.setPrimaryClip(clip);
                            Snackbar.make(vaCodeText, getString(R.string.transaction_va_copied), Snackbar.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    vaButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("ALNOLIN NO REKENING", transaction.getVaCode());
                            clipboard.setPrimaryClip(clip);
                            Snackbar.make(vaButton, getString(R.string.transaction_va_copied), Snackbar.LENGTH_SHORT).show();
                        }
                    });
                    vaCodeText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("ALNOLIN NO REKENING", transaction.getVaCode());
                            clipboard.setPrimaryClip(clip);
                            Snackbar.make(vaCodeText, getString(R.string.transaction_va_copied), Snackbar.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }

        // The delivery estimate needs both progress dates and a method other than pickup. The
        // status, trimmed and lowercased, must also be absent from the list below and must not
        // start with transaksi selesai or transaksi gagal.
        LayoutUtils.getInstance().setVisibility(estimasiViewList, false);

        LayoutUtils.getInstance().setVisibility(viewProgress, false);
        if (transaction.progressBarStart != null && transaction.progressBarEnd != null) {
            if (!transaction.getShippingMethod().equalsIgnoreCase("AMBIL DI APOTEK") &&
                !Arrays.asList(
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
                        "pemesanan gagal, dana tersimpan menjadi point"
                ).contains(transaction.getCartStatus(act()).trim().toLowerCase()) &&
                !transaction.getCartStatus(act()).trim().toLowerCase().startsWith("transaksi selesai") &&
                !transaction.getCartStatus(act()).trim().toLowerCase().startsWith("transaksi gagal")) {

                LayoutUtils.getInstance().setText(waktuEstimasiText, AppUtils.getInstance().displayDate(transaction.progressBarEnd, true));
                LayoutUtils.getInstance().setVisibility(estimasiViewList, true);

                // PAKET orders show only the estimate date; other delivery methods also get the
                // moving progress bar.
                if (!transaction.getShippingMethod().equalsIgnoreCase("PAKET")) {
                    float startDate = transaction.progressBarStart.getTime();
                    float endDate = transaction.progressBarEnd.getTime();
                    float now = new Date().getTime();

                    // The bar position is the elapsed share of the estimate window. Example: start
                    // 10:00, end 11:00, now 10:30 gives 30/60 = 0.5. Now 09:50 gives a negative
                    // share, raised to 0.1, and now 12:00 gives 2.0, lowered to 0.9.
                    float fillLength = endDate - startDate;
                    float fillTime = now - startDate;
                    float percentageFill = fillTime / fillLength;

                    // fix minimum & maximum
                    if (percentageFill < 0.1F) {
                        percentageFill = 0.1F;
                    }
                    if (percentageFill > 0.9F) {
                        percentageFill = 0.9F;
                    }

                    // guidePercent places the runner along the bar, and setting the params back on
                    // the guideline applies the change.
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) guidelineProgress.getLayoutParams();
                    params.guidePercent = percentageFill;
                    guidelineProgress.setLayoutParams(params);

                    // Expects the runner image's background to be an AnimationDrawable; the cast
                    // fails otherwise.
                    caphyRunAnimation = (AnimationDrawable) imageViewCaphyRun.getBackground();
                    caphyRunAnimation.start();

                    LayoutUtils.getInstance().setVisibility(viewProgress, true);
                }
            }
        }

        // The notes block is hidden first and shown again only for a non-empty note, so clearing
        // the note on the server hides it on reload.
        String notes = transaction.getNotes();
        LayoutUtils.getInstance().setVisibility(notesViewList, false);
        if (notes != null && !notes.isEmpty()) {
            LayoutUtils.getInstance().setText(textViewNotes, notes);
            LayoutUtils.getInstance().setVisibility(notesViewList, true);
        }

        // With the HIDE_BUTTONS extra set, prepareButtons is skipped and every action button stays
        // in its layout state.
        if (!getIntentExtra(INDICATOR_EXTRA_HIDE_BUTTONS, Boolean.class)) {
            prepareButtons();
        }
    }

    /**
     * Shrinks and re-encodes the chosen image before upload. A bounds-only decode reads its size,
     * calculateInSampleSize picks a sample size for RESEP_RESOLUTION in both directions, and the
     * second decode loads the reduced bitmap. rotateImage then adjusts it using the file path, and
     * the result is written as a PNG to a new media file whose path replaces selectedImagePath.
     */
    private void uploadFile() {
        DebugUtils.getInstance().v(getTag() + ":: uploadFile");

        if (resepProcessDialog != null && resepProcessDialog.isShowing()) {
            resepProcessDialog.dismiss();
        }

        try {
            // inJustDecodeBounds fills only the size fields of options without allocating pixels,
            // so the sample size can be chosen before the real decode.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(selectedImagePath, options);
            options.inSampleSize = AppUtils.getInstance().calculateInSampleSize(options, AppUtils.RESEP_RESOLUTION, AppUtils.RESEP_RESOLUTION);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(selectedImagePath, options);
            bitmap = AppUtils.getInstance().rotateImage(bitmap, selectedImagePath);

            FileOutputStream out = null;
            try {
                File file = AppUtils.getInstance().getOutputMediaFile(getApplicationContext());
                // With no output file, selectedImagePath keeps the original path and the upload
                // below still runs with it; the same holds if the write throws.
                if (file == null) {
                    DebugUtils.getInstance().e(getTag(), "uploadFile: picture file path failed");
                } else {
                    out = new FileOutputStream(file);
                    // PNG is lossless, so the quality argument of 100 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    // The source path is saved for deleteResepImage before selectedImagePath moves
                    // to the copy.
                    imagePathToRemove = selectedImagePath;
                    selectedImagePath = file.getAbsolutePath();
                    DebugUtils.getInstance().e(getTag(), "uploadFile: " + selectedImagePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Recycled once written; the upload reads the file, not the bitmap.
            bitmap.recycle();

            // Started only after selectedImagePath is final, because getCall builds the multipart
            // body from it.
            setProgressDialog(INDICATOR_CALL_SEND_RESEP, getString(R.string.resep_loading_text));
            initApiCall(INDICATOR_CALL_SEND_RESEP);
        } catch (Exception e) {
            DebugUtils.getInstance().v(getTag() + ":: uploadFile exception: " + e.getMessage());
            MessageHelper messageHelper = new MessageHelper(this);
            messageHelper.setMessage(getString(R.string.resep_exception)).show();
        }
    }

    /**
     * Does nothing until showLayout has built the intent from the outlet coordinates.
     */
    public void actionTransactionDetailToOutletMap(View view) {
        if (outletMapIntent != null) {
            startActivity(outletMapIntent);
        }
    }

    /**
     * The reason is stored before initApiCall because getCall reads alasanCancelTransaction when
     * it builds the request. On success the handler sets RESULT_OK and finishes.
     */
    public void cancelTransaction(String noted) {
        alasanCancelTransaction = noted;
        setProgressDialog(INDICATOR_CALL_CANCEL_TRANSACTION, getString(R.string.transaction_detail_loading_cancel));
        initApiCall(INDICATOR_CALL_CANCEL_TRANSACTION);
    }

    /**
     * NPS answer sent with INDICATOR_POST; set to sudah just before that call starts.
     */
    public String responseString;
    /**
     * Handles each successful response by its indicator. Indicators without a branch here,
     * including INDICATOR_CALL_IS_REFUND and INDICATOR_POST, go to the superclass.
     */
    @Override
    public void doOnApiCallSuccess(int indicatorCall, Response<JsonObject> response) {
        if (indicatorCall == INDICATOR_CALL_DETAIL_REFUND) {
            try {
                // Status codes map to: 1, the first step done; 2, the first two done; 3, all three
                // done; 4, rejected, drawn as a red third step with a close icon, the middle step
                // hidden and the last label changed to Refund Ditolak. Any other value changes
                // nothing, and a parse failure is caught and dropped.
                refund = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), Refund.class);

                if (refund.getStatusRefund() == 1) {
                    stepCircle1.setBackgroundResource(R.drawable.step_circle_on);
                    stepCheck1.setVisibility(View.VISIBLE);
                    pengajuanRefund.setTextColor(Color.parseColor("#00A13A"));

                    statusRefundStepLayout.setVisibility(View.VISIBLE);

                }
                else if (refund.getStatusRefund() == 2) {
                    stepCircle1.setBackgroundResource(R.drawable.step_circle_on);
                    stepCircle2.setBackgroundResource(R.drawable.step_circle_on);
                    stepHorizontal1.setBackgroundResource(R.drawable.step_horizontal_on);
                    stepCheck1.setVisibility(View.VISIBLE);
                    stepCheck2.setVisibility(View.VISIBLE);

                    pengajuanRefund.setTextColor(Color.parseColor("#00A13A"));
                    refundDiproses.setTextColor(Color.parseColor("#00A13A"));

                    statusRefundStepLayout.setVisibility(View.VISIBLE);

                }
                else if (refund.getStatusRefund() == 3) {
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

                }
                else if (refund.getStatusRefund() == 4) {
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
                e.getMessage();
            }

        }
        else if (indicatorCall == INDICATOR_CALL_HISTORI_PEMBELIAN) {
            // The new order fully replaces the old one and showLayout redraws everything from it.
            transaction = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), Transaction.class);

            showLayout();
        } else if (indicatorCall == INDICATOR_CALL_SEND_RESEP) {
            // Suffix for the tracking event label, left empty when no order code is known.
            String packaging = "";
            if (transaction != null && transaction.getOrderCode() != null) {
                packaging = " (Order Code : " + transaction.getOrderCode() + ")";
            }
            deleteResepImage();
            AppUtils.getInstance().addTrackingEvent(act(), "Upload Resep", "Success", packaging);
            // Returns RESULT_OK with the launching intent and opens the result screen. This
            // activity stays open, and onResume reloads the order when the user comes back.
            setResult(RESULT_OK, getIntent());
            startActivity(new Intent(act(), ResepTransactionResultActivity.class));
        } else if (indicatorCall == INDICATOR_CALL_CANCEL_TRANSACTION) {
            // A cancelled order closes this screen and reports the change to the caller.
            setResult(RESULT_OK);
            finish();
        } else if (indicatorCall == INDICATOR_CALL_CLOSE_ORDER) {
            // The order is reloaded first so its status is updated behind any survey screen opened
            // below.
            setProgressDialog(INDICATOR_CALL_HISTORI_PEMBELIAN, getString(R.string.transaction_detail_loading_text));
            initApiCall(INDICATOR_CALL_HISTORI_PEMBELIAN);

            // Parsed again as a plain JsonObject so each optional key can be checked by itself.
            JsonObject responseJson = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), JsonObject.class);

            Activity activity = act();

            if (activity != null) {
                boolean isNps = false;

                // A non-empty nps list takes priority. The rated-on-store flag and the share
                // settings are copied into AdditionalData, the answer sudah is sent through
                // INDICATOR_POST, and NpsActivity opens with the list and those extras. Only when
                // no survey opened does a true user_has_good_survey open RateDialog instead.
                if (responseJson.has("nps")) {
                    if (!responseJson.get("nps").isJsonNull()) {
                        // A TypeToken carries the generic List<Nps> type that Gson needs, because
                        // a plain class literal loses the element type.
                        Type type = new TypeToken<List<Nps>>() {}.getType();
                        List<Nps> npsList = AppUtils.getInstance().gsonFormatter().fromJson(responseJson.get("nps"), type);
                        if (npsList.size() > 0) {
                            Nps nps = npsList.get(0);
                            Nps.AdditionalData additionalData = new Nps.AdditionalData();

                            if (DataUtils.getInstance().getAsBool(responseJson, "user_has_rated_on_store")) {
                                additionalData.hasRatedOnStore = true;
                            }

                            if (DataUtils.getInstance().isValid(responseJson, "data_for_share_feature")) {
                                JsonObject shareDataFeatureJson = responseJson.get("data_for_share_feature").getAsJsonObject();
                                if (DataUtils.getInstance().isValidString(shareDataFeatureJson, "prefix")) {
                                    additionalData.sharePrefix = shareDataFeatureJson.get("prefix").getAsString();
                                }
                                if (DataUtils.getInstance().isValidString(shareDataFeatureJson, "options")) {
                                    additionalData.shareOptions = shareDataFeatureJson.get("options").getAsString();
                                }
                                if (DataUtils.getInstance().isValidString(shareDataFeatureJson, "suffix")) {
                                    additionalData.shareSuffix = shareDataFeatureJson.get("suffix").getAsString();
                                }
                            }

                            // Nothing is sent or opened while the activity is finishing; isNps
                            // stays false, and the RateDialog branch checks finishing as well.
                            if (!activity.isFinishing()) {
                                isNps = true;

                                String response_code = "sudah";
                                // Set before initApiCall because getCall reads responseString when
                                // it builds the INDICATOR_POST request.
                                responseString = response_code;
                                initApiCall(INDICATOR_POST);

                                Intent intent = new Intent(act(), NpsActivity.class);
                                // putParcelableArrayListExtra needs an ArrayList, so the parsed
                                // list is copied into one.
                                intent.putParcelableArrayListExtra("EXTRA_NPS", new ArrayList<Nps>(npsList));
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
                }

                // Checked only when no survey was opened, and the key must exist, be non-null and
                // be true.
                if (!isNps) {
                    if (responseJson.has("user_has_good_survey")) {
                        if (!responseJson.get("user_has_good_survey").isJsonNull()) {
                            if (responseJson.get("user_has_good_survey").getAsBoolean()) {
                                if (!activity.isFinishing()) {
                                    Intent intent = new Intent(this, RateDialog.class);
                                    activity.startActivity(intent);
                                }
                            }
                        }
                    }
                }
            }
        }
        else {
            super.doOnApiCallSuccess(indicatorCall, response);
        }
    }

    /**
     * Runs when a call ends, after the superclass handling. The order request stops the
     * pull-to-refresh spinner, and a cancel request resets the reason to "-".
     */
    @Override
    public void doOnApiCallFinish(int indicatorCall) {
        super.doOnApiCallFinish(indicatorCall);
        if (indicatorCall == INDICATOR_CALL_HISTORI_PEMBELIAN) {
            mainLayout.setRefreshing(false);
        }
        else if (indicatorCall == INDICATOR_CALL_CANCEL_TRANSACTION) {
            alasanCancelTransaction = "-";
        }
    }

    /**
     * Builds the Retrofit call for an indicator from fields that must already be set. Unknown
     * indicators, and INDICATOR_CALL_IS_REFUND without a logged-in account, fall back to the
     * superclass.
     */
    @Override
    public Call<JsonObject> getCall(int indicatorCall) {
        if (indicatorCall == INDICATOR_CALL_HISTORI_PEMBELIAN) {
            // tempTransactionCode must be non-null here; the request also carries the account ID
            // read in onCreate and the app version.
            return getApiService().getTransaction(tempTransactionCode.trim(), String.valueOf(account.getID()), AppUtils.getInstance().getVersionNow(act()));
        } else if (indicatorCall == INDICATOR_CALL_SEND_RESEP) {
            // The upload name is the last path segment, e.g.
            // /storage/emulated/0/Pictures/IMG_1.png gives IMG_1.png. resep.png is used only when
            // the split yields no parts.
            String[] splitedPicturePath = selectedImagePath.split(Pattern.quote("/"));
            String displayImageFilename = "resep.png";
            if (splitedPicturePath.length > 0) {
                displayImageFilename = splitedPicturePath[splitedPicturePath.length - 1];
            }

            File file = new File(selectedImagePath);

            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            RequestBody resepImageRB = RequestBody.create(MediaType.parse("text/plain"), displayImageFilename.trim());
            RequestBody orderCodeRB = RequestBody.create(MediaType.parse("text/plain"), transaction.getOrderCode());

            ApiService apiService = ApiServiceGenerator.createService(act(), ApiService.class, true);
            return apiService.uploadTransactionResepMultipart(orderCodeRB, resepImageRB, requestFile);
        } else if (indicatorCall == INDICATOR_CALL_CANCEL_TRANSACTION) {
            return getApiService().cancelTransaction(transaction.getOrderCode(), alasanCancelTransaction);
        } else if (indicatorCall == INDICATOR_CALL_CLOSE_ORDER) {
            return getApiService().closeOrder(transaction.getOrderCode());
        }else if (indicatorCall == INDICATOR_POST) {
            Account account = getDbHelper().getLoggedinAccount();

            // Without a logged-in account the confirmation is sent with account ID 1.
            int accountId = 1;
            if (account != null) {
                accountId = account.getID();
            }

            return getApiService().npsConfirmation(accountId, transaction.getOrderCode(), responseString);
        } else if (indicatorCall == INDICATOR_CALL_DETAIL_REFUND) {
            // Reads the order code from transaction, or from tempTransactionCode while the
            // transaction has not loaded yet.
            return getApiService().getRefundUserAndroid(transaction != null ? transaction.getOrderCode() : tempTransactionCode.trim());
        }else if (indicatorCall == INDICATOR_CALL_IS_REFUND) {
            // Re-reads the logged-in account into the shared account field before choosing the
            // request.
            account = getDbHelper().getLoggedinAccount();
            if (account != null) {
                return getApiService().getRefundUserAndroid(transaction.getOrderCode());
            } else {
                return super.getCall(indicatorCall);
            }
        }
        return super.getCall(indicatorCall);
    }

    /**
     * Finishes at once without a logged-in account. Otherwise it binds the views, fills the view
     * groups and installs the three recycler adapters that the prepare methods cast back. It then
     * either fetches by the intent's order code or renders the order in Holder, going back when
     * there is none. The permission helper and the click and refresh listeners are set up last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.transaction_status_refund);

        DebugUtils.getInstance().v("onCreate: RefundStatusActivity");

        thisRefundStatusActivity = this;


        account = getDbHelper().getLoggedinAccount();
        if (account == null) {
            MessageHelper messageHelper = new MessageHelper(this);
            messageHelper.setMessage(getString(R.string.transaction_detail_invalid)).show();
            finish();
            return;
        }

        // ViewPump.init sets a process-wide configuration, here a Calligraphy interceptor that
        // takes fonts from the fontPath attribute.
        ViewPump.Builder viewBuilder = ViewPump.builder();
        viewBuilder.addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder().setFontAttrId(R.attr.fontPath).build()));
        ViewPump.init(viewBuilder.build());

        Toolbar toolbar = (Toolbar) findViewById(R.id.status_refund_toolbar);
        defaultLayout = findViewById(R.id.status_refund_layout_default);
        mainLayout = (SwipeRefreshLayout) findViewById(R.id.layoutMain);

        codeText = (TextView) findViewById(R.id.textViewOrderCode);
        statusText = (TextView) findViewById(R.id.textViewTransactionStatus);
        receiverText = (TextView) findViewById(R.id.textViewNamaPenerima);
        addressText = (TextView) findViewById(R.id.textViewAlamatPengiriman);
        paymentText = (TextView) findViewById(R.id.textViewPaymentMethod);
        vaCodeText = (TextView) findViewById(R.id.textViewVaCode);
        ambilNoteText = (TextView) findViewById(R.id.textViewOrderCodeNote);
        textHintApotek = (TextView) findViewById(R.id.textViewApotek);
        textApotek = (TextView) findViewById(R.id.textViewTextApotek);

        textTitleCloseOrder = (TextView) findViewById(R.id.text_title_close_order);
        textSubTitleCloseOrder = (TextView) findViewById(R.id.text_sub_title_close_order);

        textOrderCodeHint = (TextView) findViewById(R.id.textViewOrderCodeHint);
        // textOrderCode is the same R.id.textViewOrderCode view as codeText, so hiding it for
        // delivery orders also hides the order code that showLayout writes into codeText.
        textOrderCode = (TextView) findViewById(R.id.textViewOrderCode);
        textPenerimaADAHint = (TextView) findViewById(R.id.textViewNamaPenerimaADAHint);
        textPenerimaADA = (TextView) findViewById(R.id.textViewNamaPenerimaADA);

        vaButton = findViewById(R.id.imageViewVaCodeArrow);

        productRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewProduct);
        merchandiseRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewMerchandise);
        summaryRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewPricing);

        biayaKirimEstimasi = (TextView) findViewById(R.id.transaction_detail_pengiriman_estimasi);

        buttonRekening = (RelativeLayout) findViewById(R.id.transaction_detail_button_norekening);

        buttonResep = (RelativeLayout) findViewById(R.id.transaction_detail_button_uploadresep);
        buttonViewResep = (RelativeLayout) findViewById(R.id.transaction_detail_button_viewresep);
        textViewResep = (TextView) findViewById(R.id.transaction_detail_text_viewresep);
        subTextViewResep = (TextView) findViewById(R.id.transaction_detail_subtext_viewresep);
        buttonRepay = (RelativeLayout) findViewById(R.id.transaction_detail_button_repay);
        buttonConfirm = (RelativeLayout) findViewById(R.id.transaction_detail_button_confirm);
        buttonChangePayment = (RelativeLayout) findViewById(R.id.transaction_detail_button_changepayment);
        buttonCloseOrder = (RelativeLayout) findViewById(R.id.transaction_detail_button_closeorder);
        buttonKie = (RelativeLayout) findViewById(R.id.transaction_detail_button_kie);
        buttonReorder = (RelativeLayout) findViewById(R.id.transaction_detail_button_reorder);
        buttonCancel = (RelativeLayout) findViewById(R.id.transaction_detail_button_cancel);

        stepCircle1 = findViewById(R.id.status_refund_view_step_circle_1);
        stepHorizontal1 = findViewById(R.id.status_refund_view_step_horizontal_1);
        stepCircle2 = findViewById(R.id.status_refund_view_step_circle_2);
        stepHorizontal2 = findViewById(R.id.status_refund_view_step_horizontal_2);
        stepCircle3 = findViewById(R.id.status_refund_view_step_circle_3);
        stepCheck1 = findViewById(R.id.status_refund_view_step_check_1);
        stepCheck2 = findViewById(R.id.status_refund_view_step_check_2);
        stepCheck3 = findViewById(R.id.status_refund_view_step_check_3);

        pengajuanRefund = (TextView)findViewById(R.id.txt_pengajuan_refund);
        refundDiproses = (TextView) findViewById(R.id.txt_refund_proses);
        refundBerhasil = (TextView)findViewById(R.id.txt_refund_sukses);

        statusRefundStepLayout = (RelativeLayout) findViewById(R.id.status_refund_step_layout);
        titleRefund = (RelativeLayout)findViewById(R.id.title_refund_layout);

        textViewNotes = (TextView) findViewById(R.id.textViewCheckoutNote);

        viewProgress = findViewById(R.id.viewProgress);
        guidelineProgress = (Guideline) findViewById(R.id.guidelineProgress);
        imageViewCaphyRun = (ImageView) findViewById(R.id.imageViewCaphyRun);

        estimasiViewList.add(waktuEstimasiText);
        estimasiViewList.add(findViewById(R.id.textViewEstimasiHint));

        resiViewList.add(noResiText);
        resiViewList.add(noResiButton);
        resiViewList.add(noResiHint);
        resiViewList.add(layoutNoResi);

        // vaButton belongs to this group, so when showLayout shows vaViewList the arrow becomes
        // visible too, whatever isVaActive returns.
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

        // Read once here; onBackPressed uses it to decide where Back goes.
        isFromCheckout = getIntentExtra(INDICATOR_EXTRA_IS_FROM_CHECKOUT, Boolean.class);

        // setHasFixedSize tells each RecyclerView that adapter changes do not change its own size,
        // so it can skip relayout for them.
        productRecyclerView.setLayoutManager(new LinearLayoutManager(act()));
        productRecyclerView.setHasFixedSize(true);
        productRecyclerView.setAdapter(new TransactionDetailProductRecyclerAdapter(act()));

        merchandiseRecyclerView.setLayoutManager(new LinearLayoutManager(act()));
        merchandiseRecyclerView.setHasFixedSize(true);
        merchandiseRecyclerView.setAdapter(new MerchandiseRecyclerAdapter(act()));

        summaryRecyclerView.setLayoutManager(new LinearLayoutManager(act()));
        summaryRecyclerView.setHasFixedSize(true);
        summaryRecyclerView.setAdapter(new TransactionDetailSummaryRecyclerAdapter(act()));

        // When getIntentExtra reports an order code extra, the code is read from the intent and
        // fetched from the server. Otherwise the order stored in Holder is shown directly and its
        // code becomes tempTransactionCode for later reloads.
        if (getIntentExtra(INDICATOR_EXTRA_TRANSACTION_CODE, String.class)) {
            tempTransactionCode = getIntent().getStringExtra(INDICATOR_EXTRA_TRANSACTION_CODE);
            initToolbar(toolbar, "#" + tempTransactionCode);
            loadTransaction();
        } else {
            transaction = Holder.getInstance().getTransaction();

            if (transaction != null) {
                DebugUtils.getInstance().v("onCreate: TransactionDetailActivity: " + transaction.getOrderCode());

                initToolbar(toolbar, "#" + transaction.getOrderCode());

                // The delivery-cost estimate note is set only on this Holder path, and only for
                // same-day COD orders (UNDER ONE HOUR or LANGSUNG).
                if ((transaction.getShippingMethod().equals("UNDER ONE HOUR") || transaction.getShippingMethod().equals("LANGSUNG"))
                        && transaction.getPaymentMethod().equals("COD")) {
                    biayaKirimEstimasi.setVisibility(View.VISIBLE);
                } else {
                    biayaKirimEstimasi.setVisibility(View.GONE);
                }

                tempTransactionCode = transaction.getOrderCode();
                showLayout();
            } else {
                // Without an order the screen leaves through onBackPressed, which goes to
                // MenuActivity when opened from checkout.
                onBackPressed();
            }
        }

        // Asks for camera plus read and write storage together; results come back on
        // PERMISSION_CAMERA, and a return from settings on PERMISSION_CAMERA_SETTING.
        permissionHelper = new PermissionHelper(this, this)
                .setRequestCodePermission(PERMISSION_CAMERA)
                .setRequestCodeSetting(PERMISSION_CAMERA_SETTING)
                .setPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});

        // Opens the order's message detail, but only once an order with a code has loaded.
        findViewById(R.id.buttonTransactionStatusTrack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (transaction != null && transaction.getOrderCode() != null) {
                    Intent intent = new Intent(act(), DetailPesanActivity.class);
                    intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", transaction.getOrderCode());
                    startActivity(intent);
                }
            }
        });

        // Pull-to-refresh takes the code from the loaded order when there is one, reloads the
        // order only when a code is known, and always reloads the refund status.
        mainLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (transaction != null) {
                    tempTransactionCode = transaction.getOrderCode();
                }

                if (tempTransactionCode != null) {
                    loadTransaction();
                }

                loadRefund();
            }
        });
    }

    /**
     * Starts the order request with the refresh spinner and a progress dialog. tempTransactionCode
     * must already be set, since getCall trims it.
     */
    private void loadTransaction() {
        DebugUtils.getInstance().v("onCreate: TransactionDetailActivity: " + tempTransactionCode);

        mainLayout.setRefreshing(true);

        setProgressDialog(INDICATOR_CALL_HISTORI_PEMBELIAN, getString(R.string.transaction_detail_loading_text));
        initApiCall(INDICATOR_CALL_HISTORI_PEMBELIAN);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Opens the driver tracking screen. A null or empty URL does nothing, and a null driver name,
     * phone or service name is sent as an empty string.
     */
    public void initTrackingNewOjol(String url, String driverName, String driverPhone, String ojolName) {
        if (url==null || url.isEmpty()){
            return;
        }

        driverName = driverName == null ? "" : driverName.isEmpty() ? "" : driverName;
        driverPhone = driverPhone == null ? "" : driverPhone.isEmpty() ? "" : driverPhone;
        ojolName = ojolName == null ? "" : ojolName.isEmpty() ? "" : ojolName;

        Intent intent = new Intent(act(), TrackingOjolNewActivity.class);
        intent.putExtra("INDICATOR_EXTRA_URL", url);
        intent.putExtra("INDICATOR_EXTRA_DRIVER_NAME", driverName);
        intent.putExtra("INDICATOR_EXTRA_DRIVER_PHONE", driverPhone);
        intent.putExtra("INDICATOR_OJOL_NAME", ojolName);
        startActivity(intent);
    }

    /**
     * super runs first. The reload check is separate from the if-else chain below, so one result
     * can match both.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads for RELOAD_IF_OK only with RESULT_OK, but for SUCCESS_PORTER with any result,
        // and in both cases only when the loaded order has a code.
        if ((requestCode == INDICATOR_INTENT_RELOAD_IF_OK && resultCode == RESULT_OK) || requestCode == INDICATOR_INTENT_SUCCESS_PORTER) {
            if (transaction != null && transaction.getOrderCode() != null) {
                tempTransactionCode = transaction.getOrderCode();
                setProgressDialog(INDICATOR_CALL_HISTORI_PEMBELIAN, getString(R.string.transaction_detail_loading_text));
                initApiCall(INDICATOR_CALL_HISTORI_PEMBELIAN);
            }
        }

        // A picked or captured image opens a non-cancelable processing dialog. uploadFile, a
        // cancelled preview in the DISPLAY_IMAGE branch, or processImage finding no image
        // dismisses it.
        if ((requestCode == INDICATOR_INTENT_PICK_IMAGE || requestCode == INDICATOR_INTENT_CAMERA) && resultCode == RESULT_OK) {
            // The sheet is dismissed before the processing dialog appears so only the dialog
            // remains on screen.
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

            TextView textView = (TextView) resepProcessDialog.findViewById(R.id.tools_progress_text);
            if (textView != null) {
                textView.setText(getString(R.string.resep_processing_text));
            }

            resepProcessDialog.show();

            // Gallery images arrive in the result intent and are uploaded without preview; camera
            // images are read by DefaultCameraModule through a callback and go to the preview
            // first.
            if (requestCode == INDICATOR_INTENT_PICK_IMAGE) {
                processImage(ImagePicker.getImages(data), false);
            } else {
                cameraModule.getImage(act(), data, new OnImageReadyListener() {
                    @Override
                    public void onImageReady(List<Image> images) {
                        processImage(images, true);
                    }
                });
            }
        } else if (requestCode == INDICATOR_INTENT_DISPLAY_IMAGE) {
            // The preview's RESULT_OK starts the upload; any other result deletes a camera image
            // and closes the processing dialog.
            if (resultCode == RESULT_OK) {
                uploadFile();
            } else {
                deleteResepImage();
                if (resepProcessDialog != null && resepProcessDialog.isShowing()) {
                    resepProcessDialog.dismiss();
                }
            }
        } else if (requestCode == INDICATOR_INTENT_AFTER_LOGIN_RESEP && resultCode == RESULT_OK) {
            initProcessUpload();
        } else if (requestCode == INDICATOR_INTENT_AFTER_LOGIN_REPAY && resultCode == RESULT_OK) {
            // callOnClick runs the listener prepareButtons installed, now with an account logged
            // in.
            buttonRepay.callOnClick();
        } else if (requestCode == INDICATOR_INTENT_AFTER_LOGIN_CONFIRM && resultCode == RESULT_OK) {
            buttonConfirm.callOnClick();
        } else if (requestCode == INDICATOR_INTENT_AFTER_LOGIN_CHANGE_PAYMENT && resultCode == RESULT_OK) {
            buttonChangePayment.callOnClick();
        } else if (requestCode == INDICATOR_INTENT_AFTER_LOGIN_CLOSE_ORDER && resultCode == RESULT_OK) {
            buttonCloseOrder.callOnClick();
        } else if (requestCode == PERMISSION_CAMERA_SETTING) {
            permissionHelper.fromSetting();
        }
    }

    /**
     * Only PERMISSION_CAMERA results are passed to the helper; other codes get only the superclass
     * handling.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_CAMERA) {
            permissionHelper.onRequestPermissionsResult(grantResults);
        }
    }

    /**
     * Marks the next image as a camera capture to delete after upload, then starts the permission
     * flow; onPermissionsGranted opens the camera.
     */
    public void initResepCamera() {
        resepDeleteImageAfterDone = true;
        permissionHelper.init();
    }

    /**
     * Only clears the delete flag so a gallery image is kept after upload; it does not open a
     * picker.
     */
    public void initResepGallery() {
        resepDeleteImageAfterDone = false;
    }

    /**
     * Forwards a PERMISSION_CAMERA denial to the helper; other codes are ignored.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == PERMISSION_CAMERA) {
            permissionHelper.denied();
        }
    }

    /**
     * With the permissions granted, opens the camera intent from DefaultCameraModule; its result
     * returns as INDICATOR_INTENT_CAMERA.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == PERMISSION_CAMERA) {
            Intent intent = cameraModule.getCameraIntent(act(), null);
            startActivityForResult(intent, INDICATOR_INTENT_CAMERA);
        }
    }

    /**
     * Clears the permanent-deny flag before showing, so the positive button passes false to
     * onRationaleOk; No simply closes the dialog.
     */
    @Override
    public void onShowPermissionRationale() {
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

    /**
     * Same message as the rationale dialog, but sets the flag to true first and labels the
     * positive button to open settings; the return from settings arrives as
     * PERMISSION_CAMERA_SETTING.
     */
    @Override
    public void onShowPermissionPermanentDeny() {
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
     * Pending callbacks are removed before super.onDestroy so the runnable cannot run against the
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (buttonCancelHandler != null && buttonCancelRunnable != null) {
            buttonCancelHandler.removeCallbacks(buttonCancelRunnable);
        }
        super.onDestroy();
    }

    /**
     * The runner animation is stopped while the screen is not in front and restarted in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (caphyRunAnimation != null) {
            caphyRunAnimation.stop();
        }
    }

    /**
     * Reloads both the order and the refund status every time the screen returns to the
     * foreground, including after the upload and payment screens. The page is tracked under
     * tempTransactionCode.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadTransaction();
        loadRefund();

        AppUtils.getInstance().addTrackingPage(act(), "Transaction Detail (Code : " + tempTransactionCode + ")");

        if (caphyRunAnimation != null) {
            caphyRunAnimation.start();
        }
    }

    /**
     * Starts the refund detail screen with a bare intent; no order code or refund data is passed.
     */
    public void lihatDetailRefund(View view) {
        startActivity( new Intent(act(), RefundStatusDetailActivity.class));
    }

    /**
     * From checkout, Back opens MenuActivity with NEW_TASK and CLEAR_TOP, which finishes any
     * activities above an existing MenuActivity in its task; otherwise default Back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (isFromCheckout) {
            Intent intent = new Intent(act(), MenuActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Fetches the refund status without a progress dialog. Success updates the stepper, and
     * failure ends the screen through doOnApiCallFail.
     */
    private void loadRefund() {
        initApiCall(INDICATOR_CALL_DETAIL_REFUND);
    }

    /**
     * Only a failed refund-detail request is handled here: the activity finishes with the toast
     * text below. Failures of other requests get no handling in this override.
     */
    @Override
    public void doOnApiCallFail(final int indicatorCall) {
        if (indicatorCall == INDICATOR_CALL_DETAIL_REFUND){
            finishWithToast("Refund tidak bisa diajukan setelah lebih dari 2 hari");
        }

    }



}
