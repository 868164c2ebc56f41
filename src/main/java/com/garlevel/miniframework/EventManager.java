/*
 * Callback that ScrollableContainer.paintUI calls once per delivered event.
 */
package com.garlevel.miniframework;

/**
 * Receives the events of every control in a root container's tree.
 */
public interface EventManager {

	public void event(Event e);
}
