package com.sylaza.usq7r.o8h.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.sylaza.usq7r.o8h.R;
import com.sylaza.usq7r.o8h.TestUtil;
import com.sylaza.usq7r.o8h.activity.AttentionActivity;
import com.sylaza.usq7r.o8h.activity.ContactUsActivity;
import com.sylaza.usq7r.o8h.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.device.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    MainActivity main;

    SettingFragment open(String updateVersion) {
        // The params are saved before MainActivity starts so the setting page reads them when it
        // is created. update_version "11" counts as newer and "10" does not. PrivacyPolicy 2
        // drives the red dot.
        PrefsUtil.saveString("params", "{\"update_version\":\"" + updateVersion + "\",\"PrivacyPolicy\":\"2\",\"updateApk\":\"http://127.0.0.1/app.apk\"}");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_setting).performClick();
        return main.settingFragment;
    }

    Intent tap(int id) {
        TestUtil.tap(main.findViewById(id));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirPagesAndANewerVersionOpensTheUpdate() {
        SettingFragment setting = open("11");
        assertEquals(View.VISIBLE, setting.mRedPointView.getVisibility());
        assertEquals(View.VISIBLE, setting.iv_new_update.getVisibility());

        // Agreement and privacy both open WebActivity. Only EXTRA_URL_TYPE tells them apart.
        assertEquals("UrlTypeUserAgreement", tap(R.id.push_termsofuse).getStringExtra(WebActivity.EXTRA_URL_TYPE));
        assertEquals("UrlTypePrivacy", tap(R.id.push_privacy).getStringExtra(WebActivity.EXTRA_URL_TYPE));
        // Opening the privacy page stores 2 as localPrivacyPolicy and hides the red dot.
        assertEquals(View.GONE, setting.mRedPointView.getVisibility());
        assertEquals(2, PrefsUtil.getInt("localPrivacyPolicy", 0));
        assertEquals(ContactUsActivity.class.getName(), tap(R.id.push_contact).getComponent().getClassName());
        assertEquals(AttentionActivity.class.getName(), tap(R.id.push_attention).getComponent().getClassName());
        // The update row opens the updateApk URL as the intent data.
        assertEquals("http://127.0.0.1/app.apk", tap(R.id.push_update).getDataString());

        // The version label stays hidden for five taps on cl_about and shows on the sixth.
        for (int i = 0; i < 6; i++) {
            assertEquals(View.INVISIBLE, setting.tvVersionCode.getVisibility());
            setting.cl_about.performClick();
        }
        assertEquals(View.VISIBLE, setting.tvVersionCode.getVisibility());
        assertEquals("版本 1.0.0/3.0.1", setting.tvVersionCode.getText().toString());
    }

    @Test
    public void noNewerVersionShowsTheLatestVersionToast() {
        SettingFragment setting = open("10");
        assertEquals(View.INVISIBLE, setting.iv_new_update.getVisibility());
        // With no newer version nothing is started, and a toast is shown instead.
        assertNull(tap(R.id.push_update));
        assertEquals("已是最新版本", TestUtil.latestToastText());
    }
}
