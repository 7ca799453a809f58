// Stand-in for the 2D engine's RotationModifier: spans the entity's rotation.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier extends EntityModifier {
	public RotationModifier(final float pDuration, final float pFrom, final float pTo, final IEntityModifierListener pListener) {
		super(pDuration, pFrom, pTo, pListener);
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentage, final float pValue) {
		pEntity.setRotation(pValue);
	}
}
