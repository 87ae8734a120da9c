/*
 * Binds the image_detail_activity layout: a ConstraintLayout root with an included toolbar layout
 * and a ViewPager2. bind finds the include by id and wraps it in its own ToolbarDefaultBinding
 * before looking up the pager. Any failure either names the first missing id or propagates from
 * the nested bind.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alnolin.android.R;

public final class ImageDetailActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view. The included layout's children are reached through this
   * object, and its root is the view found under the id appBarToolbar.
   */
  @NonNull
  public final ToolbarDefaultBinding appBarToolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private ImageDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarDefaultBinding appBarToolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarToolbar = appBarToolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDetailActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.appBarToolbar;
      View appBarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appBarToolbar == null) {
        break missingId;
      }
      // The nested bind runs before viewPager is searched for. Any exception it throws propagates
      // unchanged and never reaches this method's missing-id message.
      ToolbarDefaultBinding binding_appBarToolbar = ToolbarDefaultBinding.bind(appBarToolbar);

      // id is reassigned only after the toolbar is bound, so a break here reports viewPager.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ImageDetailActivityBinding((ConstraintLayout) rootView, binding_appBarToolbar,
          viewPager);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
