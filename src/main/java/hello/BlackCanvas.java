package hello;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A canvas whose painting only selects black as the drawing color.
 */
final class BlackCanvas extends Canvas {

    /**
     * Create the canvas; the owner is not used.
     * 
     * @param owner the application-owner
     */
    BlackCanvas(ScreenOwner owner) {}
    
    /**
     * Only sets the drawing color to black; nothing is drawn.
     * 
     * @param g the graphics context
     */
    protected final void paint(Graphics g) {
    	
    	// Only the color is set, with no fill, so the existing screen contents stay as they are.
    	g.setColor(0, 0, 0);
        
    }
        
}
