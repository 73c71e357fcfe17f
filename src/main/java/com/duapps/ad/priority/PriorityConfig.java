/*
 * Holds, for one ad slot, an ordered list of source names and a wait time in milliseconds for each
 * source. It is built either from the slot's JSON entry or from a built-in default. load reads the
 * JSON text stored for the slot and parses it with fromJson; when the text is empty or parsing
 * throws, it uses createDefault instead. getWaitTime then answers per-source lookups, giving 2000
 * ms to any source without an entry. The three fields are public and are filled in directly by the
 * factory methods.
 */
package com.duapps.ad.priority;

import android.content.Context;
import android.text.TextUtils;

import com.duapps.ad.base.AdPrefs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PriorityConfig implements Serializable {

    /** 槽位id */
    public int slotId;
    /** 优先级列表 */
    public List<String> priorityList;
    /** 优先级等待时间 */
    public Map<String, Long> waitTimes;

    /**
     * Returns the mapped wait for flag, or 2000 ms when waitTimes has no key for it, so a source
     * that is not in the map still gets a usable delay.
     */
    public long getWaitTime(String flag) {
    	 
    	return waitTimes.containsKey(flag) ? waitTimes.get(flag) : 2000L;
    }

    /**
     * Every listed source gets a wait time: its "wt" entry if present, else 2000 ms. For example,
     * priority ["a","b"] with wt {"a":500} gives a=500 and b=2000. A missing or empty priority
     * throws.
     */
    public static PriorityConfig fromJson(final JSONObject in) throws JSONException {

        PriorityConfig ret = new PriorityConfig();
        ret.slotId = in.optInt("sid");

        JSONArray priority = in.optJSONArray("priority");
        // A non-empty priority array is required; without one the config is rejected by throwing,
        // and load then substitutes the default.
        if (null != priority && priority.length() > 0) {
            ret.priorityList = new ArrayList<String>(priority.length());
            ret.waitTimes = new HashMap<String, Long>(priority.length());
            for (int i = 0; i < priority.length(); i++) {
                // The order of the JSON array is kept as the priority order.
                ret.priorityList.add(priority.optString(i));
            }
        } else {
            throw new JSONException("no priority for slot " + ret.slotId);
        }

        JSONObject wt = in.optJSONObject("wt");
        for (String source : ret.priorityList) {
            // When the whole wt object is absent, every listed source gets 2000 ms.
            ret.waitTimes.put(source, Long.valueOf(wt != null ? wt.optLong(source, 2000L) : 2000L));
        }

        return ret;
    }

    /**
     * Reads the stored JSON for the slot. Empty or unparsable text, or a slot without priorities,
     * falls back to the default config.
     */
    public static PriorityConfig load(Context context, int slotId,boolean inmobiId) {

        String cfg = AdPrefs.getSlotPriority(context, slotId);
        try {
            if (!TextUtils.isEmpty(cfg)) {
                return PriorityConfig.fromJson(new JSONObject(cfg));
            }
        } catch (JSONException e) {
        }

        // 默认配置
        return createDefault(slotId,inmobiId);
    }

    /**
     * Always lists two sources, and the flag adds four more, giving six; every listed source gets
     * 2000 ms, so getWaitTime returns the same value for all of them. size only sets the initial
     * capacity, and both collections grow past it.
     */
    public static PriorityConfig createDefault(int slotId,boolean inmobiAppId) {

        PriorityConfig cfg = new PriorityConfig();
        cfg.slotId = slotId;

        // 默认之允许绑全SDK中的所有源
        int size = 2;
        cfg.priorityList = new ArrayList<String>(size);
        cfg.priorityList.add("facebook");
    	cfg.priorityList.add("download");		
        // The extra sources are appended after the two base ones, so they rank below them in the
        // order.
        if (inmobiAppId) {
            cfg.priorityList.add("admob");
           
        	cfg.priorityList.add("dlh");
        	cfg.priorityList.add("online");
            cfg.priorityList.add("inmobi");
            
		}

        // 默认允许绑定全SDK源的优先级都是以下
        cfg.waitTimes = new HashMap<String, Long>(size);
        cfg.waitTimes.put("facebook", 2000L);
        cfg.waitTimes.put("download", 2000L);
        
        
        if (inmobiAppId){
        	cfg.waitTimes.put("dlh", 2000L);
        	cfg.waitTimes.put("inmobi", 2000L);
        	cfg.waitTimes.put("online", 2000L);
            cfg.waitTimes.put("admob", 2000L);
        }

        return cfg;
    }
}
