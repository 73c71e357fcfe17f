/*
 * Initialises process-wide services once at start-up: Flurry analytics with a 90,000 ms (90
 * second) session continuation window, Fresco, Crashlytics, the plugin package prefix read from a
 * string resource, and the ad-load manager with a remote config address and its local file name.
 */
package com.brinedor.fotoime_skin;

import android.app.Application;

import io.fabric.sdk.android.Fabric;

import com.crashlytics.android.Crashlytics;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.flurry.android.FlurryAgent;
import com.brinedor.adloadhelper.ads.AdLoadManager;
import com.brinedor.keyboard.blue.night.R;
import com.brinedor.plugin.PluginConfig;

public class KeyboardThemeApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		
		FlurryAgent.setLogEnabled(false);
		FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.setContinueSessionMillis(90 * 1000);
		FlurryAgent.setReportLocation(false);
		
		Fresco.initialize(this);
		
		Fabric.with(this, new Crashlytics());
		
		// A failure here is only logged, and PluginConfig.packagePrefix keeps whatever value it
		// had before.
		try {
			PluginConfig.packagePrefix = getResources().getString(R.string.foto_theme_id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AdLoadManager.getInstance().init(getApplicationContext(), 1, "https://cdn.dl.themes.example/img/plugins/ad_config/ad_key_theme_time.json", "ad_key_theme_time.json");
	}

}
