package com.vivo.unionsdk.open;

/** Stand-in for the vivo union SDK's real-name check callback. */
public interface FillRealNameCallback {
    void onRealNameStatus(int statusCode);
}
