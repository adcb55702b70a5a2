/*
 * Renders one optimization row in a Tangram list and plays a timed sequence that ends in a
 * finished state. postBindView registers a bus handler, styles the row from cell params (drawables
 * looked up by resource name, optional height), then sends step 0 to mHandler. mHandler
 * reschedules itself one second later with the step raised by one until it reaches the step tied
 * to the cell id. There it clears the status icon's animation and shows the finished text and
 * icon. postUnBindView unregisters the handler and drops pending steps.
 */
package com.norvitor.abp.aneu.ui.view.shouye.opt;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.eventType.EventType;
import com.norvitor.abp.aneu.ui.util.AnimationUtil;
import com.norvitor.abp.aneu.ui.util.Utils;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.eventbus.EventHandlerWrapper;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.support.ExposureSupport;

public class OptItemView extends LinearLayout implements ITangramViewLifeCycle {
    private TextView opt_title;
    private TextView opt_status;
    private ImageView icon;
    private ImageView iv_status;
    private LinearLayout layout;
    private EventHandlerWrapper wrapper;
    private BusSupport busSupport;
    /**
     * Read by mHandler to choose its finishing step; postBindView sets it before sending step 0,
     * so the first handled message already sees it.
     */
    private BaseCell baseCell;

    public OptItemView(Context context) {
        super(context);
        init();
    }

    public OptItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OptItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.item_optimize, this);
        opt_title = findViewById(R.id.title);
        icon = findViewById(R.id.icon);
        iv_status = findViewById(R.id.iv_status);
        opt_status = findViewById(R.id.status);
        layout = findViewById(R.id.layout);
        // The rotation started here is the one the finishing branches of mHandler stop with
        // clearAnimation.
        AnimationUtil.startRotateAnimation(iv_status, 0, 359, 500);
    }

    @Override
    public void cellInited(BaseCell cell) {
        // Clicks are handled by the cell itself; exposure is traced only when both the service
        // manager and ExposureSupport are present.
        setOnClickListener(cell);
        if (cell.serviceManager != null) {
            ExposureSupport exposureSupport = cell.serviceManager.getService(ExposureSupport.class);
            if (exposureSupport != null) {
                exposureSupport.onTrace(this, cell, cell.type);
            }
        }
    }

    @Override
    public void postBindView(final BaseCell baseCell) {
        // The wrapper is kept in a field so postUnBindView can unregister the same instance.
        wrapper = BusSupport.wrapEventHandler(baseCell.stringType, null, this,
                "parseMeta");
        busSupport = baseCell.serviceManager.getService(BusSupport.class);
        busSupport.register(wrapper);
        this.baseCell = baseCell;
        opt_title.setText(baseCell.optStringParam("title"));
        // Both color params must be strings Color.parseColor accepts, such as "#RRGGBB", or
        // binding throws IllegalArgumentException.
        opt_title.setTextColor(Color.parseColor(baseCell.optStringParam("titleColor")));
        opt_status.setTextColor(Color.parseColor(baseCell.optStringParam("StatusColor")));
        opt_title.setTextSize(baseCell.optIntParam("titleSize"));
        opt_status.setTextSize(baseCell.optIntParam("StatusSize"));
        icon.setImageResource(getDrawableId(getContext(),baseCell.optStringParam("iconUrl")));
        iv_status.setImageResource(getDrawableId(getContext(),baseCell.optStringParam("statusUrl")));
        // The background is replaced only when the name resolves to a drawable; otherwise the
        // inflated background stays.
        if(getDrawableId(getContext(),baseCell.optStringParam("bgImgUrl"))!=0){
            layout.setBackgroundResource(getDrawableId(getContext(),baseCell.optStringParam("bgImgUrl")));
        }
        // Height is given in dp and converted to pixels, with width filling the parent; a zero or
        // negative value keeps the inflated height.
        if(baseCell.optIntParam("height")>0){
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, Utils.dip2px(getContext(),baseCell.optIntParam("height")));
            layout.setLayoutParams(linearParams);
        }
        // The Integer 0 goes in msg.obj, which handleMessage casts back.
        mHandler.obtainMessage(0, 0).sendToTarget();
    }

    @Override
    public void postUnBindView(BaseCell cell) {
        busSupport.unregister(wrapper);
        // The step chain of this binding ends with it.
        mHandler.removeCallbacksAndMessages(null);
    }

    // Counts up once per second until the step assigned to this cell's item is reached, and no
    // further than 11, the last of them
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // For opt_speed the steps run 0, 1, ... 8 a second apart, so the row finishes about 8
            // seconds after binding; an id matching none of the three branches just stops at 11
            // with the row unchanged.
            int index = (int)msg.obj;
            if(baseCell.id.equals("opt_system")&&index==5){
                iv_status.clearAnimation();
                opt_status.setText("优化完成");
                iv_status.setImageResource(R.drawable.opt_finish);
            }else if(baseCell.id.equals("opt_speed")&&index==8){
                iv_status.clearAnimation();
                opt_status.setText("优化完成");
                iv_status.setImageResource(R.drawable.opt_finish);
            }else if(baseCell.id.equals("opt_safety")&&index==11){
                iv_status.clearAnimation();
                opt_status.setText("优化完成");
                iv_status.setImageResource(R.drawable.opt_finish);
                // Only this branch, reached latest at step 11, posts the OptimizeType event on the
                // bus.
                busSupport.post(BusSupport.obtainEvent(EventType.OptimizeType,null,null,null));
            }else if(index<11){
                Message message = mHandler.obtainMessage();
                index++;
                message.obj = index;
                mHandler.sendMessageDelayed(message,1000);
            }
        }
    };

    /**
     * Resolves a drawable id from a resource name in this app's package; getIdentifier yields 0
     * when nothing matches, and an exception also maps to 0, which callers treat as no drawable.
     */
    public static int getDrawableId(Context context, String name) {
        try {
            return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }catch (Exception e){
            return 0;
        }
    }
}
