/*
 * Binds the view tree of R.layout.form_konsultasi_activity, whose root is a LinearLayout, to one
 * typed, final field per child view that the form code reads and changes. Callers either inflate
 * the layout through one of the two inflate overloads, which both end in bind, or call bind on a
 * tree they already hold. bind looks up each required child id in a fixed order and passes the
 * found views to the private constructor in the same order as the fields. If any id is absent it
 * throws a NullPointerException naming the first missing one. Instances share no state, and each
 * binding refers only to the views of the tree it was built from.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;
import com.alnolin.android.tools.GIFView;

/**
 * Instances are fixed holders: every view reference is public and final and is set once by the
 * private constructor, so a binding cannot be moved to another tree. To get references into a new
 * root, call bind again on that root.
 */
public final class FormKonsultasiActivityBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every view field below, this is non-null in any built instance, because bind returns a
   * binding only after every lookup has found a view.
   */
  @NonNull
  public final Spinner addressOptionSpinner;

  @NonNull
  public final TextView addressPasien;

  @NonNull
  public final TextView btnUbahPasien;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonBack2;

  @NonNull
  public final Button buttonBack3;

  @NonNull
  public final Button buttonChat;

  @NonNull
  public final Button buttonCheck;

  @NonNull
  public final Button buttonMain;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final Button buttonPendukung;

  @NonNull
  public final Button buttonRecommendationNext;

  @NonNull
  public final Button buttonResume;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final Button buttonSkip1;

  @NonNull
  public final Button buttonSkip2;

  @NonNull
  public final CheckBox checkboxSurat;

  @NonNull
  public final LinearLayout contentRecommendation;

  @NonNull
  public final ImageView doktersiagaImageFailed;

  /**
   * The field type is the app's own GIFView, so callers can use that class's methods on this
   * reference without a cast.
   */
  @NonNull
  public final GIFView doktersiagaImageProcessed;

  @NonNull
  public final GIFView doktersiagaImageSearchDokter;

  /**
   * The EditText fields only give access to the widgets. The binding reads no text and checks no
   * input, so any parsing or validation of what the user types belongs to the caller.
   */
  @NonNull
  public final EditText editTextAllergy;

  @NonNull
  public final EditText editTextBb;

  @NonNull
  public final EditText editTextComplain;

  @NonNull
  public final EditText editTextDiastole;

  @NonNull
  public final EditText editTextRiwayatObat;

  @NonNull
  public final EditText editTextSistole;

  @NonNull
  public final EditText editTextSuhu;

  @NonNull
  public final ImageView imageRecommendation;

  @NonNull
  public final ImageView imageUser;

  @NonNull
  public final TextView labelSurat;

  @NonNull
  public final LinearLayout layoutBb;

  @NonNull
  public final LinearLayout layoutCannotDokterSiaga;

  @NonNull
  public final LinearLayout layoutForm;

  /**
   * Its type is ScrollView, unlike the LinearLayout and RelativeLayout types of the other layout
   * fields, because bind requests this exact type for this id.
   */
  @NonNull
  public final ScrollView layoutMain;

  @NonNull
  public final RelativeLayout layoutPreventReturn;

  @NonNull
  public final LinearLayout layoutSkip1;

  @NonNull
  public final LinearLayout layoutSuhu;

  @NonNull
  public final RelativeLayout layoutSuratRekomendasi;

  @NonNull
  public final LinearLayout layoutUploadFoto;

  /**
   * The panel fields are plain references. This class never decides which panel is visible, so the
   * caller sets visibility on each one.
   */
  @NonNull
  public final RelativeLayout layoutWaitProgress;

  @NonNull
  public final RelativeLayout layoutWaitRecommendation;

  @NonNull
  public final LinearLayout layoutWaitRecommendationTop;

  @NonNull
  public final RelativeLayout layoutWaitRejected;

  @NonNull
  public final RelativeLayout layoutWaitSuccess;

  @NonNull
  public final TextView noteObatResep;

  @NonNull
  public final TextView noteObatResep2;

  /**
   * Only the view reference is held here. No adapter or layout manager is set, so the caller must
   * attach both before the list can show items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewRecommendation;

  @NonNull
  public final LinearLayout roundedGreen;

  @NonNull
  public final LinearLayout roundedGreenRecommendation;

  @NonNull
  public final LinearLayout roundedRed;

  @NonNull
  public final LinearLayout roundedRedRejected;

  /**
   * Only the Spinner widget is held. No adapter is set here, so the caller supplies the entries
   * and reads the selection.
   */
  @NonNull
  public final Spinner spinnerHariKeluhan;

  @NonNull
  public final TextView textBb;

  @NonNull
  public final TextView textFileFoto;

  @NonNull
  public final TextView textJkPasien;

  @NonNull
  public final TextView textKeluhan;

  @NonNull
  public final TextView textLama;

  @NonNull
  public final TextView textNamaPasien;

  @NonNull
  public final TextView textProsesVerifikasi;

  @NonNull
  public final TextView textProsesVerifikasi2;

  @NonNull
  public final TextView textSuhu;

  @NonNull
  public final TextView textTekananDarah;

  @NonNull
  public final TextView textTidakDitemukanDokter;

  @NonNull
  public final TextView textTidakDitemukanDokter2;

  @NonNull
  public final TextView textUsiaPasien;

  @NonNull
  public final TextView textViewWaitRejected;

  @NonNull
  public final TextView textWaitSuccess;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found. The parameters are positional and many share a type, such as the long TextView and
   * Button runs. Swapping two same-typed arguments, here or in the call in bind, still compiles
   * but binds fields to the wrong views. Keep the parameter order, the call order and the
   * assignment order the same.
   */
  private FormKonsultasiActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner addressOptionSpinner, @NonNull TextView addressPasien,
      @NonNull TextView btnUbahPasien, @NonNull Button buttonBack, @NonNull Button buttonBack2,
      @NonNull Button buttonBack3, @NonNull Button buttonChat, @NonNull Button buttonCheck,
      @NonNull Button buttonMain, @NonNull Button buttonNext, @NonNull Button buttonPendukung,
      @NonNull Button buttonRecommendationNext, @NonNull Button buttonResume,
      @NonNull Button buttonRetry, @NonNull Button buttonSkip1, @NonNull Button buttonSkip2,
      @NonNull CheckBox checkboxSurat, @NonNull LinearLayout contentRecommendation,
      @NonNull ImageView doktersiagaImageFailed, @NonNull GIFView doktersiagaImageProcessed,
      @NonNull GIFView doktersiagaImageSearchDokter, @NonNull EditText editTextAllergy,
      @NonNull EditText editTextBb, @NonNull EditText editTextComplain,
      @NonNull EditText editTextDiastole, @NonNull EditText editTextRiwayatObat,
      @NonNull EditText editTextSistole, @NonNull EditText editTextSuhu,
      @NonNull ImageView imageRecommendation, @NonNull ImageView imageUser,
      @NonNull TextView labelSurat, @NonNull LinearLayout layoutBb,
      @NonNull LinearLayout layoutCannotDokterSiaga, @NonNull LinearLayout layoutForm,
      @NonNull ScrollView layoutMain, @NonNull RelativeLayout layoutPreventReturn,
      @NonNull LinearLayout layoutSkip1, @NonNull LinearLayout layoutSuhu,
      @NonNull RelativeLayout layoutSuratRekomendasi, @NonNull LinearLayout layoutUploadFoto,
      @NonNull RelativeLayout layoutWaitProgress, @NonNull RelativeLayout layoutWaitRecommendation,
      @NonNull LinearLayout layoutWaitRecommendationTop,
      @NonNull RelativeLayout layoutWaitRejected, @NonNull RelativeLayout layoutWaitSuccess,
      @NonNull TextView noteObatResep, @NonNull TextView noteObatResep2,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewRecommendation,
      @NonNull LinearLayout roundedGreen, @NonNull LinearLayout roundedGreenRecommendation,
      @NonNull LinearLayout roundedRed, @NonNull LinearLayout roundedRedRejected,
      @NonNull Spinner spinnerHariKeluhan, @NonNull TextView textBb, @NonNull TextView textFileFoto,
      @NonNull TextView textJkPasien, @NonNull TextView textKeluhan, @NonNull TextView textLama,
      @NonNull TextView textNamaPasien, @NonNull TextView textProsesVerifikasi,
      @NonNull TextView textProsesVerifikasi2, @NonNull TextView textSuhu,
      @NonNull TextView textTekananDarah, @NonNull TextView textTidakDitemukanDokter,
      @NonNull TextView textTidakDitemukanDokter2, @NonNull TextView textUsiaPasien,
      @NonNull TextView textViewWaitRejected, @NonNull TextView textWaitSuccess) {
    // Each assignment copies one parameter to the field of the same name; no view is configured or
    // changed here.
    this.rootView = rootView;
    this.addressOptionSpinner = addressOptionSpinner;
    this.addressPasien = addressPasien;
    this.btnUbahPasien = btnUbahPasien;
    this.buttonBack = buttonBack;
    this.buttonBack2 = buttonBack2;
    this.buttonBack3 = buttonBack3;
    this.buttonChat = buttonChat;
    this.buttonCheck = buttonCheck;
    this.buttonMain = buttonMain;
    this.buttonNext = buttonNext;
    this.buttonPendukung = buttonPendukung;
    this.buttonRecommendationNext = buttonRecommendationNext;
    this.buttonResume = buttonResume;
    this.buttonRetry = buttonRetry;
    this.buttonSkip1 = buttonSkip1;
    this.buttonSkip2 = buttonSkip2;
    this.checkboxSurat = checkboxSurat;
    this.contentRecommendation = contentRecommendation;
    this.doktersiagaImageFailed = doktersiagaImageFailed;
    this.doktersiagaImageProcessed = doktersiagaImageProcessed;
    this.doktersiagaImageSearchDokter = doktersiagaImageSearchDokter;
    this.editTextAllergy = editTextAllergy;
    this.editTextBb = editTextBb;
    this.editTextComplain = editTextComplain;
    this.editTextDiastole = editTextDiastole;
    this.editTextRiwayatObat = editTextRiwayatObat;
    this.editTextSistole = editTextSistole;
    this.editTextSuhu = editTextSuhu;
    this.imageRecommendation = imageRecommendation;
    this.imageUser = imageUser;
    this.labelSurat = labelSurat;
    this.layoutBb = layoutBb;
    this.layoutCannotDokterSiaga = layoutCannotDokterSiaga;
    this.layoutForm = layoutForm;
    this.layoutMain = layoutMain;
    this.layoutPreventReturn = layoutPreventReturn;
    this.layoutSkip1 = layoutSkip1;
    this.layoutSuhu = layoutSuhu;
    this.layoutSuratRekomendasi = layoutSuratRekomendasi;
    this.layoutUploadFoto = layoutUploadFoto;
    this.layoutWaitProgress = layoutWaitProgress;
    this.layoutWaitRecommendation = layoutWaitRecommendation;
    this.layoutWaitRecommendationTop = layoutWaitRecommendationTop;
    this.layoutWaitRejected = layoutWaitRejected;
    this.layoutWaitSuccess = layoutWaitSuccess;
    this.noteObatResep = noteObatResep;
    this.noteObatResep2 = noteObatResep2;
    this.recyclerView = recyclerView;
    this.recyclerViewRecommendation = recyclerViewRecommendation;
    this.roundedGreen = roundedGreen;
    this.roundedGreenRecommendation = roundedGreenRecommendation;
    this.roundedRed = roundedRed;
    this.roundedRedRejected = roundedRedRejected;
    this.spinnerHariKeluhan = spinnerHariKeluhan;
    this.textBb = textBb;
    this.textFileFoto = textFileFoto;
    this.textJkPasien = textJkPasien;
    this.textKeluhan = textKeluhan;
    this.textLama = textLama;
    this.textNamaPasien = textNamaPasien;
    this.textProsesVerifikasi = textProsesVerifikasi;
    this.textProsesVerifikasi2 = textProsesVerifikasi2;
    this.textSuhu = textSuhu;
    this.textTekananDarah = textTekananDarah;
    this.textTidakDitemukanDokter = textTidakDitemukanDokter;
    this.textTidakDitemukanDokter2 = textTidakDitemukanDokter2;
    this.textUsiaPasien = textUsiaPasien;
    this.textViewWaitRejected = textViewWaitRejected;
    this.textWaitSuccess = textWaitSuccess;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the root's real class
   * without a cast. This helps when passing the root to setContentView or adding it to a
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned tree stands alone. With a null
   * parent, LayoutInflater ignores any layout parameters on the layout's root element, which suits
   * a tree given straight to setContentView.
   */
  @NonNull
  public static FormKonsultasiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent still lets LayoutInflater build layout parameters for the root, even though
   * the inflate call below never attaches. If attachToParent is true, parent must be non-null,
   * because addView is called on it.
   */
  @NonNull
  public static FormKonsultasiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand below keeps the returned root as the inflated
    // view itself. With true, LayoutInflater would return parent instead, and bind would search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.form_konsultasi_activity, parent, false);
    // Attaching happens before bind runs. If a required view is missing, the root is already a
    // child of parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so the missing-view check in bind covers freshly inflated trees as
    // well as trees passed in directly.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because the last step casts it. All lookups run first, so a
   * root of another type that holds every id fails only at that cast, with a ClassCastException.
   * bind can also be called on a tree inflated elsewhere, as long as that tree holds every id.
   */
  @NonNull
  public static FormKonsultasiActivityBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one aborts with its ID.
    int id;
    // The labeled block gives an early exit: any break jumps past the return to the lines after
    // the block, where id still holds the id that failed. For example, if the tree has the first
    // six views but not R.id.buttonChat, the seventh check breaks and the exception names that id.
    missingId: {
      // id is set before each lookup, so whenever a break happens it names the view being sought,
      // not the last one found. Lookups run in field-name order, and that order decides which id
      // is reported when several are missing.
      id = R.id.address_option_spinner;
      // findChildViewById searches the tree under rootView and returns null when no view there has
      // this id. The result takes the type of the variable it is assigned to.
      Spinner addressOptionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (addressOptionSpinner == null) {
        break missingId;
      }

      id = R.id.address_pasien;
      TextView addressPasien = ViewBindings.findChildViewById(rootView, id);
      if (addressPasien == null) {
        break missingId;
      }

      // Requested as TextView, so the view at this id may be a TextView or any subclass of it.
      // Callers get only TextView methods through the field, including click listeners.
      id = R.id.btn_ubah_pasien;
      TextView btnUbahPasien = ViewBindings.findChildViewById(rootView, id);
      if (btnUbahPasien == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonBack2;
      Button buttonBack2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack2 == null) {
        break missingId;
      }

      id = R.id.buttonBack3;
      Button buttonBack3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack3 == null) {
        break missingId;
      }

      id = R.id.buttonChat;
      Button buttonChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonChat == null) {
        break missingId;
      }

      id = R.id.buttonCheck;
      Button buttonCheck = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheck == null) {
        break missingId;
      }

      id = R.id.buttonMain;
      Button buttonMain = ViewBindings.findChildViewById(rootView, id);
      if (buttonMain == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.buttonPendukung;
      Button buttonPendukung = ViewBindings.findChildViewById(rootView, id);
      if (buttonPendukung == null) {
        break missingId;
      }

      id = R.id.buttonRecommendationNext;
      Button buttonRecommendationNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecommendationNext == null) {
        break missingId;
      }

      id = R.id.buttonResume;
      Button buttonResume = ViewBindings.findChildViewById(rootView, id);
      if (buttonResume == null) {
        break missingId;
      }

      id = R.id.buttonRetry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.buttonSkip1;
      Button buttonSkip1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip1 == null) {
        break missingId;
      }

      id = R.id.buttonSkip2;
      Button buttonSkip2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip2 == null) {
        break missingId;
      }

      id = R.id.checkboxSurat;
      CheckBox checkboxSurat = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSurat == null) {
        break missingId;
      }

      id = R.id.content_recommendation;
      LinearLayout contentRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (contentRecommendation == null) {
        break missingId;
      }

      id = R.id.doktersiaga_image_failed;
      ImageView doktersiagaImageFailed = ViewBindings.findChildViewById(rootView, id);
      if (doktersiagaImageFailed == null) {
        break missingId;
      }

      // Requested as GIFView. If the view with this id is some other class, the assignment throws
      // a ClassCastException here, and later ids are never checked.
      id = R.id.doktersiaga_image_processed;
      GIFView doktersiagaImageProcessed = ViewBindings.findChildViewById(rootView, id);
      if (doktersiagaImageProcessed == null) {
        break missingId;
      }

      id = R.id.doktersiaga_image_search_dokter;
      GIFView doktersiagaImageSearchDokter = ViewBindings.findChildViewById(rootView, id);
      if (doktersiagaImageSearchDokter == null) {
        break missingId;
      }

      id = R.id.editTextAllergy;
      EditText editTextAllergy = ViewBindings.findChildViewById(rootView, id);
      if (editTextAllergy == null) {
        break missingId;
      }

      id = R.id.editTextBb;
      EditText editTextBb = ViewBindings.findChildViewById(rootView, id);
      if (editTextBb == null) {
        break missingId;
      }

      id = R.id.editTextComplain;
      EditText editTextComplain = ViewBindings.findChildViewById(rootView, id);
      if (editTextComplain == null) {
        break missingId;
      }

      id = R.id.editTextDiastole;
      EditText editTextDiastole = ViewBindings.findChildViewById(rootView, id);
      if (editTextDiastole == null) {
        break missingId;
      }

      id = R.id.editTextRiwayatObat;
      EditText editTextRiwayatObat = ViewBindings.findChildViewById(rootView, id);
      if (editTextRiwayatObat == null) {
        break missingId;
      }

      id = R.id.editTextSistole;
      EditText editTextSistole = ViewBindings.findChildViewById(rootView, id);
      if (editTextSistole == null) {
        break missingId;
      }

      id = R.id.editTextSuhu;
      EditText editTextSuhu = ViewBindings.findChildViewById(rootView, id);
      if (editTextSuhu == null) {
        break missingId;
      }

      id = R.id.image_recommendation;
      ImageView imageRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (imageRecommendation == null) {
        break missingId;
      }

      id = R.id.image_user;
      ImageView imageUser = ViewBindings.findChildViewById(rootView, id);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.labelSurat;
      TextView labelSurat = ViewBindings.findChildViewById(rootView, id);
      if (labelSurat == null) {
        break missingId;
      }

      // Resource ids here mix snake case, such as layout_bb, with camel case, such as
      // layoutCannotDokterSiaga. The R.id name must match the layout entry exactly, while the
      // field always takes the camel-case form.
      id = R.id.layout_bb;
      LinearLayout layoutBb = ViewBindings.findChildViewById(rootView, id);
      if (layoutBb == null) {
        break missingId;
      }

      id = R.id.layoutCannotDokterSiaga;
      LinearLayout layoutCannotDokterSiaga = ViewBindings.findChildViewById(rootView, id);
      if (layoutCannotDokterSiaga == null) {
        break missingId;
      }

      id = R.id.layoutForm;
      LinearLayout layoutForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutForm == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      ScrollView layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layoutPreventReturn;
      RelativeLayout layoutPreventReturn = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreventReturn == null) {
        break missingId;
      }

      id = R.id.layoutSkip1;
      LinearLayout layoutSkip1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkip1 == null) {
        break missingId;
      }

      id = R.id.layout_suhu;
      LinearLayout layoutSuhu = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuhu == null) {
        break missingId;
      }

      id = R.id.layoutSuratRekomendasi;
      RelativeLayout layoutSuratRekomendasi = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuratRekomendasi == null) {
        break missingId;
      }

      id = R.id.layoutUploadFoto;
      LinearLayout layoutUploadFoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadFoto == null) {
        break missingId;
      }

      id = R.id.layoutWaitProgress;
      RelativeLayout layoutWaitProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaitProgress == null) {
        break missingId;
      }

      id = R.id.layoutWaitRecommendation;
      RelativeLayout layoutWaitRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaitRecommendation == null) {
        break missingId;
      }

      id = R.id.layoutWaitRecommendationTop;
      LinearLayout layoutWaitRecommendationTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaitRecommendationTop == null) {
        break missingId;
      }

      id = R.id.layoutWaitRejected;
      RelativeLayout layoutWaitRejected = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaitRejected == null) {
        break missingId;
      }

      id = R.id.layoutWaitSuccess;
      RelativeLayout layoutWaitSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaitSuccess == null) {
        break missingId;
      }

      id = R.id.note_obat_resep;
      TextView noteObatResep = ViewBindings.findChildViewById(rootView, id);
      if (noteObatResep == null) {
        break missingId;
      }

      id = R.id.note_obat_resep2;
      TextView noteObatResep2 = ViewBindings.findChildViewById(rootView, id);
      if (noteObatResep2 == null) {
        break missingId;
      }

      // This is the first of two RecyclerView lookups. Each has its own id, so the binding holds
      // two separate lists.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewRecommendation;
      RecyclerView recyclerViewRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecommendation == null) {
        break missingId;
      }

      id = R.id.rounded_green;
      LinearLayout roundedGreen = ViewBindings.findChildViewById(rootView, id);
      if (roundedGreen == null) {
        break missingId;
      }

      id = R.id.rounded_green_recommendation;
      LinearLayout roundedGreenRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (roundedGreenRecommendation == null) {
        break missingId;
      }

      id = R.id.rounded_red;
      LinearLayout roundedRed = ViewBindings.findChildViewById(rootView, id);
      if (roundedRed == null) {
        break missingId;
      }

      id = R.id.rounded_red_rejected;
      LinearLayout roundedRedRejected = ViewBindings.findChildViewById(rootView, id);
      if (roundedRedRejected == null) {
        break missingId;
      }

      id = R.id.spinner_hari_keluhan;
      Spinner spinnerHariKeluhan = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHariKeluhan == null) {
        break missingId;
      }

      id = R.id.text_bb;
      TextView textBb = ViewBindings.findChildViewById(rootView, id);
      if (textBb == null) {
        break missingId;
      }

      id = R.id.text_file_foto;
      TextView textFileFoto = ViewBindings.findChildViewById(rootView, id);
      if (textFileFoto == null) {
        break missingId;
      }

      id = R.id.text_jk_pasien;
      TextView textJkPasien = ViewBindings.findChildViewById(rootView, id);
      if (textJkPasien == null) {
        break missingId;
      }

      id = R.id.text_keluhan;
      TextView textKeluhan = ViewBindings.findChildViewById(rootView, id);
      if (textKeluhan == null) {
        break missingId;
      }

      id = R.id.text_lama;
      TextView textLama = ViewBindings.findChildViewById(rootView, id);
      if (textLama == null) {
        break missingId;
      }

      id = R.id.text_nama_pasien;
      TextView textNamaPasien = ViewBindings.findChildViewById(rootView, id);
      if (textNamaPasien == null) {
        break missingId;
      }

      id = R.id.text_proses_verifikasi;
      TextView textProsesVerifikasi = ViewBindings.findChildViewById(rootView, id);
      if (textProsesVerifikasi == null) {
        break missingId;
      }

      // Ids ending in _2 map to fields ending in 2, as text_proses_verifikasi_2 does here. The two
      // views are looked up separately, and both must exist.
      id = R.id.text_proses_verifikasi_2;
      TextView textProsesVerifikasi2 = ViewBindings.findChildViewById(rootView, id);
      if (textProsesVerifikasi2 == null) {
        break missingId;
      }

      id = R.id.text_suhu;
      TextView textSuhu = ViewBindings.findChildViewById(rootView, id);
      if (textSuhu == null) {
        break missingId;
      }

      id = R.id.textTekananDarah;
      TextView textTekananDarah = ViewBindings.findChildViewById(rootView, id);
      if (textTekananDarah == null) {
        break missingId;
      }

      id = R.id.text_tidak_ditemukan_dokter;
      TextView textTidakDitemukanDokter = ViewBindings.findChildViewById(rootView, id);
      if (textTidakDitemukanDokter == null) {
        break missingId;
      }

      id = R.id.text_tidak_ditemukan_dokter_2;
      TextView textTidakDitemukanDokter2 = ViewBindings.findChildViewById(rootView, id);
      if (textTidakDitemukanDokter2 == null) {
        break missingId;
      }

      id = R.id.text_usia_pasien;
      TextView textUsiaPasien = ViewBindings.findChildViewById(rootView, id);
      if (textUsiaPasien == null) {
        break missingId;
      }

      id = R.id.textViewWaitRejected;
      TextView textViewWaitRejected = ViewBindings.findChildViewById(rootView, id);
      if (textViewWaitRejected == null) {
        break missingId;
      }

      // This is the last lookup. Only when it succeeds does control reach the return below, so
      // every field of the new binding is known to be non-null.
      id = R.id.textWaitSuccess;
      TextView textWaitSuccess = ViewBindings.findChildViewById(rootView, id);
      if (textWaitSuccess == null) {
        break missingId;
      }

      // rootView is cast only here, after every child has been found. The argument list must
      // follow the constructor's parameter order exactly.
      return new FormKonsultasiActivityBinding((LinearLayout) rootView, addressOptionSpinner,
          addressPasien, btnUbahPasien, buttonBack, buttonBack2, buttonBack3, buttonChat,
          buttonCheck, buttonMain, buttonNext, buttonPendukung, buttonRecommendationNext,
          buttonResume, buttonRetry, buttonSkip1, buttonSkip2, checkboxSurat, contentRecommendation,
          doktersiagaImageFailed, doktersiagaImageProcessed, doktersiagaImageSearchDokter,
          editTextAllergy, editTextBb, editTextComplain, editTextDiastole, editTextRiwayatObat,
          editTextSistole, editTextSuhu, imageRecommendation, imageUser, labelSurat, layoutBb,
          layoutCannotDokterSiaga, layoutForm, layoutMain, layoutPreventReturn, layoutSkip1,
          layoutSuhu, layoutSuratRekomendasi, layoutUploadFoto, layoutWaitProgress,
          layoutWaitRecommendation, layoutWaitRecommendationTop, layoutWaitRejected,
          layoutWaitSuccess, noteObatResep, noteObatResep2, recyclerView, recyclerViewRecommendation,
          roundedGreen, roundedGreenRecommendation, roundedRed, roundedRedRejected,
          spinnerHariKeluhan, textBb, textFileFoto, textJkPasien, textKeluhan, textLama,
          textNamaPasien, textProsesVerifikasi, textProsesVerifikasi2, textSuhu, textTekananDarah,
          textTidakDitemukanDokter, textTidakDitemukanDokter2, textUsiaPasien, textViewWaitRejected,
          textWaitSuccess);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, for example com.alnolin.android:id/buttonChat, so the message
    // points at the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers of bind and inflate need no
    // throws clause. A caller that wants to recover from a mismatched layout must catch
    // NullPointerException explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
