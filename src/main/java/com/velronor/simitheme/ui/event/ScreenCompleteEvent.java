/*
 * Event with no payload; EventBus routes it to subscribers by class alone.
 */
package com.velronor.simitheme.ui.event;

public class ScreenCompleteEvent {
}
