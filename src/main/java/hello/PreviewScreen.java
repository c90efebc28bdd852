package hello;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Preview of the formatted status, shown by Ok when no Facebook ID and password are set. Back
 * reopens the keyboard, which replays data.buffer.
 */
final class PreviewScreen implements CommandListener {

	Displayable screen;
	private final FacebookStatusUpdater data;

	PreviewScreen(FacebookStatusUpdater data) {
		this.data = data;
		Form form = new Form("Preview");
		form.append(data.status);
		form.addCommand(new Command("Back", Command.BACK, 0));
		form.setCommandListener(this);
		screen = form;
	}

	public void commandAction(Command c, Displayable d) {
		data.switchDisplayable(null, new KeyboardScreen("Write Status", data));
	}

}
