import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Vector;

/**
 * A labelled numeric input: a text field and a horizontal scrollbar that
 * keep one value in step. The scrollbar spans min..max in steps equal steps;
 * a value typed into the text field (ended with Enter) is taken only when it
 * lies in low..high. Every change is passed on to the BuddyListeners.
 */
public class BuddyBar2 implements ActionListener, AdjustmentListener {

	public interface BuddyListener {
		void buddyValueChanged(BuddyBar2 source, double value);
	}

	Label label;
	TextField textField;
	Scrollbar scrollbar;
	double min, max, low, high, value;
	int steps;
	DecimalFormat format;
	Vector Listeners;

	public BuddyBar2(String text, double min, double max, double low, double high, double value, int steps) {
		this.min = min;
		this.max = max;
		this.low = low;
		this.high = high;
		this.value = value;
		this.steps = steps;
		Listeners = new Vector();
		// as many decimals as one step needs
		int decimals = Math.max(0, (int) Math.ceil(-Math.log10((max - min) / steps) - 1e-9));
		// US symbols keep the decimal point a '.', which Double.valueOf can read back.
		format = new DecimalFormat("0", new DecimalFormatSymbols(Locale.US));
		format.setMinimumFractionDigits(decimals);
		format.setMaximumFractionDigits(decimals);
		label = new Label(text);
		textField = new TextField(format.format(value), 8);
		textField.addActionListener(this);
		// With a visible amount of 1 and a maximum of steps + 1, positions run from 0 to steps.
		scrollbar = new Scrollbar(Scrollbar.HORIZONTAL, position(value), 1, 0, steps + 1);
		scrollbar.addAdjustmentListener(this);
	}

	public Label getLabel() {
		return label;
	}

	public TextField getTextField() {
		return textField;
	}

	public Scrollbar getScrollbar() {
		return scrollbar;
	}

	public double getValue() {
		return value;
	}

	public void addBuddyListener(BuddyListener l) {
		Listeners.addElement(l);
	}

	// the scrollbar step nearest to a value
	int position(double v) {
		// For example, 9.81 on 1 to 10 in 900 steps gives 8.81 / 9 * 900 = 881.
		return (int) Math.round((v - min) / (max - min) * steps);
	}

	// the scrollbar has moved
	public void adjustmentValueChanged(AdjustmentEvent e) {
		value = min + scrollbar.getValue() * (max - min) / steps;
		textField.setText(format.format(value));
		tellListeners();
	}

	// Enter was pressed in the text field
	public void actionPerformed(ActionEvent e) {
		double typed;
		try {
			typed = Double.valueOf(textField.getText().trim()).doubleValue();
		} catch (NumberFormatException ex) {
			typed = Double.NaN;
		}
		// NaN fails both tests, so text that is not a number is treated like a value outside
		// low..high: the old text comes back and no listener is told.
		if (!(typed >= low && typed <= high)) {
			textField.setText(format.format(value));
			return;
		}
		value = typed;
		scrollbar.setValue(position(value));
		tellListeners();
	}

	void tellListeners() {
		for (int i = 0; i < Listeners.size(); i++)
			((BuddyListener) Listeners.elementAt(i)).buddyValueChanged(this, value);
	}
}
