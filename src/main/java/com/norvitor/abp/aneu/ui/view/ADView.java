/*
 * Tangram cell view that reserves an inner FrameLayout as the slot an ad is rendered into.
 * cellInited makes the cell the click handler and reports the view to the exposure service when
 * one is registered. postBindView then picks the ad kind from the cell's "adType" parameter and
 * hands the inner layout to the ADHelper singleton to fill. The host context must be an Activity,
 * since each show call casts it.
 */
package com.norvitor.abp.aneu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.by.zhangying.adhelper.ADHelper;
import com.norvitor.abp.aneu.ui.util.Constants;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.support.ExposureSupport;

/**
 * @Effect：adView
 */

public class ADView extends FrameLayout implements ITangramViewLifeCycle{

    private FrameLayout layout;

    public ADView(Context context) {
        super(context);
        init();
    }

    public ADView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ADView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        layout = new FrameLayout(getContext());
        // Wrap-content sizing lets the inner slot take the size of whatever the ad helper places
        // in it.
        addView(layout,FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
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
        // Only the three Constants values trigger a show call; any other adType leaves the slot as
        // it was.
        if (baseCell.optStringParam("adType").equals(Constants.INFO)){
            ADHelper.getInstance().showInfoAD((Activity) getContext(),layout,0);
        }else if(baseCell.optStringParam("adType").equals(Constants.INFO_LEFT)){
            ADHelper.getInstance().showLeftInfoAD((Activity) getContext(),layout,0);
        }else if (baseCell.optStringParam("adType").equals(Constants.BANNER)){
            ADHelper.getInstance().showBannerAD((Activity) getContext(),layout);
        }
    }

    @Override
    public void postUnBindView(BaseCell baseCell) {

    }
}
