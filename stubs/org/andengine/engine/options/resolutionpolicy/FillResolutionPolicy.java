// Stand-in for the 2D engine's FillResolutionPolicy: the camera is stretched over the whole view (see Engine.onTouch).
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
