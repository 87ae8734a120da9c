/*
 * Holds typed references to the views of the pilih_apotek_recycler layout, whose root must be a
 * ConstraintLayout. inflate inflates the layout and passes its root to bind, and bind can also
 * wrap a root inflated elsewhere. bind looks up all eleven child views by id and builds the
 * binding only if each one is present. Otherwise it throws, naming the first missing id.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class PilihApotekRecyclerBinding implements ViewBinding {
  /**
   * Kept apart from listApotekParent, which bind gets through its own id lookup under this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView apotekJamBuka;

  @NonNull
  public final TextView apotekNote;

  @NonNull
  public final ImageView apotekTerdekatIcon;

  @NonNull
  public final TextView apotekTutup;

  @NonNull
  public final LinearLayout listApotekDetailLayout;

  @NonNull
  public final ConstraintLayout listApotekParent;

  @NonNull
  public final RadioButton listApotekRadioButton;

  @NonNull
  public final TextView listApotekTextAddress;

  @NonNull
  public final TextView listApotekTextDistance;

  @NonNull
  public final TextView listApotekTextName;

  @NonNull
  public final AppCompatTextView tvClosest;

  /**
   * Only bind calls this, after confirming each view exists, so every field is non-null on a built
   * instance.
   */
  private PilihApotekRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView apotekJamBuka, @NonNull TextView apotekNote,
      @NonNull ImageView apotekTerdekatIcon, @NonNull TextView apotekTutup,
      @NonNull LinearLayout listApotekDetailLayout, @NonNull ConstraintLayout listApotekParent,
      @NonNull RadioButton listApotekRadioButton, @NonNull TextView listApotekTextAddress,
      @NonNull TextView listApotekTextDistance, @NonNull TextView listApotekTextName,
      @NonNull AppCompatTextView tvClosest) {
    this.rootView = rootView;
    this.apotekJamBuka = apotekJamBuka;
    this.apotekNote = apotekNote;
    this.apotekTerdekatIcon = apotekTerdekatIcon;
    this.apotekTutup = apotekTutup;
    this.listApotekDetailLayout = listApotekDetailLayout;
    this.listApotekParent = listApotekParent;
    this.listApotekRadioButton = listApotekRadioButton;
    this.listApotekTextAddress = listApotekTextAddress;
    this.listApotekTextDistance = listApotekTextDistance;
    this.listApotekTextName = listApotekTextName;
    this.tvClosest = tvClosest;
  }

  /**
   * Gives back the exact root bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no LayoutParams from a parent.
   */
  @NonNull
  public static PilihApotekRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PilihApotekRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than the parent; the parent
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.pilih_apotek_recycler, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it before bind
    // checks anything.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order below; when several views are missing, only the first one met decides
   * the id in the exception.
   */
  @NonNull
  public static PilihApotekRecyclerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // A null result means no view under the root carries this id.
      id = R.id.apotek_jam_buka;
      TextView apotekJamBuka = ViewBindings.findChildViewById(rootView, id);
      if (apotekJamBuka == null) {
        break missingId;
      }

      id = R.id.apotek_note;
      TextView apotekNote = ViewBindings.findChildViewById(rootView, id);
      if (apotekNote == null) {
        break missingId;
      }

      id = R.id.apotek_terdekat_icon;
      ImageView apotekTerdekatIcon = ViewBindings.findChildViewById(rootView, id);
      if (apotekTerdekatIcon == null) {
        break missingId;
      }

      id = R.id.apotek_tutup;
      TextView apotekTutup = ViewBindings.findChildViewById(rootView, id);
      if (apotekTutup == null) {
        break missingId;
      }

      id = R.id.list_apotek_detail_layout;
      LinearLayout listApotekDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (listApotekDetailLayout == null) {
        break missingId;
      }

      id = R.id.list_apotek_parent;
      ConstraintLayout listApotekParent = ViewBindings.findChildViewById(rootView, id);
      if (listApotekParent == null) {
        break missingId;
      }

      id = R.id.list_apotek_radio_button;
      RadioButton listApotekRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (listApotekRadioButton == null) {
        break missingId;
      }

      id = R.id.list_apotek_text_address;
      TextView listApotekTextAddress = ViewBindings.findChildViewById(rootView, id);
      if (listApotekTextAddress == null) {
        break missingId;
      }

      id = R.id.list_apotek_text_distance;
      TextView listApotekTextDistance = ViewBindings.findChildViewById(rootView, id);
      if (listApotekTextDistance == null) {
        break missingId;
      }

      id = R.id.list_apotek_text_name;
      TextView listApotekTextName = ViewBindings.findChildViewById(rootView, id);
      if (listApotekTextName == null) {
        break missingId;
      }

      id = R.id.tvClosest;
      // The found view must be an AppCompatTextView, since the generic return of findChildViewById
      // is narrowed to that class here; a plain TextView under this id would throw a
      // ClassCastException.
      AppCompatTextView tvClosest = ViewBindings.findChildViewById(rootView, id);
      if (tvClosest == null) {
        break missingId;
      }

      // Runs only after all eleven lookups have succeeded; rootView is cast to ConstraintLayout
      // only at this point.
      return new PilihApotekRecyclerBinding((ConstraintLayout) rootView, apotekJamBuka, apotekNote,
          apotekTerdekatIcon, apotekTutup, listApotekDetailLayout, listApotekParent,
          listApotekRadioButton, listApotekTextAddress, listApotekTextDistance, listApotekTextName,
          tvClosest);
    }
    // id still holds the lookup that failed; for example, a missing tvClosest gives a name ending
    // in :id/tvClosest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
