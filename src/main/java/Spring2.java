import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

public class Spring2 extends Canvas
					 implements Runnable {

	Dimension dimSize;
	Image buffer;
	Image spring;
	Image block;
	Graphics bufferGraphics;	// Used for offscreen buffer

	Vector Listeners;			// Listeners

	// Animation thread control variables
	volatile boolean please_stop;		// True to stop animation
	boolean hit;	

    // Simulation variables
	double initveloc;
	double initdisplace;
	double interval;		// Increment of time(seconds) per step
	double duration;    	// Duration of the simulation's total time
	double springk;
	double mass;
	double damping;

	// Output variables
	double displacement;
	double velocity;
	double acceleration;
	double time;

	// Variables for plotting
	DrawableAxis2 displacementAxis;		// Axis for the graph's horizontal axis
	int object_start_x;
	int object_start_y;
	int object_position;
	int axis_start;					// Starting point of the axis
	int axis_end;						// Ending point of the axis
	int axis_length;					// Length of the horizontal axis
	int spring_size;
	int spring_length;
	double scaledisplace;
	// Animation thread
	Thread animator;

	// Point for plotting
	Point axis_origin;

	Point object_origin;

	// Constructor: set up the variables and force a screen redraw
	public Spring2() {
		super.setSize(400,200);
		please_stop=true;
		hit=true;
		Listeners=new Vector();  
		initveloc=0.0; 
		initdisplace=0.0;
		interval=0.1;
		mass=1.0;  
		duration=20.0;
		damping=0.0;
		springk=1.0;
		changeSize();
	}
	// Change Size
	private void changeSize() {
		// Save the current size of the screen
		dimSize=getSize();
		// createImage returns null while the canvas is not displayable; paint calls changeSize
		// again while bufferGraphics is null.
		buffer=createImage(dimSize.width,dimSize.height);
		if (buffer!=null)
			bufferGraphics=buffer.getGraphics();
		else
			bufferGraphics=null;

		// Set up the axes
		axis_length=(int)(dimSize.width*.8);
		axis_origin=new Point((int)(dimSize.width*.1),
				                 (int)(dimSize.height*.61));
		Font f=new Font("Dialog",Font.PLAIN,5);
		displacementAxis=new DrawableAxis2(axis_length,false,-1,1,f);
		
		//position of the object at the original point
		object_start_x = axis_origin.x + axis_length/2;
		object_start_y = (int)(dimSize.height*.6);
		// Displacement is in units of half the axis. Width 400 gives axis_length 320 and
		// scaledisplace 160, so displacement 0.8 moves the block 128 pixels right of centre.
		scaledisplace = axis_length / 2 ;
		// Redraw the axes
		repaint();
	}

	public void setImage(Image spring) {
		this.spring = spring;
	}
	public void setImage2(Image block) {
		this.block = block;
	}

	public void setDamp(double data) {
		// Out-of-range values are ignored and the previous value is kept, as in the other setters
		// of this class.
		if ( data >=0  && data <= 1) {
			damping = data;
		}
	}

	public void setDisplace(double data) {
		if ( data >= -0.8  && data <= 0.8 ) {
			initdisplace = data;
		}
	}
	public void setInterval(double data) {
		if ( data >= 0.001  && data <= 1 ) {
			interval = data;
		}
	}

	public void setDuration(double data) {
		if ( data >= 1  && data <= 200 ) {
			duration = data;
		}
	}
	public void setSpringK(double data) {
		if ( data >= 0.1  && data <= 20 ) {
			springk = data;
		}
	}
	public void setMass(double data) {
		if ( data >= 1  && data <= 100 ) {
			mass = data;
		}
	}

    //Implement public void addListener(SpringListener l) to add a 
    //listener to the vector of listeners maintained on the class data 
    //structure
	public void addListener(SpringListener l) {
		Listeners.addElement(l);
	}

	/**
	 * Skips the default clearing, since paint redraws the whole area through the offscreen buffer.
	 */
	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		// Save the current size
		Dimension size=getSize();
		if (!dimSize.equals(size) || bufferGraphics==null)
			changeSize();

		// Clear the screen

		Rectangle r=g.getClipBounds();
		bufferGraphics.setClip(r);
		bufferGraphics.setColor(Color.white);
		bufferGraphics.clearRect(0,0,dimSize.width,dimSize.height);
		bufferGraphics.setColor(Color.blue);

		// Draw the axes
		displacementAxis.draw(bufferGraphics,axis_origin.x,axis_origin.y);

		// Draw the graph
		bufferGraphics.drawImage(block,(int)(object_start_x+displacement*scaledisplace-12.0),object_start_y-21,this);
		// The spring runs from the axis origin to the block's left edge. At width 400 and
		// displacement 0, the block is drawn at x 188 and the spring is 148 pixels wide, ending
		// there.
		bufferGraphics.drawImage(spring,axis_origin.x,object_start_y-15,(int)(displacement*scaledisplace-12.0 + axis_length/2),10,this);

		// Copy the contents of the offscreen buffer to the screen
		g.drawImage(buffer,0,0,this);
	}

	public void Start() {
		// Start animating!
		if (animator==null) {
			// With please_stop true, this thread's loop runs no steps and it clears animator at
			// once.
			please_stop=true;
			animator=new Thread(this);
			animator.start();
		}
	}

	public void run() {

		// Steps run only while both flags are false; hit is set once simulated time reaches
		// duration.
		while ((!please_stop)&&(!hit)) {

			// Both branches give the same result when damping is 0.
			if (damping == 0.0) {
				acceleration = -(springk / mass) * displacement;
			}
			else {
				acceleration = -(springk / mass * displacement) - (damping / mass) * velocity;
			}
			// Velocity is updated first and displacement then uses the new velocity. With springk
			// 1, mass 1, interval 0.1, displacement 0.5 and velocity 0, acceleration is -0.5,
			// velocity becomes -0.05 and displacement 0.495. Swapping these two lines changes the
			// integration scheme.
			velocity = velocity + interval * acceleration;
			displacement = displacement + interval * velocity;
			// notify listeners of the new values
			for(int i=0; i<Listeners.size(); i++) {
				((SpringListener)Listeners.elementAt(i)).setPosition(velocity,displacement,time,acceleration);
			}
			// Plot the values
			repaint();
			try {
				// Each step sleeps 200 ms whatever the interval, so the default 20 s run of 0.1 s
				// steps takes about 40 s of wall time. An interrupt only ends the sleep early.
				Thread.sleep(200);
			} catch(InterruptedException e) { ; }
			time+=interval;
			// Is the simulation complete?
			if (duration<=time) {
				hit=true;
				// Rolls time back so the final report repeats the time of the last step instead of
				// one interval past the duration.
				time = time - interval;
				for(int i=0; i<Listeners.size(); i++) {
				((SpringListener)Listeners.elementAt(i)).setPosition(velocity,displacement,time,acceleration);
				}
			}
		}

		// Stop the animator
		animator=null;
	}

	public Dimension getPreferredSize() {
		return new Dimension(400,200);
	}

	public Dimension getMinimumSize() {
		return new Dimension(200,100);
	}

	public Dimension getMaximumSize() {
		return new Dimension(400,200);
	}
	public synchronized void Stop() {
		please_stop=true;
	}
	public synchronized void springstart() {
		// A run still going ends before the next one starts
		please_stop=true;
		Thread running=animator;
		if (running!=null) {
			// Resumed first because a suspended thread would never finish and join would wait
			// forever; the interrupt ends its sleep early. run takes no lock, so joining while
			// this monitor is held does not block it.
			running.resume();
			running.interrupt();
			try {
				running.join();
			} catch(InterruptedException e) { ; }
		}
		// Store the input values in the instance variables
			time = 0.0;
			// Velocity always starts at 0; displacement keeps the value last accepted by
			// setDisplace.
			initveloc = 0.0;
			velocity = initveloc;
			displacement = initdisplace;
			// Redraw the axes
			changeSize();
			// Start animating!
			please_stop=false;
			hit=false;
			animator=new Thread(this);
			animator.start();

	}
	public synchronized void springstop() {
		please_stop = true;
	}
	public synchronized void springreset() {
			// Store the input values in the instance variables
			initveloc = 0.0; 						// Initial speed is 0 meters/second
			initdisplace = 0.0;
			interval=0.1;						// Time interval per step is 0.1 second
			damping=0.0;
			mass=1.0;
			springk=1.0;
			duration=20.0;						// Total time(seconds) of simulation
			time=0.0;							// Set time to zero

			velocity = 0.0;
			acceleration = 0.0;
			displacement = 0.0;
			// Redraw the axes
			changeSize();

			// Stop animating
			please_stop=true;
			hit=true;
	            for(int i=0; i<Listeners.size(); i++)
        	    ((SpringListener)Listeners.elementAt(i)).setPosition(velocity,displacement,time,acceleration);
		// Force a redraw
			repaint();
	}
	public synchronized void springpause() {
		if (animator!=null) animator.suspend();
	}
	public synchronized void springresume() {
		if (animator!=null) animator.resume();
	}
	
		// Interface for things wanting to know when the spring's position 
	// changes
	public interface SpringListener {
		void setPosition(double velocity, double displacement, double time, double acceleration);
	}
}
