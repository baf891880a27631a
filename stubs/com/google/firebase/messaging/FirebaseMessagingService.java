// Stand-in for Firebase Cloud Messaging's service (not served on Maven Central): a plain Android
// service; whoever delivers a push message calls onMessageReceived with it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
