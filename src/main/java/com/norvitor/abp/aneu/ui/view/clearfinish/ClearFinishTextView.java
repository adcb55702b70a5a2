/*
 * Renders a Tangram cell as a block with two styled text lines over a layout whose background and
 * height also come from cell params. cellInited sends taps on the whole view to the cell and
 * reports exposure when the cell's service manager provides ExposureSupport. postBindView reads
 * texts, colors, sizes, background name and height from params. postUnBindView is empty, so bound
 * values stay until the next bind.
 */
package com.norvitor.abp.aneu.ui.view.clearfinish;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.ui.util.Utils;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.support.ExposureSupport;

public class ClearFinishTextView extends LinearLayout implements ITangramViewLifeCycle {
    private LinearLayout layout;
    private TextView tv_one;
    private TextView tv_two;
    private ImageView iv_clear_finish;

    public ClearFinishTextView(Context context) {
        super(context);
        init();
    }

    public ClearFinishTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearFinishTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.setOrientation(LinearLayout.VERTICAL);
        // Inflates layout_clean_finish; the four lookups below depend on its ids.
        inflate(getContext(), R.layout.layout_clean_finish, this);
        tv_one=findViewById(R.id.tv_one);
        tv_two=findViewById(R.id.tv_two);
        iv_clear_finish=findViewById(R.id.iv_clear_finish);
        layout = findViewById(R.id.layout);
    }

    @Override
    public void cellInited(BaseCell cell) {
        // The cell itself handles taps anywhere on this view.
        this.setOnClickListener(cell);

        if(cell.serviceManager != null){
            ExposureSupport exposureSupport = cell.serviceManager.getService(ExposureSupport.class);
            if(exposureSupport != null){
                exposureSupport.onTrace(this, cell, cell.type);
            }
        }
    }

    @Override
    public void postBindView(BaseCell cell) {
        tv_one.setText(cell.optStringParam("tvOne"));
        tv_two.setText(cell.optStringParam("tvTwo"));
        // Each color param must be a string Color.parseColor accepts, such as #333333, or this
        // throws IllegalArgumentException.
        tv_one.setTextColor(Color.parseColor(cell.optStringParam("tvOneColor")));
        tv_two.setTextColor(Color.parseColor(cell.optStringParam("tvTwoColor")));
        // Sizes are read as ints here and applied in sp; for example 16 gives 16sp.
        tv_one.setTextSize(cell.optIntParam("tvOneSize"));
        tv_two.setTextSize(cell.optIntParam("tvTwoSize"));
        // The background is replaced only when bgImgUrl names an existing drawable; otherwise the
        // previous one stays.
        if (getDrawableId(getContext(),cell.optStringParam("bgImgUrl")) != 0) {
            layout.setBackgroundResource(getDrawableId(getContext(),cell.optStringParam("bgImgUrl")));
        }

        // Height is applied only when it is positive; otherwise the layout keeps its current
        // params.
        if (cell.optIntParam("height") > 0) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(getContext(), cell.optIntParam("height")));
            layout.setLayoutParams(lp);
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
    /**
     * Looks up a drawable by name in this package and returns 0 when none matches or the lookup
     * throws.
     */
    public static int getDrawableId(Context context, String name) {
        try {
            return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        } catch (Exception e) {
            return 0;
        }
    }
}
