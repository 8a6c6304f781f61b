/*
 * Displays an amount supplied by the caller as "¥ " followed by that string, and closes when the
 * top bar is tapped.
 */
package com.sylaza.usq7r.o8h.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.sylaza.usq7r.o8h.R;

import app.base2.BaseActivity;

public class YearEdnBonusActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_year_edn_bonus;
    }

    /**
     * Using this keeps the extra key matching what initViews reads; a null number is shown as "¥
     * null" by string concatenation.
     */
    public static void startActivity(Context context, String number){
        Intent intent = new Intent(context, YearEdnBonusActivity.class);
        intent.putExtra("number", number);
        context.startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        findViewById(R.id.rtl_top).setOnClickListener(v -> finish());

        ((TextView)findViewById(R.id.tv_money)).setText("¥ " + getIntent().getStringExtra("number"));
    }
}
