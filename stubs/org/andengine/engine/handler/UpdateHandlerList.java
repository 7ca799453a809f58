// Stand-in for the 2D engine's UpdateHandlerList: handlers may register or unregister handlers from inside their own call.
package org.andengine.engine.handler;

import java.util.ArrayList;

public class UpdateHandlerList extends ArrayList<IUpdateHandler> {
	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler updateHandler : new ArrayList<>(this)) {
			if (contains(updateHandler)) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
		}
	}
}
