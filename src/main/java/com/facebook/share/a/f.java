package com.facebook.share.a;

import com.facebook.share.model.SharePhoto;

import org.json.JSONObject;

/**
 * Turns a photo of an open graph action into its JSON form.
 */
public interface f
{
	JSONObject a(SharePhoto photo);
}
