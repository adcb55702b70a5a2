/*
 * Tangram click support that runs the default click handling and then forwards the view, cell and
 * position to an optional RxOnClickListener. With a null listener, only the default handling runs.
 */
package com.norvitor.abp.aneu.support;

import android.view.View;

import com.norvitor.abp.aneu.listener.RxOnClickListener;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.SimpleClickSupport;

public class CellClickSupport extends SimpleClickSupport {
    private RxOnClickListener listener;
    public CellClickSupport(RxOnClickListener listener){
        setOptimizedMode(true);
        this.listener=listener;
    }
    @Override
    public void defaultClick(View targetView, BaseCell cell, int pos) {
        super.defaultClick(targetView, cell, pos);
        if(listener!=null) listener.onClick(targetView, cell, pos);
    }
}
