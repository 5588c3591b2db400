/*
 * Home-screen widget provider that shows a slideshow of saved pictures per widget, one picture per
 * update, inside a frame layout. onReceive lets the base class dispatch standard actions, then on
 * an options-changed broadcast opens MainActivity for a widget id not yet in the saved widget-id
 * list. onUpdate runs updateAppWidget for each id. updateAppWidget reads the widget's picture
 * list, current index and frame id from MyPreference, renders the picture at that index, and saves
 * the next index, wrapping to 0 after the last one. When the launch flag is off or the list is
 * empty, a placeholder layout is shown.
 */
package com.dalnomex.android;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.RemoteViews;

import com.dalnomex.android.Activities.DialogActivity;
import com.dalnomex.android.Activities.MainActivity;
import com.dalnomex.android.Preferences.MyPreference;

import java.io.File;
import java.util.ArrayList;

public class NewWidget extends AppWidgetProvider {
    private static final String TAG = "NewWidget";
    /**
     * path, views and list are working values of updateAppWidget, overwritten on every call.
     */
    String path = null;
    RemoteViews views;
    /**
     * Static, so the id from the last options-changed broadcast is readable without this instance.
     */
    public static int WIDGET_ID;
    MyPreference myPreference;
    ArrayList<String> list;
    ArrayList<Integer> WIDGET_IDS_LISt;
    ArrayList<Integer> ids_LISt;

