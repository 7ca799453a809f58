/*
 * Robolectric tests of the treatment room, with static helpers that TreatmentEndTest reuses.
 * Helpers drive the room as a player does, through Game's touches at scene coordinates. swipe
 * turns the toolbox, use drags a tool's hit box over targets, and cure applies each ailment's
 * tool, then taps a free bar item where one is needed. Ailments are numbered 0..9 the same way in
 * ensure, task, flags, ORDER and cure, with the cuts handled apart through t1 and has_cut. Static
 * Settings and Prefs carry the room's state, and the tests read them beside its fields.
 */
package com.melvomex.little.doctor;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The treatment room; the round's end is in TreatmentEndTest. */
@RunWith(RobolectricTestRunner.class)
public class TreatmentTest {
	TreatmentActivity a;

	/** Launches the room as the patient selection leaves it and lets the one-second build pass. */
	static TreatmentActivity open(String patient) {
		// Written before the build, as the selection screen leaves them; has_gift is cleared so a
		// gift from an earlier round does not carry over.
		Settings.PatientNumber = patient;
		Settings.has_gift = false;
		TreatmentActivity a = Robolectric.buildActivity(TreatmentActivity.class).setup().get();
		Game.idle(1.5);
		assertEquals("ailments drawn", 6, a.mydiseases.size());
		return a;
	}

	/**
	 * Returns {x, y} of the shape's middle in scene coordinates, which the touch helpers take.
	 */
	static float[] centre(RectangularShape s) {
		return s.convertLocalToSceneCoordinates(s.getWidth() / 2, s.getHeight() / 2);
	}

	/**
	 * The last child is drawn on top, so this shows where a lifted or dropped tool was reparented.
	 */
	static Entity last(Entity parent) {
		return (Entity) parent.getChildByIndex(parent.getChildCount() - 1);
	}

	/** Swipes the toolbox arrow: each move past 10 px turns the toolbox 5 degrees (steps < 0: left). */
	static void swipe(TreatmentActivity a, int steps) {
		// Every move is measured from the down point at x 267, not from the previous move.
		// Repeating the same 20 px offset therefore turns the toolbox 5 degrees per move: -3 gives
		// -15, and 2 more gives -5.
		Game.touch(a, ACTION_DOWN, 267, 890);
		for (int i = 0; i < Math.abs(steps); i++)
			Game.touch(a, ACTION_MOVE, 267 + 20 * Integer.signum(steps), 890);
		Game.touch(a, ACTION_UP, 267, 890);
	}

	/**
	 * Turns the toolbox half round when the tool's slot is off screen or under the arrow, presses the
	 * tool, drags it so that its hit box r lies over each target in turn for hold seconds, releases.
	 */
	static void use(TreatmentActivity a, MyToolRect slot, Rectangle r, double hold, RectangularShape... targets) {
		float[] p = centre(slot);
		// 36 steps of 5 degrees turn the toolbox 180 degrees, leftward from 0 and back otherwise;
		// the slot's centre is then read again.
		if (p[1] > 940 || a.arrow.contains(p[0], p[1])) {
			swipe(a, a.toolbox.getRotation() == 0 ? -36 : 36);
			p = centre(slot);
		}
		Game.touch(a, ACTION_DOWN, p[0], p[1]);
		AnimatedSprite tool = slot.selectedtool();
		for (RectangularShape target : targets) {
			float[] t = centre(target);
			// The first test shows that a tool is centred on the finger: a move to 300 puts tool2
			// at 300 - 76. The hit box r's centre in the scene is therefore the finger -
			// toolWidth/2 + r.x + r.width/2. Solving for the finger puts that centre on the
			// target's centre.
			p = new float[] { t[0] - r.getX() - r.getWidth() / 2 + tool.getWidth() / 2, t[1] - r.getY() - r.getHeight() / 2 + tool.getHeight() / 2 };
			Game.touch(a, ACTION_MOVE, p[0], p[1]);
			Game.idle(hold);
		}
		// Released where the last move ended, or at the slot's centre if no target was given.
		Game.touch(a, ACTION_UP, p[0], p[1]);
	}

	/** Shows an ailment the random draw left out, as adddiseases does with each number it draws. */
	static void ensure(TreatmentActivity a, int ailment) {
		// Skipped when already drawn, so an ailment is never shown twice.
		if (!a.mydiseases.contains(ailment)) {
			a.mydiseases.add(ailment);
			a.displaydisease(ailment);
		}
	}

