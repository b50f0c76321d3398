/*
 * Empty event that the preview fragments post on the EventBus when clicked.
 */
package com.velronor.simitheme.ui.event;

public class ClickEvent {
}
