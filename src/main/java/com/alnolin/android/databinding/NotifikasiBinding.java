/*
 * Binds the views of one notification entry layout to typed fields. The inflate overloads build
 * the tree from R.layout.notifikasi and pass it to bind. bind looks up ten required children in a
 * fixed order, throws at the first one missing, and otherwise builds the binding from all of them.
 * Instances hold only final view references and make no further lookups.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * Only bind creates instances, so callers always receive a binding whose fields are all non-null.
 */
public final class NotifikasiBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView notifikasiRecyclerChevron;

  /**
   * A list nested inside the entry; this class only exposes it and sets no adapter or items on it.
   */
  @NonNull
  public final RecyclerView notifikasiRecyclerContent;

  @NonNull
  public final TextView notifikasiRecyclerDetail;

  @NonNull
  public final ImageView notifikasiRecyclerImage;

  @NonNull
  public final RelativeLayout notifikasiRecyclerMark;

  /**
   * Looked up among the root's descendants, so it is a separate view inside rootView rather than
   * the root itself.
   */
  @NonNull
  public final RelativeLayout notifikasiRecyclerParent;

  @NonNull
  public final TextView notifikasiRecyclerText;

  @NonNull
  public final TextView notifikasiRecyclerTextDescription;

  @NonNull
  public final ImageView notifikasiRecyclerTextIconTime;

  @NonNull
  public final TextView notifikasiRecyclerTextTime;

  private NotifikasiBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView notifikasiRecyclerChevron,
      @NonNull RecyclerView notifikasiRecyclerContent,
      @NonNull TextView notifikasiRecyclerDetail, @NonNull ImageView notifikasiRecyclerImage,
      @NonNull RelativeLayout notifikasiRecyclerMark,
      @NonNull RelativeLayout notifikasiRecyclerParent, @NonNull TextView notifikasiRecyclerText,
      @NonNull TextView notifikasiRecyclerTextDescription,
      @NonNull ImageView notifikasiRecyclerTextIconTime,
      @NonNull TextView notifikasiRecyclerTextTime) {
    this.rootView = rootView;
    this.notifikasiRecyclerChevron = notifikasiRecyclerChevron;
    this.notifikasiRecyclerContent = notifikasiRecyclerContent;
    this.notifikasiRecyclerDetail = notifikasiRecyclerDetail;
    this.notifikasiRecyclerImage = notifikasiRecyclerImage;
    this.notifikasiRecyclerMark = notifikasiRecyclerMark;
    this.notifikasiRecyclerParent = notifikasiRecyclerParent;
    this.notifikasiRecyclerText = notifikasiRecyclerText;
    this.notifikasiRecyclerTextDescription = notifikasiRecyclerTextDescription;
    this.notifikasiRecyclerTextIconTime = notifikasiRecyclerTextIconTime;
    this.notifikasiRecyclerTextTime = notifikasiRecyclerTextTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifikasiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root that bind expects;
   * parent, when given, only supplies layout parameters. A true attachToParent with a null parent
   * throws NullPointerException at addView. For a RecyclerView row, passing the list as parent
   * with false keeps the row detached so the list can add it itself.
   */
  @NonNull
  public static NotifikasiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notifikasi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifikasiBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in `id`.
    int id;
    // Order matters only for the error: with both chevron and content absent, the exception names
    // notifikasi_recycler_chevron because it is checked first.
    missingId: {
      id = R.id.notifikasi_recycler_chevron;
      ImageView notifikasiRecyclerChevron = ViewBindings.findChildViewById(rootView, id);
      if (notifikasiRecyclerChevron == null) {
        break missingId;
      }

      id = R.id.notifikasi_recycler_content;
      RecyclerView notifikasiRecyclerContent = ViewBindings.findChildViewById(rootView, id);
      if (notifikasiRecyclerContent == null) {
        break missingId;
      }

      id = R.id.notifikasi_recycler_detail;
      TextView notifikasiRecyclerDetail = ViewBindings.findChildViewById(rootView, id);
      if (notifikasiRecyclerDetail == null) {
        break missingId;
      }

      id = R.id.notifikasi_recycler_image;
      ImageView notifikasiRecyclerImage = ViewBindings.findChildViewById(rootView, id);
      if (notifikasiRecyclerImage == null) {
        break missingId;
      }

      id = R.id.notifikasi_recycler_mark;
      RelativeLayout notifikasiRecyclerMark = ViewBindings.findChildViewById(rootView, id);
      if (notifikasiRecyclerMark == null) {
        break missingId;
      }

      id = R.id.notifikasi_recycler_parent;
      RelativeLayout notifikasiRecyclerParent = ViewBindings.findChildViewById(rootView, id);
      if (notifikasiRecyclerParent == null) {
        break missingId;
      }

      id = R.id.notifikasi_recycler_text;
      TextView notifikasiRecyclerText = ViewBindings.findChildViewById(rootView, id);
      if (notifikasiRecyclerText == null) {
        break missingId;
      }

      id = R.id.notifikasi_recycler_text_description;
      TextView notifikasiRecyclerTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (notifikasiRecyclerTextDescription == null) {
        break missingId;
      }

      id = R.id.notifikasi_recycler_text_icon_time;
      ImageView notifikasiRecyclerTextIconTime = ViewBindings.findChildViewById(rootView, id);
      if (notifikasiRecyclerTextIconTime == null) {
        break missingId;
      }

      id = R.id.notifikasi_recycler_text_time;
      TextView notifikasiRecyclerTextTime = ViewBindings.findChildViewById(rootView, id);
      if (notifikasiRecyclerTextTime == null) {
        break missingId;
      }

      // The RelativeLayout cast runs here, after every lookup has passed; if the root is another
      // type this fails with ClassCastException, not with the missing-id message.
      return new NotifikasiBinding((RelativeLayout) rootView, notifikasiRecyclerChevron,
          notifikasiRecyclerContent, notifikasiRecyclerDetail, notifikasiRecyclerImage,
          notifikasiRecyclerMark, notifikasiRecyclerParent, notifikasiRecyclerText,
          notifikasiRecyclerTextDescription, notifikasiRecyclerTextIconTime,
          notifikasiRecyclerTextTime);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null;
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