	static AnimatedSprite task(TreatmentActivity a, int ailment) {
		// t2..t11 are the tasks of ailments 0..9; t1 belongs to the cuts.
		return new AnimatedSprite[] { a.t2, a.t3, a.t4, a.t5, a.t6, a.t7, a.t8, a.t9, a.t10, a.t11 }[ailment];
	}

	/** Ailments 0..9 in an order that needs one turn of the toolbox; shivering before the pimples (both tool 1). */
	static final int[] ORDER = { 0, 3, 4, 2, 1, 6, 5, 7, 8, 9 };

	/** Cures one ailment the way a player does: its tool, then, for the bar ailments, the first item. */
	static void cure(TreatmentActivity a, int ailment) {
		// Scratches, pimples and the nose are rubbed for 1.1 s per target, and red eyes for 4.9 s.
		// Sore throat is checked half faded after 2 s and then left 2.1 s to finish. Bar ailments
		// (2, 6, 7, 8, 9) need only a 0.1 s touch, then 1.6 s for their bar to slide in, then a
		// tap on its free first item.
		switch (ailment) {
		case 0: use(a, a.r2t, a.r2, 1.1, a.scratch1, a.scratch2, a.scratch3); break;
		case 1: use(a, a.r4t, a.r4, 2, a.patient.lips); assertEquals(0.5, a.mysorethroat.getAlpha(), 0.1); Game.idle(2.1); break;
		case 2: use(a, a.r3t, a.r3, 0.1, a.patient.lips); Game.idle(1.6); Game.tap(a, a.tb1); break;
		case 3: use(a, a.r9t, a.r9, 4.9, a.redeyes); break;
		case 4: use(a, a.r11t, a.r11, 1.1, a.runnynose); break;
		case 5: use(a, a.r1t, a.r1, 1.1, a.pimple1, a.pimple2, a.pimple3, a.pimple4, a.pimple5, a.pimple6); break;
		case 6: use(a, a.r1t, a.r1, 0.1, a.myshivering); Game.idle(1.6); Game.tap(a, a.ib1); break;
		case 7: use(a, a.r7t, a.r7, 0.1, a.headswelling); Game.idle(1.6); Game.tap(a, a.hb1); break;
		case 8: use(a, a.r6t, a.r6, 0.1, a.swelling); Game.idle(1.6); Game.tap(a, a.sp1); break;
		case 9: use(a, a.r5t, a.r5, 0.1, a.bruise); Game.idle(1.6); Game.tap(a, a.pb1); break;
		}
		// The 0.5 s matches the time a bar takes to slide back out (-940 in the bar test) before
		// the next tool is used.
		Game.idle(0.5);
	}

	static boolean[] flags() {
		// Indexed like the ailments 0..9, with the cuts at 10.
		return new boolean[] { Settings.has_scratch, Settings.has_sorethroat, Settings.has_fever, Settings.has_redeyes, Settings.has_runnynose,
				Settings.has_pimple, Settings.has_shivering, Settings.has_headswelling, Settings.has_swelling, Settings.has_bruise, Settings.has_cut };
	}

	@Test
	public void roomBuildsWithTheChosenPatientCutsAndTaskedAilmentsThenThePatientCriesAndCoughs() {
		// For each ailment number, being drawn, having its overlay attached, its flag set and its
		// task shown unticked (tile 0) must all agree. The slot labels count 1 for the cuts plus
		// one per drawn ailment, 7 in all.
		a = open("2");
		assertSame(a.scene, Game.scene(a));
		assertNotNull(Game.sprite(a.scene, "bg/" + Settings.backgroundNumber + ".png"));
		assertNotNull(Game.sprite(a.scene, "patient/2/patient.png"));
		assertTrue(a.cut1.hasParent() && a.cut2.hasParent() && Settings.has_cut);
		assertSame(a.t1, a.tr1.getChildByIndex(0));
		Entity[] overlays = { a.scratch1, a.mysorethroat, a.myfever, a.redeyes, a.runnynose, a.pimple1, a.myshivering, a.headswelling, a.swelling, a.bruise };
		int shown = 0, labels = 0;
		for (int p = 0; p < 10; p++) {
			boolean picked = a.mydiseases.contains(p);
			assertEquals("ailment " + p, picked, overlays[p].hasParent());
			assertEquals("ailment " + p, picked, flags()[p]);
			if (picked) {
				shown++;
				assertEquals(0, task(a, p).getCurrentTileIndex());
			}
		}
		assertEquals(6, shown);
		for (Rectangle slot : new Rectangle[] { a.tr1, a.tr2, a.tr3, a.tr4, a.tr5, a.tr6, a.tr7, a.tr8 })
			labels += slot.getChildCount();
		assertEquals(1 + shown, labels);

		// At 2.6 s the patient cries and calls for help. By 6.3 s the tears are gone, the eyes
		// show tile 6, and the cough plays.
		Game.idle(2.6);
		assertTrue(a.patient.tears.isVisible() && a.help.isPlaying());
		Game.idle(3.7);
		assertFalse(a.patient.tears.isVisible());
		assertEquals(6, a.patient.eyes.getCurrentTileIndex());
		assertTrue(a.cough.isPlaying());
	}

