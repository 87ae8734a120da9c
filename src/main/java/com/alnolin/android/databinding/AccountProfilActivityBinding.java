/*
 * Connects the account_profil_activity layout to typed references for its two RelativeLayouts, its
 * TabLayout and its ViewPager, under a LinearLayout root. inflate builds the tree and passes its
 * top view to bind. bind finds each of the four children by ID and constructs the binding only if
 * all are present. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alnolin.android.R;

public final class AccountProfilActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout profilActivityLayoutDefault;

  @NonNull
  public final RelativeLayout profilActivityReload;

  @NonNull
  public final TabLayout profilActivityTabs;

  @NonNull
  public final ViewPager profilActivityViewpager;

  /**
   * Private; bind is the only caller and passes the four views in this parameter order after
   * checking each is non-null.
   */
  private AccountProfilActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout profilActivityLayoutDefault,
      @NonNull RelativeLayout profilActivityReload, @NonNull TabLayout profilActivityTabs,
      @NonNull ViewPager profilActivityViewpager) {
    this.rootView = rootView;
    this.profilActivityLayoutDefault = profilActivityLayoutDefault;
    this.profilActivityReload = profilActivityReload;
    this.profilActivityTabs = profilActivityTabs;
    this.profilActivityViewpager = profilActivityViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountProfilActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountProfilActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout's top view rather than parent; attachment to
    // parent, which must be non-null when attachToParent is true, happens afterwards.
    View root = inflater.inflate(R.layout.account_profil_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the four children in order and records each ID in id before its lookup. If, for
   * example, profil_activity_tabs is absent, bind breaks out at the third step and never looks up
   * profil_activity_viewpager.
   */
  @NonNull
  public static AccountProfilActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profil_activity_layout_default;
      RelativeLayout profilActivityLayoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (profilActivityLayoutDefault == null) {
        break missingId;
      }

      id = R.id.profil_activity_reload;
      RelativeLayout profilActivityReload = ViewBindings.findChildViewById(rootView, id);
      if (profilActivityReload == null) {
        break missingId;
      }

      id = R.id.profil_activity_tabs;
      TabLayout profilActivityTabs = ViewBindings.findChildViewById(rootView, id);
      if (profilActivityTabs == null) {
        break missingId;
      }

      id = R.id.profil_activity_viewpager;
      ViewPager profilActivityViewpager = ViewBindings.findChildViewById(rootView, id);
      if (profilActivityViewpager == null) {
        break missingId;
      }

      // Reached only with all four views found; a top view that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new AccountProfilActivityBinding((LinearLayout) rootView, profilActivityLayoutDefault,
          profilActivityReload, profilActivityTabs, profilActivityViewpager);
    }
    // Uses the ID left in id by the failed step to name the missing view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
