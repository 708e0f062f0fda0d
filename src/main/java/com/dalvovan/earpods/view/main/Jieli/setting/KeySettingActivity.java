package com.dalvovan.earpods.view.main.Jieli.setting;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.bean.device.HistoryDevice;
import com.dalvovan.earpods.view.base.BaseActivity;

import unnamed.ToolbarLayoutBinding;

public class KeySettingActivity extends BaseActivity<ToolbarLayoutBinding> {
    public HistoryDevice historyDevice;

    @Override
    public ToolbarLayoutBinding getViewBinding() {
        return ToolbarLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initVariables() {
        super.initVariables();
        historyDevice = (HistoryDevice) getIntent().getSerializableExtra("key_earphone_history_record");
    }

    @Override
    public void initView() {
        super.initView();
        binding.titleBar.setTitle(R.string.function_key_select);
    }
}
