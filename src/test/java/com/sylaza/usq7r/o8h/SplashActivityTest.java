package com.sylaza.usq7r.o8h;

import static com.sylaza.usq7r.o8h.TestUtil.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.sylaza.usq7r.o8h.activity.MainActivity;
import com.sylaza.usq7r.o8h.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.util.device.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void freshInstallAsksConsentThenOpensTheHomeTab() {
        // No agreePrivacy is stored on a fresh install, so the dialog shows.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());

        privacy.findViewById(R.id.tvKnow).performClick();
        // The start of MainActivity only appears after the looper runs after the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Built from the recorded intent, so its extras reach MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.homeFragment.isVisible());
        assertTrue(main.findViewById(R.id.tv_tab_home).isSelected());
    }

    @Test
    public void firstStartKeepsTheReportsReviewAnswerAndReportsTheOaid() throws InterruptedException {
        // The server settings outlive this test, so finally puts "reportAudit" back for the other
        // tests.
        TestMyApplication.server.settings().addProperty("reportAudit", "true");
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            ShadowDialog.getLatestDialog().findViewById(R.id.tvKnow).performClick();
            // checkUpdate clears "isAudit" on a first start once the params are stored.
            await(() -> PrefsUtil.getBoolean("isAudit", false) && !PrefsUtil.getString("params", "").isEmpty());
            // Gives a late clear by checkUpdate time and a looper pass, so the assertion sees the
            // final value.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(PrefsUtil.getBoolean("isAudit", false));
            List<Map<String, String>> reports = TestMyApplication.server.reports();
            // The last report carries the OAID, which is the ANDROID_ID here.
            assertEquals(TestMyApplication.ANDROID_ID, reports.get(reports.size() - 1).get("oaid"));
        } finally {
            TestMyApplication.server.settings().addProperty("reportAudit", "false");
        }
    }
}
