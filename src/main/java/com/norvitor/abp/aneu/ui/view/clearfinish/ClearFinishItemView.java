/*
 * Renders a Tangram cell as a row with a title, a status text, an icon and a tappable status
 * image, all styled from the cell's params. cellInited stores the cell, sends taps on the whole
 * view to it and reports exposure. postBindView then sets texts, colors, sizes, drawables,
 * background and height from params. The status image has its own listener, which reads the stored
 * cell's id to open DeepCleanActivity or VideoActivity. postUnBindView is empty, so the last
 * bind's values remain until the next bind.
 */
package com.norvitor.abp.aneu.ui.view.clearfinish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.ui.activity.DeepCleanActivity;
import com.norvitor.abp.aneu.ui.activity.VideoActivity;
import com.norvitor.abp.aneu.ui.util.Utils;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.support.ExposureSupport;

/**
 * 清理完成
 * */
public class ClearFinishItemView extends LinearLayout implements ITangramViewLifeCycle {
    /**
     * Container whose background and height come from the bgImgUrl and height params.
     */
    private LinearLayout layout;
    private TextView tvOne;
    private TextView tvTwo;
    private ImageView icon;
    private ImageView iv;

    /**
     * Set by cellInited; the status image's click listener reads its id and params.
     */
    private BaseCell cell;

    public ClearFinishItemView(Context context) {
        super(context);
        init();
    }

    public ClearFinishItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearFinishItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.setOrientation(LinearLayout.VERTICAL);
        // Inflates item_optimize into this view; the findViewById lookups below depend on that
        // layout's ids.
        inflate(getContext(), R.layout.item_optimize, this);
        tvOne = findViewById(R.id.title);
        icon = findViewById(R.id.icon);
        iv = findViewById(R.id.iv_status);
        tvTwo = findViewById(R.id.status);
        layout=findViewById(R.id.layout);
      initOnClick();
    }

    private void initOnClick(){
        // The status image has its own listener, so a tap on it is handled here rather than by the
        // cell listener that cellInited puts on the whole view.
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // cell is only set in cellInited, so tap handling relies on binding having
                // happened first. id picks the screen to open, and any other value does nothing.
                if (cell.id.equals("clear_finish_deep")) {//深度清理
                    // The cell's data param is forwarded to DeepCleanActivity as the data extra.
                    getContext().startActivity(new Intent(getContext(), DeepCleanActivity.class).putExtra("data", cell.optStringParam("data")));
                }else if (cell.id.equals("clear_finish_video")) {//视频压缩
                    Intent intent = new Intent(getContext(), VideoActivity.class);
                    // The video and image cases both open VideoActivity and differ only in type: 0
                    // here, 1 for clear_finish_img.
                    intent.putExtra("type", 0);
                    getContext().startActivity(intent);
                }else if (cell.id.equals("clear_finish_img")){//图片压缩
                    Intent intent = new Intent(getContext(), VideoActivity.class);
                    intent.putExtra("type", 1);
                    getContext().startActivity(intent);
                }
            }
        });
    }
    /**
     * Starts c with a plain Intent that carries no extras.
     */
    protected void startActivity(Class c){
        getContext().startActivity(new Intent(getContext(),c));
    }

    @Override
    public void cellInited(BaseCell cell) {
        this.cell = cell;
        // BaseCell acts as the click listener, so taps outside the status image go to the cell.
        this.setOnClickListener(cell);

        // Exposure is reported only when the cell has a service manager that provides
        // ExposureSupport.
        if(cell.serviceManager != null){
            ExposureSupport exposureSupport = cell.serviceManager.getService(ExposureSupport.class);
            if(exposureSupport != null){
                exposureSupport.onTrace(this, cell, cell.type);
            }
        }
    }

    @Override
    public void postBindView(BaseCell cell) {
        tvOne.setText(cell.optStringParam("tvOne"));
        tvTwo.setText(cell.optStringParam("tvTwo"));

        // Color.parseColor throws IllegalArgumentException unless the param is a color string such
        // as #FF0000, so both color params must be set.
        tvOne.setTextColor(Color.parseColor(cell.optStringParam("tvOneColor")));
        tvTwo.setTextColor(Color.parseColor(cell.optStringParam("tvTwoColor")));

        // Sizes are strings parsed as floats and applied in sp, the unit of setTextSize(float);
        // for example "14" gives 14sp, and a non-numeric string throws NumberFormatException.
        tvOne.setTextSize(Float.parseFloat(cell.optStringParam("tvOneSize")));
        tvTwo.setTextSize(Float.parseFloat(cell.optStringParam("tvTwoSize")));

        // Drawables are looked up by resource name, so iconUrl and ivUrl must hold drawable names,
        // not URLs.
        icon.setImageResource(getDrawableId(getContext(),cell.optStringParam("iconUrl")));
        iv.setImageResource(getDrawableId(getContext(),cell.optStringParam("ivUrl")));

        // The background changes only when bgImgUrl names an existing drawable; otherwise the
        // layout keeps its current background.
        if (getDrawableId(getContext(),cell.optStringParam("bgImgUrl")) != 0) {
            layout.setBackgroundResource(getDrawableId(getContext(),cell.optStringParam("bgImgUrl")));
        }

        // Height is applied only when it is positive; 0 or less leaves the layout params
        // unchanged.
        if (cell.optIntParam("height") > 0) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(getContext(), cell.optIntParam("height")));
            layout.setLayoutParams(lp);
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
    /**
     * Returns the id of the drawable called name in this app's package, or 0 when no drawable
     * matches or the lookup throws.
     */
    public static int getDrawableId(Context context, String name) {
        try {
            return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        } catch (Exception e) {
            return 0;
        }
    }
}
