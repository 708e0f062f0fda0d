package com.dalvovan.earpods.view.main.module.home.manage;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.view.base.BaseActivity;

import unnamed.ToolbarLayoutBinding;

public class DeviceManagerActivity extends BaseActivity<ToolbarLayoutBinding> {
    @Override
    public ToolbarLayoutBinding getViewBinding() {
        return ToolbarLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        super.initView();
        binding.titleBar.setTitle(R.string.device_manager);
    }
}
