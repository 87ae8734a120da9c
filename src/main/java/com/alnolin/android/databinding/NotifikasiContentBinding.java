/*
 * Binds the four required child views of the notification content layout, plus its RelativeLayout
 * root, to typed fields. inflate builds the tree from R.layout.notifikasi_content and calls bind.
 * bind checks the ids in order and throws, naming the first one absent; only when all four resolve
 * does it call the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class NotifikasiContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout notifikasiContentIcon;

  @NonNull
  public final TextView notifikasiContentRecyclerText;

  @NonNull
  public final ImageView notifikasiContentRecyclerTextIconTime;

  @NonNull
  public final TextView notifikasiContentRecyclerTextTime;

  /**
   * Assigns without checks; bind is its only caller and has already rejected nulls.
   */
  private NotifikasiContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout notifikasiContentIcon,
      @NonNull TextView notifikasiContentRecyclerText,
      @NonNull ImageView notifikasiContentRecyclerTextIconTime,
      @NonNull TextView notifikasiContentRecyclerTextTime) {
    this.rootView = rootView;
    this.notifikasiContentIcon = notifikasiContentIcon;
    this.notifikasiContentRecyclerText = notifikasiContentRecyclerText;
    this.notifikasiContentRecyclerTextIconTime = notifikasiContentRecyclerTextIconTime;
    this.notifikasiContentRecyclerTextTime = notifikasiContentRecyclerTextTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifikasiContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches here; addView does that when attachToParent is true, and parent
   * must then be non-null.
   */
  @NonNull
  public static NotifikasiContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notifikasi_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifikasiContentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in `id`.
    int id;
    // Example: if only notifikasi_content_recycler_text_time is absent, the first three lookups
    // succeed and the exception names that id. A view of the wrong type for an id fails instead
    // with ClassCastException when the generic result is assigned.
    missingId: {
      id = R.id.notifikasi_content_icon;
      RelativeLayout notifikasiContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (notifikasiContentIcon == null) {
        break missingId;
      }

      id = R.id.notifikasi_content_recycler_text;
      TextView notifikasiContentRecyclerText = ViewBindings.findChildViewById(rootView, id);
      if (notifikasiContentRecyclerText == null) {
        break missingId;
      }

      id = R.id.notifikasi_content_recycler_text_icon_time;
      ImageView notifikasiContentRecyclerTextIconTime = ViewBindings.findChildViewById(rootView, id);
      if (notifikasiContentRecyclerTextIconTime == null) {
        break missingId;
      }

      id = R.id.notifikasi_content_recycler_text_time;
      TextView notifikasiContentRecyclerTextTime = ViewBindings.findChildViewById(rootView, id);
      if (notifikasiContentRecyclerTextTime == null) {
        break missingId;
      }

      // All four references are non-null here; the root cast is the last check before the binding
      // exists.
      return new NotifikasiContentBinding((RelativeLayout) rootView, notifikasiContentIcon,
          notifikasiContentRecyclerText, notifikasiContentRecyclerTextIconTime,
          notifikasiContentRecyclerTextTime);
    }
    // Converts the numeric id left in id into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
