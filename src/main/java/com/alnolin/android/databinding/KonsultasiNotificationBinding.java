/*
 * Binds the konsultasi_notification layout. inflate builds the view tree and passes its root to
 * bind, which finds a button, a RelativeLayout and a TextView by id and stores them beside the
 * LinearLayout root. A binding is only ever created with all three views present, because bind
 * throws at the first one it cannot find.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class KonsultasiNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLanjut;

  @NonNull
  public final RelativeLayout layoutNotif;

  @NonNull
  public final TextView textStatus;

  private KonsultasiNotificationBinding(@NonNull LinearLayout rootView, @NonNull Button btnLanjut,
      @NonNull RelativeLayout layoutNotif, @NonNull TextView textStatus) {
    this.rootView = rootView;
    this.btnLanjut = btnLanjut;
    this.layoutNotif = layoutNotif;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KonsultasiNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KonsultasiNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the inflated root, not the parent, while the
    // parent still supplies layout params. When attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.konsultasi_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KonsultasiNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the view that was absent.
      // Because the lookups run in this fixed order, only the first missing view is reported.
      id = R.id.btn_lanjut;
      Button btnLanjut = ViewBindings.findChildViewById(rootView, id);
      if (btnLanjut == null) {
        break missingId;
      }

      id = R.id.layout_notif;
      RelativeLayout layoutNotif = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotif == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException instead of the
      // missing-view error.
      return new KonsultasiNotificationBinding((LinearLayout) rootView, btnLanjut, layoutNotif,
          textStatus);
    }
    // Gives the full resource name, for example package:id/text_status, so the message shows the
    // view's name rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
