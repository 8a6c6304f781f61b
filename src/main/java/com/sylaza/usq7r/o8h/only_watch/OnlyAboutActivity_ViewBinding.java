/*
 * Wires the about screen's views: it assigns the top image into the activity's iv_screen field and
 * finds five clickable rows. Each row gets a debouncing listener that forwards the click to the
 * activity's onViewClicked, which tells the rows apart by id. Each row view is kept in a field
 * here only so unbind can detach its listener. unbind must follow the constructor exactly once; it
 * clears the activity's field, removes every listener and drops the stored views.
 */
package com.sylaza.usq7r.o8h.only_watch;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.sylaza.usq7r.o8h.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OnlyAboutActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A second unbind sees null and throws.
   */
  public OnlyAboutActivity target;

  /**
   * These five fields exist only so that unbind can reach the same views it attached listeners to.
   */
  public View backView;

  public View settingScoreView;

  public View settingInvitedView;

  public View testGoogleView;

  public View aboutNoticeView;

  @UiThread
  public OnlyAboutActivity_ViewBinding(final OnlyAboutActivity target, View source) {
    this.target = target;

    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    // Found without a type cast because the activity has no field for these views; they are only
    // click sources. The quoted text names the method in the error if the id is missing.
    backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The debouncing listener ignores a second bound click arriving in quick succession, before
    // the click reaches onViewClicked.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    settingScoreView = Utils.findRequiredView(source, R.id.rl_setting_score, "method 'onViewClicked'");
    settingScoreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    settingInvitedView = Utils.findRequiredView(source, R.id.rl_setting_invited, "method 'onViewClicked'");
    settingInvitedView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    testGoogleView = Utils.findRequiredView(source, R.id.rl_test_google, "method 'onViewClicked'");
    testGoogleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    aboutNoticeView = Utils.findRequiredView(source, R.id.rl_about_notice, "method 'onViewClicked'");
    aboutNoticeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlyAboutActivity target = this.target;
    // Stops a double unbind, which would otherwise hit null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;

    // Detaching the listener first removes the view's reference to the activity captured by the
    // anonymous class.
    backView.setOnClickListener(null);
    backView = null;
    settingScoreView.setOnClickListener(null);
    settingScoreView = null;
    settingInvitedView.setOnClickListener(null);
    settingInvitedView = null;
    testGoogleView.setOnClickListener(null);
    testGoogleView = null;
    aboutNoticeView.setOnClickListener(null);
    aboutNoticeView = null;
  }
}
