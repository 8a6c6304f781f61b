package com.sylaza.usq7r.o8h.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.sylaza.usq7r.o8h.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsShowOneFragmentAndHomeStopsItsGuideWhileHidden() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = main.homeFragment;
        // The finger guide appears only after a delay on the main looper. Two seconds of idling
        // covers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, home.iv_finger.getVisibility());

        // The order ends on tab 0 so the guide can be checked again once home is back.
        for (int tab : new int[]{1, 2, 3, 0}) {
            main.findViewById(MainActivity.TAB_IDS[tab]).performClick();
            for (int i = 0; i < 4; i++) {
                // Exactly one fragment is visible and exactly one tab is selected at any time.
                assertEquals(i == tab, main.fragments[i].isVisible());
                assertEquals(i == tab, main.findViewById(MainActivity.TAB_IDS[i]).isSelected());
            }
            if (tab == 1) {
                // While home is hidden the guide is INVISIBLE, not GONE.
                assertEquals(View.INVISIBLE, home.iv_finger.getVisibility());
            }
        }
        // After returning to home, the guide needs the same delay again before it shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, home.iv_finger.getVisibility());
    }
}
