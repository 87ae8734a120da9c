/*
 * Gives typed access to the eleven required views of the tentang_activity layout, which sit under
 * a LinearLayout root. They include a ScrollView, a RelativeLayout, a Button, three ImageViews and
 * five TextViews. Both inflate overloads inflate the layout and pass the root to bind. bind
 * resolves every view and only then calls the private constructor, so an instance exists only when
 * all eleven were found. When one is missing, bind throws a NullPointerException whose message
 * names the first absent id, and no binding is returned.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class TentangActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tentangActivityBlackberry;

  @NonNull
  public final TextView tentangActivityBlackberryText;

  @NonNull
  public final Button tentangActivityChatButton;

  @NonNull
  public final TextView tentangActivityHubungiKami;

  @NonNull
  public final RelativeLayout tentangActivityLayoutDefault;

  @NonNull
  public final ScrollView tentangActivityLayoutMain;

  @NonNull
  public final ImageView tentangActivityLine;

  @NonNull
  public final TextView tentangActivityLineText;

  @NonNull
  public final TextView tentangActivityTextMain;

  @NonNull
  public final ImageView tentangActivityWhatsapp;

  @NonNull
  public final TextView tentangActivityWhatsappText;

  /**
   * Private so bind is the single entry point; each argument has been null-checked there and is
   * kept in a final field.
   */
  private TentangActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tentangActivityBlackberry,
      @NonNull TextView tentangActivityBlackberryText, @NonNull Button tentangActivityChatButton,
      @NonNull TextView tentangActivityHubungiKami,
      @NonNull RelativeLayout tentangActivityLayoutDefault,
      @NonNull ScrollView tentangActivityLayoutMain, @NonNull ImageView tentangActivityLine,
      @NonNull TextView tentangActivityLineText, @NonNull TextView tentangActivityTextMain,
      @NonNull ImageView tentangActivityWhatsapp, @NonNull TextView tentangActivityWhatsappText) {
    this.rootView = rootView;
    this.tentangActivityBlackberry = tentangActivityBlackberry;
    this.tentangActivityBlackberryText = tentangActivityBlackberryText;
    this.tentangActivityChatButton = tentangActivityChatButton;
    this.tentangActivityHubungiKami = tentangActivityHubungiKami;
    this.tentangActivityLayoutDefault = tentangActivityLayoutDefault;
    this.tentangActivityLayoutMain = tentangActivityLayoutMain;
    this.tentangActivityLine = tentangActivityLine;
    this.tentangActivityLineText = tentangActivityLineText;
    this.tentangActivityTextMain = tentangActivityTextMain;
    this.tentangActivityWhatsapp = tentangActivityWhatsapp;
    this.tentangActivityWhatsappText = tentangActivityWhatsappText;
  }

  /**
   * Returns the LinearLayout root handed to bind; all eleven fields are descendants of it, so
   * displaying this root displays them.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TentangActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no parent layout
    // parameters and must be placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TentangActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent,
    // which keeps the cast in bind valid; a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.tentang_activity, parent, false);
    // Attaching happens by hand after inflation; passing true with a null parent fails at addView,
    // so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ids in the order below and breaks out at the first lookup that returns null. For
   * example, if tentang_activity_chat_button is absent, the two image and text lookups before it
   * succeed, id holds R.id.tentang_activity_chat_button at the break, and the eight later ids are
   * never tried. The exception therefore names only that first gap even if later views are also
   * missing.
   */
  @NonNull
  public static TentangActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Each id is assigned before its lookup, so after any break id still names the view that
    // failed.
    missingId: {
      id = R.id.tentang_activity_blackberry;
      ImageView tentangActivityBlackberry = ViewBindings.findChildViewById(rootView, id);
      if (tentangActivityBlackberry == null) {
        break missingId;
      }

      id = R.id.tentang_activity_blackberry_text;
      TextView tentangActivityBlackberryText = ViewBindings.findChildViewById(rootView, id);
      if (tentangActivityBlackberryText == null) {
        break missingId;
      }

      id = R.id.tentang_activity_chat_button;
      Button tentangActivityChatButton = ViewBindings.findChildViewById(rootView, id);
      if (tentangActivityChatButton == null) {
        break missingId;
      }

      id = R.id.tentang_activity_hubungi_kami;
      TextView tentangActivityHubungiKami = ViewBindings.findChildViewById(rootView, id);
      if (tentangActivityHubungiKami == null) {
        break missingId;
      }

      id = R.id.tentang_activity_layout_default;
      RelativeLayout tentangActivityLayoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (tentangActivityLayoutDefault == null) {
        break missingId;
      }

      id = R.id.tentang_activity_layout_main;
      ScrollView tentangActivityLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (tentangActivityLayoutMain == null) {
        break missingId;
      }

      id = R.id.tentang_activity_line;
      ImageView tentangActivityLine = ViewBindings.findChildViewById(rootView, id);
      if (tentangActivityLine == null) {
        break missingId;
      }

      id = R.id.tentang_activity_line_text;
      TextView tentangActivityLineText = ViewBindings.findChildViewById(rootView, id);
      if (tentangActivityLineText == null) {
        break missingId;
      }

      id = R.id.tentang_activity_text_main;
      TextView tentangActivityTextMain = ViewBindings.findChildViewById(rootView, id);
      if (tentangActivityTextMain == null) {
        break missingId;
      }

      id = R.id.tentang_activity_whatsapp;
      ImageView tentangActivityWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (tentangActivityWhatsapp == null) {
        break missingId;
      }

      id = R.id.tentang_activity_whatsapp_text;
      TextView tentangActivityWhatsappText = ViewBindings.findChildViewById(rootView, id);
      if (tentangActivityWhatsappText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new TentangActivityBinding((LinearLayout) rootView, tentangActivityBlackberry,
          tentangActivityBlackberryText, tentangActivityChatButton, tentangActivityHubungiKami,
          tentangActivityLayoutDefault, tentangActivityLayoutMain, tentangActivityLine,
          tentangActivityLineText, tentangActivityTextMain, tentangActivityWhatsapp,
          tentangActivityWhatsappText);
    }
    // getResourceName gives the full resource name of the failed id, so the message is readable
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
