/*
 * Binds the views of the k24klikpoint_game_fragment layout, whose root is a NestedScrollView, to
 * typed final fields. inflate builds the layout and passes its root to bind. bind looks up ten ids
 * in a fixed order and either builds the binding with all of them or throws a NullPointerException
 * naming the first id it could not find. Every field comes from an id lookup, and the root is kept
 * only for getRoot.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * An instance cannot change once built. Each field is final and set only by the private
 * constructor, which only bind calls.
 */
public final class K24klikpointGameFragmentBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LinearLayout k24klikpointGameFragmentChanceSub;

    /**
     * Declared as RecyclerView, so the layout must hold a RecyclerView or subclass under this id,
     * or the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final RecyclerView k24klikpointGameFragmentChanceSubRecycler;

    /**
     * Typed as RelativeLayout, and the mainkan field below as LinearLayout, so only those layouts'
     * methods are reachable through these fields.
     */
    @NonNull
    public final RelativeLayout k24klikpointHistoryActivityButtonKado;

    @NonNull
    public final LinearLayout k24klikpointHistoryActivityButtonMainkan;

    @NonNull
    public final ImageView k24klikpointHistoryActivityImageKado;

    @NonNull
    public final ImageView k24klikpointHistoryActivityImageKadoLogo;

    @NonNull
    public final TextView k24klikpointHistoryActivityTextMainkanDescription;

    @NonNull
    public final TextView k24klikpointHistoryActivityTextMainkanHeader;

    @NonNull
    public final RelativeLayout layoutLoading;

    @NonNull
    public final LinearLayout layoutMain;

    /**
     * Called only after all ten lookups in bind have returned non-null views. It stores each
     * argument unchanged.
     */
    private K24klikpointGameFragmentBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout k24klikpointGameFragmentChanceSub,
            @NonNull RecyclerView k24klikpointGameFragmentChanceSubRecycler,
            @NonNull RelativeLayout k24klikpointHistoryActivityButtonKado,
            @NonNull LinearLayout k24klikpointHistoryActivityButtonMainkan,
            @NonNull ImageView k24klikpointHistoryActivityImageKado,
            @NonNull ImageView k24klikpointHistoryActivityImageKadoLogo,
            @NonNull TextView k24klikpointHistoryActivityTextMainkanDescription,
            @NonNull TextView k24klikpointHistoryActivityTextMainkanHeader,
            @NonNull RelativeLayout layoutLoading, @NonNull LinearLayout layoutMain) {
        this.rootView = rootView;
        this.k24klikpointGameFragmentChanceSub = k24klikpointGameFragmentChanceSub;
        this.k24klikpointGameFragmentChanceSubRecycler = k24klikpointGameFragmentChanceSubRecycler;
        this.k24klikpointHistoryActivityButtonKado = k24klikpointHistoryActivityButtonKado;
        this.k24klikpointHistoryActivityButtonMainkan = k24klikpointHistoryActivityButtonMainkan;
        this.k24klikpointHistoryActivityImageKado = k24klikpointHistoryActivityImageKado;
        this.k24klikpointHistoryActivityImageKadoLogo = k24klikpointHistoryActivityImageKadoLogo;
        this.k24klikpointHistoryActivityTextMainkanDescription = k24klikpointHistoryActivityTextMainkanDescription;
        this.k24klikpointHistoryActivityTextMainkanHeader = k24klikpointHistoryActivityTextMainkanHeader;
        this.layoutLoading = layoutLoading;
        this.layoutMain = layoutMain;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static K24klikpointGameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must place getRoot into a view
        // tree itself.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise the addView call below
     * throws a NullPointerException.
     */
    @NonNull
    public static K24klikpointGameFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout's own root and not the
        // parent. The parent only supplies layout params, and the attaching is done by addView
        // below.
        View root = inflater.inflate(R.layout.k24klikpoint_game_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a NestedScrollView containing all ten ids. A root of another class passes
     * every lookup and then fails with a ClassCastException at the cast in the return statement.
     */
    @NonNull
    public static K24klikpointGameFragmentBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block with its id for the error message.
        int id;
        missingId: {
            // id is set before each lookup, so at a break it still holds the id just missed. For
            // example, if chance_sub_recycler is absent, that id is reported and the eight lookups
            // after it never run.
            id = R.id.k24klikpoint_game_fragment_chance_sub;
            LinearLayout k24klikpointGameFragmentChanceSub = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointGameFragmentChanceSub == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_game_fragment_chance_sub_recycler;
            RecyclerView k24klikpointGameFragmentChanceSubRecycler = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointGameFragmentChanceSubRecycler == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_history_activity_button_kado;
            RelativeLayout k24klikpointHistoryActivityButtonKado = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointHistoryActivityButtonKado == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_history_activity_button_mainkan;
            LinearLayout k24klikpointHistoryActivityButtonMainkan = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointHistoryActivityButtonMainkan == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_history_activity_image_kado;
            ImageView k24klikpointHistoryActivityImageKado = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointHistoryActivityImageKado == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_history_activity_image_kado_logo;
            ImageView k24klikpointHistoryActivityImageKadoLogo = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointHistoryActivityImageKadoLogo == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_history_activity_text_mainkan_description;
            TextView k24klikpointHistoryActivityTextMainkanDescription = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointHistoryActivityTextMainkanDescription == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_history_activity_text_mainkan_header;
            TextView k24klikpointHistoryActivityTextMainkanHeader = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointHistoryActivityTextMainkanHeader == null) {
                break missingId;
            }

            // layoutLoading and layoutMain are the last two checks, so they are reported only when
            // every earlier id was found.
            id = R.id.layoutLoading;
            RelativeLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading == null) {
                break missingId;
            }

            id = R.id.layoutMain;
            LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutMain == null) {
                break missingId;
            }

            // The only cast of rootView in this binding, and it happens after all lookups have
            // succeeded.
            return new K24klikpointGameFragmentBinding((NestedScrollView) rootView,
                    k24klikpointGameFragmentChanceSub, k24klikpointGameFragmentChanceSubRecycler,
                    k24klikpointHistoryActivityButtonKado, k24klikpointHistoryActivityButtonMainkan,
                    k24klikpointHistoryActivityImageKado, k24klikpointHistoryActivityImageKadoLogo,
                    k24klikpointHistoryActivityTextMainkanDescription,
                    k24klikpointHistoryActivityTextMainkanHeader, layoutLoading, layoutMain);
        }
        // Reached only through a break. getResourceName gives the full name of the missing id,
        // which becomes the suffix of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
