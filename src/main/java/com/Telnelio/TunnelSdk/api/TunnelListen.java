package com.Telnelio.TunnelSdk.api;

public interface TunnelListen {

    /**
     * Single-method callback that reports one boolean state, isTelnelioNetOpen.
     */
    void callback(boolean isTelnelioNetOpen);


}
