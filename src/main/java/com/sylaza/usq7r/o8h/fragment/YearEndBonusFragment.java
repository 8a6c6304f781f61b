/*
 * Reads a year-end bonus amount, either typed into a text field or filled in by preset buttons,
 * and opens a result screen with the formatted value. initViews removes the calculate button's
 * icon when no ad will play, then wires the text field and the buttons. The field is the state
 * these steps share: the preset buttons write to it and the calculate row reads it. calculateBonus
 * checks the input, formats it into bonusResult and logs an event. It then shows a rewarded ad
 * before opening the result screen, or opens the screen directly.
 */
package com.sylaza.usq7r.o8h.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.blankj.utilcode.util.ToastUtils;
import com.sylaza.usq7r.o8h.R;
import com.sylaza.usq7r.o8h.activity.YearEdnBonusActivity;

import app.ads.AdManager;
import app.ads.AdRewardCallback;
import app.ads.AdUtils;
import app.base2.BaseFragment;

public class YearEndBonusFragment extends BaseFragment {


    @BindView(R.id.edt_year_money)
    public EditText edt_year_money;
    @BindView(R.id.tv_calculation)
    public TextView tv_calculation;
    @BindView(R.id.iv_materials_close)
    public ImageView iv_materials_close;
    @BindView(R.id.flt_ad)
    public FrameLayout flt_ad;
    /**
     * Holds the formatted amount between calculateBonus and the ad callback, which reads it once
     * the ad reports a result.
     */
    public String bonusResult = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_year_end_bonus;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // No ad plays in review state or when ads are off, so the button's ad icon is cleared by
        // setting all four compound drawables to null.
        if (BFYMethod.isReviewState() || !BFYMethod.isShowAdState()){
            tv_calculation.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
        }
        setupEditText();
        setupNumberButtons();
    }

    public final void setupNumberButtons() {
        // One shared listener serves the seven preset amounts and the calculate row, and branches
        // on the clicked view's id.
        setClickListeners(new int[]{R.id.tv_number_5000, R.id.tv_number_8000, R.id.tv_number_10000,
                                    R.id.tv_number_20000, R.id.tv_number_50000, R.id.tv_number_100000,
                                    R.id.tv_number_200000, R.id.rtl_calculation}, v -> {
            // isRepeatClick comes from the base fragment and filters rapid repeats before any
            // branch runs.
            if (isRepeatClick()) return;
            int viewId = v.getId();
            if (viewId == R.id.rtl_calculation) {
                calculateBonus();
            } else {
                String amount = "";
                switch (viewId) {
                    case R.id.tv_number_5000: amount = "5000"; break;
                    case R.id.tv_number_8000: amount = "8000"; break;
                    case R.id.tv_number_10000: amount = "10000"; break;
                    case R.id.tv_number_20000: amount = "20000"; break;
                    case R.id.tv_number_50000: amount = "50000"; break;
                    case R.id.tv_number_100000: amount = "100000"; break;
                    case R.id.tv_number_200000: amount = "200000"; break;
                    // Only reached for an id outside the list above; returning leaves the field
                    // unchanged.
                    default: return;
                }
                // Setting the text fires the watcher from setupEditText, which moves the cursor to
                // the end. For example, after "20000" the cursor sits at index 5.
                edt_year_money.setText(amount);
            }
        });
    }


    public final void setupEditText() {
        edt_year_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped because there is nothing to place the cursor after.
                if (TextUtils.isEmpty(s)) return;
                edt_year_money.setSelection(s.length());
            }
        });

        edt_year_money.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the editor action to the default handling.
                return false;
            }
        });
    }

    public final void calculateBonus() {  //计算年终奖
        // An empty field or a single "0" shows a toast and stops before any parsing, logging or
        // ad.
        if (edt_year_money.getText().toString().equals("") || edt_year_money.getText().toString().equals("0")) {
            ToastUtils.showShort("请输入您的年终奖");
            return;
        }
        // The field's text is parsed as an int and passed to AdUtils.formatPrice; the result is
        // stored so the ad callback can read it.
        bonusResult = AdUtils.formatPrice(Integer.parseInt(edt_year_money.getText().toString()));
        AdUtils.logEvent(requireActivity(),"008-1.30600.0-new4","类型","参与年终奖计算功能");
        // This is the inverse of the check in initViews, so the ad plays exactly when the button
        // keeps its ad icon.
        if (!BFYMethod.isReviewState() && BFYMethod.isShowAdState()){
            AdManager.showRewardAd(requireActivity(), "广告后进行年终奖缴税计算！", false, new AdRewardCallback() {
                @Override
                public void onResult(boolean result) {
                    // The result screen opens from onResult whatever boolean the ad reports.
                    YearEdnBonusActivity.startActivity(requireActivity(), bonusResult);
                }

                @Override
                public void onShown() {

                }
            });
        }else {
            YearEdnBonusActivity.startActivity(requireActivity(),bonusResult);

        }

    }
}
