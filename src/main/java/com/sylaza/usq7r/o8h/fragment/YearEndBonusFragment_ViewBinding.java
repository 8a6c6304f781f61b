/*
 * Assigns the four views the year-end bonus fragment declares and clears them on unbind. No click
 * listeners are set here, so the fragment wires its own buttons. unbind may be called once; a
 * second call throws because target is already null.
 */
package com.sylaza.usq7r.o8h.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.sylaza.usq7r.o8h.R;

import butterknife.internal.Utils;

public class YearEndBonusFragment_ViewBinding implements Unbinder {
  public YearEndBonusFragment target;

  @UiThread
  public YearEndBonusFragment_ViewBinding(YearEndBonusFragment target, View source) {
    this.target = target;

    // Throws if edt_year_money is absent from source or is not an EditText; the quoted text names
    // the field in that error message.
    target.edt_year_money = Utils.findRequiredViewAsType(source, R.id.edt_year_money, "field 'edt_year_money'", EditText.class);
    target.tv_calculation = Utils.findRequiredViewAsType(source, R.id.tv_calculation, "field 'tv_calculation'", TextView.class);
    target.iv_materials_close = Utils.findRequiredViewAsType(source, R.id.iv_materials_close, "field 'iv_materials_close'", ImageView.class);
    target.flt_ad = Utils.findRequiredViewAsType(source, R.id.flt_ad, "field 'flt_ad'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YearEndBonusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means any later unbind call fails at the check above instead of
    // touching the fields again.
    this.target = null;

    target.edt_year_money = null;
    target.tv_calculation = null;
    target.iv_materials_close = null;
    target.flt_ad = null;
  }
}
