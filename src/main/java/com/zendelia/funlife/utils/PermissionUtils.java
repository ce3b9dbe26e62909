/*
 * Shows a dialog with the caller's message. Its positive button opens this app's details page in
 * system settings through startActivityForResult, so requestCode comes back to the activity's
 * onActivityResult.
 */
package com.zendelia.funlife.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks the user to grant a denied permission in the app's system settings page.
 */
public class PermissionUtils {

    public static void openSettingActivity(Activity activity, String message, int requestCode) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, requestCode);
                })
                .show();
    }
}
