package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for the vivo ad SDK's floating icon ad. There is no ad server here: any position id
 * but an empty one fills, the icon is a small red square, and tapping it stands for its close
 * button. A destroyed ad answers no more.
 */
public class UnifiedVivoFloatIconAd {
    private final AdParams params;
    private final UnifiedVivoFloatIconAdListener listener;
    private View icon;
    private boolean destroyed;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        post(() -> {
            if (TextUtils.isEmpty(params.getPositionId())) {
                listener.onAdFailed(new VivoAdError(-1, "empty ad position id"));
            } else {
                listener.onAdReady();
            }
        });
    }

    public void showAd(Activity activity, int x, int y) {
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        icon = new View(activity);
        icon.setBackgroundColor(Color.rgb(0xE5, 0x39, 0x35));
        icon.setX(x);
        icon.setY(y);
        icon.setOnClickListener(v -> {
            ((ViewGroup) v.getParent()).removeView(v);
            listener.onAdClose();
        });
        activity.addContentView(icon, new ViewGroup.LayoutParams(size, size));
        post(listener::onAdShow);
    }

    public void destroy() {
        destroyed = true;
        if (icon != null && icon.getParent() != null) {
            ((ViewGroup) icon.getParent()).removeView(icon);
        }
    }

    private void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) answer.run();
        });
    }
}
