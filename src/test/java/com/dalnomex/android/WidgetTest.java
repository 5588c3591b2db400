/*
 * Robolectric tests that drive NewWidget only through broadcasts and then inspect the views the
 * shadow AppWidgetManager records per widget id. Each test binds ids, stores pictures and launch
 * state through MyPreference, sends an options-changed or update broadcast, and idles the main
 * looper so the receiver has run before anything is asserted. Every test picture gets a distinct
 * width, so shownWidth tells which saved picture a widget is showing.
 */
package com.dalnomex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnomex.android.Activities.DialogActivity;
import com.dalnomex.android.Activities.MainActivity;
import com.dalnomex.android.Preferences.MyPreference;

import org.junit.Before;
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
public class WidgetTest {
    /**
     * Holds the generated picture files for one test; JUnit removes the folder afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Application app;
    private AppWidgetManager manager;
    private MyPreference myPreference;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = AppWidgetManager.getInstance(app);
        myPreference = new MyPreference(app);
    }

    /** Binds a widget id to NewWidget, as the home screen does. */
    static void bind(Application app, int id) {
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(id, new ComponentName(app, NewWidget.class));
    }

    private void sendOptions(int id) {
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)
                .setComponent(new ComponentName(app, NewWidget.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        // The broadcast is delivered on the main looper, so without idling it the assertions would
        // see the widget before the receiver ran.
        ShadowLooper.idleMainLooper();
    }

    private void update(int... ids) {
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(app, NewWidget.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
        ShadowLooper.idleMainLooper();
    }

    /** The width of the picture the widget shows; each test picture has its own width. */
    static int shownWidth(Application app, int id) {
        View view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
        // Only valid for the picture layout; on the placeholder view the lookup or the casts fail.
        return ((BitmapDrawable) ((ImageView) view.findViewById(R.id.background_image)).getDrawable()).getBitmap().getWidth();
    }

    private void savePictures(int id, int... widths) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int width : widths) {
            // Each file is width pixels wide and 1000 tall and named after its width, e.g. 30.png.
            paths.add(Pictures.make(folder.getRoot(), width + ".png", width, 1000).getPath());
        }
        // The widget id is stored as a string key, which is why callers pass an int and it is
        // converted here.
        myPreference.Save_IDS_Images(paths, String.valueOf(id));
    }

    @Test
    public void addingAWidgetOpensSetUpUnlessItsIdIsSaved() {
        bind(app, 5);
        sendOptions(5);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The extra names "launche" and "iddd" must match what the receiver puts on the intent.
        assertEquals("first", started.getStringExtra("launche"));
        assertEquals(5, started.getIntExtra("iddd", 0));

        // Once id 5 is in the saved widget list, the same options broadcast starts nothing.
        myPreference.Widget_IDs(new ArrayList<>(Arrays.asList(5)));
        sendOptions(5);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void eachUpdateShowsTheNextPictureAndWraps() throws Exception {
        bind(app, 7);
        savePictures(7, 30, 40, 50);
        myPreference.saveLaunch();
        // With pictures 30, 40, 50, four updates show 30, 40, 50 and then 30 again after wrapping.
        for (int width : new int[]{30, 40, 50, 30}) {
            update(7);
            assertEquals(width, shownWidth(app, 7));
        }
        // Frame 0, no frame, lays the transparent overlay over the picture.
        ImageView frame = shadowOf(manager).getViewFor(7).findViewById(R.id.frame_image);
        assertEquals(R.drawable.transparent_bg, shadowOf(frame.getDrawable()).getCreatedFromResId());

        // Index 9 lies past the three saved pictures, and the next update shows the first one,
        // width 30.
        myPreference.SAVE_ID_Current("7", 9);
        update(7);
        assertEquals(30, shownWidth(app, 7));

        // A picture wider than the screen is shown scaled down to fit it.
        savePictures(7, 1000);
        update(7);
        // The 1000-pixel-wide picture is checked only against the screen width, not for an exact
        // size.
        assertTrue(shownWidth(app, 7) <= app.getResources().getDisplayMetrics().widthPixels);
    }

    @Test
    public void placeholderShowsBeforeLaunchAndWithoutPictures() throws Exception {
        bind(app, 7);
        savePictures(7, 30);
        // A picture is saved but saveLaunch has not been called yet, so the whole widget view is
        // the placeholder TextView.
        update(7);
        TextView placeholder = (TextView) shadowOf(manager).getViewFor(7);
        assertEquals(app.getString(R.string.widget_empty), placeholder.getText());

        myPreference.saveLaunch();
        update(7);
        assertEquals(30, shownWidth(app, 7));
        myPreference.Save_IDS_Images(new ArrayList<String>(), "7");
        update(7);
        // With an empty picture list the widget uses a layout that has no background_image view.
        assertNull(shadowOf(manager).getViewFor(7).findViewById(R.id.background_image));
    }

    @Test
    public void eachWidgetsMenuOpensItsOwnDialog() throws Exception {
        bind(app, 7);
        bind(app, 8);
        savePictures(7, 30);
        savePictures(8, 40);
        myPreference.saveLaunch();
        update(7, 8);
        for (int id : new int[]{7, 8}) {
            // Clicking each widget's menu in turn checks that the started DialogActivity carries
            // that widget's own id, 7 and then 8, so the two widgets' click intents stay distinct.
            shadowOf(manager).getViewFor(id).findViewById(R.id.img_menu).performClick();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(DialogActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(id, started.getIntExtra("id", 0));
        }
    }
}
