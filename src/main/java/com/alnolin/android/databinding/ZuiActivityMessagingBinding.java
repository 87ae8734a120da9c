/*
 * Wraps the zui_activity_messaging layout, whose root is itself a MessagingView. bind therefore
 * does no child lookups and simply casts the root. The inflate overloads inflate the layout,
 * attach it only on request, and then call bind.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnolin.android.R;

import zendesk.messaging.ui.MessagingView;

public final class ZuiActivityMessagingBinding implements ViewBinding {
  @NonNull
  private final MessagingView rootView;

  /**
   * Refers to the same object as rootView, because the layout's only bound view is its root.
   */
  @NonNull
  public final MessagingView zuiViewMessaging;

  private ZuiActivityMessagingBinding(@NonNull MessagingView rootView,
      @NonNull MessagingView zuiViewMessaging) {
    this.rootView = rootView;
    this.zuiViewMessaging = zuiViewMessaging;
  }

  @Override
  @NonNull
  public MessagingView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZuiActivityMessagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZuiActivityMessagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zui_activity_messaging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZuiActivityMessagingBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, the null check is the only error bind reports by name. An
    // empty argument throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a MessagingView throws ClassCastException at this cast, before the
    // binding is created.
    MessagingView zuiViewMessaging = (MessagingView) rootView;

    return new ZuiActivityMessagingBinding((MessagingView) rootView, zuiViewMessaging);
  }
}
