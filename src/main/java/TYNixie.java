import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.IndexColorModel;
import java.awt.image.MemoryImageSource;

/**
 * <b>TYNixie</b> provides a segmented numeric display, 
 *   much like a Nixie tube.  The usage instructions are similar: 
 * <pre>
 *     TYNixie myNix = new TYNixie(Color tint,        //Color
 *                                 int ndig,          //number of digits
 *                                 int ndec)          //number decimal digits
 * </pre>
 * Minimal usage instructions: 
 * <pre>
 *     TYNixie myNix = new TYNixie(6);                //allocate 6 digits
 *     myNix.setValu(1.25);                           //set to read 1.25
 *     add(myNix);                                    //add to applet
 * </pre>
 */

public class TYNixie extends Canvas {

    /**
     * tint is the color tint of the display
     */

    private Color tint;

    /**
     * ndig is the number of digits.
     */

    private int ndig;

    /**
     * ndec is the number of decimal digits.
     */

    private int ndec;

    /**
     * wchr and hchr are the width and height
     *   of a single character.
     */

    private int wchr = 11, hchr = 19;

    /**
     * wcou and hcou are the width and height of the digital display.
     */

    private int wcou, hcou;

    /**
     * size is the Dimension of ther object
     */

    private Dimension         size;

    /** 
     * dval is the current value
     */

    private double            dval;

    /**
     * text is the current string diplayed.
     */

    private String            text;

    /**
     * imag[] holds the images used in the display.
     */

    private Image             imag[];

        /**
         * Pixels are stored row-major, with index = row*wchr + col. A dot's index only ever goes
         * up, so where dots overlap, lit (2) wins over dim (1), and dim wins over background (0).
         */
        private void setadot(int color, int col, int row, byte[] bpix) {
            int icol = row*wchr+col;
            if (color > bpix[icol])
                bpix[icol] = (byte)color;
        }

    /**
     * TYNixie constructs a display with greem characters, 
     *   as if you had called one of the other constructors with a
     *   specified color.
     *
     * @param ndig the number of digits
     */
    
    public TYNixie(int ndig) {
        this(Color.green,ndig,0);
    }

    /**
     * TYNixie constructs a display with greem characters, 
     *   as if you had called one of the other constructors with  
     *   a specified color and number of decimal digits.
     *
     * @param ndig the number of digits
     * @param ndec the number of decimal digits
     */
    
    public TYNixie(int ndig, int ndec) {
        this(Color.green,ndig,ndec);
    }

    /**
     * TYNixie constructs a display with specified characters, 
     *   as if you had called one of the other constructors with 
     *   a specified number of digits.
     *
     * @param ndig the number of digits
     * @param tints the tint as a Color (see simple form)
     */

    public TYNixie(Color tints, int ndig) {
        this(tints,ndig,0);
    }

    /**
     * TYNixie constructs a display with specified characters and number 
     *   of decimal digits, as if you had called another 
     *   constructor with the same arguments.
     *
     * @param ndig the number of digits
     * @param ndec the number of decimal digits
     * @param tints the tint as a Color (see simple form)
     */

    public TYNixie(Color tints, int ndig, int ndec) {
        // There is always at least one digit. ndec is capped at ndig-3 and never drops below 0, so
        // ndig=3 gives ndec=0, and ndig=10 with ndec=2 keeps 2.
        this.ndig = Math.max(ndig,1);
        this.ndec = Math.min(ndec,this.ndig-3);
        this.ndec = Math.max(this.ndec,0);
        // Each character cell is wchr+2 = 13 pixels wide, plus 6 for the border. Ten digits give
        // 10*13+6 = 136 wide by 19+8 = 27 high.
        this.wcou = this.ndig*(wchr+2)+6;
        this.hcou = hchr+8;
        this.size = new Dimension(this.wcou,this.hcou);
        setTint(tints);
        // setTint builds imag and setValu fills text. paint needs both, so both run before the
        // component can be shown.
        setValu(0.0);
    }

    /**
     * addValu() adds one to the value of the Nixie
     */

    public void addValu() {
        setValu(dval+1);
    }
    
    /**
     * addValu(int) adds the specified amount to 
     *   the value of the Nixie
     */
    
