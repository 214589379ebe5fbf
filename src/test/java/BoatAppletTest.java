/*
 * Drives BoatApplet through AppletDriver in a 900 by 600 AppletFrame, which is opened before and
 * closed after each test. The tests type into the boat-speed, heading, width, water-speed and
 * interval inputs, press buttons, wait for read-outs to change and compare them with the expected
 * crossing. The expected figures split the boat's velocity into an across part, v·cos θ, and a
 * downstream part, water speed plus v·sin θ. The crossing time is the width divided by the across
 * part.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BoatAppletTest {

	AppletFrame frame;
	BoatApplet applet;

	@Before
	public void open() throws Exception {
		frame = AppletDriver.open("BoatApplet", 900, 600);
		applet = (BoatApplet) frame.applet;
	}

	@After
	public void close() {
		AppletDriver.close(frame);
	}

	/**
	 * Each value goes through the field's Enter handling, so it reaches the applet only if that
	 * BuddyBar2 accepts it.
	 */
	void typeCrossing(String veloc, String angle, String across, String water, String interval) throws Exception {
		AppletDriver.type(applet.b_velocBuddy, veloc);
		AppletDriver.type(applet.b_angleBuddy, angle);
		AppletDriver.type(applet.dist_acrossBuddy, across);
		AppletDriver.type(applet.w_velocBuddy, water);
		AppletDriver.type(applet.intervalBuddy, interval);
	}

	@Test
	public void startCrossesTheRiverWithTheTypedValues() throws Exception {
		typeCrossing("20", "30", "1000", "2", "0.1");
		AppletDriver.press(applet.startbutton);
		AppletDriver.waitFor("the first step", () -> applet.calc_time_Nixie.getValu() > 0);

		// At 20 m/s and 30° the across part is 17.32 m/s and the downstream part is 2 + 10 = 12
		// m/s. The crossing therefore takes 1000 / 17.32 ≈ 57.74 s and ends about 692.8 m
		// downstream.
		double across = 20 * Math.cos(Math.toRadians(30));
		double down = 2 + 20 * Math.sin(Math.toRadians(30));
		double time = 1000 / across;
		assertEquals(time, applet.es_time_Nixie.getValu(), 1e-3);
		assertEquals(down * time, applet.es_vertdist_Nixie.getValu(), 1e-2);
		assertEquals(Math.hypot(across, down), applet.combi_v_Nixie.getValu(), 1e-3);
		assertEquals(Math.toDegrees(Math.atan(down / across)), applet.angle_Nixie.getValu(), 1e-3);
		// The first step shows exactly one interval of time.
		assertEquals(0.1, applet.calc_time_Nixie.getValu(), 1e-9);

		AppletDriver.waitFor("the next step", () -> applet.calc_time_Nixie.getValu() > 0.15);
		// The later time must be within 1e-6 of a whole number of 0.1 s intervals.
		double steps = applet.calc_time_Nixie.getValu() / 0.1;
		assertEquals(Math.rint(steps), steps, 1e-6);
		AppletDriver.press(applet.stopbutton);
	}

	@Test
	public void pauseHoldsTheTimeAndResumeRunsOn() throws Exception {
		// Pressing these before any run must leave START working.
		AppletDriver.press(applet.pausebutton); // before any run: nothing to hold
		AppletDriver.press(applet.resumebutton);
		AppletDriver.press(applet.startbutton);
		AppletDriver.pauseHoldsAndResumeRunsOn(applet.pausebutton, applet.resumebutton,
				() -> applet.calc_time_Nixie.getValu());
		AppletDriver.press(applet.stopbutton);
	}

	@Test
	public void resetShowsTheDefaultCrossingAndStartTakesThePanelAgain() throws Exception {
		// The typed values differ from the defaults, so the read-outs after RESET and after the
		// next START can be told apart.
		typeCrossing("25", "-30", "1000", "2", "0.05");
		AppletDriver.press(applet.resetbutton);
		// 20 m/s at 45 degrees across 500 m against water at 5 m/s
		double across = 20 * Math.cos(Math.toRadians(45));
		double down = 5 + 20 * Math.sin(Math.toRadians(45));
		// This gives an across part of 14.14 m/s and a downstream part of 19.14 m/s, so 500 m
		// takes about 35.36 s and drifts about 676.8 m.
		assertEquals(500 / across, applet.es_time_Nixie.getValu(), 1e-3);
		assertEquals(down * 500 / across, applet.es_vertdist_Nixie.getValu(), 1e-2);
		assertEquals(Math.hypot(across, down), applet.combi_v_Nixie.getValu(), 1e-3);

		AppletDriver.press(applet.startbutton);
		AppletDriver.waitFor("the first step", () -> applet.calc_time_Nixie.getValu() > 0);
		// START reads the panel again, so 25 m/s at −30° gives an across part of 21.65 m/s and a
		// downstream part of 2 − 12.5 = −10.5 m/s.
		across = 25 * Math.cos(Math.toRadians(-30));
		down = 2 + 25 * Math.sin(Math.toRadians(-30));
		assertEquals(1000 / across, applet.es_time_Nixie.getValu(), 1e-3);
		assertEquals(down * 1000 / across, applet.es_vertdist_Nixie.getValu(), 1e-2);
		assertEquals(0.05, applet.calc_time_Nixie.getValu(), 1e-9);
		AppletDriver.press(applet.stopbutton);
	}

	@Test
	public void aZeroIntervalRunsWithATenthOfASecond() throws Exception {
		// Even after 0 is typed, the first step advances time by 0.1 s.
		AppletDriver.type(applet.intervalBuddy, "0");
		AppletDriver.press(applet.startbutton);
		AppletDriver.waitFor("the first step", () -> applet.calc_time_Nixie.getValu() > 0);
		assertEquals(0.1, applet.calc_time_Nixie.getValu(), 1e-9);
		AppletDriver.press(applet.stopbutton);
	}

	@Test
	public void startAgainEndsTheRunningCrossing() throws Exception {
		AppletDriver.startAgainEndsTheRunningOne(applet.startbutton, () -> applet.race.animator);
		AppletDriver.press(applet.stopbutton);
	}

	@Test
	public void aBoatWithoutSpeedDriftsUpstreamFromTheBankForTenSeconds() throws Exception {
		typeCrossing("20", "30", "1000", "2", "0.1");
		AppletDriver.press(applet.startbutton);
		AppletDriver.waitFor("the first step", () -> applet.calc_time_Nixie.getValu() > 0);
		AppletDriver.press(applet.stopbutton);
		// The drift run starts only once the stopped run's thread is gone.
		AppletDriver.waitFor("the run to end", () -> applet.race.animator == null);

		typeCrossing("0", "0", "1000", "-5", "0.1");
		AppletDriver.press(applet.startbutton);
		// A boat with no speed has no across part, yet the read-outs show a 10 s drift. At −5 m/s
		// that gives −50 m, a speed of 5 and a heading of −90°.
		AppletDriver.waitFor("the first drift step", () -> applet.es_time_Nixie.getValu() == 10);
		assertEquals(-50, applet.es_vertdist_Nixie.getValu(), 1e-9);
		assertEquals(5, applet.combi_v_Nixie.getValu(), 1e-9);
		assertEquals(-90, applet.angle_Nixie.getValu(), 1e-9);
		assertEquals(0, applet.hori_dist_Nixie.getValu(), 0);
		// taken half a step ahead, from the bank
		assertEquals(-5 * (0.05 + 0.1), applet.vert_dist_Nixie.getValu(), 1e-9);

		// The drift run ends by itself, and its clock stops within a quarter second of 10 s.
		Thread drift = applet.race.animator;
		drift.join(30000);
		assertFalse(drift.isAlive());
		assertEquals(10, applet.calc_time_Nixie.getValu(), 0.25);
	}
}
