/*
 * Simulates a plane that accelerates along the ground axis, releases a bomb at a set distance, and
 * lets the bomb fall under gravity until it has dropped the full altitude. The setters check and
 * store the inputs. bombstart stops any running flight, works out estimated values and axis
 * ranges, zeroes the state and starts an animator thread. run moves the plane and bomb once per
 * interval, sleeps, sends values to each BombListener and repaints. paint draws each frame
 * off-screen, and the please_stop and hit flags end the loop.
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

/**
 * Animates a plane dropping a bomb onto the ground.
 */
public class Bomber extends Canvas implements Runnable

{
  Dimension dimSize;
  Image buffer;

  Image plane;
  Image fallbomb;
  Image fallenbomb;
  Image cloud;
  Image ground;
  Graphics bufferGraphics;
  Vector Listeners;
  
 
  /**
   * Control methods write this and the animator thread reads it with no lock, so volatile is what
   * makes a stop request visible to the running loop.
   */
  volatile boolean please_stop;
  /**
   * Set once bombfall reaches altitude; it ends the run loop and makes paint switch to the
   * fallen-bomb image.
   */
  boolean hit;
  /**
   * paint draws the bomb and its velocity bars only once this is true, which run sets when the
   * bomb leaves the plane.
   */
  boolean bomb_draw;  
  
  
  double initpveloc;
  double initpaccel;
  double altitude;
  double dropdistance;
  double interval;
  double gravity = 9.81; //m/s^2
  double pveloc;
  double pdistance;         
  double bdistance;
  double bombdistance;
  double halftime;
  double esdistance;
  double esdropveloc;
  double calctime;
  double estime;
  double bombfall;
  double planedistance;
  double falltime;
  double esfalltime;
  double esdroptime;
  double bombaccel;
  double bombveloc_x;
  double bombveloc_y;
  double time;
  double droptime;
  double esplanedistance; //estimated range plane will fly over from start
 
  
  
  DrawableAxis2 distanceAxis;
  DrawableAxis2 heightAxis;
  
  int p_start_x;
  int p_start_y;
  
  // initialize bomb coordinate
  int b_start_x;
  int b_start_y;
  
  int height_start_x;
  int height_start_y;
  
  int distance_start_x;
  int distance_start_y;

  int axis_x_start;
  int axis_x_end;
  int axis_x_length;
  
  int axis_y_start;
  int axis_y_end;
  int axis_y_length;
  
  //size of plane and bomb
  int p_width;
  int p_height;
  
  int b_width;
  int b_height;
  
  //initialize motion range, adjust for difference in x vs y motion
  
  int r_x_range = 2000;
  /**
   * Metres shown along each axis; bombstart replaces both so the whole flight fits. Example: 2000
   * m over a 200 px axis gives 0.1 px per metre.
   */
  int r_y_range = 500;
  
  //plane position
  
  int p_position;
  
  //bomb position
  
  int b_position_x;
  int b_position_y;
  
  //scale
  double scaledistance;
  double scaleheight;
  
  Thread animator;
	
  Point axis_origin;
  Point p_origin;
  Point b_origin;
 

    public Bomber()
    {
        // With please_stop true, a thread started by Start leaves its loop at once, so nothing
        // moves until bombstart.
        please_stop = true;
		bomb_draw = false;
		hit = false;
        Listeners = new Vector();

        
		changeSize();
    }
    
	/**
	 * Rebuilds the buffer and geometry from the current size. Example: 250x600 gives a 200x480
	 * axis with origin (25,540), a 20x96 plane and a 6x16 bomb. Pixel positions go back to zero.
	 */
	private void changeSize()
	{
        dimSize = getSize();
        // Component.createImage returns null while the canvas is not displayable, which the null
        // branch below handles.
        buffer = createImage(dimSize.width, dimSize.height);

       if (buffer != null) {
           bufferGraphics = buffer.getGraphics();
        }
        else {
           bufferGraphics = null;
        }
        
		axis_x_length = (int)(dimSize.width * 0.8);
		axis_y_length = (int)(dimSize.height * 0.8);
		axis_origin = new Point((int)(dimSize.width * 0.1), (int)(dimSize.height * 0.9));
		
		Font lablFont = new Font("Dialog", Font.PLAIN, 10);
		distanceAxis = new DrawableAxis2(axis_x_length, false, 0, r_x_range, lablFont);
		heightAxis = new DrawableAxis2(axis_y_length, true, 0, r_y_range, lablFont);
		
		p_start_x = axis_origin.x;
		p_start_y = (int) (dimSize.height * 0.05);
		
		// put bomb under the plane & ad width
		b_start_x = axis_origin.x;
		b_start_y = (int) (dimSize.height * 0.1);
		
		p_width = axis_x_length / 10;
		b_width = axis_x_length / 30;
		p_height = axis_y_length / 5;
		b_height = axis_y_length / 30;
		
		p_position = 0;
		
		b_position_x =	0;
		b_position_y = 0;
		
		scaledistance = axis_x_length;
		
		scaleheight = axis_y_length;
			
        repaint();
        
	}
 
