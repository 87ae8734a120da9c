/*
 * Binds the views of the notification screen layout to typed fields, so callers reach them without
 * repeated findViewById calls. Both inflate overloads build the view tree from
 * R.layout.notifikasi_activity and hand it to bind. bind looks up every required child by id,
 * stops at the first one that is absent and throws, and otherwise passes all of them to the
 * private constructor. The instance holds only final references and repeats no lookups, so its
 * fields stay valid for as long as that view tree is in use.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * Instances are created only through bind, so every public field is non-null once a caller holds a
 * binding.
 */
public final class NotifikasiActivityBinding implements ViewBinding {
  /**
   * The inflated root, typed as SwipeRefreshLayout because bind casts the root to that class.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView notifReadAll;

  @NonNull
  public final LinearLayout notifikasiActivityLayoutReload;

  /**
   * The same object as rootView: bind assigns the cast root here instead of searching for a child,
   * so this field and getRoot() return one view.
   */
  @NonNull
  public final SwipeRefreshLayout notifikasiActivitySwipeContainer;

  @NonNull
  public final TextView notifikasiActivityUpdatePesananEmpty;

  @NonNull
  public final RecyclerView notifikasiActivityUpdatePesananRecycler;

  @NonNull
  public final FrameLayout notifikasiActivityUpdatePesananTitle;

  @NonNull
  public final RelativeLayout penawaranAlnolinBadgeContainer;

  @NonNull
  public final TextView penawaranAlnolinBadgeText;

  @NonNull
  public final ImageView penawaranAlnolinImage;

  @NonNull
  public final RelativeLayout penawaranAlnolinLayout;

  @NonNull
  public final RelativeLayout pesanAlnolinBadgeContainer;

  @NonNull
  public final TextView pesanAlnolinBadgeText;

  @NonNull
  public final ImageView pesanAlnolinImage;

  @NonNull
  public final RelativeLayout pesanAlnolinLayout;

  @NonNull
  public final ImageView simpleListRecyclerChevron;

  @NonNull
  public final TextView simpleListRecyclerText;

