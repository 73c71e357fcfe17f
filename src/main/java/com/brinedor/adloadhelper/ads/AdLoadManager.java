/*
 * Coordinates ad loading from a process-wide map of configuration nodes, built at init from the
 * stored or bundled JSON and replaced by server responses. init must run first: it sets the
 * context, preferences and type that the other methods use, parses the config, initialises the DU
 * network from the nodes, and registers CacheTimeReceiver, whose time broadcasts call
 * fetchCacheTimes. getNativeAd and preloadNativeAd prefer a node's cache time over the caller's
 * and track loaded and in-flight NativeAds per placement. loadFacebookAd shows a Facebook
 * interstitial no more often than its cache time allows.
 */
package com.brinedor.adloadhelper.ads;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.brinedor.adloadhelper.ads.nativead.NativeAd;
import com.brinedor.adloadhelper.ads.social.AdTimeStore;
import com.brinedor.adloadhelper.ads.social.FacebookChecker;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdLoadManager {
    private static final String TAG = "Brinedor_Ads";

    /**
     * Lazily creates the single shared instance, which holds no usable state until init is called.
     */
    public static AdLoadManager getInstance() {
        if (instance == null) {
            instance = new AdLoadManager();
        }
        return instance;
    }

    /**
     * 缓存中的广告位
     */
    private static HashMap<String, AdCacheNode> cacheNodes = new HashMap<String, AdCacheNode>();
    /**
     * sharePref存储
     */
    SharedPreferences prefs;
    Context context;
    private static AdLoadManager instance = null;
    /**
     * 广告位ID
     */
    String placementId;
    /**
     * 已经加载的广告
     */
    HashMap<String, NativeAd> loadedAds = new HashMap<String, NativeAd>();
    /**
     * 正在加载的广告
     */
    HashMap<String, NativeAd> loadingAds = new HashMap<String, NativeAd>();
    private CacheTimeReceiver timeReceiver;
    /**
     * 加载广告的类型
     */
    int adLoadType = AdLoadTypeFB;
    /**
     * 每次刷新时间服务器缓存时间时的服务器路径
     */
    private String requestUrl = null;
    /**
     * 上次刷新缓存的时间
     */
    long lastUpdateTime = 0;
    /**
     * 本地是否还没有保存过缓存配置
     */
    boolean freshInstall = false;
    /**
     * DU广告SDK是否已经初始化
     */
    boolean duInitialized = false;
    /**
     * json文件名
     */
    private String assetFileName = "";

    private static final int AdLoadTypeAuto = 0;//表示根据设备是否安装有FB应用自动判断
    /**
     * 表示采用FB
     */
    private static final int AdLoadTypeFB = 1;
    /**
     * 表示采用DU广告
     */
    private static final int AdLoadTypeAdOnly = 2;// 0: 自动判断 1: facebook 2: DU广告
    /**
     * 单个原生广告模式
     */
    private static final int AD_SINGLE_MODE = -1;

    /**
     * Facebook广告实例
     */
    com.facebook.ads.InterstitialAd facebookAd = null;

    /**
     * Placement ids passed to loadFacebookAd; parseAdNodes writes cache times into AdTimeStore
     * only for these. init clears the list.
     */
    private ArrayList<String> pendingIds = new ArrayList<>();

    /**
     * Bound to the looper of the thread that first calls getInstance, and used to delay destroying
     * a dismissed interstitial.
     */
    Handler handler = new Handler();

    public void init(Context context, int type, String url, String fileName) {
        this.context = context;
        initImageLoader(context);
        prefs = context.getSharedPreferences("sharePreferences_cachetime", Context.MODE_PRIVATE);
        timeReceiver = new CacheTimeReceiver(this);
        adLoadType = type;
        requestUrl = url;
        assetFileName = fileName;
        // initCacheTimes must run before judgeLoadAdType, because the DU initialisation there
        // builds its JSON from the parsed cacheNodes.
        pendingIds.clear();
        initCacheTimes();
        // Runs after initCacheTimes, so any ad_load_type read from the stored config is replaced
        // by the caller's type.
        judgeLoadAdType(type);
        // Registration comes last because it may fetch immediately, which needs the url and prefs
        // set above.
        registerTimeReceiver();
    }

    public boolean isSingleMode() {
        return adLoadType == AD_SINGLE_MODE;
    }

    /**
     * Returns early once ImageLoader is initialised, so repeated calls keep the first
     * configuration.
     */
    public static void initImageLoader(Context context) {
        if (ImageLoader.getInstance().isInited()) {
            return;
        }
        // 10 MB memory cache, and a 20 MB disk cache of at most 600 MD5-named files; LIFO order
        // loads the most recently requested image first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
            .threadPoolSize(3)
            .denyCacheImageMultipleSizesInMemory()
            .diskCacheFileNameGenerator(new Md5FileNameGenerator())
            .memoryCacheSize(10 * 1024 * 1024)
            .diskCacheSize(20 * 1024 * 1024)
            .diskCacheFileCount(600)
            .tasksProcessingOrder(QueueProcessingType.LIFO)
            .build();
        ImageLoader.getInstance().init(config);

    }

    /**
     * Returns the file's lines joined with no separators, or an empty string if the asset is
     * missing or unreadable; the reader is closed either way.
     */
    private String readAssetFile(Context context, String jsonName) {
        String lastString = "";
        try (InputStreamReader inputReader = new InputStreamReader(
                context.getResources().getAssets().open(jsonName));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                // Lines are joined without newlines, which is harmless for JSON.
                lastString += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lastString;
    }

    private void judgeLoadAdType(int loadType) {
        // Set before initialising so that getNativeAd and fetchCacheTimes do not initialise DU a
        // second time.
        duInitialized = true;
        // With no parsed nodes buildCacheJson returns the string "0", and DU is initialised with
        // that.
        com.duapps.ad.base.DuAdNetwork.init(context, buildCacheJson());
        Log.d(TAG, "judgeLoadAdType: DuAdNetwork.init");
        // Auto mode resolves to Facebook when the Facebook app is installed, otherwise to DU-only.
        if (loadType == AdLoadManager.AdLoadTypeAuto) {
            // 表明是自动加载
            if (FacebookChecker.isFacebookInstalled(context)) {
                adLoadType = AdLoadManager.AdLoadTypeFB;
            } else {
                adLoadType = AdLoadManager.AdLoadTypeAdOnly;
            }
        } else {
            adLoadType = loadType;
        }
    }

    private void registerTimeReceiver() {
        // Only DU-only mode fetches the config right away; otherwise the first fetch waits for a
        // time broadcast.
        if (adLoadType == AdLoadManager.AdLoadTypeAdOnly) {
            fetchCacheTimes();
        }
        IntentFilter timeIf = new IntentFilter();
        // ACTION_TIME_TICK arrives every minute, so the receiver checks its refresh interval once
        // a minute while registered.
        timeIf.addAction(Intent.ACTION_TIME_TICK);
        timeIf.addAction(Intent.ACTION_TIME_CHANGED);
        timeIf.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        context.registerReceiver(timeReceiver, timeIf);
    }

    /**
     * Nodes are keyed by their fb_id, so the lookup uses that id.
     */
    public AdCacheNode getAdNode(String fbId) {
        return cacheNodes.get(fbId);
    }

    /**
     * 获取读缓存信息的具体实现
     */
    public void fetchCacheTimes() {
        // Returns without a request when there is no network or no URL.
        if (!AdNetworkHelper.isNetworkAvailable(context)
            || requestUrl == null
            || requestUrl.length() == 0) {
            return;
        }
        AdNetworkHelper.requestAd(requestUrl, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    if (statusCode == 200) {
                        // Must be set before parseAdNodes, since each new AdCacheNode reads
                        // freshInstall for its to_fb_id draw; it stays true only until a response
                        // is saved below.
                        if (prefs.contains("allads_cachetimes")) {
                            freshInstall = false;
                        } else {
                            freshInstall = true;
                        }
                        parseAdNodes(response);
                        if (response.has("updateCacheTime")) {
                            String update = response.optString("updateCacheTime");
                            // Seconds stored as milliseconds; CacheTimeReceiver reads this value
                            // as its refresh interval.
                            prefs.edit().putLong("update_time_from_service", Long.valueOf(update) * 1000).apply();
                        }
                        if (response.has("ad_load_type")) {
                            // A server ad_load_type replaces the current type directly, with no
                            // auto detection.
                            adLoadType = response.optInt("ad_load_type");
                        }
                        // Saved whole, so the next init parses this response instead of the asset
                        // file.
                        saveCacheTimes(response.toString());
                        if (!duInitialized) {
                            com.duapps.ad.base.DuAdNetwork.init(context, buildCacheJson());
                            duInitialized = true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadFacebookAd(final Context context, String placementId, long cacheTime) {
        // Does nothing unless the Facebook app is installed.
        if (FacebookChecker.isFacebookInstalled(context.getApplicationContext())) {
            this.placementId = placementId;
            // Recorded so later config parses push this placement's cache time into AdTimeStore.
            pendingIds.add(this.placementId);

            long lastLoadTime = AdTimeStore.getLastLoadTime(context.getApplicationContext(),
                this.placementId);
            // 优先使用已保存的缓存时间
            long tocacheTime = AdTimeStore.getCacheTime(context.getApplicationContext(),
                this.placementId);
            // A positive stored cache time from an earlier config wins over the argument.
            if (tocacheTime > 0) {
                cacheTime = tocacheTime;
            }
            // With cacheTime 60000 and a load 30 s ago nothing happens; lastLoadTime is written
            // only when an ad loads, so failed loads do not start the wait.
            if (System.currentTimeMillis() - lastLoadTime >= cacheTime) {
                // Any previous interstitial is destroyed before the field is replaced.
                if (facebookAd != null) {
                    facebookAd.destroy();
                    facebookAd = null;
                }

                facebookAd = new com.facebook.ads.InterstitialAd(context.getApplicationContext(),
                    this.placementId);
                facebookAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                        // The ad is shown as soon as it loads.
                        facebookAd.show();
                        AdTimeStore.setLastLoadTime(context.getApplicationContext(), placementId,
                            System.currentTimeMillis());
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                        // Destruction waits one second on the handler, and the null check covers
                        // the field having already been cleared by a new load.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (facebookAd != null) {
                                    facebookAd.destroy();
                                    facebookAd = null;
                                }
                            }
                        }, 1000);
                    }
                });
                facebookAd.loadAd();
            }
        }
    }

    private void initCacheTimes() {
        // Parses the saved config, or the asset file when none was saved; a missing asset gives an
        // empty string, which makes JSONObject throw and leaves cacheNodes unchanged.
        try {
            String result = loadCacheTimes();
            Log.d(TAG,  "initAndUpdateCacheTime: " + result);
            if (result != null) {
                JSONObject object = new JSONObject(result);
                parseAdNodes(object);
                if (object.has("ad_load_type")) {
                    adLoadType = object.optInt("ad_load_type");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseAdNodes(JSONObject res) throws JSONException {
        // Rebuilds cacheNodes only when an AdViewId array is present; otherwise the existing nodes
        // stay.
        if (res.has("AdViewId")) {
            cacheNodes.clear();
            JSONArray arr = res.optJSONArray("AdViewId");
            for (int i = 0; i < arr.length(); i++) {
                // A non-object element throws after the clear, leaving only the nodes parsed so
                // far.
                JSONObject j = arr.getJSONObject(i);
                AdCacheNode adNode = new AdCacheNode(this, j);
                // Keyed by fb_id, so when two entries share an fb_id the later one replaces the
                // earlier.
                cacheNodes.put(adNode.adId, adNode);

                NativeAd adv = loadedAds.get(adNode.adId);
                // A loaded ad whose cache time is -1 keeps it; any other loaded ad takes the new
                // config value.
                if (adv != null && adv.getCacheTime() != -1) {
                    Log.i(TAG, "adNode.cacheTime1=" + adNode.cacheTime);
                    adv.setCacheTime(adNode.cacheTime);
                }

                //更新AdTimeStore缓存
                if (pendingIds != null && pendingIds.contains(adNode.adId)) {
                    Log.i(TAG, "adNode.cacheTime2=" + adNode.cacheTime);
                    AdTimeStore.setCacheTime(context, adNode.adId, adNode.cacheTime);
                }

            }
            Log.d(TAG, "initAndUpdateCacheTime: " + cacheNodes.size());
        }
    }

    private void createCompositeAd(Context context, final String placementId, final AdEventListener listener, int count,
                                   long cacheTime) {
        // The node's cache time replaces the caller's value.
        AdCacheNode node = cacheNodes.get(placementId);
        if (node != null) {
            cacheTime = node.cacheTime;
        }
        Log.d(TAG, "createNewCompositeAd: " + placementId);
        // 没有正在加载的广告
        NativeAd ad = loadingAds.get(placementId);
        // Skips when a load for this placement is already in flight.
        if (ad == null) {
            Log.d(TAG, "createNewCompositeAd: Filter " + placementId);
            NativeAd adv = NativeAd.createGroup(context, adLoadType, count, new AdEventListener() {
                @Override
                public void onAdLoaded(NativeAd ad) {
                    NativeAd old = loadedAds.get(placementId);
                    // The old loaded ad receives the new content through copyFrom before it is
                    // released, and the map entry then points at the new ad.
                    if (old != null) {
                        old.copyFrom(ad);
                        old.release();
                        loadedAds.remove(placementId);
                    }
                    loadedAds.put(placementId, ad);
                    loadingAds.remove(placementId);
                    if (listener != null) {
                        listener.onAdLoaded(ad);
                    }
                }

                @Override
                public void onAdLoadError(NativeAd ad) {
                    NativeAd old = loadedAds.get(placementId);
                    if (old != null) {
                        // On failure the previously loaded ad stays cached and only its load time
                        // is reset.
                        old.resetLoadTime();
                    }

                    Log.d(TAG, "adviewLoadError: " + placementId);
                    loadingAds.remove(placementId);
                    if (listener != null) {
                        listener.onAdLoadError(ad);
                    }
                }

                @Override
                public void onAdClicked(NativeAd ad) {
                    if (listener != null) {
                        listener.onAdClicked(ad);
                    }
                }
            }, resolveAdId(placementId), cacheTime);
            if (adv != null) {
                // Registered before load() so the callbacks' removal finds the entry even if they
                // fire during load.
                loadingAds.put(placementId, adv);
                adv.load();
            }
        }
    }

    /**
     * 请求广告
     *
     * @param placementId 唯一标识符
     * @param listener    监听器
     */
    public NativeAd requestAd(String placementId, AdEventListener listener) {
        NativeAd baiduAd = null;
        // Returns null in DU-only mode; in other modes it creates and loads a new ad each call,
        // without caching it.
        if (adLoadType != AdLoadTypeAdOnly) {
            long cacheTime = 0;
            // 如果缓存列表中含有此广告位，则读取他的缓存时间
            String duId = "1";
            AdCacheNode node = cacheNodes.get(placementId);
            if (node != null) {
                AdCacheNode adNode = cacheNodes.get(placementId);
                if (adNode != null) {
                    cacheTime = adNode.cacheTime;
                    duId = adNode.duId;
                    Log.i(TAG, "BaiduAds request :" + duId);
                }
            }
            baiduAd = NativeAd.createBaidu(context,  duId, listener, cacheTime);
            if (baiduAd != null) {
                baiduAd.load();
            }
        }
        return baiduAd;
    }

    /**
     * @param placementId  广告唯一标识符
     * @param expectCount  广告个数，-1表示单个广告
     * @param listener     监听器
     * @param cacheTime    缓存时间
     * @param forceRefresh 加载成功后是否替换已缓存的广告
     * @return 请求到的广告
     */
    public NativeAd getNativeAd(final String placementId, int expectCount, final AdEventListener listener,
                                long cacheTime, boolean forceRefresh) {
        AdType adType;
        // expectCount -1 selects the single-ad path; any other count selects the composite path.
        if (expectCount == AD_SINGLE_MODE) {
            adType = AdType.SingleNativeBase;
        } else {
            adType = AdType.CompositeNativeAd;
        }
        // Initialises DU lazily when init has not; a failure is swallowed but the flag is still
        // set, so no retry happens.
        if (!duInitialized) {
            try {
                com.duapps.ad.base.DuAdNetwork.init(context, buildCacheJson());
            } catch (Exception e) {
                e.printStackTrace();
            }
            duInitialized = true;
        }
        NativeAd result = null;
        switch (adType) {
            case CompositeNativeAd: {
                // The composite path never starts a load: it returns null unless an ad is already
                // loaded for the placement, and otherwise returns what getAd(expectCount) gives.
                NativeAd ad = loadedAds.get(placementId);
                if (ad != null) {
                    AdCacheNode node = cacheNodes.get(placementId);
                    if (node != null) {
                        cacheTime = node.cacheTime;
                    }
                    ad.setCacheTime(cacheTime);
                    result = ad.getAd(expectCount);
                    if (result != null) {
                        result.setListener(listener);
                    }
                }
                break;
            }
            case SingleNativeBase: {
                NativeAd ad = loadedAds.get(placementId);
                if (ad == null) {

                    // Nothing loaded yet, so the result is the in-flight or newly created ad from
                    // createSingleNativeAd.
                    result = createSingleNativeAd(placementId, forceRefresh, cacheTime, listener);
                } else {
                    // A loaded ad with cache time -1 is given the node's or caller's cache time
                    // now and returned with the caller's listener.
                    if (ad.getCacheTime() == -1) {
                        AdCacheNode node = cacheNodes.get(placementId);
                        if (node != null) {
                            cacheTime = node.cacheTime;
                        }
                        result = ad;
                        result.setListener(listener);
                        result.setCacheTime(cacheTime);
                    } else {
                        result = ad;
                        // The expired ad keeps its previous listener; the caller's listener goes
                        // to the reload instead.
                        if (ad.isExpired()) {
                            // 已过期：重新加载，本次仍返回旧广告
                            createSingleNativeAd(placementId, forceRefresh, cacheTime, listener);
                        } else {
                            result.setListener(listener);
                        }
                    }
                }
                break;
            }
        }
        return result;
    }

    /**
     * @param placementId  广告唯一标识符
     * @param expectCount  广告个数，-1表示单个广告
     * @param listener     监听器
     * @param cacheTime    缓存时间
     * @param forceRefresh 加载成功后是否替换已缓存的广告
     */
    public void preloadNativeAd(String placementId, int expectCount,
                                AdEventListener listener, long cacheTime, boolean forceRefresh) {
        // Does nothing in single mode (adLoadType -1) or while a load for the placement is in
        // flight.
        if (isSingleMode()) {
            return;
        }
        NativeAd loadingAd = loadingAds.get(placementId);
        if (loadingAd == null) {
            if (expectCount == AD_SINGLE_MODE) {
                createSingleNativeAd(placementId, forceRefresh, cacheTime, listener);
            } else {
                // A composite preload only refreshes an already loaded group and reuses its ad
                // count; with nothing loaded no load starts.
                NativeAd ad = loadedAds.get(placementId);
                if (ad != null) {
                    int count = ad.getAdCount();
                    createCompositeAd(context, placementId, listener, count, cacheTime);
                }
            }
        }
    }

    /**
     * @param placementId 广告唯一标识符
     * @param keepLoaded  加载成功后是否替换已缓存的广告
     * @param cacheTime   缓存时间
     * @param listener    监听器
     * @return 正在加载或新建的广告
     */
    private NativeAd createSingleNativeAd(final String placementId, final boolean keepLoaded, long cacheTime, final AdEventListener listener) {
        // The node's cache time replaces the caller's value.
        AdCacheNode node = cacheNodes.get(placementId);
        if (node != null) {
            cacheTime = node.cacheTime;
        }
        Log.d(TAG, "createSingleNativeAdBase: " + placementId);
        // An in-flight ad is returned as it is; the new listener and keepLoaded are ignored for
        // it.
        NativeAd ad = loadingAds.get(placementId);
        if (ad == null) {
            Log.d(TAG, "createSingleNativeAdBase: filter " + placementId);
            ad = NativeAd.create(context, adLoadType, new AdEventListener() {
                @Override
                public void onAdLoaded(NativeAd ad) {
                    // When keepLoaded is false the result goes only to the listener and is not
                    // cached, so the next getNativeAd loads again.
                    if (keepLoaded) {
                        NativeAd old = loadedAds.get(placementId);
                        if (old != null) {
                            // The old ad is released before the new one takes its place.
                            old.release();
                            loadedAds.remove(placementId);
                        }
                        loadedAds.put(placementId, ad);
                    }
                    loadingAds.remove(placementId);
                    if (listener != null) {
                        listener.onAdLoaded(ad);
                    }
                }

                @Override
                public void onAdLoadError(NativeAd ad) {
                    Log.i(TAG, "adviewLoadError");
                    NativeAd old = loadedAds.get(placementId);
                    if (old != null) {
                        old.resetLoadTime();
                    }
                    Log.d(TAG, "adviewLoadError: " + placementId);
                    loadingAds.remove(placementId);
                    if (listener != null) {
                        listener.onAdLoadError(ad);
                    }
                }

                @Override
                public void onAdClicked(NativeAd ad) {
                    if (listener != null) {
                        listener.onAdClicked(ad);
                    }
                }
            }, resolveAdId(placementId), cacheTime);
            if (ad != null) {
                loadingAds.put(placementId, ad);
                ad.load();
            }
        }
        return ad;
    }

    /**
     * 获取正在使用的adid
     *
     * @param placementId 唯一标识符
     * @return adId
     */
    private String resolveAdId(String placementId) {
        // In DU-only mode loads use the node's DU id, or "0" when there is no node; in other modes
        // the placement id itself is used.
        AdCacheNode node = cacheNodes.get(placementId);
        if (adLoadType == AdLoadTypeAdOnly) {
            if (node != null) {
                return node.duId;
            } else {
                Log.d(TAG, "getAdsID: Error " + placementId);
                return "0";
            }
        }
        return placementId;
    }

    /**
     * Order of preference: to_fb_id when chosen, then from_fb_id, then fb_id; with no node the
     * placement id is returned.
     */
    public String getFbId(String placementId) {
        String fbId = placementId;
        AdCacheNode node = cacheNodes.get(placementId);
        if (node != null) {
            fbId = node.getActiveId();
        }
        return fbId;
    }

    /**
     * 得到request的json数据
     */
    final String buildCacheJson() {
        // Returns "0" when there are no nodes or on a JSON failure. A node with duId "12" and adId
        // "a1" adds {"pid":"12","fbids":["a1"]} to the "native" array, and a null duId becomes an
        // empty pid.
        if (cacheNodes.size() == 0) {
            return "0";
        }
        try {
            JSONObject obj = new JSONObject();
            JSONArray arr = new JSONArray();
            for (Iterator<Map.Entry<String, AdCacheNode>> i = cacheNodes.entrySet().iterator(); i.hasNext(); ) {
                Map.Entry<String, AdCacheNode> j = i.next();
                AdCacheNode node = j.getValue();
                JSONObject item = new JSONObject();
                item.put("pid", node.duId == null ? "" : node.duId);
                JSONArray fbIds = new JSONArray();
                fbIds.put(node.adId);
                item.put("fbids", fbIds);
                arr.put(item);
            }
            obj.put("native", arr);
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * 保存缓存数据
     *
     * @param result
     */
    final void saveCacheTimes(String result) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("allads_cachetimes", result);
            // commit writes synchronously, so a prefs.contains check made right after sees the
            // saved config.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从sharepref中读取缓存数据，没有时读取assets中的json文件
     */
    private String loadCacheTimes() {
        if (prefs.contains("allads_cachetimes")) {
            return prefs.getString("allads_cachetimes", null);
        } else {
            return readAssetFile(context, assetFileName);
        }
    }
}