	@Test
	public void aPressedToolIsLiftedWithItsHelpFollowsTheFingerAndGoesBack_theArrowTurnsTheToolbox() {
		a = open("1");
		float[] slot = centre(a.r2t);
		// Pressing a slot lifts tool2 onto the scene as its top child. It follows the finger,
		// centred (half size 76), and after 1.6 s its help shows at x 370. On release it returns
		// as the toolbox's top child at 181, 0.
		Game.touch(a, ACTION_DOWN, slot[0], slot[1]);
		assertSame(a.tool2, last(a.scene));
		Game.touch(a, ACTION_MOVE, 300, 500);
		assertEquals(300 - 76, a.tool2.getX(), 0.01);
		assertEquals(500 - 76, a.tool2.getY(), 0.01);
		Game.idle(1.6);
		assertTrue(a.toolhelp2.isVisible());
		assertEquals(370, a.toolhelp2.getX(), 0.01);
		Game.touch(a, ACTION_UP, 300, 500);
		assertSame(a.tool2, last(a.toolbox));
		assertEquals(181, a.tool2.getX(), 0.01);
		assertEquals(0, a.tool2.getY(), 0.01);

		swipe(a, -3);
		assertEquals(-15, a.toolbox.getRotation(), 0.01);
		swipe(a, 2);
		assertEquals(-5, a.toolbox.getRotation(), 0.01);
	}

	/** Presses the tasks button's lower edge, just above the cuff: the board shows while it is held. */
	static void board(TreatmentActivity a) {
		Game.touch(a, ACTION_DOWN, 70, 435);
		assertTrue(a.board.isVisible());
		Game.touch(a, ACTION_UP, 70, 435);
		assertFalse(a.board.isVisible());
	}

	@Test
	public void boardXrayStethoscopeBloodPressureAndThermometer() {
		a = open("1");
		// Ailment 9 is ensured so the x-ray shows the fracture, and ailment 2 so the thermometer
		// ends with the fever sound.
		ensure(a, 9);
		ensure(a, 2);
		float[] xray = centre(a.xray);
		board(a);

		Game.touch(a, ACTION_DOWN, xray[0], xray[1]);
		assertTrue(a.xscan.isVisible() && a.fracture.isVisible());
		Game.touch(a, ACTION_UP, xray[0], xray[1]);
		assertFalse(a.xscan.isVisible());

		Game.touch(a, ACTION_DOWN, 480, 600); // the stethoscope's end on screen
		float[] heart = centre(a.heart);
		// Like use's formula, but with thirds of the stethoscope's size in place of halves. Laying
		// r15 over the heart plays the heartbeat and vibrates 4 ms; on release the heartbeat
		// pauses and the stethoscope returns to x 426.
		Game.touch(a, ACTION_MOVE, heart[0] - a.r15.getX() - a.r15.getWidth() / 2 + a.stethoscope.getWidth() / 3,
				heart[1] - a.r15.getY() - a.r15.getHeight() / 2 + a.stethoscope.getHeight() / 3);
		Game.idle(0.1);
		assertTrue(a.heart.isVisible() && a.heart.getTag() == 1 && a.heartbeat.isPlaying());
		assertEquals(4, shadowOf(a.myvibrator).getMilliseconds());
		Game.touch(a, ACTION_UP, 300, 600);
		assertTrue(a.heartbeat.isPaused());
		assertEquals(426, a.stethoscope.getX(), 0.01);

		// The cuff swaps in its second picture and hides the board. Holding the pump for 1 s moves
		// the needle and plays its sound; release resets the needle to tile 0 and restores the
		// first picture.
		Game.tap(a, 70, 455); // the cuff's top, just below the tasks button
		assertTrue(a.sphygamanometer2.isVisible());
		assertFalse(a.board.isVisible());
		float[] pump = centre(a.bp1);
		Game.touch(a, ACTION_DOWN, pump[0], pump[1]);
		Game.idle(1);
		assertTrue(a.bp3.getCurrentTileIndex() > 0 && a.bpse.isPlaying());
		Game.touch(a, ACTION_UP, pump[0], pump[1]);
		assertEquals(0, a.bp3.getCurrentTileIndex());
		assertTrue(a.sphygamanometer1.isVisible());
		board(a);

		// A 0.1 s touch on the lips shows the thermometer, which hides itself about 3.3 s later
		// and plays the fever sound.
		use(a, a.r13t, a.r13, 0.1, a.patient.lips);
		assertTrue(a.thermometer.isVisible() && a.thermometerse.isPlaying());
		Game.idle(3.3);
		assertFalse(a.thermometer.isVisible());
		assertTrue(a.fever.isPlaying());
	}

