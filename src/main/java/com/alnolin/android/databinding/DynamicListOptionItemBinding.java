/*
 * Holds typed references to the radio button and text label of one option row whose root is a
 * RelativeLayout. Callers either inflate the row layout, which then runs bind on the new root, or
 * pass an existing root straight to bind. bind looks up both children and throws if either is
 * absent, so a returned binding always has both fields set.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class DynamicListOptionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton dynamicListItemOptionRadio;

  @NonNull
  public final TextView dynamicListItemOptionText;

  private DynamicListOptionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton dynamicListItemOptionRadio,
      @NonNull TextView dynamicListItemOptionText) {
    this.rootView = rootView;
    this.dynamicListItemOptionRadio = dynamicListItemOptionRadio;
    this.dynamicListItemOptionText = dynamicListItemOptionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicListOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicListOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's layout params from the parent
    // without attaching it. Attaching is done below, so a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.dynamic_list_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicListOptionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dynamic_list_item_option_radio;
      RadioButton dynamicListItemOptionRadio = ViewBindings.findChildViewById(rootView, id);
      if (dynamicListItemOptionRadio == null) {
        break missingId;
      }

      id = R.id.dynamic_list_item_option_text;
      TextView dynamicListItemOptionText = ViewBindings.findChildViewById(rootView, id);
      if (dynamicListItemOptionText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new DynamicListOptionItemBinding((RelativeLayout) rootView, dynamicListItemOptionRadio,
          dynamicListItemOptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
