/*
 * Holds typed references to the views of the pilih_apotek_activity layout, so callers look each
 * view up only once. Callers get an instance from inflate, which inflates the layout and hands its
 * root to bind, or they call bind on a root inflated elsewhere. bind looks up every required view
 * by id inside that root. It builds the binding only when all of them are found, and otherwise
 * throws, naming the first id it could not find. The fields are final and set once in the private
 * constructor, so an instance keeps pointing at the same views.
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
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class PilihApotekActivityBinding implements ViewBinding {
  /**
   * This is the root passed to bind, cast to RelativeLayout there, so the layout's top element
   * must be a RelativeLayout or bind fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This holds the nested binding that bind builds from the toolbar view, not the raw view, so the
   * toolbar's own children are reached through this object.
   */
  @NonNull
  public final ToolbarDefaultBinding appBarToolbar;

  @NonNull
  public final Button btnLanjut;

  @NonNull
  public final Button btnPilihApotek;

  @NonNull
  public final LinearLayout checkoutAddressActivityAddressLayout;

  @NonNull
  public final ImageView checkoutAddressActivityButtonChangeAddress;

  @NonNull
  public final TextView checkoutAddressActivityTextUserName;

  @NonNull
  public final TextView checkoutAddressActivityUserAddress;

  @NonNull
  public final ImageView iconCurrentLoc;

  @NonNull
  public final ImageView iconMap;

  @NonNull
  public final RelativeLayout layoutAccountNull;

  @NonNull
  public final ConstraintLayout layoutCurrentLoc;

  @NonNull
  public final LinearLayout layoutListApotek;

  @NonNull
  public final RelativeLayout layoutSaveLoc;

  @NonNull
  public final RelativeLayout layoutUserAddress;

  @NonNull
  public final RecyclerView listApotekRecycler;

  @NonNull
  public final LinearLayout listOutletButtonContainer;

  @NonNull
  public final ToggleButton switchApotek;

  @NonNull
  public final RelativeLayout switchApotekLayout;

  @NonNull
  public final TextView textCurrentLocation;

  @NonNull
  public final TextView textPilihApotek;

  @NonNull
  public final TextView textTitleLocation;

  /**
   * Private, so bind is the only way to create one; each argument is stored as given with no
   * checks, which relies on bind passing only views it has already found.
   */
  private PilihApotekActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarDefaultBinding appBarToolbar, @NonNull Button btnLanjut,
      @NonNull Button btnPilihApotek, @NonNull LinearLayout checkoutAddressActivityAddressLayout,
      @NonNull ImageView checkoutAddressActivityButtonChangeAddress,
      @NonNull TextView checkoutAddressActivityTextUserName,
      @NonNull TextView checkoutAddressActivityUserAddress, @NonNull ImageView iconCurrentLoc,
      @NonNull ImageView iconMap, @NonNull RelativeLayout layoutAccountNull,
      @NonNull ConstraintLayout layoutCurrentLoc, @NonNull LinearLayout layoutListApotek,
      @NonNull RelativeLayout layoutSaveLoc, @NonNull RelativeLayout layoutUserAddress,
      @NonNull RecyclerView listApotekRecycler, @NonNull LinearLayout listOutletButtonContainer,
      @NonNull ToggleButton switchApotek, @NonNull RelativeLayout switchApotekLayout,
      @NonNull TextView textCurrentLocation, @NonNull TextView textPilihApotek,
      @NonNull TextView textTitleLocation) {
    this.rootView = rootView;
    this.appBarToolbar = appBarToolbar;
    this.btnLanjut = btnLanjut;
    this.btnPilihApotek = btnPilihApotek;
    this.checkoutAddressActivityAddressLayout = checkoutAddressActivityAddressLayout;
    this.checkoutAddressActivityButtonChangeAddress = checkoutAddressActivityButtonChangeAddress;
    this.checkoutAddressActivityTextUserName = checkoutAddressActivityTextUserName;
    this.checkoutAddressActivityUserAddress = checkoutAddressActivityUserAddress;
    this.iconCurrentLoc = iconCurrentLoc;
    this.iconMap = iconMap;
    this.layoutAccountNull = layoutAccountNull;
    this.layoutCurrentLoc = layoutCurrentLoc;
    this.layoutListApotek = layoutListApotek;
    this.layoutSaveLoc = layoutSaveLoc;
    this.layoutUserAddress = layoutUserAddress;
    this.listApotekRecycler = listApotekRecycler;
    this.listOutletButtonContainer = listOutletButtonContainer;
    this.switchApotek = switchApotek;
    this.switchApotekLayout = switchApotekLayout;
    this.textCurrentLocation = textCurrentLocation;
    this.textPilihApotek = textPilihApotek;
    this.textTitleLocation = textTitleLocation;
  }

  /**
   * Returns the root held since construction, typed as RelativeLayout instead of View, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent and no attaching; with no parent, the
   * root's XML layout parameters have nothing to be turned into LayoutParams against.
   */
  @NonNull
  public static PilihApotekActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PilihApotekActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams suited to it; attaching stays false
    // so that inflate returns the layout's own root rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.pilih_apotek_activity, parent, false);
    // Attaching is done by hand, and a non-null parent is needed when attachToParent is true,
    // since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing a required view throws even though its root
    // may already sit inside the parent.
    return bind(root);
  }

  /**
   * Lookups run in the order below and stop at the first absent view, so when several are missing
   * only the first is reported.
   */
  @NonNull
  public static PilihApotekActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // findChildViewById searches under the root for this id and gives null when nothing matches;
      // every lookup below follows this same find, check, break pattern.
      id = R.id.appBarToolbar;
      View appBarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appBarToolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped right after it is found, before the later lookups, so
      // ToolbarDefaultBinding.bind runs even if a later view turns out to be missing.
      ToolbarDefaultBinding binding_appBarToolbar = ToolbarDefaultBinding.bind(appBarToolbar);

      id = R.id.btn_lanjut;
      // No cast is written here: the generic return of findChildViewById is narrowed to Button on
      // assignment, so a view of another class under this id fails here with a ClassCastException.
      Button btnLanjut = ViewBindings.findChildViewById(rootView, id);
      if (btnLanjut == null) {
        break missingId;
      }

      id = R.id.btn_pilih_apotek;
      Button btnPilihApotek = ViewBindings.findChildViewById(rootView, id);
      if (btnPilihApotek == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_address_layout;
      LinearLayout checkoutAddressActivityAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityAddressLayout == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_button_change_address;
      ImageView checkoutAddressActivityButtonChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityButtonChangeAddress == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_text_user_name;
      TextView checkoutAddressActivityTextUserName = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityTextUserName == null) {
        break missingId;
      }

      id = R.id.checkout_address_activity_user_address;
      TextView checkoutAddressActivityUserAddress = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAddressActivityUserAddress == null) {
        break missingId;
      }

      id = R.id.icon_current_loc;
      ImageView iconCurrentLoc = ViewBindings.findChildViewById(rootView, id);
      if (iconCurrentLoc == null) {
        break missingId;
      }

      id = R.id.icon_map;
      ImageView iconMap = ViewBindings.findChildViewById(rootView, id);
      if (iconMap == null) {
        break missingId;
      }

      id = R.id.layout_account_null;
      RelativeLayout layoutAccountNull = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountNull == null) {
        break missingId;
      }

      id = R.id.layout_current_loc;
      ConstraintLayout layoutCurrentLoc = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrentLoc == null) {
        break missingId;
      }

      id = R.id.layout_list_apotek;
      LinearLayout layoutListApotek = ViewBindings.findChildViewById(rootView, id);
      if (layoutListApotek == null) {
        break missingId;
      }

      id = R.id.layout_save_loc;
      RelativeLayout layoutSaveLoc = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaveLoc == null) {
        break missingId;
      }

      id = R.id.layout_user_address;
      RelativeLayout layoutUserAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserAddress == null) {
        break missingId;
      }

      id = R.id.list_apotek_recycler;
      RecyclerView listApotekRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listApotekRecycler == null) {
        break missingId;
      }

      id = R.id.list_outlet_button_container;
      LinearLayout listOutletButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (listOutletButtonContainer == null) {
        break missingId;
      }

      id = R.id.switch_apotek;
      ToggleButton switchApotek = ViewBindings.findChildViewById(rootView, id);
      if (switchApotek == null) {
        break missingId;
      }

      id = R.id.switchApotekLayout;
      RelativeLayout switchApotekLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchApotekLayout == null) {
        break missingId;
      }

      id = R.id.text_current_location;
      TextView textCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentLocation == null) {
        break missingId;
      }

      id = R.id.text_pilih_apotek;
      TextView textPilihApotek = ViewBindings.findChildViewById(rootView, id);
      if (textPilihApotek == null) {
        break missingId;
      }

      id = R.id.text_title_location;
      TextView textTitleLocation = ViewBindings.findChildViewById(rootView, id);
      if (textTitleLocation == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast to RelativeLayout happens here,
      // after every child was found.
      return new PilihApotekActivityBinding((RelativeLayout) rootView, binding_appBarToolbar,
          btnLanjut, btnPilihApotek, checkoutAddressActivityAddressLayout,
          checkoutAddressActivityButtonChangeAddress, checkoutAddressActivityTextUserName,
          checkoutAddressActivityUserAddress, iconCurrentLoc, iconMap, layoutAccountNull,
          layoutCurrentLoc, layoutListApotek, layoutSaveLoc, layoutUserAddress, listApotekRecycler,
          listOutletButtonContainer, switchApotek, switchApotekLayout, textCurrentLocation,
          textPilihApotek, textTitleLocation);
    }
    // Reached only through a break, with id still set to the failing lookup; for example, a root
    // lacking btn_lanjut leaves id at R.id.btn_lanjut, and getResourceName returns a name ending
    // in :id/btn_lanjut.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so it reaches whoever called bind or inflate without any throws
    // clause; the message ends with the resource name built above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
