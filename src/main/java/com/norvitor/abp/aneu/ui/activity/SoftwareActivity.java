/*
 * Lists the installed user apps with placeholder entries spread among them, and opens the system
 * app-details page for a tapped row. initData starts MyRunnable on a worker thread, which loads
 * all packages and splits them into user and system lists. It then posts message 0 to mHandler,
 * whose handleMessage runs initRecyclerView on the UI thread to insert placeholders and build the
 * adapter. onDestroy clears mHandler, so a worker that finishes late posts nothing.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.base.BaseActivity;
import com.norvitor.abp.aneu.bean.AppInfo;
import com.norvitor.abp.aneu.ui.adapter.SoftManageAdapter;
import com.norvitor.abp.aneu.ui.util.Constants;
import com.norvitor.abp.aneu.ui.util.PhoneTool;

import java.util.ArrayList;
import java.util.List;

public class SoftwareActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Full package list from the background load; MyRunnable rebuilds userAppInfos and
     * systemAppInfos from it.
     */
    private List<AppInfo> infos;
    /**
     * The list on screen; after initRecyclerView it also holds placeholder AppInfo entries, so
     * adapter positions index this list directly.
     */
    private List<AppInfo> userAppInfos;
    private List<AppInfo> systemAppInfos;
    private SoftManageAdapter mSoftManageAdapter;
    private boolean isStart = false;
    /**
     * Placeholder k is aimed at index FIRST_AD_POSITION + ITEMS_PER_AD * k of the list as it
     * stands at that moment.
     */
    public static int FIRST_AD_POSITION = 1;
    public static int ITEMS_PER_AD = 5;
    /**
     * Type for the next alternating placeholder; it flips between 1 and 2 after each use and,
     * being a field, carries over between calls.
     */
    private int adFlg = 1;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 0 is handled; MyRunnable sends it once the lists are ready.
            switch (msg.what) {
                case 0:
                    // 初始化recyclerView
                    initRecyclerView();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        userAppInfos = new ArrayList<AppInfo>();
        systemAppInfos = new ArrayList<AppInfo>();
        // The package scan runs off the UI thread; MyRunnable replaces both lists made here, and
        // initRecyclerView reads them only after message 0 arrives.
        new Thread(new MyRunnable()).start();

    }

    @Override
    protected void initWidget() {
        super.initWidget();

        //返回键
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Inserts placeholder rows into userAppInfos according to Constants.AD_SHOW_ORDER, then
     * attaches the adapter and sets the hint; it must run on the UI thread after MyRunnable has
     * filled the lists.
     */
    private void initRecyclerView() {
        switch (Constants.AD_SHOW_ORDER) {
            // Cases 1, 2 and the default behave the same: up to six placeholders whose types
            // alternate through adFlg.
            case 1:
                // The loop bound grows with each insert, but i < 6 caps it. For 20 apps, inserts
                // land at 1, 6, 11, 16 and 21 and grow the list to 25; index 26 is then past the
                // end and skipped. The result is five placeholders, with four apps between each
                // pair.
                for (int i = 0; i < userAppInfos.size(); i++) {
                    if (i < 6) {
                        int position = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        // Positions at or past the current end are skipped, so nothing is appended
                        // and a single app gets no placeholder.
                        if (position >= userAppInfos.size()) continue;

                        AppInfo listAPPInfo = new AppInfo();
                        listAPPInfo.setType(adFlg);
                        if (adFlg == 1) {
                            adFlg = 2;
                        } else {
                            adFlg = 1;
                        }
                        userAppInfos.add(position, listAPPInfo);
                    }
                }
                break;
            case 2:
                for (int i = 0; i < userAppInfos.size(); i++) {
                    if (i < 6) {
                        int position = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (position >= userAppInfos.size()) continue;

                        AppInfo listAPPInfo = new AppInfo();
                        listAPPInfo.setType(adFlg);
                        if (adFlg == 1) {
                            adFlg = 2;
                        } else {
                            adFlg = 1;
                        }
                        userAppInfos.add(position, listAPPInfo);
                    }
                }
                break;
            case 3:
                // At most three placeholders, all of type 2; case 4 is the same with type 1.
                for (int i = 0; i < userAppInfos.size(); i++) {
                    if (i < 3) {
                        int position = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (position >= userAppInfos.size()) continue;

                        AppInfo listAPPInfo = new AppInfo();
                        listAPPInfo.setType(2);
                        userAppInfos.add(position, listAPPInfo);
                    }
                }
                break;
            case 4:
                for (int i = 0; i < userAppInfos.size(); i++) {
                    if (i < 3) {
                        int position = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (position >= userAppInfos.size()) continue;

                        AppInfo listAPPInfo = new AppInfo();
                        listAPPInfo.setType(1);
                        userAppInfos.add(position, listAPPInfo);
                    }
                }
                break;
            default:
                for (int i = 0; i < userAppInfos.size(); i++) {
                    if (i < 6) {
                        int position = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (position >= userAppInfos.size()) continue;

                        AppInfo listAPPInfo = new AppInfo();
                        listAPPInfo.setType(adFlg);
                        if (adFlg == 1) {
                            adFlg = 2;
                        } else {
                            adFlg = 1;
                        }
                        userAppInfos.add(position, listAPPInfo);
                    }
                }
                break;
        }

        // The adapter gets the same list object, placeholders included.
        mSoftManageAdapter = new SoftManageAdapter(SoftwareActivity.this, userAppInfos);
        // Without a bound RecyclerView nothing is shown and no click listener is set.
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(SoftwareActivity.this));
            mRecyclerView.setAdapter(mSoftManageAdapter);
            mSoftManageAdapter.notifyDataSetChanged();
            // Size is zero only when there are no user apps, since a placeholder is only inserted
            // before an existing entry.
            if (userAppInfos.size() == 0) {
                mTvHint.setText("暂无应用数据");
            } else {
                mTvHint.setVisibility(View.INVISIBLE);
            }
            mSoftManageAdapter.setListener(new SoftManageAdapter.OnClickListener() {
                @Override
                public void onClick(int position) {
                    // position indexes userAppInfos, placeholder rows included.
                    viewAppDetail(userAppInfos.get(position));
                }
            });
        }
    }

    /**
     * Opens the system settings page for the app through a package: URI built from its package
     * name.
     */
    private void viewAppDetail(AppInfo appInfo) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + appInfo.getPackagename()));
        startActivity(intent);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    /**
     * 后台读取已安装应用，并按用户应用和系统应用分组
     */
    class MyRunnable implements Runnable {
        @Override
        public void run() {
            // Runs on the worker thread and writes the activity's fields directly; the UI thread
            // reads them only after the message below is handled.
            infos = PhoneTool.getPackages(SoftwareActivity.this);

            // Fresh lists replace those made in initData before the split.
            userAppInfos = new ArrayList<AppInfo>();
            systemAppInfos = new ArrayList<AppInfo>();
            for (AppInfo info : infos) {
                if (info.userApp) {
                    userAppInfos.add(info);
                } else {
                    systemAppInfos.add(info);
                }
            }

            // mHandler is nulled in onDestroy. It is read once into a local, so this check skips
            // posting when that has already happened and it cannot turn null before the send.
            Handler handler = mHandler;
            if (handler != null) {
                handler.obtainMessage(0).sendToTarget();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Pending messages are dropped before nulling, so a message already queued cannot call
            // initRecyclerView after destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getContentId() {
        // Layout resource supplied to BaseActivity through this override.
        return R.layout.activity_unstall_soft;
    }

    /**
     * Empty override: no status-bar setup on this screen.
     */
    @Override
    protected void initStatusBar() {

    }
}
