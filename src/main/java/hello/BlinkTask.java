package hello;

import java.util.TimerTask;

/**
 * Timer task that advances the fade level of the main canvas, toggles its
 * blink state and repaints it.
 */
final class BlinkTask extends TimerTask {
	
    /** The custom canvas (the application owner). */
    private final KeyboardScreen owner;
    
	BlinkTask(KeyboardScreen owner) {
	    
		this.owner = owner;
	}
	
	/**
     * Reverse the fade direction at the limits, toggle the blink state,
     * step the fade level and repaint the main canvas.
     */
    public final void run() {

    	// The direction flips once the level passes either limit, then the new step applies. For
    	// example, with step 5 and level 250, the step becomes -5 and the level goes back to 245.
    	if (owner.fadeLevel>245 || owner.fadeLevel<-1)
		{
			owner.fadeStep=owner.fadeStep*-1;
    	}
		if(owner.cursor_painted ==true)
		{
			owner.cursor_painted=false;
    	
		}
		else
		{
			
			owner.cursor_painted=true;
    	
		}
		// This is cleared on every tick, before the repaint.
		owner.text_painted=false;
		owner.fadeLevel=owner.fadeLevel+owner.fadeStep;
		owner.repaint();  //Call the paint method
        
    
    	
    }
    
}
