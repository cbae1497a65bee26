package com.telvonia.nyhshopb.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Driving the app's screens: the legacy shop-management ones, which no route reaches, start from their first screen with a shopId. */
public abstract class ShopScreens extends AppTest {

    protected static <T extends Activity> ActivityController<T> open(Class<T> screen, String shopId) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("shopId", shopId)).setup();
    }

    /** Back on a screen from the one above it. */
    protected static <T extends Activity> T back(ActivityController<T> screen) throws Exception {
        ShadowToast.reset();
        screen.pause().resume();
        await(() -> true);
        return screen.get();
    }

    protected static void click(View view) throws Exception {
        ShadowToast.reset();
        view.performClick();
        await(() -> true);
    }

    protected static void click(Activity screen, int id) throws Exception {
        click(screen.findViewById(id));
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Waits for this toast since the last click or return. */
    protected static void toast(String text) throws Exception {
        await(() -> ShadowToast.showedToast(text));
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Row i of a list, once the list shows it. */
    protected static View row(View list, int i) throws Exception {
        RecyclerView view = (RecyclerView) list;
        await(() -> view.getChildCount() > i);
        return view.getChildAt(i);
    }

    protected static View row(Activity screen, int list, int i) throws Exception {
        return row(screen.findViewById(list), i);
    }

    /** The view of the fragment under this tag (a dialog, a pager's page), once it has one. */
    protected static View view(FragmentManager fragments, String tag) throws Exception {
        await(() -> fragments.findFragmentByTag(tag) != null && fragments.findFragmentByTag(tag).getView() != null);
        return fragments.findFragmentByTag(tag).getView();
    }

    /** The view of the dialog the screen shows under this tag. */
    protected static View dialog(FragmentActivity screen, String tag) throws Exception {
        return view(screen.getSupportFragmentManager(), tag);
    }

    /** The next screen the app asks for, by an intent of its action (the picture selector, the host's gallery and crop screen). */
    protected static Intent asked() throws Exception {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A photo of this name on the device's storage. */
    protected static File photo(String name) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), name);
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) name.length()});
        return f;
    }

    /** The picture selector's answer: these photos taken and compressed. */
    protected static Intent picked(String... names) throws Exception {
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            LocalMedia media = new LocalMedia();
            media.setPath(photo(name).getPath());
            media.setCompressed(true);
            media.setCompressPath(media.getPath());
            picked.add(media);
        }
        return PictureSelector.putIntentResult(picked);
    }

    /** Taps the grid's add cell and picks photos in the picture selector, which hands back their compressed copies. */
    protected static void pickPhotos(Activity a, String... names) throws Exception {
        GridView grid = a.findViewById(R.id.add_images);
        await(() -> grid.getChildCount() > 0);
        int last = grid.getChildCount() - 1;
        grid.performItemClick(grid.getChildAt(last), last, last);
        Intent picker = asked();
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, picked(names));
    }

    /** From the screen's photo dialog: the album, where the host's gallery picks the picture and its crop screen keeps it whole. */
    protected static void album(FragmentActivity screen, File picture) throws Exception {
        dialog(screen, "dialog_to_take_photo").findViewById(R.id.album).performClick();
        Intent gallery = asked();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = asked();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(picture.toPath(), new File(out.getPath()).toPath());
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
    }
}
