// Stand-in for the 2D engine's RectangularShape: a width and height; its bounds are that rectangle placed in the scene through its parents (position, then rotation).
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RectangularShape extends Entity implements ITouchArea {
	protected float mWidth;
	protected float mHeight;
	private final VertexBufferObjectManager mVertexBufferObjectManager;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
		setRotationCenter(pWidth / 2, pHeight / 2);
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float getWidthScaled() {
		return mWidth * mScale;
	}

	public float getHeightScaled() {
		return mHeight * mScale;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	/** The smallest scene-aligned box around the shape's four corners in scene coordinates. */
	private float[] getSceneBounds() {
		final float[] bounds = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (final float[] corner : new float[][] { { 0, 0 }, { mWidth, 0 }, { 0, mHeight }, { mWidth, mHeight } }) {
			final float[] scene = convertLocalToSceneCoordinates(corner[0], corner[1]);
			bounds[0] = Math.min(bounds[0], scene[0]);
			bounds[1] = Math.min(bounds[1], scene[1]);
			bounds[2] = Math.max(bounds[2], scene[0]);
			bounds[3] = Math.max(bounds[3], scene[1]);
		}
		return bounds;
	}

	/**
	 * Only the scene-aligned boxes around the two unscaled shapes are compared, with touching
	 * edges not counting. The engine tests the shapes' scaled, rotated outlines, so rotated or
	 * scaled shapes can collide here and not there, or the other way round.
	 */
	public boolean collidesWith(final RectangularShape pOtherShape) {
		final float[] a = getSceneBounds();
		final float[] b = pOtherShape.getSceneBounds();
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
