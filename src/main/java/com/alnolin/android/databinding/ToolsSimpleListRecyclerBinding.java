/*
 * Binds the tools_simple_list_recycler layout, which holds an image view and a text view inside a
 * RelativeLayout root. The inflate overloads build the tree and delegate to bind. Bind checks the
 * two children in a fixed order and builds the holder through the private constructor, so no field
 * can be null.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ToolsSimpleListRecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView simpleListRecyclerImage;

  @NonNull
  public final TextView simpleListRecyclerText;

  private ToolsSimpleListRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView simpleListRecyclerImage, @NonNull TextView simpleListRecyclerText) {
    this.rootView = rootView;
    this.simpleListRecyclerImage = simpleListRecyclerImage;
    this.simpleListRecyclerText = simpleListRecyclerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsSimpleListRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters come from a container and the returned root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsSimpleListRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tools_simple_list_recycler, parent, false);
    // The inflate call above always passes false, so this addView is the only attach step. A null
    // parent with attachToParent set to true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsSimpleListRecyclerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource ID.
    int id;
    missingId: {
      // The image is checked first. If both children are missing, the error names
      // simple_list_recycler_image, not the text ID.
      id = R.id.simple_list_recycler_image;
      ImageView simpleListRecyclerImage = ViewBindings.findChildViewById(rootView, id);
      if (simpleListRecyclerImage == null) {
        break missingId;
      }

      id = R.id.simple_list_recycler_text;
      TextView simpleListRecyclerText = ViewBindings.findChildViewById(rootView, id);
      if (simpleListRecyclerText == null) {
        break missingId;
      }

      return new ToolsSimpleListRecyclerBinding((RelativeLayout) rootView, simpleListRecyclerImage,
          simpleListRecyclerText);
    }
    // The id variable carries the ID whose lookup returned null, because each break happens right
    // after assigning it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
