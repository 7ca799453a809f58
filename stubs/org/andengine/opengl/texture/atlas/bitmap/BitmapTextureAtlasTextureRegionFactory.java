// Stand-in for the 2D engine's BitmapTextureAtlasTextureRegionFactory: regions sized by the decoded bounds of the asset under the last base path.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Reads only each image's header to size its region; unlike the engine's factory, it adds no
 * source to the atlas, so nothing is uploaded, and the region keeps the asset path instead of the
 * atlas.
 */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		return createFromAsset(pBitmapTextureAtlas, pContext.getAssets(), pAssetPath, pTextureX, pTextureY);
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final AssetManager pAssetManager, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final String path = sAssetBasePath + pAssetPath;
		final BitmapFactory.Options bounds = decodeBounds(pBitmapTextureAtlas, pAssetManager, path, pTextureX, pTextureY);
		// pTextureX and pTextureY serve only the fit test; the engine's region keeps them as its
		// position in the atlas.
		return new TextureRegion(path, bounds.outWidth, bounds.outHeight);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows) {
		return createTiledFromAsset(pBitmapTextureAtlas, pContext.getAssets(), pAssetPath, pTextureX, pTextureY, pTileColumns, pTileRows);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final AssetManager pAssetManager, final String pAssetPath, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows) {
		final String path = sAssetBasePath + pAssetPath;
		final BitmapFactory.Options bounds = decodeBounds(pBitmapTextureAtlas, pAssetManager, path, pTextureX, pTextureY);
		return new TiledTextureRegion(path, bounds.outWidth, bounds.outHeight, pTileColumns, pTileRows);
	}

	/** The image's size from its header; a missing asset, or an image that does not fit the atlas at (x, y), is an error naming the path. */
	private static BitmapFactory.Options decodeBounds(final BitmapTextureAtlas pBitmapTextureAtlas, final AssetManager pAssetManager, final String pPath, final int pTextureX, final int pTextureY) {
		final BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = pAssetManager.open(pPath)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Missing image asset: " + pPath, e);
		}
		if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
			throw new IllegalArgumentException("Not a decodable image: " + pPath);
		}
		if (pTextureX + bounds.outWidth > pBitmapTextureAtlas.getWidth() || pTextureY + bounds.outHeight > pBitmapTextureAtlas.getHeight()) {
			throw new IllegalArgumentException("Image " + pPath + " (" + bounds.outWidth + "x" + bounds.outHeight + ") does not fit its " + pBitmapTextureAtlas.getWidth() + "x" + pBitmapTextureAtlas.getHeight() + " atlas at (" + pTextureX + ", " + pTextureY + ")");
		}
		return bounds;
	}
}
