package com.dalvovan.earpods.view.main.lx.search;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.view.base.BaseActivity;

import unnamed.ToolbarLayoutBinding;

/** Finding the Lx earbuds of the address it is handed (lx_key_search_device_addr). */
public class LxSearchDeviceActivity extends BaseActivity<ToolbarLayoutBinding> {
    public String deviceAddress;

    @Override
    public ToolbarLayoutBinding getViewBinding() {
        return ToolbarLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initVariables() {
        super.initVariables();
        deviceAddress = getIntent().getStringExtra("lx_key_search_device_addr");
    }

    @Override
    public void initView() {
        super.initView();
        binding.titleBar.setTitle(R.string.text_search_earphone);
    }
}
