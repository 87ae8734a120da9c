/*
 * Maps the views of the doktersiaga_konsul_activity layout onto typed, final fields so callers
 * reach each widget without their own lookups or casts. Control runs from either inflate overload
 * into bind, which searches the inflated tree for each required id in a fixed sequence and then
 * passes every found view to the private constructor. The first id whose view is absent stops bind
 * with a NullPointerException naming that id, so a binding object exists only when all its views
 * were found. The root must be a LinearLayout, and getRoot returns it so the caller can place the
 * tree. Instances hold nothing beyond these view references.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;
import com.alnolin.android.tools.GIFView;

/**
 * Implements ViewBinding so code written against any binding can call getRoot; the class is final
 * and its constructor private, so bind is the one way to build an instance.
 */
public final class DoktersiagaKonsulActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as LinearLayout because bind casts the view it receives to that
   * type; kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The buttons from buttonBack through buttonSkip2 are each looked up in bind by the id of the
   * same name; each field is final and non-null because bind refuses to build the binding when any
   * lookup returns null.
   */
  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonBack2;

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

  /**
   * The field is a reference into the live tree rather than a snapshot, so reading its checked
   * state here gives the widget's current state.
   */
  @NonNull
  public final CheckBox checkboxConfirmation;

  /**
   * Ids written with underscores in the resources, such as content_recommendation, become
   * camel-case fields, so search the layout for the underscore form when tracing a field back to
   * its element.
   */
  @NonNull
  public final LinearLayout contentRecommendation;

  @NonNull
  public final ImageView doktersiagaImageFailed;

  /**
   * GIFView is an app class from the tools package; bind assigns whatever view carries this id to
   * this type, so changing the layout element to an unrelated class makes bind throw
   * ClassCastException rather than report a missing view.
   */
  @NonNull
  public final GIFView doktersiagaImageProcessed;

  @NonNull
  public final GIFView doktersiagaImageSearchDokter;

  /**
   * This and spinnerHariKeluhan further down are the two Spinner fields; no adapter or selection
   * is set in this class, so the code using the binding must supply them.
   */
  @NonNull
  public final Spinner doktersiagaSpinnerJkOption;

  /**
   * The nine EditText fields, editTextAllergy through editTextUsia, expose text inputs; their
   * content is whatever the user or layout put there, with no parsing or checks in this class.
   */
  @NonNull
  public final EditText editTextAllergy;

  @NonNull
  public final EditText editTextBb;

  @NonNull
  public final EditText editTextComplain;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final EditText editTextRiwayatObat;

  @NonNull
  public final EditText editTextSuhu;

  @NonNull
  public final EditText editTextTekananDarah1;

  @NonNull
  public final EditText editTextTekananDarah2;

  @NonNull
  public final EditText editTextUsia;

  @NonNull
  public final ImageView imageRecommendation;

  /**
   * Typed as AppCompatImageView rather than ImageView, so the element with id iv_dso_help must be
   * that class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final AppCompatImageView ivDsoHelp;

  @NonNull
  public final TextView labelConfirmation;

  /**
   * The LinearLayout and RelativeLayout containers from layoutBb down to layoutWaitSuccess let
   * callers show or hide whole groups of widgets; each field type must match its element type in
   * the layout, including the choice between LinearLayout and RelativeLayout.
   */
  @NonNull
  public final LinearLayout layoutBb;

  @NonNull
  public final LinearLayout layoutCannotDokterSiaga;

  @NonNull
  public final RelativeLayout layoutConfirmation;

  @NonNull
  public final LinearLayout layoutDokterSiagaPendukung;

  @NonNull
  public final LinearLayout layoutForm;

  /**
   * The only ScrollView in the binding; it is a descendant of the root and never the root itself,
   * because findChildViewById searches the children of the view it is given and skips that view.
   */
  @NonNull
  public final ScrollView layoutMain;

  @NonNull
  public final RelativeLayout layoutPreventReturn;

  @NonNull
  public final LinearLayout layoutSkip1;

  @NonNull
  public final LinearLayout layoutUsia;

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
   * Both RecyclerView fields come without an adapter from this class; one has to be attached by
   * the code using the binding before any items can show.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewRecommendation;

  /**
   * Like every field, these four rounded_* containers stay tied to the tree that was bound; the
   * binding never repeats its lookups, so a newly inflated tree needs a new binding.
   */
  @NonNull
  public final LinearLayout roundedGreen;

  @NonNull
  public final LinearLayout roundedGreenRecommendation;

  @NonNull
  public final LinearLayout roundedRed;

  @NonNull
  public final LinearLayout roundedRedRejected;

  @NonNull
  public final Spinner spinnerHariKeluhan;

  /**
   * The TextView fields from textBeratBadan through textWaitSuccess follow the same rule as the
   * rest: one field per required id, filled in the order bind looks them up.
   */
  @NonNull
  public final TextView textBeratBadan;

  @NonNull
  public final TextView textJenisKelamin;

  @NonNull
  public final TextView textKeluhan;

  @NonNull
  public final TextView textLama;

  @NonNull
  public final TextView textLoading;

  @NonNull
  public final TextView textNamaPasien;

  @NonNull
  public final TextView textPendukung;

  @NonNull
  public final TextView textProsesVerifikasi;

  @NonNull
  public final TextView textProsesVerifikasi2;

  @NonNull
  public final TextView textTekananDarah;

  @NonNull
  public final TextView textTidakDitemukanDokter;

  @NonNull
  public final TextView textTidakDitemukanDokter2;

  @NonNull
  public final TextView textUsia;

  @NonNull
  public final TextView textViewWaitRejected;

  /**
   * Last of the 68 public view fields; a view added to the layout needs a matching field,
   * constructor parameter, lookup block in bind and argument in the constructor call, with
   * parameter and argument in the same position.
   */
  @NonNull
  public final TextView textWaitSuccess;

  /**
   * Private so that only bind, which has already rejected null lookups, supplies the arguments;
   * the parameters are positional, so swapping two neighbours of the same type in the call would
   * still compile but put views in the wrong fields.
   */
  private DoktersiagaKonsulActivityBinding(@NonNull LinearLayout rootView, @NonNull Button buttonBack,
      @NonNull Button buttonBack2, @NonNull Button buttonChat, @NonNull Button buttonCheck,
      @NonNull Button buttonMain, @NonNull Button buttonNext, @NonNull Button buttonPendukung,
      @NonNull Button buttonRecommendationNext, @NonNull Button buttonResume,
      @NonNull Button buttonRetry, @NonNull Button buttonSkip1, @NonNull Button buttonSkip2,
      @NonNull CheckBox checkboxConfirmation, @NonNull LinearLayout contentRecommendation,
      @NonNull ImageView doktersiagaImageFailed, @NonNull GIFView doktersiagaImageProcessed,
      @NonNull GIFView doktersiagaImageSearchDokter, @NonNull Spinner doktersiagaSpinnerJkOption,
      @NonNull EditText editTextAllergy, @NonNull EditText editTextBb,
      @NonNull EditText editTextComplain, @NonNull EditText editTextName,
      @NonNull EditText editTextRiwayatObat, @NonNull EditText editTextSuhu,
      @NonNull EditText editTextTekananDarah1, @NonNull EditText editTextTekananDarah2,
      @NonNull EditText editTextUsia, @NonNull ImageView imageRecommendation,
      @NonNull AppCompatImageView ivDsoHelp, @NonNull TextView labelConfirmation,
      @NonNull LinearLayout layoutBb, @NonNull LinearLayout layoutCannotDokterSiaga,
      @NonNull RelativeLayout layoutConfirmation,
      @NonNull LinearLayout layoutDokterSiagaPendukung, @NonNull LinearLayout layoutForm,
      @NonNull ScrollView layoutMain, @NonNull RelativeLayout layoutPreventReturn,
      @NonNull LinearLayout layoutSkip1, @NonNull LinearLayout layoutUsia,
      @NonNull RelativeLayout layoutWaitProgress,
      @NonNull RelativeLayout layoutWaitRecommendation,
      @NonNull LinearLayout layoutWaitRecommendationTop,
      @NonNull RelativeLayout layoutWaitRejected, @NonNull RelativeLayout layoutWaitSuccess,
      @NonNull TextView noteObatResep, @NonNull TextView noteObatResep2,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewRecommendation,
      @NonNull LinearLayout roundedGreen, @NonNull LinearLayout roundedGreenRecommendation,
      @NonNull LinearLayout roundedRed, @NonNull LinearLayout roundedRedRejected,
      @NonNull Spinner spinnerHariKeluhan, @NonNull TextView textBeratBadan,
      @NonNull TextView textJenisKelamin, @NonNull TextView textKeluhan, @NonNull TextView textLama,
      @NonNull TextView textLoading, @NonNull TextView textNamaPasien,
      @NonNull TextView textPendukung, @NonNull TextView textProsesVerifikasi,
      @NonNull TextView textProsesVerifikasi2, @NonNull TextView textTekananDarah,
      @NonNull TextView textTidakDitemukanDokter, @NonNull TextView textTidakDitemukanDokter2,
      @NonNull TextView textUsia, @NonNull TextView textViewWaitRejected,
      @NonNull TextView textWaitSuccess) {
    // Plain reference assignments with no checks of their own; the @NonNull promise on each field
    // rests entirely on the null tests in bind.
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonBack2 = buttonBack2;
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
    this.checkboxConfirmation = checkboxConfirmation;
    this.contentRecommendation = contentRecommendation;
    this.doktersiagaImageFailed = doktersiagaImageFailed;
    this.doktersiagaImageProcessed = doktersiagaImageProcessed;
    this.doktersiagaImageSearchDokter = doktersiagaImageSearchDokter;
    this.doktersiagaSpinnerJkOption = doktersiagaSpinnerJkOption;
    this.editTextAllergy = editTextAllergy;
    this.editTextBb = editTextBb;
    this.editTextComplain = editTextComplain;
    this.editTextName = editTextName;
    this.editTextRiwayatObat = editTextRiwayatObat;
    this.editTextSuhu = editTextSuhu;
    this.editTextTekananDarah1 = editTextTekananDarah1;
    this.editTextTekananDarah2 = editTextTekananDarah2;
    this.editTextUsia = editTextUsia;
    this.imageRecommendation = imageRecommendation;
    this.ivDsoHelp = ivDsoHelp;
    this.labelConfirmation = labelConfirmation;
    this.layoutBb = layoutBb;
    this.layoutCannotDokterSiaga = layoutCannotDokterSiaga;
    this.layoutConfirmation = layoutConfirmation;
    this.layoutDokterSiagaPendukung = layoutDokterSiagaPendukung;
    this.layoutForm = layoutForm;
    this.layoutMain = layoutMain;
    this.layoutPreventReturn = layoutPreventReturn;
    this.layoutSkip1 = layoutSkip1;
    this.layoutUsia = layoutUsia;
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
    this.textBeratBadan = textBeratBadan;
    this.textJenisKelamin = textJenisKelamin;
    this.textKeluhan = textKeluhan;
    this.textLama = textLama;
    this.textLoading = textLoading;
    this.textNamaPasien = textNamaPasien;
    this.textPendukung = textPendukung;
    this.textProsesVerifikasi = textProsesVerifikasi;
    this.textProsesVerifikasi2 = textProsesVerifikasi2;
    this.textTekananDarah = textTekananDarah;
    this.textTidakDitemukanDokter = textTidakDitemukanDokter;
    this.textTidakDitemukanDokter2 = textTidakDitemukanDokter2;
    this.textUsia = textUsia;
    this.textViewWaitRejected = textViewWaitRejected;
    this.textWaitSuccess = textWaitSuccess;
  }

  /**
   * Returns the same LinearLayout that was passed to bind on every call; the narrowed return type
   * saves callers a cast from View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_width and layout_height attributes are
   * not turned into layout params and the tree is left unattached for the caller to place.
   */
  @NonNull
  public static DoktersiagaKonsulActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with a null parent and true, the addView
   * call below throws NullPointerException after inflation has already run.
   */
  @NonNull
  public static DoktersiagaKonsulActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; passing parent
    // still lets it build layout params that suit the parent's type, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.doktersiaga_konsul_activity, parent, false);
    // Only when attachToParent is true is the root added, and since addView is called without an
    // index it goes after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding's getRoot is this same root, whether or not it was added to parent.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as rootView is a LinearLayout whose
   * descendants carry every required id with a matching view class; it inflates nothing and
   * changes no view.
   */
  @NonNull
  public static DoktersiagaKonsulActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error report; control cannot fall out of the block normally because its last statement
    // returns.
    missingId: {
      // Each block stores the id in the shared variable before searching, so when the search
      // returns null the id is already in place for the report; if several views share an id, the
      // first match in child order is returned.
      id = R.id.buttonBack;
      // findChildViewById returns its generic type, so the result is cast to the local's declared
      // class here; a view that has the id but an unrelated class throws ClassCastException
      // instead of breaking to the report.
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      // When rootView is not a ViewGroup at all, findChildViewById finds nothing, so the failure
      // shows up at this first check with buttonBack as the named id.
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonBack2;
      Button buttonBack2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack2 == null) {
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

      id = R.id.checkboxConfirmation;
      CheckBox checkboxConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (checkboxConfirmation == null) {
        break missingId;
      }

      // Lookups run in this fixed sequence; when several ids are absent, only the earliest one
      // here is named in the exception, so adding one view to the layout may reveal the next
      // missing one.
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

      // findChildViewById only accepts View subtypes as its result type, so this assignment relies
      // on GIFView extending View.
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

      id = R.id.doktersiaga_spinner_jk_option;
      Spinner doktersiagaSpinnerJkOption = ViewBindings.findChildViewById(rootView, id);
      if (doktersiagaSpinnerJkOption == null) {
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

      id = R.id.editTextName;
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.editTextRiwayatObat;
      EditText editTextRiwayatObat = ViewBindings.findChildViewById(rootView, id);
      if (editTextRiwayatObat == null) {
        break missingId;
      }

      id = R.id.editTextSuhu;
      EditText editTextSuhu = ViewBindings.findChildViewById(rootView, id);
      if (editTextSuhu == null) {
        break missingId;
      }

      id = R.id.editTextTekananDarah1;
      EditText editTextTekananDarah1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextTekananDarah1 == null) {
        break missingId;
      }

      id = R.id.editTextTekananDarah2;
      EditText editTextTekananDarah2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextTekananDarah2 == null) {
        break missingId;
      }

      id = R.id.editTextUsia;
      EditText editTextUsia = ViewBindings.findChildViewById(rootView, id);
      if (editTextUsia == null) {
        break missingId;
      }

      // image_recommendation is typed ImageView while iv_dso_help next is AppCompatImageView; each
      // cast follows the local's declared type, so the two accept different sets of layout
      // classes.
      id = R.id.image_recommendation;
      ImageView imageRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (imageRecommendation == null) {
        break missingId;
      }

      id = R.id.iv_dso_help;
      AppCompatImageView ivDsoHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivDsoHelp == null) {
        break missingId;
      }

      id = R.id.labelConfirmation;
      TextView labelConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (labelConfirmation == null) {
        break missingId;
      }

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

      id = R.id.layoutConfirmation;
      RelativeLayout layoutConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmation == null) {
        break missingId;
      }

      id = R.id.layoutDokterSiagaPendukung;
      LinearLayout layoutDokterSiagaPendukung = ViewBindings.findChildViewById(rootView, id);
      if (layoutDokterSiagaPendukung == null) {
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

      id = R.id.layout_usia;
      LinearLayout layoutUsia = ViewBindings.findChildViewById(rootView, id);
      if (layoutUsia == null) {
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

      // RecyclerView here is the androidx class, so the layout element must be that class or a
      // subclass of it for this assignment's cast to pass.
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

      // From here on every remaining lookup is a TextView, with ids mixing underscore and
      // camel-case forms exactly as they appear in the resources.
      id = R.id.text_berat_badan;
      TextView textBeratBadan = ViewBindings.findChildViewById(rootView, id);
      if (textBeratBadan == null) {
        break missingId;
      }

      id = R.id.text_jenis_kelamin;
      TextView textJenisKelamin = ViewBindings.findChildViewById(rootView, id);
      if (textJenisKelamin == null) {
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

      id = R.id.textLoading;
      TextView textLoading = ViewBindings.findChildViewById(rootView, id);
      if (textLoading == null) {
        break missingId;
      }

      id = R.id.text_nama_pasien;
      TextView textNamaPasien = ViewBindings.findChildViewById(rootView, id);
      if (textNamaPasien == null) {
        break missingId;
      }

      id = R.id.text_pendukung;
      TextView textPendukung = ViewBindings.findChildViewById(rootView, id);
      if (textPendukung == null) {
        break missingId;
      }

      id = R.id.text_proses_verifikasi;
      TextView textProsesVerifikasi = ViewBindings.findChildViewById(rootView, id);
      if (textProsesVerifikasi == null) {
        break missingId;
      }

      id = R.id.text_proses_verifikasi_2;
      TextView textProsesVerifikasi2 = ViewBindings.findChildViewById(rootView, id);
      if (textProsesVerifikasi2 == null) {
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

      id = R.id.text_usia;
      TextView textUsia = ViewBindings.findChildViewById(rootView, id);
      if (textUsia == null) {
        break missingId;
      }

      id = R.id.textViewWaitRejected;
      TextView textViewWaitRejected = ViewBindings.findChildViewById(rootView, id);
      if (textViewWaitRejected == null) {
        break missingId;
      }

      // Last required id; passing this check means all 68 lookups returned views, and id is left
      // holding R.id.textWaitSuccess, which nothing reads afterwards.
      id = R.id.textWaitSuccess;
      TextView textWaitSuccess = ViewBindings.findChildViewById(rootView, id);
      if (textWaitSuccess == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup has succeeded, so a root of
      // another class gets through all the lookups and then throws ClassCastException here instead
      // of the missing-view error.
      return new DoktersiagaKonsulActivityBinding((LinearLayout) rootView, buttonBack, buttonBack2,
          buttonChat, buttonCheck, buttonMain, buttonNext, buttonPendukung,
          buttonRecommendationNext, buttonResume, buttonRetry, buttonSkip1, buttonSkip2,
          checkboxConfirmation, contentRecommendation, doktersiagaImageFailed,
          doktersiagaImageProcessed, doktersiagaImageSearchDokter, doktersiagaSpinnerJkOption,
          editTextAllergy, editTextBb, editTextComplain, editTextName, editTextRiwayatObat,
          editTextSuhu, editTextTekananDarah1, editTextTekananDarah2, editTextUsia,
          imageRecommendation, ivDsoHelp, labelConfirmation, layoutBb, layoutCannotDokterSiaga,
          layoutConfirmation, layoutDokterSiagaPendukung, layoutForm, layoutMain,
          layoutPreventReturn, layoutSkip1, layoutUsia, layoutWaitProgress,
          layoutWaitRecommendation, layoutWaitRecommendationTop, layoutWaitRejected,
          layoutWaitSuccess, noteObatResep, noteObatResep2, recyclerView,
          recyclerViewRecommendation, roundedGreen, roundedGreenRecommendation, roundedRed,
          roundedRedRejected, spinnerHariKeluhan, textBeratBadan, textJenisKelamin, textKeluhan,
          textLama, textLoading, textNamaPasien, textPendukung, textProsesVerifikasi,
          textProsesVerifikasi2, textTekananDarah, textTidakDitemukanDokter,
          textTidakDitemukanDokter2, textUsia, textViewWaitRejected, textWaitSuccess);
    }
    // This is reached only through a break, so id holds the first id that was not found.
    // getResourceName gives the full "package:type/entry" form, for example
    // com.alnolin.android:id/buttonBack. An id unknown to these resources would throw
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, so a missing text_usia would
    // yield "Missing required view with ID: com.alnolin.android:id/text_usia".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
