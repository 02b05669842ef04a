/*
 * JUnit rule that gives each test a fresh VideoService, stores its host under service_host before
 * the test body runs, and stops the service afterwards. Screens are built through Robolectric's
 * setup() and then the main looper is drained, so posted work settles before assertions. The
 * helpers tap a view and follow the start it asks for, read and type text, and check toasts. await
 * polls for work finished off the main thread.
 */
package com.hc.qsy;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import videoservice.VideoService;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: the video-service stand-in with the app pointed at it, a media player that
 * reports the tests' clip (4 s, 320x240, prepared in 1 s), and starting screens as the phone does.
 */
public class AppRule extends ExternalResource {
    /**
     * Public so tests can set what the service returns, such as VIP info, and read what it
     * received, such as feedback.
     */
    public VideoService service;

    @Override
    protected void before() throws Throwable {
        service = new VideoService();
        // Stored before any screen starts, so every screen a test opens later reads this host.
        SPUtils.getInstance().put("service_host", service.host());
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // A duration of 4000 ms and a preparation delay of 1000 ms.
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(4000, 1000);
            // At 1 ms of playback this sets the shadow's size fields and calls the listener the
            // player holds, so code waiting for a size change gets 320x240. It throws
            // NullPointerException if no listener was set by then.
            info.scheduleEventAtOffset(1, (player, shadow) -> {
                ReflectionHelpers.setField(shadow, "videoWidth", 320);
                ReflectionHelpers.setField(shadow, "videoHeight", 240);
                ((MediaPlayer.OnVideoSizeChangedListener) ReflectionHelpers.getField(player, "mOnVideoSizeChangedListener"))
                        .onVideoSizeChanged(player, 320, 240);
            });
            return info;
        });
    }

    @Override
    protected void after() {
        service.stop();
    }

    public Activity launch() throws Exception {
        // Starts whichever activity the package's launcher intent names.
        return start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.hc.qsy"));
    }

    public Activity start(Intent intent) throws Exception {
        // The class comes from the intent's explicit component, so an intent without one throws
        // here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps view id on from and starts the screen that the tap asked for. */
    public Activity tap(Activity from, int id) throws Exception {
        return start(tapped(from, id));
    }

    public static Intent tapped(Activity from, int id) {
        // performClick returns false when the view has no click listener, which fails the test.
        assertTrue(from.findViewById(id).performClick());
        Intent next = shadowOf(from).getNextStartedActivity();
        // A start made by the activity is checked first, with a start through the application
        // context as the fallback. Null means no screen was asked for.
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static boolean toasted(String text) {
        // Matches a shown toast whose android.R.id.message view carries exactly this text.
        return ShadowToast.showedCustomToast(text, android.R.id.message);
    }

    /** Runs the main looper until condition holds; other threads and the network get 10 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 50 ms, and each round idles the looper so callbacks posted from
        // other threads can run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        // Checks once more after the last round, so a condition met at the very end still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static void idle() {
        // Runs every task due now on the main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
