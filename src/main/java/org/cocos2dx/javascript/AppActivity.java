/*
 * Boots the platform layer and the four ads when the activity is created, then serves static calls
 * from the script side that pick an ad by index. Each show first re-hooks the ad's fail and close
 * events so they report back as ad_fail(type) or ad_close(type). Every report to the script goes
 * through callJs onto the GL thread. The statics app and ads are only set in onCreate, so the
 * static calls work only after the activity has been created.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.KeyEvent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The launcher activity and the script side's entry (jsb.reflection): signs in, then shows and
 * closes the ads.
 */
public class AppActivity extends Cocos2dxActivity {

    private static AppActivity app;

    /** Indexed by the script side's ad type: 0 banner, 1 native interstitial, 2 floating icon, 3 rewarded video. */
    private static Ad_Interface[] ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the ads are initialised, because the static calls and callJs reach the
        // activity only through this field.
        app = this;
        Platform.onInit(this);
        // The array order fixes the index the script side uses, so show_ad(3) reaches
        // Ad_RewardVideo. An index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        ads = new Ad_Interface[]{Ad_banner.get_interface(), Ad_Native_Interst.get_interface(),
                Ad_Native_icon.get_interface(), Ad_RewardVideo.get_interface()};
        for (Ad_Interface ad : ads) {
            ad.init_ad(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and handed to Platform.onExit instead of going to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Platform.onExit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void show_ad(int type) {
        Ad_Interface ad = ads[type];
        // Hooks are replaced on every show, so after show_ad(1) a failure runs ad_fail(1) on the
        // script side even if another type was shown before.
        ad.set_fail_event(() -> callJs("ad_fail(" + type + ")"));
        ad.set_close_event(() -> callJs("ad_close(" + type + ")"));
        ad.show_ad(app);
    }

    public static void close_ad(int type) {
        ads[type].close_ad(app);
    }

    public static void callJs_video_end(boolean success) {
        callJs("video_end(" + success + ")");
    }

    private static void callJs(String script) {
        // Script evaluation has to happen on the engine's GL thread, so the call is queued there
        // instead of running on the caller's thread.
        app.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(script));
    }
}
