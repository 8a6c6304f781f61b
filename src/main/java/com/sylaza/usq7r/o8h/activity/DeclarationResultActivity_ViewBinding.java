package com.sylaza.usq7r.o8h.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.sylaza.usq7r.o8h.R;

import butterknife.internal.Utils;

/**
 * Binds the result text, the ad marker and the two banner slots with their close icons.
 */
public class DeclarationResultActivity_ViewBinding implements Unbinder {
    public DeclarationResultActivity target;

    @UiThread
    public DeclarationResultActivity_ViewBinding(DeclarationResultActivity target, View source) {
        this.target = target;

        // Each lookup throws if source lacks the id or the view has another type, naming the field
        // in the message.
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.mIvAdFlag = Utils.findRequiredViewAsType(source, R.id.iv_ad_flag, "field 'mIvAdFlag'", ImageView.class);
        target.mIvCloseBannerOne = Utils.findRequiredViewAsType(source, R.id.iv_close_banner_one, "field 'mIvCloseBannerOne'", ImageView.class);
        target.ftl_ad_one = Utils.findRequiredViewAsType(source, R.id.ftl_ad_one, "field 'ftl_ad_one'", FrameLayout.class);
        target.mIvCloseBannerTwo = Utils.findRequiredViewAsType(source, R.id.iv_close_banner_two, "field 'mIvCloseBannerTwo'", ImageView.class);
        target.ftl_ad_two = Utils.findRequiredViewAsType(source, R.id.ftl_ad_two, "field 'ftl_ad_two'", FrameLayout.class);
    }

    /**
     * Overrides must call this so the fields below are cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        DeclarationResultActivity target = this.target;
        // A second unbind throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_money = null;
        target.mIvAdFlag = null;
        target.mIvCloseBannerOne = null;
        target.ftl_ad_one = null;
        target.mIvCloseBannerTwo = null;
        target.ftl_ad_two = null;
    }
}
