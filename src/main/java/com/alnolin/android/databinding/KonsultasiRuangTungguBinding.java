/*
 * Wraps a view tree inflated from konsultasi_ruang_tunggu, with typed access to its LinearLayout
 * root, a ProgressBar and two TextViews. Both inflate overloads end in bind. bind finds the three
 * children by id and returns a filled binding, or throws NullPointerException naming the first one
 * absent. The fields are final and set once in the private constructor.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * A view binding for the {@code konsultasi_ruang_tunggu.xml} layout.
 * <p>
 * Generated code.
 */
public final class KonsultasiRuangTungguBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set only after bind found it under progress_bar; the binding does not change its progress or
     * visibility.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView textNomorAntrian;

    @NonNull
    public final TextView textWait;

    private KonsultasiRuangTungguBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull TextView textNomorAntrian,
            @NonNull TextView textWait) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.textNomorAntrian = textNomorAntrian;
        this.textWait = textWait;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KonsultasiRuangTungguBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params to the inflater; the root is added by hand when
     * attachToParent is true, which then requires a non-null parent.
     */
    @NonNull
    public static KonsultasiRuangTungguBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.konsultasi_ruang_tunggu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KonsultasiRuangTungguBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in the order progress_bar, text_nomor_antrian, text_wait. If only text_wait
        // is absent, id ends as R.id.text_wait after two successful checks.
        missingId: {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.text_nomor_antrian;
            TextView textNomorAntrian = ViewBindings.findChildViewById(rootView, id);
            if (textNomorAntrian == null) {
                break missingId;
            }

            id = R.id.text_wait;
            TextView textWait = ViewBindings.findChildViewById(rootView, id);
            if (textWait == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout, or it throws
            // ClassCastException.
            return new KonsultasiRuangTungguBinding((LinearLayout) rootView, progressBar,
                    textNomorAntrian, textWait);
        }
        // Turns the absent numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
