/*
 * Binds the web_view_list_apotek layout, a RelativeLayout root holding a ProgressBar and a
 * WebView, to typed fields. The inflate overloads create the view tree and pass its root to bind.
 * bind resolves progressBar2 first and then webView, and constructs the binding only if both are
 * found. The first missing one is named in a NullPointerException.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class WebViewListApotekBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final WebView webView;

  /**
   * Private, so every binding holds both views, because bind throws before reaching this when
   * either is missing.
   */
  private WebViewListApotekBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar2, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar2 = progressBar2;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewListApotekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewListApotekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; attaching is done by hand so the inflated
    // root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.web_view_list_apotek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewListApotekBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up before webView, so if both are absent the message reports progressBar2.
      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      // Reassigning id here means a failed WebView lookup reports webView's ID, not the
      // ProgressBar's.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root type raises ClassCastException at this
      // point.
      return new WebViewListApotekBinding((RelativeLayout) rootView, progressBar2, webView);
    }
    // getResourceName yields the readable package:type/entry name of whichever ID id held at the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
