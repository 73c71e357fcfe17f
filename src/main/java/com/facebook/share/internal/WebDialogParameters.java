/*
 * Builds the parameter Bundle for the web share dialogs from share content. A link share gives
 * only href. An open graph share gives action_type and, when its JSON can be built, the action's
 * properties as one JSON string. The feed form gives name, description, link and picture. Every
 * value goes through one of Utility's put helpers, and all keys but href use putNonEmptyString.
 */
package com.facebook.share.internal;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.internal.Utility;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareOpenGraphContent;

import org.json.JSONException;
import org.json.JSONObject;

public class WebDialogParameters 
{
	/**
	 * href is written with Utility.putUri rather than putNonEmptyString, so what ends up in the
	 * bundle for this key follows that helper.
	 */
	public static Bundle create(final ShareLinkContent linkContent)
	{
		Bundle bundle = new Bundle();
        Utility.putUri(bundle, "href", linkContent.getContentUrl());
        return bundle;
	}
	
	public static Bundle create(final ShareOpenGraphContent content)
	{
		Bundle bundle = new Bundle();
        Utility.putNonEmptyString(
                bundle,
                "action_type",
                content.getAction().getActionType()
        );
        try {
            JSONObject og =
            		ShareInternalUtility.removeNamespacesFromOGJsonObject(ShareInternalUtility.toJSONObjectForWeb(content), false);
            // removeNamespacesFromOGJsonObject returns null only for a null object, and in that case action_properties is left
            // out of the bundle.
            if (og != null) {
                Utility.putNonEmptyString(
                        bundle,
                        "action_properties",
                        og.toString());
            }
        } catch (JSONException e) {
            // A JSONException from building or stripping the graph object is rethrown unchecked as
            // FacebookException, so the caller gets no partly filled bundle.
            throw new FacebookException("Unable to serialize the ShareOpenGraphContent to JSON", e);
        }
        return bundle;
	}
	
	/**
	 * The feed keys differ from the link share: the content URL goes under link instead of href,
	 * and title, description and image are added.
	 */
	public static Bundle createForFeed(final ShareLinkContent linkContent)
	{
		Bundle bundle = new Bundle();
        Utility.putNonEmptyString(bundle, "name", linkContent.getContentTitle());
        Utility.putNonEmptyString(bundle, "description", linkContent.getContentDescription());
        // The link and picture values pass through Utility.getUriString before being stored, while the name and
        // description are stored as returned.
        Utility.putNonEmptyString(bundle, "link", Utility.getUriString(linkContent.getContentUrl()));
        Utility.putNonEmptyString(bundle, "picture", Utility.getUriString(linkContent.getImageUrl()));

        return bundle;
	}
}
