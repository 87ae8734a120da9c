// Stand-in for the esafirm image picker (not served by any registry here): a camera intent that writes to a new file, and that file as the result.
package com.esafirm.imagepicker.features.camera;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class DefaultCameraModule {
    private String currentImagePath;

    public Intent getCameraIntent(Context context) {
        return getCameraIntent(context, null);
    }

    public Intent getCameraIntent(Context context, Object config) {
        try {
            File file = File.createTempFile("Camera_", ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            currentImagePath = file.getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            return intent;
        } catch (IOException e) {
            return null;
        }
    }

    public void getImage(Context context, Intent intent, OnImageReadyListener listener) {
        ArrayList<Image> images = null;
        if (currentImagePath != null && new File(currentImagePath).length() > 0) {
            images = new ArrayList<>();
            images.add(new Image(currentImagePath));
        }
        // The listener is called at once, with no media scan of the new file, which the library
        // runs first.
        listener.onImageReady(images);
    }
}
