/*
 * Shows the member card: the name, the member number in groups of four, and a CODE_128 barcode and
 * a QR code drawn from that number, each of which opens AlnoLinPointCardBottomSheet when tapped.
 * The owning activity comes in through setActivity, while memberNo and name are public fields set
 * from outside. onCreateView binds the views and, if no name was given, loads it from the
 * logged-in account. updateLayout does nothing until the view exists and the fragment is added;
 * then it either fills the card and starts two BitmapWorkerTask runs or shows a placeholder ID.
 * Finished tasks store their bitmaps back on the fragment, where the tap handlers read them.
 */
package com.alnolin.android.k24klikpoint.home;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.alnolin.android.R;
import com.alnolin.android.account.Account;
import com.alnolin.android.base.BaseFragment;
import com.alnolin.android.tools.LayoutUtils;

import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AlnoLinPointCardFragment extends BaseFragment {
    /**
     * Format tags for BitmapWorkerTask; any value other than TAG_BARCODE produces a QR code.
     */
    public static final String TAG_BARCODE = "TAG_BARCODE";
    public static final String TAG_QR = "TAG_QR";

    public AlnoLinPointCardFragment thisFragment;
    public AlnoLinPointHomeActivity activity;
    public View layoutMain;
    public View layoutLoading;
    public View layoutBarcode;
    public View layoutQr;
    public TextView textViewId;
    public TextView textViewName;
    public ImageView imageViewBarcode;
    public ImageView imageViewQr;
    public String memberNo;
    public String name;
    /**
     * Written by BitmapWorkerTask once a code is drawn and handed to the bottom sheet on tap; null
     * until then.
     */
    public Bitmap bitmapBarcode;
    public Bitmap bitmapQr;
    /**
     * Set at the end of onCreateView; updateLayout checks it so the views bound there are not
     * null.
     */
    public Boolean isCreated = false;

    /**
     * Draws a code like the bottom sheet's task, but also holds the fragment weakly so the result
     * can be stored on it. The container is shown only if the image view and the container are
     * both still alive.
     */
    public static class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
        public final WeakReference<ImageView> imageViewReference;
        public final WeakReference<AlnoLinPointCardFragment> cardFragmentWeakReference;
        public final WeakReference<View> containerReference;

        public BitmapWorkerTask(AlnoLinPointCardFragment cardFragment, ImageView imageView, View container) {
            // Use a WeakReference to ensure the ImageView can be garbage collected
            cardFragmentWeakReference = new WeakReference<>(cardFragment);
            imageViewReference = new WeakReference<>(imageView);
            containerReference = new WeakReference<>(container);
        }

        @Override
        public Bitmap doInBackground(String... params) {
            // CODE_128 is requested one module row high and stretched to 100 pixels below; QR uses
            // 500 by 500 with the highest error correction level.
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

            // On an encoding error the task returns null before touching the fragment, so the
            // stored bitmap keeps its previous value and the container stays as it was.
            try {
                matrixImage = new MultiFormatWriter().encode(params[1], barcodeFormat, width, height, hintMap);
            } catch (IllegalArgumentException | WriterException e) {
                e.printStackTrace();
                return null;
            }

            int matrixWidth = matrixImage.getWidth();
            int matrixHeight = matrixImage.getHeight();
            int[] pixels;

            // Barcode columns become stripes 1 pixel wide and 100 high, and the stride of 1 makes
            // every row of a stripe read the same fill colour. The QR branch copies module (x, y)
            // to index y * width + x.
            if (barcodeFormat == BarcodeFormat.CODE_128) {
                height = 100;
                bitmapResult = Bitmap.createBitmap(matrixWidth, height, Bitmap.Config.ARGB_8888);
                for (int x = 0; x < matrixWidth; x++) {
                    pixels = new int[matrixWidth];
                    Arrays.fill(pixels, matrixImage.get(x, 0) ? Color.BLACK : Color.WHITE);
                    bitmapResult.setPixels(pixels, 0, 1, x, 0, 1, height);
                }
            } else {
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

            // Stored on the fragment from the worker thread; the tag passed to execute decides
            // which field receives it.
            AlnoLinPointCardFragment cardFragment = cardFragmentWeakReference.get();

            if (cardFragment != null) {
                if (params[0].equals(TAG_BARCODE)) {
                    cardFragment.bitmapBarcode = bitmapResult;
                } else {
                    cardFragment.bitmapQr = bitmapResult;
                }
            }

            return bitmapResult;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            final ImageView imageView = imageViewReference.get();
            final View container = containerReference.get();

            if (imageView != null && bitmap != null && container != null) {
                imageView.setImageBitmap(bitmap);
                LayoutUtils.getInstance().setVisibility(container, true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.k24klikpoint_card_fragment, container, false);
        layoutMain = contentView.findViewById(R.id.layout_main);
        layoutLoading = contentView.findViewById(R.id.layout_loading);
        textViewId = contentView.findViewById(R.id.k24klikpoint_card_fragment_text_id);
        textViewName = contentView.findViewById(R.id.k24klikpoint_card_fragment_text_name);
        layoutBarcode = contentView.findViewById(R.id.k24klikpoint_card_fragment_layout_barcode);
        imageViewBarcode = contentView.findViewById(R.id.k24klikpoint_card_fragment_image_barcode);
        layoutQr = contentView.findViewById(R.id.k24klikpoint_card_fragment_layout_qr);
        imageViewQr = contentView.findViewById(R.id.k24klikpoint_card_fragment_image_qr);
        thisFragment = this;

        // The tap passes whatever bitmap is stored at that moment. Before the task finishes that
        // is null, and the sheet, given no content text either, shows no image.
        imageViewBarcode.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlnoLinPointCardBottomSheet bottomSheet = new AlnoLinPointCardBottomSheet();
                bottomSheet.setBitmap(bitmapBarcode);
                bottomSheet.show(activity.getSupportFragmentManager(), bottomSheet.getTag());
            }
        });

        imageViewQr.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlnoLinPointCardBottomSheet bottomSheet = new AlnoLinPointCardBottomSheet();
                bottomSheet.setBitmap(bitmapQr);
                bottomSheet.show(activity.getSupportFragmentManager(), bottomSheet.getTag());
            }
        });

        // The logged-in account's name is used only when no name was set and setActivity ran
        // before the view was created.
        if (name == null) {
            if (activity != null) {
                Account accountProfile = activity.getDbHelper().getLoggedinAccount();

                if (accountProfile != null) {
                    name = accountProfile.getFullName();
                }
            }
        }

        isCreated = true;
        return contentView;
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public AlnoLinPointCardFragment setActivity(AlnoLinPointHomeActivity pActivity) {
        this.activity = pActivity;
        return this;
    }

    /**
     * Each call that has a member number starts two new drawing tasks, so repeated calls redraw
     * both codes.
     */
    public void updateLayout() {
        if (isAdded() && isCreated) {
            if (name != null) {
                LayoutUtils.getInstance().setText(textViewName, name);
                LayoutUtils.getInstance().setVisibility(textViewName, true);
            } else {
                LayoutUtils.getInstance().setVisibility(textViewName, false);
            }

            if (memberNo != null) {
                // Splits the number into blocks of four separated by spaces: "1234567890" becomes
                // "1234 5678 90", and a remainder shorter than four stays as the last block.
                StringBuilder id = new StringBuilder();
                for (int i = 0; i < memberNo.length(); i += 4) {
                    if (id.length() != 0) id.append(" ");
                    id.append(memberNo, i, Math.min(i + 4, memberNo.length()));
                }
                LayoutUtils.getInstance().setText(textViewId, "ID: " + id.toString());
                LayoutUtils.getInstance().setVisibility(textViewId, true);

                // Both tasks run in the background. layoutMain is shown at once, while the barcode
                // and QR containers appear only as each task finishes.
                BitmapWorkerTask bitmapWorkerTaskBarcode = new BitmapWorkerTask(thisFragment, imageViewBarcode, layoutBarcode);
                bitmapWorkerTaskBarcode.execute(TAG_BARCODE, memberNo);

                BitmapWorkerTask bitmapWorkerTaskQr = new BitmapWorkerTask(thisFragment, imageViewQr, layoutQr);
                bitmapWorkerTaskQr.execute(TAG_QR, memberNo);

                LayoutUtils.getInstance().setVisibility(layoutMain, true);
                LayoutUtils.getInstance().setVisibility(layoutLoading, false);
            } else {
                // Without a number no code can be drawn, so both code layouts are hidden, and the
                // name is hidden as well even when it is known.
                LayoutUtils.getInstance().setText(textViewId, "ID: -");
                LayoutUtils.getInstance().setVisibility(textViewId, true);
                LayoutUtils.getInstance().setVisibility(textViewName, false);
                LayoutUtils.getInstance().setVisibility(layoutBarcode, false);
                LayoutUtils.getInstance().setVisibility(layoutQr, false);
                LayoutUtils.getInstance().setVisibility(layoutLoading, false);
            }
        }
    }
}
