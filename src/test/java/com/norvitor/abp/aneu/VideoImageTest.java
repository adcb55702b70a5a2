/*
 * Opens the media screen with a type extra, 0 for videos and 1 for images, over files made under
 * the storage root. The last argument of file() sets the file's age in days. The screen groups the
 * found files by day in an expandable list. Deleting goes through a count dialog and a
 * confirmation. Afterwards the file is gone, Constant.ImgSize has dropped by its size and its day
 * group has disappeared.
 */
package com.norvitor.abp.aneu;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.norvitor.abp.aneu.bean.Video;
import com.norvitor.abp.aneu.ui.activity.VideoActivity;
import com.norvitor.abp.aneu.ui.config.Constant;
import com.norvitor.abp.aneu.ui.util.FileUtil;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VideoImageTest extends AppTestBase {

    private VideoActivity open(int type) throws InterruptedException {
        VideoActivity screen = start(VideoActivity.class, new Intent(app, VideoActivity.class).putExtra("type", type));
        // Loading ends one of two ways. Either the list fills and the loading image is hidden, or
        // nothing is found and the list is hidden while the image stays as a placeholder. The
        // short idle after this lets the list lay out its rows.
        waitUntil(() -> screen.findViewById(R.id.iv_load).getVisibility() == View.GONE
                || screen.findViewById(R.id.exlist_video).getVisibility() == View.INVISIBLE);
        idle(100);
        return screen;
    }

    @Test
    public void imagesGroupedByDayAndCheckedOnesDeleted() throws Exception {
        File today1 = file("DCIM/a.jpg", 1000, 0);
        File today2 = file("Pictures/b.png", 2000, 0);
        File yesterday = file("DCIM/c.jpg", 3000, 1);
        // The date the yesterday group must carry, read from the file with the same helper.
        String yesterdayDate = FileUtil.getFileTime(yesterday);
        VideoActivity screen = open(1);
        ExpandableListView list = screen.findViewById(R.id.exlist_video);
        ExpandableListAdapter groups = list.getExpandableListAdapter();

        // each group holds the files of its own day; yesterday is always labelled, today when first
        assertEquals(2, groups.getGroupCount());
        for (int g = 0; g < 2; g++) {
            Video first = (Video) groups.getChild(g, 0);
            // A group is labelled 昨天 exactly when its first file carries yesterday's date.
            assertEquals(groups.getGroup(g).equals("昨天"), first.getDate().equals(yesterdayDate));
        }
        String todayLabel = (String) groups.getGroup(groups.getGroup(0).equals("昨天") ? 1 : 0);
        assertTrue(todayLabel.equals("今天") || todayLabel.equals(FileUtil.getFileTime(today1)));

        // The group row is the label's parent. Its checkbox checks every file of that day, here
        // only c.jpg, so the dialog reports 1 file.
        View group = (View) findText(list, "昨天").getParent();
        group.findViewById(R.id.checkbox).performClick();
        long sizeBefore = Constant.ImgSize;
        screen.findViewById(R.id.iv_clear).performClick();
        assertTrue(dialogTexts().contains("您勾选了1个文件，是否确认删除"));
        confirmDeletion();
        assertTrue(dialogTexts().contains("图片清理成功"));
        assertFalse(yesterday.exists());
        assertTrue(today1.exists() && today2.exists());
        // Only the 3000-byte file was deleted, so the image total drops by exactly that much and
        // only today's group remains.
        assertEquals(sizeBefore - 3000, Constant.ImgSize);
        assertEquals(1, groups.getGroupCount());
    }

    @Test
    public void noVideosShowsThePlaceholderAndClearingNothingIsRefused() throws Exception {
        file("DCIM/a.jpg", 1000, 0);
        VideoActivity screen = open(0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_load).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.exlist_video).getVisibility());
        // With no videos listed, nothing can be checked, so the clear tap is refused with a toast.
        screen.findViewById(R.id.iv_clear).performClick();
        assertEquals("请先选择要清理的文件", toast());
    }
}
