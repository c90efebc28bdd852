package hello;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A canvas in full-screen mode, only measured by startMIDlet to size the splash image; it draws
 * nothing.
 */
final class FullScreenCanvas extends Canvas {

	FullScreenCanvas(FacebookStatusUpdater data) {
		setFullScreenMode(true);
	}

	protected void paint(Graphics g) {}

}
