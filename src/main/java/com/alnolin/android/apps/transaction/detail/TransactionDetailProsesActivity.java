/*
 * Shows the detail screen for one order, fetched from the server by the code passed in the intent
 * or taken from the Holder singleton, and offers the actions that order allows. Server work goes
 * through the ApiSupportedActivity hooks: a caller sets a progress dialog and calls initApiCall
 * with an indicator, getCall builds the matching request, and doOnApiCallSuccess and
 * doOnApiCallFinish handle the result for that indicator. The transaction field is the shared
 * state, and each successful fetch replaces it and reruns showLayout, which re-applies texts,
 * visibility and click listeners. The resep image flow goes from a bottom sheet to the gallery
 * picker, or to the camera once permission is granted, then through an optional preview,
 * re-encoding in uploadFile, a multipart upload and removal of the camera files. Screens opened
 * for actions come back through onActivityResult, which either reloads the order or replays a
 * click that first had to wait for login.
 */
package com.alnolin.android.apps.transaction.detail;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.features.camera.DefaultCameraModule;
import com.esafirm.imagepicker.features.camera.OnImageReadyListener;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiService;
import com.alnolin.android.api.ApiServiceGenerator;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.login.LoginActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.home.notifikasi.pesan.DetailPesanActivity;
import com.alnolin.android.apps.home.pembelian.FragmentPembelian;
import com.alnolin.android.apps.merchandise.Merchandise;
import com.alnolin.android.apps.merchandise.MerchandiseRecyclerAdapter;
import com.alnolin.android.apps.outlet.OutletMapActivity;
import com.alnolin.android.apps.rate.Nps;
import com.alnolin.android.apps.rate.NpsActivity;
import com.alnolin.android.apps.rate.RateDialog;
import com.alnolin.android.apps.resep.ResepDisplayDialog;
import com.alnolin.android.apps.resep.ResepTransactionResultActivity;
import com.alnolin.android.apps.transaction.PaymentMethod;
import com.alnolin.android.apps.transaction.Transaction;
import com.alnolin.android.apps.transaction.checkout.address.CheckoutAddressActivity;
import com.alnolin.android.apps.transaction.list.TransactionListRecyclerAdapter;
import com.alnolin.android.apps.transaction.payment_confirmation.PaymentConfirmationActivity;
import com.alnolin.android.apps.transaction.success.NoRekeningActivity;
import com.alnolin.android.apps.transaction.success.SuccessPorter;
import com.alnolin.android.apps.transaction.success.bebasbayar.SuccessBebasbayarActivity;
import com.alnolin.android.apps.transaction.tracking.TrackingGoSendActivity;
import com.alnolin.android.apps.transaction.tracking.TrackingGrabActivity;
import com.alnolin.android.apps.transaction.tracking.TrackingOjolNewActivity;
import com.alnolin.android.apps.transaction.tracking.TrackingRaraActivity;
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
 * Implements PermissionUtil.PermissionCallbacks so that PermissionHelper can report the camera and
 * storage permission outcome back here, where a grant launches the camera for the resep photo.
 */
public class TransactionDetailProsesActivity extends ApiSupportedActivity implements PermissionUtil.PermissionCallbacks{

	/**
	 * Logged-in account, read once in onCreate. Its user id goes into every order fetch. onCreate
	 * finishes the screen when it is null, so getCall can dereference it without a check.
	 */
	Account account;
	TransactionDetailActivity thisTransactionDetailActivity;
	/**
	 * Reference to this activity for use inside anonymous listeners, where a bare this would mean
	 * the listener object.
	 */
	TransactionDetailProsesActivity thisTransactionDetailProsesActivity;
	/**
	 * Swipe-to-refresh container. loadTransaction turns its spinner on and doOnApiCallFinish turns
	 * it off for the fetch indicator.
	 */
	SwipeRefreshLayout mainLayout;

	View defaultLayout;
	MenuItem menuItemCart;
	TextView codeText, statusText, receiverText, addressText, paymentText,shipperText, noResiText,vaCodeText, ambilNoteText, waktuEstimasiText, textHintApotek, textApotek, textTitleCloseOrder, textSubTitleCloseOrder;
	TextView textPenerimaADAHint, textPenerimaADA, textOrderCodeHint, textOrderCode;
	RelativeLayout layoutNoResi;
	TextView noResiHint, biayaKirimEstimasi;
	View noResiButton, vaButton;
	RecyclerView productRecyclerView;
	RecyclerView merchandiseRecyclerView;
	RecyclerView summaryRecyclerView;
	View shippingStatus;
	RelativeLayout buttonRekening, buttonResep, buttonRepay, buttonConfirm,buttonChangePayment,buttonCloseOrder,
			buttonKie, buttonReorder, buttonCancel, buttonViewResep;
	View buttonTransactionStatusTrack;
	TextView labelBiller, textHintBiller, textViewResep, subTextViewResep, textViewNotes;
	ImageView imageArrowBiller;
	View viewProgress;
	Guideline guidelineProgress;
	ImageView imageViewCaphyRun;
	AnimationDrawable caphyRunAnimation;
	// Resep
	DefaultCameraModule cameraModule;
	/**
	 * selectedImagePath is the file that the resep upload sends. imagePathToRemove holds the
	 * original picked or captured file once uploadFile has swapped in a re-encoded copy, so that
	 * deleteResepImage can remove both.
	 */
	String selectedImagePath, imagePathToRemove;
	/**
	 * Non-cancelable processing dialog shown while a returned image is prepared. It is created
	 * anew for each image result and dismissed by uploadFile, processImage or a rejected preview.
	 */
	AppCompatDialog resepProcessDialog;
	/**
	 * Kept so onActivityResult can dismiss the sheet once an image comes back from the gallery or
	 * the camera.
	 */
	TransactionDetailResepBottomSheet resepBottomSheet;

	FragmentPembelian fragmentPembelian;

	/**
	 * The order being shown. Every successful fetch replaces it, and the click listeners read this
	 * field when tapped, so they act on the latest loaded data rather than on the data present
	 * when they were attached.
	 */
	Transaction transaction;
	TransactionListRecyclerAdapter transactionListRecyclerAdapter;

    /**
     * Request codes handed to PermissionHelper: PERMISSION_CAMERA for the runtime request and
     * PERMISSION_CAMERA_SETTING for the return from the system settings screen, which
     * onActivityResult routes back to the helper.
     */
    private final int PERMISSION_CAMERA_SETTING = 7, PERMISSION_CAMERA = 8;
	/**
	 * Timer that hides the cancel button when the order's cancel deadline passes. onDestroy
	 * removes the pending runnable.
	 */
	private Handler buttonCancelHandler;
	private Runnable buttonCancelRunnable;

	/**
	 * INDICATOR_INTENT_NPS has the same value, 9, as INDICATOR_INTENT_RELOAD_IF_OK, so an OK
	 * result from the NPS screen also reloads the order in onActivityResult. INDICATOR_POST is the
	 * API indicator for the NPS confirmation call.
	 */
	final int INDICATOR_INTENT_NPS = 9, INDICATOR_POST = 1;
	/**
	 * Value sent by the INDICATOR_POST call. It must be set before initApiCall(INDICATOR_POST)
	 * because getCall reads it when building the request.
	 */
	String responseString;

	/**
	 * Records which permission dialog is showing, so its positive button can tell PermissionHelper
	 * whether the user is in the permanently-denied case.
	 */
	boolean isPermissionPermanentDeny = false;
	/**
	 * Views grouped by section so that one LayoutUtils.setVisibility call shows or hides a label
	 * together with its hint, arrow and container.
	 */
	List<View> estimasiViewList = new ArrayList<>(),
			resiViewList = new ArrayList<>(),
			vaViewList = new ArrayList<>(),
			shipperViewList = new ArrayList<>(),
			driverViewList = new ArrayList<>(),
			notesViewList = new ArrayList<>(),
			pengantaranViewList = new ArrayList<>(),
			billerViewList = new ArrayList<>();

	PermissionHelper permissionHelper;

