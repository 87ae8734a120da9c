/*
 * Binds the success_web_view_activity layout, whose LinearLayout root must contain a WebView with
 * id success_web_view_activity_webview. The inflate overloads inflate that layout and pass it to
 * bind, which looks up the WebView and either returns the binding or throws a NullPointerException
 * naming the missing id.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

public final class SuccessWebViewActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WebView successWebViewActivityWebview;

    private SuccessWebViewActivityBinding(@NonNull LinearLayout rootView,
            @NonNull WebView successWebViewActivityWebview) {
        this.rootView = rootView;
        this.successWebViewActivityWebview = successWebViewActivityWebview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuccessWebViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuccessWebViewActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout's own root comes back for bind; attaching, if
        // asked for, happens next and needs a non-null parent.
        View root = inflater.inflate(R.layout.success_web_view_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuccessWebViewActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single required view, the break can only be taken here, so the error always
            // names this id.
            id = R.id.success_web_view_activity_webview;
            WebView successWebViewActivityWebview = ViewBindings.findChildViewById(rootView, id);
            if (successWebViewActivityWebview == null) {
                break missingId;
            }

            // The root is cast to LinearLayout without a check; any other root type fails with a
            // ClassCastException.
            return new SuccessWebViewActivityBinding((LinearLayout) rootView,
                    successWebViewActivityWebview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
