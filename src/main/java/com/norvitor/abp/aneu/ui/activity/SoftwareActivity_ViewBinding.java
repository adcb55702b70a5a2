/*
 * Binds the views of SoftwareActivity by id into its fields and routes taps on iv_back to
 * onViewClicked through a debouncing listener. The constructor fills the fields. unbind undoes
 * this by nulling them and removing the listener, and it may be called only once.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.abp.aneu.R;

public class SoftwareActivity_ViewBinding implements Unbinder {
  private SoftwareActivity target;

  private View ivBackView;

  @UiThread
  public SoftwareActivity_ViewBinding(SoftwareActivity target) {
    // When only the activity is given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoftwareActivity_ViewBinding(final SoftwareActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    // findRequiredView throws when the id is missing, so the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Kept so unbind can remove the listener without a second lookup.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SoftwareActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvHint = null;
    target.iv_back = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
