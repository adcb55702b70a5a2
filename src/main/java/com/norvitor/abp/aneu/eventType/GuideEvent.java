/*
 * Empty class with no state or members.
 */
package com.norvitor.abp.aneu.eventType;

public class GuideEvent {
}
