package com.google.android.gms.ads;

/**
 * Stand-in for the ad request that MainActivity hands the banner; the ad service is not rebuilt.
 */
public class AdRequest {

    /** Stand-in for the request's builder. */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
