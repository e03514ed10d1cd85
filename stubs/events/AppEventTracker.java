// Stand-in for an outside app-event tracker: it logs what it is handed.
package events;

import android.app.Application;
import android.util.Log;

public final class AppEventTracker {
    public static void activate(Application application) {
        Log.i("AppEventTracker", "activate " + application.getPackageName());
    }
}
