package com.sylaza.usq7r.o8h.activity;

import static com.sylaza.usq7r.o8h.TestUtil.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.sylaza.usq7r.o8h.R;
import com.sylaza.usq7r.o8h.TestUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import app.config2.AdState;

@RunWith(RobolectricTestRunner.class)
public class IncomeTaxActivityTest {
    /**
     * These are display ids in a fixed order. BEIJING_20000 and SHANGHAI_20000 follow the same
     * order, index by index.
     */
    static final int[] TABLE = {R.id.text_pre_tax_income, R.id.text_after_tax_income, R.id.text_pay_tax_value,
            R.id.text_full_insurance, R.id.private_yanglao, R.id.private_yiliao, R.id.private_shiye,
            R.id.private_gongjijin, R.id.private_sum_val, R.id.company_yanglao, R.id.company_yiliao,
            R.id.company_shiye, R.id.company_gongshang, R.id.company_shengyu, R.id.company_gongjijin,
            R.id.company_sum_val};
    /**
     * Personal 1600+400+100+2400=4500. Tax on 20000−4500−5000=10500 is 90+10%×7500=840, so
     * take-home is 20000−4500−840=14660. Company 3200+1800+100+80+160+2400=7740.
     */
    static final String[] BEIJING_20000 = {"20,000", "14,660", "840", "4,500", "1,600", "400", "100", "2,400",
            "4,500", "3,200", "1,800", "100", "80", "160", "2,400", "7,740"};
    /**
     * Personal 3500. Tax on 20000−3500−5000=11500 is 90+10%×8500=940, so take-home is 15560.
     * Company 3200+1800+100+32+200+1400=6732.
     */
    static final String[] SHANGHAI_20000 = {"20,000", "15,560", "940", "3,500", "1,600", "400", "100", "1,400",
            "3,500", "3,200", "1,800", "100", "32", "200", "1,400", "6,732"};

    static final String HINT = "请输入月收入（元）";

    /**
     * ipCity is static. Resetting it keeps one test's city from leaking into the next.
     */
    @After
    public void reset() {
        AdState.ipCity = "";
    }

    static void assertTable(IncomeTaxActivity tax, String[] expected) {
        assertEquals(View.VISIBLE, tax.resultTable.getVisibility());
        for (int i = 0; i < TABLE.length; i++) {
            assertEquals(expected[i], ((TextView) tax.findViewById(TABLE[i])).getText().toString());
        }
    }

    @Test
    public void incomeTaxByCityFromTheHomeTab() {
        for (boolean ads : new boolean[]{true, false}) {
            BFYMethod.setShowAdState(ads);
            AdState.ipCity = "北京市";
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The home field takes pay after tax. 14660 has to be inverted back to a gross of
            // 20000 in the Beijing table.
            main.homeFragment.edtMoney.setText("14660");
            tap(main.homeFragment.getView().findViewById(R.id.btn_fast_reserve));
            IncomeTaxActivity tax = Robolectric.buildActivity(IncomeTaxActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            assertEquals("北京", tax.selectCitiesText.getText().toString());
            assertTable(tax, BEIJING_20000);

            tax.salaryInput.setText("20000");
            tap(tax.findViewById(R.id.tv_city));
            CitySelectActivity cities = Robolectric.buildActivity(CitySelectActivity.class,
                    shadowOf(tax).getNextStartedActivity()).setup().get();
            ListView list = cities.findViewById(R.id.lv_cities);
            // Position 1 in the city list is Shanghai, as the next screen shows.
            list.performItemClick(null, 1, 1);
            Intent pick = shadowOf(cities).getNextStartedActivity();
            assertTrue(pick.hasExtra("select_city"));
            // The pick comes back as a new IncomeTaxActivity carrying "select_city". The typed
            // salary survives, but the table stays hidden until a calculation is tapped.
            tax = Robolectric.buildActivity(IncomeTaxActivity.class, pick).setup().get();
            assertEquals("上海", tax.selectCitiesText.getText().toString());
            assertEquals("20000", tax.salaryInput.getText().toString());
            assertFalse(tax.resultTable.isShown());

            tap(tax.calculateAfterTaxButton);
            assertTable(tax, SHANGHAI_20000);
            // The inverse route from Shanghai's take-home has to give exactly the same table as
            // the forward route.
            tax.salaryInput.setText("15560");
            tap(tax.inversePreTaxButton);
            assertTable(tax, SHANGHAI_20000);

            tax.salaryInput.setText("");
            tap(tax.calculateAfterTaxButton);
            assertEquals(HINT, TestUtil.latestToastText());
        }
    }

    @Test
    public void aLoneDecimalPointShowsTheHintAlsoAfterACityPick() {
        IncomeTaxActivity tax = Robolectric.buildActivity(IncomeTaxActivity.class).setup().get();
        tax.salaryInput.setText(".");
        // Toasts are cleared so the assertion can only see a toast raised by this tap.
        ShadowToast.reset();
        tap(tax.inversePreTaxButton);
        assertEquals(HINT, TestUtil.latestToastText());

        tap(tax.findViewById(R.id.tv_city));
        CitySelectActivity cities = Robolectric.buildActivity(CitySelectActivity.class,
                shadowOf(tax).getNextStartedActivity()).setup().get();
        ((ListView) cities.findViewById(R.id.lv_cities)).performItemClick(null, 1, 1);
        // Cleared before the rebuild, so the hint proves the restored input is checked again on
        // start.
        ShadowToast.reset();
        tax = Robolectric.buildActivity(IncomeTaxActivity.class, shadowOf(cities).getNextStartedActivity()).setup().get();
        assertEquals(".", tax.salaryInput.getText().toString());
        assertEquals(HINT, TestUtil.latestToastText());
    }

    /**
     * Empty input, letters and a bare decimal point all fail. Digits with an optional fraction
     * pass.
     */
    @Test
    public void isNumericTakesIntegersAndDecimalsOnly() {
        assertTrue(IncomeTaxActivity.isNumeric("8000"));
        assertTrue(IncomeTaxActivity.isNumeric("8000.50"));
        assertFalse(IncomeTaxActivity.isNumeric(""));
        assertFalse(IncomeTaxActivity.isNumeric("8k"));
        assertFalse(IncomeTaxActivity.isNumeric("."));
    }
}
