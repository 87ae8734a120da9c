/*
 * Runs the online doctor consultation for the prescription items in a checkout cart, from a
 * patient form, through waiting for the doctor's verdict, to checkout. onCreate splits the
 * incoming cart, wires the screens and, once an account is known, asks the server which items
 * already have approved, rejected or in-process consultations; that answer either resumes an
 * existing invoice or shows the form. Submitting the form posts a multipart request that returns
 * an invoice number, and startCheckStatus then polls that invoice on a main-thread handler until
 * doUpdateStatus reaches a final state. A final state leads to a recommendation list and checkout,
 * a rejection screen, a no-doctor screen or the doctor chat. The API calls here go through
 * initApiCall, getCall and the two callbacks, keyed by the CALL_ request codes.
 */
package com.alnolin.android.apps.doktersiaga;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.login.LoginActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.cart.Cart;
import com.alnolin.android.apps.cart.CartResepRecyclerAdapter;
import com.alnolin.android.apps.cart.CheckoutCarts;
import com.alnolin.android.apps.transaction.checkout.onepage.CheckoutOnePageActivity;
import com.alnolin.android.base.BaseWebViewActivity;
import com.alnolin.android.base.object.SpinnerOption;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.Constant;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.GIFView;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Callers must pass the cart in INDICATOR_EXTRA_CHECKOUT_CART; without it the activity closes at
 * once. On leaving it may set RESULT_PREVENT_ANOTHER or RESULT_REMOVE_PRODUCT for the caller.
 */
public class DoktersiagaKonsulActivity extends ApiSupportedActivity {
	public static final String INDICATOR_EXTRA_CHECKOUT_CART = "INDICATOR_EXTRA_CHECKOUT_CART";
	/**
	 * Holds comma-separated product ids; onCreate matches them case-insensitively against
	 * cartsNeedResep to fill cartsCannotDokterSiaga.
	 */
	public static final String INDICATOR_EXTRA_PRODUCT_CANNOT_DOKTERSIAGA = "INDICATOR_EXTRA_PRODUCT_CANNOT_DOKTERSIAGA";
	public static final String INDICATOR_EXTRA_INVOICE_NO = "INDICATOR_EXTRA_INVOICE_NO";
	public static final String INDICATOR_EXTRA_ORDER_STATUS = "INDICATOR_EXTRA_ORDER_STATUS";
	/**
	 * onCreate compares this value to "ubah lanjut", which opens straight onto the success screen
	 * and skips the form.
	 */
	public static final String INDICATOR_EXTRA_FROM_DS_DETAIL = "INDICATOR_EXTRA_FROM_DS_DETAIL";
	public static final String INDICATOR_EXTRA_NEED_PENDUKUNG = "INDICATOR_EXTRA_NEED_PENDUKUNG";
	/**
	 * Passed to setResult: RESULT_PREVENT_ANOTHER from onBackPressed after a rejection,
	 * RESULT_REMOVE_PRODUCT after a cancel or when there is no invoice to cancel.
	 */
	public static final int RESULT_PREVENT_ANOTHER = 1995;
	public static final int RESULT_REMOVE_PRODUCT = 1996;
	/**
	 * Activity request codes, told apart in onActivityResult: 51 for login, 47 for the library
	 * image picker, 11 for the system photo picker on SDK 33 and later.
	 */
	private final int INDICATOR_INTENT_FROM_LOGIN = 51;
	private final int INDICATOR_INTENT_PICK_IMAGE = 47;
	private static final int REQUEST_CODE_SINGLE_SELECT = 11;

	/**
	 * API request codes passed to initApiCall; getCall maps each one to an endpoint, and both
	 * callbacks branch on the same value.
	 */
	private final int CALL_KONSUL_FETCH = 26;
	private final int CALL_POST_KIRIM = 21;
	private final int CALL_POST_CANCEL = 25;
	private final int CALL_GET_STATUS = 24;
	private final int CALL_POST_CANCEL_ONLY = 27;
	private final int INDICATOR_INTENT_FROM_CHAT = 53;

	EditText editTextName, editTextUsia, editTextBb, editTextComplain, editTextRiwayatObat, editTextAllergy, editTextSuhu, editTextTekanan1, editTextTekanan2;
	Spinner spinnerTextJenisKelamin;
	Spinner lamaKeluhanSpinner;
	Button buttonMain, buttonNext, buttonWaitCheck, buttonBack2, buttonSkip1, buttonChat, buttonPendukung;
	TextView textViewWaitRejected, noteSkip1, noteSkip2, labelConfirmation,
			textNoDoctor, textNoDoctor2, textProses, textProses2,
			textNamaPasien,
			textPendukung,
			textUsia,
			textBeratBadan,
			textJenisKelamin,
			textKeluhan,
			textLama;
	RecyclerView recyclerViewRecommendation;
	CheckBox checkboxConfirmation;
	GIFView imageSearchDokter, imageProcessedDokter;
	ImageView imageFailed;
	AppCompatImageView ivHelp;
	View layoutForm, layoutCannotDokterSiaga;
	/**
	 * Prescription items from the incoming cart, minus the two contraception products. The fetch
	 * handler may clear this list when an approved invoice already covers it, and later steps that
	 * walk it then see no items.
	 */
	List<Cart> cartsNeedResep = new ArrayList<>();
	/**
	 * Items left out of the consultation, filled from the intent extra and from the server's
	 * rejected list; getCall, showNameProductCartResep and toCheckout skip or remove these.
	 */
	List<Cart> cartsCannotDokterSiaga = new ArrayList<>();
	/**
	 * newCart is rebuilt by showSuccessLayoutWithCart and indexed by checkedProduct; selectedCart
	 * holds the items that beforeCheckout sends on.
	 */
	List<Cart> newCart = new ArrayList<>();
	List<Cart> selectedCart = new ArrayList<>();
	Account account;
	String invoiceNo, name, complain, complainDuration, riwayatObat, allergy, suhu, tekananDarah1, tekananDarah2,
			chatUrl, doctorName, fromDetail;
	CheckoutCarts checkoutCarts, selectedCheckoutCarts;
	Integer age, jenisKelamin, weight;
	AppCompatDialog resepProcessDialog;

	private Handler handlerCheck;

