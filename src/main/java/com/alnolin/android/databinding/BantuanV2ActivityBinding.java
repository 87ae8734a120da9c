/*
 * Binds the bantuan_v2_activity layout: a LinearLayout root holding a list, a scroll view, a
 * live-chat card with its own container and texts, two arrow images and a subtitle text. inflate
 * builds the tree and gives the root to bind, which looks up ten children by id one after another.
 * When all are found, bind hands them to the private constructor, so an instance never holds a
 * null field. The first id that returns null ends the lookup and is reported in a
 * NullPointerException; the remaining ids are not checked.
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

public final class BantuanV2ActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bantuanV2ActivityRecycler;

  @NonNull
  public final CardView bantuanV2CardviewLivechat;

  /**
   * Looked up by the same id names as the arrows in AlatKesehatanLevel1RecyclerBinding. The lookup
   * is scoped to this binding's root, so it finds the views in this layout.
   */
  @NonNull
  public final ImageView bantuanV2ItemImageviewArrowRight;

  @NonNull
  public final ImageView bantuanV2ItemImageviewArrowRightDown;

  @NonNull
  public final NestedScrollView bantuanV2ItemScrollview;

  @NonNull
  public final LinearLayout bantuanV2Livechat;

  @NonNull
  public final TextView bantuanV2LivechatContent;

  @NonNull
  public final TextView bantuanV2LivechatSubtitle;

  @NonNull
  public final TextView bantuanV2LivechatTitle;

  @NonNull
  public final TextView bantuanV2TextviewSubtitle;

  /**
   * Private, and called only from bind after each argument has been checked for null.
   */
  private BantuanV2ActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bantuanV2ActivityRecycler,
      @NonNull CardView bantuanV2CardviewLivechat,
      @NonNull ImageView bantuanV2ItemImageviewArrowRight,
      @NonNull ImageView bantuanV2ItemImageviewArrowRightDown,
      @NonNull NestedScrollView bantuanV2ItemScrollview, @NonNull LinearLayout bantuanV2Livechat,
      @NonNull TextView bantuanV2LivechatContent, @NonNull TextView bantuanV2LivechatSubtitle,
      @NonNull TextView bantuanV2LivechatTitle, @NonNull TextView bantuanV2TextviewSubtitle) {
    this.rootView = rootView;
    this.bantuanV2ActivityRecycler = bantuanV2ActivityRecycler;
    this.bantuanV2CardviewLivechat = bantuanV2CardviewLivechat;
    this.bantuanV2ItemImageviewArrowRight = bantuanV2ItemImageviewArrowRight;
    this.bantuanV2ItemImageviewArrowRightDown = bantuanV2ItemImageviewArrowRightDown;
    this.bantuanV2ItemScrollview = bantuanV2ItemScrollview;
    this.bantuanV2Livechat = bantuanV2Livechat;
    this.bantuanV2LivechatContent = bantuanV2LivechatContent;
    this.bantuanV2LivechatSubtitle = bantuanV2LivechatSubtitle;
    this.bantuanV2LivechatTitle = bantuanV2LivechatTitle;
    this.bantuanV2TextviewSubtitle = bantuanV2TextviewSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BantuanV2ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BantuanV2ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the result is the layout root that bind needs.
    // The parent, if given, only supplies layout parameters at this step.
    View root = inflater.inflate(R.layout.bantuan_v2_activity, parent, false);
    if (attachToParent) {
      // Attaching by hand needs a non-null parent: with attachToParent true and a null parent,
      // this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BantuanV2ActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The ten lookups run in a fixed order, and each one overwrites id before searching, so id
    // always names the lookup in progress when a break happens. Example: if only
    // bantuan_v2_livechat_content is missing, the six earlier lookups succeed, id is set to that
    // view's id, and the break sends it to the error path.
    missingId: {
      id = R.id.bantuan_v2_activity_recycler;
      // The found view is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of breaking out of the block.
      RecyclerView bantuanV2ActivityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bantuanV2ActivityRecycler == null) {
        break missingId;
      }

      id = R.id.bantuan_v2_cardview_livechat;
      CardView bantuanV2CardviewLivechat = ViewBindings.findChildViewById(rootView, id);
      if (bantuanV2CardviewLivechat == null) {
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

      id = R.id.bantuan_v2_item_scrollview;
      NestedScrollView bantuanV2ItemScrollview = ViewBindings.findChildViewById(rootView, id);
      if (bantuanV2ItemScrollview == null) {
        break missingId;
      }

      id = R.id.bantuan_v2_livechat;
      LinearLayout bantuanV2Livechat = ViewBindings.findChildViewById(rootView, id);
      if (bantuanV2Livechat == null) {
        break missingId;
      }

      id = R.id.bantuan_v2_livechat_content;
      TextView bantuanV2LivechatContent = ViewBindings.findChildViewById(rootView, id);
      if (bantuanV2LivechatContent == null) {
        break missingId;
      }

      id = R.id.bantuan_v2_livechat_subtitle;
      TextView bantuanV2LivechatSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bantuanV2LivechatSubtitle == null) {
        break missingId;
      }

      id = R.id.bantuan_v2_livechat_title;
      TextView bantuanV2LivechatTitle = ViewBindings.findChildViewById(rootView, id);
      if (bantuanV2LivechatTitle == null) {
        break missingId;
      }

      id = R.id.bantuan_v2_textview_subtitle;
      TextView bantuanV2TextviewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bantuanV2TextviewSubtitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here, after all ten lookups have run.
      return new BantuanV2ActivityBinding((LinearLayout) rootView, bantuanV2ActivityRecycler,
          bantuanV2CardviewLivechat, bantuanV2ItemImageviewArrowRight,
          bantuanV2ItemImageviewArrowRightDown, bantuanV2ItemScrollview, bantuanV2Livechat,
          bantuanV2LivechatContent, bantuanV2LivechatSubtitle, bantuanV2LivechatTitle,
          bantuanV2TextviewSubtitle);
    }
    // Reached only through a break; the message uses the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