 	public void setImage(Image p)
 	{
 	
 	plane = p;
 	
 	}

 	public void setImage2(Image b)
 	{
 	
 	fallbomb = b;
 	
 	}
 	
 	public void setImage3(Image ab)
 	{
 	
 	fallenbomb = ab;
 	
 	}
 	
public void setImage4(Image c)
 	{
 	
 	cloud = c;
 	
 	}

public void setImage5(Image g)
 	{
 	
 	ground = g;
 	
 	}


	/**
	 *   Set the in_pveloc initial vel. of plane
	 */
	public void set_in_pveloc(double in_pv)
	{
		// Values out of range are ignored, so the field keeps its last value (0 before any valid
		// call).
		if (in_pv < 0 || in_pv > 100) {
			return;
		}
		initpveloc = in_pv;
	}
	
	public void set_in_paccel(double in_pa)
	{
		if (in_pa < 0 || in_pa > 20) {
			return;
		}
		initpaccel = in_pa;
	}

	/**
	 *   Set the altitude.
	 */
	public void set_altitude(double a)
	{
		if (a < 500.0 || a > 5000.0) {
			return;
		}
		altitude = a;
	}
	/**
	 *   Set the dropdistance
	 */
	public void set_dropdistance(double	 dd)
	{
		if (dd < 500.0 || dd > 5000.0) {
			return;
		}
		dropdistance = dd;
	}

	
	/**
	 *   Set the interval 
	 * falling back to 0.1 s when out of range
	 */
	public void set_interval(double interv)
	{
		// Zero, negative or too-large steps all fall back to 0.1 s instead of being ignored.
		if (interv < 0.0001 || interv > 0.1) {
			this.interval = 0.1;
			return;
		}
		this.interval = interv;
	}
/*
 * Register new listener.
 */
	public void addListener(BombListener bl)
	{
		
		Listeners.addElement(bl);
	}
	
	/**
	 * Skips the default background clear, since paint clears and fills the buffer itself before
	 * copying it in one step.
	 */
	public void update(Graphics g)
    {
        paint(g);
    }
    
	public void paint(Graphics g)
    {
        Dimension size = getSize();
        
        // A resize rebuilds the buffer and axes to the new dimensions before anything is drawn.
        if (! dimSize.equals(size)) {
            changeSize();
        }

	    Rectangle bufferClip = g.getClipBounds();
        bufferGraphics.setClip(bufferClip);
        
        // draw in buffer now.
        bufferGraphics.setColor(Color.black);
        bufferGraphics.clearRect(0, 0, dimSize.width, dimSize.height);
        
       
       		//draw the clouds on background
       		//paint dimensions of background
       		bufferGraphics.drawImage(cloud,0,0,
       		dimSize.width,dimSize.height,this);
       		
       		// The ground strip fills the bottom tenth, level with the axis origin.
       		bufferGraphics.drawImage(ground,0,(int)(dimSize.height * 0.9),
       		dimSize.width,(int)(dimSize.height * 0.1),this);
       		
        heightAxis.draw(bufferGraphics, axis_origin.x, axis_origin.y); 
        bufferGraphics.setColor(Color.white);
        distanceAxis.draw(bufferGraphics, axis_origin.x, axis_origin.y);  
        
        
           	
        bufferGraphics.drawImage(plane,p_start_x + p_position, p_start_y, p_width, p_height, this);

      
       if (this.bomb_draw)
      	{
      		
      		//falling bomb while in the air
			if (!hit)
			{
        		bufferGraphics.drawImage(this.fallbomb,b_start_x + 
        		b_position_x, b_start_y + b_position_y,
        		b_width, b_height, this);
        	}
        	else
        	{
        		//Change to fallen bomb when it hits the ground..
        	bufferGraphics.drawImage(this.fallenbomb,b_start_x + b_position_x, b_start_y + 
        	b_position_y - b_height, b_width, 2*b_height,
        	this);
        	}
        	
        	
        	
        	
        	//draw horizontal bomb velocity
        	bufferGraphics.setColor(Color.black);
        	// The label sits above the release point in pixels. Example: 500 m of 2000 m on a 200
        	// px axis is 50 px.
        	bufferGraphics.drawString(Double.toString(this.bombveloc_x) + 
        	" m/s", b_start_x + (int)
        	(dropdistance/r_x_range * axis_x_length), b_start_y);
        	
        	//draw -y bomb velocity vector
        	bufferGraphics.setColor(Color.blue);
        	// The blue bar grows downward from the bomb's start point by the fall drawn so far.
        	bufferGraphics.fillRect(b_start_x,b_start_y,5,
        	b_position_y);
        	
        	//draw +x bomb velocity vector
        	bufferGraphics.setColor(Color.red);
        	// The red bar starts on the x axis at the release point and reaches the bomb's
        	// horizontal pixel position.
        	bufferGraphics.fillRect((int)(axis_origin.x + 
        	(dropdistance/r_x_range * axis_x_length)),
        	axis_origin.y - 5,(int)(b_position_x - (dropdistance/r_x_range * axis_x_length)), 5);
        	
        	
        }
      
        
        g.drawImage(buffer, 0, 0, this);
    }
    