    /**
     * The saved index is the picture shown now; the value stored at the end is the one the next
     * update shows.
     */
    void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                         int appWidgetId) {
        Log.d(TAG, "updateAppWidget: in=======================" + appWidgetId);
        myPreference = new MyPreference(context);
        try {
            if (myPreference.getLaunch()) {
                list = myPreference.get_IDS_Images(String.valueOf(appWidgetId));
                if (list.size() > 0) {
                    Log.d(TAG, "updateAppWidget: iffffffffffffffffffffffffffffffffffffffffff");
                    // next comes from the stored index before any reset below, so a stale index
                    // can make it out of range; the wrap check after rendering covers that.
                    int next = myPreference.get_ID_Current(String.valueOf(appWidgetId)) + 1;
                    int get = myPreference.get_ID_Current(String.valueOf(appWidgetId));
                    try {
                        // An index past the end, e.g. 5 after the list shrank to 2 pictures, falls
                        // back to picture 0 and resets the saved index to 0.
                        path = list.get(get);
                    } catch (IndexOutOfBoundsException e) {
                        myPreference.SAVE_ID_Current(String.valueOf(appWidgetId), 0);
                        path = list.get(0);
                        Log.d(TAG, "updateAppWidget: indexoutofboundsexcepntion");
                    }
                    Log.d(TAG, "updateAppWidget: " + path);
                    // The frame id picks the layout through getLayout and the overlay drawable
                    // through image.
                    int id = getLayout(myPreference.get_FRAMES_IDS(String.valueOf(appWidgetId)));
                    views = new RemoteViews(context.getPackageName(), id);
                    views.setImageViewResource(R.id.frame_image, image(myPreference.get_FRAMES_IDS(String.valueOf(appWidgetId))));
                    Log.d(TAG, "updateAppWidget: " + myPreference.get_FRAMES_IDS(String.valueOf(appWidgetId)));
                    // The widget id is passed in the "id" extra; NEW_TASK is needed to start an
                    // activity from a widget click.
                    Intent intent = new Intent(context, DialogActivity.class);
                    intent.putExtra("id", appWidgetId);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // FLAG_UPDATE_CURRENT specifies that if a previous
                    // PendingIntent already exists, then the current one
                    // will update it with the latest intent; the widget id as request code
                    // keeps one PendingIntent per widget
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId,
                            intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    // Attach an on-click listener to the menu image
                    views.setOnClickPendingIntent(R.id.img_menu, pendingIntent);
                    // From API 23 the picture is decoded and downsampled by getBitmap and sent as
                    // a bitmap; older versions pass a file Uri for the launcher to load.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Bitmap bitmap = getBitmap(path);
                        views.setImageViewBitmap(R.id.background_image, bitmap);
                    } else {
                        Uri i = Uri.fromFile(new File(path));
                        views.setImageViewUri(R.id.background_image, i);
                    }

                    // With 3 pictures and current index 2, next is 3, which exceeds 2, so 0 is
                    // saved and the slideshow restarts.
                    if (next > list.size() - 1) {
                        myPreference.SAVE_ID_Current(String.valueOf(appWidgetId), 0);
                    } else {
                        myPreference.SAVE_ID_Current(String.valueOf(appWidgetId), next);
                    }
                } else {
                    Log.d(TAG, "updateAppWidget: if lesee==------");
                    views = new RemoteViews(context.getPackageName(), R.layout.new_widget_simple_dummy);
                }
            } else {
                Log.d(TAG, "updateAppWidget: elseeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee");
                views = new RemoteViews(context.getPackageName(), R.layout.new_widget_simple_dummy);
            }
            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views);

        } catch (NullPointerException e) {
            // A NullPointerException anywhere above, such as a null picture list, skips the
            // updateAppWidget call, so the widget keeps its previous view.
            Log.d(TAG, "updateAppWidget: exception---------");
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        // Each id is rendered and advanced one step, so one update broadcast moves every widget to
        // its next picture.
        myPreference = new MyPreference(context);
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive dispatches standard widget actions to onUpdate, onDeleted and the rest
        // before the options check below.
        super.onReceive(context, intent);
        Log.d(TAG, "onReceive: " + intent.getAction());
        myPreference = new MyPreference(context);
        WIDGET_IDS_LISt = myPreference.get_WidgetIds();
        Log.d(TAG, "onReceive: " + intent.getAction());
        if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)) {
            // getWidgetId yields 0 when the intent has no extras and INVALID_APPWIDGET_ID when the
            // id extra is absent; either is then checked like any other id.
            int idd = UtilHelper.getWidgetId(intent);
            WIDGET_ID = idd;
            Log.d(TAG, "onReceive: appwidget===========iDDDDDDDDDDDDDDDDDDDDDDDDDDDDD" + UtilHelper.getWidgetId(intent));
            try {
                // Known ids are left alone; an unknown id, or a null saved list caught below,
                // opens MainActivity for that id.
                if (WIDGET_IDS_LISt.contains(idd)) {

                } else {
                    intentLaunch(context, idd);
                }
            } catch (NullPointerException e) {
                intentLaunch(context, idd);
            }
        }

    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Log.d(TAG, "onDeleted: " + appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {

    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        Log.d(TAG, "onRestored: ==============");
    }

    /**
     * Opens MainActivity with "launche" set to "first" and the widget id in "iddd"; NEW_TASK is
     * required because a receiver context has no activity task to join.
     */
    private void intentLaunch(Context context, int ids) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("launche", "first");
        intent.putExtra("iddd", ids);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * ARGB_8888 keeps full colour and alpha; decodeFile returns null when the file cannot be
     * decoded. The picture is halved until it fits the screen, so the widget update stays under
     * the bitmap memory limit for RemoteViews.
     */
    public Bitmap getBitmap(String b) {
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The first pass only fills outWidth and outHeight, without allocating pixels.
        bitmapOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(b, bitmapOptions);
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        bitmapOptions.inSampleSize = 1;
        // Compares against the full screen size using integer division: for 4000x3000 on a
        // 1080x2340 screen, 4000 and 2000 exceed 1080, then 1000 and 750 fit, so inSampleSize ends
        // at 4.
        while (bitmapOptions.outWidth / bitmapOptions.inSampleSize > metrics.widthPixels
                || bitmapOptions.outHeight / bitmapOptions.inSampleSize > metrics.heightPixels) {
            bitmapOptions.inSampleSize *= 2;
        }
        bitmapOptions.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(b, bitmapOptions);
    }

    /**
     * Frame ids 0 to 9 map to layouts one to ten; any other value gives new_widget_simple.
     */
    private int getLayout(int i) {
        int get = R.layout.new_widget_simple;
        switch (i) {
            case 0:
                get = R.layout.new_widget_frame_one;
                break;
            case 1:
                get = R.layout.new_widget_frame_two;
                break;
            case 2:
                get = R.layout.new_widget_frame_three;
                break;
            case 3:
                get = R.layout.new_widget_frame_four;
                break;
            case 4:
                get = R.layout.new_widget_frame_five;
                break;
            case 5:
                get = R.layout.new_widget_frame_six;
                break;
            case 6:
                get = R.layout.new_widget_frame_seven;
                break;
            case 7:
                get = R.layout.new_widget_frame_eight;
                break;
            case 8:
                get = R.layout.new_widget_frame_nine;
                break;
            case 9:
                get = R.layout.new_widget_frame_ten;
                break;
        }
        return get;
    }

    /**
     * Values 1 to 10 map to overlays one to ten, so frame id 0 gets transparent_bg, and frame id 3
     * shows layout four with overlay three; values outside 1 to 10 give transparent_bg.
     */
    private int image(int pos) {
        int div = R.drawable.transparent_bg;
        switch (pos) {
            case 1:
                div = R.drawable.frame_one_for;
                break;
            case 2:
                div = R.drawable.frame_two_for;
                break;
            case 3:
                div = R.drawable.frame_three_for;
                break;
            case 4:
                div = R.drawable.frame_four_for;
                break;
            case 5:
                div = R.drawable.frame_five_for;
                break;
            case 6:
                div = R.drawable.frame_six_for;
                break;
            case 7:
                div = R.drawable.frame_seven_for;
                break;
            case 8:
                div = R.drawable.frame_eight_for;
                break;
            case 9:
                div = R.drawable.frame_nine_for;
                break;
            case 10:
                div = R.drawable.frame_ten_for;
                break;
        }
        return div;
    }
}
