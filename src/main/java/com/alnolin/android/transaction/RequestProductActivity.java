/*
 * Collects a quantity and an optional image for a product passed in through the intent, then sends
 * both with the delivery address fields as one multipart request built in getCall. Images come
 * from a picker result or from the camera once PermissionHelper grants camera and storage
 * permissions. onActivityResult shows a progress dialog and hands the result to processImage;
 * camera shots then go to ResepDisplayDialog for confirmation. uploadFile downsamples, rotates and
 * re-encodes the image before starting the call, and doOnApiCallSuccess removes camera files and
 * opens the success screen. The steps share state through the public fields selectedImagePath,
 * imagePathToRemove, deleteImageAfterDone and qty.
 */
package com.alnolin.android.transaction;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.camera.DefaultCameraModule;
import com.esafirm.imagepicker.features.camera.OnImageReadyListener;
import com.esafirm.imagepicker.model.Image;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.api.ApiService;
import com.alnolin.android.api.ApiServiceGenerator;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.product.objects.Product;
import com.alnolin.android.resep.ResepDisplayDialog;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.PermissionHelper;
import com.alnolin.android.tools.PermissionUtil;
import com.alnolin.android.tools.RepeatListener;
import com.alnolin.android.transaction.checkout.address.CheckoutAddress;
import com.alnolin.android.transaction.success.SuccessRequestProductActivity;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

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
 * Implements PermissionUtil.PermissionCallbacks so PermissionHelper can call back into this
 * activity with grant, denial, rationale and permanent-deny results.
 */
public class RequestProductActivity extends ApiSupportedActivity implements PermissionUtil.PermissionCallbacks {
    public final static String INDICATOR_EXTRA_REQUEST_PRODUCT="INDICATOR_EXTRA_REQUEST_PRODUCT";
    /**
     * onActivityResult dispatches on the pick, display and camera request codes; the two
     * permission codes below are given to PermissionHelper as its permission-request and
     * settings-return codes.
     */
    public final static int INDICATOR_INTENT_PICK_IMAGE=4;
    public final static int INDICATOR_INTENT_DISPLAY_IMAGE=6;
    public final int PERMISSION_CAMERA_SETTING = 7;
    public final int PERMISSION_CAMERA = 8;
    public final static int INDICATOR_INTENT_CAMERA=9;
    public final static String INDICATOR_EXTRA_REQUEST_ALAMAT="INDICATOR_EXTRA_REQUEST_ALAMAT";
    public final static String INDICATOR_EXTRA_REQUEST_ALAMAT_BARU="INDICATOR_EXTRA_REQUEST_ALAMAT_BARU";
    /**
     * One tag identifies the send request in setProgressDialog, initApiCall, getCall and
     * doOnApiCallSuccess, so all four must use this same value.
     */
    public final static int INDICATOR_CALL_SEND_REQUEST=2;
    /**
     * Set by the two permission dialogs just before they show, and passed to onRationaleOk so the
     * helper can tell which dialog was confirmed.
     */
    public boolean isPermissionPermanentDeny = false;
    public PermissionHelper permissionHelper;
    public DefaultCameraModule cameraModule;
    /**
     * A null path means the request is sent without an image part; uploadFile swaps it for the
     * re-encoded copy once that copy is written.
     */
    public String selectedImagePath;
    /**
     * Holds the pre-encoding original so that deleteResepImage can remove both files.
     */
    public String imagePathToRemove;
    /**
     * True only after the camera button was pressed, so only camera images are deleted; the choose
     * button resets it to false.
     */
    public boolean deleteImageAfterDone = false;
    public TextView productNameText;
    public TextView imageChoosenText;
    public Product product;
    /**
     * Starts at 0 and the number picker keeps it between 0 and product.getMaxQty(); uploadFile
     * refuses to send while it is 0.
     */
    public int qty = 0;
    /**
     * A new dialog is created for each successful image result in onActivityResult, and
     * processImage and uploadFile dismiss it.
     */
    public AppCompatDialog resepProcessDialog;
    public CheckoutAddress address;
    public FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Sent to the server as the text "true" or "false".
     */
    public boolean isNewAddress = false;

