package com.dalvovan.earpods.view.main;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.view.main.Jieli.JLHomeFragment;
import com.dalvovan.earpods.view.main.mine.MineFragment;

/** The main screen: the home tab (the connected earbuds) and the Mine tab, picked on the bottom bar. */
public class MainActivity extends AppCompatActivity {
    private static final String TAG_HOME = "home";
    private static final String TAG_MINE = "mine";
    public TextView homeTab;
    public TextView mineTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewGroup bottomBar = findViewById(R.id.bottom_bar);
        homeTab = (TextView) bottomBar.getChildAt(0);
        mineTab = (TextView) bottomBar.getChildAt(1);
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag(TAG_MINE) == null) {
            Fragment mine = MineFragment.newInstance();
            fm.beginTransaction()
                    .add(R.id.fl_fragment_content, createHomeFragment(), TAG_HOME)
                    .add(R.id.fl_fragment_content, mine, TAG_MINE)
                    .hide(mine)
                    .commitNow();
        }
        homeTab.setOnClickListener(v -> showTab(TAG_HOME));
        mineTab.setOnClickListener(v -> showTab(TAG_MINE));
        updateTabs();
    }

    /** The home tab's fragment for what is connected now. */
    private Fragment createHomeFragment() {
        return JLHomeFragment.newInstance();
    }

    public void showTab(String tag) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment shown = fm.findFragmentByTag(tag);
        Fragment other = fm.findFragmentByTag(TAG_HOME.equals(tag) ? TAG_MINE : TAG_HOME);
        if (shown.isHidden()) {
            fm.beginTransaction().hide(other).show(shown).commitNow();
        }
        updateTabs();
    }

    private void updateTabs() {
        boolean home = !getSupportFragmentManager().findFragmentByTag(TAG_HOME).isHidden();
        homeTab.setTextColor(getColor(home ? R.color.main_tab_text_select : R.color.main_tab_text_normal));
        mineTab.setTextColor(getColor(home ? R.color.main_tab_text_normal : R.color.main_tab_text_select));
    }
}
