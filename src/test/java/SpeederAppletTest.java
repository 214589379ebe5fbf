/*
 * Runs SpeederApplet in a 600 by 620 frame, with a police car chasing a speeder. chase types both
 * cars' velocities and accelerations and the interval. It can press reset and check the starting
 * readouts, then it starts the run and waits for the first step. The tests compare the estimated
 * catch-up time with t = 2(vs − vp)/(ap − as).
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SpeederAppletTest {

	AppletFrame frame;
	SpeederApplet applet;

	@Before
	public void open() throws Exception {
		frame = AppletDriver.open("SpeederApplet", 600, 620);
		applet = (SpeederApplet) frame.applet;
	}

	@After
	public void close() {
		AppletDriver.close(frame);
	}

	void chase(String policeVeloc, String policeAccel, String speederVeloc, String speederAccel, String interval,
			boolean resetFirst) throws Exception {
		AppletDriver.type(applet.in_pvelocBuddy, policeVeloc);
		AppletDriver.type(applet.in_paccelBuddy, policeAccel);
		AppletDriver.type(applet.in_svelocBuddy, speederVeloc);
		AppletDriver.type(applet.in_saccelBuddy, speederAccel);
		AppletDriver.type(applet.intervalBuddy, interval);
		if (resetFirst) {
			AppletDriver.press(applet.resetbutton);
			// Reset shows the police at 0 and the speeder at 20 whatever was typed, with the time
			// at 0.
			assertEquals(0, applet.pvelocNixie.getValu(), 0);
			assertEquals(20, applet.svelocNixie.getValu(), 0);
			assertEquals(0, applet.timeNixie.getValu(), 0);
		}
		AppletDriver.press(applet.startbutton);
		// Waiting for a time above 0 means the readouts checked afterwards come from a finished
		// step.
		AppletDriver.waitFor("the first step", () -> applet.timeNixie.getValu() > 0);
	}

	@Test
	public void startChasesTheSpeeder() throws Exception {
		chase("0", "5", "20", "0", "0.1", false);
		// the police catch up when 5/2 t^2 = 20 t
		assertEquals(2 * 20 / 5.0, applet.etimeNixie.getValu(), 1e-9);
		// velocities are taken half a step ahead
		assertEquals(5 * (0.05 + 0.1), applet.pvelocNixie.getValu(), 1e-9);
		// The speeder, with no acceleration, moves 20 · 0.1 = 2 m in the first step.
		assertEquals(20 * 0.1, applet.sdistanceNixie.getValu(), 1e-9);
		AppletDriver.press(applet.stopbutton);
	}

	@Test
	public void pauseHoldsTheTimeAndResumeRunsOn() throws Exception {
		AppletDriver.press(applet.startbutton);
		AppletDriver.pauseHoldsAndResumeRunsOn(applet.pausebutton, applet.resumebutton,
				() -> applet.timeNixie.getValu());
		AppletDriver.press(applet.stopbutton);
	}

	@Test
	public void resetShowsTheStartingCarsAndStartTakesThePanelAgain() throws Exception {
		chase("2", "4", "22", "1", "0.05", true);
		// 2 · (22 − 2) / (4 − 1) ≈ 13.33 s, and after one 0.05 s step the police velocity is 2 + 4
		// · 0.075 = 2.3 m/s.
		assertEquals(2 * (22 - 2) / (4 - 1.0), applet.etimeNixie.getValu(), 1e-9);
		assertEquals(2 + 4 * (0.025 + 0.05), applet.pvelocNixie.getValu(), 1e-9);
		assertEquals(0.05, applet.timeNixie.getValu(), 1e-9);
		AppletDriver.press(applet.stopbutton);
	}

	@Test
	public void aPoliceAccelerationAboveTenIsRefusedAndNoneIsTakenAsOne() throws Exception {
		AppletDriver.type(applet.in_paccelBuddy, "15");
		// 15 is above the maximum of 10, so the buddy keeps its 5.
		assertEquals(5, applet.in_paccelBuddy.getValue(), 0);
		chase("0", "0", "20", "0", "0.1", false);
		// A police acceleration of 0 is used as 1, so the catch-up takes 2 · 20 / 1 = 40 s.
		assertEquals(2 * 20 / 1.0, applet.etimeNixie.getValu(), 1e-9);
		AppletDriver.press(applet.stopbutton);
	}

	@Test
	public void startAgainEndsTheRunningChase() throws Exception {
		AppletDriver.startAgainEndsTheRunningOne(applet.startbutton, () -> applet.speedtrap.animator);
		AppletDriver.press(applet.stopbutton);
	}

	@Test
	public void equalAccelerationsChaseOnTheTrack() throws Exception {
		chase("2", "5", "20", "5", "0.1", false);
		// the police never catch up
		assertEquals(Double.POSITIVE_INFINITY, applet.etimeNixie.getValu(), 0);
		AppletDriver.waitFor("the speeder to move on", () -> applet.speedtrap.s_position > 0);
		// The speeder must still be on the track, between 0 and axis_length.
		assertTrue(applet.speedtrap.s_position < applet.speedtrap.axis_length);
		AppletDriver.press(applet.stopbutton);
	}
}
