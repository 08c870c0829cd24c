/*
 * Exercises MyActivity under Robolectric by faking the phone's hardware and reading what the
 * activity leaves behind. That includes the torch mode in the shadow camera manager, window flags,
 * started intents, toasts, dialogs and the log lines the ad classes write. Virtual time on the
 * paused main looper drives the delayed ad loads and the scheduled shows, so waits of many minutes
 * run at once. Each test builds its own activity after setUpPhone has run. A test that needs a
 * different phone changes the shadows before building.
 */
package velrivio.light.flashlight;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/**
 * The flashlight screen, started as Android starts it, on a phone with a camera, a flash and an
 * accelerometer unless a test says otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private final CameraManager cameraManager = this.application.getSystemService(CameraManager.class);
    private final SensorManager sensorManager = this.application.getSystemService(SensorManager.class);
    /**
     * Set afresh for each test by setUpPhone; shake addresses its events to this sensor.
     */
    private Sensor accelerometer;

    @Before
    public void setUpPhone() {
        // Camera "0" is the id whose torch mode assertTorch reads.
        shadowOf(this.cameraManager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(this.application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        this.accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Registering the sensor makes a lookup by type on the SensorManager find it.
        shadowOf(this.sensorManager).addSensor(this.accelerometer);
    }

    /**
     * setup runs create, start and resume with the default launch intent and drains the tasks
     * posted along the way.
     */
    private static MyActivity start() {
        return Robolectric.buildActivity(MyActivity.class).setup().get();
    }

    /**
     * Counts the messages under tag that start with prefix. ShadowLog keeps them for the whole
     * test, so counts grow over its course. For example, "load " with its space matches "load X"
     * but not "loaded X".
     */
    private static int logged(final String tag, final String prefix) {
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(prefix)).count();
    }

    /**
     * Only a show made while the ad is loaded writes a "show" line, so this counts shows that
     * actually happened.
     */
    private static int facebookShows() {
        return logged("FacebookInterstitial", "show");
    }

    /**
     * Moves the looper's virtual clock forward by whole minutes, running every task that falls due
     * in that span.
     */
    private static void idle(final int minutes) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(minutes));
    }

    /**
     * Requires three views of the torch to agree: the camera's torch mode, the activity's flag,
     * and the mipmap the button's background was created from.
     */
    private void assertTorch(final MyActivity activity, final boolean on) {
        assertEquals(on, shadowOf(this.cameraManager).getTorchMode("0"));
        assertEquals(on, activity.torchOn);
        assertEquals(on ? R.mipmap.on : R.mipmap.off,
                shadowOf(activity.toggleButton.getBackground()).getCreatedFromResId());
    }

    /**
     * Delivers one accelerometer sample, x as given with y and z at 0, to every registered
     * listener.
     */
    private void shake(final float x) {
        shadowOf(this.sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(this.accelerometer, new float[] {x, 0, 0}).build());
    }

    @Test
    public void startTurnsTorchOnKeepsScreenOnAndShowsInterstitial() {
        final MyActivity activity = start();
        assertTorch(activity, true);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // setup has already drained the banner's posted answer, so one "loaded" is logged by now.
        assertEquals(1, logged("AdMobBanner", "loaded"));

        // The Facebook interstitial answers a second after loadAd, and this test expects it to be
        // shown as soon as it arrives.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, facebookShows());
    }

    @Test
    public void tapTogglesTorch() {
        final MyActivity activity = start();
        activity.toggleButton.performClick();
        assertTorch(activity, false);
        activity.toggleButton.performClick();
        assertTorch(activity, true);
    }

    @Test
    public void shakeTogglesTorchOnlyOnLargeChangeAfterPause() {
        final ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class).setup();
        final MyActivity activity = controller.get();
        // Backdating lastShakeTime by 800 ms puts the next sample past the pause between samples.
        // An x of 30 counts as a large change, so the torch goes off.
        activity.lastShakeTime = System.currentTimeMillis() - 800;
        shake(30);
        assertTorch(activity, false);
        shake(-30); // within 800 ms of the last sample
        assertTorch(activity, false);
        activity.lastShakeTime = System.currentTimeMillis() - 800;
        // The -30 sent during the pause must not become the baseline. Against 30 the change is 1,
        // too small to toggle; against -30 it would be 61.
        shake(31); // a small change
        assertTorch(activity, false);
        activity.lastShakeTime = System.currentTimeMillis() - 800;
        // 0 against 31 is a change of 31, large enough to turn the torch back on.
        shake(0);
        assertTorch(activity, true);

        // If pause left sensorListener registered, shakes would keep toggling the torch while the
        // screen is in the background.
        controller.pause();
        assertFalse(shadowOf(this.sensorManager).hasListener(activity.sensorListener));
    }

    @Test
    public void withoutNetworkOpensRoamingSettingsAndFinishes() {
        // A null active network is what the activity treats as being offline.
        shadowOf(this.application.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        final MyActivity activity = start();
        assertEquals("android.settings.DATA_ROAMING_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(activity.getString(R.string.check_internet), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void errorDialogShowsOnlyWithoutFlash() {
        Robolectric.buildActivity(MyActivity.class).setup();
        // getLatestDialog covers the whole test, so with the flash feature present this null
        // proves no dialog appeared. The dialog found later therefore belongs to the second build.
        assertNull(ShadowDialog.getLatestDialog());

        // Only the feature flag changes, while camera "0" stays registered, so the dialog depends
        // on the flag alone.
        shadowOf(this.application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
        Robolectric.buildActivity(MyActivity.class).setup();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title is read through appcompat's alertTitle id, because the dialog is a support
        // AlertDialog.
        assertEquals("Error !!", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void menuItemShowsLoadedAdFifteenMinutesLaterUnlessExpired() {
        final MyActivity activity = start();
        // After this second the first ad has loaded and has been shown once.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        final RoboMenu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));

        // Selecting the item schedules a show 15 minutes ahead, so the count is still 1 at 14
        // minutes and reaches 2 at 15.
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
        idle(14);
        assertEquals(1, facebookShows());
        idle(1);
        assertEquals(2, facebookShows());

        // The ad loaded at 1 s is now 55 minutes old. The show requested next falls due near 70
        // minutes, past the hour, so the ad reports itself invalidated and the count stays 2.
        idle(40); // the ad expires an hour after it loaded, before the next show is due
        activity.onOptionsItemSelected(menu.findItem(R.id.action_settings));
        idle(15);
        assertEquals(2, facebookShows());
    }

    @Test
    public void menuItemBeforeFirstAdLoadsOneAndShowsItOnArrival() {
        final MyActivity activity = start();
        final RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);

        // Together with start's own request, a count of two "load " lines means the item asked for
        // a fresh ad instead of waiting. By the end of the next second, two shows have been
        // counted.
        activity.onOptionsItemSelected(menu.findItem(R.id.action_settings));
        assertEquals(2, logged("FacebookInterstitial", "load "));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, facebookShows());
    }

    @Test
    public void backKeyAsksBeforeFinishing() {
        final ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class).setup();
        final MyActivity activity = controller.get();
        final KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // Returning true means the back key was consumed. The activity stays open and shows a
        // confirm dialog instead.
        assertTrue(activity.dispatchKeyEvent(back));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The button click posts the dialog's dismissal, so idling is needed before isShowing
        // reflects it.
        shadowOf(getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(back);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Destroying the activity has to release both ads, and each writes one "destroy" line;
        // exactly one apiece is expected.
        controller.pause().stop().destroy();
        assertEquals(1, logged("FacebookInterstitial", "destroy"));
        assertEquals(1, logged("AdMobBanner", "destroy"));
    }

    @Test
    public void closedInterstitialIsReloadedOnlyWhenNoneIsLoadingOrLoaded() {
        final MyActivity activity = start();
        // The listener is built here and onAdClosed is called directly, without any ad closing.
        final ReloadingAdListener listener = new ReloadingAdListener(activity);
        // No AdMob interstitial load had been logged before this point, so the first close starts
        // the only load.
        listener.onAdClosed();
        assertTrue(activity.admobInterstitial.isLoading());
        // The interstitial is still loading, so this close must not request another ad.
        listener.onAdClosed();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.admobInterstitial.isLoaded());
        // The interstitial is loaded now, so this close also starts nothing. The single "load "
        // line shows both later closes were skipped.
        listener.onAdClosed();
        assertEquals(1, logged("AdMobInterstitial", "load "));
    }
}
