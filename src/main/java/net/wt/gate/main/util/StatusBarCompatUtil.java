/*
 * Recolours an activity's status bar and, from Android 6.0 on, switches its icons between dark and
 * light through the decor view's system UI flags.
 */
package net.wt.gate.main.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarCompatUtil {

    /**
     * Sets the status bar colour (a colour resource) and dark (true) or light (false) icons.
     * A null activity does nothing.
     */
    @SuppressWarnings("deprecation")
    public static void setStatusBarFontIconDark(Activity activity, boolean dark, int colorRes) {
        if (activity == null) return;
        Window window = activity.getWindow();
        // Translucent status must be off and the window must draw the bar backgrounds, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(colorRes));
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23. Below that only the colour
        // changes, and the dark argument is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
