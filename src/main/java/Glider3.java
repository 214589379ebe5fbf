/*
 * Simulates a wagon on a horizontal track that is pulled over a pulley by a hanging mass and
 * slowed by friction, and runs it as an applet. The user sets the masses, the friction coefficient
 * and a draggable landmark, then starts a run; the time at which the wagon reaches the landmark is
 * recorded into a list and plotted on the s = at²/2 curve. start builds the control panel and
 * launches a thread whose run loop repaints offscreen and advances t. actionPerformed and
 * mouseDragged change the shared fields a, t, T, nrExp, s, ls, stopped and completedExp, which
 * paint reads on every frame.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

public class Glider3 extends Applet implements Runnable,ActionListener,
                                                                       MouseMotionListener 
{
       Graphics screenGraphics,offscreenGraphics;       
  Image offscreen;
  Image glider_g,glide_g,ruler_g,weight_g,laser_g;     
  final Color bgColor=Color.white;
  final Color pColor=Color.black;
  Thread animatorThread;
  Font fontH,fontC,fontCLarge;      //Courier and Helvetica
  /**
   * stopped gates whether run advances t; run keeps looping while execute is true.
   */
  boolean stopped=true,execute=true;
  Panel p;
  TextField tf1,tf2,tf3;
  Button b1,b2,b3;
  List li;  
  int width,height;         // size  
  double M,m,my;            // mass of wagon, mass of hanging weight, coefficient of friction
  final double g=9.81;      // gravitational acceleration
  final int maxNrExp=20;    // maximum number of experiments
  int nrExp;                // current experiment
  boolean completedExp;           
  /**
   * T is the expected arrival time sqrt(2s/a) at the current landmark, and t is the elapsed
   * simulated time, both in seconds.
   */
  double  T,t;               
  /**
   * One slot per experiment; s[nrExp] is the pending landmark, and slots below nrExp are completed
   * runs. Ruler length counts as 1 m in the displayed values.
   */
  double [] s;              // landmark 
  double x;            // distance traveled     (as fractions of ruler length)
  double a;            // acceleration          (dep. on mass distribution and friction)
  /**
   * Landmark x pixel, kept within 50..240; s = (ls-40)/200, so ls = 140 gives 0.5.
   */
  int ls;                   // length to landmark (in pixels)
  Dimension dimSize;
  /**
   * text[0] is the decimal separator that doubleToString inserts.
   */
  String[] text={".","Start","Record Data","Reset","Mass of the Wagon:","Hanging Mass:",
                 "Coefficient of Friction:","Data:","LS",  
                 "(in s)","(in m)","Too much friction!"};
  int xCR;   

  public void init() 
  {
    glider_g=getImage(getDocumentBase(),"glider.jpg");
    glide_g=getImage(getDocumentBase(),"glide.jpg");
    ruler_g=getImage(getDocumentBase(),"meteruler.jpg");
    weight_g=getImage(getDocumentBase(),"weight.jpg");
    laser_g=getImage(getDocumentBase(),"laser.jpg");        
                    
    MediaTracker tracker=new MediaTracker(this);    
    tracker.addImage(glide_g,1);
    tracker.addImage(glider_g,2);
    tracker.addImage(laser_g,3);
    tracker.addImage(ruler_g,4);   
    tracker.addImage(weight_g,5);     
    // Waits for each tracker ID 1..5 in turn; an interrupt returns from init early and skips the
    // rest of the setup.
    for (int i=1;i<6;i++) 
    {
     try 
     {
       tracker.waitForID(i);
     }
     catch (InterruptedException e) 
     {
      return;
     }
    }

    dimSize=getSize();      // get dimension of applet
    width=dimSize.width; 
    height=dimSize.height;
        
    screenGraphics=getGraphics(); 
    // paint draws into this image and run copies it to the screen in one step, avoiding flicker.
    offscreen=createImage(width,height); // used for double buffering
    offscreenGraphics=offscreen.getGraphics();
    animatorThread=null;
    fontH=new Font("Helvetica",Font.BOLD,12);        
    fontC=new Font("Courier",Font.PLAIN,12); 
    fontCLarge=new Font("Courier",Font.BOLD,16); 
    offscreenGraphics.setFont(fontC);
    setLayout(new BorderLayout());
    s=new double[maxNrExp];
  }

  public void setPanel()
  {
    tf1.setText(doubleToString(M*1000.0,0)); 
    tf2.setText(doubleToString(m*1000.0,1)); 
    tf3.setText(doubleToString(my,3));       
  }
  
  public void start() 
  { 
    xCR=50;
    ls=240-100;                            // initialize length to landmark: 140
    s[0]=(ls-40)/200.0;               // s as fraction of ruler length
    M=0.1; m=0.001; my=0.0;
       
    nrExp=0;                           // indicate first set of measurements
    completedExp=false;    
    // a = (m - µM)g/(M+m); with M=0.1, m=0.001 and µ=0 this gives 0.00981/0.101 ≈ 0.097 m/s².
    a=(m-my*M)*g/(M+m);     // initial acceleration     
    x=0.0; t=0.0; T=0.0;     

    p=new Panel();    
    p.setLayout(new GridBagLayout());    
    p.setBackground(pColor);
    p.setForeground(Color.green);
    
    b1=new Button(text[1]);                            // press start
    b1.addActionListener(this);
    // Arguments are column 0, row 0, a span of 3 columns, then insets top 5, left 10, bottom 5,
    // right 10.
    addComponent(b1,Color.gray,fontH,0,0,3,5,10,5,10);
    
    b2=new Button(text[2]);                            
    addComponent(b2,Color.gray,fontH,0,1,3,5,10,5,10);
    b2.setEnabled(false);
    b2.addActionListener(this);
    
    b3=new Button(text[3]);                            
    addComponent(b3,Color.gray,fontH,0,2,3,5,10,0,10);
    b3.setEnabled(false);
    b3.addActionListener(this);
    
    addComponent(new Label(text[4]),pColor,fontH,0,3,3,5,10,0,10);  
    addComponent(new Label("M = "),pColor,fontC,0,4,1,0,10,5,0);        
    tf1=new TextField(4);               
    tf1.setForeground(Color.black);
    tf1.addActionListener(this);
    addComponent(tf1,Color.white,fontC,1,4,1,0,0,5,0);        
    addComponent(new Label("g"),pColor,fontC,2,4,1,0,5,0,10);
    
    addComponent(new Label(text[5]),pColor,fontH,0,5,3,5,10,0,10);    
    addComponent(new Label("m = "),pColor,fontC,0,6,1,0,10,5,0);        
    tf2=new TextField(5);               
    tf2.setForeground(Color.black);
    tf2.addActionListener(this);
    addComponent(tf2,Color.white,fontC,1,6,1,0,0,5,0);        
    addComponent(new Label("g"),pColor,fontC,2,6,1,0,5,0,10);    
    
    addComponent(new Label(text[6]),pColor,fontH,0,7,3,5,10,0,10);    
    addComponent(new Label("\u00B5 = "),pColor,fontC,0,8,1,0,10,5,0);        
    tf3=new TextField(6);               
    tf3.setForeground(Color.black);
    tf3.addActionListener(this);
    addComponent(tf3,Color.white,fontC,1,8,1,0,0,5,0);    
    
    addComponent(new Label(text[7]),pColor,fontH,0,9,3,5,10,0,10); 
    li=new List(3,false);
    li.addItem("   s        t   ");
    li.addItem("-------- -------");    
    addComponent(li,Color.white,fontC,0,10,3,0,5,5,5);   
    // Must come after tf1..tf3 exist, since it writes M, m and µ into them.
    setPanel();          
    add("East",p);
    p.repaint();  
           
    animatorThread=new Thread(this);     // create thread
    animatorThread.start();              // call run
    addMouseMotionListener(this);                     // mouse motion is monitored    
  }
     
  public void stop() 
  { 
    // Removes the panel so that the next start can build a fresh one.
    removeAll();    
    removeMouseMotionListener(this);
    animatorThread.stop(); 
    animatorThread=null; 
  }  
       
  public void run() 
  {    
    long timeOld,timeNew;
    timeOld=System.currentTimeMillis();  
    // After this one pause the loop runs without sleeping; t grows by wall-clock time only while
    // stopped is false.
    try {Thread.sleep(200);} 
    catch (InterruptedException e){}//kurz warten   
    while (execute) 
    {     
      paint(offscreenGraphics);                      // paint offscreen
      screenGraphics.drawImage(offscreen,0,0,this);   // show offscreen      
      timeNew=System.currentTimeMillis();      
      if (!stopped) t+=(timeNew-timeOld)/1000.0;  
      timeOld=timeNew;               
    }  
  }

  public void addComponent(Component c,Color background,Font font,int x,int y,int width,
                            int top,int left,int bot,int right) 
  {
    GridBagConstraints gbc=new GridBagConstraints();    
    gbc.gridx=x;             // column number
    gbc.gridy=y;             // row number
    gbc.gridwidth=width;     // number of columns
    gbc.gridheight=1;          // number of rows
    gbc.fill=GridBagConstraints.HORIZONTAL;     // fill cell direction
    gbc.anchor=GridBagConstraints.CENTER;    
    gbc.insets=new Insets(top,left,bot,right); 
    GridBagLayout gbl=(GridBagLayout)p.getLayout();   // layout from panel
    gbl.setConstraints(c,gbc);                 // gbc for component      
    c.setFont(font);  
    c.setBackground(background);   
    p.add(c);                                  // add c to panel
  }  
        
  public void clock(Graphics g)
  {  
    g.setColor(Color.gray);
    g.fillRect(100-10,155-5,100,30);
    g.setColor(Color.black);
    g.fillRect(100,155,80,20);
    g.setColor(Color.red);    
    g.setFont(fontCLarge);      	  
    // Shows the smaller of t and T, so the clock freezes at the expected time once the wagon
    // passes the landmark while the animation goes on.
    g.drawString((doubleToString(t<T?t:T,3))+" s",116-10,170);
    g.setFont(fontC);
    g.setColor(Color.black);
  }
        
  public void wagon(Graphics g)
  {
    int px,py;
    // Position in ruler lengths. Reaching s[nrExp] enables Record Data and increments nrExp, so
    // the finished run becomes s[nrExp-1]; the nrExp check keeps the index inside the array.
    x=0.5*a*t*t;      	  
    if (!completedExp&&nrExp<maxNrExp&&x>=s[nrExp])
    { 
  	 b2.setEnabled(true);
  	 completedExp=true;
  	 if (nrExp<maxNrExp) nrExp++;        
    }
    // The ruler end (x = 1) stops the run and freezes t.
    if (x>1) { x=1; stopped=true; };	  
    // Scales are 200 px per ruler length and 20 px per second, the same as the diagram axes, so
    // the red dot traces the curve.
    px=(int)(x*200.0+0.5);
    py=(int)(t*20.0+0.5);  
    g.drawImage(glider_g,px,50,40,20,this);
    g.setColor(Color.blue);
    g.drawLine(px+40,58,250,58);
    g.drawArc(238,58,22,22,0,90);
    // The string lengthens by px, so the weight falls as far as the wagon moves.
    g.drawLine(260,68,260,100+px);
    g.drawImage(weight_g,258,100+px,5,6,this);
    g.setColor(Color.red);
    g.fillOval(310+py-2,280-px-2,4,4);
    g.fillOval(40+px-2,56,4,4);
  }
        
     
  public void diagram(Graphics g,int xp,int yp)
  {
    //t-Achse
  	 g.setColor(Color.black);
  	 g.drawLine(xp-10,yp,xp+130,yp);
  	 g.drawLine(xp+120,yp-3,xp+130,yp);
  	 g.drawLine(xp+120,yp+3,xp+130,yp);
	  for (int i=1;i<=5;i++) 
	  {  
  	   g.drawLine(xp+i*20,yp-3,xp+i*20,yp+3);
  	   g.drawString(String.valueOf(i),xp+i*20-3,yp+15);
	  }
  	 
    //s-Achse
  	 g.drawLine(xp,yp+10,xp,yp-230);
  	 g.drawLine(xp-3,yp-220,xp,yp-230);
  	 g.drawLine(xp+3,yp-220,xp,yp-230);
  	 for (int i=1;i<=10;i++) 
  	 {
       g.drawLine(xp-3,yp-i*20,xp+3,yp-i*20);
       g.drawString(doubleToString(i/10.0,1),xp-25,yp-i*20+5);
  	 }
  	 
    int x1,x2,y1,y2;
    x1=xp; x2=xp; y1=yp; y2=yp;
    double t;
    // Steps 2 px (0.1 s) at a time and stops past 7 s or 1.1 m. Each t is rebuilt from the pixel
    // offset.
    while (x2<xp+140&&y2>yp-220) 
    {
      x1=x2; y1=y2;
      x2+=2;
      t=(x2-xp)/20.0;
      y2=yp-(int)((a*0.5*t*t)*200.0+0.5);
      g.drawLine(x1,y1,x2,y2);							
    }
    
    double sc,tc; int nc,px,py;
  	for (nc=0;nc<nrExp;nc++)
    {
  	  sc=s[nc];
  	  // Marks use the ideal time sqrt(2s/a) for the current a, not the measured clock value.
  	  tc=Math.sqrt(sc*2.0/a);           
  	  px=xp+(int)(tc*20.0+0.5);
  	  py=yp-(int)(sc*200.0+0.5);
      g.fillRect(px-2,py-2,5,5);
  	}
  		
  	g.setFont(fontH);
  	g.drawString("t",xp+125,yp+15);
  	g.drawString(text[9],xp+113,yp+30);  	
  	g.drawString("s",xp-20,yp-225);
  	g.drawString(text[10],xp-37,yp-210);
  	g.setFont(fontC);
  }

  /**
   * Rounds half up at n decimals, then emits the integer part, the separator and each digit.
   * Example x=0.0971, n=3: z=(int)(97.1+0.5)=97, giving "0", ".", then 0, 9, 7 → "0.097".
   */
  public String doubleToString(double x,int n) 
  {   
    
   int f=1; 
   for (int i=0;i<n;i++) f*=10;
   int z=(int)(x*f+0.5);
      
   String h=String.valueOf(z/f);
   if (n>0) h+=text[0];                     
   z%=f;
   for (int i=0;i<n;i++) 
   {
    f/=10;
    h+=String.valueOf(z/f); 
    z%=f;
   }  
   return h;  
  }

  public double stringToDouble(String s)
  {
   double x; // x.yz    
   // Accepts a comma as the decimal mark; unparsable text yields 0.0.
   StringBuffer h=new StringBuffer(s);  // change coma into point,   
   for (int i=0;i<h.length();i++) 
   {
    if (h.charAt(i)==',') h.setCharAt(i,'.');
   }
   try {x=(Double.valueOf(h.toString())).doubleValue();} 
   catch (NumberFormatException e) {x=0.0;}
   return x;
  }
  
  public void paint(Graphics g) 
  { 
    g.setColor(bgColor);
    g.fillRect(0,0,width,height); 
    g.drawImage(glide_g,0,60,260,20,this); 
    g.setColor(Color.red);
    g.fillRect(240,55,6,15);
    g.drawImage(ruler_g,40,85,200,20,this);     
   
    diagram(g,310,280);
    wagon(g);
    clock(g);
  
    g.setFont(fontH);            	  
  	g.drawString("a = "+doubleToString(a,3)+" m/s",100,240); 
    g.drawString("2",100+75,235);  
  	// Once a run has completed, or all slots are used, nrExp is at least 1, so the last finished
  	// landmark s[nrExp-1] is shown.
  	if (!completedExp&&nrExp!=maxNrExp)
      g.drawString("s = "+doubleToString(s[nrExp],3)+" m",100,260);
  	else  
      g.drawString("s = "+doubleToString(s[nrExp-1],3)+" m",100,260);
  	if (completedExp) g.drawString("t = "+doubleToString(T,3)+" s",100,280); 
    else g.drawString("t = ",100,280);           
    g.drawString(text[8],ls+10,50);
    g.setFont(fontC);    
    g.drawImage(laser_g,ls-3,40,7,45,this);
  	g.drawLine(ls-20,30,ls+20,30);
  	// Arrowheads appear only on the sides the landmark can still move toward within its 50..240
  	// range.
  	if (ls>50) 
  	{
  	 g.drawLine(ls-10,27,ls-20,30);
  	 g.drawLine(ls-10,33,ls-20,30);  	   	  
  	}
  	if (ls<240) 
  	{
  	 g.drawLine(ls+10,27,ls+20,30);
  	 g.drawLine(ls+10,33,ls+20,30);
  	}  	
    // µM ≥ m makes the acceleration formula zero or negative, so the wagon cannot move.
    if (my*M>=m) 
    {
      g.setColor(Color.red);
      g.setFont(fontH);
      g.drawString(text[11],80,120);
    }          
  }  
  
  /**
   * Skips the default clear, since paint fills the whole area itself.
   */
  public void update(Graphics g) { paint(g); }

