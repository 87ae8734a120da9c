/*
 * Wraps the konsultasi_list_pasien layout, a LinearLayout root holding a TabLayout, a ViewPager
 * and a RelativeLayout, in an object whose final fields point at those views. inflate builds the
 * tree, and bind looks up the three ids in order; if one is absent, bind throws with the first
 * missing id's name.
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

public final class KonsultasiListPasienBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout konsultasiTabs;

  @NonNull
  public final ViewPager konsultasiViewpager;

  @NonNull
  public final RelativeLayout profilActivityLayoutDefault;

  /**
   * Private, so instances come only from bind, which supplies all four references after
   * null-checking them.
   */
  private KonsultasiListPasienBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout konsultasiTabs, @NonNull ViewPager konsultasiViewpager,
      @NonNull RelativeLayout profilActivityLayoutDefault) {
    this.rootView = rootView;
    this.konsultasiTabs = konsultasiTabs;
    this.konsultasiViewpager = konsultasiViewpager;
    this.profilActivityLayoutDefault = profilActivityLayoutDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KonsultasiListPasienBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KonsultasiListPasienBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root get layout params for the parent's type.
    // Attaching is then done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.konsultasi_list_pasien, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KonsultasiListPasienBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.konsultasi_tabs;
      TabLayout konsultasiTabs = ViewBindings.findChildViewById(rootView, id);
      if (konsultasiTabs == null) {
        break missingId;
      }

      id = R.id.konsultasi_viewpager;
      ViewPager konsultasiViewpager = ViewBindings.findChildViewById(rootView, id);
      if (konsultasiViewpager == null) {
        break missingId;
      }

      id = R.id.profil_activity_layout_default;
      RelativeLayout profilActivityLayoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (profilActivityLayoutDefault == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type fails here with
      // ClassCastException after all three lookups have succeeded.
      return new KonsultasiListPasienBinding((LinearLayout) rootView, konsultasiTabs,
          konsultasiViewpager, profilActivityLayoutDefault);
    }
    // id still holds the id of the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
