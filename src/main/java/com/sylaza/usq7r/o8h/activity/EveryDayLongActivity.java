package com.sylaza.usq7r.o8h.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sylaza.usq7r.o8h.R;

import app.base2.BaseActivity;

/**
 * Shows a long image (extra "src") at the screen's width, its height scaled from the "width" and
 * "height" extras.
 */
public class EveryDayLongActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_every_day_long;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Missing size extras default to 1, giving a square image.
        int width = getIntent().getIntExtra("width", 1);
        int height = getIntent().getIntExtra("height", 1);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        ImageView content = findViewById(R.id.iv_content);
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        layoutParams.width = screenWidth;
        // Keeps the image's aspect ratio; the long product avoids int overflow. 1080 * 3000 / 750
        // = 4320.
        layoutParams.height = (int) ((long) screenWidth * height / width);
        content.setLayoutParams(layoutParams);
        content.setImageResource(getIntent().getIntExtra("src", 0));
    }
}
