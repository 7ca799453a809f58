/*
 * Robolectric tests of the patient selection screen: arrow browsing, buying a locked patient,
 * choosing a patient, and the exit dialog on back. Each test starts from a fresh activity built
 * after the static Settings are reset. The tests touch it only through Game's tap and idle
 * helpers, and read its fields directly. Coins and unlock flags go through Prefs, which one test
 * reads again after building a second activity.
 */
package com.melvomex.little.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PatientSelectionTest {
	/**
	 * Built anew for each test in open(); the purchase test replaces it with a second instance to
	 * check what was saved.
	 */
	PatientSelectionActivity sel;

	@Before
	public void open() {
		// Static settings are written before the activity is built, so every test starts at
		// patient 1 with none selected.
		Settings.PatientNumber = "1";
		Settings.patientselected = false;
		sel = Robolectric.buildActivity(PatientSelectionActivity.class).setup().get();
		Game.idle(1.1);
	}

	private void next() {
		Game.tap(sel, sel.nextcat);
	}

	private void prev() {
		Game.tap(sel, sel.prevcat);
	}

	/**
	 * Checks that exactly one patient and its data are visible. Each assertion's message is the
	 * patient number, so a failure names the patient.
	 */
	private void assertShown(WaitingPatient shown) {
		for (WaitingPatient p : sel.mpatients) {
			assertEquals(p.patient_Number, p == shown, p.isVisible());
			assertEquals(p.patient_Number, p == shown, p.data.isVisible());
		}
	}

	@Test
	public void arrowsBrowseTheEightPatientsAndStopAtEitherEnd() {
		List<WaitingPatient> p = sel.mpatients;
		assertShown(p.get(0));
		prev();
		assertShown(p.get(0));
		for (int i = 1; i < 8; i++) {
			next();
			assertShown(p.get(i));
		}
		next();
		assertShown(p.get(7));
		for (int i = 6; i >= 0; i--) {
			prev();
			assertShown(p.get(i));
		}
	}

	@Test
	public void lockedPatientCostsFiveHundredCoinsOrShowsAToast() {
		// Three nexts bring index 3, the fourth patient, on screen so that it can be tapped.
		for (int i = 0; i < 3; i++)
			next();
		WaitingPatient p4 = sel.mpatients.get(3);
		assertTrue(p4.mLock.hasParent());
		// With 499 coins the tap only shows the toast. The balance, the lock sprite and the
		// getpatient4 flag are all left as they were, so that flag reads true while the patient is
		// locked.
		Prefs.setCoins(499);
		Game.tap(sel, p4);
		assertEquals("You dont have enough Coins to treat the patient, Get More Coins.", ShadowToast.getTextOfLatestToast());
		assertEquals(499, Prefs.getCoins());
		assertTrue(p4.mLock.hasParent());
		assertTrue(Prefs.getpatient4());

		// The assertion of 0 after this tap holds only if setCoins adds to the balance: 499 + 1
		// reaches the 500 price and leaves 0.
		Prefs.setCoins(1);
		Game.tap(sel, p4);
		assertEquals(0, Prefs.getCoins());
		assertFalse(p4.mLock.hasParent());
		assertFalse(Prefs.getpatient4());
		// Unlocking alone starts no activity; a further tap is needed to choose the patient.
		assertNull(shadowOf(sel).getNextStartedActivity());

		// A rebuilt screen reads the saved unlock: patient 4 has no lock object at all (null),
		// while patient 5 still has one.
		sel = Robolectric.buildActivity(PatientSelectionActivity.class).setup().get();
		Game.idle(1.1);
		assertNull(sel.mpatients.get(3).mLock);
		assertNotNull(sel.mpatients.get(4).mLock);
	}

	@Test
	public void choosingAPatientSlidesTheTickAndOpensTheTreatment() {
		next();
		// Index 1 is stored as the 1-based string "2". The tick reaches y 620 after one second,
		// but the treatment starts only in the second second, when this screen also finishes.
		Game.tap(sel, sel.mpatients.get(1));
		assertEquals("2", Settings.PatientNumber);
		Game.idle(1.0);
		assertEquals(620, sel.tick.getY(), 0.01);
		assertNull(shadowOf(sel).getNextStartedActivity());
		Game.idle(1.0);
		Intent started = shadowOf(sel).getNextStartedActivity();
		assertEquals(TreatmentActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(sel.isFinishing());
	}

	@Test
	public void backShowsTheExitDialog() {
		// Back is consumed (onKeyDown returns true), adds the dialog and pauses the music. "Not
		// now" removes the dialog and resumes the music without finishing; "yes" opens the main
		// menu and finishes.
		assertTrue(sel.bgMusic.isPlaying());
		assertTrue(sel.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Game.idle(0.1);
		assertTrue(sel.exitDialog.hasParent());
		assertFalse(sel.bgMusic.isPlaying());
		Game.tap(sel, Game.sprite(sel.exitDialog, "dialogs/notnow.png"));
		assertFalse(sel.exitDialog.hasParent());
		assertTrue(sel.bgMusic.isPlaying());
		assertFalse(sel.isFinishing());

		sel.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Game.idle(0.1);
		Game.tap(sel, Game.sprite(sel.exitDialog, "dialogs/yes.png"));
		assertEquals(MainMenuActivity.class.getName(), shadowOf(sel).getNextStartedActivity().getComponent().getClassName());
		assertTrue(sel.isFinishing());
	}
}
