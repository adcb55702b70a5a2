/*
 * Binds OptimizeActivity's list and back button by id from the given view, or from the window's
 * decor view, into the activity's fields. unbind sets them and the target to null and throws
 * IllegalStateException on a second call. The back button's click handling is set in the activity
 * itself.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvitor.abp.aneu.R;

public class OptimizeActivity_ViewBinding implements Unbinder {
  private OptimizeActivity target;

  public OptimizeActivity_ViewBinding(OptimizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OptimizeActivity_ViewBinding(OptimizeActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    OptimizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.iv_back = null;
  }
}
