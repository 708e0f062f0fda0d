/*
 * About screen; it sets up only its title bar.
 */
package com.dalvovan.earpods.view.main.module.mine;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.view.base.TitleBarActivity;

public class AboutActivity extends TitleBarActivity {
    public AboutActivity() {
        super(R.string.mine_about);
    }
}
