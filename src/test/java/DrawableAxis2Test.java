/*
 * Paints two axes into an off-screen image and reads the pixels back to find exactly where each
 * line lies.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class DrawableAxis2Test {

	@Test
	public void eachAxisRunsItsLengthFromItsOrigin() {
		BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 300, 300);
		g.setColor(Color.red);
		Font font = new Font("Dialog", Font.PLAIN, 10);
		new DrawableAxis2(100, false, 0, 500, font).draw(g, 50, 60);
		new DrawableAxis2(100, true, -1, 1, font).draw(g, 150, 250);

		int red = Color.red.getRGB();
		// A length of 100 drawn from x=50 covers 101 pixels, x=50 through 150 with both ends
		// included, and the pixels just outside must not be red.
		for (int x = 50; x <= 150; x++)
			assertEquals("horizontal at x=" + x, red, image.getRGB(x, 60));
		assertNotEquals(red, image.getRGB(49, 60));
		assertNotEquals(red, image.getRGB(151, 60));

		// The vertical axis drawn at (150, 250) runs upward to y=150, so it also spans 101 pixels
		// and ends at its origin.
		for (int y = 150; y <= 250; y++)
			assertEquals("vertical at y=" + y, red, image.getRGB(150, y));
		assertNotEquals(red, image.getRGB(150, 149));
		assertNotEquals(red, image.getRGB(150, 251));
	}
}
