import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Image;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;
import java.util.function.DoubleSupplier;
import java.util.function.Supplier;

// Works an applet as a user does: started by AppletFrame, with the events a
// text field, button, scrollbar or choice sends, on the event thread.
class AppletDriver {

	static AppletFrame open(String name, int width, int height) throws Exception {
		AppletFrame frame = AppletFrame.open(name, width, height);
		Thread.sleep(300); // the idle animation thread that start() begins has ended
		return frame;
	}

	// the frame goes first: the applet's stop() may end a thread by Thread.stop,
	// which can leave AWT locked
	static void close(AppletFrame frame) {
		frame.dispose();
		frame.applet.stop();
		frame.applet.destroy();
	}

	static void type(TextField field, String text) throws Exception {
		// invokeAndWait returns only after the listeners have run, so the caller sees their
		// effect.
		EventQueue.invokeAndWait(() -> {
			// The text goes in first, because BuddyBar2 reads the field rather than the event's
			// command.
			field.setText(text);
			field.dispatchEvent(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, text));
		});
	}

	static void type(BuddyBar2 buddy, String text) throws Exception {
		type(buddy.getTextField(), text);
	}

	static void press(Button button) throws Exception {
		EventQueue.invokeAndWait(() -> button.dispatchEvent(
				new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getActionCommand())));
	}

	static void scroll(Scrollbar bar, int position) throws Exception {
		EventQueue.invokeAndWait(() -> {
			// setValue fires no AdjustmentEvent, so one is sent here; BuddyBar2 reads the bar's
			// value, not the event's.
			bar.setValue(position);
			bar.dispatchEvent(new AdjustmentEvent(bar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
					AdjustmentEvent.TRACK, position));
		});
	}

	static void choose(Choice choice, int index) throws Exception {
		EventQueue.invokeAndWait(() -> {
			// select() alone sends no ItemEvent.
			choice.select(index);
			choice.dispatchEvent(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED,
					choice.getItem(index), ItemEvent.SELECTED));
		});
	}

	static void drag(Component c, int fromX, int fromY, int toX, int toY) throws Exception {
		EventQueue.invokeAndWait(() -> {
			long when = System.currentTimeMillis();
			// Press, drag and release all arrive at once, with the same time stamp.
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, when, InputEvent.BUTTON1_DOWN_MASK,
					fromX, fromY, 1, false, MouseEvent.BUTTON1));
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, when, InputEvent.BUTTON1_DOWN_MASK,
					toX, toY, 0, false));
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, when, 0,
					toX, toY, 1, false, MouseEvent.BUTTON1));
		});
	}

	static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		// Waits up to 10 s, checking every 10 ms; fail() throws an AssertionError.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			Thread.sleep(10);
		}
		Thread.sleep(30); // the step that met the condition has told all its values
	}

	// PAUSE holds the read-out, RESUME lets it run on
	static void pauseHoldsAndResumeRunsOn(Button pause, Button resume, DoubleSupplier readout)
			throws Exception {
		double before = readout.getAsDouble();
		// Waiting for a change first makes PAUSE land while a run is going.
		waitFor("a step", () -> readout.getAsDouble() != before);
		press(pause);
		double held = readout.getAsDouble();
		Thread.sleep(700);
		assertEquals(held, readout.getAsDouble(), 0.0);
		press(resume);
		waitFor("the run to go on", () -> readout.getAsDouble() != held);
	}

	// START while a run goes on: the running thread has ended when the next one begins
	static void startAgainEndsTheRunningOne(Button start, Supplier<Thread> animator) throws Exception {
		press(start);
		Thread first = animator.get();
		press(start);
		// The second press has already returned, so the first thread must have ended, not just
		// been asked to end.
		assertFalse(first.isAlive());
		assertTrue(animator.get().isAlive());
	}

	// paints a component, on the event thread, as the screen would
	static void paint(Component c) throws Exception {
		// The component must have a nonzero size, because BufferedImage rejects a zero width or
		// height.
		Image image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		EventQueue.invokeAndWait(() -> c.paint(image.getGraphics()));
	}
}
