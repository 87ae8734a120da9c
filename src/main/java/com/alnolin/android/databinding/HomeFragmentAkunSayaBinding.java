/*
 * Binds the home_fragment_akun_saya layout to typed references for its root RelativeLayout and six
 * child views: a badge container with its text, two ImageViews and two TextViews. Both inflate
 * methods feed the new root to bind, and bind can also take an existing view. bind looks up each
 * child by id in a fixed order, and the first one missing makes it throw with that id's resource
 * name. Only a full set of views reaches the private constructor.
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

public final class HomeFragmentAkunSayaBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class; it is exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout notifikasiBadgeContainer;

  @NonNull
  public final TextView notifikasiBadgeText;

  @NonNull
  public final ImageView simpleListRecyclerChevron;

  @NonNull
  public final ImageView simpleListRecyclerImage;

  @NonNull
  public final TextView simpleListRecyclerText;

  @NonNull
  public final TextView simpleListRecyclerTextDescription;

  /**
   * Private constructor that only stores views bind has already found, so every field is non-null.
   */
  private HomeFragmentAkunSayaBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout notifikasiBadgeContainer, @NonNull TextView notifikasiBadgeText,
      @NonNull ImageView simpleListRecyclerChevron, @NonNull ImageView simpleListRecyclerImage,
      @NonNull TextView simpleListRecyclerText,
      @NonNull TextView simpleListRecyclerTextDescription) {
    this.rootView = rootView;
    this.notifikasiBadgeContainer = notifikasiBadgeContainer;
    this.notifikasiBadgeText = notifikasiBadgeText;
    this.simpleListRecyclerChevron = simpleListRecyclerChevron;
    this.simpleListRecyclerImage = simpleListRecyclerImage;
    this.simpleListRecyclerText = simpleListRecyclerText;
    this.simpleListRecyclerTextDescription = simpleListRecyclerTextDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentAkunSayaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentAkunSayaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attach is false; the addView below does
    // the attaching when it is asked for, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.home_fragment_akun_saya, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentAkunSayaBinding bind(@NonNull View rootView) {
    // Outlives the labeled block, so a break still leaves the failed id available for the
    // exception message.
    int id;
    missingId: {
      // Example: if notifikasi_badge_container is absent, the first lookup breaks at once with id
      // at R.id.notifikasi_badge_container, and none of the later views are looked up.
      id = R.id.notifikasi_badge_container;
      RelativeLayout notifikasiBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (notifikasiBadgeContainer == null) {
        break missingId;
      }

      id = R.id.notifikasi_badge_text;
      TextView notifikasiBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (notifikasiBadgeText == null) {
        break missingId;
      }

      id = R.id.simple_list_recycler_chevron;
      ImageView simpleListRecyclerChevron = ViewBindings.findChildViewById(rootView, id);
      if (simpleListRecyclerChevron == null) {
        break missingId;
      }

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

      id = R.id.simple_list_recycler_text_description;
      TextView simpleListRecyclerTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (simpleListRecyclerTextDescription == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root given to bind is a RelativeLayout.
      return new HomeFragmentAkunSayaBinding((RelativeLayout) rootView, notifikasiBadgeContainer,
          notifikasiBadgeText, simpleListRecyclerChevron, simpleListRecyclerImage,
          simpleListRecyclerText, simpleListRecyclerTextDescription);
    }
    // Builds the message from the resource name of the last id tried, which is the one that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
