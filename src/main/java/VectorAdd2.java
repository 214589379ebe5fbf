/*
 * An applet that demonstrates vector addition on a 500×500 grid. The user drags the tips of two to
 * four vectors drawn from the grid centre, then presses Add Vectors to watch gray copies slide
 * into place tip to tail and the gray resultant appear. Mouse and control handlers edit the
 * component arrays xV/yV, totalVector recomputes the running sums in xTV/yTV, and orderVector
 * sorts the vectors by angle before summing. A background thread repeatedly paints an offscreen
 * image from this shared state and copies it to the screen, and it advances time only while addOn
 * is set. start relies on the arrays and buffers that init allocates.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

// Vector Addition

public class VectorAdd2 extends Applet implements Runnable,ItemListener,ActionListener,MouseListener,MouseMotionListener
{
    /**
     * Graphics of the applet itself; the render thread copies the finished offscreen frame through
     * it.
     */
    Graphics screenGraphics;	
    Graphics offScreenGraphics;	

    Image offScreen;		
    Image gridImage;

    Panel controlpanel;

	Button addButton;
    Button clearButton;  
    
    boolean execute;
    boolean addOn;
    boolean included;

    /**
     * Number of vectors in use (2 to 4); only the first vectorAmount entries of each array are
     * read.
     */
    int vectorAmount;
    /**
     * Vector components in y-up math coordinates, relative to the origin (moveX, moveY).
     */
    int[] xV,yV;
    /**
     * Running sums: entry i is the sum of vectors 0 through i, so the last used entry is the
     * resultant.
     */
    int[] xTV,yTV;	

    Font vectorfont;	

    Thread animator;	
    
    /**
     * Seconds elapsed since Add Vectors was pressed; paint uses it to schedule each animation
     * step.
     */
    double time;	
    /**
     * Declared but never read anywhere in this class.
     */
    double minAngle, maxAngle;

		// Data about Vectors

    double[] v_angle;
    /**
     * Screen position of the shared origin, the centre of the 500-pixel grid.
     */
    int moveX, moveY;	
    final int size = 500;
    
    /**
     * Entries 0 to 3 colour the vectors; entry 4 (gray) is used for the sliding copies and the
     * resultant.
     */
    Color[] vectorColor;
      
		// The Components of Control Panel

    String[] text = {"Number of Vectors :","Add Vectors","Clear Graph"};
    
    Choice vectorChoose;
    Label vectorlabel;
    /**
     * Index of the vector being dragged, or -1 when the press landed more than 10 pixels from
     * every tip.
     */
    int selected;	

	// method to add component into panel in the specified location

    public void addComponent(Component item,Color bc,Color fc,int y,int top,int bot)
    {
        // Places the component in a single column at row y, stretched horizontally, with 20-pixel
        // side margins and the given top and bottom gaps.
        GridBagConstraints gbc = new GridBagConstraints();

		gbc.gridx = 0;
		gbc.gridy = y;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.weightx = 1;
        gbc.weighty = 1;

        gbc.insets = new Insets(top,20,bot,20);
        // Assumes controlpanel already uses a GridBagLayout, as start sets before calling this
        // method.
        GridBagLayout gbl = (GridBagLayout) controlpanel.getLayout(); 
        gbl.setConstraints(item,gbc);

		item.setFont(vectorfont);
        item.setBackground(bc);
        item.setForeground(fc);

        controlpanel.add(item);
    }

	// method to initialize applet

    public void init()
    {
        // Blocks until the grid image is loaded so that the first frames are not drawn without it.
        MediaTracker mt = new MediaTracker(this);

        gridImage = getImage(getDocumentBase(),"grid2.jpg");
        mt.addImage(gridImage,1);
        try{
             mt.waitForID(1);
        }
        catch(InterruptedException e){return;}

        screenGraphics = getGraphics();

        offScreen = createImage(size,size);
        offScreenGraphics = offScreen.getGraphics();    

        vectorfont = new Font("Dialog",Font.BOLD,10);

        moveX = moveY = 250;

        setSize(600,500);
        setBackground(Color.black);

        setLayout(new BorderLayout()); 

        // Arrays are sized for at most four vectors, the largest count the Choice offers; the
        // colour array has one extra slot for gray.
        vectorColor = new Color[5];
        xV = new int[4];
        yV = new int[4];
        xTV = new int[4];
        yTV = new int[4];
        v_angle = new double[4];

    }

	// method to start applet
     
	   public void start()
	   {
		  // start runs again after stop, so the animation state and the vectors are reset here.
		  time = 0;	
          addOn = false;	

          execute = true;
          vectorAmount = 2;	

		  vectorColor[0] = Color.red;
		  vectorColor[1] = Color.blue;
          vectorColor[2] = Color.magenta;
          vectorColor[3] = Color.cyan;
          vectorColor[4] = Color.gray;

            // Vectorlengths are defined here

		  xV[0] = 10; yV[0] = 10;
          xV[1] = 10; yV[1] = -10;
		  xV[2] = -10; yV[2] = 10;
          xV[3] = -10; yV[3] = -10;

          // Sorts the initial vectors and fills xTV/yTV before the render thread reads them.
          orderVector();	

		// Control Panel is added to the Applet

          controlpanel = new Panel();
          controlpanel.setSize(100,500);
          controlpanel.setLayout(new GridBagLayout());
          controlpanel.setBackground(Color.black);
          controlpanel.setForeground(Color.green);

          vectorlabel = new Label(text[0]);
          addComponent(vectorlabel,Color.black,Color.green,0,40,0);

          vectorChoose = new Choice();
          vectorChoose.addItemListener(this);

          // The item index plus 2 gives the vector count in itemStateChanged.
          vectorChoose.addItem("     2     ");
          vectorChoose.addItem("     3     ");
		  vectorChoose.addItem("     4     ");

          addComponent(vectorChoose,Color.white,Color.blue,1,5,0);  

          addButton = new Button(text[1]);
          addButton.addActionListener(this); 

          addComponent(addButton,Color.gray,Color.black,2,40,0);

          clearButton = new Button(text[2]);
          clearButton.addActionListener(this); 
          addComponent(clearButton,Color.gray,Color.black,3,40,0);

          add("East",controlpanel);

          controlpanel.repaint();

          animator = new Thread(this);
          animator.start();

		  addMouseMotionListener(this);
          addMouseListener(this);

		}


     

             // Total Vector
	
		    public boolean totalVector()
       		{
                // Only sums from index 1 upward are checked; each one must stay within 250 pixels
                // of the origin on both axes. Example: x components 10, 10, -10 give sums 10, 20,
                // 10, all within bounds.
                boolean ok = true;

       			xTV[0] = xV[0];
       			yTV[0] = yV[0];

                for( int i = 1; i < vectorAmount; i++ )
                {
    		    	xTV[i] = xTV[i-1] + xV[i];
                    yTV[i] = yTV[i-1] + yV[i];

                    if (Math.abs(xTV[i]) > 250) ok = false;
                    if (Math.abs(yTV[i]) > 250) ok = false;
                }
                
                return ok;
            }



	// method to stop applet

	    public void stop()
 		{
	    	execute = false;
	    	// Removes the control panel; start builds a new one and adds it again.
	    	removeAll();
	    	removeMouseMotionListener(this);
	    	removeMouseListener(this);
	    	animator.stop();
	    	animator = null;
 		}

	// method to run applet

		public void run()
	 	{
            long prev = System.currentTimeMillis();
            long curr,diff; 

            // Waits half a second before the first frame is drawn.
            try{ Thread.sleep(500); } 
            catch (InterruptedException e) {};

	 		while (execute)
	 		{
                // Draws into the offscreen image first and then copies it whole, so a half-drawn
                // frame is never shown.
                paint(offScreenGraphics);

	 		 	screenGraphics.drawImage(offScreen,0,0,this);

                curr = System.currentTimeMillis();
                diff =  curr - prev;
                prev = curr;

                // Time advances only while addition is active, so Clear and a change of vector
                // count freeze the animation at time 0.
                if (addOn) time += diff/1000.0;   
	 		}
	 	}

	// method to draw arrows

		public void thinArrow(Graphics gl,Color col,double x1,double y1,
                              double x2,double y2)
    	{ 
    		gl.setColor(col);
        	
            double delta = 0.2;
            double r = 10.0;

            double dx = x2 - x1;
    	   	// The y difference is reversed because screen y grows downward, which makes phi the
    	   	// angle measured with y pointing up.
    	   	double dy = y1 - y2;

			// Adding 0.5 before truncating rounds non-negative coordinates to the nearest pixel.
			int mx1 = (int)(x1+0.50),my1 = (int)(y1+0.50);
            int mx2 = (int)(x2+0.50),my2 = (int)(y2+0.50);

			gl.drawLine(mx1,my1,mx2,my2);

            double phi = Math.atan2(dy,dx);

			// Each barb of the head is 10 pixels long and points back from the tip at 0.2 radians
			// on either side of the shaft.
			gl.drawLine((int)(x2-r*Math.cos(phi+delta)+0.50),
                       (int)(y2+r*Math.sin(phi+delta)+0.50),mx2,my2);
			gl.drawLine((int)(x2-r*Math.cos(phi-delta)+0.50),
                    	(int)(y2+r*Math.sin(phi-delta)+0.50),mx2,my2);

    	}


		public void thickLine(Graphics gl,Color col,int x1,int y1,int x2,int y2)
    	{
            gl.setColor(col);
            gl.drawLine(x1,y1,x2,y2);

            // A line that is mostly horizontal is thickened by drawing copies one pixel above and
            // below it; a steeper line gets copies to its left and right, giving a width of three
            // pixels.
            if (Math.abs(x2-x1) > Math.abs(y2-y1)) {
               gl.drawLine(x1,y1-1,x2,y2-1);
               gl.drawLine(x1,y1+1,x2,y2+1);
            }
            else {
               gl.drawLine(x1-1,y1,x2-1,y2);
               gl.drawLine(x1+1,y1,x2+1,y2);
            }
        }

		public void thickArrow(Graphics gl,Color col,int x1,int y1,int x2,int y2)
    	{ 
    		gl.setColor(col);

            double delta = 0.2;
            double r = 10.0;

            double dx = x2 - x1;
    	   	double dy = y1 - y2;

            thickLine(gl,col,x1,y1,x2,y2);

            double phi = Math.atan2(dy,dx);

			thickLine(gl,col,(int)(x2-r*Math.cos(phi+delta)+0.50),
                      (int)(y2+r*Math.sin(phi+delta)+0.50),x2,y2);
            thickLine(gl,col,(int)(x2-r*Math.cos(phi-delta)+0.50),
                      (int)(y2+r*Math.sin(phi-delta)+0.50),x2,y2);

        
    	}

	// repaint without clearing the background

		public void update(Graphics g)      
	 	{
	 		// Skips the default clearing of the background, which would otherwise make the frames
	 		// flicker.
	 		paint(g);
	 	}

	// method for painting applet

	   public void paint(Graphics gl)
	   { 
          gl.drawImage(gridImage,0,0,size,size,this);

		  for (int i = 0; i < vectorAmount ; i++){

    			// Each vector is drawn from the origin; its y component is subtracted because
    			// screen y grows downward.
    			thickArrow(gl,vectorColor[i],moveX,moveY,
                           moveX + xV[i],moveY - yV[i]);
                if ((i > 0)&&(addOn))
                {
                   double factor;

                   // The copy of vector i slides during the seconds from 2i-2 to 2i. Example: for
                   // i = 1 at time 1, factor = (1-2+2)/2 = 0.5, which puts its tail halfway to the
                   // tip of vector 0.
                   if (time < (i*2)-2) factor = 0;
                   else if (time < (i*2)){
                       factor = (time-(i*2)+2)/2.0;
                   }
                   else {
                       factor = 1.0;
                   }

                   // xTV[i]-xV[i] equals xTV[i-1], so the copy ends with its tail on the tip of
                   // the sum of the earlier vectors.
                   double gx = moveX + factor*(xTV[i]-xV[i]);
                   double gy = moveY - factor*(yTV[i]-yV[i]);

                   thinArrow(gl,vectorColor[4],
                           gx,gy,gx+xV[i],gy-yV[i]);

                }
   			}

            // The resultant appears one second after the last copy has finished; with 2 vectors
            // that is after time 3.
            if (time > (vectorAmount*2)-1){

               int i = vectorAmount - 1;
               thickArrow(gl,vectorColor[4],
                          moveX,moveY,moveX + xTV[i],moveY - yTV[i]);
            }

	 } 

     // swaps two vectors together with their angles

     public void swap(int i, int j)
     {
     	int temp;
        double tempo;

        temp = xV[i]; xV[i] = xV[j]; xV[j] = temp;
     	temp = yV[i]; yV[i] = yV[j]; yV[j] = temp;

        tempo = v_angle[i]; v_angle[i] = v_angle[j]; v_angle[j] = tempo;

     }


     public void orderVector()
     {
		int i,j;

        // Order the vectors according to their position so that they are
        // added tail to tip

	 	double angle0 = Math.atan2(yV[0],xV[0]);
        // Brings the reference angle into the range from 0 to 2π.
        if (angle0 < 0) angle0 += 2*Math.PI;

        v_angle[0] = 0;

        for (i = 1; i < vectorAmount; i++){

 			// The raw difference lies between -3π and π; adding 4π or 2π maps it into the range
 			// from 0 to 2π, measured anticlockwise from vector 0.
 			v_angle[i] = Math.atan2(yV[i],xV[i]) - angle0;

			if (v_angle[i] < -2*Math.PI) v_angle[i] += 4*Math.PI;
			else if (v_angle[i] < 0) v_angle[i] += 2*Math.PI;
		}

		// A bubble sort over indices 1 to vectorAmount-1 by relative angle; vector 0 keeps its
		// place as the reference.
		for (i = 1; i < vectorAmount-1; i++)
  			for (j = 1; j < vectorAmount - i; j++)
   				if ( v_angle[j] > v_angle[j+1] ) swap(j,j+1);

        // Recomputes the running sums for the new order; the bounds result is ignored here.
        totalVector();

     }

	// method for control panel listener

	public void actionPerformed(ActionEvent e)
	{
        // Either button restarts the animation clock.
        time = 0;	

		if (e.getSource() == addButton){

          // Sorts first so that the sliding copies follow the anticlockwise order.
          orderVector();

		  addOn = true;
		}
        else if (e.getSource() == clearButton){

          addOn = false;
		}  

	}

    // method for choice listener

	public void itemStateChanged(ItemEvent e)
	{

			if (e.getSource() == vectorChoose){

       			addOn = false;	
       			// Selection indices 0 to 2 map to counts 2 to 4.
       			vectorAmount = vectorChoose.getSelectedIndex() + 2;

                boolean ok = totalVector();
                int total = vectorAmount-1;

                // While any running sum is out of bounds, one vector at a time is scaled by 0.9
                // with truncation (for example 10 becomes 9), cycling from the last vector down to
                // index 1 and then starting again; vector 0 is never scaled.
                while (!ok)
                {
                    xV[total] = (int) (xV[total] * 0.90);
                    yV[total] = (int) (yV[total] * 0.90);

                    ok = totalVector();

                    if (total > 1) total--;
                    else total = vectorAmount-1;
                }

                orderVector();

			}
	}


	// method for mouse motion control of Vectors

	public void mousePressed(MouseEvent e)
	{
    	    // The squared distances are held in long variables.
    	    long i, dx, dy, mindist;
            int mx = e.getX();
            int my = e.getY();

            dx = mx - (moveX + xV[0]);
            dy = my - (moveY - yV[0]);

            mindist = dx*dx + dy*dy;

            selected = 0;

            for (i = 1; i < vectorAmount; i++){

                dx = mx - (moveX + xV[(int) i]);
                dy = my - (moveY - yV[(int) i]);

                if ((dx*dx+dy*dy) < mindist){

                    mindist = dx*dx+dy*dy;
                    selected = (int) i;
                }
            }

            // A squared distance above 100 means the press was more than 10 pixels from the
            // nearest tip, so nothing is selected.
            if (mindist > 100) selected = -1;

	}

	public void mouseDragged(MouseEvent e)
	{
            int x2 = e.getX();
            int y2 = e.getY();

            if (selected == -1){

               execute = true;
               return;
            }

            int x1 = xV[selected];
            int y1 = yV[selected];

            if ((x2 < 10)||(x2 > 250)) execute = true;
            if ((y2 < 10)||(y2 > 250)) execute = true;

            // Converts the mouse position to a vector from the origin, with y pointing up.
            xV[selected] = x2 - moveX;
            yV[selected] = moveY - y2;

            // If any running sum would leave the grid, the previous components are restored and
            // the sums recomputed so that xTV/yTV match them again.
            if (!totalVector())
            {
               xV[selected] = x1;
               yV[selected] = y1;
               totalVector();
            }
    }

   	/**
   	 * Remaining listener methods are required by the interfaces and do nothing.
   	 */
   	public void mouseReleased(MouseEvent e){}
    public void mouseEntered(MouseEvent e){}
	public void mouseExited(MouseEvent e){}
	public void mouseClicked(MouseEvent e){}
	public void mouseMoved(MouseEvent e){}
}
