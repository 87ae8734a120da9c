/*
 * Binds the redeem_point_activity layout, rooted at a ConstraintLayout, to two buttons and two
 * TextViews. Both inflate overloads end in bind. bind resolves the four ids in order and
 * constructs the binding only when every one is found; otherwise it throws a NullPointerException
 * that carries the first missing id's resource name. The constructor is private, so no binding
 * exists with a null field.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class RedeemPointActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ids mix underscores and camel case, as in redeem_point_buttonTidak; the field name drops
   * the underscores, giving redeemPointButtonTidak. An error message shows the resource name, not
   * this field name.
   */
  @NonNull
  public final Button redeemPointButtonTidak;

  @NonNull
  public final Button redeemPointButtonYa;

  /**
   * Typed as TextView, so a view of an unrelated type under this id fails the cast in bind.
   */
  @NonNull
  public final TextView redeemPointLayoutTextViewHeader;

  @NonNull
  public final TextView redeemPointLayoutTextViewName;

  private RedeemPointActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button redeemPointButtonTidak, @NonNull Button redeemPointButtonYa,
      @NonNull TextView redeemPointLayoutTextViewHeader,
      @NonNull TextView redeemPointLayoutTextViewName) {
    this.rootView = rootView;
    this.redeemPointButtonTidak = redeemPointButtonTidak;
    this.redeemPointButtonYa = redeemPointButtonYa;
    this.redeemPointLayoutTextViewHeader = redeemPointLayoutTextViewHeader;
    this.redeemPointLayoutTextViewName = redeemPointLayoutTextViewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemPointActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout parameters and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedeemPointActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached here because inflating attached returns parent, which would make bind search
    // the wrong tree; attaching is done next, only on request.
    View root = inflater.inflate(R.layout.redeem_point_activity, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedeemPointActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // If both buttons are missing, only redeem_point_buttonTidak is reported, because it is
      // checked first.
      id = R.id.redeem_point_buttonTidak;
      Button redeemPointButtonTidak = ViewBindings.findChildViewById(rootView, id);
      if (redeemPointButtonTidak == null) {
        break missingId;
      }

      id = R.id.redeem_point_buttonYa;
      Button redeemPointButtonYa = ViewBindings.findChildViewById(rootView, id);
      if (redeemPointButtonYa == null) {
        break missingId;
      }

      id = R.id.redeem_point_layout_textViewHeader;
      TextView redeemPointLayoutTextViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (redeemPointLayoutTextViewHeader == null) {
        break missingId;
      }

      id = R.id.redeem_point_layout_textViewName;
      TextView redeemPointLayoutTextViewName = ViewBindings.findChildViewById(rootView, id);
      if (redeemPointLayoutTextViewName == null) {
        break missingId;
      }

      // Reached only once all four lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new RedeemPointActivityBinding((ConstraintLayout) rootView, redeemPointButtonTidak,
          redeemPointButtonYa, redeemPointLayoutTextViewHeader, redeemPointLayoutTextViewName);
    }
    // Names the failed lookup, e.g. com.alnolin.android:id/redeem_point_layout_textViewName.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown even though the root may already sit in a parent, when inflate added it before
    // calling bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
