import static org.junit.Assert.assertEquals;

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
		double accel = -9.81 / 1.0 * Math.sin(Math.toRadians(20));
		assertEquals(accel, applet.angularaccelNixie.getValu(), 1e-4);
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

		AppletDriver.press(applet.startbutton);
		assertFirstSwingFrom20Degrees();
		AppletDriver.press(applet.stopbutton);
	}

	@Test
	public void aZeroIntervalRunsWithAThousandthOfASecond() throws Exception {
		AppletDriver.type(applet.intervalBuddy, "0");
		AppletDriver.press(applet.startbutton);
		AppletDriver.waitFor("the second step", () -> applet.timeNixie.getValu() > 0);
		assertEquals(0.001, applet.timeNixie.getValu(), 1e-9);
		AppletDriver.press(applet.stopbutton);
	}
}
