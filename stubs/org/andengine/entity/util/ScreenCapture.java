// Stand-in for the 2D engine's ScreenCapture: no renderer, so on its next update it writes a blank image of the asked size and calls back.
package org.andengine.entity.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

import org.andengine.entity.Entity;

/**
 * On the next update after capture, writes a blank PNG of the asked size; the engine's
 * ScreenCapture saves the rendered frame while drawing.
 */
public class ScreenCapture extends Entity {
	private int mWidth;
	private int mHeight;
	private String mFilePath;
	private IScreenCaptureCallback mCallback;

	public void capture(final int pCaptureWidth, final int pCaptureHeight, final String pFilePath, final IScreenCaptureCallback pScreenCaptureCallback) {
		mWidth = pCaptureWidth;
		mHeight = pCaptureHeight;
		mFilePath = pFilePath;
		mCallback = pScreenCaptureCallback;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		final IScreenCaptureCallback callback = mCallback;
		if (callback == null) {
			return;
		}
		mCallback = null;
		try (FileOutputStream out = new FileOutputStream(mFilePath)) {
			Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (final Exception e) {
			callback.onScreenCaptureFailed(mFilePath, e);
			return;
		}
		callback.onScreenCaptured(mFilePath);
	}

	public interface IScreenCaptureCallback {
		void onScreenCaptured(String pFilePath);

		void onScreenCaptureFailed(String pFilePath, Exception pException);
	}
}
