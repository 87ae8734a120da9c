/*
 * Picks or photographs a single image for a host BaseActivity and, when toCheckout is set, sends
 * its path with the cart on to checkout or login. The host's activity results, permission results
 * and permission callbacks reach the public on… methods here. From API 33, the system photo picker
 * and a camera intent started directly are used; below that, the ImagePicker gallery and a camera
 * flow run by PermissionHelper are used. Gallery images go straight to nextStep, while camera
 * images are first shown in ResepDisplayDialog, whose result either continues or deletes the file.
 * selectedImagePath, cameraModule and the progress dialog are shared across these asynchronous
 * callbacks.
 */
package com.alnolin.android.tools;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.features.camera.DefaultCameraModule;
import com.esafirm.imagepicker.model.Image;
import com.alnolin.android.R;
import com.alnolin.android.apps.account.login.LoginActivity;
import com.alnolin.android.apps.cart.CheckoutCarts;
import com.alnolin.android.apps.resep.ResepDisplayDialog;
import com.alnolin.android.apps.transaction.checkout.onepage.CheckoutOnePageActivity;
import com.alnolin.android.base.BaseActivity;

import java.io.File;
import java.util.List;

public class ResepHelper {
    /**
     * Request codes matched in onActivityResult and onRequestPermissionsResult; each must differ
     * from the others and from codes the host activity uses itself.
     */
    public static Integer INDICATOR_INTENT_PICK_IMAGE = 8199, INDICATOR_INTENT_CAMERA = 8198, INDICATOR_INTENT_DISPLAY_IMAGE = 8197
        , PERMISSION_CAMERA = 7199, PERMISSION_CAMERA_SETTING = 7198, REQUEST_CODE_SINGLE_SELECT = 6199, REQUEST_IMAGE_CAPTURE = 6198, CAMERA_PERMISSION_REQUEST=6197;

    /**
     * Request code for the login screen started by nextStep; its result is not handled in this
     * class.
     */
    public final int INDICATOR_INTENT_LOGIN = 11;

    private final BaseActivity activity;
    /**
     * When false, nextStep does nothing and the image path is only kept in selectedImagePath.
     */
    private Boolean toCheckout = false;
    DefaultCameraModule cameraModule;
    /**
     * Path of the most recent image; nextStep reads it, and a rejected preview deletes the file at
     * this path.
     */
    private String selectedImagePath;
    private AppCompatDialog resepProcessDialog;
    PermissionHelper permissionHelper;
    boolean isPermissionPermanentDeny = false;

    public ResepHelper(BaseActivity activity){
        this.activity = activity;
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public ResepHelper toCheckout(Boolean toCheckout){
        this.toCheckout = toCheckout;
        return this;
    }

    public void initGallery(){
        // From API 33, the system photo picker answers with REQUEST_CODE_SINGLE_SELECT; older
        // versions use ImagePicker, whose result comes back with INDICATOR_INTENT_PICK_IMAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            activity.startActivityForResult(intent,REQUEST_CODE_SINGLE_SELECT);

        }else {
            ImagePicker.create(activity) // Activity or Fragment
                    .single()
                    .returnMode(ReturnMode.ALL) // set whether pick or camera action should return immediate result or not
                    .folderMode(true) // set folder mode
                    .toolbarFolderTitle("Folder") // folder selection title
                    .toolbarImageTitle("Sentuh untuk memilih") // image selection title
                    .showCamera(false)
                    .start(INDICATOR_INTENT_PICK_IMAGE);
        }
    }


