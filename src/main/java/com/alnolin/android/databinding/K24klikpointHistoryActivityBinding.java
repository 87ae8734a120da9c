/*
 * Gives typed access to the views of the k24klikpoint_history_activity layout, so callers use
 * fields instead of looking views up by id. Either inflate overload builds the view tree and hands
 * its root to bind. bind finds all twenty-two required descendants by id in a fixed order and
 * passes them, with the root, to the private constructor. bind can also be called directly on a
 * tree inflated elsewhere, provided its root is a LinearLayout containing every id. Every field is
 * final and set once, so one binding describes one inflated tree; inflating again gives a new
 * binding with new views.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * ViewBinding requires only getRoot; the rest of the class is final view fields plus the static
 * factories inflate and bind.
 */
public final class K24klikpointHistoryActivityBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout. It is private and reached through
   * getRoot, unlike the child views, which are public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like each public field below, this holds the result of the lookup for the matching id in bind.
   * Because findChildViewById is generic, a layout whose view class differs from the field type
   * fails with ClassCastException at that assignment in bind, not here.
   */
  @NonNull
  public final TextView k24klikpointHistoryActivityButtonHistory;

  @NonNull
  public final TextView k24klikpointHistoryActivityButtonHistoryAll;

  @NonNull
  public final TextView k24klikpointHistoryActivityButtonHistoryIn;

  @NonNull
  public final TextView k24klikpointHistoryActivityButtonHistoryOut;

  @NonNull
  public final LinearLayout k24klikpointHistoryActivityButtonMainkan;

  @NonNull
  public final TextView k24klikpointHistoryActivityButtonSnk;

  @NonNull
  public final HorizontalScrollView k24klikpointHistoryActivityButtongroupForHistory;

  @NonNull
  public final LinearLayout k24klikpointHistoryActivityButtongroupForMainkan;

  @NonNull
  public final LinearLayout k24klikpointHistoryActivityLayoutChance;

  @NonNull
  public final LinearLayout k24klikpointHistoryActivityLayoutHistory;

  @NonNull
  public final LinearLayout k24klikpointHistoryActivityLayoutMain;

  /**
   * Nothing in this class sets an adapter on either RecyclerView; that is left to the code that
   * uses the binding.
   */
  @NonNull
  public final RecyclerView k24klikpointHistoryActivityRecyclerChance;

  @NonNull
  public final RecyclerView k24klikpointHistoryActivityRecyclerMain;

  @NonNull
  public final TextView k24klikpointHistoryActivityTextHistoryEmpty;

  @NonNull
  public final TextView k24klikpointHistoryActivityTextMainkanDescription;

  @NonNull
  public final TextView k24klikpointHistoryActivityTextMainkanHeader;

  @NonNull
  public final RelativeLayout k24klikpointHistoryButtonShare;

  @NonNull
  public final LinearLayout k24klikpointHistoryLayoutPoint;

  @NonNull
  public final NestedScrollView k24klikpointHistoryScrollMain;

  @NonNull
  public final TextView k24klikpointHistoryTextPoint;

  @NonNull
  public final TextView k24klikpointHistoryTextPointPlus;

  @NonNull
  public final TextView k24klikpointHistoryTextPointShowMore;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view, so no
   * instance ever holds a null view. The parameter order must match the argument order in bind's
   * return statement, because most parameters share a type and a swap would still compile.
   */
  private K24klikpointHistoryActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView k24klikpointHistoryActivityButtonHistory,
      @NonNull TextView k24klikpointHistoryActivityButtonHistoryAll,
      @NonNull TextView k24klikpointHistoryActivityButtonHistoryIn,
      @NonNull TextView k24klikpointHistoryActivityButtonHistoryOut,
      @NonNull LinearLayout k24klikpointHistoryActivityButtonMainkan,
      @NonNull TextView k24klikpointHistoryActivityButtonSnk,
      @NonNull HorizontalScrollView k24klikpointHistoryActivityButtongroupForHistory,
      @NonNull LinearLayout k24klikpointHistoryActivityButtongroupForMainkan,
      @NonNull LinearLayout k24klikpointHistoryActivityLayoutChance,
      @NonNull LinearLayout k24klikpointHistoryActivityLayoutHistory,
      @NonNull LinearLayout k24klikpointHistoryActivityLayoutMain,
      @NonNull RecyclerView k24klikpointHistoryActivityRecyclerChance,
      @NonNull RecyclerView k24klikpointHistoryActivityRecyclerMain,
      @NonNull TextView k24klikpointHistoryActivityTextHistoryEmpty,
      @NonNull TextView k24klikpointHistoryActivityTextMainkanDescription,
      @NonNull TextView k24klikpointHistoryActivityTextMainkanHeader,
      @NonNull RelativeLayout k24klikpointHistoryButtonShare,
      @NonNull LinearLayout k24klikpointHistoryLayoutPoint,
      @NonNull NestedScrollView k24klikpointHistoryScrollMain,
      @NonNull TextView k24klikpointHistoryTextPoint,
      @NonNull TextView k24klikpointHistoryTextPointPlus,
      @NonNull TextView k24klikpointHistoryTextPointShowMore) {
    this.rootView = rootView;
    this.k24klikpointHistoryActivityButtonHistory = k24klikpointHistoryActivityButtonHistory;
    this.k24klikpointHistoryActivityButtonHistoryAll = k24klikpointHistoryActivityButtonHistoryAll;
    this.k24klikpointHistoryActivityButtonHistoryIn = k24klikpointHistoryActivityButtonHistoryIn;
    this.k24klikpointHistoryActivityButtonHistoryOut = k24klikpointHistoryActivityButtonHistoryOut;
    this.k24klikpointHistoryActivityButtonMainkan = k24klikpointHistoryActivityButtonMainkan;
    this.k24klikpointHistoryActivityButtonSnk = k24klikpointHistoryActivityButtonSnk;
    this.k24klikpointHistoryActivityButtongroupForHistory = k24klikpointHistoryActivityButtongroupForHistory;
    this.k24klikpointHistoryActivityButtongroupForMainkan = k24klikpointHistoryActivityButtongroupForMainkan;
    this.k24klikpointHistoryActivityLayoutChance = k24klikpointHistoryActivityLayoutChance;
    this.k24klikpointHistoryActivityLayoutHistory = k24klikpointHistoryActivityLayoutHistory;
    this.k24klikpointHistoryActivityLayoutMain = k24klikpointHistoryActivityLayoutMain;
    this.k24klikpointHistoryActivityRecyclerChance = k24klikpointHistoryActivityRecyclerChance;
    this.k24klikpointHistoryActivityRecyclerMain = k24klikpointHistoryActivityRecyclerMain;
    this.k24klikpointHistoryActivityTextHistoryEmpty = k24klikpointHistoryActivityTextHistoryEmpty;
    this.k24klikpointHistoryActivityTextMainkanDescription = k24klikpointHistoryActivityTextMainkanDescription;
    this.k24klikpointHistoryActivityTextMainkanHeader = k24klikpointHistoryActivityTextMainkanHeader;
    this.k24klikpointHistoryButtonShare = k24klikpointHistoryButtonShare;
    this.k24klikpointHistoryLayoutPoint = k24klikpointHistoryLayoutPoint;
    this.k24klikpointHistoryScrollMain = k24klikpointHistoryScrollMain;
    this.k24klikpointHistoryTextPoint = k24klikpointHistoryTextPoint;
    this.k24klikpointHistoryTextPointPlus = k24klikpointHistoryTextPointPlus;
    this.k24klikpointHistoryTextPointShowMore = k24klikpointHistoryTextPointShowMore;
  }

  /**
   * This is the view an activity would hand to setContentView, and the same object that was passed
   * to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no LayoutParams for the root. The root's layout width and
   * height attributes therefore take effect only once a container adds the view with its own
   * params.
   */
  @NonNull
  public static K24klikpointHistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static K24klikpointHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build LayoutParams for the
    // root from the parent without attaching it. This also makes the call return the layout's own
    // root; with true it would return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.k24klikpoint_history_activity, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException, so
    // callers asking for attachment must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static K24klikpointHistoryActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing; id then names it.
    int id;
    // A break leaves this labeled block and skips the return, landing on the throw below with id
    // still holding the value that failed.
    missingId: {
      // Lookups run in the order of the ids' names, which decides which id is reported. For
      // example, if both button_history and text_point are missing, only button_history appears in
      // the exception.
      id = R.id.k24klikpoint_history_activity_button_history;
      TextView k24klikpointHistoryActivityButtonHistory = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryActivityButtonHistory == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_activity_button_history_all;
      TextView k24klikpointHistoryActivityButtonHistoryAll = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryActivityButtonHistoryAll == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_activity_button_history_in;
      TextView k24klikpointHistoryActivityButtonHistoryIn = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryActivityButtonHistoryIn == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_activity_button_history_out;
      TextView k24klikpointHistoryActivityButtonHistoryOut = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryActivityButtonHistoryOut == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_activity_button_mainkan;
      LinearLayout k24klikpointHistoryActivityButtonMainkan = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryActivityButtonMainkan == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_activity_button_snk;
      TextView k24klikpointHistoryActivityButtonSnk = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryActivityButtonSnk == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_activity_buttongroup_for_history;
      HorizontalScrollView k24klikpointHistoryActivityButtongroupForHistory = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryActivityButtongroupForHistory == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_activity_buttongroup_for_mainkan;
      LinearLayout k24klikpointHistoryActivityButtongroupForMainkan = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryActivityButtongroupForMainkan == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_activity_layout_chance;
      LinearLayout k24klikpointHistoryActivityLayoutChance = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryActivityLayoutChance == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_activity_layout_history;
      LinearLayout k24klikpointHistoryActivityLayoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryActivityLayoutHistory == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_activity_layout_main;
      LinearLayout k24klikpointHistoryActivityLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryActivityLayoutMain == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_activity_recycler_chance;
      RecyclerView k24klikpointHistoryActivityRecyclerChance = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryActivityRecyclerChance == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_activity_recycler_main;
      RecyclerView k24klikpointHistoryActivityRecyclerMain = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryActivityRecyclerMain == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_activity_text_history_empty;
      TextView k24klikpointHistoryActivityTextHistoryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryActivityTextHistoryEmpty == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_activity_text_mainkan_description;
      TextView k24klikpointHistoryActivityTextMainkanDescription = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryActivityTextMainkanDescription == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_activity_text_mainkan_header;
      TextView k24klikpointHistoryActivityTextMainkanHeader = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryActivityTextMainkanHeader == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_button_share;
      RelativeLayout k24klikpointHistoryButtonShare = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryButtonShare == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_layout_point;
      LinearLayout k24klikpointHistoryLayoutPoint = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryLayoutPoint == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_scroll_main;
      NestedScrollView k24klikpointHistoryScrollMain = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryScrollMain == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_text_point;
      TextView k24klikpointHistoryTextPoint = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryTextPoint == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_text_point_plus;
      TextView k24klikpointHistoryTextPointPlus = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryTextPointPlus == null) {
        break missingId;
      }

      id = R.id.k24klikpoint_history_text_point_show_more;
      TextView k24klikpointHistoryTextPointShowMore = ViewBindings.findChildViewById(rootView, id);
      if (k24klikpointHistoryTextPointShowMore == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout. A layout whose root has another type passes
      // every lookup and then fails here with ClassCastException.
      return new K24klikpointHistoryActivityBinding((LinearLayout) rootView,
          k24klikpointHistoryActivityButtonHistory, k24klikpointHistoryActivityButtonHistoryAll,
          k24klikpointHistoryActivityButtonHistoryIn, k24klikpointHistoryActivityButtonHistoryOut,
          k24klikpointHistoryActivityButtonMainkan, k24klikpointHistoryActivityButtonSnk,
          k24klikpointHistoryActivityButtongroupForHistory,
          k24klikpointHistoryActivityButtongroupForMainkan,
          k24klikpointHistoryActivityLayoutChance, k24klikpointHistoryActivityLayoutHistory,
          k24klikpointHistoryActivityLayoutMain, k24klikpointHistoryActivityRecyclerChance,
          k24klikpointHistoryActivityRecyclerMain, k24klikpointHistoryActivityTextHistoryEmpty,
          k24klikpointHistoryActivityTextMainkanDescription,
          k24klikpointHistoryActivityTextMainkanHeader, k24klikpointHistoryButtonShare,
          k24klikpointHistoryLayoutPoint, k24klikpointHistoryScrollMain, k24klikpointHistoryTextPoint,
          k24klikpointHistoryTextPointPlus, k24klikpointHistoryTextPointShowMore);
    }
    // getResourceName returns the full name in the form package:id/entry. A missing text_point
    // view would therefore be reported as com.alnolin.android:id/k24klikpoint_history_text_point.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown here even though no null was dereferenced. Callers catching a
    // specific exception type for a layout mismatch must catch this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
