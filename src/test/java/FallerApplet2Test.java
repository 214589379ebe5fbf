/*
 * Runs the falling-ball applet in an 800 by 500 frame. One test types a 2 m drop with no drag and
 * checks the first step, then reruns at a coarser interval until the ball lands. The other test
 * checks pause and resume with nothing running, and that a second start ends the running fall.
 */
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FallerApplet2Test {

	AppletFrame frame;
	FallerApplet2 applet;

	@Before
	public void open() throws Exception {
		frame = AppletDriver.open("FallerApplet2", 800, 500);
		applet = (FallerApplet2) frame.applet;
	}

	@After
	public void close() {
		AppletDriver.close(frame);
	}

	@Test
	public void theBallFallsFromTheTypedHeightToTheTable() throws Exception {
		AppletDriver.type(applet.heightBuddy, "2");
		AppletDriver.type(applet.gravityBuddy, "9.81");
		AppletDriver.type(applet.intervalBuddy, "0.01");
		AppletDriver.type(applet.dragBuddy, "0");
		AppletDriver.press(applet.startbutton);
		AppletDriver.waitFor("the first step", () -> applet.velocNixie.getValu() != 0);
		// With no drag, the first step gives 0.01 · 9.81 = 0.0981 m/s at the full 9.81 m/s².
		assertEquals(0.01 * 9.81, applet.velocNixie.getValu(), 1e-9);
		assertEquals(9.81, applet.accelNixie.getValu(), 1e-9);
		AppletDriver.press(applet.stopbutton);
		// Waiting until animator is null keeps the next start from meeting the old run.
		AppletDriver.waitFor("the run to end", () -> applet.faller.animator == null);

		// a coarser interval, so that the ball is soon down
		AppletDriver.type(applet.intervalBuddy, "0.1");
		AppletDriver.press(applet.startbutton);
		AppletDriver.waitFor("the ball to land", () -> applet.faller.animator == null);
		// The tolerance is zero, so the landed distance must be exactly the typed 2 m. The fall
		// takes sqrt(4/9.81) ≈ 0.64 s, which is only a few 0.1 s steps.
		assertEquals(2, applet.distanceNixie.getValu(), 0);
	}

	@Test
	public void pauseBeforeAFallDoesNothingAndStartAgainEndsTheRunningOne() throws Exception {
		AppletDriver.press(applet.pausebutton); // before any fall: nothing to hold
		AppletDriver.press(applet.resumebutton);
		AppletDriver.startAgainEndsTheRunningOne(applet.startbutton, () -> applet.faller.animator);
		AppletDriver.press(applet.stopbutton);
	}
}
