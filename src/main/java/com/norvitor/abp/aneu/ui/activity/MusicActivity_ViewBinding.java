/*
 * Wires MusicActivity to its layout. Three views are looked up by id into fields, and the
 * select-all box, the clear button and the back button each get a click listener that passes the
 * clicked view to onViewClicked. References to those three views are kept so unbind can detach
 * their listeners; unbind also sets the activity's fields to null and throws IllegalStateException
 * if called a second time.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.abp.aneu.R;

public class MusicActivity_ViewBinding implements Unbinder {
  private MusicActivity target;

  /**
   * Held only so unbind can remove the click listeners again.
   */
  private View checkboxQuanxuanView;
  private View clearView;
  private View backView;

  public MusicActivity_ViewBinding(MusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MusicActivity_ViewBinding(final MusicActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_load = Utils.findRequiredViewAsType(source, R.id.iv_load, "field 'iv_load'", ImageView.class);
    View view;
    // One lookup serves both the field and the click handler; the message names both for the error
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.checkbox_quanxuan, "field 'checkbox_quanxuan' and method 'onViewClicked'");
    target.checkbox_quanxuan = Utils.castView(view, R.id.checkbox_quanxuan, "field 'checkbox_quanxuan'", CheckBox.class);
    checkboxQuanxuanView = view;
    // Butterknife's debouncing listener drops a click that arrives before the main thread has
    // re-enabled clicks after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two ids get a click handler but no field.
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_title = null;
    target.iv_load = null;
    target.checkbox_quanxuan = null;

    checkboxQuanxuanView.setOnClickListener(null);
    checkboxQuanxuanView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
