package com.norvitor.abp.aneu.eventType;

/**
 * Tells the home and clean tabs that a figure changed; the type is one of EventType's keys.
 */
public class updateEvent {

    private String type;

    public updateEvent (String type) {

        this.type=type;

    }

    public String getType () {

        return type;

    }

}
