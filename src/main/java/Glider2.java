import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;

/**
 * Applet that simulates a wagon on a track pulled by a hanging mass over a pulley, with friction.
 * Each frame is drawn into an offscreen image and then copied to the screen.
 */
public class Glider2 extends Applet implements Runnable {
	
	// graphics variables
	Graphics screenGraphics;
	Graphics offscreenGraphics;
	Image offscreen;
	final Color bgColor = Color.white;
	final Color pColor = Color.black;
	Thread animatorThread;
	Font fontH, fontC, fontCLarge;

	// variables of input controls
	boolean stopped = true;
	Panel p;
	TextField tf1, tf2, tf3;
	Button b1, b2, b3;
	List li;

	// variables concerning space and time
	int width, height;
	double M, m, my;	        // in kg, kg, 1
	final double g = 9.81;      // acceleration of gravity
	final int maxNrExp = 10;
	int nrExp;                  // number of experiments done
	boolean completedExp;
	double T, t;                // expected time of current exp., elapsed time
	double[] s;                 // in m = position of ruler
	double x, a;                // pos. of wagon [m],  a [m/s2] 
	                            // ls = screen position of ruler

	// variables of dimension
	Dimension dimSize; 

	// string variables for language support
	String[] text = {".",
		"Start",
		"Record Data",
		"Reset",
		"Mass of the Wagon:",
		"Hanging Mass:",
		"Coefficient of Friction:",
		"Data:",
		"LS",
		"(in s)",
		"(in m)",
		"Too much friction!"
	};

	// CLASS FUNCTIONS

	public void init() {
		dimSize = getSize();
		width = dimSize.width;
		height = dimSize.height;
		screenGraphics = getGraphics();
		offscreen = createImage(width, height);
		offscreenGraphics = offscreen.getGraphics();
		animatorThread = null;
		fontH = new Font("Helvetica", Font.BOLD, 12);
		fontC = new Font("Courier", Font.PLAIN, 12);
		fontCLarge = new Font("Courier", Font.BOLD, 16);
		offscreenGraphics.setFont(fontC);
		setLayout(new BorderLayout());
		s = new double[maxNrExp];
	}

	/**
	 * The fields show grams: M = 0.1 becomes "100" and m = 0.001 becomes "1.0".
	 */
	public void setPanel() {
		tf1.setText(doubleToString(M*1e3, 0));
		tf2.setText(doubleToString(m*1e3, 1));
		tf3.setText(doubleToString(my, 3));
	}

	public void start() {

		// variables concerning space and time
		xCR = 50;
		ls = 140;
		// The ruler starts at pixel 40 with 200 pixels per metre, so ls = 140 gives 0.5 m. ls is
		// kept within 50..240, so s stays within 0.05..1.0 m.
		s[0] = (ls-40)/200.0; // in m
		M = 0.1;       // kg
		m = 1.0e-3;    // kg
		my = 0.0;      // 1
		nrExp = 0;
		completedExp = false;
		// Net force divided by total mass: (m - µM)g/(M + m). With M = 0.1, m = 0.001 and µ = 0, a
		// = 0.00981/0.101 ≈ 0.0971 m/s².
		a = (m - my*M)*g/(M + m); // wagon
		x = 0;
		t = 0;
		T = 0;

		// components of the control panel
		p = new Panel();
		p.setLayout(new GridBagLayout());
		p.setBackground(pColor);
		p.setForeground(Color.green);
 
		b1 = new Button(text[1]);  // Start
		addComponent(b1, Color.gray, fontH, 0,0, 3, 5,10, 5,10);
		b2 = new Button(text[2]);  // Record data
		addComponent(b2, Color.gray, fontH, 0,1, 3, 5,10, 5,10);
		b2.setEnabled(false);
		b3 = new Button(text[3]);  // Reset
		addComponent(b3, Color.gray, fontH, 0,2, 3, 5,10, 0,10);
		b3.setEnabled(false);

		addComponent(new Label(text[4]), pColor, fontH,  0,3, 3, 5,10, 0,10);

		addComponent(new Label("M = "), pColor, fontC,   0,4, 1, 0,10, 5,0);
		tf1 = new TextField(4);
		addComponent(tf1, Color.white, fontC,            1,4, 1, 0,0, 5,0);
		addComponent(new Label("g"), pColor, fontC,      2,4, 1, 0,5, 0,10);

		addComponent(new Label(text[5]), pColor, fontH,  0,5, 3, 5,10, 0,10);

		addComponent(new Label("m = "), pColor, fontC,   0,6, 1, 0,10, 5,0);
		tf2 = new TextField(5);
		addComponent(tf2, Color.white, fontC,            1,6, 1, 0,0, 5,0);
		addComponent(new Label("g"), pColor, fontC,      2,6, 1, 0,5, 0,10);

		addComponent(new Label(text[6]), pColor, fontH,  0,7, 3, 5,10, 0,10);

		addComponent(new Label("\u00B5 = "), pColor, fontC,        0,8, 1, 0,10, 5,0);
		tf3 = new TextField(6);
		addComponent(tf3, Color.white, fontC,            1,8, 1, 0,0, 5,0);
		
		addComponent(new Label(text[7]), pColor, fontH,  0,9, 3, 5,10, 0,10);
		li = new List(3, false);
		li.addItem("   s        t   ");
		li.addItem("-------- -------");
		addComponent(li, Color.white, fontC,             0,10, 3, 0,5, 5,5);
		setPanel();
		add("East", p);
		p.repaint();

		animatorThread = new Thread(this);
		animatorThread.start();
	}

