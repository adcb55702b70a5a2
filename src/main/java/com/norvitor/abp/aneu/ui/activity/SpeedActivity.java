/*
 * Counts from 0 to 100 on screen as a speed-up animation, then opens ClearFinishActivity and
 * closes itself. onCreate posts the first tick with count 0. Each handled tick shows the count and
 * reposts count + 1 after 70 ms, so 100 is reached after about 7 seconds. onDestroy and
 * releaseHandler drop any queued ticks and null mHandler.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.zhangying.adhelper.ADHelper;
import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.eventType.EventType;
import com.norvitor.abp.aneu.eventType.updateEvent;
import com.norvitor.abp.aneu.ui.config.Constant;

import org.greenrobot.eventbus.EventBus;

public class SpeedActivity extends AppCompatActivity {

    @BindView(R.id.tv_parent)
    TextView tvParent;
    @BindView(R.id.btn_speed)
    Button btnSpeed;
    @BindView(R.id.frame_ad)
    FrameLayout frameLayout;

    private Handler mHandler = new Handler(){
      @Override
        public void handleMessage(Message msg){
          super.handleMessage(msg);
          // obj carries the count as a boxed Integer, either the 0 from onCreate or count + 1 from
          // below.
          int count = (int)msg.obj;
          tvParent.setText(count+"");
          if (count==100){
              // Stops the tick chain before leaving; mHandler is null from here on, so no further
              // ticks are queued.
              releaseHandler();
            Intent intent = new Intent(SpeedActivity.this,ClearFinishActivity.class);
            intent.putExtra("title","手机加速完成");
            startActivity(intent);
              // Count is raised only while below 98, so this path never takes it past 98; at 98 no
              // update event is posted.
              if (Constant.Count<98){
              Constant.Count++;
              EventBus.getDefault().post(new updateEvent(EventType.EVENT_SPEED));}
              finish();
          }else {
              count++;
              // mHandler is non-null here, because it is cleared only at 100 or in onDestroy,
              // which also drops queued ticks.
              Message message =mHandler.obtainMessage();
              message.obj = count;
              mHandler.sendMessageDelayed(message,70);
          }
      }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed);
        ButterKnife.bind(this);
        // obtainMessage(0, 0) sets both what and obj to 0; handleMessage reads only obj.
        mHandler.obtainMessage(0,0).sendToTarget();
        ADHelper.getInstance().showBannerAD(this,frameLayout);

    }
    private void releaseHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_speed,R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_speed:
                // Finishing ends the run; onDestroy then drops any queued ticks.
                Toast.makeText(this,"停止加速",Toast.LENGTH_SHORT).show();
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
