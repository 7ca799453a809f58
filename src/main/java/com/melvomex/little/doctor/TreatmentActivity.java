/*
 * Runs the treatment screen of a doctor game on AndEngine. It shows a loading image, builds the
 * real scene one second later, and puts six randomly drawn ailments plus an always-present cut
 * task on a patient sprite. Tools hang on a rotatable toolbox. Each tool carries invisible child
 * rectangles: a touch area, and a tip whose per-frame collision checks against patient parts start
 * animations, sounds and task ticks. The done button's per-frame update watches the shared
 * Settings disease flags. Once every flag is clear it prepares a rope-pulled gift panel, and the
 * done button later opens a score screen with coins, sharing and a way back to the menu. Entity
 * tags serve throughout as one-shot and state flags, and toasts, sharing and the exit dialog are
 * routed through a main-thread Handler.
 */
package com.melvomex.little.doctor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.tls.dynamicads.TenlogixAds;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.exception.MusicReleasedException;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.exception.SoundReleasedException;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.LayoutGameActivity;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;

import store.StoreActivity;

/**
 * LayoutGameActivity places the GL surface inside an XML layout, named by getLayoutID and
 * getRenderSurfaceViewID, so native ad views looked up in onCreate can sit beside the game
 * surface.
 */
public class TreatmentActivity extends LayoutGameActivity{
	
	/**
	 * Ids of messages understood by myHandler. The sharing message uses the literal 1, and
	 * messages 100 and 200 are also sent elsewhere in this class.
	 */
	public static final int showToastId = 0;
	String AdPlace = "Treatment";
	ImageView adcrossingbtn;
	FrameLayout adsLayout;
	Handler delayHandler;
	public static final int showExitDialogId = 2;
	
	static float x;
	static float y;
	float rot=1;
	float rot1=1;
	float fx=0;
	float fy=0;
	float sx = 0;
	float sy = 0;
	float cx = 0;
	float cy = 0;
	float firstx=0;
	float x1,x2,x3,y1,y2,y3;
	float lightonx,lightony;
	boolean phair=false;
	/**
	 * These start at the design size but are overwritten in onCreateEngineOptions with the
	 * display's pixel size. The camera itself stays 540 by 960, so after start-up these values
	 * only set the pixel size of the screenshots taken in TakeScreenShot.
	 */
	static int CAMERA_WIDTH = 540;
	static int CAMERA_HEIGHT = 960;
	Scene LoadingScene,scene;
	
	BitmapTextureAtlas bglt,textlt;
	ITextureRegion bgltr,LockRegion,bg2tr,textltr;
	BuildableBitmapTextureAtlas dotla;
	TiledTextureRegion dotltr;
	
	Sprite bg,bg2,bgl;
	Patient patient;
	Sprite stethoscope,heart;
	Sprite ok,mugshot;
	AnimatedSprite FbWall,Wallpaper,Rate,Share;
	AnimatedSprite coins;
	Sprite sphygamanometer1,sphygamanometer2;
	Sprite toolbox,desk;
	Sprite board;
	Sprite arrow,bar;
	public Sprite tabletbar,sunnplastbar,headbandagebar,plasterbar,injectionbar;
	
	public Thumbnails sp1,sp2,sp3,sp4,sp5,sp6;
	public Thumbnails tb1,tb2,tb3,tb4,tb5,tb6;
	public Thumbnails hb1,hb2,hb3,hb4,hb5,hb6;
	public Thumbnails pb1,pb2,pb3,pb4,pb5,pb6;
	public Thumbnails ib1,ib2,ib3,ib4,ib5,ib6;
	
	public Sprite xscan,fracture;
	AnimatedSprite xray;
	Sprite rope;
	AnimatedSprite tasksbtn,lightbtn,next;
	
	cut cut1,cut2;
	fever myfever;
	AnimatedSprite blink;
	headswelling headswelling;
	swelling swelling;
	bruise bruise;
	sorethroat mysorethroat;
	pimple pimple1,pimple2,pimple3,pimple4,pimple5,pimple6;
	scratch scratch1,scratch2,scratch3;
	public Sprite currentscratch=scratch1;
	AnimatedSprite injection,dropper,thermometer,bp1,bp2,bp3,getmore,spoon,pinch;
	redeyes redeyes;
	
	MoveYModifier toothyModifier,giftsmover,giftsmover2;
	IEntityModifier.IEntityModifierListener listener;
	
	String PathName;
	private ScreenCapture scr,scr2;
	int c1=300;
	int cy1=576;
	
	TimerHandler boiltimer;
	
	int Score1=0;int Score2=0;int Score3=0;int total=0;
	int Score=0;
	
	int beatertile=0;
	int nexttap=0;
	int uptap=0;
	int blisterx;
	
	shivering myshivering;
	runnynose runnynose;
	
	/**
	 * Holds the disease numbers (0..9) already drawn, so adddiseases can reject a repeat. Its
	 * initial capacity comes from generate_totaltasks.
	 */
	ArrayList<Integer> mydiseases;
	/**
	 * Board rows tr2..tr8 that attachtask hands out to new tasks. tr1 is deliberately left out
	 * because it always carries the cut task t1.
	 */
	ArrayList<Rectangle> mytasks;
	/**
	 * Filled with all thirteen Tool sprites in loadscene, in the order tool1..tool13.
	 */
	ArrayList<Tool> mytools;
	
	CharSequence scoreChar1,scoreChar2,scoreChar3;
	Font totalfont,scorefont;
	Text scoretext1,scoretext2,scoretext3,totaltext;
	Sprite scorebg,glow;
	AnimatedSprite stars;
	
	Rectangle tr1,tr2,tr3,tr4,tr5,tr6,tr7,tr8;
	
	int move=0;
	
	Tool tool1,tool2,tool3,tool4,tool5,tool6,tool7,tool8,tool9,tool10,tool11,tool12,tool13;
	Sprite toolhelp1,toolhelp2,toolhelp3,toolhelp4,toolhelp5,toolhelp6,toolhelp7,toolhelp8,toolhelp9,toolhelp10,toolhelp11,toolhelp12,toolhelp13;
	
	MyToolRect r1t,r2t,r3t,r4t,r5t,r6t,r7t,r8t,r9t,r10t,r11t,r12t,r13t;
	Rectangle r1,r2,r3,r4,r5,r6,r7,r8,r9,r10,r11,r12,r13,r14,r15;
	Rectangle coinbox,giftr,prevcatr,nextcatr,barrect;
	Sprite gift;
	Sprite gift1,gift2;
	Entity giftbox;
	/**
	 * Task rows shown on the board, one per ailment. displaydisease creates each one (t1 is
	 * created in AttachChilds), and the code switches it to tile 1 when that ailment is treated.
	 */
	tasks t1;
	tasks t2;
	tasks t3;
	tasks t4;
	tasks t5;
	tasks t6;
	tasks t7;
	tasks t8;
	tasks t9;
	tasks t10;
	tasks t11;
	boolean mixing=false;
	
	/**
	 * g1..g6 sit on gift page gift1 and g7..g12 on gift2 at the same six slots. The page-arrow
	 * handlers keep only the visible page's six registered for touch.
	 */
	MyGifts g1,g2,g3,g4,g5,g6,g7,g8,g9,g10,g11,g12;
	AnimatedSprite nextg,prevg;
	
	Sprite treated;
	
	private String FilePathTemp;
	private String fileName,message;
	int eyesx=150;
	int eyesy=270;
	Vibrator myvibrator;
	Handler myHandler;
	TimerHandler mytimer;
	public MyDialogs exitDialog;
	
	/**
	 * HeartScale drives the heart pulse. itemScale is one value shared by the rope, the done
	 * button and grow(), so every one of them that updates in a frame advances it by its own step.
	 */
	private boolean HeartGrowing;
	private float HeartScale = 0.9f;
	private float itemScale = 1.0f;
	
	Sound lightse,deskse,donese,giftse,starsse,glitter,barse,helpse,cough,
	injectionse,sunnyplastse,tabletse,icepackse,inhalerse,dropperse,thermometerse;
	public Sound help,cured,click,dipsound;
	Sound cottonballse,camera,helpme,willhurt,syrupse,thanksdoc,mouth,completese;
	Sound hurt,nose,bpse,feelbetter,mouths,pimplese,fever,taste,ouch,sblink;
	Sound bandagese;
	Music bgMusic,heartbeat,plaquese,suckse,fillingse,brushse,mirrorse,candyremoverse,freshnerse,teethse,waterse;
	
	Settings cxt;
	private boolean isSdCardAvailable;
	private boolean itemGrowing;

