package com.sylaza.usq7r.o8h.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import com.sylaza.usq7r.o8h.activity.CitySelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InsuranceBeanTest {

    @Test
    public void monthlyTaxAtEachBracketTopAndFromItsTakeHomePay() {
        // The tax amounts are cumulative at each bracket top: 3000×3%=90, +9000×10%=990,
        // +13000×20%=3590, +10000×25%=6090, +20000×30%=12090, +25000×35%=20840, +20000×45%=29840.
        double[] taxable = {0, 3000, 12000, 25000, 35000, 55000, 80000, 100000};
        double[] tax = {0, 90, 990, 3590, 6090, 12090, 20840, 29840};
        for (int i = 0; i < taxable.length; i++) {
            // A gross of 6000+t, minus insurance 1000 and threshold 5000, leaves exactly t
            // taxable.
            assertEquals(tax[i], InsuranceBean.calcDeductTax(5000, 6000 + taxable[i], 1000), 1e-6);
            // calcPayableTax works back from take-home pay, 5000+t−tax, and has to recover the
            // same tax.
            assertEquals(tax[i], InsuranceBean.calcPayableTax(5000, 5000 + taxable[i] - tax[i]), 1e-6);
        }
    }

    @Test
    public void inverseOfTheAfterTaxResultGivesTheGrossBackInEveryCity() {
        SparseArray<CityModel> cities = CitySelectActivity.buildCityMap();
        // This guards against an empty map, which would let the loop pass without checking
        // anything.
        assertTrue(cities.size() >= 25);
        for (int c = 0; c < cities.size(); c++) {
            CityModel city = cities.valueAt(c);
            double rates = city.private_yanglao_rate + city.private_yiliao_rate + city.private_shiye_rate
                    + city.private_gongjijin_rate;
            for (double gross : new double[]{3000, 6000, 9000, 20000, 45000, 70000, 150000}) {
                double insurance = InsuranceBean.calcInsure(city, gross).private_sum_val;
                double takeHome = gross - insurance - InsuranceBean.calcDeductTax(city.base_salary, gross, insurance);
                // Gross = (take-home + tax) / (1 − personal rates). This only holds while personal
                // insurance is exactly gross × rates for every tested gross.
                double back = (takeHome + InsuranceBean.calcPayableTax(city.base_salary, takeHome)) / (1 - rates);
                assertEquals(city.name + " " + gross, gross, back, 1e-6);
            }
        }
    }
}
