/*
 * Base fragment that stores its host activity, cast to BaseActivity, and itself during onCreate.
 * It then hands the created view to the initializeView hook for subclasses to override.
 */
package com.alnolin.android.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();

    BaseActivity activity;
    Fragment fragment;

    public BaseFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host isn't a BaseActivity; act() returns null until
        // this runs.
        activity = (BaseActivity) getActivity();
        fragment = this;
    }

    protected BaseActivity act() {
        return activity;
    }

    protected Fragment frag() {
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (isAdded()) {
            initializeView(view);
        }
    }

    protected void initializeView(View view) {

    }
}
