/*
 * Builds a spring–mass simulation applet: the top half holds a Spring3 view and the bottom half
 * holds a control panel of slider rows, buttons and numeric readouts. Images are fully loaded in
 * init and handed to Spring3 in start. Buttons and slider changes forward their values to Spring3,
 * and Spring3 reports each step back through setPosition, which feeds the TYNixie readouts.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

public class SpringApplet3 extends Applet
                implements ActionListener, Spring3.SpringListener, BuddyBar2.BuddyListener {

	/**
	 * Created and added in init; every other method dereferences it, so init must finish first.
	 */
	Spring3 springobject; 
	Label velocityLabel, accelerationLabel, timeLabel, displaceLabel;
	TYNixie velocNixie, accelNixie, timeNixie, displaceNixie;
	BuddyBar2 dampBuddy, initDisplaceBuddy, intervalBuddy, durationBuddy,
			springKBuddy, massBuddy;
	Button startbutton, stopbutton, resetbutton, pausebutton, resumebutton;
	DecimalFormat decform;
	/**
	 * Loaded in init, passed to springobject in start.
	 */
	Image spring_g, block_g, wall_g, table_g;

	public void init() {
		MediaTracker tracker = new MediaTracker(this);
		spring_g = getImage(getDocumentBase(), "Spring3.jpg");
		block_g = getImage(getDocumentBase(), "block.jpg");
		wall_g = getImage(getDocumentBase(), "wall.jpg");
		table_g = getImage(getDocumentBase(), "Table.jpg");
		tracker.addImage(table_g, 1);
		tracker.addImage(wall_g, 2);
		tracker.addImage(spring_g, 3);
		tracker.addImage(block_g, 4);
		// Waits on IDs 1 to 4 in turn, so every image is loaded before start gives them to
		// springobject.
		for (int i = 1; i < 5; i++) {
			try {
				tracker.waitForID(i);
			} catch (InterruptedException e) {
				// An interrupt ends init here, before any component is created.
				return;
			}
		}
		setLayout(new GridLayout(2, 1));
		setBackground(Color.white);
		setForeground(Color.black);
		springobject = new Spring3();
		setFont(new Font("Dialog", Font.PLAIN, 8));
		add(springobject);
		springobject.addListener(this);
		Panel controlPanel = new Panel();
		// 12 rows of 3: six slider rows of label, text field and scrollbar take 6 rows, the six
		// button-row cells take 2, and the four readout rows take 4.
		controlPanel.setLayout(new GridLayout(12, 3, 5, 5));
		controlPanel.setBackground(Color.black);
		controlPanel.setForeground(Color.green);
		controlPanel.setFont(new Font("Dialog", Font.PLAIN, 8));
		initDisplaceBuddy = new BuddyBar2("Initial Displacement [cm] ", -80, 80,
				-80, 80, 0.0, 2 * 80);
		initDisplaceBuddy.addBuddyListener(this);
		controlPanel.add(initDisplaceBuddy.getLabel());
		controlPanel.add(initDisplaceBuddy.getTextField());
		controlPanel.add(initDisplaceBuddy.getScrollbar());
		intervalBuddy = new BuddyBar2("Time Interval [s]", 0.0, .1, 0.0, .1, .1,
				200);
		intervalBuddy.addBuddyListener(this);
		controlPanel.add(intervalBuddy.getLabel());
		controlPanel.add(intervalBuddy.getTextField());
		controlPanel.add(intervalBuddy.getScrollbar());
		massBuddy = new BuddyBar2("Object Mass [kg]", 0.0, 10.0, 0.0, 10.0, 1.0,
				1000);
		massBuddy.addBuddyListener(this);
		controlPanel.add(massBuddy.getLabel());
		controlPanel.add(massBuddy.getTextField());
		controlPanel.add(massBuddy.getScrollbar());
		durationBuddy = new BuddyBar2("Duration [s]", 1.0, 200, 1.0, 200, 20,
				199);
		durationBuddy.addBuddyListener(this);
		controlPanel.add(durationBuddy.getLabel());
		controlPanel.add(durationBuddy.getTextField());
		controlPanel.add(durationBuddy.getScrollbar());
		springKBuddy = new BuddyBar2("Spring Constant [N/m]", 0.0, 20.0, 0.0, 20.0,
				1.0, 200);
		springKBuddy.addBuddyListener(this);
		controlPanel.add(springKBuddy.getLabel());
		controlPanel.add(springKBuddy.getTextField());
		controlPanel.add(springKBuddy.getScrollbar());
		dampBuddy = new BuddyBar2("Damping Coeff. [kg/s ] ", 0.0, 1.00, 0.0, 1.00,
				0, 100);
		dampBuddy.addBuddyListener(this);
		controlPanel.add(dampBuddy.getLabel());
		controlPanel.add(dampBuddy.getTextField());
		controlPanel.add(dampBuddy.getScrollbar());

		startbutton = new Button("START");
		startbutton.setActionCommand("start");
		startbutton.addActionListener(this);
		controlPanel.add(startbutton);
		stopbutton = new Button("STOP");
		stopbutton.setActionCommand("stop");
		stopbutton.addActionListener(this);
		controlPanel.add(stopbutton);
		resetbutton = new Button("RESET");
		resetbutton.setActionCommand("reset");
		resetbutton.addActionListener(this);
		controlPanel.add(resetbutton);
		pausebutton = new Button("PAUSE");
		pausebutton.setActionCommand("pause");
		pausebutton.addActionListener(this);
		controlPanel.add(pausebutton);
		// Spacer so that RESUME lands in the third column of the second button row.
		controlPanel.add(new Label(" "));
		resumebutton = new Button("RESUME");
		resumebutton.setActionCommand("resume");
		resumebutton.addActionListener(this);
		controlPanel.add(resumebutton);

		controlPanel.add(new Label("Acceleration", Label.RIGHT));
		// Ten digits with two decimals, so an acceleration of 3.14159 shows as 3.14; a value too
		// wide for ten characters shows as Error.
		accelNixie = new TYNixie(10, 2);
		accelNixie.setValu(0);
		controlPanel.add(accelNixie);
		controlPanel.add(new Label("[cm/s " + '\u00B2' + " ]", Label.LEFT));
		controlPanel.add(new Label("Velocity", Label.RIGHT));
		velocNixie = new TYNixie(10, 2);
		velocNixie.setValu(0);
		controlPanel.add(velocNixie);
		controlPanel.add(new Label("[cm/s]", Label.LEFT));
		controlPanel.add(new Label("Displacement", Label.RIGHT));
		displaceNixie = new TYNixie(10, 2);
		displaceNixie.setValu(0);
		controlPanel.add(displaceNixie);
		controlPanel.add(new Label("[cm]", Label.LEFT));
		controlPanel.add(new Label("Time", Label.RIGHT));
		// Four decimals, so the time reading keeps finer steps than the other readouts.
		timeNixie = new TYNixie(10, 4);
		timeNixie.setValu(0);
		controlPanel.add(timeNixie);
		controlPanel.add(new Label("[s]", Label.LEFT));
		add(controlPanel);
	}

	public void start() {
		springobject.setImage(spring_g);
		springobject.setImage2(block_g);
		springobject.setImage3(wall_g);
		springobject.setImage4(table_g);
		springobject.Start();
	}

	public void stop() {
		springobject.Stop();
	}

	public Insets getInsets() {
		return new Insets(2, 2, 2, 2);
	}

	public void actionPerformed(ActionEvent ae) {
		String ac = ae.getActionCommand();
		if (ac.equals("start")) {
			// Copies all six current slider values before springstart, so a run uses the shown
			// settings even if no change event has fired.
			springobject.setDisplace(initDisplaceBuddy.getValue());
			springobject.setDamp(dampBuddy.getValue());
			springobject.setInterval(intervalBuddy.getValue());
			springobject.setSpringK(springKBuddy.getValue());
			springobject.setDuration(durationBuddy.getValue());
			springobject.setMass(massBuddy.getValue());
			springobject.springstart();
		} else if (ac.equals("stop")) {
			springobject.springstop();
		} else if (ac.equals("reset")) {
			springobject.springreset();
		} else if (ac.equals("pause")) {
			springobject.springpause();
		} else if (ac.equals("resume")) {
			springobject.springresume();
		}
	}

	/**
	 * Live counterpart of the start handler: a single slider change goes to the matching setter at
	 * once, matched by object identity; any other source is ignored.
	 */
	public void buddyValueChanged(BuddyBar2 budd, double val) {
		if (budd == dampBuddy) {
			springobject.setDamp(val);
		} else if (budd == initDisplaceBuddy) {
			springobject.setDisplace(val);
		} else if (budd == intervalBuddy) {
			springobject.setInterval(val);
		} else if (budd == massBuddy) {
			springobject.setMass(val);
		} else if (budd == durationBuddy) {
			springobject.setDuration(val);
		} else if (budd == springKBuddy) {
			springobject.setSpringK(val);
		}
	}

	/**
	 * Spring3.SpringListener callback. Velocity, displacement and acceleration are multiplied by
	 * 100 to match the cm labels, e.g. displ 0.1234 becomes 12.34 cm. Time is shown unscaled in
	 * seconds.
	 */
	public void setPosition(double velc, double displ, double time, double accel) {
			velocNixie.setValu(velc * 100.0);
			displaceNixie.setValu(displ * 100.0);
			timeNixie.setValu(time);
			accelNixie.setValu(accel * 100.0);
	}

}
