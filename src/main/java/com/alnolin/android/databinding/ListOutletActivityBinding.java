/*
 * Binds the list_outlet_activity layout: a RelativeLayout root with an included toolbar, a
 * recycler list, an outlet name text and a button inside its container. Both inflate overloads end
 * in bind, which looks up each child in field order and calls the private constructor only when
 * all are found. The toolbar is kept as a nested ToolbarDefaultBinding, so its own views are
 * reached through appBarToolbar rather than through fields here.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class ListOutletActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Created by ToolbarDefaultBinding.bind from the view with id appBarToolbar; only the nested
   * binding is stored.
   */
  @NonNull
  public final ToolbarDefaultBinding appBarToolbar;

  @NonNull
  public final RecyclerView listOutletActivityRecycler;

  @NonNull
  public final Button listOutletButton;

  @NonNull
  public final LinearLayout listOutletButtonContainer;

  @NonNull
  public final TextView listOutletName;

  private ListOutletActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarDefaultBinding appBarToolbar,
      @NonNull RecyclerView listOutletActivityRecycler, @NonNull Button listOutletButton,
      @NonNull LinearLayout listOutletButtonContainer, @NonNull TextView listOutletName) {
    this.rootView = rootView;
    this.appBarToolbar = appBarToolbar;
    this.listOutletActivityRecycler = listOutletActivityRecycler;
    this.listOutletButton = listOutletButton;
    this.listOutletButtonContainer = listOutletButtonContainer;
    this.listOutletName = listOutletName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListOutletActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListOutletActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using any parent only for layout params; addView attaches it on request,
    // and attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.list_outlet_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListOutletActivityBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.appBarToolbar;
      // Only the include itself is checked here before it is handed to the nested bind.
      View appBarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appBarToolbar == null) {
        break missingId;
      }
      // Runs before the other lookups, so anything the nested bind throws appears before a missing
      // recycler, button, container or name would be reported.
      ToolbarDefaultBinding binding_appBarToolbar = ToolbarDefaultBinding.bind(appBarToolbar);

      id = R.id.list_outlet_activity_recycler;
      RecyclerView listOutletActivityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listOutletActivityRecycler == null) {
        break missingId;
      }

      id = R.id.list_outlet_button;
      Button listOutletButton = ViewBindings.findChildViewById(rootView, id);
      if (listOutletButton == null) {
        break missingId;
      }

      id = R.id.list_outlet_button_container;
      LinearLayout listOutletButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (listOutletButtonContainer == null) {
        break missingId;
      }

      id = R.id.list_outlet_name;
      TextView listOutletName = ViewBindings.findChildViewById(rootView, id);
      if (listOutletName == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after every lookup succeeds; a root of another
      // type throws ClassCastException here.
      return new ListOutletActivityBinding((RelativeLayout) rootView, binding_appBarToolbar,
          listOutletActivityRecycler, listOutletButton, listOutletButtonContainer, listOutletName);
    }
    // id keeps the value of the lookup that failed, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
