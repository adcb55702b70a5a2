package com.by.zhangying.adhelper;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.by.zhangying.adhelper.helper.RewardVideoHelper;

/**
 * Stand-in for the ad SDK's ADHelper, which no registry serves. Ads are a service that is not
 * rebuilt here: it keeps nothing and shows no ad. The splash and the reward video end at once,
 * so the app goes on as after a closed ad.
 */
public class ADHelper {

    private static final ADHelper INSTANCE = new ADHelper();

    public static void init(Context context, boolean jrttOff, boolean tencentOff, int showOrder, String ids) {
    }

    public static ADHelper getInstance() {
        return INSTANCE;
    }

    public static PageFactory createPageFactory(Activity activity) {
        return new PageFactory();
    }

    /** No video plays, so the listener hears at once that it was closed. */
    public void showVideoAD(Activity activity, RewardVideoHelper.OnRewardVideoListener listener) {
        listener.onVideoClose();
    }

    public void showScreenAD(Activity activity, int width, int height) {
    }

    public void showBannerAD(Activity activity, FrameLayout container) {
    }

    public void showInfoAD(Activity activity, FrameLayout container, int position) {
    }

    public void showLeftInfoAD(Activity activity, FrameLayout container, int position) {
    }

    public static class PageFactory {
        /** No splash ad shows, so the app continues at once. */
        public void showCoopenAD(Activity activity, OnCoopenListener listener) {
            listener.onClose();
        }
    }

    public interface OnCoopenListener {
        void onClose();
    }
}
