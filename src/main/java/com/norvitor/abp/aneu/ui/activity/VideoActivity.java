/*
 * Lists scanned media files grouped by date in an expandable list, lets the user tick single files
 * or whole days, and deletes the ticked files from storage. initData starts a scan whose reply
 * reaches ScanHandler, which calls initListView. That method picks the Constant list and date set
 * named by the intent's "type" extra, builds one child list per date on a background thread, then
 * posts message 1 so mHandler builds the adapter on the main thread. Checkbox clicks fill
 * deleteSet and indexSet. The clear button confirms, runs deleteFile, and message 0 reports
 * success and refreshes the list.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.base.BaseActivity;
import com.norvitor.abp.aneu.bean.Video;
import com.norvitor.abp.aneu.eventType.EventType;
import com.norvitor.abp.aneu.eventType.updateEvent;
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

import org.greenrobot.eventbus.EventBus;

public class VideoActivity extends BaseActivity {

    ExpandableListView mListView;
    ImageView iv_load;//空数据展示图
    ImageView iv_clear;//清理按钮

    TextView tvTitle;

    /**
     * Set to false when a deletion starts and back to true only when its message 0 arrives. Until
     * then, further clear requests are refused.
     */
    private boolean ClearFinish = true;//清理是否完成，防止重复点击

    /**
     * Media kind read from the "type" extra, 0, 1 or 2; it selects the Constant lists, the screen
     * title, the success text and which size counter deleteFile lowers.
     */
    private int type;
    String title;

    /**
     * Created only when videoList is non-empty; message 0 in mHandler refreshes it after a
     * deletion.
     */
    private MyBaseExpandableListAdapter mVideoManageAdapter;
    private ArrayList<Video> videoList = new ArrayList<>();
    //选中的条目
    private HashSet<Video> deleteSet = new HashSet<>();
    /**
     * Entry i holds the videos of the date label at mGroupList index i; both lists are reversed
     * together so this pairing holds.
     */
    private ArrayList<ArrayList<Video>> mChildenList = new ArrayList<>();
    private ArrayList<String> mGroupList = new ArrayList<>();
    /**
     * Group positions the user has touched through any checkbox; deleteFile prunes items and empty
     * groups only in these groups.
     */
    private HashSet indexSet = new HashSet();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mListView.setGroupIndicator(null);
        //主动扫描文件
        FileUtil.scanFile(ScanHandler, FileUtil.path, 0);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initStatusBar() {
    }

    @Override
    protected void initWidget() {
        super.initWidget();

    }

    private void initListView() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing; a value outside 0..2 leaves videoList and
        // mGroupList empty, so initAdapter shows the empty-data image.
        type = intent.getIntExtra("type", 0);
        switch (type) {
            case 0:

                tvTitle.setText(R.string.clear_video);
                // videoList refers to the shared Constant list itself, while mGroupList is a new
                // list built from the set's current contents.
                videoList = Constant.VideoList;
                mGroupList = new ArrayList<>(Constant.VideoSet);
                break;
            case 1:
                tvTitle.setText(R.string.clear_album);
                videoList = Constant.ImgList;
                mGroupList = new ArrayList<>(Constant.ImgSet);
                break;
            case 2:
                tvTitle.setText(R.string.clear_iv);
                videoList = Constant.A_VList;
                mGroupList = new ArrayList<>(Constant.A_VSet);
                break;

        }
        // Grouping runs off the main thread; mChildenList is filled here and only read on the main
        // thread after message 1 arrives.
        new Thread() {
            @Override
            public void run() {
                super.run();

                int size = mGroupList.size();
                // For dates A and B and videos dated A, B, A, the children become [[v1, v3],
                // [v2]]; null videos and videos without a date land in no group.
                for (int i = 0; i < size; i++) {
                    String lastData = mGroupList.get(i);
                    ArrayList<Video> videos = new ArrayList<>();

                    for (Video video : videoList) {
                        if (video == null || video.getDate() == null) {
                            continue;
                        }
                        if (video.getDate().equals(lastData)) {
                            videos.add(video);
                        }
                    }
                    mChildenList.add(videos);

                }
                //将集合顺序倒置，展示最新数据
                Collections.reverse(mGroupList);
                Collections.reverse(mChildenList);
                //显示修改大组目
                String today = DateFormatUtils.long2Str(System.currentTimeMillis(), false);
                // 86400000 ms is 24 hours, so this is the same time one day earlier.
                String yestoday = DateFormatUtils.long2Str(System.currentTimeMillis() - 86400000L, false);
                if (mGroupList.size() > 0) {
                    if (today.equals(mGroupList.get(0))) {
                        mGroupList.set(0, "今天");
                    } else if (yestoday.equals(mGroupList.get(0))) {
                        mGroupList.set(0, "昨天");
                    }
                    if (mGroupList.size() > 1) {
                        if (yestoday.equals(mGroupList.get(1))) {
                            mGroupList.set(1, "昨天");
                        }
                    }
                }
                //加载数据
                mHandler.sendEmptyMessage(1);
            }
        }.start();


    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // The kind word chosen here is joined with the words for "cleared successfully" in
                // the dialog text.
                switch (type) {
                    case 0:
                        title = "视频";
                        break;
                    case 1:
                        title = "图片";
                        break;
                    case 2:
                        title = "文件";
                        break;
                }
                new ClearImgDialog(VideoActivity.this, title + "清理成功", new ClearImgDialog.OnClickListener() {
                    @Override
                    public void onClick() {

                    }
                }).show();

                mVideoManageAdapter.notifyDataSetChanged();
                // Clearing is allowed again only after the list has been refreshed.
                ClearFinish = true;

            } else {
                // Skips building the adapter when the activity is already closing.
                if (!isFinishing()) {
                    initAdapter();
                }
            }

        }
    };

    private void initAdapter() {

        // The check uses the whole media list of the type, not the grouped lists.
        if (videoList.size() == 0) {
            iv_load.setVisibility(View.VISIBLE);
            iv_load.setImageResource(R.drawable.iv_null);
            mListView.setVisibility(View.INVISIBLE);
        } else {
            iv_load.setVisibility(View.GONE);
            mVideoManageAdapter = new MyBaseExpandableListAdapter(mGroupList, mChildenList, VideoActivity.this, false);
            mListView.setAdapter(mVideoManageAdapter);
            // Opens the first group, which after the reversal is the first label in the list.
            mListView.expandGroup(0);

            // A group checkbox ticks or unticks every child of that group and adds them to or
            // removes them from deleteSet; the group is recorded in indexSet either way.
            mVideoManageAdapter.setGroupOnClick(new MyBaseExpandableListAdapter.OnGroupListener() {
                @Override
                public void onClick(int groupPosition, boolean isChecked) {
                    if (isChecked) {
                        for (int i = 0; i < mChildenList.get(groupPosition).size(); i++) {
                            mChildenList.get(groupPosition).get(i).setCheck(true);
                            deleteSet.add(mChildenList.get(groupPosition).get(i));
                        }
                    } else {
                        for (int i = 0; i < mChildenList.get(groupPosition).size(); i++) {
                            mChildenList.get(groupPosition).get(i).setCheck(false);
                            deleteSet.remove(mChildenList.get(groupPosition).get(i));
                        }
                    }
                    mVideoManageAdapter.notifyDataSetChanged();
                    indexSet.add(groupPosition);
                }
            });
            // A child checkbox changes only that video's membership in deleteSet, then passes its
            // group to the adapter's update_check.
            mVideoManageAdapter.setExpandOnClick(new MyBaseExpandableListAdapter.OnClickListener() {
                @Override
                public void onClick(int groupPosition, int childPosition, boolean isChecked) {
                    Video video = mChildenList.get(groupPosition).get(childPosition);

                    if (isChecked) {
                        deleteSet.add(video);
                    } else {
                        deleteSet.remove(video);
                    }
                    indexSet.add(groupPosition);
                    mVideoManageAdapter.update_check(groupPosition);
                }
            });

        }
    }

    //删除勾选的文件
    private void deleteFile() {


        // Copies the selection first, so clearing deleteSet inside the loop does not affect which
        // files are processed.
        ArrayList<Video> commList = new ArrayList<Video>(deleteSet);
        if (commList.size() > 0) {
            long StorageSize = 0;
            for (int i = 0; i < commList.size(); i++) {
                File file = commList.get(i).getFile();
                try {
                    // Each file's byte count is read through available() before deletion and
                    // summed; for files of 1000 and 2500 bytes, StorageSize is 3500 and is taken
                    // off the counter for the type.
                    fis = new FileInputStream(file);
                    StorageSize += fis.available();
                    fis.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                file.delete();
                deleteSet = new HashSet<>();
            }
            // Type 0 lowers the video counter and type 1 the image counter; type 2 changes
            // neither.
            switch (type) {
                case 0:
                    Constant.VideoSize -= StorageSize;
                    break;
                case 1:
                    Constant.ImgSize -= StorageSize;
                    break;
            }
            Iterator iterator = indexSet.iterator();
            ArrayList<ArrayList<Video>> temChilden = new ArrayList<>();
            List<String> temGroup = new ArrayList<>();

            // Emptied groups are only collected here and removed after the loop, so the positions
            // taken from indexSet still point at the right entries while it runs.
            while (iterator.hasNext()) {
                int groupPosition = (int) iterator.next();
                ArrayList<Video> videos = mChildenList.get(groupPosition);
                videos.removeAll(commList);
                if (videos.size() == 0) {
                    temChilden.add(videos);
                    temGroup.add(mGroupList.get(groupPosition));
                }
            }
            // removeAll matches by equals, so the emptied lists and their labels are removed by
            // value.
            mChildenList.removeAll(temChilden);
            mGroupList.removeAll(temGroup);
            temChilden.clear();
            temGroup.clear();
            indexSet.clear();

        } else {
            Toast.makeText(VideoActivity.this, "请先选择要清理的视频", Toast.LENGTH_SHORT).show();
        }

    }



    /**
     * The view binding calls this for the back and clear buttons.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:

                finish();
                break;
            case R.id.iv_clear:
                if (ClearFinish) {
                    if (deleteSet.size() > 0) {
                        new DeleteDialog(this, "您勾选了" + deleteSet.size() + "个文件，是否确认删除", new DeleteDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                // Set before the deletion, so any click before message 0 arrives
                                // gets the "in progress" toast. Deletion runs on the main thread,
                                // where the list reads the groups.
                                ClearFinish = false;
                                deleteFile();
                                // Queued after deleteFile returns, so the success dialog and
                                // refresh come after the lists have been pruned.
                                mHandler.sendEmptyMessage(0);


                            }

                            @Override
                            public void onNoClick() {
                            }
                        }).show();
                    } else {
                        Toast.makeText(VideoActivity.this, "请先选择要清理的文件", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(VideoActivity.this, "正在清理中，请勿重复点击", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Runs on the main looper. It marks the scan finished in Constant, builds the list unless the
     * activity is closing, and always posts EVENT_UPSIZE on EventBus.
     */
    private Handler ScanHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Constant.ISFINISH = true;
            if (!VideoActivity.this.isFinishing()) {
                initListView();
            }
            EventBus.getDefault().post(new updateEvent(EventType.EVENT_UPSIZE));
        }
    };
    /**
     * One stream field is reused for each file in deleteFile and closed after its size is read.
     */
    FileInputStream fis = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The binding calls this after the View overload for the back button.
     */
    public void onViewClicked() {
        finish();
    }
}
