/*
 * Wraps the view tree of layout home_fragment_beranda_recycler: a RelativeLayout root plus five
 * required child views, held as final fields. Both inflate methods end in bind, and bind can also
 * take a root that was inflated elsewhere. bind looks up each child by id in a fixed order and
 * creates the object only after all five are found. If any child is missing it throws before an
 * instance exists, so a returned binding never holds a null field.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class HomeFragmentBerandaRecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View homeFragmentBerandaBorderBottom;

  @NonNull
  public final View homeFragmentBerandaBorderRight;

  @NonNull
  public final ImageView homeFragmentBerandaMenuImage;

  @NonNull
  public final CardView homeFragmentBerandaMenuImageContainer;

  @NonNull
  public final TextView homeFragmentBerandaMenuText;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private HomeFragmentBerandaRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull View homeFragmentBerandaBorderBottom,
      @NonNull View homeFragmentBerandaBorderRight, @NonNull ImageView homeFragmentBerandaMenuImage,
      @NonNull CardView homeFragmentBerandaMenuImageContainer,
      @NonNull TextView homeFragmentBerandaMenuText) {
    this.rootView = rootView;
    this.homeFragmentBerandaBorderBottom = homeFragmentBerandaBorderBottom;
    this.homeFragmentBerandaBorderRight = homeFragmentBerandaBorderRight;
    this.homeFragmentBerandaMenuImage = homeFragmentBerandaMenuImage;
    this.homeFragmentBerandaMenuImageContainer = homeFragmentBerandaMenuImageContainer;
    this.homeFragmentBerandaMenuText = homeFragmentBerandaMenuText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBerandaRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBerandaRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so a given parent only supplies layout params and the
    // addView below does the attaching. If attachToParent is true, parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.home_fragment_beranda_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBerandaRecyclerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.home_fragment_beranda_border_bottom;
      // The local is typed, so a view that has the right id but a different class fails with
      // ClassCastException rather than the missing-view message.
      View homeFragmentBerandaBorderBottom = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentBerandaBorderBottom == null) {
        break missingId;
      }

      id = R.id.home_fragment_beranda_border_right;
      View homeFragmentBerandaBorderRight = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentBerandaBorderRight == null) {
        break missingId;
      }

      id = R.id.home_fragment_beranda_menu_image;
      ImageView homeFragmentBerandaMenuImage = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentBerandaMenuImage == null) {
        break missingId;
      }

      id = R.id.home_fragment_beranda_menu_image_container;
      CardView homeFragmentBerandaMenuImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentBerandaMenuImageContainer == null) {
        break missingId;
      }

      id = R.id.home_fragment_beranda_menu_text;
      TextView homeFragmentBerandaMenuText = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentBerandaMenuText == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all five children were found.
      return new HomeFragmentBerandaRecyclerBinding((RelativeLayout) rootView,
          homeFragmentBerandaBorderBottom, homeFragmentBerandaBorderRight,
          homeFragmentBerandaMenuImage, homeFragmentBerandaMenuImageContainer,
          homeFragmentBerandaMenuText);
    }
    // Reached only through a break, with id still set to the first lookup that failed. If both
    // border views are missing, only home_fragment_beranda_border_bottom is named, because the
    // checks stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