	public void stop() {
		removeAll();
		// The panel is removed here because start() builds a new one each time.
		animatorThread.stop();
		animatorThread = null;
	}

	public void run() {
		long startTime = System.currentTimeMillis();
		try {Thread.sleep(200);}
			catch (InterruptedException ie) {}
		// The loop has no exit; it ends only when stop() halts the thread.
		while (true) {
			// draw the things offscreen
			paint(offscreenGraphics);
			// copy to screen
			screenGraphics.drawImage(offscreen, 0, 0, this);
			// time, milliseconds
			long currentTime = System.currentTimeMillis();
			// add time to the time elapsed
			if (!stopped) {
				// Time only advances while a run is active. startTime is updated on every pass, so
				// paused periods are never added later.
				t += (currentTime - startTime)/1000.0;
			}
			startTime = currentTime;  // for next time
		}
	}

	// helper for the grid bag layout of the control panel
	public void addComponent(Component component,                             
			                 Color bgColor, Font componentFont,
			                 int gridx, int gridy,
			                 int gridwidth, int gridtop, 
			                 int gridleft, int gridbottom, 
			                 int gridright) {
		GridBagConstraints gridConstraints = new GridBagConstraints();
		gridConstraints.gridx = gridx;
		gridConstraints.gridy = gridy;
		gridConstraints.gridwidth = gridwidth;
		gridConstraints.gridheight = 1;
		gridConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridConstraints.anchor = GridBagConstraints.CENTER;
		gridConstraints.insets = 
			new Insets(gridtop, gridleft, gridbottom, gridright);

		GridBagLayout layout = (GridBagLayout) p.getLayout();
		layout.setConstraints(component, gridConstraints);
		component.setFont(componentFont);
		component.setBackground(bgColor);
		p.add(component);
	}

	public void clock(Graphics g) { // the clock for wall
		// gray rectangle
		g.setColor(Color.gray);
		g.fillRect(90, 150, 100, 30);
		// digital indicator
		g.setColor(Color.black);
		g.fillRect(100, 155, 80, 20);
		g.setColor(Color.red);
		g.setFont(fontCLarge);
		// The clock stops at the expected crossing time T even though the wagon keeps moving. If a
		// is 0, T is infinite and the clock keeps counting.
		g.drawString(doubleToString((t < T)? t: T, 3) + " s", 106, 170);
		g.setFont(fontC);
		g.setColor(Color.black);		
	}

