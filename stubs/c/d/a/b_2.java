package c.d.a;

import android.app.Activity;

/**
 * Stand-in for the store check that MainActivity starts with the app id: the store can't be asked
 * here, so it reports nothing and lets the activity start.
 */
public class b_2 {

    public b_2(String appId, Activity activity, boolean enabled, String language) {
    }
}
