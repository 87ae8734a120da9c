/*
 * Hosts a web-based chat. It wires the chat view and chrome clients to the WebView and hands the
 * client the logged-in account and a certificate read from a raw resource. It then loads either
 * the URL passed in EXTRA_URL or a Zopim link built from a string-resource key and a value from
 * the database. Activity results go to the chrome client, and the back key always finishes the
 * activity instead of going back in web history.
 */
package com.alnolin.android.apps.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alnolin.android.R;
import com.alnolin.android.api.ApiSupportedActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.tools.DebugUtils;
import com.alnolin.android.tools.LinkUtil;

import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

public class ChatWebViewActivity extends ApiSupportedActivity {
    public static final String EXTRA_URL = "EXTRA_URL";
    WebView webView;
    ChatWebViewClient chatWebViewClient;
    ChatWebChromeClient chatWebChromeClient;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_web_view_activity);
        DebugUtils.getInstance().v(getTag(), "onCreate: ");

        chatWebViewClient = new ChatWebViewClient();
        chatWebViewClient.setParent(this);
        chatWebChromeClient = new ChatWebChromeClient();
        chatWebChromeClient.setParent(this);

        // Without a logged-in account the client keeps a null account and skips pre-filling the
        // visitor details.
        Account account = getDbHelper().getLoggedinAccount();
        if(account != null){
            chatWebViewClient.setAccountData(account);
        }

        webView = (WebView)findViewById(R.id.success_web_view_activity_webview);
        webView.setWebViewClient(chatWebViewClient);
        webView.setWebChromeClient(chatWebChromeClient);
        // Any failure while reading or parsing the certificate is only logged; setCertificate is
        // then not called and the page still loads.
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream caInput = getResources().openRawResource(R.raw.my_cert);
            Certificate ca = null;
            ca = cf.generateCertificate(caInput);
            caInput.close();
            chatWebViewClient.setCertificate(ca);
        } catch (Exception e) {
            DebugUtils.getInstance().e(getTag(), e.getMessage());
        }

        webView.getSettings().setJavaScriptEnabled(true);
        // Cached content is used whenever it exists, even if stale, and the network only for what
        // is not cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        if(getIntentExtra(EXTRA_URL, String.class)){
            url = getIntent().getStringExtra(EXTRA_URL);
        } else {
            url = LinkUtil.getInstance().getZopimLink(getString(R.string.zopim_api_key), getDbHelper().getChatMid());
        }

        webView.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded without calling super, so the chrome client alone handles results for requests
        // it started.
        chatWebChromeClient.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent ev) {
        // Back is consumed here rather than passed to the WebView, so it never steps back through
        // chat page history.
        if(keyCode != KeyEvent.KEYCODE_BACK){
            return super.onKeyDown(keyCode, ev);
        }
        customBackPressed();
        return true;
    }

    private void customBackPressed() {
        // The guard keeps repeated back events from calling finish again while the activity is
        // already closing.
        if(!isFinishing()){
            finish();
        }
    }
}
