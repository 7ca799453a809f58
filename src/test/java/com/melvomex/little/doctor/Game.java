package com.melvomex.little.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;

/** What the tests do as a player would: let time pass, touch the screen, look at the scene. */
public final class Game {
	private Game() {
	}

	/** Lets the engine's clock and the main looper run for that many seconds. */
	public static void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** A touch on the screen at camera coordinates (540 x 960), then one frame. */
	public static void touch(BaseGameActivity activity, int action, float x, float y) {
		View view = surface(activity.getWindow().getDecorView());
		float sx = view.getWidth() > 0 ? view.getWidth() / 540f : 1, sy = view.getHeight() > 0 ? view.getHeight() / 960f : 1;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * sx, y * sy, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		idle(0.02);
	}

	/** Presses and releases at camera coordinates. */
	public static void tap(BaseGameActivity activity, float x, float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
	}

	/** Presses and releases on the middle of a sprite, wherever it stands in the scene. */
	public static void tap(BaseGameActivity activity, Sprite sprite) {
		float[] centre = centre(sprite);
		tap(activity, centre[0], centre[1]);
	}

	static float[] centre(Sprite sprite) {
		return sprite.convertLocalToSceneCoordinates(sprite.getWidth() / 2, sprite.getHeight() / 2);
	}

	/** The first sprite under root, in attach order, whose image is gfx/ + path; null when none. */
	public static Sprite sprite(Entity root, String path) {
		if (root instanceof Sprite && ((Sprite) root).getTextureRegion().getAssetPath().equals("gfx/" + path))
			return (Sprite) root;
		for (int i = 0; i < root.getChildCount(); i++) {
			Sprite found = sprite((Entity) root.getChildByIndex(i), path);
			if (found != null)
				return found;
		}
		return null;
	}

	public static Scene scene(BaseGameActivity activity) {
		return activity.getEngine().getScene();
	}

	private static View surface(View view) {
		if (view instanceof RenderSurfaceView)
			return view;
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = surface(group.getChildAt(i));
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
