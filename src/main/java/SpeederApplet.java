/*
 * An applet that loads three images, then stacks a Speeder canvas above a control panel of input
 * sliders, buttons and numeric readouts. The five BuddyBar2 inputs pass police and speeder
 * starting velocity, acceleration and the time interval into the shared speedtrap, both on each
 * value change and again when START is pressed. The buttons map one-to-one to speedtrap's start,
 * stop, reset, pause and resume calls. In return, speedtrap calls setPosition to refresh six
 * TYNixie readouts. init must finish before start, because start hands over the images that init
 * loaded.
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

public class SpeederApplet extends Applet
							implements ActionListener,Speeder.SpeedListener,
                                BuddyBar2.BuddyListener {
	/**
	 * Created in init and used by every handler below, so it must exist before start, a button
	 * press or a buddy event arrives.
	 */
	Speeder speedtrap; 
	TYNixie pvelocNixie;                // numeric display
	TYNixie timeNixie;
	TYNixie pdistanceNixie;
	TYNixie svelocNixie;
	TYNixie sdistanceNixie;
	TYNixie etimeNixie;
	BuddyBar2 in_pvelocBuddy;
    BuddyBar2 in_paccelBuddy;
    BuddyBar2 intervalBuddy;
    BuddyBar2 in_svelocBuddy;
    BuddyBar2 in_saccelBuddy;
    Button startbutton;
    Button stopbutton;
    Button resetbutton;
    Button pausebutton;
    Button resumebutton;
    /**
     * Loaded and awaited in init, then passed to speedtrap each time start runs.
     */
    Image road_g;
	Image car_g;
	Image police_g;
	
    public void init() {    // initialize the applet display
		MediaTracker m = new MediaTracker(this);
		
		road_g = getImage(getDocumentBase(), "road.jpg");
		car_g = getImage(getDocumentBase(),"car2.jpg");
		police_g = getImage(getDocumentBase(),"police2.gif");
		
		m.addImage(road_g,1);
		m.addImage(police_g,2);
		m.addImage(car_g,3);
		
		// Waits on IDs 1, 2 and 3, the three registered above. A new image needs its own ID and a
		// larger loop bound.
		for (int i = 1;i<4;i++) {
    		try {
    			m.waitForID(i);
    		} catch (InterruptedException eee) { return;}
    	}
		
        // Two rows filled in add order: speedtrap first and on top, controlPanel second and below.
        setLayout(new GridLayout(2,1));      // set layout to grid layout
        setBackground(Color.white);          // draw white background
        setForeground(Color.black);
        speedtrap = new Speeder();
        setFont(new Font("Dialog",Font.PLAIN,8));
        add(speedtrap);
        
        // Registers this applet as the receiver of setPosition updates from speedtrap.
        speedtrap.addListener(this);
        Panel controlPanel = new Panel();      // make a control panel
        // Cells fill row by row, three per row. Five buddies take rows 1-5 (label, field,
        // scrollbar), buttons rows 6-7, headings row 8, then three rows of readouts. That is 33
        // cells, so the twelfth row stays empty. Police values land in column 1 and speeder values
        // in column 3.
        controlPanel.setLayout(new GridLayout(12,3,5,5)); // GridLayout
        controlPanel.setBackground(Color.black);
        controlPanel.setForeground(Color.green);
		controlPanel.setFont(new Font("Dialog",Font.PLAIN,8));
		//buddies
        in_pvelocBuddy = new BuddyBar2("v0 Police m/s ",0.0, 30,0.0,30,0,60); 
        in_pvelocBuddy.addBuddyListener(this);
        controlPanel.add(in_pvelocBuddy.getLabel());
        controlPanel.add(in_pvelocBuddy.getTextField());
        controlPanel.add(in_pvelocBuddy.getScrollbar());
		in_paccelBuddy = new BuddyBar2("a0 Police m/s \u00B2 ",0.0, 10,0,10,5,100); 
        in_paccelBuddy.addBuddyListener(this);
        controlPanel.add(in_paccelBuddy.getLabel());
        controlPanel.add(in_paccelBuddy.getTextField());
        controlPanel.add(in_paccelBuddy.getScrollbar());
        in_svelocBuddy = new BuddyBar2("v0 Speeder m/s ",0,30,0,30,20,60); 
        in_svelocBuddy.addBuddyListener(this);
        controlPanel.add(in_svelocBuddy.getLabel());
        controlPanel.add(in_svelocBuddy.getTextField());
        controlPanel.add(in_svelocBuddy.getScrollbar());
        in_saccelBuddy = new BuddyBar2("a0 Speeder m/s \u00B2 ",0, 20,0,20,0,200); 
        in_saccelBuddy.addBuddyListener(this);
        controlPanel.add(in_saccelBuddy.getLabel());
        controlPanel.add(in_saccelBuddy.getTextField());
        controlPanel.add(in_saccelBuddy.getScrollbar());
        intervalBuddy = new BuddyBar2("Time Interval s",0,0.1,0,0.1,.1,200);
        intervalBuddy.addBuddyListener(this);
        controlPanel.add(intervalBuddy.getLabel());
        controlPanel.add(intervalBuddy.getTextField());
        controlPanel.add(intervalBuddy.getScrollbar());
        // control buttons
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
        // Fills the middle cell of row 7 so RESUME falls in column 3, under RESET.
        controlPanel.add(new Label(" ")); // empty label for spacing
		resumebutton = new Button("RESUME");
        resumebutton.setActionCommand("resume");
        resumebutton.addActionListener(this);
        controlPanel.add(resumebutton);
        
        controlPanel.add(new Label("For Police",Label.CENTER));
        controlPanel.add(new Label(" "));
        controlPanel.add(new Label("For Speeder",Label.CENTER));
        pvelocNixie = new TYNixie(10,4);
        pvelocNixie.setValu(0);
        controlPanel.add(pvelocNixie);
        controlPanel.add(new Label("Velocity m/s",Label.CENTER));
        svelocNixie = new TYNixie(10,4);
        svelocNixie.setValu(0);
        controlPanel.add(svelocNixie);
        pdistanceNixie = new TYNixie(10,4);
        controlPanel.add(pdistanceNixie);
        pdistanceNixie.setValu(0);
        controlPanel.add(new Label("Distance m",Label.CENTER));
        sdistanceNixie = new TYNixie(10,4);
        sdistanceNixie.setValu(0);
        controlPanel.add(sdistanceNixie);
		
		timeNixie = new TYNixie(10,4);
        timeNixie.setValu(0);
        controlPanel.add(timeNixie);
        // Sits in the middle column between the elapsed-time readout (left) and the estimated-time
        // readout (right), with its arrows pointing to each.
        controlPanel.add(new Label("==========> Time                       Estimated Time,s  <==========  ",Label.CENTER));
        etimeNixie = new TYNixie(10,4);
        etimeNixie.setValu(0);
        controlPanel.add(etimeNixie);
        
        add(controlPanel);
    }
    
    /* This class's start, stop, and getInsets() methods
       override superclass methods of the same name. */
    public void start() {
        // The images are handed over before Start, so the animation has them from its first frame.
        speedtrap.setImage(road_g);
        speedtrap.setImage2(car_g);
        speedtrap.setImage3(police_g);
        speedtrap.Start();    // start the animation
    }
    /**
     * Called by the applet host when the page is left. It delegates to speedtrap.Stop.
     */
    public void stop() {
        speedtrap.Stop();    // stop the animation
    } 
    /**
     * Leaves a 2-pixel margin on every side of the applet's contents.
     */
    public Insets getInsets() {
        return new Insets(2,2,2,2);
    }
        
    /* This method implements the ActionListener interface.
       It is invoked when a button is pressed. */
    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        // START copies all five displayed values before speedstart, so a run uses what is shown
        // even if no buddy change event was fired.
        if (cmd.equals("start")) {
            // Get the initial values displayed by the buddies
            speedtrap.set_in_pveloc(in_pvelocBuddy.getValue());
            speedtrap.set_in_sveloc(in_svelocBuddy.getValue());
            speedtrap.set_in_paccel(in_paccelBuddy.getValue());
            speedtrap.set_in_saccel(in_saccelBuddy.getValue());
			speedtrap.set_interval(intervalBuddy.getValue());
            speedtrap.speedstart();  // start simulation
        } else if (cmd.equals("stop"))
            speedtrap.speedstop();
		else if (cmd.equals("reset"))
            speedtrap.speedreset();
		else if (cmd.equals("pause")) {
            speedtrap.speedpause();
        } else if (cmd.equals("resume"))
            speedtrap.speedresume();
        
    }
    
    /* This method implements the BuddyListener interface.
       After the value displayed in a buddy changes,
       pass the new value down to the speed trap. */
    public void buddyValueChanged(BuddyBar2 src, double value) {
        // Matches the source by identity to choose the setter. Events from any other BuddyBar2 are
        // ignored.
        if (src == in_pvelocBuddy)
            speedtrap.set_in_pveloc(value);
        else if (src == in_svelocBuddy)
            speedtrap.set_in_sveloc(value);
        else if (src == in_paccelBuddy)
            speedtrap.set_in_paccel(value);
        else if (src == in_saccelBuddy)
            speedtrap.set_in_saccel(value);
        else if (src == intervalBuddy)
            speedtrap.set_interval(value);
    }
    /* This method implements the SpeedListener interface.
       It is called by the speed trap to keep the display 
       up to date. */
    public void setPosition(double pveloc,double sveloc,double pdistance,double sdistance,double time,double etime) {
        // The parameters are positional. Speedtrap must pass them in this exact order, or values
        // appear in the wrong readout.
        pvelocNixie.setValu(pveloc);
        svelocNixie.setValu(sveloc);
        pdistanceNixie.setValu(pdistance);
	sdistanceNixie.setValu(sdistance);
	timeNixie.setValu(time);
	etimeNixie.setValu(etime);
    }
}
