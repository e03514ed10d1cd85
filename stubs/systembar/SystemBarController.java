// Stand-in for an outside system-bar library: sets the window's system-UI flags.
package systembar;

import android.app.Activity;
import android.view.View;

public final class SystemBarController {
    private final Activity activity;
    private boolean fullScreen;
    private BarHideMode barHideMode;

    private SystemBarController(Activity activity) {
        this.activity = activity;
    }

    public static SystemBarController with(Activity activity) {
        return new SystemBarController(activity);
    }

    public SystemBarController fullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public SystemBarController hideBar(BarHideMode barHideMode) {
        this.barHideMode = barHideMode;
        return this;
    }

    public void apply() {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (barHideMode != null) {
            flags |= barHideMode.flags;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }
}
