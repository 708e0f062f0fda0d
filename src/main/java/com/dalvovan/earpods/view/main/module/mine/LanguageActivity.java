/*
 * Adds one tappable row per language to the title bar layout. A tap stores the code under
 * CURRENT_LANGUAGE and starts the splash screen in a cleared task, so the screens are built again.
 * The stored codes are the strings in CODES.
 */
package com.dalvovan.earpods.view.main.module.mine;

import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.utils.SPUtils;
import com.dalvovan.earpods.view.base.TitleBarActivity;
import com.dalvovan.earpods.view.splash.SplashActivity;

/** Lists the app's languages; a pick is stored under CURRENT_LANGUAGE and the app starts again. */
public class LanguageActivity extends TitleBarActivity {
    /**
     * CODES and NAMES are matched by index and must keep the same length and order.
     */
    public static final String[] CODES = {"en", "zh", "zh-rTW"};
    public static final int[] NAMES = {R.string.language_english, R.string.language_chinese, R.string.language_traditional};

    public LanguageActivity() {
        super(R.string.text_select_language);
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayout root = (LinearLayout) binding.getRoot();
        // 56 dp in pixels. At density 2.0 this is 112 px, and the side padding is 112 / 3 = 37 px.
        int height = (int) (56 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < CODES.length; i++) {
            String code = CODES[i];
            TextView row = new TextView(this);
            row.setText(NAMES[i]);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(height / 3, 0, height / 3, 0);
            row.setTextColor(getColor(R.color.text_important_color));
            // Each row captures its own code, so every row stores a different value.
            row.setOnClickListener(v -> select(code));
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    private void select(String code) {
        SPUtils.getInstance().putString("CURRENT_LANGUAGE", code);
        Intent intent = new Intent(this, SplashActivity.class);
        // NEW_TASK with CLEAR_TASK ends every screen in the task and puts the splash screen at its
        // root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
