/*
 * Fills ToolFragment's list and ad-frame fields from the inflated layout, and clears them on
 * unbind. An instance can be unbound only once; a second call throws IllegalStateException because
 * target is already null.
 */
package com.norvitor.abp.aneu.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvitor.abp.aneu.R;

public class ToolFragment_ViewBinding implements Unbinder {
  private ToolFragment target;

  public ToolFragment_ViewBinding(ToolFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the view tree or the view has a
    // different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_ad, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ToolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.frameLayout = null;
  }
}
