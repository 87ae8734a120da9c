/*
 * Gives typed, final references to the twenty-two identified child views of the
 * success_doku_mandiri_clickpay_activity layout and to its LinearLayout root. Callers can then use
 * the card number and response fields, the three challenge label and value text views, the submit
 * button, the images and the divider views without looking them up again. Control runs from either
 * inflate overload into bind, and from bind into the private constructor. inflate builds the tree
 * from the layout resource and may attach it to a parent, then bind resolves every id in a fixed
 * order. bind either returns a binding with all fields set or throws, naming the first id it could
 * not find, so no partly filled instance is ever returned.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class SuccessDokuMandiriClickpayActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is whatever view bind was given, cast to
   * LinearLayout, so bind throws ClassCastException if that view is of any other type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dokuMandiriClickpayBtnSubmit;

  @NonNull
  public final EditText dokuMandiriClickpayCardNumber;

  /**
   * ChallengeText1 to 3 and ChallengeValue1 to 3 are six separate TextView fields, and bind
   * requires all six, so removing any one from the layout makes every bind of that layout throw.
   */
  @NonNull
  public final TextView dokuMandiriClickpayChallengeText1;

  @NonNull
  public final TextView dokuMandiriClickpayChallengeText2;

  @NonNull
  public final TextView dokuMandiriClickpayChallengeText3;

  @NonNull
  public final TextView dokuMandiriClickpayChallengeValue1;

  @NonNull
  public final TextView dokuMandiriClickpayChallengeValue2;

  @NonNull
  public final TextView dokuMandiriClickpayChallengeValue3;

  @NonNull
  public final RelativeLayout dokuMandiriClickpayDebitLayout;

  @NonNull
  public final TextView dokuMandiriClickpayDebitTxt;

  @NonNull
  public final ImageView dokuMandiriClickpayImageMandiri;

  @NonNull
  public final ImageView dokuMandiriClickpayImageToken;

  /**
   * Line0 to Line3 are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View dokuMandiriClickpayLine0;

  @NonNull
  public final View dokuMandiriClickpayLine1;

  @NonNull
  public final View dokuMandiriClickpayLine2;

  @NonNull
  public final View dokuMandiriClickpayLine3;

  @NonNull
  public final TextView dokuMandiriClickpayMandiriText;

  @NonNull
  public final TextView dokuMandiriClickpayMandiriTextToken;

  @NonNull
  public final ImageView dokuMandiriClickpayMasterCard;

  @NonNull
  public final RelativeLayout dokuMandiriClickpayResponseLayout;

  @NonNull
  public final TextView dokuMandiriClickpayResponseTxt;

  /**
   * Typed EditText, like the card number field, so its text can be read or edited directly without
   * casting.
   */
  @NonNull
  public final EditText dokuMandiriClickpayResponseValue;

  /**
   * Private, so instances come only from bind, which passes each argument only after its null
   * check has passed; every field therefore holds a non-null view for the life of the binding.
   */
  private SuccessDokuMandiriClickpayActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button dokuMandiriClickpayBtnSubmit, @NonNull EditText dokuMandiriClickpayCardNumber,
      @NonNull TextView dokuMandiriClickpayChallengeText1,
      @NonNull TextView dokuMandiriClickpayChallengeText2,
      @NonNull TextView dokuMandiriClickpayChallengeText3,
      @NonNull TextView dokuMandiriClickpayChallengeValue1,
      @NonNull TextView dokuMandiriClickpayChallengeValue2,
      @NonNull TextView dokuMandiriClickpayChallengeValue3,
      @NonNull RelativeLayout dokuMandiriClickpayDebitLayout,
      @NonNull TextView dokuMandiriClickpayDebitTxt,
      @NonNull ImageView dokuMandiriClickpayImageMandiri,
      @NonNull ImageView dokuMandiriClickpayImageToken, @NonNull View dokuMandiriClickpayLine0,
      @NonNull View dokuMandiriClickpayLine1, @NonNull View dokuMandiriClickpayLine2,
      @NonNull View dokuMandiriClickpayLine3, @NonNull TextView dokuMandiriClickpayMandiriText,
      @NonNull TextView dokuMandiriClickpayMandiriTextToken,
      @NonNull ImageView dokuMandiriClickpayMasterCard,
      @NonNull RelativeLayout dokuMandiriClickpayResponseLayout,
      @NonNull TextView dokuMandiriClickpayResponseTxt,
      @NonNull EditText dokuMandiriClickpayResponseValue) {
    this.rootView = rootView;
    this.dokuMandiriClickpayBtnSubmit = dokuMandiriClickpayBtnSubmit;
    this.dokuMandiriClickpayCardNumber = dokuMandiriClickpayCardNumber;
    this.dokuMandiriClickpayChallengeText1 = dokuMandiriClickpayChallengeText1;
    this.dokuMandiriClickpayChallengeText2 = dokuMandiriClickpayChallengeText2;
    this.dokuMandiriClickpayChallengeText3 = dokuMandiriClickpayChallengeText3;
    this.dokuMandiriClickpayChallengeValue1 = dokuMandiriClickpayChallengeValue1;
    this.dokuMandiriClickpayChallengeValue2 = dokuMandiriClickpayChallengeValue2;
    this.dokuMandiriClickpayChallengeValue3 = dokuMandiriClickpayChallengeValue3;
    this.dokuMandiriClickpayDebitLayout = dokuMandiriClickpayDebitLayout;
    this.dokuMandiriClickpayDebitTxt = dokuMandiriClickpayDebitTxt;
    this.dokuMandiriClickpayImageMandiri = dokuMandiriClickpayImageMandiri;
    this.dokuMandiriClickpayImageToken = dokuMandiriClickpayImageToken;
    this.dokuMandiriClickpayLine0 = dokuMandiriClickpayLine0;
    this.dokuMandiriClickpayLine1 = dokuMandiriClickpayLine1;
    this.dokuMandiriClickpayLine2 = dokuMandiriClickpayLine2;
    this.dokuMandiriClickpayLine3 = dokuMandiriClickpayLine3;
    this.dokuMandiriClickpayMandiriText = dokuMandiriClickpayMandiriText;
    this.dokuMandiriClickpayMandiriTextToken = dokuMandiriClickpayMandiriTextToken;
    this.dokuMandiriClickpayMasterCard = dokuMandiriClickpayMasterCard;
    this.dokuMandiriClickpayResponseLayout = dokuMandiriClickpayResponseLayout;
    this.dokuMandiriClickpayResponseTxt = dokuMandiriClickpayResponseTxt;
    this.dokuMandiriClickpayResponseValue = dokuMandiriClickpayResponseValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and no attach; with no parent,
   * the inflater has no container to build the root's layout parameters against.
   */
  @NonNull
  public static SuccessDokuMandiriClickpayActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessDokuMandiriClickpayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the call returns the layout's own root. With
    // true, LayoutInflater would return the parent instead, and bind would search and cast the
    // wrong view. The parent, when given, still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.success_doku_mandiri_clickpay_activity, parent, false);
    // Attaching is done here by hand, so a caller passing true must also pass a non-null parent;
    // otherwise addView is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the optional attach means both paths run the same lookups and checks on the
    // same root.
    return bind(root);
  }

  /**
   * Wraps an existing view tree built from this layout without inflating anything. rootView must
   * be a LinearLayout whose descendants carry all twenty-two ids.
   */
  @NonNull
  public static SuccessDokuMandiriClickpayActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just returned null, which the exception message then uses.
    int id;
    // Each step sets id, looks the view up and breaks out on null, which skips the return at the
    // end of the block. Order matters for reporting: if the button is present but the card number
    // field is absent, id holds doku_mandiri_clickpay_cardNumber when the break fires, so that is
    // the name thrown, and later ids are never checked.
    missingId: {
      id = R.id.doku_mandiri_clickpay_btnSubmit;
      // findChildViewById is generic, so its result is assigned to Button without an explicit
      // cast; a view with this id but of another type fails here with ClassCastException rather
      // than returning null.
      Button dokuMandiriClickpayBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (dokuMandiriClickpayBtnSubmit == null) {
        break missingId;
      }

      id = R.id.doku_mandiri_clickpay_cardNumber;
      EditText dokuMandiriClickpayCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (dokuMandiriClickpayCardNumber == null) {
        break missingId;
      }

      id = R.id.doku_mandiri_clickpay_challengeText1;
      TextView dokuMandiriClickpayChallengeText1 = ViewBindings.findChildViewById(rootView, id);
      if (dokuMandiriClickpayChallengeText1 == null) {
        break missingId;
      }

      id = R.id.doku_mandiri_clickpay_challengeText2;
      TextView dokuMandiriClickpayChallengeText2 = ViewBindings.findChildViewById(rootView, id);
      if (dokuMandiriClickpayChallengeText2 == null) {
        break missingId;
      }

      id = R.id.doku_mandiri_clickpay_challengeText3;
      TextView dokuMandiriClickpayChallengeText3 = ViewBindings.findChildViewById(rootView, id);
      if (dokuMandiriClickpayChallengeText3 == null) {
        break missingId;
      }

      id = R.id.doku_mandiri_clickpay_challengeValue1;
      TextView dokuMandiriClickpayChallengeValue1 = ViewBindings.findChildViewById(rootView, id);
      if (dokuMandiriClickpayChallengeValue1 == null) {
        break missingId;
      }

      id = R.id.doku_mandiri_clickpay_challengeValue2;
      TextView dokuMandiriClickpayChallengeValue2 = ViewBindings.findChildViewById(rootView, id);
      if (dokuMandiriClickpayChallengeValue2 == null) {
        break missingId;
      }

      id = R.id.doku_mandiri_clickpay_challengeValue3;
      TextView dokuMandiriClickpayChallengeValue3 = ViewBindings.findChildViewById(rootView, id);
      if (dokuMandiriClickpayChallengeValue3 == null) {
        break missingId;
      }

      id = R.id.doku_mandiri_clickpay_debitLayout;
      RelativeLayout dokuMandiriClickpayDebitLayout = ViewBindings.findChildViewById(rootView, id);
      if (dokuMandiriClickpayDebitLayout == null) {
        break missingId;
      }

      id = R.id.doku_mandiri_clickpay_debitTxt;
      TextView dokuMandiriClickpayDebitTxt = ViewBindings.findChildViewById(rootView, id);
      if (dokuMandiriClickpayDebitTxt == null) {
        break missingId;
      }

      id = R.id.doku_mandiri_clickpay_imageMandiri;
      ImageView dokuMandiriClickpayImageMandiri = ViewBindings.findChildViewById(rootView, id);
      if (dokuMandiriClickpayImageMandiri == null) {
        break missingId;
      }

      id = R.id.doku_mandiri_clickpay_imageToken;
      ImageView dokuMandiriClickpayImageToken = ViewBindings.findChildViewById(rootView, id);
      if (dokuMandiriClickpayImageToken == null) {
        break missingId;
      }

      id = R.id.doku_mandiri_clickpay_line0;
      View dokuMandiriClickpayLine0 = ViewBindings.findChildViewById(rootView, id);
      if (dokuMandiriClickpayLine0 == null) {
        break missingId;
      }

      id = R.id.doku_mandiri_clickpay_line1;
      View dokuMandiriClickpayLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dokuMandiriClickpayLine1 == null) {
        break missingId;
      }

      id = R.id.doku_mandiri_clickpay_line2;
      View dokuMandiriClickpayLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dokuMandiriClickpayLine2 == null) {
        break missingId;
      }

      id = R.id.doku_mandiri_clickpay_line3;
      View dokuMandiriClickpayLine3 = ViewBindings.findChildViewById(rootView, id);
      if (dokuMandiriClickpayLine3 == null) {
        break missingId;
      }

      id = R.id.doku_mandiri_clickpay_mandiriText;
      TextView dokuMandiriClickpayMandiriText = ViewBindings.findChildViewById(rootView, id);
      if (dokuMandiriClickpayMandiriText == null) {
        break missingId;
      }

      id = R.id.doku_mandiri_clickpay_mandiriTextToken;
      TextView dokuMandiriClickpayMandiriTextToken = ViewBindings.findChildViewById(rootView, id);
      if (dokuMandiriClickpayMandiriTextToken == null) {
        break missingId;
      }

      id = R.id.doku_mandiri_clickpay_masterCard;
      ImageView dokuMandiriClickpayMasterCard = ViewBindings.findChildViewById(rootView, id);
      if (dokuMandiriClickpayMasterCard == null) {
        break missingId;
      }

      id = R.id.doku_mandiri_clickpay_responseLayout;
      RelativeLayout dokuMandiriClickpayResponseLayout = ViewBindings.findChildViewById(rootView, id);
      if (dokuMandiriClickpayResponseLayout == null) {
        break missingId;
      }

      id = R.id.doku_mandiri_clickpay_responseTxt;
      TextView dokuMandiriClickpayResponseTxt = ViewBindings.findChildViewById(rootView, id);
      if (dokuMandiriClickpayResponseTxt == null) {
        break missingId;
      }

      id = R.id.doku_mandiri_clickpay_responseValue;
      EditText dokuMandiriClickpayResponseValue = ViewBindings.findChildViewById(rootView, id);
      if (dokuMandiriClickpayResponseValue == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned a view; the root cast happens here,
      // after the children were found.
      return new SuccessDokuMandiriClickpayActivityBinding((LinearLayout) rootView,
          dokuMandiriClickpayBtnSubmit, dokuMandiriClickpayCardNumber,
          dokuMandiriClickpayChallengeText1, dokuMandiriClickpayChallengeText2,
          dokuMandiriClickpayChallengeText3, dokuMandiriClickpayChallengeValue1,
          dokuMandiriClickpayChallengeValue2, dokuMandiriClickpayChallengeValue3,
          dokuMandiriClickpayDebitLayout, dokuMandiriClickpayDebitTxt,
          dokuMandiriClickpayImageMandiri, dokuMandiriClickpayImageToken, dokuMandiriClickpayLine0,
          dokuMandiriClickpayLine1, dokuMandiriClickpayLine2, dokuMandiriClickpayLine3,
          dokuMandiriClickpayMandiriText, dokuMandiriClickpayMandiriTextToken,
          dokuMandiriClickpayMasterCard, dokuMandiriClickpayResponseLayout,
          dokuMandiriClickpayResponseTxt, dokuMandiriClickpayResponseValue);
    }
    // getResourceName gives the full resource name in package:type/entry form, so the message
    // shows which id was missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with NullPointerException instead of returning null, so callers never receive a
    // binding with absent views and need no null checks on its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
