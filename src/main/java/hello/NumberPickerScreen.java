package hello;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * The digits 0..9. Selecting one, or Use, inserts the code its key gives last with the Bangla font
 * at the keyboard's cursor; Back returns without a change.
 */
final class NumberPickerScreen extends List implements CommandListener {

	// key code of each digit, indexed by the digit
	private static final int[] DIGIT_CODES = {60, 86, 214, 218, 222, 226, 230, 235, 239, 244};

	private final KeyboardScreen screen;
	private final FacebookStatusUpdater navigator;
	private final Command useCommand;

	NumberPickerScreen(KeyboardScreen screen, FacebookStatusUpdater navigate) {
		super("Numbers", List.IMPLICIT);
		for (int i = 0; i < 10; i++) {
			append(String.valueOf(i), null);
		}
		this.screen = screen;
		navigator = navigate;
		useCommand = new Command("Use", Command.SCREEN, 1);
		addCommand(useCommand);
		addCommand(new Command("Back", Command.BACK, 2));
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == useCommand || c == List.SELECT_COMMAND) {
			KeyboardScreen s = screen;
			s.buffer_idx++;
			s.cursor_position++;
			for (int k = s.buffer_idx; k > s.cursor_position; k--) {
				s.message[k] = s.message[k - 1];
			}
			s.message[s.cursor_position] = DIGIT_CODES[getSelectedIndex()];
			// pencodes is rebuilt from the whole message, as the conjunct picker's Use does.
			s.xl = -1;
			for (int k = 0; k <= s.buffer_idx; k++) {
				s.pencodes[++s.xl] = s.message[k];
				s.tllc = s.xl;
				s.pencodes = s.langRule(s.pencodes, s.message, s.xl, k);
				s.xl = s.tllc;
				if (k == s.cursor_position) {
					s.cursorIndex = s.xl;
				}
				s.pencodes = s.prefix(s.pencodes, s.xl);
				s.xl = s.tllc;
				if (k == s.cursor_position) {
					s.cursorIndex = s.xl;
				}
				s.pencodes = s.ProcConjunct(s.pencodes, s.xl);
				s.xl = s.tllc;
				if (k == s.cursor_position) {
					s.cursorIndex = s.xl;
				}
			}
			s.repaint();
		}
		navigator.switchDisplayable(null, screen);
	}

}