    /**
     * Only the first image of the list is used. The camera result arrives through a listener
     * callback, so the visibility change is posted with runOnUiThread rather than made directly.
     */
    public void processImage(List<Image> processedImage, boolean isResepFromCamera) {
        DebugUtils.getInstance().v(getTag(),"processImage: ");
        if (processedImage != null && processedImage.size()>0) {
            selectedImagePath = processedImage.get(0).getPath();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    imageChoosenText.setVisibility(View.VISIBLE);
                }
            });
            // Camera images go to ResepDisplayDialog with the file path under
            // "INDICATOR_EXTRA_BITMAP", and its answer comes back to onActivityResult under
            // INDICATOR_INTENT_DISPLAY_IMAGE; picked images need no confirmation step.
            if (isResepFromCamera){
                resepProcessDialog.dismiss();
                Intent intent = new Intent(act(), ResepDisplayDialog.class);
                intent.putExtra("INDICATOR_EXTRA_BITMAP", selectedImagePath);
                startActivityForResult(intent, INDICATOR_INTENT_DISPLAY_IMAGE);
            }else{
                resepProcessDialog.dismiss();
            }
        } else {
            // On a null or empty list the dialog closes and an error shows, and selectedImagePath
            // keeps any earlier value.
            resepProcessDialog.dismiss();
            DebugUtils.getInstance().v(getTag(),"Image is invalid");
            new MessageHelper(this).setMessage(getString(R.string.resep_exception)).show();
        }
    }

    /**
     * Runs only for camera images, and removes both the upload path and the kept original, so a
     * picked image is never deleted.
     */
    private void deleteResepImage(){
        if (!deleteImageAfterDone) return;

        // Collects at most two paths, skipping null and empty ones.
        List<String> listFilePathToRemove = new ArrayList<>();
        if (selectedImagePath != null && !selectedImagePath.isEmpty()) {
            listFilePathToRemove.add(selectedImagePath);
        }
        if (imagePathToRemove != null) {
            if (!imagePathToRemove.isEmpty()) {
                listFilePathToRemove.add(imagePathToRemove);
            }
        }

        for (String selectedImagePath : listFilePathToRemove) {
            File picFile = new File(selectedImagePath);
            if (picFile.exists()){
                if (picFile.delete()) {
                    DebugUtils.getInstance().v("Resep file Deleted: "+selectedImagePath);
                    // After a successful delete, the media scanner broadcast lets the system media
                    // index drop the removed file.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(selectedImagePath)));
                    sendBroadcast(intent);
                }else{
                    DebugUtils.getInstance().v("Resep file not Deleted: "+selectedImagePath);
                }
            }
        }
    }
    private void uploadFile(){
        // The quantity check runs before any dialog or decoding, so a zero quantity leaves the
        // chosen image untouched.
        if (qty<=0) {
            new MessageHelper(this).setMessage("Kuantitas produk Anda masih kosong").show();
            return;
        }
        // The image-processing dialog is closed so that only the send progress dialog stays
        // visible.
        if (resepProcessDialog!=null && resepProcessDialog.isShowing()) resepProcessDialog.dismiss();

        Bitmap bmp;
        try {
            // With no image, the call starts at once, and getCall leaves the image and filename
            // parts null.
            if (selectedImagePath==null){
                setProgressDialog(INDICATOR_CALL_SEND_REQUEST, getString(R.string.resep_loading_request));
                initApiCall(INDICATOR_CALL_SEND_REQUEST);
                return;
            }
            setProgressDialog(INDICATOR_CALL_SEND_REQUEST, getString(R.string.resep_loading_request));
            // A two-pass decode: the first pass only reads the dimensions into options so
            // calculateInSampleSize can choose a factor for RESEP_RESOLUTION, and the second
            // decodes the reduced bitmap. For example, an inSampleSize of 4 decodes a 4000x3000
            // file as about 1000x750.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(selectedImagePath, options);
            options.inSampleSize = AppUtils.getInstance().calculateInSampleSize(options, AppUtils.RESEP_RESOLUTION, AppUtils.RESEP_RESOLUTION);
            options.inJustDecodeBounds = false;
            bmp = BitmapFactory.decodeFile(selectedImagePath, options);
            bmp = AppUtils.getInstance().rotateImage(bmp, selectedImagePath);

            FileOutputStream out = null;
            try {
                File imageFile = AppUtils.getInstance().getOutputMediaFile(getApplicationContext());
                if (imageFile == null) {
                    // Upload continues with the original image
                    DebugUtils.getInstance().v(getTag(), "uploadFile: picture file path failed");
                } else {
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    out = new FileOutputStream(imageFile);
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                    // Once the copy is written, the original path moves to imagePathToRemove and
                    // the copy becomes the upload path.
                    imagePathToRemove = selectedImagePath;
                    selectedImagePath = imageFile.getAbsolutePath();
                    DebugUtils.getInstance().v(getTag(), "uploadFile: "+selectedImagePath);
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

            // The pixels are freed here because the request reads the file from disk, not from
            // this bitmap.
            bmp.recycle();
            initApiCall(INDICATOR_CALL_SEND_REQUEST);
        } catch (Exception e) {
            new MessageHelper(this).setMessage(getString(R.string.resep_exception)).show();
            DebugUtils.getInstance().e(getTag(),"uploadFile exception: "+e.getMessage());
        }
    }
    
    @Override
    public void doOnApiCallSuccess(int tag, Response<JsonObject> response) {
        // Only the send-request tag is handled here; every other tag is passed to the superclass.
        switch (tag) {
            case INDICATOR_CALL_SEND_REQUEST:
                // The image files are removed before the screen changes, whether or not an order
                // code came back.
                deleteResepImage();
                String orderCode = "";
                // orderCode stays empty when the body has no "order_code" key, and that case only
                // closes this screen.
                if (response.body().has("order_code")){
                    orderCode = response.body().get("order_code").getAsString();
                }
                if (!orderCode.equals("")){
                    Intent intent = new Intent(act(), SuccessRequestProductActivity.class);
                    intent.putExtra("EXTRA_ORDER_CODE", orderCode);
                    // CLEAR_TOP with NEW_TASK plus finish() leaves the success screen in front
                    // instead of this request form.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }else{
                    finish();
                }
                break;
            default:
                super.doOnApiCallSuccess(tag, response);
        }
    }

    @Override
    public Call<JsonObject> getCall(int tag) {
        switch (tag) {
            case INDICATOR_CALL_SEND_REQUEST:
                Account acc = getDbHelper().getLoggedinAccount();
                if (acc!=null) {
                    RequestBody body = null;
                    RequestBody filename = null;
                    if (selectedImagePath!=null) {
                        // Pattern.quote makes "/" a literal separator and the last segment is the
                        // filename; "/sdcard/x/IMG_1.png" gives "IMG_1.png". The fallback name
                        // applies only when the split returns no elements, as for a path made only
                        // of slashes.
                        String[] filenameArray = selectedImagePath.split(Pattern.quote("/"));
                        String fullFilename = filenameArray.length > 0 ? filenameArray[filenameArray.length - 1] : "resep.png";

                        File file = new File(selectedImagePath);
                        // The image and filename parts are built only when a path is set, and both
                        // stay null otherwise.
                        body = RequestBody.create(MediaType.parse("image/*"), file);
                        filename = RequestBody.create(MediaType.parse("text/plain"), fullFilename.trim());
                    }

                    RequestBody getSource = RequestBody.create(MediaType.parse("text/plain"), getString(R.string.source_android));
                    RequestBody productId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(product.getID()));

                    RequestBody postcode = null;
                    // The postcode part is null unless an address exists and its zip code is
                    // non-null.
                    if (address!=null && address.getZipCode(act())!=null) {
                        postcode = RequestBody.create(MediaType.parse("text/plain"), address.getZipCode(act()).trim());
                    }

                    // The arguments are positional, so their order must match the requestProduct
                    // parameters in ApiService. Latitude and longitude are sent as the text of
                    // String.valueOf.
                    return ApiServiceGenerator.createService(act(), ApiService.class, true).requestProduct(
                            RequestBody.create(MediaType.parse("text/plain"), String.valueOf(acc.getID())),
                            RequestBody.create(MediaType.parse("text/plain"), String.valueOf(isNewAddress)),
                            getSource,
                            filename,
                            productId,
                            RequestBody.create(MediaType.parse("text/plain"), String.valueOf(qty)),
                            RequestBody.create(MediaType.parse("text/plain"), String.valueOf(AppUtils.getInstance().getVersionNow(this))),
                            RequestBody.create(MediaType.parse("text/plain"), address.getPrefix().trim()),
                            RequestBody.create(MediaType.parse("text/plain"), address.getNameOnly().trim()),
                            RequestBody.create(MediaType.parse("text/plain"), address.getLastName().trim()),
                            RequestBody.create(MediaType.parse("text/plain"), address.getMobilePhone().trim()),
                            RequestBody.create(MediaType.parse("text/plain"), address.getAddressNote().trim()),
                            RequestBody.create(MediaType.parse("text/plain"), address.getCountryId().trim()),
                            RequestBody.create(MediaType.parse("text/plain"), address.getProvinceId().trim()),
                            RequestBody.create(MediaType.parse("text/plain"), address.getCityId().trim()),
                            RequestBody.create(MediaType.parse("text/plain"), address.getDistrictId().trim()),
                            RequestBody.create(MediaType.parse("text/plain"), address.getVillageId().trim()),
                            postcode,
                            RequestBody.create(MediaType.parse("text/plain"), String.valueOf(address.getLatitude())),
                            RequestBody.create(MediaType.parse("text/plain"), String.valueOf(address.getLongitude())),
                            body
                    );
                }else{
                    // This branch returns nothing, so with no logged-in account control falls into
                    // default and the superclass call is returned.
                    DebugUtils.getInstance().v(getTag(), "getCall: account null. Seharusnya ngga mungkin sampe sini");
                }
            default:
                return super.getCall(tag);
        }
    }
    
    @Override
    public String getTag() {
        return "RequestProductActivity";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both image sources show a non-cancelable progress dialog here, then hand the images to
        // processImage, which dismisses it without a null check.
        if (requestCode == INDICATOR_INTENT_PICK_IMAGE || requestCode == INDICATOR_INTENT_CAMERA) {
            // A cancelled picker or camera result is ignored, and no dialog is created.
            if (resultCode == Activity.RESULT_OK) {
                resepProcessDialog = new AppCompatDialog(act());
                resepProcessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                if (resepProcessDialog.getWindow() != null) {
                    resepProcessDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
                resepProcessDialog.setContentView(R.layout.tools_progress);
                resepProcessDialog.setCancelable(false);
                TextView message = resepProcessDialog.findViewById(R.id.tools_progress_text);
                if (message != null) message.setText(getString(R.string.resep_processing_text));
                resepProcessDialog.show();
                if (requestCode == INDICATOR_INTENT_PICK_IMAGE) {
                    processImage(ImagePicker.getImages(data), false);
                } else {
                    // The camera image is resolved through cameraModule.getImage, and its callback
                    // runs processImage marked as a camera image.
                    cameraModule.getImage(act(), data, new OnImageReadyListener() {
                        @Override
                        public void onImageReady(List<Image> images) {
                            processImage(images, true);
                        }
                    });
                }
            }
        } else if (requestCode == INDICATOR_INTENT_DISPLAY_IMAGE) {
            // If the confirmation screen does not return RESULT_OK, the image is discarded: its
            // files are deleted in the camera flow and the path is cleared, so a later send goes
            // without an image.
            if (resultCode != Activity.RESULT_OK){
                deleteResepImage();
                selectedImagePath = null;
                if (resepProcessDialog!=null && resepProcessDialog.isShowing()) resepProcessDialog.dismiss();
            }
        } else if (requestCode == PERMISSION_CAMERA_SETTING) {
            // Returning from the settings screen lets the helper check the permissions again.
            permissionHelper.fromSetting();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.request_product_activity);

        DebugUtils.getInstance().v("onCreate: RequestProductActivity");

        // The extra is fetched as a Boolean and unboxed into the primitive field.
        isNewAddress = getIntentExtra(INDICATOR_EXTRA_REQUEST_ALAMAT_BARU, Boolean.class);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        productNameText = findViewById(R.id.request_product_activity_product_name);
        imageChoosenText = findViewById(R.id.image_choosen_text);
        Toolbar toolbar = findViewById(R.id.request_product_activity_toolbar);
        final TextView numberPickerText = findViewById(R.id.request_product_activity_numberpicker_text);
        Button plusBtn = findViewById(R.id.request_product_activity_numberpicker_plus);
        Button minusBtn = findViewById(R.id.request_product_activity_numberpicker_minus);
        Button chooseImgBtn = findViewById(R.id.request_product_activity_image_chose);
        Button cameraImgBtn = findViewById(R.id.request_product_activity_image_camera);
        Button sendRequestBtn = findViewById(R.id.request_product_activity_send_request);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.request));
        }
        
        // Product and address arrive as parcelables. product is read straight away for its name,
        // and the address is read only when the request is built.
        product = getIntent().getParcelableExtra(INDICATOR_EXTRA_REQUEST_PRODUCT);
        address = getIntent().getParcelableExtra(INDICATOR_EXTRA_REQUEST_ALAMAT);

        productNameText.setText(product.getName());

        // The helper is built only on Jelly Bean and later. The camera button calls init on it to
        // start the permission flow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Camera and both external-storage permissions are requested together, and the two
            // codes route the results back through onRequestPermissionsResult and
            // onActivityResult.
            permissionHelper = new PermissionHelper(this, this)
                    .setRequestCodePermission(PERMISSION_CAMERA)
                    .setRequestCodeSetting(PERMISSION_CAMERA_SETTING)
                    .setPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        }

        numberPickerText.setText(String.valueOf(qty));
        
        // RepeatListener repeats the click while the button is held; the increment stops at
        // product.getMaxQty().
        plusBtn.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (qty < product.getMaxQty()) {
                    qty++;
                    numberPickerText.setText(String.valueOf(qty));
                }
            }
        }));

        // The decrement stops at 0, which uploadFile treats as an empty quantity.
        minusBtn.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (qty > 0) {
                    qty--;
                    numberPickerText.setText(String.valueOf(qty));
                }
            }
        }));

        // This click only marks the next image as one to keep on disk.
        chooseImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteImageAfterDone = false;
            }
        });

        cameraModule = new DefaultCameraModule();
        cameraImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the permission flow starts, so the camera image taken
                // afterwards is deleted once it has been sent or rejected.
                deleteImageAfterDone = true;
                permissionHelper.init();
            }
        });

        sendRequestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every send goes through uploadFile, which checks the quantity and prepares the
                // image before the call starts.
                uploadFile();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the camera permission code is passed to the helper, which reports back through the
        // callbacks below.
        if (requestCode == PERMISSION_CAMERA){
            permissionHelper.onRequestPermissionsResult(grantResults);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The activity must not be finishing and the camera module must produce an intent;
        // getCameraIntent is called once to check and once more to launch.
        if (requestCode == PERMISSION_CAMERA && !isFinishing() && act()!=null && !act().isFinishing() && cameraModule!=null && cameraModule.getCameraIntent(act(), null) !=null){
            startActivityForResult(cameraModule.getCameraIntent(act(), null), INDICATOR_INTENT_CAMERA);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denials are passed on only for the camera permission code.
        if (requestCode == PERMISSION_CAMERA){
            permissionHelper.denied();
        }
    }

    @Override
    public void onShowPermissionRationale() {
        // Marks this as the ordinary rationale, so its OK button tells onRationaleOk that this is
        // not the permanent-deny case.
        isPermissionPermanentDeny = false;

        Dialog dialog = new AlertDialog.Builder(act())
                .setMessage(getString(R.string.camera_rationale))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (permissionHelper!=null) permissionHelper.onRationaleOk(isPermissionPermanentDeny);
                    }
                })
                .setNegativeButton(R.string.no, null)
                .create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    @Override
    public void onShowPermissionPermanentDeny() {
        // Marks the permanent-deny case, so its button tells onRationaleOk to take the settings
        // path, whose return comes back as PERMISSION_CAMERA_SETTING in onActivityResult.
        isPermissionPermanentDeny = true;

        Dialog dialog = new AlertDialog.Builder(act())
                .setMessage(getString(R.string.camera_rationale))
                .setPositiveButton(R.string.open_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (permissionHelper!=null) permissionHelper.onRationaleOk(isPermissionPermanentDeny);
                    }
                })
                .setNegativeButton(R.string.no, null)
                .create();
        // Both dialogs show the same rationale text without a title, and their negative button
        // only closes the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    /**
     * Adds nothing to the superclass resume behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


}
