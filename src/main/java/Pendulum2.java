/*
 * Animates a swinging pendulum on an AWT canvas and reports its state to registered listeners. A
 * worker thread in run() advances the angular acceleration, velocity and angle by one step of
 * interval seconds, sleeps 200 ms and repaints. paint() draws the holder, base, axis, pivot, rod
 * and bob into an off-screen buffer, which changeSize() rebuilds whenever the canvas size changes,
 * and then copies that buffer to the screen. The setters clamp or reject their inputs and are read
 * by pendstart(), which ends any running swing and starts a fresh thread from the initial angle.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

public class Pendulum2 extends Canvas implements Runnable
{
	Dimension dimSize;
	Image buffer;
	Image bob;
	Image pivot;
	Image holder;
	Image base;
	Graphics bufferGraphics;
	/**
	 * Callback made on each step; run() passes the angle in degrees, while pendreset() passes the
	 * angle it has just set to zero.
	 */
	public interface PendListener
	{
void setPosition(double angularvel , double time , double angularacc , double angleNow);
	}
	Vector Listeners;
	/**
	 * Loop guard read by the worker thread; volatile so a write from a button handler reaches
	 * run() without locking.
	 */
	volatile boolean please_stop;
	double gravity = 9.81;
	double initangularveloc;
	double interval;
	double duration;
	/**
	 * Set once simulated time reaches duration; run() leaves its loop when either this flag or
	 * please_stop is true.
	 */
	boolean hit;
	double initangle;
	/**
	 * setLength stores the slider value divided by 100, so 100 becomes 1.0.
	 */
	double length;
	double mass;
	double damping;
	double angularveloc;
	double angularaccel;
	double angle;
	double time;
	double init_x_pos;
	double init_y_pos;
	/**
	 * Bob position on a unit circle, sin and cos of the angle; paint() scales them to pixels, and
	 * because screen y grows downward, angle 0 hangs straight down.
	 */
	double x_pos;
	double y_pos;
	DrawableAxis2 referenceAxis;
	int object_start_x;
	int object_start_y;
	int object_position;
	int axis_start;
	int axis_end;
	int axis_length;
	Thread animator=null;
	Point pivot_origin;
	Point object_origin;
	/**
	 * Pixels per unit of x_pos and y_pos, equal to length times half the axis height; for example,
	 * length 1.0 with axis_length 160 gives an 80-pixel rod.
	 */
	double scalelength;

	public Pendulum2()
	{
		super.setSize( 400 , 200);
		this.please_stop =true;
		this.hit=true;
		this.Listeners = new Vector();
  		this.initangularveloc = 0.0f;
 		this.interval = 0.1d;
 		this.initangle =0.0f;
		this.mass = 0.01d;
		this.duration = 20.0f;
		this.damping = 00.0f;
		this.length = 100.0f ;
		this.x_pos=0.0f;
		this.y_pos=0.0f;
		this.changeSize();

	}
/**
 * Creates a thread only if none exists; please_stop is set first, so that thread's loop exits at
 * once and clears animator.
 */
public void Start()
{
	if( (animator)==null)
	{
		please_stop=true;
		animator=new Thread(this);
		animator.start();
	}
}

public synchronized void Stop()
{
	please_stop = true;
}

public void addListener( PendListener L)
{
	Listeners.addElement(L);
}

/**
 * Rebuilds the buffer and layout for the current size; createImage returns null before the canvas
 * is displayable, so paint() retries later. Example: 400x200 gives axis_length 160 and the pivot
 * at (200, 20).
 */
private void changeSize()
{
		dimSize=getSize();
		buffer=createImage( dimSize.width, dimSize.height ) ;
		if (buffer!=null)
			bufferGraphics= buffer.getGraphics();
		else bufferGraphics=null;
		axis_length=(int) (0.8d*dimSize.height);
		pivot_origin= new Point( (int) (0.5d*dimSize.width), (int) (0.1d*dimSize.height) );
		Font f=new Font("Dialog" , Font.PLAIN , 5 );
		referenceAxis = new DrawableAxis2( axis_length , true, 0.0, 200.0  ,f);
		object_start_x=pivot_origin.x;
		object_start_y=pivot_origin.y+axis_length;
		scalelength=length*axis_length/2.0d;
		repaint();

}

