import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * Falling-ball canvas with a table image under the axis. please_stop and hit are volatile because
 * the animation thread reads them while other threads set them.
 */
public class Faller2 extends Canvas implements Runnable {
    public Faller2()
    {
	// Create the vector of listeners.
	Listeners = new Vector();
	
	// Initialize instance variables.
	i_height= 100.0;
	initHeight = 100.0;
	dt=.1;
	interval = 0.1;
	mass = 0.01;
	dragCoeff = 0.0;
	radius = 0.075;
	rho = 1.2;
	g=9.81;
	gravity=9.81;

	// Set up our geometry.
	changeSize();
    }

    // Our possible states.  We start in "please_stop" and end in "hit".
    volatile boolean please_stop = true, hit = true; 

    // Physical characteristics; i_height, g and dt are the values used by a running fall.
    double i_height,g,dt;
    double initHeight, gravity, interval;
    double dragCoeff, radius, rho, mass;

    // Dynamic variables.
    double falldistance, velocity, acceleration, time;

    DrawableAxis2 heightAxis;

    int object_start, object_end, axis_start, axis_end;
    int axis_length;
    double scaleFall;
    Thread animator;

    Point axis_origin, object_origin, object_last;

    Dimension dimSize;
    Image buffer, ball, ruler, ballend,table;
    Graphics bufferGraphics;
 
    Vector Listeners;

    /**
     * Must run again after initHeight changes, or the axis and scale keep the old height.
     * createImage returns null while the canvas is not displayable.
     */
    private void changeSize()
    {
	dimSize = getSize();
	buffer = createImage(dimSize.width, dimSize.height);
	if ( buffer != null )  bufferGraphics = buffer.getGraphics();
	else bufferGraphics = null;

	// The axis spans 80% of the height, from 0.1h down to 0.9h, so a ball at falldistance ==
	// initHeight reaches axis_origin and the table top.
	axis_length = (int) (dimSize.height*0.8);

	axis_origin = new Point((int) (dimSize.width*0.4), 
				(int) (dimSize.height*0.9));
	Font bfont = new Font("Dialog", Font.PLAIN, 12);
	heightAxis = new DrawableAxis2(axis_length, 
				      true, 0.0, initHeight, bfont);

	object_origin = new Point((int) (dimSize.width*0.5), 
				  (int) (dimSize.height*0.1));
	object_last = new Point((int) (dimSize.width*0.5), 
				(int) (dimSize.height*0.9));
	
	// Pixels per metre: a 450-pixel canvas gives a 360-pixel axis, and with initHeight 100 that is
	// 3.6 px/m.
	scaleFall = axis_length/initHeight;

	// Force a repaint.
	repaint();
    }

    public void setImage(Image image) { ball=image;}
  public void setImage2(Image image) { ruler=image;}
 public void setImage3(Image image) { ballend=image;}
public void setImage4(Image image) { table=image;}


    /**
     * This setter and the interval, rho, radius and mass setters replace out-of-range input with
     * the range's lower bound. setDrag leaves the field unchanged.
     */
    public void setHeight(double h)
    {
	if (h>=.5 && h<=100)
           initHeight = h;
	else initHeight=.5;
    }
    public void setGravity(double G)
    {
        if (G>=1 && G<=10)
	    gravity = G;
    }
    public void setInterval(double d)
    {
        if (d>=.0005 && d<=.1)
	    interval = d;
	else interval = .0005;
    }
    public void setRho(double r)
    {
        if (r>=1 && r<=2)
	    rho = r;
	else rho=1.0;
    }
    public void setRadius(double r)
    {
        if (r>=.001 && r<=1)
	    radius = r;
	else radius=.001;
    }
    public void setMass(double m)
    {
        if (m>=.01 && m<=1.0)
	    mass = m;
	else mass=.01;
    }
    public void setDrag(double k)
    {
        if (k>=0 && k<=1)
	    dragCoeff = k;
    }

    public void addListener(FallListener f)
    {
	Listeners.addElement(f);
    }


  public void update(Graphics g)
    {
	paint(g);
    }

    public void paint(Graphics g)
    {
	Dimension newSize = getSize();
	if ( ! dimSize.equals( newSize ) ) changeSize();

	/* Get the current clipping region, so we only update what we have 
	 to. */
	Rectangle rRectangle = g.getClipBounds();
	bufferGraphics.setClip( rRectangle );
	
	/* Start with a clean background. */
	bufferGraphics.setColor(Color.white);
	bufferGraphics.clearRect(0,0, dimSize.width, dimSize.height);

 bufferGraphics.drawImage(ruler,axis_origin.x-30,
                                axis_origin.y-axis_length,
                                40,axis_length,this);

// The table hangs below axis_origin.y, starts at 10% of the width, spans 80% of it and is 40
// pixels tall.
bufferGraphics.drawImage(table,
                               (int)(dimSize.width*0.1), 
				axis_origin.y,
                                (int)(dimSize.width*0.8),40,this);




	/* Draw the axis. */
	bufferGraphics.setColor(Color.black);
	heightAxis.draw(bufferGraphics, axis_origin.x, axis_origin.y);

        if (falldistance<initHeight)
{
     // The 10x10 image is moved up 5 pixels to centre it on the fall position.
     bufferGraphics.drawImage(ball, object_origin.x,
                                        (int) (object_origin.y+scaleFall*falldistance-5),
                                         10,10,this);}

                else
{
     bufferGraphics.drawImage(ballend, object_origin.x,
                                        (int) (object_origin.y+scaleFall*falldistance-5),
                                         10,10,this);
}







	g.drawImage(buffer, 0, 0, this);
    }

