/*
 * Gives typed access to the four text views of the item_struct_list_product layout, all held under
 * a ConstraintLayout root. inflate builds the tree, optionally attaches it, then delegates to
 * bind. bind finds each ID in turn and constructs the binding only when every one is present.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ItemStructListProductBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; bind casts the given root to ConstraintLayout before storing
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvStructName;

  @NonNull
  public final AppCompatTextView tvStructNominal;

  @NonNull
  public final AppCompatTextView tvStructQty;

  @NonNull
  public final AppCompatTextView tvStructUnit;

  private ItemStructListProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvStructName, @NonNull AppCompatTextView tvStructNominal,
      @NonNull AppCompatTextView tvStructQty, @NonNull AppCompatTextView tvStructUnit) {
    this.rootView = rootView;
    this.tvStructName = tvStructName;
    this.tvStructNominal = tvStructNominal;
    this.tvStructQty = tvStructQty;
    this.tvStructUnit = tvStructUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStructListProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout params on the root's XML are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStructListProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_struct_list_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStructListProductBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // id is reassigned before every lookup, so breaking out of this block leaves the ID that
    // failed for the message below.
    missingId: {
      id = R.id.tvStructName;
      AppCompatTextView tvStructName = ViewBindings.findChildViewById(rootView, id);
      if (tvStructName == null) {
        break missingId;
      }

      id = R.id.tvStructNominal;
      AppCompatTextView tvStructNominal = ViewBindings.findChildViewById(rootView, id);
      if (tvStructNominal == null) {
        break missingId;
      }

      id = R.id.tvStructQty;
      AppCompatTextView tvStructQty = ViewBindings.findChildViewById(rootView, id);
      if (tvStructQty == null) {
        break missingId;
      }

      id = R.id.tvStructUnit;
      AppCompatTextView tvStructUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvStructUnit == null) {
        break missingId;
      }

      // Reached only with all four views non-null; a root of any class other than ConstraintLayout
      // fails at this cast.
      return new ItemStructListProductBinding((ConstraintLayout) rootView, tvStructName,
          tvStructNominal, tvStructQty, tvStructUnit);
    }
    // If tvStructQty were the first missing view, the message would name it by its resource name,
    // even though tvStructName and tvStructNominal were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
