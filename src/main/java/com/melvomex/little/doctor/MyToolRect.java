/*
 * Invisible grab zone for one tool in the toolbox of TreatmentActivity. Pressing it lifts the tool
 * sprite chosen by Tool_Number out of cxt.toolbox onto cxt.scene, changes the patient's face and
 * slides the help picture in. Moving drags the tool centred under the finger, and releasing puts
 * it back at toolx, tooly in the toolbox and resets the face. The help panel slides in, waits one
 * second on a one-shot timer, then slides back out.
 */
package com.melvomex.little.doctor;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public class MyToolRect extends Rectangle {
	TreatmentActivity cxt;
	private ScaleModifier MScaleModifier;
	private ScaleModifier M2ScaleModifier;
	int Condition_Number;
	String Tool_Number,Tool_power;
	String help="1";
	float toolx;
	float tooly;
	Sprite toolhelp;
	Sound mysound;
	public Rectangle myrect;
	int timer;
	public MyToolRect(float pX, float pY, float pWidth, float pHeight,float posx,float posy,
			VertexBufferObjectManager vertexBufferObjectManager,String Toolno,Rectangle rect,int Disease,Sprite myhelp,TreatmentActivity mycxt) {
		super(pX, pY, pWidth, pHeight, vertexBufferObjectManager);
		// Sets the factory's static base path so that get_Sprite loads from "gfx/".
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		toolhelp=myhelp;
		Condition_Number=Disease;
		Tool_Number=Toolno;
		myrect=rect;
		toolx=posx;tooly=posy;
		cxt=mycxt;
	}

	@Override
	public void onAttached() {
		// A hidden rectangle still receives touches, so the zone works without being drawn.
		setVisible(false);
		super.onAttached();
	}

	@Override
	public void onDetached() {
		super.onDetached();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

			cxt.patient.eyes.setCurrentTileIndex(1);
			cxt.patient.lips.setCurrentTileIndex(1);
			// Detaching first is required because an entity that has a parent cannot be attached
			// again, so the tool leaves the toolbox before it joins the scene.
			selectedtool().detachSelf();
			selectedtool().setPosition(pTouchAreaLocalX, pTouchAreaLocalY);
			cxt.scene.attachChild(selectedtool());
			// Tile 1 is the held look; tile 0, set on release, is the resting one.
			selectedtool().setCurrentTileIndex(1);
			displayhelp();
			// Only tool4 has this extra reaction, and only with sounds on: face frame 6 and the
			// cough sound, replacing the frame-1 face set above.
			if(selectedtool()==cxt.tool4)
			{
				if(Settings.SoundsEnable)
				{
			cxt.patient.eyes.setCurrentTileIndex(6);
			cxt.patient.lips.setCurrentTileIndex(6);
			cxt.cough.play();
				}
			}
			}
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
			// Keeps the held frame during a drag even if the tool is at frame 0.
			if (selectedtool().getCurrentTileIndex() == 0)
				selectedtool().setCurrentTileIndex(1);
			// Subtracts half the scaled size so the tool's centre follows the finger; for example,
			// an 80 by 60 tool touched at 300,400 is placed at 260,370.
			selectedtool().setPosition(
					pSceneTouchEvent.getX() - selectedtool().getWidthScaled() / 2,
					pSceneTouchEvent.getY() - selectedtool().getHeightScaled() / 2);}

		 if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			selectedtool().detachSelf();
			cxt.toolbox.attachChild(selectedtool());
			selectedtool().setPosition(toolx, tooly);
			selectedtool().setCurrentTileIndex(0);
			cxt.patient.eyes.setCurrentTileIndex(0);
			cxt.patient.lips.setCurrentTileIndex(0);
			// The help is hidden at once, while any slide still running keeps moving it.
			toolhelp.setVisible(false);
		}
		return true;
	}
	
	public void onResume() {
	}
	
	public void displayhelp()
	{
		// Slides toolhelp's x from 550 to 370 over 1.5 seconds and makes it visible as the slide
		// starts.
		MoveXModifier S=new MoveXModifier(1.5f, 550f,370f, new IEntityModifier.IEntityModifierListener(){

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			toolhelp.setVisible(true);
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			// slide the help back out after one second
			cxt.scene.registerUpdateHandler(cxt.mytimer= new TimerHandler(1.0f, false, new ITimerCallback()
			{
			       public void onTimePassed(final TimerHandler pTimerHandler){
			    		// Removing the handler inside its own callback keeps the finished timer
			    		// from staying registered on the scene.
			    		cxt.scene.unregisterUpdateHandler(pTimerHandler);
			    		hidehelp();
			       }
			}));
		}});
		toolhelp.registerEntityModifier(S);
	}
	public void hidehelp()
	{
		// Slides back from 370 to 550 over 3.5 seconds; the panel stays visible and is only moved.
		MoveXModifier S2=new MoveXModifier(3.5f, 370f,550f,new IEntityModifier.IEntityModifierListener(){

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			}});
			toolhelp.registerEntityModifier(S2);
	}

	public ITextureRegion get_Sprite(int width, int height, String name)
	{
	// Each call builds and loads a new atlas of the given size.
	final BitmapTextureAtlas bigTex = new BitmapTextureAtlas(cxt.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	bigTex.load();
	return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bigTex, cxt, name,0, 0);
	}
	
	public Sound getsound()
	{
		 Sound s;
		 s=cxt.helpme;
		// Tool numbers "8" and "12" get willhurt; any other number, listed or not, gets the helpme
		// default.
		if((Tool_Number=="1")||
		(Tool_Number=="2")||
		(Tool_Number=="3")||
		(Tool_Number=="4")||
		(Tool_Number=="5")||
		(Tool_Number=="6")||
		(Tool_Number=="7")) 
		{
			s=cxt.helpme;
		}
		else if(Tool_Number=="8") 
		{
			s=cxt.willhurt;
		}
		else if(
		(Tool_Number=="9")||
		(Tool_Number=="10")||
		(Tool_Number=="11")) 
		{
		s=cxt.helpme;	
		}
		else if(Tool_Number=="12") 
		{
			s=cxt.willhurt;
		}		
		return s;
	}
	
	public AnimatedSprite selectedtool()
	{
		// Numbers "1" to "13" pick cxt.tool1 to cxt.tool13, and any other value falls back to
		// tool1; each touch phase calls this again, so every phase of one gesture acts on the same
		// sprite.
		AnimatedSprite t=cxt.tool1;
		if((Tool_Number=="1"))
		{
			t=cxt.tool1;
		}
		else if((Tool_Number=="2"))
		{
			t=cxt.tool2;
		}
		else if((Tool_Number=="3"))
		{
			t=cxt.tool3;
		}
		else if((Tool_Number=="4"))
		{
			t=cxt.tool4;
			
		}
		else if((Tool_Number=="5"))
		{
			t=cxt.tool5;
		}
		else if((Tool_Number=="6"))
		{
			t=cxt.tool6;
		}
		else if((Tool_Number=="7"))
		{
			t=cxt.tool7;
		}
		else if((Tool_Number=="8"))
		{
			t=cxt.tool8;
		}
		else if((Tool_Number=="9"))
		{
			t=cxt.tool9;
		}
		else if((Tool_Number=="10"))
		{
			t=cxt.tool10;
		}
		else if((Tool_Number=="11"))
		{
			t=cxt.tool11;
		}
		else if((Tool_Number=="12"))
		{
			t=cxt.tool12;
		}
		else if((Tool_Number=="13"))
		{
			t=cxt.tool13;
		}
		return t;
	}

}
