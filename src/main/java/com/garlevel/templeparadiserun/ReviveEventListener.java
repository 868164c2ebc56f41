/*
 * Reacts to framework events: when an event with id 4 comes from a source whose id is also 4, it
 * plays sound 9, puts the engine into its revive state and realigns the engine's revive container.
 */
package com.garlevel.templeparadiserun;

import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.Util;
import com.garlevel.templeparadiserun.helper.SoundManager;

class ReviveEventListener implements EventManager {

	final TempleParadiseDashEngine engine;

	ReviveEventListener(TempleParadiseDashEngine engine) {
		this.engine = engine;
	}

	@Override
	public void event(Event event) {
		if (event.getEventId() == 4) {
		    if(event.getSource().getId() ==4){
                SoundManager.getInstance().playSound(9);
                engine.setReviveState();
                Util.reallignContainer(engine.reviveContainer);
            }
		}
	}
	
}
