/*
 * Runs MainActivity's set-up for widget 9 with four pictures: three in Camera and one older one in
 * Other. One test ticks two pictures and two frames, saves, and checks the stored paths, frame and
 * widget list. It also checks the redrawn widget's width and frame and that UpdateService started.
 * The other saves with nothing ticked and expects nothing stored and a toast. laidOut and tap are
 * also used by the dialog tests to reach list items.
 */
package com.dalnomex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnomex.android.Activities.MainActivity;
import com.dalnomex.android.Preferences.MyPreference;
import com.dalnomex.android.Service.UpdateService;
import com.dalnomex.android.stubs.MediaStoreStub;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Application app;
    private MyPreference myPreference;
    private File newest, middle;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        myPreference = new MyPreference(app);
        File camera = new File(folder.getRoot(), "Camera");
        Pictures.make(camera, "old.png", 30, 1000);
        middle = Pictures.make(camera, "middle.png", 40, 2000);
        newest = Pictures.make(camera, "new.png", 50, 3000);
        // Other's picture (500 s) is older than any in Camera, so Camera is folder 0.
        Pictures.make(new File(folder.getRoot(), "Other"), "other.png", 60, 500);
        MediaStoreStub.register(folder.getRoot());
        // Binds widget 9, the id that open passes.
        WidgetTest.bind(app, 9);
    }

    private MainActivity open() {
        // Sends the id as "iddd", the extra MainActivity reads first.
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("launche", "first").putExtra("iddd", 9)).setup().get();
    }

    /** Lays a list out so that its items can be found. */
    static RecyclerView laidOut(Activity activity, int list) {
        ShadowLooper.idleMainLooper();
        RecyclerView recyclerView = activity.findViewById(list);
        // A 2000 by 2000 pixel layout creates the item views; an unlaid list has no view holders
        // to find.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 2000, 2000);
        return recyclerView;
    }

    /** Taps the view with the given id in a list's item at position. */
    static void tap(Activity activity, int list, int position, int id) {
        laidOut(activity, list).findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        // Lets broadcasts and posted work set off by the click run before the next step.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void setUpSavesPicturesAndFrameAndRedrawsTheWidget() {
        MainActivity activity = open();
        tap(activity, R.id.folders, 0, R.id.folder_image);
        // Items 0 and 1 of Camera's grid are new.png and middle.png, newest first.
        tap(activity, R.id.images, 0, R.id.checkbox_1);
        tap(activity, R.id.images, 1, R.id.checkbox_1);
        // Frame 2 then frame 4: only the later tap stays selected and stored.
        tap(activity, R.id.frames, 2, R.id.img_);
        tap(activity, R.id.frames, 4, R.id.img_);
        RecyclerView frames = laidOut(activity, R.id.frames);
        for (int i = 0; i < 11; i++) {
            View stroke = frames.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.stroke);
            assertEquals(i == 4 ? View.VISIBLE : View.GONE, stroke.getVisibility());
        }
        activity.findViewById(R.id.save).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList(newest.getPath(), middle.getPath()), myPreference.get_IDS_Images("9"));
        assertEquals(4, myPreference.get_FRAMES_IDS("9"));
        assertEquals(Arrays.asList(9), myPreference.get_WidgetIds());
        assertTrue(activity.isFinishing());
        // The widget now shows new.png, the only 50-pixel-wide picture.
        assertEquals(50, WidgetTest.shownWidth(app, 9));
        ImageView frame = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(9).findViewById(R.id.frame_image);
        // Frame position 4 is drawn from frame_four_for.
        assertEquals(R.drawable.frame_four_for, shadowOf(frame.getDrawable()).getCreatedFromResId());
        assertEquals(UpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void savingWithNothingPickedStoresNothing() {
        MainActivity activity = open();
        activity.findViewById(R.id.save).performClick();
        // An empty pick leaves both the pictures and the widget list unstored, and the activity
        // stays open.
        assertNull(myPreference.get_IDS_Images("9"));
        assertNull(myPreference.get_WidgetIds());
        assertFalse(activity.isFinishing());
        assertEquals(app.getString(R.string.no_pictures), ShadowToast.getTextOfLatestToast());
    }
}
