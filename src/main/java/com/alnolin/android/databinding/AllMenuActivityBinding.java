/*
 * Binds the all_menu_activity layout: a LinearLayout root holding a loading TextView and a
 * RecyclerView. inflate creates the tree and passes its root to bind. bind finds both children by
 * id in a fixed order, then builds the instance through the private constructor, so both fields
 * are non-null. A missing child causes a NullPointerException naming its resource.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class AllMenuActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allMenuActivityLoadingText;

  @NonNull
  public final RecyclerView allMenuRecycler;

  private AllMenuActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allMenuActivityLoadingText, @NonNull RecyclerView allMenuRecycler) {
    this.rootView = rootView;
    this.allMenuActivityLoadingText = allMenuActivityLoadingText;
    this.allMenuRecycler = allMenuRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllMenuActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllMenuActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout root itself. Attaching happens afterward
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.all_menu_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllMenuActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The order only affects the message: if both views are missing,
    // all_menu_activity_loading_text is reported because it is checked first.
    missingId: {
      id = R.id.all_menu_activity_loading_text;
      TextView allMenuActivityLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (allMenuActivityLoadingText == null) {
        break missingId;
      }

      id = R.id.all_menu_recycler;
      RecyclerView allMenuRecycler = ViewBindings.findChildViewById(rootView, id);
      if (allMenuRecycler == null) {
        break missingId;
      }

      return new AllMenuActivityBinding((LinearLayout) rootView, allMenuActivityLoadingText,
          allMenuRecycler);
    }
    // Runs only after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
