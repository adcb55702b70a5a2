/*
 * Shows the screen that follows a clean, built by a Tangram engine from the "ClearFinish" array
 * inside the entry at Constant.MainJSONIndex of the bundled data.json. The title comes from the
 * "title" intent extra, and a screen ad is requested as the widgets are set up. The fields
 * mRecyclerView, title and iv_back are package-visible and are filled by
 * ClearFinishActivity_ViewBinding; initWidget and initTangram both read them, so that binding must
 * run first. A tap on a known cell opens the deep clean or video screen and then closes this one.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.by.zhangying.adhelper.ADHelper;
import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.base.BaseActivity;
import com.norvitor.abp.aneu.listener.RxOnClickListener;
import com.norvitor.abp.aneu.support.CellClickSupport;
import com.norvitor.abp.aneu.ui.config.Constant;
import com.norvitor.abp.aneu.ui.util.Utils;
import com.norvitor.abp.aneu.ui.view.ADView;
import com.norvitor.abp.aneu.ui.view.clearfinish.ClearFinishItemView;
import com.norvitor.abp.aneu.ui.view.clearfinish.ClearFinishTextView;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClearFinishActivity extends BaseActivity implements RxOnClickListener {

    /**
     * Created in initTangram and destroyed in onDestroy; every other use of it happens between
     * those two calls.
     */
    private TangramEngine mEngine;
    RecyclerView mRecyclerView;
    TextView title;
    ImageView iv_back;
    JSONArray data;

    @Override
    protected int getContentId() {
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
        initAd();
    }

    private void initAd() {
        // The ad is requested once, each time the widgets are initialised; nothing else in this
        // class refers to it.
        ADHelper.getInstance().showScreenAD(this, 200, 300);
    }

    @Override
    protected void initTangram() {
        super.initTangram();
        title.setText(getIntent().getStringExtra("title"));
        TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(this);

        // Each cell type is registered under its class's simple name, so layout entries in
        // data.json must name these exact strings, or their cells will not be recognised.
        builder.registerCell(ClearFinishTextView.class.getSimpleName(), ClearFinishTextView.class);
        builder.registerCell(ClearFinishItemView.class.getSimpleName(), ClearFinishItemView.class);
        builder.registerCell(ADView.class.getSimpleName(), ADView.class);
        mEngine = builder.build();
        mEngine.bindView(mRecyclerView);
        // Passes this activity as the RxOnClickListener, so cell taps reach onClick below together
        // with the tapped BaseCell.
        mEngine.addSimpleClickSupport(new CellClickSupport(this));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Forwards every scroll to the engine so it can react to the list's new position.
                mEngine.onScrolled();
            }
        });
        byte[] da = Utils.getAssetsFile(this, "data.json");
        // A null result means the asset could not be read; the list is then left empty and only
        // the title shows.
        if (da != null) {
            // Decodes with the platform default charset, which is UTF-8 on Android.
            String str = new String(da);
            try {
                JSONArray jsonArray = new JSONArray(str);
                JSONObject object = jsonArray.getJSONObject(Constant.MainJSONIndex);//获取首页的布局
                data = object.getJSONArray("ClearFinish");//获取首页的clear  type
                mEngine.setData(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onClick(View view, BaseCell baseCell, int position) {
        // Cells whose id matches none of the three branches are ignored.
        if (baseCell.id.equals("clear_finish_deep")) {
            Intent in = new Intent(this, DeepCleanActivity.class);
            // The cell's "data" parameter is a JSON array string; DeepCleanActivity parses it as
            // its own layout.
            in.putExtra("data", baseCell.optStringParam("data"));
            startActivity(in);
            // Each branch finishes this screen after starting the next one, so Back does not
            // return here.
            finish();
        } else if (baseCell.id.equals("clear_finish_video")) {
            Intent in = new Intent(this, VideoActivity.class);
            // VideoActivity gets type 0 here, type 1 from the image cell below, and type 2 from
            // DeepCleanActivity.
            in.putExtra("type", 0);
            startActivity(in);
            finish();

        } else if (baseCell.id.equals("clear_finish_img")) {
            Intent in = new Intent(this, VideoActivity.class);
            in.putExtra("type", 1);
            startActivity(in);
            finish();


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEngine.destroy();
    }
}
