/*
 * Binds the transaction_detail_resep_bottomsheet layout, a LinearLayout root and seven child
 * views, to public final fields. The inflate methods create the view tree and pass its root to
 * bind. bind finds each child by id in a fixed order and builds the binding, or throws, naming the
 * first id it could not find.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class TransactionDetailResepBottomsheetBinding implements ViewBinding {
  /**
   * The LinearLayout root, cast from bind's argument only after all seven lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewResepImage;

  @NonNull
  public final ConstraintLayout layoutMainResepShowImage;

  @NonNull
  public final View separator2Resep;

  @NonNull
  public final View separator3Resep;

  @NonNull
  public final TextView textViewDokterSiagaRemark;

  @NonNull
  public final TextView textViewFotoResepHilang;

  @NonNull
  public final TextView textViewTitleFotoResep;

  /**
   * Private, so bind, which checks every view for null, is the only way to create an instance.
   */
  private TransactionDetailResepBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewResepImage,
      @NonNull ConstraintLayout layoutMainResepShowImage, @NonNull View separator2Resep,
      @NonNull View separator3Resep, @NonNull TextView textViewDokterSiagaRemark,
      @NonNull TextView textViewFotoResepHilang, @NonNull TextView textViewTitleFotoResep) {
    this.rootView = rootView;
    this.imageViewResepImage = imageViewResepImage;
    this.layoutMainResepShowImage = layoutMainResepShowImage;
    this.separator2Resep = separator2Resep;
    this.separator3Resep = separator3Resep;
    this.textViewDokterSiagaRemark = textViewDokterSiagaRemark;
    this.textViewFotoResepHilang = textViewFotoResepHilang;
    this.textViewTitleFotoResep = textViewTitleFotoResep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionDetailResepBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionDetailResepBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the return value is the layout root, which bind expects, and
    // never parent.
    View root = inflater.inflate(R.layout.transaction_detail_resep_bottomsheet, parent, false);
    // attachToParent being true requires a non-null parent. Otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionDetailResepBottomsheetBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Every break skips the return and reaches the error code below. That code is reached in no
    // other way.
    missingId: {
      id = R.id.imageViewResepImage;
      ImageView imageViewResepImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewResepImage == null) {
        break missingId;
      }

      id = R.id.layoutMainResepShowImage;
      ConstraintLayout layoutMainResepShowImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainResepShowImage == null) {
        break missingId;
      }

      // separator2Resep, separator3Resep, textViewFotoResepHilang and textViewTitleFotoResep use
      // the same id names as the activity binding. Each lookup searches only under rootView, so
      // views with those ids in another tree are not picked up.
      id = R.id.separator2Resep;
      View separator2Resep = ViewBindings.findChildViewById(rootView, id);
      if (separator2Resep == null) {
        break missingId;
      }

      id = R.id.separator3Resep;
      View separator3Resep = ViewBindings.findChildViewById(rootView, id);
      if (separator3Resep == null) {
        break missingId;
      }

      id = R.id.textViewDokterSiagaRemark;
      TextView textViewDokterSiagaRemark = ViewBindings.findChildViewById(rootView, id);
      if (textViewDokterSiagaRemark == null) {
        break missingId;
      }

      id = R.id.textViewFotoResepHilang;
      TextView textViewFotoResepHilang = ViewBindings.findChildViewById(rootView, id);
      if (textViewFotoResepHilang == null) {
        break missingId;
      }

      id = R.id.textViewTitleFotoResep;
      TextView textViewTitleFotoResep = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleFotoResep == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new TransactionDetailResepBottomsheetBinding((LinearLayout) rootView,
          imageViewResepImage, layoutMainResepShowImage, separator2Resep, separator3Resep,
          textViewDokterSiagaRemark, textViewFotoResepHilang, textViewTitleFotoResep);
    }
    // id holds the id of the lookup that failed, and getResourceName turns it into a
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
