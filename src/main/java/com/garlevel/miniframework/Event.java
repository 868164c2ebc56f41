/*
 * Carries an event id, the control that fired it and the root whose EventManager delivers it, all
 * fixed at construction.
 */
package com.garlevel.miniframework;

/**
 * What a control did: 0 and 4 a tap (action), 2 a toggle. target is the root that delivers it.
 */
public class Event {

	private final int eventId;
	private final Control source;
	final ScrollableContainer target;

	Event(int eventId, Control source, ScrollableContainer target) {
		this.eventId = eventId;
		this.source = source;
		this.target = target;
	}

	public int getEventId() {
		return eventId;
	}

	public Control getSource() {
		return source;
	}
}
