/*
 * Shows the order-success screen by reading the order code, patient name, pharmacy name and
 * shipping method from the launching Intent and filling the name lines, order code, shipping info
 * text and delivery-time note. If the order-code extra is not reported, onCreate routes straight
 * to the menu through onBackPressed and sets up no views. The chat, track and coin buttons each
 * leave this screen with finish(), and the track button sends along the order code kept in the
 * orderCode field. Back and the toolbar icon both open MenuActivity with new-task and clear-top
 * flags rather than returning to the previous screen.
 */
package com.alnolin.android.apps.transaction.success;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.chat.ChatUtils;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;
import com.alnolin.android.tools.StringStyleBuilder;
import com.alnolin.android.tools.TransactionUtils;

public class SuccessAlnoLinPointActivity extends ApiSupportedActivity {
    public static final String EXTRA_ORDER_CODE = "EXTRA_ORDER_CODE";
    public static final String EXTRA_PATIENT_NAME = "EXTRA_PATIENT_NAME";
    public static final String EXTRA_APOTEK_NAME = "EXTRA_APOTEK_NAME";
    public static final String EXTRA_SHIPPING_METHOD = "EXTRA_SHIPPING_METHOD";

    /**
     * Kept as a field rather than a local because the track-button listener reads it later, when
     * it builds the MenuActivity Intent.
     */
    String orderCode;

    TextView successInfoText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_k24klikpoint_activity);

        // onBackPressed here starts MenuActivity and finishes, and the else branch is skipped, so
        // no view is looked up or bound without an order code.
        if (!getIntentExtra(EXTRA_ORDER_CODE, String.class)) {
            onBackPressed();
        } else {
            orderCode = getIntent().getStringExtra(EXTRA_ORDER_CODE);
            DebugUtils.getInstance().v("onCreate: SuccessCodActivity: " + orderCode);
            successInfoText = findViewById(R.id.success_info_text);
            TextView name1 = findViewById(R.id.success_k24klikpoint_text_name);
            TextView orderCodeText = findViewById(R.id.success_k24klikpoint_activity_order_code);
            TextView name2 = findViewById(R.id.success_k24klikpoint_text_sub);
            TextView transactionNoteTextView = findViewById(R.id.success_transaction_note);

            View toolbarIv = findViewById(R.id.ivToolbar);
            toolbarIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            if (getIntentExtra(EXTRA_SHIPPING_METHOD, String.class)) {

                String shippingMethod = getIntent().getStringExtra(EXTRA_SHIPPING_METHOD);
                // The pharmacy line is replaced only for the "AMBIL DI APOTEK" method (any letter
                // case) and only when a pharmacy name extra is also present; otherwise name2 keeps
                // the text from the layout.
                if (shippingMethod.equalsIgnoreCase("AMBIL DI APOTEK")
                        && getIntentExtra(EXTRA_APOTEK_NAME, String.class)) {
                    String apotekName = getIntent().getStringExtra(EXTRA_APOTEK_NAME);
                    name2.setText(getString(R.string.success_activity_text_name_2_alt, apotekName));
                }

                // The info text is shown whenever a shipping method extra exists, even when the
                // branch below leaves its layout text unchanged.
                successInfoText.setVisibility(View.VISIBLE);
                String shippingMethodStandard = getIntent().getStringExtra(EXTRA_SHIPPING_METHOD);
                if (shippingMethodStandard != null && !shippingMethodStandard.isEmpty()){
                    // This comparison is case-sensitive, unlike the pickup check above. For "PAKET
                    // REGULER" the layout text stays; for "LANGSUNG" the "[shipping]" placeholder
                    // is replaced with the display text from TransactionUtils.
                    if (!shippingMethodStandard.equals("PAKET REGULER")){
                        String newInfoText = getString(R.string.success_info_miltiple_shipping).replace("[shipping]", TransactionUtils.getInstance().convertShippingTextStandardToDisplay(shippingMethodStandard));
                        successInfoText.setText(newInfoText);
                    }
                }
            }

            // Starts empty so the format string still gets an argument when the patient name is
            // not read.
            String name1param = "";
            if (getIntentExtra(EXTRA_ORDER_CODE, String.class)) {
                name1param = getIntent().getStringExtra(EXTRA_PATIENT_NAME);
            }

            LayoutUtils.getInstance().setText(name1, getString(R.string.success_activity_text_name_1_alt, name1param));
            LayoutUtils.getInstance().setText(orderCodeText, orderCode);
            // The note is hidden by default and is shown again below only for delivery methods, so
            // pickup orders and Intents without a shipping method show no note.
            LayoutUtils.getInstance().setVisibility(transactionNoteTextView, false);
            if (getIntentExtra(EXTRA_SHIPPING_METHOD, String.class)) {
                String shippingMethod = getIntent().getStringExtra(EXTRA_SHIPPING_METHOD);
                // Pickup is left out because the note describes a delivery duration.
                if (shippingMethod != null
                        && !shippingMethod.isEmpty()
                        && !shippingMethod.equalsIgnoreCase("AMBIL DI APOTEK")){

                    String durasiPengiriman = "";
                    // Example: "UNDER ONE HOUR" gives "1 jam", "LANGSUNG" gives "1x24 jam", and
                    // any other delivery method, such as "PAKET REGULER", falls to the combined
                    // express and regular range.
                    if (shippingMethod.equals("UNDER ONE HOUR")){
                        durasiPengiriman = "1 jam";
                    } else if (shippingMethod.equals("LANGSUNG")){
                        durasiPengiriman = "1x24 jam";
                    } else {
                        durasiPengiriman = "1-3 hari (ekspres) dan 3-10 hari (reguler)";
                    }
                    // The builder joins the regular sentence parts with the call-center number in
                    // bold and returns the styled text for the note view.
                    LayoutUtils.getInstance().setText(transactionNoteTextView, new StringStyleBuilder()
                            .addRegular("Pesanan akan diterima dalam ")
                            .addRegular(durasiPengiriman)
                            .addRegular(". Jika Anda membutuhkan penanganan cepat silakan panggil dokter ke rumah dengan call center Medi-Call\n")
                            .addBold("0800 0000 0000")
                            .get());
                    LayoutUtils.getInstance().setVisibility(transactionNoteTextView, true);
                }
            }

            findViewById(R.id.success_k24klikpoint_chat_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Chat is opened before finish(), so closing this screen does not cut off
                    // starting the chat.
                    ChatUtils.getInstance().initChat(act());
                    finish();
                }
            });
            findViewById(R.id.success_k24klikpoint_track_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The transaction-detail indicator travels with orderCode so that the menu
                    // Intent carries which order to show.
                    Intent intent = new Intent(act(), MenuActivity.class);
                    intent.putExtra("INDICATOR_PILIH_APOTEK", true);
                    intent.putExtra("INDICATOR_EXTRA_TO_TRANSACTION_DETAIL", true);
                    intent.putExtra("INDICATOR_EXTRA_TO_TRANSACTION_DETAIL_ORDER_CODE", orderCode);
                    // Clear-top with a new task removes activities stacked above an existing
                    // MenuActivity, and finish() then drops this screen as well.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            });
            findViewById(R.id.success_k24klikpoint_coin_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(act(), MenuActivity.class);
                    intent.putExtra("INDICATOR_PILIH_APOTEK", true);
                    intent.putExtra("INDICATOR_EXTRA_TO_K24KLIKPOINT", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    /**
     * This never calls super, so system back and every path routed here land on MenuActivity
     * instead of the previous activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(act(), MenuActivity.class);
        intent.putExtra("INDICATOR_PILIH_APOTEK", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
