/*
 * Drives the bomber applet through AppletDriver in a 900 by 600 frame, which is opened before each
 * test and closed after it. One test presses START and checks the three drop estimates against
 * free-fall formulas. The other checks that pause and resume are harmless before any flight, and
 * that a second START ends the running animation.
 */
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BomberAppletTest {

	AppletFrame frame;
	BomberApplet applet;

	@Before
	public void open() throws Exception {
		frame = AppletDriver.open("BomberApplet", 900, 600);
		applet = (BomberApplet) frame.applet;
	}

	@After
	public void close() {
		AppletDriver.close(frame);
	}

	@Test
	public void startEstimatesTheDrop() throws Exception {
		// the panel opens on 20 m/s, 5 m/s^2, 500 m altitude, 500 m drop distance
		// and 0.1 s, which START passes to the Bomber
		AppletDriver.press(applet.startbutton);
		// Polls until the first step has written a nonzero drop velocity, because reading sooner
		// could still see 0.
		AppletDriver.waitFor("the first step", () -> applet.es_dropveloc_Nixie.getValu() != 0);
		// sqrt(20² + 2·5·500) = sqrt(5400) ≈ 73.48 m/s, and the fall takes sqrt(1000/9.81) ≈ 10.10
		// s, so the distance is about 742 m.
		double dropVeloc = Math.sqrt(20 * 20 + 2 * 5 * 500);
		double fallTime = Math.sqrt(2 * 500 / 9.81);
		assertEquals(dropVeloc, applet.es_dropveloc_Nixie.getValu(), 1e-9);
		assertEquals(fallTime, applet.es_falltime_Nixie.getValu(), 1e-9);
		assertEquals(dropVeloc * fallTime, applet.es_dist_Nixie.getValu(), 1e-9);
		AppletDriver.press(applet.stopbutton);
	}

	@Test
	public void pauseBeforeAFlightDoesNothingAndStartAgainEndsTheRunningOne() throws Exception {
		AppletDriver.press(applet.pausebutton); // before any flight: nothing to hold
		AppletDriver.press(applet.resumebutton);
		AppletDriver.startAgainEndsTheRunningOne(applet.startbutton, () -> applet.bomber.animator);
		AppletDriver.press(applet.stopbutton);
	}
}
