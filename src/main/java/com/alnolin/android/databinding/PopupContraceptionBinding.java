/*
 * Holds typed references to the two views of the popup_contraception layout under a
 * ConstraintLayout root. inflate inflates the layout and hands its root to bind, and bind can also
 * be called on a root inflated elsewhere. bind finds both views by id or throws, naming the first
 * one missing.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * Two required views live under a ConstraintLayout root, one image and one text view.
 */
public final class PopupContraceptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivContent;

  @NonNull
  public final AppCompatTextView tvButtonOk;

  /**
   * Private, so bind is the only caller; it stores both views unchanged.
   */
  private PopupContraceptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivContent, @NonNull AppCompatTextView tvButtonOk) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.tvButtonOk = tvButtonOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupContraceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupContraceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching stays false so the inflated root
    // itself is returned.
    View root = inflater.inflate(R.layout.popup_contraception, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupContraceptionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    // iv_content is checked before tv_button_ok, so if both are absent the exception names
    // iv_content.
    missingId: {
      id = R.id.iv_content;
      AppCompatImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tv_button_ok;
      AppCompatTextView tvButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonOk == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after both lookups succeed.
      return new PopupContraceptionBinding((ConstraintLayout) rootView, ivContent, tvButtonOk);
    }
    // For example, a root lacking tv_button_ok leaves id at R.id.tv_button_ok, and the message
    // ends with :id/tv_button_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
