/*
 * Lets the user choose or photograph a prescription image and sends it to the server with a
 * delivery address and contact details. Control moves from the gallery and camera buttons through
 * onActivityResult, which dispatches on request codes: processImage, then an optional full-screen
 * preview, then checkLoginBeforeUpload, an optional login, the checkout address screen,
 * uploadFile, the API call built in getCall, and finally the result screen opened by
 * doOnApiCallSuccess. The fields selectedImagePath, imagePathToRemove, address,
 * deleteImageAfterDone and resepProcessDialog carry state between these separate callbacks. When
 * the screen is opened with the "troli" origin, both buttons hand the whole flow to ResepHelper.
 * Activity results and permission callbacks are forwarded to ResepHelper as well.
 */
package com.alnolin.android.apps.resep;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.features.camera.DefaultCameraModule;
import com.esafirm.imagepicker.features.camera.OnImageReadyListener;
import com.esafirm.imagepicker.model.Image;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiService;
import com.alnolin.android.api.ApiServiceGenerator;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.login.LoginActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.account.model.Address;
import com.alnolin.android.apps.transaction.checkout.address.CheckoutAddressActivity;
import com.alnolin.android.apps.transaction.checkout.onepage.CheckoutOnePageActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.PermissionHelper;
import com.alnolin.android.tools.PermissionUtil;
import com.alnolin.android.tools.ResepHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements PermissionUtil.PermissionCallbacks so the PermissionHelper built in onCreate can
 * report rationale, permanent denial, grant and denial back to this screen.
 */
public class ResepActivity extends ApiSupportedActivity implements PermissionUtil.PermissionCallbacks {

    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Request code for the direct CAMERA permission request used on API 33 and above; its result
     * is handled in onRequestPermissionsResult.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 123;
    private static final int CAMERA_REQUEST_CODE = 13;
    /**
     * Result code of the system photo picker on API 33 and above; it is handled in the second
     * if-chain of onActivityResult.
     */
    private static final int REQUEST_CODE_SINGLE_SELECT = 11;

    /**
     * Result code of the camera launched by openCamera on API 33 and above.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 12;

    /**
     * Path of the image being processed. It starts as the picked or captured file, and uploadFile
     * replaces it with the re-encoded copy that getCall uploads.
     */
    String selectedImagePath;
    /**
     * Holds the original path once uploadFile has swapped selectedImagePath, so deleteResepImage
     * can remove both files.
     */
    String imagePathToRemove;

    PermissionHelper permissionHelper;

    DefaultCameraModule cameraModule;

    /**
     * Non-cancelable progress dialog created when a picker or camera result arrives; several later
     * branches close it.
     */
    AppCompatDialog resepProcessDialog;

    ResepHelper resepHelper;

    /**
     * Publics
     */
    public static final String CONTOH_RESEP_FROM = "CONTOH_RESEP_FROM";
    public static final String INDICATOR_EXTRA_RESEP_ALAMAT = "INDICATOR_EXTRA_RESEP_ALAMAT";

    /**
     * Indicators
     */
    private static final int INDICATOR_INTENT_PICK_IMAGE = 4;
    private static final int INDICATOR_INTENT_LOGIN = 5;
    private static final int INDICATOR_INTENT_DISPLAY_IMAGE = 6;
    /**
     * Call id passed to setProgressDialog and initApiCall and checked in getCall and
     * doOnApiCallSuccess; it is not an activity request code.
     */
    private static final int INDICATOR_CALL_SEND_RESEP = 2;
    private static final int INDICATOR_INTENT_CAMERA = 9;
    private static final int INDICATOR_INTENT_RESEP_ALAMAT = 10;

    /**
     * Intents
     */
    String contohResepFrom;
    Account account;
    Address address;

    /**
     * Request codes handed to PermissionHelper: one for returning from the settings screen, one
     * for its permission request.
     */
    private final int PERMISSION_CAMERA_SETTING = 7;
    private final int PERMISSION_CAMERA = 8;

