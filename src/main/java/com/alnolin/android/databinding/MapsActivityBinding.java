/*
 * Wraps the views of the maps_activity layout behind typed fields, including a nested binding for
 * the included toolbar. inflate builds the layout and hands the root to bind, or callers pass an
 * existing root to bind directly. bind looks up each required child in a fixed order and breaks
 * out with the failing id on the first miss; that id then becomes a NullPointerException naming
 * the resource. One field, mapActivityParent, is not looked up at all but reuses the root itself.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;
import com.alnolin.android.apps.map.geo.DelayAutoCompleteTextView;

public final class MapsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a second binding object, not a plain view, so the toolbar's own children are reached
   * through this field.
   */
  @NonNull
  public final ToolbarDefaultBinding appBarToolbar;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final TextView mapActivityAddressNote;

  @NonNull
  public final FragmentContainerView mapActivityFragment;

  /**
   * Set from the root view inside bind, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mapActivityParent;

  @NonNull
  public final ImageView mapActivityPin;

  @NonNull
  public final Button mapActivitySave;

  @NonNull
  public final ImageView mapActivitySearchButtonClearNew;

  @NonNull
  public final ImageView mapActivitySearchButtonClearOld;

  @NonNull
  public final ConstraintLayout mapActivitySearchContainerNew;

  @NonNull
  public final RelativeLayout mapActivitySearchContainerOld;

  @NonNull
  public final AppCompatAutoCompleteTextView mapActivitySearchNew;

  @NonNull
  public final DelayAutoCompleteTextView mapActivitySearchOld;

  /**
   * Private; instances come only from bind, after each lookup has returned a non-null view.
   */
  private MapsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarDefaultBinding appBarToolbar, @NonNull ConstraintLayout clLoading,
      @NonNull TextView mapActivityAddressNote, @NonNull FragmentContainerView mapActivityFragment,
      @NonNull ConstraintLayout mapActivityParent, @NonNull ImageView mapActivityPin,
      @NonNull Button mapActivitySave, @NonNull ImageView mapActivitySearchButtonClearNew,
      @NonNull ImageView mapActivitySearchButtonClearOld,
      @NonNull ConstraintLayout mapActivitySearchContainerNew,
      @NonNull RelativeLayout mapActivitySearchContainerOld,
      @NonNull AppCompatAutoCompleteTextView mapActivitySearchNew,
      @NonNull DelayAutoCompleteTextView mapActivitySearchOld) {
    this.rootView = rootView;
    this.appBarToolbar = appBarToolbar;
    this.clLoading = clLoading;
    this.mapActivityAddressNote = mapActivityAddressNote;
    this.mapActivityFragment = mapActivityFragment;
    this.mapActivityParent = mapActivityParent;
    this.mapActivityPin = mapActivityPin;
    this.mapActivitySave = mapActivitySave;
    this.mapActivitySearchButtonClearNew = mapActivitySearchButtonClearNew;
    this.mapActivitySearchButtonClearOld = mapActivitySearchButtonClearOld;
    this.mapActivitySearchContainerNew = mapActivitySearchContainerNew;
    this.mapActivitySearchContainerOld = mapActivitySearchContainerOld;
    this.mapActivitySearchNew = mapActivitySearchNew;
    this.mapActivitySearchOld = mapActivitySearchOld;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attachment is never done
    // by the inflater here.
    View root = inflater.inflate(R.layout.maps_activity, parent, false);
    if (attachToParent) {
      // Adds the root by hand when requested, so the binding is built the same way whether or not
      // the view ends up attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the view that was missing.
    missingId: {
      // The included toolbar is found like any other child, and only its root view is checked here
      // before it is handed to ToolbarDefaultBinding.bind.
      id = R.id.appBarToolbar;
      View appBarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appBarToolbar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces before
      // the later ids in this method are checked.
      ToolbarDefaultBinding binding_appBarToolbar = ToolbarDefaultBinding.bind(appBarToolbar);

      id = R.id.cl_loading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.map_activity_address_note;
      TextView mapActivityAddressNote = ViewBindings.findChildViewById(rootView, id);
      if (mapActivityAddressNote == null) {
        break missingId;
      }

      id = R.id.map_activity_fragment;
      FragmentContainerView mapActivityFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapActivityFragment == null) {
        break missingId;
      }

      // Uses the root instead of a lookup, which is why no id is set and no null check follows; a
      // root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout mapActivityParent = (ConstraintLayout) rootView;

      // From here on the checks resume in layout order, so when several views are missing the
      // exception names whichever comes first in this sequence.
      id = R.id.map_activity_pin;
      ImageView mapActivityPin = ViewBindings.findChildViewById(rootView, id);
      if (mapActivityPin == null) {
        break missingId;
      }

      id = R.id.map_activity_save;
      Button mapActivitySave = ViewBindings.findChildViewById(rootView, id);
      if (mapActivitySave == null) {
        break missingId;
      }

      id = R.id.map_activity_search_button_clear_new;
      ImageView mapActivitySearchButtonClearNew = ViewBindings.findChildViewById(rootView, id);
      if (mapActivitySearchButtonClearNew == null) {
        break missingId;
      }

      id = R.id.map_activity_search_button_clear_old;
      ImageView mapActivitySearchButtonClearOld = ViewBindings.findChildViewById(rootView, id);
      if (mapActivitySearchButtonClearOld == null) {
        break missingId;
      }

      id = R.id.map_activity_search_container_new;
      ConstraintLayout mapActivitySearchContainerNew = ViewBindings.findChildViewById(rootView, id);
      if (mapActivitySearchContainerNew == null) {
        break missingId;
      }

      id = R.id.map_activity_search_container_old;
      RelativeLayout mapActivitySearchContainerOld = ViewBindings.findChildViewById(rootView, id);
      if (mapActivitySearchContainerOld == null) {
        break missingId;
      }

      // Both the new and old search fields are required, so a layout that drops either variant
      // cannot be bound by this method.
      id = R.id.map_activity_search_new;
      AppCompatAutoCompleteTextView mapActivitySearchNew = ViewBindings.findChildViewById(rootView, id);
      if (mapActivitySearchNew == null) {
        break missingId;
      }

      id = R.id.map_activity_search_old;
      DelayAutoCompleteTextView mapActivitySearchOld = ViewBindings.findChildViewById(rootView, id);
      if (mapActivitySearchOld == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object already stored in
      // mapActivityParent.
      return new MapsActivityBinding((ConstraintLayout) rootView, binding_appBarToolbar, clLoading,
          mapActivityAddressNote, mapActivityFragment, mapActivityParent, mapActivityPin,
          mapActivitySave, mapActivitySearchButtonClearNew, mapActivitySearchButtonClearOld,
          mapActivitySearchContainerNew, mapActivitySearchContainerOld, mapActivitySearchNew,
          mapActivitySearchOld);
    }
    // Reached only through a break, so id is always the last id assigned before the failed lookup,
    // here turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
