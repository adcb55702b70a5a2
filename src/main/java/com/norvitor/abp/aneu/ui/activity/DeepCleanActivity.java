/*
 * Lists deep-clean categories from a JSON layout passed in the "data" extra, which
 * ClearFinishActivity supplies from its tapped cell. A scan for install packages starts right
 * after the data is set, and it reports to DeepClearItemView.scanHandler. Tapping a category opens
 * its screen but keeps this one open, so Back returns here. It reuses the layout of
 * ClearFinishActivity but binds only the recycler view and the back image.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.base.BaseActivity;
import com.norvitor.abp.aneu.listener.RxOnClickListener;
import com.norvitor.abp.aneu.support.CellClickSupport;
import com.norvitor.abp.aneu.ui.util.FileUtil;
import com.norvitor.abp.aneu.ui.view.shouye.deepclear.DeepClearItemView;
import com.norvitor.abp.aneu.ui.view.shouye.deepclear.DeepClearTextView;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONArray;
import org.json.JSONException;

public class DeepCleanActivity extends BaseActivity implements RxOnClickListener {

    private TangramEngine mEngine;
    RecyclerView mRecyclerView;
    ImageView iv_back;
    JSONArray data;

    @Override
    protected int getContentId() {
        // Same layout as ClearFinishActivity; its title view is not bound here, so it keeps
        // whatever text the layout gives it.
        return R.layout.activity_clear_finish;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initTangram() {
        super.initTangram();
        TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(this);
        // Cells are registered under their simple class names, which the "type" entries of the
        // passed JSON must match.
        builder.registerCell(DeepClearTextView.class.getSimpleName(), DeepClearTextView.class);
        builder.registerCell(DeepClearItemView.class.getSimpleName(), DeepClearItemView.class);
        mEngine = builder.build();
        mEngine.bindView(mRecyclerView);
        // Cell taps are routed to onClick below through this activity as the RxOnClickListener.
        mEngine.addSimpleClickSupport(new CellClickSupport(this));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mEngine.onScrolled();
            }
        });
        try {
            // A malformed extra is only logged, and data is not assigned.
            data = new JSONArray(getIntent().getStringExtra("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The list is filled before the package scan starts on the next line, so the cells exist
        // by the time the scan reports to DeepClearItemView.scanHandler.
        mEngine.setData(data);

        //扫描安装包
        FileUtil.scanFile(DeepClearItemView.scanHandler, FileUtil.path,1);
    }

    @Override
    public void onClick(View view, BaseCell baseCell, int position) {
        // Unlike ClearFinishActivity, no branch calls finish, so the user comes back to this list;
        // ids not listed here are ignored.
        if (baseCell.id.equals("deep_package")) {
            Intent in = new Intent(DeepCleanActivity.this, BigFileActivity.class);
            // BigFileActivity is told type 1 for the install package category.
            in.putExtra("type", 1);
            startActivity(in);
        } else if (baseCell.id.equals("deep_app")) {
            startActivity(new Intent(DeepCleanActivity.this,SoftwareActivity.class));

        } else if (baseCell.id.equals("deep_img")) {
            Intent in = new Intent(DeepCleanActivity.this, VideoActivity.class);
            // VideoActivity gets type 2 here, next to the 0 and 1 used by ClearFinishActivity.
            in.putExtra("type", 2);
            startActivity(in);

        } else if (baseCell.id.equals("deep_music")) {
            startActivity(new Intent(DeepCleanActivity.this,MusicActivity.class));

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEngine.destroy();
    }
}