    public void addValu(int valu) {
        setValu(dval+valu);
    }

    /**
     * addValu(double) adds the specified amount to 
     *   the value of the Nixie
     */
    
    public void addValu(double valu) {
        setValu(dval+valu);
    }
    
    /**
     * Return the minimum size of the component.
     */

    public Dimension getMinimumSize() {
        return size;
    }
    
    /**
     * Return the preferred size of the component.
     */

    public Dimension getPreferredSize() {
        return size;
    }

    /**
     * getText() returns the current value displayed
     *   as a fixed length String
     */

    public String getText() {
        return text;
    }

    /**
     * getTint() returns the tint of the Nixie.
     */

    public Color getTint() {
        return tint;
    }

    /** 
     * getValu() returns the value currently displayed.
     */

    public double getValu() {
        return dval;
    }

    /**
     * paint(Graphics) is used internally
     */

    public void paint(Graphics g) { 
        // The display is centred in whatever size the layout gives it. Two sunken frames and a
        // black fill come first, then the glyphs start 4 pixels in from the outer corner.
        g.setColor(getBackground());
        Dimension size = getSize();
        int x = (size.width-this.wcou)/2;
        int y = (size.height-this.hcou)/2;
        g.draw3DRect(x,y,this.wcou-1,this.hcou-1,false);
        x++;
        y++;
        g.draw3DRect(x,y,this.wcou-3,this.hcou-3,false);
        x++;
        y++;
        int cw = this.wchr+2;
        g.setColor(Color.black);
        g.fillRect(x,y,this.wcou-4,this.hcou-4);
        x++;
        y++;
        x++;
        y++;
        // Character positions in digs match the order of imag, which follows the order of codes.
        // Any character not in digs is drawn as the blank glyph. text must hold at least ndig
        // characters; setValu and setText always pad it to ndig.
        String digs = " +-.0123456789:Eor";
        for (int i=0; i < this.ndig; i++) {
            int id = digs.indexOf(text.charAt(i));
            if (id < 0) {
                id = 0;
            }
            g.drawImage(this.imag[id],x,y,this);
            x = x+cw;
        }

    }
    
    /**
     * setText(String) is used internally
     */

    public void setText(String tx) {
        // The text is cut or right-padded with spaces to exactly ndig characters. If it does not
        // parse, dval becomes 0.0, but the text is still shown as given.
        int usel = tx.length();
        if (usel > this.ndig) {
            usel = this.ndig;
            tx = tx.substring(0,usel);
        }
        for (int i=usel; i < this.ndig; i++) 
            tx = tx+" ";
        try {
            this.dval = Double.valueOf(tx).doubleValue();
        } catch (Exception e) {
            this.dval = 0.0;
        }
        this.text = tx;
        if (isShowing()) {
            repaint();
        }
    }

    /**
     * setTint sets the color of the Nixie
     */

