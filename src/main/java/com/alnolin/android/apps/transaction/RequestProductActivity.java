/*
 * Lets a logged-in user request a product by picking a quantity, optionally attaching an image
 * from the gallery or the camera, and sending everything as one multipart API call. onCreate reads
 * the product and address extras and wires the buttons. Picked or captured images come back
 * through onActivityResult into processImage, which records selectedImagePath; the camera route
 * first passes through the PermissionHelper callbacks. Sending runs uploadFile, which downsizes
 * and re-encodes the image into a new JPEG, then initApiCall leads to getCall, which builds the
 * parts, and doOnApiCallSuccess, which removes camera images and opens the success screen. Those
 * steps share qty, selectedImagePath, imagePathToRemove and deleteImageAfterDone.
 */
package com.alnolin.android.apps.transaction;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;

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
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.account.model.Address;
import com.alnolin.android.apps.product.objects.Product;
import com.alnolin.android.apps.resep.ResepDisplayDialog;
import com.alnolin.android.apps.transaction.success.SuccessRequestProductActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.MessageHelper;
import com.alnolin.android.tools.PermissionHelper;
import com.alnolin.android.tools.PermissionUtil;
import com.alnolin.android.tools.RepeatListener;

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
 * The base class drives the request through the getCall and doOnApiCallSuccess hooks overridden
 * here, and PermissionHelper reports camera-permission outcomes through the PermissionCallbacks
 * methods below.
 */
public class RequestProductActivity extends ApiSupportedActivity implements PermissionUtil.PermissionCallbacks {
    /**
     * Code 8 tags the runtime permission request, and code 7 tags the return from the system
     * settings screen, which onActivityResult routes back to the helper.
     */
    private final int PERMISSION_CAMERA_SETTING = 7;
    private final int PERMISSION_CAMERA = 8;
    public static final String INDICATOR_EXTRA_REQUEST_PRODUCT = "INDICATOR_EXTRA_REQUEST_PRODUCT";
    public static final String INDICATOR_EXTRA_REQUEST_ALAMAT = "INDICATOR_EXTRA_REQUEST_ALAMAT";
    public static final String INDICATOR_EXTRA_REQUEST_ALAMAT_BARU = "INDICATOR_EXTRA_REQUEST_ALAMAT_BARU";
    /**
     * Request code for the system photo picker used on API 33 and up; onActivityResult tells it
     * apart from the library picker by this value.
     */
    public static Integer REQUEST_CODE_SINGLE_SELECT = 6199;


    /**
     * These activity request codes, together with 6199 and the settings code 7, are all distinct,
     * which onActivityResult relies on to pick a branch.
     */
    private static final int INDICATOR_INTENT_PICK_IMAGE = 4;
    private static final int INDICATOR_INTENT_CAMERA = 9;
    private static final int INDICATOR_INTENT_DISPLAY_IMAGE = 6;

    /**
     * One indicator ties setProgressDialog, initApiCall, getCall and doOnApiCallSuccess to the
     * same send-request call.
     */
    private static final int INDICATOR_CALL_SEND_REQUEST = 2;

