package com.dalvovan.earpods.view.main.lx.search;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.view.base.TitleBarActivity;

/** Finding the Lx earbuds of the address it is handed (lx_key_search_device_addr). */
public class LxSearchDeviceActivity extends TitleBarActivity {
    public String deviceAddress;

    public LxSearchDeviceActivity() {
        super(R.string.text_search_earphone);
    }

    @Override
    public void initVariables() {
        super.initVariables();
        deviceAddress = getIntent().getStringExtra("lx_key_search_device_addr");
    }
}
