package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

/**
 * Stand-in for the vivo ad SDK's banner. There is no ad server here: any position id but an empty
 * one fills the view with a plain blue strip.
 */
public class VivoBannerAd {
    private final View adView;

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        adView = new View(activity);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(params.getPositionId())) {
                listener.onAdFailed(new VivoAdError(-1, "empty ad position id"));
                return;
            }
            float dp = activity.getResources().getDisplayMetrics().density;
            adView.setMinimumWidth((int) (320 * dp));
            adView.setMinimumHeight((int) (50 * dp));
            adView.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
            listener.onAdReady();
            listener.onAdShow();
        });
    }

    public View getAdView() {
        return adView;
    }
}
