// Stand-in for the 2D engine's FixedStepEngine: updates in steps of 1/stepsPerSecond s out of the time that passed.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class FixedStepEngine extends Engine {
	private final float mStepLength;
	private float mSecondsElapsedAccumulator;

	public FixedStepEngine(final EngineOptions pEngineOptions, final int pStepsPerSecond) {
		super(pEngineOptions);
		mStepLength = 1f / pStepsPerSecond;
	}

	@Override
	protected void onUpdate(final float pSecondsElapsed) {
		mSecondsElapsedAccumulator += pSecondsElapsed;
		while (mSecondsElapsedAccumulator >= mStepLength) {
			mSecondsElapsedAccumulator -= mStepLength;
			super.onUpdate(mStepLength);
		}
	}
}
