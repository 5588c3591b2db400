package com.dalnomex.android;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;

class UtilHelper {
    /**
     * Retrieves the widget ID from the passed Intent.
     *
     * @param data the intent containing the widget ID
     * @return the widget ID
     */
    public static int getWidgetId(Intent data) {
        final Bundle extras = data.getExtras();
        // Returns 0 when the intent carries no extras at all.
        int appWidgetId = 0;

        if (extras != null) {
            // Returns INVALID_APPWIDGET_ID when extras exist but lack the widget ID.
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        return appWidgetId;
    }
}
