// Stand-in for the 2D engine's AnimatedSprite: one tile at a time, stepped through as engine time passes; PauseAnimation/ResumeAnimation hold and continue it.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Tracks the current tile and advances it from engine time: animate installs an Animation, which
 * onManagedUpdate steps while it is not paused. The listener hears when the animation starts,
 * changes frame, ends a loop and finishes. A finished run leaves the last tile current.
 */
public class AnimatedSprite extends Sprite {
	private static final int LOOP_CONTINUOUS = -1;

	private final int mTileCount;
	private int mCurrentTileIndex;
	private Animation mAnimation;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion, pVertexBufferObjectManager);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	/**
	 * Only stores the index here, since nothing is drawn, unlike the engine, where the tile shown
	 * also changes.
	 */
	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		mCurrentTileIndex = pCurrentTileIndex;
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		animate(pFrameDurationEach, pLoop, null);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		animate(pFrameDurationEach, pLoop ? LOOP_CONTINUOUS : 1, pAnimationListener);
	}

	/** Plays all tiles pLoopCount times, each tile for pFrameDurationEach ms. */
	public void animate(final long pFrameDurationEach, final int pLoopCount, final IAnimationListener pAnimationListener) {
		mAnimation = new Animation(pFrameDurationEach, pLoopCount, pAnimationListener);
	}

	public void PauseAnimation() {
		if (mAnimation != null) {
			mAnimation.mPaused = true;
		}
	}

	public void ResumeAnimation() {
		if (mAnimation != null) {
			mAnimation.mPaused = false;
		}
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mAnimation != null && !mAnimation.mPaused) {
			mAnimation.onUpdate(pSecondsElapsed);
		}
	}

	private final class Animation {
		private final long mFrameDuration;
		private final int mLoopCount;
		private final IAnimationListener mListener;
		private int mRemainingLoopCount;
		private float mProgress;
		private int mFrame;
		private boolean mStarted;
		private boolean mPaused;

		Animation(final long pFrameDuration, final int pLoopCount, final IAnimationListener pListener) {
			mFrameDuration = pFrameDuration;
			mLoopCount = pLoopCount;
			mRemainingLoopCount = pLoopCount;
			mListener = pListener;
		}

		/** Stops as soon as a listener starts another animation on this sprite. */
		void onUpdate(final float pSecondsElapsed) {
			final AnimatedSprite sprite = AnimatedSprite.this;
			if (!mStarted) {
				mStarted = true;
				setCurrentTileIndex(0);
				if (mListener != null) {
					mListener.onAnimationStarted(sprite, mLoopCount);
				}
				if (mAnimation != this) {
					return;
				}
			}
			mProgress += pSecondsElapsed * 1000;
			final long loopDuration = mFrameDuration * mTileCount;
			while (mProgress >= loopDuration) {
				mProgress -= loopDuration;
				if (mLoopCount != LOOP_CONTINUOUS) {
					mRemainingLoopCount--;
				}
				if (mListener != null) {
					mListener.onAnimationLoopFinished(sprite, mRemainingLoopCount, mLoopCount);
				}
				if (mAnimation != this) {
					return;
				}
				if (mLoopCount != LOOP_CONTINUOUS && mRemainingLoopCount <= 0) {
					mAnimation = null;
					setCurrentTileIndex(mTileCount - 1);
					if (mListener != null) {
						mListener.onAnimationFinished(sprite);
					}
					return;
				}
			}
			final int frame = (int) (mProgress / mFrameDuration);
			if (frame != mFrame) {
				final int oldFrame = mFrame;
				mFrame = frame;
				setCurrentTileIndex(frame);
				if (mListener != null) {
					mListener.onAnimationFrameChanged(sprite, oldFrame, frame);
				}
			}
		}
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
