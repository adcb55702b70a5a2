/*
 * Holds one int type code; the constructor overwrites the 0 default.
 */
package com.norvitor.abp.aneu.eventType;

public class batteryN {

    private int TYPE=0;

    public batteryN (int TYPE) {

        this.TYPE=TYPE;

    }

    public int getTYPE () {

        return TYPE;

    }

}
