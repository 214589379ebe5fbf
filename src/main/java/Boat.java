/*
 * Animates a boat crossing a river on an AWT canvas, combining the boat's own speed and heading
 * with the current's speed. The setters accept only values in fixed ranges. boatstart derives the
 * expected crossing time and drift, picks images and axis placement, then starts a thread running
 * run(). Each pass of run() advances the position by one time step, notifies every registered
 * BoatListener and repaints. paint draws into an offscreen buffer that changeSize rebuilds
 * whenever the canvas size changes, and please_stop and hit are shared between the caller's thread
 * and the animation thread to end the loop.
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

public class Boat extends Canvas implements Runnable {

    Dimension dimSize;
    Image buffer, boat, river, boatrest, boatup, boatdown, riverup, riverdown;
    Graphics bufferGraphics;

    Vector Listeners;

    /**
     * Read by the animation loop on its own thread; set by Stop, boatstop, boatreset and
     * boatstart, so volatile makes each write visible to the loop.
     */
    volatile boolean please_stop;
    /**
     * Set by run once the horizontal distance reaches cross_river, which ends the loop; boatstart
     * clears it for the next crossing.
     */
    boolean hit;

    /**
     * While false, paint shows the resting boat image at the start point and draws no progress
     * bars.
     */
    boolean boat_draw;
    boolean river_draw;

    /**
     * True when the expected drift is positive; paint then moves the height axis down by 40% of
     * the canvas height and grows the vertical bar downward.
     */
    boolean alter_y_axis;
    /**
     * True when drift is positive, which moves the distance axis from 10% to 90% of the canvas
     * height.
     */
    boolean alter_x_axis;

    // input parameters
    double b_veloc;
    double b_angle;
    double b_angle_rad;
    double w_veloc;
    double cross_river;
    double interval;
    double es_time;
    double es_vertdist;
    double combi_v;
    double combi_v_x;
    double combi_v_y;
    double combi_angle;
    /**
     * Half of one time step; boatstart uses it to seed the distances travelled before the first
     * step.
     */
    double halftime;

    // parameters calculated in the middle of the interval
    double calc_vertdist;
    double calc_horidist;
    double calc_time;

    DrawableAxis2 distanceAxis, heightAxis;

    int b_start_x, b_start_y, height_start_x, height_start_y, distance_start_x, distance_start_y;
    int axis_x_start, axis_x_end, axis_x_length;
    int axis_y_start, axis_y_end, axis_y_length;
    int b_width, b_height;
    /**
     * Axis maxima and the divisors that turn distances into pixels in run(); both are rebuilt from
     * cross_river and the absolute expected drift.
     */
    int r_x_range = 500;
    int r_y_range = 1000;
    int b_position_x = 0;
    int b_position_y = 0;
    double scaledistance;
    double scaleheight;
    Thread animator = null;

    Point axis_x_origin, axis_y_origin, b_origin;

    /**
     * please_stop starts true so no loop runs until boatstart. Before the canvas is displayable,
     * createImage returns null, which leaves bufferGraphics null.
     */
    public Boat() {

        please_stop = true;
        hit = false;
        river_draw = false;
        boat_draw = false;
        alter_y_axis = false;
        alter_x_axis = false;
        Listeners = new Vector();
        changeSize();
    }

    /**
     * please_stop is set true before the thread starts, so run() exits at once and clears
     * animator.
     */
    public void Start() {

        if (animator == null) {
            please_stop = true;
            animator = new Thread(this);
            animator.start();
        }
    }

    public synchronized void Stop() {
        please_stop = true;
    }

    public void addListener(BoatListener l) {

        Listeners.addElement(l);
    }

    /**
     * Freezes the animation thread in place; boatresume continues it from the same step.
     */
    public synchronized void boatpause() {

        if (animator != null) animator.suspend();

    }

    /**
     * Restores the defaults and recomputes the estimates. Worked example: 20 at 45° gives 14.142
     * across, so es_time = 500 / 14.142 ≈ 35.36. The along-river speed is 5 + 14.142 = 19.142, so
     * es_vertdist ≈ 676.8 and r_y_range = 677. combi_v ≈ 23.80 at atan(19.142 / 14.142) ≈ 53.5°.
     * Listeners then get these values with zeroed progress.
     */
    public synchronized void boatreset() {

        b_veloc = 20.0;
        b_angle = 45.0;
        cross_river = 500.0;
        interval = 0.1;
        w_veloc = 5.0;

        halftime = interval / 2.0;

        b_angle_rad = b_angle * (Math.PI / 180);
        es_time = cross_river / (b_veloc * Math.cos(b_angle_rad));
        es_vertdist = (w_veloc + (b_veloc * Math.sin(b_angle_rad))) * es_time;

        if (es_vertdist > 0) {
            alter_y_axis = true;
        } else {
            alter_y_axis = false;
        }

        r_y_range = (int) Math.ceil(Math.abs(es_vertdist));
        r_x_range = (int) Math.ceil(cross_river);
        calc_time = 0;
        calc_vertdist = 0;
        calc_horidist = 0;
        b_position_x = 0;
        b_position_y = 0;

        combi_v_x = (b_veloc * Math.cos(b_angle_rad));
        combi_v_y = (w_veloc + (b_veloc * Math.sin(b_angle_rad)));
        combi_v = Math.sqrt(Math.pow(combi_v_x, 2.0) + Math.pow(combi_v_y, 2.0));
        combi_angle = (180.0 / Math.PI) * Math.atan(combi_v_y / combi_v_x);

        boat_draw = false;
        river_draw = false;
        changeSize();
        please_stop = true;

        for (int i = 0; i < Listeners.size(); i++) {
            ((BoatListener) Listeners.elementAt(i)).setPosition(es_time, es_vertdist, combi_v, combi_angle, calc_time, calc_horidist, calc_vertdist);

        }
    }

    public synchronized void boatresume() {
        if (animator != null) animator.resume();
    }

    /**
     * The old thread is resumed first, because a suspended thread would never finish and join
     * would block. The interrupt cuts its 200 ms sleep short. run() takes no lock, so it can end
     * while this method holds one.
     */
    public synchronized void boatstart() {

        // a crossing still going ends before the next one starts
        please_stop = true;
        Thread running = animator;
        if (running != null) {
            running.resume();
            running.interrupt();
            try {
                running.join();
            } catch (InterruptedException e) {
            }
        }

        halftime = interval / 2.0;

        b_angle_rad = b_angle * (Math.PI / 180);
        please_stop = false;
        hit = false;

        // With no boat speed, the crossing time is fixed at 10. If the current is also zero,
        // boatreset restores the defaults and sets please_stop, so the thread started below exits
        // at once.
        if (b_veloc == 0.0) {
            es_time = 10;

            if (w_veloc == 0.0) {
                boatreset();
            } else {
                es_vertdist = w_veloc * es_time;
                calc_vertdist = (w_veloc) * halftime;
            }

        } else {

            // cos 0 is 1, so both branches give the same value; the else branch only skips the
            // trigonometry.
            if (b_angle != 0) {
                es_time = cross_river / (b_veloc * Math.cos(b_angle_rad));
                calc_horidist = (b_veloc * Math.cos(b_angle_rad) * halftime);
            } else {
                es_time = cross_river / b_veloc;
                calc_horidist = b_veloc * halftime;
            }

            // Every branch reduces to (w_veloc + b_veloc * sin(angle)) times the time, since sin 0
            // is 0 and a zero current adds nothing. calc_vertdist is seeded with half a step's
            // drift.
            if (b_angle == 0 && w_veloc == 0) {
                boat = boatrest;
                es_vertdist = 0;
                calc_vertdist = 0;
            } else if (b_angle == 0 && w_veloc < 0) {
                es_vertdist = (w_veloc) * es_time;
                calc_vertdist = (w_veloc) * halftime;
            } else if (b_angle == 0 && w_veloc > 0) {
                es_vertdist = (w_veloc) * es_time;
                calc_vertdist = (w_veloc) * halftime;
            } else if (b_angle > 0 && w_veloc == 0) {
                es_vertdist = (b_veloc * Math.sin(b_angle_rad)) * es_time;
                calc_vertdist = (b_veloc * Math.sin(b_angle_rad)) * halftime;
            } else if (b_angle > 0 && w_veloc < 0) {
                es_vertdist = (w_veloc + (b_veloc * Math.sin(b_angle_rad))) * es_time;
                calc_vertdist = (w_veloc + (b_veloc * Math.sin(b_angle_rad))) * halftime;
            } else if (b_angle > 0 && w_veloc > 0) {
                es_vertdist = (w_veloc + (b_veloc * Math.sin(b_angle_rad))) * es_time;
                calc_vertdist = (w_veloc + (b_veloc * Math.sin(b_angle_rad))) * halftime;
            } else if (b_angle < 0 && w_veloc == 0) {
                es_vertdist = (b_veloc * Math.sin(b_angle_rad)) * es_time;
                calc_vertdist = (b_veloc * Math.sin(b_angle_rad)) * halftime;
            } else if (b_angle < 0 && w_veloc < 0) {
                es_vertdist = (w_veloc + (b_veloc * Math.sin(b_angle_rad))) * es_time;
                calc_vertdist = (w_veloc + (b_veloc * Math.sin(b_angle_rad))) * halftime;
            } else if (b_angle < 0 && w_veloc > 0) {
                es_vertdist = (w_veloc + (b_veloc * Math.sin(b_angle_rad))) * es_time;
                calc_vertdist = (w_veloc + (b_veloc * Math.sin(b_angle_rad))) * halftime;
            }

        }

        // The drift sign picks the boat image and axis placement. Zero drift shows the resting
        // image and leaves both axis flags as they were.
        if (es_vertdist > 0) {
            alter_y_axis = true;
            alter_x_axis = true;
            boat = boatdown;
        } else if (es_vertdist < 0) {
            alter_y_axis = false;
            alter_x_axis = false;
            boat = boatup;
        } else {
            boat = boatrest;
        }

        // A zero current uses the upstream river image.
        if (w_veloc > 0) {
            river = riverdown;
        } else {
            river = riverup;
        }

        calc_time = 0;
        b_position_x = 0;
        b_position_y = 0;
        r_x_range = (int) Math.ceil(cross_river);

        r_y_range = (int) Math.ceil(Math.abs(es_vertdist));

        // With a zero heading and zero boat speed, combi_v_x is 0, so the double division gives an
        // infinity and atan returns ±90°. For example, w_veloc = 5 gives combi_angle = 90.
        if (b_angle != 0) {
            combi_v_x = (b_veloc * Math.cos(b_angle_rad));
            combi_v_y = (w_veloc + (b_veloc * Math.sin(b_angle_rad)));
            combi_v = Math.sqrt(Math.pow(combi_v_x, 2.0) + Math.pow(combi_v_y, 2.0));
            combi_angle = (180.0 / Math.PI) * Math.atan(combi_v_y / combi_v_x);
        } else {
            if (b_veloc != 0 || w_veloc != 0) {
                combi_v_x = (b_veloc);
                combi_v_y = (w_veloc);
                combi_v = Math.sqrt(Math.pow(combi_v_x, 2.0) + Math.pow(combi_v_y, 2.0));
                combi_angle = (180.0 / Math.PI) * Math.atan(combi_v_y / combi_v_x);
            } else {
                boatreset();
            }
        }

        // changeSize rebuilds both axes from the new ranges before the thread starts drawing.
        boat_draw = true;
        river_draw = true;
        changeSize();
        animator = new Thread(this);
        animator.start();
    }

    public synchronized void boatstop() {
        please_stop = true;
    }

    /**
     * Rebuilds the buffer and layout from the current size. At 250×600 the distance axis is 200 px
     * long at (25, 60), and the height axis is 240 px long at (225, 300). The boat is 20×24 drawn
     * from (15, 300). Progress offsets return to zero until the next step recomputes them.
     */
    private void changeSize() {

        dimSize = getSize();
        buffer = createImage(dimSize.width, dimSize.height);

        if (buffer != null) {
            bufferGraphics = buffer.getGraphics();
        } else {
            bufferGraphics = null;
        }

        axis_x_length = (int) (dimSize.width * 0.8);
        axis_y_length = (int) (dimSize.height * 0.4);
        axis_x_origin = new Point((int) (dimSize.width * 0.1), (int) (dimSize.height * 0.1));
        axis_y_origin = new Point((int) (dimSize.width * 0.9), (int) (dimSize.height * 0.5));

        Font font = new Font("Dialog", Font.PLAIN, 10);
        distanceAxis = new DrawableAxis2(axis_x_length, false, 0, r_x_range, font);
        heightAxis = new DrawableAxis2(axis_y_length, true, 0, r_y_range, font);

        b_width = axis_x_length / 10;
        b_start_x = (int) (axis_x_origin.x - (0.5 * b_width));
        b_start_y = (int) (dimSize.height * 0.5);
        b_height = axis_y_length / 10;
        b_position_x = 0;
        b_position_y = 0;

        scaledistance = axis_x_length;
        scaleheight = axis_y_length;
        repaint();
    }

    public Dimension getMaximumSize() {
        return new Dimension(250, 600);
    }

    public Dimension getMinimumSize() {
        return new Dimension(50, 120);
    }

    public Dimension getPreferredSize() {
        return new Dimension(250, 600);
    }

    /**
     * Draws into the buffer in this order: river, axes, progress bars, boat. The finished buffer
     * is then copied to the screen in one call.
     */
    public void paint(Graphics g) {
        Dimension d = getSize();

        if (!dimSize.equals(d)) {
            changeSize();
        }

        Rectangle clip = g.getClipBounds();
        bufferGraphics.setClip(clip);

        bufferGraphics.setColor(Color.white);

        bufferGraphics.clearRect(0, 0, dimSize.width, dimSize.height);

        if (!river_draw) {
            bufferGraphics.drawImage(riverdown, axis_x_origin.x, 0, (int) (dimSize.width * 0.8), dimSize.height, this);

        } else {
            bufferGraphics.drawImage(river, axis_x_origin.x, 0, (int) (dimSize.width * 0.8), dimSize.height, this);
        }

        bufferGraphics.setColor(Color.black);
        // No height axis is drawn when the expected drift is zero.
        if (!alter_y_axis && es_vertdist != 0) {
            heightAxis.draw(bufferGraphics, axis_y_origin.x, axis_y_origin.y);
        } else if (alter_y_axis && es_vertdist != 0) {
            heightAxis.draw(bufferGraphics, axis_y_origin.x, axis_y_origin.y + (int) (dimSize.height * 0.4));
        }
        if (!alter_x_axis) {
            distanceAxis.draw(bufferGraphics, axis_x_origin.x, axis_x_origin.y);
        } else {
            distanceAxis.draw(bufferGraphics, axis_x_origin.x, axis_x_origin.y + (int) (dimSize.height * 0.8));
        }

        if (!boat_draw) {
            bufferGraphics.drawImage(boatrest, b_start_x + b_position_x, b_start_y + b_position_y, b_width, b_height, this);
        } else {
            bufferGraphics.setColor(Color.blue); // vertical line
            if (alter_y_axis) {
                // For negative drift b_position_y is negative, so the rectangle starts above the
                // middle with height -b_position_y and grows upward.
                bufferGraphics.fillRect(axis_y_origin.x, axis_y_origin.y, 5, b_position_y);
            } else {
                bufferGraphics.fillRect(axis_y_origin.x, axis_y_origin.y + b_position_y, 5, -b_position_y);
            }
            bufferGraphics.setColor(Color.red); // horizontal line
            if (!alter_x_axis) {
                bufferGraphics.fillRect(axis_x_origin.x, axis_x_origin.y - 5, b_position_x, 5);
            } else {
                bufferGraphics.fillRect(axis_x_origin.x, axis_x_origin.y + (int) (dimSize.height * 0.8) - 5, b_position_x, 5);
            }

            bufferGraphics.drawImage(boat, b_start_x + b_position_x, b_start_y + b_position_y, b_width, b_height, this);
        }

        g.drawImage(buffer, 0, 0, this);
    }

    /**
     * Each pass advances one interval of simulated time but sleeps a fixed 200 ms. At the default
     * 0.1, one simulated second takes two real seconds, so a 35.36-second crossing needs about 354
     * passes.
     */
    public void run() {

        while (please_stop == false && hit == false) {
            // With no boat speed, only the current moves the boat, and the loop stops once
            // calc_time reaches es_time. Both nonzero-current branches add the same step.
            if (b_veloc == 0) {
                calc_horidist = 0;
                b_position_x = 0;
                if (w_veloc == 0) {
                    please_stop = true;
                } else if (w_veloc < 0 && calc_time < es_time) {
                    calc_vertdist = calc_vertdist + (w_veloc) * interval;
                } else {
                    if (calc_time >= es_time) {
                        please_stop = true;
                    } else {
                        calc_vertdist = calc_vertdist + (w_veloc) * interval;
                    }
                }
            } else {
                if (b_angle != 0) {
                    calc_horidist = calc_horidist + (b_veloc * Math.cos(b_angle_rad) * interval);
                } else {
                    calc_horidist = calc_horidist + (b_veloc * interval);
                }

                // Example: 250 travelled of a 500 range on a 200 px axis gives 100 px.
                b_position_x = (int) Math.floor((calc_horidist / r_x_range) * axis_x_length);

                if (b_angle == 0 && w_veloc == 0) {
                    calc_vertdist = 0;
                } else if (b_angle == 0 && w_veloc < 0) {
                    calc_vertdist = calc_vertdist + (w_veloc) * interval;
                } else if (b_angle == 0 && w_veloc > 0) {
                    calc_vertdist = calc_vertdist + (w_veloc) * interval;
                } else if (b_angle > 0 && w_veloc == 0) {
                    calc_vertdist = calc_vertdist + (b_veloc * Math.sin(b_angle_rad)) * interval;
                } else if (b_angle > 0 && w_veloc < 0) {
                    calc_vertdist = calc_vertdist + (w_veloc + (b_veloc * Math.sin(b_angle_rad))) * interval;
                } else if (b_angle > 0 && w_veloc > 0) {
                    calc_vertdist = calc_vertdist + (w_veloc + (b_veloc * Math.sin(b_angle_rad))) * interval;
                } else if (b_angle < 0 && w_veloc == 0) {
                    calc_vertdist = calc_vertdist + (b_veloc * Math.sin(b_angle_rad)) * interval;
                } else if (b_angle < 0 && w_veloc < 0) {
                    calc_vertdist = calc_vertdist + (w_veloc + (b_veloc * Math.sin(b_angle_rad))) * interval;
                } else if (b_angle < 0 && w_veloc > 0) {
                    calc_vertdist = calc_vertdist + (w_veloc + (b_veloc * Math.sin(b_angle_rad))) * interval;
                }
            }

            // With zero drift, r_y_range is 0 and 0/0 is NaN, and casting NaN to int yields 0, so
            // the boat stays on the middle line.
            b_position_y = (int) Math.floor((calc_vertdist / r_y_range) * axis_y_length);
            calc_time = calc_time + interval;
            // The loop still notifies and repaints for this pass before the condition ends it.
            if (calc_horidist >= cross_river) {
                hit = true;
                boat = boatrest;
            }

            // An interrupt from boatstart only ends the sleep early; the loop condition then sees
            // please_stop.
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
            }

            for (int i = 0; i < Listeners.size(); i++) {
                ((BoatListener) Listeners.elementAt(i)).setPosition(es_time, es_vertdist, combi_v, combi_angle, calc_time, calc_horidist, calc_vertdist);

            }
            repaint();
        }
        // Clearing animator lets Start create a new thread later.
        animator = null;
    }

    /**
     * Stores the boat image shown for negative drift.
     */
    public void setImage(Image b_up) {
        this.boatup = b_up;
    }

    /**
     * Stores the boat image shown for positive drift.
     */
    public void setImage2(Image b_down) {
        this.boatdown = b_down;
    }

    /**
     * Stores the river image used when the current is zero or negative.
     */
    public void setImage3(Image r_up) {
        this.riverup = r_up;
    }

    /**
     * Stores the river image used for a positive current, and before any start.
     */
    public void setImage4(Image r_down) {
        this.riverdown = r_down;
    }

    /**
     * Stores the resting boat image.
     */
    public void setImage5(Image bro) {
        this.boatrest = bro;
    }

    /**
     * An out-of-range angle is ignored and the previous angle kept.
     */
    public void set_b_angle(double angle) {
        final double MIN = -45, MAX = 45;

        if (angle >= MIN && angle <= MAX) {
            b_angle = angle;
        }
    }

    /**
     * Zero is allowed; boatstart then treats the crossing as current-only.
     */
    public void set_b_veloc(double ve) {
        final double MIN = 0, MAX = 50;

        if (ve >= MIN && ve <= MAX) {
            b_veloc = ve;
        }

    }

    public void set_distance(double dis) {
        final double MIN = 500, MAX = 5000;

        if (dis >= MIN && dis <= MAX) {
            cross_river = dis;
        }
    }

    /**
     * Unlike the other setters, an out-of-range step resets to 0.1 instead of keeping the old
     * value.
     */
    public void set_interval(double time) {
        final double MIN = 0.0001, MAX = 0.1;
        if (time >= MIN && time <= MAX) {
            interval = time;
        } else {
            interval = 0.1;
        }
    }

    /**
     * Negative values make the current flow upstream.
     */
    public void set_w_veloc(double i) {
        final double MIN = -5, MAX = 5;

        if (i >= MIN && i <= MAX) {
            w_veloc = i;
        }
    }

    /**
     * Skips the default background clear, since paint covers the whole area from the buffer.
     */
    public void update(Graphics g) {

        paint(g);
    }

    /**
     * Receives the expected time, drift, resultant speed and angle, plus the current time and
     * distances. It is called from the animation thread in run and from the caller's thread in
     * boatreset.
     */
    public interface BoatListener {

        abstract void setPosition(double es_time, double es_vertdist, double combi_v,
                double combi_angle, double calc_time, double calc_horidist, double calc_vertdist);
    }
}
