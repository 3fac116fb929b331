package com.callaria.mingtongxue.utils;

import android.app.Activity;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import y6.PermissionRequestHandler;
import y6.PermissionRequestCallback;

@StabilityInferred(parameters = 0)
public final class PermissionInterceptor implements PermissionRequestHandler {
    public static final int $stable = 0;

    @Override
    public void finishPermissionRequest(Activity activity, List<String> permissions, boolean allGranted, PermissionRequestCallback callback) {

    }
}
