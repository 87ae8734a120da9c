/*
 * Lets a user photograph or pick a prescription image, confirm it, choose a delivery address and
 * upload it as a multipart API request. Each step is a separate activity started for a result, so
 * control hops through onActivityResult: picker or camera, then a preview dialog for camera shots,
 * then login if needed, then an address screen, then uploadFile, which shrinks the image and
 * starts the call that getCall builds. selectedImagePath, address and deleteImageAfterDone carry
 * state between these hops. When the launching intent marks the source as "troli", both buttons
 * hand off to ResepHelper, which also receives every permission callback and the activity results
 * under its own request codes.
 */
package com.alnolin.android.resep;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.features.camera.DefaultCameraModule;
import com.esafirm.imagepicker.model.Image;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.account.login.LoginActivity;
import com.alnolin.android.api.ApiService;
import com.alnolin.android.api.ApiServiceGenerator;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.PermissionHelper;
import com.alnolin.android.tools.PermissionUtil;
import com.alnolin.android.tools.ResepHelper;
import com.alnolin.android.transaction.checkout.address.CheckoutAddress;
import com.alnolin.android.transaction.checkout.address.CheckoutAddressActivity;
import com.alnolin.android.transaction.checkout.onepage.CheckoutOnePageActivity;

import androidx.appcompat.app.AppCompatDialog;

import com.esafirm.imagepicker.features.camera.OnImageReadyListener;
import com.google.gson.JsonObject;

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
 * Implements PermissionUtil.PermissionCallbacks so that PermissionHelper and this class's
 * permission flow report grants, denials and rationale prompts back through the callback methods
 * at the end of the class.
 */
public class ResepActivity extends ApiSupportedActivity implements PermissionUtil.PermissionCallbacks {

    /**
     * Request codes for the library picker, the camera launched after PermissionHelper grants, and
     * the preview dialog; onActivityResult dispatches on the code value alone, so every code used
     * by this class must stay distinct.
     */
    public static final int INDICATOR_INTENT_PICK_IMAGE = 4;
    public static final int INDICATOR_INTENT_CAMERA = 9;
    public static final int INDICATOR_INTENT_DISPLAY_IMAGE = 6;
    /**
     * REQUEST_CODE_SINGLE_SELECT receives the system photo picker result on API 33 and later;
     * REQUEST_IMAGE_CAPTURE receives the result of openCamera.
     */
    public static final int REQUEST_CODE_SINGLE_SELECT = 11;
    public static final int REQUEST_IMAGE_CAPTURE = 12;
    public static final String CONTOH_RESEP_FROM = "CONTOH_RESEP_FROM";


    /**
     * Either the CONTOH_RESEP_FROM extra or an empty string; both click handlers call equals on
     * it, so onCreate must set it before any click can arrive.
     */
    public String contohResepFrom;
    /**
     * Created anew for each pick or capture result and made non-cancelable, so every abort path
     * and uploadFile dismiss it explicitly.
     */
    public AppCompatDialog resepProcessDialog;
    /**
     * The same module instance builds the capture intent and later turns the camera result into a
     * list of images.
     */
    public DefaultCameraModule cameraModule;
    public static final int CAMERA_PERMISSION_REQUEST = 123;
    public static final int CAMERA_REQUEST_CODE = 13;

    public FirebaseAnalytics mFirebaseAnalytics;

    public ResepHelper resepHelper;
    public Account account;

    /**
     * PERMISSION_CAMERA is the runtime request code and PERMISSION_CAMERA_SETTING the code for
     * returning from the settings screen; both are handed to PermissionHelper in onCreate.
     */
    public final int PERMISSION_CAMERA_SETTING = 7;
    public final int PERMISSION_CAMERA = 8;
    public PermissionHelper permissionHelper;
    /**
     * Set by the two rationale callbacks and passed to onRationaleOk, so the shared
     * positive-button handler knows which dialog it belongs to.
     */
    public boolean isPermissionPermanentDeny = false;

    /**
     * API call type that getCall and doOnApiCallSuccess recognise for the prescription upload.
     */
    public static final int INDICATOR_CALL_SEND_RESEP = 2;

    public static final int INDICATOR_INTENT_LOGIN = 5;
    public static final int INDICATOR_INTENT_RESEP_ALAMAT = 10;


