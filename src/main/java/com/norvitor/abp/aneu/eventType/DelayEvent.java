package com.norvitor.abp.aneu.eventType;

public class DelayEvent {

    /**
     * The 1000 default is always replaced by the constructor argument.
     */
    private long tiem=1000;

    public DelayEvent (long tiem) {

        this.tiem= tiem;

    }

    public long getTiem () {

        return tiem;

    }

}
