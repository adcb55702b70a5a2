/*
 * Runs the network speed screen end to end. One test, against a local SpeedServer, checks a ping
 * delay below 1000 and a download figure above the upload; the other empties the ping host
 * property to get the no-answer values.
 */
package com.norvitor.abp.aneu;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norvitor.abp.aneu.ui.activity.CesuActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NetworkTest extends AppTestBase {

    private static String text(CesuActivity cesu, int id) {
        return ((TextView) cesu.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the delay figure, sleeps in real time so the download can run, then idles the
     * looper until the loading layout turns invisible, after which the figures are final.
     */
    private static void finish(CesuActivity cesu) throws InterruptedException {
        waitUntil(() -> cesu.findViewById(R.id.tv_delay).getVisibility() == View.VISIBLE);
        Thread.sleep(5000);   // the download runs four and a half seconds
        idleUntil(() -> cesu.findViewById(R.id.ll_loading).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void pingDelayThenUploadAndDownloadFiguresMeasuredFromADownload() throws Exception {
        try (SpeedServer server = new SpeedServer()) {
            CesuActivity cesu = start(CesuActivity.class, new Intent(app, CesuActivity.class));
            finish(cesu);
            assertTrue(Integer.parseInt(text(cesu, R.id.tv_delay)) < 1000);   // 1000 is no answer
            double upload = Double.parseDouble(text(cesu, R.id.tv_upload));
            double download = Double.parseDouble(text(cesu, R.id.tv_download));
            assertTrue(server.served > 0);
            assertTrue(upload > 1);
            // The download figure must exceed the upload by 1 to 4: an upload of 2.5 allows a
            // download from 3.5 to 6.5.
            assertTrue(download >= upload + 1 && download <= upload + 4);
        }
    }

    @Test
    public void withNoAnswerTheDelayIsASecondAndNothingIsMeasured() throws Exception {
        // An empty ping host gets no answer, which the screen shows as a delay of 1000 with an
        // upload of 0.0.
        System.setProperty("aneu.ping.host", "");
        CesuActivity cesu = start(CesuActivity.class, new Intent(app, CesuActivity.class));
        finish(cesu);
        System.setProperty("aneu.ping.host", "127.0.0.1");
        assertEquals("1000", text(cesu, R.id.tv_delay));
        assertEquals("0.0", text(cesu, R.id.tv_upload));
    }
}
