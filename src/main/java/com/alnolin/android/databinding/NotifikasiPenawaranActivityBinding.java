/*
 * Binds the offer notification screen: a nested toolbar binding, a list and an empty-state text
 * under a ConstraintLayout root. bind looks up each id in order. The toolbar id is resolved to a
 * plain View and handed to ToolbarDefaultBinding.bind, so that class binds its inner views. The
 * first missing id ends bind with a NullPointerException that names it.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class NotifikasiPenawaranActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding rather than a view: it is built by ToolbarDefaultBinding.bind from the view
   * found under the appBarToolbar id.
   */
  @NonNull
  public final ToolbarDefaultBinding appBarToolbar;

  @NonNull
  public final RecyclerView rvNotification;

  @NonNull
  public final AppCompatTextView tvEmpty;

  private NotifikasiPenawaranActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarDefaultBinding appBarToolbar, @NonNull RecyclerView rvNotification,
      @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.appBarToolbar = appBarToolbar;
    this.rvNotification = rvNotification;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifikasiPenawaranActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach; addView does that when attachToParent is true, which needs
   * a non-null parent.
   */
  @NonNull
  public static NotifikasiPenawaranActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notifikasi_penawaran_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifikasiPenawaranActivityBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in `id`.
    int id;
    missingId: {
      id = R.id.appBarToolbar;
      // Found as a plain View, since only ToolbarDefaultBinding needs its concrete type.
      View appBarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appBarToolbar == null) {
        break missingId;
      }
      // Runs before rv_notification and tv_empty are checked, so anything it throws leaves this
      // method before those lookups.
      ToolbarDefaultBinding binding_appBarToolbar = ToolbarDefaultBinding.bind(appBarToolbar);

      id = R.id.rv_notification;
      RecyclerView rvNotification = ViewBindings.findChildViewById(rootView, id);
      if (rvNotification == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new NotifikasiPenawaranActivityBinding((ConstraintLayout) rootView,
          binding_appBarToolbar, rvNotification, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
