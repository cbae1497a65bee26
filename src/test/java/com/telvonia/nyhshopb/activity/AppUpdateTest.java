/*
 * Checks the update prompt that BarterMainActivity shows at startup against the version the
 * replacement server advertises. mainScreen clears the upDate preferences, starts the screen and
 * waits for the check to write its upDate key, so each call runs the check afresh. An equal
 * version shows no dialog. A higher one shows the update dialog, and its positive button queues
 * the advertised APK with the system DownloadManager.
 */
package com.telvonia.nyhshopb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.DialogInterface;

import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.BarterMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Admin;

/** The update check when the main screen starts (the app is version 1.0). */
public class AppUpdateTest extends AppTest {

    /** Starts the main screen and waits for the update check's answer. */
    private static BarterMainActivity mainScreen() throws Exception {
        // Clearing comes first: a key left by an earlier check would otherwise satisfy the wait at
        // once, before this screen's check has answered.
        SharedPreferences checked = RuntimeEnvironment.getApplication().getSharedPreferences("upDate", Context.MODE_PRIVATE);
        checked.edit().clear().commit();
        BarterMainActivity main = Robolectric.buildActivity(BarterMainActivity.class).setup().get();
        await(() -> checked.contains("upDate"));
        return main;
    }

    @Test
    public void onlyANewerVersionOffersTheDownload() throws Exception {
        String apk = server.baseUrl() + "/download/nyhshopb-1.1.apk";
        Admin.appVersion(server, "1.0", apk);
        mainScreen();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Advertising 1.1 against the app's 1.0 must bring up the dialog with its title and
        // message.
        Admin.appVersion(server, "1.1", apk);
        BarterMainActivity main = mainScreen();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本更新", shadowOf(offer).getTitle().toString());
        assertEquals("发现新的app版本，请及时更新", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The test waits for exactly one queued request and checks that its URI is the advertised
        // APK URL.
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        await(() -> shadowOf(downloads).getRequestCount() == 1);
        assertEquals(apk, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }
}
