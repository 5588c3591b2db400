/*
 * Broadcasts to the receivers and checks the results. ScreenReciever must store "off" and "on"
 * under "screen", and a "save" must redraw every widget with its picture and start UpdateService.
 * LauncReciever must start MainActivity as a new task, passing its extras on unchanged.
 */
package com.dalnomex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.dalnomex.android.Activities.MainActivity;
import com.dalnomex.android.Preferences.MyPreference;
import com.dalnomex.android.Recievers.LauncReciever;
import com.dalnomex.android.Recievers.ScreenReciever;
import com.dalnomex.android.Service.UpdateService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void screenReceiverStoresScreenStateAndSaveRedrawsAndStartsTheService() throws Exception {
        for (String state : new String[]{"off", "on"}) {
            // Sent to ScreenReciever by component; each state is checked right after its own
            // broadcast, "off" first.
            send(new Intent(state.equals("off") ? Intent.ACTION_SCREEN_OFF : Intent.ACTION_SCREEN_ON)
                    .setComponent(new ComponentName(app, ScreenReciever.class)));
            assertEquals(state, app.getSharedPreferences("sharedFile", 0).getString("screen", null));
        }

        WidgetTest.bind(app, 3);
        WidgetTest.bind(app, 4);
        new MyPreference(app).Save_IDS_Images(new ArrayList<>(Arrays.asList(
                Pictures.make(folder.getRoot(), "a.png", 30, 1000).getPath())), "3");
        new MyPreference(app).Save_IDS_Images(new ArrayList<>(Arrays.asList(
                Pictures.make(folder.getRoot(), "b.png", 40, 1000).getPath())), "4");
        // One "save" redraws both widgets, each with its own picture: 30 and 40 pixels wide.
        send(new Intent("save"));
        assertEquals(30, WidgetTest.shownWidth(app, 3));
        assertEquals(40, WidgetTest.shownWidth(app, 4));
        assertEquals(UpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void launchReceiverStartsMainActivityWithItsExtras() {
        // Each value, null included, must come back unchanged on the started intent.
        for (String launche : new String[]{"first", "newv", null}) {
            send(new Intent(app, LauncReciever.class).putExtra("launche", launche).putExtra("id", 6));
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(launche, started.getStringExtra("launche"));
            assertEquals(6, started.getIntExtra("id", 0));
            // A receiver's context has no activity task, so the start needs
            // FLAG_ACTIVITY_NEW_TASK.
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
    }
}
