// Stand-in for the Getui GY one-step login SDK (com.getui:gysdk, not served by any registry):
// a plain sign-in service with no carrier behind it. Pre-login succeeds without a carrier number;
// login answers once the login button is tapped, with a gyuid and token made by the stand-in.
package com.g.gysdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public final class GYManager {

    private static final GYManager INSTANCE = new GYManager();
    private static final int CODE_SUCCESS = 30000;

    private final String gyuid = UUID.randomUUID().toString().replace("-", "");
    private volatile boolean preLoginValid = false;

    private GYManager() {}

    public static GYManager getInstance() {
        return INSTANCE;
    }

    public GyPreloginResult getPreLoginResult() {
        return new GyPreloginResult("", "");
    }

    public boolean isPreLoginResultValid() {
        return preLoginValid;
    }

    /** The answer's msg carries no "number": there is no carrier number to mask. */
    public void ePreLogin(int timeoutMs, GyCallBack callBack) {
        preLoginValid = true;
        callBack.onSuccess(new GYResponse(gyuid, true, CODE_SUCCESS, new JSONObject().toString()));
    }

    /**
     * Answers when the login button is tapped. A listener that throws stops the login, as with
     * the SDK; the error goes to the UI error listener.
     */
    public void eAccountLogin(EloginActivityParam param, int timeoutMs, GyCallBack callBack) {
        param.getLoginButton().setOnClickListener(v -> {
            if (param.getLoginOnClickListener() != null) {
                try {
                    param.getLoginOnClickListener().onClick(v);
                } catch (RuntimeException e) {
                    if (param.getUiErrorListener() != null) {
                        param.getUiErrorListener().onError(e.getMessage());
                    }
                    return;
                }
            }
            callBack.onSuccess(new GYResponse(gyuid, true, CODE_SUCCESS, loginMsg()));
        });
    }

    private static String loginMsg() {
        try {
            JSONObject data = new JSONObject()
                    .put("token", UUID.randomUUID().toString().replace("-", ""))
                    .put("expiredTime", System.currentTimeMillis() + 10 * 60 * 1000L);
            return new JSONObject().put("data", data).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
