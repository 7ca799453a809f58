/*
 * Shows a head swelling as an animated sprite holding the treatment activity and a tool rectangle;
 * building it sets the shared asset base path to gfx/, and it adds no per-frame behaviour.
 */
package com.melvomex.little.doctor;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class headswelling extends AnimatedSprite {
  
	Rectangle toolrect; 
	TreatmentActivity cxt;

	public headswelling(float pX, float pY, TiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject,TreatmentActivity mycxt,Rectangle tool) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        cxt = mycxt;
		toolrect=tool;
        
	}

	@Override
	public void onAttached() {
		// Attaching resets the tag to 0, and detaching does not change it, so 0 stays after
		// removal.
		setTag(0);
		super.onAttached();

	}
	@Override
	public void onDetached() {
		super.onDetached();
	}

	public void onResume() {
		
	}

}
