/*
 * Drives periodic refresh of slot priority settings through Handler messages whose what is 5.
 * schedule, when PriorityCheck allows it, sends the first message after whatever remains of a
 * six-hour interval since the last recorded fetch. Each handled message starts a PriorityFetchTask
 * and queues the next message six hours later.
 */
package com.duapps.ad.priority;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.duapps.ad.base.AdPrefs;
import com.duapps.ad.base.TaskExecutor;
import com.duapps.ad.config.fetch.PriorityCheck;

public class PriorityRefreshHandler extends Handler {

    static final String TAG = PriorityRefreshHandler.class.getSimpleName();
    static String priorityUrl = "https://api.adsdk.example/adunion/slot/getSrcPrio?";

    private Context context;

    public PriorityRefreshHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {

        if (5 == msg.what) {
            // Clears any other pending refresh, so only the one sent below stays queued.
            removeMessages(5);
     
            PriorityFetchTask task = new PriorityFetchTask(this.context);
            // On the main thread the network fetch is handed to the executor; otherwise it is
            // posted to this handler's own queue.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                TaskExecutor.getInstance().execute(task);
            } else {
                post(task);
            }
     
            // 每6小时刷新一次配置
            sendEmptyMessageDelayed(5, 21600000L);
        }
        super.handleMessage(msg);
    }

    /** 开始定时拉取 */
    public void schedule() {

        if (PriorityCheck.isEnabled(context)) {

            long lastCheck = AdPrefs.getLastPriorityFetchTime(context);
            long delta = System.currentTimeMillis() - lastCheck;

            // A last fetch time later than now is reset to the current time, and this call queues
            // no refresh.
            if (delta < 0) {
                // 重置最后更新时间
            	AdPrefs.updatePriorityFetchTime(context);
            } else {
                // A last fetch 2 hours ago gives 21600000 − 7200000 = 14400000 ms, that is 4
                // hours; one 7 hours ago gives 0, so the message fires at once.
                delta = delta <= 21600000L ? 21600000L - delta : 0;
                sendEmptyMessageDelayed(5, delta);
            }
        }
    }
}
