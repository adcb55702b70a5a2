/*
 * Follows the speed-up flow from the home screen. The home card shows Constant.Speed as the
 * percentage used. The speed-up screen counts its figure up to 100, opens the result screen,
 * raises Constant.Count and lowers Constant.Speed. An EVENT_SPEED on the EventBus lowers the
 * figure, and the home card counts down to it. The second test posts that event directly, to check
 * that a second event during the count ends at the lower figure.
 */
package com.norvitor.abp.aneu;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norvitor.abp.aneu.eventType.EventType;
import com.norvitor.abp.aneu.eventType.updateEvent;
import com.norvitor.abp.aneu.ui.activity.ClearFinishActivity;
import com.norvitor.abp.aneu.ui.activity.MainActivity;
import com.norvitor.abp.aneu.ui.activity.SpeedActivity;
import com.norvitor.abp.aneu.ui.config.Constant;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SpeedUpTest extends AppTestBase {

    private static String memory(MainActivity main) {
        // Climbs from the card's label to the card view that holds its memory figure.
        View card = (View) findText(main.getWindow().getDecorView(), "手机加速").getParent().getParent();
        return ((TextView) card.findViewById(R.id.clean_data)).getText().toString();
    }

    @Test
    public void countsToAHundredThenTheResultScreenAndTheHomeCardsMemoryUseDrops() {
        MainActivity main = startMain();
        int used = Constant.Speed;
        int count = Constant.Count;
        assertEquals(used + "%已占用", memory(main));
        tap(main, "手机加速");
        SpeedActivity speed = start(SpeedActivity.class, nextActivity());

        // After 3.5 s the count is under way but not done, so the figure lies strictly between 0
        // and 100.
        idle(3500);
        int shown = Integer.parseInt(((TextView) speed.findViewById(R.id.tv_parent)).getText().toString());
        assertTrue(shown > 0 && shown < 100);
        idleUntil(speed::isFinishing);
        assertEquals("100", ((TextView) speed.findViewById(R.id.tv_parent)).getText().toString());
        Intent result = nextActivity();
        assertEquals(ClearFinishActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("手机加速完成", result.getStringExtra("title"));
        assertEquals(count + 1, Constant.Count);

        assertTrue(Constant.SPEED);
        // The figure drops by more than 4 points. The card reaches it only by counting, so it is
        // polled.
        assertTrue(Constant.Speed < used - 4);
        idleUntil(() -> memory(main).equals(Constant.Speed + "%已占用"));
    }

    @Test
    public void aSecondSpeedUpDuringTheCountUpStopsAtItsLowerFigure() {
        MainActivity main = startMain();
        EventBus.getDefault().post(new updateEvent(EventType.EVENT_SPEED));   // as a speed-up screen ends
        int first = Constant.Speed;
        // The card passes through first - 1 on its way down, which proves the count is still
        // running when the second event arrives.
        idleUntil(() -> memory(main).equals((first - 1) + "%已占用"));
        EventBus.getDefault().post(new updateEvent(EventType.EVENT_SPEED));
        assertTrue(Constant.Speed < first - 1);
        // Waits well past any count. The card must show the second, lower figure rather than stop
        // at the first.
        idle(30000);
        assertEquals(Constant.Speed + "%已占用", memory(main));
    }

    @Test
    public void theButtonStopsIt() {
        startMain();
        SpeedActivity speed = start(SpeedActivity.class, new Intent(app, SpeedActivity.class));
        speed.findViewById(R.id.btn_speed).performClick();
        assertEquals("停止加速", toast());
        assertTrue(speed.isFinishing());
    }
}
