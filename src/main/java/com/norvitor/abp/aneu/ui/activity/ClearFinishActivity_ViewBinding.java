/*
 * Butter Knife binding for ClearFinishActivity: it finds the recycler view, the title text and the
 * back image by id and stores them in the activity's package-visible fields. unbind clears them
 * again, and it can run only once.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvitor.abp.aneu.R;

public class ClearFinishActivity_ViewBinding implements Unbinder {
  private ClearFinishActivity target;

  public ClearFinishActivity_ViewBinding(ClearFinishActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ClearFinishActivity_ViewBinding(ClearFinishActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change fails at once instead of leaving a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    ClearFinishActivity target = this.target;
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.title = null;
    target.iv_back = null;
  }
}
