/*
 * Maps the dialog_dry_syrup layout, rooted at a ConstraintLayout, to nine typed view fields: an OK
 * button, three description texts, three hyphen texts, a footer and a title. Every instance comes
 * from bind, reached directly or from either inflate overload after the layout is inflated. bind
 * searches for each id in a fixed order and stops at the first one absent, throwing with that id's
 * name. Otherwise it fills every field, and none changes afterwards.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class DialogDrySyrupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatTextView tvDescription1;

  @NonNull
  public final AppCompatTextView tvDescription2;

  @NonNull
  public final AppCompatTextView tvDescription3;

  @NonNull
  public final AppCompatTextView tvFooter;

  @NonNull
  public final AppCompatTextView tvHyphen1;

  @NonNull
  public final AppCompatTextView tvHyphen2;

  @NonNull
  public final AppCompatTextView tvHyphen3;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private: instances exist only through bind, after each of the nine lookups has found a view.
   */
  private DialogDrySyrupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull AppCompatTextView tvDescription1,
      @NonNull AppCompatTextView tvDescription2, @NonNull AppCompatTextView tvDescription3,
      @NonNull AppCompatTextView tvFooter, @NonNull AppCompatTextView tvHyphen1,
      @NonNull AppCompatTextView tvHyphen2, @NonNull AppCompatTextView tvHyphen3,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
    this.tvDescription3 = tvDescription3;
    this.tvFooter = tvFooter;
    this.tvHyphen1 = tvHyphen1;
    this.tvHyphen2 = tvHyphen2;
    this.tvHyphen3 = tvHyphen3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDrySyrupBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is neither attached nor given layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDrySyrupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout parameters that match
    // parent; the manual addView below then attaches it, which throws if parent is null and
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_dry_syrup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDrySyrupBinding bind(@NonNull View rootView) {
    // Breaks out of the block at the first missing view, leaving its id in 'id'.
    int id;
    missingId: {
      // Lookup order follows the field order: if both tv_hyphen_2 and tv_title are missing, id is
      // left at tv_hyphen_2 and that name appears in the exception.
      id = R.id.btn_ok;
      // findChildViewById takes its result type from the variable, so a view of a different class
      // under btn_ok fails here with ClassCastException instead of being reported as missing.
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_description_1;
      AppCompatTextView tvDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription1 == null) {
        break missingId;
      }

      id = R.id.tv_description_2;
      AppCompatTextView tvDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription2 == null) {
        break missingId;
      }

      id = R.id.tv_description_3;
      AppCompatTextView tvDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription3 == null) {
        break missingId;
      }

      id = R.id.tv_footer;
      AppCompatTextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tv_hyphen_1;
      AppCompatTextView tvHyphen1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHyphen1 == null) {
        break missingId;
      }

      id = R.id.tv_hyphen_2;
      AppCompatTextView tvHyphen2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHyphen2 == null) {
        break missingId;
      }

      id = R.id.tv_hyphen_3;
      AppCompatTextView tvHyphen3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHyphen3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogDrySyrupBinding((ConstraintLayout) rootView, btnOk, tvDescription1,
          tvDescription2, tvDescription3, tvFooter, tvHyphen1, tvHyphen2, tvHyphen3, tvTitle);
    }
    // getResourceName converts the int id into its textual resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
