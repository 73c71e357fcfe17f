/*
 * Reports whether either of two package names is installed by asking the package manager for each
 * in turn. A missing package throws NameNotFoundException, which is caught and moves on to the
 * next name or to null.
 */
package com.brinedor.adloadhelper.ads.social;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class FacebookChecker {
	// 判断facebook是否安装
    public static boolean isFacebookInstalled(Context context)
    {
        PackageInfo packageInfo;
        try
        {
        	packageInfo = context.getPackageManager().getPackageInfo("com.facebook.katana", PackageManager.GET_ACTIVITIES);
        }
        catch(PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            // Tried only when the first name is absent. If both are absent, packageInfo ends up
            // null and the method logs and returns false.
            try
            {
            	packageInfo = context.getPackageManager().getPackageInfo("com.facebook.android", PackageManager.GET_ACTIVITIES);
            }
            catch (PackageManager.NameNotFoundException e2)
            {
                e2.printStackTrace();
                packageInfo = null;
            }
        }
            
        if (packageInfo==null)
        {
            Log.e("isFaceBookInstalled", " no");
            return false;
        }
        else
        {
            return true;
        }
    }
}
