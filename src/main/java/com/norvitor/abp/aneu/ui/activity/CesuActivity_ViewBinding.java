/*
 * Fills CesuActivity's three dot text views and loading row from the layout. It attaches no click
 * listeners, and unbind only nulls these four fields, throwing if the bindings were already
 * cleared.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvitor.abp.aneu.R;

public class CesuActivity_ViewBinding implements Unbinder {
  private CesuActivity target;

  public CesuActivity_ViewBinding(CesuActivity target) {
    // The window's decor view is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public CesuActivity_ViewBinding(CesuActivity target, View source) {
    this.target = target;

    // These views are required; PointHandler and message 4 of mHandler use them.
    target.tv_point1 = Utils.findRequiredViewAsType(source, R.id.tv_point1, "field 'tv_point1'", TextView.class);
    target.tv_point2 = Utils.findRequiredViewAsType(source, R.id.tv_point2, "field 'tv_point2'", TextView.class);
    target.tv_point3 = Utils.findRequiredViewAsType(source, R.id.tv_point3, "field 'tv_point3'", TextView.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CesuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_point1 = null;
    target.tv_point2 = null;
    target.tv_point3 = null;
    target.ll_loading = null;
  }
}
