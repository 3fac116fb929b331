// Stand-in for the Tencent TPNS push SDK (com.tencent.tpns:tpns, not served by any registry):
// the result of a device registration (only passed around by the app).
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}
