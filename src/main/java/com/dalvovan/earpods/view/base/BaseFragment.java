/*
 * Holds a fragment's view binding and turns tab visibility into one callback. onResume and
 * onHiddenChanged both lead to onFragmentResume, but only while the fragment is visible.
 */
package com.dalvovan.earpods.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    public VB binding;

    public abstract VB inflateBinding(ViewGroup container);

    public abstract String getPageName();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // binding is set before initView runs from onViewCreated, so subclasses can use it there.
        binding = inflateBinding(container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    public void initView() {
    }

    /** Runs each time this fragment's tab is shown: when it resumes visible, or when its tab is picked. */
    public void onFragmentResume() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab also resumes with its activity. It is skipped here, and onHiddenChanged
        // covers it when it is shown.
        if (!isHidden()) {
            onFragmentResume();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden tab causes no onResume, so this is where a newly picked tab gets its
        // callback.
        if (!hidden) {
            onFragmentResume();
        }
    }
}
