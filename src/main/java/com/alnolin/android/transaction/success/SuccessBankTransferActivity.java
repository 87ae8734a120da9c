/*
 * Shows the outcome of an order paid by bank transfer: greeting, order code, total and the
 * accounts to pay into. It also offers buttons to chat, confirm payment, email support, or return
 * to the menu's history or transaction detail. onCreate requires the order code extra, binds views
 * and listeners, and starts the transaction-data call. Its success handler fills the texts, wires
 * the copy buttons, reveals the main layout and only then starts the account-list call, whose
 * success fills the bank RecyclerView. The payment method extra changes the confirm button, the
 * notes, the total's colouring and which accounts are listed.
 */
package com.alnolin.android.transaction.success;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.chat.ChatUtils;
import com.alnolin.android.home.MenuActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.TransactionUtils;
import com.alnolin.android.transaction.ShippingMethod;
import com.alnolin.android.transaction.Transaction;
import com.alnolin.android.transaction.payment_confirmation.PaymentConfirmationActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Shows the Order Code, the total to pay and the list of bank accounts for payment through bank transfer
 */

public class SuccessBankTransferActivity extends ApiSupportedActivity {

    /**
     * Required extra: without it onCreate sends the user to the menu at once.
     */
    public static final String EXTRA_ORDER_CODE = "EXTRA_ORDER_CODE";
    public static final String EXTRA_PAYMENT_METHOD = "EXTRA_PAYMENT_METHOD";
    /**
     * Optional shipping method code; when present it selects a shipping logo and info text instead
     * of the check image.
     */
    public static final String EXTRA_SHIPPING_METHOD = "EXTRA_SHIPPING_METHOD";

    /**
     * The transaction call is the only one started from onCreate; the account call is chained from
     * its success branch.
     */
    public static final int INDICATOR_CALL_GET_TRANSACTION_DATA = 61;   // Get transaction data detail
    public static final int INDICATOR_CALL_GET_REKENING = 1;   // Get list of bank accounts

    /**
     * Null until the transaction call succeeds; the confirm and copy listeners read it.
     */
    public Transaction transaction;

    public View defaultLayout;
    public View mainLayout;

    public TextView nameText;

    public TextView orderCodeText;
    public View orderCodeCopy;

    public TextView successInfoText;

    public TextView totalText;
    public View totalCopy;

    public View bankContainer;
    public RecyclerView bankRecycler;

