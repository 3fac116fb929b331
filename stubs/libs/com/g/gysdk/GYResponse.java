// Stand-in for the Getui GY one-step login SDK (com.getui:gysdk, not served by any registry):
// the answer handed to GyCallBack; msg is the SDK's JSON text.
package com.g.gysdk;

public class GYResponse {

    private final String gyuid;
    private final boolean success;
    private final int code;
    private final String msg;

    public GYResponse(String gyuid, boolean success, int code, String msg) {
        this.gyuid = gyuid;
        this.success = success;
        this.code = code;
        this.msg = msg;
    }

    public String getGyuid() {
        return gyuid;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "GYResponse{gyuid='" + gyuid + "', success=" + success + ", code=" + code + ", msg='" + msg + "'}";
    }
}
