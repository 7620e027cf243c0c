/*
 * Requests runtime permissions through XXPermissions for an Activity or a Fragment. When the set
 * is not fully granted, it offers a dialog that leads to the system permission settings. The two
 * public overloads differ only in the host they pass on. Each builds a callback with its own flag,
 * so one request shows the dialog at most once, even when both the partial-grant and denial
 * callbacks run. The listener runs only when every requested permission is granted.
 */
package welmevex.ldqpirh.ffour.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

/**
 * 权限请求辅助类
 */
public class MyPermissionsUtils {


    /**
     * 在Activity中请求权限
     *
     * @param activity           上下文
     * @param havePermissionListener 回调接口
     * @param permissions        权限
     */
    public static void requestPermissionsTurn(Activity activity, HavePermissionListener havePermissionListener, String... permissions) {
        XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
            // Lives in this callback object, so each new request starts with no dialog shown.
            boolean isShowDialog = false;

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // all is true only when every requested permission was granted. A partial grant
                // goes to the dialog instead of calling the listener.
                if (all) {
                    if (havePermissionListener != null)
                        havePermissionListener.havePermission();
                } else if (!isShowDialog) {
                    // The parameter shadows the varargs, so the dialog receives the list this
                    // callback was given.
                    turnSystemPermission(activity, permissions);
                    isShowDialog = true;
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // The never flag is not consulted, so the same dialog appears whether or not the
                // denial is permanent.
                if (!isShowDialog) {
                    turnSystemPermission(activity, permissions);
                    isShowDialog = true;
                }
            }
        });
    }

    /**
     * 在Fragment中请求权限
     *
     * @param fragment           碎片
     * @param havePermissionListener 回调接口
     * @param permissions        权限
     */
    public static void requestPermissionsTurn(Fragment fragment, HavePermissionListener havePermissionListener, String... permissions) {
        XXPermissions.with(fragment).permission(permissions).request(new OnPermissionCallback() {
            boolean isShowDialog = false;

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    if (havePermissionListener != null)
                        havePermissionListener.havePermission();
                } else if (!isShowDialog) {
                    turnSystemPermission(fragment, permissions);
                    isShowDialog = true;
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (!isShowDialog) {
                    turnSystemPermission(fragment, permissions);
                    isShowDialog = true;
                }
            }
        });
    }


    /* 未授权提示框，可跳转系统权限设置界面 */
    private static void turnSystemPermission(Activity activity, List<String> permissions) {
        // Choosing no only closes the dialog. Choosing yes closes it and opens the settings page
        // for the given permissions; nothing is reported back to the listener from here.
        new QMUIDialog.MessageDialogBuilder(activity)
                .setMessage("未授予相关权限，功能无法正常使用，是否去授权？")
                .addAction("否", (dialog, which) -> dialog.dismiss())
                .addAction("是", (dialog, which) -> {
                    dialog.dismiss();
                    XXPermissions.startPermissionActivity(activity, permissions);
                })
                .show();
    }

    private static void turnSystemPermission(Fragment fragment, List<String> permissions) {
        // Builds the dialog with the fragment's context, which getContext returns only while the
        // fragment is attached.
        new QMUIDialog.MessageDialogBuilder(fragment.getContext())
                .setMessage("未授予相关权限，功能无法正常使用，是否去授权？")
                .addAction("否", (dialog, which) -> dialog.dismiss())
                .addAction("是", (dialog, which) -> {
                    dialog.dismiss();
                    XXPermissions.startPermissionActivity(fragment, permissions);
                })
                .show();
    }

    /* 权限全部授予时的监听器 */
    public interface HavePermissionListener {
        void havePermission();
    }
}
