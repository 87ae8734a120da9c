/*
 * Binds the item_best_service layout: a ConstraintLayout root that doubles as the content
 * container, with an image and a text inside it. inflate builds the tree and delegates to bind.
 * bind needs two child lookups, because the container is the root itself. It returns a holder
 * whose clContent and getRoot refer to the same object, or throws for the first missing child.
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

public final class ItemBestServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivContent;

  @NonNull
  public final AppCompatTextView tvContent;

  private ItemBestServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivContent,
      @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivContent = ivContent;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBestServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView rather than by the inflater, so parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static ItemBestServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_best_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBestServiceBinding bind(@NonNull View rootView) {
    // No break can happen before id is first assigned, since the container step involves no
    // lookup; that keeps id definitely assigned at the throw.
    int id;
    missingId: {
      // clContent is the root itself rather than a found child, so it can never be missing. The
      // cast fails with ClassCastException before any child is searched if the root is not a
      // ConstraintLayout.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.iv_content;
      AppCompatImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemBestServiceBinding((ConstraintLayout) rootView, clContent, ivContent,
          tvContent);
    }
    // Example: if ivContent is found but tvContent is not, id equals R.id.tv_content when control
    // reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
