/*
 * Binds the tools_webviewer layout to typed references for a web view, an image, a button
 * container, default and reload panels, and a reload element. The inflate overloads build the tree
 * and pass its root to bind. Bind checks the six children in declaration order and stops at the
 * first one missing. Only bind creates instances, so callers can use every field without null
 * checks.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ToolsWebviewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout toolsWebviewerButtonContainer;

  @NonNull
  public final RelativeLayout toolsWebviewerLayoutDefault;

  @NonNull
  public final RelativeLayout toolsWebviewerLayoutReload;

  @NonNull
  public final LinearLayout toolsWebviewerReload;

  @NonNull
  public final WebView toolsWebviewerWebview;

  /**
   * Private, so the only way to get an instance is through bind, after each argument has been
   * checked for null.
   */
  private ToolsWebviewerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout toolsWebviewerButtonContainer,
      @NonNull RelativeLayout toolsWebviewerLayoutDefault,
      @NonNull RelativeLayout toolsWebviewerLayoutReload,
      @NonNull LinearLayout toolsWebviewerReload, @NonNull WebView toolsWebviewerWebview) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.toolsWebviewerButtonContainer = toolsWebviewerButtonContainer;
    this.toolsWebviewerLayoutDefault = toolsWebviewerLayoutDefault;
    this.toolsWebviewerLayoutReload = toolsWebviewerLayoutReload;
    this.toolsWebviewerReload = toolsWebviewerReload;
    this.toolsWebviewerWebview = toolsWebviewerWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsWebviewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the returned root has no container layout parameters and must be
    // added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsWebviewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; when attachToParent is true, the next line adds it,
    // and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.tools_webviewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsWebviewerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource ID.
    int id;
    missingId: {
      // The lookup order decides which ID the error reports. For example, if both image_view and
      // tools_webviewer_webview are absent, the message names image_view, because the first break
      // stops the search.
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tools_webviewer_button_container;
      LinearLayout toolsWebviewerButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolsWebviewerButtonContainer == null) {
        break missingId;
      }

      id = R.id.tools_webviewer_layout_default;
      RelativeLayout toolsWebviewerLayoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (toolsWebviewerLayoutDefault == null) {
        break missingId;
      }

      id = R.id.tools_webviewer_layout_reload;
      RelativeLayout toolsWebviewerLayoutReload = ViewBindings.findChildViewById(rootView, id);
      if (toolsWebviewerLayoutReload == null) {
        break missingId;
      }

      id = R.id.tools_webviewer_reload;
      LinearLayout toolsWebviewerReload = ViewBindings.findChildViewById(rootView, id);
      if (toolsWebviewerReload == null) {
        break missingId;
      }

      id = R.id.tools_webviewer_webview;
      WebView toolsWebviewerWebview = ViewBindings.findChildViewById(rootView, id);
      if (toolsWebviewerWebview == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root class throws ClassCastException even
      // when all six children were found.
      return new ToolsWebviewerBinding((LinearLayout) rootView, imageView,
          toolsWebviewerButtonContainer, toolsWebviewerLayoutDefault, toolsWebviewerLayoutReload,
          toolsWebviewerReload, toolsWebviewerWebview);
    }
    // Each break happens right after id is assigned, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
