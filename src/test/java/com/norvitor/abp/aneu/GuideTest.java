/*
 * Walks the three-page guide by tapping each page's fragment view. Taps advance the pager, the
 * guide flag in shared preferences is still false before the last tap and true after it, and the
 * last tap opens the main screen and finishes the guide. A GuideEvent posted on the last page
 * shows that page does not advance, and destroying the activity must leave it unregistered from
 * the default EventBus.
 */
package com.norvitor.abp.aneu;

import android.support.v4.view.ViewPager;

import com.norvitor.abp.aneu.eventType.GuideEvent;
import com.norvitor.abp.aneu.ui.activity.GuidePagerActivity;
import com.norvitor.abp.aneu.ui.activity.MainActivity;
import com.norvitor.abp.aneu.ui.fragment.adapter.ViewPagerAdapter;
import com.norvitor.abp.aneu.ui.util.Constants;
import com.norvitor.abp.aneu.ui.util.SharedPreUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GuideTest extends AppTestBase {

    /**
     * Clicks the root view of the fragment the adapter holds at the current position, then idles
     * 500 ms so the page change or activity start it causes has settled before the caller checks.
     */
    private static void tapPage(ViewPager pager) {
        ((ViewPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().performClick();
        idle(500);
    }

    @Test
    public void tapsAdvanceThroughThreePagesAndTheLastOpensTheMainScreen() {
        ActivityController<GuidePagerActivity> screen = Robolectric.buildActivity(GuidePagerActivity.class).setup();
        GuidePagerActivity guide = screen.get();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());

        tapPage(pager);
        assertEquals(1, pager.getCurrentItem());
        assertNull(nextActivity());
        tapPage(pager);
        assertEquals(2, pager.getCurrentItem());
        assertFalse(SharedPreUtils.getInstance().getBoolean(Constants.IS_GUIDE, false));
        EventBus.getDefault().post(new GuideEvent());   // the last page does not advance
        idle(500);
        assertEquals(2, pager.getCurrentItem());

        tapPage(pager);
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertTrue(SharedPreUtils.getInstance().getBoolean(Constants.IS_GUIDE, false));
        screen.destroy();
        assertFalse(EventBus.getDefault().isRegistered(guide));
    }
}
