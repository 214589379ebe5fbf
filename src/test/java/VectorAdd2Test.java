/*
 * Runs VectorAdd2 in a 600 by 500 frame with three vectors chosen. It drags a vector's tip with
 * the mouse and checks the stored components and totals. close stops the animation loop and joins
 * its thread before closing the frame.
 */
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class VectorAdd2Test {

	AppletFrame frame;
	VectorAdd2 applet;

	@Before
	public void open() throws Exception {
		frame = AppletDriver.open("VectorAdd2", 600, 500);
		applet = (VectorAdd2) frame.applet;
		AppletDriver.choose(applet.vectorChoose, 1); // 3 vectors
	}

	@After
	public void close() throws Exception {
		// end the animation loop first, so that stop() does not kill it while it holds AWT locks
		applet.execute = false;
		applet.animator.join();
		AppletDriver.close(frame);
	}

	void dragTip(int i, int x, int y) throws Exception {
		// Screen y grows downward, so the tip lies at moveX + xV[i] across and moveY − yV[i] down.
		AppletDriver.drag(applet, applet.moveX + applet.xV[i], applet.moveY - applet.yV[i], x, y);
	}

	@Test
	public void theTotalOfThreeVectorsFollowsADraggedTip() throws Exception {
		assertEquals(3, applet.vectorAmount);
		dragTip(1, 300, 200);
		assertEquals(300 - applet.moveX, applet.xV[1]);
		assertEquals(applet.moveY - 200, applet.yV[1]);
		// Entry 2 of xTV and yTV must equal the sum of all three components.
		assertEquals(applet.xV[0] + applet.xV[1] + applet.xV[2], applet.xTV[2]);
		assertEquals(applet.yV[0] + applet.yV[1] + applet.yV[2], applet.yTV[2]);
	}

	@Test
	public void aDragThatTakesTheTotalOffTheGridIsUndone() throws Exception {
		int x = applet.xV[1], y = applet.yV[1];
		// The point (499, 1) pushes the total off the grid, so both components must keep their
		// earlier values.
		dragTip(1, 499, 1);
		assertEquals(x, applet.xV[1]);
		assertEquals(y, applet.yV[1]);
	}
}
