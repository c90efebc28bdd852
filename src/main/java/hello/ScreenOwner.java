/*
 * Builds the keyboard's help Alert once, in the constructor, and exposes it through the screen
 * field for the caller to show.
 */
package hello;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Displayable;

/**
 * The Phonetic Help. Shown alone, the Alert returns to the keyboard when dismissed.
 */
final class ScreenOwner {

	Displayable screen;

	ScreenOwner(FacebookStatusUpdater data) {
		Alert help = new Alert("Phonetic Help",
				"Press a key again within a second to step through its group: 1 punctuation, "
				+ "2 abc, 3 def, 4 ghi, 5 jkl, 6 mno, 7 pqrs, 8 tuv, 9 wxyz, 0 space.\n"
				+ "# switches small and capital letters.\n"
				+ "With the Bangla font, letters are written by sound: h after a consonant "
				+ "(kh, gh, ch), Hh joins two consonants, and the e, i and o signs go before "
				+ "their letter.\n"
				+ "* opens the number picker, * again the conjunct picker.",
				null, AlertType.INFO);
		// With FOREVER, the Alert stays up until the user dismisses it instead of timing out.
		help.setTimeout(Alert.FOREVER);
		screen = help;
	}

}
