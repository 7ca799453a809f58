// Stand-in for the 2D engine's MoveModifier: spans the entity's x and y together.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends EntityModifier {
	private final float mFromY;
	private final float mToY;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEntityModifierListener pListener) {
		super(pDuration, pFromX, pToX, pListener);
		mFromY = pFromY;
		mToY = pToY;
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentage, final float pValue) {
		pEntity.setPosition(pValue, mFromY + (mToY - mFromY) * pPercentage);
	}
}
