/*
 * Sets up a falling-ball applet, with a Faller2 model in the centre and, to the east, a black
 * panel of seven BuddyBar2 inputs, five buttons and four TYNixie read-outs. Every input change is
 * forwarded to Faller2 at once through buddyValueChanged, and START copies all seven values again
 * before calling fallstart. Faller2 reports velocity, distance, time and acceleration through the
 * FallListener callback setPosition. init waits for the four images to load, and start() hands
 * them to the model before calling Start.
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

public class FallerApplet2 extends Applet implements ActionListener, Faller2.FallListener, BuddyBar2.BuddyListener
{
	Faller2 faller;
	TYNixie velocNixie;
	TYNixie distanceNixie;
	TYNixie timeNixie;
	TYNixie accelNixie;
	BuddyBar2 heightBuddy;
	BuddyBar2 gravityBuddy;
	BuddyBar2 intervalBuddy;
	BuddyBar2 rhoBuddy;
	BuddyBar2 radiusBuddy;
	BuddyBar2 massBuddy;
	BuddyBar2 dragBuddy;
	Button startbutton;
	Button stopbutton;
	Button resetbutton;
	Button pausebutton;
	Button resumebutton;
	 Image ball;
	 Image ruler;
	 Image ballend;
	 Image table;

public void init()
 {


		MediaTracker  tracker = new MediaTracker(this);
		ball=getImage(getDocumentBase(),"ball.jpg");
		ruler=getImage(getDocumentBase(),"ruler.jpg");
		ballend=getImage(getDocumentBase(),"ballend.jpg");
		table=getImage(getDocumentBase(),"Table.jpg" );
		// The tracker IDs follow a different order from the setImage calls in start(). Only the
		// loop's wait on IDs 1 to 4 depends on them.
		tracker.addImage(table,1);
		tracker.addImage(ruler,2);
		tracker.addImage(ballend,3);
	 	tracker.addImage(ball,4);
	  	for(int i=1; i<5 ; i++)
 	  	 {
 	     	 try
 	      	{
 		       tracker.waitForID( i );
 	      	 }
		 	catch( InterruptedException E)
		  	{
				// An interrupt ends init here, before any component is added.
				return ;
		    }

 		}
	setLayout( new BorderLayout() );
	setBackground( Color.white );
	setForeground( Color.black);
	faller = new Faller2();
	setFont( new Font("Dialog" , Font.PLAIN , 10) );
	add( "Center" , faller);
	faller.addListener( this);
	Panel controlPanel= new Panel();
	// Thirteen rows of three cells hold seven input rows, two button rows with a blank cell before
	// RESUME, and four read-out rows of label, TYNixie and unit.
	controlPanel.setLayout( new GridLayout( 13 , 3 , 5, 5) );
	controlPanel.setBackground( Color.black);
	controlPanel.setForeground( Color.green);
	controlPanel.setFont( new Font( "Dialog" , Font.PLAIN , 10) );
	// 0.5 to 100 m in 199 steps makes each step 0.5 m, shown with one decimal. The ball starts at
	// the top of the range.
	heightBuddy = new BuddyBar2( "Height [m]" , 0.5d, 100.0d , 0.5d, 100.0d , 100.0d, 199);
	heightBuddy.addBuddyListener( this );
	controlPanel.add( heightBuddy.getLabel() );
	controlPanel.add( heightBuddy.getTextField() );
	controlPanel.add( heightBuddy.getScrollbar());
	// 900 steps over 1 to 10 give 0.01 per step, so 9.81 falls exactly on step (9.81 − 1) / 9 ×
	// 900 = 881.
	gravityBuddy = new BuddyBar2( "Gravity [m/s \u00b2 ]" , 1.0d, 10.0d , 1.0d, 10.0d , 9.81d, 900);
	gravityBuddy.addBuddyListener( this );
	controlPanel.add( gravityBuddy.getLabel() );
	controlPanel.add( gravityBuddy.getTextField() );
	controlPanel.add( gravityBuddy.getScrollbar());
	// (0.1 − 0.0005) / 199 = 0.0005 s per step, shown with four decimals.
	intervalBuddy = new BuddyBar2("Time Interval [s]" ,0.0005d, 0.1d, 0.0005d, 0.1d, 0.1d, 199);
	intervalBuddy.addBuddyListener(this);
	controlPanel.add( intervalBuddy.getLabel() );
	controlPanel.add( intervalBuddy.getTextField() );
	controlPanel.add( intervalBuddy.getScrollbar());
	// 100 steps over 1 to 2 kg/m³ give 0.01 per step, so 1.2 falls on step 20.
	rhoBuddy = new BuddyBar2("Air Density [kg/m \u00b3 ]" ,1.0d , 2.0d, 1.0d, 2.0d, 1.2d, 100);
	rhoBuddy.addBuddyListener(this);
	controlPanel.add( rhoBuddy.getLabel() );
	controlPanel.add( rhoBuddy.getTextField() );
	controlPanel.add(rhoBuddy.getScrollbar() );
	// 999 steps over 0.001 to 1 m make steps of 0.001 m, so 0.075 falls on step 74.
	radiusBuddy = new BuddyBar2( "Radius [m]" ,0.001d, 1.0d, 0.001d, 1.0d, 0.075d, 999);
	radiusBuddy.addBuddyListener( this);
	controlPanel.add( radiusBuddy.getLabel() );
	controlPanel.add( radiusBuddy.getTextField());
	controlPanel.add(radiusBuddy.getScrollbar() );
	// 99 steps over 0.01 to 1 kg give 0.01 kg per step, and the mass starts at the bottom of its
	// range.
	massBuddy = new BuddyBar2( "Mass [kg]" , 0.01d , 1.0d , 0.01d, 1.0d, 0.01d, 99);
	massBuddy.addBuddyListener(this);
	controlPanel.add( massBuddy.getLabel() );
	controlPanel.add(massBuddy.getTextField());
	controlPanel.add(massBuddy.getScrollbar() );
	// Drag starts at 0, the bottom of its range.
	dragBuddy = new BuddyBar2("Drag Coefficient" , 0.0d, 1.0d , 0.0d, 1.0d , 0.0d , 100);
	dragBuddy.addBuddyListener(this);
	controlPanel.add( dragBuddy.getLabel() );
	controlPanel.add( dragBuddy.getTextField());
	controlPanel.add( dragBuddy.getScrollbar());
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
	controlPanel.add(new Label("Velocity" , Label.RIGHT) );
	velocNixie = new TYNixie( 10, 4);
	velocNixie.setValu( 0 );
	controlPanel.add(velocNixie );
	controlPanel.add(new Label("[m/s]", Label.LEFT));
	controlPanel.add( new Label( "Distance Fallen" ,Label.RIGHT));
	distanceNixie = new TYNixie( 10 ,4);
	distanceNixie.setValu( 0 );
	controlPanel.add( distanceNixie);
	controlPanel.add( new Label("[m]",Label.LEFT) );
	controlPanel.add( new Label("Time" ,Label.RIGHT) );
	timeNixie = new TYNixie( 10,4 );
	timeNixie.setValu( 0 );
	controlPanel.add( timeNixie );
	controlPanel.add( new Label("[s]" , Label.LEFT));
	controlPanel.add( new Label( "Acceleration", Label.RIGHT));
	accelNixie = new TYNixie( 10 ,4);
	accelNixie.setValu( 0 );
	controlPanel.add( accelNixie);
	controlPanel.add( new Label( "[m/s \u00b2 ]" , Label.LEFT) );
	add("East" , controlPanel);

	}
	public void start()
	{
		// The model gets all four images before Start, in the order ball, ruler, ball end, table.
		faller.setImage(ball);
		faller.setImage2(ruler);
		faller.setImage3(ballend);
		faller.setImage4(table);
		faller.Start();

	}
	public void stop()
	{
		faller.Stop();
	}
	public Insets getInsets()
	{
		return new Insets( 2, 2, 2, 2);
	}

	public void actionPerformed( ActionEvent e)
	{
		String cmd = e.getActionCommand();
		if( cmd.equals("start"))
		{
			// All seven values are sent again even though each change was already forwarded, so
			// the run starts from exactly what the panel shows.
			faller.setHeight(heightBuddy.getValue());
			faller.setGravity(gravityBuddy.getValue());
			faller.setInterval(intervalBuddy.getValue());
			faller.setRho(rhoBuddy.getValue());
			faller.setRadius(radiusBuddy.getValue());
			faller.setMass(massBuddy.getValue());
			faller.setDrag(dragBuddy.getValue());
			faller.fallstart();
		}
		else if(cmd.equals("stop"))
		{
			// STOP, RESET, PAUSE and RESUME pass nothing from the panel; each only calls its own
			// Faller2 method.
			faller.fallstop();
		}
		else if(cmd.equals("reset"))
		{
			faller.fallreset();
		}
		else if(cmd.equals("pause"))
		{
			faller.fallpause();
		}
		else if(cmd.equals("resume"))
		{
			faller.fallresume();
		}
	}
	public void buddyValueChanged( BuddyBar2 buddy , double value)
	{

	// This is an else-if chain matched by identity, so at most one setter runs and any other
	// source is ignored.
	if (buddy == heightBuddy) faller.setHeight( value);
	else if( buddy == gravityBuddy) faller.setGravity( value);
	else if (buddy== intervalBuddy) faller.setInterval( value);
	else if (buddy== rhoBuddy) faller.setRho(value);
	else if (buddy == radiusBuddy) faller.setRadius(value);
	else if (buddy == massBuddy) faller.setMass(value);
	else if (buddy == dragBuddy) faller.setDrag(value);
	}
public void setPosition(double v , double x, double t  , double a )
{
	// The four callback values go unchanged into their read-outs.
	velocNixie.setValu(v);
	distanceNixie.setValu(x);
	timeNixie.setValu(t);
	accelNixie.setValu(a);
}

}