	// Indicator ------------------------------------------------------
	private static final int
			INDICATOR_INTENT_AFTER_LOGIN_RESEP = 21,
			INDICATOR_INTENT_AFTER_LOGIN_REPAY = 22,
			INDICATOR_INTENT_AFTER_LOGIN_CONFIRM = 23,
			INDICATOR_INTENT_AFTER_LOGIN_CHANGE_PAYMENT = 24,
			INDICATOR_INTENT_AFTER_LOGIN_CLOSE_ORDER = 25,
			INDICATOR_CALL_HISTORI_PEMBELIAN_RIWAYAT = 14,
			INDICATOR_CALL_REFUND = 19,
			INDICATOR_CALL_CANCEL_TRANSACTION = 75,
			INDICATOR_CALL_CLOSE_ORDER = 76,
			INDICATOR_CALL_SEND_RESEP = 74,
			INDICATOR_CALL_GET_TRANSACTION = 2;
	private static final int INDICATOR_CALL_HISTORI_PEMBELIAN = 2;
	private static final int INDICATOR_INTENT_RELOAD_IF_OK = 9;
	/**
	 * Public request codes for the gallery pick, the image preview and the camera capture, matched
	 * in onActivityResult.
	 */
	public static final int INDICATOR_INTENT_PICK_IMAGE = 17,
			INDICATOR_INTENT_DISPLAY_IMAGE = 18,
			INDICATOR_INTENT_CAMERA = 19;
	private static final int INDICATOR_INTENT_SUCCESS_PORTER = 11;
	/**
	 * Intent extra keys read in onCreate and showLayout: the order code to fetch, whether to skip
	 * prepareButtons, and whether back should return to the main menu.
	 */
	public static final String
			INDICATOR_EXTRA_HIDE_BUTTONS = "INDICATOR_EXTRA_HIDE_BUTTONS",
			INDICATOR_EXTRA_TRANSACTION_CODE = "INDICATOR_EXTRA_TRANSACTION_CODE",
			INDICATOR_EXTRA_IS_FROM_CHECKOUT = "INDICATOR_EXTRA_IS_FROM_CHECKOUT";
	public Button refundButton;
	// Object ---------------------------------------------------------
	boolean isFromCheckout = false;
	/**
	 * tempTransactionCode is the code the fetch call sends, trimmed. Reloads refresh it from the
	 * current transaction first.
	 */
	String
			tempTransactionCode, resepImageUrl, dokterSiagaRemark;
	/**
	 * True only for camera captures, which initResepCamera sets. deleteResepImage does nothing
	 * while it is false, so files picked from the gallery are left on disk.
	 */
	boolean
			resepDeleteImageAfterDone = false;
	/**
	 * Cancel reason that getCall sends with the cancel call. doOnApiCallFinish resets it to "-"
	 * after each cancel attempt, so a stale reason is not reused.
	 */
	String alasanCancelTransaction = "-";
	/**
	 * Intent for the outlet map, built in showLayout only when the order has outlet coordinates.
	 * actionTransactionDetailToOutletMap starts it and does nothing while it is null.
	 */
	Intent outletMapIntent = null;

