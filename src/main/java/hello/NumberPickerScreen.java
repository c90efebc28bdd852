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
			screen.buffer_idx++;
			screen.cursor_position++;
			for (int k = screen.buffer_idx; k > screen.cursor_position; k--) {
				screen.message[k] = screen.message[k - 1];
			}
			screen.message[screen.cursor_position] = DIGIT_CODES[getSelectedIndex()];
			// pencodes is rebuilt from the whole message, as the conjunct picker's Use does.
			screen.xl = -1;
			for (int k = 0; k <= screen.buffer_idx; k++) {
				screen.pencodes[++screen.xl] = screen.message[k];
				screen.tllc = screen.xl;
				screen.pencodes = screen.langRule(screen.pencodes, screen.message, screen.xl, k);
				screen.xl = screen.tllc;
				if (k == screen.cursor_position) {
					screen.cursorIndex = screen.xl;
				}
				screen.pencodes = screen.prefix(screen.pencodes, screen.xl);
				screen.xl = screen.tllc;
				if (k == screen.cursor_position) {
					screen.cursorIndex = screen.xl;
				}
				screen.pencodes = screen.ProcConjunct(screen.pencodes, screen.xl);
				screen.xl = screen.tllc;
				if (k == screen.cursor_position) {
					screen.cursorIndex = screen.xl;
				}
			}
			screen.repaint();
		}
		navigator.switchDisplayable(null, screen);
	}

}
