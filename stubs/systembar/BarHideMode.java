// Stand-in for an outside system-bar library: which bar to hide, as system-UI flags.
package systembar;

import android.view.View;

public enum BarHideMode {
    FLAG_HIDE_NAVIGATION_BAR(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    final int flags;

    BarHideMode(int flags) {
        this.flags = flags;
    }
}
