package com.facebook.share.a;

import android.os.Bundle;

import com.facebook.h.ax;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareOpenGraphContent;

import org.json.JSONException;
import org.json.JSONObject;

public class m 
{
	public static Bundle a(final ShareLinkContent linkContent)
	{
		Bundle bundle = new Bundle();
        ax.a(bundle, "href", linkContent.a());
        return bundle;
	}
	
	/**
	 * The flag passed is false, so top-level keys only lose their prefix, while nested objects and
	 * arrays are still escaped.
	 */
	public static Bundle a(final ShareOpenGraphContent content)
	{
		Bundle bundle = new Bundle();
        ax.a(
                bundle,
                "action_type",
                content.e().a()
        );
        try {
            JSONObject og =
            		l.a(l.a(content), false);
            // l.a returns null only for a null object, and in that case action_properties is left
            // out of the bundle.
            if (og != null) {
                ax.a(
                        bundle,
                        "action_properties",
                        og.toString());
            }
        } catch (JSONException e) {
            // Rethrown unchecked, with the JSONException kept as the cause.
            throw new com.facebook.m("Unable to serialize the ShareOpenGraphContent to JSON", e);
        }
        return bundle;
	}
	
	public static Bundle b(final ShareLinkContent linkContent)
	{
		Bundle bundle = new Bundle();
        ax.a(bundle, "name", linkContent.f());
        ax.a(bundle, "description", linkContent.e());
        // The link and picture values pass through ax.a before being stored, while the name and
        // description are stored as returned.
        ax.a(bundle, "link", ax.a(linkContent.a()));
        ax.a(bundle, "picture", ax.a(linkContent.g()));

        return bundle;
	}
}
