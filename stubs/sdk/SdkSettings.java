// Stand-in for an outside SDK's settings: it logs what it is handed.
package sdk;

import android.util.Log;

public final class SdkSettings {
    public static void setEnabled(boolean enabled) {
        Log.i("SdkSettings", "setEnabled " + enabled);
    }

    public static void initialize() {
        Log.i("SdkSettings", "initialize");
    }
}
