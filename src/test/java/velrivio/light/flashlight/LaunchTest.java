/*
 * Drives TimeActivity on Robolectric's paused main looper, advancing virtual time in fixed steps.
 * At set moments it checks the countdown's text and color, the intent handed to MyActivity and the
 * launcher finishing, all without real waiting. The second test closes the countdown partway
 * through and expects nothing to open afterwards.
 */
package velrivio.light.flashlight;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.camera2.CameraManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/**
 * The app's start: the launcher counts down, then opens the flashlight screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void countsDownThenOpensFlashlight() {
        final TimeActivity activity = Robolectric.buildActivity(TimeActivity.class).setup().get();
        final String prefix = activity.getString(R.string.time_x);

        // idleFor runs only the tasks due within the span, so at 3.5 s the text ends in 7 and is
        // red.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(prefix + "7", activity.timeXText.getText().toString());
        assertEquals(Color.RED, activity.timeXText.getCurrentTextColor());

        // Time now totals 10.5 s, and the count shows 0 with time_y set.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(7000));
        assertEquals(prefix + "0", activity.timeXText.getText().toString());
        assertEquals(activity.getString(R.string.time_y), activity.timeYText.getText().toString());
        // The main thread stays free while the flashlight screen waits its 6 s.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // At 16.5 s in total the wait has passed. getNextStartedActivity removes the intent it
        // returns, so exactly one intent is expected here.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(6000));
        final Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Android then starts the flashlight screen from that intent.
        shadowOf(activity.getSystemService(CameraManager.class))
                .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // A camera is registered first, and MyActivity is then built from the captured intent; its
        // torch coming on shows the hand-off reaches a working flashlight screen.
        assertTrue(Robolectric.buildActivity(MyActivity.class, next).setup().get().torchOn);
    }

    @Test
    public void closingTheCountdownOpensNothing() {
        // At 5 s the countdown is closed mid-count; at 12 s it is closed after reaching 0 but
        // before the 16.5 s hand-off.
        for (final long closedAt : new long[] {5000, 12000}) {
            final ActivityController<TimeActivity> controller =
                    Robolectric.buildActivity(TimeActivity.class).setup();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(closedAt));
            controller.pause().stop().destroy();
            // Another 20 s carries time well past any pending hand-off, so work that outlived
            // destroy would show up as a started activity.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20000));
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
        }
    }
}
