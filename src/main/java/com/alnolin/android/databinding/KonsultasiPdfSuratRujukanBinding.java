/*
 * Wraps one view tree inflated from konsultasi_pdf_surat_rujukan and gives typed, non-null access
 * to its LinearLayout root and 37 child views. Both inflate overloads end in bind. bind finds each
 * child by id under the root and then either builds the object with all of them or throws, naming
 * the first id it could not find. The fields are final and set once in the private constructor, so
 * a binding holds no other state and does not change after bind returns.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * A view binding for the {@code konsultasi_pdf_surat_rujukan.xml} layout.
 * <p>
 * Generated code.
 */
public final class KonsultasiPdfSuratRujukanBinding implements ViewBinding {
    /**
     * The layout's outermost view, kept private and exposed only through getRoot; bind fills it by
     * casting the view it was given to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Each public field below holds the child found under the matching R.id in bind, and none can
     * be null, since bind throws before constructing the binding if any lookup fails.
     */
    @NonNull
    public final ImageView icIg;
    @NonNull
    public final ImageView icWa;
    @NonNull
    public final TextView jenisKelamin;
    /**
     * The layout fields are typed RelativeLayout, so the layout must declare these ids on
     * RelativeLayouts; a view of another class under one of them fails in bind with a
     * ClassCastException.
     */
    @NonNull
    public final RelativeLayout layoutIg;
    @NonNull
    public final RelativeLayout layoutJenisKelamin;
    @NonNull
    public final RelativeLayout layoutNamaPasien;
    @NonNull
    public final RelativeLayout layoutNoWa;
    /**
     * Unlike the RelativeLayout containers around it, this one is a LinearLayout, so the
     * layout_rujukan id in the layout must stay on a LinearLayout for bind to succeed.
     */
    @NonNull
    public final LinearLayout layoutRujukan;
    @NonNull
    public final RelativeLayout layoutTanggalSurat;
    @NonNull
    public final RelativeLayout layoutUmur;
    @NonNull
    public final ImageView logoSurat;
    @NonNull
    public final TextView namaPasien;
    /**
     * The only RecyclerView here; the binding stores it exactly as found and sets no adapter or
     * layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerDiagnosis;
    @NonNull
    public final TextView textDestination;
    @NonNull
    public final TextView textDiagnosis;
    @NonNull
    public final TextView textDokumen;
    @NonNull
    public final TextView textInformasi;
    @NonNull
    public final TextView textJenisKelamin;
    @NonNull
    public final TextView textJudul;
    @NonNull
    public final TextView textKeluhan;
    @NonNull
    public final TextView textKetDiagnosis;
    @NonNull
    public final TextView textKetRiwayat;
    @NonNull
    public final TextView textKonsultasi;
    @NonNull
    public final TextView textLamaIstirahat;
    @NonNull
    public final TextView textNamaDokter;
    @NonNull
    public final TextView textNamaPasien;
    @NonNull
    public final TextView textPatientNo;
    @NonNull
    public final TextView textPenyakit;
    @NonNull
    public final TextView textRiwayat;
    @NonNull
    public final TextView textRiwayatObat;
    @NonNull
    public final TextView textSipDokter;
    @NonNull
    public final TextView textTanggalSurat;
    /**
     * Three separate TextViews, each filled from its own id text_titik_dua_1, _2 or _3; the number
     * in the field name matches the id's trailing number.
     */
    @NonNull
    public final TextView textTitikDua1;
    @NonNull
    public final TextView textTitikDua2;
    @NonNull
    public final TextView textTitikDua3;
    @NonNull
    public final TextView textUmur;
    /**
     * Filled from the id umur, which is distinct from text_umur behind textUmur, so the two fields
     * never refer to the same view.
     */
    @NonNull
    public final TextView umur;

