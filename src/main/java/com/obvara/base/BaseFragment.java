/*
 * Binds each fragment's views and then runs its setup hooks in a fixed order, reusing the hosting
 * BaseActivity's loading indicator.
 */
package com.obvara.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 碎片基类：onCreateView 中加载 getLayoutResource 并绑定视图，onViewCreated 中依次 getIntentData → initViews →
 * addListeners → requestOnViewCreated
 */
public abstract class BaseFragment extends Fragment {

    protected BaseActivity mBaseActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host, so this fragment may only live in a BaseActivity; any other host throws
        // a ClassCastException here.
        mBaseActivity = (BaseActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        // Binds annotated fields to the new view, so they are ready by the time initViews runs.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs once the view is set, so getView() (and Kotlin's synthetic views) work in initViews.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These hooks run on every view creation, including when the view is rebuilt after being
        // destroyed, so requestOnViewCreated can send its requests again.
        getIntentData();
        initViews(view);
        addListeners();
        requestOnViewCreated();
    }

    protected abstract int getLayoutResource();

    public abstract void getIntentData();

    public abstract void initViews(View rootView);

    public abstract void requestOnViewCreated();

    public void addListeners() {
    }

    /**
     * Uses the hosting page's loading indicator.
     */
    public void showDialog(boolean show) {
        // Does nothing until onAttach has stored the host.
        if (mBaseActivity != null) mBaseActivity.showDialog(show);
    }
}
