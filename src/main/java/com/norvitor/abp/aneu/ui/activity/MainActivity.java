/*
 * Main screen with up to three tab pages whose order comes from assets/data.json. initData first
 * runs initFragmentList, which reads the first three entries and, through initOrder, adds a
 * fragment to the list and writes its icon into bgs at that entry's index. initTabLyout then makes
 * one tab per added fragment, and initWidget gives the list to the pager adapter and selects the
 * first tab. Selecting a tab moves the pager. The Back key uses a two-second window before it
 * opens an exit dialog.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.by.zhangying.adhelper.util.PermissionUtil;
import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.base.BaseActivity;
import com.norvitor.abp.aneu.ui.adapter.NoScrollViewPager;
import com.norvitor.abp.aneu.ui.config.Constant;
import com.norvitor.abp.aneu.ui.dialog.ExitDialog;
import com.norvitor.abp.aneu.ui.fragment.ClearFragment;
import com.norvitor.abp.aneu.ui.fragment.ShouYeFragment;
import com.norvitor.abp.aneu.ui.fragment.ToolFragment;
import com.norvitor.abp.aneu.ui.fragment.adapter.ViewPagerAdapter;
import com.norvitor.abp.aneu.ui.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    TabLayout mTab;
    NoScrollViewPager mNoScrollView;
    private ArrayList<Fragment> mFragmentArrayList = new ArrayList<>();

    private ShouYeFragment shouYeFragment;
    private ToolFragment toolFragment;
    private ClearFragment clearFragment;

    private int[] bgs;

    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initFragmentList();
        initTabLyout();
        initTabLayouListener();
        initWidget();
        // Keeping every page alive off screen means switching tabs never rebuilds a fragment; with
        // three pages the limit is 3.
        mNoScrollView.setOffscreenPageLimit(mFragmentArrayList.size());//设置缓存页面个数，防止重复创建
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        //设置适配器
        ViewPagerAdapter viewAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewAdapter.setFragmentList(mFragmentArrayList);
        mNoScrollView.setAdapter(viewAdapter);
        //默认选中第一个tab
        mTab.getTabAt(0).select();
        mNoScrollView.setCurrentItem(mTab.getSelectedTabPosition());
    }

    @Override
    protected void initStatusBar() {

    }

    /**
     * 初始化底部tab条
     */
    protected void initTabLyout() {
        for (int i = 0; i < mFragmentArrayList.size(); i++) {
            TabLayout.Tab tab = mTab.newTab();
            // Each tab uses a custom view whose image shows icon i from bgs, which initOrder wrote
            // for entry i.
            View view = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
            ImageView ivIndicator = view.findViewById(R.id.iv_tab_item);
            ivIndicator.setBackgroundResource(bgs[i]);
            tab.setCustomView(view);

            if (i == 0) ivIndicator.setFocusable(true);

            mTab.addTab(tab);
        }
    }

    /**
     * tab条点击监听
     */
    protected void initTabLayouListener() {
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reads the position from the TabLayout rather than from the tab argument; both
                // refer to the tab just selected.
                int position = mTab.getSelectedTabPosition();
                mNoScrollView.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    protected void initClick() {
        super.initClick();

    }

    /**
     * 初始化所有fragment
     */
    private void initFragmentList() {
        bgs = new int[3];
        shouYeFragment = new ShouYeFragment();
        toolFragment = new ToolFragment();
        clearFragment = new ClearFragment();


        // If the asset cannot be read, no fragment is added and the list stays empty.
        byte[] assetsFile = Utils.getAssetsFile(this, "data.json");
        if (assetsFile != null) {
            // Decoded with the platform's default charset.
            String json = new String(assetsFile);

            JSONObject jsonObject = null;
            JSONArray dataJA = null;

            try {
                dataJA = new JSONArray(json);

                // Only the first three entries are read. A shorter array throws JSONException at
                // the missing index, which is caught here, and the pages added before it stay.
                for (int i = 0; i < 3; i++) {
                    jsonObject = dataJA.getJSONObject(i);
                    String entry = jsonObject.toString();
                    // The page type is the first letter of the entry's first key. For
                    // {"Main":[...]}, characters 0 and 1 are the brace and the quote, so index 2
                    // gives "M".
                    String type = entry.substring(2, 3);

                    initOrder(i,type);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * A type other than M, P or T adds no page and leaves bgs[i] at 0.
     */
    private void initOrder(int i, String type){
        if (type.equals("M")) {

            bgs[i] = R.drawable.selector_shouye;
            mFragmentArrayList.add(shouYeFragment);

            // Records which data.json entry this page came from; the other two branches do the
            // same for their pages.
            Constant.MainJSONIndex = i;
        } else if (type.equals("P")) {
            bgs[i] = R.drawable.selector_phone_clear;
            mFragmentArrayList.add(clearFragment);

            Constant.ClearJSONIndex = i;
        } else if (type.equals("T")) {
            bgs[i] = R.drawable.selector_tools;
            mFragmentArrayList.add(toolFragment);

            Constant.ToolJSONIndex = i;
        }
    }

    /**
     * Starting at 0 puts the first Back press outside the two-second window.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long secondTime = System.currentTimeMillis();
            // Presses at 10000 ms and 11500 ms are 1500 ms apart, so the second press opens the
            // exit dialog. A press at 12500 ms shows the toast again and restarts the window from
            // that press.
            if (secondTime - firstTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                // Consuming the key keeps the default Back handling from closing the activity.
                return true;
            } else {
                // Confirming ends the whole process through System.exit(0), not just this
                // activity.
                new ExitDialog(MainActivity.this, "确定要退出吗？", () -> System.exit(0)).show();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The tabs' cards ask through PermissionUtil with this activity, so the answer comes here, not
     * to a fragment; it goes on to the listener that PermissionUtil keeps.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
