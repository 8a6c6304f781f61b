/*
 * Runs a salary calculator screen that turns an entered amount into pre-tax income, take-home
 * income, tax, and personal and employer insurance parts for one city. The city comes from a
 * select_city extra on the launching intent, or else from a lookup of AdState.ipCity in
 * CitySelectActivity.buildCityMap(). Two buttons share one listener: one computes take-home pay
 * from a gross salary, the other works back from take-home pay to gross, both through
 * InsuranceBean helpers. AdState.savedSalary carries the typed salary across a trip to
 * CitySelectActivity and back. initViews must call setupViews before calculatePreTaxInverse,
 * because the latter reads salaryInput, which setupViews assigns.
 */
package com.sylaza.usq7r.o8h.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.sylaza.usq7r.o8h.R;
import com.sylaza.usq7r.o8h.bean.CityModel;
import com.sylaza.usq7r.o8h.bean.InsuranceBean;

import app.config2.AdState;
import app.base2.BaseActivity;
import app.ads.AdRewardCallback;
import app.ads.AdManager;
import app.ads.ViewUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen whose layout holds the salary field, the two calculate buttons and a result table that
 * stays hidden until a button press reveals it.
 */
public class IncomeTaxActivity extends BaseActivity {

    @BindView(R.id.iv_ad_flag)
    public ImageView iv_ad_flag;
    @BindView(R.id.iv_ad_flag2)
    public ImageView iv_ad_flag2;

    /**
     * Assigned by findViewById in setupViews, so these stay null until setupViews has run.
     */
    public EditText salaryInput;
    public LinearLayout resultTable;
    public TextView titleText;
    public ImageView backButton;
    public TextView selectCitiesText;
    public LinearLayout calculateAfterTaxButton;
    public LinearLayout inversePreTaxButton;

    /**
     * Default position in the city list, used when AdState.ipCity names no known city.
     */
    public int cityIndex = 24;

    @Override
    public int getLayoutId() {
        return R.layout.activity_income_tax;
    }

    @Override
    public void initViews(Bundle bundle) {
        ViewUtils.hideAdViews(iv_ad_flag, iv_ad_flag2);
        // A CityModel parcelled under the key select_city overrides the ipCity lookup below.
        CityModel selectedCity = getIntent().getParcelableExtra("select_city");
        if (selectedCity == null) {
            List<CityModel> cityList = new ArrayList<>();
            SparseArray<CityModel> cities = CitySelectActivity.buildCityMap();
            // Builds the city list in map order. If AdState.ipCity is set, its last character
            // is dropped and the rest is matched against city names. The last match wins, and
            // cityIndex stays 24 when nothing matches, so the map must hold at least 25 cities.
            for (int index = 0, max = cities.size() -1; index <= max; index++) {
                cityList.add(cities.valueAt(index));
                if (!TextUtils.isEmpty(AdState.ipCity)) {
                    CityModel cityModel = cityList.get(index);
                    String cityName =
                            AdState.ipCity.substring(0, AdState.ipCity.length() - 1);
                    if (cityModel.name.equals(cityName)) {
                        cityIndex = index;
                    }
                }
            }
            setupViews(cityList.get(cityIndex));
        } else {
            setupViews(selectedCity);
        }

        // Runs on every start, whichever branch picked the city. It looks up the city again from
        // ipCity, so a select_city extra does not change the numbers it writes.
        calculatePreTaxInverse();
    }

