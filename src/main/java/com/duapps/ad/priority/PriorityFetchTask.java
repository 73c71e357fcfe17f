/*
 * Fetches per-slot source priority settings from a remote endpoint and stores them in preferences.
 * run builds a query from the standard request parameters, the comma-joined ids of all configured
 * slots and a fixed list of image sizes. It then issues a GET through HttpClient with a
 * PriorityResponseCallback that holds this task and the start time. handleResponse takes a parsed
 * response and writes each slot's raw JSON through AdPrefs.setSlotPriority, the counterpart of the
 * getter PriorityConfig.load uses. It also stores the log priority, a decrypted id, the fetch time
 * and two cache settings.
 */
package com.duapps.ad.priority;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import com.duapps.ad.base.AdConfig;
import com.duapps.ad.base.AdPrefs;
import com.duapps.ad.base.CryptoUtils;
import com.duapps.ad.base.HttpClient;
import com.duapps.ad.base.Logger;
import com.duapps.ad.base.RequestParams;
import com.duapps.ad.stats.StatsReporter;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.List;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告源优先级配置拉取任务
 */
class PriorityFetchTask implements Runnable {

    Context context;

    public PriorityFetchTask(Context context) {
        this.context = context;
    }

    /**
     * getJSONObject, getJSONArray and getInt throw when datas, list or logPriority is missing.
     * Slot entries already written by then stay stored, but the settings that follow are not
     * written.
     */
    final void handleResponse(final JSONObject response) throws JSONException {
        final JSONObject data = response.getJSONObject("datas");
        final JSONArray list = data.getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            final JSONObject item = list.optJSONObject(i);
            // List entries that are not JSON objects are skipped rather than failing the whole
            // response.
            if (null == item) {
                continue;
            }
            final int slotId = item.optInt("sid");
            
            // The whole item is stored as text, so fromJson later re-reads sid, priority and wt
            // from it; an item without a sid is stored under slot 0.
            AdPrefs.setSlotPriority(context, slotId, item.toString());
        }
        
    	final int priority = data.getInt("logPriority");
    	AdPrefs.setLogPriority(context, priority);
        Logger.debug("TEST", "getSrc logPriority :"+priority);
        String imId = data.optString("imId");
        try {
        	Logger.debug("TEST", "from server Inmobi ID = "+imId);
		    // If decoding or decryption throws, the empty catch leaves imId as it was received, so
		    // the raw server value is stored instead.
		    byte[] decodeBase64 = Base64.decode(imId.getBytes(), Base64.DEFAULT);
		    imId = new String(CryptoUtils.decrypt("YOUR_AES_KEY_16B", "YOUR_AES_KEY_16B", decodeBase64));
		    Logger.debug("TEST", "AES Inmobi ID = "+imId);
		} catch (Exception e) {
			
		}
        AdPrefs.setInmobiId(context, imId);
        Logger.debug("TEST", "getSrc Inmobi ID = "+imId);
        // This stored time is what PriorityRefreshHandler.schedule measures the next refresh delay
        // from.
        AdPrefs.updatePriorityFetchTime(context);
        
        //收录的tcpp失效时间，默认0分钟
        long tcppCache= data.optLong("tcppCacheTime", 0);
        // Converts minutes to milliseconds, so 5 becomes 300000; zero or negative values are
        // stored unconverted.
        if (tcppCache>0) {
			tcppCache=tcppCache*60*1000;
		}
        AdPrefs.setTcppCacheTime(context, tcppCache);
        //tcpp最大的缓存个数
        int dlCacheNumber=data.optInt("dlCacheSize", 5);
        AdPrefs.setDlCacheSize(context, dlCacheNumber);
        Logger.debug("TEST", "getSrcPrio --> tcppCacheTime : "+tcppCache+",dlCacheSize : "+dlCacheNumber);
   }

    @Override
    public void run() {

        // Start time from the monotonic clock, used for the failure report and handed to the
        // callback.
        long t = SystemClock.elapsedRealtime();
        try {
            List params = RequestParams.create(context, AdConfig.getAppKey(context));
            HashSet<Integer> slotids = AdConfig.getAdConfig(context).getSlotIds();
            StringBuilder sids = new StringBuilder();
            for (Integer slotid : slotids) {
                sids.append(slotid + ",");
            }
            String fsids = sids.toString();
            // Drops the trailing comma: ids 3 and 7 give "3,7," and then "3,7", in HashSet
            // iteration order. With no slot ids the string stays empty.
            if (fsids.length() > 1) {
                fsids = fsids.substring(0, fsids.length() - 1);
            }
            
            params.add(new BasicNameValuePair("sid", fsids));
            params.add(new BasicNameValuePair("res", "1080*460,244*244,170*170,108*108"));

            String query = URLEncodedUtils.format(params, "UTF-8");
            // priorityUrl already ends with a question mark, so the encoded query is appended
            // directly.
            URL url = new URL(PriorityRefreshHandler.priorityUrl + query);

            Logger.debug("test", "get src priority url: " + url);
            // The response is handled through PriorityResponseCallback, which receives this task
            // and the start time.
            HttpClient.get(url, new PriorityResponseCallback(this, t), AdPrefs.getRequestStamp(context));
        } catch (MalformedURLException e) {
            // Only a malformed URL is caught here; the time elapsed since t is reported along with
            // code -102.
            StatsReporter.report(context, -102, SystemClock.elapsedRealtime() - t);
        }
    }
}
