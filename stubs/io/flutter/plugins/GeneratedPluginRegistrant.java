// Stand-in for Flutter's generated registrant: this build has no pub plugins.
package io.flutter.plugins;

import android.util.Log;

import io.flutter.embedding.engine.a_2;

public final class GeneratedPluginRegistrant {
    public static void registerWith(a_2 flutterEngine) {
        Log.i("GeneratedPluginRegistrant", "no pub plugins to register");
    }
}