    public void setTint(Color tint) {
        this.tint = tint;
        // There are 18 dot centres, one per bit of each code. The first third of them are drawn as
        // horizontal bars and the rest as vertical bars.
        int[] xag = { 3,7,3,7,3,7,1,5,9,1,5,9,1,5,9,1,5,9};  //x positions
        int[] yag = {17,17,9,9,1,1,15,15,15,11,11,11,7,7,7,3,3,3};  //y positions
        int codes[] = {0,9228,12,128,187251,74880,148095,
                       149823,186636,39231,39807,148664,
                       187263,186687,8320,37503,2895,588};
        int rr = this.tint.getRed();
        int gg = this.tint.getGreen();
        int bb = this.tint.getBlue();
        byte rs[] = new byte[3];
        // This is a three-entry palette with 2-bit pixels: index 0 is black (the array stays
        // zeroed), index 1 is half the tint and index 2 is the full tint.
        rs[1] = (byte)(rr/2); rs[2] = (byte)rr;
        byte gs[] = new byte[3];
        gs[1] = (byte)(gg/2); gs[2] = (byte)gg;
        byte bs[] = new byte[3];
        bs[1] = (byte)(bb/2); bs[2] = (byte)bb;
        IndexColorModel icm = new IndexColorModel(2,3,rs,gs,bs);
        int nwrh = this.wchr*this.hchr;
        int npixs = codes.length;
        int nagnets = xag.length;
        int ndm3 = nagnets/3;
        this.imag = new Image[npixs];
        MediaTracker mt = new MediaTracker(this);
        // One glyph image is built for each entry in codes, in the same order as digs.
        for (int j=0; j < npixs; j++) {
            int codes2 = codes[j];
            byte[] bpix = new byte[nwrh];  //color index of each pixel of the glyph
            for (int i=0; i < nwrh; i++)
                bpix[i] = 0;
            for (int k=0; k < nagnets; k++) {
                // Bits of codes[j] are read lowest first. Bit k chooses dim (1) or lit (2) for dot
                // k.
                int icol = codes2%2;
                codes2 = codes2/2;
                int istate = icol+1;
                int xc = xag[k], yc = yag[k];
                setadot(istate,xc-1,yc-1,bpix);
                setadot(istate,xc-1,yc,bpix);
                setadot(istate,xc-1,yc+1,bpix);
                setadot(istate,xc,yc-1,bpix);
                setadot(istate,xc,yc,bpix);
                setadot(istate,xc,yc+1,bpix);
                setadot(istate,xc+1,yc-1,bpix);
                setadot(istate,xc+1,yc,bpix);
                setadot(istate,xc+1,yc+1,bpix);
                // Each dot is a 3×3 block, extended by two pixels sideways or up and down
                // depending on its group.
                if (k < ndm3) {
                    setadot(istate,xc-2,yc,bpix);
                    setadot(istate,xc+2,yc,bpix);
            } else {
                    setadot(istate,xc,yc-2,bpix);
                    setadot(istate,xc,yc+2,bpix);
            }
        }
        MemoryImageSource mis;
            mis = new MemoryImageSource( this.wchr, this.hchr, icm, bpix, 0, this.wchr );
        this.imag[j] = createImage(mis);
        mt.addImage(this.imag[j],0);
    }
        try {
            // This blocks until every glyph image is built. An interrupt is ignored.
            mt.waitForAll();
        } catch (Exception e) {
        }
        if (isShowing()) {
            repaint();
        }
    }

    /**
     * setValu(int) displays the specified value
     */

    public void setValu(int valu) {
        setValu((double)valu);
    }
    
    /**
     * setValu(double) displays the specified value
     */

    public void setValu(double valu) {
        this.dval = valu;
        // The magnitude is scaled and rounded to a whole number: -3.14159 with ndec=2 gives 314,
        // then "3.14", then "-3.14", then left-padded with spaces to ndig.
        String txt = Long.toString(Math.round(Math.abs(this.dval)*Math.pow(10,this.ndec)));
        int i = txt.length();
        if (this.ndec > 0) {
            // Leading zeros keep at least one digit before the point: 0.05 gives "5", then "005",
            // then "0.05".
            while (i <= this.ndec) {
                txt = "0"+txt;
                i++;
            }
            int j = i-this.ndec;
            txt = txt.substring(0,j)+"."+txt.substring(j);
            i++;
        }
        if (this.dval < 0) {
            txt = "-"+txt;
            i++;
        }
        // If the text would be longer than ndig, it is replaced by "Error", cut to ndig characters
        // when ndig is below 5.
        if ( i > this.ndig) {
            txt = "Error";
            i = Math.min(5,this.ndig);
            txt = txt.substring(0,i);
        }
        while (i < this.ndig) {
            txt = " "+txt;
            i++;
        }
        this.text = txt;
        if (isShowing()) {
            repaint();
        }
    }
    
    /**
     * subValu() subtracts one from the value of the Nixie
     */

    public void subValu() {
        setValu(this.dval-1);
    }
    
    /**
     * subValu(int) subtracts the specified amount from the
     *   value of the Nixie
     */
    
    public void subValu(int valu) {
        setValu(this.dval-valu);
    }
    
    /**
     * subValu(double) subtracts the specified amount from the
     *   value of the Nixie
     */
    
    public void subValu(double valu) {
        setValu(this.dval-valu);
    }

    /**
     * update(Graphics) is used internally
     */

    public void update(Graphics g) {
        // The default clear is skipped and paint draws directly over the previous frame.
        paint(g);
    }
}