public Dimension getMaximumSize() {
   return new Dimension( 400,200 );
}

public Dimension getMinimumSize() {
   return new Dimension( 200,100 );
}

public Dimension getPreferredSize() {
   return new Dimension( 400, 200 );
}

	public void paint(Graphics g)
	{
		Dimension size=getSize();
		// Rebuilds after a resize, or when the first buffer could not yet be created.
		if (!dimSize.equals(size ) || bufferGraphics==null)
		{
			changeSize();

		}
		Rectangle oldclip=g.getClipBounds();
		bufferGraphics.setClip(oldclip);
		bufferGraphics.setColor(Color.white);
		bufferGraphics.clearRect(0 , 0 , dimSize.width, dimSize.height);
		bufferGraphics.drawImage(holder, pivot_origin.x-5 , pivot_origin.y , 10 , axis_length , this);
		bufferGraphics.drawImage( base , (int) (0.2d * dimSize.width) , pivot_origin.y + axis_length ,
									(int) (0.6d * dimSize.width)  ,  20 , this);
		bufferGraphics.setColor(Color.black);
		referenceAxis.draw(bufferGraphics ,pivot_origin.x , (pivot_origin).y+axis_length );
		bufferGraphics.drawImage(pivot, pivot_origin.x-3 , pivot_origin.y-3 , 6 , 6 , this);
		bufferGraphics.setColor(Color.blue);
		bufferGraphics.drawLine( pivot_origin.x , pivot_origin.y , (int) (pivot_origin.x + x_pos* scalelength),
															(int) (pivot_origin.y + y_pos* scalelength));
		bufferGraphics.drawImage( bob , (int) (pivot_origin.x + x_pos* scalelength - 6.0d),
     			(int) (pivot_origin.y + y_pos* scalelength - 6.0d ), 12 , 12 , this );
		bufferGraphics.setColor(Color.red);
		// Red horizontal line at the bob's height, from the vertical through the pivot to the bob,
		// marking its sideways displacement.
		bufferGraphics.drawLine( pivot_origin.x ,(int) (pivot_origin.y + y_pos* scalelength),
						(int)(pivot_origin.x + x_pos* scalelength), (int) (pivot_origin.y +y_pos*scalelength ) );
		g.drawImage(buffer, 0,0,this);
	}

public synchronized void pendpause()
{
	if (animator!=null) animator.suspend();
}
public synchronized void pendreset()
{
	initangularveloc = 0.0f;
 	initangle = 0.0f;
	interval = 0.1d;
	damping = 0.0f;
	mass =1.0f;
	length = 0.0f;
	duration = 20.0f;
	time=0.0f;
	angularveloc=0.0f;
	angularaccel=0.0f;
	angle=0.0f;
	changeSize();
	int i;
	x_pos= Math.sin(angle);
	y_pos= Math.cos(angle);
	please_stop = true;
	hit=true;
	for( i=0; i<Listeners.size();i++ )
	((PendListener)(Listeners.elementAt(i))).setPosition(angularveloc, time, angularaccel, angle);
	repaint();
}

public synchronized void pendresume()
{
	if (animator!=null) animator.resume();
}

public synchronized void pendstart()
{
	// a swing still going ends before the next one starts
	please_stop = true;
	// Resumes a paused thread so it can see please_stop, interrupts its sleep and joins it, so two
	// threads never step the same fields.
	Thread running=animator;
	if (running!=null)
	{
		running.resume();
		running.interrupt();
		try { running.join(); } catch ( InterruptedException E){};
	}
	time = 0.0f;
	initangularveloc = 0.0f;
	angularveloc= initangularveloc;
	 angle=initangle;
  	init_x_pos=Math.sin(initangle);
  	init_y_pos= Math.cos(initangle);
  	x_pos = init_x_pos;
  	y_pos = init_y_pos;
  	changeSize();
	please_stop = false;
	hit=false;
	animator=new Thread(this );
	animator.start();
}

