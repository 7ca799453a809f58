// Stand-in for the 2D engine's TextureRegion: the decoded size of an asset image, and its path.
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {
	private final String mAssetPath;
	private final float mWidth;
	private final float mHeight;

	public TextureRegion(final String pAssetPath, final float pWidth, final float pHeight) {
		mAssetPath = pAssetPath;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	@Override
	public String getAssetPath() {
		return mAssetPath;
	}

	@Override
	public TextureRegion deepCopy() {
		return new TextureRegion(mAssetPath, mWidth, mHeight);
	}
}
