/*
 * Drives the junk scan screen. startScan seeds the five junk sizes in Constant with 1 to 5 MB,
 * registers this instance on the EventBus and opens the scan. The tests then let the stages run,
 * or stop them, and check the total shown and the .apk files PhoneUtil collected. The cleaning tap
 * must have these effects: one result screen, all five sizes back to zero, Constant.Count up by
 * one and a single EVENT_RUBBISH event.
 */
package com.norvitor.abp.aneu;

import android.content.Intent;
import android.widget.TextView;

import com.norvitor.abp.aneu.base.BaseApplication;
import com.norvitor.abp.aneu.eventType.EventType;
import com.norvitor.abp.aneu.eventType.updateEvent;
import com.norvitor.abp.aneu.ui.activity.ClearFinishActivity;
import com.norvitor.abp.aneu.ui.activity.RubbishScanActivity;
import com.norvitor.abp.aneu.ui.config.Constant;
import com.norvitor.abp.aneu.ui.util.PhoneUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RubbishScanTest extends AppTestBase {

    /**
     * One mebibyte. The seeded sizes are whole multiples of it, so the shown totals are whole
     * numbers: 1 + 2 + 3 + 4 gives 10.0.
     */
    private static final long MB = 1024 * 1024;
    /**
     * Types of every updateEvent posted while this instance is registered, in order. The clean
     * step expects exactly one.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * EventBus calls this for each posted updateEvent, because startScan registers this instance.
     */
    @Subscribe
    public void onEvent(updateEvent event) {
        events.add(event.getType());
    }

    private static String text(RubbishScanActivity scan, int id) {
        return ((TextView) scan.findViewById(id)).getText().toString();
    }

    private RubbishScanActivity startScan() {
        BaseApplication.initUM();
        Constant.HuancunSize = MB;
        Constant.UninstallSize = 2 * MB;
        Constant.totalADSize = 3 * MB;
        Constant.ElseSize = 4 * MB;
        Constant.PackageSize = 5 * MB;
        EventBus.getDefault().register(this);
        return start(RubbishScanActivity.class, new Intent(app, RubbishScanActivity.class));
    }

    private void cleanAndCheckTheResult(RubbishScanActivity scan) {
        // Read before the clean, so the check below proves a single increment for two taps.
        int count = Constant.Count;
        click(scan.findViewById(R.id.btn_stop));
        click(scan.findViewById(R.id.btn_stop));   // a second tap cleans no more
        // Lets the clean finish before the started activity is read.
        idle(2000);
        Intent result = nextActivity();
        assertEquals(ClearFinishActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("垃圾清理完成", result.getStringExtra("title"));
        assertTrue(scan.isFinishing());
        assertEquals(Arrays.asList(0L, 0L, 0L, 0L, 0L), Arrays.asList(Constant.HuancunSize, Constant.UninstallSize,
                Constant.totalADSize, Constant.ElseSize, Constant.PackageSize));
        assertEquals(count + 1, Constant.Count);
        assertEquals(Arrays.asList(EventType.EVENT_RUBBISH), events);
        // No second result screen follows. Together with the single event, this shows the second
        // tap did nothing more.
        assertNull(nextActivity());
    }

    /** The first three stages take up to 17 s; then the walk, and the last two stages. */
    private static void scanToTheEnd(RubbishScanActivity scan) throws InterruptedException {
        idle(17000);
        waitUntil(() -> text(scan, R.id.tv_scan).equals("扫描完成"));
    }

    @Test
    public void fiveStagesWalkTheApksThenCleanResetsTheSizes() throws Exception {
        // The two lower-case .apk files add 3 + 1 = 4 MB to the seeded 1 + 2 + 3 + 4 MB, giving
        // 14.0. The third file is created only to be left out.
        File game = file("Download/game.apk", 3 * MB, 0);
        File tool = file("Android/obb/tool.apk", MB, 0);
        file("Download/GAME2.APK", MB, 0);
        RubbishScanActivity scan = startScan();
        assertEquals("正在扫描 缓存垃圾", text(scan, R.id.tv_scan));

        scanToTheEnd(scan);
        assertEquals("扫描完成", text(scan, R.id.scan_status));
        // cache, residue, ads and other junk, and the .apk files found (upper-case suffixes are not)
        assertEquals("14.0", text(scan, R.id.scan_number));
        assertEquals(2, PhoneUtil.APKFileList.size());
        assertTrue(PhoneUtil.APKFileList.containsAll(Arrays.asList(game, tool)));

        cleanAndCheckTheResult(scan);
    }

    @Test
    public void storageThatCannotBeListedStillEndsTheScan() throws Exception {
        // Removing the storage root makes its listing fail. The scan must still reach its end,
        // with no .apk files found.
        sdcard.delete();
        RubbishScanActivity scan = startScan();
        scanToTheEnd(scan);
        assertEquals("10.0", text(scan, R.id.scan_number));   // cache, residue, ads and other junk
        assertEquals(0, PhoneUtil.APKFileList.size());
    }

    @Test
    public void stopEndsTheScanAndTheNextTapCleans() {
        RubbishScanActivity scan = startScan();
        scan.findViewById(R.id.btn_stop).performClick();
        assertEquals("已停止扫描", text(scan, R.id.tv_scan));
        // Idles longer than a full scan takes, so a later stage overwriting the stopped status
        // would show here.
        idle(30000);
        assertEquals("已停止扫描", text(scan, R.id.scan_status));

        cleanAndCheckTheResult(scan);
    }
}
