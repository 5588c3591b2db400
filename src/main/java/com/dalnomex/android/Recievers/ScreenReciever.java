/*
 * Handles screen and "save" broadcasts through MyPreference: every broadcast records a launch,
 * screen off and on are stored as the status strings "off" and "on", and "save" redraws every
 * NewWidget instance at once and then starts UpdateService.
 */
package com.dalnomex.android.Recievers;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import com.dalnomex.android.NewWidget;
import com.dalnomex.android.Preferences.MyPreference;
import com.dalnomex.android.Service.UpdateService;

import java.util.ArrayList;

public class ScreenReciever extends BroadcastReceiver {

    ArrayList<Integer> widgetIds;
    Context context;
    private static final String TAG = "ScreenReciever";
    MyPreference myPreference;
    CountDownTimer countDownTimer;
    private static boolean running = false;
    /**
     * Millisecond multipliers: one second is 1000 and one minute is 60000.
     */
    private static int Seconds = 1000;
    private static int Minutes =1000*60;


    @Override
    public void onReceive(Context context, Intent intent) {
        myPreference = new MyPreference( context );
        this.context = context;
        widgetIds = myPreference.get_WidgetIds();
        // Runs before the switch, so a launch is recorded for every action, including actions the
        // switch ignores.
        myPreference.saveLaunch();
        String action = intent.getAction();
        switch (action) {
            case Intent.ACTION_SCREEN_OFF:
            myPreference.saveScreenStatus( "off" );
                break;
            case Intent.ACTION_SCREEN_ON:
                myPreference.saveScreenStatus( "on" );

                break;
            case "save":
                update();
                // If UpdateService is already running, this does not run its onCreate again, so
                // its timer keeps its current interval.
                context.startService( new Intent( context, UpdateService.class ) );

                Log.d( TAG, "onReceive: save===========" );
                break;
        }
    }

    private void update(){
        // Ids are read fresh from AppWidgetManager, not from the saved widgetIds list.
        int[] allWidgetIds = AppWidgetManager.getInstance( context ).getAppWidgetIds( new ComponentName( context ,NewWidget.class) );
        NewWidget newWidget = new NewWidget();
        // Runs the widget's update logic directly on a fresh instance rather than through an
        // update broadcast.
        newWidget.onUpdate( context,AppWidgetManager.getInstance(context), allWidgetIds);
    }



}
