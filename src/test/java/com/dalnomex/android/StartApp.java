/*
 * Adds a widget the way a home screen does: it binds widget 1 to NewWidget and sends it an
 * options-changed broadcast. It then opens MainActivity with the intent NewWidget started and
 * prints the activity's view tree. The pictures come from the folder named by -Dpictures, or else
 * from three sample pictures in a temporary folder. print walks the views depth first and indents
 * each list's children.
 */
package com.dalnomex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnomex.android.Activities.MainActivity;
import com.dalnomex.android.stubs.MediaStoreStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

/**
 * Not a test: starts the app under Robolectric the way a home screen adds its widget, and prints
 * what MainActivity then shows. Run: mvn -q test -Dtest=StartApp [-Dpictures=DIR]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        String given = System.getProperty("pictures");
        // With -Dpictures the given folder is used as is; otherwise a temporary folder is filled
        // below.
        File pictures = given != null ? new File(given) : Files.createTempDirectory("pictures").toFile();
        if (given == null) {
            Pictures.make(new File(pictures, "Camera"), "one.png", 40, 1000);
            Pictures.make(new File(pictures, "Camera"), "two.png", 40, 2000);
            Pictures.make(new File(pictures, "Holidays"), "beach.png", 40, 3000);
        }
        MediaStoreStub.register(pictures);

        Application app = RuntimeEnvironment.getApplication();
        int widgetId = 1;
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(widgetId, new ComponentName(app, NewWidget.class));
        // The options-changed broadcast for the bound id is what leads NewWidget to start an
        // activity.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)
                .setComponent(new ComponentName(app, NewWidget.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        ShadowLooper.idleMainLooper();

        // The intent NewWidget started is reused, so MainActivity gets the same extras as on a
        // device.
        Intent started = shadowOf(app).getNextStartedActivity();
        System.out.println("Widget " + widgetId + " added; NewWidget started " + started.getComponent().getShortClassName()
                + " with launche=" + started.getStringExtra("launche") + ", iddd=" + started.getIntExtra("iddd", 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        print(activity.getWindow().getDecorView(), "");
    }

    /**
     * Prints each list with its item count and each view that has an id and a text.
     */
    private static void print(View view, String indent) {
        String next = indent;
        // App resource ids have package byte 0x7f, so this skips framework views and views without
        // an id.
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            String name = indent + view.getResources().getResourceEntryName(view.getId());
            if (view instanceof RecyclerView) {
                RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
                System.out.println(name + ": " + (adapter == null ? 0 : adapter.getItemCount()) + " items");
                // Views inside a list are printed one indent step further in.
                next = indent + "  ";
            } else if (view instanceof TextView) {
                System.out.println(name + ": " + ((TextView) view).getText());
            }
        }
        // Recurses into every child, so views without an id are walked too.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), next);
            }
        }
    }
}
