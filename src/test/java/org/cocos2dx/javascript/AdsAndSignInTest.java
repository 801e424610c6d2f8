/*
 * Robolectric tests that launch AppActivity against the stub SDKs and drive sign-in, exit and each
 * ad through the same static calls the script side uses. Every ad singleton and the stub's
 * real-name status are reset before each test, so a test can install its own ad subclass before
 * launching. Results are read from the log the bridge stub writes, from the dialogs and toasts the
 * shadows track, and from views in the content frame. The main looper is idled after each action,
 * because the stubs answer through posted handlers.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyderio.xcgwdzz.vivo.R;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in, exit and the four ads, driven the way the script side or the player does it. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndSignInTest {
    private AppActivity activity;

    @Before
    public void freshAds() {
        // Nulling the shared instances lets each test start from new ads, or put in its own
        // subclass before launch, as the reward video and no-id tests do.
        Ad_banner._interface = null;
        Ad_Native_Interst._interface = null;
        Ad_Native_icon._interface = null;
        Ad_RewardVideo._interface = null;
        // In the sign-in test, status 0 leads to the verified toast and status 2 leads to the
        // failure toast and the exit.
        VivoUnionSDK.realNameStatus = 0;
    }

    private void launch() {
        // setup runs create, start and resume, so onCreate has set the statics and built the ads;
        // idling then delivers the stubs' posted answers, so the sign-in dialog is up when launch
        // returns.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        // Runs every task posted to the main looper, which is where the stubs deliver ad, init and
        // real-name answers.
        shadowOf(getMainLooper()).idle();
    }

    /** Lines the script side was told, as the engine stand-in logs them. */
    private static long toldScript(String script) {
        // Counts exact log lines under the bridge stub's tag. The log spans the whole test, so a
        // count of 1 after several actions means exactly one report in total.
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream().filter(item -> item.msg.equals(script)).count();
    }

    private static void click(AlertDialog dialog, int button) {
        // getButton gives a button only for a dialog that is showing; the click's handler may post
        // work, so the looper is idled afterwards.
        dialog.getButton(button).performClick();
        idle();
    }

    /** Waits for the interstitial's pending loads, which sleep about a second on a worker thread. */
    private static void awaitInterstitialLoads() throws InterruptedException {
        // Matches threads whose class name starts with the interstitial's class name, which covers
        // nested or anonymous Thread subclasses such as Ad_Native_Interst$1, and waits for each
        // one to end.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().startsWith(Ad_Native_Interst.class.getName())) thread.join();
        }
        // Idling afterwards delivers anything the finished loads handed to the main thread before
        // the test shows the ad again.
        idle();
    }

    private View child(Class<?> type) {
        // Looks only at the content frame's direct children and compares exact classes, so
        // child(View.class) finds the icon stub's plain View and none of its subclasses.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getClass() == type) return content.getChildAt(i);
        }
        return null;
    }

    @Test
    public void signInCancelAsksAgainThenLoginChecksRealNameAndAFailureIsShownBeforeTheExit() {
        launch();
        // The first dialog after launch is the stub's account screen, and its negative button
        // reports a login cancel.
        AlertDialog account = ShadowAlertDialog.getLatestAlertDialog();
        click(account, DialogInterface.BUTTON_NEGATIVE);

        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请登录vivo账号，拒绝将退出游戏", shadowOf(prompt).getMessage().toString());
        click(prompt, DialogInterface.BUTTON_POSITIVE);

        // A new dialog that is still showing proves login ran again rather than the old dialog
        // coming back; logging in then runs the real-name check, which with status 0 gives the
        // verified toast.
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again != prompt && again.isShowing());
        click(again, DialogInterface.BUTTON_POSITIVE);
        assertEquals("用户已实名制", ShadowToast.getTextOfLatestToast());

        // Setting status 2 and calling login directly replays sign-in. The test needs both the
        // failure toast and a finishing activity, so the toast comes before the exit.
        VivoUnionSDK.realNameStatus = 2;
        VivoUnionSDK.login(activity);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("实名制失败", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyOpensExitPromptAndCancelKeepsPlaying() {
        launch();
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        // Down and up are both sent, as a real key press would be; onKeyDown takes the down and
        // passes it to Platform.onExit, which opens the stub's exit prompt.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();

        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // The exit prompt must be a new dialog, shown while the sign-in dialog is still up.
        assertTrue(exit != login && exit.isShowing());
        // Negative is the stub's cancel, which must leave the activity running.
        click(exit, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void bannerShowsAtTheBottomAndCloseKeepsItsSpace() {
        launch();
        // The banner layer is the content frame's only LinearLayout child, and it starts GONE, as
        // AppActivityTest checks.
        View layer = child(LinearLayout.class);
        AppActivity.show_ad(0);
        idle();
        assertEquals(View.VISIBLE, layer.getVisibility());
        // Showing makes the layer visible with the stub's banner view as its only child.
        assertEquals(1, ((ViewGroup) layer).getChildCount());

        AppActivity.close_ad(0);
        idle();
        // Closing hides the layer with INVISIBLE rather than GONE, so it keeps its place in the
        // layout.
        assertEquals(View.INVISIBLE, layer.getVisibility());
    }

    @Test
    public void nativeInterstitialFailsBeforePreloadThenShowsClosesAndTapCloses() throws InterruptedException {
        launch();
        Ad_Native_Interst ad = Ad_Native_Interst.get_interface();
        FrameLayout container = activity.findViewById(R.id.fl_container);
        // The overlay is the container's parent, and its visibility is what shows or hides the
        // interstitial.
        View overlay = (View) container.getParent();
        // This first show comes before the loader threads finish, so it fails at once, reports
        // ad_fail(1) and leaves the state at 0.
        AppActivity.show_ad(1);
        idle();
        assertEquals(1, toldScript("ad_fail(1)"));
        assertEquals(0, ad.get_state());

        awaitInterstitialLoads();
        AppActivity.show_ad(1);
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The test expects state 2 while the ad is showing and state 0 after a failure or a close.
        assertEquals(2, ad.get_state());

        // Closing empties the container, hides the overlay and returns the state to 0.
        AppActivity.close_ad(1);
        idle();
        assertEquals(0, container.getChildCount());
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        assertEquals(0, ad.get_state());

        // The next show needs a loaded ad again, so the test waits for the loader threads first.
        awaitInterstitialLoads();
        AppActivity.show_ad(1);
        idle();
        // A tap on the placeholder view stands for the ad's close button, so it must report
        // ad_close(1) and hide the overlay.
        container.getChildAt(0).performClick();
        idle();
        assertEquals(1, toldScript("ad_close(1)"));
        assertEquals(View.INVISIBLE, overlay.getVisibility());
    }

    @Test
    public void floatingIconSitsAtTheTopRightAndCloseOrTapEndsIt() {
        launch();
        Ad_Native_icon ad = Ad_Native_icon.get_interface();
        AppActivity.show_ad(2);
        idle();
        View icon = child(View.class);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The icon's x equals the full screen width in pixels, not the width minus the icon size,
        // and its y is 0.
        assertEquals(metrics.widthPixels * 1.0f, icon.getX(), 0);
        assertEquals(0f, icon.getY(), 0);
        assertEquals(2, ad.get_state());

        AppActivity.close_ad(2);
        idle();
        // Closing takes the icon out of its parent and returns the state to 0.
        assertNull(icon.getParent());
        assertEquals(0, ad.get_state());

        AppActivity.show_ad(2);
        idle();
        // A tap removes the icon in the stub and fires onAdClose, which must reach the script as
        // ad_close(2).
        child(View.class).performClick();
        idle();
        assertEquals(1, toldScript("ad_close(2)"));
        assertEquals(0, ad.get_state());
    }

    @Test
    public void rewardVideoReportsTrueOnceAndAFailedLoadReportsFalse() {
        launch();
        // The stub video plays through at once, so one show gives exactly one video_end(true) and
        // no false report.
        AppActivity.show_ad(3);
        idle();
        assertEquals(1, toldScript("video_end(true)"));
        assertEquals(0, toldScript("video_end(false)"));

        // The stub's load fails when the ad id is empty; the subclass is installed before a second
        // launch so that AppActivity picks it up.
        Ad_RewardVideo._interface = new Ad_RewardVideo() {
            @Override
            public String get_ad_id() {
                return "";
            }
        };
        launch();
        AppActivity.show_ad(3);
        idle();
        // The failed show must give a toast and exactly one video_end(false) report.
        assertEquals("暂无广告", ShadowToast.getTextOfLatestToast());
        assertEquals(1, toldScript("video_end(false)"));
    }

    @Test
    public void adsWithoutAnIdDoNothingOnShowAndClose() {
        // With a null ad id, each of these ads must do nothing on show and close: nothing is
        // reported to the script and no toast appears.
        Ad_Native_Interst._interface = new Ad_Native_Interst() {
            @Override
            public String get_ad_id() {
                return null;
            }
        };
        Ad_Native_icon._interface = new Ad_Native_icon() {
            @Override
            public String get_ad_id() {
                return null;
            }
        };
        Ad_RewardVideo._interface = new Ad_RewardVideo() {
            @Override
            public String get_ad_id() {
                return null;
            }
        };
        launch();
        // Show and close run back to back without idling, and the single idle afterwards delivers
        // anything either of them queued.
        for (int type = 1; type <= 3; type++) {
            AppActivity.show_ad(type);
            AppActivity.close_ad(type);
        }
        idle();
        // The banner, type 0, is left out, so an empty bridge log means none of types 1 to 3
        // reported anything.
        assertTrue(ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").isEmpty());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void failEventRunsAtMostOnceAndASuccessfulShowClearsIt() throws InterruptedException {
        launch();
        Ad_Native_Interst ad = Ad_Native_Interst.get_interface();
        // A one-element array lets the lambda count, since locals captured by a lambda must be
        // effectively final.
        int[] fails = {0};
        ad.set_fail_event(() -> fails[0]++);
        // Two shows fail before any ad has loaded but the count reaches only 1, so the fail event
        // is used up by its first run.
        ad.show_ad(activity);
        ad.show_ad(activity);
        idle();
        assertEquals(1, fails[0]);

        awaitInterstitialLoads();
        // After the loads the event is set again. A successful show, a close and then another show
        // must leave the count at 1, so the successful show cleared the event before the later
        // show could fail.
        ad.set_fail_event(() -> fails[0]++);
        ad.show_ad(activity);
        ad.close_ad(activity);
        ad.show_ad(activity);
        idle();
        assertEquals(1, fails[0]);
    }
}
