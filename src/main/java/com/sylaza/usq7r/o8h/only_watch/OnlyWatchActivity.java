/*
 * Hosts a single OnlyWatchFragment and places it into the tb container while the activity's views
 * are set up.
 */
package com.sylaza.usq7r.o8h.only_watch;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.sylaza.usq7r.o8h.R;

import app.base2.BaseActivity;

@SuppressLint("NonConstantResourceId")
public class OnlyWatchActivity extends BaseActivity {

    /**
     * Created with the activity, so every showFragment call puts this same fragment object into
     * the container.
     */
    public final OnlyWatchFragment watchFragment = new OnlyWatchFragment();

    @Override
    public int getLayoutId() {
        return R.layout.activity_only_watch;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        showFragment();
    }

    public final void showFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        ft.replace(R.id.tb, watchFragment);
        // commit schedules the transaction, so the fragment's views exist only after the fragment
        // manager runs it, not when commit returns.
        ft.commit();
    }
}
