/*
 * Starts the app under Robolectric, checks that its Application is MyApplication and that the
 * launcher intent names MainActivity, then opens that activity. The folder list must show the stub
 * media store's one folder, and a Flurry session must be active.
 */
package com.dalnomex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnomex.android.Activities.MainActivity;
import com.dalnomex.android.stubs.MediaStoreStub;
import com.flurry.android.FlurryAgent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void applicationStartsAndTheLauncherOpensMainActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // One picture in a Camera folder under the temporary root, which the stub then registers
        // as the picture library.
        Pictures.make(new File(folder.getRoot(), "Camera"), "one.png", 10, 1000);
        MediaStoreStub.register(folder.getRoot());

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        RecyclerView folders = MainActivityTest.laidOut(activity, R.id.folders);
        // laidOut lays the list out so its first child exists; the only folder is Camera.
        assertEquals("Camera", ((TextView) folders.getChildAt(0).findViewById(R.id.folder_name)).getText());
        // Flurry, built in MyApplication.onCreate, follows the activities into a session.
        assertTrue(FlurryAgent.isSessionActive());
    }
}
