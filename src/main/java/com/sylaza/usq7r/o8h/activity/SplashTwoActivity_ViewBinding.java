/*
 * Assigns the activity's splash_container field from the view with that id when constructed, and
 * clears it on unbind. Unbind can succeed only once per binding.
 */
package com.sylaza.usq7r.o8h.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylaza.usq7r.o8h.R;

public class SplashTwoActivity_ViewBinding implements Unbinder {
  public SplashTwoActivity target;

  @UiThread
  public SplashTwoActivity_ViewBinding(SplashTwoActivity target, View source) {
    this.target = target;

    // The lookup fails at once if the id is missing or the view is not a FrameLayout; the string
    // names the field in that error.
    target.splash_container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'splash_container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashTwoActivity target = this.target;
    // Target is nulled just below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splash_container = null;
  }
}
