/*
 * Runs a portrait game screen where the player pages through eight waiting patients with next and
 * previous arrows, shown inside a layout that also holds an ad banner with a close button.
 * Resources and a loading image come first. onPopulateScene then waits one second on a timer
 * before building the real scene (sounds, prefs, exit dialog, sprites) and switching to it.
 * Settings.nextpatienttap and Settings.backpatienttap are the shared state: each arrow tap moves
 * one up and the other down, so this class keeps their sum at 7 and they pick the single patient
 * that is shown and touchable.
 */
package com.melvomex.little.doctor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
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

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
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
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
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

public class PatientSelectionActivity extends LayoutGameActivity {
	
	/**
	 * Message codes for myHandler: 0 shows the not-enough-coins toast and 2 shows the exit dialog;
	 * codes 1 and 200 are accepted and ignored.
	 */
	public static final int showToastId = 0;
	public static final int showExitDialogId = 2;
	
	/**
	 * Placement name passed to the ads setup in onCreate and to every interstitial request in this
	 * activity.
	 */
	String AdPlace="Selection";

	static float x;
	static float y;
	float rot = 0;
	float fx = 0;
	float fy = 0;
	float sx = 0;
	float sy = 0;
	float cx = 0;
	float cy = 0;

	int myTextureCount;
	ArrayList<BitmapTextureAtlas> myTextures;
	Sound lightsound;

	/**
	 * Overwritten with the screen's pixel size in onCreateEngineOptions, while the camera and
	 * every sprite position still use the fixed 540×960 space.
	 */
	static int CAMERA_WIDTH = 540;
	static int CAMERA_HEIGHT = 960;
	static int currentselectedbtn = 0;
	int backm;
	int nextm;

	// ===========================================================
	// Fields
	// ===========================================================

	TimerHandler mytimer;

	Sound click;
	
	int prevtap=0,nexttap=0;
	int currentSelectedBtnChildCount = 0;

	public MyDialogs exitDialog;
	private BitmapTextureAtlas fontTexture;
	private Font mFont;
	private Sound shelf;
	Sound choose;

	private String message;

	Settings cxt;

	Music bgMusic;
	Vibrator myvibrator;
	Entity shapelayer;
	Entity btnLayer;
	Scene scene;

	ITextureRegion LockRegion;

	AnimatedSprite nextcat, prevcat, next, tick,light;

	TimerHandler boiltimer;
	MoveYModifier tickmover;

	Sprite bg, bg2,candym,coins;
	BitmapTextureAtlas bglt;
	ITextureRegion bgltr, bg2tr;
	BuildableBitmapTextureAtlas dotla;
	TiledTextureRegion dotltr;

	Sprite bgl;
	Text CoinsText;

	BitmapTextureAtlas textlt;
	ITextureRegion textltr;
	MoveModifier birdmodifier, bird2modifier;
	IEntityModifier.IEntityModifierListener listener;

	Scene LoadingScene;

	WaitingPatient p1,p2,p3,p4,p5,p6,p7,p8;
	
	ArrayList<WaitingPatient> mpatients;

	FrameLayout adsLayout;
	ImageView adcrossingbtn;
	Handler delayHandler;
	Handler myHandler;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// super.onCreate sets the content view from getLayoutID, so the ad views can only be
		// looked up after it.
		super.onCreate(pSavedInstanceState);

		adsLayout = (FrameLayout) findViewById(R.id.adslayout);
		adcrossingbtn=(ImageView) findViewById(R.id.adcrossingbtn);
		
		delayHandler = new Handler();
		// Closing the ad hides the banner and its close button for 3000 ms. delayHandler was made
		// in onCreate on the UI thread, so the delayed Runnable restores visibility on that same
		// thread.
		adcrossingbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// hide the ad for a few seconds, then show it again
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
		
