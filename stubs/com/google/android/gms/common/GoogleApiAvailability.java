// Stand-in for Play Services' availability check (not served on Maven Central). It answers
// available (0, the library's success code) unless a test sets another status.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    /** What isGooglePlayServicesAvailable answers: 0 is available; tests may set another code. */
    public static int status = 0;

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    /**
     * Ignores the device; the real check inspects it.
     */
    public int isGooglePlayServicesAvailable(Context context) {
        return status;
    }
}
