/*
 * Connects QQActivity to its layout with ButterKnife. The constructor looks up nine required views
 * in source and assigns them to the activity's fields. It also wires six clickable views to
 * onViewClicked through DebouncingOnClickListener. unbind reverses both, and can run only once.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.abp.aneu.R;

public class QQActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind then throws IllegalStateException.
   */
  private QQActivity target;

  /**
   * The click-bound views are kept only so unbind can remove their listeners.
   */
  private View view2131230784;

  private View view2131230937;

  private View view2131230980;

  private View view2131230990;

  private View view2131230939;

  private View view2131230971;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this is
   * built.
   */
  public QQActivity_ViewBinding(QQActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QQActivity_ViewBinding(final QQActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // description string names the field in that error.
    target.tv_qq_img = Utils.findRequiredViewAsType(source, R.id.tv_qq_img, "field 'tv_qq_img'", TextView.class);
    target.tv_qq_img_number = Utils.findRequiredViewAsType(source, R.id.tv_qq_img_number, "field 'tv_qq_img_number'", TextView.class);
    target.tv_qq_video = Utils.findRequiredViewAsType(source, R.id.tv_qq_video, "field 'tv_qq_video'", TextView.class);
    target.tv_qq_video_number = Utils.findRequiredViewAsType(source, R.id.tv_qq_video_number, "field 'tv_qq_video_number'", TextView.class);
    target.tv_qq_file = Utils.findRequiredViewAsType(source, R.id.tv_qq_file, "field 'tv_qq_file'", TextView.class);
    target.tv_qq_file_number = Utils.findRequiredViewAsType(source, R.id.tv_qq_file_number, "field 'tv_qq_file_number'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.exlist_video, "field 'mListView'", ExpandableListView.class);
    target.iv_load = Utils.findRequiredViewAsType(source, R.id.iv_load, "field 'iv_load'", ImageView.class);
    // all_check is both a field and a click target, so it is found as a plain View first and then
    // cast.
    view = Utils.findRequiredView(source, R.id.all_check, "field 'all_check' and method 'onViewClicked'");
    target.all_check = Utils.castView(view, R.id.all_check, "field 'all_check'", CheckBox.class);
    view2131230784 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which passes
    // the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back is only a click target and gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_img, "method 'onViewClicked'");
    view2131230980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "method 'onViewClicked'");
    view2131230990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_file, "method 'onViewClicked'");
    view2131230971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QQActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields so the activity holds no views after unbinding.
    target.tv_qq_img = null;
    target.tv_qq_img_number = null;
    target.tv_qq_video = null;
    target.tv_qq_video_number = null;
    target.tv_qq_file = null;
    target.tv_qq_file_number = null;
    target.mListView = null;
    target.iv_load = null;
    target.all_check = null;

    // Each listener is detached before the reference is dropped, so the views no longer call into
    // the activity.
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
    view2131230937.setOnClickListener(null);
    view2131230937 = null;
    view2131230980.setOnClickListener(null);
    view2131230980 = null;
    view2131230990.setOnClickListener(null);
    view2131230990 = null;
    view2131230971.setOnClickListener(null);
    view2131230971 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
  }
}
