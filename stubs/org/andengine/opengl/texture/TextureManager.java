// Stand-in for the 2D engine's TextureManager: a handle atlases take, nothing more.
package org.andengine.opengl.texture;

public class TextureManager {
}
