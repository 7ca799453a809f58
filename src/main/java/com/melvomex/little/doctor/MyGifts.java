/*
 * Invisible tap zone for one gift slot on the treatment screen, sharing its state with
 * TreatmentActivity fields and Prefs. A locked slot shows a lock sprite. Releasing on it spends 50
 * coins when the balance allows, stores the unlock for the matching slot g1 to g12 and drops the
 * lock. Releasing on an unlocked slot puts the gift picture on the scene with the activity's
 * stars, starts the giftr movement and shows the patient's thankful face and sound.
 */
package com.melvomex.little.doctor;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class MyGifts extends Rectangle {
	TreatmentActivity cxt;
	Sprite mLock;
	Boolean unlocked;
	float addedx=140,addedy=400;
	int addedw=100,addedh=100;
	private String GiftNumber;
	Sprite gift;
	public MyGifts(float pX, float pY, float pWidth, float pHeight,
			VertexBufferObjectManager vertexBufferObjectManager, TreatmentActivity mcxt, boolean unlocked, String gNumber,float addx1,float addy1,int addw,int addh) {
		super(pX, pY, pWidth, pHeight, vertexBufferObjectManager);

		cxt = mcxt;
		this.unlocked=unlocked;
		GiftNumber=gNumber;
		addedx = addx1;
		addedy = addy1;
		addedw = addw;
		addedh = addh;
		// No lock is drawn when the all-gifts preference is set, whatever unlocked says.
		if(!Prefs.getunlockallgifts())
		{
			if(!unlocked)
			{
				 mLock = new Sprite(40, 35, cxt.LockRegion.deepCopy(), cxt.getVertexBufferObjectManager());
				this.attachChild(mLock);
			}
			
		}
	}

	@Override
	public void onAttached() {
		// Alpha 0 keeps the rectangle invisible while it still takes touches.
		setAlpha(0);
		super.onAttached();
	}

	@Override
	public void onDetached() {
		// The zone drops its touch registration on the activity's scene when it is detached.
		cxt.scene.unregisterTouchArea(this);
		super.onDetached();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			// Buying and opening take separate releases, because the branch that unlocks does not
			// go on to show the gift.
			if(!unlocked)
        	{
        		// With under 50 coins, for example 49, only the activity's toast runs and the slot
        		// stays locked.
        		if(Prefs.getCoins()<50)
        		{
        			cxt.MakeToast();
        		}
        		else
            	{
        			Prefs.setCoins(-50);
        			cxt.scoretext2.setText(""+Prefs.getCoins());
        			this.setgiftsunlocked(this);
        			unlocked =true;
        			// Removes every child, which here is the lock sprite attached in the
        			// constructor.
        			this.detachChildren();
            	}
        	}
			else if(unlocked)
			{
				// The atlas and sprite are built on the first tap only; a later tap finds the
				// sprite already attached.
				if (gift == null)
				gift = new Sprite(105, 500,
						get_Sprite_region(327,351,"gifts/" + GiftNumber + ".png"), this.getVertexBufferObjectManager());
				if (!gift.hasParent()) {
					cxt.scene.attachChild(gift);
					gift.attachChild(cxt.stars);
					
					Settings.has_gift = true;
				}
				// Runs on every release of an unlocked slot, even when the gift is already on
				// screen.
				cxt.giftr.registerEntityModifier(cxt.giftsmover2);
				cxt.patient.eyes.setCurrentTileIndex(7);
				cxt.patient.lips.setCurrentTileIndex(7);
				if(Settings.SoundsEnable)
				cxt.thanksdoc.play();
			}
		}
		return true;

	}

	public void onResume() {
		// Drops the lock sprite if one is still held and clears the field, so a repeat call does
		// nothing.
		if (mLock != null) {
			mLock.detachSelf();
			mLock = null;
		}
	}
	
	public TextureRegion get_Sprite_region(int width, int height, String name)
	{
	final BitmapTextureAtlas bgTex = new BitmapTextureAtlas(cxt.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	bgTex.load();
	return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex, cxt.getAssets(), name,0, 0);
	}
	
	public void setgiftsunlocked(MyGifts S)
	{
		// Matches by identity against the activity's twelve slot fields; a zone that is none of
		// them stores nothing.
		if(S==cxt.g1)
		Prefs.setunlockgift1();
		else if(S==cxt.g2)
			Prefs.setunlockgift2();
		else if(S==cxt.g3)
			Prefs.setunlockgift3();
		else if(S==cxt.g4)
			Prefs.setunlockgift4();
		else if(S==cxt.g5)
			Prefs.setunlockgift5();
		else if(S==cxt.g6)
			Prefs.setunlockgift6();
		else if(S==cxt.g7)
			Prefs.setunlockgift7();
		else if(S==cxt.g8)
			Prefs.setunlockgift8();
		else if(S==cxt.g9)
			Prefs.setunlockgift9();
		else if(S==cxt.g10)
			Prefs.setunlockgift10();
		else if(S==cxt.g11)
			Prefs.setunlockgift11();
		else if(S==cxt.g12)
			Prefs.setunlockgift12();
	}

}