	/**
	 * A thread is created only when none exists. Because please_stop is set true first, it ends at
	 * once and clears animator, and flights start through bombstart.
	 */
	public void Start()
    {
        if( animator == null) {
			please_stop = true;
			// fork controller thread.
			animator=new Thread(this);

			animator.start();
        }
    }
	
    /**
     * Each pass moves the plane, then carries, drops or lands the bomb, speeds the plane up,
     * sleeps, notifies listeners and repaints.
     */
    public void run()
    {
    
		while (!please_stop && !hit)
		{
	       		
				//plane position
       			pdistance +=  pveloc * interval;
       			// Metres to pixels. Example: 250 m of 2000 m on a 200 px axis gives 25 px.
       			p_position = (int) Math.floor((pdistance/r_x_range) * axis_x_length);
				
				// check to see if need to drop bomb
				
				
				if (0.999*dropdistance < pdistance && pdistance < 1.001*dropdistance)
				{
					bombveloc_x = pveloc;
				
				}
				
				// make bomb accelerate appropriately - intial bombvelocity = planevelocity
				if (pdistance < dropdistance)
				{
					
					
					// Before release the bomb rides in the plane, moving the same distance each
					// step.
					bdistance +=  interval * pveloc;
					
       				b_position_x =  (int) Math.floor((bdistance/r_x_range) * axis_x_length);
					//hold bomb in plane
       				b_position_y = 0;
       				
				}
				else if (bombfall <= altitude)
				{
					this.bomb_draw = true;
					// Horizontal drift uses the closed form with constant speed, while the
					// vertical fall below is integrated step by step.
					bdistance = dropdistance + bombveloc_x*falltime;
					bombdistance = bombveloc_x *falltime;
					
					// Velocity is updated before position, so each step's fall uses the new speed.
					bombveloc_y +=  interval * gravity;
					bombfall += bombveloc_y*interval;
					
       				b_position_x =  (int) Math.floor((bdistance/r_x_range) * axis_x_length);
       				b_position_y =  (int) Math.floor((bombfall/r_y_range) * axis_y_length);
       				// Advanced after the positions, so bdistance in this step uses the time before
       				// the increment.
       				falltime += interval;
       				
				}
				
				else if (bombfall >= altitude)
				{
					hit = true;
					b_position_x =  (int) Math.floor((bdistance/r_x_range) * axis_x_length);
       				b_position_y =  (int) Math.floor((bombfall/r_y_range) * axis_y_length);
       				
				}
				
					
				
				// adjust velocity of plane
				pveloc += interval * initpaccel;
				calctime += interval;
				
			
				// Each step sleeps a fixed 400 ms whatever the interval. The interrupt from
				// bombstart cuts this short.
				try { Thread.sleep(400); } 
				catch(InterruptedException e) { }
				
 					
					for (int i=0; i <Listeners.size(); i++)
		  	 		{
						((BombListener)Listeners.elementAt(i)).setPosition(bombfall,
						bombdistance,falltime, esdistance, esdropveloc,
						esfalltime); 
					}
			repaint();
		}
        // Clearing the reference lets Start and bombstart tell that no flight is running.
        animator = null;
    }
	

