/*
 * Runs the doctor-consultation step for cart items that need a prescription. It loads the user's
 * earlier consultations, shows a patient form, submits it with an optional supporting image, and
 * then polls the server until a doctor answers. onCreate sorts the incoming CheckoutCarts into
 * cartsNeedResep and cartsCannotDokterSiaga. Every server round trip goes through initApiCall,
 * getCall and doOnApiCallSuccess, keyed by the CALL_ codes. The fetch reply can reuse an approved
 * or in-progress invoice instead of showing the form, and status replies flow into doUpdateStatus,
 * which either re-arms the polling Handler or switches to a result layout. invoiceNo,
 * statusUpdated and isWaiting are shared by the polling, cancel, checkout and back-navigation
 * paths.
 */
package com.alnolin.android.doktersiaga;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.account.login.LoginActivity;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.base.object.SpinnerOption;
import com.alnolin.android.cart.Cart;
import com.alnolin.android.cart.CartResepRecyclerAdapter;
import com.alnolin.android.cart.CheckoutCarts;
import com.alnolin.android.resep.ResepDisplayDialog;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DataUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.GIFView;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.transaction.checkout.address.CheckoutAddressActivity;
import com.alnolin.android.transaction.checkout.onepage.CheckoutOnePageActivity;
import com.alnolin.android.transaction.checkout.onepage.CheckoutOnePageActivity2;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Screen made of named layout groups (main, waitProgress, waitSuccess, waitRecommendation,
 * waitRejected, preventReturn) that are registered in onCreate and shown one at a time through
 * switchLayout as the consultation moves on.
 */
@SuppressWarnings({"deprecation", "unchecked"})
public class KonsulActivity extends ApiSupportedActivity {
    // Request codes for activities started for a result; onActivityResult branches on them to
    // decide what happens when the user comes back from login, the image preview, the chat page or
    // checkout.
    public final int INDICATOR_INTENT_FROM_LOGIN = 51;
    public final int INDICATOR_INTENT_FROM_CHECKOUT = 52;
    public final int INDICATOR_INTENT_FROM_CHAT = 53;
    public final int INDICATOR_INTENT_PICK_IMAGE = 4;
    public final int INDICATOR_INTENT_DISPLAY_IMAGE = 6;
    // Request codes passed to initApiCall; getCall builds the matching Retrofit call for each one,
    // and doOnApiCallSuccess and doOnApiCallFail branch on the same values.
    public final int CALL_KONSUL_FETCH = 26;
    public final int CALL_POST_KIRIM = 21;
    public final int CALL_POST_CANCEL = 25;
    public final int CALL_CHECK_STATUS = 23;
    public final int CALL_POST_CANCEL_ONLY = 27;
    // Result codes handed back to the caller: RESULT_PREVENT_ANOTHER is set in onBackPressed after
    // a rejection, and RESULT_REMOVE_PRODUCT after a cancel or skip.
    public static final int RESULT_PREVENT_ANOTHER = 1995;
    public static final int RESULT_REMOVE_PRODUCT = 1996;
    // Request code for the system photo picker used on Android 13 and later; its result sets
    // selectedImagePath directly.
    public static final int REQUEST_CODE_SINGLE_SELECT = 11;
    // Read from the intent; the value "ubah lanjut" makes onCreate open straight on the success
    // layout with the form and app bar hidden.
    public String fromDetail;
    public EditText editTextName, editTextUsia, editTextBb, editTextComplain, editTextRiwayatObat,
            editTextAllergy, editTextSuhu, editTextTekanan1, editTextTekanan2;
    public Spinner spinnerTextJenisKelamin;
    public CheckBox checkboxConfirmation, checkboxConfirmation2;
    public View layoutForm, layoutCannotDokterSiaga;
    public Button buttonPendukung, buttonMain, buttonWaitCheck, buttonChat, buttonBack2, buttonSkip1, buttonBack3;
    public TextView labelConfirmation, labelConfirmation2;
    public TextView textViewWaitRejected, noteSkip2;
    // statusUpdated starts as "REQUESTED", so the delayed skip check in startCheckStatus treats a
    // consultation with no status reply yet as still requested; each doUpdateStatus call
    // overwrites it with the server's status.
    public String name, complain, complainDuration, riwayatObat, allergy, suhu, tekananDarah1, tekananDarah2,
            statusUpdated = "REQUESTED", chatUrl;
    // Set from the submit reply, from a reused approved or processed invoice in the fetch reply,
    // or by cancelDoktersiagaOnly; status checks, cancels and the checkout extras all read this
    // one field.
    public String invoiceNo;
    public EditText editTextLamaKeluhan;
    // Filled by actionKirim; getCall calls toString on each of them, and a submit only happens
    // after all three parsed without error, so they are set whenever CALL_POST_KIRIM is built.
    public Integer age, weight, jenisKelamin;
    public Spinner spinnerTextAge;
    public Spinner spinnerTextComplainDuration;
    public Spinner spinnerTextWeight;
    public RecyclerView recyclerViewRecommendation;
    public CheckoutCarts checkoutCarts;
    // cartsNeedResep holds the cart items flagged as needing a prescription.
    // cartsCannotDokterSiaga is the subset kept out of the consultation, filled from the intent
    // extra and from the fetch reply's rejected section; membership is checked with contains.
    public List<Cart> cartsNeedResep = new ArrayList<>(), cartsCannotDokterSiaga = new ArrayList<>();
    public Account account;
    // Rebuilt by showSuccessLayoutWithCart and then written over the local database cart.
    public List<Cart> newCart = new ArrayList<>();
    // Taken from the intent; when true the supporting-document section is visible, actionKirim
    // requires an image and getCall attaches it to the submit.
    public boolean needFilePendukung = false;
    public static final String INDICATOR_EXTRA_FROM_DS_DETAIL = "INDICATOR_EXTRA_FROM_DS_DETAIL";
    public static final String INDICATOR_EXTRA_NEED_PENDUKUNG = "INDICATOR_EXTRA_NEED_PENDUKUNG";
    public static final String INDICATOR_EXTRA_CHECKOUT_CART = "INDICATOR_EXTRA_CHECKOUT_CART";
    public static final String INDICATOR_EXTRA_PRODUCT_CANNOT_DOKTERSIAGA = "INDICATOR_EXTRA_PRODUCT_CANNOT_DOKTERSIAGA";
    // Path of the supporting image; doProcessImage replaces it with the path of its re-encoded PNG
    // copy.
    public String selectedImagePath;
    public AppCompatDialog resepProcessDialog;
    // Created once and reused, so removeCallbacks in onStop, in doUpdateStatus and in the skip
    // timer can cancel the one pending status poll.
    public Handler handlerCheck;
    public Runnable runnableCheck;

    // While true, onBackPressed returns without leaving; every button that is meant to leave sets
    // it to false first.
    public boolean isWaiting = false;
    // Set when the consultation is rejected, so leaving the screen reports RESULT_PREVENT_ANOTHER
    // to the caller.
    public boolean preventAnotherInquiry = false;
    public GIFView imageSearchDokter, imageProcessedDokter;
    public ImageView imageFailed;
    public TextView textNoDoctor, textProses, textNoDoctor2, noteSkip1, textProses2;
    public TextView textNamaPasien, textUsia, textBeratBadan, textJenisKelamin, textKeluhan, textLama;

