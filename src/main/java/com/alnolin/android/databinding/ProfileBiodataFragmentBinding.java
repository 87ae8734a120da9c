/*
 * Holds typed references to the views of the profile_biodata_fragment layout so callers can reach
 * them without their own findViewById calls. Callers either inflate the layout through one of the
 * two inflate methods, which both end in bind, or pass an already inflated root straight to bind.
 * bind looks up all 28 child views by ID in a fixed order and hands them to the private
 * constructor, so an instance exists only when every view was found; otherwise bind throws a
 * NullPointerException naming the first missing ID. Once built, none of the binding's references
 * can change.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ProfileBiodataFragmentBinding implements ViewBinding {
  /**
   * The view given to bind, stored as the layout's root type; bind's cast to RelativeLayout throws
   * ClassCastException if the inflated root is any other class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public final fields are the binding's whole interface for callers: they read views from them
   * directly, and no field can be reassigned after construction.
   */
  @NonNull
  public final TextView profilBiodataBirthDate;

  @NonNull
  public final ImageButton profilBiodataBirthDateButton;

  @NonNull
  public final TextView profilBiodataBirthDateLabel;

  @NonNull
  public final Button profilBiodataButtonUbah;

  @NonNull
  public final Button profilBiodataButtonVerifikasi;

  @NonNull
  public final ImageButton profilBiodataGenderButton;

  @NonNull
  public final RadioButton profilBiodataGenderFemale;

  @NonNull
  public final TextView profilBiodataGenderLabel;

  @NonNull
  public final LinearLayout profilBiodataGenderLayoutEdit;

  @NonNull
  public final RadioButton profilBiodataGenderMale;

  @NonNull
  public final TextView profilBiodataGenderPreview;

  @NonNull
  public final RadioGroup profilBiodataGenderRadioGroup;

  @NonNull
  public final TextView profilBiodataLastName;

  @NonNull
  public final ImageButton profilBiodataLastNameButton;

  @NonNull
  public final TextView profilBiodataLastNameLabel;

  @NonNull
  public final TextView profilBiodataName;

  @NonNull
  public final ImageButton profilBiodataNameButton;

  @NonNull
  public final TextView profilBiodataNameLabel;

  @NonNull
  public final TextView profilBiodataPhone;

  @NonNull
  public final ImageButton profilBiodataPhoneButton;

  @NonNull
  public final TextView profilBiodataPhoneLabel;

  @NonNull
  public final TextView profilBiodataReferralCode;

  @NonNull
  public final TextView profilBiodataReferralCodeLabel;

  @NonNull
  public final RelativeLayout profilBiodataReferralCodeLayout;

  @NonNull
  public final TextView profilBiodataReferralCodeSign;

  @NonNull
  public final ScrollView profilBiodataScrollview;

  @NonNull
  public final TextView profilBiodataShareReferralCode;

  @NonNull
  public final TextView profilBiodataUsername;

  /**
   * Private, so bind is the only way to build one; it relies on bind to pass non-null views in
   * field order and performs no checks itself.
   */
  private ProfileBiodataFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView profilBiodataBirthDate, @NonNull ImageButton profilBiodataBirthDateButton,
      @NonNull TextView profilBiodataBirthDateLabel, @NonNull Button profilBiodataButtonUbah,
      @NonNull Button profilBiodataButtonVerifikasi, @NonNull ImageButton profilBiodataGenderButton,
      @NonNull RadioButton profilBiodataGenderFemale, @NonNull TextView profilBiodataGenderLabel,
      @NonNull LinearLayout profilBiodataGenderLayoutEdit,
      @NonNull RadioButton profilBiodataGenderMale, @NonNull TextView profilBiodataGenderPreview,
      @NonNull RadioGroup profilBiodataGenderRadioGroup, @NonNull TextView profilBiodataLastName,
      @NonNull ImageButton profilBiodataLastNameButton,
      @NonNull TextView profilBiodataLastNameLabel, @NonNull TextView profilBiodataName,
      @NonNull ImageButton profilBiodataNameButton, @NonNull TextView profilBiodataNameLabel,
      @NonNull TextView profilBiodataPhone, @NonNull ImageButton profilBiodataPhoneButton,
      @NonNull TextView profilBiodataPhoneLabel, @NonNull TextView profilBiodataReferralCode,
      @NonNull TextView profilBiodataReferralCodeLabel,
      @NonNull RelativeLayout profilBiodataReferralCodeLayout,
      @NonNull TextView profilBiodataReferralCodeSign, @NonNull ScrollView profilBiodataScrollview,
      @NonNull TextView profilBiodataShareReferralCode, @NonNull TextView profilBiodataUsername) {
    // Plain copies with no null checks, since bind has already rejected every missing view before
    // calling here.
    this.rootView = rootView;
    this.profilBiodataBirthDate = profilBiodataBirthDate;
    this.profilBiodataBirthDateButton = profilBiodataBirthDateButton;
    this.profilBiodataBirthDateLabel = profilBiodataBirthDateLabel;
    this.profilBiodataButtonUbah = profilBiodataButtonUbah;
    this.profilBiodataButtonVerifikasi = profilBiodataButtonVerifikasi;
    this.profilBiodataGenderButton = profilBiodataGenderButton;
    this.profilBiodataGenderFemale = profilBiodataGenderFemale;
    this.profilBiodataGenderLabel = profilBiodataGenderLabel;
    this.profilBiodataGenderLayoutEdit = profilBiodataGenderLayoutEdit;
    this.profilBiodataGenderMale = profilBiodataGenderMale;
    this.profilBiodataGenderPreview = profilBiodataGenderPreview;
    this.profilBiodataGenderRadioGroup = profilBiodataGenderRadioGroup;
    this.profilBiodataLastName = profilBiodataLastName;
    this.profilBiodataLastNameButton = profilBiodataLastNameButton;
    this.profilBiodataLastNameLabel = profilBiodataLastNameLabel;
    this.profilBiodataName = profilBiodataName;
    this.profilBiodataNameButton = profilBiodataNameButton;
    this.profilBiodataNameLabel = profilBiodataNameLabel;
    this.profilBiodataPhone = profilBiodataPhone;
    this.profilBiodataPhoneButton = profilBiodataPhoneButton;
    this.profilBiodataPhoneLabel = profilBiodataPhoneLabel;
    this.profilBiodataReferralCode = profilBiodataReferralCode;
    this.profilBiodataReferralCodeLabel = profilBiodataReferralCodeLabel;
    this.profilBiodataReferralCodeLayout = profilBiodataReferralCodeLayout;
    this.profilBiodataReferralCodeSign = profilBiodataReferralCodeSign;
    this.profilBiodataScrollview = profilBiodataScrollview;
    this.profilBiodataShareReferralCode = profilBiodataShareReferralCode;
    this.profilBiodataUsername = profilBiodataUsername;
  }

  /**
   * The covariant return narrows ViewBinding's View to RelativeLayout, so callers get the concrete
   * type without a cast; every call returns the same instance.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, so the root is left detached and the
   * inflater has no parent from which to build LayoutParams for it.
   */
  @NonNull
  public static ProfileBiodataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because parent.addView is called without a
   * null check and would throw NullPointerException.
   */
  @NonNull
  public static ProfileBiodataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, inflate would return parent instead of the
    // layout root, and bind needs the root. Passing parent still lets the inflater build the
    // root's LayoutParams from it.
    View root = inflater.inflate(R.layout.profile_biodata_fragment, parent, false);
    // Adding the root by hand after inflation gives the same attached result as inflating with
    // attachToRoot true, while keeping the root itself for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view surfaces from here as bind's NullPointerException, after the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere; rootView must be the layout's own RelativeLayout
   * root, not a parent of it, because the lookups search its children and the cast applies to it.
   */
  @NonNull
  public static ProfileBiodataFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, skipping the return. id is
    // assigned before every lookup, so after a break it still holds the ID that failed.
    missingId: {
      id = R.id.profil_biodata_birth_date;
      // findChildViewById searches each child subtree of rootView in child order, not rootView
      // itself, and returns null when none has the ID; the result is cast to the declared type, so
      // a view of another class under this ID throws ClassCastException.
      TextView profilBiodataBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (profilBiodataBirthDate == null) {
        break missingId;
      }

      id = R.id.profil_biodata_birth_date_button;
      ImageButton profilBiodataBirthDateButton = ViewBindings.findChildViewById(rootView, id);
      if (profilBiodataBirthDateButton == null) {
        break missingId;
      }

      id = R.id.profil_biodata_birth_date_label;
      TextView profilBiodataBirthDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (profilBiodataBirthDateLabel == null) {
        break missingId;
      }

      id = R.id.profil_biodata_button_ubah;
      Button profilBiodataButtonUbah = ViewBindings.findChildViewById(rootView, id);
      if (profilBiodataButtonUbah == null) {
        break missingId;
      }

      id = R.id.profil_biodata_button_verifikasi;
      Button profilBiodataButtonVerifikasi = ViewBindings.findChildViewById(rootView, id);
      if (profilBiodataButtonVerifikasi == null) {
        break missingId;
      }

      id = R.id.profil_biodata_gender_button;
      ImageButton profilBiodataGenderButton = ViewBindings.findChildViewById(rootView, id);
      if (profilBiodataGenderButton == null) {
        break missingId;
      }

      // Checks run in field order and stop at the first failure: if profil_biodata_gender_female
      // were absent, the six lookups above succeed, id is left at
      // R.id.profil_biodata_gender_female, and any later missing views go unreported.
      id = R.id.profil_biodata_gender_female;
      RadioButton profilBiodataGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (profilBiodataGenderFemale == null) {
        break missingId;
      }

      id = R.id.profil_biodata_gender_label;
      TextView profilBiodataGenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (profilBiodataGenderLabel == null) {
        break missingId;
      }

      id = R.id.profil_biodata_gender_layout_edit;
      LinearLayout profilBiodataGenderLayoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (profilBiodataGenderLayoutEdit == null) {
        break missingId;
      }

      id = R.id.profil_biodata_gender_male;
      RadioButton profilBiodataGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (profilBiodataGenderMale == null) {
        break missingId;
      }

      id = R.id.profil_biodata_gender_preview;
      TextView profilBiodataGenderPreview = ViewBindings.findChildViewById(rootView, id);
      if (profilBiodataGenderPreview == null) {
        break missingId;
      }

      // The radio group and both radio buttons are each looked up from rootView rather than from
      // the group, so each is found wherever it sits below the root.
      id = R.id.profil_biodata_gender_radio_group;
      RadioGroup profilBiodataGenderRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (profilBiodataGenderRadioGroup == null) {
        break missingId;
      }

      id = R.id.profil_biodata_last_name;
      TextView profilBiodataLastName = ViewBindings.findChildViewById(rootView, id);
      if (profilBiodataLastName == null) {
        break missingId;
      }

      id = R.id.profil_biodata_last_name_button;
      ImageButton profilBiodataLastNameButton = ViewBindings.findChildViewById(rootView, id);
      if (profilBiodataLastNameButton == null) {
        break missingId;
      }

      id = R.id.profil_biodata_last_name_label;
      TextView profilBiodataLastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (profilBiodataLastNameLabel == null) {
        break missingId;
      }

      id = R.id.profil_biodata_name;
      TextView profilBiodataName = ViewBindings.findChildViewById(rootView, id);
      if (profilBiodataName == null) {
        break missingId;
      }

      id = R.id.profil_biodata_name_button;
      ImageButton profilBiodataNameButton = ViewBindings.findChildViewById(rootView, id);
      if (profilBiodataNameButton == null) {
        break missingId;
      }

      id = R.id.profil_biodata_name_label;
      TextView profilBiodataNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (profilBiodataNameLabel == null) {
        break missingId;
      }

      id = R.id.profil_biodata_phone;
      TextView profilBiodataPhone = ViewBindings.findChildViewById(rootView, id);
      if (profilBiodataPhone == null) {
        break missingId;
      }

      id = R.id.profil_biodata_phone_button;
      ImageButton profilBiodataPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (profilBiodataPhoneButton == null) {
        break missingId;
      }

      id = R.id.profil_biodata_phone_label;
      TextView profilBiodataPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (profilBiodataPhoneLabel == null) {
        break missingId;
      }

      id = R.id.profil_biodata_referral_code;
      TextView profilBiodataReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (profilBiodataReferralCode == null) {
        break missingId;
      }

      id = R.id.profil_biodata_referral_code_label;
      TextView profilBiodataReferralCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (profilBiodataReferralCodeLabel == null) {
        break missingId;
      }

      // Unlike the root, this RelativeLayout needs no explicit cast: findChildViewById's generic
      // return takes the declared type of the local it is assigned to.
      id = R.id.profil_biodata_referral_code_layout;
      RelativeLayout profilBiodataReferralCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilBiodataReferralCodeLayout == null) {
        break missingId;
      }

      id = R.id.profil_biodata_referral_code_sign;
      TextView profilBiodataReferralCodeSign = ViewBindings.findChildViewById(rootView, id);
      if (profilBiodataReferralCodeSign == null) {
        break missingId;
      }

      id = R.id.profil_biodata_scrollview;
      ScrollView profilBiodataScrollview = ViewBindings.findChildViewById(rootView, id);
      if (profilBiodataScrollview == null) {
        break missingId;
      }

      id = R.id.profil_biodata_share_referral_code;
      TextView profilBiodataShareReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (profilBiodataShareReferralCode == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 28 locals are non-null, which is what
      // lets every field be marked @NonNull.
      id = R.id.profil_biodata_username;
      TextView profilBiodataUsername = ViewBindings.findChildViewById(rootView, id);
      if (profilBiodataUsername == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; getRoot and the rootView field
      // depend on it.
      return new ProfileBiodataFragmentBinding((RelativeLayout) rootView,
          profilBiodataBirthDate, profilBiodataBirthDateButton, profilBiodataBirthDateLabel,
          profilBiodataButtonUbah, profilBiodataButtonVerifikasi, profilBiodataGenderButton,
          profilBiodataGenderFemale, profilBiodataGenderLabel, profilBiodataGenderLayoutEdit,
          profilBiodataGenderMale, profilBiodataGenderPreview, profilBiodataGenderRadioGroup,
          profilBiodataLastName, profilBiodataLastNameButton, profilBiodataLastNameLabel,
          profilBiodataName, profilBiodataNameButton, profilBiodataNameLabel, profilBiodataPhone,
          profilBiodataPhoneButton, profilBiodataPhoneLabel, profilBiodataReferralCode,
          profilBiodataReferralCodeLabel, profilBiodataReferralCodeLayout,
          profilBiodataReferralCodeSign, profilBiodataScrollview, profilBiodataShareReferralCode,
          profilBiodataUsername);
    }
    // getResourceName gives the full name, for example
    // "com.alnolin.android:id/profil_biodata_birth_date", so the message points straight at the
    // layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, since the success path has already returned. Being unchecked,
    // the exception needs no declaration, and it signals that the layout and these lookups
    // disagree on an ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
