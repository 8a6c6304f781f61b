/*
 * Wires the watch menu fragment: it assigns seven view fields and attaches debouncing click
 * listeners to six views. All six listeners forward to the fragment's onViewClicked. Four
 * clickable views are also fragment fields, so each one is found once, cast for the field, and
 * kept for unbind. The other two clickable views have no field and are only found. unbind must
 * follow the constructor exactly once; it nulls the seven fields, detaches all six listeners and
 * drops the stored views.
 */
package com.sylaza.usq7r.o8h.only_watch;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.sylaza.usq7r.o8h.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OnlyWatchFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null check in unbind relies on this.
   */
  public OnlyWatchFragment target;

  /**
   * These six click views are held here only so that unbind can detach their listeners.
   */
  public View backView;

  public View functionOneView;

  public View functionTwoView;

  public View functionThreeView;

  public View baseView;

  public View connectView;

  @UiThread
  public OnlyWatchFragment_ViewBinding(final OnlyWatchFragment target, View source) {
    this.target = target;

    // These three views are fields only, with no click handler, so a typed lookup is enough.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.cl_top_two = Utils.findRequiredViewAsType(source, R.id.cl_top_two, "field 'cl_top_two'", ConstraintLayout.class);
    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ConstraintLayout.class);
    // One local serves the four views that are both fields and click sources: each is found once,
    // cast for the fragment's field, then kept for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    // castView throws if the view at iv_back is not an ImageView, naming the field in the message.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores a second bound click that arrives in quick succession.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_one, "field 'cl_function_one' and method 'onViewClicked'");
    target.cl_function_one = Utils.castView(view, R.id.cl_function_one, "field 'cl_function_one'", ConstraintLayout.class);
    functionOneView = view;
    functionOneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_two, "field 'cl_function_two' and method 'onViewClicked'");
    target.cl_function_two = Utils.castView(view, R.id.cl_function_two, "field 'cl_function_two'", ConstraintLayout.class);
    functionTwoView = view;
    functionTwoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_three, "field 'cl_function_three' and method 'onViewClicked'");
    target.cl_function_three = Utils.castView(view, R.id.cl_function_three, "field 'cl_function_three'", ConstraintLayout.class);
    functionThreeView = view;
    functionThreeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_base and tv_connect have no field in the fragment, so they are only found and not cast.
    baseView = Utils.findRequiredView(source, R.id.tv_base, "method 'onViewClicked'");
    baseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    connectView = Utils.findRequiredView(source, R.id.tv_connect, "method 'onViewClicked'");
    connectView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlyWatchFragment target = this.target;
    // A second unbind throws here, before it can touch view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.cl_top_two = null;
    target.cl_top = null;
    target.iv_back = null;
    target.cl_function_one = null;
    target.cl_function_two = null;
    target.cl_function_three = null;

    // Each listener is detached before its view reference is dropped, so the view no longer holds
    // the fragment through the anonymous listener.
    backView.setOnClickListener(null);
    backView = null;
    functionOneView.setOnClickListener(null);
    functionOneView = null;
    functionTwoView.setOnClickListener(null);
    functionTwoView = null;
    functionThreeView.setOnClickListener(null);
    functionThreeView = null;
    baseView.setOnClickListener(null);
    baseView = null;
    connectView.setOnClickListener(null);
    connectView = null;
  }
}
