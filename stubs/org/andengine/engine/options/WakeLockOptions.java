// Stand-in for the 2D engine's WakeLockOptions: no wake lock is taken.
package org.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
