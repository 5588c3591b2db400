/*
 * Drives DialogActivity for widget 7, with one picture in Camera stored for it and one in Other
 * that is not. The tests pick new pictures, save with nothing picked, tap frames in the frames
 * fragment, switch the interval picker between units, and click each effect. Each then reads back
 * what MyPreference or the shared preferences hold and which broadcasts were sent. show clicks a
 * tab button and idles the main looper so the fragment commit runs before the container is
 * searched.
 */
package com.dalnomex.android;

import static com.dalnomex.android.MainActivityTest.laidOut;
import static com.dalnomex.android.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioGroup;

import com.dalnomex.android.Activities.DialogActivity;
import com.dalnomex.android.Preferences.MyPreference;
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
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Application app;
    private MyPreference myPreference;
    private File current, other;
    private DialogActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        myPreference = new MyPreference(app);
        current = Pictures.make(new File(folder.getRoot(), "Camera"), "current.png", 30, 1000);
        // Other's picture is newer (2000 s against 1000 s), so Other is folder 0, the one the
        // first test taps.
        other = Pictures.make(new File(folder.getRoot(), "Other"), "other.png", 40, 2000);
        MediaStoreStub.register(folder.getRoot());
        // Stored before the activity starts, so the gallery opens with one item.
        myPreference.Save_IDS_Images(new ArrayList<>(Arrays.asList(current.getPath())), "7");
        activity = Robolectric.buildActivity(DialogActivity.class,
                new Intent(app, DialogActivity.class).putExtra("id", 7)).setup().get();
    }

    private List<String> broadcastActions() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    private View show(int button) {
        activity.findViewById(button).performClick();
        // Runs the pending fragment commit so the fragment's views exist inside the container.
        ShadowLooper.idleMainLooper();
        return activity.findViewById(R.id.container);
    }

    @Test
    public void pickingOtherPicturesStoresThemForTheWidget() {
        assertEquals(1, laidOut(activity, R.id.gallery).getAdapter().getItemCount());
        // Folder 0 is Other; ticking its only picture reports it to the activity.
        tap(activity, R.id.folders, 0, R.id.folder_image);
        tap(activity, R.id.images, 0, R.id.checkbox_1);
        activity.findViewById(R.id.save).performClick();

        // The new pick replaces the stored list instead of adding to it.
        assertEquals(Arrays.asList(other.getPath()), myPreference.get_IDS_Images("7"));
        assertTrue(broadcastActions().containsAll(Arrays.asList("save", "countsupdate")));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savingWithNothingPickedKeepsThePictures() {
        // Nothing ticked, so save writes nothing: the stored picture stays, yet both broadcasts
        // still go out.
        activity.findViewById(R.id.save).performClick();
        assertEquals(Arrays.asList(current.getPath()), myPreference.get_IDS_Images("7"));
        assertTrue(broadcastActions().containsAll(Arrays.asList("save", "countsupdate")));
    }

    @Test
    public void frameFromFramesFragmentIsStoredForTheWidget() {
        show(R.id.frames);
        // Two taps in a row: the later one, frame 3, is what stays stored.
        tap(activity, R.id.recyclervieww, 1, R.id.img_);
        tap(activity, R.id.recyclervieww, 3, R.id.img_);
        assertEquals(3, myPreference.get_FRAMES_IDS("7"));
        // All 11 frames are checked; only the last tapped one keeps its outline.
        for (int i = 0; i < 11; i++) {
            View stroke = laidOut(activity, R.id.recyclervieww).findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.stroke);
            assertEquals(i == 3 ? View.VISIBLE : View.GONE, stroke.getVisibility());
        }
    }

    private void turn(NumberPicker picker, int value) {
        // Calls NumberPicker's private setValueInternal with notify set to true, so the
        // value-change listener runs as it would for a user's turn.
        ReflectionHelpers.callInstanceMethod(picker, "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    @Test
    public void intervalIsStoredInTheChosenUnit() {
        NumberPicker picker = show(R.id.pictures).findViewById(R.id.numberPicker1);
        // Defaults before any turn: 7 seconds and 0 minutes, and the seconds picker starts at its
        // minimum of 7.
        assertEquals(7, myPreference.getSeconds());
        assertEquals(0, myPreference.getMinutes());
        assertEquals(7, picker.getMinValue());
        turn(picker, 30);
        assertEquals(30, myPreference.getSeconds());

        // button2 switches to minutes: the picker drops to 0, and a turn to 2 stores minutes while
        // the seconds stay 30.
        activity.findViewById(R.id.button2).performClick();
        assertEquals(0, picker.getValue());
        turn(picker, 2);
        assertEquals(2, myPreference.getMinutes());
        assertEquals(30, myPreference.getSeconds());

        // button1 returns to seconds and shows 7, not the saved 30.
        activity.findViewById(R.id.button1).performClick();
        assertEquals(7, picker.getValue());

        // Opened again, the picker shows the saved seconds.
        assertEquals(30, ((NumberPicker) show(R.id.pictures).findViewById(R.id.numberPicker1)).getValue());
    }

    @Test
    public void choosingAnEffectStoresItsName() {
        RadioGroup group = show(R.id.effects).findViewById(R.id.radioGroup);
        String[] names = {"No Effects", "Slide", "Scale", "Rotate", "Page Up", "Page Down"};
        for (int i = 0; i < names.length; i++) {
            // Buttons are clicked in order, so child i must store names[i] under "animation" in
            // "sharedFile".
            group.getChildAt(i).performClick();
            assertEquals(names[i], app.getSharedPreferences("sharedFile", 0).getString("animation", null));
        }
    }
}
