/*
 * Wraps the dynamic_list_item layout, a RelativeLayout root holding an ImageView and a TextView,
 * in typed fields. inflate creates the layout and passes it to bind. bind finds both children, or
 * throws a NullPointerException naming the first missing id, checking dynamic_list_item_chevron
 * before dynamic_list_item_text.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class DynamicListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dynamicListItemChevron;

  @NonNull
  public final TextView dynamicListItemText;

  private DynamicListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dynamicListItemChevron, @NonNull TextView dynamicListItemText) {
    this.rootView = rootView;
    this.dynamicListItemChevron = dynamicListItemChevron;
    this.dynamicListItemText = dynamicListItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that the caller must add to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters that match
    // parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dynamic_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicListItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first missing view, leaving its id in 'id'.
    int id;
    missingId: {
      id = R.id.dynamic_list_item_chevron;
      ImageView dynamicListItemChevron = ViewBindings.findChildViewById(rootView, id);
      if (dynamicListItemChevron == null) {
        break missingId;
      }

      id = R.id.dynamic_list_item_text;
      TextView dynamicListItemText = ViewBindings.findChildViewById(rootView, id);
      if (dynamicListItemText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, matching getRoot.
      return new DynamicListItemBinding((RelativeLayout) rootView, dynamicListItemChevron,
          dynamicListItemText);
    }
    // The message carries the resource name of the missing view rather than its int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
