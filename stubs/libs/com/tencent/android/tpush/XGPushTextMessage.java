// Stand-in for the Tencent TPNS push SDK (com.tencent.tpns:tpns, not served by any registry):
// an in-app text message (only passed around by the app).
package com.tencent.android.tpush;

public class XGPushTextMessage {
}
