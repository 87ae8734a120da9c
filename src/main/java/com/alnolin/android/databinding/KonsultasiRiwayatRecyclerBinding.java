/*
 * Wraps one view tree inflated from konsultasi_riwayat_recycler and gives typed, non-null access
 * to its LinearLayout root and nine children: a Button, an ImageView, two LinearLayouts, a
 * RelativeLayout and four TextViews. Both inflate overloads end in bind, which searches each id in
 * turn under the root. bind either builds the binding with every child or throws with the first
 * absent id's resource name. The fields are final and set once, so a binding keeps pointing at the
 * same views for its whole life.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * A view binding for the {@code konsultasi_riwayat_recycler.xml} layout.
 * <p>
 * Generated code.
 */
public final class KonsultasiRiwayatRecyclerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnLanjut;

    /**
     * Typed LinearLayout, so the card_view id must be on a LinearLayout in the layout, or bind
     * throws ClassCastException.
     */
    @NonNull
    public final LinearLayout cardView;

    /**
     * The field name equals the id ivUser, which is camelCase unlike the snake_case ids around it.
     */
    @NonNull
    public final ImageView ivUser;

    @NonNull
    public final RelativeLayout layoutKonsul;

    @NonNull
    public final LinearLayout layoutPasien;

    @NonNull
    public final TextView notifStatusKonsultasi;

    /**
     * The same id name, text_nama_pasien, is looked up by KonsultasiPdfSuratRujukanBinding; each
     * lookup stays within its own root, so the shared R.id causes no clash.
     */
    @NonNull
    public final TextView textNamaPasien;

    @NonNull
    public final TextView textStatusKonsultasi;

    @NonNull
    public final TextView textTanggalKonsul;

    /**
     * Private, so only bind builds instances. The parameter order must match the call in bind,
     * because four TextView parameters sit side by side and a swap would still compile.
     */
    private KonsultasiRiwayatRecyclerBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnLanjut, @NonNull LinearLayout cardView, @NonNull ImageView ivUser,
            @NonNull RelativeLayout layoutKonsul, @NonNull LinearLayout layoutPasien,
            @NonNull TextView notifStatusKonsultasi, @NonNull TextView textNamaPasien,
            @NonNull TextView textStatusKonsultasi, @NonNull TextView textTanggalKonsul) {
        this.rootView = rootView;
        this.btnLanjut = btnLanjut;
        this.cardView = cardView;
        this.ivUser = ivUser;
        this.layoutKonsul = layoutKonsul;
        this.layoutPasien = layoutPasien;
        this.notifStatusKonsultasi = notifStatusKonsultasi;
        this.textNamaPasien = textNamaPasien;
        this.textStatusKonsultasi = textStatusKonsultasi;
        this.textTanggalKonsul = textTanggalKonsul;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the root's layout_ attributes get no container-based layout params, and
     * the view comes back unattached.
     */
    @NonNull
    public static KonsultasiRiwayatRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach false so the returned view is the layout's root rather than
     * parent, then adds it by hand; attachToParent true needs a non-null parent.
     */
    @NonNull
    public static KonsultasiRiwayatRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.konsultasi_riwayat_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KonsultasiRiwayatRecyclerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // For example, if btn_lanjut and card_view exist but ivUser does not, the third check
        // breaks with id equal to R.id.ivUser, and the six later ids are not searched.
        missingId: {
            id = R.id.btn_lanjut;
            Button btnLanjut = ViewBindings.findChildViewById(rootView, id);
            if (btnLanjut == null) {
                break missingId;
            }

            id = R.id.card_view;
            LinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.ivUser;
            ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
            if (ivUser == null) {
                break missingId;
            }

            id = R.id.layout_konsul;
            RelativeLayout layoutKonsul = ViewBindings.findChildViewById(rootView, id);
            if (layoutKonsul == null) {
                break missingId;
            }

            id = R.id.layout_pasien;
            LinearLayout layoutPasien = ViewBindings.findChildViewById(rootView, id);
            if (layoutPasien == null) {
                break missingId;
            }

            id = R.id.notif_status_konsultasi;
            TextView notifStatusKonsultasi = ViewBindings.findChildViewById(rootView, id);
            if (notifStatusKonsultasi == null) {
                break missingId;
            }

            id = R.id.text_nama_pasien;
            TextView textNamaPasien = ViewBindings.findChildViewById(rootView, id);
            if (textNamaPasien == null) {
                break missingId;
            }

            id = R.id.text_status_konsultasi;
            TextView textStatusKonsultasi = ViewBindings.findChildViewById(rootView, id);
            if (textStatusKonsultasi == null) {
                break missingId;
            }

            id = R.id.text_tanggal_konsul;
            TextView textTanggalKonsul = ViewBindings.findChildViewById(rootView, id);
            if (textTanggalKonsul == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The cast still throws
            // ClassCastException if the root is not a LinearLayout.
            return new KonsultasiRiwayatRecyclerBinding((LinearLayout) rootView, btnLanjut, cardView,
                    ivUser, layoutKonsul, layoutPasien, notifStatusKonsultasi, textNamaPasien,
                    textStatusKonsultasi, textTanggalKonsul);
        }
        // getResourceName gives the full name of the absent id, which the exception message
        // carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