	@Test
	public void eachAilmentIsCuredWithItsToolWhichTicksItsTask() {
		a = open("1");
		for (int p = 0; p < 10; p++)
			ensure(a, p);
		// ORDER needs only one turn of the toolbox. After each cure, that ailment's task reads
		// tile 1 and its flag is false; the cuts are done last.
		for (int p : ORDER) {
			cure(a, p);
			assertEquals("task of ailment " + p, 1, task(a, p).getCurrentTileIndex());
			assertFalse("ailment " + p, flags()[p]);
		}
		use(a, a.r10t, a.r10, 1.1, a.cut1, a.cut2);
		assertEquals(1, a.t1.getCurrentTileIndex());
		assertFalse(Settings.has_cut);
	}

	@Test
	public void barItemsOneAndTwoAreFree_aLockedOneCostsFiftyCoinsOrGivesAToast() {
		a = open("1");
		ensure(a, 2);
		use(a, a.r3t, a.r3, 0.1, a.patient.lips);
		Game.idle(1.6);
		assertEquals(-40, a.tabletbar.getY(), 0.01);
		assertTrue(a.coinbox.isVisible());

		// With no coins the locked tablet shows a toast and keeps its lock. With 70 it costs 50,
		// leaving 20 in both Prefs and the coin text, and the unlock alone does not cure the
		// fever.
		int toasts = ShadowToast.shownToastCount();
		Game.tap(a, a.tb3);
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals(1, a.tb3.getChildCount());
		Prefs.setCoins(70);
		Game.tap(a, a.tb3);
		assertEquals(20, Prefs.getCoins());
		assertEquals("20", a.scoretext2.getText().toString());
		assertTrue(Prefs.getunlocktablet3());
		assertEquals(0, a.tb3.getChildCount());
		assertTrue(Settings.has_fever);

		// The free second item cures the fever and ticks t4, the task of ailment 2. The bar leaves
		// 0.5 s later with the coins unchanged.
		Game.tap(a, a.tb2);
		assertEquals(1, a.t4.getCurrentTileIndex());
		assertFalse(Settings.has_fever || a.myfever.isVisible());
		Game.idle(0.5);
		assertEquals(-940, a.tabletbar.getY(), 0.01);
		assertEquals(20, Prefs.getCoins());
	}

	/** Every ailment shown and cured, the cuts too: the round's end. */
	static void finishRound(TreatmentActivity a) {
		// Shows every ailment, cures them all and the cuts, then waits 0.1 s, after which the rope
		// is visible.
		for (int p = 0; p < 10; p++)
			ensure(a, p);
		for (int p : ORDER)
			cure(a, p);
		use(a, a.r10t, a.r10, 1.1, a.cut1, a.cut2);
		Game.idle(0.1);
	}

	/**
	 * Each call consumes one started intent, so successive calls return them in launch order.
	 */
	static Intent next(TreatmentActivity a) {
		return shadowOf(a).getNextStartedActivity();
	}
}
