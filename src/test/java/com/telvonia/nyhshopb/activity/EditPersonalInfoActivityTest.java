/*
 * Drives the profile editor, reached by tapping the photo on the Mine tab. The tests pick an
 * avatar from the gallery or the camera, change nickname, sex and description, and save with the
 * toolbar subtitle. A saved avatar is checked two ways: its Portrait preference URL and the bytes
 * the server stored. Reopening the editor from a fresh Mine tab proves the values persisted.
 */
package com.telvonia.nyhshopb.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.telvonia.nyhshopb.BarterMainActivity;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.utils.Sphelper;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Admin;

/** Edit the profile (avatar from the gallery, uploaded to the storage; nickname, sex, description). */
public class EditPersonalInfoActivityTest extends ShopScreens {

    /**
     * Opens the editor from a fresh main screen's Mine tab and waits until the nickname has
     * loaded, so callers read populated fields.
     */
    private static EditPersonalInfoActivity profileFromTheMineTab() throws Exception {
        BarterMainActivity main = mine();
        main.findViewById(R.id.photo).performClick();
        EditPersonalInfoActivity screen = next(EditPersonalInfoActivity.class);
        await(() -> !text(screen, R.id.nickname).isEmpty());
        return screen;
    }

    @Test
    public void theNewProfileIsSavedAndShown() throws Exception {
        login("13900000061");
        EditPersonalInfoActivity screen = profileFromTheMineTab();
        // A new user's nickname starts as their mobile number.
        assertEquals("13900000061", text(screen, R.id.nickname));

        // a picture from the gallery, cropped by the host
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "red.jpg");
        // A 40×40 solid red JPEG in the app's files directory is the picture chosen from the
        // gallery.
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 40, 40);
        ImageIO.write(image, "jpg", picture);
        screen.findViewById(R.id.photo).performClick();
        album(screen, picture);

        type(screen, R.id.nickname, "小红");
        screen.findViewById(R.id.sex_ly).performClick();
        // The sex dialog's girl option is picked, and it reads 女 after the reload.
        dialog(screen, "dialog_sex").findViewById(R.id.girl).performClick();
        type(screen, R.id.describe, "卖水果");
        screen.findViewById(R.id.toolbar_subtitle).performClick();
        // The save counts as complete once the screen is finishing.
        await(screen::isFinishing);

        String portrait = Sphelper.getString(screen, "Portrait", "portrait");
        // The portrait URL lies under the server's /nyh/ path, and the bytes stored there equal
        // the file's bytes exactly.
        assertTrue(portrait, portrait.startsWith(server.baseUrl() + "/nyh/"));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Admin.stored(server, portrait));

        // after a restart the profile screen and the Mine tab show the new values and picture
        EditPersonalInfoActivity again = profileFromTheMineTab();
        assertEquals("小红", text(again, R.id.nickname));
        assertEquals("女", text(again, R.id.sex));
        assertEquals("卖水果", text(again, R.id.describe));
        // The avatar counts as shown once the server has served a read of the portrait and the
        // image view holds a drawable.
        await(() -> Admin.reads(server, portrait) > 0 && ((ImageView) again.findViewById(R.id.photo_img)).getDrawable() != null);
    }

    @Test
    public void aNicknameAloneIsSavedByAUserWithoutAnAvatar() throws Exception {
        login("13900000062");
        EditPersonalInfoActivity screen = profileFromTheMineTab();
        // a gallery that answers without a picture changes nothing
        screen.findViewById(R.id.photo).performClick();
        // The album result arrives as RESULT_OK with a null intent; the save must still go through
        // with only the nickname changed.
        dialog(screen, "dialog_to_take_photo").findViewById(R.id.album).performClick();
        shadowOf(screen).receiveResult(asked(), Activity.RESULT_OK, null);
        type(screen, R.id.nickname, "阿禾");
        screen.findViewById(R.id.toolbar_subtitle).performClick();
        await(screen::isFinishing);
        assertEquals("阿禾", text(profileFromTheMineTab(), R.id.nickname));
    }

    @Test
    public void aCameraThatGivesOnlyAThumbnailEndsTheSaveWithAnError() throws Exception {
        login("13900000063");
        EditPersonalInfoActivity screen = profileFromTheMineTab();
        screen.findViewById(R.id.photo).performClick();
        dialog(screen, "dialog_to_take_photo").findViewById(R.id.take_photo).performClick();
        // The camera result carries only an 8×8 bitmap in the data extra. Saving then shows the
        // upload error toast and leaves no dialog showing.
        shadowOf(screen).receiveResult(asked(), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        type(screen, R.id.nickname, "阿青");
        screen.findViewById(R.id.toolbar_subtitle).performClick();
        toast("上传头像错误");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
