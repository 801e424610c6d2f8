package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the vivo union SDK (sign-in, real-name check, exit prompt). There is no vivo
 * account service here: a plain dialog stands for the vivo account screen, and every account
 * counts as verified unless a test sets another real-name status.
 */
public class VivoUnionSDK {
    public static int realNameStatus = 0;
    private static VivoAccountCallback accountCallback;

    public static void initSdk(Context context, String appId, boolean logEnable) {
        Log.i("VivoUnionSDK", "initSdk " + appId);
    }

    public static void initSdk(Context context, String appId, boolean logEnable, VivoConfigInfo configInfo) {
        initSdk(context, appId, logEnable);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("vivo账号")
                .setPositiveButton("登录", (dialog, which) -> {
                    String openId = UUID.randomUUID().toString();
                    accountCallback.onVivoAccountLogin("token-" + openId, openId, "vivo玩家");
                })
                .setNegativeButton("取消", (dialog, which) -> accountCallback.onVivoAccountLoginCancel())
                .setCancelable(false)
                .show();
    }

    public static void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onRealNameStatus(realNameStatus));
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle("退出游戏")
                .setPositiveButton("确定", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
                .show();
    }
}