    public FirebaseAnalytics mFirebaseAnalytics;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a successful login the account is read again, because the fetch call needs its
        // username; a cancelled login closes the screen.
        if (requestCode == INDICATOR_INTENT_FROM_LOGIN) {
            if (resultCode == RESULT_OK) {
                account = getDbHelper().getLoggedinAccount();
                initApiCall(CALL_KONSUL_FETCH);
            } else {
                finishWithToast("Anda harus login terlebih dahulu");
            }
        } else if (requestCode == INDICATOR_INTENT_PICK_IMAGE && resultCode == RESULT_OK) {

        } else if (requestCode == INDICATOR_INTENT_DISPLAY_IMAGE) {
            // The preview dialog returned OK, so the chosen image is re-encoded; otherwise any
            // progress dialog still showing is closed.
            if (resultCode == RESULT_OK) {
                doProcessImage();
            } else {
                if (resepProcessDialog != null && resepProcessDialog.isShowing())
                    resepProcessDialog.dismiss();
            }
        } else if (requestCode == INDICATOR_INTENT_FROM_CHAT) {
            // Coming back from the chat page triggers a fresh status check, which may re-arm
            // polling or switch to a result layout.
            initApiCall(CALL_CHECK_STATUS);
        } else if (requestCode == INDICATOR_INTENT_FROM_CHECKOUT) {
            // Checkout has finished, so the waiting lock is cleared first; without that the
            // following back press would be swallowed and this screen would stay open.
            isWaiting = false;
            onBackPressed();
        } else if (requestCode == REQUEST_CODE_SINGLE_SELECT && data != null) {
            // The picker's URI is turned into a file path and stored as is; unlike the preview
            // path, this one is not passed through doProcessImage before upload.
            Uri path = data.getData();
            File imgFile = new File(getRealPathFromURI(path));
            DebugUtils.getInstance().v("selected image uri:" + path);
            selectedImagePath = imgFile.toString();
            DebugUtils.getInstance().v("selected image:" + selectedImagePath);
        }
    }

    @Override
    public void onBackPressed() {
        // The exit event is logged on every press, including presses that the isWaiting check
        // below then ignores.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("exit_tunggu_dokter", bundle);

        if (isWaiting) return;

        // The caller learns that a rejection happened, so another consultation can be blocked on
        // its side.
        if (preventAnotherInquiry) setResult(RESULT_PREVENT_ANOTHER);

        // editTextName is still null when onCreate leaves early because the cart extra is missing,
        // hence the null check before hiding the keyboard.
        if (editTextName != null && editTextName.isFocused()) {
            hideSoftKeyboard();
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doktersiaga_konsul);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("buka_form", bundle);

        checkoutCarts = getIntent().getParcelableExtra(INDICATOR_EXTRA_CHECKOUT_CART);
        fromDetail = getIntent().getStringExtra(INDICATOR_EXTRA_FROM_DS_DETAIL);
        // Without a cart there is nothing to consult on; the screen leaves before any view lookup
        // or login check, so later code never runs with a null checkoutCarts.
        if (checkoutCarts == null) {
            onBackPressed();
            return;
        }

        // Only items whose getResep flag is set take part in the consultation; other items pass
        // through to checkout untouched.
        for (Cart detail : checkoutCarts.getCartList()) {
            if (detail.getResep()) {
                cartsNeedResep.add(detail);
            }
        }

        // Views are registered under the names that switchLayout later receives; appBarLayout and
        // layoutMain share the "main" name so they are shown together.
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
        editTextLamaKeluhan = findViewById(R.id.editTextHariKeluhan);
        editTextComplain = findViewById(R.id.editTextComplain);
        spinnerTextJenisKelamin =  findViewById(R.id.doktersiaga_spinner_jk_option);
        editTextRiwayatObat = findViewById(R.id.editTextRiwayatObat);
        editTextAllergy = findViewById(R.id.editTextAllergy);
        editTextSuhu = findViewById(R.id.editTextSuhu);
        editTextTekanan1 = findViewById(R.id.editTextTekananDarah1);
        editTextTekanan2 = findViewById(R.id.editTextTekananDarah2);
        checkboxConfirmation = findViewById(R.id.checkboxConfirmation);
        checkboxConfirmation2 = findViewById(R.id.checkboxConfirmation2);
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
        labelConfirmation2 = findViewById(R.id.labelConfirmation2);
        imageSearchDokter = findViewById(R.id.doktersiaga_image_search_dokter);
        imageProcessedDokter = findViewById(R.id.doktersiaga_image_processed);

        textNoDoctor = findViewById(R.id.text_tidak_ditemukan_dokter);
        textNoDoctor2 = findViewById(R.id.text_tidak_ditemukan_dokter_2);
        buttonBack3 = findViewById(R.id.buttonBack3);
        textProses = findViewById(R.id.text_proses_verifikasi);
        textProses2 = findViewById(R.id.text_proses_verifikasi_2);
        imageFailed = findViewById(R.id.doktersiaga_image_failed);

        textNamaPasien = findViewById(R.id.text_nama_pasien);
        textUsia = findViewById(R.id.text_usia);
        textBeratBadan = findViewById(R.id.text_berat_badan);
        textJenisKelamin = findViewById(R.id.text_jenis_kelamin);
        textKeluhan = findViewById(R.id.text_keluhan);
        textLama = findViewById(R.id.text_lama);

        initToolbar((Toolbar) findViewById(R.id.toolbar), "Konsultasi Dokter");

        // Field labels are built from HTML so the trailing red asterisk marks each required field.
        textNamaPasien.setText(Html.fromHtml("<span style='text-align:justify'>Nama Lengkap Pasien <font color='#f30606'>*</font></span>"));
        textUsia.setText(Html.fromHtml("<span style='text-align:justify'>Usia Pasien (tahun) <font color='#f30606'>*</font></span>"));
        textBeratBadan.setText(Html.fromHtml("<span style='text-align:justify'>Berat Badan Pasien (kg) <font color='#f30606'>*</font></span>"));
        textJenisKelamin.setText(Html.fromHtml("<span style='text-align:justify'>Jenis Kelamin Pasien <font color='#f30606'>*</font></span>"));
        textKeluhan.setText(Html.fromHtml("<span style='text-align:justify'>Keluhan <font color='#f30606'>*</font></span>"));
        textLama.setText(Html.fromHtml("<span style='text-align:justify'>Keluhan sudah berapa lama (hari) <font color='#f30606'>*</font></span>"));

        // The extra holds comma-separated product IDs; for "A1,B2", every cartsNeedResep item
        // whose ID equals A1 or B2, ignoring case, is moved into the excluded list.
        if (getIntentExtra(INDICATOR_EXTRA_PRODUCT_CANNOT_DOKTERSIAGA, String.class)) {
            for (String productCannotValue : getIntent().getStringExtra(INDICATOR_EXTRA_PRODUCT_CANNOT_DOKTERSIAGA).split(Pattern.quote(","))) {
                for (Cart i : cartsNeedResep) {
                    if (i.getProductId().equalsIgnoreCase(productCannotValue))
                        cartsCannotDokterSiaga.add(i);
                }
            }
        }

        needFilePendukung = getIntentExtra(INDICATOR_EXTRA_NEED_PENDUKUNG, Boolean.class);
        LayoutUtils.getInstance().setVisibility(findViewById(R.id.layoutDokterSiagaPendukung), needFilePendukung);
        // Entering from the detail screen with "ubah lanjut" skips the form and the fetch result
        // layout, showing the success layout at once.
        if (fromDetail != null && fromDetail.equals("ubah lanjut")) {
            switchLayout("waitSuccess");
            LayoutUtils.getInstance().setVisibility(layoutForm, false);
            findViewById(R.id.appBarLayout).setVisibility(View.GONE);
        }

        buttonPendukung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                // Android 13 and later use the system photo picker, whose result arrives under
                // REQUEST_CODE_SINGLE_SELECT.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Intent pickImagesIntent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                    startActivityForResult(pickImagesIntent, REQUEST_CODE_SINGLE_SELECT);
                } else {
                    // Older versions use the image picker library in single-selection folder mode
                    // with the camera hidden, started with request code 4.
                    ImagePicker imagePicker = ImagePicker.create(act());
                    imagePicker.single();
                    imagePicker.returnMode(ReturnMode.ALL);
                    imagePicker.folderMode(true);
                    imagePicker.toolbarFolderTitle("Folder");
                    imagePicker.toolbarImageTitle("Sentuh untuk memilih");
                    imagePicker.showCamera(false);
                    imagePicker.start(4);
                }
            }
        });

        buttonMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                // isSedangKirimKonsul stays true while a submit is being validated or is in
                // flight, so a second tap cannot post the form twice.
                if (isSedangKirimKonsul) return;

                actionKirim();
            }
        });

        findViewById(R.id.buttonNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCheckout();
            }
        });

        buttonWaitCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts the skip timer and the polling for the current invoice, and hides this
                // button and the skip block until the timer shows them again.
                if (invoiceNo != null && !invoiceNo.isEmpty()) {
                    startCheckStatus(true);

                    LayoutUtils.getInstance().setVisibility(buttonWaitCheck, false);
                    LayoutUtils.getInstance().setVisibility(findViewById(R.id.layoutSkip1), false);
                }
            }
        });

        findViewById(R.id.buttonChat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat page only opens once a status reply has supplied chat_url.
                if (chatUrl != null && !chatUrl.isEmpty()) {
                    Intent intent = new Intent(act(), KonsulWebViewActivity.class);
                    intent.putExtra("EXTRA_URL", chatUrl);
                    startActivityForResult(intent, INDICATOR_INTENT_FROM_CHAT);
                }
            }
        });

        findViewById(R.id.buttonRecommendationNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart is reloaded from the local database because showSuccessLayoutWithCart
                // and the quantity clamping may have rewritten it after the consultation.
                checkoutCarts.setCartList(getDbHelper().getCart());
                // When the refreshed subtotal is below the minimum payment, a dialog shows the
                // [price] placeholder replaced by the formatted minimum instead of going to
                // checkout; for a subtotal of 20000 against a minimum of 25000 the user stays
                // here.
                if (checkoutCarts.getSubtotal() < getDbHelper().getMinimumPayment()) {
                    Dialog warningDialog = new AlertDialog.Builder(act())
                            .setMessage(getString(R.string.cart_bayar_kurang)
                                    .replace("[price]",
                                            AppUtils.getInstance().currencyFormat(getDbHelper().getMinimumPayment())))
                            .setPositiveButton(getResources().getString(R.string.cart_bayar_kurang_button),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            isWaiting = false;
                                        }
                                    }).create();
                    warningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    warningDialog.show();
                } else {
                    toCheckout();
                }
            }
        });

        // Back buttons clear the waiting lock first so that onBackPressed actually leaves.
        findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isWaiting = false;
                onBackPressed();
            }
        });

        findViewById(R.id.buttonResume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCheckout();
            }
        });

        buttonBack2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isWaiting = false;
                onBackPressed();
            }
        });

        // Both skip buttons cancel the consultation on the server when an invoice exists and then
        // tell the caller to drop the prescription products.
        findViewById(R.id.buttonSkip1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAndRemoveProduct();
            }
        });

        findViewById(R.id.buttonSkip2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAndRemoveProduct();
            }
        });

        // The fetch is only started with a logged-in account, since getCall reads
        // account.getUsername(); otherwise login runs first and its result starts the fetch.
        account = getDbHelper().getLoggedinAccount();
        if (account == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
            startActivityForResult(intent, INDICATOR_INTENT_FROM_LOGIN);
        } else {
            initApiCall(CALL_KONSUL_FETCH);
        }
    }

    @Override
    public void onStop() {
        // Stops the pending status poll when the screen is no longer visible; polling resumes only
        // when a later status check or startCheckStatus call re-arms it.
        super.onStop();

        if (handlerCheck != null && runnableCheck != null)
            handlerCheck.removeCallbacks(runnableCheck);
    }


    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses editTextName's window token, so it must not run before onCreate has looked the
        // field up.
        imm.hideSoftInputFromWindow(editTextName.getWindowToken(), 0);
    }

    @Override
    public Call<JsonObject> getCall(int requestCode) {
        if (requestCode == CALL_KONSUL_FETCH) {
            return getApiService().dokterSiagaKonsulFetch(account.getUsername());
        } else if (requestCode == CALL_POST_KIRIM) {
            // Builds the product list for the submit as ID-quantity pairs joined by "|", skipping
            // excluded items.
            StringBuilder productsId = new StringBuilder();
            for (Cart i : cartsNeedResep) {
                if (cartsCannotDokterSiaga.contains(i)) continue;

                // Bingkisan items get exactly one BING_ prefix: IDs that already start with it get
                // nothing extra, the others get it added.
                if (i.getProductId().startsWith("BING_") || i.isBingkisan) {
                    productsId.append(i.getProductId().startsWith("BING_") ? "" : "BING_");
                }
                productsId.append(i.getProductId());
                productsId.append("-");
                // Quantity is stored as a double and rounded, so 2.0 is sent as 2.
                productsId.append(Math.round(i.getQuantity()));
                productsId.append("|");
            }
            String productsIdString = productsId.toString();
            // Drops the trailing separator: items A qty 2 and bingkisan B qty 1 give
            // "A-2|BING_B-1|", which becomes "A-2|BING_B-1"; with no items the string stays empty.
            productsIdString = productsIdString.replaceAll(Pattern.quote("|") + "$", "");

            // Without a required supporting image, both the file name field and the file part are
            // the placeholder "-" sent as text.
            String filePendukungString = "-";
            RequestBody file = RequestBody.create(MediaType.parse("text/plain"), "-");
            if(needFilePendukung && selectedImagePath != null) {
                // The uploaded name is the last path segment, so "/storage/dir/pic.png" is sent as
                // "pic.png".
                String[] parts = selectedImagePath.split(Pattern.quote("/"));
                if(parts.length > 0) {
                    filePendukungString = parts[parts.length-1];
                } else {
                    filePendukungString = "pendukung.png";
                }
                File arrayImage = new File(selectedImagePath);
                file = RequestBody.create(MediaType.parse("image/*"), arrayImage);
            }

            // The multipart parts are positional, so their order here has to match the parameter
            // order of dokterSiagaKonsul in the API service.
            return getApiService().dokterSiagaKonsul(
                    RequestBody.create(MediaType.parse("text/plain"), account.getUsername()),
                    RequestBody.create(MediaType.parse("text/plain"), productsIdString),
                    RequestBody.create(MediaType.parse("text/plain"), name),
                    RequestBody.create(MediaType.parse("text/plain"), age.toString()),
                    RequestBody.create(MediaType.parse("text/plain"), weight.toString()),
                    RequestBody.create(MediaType.parse("text/plain"), jenisKelamin.toString()),
                    RequestBody.create(MediaType.parse("text/plain"), suhu.toString()),
                    RequestBody.create(MediaType.parse("text/plain"), tekananDarah1),
                    RequestBody.create(MediaType.parse("text/plain"), tekananDarah2),
                    RequestBody.create(MediaType.parse("text/plain"), complain),
                    RequestBody.create(MediaType.parse("text/plain"), complainDuration),
                    RequestBody.create(MediaType.parse("text/plain"), riwayatObat),
                    RequestBody.create(MediaType.parse("text/plain"), allergy),
                    RequestBody.create(MediaType.parse("text/plain"), filePendukungString),
                    RequestBody.create(MediaType.parse("text/plain"), "android"),
                    file
            );
        } else if (requestCode == CALL_CHECK_STATUS) {
            return getApiService().dokterSiagaKonsulStatusCheck(invoiceNo);
        } else if (requestCode == CALL_POST_CANCEL) {
            // Both cancel codes build the same request; they differ only in what
            // doOnApiCallSuccess does afterwards.
            return getApiService().dokterSiagaKonsulCancel("cancel", invoiceNo);
        } else if (requestCode == CALL_POST_CANCEL_ONLY) {
            return getApiService().dokterSiagaKonsulCancel("cancel", invoiceNo);
        }

        return super.getCall(requestCode);
    }

    @Override
    public void doOnApiCallFail(int requestCode, Response<JsonObject> response) {
        // Clearing the flag on failure lets the user correct the form and tap submit again.
        if (requestCode == CALL_POST_KIRIM) {
            isSedangKirimKonsul = false;
        }

        super.doOnApiCallFail(requestCode, response);
    }

    @Override
    public void doOnApiCallSuccess(int requestCode, Response<JsonObject> response) {
        // The base handler runs first, before any of the branches below.
        super.doOnApiCallSuccess(requestCode, response);
        if (requestCode == CALL_KONSUL_FETCH) {
            // Each section defaults to an empty object, so the loops below simply run zero times
            // when the reply omits it.
            JsonObject allProdukResep = new JsonObject();
            JsonObject allProdukValidateResep = new JsonObject();
            JsonObject allProdukOrderNotComplete = new JsonObject();
            JsonObject allProdukAlreadyTransaction = new JsonObject();
            if (response.body().has("doktersiaga_approved") && response.body().get("doktersiaga_approved").getAsJsonObject() != null)
                allProdukResep = response.body().get("doktersiaga_approved").getAsJsonObject();
            if (response.body().has("rejected") && response.body().get("rejected").getAsJsonObject() != null)
                allProdukValidateResep = response.body().get("rejected").getAsJsonObject();
            if (response.body().has("processed") && response.body().get("processed").getAsJsonObject() != null)
                allProdukAlreadyTransaction = response.body().get("processed").getAsJsonObject();
            if (response.body().has("order_not_completed") && response.body().get("order_not_completed").getAsJsonObject() != null)
                allProdukOrderNotComplete = response.body().get("order_not_completed").getAsJsonObject();

            // A blocked user sees the notice, and confirming it cancels any invoice and returns
            // with the prescription products removed; the return stops the form from being set up.
            if (response.body().has("user_blocked")) {
                boolean blocked = false;
                if (response.body().get("user_blocked").getAsBoolean()) {
                    blocked = true;
                }

                if (blocked) {
                    new MessageHelper(act())
                            .setMessage("Mohon maaf saat ini Anda tidak dapat melakukan Konsultasi Dokter selama 1x24 jam ke depan")
                            .setOkButton(act().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelAndRemoveProduct();
                                }
                            }).show();
                    return;
                }
            }

            // Looks for an already approved invoice that covers the whole prescription list, so
            // the user does not need a new consultation.
            for (Map.Entry<String, JsonElement> i : allProdukResep.entrySet()) {
                JsonObject objectData = i.getValue().getAsJsonObject();

                List<Cart> newList = new ArrayList<>();
                for (Cart c : cartsNeedResep) {
                    // An item is uncovered when the invoice lacks its ID or approved fewer units
                    // than the cart holds; invoice {"P1":2} covers P1 with quantity 1 but not with
                    // quantity 3.
                    if (!objectData.has(c.getProductId()) || c.getQuantity() > objectData.get(c.getProductId()).getAsInt()) {
                        newList.add(c);
                    }
                }

                // Every item is covered, so the approved invoice is reused instead of showing the
                // form.
                if (newList.size() <= 0) {
                    // An unpaid order blocks this path: only the first entry's code is shown, and
                    // confirming the dialog leaves the screen.
                    if (allProdukOrderNotComplete != null) {
                        for (Map.Entry<String, JsonElement> orderNotCompleted : allProdukOrderNotComplete.entrySet()) {
                            String codeNotCompleted = orderNotCompleted.getValue().getAsString();
                            new MessageHelper(act())
                                    .setMessage("Mohon untuk melakukan pembayaran pada transaksi dengan kode : " + codeNotCompleted + " sebelum melanjutkan transaksi ini")
                                    .setOkButton(act().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            onBackPressed();
                                        }
                                    }).show();
                            return;
                        }
                    }

                    // The invoice key becomes invoiceNo and a status check decides which result
                    // layout to show; cartsNeedResep is emptied before that check runs.
                    cartsNeedResep.clear();
                    invoiceNo = i.getKey();

                    initApiCall(CALL_CHECK_STATUS);
                    return;
                }
            }

            // Products that the server lists as rejected join the excluded list once each, because
            // contains is checked before adding.
            for (Cart c : cartsNeedResep) {
                if (!cartsCannotDokterSiaga.contains(c) && allProdukValidateResep.has(c.getProductId())) {
                    cartsCannotDokterSiaga.add(c);
                }
            }

            findViewById(R.id.appBarLayout).setVisibility(View.VISIBLE);

            // The excluded products are listed so the user sees which items cannot go through the
            // consultation.
            if (cartsCannotDokterSiaga.size() > 0) {
                RecyclerView recyclerView = findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(new CartResepRecyclerAdapter(this, cartsCannotDokterSiaga));
                recyclerView.setHasFixedSize(true);

            }
            LayoutUtils.getInstance().setVisibility(layoutCannotDokterSiaga, cartsCannotDokterSiaga.size() > 0);
            // When every prescription item is excluded, for example two needed and two excluded,
            // the form is hidden because there is nothing left to consult on.
            if (cartsCannotDokterSiaga.size() >= cartsNeedResep.size()) {
                LayoutUtils.getInstance().setVisibility(layoutForm, false);
            }
            switchLayout("main");

            // A processed invoice that covers the whole list is resumed in the waiting state; each
            // processed invoice that does not cover it is cancelled.
            if(allProdukAlreadyTransaction != null) {
                for (Map.Entry<String, JsonElement> i : allProdukAlreadyTransaction.entrySet()) {
                    JsonObject objectData = i.getValue().getAsJsonObject();

                    List<Cart> newListTransaction = new ArrayList<>();
                    String remarkID = i.getKey();
                    for (Cart c : cartsNeedResep) {
                        if (!objectData.has(c.getProductId()) || c.getQuantity() > objectData.get(c.getProductId()).getAsInt()) {
                            newListTransaction.add(c);
                        }
                    }

                    // Resumes waiting on this invoice: the waiting layout, the lock against back
                    // presses, the skip timer and polling all start as after a fresh submit.
                    if (newListTransaction.size() <= 0) {
                        invoiceNo = i.getKey();
                        switchLayout("waitProgress");
                        LayoutUtils.getInstance().setVisibility(layoutForm, false);
                        findViewById(R.id.appBarLayout).setVisibility(View.GONE);
                        isWaiting = true;

                        startCheckStatus(true);
                        imageSearchDokter.setVisibility(View.VISIBLE);
                        imageSearchDokter.loadGIFResource(this, R.drawable.doktersiaga_search_dokter_rev1, 1);
                        imageProcessedDokter.setVisibility(View.GONE);
                        return;
                    } else {
                        // cancelDoktersiagaOnly also overwrites invoiceNo with this key before
                        // sending the cancel.
                        cancelDoktersiagaOnly(remarkID);
                    }
                }
            }

            // The form setup below only runs while the confirmation label is visible.
            if(labelConfirmation.getVisibility() == View.VISIBLE) {
                String priceDokterSiaga = "";

                // The displayed fee comes from the DOKTERSIAGA_PRICE_DISPLAY config value and
                // falls back to the text "15.000" when that value is empty.
                if (!getDbHelper().getConfigParam("DOKTERSIAGA_PRICE_DISPLAY", "").equals("")) {
                    priceDokterSiaga = getDbHelper().getConfigParam("DOKTERSIAGA_PRICE_DISPLAY");
                } else {
                    priceDokterSiaga = "15.000";
                }
                String bayarDokterSiaga = "<span style='text-align:justify'>Saya sepakat untuk membayar tambahan biaya sebesar " + priceDokterSiaga + " untuk konsultasi dokter.</span>";
                // Joining the parsed HTML to a String keeps only its plain text, so the label
                // shows the sentence without markup.
                String ulbayar = "Dengan ini saya menyatakan dan bertanggung jawab data yang saya isikan benar, jika ada kesalahan data pengisian data menjadi tanggung jawab saya. " + Html.fromHtml(bayarDokterSiaga);
                labelConfirmation.setText(ulbayar);

                editTextName.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Focuses the name field and forces the soft keyboard open so the user can start
                // typing at once.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

                // Gender choices come as SpinnerOption items; actionKirim reads the selected
                // item's value.
                ArrayAdapter<SpinnerOption> arrayAdapterJKOption = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, AppUtils.getInstance().getJenisKelaminSpinner());
                arrayAdapterJKOption.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerTextJenisKelamin.setAdapter(arrayAdapterJKOption);

                // Tapping either label text toggles its checkbox, so the long statement works as a
                // larger touch target.
                labelConfirmation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkboxConfirmation.isChecked()) {
                            checkboxConfirmation.setChecked(false);
                        }else{
                            checkboxConfirmation.setChecked(true);
                        }
                        hideSoftKeyboard();
                    }
                });

                labelConfirmation2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(checkboxConfirmation2.isChecked()) {
                            checkboxConfirmation2.setChecked(false);
                        }else{
                            checkboxConfirmation2.setChecked(true);
                        }
                        hideSoftKeyboard();
                    }
                });
            }
        } else if (requestCode == CALL_POST_KIRIM) {
            // The submit finished, so a new submit is possible again whatever the reply holds.
            isSedangKirimKonsul = false;
            if (DataUtils.getInstance().isValidString(response.body(), "invoice_no")) {
                invoiceNo = response.body().get("invoice_no").getAsString();
            }

            // A reply without invoice_no leaves invoiceNo unchanged; only when no invoice is known
            // at all is an error shown, otherwise waiting starts.
            if (invoiceNo == null || invoiceNo.isEmpty()) {
                new MessageHelper(this).setMessage("Terjadi kesalahan, silakan coba beberapa saat lagi").show();
            } else {
                // Enters the waiting state: back presses are ignored, the search animation plays,
                // and the skip timer and polling start.
                switchLayout("waitProgress");
                findViewById(R.id.appBarLayout).setVisibility(View.GONE);
                isWaiting = true;
                startCheckStatus(true);
                imageSearchDokter.setVisibility(View.VISIBLE);
                imageSearchDokter.loadGIFResource(this, R.drawable.doktersiaga_search_dokter_rev1, 1);
                imageProcessedDokter.setVisibility(View.GONE);
            }
        } else if (requestCode == CALL_CHECK_STATUS) {
            // A reply without a usable status is passed to the base failure handling with a
            // message.
            if (!DataUtils.getInstance().isValidString(response.body(), "status")) {
                this.doOnApiCallFail(requestCode, "Status tidak valid");
            } else {
                findViewById(R.id.appBarLayout).setVisibility(View.GONE);
                String status = response.body().get("status").getAsString();
                // remark and chat_url are optional; chatUrl keeps its earlier value when a reply
                // omits it.
                String remark = null;
                if (DataUtils.getInstance().isValidString(response.body(), "remark")) {
                    remark = response.body().get("remark").getAsString();
                }
                if (DataUtils.getInstance().isValidString(response.body(), "chat_url")) {
                    chatUrl = response.body().get("chat_url").getAsString();
                }

                doUpdateStatus(status, remark, response.body());
                // The listener is set again on every status reply; each time it clears the waiting
                // lock before leaving.
                buttonBack3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isWaiting = false;
                        onBackPressed();
                    }
                });
            }
        } else if (requestCode == CALL_POST_CANCEL) {
            // After the server cancel, the caller is told to remove the prescription products and
            // the screen closes.
            setResult(RESULT_REMOVE_PRODUCT);
            isWaiting = false;

            onBackPressed();
        }
    }

    private void actionKirim() {
        // Set before validation and cleared on every exit path: validation errors, API failure and
        // API success.
        isSedangKirimKonsul = true;
        List<String> errors = new ArrayList<>();
        name = editTextName.getText().toString();
        if (name.isEmpty()) {
            errors.add("Nama lengkap harus diisi");
        }

        // "25" parses to 25; an empty field or text like "2a" throws and adds the age error.
        try {
            age = Integer.parseInt(editTextUsia.getText().toString());
        } catch(NumberFormatException e) {
            errors.add("Usia tidak valid");
        }

        try {
            // A selected value of 0 counts as no selection.
            jenisKelamin = ((SpinnerOption) spinnerTextJenisKelamin.getSelectedItem()).getValue();
            // Zero is routed into the same NumberFormatException catch, so it reports the
            // missing-gender error.
            if (jenisKelamin == 0)
                jenisKelamin = Integer.parseInt("");
        } catch(NumberFormatException e) {
            errors.add("Jenis kelamin harus diisi");
        }

        try {
            weight = Integer.parseInt(editTextBb.getText().toString());
        } catch(NumberFormatException e) {
            errors.add("Berat badan tidak valid");
        }

        complain = editTextComplain.getText().toString();
        if (complain.isEmpty()) {
            errors.add("Keluhan harus diisi");
        }

        complainDuration = editTextLamaKeluhan.getText().toString();
        if (complainDuration.isEmpty()) {
            errors.add("Lama keluhan harus diisi");
        }

        // An empty medication history is sent as "-".
        riwayatObat = editTextRiwayatObat.getText().toString();
        if (riwayatObat.isEmpty()) {
            riwayatObat = "-";
        }

        // Allergy, temperature and blood pressure are optional and are sent exactly as typed,
        // empty or not.
        allergy = editTextAllergy.getText().toString();

        suhu = editTextSuhu.getText().toString();
        tekananDarah1 = editTextTekanan1.getText().toString();
        tekananDarah2 = editTextTekanan2.getText().toString();

        // Only the first confirmation checkbox is required here.
        if (!checkboxConfirmation.isChecked()) {
            errors.add("Silakan centang pernyataan konfirmasi terlebih dahulu");
        }

        if (needFilePendukung && selectedImagePath == null) {
            errors.add("Dokumen pendukung harus diisi");
        }

        // Submits only when every check passed; otherwise all messages are shown together, one per
        // line.
        if (errors.isEmpty()) {
            setProgressDialog(CALL_POST_KIRIM, getString(R.string.loading_title));
            initApiCall(CALL_POST_KIRIM);
        } else {
            isSedangKirimKonsul = false;
            String error = TextUtils.join("\n", errors);
            new MessageHelper(this).setMessage(error).show();
        }

        // The submit event is logged whether or not validation passed.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("submit_form", bundle);
    }

    // Updates the screen according to the consultation status reported by the server.
    private void doUpdateStatus(String status, String remark, JsonObject resepVerifiedItem) {
        // Recorded so the skip timer in startCheckStatus can see whether the consultation is still
        // requested.
        statusUpdated = status;
        // Both success and done hide the form and end polling, since neither path below re-arms
        // startCheckStatus.
        if (status.equalsIgnoreCase("success") || status.equalsIgnoreCase("done")) {
            LayoutUtils.getInstance().setVisibility(layoutForm, false);
            JsonObject allProdukResep = new JsonObject();
            JsonObject allProdukValidateResep = new JsonObject();
            // cart_recommendation maps product IDs to approved quantities; cart_all_produk_resep
            // maps product IDs to full product objects for the config-driven path.
            if (resepVerifiedItem != null && resepVerifiedItem.has("cart_recommendation") && resepVerifiedItem.get("cart_recommendation").getAsJsonObject() != null)
                allProdukResep = resepVerifiedItem.get("cart_recommendation").getAsJsonObject();
            if (resepVerifiedItem != null && resepVerifiedItem.has("cart_all_produk_resep") && resepVerifiedItem.get("cart_all_produk_resep").getAsJsonObject() != null)
                allProdukValidateResep = resepVerifiedItem.get("cart_all_produk_resep").getAsJsonObject();
            // With KONSUL_SUCCESS_LOGIC set to "1" and product data present, the whole cart is
            // rebuilt from the server's product list.
            String configParam = getDbHelper().getConfigParam("KONSUL_SUCCESS_LOGIC", "");
            if (configParam.equals("1") && allProdukValidateResep.size() > 0) {
                showLoading();
                showSuccessLayoutWithCart(allProdukValidateResep);
            } else {
                // Otherwise each prescription item found in the approved map is clamped to the
                // approved quantity and kept; isValid records whether any item matched.
                boolean isValid = false;
                StringBuilder productIdValidString = new StringBuilder();
                List<Cart> listValid = new ArrayList<>();
                for (Cart j : cartsNeedResep) {
                    if (j.getResep()) {
                        productIdValidString.append(productIdValidString.length() == 0 ? "" : ",");
                        productIdValidString.append(j.getProductId());

                        if (allProdukResep.has(j.getProductId()) && allProdukResep.get(j.getProductId()).getAsInt() >= 0) {
                            isValid = true;
                            // Worked example: approved 7, max qty 5, multiple 2: maxQ becomes 5
                            // because the cap is lower, then 2 * floor(5 / 2) = 4, so max qty and
                            // quantity both become 4.
                            double maxQ = allProdukResep.get(j.getProductId()).getAsInt();
                            // A max qty of 0 means no cap: approved 7 with multiple 3 gives 6, and
                            // max qty stays 0.
                            if (j.getProductMaxQty() != 0 && j.getProductMaxQty() < maxQ) {
                                maxQ = j.getProductMaxQty();
                            }
                            // Rounds down to a whole multiple of the product's order step.
                            maxQ = j.getProductMultiplyQty() * Math.floor(maxQ / j.getProductMultiplyQty());
                            if (j.getProductMaxQty() > (int) maxQ) {
                                j.setProductMaxQty((int) maxQ);
                            }
                            j.setQuantity(maxQ);
                            j.setSubtotal(j.getProductPrice() * j.getQuantity());
                            // Persists the new cap and step to the local cart so later cart
                            // screens use the same limits.
                            getDbHelper().updateCartMaxMultipleQtyAndValidate(j.getProductId(), j.getProductMaxQty(), j.getProductMultiplyQty());
                            listValid.add(j);
                        }
                    }
                }

                // At least one item was approved, so the recommendation list shows the clamped
                // items for checkout.
                if (isValid) {
                    switchLayout("waitRecommendation");
                    recyclerViewRecommendation.setNestedScrollingEnabled(false);
                    recyclerViewRecommendation.setLayoutManager(new LinearLayoutManager(this));
                    recyclerViewRecommendation.setAdapter(new KonsulRecommendationRecyclerAdapter(this, listValid));
                } else {
                    // Nothing matched: the prescription product IDs are saved under a config key
                    // that carries today's date.
                    if (productIdValidString.length() > 0) {
                        String dateKey = AppUtils.getInstance().getCurrentDateTime("yyyy-MM-dd");
                        getDbHelper().setConfigParam("DOKTERSIAGA_ALLOWED_" + dateKey, productIdValidString.toString());
                    }

                    switchLayout("waitSuccess");
                    findViewById(R.id.appBarLayout).setVisibility(View.GONE);
                }
            }
        } else if (status.equalsIgnoreCase("rejected")) {
            // A rejection blocks another inquiry on exit and shows the server's remark when one
            // was sent.
            preventAnotherInquiry = true;
            if (remark != null && !remark.isEmpty()) {
                LayoutUtils.getInstance().setText(textViewWaitRejected, remark);
            }
            switchLayout("waitRejected");
            findViewById(R.id.appBarLayout).setVisibility(View.GONE);

            // The rejected prescription product IDs are saved, comma-separated, under a dated
            // prevent key.
            StringBuilder csvString = new StringBuilder();
            for (Cart cart : cartsNeedResep) {
                if (!cart.getResep())
                    continue;

                csvString.append(csvString.length() == 0 ? "" : ",");
                csvString.append(cart.getProductId());
            }

            if (csvString.length() > 0) {
                String dateKey = AppUtils.getInstance().getCurrentDateTime("yyyy-MM-dd");
                getDbHelper().setConfigParam("DOKTERSIAGA_PREVENT_" + dateKey, csvString.toString());
            }
            // Lists the names of the prescription products in the skip note.
            noteSkip2.setText(showNameProductCartResep());
        } else if(status.equalsIgnoreCase("doctor no take")) {
            // No doctor took the request: the waiting views switch to the failed image and the
            // back button; polling is not re-armed here.
            textNoDoctor.setVisibility(View.VISIBLE);
            textNoDoctor2.setVisibility(View.VISIBLE);
            buttonBack3.setVisibility(View.VISIBLE);
            buttonWaitCheck.setVisibility(View.GONE);
            buttonSkip1.setVisibility(View.GONE);
            textProses.setVisibility(View.GONE);
            textProses2.setVisibility(View.GONE);
            imageSearchDokter.setVisibility(View.GONE);
            imageProcessedDokter.setVisibility(View.GONE);
            imageFailed.setVisibility(View.VISIBLE);
            noteSkip1.setVisibility(View.GONE);
        } else if (status.equalsIgnoreCase("outlet cancel") ||
                status.equalsIgnoreCase("dokter cancel")) {
            // Outlet or doctor cancellation reuses the rejected layout but does not set
            // preventAnotherInquiry.
            switchLayout("waitRejected");
            noteSkip2.setText(showNameProductCartResep());
            findViewById(R.id.appBarLayout).setVisibility(View.GONE);
        } else if (status.equalsIgnoreCase("failed")) {
            // A failed verification returns to the form so the user can try again.
            switchLayout("main");
            new MessageHelper(act())
                    .setMessage("Verifikasi resep gagal. Silakan coba lagi")
                    .show();
            findViewById(R.id.appBarLayout).setVisibility(View.VISIBLE);
        } else if (status.equalsIgnoreCase("processed") &&
                chatUrl != null && !chatUrl.isEmpty()) {
            // A doctor is handling the case and a chat address is known: the pending poll is
            // cancelled and the check and skip controls are hidden.
            switchLayout("waitProgress");

            if(handlerCheck != null && runnableCheck != null)
                handlerCheck.removeCallbacks(runnableCheck);

            LayoutUtils.getInstance().setVisibility(buttonWaitCheck, false);
            LayoutUtils.getInstance().setVisibility(findViewById(R.id.layoutSkip1), false);

            imageSearchDokter.setVisibility(View.GONE);
            // Shows the chat button and the processed animation, then re-arms polling without the
            // skip timer.
            LayoutUtils.getInstance().setVisibility(buttonChat, true);
            findViewById(R.id.appBarLayout).setVisibility(View.GONE);

            imageProcessedDokter.setVisibility(View.VISIBLE);
            imageProcessedDokter.loadGIFResource(this, R.drawable.doktersiaga_processed_rev1, 2);
            startCheckStatus();
        } else {
            // Any other status, including still requested, polls again after the take-order
            // interval.
            startCheckStatus();
        }
    }

    // Rebuilds the cart from the server's product objects: approved prescription items are
    // clamped, items without a prescription are kept, and extra recommended products are added as
    // new cart entries.
    private void showSuccessLayoutWithCart(JsonObject productInAllProdukResep) {
        StringBuilder resepIds = new StringBuilder();
        JsonObject approveItemsResult = new JsonObject();
        // newCart is cleared first so repeated status replies do not add items twice.
        newCart.clear();
        for (Cart i : checkoutCarts.getCartList()) {
            if (i.getResep()) {
                resepIds.append(resepIds.length() == 0 ? "" : ",");
                resepIds.append(i.getProductId());
                if (productInAllProdukResep.has(i.getProductId())) {
                    JsonObject prodData = productInAllProdukResep.get(i.getProductId()).getAsJsonObject();
                    // A missing or zero quantity means the item was not approved, so it is left
                    // out of the new cart.
                    int qb = prodData.has("quantity") ? prodData.get("quantity").getAsInt() : 0;
                    if (qb > 0) {
                        double maxQ = prodData.get("quantity").getAsInt();
                        if (i.getProductMaxQty() != 0 && i.getProductMaxQty() < maxQ) {
                            maxQ = i.getProductMaxQty();
                        }
                        // Same clamping as in doUpdateStatus: cap by max qty when one is set, then
                        // round down to the order multiple.
                        maxQ = i.getProductMultiplyQty() * Math.floor(maxQ / i.getProductMultiplyQty());
                        if (i.getProductMaxQty() > (int) maxQ) {
                            i.setProductMaxQty((int) maxQ);
                        }
                        i.setQuantity(maxQ);
                        i.setSubtotal(i.getProductPrice() * i.getQuantity());
                        newCart.add(i);
                        // approveItemsResult records the IDs already handled so the next loop does
                        // not add them a second time.
                        approveItemsResult.add(i.getProductId(), prodData);
                    }
                }
            } else {
                // Items without a prescription go to the new cart unchanged.
                newCart.add(i);
            }
        }
        // Server products that are not yet in the cart become new cart entries.
        for (Map.Entry<String, JsonElement> i : productInAllProdukResep.entrySet()) {
            if (approveItemsResult.has(i.getKey())) continue;
            JsonObject prodData = i.getValue().getAsJsonObject();
            // Entries missing any required field, or with a quantity of 0 or less, are skipped.
            if (!prodData.has("quantity") || !prodData.has("name") || !prodData.has("name") || !prodData.has("price") || !prodData.has("max_qty") || !prodData.has("multiply_qty") || !prodData.has("image") || !prodData.has("need_resep") || !prodData.has("satuan") || prodData.get("quantity").getAsInt() <= 0) {
                continue;
            }
            int productQty = prodData.get("quantity").getAsInt();
            // Subtotal is price times quantity: price 12000 and quantity 2 give 24000.
            double productSubtotal = prodData.get("price").getAsInt() * productQty;
            boolean needResep = (prodData.get("need_resep").getAsInt() == 1);
            if (needResep) {
                resepIds.append(resepIds.length() == 0 ? "" : ",");
                resepIds.append(i.getKey());
            }
            Cart cart = new Cart(
                    i.getKey(),
                    prodData.get("image").getAsString(),
                    prodData.get("name").getAsString(),
                    prodData.get("price").getAsInt(),
                    null,
                    prodData.get("max_qty").getAsInt(),
                    prodData.get("multiply_qty").getAsInt(),
                    needResep,
                    productQty,
                    productSubtotal,
                    prodData.get("satuan").getAsString(),
                    0,
                    "",
                    ""
            );
            newCart.add(cart);
        }

        // The local cart is cleared and refilled from newCart, so it mirrors the rebuilt list that
        // the recommendation screen shows.
        if (newCart.size() > 0) {
            dismissLoading();
            getDbHelper().clearCart();
            for (Cart c : newCart) {
                getDbHelper().setCart(c);
            }
            switchLayout("waitRecommendation");
            recyclerViewRecommendation.setNestedScrollingEnabled(false);
            recyclerViewRecommendation.setLayoutManager(new LinearLayoutManager(this));
            recyclerViewRecommendation.setAdapter(new KonsulRecommendationRecyclerAdapter(this, newCart));
        } else {
            // An empty result leaves the local cart as it was and shows an error.
            dismissLoading();
            new MessageHelper(this).setMessage("Terjadi kesalahan saat update data").show();
        }
    }

    // Guards against double submits; set and cleared by actionKirim, doOnApiCallFail and the
    // submit branch of doOnApiCallSuccess.
    public boolean isSedangKirimKonsul = false;

    // Takes the first image only; with showDialog it opens the preview first, whose OK result
    // reaches doProcessImage through onActivityResult, and otherwise it posts doProcessImage to
    // the main thread.
    private void processImage(List<Image> images, boolean showDialog) {
        DebugUtils.getInstance().v(getTag(), "processImage: ");
        if (images != null && images.size() > 0) {
            selectedImagePath = images.get(0).getPath();
            if (showDialog) {
                Intent intent = new Intent(act(), ResepDisplayDialog.class);
                intent.putExtra("INDICATOR_EXTRA_BITMAP", selectedImagePath);
                startActivityForResult(intent, INDICATOR_INTENT_DISPLAY_IMAGE);
            } else {
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        doProcessImage();
                    }
                });
            }
        } else {
            DebugUtils.getInstance().v(getTag(), "Image is invalid");
            new MessageHelper(this).setMessage(getString(R.string.resep_exception)).show();
        }
    }

    // Shows a non-cancellable progress dialog, re-encodes the chosen image as a downscaled,
    // rotated PNG, and points selectedImagePath at the new file.
    private void doProcessImage() {
        resepProcessDialog = new AppCompatDialog(act());
        resepProcessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (resepProcessDialog.getWindow() != null) {
            resepProcessDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        resepProcessDialog.setContentView(R.layout.tools_progress);
        resepProcessDialog.setCancelable(false);
        TextView textView = resepProcessDialog.findViewById(R.id.tools_progress_text);
        if (textView != null) {
            textView.setText("Mempersiapkan dokumen");
        }
        resepProcessDialog.show();

        try {
            // The first decode only reads the image bounds, which are used to choose a sample size
            // near RESEP_RESOLUTION; the second decode loads the scaled bitmap.
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(selectedImagePath, bmOptions);
            bmOptions.inSampleSize = AppUtils.getInstance()
                    .calculateInSampleSize(bmOptions, AppUtils.RESEP_RESOLUTION, AppUtils.RESEP_RESOLUTION);
            bmOptions.inJustDecodeBounds = false;

            Bitmap obj = BitmapFactory.decodeFile(selectedImagePath, bmOptions);
            // rotateImage receives the source path, which it uses to orient the decoded bitmap.
            obj = AppUtils.getInstance().rotateImage(obj, selectedImagePath);

            FileOutputStream fOut = null;
            try {
                File pictureFile = AppUtils.getInstance().getOutputMediaFile(getApplicationContext());
                // When no output file can be made, selectedImagePath keeps the original image
                // path.
                if (pictureFile == null) {
                    DebugUtils.getInstance().v(getTag(), "uploadFile: picture file path failed");
                } else {
                    fOut = new FileOutputStream(pictureFile);
                    obj.compress(Bitmap.CompressFormat.PNG, 100, fOut);

                    // Later uploads send this re-encoded copy instead of the original file.
                    selectedImagePath = pictureFile.getAbsolutePath();
                    DebugUtils.getInstance().v(getTag(), "uploadFile: " + selectedImagePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fOut != null)
                        fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Frees the bitmap memory once the PNG has been written.
            obj.recycle();
            buttonPendukung.setText("DOKUMEN PENDUKUNG SUDAH TERPILIH (sentuh untuk ganti)");
        } catch (Exception e) {
            new MessageHelper(this)
                    .setMessage(getString(R.string.resep_exception))
                    .show();
            DebugUtils.getInstance().e(getTag(), "uploadFile exception: " + e.getMessage());
        }

        // The dialog is hidden on both the success and the error path.
        resepProcessDialog.hide();
    }

    // Removes the excluded products from the cart and opens checkout with invoiceNo attached; the
    // result comes back under INDICATOR_INTENT_FROM_CHECKOUT, which closes this screen.
    private void toCheckout() {
        if (cartsCannotDokterSiaga.size() > 0) {
            List<Cart> currentCart = checkoutCarts.getCartList();
            // Excluded items are dropped so only products covered by the consultation go to
            // checkout.
            currentCart.removeAll(cartsCannotDokterSiaga);
            checkoutCarts.setCartList(currentCart);
        }
        // NEW_CHECKOUT set to "1" picks a one-page checkout, whose variant depends on whether an
        // apotek is selected; any other value goes to the address checkout.
        if (getDbHelper().getConfigParam("NEW_CHECKOUT", "").equals("1")) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent("buka_troli_ds", bundle);

            if (getDbHelper().getSelectedApotek() != null) {
                Intent intent = new Intent(act(), CheckoutOnePageActivity2.class);
                intent.putExtra(INDICATOR_EXTRA_CHECKOUT_CART, checkoutCarts);
                intent.putExtra("INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO", invoiceNo);
                startActivityForResult(intent, INDICATOR_INTENT_FROM_CHECKOUT);
            } else {
                Intent intent = new Intent(act(), CheckoutOnePageActivity.class);
                intent.putExtra(INDICATOR_EXTRA_CHECKOUT_CART, checkoutCarts);
                intent.putExtra("INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO", invoiceNo);
                startActivityForResult(intent, INDICATOR_INTENT_FROM_CHECKOUT);
            }
        } else {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent("buka_troli_ds", bundle);

            Intent intent = new Intent(act(), CheckoutAddressActivity.class);
            intent.putExtra(INDICATOR_EXTRA_CHECKOUT_CART, checkoutCarts);
            intent.putExtra("INDICATOR_EXTRA_DOKTERSIAGA_INVOICE_NO", invoiceNo);
            startActivityForResult(intent, INDICATOR_INTENT_FROM_CHECKOUT);
        }
    }

    // Closes this screen and opens the chat page with chatUrl.
    public void toChat() {
        finish();
        Intent intent = new Intent(act(), KonsulWebViewActivity.class);
        intent.putExtra("EXTRA_URL", chatUrl);
        startActivityForResult(intent, INDICATOR_INTENT_FROM_CHAT);
    }

    // Joins the names of the prescription products that are not excluded, so items A and B give
    // "A, B".
    public String showNameProductCartResep() {
        StringBuilder productName = new StringBuilder();
        String nameProduct = "";
        for (Cart i : cartsNeedResep) {
            if (cartsCannotDokterSiaga.contains(i)) continue;

            // Bingkisan items also get the BING_ text appended before their name.
            if (i.getProductId().startsWith("BING_") || i.isBingkisan) {
                productName.append(i.getProductId().startsWith("BING_") ? "" : "BING_");
            }

            nameProduct = productName.toString();

            nameProduct = !nameProduct.isEmpty() ? ", " + i.getProductName() : i.getProductName();

            productName.append(nameProduct);
        }

        return productName.toString();
    }


    // Applies a status pushed from outside, ignoring it unless it is for the current invoice and
    // carries a status; the work runs on the UI thread because it changes views.
    public void updateStatus(String invoice, final String status, final String remark) {
        if (invoice == null || !invoice.equals(invoiceNo) || status == null)
            return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With KONSUL_SUCCESS_LOGIC set to "1", a full status check is fetched, because
                // that path needs the product data that a pushed status does not carry.
                if (getDbHelper().getConfigParam("KONSUL_SUCCESS_LOGIC", "").equals("1")) {
                    initApiCall(CALL_CHECK_STATUS);
                } else {
                    doUpdateStatus(status, remark, null);
                }
            }
        });
    }

    // Re-arms polling only, without the skip timer.
    private void startCheckStatus() {
        startCheckStatus(false);
    }

    // Arms the next status poll and, when wait is true, also a one-shot skip timer that reveals
    // the check and skip controls.
    private void startCheckStatus(boolean wait) {
        if (wait) {
            // The skip timer fires after DOKTERSIAGA_DISPLAY_SKIP_TIME seconds, 90 by default,
            // which is 90000 ms.
            new Handler(Looper.getMainLooper()).postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (handlerCheck != null && runnableCheck != null)
                                handlerCheck.removeCallbacks(runnableCheck);

                            // If the status has moved past requested and KONSUL_SUCCESS_LOGIC is
                            // empty, polling restarts; if it is still requested, the user can
                            // check again or skip, with the product names shown.
                            if (!statusUpdated.equalsIgnoreCase("requested") && getDbHelper().getConfigParam("KONSUL_SUCCESS_LOGIC", "").equals("")) {
                                startCheckStatus();
                            } else if(statusUpdated.equalsIgnoreCase("requested")) {
                                LayoutUtils.getInstance().setVisibility(buttonWaitCheck, true);
                                LayoutUtils.getInstance().setVisibility(findViewById(R.id.layoutSkip1), true);
                                noteSkip1.setText("Obat Resep : " + showNameProductCartResep());
                            }
                        }
                    }, Integer.parseInt(getDbHelper().getConfigParam("DOKTERSIAGA_DISPLAY_SKIP_TIME", "90")) * 1000);
        }

        // The handler and runnable are created once, so every path that cancels polling removes
        // the same runnable.
        if (handlerCheck == null)
            handlerCheck = new Handler();
        if (runnableCheck == null)
            runnableCheck = new Runnable() {
                @Override
                public void run() {
                    // Skips the request once the activity is finishing.
                    if (act() != null && !act().isFinishing()) {
                        initApiCall(CALL_CHECK_STATUS);
                    }
                }
            };
        // Each poll runs once after DOKTERSIAGA_TAKE_ORDER_TIME seconds, 5 by default; it repeats
        // because the status reply calls startCheckStatus again.
        handlerCheck.postDelayed(runnableCheck, Integer.parseInt(getDbHelper().getConfigParam("DOKTERSIAGA_TAKE_ORDER_TIME", "5")) * 1000);
    }

    // With an invoice the server cancel runs first and its success closes the screen; without one
    // the screen closes at once, still reporting RESULT_REMOVE_PRODUCT.
    private void cancelAndRemoveProduct() {
        if (invoiceNo != null && !invoiceNo.isEmpty()) {
            setProgressDialog(CALL_POST_CANCEL, getString(R.string.loading_title));
            initApiCall(CALL_POST_CANCEL);
        } else {
            setResult(RESULT_REMOVE_PRODUCT);
            isWaiting = false;
            onBackPressed();
        }
    }

    // invoiceNo is overwritten because getCall reads it when building the cancel call; an empty or
    // null ID sends nothing.
    private void cancelDoktersiagaOnly(String remarkId) {
        if(remarkId != null && !remarkId.isEmpty()) {
            invoiceNo = remarkId;
            initApiCall(CALL_POST_CANCEL_ONLY);
        }
    }

}
