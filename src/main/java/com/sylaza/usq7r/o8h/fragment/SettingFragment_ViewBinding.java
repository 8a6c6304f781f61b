/*
 * Binds the settings fragment's views and click handlers from a layout, and clears them again
 * later. The constructor looks up five required views and stores them in the fragment's fields. It
 * then finds five clickable rows, keeps each one in its own field, and routes their clicks through
 * debouncing listeners to the fragment's single onClick method, which has to tell the rows apart
 * by view id. unbind may run once after construction; it nulls the fragment's fields and detaches
 * every listener.
 */
package com.sylaza.usq7r.o8h.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.sylaza.usq7r.o8h.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings are already
   * released, which is why a second unbind call throws.
   */
  public SettingFragment target;

  /**
   * The clickable row views are kept here, not in the fragment, so that unbind can remove their
   * listeners later.
   */
  public View pushUpdateView;

  public View pushContactView;

  public View pushTermsOfUseView;

  public View pushPrivacyView;

  public View pushAttentionView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has the wrong type. The
    // quoted text only names the field in that error message.
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tvVersionCode, "field 'tvVersionCode'", TextView.class);
    target.text_view_app_name = Utils.findRequiredViewAsType(source, R.id.text_view_app_name, "field 'text_view_app_name'", TextView.class);
    target.mRedPointView = Utils.findRequiredView(source, R.id.red_point_view, "field 'mRedPointView'");
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    target.cl_about = Utils.findRequiredViewAsType(source, R.id.cl_about, "field 'cl_about'", LinearLayout.class);
    pushUpdateView = Utils.findRequiredView(source, R.id.push_update, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that arrives in quick succession after another
    // bound click, so a fast double tap reaches onClick once.
    pushUpdateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five rows call the same onClick, so the fragment must branch on v.getId() to know
        // which row was tapped.
        target.onClick(v);
      }
    });
    pushContactView = Utils.findRequiredView(source, R.id.push_contact, "method 'onClick'");
    pushContactView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    pushTermsOfUseView = Utils.findRequiredView(source, R.id.push_termsofuse, "method 'onClick'");
    pushTermsOfUseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    pushPrivacyView = Utils.findRequiredView(source, R.id.push_privacy, "method 'onClick'");
    pushPrivacyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    pushAttentionView = Utils.findRequiredView(source, R.id.push_attention, "method 'onClick'");
    pushAttentionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // Guards against a second unbind, because the click views below would already be null and
    // removing their listeners would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionCode = null;
    target.text_view_app_name = null;
    target.mRedPointView = null;
    target.iv_new_update = null;
    target.cl_about = null;

    // Removing the listener before dropping the reference breaks the link from the view back to
    // the fragment, which the anonymous listener captures.
    pushUpdateView.setOnClickListener(null);
    pushUpdateView = null;
    pushContactView.setOnClickListener(null);
    pushContactView = null;
    pushTermsOfUseView.setOnClickListener(null);
    pushTermsOfUseView = null;
    pushPrivacyView.setOnClickListener(null);
    pushPrivacyView = null;
    pushAttentionView.setOnClickListener(null);
    pushAttentionView = null;
  }
}
