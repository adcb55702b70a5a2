/*
 * Runs a network speed screen in timed stages. initWidget registers for EventBus, starts a
 * background download that measures received bytes into internet, prepares mHandler and the
 * spinning animation, then shows the delay spinner and runs Tool.delayTime on a thread. When a
 * DelayEvent arrives on the main thread, the delay is shown and mHandler steps through messages 0
 * to 4 on timers, spinning and then filling in the upload and download figures, both derived from
 * internet. PointHandler recolors three dots every 700 ms until onDestroy clears the handlers and
 * unregisters.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.base.BaseActivity;
import com.norvitor.abp.aneu.eventType.DelayEvent;
import com.norvitor.abp.aneu.ui.util.Constants;
import com.norvitor.abp.aneu.ui.util.FileUtil;
import com.norvitor.abp.aneu.ui.util.Tool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CesuActivity extends BaseActivity {

    private ImageView ivBack;
    private ImageView ivLoading;
    private TextView tvDelay;
    private TextView tvUpload;
    private TextView tvDownload;
    private ImageView ivUpload;
    private ImageView ivDownload;
    private Handler mHandler;
    private RotateAnimation rotateAnimation;
    /**
     * Written by the download thread and read later on the main thread in messages 1 and 4; stays
     * 0 if the download throws or the file already exists.
     */
    private long internet = 0;
    @Override
    protected void initWidget() {
        super.initWidget();
        EventBus.getDefault().register(this);
        initView();
        intnetTest();
        // initHandler and initAnimation must run before start, since start uses rotateAnimation
        // and receiverBus posts to mHandler.
        initHandler();
        initAnimation();
        start();
        setListener();
    }

    private void intnetTest() {
        String fileName="test";
        String dirName = "test";
        downLoad(Constants.getSpeedTestUrl(),fileName,dirName);
    }
    private void setListener(){
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    public void downLoad(String urlStr, String fileName, String dirName){
        new Thread(()->{
            try {   //声明一个URL
                URL url=new URL(urlStr);
                //打开URL连接
                URLConnection conn = url.openConnection();
                //数据流
                InputStream is=conn.getInputStream();
                // getExternalFilesDir gives the app-specific test directory; the file name is
                // joined after a slash.
                String SDCardRoot=getExternalFilesDir("test/" + dirName) + "/";
                String fullname=SDCardRoot+fileName;
                //判断本地是否存在
                File file =new File(fullname);
                // An existing file skips the measurement entirely, leaving internet unchanged.
                if(file.exists()){
                    is.close();
                }else{//不存在则下载
                    long total = TrafficStats.getTotalRxBytes();// 获取总的接受字节数，包含Mobile和WiFi等
                    long startTime = System.currentTimeMillis();// 当前时间
                    long endTime = 0;
                    byte[] buffer=new byte[1024];
                    int i=0;
                    FileOutputStream fos=new FileOutputStream(fullname);
                    while((i=is.read(buffer))!=-1){
                        fos.write(buffer,0,i);
                        endTime = System.currentTimeMillis();
                        // Reading stops after 4.5 seconds even if the download is unfinished,
                        // which bounds the test time.
                        if ((endTime - startTime) >= (1000 * 4.5)){
                            break;
                        }
                    }
                    // TrafficStats counts bytes received by the whole device, so other traffic in
                    // the window is included.
                    long rxBytes = TrafficStats.getTotalRxBytes() - total;// 这段时间内总共下载的字节数
                    long time = endTime - startTime;
                    // Integer math in order: e.g. 1,000,000 bytes over 4500 ms gives 1000000 /
                    // 4500 = 222, then 222 * 2000 * 3 = 1,332,000; dividing first drops the
                    // remainder before scaling.
                    internet = rxBytes / time * 2000 * 3;
                    fos.close();
                    is.close();
                    // Removing the file makes the next run download again instead of taking the
                    // exists branch.
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvDelay = findViewById(R.id.tv_delay);
        tvUpload = findViewById(R.id.tv_upload);
        tvDownload = findViewById(R.id.tv_download);
        ivLoading = findViewById(R.id.iv_loading);
        ivUpload = findViewById(R.id.iv_upload);
        ivDownload = findViewById(R.id.iv_download);
    }

    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Each case schedules the next: 0 spins the upload icon for 4.5 s, 1 shows
                // internet in MB, 2 and 3 add 1 s gaps before the download spinner, and 4 shows
                // the download figure and hides the loading row, ending the chain.
                switch (msg.what) {
                    case 0:
                        tvUpload.setVisibility(View.INVISIBLE);
                        ivUpload.setVisibility(View.VISIBLE);
                        ivUpload.startAnimation(rotateAnimation);
                        mHandler.sendEmptyMessageDelayed(1, 4500);
                        break;
                    case 1:
                        tvUpload.setText("" + FileUtil.FormetFileSize(internet, FileUtil.SIZETYPE_MB));
                        ivUpload.clearAnimation();
                        ivUpload.setVisibility(View.INVISIBLE);
                        tvUpload.setVisibility(View.VISIBLE);
                        mHandler.sendEmptyMessageDelayed(2, 1000);
                        break;
                    case 2:
                        mHandler.sendEmptyMessageDelayed(3, 1000);
                        break;
                    case 3:
                        tvDownload.setVisibility(View.INVISIBLE);
                        ivDownload.setVisibility(View.VISIBLE);
                        ivDownload.startAnimation(rotateAnimation);
                        mHandler.sendEmptyMessageDelayed(4, 4500);
                        break;
                    case 4:
                        // Adds a random 1,048,576 to 4,194,303 bytes to internet, so before
                        // formatting the download figure is never below the upload one.
                        tvDownload.setText("" + FileUtil.FormetFileSize(internet + new Random().nextInt(3145728) + 1024 * 1024, FileUtil.SIZETYPE_MB));
                        ivDownload.clearAnimation();
                        ivDownload.setVisibility(View.INVISIBLE);
                        tvDownload.setVisibility(View.VISIBLE);
                        ll_loading.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        };
    }

    private void initAnimation() {
        // Pivots at the view's center, one turn per 800 ms, repeating until clearAnimation.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(800L);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
    }
    private Handler PointHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // index cycles 0, 1, 2: one, then two, then all three dots take repair_point_1, then
            // the cycle restarts.
            switch (index) {
                case 0:
                    tv_point1.setTextColor(getResources().getColor(R.color.repair_point_1));
                    tv_point2.setTextColor(getResources().getColor(R.color.repair_point_2));
                    tv_point3.setTextColor(getResources().getColor(R.color.repair_point_3));
                    index++;
                    break;
                case 1:
                    tv_point1.setTextColor(getResources().getColor(R.color.repair_point_1));
                    tv_point2.setTextColor(getResources().getColor(R.color.repair_point_1));
                    tv_point3.setTextColor(getResources().getColor(R.color.repair_point_3));
                    index++;
                    break;
                case 2:
                    tv_point1.setTextColor(getResources().getColor(R.color.repair_point_1));
                    tv_point2.setTextColor(getResources().getColor(R.color.repair_point_1));
                    tv_point3.setTextColor(getResources().getColor(R.color.repair_point_1));
                    index = 0;
                    break;
            }
            // Reposting from inside handleMessage keeps the loop going until onDestroy removes its
            // messages.
            PointHandler.sendEmptyMessageDelayed(0, 700);
        }
    };
    private void start() {
        PointHandler.sendEmptyMessage(0);
        tvDelay.setVisibility(View.INVISIBLE);
        ivLoading.setVisibility(View.VISIBLE);
        ivLoading.startAnimation(rotateAnimation);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Tool.delayTime();
            }
        }).start();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverBus(DelayEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, so views are touched directly; it
        // starts the mHandler chain a second later.
        ivLoading.clearAnimation();
        ivLoading.setVisibility(View.INVISIBLE);
        tvDelay.setText("" + event.getTime());
        tvDelay.setVisibility(View.VISIBLE);
        mHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing queued messages stops both timer loops from running on a destroyed activity.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
            PointHandler.removeCallbacksAndMessages(null);
            PointHandler = null;
        }
        // Pairs with the register call in initWidget.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_cesu;
    }
    TextView tv_point1;
    TextView tv_point2;
    TextView tv_point3;
    private int index = 0;
    LinearLayout ll_loading;
}
