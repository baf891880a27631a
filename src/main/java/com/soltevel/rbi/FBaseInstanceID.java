/*
 * Receives Firebase instance-ID token refreshes, reads the current token, logs it under a fixed
 * tag and passes it to sendTokenToServer only when it is non-null.
 */
package com.soltevel.rbi;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FBaseInstanceID extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.d("MyFirebaseIIDService", "Refreshed token: " + token);
        if(token!=null){sendTokenToServer(token);}
    }

    private void sendTokenToServer(String token) {
        // Does nothing with the token.
    }
}
