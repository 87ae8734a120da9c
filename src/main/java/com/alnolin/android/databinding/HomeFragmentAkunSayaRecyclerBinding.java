/*
 * Binds the home_fragment_akun_saya_recycler layout to typed references for its root
 * NestedScrollView and five children: three RecyclerViews and two plain Views. Both inflate
 * methods pass the new root to bind, which can also take a view that is already inflated. bind
 * looks up the children by id in a fixed order, throws with the resource name of the first one
 * missing, and calls the private constructor only when all five are found.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class HomeFragmentAkunSayaRecyclerBinding implements ViewBinding {
  /**
   * bind fills this field by casting the root to NestedScrollView; outside code reaches it only
   * through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView homeFragmentAkunSayaAlnolinRecycler;

  /**
   * Declared as plain View, so the lookup for this id accepts a view of any class; the same holds
   * for homeFragmentAkunSayaLineSatu.
   */
  @NonNull
  public final View homeFragmentAkunSayaLineDua;

  @NonNull
  public final View homeFragmentAkunSayaLineSatu;

  @NonNull
  public final RecyclerView homeFragmentAkunSayaLogoutRecycler;

  @NonNull
  public final RecyclerView homeFragmentAkunSayaUserRecycler;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private HomeFragmentAkunSayaRecyclerBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView homeFragmentAkunSayaAlnolinRecycler,
      @NonNull View homeFragmentAkunSayaLineDua, @NonNull View homeFragmentAkunSayaLineSatu,
      @NonNull RecyclerView homeFragmentAkunSayaLogoutRecycler,
      @NonNull RecyclerView homeFragmentAkunSayaUserRecycler) {
    this.rootView = rootView;
    this.homeFragmentAkunSayaAlnolinRecycler = homeFragmentAkunSayaAlnolinRecycler;
    this.homeFragmentAkunSayaLineDua = homeFragmentAkunSayaLineDua;
    this.homeFragmentAkunSayaLineSatu = homeFragmentAkunSayaLineSatu;
    this.homeFragmentAkunSayaLogoutRecycler = homeFragmentAkunSayaLogoutRecycler;
    this.homeFragmentAkunSayaUserRecycler = homeFragmentAkunSayaUserRecycler;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentAkunSayaRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentAkunSayaRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the parent only lends layout params; a true attachToParent then needs a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.home_fragment_akun_saya_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentAkunSayaRecyclerBinding bind(@NonNull View rootView) {
    // Declared before the block, so after a break it names the lookup that returned null.
    int id;
    missingId: {
      id = R.id.home_fragment_akun_saya_alnolin_recycler;
      RecyclerView homeFragmentAkunSayaAlnolinRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentAkunSayaAlnolinRecycler == null) {
        break missingId;
      }

      id = R.id.home_fragment_akun_saya_line_dua;
      // Because the target type is View, no ClassCastException can arise from this lookup; only a
      // missing id makes it break.
      View homeFragmentAkunSayaLineDua = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentAkunSayaLineDua == null) {
        break missingId;
      }

      id = R.id.home_fragment_akun_saya_line_satu;
      View homeFragmentAkunSayaLineSatu = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentAkunSayaLineSatu == null) {
        break missingId;
      }

      id = R.id.home_fragment_akun_saya_logout_recycler;
      RecyclerView homeFragmentAkunSayaLogoutRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentAkunSayaLogoutRecycler == null) {
        break missingId;
      }

      id = R.id.home_fragment_akun_saya_user_recycler;
      RecyclerView homeFragmentAkunSayaUserRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentAkunSayaUserRecycler == null) {
        break missingId;
      }

      // Reached when all five lookups succeed; the cast requires the root to be a NestedScrollView
      // and throws ClassCastException otherwise.
      return new HomeFragmentAkunSayaRecyclerBinding((NestedScrollView) rootView,
          homeFragmentAkunSayaAlnolinRecycler, homeFragmentAkunSayaLineDua,
          homeFragmentAkunSayaLineSatu, homeFragmentAkunSayaLogoutRecycler,
          homeFragmentAkunSayaUserRecycler);
    }
    // Example: if only home_fragment_akun_saya_user_recycler is missing, id holds that last id
    // here, and the thrown message ends in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
