/*
 * Tangram cell view that shows a drawable from the app's resources, chosen by name from the cell's
 * "ImgUrl" parameter and aligned by its "gravity" parameter. cellInited makes the cell the click
 * handler and reports exposure. postBindView remembers the cell, subscribes this view to
 * OptimizeType events on the cell's BusSupport, then lays out and loads the image. postUnBindView
 * unregisters that subscription. Events that arrive while the view is bound are delivered to
 * parseMeta, which reads the remembered cell.
 */
package com.norvitor.abp.aneu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.eventType.EventType;
import com.norvitor.abp.aneu.ui.activity.ClearFinishActivity;
import com.norvitor.abp.aneu.ui.util.Constants;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.eventbus.Event;
import com.tmall.wireless.tangram.eventbus.EventHandlerWrapper;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.support.ExposureSupport;

/**
 * @effect：image
 */

public class mImageView extends LinearLayout implements ITangramViewLifeCycle {

    private ImageView mImageView;
    /**
     * Holds the handler registered by the latest bind; postUnBindView removes this one, so the
     * view must be bound before it is unbound.
     */
    private EventHandlerWrapper wrapper;
    private BusSupport busSupport;
    private BaseCell mCell;

    public mImageView(Context context) {
        super(context);
        init();
    }

    public mImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public mImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.item_image,this);
        mImageView = findViewById(R.id.image);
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
    /**
     * The bus calls this by the name "parseMeta" passed to wrapEventHandler, so renaming it or
     * changing its signature breaks the subscription without any compile error. It acts only when
     * the last bound cell's id is "opt_stop": it opens the finish screen and finishes the host,
     * which must be an Activity.
     */
    public void parseMeta(Event event) {
        if(mCell.id.equals("opt_stop")){
            Intent intent = new Intent(getContext(), ClearFinishActivity.class);
            intent.putExtra(Constants.TITLE,"手机优化完成");
            getContext().startActivity(intent);
            ((Activity) getContext()).finish();
        }
    }
    @Override
    public void postBindView(BaseCell baseCell) {
        // Stored before registering, because parseMeta reads mCell.id whenever an event arrives.
        mCell = baseCell;
//      订阅事件
        wrapper = BusSupport.wrapEventHandler(EventType.OptimizeType, null,this,"parseMeta");
        // Unlike cellInited, this line requires serviceManager to be non-null and a BusSupport to
        // be registered.
        busSupport = baseCell.serviceManager.getService(BusSupport.class);
        busSupport.register(wrapper);

        // "right" and "left" set that gravity on the image; any other value centres it.
        if(baseCell.optStringParam("gravity").equals("right")){
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.RIGHT;
            mImageView.setLayoutParams(layoutParams);
        }else if(baseCell.optStringParam("gravity").equals("left")){
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.LEFT;
            mImageView.setLayoutParams(layoutParams);
        }else {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            mImageView.setLayoutParams(layoutParams);
        }
        // Names not found among the drawables resolve to id 0.
        mImageView.setImageResource(getDrawableId(getContext(),baseCell.optStringParam("ImgUrl")));
    }

    /**
     * Looks up a drawable by resource name in this app's package, e.g. "logo" gives the id of
     * R.drawable.logo. getIdentifier returns 0 when no such resource exists, and any exception
     * also maps to 0.
     */
    public static int getDrawableId(Context mContext, String imgName) {
        int drawableId = 0;
        try {
            drawableId = mContext.getResources().getIdentifier(
                    imgName, "drawable", mContext.getPackageName());
        } catch (Exception e){
            return 0;
        }
        return drawableId;
    }

    @Override
    public void postUnBindView(BaseCell baseCell) {
        busSupport.unregister(wrapper);
    }
}
