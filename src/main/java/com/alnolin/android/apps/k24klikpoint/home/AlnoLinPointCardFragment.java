/*
 * Renders a member card: the member's name, the member number split into groups of four, and a
 * CODE_128 barcode and a QR code of that number, each of which opens larger in a bottom sheet when
 * tapped. onCreateView binds the views and wires the tap handlers, and fills the name from the
 * logged-in account if no name was set yet. updateLayout then draws whatever name and memberNo
 * hold. Each code image is built off the main thread by a BitmapWorkerTask, which stores the
 * bitmap back into the fragment for the tap handlers and shows it in its container when it
 * finishes. updateLayout does nothing until onCreateView has run and the fragment is added.
 */
package com.alnolin.android.apps.k24klikpoint.home;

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
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.alnolin.android.R;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.base.BaseFragment;
import com.alnolin.android.tools.LayoutUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AlnoLinPointCardFragment extends BaseFragment {

    /**
     * Task tags passed as the first execute argument; TAG_BARCODE selects a CODE_128 barcode and
     * any other value selects a QR code.
     */
    private static final String TAG_BARCODE = "TAG_BARCODE";
    private static final String TAG_QR = "TAG_QR";

    /**
     * Host activity supplied through setActivity; its fragment manager shows the bottom sheets and
     * its database helper supplies the logged-in account.
     */
    AlnoLinPointHomeActivity activity;

    AlnoLinPointCardFragment thisFragment;

    Boolean isCreated = false;

    View layoutMain;
    View layoutLoading;

    TextView textViewId;
    TextView textViewName;

    ImageView imageViewBarcode;
    ImageView imageViewQr;
    View layoutQr;
    View layoutBarcode;

    /**
     * Both are read by updateLayout; memberNo is the content encoded in both codes, and a null
     * memberNo switches the card to its placeholder state.
     */
    String name, memberNo;

    /**
     * Filled in by BitmapWorkerTask.doInBackground and handed to the bottom sheet on tap; they
     * stay null until the matching task has finished.
     */
    Bitmap bitmapQr, bitmapBarcode;

    public AlnoLinPointCardFragment() {}
    /**
     * Returns this so the call can be chained after the constructor.
     */
    public AlnoLinPointCardFragment setActivity(AlnoLinPointHomeActivity activity) {
        this.activity = activity;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.k24klikpoint_card_fragment, container, false);

        layoutMain = view.findViewById(R.id.layout_main);
        layoutLoading = view.findViewById(R.id.layout_loading);

        textViewId = view.findViewById(R.id.k24klikpoint_card_fragment_text_id);
        textViewName = view.findViewById(R.id.k24klikpoint_card_fragment_text_name);

        layoutBarcode = view.findViewById(R.id.k24klikpoint_card_fragment_layout_barcode);
        imageViewBarcode = view.findViewById(R.id.k24klikpoint_card_fragment_image_barcode);

        layoutQr = view.findViewById(R.id.k24klikpoint_card_fragment_layout_qr);
        imageViewQr = view.findViewById(R.id.k24klikpoint_card_fragment_image_qr);

        thisFragment = this;
        imageViewBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sheet is created on each tap and shows the barcode bitmap as it stands at
                // tap time.
                AlnoLinPointCardBottomSheet cardBottomSheet = new AlnoLinPointCardBottomSheet();
                cardBottomSheet.setBitmap(bitmapBarcode);
                cardBottomSheet.show(activity.getSupportFragmentManager(), cardBottomSheet.getTag());
            }
        });
        imageViewQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlnoLinPointCardBottomSheet cardBottomSheet = new AlnoLinPointCardBottomSheet();
                cardBottomSheet.setBitmap(bitmapQr);
                cardBottomSheet.show(activity.getSupportFragmentManager(), cardBottomSheet.getTag());
            }
        });

        // Fills the name only if nothing set it earlier; it joins first and last name with a
        // space, so "Ana" and "Lee" give "Ana Lee".
        if (name == null && activity != null) {
            Account loggedinAccount = activity.getDbHelper().getLoggedinAccount();
            if (loggedinAccount != null) {
                name = loggedinAccount.getName() + " " + loggedinAccount.getLastName();
            }
        }

        // Marks the views as bound, which updateLayout requires before it touches them.
        isCreated = true;

        return view;
    }

    public void updateLayout() {
        // Skips drawing while the fragment is detached or its views are not yet bound, since every
        // view used below comes from onCreateView.
        if (!isAdded() || !isCreated) {
            return;
        }

        if (name != null) {
            LayoutUtils.getInstance().setText(textViewName, name);
            LayoutUtils.getInstance().setVisibility(textViewName, true);
        } else {
            LayoutUtils.getInstance().setVisibility(textViewName, false);
        }

        if (memberNo != null) {
            int i = 0;

            // groups of four characters separated by spaces
            StringBuilder stringBuilder = new StringBuilder();

            // Walks memberNo in steps of four. For "1234567890", i=0 adds "1234", i=4 adds "
            // 5678", and i=8 adds " 90" because min(12, 10) cuts the last group short. At i=12 the
            // loop ends, giving "ID: 1234 5678 90".
            while (i < memberNo.length()) {
                if (stringBuilder.length() != 0) {
                    stringBuilder.append(" ");
                }
                stringBuilder.append(memberNo, i, Math.min(i + 4, memberNo.length()));
                i += 4;
            }

            LayoutUtils.getInstance().setText(textViewId, "ID: " + stringBuilder.toString());
            LayoutUtils.getInstance().setVisibility(textViewId, true);

            // Each call starts two independent tasks; the barcode and QR containers each become
            // visible only when their own bitmap arrives, so they may appear in either order.
            new BitmapWorkerTask(this, imageViewBarcode, layoutBarcode).execute(TAG_BARCODE, memberNo);
            new BitmapWorkerTask(this, imageViewQr, layoutQr).execute(TAG_QR, memberNo);

            // The main layout is shown at once with the text, before either bitmap is ready.
            LayoutUtils.getInstance().setVisibility(layoutMain, true);
            LayoutUtils.getInstance().setVisibility(layoutLoading, false);
        } else {
            // Without a member number the card shows "ID: -" and hides the name and both code
            // containers; layoutMain's visibility is left as it was.
            LayoutUtils.getInstance().setText(textViewId, "ID: -");
            LayoutUtils.getInstance().setVisibility(textViewId, true);
            LayoutUtils.getInstance().setVisibility(textViewName, false);
            LayoutUtils.getInstance().setVisibility(layoutBarcode, false);
            LayoutUtils.getInstance().setVisibility(layoutQr, false);
            LayoutUtils.getInstance().setVisibility(layoutLoading, false);
        }
    }

    /**
     * Holds only weak references, so a running task does not keep the fragment or its views from
     * being garbage-collected; it expects execute(tag, content).
     */
    public static class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
        private final WeakReference<ImageView> imageViewReference;
        private final WeakReference<View> containerReference;
        private final WeakReference<AlnoLinPointCardFragment> cardFragmentWeakReference;

        BitmapWorkerTask(AlnoLinPointCardFragment activity, ImageView imageView, View container) {
            cardFragmentWeakReference = new WeakReference<>(activity);
            imageViewReference = new WeakReference<>(imageView);
            containerReference = new WeakReference<>(container);
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            BitMatrix bitMatrix;
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

            BarcodeFormat format;
            int height;
            Map<EncodeHintType, Object> encodeHints;

            // CODE_128 is requested one module row high because every row of a linear barcode is
            // the same; the QR code is requested at 500 by 500 with error correction level H.
            if (params[0].equals(TAG_BARCODE)) {
                format = BarcodeFormat.CODE_128;
                height = 1;
                encodeHints = null;
            } else {
                format = BarcodeFormat.QR_CODE;
                height = 500;
                encodeHints = new HashMap<>();
                encodeHints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            }

            // Content the writer cannot encode throws one of these; the task then returns null,
            // and onPostExecute leaves the image and its container untouched.
            try {
                bitMatrix =
                multiFormatWriter.encode(params[1], format, 500, height, encodeHints);
            } catch (IllegalArgumentException | WriterException e) {
                e.printStackTrace();
                return null;
            }

            // The returned matrix can differ from the requested size, so the bitmap is sized from
            // the matrix itself.
            int width = bitMatrix.getWidth();
            height = bitMatrix.getHeight();

            Bitmap bitmap;

            // Builds a 100-pixel-tall bitmap one column at a time. Each column i takes the colour
            // of matrix cell (i, 0), and with a stride of 1 the same filled array supplies all 100
            // rows of that one-pixel-wide column.
            if (format == BarcodeFormat.CODE_128) {
                int[] pixels;
                bitmap = Bitmap.createBitmap(width, 100, Bitmap.Config.ARGB_8888);

                for (int i = 0; i < width; i++) {
                    pixels = new int[width];

                    Arrays.fill(pixels, bitMatrix.get(i, 0) ? Color.BLACK : Color.WHITE);

                    bitmap.setPixels(pixels, 0, 1, i, 0, 1, 100);
                }
            } else {
                // Row-major pixel buffer: cell (x, y) goes to index y * width + x, which matches
                // the stride of width passed to setPixels.
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    int offset = y * width;
                    for (int x = 0; x < width; x++) {
                        pixels[offset + x] =
                        bitMatrix.get(x, y)
                        ? Color.BLACK
                        : Color.WHITE;
                    }
                }

                bitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888);

                bitmap.setPixels(pixels, 0, width, 0, 0, width,
                height);
            }

            // Assigns the field from the background thread; if the fragment has already been
            // collected, the bitmap is still returned for display.
            AlnoLinPointCardFragment activity = cardFragmentWeakReference.get();

            if (activity != null) {
                if (params[0].equals(TAG_BARCODE)) {
                    activity.bitmapBarcode = bitmap;
                } else {
                    activity.bitmapQr = bitmap;
                }
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap){
            // Runs on the main thread; the image is set and its container shown only when the
            // bitmap exists and both views are still reachable.
            ImageView imageView = imageViewReference.get();
            View container = containerReference.get();
            if (imageView != null && bitmap != null && container != null) {
                imageView.setImageBitmap(bitmap);
                LayoutUtils.getInstance().setVisibility(container, true);
            }
        }
    }
}
