package com.vivo.mobilead.model;

/** Stand-in for the vivo ad SDK's error as the banner listener gets it. */
public class VivoAdError extends com.vivo.mobilead.unified.base.VivoAdError {
    public VivoAdError(int code, String msg) {
        super(code, msg);
    }
}
