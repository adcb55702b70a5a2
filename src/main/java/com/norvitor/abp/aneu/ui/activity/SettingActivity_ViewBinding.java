/*
 * Binds SettingActivity's flAd field to fl_ad and sends taps on ll_about, ll_haoping, ll_issue and
 * iv_back to its one onViewClicked method. The four clickable views are kept only so unbind can
 * detach their listeners. unbind also nulls flAd and throws if called a second time.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.abp.aneu.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Clickable views kept in binding order: ll_about here, then ll_haoping, ll_issue and iv_back
   * below.
   */
  private View view2131230965;

  private View view2131230978;

  private View view2131230981;

  private View view2131230937;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // fl_ad is the only field set; the other four ids are bound for clicks alone.
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
    view2131230965 = view;
    // Each listener drops rapid repeat taps and passes the tapped view on, so onViewClicked
    // receives which of the four was hit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_haoping, "method 'onViewClicked'");
    view2131230978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_issue, "method 'onViewClicked'");
    view2131230981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target is null after the first unbind, so a repeat call fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flAd = null;

    view2131230965.setOnClickListener(null);
    view2131230965 = null;
    view2131230978.setOnClickListener(null);
    view2131230978 = null;
    view2131230981.setOnClickListener(null);
    view2131230981 = null;
    view2131230937.setOnClickListener(null);
    view2131230937 = null;
  }
}
