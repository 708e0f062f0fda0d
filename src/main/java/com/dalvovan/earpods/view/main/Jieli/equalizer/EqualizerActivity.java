/*
 * Equalizer screen; it reads its device address from key_search_device_addr, which is null when
 * the extra is missing.
 */
package com.dalvovan.earpods.view.main.Jieli.equalizer;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.view.base.TitleBarActivity;

public class EqualizerActivity extends TitleBarActivity {
    public String deviceAddress;

    public EqualizerActivity() {
        super(R.string.home_equalizer);
    }

    @Override
    public void initVariables() {
        super.initVariables();
        deviceAddress = getIntent().getStringExtra("key_search_device_addr");
    }
}