  /**
   * Stores the references as given and checks nothing, relying on bind to have rejected every null
   * first.
   */
  private NotifikasiActivityBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView notifReadAll, @NonNull LinearLayout notifikasiActivityLayoutReload,
      @NonNull SwipeRefreshLayout notifikasiActivitySwipeContainer,
      @NonNull TextView notifikasiActivityUpdatePesananEmpty,
      @NonNull RecyclerView notifikasiActivityUpdatePesananRecycler,
      @NonNull FrameLayout notifikasiActivityUpdatePesananTitle,
      @NonNull RelativeLayout penawaranAlnolinBadgeContainer,
      @NonNull TextView penawaranAlnolinBadgeText, @NonNull ImageView penawaranAlnolinImage,
      @NonNull RelativeLayout penawaranAlnolinLayout,
      @NonNull RelativeLayout pesanAlnolinBadgeContainer, @NonNull TextView pesanAlnolinBadgeText,
      @NonNull ImageView pesanAlnolinImage, @NonNull RelativeLayout pesanAlnolinLayout,
      @NonNull ImageView simpleListRecyclerChevron, @NonNull TextView simpleListRecyclerText) {
    this.rootView = rootView;
    this.notifReadAll = notifReadAll;
    this.notifikasiActivityLayoutReload = notifikasiActivityLayoutReload;
    this.notifikasiActivitySwipeContainer = notifikasiActivitySwipeContainer;
    this.notifikasiActivityUpdatePesananEmpty = notifikasiActivityUpdatePesananEmpty;
    this.notifikasiActivityUpdatePesananRecycler = notifikasiActivityUpdatePesananRecycler;
    this.notifikasiActivityUpdatePesananTitle = notifikasiActivityUpdatePesananTitle;
    this.penawaranAlnolinBadgeContainer = penawaranAlnolinBadgeContainer;
    this.penawaranAlnolinBadgeText = penawaranAlnolinBadgeText;
    this.penawaranAlnolinImage = penawaranAlnolinImage;
    this.penawaranAlnolinLayout = penawaranAlnolinLayout;
    this.pesanAlnolinBadgeContainer = pesanAlnolinBadgeContainer;
    this.pesanAlnolinBadgeText = pesanAlnolinBadgeText;
    this.pesanAlnolinImage = pesanAlnolinImage;
    this.pesanAlnolinLayout = pesanAlnolinLayout;
    this.simpleListRecyclerChevron = simpleListRecyclerChevron;
    this.simpleListRecyclerText = simpleListRecyclerText;
  }

  /**
   * Narrows the ViewBinding return type to SwipeRefreshLayout, so callers can use the root's
   * refresh methods without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere until the caller adds it.
   */
  @NonNull
  public static NotifikasiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifikasiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than parent, and
    // parent only supplies layout parameters; attaching is done separately below. If
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.notifikasi_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifikasiActivityBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in `id`.
    int id;
    // Checks run in a fixed order, so when several views are absent only the first of them is
    // reported, starting with notif_read_all.
    missingId: {
      id = R.id.notif_read_all;
      // findChildViewById searches the views under rootView; when an id occurs more than once
      // there, only one of those views is bound.
      TextView notifReadAll = ViewBindings.findChildViewById(rootView, id);
      if (notifReadAll == null) {
        break missingId;
      }

      id = R.id.notifikasi_activity_layout_reload;
      LinearLayout notifikasiActivityLayoutReload = ViewBindings.findChildViewById(rootView, id);
      if (notifikasiActivityLayoutReload == null) {
        break missingId;
      }

      // Not looked up: the swipe container is the root itself. The cast throws ClassCastException
      // if the layout's root is another type, and it does so before the remaining lookups run.
      SwipeRefreshLayout notifikasiActivitySwipeContainer = (SwipeRefreshLayout) rootView;

      id = R.id.notifikasi_activity_update_pesanan_empty;
      TextView notifikasiActivityUpdatePesananEmpty = ViewBindings.findChildViewById(rootView, id);
      if (notifikasiActivityUpdatePesananEmpty == null) {
        break missingId;
      }

      id = R.id.notifikasi_activity_update_pesanan_recycler;
      RecyclerView notifikasiActivityUpdatePesananRecycler = ViewBindings.findChildViewById(rootView, id);
      if (notifikasiActivityUpdatePesananRecycler == null) {
        break missingId;
      }

      id = R.id.notifikasi_activity_update_pesanan_title;
      FrameLayout notifikasiActivityUpdatePesananTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifikasiActivityUpdatePesananTitle == null) {
        break missingId;
      }

      id = R.id.penawaran_alnolin_badge_container;
      RelativeLayout penawaranAlnolinBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (penawaranAlnolinBadgeContainer == null) {
        break missingId;
      }

      id = R.id.penawaran_alnolin_badge_text;
      TextView penawaranAlnolinBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (penawaranAlnolinBadgeText == null) {
        break missingId;
      }

      id = R.id.penawaran_alnolin_image;
      ImageView penawaranAlnolinImage = ViewBindings.findChildViewById(rootView, id);
      if (penawaranAlnolinImage == null) {
        break missingId;
      }

      id = R.id.penawaran_alnolin_layout;
      RelativeLayout penawaranAlnolinLayout = ViewBindings.findChildViewById(rootView, id);
      if (penawaranAlnolinLayout == null) {
        break missingId;
      }

      id = R.id.pesan_alnolin_badge_container;
      RelativeLayout pesanAlnolinBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (pesanAlnolinBadgeContainer == null) {
        break missingId;
      }

      id = R.id.pesan_alnolin_badge_text;
      TextView pesanAlnolinBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (pesanAlnolinBadgeText == null) {
        break missingId;
      }

      id = R.id.pesan_alnolin_image;
      ImageView pesanAlnolinImage = ViewBindings.findChildViewById(rootView, id);
      if (pesanAlnolinImage == null) {
        break missingId;
      }

      id = R.id.pesan_alnolin_layout;
      RelativeLayout pesanAlnolinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pesanAlnolinLayout == null) {
        break missingId;
      }

      id = R.id.simple_list_recycler_chevron;
      ImageView simpleListRecyclerChevron = ViewBindings.findChildViewById(rootView, id);
      if (simpleListRecyclerChevron == null) {
        break missingId;
      }

      id = R.id.simple_list_recycler_text;
      TextView simpleListRecyclerText = ViewBindings.findChildViewById(rootView, id);
      if (simpleListRecyclerText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. rootView is cast again for the private
      // field, giving the same object as notifikasiActivitySwipeContainer.
      return new NotifikasiActivityBinding((SwipeRefreshLayout) rootView, notifReadAll,
          notifikasiActivityLayoutReload, notifikasiActivitySwipeContainer,
          notifikasiActivityUpdatePesananEmpty, notifikasiActivityUpdatePesananRecycler,
          notifikasiActivityUpdatePesananTitle, penawaranAlnolinBadgeContainer,
          penawaranAlnolinBadgeText, penawaranAlnolinImage, penawaranAlnolinLayout,
          pesanAlnolinBadgeContainer, pesanAlnolinBadgeText, pesanAlnolinImage, pesanAlnolinLayout,
          simpleListRecyclerChevron, simpleListRecyclerText);
    }
    // Reached only through a break, with id holding the first view not found. getResourceName
    // gives the full name, e.g. com.alnolin.android:id/notif_read_all when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Leaves bind with an exception instead of returning a partly filled binding; the message
    // carries the full resource name, so a log shows which id is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
