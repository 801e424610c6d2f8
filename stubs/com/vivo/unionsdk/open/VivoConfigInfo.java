package com.vivo.unionsdk.open;

/** Stand-in for the vivo union SDK's start-up settings: it keeps nothing. */
public class VivoConfigInfo {
    public void setPassPrivacy(boolean passPrivacy) {
    }
}
