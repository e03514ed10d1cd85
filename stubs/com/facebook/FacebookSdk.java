// Stand-in for Facebook's SDK (the served one needs an app id and the network): it logs what it is handed.
package com.facebook;

import android.util.Log;

public final class FacebookSdk {
    public static void setAutoInitEnabled(boolean enabled) {
        Log.i("FacebookSdk", "setAutoInitEnabled " + enabled);
    }

    public static void fullyInitialize() {
        Log.i("FacebookSdk", "fullyInitialize");
    }
}