    public String orderCode;
    public String paymentMethod;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_bank_transfer_activity);

        // onBackPressed is overridden to open the menu and finish, and the return stops view
        // binding for an activity that is already leaving.
        if (!getIntentExtra(EXTRA_ORDER_CODE, String.class)) {
            onBackPressed();
            return;
        }

        orderCode = getIntent().getStringExtra(EXTRA_ORDER_CODE);
        DebugUtils.getInstance().v("onCreate: SuccessBankTransferActivity: " + orderCode);
        defaultLayout = findViewById(R.id.success_bank_transfer_activity_layout_default);
        mainLayout = findViewById(R.id.success_bank_transfer_activity_layout_main);

        nameText = (TextView) findViewById(R.id.success_bank_transfer_text_name);

        orderCodeText = (TextView) findViewById(R.id.success_bank_transfer_activity_order_code);
        orderCodeCopy = findViewById(R.id.success_bank_transfer_activity_order_code_copy);

        totalText = (TextView) findViewById(R.id.success_bank_transfer_activity_total);
        totalCopy = findViewById(R.id.success_bank_transfer_activity_total_copy);

        bankContainer = findViewById(R.id.success_bank_transfer_bank_container);
        bankRecycler = (RecyclerView) findViewById(R.id.success_bank_transfer_bank_recycler);

        successInfoText = (TextView) findViewById(R.id.success_info_text);

        ImageView mainImage = (ImageView) findViewById(R.id.success_bank_transfer_activity_main_logo);

        // Starts the transaction-data request; the account list is requested only after this one
        // succeeds.
        initApiCall(INDICATOR_CALL_GET_TRANSACTION_DATA);

        findViewById(R.id.success_bank_transfer_logo_toolbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Read before the BCA check further down, which decides the confirm button and the notes.
        if (getIntentExtra(EXTRA_PAYMENT_METHOD, String.class)) {
            paymentMethod = getIntent().getStringExtra(EXTRA_PAYMENT_METHOD);
        }

        if (getIntentExtra(EXTRA_SHIPPING_METHOD, String.class)) {

            // Build a Shipping Method from the extra to look up its image
            ShippingMethod shippingMethod = new ShippingMethod();
            // Only the method code is set; TransactionUtils picks the logo from it.
            shippingMethod.setMetode(getIntent().getStringExtra(EXTRA_SHIPPING_METHOD));

            // Set Image according to Selected Shipping
            TransactionUtils.getInstance().getShippingImage(shippingMethod, act(), mainImage);

            // Show Information Text
            successInfoText.setVisibility(View.VISIBLE);

            // Set its text
            String shippingCodeNegotiation = getIntent().getStringExtra(EXTRA_SHIPPING_METHOD);
            // For a non-empty code other than "PAKET" the [shipping] placeholder is replaced with
            // the code's display name; for "PAKET" the info text is shown with the text the layout
            // already gives it.
            if (shippingCodeNegotiation != null && !shippingCodeNegotiation.isEmpty() && !shippingCodeNegotiation.equals("PAKET")) {
                successInfoText.setText(getString(R.string.success_info_miltiple_shipping)
                        .replace("[shipping]", TransactionUtils.getInstance().convertShippingTextStandardToDisplay(shippingCodeNegotiation)));
            }

        } else {
            // set image to check
            mainImage.setImageResource(R.drawable.success_check);
        }

        findViewById(R.id.success_bank_transfer_chat_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatUtils.getInstance().initChat(act());
                finish();
            }
        });

        findViewById(R.id.success_bank_transfer_transfer_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the bank list between shown and gone; its rows are filled by the
                // account call whether or not it is visible.
                if (bankContainer.getVisibility() == View.GONE) {
                    bankContainer.setVisibility(View.VISIBLE);
                } else {
                    bankContainer.setVisibility(View.GONE);
                }
            }
        });

        final View transferConfirmButton = findViewById(R.id.success_bank_transfer_confirm_button);

        // BCA transfers hide the confirm button and show the total note and the BCA note instead;
        // every other method opens payment confirmation.
        if (paymentMethod != null && paymentMethod.equals("TRANSFER BCA")) {
            transferConfirmButton.setVisibility(View.GONE);

            TextView note = (TextView) findViewById(R.id.success_bank_transfer_activity_total_note);
            note.setVisibility(View.VISIBLE);

            ((TextView) findViewById(R.id.success_bank_transfer_note)).setText(R.string.success_bank_transfer_bca_note);

        } else {
            transferConfirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(act(), PaymentConfirmationActivity.class);
                    // Uses the transaction assigned in doOnApiCallSuccess, so the id and order
                    // code come from the server response rather than the intent.
                    intent.putExtra("INDICATOR_EXTRA_ID", transaction.getId());
                    intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", transaction.getOrderCode());
                    startActivity(intent);
                }
            });
        }


        findViewById(R.id.success_bank_transfer_history_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Go To Menu then to History
                Intent intent = new Intent(act(), MenuActivity.class);
                // CLEAR_TOP with NEW_TASK brings back a running MenuActivity and closes the
                // activities above it; finish then removes this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("INDICATOR_EXTRA_SHOW_HISTORY", true);
                startActivity(intent);
                finish();
            }
        });

        findViewById(R.id.success_bank_transfer_track_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Go To Menu then to Transaction Detail
                Intent intent = new Intent(act(), MenuActivity.class);
                intent.putExtra("INDICATOR_EXTRA_TO_TRANSACTION_DETAIL", true);
                // Passes the order code taken from the intent in onCreate, not the loaded
                // transaction's.
                intent.putExtra("INDICATOR_EXTRA_TO_TRANSACTION_DETAIL_ORDER_CODE", orderCode);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        findViewById(R.id.success_bank_transfer_email_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps; the
                // recipient goes in EXTRA_EMAIL and the subject carries the order code.
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"customercare@store.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "PERTANYAAN TRANSAKSI ORDER CODE " + orderCode);

                // Without this check startActivity would throw ActivityNotFoundException on a
                // device with no app that handles the intent.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Back, the toolbar logo and a missing order code all lead to the menu rather than the
     * previous screen, clearing the activities above it.
     */
    @Override
    public void onBackPressed() {
        // Go To Menu
        Intent intent = new Intent(act(), MenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public Call<JsonObject> getCall(int indicator) {
        switch (indicator) {
            case INDICATOR_CALL_GET_TRANSACTION_DATA:
                // The second argument is null and the third is the app's current version from
                // AppUtils.
                return getApiService().getTransaction(orderCode, null, AppUtils.getInstance().getVersionNow(act()));
            case INDICATOR_CALL_GET_REKENING:
                return getApiService().getRekening();
        }
        return super.getCall(indicator);
    }

    @Override
    public void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_GET_TRANSACTION_DATA) {
            // transaction data detail loaded
            transaction = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), Transaction.class);

            // set name
            String name = getString(R.string.success_activity_text_name_1);
            // Placeholders in the resource string are replaced one by one, so "Hi [prefix] [name]
            // [last_name]" with P, N and L becomes "Hi P N L".
            name = name.replace("[prefix]", transaction.getPrefix());
            name = name.replace("[name]", transaction.getName());
            name = name.replace("[last_name]", transaction.getLastName());

            // set its text
            nameText.setText(name);

            // set Order Code and total
            orderCodeText.setText(transaction.getOrderCode());
            // Plain total first; the BCA branch below overwrites it with a coloured version.
            totalText.setText(transaction.getTotalString());

            if (paymentMethod != null && paymentMethod.equals("TRANSFER BCA")) {

                String total = transaction.getTotalString();
                // Splits the last four characters into two pairs and needs at least four
                // characters: "123456789" gives "12345", "67" and "89". The middle pair gets the
                // fixed colour and the others colorPrimary, and they are appended in order so the
                // text reads unchanged.
                String totalText1 = total.substring(0,total.length() - 4);
                String totalText2 = total.substring(total.length() -4,total.length() - 2);
                String totalText3 = total.substring(total.length() -2);
                Spannable spannable;

                spannable = new SpannableString(totalText1);
                spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                totalText.setText(spannable);

                spannable =  new SpannableString(totalText2);
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#D92730")), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                totalText.append(spannable);

                spannable =  new SpannableString(totalText3);
                spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                totalText.append(spannable);
            }

            // Copies the loaded order code and confirms with a snackbar anchored on mainLayout.
            orderCodeCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(act().CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("ALNOLIN ORDER CODE", transaction.getOrderCode());
                    clipboard.setPrimaryClip(clip);

                    // show snackbar
                    Snackbar.make(mainLayout, getString(R.string.order_code_copied), Snackbar.LENGTH_SHORT).show();
                }
            });

            totalCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(act().CLIPBOARD_SERVICE);
                    // Copies the numeric total, not the display string: %.0f rounds to a whole
                    // number with no grouping, so 150000.0 becomes "150000".
                    ClipData clip = ClipData.newPlainText("ALNOLIN TOTAL", String.format(AppUtils.getInstance().getLocale(),"%.0f", transaction.getTotal()));
                    clipboard.setPrimaryClip(clip);

                    // show snackbar
                    Snackbar.make(mainLayout, getString(R.string.jumlah_copied), Snackbar.LENGTH_SHORT).show();
                }
            });

            // The main content is revealed only after the texts and copy listeners are set.
            defaultLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);

            // The account request is chained here after the transaction call, with "data" marked
            // as its required field; the branch below reads data directly.
            setCallRequiredField(INDICATOR_CALL_GET_REKENING, "data");
            initApiCall(INDICATOR_CALL_GET_REKENING);

        } else if (indicator == INDICATOR_CALL_GET_REKENING) {
            // bank accounts loaded
            JsonObject dataMain = response.body().get("data").getAsJsonObject();

            // each item holds bank name [0], account number [1], branch office [2], account holder [3] and logo [4]
            List<String[]> items = new ArrayList<>();
            // Each data entry becomes {bank name, number, branch, holder, logo}, and a missing
            // image gives an empty string.
            for (Map.Entry<String, JsonElement> entry : dataMain.entrySet()) {
                String bankImage;

                if (entry.getValue().getAsJsonObject().has("image") ) {
                    bankImage = entry.getValue().getAsJsonObject().get("image").getAsString();
                } else {
                    bankImage = "";
                }
                // For "TRANSFER BCA" only the "BCA" key is kept, using no_rekening_otomatis;
                // otherwise every bank is listed with no_rekening.
                if (paymentMethod != null && paymentMethod.equals("TRANSFER BCA")) {
                    if ( entry.getKey().equals("BCA") ) {
                        items.add(new String[]{entry.getKey(),
                                entry.getValue().getAsJsonObject().get("no_rekening_otomatis").getAsString(),
                                entry.getValue().getAsJsonObject().get("kantor_cabang").getAsString(),
                                entry.getValue().getAsJsonObject().get("atas_nama").getAsString(),
                                bankImage});
                    }

                } else {
                    items.add(new String[]{entry.getKey(),
                            entry.getValue().getAsJsonObject().get("no_rekening").getAsString(),
                            entry.getValue().getAsJsonObject().get("kantor_cabang").getAsString(),
                            entry.getValue().getAsJsonObject().get("atas_nama").getAsString(),
                            bankImage});
                }
            }

            // No visibility change here: the list sits in bankContainer, which the transfer button
            // toggles.
            bankRecycler.setLayoutManager(new LinearLayoutManager(act()));
            bankRecycler.setHasFixedSize(true);

            SuccessBankTransferRecyclerAdapter recyclerAdapter = new SuccessBankTransferRecyclerAdapter(act(), items);
            bankRecycler.setAdapter(recyclerAdapter);
        } else {
            super.doOnApiCallSuccess(indicator, response);
        }
    }
}
