/*
 * Callback that receives the battery level, voltage and temperature from mBroadcastReceiver.
 */
package com.norvitor.abp.aneu.listener;

public interface OnBatteryListener {
    void OnBatteryData(int level, int voltage, int temperature);
}
