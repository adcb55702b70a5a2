/*
 * Screen for deleting local audio files. initData loads the list from LocalMusicUtils; if the list
 * is empty, a placeholder image shows and no adapter is created. Checking a row adds the item to
 * deleteList or removes it, the select-all box replaces deleteList as a whole, and the clear
 * button asks for confirmation before deleteFile removes each selected file from disk and from
 * MusicList. The refresh then reaches the adapter as message 0 on mHandler, which onDestroy clears
 * and sets to null.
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
import com.norvitor.abp.aneu.bean.Music;
import com.norvitor.abp.aneu.ui.adapter.MusicManageAdapter;
import com.norvitor.abp.aneu.ui.dialog.DeleteDialog;
import com.norvitor.abp.aneu.ui.util.LocalMusicUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MusicActivity extends BaseActivity {
    RecyclerView mRecyclerView;
    TextView tv_title;
    ImageView iv_load;
    CheckBox checkbox_quanxuan;

    private MusicManageAdapter mMusicManageAdapter;
    /**
     * Also given to the adapter, and given again through setList after each deletion.
     */
    private List<Music> MusicList = new ArrayList<>();
    /**
     * Items selected for deletion; the list is replaced, not cleared, on select-all and after
     * deleting.
     */
    private List<Music> deleteList = new ArrayList<>();


    @Override
    protected int getContentId() {
        return R.layout.activity_music;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        tv_title.setText(R.string.clear_music);
        MusicList = LocalMusicUtils.getMusic();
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
        if (mHandler != null) {
            // Dropping pending messages keeps handleMessage from touching the adapter after the
            // screen is gone.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    private void initListView() {
        if (MusicList.size() > 0) {
            iv_load.setVisibility(View.GONE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            mMusicManageAdapter = new MusicManageAdapter(this, MusicList);
            mRecyclerView.setAdapter(mMusicManageAdapter);

            // Decides by the item's own isCheck flag, not by the isChecked argument.
            mMusicManageAdapter.setOnListener((music, isChecked) -> {
                if (music.isCheck()) {
                    deleteList.add(music);
                } else {
                    deleteList.remove(music);
                }
            });
        }else{
            iv_load.setImageResource(R.drawable.iv_null);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear:
                if (deleteList.size() > 0) {
                    // The prompt carries the count; for example, three selected items give
                    // 删除3个音频文件？.
                    new DeleteDialog(this, "删除" + deleteList.size() + "个音频文件？", new DeleteDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            // Files are deleted on the UI thread, where the list reads MusicList;
                            // the list refresh comes back through mHandler message 0.
                            deleteFile();
                        }

                        @Override
                        public void onNoClick() {
                        }
                    }).show();
                } else {
                    Toast.makeText(this, "请选择要清理的音频", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.checkbox_quanxuan:
                // An empty list has no adapter, so there is nothing to select.
                if (mMusicManageAdapter == null) {
                    break;
                }
                if (checkbox_quanxuan.isChecked()) {
                    mMusicManageAdapter.setChecked(true);
                    mMusicManageAdapter.notifyDataSetChanged();
                    // A copy rather than MusicList itself: deleteFile removes items from MusicList
                    // while it walks deleteList, so with one shared list every second item would
                    // be skipped.
                    deleteList = new ArrayList<>(MusicList);
                } else {
                    mMusicManageAdapter.setChecked(false);
                    mMusicManageAdapter.notifyDataSetChanged();
                    deleteList = new ArrayList<>();
                }
                break;

        }
    }

    /**
     * Created without a looper argument on the activity's thread, so its messages are handled on
     * the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Setting the same list again and notifying redraws the rows that remain after
                // deletion.
                mMusicManageAdapter.setList(MusicList);
                mMusicManageAdapter.notifyDataSetChanged();
            }
        }
    };

    private void deleteFile() {
        for (int i = 0; i < deleteList.size(); i++) {
            File file = new File(deleteList.get(i).getPath());
            // The delete result is not checked, so the entry leaves MusicList even if the file
            // stays on disk.
            file.delete();
            MusicList.remove(deleteList.get(i));
        }
        // Starts a fresh selection so deleted items cannot be chosen again.
        deleteList = new ArrayList<>();
        mHandler.sendEmptyMessage(0);
    }


}
