/*
 * Binds the tools_tag_recycler layout: a LinearLayout root with one text view. The inflate
 * overloads build the tree and pass it to bind. Bind returns a holder with both references, or
 * throws naming the missing ID.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ToolsTagRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView toolsTagRecyclerText;

  private ToolsTagRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView toolsTagRecyclerText) {
    this.rootView = rootView;
    this.toolsTagRecyclerText = toolsTagRecyclerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsTagRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching leave the caller to place getRoot() in a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsTagRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tools_tag_recycler, parent, false);
    // Attaching is done here rather than by the inflater, and it needs a non-null parent;
    // otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsTagRecyclerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource ID.
    int id;
    missingId: {
      id = R.id.tools_tag_recycler_text;
      TextView toolsTagRecyclerText = ViewBindings.findChildViewById(rootView, id);
      if (toolsTagRecyclerText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ToolsTagRecyclerBinding((LinearLayout) rootView, toolsTagRecyclerText);
    }
    // The only break sets id to tools_tag_recycler_text, so that is the only name this message can
    // hold.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
