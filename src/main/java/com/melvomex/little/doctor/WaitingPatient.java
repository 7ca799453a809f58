/*
 * Shows one patient card on the selection screen, with a looping blink overlay, a data sprite and,
 * when locked, a lock overlay. A press on a locked card tries to buy it, and a press on an
 * unlocked card records the choice in Settings and hands control back to the activity.
 */
package com.melvomex.little.doctor;

import org.andengine.audio.sound.exception.SoundReleasedException;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class WaitingPatient extends AnimatedSprite {

	PatientSelectionActivity cxt; AnimatedSprite blink;String patient_Number;
	public Sprite mLock, data; boolean locked;

	public WaitingPatient(float pX, float pY,
			TiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject,
			PatientSelectionActivity mycxt,String patient,boolean locked) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		patient_Number=patient;
		cxt=mycxt;
		this.locked=locked;
		// The blink strip is two frames (2 columns, 1 row) from a 154 by 85 atlas; it is a child,
		// so it moves with the card, and it loops at 720 ms per frame.
		blink = new AnimatedSprite(31,76, cxt.get_animatedSprite_region(154, 85,"Selection Scene/"+patient+"/blink.png", 2, 1), cxt.getVertexBufferObjectManager());
	    data = new Sprite(56,546, cxt.get_Sprite_region(478, 354,"Selection Scene/"+patient+"/data.png"), cxt.getVertexBufferObjectManager());
		attachChild(blink);
		blink.animate(720, true);
		if(locked){
		mLock = new Sprite(69, 207,cxt.LockRegion.deepCopy(), pSpriteVertexBufferObject);
		attachChild(mLock);}
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			
			if(locked){
				// Unlocking costs 500 coins: with 500 or more, setCoins is passed -500, the lock
				// is removed and the matching Prefs setter for patients 4 to 8 is called; with
				// fewer, only a toast shows.
				if(Prefs.getCoins()>=500){
					Prefs.setCoins(-500);
					locked=false;
					if (mLock.hasParent()) detachChild(mLock);
					
					if(patient_Number=="4") Prefs.setpatient4();
					else if(patient_Number=="5") Prefs.setpatient5();
					else if(patient_Number=="6") Prefs.setpatient6();
					else if(patient_Number=="7") Prefs.setpatient7();
					else if(patient_Number=="8") Prefs.setpatient8();

				}
				
				else if(Prefs.getCoins()<500){
					cxt.makeToast();
				}
			}
			
			else if(!locked){
				Settings.patientselected=true;
				// Clearing the touch areas first means no card on the scene answers a later touch.
				cxt.scene.clearTouchAreas();
				cxt.mytickmover();
				Settings.PatientNumber=patient_Number;
				if(Settings.SoundsEnable)

				{
				 try {cxt.click.play();} catch (SoundReleasedException e) {e.printStackTrace();} 
			    }
			}
			
		}return true;
	}

	@Override
	public void onAttached() {
		
		// data goes on the scene, not on this card, so it keeps its own scene position (56, 546);
		// the card's own frames then loop at 2220 ms each.
		cxt.scene.attachChild(data);
		animate(2220, true);
		super.onAttached();

	}

	@Override
	public void onDetached() {
		super.onDetached();
	}
	

	public void onResume() {
		if (mLock != null) {
			mLock.detachSelf();
			mLock = null;
		}
	}

}
