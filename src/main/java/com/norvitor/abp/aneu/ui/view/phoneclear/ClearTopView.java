/*
 * Shows the share of storage from PhoneUtil and a line with the free gigabytes next to the total.
 * Both figures are read once when the view is built. They are read again on every updateEvent,
 * which is delivered on the main thread. Tangram's bind callbacks supply the title image, the
 * colors and the text sizes. The view registers on EventBus in postBindView and unregisters in
 * postUnBindView, so updates reach it only while it is bound.
 */
package com.norvitor.abp.aneu.ui.view.phoneclear;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.eventType.updateEvent;
import com.norvitor.abp.aneu.ui.util.PhoneUtil;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.support.ExposureSupport;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClearTopView extends LinearLayout implements ITangramViewLifeCycle{
    private TextView tv_number;//剩余空间所占比列
    private TextView tv_du;//  %
    private TextView tv_space;// 剩余空间
    private ImageView iv_title;
    private RelativeLayout layout;
    public ClearTopView(Context context) {
        super(context);
        init();
    }

    public ClearTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init(){
        inflate(getContext(), R.layout.layout_clear_top,this);
        iv_title=findViewById(R.id.iv_title);
        tv_number=findViewById(R.id.clear_number);
        tv_du=findViewById(R.id.tv_du);
        tv_space=findViewById(R.id.tv_space);
        layout=findViewById(R.id.layout);
        updateText();
    }
    /**
     * Fills in the percentage and the free-space line. The used and total strings must end in a
     * two-character unit, because that unit is cut off before Double.valueOf parses the rest. Free
     * space is total minus used, formatted to two decimals.
     */
    private void updateText(){
        tv_number.setText(PhoneUtil.spacePercent()+"");
        String used=PhoneUtil.usedSpace();
        String total=PhoneUtil.totalSpace();
        // 去掉末尾的单位 "GB"
        Double usedByteN=Double.valueOf(used.substring(0,used.length()-2));
        Double totalByteN=Double.valueOf(total.substring(0,total.length()-2));
        // Example: total "64.00GB" and used "20.50GB" give "43.50GB(64.00GB)".
        String space=doubleToString(totalByteN-usedByteN)+"GB"+"("+total+")";
        tv_space.setText("手机空间还剩"+space);
    }

    /**
     * Double类型保留两位小数，返回String
     * @param num 要格式化的数值
     * @return 格式化后的字符串
     */
    public static String doubleToString(double num){
        //使用0.00不足位补0，#.##仅保留有效位
        return new DecimalFormat("0.00").format(num);
    }
    @Override
    public void cellInited(BaseCell cell) {
        // BaseCell acts as the click listener, so a tap anywhere on the card goes to the cell. If
        // the exposure service is registered, it is told that the view was shown.
        setOnClickListener(cell);
        if (cell.serviceManager != null) {
            ExposureSupport exposureSupport = cell.serviceManager.getService(ExposureSupport.class);
            if (exposureSupport != null) {
                exposureSupport.onTrace(this, cell,cell.type);
            }
        }
    }
    @Override
    public void postBindView(BaseCell baseCell) {
        // Tangram can bind a recycled view again without unbinding it first. The check keeps the
        // same subscriber from registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        iv_title.setImageResource(getDrawableId(getContext(),baseCell.optStringParam("titleUrl")));
        // Each color param must be a string that Color.parseColor accepts, such as "#RRGGBB". The
        // same color is used for the number and for the percent sign.
        tv_number.setTextColor(Color.parseColor(baseCell.optStringParam("NumberColor")));
        tv_du.setTextColor(Color.parseColor(baseCell.optStringParam("NumberColor")));
        tv_space.setTextColor(Color.parseColor(baseCell.optStringParam("SpaceColor")));
        // With one argument, setTextSize takes scaled pixels (sp).
        tv_space.setTextSize(baseCell.optIntParam("SpaceSize"));
        tv_number.setTextSize(baseCell.optIntParam("NumberSize"));
    }
    /**
     * Looks up a drawable by resource name in the app's own package. getIdentifier gives 0 when no
     * such drawable exists, and any exception also gives 0.
     */
    public static int getDrawableId(Context context,String name){
        try {
            return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }catch (Exception e){
            return 0;
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {
        EventBus.getDefault().unregister(this);
    }
    /**
     * Reacts to every updateEvent whatever its type and recomputes both figures on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(updateEvent message) {
        //更新上面的空间比例
        updateText();
    }

}