    public final void setupViews(CityModel currentCity) {
        salaryInput = findViewById(R.id.input_salary);
        resultTable = findViewById(R.id.table_view_result);
        titleText = findViewById(R.id.tv_title);
        titleText.setText(R.string.tax_calculator);

        backButton = findViewById(R.id.iv_left);
        backButton.setOnClickListener(v -> finish());

        // Restores a salary stashed before opening the city picker and puts the cursor after its
        // last character.
        if (getIntent() != null && !TextUtils.isEmpty(AdState.savedSalary)) {
            salaryInput.setText(AdState.savedSalary);
            salaryInput.setSelection(AdState.savedSalary.length());
            CityModel selectedCity = getIntent().getParcelableExtra("select_city");
            // The take-home result is computed on restore only when no select_city extra is
            // present; with the extra, the field is filled but nothing is calculated.
            if (selectedCity == null) {
                calculateAfterTax(currentCity);
            }
            // Cleared so that a later start does not restore the same value again.
            AdState.savedSalary = "";
        }

        View.OnClickListener cityListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IncomeTaxActivity.this, CitySelectActivity.class);
                // The picker is kept off the back stack. The typed salary is stashed in
                // AdState.savedSalary first so setupViews can restore it when this activity
                // opens again.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                AdState.savedSalary = salaryInput.getText().toString();
                startActivity(intent);
            }
        };

        selectCitiesText = findViewById(R.id.select_cities);
        // The chosen city name is shown in select_cities, while tv_city is the view that opens the
        // picker.
        selectCitiesText.setText(currentCity.name);
        TextView cityNameText = findViewById(R.id.tv_city);
        cityNameText.setOnClickListener(cityListener);
        // Shared by both calculate buttons, and the branch is picked by the clicked view's id. The
        // view is cast to LinearLayout, so attaching this listener to another view type would
        // throw ClassCastException.
        View.OnClickListener calculateTaxListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String salaryText = salaryInput.getText().toString();
                // An empty or non-numeric field shows its hint as a toast and nothing is computed.
                if (salaryText.length() < 1 || !isNumeric(salaryText)) {
                    Toast.makeText(IncomeTaxActivity.this,
                            salaryInput.getHint().toString(),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                salaryInput.clearFocus();

                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(salaryInput.getWindowToken(),
                        0);

                // 开始计算税收
                LinearLayout buttonLayout = (LinearLayout) v;
                // All results start at zero, so a view whose id matches neither branch shows
                // zeros.
                double preTaxAmount = 0.0;
                // Cannot throw here, since isNumeric already accepted the text.
                double salaryAmount = Double.valueOf(salaryText);
                double afterTaxAmount = 0.0;
                double payableTaxVal = 0.0;
                double insuranceTotal = 0.0;
                double taxableThreshold = currentCity.base_salary;
                // Insurance on the entered amount, used as-is by the after-tax branch and replaced
                // in the inverse branch.
                InsuranceBean insuranceBean = InsuranceBean.calcInsure(currentCity, salaryAmount);
                if (buttonLayout.getId() == R.id.button_calculate_after_tax_income) {
                    insuranceTotal = insuranceBean.private_sum_val;
                    // Below the city's base_salary no tax is charged. At or above it,
                    // calcDeductTax gets the threshold, the gross salary and the personal
                    // insurance total.
                    if (salaryAmount < taxableThreshold) {
                        payableTaxVal = 0.0;
                    } else {
                        payableTaxVal = InsuranceBean.calcDeductTax(taxableThreshold, salaryAmount,
                                insuranceTotal);
                    }
                    preTaxAmount = salaryAmount;
                    // Take-home is gross minus personal insurance minus tax; with made-up values
                    // 10000, 2000 and 300 this gives 7700.
                    afterTaxAmount = salaryAmount - insuranceTotal - payableTaxVal;
                } else if (buttonLayout.getId() == R.id.button_inverse_pre_tax_income) {
                    // Inverse branch: the entered amount is take-home pay, and calcPayableTax is
                    // applied to it directly.
                    if (salaryAmount < taxableThreshold) {
                        payableTaxVal = 0.0;
                    } else {
                        payableTaxVal = InsuranceBean.calcPayableTax(taxableThreshold, salaryAmount);
                    }
                    // Sum of the four personal rates. Dividing take-home plus tax by one minus
                    // this sum gives the insured base; with rates summing to 0.2 and 8000 in, the
                    // base is 10000. A sum of exactly 1 makes the divisor zero, and the double
                    // division yields Infinity.
                    double percentage = (currentCity.private_yanglao_rate + currentCity.private_yiliao_rate
                                + currentCity.private_shiye_rate + currentCity.private_gongjijin_rate);
                    double grossAmount = salaryAmount + payableTaxVal;
                    insuranceBean = InsuranceBean.calcInsure(currentCity,
                            grossAmount / (1 - percentage));
                    insuranceTotal = insuranceBean.private_sum_val;
                    afterTaxAmount = salaryAmount;
                    // Gross is take-home plus tax plus the personal insurance on the recomputed
                    // base. Every result below goes through DecimalFormat "###,###", which rounds
                    // half-even to a whole number and groups thousands, so 7699.5 shows as 7,700
                    // in a locale with comma grouping.
                    preTaxAmount = grossAmount + insuranceTotal;
                }

                ((TextView) findViewById(
                        R.id.text_pre_tax_income)).setText(new DecimalFormat("###,###").format(
                        preTaxAmount));

                ((TextView) findViewById(
                        R.id.text_after_tax_income)).setText(new DecimalFormat("###,###").format(
                        afterTaxAmount));

                ((TextView) findViewById(
                        R.id.text_pay_tax_value)).setText(new DecimalFormat("###,###").format(
                        payableTaxVal));

                ((TextView) findViewById(
                        R.id.text_full_insurance)).setText(new DecimalFormat(
                        "###,###").format(insuranceTotal));

                ((TextView) findViewById(
                        R.id.private_yanglao)).setText(new DecimalFormat("###,###").format(
                        insuranceBean.private_yanglao));

                ((TextView) findViewById(
                        R.id.private_yiliao)).setText(new DecimalFormat("###,###").format(
                        insuranceBean.private_yiliao));

                ((TextView) findViewById(
                        R.id.private_shiye)).setText(new DecimalFormat("###,###").format(
                        insuranceBean.private_shiye));

                ((TextView) findViewById(
                        R.id.private_gongjijin)).setText(new DecimalFormat("###,###").format(
                                insuranceBean.private_gongjijin));

                ((TextView) findViewById(
                        R.id.private_sum_val)).setText(new DecimalFormat("###,###").format(
                        insuranceBean.private_sum_val));

                ((TextView) findViewById(
                        R.id.company_yanglao)).setText(new DecimalFormat("###,###").format(
                        insuranceBean.company_yanglao));

                ((TextView) findViewById(
                        R.id.company_yiliao)).setText(new DecimalFormat("###,###").format(
                        insuranceBean.company_yiliao));

                ((TextView) findViewById(
                        R.id.company_shiye)).setText(new DecimalFormat("###,###").format(
                        insuranceBean.company_shiye));

                ((TextView) findViewById(
                        R.id.company_gongshang)).setText(new DecimalFormat("###,###").format(
                        insuranceBean.company_gongshang));

                ((TextView) findViewById(
                        R.id.company_shengyu)).setText(new DecimalFormat("###,###").format(
                        insuranceBean.company_shengyu));

                ((TextView) findViewById(
                        R.id.company_gongjijin)).setText(new DecimalFormat("###,###").format(
                        insuranceBean.company_gongjijin));

                ((TextView) findViewById(
                        R.id.company_sum_val)).setText(new DecimalFormat("###,###").format(
                        insuranceBean.company_sum_val));

                // When ads are on and review state is off, the table is shown only after the
                // reward ad reports a result, whatever its rewarded flag says. Otherwise it is
                // shown at once. The numbers are already written in both cases.
                if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
                    AdManager.showRewardAd(IncomeTaxActivity.this,
                            buttonLayout.getId() == R.id.button_calculate_after_tax_income
                                    ? "广告后进行税后收入计算！"
                                    : "广告后进行税前收入计算",
                            false, new AdRewardCallback() {
                                @Override
                                public void onShown() {

                                }

                                @Override
                                public void onResult(boolean rewarded) {
                                    // Guards the callback, which can arrive after the ad closes,
                                    // against a table field that was never assigned.
                                    if (resultTable == null) {
                                        return;
                                    }
                                    resultTable.setVisibility(View.VISIBLE);
                                }
                            });
                } else {
                    resultTable.setVisibility(View.VISIBLE);
                }

            }
        };

        // Both buttons get the same listener instance; only their ids tell the two calculations
        // apart.
        calculateAfterTaxButton = findViewById(
                R.id.button_calculate_after_tax_income);
        calculateAfterTaxButton.setOnClickListener(calculateTaxListener);

        inversePreTaxButton = findViewById(R.id.button_inverse_pre_tax_income);
        inversePreTaxButton.setOnClickListener(calculateTaxListener);
    }

    /**
     * True only for text Integer.parseInt accepts: "+5" passes, but "3000000000" is out of int
     * range and "5.0" has a point.
     */
    public static boolean isInteger(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch(NumberFormatException e) {
            return false;
        }
    }

    /**
     * True only when Double.parseDouble accepts the text and it contains a '.'. Thus "1e4" gives
     * false, while "1.5f" and " 1.5 " give true, because parseDouble allows a float suffix and
     * trims surrounding whitespace.
     */
    public static boolean isDecimal(String str) {
        try {
            Double.parseDouble(str);
            if (str.contains(".")) {
                return true;
            }
        } catch(NumberFormatException e) {
            return false;
        }

        return false;
    }

    /**
     * Combines both checks, so "12", "12.5" and "+7" pass, while "", "abc", "1e4" and "3000000000"
     * fail.
     */
    public static boolean isNumeric(String str) {
        return isInteger(str) || isDecimal(str);
    }

    /**
     * The after-tax computation used when a salary is restored. Unlike the button path, it shows
     * no ad and makes the table visible directly.
     */
    public final void calculateAfterTax(CityModel currentCity) {
        String salaryText = salaryInput.getText().toString();
        // Empty text shows the field's hint as a toast and returns before anything is computed.
        if (salaryText.length() < 1) {
            Toast.makeText(IncomeTaxActivity.this, salaryInput.getHint().toString(),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        salaryInput.clearFocus();

        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(salaryInput.getWindowToken(), 0);

        // 开始计算税收
        double preTaxAmount = 0.0;
        // Non-numeric text closes the activity instead of showing a toast.
        if (!isNumeric(salaryText)) {
            finish();
            return;
        }

        // The restored text is read as the gross salary.
        preTaxAmount = Double.parseDouble(salaryText);
        double taxableThreshold = currentCity.base_salary;
        InsuranceBean insuranceBean = InsuranceBean.calcInsure(currentCity, preTaxAmount);
        double insuranceTotal = insuranceBean.private_sum_val;
        double payableTaxVal = 0.0;
        if (preTaxAmount < taxableThreshold) {
            payableTaxVal = 0.0;
        } else {
            payableTaxVal = InsuranceBean.calcDeductTax(taxableThreshold, preTaxAmount,
                    insuranceTotal);
        }

        // Same rule as the button's after-tax branch: gross minus personal insurance minus tax.
        double actualIncome = preTaxAmount - insuranceTotal - payableTaxVal;

        ((TextView) findViewById(
                R.id.text_pre_tax_income)).setText(new DecimalFormat("###,###").format(
                        preTaxAmount));

        ((TextView) findViewById(
                R.id.text_after_tax_income)).setText(new DecimalFormat("###,###").format(
                        actualIncome));

        ((TextView) findViewById(
                R.id.text_pay_tax_value)).setText(new DecimalFormat("###,###").format(
                payableTaxVal));

        ((TextView) findViewById(
                R.id.text_full_insurance)).setText(new DecimalFormat("###,###").format(
                insuranceBean.private_sum_val));

        ((TextView) findViewById(
                R.id.private_yanglao)).setText(new DecimalFormat("###,###").format(
                insuranceBean.private_yanglao));

        ((TextView) findViewById(
                R.id.private_yiliao)).setText(new DecimalFormat("###,###").format(
                insuranceBean.private_yiliao));

        ((TextView) findViewById(
                R.id.private_shiye)).setText(new DecimalFormat("###,###").format(
                insuranceBean.private_shiye));

        ((TextView) findViewById(
                R.id.private_gongjijin)).setText(new DecimalFormat("###,###").format(
                insuranceBean.private_gongjijin));

        ((TextView) findViewById(
                R.id.private_sum_val)).setText(new DecimalFormat("###,###").format(
                insuranceBean.private_sum_val));

        ((TextView) findViewById(
                R.id.company_yanglao)).setText(new DecimalFormat("###,###").format(
                insuranceBean.company_yanglao));

        ((TextView) findViewById(
                R.id.company_yiliao)).setText(new DecimalFormat("###,###").format(
                insuranceBean.company_yiliao));

        ((TextView) findViewById(
                R.id.company_shiye)).setText(new DecimalFormat("###,###").format(
                insuranceBean.company_shiye));

        ((TextView) findViewById(
                R.id.company_gongshang)).setText(new DecimalFormat("###,###").format(
                insuranceBean.company_gongshang));

        ((TextView) findViewById(
                R.id.company_shengyu)).setText(new DecimalFormat("###,###").format(
                insuranceBean.company_shengyu));

        ((TextView) findViewById(
                R.id.company_gongjijin)).setText(new DecimalFormat("###,###").format(
                insuranceBean.company_gongjijin));

        ((TextView) findViewById(
                R.id.company_sum_val)).setText(new DecimalFormat("###,###").format(
                insuranceBean.company_sum_val));

        // Shown at once, with no reward ad in between.
        resultTable.setVisibility(View.VISIBLE);
    }

    /**
     * Re-resolves the city from AdState.ipCity and cityIndex, then shows the inverse result
     * without making the table visible. Both the empty or non-numeric input toast and the
     * keyboard hiding also happen on start.
     */
    public final void calculatePreTaxInverse() {
        // Repeats the ipCity lookup from initViews and can rewrite cityIndex. If nothing matches,
        // cityIndex keeps its current value.
        List<CityModel> cityList = new ArrayList<>();
        SparseArray<CityModel> cities = CitySelectActivity.buildCityMap();
        for (int index = 0, max = cities.size() -1; index <= max; index++) {
            cityList.add(cities.valueAt(index));
            if (!TextUtils.isEmpty(AdState.ipCity)) {
                CityModel cityModel = cityList.get(index);
                String cityName =
                        AdState.ipCity.substring(0, AdState.ipCity.length() - 1);
                if (cityModel.name.equals(cityName)) {
                    cityIndex = index;
                }
            }
        }

        // Throws IndexOutOfBoundsException if cityIndex is not below the number of cities in the
        // map.
        CityModel currentCity = cityList.get(cityIndex);
        String salaryText = salaryInput.getText().toString();
        // On start, an empty field leads here, so the hint toast appears whenever no salary was
        // restored.
        if (salaryText.length() < 1 || !isNumeric(salaryText)) {
            Toast.makeText(IncomeTaxActivity.this, salaryInput.getHint().toString(),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        salaryInput.clearFocus();

        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(salaryInput.getWindowToken(), 0);

        // 开始计算税收
        double afterTaxAmount = 0.0;
        // The field is read as take-home pay.
        afterTaxAmount = Double.valueOf(salaryText);

        double preTaxAmount = 0.0;
        double taxableThreshold = currentCity.base_salary;
        double payableTaxVal = 0.0;
        // Insurance on the take-home amount; it is replaced below, once the insured base is known.
        InsuranceBean insuranceBean = InsuranceBean.calcInsure(currentCity, afterTaxAmount);
        // The tax is zero below the threshold, otherwise calcPayableTax on the take-home amount.
        if (afterTaxAmount < taxableThreshold) {
            payableTaxVal = 0.0;
        } else {
            payableTaxVal = InsuranceBean.calcPayableTax(taxableThreshold, afterTaxAmount);
        }

        double percentage = (currentCity.private_yanglao_rate + currentCity.private_yiliao_rate
                + currentCity.private_shiye_rate + currentCity.private_gongjijin_rate);
        preTaxAmount = 1 - percentage;
        insuranceBean = InsuranceBean.calcInsure(currentCity,
                (afterTaxAmount + payableTaxVal) / preTaxAmount);
        // Gross equals take-home plus tax plus the personal insurance on that base. The table's
        // visibility is left unchanged, so a button press is what reveals these values.
        preTaxAmount = afterTaxAmount + payableTaxVal + insuranceBean.private_sum_val;

        ((TextView) findViewById(
                R.id.text_pre_tax_income)).setText(new DecimalFormat("###,###").format(
                preTaxAmount));

        ((TextView) findViewById(
                R.id.text_after_tax_income)).setText(new DecimalFormat("###,###").format(
                afterTaxAmount));

        ((TextView) findViewById(
                R.id.text_pay_tax_value)).setText(new DecimalFormat("###,###").format(
                payableTaxVal));

        ((TextView) findViewById(
                R.id.text_full_insurance)).setText(new DecimalFormat(
                "###,###").format(insuranceBean.private_sum_val));

        ((TextView) findViewById(
                R.id.private_yanglao)).setText(new DecimalFormat("###,###").format(
                insuranceBean.private_yanglao));

        ((TextView) findViewById(
                R.id.private_yiliao)).setText(new DecimalFormat("###,###").format(
                insuranceBean.private_yiliao));

        ((TextView) findViewById(
                R.id.private_shiye)).setText(new DecimalFormat("###,###").format(
                insuranceBean.private_shiye));

        ((TextView) findViewById(
                R.id.private_gongjijin)).setText(new DecimalFormat("###,###").format(
                insuranceBean.private_gongjijin));

        ((TextView) findViewById(
                R.id.private_sum_val)).setText(new DecimalFormat("###,###").format(
                insuranceBean.private_sum_val));

        ((TextView) findViewById(
                R.id.company_yanglao)).setText(new DecimalFormat("###,###").format(
                insuranceBean.company_yanglao));

        ((TextView) findViewById(
                R.id.company_yiliao)).setText(new DecimalFormat("###,###").format(
                insuranceBean.company_yiliao));

        ((TextView) findViewById(
                R.id.company_shiye)).setText(new DecimalFormat("###,###").format(
                insuranceBean.company_shiye));

        ((TextView) findViewById(
                R.id.company_gongshang)).setText(new DecimalFormat("###,###").format(
                insuranceBean.company_gongshang));

        ((TextView) findViewById(
                R.id.company_shengyu)).setText(new DecimalFormat("###,###").format(
                insuranceBean.company_shengyu));

        ((TextView) findViewById(
                R.id.company_gongjijin)).setText(new DecimalFormat("###,###").format(
                insuranceBean.company_gongjijin));

        ((TextView) findViewById(
                R.id.company_sum_val)).setText(new DecimalFormat("###,###").format(
                insuranceBean.company_sum_val));
    }

}