	Sprite text, text1, text2, textl, candym;
	AnimatedSprite nextbtn;
	
	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// The ad container and its close button come from the topads layout that getLayoutID
		// returns, so they exist once super.onCreate has set the content view.
		adsLayout=(FrameLayout)findViewById(R.id.adslayout);
 		adcrossingbtn=(ImageView)findViewById(R.id.adcrossingbtn);
 		delayHandler = new Handler();
 		// Tapping the close button hides the ad container and the button together. A Runnable
 		// posted with a 3000 ms delay shows both again, so ads return three seconds later.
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
		// Hands the container, the close button and the placement name "Treatment" to the ad
		// library. The same placement name is used for the interstitial requested with the exit
		// dialog.
		TenlogixAds.onCreate(this, adsLayout, AdPlace, adcrossingbtn);
	}
	
	@Override
	public EngineOptions onCreateEngineOptions() {
	
		// Reads the real display size into both the static fields and Settings. For example, a
		// 1080x1920 phone stores 1080 and 1920 here, while the ZoomCamera below still spans 540 by
		// 960 and FillResolutionPolicy stretches it over the whole surface.
		DisplayMetrics dm3 = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm3);
		Settings.CameraHeight=CAMERA_HEIGHT = dm3.heightPixels;
		Settings.CameraWidth=CAMERA_WIDTH = dm3.widthPixels;
		final Camera camera = new ZoomCamera(0, 0, 540, 960);
		EngineOptions EO = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), camera);
		// Music and sound support must be switched on in the engine options before MusicFactory
		// and SoundFactory can create anything in onCreateResources.
		EO.getAudioOptions().setNeedsMusic(true);
		EO.getAudioOptions().setNeedsSound(true);
		// The vibrator is pulsed by r15 while the stethoscope touches the heart, and it is
		// cancelled when the stethoscope is released.
		myvibrator=(Vibrator) getSystemService(VIBRATOR_SERVICE);
    	// This Handler is created on the main thread. Toasts and the exit dialog go through it
    	// because touch and update callbacks run on the engine's update thread. Message 0 shows a
    	// toast with the text in message. Message 1 hands the capture in PathName to the sharing
    	// chooser. Message 2 opens the exit dialog and requests an interstitial ad.
    	myHandler=new Handler(){
    	    @Override
    	    public void handleMessage(final Message msg) 
    	    {
    	        if(msg.what==showToastId)
    	        {
    	        	Toast.makeText(TreatmentActivity.this, message, Toast.LENGTH_SHORT).show();
    	        }
    	        else if(msg.what==200){
    	        	 	
    	        }
    	        else if(msg.what==1)
    	        {
    	        	OpenSharing(PathName);
    	        }
    	        else if(msg.what==showExitDialogId)
    	        {
    	        	exitDialog.showDialog();
    	        	TenlogixAds.getInterestitial(AdPlace, TreatmentActivity.this);	
    	        }
    	    }

    	};
    	
    	myHandler.sendEmptyMessage(200);
  	
		return EO;
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		// Only the loading image shares this 540x960 atlas. LockRegion and all game art get one
		// atlas per image from the get_*_region helpers, which loadres and loadscene call later
		// while the loading scene is on screen.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		bglt=new BitmapTextureAtlas(getTextureManager(),540,960,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgltr =BitmapTextureAtlasTextureRegionFactory.createFromAsset(bglt, this,"Load.png", 0, 0);
		LockRegion = get_Sprite_region(66,75,"lock2.png");
	
		bglt.load();
		
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");
		
		try {
			// bgMusic is started in onCreateScene. heartbeat is set to loop here so it keeps
			// playing for as long as r15 overlaps the heart, and the stethoscope's release pauses
			// it.
			bgMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),this, "game play.ogg");
			heartbeat  = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),this, "heartbeat.ogg");
			heartbeat.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		// Sound creation is not wrapped in a try. A failure here leaves onCreateResources through
		// its declared throws clause.
		help = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"help.ogg");
		cured = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"thankyou.ogg");
		lightse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"light.ogg");
		deskse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"desk.ogg");
		donese = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"done.ogg");
		giftse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"not.ogg");
		starsse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"stars.ogg");
		glitter = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"glitter.ogg");
		barse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"bar.ogg");
		helpse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"plate.ogg");
		cough = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"cough.ogg");
		click = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"click.ogg");
		
		injectionse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,"1.ogg");
		sunnyplastse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,"2.ogg");
		tabletse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this,"5.ogg");
		syrupse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"8.ogg");
		icepackse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"6.ogg");
		inhalerse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"11.ogg");
		dropperse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"3.ogg");
		thermometerse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"4.ogg");
		camera = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"cameras.ogg");
		willhurt = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"willhurt.ogg");
		thanksdoc = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"thanks.ogg");
		hurt = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"hurts.ogg");
		nose = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"nose.ogg");
		bpse = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"bp.ogg");
		feelbetter = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"feelbetter.ogg");
		completese = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"not.ogg");
		mouths = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"mouth.ogg");
		fever = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"fever.ogg");
		taste = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"taste.ogg");
		ouch = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"ouch.ogg");
		sblink = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"blink.ogg");
		
		// Slides the gift panel giftr from y -920 down to -40 over 1.5 s. The rope is unregistered
		// at the start so it cannot be tapped again mid-slide. The gifts g1..g6 and both page
		// arrows become touchable only after the panel lands, so nothing on the panel reacts while
		// it moves.
		giftsmover = new MoveYModifier(1.5f,-920,-40, new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
				
				if(Settings.SoundsEnable){
					try {
						barse.play();
					} catch (SoundReleasedException e) {
						e.printStackTrace();
					}
				}
				scene.unregisterTouchArea(rope);	
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				
				coinbox.setVisible(true);
				scene.registerTouchArea(g1);
				scene.registerTouchArea(g2);
				scene.registerTouchArea(g3);
				scene.registerTouchArea(g4);
				scene.registerTouchArea(g5);
				scene.registerTouchArea(g6);
				scene.registerTouchArea(nextcatr);
				scene.registerTouchArea(prevcatr);
				
				coinbox.setVisible(true);				
			}
		});	
	
		// Raises the panel from y -60 back to -920 in 0.4 s. All touch areas are cleared at the
		// start. On finish the toolbox contents, page arrows, rope and both gift pages are hidden,
		// the stars start spinning, and next() shows the done button that leads to the score
		// screen.
		giftsmover2 = new MoveYModifier(0.4f,-60,-920, new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
				coinbox.setVisible(false);
				if(Settings.SoundsEnable){
					try {
						barse.play();
					} catch (SoundReleasedException e) {
						e.printStackTrace();
					}
				}
				scene.clearTouchAreas();
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				toolbox.detachChildren();
				nextcatr.setVisible(false);
				prevcatr.setVisible(false);
				rope.setVisible(false);
		    	gift1.setVisible(false);
		    	gift2.setVisible(false);
		    	if(Settings.SoundsEnable){
		    		try {
						glitter.play();
					} catch (SoundReleasedException e) {
						e.printStackTrace();
					}
		    	}
		    	stars.animate(420, true);
		    	
		    	next();
			}
		});	
		
		// Must be called last. The engine moves on to onCreateScene only after this callback.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	
	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		
		// Music starts here rather than in onResume. onResume skips its resume call on the first
		// pass because resume_counter is still 0.
		if(Settings.MusicEnable){
			try {
				bgMusic.play();
				bgMusic.setLooping(true);
			} catch (SoundReleasedException e) {
				e.printStackTrace();
			}
		}
		
		// The loading scene is what the engine shows first. onPopulateScene later replaces it with
		// the game scene.
		LoadingScene();
        pOnCreateSceneCallback.onCreateSceneFinished(LoadingScene);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// Building the game scene is deferred one second so the loading image is drawn first. The
		// steps must run in this order. resetsettings clears the disease flags before AttachChilds
		// draws new ailments. loadres prepares the fonts, file names and scratch positions that
		// loadscene uses. MakeDialogs must exist before a back press reaches onKeyDown. The scene
		// is swapped in only after everything is attached.
		mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback()                      
	    {
			public void onTimePassed(final TimerHandler pTimerHandler)  
			{

	    	scene = new Scene();
			scene.setTouchAreaBindingOnActionDownEnabled(true);
			scene.setTouchAreaBindingOnActionMoveEnabled(true);
			scene.setOnAreaTouchTraversalFrontToBack();
			resetsettings();
	        loadres();
	        Prefs.InitializePrefs(TreatmentActivity.this);
	        MakeDialogs();
	        loadscene();
	        bgl.detachSelf();
			mEngine.setScene(scene);
			Prefs.setFirstTime();
			
	    }}));
		// Reports population as finished at once. The game scene itself arrives when the timer
		// above fires.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	public void loadres(){
		FontFactory.setAssetBasePath("fonts/");
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		//screen capture
		scr = new ScreenCapture();
		scr2 = new ScreenCapture();
		
		// Storage is checked once per screen. When it is not mounted, FilePathTemp and fileName
		// stay unset and only a toast is queued.
		isSdCardAvailable = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);

		if (isSdCardAvailable) {
			Prefs.InitializePrefs(this);
			FilePathTemp = "/mnt/sdcard/TempmyLittleDoctor/";
			File folderTemp= new File(FilePathTemp);
			folderTemp.mkdirs();
			// The number in the name comes from Prefs. TakeScreenShot rebuilds fileName after each
			// successful capture, so the next capture uses whatever number Prefs returns then.
			fileName = "myLittleDoctor"+Prefs.getFileName()+".png";
		}else{
			MakeToast("Storage is not available, so pictures can't be saved.");
		}
		// Both fonts use the same TTF on 128x128 atlases. The 50 px black font draws the reward on
		// the score screen, and the 38 px white font draws the coin count inside coinbox.
		scorefont=FontFactory.createFromAsset(this.getFontManager(),this.getTextureManager(),128,128,this.getAssets(),"dentistfont.ttf",50,true,Color.BLACK);
        scorefont.load();
        totalfont=FontFactory.createFromAsset(this.getFontManager(),this.getTextureManager(),128,128,this.getAssets(),"dentistfont.ttf",38,true,Color.WHITE);
        totalfont.load();
        
        // A random 0..5 becomes part of the background asset path. For example, 3 makes loadscene
        // load bg/3.png.
        Settings.backgroundNumber = Integer.toString(generate_bg());
        generate_cutposition();
      	// Each getscratchx call draws from generate_scratchposition, which uses nextInt(1) and
      	// therefore always yields 0, so each of these methods runs its first branch.
      	getscratchx1();
		getscratchx2();
		getscratchx3();
	}
	
	public void loadscene(){
		// The sharing buttons are created before anything else because getrating later attaches
		// them to bar.
		initSharingButtons();
		// The capacity is generate_totaltasks(), which is 6, the same number of ailments
		// adddiseases will draw.
		mydiseases= new ArrayList<Integer>(generate_totaltasks());
		
		 bg=new Sprite(0,0,get_Sprite_region(540, 960,"bg/"+Settings.backgroundNumber+".png"),this.getVertexBufferObjectManager());
		
		 // An invisible 540x920 holder for the whole gift panel. It is parked above the screen at
		 // y -920 until giftsmover slides it down, and its tag records whether the panel has been
		 // built.
		 giftr = new Rectangle(0,-920,540,920,this.getVertexBufferObjectManager());
		 gift1  = new Sprite(0,0,get_Sprite_region(540,1019,"gift1.png"),this.getVertexBufferObjectManager());
		 gift2  = new Sprite(0,0,get_Sprite_region(540,1019,"gift2.png"),this.getVertexBufferObjectManager());
        
		 patient=new Patient(53,25,get_Sprite_region(434,722,"patient/"+Settings.PatientNumber+"/patient.png"),this.getVertexBufferObjectManager(),phair,"1",this);
         swelling=new swelling(52,627,get_thumbSprite_region(49,77,"diseases/swelling.png"),this.getVertexBufferObjectManager(),r10,TreatmentActivity.this);
         bruise=new bruise(321,602,get_thumbSprite_region(56,82,"diseases/bruise.png"),this.getVertexBufferObjectManager(),r10,TreatmentActivity.this);
		 
		 scorebg=new Sprite(0,0,get_Sprite_region(540,960,"complete/bg.png"),this.getVertexBufferObjectManager());
		 bar=new Sprite(30,840,get_Sprite_region(497,126,"sharing/bar.png"),this.getVertexBufferObjectManager());
		 
		 // While glow's tag is 0 (set in getrating), glow turns 3 degrees every frame. The stars
		 // copy that shared angle plus 3, so both spin together once they are on screen.
		 glow=new Sprite(80,150,get_Sprite_region(352,348,"complete/glow.png"),this.getVertexBufferObjectManager()){
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
					if(glow.getTag()==0){
						rot+=3;
						glow.setRotation(rot);
					}
		    		
					super.onManagedUpdate(pSecondsElapsed);
				}};
		 stars=new AnimatedSprite(89,165,get_animatedSprite_region(338,316,"stars.png",2,2),this.getVertexBufferObjectManager()){
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
					rot1=rot+3;	 
					stars.setRotation(rot1);
					super.onManagedUpdate(pSecondsElapsed);
				}};
				 
		 mugshot=new Sprite(140,220,get_Sprite_region(245,247,"complete/"+Settings.PatientNumber+".png"),this.getVertexBufferObjectManager());
		 treated=new Sprite(70,160,get_Sprite_region(356,82,"complete/treated.png"),this.getVertexBufferObjectManager());
		 
		 // A four-frame coin strip. getrating shows frame 2.
		 coins=new AnimatedSprite(80,440,get_animatedSprite_region(418,464,"complete/coins.png",1,4),this.getVertexBufferObjectManager());
		 // On release, ok clears the gift flag, opens the main menu and finishes this activity, so
		 // the treatment screen is not kept on the back stack.
		 ok=new AnimatedSprite(230,735,get_animatedSprite_region(296,197,"complete/ok.png",2,1),this.getVertexBufferObjectManager()){
			 
			 @Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) 
				{
					int action= pSceneTouchEvent.getAction();
					if(action==TouchEvent.ACTION_DOWN){
						if(Settings.SoundsEnable){
							try {
								click.play();
							} catch (SoundReleasedException e) {
								e.printStackTrace();
							}
						}
						this.setCurrentTileIndex(1);
					}
					if(action==TouchEvent.ACTION_UP){
						this.setCurrentTileIndex(0);
						Settings.has_gift = false;
						Intent i=new Intent(TreatmentActivity.this,MainMenuActivity.class);
						startActivity(i);
						finish();
					}
					return true;
		 }};
	  scoretext2=new Text(5,-5,totalfont,"0",5, this.getVertexBufferObjectManager());
	  scoretext3=new Text(270,560,scorefont,"0",5, this.getVertexBufferObjectManager());
	  // getmore opens the store on release without finishing this activity, so returning from the
	  // store lands back on the score screen.
	  getmore = new AnimatedSprite(375,615,get_animatedSprite_region(218,111,"complete/upgrade.png",2,1), this.getVertexBufferObjectManager()){
		 @Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) 
		{
			int action= pSceneTouchEvent.getAction();
			if(action==TouchEvent.ACTION_DOWN){
				
				if(Settings.SoundsEnable){
					try {
						click.play();
					} catch (SoundReleasedException e) {
						e.printStackTrace();
					}
				}
			}
			if(action==TouchEvent.ACTION_UP){
				Intent i=new Intent(TreatmentActivity.this,StoreActivity.class);
				startActivity(i);
			}
			return true;
	 }
	  };
	  
	  // The left page arrow reacts only while gift page two is visible. On release it shows page
	  // one and swaps which six gifts are registered, because both pages' gifts share the same
	  // slots and would otherwise both catch the same touch.
	  prevcatr=new Rectangle(97,907,85,97,this.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				if(gift2.isVisible()){
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
				{
			    	if(Settings.SoundsEnable){
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
			    }
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					
					gift2.setVisible(false);
					gift1.setVisible(true);
					scene.unregisterTouchArea(g7);
					scene.unregisterTouchArea(g8);
					scene.unregisterTouchArea(g9);
					scene.unregisterTouchArea(g10);
					scene.unregisterTouchArea(g11);
					scene.unregisterTouchArea(g12);
					scene.registerTouchArea(g1);
					scene.registerTouchArea(g2);
					scene.registerTouchArea(g3);
					scene.registerTouchArea(g4);
					scene.registerTouchArea(g5);
					scene.registerTouchArea(g6);	
				}
				}
				return true;
			}		
		};
	  // The right page arrow mirrors prevcatr. It also marks the visible page in the page sprites'
	  // tags, setting gift1 to 0 and gift2 to 1.
	  nextcatr=new Rectangle(367,907,85,97,this.getVertexBufferObjectManager()){

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				if(gift1.isVisible()){
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
				{
			    	if(Settings.SoundsEnable){
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
			    }
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					
					gift1.setVisible(false);
					gift1.setTag(0);
					gift2.setTag(1);
					gift2.setVisible(true);
					scene.unregisterTouchArea(g1);
					scene.unregisterTouchArea(g2);
					scene.unregisterTouchArea(g3);
					scene.unregisterTouchArea(g4);
					scene.unregisterTouchArea(g5);
					scene.unregisterTouchArea(g6);
					scene.registerTouchArea(g7);
					scene.registerTouchArea(g8);
					scene.registerTouchArea(g9);
					scene.registerTouchArea(g10);
					scene.registerTouchArea(g11);
					scene.registerTouchArea(g12);	
				}
				}
				return true;
			}		
		};
	  
	  
	  // Both pages use the same six slot positions. Each gift's lock state comes from its own
	  // Prefs getter, and the trailing numbers are passed on to MyGifts unchanged.
	  g1 = new MyGifts(69,269,150,138,this.getVertexBufferObjectManager(),this,Prefs.getunlockgift1(),"1",190,620,187,196);
	  g2 = new MyGifts(310,269,150,138,this.getVertexBufferObjectManager(),this,Prefs.getunlockgift2(),"2",240,620,100,191);
	  g3 = new MyGifts(69,478,150,138,this.getVertexBufferObjectManager(),this,Prefs.getunlockgift3(),"3",220,640,128,171);
	  g4 = new MyGifts(310,478,150,138,this.getVertexBufferObjectManager(),this,Prefs.getunlockgift4(),"4",170,650,233,183);
	  g5 = new MyGifts(69,693,150,138,this.getVertexBufferObjectManager(),this,Prefs.getunlockgift5(),"5",150,530,262,316);
	  g6 = new MyGifts(310,693,150,138,this.getVertexBufferObjectManager(),this,Prefs.getunlockgift6(),"6",0,250,201,433);
	  
	  //next gifts
	  g7 = new MyGifts(69,269,150,138,this.getVertexBufferObjectManager(),this,Prefs.getunlockgift7(),"7",140,400,78,83);
	  g8 = new MyGifts(310,269,150,138,this.getVertexBufferObjectManager(),this,Prefs.getunlockgift8(),"8",140,400,78,83);
	  g9 = new MyGifts(69,478,150,138,this.getVertexBufferObjectManager(),this,Prefs.getunlockgift9(),"9",150,390,77,83);
	  g10 = new MyGifts(310,478,150,138,this.getVertexBufferObjectManager(),this,Prefs.getunlockgift10(),"10",330,410,77,83);
	  g11 = new MyGifts(69,693,150,138,this.getVertexBufferObjectManager(),this,Prefs.getunlockgift11(),"11",330,400,78,83);
	  g12 = new MyGifts(310,693,150,138,this.getVertexBufferObjectManager(),this,Prefs.getunlockgift12(),"12",140,400,77,83);
		
	  // Every item bar waits off screen at y -940 until a tool's collision drops it. Its touch
	  // handler does nothing but return true, so with front-to-back traversal a tap on an open bar
	  // is swallowed instead of reaching the tools beneath it.
	  sunnplastbar=new Sprite(0,-940,get_Sprite_region(540,1019,"bars/sunnyplast/sunnyplast.png"),this.getVertexBufferObjectManager()){
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {	
					if (pSceneTouchEvent.isActionDown()) {
					}
					if (pSceneTouchEvent.isActionUp()) {
					}
					return true;			
				}
			};
		tabletbar=new Sprite(0,-940,get_Sprite_region(540,1019,"bars/tablets/tablets.png"),this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {	
				if (pSceneTouchEvent.isActionDown()) {
				}
				if (pSceneTouchEvent.isActionUp()) {
				}
				return true;			
			}
		};
		headbandagebar=new Sprite(0,-940,get_Sprite_region(540,1019,"bars/bandage/bandage.png"),this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {	
				if (pSceneTouchEvent.isActionDown()) {
				
				}
				if (pSceneTouchEvent.isActionUp()) {
					
				}
				return true;			
			}
		};
		plasterbar=new Sprite(0,-940,get_Sprite_region(540,1019,"bars/plaster/plaster.png"),this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {	
				if (pSceneTouchEvent.isActionDown()) {
				}
				if (pSceneTouchEvent.isActionUp()) {
				}
				return true;			
			}
		};
		injectionbar=new Sprite(0,-940,get_Sprite_region(540,1019,"bars/injections/injection.png"),this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {	
				if (pSceneTouchEvent.isActionDown()) {
				}
				if (pSceneTouchEvent.isActionUp()) {
				}
				return true;			
			}
		};
		
		// In every bar the first two thumbnails are passed true, and the other four take their
		// unlock state from Prefs.
		sp1=new Thumbnails(65,253,get_Sprite_region(164,141,"bars/sunnyplast/1.png"),1,true,"sunnyplast",this);
		sp2=new Thumbnails(324,253,get_Sprite_region(164,141,"bars/sunnyplast/2.png"),2,true,"sunnyplast",this);
		sp3=new Thumbnails(65,480,get_Sprite_region(164,141,"bars/sunnyplast/3.png"),3,Prefs.getunlocksunnyplast3(),"sunnyplast",this);
		sp4=new Thumbnails(324,480,get_Sprite_region(164,141,"bars/sunnyplast/4.png"),4,Prefs.getunlocksunnyplast4(),"sunnyplast",this);
		sp5=new Thumbnails(65,695,get_Sprite_region(164,141,"bars/sunnyplast/5.png"),5,Prefs.getunlocksunnyplast5(),"sunnyplast",this);
		sp6=new Thumbnails(324,695,get_Sprite_region(164,141,"bars/sunnyplast/6.png"),6,Prefs.getunlocksunnyplast6(),"sunnyplast",this);
	    
		tb1=new Thumbnails(73,265,get_Sprite_region(147,137,"bars/tablets/1.png"),1,true,"tablets",this);
		tb2=new Thumbnails(320,265,get_Sprite_region(147,137,"bars/tablets/2.png"),2,true,"tablets",this);
		tb3=new Thumbnails(73,477,get_Sprite_region(147,137,"bars/tablets/3.png"),3,Prefs.getunlocktablet3(),"tablets",this);
		tb4=new Thumbnails(320,477,get_Sprite_region(147,137,"bars/tablets/4.png"),4,Prefs.getunlocktablet4(),"tablets",this);
		tb5=new Thumbnails(73,701,get_Sprite_region(147,137,"bars/tablets/5.png"),5,Prefs.getunlocktablet5(),"tablets",this);
		tb6=new Thumbnails(320,701,get_Sprite_region(147,137,"bars/tablets/6.png"),6,Prefs.getunlocktablet6(),"tablets",this);
		
		hb1=new Thumbnails(62,292,get_Sprite_region(167,109,"bars/bandage/1.png"),1,true,"bandage",this);
		hb2=new Thumbnails(306,292,get_Sprite_region(167,109,"bars/bandage/2.png"),2,true,"bandage",this);
		hb3=new Thumbnails(62,503,get_Sprite_region(167,109,"bars/bandage/3.png"),3,Prefs.getunlockheadbandage3(),"bandage",this);
		hb4=new Thumbnails(306,503,get_Sprite_region(167,109,"bars/bandage/4.png"),4,Prefs.getunlockheadbandage4(),"bandage",this);
		hb5=new Thumbnails(62,711,get_Sprite_region(167,109,"bars/bandage/5.png"),5,Prefs.getunlockheadbandage5(),"bandage",this);
		hb6=new Thumbnails(306,711,get_Sprite_region(167,109,"bars/bandage/6.png"),6,Prefs.getunlockheadbandage6(),"bandage",this);
		
		pb1=new Thumbnails(84,247,get_Sprite_region(123,149,"bars/plaster/1.png"),1,true,"plaster",this);
		pb2=new Thumbnails(332,247,get_Sprite_region(123,149,"bars/plaster/2.png"),2,true,"plaster",this);
		pb3=new Thumbnails(84,467,get_Sprite_region(123,149,"bars/plaster/3.png"),3,Prefs.getunlockplaster3(),"plaster",this);
		pb4=new Thumbnails(332,467,get_Sprite_region(123,149,"bars/plaster/4.png"),4,Prefs.getunlockplaster4(),"plaster",this);
		pb5=new Thumbnails(84,690,get_Sprite_region(123,149,"bars/plaster/5.png"),5,Prefs.getunlockplaster5(),"plaster",this);
		pb6=new Thumbnails(332,690,get_Sprite_region(123,149,"bars/plaster/6.png"),6,Prefs.getunlockplaster6(),"plaster",this);
		
		ib1=new Thumbnails(49,236,get_Sprite_region(197,171,"bars/injections/1.png"),1,true,"injection",this);
		ib2=new Thumbnails(332,236,get_Sprite_region(197,171,"bars/injections/2.png"),2,true,"injection",this);
		ib3=new Thumbnails(49,462,get_Sprite_region(197,171,"bars/injections/3.png"),3,Prefs.getunlockinjection3(),"injection",this);
		ib4=new Thumbnails(313,462,get_Sprite_region(197,171,"bars/injections/4.png"),4,Prefs.getunlockinjection4(),"injection",this);
		ib5=new Thumbnails(49,690,get_Sprite_region(197,171,"bars/injections/5.png"),5,Prefs.getunlockinjection5(),"injection",this);
		ib6=new Thumbnails(313,690,get_Sprite_region(197,171,"bars/injections/6.png"),6,Prefs.getunlockinjection6(),"injection",this);
		
		// Eight invisible 204x42 rows, 60 px apart from y 261 to y 681 on the task board. Each one
		// later carries one task sprite.
		tr1=new Rectangle(167,261,204,42,this.getVertexBufferObjectManager());
		tr2=new Rectangle(167,321,204,42,this.getVertexBufferObjectManager());
		tr3=new Rectangle(167,381,204,42,this.getVertexBufferObjectManager());
		tr4=new Rectangle(167,441,204,42,this.getVertexBufferObjectManager());
		tr5=new Rectangle(167,501,204,42,this.getVertexBufferObjectManager());
		tr6=new Rectangle(167,561,204,42,this.getVertexBufferObjectManager());
		tr7=new Rectangle(167,621,204,42,this.getVertexBufferObjectManager());
		tr8=new Rectangle(167,681,204,42,this.getVertexBufferObjectManager());
		
		// Both cuff images sit at the same spot. sphygamanometer1 is the idle state with the tap
		// area r14, and sphygamanometer2 is the pumping state with bp1..bp3. bp() and r14 switch
		// between the two.
		sphygamanometer1=new Sprite(10,440,get_Sprite_region(192,391,"tools/14a.png"),this.getVertexBufferObjectManager());
		sphygamanometer2=new Sprite(10,440,get_Sprite_region(192,391,"tools/14b.png"),this.getVertexBufferObjectManager());
		spoon=new AnimatedSprite(200,330,get_animatedSprite_region(369,86,"diseases/spoon.png", 3, 1),this.getVertexBufferObjectManager());
		// Pressing the pump starts looped animations on bp1 and bp2. When bp2's animation starts,
		// bp3 plays a single pass with its sound, and that pass ending calls bp(). Releasing the
		// finger also calls bp(), so either event returns to the idle cuff.
		bp1=new AnimatedSprite(-8,227,get_animatedSprite_region(282,74,"tools/pump.png",3,1),this.getVertexBufferObjectManager()){
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {	
				if (pSceneTouchEvent.isActionDown()) {
					
					bp1.animate(120,true);
					bp2.animate(220,true,new AnimatedSprite.IAnimationListener(){
	            
	   	        	     @Override
	   	        	     public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount)
	   	        	     {
	   	        	    	 bp3.animate(330,false,new AnimatedSprite.IAnimationListener(){
	   	        	             
	   	        		        	     @Override
	   	        		        	     public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount)
	   	        		        	     {
	   	        		        	    	 if(Settings.SoundsEnable){
	   	        		        	    		 bpse.play();
	   	        		        	    	 }
	   	        		        	     }
	   	        		        	     @Override
	   	        		        	   public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,int pRemainingLoopCount, int pInitialLoopCount) {}
	   	        		        	 
	   	        		 	         @Override
	   	        		 	         public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,int pOldFrameIndex, int pNewFrameIndex) {}
	   	        		 	
	   	        		 	         @Override
	   	        		 	       public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
	   	        		 	    	 bp();
	   	        		        	  }});
	   	        	     }
	   	        	     @Override
	   	        	   public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,int pRemainingLoopCount, int pInitialLoopCount) {}
	   	        	 
	   	 	         @Override
	   	 	         public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,int pOldFrameIndex, int pNewFrameIndex) {}
	   	 	
	   	 	         @Override
	   	 	       public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
	   	 	    	 
	   	        	  }});
				}
				
				if (pSceneTouchEvent.isActionUp()) {
					bp();
				}
				return true;			
			}
		};
		bp2=new AnimatedSprite(114,136,get_animatedSprite_region(243,85,"tools/pump2.png",3,1),this.getVertexBufferObjectManager());	
		bp3=new AnimatedSprite(31,26,get_animatedSprite_region(186,304,"tools/bp.png",3,2),this.getVertexBufferObjectManager());
		dropper=new AnimatedSprite(262,180,get_animatedSprite_region(226,231,"diseases/dropper.png",2,2),this.getVertexBufferObjectManager());
		
		headswelling=new headswelling(27,126,get_animatedSprite_region(254,126,"diseases/head.png",2,1),this.getVertexBufferObjectManager(),this,r7);
		thermometer= new AnimatedSprite(205,302,get_animatedSprite_region(268,293,"diseases/thermometer.png",2,3),this.getVertexBufferObjectManager());
		// Pressing the stethoscope sets the patient's eyes and lips to tile 6 and plays a cough.
		// Its child r15 does the heart detection while it is dragged.
		stethoscope=new Sprite(426,529,get_Sprite_region(439,291,"tools/15.png"),this.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					patient.eyes.setCurrentTileIndex(6);
					patient.lips.setCurrentTileIndex(6);
					if(Settings.SoundsEnable){
						cough.play();
					}
				 }
				// Dragging follows the finger only while the current x is between 140 and 510. The
				// test uses the position before this move, so once the stethoscope is pushed
				// outside that band it stops following until released. Subtracting a third of its
				// size keeps the grip under the finger.
				if (pSceneTouchEvent.isActionMove()&&getX()>=140&&getX()<=510) {
					setPosition(pSceneTouchEvent.getX() - this.getWidthScaled() /3, pSceneTouchEvent.getY() - this.getHeightScaled() / 3);
					
				}
				// On release the face is reset and the heartbeat is paused. The heart's tag goes
				// back to 0 so the next contact plays the beat again, the vibrator is cancelled,
				// and the stethoscope snaps back to 426,529.
				if (pSceneTouchEvent.isActionUp()) {
					patient.eyes.setCurrentTileIndex(0);
					patient.lips.setCurrentTileIndex(0);
					if(heartbeat.isPlaying()){
						heartbeat.pause();
						stethoscope.setTag(1);
						
					}
					heart.setTag(0);
					myvibrator.cancel();
					setPosition(426,529);
				}
				return true;			
			}
		};
		
		// The rotation centre 278,280 is the middle of the 556x561 image, so arrow swipes spin the
		// toolbox, with every tool attached to it, about its centre.
		toolbox=new Sprite(-10,680,get_Sprite_region(556,561,"toolbox.png"),this.getVertexBufferObjectManager());	
		toolbox.setRotationCenter(278,280);
		desk=new Sprite(125,824,get_Sprite_region(289,146,"desk1.png"),this.getVertexBufferObjectManager());
		
		// Every frame HeartScale moves 0.01 toward one end of its range. For example, starting at
		// 0.9 it grows for 31 frames to about 1.21, then shrinks back below 1.0 and turns again.
		// The scale is applied only while the heart's tag is 1, which r15 sets on contact.
		heart=new Sprite(190,520,get_Sprite_region(120,84,"diseases/heart.png"),this.getVertexBufferObjectManager()){
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
					if(HeartScale<1.0){
		    			HeartGrowing = true;
		    		}else if(HeartScale>1.2){
		    			HeartGrowing = false;                                   
		    		}
		    		if(!HeartGrowing){
		    			HeartScale -= 0.01;
		    		}else{
		    			HeartScale += 0.01;
		    		}
		    		if(heart.getTag()==1){
		    			setScale(HeartScale);
		    		}
					super.onManagedUpdate(pSecondsElapsed);
				}
			};
			board=new Sprite(0,185,get_Sprite_region(540,775,"board.png"),this.getVertexBufferObjectManager());
		arrow=new Sprite(43,16,get_Sprite_region(198,102,"arrow.png"),this.getVertexBufferObjectManager()){
			 
			 @Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) 
				{
					int action= pSceneTouchEvent.getAction();
					if(action==TouchEvent.ACTION_DOWN){
						// Only the touch-down x is kept. firstx is not updated during moves, so
						// the swipe direction is always judged against the original press point.
						firstx=pSceneTouchEvent.getX();
						
					}
					
					// Once the finger is more than 10 px from the press point, each move event
					// turns the toolbox by 5 degrees. For example, pressing at x 200 and moving to
					// 180 gives a gap of 20, and because firstx is larger the toolbox turns -5 on
					// that event and on every later move event that stays left of 190.
					if(action==TouchEvent.ACTION_MOVE && (Math.abs(firstx - pSceneTouchEvent.getX())>10)){
						
						if (firstx > pSceneTouchEvent.getX()){
							toolbox.setRotation(toolbox.getRotation()-5);
						} else if (firstx < pSceneTouchEvent.getX()) {
							toolbox.setRotation(toolbox.getRotation()+5);
						}
					}
					return true;
		 }};
		 xscan=new Sprite(35,60,get_Sprite_region(472, 709, "xscan.png"),this.getVertexBufferObjectManager());	 
		 fracture=new Sprite(330,568,get_Sprite_region(89,141,"broken.png"),this.getVertexBufferObjectManager());
		
		 // Holding the x-ray button pauses its blinking animation and shows the scan, which
		 // reveals the fracture only when the bruise ailment made it visible. Releasing hides the
		 // scan and resumes the animation.
		 xray=new AnimatedSprite(393,332,get_animatedSprite_region(332,169,"xray.png",2,1),this.getVertexBufferObjectManager()){
			 @Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						if(Settings.SoundsEnable){
				    		try {
								lightse.play();
							} catch (SoundReleasedException e) {
								e.printStackTrace();
							}
				    	}
						xray.PauseAnimation();
						xscan.setVisible(true);

					}
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						xscan.setVisible(false);
						xray.ResumeAnimation();
					}
					return true;
				}
		 };
		 // The task board is visible only while this button is held down.
		 tasksbtn=new AnimatedSprite(-23,298,get_animatedSprite_region(332,169,"tasks.png",2,1),this.getVertexBufferObjectManager()){
			 @Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						if(Settings.SoundsEnable){
				    		try {
								click.play();
							} catch (SoundReleasedException e) {
								e.printStackTrace();
							}
						}
						board.setVisible(true);
	
					}
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						
						board.setVisible(false);
					}
					return true;
				}
		 };
		 // Three pimples on each cheek. next's update counts the pimple task done once all six
		 // report tag 1.
		 pimple1=new pimple(123,317,get_thumbSprite_region(15,14,"diseases/pimple.png"),this.getVertexBufferObjectManager(),r1,TreatmentActivity.this);
		 pimple2=new pimple(144,331,get_thumbSprite_region(15,14,"diseases/pimple.png"),this.getVertexBufferObjectManager(),r1,TreatmentActivity.this);
		 pimple3=new pimple(121,340,get_thumbSprite_region(15,14,"diseases/pimple.png"),this.getVertexBufferObjectManager(),r1,TreatmentActivity.this);
		 
		 pimple4=new pimple(277,316,get_thumbSprite_region(15,14,"diseases/pimple.png"),this.getVertexBufferObjectManager(),r1,TreatmentActivity.this);
		 pimple5=new pimple(297,333,get_thumbSprite_region(15,14,"diseases/pimple.png"),this.getVertexBufferObjectManager(),r1,TreatmentActivity.this);
		 pimple6=new pimple(304,306,get_thumbSprite_region(15,14,"diseases/pimple.png"),this.getVertexBufferObjectManager(),r1,TreatmentActivity.this);
		 
		 cut1=new cut(289,540,get_thumbSprite_region(51,56,"diseases/cut.png"),this.getVertexBufferObjectManager(),r6,TreatmentActivity.this);
		 cut2=new cut(93,570,get_thumbSprite_region(51,56,"diseases/cut.png"),this.getVertexBufferObjectManager(),r6,TreatmentActivity.this);
		

		 redeyes=new redeyes(0,0,get_thumbSprite_region(280,113,"patient/"+Settings.PatientNumber+"/red.png"),this.getVertexBufferObjectManager(),r9,TreatmentActivity.this);
		 myshivering=new shivering(0,0,get_animatedSprite_region(851,589,"diseases/shiver.png",2,1),this.getVertexBufferObjectManager(),TreatmentActivity.this,r1);
		 runnynose=new runnynose(183,307,get_animatedSprite_region(183,65,"diseases/flu.png",3,1),this.getVertexBufferObjectManager(),TreatmentActivity.this,r11);
		 mysorethroat=new sorethroat(187,454,get_animatedSprite_region(134,139,"diseases/sorethroat.png",2,2),this.getVertexBufferObjectManager(),TreatmentActivity.this,r8);
		 myfever=new fever(70,154,get_animatedSprite_region(614,144,"diseases/fever.png",2,1),this.getVertexBufferObjectManager(),TreatmentActivity.this,r8);
		 scratch1=new scratch(128,350,get_thumbSprite_region(41,41,"diseases/scratch.png"),this.getVertexBufferObjectManager(),r2,1,TreatmentActivity.this);
		 scratch2=new scratch(290,338,get_thumbSprite_region(41,41,"diseases/scratch.png"),this.getVertexBufferObjectManager(),r2,2,TreatmentActivity.this);
		 scratch3=new scratch(100,520,get_thumbSprite_region(41,41,"diseases/scratch.png"),this.getVertexBufferObjectManager(),r2,3,TreatmentActivity.this);
		 
		 // Each help sprite starts at x 550, just past the 540-wide camera, and is hidden. The
		 // help sprite is handed to both the Tool and the MyToolRect of the same number.
		 toolhelp1= new Sprite(550,150,get_Sprite_region(156,162, "tools/help/1.png"),this.getVertexBufferObjectManager());
		 toolhelp2= new Sprite(550,150,get_Sprite_region(156,162, "tools/help/2.png"),this.getVertexBufferObjectManager());
		 toolhelp3= new Sprite(550,150,get_Sprite_region(156,162, "tools/help/3.png"),this.getVertexBufferObjectManager());
		 toolhelp4= new Sprite(550,150,get_Sprite_region(156,162, "tools/help/4.png"),this.getVertexBufferObjectManager());
		 toolhelp5= new Sprite(550,150,get_Sprite_region(156,162, "tools/help/5.png"),this.getVertexBufferObjectManager());
		 toolhelp6= new Sprite(550,150,get_Sprite_region(156,162, "tools/help/6.png"),this.getVertexBufferObjectManager());
		 toolhelp7= new Sprite(550,150,get_Sprite_region(156,162, "tools/help/7.png"),this.getVertexBufferObjectManager());
		 toolhelp8= new Sprite(550,150,get_Sprite_region(156,162, "tools/help/8.png"),this.getVertexBufferObjectManager());
		 toolhelp9= new Sprite(550,150,get_Sprite_region(156,162, "tools/help/9.png"),this.getVertexBufferObjectManager());
		 toolhelp10= new Sprite(550,150,get_Sprite_region(156,162, "tools/help/10.png"),this.getVertexBufferObjectManager());
		 toolhelp11= new Sprite(550,150,get_Sprite_region(156,162, "tools/help/11.png"),this.getVertexBufferObjectManager());
		 toolhelp12= new Sprite(550,150,get_Sprite_region(156,162, "tools/help/12.png"),this.getVertexBufferObjectManager());
		 toolhelp13= new Sprite(550,150,get_Sprite_region(156,162, "tools/help/13.png"),this.getVertexBufferObjectManager());
		 // An invisible 100x80 holder for the coin count. It is shown whenever an item bar or the
		 // gift panel lands, and hidden again when giftsmover2 starts.
		 coinbox=new Rectangle(374,100,100,80,this.getVertexBufferObjectManager());
		  // r1t..r13t are the tools' touch rectangles and the only tool parts registered in
		  // registertouch. Each is built with the same number, position, small int argument and
		  // help sprite as the Tool of the same number below.
		  r1t=new MyToolRect(43,14,72,119,342,353,this.getVertexBufferObjectManager(),"1",r1,2,toolhelp1,this);
		  r2t=new MyToolRect(45,39,70,75,181,0,this.getVertexBufferObjectManager(),"2",r2,2,toolhelp2,this);
		  r3t=new MyToolRect(45,39,70,68,391,152,this.getVertexBufferObjectManager(),"3",r3,1,toolhelp3,this);
		  r4t=new MyToolRect(34,19,91,115,259,391,this.getVertexBufferObjectManager(),"4",r4,6,toolhelp4,this);
		  r5t=new MyToolRect(41,43,70,70,400,265,this.getVertexBufferObjectManager(),"5",r5,7,toolhelp5,this);
		  r6t=new MyToolRect(38,31,80,89,148,397,this.getVertexBufferObjectManager(),"6",r6,0,toolhelp6,this);
		  r7t=new MyToolRect(36,29,80,94,4,253,this.getVertexBufferObjectManager(),"7",r7,5,toolhelp7,this);
		  r8t=new MyToolRect(36,46,85,68,5,156,this.getVertexBufferObjectManager(),"8",r8,4,toolhelp8,this);
		  r9t=new MyToolRect(45,29,72,89,266,8,this.getVertexBufferObjectManager(),"9",r9,4,toolhelp9,this);
		  r10t=new MyToolRect(43,35,73,84,53,343,this.getVertexBufferObjectManager(),"10",r10,4,toolhelp10,this);
		  r11t=new MyToolRect(36,39,79,76,354,62,this.getVertexBufferObjectManager(),"11",r11,4,toolhelp11,this);
		  r12t=new MyToolRect(35,37,81,79,34,80,this.getVertexBufferObjectManager(),"12",r12,4,toolhelp12,this);
		  r13t=new MyToolRect(40,36,70,82,92,32,this.getVertexBufferObjectManager(),"13",r13,4,toolhelp13,this);
		  mytools=new ArrayList<Tool>();
		  
		  tool1=new Tool(342,353,get_animatedSprite_region(304,152,"tools/1.png",2,1),this.getVertexBufferObjectManager(),"1",r1,2,toolhelp1,this);
		  tool2=new Tool(181,0,get_animatedSprite_region(304,152,"tools/2.png",2,1),this.getVertexBufferObjectManager(),"2",r2,2,toolhelp2,this);
		  tool3=new Tool(391,152,get_animatedSprite_region(304,152,"tools/3.png",2,1),this.getVertexBufferObjectManager(),"3",r3,1,toolhelp3,this);
		  tool4=new Tool(259,391,get_animatedSprite_region(304,152,"tools/4.png",2,1),this.getVertexBufferObjectManager(),"4",r4,6,toolhelp4,this);
		  tool5=new Tool(400,265,get_animatedSprite_region(304,152,"tools/5.png",2,1),this.getVertexBufferObjectManager(),"5",r5,7,toolhelp5,this);
		  tool6=new Tool(148,397,get_animatedSprite_region(304,152,"tools/6.png",2,1),this.getVertexBufferObjectManager(),"6",r6,0,toolhelp6,this);
		  tool7=new Tool(4,253,get_animatedSprite_region(304,152,"tools/7.png",2,1),this.getVertexBufferObjectManager(),"7",r7,5,toolhelp7,this);
		  tool8=new Tool(5,156,get_animatedSprite_region(304,152,"tools/8.png",2,1),this.getVertexBufferObjectManager(),"8",r8,4,toolhelp8,this);
		  tool9=new Tool(266,8,get_animatedSprite_region(304,152,"tools/9.png",2,1),this.getVertexBufferObjectManager(),"9",r9,4,toolhelp9,this);
		  tool10=new Tool(53,343,get_animatedSprite_region(304,152,"tools/10.png",2,1),this.getVertexBufferObjectManager(),"10",r10,4,toolhelp10,this);
		  tool11=new Tool(354,62,get_animatedSprite_region(304,152,"tools/11.png",2,1),this.getVertexBufferObjectManager(),"11",r11,4,toolhelp11,this);
		  tool12=new Tool(34,80,get_animatedSprite_region(304,152,"tools/12.png",2,1),this.getVertexBufferObjectManager(),"12",r12,4,toolhelp12,this);
		  tool13=new Tool(92,32,get_animatedSprite_region(304,152,"tools/13.png",2,1),this.getVertexBufferObjectManager(),"13",r13,4,toolhelp13,this);
		
		  mytools.add(tool1);
		  mytools.add(tool2);
		  mytools.add(tool3);
		  mytools.add(tool4);
		  mytools.add(tool5);
		  mytools.add(tool6);
		  mytools.add(tool7);
		  mytools.add(tool8);
		  mytools.add(tool9);
		  mytools.add(tool10);
		  mytools.add(tool11);
		  mytools.add(tool12);
		  mytools.add(tool13);
		  
		 // r1..r13 are invisible tips attached to each tool in AttachChilds. The ones with
		 // onManagedUpdate overrides test collisions against patient parts every frame, so they
		 // act while the tool is dragged.
		 r1=new Rectangle(34,0,24,23,this.getVertexBufferObjectManager()){
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
			super.onManagedUpdate(pSecondsElapsed);	
			}
		 };
		 r2=new Rectangle(42,4,70,77,this.getVertexBufferObjectManager());
		 // The tablet tool's tip touching the lips while the fever is on the patient drops the
		 // tablet bar once. The bar's tag guards against restarting the slide on every later frame
		 // of contact. The tablet thumbnails become touchable only after the 1.5 s slide ends.
		 r3=new Rectangle(40,1,87,58,this.getVertexBufferObjectManager()){
		 	@Override
		 	protected void onManagedUpdate(float pSecondsElapsed) {
		 		if(collidesWith(patient.lips)&&myfever.hasParent()){
		 			if(tabletbar.getTag()==0){
		 				tabletbar.setTag(1);
		 				tabletbar.registerEntityModifier(new MoveYModifier(1.5f,-940,-40, new IEntityModifier.IEntityModifierListener() {
		 					
		 					@Override
		 					public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
		 						if(Settings.SoundsEnable&&myfever.getTag()==0){
		 							try {
		 								barse.play();
		 							} catch (SoundReleasedException e) {
		 								e.printStackTrace();
		 							}
		 						}
		 					}
		 					
		 					@Override
		 					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		 						coinbox.setVisible(true);
		 						scene.registerTouchArea(tabletbar);
		 						scene.registerTouchArea(tb1);
		 						scene.registerTouchArea(tb2);
		 						scene.registerTouchArea(tb3);
		 						scene.registerTouchArea(tb4);
		 						scene.registerTouchArea(tb5);
		 						scene.registerTouchArea(tb6);
		 					}
		 				}));
		 			}
		 		}
		 		super.onManagedUpdate(pSecondsElapsed);
		 	}
		 };
		 r4=new Rectangle(22,21,58,46,this.getVertexBufferObjectManager()){
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// Syrup on the lips while the sore throat is active fades it out over 4 s while
				// the spoon animation plays. The sore throat's tag, set on first contact, starts
				// this once.
				if(collidesWith(patient.lips)&&mysorethroat.hasParent()&&Settings.has_sorethroat&&mysorethroat.getTag()==0){
					mysorethroat.setTag(1);
					mysorethroat.registerEntityModifier(new AlphaModifier(4,1,0,new IEntityModifier.IEntityModifierListener(){
		
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
							tool4.setVisible(false);
							spoon.setVisible(true);
							spoon.animate(520,false,new AnimatedSprite.IAnimationListener(){
								@Override
								public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
								patient.eyes.setCurrentTileIndex(3);
								patient.lips.setCurrentTileIndex(3);
								
									if(Settings.SoundsEnable){
										try {
											syrupse.play();
										} catch (SoundReleasedException e) {
											e.printStackTrace();
										}
									}
								}

								@Override
								public void onAnimationLoopFinished(
										AnimatedSprite pAnimatedSprite,
										int pRemainingLoopCount,
										int pInitialLoopCount) {
								}

								@Override
								public void onAnimationFrameChanged(
										AnimatedSprite pAnimatedSprite,
										int pOldFrameIndex, int pNewFrameIndex) {
								}

								@Override
								public void onAnimationFinished(
										AnimatedSprite pAnimatedSprite) {
								spoon.setVisible(false);
								}});
						}
		
						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							patient.eyes.setCurrentTileIndex(0);
							patient.lips.setCurrentTileIndex(0);
							tool4.setVisible(true);
							mysorethroat.setVisible(false);
							// The sore throat sprite may already be gone from its parent, so
							// detachSelf runs only when it still has one. The task tick, the
							// cleared flag and the one-time taste sound (guarded by r4's tag)
							// follow.
							if(mysorethroat.hasParent()){
								mysorethroat.detachSelf();
							}
							t3.setCurrentTileIndex(1);					
							Settings.has_sorethroat=false;
							mysorethroat.setTag(1);
							
							if(r4.getTag()==0&&Settings.SoundsEnable){
								try {
									taste.play();
								} catch (SoundReleasedException e) {
									e.printStackTrace();
								}
								r4.setTag(1);
							}
						}
		
				}));	
				}
			super.onManagedUpdate(pSecondsElapsed);
			}
		 };
		 r5=new Rectangle(41,0,80,83,this.getVertexBufferObjectManager()){

				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
			super.onManagedUpdate(pSecondsElapsed);
			}
		 };
		 r6=new Rectangle(54,0,88,88,this.getVertexBufferObjectManager());
		
		 // The head-bandage tool's tip touching the swollen head drops the bandage bar. It works
		 // like r3, with the bar's tag making the slide a one-shot.
		 r7=new Rectangle(1,1,122,89,this.getVertexBufferObjectManager()){
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				if(collidesWith(headswelling)&&headswelling.hasParent()){	
		        	 if(headbandagebar.getTag()==0){
		        		 headbandagebar.setTag(1);
		        		 headbandagebar.registerEntityModifier(new MoveYModifier(1.5f,-940,-40, new IEntityModifier.IEntityModifierListener() {
			         			
		        				@Override
		        				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		        					if(Settings.SoundsEnable&&headswelling.getTag()==0){
		        						try {
		        							barse.play();
		        						} catch (SoundReleasedException e) {
		        							e.printStackTrace();
		        						}
		        					}
		        				}
		        				
		        				@Override
		        				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		        					coinbox.setVisible(true);
		        					scene.registerTouchArea(headbandagebar);
		        					scene.registerTouchArea(hb1);
		        					scene.registerTouchArea(hb2);
		        					scene.registerTouchArea(hb3);
		        					scene.registerTouchArea(hb4);
		        					scene.registerTouchArea(hb5);
		        					scene.registerTouchArea(hb6);
		        				}
		        			}));	 
		        	 }
				}
		
				super.onManagedUpdate(pSecondsElapsed);
			}
		 };
		 r8=new Rectangle(65,3,42,34,this.getVertexBufferObjectManager()){
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
					super.onManagedUpdate(pSecondsElapsed);
				}
			};
			r9=new Rectangle(8,11,56,37,this.getVertexBufferObjectManager()){

				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
					// Eye drops: the dropper plays at its own spot, then again at 150,180, then
					// the red eyes fade over 2 s. Blinking is paused meanwhile and resumed at the
					// end. tool9's tag, set on first contact, starts this once.
					if(collidesWith(redeyes)&&redeyes.hasParent()&&Settings.has_redeyes&&tool9.getTag()==0){
						if(Settings.SoundsEnable){
							try {
								sblink.play();
							} catch (SoundReleasedException e) {
								e.printStackTrace();
							}
						}
						tool9.setVisible(false);
						tool9.setTag(1);
						dropper.setVisible(true);
						dropper.animate(320,false,new AnimatedSprite.IAnimationListener(){
							
							@Override
							public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
							patient.blink.PauseAnimation();
							patient.blink.setCurrentTileIndex(0);
							
							patient.eyes.setCurrentTileIndex(4);
							patient.lips.setCurrentTileIndex(4);
								if(Settings.SoundsEnable){
									try {
										dropperse.play();
									} catch (SoundReleasedException e) {
										e.printStackTrace();
									}
								}
							}
							
							@Override
							public void onAnimationLoopFinished(
									AnimatedSprite pAnimatedSprite,
									int pRemainingLoopCount, int pInitialLoopCount) {
							}

							@Override
							public void onAnimationFrameChanged(
									AnimatedSprite pAnimatedSprite,
									int pOldFrameIndex, int pNewFrameIndex) {
							}

							@Override
							public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
							// The second drop plays at 150,180 so it lands on the other eye. Only
							// after that pass finishes do the red eyes start fading.
							dropper.setPosition(150,180);
							dropper.animate(320,false,new AnimatedSprite.IAnimationListener(){
			            
			   	        	     @Override
			   	        	     public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount)
			   	        	     {
			   	        	    	 if(Settings.SoundsEnable){
											try {
												dropperse.play();
											} catch (SoundReleasedException e) {
												e.printStackTrace();
											}
										}
			   	        	     }
			   	        	     @Override
			   	        	   public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,int pRemainingLoopCount, int pInitialLoopCount) {}
			   	        	 
			   	 	         @Override
			   	 	         public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,int pOldFrameIndex, int pNewFrameIndex) {}
			   	 	
			   	 	         @Override
			   	 	       public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			   	 	         // dropper's tag is reset here, but the one-shot guard for this
			   	 	         // sequence is tool9's tag, set to 1 at contact and never cleared
			   	 	         // here, so eye drops run once per screen.
			   	 	         dropper.setTag(0);
			   	 	          redeyes.registerEntityModifier(new AlphaModifier(2,1,0, new IEntityModifier.IEntityModifierListener(){
			   		    				
		           				@Override
		           				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {		
		           				}
		           				
		           				@Override
		           				public void onModifierFinished(IModifier<IEntity>pModifier, IEntity pItem) {
		           				// The fade's end restores the face and blinking, detaches the red
		           				// eyes, ticks task t5 and clears the red-eyes flag that next's
		           				// completion check reads.
		           				redeyes.setVisible(false);
		           				
		           				patient.blink.ResumeAnimation();
		           				
		           				patient.eyes.setCurrentTileIndex(0);
		           				patient.lips.setCurrentTileIndex(0);
		           			
		           				if(redeyes.hasParent()){
		           					redeyes.detachSelf();
		           				}
								t5.setCurrentTileIndex(1);					
								Settings.has_redeyes=false;
								redeyes.setTag(1);
								dropper.setVisible(false);					
								tool9.setVisible(true);
							}}));
			   	        	  }});
			   }
						});
					}	
			super.onManagedUpdate(pSecondsElapsed);
			}
		 };
		 r10=new Rectangle(42,4,84,81,this.getVertexBufferObjectManager());
		 // While this tip touches the lips, the face is held at tile 5 every frame. The mouth
		 // sound plays only on the first frame of each contact because the tag resets to 0 when
		 // contact ends.
		 r11=new Rectangle(46,0,56,54,this.getVertexBufferObjectManager()){
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				if(collidesWith(patient.lips)){
					
					if(r11.getTag()==0){
						r11.setTag(1);
						if(Settings.SoundsEnable){
							try {
								mouths.play();
							} catch (SoundReleasedException e) {
								e.printStackTrace();
							}
						}
					}
					patient.eyes.setCurrentTileIndex(5);
					patient.lips.setCurrentTileIndex(5);
				}
				else{
					r11.setTag(0);
				}
			super.onManagedUpdate(pSecondsElapsed);
			}
		 };
		 r12=new Rectangle(3,86,33,33,this.getVertexBufferObjectManager());
		 // On first lip contact the thermometer replaces its tool. With the fever active it plays
		 // one 520 ms-per-frame pass. Otherwise it shows frame 0 for a 2 s timer. Either path
		 // hides it again, clears its tag for reuse and plays the fever sound once, guarded by
		 // r13's tag.
		 r13=new Rectangle(2,45,53,50,this.getVertexBufferObjectManager()){
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				if(collidesWith(patient.lips)){
					if(thermometer.getTag()==0){
						thermometer.setVisible(true);
						tool13.setVisible(false);
						thermometer.setTag(1);
						if(myfever.hasParent() && Settings.has_fever){
							thermometer.animate(520,false,new AnimatedSprite.IAnimationListener(){
	            
	   	        	     @Override
	   	        	     public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount)
	   	        	     {
	   	        	    	  if(Settings.SoundsEnable){
									try {
										thermometerse.play();
									} catch (SoundReleasedException e) {
										e.printStackTrace();
									}
								}
	   	        	     }
	   	        	     @Override
	   	        	   public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,int pRemainingLoopCount, int pInitialLoopCount) {}
	   	        	 
	   	 	         @Override
	   	 	         public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,int pOldFrameIndex, int pNewFrameIndex) {}
	   	 	
	   	 	         @Override
	   	 	       public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
	   	 	         thermometer.setTag(0);
	   	        	  thermometer.setVisible(false);
	   	        	  tool13.setVisible(true);
					  if(r13.getTag()==0&&Settings.SoundsEnable){
							try {
								fever.play();
							} catch (SoundReleasedException e) {
								e.printStackTrace();
							}
						   r13.setTag(1);
							}
	   	        	  }});
						}
						else{
						 thermometer.setCurrentTileIndex(0);
						 // The same mytimer field is reused for other one-shot timers, so it
						 // always holds only the most recently registered one.
						 mEngine.registerUpdateHandler(mytimer = new TimerHandler(2f, false,new ITimerCallback() 
						 {
						     public void onTimePassed( final TimerHandler pTimerHandler)
							 {	
						    	 thermometer.setVisible(false);
		   	        	  		 tool13.setVisible(true);
						    	 thermometer.setTag(0);
		   	        	  		if(r13.getTag()==0&&Settings.SoundsEnable){
		   	        	  				try {
		   	        	  					fever.play();
		   	        	  				} catch (SoundReleasedException e) {
		   	        	  					e.printStackTrace();
		   	        	  				}
		   	        	  			r13.setTag(1);
		   	        	  			}
							 }
						 }));
						}
					}

				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		 };
		 // An invisible 200x280 tap area over the idle cuff. Releasing on it switches to the
		 // pumping cuff and swaps the touch areas, so only one of r14 and bp1 is touchable at a
		 // time.
		 r14=new Rectangle(0,0,200,280,this.getVertexBufferObjectManager()){
			 @Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){	
						
					}
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
						sphygamanometer1.setVisible(false);
						scene.unregisterTouchArea(r14);
						sphygamanometer2.setVisible(true);
						scene.registerTouchArea(bp1);
					}
					return true;
				}
		 };
		 // The stethoscope tip over the heart starts the looping heartbeat once, guarded by the
		 // heart's tag, and vibrates for 4 ms every frame, which gives a continuous buzz while the
		 // tip stays there. The heart is visible only while they overlap.
		 r15=new Rectangle(2,0,71,71,this.getVertexBufferObjectManager()){
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				if(collidesWith(heart)){
					if(heart.getTag()==0){
						heart.setTag(1);
						if(Settings.SoundsEnable){
							try {
								heartbeat.play();
							} catch (MusicReleasedException e) {
								e.printStackTrace();
							}
						}
					}
					myvibrator.vibrate(4);
					heart.setVisible(true);
				}
				else{
					heart.setVisible(false);
				}
			super.onManagedUpdate(pSecondsElapsed);
			}
		 };
		 // The rope starts at y 961, just below the screen, and is later reattached into giftr.
		 // Releasing it starts giftsmover and clears its tag, which stops its pulse.
		 rope =new Sprite(-1,961,get_Sprite_region(97,502,"rope.png"),this.getVertexBufferObjectManager()){
			 @Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					int action = pSceneTouchEvent.getAction();
												
					if (action == TouchEvent.ACTION_DOWN) {
						if(Settings.SoundsEnable){
							click.play();							
						}
					}							
					if (action == TouchEvent.ACTION_UP) {
						giftr.registerEntityModifier(giftsmover);						
						rope.setTag(0);
					}
					
					return true;
				}
			 @Override
			 protected void onManagedUpdate(float pSecondsElapsed) {
					// The rope's pulse steps the shared itemScale by 0.004 per frame between about
					// 1 and 1.08, but applies it only while the rope's tag is 1.
					if(itemScale<1){
		    			itemGrowing = true;
		    		}else if(itemScale>1.08){
		    			itemGrowing = false;                                   
		    		}
		    		if(!itemGrowing){
		    			itemScale -= 0.004;
		    		}else{
		    			itemScale += 0.004;
		    		}
		    		if(rope.getTag()==1){
		    			setScale(itemScale);
		    		}
					super.onManagedUpdate(pSecondsElapsed);
				}
		 };
		 
		 // The done button. It is attached from the start but stays hidden and untouchable until
		 // next() runs, while its onManagedUpdate runs the completion checks every frame all
		 // along.
		 next=new AnimatedSprite(180,860,get_animatedSprite_region(342,74,"done.png",2,1),this.getVertexBufferObjectManager()){
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) 
				{
					int action=pSceneTouchEvent.getAction();	
					
						if(action==TouchEvent.ACTION_DOWN){
							this.setCurrentTileIndex(1);
							if(Settings.SoundsEnable){
								try {
									click.play();
								} catch (SoundReleasedException e) {
									e.printStackTrace();
								}
							}
							// Touch areas are cleared before getrating, which clears them again
							// and then registers the score-screen buttons. The button then removes
							// itself so the score screen cannot be opened twice.
							scene.clearTouchAreas();
							getrating();
							scene.unregisterTouchArea(this);
							detachSelf();
						}
						if(action==TouchEvent.ACTION_UP){
							FlurryAgent.logEvent("Next Clicked");
							this.setCurrentTileIndex(0);
						}
						
					return true;
				}
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
					if(itemScale<1){
		    			itemGrowing = true;
		    		}else if(itemScale>1.08){
		    			itemGrowing = false;                                   
		    		}
		    		if(!itemGrowing){
		    			itemScale -= 0.004;
		    		}else{
		    			itemScale += 0.004;
		    		}
		    		// The pulse applies only while the tag is 0. AttachChilds sets the tag to 1,
		    		// next() sets it to 0, and a back press sets it to 1 while the exit dialog is
		    		// open.
		    		if(next.getTag()==0){
		    			setScale(itemScale);
		    		}
		    		// Multi-part ailments are counted here instead of in their own sprites. Each
		    		// pimple, scratch and cut reports tag 1 when treated, and all parts must
		    		// report before the task ticks and the flag clears.
		    		if(pimple1.getTag() == 1 && pimple2.getTag() == 1 && pimple3.getTag() == 1 && pimple4.getTag() == 1 && pimple5.getTag() == 1 && pimple6.getTag()==1){
		    			t7.setCurrentTileIndex(1);//task complete
		    			Settings.has_pimple=false;
		    		}
		    		if(scratch1.getTag() == 1 && scratch2.getTag() == 1 && scratch3.getTag() == 1){
		    			t2.setCurrentTileIndex(1);//task complete
		    			Settings.has_scratch=false;
		    		}
		    		if( cut1.getTag()==1 && cut2.getTag()==1 ){
		    			t1.setCurrentTileIndex(1);//task complete
		    			Settings.has_cut=false;
		    		}
		    		// This runs once, when every disease flag in Settings is false, and giftr's
		    		// tag then blocks it from running again. The cut flag starts true in
		    		// resetsettings, so the cut task always has to be finished before the gift
		    		// panel is built.
		    		if(Settings.has_fever==false && Settings.has_sorethroat==false && Settings.has_scratch==false && Settings.has_redeyes==false && Settings.has_runnynose==false && Settings.has_pimple==false && Settings.has_shivering==false && Settings.has_bruise==false && Settings.has_swelling==false && Settings.has_headswelling==false && Settings.has_cut==false && giftr.getTag()==0){
		    			giftr.setTag(1);
		    			if(Settings.SoundsEnable){
		    				try {
		    					completese.play();
		    				} catch (SoundReleasedException e) {
		    					e.printStackTrace();
		    				}
		    			}
		    			arrow.setVisible(false);
		    			rope.setVisible(true);
		    			// Touch is cleared and the toolbox emptied before the gift panel is
		    			// assembled. Page two is attached before page one, so page one is drawn on
		    			// top. The rope then becomes the only touch area.
		    			scene.clearTouchAreas();
		    			xray.PauseAnimation();
		    			toolbox.detachChildren();
		    			giftr.attachChild(gift2);
		    			gift2.attachChild(g7);
		    			gift2.attachChild(g8);
		    			gift2.attachChild(g9);
		    			gift2.attachChild(g10);
		    			gift2.attachChild(g11);
		    			gift2.attachChild(g12);
		    			giftr.attachChild(gift1);
		    			gift1.attachChild(g1);
		    			gift1.attachChild(g2);
		    			gift1.attachChild(g3);
		    			gift1.attachChild(g4);
		    			gift1.attachChild(g5);
		    			gift1.attachChild(g6);
		    			
		    			giftr.attachChild(rope);
		    			
		    			tool1.setVisible(false);
		    			tool2.setVisible(false);
		    			tool3.setVisible(false);
		    			tool4.setVisible(false);
		    			tool4.setVisible(false);
		    			tool5.setVisible(false);
		    			tool5.setVisible(false);
		    			tool7.setVisible(false);
		    			tool8.setVisible(false);
		    			tool9.setVisible(false);
		    			tool10.setVisible(false);
		    			tool11.setVisible(false);
		    			tool12.setVisible(false);
		    			tool13.setVisible(false);
		    			giftr.attachChild(nextcatr);
		    			nextcatr.setVisible(false);
		    			giftr.attachChild(prevcatr);
		    			prevcatr.setVisible(false);
		    			// Tag 1 starts the rope's pulse, signalling that it is ready to be pulled.
		    			rope.setTag(1);
		    			scene.registerTouchArea(rope);
		    		}
				super.onManagedUpdate(pSecondsElapsed);
				}
			};
		 AttachChilds();
	}
	
	public void AttachChilds()
	{
		// Attachment order is draw order: background, patient, instruments, toolbox and desk, task
		// board, help sprites, item bars, gift panel, coinbox, and the done button last, so later
		// entities are drawn over earlier ones.
		scene.attachChild(bg);
		
		 scene.attachChild(patient);		
		 
		 scene.attachChild(sphygamanometer1);
         sphygamanometer1.attachChild(r14);
         r14.setVisible(false);
         
         scene.attachChild(sphygamanometer2);
         sphygamanometer2.attachChild(bp1);
         sphygamanometer2.attachChild(bp2);
         sphygamanometer2.attachChild(bp3);
         sphygamanometer2.setVisible(false);
         
		 scene.attachChild(stethoscope);
		 stethoscope.attachChild(r15);
		 r15.setVisible(false);
		  
		 scene.attachChild(xscan);
		 xscan .setVisible(false);
		 xscan.attachChild(fracture);
		 fracture.setVisible(false);
		 scene.attachChild(xray);
		 xray.animate(250,true);
		 
		 
		 scene.attachChild(toolbox);
		 
		 scene.attachChild(desk);
		 desk.attachChild(arrow);
		 
		 // Each tool gets its collision tip and, below, its touch rectangle as children, so both
		 // follow the tool as the toolbox rotates.
		 toolbox.attachChild(tool1);
		 tool1.attachChild(r1);
		 r1.setVisible(false);
		 
		 toolbox.attachChild(tool2);
		 tool2.attachChild(r2);
		 r2.setVisible(false);
		 
		 toolbox.attachChild(tool3);
		 tool3.attachChild(r3);
		 r3.setVisible(false);
		 
		 toolbox.attachChild(tool4);
		 tool4.attachChild(r4);
		 r4.setVisible(false);
		 
		 toolbox.attachChild(tool5);
		 tool5.attachChild(r5);
		 r5.setVisible(false);
		 
		 toolbox.attachChild(tool6);
		 tool6.attachChild(r6);
		 r6.setVisible(false);
		 
		 toolbox.attachChild(tool7);
		 tool7.attachChild(r7);
		 r7.setVisible(false);
		 
		 toolbox.attachChild(tool8);
		 tool8.attachChild(r8);
		 r8.setVisible(false);
		 
		 toolbox.attachChild(tool9);
		 tool9.attachChild(r9);
		 r9.setVisible(false);
		 
		 toolbox.attachChild(tool10);
		 tool10.attachChild(r10);
		 r10.setVisible(false);
		 
		 toolbox.attachChild(tool11);
		 tool11.attachChild(r11);
		 r11.setVisible(false);
		 
		 toolbox.attachChild(tool12);
		 tool12.attachChild(r12);
		 r12.setVisible(false);
		 
		 toolbox.attachChild(tool13);
		 tool13.attachChild(r13);
		 r13.setVisible(false);
		 
		 tool1.attachChild(r1t);
		 tool2.attachChild(r2t);
		 tool3.attachChild(r3t);
		 tool4.attachChild(r4t);
		 tool5.attachChild(r5t);
		 tool6.attachChild(r6t);
		 tool7.attachChild(r7t);
		 tool8.attachChild(r8t);
		 tool9.attachChild(r9t);
		 tool10.attachChild(r10t);
		 tool11.attachChild(r11t);
		 tool12.attachChild(r12t);
		 tool13.attachChild(r13t);
		
	  		 r1.setTag(1);
	  		 r2.setTag(0);
	  		 r3.setTag(0);
	  		 r4.setTag(0);
	  		 r5.setTag(0);
	  		 r6.setTag(0);
	  		 r7.setTag(0);
	  		 r8.setTag(0);
	  		 r9.setTag(0);
	  		 r10.setTag(0);
	  		 r11.setTag(0);
	  		 r12.setTag(0);
	  		 r13.setTag(0);
	  		 r14.setTag(0);
	  		 r15.setTag(0);
	  		 
	   	 
	   	scene.attachChild(board);
	   	board.setVisible(false);
	   	board.attachChild(tr1);
	   	board.attachChild(tr2);
	   	board.attachChild(tr3);
	   	board.attachChild(tr4);
	   	board.attachChild(tr5);
	   	board.attachChild(tr6);
	   	board.attachChild(tr7);
	   	board.attachChild(tr8);

	   	
	   	// tr1's tag 1 marks its row as taken by the cut task. The other rows start free for
	   	// attachtask.
	   	tr1.setTag(1);
	   	tr2.setTag(0);
		 	tr3.setTag(0);
		 	tr4.setTag(0);
		 	tr5.setTag(0);
		 	tr6.setTag(0);
		 	tr7.setTag(0);
		 	tr8.setTag(0);
		 	
		
		 // Alpha 0 hides only the rows' own fill. The task sprites attached to them keep their own
		 // alpha and stay visible.
		 tr1.setAlpha(0);
		 tr2.setAlpha(0);
		 tr3.setAlpha(0);
		 tr4.setAlpha(0);
		 tr5.setAlpha(0);
		 tr6.setAlpha(0);
		 tr7.setAlpha(0);
		 tr8.setAlpha(0);

		scene.attachChild(tasksbtn);
		
		mytasks = new ArrayList<Rectangle>();
		mytasks.add(tr2);
		mytasks.add(tr3);
		mytasks.add(tr4);
		mytasks.add(tr5);
		mytasks.add(tr6);
		mytasks.add(tr7);
		mytasks.add(tr8);

		// The cut task is always created and always sits on the first row, matching has_cut being
		// true from resetsettings.
		t1=new tasks(0,0,get_animatedSprite_region(203,85,"tasks/4.png",1,2),this.getVertexBufferObjectManager(),TreatmentActivity.this);
		tr1.attachChild(t1);

		
		// Sets the number of ailments to draw. adddiseases counts this shared value down to 0.
		Settings.totaltaskno = generate_totaltasks();
		
		adddiseases();

		// The treatment props are attached to the patient hidden, so they appear in patient
		// coordinates when their collisions start them.
		patient.attachChild(spoon);
		spoon.setVisible(false);
		
		patient.attachChild(thermometer);
		thermometer.setVisible(false);
		patient.attachChild(dropper);
		dropper.setVisible(false);
		
		patient.attachChild(heart);
		heart.setVisible(false);
		
		scene.attachChild(toolhelp1);
		toolhelp1.setVisible(false);
		scene.attachChild(toolhelp2);
		toolhelp2.setVisible(false);
		scene.attachChild(toolhelp3);
		toolhelp3.setVisible(false);
		scene.attachChild(toolhelp4);
		toolhelp4.setVisible(false);
		scene.attachChild(toolhelp5);
		toolhelp5.setVisible(false);
		scene.attachChild(toolhelp6);
		toolhelp6.setVisible(false);
		scene.attachChild(toolhelp7);
		toolhelp7.setVisible(false);
		scene.attachChild(toolhelp8);
		toolhelp8.setVisible(false);
		scene.attachChild(toolhelp9);
		toolhelp9.setVisible(false);
		scene.attachChild(toolhelp10);
		toolhelp10.setVisible(false);
		scene.attachChild(toolhelp11);
		toolhelp11.setVisible(false);
		scene.attachChild(toolhelp12);
		toolhelp12.setVisible(false);
		scene.attachChild(toolhelp13);
		toolhelp13.setVisible(false);
		
		scene.attachChild(sunnplastbar);
		sunnplastbar.setTag(0);
		
		sunnplastbar.attachChild(sp1);
		sunnplastbar.attachChild(sp2);
		sunnplastbar.attachChild(sp3);
		sunnplastbar.attachChild(sp4);
		sunnplastbar.attachChild(sp5);
		sunnplastbar.attachChild(sp6);
		
		scene.attachChild(tabletbar);
		tabletbar.setTag(0);
		
		tabletbar.attachChild(tb1);
		tabletbar.attachChild(tb2);
		tabletbar.attachChild(tb3);
		tabletbar.attachChild(tb4);
		tabletbar.attachChild(tb5);
		tabletbar.attachChild(tb6);
		
		scene.attachChild(headbandagebar);
		headbandagebar.setTag(0);
		
		headbandagebar.attachChild(hb1);
		headbandagebar.attachChild(hb2);
		headbandagebar.attachChild(hb3);
		headbandagebar.attachChild(hb4);
		headbandagebar.attachChild(hb5);
		headbandagebar.attachChild(hb6);
		
		scene.attachChild(plasterbar);
		plasterbar.setTag(0);
		
		plasterbar.attachChild(pb1);
		plasterbar.attachChild(pb2);
		plasterbar.attachChild(pb3);
		plasterbar.attachChild(pb4);
		plasterbar.attachChild(pb5);
		plasterbar.attachChild(pb6);
		
		scene.attachChild(injectionbar);
		injectionbar.setTag(0);
		
		injectionbar.attachChild(ib1);
		injectionbar.attachChild(ib2);
		injectionbar.attachChild(ib3);
		injectionbar.attachChild(ib4);
		injectionbar.attachChild(ib5);
		injectionbar.attachChild(ib6);
		
		
		// The rope starts with tag 0, so it does not pulse until next's completion check sets the
		// tag to 1.
		rope.setTag(0);
		scene.attachChild(giftr);
		
		giftr.setAlpha(0);
		giftr.setTag(0);
		
		patient.attachChild(cut1);
		patient.attachChild(cut2);
		
		scene.attachChild(coinbox);
		coinbox.setVisible(false);
		coinbox.attachChild(scoretext2);
		// The coin count is read from Prefs once here. getrating writes the new reward through
		// Prefs, but this text is not refreshed.
		scoretext2.setText(""+Prefs.getCoins());
		
		coinbox.setAlpha(0);
		
		scene.attachChild(next);
		next.setVisible(false);
		// Tag 1 keeps the hidden done button from pulsing until next() shows it.
		next.setTag(1);
		
		heart.setTag(0);
		thermometer.setTag(0);
		stethoscope.setTag(0);
		
		registertouch();
		
	}
	
	public void registertouch(){
		  // Only these entities react to touch at the start: the idle cuff area, stethoscope,
		  // x-ray button, task button, the thirteen tool touch rectangles and the toolbox arrow.
		  scene.registerTouchArea(r14);
		  scene.registerTouchArea(stethoscope);
		  scene.registerTouchArea(xray);
		  scene.registerTouchArea(tasksbtn);
		  scene.registerTouchArea(r1t);
		  scene.registerTouchArea(r2t);
		  scene.registerTouchArea(r3t);
		  scene.registerTouchArea(r4t);
		  scene.registerTouchArea(r5t);
		  scene.registerTouchArea(r6t);
		  scene.registerTouchArea(r7t);
		  scene.registerTouchArea(r8t);
		  scene.registerTouchArea(r9t);
		  scene.registerTouchArea(r10t);
		  scene.registerTouchArea(r11t);
		  scene.registerTouchArea(r12t);
		  scene.registerTouchArea(r13t);
		  scene.registerTouchArea(arrow);
		  // Three seconds after the scene is built, the patient cries for four loops of 220 ms
		  // frames and plays the help line once, guarded by the tears' tag. When the crying ends,
		  // and only with sound enabled, a cough shows the coughing face for one second.
		  mEngine.registerUpdateHandler(mytimer=new TimerHandler(3f, false, new ITimerCallback()                      
			 {

				public void onTimePassed(final TimerHandler pTimerHandler)  
				{
					patient.tears.animate(220,4,new AnimatedSprite.IAnimationListener() {

						@Override
						public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
							if(patient.tears.getTag()==0&&Settings.SoundsEnable){
								try {
									help.play();
								} catch (SoundReleasedException e) {
									e.printStackTrace();
								}
								patient.tears.setTag(1);
							}
						}

						@Override
						public void onAnimationLoopFinished(
								AnimatedSprite pAnimatedSprite,
								int pRemainingLoopCount, int pInitialLoopCount) {
						}

						@Override
						public void onAnimationFrameChanged(
								AnimatedSprite pAnimatedSprite,
								int pOldFrameIndex, int pNewFrameIndex) {
						}

						@Override
						public void onAnimationFinished(
								AnimatedSprite pAnimatedSprite) {
							patient.tears.setVisible(false);
							if(Settings.SoundsEnable){
							
								patient.eyes.setCurrentTileIndex(6);
								patient.lips.setCurrentTileIndex(6);
								cough.play();
								mEngine.registerUpdateHandler(mytimer = new TimerHandler(1f, false, new ITimerCallback()                      
							 	{

									public void onTimePassed(final TimerHandler pTimerHandler)  
									{
										patient.eyes.setCurrentTileIndex(0);
		           						patient.lips.setCurrentTileIndex(0);
										}
							 	}));
							}
							
						}
					});
					
				}
			 }));	
		  
}
	
	/**
	 * Returns the blood-pressure kit to idle. It pauses all three pump animations at frame 0,
	 * switches back to the idle cuff and swaps the touch areas back. It is reached either from
	 * bp3's pass ending or from lifting the finger off the pump, and running it twice leaves the
	 * same state.
	 */
	public void bp(){
		
    	if(Settings.SoundsEnable){
    		bpse.pause();			    		
    	}
    	bp1.PauseAnimation();
    	bp1.setCurrentTileIndex(0);
    	bp2.PauseAnimation();
    	bp2.setCurrentTileIndex(0);
    	bp3.PauseAnimation();
    	bp3.setCurrentTileIndex(0);
    	sphygamanometer2.setVisible(false);
    	scene.unregisterTouchArea(bp1);
    	sphygamanometer1.setVisible(true);
    	scene.registerTouchArea(r14);
		
	}
	
	/**
	 * Disease flags are static in Settings and outlive this activity, so they are cleared before
	 * new ailments are drawn. has_cut alone starts true because both cuts are always attached and
	 * the cut task t1 always exists.
	 */
	public void resetsettings(){
		Settings.has_fever = false;
		Settings.has_sorethroat = false;
		Settings.has_scratch =  false;
	    Settings.has_redeyes = false;
	    Settings.has_runnynose = false;
	    Settings.has_pimple = false;
	    Settings.has_shivering = false;
	    Settings.has_bruise = false;
	    Settings.has_swelling = false;
	    Settings.has_headswelling = false;
	    Settings.has_cut = true;
	}
	
