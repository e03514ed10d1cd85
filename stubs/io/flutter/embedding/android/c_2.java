// Stand-in for the Flutter host activity: the Flutter engine is not a Maven artifact.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import io.flutter.embedding.engine.a_2;

public class c_2 extends Activity {
    private a_2 flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new a_2();
        n(flutterEngine);
    }

    @Override
    protected void onDestroy() {
        flutterEngine.destroy();
        super.onDestroy();
    }

    /** Configures the engine, e.g. registers plugins. */
    public void n(a_2 flutterEngine) {
    }

    public Context getContext() {
        return this;
    }

    public a_2 getFlutterEngine() {
        return flutterEngine;
    }
}
