// Stand-in for the Tencent QQ OpenSDK (com.tencent.tauth:qqopensdk, not served by any registry):
// the error a share request may report; the app only names the type.
package com.tencent.tauth;

public class UiError {
}
