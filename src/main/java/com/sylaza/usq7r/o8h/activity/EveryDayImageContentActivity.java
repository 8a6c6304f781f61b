package com.sylaza.usq7r.o8h.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylaza.usq7r.o8h.R;

import app.base2.BaseActivity;

/**
 * Shows an image with a title and a text, from the "src", "title" and "text" extras.
 */
public class EveryDayImageContentActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_every_day_image_content;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Missing extras leave the page blank: src 0 sets no image, and a null title or text shows
        // nothing.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((ImageView) findViewById(R.id.iv_image)).setImageResource(getIntent().getIntExtra("src", 0));
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("text"));
    }
}
