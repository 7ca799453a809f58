package com.melvomex.little.doctor;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;

/**
 * One item on an item bar: "tablets", "bandage", "plaster", "sunnyplast" or "injection". Tapping a
 * locked item spends 50 coins to open it; tapping an open item treats the ailment of its bar and
 * slides the bar back off the top.
 */
public class Thumbnails extends Sprite {
	TreatmentActivity cxt;
	Sprite mLock;
	boolean unlocked;
	int number;
	String type;

	public Thumbnails(float pX, float pY, ITextureRegion pTextureRegion, int no, boolean isunlocked, String mytype, TreatmentActivity mcxt) {
		super(pX, pY, pTextureRegion, mcxt.getVertexBufferObjectManager());
		cxt = mcxt;
		number = no;
		unlocked = isunlocked;
		type = mytype;
		// A locked item carries the lock icon as its only child.
		if(!unlocked)
		{
			mLock = new Sprite(40, 35, cxt.LockRegion.deepCopy(), cxt.getVertexBufferObjectManager());
			this.attachChild(mLock);
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			if(!unlocked)
			{
				// Under 50 coins, a toast is shown and the item stays locked.
				if(Prefs.getCoins()<50)
				{
					cxt.MakeToast();
				}
				else
				{
					Prefs.setCoins(-50);
					cxt.scoretext2.setText(""+Prefs.getCoins());
					setthumbunlocked();
					unlocked =true;
					// Removes the lock icon, the item's only child.
					this.detachChildren();
				}
			}
			else if(type.equals("tablets"))
			{
				Settings.has_fever=false;
				treat(cxt.myfever, cxt.t4, cxt.tabletse, cxt.tabletbar, cxt.tb1, cxt.tb2, cxt.tb3, cxt.tb4, cxt.tb5, cxt.tb6);
			}
			else if(type.equals("bandage"))
			{
				Settings.has_headswelling=false;
				treat(cxt.headswelling, cxt.t9, cxt.feelbetter, cxt.headbandagebar, cxt.hb1, cxt.hb2, cxt.hb3, cxt.hb4, cxt.hb5, cxt.hb6);
			}
			else if(type.equals("plaster"))
			{
				Settings.has_bruise=false;
				treat(cxt.bruise, cxt.t11, cxt.feelbetter, cxt.plasterbar, cxt.pb1, cxt.pb2, cxt.pb3, cxt.pb4, cxt.pb5, cxt.pb6);
			}
			else if(type.equals("sunnyplast"))
			{
				Settings.has_swelling=false;
				treat(cxt.swelling, cxt.t10, cxt.sunnyplastse, cxt.sunnplastbar, cxt.sp1, cxt.sp2, cxt.sp3, cxt.sp4, cxt.sp5, cxt.sp6);
			}
			else if(type.equals("injection"))
			{
				Settings.has_shivering=false;
				treat(cxt.myshivering, cxt.t8, cxt.injectionse, cxt.injectionbar, cxt.ib1, cxt.ib2, cxt.ib3, cxt.ib4, cxt.ib5, cxt.ib6);
			}
		}
		return true;
	}

	/**
	 * Cures the ailment of this item's bar: its overlay is hidden with tag 1, its task ticked and the
	 * item's sound played. The bar then slides back from y = -40 to y = -940; its touch areas are
	 * unregistered and the coin box hidden as the slide starts. The bar's tag stays 1, so its tool
	 * does not slide it in again.
	 */
	void treat(Entity overlay, tasks task, Sound sound, final Sprite bar, final Thumbnails... items)
	{
		overlay.setVisible(false);
		overlay.setTag(1);
		task.setCurrentTileIndex(1);
		if(Settings.SoundsEnable) sound.play();
		bar.registerEntityModifier(new MoveYModifier(0.4f, -40, -940, new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				cxt.coinbox.setVisible(false);
				cxt.scene.unregisterTouchArea(bar);
				for(Thumbnails item : items) cxt.scene.unregisterTouchArea(item);
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

			}
		}));
	}

	/**
	 * Slides an item bar in from y = -940 to y = -40 over 1.5 seconds, once: its tag goes from 0 to
	 * 1, as bruise does for the plaster bar. The bar and its items become touchable when the slide
	 * starts; the bar sound plays only while the ailment is not yet cured (tag 0).
	 */
	static void showbar(final TreatmentActivity cxt, final Entity ailment, final Sprite bar, final Thumbnails... items)
	{
		bar.setTag(1);
		bar.registerEntityModifier(new MoveYModifier(1.5f, -940, -40, new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				if(Settings.SoundsEnable && ailment.getTag()==0) cxt.barse.play();
				cxt.coinbox.setVisible(true);
				cxt.scene.registerTouchArea(bar);
				for(Thumbnails item : items) cxt.scene.registerTouchArea(item);
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

			}
		}));
	}

	/**
	 * Keeps the unlock with the Prefs setter of this item's bar and number.
	 */
	public void setthumbunlocked()
	{
		if(type.equals("tablets"))
		{
			if(number==1) Prefs.setunlocktablet1();
			else if(number==2) Prefs.setunlocktablet2();
			else if(number==3) Prefs.setunlocktablet3();
			else if(number==4) Prefs.setunlocktablet4();
			else if(number==5) Prefs.setunlocktablet5();
			else if(number==6) Prefs.setunlocktablet6();
		}
		else if(type.equals("bandage"))
		{
			if(number==1) Prefs.setunlockheadbandage1();
			else if(number==2) Prefs.setunlockheadbandage2();
			else if(number==3) Prefs.setunlockheadbandage3();
			else if(number==4) Prefs.setunlockheadbandage4();
			else if(number==5) Prefs.setunlockheadbandage5();
			else if(number==6) Prefs.setunlockheadbandage6();
		}
		else if(type.equals("plaster"))
		{
			if(number==1) Prefs.setunlockplaster1();
			else if(number==2) Prefs.setunlockplaster2();
			else if(number==3) Prefs.setunlockplaster3();
			else if(number==4) Prefs.setunlockplaster4();
			else if(number==5) Prefs.setunlockplaster5();
			else if(number==6) Prefs.setunlockplaster6();
		}
		else if(type.equals("sunnyplast"))
		{
			if(number==1) Prefs.setunlocksunnyplast1();
			else if(number==2) Prefs.setunlocksunnyplast2();
			else if(number==3) Prefs.setunlocksunnyplast3();
			else if(number==4) Prefs.setunlocksunnyplast4();
			else if(number==5) Prefs.setunlocksunnyplast5();
			else if(number==6) Prefs.setunlocksunnyplast6();
		}
		else if(type.equals("injection"))
		{
			if(number==1) Prefs.setunlockinjection1();
			else if(number==2) Prefs.setunlockinjection2();
			else if(number==3) Prefs.setunlockinjection3();
			else if(number==4) Prefs.setunlockinjection4();
			else if(number==5) Prefs.setunlockinjection5();
			else if(number==6) Prefs.setunlockinjection6();
		}
	}

}
