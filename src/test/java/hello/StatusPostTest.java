/*
 * Posts a typed status through the whole flow twice. The first test runs against a local server
 * started as a separate java process on the port of the JAD's Status-URL. The second runs with
 * nothing listening. The first test reads the server's output to check what arrived, and both
 * tests end on the main screen once the reply Alert is dismissed.
 */
package hello;

import static hello.Emulator.keys;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

import org.junit.Test;

public class StatusPostTest {

	/** Types a "Hi with the given keyboard: a, space, the quote, then H and i. */
	private static void typeStatus(KeyboardScreen keyboard) {
		// Five taps of 1 reach '"', and each # flips the case, so H is capital and i is small.
		keys(keyboard, '2', '0', '1', '1', '1', '1', '1', '#', '4', '4', '#', '4', '4', '4');
	}

	@Test
	public void okPostsTheStatusAndShowsTheReply() throws Exception {
		FacebookStatusUpdater data = Emulator.midlet();
		int port = new URL(data.getAppProperty("Status-URL")).getPort();
		// The server runs from source with this JVM's own java launcher; its first output line
		// shows it is listening, so the test waits for that line before typing.
		Process server = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin"
				+ File.separator + "java", "stubs/StatusServer.java", String.valueOf(port))
				.redirectErrorStream(true).start();
		try {
			BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
			assertTrue(out.readLine().startsWith("status service stand-in"));
			KeyboardScreen keyboard = Emulator.write("me", "pw", false);
			typeStatus(keyboard);
			Emulator.press(keyboard, "Ok");
			Alert reply = (Alert) Emulator.waitFor(Alert.class);
			// The server prints the ID and the decoded status, so the space and quote must survive
			// URL encoding.
			assertEquals("me: a \"Hi", out.readLine());
			assertSame(AlertType.CONFIRMATION, reply.getType());
			assertEquals("Status updated: a \"Hi", reply.getString());
			Emulator.press(reply, "OK");
			Emulator.waitFor(MainScreen.class);
		} finally {
			// destroy followed by waitFor ends the server process even when an assertion fails.
			server.destroy();
			server.waitFor();
		}
	}

	@Test
	public void anUnreachableServiceShowsAnErrorThenTheMainScreen() throws Exception {
		// The test expects nothing to listen at Status-URL, so the connection failure produces the
		// ERROR alert.
		KeyboardScreen keyboard = Emulator.write("me", "pw", false);
		typeStatus(keyboard);
		Emulator.press(keyboard, "Ok");
		Alert reply = (Alert) Emulator.waitFor(Alert.class);
		assertSame(AlertType.ERROR, reply.getType());
		Emulator.press(reply, "OK");
		Emulator.waitFor(MainScreen.class);
	}

}
