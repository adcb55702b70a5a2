/*
 * Shows the app version and routes taps: the back icon closes the screen, and two rows open
 * yinsiActivity with a title and a flg code. Its view field and click handler are wired up by
 * AboutActivity_ViewBinding.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.base.BaseActivity;
import com.norvitor.abp.aneu.ui.util.Tool;

public class AboutActivity extends BaseActivity {

    TextView tv_version;

    @Override
    protected int getContentId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        tv_version.setText("版本号:"+ Tool.getVersionCode(this));
    }

    //点击事件
    public void onViewClicked(View view) {
        // Built before the switch so both agreement rows can share it; the back case leaves it
        // unused.
        Intent intent = new Intent(this,yinsiActivity.class);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
                case R.id.ll_user:
                intent.putExtra("title","用户协议");
                intent.putExtra("flg",2);
                startActivity(intent);
                break;
            case R.id.ll_yinsi:
                intent.putExtra("title","隐私声明");
                intent.putExtra("flg",1);
                startActivity(intent);
                break;
        }
    }
}
