/*
 * Bottom sheet that shows a code image while raising screen brightness. The caller sets either a
 * ready bitmap or a content string before the dialog is built. setupDialog shows the bitmap
 * directly, or starts BitmapWorkerTask to draw a barcode off the main thread while a loading view
 * is visible. When the app may write system settings, the sheet saves the current brightness and
 * mode, forces manual mode at 225 of 255, and onDismiss writes the saved values back. Dragging the
 * sheet hidden also dismisses it, so the restore runs on that path too.
 */
package com.alnolin.android.apps.k24klikpoint.home;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.alnolin.android.R;
import com.alnolin.android.base.BaseBottomSheet;
import com.alnolin.android.tools.LayoutUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AlnoLinPointCardBottomSheet extends BaseBottomSheet {

    // tag for barcode
    private static final String TAG_BARCODE = "TAG_BARCODE";
    private static final String TAG_QR = "TAG_QR";
    /**
     * Host activity, cached in onCreate. setupDialog takes the content resolver and window from
     * it, and onResume closes the sheet once it is null or finishing.
     */
    protected AppCompatActivity thisAppCompatActivity;

    /**
     * Swiping the sheet fully down only hides it. Turning that into dismiss makes onDismiss run
     * and restore brightness.
     */
    protected BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View view, int i) {
            if (i == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View view, float v) {
        }
    };

    /**
     * Takes precedence over bitmapContent when both are set. It must be set before setupDialog
     * runs to have any effect.
     */
    Bitmap bitmap;
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Text encoded as a barcode when no bitmap is given. It is also shown as plain text in the
     * sheet.
     */
    String bitmapContent;
    public void setBitmapContent(String bitmapContent) {
        this.bitmapContent = bitmapContent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisAppCompatActivity = (AppCompatActivity) this.getActivity();
    }

    @Override
    protected void setContentView(Dialog dialog, View contentView) {
        dialog.setContentView(contentView);

        // The behavior is attached to the parent that the dialog wraps the content in, so the
        // layout params are read from there rather than from contentView.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        if(behavior != null && behavior instanceof BottomSheetBehavior) {
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
            bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
            // Peek height of 1000 pixels, set together with the hide-to-dismiss callback.
            bottomSheetBehavior.setPeekHeight(1000);
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), R.layout.k24klikpoint_card_bottomsheet, null);
        setContentView(dialog, contentView);

        ImageView imageView = contentView.findViewById(R.id.k24klikpoint_card_bottomsheet_imageview_main);
        TextView textViewContent = contentView.findViewById(R.id.k24klikpoint_card_bottomsheet_textview);
        View viewLoading = contentView.findViewById(R.id.progressBar);

        // If neither bitmap nor content is set, no image is assigned and no task starts.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            LayoutUtils.getInstance().setVisibility(imageView, true);
        } else if (bitmapContent != null) {
            LayoutUtils.getInstance().setVisibility(viewLoading, true);
            // The first argument chooses the format. TAG_BARCODE keeps the CODE_128 defaults in
            // doInBackground.
            new BitmapWorkerTask(imageView, viewLoading).execute(TAG_BARCODE, bitmapContent);
            textViewContent.setText(bitmapContent);
        }

        contentResolver = thisAppCompatActivity.getContentResolver();
        window = thisAppCompatActivity.getWindow();
        // Without permission to write settings, brightness is left alone and the saved fields stay
        // null, so onDismiss restores nothing.
        if (Settings.System.canWrite(getContext())) {
            // Saves the current mode, read as manual if unset, then forces manual so that the
            // brightness value written next takes effect.
            brightnessModeDefault = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            try {
                // If brightness can't be read, brightnessDefault stays null and onDismiss skips
                // restoring it, although 225 is still written below.
                brightnessDefault = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, 225);

            WindowManager.LayoutParams layoutpars = window.getAttributes();
            // Window brightness runs from 0 to 1, so 225/255 ≈ 0.88 matches the system value just
            // written.
            layoutpars.screenBrightness = 225 / (float) 255;
            window.setAttributes(layoutpars);
        }

        // set row to be expanded upon render
        setExpandedOnShow();
    }

    /**
     * Set in setupDialog and read again in onDismiss to undo the brightness change.
     */
    ContentResolver contentResolver;
    Window window;
    Integer brightnessDefault;
    Integer brightnessModeDefault;

    @Override
    public void onResume() {
        super.onResume();
        // Closes the sheet when the host activity is gone or finishing.
        if(thisAppCompatActivity == null || thisAppCompatActivity.isFinishing()) { dismiss(); return; }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Restores both the system value and the window override, using the same 255 scale. For
        // example, a saved 128 gives a window brightness of about 0.50.
        if (brightnessDefault != null && Settings.System.canWrite(getContext())) {
            Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightnessDefault);
            WindowManager.LayoutParams layoutpars = window.getAttributes();
            layoutpars.screenBrightness = brightnessDefault / (float) 255;
            window.setAttributes(layoutpars);
        }
        if (brightnessModeDefault != null && Settings.System.canWrite(getContext())) {
            Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, brightnessModeDefault);
        }

        // Called after the restore, once the saved values have been written back.
        super.onDismiss(dialog);
    }

    /**
     * Static, and holds its views only through weak references, so a finished task doesn't keep a
     * closed sheet's views reachable.
     */
    public static class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {

        private final WeakReference<ImageView> imageViewReference;
        private final WeakReference<View> viewLoadingWeakrReference;

        BitmapWorkerTask(ImageView imageView, View viewLoading) {
            imageViewReference = new WeakReference<>(imageView);
            viewLoadingWeakrReference = new WeakReference<>(viewLoading);
        }

        @Override
        protected Bitmap doInBackground(String... params) {

            // The defaults describe a CODE_128 barcode 500 wide and 1 high with no hints. Any tag
            // other than TAG_BARCODE switches to a 500 by 500 QR code with the highest error
            // correction.
            Map<EncodeHintType, Object> hintMap = null;
            int qrCodeDimensionWidth = 500;
            int qrCodeDimensionHeight = 1;
            BarcodeFormat barcodeFormat = BarcodeFormat.CODE_128;
            if (!params[0].equals(TAG_BARCODE)) {
                hintMap = new HashMap<EncodeHintType, Object>();
                hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                qrCodeDimensionWidth = 500;
                qrCodeDimensionHeight = 500;
                barcodeFormat = BarcodeFormat.QR_CODE;
            }

            // Generate barcode or QR code
            BitMatrix result;
            try {
                // Content that can't be encoded returns null. onPostExecute then does nothing, so
                // the loading view stays shown.
                result = new MultiFormatWriter().encode(params[1], barcodeFormat, qrCodeDimensionWidth, qrCodeDimensionHeight, hintMap);
            } catch (IllegalArgumentException | WriterException e) {
                e.printStackTrace();
                return null;
            }

            // The bitmap uses the matrix's own size, which may differ from the size requested.
            int w = result.getWidth();
            int h = result.getHeight();

            if (barcodeFormat == BarcodeFormat.CODE_128) {
                // vertical
                int heightImage = 100;
                // Each column x takes its colour from row 0 of the matrix and is painted down the
                // full 100-pixel height. The result is a bitmap w wide and 100 high.
                Bitmap bmp = Bitmap.createBitmap(w, heightImage, Bitmap.Config.ARGB_8888);
                for (int x = 0; x < w; x++) {
                    int[] pixels = new int[w];
                    Arrays.fill(pixels, (result.get(x, 0) ? Color.BLACK : Color.WHITE));
                    bmp.setPixels(pixels, 0, 1, x, 0, 1, heightImage);
                }

                return bmp;
            } else {
                // For the QR path, the matrix is copied into one array at index y*w+x and written
                // with a single setPixels call.
                int[] pixels = new int[w * h];
                for (int y = 0; y < h; y++) {
                    int offset = y * w;
                    for (int x = 0; x < w; x++) {
                        pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
                return bitmap;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Nothing is shown if the view has been collected or encoding failed.
            ImageView imageView = imageViewReference.get();
            if (imageView != null && bitmap != null) {
                imageView.setImageBitmap(bitmap);
                LayoutUtils.getInstance().setVisibility(imageView, true);
                // The loading view is hidden only after the image has been set and made visible.
                View viewLoading = viewLoadingWeakrReference.get();
                LayoutUtils.getInstance().setVisibility(viewLoading, false);
            }
        }
    }
}
