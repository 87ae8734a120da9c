/*
 * Ties the address_editor_activity layout to typed fields: a nested toolbar binding, a save
 * button, a scroll view, three AppCompatEditText inputs, a PrefixSuffixEditText, an image view and
 * nineteen AppCompatTextView fields. inflate builds the tree and passes its root to bind, which
 * finds all 27 views by id in a fixed order, hands the toolbar view on to
 * ToolbarDefaultBinding.bind, and then casts the root to ConstraintLayout. The result either holds
 * every view non-null, or bind throws for the first id it could not find.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;
import com.tobiasschuerg.prefixsuffix.PrefixSuffixEditText;

public final class AddressEditorActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the view with id appBarToolbar, not the view itself; the
   * toolbar's own views are reached through it.
   */
  @NonNull
  public final ToolbarDefaultBinding appBarToolbar;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * Found by id below the root, not the root itself; the root is always the ConstraintLayout held
   * in rootView.
   */
  @NonNull
  public final NestedScrollView editProfilScrollview;

  @NonNull
  public final AppCompatEditText etAddressContent;

  @NonNull
  public final AppCompatEditText etFrontName;

  @NonNull
  public final AppCompatEditText etLastName;

  /**
   * Typed as PrefixSuffixEditText, so bind throws ClassCastException if et_phone_number is any
   * other view type.
   */
  @NonNull
  public final PrefixSuffixEditText etPhoneNumber;

  @NonNull
  public final AppCompatImageView ivMap;

  @NonNull
  public final AppCompatTextView tvAddressTitle;

  /**
   * The Title and Content text views come in pairs for city, country, district, province, village
   * and zip; bind requires both ids of each pair.
   */
  @NonNull
  public final AppCompatTextView tvCityContent;

  @NonNull
  public final AppCompatTextView tvCityTitle;

  @NonNull
  public final AppCompatTextView tvCountryContent;

  @NonNull
  public final AppCompatTextView tvCountryTitle;

  @NonNull
  public final AppCompatTextView tvDistrictContent;

  @NonNull
  public final AppCompatTextView tvDistrictTitle;

  @NonNull
  public final AppCompatTextView tvFrontName;

  @NonNull
  public final AppCompatTextView tvLastName;

  @NonNull
  public final AppCompatTextView tvPhoneNumber;

  @NonNull
  public final AppCompatTextView tvProvinceContent;

  @NonNull
  public final AppCompatTextView tvProvinceTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleAddress;

  @NonNull
  public final AppCompatTextView tvUbah;

  @NonNull
  public final AppCompatTextView tvVillageContent;

  @NonNull
  public final AppCompatTextView tvVillageTitle;

  @NonNull
  public final AppCompatTextView tvZipContent;

  @NonNull
  public final AppCompatTextView tvZipTitle;

  /**
   * Parameters follow field order; since most are AppCompatTextView, swapping two at a call site
   * still compiles but binds the wrong views, so the call in bind must keep this exact order.
   */
  private AddressEditorActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarDefaultBinding appBarToolbar, @NonNull AppCompatButton btnSave,
      @NonNull NestedScrollView editProfilScrollview, @NonNull AppCompatEditText etAddressContent,
      @NonNull AppCompatEditText etFrontName, @NonNull AppCompatEditText etLastName,
      @NonNull PrefixSuffixEditText etPhoneNumber, @NonNull AppCompatImageView ivMap,
      @NonNull AppCompatTextView tvAddressTitle, @NonNull AppCompatTextView tvCityContent,
      @NonNull AppCompatTextView tvCityTitle, @NonNull AppCompatTextView tvCountryContent,
      @NonNull AppCompatTextView tvCountryTitle, @NonNull AppCompatTextView tvDistrictContent,
      @NonNull AppCompatTextView tvDistrictTitle, @NonNull AppCompatTextView tvFrontName,
      @NonNull AppCompatTextView tvLastName, @NonNull AppCompatTextView tvPhoneNumber,
      @NonNull AppCompatTextView tvProvinceContent, @NonNull AppCompatTextView tvProvinceTitle,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitleAddress,
      @NonNull AppCompatTextView tvUbah, @NonNull AppCompatTextView tvVillageContent,
      @NonNull AppCompatTextView tvVillageTitle, @NonNull AppCompatTextView tvZipContent,
      @NonNull AppCompatTextView tvZipTitle) {
    // Every field is final and set once here, so a binding never changes which views it points at.
    this.rootView = rootView;
    this.appBarToolbar = appBarToolbar;
    this.btnSave = btnSave;
    this.editProfilScrollview = editProfilScrollview;
    this.etAddressContent = etAddressContent;
    this.etFrontName = etFrontName;
    this.etLastName = etLastName;
    this.etPhoneNumber = etPhoneNumber;
    this.ivMap = ivMap;
    this.tvAddressTitle = tvAddressTitle;
    this.tvCityContent = tvCityContent;
    this.tvCityTitle = tvCityTitle;
    this.tvCountryContent = tvCountryContent;
    this.tvCountryTitle = tvCountryTitle;
    this.tvDistrictContent = tvDistrictContent;
    this.tvDistrictTitle = tvDistrictTitle;
    this.tvFrontName = tvFrontName;
    this.tvLastName = tvLastName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvProvinceContent = tvProvinceContent;
    this.tvProvinceTitle = tvProvinceTitle;
    this.tvTitle = tvTitle;
    this.tvTitleAddress = tvTitleAddress;
    this.tvUbah = tvUbah;
    this.tvVillageContent = tvVillageContent;
    this.tvVillageTitle = tvVillageTitle;
    this.tvZipContent = tvZipContent;
    this.tvZipTitle = tvZipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout object that bind was given.
    return rootView;
  }

  @NonNull
  public static AddressEditorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a tree with no parent and no parent layout params; the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressEditorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only; attachToRoot is false, so the inflated
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.address_editor_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with null and attachToParent true this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must head a tree that holds all 27 ids; no view is created here, views are only
   * looked up.
   */
  @NonNull
  public static AddressEditorActivityBinding bind(@NonNull View rootView) {
    // Any required view that is missing jumps to the error below.
    int id;
    // Each id is set before its lookup, so a break leaves id on the first view not found, and the
    // later views are never searched.
    missingId: {
      id = R.id.appBarToolbar;
      View appBarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appBarToolbar == null) {
        break missingId;
      }
      // Any exception from the nested bind passes straight out of this method, since nothing here
      // catches it, rather than through the missingId message below.
      ToolbarDefaultBinding binding_appBarToolbar = ToolbarDefaultBinding.bind(appBarToolbar);

      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edit_profil_scrollview;
      NestedScrollView editProfilScrollview = ViewBindings.findChildViewById(rootView, id);
      if (editProfilScrollview == null) {
        break missingId;
      }

      // The three AppCompatEditText inputs et_address_content, et_front_name and et_last_name are
      // looked up in that order, so if two are missing only the first is reported.
      id = R.id.et_address_content;
      AppCompatEditText etAddressContent = ViewBindings.findChildViewById(rootView, id);
      if (etAddressContent == null) {
        break missingId;
      }

      id = R.id.et_front_name;
      AppCompatEditText etFrontName = ViewBindings.findChildViewById(rootView, id);
      if (etFrontName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      AppCompatEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      PrefixSuffixEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.iv_map;
      AppCompatImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      AppCompatTextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_city_content;
      AppCompatTextView tvCityContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCityContent == null) {
        break missingId;
      }

      id = R.id.tv_city_title;
      AppCompatTextView tvCityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCityTitle == null) {
        break missingId;
      }

      id = R.id.tv_country_content;
      AppCompatTextView tvCountryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryContent == null) {
        break missingId;
      }

      id = R.id.tv_country_title;
      AppCompatTextView tvCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryTitle == null) {
        break missingId;
      }

      id = R.id.tv_district_content;
      AppCompatTextView tvDistrictContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDistrictContent == null) {
        break missingId;
      }

      id = R.id.tv_district_title;
      AppCompatTextView tvDistrictTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDistrictTitle == null) {
        break missingId;
      }

      id = R.id.tv_front_name;
      AppCompatTextView tvFrontName = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontName == null) {
        break missingId;
      }

      id = R.id.tv_last_name;
      AppCompatTextView tvLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvLastName == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      AppCompatTextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_province_content;
      AppCompatTextView tvProvinceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvProvinceContent == null) {
        break missingId;
      }

      id = R.id.tv_province_title;
      AppCompatTextView tvProvinceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProvinceTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_address;
      AppCompatTextView tvTitleAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAddress == null) {
        break missingId;
      }

      // tv_ubah is checked after tv_title_address and before the village views; reordering these
      // blocks changes which id is reported when several are absent.
      id = R.id.tv_ubah;
      AppCompatTextView tvUbah = ViewBindings.findChildViewById(rootView, id);
      if (tvUbah == null) {
        break missingId;
      }

      id = R.id.tv_village_content;
      AppCompatTextView tvVillageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVillageContent == null) {
        break missingId;
      }

      id = R.id.tv_village_title;
      AppCompatTextView tvVillageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVillageTitle == null) {
        break missingId;
      }

      id = R.id.tv_zip_content;
      AppCompatTextView tvZipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvZipContent == null) {
        break missingId;
      }

      id = R.id.tv_zip_title;
      AppCompatTextView tvZipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZipTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all 27 lookups, so a root of the wrong type shows up as
      // ClassCastException only once every child was found; the argument order must match the
      // constructor's parameter order.
      return new AddressEditorActivityBinding((ConstraintLayout) rootView, binding_appBarToolbar,
          btnSave, editProfilScrollview, etAddressContent, etFrontName, etLastName, etPhoneNumber,
          ivMap, tvAddressTitle, tvCityContent, tvCityTitle, tvCountryContent, tvCountryTitle,
          tvDistrictContent, tvDistrictTitle, tvFrontName, tvLastName, tvPhoneNumber,
          tvProvinceContent, tvProvinceTitle, tvTitle, tvTitleAddress, tvUbah, tvVillageContent,
          tvVillageTitle, tvZipContent, tvZipTitle);
    }
    // For a missing tv_zip_title, id still holds R.id.tv_zip_title and this yields a name of the
    // form package:id/tv_zip_title for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
