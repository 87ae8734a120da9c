/*
 * Shows a bottom sheet with a member code image at raised screen brightness, then puts brightness
 * back when the sheet closes. Callers set either a ready bitmap or text content before showing.
 * setupDialog then displays the bitmap directly, or starts BitmapWorkerTask to draw a CODE_128
 * barcode from the text off the main thread. setupDialog also saves the system brightness mode and
 * level, switches to manual mode and raises the level; onDismiss writes the saved values back,
 * both only when the app may write system settings. The sheet closes itself when dragged hidden,
 * or on resume when its activity is missing or finishing.
 */
package com.alnolin.android.k24klikpoint.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.alnolin.android.R;
import com.alnolin.android.base.BaseBottomSheet;
import com.alnolin.android.tools.LayoutUtils;

import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AlnoLinPointCardBottomSheet extends BaseBottomSheet {
    /**
     * First task argument selecting the format; any value other than TAG_BARCODE produces a QR
     * code.
     */
    public static final String TAG_BARCODE = "TAG_BARCODE";
    public static final String TAG_QR = "TAG_QR";
    /**
     * Image shown as is; when it is set, bitmapContent is not used for drawing.
     */
    public Bitmap bitmap;
    public String bitmapContent;
    public AppCompatActivity thisAppCompatActivity;
    public ContentResolver contentResolver;
    public Window window;
    /**
     * Brightness level read before raising it. It stays null when reading failed or setup skipped
     * it, and then onDismiss leaves the level alone.
     */
    public Integer brightnessDefault;
    /**
     * Brightness mode read before forcing manual mode; onDismiss restores it only when it is not
     * null.
     */
    private Integer brightnessModeDefault;

    /**
     * Draws a code image on a worker thread; the arguments are the format tag and then the text to
     * encode. Only weak references to the views are held, so a running task does not keep a closed
     * sheet's views alive.
     */
    public static class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
        public final WeakReference<ImageView> imageViewReference;
        public final WeakReference<View> viewLoadingWeakrReference;

        public BitmapWorkerTask(ImageView imageView, View viewLoading) {
            // Use a WeakReference to ensure the ImageView can be garbage collected
            imageViewReference = new WeakReference<>(imageView);
            viewLoadingWeakrReference = new WeakReference<>(viewLoading);
        }

        @Override
        public Bitmap doInBackground(String... params) {
            // For CODE_128 the encoder is asked for a height of 1, which gives a single-row matrix
            // that is stretched to 100 pixels below. The QR code uses the 500 by 500 request with
            // the highest error correction level.
            int width = 500, height = 500;
            BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;
            Map<EncodeHintType, Object> hintMap = null;

            if (params[0].equals(TAG_BARCODE)) {
                barcodeFormat = BarcodeFormat.CODE_128;
                height = 1;
            } else {
                hintMap = new HashMap<EncodeHintType, Object>();
                hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            }

            Bitmap bitmapResult;
            BitMatrix matrixImage;

            // An encoding error, such as content the format cannot encode, ends the task with
            // null. onPostExecute ignores a null result, so the loading view stays visible.
            try {
                matrixImage = new MultiFormatWriter().encode(params[1], barcodeFormat, width, height, hintMap);
            } catch (IllegalArgumentException | WriterException e) {
                e.printStackTrace();
                return null;
            }

            int matrixWidth = matrixImage.getWidth();
            int matrixHeight = matrixImage.getHeight();
            int[] pixels;

            // Each matrix column becomes a vertical stripe one pixel wide and 100 high. The array
            // is filled with one colour and read with a stride of 1, so every row of the stripe
            // gets that colour. For example, a black module at column 7 paints pixels (7,0) to
            // (7,99) black.
            if (barcodeFormat == BarcodeFormat.CODE_128) {
                height = 100;
                bitmapResult = Bitmap.createBitmap(matrixWidth, height, Bitmap.Config.ARGB_8888);
                for (int x = 0; x < matrixWidth; x++) {
                    pixels = new int[matrixWidth];
                    Arrays.fill(pixels, matrixImage.get(x, 0) ? Color.BLACK : Color.WHITE);
                    bitmapResult.setPixels(pixels, 0, 1, x, 0, 1, height);
                }
            } else {
                // Row-major copy of the matrix: module (x, y) goes to index y * width + x, so on a
                // 500-wide matrix module (3, 2) lands at index 1003.
                pixels = new int[matrixWidth * matrixHeight];
                for (int y = 0; y < matrixHeight; y++) {
                    int offset = y * matrixWidth;
                    for (int x = 0; x < matrixWidth; x++) {
                        pixels[offset + x] = (matrixImage.get(x, y) ? Color.BLACK : Color.WHITE);
                    }
                }
                bitmapResult = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
                bitmapResult.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
            }

            return bitmapResult;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // The image is shown and the loading view hidden only when the image view still exists
            // and a bitmap was produced.
            final ImageView imageView = imageViewReference.get();
            if (imageView != null && bitmap != null) {
                imageView.setImageBitmap(bitmap);
                LayoutUtils.getInstance().setVisibility(imageView, true);
                View view = viewLoadingWeakrReference.get();
                LayoutUtils.getInstance().setVisibility(view, false);
            }
        }
    }

    /**
     * Dragging the sheet fully down dismisses the fragment, which runs onDismiss and so restores
     * brightness.
     */
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // response to state change
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                // Bottom Sheet is hidden
                dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupDialog reads this activity's content resolver and window, and onResume checks it.
        thisAppCompatActivity = (AppCompatActivity) getActivity();
    }

    /**
     * Restores the level first, writing it both to system settings and to the window as a fraction
     * of 255 (a saved 128 gives about 0.50), then restores the mode. Each write uses the same
     * condition as setup: no check below API 23, otherwise Settings.System.canWrite.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (brightnessDefault != null) {
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || Settings.System.canWrite(getContext())) {
                // set back to default
                Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightnessDefault);

                WindowManager.LayoutParams lp = window.getAttributes();
                lp.screenBrightness = brightnessDefault / 255.0f;
                window.setAttributes(lp);
            }
        }

        if (brightnessModeDefault != null
                && ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || Settings.System.canWrite(getContext()))) {
            // set the brightness mode back to default
            Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, brightnessModeDefault);
        }

        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();

        // set behaviour when activity is destroyed
        if (thisAppCompatActivity == null || thisAppCompatActivity.isFinishing()) {
            dismiss();
        }
    }

    /**
     * Must be called before show, because setupDialog reads this field when it builds the view.
     */
    public void setBitmap(Bitmap pBitmap) {
        bitmap = pBitmap;
    }

    /**
     * Must also be set before show; it is used only when no bitmap was given.
     */
    public void setBitmapContent(String pBitmapContent) {
        bitmapContent = pBitmapContent;
    }

    /**
     * Attaches the hide callback and a 1000-pixel peek height through the BottomSheetBehavior on
     * the content's parent layout params. If the parent holds any other behaviour, neither setting
     * is applied.
     */
    @Override
    public void setContentView( Dialog dialog, View contentView ) {
        dialog.setContentView(contentView);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
            ((BottomSheetBehavior) behavior).setPeekHeight(1000);
        }
    }

    @Override
    public void setupDialog( Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        @SuppressLint("RestrictedApi") View contentView = View.inflate(getContext(), R.layout.k24klikpoint_card_bottomsheet, null);
        setContentView(dialog, contentView);

        ImageView imageView = contentView.findViewById(R.id.k24klikpoint_card_bottomsheet_imageview_main);
        TextView textView = contentView.findViewById(R.id.k24klikpoint_card_bottomsheet_textview);
        View viewLoading = contentView.findViewById(R.id.progressBar);

        // A ready bitmap wins. With only text, the loading view shows while a barcode is drawn,
        // and the text is printed below it. With neither, the image and text stay as the layout
        // defines them.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            LayoutUtils.getInstance().setVisibility(imageView, true);
        } else {
            if (bitmapContent != null) {
                LayoutUtils.getInstance().setVisibility(viewLoading, true);
                BitmapWorkerTask bitmapWorkerTask = new BitmapWorkerTask(imageView, viewLoading);
                bitmapWorkerTask.execute(TAG_BARCODE, bitmapContent);

                textView.setText(bitmapContent);
            }
        }

        // Requires onCreate to have stored the activity; if it is null, these calls throw.
        contentResolver = thisAppCompatActivity.getContentResolver();
        window = thisAppCompatActivity.getWindow();

        // The mode is read before manual mode is forced, so onDismiss can restore the user's
        // setting; the level can only be set once manual mode is on. A failed read leaves just
        // that field null. The target of 225 gives a window fraction of about 0.88.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || Settings.System.canWrite(getContext())) {
            try {
                // get current screen brightness mode
                brightnessModeDefault = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            // set to manual before attempting to change its value manually
            Settings.System.putInt(contentResolver ,Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

            try {
                // get current screen brightness
                brightnessDefault = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            // Brightness to set
            int brightnessTo = 225;
            // set screen brightness
            Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightnessTo);
            // set again to make sure it applies
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.screenBrightness = brightnessTo / 255.0f;
            window.setAttributes(lp);
        }

        setExpandedOnShow();
    }
}
