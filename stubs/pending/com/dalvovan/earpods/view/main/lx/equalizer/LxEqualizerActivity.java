// Stand-in for src/main's LxEqualizerActivity while issue 5 has not made it build: delete when that lands.
package com.dalvovan.earpods.view.main.lx.equalizer;

import androidx.appcompat.app.AppCompatActivity;

public class LxEqualizerActivity extends AppCompatActivity {
}
