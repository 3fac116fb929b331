// Stand-in for the Tencent TPNS push SDK (com.tencent.tpns:tpns, not served by any registry):
// a notification that was clicked or cleared; actionType holds a NotificationAction type.
package com.tencent.android.tpush;

public class XGPushClickedResult {

    private final String customContent;
    private final long actionType;

    public XGPushClickedResult(String customContent, long actionType) {
        this.customContent = customContent;
        this.actionType = actionType;
    }

    public String getCustomContent() {
        return customContent;
    }

    public long getActionType() {
        return actionType;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [customContent=" + customContent + ", actionType=" + actionType + "]";
    }
}
