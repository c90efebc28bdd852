/*
 * Shows a form for the sign-in ID, password and font choice, filled from the shared
 * FacebookStatusUpdater fields. Write copies the entries back into those fields, sets data.FBData,
 * and shows a new KeyboardScreen. Exit calls data.exitMIDlet.
 */
package hello;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * The main screen: Facebook ID, password and the Bangla font choice. Write opens the keyboard,
 * Exit ends the app.
 */
final class MainScreen extends Form implements CommandListener {

	private final FacebookStatusUpdater data;
	private final TextField id;
	private final TextField password;
	private final ChoiceGroup font;
	private final Command write;
	private final Command exit;

	MainScreen(FacebookStatusUpdater data) {
		super("Facebook Status Updater");
		this.data = data;
		id = new TextField("Facebook ID", data.FacebookUserId, 100, TextField.ANY);
		password = new TextField("Password", data.FacebookPassword, 100, TextField.PASSWORD);
		font = new ChoiceGroup("Font", Choice.MULTIPLE);
		font.append("Bangla", null);
		// Index 0 is the only choice appended, so its selected state mirrors data.banglafont.
		font.setSelectedIndex(0, data.banglafont);
		append(id);
		append(password);
		append(font);
		write = new Command("Write", Command.SCREEN, 1);
		exit = new Command("Exit", Command.EXIT, 0);
		addCommand(write);
		addCommand(exit);
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == write) {
			data.FacebookUserId = id.getString();
			data.FacebookPassword = password.getString();
			data.banglafont = font.isSelected(0);
			// FBData is true only when both strings are non-empty; for example, ID "me" with an
			// empty password gives false.
			data.FBData = data.FacebookUserId.length() > 0 && data.FacebookPassword.length() > 0;
			// Each Write builds a new KeyboardScreen, and does so after the fields above are
			// stored in data.
			data.switchDisplayable(null, new KeyboardScreen("Write Status", data));
		} else if (c == exit) {
			data.exitMIDlet();
		}
	}

}
