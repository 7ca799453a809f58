// Stand-in for the 2D engine's BuildableBitmapTextureAtlas: the game only names the type.
package org.andengine.opengl.texture.atlas.bitmap;

public class BuildableBitmapTextureAtlas {
}