    private FirebaseAnalytics mFirebaseAnalytics;
    Product product;
    /**
     * Null means no image is attached; it is set by processImage or the photo picker, and
     * uploadFile replaces it with the path of the re-encoded copy.
     */
    String selectedImagePath;
    TextView imageChoosenText;
    TextView productNameText;
    Address address;
    DefaultCameraModule cameraModule;
    AppCompatDialog resepProcessDialog;
    PermissionHelper permissionHelper;
    boolean isPermissionPermanentDeny = false;
    /**
     * True only after the camera button is pressed and reset by the gallery button, so
     * deleteResepImage removes captured photos but never the user's own gallery files.
     */
    boolean deleteImageAfterDone = false;
    /**
     * Holds the original image path once uploadFile has switched selectedImagePath to the
     * re-encoded copy, so both files can be deleted later; processImage clears it for each new
     * image.
     */
    String imagePathToRemove;
    /**
     * Kept between 0 and product.getMaxQty() by the plus and minus buttons; uploadFile refuses to
     * send while it is 0.
     */
    int qty = 0;
    boolean isNewAddress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.request_product_activity);

        DebugUtils.getInstance().v("onCreate: RequestProductActivity");

        // The new-address flag is later sent in getCall as the text "true" or "false".
        isNewAddress = getIntentExtra(INDICATOR_EXTRA_REQUEST_ALAMAT_BARU, Boolean.class);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(RequestProductActivity.this);
        productNameText = (TextView)findViewById(R.id.request_product_activity_product_name);
        this.imageChoosenText = (TextView)findViewById(R.id.image_choosen_text);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        TextView numberPickerText = (TextView)findViewById(R.id.request_product_activity_numberpicker_text);
        Button numberPickerPlus = (Button) findViewById(R.id.request_product_activity_numberpicker_plus);
        Button numberPickerMinus = (Button) findViewById(R.id.request_product_activity_numberpicker_minus);
        Button choseImage = (Button) findViewById(R.id.request_product_activity_image_chose);
        Button fromCamera = (Button) findViewById(R.id.request_product_activity_image_camera);
        Button sendRequest = (Button) findViewById(R.id.request_product_activity_send_request);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.request));
        }

        // The product is required here because its name is shown right away; the product also
        // bounds the plus button and supplies the ID sent in getCall, while the address supplies
        // all address parts of the request.
        product = (Product) getIntent().getParcelableExtra(INDICATOR_EXTRA_REQUEST_PRODUCT);
        address = (Address)getIntent().getParcelableExtra(INDICATOR_EXTRA_REQUEST_ALAMAT);
        productNameText.setText(product.getName());

        // All three permissions are requested together when the camera button is pressed.
        String[] permission = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        permissionHelper = new PermissionHelper(RequestProductActivity.this, RequestProductActivity.this)
                .setRequestCodePermission(PERMISSION_CAMERA)
                .setRequestCodeSetting(PERMISSION_CAMERA_SETTING)
                .setPermissions(permission);

        numberPickerText.setText(String.valueOf(qty));

        // Plus only increments below the product maximum; with a maximum of 3, pressing at 3
        // leaves the count at 3.
        numberPickerPlus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(qty < product.getMaxQty()) {
                    qty++;
                    numberPickerText.setText(String.valueOf(qty));
                }
            }
        }));

        numberPickerMinus.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus stops at 0, so the count never goes negative.
                if(qty > 0) {
                    qty--;
                    numberPickerText.setText(String.valueOf(qty));
                }
            }
        }));

        choseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gallery images belong to the user, so they are marked to be kept after sending.
                deleteImageAfterDone = false;
                // On API 33 and up the system photo picker is used and its result arrives under
                // REQUEST_CODE_SINGLE_SELECT; older versions use the ImagePicker library, whose
                // result arrives under INDICATOR_INTENT_PICK_IMAGE and goes through processImage.
                if(android.os.Build.VERSION.SDK_INT>=33)
                {
                    Intent photoPicker = new Intent(MediaStore.ACTION_PICK_IMAGES);
                    startActivityForResult(photoPicker, REQUEST_CODE_SINGLE_SELECT);
                }
                else {
                    // Single selection with folder browsing; the in-picker camera tile is hidden
                    // because the camera has its own button.
                    ImagePicker imagePicker = ImagePicker.create(act())
                            .single()
                            .returnMode(ReturnMode.ALL)
                            .folderMode(true)
                            .toolbarFolderTitle("Folder")
                            .toolbarImageTitle("Sentuh untuk memilih")
                            .showCamera(false);


                    imagePicker.start(INDICATOR_INTENT_PICK_IMAGE);
                }
            }
        });

        // One module instance is kept in a field because it builds the capture intent in
        // onPermissionsGranted and later reads the captured image in onActivityResult.
        cameraModule = new DefaultCameraModule();
        fromCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the permission flow starts, so any photo captured later
                // is marked for deletion; init leads to either onPermissionsGranted or one of the
                // rationale callbacks.
                deleteImageAfterDone = true;
                permissionHelper.init();
            }
        });

        sendRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadFile();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For a successful library pick or camera capture, a processing dialog is shown first;
        // processImage dismisses it once the image has been handled.
        if(((requestCode == INDICATOR_INTENT_PICK_IMAGE) || (requestCode == INDICATOR_INTENT_CAMERA)) && resultCode == RESULT_OK) {
            resepProcessDialog = new AppCompatDialog(act());
            resepProcessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (resepProcessDialog.getWindow() != null) {
                resepProcessDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            resepProcessDialog.setContentView(R.layout.tools_progress);
            // Not cancelable, so the user cannot leave the dialog while the image is still being
            // read.
            resepProcessDialog.setCancelable(false);
            TextView progressText = resepProcessDialog.findViewById(R.id.tools_progress_text);
            if (progressText != null) {
                progressText.setText(getString(R.string.resep_processing_text));
            }
            resepProcessDialog.show();

            // processImage handles the camera on every API level, and the gallery below API 33,
            // and dismisses the dialog.
            if(android.os.Build.VERSION.SDK_INT < 33 || requestCode == INDICATOR_INTENT_CAMERA) {
                if (requestCode == INDICATOR_INTENT_PICK_IMAGE) {
                    List<Image> images = ImagePicker.getImages(data);
                    processImage(images, false);
                } else {
                    // The camera module reads the captured image and hands the list to the
                    // listener, which runs processImage with fromCamera set to true.
                    cameraModule.getImage(act(), data, new OnImageReadyListener() {
                        @Override
                        public void onImageReady(List<Image> images) {
                            processImage(images, true);
                        }
                    });
                }
            }
        }else if (requestCode == INDICATOR_INTENT_DISPLAY_IMAGE) {
            //Resep image may be deleted
            if (resultCode != RESULT_OK) {
                //Segera cancel getImage pada dialog jika resepProcessDialog belum di cancel
                deleteResepImage();
                // Any non-OK return from the preview discards the image: camera files are deleted,
                // the path is cleared and the chosen-image label is hidden.
                selectedImagePath = null;
                imageChoosenText.setVisibility(View.GONE);
                if (resepProcessDialog != null && resepProcessDialog.isShowing()) {
                    resepProcessDialog.dismiss();
                }
            }
        } else if (requestCode == REQUEST_CODE_SINGLE_SELECT) {
            // The picked content URI is turned into a file path with getRealPathFromURI, and that
            // path becomes the attachment.
            if(data != null){
                Uri selectedImage = data.getData();
                File imageFile = new File(getRealPathFromURI(selectedImage));
                DebugUtils.getInstance().v("selected image uri:"+selectedImage);
                selectedImagePath = imageFile.toString();
                DebugUtils.getInstance().v("selected image:"+selectedImagePath);
            }
        }
        else if( requestCode == PERMISSION_CAMERA_SETTING){
            // Coming back from the settings screen, the helper checks the permissions again.
            permissionHelper.fromSetting();
        }
    }

    /**
     * Only the first image in the list is used. runOnUiThread lets the label update whatever
     * thread the camera callback runs on. A null or empty list dismisses the dialog and shows the
     * generic image error.
     */
    public void processImage(List<Image> images, boolean fromCamera){
        DebugUtils.getInstance().v(TAG, "processImage: ");
        if (images != null && images.size() > 0) {
            this.selectedImagePath = images.get(0).getPath();
            this.imagePathToRemove = null;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RequestProductActivity.this.imageChoosenText.setVisibility(View.VISIBLE);
                }
            });

            // A camera photo is opened in ResepDisplayDialog for preview; its result comes back
            // under INDICATOR_INTENT_DISPLAY_IMAGE, where a non-OK result discards the photo.
            if (fromCamera) {
                resepProcessDialog.dismiss();
                File imageFile = new File(this.selectedImagePath);
                Intent imageDisplayIntent = new Intent(act(), ResepDisplayDialog.class);
                imageDisplayIntent.putExtra("INDICATOR_EXTRA_PRESCRIPTION_URI",
                        Uri.fromFile(imageFile));
                // Cancelable Dialog. User bisa hapus gambar. Jadi proses akan kacau. Cancel segera!
                startActivityForResult(imageDisplayIntent, INDICATOR_INTENT_DISPLAY_IMAGE);
            } else{
                resepProcessDialog.dismiss();
            }
        } else {
            resepProcessDialog.dismiss();
            DebugUtils.getInstance().v(TAG, "Image is invalid");
            new MessageHelper(this)
                    .setMessage(getString(R.string.resep_exception))
                    .show();
        }
    }

    /**
     * Checks the quantity, then attaches a downsized, rotated JPEG copy of the selected image, or
     * no image at all, and starts the send-request call.
     */
    private void uploadFile() {
        if(qty <= 0) {
            new MessageHelper(this)
                    .setMessage("Kuantitas produk Anda masih kosong")
                    .show();
            return;
        }

        // Closes a leftover processing dialog before the request progress dialog is used.
        if ((resepProcessDialog != null) && resepProcessDialog.isShowing()) {
            resepProcessDialog.dismiss();
        }

        try{
            // Without an image the request goes out with no file parts.
            if(this.selectedImagePath == null) {
                setProgressDialog(INDICATOR_CALL_SEND_REQUEST, getString(R.string.resep_loading_request));
                initApiCall(INDICATOR_CALL_SEND_REQUEST);
            } else {
                setProgressDialog(INDICATOR_CALL_SEND_REQUEST, getString(R.string.resep_loading_request));

                // The first decode reads only the bounds, so inSampleSize can be chosen before any
                // pixels are loaded; with an inSampleSize of 4, a 4000x3000 photo decodes as
                // 1000x750.
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                bitmapOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(this.selectedImagePath, bitmapOptions);
                bitmapOptions.inSampleSize = AppUtils.getInstance().calculateInSampleSize(bitmapOptions,
                        AppUtils.RESEP_RESOLUTION,
                        AppUtils.RESEP_RESOLUTION);
                bitmapOptions.inJustDecodeBounds = false;

                Bitmap resepBitmap = BitmapFactory.decodeFile(this.selectedImagePath, bitmapOptions);
                // rotateImage receives the source path together with the bitmap, and its returned
                // bitmap replaces the decoded one.
                resepBitmap = AppUtils.getInstance().rotateImage(resepBitmap, this.selectedImagePath);

                FileOutputStream imageOutFileStream = null;
                try {
                    // If no output file can be made, the original path stays selected and the
                    // request still goes out with the original file.
                    File imageOutFile = AppUtils.getInstance().getOutputMediaFile(null);
                    if(imageOutFile == null) {
                        DebugUtils.getInstance().v(TAG, "uploadFile: picture file path failed");
                    }else {
                        imageOutFileStream = new FileOutputStream(imageOutFile);
                        // Stored at JPEG quality 100, so size comes down only through the
                        // downsampling above.
                        resepBitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageOutFileStream);
                        // The original path is kept so deleteResepImage can remove both the camera
                        // original and this copy.
                        this.imagePathToRemove = this.selectedImagePath;
                        this.selectedImagePath = imageOutFile.getAbsolutePath();
                        DebugUtils.getInstance().v(TAG, "uploadFile: " + this.selectedImagePath);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed in finally so it is released even when compress or the
                    // stream constructor throws.
                    if (imageOutFileStream != null) {
                        try {
                            imageOutFileStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The bitmap is recycled once written because only the file on disk is uploaded.
                resepBitmap.recycle();
                initApiCall(INDICATOR_CALL_SEND_REQUEST);
            }
        } catch (Exception e) {
            // Exceptions that escape the steps above show the generic image error and are logged.
            new MessageHelper(this)
                    .setMessage(getString(R.string.resep_exception))
                    .show();
            DebugUtils.getInstance().e(TAG, "uploadFile exception: " + e.getMessage());
        }
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        switch (indicator) {
            case INDICATOR_CALL_SEND_REQUEST: {
                // The logged-in account comes from the local database; if there is none, the base
                // class call is returned.
                Account account = getDbHelper().getLoggedinAccount();
                if (account != null) {
                    // create RequestBody instance from file
                    RequestBody requestFileProduk = null;
                    RequestBody fileNameProduk = null;
                    if (this.selectedImagePath != null) {
                        // The part's file name is the last path segment, so "/dir/IMG_1.jpg" gives
                        // "IMG_1.jpg"; "resep.jpg" is used only when the split yields no elements.
                        String[] fileName = this.selectedImagePath.split(Pattern.quote("/"));
                        String fileNameExtractedProduk = "resep.jpg";
                        if(fileName.length > 0) {
                            fileNameExtractedProduk = fileName[fileName.length - 1];
                        }
                        fileNameProduk =
                                RequestBody.create(
                                        MediaType.parse("text/plain"), fileNameExtractedProduk.trim());
                        File resepFile = new File(this.selectedImagePath);
                        requestFileProduk = RequestBody.create(MediaType.parse("image/*"), resepFile);
                    }

                    // The zip-code part stays null when the address has no zip code.
                    RequestBody addr_kode_pos_request = null;
                    if(address != null && address.getZipCode() != null) {
                        addr_kode_pos_request = RequestBody.create(MediaType.parse("text/plain"), address.getZipCode().trim());
                    }

                    // The argument order must match the requestProduct parameters: file, user ID,
                    // new-address flag, source, file name, product ID, quantity, app version, the
                    // address fields, zip code, latitude and longitude.
                    return ApiServiceGenerator.createService(act(), ApiService.class, true)
                            .requestProduct(
                                    requestFileProduk,
                                    RequestBody.create(MediaType.parse("text/plain"), String.valueOf(account.getUserId())),
                                    RequestBody.create(MediaType.parse("text/plain"), String.valueOf(isNewAddress)),
                                    RequestBody.create(MediaType.parse("text/plain"), getString(R.string.source_android)),
                                    fileNameProduk,
                                    RequestBody.create(MediaType.parse("text/plain"), String.valueOf(product.getID())),
                                    RequestBody.create(MediaType.parse("text/plain"), String.valueOf(qty)),
                                    RequestBody.create(MediaType.parse("text/plain"), String.valueOf(AppUtils.getInstance().getVersionNow(this))),
                                    RequestBody.create(MediaType.parse("text/plain"), address.getPrefix().trim()),
                                    RequestBody.create(MediaType.parse("text/plain"), address.getName().trim()),
                                    RequestBody.create(MediaType.parse("text/plain"), address.getLastName().trim()),
                                    RequestBody.create(MediaType.parse("text/plain"), address.getMobilePhone().trim()),
                                    RequestBody.create(MediaType.parse("text/plain"), address.getAddress().trim()),
                                    RequestBody.create(MediaType.parse("text/plain"), address.getCountryId().trim()),
                                    RequestBody.create(MediaType.parse("text/plain"), address.getProvinceId().trim()),
                                    RequestBody.create(MediaType.parse("text/plain"), address.getCityId().trim()),
                                    RequestBody.create(MediaType.parse("text/plain"), address.getDistrictId().trim()),
                                    RequestBody.create(MediaType.parse("text/plain"), address.getVillageId().trim()),
                                    addr_kode_pos_request,
                                    RequestBody.create(MediaType.parse("text/plain"), String.valueOf(address.getLatitude())),
                                    RequestBody.create(MediaType.parse("text/plain"), String.valueOf(address.getLongitude()))
                            );
                }

                // The log text says this branch is not expected to run.
                DebugUtils.getInstance().v(TAG, "getCall: account null. Seharusnya ngga mungkin sampe sini");
                return super.getCall(indicator);
            }

            default:
                return super.getCall(indicator);
        }
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        switch (indicator) {
            case INDICATOR_CALL_SEND_REQUEST: {
                deleteResepImage();

                String orderCode = "";
                if (response.body() != null && response.body().has("order_code")) {
                    orderCode = response.body().get("order_code").getAsString();
                    if (!orderCode.isEmpty()) {
                        Intent successRequest = new Intent(act(), SuccessRequestProductActivity.class);
                        successRequest.putExtra("EXTRA_ORDER_CODE", orderCode);
                        // The flags start the success screen as a new task and clear activities
                        // above it, so returning does not land back on this form.
                        successRequest.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(successRequest);
                        finish();
                    } else{
                        finish();
                    }
                }else {
                    finish();
                }
            }
            break;

            default: {
                super.doOnApiCallSuccess(indicator, response);
            }
        }
    }

    /**
     * Runs only for camera images. Paths are gathered first: after uploadFile, both the re-encoded
     * copy and the captured original are listed; before it, only the captured photo is, because
     * imagePathToRemove is null.
     */
    private void deleteResepImage() {
        if (deleteImageAfterDone) {
            List<String> imagePaths = new ArrayList<>();
            if (this.selectedImagePath != null && !this.selectedImagePath.isEmpty()) {
                imagePaths.add(this.selectedImagePath);
            }
            if (this.imagePathToRemove != null && !this.imagePathToRemove.isEmpty()) {
                imagePaths.add(this.imagePathToRemove);
            }
            for (String path : imagePaths) {
                File fileToDel = new File(path);
                if (fileToDel.exists()) {
                    if (fileToDel.delete()) {
                        DebugUtils.getInstance().v("Resep file Deleted: " + path);

                        // The media-scan broadcast for each deleted path lets the device's media
                        // index drop the removed file.
                        RequestProductActivity.this.sendBroadcast(
                                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.fromFile(new File(path)))
                        );
                    } else {
                        DebugUtils.getInstance().v("Resep file not Deleted: " + path);
                    }
                }
            }
        }
    }

    @Override
    public void onShowPermissionRationale() {
        // The flag tells onRationaleOk that the OK came from a normal rationale, not a permanent
        // denial; No closes the dialog with no further action.
        isPermissionPermanentDeny = false;
        AlertDialog alertDialog = new AlertDialog.Builder(act())
                .setMessage(getString(R.string.camera_rationale))
                .setPositiveButton(getResources().getString(R.string.ok), new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        if (permissionHelper != null) {
                            permissionHelper.onRationaleOk(isPermissionPermanentDeny);
                        }
                    }
                })
                .setNegativeButton(R.string.no, null).create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
    }

    @Override
    public void onShowPermissionPermanentDeny() {
        // Here the flag marks a permanent denial, and the positive button is labeled to open the
        // settings, whose return comes back under PERMISSION_CAMERA_SETTING.
        isPermissionPermanentDeny = true;
        AlertDialog alertDialog = new AlertDialog.Builder(act())
                .setMessage(getString(R.string.camera_rationale))
                .setPositiveButton(R.string.open_setting, new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        if (permissionHelper != null) {
                            permissionHelper.onRationaleOk(isPermissionPermanentDeny);
                        }
                    }
                })
                .setNegativeButton(R.string.no, null).create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //forward results to the permission helper
        if(requestCode == PERMISSION_CAMERA) {
            permissionHelper.onRequestPermissionsResult(grantResults);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The camera is launched only if the activity is not finishing and the module returns a
        // capture intent.
        if(requestCode == PERMISSION_CAMERA) {
            if(!isFinishing()) {
                if (act() != null) {
                    if (!act().isFinishing()) {
                        if (cameraModule != null) {
                            if (cameraModule.getCameraIntent(act(), null) != null) {
                                // The capture result lands in the camera branch of
                                // onActivityResult.
                                startActivityForResult(cameraModule.getCameraIntent(act(), null), INDICATOR_INTENT_CAMERA);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denials for the camera request are handed to the helper, which decides whether to show
        // the rationale or the permanent-deny prompt.
        if(requestCode == PERMISSION_CAMERA){
            permissionHelper.denied();
        }
    }
}
