/*
 * Wraps a BroadcastReceiver for battery-change broadcasts and forwards the level, voltage and
 * temperature to an OnBatteryListener. Call receiver to register on the given context and
 * unreceiver to stop. The two calls must be paired, since unregistering a receiver that is not
 * registered throws IllegalArgumentException.
 */
package com.norvitor.abp.aneu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.norvitor.abp.aneu.listener.OnBatteryListener;

public class mBroadcastReceiver {
    private Context context;
    private OnBatteryListener listener;

    public mBroadcastReceiver(Context context, OnBatteryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                //电池电量，数字
                int level = intent.getIntExtra("level", 0);
                //电池电压
                int voltage = intent.getIntExtra("voltage", 0);
                //电池温度
                int temperature = intent.getIntExtra("temperature", 0);
                listener.OnBatteryData(level, voltage, temperature);
            }
        }
    };

    public void receiver() {
        context.registerReceiver(mBatInfoReceiver, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));
    }

    public void unreceiver() {
        context.unregisterReceiver(mBatInfoReceiver);
    }

}
