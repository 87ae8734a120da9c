/*
 * Binds the voucher_book_view_pager_item layout to public final fields: a ConstraintLayout root
 * with two AppCompatButtons and two AppCompatTextViews. inflate builds the tree and passes it to
 * bind. bind looks the four children up in order and creates the binding only if all exist;
 * otherwise it throws NullPointerException naming the first missing id.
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

public final class VoucherBookViewPagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonMain;

  @NonNull
  public final AppCompatButton buttonRemove;

  @NonNull
  public final AppCompatTextView textHeader;

  @NonNull
  public final AppCompatTextView textMain;

  private VoucherBookViewPagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonMain, @NonNull AppCompatButton buttonRemove,
      @NonNull AppCompatTextView textHeader, @NonNull AppCompatTextView textMain) {
    this.rootView = rootView;
    this.buttonMain = buttonMain;
    this.buttonRemove = buttonRemove;
    this.textHeader = textHeader;
    this.textMain = textMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherBookViewPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherBookViewPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so parent only supplies layout params.
    // Attaching is done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.voucher_book_view_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherBookViewPagerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonMain;
      // The located view is cast to AppCompatButton through type inference, so a view with this id
      // that is not an AppCompatButton throws ClassCastException rather than counting as missing.
      AppCompatButton buttonMain = ViewBindings.findChildViewById(rootView, id);
      if (buttonMain == null) {
        break missingId;
      }

      id = R.id.buttonRemove;
      AppCompatButton buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      id = R.id.textHeader;
      AppCompatTextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.textMain;
      AppCompatTextView textMain = ViewBindings.findChildViewById(rootView, id);
      if (textMain == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. With buttonMain present but buttonRemove
      // absent, the block is left with id equal to R.id.buttonRemove, and that name is reported
      // instead.
      return new VoucherBookViewPagerItemBinding((ConstraintLayout) rootView, buttonMain,
          buttonRemove, textHeader, textMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
