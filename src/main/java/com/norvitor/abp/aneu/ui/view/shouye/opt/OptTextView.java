/*
 * Shows a counter and a line of text in a Tangram cell, with the counter driven by a handler
 * started at construction rather than at binding. mHandler shows each value and schedules the next
 * 50 ms later until the value equals the static Constant.Count. At that point it raises
 * Constant.Count by one, stores the current time in Constant.OPT and posts an EVENT_OPT
 * updateEvent on the default EventBus. postBindView only applies text, colors, sizes and height.
 */
package com.norvitor.abp.aneu.ui.view.shouye.opt;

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
import com.norvitor.abp.aneu.ui.util.Utils;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.support.ExposureSupport;

import org.greenrobot.eventbus.EventBus;

public class OptTextView extends LinearLayout implements ITangramViewLifeCycle {
    private TextView tv_count;
    private TextView tv_content;
    private LinearLayout layout;

    public OptTextView(Context context) {
        super(context);
        init();
    }

    public OptTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OptTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.layout_opt_text, this);
        tv_count = findViewById(R.id.tv_count);
        tv_content = findViewById(R.id.tv_content);
        layout = findViewById(R.id.layout);
        // Starting here means counting runs whether or not a cell is ever bound, and rebinding
        // does not restart it.
        mHandler.obtainMessage(0, 0).sendToTarget();
    }

    @Override
    public void cellInited(BaseCell cell) {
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
        tv_content.setText(baseCell.optStringParam("textContent"));
        // Color params must be strings Color.parseColor accepts, or binding throws
        // IllegalArgumentException.
        tv_content.setTextColor(Color.parseColor(baseCell.optStringParam("textContentColor")));
        tv_count.setTextColor(Color.parseColor(baseCell.optStringParam("textCountColor")));
        tv_content.setTextSize(baseCell.optIntParam("textContentSize"));
        tv_count.setTextSize(baseCell.optIntParam("textCountSize"));
        // The height is applied without a positive check, so whatever optIntParam returns goes
        // through dip2px.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, Utils.dip2px(getContext(),baseCell.optIntParam("height")));
        layout.setLayoutParams(linearParams);
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    // Animates the counter up to Constant.Count, then records the optimization
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int index = (int) msg.obj;
            tv_count.setText("" + index);
            // With Constant.Count at 100 the view shows 0 to 100, 101 values over about 5 seconds;
            // the stop is on equality, and the increment makes the next counter run end one
            // higher.
            if (index == Constant.Count) {
                Constant.Count++;
                Constant.OPT = System.currentTimeMillis();
                EventBus.getDefault().post(new updateEvent(EventType.EVENT_OPT));
            } else {
                Message message = mHandler.obtainMessage();
                index++;
                message.obj = index;
                mHandler.sendMessageDelayed(message, 50);
            }
        }
    };

    /**
     * Returns 0 when no drawable of that name exists or the lookup throws.
     */
    public static int getDrawableId(Context context, String name) {
        try {
            return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        } catch (Exception e) {
            return 0;
        }
    }
}
