package hello;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class FacebookStatusUpdater extends MIDlet  {
	
	public String status = "", GpUserId ="", GpPassword="", GpNumber = "",FacebookUserId = "", FacebookPassword =""; 
	public boolean FBData = false, GPData =  false;
	public boolean banglafont = false;
		
	/** Indicate whether the MIDlet is paused or not. */
	private boolean paused;
	
	/** The custom canvas. */
	public static KeyboardScreen custom;
	
	private SplashScreen splashScreen;
	public int[] buffer;
	
	/**
	 * Construct a new <code>FacebookStatusUpdater</code> instance.
	 */
	public FacebookStatusUpdater() {
		// The canvas is created and stored statically before the loader thread starts, so the
		// thread can already reach it.
		custom = new KeyboardScreen("", this);
		loaderThread = new Thread(new StartupRunnable(this));
		loaderThread.start();
	}
	
	/**
	 * Start the MIDlet from the beginning; the MIDlet is started for the first
	 * time or restarted after having been destroyed.
	 */
	public void startMIDlet() {
	    
	    
	    Image splashBackg = null;
	    
        // Any exception leaves splashBackg as last assigned: null if loading failed, or the
        // unscaled image if scaling failed.
        try {
            
            splashBackg = Image.createImage("/splash-facebook.jpg");
            
            Canvas canvas = new FullScreenCanvas(this);    //Full Screen Canvas construction

            int oldWidth = splashBackg.getWidth();
            int oldHeight = splashBackg.getHeight();
            int newHeight = canvas.getHeight();
            int newWidth = canvas.getWidth();
            // A mutable off-screen image at the canvas size, so the scaled splash fills the
            // full-screen canvas.
            Image newImage = Image.createImage(newWidth, newHeight);
            Graphics graphics = newImage.getGraphics();
            int x, y;

            // Scale the splash image to the canvas size, one pixel at a time.
            for (y = 0; y < newHeight; y++) {
                for (x = 0; x < newWidth; x++) {
                    graphics.setClip(x, y, 1, 1);
                    // Offsetting the whole image places source pixel x*oldWidth/newWidth under the
                    // 1x1 clip at x. For example, with oldWidth 200, newWidth 100 and x 10, dx is
                    // -10, so source column 20 is drawn.
                    int dx = x - (x * oldWidth / newWidth);
                    int dy = y - (y * oldHeight / newHeight);
                    graphics.drawImage(splashBackg, dx, dy, Graphics.TOP  
                            | Graphics.LEFT);
                }
            }

            // Makes an immutable copy of the scaled result for the splash screen.
            splashBackg = Image.createImage(newImage);
            
        } catch (Exception e) {
        }
        
        this.splashScreen = null;
        
            this.splashScreen =
                new SplashScreen(this, splashBackg);
            
	    // Start our splash screen.
        switchDisplayable(null, this.splashScreen);
	    
        // Keeps the splash visible for four seconds on a thread of its own, so startApp returns
        // at once, before the main screen replaces it.
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(4000);
                } catch (Exception e) {
                }
                switchDisplayable(null, new MainScreen(FacebookStatusUpdater.this));
            }
        }.start();
        
	}
	
	public void resumeMIDlet() {    
        
    }
	
	
	/**
	 * Set the specified screen as the current screen.
	 * 
	 * @param alert the optional <code>Alert</code> to be shown; can be null.
	 * @param nextDisplayable the <code>Displayable</code> to be set current.
	 */
	public void switchDisplayable(Alert alert, Displayable nextDisplayable) {
		Display display = getDisplay();
		
		// An alert is shown before nextDisplayable only when one is given.
		if (alert == null) {
			display.setCurrent(nextDisplayable);
		} else {   
			display.setCurrent(alert, nextDisplayable);
		}
	}
	
	/**
	 * Return the display associated with this MIDlet.
	 * 
	 * @return the <code>Display</code> object for this MIDlet.
	 */
	public Display getDisplay() {
		return Display.getDisplay(this);
	}
	
	/**
	 * Exit MIDlet.
	 */
	public void exitMIDlet() {
		switchDisplayable(null, null);
		destroyApp(true);
		notifyDestroyed();
	}
	
	// //////////////////////////////////////////////////////////////////////
	// Implementation of MIDlet abstract methods
	// //////////////////////////////////////////////////////////////////////
	
	/**
	 * Start or resume the MIDlet. If the MIDlet is paused, it will be resumed.
	 * Otherwise, it will be started from the beginning.
	 * 
	 * @see javax.microedition.midlet.MIDlet#startApp()
	 */
	public void startApp() {
		// After a pause, the app resumes without replaying the splash; only the first start runs
		// startMIDlet.
		if (paused) {
			resumeMIDlet();
		} else {
		    
			startMIDlet();
		}
		paused = false;
	}
	
	/**
	 * Pause the MIDlet.
	 * 
	 * @see javax.microedition.midlet.MIDlet#pauseApp()
	 */
	public void pauseApp() {
		paused = true;
	}
	
	/**
	 * Destroy the MIDlet.
	 * 
	 * @param unconditional <code>true</code> if the MIDlet must be destroyed
	 *            immediately, <code>false</code> if it can request a delay
	 * @see javax.microedition.midlet.MIDlet#destroyApp(boolean)
	 */
	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}
	
	private Thread loaderThread;

}
