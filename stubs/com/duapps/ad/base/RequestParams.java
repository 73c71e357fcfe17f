package com.duapps.ad.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Stand-in for the DU ad SDK's common request parameters: the app key and the package name.
 */
public class RequestParams {

    public static List<NameValuePair> create(Context context, String appKey) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("ls", appKey));
        params.add(new BasicNameValuePair("pkg", context.getPackageName()));
        return params;
    }
}
