// Stand-in for the 2D engine's AlphaModifier: spans the entity's alpha.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends EntityModifier {
	public AlphaModifier(final float pDuration, final float pFrom, final float pTo, final IEntityModifierListener pListener) {
		super(pDuration, pFrom, pTo, pListener);
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentage, final float pValue) {
		pEntity.setAlpha(pValue);
	}
}
