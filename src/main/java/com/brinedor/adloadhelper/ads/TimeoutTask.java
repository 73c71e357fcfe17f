/*
 * TimerTask for an AdSlotView. When run, it posts an empty message to the slot's timeoutHandler,
 * then cancels and clears the slot's task and timer. slot must be set before the task is
 * scheduled.
 */
package com.brinedor.adloadhelper.ads;

import android.os.Message;
import android.util.Log;

import java.util.TimerTask;

class TimeoutTask extends TimerTask {
    AdSlotView slot;
    @Override
    public void run() {
        Log.i("Brinedor_Ads", "run");
        if(slot.timeoutHandler!=null){
            slot.timeoutHandler.sendMessage(new Message());
            if (slot.timeoutTask != null) {
                slot.timeoutTask.cancel();
                slot.timeoutTask = null;
            }
            if (slot.timer != null) {
                slot.timer.cancel();
                slot.timer = null;
            }

        }
    }
}
