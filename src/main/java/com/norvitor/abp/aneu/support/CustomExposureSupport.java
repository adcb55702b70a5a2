/*
 * Tangram exposure support in optimized mode whose cell exposure, trace and card exposure
 * callbacks all do nothing, so exposures are received but ignored.
 */
package com.norvitor.abp.aneu.support;

import android.view.View;

import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.ExposureSupport;

public class CustomExposureSupport extends ExposureSupport {

    {
        // The instance initializer runs for every constructor, so optimized mode is set however
        // the object is built.
        setOptimizedMode(true);// 开启优化模式
    }

    @Override
    public void defaultExposureCell(View exposureView, BaseCell baseCell, int eventType) {
    }

    @Override
    public void defaultTrace(View exposureView, BaseCell baseCell, int extra) {
    }

    @Override
    public void onExposure(Card card, int offset, int i2) {
        // 本次曝光开始位置为offset;
        // 本次曝光持续数量为i2;
    }
}
