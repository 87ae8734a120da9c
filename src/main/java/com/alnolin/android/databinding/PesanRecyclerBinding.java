/*
 * Holds typed references to seven views of the pesan_recycler layout, whose root is a
 * RelativeLayout. The inflate overloads create the view tree and pass it to bind. bind looks up
 * each child by id in a fixed order and constructs the binding only once all seven are present;
 * otherwise it throws, naming the first missing id.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class PesanRecyclerBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. It is the object passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pesanBody;

  @NonNull
  public final TextView pesanDate;

  @NonNull
  public final LinearLayout pesanDateLayout;

  @NonNull
  public final TextView pesanImage;

  @NonNull
  public final ImageView pesanMark;

  /**
   * Obtained by an id lookup under rootView rather than from the root itself, so it is a separate
   * RelativeLayout from getRoot().
   */
  @NonNull
  public final RelativeLayout pesanParent;

  @NonNull
  public final TextView pesanTitle;

  /**
   * Private; only bind constructs instances, after every lookup has succeeded.
   */
  private PesanRecyclerBinding(@NonNull RelativeLayout rootView, @NonNull TextView pesanBody,
      @NonNull TextView pesanDate, @NonNull LinearLayout pesanDateLayout,
      @NonNull TextView pesanImage, @NonNull ImageView pesanMark,
      @NonNull RelativeLayout pesanParent, @NonNull TextView pesanTitle) {
    this.rootView = rootView;
    this.pesanBody = pesanBody;
    this.pesanDate = pesanDate;
    this.pesanDateLayout = pesanDateLayout;
    this.pesanImage = pesanImage;
    this.pesanMark = pesanMark;
    this.pesanParent = pesanParent;
    this.pesanTitle = pesanTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PesanRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PesanRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root for bind. A non-null parent
    // still provides layout params. parent must be non-null when attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.pesan_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PesanRecyclerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // The first missing view ends the block. With pesan_date and pesan_title both absent, the
    // message names pesan_date.
    missingId: {
      id = R.id.pesan_body;
      TextView pesanBody = ViewBindings.findChildViewById(rootView, id);
      if (pesanBody == null) {
        break missingId;
      }

      id = R.id.pesan_date;
      TextView pesanDate = ViewBindings.findChildViewById(rootView, id);
      if (pesanDate == null) {
        break missingId;
      }

      id = R.id.pesan_date_layout;
      LinearLayout pesanDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (pesanDateLayout == null) {
        break missingId;
      }

      id = R.id.pesan_image;
      TextView pesanImage = ViewBindings.findChildViewById(rootView, id);
      if (pesanImage == null) {
        break missingId;
      }

      id = R.id.pesan_mark;
      ImageView pesanMark = ViewBindings.findChildViewById(rootView, id);
      if (pesanMark == null) {
        break missingId;
      }

      id = R.id.pesan_parent;
      RelativeLayout pesanParent = ViewBindings.findChildViewById(rootView, id);
      if (pesanParent == null) {
        break missingId;
      }

      id = R.id.pesan_title;
      TextView pesanTitle = ViewBindings.findChildViewById(rootView, id);
      if (pesanTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or ClassCastException is thrown
      // here.
      return new PesanRecyclerBinding((RelativeLayout) rootView, pesanBody, pesanDate,
          pesanDateLayout, pesanImage, pesanMark, pesanParent, pesanTitle);
    }
    // Reached only through a break. The numeric id is converted to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
