/*
 * Binds the success_doku_bayar_atm layout, whose root LinearLayout holds an image, a button and an
 * inner LinearLayout. Inflation goes through bind, which looks up the three child ids and throws
 * with the missing view's resource name if any is absent. The masterLayout field is not looked up:
 * bind takes it from the root itself, so it always equals getRoot().
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * All fields are final and filled once from bind, so the binding reflects the tree it was created
 * with.
 */
public final class SuccessDokuBayarAtmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView masterCardSercure;

  /**
   * The root view itself.
   */
  @NonNull
  public final LinearLayout masterLayout;

  @NonNull
  public final Button successDokuBayarAtmButton;

  @NonNull
  public final LinearLayout textLayout;

  /**
   * Receives the root twice, as rootView and as masterLayout. Both fields refer to the same
   * LinearLayout.
   */
  private SuccessDokuBayarAtmBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView masterCardSercure, @NonNull LinearLayout masterLayout,
      @NonNull Button successDokuBayarAtmButton, @NonNull LinearLayout textLayout) {
    this.rootView = rootView;
    this.masterCardSercure = masterCardSercure;
    this.masterLayout = masterLayout;
    this.successDokuBayarAtmButton = successDokuBayarAtmButton;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessDokuBayarAtmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessDokuBayarAtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; a true attachToParent needs a non-null parent
    // for the addView call.
    View root = inflater.inflate(R.layout.success_doku_bayar_atm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessDokuBayarAtmBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.masterCardSercure;
      ImageView masterCardSercure = ViewBindings.findChildViewById(rootView, id);
      if (masterCardSercure == null) {
        break missingId;
      }

      // No lookup is done here and id is left unchanged, so this step can never be the reported
      // missing view. The cast does require the root to be a LinearLayout.
      LinearLayout masterLayout = (LinearLayout) rootView;

      id = R.id.success_doku_bayar_atm_button;
      Button successDokuBayarAtmButton = ViewBindings.findChildViewById(rootView, id);
      if (successDokuBayarAtmButton == null) {
        break missingId;
      }

      id = R.id.textLayout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      return new SuccessDokuBayarAtmBinding((LinearLayout) rootView, masterCardSercure, masterLayout,
          successDokuBayarAtmButton, textLayout);
    }
    // Maps the last assigned id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
