/*
 * Binds layout home_fragment_beranda_recycler_new: a ConstraintLayout root with one ImageView and
 * one TextView. The two inflate methods feed into bind, and bind can also take a root that is
 * already inflated. bind resolves both children by id, image first, and builds the object only
 * when both are found. Otherwise it throws an exception that names the first missing id.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class HomeFragmentBerandaRecyclerNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView homeFragmentBerandaMenuImage;

  @NonNull
  public final TextView homeFragmentBerandaMenuText;

  /**
   * Private; bind is the only caller, and it passes only non-null children.
   */
  private HomeFragmentBerandaRecyclerNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView homeFragmentBerandaMenuImage,
      @NonNull TextView homeFragmentBerandaMenuText) {
    this.rootView = rootView;
    this.homeFragmentBerandaMenuImage = homeFragmentBerandaMenuImage;
    this.homeFragmentBerandaMenuText = homeFragmentBerandaMenuText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBerandaRecyclerNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a container's layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBerandaRecyclerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and then attaches by hand if asked. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.home_fragment_beranda_recycler_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBerandaRecyclerNewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.home_fragment_beranda_menu_image;
      ImageView homeFragmentBerandaMenuImage = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentBerandaMenuImage == null) {
        break missingId;
      }

      id = R.id.home_fragment_beranda_menu_text;
      TextView homeFragmentBerandaMenuText = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentBerandaMenuText == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new HomeFragmentBerandaRecyclerNewBinding((ConstraintLayout) rootView,
          homeFragmentBerandaMenuImage, homeFragmentBerandaMenuText);
    }
    // Example: the image is found but the text is not, so id still holds
    // R.id.home_fragment_beranda_menu_text. The message ends with that entry name, in the
    // package:id/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
