/*
 * Binds the notification_adapter layout to typed final fields. The root is a ConstraintLayout that
 * also serves as clContent, beside two images, three texts and a plain marker View. Both inflate
 * methods end in bind, which checks the six child ids in order and builds the binding once all are
 * found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class NotificationAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, because bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivNotif;

  @NonNull
  public final AppCompatImageView ivTime;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed only as View, so a view of any class under the v_mark id satisfies the lookup.
   */
  @NonNull
  public final View vMark;

  private NotificationAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivNotif,
      @NonNull AppCompatImageView ivTime, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTitle, @NonNull View vMark) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivNotif = ivNotif;
    this.ivTime = ivTime;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vMark = vMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params only; attaching is done below when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.notification_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationAdapterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Runs before any lookup, so a root that is not a ConstraintLayout fails at once with
      // ClassCastException.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // Six lookups follow in field order; for example, a layout lacking both tv_time and tv_title
      // is reported as missing tv_time.
      id = R.id.iv_notif;
      AppCompatImageView ivNotif = ViewBindings.findChildViewById(rootView, id);
      if (ivNotif == null) {
        break missingId;
      }

      id = R.id.iv_time;
      AppCompatImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_mark;
      View vMark = ViewBindings.findChildViewById(rootView, id);
      if (vMark == null) {
        break missingId;
      }

      // Reached only when all six lookups have returned non-null views.
      return new NotificationAdapterBinding((ConstraintLayout) rootView, clContent, ivNotif, ivTime,
          tvContent, tvTime, tvTitle, vMark);
    }
    // Converts the last assigned id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
