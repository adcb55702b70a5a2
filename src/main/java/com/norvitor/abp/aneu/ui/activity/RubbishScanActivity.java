/*
 * Runs a staged junk-scan screen in which mHandler advances stages 1 to 5 on the main thread. At
 * each stage it marks one row's icon done, starts the spin on the next icon, adds that stage's
 * size to totalSize and refreshes the shown total. Stages 1, 2 and 4 move on after a timed delay.
 * Stage 3 instead starts ScanFileRunnable on a new thread, which walks external storage for .apk
 * files and sends stage 4 when it ends; the volatile flag is the stop signal both threads share.
 * Once the scan finishes or is stopped, a further tap on btn_stop runs mCleanHandler, which hides
 * the rows and opens ClearFinishActivity.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.base.BaseActivity;
import com.norvitor.abp.aneu.eventType.EventType;
import com.norvitor.abp.aneu.eventType.updateEvent;
import com.norvitor.abp.aneu.ui.config.Constant;
import com.norvitor.abp.aneu.ui.util.AnimationUtil;
import com.norvitor.abp.aneu.ui.util.FileUtil;
import com.norvitor.abp.aneu.ui.util.PhoneUtil;
import com.norvitor.abp.aneu.ui.util.Tool;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class RubbishScanActivity extends BaseActivity {

    @BindView(R.id.iv_cache_rubbish)
    ImageView ivCacheRubbish;
    @BindView(R.id.iv_uninstall_residual)
    ImageView ivUninstallResidual;
    @BindView(R.id.iv_ad_rubbish)
    ImageView ivAdRubbish;
    @BindView(R.id.iv_install_package)
    ImageView ivInstallPackage;
    @BindView(R.id.iv_else)
    ImageView iv_else;
    @BindView(R.id.scan_number)
    TextView tvFormat;
    @BindView(R.id.scan_status)
    TextView scan_status;
    @BindView(R.id.tv_scan)
    TextView tvScan;
    @BindView(R.id.btn_stop)
    ImageView btnStop;
    @BindView(R.id.ll_huancun)
    LinearLayout ll_huancun;
    @BindView(R.id.ll_xiezai)
    LinearLayout ll_xiezai;
    @BindView(R.id.ll_ad)
    LinearLayout ll_ad;
    @BindView(R.id.ll_package)
    LinearLayout ll_package;
    @BindView(R.id.ll_else)
    LinearLayout ll_else;

    private Animation mLoadingAnimation;
    private Animation mCleanAnimation;

    /**
     * Running sum shown in scan_number; stages 1 to 5 add Constant.HuancunSize,
     * Constant.UninstallSize, Constant.totalADSize, PackageSize and Constant.ElseSize, in that
     * order.
     */
    private long totalSize = 0L;
    /**
     * Stop signal for ScanFileRunnable, set by any tap on iv_back or btn_stop, by back press and
     * in onDestroy; volatile so the walk thread sees the main thread's write. Nothing sets it back
     * to false within one activity instance.
     */
    private volatile boolean flag = false;

    //缓存垃圾
    private long totalCacheSize = 0L;

    //安装包大小
    private long PackageSize = 0L;

    /**
     * False while stages run; becomes true at stage 5 or when btn_stop stops the scan, and from
     * then on a btn_stop tap starts the clean sequence instead of stopping.
     */
    private boolean ScanFinish = false;



    /**
     * Clean sequence: each message hides one row and schedules the next 300 ms later, from ll_else
     * up to ll_huancun, so message 0 sent 300 ms after the tap reaches message 4 at 300 + 4 × 300
     * = 1500 ms. Handler() with no Looper binds to the thread that builds the activity, which is
     * the main thread.
     */
    private Handler mCleanHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    ll_else.startAnimation(AnimationUtil.createHideAnimation());
                    mCleanHandler.sendEmptyMessageDelayed(1, 300);
                    break;
                case 1:
                    ll_package.startAnimation(AnimationUtil.createHideAnimation());
                    mCleanHandler.sendEmptyMessageDelayed(2, 300);
                    break;
                case 2:
                    ll_ad.startAnimation(AnimationUtil.createHideAnimation());
                    mCleanHandler.sendEmptyMessageDelayed(3, 300);
                    break;
                case 3:
                    ll_xiezai.startAnimation(AnimationUtil.createHideAnimation());
                    mCleanHandler.sendEmptyMessageDelayed(4, 300);
                    break;
                // Last step: opens the finish screen with its title extra, closes this one, zeroes
                // the Constant sizes so the next scan starts from zero, increments Constant.Count
                // and posts an EVENT_RUBBISH update to EventBus subscribers.
                case 4:
                    ll_huancun.startAnimation(AnimationUtil.createHideAnimation());

                    Intent intent = new Intent(RubbishScanActivity.this, ClearFinishActivity.class);
                    intent.putExtra("title", "垃圾清理完成");
                    startActivity(intent);
                    finish();

                    Constant.PackageSize=0;
                    Constant.totalADSize = 0;
                    Constant.ElseSize = 0;
                    Constant.HuancunSize = 0;
                    Constant.UninstallSize = 0;

                    Constant.Count++;

                    EventBus.getDefault().post(new updateEvent(EventType.EVENT_RUBBISH));

                    break;
            }
        }
    };


    /**
     * Stage handler, run on the main thread where the views live, so the walk thread reports
     * through it instead of touching views. The null checks on mHandler matter because
     * releaseHandler sets it to null when the scan is stopped or the activity is destroyed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent by ScanFileRunnable with a path in msg.obj; it only refreshes the text and
                // total and leaves the stage unchanged.
                case -1:
                    String path = (String) msg.obj;
                    loadHintText("正在扫描 " + path);
                    formatTotalSize();
                    break;
                case 1:
                    formatTotalSize();
                    releaseAnimation(ivCacheRubbish, true);
                    loadHintText("正在扫描 卸载残留");
                    ivUninstallResidual.startAnimation(mLoadingAnimation);
                    totalSize += Constant.HuancunSize;
                    if (mHandler != null) {
                        // The next stage waits Tool.createRandomNum(3, 5) seconds, multiplied by
                        // 1000 to give milliseconds for the delay.
                        mHandler.sendEmptyMessageDelayed(2, Tool.createRandomNum(3, 5) * 1000);
                    }
                    break;
                case 2:
                    formatTotalSize();
                    releaseAnimation(ivUninstallResidual, true);
                    loadHintText("正在扫描 广告垃圾");
                    ivAdRubbish.startAnimation(mLoadingAnimation);
                    totalSize += Constant.UninstallSize;
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(3, Tool.createRandomNum(3, 6) * 1000);
                    }
                    break;
                // formatTotalSize runs before totalADSize is added, so the shown figure includes
                // it only from the next update on. No delayed message is sent here: stage 4
                // arrives from ScanFileRunnable once its walk ends.
                case 3:
                    formatTotalSize();
                    totalSize+=Constant.totalADSize;

                    releaseAnimation(ivAdRubbish, true);
                    loadHintText("正在扫描 无用安装包");
                    ivInstallPackage.startAnimation(mLoadingAnimation);
                    ScanFileRunnable runnable = new ScanFileRunnable();
                    new Thread(runnable).start();
                    break;
                // The walk thread finished summing PackageSize before it sent this message.
                case 4:
                    formatTotalSize();
                    totalSize += PackageSize;
                    releaseAnimation(ivInstallPackage, true);
                    loadHintText("正在扫描 其他垃圾");
                    iv_else.startAnimation(mLoadingAnimation);
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(5, Tool.createRandomNum(3, 6) * 1000);
                    }
                    break;
                // Final stage adds its size before formatting, so the shown total includes all
                // five sizes.
                case 5:
                    totalSize += Constant.ElseSize;
                    formatTotalSize();
                    releaseAnimation(iv_else, true);
                    tvScan.setText("扫描完成");
                    scan_status.setText("扫描完成");
                    ScanFinish = true;
                    btnStop.setImageResource(R.drawable.rubbish_clear);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected int getContentId() {
        return R.layout.activity_rubbish_scan;
    }


    /**
     * Empties the shared APK list so this scan's walk fills it from nothing; mLoadingAnimation
     * must exist before initWidget starts it.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        PhoneUtil.APKFileList.clear();

        // One rotation object is shared by all five icons: each stage clears it from the finished
        // icon and starts it on the next.
        mLoadingAnimation = AnimationUtil.createRotateAnimation(0f, 359f, 500);
        mCleanAnimation = AnimationUtil.createHideAnimation();

    }

    /**
     * Starts the first stage by spinning the cache icon and scheduling message 1, which begins the
     * chain of stages.
     */
    @Override
    protected void initWidget() {
        super.initWidget();

        ivCacheRubbish.startAnimation(mLoadingAnimation);
        loadHintText("正在扫描 缓存垃圾");

        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(1, Tool.createRandomNum(3, 6) * 1000);
        }
    }

    @Override
    protected void processLogic() {
        super.processLogic();

    }

    /**
     * Any tap on either view sets flag first, so the file walk stops even when the tap starts the
     * clean sequence.
     */
    @OnClick({R.id.iv_back, R.id.btn_stop})
    public void onViewClicked(View view) {
        flag = true;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_stop:
                // First tap before the scan ends: drop every pending stage, mark all five icons
                // done whatever their progress, and switch the button image so the next tap
                // cleans.
                if(!ScanFinish){
                    // releaseHandler also nulls mHandler, so a running ScanFileRunnable finds no
                    // handler and sends nothing more.
                    releaseHandler();
                    releaseAnimation(ivCacheRubbish, true);
                    releaseAnimation(ivUninstallResidual, true);
                    releaseAnimation(ivAdRubbish, true);
                    releaseAnimation(ivInstallPackage, true);
                    releaseAnimation(iv_else, true);
                    btnStop.setImageResource(R.drawable.rubbish_clear);
                    tvScan.setText("已停止扫描");
                    scan_status.setText("已停止扫描");
                    ScanFinish=true;
                }else{
                    // mCleanHandler is never nulled on this path, so its chain runs through to
                    // ClearFinishActivity.
                    mCleanHandler.sendEmptyMessageDelayed(0, 300);
                    // One clean sequence only: later taps find no listener.
                    btnStop.setOnClickListener(null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pending stage and clean messages would otherwise run after the activity is gone, and
        // the file walk would go on.
        releaseHandler();
        mCleanHandler.removeCallbacksAndMessages(null);
        flag = true;

        // false keeps each icon's current image; only the spin is cleared.
        releaseAnimation(ivCacheRubbish, false);
        releaseAnimation(ivUninstallResidual, false);
        releaseAnimation(ivAdRubbish, false);
        releaseAnimation(ivInstallPackage, false);
        releaseAnimation(iv_else, false);
    }

    /**
     * Removes all pending stage messages, then nulls mHandler; a repeat call does nothing, and
     * every place that sends on mHandler checks for null first.
     */
    private void releaseHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        flag = true;
    }

    /**
     * Walks external storage on its own thread, collecting files whose name ends in .apk. It reads
     * mHandler and flag, both written by the main thread, and stops early once flag is true.
     */
    private class ScanFileRunnable implements Runnable {
        @Override
        public void run() {
            // Lists only the top-level entries of external storage. If that list is null or empty,
            // nothing is walked and the scan moves on to stage 4.
            String rootPath = Environment.getExternalStorageDirectory().toString();
            File rootFile = new File(rootPath);
            File[] rootDirFiles = rootFile.listFiles();
            if(rootDirFiles!=null && rootDirFiles.length>0){
                // flag is tested before each top-level entry, so a stop ends the walk between
                // entries as well as inside checkFile.
                for(int i=0;(i<rootDirFiles.length && !flag);i++){
                    File file = rootDirFiles[i];
                    // Read once into a local, as in checkFile, so it cannot turn null between the
                    // check and the send.
                    Handler handler = mHandler;
                    if(handler!=null){
                        handler.obtainMessage(-1,file.getAbsolutePath()).sendToTarget();
                    }
                    checkFile(file);
                }
            }

            // Stage 4 follows one second after the walk, unless the scan was stopped or the
            // activity left.
            Handler handler = mHandler;
            if(handler!=null && !flag){
                handler.sendEmptyMessageDelayed(4,1000);
            }
        }

        /**
         * Depth-first: a directory recurses into each child until flag is set; a file is kept when
         * the text from its name's last dot on equals ".apk". For example "game.v2.apk" gives
         * ".apk" and is kept, "game.APK" gives ".APK" and is not, and a name with no dot gives
         * index -1 and is skipped.
         */
        private void checkFile(File file) {
            if(file.isDirectory()){
                // listFiles returns null when a directory cannot be read; that case and an empty
                // directory are both skipped.
                File[] files = file.listFiles();
                if(files!=null && files.length>0){
                    for(int j=0;(j<files.length && !flag);j++){
                        checkFile(files[j]);
                    }
                }
            }else if(file.isFile()){
                if(flag){
                    return;
                }
                int index = file.getName().lastIndexOf(".");
                if(index<=-1 || index>=file.getName().length()){
                    return;
                }
                String suffix = file.getName().substring(index);
                if(suffix.equals(".apk")){
                    // The shared list and PackageSize are written from this background thread.
                    PhoneUtil.APKFileList.add(file);
                    PackageSize += file.length();
                    Handler handler = mHandler;
                    if(handler!=null){
                        handler.obtainMessage(-1,file.getAbsolutePath()).sendToTarget();
                    }
                }
            }
        }
    }


    // 格式转换
    private void formatTotalSize() {
        // Shows totalSize as converted by FileUtil.FormetFileSize with SIZETYPE_MB; the
        // empty-string prefix turns the result into text.
        tvFormat.setText(""+FileUtil.FormetFileSize(totalSize, FileUtil.SIZETYPE_MB));
    }

    // 释放动画
    private void releaseAnimation(ImageView iv, boolean isFinish) {
        // Clears any running spin; with isFinish true the icon also gets the opt_finish image.
        if (iv != null) {
            if (iv.getAnimation() != null) {
                iv.clearAnimation();
            }
            if (isFinish) {
                iv.setImageResource(R.drawable.opt_finish);
            }
        }
    }

    // 文字设置
    private void loadHintText(String text) {
        tvScan.setText(text);
    }
}
