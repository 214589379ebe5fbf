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

// Applet that takes calculated values from the Boat class and places them in Nixies
public class BoatApplet extends Applet implements ActionListener, Boat.BoatListener, BuddyBar2.BuddyListener
{
	
	// instantiate Boat model class
	Boat race;
	
	// instantiate nixies for display
	TYNixie es_time_Nixie;
	TYNixie es_vertdist_Nixie;
	
	TYNixie combi_v_Nixie;
	TYNixie angle_Nixie;
	TYNixie calc_time_Nixie;
	TYNixie hori_dist_Nixie;
	TYNixie vert_dist_Nixie;
	
	
	// Buddy Bars to input water velocity, time interval, distance across
	// the river, boat velocity and boat angle
	BuddyBar2 w_velocBuddy;
	BuddyBar2 intervalBuddy;
	
	BuddyBar2 dist_acrossBuddy;
	
	BuddyBar2 b_velocBuddy;
	BuddyBar2 b_angleBuddy;
	
	
	
	// Ok, so now we can make some buttons.

	Button startbutton;
	Button stopbutton;
	Button resetbutton;
	Button pausebutton;
	Button resumebutton;
	
	// okay, so now we need to put some images in here.. (looks better)
	
	Image upboat_g;
	Image downboat_g;
	Image restboat_g;
	Image upocean_g;
	Image downocean_g;
	
	/**
	 * Builds the UI only after all five images have finished loading. If the wait is interrupted,
	 * init returns early and none of the layout below is built.
	 */
	public void init()
	{
		MediaTracker tracker = new MediaTracker(this);
		
		upboat_g = getImage (getDocumentBase(), "boat1.gif");
		downboat_g = getImage (getDocumentBase(), "boat2.gif");
		upocean_g = getImage (getDocumentBase(), "oceanup.gif");
		downocean_g = getImage (getDocumentBase(), "oceandown.gif");
		restboat_g = getImage (getDocumentBase(), "kayak2.jpg");
		
		tracker.addImage (upocean_g, 1);
		tracker.addImage (downocean_g, 2);
		tracker.addImage (restboat_g, 3);
		tracker.addImage (upboat_g, 4);
		tracker.addImage (downboat_g, 5);
		
		int i;
		
		// IDs 1 to 5 match the addImage calls above. Waiting on each in turn blocks until every
		// image has loaded or failed.
		for (i = 1; i < 6; ++i) {
			try {
				tracker.waitForID (i);
			} catch (InterruptedException e) {
				return;
			}
		}
		
		// okay, so now we can start
		setLayout(new GridLayout(1,2));
		setBackground(Color.gray);
		setForeground(Color.black);
		
		// create two components.
		
		race = new Boat();
		setFont(new Font("Dialog", Font.PLAIN, 8));
		// race fills the left cell of the 1x2 grid. Panel p, added last, fills the right cell.
		add(race);
		race.addListener(this);
		
		// place controls in right panel
		Panel p = new Panel();
		// Everything added below fills exactly 42 cells: five sliders of three parts each, the
		// buttons, the labels and the Nixies. Adding or removing one item shifts every later item
		// into another row.
		p.setLayout(new GridLayout(14,3, 5, 5));
		p.setBackground(Color.black);
		p.setForeground(Color.green);
		p.setFont(new Font("Dialog", Font.PLAIN, 8));
		
		// Enter initial velocity of the Boat using BuddyBar2.



		
		// b_velocBuddy (boat's initial velocity m/s)
		b_velocBuddy = new BuddyBar2("v0 of Boat m/s",0.0, 50.0, 0.0, 50.0, 25.0, 100);
		b_velocBuddy.addBuddyListener(this);
		p.add(b_velocBuddy.getLabel());
		p.add(b_velocBuddy.getTextField());
		p.add(b_velocBuddy.getScrollbar());
		
		// b_angleBuddy (boat's initial angle)
		b_angleBuddy = new BuddyBar2("angle of Boat degree", -45.0, 45.0, -45.0, 45.0, 45.0, 90);
		b_angleBuddy.addBuddyListener(this);
		p.add(b_angleBuddy.getLabel());
		p.add(b_angleBuddy.getTextField());
		p.add(b_angleBuddy.getScrollbar());
		
		// dist_across Buddy
		dist_acrossBuddy = new BuddyBar2("Distance Across River m", 500.0, 5000.0, 500.0 , 5000.0 , 500.0, 4500);
		dist_acrossBuddy.addBuddyListener(this);
		p.add(dist_acrossBuddy.getLabel());
		p.add(dist_acrossBuddy.getTextField());
		p.add(dist_acrossBuddy.getScrollbar());
		
		// w_velocBuddy (water's initial velocity m/s)

		w_velocBuddy = new BuddyBar2("v0 of Water m/s", -5.0, 5.0, -5.0, 5.0, 5.0, 10);
		w_velocBuddy.addBuddyListener(this);
		p.add(w_velocBuddy.getLabel());
		p.add(w_velocBuddy.getTextField());
		p.add(w_velocBuddy.getScrollbar());
		
		
		// Enter the time interval
		intervalBuddy = new BuddyBar2("Time Interval s", 0.0, 0.1, 0.0, 0.1, 0.1, 200);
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
		
		// This label sits between PAUSE and RESUME, so the next row starts cleanly with the three
		// headings for the calculated values.
		p.add(new Label(" Calculated Values ",Label.CENTER));
		
		resumebutton = new Button("RESUME");
		resumebutton.setActionCommand("resume");
		resumebutton.addActionListener(this);
		p.add(resumebutton);
		
		// 1) 1st 3 are Nixies for Calculated Values
		p.add(new Label("Horizontal Distance m ",Label.CENTER));
		p.add(new Label("Time s ",Label.CENTER));
		p.add(new Label(" Vertical Distance m",Label.CENTER));
		
		hori_dist_Nixie = new TYNixie(8,2);
		hori_dist_Nixie.setValu(0);
		p.add(hori_dist_Nixie);

		calc_time_Nixie = new TYNixie(10,4);
		calc_time_Nixie.setValu(0);
		p.add(calc_time_Nixie);
		
		vert_dist_Nixie = new TYNixie(8,2);
		vert_dist_Nixie.setValu(0);
		p.add(vert_dist_Nixie);
		
		// 2) the rest are Nixies for Estimated Values
		p.add(new Label(" "));
		p.add(new Label(" Estimated Values ",Label.CENTER));
		p.add(new Label(" "));
		
		// Each estimated row is a label, a Nixie and a unit, filling one grid row of three.
		p.add(new Label("Vertical Distance",Label.CENTER));
		es_vertdist_Nixie = new TYNixie(8,2);
		es_vertdist_Nixie.setValu(0);
		p.add(es_vertdist_Nixie);
		p.add(new Label(" m ",Label.CENTER));
		
		
		p.add(new Label("Time",Label.CENTER));
		es_time_Nixie = new TYNixie(10,4);
		es_time_Nixie.setValu(0);
		p.add(es_time_Nixie);
		p.add(new Label(" s ",Label.CENTER));
		

		p.add(new Label("Combined Velocity",Label.CENTER));
		combi_v_Nixie = new TYNixie(8,2);
		combi_v_Nixie.setValu(0);
		p.add(combi_v_Nixie);
		p.add(new Label(" m/s ",Label.CENTER));


		p.add(new Label("Combined Velocity Angle",Label.CENTER));
		angle_Nixie = new TYNixie(8,2);
		angle_Nixie.setValu(0);
		p.add(angle_Nixie);
		p.add(new Label(" degree ",Label.CENTER));
		
		
		add(p);	
	}
	
