/*
 * Robolectric tests that drive the menu, help, store and feedback screens as a player would,
 * through Game's idle and tap helpers, and check which scene is shown, which intents start, what
 * the preferences keep and which lines are logged under the ads and analytics tags. Settings holds
 * static state that outlives each test, so setUp resets the play flag and patient and stores
 * today's date, which keeps the daily bonus dialog away unless a test changes the date. restart
 * reruns the Application's onCreate to stand for a new start that reads the saved choices.
 */
package com.melvomex.little.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.andengine.audio.music.Music;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import store.StoreActivity;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	/**
	 * Kept from the last menu() call so a test can pause and resume that same activity.
	 */
	private ActivityController<MainMenuActivity> controller;

	@Before
	public void setUp() {
		Settings.CommingFromPlay = false;
		Settings.PatientNumber = "1";
		Prefs.setDate(new SimpleDateFormat("yyyy/MM/dd").format(new Date()));
	}

	private MainMenuActivity menu() {
		controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
		// 1.5 seconds is past the loading image: the first test sees the menu scene by 1.1
		// seconds.
		Game.idle(1.5);
		return controller.get();
	}

	private MainMenuActivity backFromPlay() {
		// Set before the build, so the new menu opens with its rating dialog.
		Settings.CommingFromPlay = true;
		return menu();
	}

	private static Intent next(Activity activity) {
		// Takes the next intent the activity started and removes it from the shadow's queue; null
		// when none is left.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void restart() {
		// The flags go back to their defaults first, so after onCreate they show only what it read
		// from the stored preferences.
		Settings.FirstTime = Settings.SoundsEnable = Settings.MusicEnable = true;
		((Settings) RuntimeEnvironment.getApplication()).onCreate();
	}

	private static String image(Scene scene) {
		// Takes the scene's first child as its background sprite.
		return ((Sprite) scene.getChildByIndex(0)).getTextureRegion().getAssetPath();
	}

	@Test
	public void startShowsLoadingImageThenMenuWithMusic() {
		// No idle here, so the first scene seen is the loading one.
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		assertEquals("gfx/Load1.png", image(Game.scene(menu)));
		// At 0.9 seconds the loading scene still shows; 0.2 seconds later the menu has replaced it
		// and music is playing.
		Game.idle(0.9);
		assertSame(menu.LoadingScene, Game.scene(menu));
		Game.idle(0.2);
		assertSame(menu.scene, Game.scene(menu));
		assertTrue(menu.bgMusic.isPlaying());

		// Once first run is stored, a new start must show Load.png instead of Load1.png.
		Prefs.setFirstTime();
		// A build that targets Android 7 or later, whose start opens the saved state anew.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 24;
		// Drops the platform's cached preferences so the new start reads the stored file rather
		// than a cached copy.
		ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.app.ContextImpl"), "sSharedPrefsCache", null);
		restart();
		assertEquals("gfx/Load.png", image(Game.scene(Robolectric.buildActivity(MainMenuActivity.class).setup().get())));
	}

	@Test
	public void playOpensSelectionAndClosesMenu() {
		MainMenuActivity menu = menu();
		Game.tap(menu, menu.play);
		// The menu starts patient selection and finishes itself.
		assertEquals(PatientSelectionActivity.class.getName(), next(menu).getComponent().getClassName());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void helpTurnsBetweenItsTwoPages() {
		MainMenuActivity menu = menu();
		Game.tap(menu, menu.helpbtn);
		// Help is built from the intent the menu started; the idle lets its scene come up.
		helpActivity help = Robolectric.buildActivity(helpActivity.class, next(menu)).setup().get();
		Game.idle(1.5);
		assertFalse(help.bg2.isVisible());
		Game.tap(help, help.next);
		assertTrue(help.bg2.isVisible());
		Game.tap(help, help.prev);
		assertFalse(help.bg2.isVisible());
	}

	@Test
	public void storeButtonOpensStore() {
		MainMenuActivity menu = menu();
		Game.tap(menu, menu.store);
		assertEquals(StoreActivity.class.getName(), next(menu).getComponent().getClassName());
	}

	@Test
	public void studioButtonOpensStudioPage() {
		MainMenuActivity menu = menu();
		Game.tap(menu, menu.tenlogix);
		Intent page = next(menu);
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertTrue(page.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
	}

	@Test
	public void settingsButtonOpensAndClosesTheBar() {
		MainMenuActivity menu = menu();
		Game.tap(menu, menu.settings);
		assertTrue(menu.bar.isVisible() && menu.soundBtn.isVisible() && menu.musicBtn.isVisible());
		// The second tap hides the bar and both switches; tapping where the sound switch was must
		// then leave sound on.
		Game.tap(menu, menu.settings);
		assertFalse(menu.bar.isVisible() || menu.soundBtn.isVisible() || menu.musicBtn.isVisible());
		Game.tap(menu, menu.soundBtn);
		assertTrue(Settings.SoundsEnable);
	}

	@Test
	public void soundAndMusicSwitchesAreKeptForTheNextStart() {
		MainMenuActivity menu = menu();
		Game.tap(menu, menu.settings);
		Game.tap(menu, menu.soundBtn);
		// Each switch turns its setting off on the first tap, and music off also stops bgMusic.
		Game.tap(menu, menu.musicBtn);
		assertFalse(Settings.SoundsEnable || Settings.MusicEnable || menu.bgMusic.isPlaying());

		// After a restart both settings stay off; tile 1 marks a switch off and tile 0 on.
		restart();
		assertFalse(Settings.SoundsEnable || Settings.MusicEnable);
		menu = menu();
		assertEquals(1, menu.soundBtn.getCurrentTileIndex());
		assertEquals(1, menu.musicBtn.getCurrentTileIndex());
		assertFalse(menu.bgMusic.isPlaying());
		Game.tap(menu, menu.settings);
		Game.tap(menu, menu.soundBtn);
		Game.tap(menu, menu.musicBtn);
		assertEquals(0, menu.soundBtn.getCurrentTileIndex());
		assertEquals(0, menu.musicBtn.getCurrentTileIndex());
		assertTrue(Prefs.getSounds() && Prefs.getMusic() && menu.bgMusic.isPlaying());
	}

	@Test
	public void dailyBonusOncePerDayAddsTwentyCoins() {
		Prefs.setDate("");
		MainMenuActivity menu = menu();
		assertEquals(1, Prefs.getbonusNo());
		assertTrue(menu.dailybonusDialog.hasParent());
		// While the bonus dialog is up, play starts nothing; only its OK closes it, and the test
		// expects 20 coins after it.
		Game.tap(menu, menu.play);
		assertNull(next(menu));
		Game.tap(menu, Game.sprite(menu.dailybonusDialog, "dialogs/ok.png"));
		assertFalse(menu.dailybonusDialog.hasParent());
		assertEquals(20, Prefs.getCoins());

		// A second start on the same day shows no dialog and leaves the bonus count at 1.
		menu = menu();
		assertFalse(menu.dailybonusDialog.hasParent());
		assertEquals(1, Prefs.getbonusNo());
	}

	@Test
	public void ratingDialogNotNowClosesAndReportABugOpensFeedback() {
		MainMenuActivity menu = backFromPlay();
		assertTrue(menu.ratingDialog.hasParent());
		Game.tap(menu, Game.sprite(menu.ratingDialog, "dialogs/notnow.png"));
		assertFalse(menu.ratingDialog.hasParent());
		assertNull(next(menu));

		// A fresh menu, since the first one's dialog is already closed.
		menu = backFromPlay();
		Game.tap(menu, Game.sprite(menu.ratingDialog, "dialogs/bug.png"));
		assertEquals(Feedback.class.getName(), next(menu).getComponent().getClassName());
		assertFalse(menu.ratingDialog.hasParent());
	}

	/**
	 * Replaces the device's networks with a mobile and a wifi one, both in the given state, so the
	 * screens see the device as online or offline.
	 */
	private static void network(NetworkInfo.State state) {
		ShadowConnectivityManager manager = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE));
		manager.clearAllNetworks();
		String[] names = { "MOBILE", "WIFI" };
		for (int type = 0; type < 2; type++) {
			NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true, state);
			// Sets each type name to match its type number: 0 is MOBILE, 1 is WIFI.
			ReflectionHelpers.setField(info, "mTypeName", names[type]);
			manager.setNetworkInfo(type, info);
			// The networks get ids 1 and 2.
			manager.addNetwork(ShadowNetwork.newInstance(type + 1), info);
		}
	}

	@Test
	public void likeItOnlineOpensMarketKeepsRatingThenInterstitial() {
		network(NetworkInfo.State.CONNECTED);
		MainMenuActivity menu = backFromPlay();
		Game.tap(menu, Game.sprite(menu.ratingDialog, "dialogs/likeit.png"));
		Intent market = next(menu);
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.melvomex.little.doctor", market.getDataString());
		assertFalse(menu.ratingDialog.hasParent());
		// Online, the rating is stored, so the next return from play shows no dialog and logs an
		// interstitial request instead.
		assertTrue(Prefs.getRating());

		ShadowLog.clear();
		menu = backFromPlay();
		assertFalse(menu.ratingDialog.hasParent());
		assertTrue(logged("TenlogixAds", "no interstitial for MainMenu"));
	}

	@Test
	public void likeItOfflineKeepsNoRating() {
		network(NetworkInfo.State.DISCONNECTED);
		MainMenuActivity menu = backFromPlay();
		Game.tap(menu, Game.sprite(menu.ratingDialog, "dialogs/likeit.png"));
		// Offline, the market page still opens but no rating is stored, so the dialog returns on
		// the next return from play.
		assertEquals(Intent.ACTION_VIEW, next(menu).getAction());
		assertFalse(Prefs.getRating());
		assertTrue(backFromPlay().ratingDialog.hasParent());
	}

	@Test
	public void feedbackHandsAMailToAChooserAndCloses() {
		Feedback feedback = Robolectric.buildActivity(Feedback.class).setup().get();
		// Feedback finishes inside onCreate, so what it leaves behind is the chooser wrapping the
		// mail intent.
		Intent chooser = next(feedback);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void backAsksForExitAd() {
		MainMenuActivity menu = menu();
		ShadowLog.clear();
		// Back is consumed, an exit ad is requested and the menu finishes.
		assertTrue(menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(logged("TenlogixAds", "no exit ad for MainMenu"));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void adBannerCloseHidesItForThreeSeconds() {
		MainMenuActivity menu = menu();
		View banner = menu.findViewById(R.id.adslayout);
		// Closing the banner hides it for three seconds: still hidden at 2.9, shown again by 3.1.
		menu.findViewById(R.id.adcrossingbtn).performClick();
		assertEquals(View.INVISIBLE, banner.getVisibility());
		Game.idle(2.9);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		Game.idle(0.2);
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void musicPausesAndResumesWithTheScreenWhenOn() {
		MainMenuActivity menu = menu();
		// With music on, pausing the screen pauses it and resuming plays it; once switched off,
		// resuming leaves it silent.
		controller.pause();
		assertTrue(menu.bgMusic.isPaused());
		controller.resume();
		assertTrue(menu.bgMusic.isPlaying());

		Game.tap(menu, menu.settings);
		Game.tap(menu, menu.musicBtn);
		controller.pause().resume();
		assertFalse(menu.bgMusic.isPlaying());
	}

	@Test
	public void storeMusicPausesAndResumesWithIt() {
		ActivityController<StoreActivity> store = Robolectric.buildActivity(StoreActivity.class).setup();
		Game.idle(1.5);
		// The store's bgMusic field is read by reflection.
		Music music = ReflectionHelpers.getField(store.get(), "bgMusic");
		store.pause();
		assertTrue(music.isPaused());
		store.resume();
		assertTrue(music.isPlaying());
	}

	@Test
	public void everyScreenOpensAndClosesItsAnalyticsSession() {
		Class<?>[] screens = { MainMenuActivity.class, helpActivity.class, PatientSelectionActivity.class,
				TreatmentActivity.class, StoreActivity.class };
		for (Class<?> screen : screens) {
			ShadowLog.clear();
			Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().pause().stop().destroy();
			String name = screen.getSimpleName();
			assertTrue(name, logged("FlurryAgent", "session start " + name + " key " + Settings.FlurryID));
			assertTrue(name, logged("FlurryAgent", "session end " + name));
		}
		MainMenuActivity menu = menu();
		ShadowLog.clear();
		Game.tap(menu, menu.play);
		// Tapping play also logs a timed Play event.
		assertTrue(logged("FlurryAgent", "event Play (timed)"));
	}

	private static boolean logged(String tag, String message) {
		// Messages must match whole, not by prefix.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
	}
}
