// Stand-in for the 2D engine's Music: keeps playing, paused and looping state, plays nothing.
package org.andengine.audio.music;

import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
	Music(final AssetManager pAssetManager, final String pAssetPath) throws IOException {
		super(pAssetManager, pAssetPath);
	}
}
