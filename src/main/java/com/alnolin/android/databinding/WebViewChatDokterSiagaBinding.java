/*
 * Binds the web_view_chat_dokter_siaga layout, a LinearLayout root with one required WebView, to a
 * typed field. Both inflate overloads inflate the layout and then hand the root to bind. bind
 * finds the WebView among the root's children and throws if it is missing, so a binding always
 * holds a non-null WebView.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class WebViewChatDokterSiagaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView chatDokterSiagaWebView;

  /**
   * Only bind calls this, after the WebView lookup has succeeded.
   */
  private WebViewChatDokterSiagaBinding(@NonNull LinearLayout rootView,
      @NonNull WebView chatDokterSiagaWebView) {
    this.rootView = rootView;
    this.chatDokterSiagaWebView = chatDokterSiagaWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewChatDokterSiagaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewChatDokterSiagaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size LayoutParams for it, while false keeps the return
    // value as the layout root; attaching then happens on the next line.
    View root = inflater.inflate(R.layout.web_view_chat_dokter_siaga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewChatDokterSiagaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_dokter_siaga_web_view;
      // findChildViewById does not match the root itself, so the WebView must be a descendant of
      // the LinearLayout root.
      WebView chatDokterSiagaWebView = ViewBindings.findChildViewById(rootView, id);
      if (chatDokterSiagaWebView == null) {
        break missingId;
      }

      // Cast to LinearLayout; a different root type fails here with ClassCastException instead of
      // the missing-view message.
      return new WebViewChatDokterSiagaBinding((LinearLayout) rootView, chatDokterSiagaWebView);
    }
    // Converts the failing numeric ID into its package:type/entry name so the exception says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
