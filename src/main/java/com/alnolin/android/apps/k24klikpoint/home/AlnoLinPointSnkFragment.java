/*
 * Shows the terms for points as HTML in a WebView, or a default layout while no text is set. The
 * activity writes ketentuanText and calls updateLayout, which returns early until the fragment is
 * attached and its views exist. onCreateView calls updateLayout again when the text arrived before
 * the views were built.
 */
package com.alnolin.android.apps.k24klikpoint.home;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseFragment;
import com.alnolin.android.base.BaseWebViewClient;
import com.alnolin.android.tools.LayoutUtils;

public class AlnoLinPointSnkFragment extends BaseFragment {
    public AlnoLinPointHomeActivity activity;

    public View layoutDefault;
    public View layoutMain;
    public WebView webView;

    /**
     * Set in onCreateView after the views are found, so updateLayout never touches them before
     * that.
     */
    public Boolean isCreated = false;

    public String ketentuanText;

    public AlnoLinPointSnkFragment(){

    }

    public AlnoLinPointSnkFragment setActivity(AlnoLinPointHomeActivity activity) {
        this.activity = activity;
        return this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // On the first attach the views do not exist yet, so this returns early; it only takes
        // effect if the fragment is attached after onCreateView has run.
        updateLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.k24klikpoint_snk_fragment, container, false);

        layoutDefault = (View) view.findViewById(R.id.k24klikpoint_snk_layout_default);
        layoutMain = (View) view.findViewById(R.id.k24klikpoint_snk_layout_main);
        webView = view.findViewById(R.id.k24klikpoint_snk_webview);
                webView.setWebViewClient(new BaseWebViewClient());
        // setNestedScrollingEnabled exists only from API 21.
        if(Build.VERSION.SDK_INT>=21){
            layoutMain.setNestedScrollingEnabled(true);
        }
        isCreated = true;

        if (ketentuanText != null && !ketentuanText.equals("")) {
            updateLayout();
        }

        return view;
    }

    public void updateLayout() {

        if(!isAdded() || !isCreated){
            return;
        }

        if (ketentuanText == null || ketentuanText.isEmpty()) {
            LayoutUtils.getInstance().setVisibility(layoutDefault, true);
            LayoutUtils.getInstance().setVisibility(layoutMain, false);
            return;
        }

        // The HTML is loaded with no base URL, so relative links in the text have nothing to
        // resolve against.
        this.webView.loadDataWithBaseURL(null, ketentuanText, "text/html", "utf-8", null);

        LayoutUtils.getInstance().setVisibility(layoutDefault, false);
        LayoutUtils.getInstance().setVisibility(layoutMain, true);

    }
}
