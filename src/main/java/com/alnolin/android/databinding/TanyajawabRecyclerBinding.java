/*
 * Gives typed access to the ten required views of the tanyajawab_recycler layout, so callers need
 * no id lookups of their own. Both inflate overloads inflate that layout and pass its root to
 * bind. bind finds every view under that root and hands them, with the root, to the private
 * constructor. If any required id is absent, bind throws instead of returning a partial object, so
 * each public field of a returned instance is non-null. The root must be a LinearLayout, because
 * bind casts it to one.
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

public final class TanyajawabRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonKomentar;

  @NonNull
  public final RelativeLayout buttonKomentarLayout;

  @NonNull
  public final LinearLayout layoutJawaban;

  @NonNull
  public final LinearLayout layoutPertanyaan;

  @NonNull
  public final RelativeLayout pertanyaanLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView textviewJawabanText;

  @NonNull
  public final TextView textviewJawabanUser;

  @NonNull
  public final TextView textviewPertanyaanText;

  @NonNull
  public final TextView textviewPertanyaanUser;

  /**
   * Private, so bind is the only way to build an instance; it stores arguments that bind has
   * already checked for null.
   */
  private TanyajawabRecyclerBinding(@NonNull LinearLayout rootView, @NonNull Button buttonKomentar,
      @NonNull RelativeLayout buttonKomentarLayout, @NonNull LinearLayout layoutJawaban,
      @NonNull LinearLayout layoutPertanyaan, @NonNull RelativeLayout pertanyaanLayout,
      @NonNull View separator, @NonNull TextView textviewJawabanText,
      @NonNull TextView textviewJawabanUser, @NonNull TextView textviewPertanyaanText,
      @NonNull TextView textviewPertanyaanUser) {
    this.rootView = rootView;
    this.buttonKomentar = buttonKomentar;
    this.buttonKomentarLayout = buttonKomentarLayout;
    this.layoutJawaban = layoutJawaban;
    this.layoutPertanyaan = layoutPertanyaan;
    this.pertanyaanLayout = pertanyaanLayout;
    this.separator = separator;
    this.textviewJawabanText = textviewJawabanText;
    this.textviewJawabanUser = textviewJawabanUser;
    this.textviewPertanyaanText = textviewPertanyaanText;
    this.textviewPertanyaanUser = textviewPertanyaanUser;
  }

  /**
   * Returns the LinearLayout that was given to bind; every view field was found beneath it, so
   * attaching this root shows them all.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; the caller must place the
   * returned root itself.
   */
  @NonNull
  public static TanyajawabRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TanyajawabRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root instead of the parent,
    // which is the view bind must search and cast; a given parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.tanyajawab_recycler, parent, false);
    // Attaching is done by hand afterwards; with attachToParent true a non-null parent is
    // required, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view by id in a fixed order and stops at the first missing one. For
   * example, if the first seven are found but textview_jawaban_user is not, id is left holding
   * R.id.textview_jawaban_user and the break skips the constructor. The exception then names that
   * view, and the ids after it are never tried, so only one missing view is reported even when
   * several are absent.
   */
  @NonNull
  public static TanyajawabRecyclerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.button_komentar;
      Button buttonKomentar = ViewBindings.findChildViewById(rootView, id);
      if (buttonKomentar == null) {
        break missingId;
      }

      id = R.id.button_komentar_layout;
      RelativeLayout buttonKomentarLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonKomentarLayout == null) {
        break missingId;
      }

      id = R.id.layout_jawaban;
      LinearLayout layoutJawaban = ViewBindings.findChildViewById(rootView, id);
      if (layoutJawaban == null) {
        break missingId;
      }

      id = R.id.layout_pertanyaan;
      LinearLayout layoutPertanyaan = ViewBindings.findChildViewById(rootView, id);
      if (layoutPertanyaan == null) {
        break missingId;
      }

      id = R.id.pertanyaan_layout;
      RelativeLayout pertanyaanLayout = ViewBindings.findChildViewById(rootView, id);
      if (pertanyaanLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.textview_jawaban_text;
      TextView textviewJawabanText = ViewBindings.findChildViewById(rootView, id);
      if (textviewJawabanText == null) {
        break missingId;
      }

      id = R.id.textview_jawaban_user;
      TextView textviewJawabanUser = ViewBindings.findChildViewById(rootView, id);
      if (textviewJawabanUser == null) {
        break missingId;
      }

      id = R.id.textview_pertanyaan_text;
      TextView textviewPertanyaanText = ViewBindings.findChildViewById(rootView, id);
      if (textviewPertanyaanText == null) {
        break missingId;
      }

      id = R.id.textview_pertanyaan_user;
      TextView textviewPertanyaanUser = ViewBindings.findChildViewById(rootView, id);
      if (textviewPertanyaanUser == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new TanyajawabRecyclerBinding((LinearLayout) rootView, buttonKomentar,
          buttonKomentarLayout, layoutJawaban, layoutPertanyaan, pertanyaanLayout, separator,
          textviewJawabanText, textviewJawabanUser, textviewPertanyaanText, textviewPertanyaanUser);
    }
    // Turns the numeric id of the failed lookup into its resource name, so the message shows a
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
