/*
 * Launches AppActivity once under Robolectric and idles the main looper, then checks that the
 * union SDK, ad SDK and analytics inits have run, that the sign-in dialog is showing and that both
 * ad layers start hidden.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyderio.xcgwdzz.vivo.R;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as the launcher does. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startRunsTheInitsShowsLoginAndHidesTheAdLayers() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();

        // The union stub logs the app id it was given under VivoUnionSDK, and the check needs the
        // exact string, so a changed id fails it.
        assertTrue(logged("VivoUnionSDK", "initSdk YOUR_VIVO_GAME_APP_ID"));
        assertTrue(logged("SDKInit", "suceess"));
        assertTrue(UMConfigure.getInitStatus());

        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(login.isShowing());

        View overlay = (View) activity.findViewById(R.id.fl_container).getParent();
        // The interstitial overlay starts INVISIBLE while the banner layer starts GONE; the banner
        // test shows that closing later uses INVISIBLE.
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        ViewGroup content = activity.findViewById(android.R.id.content);
        View banner = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof LinearLayout) banner = content.getChildAt(i);
        }
        assertEquals(View.GONE, banner.getVisibility());
    }

    /**
     * True if any line under the tag matches the message exactly; reused by other tests in this
     * package.
     */
    static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg));
    }
}
