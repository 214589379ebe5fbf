import static org.junit.Assert.assertEquals;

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
		double a = 0.050 * 9.81 / (0.100 + 0.050);
		String row = String.format(Locale.US, "%.3f m; %.3f s", 0.5, Math.sqrt(2 * 0.5 / a));
		assertEquals(row, applet.li.getItem(2));
	}
}