 /**
  * Only sets the flag. The thread leaves at its next loop test, after up to one 400 ms sleep.
  */
 public synchronized void Stop()
	{
	// set flag to stop thread next go round the loop.
		please_stop = true;
	 	
	}
 
 public synchronized void bombstart()
    {
		// a flight still going ends before the next one starts
		please_stop = true;
		Thread running = animator;
		if (running != null) {
			// The thread is resumed first, since one suspended by bombpause could never finish and
			// join would wait forever. interrupt then wakes its sleep.
			running.resume();
			running.interrupt();
			try { running.join(); } catch(InterruptedException e) { }
		}
		halftime = interval/2.0;   	
	
		// calculted est. 
			esdropveloc = Math.sqrt(initpveloc*initpveloc
			+ 2*initpaccel*dropdistance);
			// Free-fall time sqrt(2h/g). Example: 500 m gives about 10.1 s.
			esfalltime = Math.sqrt(2*altitude/gravity);
			esdroptime = esdropveloc/gravity;
			estime = esfalltime + esdroptime;
			// The acceleration term is multiplied by 0.0, so drift after release is at constant
			// speed. Example: 500 + 73.5·10.1 ≈ 1242 m, so r_x_range becomes 1367.
			esplanedistance = dropdistance + (esdropveloc*esfalltime + 
			0.0*(initpaccel)*(esfalltime*esfalltime));
			
			//set the range
			r_x_range = (int) Math.ceil(1.1*esplanedistance);
			
			esdistance = esdropveloc*esfalltime;
			// The y range equals the altitude, so landing maps to the bottom of the axis.
			r_y_range = (int) Math.ceil(altitude);
			
			
			
    	calctime = 0;
    	
    
		// initialized velocity (calculations based on updated positions)
		// using average of speed as intial velocity for higher accuracy!
		pveloc = initpveloc + halftime*initpaccel;
		bombveloc_x = esdropveloc;
		bombveloc_y = 0;
		//reset plane and bomb position
		p_position =	0;
		b_position_x =	0;
		b_position_y = 0;
		pdistance = 0;
		bdistance = 0;
		bombdistance = 0;
		bombfall = 0;
		falltime = 0;
		
		// Rebuilds the axes with the new ranges and zeroes the pixel positions.
		changeSize();
		
       	// The flags are cleared only after the old thread has been joined, so it cannot pick them
       	// up.
       	please_stop = false;
       	this.hit = false;
       	this.bomb_draw = false;
		animator = new Thread(this);
		animator.start();
   }

public synchronized void bombstop()
{
	please_stop = true;
	
}    

/**
 * Restores default inputs (20 m/s, 5 m/s², 500 m, 0.1 s) and the default ranges. Listeners are
 * sent zeros, since every value passed has just been reset.
 */
public synchronized void bombreset()
{
    initpveloc = 20;
    initpaccel = 5;
    altitude = 500;
    dropdistance = 500;
    interval = 0.1;
    calctime = 0;
	r_x_range = 2000;
 	r_y_range = 500;
	b_position_x = 0;
	b_position_y = 0;
	p_position = 0;
	bombdistance = 0;
	esdropveloc = 0;
	esdistance = 0;
	esfalltime = 0;
	bombfall = 0;
	bdistance = 0;
	this.bomb_draw = false;
	
   	changeSize(); 
	   
	please_stop = true;
        
	for (int i=0; i <Listeners.size(); i++)
		  {
		((BombListener)Listeners.elementAt(i)).setPosition(bombfall,
			bdistance, esdistance, calctime, esdropveloc, esfalltime);
		  }
}

	public synchronized void bombpause()
    {
        // Freezes the thread wherever it is, including in mid-sleep, until bombresume or bombstart
        // resumes it.
        if (animator != null) animator.suspend();
    }
    
    public synchronized void bombresume()
    {
        if (animator != null) animator.resume();
    
	}

  /**
   * The preferred and maximum sizes are both 250x600.
   */
  public Dimension getPreferredSize()
    {        return new Dimension(250, 600);
    }

    public Dimension getMinimumSize()
    {
        return new Dimension(50, 120);
    }

    public Dimension getMaximumSize()
    {
        return new Dimension(250, 600);
    }
    
     /**
      * Called on the animator thread once per step, and by bombreset.
      */
     public interface BombListener 
	 {
     	
		public void setPosition(double bombfall, double bombdistance, 
		double falltime, double esdistance, double esdropveloc,
		double esfalltime);
	}
}
