/*
 * Shows a timed progress screen. mHandler counts a percentage from 0 to 100 by posting itself
 * messages with growing delays, while PointHandler cycles the colours of three dots every 700 ms.
 * At 100 it posts batteryN(2) on EventBus, opens ClearFinishActivity with the words for "battery
 * repair complete" as its title, and finishes. onDestroy removes pending messages from both
 * handlers so no tick runs after the screen closes.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.by.zhangying.adhelper.ADHelper;
import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.base.BaseActivity;
import com.norvitor.abp.aneu.eventType.batteryN;

import org.greenrobot.eventbus.EventBus;

public class VrepairActivity extends BaseActivity {


    ImageView ivBack;

    TextView tv_point1;

    TextView tv_point2;

    TextView tv_point3;
    TextView tvParent;

    FrameLayout frameLayout;

    /**
     * Dot phase, cycling 0, 1, 2 and back to 0.
     */
    private int index = 0;

    @Override
    protected int getContentId() {
        return R.layout.activity_repair;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ADHelper.getInstance().showBannerAD(this, frameLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The percentage travels in msg.obj as a boxed Integer and is cast back in handleMessage.
        Message msg = mHandler.obtainMessage();
        msg.obj = 0;
        mHandler.sendMessageDelayed(msg, 0);
        PointHandler.sendEmptyMessage(0);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int progress = (int) msg.obj;
            tvParent.setText(progress + "%");

            // The delay grows with progress: 50 steps at 150 ms, 20 at 200, 23 at 350, 5 at 450
            // and 2 at 650 add up to 23100 ms, about 23 seconds from 0 to 100.
            if (progress < 50) {
                Message messages = mHandler.obtainMessage();
                messages.obj = progress + 1;
                mHandler.sendMessageDelayed(messages, 150);
            } else if (progress < 70 && progress >= 50) {
                Message messages = mHandler.obtainMessage();
                messages.obj = progress + 1;
                mHandler.sendMessageDelayed(messages, 200);
            } else if (progress < 93 && progress >= 70) {
                Message messages = mHandler.obtainMessage();
                messages.obj = progress + 1;
                mHandler.sendMessageDelayed(messages, 350);
            } else if (progress < 98 && progress >= 93) {
                Message messages = mHandler.obtainMessage();
                messages.obj = progress + 1;
                mHandler.sendMessageDelayed(messages, 450);
            } else if (progress < 100 && progress >= 98) {
                Message messages = mHandler.obtainMessage();
                messages.obj = progress + 1;
                mHandler.sendMessageDelayed(messages, 650);
            } else {
                EventBus.getDefault().post(new batteryN(2));
                Intent intent = new Intent(VrepairActivity.this, ClearFinishActivity.class);
                intent.putExtra("title", "电池修复完成");
                startActivity(intent);
                finish();
            }

        }
    };
    private Handler PointHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Phase 0 gives colours 1, 2, 3, phase 1 gives 1, 1, 3 and phase 2 gives 1, 1, 1, so
            // the dots fill one by one.
            switch (index) {
                case 0:
                    tv_point1.setTextColor(getResources().getColor(R.color.repair_point_1));
                    tv_point2.setTextColor(getResources().getColor(R.color.repair_point_2));
                    tv_point3.setTextColor(getResources().getColor(R.color.repair_point_3));
                    index++;
                    break;
                case 1:
                    tv_point1.setTextColor(getResources().getColor(R.color.repair_point_1));
                    tv_point2.setTextColor(getResources().getColor(R.color.repair_point_1));
                    tv_point3.setTextColor(getResources().getColor(R.color.repair_point_3));
                    index++;
                    break;
                case 2:
                    tv_point1.setTextColor(getResources().getColor(R.color.repair_point_1));
                    tv_point2.setTextColor(getResources().getColor(R.color.repair_point_1));
                    tv_point3.setTextColor(getResources().getColor(R.color.repair_point_1));
                    index = 0;
                    break;

            }
            // Reschedules itself on every message, so the cycle stops only when onDestroy removes
            // its messages.
            PointHandler.sendEmptyMessageDelayed(0, 700);
        }
    };

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            PointHandler.removeCallbacksAndMessages(null);

            // Both handlers are nulled after their queues are cleared.
            mHandler = null;
            PointHandler = null;
        }
        super.onDestroy();
    }
}
