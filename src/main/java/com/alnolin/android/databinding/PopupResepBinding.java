/*
 * Holds typed references to the four text views of the popup_resep layout, whose root must be a
 * LinearLayout. inflate inflates the layout and passes its root to bind, or callers call bind on a
 * root they already hold. bind looks up each view by id and throws naming the first id it cannot
 * find, so a returned binding always has all four views.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class PopupResepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupResepBtnClose;

  @NonNull
  public final TextView popupResepText1;

  @NonNull
  public final TextView popupResepText2;

  @NonNull
  public final TextView popupResepText3;

  /**
   * Only bind calls this, once all four views are found, so no field is ever null.
   */
  private PopupResepBinding(@NonNull LinearLayout rootView, @NonNull TextView popupResepBtnClose,
      @NonNull TextView popupResepText1, @NonNull TextView popupResepText2,
      @NonNull TextView popupResepText3) {
    this.rootView = rootView;
    this.popupResepBtnClose = popupResepBtnClose;
    this.popupResepText1 = popupResepText1;
    this.popupResepText2 = popupResepText2;
    this.popupResepText3 = popupResepText3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupResepBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupResepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the layout's root; the parent, when given,
    // only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.popup_resep, parent, false);
    // attachToParent true needs a non-null parent, and the root is added before bind verifies the
    // views.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupResepBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The close view is typed as a TextView, so it is found and held like the three text fields.
      id = R.id.popup_resep_btn_close;
      TextView popupResepBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (popupResepBtnClose == null) {
        break missingId;
      }

      id = R.id.popup_resep_text1;
      TextView popupResepText1 = ViewBindings.findChildViewById(rootView, id);
      if (popupResepText1 == null) {
        break missingId;
      }

      id = R.id.popup_resep_text2;
      TextView popupResepText2 = ViewBindings.findChildViewById(rootView, id);
      if (popupResepText2 == null) {
        break missingId;
      }

      id = R.id.popup_resep_text3;
      TextView popupResepText3 = ViewBindings.findChildViewById(rootView, id);
      if (popupResepText3 == null) {
        break missingId;
      }

      // Reached once every lookup has returned a view; the root is cast to LinearLayout here, so
      // any other root type throws a ClassCastException.
      return new PopupResepBinding((LinearLayout) rootView, popupResepBtnClose, popupResepText1,
          popupResepText2, popupResepText3);
    }
    // Runs only after a break, with id at the failed lookup; a missing popup_resep_text2, for
    // example, gives a name ending in :id/popup_resep_text2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
