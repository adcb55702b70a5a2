/*
 * Follows the optimise screen opened from the home tab with a grade of 80. The test instance
 * subscribes itself to the default EventBus to record updateEvent types, then checks that the
 * grade rises to 81 while the screen still shows 80, that OPT is stamped, that the three rows
 * finish one at a time, and that the result screen opens with its title. A second test stops the
 * run with the first mImageView.
 */
package com.norvitor.abp.aneu;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norvitor.abp.aneu.eventType.EventType;
import com.norvitor.abp.aneu.eventType.updateEvent;
import com.norvitor.abp.aneu.ui.activity.ClearFinishActivity;
import com.norvitor.abp.aneu.ui.activity.MainActivity;
import com.norvitor.abp.aneu.ui.activity.OptimizeActivity;
import com.norvitor.abp.aneu.ui.config.Constant;
import com.norvitor.abp.aneu.ui.view.mImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OptimizeTest extends AppTestBase {

    /**
     * Collects the type of each updateEvent delivered while this test instance is registered.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(updateEvent event) {
        events.add(event.getType());
    }

    /**
     * Climbs one parent from the row title to the row, then reads its status text.
     */
    private static String status(OptimizeActivity optimize, String row) {
        View view = (View) findText(optimize.getWindow().getDecorView(), row).getParent();
        return ((TextView) view.findViewById(R.id.status)).getText().toString();
    }

    private OptimizeActivity startOptimize() {
        MainActivity main = startMain();
        Constant.Count = 80;
        tap(main, "手机优化");
        return start(OptimizeActivity.class, nextActivity());
    }

    @Test
    public void rowsFinishInTurnTheScoreRisesAndTheResultScreenFollows() {
        OptimizeActivity optimize = startOptimize();
        EventBus.getDefault().register(this);
        long before = System.currentTimeMillis();

        // tv_count still reads 80 after Count has reached 81, so the label keeps the starting
        // grade.
        idleUntil(() -> Constant.Count == 81);
        assertEquals("80", ((TextView) optimize.findViewById(R.id.tv_count)).getText().toString());
        assertTrue(Constant.OPT >= before);
        assertTrue(events.contains(EventType.EVENT_OPT));
        // A row's status stays empty until its turn, so waiting for one to fill while the next is
        // still empty proves the rows finish in order.
        idleUntil(() -> !status(optimize, "系统优化").isEmpty());
        assertEquals("优化完成", status(optimize, "系统优化"));
        assertEquals("", status(optimize, "运行加速"));
        idleUntil(() -> !status(optimize, "运行加速").isEmpty());
        assertEquals("优化完成", status(optimize, "运行加速"));
        assertEquals("", status(optimize, "安全检测"));
        idleUntil(optimize::isFinishing);
        assertEquals("优化完成", status(optimize, "安全检测"));
        Intent result = nextActivity();
        assertEquals(ClearFinishActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("手机优化完成", result.getStringExtra("title"));
    }

    @Test
    public void stopEndsIt() {
        OptimizeActivity optimize = startOptimize();
        idle(1000);
        find(optimize.getWindow().getDecorView(), mImageView.class).get(0).performClick();
        assertEquals("停止优化", toast());
        assertTrue(optimize.isFinishing());
    }
}
