/*
 * Wraps the inflated inbox voucher layout, whose root is a LinearLayout, and keeps direct
 * references to its tab strip and pager so callers need no repeated lookups. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds each required child by id
 * and returns an immutable holder, or throws naming the first child it could not find. Callers may
 * also call bind directly on a view they inflated themselves.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alnolin.android.R;

public final class InboxVoucherActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout inboxVoucherActivityTabs;

  @NonNull
  public final ViewPager inboxVoucherActivityViewpager;

  private InboxVoucherActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout inboxVoucherActivityTabs,
      @NonNull ViewPager inboxVoucherActivityViewpager) {
    this.rootView = rootView;
    this.inboxVoucherActivityTabs = inboxVoucherActivityTabs;
    this.inboxVoucherActivityViewpager = inboxVoucherActivityViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxVoucherActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params from it. Attaching is done
   * separately through addView, so when attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static InboxVoucherActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inbox_voucher_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxVoucherActivityBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so after a break it names the view that was
    // missing. Every break comes after an assignment to id, which keeps id definitely assigned at
    // the throw.
    int id;
    missingId: {
      id = R.id.inbox_voucher_activity_tabs;
      TabLayout inboxVoucherActivityTabs = ViewBindings.findChildViewById(rootView, id);
      if (inboxVoucherActivityTabs == null) {
        break missingId;
      }

      id = R.id.inbox_voucher_activity_viewpager;
      ViewPager inboxVoucherActivityViewpager = ViewBindings.findChildViewById(rootView, id);
      if (inboxVoucherActivityViewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and this check
      // happens only after both children were found.
      return new InboxVoucherActivityBinding((LinearLayout) rootView, inboxVoucherActivityTabs,
          inboxVoucherActivityViewpager);
    }
    // Example: if the tabs are found but the pager is not, id still holds
    // R.id.inbox_voucher_activity_viewpager, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
