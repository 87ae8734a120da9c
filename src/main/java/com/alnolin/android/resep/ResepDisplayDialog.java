/*
 * Previews a prescription photo whose file path arrives in the INDICATOR_EXTRA_BITMAP extra. The
 * file is decoded, passed through AppUtils rotateImage with the same path, and shown. OK returns
 * RESULT_OK with the incoming intent, so the caller gets its own extras back, while cancel returns
 * RESULT_CANCELED. A missing extra, or any exception while loading, closes the dialog.
 */
package com.alnolin.android.resep;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseDialog;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;

public class ResepDisplayDialog extends BaseDialog {

    public static final String INDICATOR_EXTRA_BITMAP = "INDICATOR_EXTRA_BITMAP";
    public static final String INDICATOR_EXTRA_PHOTO_CAMERA = "INDICATOR_EXTRA_PHOTO_CAMERA";

    public Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resep_display_dialog);

        // Set before anything else, so closing with the back key or through the early finish below
        // still reports RESULT_OK with the original intent.
        setResult(RESULT_OK, getIntent());

        ImageView imageView = (ImageView) findViewById(R.id.resep_display_image);
        Button okButtton = (Button) findViewById(R.id.resep_display_ok);
        Button cancelButton = (Button) findViewById(R.id.resep_display_cancel);

        try {
            DebugUtils.getInstance().v("onCreate: ResepDisplayDialog");
            if (!getIntent().hasExtra(INDICATOR_EXTRA_BITMAP)) {
                DebugUtils.getInstance().v(getTag(), "onCreate: bitmap is not presented");
                finish();
                return;
            }
            // Despite the key name, the extra is read as a file path string, not a bitmap.
            String photoPath =  getIntent().getStringExtra(INDICATOR_EXTRA_BITMAP);
            DebugUtils.getInstance().v("photo path:"+photoPath);

            bitmap = BitmapFactory.decodeFile(photoPath, new BitmapFactory.Options());
            bitmap = AppUtils.getInstance().rotateImage(bitmap, photoPath);
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            DebugUtils.getInstance().v(getTag(), "onCreate exception: " + e.getMessage());
            finish();
        }

        okButtton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
            // Frees the pixel memory as soon as the dialog is destroyed; nulling the field keeps
            // the recycled bitmap from being used again.
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public String getTag() {
        return "ResepDisplayDialog";
    }

}
