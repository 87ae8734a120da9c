/*
 * Binds the tools_simple_list layout, whose only looked-up child is a RecyclerView. The inflate
 * overloads build the view tree and pass its root to bind. Bind either returns a holder with the
 * root and the list, or throws if the list is missing.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ToolsSimpleListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView simpleListRecycler;

  private ToolsSimpleListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView simpleListRecycler) {
    this.rootView = rootView;
    this.simpleListRecycler = simpleListRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsSimpleListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container layout parameters, so the
    // caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsSimpleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; attaching happens on the next line, and only when
    // asked. With attachToParent set to true, a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.tools_simple_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsSimpleListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource ID.
    int id;
    missingId: {
      id = R.id.simple_list_recycler;
      RecyclerView simpleListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (simpleListRecycler == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; a root of any other class throws
      // ClassCastException.
      return new ToolsSimpleListBinding((RelativeLayout) rootView, simpleListRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