    /**
     * Extra key under which both address screens return the chosen CheckoutAddress.
     */
    public static final String INDICATOR_EXTRA_RESEP_ALAMAT = "INDICATOR_EXTRA_RESEP_ALAMAT";


    /**
     * Set only by the INDICATOR_INTENT_RESEP_ALAMAT result; getCall dereferences it, so the upload
     * can only start after that result.
     */
    public CheckoutAddress address;
    /**
     * Points at the picked or captured image until uploadFile swaps it to the resized PNG copy
     * that getCall sends.
     */
    public String selectedImagePath;
    /**
     * Holds the original image path once uploadFile has swapped selectedImagePath, so
     * deleteResepImage can remove both files.
     */
    public String imagePathToRemove;

    /**
     * True for camera captures and false for gallery picks; deleteResepImage does nothing while it
     * is false, so files the user picked from the gallery are never deleted.
     */
    public boolean deleteImageAfterDone = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.resep_activity);
        DebugUtils.getInstance().v("onCreate: ResepActivity");

        // Falls back to an empty string when the extra is absent, so the equals checks in the
        // click handlers compare against a value.
        contohResepFrom = getIntentExtra(CONTOH_RESEP_FROM, String.class) ? getIntent().getStringExtra(CONTOH_RESEP_FROM) : "";
        DebugUtils.getInstance().v("unggah resep from:" + contohResepFrom);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        account = getDbHelper().getLoggedinAccount();
        Toolbar toolbar = findViewById(R.id.resep_activity_toolbar);
        View imageChoseView = findViewById(R.id.resep_activity_image_chose);
        View imageCameraView = findViewById(R.id.resep_activity_image_camera);

        resepHelper = new ResepHelper(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.resep_title));
        }

        //untuk handle permission
        permissionHelper = new PermissionHelper(this, this).setRequestCodePermission(PERMISSION_CAMERA).setRequestCodeSetting(PERMISSION_CAMERA_SETTING).setPermissions(new String[]{
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        });
        // Gallery button: the "troli" source delegates to ResepHelper; otherwise the image is
        // picked here and the flow continues in onActivityResult.
        imageChoseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(contohResepFrom.equals("troli")){
                    DebugUtils.getInstance().v("resep from troli");
                    resepHelper.toCheckout(true).initGallery();
                }
                else {
                    // Gallery picks are the user's own files, so the cleanup after upload must
                    // leave them alone.
                    deleteImageAfterDone = false;
                    // From API 33 the system photo picker returns a content Uri under
                    // REQUEST_CODE_SINGLE_SELECT; older versions use the ImagePicker library,
                    // which returns image paths under INDICATOR_INTENT_PICK_IMAGE.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                        startActivityForResult(intent, REQUEST_CODE_SINGLE_SELECT);
                    } else{
                        // Single selection with ReturnMode.ALL returns straight after one image is
                        // touched, and showCamera(false) keeps capture on the separate camera
                        // button.
                        ImagePicker imagePickerInstance = ImagePicker.create(act());
                        imagePickerInstance.single();
                        imagePickerInstance.returnMode(ReturnMode.ALL);
                        imagePickerInstance.folderMode(true);
                        imagePickerInstance.toolbarFolderTitle("Folder");
                        imagePickerInstance.toolbarImageTitle("Sentuh untuk memilih");
                        imagePickerInstance.showCamera(false);
                        imagePickerInstance.start(INDICATOR_INTENT_PICK_IMAGE);
                    }

                }
            }
        });
        cameraModule = new DefaultCameraModule();
        imageCameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                // Camera button: the "troli" source delegates to ResepHelper; otherwise the
                // capture is handled here and marked for deletion after use.
                if(contohResepFrom.equals("troli")){
                    resepHelper.toCheckout(true).initCamera();
                }
                else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        deleteImageAfterDone = true;
                        // On API 33 and later only CAMERA is requested; the grant returns under
                        // CAMERA_PERMISSION_REQUEST and onRequestPermissionsResult then calls
                        // openCamera.
                        if (androidx.core.content.ContextCompat.checkSelfPermission(act(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            androidx.core.app.ActivityCompat.requestPermissions(act(), new String[]{android.Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
                        } else {

                            openCamera();
                        }
                    } else {
                        deleteImageAfterDone = true;
                        // Older versions ask for camera and storage through PermissionHelper; a
                        // grant reaches onPermissionsGranted, which launches the capture under
                        // INDICATOR_INTENT_CAMERA.
                        permissionHelper.init();
                    }
                }
            }
        });
    }

    @Override
    public Call<JsonObject> getCall(int apiCallType) {
        if (apiCallType == INDICATOR_CALL_SEND_RESEP) {
            Account account = getDbHelper().getLoggedinAccount();
            if (account != null) {
                File photo = null;
                String fileName = "resep.png";
                // The file name is the last path segment: "/storage/emulated/0/Pictures/a.png"
                // splits into "", "storage", "emulated", "0", "Pictures", "a.png", giving "a.png";
                // a path of just "/" splits to an empty array and keeps "resep.png".
                String[] selectedImagePathSplit = selectedImagePath.split(Pattern.quote("/"));
                if (selectedImagePathSplit.length > 0) {
                    fileName = selectedImagePathSplit[selectedImagePathSplit.length - 1];
                }

                // After uploadFile this is the resized PNG copy, unless writing the copy failed,
                // in which case it is still the original image.
                photo = new File(selectedImagePath);

                // create RequestBody instance from file
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("image/*"), photo);

                RequestBody requestFileName =
                        RequestBody.create(fileName.trim(), MediaType.parse("text/plain"));

                RequestBody source =
                        RequestBody.create(getString(R.string.source_android), MediaType.parse("text/plain"));

                // Left null when the address has no zip code, and passed through as a null part.
                RequestBody zipCode = null;
                if (address.getZipCode(act()) != null) {
                    zipCode = RequestBody.create(address.getZipCode(act()).trim(), MediaType.parse("text/plain"));
                }

                //from account
                String prefixAccount = account.getPrefix().trim();
                String nameAccount = account.getNameOnly().trim();
                String lastNameAccount = account.getLastName().trim();
                String phoneAccount = account.getMobilePhone().trim();

                //from checkout
                String referenceAddress = (!String.valueOf(address.getId()).isEmpty()) ? String.valueOf(address.getId()) : null;
                String prefix = !address.getPrefix().isEmpty() ? address.getPrefix().trim() : prefixAccount;
                String name = !address.getNameOnly().isEmpty() ? address.getNameOnly().trim() : nameAccount;
                String lastName = !address.getLastName().isEmpty() ? address.getLastName().trim() : lastNameAccount;
                String phone = !address.getMobilePhone().isEmpty() ? address.getMobilePhone().trim() : phoneAccount;

                // Arguments are positional and must follow the parameter order of
                // sendResepMultipart; the account ID goes as a plain string, every other field as
                // a text/plain part, and the image file last.
                return ApiServiceGenerator.createService(act(), ApiService.class, true).sendResepMultipart(
                        String.valueOf(account.getID()),
                        source,
                        RequestBody.create(AppUtils.getInstance().getVersionNow(ResepActivity.this), MediaType.parse("text/plain")),
                        requestFileName, //file_name
                        RequestBody.create(prefix, MediaType.parse("text/plain")),
                        RequestBody.create(name, MediaType.parse("text/plain")),
                        RequestBody.create(lastName, MediaType.parse("text/plain")),
                        RequestBody.create(phone, MediaType.parse("text/plain")),
                        RequestBody.create(referenceAddress, MediaType.parse("text/plain")),
                        RequestBody.create(address.getAddressNote().trim(), MediaType.parse("text/plain")),
                        RequestBody.create(address.getCountryId().trim(), MediaType.parse("text/plain")),
                        RequestBody.create(address.getProvinceId().trim(), MediaType.parse("text/plain")),
                        RequestBody.create(address.getCityId().trim(), MediaType.parse("text/plain")),
                        RequestBody.create(address.getDistrictId().trim(), MediaType.parse("text/plain")),
                        RequestBody.create(address.getVillageId().trim(), MediaType.parse("text/plain")),
                        zipCode,
                        RequestBody.create(String.valueOf(address.getLatitude()), MediaType.parse("text/plain")),
                        RequestBody.create(String.valueOf(address.getLongitude()), MediaType.parse("text/plain")),
                        requestFile //file
                );
            } else {
                // Logs only; control then reaches super.getCall below.
                DebugUtils.getInstance().v(getTag(), "getCall: account null. Seharusnya ngga mungkin sampe sini");
            }
        }

        // Reached for every call type other than INDICATOR_CALL_SEND_RESEP and for a send with no
        // logged-in account.
        return super.getCall(apiCallType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A progress dialog covers the decoding; below API 33 picker results are read directly and
        // camera results through cameraModule, both ending in processImage.
        if ((requestCode == INDICATOR_INTENT_PICK_IMAGE || requestCode == INDICATOR_INTENT_CAMERA) && resultCode == RESULT_OK) {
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
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (requestCode == INDICATOR_INTENT_PICK_IMAGE)
                    processImage(ImagePicker.getImages(data), false);
                else {
                    cameraModule.getImage(act(), data, new OnImageReadyListener() {
                        @Override
                        public void onImageReady(List<Image> list) {
                            processImage(list, true);
                        }
                    });
                }
            }
        }
        else if (requestCode == REQUEST_IMAGE_CAPTURE) {
            // The camera path on API 33 and later skips the preview-dialog setup above and goes
            // straight to processImage with isCamera true, which opens the preview.
            DebugUtils.getInstance().v("camera android 13");
            // The camera app wrote its full-size photo to the output file that openCamera passed,
            // and the camera module hands that file over.
            if(resultCode == RESULT_OK) {
                cameraModule.getImage(act(), data, new OnImageReadyListener() {
                    @Override
                    public void onImageReady(List<Image> list) {
                        processImage(list, true);
                    }
                });
            }
        }
        else if(requestCode == INDICATOR_INTENT_DISPLAY_IMAGE){
            // Accepting the preview continues to login and address; rejecting it deletes the
            // capture, since deleteImageAfterDone is true for camera shots, and ends the flow.
            if(resultCode == RESULT_OK) {
                checkLoginBeforeUpload();
            }
            else{
                deleteResepImage();
                if(resepProcessDialog != null && resepProcessDialog.isShowing()){
                    resepProcessDialog.dismiss();
                }
            }
        }
        else if(requestCode == INDICATOR_INTENT_LOGIN){
            if (resultCode == RESULT_OK) {
                // The "NEW_CHECKOUT" config value "1" selects the one-page checkout; both screens
                // return the address under INDICATOR_INTENT_RESEP_ALAMAT, so the next step is the
                // same.
                if(getDbHelper().getConfigParam("NEW_CHECKOUT", "").equals("1")){
                    Intent intents = new Intent(act(), CheckoutOnePageActivity.class);
                    intents.putExtra("INDICATOR_EXTRA_RESEP", true);
                    startActivityForResult(intents, INDICATOR_INTENT_RESEP_ALAMAT);
                }
                else{
                    Intent intents = new Intent(act(), CheckoutAddressActivity.class);
                    intents.putExtra("INDICATOR_EXTRA_RESEP",true);
                    startActivityForResult(intents, INDICATOR_INTENT_RESEP_ALAMAT);
                }
            } else {
                // Login cancelled, so the flow stops here and the image is kept.
                if(resepProcessDialog != null && resepProcessDialog.isShowing()){
                    resepProcessDialog.dismiss();
                }
            }
        }
        else if (requestCode == INDICATOR_INTENT_RESEP_ALAMAT) {
            // A null intent means the address screen closed without choosing, so no upload
            // happens; a non-null one supplies the address and starts uploadFile.
            if (data != null) {

                address = data.getParcelableExtra(INDICATOR_EXTRA_RESEP_ALAMAT);
                uploadFile();

            } else {
                if(resepProcessDialog != null && resepProcessDialog.isShowing()){
                    resepProcessDialog.dismiss();
                }
            }
        }

        // Because this is an else-if chain, a request code equal to one of ResepHelper's constants
        // goes only to ResepHelper and never reaches the local branches below.
        if ((requestCode == ResepHelper.INDICATOR_INTENT_PICK_IMAGE) ||
                (requestCode == ResepHelper.INDICATOR_INTENT_CAMERA) ||
                (requestCode == ResepHelper.INDICATOR_INTENT_DISPLAY_IMAGE) ||
                (requestCode == ResepHelper.PERMISSION_CAMERA_SETTING) ||
                (requestCode == ResepHelper.REQUEST_CODE_SINGLE_SELECT) ||
                (requestCode == ResepHelper.REQUEST_IMAGE_CAPTURE)) {
            resepHelper.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == PERMISSION_CAMERA_SETTING) {
            // Returning from the app settings screen lets PermissionHelper check the permissions
            // again.
            permissionHelper.fromSetting();
        }
        else if (requestCode == REQUEST_CODE_SINGLE_SELECT) {
            if (data != null) {
                Uri selectedImageUri = data.getData();
                // The picker returns a content Uri; it is converted to a file path because the
                // duplicate check, resizing and upload all work on paths.
                File selectedImageFile = new File(getRealPathFromURI(selectedImageUri));
                DebugUtils.getInstance().v("selected image uri:"+selectedImageUri);
                selectedImagePath = selectedImageFile.toString();
                DebugUtils.getInstance().v("selected image:"+selectedImagePath);
                if(account!=null){
                    // countPhoto checks against the original path that uploadFile recorded with
                    // insertTempUploadResep, so picking the same file again for the same account
                    // shows the notice and stops.
                    int counter = getDbHelper().countPhoto(account.getID(), selectedImagePath);
                    if (counter > 0) {
                        new AlertDialog.Builder(act())
                                .setMessage("Mohon maaf, Anda sudah mengupload resep yang sama. Mohon ditunggu, resep sedang diproses dan akan kami informasikan melalui notifikasi AlnoLin.")
                                .setNegativeButton("OK", null)
                                .setCancelable(false)
                                .show();
                    } else {
                        // Posting defers the next activity launch until onActivityResult has
                        // returned.
                        new Handler(getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                checkLoginBeforeUpload();
                            }
                        });
                    }
                }
                else{
                    // Without a logged-in account there is nothing to check for duplicates;
                    // checkLoginBeforeUpload sends the user to login first.
                    new Handler(getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            checkLoginBeforeUpload();
                        }
                    });
                }
            }
        }
    }


    /**
     * Only the first image is used; camera shots go to a preview dialog first, while gallery picks
     * continue directly to login and address.
     */
    private void processImage(List<Image> images, boolean isCamera) {
        DebugUtils.getInstance().v(getTag(), "processImage: ");
        if (images != null && images.size() > 0) {
            selectedImagePath = images.get(0).getPath();
            DebugUtils.getInstance().v("image path android 11:"+selectedImagePath);
            if(isCamera) {
                DebugUtils.getInstance().v("image path"+selectedImagePath);
                Intent intent = new Intent(act(), ResepDisplayDialog.class);
                intent.putExtra("INDICATOR_EXTRA_BITMAP", selectedImagePath);
                startActivityForResult(intent, INDICATOR_INTENT_DISPLAY_IMAGE);
            }
            else {

                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        checkLoginBeforeUpload();
                    }
                });

            }
        }
        else{
            //error message
            DebugUtils.getInstance().v(getTag(), "Image is invalid");
            // An empty or null list leaves selectedImagePath unchanged, closes the progress dialog
            // and shows the generic prescription error.
            if (resepProcessDialog != null && resepProcessDialog.isShowing()) {
                resepProcessDialog.dismiss();
            }
            new MessageHelper(this)
                    .setMessage(getString(R.string.resep_exception))
                    .show();
        }
    }

    /**
     * Downscales and re-encodes the chosen image, records it against the account, points
     * selectedImagePath at the new file and starts the upload call that getCall builds.
     */
    private void uploadFile() {
        try {

            if (resepProcessDialog != null && resepProcessDialog.isShowing()) {
                resepProcessDialog.dismiss();
            }


            //membatasi ukuran resep yang diupload
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
            // sample size can be picked before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(selectedImagePath, options);

            // BitmapFactory keeps every nth pixel per axis for inSampleSize n; with a value of 4,
            // a 4000x3000 photo decodes to 1000x750.
            options.inSampleSize = AppUtils.getInstance().calculateInSampleSize(options, AppUtils.RESEP_RESOLUTION, AppUtils.RESEP_RESOLUTION);
            options.inJustDecodeBounds = false;
            Bitmap bitmapResized = BitmapFactory.decodeFile(selectedImagePath, options);

            // Rotation is worked out from the file at selectedImagePath, so this must run before
            // that field is swapped to the new copy below.
            bitmapResized = AppUtils.getInstance().rotateImage(bitmapResized, selectedImagePath);


            if(account!= null){
                // Records the original path before the swap, which is the path countPhoto later
                // checks for duplicates.
                getDbHelper().insertTempUploadResep(account.getID(),selectedImagePath);
            }

            FileOutputStream out = null;

            try {
                File pictureFile = AppUtils.getInstance().getOutputMediaFile(getApplicationContext());
                if (pictureFile == null) {
                    DebugUtils.getInstance().v(getTag(), "uploadFile: picture file path failed");
                } else {
                    DebugUtils.getInstance().v("picture file:"+pictureFile);
                    out = new FileOutputStream(pictureFile);
                    FileOutputStream out2 = new FileOutputStream(pictureFile);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DebugUtils.getInstance().v("out file:"+out2);
                    // PNG is lossless, so the quality argument has no effect and the file keeps
                    // the downscaled pixels as they are.
                    bitmapResized.compress(Bitmap.CompressFormat.PNG, 95, out2);
                    // Swaps the paths only after the copy is written; getCall then uploads the
                    // copy, and deleteResepImage can remove both files.
                    imagePathToRemove = selectedImagePath;
                    selectedImagePath = pictureFile.getAbsolutePath();
                    DebugUtils.getInstance().v(getTag(), "uploadFile: "+selectedImagePath);
                }

            } catch (Exception e) {
                // If the copy cannot be written, the paths stay unswapped and the upload continues
                // with the original file.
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

            // The bitmap is no longer needed once compressed, so its pixel memory is released
            // before the network call starts.
            bitmapResized.recycle();
            // The progress dialog is tied to this call type and shows the loading text while
            // initApiCall runs the request that getCall builds.
            setProgressDialog(INDICATOR_CALL_SEND_RESEP, getString(R.string.resep_loading_text));
            initApiCall(INDICATOR_CALL_SEND_RESEP);
    } catch (Exception e){
        // Any exception thrown before initApiCall is reached leaves the upload unsent and shows
        // the generic error instead.
        new MessageHelper(this)
                .setMessage(getString(R.string.resep_exception))
                .show();
        DebugUtils.getInstance().e(getTag(), "uploadFile exception: " + e.getMessage());
    }

    }

    /**
     * Reads the logged-in account from the database instead of the cached field, so a login in
     * another activity is seen at once.
     */
    private void checkLoginBeforeUpload(){
        DebugUtils.getInstance().v(getTag(), "checkLoginBeforeUpload: ");

        if (getDbHelper().getLoggedinAccount() == null) {
            Intent intent = new Intent(act(), LoginActivity.class);
            intent.putExtra("INDICATOR_RETURN_ON_SUCCESS", true);
            startActivityForResult(intent, INDICATOR_INTENT_LOGIN);
        } else {
            DebugUtils.getInstance().v("udah login:"+selectedImagePath);
                // The already-logged-in path always opens CheckoutAddressActivity; only the
                // post-login branch in onActivityResult consults NEW_CHECKOUT.
                Intent intent = new Intent(act(), CheckoutAddressActivity.class);
                intent.putExtra("INDICATOR_EXTRA_RESEP", true);
                startActivityForResult(intent, INDICATOR_INTENT_RESEP_ALAMAT);

        }
    }

    @Override
    public void doOnApiCallSuccess(int apiCallType, Response<JsonObject> response) {
        if (apiCallType == INDICATOR_CALL_SEND_RESEP) {
            String trackingLabel = "";
            Account account = getDbHelper().getLoggedinAccount();
            if (account != null) {
                trackingLabel = " (User Id : " + account.getID() + ")";
                Bundle bundle = new Bundle();
                bundle.putString("nama_pengirim", account.getName());
                mFirebaseAnalytics.logEvent("upload_resep", bundle);
            }

            // Runs before the result screen opens; it deletes nothing for gallery picks because
            // deleteImageAfterDone is false.
            deleteResepImage();
            AppUtils.getInstance().addTrackingEvent(act(), "Upload Resep", "Success", trackingLabel);

            Intent intent = new Intent(act(), ResepResultActivity.class);
            // The "resep" and "time" keys are optional in the response and are passed on only when
            // present.
            if (response.body().has("resep")) {
                intent.putExtra("INDICATOR_EXTRA_RESEP_ID", response.body().get("resep").getAsString());
            }
            if (response.body().has("time")) {
                intent.putExtra("INDICATOR_EXTRA_RESEP_TIME", response.body().get("time").getAsString());
            }

            startActivity(intent);

        } else {
            super.doOnApiCallSuccess(apiCallType, response);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_CAMERA) {
            permissionHelper.onRequestPermissionsResult(grantResults);
        }else if(requestCode == CAMERA_PERMISSION_REQUEST){
            // An empty grantResults array, which occurs when the request is interrupted, counts as
            // a denial.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                openCamera();
            }
            else{
                Toast.makeText(this, "Camera permission denied", Toast.LENGTH_SHORT).show();
            }
        }

        // Every result is also forwarded so ResepHelper can handle the requests it made for the
        // "troli" flow.
        if (resepHelper != null) {
            resepHelper.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

        // The activity may be finishing when the grant arrives, so the capture is started only
        // while it is still alive.
        if (requestCode == PERMISSION_CAMERA && !isFinishing() && act() != null && !act().isFinishing()) {
            if (cameraModule != null && cameraModule.getCameraIntent(act()) != null) {
                startActivityForResult(cameraModule.getCameraIntent(act()), INDICATOR_INTENT_CAMERA);
            }
        }
        if (resepHelper != null) {
            resepHelper.onPermissionsGranted(requestCode, perms);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Lets PermissionHelper decide whether to show the rationale or the permanent-deny dialog,
        // which come back through the two callbacks below.
        if(requestCode == PERMISSION_CAMERA)
        {
            permissionHelper.denied();
        }
        if (resepHelper != null) {
            resepHelper.onPermissionsDenied(requestCode,perms);
        }
    }

    @Override
    public void onShowPermissionRationale() {
        // Show message
        isPermissionPermanentDeny = false;
        // Both rationale dialogs call onRationaleOk on confirmation; this one passes false, set
        // just above, while the permanent-deny dialog passes true.
        Dialog dialog = new androidx.appcompat.app.AlertDialog.Builder(act())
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
        if (resepHelper != null) {
            resepHelper.onShowPermissionRationale();
        }
    }

    @Override
    public void onShowPermissionPermanentDeny() {
        // Set before the dialog is built, so the Open Settings button passes true to
        // onRationaleOk.
        isPermissionPermanentDeny = true;
        // Show dialog for Open Setting
        Dialog dialog = new androidx.appcompat.app.AlertDialog.Builder(act())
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
        if (resepHelper != null) {
            resepHelper.onShowPermissionPermanentDeny();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cached account after returning from other screens such as login, since the
        // duplicate check and insertTempUploadResep read this field.
        account = getDbHelper().getLoggedinAccount();
        AppUtils.getInstance().addTrackingPage(act(), "Upload Resep");
    }

    private void deleteResepImage() {
        // Gallery picks return here without deleting anything.
        if (!deleteImageAfterDone) {
            return;
        }

        // Collects up to two files: the current selectedImagePath and, after uploadFile, the
        // original capture in imagePathToRemove.
        List<String> paths = new ArrayList<>();
        if (selectedImagePath != null && !selectedImagePath.isEmpty()) {
            paths.add(selectedImagePath);
        }

        if (imagePathToRemove != null && !imagePathToRemove.isEmpty()) {
            paths.add(imagePathToRemove);
        }

        for (String bookmarkPath : paths) {
            File fdelete = new File(bookmarkPath);
            if (fdelete.exists()) {
                if (fdelete.delete()) {
                    DebugUtils.getInstance().v("Resep file Deleted: " + bookmarkPath);
                    // Each deleted file is broadcast to the media scanner so the gallery drops its
                    // entry.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(bookmarkPath))));
                } else {
                    DebugUtils.getInstance().v("Resep file not Deleted: " + bookmarkPath);
                }
            }
        }


    }

    private void openCamera() {
        // The permission is checked again because this method is also reached from the permission
        // result, not only after a successful check.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Intent takePictureIntent = cameraModule.getCameraIntent(act());
            try {
                // The camera module's intent names an output file for the full-size photo, which
                // is handled under REQUEST_IMAGE_CAPTURE.
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            } catch (ActivityNotFoundException e) {
                // no camera app available
            }
        } else {
            Toast.makeText(this, "Camera permission not granted", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String getTag() {
        // Fixed tag used for this class's log messages.
        return "ResepActivity";
    }
}
