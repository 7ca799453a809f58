// Stand-in for the 2D engine's TiledTextureRegion: an asset image split into columns x rows equal tiles.
package org.andengine.opengl.texture.region;

/**
 * Equal tiles worked out from width and height alone; there is no current tile index, which the
 * engine's TiledTextureRegion keeps.
 */
public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mTileColumns;
	private final int mTileRows;

	public TiledTextureRegion(final String pAssetPath, final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows) {
		super(pAssetPath, pWidth, pHeight);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	@Override
	public int getTileCount() {
		return mTileColumns * mTileRows;
	}

	@Override
	public float getTileWidth() {
		return getWidth() / mTileColumns;
	}

	@Override
	public float getTileHeight() {
		return getHeight() / mTileRows;
	}

	@Override
	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(getAssetPath(), getWidth(), getHeight(), mTileColumns, mTileRows);
	}
}
