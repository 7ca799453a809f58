/*
 * Runs the game's main menu with AndEngine inside an Android layout that also holds an ad
 * container. Startup shows one loading image. A one-second engine timer then builds the real menu:
 * textures and audio in loadres, dialogs in MakeDialogs, sprites and touch handlers in loadscene.
 * After that the music starts and a rating prompt may appear. Code on the engine side shows toasts
 * and dialogs by sending messages to myHandler, and the menu buttons read and write the shared
 * static Settings flags, store choices through Prefs and launch other activities.
 */
package com.melvomex.little.doctor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.tls.dynamicads.TenlogixAds;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.exception.SoundReleasedException;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.LayoutGameActivity;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;

import store.StoreActivity;

/**
 * Sprites, textures, sounds and dialogs are kept as fields because the scene is built in stages
 * across engine callbacks and the timer, and later handlers such as onResume and the dialog
 * listeners reach back into them.
 */
public class MainMenuActivity extends LayoutGameActivity {
	/**
	 * These start at 540 by 960 and are overwritten with the device's pixel size in
	 * onCreateEngineOptions. The camera and every sprite position still use the fixed 540 by 960
	 * space.
	 */
	static int CAMERA_WIDTH=540,CAMERA_HEIGHT=960;
	ImageView adcrossingbtn;
	FrameLayout adsLayout;
	BitmapTextureAtlas bglt,bgt,textlt;
	BuildableBitmapTextureAtlas dotla;
	ITextureRegion bgltr,bgtr,bg2tr,textltr;
	String path,AdPlace="MainMenu";
	Sprite bg,bg1,cover,patients;
	Sprite bar,bg2,star1,star2,star3,star4,glow;
	AnimatedSprite eyes,stars,play,videobtn,helpbtn,store,tenlogix,settings,musicBtn,soundBtn,starsani,dotl;
	/**
	 * Counts onPause calls. onResume resumes music only once this is above zero, that is after the
	 * activity has been paused at least once.
	 */
	int resume_counter;
	int beatertile=0;
	boolean beating=false;
	Handler delayHandler;
	boolean showzombie=false;
	static float x,y;
	/**
	 * Current scale of the play button's pulse. Starting below 1.0 makes the first frame switch
	 * PlayGrowing on.
	 */
	private float PlayScale=.9f;
	private boolean PlayGrowing;
	/**
	 * Angle in degrees that the glow sprite advances each frame. star2, star3 and star4 derive
	 * their angles from it.
	 */
	public float rot=1;
	public float rot1=1;
	public float rot2=1;
	public float rot3=1;
	public float rot4=1;
	boolean dialogpresent=false;
	Sound btns,boils;
	Scene scene,LoadingScene;
	/**
	 * These are built in MakeDialogs inside the populate timer, and the handler cases that show
	 * them rely on that having run.
	 */
	public MyDialogs exitDialog,AdsfreeDialog,ratingDialog,dailybonusDialog;
	public int final_y;
	/**
	 * Message ids for myHandler.
	 */
	public static final int showToastId=0;
	public static final int InitializeChartBoostId=1;
	public static final int showExitDialogId=2;
	private Sound clickSound;
	 private Sound bonusSound;
	public static final int showAdsfreeDialogId=3;
	public static final int showRatingDialogId=4;
	public static final int showdailybonusDialogId=5;
	Handler myHandler;
	Settings cxt;
	private String message;
	private RotationModifier logo2RotationModifier;
	private RotationModifier logoRotationModifier;
	/**
	 * State of the settings panel, toggled by the settings button. 0 means hidden, so the next
	 * release opens it. 1 means shown.
	 */
	public int btntap;
	 Music bgMusic;
	IEntityModifier.IEntityModifierListener listener;
	TimerHandler mytimer;
	String toastString="";
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
	  	 TenlogixAds.initTenlogixAds(getApplicationContext(),"Tenlogix",false,TenlogixAds.ScreenOrientation_Portrait);
	  	 adsLayout=(FrameLayout)findViewById(R.id.adslayout);
		 adcrossingbtn=(ImageView)findViewById(R.id.adcrossingbtn);
		 delayHandler=new Handler();
		 // The close button hides the ad container and itself for 3000 ms. A delayed runnable on
		 // delayHandler then shows both again, so the ad only goes away for a while.
		 adcrossingbtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					adcrossingbtn.setVisibility(View.INVISIBLE);
					adsLayout.setVisibility(View.INVISIBLE);
					delayHandler.postDelayed(new Runnable() {
	  							@Override
	  							public void run() {
	  								adcrossingbtn.setVisibility(View.VISIBLE);
									adsLayout.setVisibility(View.VISIBLE);
	  							}
		  					}, 3000);
				}
		});
		 // Hands the ad container, the place name MainMenu and the close button to the ad library.
		 // The same place name is passed later for interstitial and exit ads.
		 TenlogixAds.onCreate(this,adsLayout,AdPlace,adcrossingbtn);
	}
	
	 
	 @Override
	public EngineOptions onCreateEngineOptions() {
		 
		 DisplayMetrics realMetrics = new DisplayMetrics();
	      getWindowManager().getDefaultDisplay().getMetrics(realMetrics);
	      // The screen size is published to Settings. The camera below keeps the fixed 540 by 960
	      // design space, and FillResolutionPolicy stretches it over the whole surface.
	      Settings.CameraHeight = CAMERA_HEIGHT = realMetrics.heightPixels;
	      Settings.CameraWidth = CAMERA_WIDTH = realMetrics.widthPixels;
	      final Camera camera = new ZoomCamera(0f, 0f,540,960);
		final EngineOptions EO=new EngineOptions(true,ScreenOrientation.PORTRAIT_FIXED,new  FillResolutionPolicy(),camera);
		EO.getAudioOptions().setNeedsMusic(true);
	       EO.getAudioOptions().setNeedsSound(true);
		// Created here, before any scene callback, because onCreateScene and the populate timer
		// send messages to it. Each message id picks a UI action, run on the thread that created
		// the handler.
		myHandler=new Handler(){
				@Override public void handleMessage(Message msg){
		  			switch (msg.what) {
		  				case showToastId:Toast.makeText(MainMenuActivity.this, message, Toast.LENGTH_SHORT).show();break;
			  			case showExitDialogId:exitDialog.showDialog();break;
						case showRatingDialogId:
							// A rating is asked for only while Prefs reports the player has not
							// rated. Pausing the eyes and setting the play tag to 1 stop the blink
							// and the play pulse until a dialog button sets the tag back to 0.
							// Once rated, an interstitial ad is requested instead.
							if(!Prefs.getRating())
							{
								eyes.PauseAnimation();
								play.setTag(1);
								ratingDialog.showDialog();
							}
							else
							{
								TenlogixAds.getInterestitial(AdPlace,MainMenuActivity.this);
							}
							break;
						// The bonus chime plays only when sounds are enabled, but the dialog is
						// shown either way.
						case showdailybonusDialogId:if(Settings.SoundsEnable){			
							bonusSound.play();}
							dailybonusDialog.showDialog();
							break;
						}
		  			super.handleMessage(msg);
		  		}
			    };
		  		 
			    // handleMessage has no case for this id, so the message only reaches
			    // super.handleMessage.
			    myHandler.sendEmptyMessage(InitializeChartBoostId);
		return EO;
		 
	 }
	@Override
	public void onCreateResources( IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		// Picks the loading image: Load1.png while Settings.FirstTime is set, Load.png otherwise.
		// FirstTime is cleared when Play is released.
		if(Settings.FirstTime){
			path="Load1.png";
		}else if(!Settings.FirstTime){
			path="Load.png";
		}
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// The loading image gets its own 540 by 960 atlas, loaded now so the loading scene can be
		// shown before any menu texture exists.
		bglt= new BitmapTextureAtlas(this.getTextureManager(), 540, 960, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgltr=BitmapTextureAtlasTextureRegionFactory.createFromAsset(bglt, this, path,0, 0);
		bglt.load();
		pOnCreateResourcesCallback.onCreateResourcesFinished();
			}
	@Override
	public void onCreateScene( IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		// Only the loading image is shown at this stage. The menu scene is built later by the
		// timer in onPopulateScene.
		LoadingScene();
		myHandler.sendEmptyMessage(InitializeChartBoostId);
		pOnCreateSceneCallback.onCreateSceneFinished(this.LoadingScene);
			}

	@Override
	public void onPopulateScene( Scene pScene,IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// One-shot timer. After one second it unregisters itself, so it fires only once, then
		// builds and switches to the menu scene while the loading image stays on screen.
		mEngine.registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
			 	@Override public void onTimePassed(final TimerHandler pTimerHandler) {
			  	mEngine.unregisterUpdateHandler(pTimerHandler);
			  	scene= new Scene();
			  	loadres();
				// Prefs is initialized before MakeDialogs and loadscene because both read it: the
				// bonus number, the stored date and, later, the rating flag.
				Prefs.InitializePrefs(MainMenuActivity.this);
				// Dialogs are built before loadscene because attachChilds may send
				// showdailybonusDialogId, which shows dailybonusDialog.
				MakeDialogs();
			  	loadscene();
			  	// The loading sprite is removed once the menu scene is complete, and the next line
			  	// replaces the loading scene with the menu.
			  	bg1.detachSelf();
			   	mEngine.setScene(scene);
			   	if(Settings.MusicEnable){
					try {
						bgMusic.play();
						bgMusic.setLooping(true);
					} catch (SoundReleasedException e) {
						e.printStackTrace();
					}
				}
			   	// Play sets this flag on touch down, so a menu populated after a game session
			   	// triggers the rating prompt or an interstitial through the handler.
			   	if(Settings.CommingFromPlay)
			   	{
			   		myHandler.sendEmptyMessage(showRatingDialogId);
			   	}
		  		}
				}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	public void loadres(){
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		bgt=new BitmapTextureAtlas(this.getTextureManager(), 541, 961, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgtr=BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgt, this, "Menu Scene/bgnew.png",0, 0);
		bgt.load();
		// Audio paths are relative to mfx/ and images to gfx/. An IOException while loading is
		// logged, and the field being assigned stays null.
		MusicFactory.setAssetBasePath("mfx/");
		try {
			bgMusic= MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "menu.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		SoundFactory.setAssetBasePath("mfx/");
	        try {clickSound =SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "click.ogg");
	        	bonusSound =SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "not.ogg");
			} catch (final IOException e) {
				Debug.e(e);
			}
		
	}
	public void loadscene(){
		// The patients strip starts above the screen at y -528 and is slid in by movemugshots1.
		bg=new Sprite(0f,0f, bgtr, getVertexBufferObjectManager());
		cover=new Sprite(0,0,get_Sprite_region(541,961, "Menu Scene/cover.png"),getVertexBufferObjectManager());
		bar=new Sprite(-5f,535f, get_Sprite_region(100,213, "Menu Scene/bar.png"), getVertexBufferObjectManager());
		patients=new Sprite(92f,-528, get_Sprite_region(288,789, "Menu Scene/patient.png"), getVertexBufferObjectManager());
		// star1 keeps its own counter, rot1, and adds 8 degrees per frame with a negated angle. It
		// therefore spins faster than the glow and in the opposite direction.
		star1=new Sprite(87f,28, get_Sprite_region(65,52, "Menu Scene/stars.png"), getVertexBufferObjectManager()){
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				rot1+=8;
				setRotation(-rot1);
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		// star2, star3 and star4 keep no angle of their own. Each frame they copy the glow's rot
		// plus an offset of 6, 3 or 1 degrees, so they turn at the glow's rate, with star4
		// mirrored by the minus sign. For example, with rot at 90, star2 shows 96 and star4 shows
		// -91.
		star2=new Sprite(247f,34, get_Sprite_region(65,52, "Menu Scene/stars.png"), getVertexBufferObjectManager()){
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				rot2=rot+6;
				setRotation(rot2);
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		star3=new Sprite(431f,62, get_Sprite_region(65,52, "Menu Scene/stars.png"), getVertexBufferObjectManager()){
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				rot3=rot+3;
				setRotation(rot3);
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		star4=new Sprite(293f,124, get_Sprite_region(65,52, "Menu Scene/stars.png"), getVertexBufferObjectManager()){
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				rot4=rot+1;
				setRotation(-rot4);
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		// glow adds 3 degrees to the shared rot on every frame. Its spin speed therefore follows
		// the frame rate, not pSecondsElapsed.
		glow=new Sprite(258f,210, get_Sprite_region(352,348, "Menu Scene/glow.png"), getVertexBufferObjectManager()){
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				rot+=3;
				setRotation(rot);
				super.onManagedUpdate(pSecondsElapsed);
			}
				};
		// A three-frame blink strip, cycled every 520 ms once attached. The dialogs pause and
		// resume it.
		eyes=new AnimatedSprite(125,472, get_Animated_Sprite(286,540, "Menu Scene/blink.png",1,3), getVertexBufferObjectManager());
		stars=new AnimatedSprite(-20f,170f, get_Animated_Sprite(338,316, "stars.png",2,2), getVertexBufferObjectManager());
		play=new AnimatedSprite(362f,288f, get_Animated_Sprite(324,147, "Menu Scene/play.png",2 ,1), getVertexBufferObjectManager()){
				@Override public boolean onAreaTouched(	TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) {
						// Setting CommingFromPlay on touch down makes the menu ask for a rating
						// the next time it is populated.
						if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {	
							FlurryAgent.logEvent("Play", true);
							Settings.CommingFromPlay=true;
						}
						// The menu activity is finished after it starts patient selection, so it
						// is not left on the back stack.
						if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
							if(Settings.SoundsEnable){
								clickSound.play();
							}
							Settings.FirstTime=false;
							Intent i=new Intent(MainMenuActivity.this,PatientSelectionActivity.class);
							 startActivity(i);
							 finish();
							}
					return true;
				}
				@Override
				protected void onManagedUpdate(
						float pSecondsElapsed) {
					// pulse the play button between 1.0 and 1.1 scale
					if(PlayScale<1.00)
					{
						PlayGrowing=true;
					}else if(PlayScale>1.10)
					{
						PlayGrowing=false;
					}
					// The direction flips only after the scale crosses a bound, and the scale
					// moves 0.01 per frame. Starting from 0.9 it grows for 21 frames to 1.11, then
					// shrinks until it reaches 0.99. The visible range is therefore about 0.99 to
					// 1.11.
					if(!PlayGrowing)
					{
						PlayScale-=.01;
					}else
					{
						PlayScale+=.01;
					}
					// The pulse is applied only while the tag is 0. While the rating dialog sets
					// it to 1, the button stays frozen at its last scale.
					if(play.getTag()==0)
					{
						setScale(PlayScale);
					}
					super.onManagedUpdate(pSecondsElapsed);
				}
		};
		// Two-tile buttons show tile 1 as the pressed look on touch down and tile 0 again on
		// release, where the action fires. Help and Store leave the menu running underneath.
		helpbtn=new AnimatedSprite(409f,837f, get_Animated_Sprite(170, 86, "Menu Scene/help.png",2, 1), getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) {				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {	
					setCurrentTileIndex(1);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setCurrentTileIndex(0);
					if(Settings.SoundsEnable){
					clickSound.play();
					}
					Intent i=new Intent(MainMenuActivity.this,helpActivity.class);
					startActivity(i);	
				}
				return true;
			}
		};
		// Because the menu is not finished here, its onPause and onResume pause and resume the
		// music around the store screen.
		store=new AnimatedSprite(287f,865f, get_Animated_Sprite(184,95, "Menu Scene/store.png",2, 1), getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) {				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {	
					FlurryAgent.logEvent("Store", true);
					setCurrentTileIndex(1);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setCurrentTileIndex(0);
					if(Settings.SoundsEnable){
					clickSound.play();
					}
					Intent i=new Intent(MainMenuActivity.this,StoreActivity.class);
					startActivity(i);			
				}
				return true;
			}
		};
		// On release this opens a page with ACTION_VIEW and also calls Prefs.setRating, the same
		// call the rate buttons make.
		tenlogix=new AnimatedSprite(168f,863f, get_Animated_Sprite(184,95, "Menu Scene/tlx.png",2, 1), getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) {				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {	
					FlurryAgent.logEvent("Tenlogix", true);
					setCurrentTileIndex(1);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setCurrentTileIndex(0);
					if(Settings.SoundsEnable){
					clickSound.play();
					}
					FlurryAgent.logEvent("tenlogix", true);
					String url="https://play.google.com/store/apps/developer?id=Example+Studio";
					Prefs.setRating();
					Intent i=new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);		
				}
				return true;
			}
		};
		// The click sound plays on touch down here, not on release as with the other buttons. The
		// release toggles the settings panel through btntap.
		settings=new AnimatedSprite(0f,719f, get_Animated_Sprite(204,107, "Menu Scene/settings.png",2, 1), getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) {				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {	
					if(Settings.SoundsEnable){
						clickSound.play();
					}
					setCurrentTileIndex(1);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if(btntap==0)
					{
						settingson();
						btntap=1;
					}else if(btntap==1)
					{
						settingsoff();
						btntap=0;
					}
					setCurrentTileIndex(0);

				}
				return true;
			}
		};
		// Tile 0 shows music on and tile 1 off. Turning music on calls play, turning it off only
		// pauses it, and the choice is stored both in Settings and through Prefs.
		musicBtn=new AnimatedSprite(17f,120f, get_Animated_Sprite(130,64, "Menu Scene/musice.png",2, 1), getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) {				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {	
					FlurryAgent.logEvent("Music Button", true);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					if(Settings.SoundsEnable){
					clickSound.play();
					}
					if(!Settings.MusicEnable){
						musicBtn.setCurrentTileIndex(0);
						Settings.MusicEnable=true;
						Prefs.setMusic(true);
					try {
						bgMusic.play();
					} catch (Exception e) {
						e.printStackTrace();
					}
					}else{
						musicBtn.setCurrentTileIndex(1);
						Settings.MusicEnable=false;
						Prefs.setMusic(false);
						bgMusic.pause();
					}				
				}
				return true;
			}
		};
		// The click plays only when switching sounds off, because it has to play before
		// SoundsEnable goes false. Switching on is silent. There is no touch-down branch, so no
		// pressed tile is shown.
		soundBtn=new AnimatedSprite(17f,30f, get_Animated_Sprite(130,64, "Menu Scene/sounde.png",2, 1), getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) {				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					
					if(!Settings.SoundsEnable){
						soundBtn.setCurrentTileIndex(0);
						Settings.SoundsEnable=true;
						Prefs.setSounds(true);
					}else{
						clickSound.play();
						soundBtn.setCurrentTileIndex(1);
						Settings.SoundsEnable=false;
						Prefs.setSounds(false);
					}				
				}
				return true;
			}
		};
		attachChilds();
		registerLocalTouches();
		restsettings();
	}
	/**
	 * Attach order is draw order: background, the sliding patients strip, then the cover drawn
	 * over it, with the glow and buttons on top. The sound and music buttons are children of bar,
	 * so their positions are relative to it.
	 */
	public void attachChilds(){
		scene.attachChild(bg);
		scene.attachChild(patients);
		scene.attachChild(cover);
		scene.attachChild(glow);
		scene.attachChild(eyes);
		eyes.animate(520, true);
		scene.attachChild(play);
		// The bar starts hidden, and settingson shows it.
		scene.attachChild(bar);bar.setVisible(false);
		scene.attachChild(settings);
		bar.attachChild(soundBtn);soundBtn.setVisible(false);
		bar.attachChild(musicBtn);musicBtn.setVisible(false);
		scene.attachChild(store);
		scene.attachChild(tenlogix);
		scene.attachChild(helpbtn);
		scene.attachChild(star1);
		scene.attachChild(star2);
		scene.attachChild(star3);
		scene.attachChild(star4);
		// The symptom flags in Settings are reset every time the menu scene is built.
		resetsettings();
		// The date is formatted as year/month/day. A string different from the one stored in Prefs
		// therefore means a new calendar day on the device clock.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy/MM/dd");
      Date date = new Date();
      String ActualDate=dateFormat.format(date);
      // first launch of the day: advance the bonus tip and show the daily bonus dialog
      if (!Prefs.getDate().equalsIgnoreCase(ActualDate)) {
			Prefs.setbonusNo(Prefs.getbonusNo()+1);
			Prefs.setDate(ActualDate);
			myHandler.sendEmptyMessage(showdailybonusDialogId);
		}
		// The button tiles mirror the saved settings: tile 0 for enabled, tile 1 for disabled.
		if(Settings.SoundsEnable){
			soundBtn.setCurrentTileIndex(0);
		}else if(!Settings.SoundsEnable){
			soundBtn.setCurrentTileIndex(1);
		}
		if(Settings.MusicEnable){
			musicBtn.setCurrentTileIndex(0);
		}else if(!Settings.MusicEnable){
			musicBtn.setCurrentTileIndex(1);
		}
		// Tag 0 lets the play pulse run. The rotation center is set to the button's middle so the
		// -25 degree tilt and the scaling stay centered.
		play.setTag(0);
		play.setRotationCenter(play.getWidth()/2,play.getHeight()/2);
		play.setRotation(-25);
		// These centers are near the middle of the 65 by 52 star regions, and 176 by 174 is
		// exactly half of the glow's 352 by 348 region, so each one spins in place.
		star1.setRotationCenter(30, 25);
		star2.setRotationCenter(30, 25);
		star3.setRotationCenter(30, 25);
		star4.setRotationCenter(30, 25);
		glow.setRotationCenter(176, 174);
		movemugshots1();
	}
	/**
	 * Only the always-visible buttons get touch areas here. Music and sound are registered by
	 * settingson and removed by settingsoff, so hidden buttons receive no touches.
	 */
	public void registerLocalTouches(){
		scene.registerTouchArea(play);
		scene.registerTouchArea(store);
		scene.registerTouchArea(tenlogix);
		scene.registerTouchArea(settings);
		scene.registerTouchArea(helpbtn);
	}
	public void LoadingScene(){
		LoadingScene= new Scene();
		bg1=new Sprite(0f,0f, bgltr, getVertexBufferObjectManager());
		LoadingScene.attachChild(bg1);
			}
	/**
	 * Every has_ symptom flag is set false except has_cut, which is set true.
	 */
	public void resetsettings(){
		Settings.has_fever = false;
		Settings.has_sorethroat = false;
		Settings.has_scratch = false;
		Settings.has_redeyes = false;
		Settings.has_runnynose = false;
		Settings.has_pimple = false;
		Settings.has_shivering = false;
		Settings.has_bruise = false;
		Settings.has_swelling = false;
		Settings.has_headswelling = false;
		Settings.has_cut = true;
	}
	@Override
	protected void onResume() {
		// This branch is skipped on the first onResume, which comes before the timer has created
		// bgMusic. After any pause, music is resumed and set looping again if enabled, and
		// exceptions are logged, not rethrown.
		if(resume_counter>0){
		        try {
				if(Settings.MusicEnable){
					bgMusic.resume();
					bgMusic.setLooping(true);
		        }
			} catch (Exception e) {
				Log.d("Error", "Error in    " + e);
			}  
		}
		super.onResume();
		 TenlogixAds.onResume(this);
	}
	@Override
	protected void onPause() {
		// Counting pauses here is what enables the music resume in onResume.
		resume_counter++;
		try {
			if(Settings.MusicEnable){
				bgMusic.pause();
			}
		} catch (Exception e) {
			Log.d("Error", "Error in    " + e);
		}
		super.onPause();
		 TenlogixAds.onPause(this);
	}
	@Override
	public void onStart() {		
		// The analytics session opens in onStart and closes in onStop, so events logged by the
		// buttons fall inside it.
		FlurryAgent.onStartSession(this, Settings.FlurryID);  
		FlurryAgent.setUseHttps(true); 
		FlurryAgent.onPageView();
		super.onStart();
}

