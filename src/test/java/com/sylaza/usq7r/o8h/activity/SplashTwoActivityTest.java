package com.sylaza.usq7r.o8h.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sylaza.usq7r.o8h.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.util.device.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class SplashTwoActivityTest {

    @Test
    public void comingBackShowsTheSplashAdUnlessBanned() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The banAd flag suppresses exactly one splash on return to the app.
        PrefsUtil.saveBoolean("banAd", true);
        // Pause, stop, restart and resume stand for the app coming back from the background.
        main.pause().stop().restart().resume();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        // The default passed is true, so reading false proves the flag was written false rather
        // than removed.
        assertFalse(PrefsUtil.getBoolean("banAd", true));

        main.pause().stop().restart().resume();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SplashTwoActivity.class.getName(), next.getComponent().getClassName());
        SplashTwoActivity splash = Robolectric.buildActivity(SplashTwoActivity.class, next).setup().get();
        // The splash ad is added into splash_container. The page then stays open until about one
        // second of main-looper time has passed.
        assertEquals(1, splash.splash_container.getChildCount());
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());

        // Without oaid the splash page finishes at once and adds nothing to the container.
        MyApplication.getAppInstance().oaidReady = false;
        SplashTwoActivity noOaid = Robolectric.buildActivity(SplashTwoActivity.class).setup().get();
        assertTrue(noOaid.isFinishing());
        assertEquals(0, noOaid.splash_container.getChildCount());
    }
}
