/*
 * Builds a patient's face as one sprite with layered children: a still sclera, an eyes sheet, a
 * looping blink sheet and a lips sheet, plus a tears sheet carried by the eyes. All texture
 * regions come from the TreatmentActivity passed in. Each per-patient image path is built from
 * Settings.PatientNumber, while the patient argument is only stored in patient_Number. The lips
 * are registered as a touch area on that activity's scene, so the scene must exist before
 * construction. The lifecycle overrides only defer to Sprite.
 */
package com.melvomex.little.doctor;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Patient extends Sprite
{
	redeyes myredeyes;
	 boolean hair=false;
	 String patient_Number;
	 TreatmentActivity cxt;
	 Sprite sclera;
	public AnimatedSprite eyes;
	public AnimatedSprite tears;
	public AnimatedSprite lips;
 public AnimatedSprite blink;
	public Patient(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject,boolean has_hair,String patient,TreatmentActivity mycxt) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		
		// This sets the factory's base path globally, so it holds for every region loaded after
		// this call, not just this patient's.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		this.hair=has_hair;
		this.patient_Number=patient;
		this.cxt=mycxt;
		
		sclera=new Sprite(80, 210, mycxt.get_Sprite_region(280, 113, "patient/"+Settings.PatientNumber+"/sclera.png"), getVertexBufferObjectManager());
		eyes = new AnimatedSprite(80,  210, mycxt.get_animatedSprite_region(560,455, "patient/"+Settings.PatientNumber+"/eyes.png", 2, 4), getVertexBufferObjectManager());
		tears=new AnimatedSprite(-29, 61, mycxt.get_animatedSprite_region(638,183, "patient/tears.png", 2, 2), getVertexBufferObjectManager());
	lips=new AnimatedSprite(136,352, mycxt.get_animatedSprite_region(588,193, "patient/"+Settings.PatientNumber+"/lips.png", 4, 2), getVertexBufferObjectManager());	
	blink=new AnimatedSprite(80,  210, mycxt.get_animatedSprite_region(280,341, "patient/"+Settings.PatientNumber+"/blink.png", 1, 3), getVertexBufferObjectManager());
		
		
		
		// Children draw in attach order, so the eyes cover the sclera, the blink sheet covers the
		// eyes and the lips are drawn last.
		attachChild(sclera);
		
		attachChild(eyes);

		eyes.setCurrentTileIndex(0);
		
	attachChild(blink);
	
	// Each blink frame shows for 420 ms, and the animation loops for as long as the sprite lives.
	blink.animate(420, true);
	
		attachChild(lips);



		// As a child of eyes, tears move with the eyes, and (-29, 61) is measured from the eyes'
		// origin rather than the face's.
		eyes.attachChild(tears);
		tears.setTag(0);
		
		

		lips.setCurrentTileIndex(0);
			mycxt.scene.registerTouchArea(lips);
		
	

		
	}
	@Override
	public void onAttached() {
		super.onAttached();
				
	}
	
	@Override
	public void onDetached() {
		super.onDetached();
		
	}
	public void onResume(){
		
	}
}
