// Stand-in for the XXPermissions library (com.hjq.permissions 18.x, JitPack only, not served by any
// registry): requests permissions through the platform's own calls (Context.checkSelfPermission,
// Fragment.requestPermissions, the all-files-access settings page), so a granted permission
// reaches onGranted and a denied one onDenied.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks and requests permissions with the platform calls only. Unlike XXPermissions, it calls no
 * IPermissionInterceptor hook and does not check the requested permissions against the manifest.
 */
public final class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> requested = new ArrayList<>(permissions);
        // An empty permission list lands here and gets onGranted with an empty list and true,
        // whereas XXPermissions rejects an empty request, throwing in debug builds.
        if (getDenied(context, requested).isEmpty()) {
            callback.onGranted(requested, true);
            return;
        }
        Activity activity = findActivity(context);
        // XXPermissions rejects a request whose context is not a live activity, throwing in debug
        // builds and otherwise giving no callback. This stub instead reports the current grant
        // state to the callback.
        if (activity == null || activity.isFinishing()) {
            // Without an activity nothing can be asked; report the current state.
            deliver(context, requested, callback, false);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.requested = requested;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, PermissionFragment.TAG)
                .commitAllowingStateLoss();
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the settings page where the user can grant the given permissions by hand.
     */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        // Opens only the all-files-access page or the app details page and does not check that the
        // intent resolves, whereas XXPermissions picks a settings page per permission and falls
        // back when one is missing.
        Uri uri = Uri.parse("package:" + context.getPackageName());
        Intent intent;
        if (permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static boolean isGranted(Context context, String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            return checkSelf(context, "android.permission.READ_EXTERNAL_STORAGE")
                    && checkSelf(context, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
        // A permission newer than the running system is granted there by default.
        if (Build.VERSION.SDK_INT < sinceSdk(permission)) {
            return true;
        }
        return checkSelf(context, permission);
    }

    private static boolean checkSelf(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static int sinceSdk(String permission) {
        switch (permission) {
            case Permission.POST_NOTIFICATIONS:
                return Build.VERSION_CODES.TIRAMISU;
            case Permission.BLUETOOTH_SCAN:
            case Permission.BLUETOOTH_CONNECT:
            case Permission.BLUETOOTH_ADVERTISE:
                return Build.VERSION_CODES.S;
            default:
                return Build.VERSION_CODES.M;
        }
    }

    private static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private static void deliver(Context context, List<String> requested, OnPermissionCallback callback,
                                boolean doNotAskAgain) {
        List<String> denied = getDenied(context, requested);
        List<String> granted = new ArrayList<>(requested);
        granted.removeAll(denied);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, doNotAskAgain);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Headless fragment that asks for the permissions and hands the answer to the callback.
     */
    public static final class PermissionFragment extends Fragment {

        static final String TAG = "XXPermissionsFragment";
        private static final int REQUEST_RUNTIME = 1024;
        private static final int REQUEST_ALL_FILES = 1025;

        List<String> requested;
        OnPermissionCallback callback;
        private boolean started;

        public PermissionFragment() {}

        @Override
        public void onResume() {
            super.onResume();
            if (started) {
                return;
            }
            started = true;
            if (requested == null || callback == null) {
                finish();
                return;
            }
            if (requested.contains(Permission.MANAGE_EXTERNAL_STORAGE)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && !Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + getActivity().getPackageName()));
                startActivityForResult(intent, REQUEST_ALL_FILES);
                return;
            }
            requestRuntime();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_ALL_FILES) {
                requestRuntime();
            }
        }

        private void requestRuntime() {
            List<String> runtime = getDenied(getActivity(), requested);
            runtime.remove(Permission.MANAGE_EXTERNAL_STORAGE);
            if (runtime.isEmpty()) {
                done(false);
                return;
            }
            requestPermissions(runtime.toArray(new String[0]), REQUEST_RUNTIME);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_RUNTIME) {
                return;
            }
            boolean doNotAskAgain = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                        && !shouldShowRequestPermissionRationale(permissions[i])) {
                    doNotAskAgain = true;
                }
            }
            done(doNotAskAgain);
        }

        private void done(boolean doNotAskAgain) {
            Activity activity = getActivity();
            OnPermissionCallback callback = this.callback;
            List<String> requested = this.requested;
            finish();
            if (activity != null && callback != null) {
                deliver(activity, requested, callback, doNotAskAgain);
            }
        }

        private void finish() {
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                manager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
