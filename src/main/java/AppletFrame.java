// Stands in for the browser's applet viewer: java -cp target/classes AppletFrame <AppletClass> <width> <height>
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

public class AppletFrame extends Frame implements AppletStub, AppletContext {

	Applet applet;
	URL base;		// document base and code base: the folder of the applet's classes

	public AppletFrame(Applet applet, int width, int height) throws Exception {
		super(applet.getClass().getName());
		this.applet = applet;
		// "." resolved against the URL of the applet's own class file gives the folder that holds
		// it, so getImage(getDocumentBase(), "ball.jpg") reads the image from beside the classes.
		base = new URL(applet.getClass().getResource(applet.getClass().getName() + ".class"), ".");
		// The stub must be set before init(), because getDocumentBase() and getImage() called in
		// init() go through it.
		applet.setStub(this);
		// pack() sizes the frame to this preferred size plus the frame's insets.
		applet.setPreferredSize(new Dimension(width, height));
		add("Center", applet);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Closing the window stops and then destroys the applet, in viewer order, before
				// the JVM exits.
				applet.stop();
				applet.destroy();
				System.exit(0);
			}
		});
		// As the applet viewer did, the applet is laid out at its size but shown
		// only once it has started, and all of it runs on the event thread, so
		// that nothing is painted before start().
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				pack();
				applet.setVisible(false);
				setVisible(true);
				applet.init();
				validate();
				applet.start();
				applet.setVisible(true);
				validate();
			}
		});
	}

	public static AppletFrame open(String name, int width, int height) throws Exception {
		// The class must have a public no-argument constructor and is named in full.
		Applet applet = (Applet) Class.forName(name).getDeclaredConstructor().newInstance();
		return new AppletFrame(applet, width, height);
	}

	public static void main(String[] args) throws Exception {
		// Expects three arguments; a missing argument or a size that is not a number throws before
		// any window appears.
		open(args[0], Integer.parseInt(args[1]), Integer.parseInt(args[2]));
	}

	// AppletStub
	public boolean isActive() {
		return isShowing();
	}

	public URL getDocumentBase() {
		return base;
	}

	public URL getCodeBase() {
		return base;
	}

	public String getParameter(String name) {
		return null;
	}

	public AppletContext getAppletContext() {
		return this;
	}

	public void appletResize(int width, int height) {
		// the frame keeps the size given on the command line
	}

	// AppletContext
	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public AudioClip getAudioClip(URL url) {
		return null;
	}

	public Applet getApplet(String name) {
		return null;
	}

	public Enumeration<Applet> getApplets() {
		return null;
	}

	public void showDocument(URL url) {
	}

	public void showDocument(URL url, String target) {
	}

	public void showStatus(String status) {
	}

	public void setStream(String key, InputStream stream) {
	}

	public InputStream getStream(String key) {
		return null;
	}

	public Iterator<String> getStreamKeys() {
		return null;
	}
}
