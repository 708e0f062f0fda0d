/*
 * Search screen for Jieli earbuds; it reads its device address from key_search_device_addr, which
 * is null when the extra is missing.
 */
package com.dalvovan.earpods.view.main.Jieli.search;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.view.base.TitleBarActivity;

public class SearchDeviceActivity extends TitleBarActivity {
    public String deviceAddress;

    public SearchDeviceActivity() {
        super(R.string.text_search_earphone);
    }

    @Override
    public void initVariables() {
        super.initVariables();
        deviceAddress = getIntent().getStringExtra("key_search_device_addr");
    }
}
