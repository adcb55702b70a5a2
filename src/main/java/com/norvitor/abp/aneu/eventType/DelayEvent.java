/*
 * Event holding a time value; the constructor overwrites the 1000 default.
 */
package com.norvitor.abp.aneu.eventType;

public class DelayEvent {

    private long time=1000;

    public DelayEvent (long time) {

        this.time= time;

    }

    public long getTime () {

        return time;

    }

}
