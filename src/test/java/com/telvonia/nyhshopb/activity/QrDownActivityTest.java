/*
 * Drives the QR download screen: it types an image address served by the test server, taps
 * download, then checks both the bitmap shown and the file saved to external storage.
 */
package com.telvonia.nyhshopb.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.ImageView;

import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Type an image's address, download it: it shows and is saved as down.jpg. */
public class QrDownActivityTest extends AppTest {

    @Test
    public void downloadShowsAndSavesTheImage() throws Exception {
        QrDownActivity screen = Robolectric.buildActivity(QrDownActivity.class).setup().get();
        type(screen, R.id.imagepath, server.baseUrl() + "/img/qr-1.png");
        screen.findViewById(R.id.down).performClick();

        ImageView image = screen.findViewById(R.id.image_view);
        // The drawable before the download is kept, so the wait below ends only once a different
        // drawable replaces it, not on the placeholder.
        Drawable placeholder = image.getDrawable();
        await(() -> image.getDrawable() != placeholder);
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        File saved = new File(Environment.getExternalStorageDirectory(), "down.jpg");
        await(() -> saved.length() > 0);
    }
}
