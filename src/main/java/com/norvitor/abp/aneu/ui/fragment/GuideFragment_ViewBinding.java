/*
 * ButterKnife binder for GuideFragment. Its constructor finds guide_bg in the source view as a
 * RelativeLayout and stores it in guideBg, and it throws if that view is absent. unbind nulls the
 * field and works only once; a second call throws IllegalStateException.
 */
package com.norvitor.abp.aneu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvitor.abp.aneu.R;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  @UiThread
  public GuideFragment_ViewBinding(GuideFragment target, View source) {
    this.target = target;

    target.guideBg = Utils.findRequiredViewAsType(source, R.id.guide_bg, "field 'guideBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideBg = null;
  }
}
