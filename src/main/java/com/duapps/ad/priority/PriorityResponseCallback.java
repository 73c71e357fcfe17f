package com.duapps.ad.priority;

import android.os.SystemClock;

import com.duapps.ad.base.HttpClient;
import com.duapps.ad.base.Logger;
import com.duapps.ad.stats.StatsReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of the priority request: a response goes to the task, a failure is reported with the
 * time since the task started.
 */
class PriorityResponseCallback implements HttpClient.Callback {

    private final PriorityFetchTask task;
    /**
     * Subtracted from SystemClock.elapsedRealtime(), so it must come from that same clock. The
     * reported duration then ignores wall-clock changes.
     */
    private final long startMs;

    PriorityResponseCallback(PriorityFetchTask task, long startMs) {
        this.task = task;
        this.startMs = startMs;
    }

    @Override
    public void onSuccess(int statusCode, JSONObject response) {
        try {
            task.handleResponse(response);
        } catch (JSONException e) {
            Logger.debug(PriorityRefreshHandler.TAG, "bad priority response: " + e.getMessage());
        }
    }

    @Override
    public void onFail(int statusCode, String message) {
        StatsReporter.report(task.context, statusCode, SystemClock.elapsedRealtime() - startMs);
    }
}