public void LoadingScene() 
    {
        // The loading scene holds only the Load.png sprite. onPopulateScene detaches that sprite
        // once the game scene is ready.
        LoadingScene=new Scene();
        bgl=new Sprite(0,0,get_Sprite_region(540, 960,"Load.png"),this.getVertexBufferObjectManager());
       
        LoadingScene.attachChild(bgl);
    }
	
	/**
	 * Counts onPause calls, so onResume can tell a return from the very first resume. On the first
	 * resume bgMusic has not been created yet.
	 */
	int resume_counter;
	
	@Override
	protected void onResume() {
		// The exception catch also covers a missing bgMusic. Music settings are checked on every
		// resume, so turning music off elsewhere keeps it silent here.
		if(resume_counter>0){
		try {
			if(Settings.MusicEnable){
				bgMusic.resume();
				bgMusic.setLooping(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		}
		super.onResume();
		TenlogixAds.onResume(this);
	}

	@Override
	protected void onPause() {
		// Incremented before pausing so the following onResume knows to resume the music.
		resume_counter++;
		try {
			if(Settings.MusicEnable){
				bgMusic.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPause();
		TenlogixAds.onPause(this);
	}
	
	@Override
	public void onStart() {
		 // The analytics session opens in onStart and closes in onStop, so each visible period of
		 // this screen counts as one session.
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
	protected int getLayoutID() {
		return R.layout.topads;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutRenderSurfaceView;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back pauses the music, stops the done button's pulse and asks the main thread to show
		// the exit dialog when it is not already attached. Returning true consumes the key, so the
		// activity is not closed directly. Only if showing throws does the method fall through and
		// return false.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			try {
				if(Settings.MusicEnable){
					bgMusic.pause();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if(next.isVisible()){
					next.setTag(1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				
				if(!exitDialog.hasParent()){
					myHandler.sendEmptyMessage(showExitDialogId);
				}
				return true;
			} catch (Exception e) {
			}
		}
		
		return false; 
	}
	

	public int generate_scratchposition(){
		
		// nextInt(1) has a single possible result, so this always returns 0.
		return new Random().nextInt(1);
	}
	
	public void getscratchx1(){
		
		// With generate_scratchposition returning 0, the first scratch position is 140,384.
		int sx1 = generate_scratchposition();
		if(sx1==0){
			x1 = 140;
			y1 = 384;
		}
		else if(sx1==1){
			x1 = 388;
			y1 = 339;
		}
		else{}

	}
	
	public void getscratchx2(){
		
		// With a result of 0 this method sets x2,y2 to 200,430.
		int sx2 = generate_scratchposition();
		
		if(sx2==0){
			x2 = 200;
			y2 = 430;
		}
		else if(sx2==1){
			x3 = 89;
			y3 = 610;
		}
		else{}

	}
	public void getscratchx3(){
		
		// With a result of 0 this method sets x3,y3 to 103,560.
		int sx3 = generate_scratchposition();
		
		if(sx3==0){
			x3 = 103;
			y3 = 560;
		}
		else if(sx3==1){
			x3 = 89;
			y3 = 610;
		}
		else{}

	}
	
	/**
	 * Shows a fixed text through the same toast channel as MakeToast(String).
	 */
	public void MakeToast() {
		
		message = "You dont have sufficient coins to use this, Treat patients to earn coins or Purchase!";
		myHandler.sendEmptyMessage(showToastId);
		
		
	}
	
	/**
	 * The text goes into the shared message field, and message 0 is posted to the main thread. The
	 * Handler reads the field only when it runs, so the toast shows whatever text was stored last.
	 */
	public void MakeToast(String msg) {
		
		message = msg;
		myHandler.sendEmptyMessage(showToastId);
		
		
	}
	
	public void next(){
		// Makes the done button visible and touchable, and tag 0 starts its pulse.
		next.setVisible(true);
		scene.registerTouchArea(next);
		next.setTag(0);
	}
	
	/**
	 * Hides the done button and makes it untouchable. Its tag is left unchanged, so its
	 * onManagedUpdate checks keep running.
	 */
	public void hidenext(){
		next.setVisible(false);
		scene.unregisterTouchArea(next);
	}
	
	public void MakeDialogs(){
		// Builds the exit dialog once per screen. The positive button goes to the main menu and
		// finishes this activity. The negative button resumes music, restores the done button's
		// pulse if it is visible, and dismisses the dialog.
		exitDialog=new MyDialogs(TreatmentActivity.this, mEngine,true);
		exitDialog.setMyBackground(540,395,"dialogs/mainmenubg.png",512.0f,512.0f);
	 	MyDialogs.OnMyDialogClickListener mOnPositiveButtonClick = new MyDialogs.OnMyDialogClickListener(){
	 			@Override
	 			public void onMyClick() {
	 				
	 				Intent i=new Intent(TreatmentActivity.this,MainMenuActivity.class);
	 				startActivity(i);
	 				finish();
	 			}
	 		};
	 		
	 		exitDialog.setMyPositveButton(2,1,"dialogs/yes.png", mOnPositiveButtonClick);
	 		
	 		MyDialogs.OnMyDialogClickListener mOnNegativeButtonClick = new MyDialogs.OnMyDialogClickListener(){
				@Override
				public void onMyClick() {
					try {
					if(Settings.MusicEnable){
						bgMusic.resume();
					}
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						if(next.isVisible()){
							next.setTag(0);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					exitDialog.dismissDialog();
				}
			};
	 		exitDialog.setMyNegativeButton(2,1,"dialogs/notnow.png" , mOnNegativeButtonClick);
	}
	public void grow(final Sprite item){
	   	    // Registers a handler on the current scene that pulses the given sprite by 0.003 per
	   	    // frame. It uses the shared itemScale, so it moves in step with, and adds to, the rope
	   	    // and done-button pulses.
	   	    mEngine.getScene().registerUpdateHandler(
	        		new IUpdateHandler()
	   	    		{
	   					@Override
			    		public void onUpdate(float secondsElapsed)
						{
			    			if(itemScale<1){
				    			itemGrowing = true;
				    		}else if(itemScale>1.08){
				    			itemGrowing = false;                                   
				    		}
				    		if(!itemGrowing){
				    			itemScale -= 0.003;
				    		}else{
				    			itemScale += 0.003;
				    		}
				    		item.setScale(itemScale);
						}
					
						@Override
						public void reset() {
						}
		});
	
	}
	
	/**
	 * Each call creates and loads an atlas sized exactly to one image, so the width and height
	 * must be at least the image's pixel size. This variant uses default texture options, while
	 * the others use bilinear filtering with premultiplied alpha.
	 */
	public TextureRegion get_thumbSprite_region(int width,int height,String name){
		BitmapTextureAtlas bgTex=new BitmapTextureAtlas(getTextureManager(),width,height,TextureOptions.DEFAULT);
		bgTex.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex, this.getAssets(),name,0,0);
	}
	
    public TextureRegion get_Sprite_region(int width,int height,String name){
    	BitmapTextureAtlas bgTex=new BitmapTextureAtlas(getTextureManager(),width,height,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgTex.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex, this.getAssets(),name,0,0);
	}
   
    /**
     * The image is cut into col by row equal frames. For example, 304x152 with 2 by 1 gives two
     * 152x152 frames, the normal and pressed tiles.
     */
    public TiledTextureRegion get_animatedSprite_region(int width,int height,String name,int col,int row){
       	BitmapTextureAtlas bgTex=new BitmapTextureAtlas(getTextureManager(),width,height,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgTex.load();
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bgTex, this.getAssets(),name,0,0,col,row);
	}
	
	public int generate_bg(){
		
		// The result is used as a background file number, 0..5.
		return new Random().nextInt(6);
	}

	
	public int getscore(){
		// The reward starts at 30 and adds 20 when a gift was taken, which gives 50. It adds a
		// further bonus when Settings.PatientNumber matches one of the listed strings. The result
		// is also stored in the Score field, which getrating then saves.
		Score=30;
	
		if(Settings.has_gift==true){
			Score+=20;
		}
		if(Settings.PatientNumber=="3"){
			Score+=5;
		}if(Settings.PatientNumber=="5"){
			Score+=10;
		}if(Settings.PatientNumber=="8"){
			Score+=15;
		}
		if(Settings.PatientNumber=="7"){
			Score+=10;
		}
		if(Settings.PatientNumber=="6"){
			Score+=20;
		}
		return Score;
	}
	
	public int get_cointile(){
		// getscore returns at least 30, so the first test always holds and this returns tile 0.
		int tile=3;
		if(getscore()>=20){
			tile=0;
		}
		else if(getscore()>=30){
			tile=1;
			
	    }
		else if(getscore()>=50){
			tile=2;
			
	    }
		else if(getscore()>=60){
			tile=3;
			
	    }
		return tile;
	}
	
	/**
	 * Returns 0..9, since generate_disease gives 10.
	 */
	public int randomgenerator(){	
		return new Random().nextInt(generate_disease());
	}
	
	public void adddiseases(){
		
		// Draws numbers 0..9 until Settings.totaltaskno reaches 0. A repeat triggers a recursive
		// call that shares the same static counter. When that call returns, the counter is already
		// 0 and this loop ends too. For example, with 6 to draw, six distinct ailments end up in
		// mydiseases.
		while(Settings.totaltaskno>0){
			
			int p = randomgenerator();
		if (mydiseases.contains(p))
		{
		adddiseases();
		}
		else{
			mydiseases.add(p);
			displaydisease(p);
			Settings.totaltaskno --;
		}
		}
		
	}
	
	public void displaydisease(int diseaseno){
		 
		// Each case attaches the ailment to the patient, raises its Settings flag and puts a task
		// sprite on the next free board row. Red eyes attach to the sclera, and the bruise also
		// makes the fracture visible on the x-ray.
		if(diseaseno==0){//scratches
			if(!scratch1.hasParent()){
				patient.attachChild(scratch1);
			}if(!scratch2.hasParent()){
				patient.attachChild(scratch2);
			}if(!scratch3.hasParent()){
				patient.attachChild(scratch3);
			}
			 Settings.has_scratch=true;
			 t2=new tasks(0,0,get_animatedSprite_region(203,85,"tasks/7.png",1,2),this.getVertexBufferObjectManager(),TreatmentActivity.this);
			 attachtask().attachChild(t2);
		}
	else if(diseaseno==1){ //sorethroat
		if(mysorethroat.hasParent()==false){
				patient.attachChild(mysorethroat);
				mysorethroat.animate(320,true);
				Settings.has_sorethroat=true;
				
				t3=new tasks(0,0,get_animatedSprite_region(203,85,"tasks/8.png",1,2),this.getVertexBufferObjectManager(),TreatmentActivity.this);
				attachtask().attachChild(t3);
		}	
		}
	
		else if(diseaseno==2){ //fever
			if(myfever.hasParent()==false){
				patient.attachChild(myfever);
				myfever.animate(320,true);
				Settings.has_fever=true;
				t4=new tasks(0,0,get_animatedSprite_region(203,85,"tasks/10.png",1,2),this.getVertexBufferObjectManager(),TreatmentActivity.this);
				attachtask().attachChild(t4);
		}	
		}
		else if(diseaseno==3){ //red eyes
			 if(redeyes.hasParent()==false){
				 patient.sclera.attachChild(redeyes);
				 Settings.has_redeyes=true;
			 }				 				 	
			 t5=new tasks(0,0,get_animatedSprite_region(203,85,"tasks/2.png",1,2),this.getVertexBufferObjectManager(),TreatmentActivity.this);
			 attachtask().attachChild(t5);		
		}
	     else if(diseaseno==4){ //runny nose
	    	 
	    	 if(runnynose.hasParent()==false){
	    		 patient.attachChild(runnynose);
	    		 runnynose.animate(740,true);
	    		 Settings.has_runnynose=true;
	    		 t6=new tasks(0,0,get_animatedSprite_region(203,85,"tasks/3.png",1,2),this.getVertexBufferObjectManager(),TreatmentActivity.this);
	    		 attachtask().attachChild(t6);
	    	 }
		}
	     else if(diseaseno==5){//pimples
	    	 if(!pimple1.hasParent()){
	    		 patient.attachChild(pimple1);
	    	 }if(!pimple2.hasParent()){
	    		 patient.attachChild(pimple2);
	    	 }if(!pimple3.hasParent()){
	    		 patient.attachChild(pimple3); 
	    	 }if(!pimple4.hasParent()){
	    		 patient.attachChild(pimple4);
	    	 }if(!pimple5.hasParent()){
	    		 patient.attachChild(pimple5); 
	    	 }if(!pimple6.hasParent()){
	    		 patient.attachChild(pimple6); 
	    	 }
	    	  Settings.has_pimple=true;
	    	  
	    	 t7=new tasks(0,0,get_animatedSprite_region(203,85,"tasks/9.png",1,2),this.getVertexBufferObjectManager(),TreatmentActivity.this);
	    	 attachtask().attachChild(t7);
		}
	    	 
	     else if(diseaseno==6){//Shivering
	    	 if(myshivering.hasParent()==false){
	    		 patient.attachChild(myshivering);
	    		 myshivering.animate(420,true);
	    		 Settings.has_shivering=true;
	    	 }
	    	 t8=new tasks(0,0,get_animatedSprite_region(203,85,"tasks/1.png",1,2),this.getVertexBufferObjectManager(),TreatmentActivity.this);
	    	 attachtask().attachChild(t8);
		}
	    else if(diseaseno==7){//headswelling
	    	if(headswelling.hasParent()==false){
	    		patient.attachChild(headswelling);
	    		Settings.has_headswelling=true;
	    		headswelling.animate(280,true);
	    	}
	    	t9=new tasks(0,0,get_animatedSprite_region(203,85,"tasks/11.png",1,2),this.getVertexBufferObjectManager(),TreatmentActivity.this);
	    	attachtask().attachChild(t9);
		}
	     else if(diseaseno==8){//swelling
	    	 if(swelling.hasParent()==false){
	    		patient.attachChild(swelling);
	    		Settings.has_swelling=true;
	    	 }
	    	 t10=new tasks(0,0,get_animatedSprite_region(203,85,"tasks/6.png",1,2),this.getVertexBufferObjectManager(),TreatmentActivity.this);
	    	 attachtask().attachChild(t10);
		}
	     else if(diseaseno==9){//bruise
	    	 if(bruise.hasParent()==false){
	    		patient.attachChild(bruise);
	    		fracture.setVisible(true);
	    		Settings.has_bruise=true;
	    		t11=new tasks(0,0,get_animatedSprite_region(203,85,"tasks/5.png",1,2),this.getVertexBufferObjectManager(),TreatmentActivity.this);
	    		attachtask().attachChild(t11);
	    	 }
		}
	}
	
	public int generate_disease(){
		// Number of ailment kinds that displaydisease knows, 0 to 9.
		return 10;
	}
	
	public Rectangle attachtask(){
	
		// Only the first five entries of mytasks (tr2..tr6) are searched, and the first one whose
		// tag is 0 is claimed. When all five are taken, tr7 is returned without marking it. With
		// six ailments, the first five go to tr2..tr6 and the sixth goes to tr7.
		Rectangle s=tr7;
		for(int t=0;t<5;t++){
			if(mytasks.get(t).getTag()==0){
				s=mytasks.get(t);
				mytasks.get(t).setTag(1);
				break;
			}
		}
		return s;
		
	}
	
	public int generate_totaltasks(){
		
		// Six ailments per patient, on top of the always-present cut task.
		return 6;
	}
	
	public void getrating(){
		if(Settings.SoundsEnable){
			try {
				donese.play();
			} catch (SoundReleasedException e) {
				e.printStackTrace();
			}
		}
		// Builds the score screen over the scene. The reward text must be set via getscore before
		// Prefs.setCoins, because getscore is what fills the Score field that gets saved.
		scene.clearTouchAreas();
		scene.attachChild(scorebg);
		scorebg.attachChild(glow);
		scorebg.attachChild(treated);
		glow.setTag(0);
		glow.setRotationCenter(176, 174);
		scorebg.attachChild(mugshot);
		scorebg.attachChild(coins);
		
		scoretext3.setText(""+getscore());
		Prefs.setCoins(Score);
		scorebg.attachChild(scoretext3);			
		scorebg.attachChild(getmore);
		getmore.animate(320,true);
		Score1 = Score*2+10;
		
		coins.setCurrentTileIndex(2);
		scene.registerTouchArea(getmore);

			// The sharing bar is attached to the scene, not to scorebg, so TakeScreenShot can hide
			// it alone. Attaching the buttons to bar already registers them through their
			// onAttached overrides.
			scene.attachChild(bar);
			bar.attachChild(Rate);
			bar.attachChild(FbWall);
			bar.attachChild(Wallpaper);
			bar.attachChild(Share);
			scene.registerTouchArea(FbWall);
			scene.registerTouchArea(Rate);
			scene.registerTouchArea(Share);
			scene.registerTouchArea(Wallpaper);
			scorebg.attachChild(ok);
			scene.registerTouchArea(ok);
			// Both screen-capture entities are attached here, and captures run only while they are
			// attached, so screenshots work only on the score screen.
			scene.attachChild(scr);
			scene.attachChild(scr2);
			myHandler.sendEmptyMessage(100);
	}
	
	public int generate_cutposition(){
		return new Random().nextInt(3);
	}
	
	public void initSharingButtons(){
		// Each sharing button shows tile 1 while pressed and registers or unregisters itself for
		// touch when attached or detached.
		FbWall = new AnimatedSprite(15, 10, this.get_animatedSprite_region(232, 111, "sharing/fb.png", 2, 1), getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);
					if(Settings.SoundsEnable){
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					this.setCurrentTileIndex(0);
					// The capture path is computed before the callback renames fileName, so the
					// path given to PosttoWall matches the file this capture writes.
					TakeScreenShot(FilePathTemp + fileName, "Please wait for a while.", false); 
					PosttoWall(FilePathTemp + fileName);
				}
				return true;
			}
			
			@Override
			public void onAttached() {
				scene.registerTouchArea(this);
			}
			
			@Override
			public void onDetached() {
				scene.unregisterTouchArea(this);
			}
		};
		
		Wallpaper = new AnimatedSprite(140, 0, this.get_animatedSprite_region(244, 117, "sharing/wallpaper.png", 2, 1), getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);
					if(Settings.SoundsEnable){
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					this.setCurrentTileIndex(0);
					TakeScreenShot(FilePathTemp + fileName, "Please wait for a while.", true);
				}
				return true;
			}
			
			@Override
			public void onAttached() {
				scene.registerTouchArea(this);
			}
			
			@Override
			public void onDetached() {
				scene.unregisterTouchArea(this);
			}
		};
		
		Share = new AnimatedSprite(385, 10, this.get_animatedSprite_region(190, 105, "sharing/share.png", 2, 1), getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);
					if(Settings.SoundsEnable){
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					this.setCurrentTileIndex(0);
					// fileName is copied before the capture, because the capture callback replaces
					// it with a new name.
					String temp = fileName;
					TakeScreenShot(FilePathTemp + fileName, "Please wait.", false);
					OpenSharing(FilePathTemp + temp);
				}
				return true;
			}
			
			@Override
			public void onAttached() {
				scene.registerTouchArea(this);
			}
			
			@Override
			public void onDetached() {
				scene.unregisterTouchArea(this);
			}
		};
		
		Rate = new AnimatedSprite(270, 0, this.get_animatedSprite_region(224, 116, "sharing/rate.png", 2, 1), getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					
					FlurryAgent.logEvent("Rate", true);
					this.setCurrentTileIndex(1);
				}
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					
					this.setCurrentTileIndex(0);
					if(Settings.SoundsEnable){
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
					
					// Opens the store listing for this package through an ACTION_VIEW intent.
					final String url = "market://details?id="+getPackageName();
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);	
				}
				return true;
			}
		};
	}
	
	public void TakeScreenShot(final String FileName, final String msg, final boolean isWallpaper) {
		// The sharing bar is hidden during the capture and shown again by both callbacks, so it
		// never appears in the saved image.
		bar.setVisible(false);
		scr.capture(CAMERA_WIDTH, CAMERA_HEIGHT, FileName, new ScreenCapture.IScreenCaptureCallback() {
			@Override
			public void onScreenCaptured(String pFilePath) {
				Prefs.InitializePrefs(TreatmentActivity.this);
				// A new file name is taken after each capture, so repeated captures do not
				// overwrite earlier files as long as Prefs returns a new number.
				fileName = "myLittleDoctor"+Prefs.getFileName()+".png";
		    	MakeToast(msg);
		    	if(isWallpaper) {
		    		try {
						// The saved PNG is decoded from disk and set as the device wallpaper. A
						// failure here is only printed, while the capture toast has already been
						// queued.
						getApplicationContext().setWallpaper(BitmapFactory.decodeFile(FileName));
						MakeToast("Wallpaper has been set.");
					} catch (IOException e) {
						e.printStackTrace();
					}
		    	}
		    	bar.setVisible(true);
			}
			
			@Override
			public void onScreenCaptureFailed(String pFilePath, Exception pException) {
				MakeToast("Unable to process this time. Please try again later.");
				bar.setVisible(true);
			}
		});
	}
	
	void PosttoWall(String s) {
		// The path is kept in a field because the Handler message carries no data. Message 1 makes
		// the main thread call OpenSharing with it.
		PathName = s;
		myHandler.sendEmptyMessage(1);
	}
	
	void OpenSharing(String FilePath) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+FilePath));
		startActivity(Intent.createChooser(share, "Share Image"));
	}
	
	public boolean packageExists(String targetPackage){
	    // Scans every installed application and returns true at the first exact package-name
	    // match. It returns false when there is none.
	    boolean found=false;
		PackageManager pm= getPackageManager();
	    List<ApplicationInfo> packages = pm.getInstalledApplications(0);
	   
	   for (ApplicationInfo packageInfo : packages) {
	       if(packageInfo.packageName.equals(targetPackage)) {
	             found=true;
	             break;
	            }
	        }
	    return found;
	}	
}
