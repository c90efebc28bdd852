package hello;

/**
 * The loader thread's task: builds the glyph bitmaps in EncodedData.
 * 
 * The glyph art is not part of the project, so every glyph is a placeholder: an outlined box of
 * the glyph's own size from KeyboardScreen.info (h rows, w columns), '1' on the border and '0'
 * inside.
 */
final class StartupRunnable implements Runnable {

	StartupRunnable(FacebookStatusUpdater data) {}

	public void run() {
		byte[][] info = FacebookStatusUpdater.custom.info;
		for (int i = 0; i < EncodedData.encodedChunks.length; i++) {
			int h = info[i][0];
			int w = info[i][1];
			StringBuffer bits = new StringBuffer();
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					bits.append(y == 0 || y == h - 1 || x == 0 || x == w - 1 ? '1' : '0');
				}
			}
			EncodedData.encodedChunks[i] = bits.toString();
		}
	}

}
