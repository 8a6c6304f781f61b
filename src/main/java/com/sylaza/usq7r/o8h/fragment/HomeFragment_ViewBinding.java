/*
 * Connects HomeFragment to its inflated layout. The constructor finds each view by id in source,
 * stores it in the fragment's fields, and routes clicks on six views to HomeFragment.onClick,
 * keeping those six views in its own fields. unbind nulls the fragment's view fields and detaches
 * the listeners. A second call to unbind throws IllegalStateException.
 */
package com.sylaza.usq7r.o8h.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylaza.usq7r.o8h.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null also marks the binding as
   * already cleared.
   */
  public HomeFragment target;

  /**
   * These view references are kept so unbind can remove their click listeners. Three of them
   * (reserve, container and estimation) have no matching field in the fragment.
   */
  public View viewIvDelete;

  public View viewIvImmediatelyInter;

  public View viewIvFinger;

  public View viewBtnFastReserve;

  public View viewRtlImmediatelyInter;

  public View viewBtnFastEstimation;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mHomeScrollView = Utils.findRequiredViewAsType(source, R.id.home_scroll_view, "field 'mHomeScrollView'", ScrollView.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
    // For views that are both a field and a click source, the view is found once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    viewIvDelete = view;
    // The listener passes each click it accepts to onClick, which applies its own isRepeatClick
    // check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_immediately_inter, "field 'iv_immediately_inter' and method 'onClick'");
    target.iv_immediately_inter = Utils.castView(view, R.id.iv_immediately_inter, "field 'iv_immediately_inter'", ImageView.class);
    viewIvImmediatelyInter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finger, "field 'iv_finger' and method 'onClick'");
    target.iv_finger = Utils.castView(view, R.id.iv_finger, "field 'iv_finger'", ImageView.class);
    viewIvFinger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llt_specialized = Utils.findRequiredViewAsType(source, R.id.llt_specialized, "field 'llt_specialized'", LinearLayout.class);
    target.mIvAdFlag = Utils.findRequiredViewAsType(source, R.id.iv_ad_flag, "field 'mIvAdFlag'", ImageView.class);
    target.iv_ad_reserve = Utils.findRequiredViewAsType(source, R.id.iv_ad_reserve, "field 'iv_ad_reserve'", ImageView.class);
    // This view and the next two are click-only: no fragment field is set, only the listener and
    // the local reference.
    view = Utils.findRequiredView(source, R.id.btn_fast_reserve, "method 'onClick'");
    viewBtnFastReserve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtl_immediately_inter, "method 'onClick'");
    viewRtlImmediatelyInter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fast_estimation, "method 'onClick'");
    viewBtnFastEstimation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local first lets the fields be cleared after this.target is nulled, so a
    // repeated unbind fails fast instead of clearing twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets HomeFragment's null checks in the delayed guide and in
    // onHiddenChanged detect that the view is gone.
    target.mHomeScrollView = null;
    target.edtMoney = null;
    target.ivDelete = null;
    target.iv_immediately_inter = null;
    target.iv_finger = null;
    target.llt_specialized = null;
    target.mIvAdFlag = null;
    target.iv_ad_reserve = null;

    // Removing the listeners stops these views from referring back to the fragment.
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewIvImmediatelyInter.setOnClickListener(null);
    viewIvImmediatelyInter = null;
    viewIvFinger.setOnClickListener(null);
    viewIvFinger = null;
    viewBtnFastReserve.setOnClickListener(null);
    viewBtnFastReserve = null;
    viewRtlImmediatelyInter.setOnClickListener(null);
    viewRtlImmediatelyInter = null;
    viewBtnFastEstimation.setOnClickListener(null);
    viewBtnFastEstimation = null;
  }
}
