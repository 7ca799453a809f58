/*
 * Shows a cut that fades while the activity's r10 touches it, puts the patient's lips and eyes on
 * tile 1 during the fade and back on tile 0 after. It tags itself 0 on attach and 1 on detach or
 * once it is hidden.
 */
package com.melvomex.little.doctor;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class cut extends Sprite {
	Rectangle toolrect;String cure;
	TreatmentActivity cxt;
	
	public cut(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pSpriteVertexBufferObject,Rectangle tool,TreatmentActivity mycxt) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        cxt = mycxt;  toolrect=tool;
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
		if(cxt.r10.collidesWith(this)){ 
			// The hurt sound plays only while r10's tag is 0, and the tag becomes 1 in the same
			// branch, so later frames stay silent; with sounds off the tag stays 0.
			if(cxt.r10.getTag()==0 && Settings.SoundsEnable){ cxt.hurt.play();cxt.r10.setTag(1);}
		
			  // Alpha drops 0.01 per frame of contact, not per second, so going from 1.0 to 0.4
			  // takes about 60 frames.
			  if(getAlpha()>0.4){ 
				 setAlpha(getAlpha()-0.01f);
			        cxt.patient.lips.setCurrentTileIndex(1); cxt.patient.eyes.setCurrentTileIndex(1);}
			     
			  
			
			        // At or below 0.4 the cut hides, is tagged 1 as on detach, and the face
			        // returns to tile 0.
			        if(getAlpha()<=0.4 ) {
			        setVisible(false);this.setTag(1);
			        cxt.patient.lips.setCurrentTileIndex(0); cxt.patient.eyes.setCurrentTileIndex(0);
			        this.setTag(1);}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	public void onResume() {}

	public ITextureRegion get_Sprite(int width, int height, String name) {
		BitmapTextureAtlas bigTex = new BitmapTextureAtlas(cxt.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bigTex.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bigTex, cxt, name, 0, 0);
	}

}
