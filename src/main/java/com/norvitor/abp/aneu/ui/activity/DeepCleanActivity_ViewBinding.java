/*
 * Butter Knife binding for DeepCleanActivity. It finds only the recycler view and the back image
 * by id and assigns them to the activity's fields, and unbind nulls them again. A missing id or
 * wrong type throws during binding.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvitor.abp.aneu.R;

public class DeepCleanActivity_ViewBinding implements Unbinder {
  private DeepCleanActivity target;

  public DeepCleanActivity_ViewBinding(DeepCleanActivity target) {
    // Searches the window's decor view, which needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public DeepCleanActivity_ViewBinding(DeepCleanActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeepCleanActivity target = this.target;
    // unbind may run only once; a second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.iv_back = null;
  }
}
