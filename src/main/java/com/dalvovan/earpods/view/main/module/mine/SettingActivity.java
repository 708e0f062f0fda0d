/*
 * Activity whose only work is to pass the mine_setting string resource to TitleBarActivity as its
 * title.
 */
package com.dalvovan.earpods.view.main.module.mine;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.view.base.TitleBarActivity;

public class SettingActivity extends TitleBarActivity {
    public SettingActivity() {
        super(R.string.mine_setting);
    }
}
