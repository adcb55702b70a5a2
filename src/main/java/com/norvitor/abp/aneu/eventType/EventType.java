/*
 * String keys for event and cell types; the fields are static but not final, so they can be
 * reassigned at runtime.
 */
package com.norvitor.abp.aneu.eventType;

public class EventType {
    public static String EVENT_RUBBISH="EVENT_RUBBISH";//垃圾
    public static String EVENT_SPEED="EVENT_SPEED";
    public static String EVENT_UPSIZE="EVENT_UPSIZE";
    public static String EVENT_OPT="EVENT_OPT";
    public static String DeepClearType="DeepClearType";
    public static String CellType="cell";
    public static String OptimizeType="optimize";
}
