/*
 * Binds the bantuan_activity layout, a LinearLayout root whose single required child is a
 * RecyclerView. inflate creates the tree and calls bind. bind throws a NullPointerException naming
 * bantuan_activity_recycler when it is absent, and otherwise returns an instance holding the root
 * and the list.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class BantuanActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bantuanActivityRecycler;

  private BantuanActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bantuanActivityRecycler) {
    this.rootView = rootView;
    this.bantuanActivityRecycler = bantuanActivityRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BantuanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BantuanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bantuan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BantuanActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The labeled block is used even for one view: a break skips the return and falls through to
    // the error path below.
    missingId: {
      id = R.id.bantuan_activity_recycler;
      RecyclerView bantuanActivityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bantuanActivityRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new BantuanActivityBinding((LinearLayout) rootView, bantuanActivityRecycler);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
