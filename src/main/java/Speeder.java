/*
 * Animates a chase on a road: a pursuer (the policeman image) and a car (the carman image) both
 * start at distance 0 and move with their own initial velocity and constant acceleration.
 * speedstart estimates the catch-up time, sizes the distance axis from it and starts an animator
 * thread. Every 200 ms the thread advances both by one time interval, repaints, and reports
 * velocities, distances, elapsed time and the estimate to each SpeedListener. It keeps going until
 * the pursuer's distance reaches the car's or a stop is requested. paint draws the road, axis,
 * progress bars and images into an offscreen buffer.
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

public class Speeder extends Canvas implements Runnable {  
      
   //create a offscreen image to use for Java double buffering  
   Dimension dimSize;  
   Image buffer;
   Image carman;
   Image policeman;
   Image roadtrack;  
   Graphics bufferGraphics;  
  
   //Vector of object registered for callbacks  
   Vector Listeners;  
   /**
    * hit is set once the pursuer's distance reaches the car's; it ends the loop and is cleared by
    * speedstart.
    */
   volatile boolean please_stop,hit;
   
   /**
    * The init fields hold the inputs, and the others hold the running state of the chase. estime
    * is the estimated catch-up time in the same units as interval.
    */
   double initpveloc,initsveloc,initpaccel,initsaccel,interval,halftime,estime,
          esdistance1,esdistance2,esdistance,pvelocity,svelocity,pdistance,sdistance,time;
   DrawableAxis2 distanceAxis;
   /**
    * r_range is the distance spanned by the axis. p_position and s_position are the pixel offsets
    * of the two images along it.
    */
   int p_start_x, p_start_y, s_start_x, s_start_y, r_start_x, r_start_y, axis_start,axis_end,axis_length,
       p_width,p_height,s_width,s_height,r_width,r_height,r_range=2000,p_position,s_position;  
   double scaledistance;       
   Thread animator;  
   
   Point axis_origin,p_origin,s_origin; 
    	
   public interface SpeedListener {  
      void setPosition(double pvelocity, double svelocity,
      					double pdistance, double sdistance,
      					double time, double estime);  
   }  
  
   //Constructor  
   public Speeder() {  
      please_stop=true;  
      Listeners=new Vector();  
      changeSize();  
   }  
  
   private void changeSize() {  
      dimSize=getSize();  
      buffer=createImage(dimSize.width, dimSize.height);
      if(buffer!=null) bufferGraphics=buffer.getGraphics();  
      else bufferGraphics=null;  
      // The axis spans 80% of the width and starts 10% in from the left and top.
      axis_length=(int)(dimSize.width*0.8);
      
      axis_origin=new Point((int)(dimSize.width*0.1),(int)(dimSize.height*0.1));
      Font font = new Font("Dialog", Font.PLAIN, 10);
      // The axis is built from the current r_range, so changeSize must run again after r_range
      // changes.
      distanceAxis=new DrawableAxis2(axis_length,false,0.0,r_range,font);
      
      p_start_x=axis_origin.x;
      p_start_y=(int)(dimSize.height*0.25);
      s_start_x=axis_origin.x;
      s_start_y=(int)(dimSize.height*0.5);     
      r_start_x=0;
      r_start_y=(int)(dimSize.height*0.2);
      
      p_width=s_width=axis_length/6;
      p_height=s_height=(int)(dimSize.height*0.2);
      r_width=dimSize.width;
      r_height=(int)(dimSize.height*0.6);
      scaledistance=axis_length;
      repaint();  
   }  
   
   //setImage method for the road-track
   public void setImage(Image i){  
      roadtrack=i; 
   } 
    
   //setImage2 method for the carman 
   public void setImage2(Image j){  
      carman=j; 
   }
   
   //setImage3 method for the policeman 
   public void setImage3(Image j){  
      policeman=j; 
   }
   
   public void set_in_pveloc(double val) {
   	  // A value outside 0–30 leaves the previous velocity unchanged.
   	  if ((val >= 0) && (val <= 30)) {  
         initpveloc  =val;  
      } 
   }  
   
   public void set_in_paccel(double val) {
   	  // A value outside 1–10 becomes 1, so the pursuer's acceleration is never zero.
   	  if ((val >= 1) && (val <= 10)) {  
         initpaccel  =val;  
      } else {  
         initpaccel   =1;   
      }  
   }  
   
   public void set_in_sveloc(double val) {
   	  if ((val >= 1) && (val <= 30)) {  
         initsveloc  =val;  
      } else {  
         initsveloc   =1;   
      }  
   }
   
   public void set_in_saccel(double val) {
   	  // A value outside 0–30 leaves the previous acceleration unchanged.
   	  if ((val >= 0) && (val <= 30)) {  
         initsaccel  =val;  
      } 
   } 
   
   public void set_interval(double val) {
   	  // A step outside 0.001–0.1 falls back to 0.001.
   	  if ((val >= 0.001) && (val <= 0.1)) {  
         interval  =val;  
      } else {  
         interval   =0.001;       
      }  
   } 
      
   public void addListener(SpeedListener l) {  
      Listeners.addElement(l);  
   }  
  
   public void update(Graphics g) {  
      paint(g);  
   }  
       
   public void paint(Graphics g) {     
      Dimension d=getSize();  
      if(!dimSize.equals(d)) changeSize();  
      Rectangle r=g.getClipBounds();  
      bufferGraphics.setClip(r);  
  
      //clear screen  
      bufferGraphics.setColor(Color.black);  
      bufferGraphics.clearRect(0,0, dimSize.width, dimSize.height);  
      
      //draw road-track
      bufferGraphics.drawImage(roadtrack,r_start_x,r_start_y,r_width,r_height,this);  
      //draw the distance axis  
      distanceAxis.draw(bufferGraphics,axis_origin.x,axis_origin.y);  
      //draw the policeman moving distance
      bufferGraphics.setColor(Color.blue); 
      // The blue bar (pursuer) sits 20 px above the axis origin and the red bar (car) 10 px above
      // it; each bar's length is its scaled distance.
      bufferGraphics.fillRect(axis_origin.x,axis_origin.y-20,p_position,5); 
      bufferGraphics.setColor(Color.red); 
      //draw the carman moving distance
      bufferGraphics.fillRect(axis_origin.x,axis_origin.y-10,s_position,5); 
      //draw the carman
      bufferGraphics.drawImage(carman,s_start_x+s_position,s_start_y,s_width,s_height,this);
      //draw the policeman
      bufferGraphics.drawImage(policeman,p_start_x+p_position,p_start_y,p_width,p_height,this); 

    //draw the double buffered image to the graphics context  
      g.drawImage(buffer,0,0,this);  
   }   
       
   //animator thread  
   public void Start() {  
     if (animator == null) {
      please_stop = true;
      animator = new Thread(this);  
      animator.start();  
     }  
   }  
  
   public void run() {  
     while (!(please_stop)&&!(hit)) { 
       //advance distances and velocities by one time step
       pdistance=pdistance+interval*pvelocity;
       sdistance=sdistance+interval*svelocity;
       pvelocity=pvelocity+interval*initpaccel;
       svelocity=svelocity+interval*initsaccel;
       time=time+interval;
       
       // Scales the distance to pixels; for example, 500 of a 2000 range on a 320 px axis gives 80
       // px.
       p_position=(int)Math.floor(pdistance/r_range*axis_length);
       s_position=(int)Math.floor(sdistance/r_range*axis_length);
       repaint();   
       // Set after the repaint, so the meeting frame is drawn; the loop still sleeps and notifies
       // once more before it exits.
       if (pdistance>=sdistance) hit=true;           
       try { Thread.sleep(200); } catch( java.lang.InterruptedException e) {}   
       //for each Listener, inform it of new speeding settings      
       for(int i=0; i< Listeners.size(); i++) {  
         ( (SpeedListener)Listeners.elementAt(i))  
         .setPosition(pvelocity, svelocity,pdistance,sdistance,time,estime);  
       }
     }  
     // Clearing animator lets Start and speedstart treat the canvas as idle.
     animator=null;  
   }  
   
   public synchronized void Stop() {  
      please_stop=true;  
   }  
      
   public synchronized void speedstart() {  
   	   //a chase still going ends before the next one starts
   	   please_stop=true;
   	   // resume frees a thread held by speedpause and interrupt cuts its sleep, so join returns
   	   // and only one animator runs.
   	   Thread running=animator;
   	   if (running!=null) {
   	      running.resume();
   	      running.interrupt();
   	      try { running.join(); } catch( java.lang.InterruptedException e) {}
   	   }
   	   halftime=interval/2;
   	   // Solving v_p·t + ½a_p·t² = v_s·t + ½a_s·t² gives t = 2(v_s − v_p)/(a_p − a_s). With the
   	   // defaults 0, 5, 20 and 0, this is 8.
   	   estime=2*Math.abs((initpveloc-initsveloc)/(initsaccel-initpaccel));
   	   esdistance1=initpveloc*estime+0.5*initpaccel*Math.pow(estime,2);
   	   esdistance2=initsveloc*estime+0.5*initsaccel*Math.pow(estime,2);
   	   // Both distances are equal at the meeting time (160 for the defaults), so the axis gets
   	   // about 10% headroom, roughly 176.
   	   esdistance=(esdistance1+esdistance2)/2;
   	   // With equal accelerations the estimate has no finite value, so r_range keeps its previous
   	   // value.
   	   if (initsaccel!=initpaccel) r_range=(int)(Math.ceil(1.1*esdistance));
   	   pvelocity=initpveloc+halftime*initpaccel;
   	   svelocity=initsveloc+halftime*initsaccel;
 	   s_position=0;
 	   p_position=0;
 	   pdistance=0;
 	   sdistance=0;
 	   time=0;
       // Rebuilds the axis with the new r_range and resets the layout before the first step.
       changeSize();
       please_stop=false; 
       hit=false; 
       animator=new Thread(this);  
       animator.start();
    }       
   
   public synchronized void speedstop() {  
      please_stop=true;  
   } 
   
   public synchronized void speedreset() {  
      // Restores the default inputs and axis range, and stops any running animator without waiting
      // for it.
      initpveloc=0;
      initpaccel=5;
      initsveloc=20;
      initsaccel=0;
      interval=0.1;
      time=0;
      r_range=2000;
      s_position=0;
 	  p_position=0;
      changeSize();                    
      please_stop=true;
      // Listeners get the initial velocities with zero distances and a zero estimate.
      for(int i=0; i<Listeners.size(); i++) {  
        ( (SpeedListener)Listeners.elementAt(i))  
        .setPosition(initpveloc,initsveloc,0,0,time,0);  
      }  
   }   
   
   public synchronized void speedpause() {  
      // Holds the animator mid-loop until speedresume, or until speedstart resumes and replaces
      // it.
      if (animator!=null) animator.suspend();  
   } 
   
   public synchronized void speedresume() {  
      if (animator!=null) animator.resume();  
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
}
