/*
 * Application that keeps a static context and only pre-initializes Umeng analytics on create,
 * deferring full setup to initUM. initUM reads sInstance, so it must run after onCreate. It
 * completes Umeng init, registers a Glide-backed Tangram image loader, loads local music, fills
 * the cleanup size figures in Constant, and starts the looper block detector.
 */
package com.norvitor.abp.aneu.base;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvitor.abp.aneu.ui.config.Constant;
import com.norvitor.abp.aneu.ui.util.BlockDetectByLooper;
import com.norvitor.abp.aneu.ui.util.CacheDataManager;
import com.norvitor.abp.aneu.ui.util.Constants;
import com.norvitor.abp.aneu.ui.util.LocalMusicUtils;
import com.norvitor.abp.aneu.ui.util.Tool;
import com.norvitor.abp.aneu.ui.util.Utils;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.util.IInnerImageSetter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class BaseApplication extends Application {

    /**
     * Set in onCreate; getContext and every static init helper read it, so calls made before
     * onCreate get null.
     */
    private static Context sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Only preInit here; full init is deferred to initUM.
        UMConfigure.preInit(this, Constants.UM_KEY, Constants.UM_CL);
    }

    public static void initUM() {
        UMConfigure.init(sInstance, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        initTangramBuilder();
        initMusic();
        initRubbish();
        BlockDetectByLooper.start();
    }

    private static void initRubbish() {//垃圾
        try {
            // A failure computing the cache size is printed and HuancunSize keeps its previous
            // value.
            Constant.HuancunSize = CacheDataManager.getTotalCacheSize(sInstance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tool.getRandomBytes is scaled by 10 for the uninstall size and by 5 for the ad and other
        // sizes.
        Constant.UninstallSize = Tool.getRandomBytes() * 10;
        Constant.totalADSize = Tool.getRandomBytes() * 5;
        Constant.ElseSize = Tool.getRandomBytes() * 5;
    }

    private static void initMusic() {//歌曲
        LocalMusicUtils.setMusic(sInstance);
    }

    private static void initTangramBuilder() {
        TangramBuilder.init(getContext(), new IInnerImageSetter() {
            @Override
            public <IMAGE extends ImageView> void doLoadImageUrl(IMAGE view, String url) {
                //以 "b" 开头的按本地 drawable 名称加载，其余按网络地址加载
                if(url.startsWith("b")){
                    // Local names resolve to a drawable resource id through Utils.getDrawableId
                    // and are center-cropped; network urls load without cropping.
                    Glide.with(getContext()).load(Utils.getDrawableId(getContext(),url)).centerCrop().into(view);
                }else{
                    Glide.with(getContext()).load(url).into(view);
                }
            }
        }, ImageView.class);
    }

    public static Context getContext() {
        return sInstance;
    }
}
