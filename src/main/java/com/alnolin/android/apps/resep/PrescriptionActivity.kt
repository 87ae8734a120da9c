/*
 * Runs the prescription upload screen: the user takes a photo or picks an image, it is converted
 * to a JPEG file and shown in a preview, and after confirmation it is optionally checked by an OCR
 * call. A login is required first, and the login, preview, address and image screens return
 * through Activity Result launchers that move the flow forward. After a valid check or when no
 * check is needed, a user who came from the home page chooses an address and the prescription is
 * sent. Otherwise the image is handed to one-page checkout. Both network calls go through the
 * ApiSupportedActivity hooks, keyed by the two call indexes: the request is built in getCall and
 * the response is handled in doOnApiCallSuccess or doOnApiCallFail.
 */
package com.alnolin.android.apps.resep

import android.Manifest
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.alnolin.android.R
import com.alnolin.android.api.ApiService
import com.alnolin.android.api.ApiServiceGenerator
import com.alnolin.android.api.ApiSupportedActivity
import com.alnolin.android.apps.account.login.LoginActivity
import com.alnolin.android.apps.account.model.Account
import com.alnolin.android.apps.account.model.Address
import com.alnolin.android.apps.account.profile.ListAddressActivity
import com.alnolin.android.apps.cart.CheckoutCarts
import com.alnolin.android.apps.transaction.checkout.onepage.CheckoutOnePageActivity
import com.alnolin.android.databinding.ResepActivityBinding
import com.alnolin.android.tools.AppUtils
import com.alnolin.android.tools.ConvertImage
import com.alnolin.android.tools.DebugUtils
import com.alnolin.android.tools.LayoutUtils
import com.alnolin.android.tools.MessageHelper
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Response
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Network requests are not made here directly; initApiCall is given an index, and the same index
 * selects the request in getCall and the branch in the success callback.
 */
class PrescriptionActivity : ApiSupportedActivity() {

    private lateinit var binding: ResepActivityBinding
    /**
     * Chooses the path after a valid image: true leads to address selection and the upload here,
     * false leads to the checkout screen.
     */
    private var isFromHomePage = false
    /**
     * Only read in uploadFile, where it is dismissed if still showing.
     */
    private var prescriptionProcessDialog: AppCompatDialog? = null
    private var account: Account? = null
    private var address: Address? = null
    private var checkoutCarts: CheckoutCarts? = null
    /**
     * Holds the camera output Uri or the gallery content Uri, whichever came last; the preview and
     * checkout receive this Uri, not the converted file.
     */
    private var imageTempUri: Uri? = null
    /**
     * Set by the JPEG conversion; both request bodies read this file, so it must exist before
     * either call is started.
     */
    private var imageJpeg: File? = null
    /**
     * The two indexes must stay distinct because getCall and doOnApiCallSuccess pick their branch
     * by comparing against them.
     */
    private val INDICATOR_CALL_SEND_PRESCRIPTION = 12
    private val INDICATOR_CALL_CHECK_PRESCRIPTION = 13
    /**
     * Defaults to true and is overwritten from the launching Intent in onCreate.
     */
    private var isNeedOCR = true

