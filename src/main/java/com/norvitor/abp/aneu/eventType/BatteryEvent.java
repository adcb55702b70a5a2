/*
 * Event carrying three battery readings that are set in the constructor and read back through
 * getters in the same N, V, T order.
 */
package com.norvitor.abp.aneu.eventType;

public class BatteryEvent {

    int BatteryN;

    int BatteryV;

    int BatteryT;

    public BatteryEvent (int BatteryN,int BatteryV,int BatteryT) {

        this.BatteryN=BatteryN;

        this.BatteryV=BatteryV;

        this.BatteryT=BatteryT;

    }

    public int getBatteryN () {

        return BatteryN;

    }

    public int getBatteryV () {

        return BatteryV;

    }

    public int getBatteryT () {

        return BatteryT;

    }

}
