/*
 * Shows a native express interstitial from the vivo ad SDK inside a full-screen overlay, and keeps
 * one ad preloaded for the next show. init_ad inflates the overlay and starts the first load. Each
 * load runs on a helper thread after a one second delay, and a ready view is parked in ad_data.
 * show_ad and close_ad switch to the UI thread, where show_native either displays the parked view
 * and prefetches another, or fires the fail event and reloads.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.cyderio.xcgwdzz.vivo.R;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class Ad_Native_Interst implements Ad_Interface {

    public static final String TAG = "qrj";

    static Ad_Native_Interst _interface;

    public static Ad_Native_Interst get_interface() {
        if(_interface == null) {
            _interface = new Ad_Native_Interst();
        }
        return _interface;
    }

    /**
     * Must run before show_ad or close_ad, because it creates the overlay and container that
     * show_native and close_native use.
     */
    public void init_ad(final AppActivity activity) {

        if (this.get_ad_id() == null)
            return;

        init_layout(activity);
        load_native_interst(activity);
    }

    public void show_ad(final AppActivity activity) {

        if (this.get_ad_id() == null)
            return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show_native(activity);
            }
        });
    }

    public void close_ad(final AppActivity activity) {
        if (this.get_ad_id() == null)
            return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                close_native(activity);
            }
        });
    }

    /**
     * Runs at most once per set: do_fail_event clears it after running it, and a successful show
     * clears it without running it.
     */
    Runnable _fail_event;
    public void set_fail_event(Runnable event){
        _fail_event = event;
    }

    private void do_fail_event() {
        Log.v(TAG, "do_fail_event!!!");
        if(_fail_event != null){
            _fail_event.run();
            _fail_event = null;
        }
    }

    /**
     * Cleared after it runs, so each set_close_event call covers one ad close.
     */
    Runnable _close_event;
    public void set_close_event(Runnable event){
        _close_event = event;
    }

    private void do_close_event() {
        Log.v(TAG, "do_close_event!!!");
        if(_close_event != null){
            _close_event.run();
            _close_event = null;
        }
    }

    /**
     * Set to 2 when show_native displays an ad and to 0 when nothing is on screen.
     */
    int state = 0;
    public int get_state(){
        return state;
    }

    private View ad_layout_root = null;
    private FrameLayout nativeExpressContainer;

    /**
     * The layout is chosen by orientation, then added over the whole activity content.
     * findViewById on the activity can only find fl_container because addContentView attached the
     * inflated root just before. The overlay starts INVISIBLE until an ad is shown.
     */
    public void init_layout(AppActivity activity){
        if (UiHelper.isLandscape(activity)){
            ad_layout_root = activity.getLayoutInflater().inflate(R.layout.activity_native_express_l, null);
        }
        else {
            ad_layout_root = activity.getLayoutInflater().inflate(R.layout.activity_native_express_p, null);
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        activity.addContentView(ad_layout_root, layoutParams);
        nativeExpressContainer = activity.findViewById(R.id.fl_container);
        ad_layout_root.setVisibility(View.INVISIBLE);
    }

    private Thread _load_ad_thread = null;
    /**
     * Synchronized with the thread's clearing block, so while one load waits out its delay,
     * further calls are ignored rather than starting a second request. For example, a show_native
     * and an onAdFailed in the same second produce a single load.
     */
    private synchronized void load_native_interst(AppActivity app){
        if (_load_ad_thread != null)
            return;

        _load_ad_thread = new Thread(){
            public void run(){
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Cleared under the lock before loading, so a failure that comes back at once
                // can start the next load.
                synchronized (Ad_Native_Interst.this) {
                    _load_ad_thread = null;
                }
                LoadVivoNativeExpressAd(app);
            }
        };

        _load_ad_thread.start();
    }

    public String get_ad_id(){
        return Mapplication.NATIVED_INSTERST;
    }

    private void LoadVivoNativeExpressAd(AppActivity app) {
        AdParams.Builder adParamsBuilder = new AdParams.Builder(get_ad_id());
        adParamsBuilder.setVideoPolicy(2);

        UnifiedVivoNativeExpressAd unifiedVivoNativeExpressAd = new UnifiedVivoNativeExpressAd(app, adParamsBuilder.build(), new UnifiedVivoNativeExpressAdListener() {
            // This listener's own reference to its view, so onAdFailed and onAdClose can destroy
            // it even after show_native has cleared ad_data.
            VivoNativeExpressView _data;
            @Override
            public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
                Log.i("test", "onAdReady................");
                // A ready view is parked for show_native. A null view counts as a failure and
                // queues another load.
                if (vivoNativeExpressView != null) {
                    ad_data = vivoNativeExpressView;
                    _data = vivoNativeExpressView;
                }
                else {
                    load_native_interst(app);
                }
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.i("test", "onAdFailed................"+vivoAdError.getMsg()+"---"+vivoAdError.getCode());

                if (_data != null){
                    _data.destroy();
                    _data = null;
                }

                // Every failure queues a retry after the one second delay, so loading repeats
                // until an ad arrives.
                load_native_interst(app);
            }

            @Override
            public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
            }

            @Override
            public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
                // The close event runs before the overlay is hidden and the view is destroyed.
                do_close_event();
                close_native(app);

                if (_data != null){
                    _data.destroy();
                    _data = null;
                }
            }

            @Override
            public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
            }
        });

        unifiedVivoNativeExpressAd.loadAd();
    }

    private void display_NativeAD(VivoNativeExpressView ad) {
        if (ad == null){
            return;
        }
        ad.setMediaListener(new MediaListener() {
            @Override
            public void onVideoPlay() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                Log.i("test", "onVideoError................"+vivoAdError.getMsg());
            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onVideoCompletion() {

            }
        });
        // Clearing first keeps at most one ad view in the container.
        nativeExpressContainer.removeAllViews();
        nativeExpressContainer.addView(ad,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    private VivoNativeExpressView ad_data;

    private void show_native(AppActivity app) {
        if (ad_data == null){
            //广告没准备好，返回失败
            this.do_fail_event();
            this.state = 0;
            // Queuing a load here lets a later show_ad find an ad ready.
            this.load_native_interst(app);
            return;
        }

        this.display_NativeAD(ad_data);
        ad_layout_root.setVisibility(View.VISIBLE);
        // The view is handed off once. Clearing ad_data means the next show needs a fresh ad,
        // which the following load fetches while this one is visible.
        ad_data = null;
        this.load_native_interst(app);
        state = 2;
        // A shown ad drops the pending fail callback without running it, so it cannot fire for
        // this request later.
        _fail_event = null;
    }

    /**
     * Leaves the overlay INVISIBLE and empty but still attached, ready for the next display.
     */
    private void close_native(AppActivity app) {
        this.state = 0;
        nativeExpressContainer.removeAllViews();
        ad_layout_root.setVisibility(View.INVISIBLE);
    }
}
