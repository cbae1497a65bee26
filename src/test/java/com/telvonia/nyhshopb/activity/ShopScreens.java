package com.telvonia.nyhshopb.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telvonia.nyhshopb.AppTest;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Driving the legacy shop-management screens, which no route reaches: started from their first screen with a shopId. */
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
}
