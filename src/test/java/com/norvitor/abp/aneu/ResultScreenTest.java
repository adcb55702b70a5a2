/*
 * Checks the completion screen: it opens with the title extra the caller passes, builds its rows
 * from JSON data, and each row opens its own screen. result() opens the screen with a known title.
 * route() taps a row by its label, asserts the screen is finishing and returns the Intent that
 * followed. Each route() call therefore needs a fresh screen. Both tests call
 * BaseApplication.initUM() before opening anything.
 */
package com.norvitor.abp.aneu;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norvitor.abp.aneu.base.BaseApplication;
import com.norvitor.abp.aneu.ui.activity.ClearFinishActivity;
import com.norvitor.abp.aneu.ui.activity.DeepCleanActivity;
import com.norvitor.abp.aneu.ui.activity.VideoActivity;

import org.json.JSONArray;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ResultScreenTest extends AppTestBase {

    /**
     * The title is the one the speed-up screen passes, so the title assertion below has a known
     * value.
     */
    private ClearFinishActivity result() {
        return start(ClearFinishActivity.class, new Intent(app, ClearFinishActivity.class).putExtra("title", "手机加速完成"));
    }

    /**
     * Opens a new screen on each call, since tapping a row finishes the screen it was tapped on.
     */
    private Intent route(String row) {
        ClearFinishActivity result = result();
        tap(result, row);
        assertTrue(result.isFinishing());
        return nextActivity();
    }

    @Test
    public void titleFromTheCallerListFromDataJsonAndItsRoutes() throws Exception {
        BaseApplication.initUM();
        ClearFinishActivity result = result();
        assertEquals("手机加速完成", ((TextView) result.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(texts(result.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("清理完成", "深度清理", "视频清理", "图片清理")));
        tap(result, "清理完成");   // the header has no route
        assertNull(nextActivity());

        Intent deep = route("深度清理");
        assertEquals(DeepCleanActivity.class.getName(), deep.getComponent().getClassName());
        // The deep-clean route carries a JSON array as a string, and the first entry's items list
        // must hold five entries.
        assertEquals(5, new JSONArray(deep.getStringExtra("data")).getJSONObject(0).getJSONArray("items").length());
        Intent video = route("视频清理");
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        // Video and picture rows open the same activity and are told apart by the type extra: 0
        // for video, 1 for pictures. The default of -1 would show that the extra is missing.
        assertEquals(0, video.getIntExtra("type", -1));
        assertEquals(1, route("图片清理").getIntExtra("type", -1));
    }

    @Test
    public void eachRowsButtonTakesTheSameRoute() throws Exception {
        BaseApplication.initUM();
        ClearFinishActivity result = result();
        // Climbs two parents from the row's label to reach the row view that holds its status
        // button.
        View videoRow = (View) findText(result.getWindow().getDecorView(), "视频清理").getParent().getParent();
        videoRow.findViewById(R.id.iv_status).performClick();
        assertEquals(0, nextActivity().getIntExtra("type", -1));
        View deepRow = (View) findText(result.getWindow().getDecorView(), "深度清理").getParent().getParent();
        deepRow.findViewById(R.id.iv_status).performClick();
        Intent deep = nextActivity();
        assertEquals(DeepCleanActivity.class.getName(), deep.getComponent().getClassName());
        // Only checks that the data extra parses, since the JSONArray constructor throws
        // JSONException otherwise.
        new JSONArray(deep.getStringExtra("data"));
    }
}
