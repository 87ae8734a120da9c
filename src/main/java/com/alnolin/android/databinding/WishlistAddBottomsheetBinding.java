/*
 * Maps the wishlist_add_bottomsheet layout, rooted in a NestedScrollView, to typed references for
 * buttonCancel, buttonSave, edittextMain and layoutMain. Inflation and binding are split so either
 * a new tree or an existing one can be wrapped. bind checks the four children in that order and
 * throws on the first absent ID, so no partly filled instance is returned.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class WishlistAddBottomsheetBinding implements ViewBinding {
  /**
   * Private and read through getRoot, whose return type narrows ViewBinding's View to
   * NestedScrollView so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final EditText edittextMain;

  @NonNull
  public final LinearLayout layoutMain;

  private WishlistAddBottomsheetBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonSave, @NonNull EditText edittextMain,
      @NonNull LinearLayout layoutMain) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.edittextMain = edittextMain;
    this.layoutMain = layoutMain;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WishlistAddBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishlistAddBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding manually below keeps the attach step in this method. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.wishlist_add_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishlistAddBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its ID, so the statements after this labeled block can name
    // exactly which child was absent.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.edittext_main;
      EditText edittextMain = ViewBindings.findChildViewById(rootView, id);
      if (edittextMain == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      // bind accepts any View, but this cast requires a NestedScrollView root and throws
      // ClassCastException otherwise.
      return new WishlistAddBottomsheetBinding((NestedScrollView) rootView, buttonCancel, buttonSave,
          edittextMain, layoutMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
