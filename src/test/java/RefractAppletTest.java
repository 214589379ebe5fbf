/*
 * Runs RefractApplet in an 800 by 420 frame and checks the refracted angle and wavelength after
 * each start or reset. assertRefracted applies Snell's law from vacuum, sin r = sin i / n, and
 * divides the wavelength by n.
 */
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RefractAppletTest {

	AppletFrame frame;
	RefractApplet applet;

	@Before
	public void open() throws Exception {
		frame = AppletDriver.open("RefractApplet", 800, 420);
		applet = (RefractApplet) frame.applet;
	}

	@After
	public void close() throws Exception {
		AppletDriver.press(applet.stopbutton);
		AppletDriver.close(frame);
	}

	void assertRefracted(double incident, double lambda, double index) {
		// At 45° into water, 0.7071 / 1.33 = 0.532, which gives about 32.1°, and 650 nm becomes
		// about 488.7 nm.
		double angle = Math.toDegrees(Math.asin(Math.sin(Math.toRadians(incident)) / index));
		assertEquals(angle, applet.r_angleNixie.getValu(), 1e-3);
		assertEquals(lambda / index, applet.r_lambdaNixie.getValu(), 1e-3);
	}

	@Test
	public void startRefractsIntoWater() throws Exception {
		AppletDriver.type(applet.i_angleBuddy, "45");
		AppletDriver.type(applet.i_lambdaBuddy, "650");
		AppletDriver.choose(applet.n_index, 1);
		AppletDriver.press(applet.startbutton);
		assertRefracted(45, 650, 1.33);
	}

	@Test
	public void startRefractsIntoTheChosenDiamond() throws Exception {
		AppletDriver.choose(applet.n_index, 6);
		AppletDriver.press(applet.startbutton);
		// Nothing is typed, so the panel's 45° and 650 nm apply; through an index of 2.42 the
		// angle is about 17.0°.
		assertRefracted(45, 650, 2.42);
	}

	@Test
	public void resetShowsWaterAndStartTakesThePanelAgain() throws Exception {
		AppletDriver.type(applet.i_angleBuddy, "30");
		AppletDriver.type(applet.i_lambdaBuddy, "500");
		AppletDriver.choose(applet.n_index, 3); // crown glass
		AppletDriver.press(applet.resetbutton);
		// Reset shows the 45°, 650 nm water case whatever was typed, and the next start uses 30°,
		// 500 nm and 1.52.
		assertRefracted(45, 650, 1.33);
		AppletDriver.press(applet.startbutton);
		assertRefracted(30, 500, 1.52);
	}

	@Test
	public void anIndexBeyondDiamondIsTakenAsVacuum() throws Exception {
		AppletDriver.type(applet.n_text, "3");
		AppletDriver.press(applet.startbutton);
		// An index of 3 runs as 1.0, so the ray goes on at 45° with its 650 nm wavelength
		// unchanged.
		assertRefracted(45, 650, 1.0);
	}

	@Test
	public void startAgainEndsTheRunningWave() throws Exception {
		AppletDriver.startAgainEndsTheRunningOne(applet.startbutton, () -> applet.refraction.animator);
	}
}
