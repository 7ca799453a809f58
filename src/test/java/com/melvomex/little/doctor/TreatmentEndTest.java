/*
 * Tests of a treatment round's end, reusing TreatmentTest's open, finishRound, centre and next
 * helpers. A full round makes the rope visible. Pulling it slides the gifts panel to y -40, and
 * giving a gift slides it back to -920 and shows the done button. Done opens the score screen,
 * whose buttons lead to the store, the market page and the main menu, or capture the screen to
 * files. The Wallpaper shadow stands in for the platform service so the bitmap set can be checked.
 */
package com.melvomex.little.doctor;

import static com.melvomex.little.doctor.TreatmentTest.centre;
import static org.junit.Assert.*;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import store.StoreActivity;

/** The end of a round: gifts, the score screen, share, wallpaper and post. */
@RunWith(RobolectricTestRunner.class)
public class TreatmentEndTest {
	TreatmentActivity a;

	/** A whole round, the rope pulled and the panel slid in. */
	void toGifts(String patient) {
		// finishRound cures every ailment and the cuts, which is what makes the rope appear. The
		// 1.6 s wait lets the panel finish sliding in before gifts are tapped.
		a = TreatmentTest.open(patient);
		TreatmentTest.finishRound(a);
		assertTrue(a.rope.isVisible());
		Game.tap(a, a.rope);
		Game.idle(1.6);
	}

	/**
	 * Gifts sit inside the panel, so their centre is converted to scene coordinates before the
	 * tap.
	 */
	void tap(MyGifts gift) {
		float[] c = centre(gift);
		Game.tap(a, c[0], c[1]);
	}

	/** The first gift, which is free, given; then done. */
	void toScore(String patient) {
		toGifts(patient);
		// Gift 1 needs no coins. The 0.5 s wait lets the panel slide out, since done is hidden
		// until then.
		tap(a.g1);
		Game.idle(0.5);
		Game.tap(a, a.next);
	}

	@Test
	public void withEveryTaskDoneTheRopeBringsTheGifts_aLockedOneCostsFiftyCoins_aGivenOneShowsDone() {
		toGifts("1");
		assertEquals(-40, a.giftr.getY(), 0.01);
		assertFalse(a.next.isVisible());

		// The toast check is made relative to the toasts already shown, so earlier toasts in the
		// round do not matter.
		int toasts = ShadowToast.shownToastCount();
		tap(a.g2);
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		// With no coins the lock stays as the gift's single child. With 50 coins, one tap spends
		// them all, saves the unlock and removes the lock, but gives no gift, so has_gift stays
		// false.
		assertEquals(1, a.g2.getChildCount());
		Prefs.setCoins(50);
		tap(a.g2);
		assertEquals(0, Prefs.getCoins());
		assertTrue(Prefs.getunlockgift2());
		assertEquals(0, a.g2.getChildCount());
		assertFalse(Settings.has_gift);

		// The page arrows swap which of gift1 and gift2 is visible.
		float[] page = centre(a.nextcatr);
		Game.tap(a, page[0], page[1]);
		assertTrue(a.gift2.isVisible() && !a.gift1.isVisible());
		page = centre(a.prevcatr);
		Game.tap(a, page[0], page[1]);
		assertTrue(a.gift1.isVisible());

		// The second tap on the now-unlocked gift gives it: the gift's sprite is added to the
		// scene, the panel leaves to -920, and done shows.
		tap(a.g2);
		assertTrue(Settings.has_gift);
		assertNotNull(Game.sprite(a.scene, "gifts/2.png"));
		Game.idle(0.5);
		assertEquals(-920, a.giftr.getY(), 0.01);
		assertTrue(a.next.isVisible());
	}

	@Test
	public void doneOpensTheScoreAndAddsItsCoins_okUpgradeAndRateLeadOn() {
		toScore("3");
		assertNotNull(Game.sprite(a.scene, "complete/bg.png"));
		// No coins are set beforehand, so the balance equals the score's 55, which is also the
		// text shown.
		assertEquals(30 + 20 + 5, Prefs.getCoins());
		assertEquals("55", a.scoretext3.getText().toString());

		Game.tap(a, a.getmore);
		// Each call to TreatmentTest.next takes the next started intent in order: the store, the
		// market view, then the main menu.
		assertEquals(StoreActivity.class.getName(), TreatmentTest.next(a).getComponent().getClassName());
		Game.tap(a, a.Rate);
		Intent rate = TreatmentTest.next(a);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=" + a.getPackageName(), rate.getDataString());
		Game.tap(a, a.ok);
		assertEquals(MainMenuActivity.class.getName(), TreatmentTest.next(a).getComponent().getClassName());
		assertTrue(a.isFinishing());
		// ok also clears has_gift for the next round.
		assertFalse(Settings.has_gift);
	}

	/**
	 * The wallpaper service. Robolectric's own shadow of it names a class that SDK 35 lacks
	 * (android.app.wallpaper.WallpaperDescription) and cannot load; this one keeps the bitmap set.
	 */
	@Implements(WallpaperManager.class)
	public static class Wallpaper {
		/**
		 * Static so the test can read what the activity set; the test resets it to null first so
		 * that a bitmap from an earlier run cannot pass.
		 */
		static Bitmap bitmap;

		@Implementation
		protected int setBitmap(Bitmap set, Rect visibleCrop, boolean allowBackup, int which) {
			bitmap = set;
			// Reports a nonzero wallpaper id, so the caller sees the set as done.
			return 1;
		}
	}

	/** The next started activity is the system's chooser, sending the given capture as an image. */
	void assertChooser(File shot) {
		// The chooser wraps the send intent in EXTRA_INTENT. Its stream must be the file URI of
		// the given capture.
		Intent chooser = TreatmentTest.next(a);
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/*", share.getType());
		assertEquals("file://" + shot, share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
	}

	@Test
	@Config(shadows = Wallpaper.class)
	public void shareWallpaperAndPostCaptureTheScreenToAFile() {
		// External storage is marked mounted so the captures can be written under /mnt/sdcard.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Wallpaper.bitmap = null;
		File sdcard = new File("/mnt/sdcard"), folder = new File(sdcard, "TempmyLittleDoctor");
		boolean hadSdcard = sdcard.exists(), hadFolder = folder.exists();
		// Captures are numbered in tap order: FbWall makes 0, Wallpaper makes 1, Share makes 2.
		// Each must be written non-empty before its intent is checked.
		File[] shots = { new File(folder, "myLittleDoctor0.png"), new File(folder, "myLittleDoctor1.png"), new File(folder, "myLittleDoctor2.png") };
		try {
			toScore("1");
			Game.tap(a, a.FbWall);
			Game.idle(0.1);
			assertTrue(shots[0].length() > 0);
			assertChooser(shots[0]);
			Game.tap(a, a.Wallpaper);
			Game.idle(0.1);
			assertTrue(shots[1].length() > 0);
			assertNotNull(Wallpaper.bitmap);
			Game.tap(a, a.Share);
			Game.idle(0.1);
			assertTrue(shots[2].length() > 0);
			assertChooser(shots[2]);
			assertTrue(a.bar.isVisible());
		} finally {
			// Capture files are always removed, but the folder and sdcard directories only if this
			// test created them.
			for (File shot : shots)
				shot.delete();
			if (!hadFolder)
				folder.delete();
			if (!hadSdcard)
				sdcard.delete();
		}
	}
}