    public void initCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Only CAMERA is requested here; the storage permissions are requested only in the
            // older branch.
            if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
            } else {
                // Permission is already granted, open the camera
                openCamera();
            }

        } else {

            // permissionHelper is assigned only in this branch, and cameraModule here or in
            // openCamera. The PERMISSION_CAMERA and INDICATOR_INTENT_CAMERA paths depend on them.
            cameraModule = new DefaultCameraModule();
            String[] permission = {android.Manifest.permission.CAMERA
                    , android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , android.Manifest.permission.READ_EXTERNAL_STORAGE};

            permissionHelper = new PermissionHelper(activity, activity)
                    .setRequestCodePermission(PERMISSION_CAMERA)
                    .setRequestCodeSetting(PERMISSION_CAMERA_SETTING)
                    .setPermissions(permission);

            // The outcome comes back through the PERMISSION_CAMERA branches of the callbacks
            // below.
            permissionHelper.init();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handled only on RESULT_OK, so a cancelled pick or capture shows no progress dialog.
        if ((requestCode == INDICATOR_INTENT_PICK_IMAGE || requestCode == INDICATOR_INTENT_CAMERA) && resultCode == Activity.RESULT_OK) {
            // A non-cancelable progress dialog stays up while the image is processed. It is
            // dismissed in nextStep, when no image is returned or when the preview is rejected.
            resepProcessDialog = new AppCompatDialog(activity);
            resepProcessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (resepProcessDialog.getWindow() != null) {
                resepProcessDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
            resepProcessDialog.setContentView(R.layout.tools_progress);
            resepProcessDialog.setCancelable(false);

            TextView progressText = resepProcessDialog.findViewById(R.id.tools_progress_text);
            if(progressText != null) {
                progressText.setText(activity.getString(R.string.resep_processing_text));
            }

            resepProcessDialog.show();
            // Gallery images skip the preview (false); camera images are fetched asynchronously
            // through cameraModule and previewed (true).
            if (requestCode == INDICATOR_INTENT_PICK_IMAGE) {
                processImage(ImagePicker.getImages(data), false);
            } else {
                cameraModule.getImage(activity, data, images -> processImage(images, true));
            }
        } else if (requestCode == INDICATOR_INTENT_DISPLAY_IMAGE) {
            if(resultCode == Activity.RESULT_OK) {
                nextStep();
            } else {
                delete(selectedImagePath);
                if(resepProcessDialog != null && resepProcessDialog.isShowing()) {
                    resepProcessDialog.dismiss();
                }
            }
        } else if (requestCode == PERMISSION_CAMERA_SETTING) {
            // Forwarded only when the older camera path has created permissionHelper.
            if (permissionHelper != null)
                permissionHelper.fromSetting();
        }
        else if (requestCode == REQUEST_CODE_SINGLE_SELECT) {
            // There is no resultCode check; any result carrying data continues, and a result
            // without data is ignored.
            if(data!=null){
                Uri selectedImageUri = data.getData();

                // The host's getRealPathFromURI turns the picker's content Uri into a file path,
                // which is what the checkout extras carry.
                File file = new File(activity.getRealPathFromURI(selectedImageUri));
                DebugUtils.getInstance().v("selected image uri:"+selectedImageUri);
                selectedImagePath = file.toString();
                DebugUtils.getInstance().v("selected image:"+selectedImagePath);
                nextStep();
            }
        }else if(requestCode == REQUEST_IMAGE_CAPTURE) {
            // No progress dialog is shown on this path, so the null checks before each dismiss are
            // what keep processImage and nextStep working.
            if (resultCode == Activity.RESULT_OK) {
                DebugUtils.getInstance().v("camera android 13");
                // The camera wrote its full-size photo to the file openCamera gave it; the preview
                // shows it before nextStep runs.
                cameraModule.getImage(activity, data, images -> processImage(images, true));
            }
        }
    }

    /**
     * Only the first image is used; a null or empty list closes the progress dialog and shows the
     * resep_exception message instead.
     */
    private void processImage(List<Image> images, boolean toDisplayImage){
        if(images != null && images.size() > 0){
            selectedImagePath = images.get(0).getPath();

            DebugUtils.getInstance().v("Resep file Deleted: "+selectedImagePath);

            if (toDisplayImage) {
                Intent displayIntent = new Intent(activity, ResepDisplayDialog.class);
                // The preview gets a file Uri built from the path, and its result comes back under
                // INDICATOR_INTENT_DISPLAY_IMAGE.
                displayIntent.putExtra("INDICATOR_EXTRA_PRESCRIPTION_URI", Uri.fromFile(new File(selectedImagePath)));
                activity.startActivityForResult(displayIntent, INDICATOR_INTENT_DISPLAY_IMAGE);
            } else {
                nextStep();
            }

        } else {
            DebugUtils.getInstance().v("ResepHelper :: Image is invalid");

            if(resepProcessDialog != null && resepProcessDialog.isShowing()) {
                resepProcessDialog.dismiss();
            }

            MessageHelper messageHelper = new MessageHelper(activity);
            messageHelper.setMessage(activity.getString(R.string.resep_exception)).show();
        }
    }

    private void nextStep() {
        // Does nothing unless toCheckout is true.
        if(toCheckout) {

            if(resepProcessDialog != null && resepProcessDialog.isShowing()) {
                resepProcessDialog.dismiss();
            }

            // The cart is read from the database at this moment, so the extras carry the current
            // cart together with the image path.
            CheckoutCarts checkoutCarts = new CheckoutCarts();
            checkoutCarts.setCartList(activity.getDbHelper().getCart());

            DebugUtils.getInstance().v("Resep file: " + selectedImagePath);

            // A logged-in user goes straight to one-page checkout; otherwise login starts for a
            // result with the same cart and path, plus INDICATOR_EXTRA_RETURN_FROM_LOGIN set to
            // true.
            if(activity.getDbHelper().getLoggedinAccount() != null) {
                Intent checkoutIntent = new Intent(activity, CheckoutOnePageActivity.class);
                checkoutIntent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
                checkoutIntent.putExtra("INDICATOR_EXTRA_IMAGE_PATH", selectedImagePath);
                checkoutIntent.putExtra("CHECKOUT_ADDRESS_WITHOUT_LOGIN", false);
                activity.startActivity(checkoutIntent);
            } else {
                Intent loginIntent = new Intent(activity, LoginActivity.class);
                loginIntent.putExtra("INDICATOR_EXTRA_CHECKOUT_CART", checkoutCarts);
                loginIntent.putExtra("INDICATOR_EXTRA_IMAGE_PATH", selectedImagePath);
                loginIntent.putExtra("INDICATOR_EXTRA_RETURN_FROM_LOGIN", true);
                activity.startActivityForResult(loginIntent, INDICATOR_INTENT_LOGIN);
            }
        }
    }

    public void onShowPermissionRationale() {
        // Cleared so that this dialog's Ok button passes false to onRationaleOk.
        isPermissionPermanentDeny = false;
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(activity.getString(R.string.camera_rationale))
                .setPositiveButton(activity.getResources().getString(R.string.ok), (dialog1, which) -> {
                    if (permissionHelper != null){
                        permissionHelper.onRationaleOk(isPermissionPermanentDeny);
                    }
                })
                .setNegativeButton(R.string.no, null)
                .create();

        // The window feature is requested before show, which builds the dialog's content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.show();
    }

    public void onShowPermissionPermanentDeny() {
        // Same rationale text, but the positive button is labeled open_setting and passes true to
        // onRationaleOk.
        isPermissionPermanentDeny = true;
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(activity.getString(R.string.camera_rationale))
                .setPositiveButton(R.string.open_setting, (dialog1, which) -> {
                    if(permissionHelper!=null){
                        permissionHelper.onRationaleOk(isPermissionPermanentDeny);
                    }
                })
                .setNegativeButton(R.string.no, null)
                .create();

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.show();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PERMISSION_CAMERA is the request code set only on the older path, which is also where
        // permissionHelper is assigned.
        if (requestCode == PERMISSION_CAMERA)
            permissionHelper.onRequestPermissionsResult(grantResults);
        else if (requestCode == CAMERA_PERMISSION_REQUEST){
            // An empty grantResults array, as when the request is interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                // Permission denied, show a message to the user
                Toast.makeText(activity, "Camera permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void openCamera() {
        // Checked again because openCamera is reached both right after a grant and when the
        // permission was already held.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Permission is granted, open the camera with a file for its full-size photo
            cameraModule = new DefaultCameraModule();
            // A new module replaces the one from any earlier attempt, so the getImage call for
            // REQUEST_IMAGE_CAPTURE reads from the module that started this capture.
            Intent intent = cameraModule.getCameraIntent(activity);
            try {
                activity.startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
            } catch (ActivityNotFoundException e) {
                // No camera app available; nothing to do
            }
        } else {
            // Permission is not granted, show a message to the user
            Toast.makeText(activity, "Camera permission not granted", Toast.LENGTH_SHORT).show();
        }
    }

    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Uses the cameraModule that the pre-API 33 branch of initCamera creates.
        if (activity != null && requestCode == PERMISSION_CAMERA) {
            // The result comes back under INDICATOR_INTENT_CAMERA and takes the progress-dialog
            // path in onActivityResult.
            activity.startActivityForResult(cameraModule.getCameraIntent(activity), INDICATOR_INTENT_CAMERA);
        }
    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == PERMISSION_CAMERA){
            // How a denial is handled is left to PermissionHelper.
            permissionHelper.denied();
        }
    }

    /**
     * Does nothing if the file is missing; after a successful delete it broadcasts a media-scan
     * intent for the path so the media scanner can update its record.
     */
    public void delete(String pathToFile) {
        File file = new File(pathToFile);
        if(file.exists()){
            if(file.delete()){
                DebugUtils.getInstance().v("Resep file Deleted: "+pathToFile);
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(new File(pathToFile))));
            } else {
                DebugUtils.getInstance().v("Resep file not Deleted: "+pathToFile);
            }
        }
    }
}
