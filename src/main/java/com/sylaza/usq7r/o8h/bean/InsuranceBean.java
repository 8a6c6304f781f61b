package com.sylaza.usq7r.o8h.bean;

/**
 * One month's social insurance and housing fund amounts, and the monthly income tax rules.
 */
public class InsuranceBean {
    public double private_yanglao;
    public double private_yiliao;
    public double private_shiye;
    public double private_gongjijin;
    public double private_sum_val;
    public double company_yanglao;
    public double company_yiliao;
    public double company_shiye;
    public double company_gongshang;
    public double company_shengyu;
    public double company_gongjijin;
    public double company_sum_val;

    /**
     * Monthly tax table: upper bound of the taxable amount, rate and quick deduction per bracket.
     */
    public static final double[] BRACKET_LIMITS = {3000, 12000, 25000, 35000, 55000, 80000, Double.MAX_VALUE};
    public static final double[] RATES = {0.03, 0.10, 0.20, 0.25, 0.30, 0.35, 0.45};
    public static final double[] QUICK_DEDUCTIONS = {0, 210, 1410, 2660, 4410, 7160, 15160};

    /**
     * Every amount is salary times its rate, with no cap or floor; Beijing's personal rates sum to
     * 0.225, so 10000 costs 2250.
     */
    public static InsuranceBean calcInsure(CityModel city, double salary) {
        InsuranceBean bean = new InsuranceBean();
        bean.private_yanglao = salary * city.private_yanglao_rate;
        bean.private_yiliao = salary * city.private_yiliao_rate;
        bean.private_shiye = salary * city.private_shiye_rate;
        bean.private_gongjijin = salary * city.private_gongjijin_rate;
        bean.private_sum_val = bean.private_yanglao + bean.private_yiliao + bean.private_shiye + bean.private_gongjijin;
        bean.company_yanglao = salary * city.company_yanglao_rate;
        bean.company_yiliao = salary * city.company_yiliao_rate;
        bean.company_shiye = salary * city.company_shiye_rate;
        bean.company_gongshang = salary * city.company_gongshang_rate;
        bean.company_shengyu = salary * city.company_shengyu_rate;
        bean.company_gongjijin = salary * city.company_gongjijin_rate;
        bean.company_sum_val = bean.company_yanglao + bean.company_yiliao + bean.company_shiye
                + bean.company_gongshang + bean.company_shengyu + bean.company_gongjijin;
        return bean;
    }

    /**
     * Tax on the salary less insurance less the threshold; nothing when that is not above zero.
     */
    public static double calcDeductTax(double baseSalary, double salary, double insurance) {
        // Salary 10000, insurance 2000 and threshold 5000 give 3000, the first bracket: 3000 *
        // 0.03 = 90.
        double taxable = salary - insurance - baseSalary;
        if (taxable <= 0) {
            return 0;
        }
        // The first bracket whose bound is not exceeded applies; 10000 gives 10000 * 0.10 - 210 =
        // 790.
        for (int i = 0; i < RATES.length; i++) {
            if (taxable <= BRACKET_LIMITS[i]) {
                return taxable * RATES[i] - QUICK_DEDUCTIONS[i];
            }
        }
        // Reached only for NaN or infinite input, as the last bound is Double.MAX_VALUE.
        return 0;
    }

    /**
     * The tax that leaves takeHome after tax (insurance already taken off): for the taxable amount
     * t of a bracket, t - (t * rate - deduction) is what is left above the threshold.
     */
    public static double calcPayableTax(double baseSalary, double takeHome) {
        double left = takeHome - baseSalary;
        if (left <= 0) {
            return 0;
        }
        for (int i = 0; i < RATES.length; i++) {
            // Tries each bracket in turn; left 2910 gives 2910 / 0.97 = 3000, within the first
            // bound, so the tax is 90.
            double taxable = (left - QUICK_DEDUCTIONS[i]) / (1 - RATES[i]);
            if (taxable <= BRACKET_LIMITS[i]) {
                return taxable - left;
            }
        }
        return 0;
    }
}