@Override
public void onStop() {
		FlurryAgent.onEndSession(this);
		super.onStop();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{		if(keyCode==KeyEvent.KEYCODE_BACK){
		        dialogpresent=true;
		     TenlogixAds.getExitAd(AdPlace,MainMenuActivity.this);
		     return true;
		}
		return false;
	}
	/**
	 * Stores the text in message and lets myHandler show it, so it can be called from the engine
	 * side. A second call before the first message runs replaces the text shown by both.
	 */
	public void MakeToast(String Msg) {
		message=Msg;
		myHandler.sendEmptyMessage(showToastId);
	}
	/**
	 * Must run after Prefs is initialized and after mEngine exists, since each MyDialogs gets the
	 * engine. The bonus image name is built from Prefs.getbonusNo; for example, bonus number 3
	 * loads dialogs/tip/3.png.
	 */
	public void MakeDialogs(){
		exitDialog=new MyDialogs(this, mEngine, true);
		exitDialog.setMyBackground(541,395,"dialogs/exitbg.png",540f,395f);
		// Yes clears CommingFromPlay, so a later menu does not show the rating prompt, then closes
		// the activity.
		MyDialogs.OnMyDialogClickListener onPositiveButtonClick=new MyDialogs.OnMyDialogClickListener() {
			@Override public void onMyClick() {
				Settings.CommingFromPlay=false;
				finish();
			}
		};
		exitDialog.setMyPositveButton(1,2,"dialogs/yes.png",onPositiveButtonClick);
		// Not now undoes what opening a dialog does: it resumes the blink, restores the play pulse
		// with tag 0 and restarts the music if it is enabled.
		MyDialogs.OnMyDialogClickListener onNegativeButtonClick=new MyDialogs.OnMyDialogClickListener() {
			@Override public void onMyClick() {
				exitDialog.dismissDialog();
				eyes.ResumeAnimation();
				play.setTag(0);
				try {
					if(Settings.MusicEnable){
					bgMusic.play();}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		exitDialog.setMyNegativeButton(1,2,"dialogs/notnow.png",onNegativeButtonClick);
		MyDialogs.OnMyDialogClickListener onNeutralButtonClick=new MyDialogs.OnMyDialogClickListener() {
			@Override public void onMyClick() {
				FlurryAgent.logEvent("Rateus", true);
				// A market: URI built from getPackageName opens this app's own store page.
				String url="market://details?id="+getPackageName();
					Prefs.setRating();
				Intent i=new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
				Settings.CommingFromPlay=false;
				finish();
			}
		};
		exitDialog.setMyNeutralButton(1,2,"dialogs/rate.png",onNeutralButtonClick);
		ratingDialog=new MyDialogs(this, mEngine, true);
		ratingDialog.setMyBackground(541,395,"dialogs/coinsbg.png",540f,395f);
		MyDialogs.OnMyDialogClickListener onRatingPositiveButtonClick=new MyDialogs.OnMyDialogClickListener() {
			@Override public void onMyClick() {
				ratingDialog.dismissDialog();
				try {
					if(Settings.MusicEnable){
					bgMusic.play();}
				} catch (Exception e) {
					e.printStackTrace();
				}
				eyes.ResumeAnimation();
				play.setTag(0);
				}
			};
		// In the rating dialog, not now only closes it and restores the menu. Prefs stays unrated,
		// so the prompt can come back the next time the menu is reached from Play.
		ratingDialog.setMyPositveButton(2,1,"dialogs/notnow.png",onRatingPositiveButtonClick);
		MyDialogs.OnMyDialogClickListener onRatingNegativeButtonClick=new MyDialogs.OnMyDialogClickListener() {
			@Override public void onMyClick() {
				Intent i=new Intent(MainMenuActivity.this, Feedback.class);
				startActivity(i);
				ratingDialog.dismissDialog();
				eyes.ResumeAnimation();
				play.setTag(0);
			}
		};
		ratingDialog.setMyNegativeButton(2,1,"dialogs/bug.png",onRatingNegativeButtonClick);
		MyDialogs.OnMyDialogClickListener onRatingNeutralButtonClick=new MyDialogs.OnMyDialogClickListener() {
			@Override public void onMyClick() {
				FlurryAgent.logEvent("Rateus", true);
				String url="market://details?id="+getPackageName();
				// The app is marked as rated only when a Wi-Fi or mobile network is connected, but
				// the store intent is started either way.
				if(isInternetOn())
				{
					Prefs.setRating();
				}
				Intent i=new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);	
				ratingDialog.dismissDialog();
				eyes.ResumeAnimation();
				play.setTag(0);
			}
		};
		ratingDialog.setMyNeutralButton(2,1,"dialogs/likeit.png",onRatingNeutralButtonClick);
		dailybonusDialog=new MyDialogs(this, mEngine, true);
		dailybonusDialog.setMyBackground(540,826,"dialogs/tip/"+Prefs.getbonusNo()+".png",540f,826f);
		MyDialogs.OnMyDialogClickListener onBonusPositiveButtonClick=new MyDialogs.OnMyDialogClickListener() {
			@Override public void onMyClick() {
				// OK passes 20 to Prefs.setCoins before closing the dialog and restoring the blink
				// and the pulse.
				Prefs.setCoins(20);
				dailybonusDialog.dismissDialog();
				eyes.ResumeAnimation();
				play.setTag(0);
				}
			};
		dailybonusDialog.setMyPositveButton(2,1,"dialogs/ok.png",onBonusPositiveButtonClick);
			}
	@Override
	protected int getLayoutID() {
		return R.layout.topads;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutRenderSurfaceView;
	}

	 /**
	  * Each call makes a separate atlas of exactly width by height, loads it and cuts the asset
	  * into col by rows equal tiles from the top-left. For example, 324 by 147 with 2 by 1 gives
	  * two 162 by 147 frames.
	  */
	 public TiledTextureRegion get_Animated_Sprite(int width,int height,String name,int col,int rows){
			BitmapTextureAtlas bigTex=new BitmapTextureAtlas(this.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			bigTex.load();
			return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bigTex, this, name,0, 0, col, rows); 
	  			 			 
	 }
	 /**
	  * Same as get_Animated_Sprite but with one untiled region. The _default variant below differs
	  * only in using plain BILINEAR filtering without premultiplied alpha.
	  */
	 public ITextureRegion get_Sprite_region(int width,int height,String name){
			BitmapTextureAtlas bgTex=new BitmapTextureAtlas(this.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			bgTex.load();
		return	BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex, this, name,0, 0);
	 }
	 public ITextureRegion get_Sprite_region_default(int width,int height,String name){
			BitmapTextureAtlas bgTex=new BitmapTextureAtlas(this.getTextureManager(), width, height, TextureOptions.BILINEAR);
			bgTex.load();
		return	BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex, this, name,0, 0);
	 }
	 /**
	  * Checks every network the ConnectivityManager reports and returns true if any network of
	  * type WIFI or MOBILE is connected. Other types do not count.
	  */
	 public boolean isInternetOn() {
			// get Connectivity Manager object to check connection
			boolean haveConnectedWifi = false;
			boolean haveConnectedMobile = false;
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo[] netInfo = cm.getAllNetworkInfo();
			for (NetworkInfo ni : netInfo) {
				if (ni.getTypeName().equalsIgnoreCase("WIFI"))
					if (ni.isConnected())
						haveConnectedWifi = true;
				if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
					if (ni.isConnected())
						haveConnectedMobile = true;
			}
			return haveConnectedWifi || haveConnectedMobile;
		}
	private void showToast() {
		try {Toast.makeText(this, toastString, 3).show();} catch (Exception e) {}
	}
	/**
	 * Clears Settings.has_gift each time loadscene runs.
	 */
	public void restsettings(){
		Settings.has_gift=false;
	}
	/**
	 * Opening the panel makes the bar and its two buttons visible and registers their touch areas,
	 * and settingsoff reverses both steps. btntap keeps the two calls alternating.
	 */
	public void settingson(){
		bar.setVisible(true);
		musicBtn.setVisible(true);
		soundBtn.setVisible(true);
		scene.registerTouchArea(musicBtn);
		scene.registerTouchArea(soundBtn);
	}	
	public void settingsoff(){
		bar.setVisible(false);
		musicBtn.setVisible(false);
		soundBtn.setVisible(false);
		scene.unregisterTouchArea(musicBtn);
		scene.unregisterTouchArea(soundBtn);
	}
	/**
	 * Scans every installed application and returns true at the first package name that matches
	 * exactly, false if none does.
	 */
	public boolean packageExists(String targetPackage){
	    boolean found=false;
	    PackageManager pm=getPackageManager();
	    List<ApplicationInfo> packages=pm.getInstalledApplications(0);
	    for (ApplicationInfo packageInfo : packages) {
	        if (packageInfo.packageName.equals(targetPackage)) {
	            found=true;
	            break;
	        }
	    }
	    return found;
	}
	
	// slides the patients strip down, then repeats via movemugshots2
	public void movemugshots1()
	{
		// Each pass slides the strip from y -528 to 174, taking 3.5 s here and 2.5 s in
		// movemugshots2. The finish listener starts the other method, so the two alternate for as
		// long as the scene lives, and each pass starts again from -528.
		final MoveYModifier S = new MoveYModifier(3.5f,-528, 174,
				new IEntityModifier.IEntityModifierListener() {
					@Override public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}			
					@Override public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
				            movemugshots2();
					}});
		patients.registerEntityModifier(S);
	}
	public void movemugshots2()
	{
		
		// Same path as movemugshots1 but a second faster. Finishing hands control back to
		// movemugshots1.
		final MoveYModifier S2 = new MoveYModifier(2.5f,-528, 174,
				new IEntityModifier.IEntityModifierListener() {
					@Override public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}			
					@Override public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
				            movemugshots1();
					}});
		patients.registerEntityModifier(S2);
	}
}
