/*
 * Gives typed access to the views of R.layout.konsultasi_chat_dokter: a ConstraintLayout root with
 * five required views, namely a WebView, a nested ConstraintLayout, two AppCompatImageViews and an
 * AppCompatTextView. inflate builds the tree and bind resolves each id. bind builds the binding
 * only if all five are present, and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class KonsultasiChatDokterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding only holds the WebView; settings, clients and the loaded page are left to the
   * caller.
   */
  @NonNull
  public final WebView chatKonsultasiWebView;

  @NonNull
  public final ConstraintLayout clToolbar;

  /**
   * ivBack and ivRefresh get no listeners from this class; any click handling must be attached by
   * the caller.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final AppCompatTextView tvTitle;

  private KonsultasiChatDokterBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView chatKonsultasiWebView, @NonNull ConstraintLayout clToolbar,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivRefresh,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.chatKonsultasiWebView = chatKonsultasiWebView;
    this.clToolbar = clToolbar;
    this.ivBack = ivBack;
    this.ivRefresh = ivRefresh;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KonsultasiChatDokterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KonsultasiChatDokterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the attach flag false and attached afterwards only on request; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.konsultasi_chat_dokter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KonsultasiChatDokterBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the block with id still set to the missing resource. If cl_toolbar is
    // absent after chat_konsultasi_web_view resolved, the message names cl_toolbar and the three
    // later ids are never checked.
    missingId: {
      id = R.id.chat_konsultasi_web_view;
      WebView chatKonsultasiWebView = ViewBindings.findChildViewById(rootView, id);
      if (chatKonsultasiWebView == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      AppCompatImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, which is held apart from clToolbar, the
      // ConstraintLayout found by id beneath it.
      return new KonsultasiChatDokterBinding((ConstraintLayout) rootView, chatKonsultasiWebView,
          clToolbar, ivBack, ivRefresh, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
