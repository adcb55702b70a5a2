/*
 * Renders one tool row in a Tangram list. postBindView fills title and status text, their colors
 * and sizes, the icon and button images, an optional background and an optional height, all from
 * cell params, with images found by drawable resource name. cellInited routes clicks to the cell
 * and reports exposure when ExposureSupport is available.
 */
package com.norvitor.abp.aneu.ui.view.tool;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.ui.util.Utils;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.support.ExposureSupport;

public class ToolItemView extends LinearLayout implements ITangramViewLifeCycle {
    private TextView tool_title;
    private TextView tool_status;
    private ImageView icon;
    private ImageView tool_button;
    private View line;
    private LinearLayout layout;
    /**
     * Starts at 1 and goes up by one on each postBindView of this view instance.
     */
    private int index = 1;
    /**
     * Holds the cell from the most recent bind.
     */
    private BaseCell baseCell;

    public ToolItemView(Context context) {
        super(context);
        init();
    }

    public ToolItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ToolItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.item_tool, this);
        tool_title = findViewById(R.id.title);
        icon = findViewById(R.id.icon);
        tool_button = findViewById(R.id.tool_button);
        tool_status = findViewById(R.id.status);
        layout = findViewById(R.id.layout);
        line = findViewById(R.id.line);
    }

    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);
        if (cell.serviceManager != null) {
            ExposureSupport exposureSupport = cell.serviceManager.getService(ExposureSupport.class);
            if (exposureSupport != null) {
                exposureSupport.onTrace(this, cell, cell.type);
            }
        }
    }

    @Override
    public void postBindView(final BaseCell baseCell) {
        this.baseCell = baseCell;
        tool_title.setText(baseCell.optStringParam("title"));
        tool_status.setText(baseCell.optStringParam("status"));
        // Both color params must be strings Color.parseColor accepts, or binding throws
        // IllegalArgumentException.
        tool_title.setTextColor(Color.parseColor(baseCell.optStringParam("titleColor")));
        tool_status.setTextColor(Color.parseColor(baseCell.optStringParam("StatusColor")));
        tool_title.setTextSize(baseCell.optIntParam("titleSize"));
        tool_status.setTextSize(baseCell.optIntParam("StatusSize"));
        // Params such as iconUrl hold drawable resource names looked up in this package, not web
        // addresses.
        icon.setImageResource(getDrawableId(getContext(), baseCell.optStringParam("iconUrl")));
        tool_button.setImageResource(getDrawableId(getContext(), baseCell.optStringParam("buttonUrl")));
        // A name that resolves to 0 leaves the inflated background in place.
        if (getDrawableId(getContext(), baseCell.optStringParam("bgImgUrl")) != 0) {
            layout.setBackgroundResource(getDrawableId(getContext(), baseCell.optStringParam("bgImgUrl")));
        }
        // Height is in dp, converted to pixels; zero or less keeps the inflated height.
        if (baseCell.optIntParam("height") > 0) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, Utils.dip2px(getContext(), baseCell.optIntParam("height")));
            layout.setLayoutParams(linearParams);
        }
        index++;
    }

    /**
     * Nothing is registered on bind, so there is nothing to release here.
     */
    @Override
    public void postUnBindView(BaseCell cell) {

    }

    /**
     * 0 stands for no drawable, returned both for an unknown name and on any exception.
     */
    public static int getDrawableId(Context context, String name) {
        try {
            return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        } catch (Exception e) {
            return 0;
        }
    }
}
