package com.melvomex.little.doctor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

/**
 * Swelling overlay. Its tag is 0 while attached and 1 after detaching or once cured. r6 over it
 * slides the sunny plaster bar in once; a sunny plaster thumbnail cures it.
 */
public class swelling extends Sprite {
  
	Rectangle toolrect;
	TreatmentActivity cxt;

	public swelling(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject,Rectangle tool,TreatmentActivity mycxt) {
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
		this.setTag(1);
		super.onDetached();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		
		// On the first frame this swelling overlaps r6, the sunnplastbar tag goes from 0 to 1, so
		// the slide-in is registered only once.
		if(collidesWith(cxt.r6) && cxt.sunnplastbar.getTag()==0){
			cxt.sunnplastbar.setTag(1);
			// Slides the bar from y = -940 to y = -40 over 1.5 seconds.
			cxt.sunnplastbar.registerEntityModifier(new MoveYModifier(1.5f, -940, -40, new IEntityModifier.IEntityModifierListener() {
	    		
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) {
					 // The sound plays only while this swelling is not yet cured, when its tag is 0.
					 if(Settings.SoundsEnable && getTag()==0 ) cxt.barse.play();
					 cxt.coinbox.setVisible(true);
					 cxt.scene.registerTouchArea(cxt.sunnplastbar);cxt.scene.registerTouchArea(cxt.sp1);cxt.scene.registerTouchArea(cxt.sp2);
					 cxt.scene.registerTouchArea(cxt.sp3);cxt.scene.registerTouchArea(cxt.sp4);cxt.scene.registerTouchArea(cxt.sp5);cxt.scene.registerTouchArea(cxt.sp6);
												
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					
				}
			}));
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

}
