/*
 * Key function screen; it reads the stored device from key_earphone_history_record, which is null
 * when missing, and casts it to HistoryDevice.
 */
package com.dalvovan.earpods.view.main.Jieli.setting;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.bean.device.HistoryDevice;
import com.dalvovan.earpods.view.base.TitleBarActivity;

public class KeySettingActivity extends TitleBarActivity {
    public HistoryDevice historyDevice;

    public KeySettingActivity() {
        super(R.string.function_key_select);
    }

    @Override
    public void initVariables() {
        super.initVariables();
        historyDevice = (HistoryDevice) getIntent().getSerializableExtra("key_earphone_history_record");
    }
}
