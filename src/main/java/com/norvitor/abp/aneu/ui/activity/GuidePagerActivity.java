/*
 * First-run guide pager with three GuideFragment pages, which get type 0, 1 and 2 as an argument.
 * A GuideEvent posted on the default EventBus moves the pager one page forward. The activity is
 * registered from onCreate until onDestroy.
 */
package com.norvitor.abp.aneu.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.eventType.GuideEvent;
import com.norvitor.abp.aneu.ui.fragment.GuideFragment;
import com.norvitor.abp.aneu.ui.fragment.adapter.ViewPagerAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuidePagerActivity extends AppCompatActivity {

    ViewPager viewPager;

    private ArrayList<Fragment> mFragmentArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_pager);
        // Butter Knife is bound, yet viewPager is then looked up directly with findViewById.
        ButterKnife.bind(this);
        viewPager = findViewById(R.id.viewPager);
        // Registered only after viewPager is assigned, because onGetMessage reads it.
        EventBus.getDefault().register(this);

        initFragmentList();
        initWidget();
    }

    private void initFragmentList() {
        // Exactly three pages; the switch in onGetMessage assumes the last index is 2.
        for (int i = 0; i < 3; i++) {
            GuideFragment guideFragment = new GuideFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            guideFragment.setArguments(bundle);
            mFragmentArrayList.add(guideFragment);
        }
    }

    private void initWidget() {
        // The fragments belong to this activity's support fragment manager through the adapter.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.setFragmentList(mFragmentArrayList);
        viewPager.setAdapter(viewPagerAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, since it touches the pager. Example: an event on page 0 moves to
     * page 1, and on page 1 to page 2; on page 2 no case matches and nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(GuideEvent event) {
        int position = viewPager.getCurrentItem();
        switch (position) {
            case 0:
                viewPager.setCurrentItem(1);
                break;
            case 1:
                viewPager.setCurrentItem(2);
                break;
        }
    }
}
