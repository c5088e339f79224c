// Stands for ImmersionUtils (common.base.ui.util, a Kotlin object of an outside helper library, not served):
// status and navigation bar settings on the served ImmersionBar (com.gyf.immersionbar). Java callers reach the
// Kotlin default-argument functions through the static bridges (self, args..., mask, marker) declared here.
// A null bar (the activity finished before creating one) is left alone.
package common.base.ui.util;

import android.graphics.Color;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;

public final class ImmersionUtils {
    public static final ImmersionUtils INSTANCE = new ImmersionUtils();

    private ImmersionUtils() {
    }

    public void bind(ImmersionBar bar) {
        if (bar != null) bar.init();
    }

    /** Transparent status bar over the content; target is padded down below it. */
    public void setTransparentBar(ImmersionBar bar, View target, boolean darkFont) {
        if (bar != null) bar.transparentStatusBar().statusBarDarkFont(darkFont).titleBar(target).init();
    }

    /** Bridge of setTransparentBar(bar, target, darkFont = false). */
    public static void setTransparentBar(ImmersionUtils self, ImmersionBar bar, View target, boolean darkFont, int mask, Object marker) {
        self.setTransparentBar(bar, target, (mask & 4) == 0 && darkFont);
    }

    /** White status bar with dark text; target is padded down below it. */
    public void setWhiteBar(ImmersionBar bar, View target) {
        if (bar != null) bar.statusBarColorInt(Color.WHITE).statusBarDarkFont(true).titleBar(target).init();
    }

    public void setNavigationBarDarkFont(ImmersionBar bar, boolean darkFont) {
        if (bar != null) bar.navigationBarDarkIcon(darkFont).init();
    }

    /** Back to the bar's starting settings; target, when given, stays padded below the status bar. */
    public void reset(ImmersionBar bar, View target) {
        if (bar == null) return;
        bar.reset();
        if (target != null) bar.titleBar(target);
        bar.init();
    }

    /** Bridge of reset(bar, target = null). */
    public static void reset(ImmersionUtils self, ImmersionBar bar, View target, int mask, Object marker) {
        self.reset(bar, (mask & 2) == 0 ? target : null);
    }

    /**
     * Ends the bar's settings for its activity, or for a dialog of it. ImmersionBar 3.x tears an activity's
     * bar down by itself when the activity is destroyed, so without a dialog nothing is left to do.
     */
    public void destroy(ImmersionBar bar, android.app.Dialog dialog) {
        if (bar != null && dialog != null && dialog.getOwnerActivity() != null) ImmersionBar.destroy(dialog.getOwnerActivity(), dialog);
    }

    /** Bridge of destroy(bar, dialog = null). */
    public static void destroy(ImmersionUtils self, ImmersionBar bar, android.app.Dialog dialog, int mask, Object marker) {
        self.destroy(bar, (mask & 2) == 0 ? dialog : null);
    }
}
