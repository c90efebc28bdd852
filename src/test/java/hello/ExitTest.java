/*
 * Checks that Exit on the current screen ends the MIDlet, which leaves it with no emulator
 * context.
 */
package hello;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void exitEndsTheApp() throws Exception {
		FacebookStatusUpdater midlet = Emulator.midlet();
		Emulator.press(Emulator.current(), "Exit");
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}

}
