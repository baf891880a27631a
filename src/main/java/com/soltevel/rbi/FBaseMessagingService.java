/*
 * Turns each incoming Firebase Cloud Message into a status-bar notification that opens the
 * Notifications activity when tapped. The notification payload supplies the title and body, and
 * the optional data entries text, code and web go along as intent extras. Nothing is shown below
 * API 14 or when the Play Services check fails, so in those cases the message is dropped without
 * any trace.
 */
package com.soltevel.rbi;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FBaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Below API 14 the whole body is skipped, so no notification is posted on those devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            //if Google Play Services available
            if (AppUtils.isPlayServicesAvailable(getApplicationContext())) {
                Intent intent = new Intent(FBaseMessagingService.this, Notifications.class);
                // A data-only message has no notification payload: it gets no message and the default title.
                RemoteMessage.Notification notification = remoteMessage.getNotification();
                String msg = notification == null ? null : notification.getBody();
                String title = notification == null ? null : notification.getTitle();
                // The data entries text, code and web are optional; each is copied into the intent
                // extras only when the sender included it.
                String text =  remoteMessage.getData().get("text");
                String code = remoteMessage.getData().get("code");
                String web = remoteMessage.getData().get("web");

                if(msg != null){
                    intent.putExtra("msg", msg);
                }
				// The title always goes into the extras, falling back to the app name, while msg
				// is added only when the notification carries a body.
				if(title == null){
                    title = getResources().getString(R.string.app_name);
                }
				intent.putExtra("title", title);
                if(text != null){
                    intent.putExtra("text", text);
                }
                if(code != null){
                    intent.putExtra("code", code);
                }
                if(web != null){
                    intent.putExtra("web", web);
                }
                // CLEAR_TOP brings an existing Notifications instance in the task to the front and
                // finishes the activities above it, instead of starting another copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // FLAG_ONE_SHOT lets the pending intent fire once; request code 0 is shared by
                // every message, so FLAG_CANCEL_CURRENT replaces the last one with this message's.
                PendingIntent pendingIntent = PendingIntent.getActivity(FBaseMessagingService.this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT);

                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                        .setContentTitle(title)
                        .setContentText(msg)
                        .setColor(2710)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.logo))
                        .setContentIntent(pendingIntent);
                // From Lollipop on, the small icon is drawn as a single-colour mask, which is why
                // a silhouette drawable is used there; older versions get the full logo.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    notificationBuilder.setSmallIcon(R.drawable.logo_notification_silhoutte);}
                else {
                    notificationBuilder.setSmallIcon(R.drawable.logo);}

                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Id 0 is reused for every message, so a new notification replaces the one still
                // shown instead of adding another.
                notificationManager.notify(0, notificationBuilder.build());
            }
        }
    }
}
