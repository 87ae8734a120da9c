/*
 * Binds layout home_fragment_layanan, whose RelativeLayout root must contain one RecyclerView with
 * id home_fragment_layanan_recycler. Both inflate methods end in bind, and bind can also take a
 * root inflated elsewhere. It returns a binding only if that RecyclerView is found, and otherwise
 * throws a NullPointerException that names the id.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class HomeFragmentLayananBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView homeFragmentLayananRecycler;

  /**
   * Private; objects are created only by bind, after the recycler has been found.
   */
  private HomeFragmentLayananBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView homeFragmentLayananRecycler) {
    this.rootView = rootView;
    this.homeFragmentLayananRecycler = homeFragmentLayananRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentLayananBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentLayananBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false; attachment, when requested, is done by addView on a parent
    // that must then be non-null.
    View root = inflater.inflate(R.layout.home_fragment_layanan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentLayananBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.home_fragment_layanan_recycler;
      RecyclerView homeFragmentLayananRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentLayananRecycler == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout; any other type makes this cast throw
      // ClassCastException.
      return new HomeFragmentLayananBinding((RelativeLayout) rootView, homeFragmentLayananRecycler);
    }
    // With a single lookup, id here is always R.id.home_fragment_layanan_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
