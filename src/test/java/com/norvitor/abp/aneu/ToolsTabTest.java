/*
 * Checks the home screen's third page (index 2). battery(percent, millivolts, tenths of a degree)
 * feeds the page a battery state, so 312 shows as 31.2℃. The page shows the level, the voltage,
 * the temperature, a score from Constants.STATUS and an estimated time left. Cooling lowers the
 * temperature once and is refused on the next tap. Each tool row opens its own screen.
 */
package com.norvitor.abp.aneu;

import android.view.View;
import android.widget.TextView;

import com.norvitor.abp.aneu.ui.activity.CesuActivity;
import com.norvitor.abp.aneu.ui.activity.FlashlightActivity;
import com.norvitor.abp.aneu.ui.activity.MainActivity;
import com.norvitor.abp.aneu.ui.activity.VrepairActivity;
import com.norvitor.abp.aneu.ui.util.Constants;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ToolsTabTest extends AppTestBase {

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    @Test
    public void batteryFiguresCoolingAndTheToolsOpenTheirScreens() {
        MainActivity main = startMain();
        View tab = page(main, 2);
        battery(90, 4200, 312);

        assertEquals("90%", text(tab, R.id.tv_battery));
        assertEquals("4200mV", text(tab, R.id.tv_voltage));
        assertEquals("31.2℃", text(tab, R.id.tv_temperature));
        assertEquals(Constants.STATUS + "分", text(tab, R.id.tv_status));
        assertTrue(Constants.STATUS >= 70 && Constants.STATUS <= 90);
        // above 80%, each percent counts 15 to 16 units: one estimate at 90% gives 22:30 to 24:00
        int time = Integer.parseInt(text(tab, R.id.tv_hour)) * 60 + Integer.parseInt(text(tab, R.id.tv_minute));
        assertTrue(time >= 22 * 60 + 30 && time <= 24 * 60);

        tap(tab, "手机降温");
        assertEquals("降温成功,电池温度-0.2℃", toast());
        // 31.2 less 0.2 gives 31.0. The battery state was not fed again, so the drop comes from
        // the cooling tap alone.
        assertEquals("31.0℃", text(tab, R.id.tv_temperature));
        tap(tab, "手机降温");
        assertEquals("降温已成功，请稍后再次降温", toast());

        battery(0, 3500, 250);   // an empty battery has no time left
        assertEquals("0%", text(tab, R.id.tv_battery));
        assertEquals("00", text(tab, R.id.tv_hour));
        assertEquals("00", text(tab, R.id.tv_minute));

        // Each tool row is tapped by its label and must start its own activity.
        tap(tab, "电池修复");
        assertEquals(VrepairActivity.class.getName(), nextActivity().getComponent().getClassName());
        tap(tab, "网络测速");
        assertEquals(CesuActivity.class.getName(), nextActivity().getComponent().getClassName());
        tap(tab, "手电筒");
        assertEquals(FlashlightActivity.class.getName(), nextActivity().getComponent().getClassName());
    }
}