	@Override
	public String getTag() {
		return "TransactionDetailProsesActivity";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before any findViewById below. The account check follows so that
		// no view or API work starts for a signed-out user.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transaction_proses_activity);
		thisTransactionDetailProsesActivity = this;
		account = getDbHelper().getLoggedinAccount();
		// Without a logged-in account the fetch cannot be built, so the screen shows an error and
		// closes. The return keeps the rest of setup from running after finish.
		if (account == null) {
			new MessageHelper(this)
					.setMessage(getString(R.string.transaction_detail_invalid))
					.show();
			finish();
			return;
		}
		// Installs a ViewPump interceptor that applies fonts named through R.attr.fontPath.
		// ViewPump.init is process-wide, so this affects inflation beyond this screen too.
		ViewPump.init(ViewPump.builder()
				.addInterceptor(new CalligraphyInterceptor(
						new CalligraphyConfig.Builder()
								.setFontAttrId(R.attr.fontPath)
								.build()))
				.build());
		// UI -----------------------------------------------------
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		defaultLayout = findViewById(R.id.layoutDefault);
		mainLayout = (SwipeRefreshLayout) findViewById(R.id.layoutMain);
		codeText = (TextView) findViewById(R.id.textViewOrderCode);
		statusText = (TextView) findViewById(R.id.textViewTransactionStatus);
		receiverText = (TextView) findViewById(R.id.textViewNamaPenerima);
		addressText = (TextView) findViewById(R.id.textViewAlamatPengiriman);
		paymentText = (TextView) findViewById(R.id.textViewPaymentMethod);
		shipperText = (TextView) findViewById(R.id.textViewShipper);
		noResiText = (TextView) findViewById(R.id.textViewNoResi);
		vaCodeText = (TextView) findViewById(R.id.textViewVaCode);
		ambilNoteText = (TextView) findViewById(R.id.textViewOrderCodeNote);
		waktuEstimasiText = (TextView) findViewById(R.id.textViewEstimasi);
		textHintApotek = (TextView) findViewById(R.id.textViewApotek);
		textApotek = (TextView) findViewById(R.id.textViewTextApotek);
		textTitleCloseOrder = (TextView) findViewById(R.id.text_title_close_order);
		textSubTitleCloseOrder = (TextView) findViewById(R.id.text_sub_title_close_order);
		textOrderCodeHint = (TextView) findViewById(R.id.textViewOrderCodeHint);
		textOrderCode = (TextView) findViewById(R.id.textViewOrderCode);
		textPenerimaADAHint = (TextView) findViewById(R.id.textViewNamaPenerimaADAHint);
		textPenerimaADA = (TextView) findViewById(R.id.textViewNamaPenerimaADA);
		layoutNoResi = (RelativeLayout) findViewById(R.id.layoutNoResi);
		noResiHint = (TextView) findViewById(R.id.textViewNoResiHint);
		noResiButton = findViewById(R.id.imageViewNoResiArrow);
		vaButton = findViewById(R.id.imageViewVaCodeArrow);
		productRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewProduct);
		merchandiseRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewMerchandise);
		summaryRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewPricing);
		shippingStatus = findViewById(R.id.imageViewShipperArrow);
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
		labelBiller = (TextView) findViewById(R.id.textViewPaymentMethodBiller);
		textHintBiller = (TextView) findViewById(R.id.textViewBiller);
		imageArrowBiller = (ImageView) findViewById(R.id.imageViewBillerArrow);
		textViewNotes = (TextView) findViewById(R.id.textViewCheckoutNote);
		viewProgress = (View) findViewById(R.id.viewProgress);
		guidelineProgress = (Guideline) findViewById(R.id.guidelineProgress);
		imageViewCaphyRun = (ImageView) findViewById(R.id.imageViewCaphyRun);

		// Fills the view groups that showLayout later toggles as units.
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
		// One camera module is kept for the whole activity, because the same instance builds the
		// camera intent and later reads the captured image in onActivityResult.
		cameraModule = new DefaultCameraModule();
		// Initializing -------------------------------------------------
		isFromCheckout = getIntentExtra(INDICATOR_EXTRA_IS_FROM_CHECKOUT, Boolean.class);
		// Each list gets an empty adapter now, and prepareProduct, prepareMerchandise and
		// prepareSummary later cast the adapter back to its concrete type to push data. Changing
		// an adapter type here would break those casts.
		productRecyclerView.setLayoutManager(new LinearLayoutManager(act()));
		productRecyclerView.setHasFixedSize(true);
		productRecyclerView.setAdapter(new TransactionDetailProductRecyclerAdapter(act()));
		merchandiseRecyclerView.setLayoutManager(new LinearLayoutManager(act()));
		merchandiseRecyclerView.setHasFixedSize(true);
		merchandiseRecyclerView.setAdapter(new MerchandiseRecyclerAdapter(act()));
		summaryRecyclerView.setLayoutManager(new LinearLayoutManager(act()));
		summaryRecyclerView.setHasFixedSize(true);
		summaryRecyclerView.setAdapter(new TransactionDetailSummaryRecyclerAdapter(act()));
		// When getIntentExtra reports the code extra, the order is fetched from the server and the
		// toolbar shows that code. Otherwise the screen relies on a transaction already stored in
		// Holder.
		if (getIntentExtra(INDICATOR_EXTRA_TRANSACTION_CODE, String.class)) {
			tempTransactionCode = getIntent().getStringExtra(INDICATOR_EXTRA_TRANSACTION_CODE);
			initToolbar(toolbar, "#" + tempTransactionCode, true);
			loadTransaction();
		} else {
			// Holder path: the stored order is shown at once without a fetch. The
			// estimated-shipping-cost label appears only for cash on delivery with the "UNDER ONE
			// HOUR" or "LANGSUNG" shipping methods; every other combination hides it.
			transaction = Holder.getInstance().getTransaction();
			if (transaction != null) {
				DebugUtils.getInstance().v("onCreate: TransactionDetailActivity: " + transaction.getOrderCode());
				initToolbar(toolbar, "#" + transaction.getOrderCode(), true);
				if ((transaction.getShippingMethod().equals("UNDER ONE HOUR") || transaction.getShippingMethod().equals("LANGSUNG")) &&
						transaction.getPaymentMethod().equals("COD")) {
					biayaKirimEstimasi.setVisibility(View.VISIBLE);
				} else {
					biayaKirimEstimasi.setVisibility(View.GONE);
				}
				tempTransactionCode = transaction.getOrderCode();
				showLayout();
			} else {
				// No order code and no stored transaction leaves nothing to show, so the screen
				// backs out.
				onBackPressed();
			}
		}
        // Requests camera, write-storage and read-storage together. Results come back through
        // onRequestPermissionsResult, onPermissionsGranted, onPermissionsDenied and the rationale
        // callbacks below.
        permissionHelper = new PermissionHelper(this, this)
                .setRequestCodePermission(PERMISSION_CAMERA)
                .setRequestCodeSetting(PERMISSION_CAMERA_SETTING)
                .setPermissions(new String[] {android.Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});

		buttonTransactionStatusTrack = findViewById(R.id.buttonTransactionStatusTrack);
		// Opens the order's message detail screen. Taps before an order with a code is loaded are
		// ignored.
		buttonTransactionStatusTrack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (transaction != null && transaction.getOrderCode() != null) {
					Intent intent = new Intent(act(), DetailPesanActivity.class);
					intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", transaction.getOrderCode());
					startActivity(intent);
				}
			}
		});
		// Pull-to-refresh prefers the code of the order on screen and falls back to the one from
		// the intent. With neither, no call starts and the spinner stays as the layout left it.
		mainLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (transaction != null)
					tempTransactionCode = transaction.getOrderCode();
				if (tempTransactionCode != null) {
					loadTransaction();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, which covers coming back from payment, tracking or other
		// screens. On a first launch with a code extra this is a second fetch after the one
		// started in onCreate.
		loadTransaction();
		// Restarts the progress animation stopped in onPause. The field stays null until
		// showLayout has set up a progress bar.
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

	/**
	 * Starts the order fetch: the spinner and progress dialog go up first, then initApiCall with
	 * INDICATOR_CALL_GET_TRANSACTION reaches getCall, which needs tempTransactionCode to be
	 * non-null.
	 */
	private void loadTransaction() {
		DebugUtils.getInstance().v("onCreate: TransactionDetailActivity: " + tempTransactionCode);
		mainLayout.setRefreshing(true);
		setProgressDialog(INDICATOR_CALL_GET_TRANSACTION, getString(R.string.transaction_detail_loading_text));
		initApiCall(INDICATOR_CALL_GET_TRANSACTION);
	}

	/**
	 * Builds the request for each indicator this screen owns and leaves every other indicator to
	 * the superclass. Each branch reads fields such as transaction, selectedImagePath,
	 * alasanCancelTransaction or responseString, so these must be set before the matching
	 * initApiCall.
	 */
	@Override
	protected Call<JsonObject> getCall(int indicatorCallbackApi) {
		if (indicatorCallbackApi == INDICATOR_CALL_GET_TRANSACTION) {
			return getApiService().getTransaction(
					tempTransactionCode.trim(),
					String.valueOf(account.getUserId()),
					AppUtils.getInstance().getVersionNow(act())
			);
		} else if (indicatorCallbackApi == INDICATOR_CALL_SEND_RESEP) {
			// The upload file name is the last path segment, for example
			// "/sdcard/Pictures/IMG_1.png" gives "IMG_1.png". The fallback "resep.png" applies
			// only when splitting yields no parts, as with a path made of slashes alone.
			String[] resepPaths = selectedImagePath.split(Pattern.quote("/"));
			String resepName = (resepPaths.length > 0) ? resepPaths[resepPaths.length - 1] : "resep.png";
			File resepFile = new File(selectedImagePath);
			RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/*"), resepFile);
			RequestBody fileNameRequestBody = RequestBody.create(MediaType.parse("text/plain"), resepName.trim());
			RequestBody orderCodeRequestBody = RequestBody.create(MediaType.parse("text/plain"), transaction.getOrderCode());
			// The upload uses its own service from ApiServiceGenerator, created with the extra
			// true flag, instead of the shared getApiService().
			return ApiServiceGenerator.createService(act(), ApiService.class, true).uploadTransactionResepMultipart(
					orderCodeRequestBody,
					fileNameRequestBody,
					fileRequestBody
			);
		} else if (indicatorCallbackApi == INDICATOR_CALL_CANCEL_TRANSACTION) {
			// The reason comes from cancelTransaction, or is "-" when that method has not set one.
			return getApiService().cancelTransaction(transaction.getOrderCode(), alasanCancelTransaction);
		} else if (indicatorCallbackApi == INDICATOR_CALL_CLOSE_ORDER) {
			return getApiService().closeOrder(transaction.getOrderCode());
		} else if (indicatorCallbackApi == INDICATOR_POST) {
			// The account is read again at call time. When none is logged in, user id 1 is sent.
			Account account = getDbHelper().getLoggedinAccount();
            int userId = 1;
            if (account != null) {
                userId = account.getUserId().intValue();
            }
            return getApiService().npsConfirmation(userId, transaction.getOrderCode(), responseString);
		} else {
			return super.getCall(indicatorCallbackApi);
		}
	}

	/**
	 * Runs after the superclass's own finish handling. It stops the pull-to-refresh spinner after
	 * a fetch and resets the cancel reason after a cancel attempt.
	 */
	@Override
	protected void doOnApiCallFinish(int indicatorCallbackApi) {
		super.doOnApiCallFinish(indicatorCallbackApi);
		if (indicatorCallbackApi == INDICATOR_CALL_GET_TRANSACTION) {
			mainLayout.setRefreshing(false);
		} else if (indicatorCallbackApi == INDICATOR_CALL_CANCEL_TRANSACTION) {
			alasanCancelTransaction = "-";
		}
	}

	/**
	 * Dispatches on the indicator. Unknown indicators go to the superclass at the end.
	 */
	@Override
	protected void doOnApiCallSuccess(int indicatorCallbackApi, Response<JsonObject> response) {
		if (indicatorCallbackApi == INDICATOR_CALL_GET_TRANSACTION) {
			// The body is mapped to a Transaction with the app's Gson setup, and showLayout
			// redraws the whole screen from it.
			transaction = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), Transaction.class);
			showLayout();
		} else if (indicatorCallbackApi == INDICATOR_CALL_SEND_RESEP) {
			// After a successful upload the camera files are removed (gallery files are kept, see
			// deleteResepImage), the result is marked OK and the result screen opens.
			deleteResepImage();
			setResult(RESULT_OK, getIntent());
			startActivity(new Intent(act(), ResepTransactionResultActivity.class));
		} else if (indicatorCallbackApi == INDICATOR_CALL_CANCEL_TRANSACTION) {
			// A successful cancel closes this screen with RESULT_OK.
			setResult(RESULT_OK);
			finish();
		} else if (indicatorCallbackApi == INDICATOR_CALL_CLOSE_ORDER) {
			// Closing an order first starts a fresh fetch so the new status shows. The body of the
			// close call is then read for the NPS data and the survey flag.
			setProgressDialog(INDICATOR_CALL_GET_TRANSACTION, getString(R.string.transaction_detail_loading_text));
			initApiCall(INDICATOR_CALL_GET_TRANSACTION);

			JsonObject result = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), JsonObject.class);
			BaseActivity activity = act();
			// Stops if the activity reference is gone, before any dialog or screen is started from
			// it.
			if (activity == null) return;

			if (result.has("nps") && !result.get("nps").isJsonNull()) {
				Type collectionType = new TypeToken<List<Nps>>(){}.getType();
				List<Nps> npsList = AppUtils.getInstance().gsonFormatter().fromJson(result.get("nps"), collectionType);
				// An empty or JSON-null nps entry skips straight to the survey check.
				if (npsList.size() > 0) {
					// Populate additional data
					final Nps.AdditionalData additionalData = new Nps.AdditionalData();

					// Optional extras for the NPS screen: a rated-on-store flag and share texts
					// taken from data_for_share_feature. Each share value is copied only when
					// DataUtils accepts it as a valid string, and a missing one stays null.
					if (DataUtils.getInstance().getAsBool(result, "user_has_rated_on_store")) {
						additionalData.hasRatedOnStore = true;
					}

					if (DataUtils.getInstance().isValid(result, "data_for_share_feature")) {
						JsonObject shareData = result.get("data_for_share_feature").getAsJsonObject();
						if (DataUtils.getInstance().isValidString(shareData, "prefix")) {
							additionalData.sharePrefix = shareData.get("prefix").getAsString();
						}
						if (DataUtils.getInstance().isValidString(shareData, "options")) {
							additionalData.shareOptions = shareData.get("options").getAsString();
						}
						if (DataUtils.getInstance().isValidString(shareData, "suffix")) {
							additionalData.shareSuffix = shareData.get("suffix").getAsString();
						}
					}

					// Assign NPS
					final List<Nps> finalNpsList = npsList;
					if (!activity.isFinishing()) {
						// Sets the value getCall sends before posting the NPS confirmation, then
						// opens the NPS screen for result.
						responseString = "sudah";
						initApiCall(INDICATOR_POST);
						Intent intent = new Intent(act(), NpsActivity.class);
						intent.putParcelableArrayListExtra("EXTRA_NPS", new ArrayList<>(finalNpsList));
						// Each extra is added only when it is present, so the NPS screen can tell
						// a missing extra apart from an empty one.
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
						// Returning here means that when the NPS screen opens, the survey below is
						// not shown in the same pass.
						return;
					}
				}
			}

			// User Survey
			if (result.has("user_has_good_survey") && !result.get("user_has_good_survey").isJsonNull() &&
					result.get("user_has_good_survey").getAsBoolean()) {
				// Open User Survey
				if (!activity.isFinishing()) {
					// Reached when there is no NPS list or the activity is finishing. The survey
					// opens only when user_has_good_survey is present, not JSON null, and true.
					Intent i = new Intent(this, RateDialog.class);
					activity.startActivity(i);
				}
			}
			return;

		} else {
			super.doOnApiCallSuccess(indicatorCallbackApi, response);
		}
	}

	/**
	 * Rebuilds the whole screen from transaction. It runs after every successful fetch, so each
	 * section sets its views both ways and clears listeners that may be left from an earlier order
	 * state. A null transaction shows an error and closes the screen.
	 */
	private void showLayout() {
		if (transaction == null) {
			new MessageHelper(this)
					.setMessage(getString(R.string.transaction_detail_invalid))
					.show();
			finish();
			return;
		}
		codeText.setText(transaction.getOrderCode());
		statusText.setText(transaction.getCartStatus());
		receiverText.setText(transaction.getReceiverName());
		addressText.setText(transaction.getAddressString());
		// Reset before each render so that a reload without a resep image does not keep an older
		// URL, which optionUploadResep uses to choose between the upload and view buttons.
		resepImageUrl = "";
		if (transaction.getImageResep() != null && !transaction.getImageResep().equals("")) {
			resepImageUrl = transaction.getImageResep();
		}
		// Copied only when non-empty, so a reload with an empty remark keeps the earlier value.
		if (transaction.getDokterSiagaRemark() != null && !transaction.getDokterSiagaRemark().isEmpty()) {
			dokterSiagaRemark = transaction.getDokterSiagaRemark();
		}
		// Maps the stored payment code to a display name from the local database. Codes not found
		// there are shown as they are.
		PaymentMethod paymentMethod = getDbHelper().getPaymentMethod(transaction.getPaymentMethod());
		paymentText.setText((paymentMethod != null) ? paymentMethod.getName() : transaction.getPaymentMethod());
		// With a verification URL the payment text turns blue and opens it in
		// TrackingGoSendActivity when tapped.
		if(transaction.getVerificationUrl() != null) {
			paymentText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
			paymentText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(act(), TrackingGoSendActivity.class);
					intent.putExtra("INDICATOR_EXTRA_URL_GO_SEND", transaction.getVerificationUrl());
					startActivity(intent);
				}
			});
		}
		String textHintApotekU = "";
		// "AMBIL DI APOTEK" shows the order code, the pickup note and the pickup receiver, and
		// hides every delivery-address view. Any other method does the reverse and uses a
		// different outlet label and close-order prompt, with "PAKET" getting its own wording.
		if(transaction.getShippingMethod().equals("AMBIL DI APOTEK")){
			LayoutUtils.getInstance().setVisibility(textOrderCodeHint, true);
			LayoutUtils.getInstance().setVisibility(textOrderCode, true);
			LayoutUtils.getInstance().setVisibility(ambilNoteText, true);
			LayoutUtils.getInstance().setVisibility(textPenerimaADAHint, true);
			LayoutUtils.getInstance().setVisibility(textPenerimaADA, true);
			LayoutUtils.getInstance().setVisibility(pengantaranViewList, false);
			textPenerimaADA.setText(transaction.getReceiverName());
			textHintApotekU = getString(R.string.transaction_to_apotek);
			textTitleCloseOrder.setText("Apakah pesanan anda sudah diambil di Apotek?");
			textSubTitleCloseOrder.setText("Klik disini jika pesanan sudah diambil");
		} else {
			LayoutUtils.getInstance().setVisibility(textOrderCodeHint, false);
			LayoutUtils.getInstance().setVisibility(textOrderCode, false);
			LayoutUtils.getInstance().setVisibility(ambilNoteText, false);
			LayoutUtils.getInstance().setVisibility(textPenerimaADAHint, false);
			LayoutUtils.getInstance().setVisibility(textPenerimaADA, false);
			LayoutUtils.getInstance().setVisibility(pengantaranViewList, true);
			textHintApotekU = getString(R.string.transaction_from_apotek);
			if(transaction.getShippingMethod().equals("PAKET")){
				textTitleCloseOrder.setText("Apakah pesanan anda sudah tiba di rumah?");
				textSubTitleCloseOrder.setText("Klik disini jika pesanan sudah tiba");
			} else {
				textTitleCloseOrder.setText("Apakah pesanan anda sudah diterima?");
				textSubTitleCloseOrder.setText("Klik disini jika pesanan sudah diterima");
			}
		}
		// The outlet label is shown only when coordinates and a non-empty outlet name both exist.
		// The map intent is built whenever coordinates exist, with "LOKASI OUTLET" as the name
		// when the outlet name is null.
		if(transaction.getOutletLat() != null && transaction.getOutletLong() != null){
			if(transaction.getOutletName() == null || transaction.getOutletName().isEmpty() ){
				LayoutUtils.getInstance().setVisibility(textHintApotek, false);
				LayoutUtils.getInstance().setVisibility(textApotek, false);
			} else {
				LayoutUtils.getInstance().setVisibility(textHintApotek, true);
				LayoutUtils.getInstance().setVisibility(textApotek, true);
				textHintApotek.setText(textHintApotekU);
				textApotek.setText("Apotek " + transaction.getOutletName());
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
		// Lists and totals are filled before the default layout is swapped for the main one, so
		// the content appears already populated.
		prepareProduct();
		prepareMerchandise();
		prepareSummary();
		defaultLayout.setVisibility(View.GONE);
		mainLayout.setVisibility(View.VISIBLE);
		// Shared with the tracking block below, which may turn it off. It decides whether the
		// shipper row and the tracking arrow are shown.
		showShipper = transaction.getShipper() != null && !transaction.getShipper().isEmpty();
		// The resi row needs a non-empty resi, shipping method "PAKET" (any case) and a non-empty
		// shipper. It then replaces the plain shipper row.
		if (transaction.getNoResi() != null && !transaction.getNoResi().isEmpty() &&
				transaction.getShippingMethod().equalsIgnoreCase("PAKET") &&
				transaction.getShipper() != null && !transaction.getShipper().isEmpty()) {
			LayoutUtils.getInstance().setVisibility(resiViewList, true);
			LayoutUtils.getInstance().setVisibility(shipperViewList, false);
			noResiText.setText(transaction.getNoResi());
			layoutNoResi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Tapping the resi row copies the resi to the clipboard, while the arrow opens
					// ShippingStatusActivity with resi, courier and order code.
					ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("ALNOLIN NO RESI TRANSAKSI", transaction.getNoResi());
					clipboardManager.setPrimaryClip(clip);
					Snackbar.make(noResiButton, getString(R.string.transaction_resi_copied), Snackbar.LENGTH_SHORT).show();
				}
			});
			noResiButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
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
			if(showShipper){
				LayoutUtils.getInstance().setVisibility(shipperViewList, true);
				shipperText.setText(transaction.getShipper());
			} else {
				LayoutUtils.getInstance().setVisibility(shipperViewList, false);
			}
			// Clears the arrow listener left over from a render that did show the resi.
			noResiButton.setOnClickListener(null);
		}

		// Tracking source is chosen in a fixed order: a go-send URL first, then a grab id, then a
		// rabbit id. Only the first match gets the arrow listener, and with none of them the arrow
		// is hidden.
		if(transaction.getGoSendUrl() != null && !transaction.getGoSendUrl().isEmpty()){
			// Driver name and phone are replaced only when non-empty, so earlier values stay in
			// the fields until a later render brings new ones.
			if(transaction.getGoSendDriverName() != null && !transaction.getGoSendDriverName().isEmpty())
				driverGoSendName =  transaction.getGoSendDriverName();
			if(transaction.getGoSendDriverPhone() != null && !transaction.getGoSendDriverPhone().isEmpty())
				driverGoSendPhone = transaction.getGoSendDriverPhone();
			if(showShipper) shippingStatus.setVisibility(View.VISIBLE);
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
		} else if(transaction.getGrabId() != null && !transaction.getGrabId().isEmpty()) {
			// With the "new_tracking_ojol" config equal to "1" the new tracking screen needs a
			// URL, so a missing URL hides the arrow by clearing showShipper.
			if(act().getDbHelper().getConfigParam("new_tracking_ojol", "").equals("1") &&
					(transaction.getGrabUrl() == null || transaction.getGrabUrl().isEmpty())){
				showShipper = false;
			}
			if (showShipper) shippingStatus.setVisibility(View.VISIBLE);
			shippingStatus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The config is read again at tap time, so a change after render picks the
					// screen used: initTrackingNewOjol with the URL, or the older tracking
					// activity with the id.
					if (act().getDbHelper().getConfigParam("new_tracking_ojol", "").equals("1")) {
						initTrackingNewOjol(transaction.getGrabUrl(), transaction.getGrabDriverName(), transaction.getGrabDriverPhone(), "GRAB");
					} else {
						Intent grabIntent = new Intent(act(), TrackingGrabActivity.class);
						grabIntent.putExtra("INDICATOR_EXTRA_DELIVERY_ID", transaction.getGrabId());
						startActivity(grabIntent);
					}
				}
			});
		} else if(transaction.getRabbitId() != null && !transaction.getRabbitId().isEmpty() ) {
			if(act().getDbHelper().getConfigParam("new_tracking_ojol", "").equals("1") &&
					(transaction.getRabbitUrl() == null || transaction.getRabbitUrl().isEmpty())){
				showShipper = false;
			}
			if (showShipper) shippingStatus.setVisibility(View.VISIBLE);
			shippingStatus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (act().getDbHelper().getConfigParam("new_tracking_ojol", "").equals("1")) {
						initTrackingNewOjol(transaction.getRabbitUrl(), transaction.getRabbitDriverName(), transaction.getRabbitDriverPhone(), "RARA");
					} else {
						Intent raraIntent = new Intent(act(), TrackingRaraActivity.class);
						raraIntent.putExtra("INDICATOR_EXTRA_TRACKING_ID", transaction.getRabbitId());
						startActivity(raraIntent);
					}
				}
			});
		} else {
			shippingStatus.setVisibility(View.GONE);
		}
		// VA views and their listeners are reset before the checks, so an order that no longer
		// qualifies keeps no old copy handlers.
		LayoutUtils.getInstance().setVisibility(vaViewList, false);
		LayoutUtils.getInstance().setVisibility(vaButton, false);
		vaButton.setOnClickListener(null);
		imageArrowBiller.setOnClickListener(null);
		// The VA section appears for the five listed payment codes, compared ignoring case, and
		// only when a VA code exists. The biller row also needs a non-empty biller code.
		if ((transaction.getPaymentMethod().equalsIgnoreCase("VA BCA") ||
				transaction.getPaymentMethod().equalsIgnoreCase("VA MANDIRI") ||
				transaction.getPaymentMethod().equalsIgnoreCase("BRIVA") ||
				transaction.getPaymentMethod().equalsIgnoreCase("VA BCA API") ||
				transaction.getPaymentMethod().equalsIgnoreCase("VA MANDIRI API")) &&
				transaction.getVaCode() != null ) {
			LayoutUtils.getInstance().setText(vaCodeText, transaction.getVaCode());
			LayoutUtils.getInstance().setVisibility(vaViewList, true);
			if(transaction.getBillerCode() != null && !transaction.getBillerCode().isEmpty()){
				LayoutUtils.getInstance().setText(textHintBiller, transaction.getBillerCode());
				LayoutUtils.getInstance().setVisibility(billerViewList, true);
			} else {
				LayoutUtils.getInstance().setVisibility(billerViewList, false);
			}
			// An active VA shows the copy arrow and also makes the biller text and arrow copy the
			// biller code. An inactive VA keeps the arrow hidden, but tapping the code text still
			// copies it.
			if(transaction.isVaActive()) {
				LayoutUtils.getInstance().setVisibility(vaButton, true);
				vaButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						ClipData clip = ClipData.newPlainText("ALNOLIN NO REKENING", transaction.getVaCode());
						clipboardManager.setPrimaryClip(clip);
						Snackbar.make(vaButton, getString(R.string.transaction_va_copied), Snackbar.LENGTH_SHORT).show();
					}
				});
				vaCodeText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						ClipData clip = ClipData.newPlainText("ALNOLIN NO REKENING", transaction.getVaCode());
						clipboardManager.setPrimaryClip(clip);
						Snackbar.make(vaCodeText, getString(R.string.transaction_va_copied), Snackbar.LENGTH_SHORT).show();

					}
				});
				textHintBiller.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						ClipData clip = ClipData.newPlainText("ALNOLIN KODE BILLER", transaction.getBillerCode());
						clipboardManager.setPrimaryClip(clip);
						Snackbar.make(textHintBiller, getString(R.string.va_message_company_code_copied), Snackbar.LENGTH_SHORT).show();
					}
				});
				imageArrowBiller.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						ClipData clip = ClipData.newPlainText("ALNOLIN KODE BILLER", transaction.getBillerCode());
						clipboardManager.setPrimaryClip(clip);
						Snackbar.make(imageArrowBiller, getString(R.string.va_message_company_code_copied), Snackbar.LENGTH_SHORT).show();
					}
				});
			} else {
				vaButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						ClipData clip = ClipData.newPlainText("ALNOLIN NO REKENING", transaction.getVaCode());
						clipboardManager.setPrimaryClip(clip);
						Snackbar.make(vaButton, getString(R.string.transaction_va_copied), Snackbar.LENGTH_SHORT).show();
					}
				});
				vaCodeText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						ClipData clip = ClipData.newPlainText("ALNOLIN NO REKENING", transaction.getVaCode());
						clipboardManager.setPrimaryClip(clip);
						Snackbar.make(vaCodeText, getString(R.string.transaction_va_copied), Snackbar.LENGTH_SHORT).show();
					}
				});
			}
		}
		// The estimate rows and the progress bar start hidden and are shown only when every
		// condition below holds.
		LayoutUtils.getInstance().setVisibility(estimasiViewList, false);
		LayoutUtils.getInstance().setVisibility(viewProgress, false);
		// The estimate needs both progress bounds, a shipping method other than "AMBIL DI APOTEK",
		// and a status text (trimmed, lowercased) that is not in the list and does not start with
		// "transaksi selesai" or "transaksi gagal".
		if (transaction.progressBarStart != null && transaction.progressBarEnd != null && !transaction.getShippingMethod().equalsIgnoreCase("AMBIL DI APOTEK") && !Arrays.asList(new String[]{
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
				"pemesanan gagal, dana tersimpan menjadi point",
		}).contains(transaction.getCartStatus().trim().toLowerCase()) && !transaction.getCartStatus().trim().toLowerCase().startsWith("transaksi selesai") && !transaction.getCartStatus().trim().toLowerCase().startsWith("transaksi gagal")) {
			LayoutUtils.getInstance().setText(waktuEstimasiText, AppUtils.getInstance().displayDate(transaction.progressBarEnd, true));
			LayoutUtils.getInstance().setVisibility(estimasiViewList, true);
			if (!transaction.getShippingMethod().equalsIgnoreCase("PAKET")) {
				// Progress is elapsed time over the total window, clamped to 0.1–0.9 so the runner
				// stays inside the bar. Example: a window from 10:00 to 11:00 viewed at 10:15
				// gives 0.25; before 10:00 it gives 0.1 and after 11:00 it gives 0.9. "PAKET"
				// orders show the estimate text but no bar.
				float lengthWaktu = (float) transaction.progressBarEnd.getTime() - (float) transaction.progressBarStart.getTime();
				float sisaWaktu = new Date().getTime() - (float) transaction.progressBarStart.getTime();
				float percent = sisaWaktu / lengthWaktu;
				if(percent < 0.1f){
					percent = 0.1f;
				}
				if(percent > 0.9f){
					percent = 0.9f;
				}
				ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) guidelineProgress.getLayoutParams();
				params.guidePercent = percent;
				guidelineProgress.setLayoutParams(params);
				// The animation is stored so that onPause and onResume can stop and restart it.
				caphyRunAnimation = (AnimationDrawable) imageViewCaphyRun.getBackground();
				caphyRunAnimation.start();
				LayoutUtils.getInstance().setVisibility(viewProgress, true);
			}
		}

		// Notes are hidden first and shown only when non-empty.
		String notes = transaction.getNotes();
		LayoutUtils.getInstance().setVisibility(notesViewList, false);
		if (notes != null && !notes.isEmpty()){
			LayoutUtils.getInstance().setText(textViewNotes, notes);
			LayoutUtils.getInstance().setVisibility(notesViewList, true);
		}

		// A true result from getIntentExtra for the hide-buttons key skips prepareButtons, leaving
		// the buttons in their layout state.
		if (!getIntentExtra(INDICATOR_EXTRA_HIDE_BUTTONS, Boolean.class)) {
			prepareButtons();
		}
	}

	/**
	 * Shows each action button only when the matching Transaction predicate allows it, and
	 * attaches its handler. Handlers that need a session start login for a result code that
	 * onActivityResult uses to replay the same click.
	 */
	private void prepareButtons() {
		optionUploadResep();
		// The account-number button marks this screen's result OK before opening
		// NoRekeningActivity. Only "TRANSFER BCA" passes the payment method along.
		if (transaction.showRekening()) {
			buttonRekening.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					act().setResult(RESULT_OK);
					Intent intent = new Intent(act(), NoRekeningActivity.class);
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
				public void onClick(View view) {
					// Login check at tap time: without an account, login opens with the REPAY code
					// and returns here. An OK result calls buttonRepay.callOnClick(), which runs
					// this listener again with a session.
					if (getDbHelper().getLoggedinAccount() == null) {
						Intent intent = new Intent(act(), LoginActivity.class);
						intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", true);
						startActivityForResult(intent, INDICATOR_INTENT_AFTER_LOGIN_REPAY);
						return;
					}
					// Marks the result OK for whoever opened this screen, then hands order code,
					// methods and total to SuccessPorter.
					act().setResult(RESULT_OK);
					Double totalPrice = transaction.getTotal();
					Intent intent = new Intent(act(), SuccessPorter.class);
					intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", transaction.getOrderCode());
					intent.putExtra("INDICATOR_EXTRA_PAYMENT_METHOD", transaction.getPaymentMethod());
					intent.putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", transaction.getShippingMethod());
					intent.putExtra("INDICATOR_EXTRA_SHIPPING_METHOD", transaction.getShippingMethod());
					intent.putExtra("INDICATOR_EXTRA_TOTAL_PRICE", totalPrice);
					intent.putExtra("INDICATOR_EXTRA_IS_REPAY", true);
					// The repay flag is added only for "GOPAY" orders whose midtransAllowRepay
					// field is set.
					if (transaction.getPaymentMethod().equals("GOPAY")
							&& transaction.midtransAllowRepay) {
						intent.putExtra("INDICATOR_EXTRA_MIDTRANS_ALLOW_REPAY", true);
					}
					// onActivityResult reloads the order after SuccessPorter returns, whatever its
					// result code.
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
				public void onClick(View view) {
					if (getDbHelper().getLoggedinAccount() == null) {
						Intent intent = new Intent(act(), LoginActivity.class);
						intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", true);
						startActivityForResult(intent, INDICATOR_INTENT_AFTER_LOGIN_CONFIRM);
						return;
					}
					act().setResult(RESULT_OK);
					// "BEBASBAYAR" orders go to their own success screen, while other methods open
					// the payment confirmation form. Both reload the order on an OK result.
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
				public void onClick(View view) {
					if (getDbHelper().getLoggedinAccount() == null) {
						Intent intent = new Intent(act(), LoginActivity.class);
						intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", true);
						startActivityForResult(intent, INDICATOR_INTENT_AFTER_LOGIN_CHANGE_PAYMENT);
						return;
					}
					act().setResult(RESULT_OK);
					// The order is put in Holder for the checkout flow to read before
					// CheckoutAddressActivity opens.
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
				public void onClick(View view) {
					if (getDbHelper().getLoggedinAccount() == null) {
						Intent intent = new Intent(act(), LoginActivity.class);
						intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", true);
						startActivityForResult(intent, INDICATOR_INTENT_AFTER_LOGIN_CLOSE_ORDER);
						return;
					}
					// Closing needs a confirmation. Only the positive button marks the result OK
					// and starts the close call, whose success handler reloads the order and may
					// open the NPS or survey screens.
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
				public void onClick(View view) {
					// Reorder adds the order's product list to the cart through AppUtils and stays
					// on this screen.
					AppUtils.getInstance().addToCart(act(), transaction.getProductList());
				}
			});
			LayoutUtils.getInstance().setVisibility(buttonReorder, true);
		} else {
			LayoutUtils.getInstance().setVisibility(buttonReorder, false);
		}
		if (transaction.showKieForm()) {
			buttonKie.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(act(), KieActivity.class);
					intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", transaction.getOrderCode());
					startActivity(intent);
				}
			});
			LayoutUtils.getInstance().setVisibility(buttonKie, true);
		} else {
			LayoutUtils.getInstance().setVisibility(buttonKie, false);
		}
		// No deadline, or a deadline at or before now, hides the cancel button.
		if (transaction.getMaxCancel() == null || !transaction.getMaxCancel().after(new Date())) {
			LayoutUtils.getInstance().setVisibility(buttonCancel, false);
		} else {
			// Time left until the deadline in milliseconds. Example: a deadline ten minutes ahead
			// gives 600000, so the runnable hides the button ten minutes after this render.
			long delayTime = transaction.getMaxCancel().getTime() - new Date().getTime();
			buttonCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The cancel bottom sheet gets this activity so it can call back into it, for
					// example through cancelTransaction.
					new TransactionCancelBottomSheet()
							.setActivity(thisTransactionDetailProsesActivity)
							.setOrderCode(transaction.getOrderCode())
							.show(thisTransactionDetailProsesActivity.getSupportFragmentManager());
				}
			});
			LayoutUtils.getInstance().setVisibility(buttonCancel, true);
			// Hide the cancel button once the cancel deadline has passed
			buttonCancelHandler = new Handler();
			buttonCancelRunnable = new Runnable() {
				@Override
				public void run() {
					LayoutUtils.getInstance().setVisibility(buttonCancel, false);
					buttonCancelHandler.removeCallbacks(this);
				}
			};
			// The handler is created on the UI thread and runs the hide on it, so the view change
			// is legal. onDestroy removes the runnable stored in the field.
			buttonCancelHandler.postDelayed(buttonCancelRunnable, delayTime);
			LayoutUtils.getInstance().setVisibility(buttonCancel, true);
		}
	}

	/**
	 * Resep buttons have three outcomes. A signa URL in the order data shows a view button that
	 * opens it in a web view. Otherwise, when showUploadResep allows it, an existing resep image
	 * shows the view button and a missing one shows the upload button. In every other case both
	 * buttons are hidden.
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
		} else if (transaction.showUploadResep()) {
			// The choice rests on resepImageUrl, which showLayout resets and refills just before
			// prepareButtons runs.
			if (resepImageUrl != null && !resepImageUrl.isEmpty()) {
				LayoutUtils.getInstance().setVisibility(buttonResep, false);
				LayoutUtils.getInstance().setVisibility(buttonViewResep, true);
			} else {
				LayoutUtils.getInstance().setVisibility(buttonResep, true);
				LayoutUtils.getInstance().setVisibility(buttonViewResep, false);
			}
			buttonResep.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Uploading needs a session. After login returns OK, onActivityResult opens
					// the bottom sheet directly.
					if (getDbHelper().getLoggedinAccount() == null) {
						Intent intent = new Intent(act(), LoginActivity.class);
						intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", true);
						startActivityForResult(intent, INDICATOR_INTENT_AFTER_LOGIN_RESEP);
						return;
					}
					initProcessUpload();
				}
			});
		} else {
			LayoutUtils.getInstance().setVisibility(buttonResep, false);
			LayoutUtils.getInstance().setVisibility(buttonViewResep, false);
		}
	}

	/**
	 * Opens the resep bottom sheet with this activity and the current image URL. The public
	 * initResepGallery and initResepCamera are the entry points the sheet can use through that
	 * reference.
	 */
	private void initProcessUpload() {
		resepBottomSheet = new TransactionDetailResepBottomSheet();
		resepBottomSheet.setActivity(thisTransactionDetailProsesActivity);
		resepBottomSheet.setImageUrl(resepImageUrl);
		resepBottomSheet.show(getSupportFragmentManager(), resepBottomSheet.getTag());
	}

	/**
	 * Gallery picks are not deleted afterwards. One image is picked, with folders shown and no
	 * camera tile, and it returns through onActivityResult under INDICATOR_INTENT_PICK_IMAGE.
	 */
	public void initResepGallery() {
		resepDeleteImageAfterDone = false;
		ImagePicker.create(this)
				.single()
				.returnMode(ReturnMode.ALL)
				.folderMode(true)
				.toolbarFolderTitle("Folder")
				.toolbarImageTitle("Sentuh untuk memilih")
				.showCamera(false)
				.start(INDICATOR_INTENT_PICK_IMAGE);
	}

	/**
	 * Camera captures are marked for deletion after upload. The camera itself opens only from
	 * onPermissionsGranted, after PermissionHelper has obtained the permissions.
	 */
	public void initResepCamera() {
		resepDeleteImageAfterDone = true;
        permissionHelper.init();
	}

	/**
	 * Does nothing without a URL. Null or empty driver name, phone and provider become "" so the
	 * tracking screen always receives string extras.
	 */
	public void initTrackingNewOjol(String url, String driverName, String driverPhone, String ojolName) {
		if (url == null || url.isEmpty()) return;
		if (driverName == null || driverName.isEmpty()) driverName = "";
		if (driverPhone == null || driverPhone.isEmpty()) driverPhone = "";
		if (ojolName == null || ojolName.isEmpty()) ojolName = "";
		Intent intent = new Intent(act(), TrackingOjolNewActivity.class);
		intent.putExtra("INDICATOR_EXTRA_URL", url);
		intent.putExtra("INDICATOR_EXTRA_DRIVER_NAME", driverName);
		intent.putExtra("INDICATOR_EXTRA_DRIVER_PHONE", driverPhone);
		intent.putExtra("INDICATOR_OJOL_NAME", ojolName);
		startActivity(intent);
	}

	/**
	 * Routes every returning screen. The first condition reads as (RELOAD_IF_OK and OK) or
	 * SUCCESS_PORTER, because && binds tighter than ||. The reload uses the current order's code
	 * and is skipped when none is loaded.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == INDICATOR_INTENT_RELOAD_IF_OK && resultCode == RESULT_OK ||
				requestCode == INDICATOR_INTENT_SUCCESS_PORTER) {
			if (transaction != null && transaction.getOrderCode() != null) {
				tempTransactionCode = transaction.getOrderCode();
				setProgressDialog(INDICATOR_CALL_GET_TRANSACTION, getString(R.string.transaction_detail_loading_text));
				initApiCall(INDICATOR_CALL_GET_TRANSACTION);
			}
		} else if (requestCode == INDICATOR_INTENT_PICK_IMAGE && resultCode == RESULT_OK ||
				requestCode == INDICATOR_INTENT_CAMERA && resultCode == RESULT_OK) {
			// An OK image result from the gallery or the camera dismisses the picker sheet and
			// shows the blocking processing dialog before any file work.
			if (resepBottomSheet != null) {
				resepBottomSheet.dismiss();
			}
			// The non-cancelable processing dialog stays up until uploadFile runs, the preview
			// is rejected or no image comes back.
			resepProcessDialog = new AppCompatDialog(act());
			// requestWindowFeature must be called before setContentView, so this order cannot be
			// swapped.
			resepProcessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			if (resepProcessDialog.getWindow() != null) {
				resepProcessDialog.getWindow().setLayout(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT
				);
			}
			resepProcessDialog.setContentView(R.layout.tools_progress);
			resepProcessDialog.setCancelable(false);
			TextView text = (TextView) resepProcessDialog.findViewById(R.id.tools_progress_text);
			if (text != null) {
				text.setText(getString(R.string.resep_processing_text));
			}
			resepProcessDialog.show();
			// Gallery images are read from the result intent straight away. Camera images arrive
			// through the module's callback, which then calls processImage with fromCamera set.
			if (requestCode == INDICATOR_INTENT_PICK_IMAGE) {
				processImage(ImagePicker.getImages(intent), false);
			} else {
				cameraModule.getImage(act(), intent, new OnImageReadyListener() {
					@Override
					public void onImageReady(List<Image> list) {
						processImage(list, true);
					}
				});
			}
		} else if (requestCode == INDICATOR_INTENT_DISPLAY_IMAGE) {
			// The preview returns OK to go on with the upload. Any other result removes the camera
			// files and drops the processing dialog.
			if (resultCode == RESULT_OK) {
				uploadFile();
			} else {
				deleteResepImage();
				if (resepProcessDialog != null && resepProcessDialog.isShowing()) {
					resepProcessDialog.dismiss();
				}
			}
		} else if (requestCode == INDICATOR_INTENT_AFTER_LOGIN_RESEP && resultCode == RESULT_OK) {
			// Each after-login code reruns the action the user first tapped, now with a session.
			// Non-OK login results do nothing.
			initProcessUpload();
		} else if (requestCode == INDICATOR_INTENT_AFTER_LOGIN_REPAY && resultCode == RESULT_OK) {
			buttonRepay.callOnClick();
		} else if (requestCode == INDICATOR_INTENT_AFTER_LOGIN_CONFIRM && resultCode == RESULT_OK) {
			buttonConfirm.callOnClick();
		} else if (requestCode == INDICATOR_INTENT_AFTER_LOGIN_CHANGE_PAYMENT && resultCode == RESULT_OK) {
			buttonChangePayment.callOnClick();
		} else if (requestCode == INDICATOR_INTENT_AFTER_LOGIN_CLOSE_ORDER && resultCode == RESULT_OK) {
			buttonCloseOrder.callOnClick();
        } else if (requestCode == PERMISSION_CAMERA_SETTING){
            permissionHelper.fromSetting();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_only, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		// Removes a pending hide of the cancel button so the runnable does not touch views after
		// destroy.
		if (buttonCancelHandler != null && buttonCancelRunnable != null) {
			buttonCancelHandler.removeCallbacks(buttonCancelRunnable);
		}
		super.onDestroy();
	}

	/**
	 * Only the first image is used. Camera shots go to a preview screen for confirmation, while
	 * gallery picks upload directly. A null or empty list dismisses the dialog and shows the resep
	 * error.
	 */
	private void processImage(List<Image> imageList, boolean fromCamera) {
		if (imageList != null && imageList.size() > 0) {
			selectedImagePath = imageList.get(0).getPath();
			// Cleared so deleteResepImage does not remove a file from an earlier upload.
			imagePathToRemove = null;
			if (fromCamera) {
				Intent intent = new Intent(act(), ResepDisplayDialog.class);
				intent.putExtra("INDICATOR_EXTRA_PRESCRIPTION_URI", Uri.fromFile(new File(selectedImagePath)));
				startActivityForResult(intent, INDICATOR_INTENT_DISPLAY_IMAGE);
			} else {
				(new Handler(getMainLooper())).post(new Runnable() {
					@Override
					public void run() {
						// The upload is posted as a later message on the main looper instead of
						// running inside onActivityResult.
						uploadFile();
					}
				});
			}
		} else {
			DebugUtils.getInstance().v(getTag() + ":: Image is invalid");
			if (resepProcessDialog != null && resepProcessDialog.isShowing()) {
				resepProcessDialog.dismiss();
			}
			new MessageHelper(this)
					.setMessage(getString(R.string.resep_exception))
					.show();
		}
	}

	/**
	 * Shrinks, re-orients and re-encodes the chosen image into a new file, then starts the upload
	 * call. The processing dialog is dismissed first and the upload's own progress dialog takes
	 * over.
	 */
	private void uploadFile() {
		DebugUtils.getInstance().v(getTag() + ":: uploadFile");
		if (resepProcessDialog != null && resepProcessDialog.isShowing()) {
			resepProcessDialog.dismiss();
		}
		try {
			Bitmap tempBitmap;
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first decode reads only the image bounds so the sample size can be chosen
			// without loading the full bitmap.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(selectedImagePath, options);
			// AppUtils picks a subsampling factor from those bounds and the RESEP_RESOLUTION
			// target for both sides. The second decode then loads the reduced bitmap, which
			// rotateImage adjusts using the file path.
			options.inSampleSize = AppUtils.getInstance().calculateInSampleSize(options, AppUtils.RESEP_RESOLUTION, AppUtils.RESEP_RESOLUTION);
			options.inJustDecodeBounds = false;
			tempBitmap = AppUtils.getInstance().rotateImage(BitmapFactory.decodeFile(selectedImagePath, options), selectedImagePath);
			FileOutputStream out = null;
			try {
				File pictureFile = AppUtils.getInstance().getOutputMediaFile(null);
				// Without an output file the original path is kept and the upload sends that file
				// instead.
				if (pictureFile == null) {
					DebugUtils.getInstance().e(getTag(), "uploadFile: picture file path failed");
				} else {
					out = new FileOutputStream(pictureFile);
					// The PNG is written at quality 100. The original path then moves to
					// imagePathToRemove and selectedImagePath points at the new file, so getCall
					// uploads the re-encoded copy and cleanup can remove both.
					tempBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					// Remember the original image so it can be deleted later
					imagePathToRemove = selectedImagePath;
					selectedImagePath = pictureFile.getAbsolutePath();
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
			// The bitmap is freed before the call starts, since only the file is needed from here.
			// An exception from the inner write is printed and the upload still starts with
			// whichever path is set.
			tempBitmap.recycle();
			setProgressDialog(INDICATOR_CALL_SEND_RESEP, getString(R.string.resep_loading_text));
			initApiCall(INDICATOR_CALL_SEND_RESEP);
		} catch (Exception e) {
			DebugUtils.getInstance().v(getTag() + ":: uploadFile exception: " + e.getMessage());
			new MessageHelper(this)
					.setMessage(getString(R.string.resep_exception))
					.show();
		}
	}

	/**
	 * Gives the order's product list to the product adapter and redraws it.
	 */
	private void prepareProduct() {
		List<Cart> productList = transaction.getProductList();
		((TransactionDetailProductRecyclerAdapter) productRecyclerView.getAdapter()).setProductList(productList);
		productRecyclerView.getAdapter().notifyDataSetChanged();
	}

	private void prepareMerchandise() {
		List<Merchandise> merchandiseList = transaction.getMerchandiseList();
		((MerchandiseRecyclerAdapter) merchandiseRecyclerView.getAdapter()).setMerchandiseList(merchandiseList);
		merchandiseRecyclerView.getAdapter().notifyDataSetChanged();
	}

	/**
	 * Each summary row is {label, value, flag}, and the summary adapter styles a row by its flag
	 * string. Rows whose value string is empty are left out. The total row is always added last.
	 */
	private void prepareSummary() {
		List<String[]> summaries = new ArrayList<String[]>();
		if (!transaction.getSubtotalString().equals("")) {
			summaries.add(new String[]{
					getString(R.string.transaction_subtotal),
					transaction.getSubtotalString(),
					""}
			);
		}
		if (!transaction.getPotonganString().equals("")) {
			summaries.add(new String[]{
					getString(R.string.transaction_potongan),
					transaction.getPotonganString(),
					""}
			);
		}
		if (!transaction.getVoucherString().equals("")) {
			summaries.add(new String[]{
					getString(R.string.transaction_voucher),
					transaction.getVoucherString(),
					""}
			);
		}
		if (!transaction.getPengirimanStringAlterZeroToGratis(this).equals("")) {
			// When a pre-promo shipping amount exists, ALNOLIN POINT orders show only that amount.
			// Other methods show it struck through, then an unlabelled row with the fee actually
			// charged, or "gratis" when that fee is zero.
			if (!transaction.getPengirimanBeforePromo().equals("")) {
				if(transaction.getPaymentMethod().equals("ALNOLIN POINT")){
					summaries.add(new String[]{
							getString(R.string.transaction_pengiriman),
							transaction.getPengirimanBeforePromo(),
							""
					});
				} else {
					// Cash on delivery with "UNDER ONE HOUR" or "LANGSUNG" uses the note variant
					// of the struck-through row, matching the estimated-cost label set in
					// onCreate.
					if ((transaction.getShippingMethod().equals("UNDER ONE HOUR") || transaction.getShippingMethod().equals("LANGSUNG")) && transaction.getPaymentMethod().equals("COD")) {
						summaries.add(new String[]{
								getString(R.string.transaction_pengiriman),
								transaction.getPengirimanBeforePromo(),
								"TRANSACTION_SUMMARY_STRIKE_TROUGH_NOTE"
						});
					} else {
						summaries.add(new String[]{
								getString(R.string.transaction_pengiriman),
								transaction.getPengirimanBeforePromo(),
								"TRANSACTION_SUMMARY_STRIKE_TROUGH"
						});
					}
					// Unlabelled second row with the fee actually charged.
					// getPengirimanStringAlterZeroToGratis supplies the text shown for a zero fee.
					summaries.add(new String[]{
							"",
							transaction.getPengirimanStringAlterZeroToGratis(this),
							""
					});
				}
			} else {
				// Without a pre-promo amount there is a single shipping row. The same COD and
				// shipping-method pair adds the note flag.
				if ((transaction.getShippingMethod().equals("UNDER ONE HOUR") || transaction.getShippingMethod().equals("LANGSUNG")) && transaction.getPaymentMethod().equals("COD")) {
					summaries.add(new String[]{
							getString(R.string.transaction_pengiriman),
							transaction.getPengirimanStringAlterZeroToGratis(this),
							"TRANSACTION_SUMMARY_NOTE"
					});
				} else {
					summaries.add(new String[]{
							getString(R.string.transaction_pengiriman),
							transaction.getPengirimanStringAlterZeroToGratis(this),
							""
					});
				}
			}
		}
		// The packing row is also shown when isPackingKayuTerpotong is true even if its string is
		// empty. Its value then comes from the zero-to-gratis variant.
		if (!transaction.getPackingKayuString().equals("") || transaction.isPackingKayuTerpotong()) {
			DebugUtils.getInstance().v(getTag(), "prepareSummary: " + transaction.getPackingKayuString() + "|" + transaction.isPackingKayuTerpotong());
			summaries.add(new String[]{
					getString(R.string.transaction_packing_kayu),
					transaction.getPackingKayuStringAlterZeroToGratis(),
					""
			});
		}

		if (!transaction.getBiayaResepString().equals("")) {
			summaries.add(new String[]{
					"Biaya Resep",
					transaction.getBiayaResepString(),
					""
			});
		}
		if (!transaction.getPembulatanString().equals("")) {
			summaries.add(new String[]{
					getString(R.string.transaction_pembulatan),
					transaction.getPembulatanString(),
					""
			});
		}
		if (!transaction.getKodeBcaString().equals("")) {
			summaries.add(new String[]{
					getString(R.string.transaction_kode_bca),
					transaction.getKodeBcaString(),
					""
			});
		}
		if (!transaction.getBiayaAdminString().equals("")) {
			// The admin-fee label depends on the payment method, through StringUtils.
			summaries.add(new String[]{
					getString(StringUtils.getInstance().getBiayaAdminLabelRes(transaction.getPaymentMethod())),
					transaction.getBiayaAdminString(),
					""
			});
		}
		if (!transaction.getJasaLayananString().equals("")) {
			summaries.add(new String[]{
					"Biaya Layanan",
					transaction.getJasaLayananString(),
					""
			});

		}
		if (!transaction.getPotonganPointString().equals("")) {
			summaries.add(new String[]{
					getString(R.string.transaction_menggunakan_alnolin_point),
					transaction.getPotonganPointString(),
					""}
			);
		}
		// The total is added unconditionally, flagged so the adapter renders it as the total line.
		summaries.add(new String[]{
				getString(R.string.transaction_total),
				transaction.getTotalStringAlterZeroToGratis(),
				"TRANSACTION_SUMMARY_IS_TOTAL"}
		);
		((TransactionDetailSummaryRecyclerAdapter) summaryRecyclerView.getAdapter()).setSummaries(summaries);
		summaryRecyclerView.getAdapter().notifyDataSetChanged();
	}

	/**
	 * Driver details captured in showLayout for the go-send tracking intent. Empty strings are
	 * sent while no driver is known.
	 */
	String driverGoSendName = "";
	String driverGoSendPhone = "";
	/**
	 * Set per render in showLayout. The resi block and the tracking block both read it, and the
	 * tracking block may clear it.
	 */
	boolean showShipper = false;

	/**
	 * Public entry for the cancel flow. It stores the reason that getCall sends, then starts the
	 * cancel call under its progress dialog. Success closes the screen with RESULT_OK.
	 */
	public void cancelTransaction(String alasanCancelTransaction) {
		this.alasanCancelTransaction = alasanCancelTransaction;
		setProgressDialog(INDICATOR_CALL_CANCEL_TRANSACTION, getString(R.string.transaction_detail_loading_cancel));
		initApiCall(INDICATOR_CALL_CANCEL_TRANSACTION);
	}

	@Override
	public void onBackPressed() {
		// Coming from checkout, back opens MenuActivity with CLEAR_TOP and NEW_TASK instead of
		// returning to the checkout screens.
		if (isFromCheckout) {
			Intent intent = new Intent(act(), MenuActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Removes both the uploaded file and the original it was made from, but only for camera
	 * captures, as resepDeleteImageAfterDone decides.
	 */
	private void deleteResepImage() {
		if (!resepDeleteImageAfterDone) {
			return;
		}
		List<String> paths = new ArrayList<String>();
		if (selectedImagePath != null && !selectedImagePath.isEmpty()) {
			paths.add(selectedImagePath);
		}
		if (imagePathToRemove != null && !imagePathToRemove.isEmpty()) {
			paths.add(imagePathToRemove);
		}
		// Files already gone are skipped. A failed delete is logged and does not stop the loop.
		for (String path : paths) {
			File file = new File(path);
			if (file.exists()) {
				if (file.delete()) {
					DebugUtils.getInstance().v("Resep file Deleted: " + path);
					// A media-scan broadcast for the deleted path lets the system media index drop
					// the file.
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
				} else {
					DebugUtils.getInstance().v("Resep file not Deleted: " + path);
				}
			}
		}
	}

    @Override
    public void onShowPermissionRationale() {
        // Rationale case: the flag is cleared so the positive button asks the helper to request
        // the permissions again rather than open settings.
        isPermissionPermanentDeny = false;
        AlertDialog cameraRationaleDialog = new AlertDialog.Builder(act())
                .setMessage(getString(R.string.camera_rationale))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (permissionHelper != null) {
                            permissionHelper.onRationaleOk(isPermissionPermanentDeny);
                        }
                    }
                })
                .setNegativeButton(R.string.no, null).create();
        cameraRationaleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cameraRationaleDialog.show();
    }

    @Override
    public void onShowPermissionPermanentDeny() {
        // Permanent-deny case: the same message, but with an open-settings button and the flag
        // set, so the helper handles it as the settings route. The return from settings comes back
        // under PERMISSION_CAMERA_SETTING.
        isPermissionPermanentDeny = true;
        AlertDialog cameraRationaleDialog = new AlertDialog.Builder(act())
                .setMessage(getString(R.string.camera_rationale))
                .setPositiveButton(R.string.open_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (permissionHelper != null) {
                            permissionHelper.onRationaleOk(isPermissionPermanentDeny);
                        }
                    }
                })
                .setNegativeButton(R.string.no, null).create();
        cameraRationaleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cameraRationaleDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request is handed to PermissionHelper, which then calls
        // onPermissionsGranted or onPermissionsDenied.
        if (requestCode == PERMISSION_CAMERA) {
            permissionHelper.onRequestPermissionsResult(grantResults);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        if (requestCode == PERMISSION_CAMERA) {
            // With permissions granted, the camera module's intent is started. Its result arrives
            // in onActivityResult under INDICATOR_INTENT_CAMERA.
            startActivityForResult(cameraModule.getCameraIntent(act()), INDICATOR_INTENT_CAMERA);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Denials are left to PermissionHelper, which decides between the rationale and
        // permanent-deny dialogs.
        if (requestCode == PERMISSION_CAMERA) {
            permissionHelper.denied();
        }
    }

	/**
	 * Public View handler that opens the outlet map when showLayout has built an intent, and does
	 * nothing otherwise.
	 */
	public void actionTransactionDetailToOutletMap(View view) {
		if (outletMapIntent != null) {
			startActivity(outletMapIntent);
		}
	}
}
