/*
 * Connects AboutActivity to its layout. The constructor looks up the version text view and the
 * three tappable views, keeps them, and sends each click to target.onViewClicked through a
 * debouncing listener. unbind reverses this: it nulls the target's field and detaches every
 * listener, and it may only be called once per binding.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.abp.aneu.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewYinsi;

  private View viewUser;

  private View viewBack;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // With no view given, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails on a missing id, so the layout must contain all four ids.
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yinsi, "method 'onViewClicked'");
    viewYinsi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'onViewClicked'");
    viewUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;

    viewYinsi.setOnClickListener(null);
    viewYinsi = null;
    viewUser.setOnClickListener(null);
    viewUser = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
