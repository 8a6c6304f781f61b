package com.sylaza.usq7r.o8h.activity;

import static com.sylaza.usq7r.o8h.TestUtil.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.sylaza.usq7r.o8h.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Every flow is run twice, with the ad state on and off, because each flow has to reach the same
 * screens either way.
 */
@RunWith(RobolectricTestRunner.class)
public class DeclarationActivityTest {
    @Test
    public void taxReturnEstimateGoesThroughBothStepsToTheResultAndBackHome() {
        for (boolean ads : new boolean[]{true, false}) {
            BFYMethod.setShowAdState(ads);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            tap(main.homeFragment.getView().findViewById(R.id.rtl_immediately_inter));
            DeclarationActivity form = Robolectric.buildActivity(DeclarationActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();

            // An empty salary and "0" are both refused. The form stays on step 0 and highlights
            // the first row.
            for (String salary : new String[]{"", "0"}) {
                // The background is cleared first so the assertion proves this tap set the
                // highlight, not an earlier pass of the loop.
                form.rtl_one.setBackground(null);
                form.edit_view_one.setText(salary);
                tap(form.tv_next);
                assertEquals(0, form.step);
                assertEquals(R.drawable.background_editview_high_light,
                        shadowOf(form.rtl_one.getBackground()).getCreatedFromResId());
            }
            form.edit_view_one.setText("20000");
            tap(form.tv_next);
            assertEquals(1, form.step);
            tap(form.findViewById(R.id.tv_back));
            // Answering "no" in the back dialog returns to step 0 and keeps the salary already
            // typed.
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.no_tv));
            assertEquals(0, form.step);
            assertEquals("20000", form.edit_view_one.getText().toString());

            tap(form.tv_next);
            // The second step reuses the same input field, so 1000 overwrites the 20000 shown
            // there.
            form.edit_view_one.setText("1000");
            tap(form.tv_next);
            assertTrue(form.isFinishing());
            Intent result = shadowOf(form).getNextStartedActivity();
            // Here 0 stands for the system back key. Every exit has to finish the result page and
            // show the home tab again.
            for (int exit : new int[]{R.id.tv_home, R.id.tv_complete, 0}) {
                // Switches away from home first, so a visible home fragment afterwards is caused
                // by the exit.
                main.showTab(1);
                // The result page reads only its intent, so the one saved intent is replayed for
                // each exit.
                DeclarationResultActivity done = Robolectric.buildActivity(DeclarationResultActivity.class, result)
                        .setup().get();
                assertEquals("33600元", done.tv_money.getText().toString());
                if (exit == 0) {
                    done.onBackPressed();
                } else {
                    tap(done.findViewById(exit));
                }
                assertTrue(done.isFinishing());
                assertTrue(main.homeFragment.isVisible());
            }
        }
    }
}
