/*
 * Binds the bantuan_v2_item_activity layout. inflate builds the view tree and hands its root to
 * bind. bind looks up eleven child views by id and stores them, along with the LinearLayout root,
 * in final fields, so callers can use them without their own lookups. Both inflate overloads end
 * in bind, so a layout that lacks any of these ids fails at once with a NullPointerException
 * naming the id, rather than later at first use.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * Instances come only from bind, because the constructor is private. Each field is set once there
 * and never reassigned, so a binding stays tied to the one view tree it was built from.
 */
public final class BantuanV2ItemActivityBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bantuanV2ItemActivityRecycler;

  @NonNull
  public final CardView bantuanV2ItemCardviewLivechat;

  @NonNull
  public final ImageView bantuanV2ItemImageviewArrowRight;

  @NonNull
  public final ImageView bantuanV2ItemImageviewArrowRightDown;

  @NonNull
  public final LinearLayout bantuanV2ItemLivechat;

  @NonNull
  public final TextView bantuanV2ItemLivechatContent;

  @NonNull
  public final TextView bantuanV2ItemLivechatSubtitle;

  @NonNull
  public final TextView bantuanV2ItemLivechatTitle;

  @NonNull
  public final TextView bantuanV2ItemTextviewSubtitle;

  @NonNull
  public final TextView bantuanV2ItemTextviewTitle;

  @NonNull
  public final NestedScrollView bantuanV2Scrollview;

  /**
   * Only stores references. All lookups and null checks have already happened in bind before this
   * runs.
   */
  private BantuanV2ItemActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bantuanV2ItemActivityRecycler,
      @NonNull CardView bantuanV2ItemCardviewLivechat,
      @NonNull ImageView bantuanV2ItemImageviewArrowRight,
      @NonNull ImageView bantuanV2ItemImageviewArrowRightDown,
      @NonNull LinearLayout bantuanV2ItemLivechat, @NonNull TextView bantuanV2ItemLivechatContent,
      @NonNull TextView bantuanV2ItemLivechatSubtitle,
      @NonNull TextView bantuanV2ItemLivechatTitle,
      @NonNull TextView bantuanV2ItemTextviewSubtitle, @NonNull TextView bantuanV2ItemTextviewTitle,
      @NonNull NestedScrollView bantuanV2Scrollview) {
    this.rootView = rootView;
    this.bantuanV2ItemActivityRecycler = bantuanV2ItemActivityRecycler;
    this.bantuanV2ItemCardviewLivechat = bantuanV2ItemCardviewLivechat;
    this.bantuanV2ItemImageviewArrowRight = bantuanV2ItemImageviewArrowRight;
    this.bantuanV2ItemImageviewArrowRightDown = bantuanV2ItemImageviewArrowRightDown;
    this.bantuanV2ItemLivechat = bantuanV2ItemLivechat;
    this.bantuanV2ItemLivechatContent = bantuanV2ItemLivechatContent;
    this.bantuanV2ItemLivechatSubtitle = bantuanV2ItemLivechatSubtitle;
    this.bantuanV2ItemLivechatTitle = bantuanV2ItemLivechatTitle;
    this.bantuanV2ItemTextviewSubtitle = bantuanV2ItemTextviewSubtitle;
    this.bantuanV2ItemTextviewTitle = bantuanV2ItemTextviewTitle;
    this.bantuanV2Scrollview = bantuanV2Scrollview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached view. With no parent, the inflater has no LayoutParams to create for the
   * root, so the root's own layout_* attributes take effect only once a parent is supplied later.
   */
  @NonNull
  public static BantuanV2ItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BantuanV2ItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given. The parent only supplies
    // LayoutParams, and any attaching is done by the addView below, so the value returned is the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.bantuan_v2_item_activity, parent, false);
    // This branch dereferences parent, so true must go together with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the root may already sit in the parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds these ids, including one inflated elsewhere. The lookups run
   * in field order, so when several ids are missing, the message names the first one checked,
   * starting with the recycler.
   */
  @NonNull
  public static BantuanV2ItemActivityBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // findChildViewById searches only below rootView, so the root itself never matches one of
      // these ids.
      id = R.id.bantuan_v2_item_activity_recycler;
      RecyclerView bantuanV2ItemActivityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bantuanV2ItemActivityRecycler == null) {
        break missingId;
      }

      id = R.id.bantuan_v2_item_cardview_livechat;
      CardView bantuanV2ItemCardviewLivechat = ViewBindings.findChildViewById(rootView, id);
      if (bantuanV2ItemCardviewLivechat == null) {
        break missingId;
      }

      id = R.id.bantuan_v2_item_imageview_arrow_right;
      ImageView bantuanV2ItemImageviewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (bantuanV2ItemImageviewArrowRight == null) {
        break missingId;
      }

      id = R.id.bantuan_v2_item_imageview_arrow_right_down;
      ImageView bantuanV2ItemImageviewArrowRightDown = ViewBindings.findChildViewById(rootView, id);
      if (bantuanV2ItemImageviewArrowRightDown == null) {
        break missingId;
      }

      id = R.id.bantuan_v2_item_livechat;
      LinearLayout bantuanV2ItemLivechat = ViewBindings.findChildViewById(rootView, id);
      if (bantuanV2ItemLivechat == null) {
        break missingId;
      }

      id = R.id.bantuan_v2_item_livechat_content;
      TextView bantuanV2ItemLivechatContent = ViewBindings.findChildViewById(rootView, id);
      if (bantuanV2ItemLivechatContent == null) {
        break missingId;
      }

      id = R.id.bantuan_v2_item_livechat_subtitle;
      TextView bantuanV2ItemLivechatSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bantuanV2ItemLivechatSubtitle == null) {
        break missingId;
      }

      id = R.id.bantuan_v2_item_livechat_title;
      TextView bantuanV2ItemLivechatTitle = ViewBindings.findChildViewById(rootView, id);
      if (bantuanV2ItemLivechatTitle == null) {
        break missingId;
      }

      id = R.id.bantuan_v2_item_textview_subtitle;
      TextView bantuanV2ItemTextviewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bantuanV2ItemTextviewSubtitle == null) {
        break missingId;
      }

      id = R.id.bantuan_v2_item_textview_title;
      TextView bantuanV2ItemTextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (bantuanV2ItemTextviewTitle == null) {
        break missingId;
      }

      id = R.id.bantuan_v2_scrollview;
      NestedScrollView bantuanV2Scrollview = ViewBindings.findChildViewById(rootView, id);
      if (bantuanV2Scrollview == null) {
        break missingId;
      }

      // The cast requires the top element to be a LinearLayout. A view of another type passed to
      // bind fails here with a ClassCastException, and only after every child lookup has
      // succeeded.
      return new BantuanV2ItemActivityBinding((LinearLayout) rootView,
          bantuanV2ItemActivityRecycler, bantuanV2ItemCardviewLivechat,
          bantuanV2ItemImageviewArrowRight, bantuanV2ItemImageviewArrowRightDown,
          bantuanV2ItemLivechat, bantuanV2ItemLivechatContent, bantuanV2ItemLivechatSubtitle,
          bantuanV2ItemLivechatTitle, bantuanV2ItemTextviewSubtitle, bantuanV2ItemTextviewTitle,
          bantuanV2Scrollview);
    }
    // getResourceName gives the package:type/entry form, such as
    // "com.alnolin.android:id/bantuan_v2_scrollview", so the message names the view rather than
    // its int value. This String and the block label may share the name missingId because Java
    // keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always holds the last lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
