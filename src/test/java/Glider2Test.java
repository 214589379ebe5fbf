import static org.junit.Assert.assertEquals;

import java.awt.EventQueue;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class Glider2Test {

	AppletFrame frame;
	Glider2 applet;

	@Before
	public void open() throws Exception {
		frame = AppletDriver.open("Glider2", 660, 400);
		applet = (Glider2) frame.applet;
	}

	@After
	public void close() {
		// Glider2 ends its animation only by Thread.stop: the JVM that runs
		// this class runs no other test after it
		AppletDriver.close(frame);
	}

	@Test
	public void aRecordedRunShowsTheTimeToTheLightBarrier() throws Exception {
		AppletDriver.type(applet.tf1, "100");
		AppletDriver.type(applet.tf2, "50");
		AppletDriver.type(applet.tf3, "0");
		AppletDriver.press(applet.b1);
		AppletDriver.waitFor("Record Data", () -> applet.b2.isEnabled());
		AppletDriver.press(applet.b2);
		// Without friction, a = m g / (M + m) = 0.05 * 9.81 / 0.15 = 3.27 m/s^2. The 0.5 m to the
		// barrier then takes about 0.553 s.
		double a = 0.050 * 9.81 / (0.100 + 0.050);
		String row = String.format(Locale.US, "%.3f m; %.3f s", 0.5, Math.sqrt(2 * 0.5 / a));
		assertEquals(row, applet.li.getItem(2));

		// (one test only: see close) Reset then restores the default masses and friction
		AppletDriver.press(applet.b3);
		assertEquals("1.0", applet.tf2.getText());
		// Masses are held in kilograms, so the field's 1.0 g is 0.001.
		assertEquals(0.001, applet.m, 0);
		assertEquals(0.005, applet.my, 0);

		// and Start takes a mass typed without Enter
		EventQueue.invokeAndWait(() -> applet.tf2.setText("20"));
		AppletDriver.press(applet.b1);
		// The friction 0.005 restored by Reset takes 0.005 * 0.100 off the pulling mass: (0.020 -
		// 0.0005) * 9.81 / 0.12 is about 1.594 m/s^2.
		a = (0.020 - 0.005 * 0.100) * 9.81 / (0.100 + 0.020);
		assertEquals(a, applet.a, 1e-12);
		assertEquals(Math.sqrt(2 * 0.5 / a), applet.T, 1e-12);
	}
}
