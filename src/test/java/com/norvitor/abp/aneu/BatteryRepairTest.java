/*
 * Drives the battery repair screen from the tools tab. The test sends a battery broadcast and sets
 * Constants.STATUS, starts the repair activity from the intent the tap produced, and runs the
 * looper until the activity finishes. The first case checks the rising percentage, the raised
 * score on the tools tab and the result screen; the second checks that a score of 93 is left as it
 * is.
 */
package com.norvitor.abp.aneu;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norvitor.abp.aneu.ui.activity.ClearFinishActivity;
import com.norvitor.abp.aneu.ui.activity.MainActivity;
import com.norvitor.abp.aneu.ui.activity.VrepairActivity;
import com.norvitor.abp.aneu.ui.util.Constants;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BatteryRepairTest extends AppTestBase {

    @Test
    public void progressToAHundredRaisesTheToolsTabsScoreThenTheResultScreen() {
        MainActivity main = startMain();
        View tools = page(main, 2);
        battery(50, 3900, 280);
        // Constants.STATUS is a static that the tools tab also shows, so it is set before the tap
        // and read back afterwards.
        Constants.STATUS = 75;
        tap(tools, "电池修复");
        VrepairActivity repair = start(VrepairActivity.class, nextActivity());

        idle(3000);
        // After 3 seconds the progress is expected to be below 50%: an optional tens digit from 1
        // to 4, then one digit.
        assertTrue(((TextView) repair.findViewById(R.id.tv_parent)).getText().toString().matches("[1-4]?[0-9]%"));
        idleUntil(repair::isFinishing);
        assertEquals("100%", ((TextView) repair.findViewById(R.id.tv_parent)).getText().toString());
        // Starting from 75, the repair is expected to add 2 to 5 points.
        assertTrue(Constants.STATUS >= 77 && Constants.STATUS <= 80);
        assertEquals(Constants.STATUS + "分", ((TextView) tools.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("电池修复成功", toast());
        Intent result = nextActivity();
        assertEquals(ClearFinishActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("电池修复完成", result.getStringExtra("title"));
    }

    @Test
    public void aGoodBatteryIsNotRepairedFurther() {
        startMain();
        battery(50, 3900, 280);
        Constants.STATUS = 93;
        VrepairActivity repair = start(VrepairActivity.class, new Intent(app, VrepairActivity.class));
        idleUntil(repair::isFinishing);
        // At 93 the score stays unchanged and only a toast reports that the battery is already
        // good.
        assertEquals(93, Constants.STATUS);
        assertEquals("修复失败，当前电池状态已经很好了", toast());
    }
}
