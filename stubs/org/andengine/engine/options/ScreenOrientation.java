// Stand-in for the 2D engine's ScreenOrientation (the manifest fixes the orientation).
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
