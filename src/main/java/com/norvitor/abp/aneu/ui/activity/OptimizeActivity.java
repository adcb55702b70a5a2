/*
 * Hosts a Tangram engine over a RecyclerView. initTangram registers three cell classes, builds the
 * engine, binds it to the list and passes scroll events on to it. It then attaches a
 * CellClickSupport built with this activity as its RxOnClickListener, and last it loads the array
 * from the intent. onDestroy destroys the engine, so initTangram must have run first.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.base.BaseActivity;
import com.norvitor.abp.aneu.listener.RxOnClickListener;
import com.norvitor.abp.aneu.support.CellClickSupport;
import com.norvitor.abp.aneu.ui.view.mImageView;
import com.norvitor.abp.aneu.ui.view.shouye.opt.OptItemView;
import com.norvitor.abp.aneu.ui.view.shouye.opt.OptTextView;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shows a Tangram page built from the JSON in the "data" extra. A cell click whose id is
 * "opt_stop" closes the page.
 */
public class OptimizeActivity extends BaseActivity implements RxOnClickListener {
    RecyclerView mRecyclerView;
    ImageView iv_back;

    /**
     * Built in initTangram and released in onDestroy.
     */
    private TangramEngine mEngine;
    JSONArray data;

    @Override
    protected int getContentId() {
        return R.layout.activity_optimize;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void initTangram() {
        super.initTangram();

        TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(this);
        /**
         * 注册各类 Cell 不同的Cell对应不同的样式
         */
        builder.registerCell(OptTextView.class.getSimpleName(),OptTextView.class);
        builder.registerCell(OptItemView.class.getSimpleName(),OptItemView.class);
        builder.registerCell(mImageView.class.getSimpleName(),mImageView.class);

        /**
         * 引擎初始化
         */
        mEngine = builder.build();
        mEngine.bindView(mRecyclerView);
        mEngine.addSimpleClickSupport(new CellClickSupport(OptimizeActivity.this));

        /**
         * 与 RecyclerView 的 OnScrollListener 绑定
         */
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll of the list is passed on to the engine.
                mEngine.onScrolled();
            }
        });

        /**
         * 加载传入的数据
         */

        try {
            // Malformed JSON is only logged; data then stays null, and null is what the engine
            // receives.
            data = new JSONArray(getIntent().getStringExtra("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mEngine.setData(data);
    }

    @Override
    public void onClick(View v, BaseCell cell, int t) {
        if (cell.id.equals("opt_stop")){
            finish();
            // finish() only schedules the close, so the toast still shows from this context.
            Toast.makeText(this, "停止优化", Toast.LENGTH_SHORT).show();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEngine.destroy();
    }
}
