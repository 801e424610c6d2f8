/*
 * Shows a floating icon ad from the vivo ad SDK at a position derived from the screen size, and
 * tracks whether it is visible. init_ad records the screen dimensions. Each show destroys any
 * previous icon, builds a new ad, and shows it as soon as the SDK reports it ready. The listener
 * sets state to 2 on show and to 0 on failure or close, and fires the one-shot fail and close
 * runnables.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

public class Ad_Native_icon implements Ad_Interface {

    public static final String TAG = "qrj";

    static Ad_Native_icon _interface;

    public static Ad_Native_icon get_interface() {
        if (_interface == null) {
            _interface = new Ad_Native_icon();
        }
        return _interface;
    }

    public void init_ad(final AppActivity activity) {
        if (this.get_ad_id() == null)
            return;

        // Stored in static fields that onAdReady reads. If init_ad never ran, both stay 0 and the
        // icon is placed at (0, 0).
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public void show_ad(final AppActivity activity) {
        if (this.get_ad_id() == null)
            return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showNativeIcon(activity);
            }
        });
    }

    public void close_ad(final AppActivity activity) {
        if (this.get_ad_id() == null)
            return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideNativeIcon();
            }
        });
    }

    Runnable _fail_event;
    public void set_fail_event(Runnable event){
        _fail_event = event;
    }

    private void do_fail_event() {
        if(_fail_event != null){
            _fail_event.run();
            _fail_event = null;
        }
    }

    Runnable _close_event;
    public void set_close_event(Runnable event){
        _close_event = event;
    }

    private void do_close_event() {
        if(_close_event != null){
            _close_event.run();
            _close_event = null;
        }
    }

    int state = 0;
    public int get_state(){
        return state;
    }

    public String get_ad_id(){
        return Mapplication.NATIVED_ICON;
    }

    private UnifiedVivoFloatIconAd vivoFloatIconAd;

    public void showNativeIcon(AppActivity app) {
        // Only one icon exists at a time: a repeated show replaces the old one instead of stacking
        // another.
        if (vivoFloatIconAd != null) {
            vivoFloatIconAd.destroy();
            vivoFloatIconAd = null;
        }

        AdParams adParams = new AdParams.Builder(get_ad_id()).build();
        vivoFloatIconAd = new UnifiedVivoFloatIconAd(app, adParams, new UnifiedVivoFloatIconAdListener(){
            @Override
            public void onAdShow() {
                _fail_event = null;
                state = 2;
            }
            @Override
            public void onAdFailed(@NonNull VivoAdError vivoAdError) {
                // The fail event runs before state resets, so the callback still sees the previous
                // state.
                do_fail_event();
                state = 0;
            }
            @Override
            public void onAdReady() {
                // The position is the screen size scaled by x and y, then truncated to int. On a
                // 1080 by 2340 screen, x = 1.0 and y = 0.0 give (1080, 0), which is the right edge
                // at the top.
                vivoFloatIconAd.showAd(app, (int)(screenWidth * x), (int)(screenHeight * y));
            }
            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {
                do_close_event();
                state = 0;
            }
        });

        vivoFloatIconAd.loadAd();
    }

    /**
     * Destroys the current icon if there is one; state returns to 0 either way.
     */
    public void hideNativeIcon() {
        if (vivoFloatIconAd != null) {
            vivoFloatIconAd.destroy();
            vivoFloatIconAd = null;
        }
        state = 0;
    }

    private static int screenWidth;
    private static int screenHeight;
    public final static float x = 1.0f;//距离屏幕左侧为屏幕宽度*x
    public final static float y = 0.0f;//距离屏幕顶部为屏幕高度*y
}
