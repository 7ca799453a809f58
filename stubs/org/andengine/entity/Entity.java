// Stand-in for the 2D engine's Entity: position, rotation, scale, alpha, visibility, tag, parent and children; updated every tick, drawn never.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.UpdateHandlerList;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	protected Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<>();
	private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();
	private float mX;
	private float mY;
	private float mRotation;
	private float mRotationCenterX;
	private float mRotationCenterY;
	protected float mScale = 1;
	private float mAlpha = 1;
	private boolean mVisible = true;
	private int mTag;

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public void setPosition(final IEntity pOtherEntity) {
		setPosition(pOtherEntity.getX(), pOtherEntity.getY());
	}

	public float getRotation() {
		return mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	@Override
	public void setScale(final float pScale) {
		mScale = pScale;
	}

	public float getAlpha() {
		return mAlpha;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	public boolean isVisible() {
		return mVisible;
	}

	/** Hiding only stops drawing: a hidden entity is still updated and its touch areas still work. */
	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public int getTag() {
		return mTag;
	}

	public void setTag(final int pTag) {
		mTag = pTag;
	}

	public boolean hasParent() {
		return mParent != null;
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public IEntity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	/** Through each entity up to the scene: its rotation about its rotation centre, then its position. */
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		// Scale plays no part here or in convertSceneToLocalCoordinates, unlike the engine, whose
		// transformation also scales about a scale centre. So in this stub a setScale call changes
		// no coordinates, bounds or touch tests.
		final float[] parentLocal = rotateAboutRotationCenter(pX, pY, mRotation);
		parentLocal[0] += mX;
		parentLocal[1] += mY;
		return mParent == null ? parentLocal : mParent.convertLocalToSceneCoordinates(parentLocal[0], parentLocal[1]);
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] parentLocal = mParent == null ? new float[] { pX, pY } : mParent.convertSceneToLocalCoordinates(pX, pY);
		return rotateAboutRotationCenter(parentLocal[0] - mX, parentLocal[1] - mY, -mRotation);
	}

	private float[] rotateAboutRotationCenter(final float pX, final float pY, final float pDegrees) {
		if (pDegrees == 0) {
			return new float[] { pX, pY };
		}
		final double radians = Math.toRadians(pDegrees);
		final float dx = pX - mRotationCenterX;
		final float dy = pY - mRotationCenterY;
		return new float[] { mRotationCenterX + (float) (dx * Math.cos(radians) - dy * Math.sin(radians)), mRotationCenterY + (float) (dx * Math.sin(radians) + dy * Math.cos(radians)) };
	}

	public void attachChild(final Entity pEntity) {
		if (pEntity.mParent != null) {
			throw new IllegalStateException("pEntity '" + pEntity.getClass().getName() + "' already has a parent: '" + pEntity.mParent.getClass().getName() + "'!");
		}
		mChildren.add(pEntity);
		pEntity.mParent = this;
		pEntity.onAttached();
	}

	public boolean detachChild(final Entity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.mParent = null;
		pEntity.onDetached();
		return true;
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public void detachChildren() {
		final ArrayList<Entity> children = new ArrayList<>(mChildren);
		mChildren.clear();
		for (final Entity child : children) {
			child.mParent = null;
			child.onDetached();
		}
	}

	public void onAttached() {
	}

	public void onDetached() {
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void onUpdate(final float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	/** Entity modifiers, then update handlers, then the children still attached, in attach order. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier entityModifier : new ArrayList<>(mEntityModifiers)) {
			entityModifier.onUpdate(pSecondsElapsed, this);
			if (entityModifier.isFinished()) {
				mEntityModifiers.remove(entityModifier);
			}
		}
		mUpdateHandlers.onUpdate(pSecondsElapsed);
		for (final Entity child : new ArrayList<>(mChildren)) {
			if (child.mParent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}
}
