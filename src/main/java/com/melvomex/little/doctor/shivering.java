package com.melvomex.little.doctor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

/**
 * Animated shivering overlay. Its tag becomes 0 on attach, and onDetached leaves it unchanged. r1
 * over it slides the injection bar in once; an injection thumbnail cures it.
 */
public class shivering extends AnimatedSprite {
  
	Rectangle toolrect;
	TreatmentActivity cxt;

	public shivering(float pX, float pY, TiledTextureRegion pTextureRegion,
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

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		
		// On the first frame r1 overlaps the shivering, the injectionbar tag goes from 0 to 1, so
		// the slide-in is registered only once.
		if(collidesWith(cxt.r1) && cxt.injectionbar.getTag()==0){
			cxt.injectionbar.setTag(1);
			// Slides the bar from y = -940 to y = -40 over 1.5 seconds.
			cxt.injectionbar.registerEntityModifier(new MoveYModifier(1.5f, -940, -40, new IEntityModifier.IEntityModifierListener() {
	    		
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) {
					 // The sound plays only while the shivering is not yet cured, when its tag is 0.
					 if(Settings.SoundsEnable && getTag()==0 ) cxt.barse.play();
					 cxt.coinbox.setVisible(true);
					 cxt.scene.registerTouchArea(cxt.injectionbar);cxt.scene.registerTouchArea(cxt.ib1);cxt.scene.registerTouchArea(cxt.ib2);
					 cxt.scene.registerTouchArea(cxt.ib3);cxt.scene.registerTouchArea(cxt.ib4);cxt.scene.registerTouchArea(cxt.ib5);cxt.scene.registerTouchArea(cxt.ib6);
												
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					
				}
			}));
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

}
