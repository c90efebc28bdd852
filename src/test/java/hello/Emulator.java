package hello;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Boots MicroEmulator with the MIDlet once for the test JVM, and drives its screens.
 */
final class Emulator {

	/** The first screen the MIDlet showed. */
	static Displayable firstScreen;
	private static FacebookStatusUpdater midlet;

	static synchronized FacebookStatusUpdater midlet() throws InterruptedException {
		if (midlet == null) {
			Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
					"hello.FacebookStatusUpdater", "--propertiesjad", "FacebookStatusUpdater.jad"});
			for (int i = 0; i < 400 && firstScreen == null; i++) {
				midlet = (FacebookStatusUpdater) MIDletBridge.getCurrentMIDlet();
				firstScreen = midlet == null ? null : midlet.getDisplay().getCurrent();
				Thread.sleep(10);
			}
			waitFor(MainScreen.class);
		}
		return midlet;
	}

	static Displayable current() {
		return Display.getDisplay(midlet).getCurrent();
	}

	/** Waits up to 10 s for a screen of the given class and returns it. */
	static Displayable waitFor(Class<?> type) throws InterruptedException {
		for (int i = 0; i < 400 && !type.isInstance(current()); i++) {
			Thread.sleep(25);
		}
		if (!type.isInstance(current())) {
			throw new AssertionError("expected " + type.getSimpleName() + " but showing " + current());
		}
		return current();
	}

	/** Chooses the command with this label on the screen, as its soft key does. */
	static void press(Displayable screen, String label) throws Exception {
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
		commands.setAccessible(true);
		listener.setAccessible(true);
		for (Object c : (Vector<?>) commands.invoke(screen)) {
			if (((Command) c).getLabel().equals(label)) {
				((CommandListener) listener.invoke(screen)).commandAction((Command) c, screen);
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + screen);
	}

	/** Fills the main screen and presses Write; returns the keyboard it opens. */
	static KeyboardScreen write(String id, String password, boolean bangla) throws Exception {
		FacebookStatusUpdater m = midlet();
		m.buffer = null;
		MainScreen main = new MainScreen(m);
		m.switchDisplayable(null, main);
		while (Emulator.current() != main) {
			Thread.sleep(10);
		}
		((TextField) main.get(0)).setString(id);
		((TextField) main.get(1)).setString(password);
		((ChoiceGroup) main.get(2)).setSelectedIndex(0, bangla);
		press(main, "Write");
		return (KeyboardScreen) waitFor(KeyboardScreen.class);
	}

	/** Presses the keys in turn; a repeat of one key within a second steps through its group. */
	static void keys(KeyboardScreen screen, int... codes) {
		for (int code : codes) {
			screen.keyPressed(code);
		}
	}

	static int[] codes(int[] array, int last) {
		int[] result = new int[last + 1];
		System.arraycopy(array, 0, result, 0, last + 1);
		return result;
	}

}
