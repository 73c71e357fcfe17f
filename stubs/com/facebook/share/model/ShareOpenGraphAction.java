package com.facebook.share.model;

import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Facebook SDK's open graph action: its type and its values (strings, numbers,
 * booleans, SharePhotos, lists, and maps for nested objects).
 */
public class ShareOpenGraphAction {
    private final String actionType;
    private final Map<String, Object> values;

    public ShareOpenGraphAction(String actionType, Map<String, Object> values) {
        this.actionType = actionType;
        this.values = values;
    }

    public String getActionType() {
        return actionType;
    }

    public Set<String> keySet() {
        return values.keySet();
    }

    public Object get(String key) {
        return values.get(key);
    }
}
