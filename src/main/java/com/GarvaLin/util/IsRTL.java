/*
 * Switches an activity's window to a right-to-left layout when the isRTL string resource parses as
 * true, on API 17 and later, where setLayoutDirection exists.
 */
package com.GarvaLin.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.nfl.usa2019.R;

public class IsRTL {

    public static void ifSupported(Activity activity) {
        // parseBoolean yields true only for "true" in any case; any other text leaves the
        // direction unchanged.
        if (Boolean.parseBoolean(activity.getString(R.string.isRTL))) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        }
    }
}
