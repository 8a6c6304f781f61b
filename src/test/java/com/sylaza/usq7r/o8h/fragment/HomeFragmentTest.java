package com.sylaza.usq7r.o8h.fragment;

import static com.sylaza.usq7r.o8h.TestUtil.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.sylaza.usq7r.o8h.R;
import com.sylaza.usq7r.o8h.TestUtil;
import com.sylaza.usq7r.o8h.activity.DeclarationActivity;
import com.sylaza.usq7r.o8h.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Test
    public void quickEstimateAsksForTheSalaryThenOpensTheCalculatorAndTheDeclaration() {
        for (boolean ads : new boolean[]{true, false}) {
            BFYMethod.setShowAdState(ads);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            HomeFragment home = main.homeFragment;
            View estimate = home.getView().findViewById(R.id.btn_fast_estimation);
            // With no salary entered, only the input_all_wages toast appears and no dialog opens.
            tap(estimate);
            assertEquals(main.getString(R.string.input_all_wages), TestUtil.latestToastText());

            home.edtMoney.setText("8000");
            tap(estimate);
            // A salary opens the calculator dialog. Cancel just closes it.
            Dialog calculator = ShadowDialog.getLatestDialog();
            assertTrue(calculator.isShowing());
            tap(calculator.findViewById(R.id.iv_cancle));
            assertFalse(calculator.isShowing());

            tap(estimate);
            calculator = ShadowDialog.getLatestDialog();
            // Confirming closes the dialog and starts DeclarationActivity.
            tap(calculator.findViewById(R.id.tv_sure));
            assertFalse(calculator.isShowing());
            assertEquals(DeclarationActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void eachDeductionIconShowsItsOwnTip() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // icons and tips are index-aligned. Each dialog is closed before the next tap, so the
        // latest dialog is always the new one.
        int[] icons = {R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.iv_four, R.id.iv_five, R.id.iv_six};
        int[] tips = {R.mipmap.icon_deduction_tips_1, R.mipmap.icon_deduction_tips_2, R.mipmap.icon_deduction_tips_3,
                R.mipmap.icon_deduction_tips_4, R.mipmap.icon_deduction_tips_5, R.mipmap.icon_deduction_tips_6};
        for (int i = 0; i < icons.length; i++) {
            tap(main.homeFragment.getView().findViewById(icons[i]));
            Dialog dialog = ShadowDialog.getLatestDialog();
            ImageView tip = dialog.findViewById(R.id.iv_tips);
            assertEquals(tips[i], shadowOf(tip.getDrawable()).getCreatedFromResId());
            tap(dialog.findViewById(R.id.tv_sure));
            assertFalse(dialog.isShowing());
        }
    }
}
