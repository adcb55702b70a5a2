/*
 * Lists large files or leftover packages from the shared Constant lists, lets the user tick
 * entries or select them all, and deletes the ticked ones after a confirmation dialog. The intent
 * extra "type" picks the title, the list and the Constant size total that are used. files is that
 * same list object, so removals here also change Constant. Ticked items gather in deleteList;
 * deleteFile removes them from disk and from the lists, then posts message 0 so mHandler refreshes
 * the adapter or shows the empty image.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.base.BaseActivity;
import com.norvitor.abp.aneu.bean.BigFile;
import com.norvitor.abp.aneu.ui.adapter.BigFileManageAdapter;
import com.norvitor.abp.aneu.ui.config.Constant;
import com.norvitor.abp.aneu.ui.dialog.DeleteDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BigFileActivity extends BaseActivity {
    RecyclerView mRecyclerView;

    private BigFileManageAdapter mBigFilesManageAdapter;

    /**
     * Same list object as Constant.BigFileList or Constant.PackageList, not a copy.
     */
    private List<BigFile> files;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs after deleteFile posts message 0; shows the empty image once nothing is left.
            if (msg.what == 0) {
                if (files.size() == 0) {
                    iv_load.setVisibility(View.VISIBLE);
                    iv_load.setImageResource(R.drawable.iv_null);
                }
                // Only reached after a non-empty deleteList, which needs a non-empty starting
                // list, so the adapter exists here.
                mBigFilesManageAdapter.setList(files);
                mBigFilesManageAdapter.notifyDataSetChanged();
            }
        }
    };
    ImageView iv_load;
    TextView tv_title;


    /**
     * The adapter is created only when the list starts non-empty, so mBigFilesManageAdapter stays
     * null otherwise; the select-all case checks for that.
     */
    private void initListView() {
        if (files.size() > 0) {
            iv_load.setVisibility(View.GONE);
            //展示大文件的集合
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mBigFilesManageAdapter = new BigFileManageAdapter(this, files);
            mRecyclerView.setAdapter(mBigFilesManageAdapter);
            mBigFilesManageAdapter.setListener(new BigFileManageAdapter.OnClickListener() {
                @Override
                public void onClick(int position, boolean isCheck) {
                    // Ticking adds the item and re-checks every item, so select-all turns on once
                    // all report isCheck; e.g. with three files and two ticked, ticking the third
                    // leaves flg true. Unticking always clears select-all.
                    if (isCheck) {
                        deleteList.add(files.get(position));
                        boolean flg = true;
                        for (BigFile file : files) {
                            if (!file.isCheck()) {
                                flg = false;
                            }
                        }
                        checkbox_quanxuan.setChecked(flg);
                    } else {
                        checkbox_quanxuan.setChecked(false);
                        deleteList.remove(files.get(position));
                    }
                }
            });
        } else {
            iv_load.setImageResource(R.drawable.iv_null);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Any value other than 0 selects the package list.
        int type = getIntent().getIntExtra("type",0);
        if (type == 0){
            tv_title.setText(R.string.bigfile);
            files = Constant.BigFileList;
        }else{
            tv_title.setText(R.string.clear_packages);
            files = Constant.PackageList;
        }
        initListView();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }


    @Override
    protected void initStatusBar() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending refresh so handleMessage can't touch views after the activity is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    //选中删除的集合
    private List<BigFile> deleteList = new ArrayList<>();
    CheckBox checkbox_quanxuan;

    //点击事件
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear:
                if (deleteList.size() > 0) {
                    // The prompt shows the count, e.g. 3 ticked files gives "删除3个文件？".
                    new DeleteDialog(this, "删除" + deleteList.size() + "个文件？", new DeleteDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            // Deletion runs on the main thread, where the list reads files; the
                            // list refresh comes back through mHandler.
                            deleteFile();
                        }

                        @Override
                        public void onNoClick() {

                        }
                    }).show();
                } else {
                    Toast.makeText(this, "请选择要清理的文件", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.checkbox_quanxuan:
                // An empty list has no adapter, so there is nothing to select.
                if (mBigFilesManageAdapter == null) {
                    break;
                }
                if (checkbox_quanxuan.isChecked()) {
                    //全选按钮被选中删除文件为全选
                    for (BigFile file : files) {
                        file.setCheck(true);
                    }
                    mBigFilesManageAdapter.notifyDataSetChanged();
                    // copy, so removing from files while deleting doesn't shrink this list
                    deleteList = new ArrayList<>(files);
                } else {
                    for (BigFile file : files) {
                        file.setCheck(false);
                    }
                    mBigFilesManageAdapter.notifyDataSetChanged();
                    deleteList = new ArrayList<>();
                }
                break;
        }
    }

    private void deleteFile() {
        // For each ticked entry: delete it from disk, drop it from the shown list, and subtract
        // its size from the matching Constant total; e.g. ticking files of sizes 10 and 25 lowers
        // the total by 35.
        for (int i = 0; i < deleteList.size(); i++) {
                BigFile f = deleteList.get(i);
                File file = new File(deleteList.get(i).getFile().getAbsolutePath());
                file.delete();
                files.remove(f);
            if (getIntent().getIntExtra("type",0) == 0) {
                Constant.BigFileSize -= f.getSize();
            }else{
                Constant.PackageSize -= f.getSize();
            }
        }
        if (getIntent().getIntExtra("type",0) == 0) {
            Constant.BigFileList.removeAll(deleteList);
        }else{
            Constant.PackageList.remove(deleteList);
        }
        // Reset so a later dialog counts only new ticks.
        deleteList = new ArrayList<>();
        mHandler.sendEmptyMessage(0);
    }

    @Override
    protected int getContentId() {
        // This screen uses the activity_music layout, which must contain every id
        // BigFileActivity_ViewBinding looks up.
        return R.layout.activity_music;
    }
}
