package com.melvomex.little.doctor;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Scratch overlay that fades while r2 overlaps it. Its tag is 0 while attached and 1 once it fades
 * out or detaches; next's updater ticks task t2 when all three scratches carry tag 1.
 */
public class scratch extends Sprite {
	Rectangle toolrect;
	int number;
	TreatmentActivity cxt;
	
	public scratch(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pSpriteVertexBufferObject,Rectangle tool,int scratchno,TreatmentActivity mycxt) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		cxt = mycxt; toolrect=tool; number=scratchno;
		setAlpha(1f);
	}

	@Override
	public void onAttached() {
		setTag(0); super.onAttached();
	}
	
	@Override
	public void onDetached() {	this.setTag(1); super.onDetached();}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// r2 is read here, at update time: the rectangle handed to the constructor is still null
		// when loadscene builds the scratches.
		if(cxt.r2.collidesWith(this)){
			// hurt plays once, guarded by r2's tag, which is set only when sound is on.
			if(cxt.r2.getTag()==0 && Settings.SoundsEnable){ cxt.hurt.play();cxt.r2.setTag(1);}
			
			// Alpha drops 0.01 per frame while overlapping; the face shows tile 1 meanwhile.
			if(getAlpha()>0.4){
				setAlpha(getAlpha()-0.01f);
				cxt.patient.lips.setCurrentTileIndex(1); cxt.patient.eyes.setCurrentTileIndex(1);}
			
			// At 0.4 or below the scratch is hidden with tag 1 and the face returns to tile 0.
			if(getAlpha()<=0.4){
				setVisible(false);this.setTag(1);
				cxt.patient.lips.setCurrentTileIndex(0); cxt.patient.eyes.setCurrentTileIndex(0);}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

}
