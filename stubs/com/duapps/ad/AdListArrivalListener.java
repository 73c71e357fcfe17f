package com.duapps.ad;

import java.util.List;

/**
 * Stand-in for the DU ads manager's listener: loaded (a list of ads), error.
 */
public interface AdListArrivalListener {
    void onAdLoaded(List ads);

    void onAdError(AdError error);
}
