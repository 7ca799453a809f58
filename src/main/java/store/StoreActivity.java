/*
 * A single-screen store activity: the engine starts on a loading scene showing one full-screen
 * picture, builds the store scene on the first frame and switches to it once its textures are
 * loaded. Purchases go through TenlogixInApp, which reports each consumed product back through
 * UpdateAgainstResponse, where its SKU is mapped to a coin amount for Prefs. Background music and
 * the store scene's coin text are refreshed on resume. Toasts are routed through a Handler so they
 * can be requested from any thread.
 */
package store;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.melvomex.little.doctor.Prefs;
import com.melvomex.little.doctor.Settings;
import com.tls.inAppV3.InAppListener;
import com.tls.inAppV3.Purchase;
import com.tls.inAppV3.TenlogixInApp;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.FixedStepEngine;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class StoreActivity extends SimpleBaseGameActivity implements InAppListener {
	public static final String TAG = "InAppActivity";
	
	String base64EncodedPublicKey =  "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	/**
	 * Built in onCreateEngineOptions, so it is bound to the thread that runs that callback;
	 * makeToast relies on it.
	 */
	Handler mHandler;
	/**
	 * Text for the next toast; makeToast writes it before posting, and the handler reads it when
	 * the message runs.
	 */
	String msg;

	// loading screen
	private ZoomCamera camera;
	Sprite LoadingBg;
	private Scene LoadingScene;
	private inAppScene inappScene;
	/**
	 * Counts pauses; while it is still 0, onResume knows this is the first start and the music and
	 * scene may not exist yet.
	 */
	int resume_counter;
	
	/**
	 * False until the first update frame, which creates the store scene exactly once.
	 */
	private boolean isAllSceenInitialized;
	public boolean ClickEnabled = true;
	Music bgMusic;
	static final int RC_REQUEST = 10001; // request code for the purchase flow
	
	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Game logic is stepped at a fixed 60 steps per second, independent of the frame rate.
		return new FixedStepEngine(pEngineOptions, 60);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The 540 by 960 camera matches the size of the loading picture, so it fills the view.
		camera = new ZoomCamera(0, 0, 540, 960);
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), camera);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		// Runs before onCreateResources and onCreateScene, so preferences and the in-app helper
		// are ready before any scene needs them.
		Prefs.InitializePrefs(this);
		TenlogixInApp.initInApp(this);

		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Only message 0, which makeToast sends, shows a toast; other values are ignored.
				if (msg.what == 0) {
					Toast.makeText(StoreActivity.this, StoreActivity.this.msg,
							Toast.LENGTH_SHORT).show();
				}
			}
		};
		return engineOptions;
	}

	@Override
	protected void onCreateResources() {

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		FontFactory.setAssetBasePath("fonts/");
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");
		LoadingBg = new Sprite(0, 0,   get_Sprite_region(540, 960, "Load.png"), getVertexBufferObjectManager());//-----------------LOADING SCREEN PIC--------------------------
		
		
		
		try {
			// If the asset can't be opened, the exception is printed and bgMusic stays null.
			bgMusic = MusicFactory.createMusicFromAsset(this.getMusicManager(),
					this, "game play.ogg");
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (Settings.MusicEnable) {
			bgMusic.setLooping(true);
			bgMusic.play();
		}
	}
	
	@Override
	public void UpdateAgainstResponse(String SKU)
	{
		/*
		 *  Provide purchased item to user.
		 */
		Log.d(TAG, "Consumption successful. Provisioning.");
		
		// Each known SKU passes a fixed amount to Prefs.setCoins; an unknown SKU grants nothing.
		if (SKU.equals("mylittledoctor_offer1")) {
			Prefs.setCoins(500);
		}
		else if (SKU.equals("mylittledoctor_offer2")) {
			Prefs.setCoins(1200);
		}
		else if (SKU.equals("mylittledoctor_offer3")) {
			Prefs.setCoins(2600);
		}
		else if (SKU.equals("mylittledoctor_offer4")) {
			Prefs.setCoins(4500);
		}
	}

	@Override
	protected Scene onCreateScene() {

		this.LoadingScene = new Scene();

		// ********************** Loading Background ******************************
		LoadingScene.attachChild(LoadingBg);
		
		// Runs every frame of the loading scene: frame one creates the store scene, and later
		// frames switch to it only after it reports all its textures loaded.
		LoadingScene.registerUpdateHandler(new IUpdateHandler()
		{

			@Override
			public void onUpdate(float pSecondsElapsed) {
				if(isAllSceenInitialized == false){
					isAllSceenInitialized = true;
					inappScene = new inAppScene(StoreActivity.this);
				}
				else if (inappScene.isAllTexuresLoaded()) 
				{
					mEngine.setScene(inappScene);
				}
		
			}

			@Override
			public void reset() {
			}
			
		});

		return LoadingScene;
	}
	
	
	public void setScene(int what) {
		// Value 1 also refreshes the coin text after switching; 2 only switches; any other value
		// does nothing.
		if (what == 1) {
			this.mEngine.setScene(inappScene);
			inappScene.UpdateCoinText();
		}
		else if (what == 2) {
			this.mEngine.setScene(inappScene);
		}
	}

	
	public TextureRegion get_Sprite_region(int width_, int height_,
			String filename) {

		// Each call makes its own atlas sized to the image, and the image is placed at 0,0, so
		// width and height must be at least the picture's size.
		BitmapTextureAtlas bgTex = new BitmapTextureAtlas(
				this.getTextureManager(), width_, height_,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgTex.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex,
				this.getAssets(), filename, 0, 0);
	}

	public TiledTextureRegion get_animatedSprite_region(int width_,
			int height_, String filename, int col,
			int row) {

		BitmapTextureAtlas bgTex = new BitmapTextureAtlas(
				this.getTextureManager(), width_, height_,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgTex.load();
		// The atlas is cut into col by row equal tiles; for example 400 by 100 with 4 columns and
		// 1 row gives four 100 by 100 frames.
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				bgTex, this.getAssets(), filename, 0, 0, col,
				row);
	}

	@Override
	protected void onStart() {

		// The analytics session is opened here and closed in onStop, so every visible period is
		// counted.
		FlurryAgent.onStartSession(this,Settings.FlurryID);

		FlurryAgent.setUseHttps(true);
		FlurryAgent.onPageView();
		FlurryAgent.logEvent("Store");
		
		super.onStart();
	}

	@Override
	protected void onStop() {
		FlurryAgent.onEndSession(this);
		super.onStop();
	}

	@Override
	protected synchronized void onResume() {

		// Skipped on the first resume; on later ones any exception, such as a scene not yet built,
		// is swallowed so the resume still completes.
		if (resume_counter > 0) {
			try {
				if (Settings.MusicEnable) {
					bgMusic.play();
				}
				inappScene.UpdateCoinText();		
			} catch (Exception e) {
			}
		}

		super.onResume();
	}

	@Override
	protected void onPause() {

		resume_counter++;
		// The null check covers the case where the music asset failed to load.
		if (bgMusic != null) {
			bgMusic.pause();
		}
		super.onPause();

	}

	@Override
	public void onBackPressed() {

		try {
			finish();
		} catch (Exception e) {
		}

		super.onBackPressed();
	}

	boolean verifyDeveloperPayload(Purchase p) {
		p.getDeveloperPayload();

		// The developer payload is not checked; every purchase is accepted.
		return true;
	}

	void complain(String message) {
		Log.e(TAG, "****Error: " + message);
	}

	public void makeToast(String msg) {
		this.msg = msg;
		// Posting to the handler makes the toast show on the handler's thread even when called
		// from the engine's update thread.
		mHandler.sendEmptyMessage(0);
	}

	/**
	 * Checks network types 0 and 1; true if either is connected, and any exception while querying
	 * gives false.
	 */
	public final boolean isInternetOn() {
		boolean isInternetOn = false;
		try {
			// get Connectivity Manager object to check connection
			ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

			// Check for network connections
			if (connec.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED
					|| connec.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED) {
				isInternetOn = true;
			} else if (connec.getNetworkInfo(0).getState() == NetworkInfo.State.DISCONNECTED
					|| connec.getNetworkInfo(1).getState() == NetworkInfo.State.DISCONNECTED) {
			}

		} catch (Exception e) {
			return false;
		}
		return isInternetOn;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		super.onActivityResult(requestCode, resultCode, data);
		try {

			// Lets the in-app helper finish a purchase flow; its errors are logged rather than
			// allowed to end the activity.
			TenlogixInApp.onActivityResult(requestCode, resultCode, data);
		}
		catch (Exception e) {
			Log.d("inApp Issue", "Issue With InApp OnActivityResult " + e.toString());
		}
	}
}
