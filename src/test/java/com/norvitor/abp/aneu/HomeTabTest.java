/*
 * Exercises the home tab of MainActivity: the grade and each card's figure, the screen each card
 * opens with its extras, and the toasts that guard the cleaning, optimising and speed cards. Cards
 * are found by their title text, and the test climbs from that text to the card to read its
 * clean_data line. The tests write static fields of Constant directly, such as Count,
 * UninstallSize, OPT and SPEED, setting the values the guards read before each tap.
 */
package com.norvitor.abp.aneu;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.norvitor.abp.aneu.ui.activity.CesuActivity;
import com.norvitor.abp.aneu.ui.activity.DeepCleanActivity;
import com.norvitor.abp.aneu.ui.activity.MainActivity;
import com.norvitor.abp.aneu.ui.activity.OptimizeActivity;
import com.norvitor.abp.aneu.ui.activity.QQActivity;
import com.norvitor.abp.aneu.ui.activity.RubbishScanActivity;
import com.norvitor.abp.aneu.ui.activity.SettingActivity;
import com.norvitor.abp.aneu.ui.activity.SoftwareActivity;
import com.norvitor.abp.aneu.ui.activity.SpeedActivity;
import com.norvitor.abp.aneu.ui.activity.VideoActivity;
import com.norvitor.abp.aneu.ui.activity.VrepairActivity;
import com.norvitor.abp.aneu.ui.config.Constant;
import com.norvitor.abp.aneu.ui.util.FileUtil;
import com.norvitor.abp.aneu.ui.view.mImageView;

import org.json.JSONArray;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTabTest extends AppTestBase {

    /** The data line of the home card whose title is given. */
    private static String figure(MainActivity main, String title) {
        // Two getParent calls go from the title TextView to the card layout, so this relies on the
        // title sitting exactly two levels below the view that also holds clean_data.
        View card = (View) findText(main.getWindow().getDecorView(), title).getParent().getParent();
        return ((TextView) card.findViewById(R.id.clean_data)).getText().toString();
    }

    private Intent open(MainActivity main, String title) {
        tap(main, title);
        return nextActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void theGradeCountsUpAndTheCardsShowTheirFigures() throws Exception {
        // Installs one extra package through the package manager shadow so the app-count card has
        // a known figure: this package plus the app under test gives 2.
        PackageInfo user = new PackageInfo();
        user.packageName = "com.example.notes";
        user.applicationInfo = new ApplicationInfo();
        user.applicationInfo.packageName = user.packageName;
        shadowOf(app.getPackageManager()).installPackage(user);
        try (SpeedServer server = new SpeedServer()) {
            MainActivity main = startMain();
            battery(87, 4100, 300);
            // Six seconds of idle time let the grade count up and the cards fill before any figure
            // is read.
            idle(6000);
            assertTrue(Constant.Count >= 78 && Constant.Count <= 87);   // 60% of storage is used
            assertEquals(String.valueOf(Constant.Count), ((TextView) main.findViewById(R.id.tv_grade)).getText().toString());

            // The junk figure is the sum of five size fields, formatted in megabytes by FileUtil
            // with "MB" appended, so the test rebuilds it the same way instead of fixing a number.
            long junk = Constant.UninstallSize + Constant.HuancunSize + Constant.ElseSize + Constant.totalADSize + Constant.PackageSize;
            assertEquals(FileUtil.FormetFileSize(junk, FileUtil.SIZETYPE_MB) + "MB", figure(main, "垃圾清理"));
            assertEquals(Constant.Speed + "%已占用", figure(main, "手机加速"));
            waitUntil(() -> figure(main, "应用管理").endsWith("个应用"));
            assertEquals("2个应用", figure(main, "应用管理"));   // the notes app and this one
            assertEquals("87%", figure(main, "电池修复"));
            waitUntil(() -> figure(main, "网络测速").endsWith("MB/S"));
            assertTrue(server.served > 0);
        }
    }

    @Test
    public void eachCardOpensItsScreen() throws Exception {
        MainActivity main = startMain();
        // A non-zero UninstallSize and a grade of 80 keep the junk and optimise cards clear of the
        // toasts that the guard test gets with 0 and 98.
        Constant.UninstallSize = 1024;
        Constant.Count = 80;

        // The settings entry is taken as the first mImageView found in the decor view, so another
        // mImageView placed earlier in the layout would change what this click hits.
        find(main.getWindow().getDecorView(), mImageView.class).get(0).performClick();
        assertOpens(SettingActivity.class, nextActivity());
        assertOpens(VrepairActivity.class, open(main, "电池修复"));
        assertOpens(CesuActivity.class, open(main, "网络测速"));
        assertOpens(SoftwareActivity.class, open(main, "应用管理"));
        assertOpens(SpeedActivity.class, open(main, "手机加速"));

        Intent deep = open(main, "深度清理");
        assertOpens(DeepCleanActivity.class, deep);
        assertEquals("DeepClearTextView", new JSONArray(deep.getStringExtra("data"))
                .getJSONObject(0).getJSONArray("items").getJSONObject(0).getString("type"));
        Intent optimize = open(main, "手机优化");
        assertOpens(OptimizeActivity.class, optimize);
        assertTrue(optimize.getStringExtra("data").contains("opt_stop"));

        Intent video = open(main, "视频清理");
        assertOpens(VideoActivity.class, video);
        assertEquals(0, video.getIntExtra("type", -1));
        assertEquals(1, open(main, "图片清理").getIntExtra("type", -1));

        // junk and chat cleaning ask first, then play a reward video that the stand-in closes at once
        tap(main, "垃圾清理");
        tapDialog("确定");
        assertOpens(RubbishScanActivity.class, nextActivity());
        tap(main, "微信清理");
        tapDialog("确定");
        Intent wechat = nextActivity();
        assertOpens(QQActivity.class, wechat);
        // Chat cleaning passes its choice in the boolean extra "type": false for the WeChat card
        // and true for QQ. Each default given to getBooleanExtra is the opposite value, so a
        // missing extra fails the check.
        assertFalse(wechat.getBooleanExtra("type", true));
        tap(main, "QQ清理");
        tapDialog("确定");
        assertTrue(nextActivity().getBooleanExtra("type", false));
    }

    @Test
    public void guardsAnswerWithToasts() {
        MainActivity main = startMain();
        Constant.UninstallSize = 0;
        tap(main, "垃圾清理");
        assertEquals("暂无垃圾可清理", toast());

        Constant.Count = 98;
        tap(main, "手机优化");
        assertEquals("手机状态良好，无法再优化了", toast());

        // six minutes' cooldown, shown in minutes left, rounded up
        Constant.Count = 80;
        // Optimised 150 s ago against the 360 s cooldown leaves 210 s, 3.5 minutes, shown as 4; at
        // 361 s ago the cooldown has passed and the screen opens.
        Constant.OPT = System.currentTimeMillis() - 150000;
        tap(main, "手机优化");
        assertEquals("您已经优化过了 请4分钟后再优化", toast());
        Constant.OPT = System.currentTimeMillis() - 361000;
        tap(main, "手机优化");
        assertOpens(OptimizeActivity.class, nextActivity());

        // With SPEED already set, the speed card only toasts and starts no activity.
        Constant.SPEED = true;
        tap(main, "手机加速");
        assertEquals(app.getString(R.string.speedFinish), toast());
        assertEquals(null, nextActivity());
    }
}
