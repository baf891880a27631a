/*
 * A broadcast receiver that posts a ready-built Notification carried as a parcelable extra under
 * NOTIFICATION_KEY, using the int extra under NOTIFICATION_ID_KEY as its id.
 */
package com.soltevel.rbi;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationPublisher extends BroadcastReceiver {

    public static String NOTIFICATION_ID_KEY = "notification-id";
    public static String NOTIFICATION_KEY = "notification";

    @Override
    public void onReceive(Context context, Intent intent){
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = intent.getParcelableExtra(NOTIFICATION_KEY);
        int id = intent.getIntExtra(NOTIFICATION_ID_KEY, 0);
        // The id defaults to 0 when absent, and posting with an id already shown replaces that
        // notification.
        notificationManager.notify(id, notification);
    }
}
