/*
 * A two-page help screen drawn with AndEngine inside an Android layout. onCreateEngineOptions
 * stores the display size in Settings and sets a fixed 540x960 camera. onCreateResources loads the
 * loading image and background music, and onCreateScene shows a loading scene. onPopulateScene
 * waits one second, then builds the real scene, sounds, prefs and the exit dialog, and swaps
 * scenes. A next arrow on page one and a prev arrow on page two flip pages by toggling bg2 over
 * bg1. The Back key posts to a UI-thread Handler that shows the exit dialog, which either opens
 * the main menu or resumes.
 */
package com.melvomex.little.doctor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.flurry.android.FlurryAgent;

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

public class helpActivity extends LayoutGameActivity {
	static float x;
	static float y;
	Handler myHandler, delayHandler;
	TimerHandler boiltimer, mytimer;
	float rot = 0;
	float fx = 0, fy = 0, sx = 0, sy = 0, cx = 0, cy = 0;
	int prevtap = 0;
	int nexttap = 0;
	/**
	 * Message ids understood by myHandler; ids 1 and 200 are also accepted but fall into an empty
	 * branch.
	 */
	public final static int showToastId = 0, showExitDialogId = 2;
	/**
	 * The defaults are overwritten with the device's pixel size in onCreateEngineOptions, while
	 * the camera itself stays 540x960.
	 */
	static int CAMERA_WIDTH = 540;
	static int CAMERA_HEIGHT = 960;
	ArrayList<WaitingPatient> mpatients;
	Settings cxt;
	/**
	 * Counts calls to onPause, so onResume can tell the first resume after launch (0) from a
	 * return after a pause (1 or more).
	 */
	int resume_counter;
	Music bgMusic;
	Chartboost _cb;
	ImageView adcrossingbtn;
	FrameLayout adsLayout;
	// Textures
	ArrayList<BitmapTextureAtlas> myTextures;
	int myTextureCount;
	MoveModifier birdmodifier, bird2modifier;
	public MyDialogs exitDialog;
	AnimatedSprite prevcat;
	AnimatedSprite nextcat;
	AnimatedSprite next;
	AnimatedSprite prev;
	private String message;
	/**
	 * Scale and direction shared by every grow() handler, so all pulsing items follow one common
	 * value.
	 */
	private float itemScale = 1f;
	private boolean itemGrowing;
	AnimatedSprite light;
	static int currentselectedbtn = 0;
	// Sounds
	private Sound shelf;
	Sound lightsound;
	int currentSelectedBtnChildCount = 0;
	/**
	 * Filled with the fixed values 0 and 7 by checkselectedbuttons and copied into Settings.
	 */
	int nextm, backm;
	Scene scene;
	Scene LoadingScene;
	Entity btnLayer;
	Entity shapelayer;
	IEntityModifier.IEntityModifierListener listener;
	BitmapTextureAtlas textlt, bglt, dotla;
	TiledTextureRegion dotltr;
	ITextureRegion LockRegion, textltr, bgltr, bg2tr;
	Sprite bg, bg1, bg2, bgl;
	Sprite candym;
	Sprite coins;
	Text CoinsText;
	private Font mFont;
	private BitmapTextureAtlas fontTexture;

	/**
	 * Suppresses the lint warning for the anonymous Handler subclass created in this method.
	 */
	@SuppressLint("HandlerLeak")
	@Override
	public EngineOptions onCreateEngineOptions() {

		// getting screen size (pixels)
		DisplayMetrics displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// The chained assignment writes the same pixel height into both statics; the next line
		// does the same for the width.
		helpActivity.CAMERA_HEIGHT = Settings.CameraHeight = displayMetrics.heightPixels;
		helpActivity.CAMERA_WIDTH = Settings.CameraWidth = displayMetrics.widthPixels;

		// All sprite coordinates in this class are in this 540x960 space; FillResolutionPolicy
		// stretches it to fill the render surface whatever the device size.
		final Camera camera = new ZoomCamera(0, 0, 540f, 960f);
		final EngineOptions EO = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new FillResolutionPolicy(), camera);
		// Asking for music and sound makes the engine provide the music and sound managers that
		// MusicFactory and SoundFactory use below and in loadres.
		EO.getAudioOptions().setNeedsMusic(true);
		EO.getAudioOptions().setNeedsSound(true);

		myvibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
		// this handles all the messages came from other threads
		myHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == showToastId) {
					// showing a Toast
					Toast.makeText(helpActivity.this,
							"You dont have enough Coins to treat the patient, " + "Get More Coins.",
							Toast.LENGTH_SHORT).show();
				} else if ((msg.what == 1) || (msg.what == 200)) {

				} else if (msg.what == showExitDialogId) {
					exitDialog.showDialog();
				}
			}
		};

		// Id 200 matches the empty branch, so this message has no visible effect.
		myHandler.sendEmptyMessage(200);

		return EO;
	}

	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		// creating initial bitmap for the loading scene
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// The atlas is 540x960, matching Load.png placed at 0,0.
		bglt = new BitmapTextureAtlas(getTextureManager(), 540, 960,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgltr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bglt, this, "Load.png", 0, 0);
		LockRegion = get_Sprite_region(163, 177, "Selection Scene/lock.png");
		bglt.load();

		MusicFactory.setAssetBasePath("mfx/");
		// If the music asset fails to load, the IOException is only logged and bgMusic stays null.
		try {
			this.bgMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "game play.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		// Tells the engine resources are ready so it proceeds to onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(
			IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		// Music starts before the loading scene appears; looping is switched on right after play.
		if (Settings.MusicEnable) {
			try {
				bgMusic.play();
				bgMusic.setLooping(true);
			} catch (SoundReleasedException e) {
				e.printStackTrace();
			}
		}
		LoadingScene();
		// The loading scene is handed to the engine first and stays on screen until the timer in
		// onPopulateScene swaps in the real scene.
		pOnCreateSceneCallback.onCreateSceneFinished(LoadingScene);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws Exception {
		// here i register timer Handler with 1 second
		mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// registering this handler makes "OnTimePassed" to be called
				// when amount of
				// time you passed to this handler is passed
				mEngine.unregisterUpdateHandler(pTimerHandler);
				scene = new Scene();
				// Binding on down and move keeps a touch going to the sprite it started on, and
				// front-to-back traversal gives the topmost area the first chance.
				scene.setTouchAreaBindingOnActionDownEnabled(true);
				scene.setTouchAreaBindingOnActionMoveEnabled(true);
				scene.setOnAreaTouchTraversalFrontToBack();
				// loadres runs before loadscene because the arrow touch handlers play the click
				// sound it creates.
				loadres();
				Prefs.InitializePrefs(helpActivity.this);
				// The exit dialog is created here, so before the timer fires exitDialog is still
				// null.
				MakeDialogs();
				// loading scene sprites and shapes
				loadscene();
				// removing loading scene sprite
				bgl.detachSelf();
				mEngine.setScene(scene);
			}
		}));
		// Reported finished at once, about a second before the timer actually builds the scene.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/**
	 * The factory base paths are static and shared with other classes, so they are set again
	 * before each load.
	 */
	public void loadres() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// loading sounds
		SoundFactory.setAssetBasePath("mfx/");
		FontFactory.setAssetBasePath("fonts/");
		// Both sounds share one try: if click fails, choose is never attempted and both stay null.
		try {
			click = SoundFactory.createSoundFromAsset(this.getSoundManager(), this, "click.ogg");
			choose = SoundFactory.createSoundFromAsset(this.getSoundManager(), this, "patient.ogg");

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	Sound click;
	Vibrator myvibrator;
	Sound choose;
	MoveYModifier tickmover;
	AnimatedSprite tick;

	public void loadscene() {

		// Two full-screen page backgrounds, each loaded into its own 540x960 atlas.
		bg1 = new Sprite(0, 0, get_Sprite_region(540, 960, "Menu Scene/h1.png"), getVertexBufferObjectManager());
		bg2 = new Sprite(0, 0, get_Sprite_region(540, 960, "Menu Scene/h2.png"), getVertexBufferObjectManager());

		// The 148x104 image is split into a 2x1 grid, giving two 74x104 frames.
		next = new AnimatedSprite(395, 127, get_animatedSprite_region(148, 104, "Selection Scene/next.png",
				2, 1), getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				// The click sounds on finger down, but the page turns only on finger up.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					if (Settings.SoundsEnable)
						click.play();
				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// Only one arrow is registered at a time: next unregisters itself, shows bg2
					// (which carries prev) and registers prev.
					scene.unregisterTouchArea(this);
					bg2.setVisible(true);
					scene.registerTouchArea(prev);
				}
				return true;
			}
		};

		prev = new AnimatedSprite(105, 127, get_animatedSprite_region(148, 104, "Selection Scene/previous.png",
				2, 1), getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					if (Settings.SoundsEnable)
						click.play();
				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					scene.unregisterTouchArea(this);
					// Hiding bg2 also hides its child prev and reveals bg1 with next; then next
					// becomes the only registered arrow.
					bg2.setVisible(false);
					scene.registerTouchArea(next);
				}
				return true;
			}
		};

		AttachChilds();
	}

	/**
	 * bg2 is attached after bg1 so it draws on top, starts hidden so page one shows first, and
	 * only next is touchable at the start.
	 */
	public void AttachChilds() {
		scene.attachChild(bg1);
		bg1.attachChild(next);
		scene.attachChild(bg2);		
		bg2.setVisible(false);
		bg2.attachChild(prev);
		scene.registerTouchArea(next);
	}

	public void LoadingScene() {
		LoadingScene = new Scene();
		// bgl is kept in a field so onPopulateScene can detach it later.
		bgl = new Sprite(0, 0, get_Sprite_region(540, 960, "Load.png"), getVertexBufferObjectManager());
		LoadingScene.attachChild(bgl);
	}

	@Override
	protected int getLayoutID() {
		// This layout must contain the view with the id returned by getRenderSurfaceViewID.
		return R.layout.topads;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutRenderSurfaceView;
	}

	/**
	 * Opens TreatmentActivity and closes this screen; mytickmover calls it when the tick animation
	 * ends.
	 */
	public void next() {
		Intent i = new Intent(this, TreatmentActivity.class);
		startActivity(i);
		finish();
	}

	/**
	 * Registers only prevcat for touch, then resets both category sprites to frame 0.
	 */
	public void regbtaps() {
		scene.registerTouchArea(prevcat);

		prevcat.setCurrentTileIndex(0);
		nextcat.setCurrentTileIndex(0);
	}

	public void unregbtaps() {
		// Unregisters prevcat and switches it to frame 1.
		scene.unregisterTouchArea(prevcat);
		prevcat.setCurrentTileIndex(1);
	}

	public void checkselectedbuttons() {
		nextm = 0;
		backm = 7;
		Settings.nextpatienttap = nextm;
		Settings.backpatienttap = backm;
	}

	// reloading game after resume
	@Override
	protected void onResume() {
		// Skipped on the first resume after launch, when the counter is still 0; any exception,
		// such as a null bgMusic, is printed and ignored.
		if (resume_counter > 0) {
			try {
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

				if (Settings.MusicEnable) {
					bgMusic.resume();
					bgMusic.setLooping(true);

				}
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
		super.onResume();
	}

	@Override
	protected void onPause() {

		// Incremented before pausing music, so the next onResume knows a pause has happened.
		resume_counter++;
		try {
			if (Settings.MusicEnable) {
				this.bgMusic.pause();
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}

		super.onPause();
	}

	@Override
	public void onStart() {
		// The Flurry session opens in onStart and closes in onStop, so it spans the time the
		// screen is visible.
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back pauses music, sets next's tag to 1 while the dialog is requested, and asks the
		// Handler to show the dialog only if it is not already attached.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				if (Settings.MusicEnable) {
					this.bgMusic.pause();
				}
			} catch (final Exception e) {
				e.printStackTrace();
			}
			try {
				if (next.isVisible()) {
					next.setTag(1);
				}
			} catch (final Exception e) {
				e.printStackTrace();
			}

			// If exitDialog is still null (before the timer fires), the exception is swallowed and
			// false is returned, so the key gets default handling.
			try {
				if (!exitDialog.hasParent()) {
					myHandler.sendEmptyMessage(showExitDialogId);
				}
				// Returns true, consuming the key, even when the dialog was already showing.
				return true;
			} catch (final Exception e) {
			}
		}
		return false;
	}

	/**
	 * Routes the "not enough coins" toast through the Handler so it is shown on the Handler's
	 * thread.
	 */
	public void makeToast() {
		myHandler.sendEmptyMessage(showToastId);
	}

	public void MakeDialogs() {
		exitDialog = new MyDialogs(this, mEngine, true);
		exitDialog.setMyBackground(541, 395, "dialogs/mainmenubg.png", 512f, 512f);

		// "Yes" opens the main menu and finishes this activity.
		MyDialogs.OnMyDialogClickListener onPositiveButtonClick = new MyDialogs.OnMyDialogClickListener() {
			@Override
			public void onMyClick() {

				Intent i = new Intent(helpActivity.this, MainMenuActivity.class);
				startActivity(i);
				finish();
			}
		};

		exitDialog.setMyPositveButton(2, 1, "dialogs/yes.png", onPositiveButtonClick);

		// "Not now" undoes the Back key's effects: it resumes music, resets next's tag to 0 and
		// dismisses the dialog.
		MyDialogs.OnMyDialogClickListener onNegativeButtonClick = new MyDialogs.OnMyDialogClickListener() {
			@Override
			public void onMyClick() {
				try {
					if (Settings.MusicEnable) {
						bgMusic.resume();
					}
				} catch (final Exception e) {
					e.printStackTrace();
				}
				try {
					if (next.isVisible()) {
						next.setTag(0);
					}
				} catch (final Exception e) {
					e.printStackTrace();
				}
				exitDialog.dismissDialog();
			}
		};

		exitDialog.setMyNegativeButton(2, 1, "dialogs/notnow.png", onNegativeButtonClick);
	}

	/**
	 * Precondition: tick must already be set. It slides from y=960 to y=620 over one second, then
	 * plays its frames once at 220 ms each, and the animation end calls next().
	 */
	public void mytickmover() {
		tickmover = new MoveYModifier(1f, 960f, 620f, new IEntityModifier.IEntityModifierListener() {
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				tick.animate(220, false, new AnimatedSprite.IAnimationListener() {
					@Override
					public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
					}

					@Override
					public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
							int pRemainingLoopCount, int pInitialLoopCount) {
					}

					@Override
					public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
							int pNewFrameIndex) {
					}

					@Override
					public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
						next();
					}
				});

			}
		});
		tick.registerEntityModifier(tickmover);
	}

	/**
	 * Each call adds a per-frame handler to the current scene that is never removed. Starting at
	 * 1, scale drops to 0.997, flips to growing, and climbs by 0.003 per frame until it passes
	 * 1.08 (about 28 frames), then shrinks again. Steps are per frame, not per elapsed second.
	 */
	public void grow(final Sprite item) {

		mEngine.getScene().registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {

				if (itemScale < 1) {
					itemGrowing = true;
				} else if (itemScale > 1.08) {
					itemGrowing = false;
				}
				if (!itemGrowing) {
					itemScale -= 0.003;
				} else {
					itemScale += 0.003;
				}
				item.setScale(itemScale);

			}
		});

	}

	/**
	 * Every call creates and loads a new atlas sized exactly to the image at 0,0. This variant
	 * uses TextureOptions.DEFAULT instead of bilinear premultiplied alpha.
	 */
	public TextureRegion get_thumbSprite_region(int width, int height, String name) {
		BitmapTextureAtlas bgTex = new BitmapTextureAtlas(getTextureManager(), width, height,
				TextureOptions.DEFAULT);
		bgTex.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex, this.getAssets(), name, 0, 0);
	}

	public TextureRegion get_Sprite_region(int width, int height, String name) {
		BitmapTextureAtlas bgTex = new BitmapTextureAtlas(getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgTex.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex, this.getAssets(), name, 0, 0);
	}

	/**
	 * The image is cut into a col by row grid, each tile width/col by height/row pixels.
	 */
	public TiledTextureRegion get_animatedSprite_region(int width, int height, String name, int col, int row) {
		BitmapTextureAtlas bgTex = new BitmapTextureAtlas(getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgTex.load();
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bgTex, this.getAssets(), name, 0, 0,
				col, row);
	}
}
