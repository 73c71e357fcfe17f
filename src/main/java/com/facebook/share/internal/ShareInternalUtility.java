/*
 * Prepares share content for two destinations: JSON for a native app call, where photos become
 * attachments tied to the call's UUID, and JSON for the web, where photos are sent by their image
 * URL. The attachment-building methods read each attachment's URL, then pass the whole batch to
 * NativeAppCallAttachmentStore.addAttachments once. Open graph serialization is delegated to
 * OpenGraphJSONUtility, with a per-photo callback deciding how each photo becomes JSON. The
 * remaining methods copy open graph JSON while splitting each key at its first colon into a
 * namespace and a field name.
 */
package com.facebook.share.internal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Pair;

import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.NativeAppCallAttachmentStore;
import com.facebook.internal.Utility;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShareInternalUtility 
{
	/**
	 * Registers a callback for requestCode whose onActivityResult returns false for every result,
	 * without reading the result code or intent.
	 */
	public static void registerStaticShareCallback(final int requestCode)
	{
		CallbackManagerImpl.registerStaticCallback(requestCode, new CallbackManagerImpl.Callback() {
			
			public boolean onActivityResult(int resultCode, Intent intent) {
			    return false;
			}
		});
	}
	
	/**
	 * Returns null when the content or its photo list is null. Otherwise it returns one URL per
	 * attachment built by getAttachment, in the order Utility.map yields them.
	 */
	public static List<String> getPhotoUrls(SharePhotoContent photoContent, final UUID appCallId)
	{
		if (photoContent == null) {
			return null;
		}
		List<SharePhoto> photos = photoContent.getPhotos();
		if (photos == null) {
			return null;
		}
		// Each photo becomes an attachment tied to appCallId through getAttachment, built from its
		// bitmap if it has one and otherwise from its image URL.
		List<NativeAppCallAttachmentStore.Attachment> photoAttachments = Utility.map(photos, new Utility.Mapper<SharePhoto, NativeAppCallAttachmentStore.Attachment>(){
			public NativeAppCallAttachmentStore.Attachment apply(SharePhoto photo) {

				return getAttachment(appCallId, photo);
			}
		});
		
		List<String> attachmentUrls = Utility.map(photoAttachments, new Utility.Mapper<NativeAppCallAttachmentStore.Attachment, String>() {
	        public String apply(NativeAppCallAttachmentStore.Attachment attachment) {
	            return attachment.getAttachmentUrl();
	        }
	    });
	
		// addAttachments receives the attachments only after their URLs have been read.
		NativeAppCallAttachmentStore.addAttachments(photoAttachments);
		
		return attachmentUrls;
	}
	
	/**
    * Serializes open graph action
    */
   public static JSONObject toJSONObjectForCall(final UUID appCallId, final ShareOpenGraphAction action) throws JSONException
   {
       // The photo callback fills this list while the action is serialized. It is then passed to
       // addAttachments once, after serialization ends.
       final ArrayList<NativeAppCallAttachmentStore.Attachment> attachments = new ArrayList<NativeAppCallAttachmentStore.Attachment>();

       JSONObject actionJson = OpenGraphJSONUtility.toJSONObject(
               action, new OpenGraphJSONUtility.PhotoJSONProcessor() {
                   // A photo with neither bitmap nor image URL gets no attachment, so it adds
                   // nothing to the list and null is returned to OpenGraphJSONUtility.
                   public JSONObject toJSONObject(final SharePhoto photo) {
                       NativeAppCallAttachmentStore.Attachment attachment = getAttachment(appCallId, photo);
                       if (attachment == null) {
                           return null;
                       }

                       attachments.add(attachment);
                       JSONObject imageJson = new JSONObject();
                       // The callback declares no checked exceptions, so a JSONException is
                       // rethrown as the unchecked FacebookException.
                       try {
                           imageJson.put("url", attachment.getAttachmentUrl());
                           // The user_generated key is written only when the flag is true; a false
                           // flag leaves it out rather than writing false.
                           if (photo.getUserGenerated()) {
                               imageJson.put("user_generated", true);
                           }
                       } catch (JSONException e) {
                           throw new FacebookException("Unable to attach images", e);
                       }

                       return imageJson;
                   }
               }
       );
       NativeAppCallAttachmentStore.addAttachments(attachments);
       return actionJson;
   }
   
   /**
    * Only each photo's image URL is used here; bitmaps are not read and no attachment is created
    * or registered, unlike toJSONObjectForCall.
    */
   public static JSONObject toJSONObjectForWeb(final ShareOpenGraphContent content) throws JSONException
   {
	   return OpenGraphJSONUtility.toJSONObject( content.getAction(), new OpenGraphJSONUtility.PhotoJSONProcessor() {
		   
		   public JSONObject toJSONObject(final SharePhoto photo) {
			   
			   Uri imageUrl = photo.getImageUrl();
			   JSONObject imageJson = new JSONObject();
			   try {
				   imageJson.put("url", imageUrl.toString());
			   } catch (JSONException e) {
			       throw new FacebookException("Unable to attach images", e);
			   }
			   
			   return imageJson;
		   }
	   });
   }
   
   /**
    * Builds a new array rather than editing the input; nested arrays and objects are rewritten
    * recursively with the same flag, and any other value is copied as it is.
    */
   public static JSONArray removeNamespacesFromOGJsonArray(final JSONArray jsonArray, boolean escapeObjectsAndArrays) throws JSONException
   {
       JSONArray jsonArrayCopy = new JSONArray();
       for (int i = 0; i < jsonArray.length(); i++) {
           Object val = jsonArray.get(i);
           if (val instanceof JSONArray) {
               val = removeNamespacesFromOGJsonArray((JSONArray) val, escapeObjectsAndArrays);
           } else if (val instanceof JSONObject) {
               val = removeNamespacesFromOGJsonObject((JSONObject) val, escapeObjectsAndArrays);
           }
           jsonArrayCopy.put(val);
       }
       return jsonArrayCopy;
   }
   
   /**
    * Returns a new object, and a null input gives null. Nested objects and arrays are always
    * rewritten with the flag set to true, whatever the caller passed. With the flag true, og:title
    * becomes title in the result, fbsdk:x keeps its full key, title without a colon stays title,
    * and books:author moves to a data object as author. With the flag false, every key loses its
    * prefix, so og:title and books:title both map to title and the later one in names() order
    * overwrites the earlier.
    */
   public static JSONObject removeNamespacesFromOGJsonObject(final JSONObject object, boolean escapeObjectsAndArrays)
   {
       if (object == null) {
           return null;
       }
       try {
           JSONObject result = new JSONObject();
           JSONObject dataObject = new JSONObject();

           JSONArray names = object.names();
           for (int i = 0; i < names.length(); i++) {
               String key = names.getString(i);
               Object value = object.get(key);

               if (value instanceof JSONObject) {
                   value = removeNamespacesFromOGJsonObject((JSONObject) value, true);
               } else if (value instanceof JSONArray) {
                   value = removeNamespacesFromOGJsonArray((JSONArray) value, true);
               }

               Pair<String, String> keyPair = getFieldNameAndNamespaceFromFullName(key);
               String subKey = keyPair.first;
               String actionName = keyPair.second;
               if (escapeObjectsAndArrays) {
                   if (subKey != null && subKey.equals("fbsdk")) {
                       result.put(key, value);
                   } else if (subKey == null || subKey.equals("og")) {
                       result.put(actionName, value);
                   } else {
                       dataObject.put(actionName, value);
                   }
               } else {
                   result.put(actionName, value);
               }
           }

           // The data object is added only when at least one key went into it, so output with no
           // custom namespaces has no data key.
           if (dataObject.length() > 0) {
               result.put("data", dataObject);
           }
           return result;
       } catch (JSONException je) {
           // Any JSONException becomes an unchecked FacebookException, so this method declares no
           // checked exception.
           throw new FacebookException("Failed to create json object from share content");
       }

   }
   
   /**
    * Splits at the first colon, giving the text before it as first and the rest as second. For
    * example, og:title gives (og, title), a:b:c gives (a, b:c), and title gives (null, title). A
    * key whose first colon is its last character, such as og:, is not split and gives (null, og:).
    */
   public static Pair<String, String> getFieldNameAndNamespaceFromFullName(final String key)
   {
	   
       String subKey = null;
       String actionName = key;
       int index = key.indexOf(':');
       if (index != - 1 && (key.length() > (index + 1))) {
           subKey = key.substring(0, index);
           actionName = key.substring(index + 1);
       }
       return new Pair<String, String>(subKey, actionName);
   }
   
   /**
    * The bitmap takes precedence when both are set; a photo with neither yields null, and
    * createAttachment is not called.
    */
   static NativeAppCallAttachmentStore.Attachment getAttachment(final UUID appCallId, final SharePhoto photo)
   {
	   NativeAppCallAttachmentStore.Attachment imageAttachment = null;
	   Bitmap bitmap = photo.getBitmap();
       Uri imageUrl = photo.getImageUrl();
       if (bitmap != null) {
           imageAttachment = NativeAppCallAttachmentStore.createAttachment(appCallId, bitmap);
       } else if (imageUrl != null) {
           imageAttachment = NativeAppCallAttachmentStore.createAttachment(appCallId, imageUrl);
       }
       return imageAttachment;
   }
	
}
