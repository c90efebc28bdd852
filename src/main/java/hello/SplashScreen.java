package hello;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen canvas that clears the screen and draws the splash image at the top left; with no
 * image (loading failed) only the background is drawn.
 */
final class SplashScreen extends Canvas {

	private final Image image;

	SplashScreen(FacebookStatusUpdater data, Image image) {
		this.image = image;
		setFullScreenMode(true);
	}

	protected void paint(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (image != null) {
			g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
		}
	}

}
