/*
 * Collects declaration figures over a two-step form and turns them into a stored amount. Step 0
 * shows three inputs, and their values are saved when the user advances. Step 1 reuses the first
 * two inputs, now defaulted to 0, for deductions. The shared step field drives every branch: the
 * text watchers recolor the next button, updateStepView relabels and resets the form, and
 * proceedNext validates, optionally waits on a reward-video dialog, then either advances or
 * computes the total, saves it under "money" and opens DeclarationResultActivity. proceedBack goes
 * from step 1 back to step 0 with the saved values restored, or closes the screen from step 0.
 */
package com.sylaza.usq7r.o8h.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.sylaza.usq7r.o8h.R;

import app.config.AppConfig;
import app.util.device.PrefsUtil;
import app.ads.AdStatusListener;
import app.ads.AdUtils;
import app.ads.BonusCalculator;
import app.ads.DialogHelper;
import app.ads.Navigator;
import app.base2.BaseActivity;

public class DeclarationActivity extends BaseActivity {

    /**
     * Current page of the form: 0 for the first set of inputs, 1 for the deduction inputs; only
     * these two values are ever assigned.
     */
    public int step = 0;
    @BindView(R.id.iv_progress)
    public ImageView iv_progress;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_title_tips)
    public TextView tv_title_tips;
    @BindView(R.id.tv_title_tips_must)
    public TextView tv_title_tips_must;
    @BindView(R.id.tv_title_tips_two)
    public TextView tv_title_tips_two;
    @BindView(R.id.tv_title_tips_three)
    public TextView tv_title_tips_three;
    @BindView(R.id.edit_view_one)
    public EditText edit_view_one;
    @BindView(R.id.rtl_one)
    public RelativeLayout rtl_one;
    @BindView(R.id.edit_view_two)
    public EditText edit_view_two;
    @BindView(R.id.rtl_two)
    public RelativeLayout rtl_two;
    @BindView(R.id.edit_view_three)
    public EditText edit_view_three;
    @BindView(R.id.rtl_three)
    public RelativeLayout rtl_three;
    @BindView(R.id.tv_next)
    public TextView tv_next;
    @BindView(R.id.tv_ad_tips)
    public TextView tv_ad_tips;
    @BindView(R.id.tv_progress_one)
    public TextView tv_progress_one;
    @BindView(R.id.tv_progress_title_two)
    public TextView tv_progress_title_two;
    @BindView(R.id.tv_progress_title_three)
    public TextView tv_progress_title_three;
    @BindView(R.id.tv_title_tips_no_1)
    public TextView tv_title_tips_no_1;
    @BindView(R.id.tv_title_tips_no_3)
    public TextView tv_title_tips_no_3;
    @BindView(R.id.tv_ad_tips_money)
    public TextView tv_ad_tips_money;
    /**
     * Step-0 input text, captured when leaving step 0. restoreValues writes it back, and the final
     * calculation parses it with Integer.parseInt, so it is expected to hold an integer string by
     * then.
     */
    public String salaryAmount = "";
    public String royaltyAmount = "";
    public String donationAmount = "";
    /**
     * Step-1 input text, captured only right before the final calculation.
     */
    public String specialDeductionAmount = "";
    public String donationDeductionAmount = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_declaration;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // When ads are off or the review state is on, the button takes the direct path in
        // proceedNext with no reward video, so its label is replaced.
        if (BFYMethod.isReviewState() || !BFYMethod.isShowAdState())
            tv_next.setText("查询申报结果");
        onTagChanged("011_1.0.0");
        // Builds the step-0 layout before the watchers are attached, so the text resets inside
        // updateStepView don't reach them on this first call.
        updateStepView();
        edit_view_one.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // The view binding's unbind nulls this field, so a late callback stops here
                // instead of touching cleared views.
                if (edit_view_one == null)
                    return;
                // Clears an error highlight left by proceedNext once a usable value (non-empty,
                // not "0") is typed.
                if (str.length() != 0 && !str.equals("0")) {
                    rtl_one.setBackground(getDrawable(R.drawable.background_editview));
                    edit_view_one.setTextColor(getResources().getColor(R.color.color_313947_100));
                    edit_view_one.setHintTextColor(getResources().getColor(R.color.color_999999_100));
                }
                // The reward-amount label tracks field one only on step 0. On step 1 a non-empty
                // value leaves it untouched, while emptying the field shows 0 in either step.
                if (str.length() != 0 && step == 0) {
                    tv_ad_tips_money.setText(AdUtils.getPriceForLevel(s.toString()) + "元");
                } else if (str.length() == 0) {
                    tv_ad_tips_money.setText("0" + "元");
                }
                // Enables the next button only when every visible required field is filled. On
                // step 0 that means fields one to three, with "0" in field one counting as empty;
                // on step 1 only fields one and two, where 0 is a valid deduction. Example: typing
                // 8000 into field one while two and three hold 0 enables it on step 0.
                if (step == 0) {
                    if (str.length() == 0 || str.equals("0") || edit_view_two.getText().toString().length() == 0 || edit_view_three.getText().toString().length() == 0) {
                        tv_next.setBackground(getDrawable(R.drawable.dialog_background_cancle));
                    } else {
                        tv_next.setBackground(getDrawable(R.drawable.background_pick_up));
                    }

                } else {
                    if (str.length() == 0 || edit_view_two.getText().toString().length() == 0) {
                        tv_next.setBackground(getDrawable(R.drawable.dialog_background_cancle));
                    } else {
                        tv_next.setBackground(getDrawable(R.drawable.background_pick_up));
                    }
                }
            }
        });
        edit_view_two.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (edit_view_two == null)
                    return;
                // Same rule as the first watcher, evaluated from this field's side, so the button
                // updates whichever field changes last.
                if (step == 0) {
                    if (edit_view_one.getText().toString().length() == 0 || edit_view_one.getText().toString().equals("0") || str.length() == 0 || edit_view_three.getText().toString().length() == 0) {
                        tv_next.setBackground(getDrawable(R.drawable.dialog_background_cancle));
                    } else {
                        tv_next.setBackground(getDrawable(R.drawable.background_pick_up));
                    }

                } else {
                    if (edit_view_one.getText().toString().length() == 0 || edit_view_two.getText().toString().length() == 0) {
                        tv_next.setBackground(getDrawable(R.drawable.dialog_background_cancle));
                    } else {
                        tv_next.setBackground(getDrawable(R.drawable.background_pick_up));
                    }
                }
            }

        });
        edit_view_three.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (edit_view_three == null)
                    return;
                // Field three is hidden on step 1, so this watcher only reacts on step 0.
                if (step == 0) {
                    if (edit_view_one.getText().toString().length() == 0 || edit_view_one.getText().toString().equals("0") || edit_view_two.getText().toString().length() == 0 || str.length() == 0) {
                        tv_next.setBackground(getDrawable(R.drawable.dialog_background_cancle));
                    } else {
                        tv_next.setBackground(getDrawable(R.drawable.background_pick_up));
                    }

                }
            }

        });
        bindClickListeners();
    }

    public final void bindClickListeners() {
        int[] ids = {R.id.tv_next, R.id.tv_back};
        setClickListeners(ids, new ClickListener() {
            @Override
            public void onClick(View view) {
                // Drops clicks that isRepeatClick flags, so a quick double tap can't advance or go
                // back twice.
                if (isRepeatClick())
                    return;
                switch (view.getId()) {
                    case R.id.tv_next:
                        proceedNext();
                        break;
                    case R.id.tv_back:
                        proceedBack();
                        break;
                }
            }
        });
    }

    /**
     * Validates the visible fields, highlighting the first missing one and returning without
     * advancing. A valid form advances or finishes either directly or, in the ad state, only once
     * the reward-video dialog calls back.
     */
    public final void proceedNext() {
        if (step == 0) {
            // Checks stop at the first failing field, so only one field is highlighted per tap.
            // Step 0 also rejects "0" in field one; step 1 accepts it.
            if (edit_view_one.getText().toString().equals("") || edit_view_one.getText().toString().equals("0")) {
                edit_view_one.setHintTextColor(getResources().getColor(R.color.color_ff5903_60));
                rtl_one.setBackground(getDrawable(R.drawable.background_editview_high_light));
                return;
            } else if (edit_view_two.getText().toString().length() == 0) {
                edit_view_two.setHintTextColor(getResources().getColor(R.color.color_ff5903_60));
                rtl_two.setBackground(getDrawable(R.drawable.background_editview_high_light));
                return;
            } else if (edit_view_three.getText().toString().length() == 0) {
                edit_view_three.setHintTextColor(getResources().getColor(R.color.color_ff5903_60));
                rtl_three.setBackground(getDrawable(R.drawable.background_editview_high_light));
                return;
            }
        } else {
            if (edit_view_one.getText().toString().equals("")) {
                edit_view_one.setHintTextColor(getResources().getColor(R.color.color_ff5903_60));
                rtl_one.setBackground(getDrawable(R.drawable.background_editview_high_light));
                return;
            } else if (edit_view_two.getText().toString().length() == 0) {
                edit_view_two.setHintTextColor(getResources().getColor(R.color.color_ff5903_60));
                rtl_two.setBackground(getDrawable(R.drawable.background_editview_high_light));
                return;
            }
        }
        // Direct path, taken when ads are off or the review state is on; it handles the step like
        // the callback below, without the tag calls.
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState()) {
            if (step == 0) {
                step = 1;
                // Values are read before updateStepView, which overwrites all three fields with
                // defaults.
                salaryAmount = edit_view_one.getText().toString();
                royaltyAmount = edit_view_two.getText().toString();
                donationAmount = edit_view_three.getText().toString();
                edit_view_one.setSelection(salaryAmount.length());
                edit_view_two.setSelection(royaltyAmount.length());
                edit_view_three.setSelection(donationAmount.length());
                updateStepView();
            } else {
                specialDeductionAmount = edit_view_one.getText().toString();
                donationDeductionAmount = edit_view_two.getText().toString();
                // Computes the yearly figure passed to calcBonus: field-one values times 12, plus
                // the other step-0 values, minus the step-1 values. Example: 10000, 2000, 0 on
                // step 0, then 1000, 500 on step 1, gives 120000 + 2000 + 0 - 12000 - 500 =
                // 109500. Integer.parseInt throws on any amount that isn't a plain integer.
                PrefsUtil.saveInt("money", BonusCalculator.calcBonus(Integer.parseInt(salaryAmount) * 12 + Integer.parseInt(royaltyAmount) + Integer.parseInt(donationAmount) - Integer.parseInt(specialDeductionAmount) * 12 - Integer.parseInt(donationDeductionAmount)));
                Navigator.getInstance().startActivity(this, DeclarationResultActivity.class);
                // Finishing this screen means it won't remain beneath the result screen.
                finish();
            }
            return;
        }
        if (step == 0) {
            onTagChanged("012_1.0.0");
        } else {
            onTagChanged("015_1.0.0");
        }
        // Nothing advances until DialogHelper invokes this callback; until then step and the saved
        // values stay as they were.
        DialogHelper.showRewardVideoAd(this, step, AppConfig.getParam("adJson", ""), () -> {
            if (step == 0) {
                onTagChanged("014_1.0.0");
                step = 1;
                salaryAmount = edit_view_one.getText().toString();
                royaltyAmount = edit_view_two.getText().toString();
                donationAmount = edit_view_three.getText().toString();
                updateStepView();
            } else {
                onTagChanged("017_1.0.0");
                specialDeductionAmount = edit_view_one.getText().toString();
                donationDeductionAmount = edit_view_two.getText().toString();
                PrefsUtil.saveInt("money", BonusCalculator.calcBonus(Integer.parseInt(salaryAmount) * 12 + Integer.parseInt(royaltyAmount) + Integer.parseInt(donationAmount) - Integer.parseInt(specialDeductionAmount) * 12 - Integer.parseInt(donationDeductionAmount)));
                Navigator.getInstance().startActivity(this, DeclarationResultActivity.class);
                finish();
            }
        });

    }

    /**
     * Relays out the form for the current step and resets its inputs: step 0 empties field one,
     * step 1 sets it to 0, and fields two and three become 0 in both steps.
     */
    public final void updateStepView() {
        edit_view_one.clearFocus();
        edit_view_two.clearFocus();
        edit_view_three.clearFocus();
        iv_progress.setBackground(getDrawable(step == 0 ? R.mipmap.progress_one : R.mipmap.progress_two));
        tv_progress_one.setTextColor(getResources().getColor(step == 0 ? R.color.color_313947_100 : R.color.color_999999_100));
        tv_progress_title_two.setTextColor(getResources().getColor(step == 1 ? R.color.color_313947_100 : R.color.color_999999_100));
        tv_title.setText(step == 0 ? "收入(元)" : "税前扣除");
        tv_title_tips.setText(step == 0 ? "请输入你的月薪" : "每月合计专项扣除");
        tv_title_tips_two.setText(step == 0 ? "稿酬" : "捐赠");
        tv_title_tips_must.setVisibility(step == 0 ? View.VISIBLE : View.GONE);
        tv_title_tips_three.setVisibility(step == 0 ? View.VISIBLE : View.GONE);
        rtl_three.setVisibility(step == 0 ? View.VISIBLE : View.GONE);
        // Each setText here fires the watchers once they are attached, and they recolor tv_next.
        // The explicit background set at the end runs afterwards and decides the final look.
        edit_view_one.setText(step == 0 ? "" : "0");
        edit_view_two.setText("0");
        edit_view_three.setText("0");
        rtl_one.setBackground(getDrawable(R.drawable.background_editview));
        rtl_two.setBackground(getDrawable(R.drawable.background_editview));
        rtl_three.setBackground(getDrawable(R.drawable.background_editview));
        tv_title_tips_no_1.setVisibility(step == 0 ? View.GONE : View.VISIBLE);
        tv_title_tips_no_3.setVisibility(step == 1 ? View.GONE : View.VISIBLE);
        // Step 1 starts enabled because its default values of 0 already pass validation; step 0
        // starts disabled because field one is empty.
        tv_next.setBackground(getDrawable(step == 0 ? R.drawable.dialog_background_cancle : R.drawable.background_pick_up));
        if (BFYMethod.isShowAdState() && BFYMethod.isReviewState()) {
        }
    }

    /**
     * Leaves the screen from step 0, or returns from step 1 to step 0, either directly or after
     * the declaration dialog closes.
     */
    public final void proceedBack() {
        if (!BFYMethod.isShowAdState() && BFYMethod.isReviewState()) {
            if (step == 0) {
                finish();
            } else {
                step = 0;
                // updateStepView must run before restoreValues, because it blanks the fields that
                // restoreValues then refills.
                updateStepView();
                restoreValues();

            }
        } else {
            DialogHelper.showDeclarationDialog(this, new AdStatusListener() {
                @Override
                public void onOpen() {
                }

                @Override
                public void onClose() {
                    // Same step handling as the direct branch, run once the dialog reports that it
                    // closed.
                    if (step == 0) {
                        finish();
                    } else {
                        step = 0;
                        updateStepView();
                        restoreValues();

                    }
                }
            });
        }

    }

    /**
     * Refills the step-0 fields from the values captured when leaving step 0. Those values passed
     * validation then, so the next button is forced to its enabled look after the watchers have
     * run.
     */
    public final void restoreValues() {
        edit_view_one.setText(salaryAmount);
        edit_view_two.setText(royaltyAmount);
        edit_view_three.setText(donationAmount);
        tv_next.setBackground(getDrawable(R.drawable.background_pick_up));
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same path as the on-screen back button.
        proceedBack();
    }

}
