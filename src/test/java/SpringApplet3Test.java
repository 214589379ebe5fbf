/*
 * Runs SpringApplet3 in a 600 by 620 frame, with a block pulled out and released. pull types the
 * panel, starts the run and waits for the first nonzero acceleration. assertFirstStep compares
 * that step with a = -k/m · 0.5 m, then v = dt · a and x = 0.5 + dt · v. Further tests cover pause
 * and resume with nothing running, reset, a zero spring constant, a restarted spring and painting
 * at 400 by 200.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Dimension;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SpringApplet3Test {

	AppletFrame frame;
	SpringApplet3 applet;

	@Before
	public void open() throws Exception {
		frame = AppletDriver.open("SpringApplet3", 600, 620);
		applet = (SpringApplet3) frame.applet;
	}

	@After
	public void close() {
		AppletDriver.close(frame);
	}

	void pull(String springK, String mass, String interval) throws Exception {
		AppletDriver.type(applet.initDisplaceBuddy, "50");
		AppletDriver.type(applet.springKBuddy, springK);
		AppletDriver.type(applet.massBuddy, mass);
		AppletDriver.type(applet.dampBuddy, "0");
		AppletDriver.type(applet.intervalBuddy, interval);
		AppletDriver.press(applet.startbutton);
		AppletDriver.waitFor("the first step", () -> applet.accelNixie.getValu() != 0);
	}

	// the first step of a block pulled out 50 cm, in cm
	void assertFirstStep(double springK, double mass, double interval) {
		// With k = 4, m = 1 and dt = 0.1: a = -2 m/s² shows -200, v = -0.2 m/s shows -20, and x =
		// 0.5 − 0.02 = 0.48 m shows 48.
		double accel = -springK / mass * 0.5;
		assertEquals(accel * 100, applet.accelNixie.getValu(), 1e-9);
		assertEquals(interval * accel * 100, applet.velocNixie.getValu(), 1e-9);
		// The position uses the velocity from this same step, which is why dt squared multiplies
		// a.
		assertEquals((0.5 + interval * interval * accel) * 100, applet.displaceNixie.getValu(), 1e-9);
	}

	@Test
	public void startReleasesThePulledBlock() throws Exception {
		pull("4", "1", "0.1");
		assertFirstStep(4, 1, 0.1);
		AppletDriver.press(applet.stopbutton);
	}

	@Test
	public void pauseHoldsTheTimeAndResumeRunsOn() throws Exception {
		AppletDriver.press(applet.pausebutton); // before any run: nothing to hold
		AppletDriver.press(applet.resumebutton);
		AppletDriver.press(applet.startbutton);
		AppletDriver.pauseHoldsAndResumeRunsOn(applet.pausebutton, applet.resumebutton,
				() -> applet.timeNixie.getValu());
		AppletDriver.press(applet.stopbutton);
	}

	@Test
	public void resetBringsTheBlockToRestAndStartTakesThePanelAgain() throws Exception {
		pull("4", "2", "0.05");
		AppletDriver.press(applet.stopbutton);
		AppletDriver.waitFor("the run to end", () -> applet.springobject.animator == null);
		AppletDriver.press(applet.resetbutton);
		assertEquals(0, applet.accelNixie.getValu(), 0);
		assertEquals(0, applet.velocNixie.getValu(), 0);
		assertEquals(0, applet.displaceNixie.getValu(), 0);

		// Nothing is retyped, so start must again take k 4, m 2 and dt 0.05, giving a = -1 m/s²
		// and x = 49.75 cm.
		AppletDriver.press(applet.startbutton);
		AppletDriver.waitFor("the first step", () -> applet.accelNixie.getValu() != 0);
		assertFirstStep(4, 2, 0.05);
		AppletDriver.press(applet.stopbutton);
	}

	@Test
	public void aZeroSpringConstantIsTakenAsATenth() throws Exception {
		pull("0", "1", "0.1");
		// A spring constant of 0 runs as 0.1, so a = -0.05 m/s², shown as -5 cm/s².
		assertFirstStep(0.1, 1, 0.1);
		AppletDriver.press(applet.stopbutton);
	}

	@Test
	public void startAgainEndsTheRunningSpring() throws Exception {
		AppletDriver.startAgainEndsTheRunningOne(applet.startbutton, () -> applet.springobject.animator);
		AppletDriver.press(applet.stopbutton);
	}

	@Test
	public void theSpringFirstPaintedAtItsOwnSizePaints() throws Exception {
		AppletDriver.close(frame);
		// A 404 by 404 frame leaves the spring drawing exactly 400 by 200, and this size is
		// asserted before painting.
		frame = AppletDriver.open("SpringApplet3", 404, 404);
		applet = (SpringApplet3) frame.applet;
		assertEquals(new Dimension(400, 200), applet.springobject.getSize());
		AppletDriver.paint(applet.springobject);
	}
}
