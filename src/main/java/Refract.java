/*
 * Animates a light wave refracting at a flat boundary between two media. The upper half of the
 * canvas shows the first medium's image and the lower half shows the second's, and wave-front
 * lines are drawn across the baseline between them. r_start and r_reset, and then each animator
 * step, work out the refracted angle with Snell's law, the refracted wavelength and the ray
 * colour, and pass the values to every registered RayListener. The animator thread steps a phase
 * counter k and repaints every half second. paint draws everything into an offscreen buffer and
 * then copies it to the screen.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.Vector;

public class Refract extends Canvas implements Runnable {  
      
   //create a offscreen image to use for Java double buffering  
   Dimension dimSize;  
   /**
    * airblock fills the area above the baseline and medblock fills the area below it.
    */
   Image medblock,airblock;
   Image buffer;  
   Graphics bufferGraphics;  
  
   //Vector of object registered for callbacks  
   Vector Listeners;  
   /**
    * The animator thread reads this flag on every pass, so a write from another thread ends its
    * loop.
    */
   volatile boolean please_stop;
   
   double in_angle,in_w_length;
   double ref_angle,ref_w_length;
   double index;
   /**
    * The on-screen wavelength in pixels, derived from the wavelength in nanometres; 650 nm maps to
    * 20 px.
    */
   double wavelength=20;
   /**
    * Per-line scratch values for paint. dy and theta carry over from one wave front to the next
    * and decide which medium the next front is drawn in.
    */
   double theta, thewavelength, dx, dy;
   /**
    * xo is the x anchor of the wave fronts and in_length is the incident front's length in pixels.
    */
   int baseline, xo=100,xp, x1, y1, x2, y2, in_length=65;
   double length;
   /**
    * The animation phase, cycling through 1,2,3,4,0; each step moves the fronts by 0.2 of a
    * wavelength.
    */
   int k; 
   double hue;
   Color light=new Color(255,0,0);
               
   Thread animator;  
  
   public interface RayListener {  
      void setPosition(double ref_angle,
                                double ref_w_length);  
   }  
  
   //Constructor  
   public Refract() {  
      please_stop=true;  
      Listeners=new Vector();  
      changeSize();  
   }  
  
   /**
    * getSize is zero before layout, and createImage returns null while the component is not
    * displayable, so bufferGraphics can be null until the canvas is shown.
    */
   private void changeSize() {  
      dimSize=getSize();  
      buffer=createImage(dimSize.width, dimSize.height);
      if(buffer!=null) bufferGraphics=buffer.getGraphics();  
      else bufferGraphics=null;  
      baseline=(int)(Math.rint(dimSize.height/2));  
      repaint();  
   }  
   
   //setImage method for block
   public void setImage(Image i){  
      airblock=i; 
   } 
    
   //setImage2 method for block 
   public void setImage2(Image j){  
      medblock=j; 
   }
   
   public void set_i_angle(double val) {
   	  // A value outside 0–85 degrees gives 0, not the nearest bound; for example, 90 becomes 0.
   	  if ((val >= 0) && (val <= 85)) {  
         in_angle  =val;  
      } else {  
         in_angle   =0;
      }  
   }  
   
   public void set_i_lambda(double val) {
   	  // A value outside 475–650 nm falls back to 650.
   	  if ((val >= 475) && (val <= 650)) {  
         in_w_length  =val;  
      } else {  
         in_w_length  =650;
      }  
   } 
   
   public void set_index(double val) {
   	  // With index at least 1, sin(in_angle)/index stays within the range asin accepts.
   	  if ((val >= 1) && (val <= 2.42)) {  
         index  =val;  
      } else {  
         index  =1;   
      }  
   } 
         
   public void addListener(RayListener l) {  
      Listeners.addElement(l);  
   }  
  
   public void update(Graphics g) {  
      paint(g);  
   }  
       
   public void paint(Graphics g) {     
      Dimension d=getSize();  
      // Rebuilds the buffer and baseline whenever the canvas has been resized since the last
      // paint.
      if(!dimSize.equals(d)) changeSize();  
      Rectangle r=g.getClipBounds();  
      bufferGraphics.setClip(r);  
  
      //clear screen  
      bufferGraphics.setColor(Color.white);  
      bufferGraphics.clearRect(0,0, dimSize.width, dimSize.height);  
  
      //draw block
      bufferGraphics.drawImage(airblock,0,0,dimSize.width,baseline,this);  
      bufferGraphics.drawImage(medblock,0,baseline,dimSize.width,dimSize.height-baseline,this); 
      
       
      //draw lines
      for (int i=15;i>=-35;i--) {
 	  	// A start point at or above the baseline uses the incident values. Otherwise the front
 	  	// takes the shorter wavelength/index and a length scaled by cos(ref)/cos(in); at 45° and
 	  	// n=1.33 (ref ≈ 32.1°) that is 65 × 0.847/0.707 ≈ 78 px.
 	  	if ((dy-i*thewavelength*Math.cos(theta*Math.PI/180))<=0) {
 	  		thewavelength=wavelength;
 	  		theta=in_angle;
 	  		length=in_length;
 	  	}
 	  	else {
 	  		thewavelength=wavelength/index;
 	  		theta=ref_angle;
 	  		length=in_length*Math.cos(ref_angle*Math.PI/180)/Math.cos(in_angle*Math.PI/180);  	    
 	  	}    	
    	// k × 0.2 shifts the fronts from 0 to 0.8 of a wavelength, so after five steps the pattern
    	// repeats one wavelength further on.
    	dx=k*0.2*thewavelength*Math.sin(theta*Math.PI/180);
    	dy=k*0.2*thewavelength*Math.cos(theta*Math.PI/180);
    	x1=(int)(xo+dx-i*thewavelength*Math.sin(theta*Math.PI/180));
    	y1=(int)(baseline+dy-i*thewavelength*Math.cos(theta*Math.PI/180));
    	x2=(int)(xo+dx+length*Math.cos(theta*Math.PI/180)-i*thewavelength*Math.sin(theta*Math.PI/180));
    	y2=(int)(baseline+dy-length*Math.sin(theta*Math.PI/180)-i*thewavelength*Math.cos(theta*Math.PI/180));
    	// The front crosses the boundary, so it is drawn bent at xp. With ref_angle 0, y1 equals
    	// y2 and this branch is never taken, which keeps tan away from zero.
    	if ((y1>=baseline)&&(y2<baseline)) {
    		// These incident-side values overwrite dx and dy for the next front's medium test.
    		dx=k*0.2*wavelength*Math.sin(in_angle*Math.PI/180);
    		dy=k*0.2*wavelength*Math.cos(in_angle*Math.PI/180);
    		bufferGraphics.setColor(light);
    		xp=(int)(x1+(y1-baseline)/Math.tan(ref_angle*Math.PI/180));
    		//draw line before refraction
    		bufferGraphics.drawLine(x1,y1,xp,baseline);       		
    		//draw line after refraction
    		x2=(int)(xo+dx+in_length*Math.cos(in_angle*Math.PI/180)-i*wavelength*Math.sin(in_angle*Math.PI/180));
    		y2=(int)(baseline+dy-in_length*Math.sin(in_angle*Math.PI/180)-i*wavelength*Math.cos(in_angle*Math.PI/180));
    		bufferGraphics.drawLine(xp,baseline,x2,y2);
    	}
    	else if ((y1<=baseline)&&(y2<=baseline)) {
    		bufferGraphics.setColor(light);
    		//draw line before refraction above baseline 
    		bufferGraphics.drawLine(x1,y1,x2,y2);
    	}  		
    	else if ((y1>=baseline)&&(y2>=baseline)) {
    		bufferGraphics.setColor(light);
    		//draw line after refraction under baseline
    		bufferGraphics.drawLine(x1,y1,x2,y2);
    	} 			    	
    	//draw the double buffered image to the graphics context  
    	g.drawImage(buffer,0,0,this);  
    } 	  	  
   }   
       
   //animator thread  
   public void Start() {  
     if (animator == null) {
      // Because the flag is true, the new thread's loop runs zero times, and the thread clears
      // animator on exit; animation begins only with r_start.
      please_stop = true;
      animator = new Thread(this);  
      animator.start();  
     }  
   }  
  
   public void run() {  
     while(!please_stop) { 
     	k++;
       // k is incremented before this test, so it never holds 5 when paint reads it.
       if (k==5) k=0;	
 	   ref_w_length=in_w_length/index; 
 	   // Snell's law: sin r = sin i / n. For 45° and 1.33, 0.707/1.33 = 0.532, which gives about
 	   // 32.1°.
 	   ref_angle=(180/Math.PI)*Math.asin(1/index*Math.sin(in_angle*Math.PI/180));
 	   theta=ref_angle;
 	   // Maps 650 nm to hue 0 (red) and 475 nm to 240 (blue); for example, 550 nm gives 137°.
 	   hue=(650-in_w_length)*240/175;
 	   wavelength=in_w_length*20/650;
	   // getHSBColor takes the hue as a fraction of a full turn, hence the division by 360.
	   light=Color.getHSBColor((float)hue/360,1,1);
      //for each Listener, inform it of new refraction settings      
       for(int i=0; i< Listeners.size(); i++) {  
         ( (RayListener)Listeners.elementAt(i))  
         .setPosition(ref_angle, ref_w_length);  
       }  
       repaint();  
       // An interrupt cuts the sleep short, and the loop then rechecks please_stop.
       try { Thread.sleep(500); } catch( java.lang.InterruptedException e) {}   
     }  
     // Clearing animator lets r_start and Start treat the canvas as idle.
     animator=null;  
   }  
   
   public synchronized void Stop() {  
      please_stop=true;  
   }  
      
   public synchronized void r_start() { 	 
      //a wave still going ends before the next one starts
      please_stop=true;
      // resume wakes a thread held by r_pause and interrupt ends its sleep, so join returns
      // promptly and two animators never run together.
      Thread running=animator;
      if (running!=null) {
         running.resume();
         running.interrupt();
         try { running.join(); } catch( java.lang.InterruptedException e) {}
      }
 	  // Computing these before the thread starts lets listeners and the first paint show the new
 	  // settings at once.
 	  ref_w_length=in_w_length/index; 
 	  ref_angle=(180/Math.PI)*Math.asin(1/index*Math.sin(in_angle*Math.PI/180));
 	  theta=ref_angle;
 	  hue=(650-in_w_length)*240/175;
 	  wavelength=in_w_length*20/650;
	  light=Color.getHSBColor((float)hue/360,1,1);
      for(int i=0; i<Listeners.size(); i++) {  
         ( (RayListener)Listeners.elementAt(i))  
         .setPosition(ref_angle, ref_w_length);
       }   
      please_stop=false;
      animator=new Thread(this);  
      animator.start();    
    }       
   
   public synchronized void r_stop() {  
      please_stop=true;  
   } 
   
   public synchronized void r_reset() {  
      // Restores the defaults of water, 45° and 650 nm, and stops the animator without waiting for
      // it to exit.
      index=1.33;
      in_angle=45;
      in_w_length=650;
      theta=ref_angle;
 	  wavelength=20;
      thewavelength=in_w_length;
	  ref_w_length=in_w_length/index; 
	  ref_angle=(180/Math.PI)*Math.asin(1/index*Math.sin(in_angle*Math.PI/180));
	  theta=ref_angle;
 	  hue=(650-in_w_length)*240/175;
	  light=Color.getHSBColor((float)hue/360,1,1);
      // Rebuilds the buffer and baseline and requests a repaint.
      changeSize();                    
      please_stop=true;
      for(int i=0; i<Listeners.size(); i++) {  
        ( (RayListener)Listeners.elementAt(i))  
        .setPosition(ref_angle, ref_w_length);
      }  
      repaint();  
   }  
   
   public synchronized void r_pause() {  
      // Holds the animator thread mid-loop until r_resume, or until r_start resumes and replaces
      // it.
      if (animator!=null) animator.suspend();  
   } 
   
   public synchronized void r_resume() {  
      if (animator!=null) animator.resume();  
   }      
    
   public Image getImage() {  
      return airblock;  
   }     
   
   public Image getImage2() {  
      return medblock;  
   }  
        
   public Dimension getPreferredSize() {  
      return new Dimension(200,200);  
   }  
  
   public Dimension getMinimumSize() {  
      return new Dimension(200,200);  
   }  
  
   public Dimension getMaximumSize() {  
      return new Dimension(300,300);  
   }  
}
