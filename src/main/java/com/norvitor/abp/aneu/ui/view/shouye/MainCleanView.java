/*
 * One class serves several cells, and the cell id decides what the data line shows. postBindView
 * styles the view from the cell params and then calls initData. initData fills the line either at
 * once or through results that come back on main-looper handlers from a background thread or from
 * NetWorkUtils. updateEvents reset the junk total to zero, or lower the shared Constant.Speed and
 * animate the shown percentage up to it. The static mHandler ends the big-file scan: it turns the
 * scan lists into sorted arrays in Constant, then notifies ClearBottomView and the list rows.
 */
package com.norvitor.abp.aneu.ui.view.shouye;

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
import com.norvitor.abp.aneu.bean.BigFile;
import com.norvitor.abp.aneu.eventType.EventType;
import com.norvitor.abp.aneu.eventType.updateEvent;
import com.norvitor.abp.aneu.ui.config.Constant;
import com.norvitor.abp.aneu.ui.util.FileUtil;
import com.norvitor.abp.aneu.ui.util.NetWorkUtils;
import com.norvitor.abp.aneu.ui.util.PhoneTool;
import com.norvitor.abp.aneu.ui.util.QuickSort;
import com.norvitor.abp.aneu.ui.util.ScanFileCountUtil;
import com.norvitor.abp.aneu.ui.util.Tool;
import com.norvitor.abp.aneu.ui.view.phoneclear.ClearBottomView;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.support.ExposureSupport;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home-screen card whose data line depends on id: junk size, memory use, app count, network
 * speed or a fixed label.
 */
public class MainCleanView extends LinearLayout implements ITangramViewLifeCycle {
    private TextView clean_title,clean_data,clean_content;
    private ImageView clean_img;
    private LinearLayout ll_clean;
    /**
     * Set in postBindView. initData, onGetMessage and SpeedHandler all branch on its id.
     */
    private BaseCell baseCell;
    private int Psize;
    /**
     * Because this field is static, each new instance overwrites it, and NetWorkUtils is always
     * passed the context of the most recently created card.
     */
    private static Context context;
    public MainCleanView(Context context) {
        super(context);
        init();
    }

