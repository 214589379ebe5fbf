/*
 * Hosts a Refract canvas next to a control panel and connects the two. init loads the medium
 * images relative to the document base and builds the panel: sliders for incident angle and
 * wavelength, an index text field with a material Choice, five buttons, and two TYNixie readouts.
 * Button commands call Refract's r_ methods, and START first pushes the slider and text-field
 * values into the canvas. Slider and Choice changes go straight to Refract's setters. Refract
 * calls setPosition back to fill the readouts.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;

public class RefractApplet extends Applet implements ActionListener,ItemListener,Refract.RayListener,BuddyBar2.BuddyListener {  

   Refract refraction;  
  
   Label r_angleLabel,r_lambdaLabel;  
  
   TYNixie  
      r_angleNixie,  
      r_lambdaNixie;  
      
   BuddyBar2  
      i_angleBuddy,  
      i_lambdaBuddy;   
  
   Button startbutton,stopbutton,resetbutton,pausebutton,resumebutton;  

   DecimalFormat decform;
    
   /**
    * These images are loaded in init and handed to the canvas in start and itemStateChanged.
    */
   Image airblock,waterblock,glassblock,diamondblock,glycerineblock;
   Choice n_index;
   TextField n_text;
   Label n_label;
   
   public void init() {
      // getImage returns at once and loading continues in the background; the canvas passes itself
      // as observer when drawing, so it repaints as the pixels arrive.
      airblock=getImage(getDocumentBase(),"air.jpg");
      waterblock=getImage(getDocumentBase(),"water.jpg");
      glassblock=getImage(getDocumentBase(),"glass.jpg");
      glycerineblock=getImage(getDocumentBase(),"glycerine.jpg");
      diamondblock=getImage(getDocumentBase(),"diamond.jpg");
      // The canvas and the panel each take half the applet's width.
      setLayout(new GridLayout(1,2));
      setBackground(Color.white);
      setForeground(Color.blue);
      refraction=new Refract();  
      setFont(new Font("Dialog",Font.PLAIN,7));
      add(refraction);  
      // Registering the applet means refracted angle and wavelength reach the readouts.
      refraction.addListener(this);  
      Panel panel=new Panel();  
      // Components fill the grid left to right, three per row, so each control group takes one
      // row.
      panel.setLayout(new GridLayout(11,3,5,5));  
      panel.setBackground(Color.black);  
      panel.setForeground(Color.green);  
      // Six blank labels leave the first two rows empty.
      for(int i=1;i<=6;i++) {  
         panel.add(new Label(""));  
      }  
      panel.setFont(new Font("Dialog",Font.PLAIN,7));
      //incident angle and wavelength
      i_angleBuddy=new BuddyBar2("Incident Angle [degree] ",0,85,0.0,85.0,45.0,85);  
      i_angleBuddy.addBuddyListener(this);  
      // Each buddy bar supplies a label, a text field and a scrollbar, added in that order as one
      // row.
      panel.add(i_angleBuddy.getLabel());  
      panel.add(i_angleBuddy.getTextField());  
      panel.add(i_angleBuddy.getScrollbar());  
      i_lambdaBuddy=new BuddyBar2("Incident Wavelength [nm]",475,650,475,650,650,175);  
      i_lambdaBuddy.addBuddyListener(this);  
      panel.add(i_lambdaBuddy.getLabel());  
      panel.add(i_lambdaBuddy.getTextField());  
      panel.add(i_lambdaBuddy.getScrollbar());    
      //index
      n_label=new Label("Index of Refraction",Label.CENTER); 
      panel.add(n_label);
      // The starting text 1.33 matches the Water entry selected below and the index r_reset uses.
      n_text=new TextField("1.33",6);
      n_text.setBackground(Color.white);
      n_text.setForeground(Color.blue); 
      n_text.setFont(new Font("Dialog",Font.BOLD,12));
      panel.add(n_text);
      n_index=new Choice();
      n_index.addItem("Vacuum (Air) n=1.00");
      n_index.addItem("Water        n=1.33");
      n_index.addItem("Glycerine    n=1.47");
      n_index.addItem("Glass, crown n=1.52");
      n_index.addItem("Glass, flint n=1.66");
      n_index.addItem("Zircon       n=1.92");
      n_index.addItem("Diamond      n=2.42");
      // Selecting from code does not fire an ItemEvent, so the canvas's image is set in start
      // instead.
      n_index.select(1);      
      n_index.setForeground(Color.blue); 
      n_index.addItemListener(this);
      panel.add(n_index);         
      //buttons for various ray actions  
      startbutton=new Button("START");  
      startbutton.setActionCommand("start");  
      startbutton.addActionListener(this);  
      panel.add(startbutton);  
      stopbutton=new Button("STOP");  
      stopbutton.setActionCommand("stop");  
      stopbutton.addActionListener(this);   
      panel.add(stopbutton);  
      resetbutton=new Button("RESET");  
      resetbutton.setActionCommand("reset");  
      resetbutton.addActionListener(this);    
      panel.add(resetbutton); 
      pausebutton=new Button("PAUSE");  
      pausebutton.setActionCommand("pause");  
      pausebutton.addActionListener(this);    
      panel.add(pausebutton);   
      // The blank label keeps RESUME in the right-hand column.
      panel.add(new Label(" "));   
      resumebutton=new Button("RESUME");  
      resumebutton.setActionCommand("resume");  
      resumebutton.addActionListener(this);    
      panel.add(resumebutton);  
      
      panel.add(new Label("Refracted Angle",Label.RIGHT));  
      r_angleNixie=new TYNixie(5,2);          
      r_angleNixie.setValu( 0);  
      panel.add(r_angleNixie);  
      panel.add(new Label("[degree]",Label.LEFT));
      
      panel.add(new Label("Refracted Wavelength",Label.RIGHT));  
      r_lambdaNixie=new TYNixie(8,2);          
      r_lambdaNixie.setValu( 0);  
      panel.add(r_lambdaNixie);  
      panel.add(new Label("[nm]",Label.LEFT));     

      add(panel);
   }  
  
   public void start() {  
      // The lower block starts as water to match the default Choice entry. Refract.Start's thread
      // exits at once, so animation waits for START.
      refraction.setImage(airblock); 
      refraction.setImage2(waterblock); 
      refraction.Start();    
   }  
  
   public void stop() {  
      // Sets the stop flag so the animator loop ends when the page is left.
      refraction.Stop();  
   }  
  
   public Insets getInsets() {  
      return new Insets(2,2,2,2);  
   }  
  
   public void actionPerformed(ActionEvent e) {  
      String cmd=e.getActionCommand();  
      if(cmd.equals("start")) {  
         refraction.set_i_angle(i_angleBuddy.getValue());
         refraction.set_i_lambda(i_lambdaBuddy.getValue());
         // Non-numeric text makes Double.valueOf throw, so r_start is not reached; an out-of-range
         // number becomes 1 inside set_index.
         refraction.set_index(Double.valueOf(n_text.getText()).doubleValue());         
         refraction.r_start();
      } else if (cmd.equals("stop")) {  
         refraction.r_stop();  
      } else if (cmd.equals("reset")) {  
         refraction.r_reset(); 
      } else if (cmd.equals("pause")) {  
         refraction.r_pause();
      } else if (cmd.equals("resume")) {  
         refraction.r_resume();         
      }    
   } 
   
   public void itemStateChanged(ItemEvent e){
   	// Maps the Choice position to an index and a block image. Entries 3 to 5 share the glass
   	// image.
   	int i=n_index.getSelectedIndex();
   	double index;
   	if (i==0) {
   		index=1.0;
   	    refraction.set_index(index);
    	// Writing the value into the text field matters because START reads the index from the
    	// text, not from the Choice.
    	n_text.setText(String.valueOf(index));  
    	refraction.setImage2(airblock);
   	} 
   	if (i==1) {
   		index=1.33;
   		refraction.set_index(index);
    	n_text.setText(String.valueOf(index));  
    	refraction.setImage2(waterblock);
   	}
   	if (i==2) {
   		index=1.47;
   		refraction.set_index(index);
    	n_text.setText(String.valueOf(index));      	
    	refraction.setImage2(glycerineblock);
   	}
   	if (i==3) {
   		index=1.52;
   		refraction.set_index(index);
    	n_text.setText(String.valueOf(index));  
    	refraction.setImage2(glassblock);
   	}
   	if (i==4) {
   		index=1.66;
   		refraction.set_index(index);
    	n_text.setText(String.valueOf(index));      	
    	refraction.setImage2(glassblock);
   	}    
   	if (i==5) {
   		index=1.92;
   		refraction.set_index(index);
    	n_text.setText(String.valueOf(index));  
    	refraction.setImage2(glassblock);
   	}
   	if (i==6) {
   		index=2.42;
   		refraction.set_index(index);
    	n_text.setText(String.valueOf(index));    
    	refraction.setImage2(diamondblock);
   	}   	                       
   }                 
  
   public void buddyValueChanged(BuddyBar2 bb,double val) {  
      // Changes reach the canvas at once, but the drawing only changes on the next animator step
      // or r_start.
      if (bb==i_angleBuddy) {
          refraction.set_i_angle(val);
      } else if (bb==i_lambdaBuddy) {
          refraction.set_i_lambda(val);
      }         
   }
  
   /**
    * Called from the animator thread on each step, and from r_start and r_reset on the event
    * thread.
    */
   public void setPosition(double angle,double lambda) { 
      r_angleNixie.setValu(angle);  
      r_lambdaNixie.setValu(lambda);          
   }  
      
}
