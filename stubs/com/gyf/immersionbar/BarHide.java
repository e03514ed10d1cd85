// Stand-in for ImmersionBar's BarHide: which bar to hide, as system-UI flags.
package com.gyf.immersionbar;

import android.view.View;

public enum BarHide {
    FLAG_HIDE_NAVIGATION_BAR(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    final int flags;

    BarHide(int flags) {
        this.flags = flags;
    }
}
