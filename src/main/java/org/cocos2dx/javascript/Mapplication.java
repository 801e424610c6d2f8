/*
 * Holds the ad slot and app identifiers as constants. When the process starts, it records itself
 * as the static instance and runs the Platform setup calls.
 */
package org.cocos2dx.javascript;

import android.app.Application;

public class Mapplication extends Application {
    public static final String APP_ID = "YOUR_VIVO_APP_ID";
    /** 横幅广告 id*/
    public static final String BANNER_ID = "YOUR_BANNER_AD_ID";
    /** 原生插屏广告位 id*/
    public static final String NATIVED_INSTERST = "YOUR_NATIVE_INTERSTITIAL_AD_ID";
    /** 原生浮动图标广告位 id*/
    public static final String NATIVED_ICON = "YOUR_NATIVE_ICON_AD_ID";
    /** 插屏广告位 id*/
    public static final String INTERST_ID = "";

    public static final String NATIVED_BANNER_ID = "";
    /**开屏广告位 id*/
    public static final String KAIPING_ID = "YOUR_SPLASH_AD_ID";

    /**激励视频广告位 id*/
    public static final String VIDEO_ID = "YOUR_REWARD_VIDEO_AD_ID";

    public static final String UM_ID = "YOUR_UMENG_APP_KEY";

    public static final String GAME_ID = "YOUR_GAME_ID";

    /**
     * Null until onCreate runs, so getInstance returns null before the application object is
     * created.
     */
    private static Mapplication instance;
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The setup calls run in this order: init_game_core, then init_game_ad, then init_um.
        Platform.init_game_core();
        Platform.init_game_ad();
        Platform.init_um();
    }

    public static Mapplication getInstance() {
        return instance;
    }
}
