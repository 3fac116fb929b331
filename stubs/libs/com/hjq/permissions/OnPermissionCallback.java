// Stand-in for the XXPermissions library (com.hjq.permissions, JitPack only, not served by any
// registry): the result callback of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * Called with the granted permissions; allGranted is true when every requested one was granted.
     */
    void onGranted(List<String> permissions, boolean allGranted);

    /**
     * Called with the denied permissions; doNotAskAgain is true when the system will no longer ask.
     */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {}
}
