package com.melvomex.little.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric, the host here, creates the manifest's application; this launches the
 * launcher activity as Android does, lets the engine run past the loading image and prints what
 * the screen holds. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		BaseGameActivity game = (BaseGameActivity) Robolectric.buildActivity(launcher, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		System.out.println("foreground activity: " + game.getClass().getName());
		print(game.getEngine().getScene());
	}

	private static void print(Entity entity) {
		if (!entity.isVisible())
			return;
		if (entity instanceof Sprite)
			System.out.println("sprite: " + ((Sprite) entity).getTextureRegion().getAssetPath());
		for (int i = 0; i < entity.getChildCount(); i++)
			print((Entity) entity.getChildByIndex(i));
	}
}
