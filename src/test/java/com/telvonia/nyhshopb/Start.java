package com.telvonia.nyhshopb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): the replacement server on loopback, the app pointed at it and run in its host,
 * Robolectric, from the manifest's launcher activity, following the screens it opens and printing
 * each one reached. Not a test: surefire runs it only when asked (-Dtest=Start).
 */
public class Start extends AppTest {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Robolectric.buildActivity(screen, intent).setup();
            System.out.println("screen reached: " + screen.getName());
            Intent[] opened = new Intent[1];
            try {
                await(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
            } catch (AssertionError stillThere) {
                System.out.println("the app waits for the user on " + screen.getSimpleName());
            }
            intent = opened[0];
        }
    }
}
