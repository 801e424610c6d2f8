package com.vivo.unionsdk.open;

/** Stand-in for the vivo union SDK's account callback. */
public interface VivoAccountCallback {
    void onVivoAccountLogin(String authToken, String openId, String nickName);

    void onVivoAccountLogout(int reason);

    void onVivoAccountLoginCancel();
}
