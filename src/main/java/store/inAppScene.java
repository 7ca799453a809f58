/*
 * Builds the store screen in one scene: a full-screen background, a coin counter and one pack
 * button per SKU, stacked down the screen. A pack shows tile 1 while pressed and tile 0 on
 * release, and the release asks the billing library to buy that pack's SKU, but only while the
 * activity's ClickEnabled is set and it reports a connection; otherwise a toast appears. Each
 * pack's atlas is kept in textures so isAllTexuresLoaded can tell when they have all reached the
 * GPU.
 */
package store;

import android.graphics.Color;

import com.melvomex.little.doctor.Prefs;
import com.tls.inAppV3.TenlogixInApp;

import java.util.ArrayList;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The store: the coin count and one button for each coin pack. A release on a pack asks the
 * billing library to buy its SKU; StoreActivity.UpdateAgainstResponse adds the coins when it is paid.
 */
public class inAppScene extends Scene {
	/**
	 * Pack i pairs SKU i with Store/offer(i + 1).png, so reordering this array changes which image
	 * buys which pack.
	 */
	static final String[] SKUS = { "mylittledoctor_offer1", "mylittledoctor_offer2", "mylittledoctor_offer3", "mylittledoctor_offer4" };
	StoreActivity act;
	ArrayList<BitmapTextureAtlas> textures = new ArrayList<BitmapTextureAtlas>();
	/**
	 * Built with room for 10 characters, its maximum length.
	 */
	Text coinText;

	public inAppScene(StoreActivity activity) {
		act = activity;
		attachChild(new Sprite(0, 0, act.get_Sprite_region(540, 960, "Store/bg.png"), act.getVertexBufferObjectManager()));
		Font font = FontFactory.createFromAsset(act.getFontManager(), act.getTextureManager(), 128, 128, act.getAssets(), "dentistfont.ttf", 50, true, Color.WHITE);
		font.load();
		coinText = new Text(230, 120, font, "" + Prefs.getCoins(), 10, act.getVertexBufferObjectManager());
		attachChild(coinText);
		// Packs sit 170 px apart at x = 70: i = 0..3 gives y = 250, 420, 590 and 760.
		for (int i = 0; i < SKUS.length; i++) {
			attachPack(SKUS[i], get_Animated_Sprite(400, 150, "Store/offer" + (i + 1) + ".png"), 70, 250 + i * 170);
		}
	}

	/**
	 * SKU is final so the anonymous sprite's touch handler can capture it.
	 */
	void attachPack(final String SKU, TiledTextureRegion region, float x, float y) {
		AnimatedSprite pack = new AnimatedSprite(x, y, region, act.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setCurrentTileIndex(0);
					// ClickEnabled is checked on each release, so while it is false a tap only
					// flips the pack's tile.
					if (act.ClickEnabled) {
						if (act.isInternetOn()) {
							TenlogixInApp.purchaseItem(act, SKU, StoreActivity.RC_REQUEST);
						} else {
							act.makeToast("No internet connection");
						}
					}
				}
				// Returning true consumes every action on the pack, not only DOWN and UP.
				return true;
			}
		};
		attachChild(pack);
		// Without this the scene never routes touches to the pack.
		registerTouchArea(pack);
	}

	TiledTextureRegion get_Animated_Sprite(int width, int height, String name) {
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(act.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textures.add(atlas);
		atlas.load();
		// The 400 x 150 image splits into 2 columns and 1 row, two 200 x 150 tiles: 0 is
		// unpressed, 1 pressed.
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, act, name, 0, 0, 2, 1);
	}

	/**
	 * Tracks only pack atlases, not the background or font; with no packs it returns true.
	 */
	public boolean isAllTexuresLoaded() {
		for (BitmapTextureAtlas atlas : textures) {
			if (!atlas.isLoadedToHardware())
				return false;
		}
		return true;
	}

	/**
	 * The counter keeps the total read at construction until this rereads it.
	 */
	public void UpdateCoinText() {
		coinText.setText("" + Prefs.getCoins());
	}
}
