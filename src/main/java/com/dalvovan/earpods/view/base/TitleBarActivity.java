package com.dalvovan.earpods.view.base;

import unnamed.ToolbarLayoutBinding;

/** A screen that holds its title bar, titled from a string resource. */
public class TitleBarActivity extends BaseActivity<ToolbarLayoutBinding> {
    private final int titleRes;

    protected TitleBarActivity(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    public ToolbarLayoutBinding getViewBinding() {
        return ToolbarLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        super.initView();
        binding.titleBar.setTitle(titleRes);
    }
}