	/**
	 * Set by startCheckStatus; each run either asks for the status or, once max_duration has
	 * passed, shows the manual check and skip controls.
	 */
	private Runnable runnableCheck;
	/**
	 * True while a status check is posted on handlerCheck but has not run yet; onStart uses it to
	 * decide whether to repost.
	 */
	private boolean isPolling = false;
	private long startTime;
	FirebaseAnalytics mFirebaseAnalytics;
	/**
	 * From the intent; it only makes the supporting document required when the switch_file_dso
	 * config also shows the section.
	 */
	boolean needFilePendukung = false;
	String selectedImagePath = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doktersiaga_konsul_activity);
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		Bundle bundle = new Bundle();
		mFirebaseAnalytics.logEvent("buka_form", bundle);

		// The cart must be read before anything else, since the loop below and every later step
		// work on it; a missing cart ends the activity.
		checkoutCarts = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_CART);
		fromDetail = getIntent().getStringExtra(INDICATOR_EXTRA_FROM_DS_DETAIL);
		needFilePendukung = getIntent().getBooleanExtra(INDICATOR_EXTRA_NEED_PENDUKUNG, false);
		if (checkoutCarts == null) {
			onBackPressed();
			return;
		}

		// Only items that need a prescription are kept. The two contraception product ids are left
		// out of the consultation and only raise a flag, which later triggers the notice in the
		// fetch handler.
		for (Cart cart : checkoutCarts.getCartList()) {
			if (cart.getResep()) {
				if (cart.getProductId().equalsIgnoreCase(Constant.CONTRACEPTION.POSTINOR) || cart.getProductId().equalsIgnoreCase(Constant.CONTRACEPTION.POSTPIL)) {
					isHaveContraception = true;
				} else {
					cartsNeedResep.add(cart);
				}
			}
		}
		// Tags each screen container with a name; the same names are later passed to switchLayout
		// to choose which screen shows.
		setLayout("main", findViewById(R.id.appBarLayout));
		setLayout("main", findViewById(R.id.layoutMain));
		setLayout("waitProgress", findViewById(R.id.layoutWaitProgress));
		setLayout("waitSuccess", findViewById(R.id.layoutWaitSuccess));
		setLayout("waitRecommendation", findViewById(R.id.layoutWaitRecommendation));
		setLayout("waitRejected", findViewById(R.id.layoutWaitRejected));
		setLayout("preventReturn", findViewById(R.id.layoutPreventReturn));

		layoutForm = findViewById(R.id.layoutForm);
		layoutCannotDokterSiaga = findViewById(R.id.layoutCannotDokterSiaga);
		editTextName = findViewById(R.id.editTextName);
		editTextUsia = findViewById(R.id.editTextUsia);

		editTextBb = findViewById(R.id.editTextBb);
		lamaKeluhanSpinner =  findViewById(R.id.spinner_hari_keluhan);


		editTextComplain = findViewById(R.id.editTextComplain);
		spinnerTextJenisKelamin = findViewById(R.id.doktersiaga_spinner_jk_option);
		editTextRiwayatObat = findViewById(R.id.editTextRiwayatObat);
		editTextAllergy = findViewById(R.id.editTextAllergy);
		editTextSuhu = findViewById(R.id.editTextSuhu);
		editTextTekanan1 = findViewById(R.id.editTextTekananDarah1);
		editTextTekanan2 = findViewById(R.id.editTextTekananDarah2);
		checkboxConfirmation = findViewById(R.id.checkboxConfirmation);
		buttonPendukung = findViewById(R.id.buttonPendukung);
		buttonMain = findViewById(R.id.buttonMain);
		textViewWaitRejected = findViewById(R.id.textViewWaitRejected);
		recyclerViewRecommendation = findViewById(R.id.recyclerViewRecommendation);
		buttonChat = findViewById(R.id.buttonChat);
		buttonWaitCheck = findViewById(R.id.buttonCheck);
		buttonBack2 = findViewById(R.id.buttonBack2);
		buttonSkip1 = findViewById(R.id.buttonSkip1);
		noteSkip1 = findViewById(R.id.note_obat_resep);
		noteSkip2 = findViewById(R.id.note_obat_resep2);
		labelConfirmation = findViewById(R.id.labelConfirmation);
		imageSearchDokter = findViewById(R.id.doktersiaga_image_search_dokter);
		imageProcessedDokter = findViewById(R.id.doktersiaga_image_processed);
		ivHelp = findViewById(R.id.iv_dso_help);

		textNoDoctor = findViewById(R.id.text_tidak_ditemukan_dokter);
		textNoDoctor2 = findViewById(R.id.text_tidak_ditemukan_dokter_2);
		textProses = findViewById(R.id.text_proses_verifikasi);
		textProses2 = findViewById(R.id.text_proses_verifikasi_2);
		imageFailed = findViewById(R.id.doktersiaga_image_failed);

		textNamaPasien = findViewById(R.id.text_nama_pasien);
		textUsia = findViewById(R.id.text_usia);
		textBeratBadan = findViewById(R.id.text_berat_badan);
		textJenisKelamin = findViewById(R.id.text_jenis_kelamin);
		textKeluhan = findViewById(R.id.text_keluhan);
		textLama = findViewById(R.id.text_lama);
		textPendukung = findViewById(R.id.text_pendukung);
		buttonNext = findViewById(R.id.buttonNext);


		initToolbar((Toolbar) findViewById(R.id.toolbar), "Konsultasi Dokter", true);

		textNamaPasien.setText(Html.fromHtml("<span style='text-align:justify'>Nama Lengkap Pasien <font color='#f30606'>*</font></span>"));
		textUsia.setText(Html.fromHtml("<span style='text-align:justify'>Usia Pasien (tahun) <font color='#f30606'>*</font></span>"));
		textBeratBadan.setText(Html.fromHtml("<span style='text-align:justify'>Berat Badan Pasien (kg) <font color='#f30606'>*</font></span>"));
		textJenisKelamin.setText(Html.fromHtml("<span style='text-align:justify'>Jenis Kelamin Pasien <font color='#f30606'>*</font></span>"));
		textKeluhan.setText(Html.fromHtml("<span style='text-align:justify'>Keluhan <font color='#f30606'>*</font></span>"));
		textLama.setText(Html.fromHtml("<span style='text-align:justify'>Keluhan sudah berapa lama (hari) <font color='#f30606'>*</font></span>"));
		// The red asterisk marks the document as required only when the intent asked for it, which
		// matches the check in actionKirim.
		String txtPendukung = needFilePendukung ?
				"<span style='text-align:justify'>Dokumen pendukung <font color='#f30606'>*</font></span>"
				: "<span style='text-align:justify'>Dokumen pendukung</span>";
		textPendukung.setText(Html.fromHtml(txtPendukung));

		// The spinner ends with an adapter over the values 1 to 5, so actionKirim always reads a
		// non-empty duration from it.
		String[] items = {"1", "2", "3", "4", "5"};
		for (String item : items){
			ArrayAdapter<String> adapterLamaKeluhan = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
			adapterLamaKeluhan.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			lamaKeluhanSpinner.setAdapter(adapterLamaKeluhan);
		}

		// For an extra of "A1,B2", each id is matched against cartsNeedResep ignoring case, and
		// each matching cart is added to the excluded list.
		if (getIntentExtra(INDICATOR_EXTRA_PRODUCT_CANNOT_DOKTERSIAGA, String.class)) {
			for (String productIds : Objects.requireNonNull(
					getIntent().getStringExtra(INDICATOR_EXTRA_PRODUCT_CANNOT_DOKTERSIAGA)).split(Pattern.quote(","))) {
				for (Cart cart : cartsNeedResep) {
					if (cart.getProductId().equalsIgnoreCase(productIds)) {
						cartsCannotDokterSiaga.add(cart);
					}
				}
			}
		}

		// The section shows only when the config value is exactly "1" (any case); when the value
		// is missing or different it stays hidden, and actionKirim then never asks for a document.
		if(getDbHelper().getConfigParam("switch_file_dso") != null){
			isShowFilePendukung = !getDbHelper().getConfigParam("switch_file_dso").isEmpty() && getDbHelper().getConfigParam("switch_file_dso").equalsIgnoreCase("1");
		}

		LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.layoutDokterSiagaPendukung), isShowFilePendukung);
		if (getIntentExtra(INDICATOR_EXTRA_INVOICE_NO, String.class)) {
			invoiceNo = getIntent().getStringExtra(INDICATOR_EXTRA_INVOICE_NO);
		}

		// When resuming from the detail screen the form is skipped. Without an invoice number the
		// next button goes to checkout with the whole original cart; with one it is hidden.
		if(fromDetail != null && fromDetail.equals("ubah lanjut")){
			switchLayout("waitSuccess");
			LayoutUtils.getInstance().setVisibility(layoutForm, false);
			findViewById(R.id.appBarLayout).setVisibility(View.GONE);
			if(invoiceNo.isEmpty()) {
				buttonNext.setVisibility(View.VISIBLE);
				buttonNext.setOnClickListener(v -> toCheckout());
			} else{
				buttonNext.setVisibility(View.GONE);
			}
		}

		buttonPendukung.setOnClickListener((View v) -> {
			hideSoftKeyboard();
			// SDK 33 and later use the system photo picker (result code 11), and older versions
			// use the image picker library (result code 47); both results end in doProcessImage.
			if (Build.VERSION.SDK_INT >= 33) {
				Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
				startActivityForResult(intent, REQUEST_CODE_SINGLE_SELECT);
			}else{
				ImagePicker.create(act())
						.single()
						.returnMode(ReturnMode.ALL)
						.folderMode(true)
						.toolbarFolderTitle("Folder")
						.toolbarImageTitle("Sentuh untuk memilih")
						.showCamera(false)
						.start(INDICATOR_INTENT_PICK_IMAGE);
			}
		});


		// isSedangKirimKonsul drops taps while a submission is being validated or sent, so one tap
		// cannot post the form twice.
		buttonMain.setOnClickListener((View v) -> {
			hideSoftKeyboard();
			if (isSedangKirimKonsul){
				return;
			}

			actionKirim();
		});


		// Polling can only restart once an invoice exists; restarting resets the timer, so the
		// check and skip controls hide for another full max_duration.
		buttonWaitCheck.setOnClickListener((View v) -> {
			if (invoiceNo != null && !invoiceNo.isEmpty()) {
				startCheckStatus();
				LayoutUtils.getInstance().setVisibility(buttonWaitCheck, false);
				LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.layoutSkip1), false);
			}
		});

		findViewById(R.id.buttonRecommendationNext).setOnClickListener((View v) -> beforeCheckout());

		// isWaiting must be cleared first, otherwise onBackPressed swallows the press.
		findViewById(R.id.buttonBack).setOnClickListener(v -> {
			isWaiting = false;
			onBackPressed();
		});

		findViewById(R.id.buttonResume).setOnClickListener(v -> toCheckout());

		buttonBack2.setOnClickListener(v -> {
			isWaiting = false;
			onBackPressed();
		});

		findViewById(R.id.buttonSkip1).setOnClickListener((View v) -> cancelAndRemoveProduct());

		findViewById(R.id.buttonSkip2).setOnClickListener((View v) -> cancelAndRemoveProduct());

		ivHelp.setOnClickListener(v -> {
			Intent intent = new Intent(this, BaseWebViewActivity.class);
			intent.putExtra("EXTRA_URL", "https://www.pharmacy.example/dso/faq?source=ANDROID");
			intent.putExtra("INDICATOR_EXTRA_IS_USE_TOOLBAR", false);
			startActivity(intent);
		});

		// Without a logged-in account the fetch waits for the login result; onActivityResult then
		// stores the account and starts CALL_KONSUL_FETCH itself.
		if ((account = getDbHelper().getLoggedinAccount()) == null) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", true);
			startActivityForResult(intent, INDICATOR_INTENT_FROM_LOGIN);
			return;
		}

		showLoading();
		initApiCall(CALL_KONSUL_FETCH);
		editTextName.setText(account.getName());
		if (account.getBirthDate() != null && !account.getBirthDate().isEmpty()) {
			// The birth date is split on "-" as year, month, day; for "1990-05-17" that is 1990, 5
			// and 17, and the age is printed with no decimals in the app locale.
			String[] birthdate = account.getBirthDate().split("-");
			int year = Integer.parseInt(birthdate[0]);
			int month = Integer.parseInt(birthdate[1]);
			int day = Integer.parseInt(birthdate[2]);
			editTextUsia.setText(String.format(AppUtils.getInstance().getLocale(), "%.0f", DataUtils.getInstance().getAge(year, month, day).doubleValue()));
		}
	}

	@SuppressLint("SetTextI18n")
	private void doProcessImage() {
		resepProcessDialog = new AppCompatDialog(act());
		resepProcessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (resepProcessDialog.getWindow() != null) {
			resepProcessDialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
		}
		resepProcessDialog.setContentView(R.layout.tools_progress);
		resepProcessDialog.setCancelable(false);
		TextView progressText = resepProcessDialog.findViewById(R.id.tools_progress_text);

		if (progressText != null) {
			progressText.setText("Mempersiapkan dokumen");
		}

		resepProcessDialog.show();

		try {
			// The first decode reads only the image size, which calculateInSampleSize uses to
			// choose a power-of-two step down toward RESEP_RESOLUTION; the second decode then
			// loads the smaller bitmap.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(selectedImagePath, options);
			options.inSampleSize = AppUtils.getInstance().calculateInSampleSize(options, AppUtils.RESEP_RESOLUTION, AppUtils.RESEP_RESOLUTION);
			options.inJustDecodeBounds = false;

			Bitmap originalBitmap = BitmapFactory.decodeFile(selectedImagePath, options);
			Bitmap rotatedBitmap = AppUtils.getInstance().rotateImage(originalBitmap, selectedImagePath);
			FileOutputStream out = null;
			try {
				File pictureFile = AppUtils.getInstance().getOutputMediaFile(null);
				// When no output file can be made, selectedImagePath keeps the original picked
				// path and that file is uploaded unchanged.
				if (pictureFile == null) {
					DebugUtils.getInstance().v(TAG, "uploadFile: picture file path failed");
				} else {
					out = new FileOutputStream(pictureFile);
					rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					selectedImagePath = pictureFile.getAbsolutePath();
					DebugUtils.getInstance().v(TAG, "uploadFile: " + selectedImagePath);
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

			// The label change signals a chosen document; any exception in decoding or rotating
			// skips it and shows the error message instead.
			rotatedBitmap.recycle();
			buttonPendukung.setText("DOKUMEN PENDUKUNG SUDAH TERPILIH (sentuh untuk ganti)");
		} catch (Exception e) {
			new MessageHelper(this)
					.setMessage(getString(R.string.resep_exception))
					.show();

			DebugUtils.getInstance().e(TAG, "uploadFile exception: " + e.getMessage());
		}
		// The dialog is hidden, not dismissed, on both the success and error paths;
		// onActivityResult dismisses it when a pick is cancelled.
		resepProcessDialog.hide();
	}

	/**
	 * Set while a submission is in progress. It is cleared at once on a validation error, after 3
	 * seconds, on the send response, or when the send fails.
	 */
	boolean isSedangKirimKonsul = false;

	/**
	 * Checks every field and collects all the problems, so the user sees them together, one per
	 * line, before any request is sent; on success it stores the values in fields that getCall
	 * reads.
	 */
	private void actionKirim() {
		isSedangKirimKonsul = true;

		List<String> messages = new ArrayList<>();
		if ((name = editTextName.getText().toString()).isEmpty()) {
			messages.add("Nama lengkap harus diisi");
		}

		try {
			age = Integer.parseInt(editTextUsia.getText().toString());
		} catch (NumberFormatException e) {
			messages.add("Usia tidak valid");
		}

		try {
			SpinnerOption spinnerOption = (SpinnerOption) spinnerTextJenisKelamin.getSelectedItem();
			// A spinner value of 0 is treated as no choice: parsing the empty string throws
			// NumberFormatException, which adds the gender message through the same catch as a
			// non-numeric value.
			if (spinnerOption != null) {
				jenisKelamin = Integer.valueOf(spinnerOption.getValue());
				if (jenisKelamin == 0) { jenisKelamin = Integer.parseInt(""); }
			}

		} catch (NumberFormatException e) {
			messages.add("Jenis kelamin harus diisi");
		}

		try {
			weight = Integer.parseInt(editTextBb.getText().toString());
		} catch (NumberFormatException e) {
			messages.add("Berat badan tidak valid");
		}

		if ((complain = editTextComplain.getText().toString()).isEmpty()) {
			messages.add("Keluhan harus diisi");
		}

		if ((complainDuration = lamaKeluhanSpinner.getSelectedItem().toString()).isEmpty()){
			messages.add("Lama keluhan harus diisi");
		}

		// An empty medication history is sent as "-"; allergy, temperature and blood pressure are
		// sent as typed, even when empty.
		if ((riwayatObat = editTextRiwayatObat.getText().toString()).isEmpty()) {
			riwayatObat = "-";
		}

		allergy = editTextAllergy.getText().toString();
		suhu = editTextSuhu.getText().toString();
		tekananDarah1 = editTextTekanan1.getText().toString();
		tekananDarah2 = editTextTekanan2.getText().toString();

		if (!checkboxConfirmation.isChecked()) {
			messages.add("Silakan centang pernyataan konfirmasi terlebih dahulu");
		}

		// The document is required only when the section is shown and the intent asked for it.
		if(isShowFilePendukung && needFilePendukung && selectedImagePath == null){
			messages.add("Dokumen pendukung harus diisi");
		}

		if (messages.isEmpty()) {
			setProgressDialog(CALL_POST_KIRIM, getString(R.string.loading));
			initApiCall(CALL_POST_KIRIM);
			// Clears the guard after 3000 ms even if no response has come, so the button works
			// again after that delay.
			new Handler().postDelayed(() -> {
				isSedangKirimKonsul = false;
			}, 3000);
		} else {
			isSedangKirimKonsul = false;
			String message = TextUtils.join("\n", messages);
			new MessageHelper(this).setMessage(message).show();
		}
		// The submit event is logged on every tap that gets past the guard, whether validation
		// passed or not.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		Bundle bundle = new Bundle();
		mFirebaseAnalytics.logEvent("submit_form", bundle);
	}

	/**
	 * Opens the chat only when the status response gave a chat URL; its return comes back as
	 * INDICATOR_INTENT_FROM_CHAT and triggers a fresh status check.
	 */
	private void goToChatDokter() {
		if (chatUrl != null && !chatUrl.isEmpty()) {
			Intent intent = new Intent(act(), KonsulWebViewActivity.class);
			intent.putExtra("EXTRA_URL", chatUrl);
			intent.putExtra("EXTRA_INVOICE_NO", invoiceNo);
			startActivityForResult(intent, INDICATOR_INTENT_FROM_CHAT);
		}
	}

	/**
	 * Stores the given invoice in the invoiceNo field, because getCall reads the field to build
	 * the cancel request.
	 */
	private void cancelDoktersiagaOnly(String invoiceNo) {
		if (invoiceNo != null && !invoiceNo.isEmpty()) {
			this.invoiceNo = invoiceNo;
			initApiCall(CALL_POST_CANCEL_ONLY);
		}

	}

	/**
	 * With an invoice the server cancel runs and its success handler sets RESULT_REMOVE_PRODUCT
	 * and leaves; without one the same result is set and the screen closes at once.
	 */
	private void cancelAndRemoveProduct() {
		if (invoiceNo != null && !invoiceNo.isEmpty()) {
			setProgressDialog(CALL_POST_CANCEL, getString(R.string.loading));
			initApiCall(CALL_POST_CANCEL);
		} else {
			setResult(RESULT_REMOVE_PRODUCT);
			isWaiting = false;
			onBackPressed();
		}
	}

	@Override
	protected Call<JsonObject> getCall(int request) {
		if (request == CALL_KONSUL_FETCH) {
			return getApiService().dokterSiagaKonsulFetch(account.getUsername());
		} else if (request == CALL_POST_KIRIM) {
			// Builds the carts part as id-quantity-multiply entries joined by "|": items A
			// (quantity 2.0, multiple 1) and gift item X (quantity 1, multiple 1) give
			// "A-2-1|BING_X-1-1". Gift items get a BING_ prefix unless their id already has one,
			// and excluded items are skipped.
			StringBuilder productList = new StringBuilder();
			for (Cart product : cartsNeedResep) {
				if (cartsCannotDokterSiaga.contains(product)) continue;
				if (!product.getProductId().startsWith("BING_") && !product.isBingkisan) {
					productList.append(product.getProductId()).append("-")
							.append(Math.round(product.getQuantity())).append("-")
							.append(product.getProductMultiplyQty()).append("|");
				} else {
					productList.append(!product.getProductId().startsWith("BING_") ? "BING_" : "").append(product.getProductId()).append("-")
							.append(Math.round(product.getQuantity())).append("-")
							.append(product.getProductMultiplyQty()).append("|");
				}
			}
			// Strips only the trailing "|" left after the last entry; an empty list gives an empty
			// string.
			String carts = productList.toString().replaceAll(Pattern.quote("|") + "$", "");

			// Without a document, the file part is a plain-text "-" and the name is "-". With one,
			// the name is the last path segment, and "pendukung.jpg" is used only when splitting
			// on "/" gives nothing, as for the path "/".
			RequestBody fileBody = RequestBody.create(MediaType.parse("text/plain"), "-");
			String fileName = "-";
			if (selectedImagePath != null) {
				String[] split = selectedImagePath.split(Pattern.quote("/"));
				if (split.length > 0) {
					fileName = split[split.length - 1];
				} else {
					fileName = "pendukung.jpg";
				}
				File file = new File(selectedImagePath);
				fileBody = RequestBody.create(MediaType.parse("image/*"), file);
			}

			// The parts are passed in a fixed order; age, weight and gender are unboxed by
			// toString, so they must have been set by a passing actionKirim.
			return getApiService().dokterSiagaKonsul(
					fileBody,
					RequestBody.create(MediaType.parse("text/plain"), account.getUsername() != null ? account.getUsername() : ""),
					RequestBody.create(MediaType.parse("text/plain"), carts),
					RequestBody.create(MediaType.parse("text/plain"), name),
					RequestBody.create(MediaType.parse("text/plain"), age.toString()),
					RequestBody.create(MediaType.parse("text/plain"), weight.toString()),
					RequestBody.create(MediaType.parse("text/plain"), jenisKelamin.toString()),
					RequestBody.create(MediaType.parse("text/plain"), suhu),
					RequestBody.create(MediaType.parse("text/plain"), tekananDarah1),
					RequestBody.create(MediaType.parse("text/plain"), tekananDarah2),
					RequestBody.create(MediaType.parse("text/plain"), complain),
					RequestBody.create(MediaType.parse("text/plain"), complainDuration),
					RequestBody.create(MediaType.parse("text/plain"), riwayatObat),
					RequestBody.create(MediaType.parse("text/plain"), allergy),
					RequestBody.create(MediaType.parse("text/plain"), fileName),
					RequestBody.create(MediaType.parse("text/plain"), "ANDROID")
			);
		} else if (request == CALL_GET_STATUS) {
			return getApiService().dokterSiagaKonsulStatus(invoiceNo);
		} else if (request == CALL_POST_CANCEL) {
			return getApiService().dokterSiagaKonsulCancel("cancel", invoiceNo);
		} else if (request == CALL_POST_CANCEL_ONLY) {
			return getApiService().dokterSiagaKonsulCancel("cancel", invoiceNo);
		}

		return super.getCall(request);
	}

	@Override
	protected void doOnApiCallSuccess(int request, Response<JsonObject> response) {
		if (request == CALL_KONSUL_FETCH) {
			dismissLoading();
			if (response.body() == null) {
				LayoutUtils.getInstance().customToast(this, ContextCompat.getString(this, R.string.error_connection));
				return;
			}

			// Each of the four sections defaults to an empty object, so the loops below simply do
			// nothing when the server leaves one out or sends a non-object.
			JsonObject availableProduct = new JsonObject();
			JsonObject rejectedProduct = new JsonObject();
			JsonObject processedProduct = new JsonObject();
			JsonObject invoiceZero = new JsonObject();

			if (response.body().has("doktersiaga_approved") && response.body().get("doktersiaga_approved").isJsonObject()
					&& response.body().get("doktersiaga_approved").getAsJsonObject() != null) {
				availableProduct = response.body().get("doktersiaga_approved").getAsJsonObject();
			}

			if (response.body().has("rejected") && response.body().get("rejected").isJsonObject()
					&& response.body().get("rejected").getAsJsonObject() != null) {
				rejectedProduct = response.body().get("rejected").getAsJsonObject();
			}

			if (response.body().has("processed") && response.body().get("processed").isJsonObject()
					&& response.body().get("processed").getAsJsonObject() != null) {
				processedProduct = response.body().get("processed").getAsJsonObject();
			}

			if (response.body().has("order_not_completed") && response.body().get("order_not_completed").isJsonObject()
					&& response.body().get("order_not_completed").getAsJsonObject() != null) {
				invoiceZero = response.body().get("order_not_completed").getAsJsonObject();
			}

			// A blocked user sees the notice, and its OK button goes through
			// cancelAndRemoveProduct, which leaves the screen.
			boolean userBlocked = response.body().has("user_blocked") ? response.body().get("user_blocked").getAsBoolean() : false;
			if(userBlocked){
				new MessageHelper(act())
				.setMessage("Mohon maaf saat ini Anda tidak dapat melakukan Konsultasi Dokter selama 1x24 jam ke depan")
				.setOkButton(act().getString(R.string.ok), (dialog, which) -> cancelAndRemoveProduct())
				.show();
				return;
			}

			if(isHaveContraception) {
				new MessageHelper(this).setDismissable(false).setMessage("Mohon maaf produk kontrasepsi tidak dapat dilayani dengan konsultasi dokter online dan akan dihapus dari keranjang belanja Anda.").setOkButton("OK").show();
			}

			// Each approved entry maps an invoice to product id and approved quantity. An invoice
			// covers the cart when every prescription item is listed with a quantity no higher
			// than approved: a cart with A at 2 and an entry {INV: {A: 3}} is covered, while A at
			// 4 is not.
			for (Map.Entry<String, JsonElement> entry : availableProduct.entrySet()) {
				List<Cart> tempCart = new ArrayList<>();
				JsonObject products = entry.getValue().getAsJsonObject();
				for (Cart product : cartsNeedResep) {
					if (!products.has(product.getProductId()) || product.getQuantity() > products.get(product.getProductId()).getAsInt()) {
						tempCart.add(product);
					}
				}

				if (tempCart.isEmpty()) {
					// When there is an unpaid order, outside the order-status flow, the loop
					// reports its first invoice and OK leaves the screen instead of reusing the
					// approval.
					if(invoiceZero != null && !getIntent().getBooleanExtra(INDICATOR_EXTRA_ORDER_STATUS, false)){
						// only the first unpaid invoice is reported
						for (Map.Entry<String, JsonElement> entryInvoiceZero : invoiceZero.entrySet()) {
							String invoice = entryInvoiceZero.getValue().getAsString();
							new MessageHelper(act()).setMessage("Mohon untuk melakukan pembayaran pada transaksi dengan kode : " + invoice + " sebelum melanjutkan transaksi ini")
									.setOkButton(act().getString(R.string.ok), (dialog, which) -> {
										onBackPressed();
									}).show();
							return;
						}
					}
					// The covered approval is reused: its invoice becomes current and its status
					// is fetched instead of showing the form.
					cartsNeedResep.clear();
					invoiceNo = entry.getKey();
					initApiCall(CALL_GET_STATUS);
					return;
				}
			}

			// Items the server rejected join the excluded list, and the contains check keeps ids
			// already excluded by the intent from being added twice.
			for (Cart product : cartsNeedResep) {
				if (cartsCannotDokterSiaga.contains(product)) continue;
				if (rejectedProduct.has(product.getProductId())) {
					cartsCannotDokterSiaga.add(product);
				}
			}

			findViewById(R.id.appBarLayout).setVisibility(View.VISIBLE);

			if(!cartsCannotDokterSiaga.isEmpty()) {
				RecyclerView recyclerView = findViewById(R.id.recyclerView);
				recyclerView.setLayoutManager(new LinearLayoutManager(this));
				recyclerView.setAdapter(new CartResepRecyclerAdapter(this, cartsCannotDokterSiaga));
				recyclerView.setHasFixedSize(true);
			}

			LayoutUtils.getInstance().setVisibility(layoutCannotDokterSiaga, !cartsCannotDokterSiaga.isEmpty());

			// The form is hidden when no prescription item is left to consult on, for example two
			// items both rejected, or an empty cartsNeedResep with nothing excluded (0 >= 0).
			if (cartsCannotDokterSiaga.size() >= cartsNeedResep.size()) {
				LayoutUtils.getInstance().setVisibility(layoutForm, false);
			}

			switchLayout("main");

			if (processedProduct != null) {
				// A processed invoice that covers the whole cart resumes waiting and polling on
				// it. Any other processed invoice is cancelled on the server, and each such cancel
				// overwrites invoiceNo.
				for (Map.Entry<String, JsonElement> entry : processedProduct.entrySet()) {
					List<Cart> tempCart = new ArrayList<>();
					JsonObject products = entry.getValue().getAsJsonObject();
					String oldInvoiceNo = entry.getKey();
					for (Cart product : cartsNeedResep) {
						if (products.has(product.getProductId()) && !(product.getQuantity() > products.get(product.getProductId()).getAsInt())) {
							continue;
						}

						tempCart.add(product);
					}

					if (tempCart.isEmpty()) {
						invoiceNo = entry.getKey();
						switchLayout("waitProgress");
						LayoutUtils.getInstance().setVisibility(layoutForm, false);
						findViewById(R.id.appBarLayout).setVisibility(View.GONE);
						isWaiting = true;
						startCheckStatus();
						imageSearchDokter.setVisibility(View.VISIBLE);
						imageSearchDokter.loadGIFResource(this, R.drawable.doktersiaga_search_dokter, 1);
						imageProcessedDokter.setVisibility(View.GONE);
						return;
					} else {
						cancelDoktersiagaOnly(oldInvoiceNo);
					}
				}
			}


			// The fee text comes from the doktersiaga_price_display config and falls back to
			// 15.000 when it is empty; it is set bold and 16dp inside the statement.
			if (labelConfirmation.getVisibility() == View.VISIBLE) {
				String konsulFee = ("Rp "+ (getDbHelper().getConfigParam("doktersiaga_price_display", "").isEmpty() ?
						"15.000" : getDbHelper().getConfigParam("doktersiaga_price_display")));

				SpannableStringBuilder messageBuilder = new SpannableStringBuilder()
						.append("Dengan ini saya menyatakan dan bertanggung jawab data yang saya isikan benar, jika ada kesalahan data pengisian data menjadi tanggung jawab saya. Saya sepakat untuk membayar tambahan biaya sebesar ")
						.append("\n");

				int startProductBold = messageBuilder.length();
				messageBuilder.append(konsulFee);
				int endProductBold = messageBuilder.length();
				messageBuilder.setSpan(new StyleSpan(Typeface.BOLD), startProductBold, endProductBold,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				messageBuilder.setSpan(new AbsoluteSizeSpan(16, true), startProductBold, endProductBold,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				messageBuilder.append(" untuk konsultasi dokter.");
				labelConfirmation.setText(messageBuilder);
				editTextName.requestFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

				ArrayAdapter<?> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, AppUtils.getInstance().getJenisKelaminSpinner());
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinnerTextJenisKelamin.setAdapter(adapter);


				// A male account selects position 1 and a female one position 2; with no gender
				// stored, position 1 is chosen. Any other stored value leaves the spinner where
				// the adapter put it.
				if (account.getGender() != null && !account.getGender().isEmpty()) {
					if (account.getGender().equalsIgnoreCase("male")) {
						spinnerTextJenisKelamin.setSelection(1);
					} else if (account.getGender().equalsIgnoreCase("female")) {
						spinnerTextJenisKelamin.setSelection(2);
					}
				} else {
					spinnerTextJenisKelamin.setSelection(1);
				}


				labelConfirmation.setOnClickListener((View v) -> {
					checkboxConfirmation.setChecked(!checkboxConfirmation.isChecked());
					hideSoftKeyboard();
				});

				checkboxConfirmation.setOnClickListener((View v) -> hideSoftKeyboard());
			}
		} else if (request == CALL_POST_KIRIM) {
			// A null body returns before the guard is cleared; the 3-second handler in actionKirim
			// clears it later.
			if (response.body() == null) {
				LayoutUtils.getInstance().customToast(this, ContextCompat.getString(this, R.string.error_connection));
				return;
			}

			isSedangKirimKonsul = false;
			if (DataUtils.getInstance().isValidString(response.body(), "invoice_no")) {
				invoiceNo = response.body().get("invoice_no").getAsString();
			}

			// invoiceNo is only replaced when the response has a valid invoice_no; when none is
			// set the error shows the HTTP code and the form stays.
			if (invoiceNo == null || invoiceNo.isEmpty()) {
				new MessageHelper(this)
						.setMessage("Terjadi kesalahan mendapatkan nomor invoice (" + response.code() + "), silakan coba beberapa saat lagi")
						.show();
				return;
			}

			switchLayout("waitProgress");
			findViewById(R.id.appBarLayout).setVisibility(View.GONE);
			// isWaiting makes onBackPressed ignore presses while the screen waits for a doctor.
			isWaiting = true;
			startCheckStatus();
			imageSearchDokter.setVisibility(View.VISIBLE);
			imageSearchDokter.loadGIFResource(this, R.drawable.doktersiaga_search_dokter, 1);
			imageProcessedDokter.setVisibility(View.GONE);
		} else if (request == CALL_GET_STATUS) {
			if (response.body() == null) {
				LayoutUtils.getInstance().customToast(this, ContextCompat.getString(this, R.string.error_connection));
				return;
			}

			// A response without a valid status goes to the fail path, which ends waiting and
			// leaves the screen.
			if (!DataUtils.getInstance().isValidString(response.body(), "status")) {
				doOnApiCallFail(request, "Status tidak valid");
				return;
			}

			// doctor_name and chat_url are kept in fields because toCheckout and goToChatDokter
			// read them later, after this response is gone.
			if (DataUtils.getInstance().isValid(response.body(), "doctor_name")) {
				doctorName = response.body().get("doctor_name").getAsString();
			}

			findViewById(R.id.appBarLayout).setVisibility(View.GONE);
			String status = response.body().get("status").getAsString();
			String message = null;
			if (DataUtils.getInstance().isValidString(response.body(), "remark")) {
				message = response.body().get("remark").getAsString();
			}

			if (DataUtils.getInstance().isValidString(response.body(), "chat_url")) {
				chatUrl = response.body().get("chat_url").getAsString();
			}

			doUpdateStatus(status, message, response.body());
		} else if (request == CALL_POST_CANCEL) {
			setResult(RESULT_REMOVE_PRODUCT);
			isWaiting = false;
			onBackPressed();
		}

		// The parent handler runs after every branch here except the ones that return early.
		super.doOnApiCallSuccess(request, response);
	}

	@Override
	protected void doOnApiCallFail(int request, Response<JsonObject> response) {
		if (request == CALL_POST_KIRIM) {
			isSedangKirimKonsul = false;
		} else if (request == CALL_GET_STATUS) {
			isWaiting = false;
			onBackPressed();
		} else if (request == CALL_KONSUL_FETCH) {
			dismissLoading();
			// The toast shows the server's message when the failed response has a body, and a
			// fixed connection message otherwise.
			LayoutUtils.getInstance().customToast(this, response.body() != null ? response.body().get("message").getAsString() : "Fetch produk gagal, pastikan internet Anda dan coba lagi.");
			onBackPressed();
		}

		super.doOnApiCallFail(request, response);
	}

	String statusUpdated = "REQUESTED";

	/**
	 * Updates for other invoices, or with a null status, are ignored. When
	 * konsul_success_logic_android is "1" the status is fetched again, so doUpdateStatus gets a
	 * full body; otherwise the given status is applied with no body, and then no recommendation
	 * data is available.
	 */
	public void updateStatus(String invoice, final String status, final String message) {
		if (invoice == null || !invoice.equals(invoiceNo) || status == null) return;
		runOnUiThread(() -> {
			if (getDbHelper().getConfigParam("konsul_success_logic_android","").equals("1")){
				initApiCall(CALL_GET_STATUS);
			}else {
				doUpdateStatus(status, message, null);
			}
		});
	}

	/**
	 * Applies one status response: "success" or "done", "rejected", "doctor no take", "outlet
	 * cancel" or "dokter cancel", "failed", and "processed" with a chat URL each lead to a screen.
	 * Any other status, including "processed" without a chat URL, schedules the next poll.
	 */
	private void doUpdateStatus(String status, String message, JsonObject body) {
		statusUpdated = status;
		isPolling = false;
		if (status.equalsIgnoreCase("success") || status.equalsIgnoreCase("done")) {
			LayoutUtils.getInstance().setVisibility(layoutForm, false);
			JsonObject availableProduct = new JsonObject();
			JsonObject cartProductResep = new JsonObject();

			if (body != null && body.has("cart_recommendation") && body.get("cart_recommendation").isJsonObject()
					&& body.get("cart_recommendation").getAsJsonObject() != null) {
				availableProduct = body.get("cart_recommendation").getAsJsonObject();
			}

			if (body != null && body.has("cart_all_produk_resep") && body.get("cart_all_produk_resep").isJsonObject()
					&& body.get("cart_all_produk_resep").getAsJsonObject() != null) {
				cartProductResep = body.get("cart_all_produk_resep").getAsJsonObject();
			}

			// With the config flag at "1" and a full product list from the server, the cart is
			// rebuilt from that list instead of the per-item recommendation below.
			if (getDbHelper().getConfigParam("konsul_success_logic_android","").equals("1") && !cartProductResep.isEmpty()) {
				showLoading();
				showSuccessLayoutWithCart(cartProductResep);
				return;
			}

			ArrayList<Cart> recommended = new ArrayList<>();
			boolean show = false;
			StringBuilder productResep = new StringBuilder();
			for (Cart product : cartsNeedResep) {
				if (!product.getResep()) {
					continue;
				}

				productResep.append(productResep.length() == 0 ? "" : ",").append(product.getProductId());
				if (!availableProduct.has(product.getProductId()) || availableProduct.get(product.getProductId()).getAsInt() < 0) {
					continue;
				}

				// The recommended quantity is capped at the max quantity when that is non-zero,
				// then rounded down to a whole multiple. With 7 recommended, max 5 and multiple 2,
				// the quantity is 5, then 2 × floor(5 / 2) = 4, the max drops to 4 and the
				// subtotal is price × 4.
				double multiply, quantity = availableProduct.get(product.getProductId()).getAsInt();
				if (product.getProductMaxQty() != 0 && product.getProductMaxQty() < quantity) {
					quantity = product.getProductMaxQty();
				}

				multiply = product.getProductMultiplyQty() * Math.floor(quantity / product.getProductMultiplyQty());
				if (product.getProductMaxQty() > (int) multiply) { //kurangi dari recommendation, bukan semua products
					product.setProductMaxQty((int) multiply);
				}

				product.setQuantity(multiply);
				product.setSubtotal(product.getProductPrice() * product.getQuantity());
				getDbHelper().updateCartMaxMultipleQtyAndValidate(product.getProductId(), product.getProductMaxQty(), product.getProductMultiplyQty());
				recommended.add(product);
				show = true;
			}

			// With at least one recommended item the user picks from a list; with none, the
			// prescription ids are saved under a DOKTERSIAGA_ALLOWED_ key suffixed with the
			// current date in yyyy-MM-dd form, and the success screen shows.
			if (show) {
				switchLayout("waitRecommendation");
				recyclerViewRecommendation.setNestedScrollingEnabled(false);
				recyclerViewRecommendation.setLayoutManager(new LinearLayoutManager(this));
				recyclerViewRecommendation.setAdapter(new ConsultationAdapter(this, recommended) {
					@Override
					public void onItemClick(int position, boolean checked) {
						checkedProduct(position, checked);
					}
				});
			} else {
				if (productResep.length() > 0) {
					getDbHelper().setConfigParam("DOKTERSIAGA_ALLOWED_" + AppUtils.getInstance().getCurrentDateTime("yyyy-MM-dd"), productResep.toString());
				}

				switchLayout("waitSuccess");
				findViewById(R.id.appBarLayout).setVisibility(View.GONE);
			}
		} else if (status.equalsIgnoreCase("rejected")) {
			// preventAnotherInquiry makes onBackPressed set RESULT_PREVENT_ANOTHER, and the
			// rejected prescription ids are saved under a DOKTERSIAGA_PREVENT_ key suffixed with
			// the current date; isWaiting is left as it was, and the screen's back buttons clear
			// it.
			preventAnotherInquiry = true;
			if (message != null && !message.isEmpty()) {
				LayoutUtils.getInstance().setText(textViewWaitRejected, message);
			}

			switchLayout("waitRejected");
			findViewById(R.id.appBarLayout).setVisibility(View.GONE);
			StringBuilder products = new StringBuilder();
			for (Cart cart : cartsNeedResep) {
				if (cart.getResep()) {
					products.append(products.length() == 0 ? "" : ",").append(cart.getProductId());
				}
			}

			if (products.length() > 0) {
				getDbHelper().setConfigParam("DOKTERSIAGA_PREVENT_" + AppUtils.getInstance().getCurrentDateTime("yyyy-MM-dd"), products.toString());
			}

			noteSkip2.setText(showNameProductCartResep());
		} else if (status.equalsIgnoreCase("doctor no take")) {
			textNoDoctor.setVisibility(View.VISIBLE);
			textNoDoctor2.setVisibility(View.VISIBLE);
			findViewById(R.id.textLoading).setVisibility(View.GONE);
			buttonWaitCheck.setVisibility(View.GONE);
			buttonSkip1.setVisibility(View.GONE);
			textProses.setVisibility(View.GONE);
			textProses2.setVisibility(View.GONE);
			imageSearchDokter.setVisibility(View.GONE);
			imageProcessedDokter.setVisibility(View.GONE);
			imageFailed.setVisibility(View.VISIBLE);
			noteSkip1.setVisibility(View.GONE);
			// No next poll is scheduled here, so polling stops, and back presses work again.
			isWaiting = false;
		} else if (status.equalsIgnoreCase("outlet cancel") || status.equalsIgnoreCase("dokter cancel")) {
			// Unlike "rejected", these cancel statuses show the rejection screen without blocking
			// another inquiry or saving product ids.
			switchLayout("waitRejected");
			noteSkip2.setText(showNameProductCartResep());
			findViewById(R.id.appBarLayout).setVisibility(View.GONE);
		} else if (status.equalsIgnoreCase("failed")) {
			switchLayout("main");
			new MessageHelper(act()).setMessage("Verifikasi resep gagal. Silakan coba lagi").show();
			findViewById(R.id.appBarLayout).setVisibility(View.VISIBLE);
		} else if (status.equalsIgnoreCase("processed") && chatUrl != null && !chatUrl.isEmpty()) {
			switchLayout("waitProgress");
			// The pending check is removed before the chat opens, and the status is checked again
			// when the chat returns.
			if (handlerCheck != null && runnableCheck != null) {
				handlerCheck.removeCallbacks(runnableCheck);
			}
			LayoutUtils.getInstance().setVisibility(buttonWaitCheck, false);
			LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.layoutSkip1), false);
			imageSearchDokter.setVisibility(View.GONE);
			findViewById(R.id.appBarLayout).setVisibility(View.GONE);
			imageProcessedDokter.setVisibility(View.VISIBLE);
			imageProcessedDokter.loadGIFResource(this, R.drawable.doktersiaga_processed, 2);

			goToChatDokter();
		} else { //unknown - continue requested
			if (handlerCheck != null && runnableCheck != null) {
				isPolling = true;
				// The next poll is posted only when polling was set up by startCheckStatus;
				// isPolling marks it as pending for onStart.
				handlerCheck.postDelayed(runnableCheck, interval);
			}
		}
	}

	/**
	 * Rebuilds the cart from the server's product map, where each id maps to an object with
	 * quantity, price and the other fields. Kept prescription items are capped and rounded the
	 * same way as in doUpdateStatus, non-prescription items are kept as they are, and new server
	 * products are added.
	 */
	private void showSuccessLayoutWithCart(JsonObject products) {
		StringBuilder productResep = new StringBuilder();
		JsonObject oldCart = new JsonObject();
		newCart.clear();
		for (Cart cart : checkoutCarts.getCartList()) {
			if (cart.getResep()) {
				productResep.append(productResep.length() == 0 ? "" : ",").append(cart.getProductId());
				// A prescription item missing from the map, or listed with a quantity of 0 or
				// less, is dropped from the new cart.
				if (!products.has(cart.getProductId())) {
					continue;
				}

				JsonObject prod = products.get(cart.getProductId()).getAsJsonObject();
				if (!prod.has("quantity") || prod.get("quantity").getAsInt() <= 0) {
					continue;
				}

				double multiply, quantity = prod.get("quantity").getAsInt();
				if (cart.getProductMaxQty() != 0 && cart.getProductMaxQty() < quantity) {
					quantity = cart.getProductMaxQty();
				}

				multiply = cart.getProductMultiplyQty() * Math.floor(quantity / cart.getProductMultiplyQty());
				if (cart.getProductMaxQty() > (int) multiply) { //kurangi dari recommendation, bukan semua products
					cart.setProductMaxQty((int) multiply);
				}

				cart.setQuantity(multiply);
				cart.setSubtotal(cart.getProductPrice() * cart.getQuantity());
				newCart.add(cart);
				oldCart.add(cart.getProductId(), prod);
			} else {
				newCart.add(cart);
			}
		}

		// Server products already matched above are skipped through oldCart; a new one is added
		// only when every listed key is present and its quantity is positive.
		for (Map.Entry<String, JsonElement> entry : products.entrySet()) {
			if (oldCart.has(entry.getKey())) continue;
			JsonObject prod = entry.getValue().getAsJsonObject();
			if (!prod.has("quantity") || !prod.has("name") || !prod.has("name") || !prod.has("price")
					|| !prod.has("max_qty") || !prod.has("multiply_qty") || !prod.has("image")
					|| !prod.has("image_v2") || !prod.has("need_resep") || !prod.has("satuan")
					|| prod.get("quantity").getAsInt() <= 0) {
				continue;
			}

			int quantity = prod.get("quantity").getAsInt();
			double subtotal = prod.get("price").getAsInt() * quantity;
			boolean needResep = prod.get("need_resep").getAsInt() == 1;
			if (needResep) {
				productResep.append(productResep.length() == 0 ? "" : ",").append(entry.getKey());
			}
			newCart.add(new Cart(
					entry.getKey(),
					prod.get("image").getAsString(),
					prod.get("image_v2").getAsString(),
					prod.get("name").getAsString(),
					prod.get("price").getAsInt(),
					null,
					prod.get("product_type_id").getAsInt(),
					prod.get("max_qty").getAsInt(),
					prod.get("multiply_qty").getAsInt(),
					needResep,
					false,
					prod.get("tag").getAsString(),
					quantity,
					subtotal,
					prod.get("satuan").getAsString(),
					true,
					0,
					0,
					"",
					"",
					"",
					""
			));

		}

		if (!newCart.isEmpty()) {
			dismissLoading();
			// The stored cart is replaced by the new one, and every item starts selected. With
			// exactly one item the list is skipped and checkout starts at once.
			getDbHelper().clearCart();
			selectedCart.clear();
			for (Cart product : newCart) {
				getDbHelper().upsertCart(this, product, false);
				selectedCart.add(product);
			}

			switchLayout("waitRecommendation");
			recyclerViewRecommendation.setNestedScrollingEnabled(false);
			recyclerViewRecommendation.setLayoutManager(new LinearLayoutManager(this));
			// The cast works because newCart is created as an ArrayList in its field initialiser.
			recyclerViewRecommendation.setAdapter(new ConsultationAdapter(this, (ArrayList<Cart>) newCart) {
				@Override
				public void onItemClick(int position, boolean checked) {
					checkedProduct(position, checked);
				}
			});
			if (selectedCart != null && selectedCart.size() == 1) {
				beforeCheckout();
			}
		} else {
			dismissLoading();
			new MessageHelper(this).setMessage("Terjadi kesalahan saat update data").show();
		}
	}


	private long interval = 5000;
	private long max_duration = 90000;

	private void startCheckStatus() {
		// Both settings are in seconds; the defaults give a 5000 ms poll interval and a 90000 ms
		// wait before the check and skip controls appear.
		interval = Integer.parseInt(getDbHelper().getConfigParam("doktersiaga_take_order_time", "5")) * 1000L;
		max_duration = Integer.parseInt(getDbHelper().getConfigParam("doktersiaga_display_skip_time", "90")) * 1000L;
		if (handlerCheck == null) {
			handlerCheck = new Handler(Looper.getMainLooper());
		}
		// startTime is reset on each call, so every restart gets a full max_duration window.
		startTime = System.currentTimeMillis();
		runnableCheck = () -> {
			// isPolling marks a check that is posted and not yet run; a check in flight reposts
			// itself from its response.
			isPolling = false;
			// Once time is up no further request is made; the user can restart polling with the
			// check button or skip with the skip button.
			if (System.currentTimeMillis() - startTime >= max_duration) {
				if (handlerCheck != null && runnableCheck != null) {
					handlerCheck.removeCallbacks(runnableCheck);
				}
				LayoutUtils.getInstance().setVisibility(buttonWaitCheck, true);
				LayoutUtils.getInstance().setVisibility((View) findViewById(R.id.layoutSkip1), true);
				noteSkip1.setText("Obat Resep : " + showNameProductCartResep());
			} else {
				initApiCall(CALL_GET_STATUS);
			}
		};

		isPolling = true;
		// The first check runs on the next main-loop pass, not after one interval.
		handlerCheck.post(runnableCheck);
	}

	boolean isShowFilePendukung = false;
	boolean isHaveContraception = false;

	/**
	 * Looks up position in newCart and adds that item to selectedCart or removes an equal item
	 * from it.
	 */
	private void checkedProduct(int position, boolean checked) {
		if (checked) {
			selectedCart.add(newCart.get(position));
		} else {
			selectedCart.remove(newCart.get(position));
		}
	}

	private void beforeCheckout() {
		if (selectedCheckoutCarts == null) {
			selectedCheckoutCarts = new CheckoutCarts();
		}

		// The selected list replaces any earlier one, and a subtotal below the stored minimum
		// payment shows a dialog whose [price] placeholder holds that minimum.
		selectedCheckoutCarts.setCartList(null);
		selectedCheckoutCarts.setCartList(selectedCart);
		if (selectedCheckoutCarts != null && selectedCheckoutCarts.getCartList() != null && !selectedCheckoutCarts.getCartList().isEmpty()) {
			if (selectedCheckoutCarts.getSubtotal() < getDbHelper().getMinimumPayment()) {
				AlertDialog alertDialog = new AlertDialog.Builder(act())
						.setMessage(getString(R.string.cart_bayar_kurang).replace(
								"[price]",
								AppUtils.getInstance().currencyFormat(getDbHelper().getMinimumPayment().doubleValue())))
						.setPositiveButton(getResources().getString(R.string.cart_bayar_kurang_button), (dialog, which) -> {
							isWaiting = false;
						})
						.create();
				alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				alertDialog.show();
			} else {
				toCheckout();
			}
		} else {
			LayoutUtils.getInstance().customToast(this, "Belum ada obat yang dipilih.");
		}
	}

	private void toCheckout() {
		// With nothing selected yet, as when resuming from the detail screen, a copy of the whole
		// original cart is used; excluded items are then removed from whatever list is sent.
		if (selectedCheckoutCarts == null) {
			selectedCheckoutCarts = new CheckoutCarts();
			selectedCheckoutCarts.setCartList(new ArrayList<>(checkoutCarts.getCartList()));
		}
		if (!cartsCannotDokterSiaga.isEmpty()) {
			List<Cart> checkout = selectedCheckoutCarts.getCartList();
			checkout.removeAll(cartsCannotDokterSiaga);
			selectedCheckoutCarts.setCartList(checkout);
		}
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		Bundle bundle = new Bundle();
		mFirebaseAnalytics.logEvent("buka_troli_ds", bundle);
		// Checkout opens only when the new_checkout config is "1"; the invoice goes along only
		// while some selected item still needs a prescription, and the doctor name only when it is
		// not blank.
		if (getDbHelper().getConfigParam("new_checkout", "").equals("1")) {
			Intent intentOnePage = new Intent(act(), CheckoutOnePageActivity.class);
			intentOnePage.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", selectedCheckoutCarts);
			if(isProductListNeedResep()){
				intentOnePage.putExtra("INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO", invoiceNo);
			}
			if (doctorName != null && !doctorName.isEmpty() && !doctorName.isBlank()) {
				intentOnePage.putExtra("INDICATOR_EXTRA_DOCTOR_NAME", doctorName);
			}
			startActivity(intentOnePage);
		} else {
			LayoutUtils.getInstance().customToast(this, getString(R.string.error_checkout_config));
		}
	}

	/**
	 * Lists the names of the prescription items still in the consultation, joined by ", ", for the
	 * skip notes. For a gift item whose id lacks the BING_ prefix, "BING_" is written before its
	 * separator and name.
	 */
	public String showNameProductCartResep() {
		StringBuilder stringBuilder = new StringBuilder();
		for (Cart cart : cartsNeedResep) {
			if (cartsCannotDokterSiaga.contains(cart)) {
				continue;
			}
			if (!cart.getProductId().startsWith("BING_") && !cart.isBingkisan) {
				stringBuilder.append(!stringBuilder.toString().isEmpty() ? ", " + cart.getProductName() : cart.getProductName());
			} else {
				stringBuilder.append(!cart.getProductId().startsWith("BING_") ? "BING_" : "").append(!stringBuilder.toString().isEmpty() ? ", " + cart.getProductName() : cart.getProductName());
			}
		}

		return stringBuilder.toString();
	}

	/**
	 * True when any selected item needs a prescription; toCheckout uses it to decide whether to
	 * pass the consultation invoice.
	 */
	private boolean isProductListNeedResep() {
		if(selectedCheckoutCarts != null && !selectedCheckoutCarts.getCartList().isEmpty()){
			for(Cart cart : selectedCheckoutCarts.getCartList()){
				if(cart.getResep()){
					return true;
				}
			}
		}
		return false;
	}

	boolean isWaiting = false, preventAnotherInquiry = false;

	public void hideSoftKeyboard() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editTextName.getWindowToken(), 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == INDICATOR_INTENT_FROM_LOGIN) {
			if (resultCode == RESULT_OK) {
				// A successful login brings the account in the result extras and starts the fetch
				// that onCreate skipped; any other result closes the screen with a login message.
				account = data.getParcelableExtra("INDICATOR_EXTRA_ACCOUNT");
				showLoading();
				initApiCall(CALL_KONSUL_FETCH);
			} else {
				finishWithToast(ContextCompat.getString(this, R.string.need_login));
			}
		}
		else if (requestCode == INDICATOR_INTENT_PICK_IMAGE) {
			// A cancelled or empty pick keeps the previous document and dismisses the processing
			// dialog if it is still showing.
			List<Image> picked = resultCode == RESULT_OK ? ImagePicker.getImages(data) : null;
			if (picked != null && !picked.isEmpty()) {
				selectedImagePath = picked.get(0).getPath();
				doProcessImage();
			}
			else if (resepProcessDialog != null && resepProcessDialog.isShowing()) {
				resepProcessDialog.dismiss();
			}
		}
		else if (requestCode == INDICATOR_INTENT_FROM_CHAT) {
			initApiCall(CALL_GET_STATUS);
		}
		else if (requestCode == REQUEST_CODE_SINGLE_SELECT && data != null) {
			// The photo picker returns a content URI, which getRealPathFromURI turns into a file
			// path before processing.
			Uri uri = data.getData();
			File file = new File(getRealPathFromURI(uri));
			DebugUtils.getInstance().v("selected image uri:" + uri);
			DebugUtils.getInstance().v("selected image:" + selectedImagePath);
			selectedImagePath = file.toString();
			doProcessImage();
		}
	}

	@Override
	public void onBackPressed() {
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		Bundle bundle = new Bundle();
		mFirebaseAnalytics.logEvent("exit_tunggu_dokter", bundle);
		if (isWaiting) {
			return;
		}

		if (preventAnotherInquiry) {
			setResult(RESULT_PREVENT_ANOTHER);
		}

		// Hides the keyboard first when the name field still has focus.
		if (editTextName != null && editTextName.isFocused()) {
			hideSoftKeyboard();
		}

		super.onBackPressed();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Resumes polling that onStop interrupted.
		if (isPolling && handlerCheck != null && runnableCheck != null) {
			handlerCheck.removeCallbacks(runnableCheck);
			handlerCheck.post(runnableCheck);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Removes any posted check while the screen is not visible; isPolling stays set, so
		// onStart can tell that a check was pending.
		if (handlerCheck != null && runnableCheck != null) {
			handlerCheck.removeCallbacks(runnableCheck);
		}
	}
}
