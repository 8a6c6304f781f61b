/*
 * Looks up each of the six views UrlActivity marks with @BindView from the given root and assigns
 * them to the activity's public fields, then nulls them all on unbind. Every lookup is required,
 * so a layout lacking any of these ids, or holding one with a different view type, fails during
 * construction rather than when the view is first used. After unbind, the activity's null checks
 * on tv_tips and tv_web_title are what keep late web callbacks from touching cleared fields.
 */
package com.sylaza.usq7r.o8h.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylaza.usq7r.o8h.R;

public class UrlActivity_ViewBinding implements Unbinder {
  public UrlActivity target;

  @UiThread
  public UrlActivity_ViewBinding(UrlActivity target, View source) {
    // The target is stored first so unbind clears the same activity it filled.
    this.target = target;

    target.iv_notch = Utils.findRequiredViewAsType(source, R.id.iv_notch, "field 'iv_notch'", ImageView.class);
    target.ll_web = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'll_web'", LinearLayout.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_web_title = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'tv_web_title'", TextView.class);
    target.iv_finish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'iv_finish'", ImageView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrlActivity target = this.target;
    // Target is nulled just below, so a second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_notch = null;
    target.ll_web = null;
    target.iv_close = null;
    target.tv_web_title = null;
    target.iv_finish = null;
    target.tv_tips = null;
  }
}
