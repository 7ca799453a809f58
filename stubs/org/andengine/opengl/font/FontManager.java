// Stand-in for the 2D engine's FontManager: a handle the factory takes, nothing more.
package org.andengine.opengl.font;

public class FontManager {
}
