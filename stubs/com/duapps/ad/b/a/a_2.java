package com.duapps.ad.b.a;

import android.util.Log;
import android.view.View;

/**
 * Stand-in for one ad of the DU ad SDK's ads manager: {title, body, call to action, icon URL,
 * image URL}. It has no listener, so a click on its registered view is only logged.
 */
public class a_2 {
    private String[] ad;

    public a_2(String[] ad) {
        this.ad = ad;
    }

    public String g() {
        return ad[0];
    }

    public String f() {
        return ad[1];
    }

    public String e() {
        return ad[2];
    }

    public String d() {
        return ad[3];
    }

    public String c() {
        return ad[4];
    }

    public void a(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("DuNativeAd", "click " + ad[0]);
            }
        });
    }

    public void b() {
    }
}
