/*
 * Shows the deep-clean summary: a number that counts up from 0 to the device's space percentage,
 * and a scanning line fed by the static scanHandler. When a DeepClearType event arrives on the
 * cell's BusSupport, the used and total storage replace the scanning line. The count-up starts in
 * the constructor through mHandler, and binding does not restart it. postBindView registers
 * parseMeta for the event and applies colors, sizes, background and height from the cell;
 * postUnBindView unregisters it.
 */
package com.norvitor.abp.aneu.ui.view.shouye.deepclear;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.eventType.EventType;
import com.norvitor.abp.aneu.ui.util.PhoneUtil;
import com.norvitor.abp.aneu.ui.util.Utils;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.eventbus.Event;
import com.tmall.wireless.tangram.eventbus.EventHandlerWrapper;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.support.ExposureSupport;

public class DeepClearTextView extends LinearLayout implements ITangramViewLifeCycle {
    private TextView tv_one;
    private TextView tv_two;
    private TextView tv_size;
    /**
     * Static, so all instances share it and each new view overwrites it in init; scanHandler
     * writes to the line of the most recently constructed view.
     */
    private static TextView tv_three;

    private int mPercent;
    private RelativeLayout layout;
    private EventHandlerWrapper wrapper;
    private BusSupport busSupport;

    public DeepClearTextView(Context context) {
        super(context);
        init();
    }

    public DeepClearTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeepClearTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Bound to the main looper, so senders on any thread can post scan progress; the string form
     * of msg.obj is appended to the scanning prefix.
     */
    public static Handler scanHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Null until the first instance has been inflated; messages that arrive before then
            // are dropped.
            if(tv_three!=null){
                tv_three.setText("正在扫描中："+msg.obj);
            }

        }
    };

    private void init() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.layout_deep_clean, this);
        tv_one=findViewById(R.id.deep_number);
        tv_two=findViewById(R.id.deep_scan_status);
        tv_three=findViewById(R.id.deep_scan);
        tv_size=findViewById(R.id.deep_size);
        layout=findViewById(R.id.layout);
        // Read once per instance, at construction, so later changes in free space do not move the
        // number.
        mPercent = PhoneUtil.spacePercent();
        // Field initializers run before the constructor body, so mHandler exists when init posts
        // the first step.
        mHandler.obtainMessage(0, 0).sendToTarget();
    }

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
    /**
     * Called by BusSupport for DeepClearType events, which DeepClearItemView posts when its
     * deep_music row finishes. The wrapper names this method by the string parseMeta, so renaming
     * it breaks the subscription.
     */
    public void parseMeta(Event event) {
        String s = PhoneUtil.usedSpace();
        String s1 = PhoneUtil.totalSpace();
        tv_size.setText("已用/共:"+s+"/"+s1);
        tv_size.setVisibility(VISIBLE);
        tv_three.setVisibility(GONE);
        tv_two.setText("手机存储空间");
    }
    @Override
    public void postBindView(BaseCell baseCell) {
        // Registers for a fixed event type rather than the cell's own type, so only DeepClearType
        // events reach parseMeta. Each bind makes a new wrapper, and postUnBindView unregisters
        // the latest one.
        wrapper = BusSupport.wrapEventHandler(EventType.DeepClearType, null, this, "parseMeta");
        busSupport = baseCell.serviceManager.getService(BusSupport.class);
        busSupport.register(wrapper);
        // A color string that Color.parseColor cannot read throws IllegalArgumentException and
        // aborts the bind.
        tv_one.setTextColor(Color.parseColor(baseCell.optStringParam("tvOneColor")));
        tv_two.setTextColor(Color.parseColor(baseCell.optStringParam("tvTwoColor")));
        tv_three.setTextColor(Color.parseColor(baseCell.optStringParam("tvThreeColor")));
        tv_one.setTextSize(baseCell.optIntParam("tvOneSize"));
        tv_two.setTextSize(baseCell.optIntParam("tvTwoSize"));
        tv_three.setTextSize(baseCell.optIntParam("tvThreeSize"));

        // Only a drawable name that resolves to a nonzero id replaces the background.
        if(getDrawableId(getContext(),baseCell.optStringParam("bgImgUrl"))!=0){
            layout.setBackgroundResource(getDrawableId(getContext(),baseCell.optStringParam("bgImgUrl")));
        }
        // A positive dp height is converted to pixels; otherwise the inflated height stays.
        if(baseCell.optIntParam("height")>0){
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Utils.dip2px(getContext(),baseCell.optIntParam("height")));
            layout.setLayoutParams(layoutParams);
        }
    }
    public static int getDrawableId(Context context, String name) {
        try {
            return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        } catch (Exception e) {
            return 0;
        }
    }
    @Override
    public void postUnBindView(BaseCell cell) {
        busSupport.unregister(wrapper);
    }
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //接收到消息后从0-->mPercent过度
            int i=(int) msg.obj;
            tv_one.setText(""+i);
            // Adds one step every 150 ms until the shown value reaches mPercent. Example: a
            // percentage of 40 takes 40 steps, about 6 s; with 0 or less, the first message shows
            // 0 and the chain ends.
            if(i<mPercent){
                i=i+1;
                Message m = mHandler.obtainMessage();
                m.obj = i;
                mHandler.sendMessageDelayed(m, 150);
                return;
            }

        }
    };
}
