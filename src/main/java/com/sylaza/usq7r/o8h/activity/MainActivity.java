package com.sylaza.usq7r.o8h.activity;

import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sylaza.usq7r.o8h.MyApplication;
import com.sylaza.usq7r.o8h.R;
import com.sylaza.usq7r.o8h.fragment.HomeFragment;
import com.sylaza.usq7r.o8h.fragment.MaterialsFragment;
import com.sylaza.usq7r.o8h.fragment.SettingFragment;
import com.sylaza.usq7r.o8h.fragment.YearEndBonusFragment;

import app.ads.DialogHelper;
import app.base2.BaseActivity;

/**
 * Four tabs, each a fragment that is shown or hidden: home, year-end bonus, materials, settings.
 */
public class MainActivity extends BaseActivity {

    /**
     * Index i in TAB_IDS and in fragments must be the same tab.
     */
    public static final int[] TAB_IDS = {R.id.tv_tab_home, R.id.tv_tab_bonus, R.id.tv_tab_materials, R.id.tv_tab_setting};

    public final HomeFragment homeFragment = new HomeFragment();
    public final YearEndBonusFragment yearEndBonusFragment = new YearEndBonusFragment();
    public final MaterialsFragment materialsFragment = new MaterialsFragment();
    public final SettingFragment settingFragment = new SettingFragment();
    public final Fragment[] fragments = {homeFragment, yearEndBonusFragment, materialsFragment, settingFragment};
    /**
     * -1 until the first showTab, so nothing is hidden then.
     */
    public int currentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // All four fragments are added once, hidden; tabs only show and hide them, so their state
        // survives switching.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.fl_container, fragment).hide(fragment);
        }
        // Committed now so the fragments are in place before showTab(0) runs.
        transaction.commitNow();
        for (int i = 0; i < TAB_IDS.length; i++) {
            int tab = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> showTab(tab));
        }
        showTab(0);
        // Event 2 is posted when the declaration result screen closes.
        addListener(event -> {
            if (event.getCode() == 2) {
                showTab(0);
            }
        });
        // Asked on every creation of this screen while notifications are off.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            DialogHelper.showPushDialog(this);
        }
    }

    public final void showTab(int tab) {
        // A click on the tab already open does nothing.
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        transaction.show(fragments[tab]).commitNow();
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == tab);
        }
        currentTab = tab;
        // The red point is refreshed each time the settings tab is shown.
        if (fragments[tab] == settingFragment) {
            MyApplication.setPrivacyVisibility(settingFragment.mRedPointView);
        }
    }
}
