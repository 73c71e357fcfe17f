package com.facebook.share.a;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Pair;

import com.facebook.h.al;
import com.facebook.h.am;
import com.facebook.h.ax;
import com.facebook.h.bb;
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

/**
 * Registers a callback for requestCode whose handler returns false for every result code and
 * intent.
 */
public final class l 
{
	public static void a(final int requestCode)
	{
		com.facebook.h.f.a(requestCode, new com.facebook.h.g() {
			
			public boolean a(int resultCode, Intent intent) {
			    return false;
			}
		});
	}
	
	/**
	 * Returns null when the content or its photo list is null. Otherwise it returns one URL per
	 * attachment built by b, in the order ax.a yields them.
	 */
	public static List<String> a(SharePhotoContent photoContent, final UUID appCallId)
	{
		if (photoContent == null) {
			return null;
		}
		List<SharePhoto> photos = photoContent.e();
		if (photos == null) {
			return null;
		}
		List<am> photoAttachments = ax.a(photos, new bb<SharePhoto, am>(){
			public am a(SharePhoto photo) {

				return b(appCallId, photo);
			}
		});
		
		List<String> attachmentUrls = ax.a(photoAttachments, new bb<am, String>() {
	        public String a(am attachment) {
	            return attachment.a();
	        }
	    });
	
		// al.a receives the attachments only after their URLs have been read.
		al.a(photoAttachments);
		
		return attachmentUrls;
	}
	
	/**
    * Serializes open graph action
    */
   public static JSONObject a(final UUID appCallId, final ShareOpenGraphAction action) throws JSONException
   {
       // The photo callback fills this list while the action is serialized. It is then passed to
       // al.a once, after serialization ends.
       final ArrayList<am> attachments = new ArrayList<am>();

       JSONObject actionJson = e.a(
               action, new f() {
                   public JSONObject a(final SharePhoto photo) {
                       am attachment = b(appCallId, photo);
                       // A photo with neither a bitmap nor a URI makes the callback return null
                       // instead of an image object.
                       if (attachment == null) {
                           return null;
                       }

                       attachments.add(attachment);
                       JSONObject imageJson = new JSONObject();
                       // The callback declares no checked exceptions, so a JSONException is
                       // rethrown as the unchecked com.facebook.m.
                       try {
                           imageJson.put("url", attachment.a());
                           if (photo.c()) {
                               imageJson.put("user_generated", true);
                           }
                       } catch (JSONException e) {
                           throw new com.facebook.m("Unable to attach images", e);
                       }

                       return imageJson;
                   }
               }
       );
       al.a(attachments);
       return actionJson;
   }
   
   public static JSONObject a(final ShareOpenGraphContent content) throws JSONException
   {
	   return e.a( content.e(), new f() {
		   
		   public JSONObject a(final SharePhoto photo) {
			   
			   // Only the URI is written. The bitmap is not read and no attachment is created.
			   Uri imageUrl = photo.b();
			   JSONObject imageJson = new JSONObject();
			   try {
				   imageJson.put("url", imageUrl.toString());
			   } catch (JSONException e) {
			       throw new com.facebook.m("Unable to attach images", e);
			   }
			   
			   return imageJson;
		   }
	   });
   }
   
   /**
    * Deep copy. Nested arrays and objects are converted with the same flag, and other values are
    * copied as they are.
    */
   public static JSONArray a(final JSONArray jsonArray, boolean escapeObjectsAndArrays) throws JSONException
   {
       JSONArray jsonArrayCopy = new JSONArray();
       for (int i = 0; i < jsonArray.length(); i++) {
           Object val = jsonArray.get(i);
           if (val instanceof JSONArray) {
               val = a((JSONArray) val, escapeObjectsAndArrays);
           } else if (val instanceof JSONObject) {
               val = a((JSONObject) val, escapeObjectsAndArrays);
           }
           jsonArrayCopy.put(val);
       }
       return jsonArrayCopy;
   }
   
   public static JSONObject a(final JSONObject object, boolean escapeObjectsAndArrays)
   {
       // Null in gives null out. This is the only path that returns null.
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

               // Nested values are always converted with true, so the flag only affects this
               // object's own keys.
               if (value instanceof JSONObject) {
                   value = a((JSONObject) value, true);
               } else if (value instanceof JSONArray) {
                   value = a((JSONArray) value, true);
               }

               Pair<String, String> keyPair = a(key);
               String subKey = keyPair.first;
               String actionName = keyPair.second;
               // With true, "fbsdk:x" stays "fbsdk:x", "og:title" and "title" both become "title",
               // and "music:song" moves to data.song. With false, every key loses its prefix. Keys
               // that collide after stripping overwrite each other in names() order.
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

           if (dataObject.length() > 0) {
               result.put("data", dataObject);
           }
           return result;
       } catch (JSONException je) {
           // The JSONException is not attached as the cause.
           throw new com.facebook.m("Failed to create json object from share content");
       }

   }
   
   /**
    * Splits at the first colon: "a:b:c" gives ("a", "b:c") and ":x" gives ("", "x"). With no
    * colon, or nothing after it as in "og:", the prefix is null and the key is kept whole.
    */
   public static Pair<String, String> a(final String key)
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
    * A bitmap takes priority over a URI. Returns null when the photo has neither.
    */
   static am b(final UUID appCallId, final SharePhoto photo)
   {
	   am imageAttachment = null;
	   Bitmap bitmap = photo.a();
       Uri imageUrl = photo.b();
       if (bitmap != null) {
           imageAttachment = al.a(appCallId, bitmap);
       } else if (imageUrl != null) {
           imageAttachment = al.a(appCallId, imageUrl);
       }
       return imageAttachment;
   }
	
}
