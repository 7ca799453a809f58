package com.melvomex.little.doctor;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Swelling overlay, like bruise: its tag is 0 while attached and 1 after detaching or once cured.
 * r6 over it slides the sunny plaster bar in once; a sunny plaster thumbnail cures it.
 */
public class swelling extends Sprite {

	Rectangle toolrect;
	TreatmentActivity cxt;

	public swelling(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject,Rectangle tool,TreatmentActivity mycxt) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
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
		this.setTag(1);
		super.onDetached();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if(collidesWith(cxt.r6) && cxt.sunnplastbar.getTag()==0){
			Thumbnails.showbar(cxt, this, cxt.sunnplastbar, cxt.sp1, cxt.sp2, cxt.sp3, cxt.sp4, cxt.sp5, cxt.sp6);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

}
