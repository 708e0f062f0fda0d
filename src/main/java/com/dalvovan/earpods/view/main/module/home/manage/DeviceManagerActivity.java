/*
 * Device manager screen; it sets up only its title bar.
 */
package com.dalvovan.earpods.view.main.module.home.manage;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.view.base.TitleBarActivity;

public class DeviceManagerActivity extends TitleBarActivity {
    public DeviceManagerActivity() {
        super(R.string.device_manager);
    }
}
