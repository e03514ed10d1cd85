// Stand-in for ImmersionBar (the served one needs androidx.fragment and its own resources): sets the
// window's system-UI flags.
package com.gyf.immersionbar;

import android.app.Activity;
import android.view.View;

/**
 * Builder stores the full-screen and bar-hide choices, then init ORs their flags into the
 * activity's decor-view system-UI visibility and styles nothing else.
 */
public final class ImmersionBar {
    private final Activity activity;
    private boolean fullScreen;
    private BarHide barHide;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar fullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    public void init() {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (barHide != null) {
            flags |= barHide.flags;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }
}
