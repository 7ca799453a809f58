package com.melvomex.little.doctor;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Animated runny nose overlay, like fever, that fades while r11 overlaps it. Once it has faded out
 * its tag becomes 1, task t6 is ticked, has_runnynose is cleared and the nose sound plays.
 */
public class runnynose extends fever {

	public runnynose(float pX, float pY, TiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject,TreatmentActivity mycxt,Rectangle tool) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject, mycxt, tool);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// r11 is read here, at update time: the rectangle handed to the constructor is still null
		// when loadscene builds this overlay.
		if(cxt.r11.collidesWith(this)){
			// Alpha drops 0.01 per frame while overlapping, about 60 frames from 1.0 to 0.4.
			if(getAlpha()>0.4){
				setAlpha(getAlpha()-0.01f);
			}
			// The tag makes the cure run once: hidden, task ticked, flag cleared, nose played.
			if(getAlpha()<=0.4 && getTag()==0){
				setVisible(false);
				setTag(1);
				cxt.t6.setCurrentTileIndex(1);
				Settings.has_runnynose=false;
				if(Settings.SoundsEnable) cxt.nose.play();
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

}
