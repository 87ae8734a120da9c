/*
 * Shows the confirmation screen after an order paid by bank transfer. onCreate requires the order
 * code extra, wires the buttons and starts the transaction-data request. When that request
 * succeeds, doOnApiCallSuccess fills in the name, order code and total, arms the copy buttons and
 * only then requests the bank accounts, whose response fills the bank list. The payment method
 * extra switches between two flows: TRANSFER BCA hides the confirm button and colours part of the
 * total, while other methods keep manual confirmation. Back, history and track each start
 * MenuActivity with FLAG_ACTIVITY_CLEAR_TOP and finish this screen.
 */
package com.alnolin.android.apps.transaction.success;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.chat.ChatUtils;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.transaction.ShippingMethod;
import com.alnolin.android.apps.transaction.Transaction;
import com.alnolin.android.apps.transaction.payment_confirmation.PaymentConfirmationActivity;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.TransactionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class SuccessBankTransferActivity extends ApiSupportedActivity {

    /**
     * getCall and doOnApiCallSuccess match on these indicators. The account call is issued only
     * from the transaction-data success branch, so the two calls run in sequence.
     */
    private static final int INDICATOR_CALL_GET_TRANSACTION_DATA = 61;
    private static final int INDICATOR_CALL_GET_REKENING = 1;

    public static final String EXTRA_ORDER_CODE = "EXTRA_ORDER_CODE";
    public static final String EXTRA_PAYMENT_METHOD = "EXTRA_PAYMENT_METHOD";
    public static final String EXTRA_SHIPPING_METHOD = "EXTRA_SHIPPING_METHOD";

    /**
     * This field is set from the transaction-data response, and the confirm and copy listeners
     * read it.
     */
    Transaction transaction;

    // view"s
    View defaultLayout;
    View mainLayout;
    View orderCodeCopy;
    View totalCopy;
    TextView nameText;
    TextView orderCodeText;
    TextView totalText;
    View bankContainer;
    RecyclerView bankRecycler;
    TextView successInfoText;

    String orderCode;
    String paymentMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_bank_transfer_activity);

        // Without an order code nothing can be loaded, so the screen leaves through onBackPressed
        // and returns before any view is bound or any request is started.
        if (getIntentExtra(EXTRA_ORDER_CODE, String.class))
            orderCode = getIntent().getStringExtra(EXTRA_ORDER_CODE);
        else{
            onBackPressed();
            return;
        }

        DebugUtils.getInstance().v("onCreate: SuccessBankTransferActivity: " + orderCode);

        defaultLayout = findViewById(R.id.success_bank_transfer_activity_layout_default);
        mainLayout = findViewById(R.id.success_bank_transfer_activity_layout_main);

        nameText = findViewById(R.id.success_bank_transfer_text_name);

        orderCodeText = findViewById(R.id.success_bank_transfer_activity_order_code);
        orderCodeCopy = findViewById(R.id.success_bank_transfer_activity_order_code_copy);

        totalText = findViewById(R.id.success_bank_transfer_activity_total);
        totalCopy = findViewById(R.id.success_bank_transfer_activity_total_copy);

        bankContainer = findViewById(R.id.success_bank_transfer_bank_container);
        bankRecycler = findViewById(R.id.success_bank_transfer_bank_recycler);
        successInfoText = findViewById(R.id.success_info_text);

        ImageView logo = findViewById(R.id.success_bank_transfer_activity_main_logo);

        initApiCall(INDICATOR_CALL_GET_TRANSACTION_DATA);

        findViewById(R.id.ivToolbar).setOnClickListener(view -> onBackPressed());

        if (getIntentExtra(EXTRA_PAYMENT_METHOD, String.class))
            paymentMethod = getIntent().getStringExtra(EXTRA_PAYMENT_METHOD);

        // With a shipping method the logo comes from TransactionUtils and the info text is shown;
        // without one the check icon is used. The text is rewritten only for a non-empty method
        // other than PAKET REGULER, by putting the converted display name in place of [shipping].
        // For PAKET REGULER the layout's own text stays.
        if (getIntentExtra(EXTRA_SHIPPING_METHOD, String.class)){
            ShippingMethod shippingMethod = new ShippingMethod();
            shippingMethod.setMetode(getIntent().getStringExtra(EXTRA_SHIPPING_METHOD));
            TransactionUtils.getInstance().getShippingImage(shippingMethod, act(), logo);
            successInfoText.setVisibility(View.VISIBLE);

            String temp = getIntent().getStringExtra(EXTRA_SHIPPING_METHOD);
            if (temp != null && !temp.isEmpty() && !temp.equals("PAKET REGULER")){
                temp = TransactionUtils.getInstance().convertShippingTextStandardToDisplay(temp);
                successInfoText.setText(getString(R.string.success_info_miltiple_shipping).replace("[shipping]", temp));
            }
        }else logo.setImageResource(R.drawable.success_check);

        findViewById(R.id.success_bank_transfer_chat_button).setOnClickListener(view -> {
            ChatUtils.getInstance().initChat(act());
            finish();
        });
        findViewById(R.id.success_bank_transfer_transfer_button).setOnClickListener(view -> {
            // Toggles the bank list: GONE becomes VISIBLE, and any other state, INVISIBLE
            // included, becomes GONE.
            if (bankContainer.getVisibility() == View.GONE)
                bankContainer.setVisibility(View.VISIBLE);
            else
                bankContainer.setVisibility(View.GONE);
        });

        View confirmButton = findViewById(R.id.success_bank_transfer_confirm_button);
        // TRANSFER BCA gets no confirm button, and the total note and BCA note are shown instead.
        // Other methods open PaymentConfirmationActivity with the loaded transaction's id and
        // order code, which needs the transaction-data response to have arrived.
        if (paymentMethod != null && paymentMethod.equals("TRANSFER BCA")){
            confirmButton.setVisibility(View.GONE);

            findViewById(R.id.success_bank_transfer_activity_total_note).setVisibility(View.VISIBLE);
            TextView textView = findViewById(R.id.success_bank_transfer_note);
            textView.setText(R.string.success_bank_transfer_bca_note);
        }else confirmButton.setOnClickListener(view -> {
            Intent intent = new Intent(act(), PaymentConfirmationActivity.class);
            intent.putExtra("INDICATOR_EXTRA_ID", transaction.getId());
            intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", transaction.getOrderCode());
            startActivity(intent);
        });

        findViewById(R.id.success_bank_transfer_history_button).setOnClickListener(view -> {
            Intent intent = new Intent(act(), MenuActivity.class);
            intent.putExtra("INDICATOR_PILIH_APOTEK", true);
            intent.putExtra("INDICATOR_EXTRA_SHOW_HISTORY", true);
            // CLEAR_TOP removes activities above an existing MenuActivity, and finish() drops this
            // screen, so Back from the menu does not return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });
        findViewById(R.id.success_bank_transfer_track_button).setOnClickListener(view -> {
            Intent intent = new Intent(act(), MenuActivity.class);
            intent.putExtra("INDICATOR_PILIH_APOTEK", true);
            intent.putExtra("INDICATOR_EXTRA_TO_TRANSACTION_DETAIL", true);
            // Only this button passes the order code, so the menu can open that order's detail.
            intent.putExtra("INDICATOR_EXTRA_TO_TRANSACTION_DETAIL_ORDER_CODE", orderCode);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });
        findViewById(R.id.success_bank_transfer_email_button).setOnClickListener(view -> {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            String[] to = {"customercare@shop.example"};
            emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT,"PERTANYAAN TRANSAKSI ORDER CODE "+orderCode);

            // resolveActivity returns null when no app handles mailto, so the tap then does
            // nothing instead of throwing ActivityNotFoundException.
            if (emailIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(emailIntent);
            }
        });
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_GET_TRANSACTION_DATA) {
            // The order code is sent with a null second argument and the current app version from
            // AppUtils.
            return getApiService().getTransaction(
                    orderCode,
                    null,
                    AppUtils.getInstance().getVersionNow(act())
            );
        }else if (indicator == INDICATOR_CALL_GET_REKENING) {
            return getApiService().getRekening();
        }
        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_GET_TRANSACTION_DATA) {
            // Maps the whole response body onto Transaction with the Gson instance from AppUtils.
            transaction = AppUtils.getInstance().gsonFormatter().fromJson(response.body(), Transaction.class);

            // populate transaction data ke layar
            String nameTemp = getString(R.string.success_activity_text_name_1);
            // Each placeholder in the template is swapped for a field. String.replace throws on a
            // null replacement, so prefix, name and last name must be non-null.
            nameTemp = nameTemp.replace("[prefix]", transaction.getPrefix());
            nameTemp = nameTemp.replace("[name]", transaction.getName());
            nameTemp = nameTemp.replace("[last_name]", transaction.getLastName());
            nameText.setText(nameTemp);

            orderCodeText.setText(transaction.getOrderCode());
            totalText.setText(transaction.getTotalString());

            // For TRANSFER BCA the plain total set just above is replaced by three coloured
            // pieces: all but the last four characters, the next two, and the last two. The middle
            // pair gets a fixed colour and the other pieces colorPrimary. For a 10-character
            // string ABCDEFGHIJ the pieces are ABCDEF, GH and IJ. A string shorter than four
            // characters makes substring throw.
            if (paymentMethod != null && paymentMethod.equals("TRANSFER BCA")){
                String text = transaction.getTotalString();

                String kepala = text.substring(0, text.length()-4);
                String pusat = text.substring(text.length()-4, text.length()-2);
                String buntut = text.substring(text.length()-2);

                Spannable kepalaSpannable = new SpannableString(kepala);
                kepalaSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), 0, kepalaSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // setText starts the text afresh and append adds the other pieces after it, so
                // this order rebuilds the whole total.
                totalText.setText(kepalaSpannable);
                Spannable pusatSpannable = new SpannableString(pusat);
                pusatSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#D92730")), 0, pusatSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                totalText.append(pusatSpannable);
                Spannable buntutSpannable = new SpannableString(buntut);
                buntutSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), 0, buntutSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                totalText.append(buntutSpannable);
            }

            // These listeners are set here rather than in onCreate because they copy values from
            // the loaded transaction.
            orderCodeCopy.setOnClickListener(view -> {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(
                        CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("SHOP ORDER CODE", transaction.getOrderCode());
                clipboard.setPrimaryClip(clip);
                Snackbar.make(mainLayout, getString(R.string.order_code_copied),  Snackbar.LENGTH_SHORT).show();
            });
            totalCopy.setOnClickListener(view -> {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(
                        CLIPBOARD_SERVICE);
                // The total is copied as a bare number: %.0f rounds to no decimals with HALF_UP
                // and adds no grouping, so 150000.5 becomes 150001. getTotal must therefore be a
                // floating-point value.
                ClipData clip = ClipData.newPlainText(
                        "SHOP TOTAL",
                        String.format(AppUtils.getInstance().getLocale(), "%.0f", transaction.getTotal())
                );
                clipboard.setPrimaryClip(clip);
                Snackbar.make(mainLayout, getString(R.string.jumlah_copied),  Snackbar.LENGTH_SHORT).show();
            });

            // The main layout is shown only once the transaction is filled in; until then the
            // default layout stays up.
            defaultLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);

            initApiCall(INDICATOR_CALL_GET_REKENING);

        } else if (indicator == INDICATOR_CALL_GET_REKENING) {
            // Builds the rows the same way as NoRekeningActivity. For TRANSFER BCA it keeps only
            // the BCA entry with its no_rekening_otomatis, otherwise every entry with no_rekening,
            // each row ordered as the adapter reads it.
            JsonObject data = response.body().get("data").getAsJsonObject();
            List<String[]> banks = new ArrayList<>();
            for (Map.Entry<String,JsonElement> entry : data.entrySet()){
                String image = "";
                if (entry.getValue().getAsJsonObject().has("image"))
                    image = entry.getValue().getAsJsonObject().get("image").getAsString();
                if (paymentMethod != null && paymentMethod.equals("TRANSFER BCA")){
                    if (entry.getKey().equals("BCA"))
                        banks.add(new String[]{
                                entry.getKey(),
                                entry.getValue().getAsJsonObject().get("no_rekening_otomatis").getAsString(),
                                entry.getValue().getAsJsonObject().get("kantor_cabang").getAsString(),
                                entry.getValue().getAsJsonObject().get("atas_nama").getAsString(),
                                image
                        });
                }else
                    banks.add(new String[]{
                            entry.getKey(),
                            entry.getValue().getAsJsonObject().get("no_rekening").getAsString(),
                            entry.getValue().getAsJsonObject().get("kantor_cabang").getAsString(),
                            entry.getValue().getAsJsonObject().get("atas_nama").getAsString(),
                            image
                    });
            }
            // The list is filled here, but the container's visibility is left to the transfer
            // button.
            bankRecycler.setLayoutManager(new LinearLayoutManager(act()));
            bankRecycler.setHasFixedSize(true);
            bankRecycler.setAdapter(new SuccessBankTransferRecyclerAdapter(act(), banks));

        }else super.doOnApiCallSuccess(indicator, response);
    }

    @Override
    public void onBackPressed() {
        // Back always starts MenuActivity with INDICATOR_PILIH_APOTEK set and closes this screen,
        // rather than returning to the previous activity. onCreate also relies on this when the
        // order code is missing.
        Intent intent = new Intent(act(), MenuActivity.class);
        intent.putExtra("INDICATOR_PILIH_APOTEK", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }

}
