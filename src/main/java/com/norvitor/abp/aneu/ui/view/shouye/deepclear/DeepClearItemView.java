/*
 * Draws one row of the deep-clean list and simulates its scan. The status icon rotates from
 * construction, and once the row is bound, mHandler ticks until the row's finishing tick. It then
 * stops the rotation and shows a check icon and the row's size in MB, taken from shared Constant
 * values or LocalMusicUtils. The deep_music row also posts a DeepClearType event on the cell's
 * BusSupport, which DeepClearTextView handles by showing storage totals.
 */
package com.norvitor.abp.aneu.ui.view.shouye.deepclear;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.eventType.EventType;
import com.norvitor.abp.aneu.ui.config.Constant;
import com.norvitor.abp.aneu.ui.util.AnimationUtil;
import com.norvitor.abp.aneu.ui.util.FileUtil;
import com.norvitor.abp.aneu.ui.util.LocalMusicUtils;
import com.norvitor.abp.aneu.ui.util.Utils;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.eventbus.EventHandlerWrapper;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.support.ExposureSupport;

/**
 * One deep-clean row. It spins a status icon, then shows a finished status and a size after a
 * fixed number of ticks chosen by the cell's id.
 */
public class DeepClearItemView  extends LinearLayout implements ITangramViewLifeCycle {
    /**
     * Bound to the main looper whatever thread sends to it, and shared by all instances; any
     * message, whatever its contents, sets the shared finish flag.
     */
    public static Handler scanHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Constant.ISFINISH=true;
        }
    };
    private LinearLayout layout;
    private TextView deep_title;
    private TextView number;
    private ImageView icon;
    private TextView deep_status;
    private BaseCell baseCell;
    private ImageView iv_status;
    private EventHandlerWrapper wrapper;
    private BusSupport busSupport;
    public DeepClearItemView(Context context) {
        super(context);
        init();
    }

    public DeepClearItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeepClearItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.item_deep_clean, this);
        deep_title=findViewById(R.id.title);
        number=findViewById(R.id.number);
        icon=findViewById(R.id.icon);
        iv_status=findViewById(R.id.iv_status);
        deep_status=findViewById(R.id.status);
        layout=findViewById(R.id.layout);
        // Rotation starts at construction, before any binding, and lasts until the tick handler
        // clears it on the row's finishing tick.
        AnimationUtil.startRotateAnimation(iv_status,0,359,500);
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

    @Override
    public void postBindView(BaseCell baseCell) {
        // The wrapper subscribes this view to events of the cell's stringType and names parseMeta
        // as the handler method.
        wrapper = BusSupport.wrapEventHandler(baseCell.stringType, null, this, "parseMeta");
        // Requires the cell to carry a serviceManager that offers BusSupport, since both are used
        // here without a check.
        busSupport = baseCell.serviceManager.getService(BusSupport.class);
        busSupport.register(wrapper);
        // Must be set before the first message below, since every tick reads baseCell.id.
        this.baseCell=baseCell;
        deep_title.setText(baseCell.optStringParam("title"));
        // Color strings must be readable by Color.parseColor, which throws
        // IllegalArgumentException otherwise; the int sizes go to setTextSize as scaled sp.
        deep_title.setTextColor(Color.parseColor(baseCell.optStringParam("titleColor")));
        deep_status.setTextColor(Color.parseColor(baseCell.optStringParam("StatusColor")));
        deep_title.setTextSize(baseCell.optIntParam("titleSize"));
        deep_status.setTextSize(baseCell.optIntParam("StatusSize"));
        // getDrawableId gives 0 for an unknown name and the icon receives it as is, while the
        // background below is set only for a nonzero id, so the layout keeps its inflated
        // background.
        icon.setImageResource(getDrawableId(getContext(),baseCell.optStringParam("iconUrl")));
        if(getDrawableId(getContext(),baseCell.optStringParam("bgImgUrl"))!=0){
            layout.setBackgroundResource(getDrawableId(getContext(),baseCell.optStringParam("bgImgUrl")));
        }
        // The height is given in dp and converted to pixels; 0 or less keeps the layout's inflated
        // height.
        if(baseCell.optIntParam("height")>0){
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Utils.dip2px(getContext(),baseCell.optIntParam("height")));
            layout.setLayoutParams(layoutParams);
        }

        // A new binding starts the only tick chain.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.obtainMessage(0, 0).sendToTarget();
    }

    @Override
    public void postUnBindView(BaseCell cell) {
        // Unregisters the wrapper made by the latest postBindView; each bind creates a new
        // wrapper. The tick chain of this binding ends with it.
        busSupport.unregister(wrapper);
        mHandler.removeCallbacksAndMessages(null);
    }
    public static int getDrawableId(Context context, String name) {
        try {
            // Returns 0 when the name matches no drawable, the same value the catch block gives on
            // an exception.
            return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        } catch (Exception e) {
            return 0;
        }
    }


    /**
     * Ticks once per second from 0. deep_package finishes at tick 5, deep_img at 8 and deep_music
     * at 11, so the rows complete about 5, 8 and 11 s after binding. Any other id stops at 11.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int num=(int) msg.obj;
            // The finish branches are tested before the num<11 branch, so a finishing tick never
            // schedules another one and the chain stops there. Example: for deep_img, ticks 0 to 7
            // fall to the last branch and tick 8 finishes the row.
            if(baseCell.id.equals("deep_package")&&num==5){
                iv_status.clearAnimation();//停止旋转动画
                deep_status.setText("扫描完成");
                iv_status.setImageResource(R.drawable.icon_right);
                number.setVisibility(VISIBLE);
                // FileUtil formats the size in megabytes and MB is appended; Constant.PackageSize
                // is read at tick 5, so the row shows whatever value is stored at that moment.
                String v=FileUtil.FormetFileSize(Constant.PackageSize,FileUtil.SIZETYPE_MB)+"MB";
                number.setText(v);
            }else if(baseCell.id.equals("deep_img")&&num==8){
                iv_status.clearAnimation();//停止旋转动画
                deep_status.setText("扫描完成");
                iv_status.setImageResource(R.drawable.icon_right);
                number.setVisibility(VISIBLE);
                // The image row reports video and image bytes together.
                String v=FileUtil.FormetFileSize(Constant.VideoSize+Constant.ImgSize,FileUtil.SIZETYPE_MB)+"MB";
                number.setText(v);
            }else if(baseCell.id.equals("deep_music")&&num==11){
                iv_status.clearAnimation();//停止旋转动画
                deep_status.setText("扫描完成");
                iv_status.setImageResource(R.drawable.icon_right);
                number.setVisibility(VISIBLE);
                // The music size is computed by LocalMusicUtils at this tick rather than read from
                // a stored Constant.
                String v=FileUtil.FormetFileSize(LocalMusicUtils.getSize(),FileUtil.SIZETYPE_MB)+"MB";
                number.setText(v);
                // Only the music row posts this event, at tick 11, the last finishing tick;
                // DeepClearTextView registers parseMeta for DeepClearType and replaces its
                // scanning line with used and total storage.
                busSupport.post(BusSupport.obtainEvent(EventType.DeepClearType,null,null,null));
            }else if(num<11){
                // An id with no finishing tick passes through here until num reaches 11, where no
                // branch matches; the chain then ends with the icon still spinning and the status
                // unchanged.
                Message m = mHandler.obtainMessage();
                num=num+1;
                m.obj = num;
                mHandler.sendMessageDelayed(m, 1000);
                return;
            }

        }
    };
}
