// Stand-in for the 2D engine's ITiledTextureRegion: a region cut into equal tiles.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();

	float getTileWidth();

	float getTileHeight();
}
