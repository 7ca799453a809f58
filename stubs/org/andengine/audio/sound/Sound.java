// Stand-in for the 2D engine's Sound: keeps playing, paused and looping state, plays nothing.
package org.andengine.audio.sound;

import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
	Sound(final AssetManager pAssetManager, final String pAssetPath) throws IOException {
		super(pAssetManager, pAssetPath);
	}
}
