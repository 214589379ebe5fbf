import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A labelled scale from min to max, drawn in the Graphics' current colour
 * with its origin (the value min) at x, y: a horizontal axis runs length
 * pixels to the right, a vertical one runs length pixels up.
 */
public class DrawableAxis2 {

	int length;
	boolean vertical;
	double min, max;
	Font font;
	int ticks = 5;		// number of equal parts between the labelled marks
	int decimals;		// decimals a label needs to tell its marks apart

	public DrawableAxis2(int length, boolean vertical, double min, double max, Font font) {
		this.length = length;
		this.vertical = vertical;
		this.min = min;
		this.max = max;
		this.font = font;
		// abs lets max lie below min. Equal ends give a step of 0, which leaves decimals at 0 and
		// skips log10(0).
		double step = Math.abs(max - min) / ticks;
		if (step > 0)
			decimals = Math.max(0, (int) Math.ceil(-Math.log10(step) - 1e-9));
	}

	public void draw(Graphics g, int x, int y) {
		Font oldfont = g.getFont();
		g.setFont(font);
		FontMetrics fm = g.getFontMetrics();
		if (vertical)
			g.drawLine(x, y, x, y - length);
		else
			g.drawLine(x, y, x + length, y);
		double scale = Math.pow(10, decimals);
		for (int i = 0; i <= ticks; i++) {
			// Integer division: a length of 102 in 5 parts puts the marks at 0, 20, 40, 61, 81 and
			// 102.
			int p = i * length / ticks;
			double value = min + (max - min) * i / ticks;
			String label = decimals == 0 ? String.valueOf(Math.round(value))
					: String.valueOf(Math.round(value * scale) / scale);
			if (vertical) {
				g.drawLine(x - 3, y - p, x + 3, y - p);
				g.drawString(label, x - 5 - fm.stringWidth(label), y - p + fm.getAscent() / 2);
			} else {
				g.drawLine(x + p, y - 3, x + p, y + 3);
				g.drawString(label, x + p - fm.stringWidth(label) / 2, y + 4 + fm.getAscent());
			}
		}
		g.setFont(oldfont);
	}
}
