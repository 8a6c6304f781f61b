package com.sylaza.usq7r.o8h.activity;

import android.os.Bundle;

import com.sylaza.usq7r.o8h.R;

import app.base2.BaseActivity;

/**
 * A text page with a back button.
 */
public class ContactUsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // All content comes from the layout; the back button only finishes this page.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
