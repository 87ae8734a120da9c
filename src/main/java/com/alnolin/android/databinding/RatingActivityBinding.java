/*
 * Binds the rating_activity layout, rooted at a RelativeLayout, to five typed views: two texts, an
 * image, a rate button and a next-time control. inflate builds the view and hands it to bind. bind
 * finds each id in field order and creates the binding only when all five exist, so no field is
 * ever null.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class RatingActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Although the name says button, this field is typed as TextView. Because Button extends
   * TextView, the assignment in bind succeeds whether the layout holds a Button or a plain
   * TextView under button_next_time.
   */
  @NonNull
  public final TextView buttonNextTime;

  /**
   * Typed as Button, so a plain TextView under button_rate would fail the cast in bind.
   */
  @NonNull
  public final Button buttonRate;

  @NonNull
  public final ImageView imageMain;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private RatingActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonNextTime, @NonNull Button buttonRate, @NonNull ImageView imageMain,
      @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.buttonNextTime = buttonNextTime;
    this.buttonRate = buttonRate;
    this.imageMain = imageMain;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed: an attached inflate returns parent, not the new view, which would
    // send bind to the wrong tree.
    View root = inflater.inflate(R.layout.rating_activity, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Checked first, so if it and text2 are both missing, button_next_time is the id reported.
      id = R.id.button_next_time;
      TextView buttonNextTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextTime == null) {
        break missingId;
      }

      id = R.id.button_rate;
      Button buttonRate = ViewBindings.findChildViewById(rootView, id);
      if (buttonRate == null) {
        break missingId;
      }

      id = R.id.image_main;
      ImageView imageMain = ViewBindings.findChildViewById(rootView, id);
      if (imageMain == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new RatingActivityBinding((RelativeLayout) rootView, buttonNextTime, buttonRate,
          imageMain, text1, text2);
    }
    // Names the failed lookup, e.g. com.alnolin.android:id/text1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
