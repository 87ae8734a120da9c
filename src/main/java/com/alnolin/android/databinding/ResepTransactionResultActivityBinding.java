/*
 * Binds the transaction result layout's root LinearLayout, a nested ToolbarDefaultBinding and a
 * back button. inflate creates the tree and passes its root to bind. bind finds the toolbar view,
 * binds it, then finds the button, and throws naming the first id it could not find.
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

/**
 * A view binding class for the layout file resep_transaction_result_activity.xml.
 */
public final class ResepTransactionResultActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarDefaultBinding appBarToolbar;

  @NonNull
  public final Button btnBack;

  private ResepTransactionResultActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarDefaultBinding appBarToolbar, @NonNull Button btnBack) {
    this.rootView = rootView;
    this.appBarToolbar = appBarToolbar;
    this.btnBack = btnBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResepTransactionResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResepTransactionResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so bind receives the layout root, not parent.
    View root = inflater.inflate(R.layout.resep_transaction_result_activity, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResepTransactionResultActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBarToolbar;
      View appBarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appBarToolbar == null) {
        break missingId;
      }
      // Made before btn_back is checked, so an exception from it is seen first.
      ToolbarDefaultBinding binding_appBarToolbar = ToolbarDefaultBinding.bind(appBarToolbar);

      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check and throws ClassCastException for another root
      // type.
      return new ResepTransactionResultActivityBinding((LinearLayout) rootView,
          binding_appBarToolbar, btnBack);
    }
    // Example: toolbar present but btn_back absent leaves id equal to R.id.btn_back, and the
    // message ends with its package:id/btn_back name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
