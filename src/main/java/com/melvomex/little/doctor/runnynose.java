package com.melvomex.little.doctor;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Animated runny nose overlay that fades while r11 overlaps it. Its tag becomes 0 on attach and 1
 * once it has faded out; at that moment task t6 is ticked, has_runnynose is cleared and the nose
 * sound plays.
 */
public class runnynose extends AnimatedSprite {
  
	Rectangle toolrect;
	TreatmentActivity cxt;

	public runnynose(float pX, float pY, TiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject,TreatmentActivity mycxt,Rectangle tool) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		cxt = mycxt;
		toolrect=tool;
		setAlpha(1f);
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
