package com.facebook.share.a;

import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.SharePhoto;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Open graph values to JSON: plain values stay, photos go through the converter, lists become
 * arrays and nested objects (maps) become JSON objects.
 */
public final class e
{
	public static JSONObject a(final ShareOpenGraphAction action, final f photoConverter) throws JSONException
	{
		JSONObject json = new JSONObject();
		for (String key : action.keySet()) {
			json.put(key, a(action.get(key), photoConverter));
		}
		return json;
	}

	private static Object a(final Object value, final f photoConverter) throws JSONException
	{
		if (value == null) {
			return JSONObject.NULL;
		}
		if (value instanceof String || value instanceof Boolean || value instanceof Number) {
			return value;
		}
		if (value instanceof SharePhoto) {
			return photoConverter == null ? null : photoConverter.a((SharePhoto) value);
		}
		if (value instanceof List) {
			JSONArray array = new JSONArray();
			for (Object item : (List<?>) value) {
				array.put(a(item, photoConverter));
			}
			return array;
		}
		if (value instanceof Map) {
			JSONObject json = new JSONObject();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				json.put(String.valueOf(entry.getKey()), a(entry.getValue(), photoConverter));
			}
			return json;
		}
		throw new IllegalArgumentException("Invalid object found for JSON serialization: " + value);
	}
}
