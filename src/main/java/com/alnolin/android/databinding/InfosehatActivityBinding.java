/*
 * Holds the LinearLayout root of the infosehat_activity layout, plus a RelativeLayout container,
 * two progress bars and a RecyclerView. The inflate overloads build the tree and delegate to bind.
 * bind resolves the four children by id in a fixed order and either returns a holder or throws for
 * the first child it cannot find. All fields are final, so an instance refers to the same views
 * for its whole lifetime.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class InfosehatActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarBottom;

  @NonNull
  public final RecyclerView recyclerView;

  private InfosehatActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutMain, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarBottom, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.progressBar = progressBar;
    this.progressBarBottom = progressBarBottom;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfosehatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. It is attached afterwards by addView,
   * so a true attachToParent requires a non-null parent.
   */
  @NonNull
  public static InfosehatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.infosehat_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfosehatActivityBinding bind(@NonNull View rootView) {
    // Lookups run in the order layoutMain, progressBar, progressBarBottom, recyclerView, and only
    // the first absent one is reported. Example: if both progress bars are missing, id stops at
    // R.id.progressBar, and only that name appears in the message.
    int id;
    missingId: {
      id = R.id.layoutMain;
      RelativeLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarBottom;
      ProgressBar progressBarBottom = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBottom == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must actually be a LinearLayout; otherwise this cast throws ClassCastException
      // once all four children are found.
      return new InfosehatActivityBinding((LinearLayout) rootView, layoutMain, progressBar,
          progressBarBottom, recyclerView);
    }
    // getResourceName turns the numeric id into its readable resource name, so the exception text
    // identifies the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
