package com.duapps.ad.entity.strategy;

import android.util.Log;
import android.view.View;

/**
 * Stand-in for one ad of the DU ad SDK's ads manager: {title, body, call to action, icon URL,
 * image URL}. It has no listener, so a click on its registered view is only logged.
 */
public class NativeAd {
    private String[] ad;

    public NativeAd(String[] ad) {
        this.ad = ad;
    }

    public String getAdTitle() {
        return ad[0];
    }

    public String getAdBody() {
        return ad[1];
    }

    public String getAdCallToAction() {
        return ad[2];
    }

    public String getAdIconUrl() {
        return ad[3];
    }

    public String getAdCoverImageUrl() {
        return ad[4];
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("DuNativeAd", "click " + ad[0]);
            }
        });
    }

    public void destroy() {
    }
}
