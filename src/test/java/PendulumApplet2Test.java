/*
 * Runs PendulumApplet2 in a 900 by 450 frame. swing types a full starting panel and presses start.
 * assertFirstSwingFrom20Degrees waits for the first step and checks it; it is reused after a reset
 * to show that start takes the panel values again. Other tests cover pause and resume with nothing
 * running, a restarted swing, a zero interval, a zero length, and painting at the drawing's own
 * size.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Dimension;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PendulumApplet2Test {

	AppletFrame frame;
	PendulumApplet2 applet;

	@Before
	public void open() throws Exception {
		frame = AppletDriver.open("PendulumApplet2", 900, 450);
		applet = (PendulumApplet2) frame.applet;
	}

	@After
	public void close() {
		AppletDriver.close(frame);
	}

	// 20 degrees, 100 cm, 0.5 kg, no damping, 0.01 s
	void swing() throws Exception {
		AppletDriver.type(applet.initAngleBuddy, "20");
		AppletDriver.type(applet.lengthBuddy, "100");
		AppletDriver.type(applet.massBuddy, "0.5");
		AppletDriver.type(applet.dampBuddy, "0");
		AppletDriver.type(applet.intervalBuddy, "0.01");
		AppletDriver.press(applet.startbutton);
	}

	void assertFirstSwingFrom20Degrees() throws Exception {
		AppletDriver.waitFor("the first step", () -> applet.angularaccelNixie.getValu() != 0);
		// A length of 100 cm is 1.0 m, so the first angular acceleration is -9.81 · sin 20° ≈
		// -3.355 rad/s². With no damping, the mass does not enter the expected value.
		double accel = -9.81 / 1.0 * Math.sin(Math.toRadians(20));
		assertEquals(accel, applet.angularaccelNixie.getValu(), 1e-4);
		// One 0.01 s step from rest gives 0.01 · -3.355 ≈ -0.0336 rad/s.
		assertEquals(0.01 * accel, applet.angularvelocNixie.getValu(), 1e-6);
	}

	@Test
	public void startSwingsFromTheTypedAngle() throws Exception {
		swing();
		assertFirstSwingFrom20Degrees();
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
	public void resetBringsThePendulumToRestAndStartTakesThePanelAgain() throws Exception {
		swing();
		AppletDriver.waitFor("the first step", () -> applet.angularaccelNixie.getValu() != 0);
		AppletDriver.press(applet.stopbutton);
		AppletDriver.waitFor("the run to end", () -> applet.pendulum.animator == null);
		AppletDriver.press(applet.resetbutton);
		assertEquals(0, applet.angularaccelNixie.getValu(), 0);
		assertEquals(0, applet.angularvelocNixie.getValu(), 0);
		assertEquals(0, applet.angleNixie.getValu(), 0);

		// Nothing is retyped, so this start must again use 20°, 100 cm and 0.01 s from the panel.
		AppletDriver.press(applet.startbutton);
		assertFirstSwingFrom20Degrees();
		AppletDriver.press(applet.stopbutton);
	}

	@Test
	public void aZeroIntervalRunsWithAThousandthOfASecond() throws Exception {
		AppletDriver.type(applet.intervalBuddy, "0");
		AppletDriver.press(applet.startbutton);
		AppletDriver.waitFor("the second step", () -> applet.timeNixie.getValu() > 0);
		// The first step reads 0.001 s, so a zero interval is replaced by a thousandth of a
		// second.
		assertEquals(0.001, applet.timeNixie.getValu(), 1e-9);
		AppletDriver.press(applet.stopbutton);
	}

	@Test
	public void startAgainEndsTheRunningSwing() throws Exception {
		AppletDriver.startAgainEndsTheRunningOne(applet.startbutton, () -> applet.pendulum.animator);
		AppletDriver.press(applet.stopbutton);
	}

	@Test
	public void aZeroLengthAfterResetSwingsAtOneCentimetre() throws Exception {
		AppletDriver.press(applet.resetbutton);
		AppletDriver.type(applet.initAngleBuddy, "20");
		AppletDriver.type(applet.lengthBuddy, "0");
		AppletDriver.type(applet.intervalBuddy, "0.01");
		AppletDriver.press(applet.startbutton);
		AppletDriver.waitFor("the first step", () -> applet.angularaccelNixie.getValu() != 0);
		// A 0 cm length runs as 1 cm: -9.81 / 0.01 · sin 20° ≈ -335.5 rad/s², hence the looser
		// 1e-2 tolerance.
		assertEquals(-9.81 / 0.01 * Math.sin(Math.toRadians(20)), applet.angularaccelNixie.getValu(), 1e-2);
		AppletDriver.press(applet.stopbutton);
	}

	@Test
	public void thePendulumFirstPaintedAtItsOwnSizePaints() throws Exception {
		int panel = applet.getComponent(1).getWidth();
		AppletDriver.close(frame);
		// A width of 400 + 4 plus component 1's width, and a height of 204, leave the pendulum
		// exactly 400 by 200; this size is asserted before painting.
		frame = AppletDriver.open("PendulumApplet2", 400 + 4 + panel, 204);
		applet = (PendulumApplet2) frame.applet;
		assertEquals(new Dimension(400, 200), applet.pendulum.getSize());
		AppletDriver.paint(applet.pendulum);
	}
}
