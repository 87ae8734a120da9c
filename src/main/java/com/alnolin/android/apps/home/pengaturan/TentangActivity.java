/*
 * Shows the about page. onCreate wires three contact texts to copy themselves to the clipboard,
 * wires the chat button, then starts the API call marked INDICATOR_CALL_INIT. getCall,
 * doOnApiCallSuccess and doOnApiCallFail each handle that indicator and pass any other indicator
 * to the superclass. The default layout stays visible until a response with non-empty text
 * arrives; it is then hidden and the scroll view with the text is shown.
 */
package com.alnolin.android.apps.home.pengaturan;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.chat.ChatUtils;
import com.alnolin.android.tools.AppUtils;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LayoutUtils;

import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

public class TentangActivity extends ApiSupportedActivity {

    /**
     * The only indicator this screen handles itself; it selects the about request in getCall and
     * the branches in both result handlers.
     */
    public static final int INDICATOR_CALL_INIT = 1;

    RelativeLayout defaultLayout;
    ScrollView mainLayout;
    TextView mainText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tentang_activity);
        DebugUtils.getInstance().v("onCreate: TentangActivity");

        defaultLayout = (RelativeLayout) findViewById(R.id.tentang_activity_layout_default);
        mainLayout = (ScrollView) findViewById(R.id.tentang_activity_layout_main);

        mainText = (TextView) findViewById(R.id.tentang_activity_text_main);
        TextView bbmText = (TextView) findViewById(R.id.tentang_activity_blackberry_text);
        TextView whatsappText = (TextView) findViewById(R.id.tentang_activity_whatsapp_text);
        TextView lineText = (TextView) findViewById(R.id.tentang_activity_line_text);

        initToolbar((Toolbar) findViewById(R.id.toolbar), getString(R.string.tentang_title), true);

        // Spaces are stripped before copying, so a displayed "12 34 56" is copied as "123456"; the
        // WhatsApp text below is treated the same way.
        bbmText.setOnClickListener(e -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("AlnoLin BBM PIN", bbmText.getText().toString().replace(" ", ""));
            clipboard.setPrimaryClip(clip);
            Snackbar.make(bbmText, getString(R.string.bbm_copied), Snackbar.LENGTH_SHORT).show();
        });
        whatsappText.setOnClickListener(e -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("AlnoLin BBM PIN", whatsappText.getText().toString().replace(" ", ""));
            clipboard.setPrimaryClip(clip);
            Snackbar.make(whatsappText, getString(R.string.whatsapp_copied), Snackbar.LENGTH_SHORT).show();
        });
        lineText.setOnClickListener(e -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The LINE text is copied exactly as displayed, spaces included.
            ClipData clip = ClipData.newPlainText("AlnoLin BBM PIN", lineText.getText());
            clipboard.setPrimaryClip(clip);
            Snackbar.make(lineText, getString(R.string.line_copied), Snackbar.LENGTH_SHORT).show();
        });

        // Opens chat through ChatUtils with this activity as context.
        findViewById(R.id.tentang_activity_chat_button).setOnClickListener(e -> ChatUtils.getInstance().initChat(act()));

        // Started last, after all views are found and wired, so the result handlers can use
        // mainText and the two layouts.
        initApiCall(INDICATOR_CALL_INIT);
    }

    @Override
    protected Call<JsonObject> getCall(int indicator) {
        if (indicator == INDICATOR_CALL_INIT) {
            return getApiService().getTentangKami();
        }
        return super.getCall(indicator);
    }

    @Override
    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
        if (indicator == INDICATOR_CALL_INIT) {
            if (response.body() != null) {
                // Requires data to be an object whose text is a non-empty primitive. If any check
                // fails, the default layout stays up and no error is shown, because only a null
                // body is routed to the fail handler.
                if (response.body().has("data") && response.body().get("data").isJsonObject() &&
                        response.body().get("data").getAsJsonObject().has("text") &&
                        response.body().get("data").getAsJsonObject().get("text").isJsonPrimitive() &&
                        !response.body().get("data").getAsJsonObject().get("text").getAsString().isEmpty()) {
                    String data = response.body().get("data").getAsJsonObject().get("text").getAsString();
                    // Cut off everything after the customer service heading
                    String[] arrayOfStrings = data.split(Pattern.quote("Untuk Informasi Lebih Lanjut hubungi Customer Service Kami :"));
                    // If the heading occurs once with text after it, the split gives 2 parts, and
                    // the text is cut to the first part plus the heading. With no match, a
                    // trailing match (trailing empty strings are dropped, giving 1 part) or
                    // several matches, the text is used whole.
                    if (arrayOfStrings.length==2) data = arrayOfStrings[0] + "Untuk Informasi Lebih Lanjut hubungi Customer Service Kami :";
                    // The text is filtered first and then converted from HTML; the result is set
                    // as a plain String.
                    String dataParsed = AppUtils.getInstance().fromHtml(AppUtils.getInstance().filterUtf8(data));
                    mainText.setText(dataParsed);

                    defaultLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // A null body is treated as a failure with the empty-data message, so the user
                // sees a toast instead of a blank page.
                doOnApiCallFail(indicator, ContextCompat.getString(this, R.string.error_empty_data));
            }
        } else super.doOnApiCallSuccess(indicator, response);
    }

    @Override
    protected void doOnApiCallFail(int indicator, String errorMessage) {
        if (indicator == INDICATOR_CALL_INIT) {
            // Only shows the message; the default layout stays visible and there is no retry.
            LayoutUtils.getInstance().customToast(this, errorMessage);
        } else super.doOnApiCallFail(indicator, errorMessage);
    }

}
