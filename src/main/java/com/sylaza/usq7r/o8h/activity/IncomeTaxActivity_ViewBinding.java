/*
 * Binds the two ad marker ImageViews of IncomeTaxActivity: the constructor looks each one up by id
 * in the source view and assigns it to the target's field. unbind clears both fields and drops the
 * target, and a second call to unbind throws IllegalStateException.
 */
package com.sylaza.usq7r.o8h.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.sylaza.usq7r.o8h.R;

import butterknife.internal.Utils;

public class IncomeTaxActivity_ViewBinding implements Unbinder {
    public IncomeTaxActivity target;

    @UiThread
    public IncomeTaxActivity_ViewBinding(IncomeTaxActivity target, View source) {
        this.target = target;

        target.iv_ad_flag = Utils.findRequiredViewAsType(source, R.id.iv_ad_flag, "field 'iv_ad_flag'", ImageView.class);
        target.iv_ad_flag2 = Utils.findRequiredViewAsType(source, R.id.iv_ad_flag2, "field 'iv_ad_flag2'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        IncomeTaxActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_ad_flag = null;
        target.iv_ad_flag2 = null;
    }
}
