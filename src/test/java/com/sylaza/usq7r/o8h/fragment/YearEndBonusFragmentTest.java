package com.sylaza.usq7r.o8h.fragment;

import static com.sylaza.usq7r.o8h.TestUtil.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.sylaza.usq7r.o8h.R;
import com.sylaza.usq7r.o8h.TestUtil;
import com.sylaza.usq7r.o8h.activity.MainActivity;
import com.sylaza.usq7r.o8h.activity.YearEdnBonusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class YearEndBonusFragmentTest {
    @Test
    public void presetsFillTheAmountAndCalculationShowsTheTax() {
        // presets and amounts are index-aligned.
        int[] presets = {R.id.tv_number_5000, R.id.tv_number_8000, R.id.tv_number_10000, R.id.tv_number_20000,
                R.id.tv_number_50000, R.id.tv_number_100000, R.id.tv_number_200000};
        String[] amounts = {"5000", "8000", "10000", "20000", "50000", "100000", "200000"};
        for (boolean ads : new boolean[]{true, false}) {
            BFYMethod.setShowAdState(ads);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.tv_tab_bonus).performClick();
            YearEndBonusFragment bonus = main.yearEndBonusFragment;
            for (int i = 0; i < presets.length; i++) {
                tap(bonus.getView().findViewById(presets[i]));
                assertEquals(amounts[i], bonus.edt_year_money.getText().toString());
            }

            View calculate = bonus.getView().findViewById(R.id.rtl_calculation);
            // Empty and "0" are both refused with a toast, and no result page starts.
            for (String empty : new String[]{"", "0"}) {
                ShadowToast.reset();
                bonus.edt_year_money.setText(empty);
                tap(calculate);
                assertEquals("请输入您的年终奖", TestUtil.latestToastText());
                assertNull(shadowOf(main).getNextStartedActivity());
            }
            // 60000 / 12 = 5000 falls in the 10% bracket, so the tax is 60000×10% − 210 = 5790.
            bonus.edt_year_money.setText("60000");
            tap(calculate);
            YearEdnBonusActivity result = Robolectric.buildActivity(YearEdnBonusActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            assertEquals("¥ 5790.00", ((TextView) result.findViewById(R.id.tv_money)).getText().toString());
        }
    }
}
