/*
 * Builds a home-screen card from a Tangram cell: title, subtitle, colors, text sizes, image,
 * background and padding. Its data line shows the battery level. The level arrives as BatteryEvent
 * posts on the main thread, but only while the view is registered, which is between postBindView
 * and postUnBindView. Binding never writes the data line, so it keeps whatever the layout shows
 * until the first event.
 */
package com.norvitor.abp.aneu.ui.view.shouye;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.eventType.BatteryEvent;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.support.ExposureSupport;

import javax.security.auth.callback.Callback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * javax.security.auth.callback.Callback declares no methods, so implementing it adds no behavior.
 */
public class ItemCellView extends LinearLayout implements ITangramViewLifeCycle , Callback {
    private TextView clean_title,clean_data,clean_content;
    private ImageView clean_img;
    private LinearLayout ll_clean;
    public ItemCellView(Context context) {
        super(context);
        init();
    }

    public ItemCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init(){
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.layout_main_clean,this);
        clean_title=findViewById(R.id.clean_title);
        clean_data=findViewById(R.id.clean_data);
        clean_img=findViewById(R.id.clean_img);
        ll_clean=findViewById(R.id.ll_clean);
        clean_content=findViewById(R.id.clean_content);
    }


    @Override
    public void cellInited(BaseCell cell) {
        //将整个View设置为点击事件
        setOnClickListener(cell);
        //给cell传递Exposure事件
        if (cell.serviceManager != null) {
            ExposureSupport exposureSupport = cell.serviceManager.getService(ExposureSupport.class);
            if (exposureSupport != null) {
                exposureSupport.onTrace(this, cell,cell.type);
            }
        }


    }

    @Override
    public void postBindView(BaseCell baseCell) {
        // Registers only once, since a rebound view may still be registered and EventBus throws on
        // a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        clean_title.setText(baseCell.optStringParam("title"));
        clean_content.setText(baseCell.optStringParam("textSecond"));
        // Each color param must be a string Color.parseColor accepts, and textSize values are
        // taken as sp.
        clean_title.setTextColor(Color.parseColor(baseCell.optStringParam("textColor")));
        clean_title.setTextSize(baseCell.optIntParam("textSize"));
        clean_content.setTextColor(Color.parseColor(baseCell.optStringParam("textSecondColor")));
        clean_content.setTextSize(baseCell.optIntParam("textSecondSize"));
        clean_data.setTextColor(Color.parseColor(baseCell.optStringParam("textDataColor")));
        clean_data.setTextSize(baseCell.optIntParam("textDataSize"));
        // An ImgUrl or bgImgUrl that names no drawable resolves to id 0.
        clean_img.setImageResource(getDrawableId(getContext(),baseCell.optStringParam("ImgUrl")));
        ll_clean.setBackgroundResource(getDrawableId(getContext(),baseCell.optStringParam("bgImgUrl")));
        // The padding param must hold four integers between two delimiter characters, such as
        // "[10,20,10,20]". One character is cut from each end, the rest is split on commas, and
        // the values become left, top, right and bottom in pixels. Each piece must parse with
        // Integer.valueOf, so a space after a comma, or fewer than four values, makes binding
        // throw.
        String padding=baseCell.optStringParam("padding");
        String str=padding.substring(1,padding.length()-1);
        String[] s=str.split(",");
        ll_clean.setPadding(Integer.valueOf(s[0]),Integer.valueOf(s[1]),Integer.valueOf(s[2]),Integer.valueOf(s[3]));

    }
    public static int getDrawableId(Context context,String name){
        try {
            return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }catch (Exception e){
            return 0;
        }
    }
    /**
     * Shows the battery percentage from the event, for example 85 becomes "85%".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverBus(BatteryEvent batteryEvent ){
        clean_data.setText(batteryEvent.getBatteryN()+"%");
    }
    @Override
    public void postUnBindView(BaseCell cell) {
        // Pairs with the registration in postBindView so a detached card stops receiving battery
        // posts.
        EventBus.getDefault().unregister(this);
    }
}
