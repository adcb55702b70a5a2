/*
 * Opens the about screen and checks its version label. It then taps each agreement row and checks
 * that the screen started shows one text and hides the other. Last, it checks that the back button
 * finishes that screen.
 */
package com.norvitor.abp.aneu;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norvitor.abp.aneu.ui.activity.AboutActivity;
import com.norvitor.abp.aneu.ui.activity.yinsiActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AboutTest extends AppTestBase {

    /**
     * Taps the row with the given label, then starts yinsiActivity with the intent from
     * nextActivity, so each check runs on the screen that tap requested.
     */
    private yinsiActivity open(AboutActivity about, String row) {
        tap(about, row);
        return start(yinsiActivity.class, nextActivity());
    }

    @Test
    public void theVersionAndTheAgreementTexts() {
        AboutActivity about = start(AboutActivity.class, new Intent(app, AboutActivity.class));
        // The label must match exactly, including the prefix and its colon.
        assertEquals("版本号:1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        yinsiActivity agreement = open(about, "用户协议");
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.tool_title)).getText().toString());
        TextView text = agreement.findViewById(R.id.tv_yonghu);
        // Only the opening of the agreement text is checked, so the body can change without
        // breaking the test.
        assertTrue(text.getText().toString().startsWith("用户协议\n\n欢迎使用"));
        // The agreement screen hides the privacy text with GONE, not INVISIBLE.
        assertEquals(View.GONE, agreement.findViewById(R.id.tv_yinsi).getVisibility());

        // The same about instance is tapped again, so both rows are reached from one screen.
        yinsiActivity privacy = open(about, "隐私声明");
        assertEquals("隐私声明", ((TextView) privacy.findViewById(R.id.tool_title)).getText().toString());
        assertTrue(((TextView) privacy.findViewById(R.id.tv_yinsi)).getText().toString().startsWith("隐私声明\n\n"));
        assertEquals(View.GONE, privacy.findViewById(R.id.tv_yonghu).getVisibility());

        click(privacy.findViewById(R.id.tool_back));
        // isFinishing shows that finish was called on the privacy screen.
        assertTrue(privacy.isFinishing());
    }
}
