package com.facebook.share.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import com.facebook.h.al;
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
    private static final Uri IMAGE = Uri.parse("https://img.example/p.png");
    private final Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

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
        assertEquals("https://themes.example/t", m.a(link).getString("href"));
        Bundle feed = m.b(link);
        assertEquals("Title", feed.getString("name"));
        assertEquals("Desc", feed.getString("description"));
        assertEquals("https://themes.example/t", feed.getString("link"));
        assertEquals(IMAGE.toString(), feed.getString("picture"));

        Bundle og = m.a(new ShareOpenGraphContent(action(new SharePhoto(null, IMAGE, false))));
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
        List<String> urls = l.a(new SharePhotoContent(photos), call);
        assertEquals(2, urls.size());
        assertTrue(urls.get(0).startsWith("content://"));
        assertEquals(IMAGE.toString(), urls.get(1));
        assertEquals(2, al.a(call).size());
        assertNull(l.a((SharePhotoContent) null, call));
        assertNull(l.a(new SharePhotoContent(null), call));

        UUID actionCall = UUID.randomUUID();
        JSONObject json = l.a(actionCall, action(new SharePhoto(null, IMAGE, true)));
        assertEquals(IMAGE.toString(), json.getJSONObject("image").getString("url"));
        assertTrue(json.getJSONObject("image").getBoolean("user_generated"));
        assertEquals("Bay", json.getJSONObject("place").getString("og:name"));
        assertEquals(1, al.a(actionCall).size());
        assertFalse(l.a(UUID.randomUUID(), action(new SharePhoto(null, null, true))).has("image"));
    }

    @Test
    public void keyPrefixesAreEscapedOrDropped() throws Exception {
        JSONObject in = new JSONObject("{\"fbsdk:x\":1,\"og:title\":\"t\",\"bare\":2,\"music:song\":\"s\"}");
        JSONObject escaped = l.a(in, true);
        assertEquals(1, escaped.getInt("fbsdk:x"));
        assertEquals("t", escaped.getString("title"));
        assertEquals(2, escaped.getInt("bare"));
        assertEquals("s", escaped.getJSONObject("data").getString("song"));
        JSONObject dropped = l.a(in, false);
        assertEquals(1, dropped.getInt("x"));
        assertEquals("s", dropped.getString("song"));
        assertFalse(dropped.has("data"));

        assertEquals(Pair.create("a", "b:c"), l.a("a:b:c"));
        assertEquals(Pair.create("", "x"), l.a(":x"));
        assertEquals(Pair.create((String) null, "og:"), l.a("og:"));

        l.a(4242);
        assertFalse(com.facebook.h.f.a(4242).a(0, null));
    }
}
