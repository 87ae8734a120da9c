/*
 * Lets a logged-in user photograph or pick a prescription image and then either send it with a
 * delivery address or hand it to the one-page checkout. Each path starts at the camera or gallery
 * launcher. handleImageFromUri converts the image to a JPEG and opens a preview screen. On
 * confirm, an optional OCR check call runs, then successOcr either asks for an address (which
 * leads to uploadFile and the send call) or starts checkout. The launchers and the API callbacks
 * share state through the account, imageTempUri, imageJpeg and address fields. Each call index
 * passed to initApiCall is the key that getCall and the success and fail handlers switch on.
 */
package com.alnolin.android.apps.resep

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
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
import com.alnolin.android.tools.MessageHelper
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.launch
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

class RecipeActivity: ApiSupportedActivity() {
    /**
     * Call indices used as keys by getCall, doOnApiCallSuccess and setProgressDialog; the two
     * values must differ so each response reaches the right branch.
     */
    private val INDICATOR_CALL_SEND_RECIPE = 12
    private val INDICATOR_CALL_CHECK_RECIPE = 13
    override fun getTag(): String {
        return "RecipeActivity"
    }

    /**
     * Logged-in account; while it is null both image buttons only show the login warning, and the
     * send call cannot be built.
     */
    private var account: Account? = null
    /**
     * Content URI of the current image, coming either from the camera temp file or from the
     * gallery pick; each new pick overwrites it, and it is forwarded to the preview and checkout
     * screens.
     */
    private var imageTempUri: Uri? = null
    /**
     * JPEG produced from imageTempUri; both calls read it, and the OCR call dereferences it
     * without a null check, so it must be set before that call runs.
     */
    private var imageJpeg: File? = null
    /**
     * Chooses what successOcr does: true asks for an address and uploads here, false forwards the
     * image to checkout.
     */
    private var isFromHomePage = false
    private var checkoutCarts: CheckoutCarts? = null
    private var address: Address? = null
    /**
     * When false, a confirmed preview skips the OCR call and goes straight to successOcr.
     */
    private var isNeedOCR = true

    private lateinit var binding: ResepActivityBinding
    private var recipeProcessDialog: AppCompatDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ResepActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        DebugUtils.getInstance().v("onCreate: RecipeActivity")
        // Missing extras fall back to the defaults shown, so a bare launch behaves as a
        // checkout-path start with OCR enabled.
        isFromHomePage = intent.getBooleanExtra("INDICATOR_EXTRA_RECIPE_FROM", false)
        isNeedOCR = intent.getBooleanExtra("INDICATOR_EXTRA_IS_NEED_OCR", true)

        DebugUtils.getInstance().v("unggah recipe from: $isFromHomePage")

