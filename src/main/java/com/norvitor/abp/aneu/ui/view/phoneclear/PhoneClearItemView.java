/*
 * Builds one row of the phone-clean list: a title, an icon and a status line whose content depends
 * on the cell id. postBindView stores the cell and applies its styling params. The row listens on
 * EventBus, and an EVENT_UPSIZE event, posted by MainCleanView once the big-file scan is done,
 * makes setSize write the video, image or big-file size from Constant. The two chat rows hide
 * their status line instead. A main-looper handler can also write an app count into the status
 * text.
 */
package com.norvitor.abp.aneu.ui.view.phoneclear;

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
import com.norvitor.abp.aneu.eventType.updateEvent;
import com.norvitor.abp.aneu.ui.config.Constant;
import com.norvitor.abp.aneu.ui.util.FileUtil;
import com.norvitor.abp.aneu.ui.util.Utils;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.support.ExposureSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneClearItemView extends LinearLayout implements ITangramViewLifeCycle {
    private TextView opt_title;
    private TextView status;
    private ImageView icon;
    /**
     * Set in postBindView and read by setSize each time an update event arrives.
     */
    private BaseCell baseCell;
    private LinearLayout layout;
    int Psize=0;
    public PhoneClearItemView(Context context) {
        super(context);
        init();
    }

    public PhoneClearItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneClearItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init(){
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.item_phone_clear,this);
        opt_title=findViewById(R.id.title);
        icon=findViewById(R.id.icon);
        status=findViewById(R.id.status);
        layout=findViewById(R.id.layout);
    }

    /**
     * Reads baseCell, so it only works after postBindView has run. An id outside the five listed
     * leaves the status text as it was. Each size is formatted in MB, and "MB" is appended.
     */
    private void setSize(){
        // A view recycled from a chat entry shows its status again.
        status.setVisibility(VISIBLE);
        if(baseCell.id.equals("pc_qq")){
            status.setVisibility(GONE);
        }else if(baseCell.id.equals("pc_vx")){
            status.setVisibility(GONE);
        }else if(baseCell.id.equals("pc_video")){
            status.setText(FileUtil.FormetFileSize(Constant.VideoSize,FileUtil.SIZETYPE_MB)+"MB");
        }else if(baseCell.id.equals("pc_img")){
            status.setText(FileUtil.FormetFileSize(Constant.ImgSize,FileUtil.SIZETYPE_MB)+"MB");
        }else if (baseCell.id.equals("pc_big_file")){
            status.setText(FileUtil.FormetFileSize(Constant.BigFileSize,FileUtil.SIZETYPE_MB)+"MB");
        }
    }
    @Override
    public void cellInited(BaseCell cell) {
        // Clicks on the whole row go to the cell. When an exposure service is registered, the row
        // reports that it was shown.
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
        // A recycled row can be bound again while still registered, and EventBus throws if the
        // same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.baseCell=baseCell;
        opt_title.setText(baseCell.optStringParam("title"));
        // The color params must parse with Color.parseColor, for example "#333333".
        opt_title.setTextColor(Color.parseColor(baseCell.optStringParam("titleColor")));
        status.setTextColor(Color.parseColor(baseCell.optStringParam("StatusColor")));
        opt_title.setTextSize(baseCell.optIntParam("titleSize"));
        status.setTextSize(baseCell.optIntParam("StatusSize"));
        // An iconUrl that names no drawable resolves to id 0.
        icon.setImageResource(getDrawableId(getContext(),baseCell.optStringParam("iconUrl")));
        // The background changes only when bgImgUrl names an existing drawable, so an unknown name
        // keeps the layout's current background.
        if(getDrawableId(getContext(),baseCell.optStringParam("bgImgUrl"))!=0){
            layout.setBackgroundResource(getDrawableId(getContext(),baseCell.optStringParam("bgImgUrl")));
        }
        // A positive height in dp is converted to pixels with Utils.dip2px and replaces the layout
        // params at full width. A zero or negative value leaves the height from the XML layout.
        if(baseCell.optIntParam("height") > 0){
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            Utils.dip2px(getContext(),baseCell.optIntParam("height")));
            layout.setLayoutParams(layoutParams);
        }

    }
    /**
     * Resolves a drawable name in this app's package, giving 0 when the name is unknown or the
     * lookup throws.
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
        // Stops event delivery once Tangram unbinds the cell.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(updateEvent message) {
        // Only EVENT_UPSIZE refreshes the row, and other updateEvent types are ignored.
        if(message.getType().equals(EventType.EVENT_UPSIZE)){
            setSize();
        }
    }
    /**
     * Runs on the main looper, so a message sent from any thread may update the status text. The
     * message's what field carries the number shown before "个应用".
     */
    Handler mHandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            status.setText(msg.what+"个应用");
        }
    };
}
