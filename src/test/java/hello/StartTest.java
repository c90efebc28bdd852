/*
 * Checks startup and the main screen's Write. The splash comes before the main screen, startApp
 * returns quickly, and every glyph bitmap has the outlined-box shape. Write stores the ID,
 * password and font choice in the shared fields.
 */
package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

	@Test
	public void startShowsSplashThenMainScreenWithGlyphPlaceholders() throws Exception {
		FacebookStatusUpdater midlet = Emulator.midlet();
		assertTrue(Emulator.firstScreen instanceof SplashScreen);
		assertTrue(Emulator.current() instanceof MainScreen);
		// startApp returns at once and leaves the splash on show until the main screen replaces it
		long start = System.currentTimeMillis();
		midlet.startApp();
		assertTrue(System.currentTimeMillis() - start < 1000);
		Emulator.waitFor(SplashScreen.class);
		Emulator.waitFor(MainScreen.class);
		byte[][] info = FacebookStatusUpdater.custom.info;
		assertEquals(245, EncodedData.encodedChunks.length);
		for (int i = 0; i < info.length; i++) {
			String glyph = EncodedData.encodedChunks[i];
			int h = info[i][0];
			int w = info[i][1];
			// Each glyph is h*w pixels, with '1' at both ends and '0' at w+1, the first inner
			// pixel of the second row; for h=3 and w=4, that '0' is at index 5.
			assertEquals(h * w, glyph.length());
			assertEquals('1', glyph.charAt(0));
			assertEquals('1', glyph.charAt(h * w - 1));
			assertEquals('0', glyph.charAt(w + 1));
		}
	}

	@Test
	public void writeOpensTheKeyboardWithTheChoicesApplied() throws Exception {
		KeyboardScreen keyboard = Emulator.write("me", "pw", true);
		FacebookStatusUpdater data = Emulator.midlet();
		assertTrue(keyboard.font);
		// FBData is true here because both the ID and the password are non-empty.
		assertTrue(data.FBData);
		assertEquals("me", data.FacebookUserId);
		assertEquals("pw", data.FacebookPassword);

		keyboard = Emulator.write("me", "", false);
		assertFalse(keyboard.font);
		// An empty password leaves FBData false.
		assertFalse(data.FBData);
		// the main screen shows what was stored
		MainScreen main = new MainScreen(data);
		assertEquals("me", ((javax.microedition.lcdui.TextField) main.get(0)).getString());
	}

}
