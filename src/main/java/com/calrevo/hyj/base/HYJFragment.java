package com.calrevo.hyj.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base fragment: inflates {@link #getLayoutResId()}, binds its ButterKnife views and, once the
 * view is in place (so getView() works), calls {@link #onInitialize(Bundle)}.
 */
public abstract class HYJFragment extends Fragment {

    /**
     * Log tag: the simple name of the running fragment class.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Layout of the fragment's view.
     */
    public abstract int getLayoutResId();

    /**
     * Called after the view is created and bound.
     */
    public abstract void onInitialize(@Nullable Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitialize(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
