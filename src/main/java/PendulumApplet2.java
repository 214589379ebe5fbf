/*
 * Applet that builds the pendulum's controls and connects them to a Pendulum2 canvas. init() waits
 * for four images through a MediaTracker, then places the canvas in the center and a twelve-row
 * grid of sliders, buttons and numeric displays on the east side. Slider changes and button
 * presses go to the canvas setters and to its start, stop, reset, pause and resume methods. The
 * canvas calls setPosition back on every step to refresh the four displays. start() hands the
 * loaded images to the canvas.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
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

public class PendulumApplet2 extends Applet implements ActionListener, Pendulum2.PendListener, BuddyBar2.BuddyListener
{
	Pendulum2 pendulum;
	Label angularvelocLabel;
	Label angularaccelLabel;
	Label timeLabel;
	TYNixie angularvelocNixie;
	TYNixie angularaccelNixie;
	TYNixie timeNixie;
	TYNixie angleNixie;
	BuddyBar2 dampBuddy;
	BuddyBar2 initAngleBuddy;
	BuddyBar2 intervalBuddy;
	BuddyBar2 durationBuddy;
	BuddyBar2 lengthBuddy;
	BuddyBar2 massBuddy;
	Button startbutton;
	Button stopbutton;
	Button resetbutton;
	Button pausebutton;
	Button resumebutton;
	DecimalFormat decform;
	 Image weight;
	 Image holder;
	 Image base;
	 Image pivot;

public void init()
 {


		// Each image gets its own id, and ids 1 to 4 are awaited in turn so all four are loaded
		// before the canvas is built; if a wait is interrupted, init returns early and adds no
		// components.
		MediaTracker  tracker = new MediaTracker(this);
		weight=getImage(getDocumentBase(),"bob3.jpg");
		holder=getImage(getDocumentBase(),"Holder.jpg");
		base=getImage(getDocumentBase(),"Table.jpg" );
		pivot=getImage(getDocumentBase(),"pivot.jpg" );
		tracker.addImage(pivot,1);
		tracker.addImage(base,2);
		tracker.addImage(holder,3);
	 	tracker.addImage(weight,4);
	  	for(int i=1; i<5 ; i++)
 	  	 {
 	     	 try
 	      	{
 		       tracker.waitForID( i );
 	      	 }
		 	catch( InterruptedException E)
		  	{
				return ;
		    }

 		}
	setLayout( new BorderLayout() );
	setBackground( Color.white );
	setForeground( Color.black);
	pendulum = new Pendulum2();
	setFont( new Font("Dialog" , Font.PLAIN , 10) );
	add( "Center" , pendulum);
	pendulum.addListener( this);
	Panel controlPanel= new Panel();
	// Twelve rows of three cells: six slider rows of label, text field and scrollbar, then two
	// button rows, where the blank label fills the sixth cell, then four rows of name, display and
	// unit.
	controlPanel.setLayout( new GridLayout( 12 , 3 , 5, 5) );
	controlPanel.setBackground( Color.black);
	controlPanel.setForeground( Color.green);
	controlPanel.setFont( new Font( "Dialog" , Font.PLAIN , 10) );
	initAngleBuddy = new BuddyBar2( "Initial Angle [degree] " , -30.0d, 30.0d , -30.0d, 30.0d , 0.0d, 60);
	initAngleBuddy.addBuddyListener( this );
	controlPanel.add( initAngleBuddy.getLabel() );
	controlPanel.add( initAngleBuddy.getTextField() );
	controlPanel.add( initAngleBuddy.getScrollbar());
	intervalBuddy = new BuddyBar2("Time Interval [s]" ,0.0d, 0.1d, 0.0d, 0.1d, 0.1d, 200);
	intervalBuddy.addBuddyListener(this);
	controlPanel.add( intervalBuddy.getLabel() );
	controlPanel.add( intervalBuddy.getTextField() );
	controlPanel.add( intervalBuddy.getScrollbar());
	massBuddy = new BuddyBar2("Object Mass [kg]" ,0.0d , 1.0d, 0.0d, 1.0d, 0.01d, 1000);
	massBuddy.addBuddyListener(this);
	controlPanel.add( massBuddy.getLabel() );
	controlPanel.add( massBuddy.getTextField() );
	controlPanel.add(massBuddy.getScrollbar() );
	durationBuddy = new BuddyBar2( "Duration [s]" ,0.0d, 100.0d, 1.0d, 100.0d, 20.0d, 100);
	durationBuddy.addBuddyListener( this);
	controlPanel.add( durationBuddy.getLabel() );
	controlPanel.add( durationBuddy.getTextField());
	controlPanel.add(durationBuddy.getScrollbar() );
	lengthBuddy = new BuddyBar2( "Length [cm]" , 0.0d , 200.0d , 0.0d, 200.0d, 100.0d, 200);
	lengthBuddy.addBuddyListener(this);
	controlPanel.add( lengthBuddy.getLabel() );
	controlPanel.add(lengthBuddy.getTextField());
	controlPanel.add(lengthBuddy.getScrollbar() );
	dampBuddy = new BuddyBar2("Damping Coeff. [kgm \u00b2 /s ] " , 0.0d, 0.1d , 0.0d, 0.1d , 0.0d , 200);
	dampBuddy.addBuddyListener(this);
	controlPanel.add( dampBuddy.getLabel() );
	controlPanel.add( dampBuddy.getTextField());
	controlPanel.add( dampBuddy.getScrollbar());
	startbutton = new Button("START");
	startbutton.setActionCommand( "start");
	startbutton.addActionListener( this);
	controlPanel.add(startbutton);
	stopbutton = new Button("STOP");
	stopbutton.setActionCommand( "stop");
	stopbutton.addActionListener( this);
	controlPanel.add(stopbutton);
	resetbutton = new Button("RESET");
	resetbutton.setActionCommand( "reset");
	resetbutton.addActionListener( this);
	controlPanel.add(resetbutton);
	pausebutton = new Button("PAUSE");
	pausebutton.setActionCommand( "pause");
	pausebutton.addActionListener( this);
	controlPanel.add( pausebutton);
	controlPanel.add( new Label(" ")); // Blank field
	resumebutton = new Button( "RESUME");
	resumebutton.setActionCommand( "resume");
	resumebutton.addActionListener( this);
	controlPanel.add(resumebutton);
	controlPanel.add(new Label("Angle" , Label.RIGHT) );
	angleNixie = new TYNixie( 10, 1);
	angleNixie.setValu( 0 );
	controlPanel.add(angleNixie );
	controlPanel.add(new Label("[degree]", Label.LEFT));
	controlPanel.add( new Label( "Angular Acceleration" ,Label.RIGHT));
	angularaccelNixie = new TYNixie( 10 ,4);
	angularaccelNixie.setValu( 0 );
	controlPanel.add( angularaccelNixie);
	controlPanel.add( new Label("[rad/s \u00b2 ]",Label.LEFT) );
	controlPanel.add( new Label( "Angular Velocity", Label.RIGHT));
	angularvelocNixie = new TYNixie( 10 ,4);
	angularvelocNixie.setValu( 0 );
	controlPanel.add( angularvelocNixie);
	controlPanel.add( new Label( "[rad/s]" , Label.LEFT) );
	controlPanel.add( new Label("Time" ,Label.RIGHT) );
	timeNixie = new TYNixie( 10,4 );
	timeNixie.setValu( 0 );
	controlPanel.add( timeNixie );
	controlPanel.add( new Label("[s]" , Label.LEFT));
	add("East" , controlPanel);

	}
	/**
	 * Gives the images to the canvas and calls Start(); that thread ends at once because
	 * please_stop is true, so no swing begins until START is pressed.
	 */
	public void start()
	{
		pendulum.setImage(weight);
		pendulum.setImage2(holder);
		pendulum.setImage3(base);
		pendulum.setImage4(pivot);
		pendulum.Start();

	}
	/**
	 * Only sets the stop flag, so a thread paused by PAUSE stays suspended.
	 */
	public void stop()
	{
		pendulum.Stop();
	}
	/**
	 * Leaves a 2-pixel margin around the canvas and the control panel.
	 */
	public Insets getInsets()
	{
		return new Insets( 2, 2, 2, 2);
	}

	/**
	 * START reads every slider again before pendstart(), so the swing uses the values on screen at
	 * that moment. Each setter clamps or rejects its value, so what the canvas uses can differ
	 * from the slider; a mass of 0, for example, becomes 0.01.
	 */
	public void actionPerformed( ActionEvent e)
	{
		String cmd = e.getActionCommand();
		if( cmd.equals("start"))
		{
			pendulum.setAngle(initAngleBuddy.getValue());
			pendulum.setDamp(dampBuddy.getValue());
			pendulum.setInterval(intervalBuddy.getValue());
			pendulum.setLength(lengthBuddy.getValue());
			pendulum.setDuration(durationBuddy.getValue());
			pendulum.setMass(massBuddy.getValue() );
			pendulum.pendstart();
		}
		else if(cmd.equals("stop"))
		{
			pendulum.pendstop();
		}
		else if(cmd.equals("reset"))
		{
			pendulum.pendreset();
		}
		else if(cmd.equals("pause"))
		{
			pendulum.pendpause();
		}
		else if(cmd.equals("resume"))
		{
			pendulum.pendresume();
		}
	}
	/**
	 * Applies a slider change at once, even during a swing; run() reads damping, length, mass,
	 * interval and duration on every step, so such changes act from the next step, while a new
	 * initial angle is used only at the next START.
	 */
	public void buddyValueChanged( BuddyBar2 buddy , double value)
	{

	if (buddy == dampBuddy) pendulum.setDamp( value);
	else if( buddy == initAngleBuddy) pendulum.setAngle( value);
	else if (buddy== intervalBuddy) pendulum.setInterval( value);
	else if (buddy== massBuddy) pendulum.setMass(value);
	else if (buddy == durationBuddy) pendulum.setDuration(value);
	else if (buddy == lengthBuddy) pendulum.setLength(value);
	}
/**
 * Called from the worker thread, or from whichever thread runs pendreset(), and writes the
 * displays directly; the angle from run() arrives in degrees.
 */
public void setPosition(double angularVelocity , double t, double angularAcceleration  , double angleNow )
{
	angularvelocNixie.setValu(angularVelocity );
	timeNixie.setValu(t);
	angularaccelNixie.setValu(angularAcceleration );
	angleNixie.setValu(angleNow);
}

}