    // region Activity Result API
    private val openLoginPage = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.data != null) {
            // API 33 and above use the typed getParcelableExtra; older versions fall back to the
            // deprecated untyped overload.
            account = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.data?.getParcelableExtra("INDICATOR_EXTRA_ACCOUNT", Account::class.java)
            } else {
                @Suppress("DEPRECATION")
                result.data?.getParcelableExtra<Account>("INDICATOR_EXTRA_ACCOUNT")
            }
        }
        // A cancelled login returns no data, so the account keeps its earlier value; the toast
        // appears whenever no account is known after the login screen closes.
        if (account == null) {
            LayoutUtils.getInstance().customToast(
                this, "Login gagal! Silakan coba lagi!"
            )
        }
    }

    private val openImagePage = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Runs only when the preview returns RESULT_OK; a cancelled preview leaves the screen
            // as it was with no call made.
            if (isNeedOCR) {
                showLoading()
                initApiCall(INDICATOR_CALL_CHECK_PRESCRIPTION)
            } else {
                successOcr()
            }
        }
    }

    private val openAddressPage = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        address = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.data?.getParcelableExtra("INDICATOR_EXTRA_ADDRESS_SELECTED", Address::class.java)
        } else {
            @Suppress("DEPRECATION")
            result.data?.getParcelableExtra("INDICATOR_EXTRA_ADDRESS_SELECTED")
        }
        // The upload starts only once a chosen address has come back.
        if (address != null) {
            uploadFile()
        }
    }

    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success && imageTempUri != null) {
            // Image has been successfully saved to imageTempUri
            handleImageFromUri()
        }
    }

    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        uri?.let {
            // A gallery pick replaces any earlier camera Uri, so the most recent image is the one
            // processed.
            imageTempUri = it
            handleImageFromUri()
        }
    }
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ResepActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DebugUtils.getInstance().v("onCreate: PrescriptionActivity")

        isFromHomePage = intent.getBooleanExtra("INDICATOR_EXTRA_PRESCRIPTION_FROM", false)
        // An absent extra keeps the OCR check on; a caller must pass false explicitly to skip it.
        isNeedOCR = intent.getBooleanExtra("INDICATOR_EXTRA_IS_NEED_OCR", true)
        DebugUtils.getInstance().v("unggah prescription from: $isFromHomePage")

        // May be null when the caller sends no cart; it is forwarded to checkout unchanged.
        checkoutCarts = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("INDICATOR_EXTRA_CHECKOUT_CART", CheckoutCarts::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("INDICATOR_EXTRA_CHECKOUT_CART")
        }

        initToolbar(binding.appBarToolbar.toolbar, getString(R.string.resep_title), true)
        // The account comes from the local database; null means nobody is logged in.
        account = dbHelper.getLoggedinAccount()

        // Warned once at launch, and both image buttons check again so no image can be taken
        // without an account.
        if (account == null) {
            loginWarning()
        }

        // Use View Binding
        binding.btnOpenCamera.setOnClickListener {
            if (account == null) {
                loginWarning()
                return@setOnClickListener
            }

            // PermissionX first explains the camera request; if it was denied permanently, it
            // offers the app settings instead, and the photo is only taken when every requested
            // permission is granted.
            PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason { scope, deniedList ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        "Aplikasi membutuhkan izin kamera untuk mengambil foto resep.",
                        "Izinkan",
                        "Batal"
                    )
                }
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        "Izin kamera telah ditolak permanen. Aktifkan di pengaturan aplikasi.",
                        "Buka Pengaturan",
                        "Batal"
                    )
                }
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {

                        // The timestamp only makes the temp file name readable; createTempFile
                        // still adds its own unique part between the prefix and the ".jpg" suffix.
                        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                        // getExternalFilesDir can return null when storage is unavailable, and
                        // createTempFile then uses the system temporary directory.
                        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        val imageFile = File.createTempFile("Prescription_${timeStamp}_", ".jpg", storageDir)

                        // FileProvider throws IllegalArgumentException unless a provider with this
                        // authority is registered and the file lies in one of its configured
                        // paths.
                        imageTempUri = FileProvider.getUriForFile(
                            this@PrescriptionActivity,
                            "${packageName}.fileprovider",
                            imageFile
                        )

                        // Launch the modern camera contract
                        cameraLauncher.launch(imageTempUri as Uri)
                    } else {
                        LayoutUtils.getInstance().customToast(
                            this@PrescriptionActivity,
                            "Izin kamera diperlukan untuk mengambil foto resep"
                        )
                    }
                }
        }

        binding.btnPickerImage.setOnClickListener {
            if (account == null) {
                loginWarning()
                return@setOnClickListener
            }
            // Launch modern gallery contract
            galleryLauncher.launch("image/*")
        }
    }

    private fun loginWarning() {
        MessageHelper(this)
            .setMessage("Anda harus login terlebih dahulu untuk menggunakan fitur ini.")
            .setOkButton("OK") { _, _ ->
                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", true)
                openLoginPage.launch(intent)
            }
            .setDismissable(false)
            .show()
    }

    /**
     * Reached only from the address result, after the image was confirmed and, when required,
     * checked.
     */
    private fun uploadFile() {
        if (prescriptionProcessDialog?.isShowing == true) {
            prescriptionProcessDialog?.dismiss()
        }
        showLoading()
        initApiCall(INDICATOR_CALL_SEND_PRESCRIPTION)
    }

    /**
     * Converts the picked or captured image to JPEG and opens the preview
     */
    private fun handleImageFromUri() {
        // The conversion runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // before it finishes.
        showLoading()
        val imageConverter = ConvertImage()
        lifecycleScope.launch {
            try {
                imageJpeg = imageConverter.convertUriToJpegKotlin(this@PrescriptionActivity, imageTempUri)

                val intent = Intent(this@PrescriptionActivity, ResepDisplayDialog::class.java)
                // The preview receives the original Uri; the JPEG file stays here for the later
                // requests.
                intent.putExtra("INDICATOR_EXTRA_PRESCRIPTION_URI", imageTempUri)
                openImagePage.launch(intent)
                dismissLoading()
            } catch (e: Exception) {
                // Any conversion error ends the loading state and leaves the user on this screen
                // to pick again.
                e.printStackTrace()
                dismissLoading()
                LayoutUtils.getInstance().customToast(this@PrescriptionActivity, "Gagal memproses gambar")
            }
        }
    }

    private fun successOcr() {
        if (isFromHomePage) {
            // Passes the current address, which is null the first time, so the list can mark an
            // existing choice.
            val intent = Intent(this, ListAddressActivity::class.java)
            intent.putExtra("INDICATOR_EXTRA_ACCOUNT", account)
            intent.putExtra("INDICATOR_EXTRA_ADDRESS_SELECTED", address)
            openAddressPage.launch(intent)
            return
        }

        val intent = Intent(this, CheckoutOnePageActivity::class.java)
        // Checkout gets the resep flag, the image Uri, the converted file name and the cart; no
        // upload happens on this path.
        intent.putExtra("INDICATOR_EXTRA_RESEP", true)
        intent.putExtra("INDICATOR_EXTRA_PRESCRIPTION_URI", imageTempUri)
        intent.putExtra("INDICATOR_EXTRA_PRESCRIPTION_NAME", imageJpeg?.name)
        intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts)
        startActivity(intent)
    }

    // extends ApiSupportedActivity
    override fun getCall(callIndex: Int): Call<JsonObject?>? {

        // define api call according to callIndex
        if (callIndex == INDICATOR_CALL_SEND_PRESCRIPTION) {

            // region Kirim Resep dilakukan setelah resep di display lalu dikonfirmasi

            if (account != null) {
                // The file part is declared with a wildcard image type rather than a specific JPEG
                // type.
                val jpegFileMediaType: MediaType? = "image/*".toMediaTypeOrNull()

                var prescription: RequestBody? = null
                var prescriptionName: RequestBody? = null
                var postcode: RequestBody? = null
                // The elvis fallback makes this an empty string when no address is set, so the
                // later non-null assertion cannot fail.
                var addressId: String? = address?.id?.toString() ?: ""

                // Without a converted file, both the image part and its name part stay null and
                // are passed as null.
                if (imageJpeg != null) {
                    prescription = imageJpeg?.asRequestBody(jpegFileMediaType)
                    // trim with it <= ' ' strips leading and trailing spaces and control
                    // characters, e.g. " 40123 " becomes "40123".
                    val name = imageJpeg?.name?.trim { it <= ' '}
                    prescriptionName = name?.toRequestBody("text/plain".toMediaTypeOrNull())
                }

                if (address?.zipCode != null) {
                    val postcodeString = address?.zipCode?.trim { it <= ' '}
                    postcode = postcodeString?.toRequestBody("text/plain".toMediaTypeOrNull())
                }

                val addresCustomerPrefix = address?.prefix?.trim { it <= ' ' }
                val addressCustomerFirstName = address?.name?.trim { it <= ' ' }
                val addressCustomerLastName = address?.lastName?.trim { it <= ' ' }
                val addressCustomerPhone = address?.mobilePhone?.trim { it <= ' ' }

                // This service is built with a single true flag, while the OCR service below is
                // built with three different flags.
                val apiService = ApiServiceGenerator.createService(
                    act(),
                    ApiService::class.java,
                    true
                )
                // Arguments are positional and must match the order of sendResepMultipart's
                // parameters. Latitude and longitude use toString on a nullable value, so a
                // missing address sends the text "null".
                return apiService.sendResepMultipart(
                    prescription,
                    account?.userId.toString(),
                    getString(R.string.source_android).toRequestBody("text/plain".toMediaTypeOrNull()),
                    AppUtils.getInstance().getVersionNow(this).toRequestBody("text/plain".toMediaTypeOrNull()),
                    prescriptionName,
                    addresCustomerPrefix?.toRequestBody("text/plain".toMediaTypeOrNull()),
                    addressCustomerFirstName?.toRequestBody("text/plain".toMediaTypeOrNull()),
                    addressCustomerLastName?.toRequestBody("text/plain".toMediaTypeOrNull()),
                    addressCustomerPhone?.toRequestBody("text/plain".toMediaTypeOrNull()),
                    addressId!!.toRequestBody("text/plain".toMediaTypeOrNull()),
                    address?.address?.trim { it <= ' '}?.toRequestBody("text/plain".toMediaTypeOrNull()),
                    address?.countryId?.trim { it <= ' ' }?.toRequestBody("text/plain".toMediaTypeOrNull()),
                    address?.provinceId?.trim { it <= ' ' }?.toRequestBody("text/plain".toMediaTypeOrNull()),
                    address?.cityId?.trim { it <= ' ' }?.toRequestBody("text/plain".toMediaTypeOrNull()),
                    address?.districtId?.trim { it <= ' ' }?.toRequestBody("text/plain".toMediaTypeOrNull()),
                    address?.villageId?.trim { it <= ' ' }?.toRequestBody("text/plain".toMediaTypeOrNull()),
                    postcode,
                    address?.latitude.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                    address?.longitude.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                )
            } else {
                // With no account, control falls through to the parent's getCall below.
                DebugUtils.getInstance().v(TAG, "Account null. Seharusnya ngga mungkin sampe sini")
            }

            // endregion
        } else if (callIndex == INDICATOR_CALL_CHECK_PRESCRIPTION) {
            val apiService = ApiServiceGenerator.createService(
                act(),
                ApiService::class.java,
                false,
                false,
                true
            )
            val newType: MediaType? = "image/*".toMediaTypeOrNull()
            // The type value is sent as a plain-text part alongside the image.
            val typeId = "18".toRequestBody("text/plain".toMediaTypeOrNull())
            val requestFile = imageJpeg?.asRequestBody(newType)
            return apiService.ocr(
                typeId,
                MultipartBody.Part.createFormData("image", imageJpeg?.name, requestFile as RequestBody)
            )
        }
        // Any index other than the two handled above is delegated to the parent.
        return super.getCall(callIndex)
    }

    override fun doOnApiCallSuccess(callIndex: Int, response: Response<JsonObject?>) {
        // Loading is dismissed first, for every call index.
        dismissLoading()

        // handle response according to callIndex
        if (callIndex == INDICATOR_CALL_SEND_PRESCRIPTION) {
            val intent = Intent(this, ResepResultActivity::class.java)
            // Each result extra is added only when the response body has that key, so the result
            // screen may receive neither, one, or both.
            if (response.body()?.has("resep") == true) {
                intent.putExtra(
                    "INDICATOR_EXTRA_PRESCRIPTION_ID",
                    response.body()?.get("resep")?.asString
                )
            }
            if (response.body()?.has("time") == true) {
                intent.putExtra(
                    "INDICATOR_EXTRA_PRESCRIPTION_TIME",
                    response.body()?.get("time")?.asString
                )
            }
            startActivity(intent)
            // Finishing removes this screen, so Back from the result screen does not return to the
            // upload form.
            finish()
        } else if (callIndex == INDICATOR_CALL_CHECK_PRESCRIPTION) {
            val json: JsonObject? = response.body()?.get("data")?.asJsonObject

            // A missing data object or match_count counts as 0 and is treated as an invalid
            // prescription; for example, a match_count of 2 continues the flow, while 0 shows the
            // retry toast.
            val matchCount = json?.get("match_count")?.asInt ?: 0

            if (matchCount > 0) {
                successOcr()
            } else {
                LayoutUtils.getInstance()
                    .customToast(this, "Resep tidak valid, silakan coba lagi.")
            }

        } else {
            super.doOnApiCallSuccess(callIndex, response)
        }
    }

    /**
     * Every failure shows the given message as a toast before the parent's handling runs.
     */
    override fun doOnApiCallFail(callIndex: Int, message: String?) {
        dismissLoading()
        LayoutUtils.getInstance().customToast(this, message)
        super.doOnApiCallFail(callIndex, message)
    }
}