	/**
	 * The images are handed to race on every start, before race.Start() is called.
	 */
	public void start() {
		race.setImage (upboat_g);
		race.setImage2 (downboat_g);
		race.setImage3 (upocean_g);
		race.setImage4 (downocean_g);
		race.setImage5 (restboat_g);
		
		race.Start();
	}
	
	public void stop () {
		race.Stop();
	}
	
	public Insets getInsets() {
        // Keeps a 2-pixel margin on every side of the two halves.
        return new Insets(2,2,2,2);
    }
	
	// determine which button has been pressed

	public void actionPerformed(ActionEvent evt) {
		String command = evt.getActionCommand();
		 
		if( command.equals("start")) {
			// before starting we need to transfer the control data into the
			// Boat class
			race.set_b_veloc(b_velocBuddy.getValue());
			race.set_b_angle(b_angleBuddy.getValue());			
			race.set_distance(dist_acrossBuddy.getValue());			
			race.set_w_veloc(w_velocBuddy.getValue());			
			race.set_interval(intervalBuddy.getValue());			  			
			
			//now we can start
			race.boatstart();
		}
		else if( command.equals("stop")) {
			// boatstop
			race.boatstop();
		}
		else if( command.equals("reset")) {
				//boatreset
				race.boatreset();
		}
		else if( command.equals("pause")) {
			// pause boat
			race.boatpause();
		}
		else if( command.equals("resume")) {
			// resume boat
			race.boatresume();
		}
	}
	
	
	// Buddy Bar 'listener'
	public void buddyValueChanged(BuddyBar2 sb, double value) {
		
		// The slider is matched by reference. A source that matches none of the five is ignored.
		if (sb == b_velocBuddy) {
			race.set_b_veloc(value);
			return;
		}
		if (sb == b_angleBuddy) {
			race.set_b_angle(value);
			return;
		}
		if (sb == dist_acrossBuddy) {
			race.set_distance(value);
			return;
		}
		if (sb == w_velocBuddy) {
			race.set_w_veloc(value);
			return;
		}
		if (sb == intervalBuddy) {
			race.set_interval(value);
			return;
		}

	}
	
	// Implement "setPosition" Listener method: receives estimated and
	// calculated values from the Boat model and shows them in the Nixies
	
	public void setPosition(double estimatedTime, double estimatedVertDist, double combinedVeloc, double combinedAngle, double calcTime, double horiDist, double vertDist)
	{
				
			// The values are taken by position, so this parameter order must match the order the
			// Boat model passes them in.
			es_time_Nixie.setValu(estimatedTime);
			es_vertdist_Nixie.setValu(estimatedVertDist);
			combi_v_Nixie.setValu(combinedVeloc);
			angle_Nixie.setValu(combinedAngle);
			
			calc_time_Nixie.setValu(calcTime);
			hori_dist_Nixie.setValu(horiDist);
			vert_dist_Nixie.setValu(vertDist);
				
			
	}
	
		
}
