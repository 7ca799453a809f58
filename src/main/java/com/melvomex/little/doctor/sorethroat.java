package com.melvomex.little.doctor;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Animated sore throat overlay. Its tag becomes 0 on attach, and onDetached leaves it unchanged.
 * The cure is r4's updater in TreatmentActivity, which fades it out and sets its tag to 1. The
 * stored rectangle is not used in the methods here.
 */
public class sorethroat extends AnimatedSprite {
  
	Rectangle toolrect;
	TreatmentActivity cxt;

	public sorethroat(float pX, float pY, TiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject,TreatmentActivity mycxt,Rectangle tool) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		cxt = mycxt;
		toolrect=tool;
	}

	@Override
	public void onAttached() {
		setTag(0);
		super.onAttached();

	}
	@Override
	public void onDetached() {
		super.onDetached();
	}

}
