/*
 * Binds the views MainActivity needs by looking up the pager and the tab bar by id in the given
 * view, or in the window's decor view, and writing them into the activity's fields. unbind clears
 * both fields and the stored target, and a second call throws IllegalStateException.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.ui.adapter.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mNoScrollView = Utils.findRequiredViewAsType(source, R.id.tab_vp, "field 'mNoScrollView'", NoScrollViewPager.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_tl_indicator, "field 'mTab'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoScrollView = null;
    target.mTab = null;
  }
}
