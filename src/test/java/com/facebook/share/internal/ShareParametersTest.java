/*
 * Robolectric tests of how share content becomes parameters. WebDialogParameters is checked for
 * link, feed and Open Graph bundles. ShareInternalUtility is checked for turning photos into URLs
 * backed by attachments stored per call UUID. Its Open Graph key handling is also checked, which
 * splits "prefix:name" keys and either strips the prefix or moves the field under "data". Each
 * test uses fresh random UUIDs, so the static attachment store only counts that test's entries.
 */
package com.facebook.share.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.NativeAppCallAttachmentStore;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareParametersTest {
    /**
     * A remote image URL, used both as the link picture and as the photo URL.
     */
    private static final Uri IMAGE = Uri.parse("https://img.example/p.png");
    /**
     * A 1x1 bitmap for a photo that must be stored as an attachment instead of being passed by its
     * URL.
     */
    private final Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

    /**
     * The action's values mix an og: key, a music: key, unprefixed keys, a nested place map with
     * og: and custom: keys, and the given image. The same values then show how web-dialog and
     * native-call serialization treat the keys differently.
     */
    private static ShareOpenGraphAction action(Object image) {
        Map<String, Object> place = new HashMap<String, Object>();
        place.put("og:name", "Bay");
        place.put("custom:tag", "sea");
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("og:title", "Night");
        values.put("music:song", "Blue");
        values.put("place", place);
        values.put("image", image);
        return new ShareOpenGraphAction("themes.use", values);
    }

    @Test
    public void linkAndOpenGraphBundles() throws Exception {
        ShareLinkContent link = new ShareLinkContent(Uri.parse("https://themes.example/t"), "Title", "Desc", IMAGE);
        assertEquals("https://themes.example/t", WebDialogParameters.create(link).getString("href"));
        // The feed bundle renames the fields: title becomes name, the content URL becomes link,
        // and the image URL becomes picture.
        Bundle feed = WebDialogParameters.createForFeed(link);
        assertEquals("Title", feed.getString("name"));
        assertEquals("Desc", feed.getString("description"));
        assertEquals("https://themes.example/t", feed.getString("link"));
        assertEquals(IMAGE.toString(), feed.getString("picture"));

        // The action's values are sent as one JSON string. og: and music: prefixes are dropped at
        // the top level, the nested custom:tag goes under place.data, and the photo becomes an
        // object with its url.
        Bundle og = WebDialogParameters.create(new ShareOpenGraphContent(action(new SharePhoto(null, IMAGE, false))));
        assertEquals("themes.use", og.getString("action_type"));
        JSONObject properties = new JSONObject(og.getString("action_properties"));
        assertEquals("Night", properties.getString("title"));
        assertEquals("Blue", properties.getString("song"));
        assertEquals("Bay", properties.getJSONObject("place").getString("name"));
        assertEquals("sea", properties.getJSONObject("place").getJSONObject("data").getString("tag"));
        assertEquals(IMAGE.toString(), properties.getJSONObject("image").getString("url"));
    }

    @Test
    public void photosBecomeStoredAttachments() throws Exception {
        UUID call = UUID.randomUUID();
        List<SharePhoto> photos = Arrays.asList(new SharePhoto(bitmap, IMAGE, false),
                new SharePhoto(null, IMAGE, false), new SharePhoto(null, null, false));
        List<String> urls = ShareInternalUtility.getPhotoUrls(new SharePhotoContent(photos), call);
        assertEquals(2, urls.size());
        assertTrue(urls.get(0).startsWith("content://"));
        assertEquals(IMAGE.toString(), urls.get(1));
        assertEquals(2, NativeAppCallAttachmentStore.getAttachments(call).size());
        // Both null content and a null photo list give null, not an empty list.
        assertNull(ShareInternalUtility.getPhotoUrls((SharePhotoContent) null, call));
        assertNull(ShareInternalUtility.getPhotoUrls(new SharePhotoContent(null), call));

        UUID actionCall = UUID.randomUUID();
        // Unlike the web dialog, the native-call JSON keeps the nested og:name key as it is and
        // marks the image user_generated. A photo with neither a bitmap nor a URL leaves out the
        // image key.
        JSONObject json = ShareInternalUtility.toJSONObjectForCall(actionCall, action(new SharePhoto(null, IMAGE, true)));
        assertEquals(IMAGE.toString(), json.getJSONObject("image").getString("url"));
        assertTrue(json.getJSONObject("image").getBoolean("user_generated"));
        assertEquals("Bay", json.getJSONObject("place").getString("og:name"));
        assertEquals(1, NativeAppCallAttachmentStore.getAttachments(actionCall).size());
        assertFalse(ShareInternalUtility.toJSONObjectForCall(UUID.randomUUID(), action(new SharePhoto(null, null, true))).has("image"));
    }

    @Test
    public void keyPrefixesAreEscapedOrDropped() throws Exception {
        // The input holds an fbsdk: key, an og: key, a key with no prefix and a key in another
        // namespace.
        JSONObject in = new JSONObject("{\"fbsdk:x\":1,\"og:title\":\"t\",\"bare\":2,\"music:song\":\"s\"}");
        // With true, the fbsdk: key is kept whole, og: is stripped, the bare key stays, and
        // music:song moves under "data" by its name. With false, every prefix is stripped,
        // including fbsdk:, and no "data" object is made.
        JSONObject escaped = ShareInternalUtility.removeNamespacesFromOGJsonObject(in, true);
        assertEquals(1, escaped.getInt("fbsdk:x"));
        assertEquals("t", escaped.getString("title"));
        assertEquals(2, escaped.getInt("bare"));
        assertEquals("s", escaped.getJSONObject("data").getString("song"));
        JSONObject dropped = ShareInternalUtility.removeNamespacesFromOGJsonObject(in, false);
        assertEquals(1, dropped.getInt("x"));
        assertEquals("s", dropped.getString("song"));
        assertFalse(dropped.has("data"));

        // The split is at the first colon: "a:b:c" gives "a" and "b:c", and ":x" gives an empty
        // first part. With nothing after the colon, as in "og:", the first part is null and the
        // whole input is kept.
        assertEquals(Pair.create("a", "b:c"), ShareInternalUtility.getFieldNameAndNamespaceFromFullName("a:b:c"));
        assertEquals(Pair.create("", "x"), ShareInternalUtility.getFieldNameAndNamespaceFromFullName(":x"));
        assertEquals(Pair.create((String) null, "og:"), ShareInternalUtility.getFieldNameAndNamespaceFromFullName("og:"));

        // A registered static callback for 4242 answers false when the result has null data.
        ShareInternalUtility.registerStaticShareCallback(4242);
        assertFalse(CallbackManagerImpl.getStaticCallback(4242).onActivityResult(0, null));
    }
}
