// Stand-in for the 2D engine's SimpleBaseGameActivity: the no-argument onCreateResources() and a Scene-returning onCreateScene().
package org.andengine.ui.activity;

import org.andengine.entity.scene.Scene;

/**
 * Runs each creation step at once and calls its callback straight after, leaving scene population
 * empty.
 */
public abstract class SimpleBaseGameActivity extends BaseGameActivity {
	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	public final void onCreateResources(final OnCreateResourcesCallback pOnCreateResourcesCallback) {
		onCreateResources();
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public final void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback) {
		pOnCreateSceneCallback.onCreateSceneFinished(onCreateScene());
	}

	@Override
	public final void onPopulateScene(final Scene pScene, final OnPopulateSceneCallback pOnPopulateSceneCallback) {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
}
