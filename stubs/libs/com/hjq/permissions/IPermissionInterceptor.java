// Stand-in for the XXPermissions library (com.hjq.permissions 18.0-18.5, JitPack only, not served
// by any registry): the hook called when a permission request ends.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {

    default void finishPermissionRequest(Activity activity, List<String> allPermissions,
                                         boolean skipRequest, OnPermissionCallback callback) {}
}
