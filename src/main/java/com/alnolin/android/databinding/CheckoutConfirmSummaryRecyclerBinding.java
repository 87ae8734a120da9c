/*
 * Binds the checkout_confirm_summary_recycler layout, whose root is a RelativeLayout, to three
 * TextViews and to the root itself. inflate creates the tree and hands it to bind. bind resolves
 * the label, the star label and the value by id and throws on the first one that is missing. The
 * root is stored twice: as the private rootView that getRoot returns, and as the public
 * checkoutConfirmSummaryRecyclerLayout field. Both refer to the same object.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class CheckoutConfirmSummaryRecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView checkoutConfirmSummaryRecyclerLabel;

  /**
   * The same object as rootView. It is taken directly from the root instead of being looked up as
   * a child.
   */
  @NonNull
  public final RelativeLayout checkoutConfirmSummaryRecyclerLayout;

  @NonNull
  public final TextView checkoutConfirmSummaryRecyclerStarLabel;

  @NonNull
  public final TextView checkoutConfirmSummaryRecyclerValue;

  private CheckoutConfirmSummaryRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView checkoutConfirmSummaryRecyclerLabel,
      @NonNull RelativeLayout checkoutConfirmSummaryRecyclerLayout,
      @NonNull TextView checkoutConfirmSummaryRecyclerStarLabel,
      @NonNull TextView checkoutConfirmSummaryRecyclerValue) {
    this.rootView = rootView;
    this.checkoutConfirmSummaryRecyclerLabel = checkoutConfirmSummaryRecyclerLabel;
    this.checkoutConfirmSummaryRecyclerLayout = checkoutConfirmSummaryRecyclerLayout;
    this.checkoutConfirmSummaryRecyclerStarLabel = checkoutConfirmSummaryRecyclerStarLabel;
    this.checkoutConfirmSummaryRecyclerValue = checkoutConfirmSummaryRecyclerValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutConfirmSummaryRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation. The view is added to it only when
   * attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static CheckoutConfirmSummaryRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkout_confirm_summary_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The three child lookups run in a fixed order: label, star label, value. The root itself needs
   * no lookup.
   */
  @NonNull
  public static CheckoutConfirmSummaryRecyclerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.checkout_confirm_summary_recycler_label;
      TextView checkoutConfirmSummaryRecyclerLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmSummaryRecyclerLabel == null) {
        break missingId;
      }

      // No lookup here, because this field's view is the root itself. A root that is not a
      // RelativeLayout throws ClassCastException at this cast, before the star label and value are
      // searched. id is not updated here, so at this point it still names the label.
      RelativeLayout checkoutConfirmSummaryRecyclerLayout = (RelativeLayout) rootView;

      id = R.id.checkout_confirm_summary_recycler_star_label;
      TextView checkoutConfirmSummaryRecyclerStarLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmSummaryRecyclerStarLabel == null) {
        break missingId;
      }

      id = R.id.checkout_confirm_summary_recycler_value;
      TextView checkoutConfirmSummaryRecyclerValue = ViewBindings.findChildViewById(rootView, id);
      if (checkoutConfirmSummaryRecyclerValue == null) {
        break missingId;
      }

      return new CheckoutConfirmSummaryRecyclerBinding((RelativeLayout) rootView,
          checkoutConfirmSummaryRecyclerLabel, checkoutConfirmSummaryRecyclerLayout,
          checkoutConfirmSummaryRecyclerStarLabel, checkoutConfirmSummaryRecyclerValue);
    }
    // Reached only through a break, so id names whichever of the label, star label or value was
    // missing, and getResourceName turns it into its full package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
