/*
 * Binds the list_address_activity layout: a RelativeLayout root holding an included toolbar, an
 * add-address icon, a recycler list and a button inside its container. Both inflate overloads
 * inflate the layout and pass it to bind, which finds each child by id in field order. The toolbar
 * is stored as a nested ToolbarDefaultBinding rather than a plain view, so callers reach its
 * children through appBarToolbar. The private constructor runs only once every lookup has
 * succeeded.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ListAddressActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Built by ToolbarDefaultBinding.bind from the view found under R.id.appBarToolbar, not the raw
   * view itself.
   */
  @NonNull
  public final ToolbarDefaultBinding appBarToolbar;

  @NonNull
  public final ImageView buttonAddAddress;

  @NonNull
  public final Button listAddressButton;

  @NonNull
  public final LinearLayout listAddressButtonContainer;

  @NonNull
  public final RecyclerView listAddressRecycler;

  private ListAddressActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarDefaultBinding appBarToolbar, @NonNull ImageView buttonAddAddress,
      @NonNull Button listAddressButton, @NonNull LinearLayout listAddressButtonContainer,
      @NonNull RecyclerView listAddressRecycler) {
    this.rootView = rootView;
    this.appBarToolbar = appBarToolbar;
    this.buttonAddAddress = buttonAddAddress;
    this.listAddressButton = listAddressButton;
    this.listAddressButtonContainer = listAddressButtonContainer;
    this.listAddressRecycler = listAddressRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAddressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the parent only supplies layout params; addView attaches
    // afterwards, and a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.list_address_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAddressActivityBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.appBarToolbar;
      // Typed as a plain View because only the nested binding is kept; this method checks only
      // that the included view exists before passing it on.
      View appBarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appBarToolbar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces before a
      // missing button_add_address would be reported.
      ToolbarDefaultBinding binding_appBarToolbar = ToolbarDefaultBinding.bind(appBarToolbar);

      id = R.id.button_add_address;
      ImageView buttonAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddAddress == null) {
        break missingId;
      }

      id = R.id.list_address_button;
      Button listAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (listAddressButton == null) {
        break missingId;
      }

      id = R.id.list_address_button_container;
      LinearLayout listAddressButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (listAddressButtonContainer == null) {
        break missingId;
      }

      id = R.id.list_address_recycler;
      RecyclerView listAddressRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listAddressRecycler == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all lookups pass, so a root of another type
      // throws ClassCastException here.
      return new ListAddressActivityBinding((RelativeLayout) rootView, binding_appBarToolbar,
          buttonAddAddress, listAddressButton, listAddressButtonContainer, listAddressRecycler);
    }
    // id holds the first id whose lookup returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
