// Stand-in for the Tencent QQ OpenSDK (com.tencent.tauth:qqopensdk, not served by any registry):
// the callback a share request answers through.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
