/*
 * Tangram cell view wrapping one TextView whose text, colour and size come from the cell's "text",
 * "textColor" and "textSize" parameters on each bind; cellInited makes the cell the click handler
 * and reports exposure.
 */
package com.norvitor.abp.aneu.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.support.ExposureSupport;

/**
 * @effect：textview
 */

public class mTextView extends LinearLayout implements ITangramViewLifeCycle {

    private TextView mTextView;

    public mTextView(Context context) {
        super(context);
        init();
    }

    public mTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public mTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setOrientation(VERTICAL);
        mTextView = new TextView(getContext());
        addView(mTextView,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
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
        mTextView.setText(baseCell.optStringParam("text"));
        // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a colour name and
        // throws IllegalArgumentException on anything else, so the cell must supply a valid
        // colour.
        mTextView.setTextColor(Color.parseColor(baseCell.optStringParam("textColor")));
        // Parsed as a float and applied in sp, TextView's default unit, so "14" gives 14sp; a
        // non-numeric value throws NumberFormatException.
        mTextView.setTextSize(Float.parseFloat(baseCell.optStringParam("textSize")));
    }

    @Override
    public void postUnBindView(BaseCell baseCell) {

    }
}
