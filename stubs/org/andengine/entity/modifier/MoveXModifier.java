// Stand-in for the 2D engine's MoveXModifier: spans the entity's x.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveXModifier extends EntityModifier {
	public MoveXModifier(final float pDuration, final float pFrom, final float pTo, final IEntityModifierListener pListener) {
		super(pDuration, pFrom, pTo, pListener);
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentage, final float pValue) {
		pEntity.setPosition(pValue, pEntity.getY());
	}
}
