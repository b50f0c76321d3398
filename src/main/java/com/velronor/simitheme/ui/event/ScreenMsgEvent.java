/*
 * Event with no payload; subscribers receive it by its class alone.
 */
package com.velronor.simitheme.ui.event;

public class ScreenMsgEvent {
}
