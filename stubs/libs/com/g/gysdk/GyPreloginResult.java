// Stand-in for the Getui GY one-step login SDK (com.getui:gysdk, not served by any registry):
// the pre-login result. The stand-in has no carrier, so there is no carrier agreement to name.
package com.g.gysdk;

public class GyPreloginResult {

    private final String privacyName;
    private final String privacyUrl;

    GyPreloginResult(String privacyName, String privacyUrl) {
        this.privacyName = privacyName;
        this.privacyUrl = privacyUrl;
    }

    public String getPrivacyName() {
        return privacyName;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }
}
