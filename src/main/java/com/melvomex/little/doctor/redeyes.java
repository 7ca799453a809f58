/*
 * A red-eye sprite with the same constructor, attach and detach tagging, and region loader as
 * pimple. Its update only defers to Sprite, so it reacts to no tool by itself.
 */
package com.melvomex.little.doctor;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class redeyes extends Sprite {
	TreatmentActivity cxt;
	Rectangle toolrect;

	String cure;

	public redeyes(final float pX, final float pY, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pSpriteVertexBufferObject, Rectangle tool, TreatmentActivity mycxt) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		cxt = mycxt;
		toolrect = tool;

	}

	@Override
	public void onAttached() {
		// Tag 0 means attached; onDetached sets it to 1.
		setTag(0);
		super.onAttached();
	}

	@Override
	public void onDetached() {
		setTag(1);
		super.onDetached();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
	}

	public void onResume() {

	}

	/**
	 * Each call creates and loads a new atlas from the activity's texture manager, sized to the
	 * image placed at 0,0.
	 */
	public ITextureRegion get_Sprite(int width, int height, String name) {
		BitmapTextureAtlas bigTex = new BitmapTextureAtlas(cxt.getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bigTex.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bigTex, cxt, name, 0, 0);
	}
}
