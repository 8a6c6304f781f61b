package com.sylaza.usq7r.o8h.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city's monthly tax threshold and its social insurance and housing fund rates, personal and
 * company shares, as fractions of the salary.
 */
public class CityModel implements Parcelable {
    public String name;
    public double base_salary;
    public double private_yanglao_rate;
    public double private_yiliao_rate;
    public double private_shiye_rate;
    public double private_gongjijin_rate;
    public double company_yanglao_rate;
    public double company_yiliao_rate;
    public double company_shiye_rate;
    public double company_gongshang_rate;
    public double company_shengyu_rate;
    public double company_gongjijin_rate;

    /**
     * privateRates needs at least 4 entries and companyRates 6, read in the field order below.
     */
    public CityModel(String name, double base_salary, double[] privateRates, double[] companyRates) {
        this.name = name;
        this.base_salary = base_salary;
        private_yanglao_rate = privateRates[0];
        private_yiliao_rate = privateRates[1];
        private_shiye_rate = privateRates[2];
        private_gongjijin_rate = privateRates[3];
        company_yanglao_rate = companyRates[0];
        company_yiliao_rate = companyRates[1];
        company_shiye_rate = companyRates[2];
        company_gongshang_rate = companyRates[3];
        company_shengyu_rate = companyRates[4];
        company_gongjijin_rate = companyRates[5];
    }

    public CityModel(Parcel in) {
        // Reads in writeToParcel's order: name, base, personal array, company array.
        this(in.readString(), in.readDouble(), in.createDoubleArray(), in.createDoubleArray());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeDouble(base_salary);
        // The array order must match the constructor's indexes, or rates land in the wrong fields
        // after a round trip.
        dest.writeDoubleArray(new double[]{private_yanglao_rate, private_yiliao_rate, private_shiye_rate, private_gongjijin_rate});
        dest.writeDoubleArray(new double[]{company_yanglao_rate, company_yiliao_rate, company_shiye_rate,
                company_gongshang_rate, company_shengyu_rate, company_gongjijin_rate});
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    /**
     * Android finds this by the name CREATOR to rebuild the model from an intent extra.
     */
    public static final Creator<CityModel> CREATOR = new Creator<CityModel>() {
        @Override
        public CityModel createFromParcel(Parcel in) {
            return new CityModel(in);
        }

        @Override
        public CityModel[] newArray(int size) {
            return new CityModel[size];
        }
    };
}