	int xCR;
	public void wagon(Graphics g) {
		// Uniform acceleration from rest: with a = 0.0971 and t = 2 s, x ≈ 0.194 m.
		x = a/2 * t*t;
		// success recording data
        if (!completedExp && nrExp < maxNrExp && x >= s[nrExp]) {
			b2.setEnabled(true);
			completedExp = true;
			if (nrExp < maxNrExp) nrExp++;
		}
		// the end of the track
		if (x > 1.0) {
			x = 1;
			stopped = true;
		}
		// Both scales must match diagram(): 200 pixels per metre and 20 pixels per second. Adding
		// 0.5 rounds to the nearest pixel.
		int ixx = (int) (x*200 +0.5);
		int itt = (int) (t*20 + 0.5);
		// wagon
		g.setColor(Color.blue);
		g.fillRect(ixx,50,40,20);      // rectangle
		// pulley
		g.drawLine(40+ixx,58, 250,58);
		g.drawArc(238,58,22,22, 0,90);
		g.drawLine(260,68, 260,100+ixx);
		// metal mass
		g.fillRect(258,100+ixx,5,6);
		// moving point in the diagram:
		// x-axis = t, y-axis: x depending on t
		g.setColor(Color.red);
		// The offsets 310 and 280 are the diagram origin passed from paint().
		g.fillOval(310+itt-2, 280-ixx-2, 4,4);
		// mark at the front of the wagon
		g.fillOval(40+ixx-2, 56, 4,4);
	}

 	public void diagram(Graphics g, int ixN, int iyN) {
		g.setColor(Color.black);
		g.drawLine(ixN - 10,iyN, ixN + 130,iyN);    // x-axis
		g.drawLine(ixN + 120,iyN - 3, ixN + 130,iyN);
		g.drawLine(ixN + 120,iyN + 3, ixN + 130,iyN);
		for (int k = 1; k <= 5; k++) {
			g.drawLine(ixN + k*20,iyN -3, ixN + k*20,iyN +3); 
			g.drawString(String.valueOf(k), ixN + k*20 -3, iyN +15);
		}
	
		g.drawLine(ixN, iyN + 10, ixN,iyN -230); // y-axis
		g.drawLine(ixN -3, iyN -220, ixN,iyN -230);
		g.drawLine(ixN +3, iyN -220, ixN,iyN -230);
		for (int k = 1; k <= 10; k++) {
			g.drawLine(ixN -3, iyN - k*20, ixN +3, iyN - k*20);
			g.drawString(doubleToString(k/10.0, 1), 
				ixN -25, iyN - k*20 +5);
		}

		// parabola x = a/2*t*t, t has 20 pixels/sec
		// and 200 pixels = 1 m
		int x0 = ixN;
		int y0 = iyN;
		int x1 = x0;
		int y1 = y0;
		double t;
		// The curve is drawn in 2-pixel steps until it leaves the axes: 140 pixels (7 s) wide or
		// 220 pixels (1.1 m) high.
		while (x1 < ixN + 140 && y1 > iyN - 220) {
            x0 = x1;
			y0 = y1;
			x1 = x0 + 2;
			t = (x1 - ixN)/20.0;
			y1 = iyN - (int) (a/2 * t*t*200 + 0.5);
			g.drawLine(x0,y0, x1,y1);
		}

		// experimental data points
		int ix, iy;
		for (int k = 0; k < nrExp; k++) {
			// Points are recomputed from s[k] and the current a rather than from measured times.
			double time = Math.sqrt(2*s[k]/a);
			ix = ixN + (int) (time*20 + 0.5);
			iy = iyN - (int) (s[k]*200 + 0.5);
			g.fillRect(ix-2, iy-2, 5,5);
		}
		// text
		g.setFont(fontH);
		g.drawString("t", ixN +125, iyN +15);
		g.drawString(text[9], ixN +113, iyN +30);
		g.drawString("s", ixN -20, iyN -225);
		g.drawString(text[10], ixN -37, iyN -210);
		g.setFont(fontC);
	}

	// conversion double -> String
	public String doubleToString(double d, int dec) {
		// round to number of digits
		int m, n, ntmp, mtmp;
		m = 1;
		// Worked example: with d = 0.05 and dec = 3, m = 1000 and ntmp = 50. The digit loop keeps
		// leading zeros, so the result is "0.050". Adding 0.5 rounds halves up for non-negative d.
		for (n = 0; n < dec; n++) m *= 10; // m = 10^dec
		ntmp = (int) (d*m + 0.5);
		String r= String.valueOf(ntmp/m);
		// after decimal point
		if (dec > 0) r += text[0];
		mtmp = ntmp % m;
		for (n = 0; n < dec; n++) {
			m /= 10;
			r += String.valueOf(mtmp/m);
			mtmp = mtmp % m;
		}
		return r;
	}

