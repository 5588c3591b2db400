/*
 * Forwards a received broadcast to MainActivity in a new task, copying its int "id" extra (0 when
 * absent) and passing "launche" on only when it is "first" or "newv".
 */
package com.dalnomex.android.Recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dalnomex.android.Activities.MainActivity;

public class LauncReciever extends BroadcastReceiver {
    private static final String TAG = "LauncReciever";
    /**
     * Static, so the most recently received id is shared across every instance of this receiver.
     */
    private static int idd;
    @Override
    public void onReceive(Context context, Intent intent) {
        idd = intent.getIntExtra( "id",0 );
        Log.d( TAG, "onReceive: launch "+idd );
        Intent mainIntent = new Intent( context,MainActivity.class );

        // Only "first" and "newv" are copied; any other value, or none, starts MainActivity without
        // a "launche" extra.
        if ("first".equals( intent.getStringExtra( "launche" ) ))
        mainIntent.putExtra( "launche","first" );

        if ("newv".equals( intent.getStringExtra( "launche" ) ))
            mainIntent.putExtra( "launche","newv" );

        mainIntent.putExtra( "id",idd );

        // Needed because a receiver's Context is not an Activity, and starting an activity from
        // such a context without this flag fails.
        mainIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        context.startActivity( mainIntent );
    }
}
