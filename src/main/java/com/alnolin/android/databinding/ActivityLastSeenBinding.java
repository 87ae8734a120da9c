/*
 * Binds the activity_last_seen layout, which holds a toolbar and one RecyclerView. inflate creates
 * the tree and passes it to bind. bind looks up both ids in order and builds the instance only
 * when both are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ActivityLastSeenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding for the toolbar subtree, created by ToolbarDefaultBinding.bind from the view under
   * app_toolbar.
   */
  @NonNull
  public final ToolbarDefaultBinding appToolbar;

  @NonNull
  public final RecyclerView rvContent;

  private ActivityLastSeenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarDefaultBinding appToolbar, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root is detached.
   */
  @NonNull
  public static ActivityLastSeenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLastSeenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false in this call; the root is added to parent below only when asked.
    View root = inflater.inflate(R.layout.activity_last_seen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLastSeenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ToolbarDefaultBinding binding_appToolbar = ToolbarDefaultBinding.bind(appToolbar);

      id = R.id.rv_content;
      // The assignment casts the found view, so a view under rv_content that is not a RecyclerView
      // throws ClassCastException.
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // Reached only when both lookups succeed, which keeps every field non-null.
      return new ActivityLastSeenBinding((ConstraintLayout) rootView, binding_appToolbar, rvContent);
    }
    // id still holds the lookup that failed; for example, R.id.rv_content when only the list is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
