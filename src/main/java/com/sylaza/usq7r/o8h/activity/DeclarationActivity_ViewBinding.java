/*
 * Connects each view field of DeclarationActivity to its view in the given layout and disconnects
 * them again on unbind. The constructor looks up every id with Butter Knife's
 * findRequiredViewAsType, which fails at once when a view is absent or of the wrong type. unbind
 * may be called only once: it forgets the activity and nulls every field. That is why the
 * activity's text watchers check their views for null before using them.
 */
package com.sylaza.usq7r.o8h.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylaza.usq7r.o8h.R;

public class DeclarationActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets it to null, which marks the binding as
     * released.
     */
    public DeclarationActivity target;

    @UiThread
    public DeclarationActivity_ViewBinding(DeclarationActivity target, View source) {
        this.target = target;

        // Each field is looked up independently from source; the quoted text only names the field
        // in the failure message.
        target.iv_progress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'iv_progress'", ImageView.class);
        target.tv_progress_one = Utils.findRequiredViewAsType(source, R.id.tv_progress_one, "field 'tv_progress_one'", TextView.class);
        target.tv_progress_title_two = Utils.findRequiredViewAsType(source, R.id.tv_progress_title_two, "field 'tv_progress_title_two'", TextView.class);
        target.tv_progress_title_three = Utils.findRequiredViewAsType(source, R.id.tv_progress_title_three, "field 'tv_progress_title_three'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_title_tips = Utils.findRequiredViewAsType(source, R.id.tv_title_tips, "field 'tv_title_tips'", TextView.class);
        target.tv_title_tips_must = Utils.findRequiredViewAsType(source, R.id.tv_title_tips_must, "field 'tv_title_tips_must'", TextView.class);
        target.tv_title_tips_three = Utils.findRequiredViewAsType(source, R.id.tv_title_tips_three, "field 'tv_title_tips_three'", TextView.class);
        target.tv_title_tips_two = Utils.findRequiredViewAsType(source, R.id.tv_title_tips_two, "field 'tv_title_tips_two'", TextView.class);
        target.rtl_one = Utils.findRequiredViewAsType(source, R.id.rtl_one, "field 'rtl_one'", RelativeLayout.class);
        target.rtl_two = Utils.findRequiredViewAsType(source, R.id.rtl_two, "field 'rtl_two'", RelativeLayout.class);
        target.rtl_three = Utils.findRequiredViewAsType(source, R.id.rtl_three, "field 'rtl_three'", RelativeLayout.class);
        target.edit_view_one = Utils.findRequiredViewAsType(source, R.id.edit_view_one, "field 'edit_view_one'", EditText.class);
        target.edit_view_two = Utils.findRequiredViewAsType(source, R.id.edit_view_two, "field 'edit_view_two'", EditText.class);
        target.edit_view_three = Utils.findRequiredViewAsType(source, R.id.edit_view_three, "field 'edit_view_three'", EditText.class);
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
        target.tv_ad_tips = Utils.findRequiredViewAsType(source, R.id.tv_ad_tips, "field 'tv_ad_tips'", TextView.class);
        target.tv_title_tips_no_1 = Utils.findRequiredViewAsType(source, R.id.tv_title_tips_no_1, "field 'tv_title_tips_no_1'", TextView.class);
        target.tv_title_tips_no_3 = Utils.findRequiredViewAsType(source, R.id.tv_title_tips_no_3, "field 'tv_title_tips_no_3'", TextView.class);
        target.tv_ad_tips_money = Utils.findRequiredViewAsType(source, R.id.tv_ad_tips_money, "field 'tv_ad_tips_money'", TextView.class);
    }

    /**
     * Drops the activity's view references so they are not kept after its views go away; a second
     * call throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        DeclarationActivity target = this.target;
        // Rejects a second unbind, since target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the activity's view fields read as null, so any code still running on the
        // activity must check them, as the text watchers do.
        target.iv_progress = null;
        target.tv_progress_one = null;
        target.tv_progress_title_two = null;
        target.tv_progress_title_three = null;
        target.tv_title = null;
        target.tv_title_tips = null;
        target.tv_title_tips_must = null;
        target.tv_title_tips_three = null;
        target.tv_title_tips_two = null;
        target.rtl_one = null;
        target.rtl_two = null;
        target.rtl_three = null;
        target.edit_view_one = null;
        target.edit_view_two = null;
        target.edit_view_three = null;
        target.tv_next = null;
        target.tv_ad_tips = null;
        target.tv_title_tips_no_1 = null;
        target.tv_title_tips_no_3 = null;
        target.tv_ad_tips_money = null;
    }
}
