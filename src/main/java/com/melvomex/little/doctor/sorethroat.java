package com.melvomex.little.doctor;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Animated sore throat overlay, like fever: its tag becomes 0 on attach. The cure is r4's updater
 * in TreatmentActivity, which fades it out and sets its tag to 1.
 */
public class sorethroat extends fever {

	public sorethroat(float pX, float pY, TiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject,TreatmentActivity mycxt,Rectangle tool) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject, mycxt, tool);
	}

}
