/*
 * Shows battery level, voltage, temperature, an estimated remaining time and a shared status score
 * at the top of the tool page, filled from EventBus events rather than from cell params.
 * postBindView registers the view on the default EventBus and applies background and height;
 * postUnBindView unregisters it. A BatteryEvent stores the readings and refreshes every text
 * field. A batteryN event with TYPE 1 lowers the shown temperature by 0.2 once per view. Any other
 * TYPE adds a random amount to Constants.STATUS while the total stays under 95.
 */
package com.norvitor.abp.aneu.ui.view.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.eventType.BatteryEvent;
import com.norvitor.abp.aneu.eventType.batteryN;
import com.norvitor.abp.aneu.ui.util.Constants;
import com.norvitor.abp.aneu.ui.util.Tool;
import com.norvitor.abp.aneu.ui.util.Utils;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.support.ExposureSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToolTopView extends LinearLayout implements ITangramViewLifeCycle {
    private TextView tv_voltage;
    private TextView tv_temperature;
    private TextView tv_battery;
    private TextView tv_hour;
    private TextView tv_minute;
    private TextView tv_status;
    private LinearLayout layout;
    /**
     * Set by the first cooling event and never reset in this class, so each instance lowers the
     * shown temperature once and answers later requests only with a toast.
     */
    private boolean isCooling = false;
    private int BatteryV;
    private int BatteryN;
    /**
     * Stored as received and scaled by 0.1 for display; 0 until the first BatteryEvent arrives.
     */
    private double BatteryT;

    public ToolTopView(Context context) {
        super(context);
        init();
    }

    public ToolTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ToolTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.layout_tool_top, this);
        tv_voltage = findViewById(R.id.tv_voltage);
        tv_status = findViewById(R.id.tv_status);
        tv_temperature = findViewById(R.id.tv_temperature);
        tv_battery = findViewById(R.id.tv_battery);
        tv_hour = findViewById(R.id.tv_hour);
        tv_minute = findViewById(R.id.tv_minute);
        layout = findViewById(R.id.layout);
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
        // EventBus throws when the same subscriber registers twice, and a view can be bound again,
        // so registration is guarded.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        if (getDrawableId(getContext(), baseCell.optStringParam("bgImgUrl")) != 0) {
            layout.setBackgroundResource(getDrawableId(getContext(), baseCell.optStringParam("bgImgUrl")));
        }
        if (baseCell.optIntParam("height") > 0) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, Utils.dip2px(getContext(), baseCell.optIntParam("height")));
            layout.setLayoutParams(linearParams);
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {
        EventBus.getDefault().unregister(this);
    }

    public static int getDrawableId(Context context, String name) {
        try {
            return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        } catch (Exception e) {
            return 0;
        }
    }

    // Estimated remaining time, scaled by charge level with a random jitter
    public String getBatteryTime(int battery) {
        String bTime = null;
        // The only caller passes BatteryN, so the two tested values match. With 50 the third
        // branch gives 50 * (8800 + r), r from createRandomNum(1, 1000); for example r = 200
        // yields 450000 for generateTime.
        if (battery > 80) {
            bTime = Tool.generateTime(BatteryN * (15000 + Tool.createRandomNum(1, 1000)));
        } else if (battery > 60 && BatteryN < 81) {
            bTime = Tool.generateTime(BatteryN * (11000 + Tool.createRandomNum(1, 1000)));
        } else if (battery > 40 && BatteryN < 61) {
            bTime = Tool.generateTime(BatteryN * (8800 + Tool.createRandomNum(1, 1000)));
        } else if (battery > 20 && BatteryN < 41) {
            bTime = Tool.generateTime(BatteryN * (4000 + Tool.createRandomNum(1, 1000)));
        } else if (battery >= 0 && BatteryN < 21) {
            bTime = Tool.generateTime(BatteryN * (1000 + Tool.createRandomNum(1, 1000)));
        }
        return bTime;
    }

    /**
     * Delivered on the main thread, so the text views are updated directly; the stored readings
     * also feed the cooling branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverBus(BatteryEvent batteryEvent) {
        BatteryN = batteryEvent.getBatteryN();
        BatteryT = batteryEvent.getBatteryT();
        BatteryV = batteryEvent.getBatteryV();
        tv_battery.setText(BatteryN + "%");
        // One estimate gives both figures.
        String time = getBatteryTime(BatteryN);
        // Relies on the estimate holding a '-' between the hour part and the minute part.
        tv_hour.setText(time.split("-")[0]);
        tv_minute.setText(time.split("-")[1]);
        tv_voltage.setText(BatteryV + "mV");
        // Constants.STATUS is static, so every instance shows the same score, including repairs
        // made through other instances.
        tv_status.setText(Constants.STATUS + "分");
        String temperature = BatteryT * 0.1 + "℃";
        // With BatteryT 312 the product prints as a string starting 31.2; its first four
        // characters are kept and the degree sign appended again.
        tv_temperature.setText(temperature.substring(0, 4) + "℃");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverBus(batteryN event) {
        if(event.getTYPE()==1){
            if(isCooling){
                Toast.makeText(getContext(),"降温已成功，请稍后再次降温",Toast.LENGTH_SHORT).show();
            }else {
                // Only the text changes; BatteryT keeps the received value, so the next
                // BatteryEvent shows it again.
                String temperature = (BatteryT * 0.1 - 0.2) + "℃";
                tv_temperature.setText(temperature.substring(0, 4) + "℃");
                isCooling = true;
                Toast.makeText(getContext(),"降温成功,电池温度-0.2℃",Toast.LENGTH_SHORT).show();
            }
        }else {
            // The limit check and the increment use the same random draw, so the status stays
            // below 95. Constants.STATUS is static and shared.
            int add = Tool.createRandomNum(2, 5);
            if (Constants.STATUS + add < 95) {
                Constants.STATUS += add;
                tv_status.setText(Constants.STATUS + "分");
                Toast.makeText(getContext(),"电池修复成功",Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(),"修复失败，当前电池状态已经很好了",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
