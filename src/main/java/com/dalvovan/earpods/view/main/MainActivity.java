package com.dalvovan.earpods.view.main;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalvovan.earpods.R;
import com.dalvovan.earpods.view.main.Jieli.JLHomeFragment;
import com.dalvovan.earpods.view.main.lx.LxHomeFragment;
import com.dalvovan.earpods.view.main.mine.MineFragment;

import java.util.Objects;

import unnamed.BondableDevice;
import unnamed.JieliBtManager;
import unnamed.LxDeviceRepository;

/** The main screen: the home tab (the connected earbuds) and the Mine tab, picked on the bottom bar. */
public class MainActivity extends AppCompatActivity {
    private static final String TAG_HOME = "home";
    private static final String TAG_MINE = "mine";
    public TextView homeTab;
    public TextView mineTab;
    private String homeDevice;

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
        // the Lx home shows only while the Lx earbuds are active: an unbind leaves it at once
        LxDeviceRepository.getInstance().getActiveDevice().observe(this, device -> pickHome());
        homeTab.setOnClickListener(v -> showTab(TAG_HOME));
        mineTab.setOnClickListener(v -> showTab(TAG_MINE));
        updateTabs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        pickHome();
    }

    /**
     * When other earbuds are connected than the ones the home tab shows: a home of another kind
     * takes its place; the Lx home follows other Lx earbuds itself, the Jieli home's view is made
     * again (it reads the earbuds then) and it keeps what it remembers.
     */
    private void pickHome() {
        if (!Objects.equals(homeDevice, connectedDevice())) {
            FragmentManager fm = getSupportFragmentManager();
            Fragment home = fm.findFragmentByTag(TAG_HOME), fresh = createHomeFragment();
            FragmentTransaction t = fm.beginTransaction();
            if (fresh.getClass() != home.getClass()) {
                t.remove(home).add(R.id.fl_fragment_content, fresh, TAG_HOME);
                (home.isHidden() ? t.hide(fresh) : t).commitNow();
            } else if (home instanceof JLHomeFragment) {
                t.detach(home).attach(home).commitNow();
            }
        }
    }

    /** The active Lx earbuds' address, else the connected Jieli earbuds', else null. */
    private static String connectedDevice() {
        BondableDevice lx = LxDeviceRepository.getInstance().getActiveDevice().getValue();
        BluetoothDevice jieli = JieliBtManager.getInstance().getUsingDevice();
        return lx != null ? lx.getAddress() : jieli != null ? jieli.getAddress() : null;
    }

    /** The home tab's fragment for what is connected now. */
    private Fragment createHomeFragment() {
        homeDevice = connectedDevice();
        if (LxDeviceRepository.getInstance().getActiveDevice().getValue() != null) {
            return LxHomeFragment.newInstance();
        }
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
