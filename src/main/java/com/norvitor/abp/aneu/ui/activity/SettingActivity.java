/*
 * Settings screen on BaseActivity's template. getContentId supplies the layout, and initWidget
 * adds a banner after the base setup. onViewClicked routes taps by view id to finish, the about
 * page, the help page or the store listing.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.by.zhangying.adhelper.ADHelper;
import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.base.BaseActivity;

/**
 * Settings: about, rate in a store app, feedback and back. A banner goes into flAd.
 */
public class SettingActivity extends BaseActivity {

    FrameLayout flAd;

    @Override
    protected int getContentId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The banner is requested only after super.initWidget has returned.
        ADHelper.getInstance().showBannerAD(this, flAd);
    }

    //点击事件
    public void onViewClicked(View view) {
        // Ids not listed below fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_about:
                startActivity(AboutActivity.class);
                break;
            case R.id.ll_issue:
                startActivity(IssueHelpActivity.class);
                break;
            case R.id.ll_haoping:
                // 在应用市场打开本应用的页面
                try {
                    // The market: URI carries this app's own package name. A device with no app
                    // for that scheme throws ActivityNotFoundException, which is caught so the tap
                    // only shows a toast.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "未找到应用市场", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