    public MainCleanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainCleanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init(){
        this.context=getContext();
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.layout_main_clean,this);
        clean_title=findViewById(R.id.clean_title);
        clean_data=findViewById(R.id.clean_data);
        clean_img=findViewById(R.id.clean_img);
        ll_clean=findViewById(R.id.ll_clean);
        clean_content=findViewById(R.id.clean_content);
    }
    private void initData(){
        // Any id other than these five leaves the data line unchanged. The junk total is the sum
        // of five Constant sizes, converted to MB.
        if(baseCell.id.equals("RubbishClean")){
            //清理垃圾大小
            clean_data.setText(FileUtil.FormetFileSize(Constant.UninstallSize+Constant.HuancunSize+Constant.ElseSize+Constant.totalADSize+Constant.PackageSize,FileUtil.SIZETYPE_MB)+"MB");
        }else if(baseCell.id.equals("CleanSpeed")){
            // The value is kept in Constant.Speed so that onGetMessage can lower it later and
            // SpeedHandler can count toward it.
            Constant.Speed= Tool.createRandomNum(35,80)   ;
            clean_data.setText(Constant.Speed+"%已占用");
        }else if(baseCell.id.equals("CleanApp")){
            //计算应用软件
                new Thread() {
                    public void run() {
                        super.run();

                        Psize = PhoneTool.getPackages(getContext()).size();
                        pHandler.sendEmptyMessageDelayed(Psize, 0);
                    }

                }.start();

        }else if(baseCell.id.equals("CleanNetwork")){
            // NetWorkUtils reports back through NetHandler, which expects msg.obj to be a Long
            // byte count.
            NetWorkUtils.intnetTest(NetHandler,context);
        }else if(baseCell.id.equals("CleanDepth")){
            clean_data.setText("释放空间");
        }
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
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.baseCell=baseCell;
        clean_title.setText(baseCell.optStringParam("title"));
        clean_content.setText(baseCell.optStringParam("textSecond"));
        clean_title.setTextColor(Color.parseColor(baseCell.optStringParam("textColor")));
        clean_title.setTextSize(baseCell.optIntParam("textSize"));
        clean_content.setTextColor(Color.parseColor(baseCell.optStringParam("textSecondColor")));

        clean_content.setTextSize(baseCell.optIntParam("textSecondSize"));
        clean_data.setTextColor(Color.parseColor(baseCell.optStringParam("textDataColor")));
        clean_data.setTextSize(baseCell.optIntParam("textDataSize"));
        clean_img.setImageResource(getDrawableId(getContext(),baseCell.optStringParam("ImgUrl")));
        ll_clean.setBackgroundResource(getDrawableId(getContext(),baseCell.optStringParam("bgImgUrl")));
        // initData reads this.baseCell, so the assignment near the top of this method must stay
        // before this call.
        initData();
        // Same format as elsewhere: four comma-separated integers inside one character at each
        // end, applied as left, top, right and bottom pixels.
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
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(updateEvent message) {
        // Only the display is zeroed. The Constant sizes that initData sums are left unchanged
        // here.
        if(message.getType().equals(EventType.EVENT_RUBBISH)&&baseCell.id.equals("RubbishClean")){
            clean_data.setText("0MB");
        }
        // The drop grows with the current value. Below 50 it loses createRandomNum(5,10), from 50
        // to 69 it loses createRandomNum(10,18), and otherwise it loses createRandomNum(20,30).
        // Example: 72 with a draw of 25 falls to 47, and the count-up then runs from 0 to 47.
        if(baseCell.id.equals("CleanSpeed")&&message.getType().equals(EventType.EVENT_SPEED)){
            //更新View
            if(Constant.Speed<50){
                Constant.Speed=Constant.Speed-Tool.createRandomNum(5,10);
            }else if(Constant.Speed<70&&Constant.Speed>=50){
                Constant.Speed=Constant.Speed-Tool.createRandomNum(10,18);
            }else{
                Constant.Speed=Constant.Speed-Tool.createRandomNum(20,30);
            }
            Constant.SPEED=true;
            // obj 0 starts the count-up from zero percent.
            SpeedHandler.obtainMessage(0,0).sendToTarget();
        }
    }
    @Override
    public void postUnBindView(BaseCell cell) {
        EventBus.getDefault().unregister(this);
    }
    /**
     * Runs on the main looper, so the background package count can be shown. msg.what holds the
     * number of apps.
     */
    Handler pHandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            clean_data.setText(msg.what+"个应用");
        }
    };
    /**
     * Adds base plus nextInt(base*3) bytes, which is 1 MiB up to just under 4 MiB, to the reported
     * count before converting it to MB. Example: a ReadByte of 500000 and a draw of 2097152 give
     * 3645728 bytes.
     */
    private Handler NetHandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            //管理获取下载速度
            Long ReadByte=(Long) msg.obj;

            int base=1048576;
            Random r=new Random();
            double siz= FileUtil.FormetFileSize(ReadByte+r.nextInt(base*3)+base,FileUtil.SIZETYPE_MB);
            clean_data.setText(siz+"MB/S");
        }
    };
    /**
     * Static and on the main looper, so any instance or thread can signal the end of the scan.
     * Each message sets ISFINISH and copies ScanFileCountUtil's size list and file list into
     * arrays. It then passes both arrays with the index range 0 to length-1 to QuickSort.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Constant.ISFINISH=true;
            Constant.BigFileNum= ScanFileCountUtil.FileSize.toArray(new Integer[ ScanFileCountUtil.FileSize.size()]);
            Constant.bigFiles = ScanFileCountUtil.bigFileList.toArray(new BigFile[ ScanFileCountUtil.bigFileList.size()]);
            QuickSort.QuickSort(Constant.BigFileNum,Constant.bigFiles,0,Constant.BigFileNum.length-1);
            // The message is taken from this handler's pool, but sendMessageDelayed makes
            // ClearBottomView.mHandler its target, and that handler receives obj 0 after 300 ms.
            Message ms = mHandler.obtainMessage();
            ms.obj = 0;
            ClearBottomView.mHandler.sendMessageDelayed(ms, 300);
            // EVENT_UPSIZE makes PhoneClearItemView rows show the new video, image and big-file
            // sizes.
            EventBus.getDefault().post(new updateEvent(EventType.EVENT_UPSIZE));
        }
    };
    /**
     * Created without a looper argument, so it uses the looper of the thread that constructs the
     * view. Each step reposts itself with the next count in msg.obj.
     */
    private Handler SpeedHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Counts the shown percentage up by one every 200 ms until it reaches Constant.Speed.
            // Going from 0 to 42 takes 42 steps, about 8.4 s. The test uses <, so it also stops
            // when Constant.Speed has dropped below the count meanwhile.
            if(baseCell.id.equals("CleanSpeed")){
                int num=(int)msg.obj;
                clean_data.setText(num+"%已占用");
                if(num<Constant.Speed){
                    num++;
                    Message msg1=SpeedHandler.obtainMessage();
                    msg1.obj=num;
                    SpeedHandler.sendMessageDelayed(msg1,200);
                }
            }
        }
    };
}
