// Stand-in for the Getui GY one-step login SDK (com.getui:gysdk, not served by any registry):
// the callback through which the stand-in answers pre-login and login.
package com.g.gysdk;

public interface GyCallBack {

    void onSuccess(GYResponse response);

    void onFailed(GYResponse response);
}
