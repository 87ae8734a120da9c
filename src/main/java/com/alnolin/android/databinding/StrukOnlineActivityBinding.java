/*
 * Binds the views of the struk_online_activity layout into final fields: a LinearLayout root
 * holding a product RecyclerView, eight separators and twenty-one text views. inflate creates the
 * tree and hands it to bind, which runs thirty-one lookups by ID in a fixed order. It builds the
 * binding only after every lookup returns a view; the first missing ID ends binding with a
 * NullPointerException carrying its resource name. Nothing here fills in text or data; callers
 * write into the fields after binding.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * Created only through bind via the private constructor, so each public field is non-null for the
 * life of the instance.
 */
public final class StrukOnlineActivityBinding implements ViewBinding {
  /**
   * Unlike layoutStruk, which is found by ID below the root, this is the root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Part of the tree below the root, not the root; what it contains is set by the layout, not
   * checked here.
   */
  @NonNull
  public final LinearLayout layoutStruk;

  /**
   * Only the reference is held: no adapter or layout manager is set here, so a caller must supply
   * them before the list shows items.
   */
  @NonNull
  public final RecyclerView listProduct;

  /**
   * The eight separator fields are typed as plain View, so bind accepts any view class under those
   * IDs.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final View separator4;

  @NonNull
  public final View separator5;

  @NonNull
  public final View separator6;

  @NonNull
  public final View separator7;

  @NonNull
  public final TextView textAlamat;

  @NonNull
  public final TextView textCopy;

  @NonNull
  public final TextView textDiskon;

  @NonNull
  public final TextView textDiskonValue;

  @NonNull
  public final TextView textJumlahPembayaran;

  @NonNull
  public final TextView textJumlahPembayaranValue;

  @NonNull
  public final TextView textKembalian;

  @NonNull
  public final TextView textKembalianValue;

  @NonNull
  public final TextView textKodeOrder;

  @NonNull
  public final TextView textLinkAlnolin;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textNpwp;

  @NonNull
  public final TextView textNr;

  @NonNull
  public final TextView textPembulatan;

  @NonNull
  public final TextView textPembulatanValue;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView textSubtotal;

  @NonNull
  public final TextView textSubtotalValue;

  @NonNull
  public final TextView textTerimakasih;

  @NonNull
  public final TextView textTotalNilai;

  @NonNull
  public final TextView textTotalNilaiValue;

  /**
   * Only copies the references bind found. The argument order must match the call in bind, because
   * most parameters share the TextView type and a swap would still compile.
   */
  private StrukOnlineActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutStruk, @NonNull RecyclerView listProduct,
      @NonNull View separator, @NonNull View separator1, @NonNull View separator2,
      @NonNull View separator3, @NonNull View separator4, @NonNull View separator5,
      @NonNull View separator6, @NonNull View separator7, @NonNull TextView textAlamat,
      @NonNull TextView textCopy, @NonNull TextView textDiskon, @NonNull TextView textDiskonValue,
      @NonNull TextView textJumlahPembayaran, @NonNull TextView textJumlahPembayaranValue,
      @NonNull TextView textKembalian, @NonNull TextView textKembalianValue,
      @NonNull TextView textKodeOrder, @NonNull TextView textLinkAlnolin,
      @NonNull TextView textName, @NonNull TextView textNpwp, @NonNull TextView textNr,
      @NonNull TextView textPembulatan, @NonNull TextView textPembulatanValue,
      @NonNull TextView textPhone, @NonNull TextView textSubtotal,
      @NonNull TextView textSubtotalValue, @NonNull TextView textTerimakasih,
      @NonNull TextView textTotalNilai, @NonNull TextView textTotalNilaiValue) {
    this.rootView = rootView;
    this.layoutStruk = layoutStruk;
    this.listProduct = listProduct;
    this.separator = separator;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.separator5 = separator5;
    this.separator6 = separator6;
    this.separator7 = separator7;
    this.textAlamat = textAlamat;
    this.textCopy = textCopy;
    this.textDiskon = textDiskon;
    this.textDiskonValue = textDiskonValue;
    this.textJumlahPembayaran = textJumlahPembayaran;
    this.textJumlahPembayaranValue = textJumlahPembayaranValue;
    this.textKembalian = textKembalian;
    this.textKembalianValue = textKembalianValue;
    this.textKodeOrder = textKodeOrder;
    this.textLinkAlnolin = textLinkAlnolin;
    this.textName = textName;
    this.textNpwp = textNpwp;
    this.textNr = textNr;
    this.textPembulatan = textPembulatan;
    this.textPembulatanValue = textPembulatanValue;
    this.textPhone = textPhone;
    this.textSubtotal = textSubtotal;
    this.textSubtotalValue = textSubtotalValue;
    this.textTerimakasih = textTerimakasih;
    this.textTotalNilai = textTotalNilai;
    this.textTotalNilaiValue = textTotalNilaiValue;
  }

  /**
   * Returns the stored root typed as LinearLayout, the top of the bound tree, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and no attachment: the root is returned detached for the caller to place.
   */
  @NonNull
  public static StrukOnlineActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StrukOnlineActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout parameters for the root, while false here keeps the
    // inflater from attaching it. Attachment, if asked for, is the addView below, which throws
    // NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.struk_online_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a failed bind leaves the root already added to parent.
    return bind(root);
  }

  /**
   * Lookups use findChildViewById, which searches descendants of a ViewGroup root and returns null
   * for a non-ViewGroup root, so such a root fails on layout_struk. The root cast to LinearLayout
   * happens only in the final constructor call, after all thirty-one lookups, so a wrong root
   * class throws ClassCastException only then.
   */
  @NonNull
  public static StrukOnlineActivityBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; its ID is reported below.
    int id;
    missingId: {
      // layout_struk must exist as a descendant; a match on the root's own ID does not count.
      id = R.id.layout_struk;
      LinearLayout layoutStruk = ViewBindings.findChildViewById(rootView, id);
      if (layoutStruk == null) {
        break missingId;
      }

      id = R.id.list_product;
      RecyclerView listProduct = ViewBindings.findChildViewById(rootView, id);
      if (listProduct == null) {
        break missingId;
      }

      // Separators are checked in the order separator, then separator1 through separator7. With
      // duplicate IDs, the view under the earliest child of the root is the one bound.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.separator4;
      View separator4 = ViewBindings.findChildViewById(rootView, id);
      if (separator4 == null) {
        break missingId;
      }

      id = R.id.separator5;
      View separator5 = ViewBindings.findChildViewById(rootView, id);
      if (separator5 == null) {
        break missingId;
      }

      id = R.id.separator6;
      View separator6 = ViewBindings.findChildViewById(rootView, id);
      if (separator6 == null) {
        break missingId;
      }

      id = R.id.separator7;
      View separator7 = ViewBindings.findChildViewById(rootView, id);
      if (separator7 == null) {
        break missingId;
      }

      // Text views follow in alphabetical order of ID. A view found under a text ID that is not a
      // TextView throws ClassCastException at the assignment rather than the missing-view error.
      id = R.id.text_alamat;
      TextView textAlamat = ViewBindings.findChildViewById(rootView, id);
      if (textAlamat == null) {
        break missingId;
      }

      id = R.id.text_copy;
      TextView textCopy = ViewBindings.findChildViewById(rootView, id);
      if (textCopy == null) {
        break missingId;
      }

      id = R.id.text_diskon;
      TextView textDiskon = ViewBindings.findChildViewById(rootView, id);
      if (textDiskon == null) {
        break missingId;
      }

      id = R.id.text_diskon_value;
      TextView textDiskonValue = ViewBindings.findChildViewById(rootView, id);
      if (textDiskonValue == null) {
        break missingId;
      }

      id = R.id.text_jumlah_pembayaran;
      TextView textJumlahPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (textJumlahPembayaran == null) {
        break missingId;
      }

      id = R.id.text_jumlah_pembayaran_value;
      TextView textJumlahPembayaranValue = ViewBindings.findChildViewById(rootView, id);
      if (textJumlahPembayaranValue == null) {
        break missingId;
      }

      id = R.id.text_kembalian;
      TextView textKembalian = ViewBindings.findChildViewById(rootView, id);
      if (textKembalian == null) {
        break missingId;
      }

      id = R.id.text_kembalian_value;
      TextView textKembalianValue = ViewBindings.findChildViewById(rootView, id);
      if (textKembalianValue == null) {
        break missingId;
      }

      id = R.id.text_kode_order;
      TextView textKodeOrder = ViewBindings.findChildViewById(rootView, id);
      if (textKodeOrder == null) {
        break missingId;
      }

      id = R.id.text_link_alnolin;
      TextView textLinkAlnolin = ViewBindings.findChildViewById(rootView, id);
      if (textLinkAlnolin == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_npwp;
      TextView textNpwp = ViewBindings.findChildViewById(rootView, id);
      if (textNpwp == null) {
        break missingId;
      }

      id = R.id.text_nr;
      TextView textNr = ViewBindings.findChildViewById(rootView, id);
      if (textNr == null) {
        break missingId;
      }

      id = R.id.text_pembulatan;
      TextView textPembulatan = ViewBindings.findChildViewById(rootView, id);
      if (textPembulatan == null) {
        break missingId;
      }

      id = R.id.text_pembulatan_value;
      TextView textPembulatanValue = ViewBindings.findChildViewById(rootView, id);
      if (textPembulatanValue == null) {
        break missingId;
      }

      id = R.id.text_phone;
      TextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.text_subtotal;
      TextView textSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (textSubtotal == null) {
        break missingId;
      }

      id = R.id.text_subtotal_value;
      TextView textSubtotalValue = ViewBindings.findChildViewById(rootView, id);
      if (textSubtotalValue == null) {
        break missingId;
      }

      id = R.id.text_terimakasih;
      TextView textTerimakasih = ViewBindings.findChildViewById(rootView, id);
      if (textTerimakasih == null) {
        break missingId;
      }

      id = R.id.text_total_nilai;
      TextView textTotalNilai = ViewBindings.findChildViewById(rootView, id);
      if (textTotalNilai == null) {
        break missingId;
      }

      // Last lookup; only getting past it shows all thirty-one IDs are present.
      id = R.id.text_total_nilai_value;
      TextView textTotalNilaiValue = ViewBindings.findChildViewById(rootView, id);
      if (textTotalNilaiValue == null) {
        break missingId;
      }

      // The only cast of rootView in this method; the same LinearLayout becomes the stored root
      // that getRoot returns.
      return new StrukOnlineActivityBinding((LinearLayout) rootView, layoutStruk, listProduct,
          separator, separator1, separator2, separator3, separator4, separator5, separator6,
          separator7, textAlamat, textCopy, textDiskon, textDiskonValue, textJumlahPembayaran,
          textJumlahPembayaranValue, textKembalian, textKembalianValue, textKodeOrder,
          textLinkAlnolin, textName, textNpwp, textNr, textPembulatan, textPembulatanValue,
          textPhone, textSubtotal, textSubtotalValue, textTerimakasih, textTotalNilai,
          textTotalNilaiValue);
    }
    // id names the check that failed. For example, if only text_kembalian is missing, the ten
    // earlier lookups (layout_struk, list_product, eight separators) and the six text views before
    // it succeed. The seventeenth lookup breaks, and its resource name, in package:type/entry
    // form, ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