    /* Allows us to obtain and use animation. */
    public void Start(){
	if (animator == null) {
	    /* Indicate that we shall start our thread. */
	    please_stop = true;
	    animator = new Thread(this);
	    animator.start();
	}
    }


    public void run()
    {
// Height, gravity and interval are copied once per fall, so setters called mid-fall act on the
// next fall. Drag, rho, radius and mass are read live on every step.
i_height=initHeight;
g=gravity;
dt=interval;
	while ( !please_stop && !hit ) {
	    // With fallreset's values the drag factor is 0.5*0.46*1.2*(pi*0.07^2/0.039) ≈ 0.109, so
	    // terminal speed is about sqrt(9.81/0.109) ≈ 9.5 m/s.
	    acceleration = g - 
		0.5 * dragCoeff * rho *
		(Math.PI*radius*radius/mass) * (velocity * velocity);
	    // Velocity is updated first, and the new value moves the ball.
	    velocity += dt * acceleration;
	    falldistance += dt * velocity;
	    for (int i=0; i<Listeners.size(); i++)
		( (FallListener) Listeners.elementAt(i) ).
		    setPosition(velocity, falldistance, time, acceleration);

	    repaint();
	    // Each step takes 200 ms of wall time whatever dt is. An interrupt from fallstart cuts the
	    // sleep short.
	    try { Thread.sleep(200); } catch(InterruptedException e) {}
	    time = time + dt;
	    // Distance is clamped to i_height after an overshoot. Time is not stepped back, so the
	    // final report is one dt past the step before.
	    if (falldistance >= i_height) {
		falldistance = i_height;
		hit = true;
		for (int i=0; i<Listeners.size(); i++)
		    ( (FallListener) Listeners.elementAt(i) ).
			setPosition(velocity, falldistance, time,
				    acceleration);
	    }
	}
	animator = null;
    }

    /** Asks the animation thread to finish. */
    public synchronized void Stop()
    {
	please_stop = true;
    }

    /** Starts an animation through a new Thread, updating the display every
     * 200 ms.
     */
    public synchronized void fallstart()
    {
	// A fall still going ends before the next one starts.
	please_stop = true;
	Thread running = animator;
	if (running != null) {
	    // A paused thread never rechecks please_stop, so it is resumed first or the join would
	    // wait for good.
	    running.resume();
	    running.interrupt();
	    try { running.join(); } catch(InterruptedException e) {}
	}

	// This sets the initial conditions of the fall.
	time = 0.0;
	velocity = 0.0;
g=gravity;
	acceleration = g;
	falldistance = 0.0;
	changeSize();

	// Cue the animation.
	please_stop = false;
	hit=false;
	animator = new Thread(this);
	animator.start();
    }

    /** Stops the thread which controls our display. */
    public synchronized void fallstop()
    {
	please_stop = true;
    }

    /** Suspends the thread until resumed. */
    public synchronized void fallpause()
    {
	if (animator != null) animator.suspend();
    }

    /** Resumes suspended Thread. */
    public synchronized void fallresume()
    {
	if (animator != null) animator.resume();
    }

    /**
     * The object is reset to default values. */
    public synchronized void fallreset()
    {
	// Restore instance variables to their default values.
        initHeight = 1.0;
	// Each 200 ms frame now advances 0.01 s of fall time, so the animation runs 20 times slower
	// than real time.
	interval = 0.01;
	mass = 0.039;
	dragCoeff = 0.46;
	radius = 0.07;
	rho = 1.2;
	time = 0.0;
	velocity = 0.0;
	gravity = 9.81;
	acceleration = gravity;
	falldistance = 0.0;
	changeSize();

	// Get the system ready for another run.
	please_stop = true;
	hit=true;

	// Tell our listeners what our initial conditions are.
	for (int i=0; i<Listeners.size(); i++)
	    ( (FallListener) Listeners.elementAt(i) ).
		setPosition(velocity, falldistance, time, acceleration);

	// Force a repaint.
	repaint();
    }

    public Dimension getPreferredSize()
    {
        return new Dimension(200, 450);
    }

    public Dimension getMinimumSize()
    {
       return new Dimension(100, 100);
    }

    public Dimension getMaximumSize()
    {
        return new Dimension(400,900);
    }

    /**
     * Called on the animation thread each step and at impact, and on the caller's thread from
     * fallreset.
     */
    public interface FallListener
    {
	// velocity, fallDistance, time, acceleration
	public void setPosition( double v, double x, double t, double a);
    }
}
