/*
 * Binds the product_detail_image_item layout, a FrameLayout root with a single required ImageView
 * under R.id.image; inflate delegates to bind, which throws if that id is absent.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ProductDetailImageItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Uses the same R.id.image id as ProductDetailImageAltItemBinding but with the plain ImageView
   * type, so each layout may place a different view class under that id.
   */
  public final ImageView image;

  private ProductDetailImageItemBinding(FrameLayout rootView, ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ProductDetailImageItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProductDetailImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_detail_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductDetailImageItemBinding bind(View rootView) {
    // With only one lookup there is no labeled block; the failure path sits inline and reports the
    // id by its resource name.
    int id = R.id.image;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ProductDetailImageItemBinding((FrameLayout) rootView, image);
  }
}
