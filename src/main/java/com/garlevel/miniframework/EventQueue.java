/*
 * Keeps one process-wide list of pending events for every root, in arrival order. Each root drains
 * only the entries tagged with itself, so several screens can share the queue without seeing each
 * other's events.
 */
package com.garlevel.miniframework;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Events queued by taps (touch thread) until their root is painted (game thread).
 */
public class EventQueue {

	private static final EventQueue instance = new EventQueue();

	/**
	 * Guarded by this object's lock; every method that touches it is synchronized, because events
	 * are added and taken on different threads.
	 */
	private final LinkedList<Event> events = new LinkedList<Event>();

	public static EventQueue getInstance() {
		return instance;
	}

	/** Drops every pending event. */
	public synchronized void reset() {
		events.clear();
	}

	synchronized void add(Event e) {
		events.add(e);
	}

	/** Takes the oldest event for target, or null. */
	synchronized Event next(ScrollableContainer target) {
		// Scans from the oldest, so each root receives its own events in the order they were
		// added.
		for (Iterator<Event> it = events.iterator(); it.hasNext();) {
			Event e = it.next();
			if (e.target == target) {
				it.remove();
				return e;
			}
		}
		return null;
	}

	/**
	 * Removes all of target's pending events and leaves other roots' events in place; resetDisplay
	 * calls it.
	 */
	synchronized void drop(ScrollableContainer target) {
		for (Iterator<Event> it = events.iterator(); it.hasNext();) {
			if (it.next().target == target)
				it.remove();
		}
	}
}
