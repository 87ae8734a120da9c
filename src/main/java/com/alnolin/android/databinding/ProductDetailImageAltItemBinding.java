/*
 * Binds the product_detail_image_alt_item layout, whose FrameLayout root holds a PhotoView under
 * R.id.image and an ImageView under R.id.image_from_feed. Inflation goes through bind, which
 * checks the two ids in that order and throws naming the first missing one. No fields are
 * annotated for nullness, but bind never returns a binding with a null view.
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
import com.alnolin.android.tools.photoview.PhotoView;

public final class ProductDetailImageAltItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Declared as PhotoView, so the view under R.id.image in this layout must be that class; an
   * ordinary ImageView there would fail the implicit cast in bind.
   */
  public final PhotoView image;

  public final ImageView imageFromFeed;

  private ProductDetailImageAltItemBinding(FrameLayout rootView, PhotoView image,
      ImageView imageFromFeed) {
    this.rootView = rootView;
    this.image = image;
    this.imageFromFeed = imageFromFeed;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ProductDetailImageAltItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProductDetailImageAltItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with parent and false, then attaches by hand so that bind always receives the
    // layout's own FrameLayout root.
    View root = inflater.inflate(R.layout.product_detail_image_alt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductDetailImageAltItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      PhotoView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_from_feed;
      ImageView imageFromFeed = ViewBindings.findChildViewById(rootView, id);
      if (imageFromFeed == null) {
        break missingId;
      }

      return new ProductDetailImageAltItemBinding((FrameLayout) rootView, image, imageFromFeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing id, so if both are absent the message names R.id.image.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
