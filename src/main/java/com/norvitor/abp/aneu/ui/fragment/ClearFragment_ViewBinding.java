/*
 * ButterKnife binder for ClearFragment. Its constructor looks up recycler_view in the source view
 * and stores it in mRecyclerView. unbind nulls that field. It can be called only once: a second
 * call finds target null and throws IllegalStateException.
 */
package com.norvitor.abp.aneu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvitor.abp.aneu.R;

public class ClearFragment_ViewBinding implements Unbinder {
  private ClearFragment target;

  @UiThread
  public ClearFragment_ViewBinding(ClearFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClearFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