    /**
     * Records which permission dialog is showing, so onRationaleOk is told whether its button was
     * the plain OK or the open-settings button.
     */
    boolean isPermissionPermanentDeny = false;

    /**
     * True only on the camera paths and false on the gallery path; deleteResepImage returns early
     * while it is false, so a file the user picked from the gallery is kept.
     */
    boolean deleteImageAfterDone = false;

    @Override
    public String getTag() {
        return "ResepActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.resep_activity);

        DebugUtils.getInstance().v("onCreate: ResepActivity");

        // Falls back to an empty string when there is no String extra, so the equals("troli")
        // checks in the click listeners never run on null.
        contohResepFrom = (getIntentExtra(CONTOH_RESEP_FROM, String.class)) ? getIntent().getStringExtra(CONTOH_RESEP_FROM) : "";
        DebugUtils.getInstance().v("unggah resep from:" + contohResepFrom);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Read again in onResume because the login screen started by this activity can change the
        // logged-in account while this screen is paused.
        account = getDbHelper().getLoggedinAccount();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        View resepActivityImageChose = findViewById(R.id.resep_activity_image_chose);
        View resepActivityImageCamera = findViewById(R.id.resep_activity_image_camera);

        resepHelper = new ResepHelper(this);

        setSupportActionBar(toolbar);

        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.resep_title));
        }

        // Asks for the camera and both storage permissions together. The result comes back under
        // PERMISSION_CAMERA and ends in onPermissionsGranted or onPermissionsDenied.
        permissionHelper = new PermissionHelper(this, this)
                .setRequestCodePermission(PERMISSION_CAMERA)
                .setRequestCodeSetting(PERMISSION_CAMERA_SETTING)
                .setPermissions(new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});

        resepActivityImageChose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For the "troli" origin, ResepHelper runs the whole gallery flow with checkout
                // mode on, and none of this activity's own pick handling is used.
                if (contohResepFrom.equals("troli")) {
                    DebugUtils.getInstance().v("resep from troli");
                    resepHelper.toCheckout(true).initGallery();
                } else {
                    // Open image galery
                    deleteImageAfterDone = false;

                    // API 33 and above use the system photo picker, whose Uri arrives under
                    // REQUEST_CODE_SINGLE_SELECT. Older versions use ImagePicker in single mode,
                    // whose images arrive under INDICATOR_INTENT_PICK_IMAGE.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                        startActivityForResult(intent, REQUEST_CODE_SINGLE_SELECT);

                    } else {
                        ImagePicker.create(act())
                                .single()
                                .returnMode(ReturnMode.ALL)
                                .folderMode(true)
                                .toolbarFolderTitle("Folder")
                                .toolbarImageTitle("Sentuh untuk memilih")
                                .showCamera(false)
                                .start(INDICATOR_INTENT_PICK_IMAGE);
                    }
                }
            }
        });

        // One module instance builds the camera intent and later reads the captured image back
        // through getImage, so it is created before either click can launch the camera.
        cameraModule = new DefaultCameraModule();
        resepActivityImageCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contohResepFrom.equals("troli")) {
                    resepHelper.toCheckout(true).initCamera();
                } else {

                    // Open camera
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        deleteImageAfterDone = true;

                        // On API 33 and above only CAMERA is requested. If it is granted, the
                        // answer arrives in onRequestPermissionsResult under
                        // CAMERA_PERMISSION_REQUEST, which opens the camera.
                        if (ContextCompat.checkSelfPermission(act(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(act(), new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
                        } else {
                            // Permission already granted, open the camera
                            openCamera();
                        }
                    } else {
                        // Older Android versions go through the permission helper
                        deleteImageAfterDone = true;
                        // On older versions the helper asks for camera and storage permissions
                        // together. onPermissionsGranted then starts the camera under
                        // INDICATOR_INTENT_CAMERA.
                        permissionHelper.init();
                    }

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        account = getDbHelper().getLoggedinAccount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // First chain: this screen's own picker, preview, login and address results. A cancelled
        // picker or camera (any result other than RESULT_OK) does nothing here.
        if (requestCode == INDICATOR_INTENT_PICK_IMAGE || requestCode == INDICATOR_INTENT_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {

                // The dialog is not cancelable. It is closed when no image comes back, the preview
                // is rejected, login is cancelled, the address screen returns nothing, or
                // uploadFile starts.
                resepProcessDialog = new AppCompatDialog(act());
                resepProcessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                if (resepProcessDialog.getWindow() != null)
                    resepProcessDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                resepProcessDialog.setContentView(R.layout.tools_progress);
                resepProcessDialog.setCancelable(false);

                TextView resepLoadingText = (TextView)resepProcessDialog.findViewById(R.id.tools_progress_text);
                if(resepLoadingText != null)
                    resepLoadingText.setText(getString(R.string.resep_processing_text));
                resepProcessDialog.show();

                // Only results below API 33 are parsed here. On API 33 and above, the picker and
                // camera return under REQUEST_CODE_SINGLE_SELECT and REQUEST_IMAGE_CAPTURE
                // instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    if (requestCode == INDICATOR_INTENT_PICK_IMAGE) {
                        // processImage handles a null or empty list by closing the dialog and
                        // showing the error message.
                        ArrayList<Image> resultImages = (ArrayList<Image>) ImagePicker.getImages(data);
                        processImage(resultImages, false);
                    } else {
                        // getImage reports the captured image through the listener. Passing true
                        // makes processImage open the preview before anything is uploaded.
                        cameraModule.getImage(act(), data, new OnImageReadyListener() {
                            @Override
                            public void onImageReady(List<Image> resultImages) {
                                processImage(resultImages, true);
                            }
                        });
                    }
                }
            }
        } else if (requestCode == INDICATOR_INTENT_DISPLAY_IMAGE) {
            // An accepted preview continues to the login check. A rejected one deletes the
            // captured file (only when deleteImageAfterDone is set) and closes the progress
            // dialog.
            if (resultCode == Activity.RESULT_OK) {
                checkLoginBeforeUpload();
            } else {
                deleteResepImage();

                if(resepProcessDialog != null && resepProcessDialog.isShowing())
                    resepProcessDialog.dismiss();
            }
        } else if (requestCode == INDICATOR_INTENT_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                // jika sudah login maka buka activity checkout alamat
                Intent intent;

                // The "new_checkout" config value "1" selects the one-page checkout. Any other
                // value, including the "" default, selects the address screen. Both are told this
                // is a prescription flow and return under INDICATOR_INTENT_RESEP_ALAMAT.
                String cekConfig = getDbHelper().getConfigParam("new_checkout", "");

                if(cekConfig.equals("1"))
                    intent = new Intent(act(), CheckoutOnePageActivity.class);
                else
                    intent = new Intent(act(), CheckoutAddressActivity.class);

                intent.putExtra("INDICATOR_EXTRA_RESEP", true);
                startActivityForResult(intent, INDICATOR_INTENT_RESEP_ALAMAT);

            }else{
                if(resepProcessDialog != null && resepProcessDialog.isShowing())
                    resepProcessDialog.dismiss();
            }
        } else if (requestCode == INDICATOR_INTENT_RESEP_ALAMAT) {

            // Any non-null data leads to the upload whatever the result code is. The chosen
            // address is read from the INDICATOR_EXTRA_RESEP_ALAMAT parcel and is later used by
            // getCall.
            if (data != null) {
                // panggil fungsi upload file

                address = data.getParcelableExtra(INDICATOR_EXTRA_RESEP_ALAMAT);
                uploadFile();
            }else{
                if(resepProcessDialog != null && resepProcessDialog.isShowing())
                    resepProcessDialog.dismiss();
            }
        } else if (requestCode == REQUEST_IMAGE_CAPTURE) {
            DebugUtils.getInstance().v("camera android 13");
            // The camera result goes through processImage with true, so it opens the same preview
            // as the older camera path.
            if (resultCode == Activity.RESULT_OK) {
                // The camera wrote its full-size photo to the file openCamera gave it.
                cameraModule.getImage(act(), data, new OnImageReadyListener() {
                    @Override
                    public void onImageReady(List<Image> resultImages) {
                        processImage(resultImages, true);
                    }
                });
            }
        }

        // Second chain, evaluated even when the first one matched. It forwards every ResepHelper
        // request code so the "troli" flow receives its own results.
        if (requestCode == ResepHelper.INDICATOR_INTENT_PICK_IMAGE
                || requestCode == ResepHelper.INDICATOR_INTENT_CAMERA
                || requestCode == ResepHelper.INDICATOR_INTENT_DISPLAY_IMAGE

                || requestCode == ResepHelper.PERMISSION_CAMERA_SETTING
                || requestCode == ResepHelper.REQUEST_CODE_SINGLE_SELECT
                || requestCode == ResepHelper.REQUEST_IMAGE_CAPTURE) {
            resepHelper.onActivityResult(requestCode, resultCode, data);

        } else if (requestCode == PERMISSION_CAMERA_SETTING) {
            // Lets permissionHelper react once the user comes back from the app settings screen it
            // opened.
            permissionHelper.fromSetting();

        }
        else if (requestCode == REQUEST_CODE_SINGLE_SELECT) {
            // A cancelled system picker returns no data. No progress dialog was shown on this
            // path, so there is nothing to close.
            if (data == null)
                return;

            Uri selectedImageUri = data.getData();

            // getRealPathFromURI turns the picker's content Uri into a file path. The duplicate
            // check and the decoding in uploadFile both use this path.
            File file = new File(getRealPathFromURI(selectedImageUri));
            DebugUtils.getInstance().v("selected image uri:" + selectedImageUri);
            selectedImagePath = file.toString();
            DebugUtils.getInstance().v("selected image:" + selectedImagePath);

            if(account != null) {
                // cek jika resep sudah pernah diupload

                Integer countPhoto = getDbHelper().countPhoto(account.getUserId(), selectedImagePath);

                // countPhoto compares the path against the entries that uploadFile records with
                // insertTempUploadResep for this user. For example, picking the same gallery file
                // a second time after uploading it gives a count of 1, so the notice is shown and
                // no upload starts.
                if(countPhoto > 0) {
                    new AlertDialog.Builder(act())
                            .setMessage("Mohon maaf, Anda sudah mengupload resep yang sama. Mohon ditunggu, resep sedang diproses dan akan kami informasikan melalui notifikasi AlnoLin.")
                            .setNegativeButton("OK", null)
                            .setCancelable(false)
                            .show();
                }else{
                    // Posting to the main looper runs checkLoginBeforeUpload after the current
                    // onActivityResult call has returned, rather than starting the next activity
                    // from inside it.
                    new Handler(getMainLooper())
                            .post(new Runnable() {
                                      @Override
                                      public void run() {
                                          checkLoginBeforeUpload();
                                      }
                                  }
                            );
                }
            }else {
                // With no logged-in account there is nothing to check duplicates against, so the
                // flow goes straight to the login check.
                new Handler(getMainLooper())
                        .post(new Runnable() {
                                  @Override
                                  public void run() {
                                      checkLoginBeforeUpload();
                                  }
                              }
                        );
            }
        }
    }

    /**
     * Uses only the first image of the list, matching the single-select picker. Camera images are
     * previewed first; picked images go straight to the login check.
     */
    private void processImage(List<Image> result, boolean is_from_camera) {

        DebugUtils.getInstance().v(getTag(), "processImage: ");

        if (result != null && result.size() > 0) {

            // Get image path
            selectedImagePath = result.get(0).getPath();

            DebugUtils.getInstance().v("image path android 11:"+selectedImagePath);

            // Display the preview
            if (is_from_camera) {
                // Open image full screen
                DebugUtils.getInstance().v("image path"+selectedImagePath);

                // The preview answers under INDICATOR_INTENT_DISPLAY_IMAGE. RESULT_OK continues
                // the flow, and any other result deletes the capture.
                Intent intent = new Intent(act(), ResepDisplayDialog.class);
                intent.putExtra("INDICATOR_EXTRA_PRESCRIPTION_URI", Uri.fromFile(new File(selectedImagePath)));
                startActivityForResult(intent, INDICATOR_INTENT_DISPLAY_IMAGE);
                return;
            }else{
                //jalan ketika ada filenya
                new Handler(getMainLooper())
                        .post(new Runnable() {
                                  @Override
                                  public void run() {
                                      checkLoginBeforeUpload();
                                  }
                              }
                        );
            }

        }else{
            // Reached when the list is null or empty. The non-cancelable dialog must be closed
            // here, otherwise it would block the screen.
            DebugUtils.getInstance().v(getTag(), "Image is invalid");
            if(resepProcessDialog != null && resepProcessDialog.isShowing())
                resepProcessDialog.dismiss();
            new MessageHelper(this).setMessage(getString(R.string.resep_exception)).show();
        }
    }

    /**
     * Reads the account from the database instead of the field, so a login finished a moment
     * earlier is seen here.
     */
    private void checkLoginBeforeUpload() {

        DebugUtils.getInstance().v(getTag(), "checkLoginBeforeUpload: ");
        Account account = getDbHelper().getLoggedinAccount();
        Intent intent;

        // Without an account, LoginActivity is opened with a return flag, and its RESULT_OK
        // continues to the checkout screen in onActivityResult.
        if (account == null) {

            // belum login, buka halaman login dulu
            Intent intentLogin = new Intent(act(), LoginActivity.class);
            intentLogin.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", true);
            startActivityForResult(intentLogin, INDICATOR_INTENT_LOGIN);

        } else {
            DebugUtils.getInstance().v("udah login:"+selectedImagePath);

            // jika sudah login maka buka activity checkout alamat dengan indicator Resep = true
            intent = new Intent(act(), CheckoutAddressActivity.class);
            // The logged-in path always opens CheckoutAddressActivity and passes the account
            // along. Only the post-login path consults the "new_checkout" config.
            intent.putExtra("INDICATOR_EXTRA_ACCOUNT", account);
            intent.putExtra("INDICATOR_EXTRA_RESEP",true);
            startActivityForResult(intent, INDICATOR_INTENT_RESEP_ALAMAT);
        }
    }

    /**
     * Downscales and re-encodes the selected image into a new file, records the upload, and starts
     * the send call. Any failure in decoding or preparing the image shows the prescription error
     * message, and no call is made.
     */
    private void uploadFile() {
        Bitmap bm;

        if (resepProcessDialog != null && resepProcessDialog.isShowing())
            resepProcessDialog.dismiss();

        try {
            //resize gambar sebelum diupload
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass: with inJustDecodeBounds set, decodeFile only fills outWidth and
            // outHeight and allocates no pixels, and these sizes feed calculateInSampleSize.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(selectedImagePath, options);

            // Calculate inSampleSize
            options.inSampleSize = AppUtils.getInstance().calculateInSampleSize(options, AppUtils.RESEP_RESOLUTION, AppUtils.RESEP_RESOLUTION);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            // Second pass decodes real pixels at the reduced size. For example, a 4000x3000 image
            // with an inSampleSize of 4 decodes to 1000x750.
            bm = BitmapFactory.decodeFile(selectedImagePath, options);

            // rotateImage gets both the decoded bitmap and the source path. Its result is what
            // gets written and recycled below.
            Bitmap rotatedBitmap = AppUtils.getInstance().rotateImage(bm,selectedImagePath);

            // Using FileOutputStream to save image resized in local phone
            FileOutputStream outStream = null;

            // Runs while selectedImagePath still holds the original path, so the duplicate check
            // in onActivityResult later matches the file the user actually picked, not the
            // re-encoded copy.
            if(account != null) {
                // insert into database
                getDbHelper().insertTempUploadResep(account.getUserId(), selectedImagePath);
            }

            try {

                String pictureFilePath = null;
                // Determine the output file
                File pictureFile = AppUtils.getInstance().getOutputMediaFile(pictureFilePath);

                if (pictureFile == null) {
                    DebugUtils.getInstance().v(getTag(), "uploadFile: picture file path failed");

                } else {
                    DebugUtils.getInstance().v("picture file:"+pictureFile);
                    outStream = new FileOutputStream(pictureFile);
                    FileOutputStream compressStream = new FileOutputStream(pictureFile);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DebugUtils.getInstance().v("out file:"+compressStream);
                    final int JPEG_QUALITY_PERCENT_USED_WHEN_COMPRESSING = 95;
                    // Writes the rotated bitmap into pictureFile, which becomes the file sent to
                    // the server.
                    rotatedBitmap.compress(Bitmap.CompressFormat.PNG, JPEG_QUALITY_PERCENT_USED_WHEN_COMPRESSING, compressStream);

                    // The swap must follow the write: getCall uploads selectedImagePath and takes
                    // the file name from it, while the original path stays in imagePathToRemove
                    // for deletion.
                    imagePathToRemove = selectedImagePath;
                    selectedImagePath = pictureFile.getAbsolutePath();

                    DebugUtils.getInstance().v(getTag(), "uploadFile: "+selectedImagePath);

                }

            } catch (Exception e) {
                // A failure while writing is only logged, and the method still goes on to start
                // the call with whatever selectedImagePath holds.
                e.printStackTrace();
            } finally {
                if (outStream != null) {
                    try {
                        outStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Frees the pixel memory, so the bitmap must not be used after this line.
            rotatedBitmap.recycle();

            // The progress text is tied to the same call id that getCall and doOnApiCallSuccess
            // check.
            setProgressDialog(INDICATOR_CALL_SEND_RESEP, getString(R.string.resep_loading_text));
            initApiCall(INDICATOR_CALL_SEND_RESEP);

        } catch(Exception e){
            new MessageHelper(this) .setMessage(getString(R.string.resep_exception)).show();
            DebugUtils.getInstance().e(getTag(), "uploadFile exception: " + e.getMessage());
        }
    }

    @Override
    protected Call<JsonObject> getCall(int callId) {
        // Builds the multipart send from selectedImagePath, the logged-in account and the address
        // returned by the checkout screen.
        if(callId == INDICATOR_CALL_SEND_RESEP) {
            final Account account = getDbHelper().getLoggedinAccount();
            Call<JsonObject> call;

            if (account != null) {
                // nama file diambil dari path
                final String[] splitPath = selectedImagePath.split(Pattern.quote("/"));
                String fileName;
                if (splitPath.length > 0)
                    fileName = splitPath[splitPath.length - 1];
                else
                    fileName = "resep.png";

                File file = new File(selectedImagePath);
                // Create a request body with file and media type
                RequestBody filePart = RequestBody.create(MediaType.parse("image/*"), file);
                // Request body with the file name
                RequestBody fileNameBody = RequestBody.create(fileName.trim(), MediaType.parse("text/plain"));

                RequestBody sourceBody = RequestBody.create(getString(R.string.source_android), MediaType.parse("text/plain"));
                RequestBody zipCodeBody = null;

                // The part named zipCodeBody carries the zip code, and stays null when the
                // address has none.
                if(address.getZipCode() != null)
                    // jika ada kode pos maka kirim kode pos
                    zipCodeBody = RequestBody.create(address.getZipCode().trim(), MediaType.parse("text/plain"));

                // Contact details start from the account. Each non-empty address field replaces
                // its account counterpart, so an address with an empty name but a set phone sends
                // the account name with the address phone.
                String newPrefix = account.getPrefix().trim();
                String newFirstname = account.getName().trim();
                String newLastname = account.getLastName().trim();
                String newPhone = account.getMobilePhone().trim();
                String newAddressId = null;

                if(!String.valueOf(address.getId()).isEmpty())
                    newAddressId = String.valueOf(address.getId());

                // pakai data dari alamat jika diisi, selain itu pakai data akun
                if(!address.getPrefix().isEmpty())
                    newPrefix = address.getPrefix().trim();

                if(!address.getName().isEmpty())
                    newFirstname = address.getName().trim();

                if(!address.getLastName().isEmpty())
                    newLastname = address.getLastName().trim();

                if(!address.getMobilePhone().isEmpty())
                    newPhone = address.getMobilePhone().trim();

                ApiService apiService = ApiServiceGenerator.createService(act(), ApiService.class, true);
                // The arguments are matched to sendResepMultipart by position, and most of them
                // are text parts of the same type, so changing their order would send values under
                // the wrong fields without any error.
                call = apiService.sendResepMultipart(filePart, String.valueOf(account.getUserId()),
                        sourceBody,
                        RequestBody.create(AppUtils.getInstance().getVersionNow(this), MediaType.parse("text/plain")),
                        fileNameBody,

                        RequestBody.create(newPrefix, MediaType.parse("text/plain")),
                        RequestBody.create(newFirstname, MediaType.parse("text/plain")),
                        RequestBody.create(newLastname, MediaType.parse("text/plain")),
                        RequestBody.create(newPhone, MediaType.parse("text/plain")),
                        RequestBody.create(newAddressId, MediaType.parse("text/plain")),
                        RequestBody.create(address.getAddress().trim(), MediaType.parse("text/plain")),
                        RequestBody.create(address.getCountryId().trim(), MediaType.parse("text/plain")),
                        RequestBody.create(address.getProvinceId().trim(), MediaType.parse("text/plain")),
                        RequestBody.create(address.getCityId().trim(), MediaType.parse("text/plain")),
                        RequestBody.create(address.getDistrictId().trim(), MediaType.parse("text/plain")),
                        RequestBody.create(address.getVillageId().trim(), MediaType.parse("text/plain")),
                        zipCodeBody,
                        RequestBody.create(String.valueOf(address.getLatitude()), MediaType.parse("text/plain")),
                        RequestBody.create(String.valueOf(address.getLongitude()), MediaType.parse("text/plain")));
            } else {
                // Falls back to the base call when no account is logged in.
                DebugUtils.getInstance().v(getTag(),"getCall: account null. Seharusnya ngga mungkin sampe sini");
                call = super.getCall(callId);
            }

            return call;
        }else{
            return super.getCall(callId);
        }
    }

    @Override
    protected void doOnApiCallSuccess(int callId, Response<JsonObject> response) {
        // On success, logs an analytics event with the sender's name, deletes the temporary images
        // and opens the result screen.
        if(callId == INDICATOR_CALL_SEND_RESEP) {
            Account account = getDbHelper().getLoggedinAccount();
            if (account != null) {
                //tambahan untuk firebase
                String customerId = " (User Id : " + account.getUserId() + ")";

                Bundle bundle = new Bundle();
                bundle.putString("nama_pengirim", account.getName());
                mFirebaseAnalytics.logEvent("upload_resep", bundle);
            }
            // Deletes the capture and its re-encoded copy only on the camera paths; gallery
            // selections keep their files.
            deleteResepImage();

            Intent intent = new Intent(act(), ResepResultActivity.class);
            // The "resep" and "time" keys are each optional, and a missing key is simply not
            // passed to ResepResultActivity.
            if(response.body().has("resep"))
                intent.putExtra("INDICATOR_EXTRA_RESEP_ID", response.body().get("resep").getAsString());
            if(response.body().has("time"))
                intent.putExtra("INDICATOR_EXTRA_RESEP_TIME", response.body().get("time").getAsString());

            startActivity(intent);
        }else
            super.doOnApiCallSuccess(callId, response);
    }

    /**
     * Collects the current and original image paths, skipping null and empty ones, and deletes
     * each file that still exists. After each successful delete it asks the media scanner to
     * rescan the path, so the gallery stops listing the file.
     */
    private void deleteResepImage() {
        if(!deleteImageAfterDone)
            return;

        List<String> deleteImageList = new ArrayList<>();

        if(selectedImagePath != null && !selectedImagePath.isEmpty())
            deleteImageList.add(selectedImagePath);
        if(imagePathToRemove != null && !imagePathToRemove.isEmpty())
            deleteImageList.add(imagePathToRemove);

        for(String filePath : deleteImageList) {
            File Foto_Resep = new File(filePath);

            if (Foto_Resep.exists()) {
                // Try to delete the file
                if (Foto_Resep.delete()) {
                    DebugUtils.getInstance().v("Resep file Deleted: " + filePath);
                    // Notify the system that the file has been deleted
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
                } else {
                    DebugUtils.getInstance().v("Resep file not Deleted: " + filePath);
                }
            }
        }
    }

    //Camera Permission
    @Override
    public void onShowPermissionRationale() {
        // Marks the plain rationale case so that pressing OK passes false to onRationaleOk.
        isPermissionPermanentDeny = false;

        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(act())
                .setMessage(getString(R.string.camera_rationale))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if(permissionHelper != null)
                            permissionHelper.onRationaleOk(isPermissionPermanentDeny);
                    }
                })
                .setNegativeButton(R.string.no, null)
                .create();

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

        // Every permission callback is also forwarded to ResepHelper, which shares this activity's
        // permission flow.
        if(resepHelper != null)
            resepHelper.onShowPermissionRationale();
    }

    @Override
    public void onShowPermissionPermanentDeny() {
        // Marks the permanent-deny case; the positive button here is labelled as opening settings
        // and passes true to onRationaleOk.
        isPermissionPermanentDeny = true;

        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(act())
                .setMessage(getString(R.string.camera_rationale))
                .setPositiveButton(R.string.open_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if(permissionHelper != null)
                            permissionHelper.onRationaleOk(isPermissionPermanentDeny);
                    }
                })
                .setNegativeButton(R.string.no, null)
                .create();

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

        if(resepHelper != null)
            resepHelper.onShowPermissionPermanentDeny();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // PERMISSION_CAMERA belongs to the helper flow used below API 33, and
        // CAMERA_PERMISSION_REQUEST to the direct request used on API 33 and above.
        if(requestCode == PERMISSION_CAMERA)
            permissionHelper.onRequestPermissionsResult(grantResults);
        else if(requestCode == CAMERA_PERMISSION_REQUEST){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Camera permission granted, open the camera
                openCamera();
            } else {
                Toast.makeText(this, "Camera permission denied", Toast.LENGTH_SHORT).show();
            }
        }

        // Forwarded whatever the request code, so ResepHelper sees its own permission results as
        // well.
        if(resepHelper != null)
            resepHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Checks the permission again because it is called both from the click listener and after the
     * permission result.
     */
    private void openCamera() {
        // Check if the CAMERA permission is granted
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {

            // The same cameraModule later reads the captured image in the REQUEST_IMAGE_CAPTURE
            // branch of onActivityResult.
            Intent cameraIntent = cameraModule.getCameraIntent(act());

            try {
                // If no app can handle the camera intent, the exception is caught and the screen
                // stays as it is.
                startActivityForResult(cameraIntent, REQUEST_IMAGE_CAPTURE);
            } catch (ActivityNotFoundException e) {

            }

        } else {
            Toast.makeText(this, "Camera permission not granted", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if(requestCode == PERMISSION_CAMERA){

            // Skips the launch if the activity is finishing or the module gives no intent. The
            // result returns under INDICATOR_INTENT_CAMERA.
            if (!isFinishing() && (act() != null && !act().isFinishing()) && cameraModule != null && cameraModule.getCameraIntent(act()) != null)
                startActivityForResult(cameraModule.getCameraIntent(act()), INDICATOR_INTENT_CAMERA);
        }
        if(resepHelper != null)
            resepHelper.onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the helper's own request code is passed to permissionHelper.denied.
        if(requestCode == PERMISSION_CAMERA)
            permissionHelper.denied();

        if(resepHelper != null)
            resepHelper.onPermissionsDenied(requestCode, perms);
    }
}
