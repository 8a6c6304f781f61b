package com.sylaza.usq7r.o8h.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sylaza.usq7r.o8h.R;
import com.sylaza.usq7r.o8h.bean.CityModel;

import java.util.ArrayList;
import java.util.List;

import app.base2.BaseActivity;

/**
 * Lists the cities; a pick reopens IncomeTaxActivity with the city in the "select_city" extra.
 */
public class CitySelectActivity extends BaseActivity {

    /**
     * Monthly threshold of the individual income tax, the same in every city.
     */
    public static final double BASE_SALARY = 5000;

    /**
     * Cities keyed by list position. Personal rates: pension, medical, unemployment, housing fund;
     * company rates: pension, medical, unemployment, injury, maternity, housing fund.
     */
    public static SparseArray<CityModel> buildCityMap() {
        // Each row is a name, then exactly 4 personal and 6 company rates in the order above, as
        // fractions (0.08 is 8%). CityModel reads them by index, so a shorter array throws.
        Object[][] cities = {
                {"北京", new double[]{0.08, 0.02, 0.005, 0.12}, new double[]{0.16, 0.09, 0.005, 0.004, 0.008, 0.12}},
                {"上海", new double[]{0.08, 0.02, 0.005, 0.07}, new double[]{0.16, 0.09, 0.005, 0.0016, 0.01, 0.07}},
                {"广州", new double[]{0.08, 0.02, 0.002, 0.05}, new double[]{0.14, 0.055, 0.0032, 0.002, 0.0085, 0.05}},
                {"深圳", new double[]{0.08, 0.02, 0.003, 0.05}, new double[]{0.15, 0.052, 0.007, 0.0014, 0.0045, 0.05}},
                {"天津", new double[]{0.08, 0.02, 0.005, 0.11}, new double[]{0.16, 0.10, 0.005, 0.002, 0.005, 0.11}},
                {"重庆", new double[]{0.08, 0.02, 0.005, 0.07}, new double[]{0.16, 0.085, 0.005, 0.005, 0.005, 0.07}},
                {"杭州", new double[]{0.08, 0.02, 0.005, 0.12}, new double[]{0.14, 0.099, 0.005, 0.002, 0.0, 0.12}},
                {"南京", new double[]{0.08, 0.02, 0.005, 0.08}, new double[]{0.16, 0.09, 0.005, 0.004, 0.008, 0.08}},
                {"苏州", new double[]{0.08, 0.02, 0.005, 0.08}, new double[]{0.16, 0.07, 0.005, 0.002, 0.008, 0.08}},
                {"武汉", new double[]{0.08, 0.02, 0.003, 0.08}, new double[]{0.16, 0.08, 0.007, 0.0048, 0.007, 0.08}},
                {"成都", new double[]{0.08, 0.02, 0.004, 0.06}, new double[]{0.16, 0.065, 0.006, 0.0014, 0.008, 0.06}},
                {"西安", new double[]{0.08, 0.02, 0.003, 0.05}, new double[]{0.16, 0.07, 0.007, 0.0038, 0.005, 0.05}},
                {"长沙", new double[]{0.08, 0.02, 0.003, 0.08}, new double[]{0.16, 0.08, 0.007, 0.0036, 0.007, 0.08}},
                {"郑州", new double[]{0.08, 0.02, 0.003, 0.08}, new double[]{0.16, 0.08, 0.007, 0.0038, 0.01, 0.08}},
                {"济南", new double[]{0.08, 0.02, 0.003, 0.05}, new double[]{0.16, 0.09, 0.007, 0.005, 0.01, 0.05}},
                {"青岛", new double[]{0.08, 0.02, 0.003, 0.05}, new double[]{0.16, 0.09, 0.007, 0.004, 0.01, 0.05}},
                {"沈阳", new double[]{0.08, 0.02, 0.005, 0.08}, new double[]{0.16, 0.08, 0.005, 0.004, 0.006, 0.08}},
                {"大连", new double[]{0.08, 0.02, 0.005, 0.10}, new double[]{0.16, 0.08, 0.005, 0.004, 0.008, 0.10}},
                {"哈尔滨", new double[]{0.08, 0.02, 0.005, 0.08}, new double[]{0.16, 0.075, 0.005, 0.004, 0.006, 0.08}},
                {"长春", new double[]{0.08, 0.02, 0.005, 0.07}, new double[]{0.16, 0.07, 0.005, 0.005, 0.007, 0.07}},
                {"合肥", new double[]{0.08, 0.02, 0.005, 0.05}, new double[]{0.16, 0.06, 0.005, 0.004, 0.008, 0.05}},
                {"福州", new double[]{0.08, 0.02, 0.005, 0.07}, new double[]{0.16, 0.08, 0.005, 0.002, 0.007, 0.07}},
                {"厦门", new double[]{0.08, 0.02, 0.005, 0.07}, new double[]{0.16, 0.075, 0.005, 0.002, 0.007, 0.07}},
                {"南昌", new double[]{0.08, 0.02, 0.003, 0.05}, new double[]{0.16, 0.06, 0.007, 0.004, 0.008, 0.05}},
                {"石家庄", new double[]{0.08, 0.02, 0.003, 0.05}, new double[]{0.16, 0.08, 0.007, 0.004, 0.006, 0.05}},
                {"太原", new double[]{0.08, 0.02, 0.003, 0.06}, new double[]{0.16, 0.07, 0.007, 0.004, 0.006, 0.06}},
                {"昆明", new double[]{0.08, 0.02, 0.003, 0.05}, new double[]{0.16, 0.085, 0.007, 0.004, 0.008, 0.05}},
                {"南宁", new double[]{0.08, 0.02, 0.005, 0.05}, new double[]{0.16, 0.07, 0.005, 0.004, 0.008, 0.05}},
                {"贵阳", new double[]{0.08, 0.02, 0.003, 0.05}, new double[]{0.16, 0.075, 0.007, 0.004, 0.007, 0.05}},
                {"兰州", new double[]{0.08, 0.02, 0.003, 0.06}, new double[]{0.16, 0.065, 0.007, 0.004, 0.007, 0.06}},
        };
        // Keys 0..n-1 go in in order, so valueAt(i) is the city at list position i.
        SparseArray<CityModel> map = new SparseArray<>();
        for (int i = 0; i < cities.length; i++) {
            // Every city shares BASE_SALARY; each call builds new CityModel objects.
            map.put(i, new CityModel((String) cities[i][0], BASE_SALARY, (double[]) cities[i][1], (double[]) cities[i][2]));
        }
        return map;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_select;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // names is filled in the same index order, which the click listener relies on.
        SparseArray<CityModel> cities = buildCityMap();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {
            names.add(cities.valueAt(i).name);
        }
        ListView listView = findViewById(R.id.lv_cities);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // CLEAR_TOP finishes the IncomeTaxActivity below and opens it anew with the pick.
            Intent intent = new Intent(this, IncomeTaxActivity.class);
            // CityModel is Parcelable, so the receiver gets its own copy of the city.
            intent.putExtra("select_city", cities.valueAt(position));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Still needed when no IncomeTaxActivity is below, since CLEAR_TOP then clears
            // nothing.
            finish();
        });
    }
}
