package com.melvomex.little.doctor;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Task label on the board, attached to one of the slots tr1..tr8. Its two tiles are 0, the task
 * still open, and 1, the task done; the treatment code sets tile 1 when the disease is cured.
 */
public class tasks extends AnimatedSprite {

	TreatmentActivity cxt;

	public tasks(float pX, float pY, TiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject,TreatmentActivity mycxt) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		cxt = mycxt;
	}

}
