/*
 * Binds the tools_progress layout to typed view references. Both inflate overloads build the view
 * tree and hand its root to bind, which looks up the progress bar and text view. Only bind calls
 * the private constructor, so every public field is non-null once an instance exists.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ToolsProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar toolsProgressBar;

  @NonNull
  public final TextView toolsProgressText;

  private ToolsProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar toolsProgressBar, @NonNull TextView toolsProgressText) {
    this.rootView = rootView;
    this.toolsProgressBar = toolsProgressBar;
    this.toolsProgressText = toolsProgressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout parameters here, and
    // attaching happens on the next line. If attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.tools_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsProgressBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource ID.
    int id;
    missingId: {
      id = R.id.tools_progress_bar;
      ProgressBar toolsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (toolsProgressBar == null) {
        break missingId;
      }

      id = R.id.tools_progress_text;
      TextView toolsProgressText = ViewBindings.findChildViewById(rootView, id);
      if (toolsProgressText == null) {
        break missingId;
      }

      return new ToolsProgressBinding((LinearLayout) rootView, toolsProgressBar,
          toolsProgressText);
    }
    // This is reached only through a break, so id still holds the ID that was just tried. For
    // example, if both children are absent, the first check fails and the message names
    // tools_progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