	// conversion String -> double
	public double stringToDouble(String s) {
		double d = 0;
		// convert ',' to '.'
		// the function Double.valueOf(s) uses '.' as decimal separator
		StringBuffer sb = new StringBuffer(s);
		// Both ',' and '.' are accepted as decimal separators. Unparsable text yields 0.
		for (int k = 0; k < sb.length(); k++) 
			if (sb.charAt(k) == ',' ) sb.setCharAt(k,'.');
		try {d = Double.valueOf(sb.toString()).doubleValue();} 
		catch (NumberFormatException e) {d = 0; }
		return d;
	}

	public void paint(Graphics g) {
		// white background		
		g.setColor (bgColor);                  
		g.fillRect(0,0, width,height);

		// cart
		// paint floor orange = color.orange
		g.setColor (Color.orange);
		g.fillRect(0, 60, 250, 20);
		g.fillOval(240, 60, 20, 20);

		g.setColor (Color.black);
		// left end of floor, rectangle
		g.drawLine(0,60, 0,80);                        
		g.drawLine(0,60, 250,60);
		g.drawLine(0,80, 250,80);
		// right end of floor, semicircle
		g.drawArc(240,60, 20,20, 270,180);

		// reflector
		g.setColor(Color.red);
		g.fillRect(240, 55, 6, 15);

		// track, picture of a ruler
		for (int bar = 0; bar < 10; bar++) {
			if (bar%2 == 0) g.setColor(Color.black);
				else g.setColor(Color.green);
			g.fillRect(bar*20 +40, 85, 20,10);     // bar
			g.setColor(Color.black);
			g.drawRect(40,85,200,10);              // frame
		}
		// diagram
		diagram(g, 310, 280);
		// wagon
		wagon(g);
		// clock
		clock(g);
		// data, a = x depending on t*t
		g.setFont(fontH);
		g.drawString("a = " +doubleToString(a, 3) +
				" m/s", 100,240);
		g.drawString("2", 175,235);

		// Before a run is recorded this shows the barrier position being set. Otherwise it shows
		// the last recorded slot, nrExp-1, which is at least 0 because completedExp is only set
		// after nrExp has been incremented.
		if (!completedExp && nrExp != maxNrExp) {
			g.drawString("s = " +doubleToString(s[nrExp], 3) + 
				" m", 100,260);
		}
		else g.drawString("s = " +doubleToString(s[nrExp-1], 3) + 
				" m", 100,260);

		// t = sqrt (2*s/a); ms in seconds
		if (completedExp) {
			g.drawString("t = " +doubleToString(T, 3) + " s", 100,280);
		} else g.drawString("t = ", 100,280);

		// label and marker of the light barrier
		g.drawString(text[8], ls +10,50);
		g.setFont(fontC);
		g.fillRect(ls -3, 40, 7,20);
		g.drawLine(ls -20,30, ls +20, 30);     // arrow
		// Arrowheads are left off at the drag limits 50 and 240 used in mouseDrag().
		if (ls > 50) {
			g.drawLine(ls -10,27, ls -20,30);
			g.drawLine(ls -10,33, ls -20,30);
		}
		if (ls < 240) {
			g.drawLine(ls +10,27, ls +20,30);
			g.drawLine(ls +10,33, ls +20,30);
		}
		// Static friction µMg is at least the hanging weight mg, so the wagon cannot move.
		if (my * M >= m) {
			g.setColor(Color.red);
			g.setFont(fontH);
			g.drawString(text[11],80,120);
		}
	}    
        
	// INPUT CONTROLS, only action & mouse  

	public void newSeries() {
		t = 0;
		x = 0;
		stopped = true;
		completedExp = false;
		// set in initial position
		nrExp = 0;
		ls = 140;
		s[nrExp] = (ls-40)/200.0;
		b1.setEnabled(true);
		b2.setEnabled(false);
		b3.setEnabled(true);
		setPanel();
	}

