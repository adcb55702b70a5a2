/*
 * Checks MainActivity's three tabs, the release of its EventBus subscribers and receivers on
 * destroy, and its two-step back handling. The first test matches the pager's fragments and the
 * Constant JSON indexes to the tab order, then reads known text from the tool and clean pages
 * after selecting their tabs. The second builds the activity with a controller so it can be
 * destroyed, then checks that no subscriber remains for the update and battery events and that the
 * application holds no registered receivers.
 */
package com.norvitor.abp.aneu;

import android.support.design.widget.TabLayout;
import android.view.KeyEvent;

import com.norvitor.abp.aneu.base.BaseApplication;
import com.norvitor.abp.aneu.eventType.BatteryEvent;
import com.norvitor.abp.aneu.eventType.batteryN;
import com.norvitor.abp.aneu.eventType.updateEvent;
import com.norvitor.abp.aneu.ui.activity.MainActivity;
import com.norvitor.abp.aneu.ui.adapter.NoScrollViewPager;
import com.norvitor.abp.aneu.ui.config.Constant;
import com.norvitor.abp.aneu.ui.fragment.ClearFragment;
import com.norvitor.abp.aneu.ui.fragment.ShouYeFragment;
import com.norvitor.abp.aneu.ui.fragment.ToolFragment;
import com.norvitor.abp.aneu.ui.fragment.adapter.ViewPagerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestBase {

    @Test
    public void threeTabsInTheOrderOfDataJsonEachShowingItsPage() {
        MainActivity main = startMain();
        TabLayout tabs = main.findViewById(R.id.tab_tl_indicator);
        NoScrollViewPager pager = main.findViewById(R.id.tab_vp);
        ViewPagerAdapter pages = (ViewPagerAdapter) pager.getAdapter();
        assertEquals(3, tabs.getTabCount());
        assertEquals(Arrays.asList(ShouYeFragment.class, ClearFragment.class, ToolFragment.class),
                Arrays.asList(pages.getItem(0).getClass(), pages.getItem(1).getClass(), pages.getItem(2).getClass()));
        // The three JSON index fields must be 0, 1 and 2, the positions of the home, clean and
        // tool pages.
        assertEquals(Arrays.asList(0, 1, 2), Arrays.asList(Constant.MainJSONIndex, Constant.ClearJSONIndex, Constant.ToolJSONIndex));

        tabs.getTabAt(2).select();
        idle(500);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(texts(pages.getItem(2).getView()).contains("手电筒"));
        tabs.getTabAt(1).select();
        idle(500);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(texts(pages.getItem(1).getView()).contains("大文件清理"));
    }

    @Test
    public void closingTheMainScreenLetsGoOfItsCardsAndTheBatteryReceiver() {
        BaseApplication.initUM();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(100);
        EventBus bus = EventBus.getDefault();
        assertTrue(bus.hasSubscriberForEvent(updateEvent.class) && bus.hasSubscriberForEvent(BatteryEvent.class));
        main.destroy();
        assertFalse(bus.hasSubscriberForEvent(updateEvent.class) || bus.hasSubscriberForEvent(BatteryEvent.class)
                || bus.hasSubscriberForEvent(batteryN.class));
        // An empty list means every receiver the screen registered, the battery one included, was
        // unregistered on destroy.
        assertEquals(Arrays.asList(), shadowOf(app).getRegisteredReceivers());
    }

    @Test
    public void backOnceHintsAndBackAgainAsksToExit() {
        MainActivity main = startMain();
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // The same back event is delivered twice: the first only toasts and shows no dialog, the
        // second asks for confirmation to exit.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, up);
        assertEquals("再按一次退出程序", toast());
        assertNull(dialogTexts());
        main.onKeyUp(KeyEvent.KEYCODE_BACK, up);
        assertTrue(dialogTexts().contains("确定要退出吗？"));
    }
}
