package com.melvomex.little.doctor;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Animated shivering overlay, like fever. r1 over it slides the injection bar in once; an
 * injection thumbnail cures it.
 */
public class shivering extends fever {

	public shivering(float pX, float pY, TiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject,TreatmentActivity mycxt,Rectangle tool) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject, mycxt, tool);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if(collidesWith(cxt.r1) && cxt.injectionbar.getTag()==0){
			Thumbnails.showbar(cxt, this, cxt.injectionbar, cxt.ib1, cxt.ib2, cxt.ib3, cxt.ib4, cxt.ib5, cxt.ib6);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

}
