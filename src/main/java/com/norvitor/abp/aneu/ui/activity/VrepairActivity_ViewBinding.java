/*
 * Looks up VrepairActivity's back icon, percentage text, three dot texts and ad container by id,
 * failing if any is missing. unbind nulls these fields and may run only once; no click listeners
 * are set here.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvitor.abp.aneu.R;

public class VrepairActivity_ViewBinding implements Unbinder {
  private VrepairActivity target;

  public VrepairActivity_ViewBinding(VrepairActivity target) {
    // Looks views up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public VrepairActivity_ViewBinding(VrepairActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvParent = Utils.findRequiredViewAsType(source, R.id.tv_parent, "field 'tvParent'", TextView.class);
    target.tv_point1 = Utils.findRequiredViewAsType(source, R.id.tv_point1, "field 'tv_point1'", TextView.class);
    target.tv_point2 = Utils.findRequiredViewAsType(source, R.id.tv_point2, "field 'tv_point2'", TextView.class);
    target.tv_point3 = Utils.findRequiredViewAsType(source, R.id.tv_point3, "field 'tv_point3'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_ad, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VrepairActivity target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvParent = null;
    target.tv_point1 = null;
    target.tv_point2 = null;
    target.tv_point3 = null;
    target.frameLayout = null;
  }
}
