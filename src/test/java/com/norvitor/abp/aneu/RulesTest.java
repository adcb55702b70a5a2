/*
 * Calls the static helpers directly and checks their exact outputs, using files made under the
 * storage root with file(path, size, age). Only the folder scan is asynchronous. It posts its
 * result to a Handler on the main looper, so the looper is idled before the captured map is read.
 */
package com.norvitor.abp.aneu;

import android.os.Handler;
import android.os.Looper;

import com.norvitor.abp.aneu.bean.BigFile;
import com.norvitor.abp.aneu.ui.config.Constant;
import com.norvitor.abp.aneu.ui.util.FileUtil;
import com.norvitor.abp.aneu.ui.util.QuickSort;
import com.norvitor.abp.aneu.ui.util.ScanFileCountUtil;
import com.norvitor.abp.aneu.ui.util.Tool;

import org.junit.Test;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the screens rest on: size and time formats, random bounds, file categories, sorting. */
public class RulesTest extends AppTestBase {

    @Test
    public void fileSizesInEachUnitAndFileTimes() throws Exception {
        // 1536 / 1024 = 1.5 KB. 1000 / 1024 = 0.9765..., which comes back rounded to two places as
        // 0.98.
        assertEquals(1.5, FileUtil.FormetFileSize(1536, FileUtil.SIZETYPE_KB), 0);
        assertEquals(0.98, FileUtil.FormetFileSize(1000, FileUtil.SIZETYPE_KB), 0);
        assertEquals(1.5, FileUtil.FormetFileSize(3 * 1024 * 1024 / 2, FileUtil.SIZETYPE_MB), 0);
        assertEquals(1.0, FileUtil.FormetFileSize(1073741824L, FileUtil.SIZETYPE_GB), 0);
        assertEquals(0.0, FileUtil.FormetFileSize(0, FileUtil.SIZETYPE_B), 0);
        // An unknown unit code such as 9 yields 0.0 rather than an exception.
        assertEquals(0.0, FileUtil.FormetFileSize(1536, 9), 0);

        // 1000 + 24 bytes, one of them in a subfolder, so the 1024.0 below shows that sizes are
        // summed recursively.
        file("dir/a.bin", 1000, 0);
        file("dir/sub/b.bin", 24, 0);
        assertEquals(1024.0, FileUtil.getFileOrFilesSize(new File(sdcard, "dir").getPath(), FileUtil.SIZETYPE_B), 0);
        // A path that does not exist gives 0.0, not an exception.
        assertEquals(0.0, FileUtil.getFileOrFilesSize(new File(sdcard, "none").getPath(), FileUtil.SIZETYPE_B), 0);

        File photo = file("photo.jpg", 10, 0);
        // Dates the file on a known day. getFileTime formats it as year.month.day, and returns
        // null for a missing file.
        photo.setLastModified(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2021-08-01 12:00").getTime());
        assertEquals("2021.08.01", FileUtil.getFileTime(photo));
        assertNull(FileUtil.getFileTime(new File(sdcard, "gone.jpg")));
    }

    @Test
    public void toolFormatsTimesAndRandomBounds() {
        // Units step by 1024. Bytes keep one decimal and larger units two: 1536 / 1024 shows as
        // 1.50KB.
        assertEquals("512.0B", Tool.getFormatSize(512));
        assertEquals("1.50KB", Tool.getFormatSize(1536));
        assertEquals("1.50MB", Tool.getFormatSize(1.5 * 1024 * 1024));
        assertEquals("2.25GB", Tool.getFormatSize(2.25 * 1024 * 1024 * 1024));
        assertEquals("3.00TB", Tool.getFormatSize(3.0 * 1024 * 1024 * 1024 * 1024));
        // Milliseconds become minutes-seconds. 125500 ms is 125.5 s and shows as 02-06, so halves
        // round up. 59600 ms rounds to 60 s and carries over into 01-00.
        assertEquals("02-06", Tool.generateTime(125500));
        assertEquals("01-00", Tool.generateTime(59600));

        Set<Integer> seen = new HashSet<>();
        // With 3000 draws, missing one of the six values is practically impossible. A seen size of
        // 6 therefore shows that both bounds are inclusive.
        for (int i = 0; i < 3000; i++) {
            int n = Tool.createRandomNum(5, 10);
            assertTrue(n >= 5 && n <= 10);
            seen.add(n);
            int bytes = Tool.getRandomBytes();
            assertTrue(bytes >= 1 && bytes <= 30 * 1024 * 1024);
        }
        assertEquals(6, seen.size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void scanCountsFilesByTheirLowerCaseSuffixAndSkipsHiddenOnes() throws Exception {
        // The expected map gives every category exactly 1. So d.jpg must count, while the hidden
        // .hidden.jpg and the jpg inside the hidden .thumbs folder must be skipped. The upper-case
        // MP4 counts through its lower-cased suffix.
        file("scan/a.MP4", 10, 0);
        file("scan/b.tar.gz", 10, 0);
        file("scan/readme", 10, 0);
        file("scan/.hidden.jpg", 10, 0);
        file("scan/.thumbs/f.jpg", 10, 0);
        file("scan/sub/d.jpg", 10, 0);
        file("scan/sub/e.apk", 10, 0);
        file("scan/sub/h.txt", 10, 0);
        file("scan/sub/deeper/g.mp3", 10, 0);
        // A one-slot array lets the handler lambda keep the map it receives. The map is only there
        // after idle(0) has run the looper's queue.
        Map<String, Integer>[] result = new Map[1];
        Handler handler = new Handler(Looper.getMainLooper(), message -> {
            result[0] = (Map<String, Integer>) message.obj;
            return true;
        });
        new ScanFileCountUtil.Builder(handler).setFilePath(new File(sdcard, "scan").getPath())
                .setCategorySuffix(Constant.CATEGORY_SUFFIX).create().scanCountFile(0);
        idle(0);

        Map<String, Integer> expected = new HashMap<>();
        for (String category : Constant.FILE_CATEGORY_ICON) {
            expected.put(category, 1);
        }
        assertEquals(expected, result[0]);
        // The scan also adds each .apk it finds to Constant.PackageList; here the only one is
        // e.apk.
        assertEquals(1, Constant.PackageList.size());
        assertEquals("e.apk", Constant.PackageList.get(0).getFile().getName());

        new ScanFileCountUtil.Builder(handler).setFilePath(new File(sdcard, "missing").getPath())
                .setCategorySuffix(Constant.CATEGORY_SUFFIX).create().scanCountFile(0);
        idle(0);
        // A folder that does not exist still posts a result, an empty map.
        assertTrue(result[0].isEmpty());
    }

    @Test
    public void quickSortOrdersSizesAndTheirFilesTogether() {
        Integer[] sizes = {5, 1, 4, 1, 3};
        BigFile[] files = new BigFile[sizes.length];
        for (int i = 0; i < files.length; i++) {
            files[i] = new BigFile();
            files[i].setSize(sizes[i]);
        }
        // Sorts sizes in place between two inclusive indexes and swaps the BigFile entries in
        // step, so each file stays beside its size.
        QuickSort.QuickSort(sizes, files, 0, sizes.length - 1);
        assertArrayEquals(new Integer[]{1, 1, 3, 4, 5}, sizes);
        for (int i = 0; i < files.length; i++) {
            assertEquals((long) sizes[i], files[i].getSize());
        }
        Integer[] none = {};
        // An empty range, from 0 to -1, must return without touching either array.
        QuickSort.QuickSort(none, new BigFile[0], 0, -1);
        assertEquals(0, none.length);
    }
}
