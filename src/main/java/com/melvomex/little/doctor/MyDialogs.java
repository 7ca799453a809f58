/*
 * Builds an in-game modal dialog as an AndEngine child scene made of a full-screen grey layer, a
 * panel image and up to three two-frame buttons. Callers create it, call setMyBackground and any
 * of the button setters, then call showDialog, which lays out the buttons and hangs this scene
 * under the engine's current scene. dismissDialog removes it again. Every atlas made through
 * get_Sprite or get_Animated_Sprite is kept in myTextures, so myTexturesLoaded can report when all
 * of them are on the hardware. Buttons report a release through OnMyDialogClickListener.
 */
package com.melvomex.little.doctor;

import android.util.Log;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class MyDialogs extends Scene {
	BaseGameActivity myCxt;
	Engine myCxtEngine;
	/**
	 * Root of the dialog; bgEntity and buttonsEntity hang under it, so moving this entity moves
	 * the whole dialog.
	 */
	Entity dialogEntity;
	Entity bgEntity;
	Entity buttonsEntity;
	float x, y;
	Sprite background;
	/**
	 * Every atlas this dialog loads, in creation order; myTexturesLoaded walks this list.
	 */
	ArrayList<BitmapTextureAtlas> myTextures;
	int myTexturesCount;
	AnimatedSprite positiveButton;
	AnimatedSprite neutralButton;
	AnimatedSprite negativeButton;

	public MyDialogs(final BaseGameActivity cxt, final Engine engin, boolean autoPositioning) {
		// The asset base path is static in the factory, so this sets "gfx/" for every later asset
		// load through it, not only this dialog's.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		myCxt = cxt;
		myCxtEngine = engin;
		// The flag is written only when it differs from the stored value (default true);
		// setButtonsPosition reads it back from the preferences, not from this argument.
		if (Prefs.myPref.getBoolean("autoPositioning",true)!=autoPositioning)
			Prefs.myprefEdit.putBoolean("autoPositioning", autoPositioning).commit();
		myTextures = new ArrayList<BitmapTextureAtlas>();
		bgEntity = new Entity();
		buttonsEntity = new Entity();
		dialogEntity = new Entity();
		// bgEntity is attached before buttonsEntity, and AndEngine draws children in attach order,
		// so the buttons render over the panel.
		dialogEntity.attachChild(bgEntity);
		attachChild(dialogEntity);
		dialogEntity.attachChild(buttonsEntity);
		// With no scene background the parent scene stays visible behind the grey layer.
		setBackgroundEnabled(false);
		// Binding on down and move keeps sending later events to the button that got the down,
		// even after the finger slides off it, so its pressed frame still gets reset on release.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	public void setMyBackground(int widthOfAtlas, int heightOfAtlas, String assetName, float widthToShow, float heightToShow) {
		// Full-screen 540 by 960 grey layer at the origin, drawn first so it dims whatever lies
		// behind the dialog.
		Sprite dullbg = new Sprite(0, 0, get_Sprite(540, 960, "dialogs/bggray.png"), myCxt.getVertexBufferObjectManager());
		// The panel atlas is fixed at 541 by 393, and the panel is placed at 10,280 in dialog
		// space.
		background = new Sprite(0, 0, get_Sprite(541,393,assetName), myCxt.getVertexBufferObjectManager());
		dullbg.setPosition(0, 0);
		background.setPosition(10, 280);
		bgEntity.setPosition(0,0);
		bgEntity.attachChild(dullbg);
		bgEntity.attachChild(background);
	}

	public void setMyPositveButton(int widthOfAtlas, int heightOfAtlas, String assetName, final OnMyDialogClickListener listener) {
		// The 342 by 74 atlas is cut into two columns, so each frame is 171 by 74: frame 0 is the
		// resting look and frame 1 the pressed one.
		positiveButton = new AnimatedSprite(0, 0, get_Animated_Sprite(342,74,assetName,2,1), myCxt.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				// registerTouchArea here is the enclosing dialog scene's method, so the button
				// receives touches only while it is attached.
				registerTouchArea(positiveButton);
			}
			@Override
			public void onDetached() {
				unregisterTouchArea(positiveButton);
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Reacts only while the dialog layer has a parent; returning true in every case
				// consumes the event so nothing beneath sees it.
				if (dialogEntity.hasParent()) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						setCurrentTileIndex(1);
					} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						setCurrentTileIndex(0);
						// The click fires on release only, after the frame is back to 0.
						listener.onMyClick();
					}
				}
				return true;
			}
		};
		buttonsEntity.attachChild(positiveButton);
	}

	public void setMyNegativeButton(int widthOfAtlas, int heightOfAtlas, String assetName, final OnMyDialogClickListener listener) {
		negativeButton = new AnimatedSprite(0, 0, get_Animated_Sprite(342,74,assetName,2,1), myCxt.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				registerTouchArea(negativeButton);
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(negativeButton);
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (dialogEntity.hasParent()) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						setCurrentTileIndex(1);
					} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						setCurrentTileIndex(0);
						listener.onMyClick();
					}
				}
				return true;
			}
		};
		buttonsEntity.attachChild(negativeButton);
	}

	public void setMyNeutralButton(int cols, int rows, String assetName, final OnMyDialogClickListener listener) {
		neutralButton = new AnimatedSprite(0, 0, get_Animated_Sprite(342,74,assetName,2,1), myCxt.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				registerTouchArea(neutralButton);
			}
			@Override
			public void onDetached() {
				unregisterTouchArea(neutralButton);
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (dialogEntity.hasParent()) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						setCurrentTileIndex(1);
					} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						// Unlike the positive and negative buttons, here the listener runs before
						// the frame is reset to 0.
						listener.onMyClick();
						setCurrentTileIndex(0);
					}
				}
				return true;
			}
		};
		buttonsEntity.attachChild(neutralButton);
	}

	/**
	 * dialogEntity is the parent entity, set the position of dialog by changing the position of dialog entity
	 */
	public void setDialogLayerPosition(final float positonX, final float positionY) {
		dialogEntity.setPosition(positonX, positionY);
	}

	public void setBackgroundLayerPosition(final float positonX, final float positionY) {
		bgEntity.setPosition(0, 0);
	}

	public void setButtonsLayerPosition(final float positonX, final float positionY) {
		buttonsEntity.setPosition(background);
	}

	public void showDialog() {
		// Layout runs on every show, so buttons added after an earlier show are placed too.
		setButtonsPosition();
		// The arguments are modal draw false, modal update false and modal touch true: the parent
		// keeps drawing and updating behind the dialog but receives no touches while it is open.
		myCxtEngine.getScene().setChildScene(this, false, false, true);
	}

	public void dismissDialog() {
		// Clears whatever child scene the engine's current scene holds, so this expects that scene
		// to still be the one showDialog used.
		myCxtEngine.getScene().clearChildScene();
	}
	
	public TiledTextureRegion get_Animated_Sprite(int width, int height, String name,int col, int rows)
	{
	// Each call makes its own atlas of the given size, records it in myTextures and loads it
	// before the region is cut.
	final BitmapTextureAtlas bigTex = new BitmapTextureAtlas(myCxt.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	myTextures.add(bigTex);
	bigTex.load();
	// Cuts col by rows tiles starting at 0,0; for example, 342 by 74 with 2 by 1 gives two tiles
	// 171 wide.
	return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bigTex, myCxt, name,0, 0, col, rows);
	}
	
	public ITextureRegion get_Sprite(int width, int height, String name)
	{
	final BitmapTextureAtlas bigTex = new BitmapTextureAtlas(myCxt.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	myTextures.add(bigTex);
	bigTex.load();
	// A single region taken from 0,0 of the atlas, for static images.
	return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bigTex, myCxt, name,0, 0);
	}

	/**
	 * With auto positioning on, or with two or three buttons, background is read, so
	 * setMyBackground must run before this.
	 */
	public void setButtonsPosition() {

		if (Prefs.myPref.getBoolean("autoPositioning", true)) {
			// The offset that centres the background in the camera; for example, a 541-wide panel
			// in a 600-wide camera gives (600 - 541) / 2 = 29.5.
			float bgPointX = (Settings.CameraWidth - background.getWidthScaled()) / 2;
			float bgPointY = (Settings.CameraHeight - background.getHeightScaled()) / 2;
			Log.i("Karel", "bg height "+background.getHeightScaled()+" camera Height "+Settings.CameraHeight+" bgPoint Y "+bgPointY);
			setBackgroundLayerPosition(bgPointX-30, bgPointY);
			setButtonsLayerPosition(bgEntity.getX(),bgEntity.getY()+ background.getHeightScaled() * 0.75f);
		}
		float sumOfWidthOfChild = 0;
		float spaceBetweenChild = 0;
		// Children are indexed in the order the setters were called, so positive then negative
		// puts positive at x 75 and negative at x 285. One button sits at 180,300 and three sit at
		// x 0, 175 and 356, all inside buttonsEntity.
		if (buttonsEntity.getChildCount() == 1) {
			buttonsEntity.getChildByIndex(0).setPosition(180, 300);
		} else if (buttonsEntity.getChildCount() == 2) {
			sumOfWidthOfChild += ((AnimatedSprite) buttonsEntity.getChildByIndex(0)).getWidthScaled();
			sumOfWidthOfChild += background.getWidthScaled() * 0.02f;
			sumOfWidthOfChild += ((AnimatedSprite) buttonsEntity.getChildByIndex(1)).getWidthScaled();
			spaceBetweenChild = (background.getWidthScaled() - sumOfWidthOfChild) / 2;
			buttonsEntity.getChildByIndex(0).setPosition(75, 300);
			buttonsEntity.getChildByIndex(1).setPosition(285, 300);
		} else if (buttonsEntity.getChildCount() == 3) {
			sumOfWidthOfChild += ((AnimatedSprite) buttonsEntity.getChildByIndex(0)).getWidthScaled();
			sumOfWidthOfChild += background.getWidthScaled() * 0.001f;
			sumOfWidthOfChild += ((AnimatedSprite) buttonsEntity.getChildByIndex(1)).getWidthScaled();
			sumOfWidthOfChild += ((AnimatedSprite) buttonsEntity.getChildByIndex(2)).getWidthScaled();
			spaceBetweenChild = (background.getWidthScaled() - sumOfWidthOfChild) / 2;
			buttonsEntity.getChildByIndex(0).setPosition(0, 300);
			buttonsEntity.getChildByIndex(1).setPosition(175, 300);
			buttonsEntity.getChildByIndex(2).setPosition(356, 300);
		}
	}

	/**
	 * Counts atlases already on the hardware. The first one that is not resets the count to 0 and
	 * returns false at once. An empty list gives true, since a count of 0 matches a size of 0.
	 */
	public boolean myTexturesLoaded() {
		for (int i = 0; i < myTextures.size(); i++) {
			if (myTextures.get(i).isLoadedToHardware())
				myTexturesCount++;
			else {
				myTexturesCount = 0;
				return false;
			}
		}
		if (myTexturesCount == myTextures.size())
			return true;
		else
			return false;
	}

	/**
	 * Callback a dialog button fires once for each release while the dialog layer is attached.
	 */
	interface OnMyDialogClickListener {
		public void onMyClick();
	}
}
