// Stand-in for the 2D engine's IUpdateHandler: called on every tick with the seconds elapsed.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
