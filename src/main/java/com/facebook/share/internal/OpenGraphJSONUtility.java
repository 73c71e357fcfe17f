package com.facebook.share.internal;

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
public final class OpenGraphJSONUtility
{
	/**
	 * Turns a photo of an open graph action into its JSON form.
	 */
	public interface PhotoJSONProcessor
	{
		JSONObject toJSONObject(SharePhoto photo);
	}

	public static JSONObject toJSONObject(final ShareOpenGraphAction action, final PhotoJSONProcessor photoConverter) throws JSONException
	{
		JSONObject json = new JSONObject();
		for (String key : action.keySet()) {
			json.put(key, toJSONValue(action.get(key), photoConverter));
		}
		return json;
	}

	private static Object toJSONValue(final Object value, final PhotoJSONProcessor photoConverter) throws JSONException
	{
		if (value == null) {
			// JSONObject.NULL keeps the key with a JSON null. A plain Java null here would make
			// put drop the key.
			return JSONObject.NULL;
		}
		if (value instanceof String || value instanceof Boolean || value instanceof Number) {
			return value;
		}
		if (value instanceof SharePhoto) {
			// With no converter the result is a Java null. Inside an object that key is then left
			// out, and inside a list a null element is appended.
			return photoConverter == null ? null : photoConverter.toJSONObject((SharePhoto) value);
		}
		if (value instanceof List) {
			JSONArray array = new JSONArray();
			for (Object item : (List<?>) value) {
				array.put(toJSONValue(item, photoConverter));
			}
			return array;
		}
		if (value instanceof Map) {
			JSONObject json = new JSONObject();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				// String.valueOf turns a null map key into "null". Keys that are equal as strings
				// overwrite each other.
				json.put(String.valueOf(entry.getKey()), toJSONValue(entry.getValue(), photoConverter));
			}
			return json;
		}
		// Any other type throws this unchecked exception, including a Set or a Java array.
		throw new IllegalArgumentException("Invalid object found for JSON serialization: " + value);
	}
}
