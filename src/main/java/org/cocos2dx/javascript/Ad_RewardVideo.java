/*
 * Plays a rewarded video from the vivo ad SDK and reports the outcome through
 * AppActivity.callJs_video_end. Each show_ad builds a new VivoVideoAd on the UI thread, loads it,
 * and shows it as soon as it loads. The result is true once the SDK verifies the reward. Load
 * failure, closing, video errors and network errors report false, except that all but load failure
 * stay silent once the reward is verified.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.widget.Toast;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

public class Ad_RewardVideo implements Ad_Interface {

    public static final String TAG = "qrj";

    static Ad_RewardVideo _interface;

    public static Ad_RewardVideo get_interface() {
        if(_interface == null) {
            _interface = new Ad_RewardVideo();
        }
        return _interface;
    }

    private VivoVideoAd mVivoVideoAd;

    /**
     * Nothing is preloaded; the whole request happens in show_ad.
     */
    public void init_ad(AppActivity activity) {
        if (this.get_ad_id() == null)
            return;
    }

    public void show_ad(AppActivity app) {
        if (this.get_ad_id() == null)
            return;

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showVivoVideo(app);
            }
        });
    }

    public void close_ad(AppActivity activity) {

    }

    Runnable _fail_event = null;
    public void set_fail_event(Runnable event){
        _fail_event = event;
    }

    private void do_fail_event() {
        if(_fail_event != null){
            _fail_event.run();
            _fail_event = null;
        }
    }

    Runnable _close_event = null;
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

    public String get_ad_id(){
        return Mapplication.VIDEO_ID;
    }

    private void showVivoVideo(AppActivity mainActivity) {
        VideoAdParams.Builder builder = new VideoAdParams.Builder(get_ad_id());

        mVivoVideoAd = new VivoVideoAd(mainActivity, builder.build(), new VideoAdListener() {
            // A fresh flag for each listener, so one video's reward never suppresses another
            // request's failure report.
            boolean is_revard_verify = false;
            @Override
            public void onRequestLimit() {
            }
            @Override
            public void onAdLoad() {
                // Showing straight from onAdLoad makes each show_ad one load-and-play round trip,
                // with no cached ad.
                mVivoVideoAd.showAd(mainActivity);
            }
            @Override
            public void onAdFailed(String s) {
                Log.e("test","video onAdFailed " + s);
                // Load failure is the only path that shows the toast, and it reports false without
                // checking the flag.
                Toast.makeText(mainActivity,"暂无广告",Toast.LENGTH_LONG).show();
                AppActivity.callJs_video_end(false);
            }
            @Override
            public void onVideoStart() {

            }
            @Override
            public void onVideoCompletion() {
                Log.e("test","video onVideoCompletion ");
            }
            @Override
            public void onVideoClose(int i) {
                Log.e("test","video onVideoClose " + i);
                // Each of these four callbacks checks the flag and reports false on its own. If
                // two of them arrive before verification, false is sent twice.
                if(is_revard_verify == false)
                    AppActivity.callJs_video_end(false);
            }
            @Override
            public void onVideoCloseAfterComplete() {
                Log.e("test","video onVideoCloseAfterComplete ");
                if(is_revard_verify == false) {
                    AppActivity.callJs_video_end(false);
                }
            }
            @Override
            public void onVideoError(String s) {
                Log.e("test","video onVideoError " + s);
                if(is_revard_verify == false)
                    AppActivity.callJs_video_end(false);
            }
            public void onVideoCached() {
            }
            @Override
            public void onRewardVerify() {
                // The flag is set before reporting, so later close or error callbacks see it and
                // send nothing further.
                is_revard_verify = true;
                AppActivity.callJs_video_end(true);
            }
            @Override
            public void onNetError(String s) {
                Log.e("test","video onNetError " + s);
                if(is_revard_verify == false)
                    AppActivity.callJs_video_end(false);
            }
            @Override
            public void onFrequency() {

            }
        });
        mVivoVideoAd.loadAd();
    }
}
