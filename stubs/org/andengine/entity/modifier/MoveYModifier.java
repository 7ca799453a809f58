// Stand-in for the 2D engine's MoveYModifier: spans the entity's y.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveYModifier extends EntityModifier {
	public MoveYModifier(final float pDuration, final float pFrom, final float pTo, final IEntityModifierListener pListener) {
		super(pDuration, pFrom, pTo, pListener);
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentage, final float pValue) {
		pEntity.setPosition(pEntity.getX(), pValue);
	}
}
