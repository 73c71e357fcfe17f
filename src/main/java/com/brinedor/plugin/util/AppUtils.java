/*
 * Static Android helpers that share no state: unit conversion, screen size, analytics events,
 * launching another installed app, matching running process names, and opening a Play Store page.
 * Every Play Store request goes through PackageUtils.openUrl, so it inherits that method's URL
 * check and its silent failure.
 */
package com.brinedor.plugin.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Display;
import android.view.WindowManager;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.flurry.android.FlurryAgent;

import io.fabric.sdk.android.Fabric;

import java.util.List;

public class AppUtils {
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 44dp at density
        // 2.625 is 115.5, which becomes 116.
        return (int) ((dp * density) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Width in pixels for the current orientation of the default display.
        return display.getWidth();
    }

    public static void logAnalyticsEvent(String eventName) {
        FlurryAgent.logEvent(eventName);
        // The custom event is sent only once Fabric is initialized; the Flurry event is always
        // sent.
        if (Fabric.isInitialized()) {
            CustomEvent customEvent = new CustomEvent(eventName);
            Answers.getInstance().logCustom(customEvent);
        }
    }

    /**
     * A missing package throws NameNotFoundException from getPackageInfo and is only logged. Any
     * other failure, such as a missing launch intent, lands in the general catch. NEW_TASK lets a
     * non-activity context start the app.
     */
    public static void launchApp(String packageName, Context context) {
        try {
            //check if the application is installed
            context.getPackageManager().getPackageInfo(packageName, 0);
            //get an intent for the application
            Intent appIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            //flags
            appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //start the application
            context.startActivity(appIntent);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isProcessRunning(Context context, String processName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
        // Names must match exactly, and the method returns false when no entry matches. On newer
        // Android releases this list covers only the caller's own processes.
        for (ActivityManager.RunningAppProcessInfo processInfo: processInfoList) {
            String runningProcess = processInfo.processName;
            if (runningProcess != null) {
                if (runningProcess.equals(processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void openPlayStore(Context context, String packageName) {
        // The package name is appended as given, then openUrl checks the whole URL against
        // Patterns.WEB_URL before launching.
        String googlePlayUrl = "https://play.google.com/store/apps/details?id=" + packageName;
        PackageUtils.openUrl(context, googlePlayUrl);
    }
}
