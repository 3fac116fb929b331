/*
 * Implements the permission interceptor interface. Its finishPermissionRequest override does
 * nothing with the activity, the permission list, the all-granted flag or the callback it
 * receives.
 */
package com.callaria.mingtongxue.utils;

import android.app.Activity;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;

@StabilityInferred(parameters = 0)
public final class PermissionInterceptor implements IPermissionInterceptor {
    public static final int $stable = 0;

    @Override
    public void finishPermissionRequest(Activity activity, List<String> permissions, boolean allGranted, OnPermissionCallback callback) {

    }
}
