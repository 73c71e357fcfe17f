/*
 * Lists keyboard themes in a two-column grid and applies a chosen theme through an installed
 * keyboard app. Theme JSON comes from the network, or from a cached file when offline. It is
 * parsed into the displayed list, minus themes already installed, plus the downSorts package list.
 * launchThemeInstallFlow broadcasts the theme to the first installed target package or falls back
 * to the prompt activity. onRestart refilters the saved themes so newly installed ones drop out.
 */
package com.brinedor.fotoime_skin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.flurry.android.FlurryAgent;
import com.brinedor.adloadhelper.ads.AdLoadManager;
import com.brinedor.keyboard.blue.night.R;
import com.brinedor.plugin.bean.ThemeBean;
import com.brinedor.plugin.bean.ThemeRespons;
import com.brinedor.plugin.bean.ThemeSortBean;
import com.brinedor.plugin.network.NetworkRequester;
import com.brinedor.plugin.theme.ThemeBroadcaster;
import com.brinedor.plugin.util.AppUtils;
import com.brinedor.plugin.util.NetworkUtils;
import com.brinedor.plugin.util.PackageUtils;
import com.brinedor.plugin.util.StatsLogger;
import com.brinedor.plugin.util.ThemeFileNames;
import com.brinedor.plugin.util.ThemeFileStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {

	/**
	 * filterInstalledThemes clears and refills this same list object rather than assigning a new
	 * one, and updateAdapter then only notifies the adapter.
	 */
	List<ThemeBean> themes;
	ThemeFileStore themeFileStore;
	Context context;
	private RecyclerView recyclerView;
	ThemeListAdapter adapter;

	private SharedPreferences prefs;

	private Handler handler = new Handler();
	/**
	 * Time of the last accepted click in ms since the epoch. It starts at 0, so the first click
	 * always passes isClickAllowed.
	 */
	private long lastClickTime = 0;

	double itemRatio;
	
	/**
	 * Full theme list from the last parse, kept so onRestart can refilter it without another
	 * request.
	 */
	private List<ThemeBean> savedThemes;
	
	/**
	 * Package names tried in list order when applying a theme. Null until a parse succeeds.
	 */
	private List<ThemeSortBean> downSorts;
	
	private static final String TAG = MainActivity.class.getSimpleName();

	/** Where the theme list is read from. */
	static String themeListUrl = "https://dl.themes.example/img/plugins/plugin_themes.json";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.foto_skin_main_layout);

		context = this;
		themes = new ArrayList<ThemeBean>();
		itemRatio = 71.02803738317758;

		themeFileStore = new ThemeFileStore(context);

		// Order matters: setupRecyclerView assigns recyclerView and creates the adapter, which
		// updateAdapter relies on when loadThemeList parses cached data synchronously.
		setupRecyclerView();
		setupPlaceholder();
		loadThemeList();
		
		prefs = getSharedPreferences("com.brinedor.keyboard.pref",Context.MODE_PRIVATE);
		
		AppUtils.logAnalyticsEvent(ThemeFileNames.fileNamePrefix + "OPEN_APP");
		
		try {
			// 20 * 60 * 1000 is 1,200,000 ms, or 20 minutes. OutOfMemoryError is caught separately
			// because it is an Error, not an Exception.
			AdLoadManager.getInstance().loadFacebookAd(getApplicationContext(),"YOUR_FACEBOOK_PLACEMENT_ID", 20 * 60 * 1000);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}

	private void setupRecyclerView() {
		recyclerView = (RecyclerView) findViewById(R.id.recyclerview_main);

		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
		// the first item spans both columns
		gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// Position 0 takes both spans of the 2-column grid. For example, positions 1 and 2
				// then share the next row.
				return position == 0 ? 2 : 1;
			}
		});
		recyclerView.setLayoutManager(gridLayoutManager);

		int spacingSize = getResources().getDimensionPixelSize(R.dimen.foto_main_recycler_view_space);
		ThemeSpacingDecoration itemDecoration = new ThemeSpacingDecoration(this, spacingSize);
		recyclerView.addItemDecoration(itemDecoration);

		updateAdapter();
	}

	private void setupPlaceholder() {

	}
	
	final void launchThemeInstallFlow() {
		boolean hasInstalledKeyboard = PackageUtils.isPackageInstalled(context, "com.emoji.input.gif.theme.keyboard");
		if (hasInstalledKeyboard) {
			AppUtils.logAnalyticsEvent(ThemeFileNames.fileNamePrefix + "HAD_INSTALL_KEYBOARD");
		}else {
			AppUtils.logAnalyticsEvent(ThemeFileNames.fileNamePrefix + "NOT_INSTALL_KEYBOARD");
		}
		
		// With no downSorts, the fixed keyboard package is the only target. If it is not
		// installed, the prompt opens. If its process is running, it gets the broadcast now.
		// Otherwise it is launched and the broadcast is sent 500 ms later from the main-thread
		// handler.
		if (downSorts==null || downSorts.size()==0) {
			if (!hasInstalledKeyboard) {
				showPipInfo();
			}else {
				if (AppUtils.isProcessRunning(this, "com.emoji.input.gif.theme.keyboard")) {
					ThemeBroadcaster applyThemeBroadcaster = new ThemeBroadcaster("com.emoji.input.gif.theme.keyboard");
					applyThemeBroadcaster.broadcastTheme(this);
				}else{
					AppUtils.launchApp("com.emoji.input.gif.theme.keyboard", this);
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							ThemeBroadcaster applyThemeBroadcaster = new ThemeBroadcaster("com.emoji.input.gif.theme.keyboard");
							applyThemeBroadcaster.broadcastTheme(MainActivity.this);
						}
					}, 500);
				}
			}
		}else {
			boolean hasInstalledApp = false;
			// Scans downSorts in order, acts on the first installed package only, then breaks. For
			// example, with [a, b] where only b is installed, b gets the theme.
			for (int i = 0; i < downSorts.size(); i++) {
				ThemeSortBean themeSort = downSorts.get(i);
				String downSort = themeSort.getName();
				if (PackageUtils.isPackageInstalled(context, downSort)) {
					if ("com.emoji.input.gif.theme.keyboard".equals(downSort)) {
						int versionCode = PackageUtils.getVersionCode(this, downSort);
						// Versions below 240 get a toast and the prompt instead of the broadcast.
						// They still count as handled, so the prompt at the end is not shown a
						// second time.
						if (versionCode<=0 || versionCode<240) {
							StatsLogger.logEvent(TAG, "---- versionCode:"+ versionCode +"---");
							Toast.makeText(this, R.string.prompt_current_version_low, Toast.LENGTH_LONG).show();
							showPipInfo();
						}else {
							if (AppUtils.isProcessRunning(this, downSort)) {
								ThemeBroadcaster applyThemeBroadcaster = new ThemeBroadcaster(downSort);
								applyThemeBroadcaster.broadcastTheme(this);
							}else {
								AppUtils.launchApp(downSort, this);
								handler.postDelayed(new Runnable() {
									
									@Override
									public void run() {
										ThemeBroadcaster applyThemeBroadcaster = new ThemeBroadcaster(downSort);
										applyThemeBroadcaster.broadcastTheme(MainActivity.this);
									}
								}, 500);
							}
						}
						hasInstalledApp = true;
					}else {
						if (AppUtils.isProcessRunning(this, downSort)) {
							ThemeBroadcaster applyThemeBroadcaster = new ThemeBroadcaster(downSort);
							applyThemeBroadcaster.broadcastTheme(this);
						}else {
							AppUtils.launchApp(downSort, this);
							handler.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									ThemeBroadcaster applyThemeBroadcaster = new ThemeBroadcaster(downSort);
									applyThemeBroadcaster.broadcastTheme(MainActivity.this);
								}
							}, 500);
						}
						hasInstalledApp = true;
					}
					break;
				}
			}
			if (!hasInstalledApp) {
				showPipInfo();
			}
		}
	}
	
	private void showPipInfo() {
		Intent pipInfoIntent = new Intent(this, KeyboardPipInfoWindowActivity.class);
		startActivity(pipInfoIntent);
	}
	
	private void loadThemeList() {
		// Offline, the last cached response in jsonData.txt is used. An empty read leaves the list
		// unchanged, and a read failure is only logged.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			try {
				String jsonData = themeFileStore.readFile("jsonData.txt");
				if (!TextUtils.isEmpty(jsonData)) {
					parseThemes(jsonData);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}else {
			NetworkRequester.request(themeListUrl, null, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] response) {
					// Decoded with the platform default charset. Only non-empty bodies are parsed
					// and then cached, so the offline path reads the last non-empty response.
					String jsonData = new String(response);
					if (!TextUtils.isEmpty(jsonData)) {
						parseThemes(jsonData);
						
						try {
							themeFileStore.writeFile("jsonData.txt", jsonData);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
					
				}
			});
		}	
		
	}
	
	private void parseThemes(String themeDataString){
		ThemeRespons themeRespons = ThemeRespons.parseToBean(themeDataString);
		if (themeRespons!=null) {
			// Stored even if the theme list below turns out empty, so launchThemeInstallFlow can
			// still use it.
			downSorts = themeRespons.getDownSort();
			
			savedThemes = themeRespons.getThemes();
			// Returns early without touching themes or the adapter, so the grid keeps what it
			// showed before.
			if (savedThemes==null || savedThemes.size()==0)
				return;
			
			filterInstalledThemes(savedThemes);
			
			if (themes==null) {
				return;
			}else {
				updateAdapter();
			}
		}		
	}
	
	private void filterInstalledThemes(List<ThemeBean> tempThemes) {
		if (themes==null) {
			themes = new ArrayList<ThemeBean>();
		}
		if (themes.size()>0) {
			themes.clear();
		}
		for (int i = 0; i < tempThemes.size(); i++) {
			ThemeBean temp = tempThemes.get(i);
			String themePackageName = temp.getThemePackageName();
			// Keeps only themes whose package is not installed. For example, with three themes of
			// which one is installed, two remain.
			if(!PackageUtils.isPackageInstalled(context, themePackageName)){
				themes.add(temp);
			}
		}
	}
	
	private void updateAdapter() {
		if (adapter==null) {
			adapter = new ThemeListAdapter(this, themes);
			recyclerView.setAdapter(adapter);
		}else {
			// Posted to the handler, created on the main thread, rather than run directly. An
			// exception from notifyDataSetChanged is logged as an analytics event instead of
			// crashing.
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					try {
						adapter.notifyDataSetChanged();
					} catch (Exception e) {
						AppUtils.logAnalyticsEvent("EXCEPTION_SET_ADAPTER");
					}
				}
			});
		}		
	}


	/**
	 * Asks before the download: the download button opens the APK address when openApkAddress is
	 * true, else the store page of the theme package.
	 */
	final void showDownloadDialog(ThemeBean themeBean, boolean openApkAddress) {
		// Mode 0 is passed when openApkAddress is true and 1 otherwise. The listener is built once
		// and fired with a null view when the positive button is pressed.
		final View.OnClickListener download = new ThemeListAdapter.DownloadClickListener(adapter, openApkAddress ? 0 : 1, themeBean);
		new AlertDialog.Builder(this)
				.setTitle(themeBean.getThemeName())
				.setPositiveButton(R.string.download, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						download.onClick(null);
					}
				})
				.setNegativeButton(R.string.cancel, null)
				.show();
	}

	final boolean isClickAllowed() {
		boolean result = false;
		long currentTime = System.currentTimeMillis();
		// Accepts a click only when more than 1000 ms have passed since the last accepted one. For
		// example, clicks at 5000 and 5800 ms give true then false, and a rejected click does not
		// move the window.
		if (currentTime - lastClickTime > 1000L) {
			result = true;
			lastClickTime = currentTime;
		}
		return result;
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// The flag defaults to false, so FIRST_INSTALL is logged only until the flag is stored.
		// apply() writes asynchronously.
		if (!prefs.getBoolean("first_install", false)) {
			AppUtils.logAnalyticsEvent(ThemeFileNames.fileNamePrefix+"FIRST_INSTALL");
			prefs.edit().putBoolean("first_install", true).apply();
		}
		
		FlurryAgent.onStartSession(this);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		
		if (savedThemes!=null && savedThemes.size()>0) {
			filterInstalledThemes(savedThemes);
			if (themes==null) {
				return;
			}else {
				updateAdapter();
			}
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

}