    /**
     * Private, so bind is the only way to build an instance. The root and 37 children are stored
     * without checks, relying on bind having verified each one. Many parameters share the TextView
     * type, so swapping two arguments still compiles but wires fields to the wrong views; the call
     * in bind must follow this exact order.
     */
    private KonsultasiPdfSuratRujukanBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView icIg, @NonNull ImageView icWa, @NonNull TextView jenisKelamin,
            @NonNull RelativeLayout layoutIg, @NonNull RelativeLayout layoutJenisKelamin,
            @NonNull RelativeLayout layoutNamaPasien, @NonNull RelativeLayout layoutNoWa,
            @NonNull LinearLayout layoutRujukan, @NonNull RelativeLayout layoutTanggalSurat,
            @NonNull RelativeLayout layoutUmur, @NonNull ImageView logoSurat,
            @NonNull TextView namaPasien, @NonNull RecyclerView recyclerDiagnosis,
            @NonNull TextView textDestination, @NonNull TextView textDiagnosis,
            @NonNull TextView textDokumen, @NonNull TextView textInformasi,
            @NonNull TextView textJenisKelamin, @NonNull TextView textJudul,
            @NonNull TextView textKeluhan, @NonNull TextView textKetDiagnosis,
            @NonNull TextView textKetRiwayat, @NonNull TextView textKonsultasi,
            @NonNull TextView textLamaIstirahat, @NonNull TextView textNamaDokter,
            @NonNull TextView textNamaPasien, @NonNull TextView textPatientNo,
            @NonNull TextView textPenyakit, @NonNull TextView textRiwayat,
            @NonNull TextView textRiwayatObat, @NonNull TextView textSipDokter,
            @NonNull TextView textTanggalSurat, @NonNull TextView textTitikDua1,
            @NonNull TextView textTitikDua2, @NonNull TextView textTitikDua3,
            @NonNull TextView textUmur, @NonNull TextView umur) {
        this.rootView = rootView;
        this.icIg = icIg;
        this.icWa = icWa;
        this.jenisKelamin = jenisKelamin;
        this.layoutIg = layoutIg;
        this.layoutJenisKelamin = layoutJenisKelamin;
        this.layoutNamaPasien = layoutNamaPasien;
        this.layoutNoWa = layoutNoWa;
        this.layoutRujukan = layoutRujukan;
        this.layoutTanggalSurat = layoutTanggalSurat;
        this.layoutUmur = layoutUmur;
        this.logoSurat = logoSurat;
        this.namaPasien = namaPasien;
        this.recyclerDiagnosis = recyclerDiagnosis;
        this.textDestination = textDestination;
        this.textDiagnosis = textDiagnosis;
        this.textDokumen = textDokumen;
        this.textInformasi = textInformasi;
        this.textJenisKelamin = textJenisKelamin;
        this.textJudul = textJudul;
        this.textKeluhan = textKeluhan;
        this.textKetDiagnosis = textKetDiagnosis;
        this.textKetRiwayat = textKetRiwayat;
        this.textKonsultasi = textKonsultasi;
        this.textLamaIstirahat = textLamaIstirahat;
        this.textNamaDokter = textNamaDokter;
        this.textNamaPasien = textNamaPasien;
        this.textPatientNo = textPatientNo;
        this.textPenyakit = textPenyakit;
        this.textRiwayat = textRiwayat;
        this.textRiwayatObat = textRiwayatObat;
        this.textSipDokter = textSipDokter;
        this.textTanggalSurat = textTanggalSurat;
        this.textTitikDua1 = textTitikDua1;
        this.textTitikDua2 = textTitikDua2;
        this.textTitikDua3 = textTitikDua3;
        this.textUmur = textUmur;
        this.umur = umur;
    }

    /**
     * Returns the LinearLayout passed to bind, typed narrower than the View that ViewBinding
     * declares, so callers can use LinearLayout methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to build layout params from the root's layout_
     * attributes, and the view is returned unattached for the caller to place.
     */
    @NonNull
    public static KonsultasiPdfSuratRujukanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent only so the inflater can build fitting layout params, and always inflates with
     * attach false. This keeps the returned view the inflated root, since an attaching inflate
     * would return parent instead, and bind needs the root. When attachToParent is true, parent
     * must be non-null, because addView is called on it.
     */
    @NonNull
    public static KonsultasiPdfSuratRujukanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.konsultasi_pdf_surat_rujukan, parent, false);
        // The view is added before bind runs, so if bind throws, the inflated tree stays attached
        // to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree with this layout's ids, however it was inflated, and never returns a
     * partly filled binding. The result is either a binding with every child set or an exception.
     */
    @NonNull
    public static KonsultasiPdfSuratRujukanBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each lookup writes its id before searching. For example, if ic_ig exists but ic_wa does
        // not, the second check breaks with id equal to R.id.ic_wa, and no later view is searched.
        missingId: {
            id = R.id.ic_ig;
            // findChildViewById returns the view cast to the local's type, so a view of another
            // class under this id throws ClassCastException here rather than reaching the
            // missing-view exception.
            ImageView icIg = ViewBindings.findChildViewById(rootView, id);
            if (icIg == null) {
                break missingId;
            }

            id = R.id.ic_wa;
            ImageView icWa = ViewBindings.findChildViewById(rootView, id);
            if (icWa == null) {
                break missingId;
            }

            id = R.id.jenis_kelamin;
            TextView jenisKelamin = ViewBindings.findChildViewById(rootView, id);
            if (jenisKelamin == null) {
                break missingId;
            }

            id = R.id.layout_ig;
            RelativeLayout layoutIg = ViewBindings.findChildViewById(rootView, id);
            if (layoutIg == null) {
                break missingId;
            }

            id = R.id.layout_jenis_kelamin;
            RelativeLayout layoutJenisKelamin = ViewBindings.findChildViewById(rootView, id);
            if (layoutJenisKelamin == null) {
                break missingId;
            }

            id = R.id.layout_nama_pasien;
            RelativeLayout layoutNamaPasien = ViewBindings.findChildViewById(rootView, id);
            if (layoutNamaPasien == null) {
                break missingId;
            }

            id = R.id.layout_no_wa;
            RelativeLayout layoutNoWa = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoWa == null) {
                break missingId;
            }

            id = R.id.layout_rujukan;
            LinearLayout layoutRujukan = ViewBindings.findChildViewById(rootView, id);
            if (layoutRujukan == null) {
                break missingId;
            }

            id = R.id.layout_tanggal_surat;
            RelativeLayout layoutTanggalSurat = ViewBindings.findChildViewById(rootView, id);
            if (layoutTanggalSurat == null) {
                break missingId;
            }

            id = R.id.layout_umur;
            RelativeLayout layoutUmur = ViewBindings.findChildViewById(rootView, id);
            if (layoutUmur == null) {
                break missingId;
            }

            id = R.id.logo_surat;
            ImageView logoSurat = ViewBindings.findChildViewById(rootView, id);
            if (logoSurat == null) {
                break missingId;
            }

            id = R.id.nama_pasien;
            TextView namaPasien = ViewBindings.findChildViewById(rootView, id);
            if (namaPasien == null) {
                break missingId;
            }

            id = R.id.recycler_diagnosis;
            RecyclerView recyclerDiagnosis = ViewBindings.findChildViewById(rootView, id);
            if (recyclerDiagnosis == null) {
                break missingId;
            }

            id = R.id.text_destination;
            TextView textDestination = ViewBindings.findChildViewById(rootView, id);
            if (textDestination == null) {
                break missingId;
            }

            id = R.id.text_diagnosis;
            TextView textDiagnosis = ViewBindings.findChildViewById(rootView, id);
            if (textDiagnosis == null) {
                break missingId;
            }

            id = R.id.text_dokumen;
            TextView textDokumen = ViewBindings.findChildViewById(rootView, id);
            if (textDokumen == null) {
                break missingId;
            }

            id = R.id.text_informasi;
            TextView textInformasi = ViewBindings.findChildViewById(rootView, id);
            if (textInformasi == null) {
                break missingId;
            }

            id = R.id.text_jenis_kelamin;
            TextView textJenisKelamin = ViewBindings.findChildViewById(rootView, id);
            if (textJenisKelamin == null) {
                break missingId;
            }

            id = R.id.text_judul;
            TextView textJudul = ViewBindings.findChildViewById(rootView, id);
            if (textJudul == null) {
                break missingId;
            }

            id = R.id.text_keluhan;
            TextView textKeluhan = ViewBindings.findChildViewById(rootView, id);
            if (textKeluhan == null) {
                break missingId;
            }

            id = R.id.text_ket_diagnosis;
            TextView textKetDiagnosis = ViewBindings.findChildViewById(rootView, id);
            if (textKetDiagnosis == null) {
                break missingId;
            }

            id = R.id.text_ket_riwayat;
            TextView textKetRiwayat = ViewBindings.findChildViewById(rootView, id);
            if (textKetRiwayat == null) {
                break missingId;
            }

            id = R.id.text_konsultasi;
            TextView textKonsultasi = ViewBindings.findChildViewById(rootView, id);
            if (textKonsultasi == null) {
                break missingId;
            }

            id = R.id.text_lama_istirahat;
            TextView textLamaIstirahat = ViewBindings.findChildViewById(rootView, id);
            if (textLamaIstirahat == null) {
                break missingId;
            }

            id = R.id.text_nama_dokter;
            TextView textNamaDokter = ViewBindings.findChildViewById(rootView, id);
            if (textNamaDokter == null) {
                break missingId;
            }

            // text_nama_pasien is also looked up by KonsultasiRiwayatRecyclerBinding. The lookup
            // is scoped to rootView's tree, so the shared R.id does not make the two bindings
            // interfere.
            id = R.id.text_nama_pasien;
            TextView textNamaPasien = ViewBindings.findChildViewById(rootView, id);
            if (textNamaPasien == null) {
                break missingId;
            }

            id = R.id.text_patient_no;
            TextView textPatientNo = ViewBindings.findChildViewById(rootView, id);
            if (textPatientNo == null) {
                break missingId;
            }

            id = R.id.text_penyakit;
            TextView textPenyakit = ViewBindings.findChildViewById(rootView, id);
            if (textPenyakit == null) {
                break missingId;
            }

            id = R.id.text_riwayat;
            TextView textRiwayat = ViewBindings.findChildViewById(rootView, id);
            if (textRiwayat == null) {
                break missingId;
            }

            id = R.id.text_riwayat_obat;
            TextView textRiwayatObat = ViewBindings.findChildViewById(rootView, id);
            if (textRiwayatObat == null) {
                break missingId;
            }

            id = R.id.text_sip_dokter;
            TextView textSipDokter = ViewBindings.findChildViewById(rootView, id);
            if (textSipDokter == null) {
                break missingId;
            }

            id = R.id.text_tanggal_surat;
            TextView textTanggalSurat = ViewBindings.findChildViewById(rootView, id);
            if (textTanggalSurat == null) {
                break missingId;
            }

            // The three text_titik_dua ids are checked in numeric order, so when several are
            // absent the lowest-numbered one is reported.
            id = R.id.text_titik_dua_1;
            TextView textTitikDua1 = ViewBindings.findChildViewById(rootView, id);
            if (textTitikDua1 == null) {
                break missingId;
            }

            id = R.id.text_titik_dua_2;
            TextView textTitikDua2 = ViewBindings.findChildViewById(rootView, id);
            if (textTitikDua2 == null) {
                break missingId;
            }

            id = R.id.text_titik_dua_3;
            TextView textTitikDua3 = ViewBindings.findChildViewById(rootView, id);
            if (textTitikDua3 == null) {
                break missingId;
            }

            id = R.id.text_umur;
            TextView textUmur = ViewBindings.findChildViewById(rootView, id);
            if (textUmur == null) {
                break missingId;
            }

            // The last check; passing it means all 37 children were found.
            id = R.id.umur;
            TextView umur = ViewBindings.findChildViewById(rootView, id);
            if (umur == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout. Another root class throws
            // ClassCastException here, and only after every child lookup has succeeded.
            return new KonsultasiPdfSuratRujukanBinding((LinearLayout) rootView, icIg, icWa,
                    jenisKelamin, layoutIg, layoutJenisKelamin, layoutNamaPasien, layoutNoWa,
                    layoutRujukan, layoutTanggalSurat, layoutUmur, logoSurat, namaPasien,
                    recyclerDiagnosis, textDestination, textDiagnosis, textDokumen, textInformasi,
                    textJenisKelamin, textJudul, textKeluhan, textKetDiagnosis, textKetRiwayat,
                    textKonsultasi, textLamaIstirahat, textNamaDokter, textNamaPasien, textPatientNo,
                    textPenyakit, textRiwayat, textRiwayatObat, textSipDokter, textTanggalSurat,
                    textTitikDua1, textTitikDua2, textTitikDua3, textUmur, umur);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name, so the message names the view instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps bind's @NonNull contract; a caller that may
        // pass a tree from another layout has to catch this.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