/**
  * Starte neue Messreihe
*/
  public void newSeries()
  {
    // Resets to experiment 0 with the landmark at 140 px (s = 0.5) and allows Start and Reset
    // again.
    t=0;
    x=0;
    stopped=true; 
    completedExp=false;
    nrExp=0;
    ls=240-100;                                     // initialize length: 140
    s[nrExp]=(ls-40)/200.0;                         // s as fraction of ruler
  	b1.setEnabled(true);
  	b2.setEnabled(false);
  	b3.setEnabled(true);         
  	setPanel();    
  }
/**
   * M, m oder my wurden geaendert
*/
  public void changeValues()
  {
    // Fields hold grams, converted here to kg. A value that setPanel rounded for display can read
    // back differently and count as a change.
    double mM=stringToDouble(tf1.getText())/1000.0;
    double mm=stringToDouble(tf2.getText())/1000.0;   
    double mmy=stringToDouble(tf3.getText());
    if (mM!=M||mm!=m||mmy!=my)
    {
      M=mM; m=mm; my=mmy;
      // The M+m check avoids dividing by zero; a negative result is clamped to 0.
      if (M+m>0) a=(m-my*M)*g/(M+m);
      else a=0;
      if (a<0) a=0;
      // Changing parameters discards the recorded runs, because their times depend on a.
      nrExp=0;        // neue Messreihe benoetigt
  	  setPanel();  
    }      	 	
  }     
  
  public void actionPerformed(ActionEvent evt) 
  {       
    // Enter in a field clamps M to 0..1 kg, m to 0..0.1 kg and µ to 0..1, then starts a new
    // series.
    if (evt.getSource()==tf1) 
    {
      M=stringToDouble(tf1.getText())/1000.0;
      if (M<0) M=0.0;      
      if (M>1) M=1.0;
      newSeries();           
    }  
    else 
      if (evt.getSource()==tf2) 
      {
        m=stringToDouble(tf2.getText())/1000.0;
        if (m<0) m=0.0;      
        if (m>0.1) m=0.1;
        newSeries();
      }
      else 
        if (evt.getSource()==tf3) 
        {
      	  my=stringToDouble(tf3.getText()); 
  	      if (my<0) my=0.0;      
  	      if (my>1) my=1.0; 
  	      newSeries();      	       	  
        }      
    if (evt.getSource()==b1)                            // press start
    {     
      // Inputs stay locked during a run; changeValues applies any edited text before the landmark
      // and expected time are fixed.
      b1.setEnabled(false); 
      tf1.setEnabled(false);
      tf2.setEnabled(false);
      tf3.setEnabled(false);
      changeValues(); 
      t=0; x=0;           
      stopped=false; 
      completedExp=false;
      if (nrExp<maxNrExp)
      {
  	    s[nrExp]=(ls-40)/200.0;                         // s as fraction of ruler
  	    T=Math.sqrt(s[nrExp]*2.0/a);                    // expected time 
      }
    }
    else 
      if (evt.getSource()==b2)
  	  {
  	    // Record Data halts the clock and stores the current landmark in the next free slot for
  	    // the following run.
  	    b1.setEnabled(true);
  	    b2.setEnabled(false);
  	    b3.setEnabled(true);
  	    t=0; x=0;
  	    stopped=true; 
  	    completedExp=false;
  	    if (nrExp<maxNrExp)
        {
  	      s[nrExp]=(ls-40)/200.0;                      // s as fraction of length  
  	      T=Math.sqrt(s[nrExp]*2.0/a);                 // expected time 	  
        }      		  
  	  }
      else 
        if (evt.getSource()==b3) 
        {
          // Reset defaults use µ = 0.005, while start uses 0.
          M=0.1; m=0.001; my=0.005;
          newSeries();           
          tf1.setEnabled(true);
          tf2.setEnabled(true);
          tf3.setEnabled(true);
        }
    // Runs after every action. A clamped zero acceleration re-enables the inputs so that the
    // values can be corrected.
    if (M+m>0) a=(m-my*M)*g/(M+m); // acceleration
    else a=0;    
    if (a<0) { a=0;  tf1.setEnabled(true);tf2.setEnabled(true);tf3.setEnabled(true); }    
    // Rebuilds the list from s[0..nrExp-1], with times computed from the current a.
    li.clear();
    li.addItem("s        t      ");     
    li.addItem("-------- -------"); 
    for (int i=0;i<nrExp;i++) 
    {
      double tc=Math.sqrt(s[i]*2.0/a);        	   
      li.addItem(doubleToString(s[i],3)+" m; "+doubleToString(tc,3)+" s");
    }    
  }
/**
  * The mouse is dragged to change the landmark.
*/
  public void mouseDragged(MouseEvent evt) 
  {    
   int x=evt.getX(),y=evt.getY();
   // Only drags that start within 40 px of the landmark and between y 10 and 90 move it. The clamp
   // keeps s between 0.05 and 1.0, and only the pending slot is updated.
   if (x<ls-40||x>ls+40||y<10||y>90) return;
   ls=x;   
   if (ls>240) ls=240;
   if (ls<50) ls=50; 
   if (nrExp<maxNrExp) s[nrExp]=(ls-40)/200.0;   
  }
  public void mouseMoved(MouseEvent evt){};
  
}
