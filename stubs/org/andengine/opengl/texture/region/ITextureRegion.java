// Stand-in for the 2D engine's ITextureRegion: a size and the asset it came from.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();

	/** The path of the image in the APK's assets, base path included (e.g. "gfx/Load.png"). */
	String getAssetPath();

	ITextureRegion deepCopy();
}
