/*
 * Fills a bottom sheet with one of two views. When DokterSiagaCart entries are present, it shows
 * formatted medicine usage text. Otherwise, it shows a prescription image with an optional doctor
 * remark. setupDialog reads the fields only once, so the setters must be called before the sheet
 * is shown. setActivity must be set before an image-path sheet is shown, because that activity is
 * the Glide context.
 */
package com.alnolin.android.apps.transaction.detail;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.transaction.Transaction;
import com.alnolin.android.base.BaseBottomSheet;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.StringStyleBuilder;

import java.util.ArrayList;
import java.util.List;

public class TransactionDetailResepBottomSheet extends BaseBottomSheet {

    ApiSupportedActivity activity;
    ConstraintLayout showImageLayout;
    ImageView imageView;
    String imageUrl;
    String dokterSiagaRemark;
    /**
     * This defaults to an empty list so the image path is chosen when no entries are set.
     */
    List<Transaction.DokterSiagaCart> dokterSiagaCarts = new ArrayList<>();

    public void setActivity(ApiSupportedActivity activity){
        this.activity = activity;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View v = View.inflate(getContext(), R.layout.transaction_detail_resep_bottomsheet, null);
        setContentView(dialog, v);

        TextView title = v.findViewById(R.id.textViewTitleFotoResep);
        imageView = v.findViewById(R.id.imageViewResepImage);
        showImageLayout = v.findViewById(R.id.layoutMainResepShowImage);

        // The text path hides the image but keeps its container visible, because the container
        // also holds the remark text.
        if (!this.dokterSiagaCarts.isEmpty()) {
            LayoutUtils.getInstance().setVisibility(imageView, false);
            LayoutUtils.getInstance().setVisibility(showImageLayout, true);
            LayoutUtils.getInstance().setText(title, "Aturan Pakai Obat");
            StringStyleBuilder builder = new StringStyleBuilder();

            // Each entry adds bold labels followed by its name, dosage and signa on separate
            // lines, then an extra blank line. For example, two entries produce two such blocks,
            // one after the other.
            for (int i=0; i < this.dokterSiagaCarts.size(); i++) {
                Transaction.DokterSiagaCart model = this.dokterSiagaCarts.get(i);
                builder.addBold("\nNama Obat: ").addRegular(model.name);
                builder.addBold("\nDosis: ").addRegular(model.dosage);
                builder.addBold("\nSigna: ").addRegular(model.signa);
                builder.addRegular("\n");
            }

            // The remark is added once, after all the entries, under its own bold label.
            if (this.dokterSiagaRemark != null && !this.dokterSiagaRemark.isEmpty()) {
                builder.addBold("\nCatatan dokter: ").addRegular(this.dokterSiagaRemark);
            }

            TextView textViewDokterSiagaRemark = v.findViewById(R.id.textViewDokterSiagaRemark);
            LayoutUtils.getInstance().setText(textViewDokterSiagaRemark, builder.get());
            LayoutUtils.getInstance().setVisibility(textViewDokterSiagaRemark, true);

        } else {
            LayoutUtils.getInstance().setVisibility(showImageLayout, true);

            // Glide is tied to the activity set through setActivity rather than to the sheet
            // itself. A failed or missing image shows the placeholder.
            Glide.with(activity)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.product_placeholder)
                    .error(R.drawable.product_placeholder)
                    .dontAnimate()
                    .into(this.imageView);

            // In the image path, the remark appears as plain text with the "Doctor remarks: "
            // prefix, and it is shown only when non-empty.
            if (this.dokterSiagaRemark != null && !this.dokterSiagaRemark.isEmpty()) {
                TextView textViewDokterSiagaRemark = v.findViewById(R.id.textViewDokterSiagaRemark);
                LayoutUtils.getInstance().setText(textViewDokterSiagaRemark, "Doctor remarks: " + this.dokterSiagaRemark);
                LayoutUtils.getInstance().setVisibility(textViewDokterSiagaRemark, true);
            }
        }
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDokterSiagaRemark(String dokterSiagaRemark) {
        this.dokterSiagaRemark = dokterSiagaRemark;
    }

    public void setDokterSiagaCarts(List<Transaction.DokterSiagaCart> dokterSiagaCarts) {
        this.dokterSiagaCarts = dokterSiagaCarts;
    }
}
