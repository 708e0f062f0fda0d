package com.dalvovan.earpods.view.main.module.home.device;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.view.base.BaseActivity;

import unnamed.ToolbarLayoutBinding;

public class AddDeviceActivity extends BaseActivity<ToolbarLayoutBinding> {
    @Override
    public ToolbarLayoutBinding getViewBinding() {
        return ToolbarLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        super.initView();
        binding.titleBar.setTitle(R.string.add_device);
    }
}