public synchronized void pendstop()
{
	please_stop=true;
}

	public void run()
	{
		int i;
		while( !please_stop && !hit)
		{

			// Undamped: theta'' = -(g/L) sin theta; damping adds damping/(m L^2) times theta'.
			// Example: L 1.0 and angle 0.1 rad give about -0.979 rad/s^2.
			if (damping==0.0f )
			angularaccel = -(gravity / length) * Math.sin(angle);
			else
			angularaccel = -(gravity / length * Math.sin(angle) + damping / (mass*(length*length)) * angularveloc);
			// Velocity is updated first and the new value moves the angle. Example: from rest with
			// interval 0.1 and acceleration -0.979, velocity becomes -0.0979 and angle 0.1 becomes
			// about 0.0902.
			angularveloc += interval * angularaccel;
			angle += interval * angularveloc;
			x_pos =(Math.sin( angle));
			y_pos = (Math.cos(angle));
			for( i=0; i<Listeners.size();i++ )
			((PendListener)(Listeners.elementAt(i))).setPosition(angularveloc, time, angularaccel, angle* (180d/Math.PI));
			repaint();
			try {
					// The real delay is fixed, so simulated seconds per real second grow with
					// interval.
					Thread.sleep(200);
			} catch ( InterruptedException E){};
			time += interval ;
			// On the last step, time is rolled back one interval so listeners get the time of the
			// final computed state again.
			if(duration <= time )
			{
				hit=true;
				time-=interval;
				for( i=0; i<Listeners.size();i++ )
				((PendListener)(Listeners.elementAt(i))).setPosition(angularveloc, time, angularaccel, angle* (180d/Math.PI));
			}
		}
		animator=null;

	}

	/**
	 * Accepts degrees in [-30, 30] and stores them as radians; any value outside that range is
	 * ignored and the previous angle stays.
	 */
	public void setAngle(double angle)
	{
		if (angle >= (-30.0d) && angle <=(30.0d) ) this.initangle = (angle * (Math.PI / 180d));
	}

	public void setDamp(double damp)
	{
		if( (damp >=0.0d && damp <=0.1d) ) this.damping = damp;
	}

	/**
	 * Unlike setAngle, an out-of-range duration is replaced by 1 s rather than ignored.
	 */
	public void setDuration(double dur)
	{
		if (dur >=1.0d && dur <=200.0d ) this.duration =dur;
		else this.duration =1.0d;
	}

        public void setImage(Image img)
       {
                this.bob=img;
        }

		public void setImage2(Image img2)
{
this.holder=img2;
}
		public void setImage3(Image img3)
{
this.base=img3;
}
		public void setImage4(Image img4)
{
this.pivot=img4;
}

	/**
	 * Values outside [0.001, 0.1] become 0.001.
	 */
	public void setInterval(double in)
	{
		if( (in >=0.001d && in <=0.1d) ) this.interval =in ;
		else this.interval = 0.001d;
	}

	/**
	 * Example: 50 becomes 0.5; a value outside [1, 200] becomes 0.01.
	 */
	public void setLength(double lengt)
	{
		if( (lengt >=1.0d && lengt <=200.0d) ) this.length = lengt/100.0d ;
		else this.length = 0.01d;
	}

	public void setMass(double mass)
	{
		if( (mass >=0.01d && mass <=1.0d) ) this.mass = mass ;
		else this.mass  = 0.01d;
	}
	/**
	 * Calls paint() directly, skipping the default background clear, because paint() fills the
	 * whole buffer itself.
	 */
	public void update(Graphics g)
	{
		paint(g);
	}

}
