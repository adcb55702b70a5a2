/*
 * Wires BigFileActivity to its layout. The constructor fills the recycler, empty-image, title and
 * select-all fields and routes clicks on the select-all box, the clear icon and the back icon to
 * target.onViewClicked through debouncing listeners. unbind nulls those four fields and detaches
 * each listener, and throws if run twice.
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

public class BigFileActivity_ViewBinding implements Unbinder {
  private BigFileActivity target;

  private View viewCheckbox;

  private View viewClear;

  private View viewBack;

  public BigFileActivity_ViewBinding(BigFileActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public BigFileActivity_ViewBinding(final BigFileActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.iv_load = Utils.findRequiredViewAsType(source, R.id.iv_load, "field 'iv_load'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The select-all box is both a field and a click source, so it is found once, cast to CheckBox
    // and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.checkbox_quanxuan, "field 'checkbox_quanxuan' and method 'onViewClicked'");
    target.checkbox_quanxuan = Utils.castView(view, R.id.checkbox_quanxuan, "field 'checkbox_quanxuan'", CheckBox.class);
    viewCheckbox = view;
    // A CheckBox toggles itself before its click listener runs, so onViewClicked reads the new
    // checked state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
    viewClear = view;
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
    BigFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call hit the exception above.
    this.target = null;

    target.mRecyclerView = null;
    target.iv_load = null;
    target.tv_title = null;
    target.checkbox_quanxuan = null;

    viewCheckbox.setOnClickListener(null);
    viewCheckbox = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
