/*
 * A WebChromeClient that answers a page's location requests with a confirm dialog and its file
 * inputs with a system chooser offering gallery pick or camera capture. setParent must supply the
 * host activity first, and the host must pass its onActivityResult calls here, since pending
 * callbacks are only answered there. onShowFileChooser stores an array callback under request code
 * 1, and the openFileChooser overloads store a single-Uri callback under code 2. Camera output
 * locations are kept in fields so a result can still be found when the returned intent is null.
 */
package com.alnolin.android.apps.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alnolin.android.R;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ChatWebChromeClient extends WebChromeClient {
    /**
     * Host activity, null until setParent is called; onShowFileChooser declines while it is null
     * or finishing.
     */
    private Activity activity;

    public static final int INPUT_FILE_REQUEST_CODE = 1;
    public static final int FILECHOOSER_RESULTCODE = 2;
    /**
     * Pending single-Uri callback from openFileChooser, answered and cleared in onActivityResult.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Camera output target set by openFileChooser, used when the result intent is null.
     */
    private Uri mCapturedImageURI = null;
    /**
     * Pending array callback from onShowFileChooser, answered and cleared in onActivityResult.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Camera file path with a "file:" prefix so Uri.parse yields a file URI.
     */
    private String mCameraPhotoPath;

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // OK grants with retain set to true so the grant is remembered; cancel denies without
        // remembering.
        new AlertDialog.Builder(activity)
                .setMessage(origin + " ingin mengakses lokasi Anda.")
                .setPositiveButton(R.string.ok, (d, w) -> callback.invoke(origin, true, true))
                .setNegativeButton(R.string.cancel, (d, w) -> callback.invoke(origin, false, false))
                .show();
    }

    public void setParent(Activity p) {
        this.activity = p;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Clearing the callback after answering means a repeated result for the same code is
        // ignored.
        if (requestCode == INPUT_FILE_REQUEST_CODE && mFilePathCallback != null) {
            Uri[] results = null;

            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                // OK with no intent is treated as a camera capture that wrote to the EXTRA_OUTPUT
                // file; any non-OK result leaves results null.
                if (intent == null) {
                    // If there is not data, then we may have taken a photo
                    if (mCameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }

            // Answered even with null, so a cancelled pick still completes the page's request.
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;
        }

        if(requestCode == FILECHOOSER_RESULTCODE && mUploadMessage != null) {
            Uri result = null;

            if (resultCode ==  Activity.RESULT_OK) {
                // retrieve from the private variable if the intent is null
                try {
                    // A null intent falls back to the camera URI chosen in openFileChooser.
                    result = (intent == null) ? mCapturedImageURI : intent.getData();
                } catch (Exception e) {
                    DebugUtils.getInstance().e(e.getMessage());
                }

            }

            Uri uResult = null;

            if (result != null) {
                uResult= Uri.parse("file://" + FileUtils.getPath(activity, result));
            }

            mUploadMessage.onReceiveValue(uResult);
            mUploadMessage = null;
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Double check that we don't have any existing callbacks
        if(activity == null || activity.isFinishing()) {
            // False tells the WebView the chooser was not handled.
            return false;
        }

        // Any older pending callback is answered with null before it is replaced, so it is not
        // left open.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
        }

        mFilePathCallback = filePathCallback;

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera option is offered only if some app handles image capture.
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
                takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
            } catch (IOException ex) {
                // Error occurred while creating the File
                DebugUtils.getInstance().e(ex.getMessage());
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
            } else {
                // If the output file could not be created, the camera option is dropped.
                takePictureIntent = null;
            }
        }

        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent[] intentArray;
        if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            // An empty array leaves only the gallery picker in the chooser.
            intentArray = new Intent[0];
        }

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        // Initial intents appear as extra choices beside the content picker.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        activity.startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);

        return true;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // Replaces any pending callback without answering it.
        mUploadMessage = uploadMsg;
        try{
            File imageStorageDir = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    , "AlnoLin");
            if (!imageStorageDir.exists()) {
                imageStorageDir.mkdirs();
            }
            // The name is "IMG_" plus the current milliseconds, e.g. IMG_1700000000000.jpg.
            File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
            mCapturedImageURI = Uri.fromFile(file); // save to the private variable

            final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);

            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("image/*");

            // Create the chooser intent
            Intent chooserIntent = Intent.createChooser(contentSelectionIntent, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[] { captureIntent });

            activity.startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
        } catch(Exception e){
            DebugUtils.getInstance().e(e.getMessage());
        }
    }

    /**
     * Delegates with empty strings for the missing arguments.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooser(uploadMsg, "", "");
    }

    /**
     * Delegates with an empty capture argument.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        openFileChooser(uploadMsg, acceptType, "");
    }

    /**
     * createTempFile makes an empty file now and inserts random characters between prefix and
     * suffix, giving JPEG_yyyyMMdd_HHmmss_<digits>.jpg in the public Pictures directory; it throws
     * IOException if the file cannot be made.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return imageFile;
    }
}