	// check input values, call a-initialisation only if changes have occured
	public void changeValues() {
		// from screen in gram
		double MPrime= stringToDouble(tf1.getText())/1e3, // in kg 
		mPrime= stringToDouble(tf2.getText())/1e3, // in kg
		my1 = stringToDouble(tf3.getText()); 
		// Criterion for change...
		if (MPrime == M && 
			mPrime == m &&
			my1 == my) return;
		M = MPrime;  m = mPrime;  my = my1;
		if (M + m > 0.0) a = (m - my*M) * g/(M + m);
		else a = 0;
		// A negative a means friction holds the wagon, so it stays at rest.
		if (a < 0.0) a = 0.0;
		// new # of exp. values
		nrExp = 0;
		setPanel();
	}

	// Listeners.
	public boolean action(Event evt, Object o) {

		// input M
		if (evt.target == tf1) {
			// Inputs are limited to 0..1 kg for M, 0..0.1 kg for m and 0..1 for µ.
			M = stringToDouble(tf1.getText())/1e3;  // kg
			if (M < 0.0) M = 0.0;
			if (M > 1.0) M = 1.0;
			newSeries();
		}
		
		// input m
		else if (evt.target == tf2) {
			m = stringToDouble(tf2.getText())/1e3;   // convertion to kg 
			if (m < 0.0) m = 0.0;
			if (m > 1.0e-1) m = 1.0e-1;
			newSeries();
		}

		// input coefficient of friction
		else if (evt.target == tf3) {
			my = stringToDouble(tf3.getText());
			if (my < 0.0) my = 0.0;
			if (my > 1.0) my = 1.0;
			newSeries();
		}

		// button 'Start'
		if (evt.target == b1) {
			b1.setEnabled(false);
			tf1.setEnabled(false);
			tf2.setEnabled(false);
			tf3.setEnabled(false);
			changeValues();
			t = 0;
			x = 0;
			stopped = false;
			completedExp = false;
			if (nrExp < maxNrExp) {
				s[nrExp] = (ls-40)/200.0; // s in m
				// Expected crossing time: with s = 0.5 and a = 0.0971, T = √(2·0.5/0.0971) ≈ 3.21
				// s.
				T = Math.sqrt(2*s[nrExp]/a);
			}
		}

		// button 'record data'
		else if (evt.target == b2) {
			b1.setEnabled(true);
			b2.setEnabled(false);
			b3.setEnabled(true);
			t = 0;
			x = 0;
			stopped = true;
			completedExp = false; 
			if (nrExp < maxNrExp) {
				s[nrExp] = (ls-40)/200.0;    // s in m
				T = Math.sqrt(2*s[nrExp]/a);
			}
		}

		// button 'reset'
		else if (evt.target == b3) {
			M = 0.1;
			m = 1.0e-3;    // in kg
			my = .005;
			newSeries();
			tf1.setEnabled(true);
			tf2.setEnabled(true);
			tf3.setEnabled(true);
		}

		// M or m has changed
		if (M + m > 0.0) a = (m - my*M) * g/(M + m);
		else a = 0;
		if (a < 0.0) {
			a = 0.0;
			tf1.setEnabled(true);
			tf2.setEnabled(true);
			tf3.setEnabled(true);
		}
		// in the side panel
		li.clear();
		li.addItem("s        t      ");
		li.addItem("-------- -------");
		String H;
		for (int k = 0; k < nrExp; k++) {
			H = doubleToString(s[k], 3) + " m; ";
			double time = Math.sqrt(2*s[k]/a);
			H += doubleToString(time, 3) + " s";
			li.addItem(H);
		}

		// return from Listeners
		return true;
	}

	// drag the ruler
	int ls;
	public boolean mouseDrag(Event evt, int x, int y) {
		// The barrier is dragged only while the pointer is within 40 pixels of it horizontally and
		// between 10 and 90 vertically.
		if (x < ls -40 || x > ls +40 || y < 10 || y > 90) {return true;} 
		ls = x;
		if (ls > 240) ls = 240;     // right end of the ruler
		if (ls < 50) ls = 50;       // left end of the ruler
		// Only the next, unrecorded slot moves; recorded positions stay fixed.
		if (nrExp < maxNrExp) s[nrExp] = (ls-40)/200.0; 
		return true;
	}

}
