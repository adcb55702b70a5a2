/*
 * Binds tvParent, btnSpeed and frameLayout of SpeedActivity by id. Taps on btn_speed and iv_back
 * go to onViewClicked with the tapped view, which switches on its id. Both listeners debounce
 * clicks. unbind nulls the fields and removes both listeners; a second call throws.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.abp.aneu.R;

public class SpeedActivity_ViewBinding implements Unbinder {
  private SpeedActivity target;

  private View btnSpeedView;

  private View ivBackView;

  @UiThread
  public SpeedActivity_ViewBinding(SpeedActivity target) {
    // When only the activity is given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeedActivity_ViewBinding(final SpeedActivity target, View source) {
    this.target = target;

    View view;
    target.tvParent = Utils.findRequiredViewAsType(source, R.id.tv_parent, "field 'tvParent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_speed, "field 'btnSpeed' and method 'onViewClicked'");
    target.btnSpeed = Utils.castView(view, R.id.btn_speed, "field 'btnSpeed'", Button.class);
    btnSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so onViewClicked can tell the two buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_ad, "field 'frameLayout'", FrameLayout.class);
    // iv_back has no field on the activity; only its click is bound, and the view is kept in
    // ivBackView so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeedActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvParent = null;
    target.btnSpeed = null;
    target.frameLayout = null;

    // Listeners are removed through the stored views, because iv_back cannot be reached through
    // any field on the activity.
    btnSpeedView.setOnClickListener(null);
    btnSpeedView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
