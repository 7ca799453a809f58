// Stand-in for the 2D engine's Engine: a ~60/s clock on the main Looper, update handlers, the scene and its touches; draws nothing.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.UpdateHandlerList;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private static final double TICKS_PER_SECOND = 60;

	private final EngineOptions mEngineOptions;
	/**
	 * Updates run on the main thread through this handler, unlike the engine, which runs them on
	 * its own update thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private Scene mScene;
	private boolean mRunning;
	private long mStartTime;
	private long mLastTime;
	private int mTicks;

	/** Ticks are posted at fixed offsets from the start, so idling the looper for 1 s gives 60 ticks and 1 s of engine time. */
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			scheduleTick();
			final float secondsElapsed = (now - mLastTime) / 1000f;
			mLastTime = now;
			onUpdate(secondsElapsed);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mStartTime = mLastTime = SystemClock.uptimeMillis();
			mTicks = 0;
			scheduleTick();
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	private void scheduleTick() {
		mHandler.postAtTime(mTick, mStartTime + Math.round(++mTicks * 1000 / TICKS_PER_SECOND));
	}

	protected void onUpdate(final float pSecondsElapsed) {
		mUpdateHandlers.onUpdate(pSecondsElapsed);
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
	}

	/** Turns view pixels into camera units (the camera stretched over the view) and hands the touch to the scene. */
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final Camera camera = mEngineOptions.getCamera();
		final float viewWidth = pView.getWidth() > 0 ? pView.getWidth() : camera.getWidth();
		final float viewHeight = pView.getHeight() > 0 ? pView.getHeight() : camera.getHeight();
		if (mScene != null) {
			mScene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getX() * camera.getWidth() / viewWidth,
					pMotionEvent.getY() * camera.getHeight() / viewHeight, pMotionEvent.getActionMasked()));
		}
		return true;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public SoundManager getSoundManager() {
		if (!mEngineOptions.getAudioOptions().needsSound()) {
			throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
		}
		return mSoundManager;
	}

	public MusicManager getMusicManager() {
		if (!mEngineOptions.getAudioOptions().needsMusic()) {
			throw new IllegalStateException("To enable the MusicManager, check the EngineOptions!");
		}
		return mMusicManager;
	}
}
