/*
 * Binds the views of the pesan_activity layout, whose root is a SwipeRefreshLayout, into final
 * typed fields. Both inflate overloads route to bind. bind resolves twelve views by id under the
 * root, wraps the one for the included toolbar in its own ToolbarDefaultBinding, and reuses the
 * root itself as one field. An absent view aborts binding with a NullPointerException naming its
 * resource, so callers get either a fully populated binding or an exception.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class PesanActivityBinding implements ViewBinding {
  /**
   * Root of the tree. It is the same object as pesanActivitySwipeContainer and is returned by
   * getRoot.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * A nested binding object, not a view. The toolbar's children are reached through its own
   * fields, and the toolbar's root view through its getRoot.
   */
  @NonNull
  public final ToolbarDefaultBinding appBarToolbar;

  @NonNull
  public final ConstraintLayout liveChatLayout;

  @NonNull
  public final TextView pesanActivityEmpty;

  @NonNull
  public final RecyclerView pesanActivityRecycler;

  /**
   * Same object as rootView, because bind assigns the root to both. Changes made through this
   * field, such as setting refresh state, are changes to getRoot().
   */
  @NonNull
  public final SwipeRefreshLayout pesanActivitySwipeContainer;

  @NonNull
  public final AppCompatTextView pesanBody;

  @NonNull
  public final AppCompatImageView pesanImage;

  @NonNull
  public final AppCompatTextView pesanTitle;

  @NonNull
  public final AppCompatTextView tvSeparator;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vSeparator;

  @NonNull
  public final AppCompatImageView waImage;

  @NonNull
  public final ConstraintLayout waLayout;

  @NonNull
  public final AppCompatTextView waTitle;

  /**
   * Private; bind calls it only after all twelve lookups succeed and the root cast has passed.
   */
  private PesanActivityBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ToolbarDefaultBinding appBarToolbar, @NonNull ConstraintLayout liveChatLayout,
      @NonNull TextView pesanActivityEmpty, @NonNull RecyclerView pesanActivityRecycler,
      @NonNull SwipeRefreshLayout pesanActivitySwipeContainer,
      @NonNull AppCompatTextView pesanBody, @NonNull AppCompatImageView pesanImage,
      @NonNull AppCompatTextView pesanTitle, @NonNull AppCompatTextView tvSeparator,
      @NonNull View vSeparator, @NonNull AppCompatImageView waImage,
      @NonNull ConstraintLayout waLayout, @NonNull AppCompatTextView waTitle) {
    this.rootView = rootView;
    this.appBarToolbar = appBarToolbar;
    this.liveChatLayout = liveChatLayout;
    this.pesanActivityEmpty = pesanActivityEmpty;
    this.pesanActivityRecycler = pesanActivityRecycler;
    this.pesanActivitySwipeContainer = pesanActivitySwipeContainer;
    this.pesanBody = pesanBody;
    this.pesanImage = pesanImage;
    this.pesanTitle = pesanTitle;
    this.tvSeparator = tvSeparator;
    this.vSeparator = vSeparator;
    this.waImage = waImage;
    this.waLayout = waLayout;
    this.waTitle = waTitle;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PesanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PesanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root that bind expects.
    // Attaching is done separately by addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.pesan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PesanActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    // If both live_chat_layout and wa_title are missing, only live_chat_layout is reported, since
    // it comes first and the block is left at the first failure.
    missingId: {
      id = R.id.appBarToolbar;
      View appBarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appBarToolbar == null) {
        break missingId;
      }
      // Any exception thrown by ToolbarDefaultBinding.bind propagates straight out of this method
      // and bypasses the missing-id message below.
      ToolbarDefaultBinding binding_appBarToolbar = ToolbarDefaultBinding.bind(appBarToolbar);

      id = R.id.live_chat_layout;
      ConstraintLayout liveChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveChatLayout == null) {
        break missingId;
      }

      id = R.id.pesan_activity_empty;
      TextView pesanActivityEmpty = ViewBindings.findChildViewById(rootView, id);
      if (pesanActivityEmpty == null) {
        break missingId;
      }

      id = R.id.pesan_activity_recycler;
      RecyclerView pesanActivityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pesanActivityRecycler == null) {
        break missingId;
      }

      // There is no lookup here because the swipe container is the root itself. id keeps its
      // previous value, which does no harm because nothing at this step can break out. A root of
      // another type throws ClassCastException.
      SwipeRefreshLayout pesanActivitySwipeContainer = (SwipeRefreshLayout) rootView;

      id = R.id.pesan_body;
      AppCompatTextView pesanBody = ViewBindings.findChildViewById(rootView, id);
      if (pesanBody == null) {
        break missingId;
      }

      id = R.id.pesan_image;
      AppCompatImageView pesanImage = ViewBindings.findChildViewById(rootView, id);
      if (pesanImage == null) {
        break missingId;
      }

      id = R.id.pesan_title;
      AppCompatTextView pesanTitle = ViewBindings.findChildViewById(rootView, id);
      if (pesanTitle == null) {
        break missingId;
      }

      id = R.id.tv_separator;
      AppCompatTextView tvSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvSeparator == null) {
        break missingId;
      }

      id = R.id.v_separator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      id = R.id.wa_image;
      AppCompatImageView waImage = ViewBindings.findChildViewById(rootView, id);
      if (waImage == null) {
        break missingId;
      }

      id = R.id.wa_layout;
      ConstraintLayout waLayout = ViewBindings.findChildViewById(rootView, id);
      if (waLayout == null) {
        break missingId;
      }

      id = R.id.wa_title;
      AppCompatTextView waTitle = ViewBindings.findChildViewById(rootView, id);
      if (waTitle == null) {
        break missingId;
      }

      return new PesanActivityBinding((SwipeRefreshLayout) rootView, binding_appBarToolbar,
          liveChatLayout, pesanActivityEmpty, pesanActivityRecycler, pesanActivitySwipeContainer,
          pesanBody, pesanImage, pesanTitle, tvSeparator, vSeparator, waImage, waLayout, waTitle);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName gives
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
