/*
 * Binds the share layout's root LinearLayout, its toolbar and its share button. The toolbar view
 * carries the same appBarToolbar id as in the other layouts here but is wrapped in a
 * ToolbarImageBinding. inflate builds the tree and calls bind, which throws naming the first id it
 * cannot find.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ShareActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarImageBinding appBarToolbar;

  @NonNull
  public final Button shareButton;

  private ShareActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarImageBinding appBarToolbar, @NonNull Button shareButton) {
    this.rootView = rootView;
    this.appBarToolbar = appBarToolbar;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind sees the layout root rather than parent.
    View root = inflater.inflate(R.layout.share_activity, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBarToolbar;
      View appBarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appBarToolbar == null) {
        break missingId;
      }
      // ToolbarImageBinding.bind runs before share_button is looked up.
      ToolbarImageBinding binding_appBarToolbar = ToolbarImageBinding.bind(appBarToolbar);

      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      return new ShareActivityBinding((LinearLayout) rootView, binding_appBarToolbar, shareButton);
    }
    // id is R.id.appBarToolbar or R.id.share_button, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
