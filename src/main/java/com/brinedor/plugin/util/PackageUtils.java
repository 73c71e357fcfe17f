/*
 * Helpers around installed packages and opening web links. isPackageInstalled returns false for a
 * null or empty name, and true only when the package manager finds the package. getVersionCode
 * returns 0 whenever the lookup fails.
 */
package com.brinedor.plugin.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

public class PackageUtils {

    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean installed = true;
        if (!TextUtils.isEmpty(packageName)) {
            PackageManager pm = context.getPackageManager();
            try {
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
            return installed;
        }
        return false;
    }

    public static void openUrl(Context context, String url) {
        // The url must be non-null, since Pattern.matcher throws on null. A string that does not
        // match does nothing.
        if (Patterns.WEB_URL.matcher(url).matches()) {
            Uri uriUrl = Uri.parse(url);
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
            launchBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // If no activity can handle the intent, the exception is swallowed and the call
                // has no visible effect.
                context.startActivity(launchBrowser);
            } catch (Exception ex) {

            }
        }
    }

    public static int getVersionCode(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();

            PackageInfo info = pm.getPackageInfo(packageName, 0);
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
