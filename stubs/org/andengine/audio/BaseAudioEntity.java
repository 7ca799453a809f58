// Stand-in for the 2D engine's BaseAudioEntity: opens its asset and keeps play state, plays nothing.
package org.andengine.audio;

import android.content.res.AssetManager;

import java.io.IOException;

public abstract class BaseAudioEntity {
	private boolean mPlaying;
	private boolean mPaused;
	private boolean mLooping;

	protected BaseAudioEntity(final AssetManager pAssetManager, final String pAssetPath) throws IOException {
		try {
			pAssetManager.open(pAssetPath).close();
		} catch (final IOException e) {
			throw new IOException("Missing audio asset: " + pAssetPath, e);
		}
	}

	/**
	 * Only flips flags and makes no sound, whereas the engine's entities drive the platform's
	 * audio players.
	 */
	public void play() {
		mPlaying = true;
		mPaused = false;
	}

	public void pause() {
		if (mPlaying) {
			mPlaying = false;
			mPaused = true;
		}
	}

	public void resume() {
		play();
	}

	public void setLooping(final boolean pLooping) {
		mLooping = pLooping;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public boolean isPaused() {
		return mPaused;
	}

	public boolean isLooping() {
		return mLooping;
	}
}
