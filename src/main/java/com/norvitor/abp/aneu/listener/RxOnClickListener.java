/*
 * Callback for a clicked Tangram cell with its view and position; CellClickSupport invokes it.
 */
package com.norvitor.abp.aneu.listener;

import android.view.View;

import com.tmall.wireless.tangram.structure.BaseCell;

public interface RxOnClickListener {

    void onClick(View view, BaseCell cell, int pos);
}
