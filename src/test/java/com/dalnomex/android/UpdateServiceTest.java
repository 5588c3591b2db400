/*
 * Runs UpdateService for widget 7 with ten stored pictures, an interval of 3 seconds and 1 minute,
 * and the screen on. Time moves forward on the main looper, and the widget's current picture
 * index, which moves by one per redraw, counts the redraws. The tests check the redraw period,
 * that screen off and "countstop" halt the redraws, that screen on and "countstart" resume them,
 * and that "countsupdate" rereads the interval.
 */
package com.dalnomex.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.dalnomex.android.Preferences.MyPreference;
import com.dalnomex.android.Service.UpdateService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Application app;
    private MyPreference myPreference;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        myPreference = new MyPreference(app);
        WidgetTest.bind(app, 7);
        ArrayList<String> paths = new ArrayList<>();
        // Ten pictures, 10 to 100 pixels wide, all stored for widget 7.
        for (int width = 10; width <= 100; width += 10) {
            paths.add(Pictures.make(folder.getRoot(), width + ".png", width, 1000).getPath());
        }
        myPreference.Save_IDS_Images(paths, "7");
        myPreference.saveLaunch();
        myPreference.saveseconds(3);
        myPreference.saveminutes(1);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsScreenOn(true);
        // Only create is called, and redraws begin from there.
        Robolectric.buildService(UpdateService.class).create();
    }

    /** How many times the widget has been redrawn: each redraw moves its picture on by one. */
    private int redrawsAfter(long seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        return myPreference.get_ID_Current("7");
    }

    private void send(String action) {
        app.sendBroadcast(new Intent(action));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void redrawsAfterSecondsPlusMinutesPlusFourWhileTheScreenIsOn() {
        // 3 s plus 60 s plus 4 gives a 67-second period: nothing at 66 s, the first redraw at 67,
        // the second 67 s later.
        assertEquals(0, redrawsAfter(66));
        assertEquals(1, redrawsAfter(1));
        assertEquals(2, redrawsAfter(67));
    }

    @Test
    public void screenOffStopsAndScreenOnRestarts() {
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsScreenOn(false);
        send(Intent.ACTION_SCREEN_OFF);
        // After screen off there are no redraws, and "countstart" does not bring them back while
        // the power manager reports the screen off.
        assertEquals(0, redrawsAfter(200));
        send("countstart");
        assertEquals(0, redrawsAfter(200));

        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsScreenOn(true);
        send(Intent.ACTION_SCREEN_ON);
        // Screen on restarts the redraws with a full 67-second period.
        assertEquals(1, redrawsAfter(67));
    }

    @Test
    public void countBroadcastsStopRestartAndRereadTheInterval() {
        send("countstop");
        assertEquals(0, redrawsAfter(200));
        send("countstart");
        // "countstart" after "countstop" restarts with a full 67-second period.
        assertEquals(1, redrawsAfter(67));

        myPreference.saveseconds(10);
        myPreference.saveminutes(0);
        send("countsupdate");
        // After "countsupdate" the period is 10 s plus 0 plus 4, which is 14 s: nothing at 13 s,
        // and one more redraw at 14.
        assertEquals(1, redrawsAfter(13));
        assertEquals(2, redrawsAfter(1));
    }
}
