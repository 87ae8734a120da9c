/*
 * Shows the confirmation for an order paid with points, built from intent extras: the order code
 * is required, while the shipping method, pharmacy name and patient name each change text only
 * when present. onCreate reads the shipping method in two passes. The first sets the pickup
 * subtitle and the info banner, and the second sets the delivery-time note. It then wires four
 * click targets. The back press, logo, track and points buttons restart MenuActivity with
 * CLEAR_TOP and NEW_TASK and finish this screen; the chat button only finishes after starting
 * chat.
 */
package com.alnolin.android.transaction.success;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.chat.ChatUtils;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.StringStyleBuilder;
import com.alnolin.android.tools.TransactionUtils;

/**
 * Confirmation screen for an order paid with AlnoLin points. Every exit leads back to the menu.
 */
public class SuccessAlnoLinPointActivity extends ApiSupportedActivity {
  /**
   * Keys for the extras read in onCreate; each is read with getStringExtra, so callers must put
   * all four as Strings.
   */
  public static final String EXTRA_ORDER_CODE = "EXTRA_ORDER_CODE";
  public static final String EXTRA_SHIPPING_METHOD = "EXTRA_SHIPPING_METHOD";
  public static final String EXTRA_PATIENT_NAME = "EXTRA_PATIENT_NAME";
  public static final String EXTRA_APOTEK_NAME = "EXTRA_APOTEK_NAME";

  /**
   * Set once in onCreate and read later by the track button, which hands it to the menu so it can
   * open this order's detail.
   */
  public String orderCode;

  /**
   * Info banner; it is made visible whenever a shipping method extra exists, and its text is
   * replaced only for methods other than PAKET.
   */
  public TextView successInfoText;

  @Override
  public void onBackPressed() {
    // CLEAR_TOP drops any activities above an existing MenuActivity, so back never returns into
    // the payment flow; finish() also closes this screen in case it is not above the menu.
    Intent intent = new Intent(act(), MenuActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);

    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.success_k24klikpoint_activity);

    // Without an order code there is nothing to show, so it leaves at once; the return stops the
    // rest of setup from running.
    if (!getIntentExtra(EXTRA_ORDER_CODE, String.class)){
      onBackPressed();
      return;
    }

    orderCode = getIntent().getStringExtra(EXTRA_ORDER_CODE);
    DebugUtils.getInstance().v("onCreate: SuccessCodActivity: "+orderCode);

    successInfoText = findViewById(R.id.success_info_text);

    final TextView nameText = findViewById(R.id.success_k24klikpoint_text_name);
    final TextView orderCodeText = findViewById(R.id.success_k24klikpoint_activity_order_code);
    final TextView subText = findViewById(R.id.success_k24klikpoint_text_sub);
    final TextView noteText = findViewById(R.id.success_transaction_note);

    findViewById(R.id.success_k24klikpoint_logo_toolbar).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    if(getIntentExtra(EXTRA_SHIPPING_METHOD, String.class)) {

      // The subtitle changes only for the pickup method, matched ignoring case, and only when a
      // pharmacy name is also given; otherwise the layout's default text stays.
      if(getIntent().getStringExtra(EXTRA_SHIPPING_METHOD).equalsIgnoreCase("AMBIL DI APOTEK")){
        if(getIntentExtra(EXTRA_APOTEK_NAME, String.class)){
          subText.setText(getString(R.string.success_activity_text_name_2_alt, getIntent().getStringExtra(EXTRA_APOTEK_NAME)));
        }
      }

      successInfoText.setVisibility(View.VISIBLE);

      String shipping = getIntent().getStringExtra(EXTRA_SHIPPING_METHOD);
      // PAKET keeps the layout's default banner text; any other non-empty method, pickup included,
      // has [shipping] replaced by its display form.
      if(shipping != null && !shipping.isEmpty()) {
        if(!shipping.equals("PAKET")) {
          successInfoText.setText(getString(R.string.success_info_miltiple_shipping)
              .replace("[shipping]", TransactionUtils.getInstance().convertShippingTextStandardToDisplay(shipping)));
        }
      }
    }

    // Defaults to an empty string so the name format still gets an argument when the extra is
    // absent.
    String patientName = "";
    if(getIntentExtra(EXTRA_PATIENT_NAME, String.class)){
      patientName = getIntent().getStringExtra(EXTRA_PATIENT_NAME);
    }

    LayoutUtils.getInstance().setText(nameText, getString(R.string.success_activity_text_name_1_alt, patientName));
    LayoutUtils.getInstance().setText(orderCodeText, orderCode);
    // Hidden first and shown again only for delivery methods below, so pickup or a missing method
    // leaves no note.
    LayoutUtils.getInstance().setVisibility(noteText, false);

    if(getIntentExtra(EXTRA_SHIPPING_METHOD, String.class)){

      String shipping = getIntent().getStringExtra(EXTRA_SHIPPING_METHOD);
      // Delivery time is picked by exact match: UNDER ONE HOUR gives 1 jam, LANGSUNG gives 1x24
      // jam, and any other non-pickup method, such as PAKET, gives the express and regular range.
      if(shipping != null && !shipping.isEmpty() && !shipping.equalsIgnoreCase("AMBIL DI APOTEK")){
        LayoutUtils.getInstance().setText(noteText, new StringStyleBuilder().addRegular("Pesanan akan diterima dalam ")
            .addRegular(
                shipping.equals("UNDER ONE HOUR") ? "1 jam" :
                    shipping.equals("LANGSUNG") ? "1x24 jam" : "1-3 hari (ekspres) dan 3-10 hari (reguler)")
            .addRegular(". Jika Anda membutuhkan penanganan cepat silakan panggil dokter ke rumah dengan call center Medi-Call\n")
            .addBold("0800 0000 0000")
            .get());
        LayoutUtils.getInstance().setVisibility(noteText, true);
      }
    }

    findViewById(R.id.success_k24klikpoint_chat_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ChatUtils.getInstance().initChat(act());
        // Unlike the other exits, this one does not restart the menu; it only closes this screen
        // after opening chat.
        finish();
      }
    });

    findViewById(R.id.success_k24klikpoint_track_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(act(), MenuActivity.class);
        // The menu reads these two extras to jump straight to this order's transaction detail.
        intent.putExtra("INDICATOR_EXTRA_TO_TRANSACTION_DETAIL", true);
        intent.putExtra("INDICATOR_EXTRA_TO_TRANSACTION_DETAIL_ORDER_CODE", orderCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        finish();
      }
    });

    findViewById(R.id.success_k24klikpoint_coin_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(act(), MenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // This extra tells the menu to open the AlnoLin point screen.
        intent.putExtra("INDICATOR_EXTRA_TO_K24KLIKPOINT", true);
        startActivity(intent);

        finish();
      }
    });
  }
}
