/*
 * Lists the files found under one of two scan paths in three tabs (images, videos, other files),
 * each grouped by date with checkboxes, and deletes the checked entries. initData starts
 * FileUtil.scanFile with ScanHandler. When that handler runs, initTitle fills the tab counts and
 * initListView groups the image list on a worker thread. The worker sends message 1 to mHandler,
 * so initAdapter builds the list on the main thread. Selection is held in three places that the
 * click callbacks keep in step: each Video's check flag, deleteSet of chosen items, and indexSet
 * of touched group indexes. isLoad blocks tab switches, select-all and clearing until initAdapter
 * has run.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.base.BaseActivity;
import com.norvitor.abp.aneu.bean.Video;
import com.norvitor.abp.aneu.ui.adapter.MyBaseExpandableListAdapter;
import com.norvitor.abp.aneu.ui.config.Constant;
import com.norvitor.abp.aneu.ui.dialog.ClearImgDialog;
import com.norvitor.abp.aneu.ui.dialog.DeleteDialog;
import com.norvitor.abp.aneu.ui.util.DateFormatUtils;
import com.norvitor.abp.aneu.ui.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class QQActivity extends BaseActivity {

    /**
     * Passed to each new adapter; true only while the file tab is shown.
     */
    private boolean isFile;
    CheckBox all_check;
    ImageView iv_load;
    ExpandableListView mListView;
    TextView tv_qq_img;
    TextView tv_qq_img_number;
    TextView tv_qq_video;
    TextView tv_qq_video_number;
    TextView tv_qq_file;
    TextView tv_qq_file_number;

    private MyBaseExpandableListAdapter mVideoManageAdapter;
    /**
     * Parallel to mGroupList: the child list at index i holds the videos whose date equals group
     * i's date string.
     */
    private ArrayList<ArrayList<Video>> mChildenList;
    private ArrayList<String> mGroupList;
    /**
     * With ChooseImg, picks the current tab; both false means the file tab. deleteFile and the
     * success dialog read these to pick the list and the title.
     */
    private boolean ChooseVideo;
    private boolean ChooseImg = true;
    private ArrayList<Video> videoList;
    /**
     * Items chosen for deletion; a set, so checking the same item twice keeps one entry.
     */
    private HashSet<Video> deleteSet;
    /**
     * False from confirming a delete until message 0 is handled, so a second clear is refused with
     * a toast.
     */
    private boolean ClearFinish = true;
    /**
     * Group indexes touched by any selection. deleteFile prunes only groups listed here, so every
     * path that checks an item must add its group index.
     */
    private HashSet indexSet = new HashSet();

    /**
     * True from launch and from each tab switch until initAdapter finishes.
     */
    private boolean isLoad = true;
    String title;
    /**
     * Bound to the main looper. Any message it receives (the scan result) refreshes the counts and
     * opens the image tab.
     */
    private Handler ScanHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            initTitle();
            initListView(Constant.QQImgList,Constant.QQImgSet);
        }
    };

    /**
     * Built without a looper, so it binds to the thread that creates the activity. what 0 means a
     * clear finished; any other value (the worker sends 1) means grouping finished.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0){
                if (ChooseImg){
                    title = "图片";
                }else if (ChooseVideo){
                    title = "视频";
                }else {
                    title = "文件";
                }
                new ClearImgDialog(QQActivity.this,title +"清理成功"
                        , ()->{}).show();
                initTitle();
                // Groups were removed and the remaining indexes have shifted, so the old indexes
                // are dropped.
                indexSet = new HashSet();
                mVideoManageAdapter.notifyDataSetChanged();
                ClearFinish=true;
            }else {
                initAdapter();
            }
        }
    };

    /**
     * Resets all selection state, shows the loading image and hides the list, then groups list by
     * date on a worker thread. set supplies the group keys, which must match Video.getDate()
     * strings.
     */
    private void initListView(final ArrayList<Video> list,final HashSet set) {
        mChildenList = new ArrayList<>();
        all_check.setChecked(false);
        deleteSet = new HashSet<>();
        // Group indexes of the last tab mean nothing in this one.
        indexSet = new HashSet();
        iv_load.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        videoList = list;
        // Video objects live in the shared Constant lists and keep their flags across tab visits,
        // so they are unchecked here.
        for (Video video :list) {
            if (video != null) {
                video.setCheck(false);
            }
        }
        // Group order is the set's iteration order; it is reversed below.
        mGroupList = new ArrayList<>(set);
        mListView.setGroupIndicator(null);
        // Grouping costs groups times videos comparisons. The result reaches the UI only through
        // message 1.
        new Thread() {
            @Override
            public void run() {
                super.run();
                int l = mGroupList.size();
                // Each group collects the videos whose date matches the group's date
                for (int i = 0; i <l; i++) {
                    String temp = mGroupList.get(i);
                    // The child list is added before filling, so index i lines up with group i
                    // even when no video matches.
                    mChildenList.add(new ArrayList<>());
                    for (Video video : videoList) {
                        // A null video, or one with a null date, joins no group.
                        if (video != null && video.getDate() != null && video.getDate().equals(temp)) {
                            mChildenList.get(i).add(video);
                        }
                    }
                }
                // Both lists are reversed together so the parallel indexes stay matched.
                Collections.reverse(mGroupList);
                Collections.reverse(mChildenList);
                // long2Str with false must give the same format as the group keys, or no label is
                // replaced.
                final String timeNow = DateFormatUtils.long2Str(System.currentTimeMillis(), false);
                // 86400 × 1000 = 86,400,000 ms, one day back.
                final String timeYesterday = DateFormatUtils.long2Str(System.currentTimeMillis()-86400L*1000, false);
                if (mGroupList.size()>0){
                    // Only the first group can become the today label; the first or second can
                    // become yesterday. For example, [today's date, yesterday's date, older]
                    // becomes [today label, yesterday label, older].
                    if (timeNow.equals(mGroupList.get(0))){
                        mGroupList.set(0,"今天");
                    }else if (timeYesterday.equals(mGroupList.get(0))){
                        mGroupList.set(0,"昨天");
                    }
                    if (mGroupList.size()>1&&timeYesterday.equals(mGroupList.get(1))){
                        mGroupList.set(1,"昨天");
                    }
                }
                // onDestroy sets mHandler to null, so a worker that finishes late posts nothing.
                if (mHandler != null){
                    mHandler.sendEmptyMessage(1);
                }
            }
        }.start();
    }

    /**
     * Read from the "type" extra; chooses which scan path initData passes to FileUtil.scanFile.
     */
    private boolean IsQQ;

    /**
     * Runs on the main thread after message 1. An empty list shows a placeholder and creates no
     * adapter, so mVideoManageAdapter stays null or keeps the previous tab's adapter.
     */
    private void initAdapter() {
        if (videoList.size() == 0) {
            iv_load.setVisibility(View.VISIBLE);
            iv_load.setImageResource(R.drawable.iv_null);
            mListView.setVisibility(View.INVISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            iv_load.setVisibility(View.GONE);
            mVideoManageAdapter = new MyBaseExpandableListAdapter(mGroupList, mChildenList, QQActivity.this,isFile);
            mListView.setAdapter(mVideoManageAdapter);
            mListView.expandGroup(0);
            // A group checkbox sets or clears every child and keeps deleteSet in step. Unchecking
            // always clears select-all, while checking re-evaluates it through setAll.
            mVideoManageAdapter.setGroupOnClick((index, groupCheck) -> {
                if (groupCheck) {
                    for (int i = 0; i < mChildenList.get(index).size(); i++) {
                        mChildenList.get(index).get(i).setCheck(true);
                        deleteSet.add(mChildenList.get(index).get(i));
                    }
                    setAll();
                } else {
                    all_check.setChecked(false);
                    for (int i = 0; i < mChildenList.get(index).size(); i++) {
                        mChildenList.get(index).get(i).setCheck(false);
                        deleteSet.remove(mChildenList.get(index).get(i));
                    }
                }
                mVideoManageAdapter.notifyDataSetChanged();
                // The index is recorded even on uncheck; deleteFile only drops groups that end up
                // empty.
                indexSet.add(index);
            });

            mVideoManageAdapter.setExpandOnClick((index, index1, isCheck) -> {
                Video video =mChildenList.get(index).get(index1);
                if (isCheck) {
                    // setAll reads the check flags, not deleteSet.
                    setAll();
                    deleteSet.add(video);
                } else {
                    all_check.setChecked(false);
                    deleteSet.remove(video);
                }
                indexSet.add(index);
                mVideoManageAdapter.update_check(index);
            });
        }
        // Cleared in both branches, so an empty tab can still be left.
        isLoad = false;
    }

    /**
     * Checks the select-all box only when every item is checked.
     */
    private void setAll() {
        boolean AllChecked = true;
        for (int i = 0; i < mGroupList.size(); i++) {
            for (int x = 0; x < mChildenList.get(i).size(); x++) {
                if (!mChildenList.get(i).get(x).isCheck()) {
                    AllChecked = false;
                    // Leaves only the inner loop; later groups are still scanned, but AllChecked
                    // cannot become true again.
                    break;
                }
            }
        }
        all_check.setChecked(AllChecked);
    }

    /**
     * Colors the image title and writes the sizes of the three shared lists. It runs after the
     * scan and after each deletion, so the counts reflect removals.
     */
    private void initTitle() {
        tv_qq_img.setTextColor(getResources().getColor(R.color.color_qq_title));
        tv_qq_img_number.setText(Constant.QQImgList.size()+"");
        tv_qq_video_number.setText(Constant.QQVideoList.size()+"");
        tv_qq_file_number.setText(Constant.QQFileList.size()+"");
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        IsQQ = getIntent().getBooleanExtra("type",false);
        if (IsQQ){
            FileUtil.scanFile(ScanHandler, FileUtil.QQpath, 2);
        }else {
            FileUtil.scanFile(ScanHandler, FileUtil.VXpath, 2);
        }
    }

    /**
     * Wired by QQActivity_ViewBinding to six views. Tab switches, select-all and clearing do
     * nothing until isLoad is false.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_check:
                if (!isLoad) {
                    // The CheckBox has already toggled when its click listener runs, so this reads
                    // the new state.
                    if (all_check.isChecked()) {
                        for (int i = 0; i < mGroupList.size(); i++) {
                            for (int x = 0; x < mChildenList.get(i).size(); x++) {
                                mChildenList.get(i).get(x).setCheck(true);
                                deleteSet.add(mChildenList.get(i).get(x));
                            }
                            indexSet.add(i);
                        }
                    } else {
                        for (int i = 0; i < mGroupList.size(); i++) {
                            for (int x = 0; x < mChildenList.get(i).size(); x++) {
                                mChildenList.get(i).get(x).setCheck(false);
                                deleteSet = new HashSet<>();
                            }
                            // Autoboxes i to Integer and removes that object from the set.
                            indexSet.remove(i);
                        }
                    }
                    // An empty first tab never created an adapter.
                    if (mVideoManageAdapter != null) {
                        mVideoManageAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_img:
                // A second tab tap during loading is refused with a toast, since the worker is
                // still writing the lists.
                if (!isLoad) {
                    isLoad = true;
                    ChooseImg = true;
                    ChooseVideo = false;
                    isFile = false;
                    tv_qq_video.setTextColor(getResources().getColor(R.color.color_qq_title_default));
                    tv_qq_img.setTextColor(getResources().getColor(R.color.color_qq_title));
                    tv_qq_file.setTextColor(getResources().getColor(R.color.color_qq_title_default));
                    initListView(Constant.QQImgList,Constant.QQImgSet);
                }else {
                    Toast.makeText(this, "加载中 请稍后", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_video:
                if (!isLoad) {
                    isLoad = true;
                    ChooseImg = false;
                    ChooseVideo = true;
                    isFile = false;
                    tv_qq_video.setTextColor(getResources().getColor(R.color.color_qq_title));
                    tv_qq_img.setTextColor(getResources().getColor(R.color.color_qq_title_default));
                    tv_qq_file.setTextColor(getResources().getColor(R.color.color_qq_title_default));
                    initListView(Constant.QQVideoList,Constant.QQVideoSet);
                }else {
                    Toast.makeText(this, "加载中 请稍后", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_file:
                if (!isLoad) {
                    isLoad = true;
                    ChooseImg = false;
                    ChooseVideo = false;
                    tv_qq_video.setTextColor(getResources().getColor(R.color.color_qq_title_default));
                    tv_qq_img.setTextColor(getResources().getColor(R.color.color_qq_title_default));
                    tv_qq_file.setTextColor(getResources().getColor(R.color.color_qq_title));
                    // Set before initListView so the adapter built in initAdapter gets it.
                    isFile = true;
                    initListView(Constant.QQFileList,Constant.QQFileSet);
                }else {
                    Toast.makeText(this, "加载中 请稍后", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_clear:
                if (!isLoad) {
                    if (ClearFinish){
                        if (deleteSet.size()>0) {
                            // The confirm dialog shows how many items are selected.
                            new DeleteDialog(QQActivity.this,"您勾选了"+deleteSet.size()+ "个文件，是否确认删除",new DeleteDialog.OnClickListener() {
                                @Override
                                public void onClick() {
                                    ClearFinish=false;
                                    // Deletion runs on the main thread, where the list reads the
                                    // groups; message 0 brings the refresh.
                                    deleteFile();
                                    mHandler.sendEmptyMessage(0);
                                }

                                @Override
                                public void onNoClick() {

                                }
                            }).show();
                        } else {
                            Toast.makeText(QQActivity.this, "请先选择要清理的文件", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(this, "正在清理中，请勿重复点击", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }



    /**
     * Reused for each file in deleteFile.
     */
    FileInputStream fis = null;
    /**
     * Runs on the main thread. Deletes each selected file from disk and from the shared list of
     * the current tab, then drops groups left empty.
     */
    private void  deleteFile(){
        // Snapshot of the selection, because deleteSet is replaced inside the loop; the snapshot
        // is also used to strip the groups below.
        ArrayList<Video> list=  new ArrayList<>(deleteSet);
        if(list.size()>0) {
            for (int i = 0; i < list.size(); i++) {
                Video video=list.get(i);
                File file = video.getFile();
                try {
                    // Opens and closes a stream on each file first. Failures are only printed, and
                    // delete() is still called.
                    fis = new FileInputStream(file);
                    fis.available();
                    fis.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The result of delete() is not checked, so the entry leaves the lists either way.
                file.delete();
                // The tab flags pick which shared Constant list loses the entry; remove matches by
                // Video.equals.
                if (ChooseImg){
                    Constant.QQImgList.remove(video);
                }else if (ChooseVideo){
                    Constant.QQVideoList.remove(video);
                }else {
                    Constant.QQFileList.remove(video);
                }
                deleteSet = new HashSet<>();
            }
            // Drop the groups that became empty after the deletion
            Iterator iterator = indexSet.iterator();
            ArrayList<ArrayList<Video>> need = new ArrayList<>();
            List<String> need2 =new ArrayList<>();
            int k;
            while (iterator.hasNext()) {
                // Example: indexSet {0, 2}. If every child of group 2 is in list, that child list
                // and its date label are collected.
                k = (int) iterator.next();
                ArrayList<Video> list2 = mChildenList.get(k);
                list2.removeAll(list);
                if (list2.size() == 0) {
                    need.add(list2);
                    need2.add(mGroupList.get(k));
                }
            }
            // Removal happens after the loop so the indexes stay valid while iterating. Empty
            // ArrayLists are equal, so this drops every empty child list; removeAll on labels
            // drops every matching string.
            mChildenList.removeAll(need);
            mGroupList.removeAll(need2);
            need.clear();
            need2.clear();
        }else {
            Toast.makeText(this, "请先选择要清理的视频", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getContentId() {
        // Layout that QQActivity_ViewBinding searches for the bound view ids.
        return R.layout.activity_q_q;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending messages and nulls both handlers, so the worker's null check skips
        // posting after the activity is gone.
        if (ScanHandler != null) {
            ScanHandler.removeCallbacksAndMessages(null);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
            ScanHandler = null;
        }
    }
}
