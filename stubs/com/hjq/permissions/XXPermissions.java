// Stand-in for XXPermissions: asks Android for permissions and reports the granted and the denied ones.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * Nothing checks that the permissions are declared in the manifest, which the real library
     * enforces in debug builds by throwing.
     */
    public void request(OnPermissionCallback callback) {
        for (String p : permissions) {
            if (!granted(activity, p)) {
                RequestFragment fragment = new RequestFragment();
                fragment.permissions = permissions;
                fragment.callback = callback;
                activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
                return;
            }
        }
        callback.onGranted(new ArrayList<>(permissions), true);
    }

    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        activity.startActivity(settings(activity, permissions));
    }

    public static void startPermissionActivity(Fragment fragment, List<String> permissions) {
        fragment.startActivity(settings(fragment.requireContext(), permissions));
    }

    /**
     * Only all-files access gets its own settings page here and everything else opens the app
     * details page, while the real library also picks pages for other special permissions such as
     * overlay or package installs.
     */
    private static Intent settings(Context context, List<String> permissions) {
        Uri app = Uri.parse("package:" + context.getPackageName());
        if (allFilesAccess(Manifest.permission.MANAGE_EXTERNAL_STORAGE) && permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, app);
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app);
    }

    /** MANAGE_EXTERNAL_STORAGE from Android 11 on is granted on a settings page, not in the permission dialog. */
    private static boolean allFilesAccess(String permission) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission);
    }

    /** What the permission dialog is asked for: before Android 11 all-files access is the two storage permissions. */
    private static List<String> asked(String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && !allFilesAccess(permission)) {
            return Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return Arrays.asList(permission);
    }

    private static boolean granted(Context context, String permission) {
        if (allFilesAccess(permission)) {
            // The app op decides, as in Environment.isExternalStorageManager(); its default falls back to the permission.
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = ops.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                    context.getApplicationInfo().uid, context.getPackageName());
            if (mode != AppOpsManager.MODE_DEFAULT) {
                return mode == AppOpsManager.MODE_ALLOWED;
            }
        }
        for (String p : asked(permission)) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Headless fragment that receives the answers of the settings page and of the permission dialog. */
    @SuppressWarnings("deprecation")
    public static final class RequestFragment extends android.app.Fragment {
        List<String> permissions;
        OnPermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            for (String p : permissions) {
                if (allFilesAccess(p) && !granted(getActivity(), p)) {
                    startActivityForResult(settings(getActivity(), permissions), 1);
                    return;
                }
            }
            askDialog();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            askDialog();
        }

        private void askDialog() {
            List<String> ask = new ArrayList<>();
            for (String p : permissions) {
                if (!allFilesAccess(p) && !granted(getActivity(), p)) {
                    ask.addAll(asked(p));
                }
            }
            if (ask.isEmpty()) {
                report();
            } else {
                requestPermissions(ask.toArray(new String[0]), 2);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
            report();
        }

        private void report() {
            Activity activity = getActivity();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String p : permissions) {
                if (granted(activity, p)) {
                    granted.add(p);
                } else {
                    denied.add(p);
                    never |= !activity.shouldShowRequestPermissionRationale(p);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, never);
            }
        }
    }
}
