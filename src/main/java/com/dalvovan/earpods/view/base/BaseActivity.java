/*
 * Inflates the subclass's binding and sets it as content, then runs three hooks in a fixed order.
 */
package com.dalvovan.earpods.view.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    public VB binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewBinding();
        setContentView(binding.getRoot());
        // Intent extras are read in initVariables before initView and initData use them.
        initVariables();
        initView();
        initData();
    }

    public abstract VB getViewBinding();

    public void initVariables() {
    }

    public void initView() {
    }

    public void initData() {
    }
}
