/*
 * Checks the chat cleaning screen for QQ or WeChat folders under Android/data. The boolean "type"
 * extra picks the app, and each of the three tabs shows a count text. Each tab's list loads in the
 * background; waitForList waits until the loading image is GONE. Items are checked through
 * all_check, a group's box or one row's box, the delete dialog is confirmed, and the test then
 * checks files on disk, the counts and Constant.QQFileList.
 */
package com.norvitor.abp.aneu;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvitor.abp.aneu.ui.activity.QQActivity;
import com.norvitor.abp.aneu.ui.config.Constant;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChatCleanTest extends AppTestBase {

    /**
     * Paths under the test storage: QQ's photo, video and file subfolders and WeChat's image and
     * video subfolders are where the tests plant files.
     */
    private static final String QQ = "Android/data/com.tencent.mobileqq/Tencent/";
    private static final String WECHAT = "Android/data/com.tencent.mm/MicroMsg/";

    private static String count(QQActivity chat, int id) {
        return ((TextView) chat.findViewById(id)).getText().toString();
    }

    private static void waitForList(QQActivity chat) throws InterruptedException {
        // A GONE loading image marks a loaded list; the extra 100 ms lets rows lay out before they
        // are searched.
        waitUntil(() -> chat.findViewById(R.id.iv_load).getVisibility() == View.GONE);
        idle(100);
    }

    /** Taps the box of the tab's group at the index. */
    private static void checkGroup(QQActivity chat, int index) {
        // Group titles are taken in view-tree order by their id, so an index of 2 means the third
        // title; the box is found in the title's parent.
        View title = find(chat.findViewById(R.id.exlist_video), TextView.class).stream()
                .filter(t -> t.getId() == R.id.tv_expandable_title).skip(index).findFirst().get();
        click(((View) title.getParent()).findViewById(R.id.checkbox));
    }

    private QQActivity open(boolean qq) throws InterruptedException {
        // The type extra is true for QQ and false for WeChat.
        QQActivity chat = start(QQActivity.class, new Intent(app, QQActivity.class).putExtra("type", qq));
        waitForList(chat);
        return chat;
    }

    @Test
    public void qqTabsWithCountsSelectAllAGroupOrOneAndDelete() throws Exception {
        File photo = file(QQ + "photo/a.jpg", 1000, 0);
        File shot = file(QQ + "photo/b.png", 1000, 1);
        file(QQ + "video/c.mp4", 5000, 0);
        File doc = file(QQ + "file/d.txt", 200, 0);
        file(QQ + "file/e.zip", 300, 0);
        // A WeChat image that must not count towards QQ's image tab, which expects 2.
        file(WECHAT + "image/w.jpg", 1000, 0);
        QQActivity chat = open(true);
        assertEquals("2", count(chat, R.id.tv_qq_img_number));
        assertEquals("1", count(chat, R.id.tv_qq_video_number));
        assertEquals("2", count(chat, R.id.tv_qq_file_number));

        // nothing checked yet
        click(chat.findViewById(R.id.iv_clear));
        assertEquals("请先选择要清理的文件", toast());

        // select all images
        click(chat.findViewById(R.id.all_check));
        click(chat.findViewById(R.id.iv_clear));
        assertTrue(dialogTexts().contains("您勾选了2个文件，是否确认删除"));
        confirmDeletion();
        // After deletion a second dialog reports success, and it is dismissed with 确定 before the
        // next tab is opened.
        assertTrue(dialogTexts().contains("图片清理成功"));
        assertFalse(photo.exists() || shot.exists());
        assertEquals("0", count(chat, R.id.tv_qq_img_number));
        tapDialog("确定");

        // a whole group of videos
        click(chat.findViewById(R.id.ll_video));
        waitForList(chat);
        checkGroup(chat, 0);
        click(chat.findViewById(R.id.iv_clear));
        confirmDeletion();
        assertTrue(dialogTexts().contains("视频清理成功"));
        assertEquals("0", count(chat, R.id.tv_qq_video_number));
        tapDialog("确定");

        // one file
        click(chat.findViewById(R.id.ll_file));
        waitForList(chat);
        RecyclerView files = find(chat.findViewById(R.id.exlist_video), RecyclerView.class).get(0);
        // The file name's grandparent is the row that holds its checkbox.
        View zipRow = (View) findText(files, "e.zip").getParent().getParent();
        click(zipRow.findViewById(R.id.checkbox));
        click(chat.findViewById(R.id.iv_clear));
        assertTrue(dialogTexts().contains("您勾选了1个文件，是否确认删除"));
        confirmDeletion();
        assertTrue(dialogTexts().contains("文件清理成功"));
        // Only e.zip was checked, so d.txt stays and the file count falls from 2 to 1.
        assertTrue(doc.exists());
        assertEquals("1", count(chat, R.id.tv_qq_file_number));
        assertEquals(1, Constant.QQFileList.size());
    }

    @Test
    public void anEmptyTabSelectsNothingAndAGroupCheckedInOneTabIsLeftBehindInTheNext() throws Exception {
        for (int day = 0; day < 3; day++) {
            // Three videos dated 0, 5 and 10 days ago.
            file(QQ + "video/v" + day + ".mp4", 1000, day * 5);
        }
        File doc = file(QQ + "file/d.txt", 200, 0);
        QQActivity chat = start(QQActivity.class, new Intent(app, QQActivity.class).putExtra("type", true));
        // With no images the list is expected to be INVISIBLE, not GONE, so waitForList would not
        // fit here.
        waitUntil(() -> chat.findViewById(R.id.exlist_video).getVisibility() == View.INVISIBLE);   // no images
        click(chat.findViewById(R.id.all_check));
        click(chat.findViewById(R.id.iv_clear));
        // all_check on an empty tab checks nothing, so clearing only shows the toast.
        assertEquals("请先选择要清理的文件", toast());

        click(chat.findViewById(R.id.ll_video));
        waitForList(chat);
        checkGroup(chat, 2);
        click(chat.findViewById(R.id.ll_file));
        waitForList(chat);
        checkGroup(chat, 0);
        click(chat.findViewById(R.id.iv_clear));
        assertTrue(dialogTexts().contains("您勾选了1个文件，是否确认删除"));
        confirmDeletion();
        assertFalse(doc.exists());
        // Only the file tab's checked group is deleted; the video group checked before switching
        // tabs stays, so the video count is still 3.
        assertEquals("3", count(chat, R.id.tv_qq_video_number));
    }

    @Test
    public void weChatCountsItsOwnFolder() throws Exception {
        // A QQ image planted to show that the WeChat counts come only from WeChat's own folder.
        file(QQ + "photo/a.jpg", 1000, 0);
        file(WECHAT + "image/w1.jpg", 1000, 0);
        file(WECHAT + "image/w2.jpg", 1000, 0);
        file(WECHAT + "video/v.mp4", 1000, 0);
        QQActivity chat = open(false);
        assertEquals("2", count(chat, R.id.tv_qq_img_number));
        assertEquals("1", count(chat, R.id.tv_qq_video_number));
        assertEquals("0", count(chat, R.id.tv_qq_file_number));
    }
}
