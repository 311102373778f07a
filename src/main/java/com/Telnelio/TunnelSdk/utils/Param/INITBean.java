package com.Telnelio.TunnelSdk.utils.Param;

/** Controller address, knock port and SPA settings given to Init. */
public class INITBean {

    private String ensbrainHost;
    private String ensbrainPort;
    private String doorPort;
    private String spaServerPort;
    private String spaSharedSecret;

    public String getEnsbrainHost() {
        return ensbrainHost;
    }

    public void setEnsbrainHost(String ensbrainHost) {
        this.ensbrainHost = ensbrainHost;
    }

    public String getEnsbrainPort() {
        return ensbrainPort;
    }

    public void setEnsbrainPort(String ensbrainPort) {
        this.ensbrainPort = ensbrainPort;
    }

    public String getDoorPort() {
        return doorPort;
    }

    public void setDoorPort(String doorPort) {
        this.doorPort = doorPort;
    }

    public String getSpaServerPort() {
        return spaServerPort;
    }

    public void setSpaServerPort(String spaServerPort) {
        this.spaServerPort = spaServerPort;
    }

    public String getSpaSharedSecret() {
        return spaSharedSecret;
    }

    public void setSpaSharedSecret(String spaSharedSecret) {
        this.spaSharedSecret = spaSharedSecret;
    }
}
