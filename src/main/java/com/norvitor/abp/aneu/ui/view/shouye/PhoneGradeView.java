/*
 * Shows a device grade as a number that counts up from 0 to a score. startHandler picks the score
 * from the current space percentage and keeps it in the shared Constant.Count, so every instance
 * and every later run reuses it while it is nonzero. It then starts mHandler, which redraws the
 * grade every 50 ms. Tangram's bind and unbind calls register and unregister the view on the
 * default EventBus, and onGetMessage reruns the count-up when a rubbish, optimize or speed event
 * arrives.
 */
package com.norvitor.abp.aneu.ui.view.shouye;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.eventType.EventType;
import com.norvitor.abp.aneu.eventType.updateEvent;
import com.norvitor.abp.aneu.ui.config.Constant;
import com.norvitor.abp.aneu.ui.util.PhoneUtil;
import com.norvitor.abp.aneu.ui.util.Tool;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.support.ExposureSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneGradeView extends LinearLayout implements ITangramViewLifeCycle {
    private TextView mTv_grade;
    private TextView mTv_fen;
    private TextView mTv_content;
    /**
     * Target of the count-up, copied from Constant.Count each time startHandler runs; the handler
     * stops once the shown value equals it.
     */
    private int mCount;
    private int mPercent;

    public PhoneGradeView(Context context) {
        super(context);
        init();
    }

    public PhoneGradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneGradeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.layout_phone_grade, this);
        mTv_grade=findViewById(R.id.tv_grade);
        mTv_fen=findViewById(R.id.grade_fen);
        mTv_content=findViewById(R.id.grade_content);
        startHandler();
    }
    private void startHandler(){
        //获取优化空间百分比
        mPercent = PhoneUtil.spacePercent();
        // A score is drawn only while Constant.Count is 0; after that each call reuses it.
        // Example: a percentage of 70 falls in the 60–79 band, so the score comes from
        // createRandomNum(78,87). A percentage of 100 or more matches no band and leaves the score
        // at 0.
        if(Constant.Count==0){
            if(mPercent<60){
                Constant.Count= Tool.createRandomNum(88,95);
            }else if(mPercent>=60&&mPercent<80){
                Constant.Count=Tool.createRandomNum(78,87);
            }else if(mPercent>=80&&mPercent<85){
                Constant.Count=Tool.createRandomNum(70,78);
            }else if(mPercent>=85&&mPercent<90){
                Constant.Count=Tool.createRandomNum(60,72);
            }else if(mPercent>=90&&mPercent<100){
                Constant.Count=Tool.createRandomNum(50,62);
            }
        }
        mCount = Constant.Count;
        // Shows 0 at once; the handler schedules every later step itself.
        mHandler.obtainMessage(0, 0).sendToTarget();
    }
    /**
     * Field initializers run before the constructor body calls init(), so this handler already
     * exists when startHandler first uses it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //接收到消息后从0-->count过度
            int i=(int) msg.obj;
            mTv_grade.setText(""+i);
            // Each message carries the value to show, and the next value is sent 50 ms later until
            // it reaches mCount. Example: a score of 80 takes 80 steps, about 4 s. With a score of
            // 0, the first message shows 0 and ends the chain.
            if(i!=mCount){
                i=i+1;
                Message m = mHandler.obtainMessage();
                m.obj = i;
                mHandler.sendMessageDelayed(m, 50);
                return;
            }
        }
    };
    @Override
    public void cellInited(BaseCell baseCell) {
        setOnClickListener(baseCell);
        if (baseCell.serviceManager != null) {
            ExposureSupport exposureSupport = baseCell.serviceManager.getService(ExposureSupport.class);
            if (exposureSupport != null) {
                exposureSupport.onTrace(this, baseCell, baseCell.type);
            }
        }
    }

    @Override
    public void postBindView(BaseCell cell) {
        // The same view can be bound more than once, and EventBus throws if a subscriber registers
        // twice, so registration is skipped when it is already in place.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTv_content.setText(cell.optStringParam("text"));
        // Color.parseColor throws IllegalArgumentException, and Float.parseFloat below throws
        // NumberFormatException, on text they cannot read, so each of these cell params needs a
        // valid value for the bind to finish.
        mTv_content.setTextColor(Color.parseColor(cell.optStringParam("textSecondColor")));
        mTv_grade.setTextColor(Color.parseColor(cell.optStringParam("textColor")));
        mTv_fen.setTextColor(Color.parseColor(cell.optStringParam("textSecondColor")));

        mTv_content.setTextSize(Float.parseFloat(cell.optStringParam("textSecondSize")));
        mTv_grade.setTextSize(Float.parseFloat(cell.optStringParam("textSize")));
        mTv_fen.setTextSize(Float.parseFloat(cell.optStringParam("textSecondSize")));

    }

    @Override
    public void postUnBindView(BaseCell cell) {
        EventBus.getDefault().unregister(this);
    }
    public static int getDrawableId(Context context, String name) {
        try {
            // getIdentifier returns 0 when no drawable has that name, and the catch block also
            // returns 0, so 0 always means no resource.
            return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        } catch (Exception e) {
            return 0;
        }
    }
    /**
     * Delivered on the main thread, so restarting the count touches the views from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(updateEvent event) {
        // A restart begins again at 0 and counts to the same score unless Constant.Count is 0
        // again when startHandler runs.
        if(event.getType().equals(EventType.EVENT_RUBBISH)||event.getType().equals(EventType.EVENT_OPT)
                ||event.getType().equals(EventType.EVENT_SPEED)){
            startHandler();
        }

    }
}
