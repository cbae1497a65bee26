/*
 * Checks the map picker with a shadow Geocoder that answers only at or below latitude 39.9. A
 * vertical drag on the map view moves the place under the centre marker, the name field shows the
 * street the geocoder returns, and submitting finishes the screen with the name and coordinates in
 * its result. Each drag is three raw touch events at a fixed x, so only y changes.
 */
package com.telvonia.nyhshopb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.R;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Drag the map under the centre marker; the host's geocoder names the place; confirming hands it back. */
@Config(shadows = MyMapActivityTest.HostGeocoder.class)
public class MyMapActivityTest extends AppTest {

    /** The host's geocoder: south of 39.9° it knows one street, elsewhere nothing. */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // A latitude of exactly 39.9 still counts as south.
            if (latitude > 39.9) {
                return Collections.emptyList();
            }
            Address a = new Address(Locale.CHINA);
            a.setAdminArea("北京市");
            a.setLocality("北京市");
            a.setSubLocality("东城区");
            a.setThoroughfare("东长安街");
            return Collections.singletonList(a);
        }
    }

    private static void touch(View map, int action, float x, float y) {
        // Down time and event time are the same, and no meta state is set.
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static void drag(View map, float fromY, float toY) {
        touch(map, MotionEvent.ACTION_DOWN, 100, fromY);
        touch(map, MotionEvent.ACTION_MOVE, 100, toY);
        touch(map, MotionEvent.ACTION_UP, 100, toY);
    }

    @Test
    public void dragTheMapAndConfirmThePlace() throws Exception {
        MyMapActivity screen = Robolectric.buildActivity(MyMapActivity.class).setup().get();
        View map = screen.findViewById(R.id.map);
        await(() -> screen.findViewById(R.id.tv_submit) != null);

        // Dragging up by 100 pixels from the start leaves the centre south of 39.9, as the
        // latitude check on the result confirms.
        drag(map, 300, 200);
        TextView name = screen.findViewById(R.id.tv_name);
        await(() -> name.getText().toString().equals("东长安街"));

        screen.findViewById(R.id.tv_submit).performClick();
        ShadowActivity shadow = shadowOf(screen);
        assertTrue(screen.isFinishing());
        assertEquals(102, shadow.getResultCode());
        assertEquals("东长安街", shadow.getResultIntent().getStringExtra("name"));
        assertTrue(shadow.getResultIntent().getDoubleExtra("latitude", 0) < 39.9);
        // The longitude must match this fixed value to within 1e-6.
        assertEquals(116.3978653, shadow.getResultIntent().getDoubleExtra("longitude", 0), 1e-6);
    }

    @Test
    public void aPlaceTheGeocoderDoesNotKnowKeepsTheScreen() throws Exception {
        MyMapActivity screen = Robolectric.buildActivity(MyMapActivity.class).setup().get();
        View map = screen.findViewById(R.id.map);
        await(() -> screen.findViewById(R.id.tv_submit) != null);

        // north of 39.9 the host's geocoder knows nothing: the name stays empty
        drag(map, 200, 300);
        // There is no text change to wait for, so the test waits one second of wall time and then
        // checks that the name is still empty.
        long until = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > until);
        TextView name = screen.findViewById(R.id.tv_name);
        assertEquals("", name.getText().toString());

        // After the earlier drag left the map 100 pixels below its start, a 300-pixel upward drag
        // ends 200 pixels above the start, south again, so the street name appears.
        drag(map, 400, 100);
        await(() -> name.getText().toString().equals("东长安街"));
    }
}
