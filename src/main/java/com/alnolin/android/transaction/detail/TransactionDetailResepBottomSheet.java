/*
 * Shows a transaction's prescription in one of three modes, chosen once in setupDialog. The first
 * lists medicines with dose and signa when doctor cart entries exist. The second shows the
 * prescription image when an image URL is set. The third shows gallery and camera buttons for
 * uploading a prescription. The setters must run before the dialog is built because setupDialog
 * reads their values only once. The image load and the upload buttons use whichever host activity
 * was set, and TransactionDetailActivity takes precedence over TransactionDetailProsesActivity.
 */
package com.alnolin.android.transaction.detail;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseBottomSheet;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.StringStyleBuilder;
import com.alnolin.android.transaction.Transaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class TransactionDetailResepBottomSheet extends BaseBottomSheet {

    public LinearLayout uploadLayout;
    public TransactionDetailActivity activity;
    public TransactionDetailProsesActivity prosesActivity;
    public ConstraintLayout showImageLayout;
    public String imageUrl;
    /**
     * Starts as an empty list so the size check in setupDialog falls through to the image or
     * upload mode when no entries are set.
     */
    public List<Transaction.DokterSiagaCart> dokterSiagaCarts = new ArrayList<>();
    public String dokterSiagaRemark;
    public ImageView imageView;

    public TransactionDetailResepBottomSheet() {
    }

    public void setActivity(TransactionDetailActivity activity) {
        this.activity = activity;
    }

    public void setActivity(TransactionDetailProsesActivity prosesActivity) {
        this.prosesActivity = prosesActivity;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDokterSiagaCarts(List<Transaction.DokterSiagaCart> dokterSiagaCarts) {
        this.dokterSiagaCarts = dokterSiagaCarts;
    }

    public void setDokterSiagaRemark(String dokterSiagaRemark) {
        this.dokterSiagaRemark = dokterSiagaRemark;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View view = View.inflate(getContext(), R.layout.transaction_detail_resep_bottomsheet, null);
        setContentView(dialog, view);

        imageView = (ImageView) view.findViewById(R.id.imageViewResepImage);
        uploadLayout = (LinearLayout) view.findViewById(R.id.transaction_detail_upload_layout);
        showImageLayout = (ConstraintLayout) view.findViewById(R.id.layoutMainResepShowImage);

        TextView textViewTitleFotoResep = (TextView) view.findViewById(R.id.textViewTitleFotoResep);

        // Modes are checked in priority order: medicine entries first, then an image URL, then
        // upload. The image view stays hidden in the medicine mode, and the title changes to
        // describe usage instructions.
        if (dokterSiagaCarts.size() > 0) {
            LayoutUtils.getInstance().setVisibility(uploadLayout, false);
            LayoutUtils.getInstance().setVisibility(showImageLayout, true);
            LayoutUtils.getInstance().setVisibility(imageView, false);
            LayoutUtils.getInstance().setText(textViewTitleFotoResep, "Aturan Pakai Obat");

            StringStyleBuilder builder = new StringStyleBuilder();
            // Each entry adds three lines, each with a bold label and a regular value, followed by
            // a blank line. Two entries therefore produce eight lines before any remark.
            for (Transaction.DokterSiagaCart dokterSiagaCart : dokterSiagaCarts) {
                builder.addBold("\nNama Obat: ").addRegular(dokterSiagaCart.name);
                builder.addBold("\nDosis: ").addRegular(dokterSiagaCart.dosage);
                builder.addBold("\nSigna: ").addRegular(dokterSiagaCart.signa);
                builder.addRegular("\n");
            }

            // A non-empty doctor remark is added after all the medicine entries, inside the same
            // styled text.
            if (dokterSiagaRemark != null && !dokterSiagaRemark.isEmpty()) {
                builder.addBold("\nCatatan dokter: ").addRegular(dokterSiagaRemark);
            }
            TextView textViewDokterSiagaRemark = (TextView) view.findViewById(R.id.textViewDokterSiagaRemark);
            LayoutUtils.getInstance().setText(textViewDokterSiagaRemark, builder.get());
            LayoutUtils.getInstance().setVisibility(textViewDokterSiagaRemark, true);
        } else if (imageUrl != null && !imageUrl.isEmpty()) {
            LayoutUtils.getInstance().setVisibility(uploadLayout, false);
            LayoutUtils.getInstance().setVisibility(showImageLayout, true);

            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity != null ? activity : prosesActivity)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .placeholder(R.drawable.product_placeholder))
                    .error(R.drawable.product_placeholder))
                    .dontAnimate())
                    .into(imageView);

            // In image mode, a remark appears in its own text view under the picture with a plain
            // English label.
            if (dokterSiagaRemark != null && !dokterSiagaRemark.isEmpty()) {
                TextView textViewDokterSiagaRemark = (TextView) view.findViewById(R.id.textViewDokterSiagaRemark);
                LayoutUtils.getInstance().setText(textViewDokterSiagaRemark, "Doctor remarks: " + dokterSiagaRemark);
                LayoutUtils.getInstance().setVisibility(textViewDokterSiagaRemark, true);
            }
        } else {
            LayoutUtils.getInstance().setVisibility(uploadLayout, true);
            LayoutUtils.getInstance().setVisibility(showImageLayout, false);

            // The upload buttons call back to the host's initResepGallery or initResepCamera. The
            // choice of host is made when the button is tapped, not when the sheet is built.
            View galleryButton = view.findViewById(R.id.transaction_detail_resep_choose);
            View cameraButton = view.findViewById(R.id.transaction_detail_resep_camera);
            galleryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) activity.initResepGallery();
                    else prosesActivity.initResepGallery();
                }
            });
            cameraButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) activity.initResepCamera();
                    else prosesActivity.initResepCamera();
                }
            });
        }
    }
}
