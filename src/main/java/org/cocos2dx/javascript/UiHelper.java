/*
 * Reports whether the activity's current resource configuration is landscape; portrait and
 * undefined orientations both give false.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.res.Configuration;

public class UiHelper {
    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
