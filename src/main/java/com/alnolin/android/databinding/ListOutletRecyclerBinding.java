/*
 * Wraps the views of the list_outlet_recycler layout so callers can reach them through typed
 * fields instead of repeated id lookups. Callers use one of the inflate methods, or call bind on a
 * view tree they already have; both paths end in bind. bind checks for each required child and
 * either builds the binding or throws, naming the first missing id. After construction the fields
 * are final and point into the same view tree as getRoot.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ListOutletRecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutNote;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView listOutletAddress;

  @NonNull
  public final TextView listOutletDistance;

  @NonNull
  public final TextView listOutletHour;

  @NonNull
  public final TextView listOutletName;

  @NonNull
  public final ConstraintLayout listOutletParent;

  @NonNull
  public final RadioButton listOutletRadioButton;

  /**
   * Private, so every instance comes from bind and holds children that were already checked
   * against the root.
   */
  private ListOutletRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutNote, @NonNull LinearLayout linearLayout,
      @NonNull TextView listOutletAddress, @NonNull TextView listOutletDistance,
      @NonNull TextView listOutletHour, @NonNull TextView listOutletName,
      @NonNull ConstraintLayout listOutletParent, @NonNull RadioButton listOutletRadioButton) {
    this.rootView = rootView;
    this.layoutNote = layoutNote;
    this.linearLayout = linearLayout;
    this.listOutletAddress = listOutletAddress;
    this.listOutletDistance = listOutletDistance;
    this.listOutletHour = listOutletHour;
    this.listOutletName = listOutletName;
    this.listOutletParent = listOutletParent;
    this.listOutletRadioButton = listOutletRadioButton;
  }

  /**
   * Returns the RelativeLayout that bind cast from the view it was given, so an inflate caller
   * gets the top of the newly inflated layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListOutletRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the inflated tree stays detached until the caller adds
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListOutletRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater still receives the parent so it can build the root's layout params, but it is
    // always told not to attach; attaching is done separately below.
    View root = inflater.inflate(R.layout.list_outlet_recycler, parent, false);
    if (attachToParent) {
      // Only reached when the caller asked to attach; parent is nullable in the signature, so a
      // null parent with attachToParent true reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListOutletRecyclerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so when a break leaves this block, id holds the
    // view that failed; for example, if both the hour and name views are absent, the hour id is
    // reported because it is checked first.
    missingId: {
      id = R.id.layoutNote;
      LinearLayout layoutNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutNote == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.list_outlet_address;
      TextView listOutletAddress = ViewBindings.findChildViewById(rootView, id);
      if (listOutletAddress == null) {
        break missingId;
      }

      id = R.id.list_outlet_distance;
      TextView listOutletDistance = ViewBindings.findChildViewById(rootView, id);
      if (listOutletDistance == null) {
        break missingId;
      }

      id = R.id.list_outlet_hour;
      TextView listOutletHour = ViewBindings.findChildViewById(rootView, id);
      if (listOutletHour == null) {
        break missingId;
      }

      id = R.id.list_outlet_name;
      TextView listOutletName = ViewBindings.findChildViewById(rootView, id);
      if (listOutletName == null) {
        break missingId;
      }

      id = R.id.list_outlet_parent;
      ConstraintLayout listOutletParent = ViewBindings.findChildViewById(rootView, id);
      if (listOutletParent == null) {
        break missingId;
      }

      id = R.id.list_outlet_radio_button;
      RadioButton listOutletRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (listOutletRadioButton == null) {
        break missingId;
      }

      // The root is cast without a check, so passing a root that is not a RelativeLayout throws
      // ClassCastException even when every child was found.
      return new ListOutletRecyclerBinding((RelativeLayout) rootView, layoutNote, linearLayout,
          listOutletAddress, listOutletDistance, listOutletHour, listOutletName,
          listOutletParent, listOutletRadioButton);
    }
    // getResourceName turns the numeric id into its resource name so the exception message names
    // the view from the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
