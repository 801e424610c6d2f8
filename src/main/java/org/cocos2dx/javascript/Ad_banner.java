/*
 * Shows a bottom-centred banner from the vivo ad SDK that is created once and then toggled by
 * visibility. init_ad builds a wrapper layout over the activity content, creates the banner with a
 * 30 second refresh, and places its view inside, hidden. show_ad and close_ad only change the
 * wrapper's visibility on the UI thread. The SDK listener only logs.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class Ad_banner implements Ad_Interface{
    private static final String TAG = "qrj";

    static Ad_banner _interface;

    public static Ad_banner get_interface() {
        if(_interface == null) {
            _interface = new Ad_banner();
        }
        return _interface;
    }

    public void init_ad(AppActivity activity) {

        if (this.get_ad_id() == null)
            return;

        initVivoBanner(activity);
    }

    public void show_ad(final AppActivity activity) {

        if (this.get_ad_id() == null)
            return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show_banner();
            }
        });
    }

    public void close_ad(final AppActivity activity) {

        if (this.get_ad_id() == null)
            return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                close_banner();
            }
        });
    }

    Runnable _fail_event;
    public void set_fail_event(Runnable event){
        _fail_event = event;
    }

    public void do_fail_event() {
        if(_fail_event != null){
            _fail_event.run();
            _fail_event = null;
        }
    }

    Runnable _close_event;
    public void set_close_event(Runnable event){
        _close_event = event;
    }

    public void do_close_event() {
        if(_close_event != null){
            _close_event.run();
            _close_event = null;
        }
    }

    int state = 0;
    public int get_state(){
        return state;
    }

    // 进入页面 创建banner
    private LinearLayout adMiniLayout;
    private VivoBannerAd mBottomVivoBannerAd;
    /**
     * show_banner and close_banner skip their work until this has run, because adMiniLayout is
     * null until then.
     */
    private void initVivoBanner(AppActivity mainActivity){
        adMiniLayout = new LinearLayout(mainActivity);
        adMiniLayout.setOrientation(LinearLayout.VERTICAL);
        // Wrap-content size with BOTTOM | CENTER gravity pins the wrapper to the bottom middle of
        // the screen instead of covering it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        mainActivity.addContentView(adMiniLayout, layoutParams);
        BannerAdParams.Builder builder = new BannerAdParams.Builder(get_ad_id());
        // The banner refresh interval is handed to the SDK; this class never reloads the banner
        // itself.
        builder.setRefreshIntervalSeconds(30);
        mBottomVivoBannerAd = new VivoBannerAd(mainActivity, builder.build(), new IAdListener() {
            @Override
            public void onAdShow() {
                Log.d("test", "onAdShow: Bottom");
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.d("test", "reason: Bottom" + vivoAdError);
            }

            @Override
            public void onAdReady() {
                Log.d("test", "onAdReady: Bottom");
            }

            @Override
            public void onAdClick() {
                Log.d("test", "onAdClick: Bottom");
            }

            @Override
            public void onAdClosed() {
                Log.d("test", "onAdClosed: Bottom");
            }
        });
        // The banner view is attached right after the ad object is created, so a later show only
        // needs to reveal the wrapper.
        View bannerView = mBottomVivoBannerAd.getAdView();
        adMiniLayout.addView(bannerView);
        // GONE keeps the wrapper out of layout until the first show.
        adMiniLayout.setVisibility(View.GONE);
    }

    public String get_ad_id(){
        return Mapplication.BANNER_ID;
    }

    private void show_banner() {
        if (adMiniLayout != null)
            adMiniLayout.setVisibility(View.VISIBLE);
    }

    private void close_banner() {
        // INVISIBLE hides the banner but keeps its space in layout. show_banner makes it visible
        // again without recreating anything.
        if (adMiniLayout != null)
            adMiniLayout.setVisibility(View.INVISIBLE);
    }
}
