/*
 * Moving a scrollbar must rewrite its text field, and typing must move its scrollbar. Either way
 * the value must reach applet.race. A refused entry must change nothing at all.
 */
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// BuddyBar2 as the boat applet joins it to the Boat model
public class BuddyBar2Test {

	AppletFrame frame;
	BoatApplet applet;

	@Before
	public void open() throws Exception {
		frame = AppletDriver.open("BoatApplet", 900, 600);
		applet = (BoatApplet) frame.applet;
	}

	@After
	public void close() {
		AppletDriver.close(frame);
	}

	@Test
	public void scrollbarAndTextFieldStayInStepAndTellTheModel() throws Exception {
		BuddyBar2 veloc = applet.b_velocBuddy; // 0..50 m/s in 100 steps
		// 100 steps over 0..50 m/s give 0.5 m/s per step, so position 40 shows 20.0.
		AppletDriver.scroll(veloc.getScrollbar(), 40);
		assertEquals("20.0", veloc.getTextField().getText());
		assertEquals(20.0, veloc.getValue(), 1e-9);
		assertEquals(20.0, applet.race.b_veloc, 1e-9);

		// 12.5 m/s at 0.5 m/s per step is scrollbar position 25.
		AppletDriver.type(veloc, "12.5");
		assertEquals(25, veloc.getScrollbar().getValue());
		assertEquals(12.5, veloc.getValue(), 1e-9);
		assertEquals(12.5, applet.race.b_veloc, 1e-9);

		BuddyBar2 interval = applet.intervalBuddy; // 0..0.1 s in 200 steps
		// 0.1 s over 200 steps is 0.0005 s per step, which is why the tolerance below tightens to
		// 1e-12.
		AppletDriver.scroll(interval.getScrollbar(), 1);
		assertEquals("0.0005", interval.getTextField().getText());
		assertEquals(0.0005, applet.race.interval, 1e-12);
	}

	@Test
	public void aRefusedEntryLeavesValueAndModelAlone() throws Exception {
		BuddyBar2 veloc = applet.b_velocBuddy;
		AppletDriver.type(veloc, "12.5");
		// 60 lies above the 50 m/s maximum and fast is not a number; after each one the field must
		// read the earlier 12.5 again.
		for (String wrong : new String[] { "60", "fast" }) {
			AppletDriver.type(veloc, wrong);
			assertEquals("12.5", veloc.getTextField().getText());
			assertEquals(12.5, veloc.getValue(), 1e-9);
			assertEquals(25, veloc.getScrollbar().getValue());
			assertEquals(12.5, applet.race.b_veloc, 1e-9);
		}
	}
}
