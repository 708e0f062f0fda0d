// Stand-in for src/main's LxKeySettingActivity while issue 6 has not made it build: delete when that lands.
package com.dalvovan.earpods.view.main.lx.setting;

import androidx.appcompat.app.AppCompatActivity;

public class LxKeySettingActivity extends AppCompatActivity {
}
