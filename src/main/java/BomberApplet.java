/*
 * Builds a two-column applet, with the Bomber model on the left and, on the right, a black panel
 * of five BuddyBar2 inputs, five buttons and six TYNixie read-outs. Inputs reach the model in two
 * ways: each slider move or typed value is forwarded at once through buddyValueChanged, and START
 * copies all five values again before calling bombstart. Bomber reports back through the
 * BombListener callback setPosition, and its six numbers go straight into the read-outs. init must
 * finish before start(), because start() hands the loaded images to the bomber that init creates.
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

// Applet that takes calculated values from the Bomber class and places them in Nixies
public class BomberApplet extends Applet implements ActionListener, Bomber.BombListener, BuddyBar2.BuddyListener
{
	
	// instantiate Bomber model class
	Bomber bomber;
	
	// instantiate nixies for display
	TYNixie bombfall_Nixie;
	TYNixie bombdist_Nixie;
	TYNixie falltime_Nixie;
	
	TYNixie es_dist_Nixie;
	TYNixie es_dropveloc_Nixie;
	TYNixie es_falltime_Nixie;
	
	
	// Buddy Bars to input the plane's initial velocity and acceleration,
	// the altitude, the drop distance and the time interval
	BuddyBar2 p_velocBuddy;
	BuddyBar2 p_accelBuddy;
	
	BuddyBar2 altitudeBuddy;
	BuddyBar2 dropdistBuddy;
	
	BuddyBar2 intervalBuddy;
	
	
	
	// Ok, so now we can make some buttons.

	Button startbutton;
	Button stopbutton;
	Button resetbutton;
	Button pausebutton;
	Button resumebutton;
	
	// images for the plane, the bomb, the clouds and the ground
	
	Image plane_g;
	Image fallbomb_g;
	Image fallenbomb_g;
	Image cloud_g;
	Image ground_g;
	
	/**
	 * Blocks until every image has loaded and only then builds the layout.
	 */
	public void init()
	{
		MediaTracker tracker = new MediaTracker(this);
		
		plane_g = getImage (getDocumentBase(), "plane.jpg");
		fallbomb_g = getImage (getDocumentBase(), "bomb.jpg");
		fallenbomb_g = getImage (getDocumentBase(), "fallenbomb.jpg");
		cloud_g = getImage (getDocumentBase(), "clouds.jpg");
		ground_g = getImage (getDocumentBase(), "ground.jpg");
		
		// Each image has its own tracker ID from 1 to 5, so the loop below waits on them one at a
		// time and finishes only when all five have loaded.
		tracker.addImage (cloud_g, 1);
		tracker.addImage (ground_g, 2);
		tracker.addImage (plane_g, 3);
		tracker.addImage (fallbomb_g, 4);
		tracker.addImage (fallenbomb_g, 5);
		
		int i;
		
		for (i = 1; i < 6; ++i) {
			try {
				tracker.waitForID (i);
			} catch (InterruptedException e) {
				// An interrupt ends init here, before any component is added.
				return;
			}
		}
		
		// okay, so now we can start
		setLayout(new GridLayout(1,2));
		setBackground(Color.gray);
		setForeground(Color.black);
		
		// create two components.
		
		bomber = new Bomber();
		setFont(new Font("Dialog", Font.PLAIN, 8));
		add(bomber);
		bomber.addListener(this);
		
		// place controls in right panel
		Panel p = new Panel();
		// Thirteen rows of three cells hold five input rows, two rows of buttons and six read-out
		// rows of label, TYNixie and unit. Adding one cell more or fewer shifts every later row.
		p.setLayout(new GridLayout(13,3, 5, 5));
		p.setBackground(Color.black);
		p.setForeground(Color.green);
		p.setFont(new Font("Dialog", Font.PLAIN, 8));
		
		// p_velocBuddy (plane's initial velocity m/s)
		p_velocBuddy = new BuddyBar2("v0 of Plane m/s", 0.0, 100.0, 0.0, 100.0, 20.0, 100);
		p_velocBuddy.addBuddyListener(this);
		p.add(p_velocBuddy.getLabel());
		p.add(p_velocBuddy.getTextField());
		p.add(p_velocBuddy.getScrollbar());
		
		// p_accelBuddy (plane's acceleration m/s^2)
		p_accelBuddy = new BuddyBar2("a of Plane m/s \u00B2", 0.0, 20.0, 0.0, 20.0, 5.0, 200);
		p_accelBuddy.addBuddyListener(this);
		p.add(p_accelBuddy.getLabel());
		p.add(p_accelBuddy.getTextField());
		p.add(p_accelBuddy.getScrollbar());
		
		// altitudeBuddy
		altitudeBuddy = new BuddyBar2("Altitude m", 500.0, 5000.0, 500.0, 5000.0, 500.0, 4500);
		altitudeBuddy.addBuddyListener(this);
		p.add(altitudeBuddy.getLabel());
		p.add(altitudeBuddy.getTextField());
		p.add(altitudeBuddy.getScrollbar());
		
		// dropdistBuddy
		dropdistBuddy = new BuddyBar2("Drop Distance m", 500.0, 5000.0, 500.0, 5000.0, 500.0, 4500);
		dropdistBuddy.addBuddyListener(this);
		p.add(dropdistBuddy.getLabel());
		p.add(dropdistBuddy.getTextField());
		p.add(dropdistBuddy.getScrollbar());
		
		// Enter the time interval
		intervalBuddy = new BuddyBar2("Time Interval s", 0.0001, 0.1, 0.0001, 0.1, 0.1, 999);
		intervalBuddy.addBuddyListener(this);
		p.add(intervalBuddy.getLabel());
		p.add(intervalBuddy.getTextField());
		p.add(intervalBuddy.getScrollbar());

		
	// new buttons time !
	
		startbutton = new Button("START");
		startbutton.setActionCommand("start");
		startbutton.addActionListener(this);
		p.add(startbutton);
		
		stopbutton = new Button("STOP");
		stopbutton.setActionCommand("stop");
		stopbutton.addActionListener(this);
		p.add(stopbutton);
		
		resetbutton = new Button("RESET");
		resetbutton.setActionCommand("reset");
		resetbutton.addActionListener(this);
		p.add(resetbutton);
		
		pausebutton = new Button("PAUSE");
		pausebutton.setActionCommand("pause");
		pausebutton.addActionListener(this);
		p.add(pausebutton);
		
		// The blank cell puts RESUME at the end of the second button row, so each read-out row
		// starts in the first column.
		p.add(new Label(" "));
		
		resumebutton = new Button("RESUME");
		resumebutton.setActionCommand("resume");
		resumebutton.addActionListener(this);
		p.add(resumebutton);
		
		p.add(new Label("Bomb Fall",Label.CENTER));
		bombfall_Nixie = new TYNixie(8,2);
		bombfall_Nixie.setValu(0);
		p.add(bombfall_Nixie);
		p.add(new Label(" m ",Label.CENTER));
		
		p.add(new Label("Bomb Distance from Drop Point",Label.CENTER));
		bombdist_Nixie = new TYNixie(8,2);
		bombdist_Nixie.setValu(0);
		p.add(bombdist_Nixie);
		p.add(new Label(" m ",Label.CENTER));
		
		p.add(new Label("Fall Time",Label.CENTER));
		falltime_Nixie = new TYNixie(10,4);
		falltime_Nixie.setValu(0);
		p.add(falltime_Nixie);
		p.add(new Label(" s ",Label.CENTER));
		
		p.add(new Label("Estimated Distance",Label.CENTER));
		es_dist_Nixie = new TYNixie(8,2);
		es_dist_Nixie.setValu(0);
		p.add(es_dist_Nixie);
		p.add(new Label(" m ",Label.CENTER));
		
		p.add(new Label("Estimated Drop Velocity",Label.CENTER));
		es_dropveloc_Nixie = new TYNixie(8,2);
		es_dropveloc_Nixie.setValu(0);
		p.add(es_dropveloc_Nixie);
		p.add(new Label(" m/s ",Label.CENTER));
		
		p.add(new Label("Estimated Fall Time",Label.CENTER));
		es_falltime_Nixie = new TYNixie(10,4);
		es_falltime_Nixie.setValu(0);
		p.add(es_falltime_Nixie);
		p.add(new Label(" s ",Label.CENTER));
		
		
		add(p);	
	}
	
	public void start() {
		// The model gets all five images before Start, so it has them when it begins.
		bomber.setImage (plane_g);
		bomber.setImage2 (fallbomb_g);
		bomber.setImage3 (fallenbomb_g);
		bomber.setImage4 (cloud_g);
		bomber.setImage5 (ground_g);
		
		bomber.Start();
	}
	
	public void stop () {
		bomber.Stop();
	}
	
	/**
	 * A 2-pixel border on every side keeps both columns off the applet's edge.
	 */
	public Insets getInsets() {
        return new Insets(2,2,2,2);
    }
	
	// determine which button has been pressed

	public void actionPerformed(ActionEvent evt) {
		String command = evt.getActionCommand();
		 
		if( command.equals("start")) {
			// before starting we need to transfer the control data into the
			// Bomber class
			bomber.set_in_pveloc(p_velocBuddy.getValue());
			bomber.set_in_paccel(p_accelBuddy.getValue());
			bomber.set_altitude(altitudeBuddy.getValue());
			bomber.set_dropdistance(dropdistBuddy.getValue());
			bomber.set_interval(intervalBuddy.getValue());
			
			//now we can start
			bomber.bombstart();
		}
		else if( command.equals("stop")) {
			// STOP, RESET, PAUSE and RESUME pass nothing from the panel; each only calls its own
			// Bomber method.
			bomber.bombstop();
		}
		else if( command.equals("reset")) {
			bomber.bombreset();
		}
		else if( command.equals("pause")) {
			bomber.bombpause();
		}
		else if( command.equals("resume")) {
			bomber.bombresume();
		}
	}
	
	
	// Buddy Bar 'listener'
	public void buddyValueChanged(BuddyBar2 sb, double value) {
		
		// Sources are matched by identity, and the method returns after the first match. An event
		// from any other BuddyBar2 changes nothing.
		if (sb == p_velocBuddy) {
			bomber.set_in_pveloc(value);
			return;
		}
		if (sb == p_accelBuddy) {
			bomber.set_in_paccel(value);
			return;
		}
		if (sb == altitudeBuddy) {
			bomber.set_altitude(value);
			return;
		}
		if (sb == dropdistBuddy) {
			bomber.set_dropdistance(value);
			return;
		}
		if (sb == intervalBuddy) {
			bomber.set_interval(value);
			return;
		}

	}
	
	// Implement "setPosition" Listener method: receives the bomb's fall and
	// the estimated values from the Bomber model and shows them in the Nixies
	
	public void setPosition(double bombfall, double bombdistance, double falltime, double esdistance, double esdropveloc, double esfalltime)
	{
			// The six callback values go unchanged into their read-outs. How many digits each one
			// shows depends on the TYNixie that init built for it.
			bombfall_Nixie.setValu(bombfall);
			bombdist_Nixie.setValu(bombdistance);
			falltime_Nixie.setValu(falltime);
			
			es_dist_Nixie.setValu(esdistance);
			es_dropveloc_Nixie.setValu(esdropveloc);
			es_falltime_Nixie.setValu(esfalltime);
	}
	
		
}
