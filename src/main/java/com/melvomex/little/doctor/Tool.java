/*
 * Holds one treatment tool as an animated sprite, together with its tool number, condition number,
 * help sprite, a rectangle and the position it was created at. get_Sprite reads one asset into its
 * own texture atlas through the activity kept in cxt, and resolves the name against the asset base
 * path that the constructor sets.
 */
package com.melvomex.little.doctor;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Tool extends AnimatedSprite {

	  TreatmentActivity cxt; public Rectangle myrect; float toolx, tooly; 
	   private ScaleModifier M2ScaleModifier, MScaleModifier; int Condition_Number;
	  String Tool_Number, help = "1", Tool_power; int timer; Sprite toolhelp;
	  Sound mysound;
	
	public Tool(float pX, float pY, ITiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject, String Toolno,Rectangle rect,int Disease,Sprite myhelp,TreatmentActivity mycxt) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		// The factory's asset base path is static, so this sets the folder for every later
		// createFromAsset call in the app, get_Sprite's included.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        
		toolhelp=myhelp;
		Condition_Number=Disease;
          Tool_Number = Toolno;
          myrect=rect;
          // toolx and tooly keep the starting coordinates, which stay on hand after the sprite is
          // moved.
          toolx=pX;
          tooly=pY;
          cxt=mycxt;
	}
	
	@Override
	public void onAttached() {
		super.onAttached();

	}
	@Override
	public void onDetached() {
		super.onDetached();
	}
	

	/**
	 * Each call makes and loads a new atlas sized width by height, with the image placed at its
	 * top-left corner (0, 0).
	 */
	public ITextureRegion get_Sprite(int width, int height, String name) {
		BitmapTextureAtlas bigTex = new BitmapTextureAtlas(cxt.getTextureManager(),
				width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bigTex.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bigTex,
				cxt, name, 0, 0);
	}
	

}
