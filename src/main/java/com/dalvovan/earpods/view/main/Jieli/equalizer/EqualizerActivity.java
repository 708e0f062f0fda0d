package com.dalvovan.earpods.view.main.Jieli.equalizer;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.view.base.BaseActivity;

import unnamed.ToolbarLayoutBinding;

public class EqualizerActivity extends BaseActivity<ToolbarLayoutBinding> {
    public String deviceAddress;

    @Override
    public ToolbarLayoutBinding getViewBinding() {
        return ToolbarLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initVariables() {
        super.initVariables();
        deviceAddress = getIntent().getStringExtra("key_search_device_addr");
    }

    @Override
    public void initView() {
        super.initView();
        binding.titleBar.setTitle(R.string.home_equalizer);
    }
}
