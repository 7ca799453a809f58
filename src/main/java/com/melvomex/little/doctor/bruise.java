/*
 * Shows a bruise on the patient that tags itself 0 while attached and 1 once detached. Each frame
 * it checks for contact with the activity's r5; the first contact slides the plaster bar into view
 * and makes the bar and its six pieces touchable.
 */
package com.melvomex.little.doctor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public class bruise extends Sprite {
  
	Rectangle toolrect; String cure;
	TreatmentActivity cxt;

	public bruise(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject,Rectangle tool,TreatmentActivity mycxt) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        cxt = mycxt;
		toolrect=tool;
	}

	@Override
	public void onAttached() {
		// Tag 0 means attached; the listener below reads it so that a detached bruise plays no
		// sound.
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
		
		// The plaster bar's tag guards the slide: it is set to 1 before the modifier is
		// registered, so later frames that still collide start nothing while it stays 1.
		if(collidesWith(cxt.r5) && cxt.plasterbar.getTag()==0){
			cxt.plasterbar.setTag(1);
			// Drops the bar 900 units in 1.5 seconds, from y = -940 to y = -40.
			cxt.plasterbar.registerEntityModifier(new MoveYModifier(1.5f, -940, -40, new IEntityModifier.IEntityModifierListener() {
	    		
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) {
					 // This runs as the slide begins, not when it ends, so the coin box shows and
					 // pb1 to pb6 answer touches while the bar is still moving.
					 if(Settings.SoundsEnable && getTag()==0 ) cxt.barse.play();
					 cxt.coinbox.setVisible(true);
					 cxt.scene.registerTouchArea(cxt.plasterbar);cxt.scene.registerTouchArea(cxt.pb1);cxt.scene.registerTouchArea(cxt.pb2);
					 cxt.scene.registerTouchArea(cxt.pb3);cxt.scene.registerTouchArea(cxt.pb4);cxt.scene.registerTouchArea(cxt.pb5);cxt.scene.registerTouchArea(cxt.pb6);
												
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					
				}
			}));
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	public void onResume() {
		
	}

	public ITextureRegion get_Sprite(int width, int height, String name) {
		BitmapTextureAtlas bigTex = new BitmapTextureAtlas(cxt.getTextureManager(),
				width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bigTex.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bigTex,
				cxt, name, 0, 0);
	}

}
