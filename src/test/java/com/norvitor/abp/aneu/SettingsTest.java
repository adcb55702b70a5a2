package com.norvitor.abp.aneu;

import android.content.Intent;
import android.net.Uri;

import com.norvitor.abp.aneu.ui.activity.AboutActivity;
import com.norvitor.abp.aneu.ui.activity.IssueHelpActivity;
import com.norvitor.abp.aneu.ui.activity.SettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends AppTestBase {

    @Test
    public void aboutRateFeedbackAndBack() {
        SettingActivity settings = start(SettingActivity.class, new Intent(app, SettingActivity.class));
        tap(settings, "关于我们");
        assertEquals(AboutActivity.class.getName(), nextActivity().getComponent().getClassName());
        tap(settings, "给个好评");
        Intent rate = nextActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rating link is built from the app's package id, so it must change together with that
        // id.
        assertEquals(Uri.parse("market://details?id=com.norvitor.abp.aneu"), rate.getData());
        tap(settings, "意见反馈");
        assertEquals(IssueHelpActivity.class.getName(), nextActivity().getComponent().getClassName());
        click(settings.findViewById(R.id.iv_back));
        assertTrue(settings.isFinishing());
    }
}
