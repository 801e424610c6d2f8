package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * Stand-in for the vivo ad SDK's native express ad view: a plain green box where the ad would be.
 */
public class VivoNativeExpressView extends FrameLayout {
    public VivoNativeExpressView(Context context) {
        super(context);
        float dp = context.getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (300 * dp));
        setMinimumHeight((int) (250 * dp));
        setBackgroundColor(Color.rgb(0x43, 0xA0, 0x47));
    }

    /** The placeholder plays no video, so the listener is never called. */
    public void setMediaListener(MediaListener listener) {
    }

    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
