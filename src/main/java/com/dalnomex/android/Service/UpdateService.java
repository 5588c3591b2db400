/*
 * Keeps every NewWidget instance refreshed on a repeating countdown while the screen is on.
 * onCreate builds a TimerUpdate from the saved seconds and minutes, starts it, and registers one
 * receiver for the custom actions "countstart", "countstop" and "countsupdate" and another for
 * screen on and off. When the timer finishes with the screen on, it redraws the widgets and
 * restarts itself; screen off cancels it and screen on restarts it.
 */
package com.dalnomex.android.Service;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.dalnomex.android.NewWidget;
import com.dalnomex.android.Preferences.MyPreference;

public class UpdateService extends Service {

    TimerUpdate timerUpdate;
    Context context;
    MyPreference myPreference;
    IntentFilter intentFilter;
    private static final String TAG = "UpdateService";
    private static int Seconds = 1000;
    private static int Minutes =1000*60;
    private static boolean Running=false;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        myPreference = new MyPreference( context );
        int s = myPreference.getSeconds();
        int m = myPreference.getMinutes();
        // saved interval plus a fixed 4 second margin
        int time = s * Seconds + m * Minutes+4000;
        // For 30 saved seconds and 1 minute, time is 30*1000 + 1*60000 + 4000 = 94000 ms, counted
        // down with a tick every 1000 ms.
        timerUpdate = new TimerUpdate( time, Seconds );
        timerUpdate.start();
        intentFilter = new IntentFilter();
        intentFilter.addAction( "countstop" );
        intentFilter.addAction( "countstart" );
        intentFilter.addAction( "countsupdate" );
        registerReceiver( broadcastReceiver, intentFilter );
        // The same receiver gets two filters; a single unregisterReceiver call later removes both.
        registerReceiver(mybroadcast, new IntentFilter(Intent.ACTION_SCREEN_ON));
        registerReceiver(mybroadcast, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals( "countstart" )) {
                // start() begins the countdown again from its full length, even when it is already
                // running.
                timerUpdate.start();

            }else if (intent.getAction().equals( "countsupdate" )) {
                timerUpdate.cancel();
                // onCreate registers both receivers again
                unregisterReceiver(mybroadcast);
                unregisterReceiver(broadcastReceiver);
                // Running onCreate again re-reads the saved seconds and minutes and builds a new
                // timer, so a changed interval takes effect.
                onCreate();
            }
            else {
                // Reached only for "countstop", the one other action in this receiver's filter.
                timerUpdate.cancel();
            }
        }
    };

    private class TimerUpdate extends CountDownTimer {

        public TimerUpdate(long millisInFuture, long countDownInterval) {
            super( millisInFuture, countDownInterval );
        }
        @Override
        public void onTick(long l) {
            Running=true;
            Log.d( TAG, "seconds remaining: " + l / 1000 );
        }

        @Override
        public void onFinish() {
            Log.d( TAG, "onFinish: ==="+screen());
            // While the screen is on, each finish redraws the widgets and restarts the timer, so
            // updates repeat every interval; with the screen off the loop stops until a screen-on
            // broadcast.
            if (screen()) {
                Running=false;
                update();
                start();
            }
            else {
                Running=false;
                cancel();
            }
        }
    }

    BroadcastReceiver mybroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("[BroadcastReceiver]", "MyReceiver");
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                // After the screen comes on, the first widget update waits a full interval.
                timerUpdate.start();
                Log.i("[BroadcastReceiver]", "Screen ON");
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                timerUpdate.cancel();
                Log.i("[BroadcastReceiver]", "Screen OFF");
            }
        }
    };

    private boolean screen(){
        PowerManager powerManager = (PowerManager) getSystemService( Context.POWER_SERVICE );
        return powerManager.isScreenOn();
    }

    private void update(){
        int[] allWidgetIds = AppWidgetManager.getInstance( context ).getAppWidgetIds( new ComponentName( context ,NewWidget.class) );
        NewWidget newWidget = new NewWidget();
        newWidget.onUpdate( context,AppWidgetManager.getInstance(context), allWidgetIds);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers must be removed here, since Android reports a receiver still registered
        // when its service is destroyed as leaked.
        unregisterReceiver(mybroadcast);
        unregisterReceiver(broadcastReceiver);
        sendBroadcast(new Intent( "startservice" ));
        Log.d( TAG, "onDestroy: " );

    }
}
