// Stand-in for Google Mobile Ads' ad request (not served on Maven Central): there is no ad
// server to ask, so the request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * Ignores the id; the real builder records it.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
