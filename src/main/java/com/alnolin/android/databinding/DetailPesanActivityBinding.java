/*
 * Gives typed access to the detail_pesan_activity layout: a RelativeLayout root, an included
 * toolbar wrapped as a ToolbarDefaultBinding, an EditText, an ImageView, a nested RelativeLayout
 * and two RecyclerViews. inflate creates the tree and hands its root to bind. bind wraps the
 * toolbar, takes the root itself as the detailPesanActivity field, then finds the remaining
 * children in order. Any missing child makes bind throw a NullPointerException naming its id,
 * before an instance exists.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class DetailPesanActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding giving access to the included toolbar's own views.
   */
  @NonNull
  public final ToolbarDefaultBinding appBarToolbar;

  /**
   * The same object as rootView and getRoot(), exposed under its own name instead of being looked
   * up.
   */
  @NonNull
  public final RelativeLayout detailPesanActivity;

  @NonNull
  public final EditText detailPesanActivityMessage;

  @NonNull
  public final RecyclerView detailPesanActivityRecycler;

  /**
   * A second RelativeLayout found below the root, distinct from detailPesanActivity.
   */
  @NonNull
  public final RelativeLayout detailPesanActivityReplyLayout;

  @NonNull
  public final ImageView detailPesanActivitySend;

  @NonNull
  public final RecyclerView detailPesanActivityUpdatePesananRecycler;

  private DetailPesanActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarDefaultBinding appBarToolbar, @NonNull RelativeLayout detailPesanActivity,
      @NonNull EditText detailPesanActivityMessage,
      @NonNull RecyclerView detailPesanActivityRecycler,
      @NonNull RelativeLayout detailPesanActivityReplyLayout,
      @NonNull ImageView detailPesanActivitySend,
      @NonNull RecyclerView detailPesanActivityUpdatePesananRecycler) {
    this.rootView = rootView;
    this.appBarToolbar = appBarToolbar;
    this.detailPesanActivity = detailPesanActivity;
    this.detailPesanActivityMessage = detailPesanActivityMessage;
    this.detailPesanActivityRecycler = detailPesanActivityRecycler;
    this.detailPesanActivityReplyLayout = detailPesanActivityReplyLayout;
    this.detailPesanActivitySend = detailPesanActivitySend;
    this.detailPesanActivityUpdatePesananRecycler = detailPesanActivityUpdatePesananRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPesanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailPesanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root for bind; when attachToParent is true, it is
    // added to parent afterwards, so parent must be non-null.
    View root = inflater.inflate(R.layout.detail_pesan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPesanActivityBinding bind(@NonNull View rootView) {
    // Records the id being looked up so the throw below can name it.
    int id;
    missingId: {
      id = R.id.appBarToolbar;
      View appBarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appBarToolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped before anything else is checked, so an error from
      // ToolbarDefaultBinding.bind comes before any check on the other views.
      ToolbarDefaultBinding binding_appBarToolbar = ToolbarDefaultBinding.bind(appBarToolbar);

      // Taken from rootView itself rather than looked up, so it can never be missing. The cast
      // runs before the later lookups, so a non-RelativeLayout root fails with ClassCastException
      // ahead of any missing-view error.
      RelativeLayout detailPesanActivity = (RelativeLayout) rootView;

      // The message, recycler, reply layout, send icon and second recycler are checked in this
      // order, so the earliest absent one is the one reported.
      id = R.id.detail_pesan_activity_message;
      EditText detailPesanActivityMessage = ViewBindings.findChildViewById(rootView, id);
      if (detailPesanActivityMessage == null) {
        break missingId;
      }

      id = R.id.detail_pesan_activity_recycler;
      RecyclerView detailPesanActivityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (detailPesanActivityRecycler == null) {
        break missingId;
      }

      id = R.id.detail_pesan_activity_reply_layout;
      RelativeLayout detailPesanActivityReplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailPesanActivityReplyLayout == null) {
        break missingId;
      }

      id = R.id.detail_pesan_activity_send;
      ImageView detailPesanActivitySend = ViewBindings.findChildViewById(rootView, id);
      if (detailPesanActivitySend == null) {
        break missingId;
      }

      id = R.id.detail_pesan_activity_update_pesanan_recycler;
      // The typed assignment casts the result, so a view of another class under this id throws
      // ClassCastException rather than being reported as missing.
      RecyclerView detailPesanActivityUpdatePesananRecycler =
          ViewBindings.findChildViewById(rootView, id);
      if (detailPesanActivityUpdatePesananRecycler == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as detailPesanActivity, so both fields refer to
      // the same view.
      return new DetailPesanActivityBinding((RelativeLayout) rootView, binding_appBarToolbar,
          detailPesanActivity, detailPesanActivityMessage, detailPesanActivityRecycler,
          detailPesanActivityReplyLayout, detailPesanActivitySend,
          detailPesanActivityUpdatePesananRecycler);
    }
    // A missing send icon gives "Missing required view with ID:
    // com.alnolin.android:id/detail_pesan_activity_send".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
