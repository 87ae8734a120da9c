/*
 * After each page finishes loading, injects a script that passes the stored account's name,
 * username and mobile phone to the Zopim widget as the visitor's name, email and phone, sending
 * null fields as empty strings. setAccountData must be called before a page finishes for its data
 * to be sent; setParent only stores the activity.
 */
package com.alnolin.android.apps.chat;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.base.BaseWebViewClient;

public class ChatWebViewClient extends BaseWebViewClient {
    ChatWebViewActivity activity = null;
    public void setParent(ChatWebViewActivity act){
        activity = act;
    }

    private Account account;
    public void setAccountData(Account account){
        this.account = account;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if(account != null){
            // Each value is placed between single quotes in the script, which is why every field
            // goes through escapeJs first.
            view.loadUrl("javascript:(function() {"+
                    "  $zopim(function() {"+
                    "    $zopim.livechat.setName('"+ ((account.getName() == null) ? "" : escapeJs(account.getName())) +"');"+
                    "    $zopim.livechat.setEmail('"+ ((account.getUsername() == null) ? "" : escapeJs(account.getUsername())) +"');"+
                    "    $zopim.livechat.setPhone('"+ ((account.getMobilePhone() == null) ? "" : escapeJs(account.getMobilePhone())) +"');"+
                    " }); })()");
        }
    }

    // makes a value safe to embed inside a single-quoted JavaScript string
    private static String escapeJs(String value) {
        // Backslashes are replaced first so the ones added for quotes and line breaks are not
        // doubled; for example O'Neil becomes O\'Neil and stays one string literal.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }
}
