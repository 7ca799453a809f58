/*
 * A pimple sprite on the patient that fades while TreatmentActivity's r1 rectangle overlaps it.
 * Each overlapping frame lowers alpha by 0.01, and at alpha 0.4 or less the pimple hides itself.
 * Its tag is 0 while attached and becomes 1 once it is cleared or detached.
 */
package com.melvomex.little.doctor;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class pimple extends Sprite {
	TreatmentActivity cxt;
	Rectangle toolrect;

	String cure;

	public pimple(final float pX, final float pY, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pSpriteVertexBufferObject, Rectangle tool, TreatmentActivity mycxt) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		// Changes the static asset base path that all later region loads use.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		cxt = mycxt;
		toolrect = tool;

		setAlpha(1f);
	}

	@Override
	public void onAttached() {
		setTag(0);
		super.onAttached();
	}

	@Override
	public void onDetached() {
		setTag(1);
		super.onDetached();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		if (this.collidesWith(cxt.r1)) {

			// The ouch sound plays only when r1's tag is 0, then the tag is set to 1, so it plays
			// once until something resets that tag.
			if ((cxt.r1.getTag() == 0) && Settings.SoundsEnable) {
				cxt.ouch.play();
				cxt.r1.setTag(1);
			}
			// Going from 1 to 0.4 takes about 60 overlapping frames; meanwhile the patient's eyes
			// and lips show frame 2.
			if (getAlpha() > 0.4) {

				setAlpha(getAlpha() - 0.01f);
				cxt.patient.eyes.setCurrentTileIndex(2);
				cxt.patient.lips.setCurrentTileIndex(2);
			}
			// Once faded, the eyes and lips return to frame 0 and the pimple hides and tags itself
			// 1 as cleared.
			if ((getAlpha() <= 0.4)) {
				cxt.patient.eyes.setCurrentTileIndex(0);
				cxt.patient.lips.setCurrentTileIndex(0);
				this.setVisible(false);
				this.setTag(1);
			}

		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	public void onResume() {

	}

	public ITextureRegion get_Sprite(int width, int height, String name) {
		BitmapTextureAtlas bigTex = new BitmapTextureAtlas(cxt.getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bigTex.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bigTex, cxt, name, 0, 0);
	}
}
