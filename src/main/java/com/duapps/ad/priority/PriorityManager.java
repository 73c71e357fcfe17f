/*
 * Process-wide cache of PriorityConfig objects keyed by slot id. getInstance creates the single
 * instance lazily with double-checked locking and keeps the first Context passed to it.
 * getPriority returns a cached config, or loads one through PriorityConfig.load and caches it.
 * Nothing in this class removes entries, so stored settings that change later are not seen for
 * slots already cached.
 */
package com.duapps.ad.priority;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.HashMap;

/**
 * 广告源优先级配置管理对象（单例）<br>
 * 主要负责管理各个slot的优先级配置信息的缓存，配置信息的读取等
 */
public class PriorityManager {

    @SuppressLint("UseSparseArrays")
	private PriorityManager(Context context) {
		this.context = context;
	}

	private static PriorityManager instance = null;
    private Context context;
    private HashMap<Integer, PriorityConfig> configCache = new HashMap<Integer, PriorityConfig>();
    
    public static PriorityManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PriorityManager.class) {
                if (instance == null) {
                    instance = new PriorityManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取slot的优先级配置信息
     */
    public PriorityConfig getPriority(int slotId) {
        // Passes the flag as false, so a default built on this path has only the two base sources.
        return getPriority(slotId, false);
    }
    public PriorityConfig getPriority(int slotId, boolean inmobiAppId) {

        Integer key = Integer.valueOf(slotId);
        synchronized (configCache) {
            // The flag only matters on the first call for a slot; after that, the cached config is
            // returned whatever flag is passed.
            if (configCache.containsKey(key)) {
                return configCache.get(key);
            }
        }

        // Loading runs outside the lock, so other lookups are not held up while it reads and
        // parses.
        PriorityConfig config = PriorityConfig.load(context, slotId, inmobiAppId);
        synchronized (configCache) {
            configCache.put(key, config);
        }
        return config;
    }
    
}
