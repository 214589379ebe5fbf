/*
 * Runs Glider3 in a 660 by 400 frame. It compares the recorded row and the fields a and T with a
 * pulled-wagon formula: the pulling weight divided by the total mass, with the masses typed in
 * grams and computed in kilograms. The T it expects is the time to cover 0.5 m from rest, sqrt(2 ·
 * 0.5 / a).
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class Glider3Test {

	AppletFrame frame;
	Glider3 applet;

	@Before
	public void open() throws Exception {
		frame = AppletDriver.open("Glider3", 660, 400);
		applet = (Glider3) frame.applet;
	}

	@After
	public void close() throws Exception {
		// end the animation loop first, so that stop() does not kill it while it holds AWT locks
		applet.execute = false;
		// join waits for animatorThread to end after execute is cleared, so closing the frame does
		// not overlap with it.
		applet.animatorThread.join();
		AppletDriver.close(frame);
	}

	// a 100 g wagon pulled by a 50 g mass, started
	void startWithFriction(String friction) throws Exception {
		AppletDriver.type(applet.tf1, "100");
		AppletDriver.type(applet.tf2, "50");
		AppletDriver.type(applet.tf3, friction);
		AppletDriver.press(applet.b1);
	}

	@Test
	public void aRecordedRunShowsTheTimeToTheLightBarrier() throws Exception {
		startWithFriction("0");
		AppletDriver.waitFor("Record Data", () -> applet.b2.isEnabled());
		AppletDriver.press(applet.b2);
		// 0.050 · 9.81 / 0.150 = 3.27 m/s², so 0.5 m takes sqrt(1/3.27) ≈ 0.553 s.
		double a = 0.050 * 9.81 / (0.100 + 0.050);
		// Locale.US fixes the decimal point, so the expected row does not change with the JVM's
		// default locale.
		String row = String.format(Locale.US, "%.3f m; %.3f s", 0.5, Math.sqrt(2 * 0.5 / a));
		assertEquals(row, applet.li.getItem(2));
	}

	@Test
	public void tooMuchFrictionLeavesTheWagonStillAndTheMassesOpen() throws Exception {
		// A friction of 0.6 on 0.100 kg resists 0.060 kg of weight, which is more than the 0.050
		// kg pulling. So a must stay exactly 0, and all three fields must stay enabled.
		startWithFriction("0.6");
		assertEquals(0, applet.a, 0);
		assertTrue(applet.tf1.isEnabled() && applet.tf2.isEnabled() && applet.tf3.isEnabled());
	}

	@Test
	public void startTakesAMassTypedWithoutEnter() throws Exception {
		AppletDriver.type(applet.tf1, "100");
		AppletDriver.type(applet.tf2, "50");
		AppletDriver.type(applet.tf3, "0");
		// setText fires no action event, as Enter would, so the 20 must be read when the button is
		// pressed: 0.020 · 9.81 / 0.120 ≈ 1.635 m/s².
		EventQueue.invokeAndWait(() -> applet.tf2.setText("20"));
		AppletDriver.press(applet.b1);
		double a = 0.020 * 9.81 / (0.100 + 0.020);
		assertEquals(a, applet.a, 1e-12);
		assertEquals(Math.sqrt(2 * 0.5 / a), applet.T, 1e-12);
	}

	@Test
	public void resetRestoresTheDefaultMassesAndFriction() throws Exception {
		AppletDriver.type(applet.tf1, "200");
		AppletDriver.type(applet.tf3, "0.1");
		AppletDriver.press(applet.b3);
		assertEquals("100", applet.tf1.getText());
		assertEquals(0.1, applet.M, 0);
		assertEquals(0.005, applet.my, 0);
	}
}