        // Android 13 (API 33) added the typed getParcelableExtra overload; older versions use the
        // untyped one.
        checkoutCarts = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("INDICATOR_EXTRA_CHECKOUT_CART", CheckoutCarts::class.java)
        } else {
            intent.getParcelableExtra("INDICATOR_EXTRA_CHECKOUT_CART")
        }

        initToolbar(binding.appBarToolbar.toolbar, getString(R.string.resep_title), true)

        //region Camera Permission
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA)
            .explainReasonBeforeRequest()
            .request { _, _, _ -> }
        //endregion

        account = dbHelper.loggedinAccount

        // Prompts for login immediately on open when no account is stored. The buttons repeat this
        // check because a login attempt can still fail.
        if(account == null) {
            loginWarning()
        }

        binding.btnOpenCamera.setOnClickListener {
            if(account == null) {
                loginWarning()
                return@setOnClickListener
            }

            // Buat file sementara untuk kamera
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            // App-specific pictures folder; createTempFile adds a unique suffix after the prefix,
            // so repeated shots in the same second do not collide.
            val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val imageFile = File.createTempFile("Recipe_${timeStamp}_", ".jpg", storageDir)

            // The authority must match a FileProvider declared as "<packageName>.fileprovider",
            // otherwise getUriForFile throws; the camera app writes the photo through this URI.
            imageTempUri = FileProvider.getUriForFile(
                this,
                "${packageName}.fileprovider",
                imageFile
            )

            // Luncurkan kamera
            cameraLauncher.launch(imageTempUri as Uri)
        }

        // The gallery picker is filtered to image MIME types and returns a single URI.
        binding.btnPickerImage.setOnClickListener {
            if(account == null) {
                loginWarning()
                return@setOnClickListener
            }

            // Luncurkan galeri
            galleryLauncher.launch("image/*")
        }
    }

    /**
     * The dialog cannot be dismissed, so the only way out is OK, which opens login with a flag
     * asking it to return a result.
     */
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
     * Shows the progress dialog under the send index, then starts the send call; reached only
     * after an address was chosen.
     */
    private fun uploadFile() {
        if (recipeProcessDialog != null && recipeProcessDialog!!.isShowing) {
            recipeProcessDialog!!.dismiss()
        }

        super.setProgressDialog(INDICATOR_CALL_SEND_RECIPE, getString(R.string.resep_loading_text))
        initApiCall(INDICATOR_CALL_SEND_RECIPE)
    }

    //region Activity Result Launcher
    private val openLoginPage: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.data != null) {
            // Replaces account only when login returned data. If that data lacks the account
            // extra, account becomes null and the toast below is shown.
            account = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.data!!.getParcelableExtra(
                    "INDICATOR_EXTRA_ACCOUNT",
                    Account::class.java
                )
            } else {
                result.data!!.getParcelableExtra("INDICATOR_EXTRA_ACCOUNT")
            }
        }
        if (account == null) {
            Toast.makeText(this, "Login gagal! Silakan coba lagi!", Toast.LENGTH_SHORT).show()
        }
    }

    private val openImagePage: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Runs only when the preview returned RESULT_OK; cancelling the preview leaves the
            // user on this screen with the image kept.
            if(isNeedOCR) {
                showLoading()
                initApiCall(INDICATOR_CALL_CHECK_RECIPE)
            } else {
                successOcr()
            }

        }
    }

    private val openAddressPage: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Any return from the address list, including a cancel without data, overwrites address.
        // Only a non-null address triggers the upload.
        address = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            it.data?.getParcelableExtra("INDICATOR_EXTRA_ADDRESS", Address::class.java)
        } else {
            it.data?.getParcelableExtra("INDICATOR_EXTRA_ADDRESS")
        }
        if(address != null) {
            uploadFile()
        }
    }

    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success && imageTempUri != null) {
            handleImageFromUri()
        }
    }

    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let {
            imageTempUri = it
            handleImageFromUri()
        }
    }
    //endregion

    private fun handleImageFromUri() {
        showLoading()
        // The conversion runs in a lifecycle-bound coroutine, so it is cancelled if the activity
        // is destroyed. imageJpeg is assigned before the preview opens, which keeps the later OCR
        // call's non-null assumption true. Any conversion exception clears the loading indicator
        // and shows a toast instead of opening the preview.
        lifecycleScope.launch {
            try {
                imageJpeg = ConvertImage().convertUriToJpegKotlin(this@RecipeActivity, imageTempUri)

                val intent = Intent(act(), ResepDisplayDialog::class.java)
                intent.putExtra("INDICATOR_EXTRA_PRESCRIPTION_URI", imageTempUri)
                openImagePage.launch(intent)
                dismissLoading()
            } catch (e: Exception) {
                e.printStackTrace()
                dismissLoading()
                Toast.makeText(this@RecipeActivity, "Gagal memproses gambar", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Home-page starts pass the account to the address list and continue in openAddressPage.
     * Otherwise checkout gets the image URI, the JPEG name and the cart that this activity
     * received, and this activity stays on the back stack.
     */
    private fun successOcr() {
        if(isFromHomePage) {
            val intent = Intent(this, ListAddressActivity::class.java)
            intent.putExtra("INDICATOR_EXTRA_ACCOUNT", account)
            openAddressPage.launch(intent)
        } else {
            val intent = Intent(this, CheckoutOnePageActivity::class.java)
            intent.putExtra("INDICATOR_EXTRA_RESEP", true)
            intent.putExtra("INDICATOR_EXTRA_RECIPE_URI", imageTempUri)
            intent.putExtra("INDICATOR_EXTRA_RECIPE_NAME", imageJpeg?.name)
            intent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts)
            startActivity(intent)
        }
    }

    /**
     * Builds the Retrofit call for a given index; any unknown index is delegated to the base
     * class.
     */
    override fun getCall(callIndex: Int): Call<JsonObject> {
        when (callIndex) {
            INDICATOR_CALL_SEND_RECIPE -> {
                // Optional multipart fields start as null and are filled only when their source
                // value exists.
                var requestBodyImage: RequestBody? = null
                val requestBodyAccountId: String
                val requestBodySource: RequestBody
                val requestBodyVersion: RequestBody
                var requestBodyName: RequestBody? = null
                var requestBodyPrefix: RequestBody? = null
                var requestBodyFirstName: RequestBody? = null
                var requestBodyLastName: RequestBody? = null
                var requestBodyPhone: RequestBody? = null
                var requestBodyAddressId: RequestBody? = null
                var requestBodyAddress: RequestBody? = null
                var requestBodyCountryCode: RequestBody? = null
                var requestBodyProvinceCode: RequestBody? = null
                var requestBodyCityCode: RequestBody? = null
                var requestBodyDistricCode: RequestBody? = null
                var requestBodySubDistricCode: RequestBody? = null
                var requestBodyZIP: RequestBody? = null

                // The whole send request is built only when an account exists; without one,
                // execution falls through to the log line and the base call.
                account?.let {account ->
                    if(imageJpeg != null) {
                        requestBodyImage = imageJpeg!!.asRequestBody("image/*".toMediaTypeOrNull())
                    }
                    // The account id is passed as a plain String, unlike the other fields, which
                    // are text/plain request bodies.
                    requestBodyAccountId = account.userId.toString()
                    requestBodySource = getString(R.string.source_android).toRequestBody("text/plain".toMediaTypeOrNull())
                    requestBodyVersion = AppUtils.getInstance().getVersionNow(this).toRequestBody("text/plain".toMediaTypeOrNull())

                    if(imageJpeg != null) {
                        // The name field carries the converted JPEG's file name, trimmed.
                        requestBodyName = imageJpeg!!.name.trim().toRequestBody("text/plain".toMediaTypeOrNull())
                    }

                    // The address id is sent even without an address, as an empty string
                    requestBodyAddressId = (address?.id ?: "").toString().toRequestBody("text/plain".toMediaTypeOrNull())

                    // Each address field is trimmed before sending, so " 12345 " goes out as
                    // "12345"; null fields stay null.
                    address?.let { address ->
                        if(address.zipCode != null) {
                            requestBodyZIP = address.zipCode!!.trim().toRequestBody("text/plain".toMediaTypeOrNull())
                        }

                        if (address.prefix != null) {
                            requestBodyPrefix = address.prefix!!.trim().toRequestBody("text/plain".toMediaTypeOrNull())
                        }
                        if (address.name != null) {
                            requestBodyFirstName = address.name!!.trim().toRequestBody("text/plain".toMediaTypeOrNull())
                        }
                        if (address.lastName != null) {
                            requestBodyLastName = address.lastName!!.trim().toRequestBody("text/plain".toMediaTypeOrNull())
                        }
                        if (address.mobilePhone != null) {
                            requestBodyPhone = address.mobilePhone!!.trim().toRequestBody("text/plain".toMediaTypeOrNull())
                        }

                        if (address.address != null) {
                            requestBodyAddress = address.address!!.trim().toRequestBody("text/plain".toMediaTypeOrNull())
                        }

                        if (address.countryId != null) {
                            requestBodyCountryCode = address.countryId!!.trim().toRequestBody("text/plain".toMediaTypeOrNull())
                        }
                        if (address.provinceId != null) {
                            requestBodyProvinceCode = address.provinceId!!.trim().toRequestBody("text/plain".toMediaTypeOrNull())
                        }
                        if (address.cityId != null) {
                            requestBodyCityCode = address.cityId!!.trim().toRequestBody("text/plain".toMediaTypeOrNull())
                        }
                        if (address.districtId != null) {
                            requestBodyDistricCode = address.districtId!!.trim().toRequestBody("text/plain".toMediaTypeOrNull())
                        }
                        if (address.villageId != null) {
                            requestBodySubDistricCode = address.villageId!!.trim().toRequestBody("text/plain".toMediaTypeOrNull())
                        }
                    }

                    val apiService = ApiServiceGenerator.createService(act(), ApiService::class.java, true)

                    // Latitude and longitude go through Kotlin's nullable toString, so with no
                    // address they are sent as the text "null" rather than left out.
                    return apiService.sendResepMultipart(
                        requestBodyImage,
                        requestBodyAccountId,
                        requestBodySource,
                        requestBodyVersion,
                        requestBodyName,
                        requestBodyPrefix,
                        requestBodyFirstName,
                        requestBodyLastName,
                        requestBodyPhone,
                        requestBodyAddressId,
                        requestBodyAddress,
                        requestBodyCountryCode,
                        requestBodyProvinceCode,
                        requestBodyCityCode,
                        requestBodyDistricCode,
                        requestBodySubDistricCode,
                        requestBodyZIP,
                        address?.latitude.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                        address?.longitude.toString().toRequestBody("text/plain".toMediaTypeOrNull())
                    )
                }

                // Reached only when account is null, since the let block above returns in every
                // other case.
                DebugUtils.getInstance().v(tag, "Account null. Seharusnya ngga mungkin sampe sini")
                return super.getCall(callIndex)
            }
            INDICATOR_CALL_CHECK_RECIPE -> {
                // Uses the five-argument createService variant, separate from the one used for
                // sending.
                val apiService = ApiServiceGenerator.createService(act(), ApiService::class.java, false, false, true)
                val requestBodyTargetWith = "18".toRequestBody("text/plain".toMediaTypeOrNull())
                val requestBodyMaxWidth = "300".toRequestBody("text/plain".toMediaTypeOrNull())
                // Throws if imageJpeg is null; this branch is started only from a confirmed
                // preview, and the preview opens only after conversion succeeded.
                val requestBodyImage = imageJpeg!!.asRequestBody("image/*".toMediaTypeOrNull())
                // The image goes out as form part "image" named after the JPEG file.
                return apiService.ocr(requestBodyTargetWith, MultipartBody.Part.createFormData("image", imageJpeg!!.name, requestBodyImage))
            }
            else -> return super.getCall(callIndex)
        }
    }

    override fun doOnApiCallSuccess(callIndex: Int, response: Response<JsonObject?>) {
        when (callIndex) {
            INDICATOR_CALL_SEND_RECIPE -> {
                val intent = Intent(this, ResepResultActivity::class.java)
                // The "resep" and "time" keys are optional; the result screen opens either way,
                // and finish() keeps Back from returning to this upload screen.
                if (response.body() != null && response.body()!!.has("resep")) {
                    intent.putExtra("INDICATOR_EXTRA_RECIPE_ID", response.body()!!["resep"].asString)
                }
                if (response.body() != null && response.body()!!.has("time")) {
                    intent.putExtra("INDICATOR_EXTRA_RECIPE_TIME", response.body()!!["time"].asString)
                }
                startActivity(intent)
                finish()
            }
            INDICATOR_CALL_CHECK_RECIPE -> {
                dismissLoading()

                // Reads data.match_count, treating any missing level as 0. For example
                // {"data":{"match_count":2}} gives 2 and continues to successOcr, while
                // {"data":{}} gives 0 and shows the invalid-prescription toast.
                val matchCount = response.body()?.get("data")?.asJsonObject?.get("match_count")?.asInt ?: 0
                if(matchCount > 0) {
                    successOcr()
                } else {
                    Toast.makeText(this, "Resep tidak valid, silakan coba lagi.", Toast.LENGTH_SHORT).show()
                }
            }
            else -> super.doOnApiCallSuccess(callIndex, response)
        }
    }

    /**
     * Every failed call clears the loading indicator and shows the message, which may be null,
     * before the base class runs its own failure handling.
     */
    override fun doOnApiCallFail(callIndex: Int, message: String?) {
        dismissLoading()
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        super.doOnApiCallFail(callIndex, message)
    }
}
