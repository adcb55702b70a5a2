/*
 * Connects RubbishScanActivity's fields to the views of its layout and routes taps on btn_stop and
 * iv_back to onViewClicked. The constructor looks up each id under the given root, casting to the
 * field's type, and keeps the two clickable views so that unbind can detach their listeners.
 * unbind reverses all of it and may run only once.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.abp.aneu.R;

public class RubbishScanActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees null and throws IllegalStateException.
   */
  private RubbishScanActivity target;

  /**
   * The btn_stop view, kept so unbind can clear its listener.
   */
  private View view2131230801;

  /**
   * The iv_back view, kept for the same reason.
   */
  private View view2131230937;

  public RubbishScanActivity_ViewBinding(RubbishScanActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RubbishScanActivity_ViewBinding(final RubbishScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if an id is missing or its view has another type; the quoted
    // text names the field in that error.
    target.ivCacheRubbish = Utils.findRequiredViewAsType(source, R.id.iv_cache_rubbish, "field 'ivCacheRubbish'", ImageView.class);
    target.ivUninstallResidual = Utils.findRequiredViewAsType(source, R.id.iv_uninstall_residual, "field 'ivUninstallResidual'", ImageView.class);
    target.ivAdRubbish = Utils.findRequiredViewAsType(source, R.id.iv_ad_rubbish, "field 'ivAdRubbish'", ImageView.class);
    target.ivInstallPackage = Utils.findRequiredViewAsType(source, R.id.iv_install_package, "field 'ivInstallPackage'", ImageView.class);
    target.iv_else = Utils.findRequiredViewAsType(source, R.id.iv_else, "field 'iv_else'", ImageView.class);
    target.tvFormat = Utils.findRequiredViewAsType(source, R.id.scan_number, "field 'tvFormat'", TextView.class);
    target.scan_status = Utils.findRequiredViewAsType(source, R.id.scan_status, "field 'scan_status'", TextView.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
    // btn_stop is looked up once and serves both as the btnStop field and as a click source.
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'btnStop' and method 'onViewClicked'");
    target.btnStop = Utils.castView(view, R.id.btn_stop, "field 'btnStop'", ImageView.class);
    view2131230801 = view;
    // DebouncingOnClickListener ignores taps arriving in quick succession before its reset runs on
    // the main thread, so one quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_huancun = Utils.findRequiredViewAsType(source, R.id.ll_huancun, "field 'll_huancun'", LinearLayout.class);
    target.ll_xiezai = Utils.findRequiredViewAsType(source, R.id.ll_xiezai, "field 'll_xiezai'", LinearLayout.class);
    target.ll_ad = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'll_ad'", LinearLayout.class);
    target.ll_package = Utils.findRequiredViewAsType(source, R.id.ll_package, "field 'll_package'", LinearLayout.class);
    target.ll_else = Utils.findRequiredViewAsType(source, R.id.ll_else, "field 'll_else'", LinearLayout.class);
    // iv_back has no field; only its listener is set.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RubbishScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no view references after unbind.
    target.ivCacheRubbish = null;
    target.ivUninstallResidual = null;
    target.ivAdRubbish = null;
    target.ivInstallPackage = null;
    target.iv_else = null;
    target.tvFormat = null;
    target.scan_status = null;
    target.tvScan = null;
    target.btnStop = null;
    target.ll_huancun = null;
    target.ll_xiezai = null;
    target.ll_ad = null;
    target.ll_package = null;
    target.ll_else = null;

    // btn_stop's listener may already be null after the activity's clean tap; setting null again
    // changes nothing.
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
    view2131230937.setOnClickListener(null);
    view2131230937 = null;
  }
}
