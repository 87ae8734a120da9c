/*
 * Gives typed access to an inflated layout whose LinearLayout root holds a RelativeLayout, a
 * NestedScrollView and a WebView. inflate builds the tree and hands its root to bind, which looks
 * up the three views by id and returns a binding only when all are found.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * Built only by bind through the private constructor; all view references are final.
 */
public final class K24klikpointSnkFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout k24klikpointSnkLayoutDefault;

  @NonNull
  public final NestedScrollView k24klikpointSnkLayoutMain;

  @NonNull
  public final WebView k24klikpointSnkWebview;

  private K24klikpointSnkFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout k24klikpointSnkLayoutDefault,
      @NonNull NestedScrollView k24klikpointSnkLayoutMain, @NonNull WebView k24klikpointSnkWebview) {
    this.rootView = rootView;
    this.k24klikpointSnkLayoutDefault = k24klikpointSnkLayoutDefault;
    this.k24klikpointSnkLayoutMain = k24klikpointSnkLayoutMain;
    this.k24klikpointSnkWebview = k24klikpointSnkWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static K24klikpointSnkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static K24klikpointSnkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so a given parent only supplies layout
    // params. The addView below does the attaching and throws NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.k24klikpoint_snk_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static K24klikpointSnkFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.k24klikpoint_snk_layout_default;
      RelativeLayout k24klikpointSnkLayoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointSnkLayoutDefault == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_snk_layout_main;
      NestedScrollView k24klikpointSnkLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointSnkLayoutMain == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_snk_webview;
      // The WebView is found like any other child. A view of another class under this id throws
      // ClassCastException on assignment.
      WebView k24klikpointSnkWebview = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointSnkWebview == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new K24klikpointSnkFragmentBinding((LinearLayout) rootView,
          k24klikpointSnkLayoutDefault, k24klikpointSnkLayoutMain, k24klikpointSnkWebview);
    }
    // Reached only through a break, with id still holding the lookup that returned null; its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