		TenlogixAds.onCreate(this, adsLayout, AdPlace, adcrossingbtn);
	}
	@SuppressLint("HandlerLeak")
	@Override
	public EngineOptions onCreateEngineOptions() {
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// The screen size is stored, but the camera stays 540×960 and FillResolutionPolicy
		// stretches it over the whole screen; on a 1080×1920 display each scene unit covers 2×2
		// pixels.
		Settings.CameraHeight =CAMERA_HEIGHT= metrics.heightPixels;
		Settings.CameraWidth =CAMERA_WIDTH= metrics.widthPixels;
		final Camera camera = new ZoomCamera(0, 0, 540, 960);
		final EngineOptions EO = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED,
				new FillResolutionPolicy(), camera);
		// Without these flags the engine's getMusicManager and getSoundManager throw when the
		// loaders below ask for them.
		EO.getAudioOptions().setNeedsMusic(true);
		EO.getAudioOptions().setNeedsSound(true);
		myvibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		
			// Built here, on the UI thread, so engine-thread code such as makeToast can hand UI
			// work to it by message code.
			myHandler = new Handler() {
				@Override
				public void handleMessage(final Message msg) {

					if (msg.what == showToastId) {
						Toast.makeText(
								PatientSelectionActivity.this,
								"You dont have enough Coins to treat the patient, Get More Coins.",
								Toast.LENGTH_SHORT).show();

					} else if ((msg.what == 1) || (msg.what == 200)) {
						
					} else if (msg.what == showExitDialogId) {
						
						// The exit dialog is always shown together with a new interstitial request
						// for this placement.
						exitDialog.showDialog();
						TenlogixAds.getInterestitial(AdPlace, PatientSelectionActivity.this);
					} else {

					}
				}
			};
			// Code 200 falls into the empty branch, so this send has no visible effect.
			this.myHandler.sendEmptyMessage(200);
			
		return EO;
	}
	

	@Override
	public void onCreateResources(

			final IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {

		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("gfx/");
		bglt = new BitmapTextureAtlas(getTextureManager(), 540, 960,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgltr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bglt, this, "Load.png", 0, 0);

	

		// Resolves as gfx/Selection Scene/lock.png, because the base path set just above is held
		// statically by the factory.
		LockRegion = get_Sprite_region(163, 177, "Selection Scene/lock.png");

	
		bglt.load();

		MusicFactory.setAssetBasePath("mfx/");
		try {

			// On IOException the error is only logged and bgMusic is left unassigned.
			bgMusic = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "game play.ogg");
		} catch (IOException e) {
			Debug.e(e);
		}

		// The engine moves on to onCreateScene only after this callback is made.
		pOnCreateResourcesCallback.onCreateResourcesFinished();

	}

	@Override
	public void onCreateScene(
			final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		// Music starts while the loading scene is up and loops. It is paused and resumed by
		// onPause, onResume, the back key and the exit dialog's "not now" button.
		if (Settings.MusicEnable) {
			try {
				bgMusic.play();
				bgMusic.setLooping(true);
			} catch (SoundReleasedException e) {
				e.printStackTrace();
			}
		}
		// Builds LoadingScene and bgl; bgl must exist before the populate timer detaches it.
		LoadingScene();

		pOnCreateSceneCallback.onCreateSceneFinished(LoadingScene);
	}

	@Override
	public void onPopulateScene(final Scene pScene,

			final IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws Exception {

		// The one-second delay lets the loading image show before the heavy scene build. The timer
		// unregisters itself first, so it fires once, and the build runs on the engine's update
		// thread.
		mEngine.registerUpdateHandler(new TimerHandler(1.0f,
				new ITimerCallback() {
					public void onTimePassed(
							final TimerHandler pTimerHandler) {
						mEngine
								.unregisterUpdateHandler(pTimerHandler);

						scene = new Scene();
						scene.setTouchAreaBindingOnActionDownEnabled(true);
						scene.setTouchAreaBindingOnActionMoveEnabled(true);
						scene.setOnAreaTouchTraversalFrontToBack();
						// Order matters here. loadres creates the choose sound that AttachChilds
						// plays, Prefs must be initialised before loadscene reads getpatient4 to
						// getpatient8, and MakeDialogs gives the back key its exitDialog.
						loadres();
						Prefs.InitializePrefs(PatientSelectionActivity.this);
						MakeDialogs();

						loadscene();

						// The loading sprite is taken off LoadingScene before the new scene
						// replaces it.
						bgl.detachSelf();

						mEngine.setScene(scene);

					}

				}));

		// Reported at once, so the loading scene stays on screen for the second the timer runs.
		pOnPopulateSceneCallback.onPopulateSceneFinished();

	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void loadres() {
	

		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("gfx/");

	

		SoundFactory.setAssetBasePath("mfx/");
		FontFactory.setAssetBasePath("fonts/");
		
		
		try {

			// If either file fails, the trace is printed and that sound field stays null.
			click = SoundFactory.createSoundFromAsset(getSoundManager(),
					PatientSelectionActivity.this, "click.ogg");
			choose = SoundFactory.createSoundFromAsset(getSoundManager(),
					PatientSelectionActivity.this, "patient.ogg");

		} catch (IOException e) {
			e.printStackTrace();
		}

	

	}

	public void loadscene() {

	
		// Each get_ helper builds and loads its own atlas, so every image here gets a separate
		// texture sized to the numbers passed.
		bg = new Sprite(0, 0, get_Sprite_region(540, 960,
				"Selection Scene/bg.png"), getVertexBufferObjectManager());
		
		// lights.png holds two frames stacked vertically; AttachChilds flips them every 720 ms in
		// a loop.
		light = new AnimatedSprite(75, -17, get_animatedSprite_region(372, 171, "Selection Scene/lights.png", 1, 2), getVertexBufferObjectManager());
		
		// Placed at y 960, the bottom edge of the camera, so tick starts off screen until
		// mytickmover slides it up to 620.
		tick = new AnimatedSprite(220, 960, get_animatedSprite_region(522,
				565, "Selection Scene/tick.png", 2, 2),
				getVertexBufferObjectManager());
	
		// next.png splits into two 74×104 frames. Frame 0 is the normal arrow, and frame 1 is used
		// both while pressed and when the arrow is at its limit.
		nextcat = new AnimatedSprite(458, 224, get_animatedSprite_region(148,
				104, "Selection Scene/next.png", 2, 1),
				getVertexBufferObjectManager()) {
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Taps count only while the counter is below 7, the last patient's index. The
				// handler returns true either way, so the touch never reaches what lies beneath
				// the arrow.
				if(Settings.nextpatienttap<7){
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

						if (Settings.SoundsEnable) {
							try {
								click.play();
							} catch (SoundReleasedException e) {
								e.printStackTrace();
							}
						}
						setCurrentTileIndex(1);
					}
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						setCurrentTileIndex(0);
						// The counters move in opposite directions, so their sum stays 7. With
						// nextpatienttap at k the shown patient is p(k+1); for example, the first
						// tap takes it from 0 to 1 and shows p2.
						Settings.nextpatienttap++;
						Settings.backpatienttap--;
						regbtaps();
						FlurryAgent.logEvent("Next patient in the waiting area");
						
						// Each branch hides everything, then makes one patient with its blink and
						// data visible and registers only that patient for touches.
						if(Settings.nextpatienttap==1){
							hidepatients();
							p2.setVisible(true);
							p2.blink.setVisible(true);
							p2.data.setVisible(true);
							scene.registerTouchArea(p2);
						}
						else if(Settings.nextpatienttap==2){
							hidepatients();
							p3.setVisible(true);
							p3.blink.setVisible(true);
							p3.data.setVisible(true);
							scene.registerTouchArea(p3);
						}
						else if(Settings.nextpatienttap==3){
							hidepatients();
							p4.setVisible(true);
							p4.blink.setVisible(true);
							p4.data.setVisible(true);
							scene.registerTouchArea(p4);
						}
						else if(Settings.nextpatienttap==4){
							hidepatients();
							p5.setVisible(true);
							p5.blink.setVisible(true);
							p5.data.setVisible(true);
							scene.registerTouchArea(p5);	
						}
						else if(Settings.nextpatienttap==5){
							hidepatients();
							p6.setVisible(true);
							p6.blink.setVisible(true);
							p6.data.setVisible(true);
							scene.registerTouchArea(p6);
						}
						else if(Settings.nextpatienttap==6){
							hidepatients();
							p7.setVisible(true);
							p7.blink.setVisible(true);
							p7.data.setVisible(true);
							scene.registerTouchArea(p7);
							
						}
						else if(Settings.nextpatienttap==7){
							hidepatients();
							p8.setVisible(true);
							p8.blink.setVisible(true);
							p8.data.setVisible(true);
							scene.registerTouchArea(p8);
						}					

					}
					// Removing and re-adding the arrows puts them at the end of the scene's
					// touch-area list. With front-to-back traversal the last registered area is
					// tested first, so the arrows are checked before the patient just registered.
					// This runs for every event that passes the guard, not only ACTION_UP.
					scene.unregisterTouchArea(nextcat);
					scene.unregisterTouchArea(prevcat);
					scene.registerTouchArea(nextcat);
					scene.registerTouchArea(prevcat);
				}
				
				return true;
			}

			protected void onManagedUpdate(float pSecondsElapsed) {

				// Runs every frame and sets the arrow's state from the counter. At 7 (p8 showing)
				// it shows frame 1 and stops taking touches; below that it shows frame 0 and is
				// registered. Once a patient is selected, the arrow takes no touches.
				if (!Settings.patientselected) {

					if (Settings.nextpatienttap == 7) {
						setCurrentTileIndex(1);
						scene.unregisterTouchArea(this);
					}

					else if (Settings.nextpatienttap < 8) {
						setCurrentTileIndex(0);
						scene.registerTouchArea(this);
					}
				} else {
					scene.unregisterTouchArea(this);
				}

				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		prevcat = new AnimatedSprite(126, 224, get_animatedSprite_region(148,
				104, "Selection Scene/previous.png", 2, 1),
				getVertexBufferObjectManager()) {
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
			// Same scheme as nextcat, driven by backpatienttap. The guard stops at 7, where p1 is
			// showing, and after the increment the shown patient is p(8 - backpatienttap); for
			// example, 6 shows p2.
			if(Settings.backpatienttap<7){
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						
						if (Settings.SoundsEnable) {
							try {
								click.play();
							} catch (SoundReleasedException e) {
								e.printStackTrace();
							}
						}
						setCurrentTileIndex(1);
						
					}
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						setCurrentTileIndex(0);
						Settings.backpatienttap++;
						Settings.nextpatienttap--;
						regbtaps();
						FlurryAgent.logEvent("next patient in the patientlist");
						// No branch shows p8: the counter is at least 0 before the increment, so
						// after going back the lowest case is 1, which shows p7.
						if(Settings.backpatienttap==7){
							hidepatients();
							p1.setVisible(true);
							p1.blink.setVisible(true);
							p1.data.setVisible(true);
							scene.registerTouchArea(p1);
						
						}
						else if(Settings.backpatienttap==6){
							hidepatients();
							p2.setVisible(true);
							p2.blink.setVisible(true);
							p2.data.setVisible(true);
							scene.registerTouchArea(p2);
						}
						else if(Settings.backpatienttap==5){
							hidepatients();
							p3.setVisible(true);
							p3.blink.setVisible(true);
							p3.data.setVisible(true);
							scene.registerTouchArea(p3);
						}
						else if(Settings.backpatienttap==4){
							hidepatients();
							p4.setVisible(true);
							p4.blink.setVisible(true);
							p4.data.setVisible(true);
							scene.registerTouchArea(p4);	
							
						}
						else if(Settings.backpatienttap==3){
							hidepatients();
							p5.setVisible(true);
							p5.blink.setVisible(true);
							p5.data.setVisible(true);
							scene.registerTouchArea(p5);		
						}
						else if(Settings.backpatienttap==2){
							hidepatients();
							p6.setVisible(true);
							p6.blink.setVisible(true);
							p6.data.setVisible(true);
							scene.registerTouchArea(p6);		
						}
						else if(Settings.backpatienttap==1){
							hidepatients();
							p7.setVisible(true);
							p7.blink.setVisible(true);
							p7.data.setVisible(true);
							scene.registerTouchArea(p7);		
						}
						}
						scene.unregisterTouchArea(nextcat);
						scene.unregisterTouchArea(prevcat);
						scene.registerTouchArea(nextcat);
						scene.registerTouchArea(prevcat);
					
		
				}
				return true;
			}
				

			protected void onManagedUpdate(float pSecondsElapsed) {
				
				// prevcat's frame follows nextpatienttap. At 0 (p1) it shows frame 1 and takes no
				// touches; above 0 it shows frame 0 and is registered. Unlike nextcat, it has no
				// branch for patientselected being true, so this behaviour goes on after a
				// selection.
				if (!Settings.patientselected) {

					if (Settings.nextpatienttap == 0) {
						setCurrentTileIndex(1);
						scene.unregisterTouchArea(this);
					}

					else if (Settings.nextpatienttap > 0) {
						setCurrentTileIndex(0);
						scene.registerTouchArea(this);
					}
			
					else  {
						scene.unregisterTouchArea(this);
					}
				}
				super.onManagedUpdate(pSecondsElapsed);
			}

		};

	
	// All eight patients share position 266,140 and are stacked, with only one visible at a time.
	// Each patient.png gives two 145×366 frames, so a patient covers x 266 to 411, clear of both
	// arrows (126 to 200 and 458 to 532). p1 to p3 pass false as the last argument, while p4 to p8
	// pass the value stored in Prefs.
	mpatients=new ArrayList<WaitingPatient>();	
	p1=new WaitingPatient(266, 140, get_animatedSprite_region(290, 366, "Selection Scene/1/patient.png", 2, 1),  getVertexBufferObjectManager(), PatientSelectionActivity.this, "1",false);
	p2=new WaitingPatient(266, 140, get_animatedSprite_region(290, 366, "Selection Scene/2/patient.png", 2, 1),  getVertexBufferObjectManager(), PatientSelectionActivity.this, "2",false);
	p3=new WaitingPatient(266, 140, get_animatedSprite_region(290, 366, "Selection Scene/3/patient.png", 2, 1),  getVertexBufferObjectManager(), PatientSelectionActivity.this, "3",false);
	p4=new WaitingPatient(266, 140, get_animatedSprite_region(290, 366, "Selection Scene/4/patient.png", 2, 1),  getVertexBufferObjectManager(), PatientSelectionActivity.this, "4",Prefs.getpatient4());
	p5=new WaitingPatient(266, 140, get_animatedSprite_region(290, 366, "Selection Scene/5/patient.png", 2, 1),  getVertexBufferObjectManager(), PatientSelectionActivity.this, "5",Prefs.getpatient5());
	p6=new WaitingPatient(266, 140, get_animatedSprite_region(290, 366, "Selection Scene/6/patient.png", 2, 1),  getVertexBufferObjectManager(), PatientSelectionActivity.this, "6",Prefs.getpatient6());
	p7=new WaitingPatient(266, 140, get_animatedSprite_region(290, 366, "Selection Scene/7/patient.png", 2, 1),  getVertexBufferObjectManager(), PatientSelectionActivity.this, "7",Prefs.getpatient7());
	p8=new WaitingPatient(266, 140, get_animatedSprite_region(290, 366, "Selection Scene/8/patient.png", 2, 1),  getVertexBufferObjectManager(), PatientSelectionActivity.this, "8",Prefs.getpatient8());
	
	// mpatients holds the patients in p1 to p8 order.
	mpatients.add(p1);
	mpatients.add(p2);
	mpatients.add(p3);
	mpatients.add(p4);
	mpatients.add(p5);
	mpatients.add(p6);
	mpatients.add(p7);
	mpatients.add(p8);
		AttachChilds();

	}

	public void AttachChilds() {

		// Attach order sets draw order: background, lights, patients, then the arrows, with tick
		// drawn on top of everything.
		scene.attachChild(bg);
		scene.attachChild(light);
		light.animate(720, true);
		scene.attachChild(p1);
		p1.setVisible(true);
		p1.data.setVisible(true);
		scene.attachChild(p2);
	
		p2.setVisible(false);
		p2.data.setVisible(false);
		scene.attachChild(p3);
		p3.setVisible(false);
	
		p3.data.setVisible(false);
		scene.attachChild(p4);
	
		p4.setVisible(false);
		p4.data.setVisible(false);
		scene.attachChild(p5);
	
		p5.setVisible(false);
		p5.data.setVisible(false);
		scene.attachChild(p6);
	
		p6.setVisible(false);
		p6.data.setVisible(false);
		scene.attachChild(p7);
	
		p7.setVisible(false);
		p7.data.setVisible(false);
		scene.attachChild(p8);
		p8.setVisible(false);
		p8.data.setVisible(false);
		scene.attachChild(nextcat);
		scene.attachChild(prevcat);
		scene.attachChild(tick);
		// Each build resets the shared counters to the first patient (0 forward, 7 back) and
		// clears patientselected, which registertouch relies on by registering p1.
		Settings.patientselected = false;
		Settings.nextpatienttap=0;
		Settings.backpatienttap=7;
		if (Settings.SoundsEnable) {
			try {
				choose.play();
			} catch (SoundReleasedException e) {
				e.printStackTrace();
			}
		}
		registertouch();

	}

	/**
	 * Among the patients only p1 is touchable at the start, matching the visibility set in
	 * AttachChilds.
	 */
	public void registertouch() {

		scene.registerTouchArea(nextcat);
		scene.registerTouchArea(prevcat);
		scene.registerTouchArea(p1);

	}
	
	/**
	 * Hides every patient with its data and blink and unregisters all eight. Callers then show and
	 * register exactly one.
	 */
	public void hidepatients() {
		p1.setVisible(false);
		p2.setVisible(false);
		p3.setVisible(false);
		p4.setVisible(false);
		p5.setVisible(false);
		p6.setVisible(false);
		p7.setVisible(false);
		p8.setVisible(false);
	
		p1.data.setVisible(false);
		p2.data.setVisible(false);
		p3.data.setVisible(false);
		p4.data.setVisible(false);
		p5.data.setVisible(false);
		p6.data.setVisible(false);
		p7.data.setVisible(false);
		p8.data.setVisible(false);
	
		p1.blink.setVisible(false);
		p2.blink.setVisible(false);
		p3.blink.setVisible(false);
		p4.blink.setVisible(false);
		p5.blink.setVisible(false);
		p6.blink.setVisible(false);
		p7.blink.setVisible(false);
		p8.blink.setVisible(false);
		
		scene.unregisterTouchArea(p1);
		scene.unregisterTouchArea(p2);
		scene.unregisterTouchArea(p3);
		scene.unregisterTouchArea(p4);
		scene.unregisterTouchArea(p5);
		scene.unregisterTouchArea(p6);
		scene.unregisterTouchArea(p7);
		scene.unregisterTouchArea(p8);
		
	}
	
	

	/**
	 * bgl is kept in a field so the populate timer can detach it once the real scene is ready.
	 */
	public void LoadingScene() {

		
		LoadingScene = new Scene();
	
		bgl = new Sprite(0, 0, get_Sprite_region(540, 960, "Load.png"),
				getVertexBufferObjectManager());

		LoadingScene.attachChild(bgl);

	}

	/**
	 * finish() removes this screen from the back stack, so leaving TreatmentActivity does not
	 * return here.
	 */
	public void next() {
		Intent i = new Intent(this, TreatmentActivity.class);
		startActivity(i);
		finish();
	}
	

	/**
	 * Called after each arrow tap. It re-registers prevcat and shows frame 0 on both arrows; each
	 * arrow's onManagedUpdate then sets the limit frame on the next update if needed.
	 */
	public void regbtaps() {

		scene.registerTouchArea(prevcat);
		prevcat.setCurrentTileIndex(0);
		nextcat.setCurrentTileIndex(0);

	}

	/**
	 * The counterpart for prevcat only: takes it out of touch handling and shows its limit frame.
	 */
	public void unregbtaps() {
		scene.unregisterTouchArea(prevcat);
		prevcat.setCurrentTileIndex(1);
		
	}

	/**
	 * Puts both counters back to the first-patient state, 0 and 7, through nextm and backm.
	 */
	public void checkselectedbuttons() {

		nextm = 0;
		backm = 7;
		Settings.nextpatienttap = nextm;
		Settings.backpatienttap = backm;
	}

	/**
	 * Counts onPause calls; a non-zero value tells onResume that this is a return from a pause.
	 */
	int resume_counter;

	@Override
	protected void onResume() {
		// The first onResume comes before any onPause, so the music step only runs when coming
		// back from a pause. The asset base path is reset because the factory holds it statically
		// for every screen.
		if (resume_counter > 0) {
			try {
				
				BitmapTextureAtlasTextureRegionFactory
						.setAssetBasePath("gfx/");
				if (Settings.MusicEnable) {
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
		// Incremented first, so the next onResume knows it follows a pause.
		resume_counter++;
		try {
			if (Settings.MusicEnable) {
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
		// Starts an analytics session that onStop ends, and requests an interstitial each time the
		// screen starts.
		FlurryAgent.onStartSession(this, Settings.FlurryID);
		FlurryAgent.setUseHttps(true);
		FlurryAgent.onPageView();
		super.onStart();
		
		TenlogixAds.getInterestitial(AdPlace, this);
	}

	@Override
	public void onStop() {
		FlurryAgent.onEndSession(this);
		super.onStop();
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back pauses the music and, if the exit dialog is not already attached, asks myHandler to
		// show it, consuming the key. Until the populate timer has built exitDialog it is null;
		// the exception is caught and false leaves back to the system. Other keys return false
		// without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				if (Settings.MusicEnable) {
					bgMusic.pause();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (next.isVisible()) {
					next.setTag(1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (!exitDialog.hasParent()) {
					myHandler.sendEmptyMessage(showExitDialogId);
				}
				return true;
			} catch (Exception e) {
				return false;
			}

		}
		return false;
	}

	
	
	/**
	 * For callers off the UI thread; the toast itself is shown by myHandler.
	 */
	public void makeToast() {
		myHandler.sendEmptyMessage(showToastId);
	}

	public void MakeDialogs() {
		
		exitDialog = new MyDialogs(this, mEngine, true);
		exitDialog.setMyBackground(541, 395, "dialogs/mainmenubg.png", 512, 512);
		// "Yes" opens MainMenuActivity and finishes this screen.
		MyDialogs.OnMyDialogClickListener onPositiveButtonClick = new MyDialogs.OnMyDialogClickListener() {

			@Override
			public void onMyClick() {
				
				
				Intent i = new Intent(PatientSelectionActivity.this,
						MainMenuActivity.class);
				startActivity(i);
				finish();
				
				

			}
		};

		exitDialog.setMyPositveButton(2, 1, "dialogs/yes.png",
				onPositiveButtonClick);

		// "Not now" undoes the back key's steps: it resumes the music if enabled, resets the tag
		// on next, and dismisses the dialog.
		MyDialogs.OnMyDialogClickListener onNegativeButtonClick = new MyDialogs.OnMyDialogClickListener() {

			@Override
			public void onMyClick() {
				try {
					if (Settings.MusicEnable) {
						bgMusic.resume();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (next.isVisible()) {
						next.setTag(0);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				exitDialog.dismissDialog();
			}
		};
		exitDialog.setMyNegativeButton(2, 1, "dialogs/notnow.png",
				onNegativeButtonClick);
	}
	
	/**
	 * This layout holds both the render surface named in getRenderSurfaceViewID and the ad views
	 * looked up in onCreate.
	 */
	@Override
	protected int getLayoutID() {
		return R.layout.topads;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutRenderSurfaceView;
	}

	public void mytickmover() {

		// Slides tick from y 960 to 620 over 1 s, then plays its four frames once at 220 ms each
		// and calls next(). About 1 + 4×0.22 = 1.88 s pass before TreatmentActivity opens.
		tickmover = new MoveYModifier(1, 960, 620,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {

						tick.animate(220, false,
								new AnimatedSprite.IAnimationListener() {
									@Override
									public void onAnimationStarted(
											AnimatedSprite pAnimatedSprite,
											int pInitialLoopCount) {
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
											int pOldFrameIndex,
											int pNewFrameIndex) {
									}

									@Override
									public void onAnimationFinished(
											AnimatedSprite pAnimatedSprite) {
										next();
									}
								});

					}
				});
		tick.registerEntityModifier(tickmover);

	}

	private float itemScale = 1f;
	private boolean itemGrowing;

	/**
	 * Adds a handler to the current scene that nothing here removes. itemScale and itemGrowing are
	 * fields, so every sprite passed to grow shares one pulse. The step is 0.003 per frame,
	 * whatever pSecondsElapsed is. From 1.0 the first update shrinks the scale to 0.997 and the
	 * next turns growth on; about 27 frames later it passes 1.08. At 60 fps that is near 0.45 s
	 * per half-swing, and the scale runs slightly past both ends.
	 */
	public void grow(final Sprite item) {
		mEngine.getScene().registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {

				// pulse the scale between 1.0 and 1.08
				if (itemScale < 1.0)
					itemGrowing = true;
				else if (itemScale > 1.08)
					itemGrowing = false;
				if (!itemGrowing)
					itemScale -= 0.003;
				else
					itemScale += 0.003;

				item.setScale(itemScale);
			}

			@Override
			public void reset() {
			}
		});

	}

	/**
	 * Same as get_Sprite_region, but with default texture options instead of bilinear filtering
	 * with premultiplied alpha.
	 */
	public TextureRegion get_thumbSprite_region(int width, int height,
			String imgname) {

		BitmapTextureAtlas bgTex = new BitmapTextureAtlas(
				getTextureManager(), width, height,
				TextureOptions.DEFAULT);
		bgTex.load();
		return BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bgTex, this.getAssets(),
						imgname, 0, 0);

	}

	/**
	 * Each region gets its own atlas, sized to the image and loaded at once. width and height
	 * must be at least the image size, and the path is relative to the base path set last ("gfx/"
	 * here).
	 */
	public TextureRegion get_Sprite_region(int width, int height,
			String imgname) {

		BitmapTextureAtlas bgTex = new BitmapTextureAtlas(
				getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgTex.load();
		return BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bgTex, this.getAssets(),
						imgname, 0, 0);

	}

	/**
	 * The image is cut into col by row equal tiles, indexed left to right and then top to bottom.
	 * In the 2×2 tick image, frame 2 is the bottom-left tile.
	 */
	public TiledTextureRegion get_animatedSprite_region(int width,
			int height, String imgname, int col, int row) {

		BitmapTextureAtlas bgTex = new BitmapTextureAtlas(
				getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgTex.load();
		return BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bgTex, this.getAssets(),
						imgname, 0, 0, col, row);

	}
}
