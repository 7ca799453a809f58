/*
 * Robolectric tests of the coin store. Each test sets 20 coins, builds the store and waits past
 * its loading sprite to the store scene. It then taps the four packs, found by their asset paths.
 * Without the PaidBilling shadow the billing class only logs, so nothing is bought. With it, every
 * purchase at once calls UpdateAgainstResponse on the activity, which must implement InAppListener
 * for the cast to hold.
 */
package store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melvomex.little.doctor.Game;
import com.melvomex.little.doctor.Prefs;
import com.tls.inAppV3.InAppListener;
import com.tls.inAppV3.TenlogixInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	/** A billing service that answers every purchase as paid. */
	@Implements(TenlogixInApp.class)
	public static class PaidBilling {
		@Implementation
		protected static void purchaseItem(Activity activity, String SKU, int requestCode) {
			((InAppListener) activity).UpdateAgainstResponse(SKU);
		}
	}

	ActivityController<StoreActivity> controller;
	StoreActivity store;

	private inAppScene open() {
		// Coins are set before the build so the scene's coin text starts at "20".
		Prefs.setCoins(20);
		controller = Robolectric.buildActivity(StoreActivity.class).setup();
		store = controller.get();
		// Load.png is checked right after setup, before any idle; the 0.1 s wait then brings up
		// the store scene.
		assertNotNull(Game.sprite(Game.scene(store), "Load.png"));
		Game.idle(0.1);
		return (inAppScene) Game.scene(store);
	}

	private void tapPack(inAppScene scene, int n) {
		Game.tap(store, Game.sprite(scene, "Store/offer" + n + ".png"));
	}

	@Test
	public void storeShowsCoinsAndPacksAsksBillingAndBackCloses() {
		inAppScene scene = open();
		assertEquals("20", scene.coinText.getText().toString());
		for (int n = 1; n <= 4; n++)
			tapPack(scene, n);
		assertEquals(20, Prefs.getCoins());
		assertNull(ShadowToast.getTextOfLatestToast());
		store.onBackPressed();
		assertTrue(store.isFinishing());
	}

	@Test
	@Config(shadows = PaidBilling.class, instrumentedPackages = "com.tls.inAppV3")
	public void paidPacksAddTheirCoinsAndTheCountShowsThemOnReturn() {
		inAppScene scene = open();
		// Running totals from 20: +500 gives 520, +1200 gives 1720, +2600 gives 4320, +4500 gives
		// 8820.
		int[] totals = { 520, 1720, 4320, 8820 };
		for (int n = 1; n <= 4; n++) {
			tapPack(scene, n);
			assertEquals(totals[n - 1], Prefs.getCoins());
		}
		// Pausing and resuming refreshes the count on the same scene object rather than building a
		// new scene.
		controller.pause().resume();
		assertEquals("8820", scene.coinText.getText().toString());
		assertSame(scene, Game.scene(store));
	}

	@Test
	@Config(shadows = PaidBilling.class, instrumentedPackages = "com.tls.inAppV3")
	public void withoutANetworkATapShowsAToastAndBuysNothing() {
		inAppScene scene = open();
		ConnectivityManager cm = (ConnectivityManager) store.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Mobile and Wi-Fi are both marked disconnected, so the tap stops with a toast before
		// billing, even though the shadow would pay.
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI })
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
		tapPack(scene, 1);
		assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
		assertEquals(20, Prefs.getCoins());
	}
}
